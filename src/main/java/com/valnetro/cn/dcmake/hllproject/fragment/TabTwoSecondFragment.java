/*
 * Pairs a LoginFragment with BuyHouseFragment(0) in fl_container and chooses which one is visible
 * from the stored user's token. Unlike the onActivityCreated-based tab hosts, it builds its
 * children in onLazyInitView, so both mFragments entries stay null until the tab is first shown.
 * After that, onEvent runs on the main thread and shows the content page on LoginAfter and the
 * login page on LoginOut. It inflates main_frag_four, so that layout must provide fl_container.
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

public class TabTwoSecondFragment extends BaseMainFragment {

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    /**
     * Index FIRST holds the login page and SECOND holds BuyHouseFragment. Both are null until
     * onLazyInitView runs.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];

    public static synchronized TabTwoSecondFragment newInstance() {
        return new TabTwoSecondFragment();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        System.out.println("onLazyInitView");

        User user = MyUtils.getCurrentUser(getActivity());

        // A LoginFragment that is already present means the children were restored, so they are
        // looked up instead of loaded again.
        SupportFragment firstFragment = findChildFragment(LoginFragment.class);
        if (firstFragment == null) {
            System.out.println("fff 30");
            mFragments[FIRST] = LoginFragment.newInstance();
            mFragments[SECOND] = BuyHouseFragment.newInstance(0);

            // Loads both roots, with FIRST visible and SECOND hidden.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND]);

            // These two calls show the content page and then show the login page again, which
            // leaves the same state loadMultipleRootFragment set up.
            showHideFragment(mFragments[SECOND], mFragments[FIRST]);
            showHideFragment(mFragments[FIRST], mFragments[SECOND]);

            // already logged in: show the content page instead of the login page
            if (!TextUtils.isEmpty(user.getToken())) {

                System.out.println("fff 30222222");
                showHideFragment(mFragments[SECOND], mFragments[FIRST]);
            }
        } else {
            // Re-points the array at the restored children so onEvent toggles the fragments that
            // are attached.
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(BuyHouseFragment.class);
        }
    }



    @Override
    protected int getLayoutView() {
        return R.layout.main_frag_four;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    protected void processBusiness() {

    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event){
        if (event instanceof LoginAfter) {
            // The fragment to show comes first. LoginAfter reveals BuyHouseFragment, and LoginOut
            // brings back the login page.
            showHideFragment(mFragments[SECOND], mFragments[FIRST]);
        }else if(event instanceof LoginOut){
            System.out.println("LoginOut 73011");
            showHideFragment(mFragments[FIRST], mFragments[SECOND]);
        }

    }
}
