/*
 * Hosts LiuXueListFragment in fl_container of activity_yiming_list, with a light status bar and an
 * empty addHeadColor. The fragment is loaded only when findFragment finds none already present, so
 * it is never added twice.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.fragment.LiuXueListFragment;

public class HomeLiuXueActivity extends BaseActivity  {
    @Override
    protected void addHeadColor() {

    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_yiming_list;
    }

    @Override
    protected void initData() {
        //设置状态栏黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (findFragment(LiuXueListFragment.class) == null) {
            loadRootFragment(R.id.fl_container, LiuXueListFragment.newInstance());
        }
    }



}
