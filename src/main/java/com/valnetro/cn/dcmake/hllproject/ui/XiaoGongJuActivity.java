/*
 * A menu screen. initData sends clicks on the back button and both tool rows to onClick, which
 * either finishes the screen or starts DaiKuanComputeActivity or HuiLvQueryActivity.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.content.Intent;
import android.view.View;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;

/**
 * 小工具: one row per tool screen (loan calculator, exchange rates).
 */
public class XiaoGongJuActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_xiaogongju;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_daikuan_jisuan).setOnClickListener(this);
        findViewById(R.id.rl_huilv_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three ids registered in initData arrive here, and any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each row starts its tool screen on top of this one without finishing it, so back
            // returns here.
            case R.id.rl_daikuan_jisuan:
                startActivity(new Intent(activity, DaiKuanComputeActivity.class));
                break;
            case R.id.rl_huilv_query:
                startActivity(new Intent(activity, HuiLvQueryActivity.class));
                break;
        }
    }
}
