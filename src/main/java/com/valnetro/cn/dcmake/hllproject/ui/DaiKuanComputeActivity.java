/*
 * Loan-calculator screen. onViewClick validates the amount, rate and term fields, then passes them
 * with an optional extra amount to doComute. doComute sends an HTTP request through a
 * DCTaskMonitorCallBack task. When the reply's state is 1, it parses the data into a JiSuanVO list
 * and shows it through showDialog. Any other state or a JSON error ends in a toast. The four
 * String fields are overwritten with the current text on every compute tap.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.JiSuanShowAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.JiSuanVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class DaiKuanComputeActivity extends BaseActivity {
	EditText edit_jine;
	EditText edit_lilv;
	EditText edit_time;
	EditText edit_outer_money;
	String jine = null;
	String lilv = null;
	String shijian = null;
	String outer_money = null;

	@Override
	protected void addHeadColor() {
		addDefaultHeadColor2();
	}

	@Override
	protected void initData() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	/**
	 * Back finishes the screen. Compute checks the amount, then the rate, then the term, and stops
	 * at the first empty one with a toast, so no request is sent. For example, amount 100000, rate
	 * 4.9 and an empty term toast the term message and return.
	 */
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id
					.bt_jisuan:
				System.out.println("bt_jisuan bt_jisuan");
				jine = MyUtils.getEditTextContent(edit_jine);
				lilv = MyUtils.getEditTextContent(edit_lilv);
				shijian = MyUtils.getEditTextContent(edit_time);
				outer_money = MyUtils.getEditTextContent(edit_outer_money);
				if (TextUtils.isEmpty(jine)) {
					ToastUtils.showLong(getMyActivity(), "请输入贷款金额");
					return;
				}
				if (TextUtils.isEmpty(lilv)) {
					ToastUtils.showLong(getMyActivity(), "请输入年利率");
					return;
				}
				if (TextUtils.isEmpty(shijian)) {
					ToastUtils.showLong(getMyActivity(), "请输入贷款时间");
					return;
				}
				// The extra amount is optional: empty input becomes an empty string and is still
				// sent as the ewai parameter.
				if (TextUtils.isEmpty(outer_money)) {
					outer_money = "";
				}
				doComute(jine, lilv, shijian, outer_money);
				break;
		}
	}

	/**
	 * Builds a new dialog on each call. The back key closes it but a touch outside does not, and
	 * the close icon dismisses it explicitly.
	 */
	private void showDialog(final List<JiSuanVO> lists) {
		View view = LayoutInflater.from(this).inflate(R.layout.jisuan_result_dialog, null);
		Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);
		mDialog.setContentView(view);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);
		RecyclerView recyclerView = mDialog.findViewById(R.id.show_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(new JiSuanShowAdapter(activity, lists));
		ImageView iv_cancel = mDialog.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.daikuan_jisuanqi_main;
	}

	public void doComute(final String money, final String lilv, final String qixian, final String ewai) {
		new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
			@Override
			protected void handleDone(Object params) {
				final String result = (String) params;
				System.out.println("doComute-:" + result);
				// The reply is handled inside runOnUiThread because the handling shows toasts and
				// may open a dialog.
				getMyActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject jsonObject = new JSONObject(result);
							// A missing or non-numeric state falls back to -1 and goes to the else
							// branch, which still needs a message key.
							int state = jsonObject.optInt("state", -1);
							if (state == 1) {
								// getString throws JSONException if message or data is absent. The
								// catch below prints it and shows a toast.
								String data = jsonObject.getString("message");
								ToastUtils.showLong(getMyActivity(), data);
								String dataJson = jsonObject.getString("data");
								// getString returns an array value as its JSON text, which
								// parseArray turns into JiSuanVO objects. An empty array such as
								// [] gives an empty list, so only the toast appears and no dialog
								// opens.
								List<JiSuanVO> list = JSON.parseArray(dataJson, JiSuanVO.class);
								if (null != list && list.size() > 0) {
									showDialog(list);
								}
							} else {
								String data = jsonObject.getString("message");
								ToastUtils.showLong(getMyActivity(), data);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.showLong(getMyActivity(), "计算失败，请稍后重试");
						}
					}
				});
			}

			@Override
			protected void handleFailed(Throwable params) {
				System.out.println("Throwable Throwable");
				getMyActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showLong(getMyActivity(), "计算失败，请稍后重试");
					}
				});
			}
		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// Runs inside the task's Callable. The token comes from the stored current user,
				// and every value is added as a body parameter.
				RequestParams params = MyUtils.buildParams(HttpUrl.daikuan_jisuan);
				params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
				params.addBodyParameter("money", money);
				params.addBodyParameter("lilv", lilv);
				params.addBodyParameter("qixian", qixian);
				params.addBodyParameter("ewai", ewai);
				try {
					return MyUtils.getHttpResult(params, getMyActivity());
				} catch (Throwable e) {
					// call() may only throw Exception, so any Throwable from getHttpResult, Errors
					// included, is wrapped to fit that signature.
					throw new Exception(e);
				}
			}
		});

	}
}
