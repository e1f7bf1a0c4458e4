/*
 * Hosts a LoginFragment and a CustomerMainFragment as two root fragments sharing fl_container,
 * showing one at a time. On first creation it loads both with the login page visible, then
 * switches to CustomerMainFragment when the current user's token is non-empty. When restored, it
 * picks up the existing children instead of adding new ones. Main-thread LoginAfter and LoginOut
 * events then flip visibility between the two, and this depends on mFragments having been set in
 * onActivityCreated.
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

public class TabThreeFragment extends BaseMainFragment {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    /**
     * Index FIRST holds the login page and SECOND holds CustomerMainFragment. onEvent uses these
     * entries to toggle visibility.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];

    public static synchronized TabThreeFragment newInstance() {

        return new TabThreeFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.main_frag_three;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        User user = MyUtils.getCurrentUser(getActivity());

        // A LoginFragment that already exists means the children survived recreation, so they are
        // reused rather than loaded a second time.
        SupportFragment firstFragment = findChildFragment(LoginFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = LoginFragment.newInstance();
            mFragments[SECOND] = CustomerMainFragment.newInstance();

            // Both fragments are added in one step, with FIRST as the visible one and SECOND
            // hidden.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND]);

            // already logged in: show the content page instead of the login page
            if (!TextUtils.isEmpty(user.getToken())) {
                showHideFragment(mFragments[SECOND], mFragments[FIRST]);
            }
        } else {
            // Re-links both entries to the restored children. Otherwise onEvent would act on fresh
            // instances that are not attached.
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(CustomerMainFragment.class);
        }
    }

    @Override
    protected void processBusiness() {

    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event){
        // The first argument is shown and the second hidden. LoginAfter reveals the content page,
        // and LoginOut reverses it.
        if (event instanceof LoginAfter) {
            System.out.println("LoginAfter ");
            showHideFragment(mFragments[SECOND], mFragments[FIRST]);
        }else if(event instanceof LoginOut){
            System.out.println("LoginOut ");
            showHideFragment(mFragments[FIRST], mFragments[SECOND]);
        }

    }
}
