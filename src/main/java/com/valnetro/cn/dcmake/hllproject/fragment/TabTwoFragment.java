/*
 * Hosts a single BuyHouseFragment, created with argument 0, as the root of fl_container_shen. Each
 * time the tab becomes visible, it sets the window's system UI flags.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.os.Bundle;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;

public class TabTwoFragment extends BaseMainFragment{

    public static synchronized TabTwoFragment newInstance() {
        return new TabTwoFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.main_frag_two;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads the child only when none exists, so a restored fragment keeps its child instead of
        // stacking a second one.
        if(findChildFragment(BuyHouseFragment.class) ==null){
            loadRootFragment(R.id.fl_container_shen, BuyHouseFragment.newInstance(0));
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);


        System.out.println("frag two");
    }

    @Override
    protected void processBusiness() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // 8192 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark status bar icons)
        getActivity().getWindow().getDecorView().setSystemUiVisibility(8192);
    }
}
