/*
 * Screen whose confirm button only logs and whose back button closes the activity.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;

public class ChangeBankCardActivity extends BaseActivity {
	@Override
	protected void addHeadColor() {
		addDefaultHeadColor2();
	}

	@Override
	protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.change_bank_card;
	}

	public void onViewClick(View view){
		switch (view.getId()) {
			// Confirm currently only logs to standard output.
			case R.id.bt_sure:
				System.out.println("bt_sure");
				break;
			case R.id.iv_back:
				finish();
				break;
			default:
				break;
		}
	}
}
