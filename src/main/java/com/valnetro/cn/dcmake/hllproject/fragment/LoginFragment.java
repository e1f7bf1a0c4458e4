/*
 * Shows a layout with register and login buttons, and each button opens its own activity. The
 * fragment reads no arguments, does no start-up work and lets back presses pass through. Its click
 * handler is reached through the listeners that LoginFragment_ViewBinding installs.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.login.RegisterActivity;

public class LoginFragment extends BaseMainFragment {


    public static synchronized LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_login_layout;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    @Override
    protected void processBusiness() {

    }


    /**
     * Both bound buttons route here, and the view id picks which activity to start. An id other
     * than the two cases is ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register:
                System.out.println("bt_register");
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.bt_login:
                System.out.println("bt_login");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }



    @Override
    public boolean onBackPressedSupport() {
        // Returning false reports the back press as not consumed, so this fragment never
        // intercepts it.
        return false;
    }
}
