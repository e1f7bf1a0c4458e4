/*
 * Runs a subclass's executeTask on whatever thread calls run, optionally wrapping it in a progress
 * dialog on the activity's UI thread. It then hands the result to the monitor's done, or the
 * thrown error to taskFailed. The dialog's show and its dismissal both go through runOnUiThread,
 * so they reach the UI thread in that order.
 */
package com.valnetro.cn.dcmake.hllproject.taskframework;

import android.app.Activity;
import android.app.Dialog;

import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

public abstract class  AbstractMonitorRunnable implements Runnable {

	private ITaskMonitor monitor;
	private Activity mActivity;
	private boolean isShowProgress;
	
	public AbstractMonitorRunnable(ITaskMonitor monitor,boolean isShowProgress,Activity activity){
		this.monitor = monitor;
		this.mActivity = activity;
		this.isShowProgress = isShowProgress;
	}
	
	@Override
	public void run() {
		// A one-element array lets the posted runnables set and clear the dialog, because captured
		// locals must be effectively final.
		final Dialog[] dialogRef=new Dialog[1];
		if (isShowProgress) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					final Dialog mdialog = createPrivateDialog();
					dialogRef[0] = mdialog;
					dialogRef[0].show();
				}
			});
		}else {
			dialogRef[0]=null;
		}
		try {
			Object taskResult = executeTask();
			// Dismissal is posted whenever the progress dialog was requested.
			if (monitor != null) {
				// An exception thrown by monitor.done also lands in the catch below, so taskFailed
				// can follow done.
				monitor.done(taskResult);
			}
			if (isShowProgress) {
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						if (dialogRef[0] != null) {
							dialogRef[0].dismiss();
							dialogRef[0] = null;
						}
					}
				});
			}
		} catch (Throwable e) {
			if (monitor != null) {
				monitor.taskFailed(e);
			} else {
				e.printStackTrace();
			}
			if (isShowProgress) {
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
	}
	
	//creat dialog
	private Dialog createPrivateDialog() {
		return MyUtils.createDialog(mActivity, "请稍后");
	}
	
	
	protected abstract Object executeTask() throws Throwable;

}
