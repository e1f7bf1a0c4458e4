/*
 * Tab that only supplies the second_main_twotab layout to BaseMainFragment and logs a line when
 * lazily initialised; it reads no arguments and loads no data.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.os.Bundle;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;

public class SecondTwoFragment extends BaseMainFragment {

    public static synchronized SecondTwoFragment newInstance() {
        return new SecondTwoFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.second_main_twotab;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {

    }

    @Override
    public void onLazyInitView(Bundle arguments) {
        super.onLazyInitView(arguments);
        System.out.println("second_main_twotab");
    }
}
