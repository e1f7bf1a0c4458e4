/*
 * Builds a tabbed download screen whose tabs come from the server. initData calls getNav, which
 * fetches the project category list in a background task. On the UI thread it then turns each
 * returned Nav into a tab title and a DownChildFragment created with that Nav's id. The titles
 * array and the fragment list are filled in the same order, so DownLoadPagerAdapter reads both
 * with one position. Tabs appear only after a response with state 1 and a non-empty list;
 * otherwise the pager stays without an adapter.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.Nav;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragment.mydownload.DownChildFragment;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyDownLoadActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;

    DownLoadPagerAdapter myMessagePagerAdapter;
    /**
     * Stays null until getNav succeeds; getPageTitle reads it, which is why the adapter is only
     * created after it is filled.
     */
    private String[] tabTitles = null;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Asks for dark status bar icons over the light header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getNav();
    }

    /**
     * Only the back view is wired here; it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_mydown_load;
    }

    private void getNav() {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(final Object o) {
                String result = (String) o;
                System.out.println("getNav-:" + result);
                // The parsing and all view changes run inside runOnUiThread because they touch the
                // pager and tab layout.
                MyDownLoadActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject src = new JSONObject((String) o);
                            // A missing or non-numeric state becomes -1 and takes the failure
                            // branch that shows the server's message.
                            int state = src.optInt("state", -1);
                            if (state == 1) {
                                List<Nav> list = JSON.parseArray(src.getString("data"), Nav.class);
                                // A null or empty list leaves the screen with no tabs and shows no
                                // message.
                                if (list != null && list.size() > 0) {
                                    int count = list.size();
                                    tabTitles = new String[count];
                                    // With three navs, tabTitles has length 3 and three fragments
                                    // are added, so position i in both refers to the same Nav.
                                    for (int i = 0; i < list.size(); i++) {
                                        tabTitles[i] = list.get(i).getTitle();
                                    }
                                    List<Fragment> fragments = new ArrayList<>();
                                    for (Nav nav : list) {
                                        fragments.add(DownChildFragment.newInstance(nav.id));
                                    }
                                    myMessagePagerAdapter = new DownLoadPagerAdapter(getSupportFragmentManager(), fragments);
                                    // A limit of count minus one keeps every tab's fragment alive;
                                    // for example, four tabs give a limit of 3. With one tab the
                                    // value is 0, which ViewPager raises to its minimum of 1.
                                    mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    // Called after setAdapter so the tab layout can build its tabs
                                    // from the adapter's page titles.
                                    xTablayout.setupWithViewPager(mViewPager);
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        }

                                        // The listener only logs the selected position; it changes
                                        // no state.
                                        @Override
                                        public void onPageSelected(int position) {
                                            System.out.println("position--:" + position);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }

                                    });
                                }
                            } else {
                                // getString throws if message is absent; the catch below only
                                // prints it, so the user sees nothing.
                                String message = src.getString("message");
                                ToastUtils.showLong(MyDownLoadActivity.this.getMyActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Runs in the background task; any Throwable from the HTTP call is wrapped in an
                // Exception so the Callable can rethrow it.
                RequestParams params = MyUtils.buildParams(HttpUrl.project_category);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable ex) {
                    throw new Exception(ex);
                }
            }
        });
    }

    /**
     * Pages over a fixed fragment list handed in by getNav, with titles read from the activity's
     * tabTitles.
     */
    private class DownLoadPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = null;

        public DownLoadPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on tabTitles having the same length as fragments, which getNav guarantees by
            // filling both from one list.
            return tabTitles[position];
        }
    }
}
