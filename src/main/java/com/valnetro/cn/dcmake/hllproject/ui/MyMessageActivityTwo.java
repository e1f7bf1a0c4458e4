/*
 * Presents two message pages in a ViewPager: XiTongMessageFragment at position 0 and
 * MyMessageFragment at position 1, under a custom two-tab header. Tapping a tab header moves the
 * pager, and each page change restyles both headers' text colour, underline and icon so the
 * selected one is highlighted. The red dot on the second tab shows at start only when the
 * launching intent has showRedPoint set to true. Any page change hides it.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.fragment.message.MyMessageFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.message.XiTongMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivityTwo extends BaseActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.iv_tab1)
    ImageView iv_tab1;
    @BindView(R.id.iv_tab2)
    ImageView iv_tab2;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.tv_redpoint1)
    ImageView tv_redpoint1;
    @BindView(R.id.tv_redpoint2)
    ImageView tv_redpoint2;

    FollowPagerAdapter myMessagePagerAdapter;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        myMessagePagerAdapter = new FollowPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 1 keeps both fragments alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(myMessagePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the second tab.
                if (position == 0) {
                    tv_title1.setTextColor(getResources().getColor(R.color.wf_lan));
                    tv_title2.setTextColor(getResources().getColor(R.color.login_gray));
                    view_line1.setVisibility(View.VISIBLE);
                    view_line2.setVisibility(View.GONE);
                    iv_tab1.setBackgroundResource(R.mipmap.gonggao_on);
                    iv_tab2.setBackgroundResource(R.mipmap.xiaoxi_off);
                    // Both red dots are hidden in both branches, so the first page switch clears
                    // the indicator.
                    tv_redpoint1.setVisibility(View.GONE);
                    tv_redpoint2.setVisibility(View.GONE);
                } else {
                    tv_title1.setTextColor(getResources().getColor(R.color.login_gray));
                    tv_title2.setTextColor(getResources().getColor(R.color.wf_lan));
                    view_line1.setVisibility(View.GONE);
                    view_line2.setVisibility(View.VISIBLE);
                    iv_tab1.setBackgroundResource(R.mipmap.gonggao_off);
                    iv_tab2.setBackgroundResource(R.mipmap.xiaoxi_on);
                    tv_redpoint1.setVisibility(View.GONE);
                    tv_redpoint2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The extra defaults to false, so an intent without it shows no dot; the header's starting
        // look comes from the layout, because the listener only reacts to changes.
        if(getIntent().getBooleanExtra("showRedPoint",false)){
            tv_redpoint2.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_back, R.id.rl_tab1  , R.id.rl_tab2 })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;


            case R.id.rl_tab1:
                // Moving the pager this way goes through onPageSelected, so the header restyles
                // just as it does on a swipe.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_mymessage;
    }

    /**
     * The fragment list is built once in the constructor, and its order fixes which fragment sits
     * at each position.
     */
    private class FollowPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<Fragment>();

        public FollowPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(XiTongMessageFragment.newInstance());
            fragments.add(MyMessageFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
