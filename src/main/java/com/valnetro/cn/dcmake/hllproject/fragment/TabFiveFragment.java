/*
 * Hosts a login page and a personal page as child fragments in fl_container and switches between
 * them by login state. onActivityCreated creates or recovers the two children and picks the
 * visible one by whether the saved token is empty. onEvent swaps them when a LoginAfter or
 * LoginOut event arrives.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.event.LoginAfter;
import com.valnetro.cn.dcmake.hllproject.event.LoginOut;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFiveFragment extends BaseMainFragment {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    /**
     * Indexed by FIRST (the login page) and SECOND (the personal page).
     */
    private SupportFragment[] mFragments = new SupportFragment[2];

    public static synchronized TabFiveFragment newInstance() {
        return new TabFiveFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.main_frag_five;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    public void onLazyInitView(Bundle arguments) {
        super.onLazyInitView(arguments);
        System.out.println("frag five");
    }

    @Override
    protected void processBusiness() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        User user = MyUtils.getCurrentUser(getActivity());
        SupportFragment loginFragment = findChildFragment(LoginFragment.class);
        // No LoginFragment among the children means this is the first creation; otherwise the
        // restored instances are reused so that they are not added twice.
        if (loginFragment == null) {
            mFragments[FIRST] = LoginFragment.newInstance();
            mFragments[SECOND] = MyFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST], mFragments[SECOND]);
            // The login page is shown by default; a non-empty stored token shows the personal page
            // instead.
            if (!TextUtils.isEmpty(user.getToken())) {
                showHideFragment(mFragments[SECOND], mFragments[FIRST]);
            }
        } else {
            mFragments[FIRST] = loginFragment;
            mFragments[SECOND] = findChildFragment(MyFragment.class);
        }
    }

    /**
     * 登录状态变化时切换显示登录页或个人页
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // Events of any other type are ignored.
        if(event instanceof LoginAfter){
            System.out.println("LoginAfter ");
            showHideFragment(mFragments[SECOND], mFragments[FIRST]);
        }else if(event instanceof LoginOut){
            System.out.println("LoginOut ");
            showHideFragment(mFragments[FIRST], mFragments[SECOND]);
        }
    }
}
