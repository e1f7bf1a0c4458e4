/*
 * Monitor that also runs its own task. executeTaskOnMonitor builds a progress dialog on the
 * calling thread, then, on the executor from ServiceUtils, posts the dialog's show when
 * isShowProgress is set. It then calls the Callable, routes the result to handleDone or the
 * throwable to handleFailed, and posts the dialog's dismissal. Both handlers run on the executor
 * thread, so subclasses that touch views must post to the UI thread themselves.
 */
package com.valnetro.cn.dcmake.hllproject.taskframework;

import android.app.Activity;
import android.app.Dialog;

import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ServiceUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public abstract class DCTaskMonitorCallBack extends DefaultTaskMonitor {

	private Activity mActivity;
	private boolean isShowProgress = false;
	private String showContent;
	public DCTaskMonitorCallBack(){}
	/**
	 * Use this constructor before executeTaskOnMonitor: after every task the worker calls
	 * runOnUiThread on mActivity, so the activity must not be null.
	 */
	public DCTaskMonitorCallBack(Activity activity, boolean isShowProgress, String content) {
		mActivity = activity;
		this.isShowProgress = isShowProgress;
		showContent = content;
	}

	@Override
	public void done(Object taskResult) {
		handleDone(taskResult);
	}

	@Override
	public void taskFailed(Throwable e) {
		handleFailed(e);
	}

	public void executeTaskOnMonitor(final Callable<Object> task) {
		final Dialog[] dialogRef = new Dialog[1];
		// The dialog is built even when isShowProgress is false; the worker then drops the
		// reference, so the dismiss posts skip it.
		dialogRef[0] = createPrivateDialog();
		ExecutorService executor = ServiceUtils.getInstance()
				.getExecutorService();
		executor.execute(new Runnable() {
			public void run() {
				if (isShowProgress) {
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							dialogRef[0].show();
						}
					});
				} else {
					dialogRef[0] = null;
				}
				Object taskResult;
				try {
					taskResult = task.call();
					done(taskResult);
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							if (dialogRef[0] != null) {
								dialogRef[0].dismiss();
								dialogRef[0] = null;
							}
						}
					});
				} catch (Throwable e) {
					taskFailed(e);
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							if (dialogRef[0] != null) {
								dialogRef[0].dismiss();
								dialogRef[0] = null;
							}
						}
					});
				}
			}
		});
	}

	protected abstract void handleDone(Object taskResult);

	protected abstract void handleFailed(Throwable e);

	// creat dialog
	private Dialog createPrivateDialog() {
		return MyUtils.createDialog(mActivity, showContent);
	}
}
