/*
 * Shows the user's projects as one swipeable tab per category, with the category list fetched from
 * the server when the screen starts. initData calls getNav, which runs the request through
 * DCTaskMonitorCallBack. The reply is parsed on the UI thread and turned into one fragment per
 * known category id. Those fragments go to DownLoadPagerAdapter, and only after that is the
 * XTabLayout attached to the pager. The adapter reads its page titles from the activity's
 * tabTitles array, so that array is filled before setAdapter runs. Clicks reach onViewClick
 * through the binding class.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.Nav;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragment.myproject.MaiFangFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.myproject.MyProDaiKuanFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.myproject.MyProLiuXueFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.myproject.MyProYiMingFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.myproject.MyProZuLinFragment;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyProjectActivity extends BaseActivity {
    ViewPager mViewPager;
    DownLoadPagerAdapter myMessagePagerAdapter;
    XTabLayout xTablayout;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wode_project;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Asks for dark status-bar icons; this call replaces the whole system UI visibility value,
        // so any other flag set on the decor view earlier is dropped.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The pager stays empty until getNav's reply is handled; nothing else fills it.
        getNav();
    }


    public void onViewClick(View view) {
        // Tells the back and add buttons apart by id, because the binding class routes both to
        // this one method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                System.out.println("iv_add iv_add");

                break;
        }
    }

    /**
     * Shared by the parse code in getNav and by DownLoadPagerAdapter.getPageTitle. It is null
     * until the first successful reply and is indexed by page position, so it must be at least as
     * long as the fragment list.
     */
    private String[] tabTitles = null;
    /**
     * 加载菜单
     */
    private void getNav() {

        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object _resultMixed) {
                // Expects the raw response text as a String; any other type fails this cast with
                // ClassCastException before parsing starts.
                String result = (String) _resultMixed;
                System.out.println("getNav-:" + result);
                // Parsing and every view change run inside runOnUiThread, since the pager, adapter
                // and tab layout must be touched on the main thread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            // A missing or non-numeric state becomes -1 and takes the error
                            // branch, which then needs a message field.
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                // getString throws JSONException when data is absent; the catch
                                // below only prints it, leaving the screen empty.
                                List<Nav> list = JSON.parseArray(json.getString("data"), Nav.class);
                                // A null or empty category list leaves the pager without an
                                // adapter and shows no tabs and no message.
                                if (list != null && list.size() > 0) {
                                    // =====动态添加的菜单=========
                                    int date_length = list.size();
                                    // Sized by the server list, not by the pages created, so
                                    // unknown ids leave spare slots at the end that the adapter
                                    // never reads.
                                    tabTitles = new String[date_length];
                                    // Titles start in the server's order and are then realigned
                                    // below to the pages actually created.
                                    for (int i = 0; i < list.size(); i++) {
                                        tabTitles[i] = list.get(i).getTitle();
                                    }
                                    List<Fragment> fragments = new ArrayList<>();
                                    for (Nav nav : list) {
                                        // Only ids 1 to 5 produce a page. Each created page puts
                                        // its title at the same position.
                                        int before = fragments.size();
                                        // nav.id both selects the fragment class and is passed on
                                        // to that fragment's newInstance.
                                        switch (nav.id) {
                                            case 1:
                                                fragments.add(MaiFangFragment.newInstance(nav.id));
                                                break;
                                            case 2:
                                                fragments.add(MyProZuLinFragment.newInstance(nav.id));

                                                break;
                                            case 3:
                                                fragments.add(MyProYiMingFragment.newInstance(nav.id));

                                                break;
                                            case 4:
                                                fragments.add(MyProLiuXueFragment.newInstance(nav.id));
                                                break;

                                            case 5:
                                                fragments.add(MyProDaiKuanFragment.newInstance(nav.id));

                                                break;
                                        }
                                        // Example: ids 1, 7, 3 titled A, B, C start tabTitles as
                                        // A, B, C. Id 1 writes A to slot 0. Id 7 adds no page. Id
                                        // 3 writes C to slot 1. The result is A, C, C, and the two
                                        // pages read A and C.
                                        if (fragments.size() > before) {
                                            tabTitles[before] = nav.getTitle();
                                        }
                                    }
                                    myMessagePagerAdapter = new DownLoadPagerAdapter(
                                            getSupportFragmentManager(), fragments);
                                    // The limit comes from the title count, which can be larger
                                    // than the page count when ids were skipped. With a single
                                    // title the value is 0, which ViewPager raises to its minimum
                                    // of 1.
                                    mViewPager.setOffscreenPageLimit(tabTitles.length-1);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    // Runs after setAdapter, so the tab layout finds an adapter
                                    // whose pages and titles are already in place.
                                    xTablayout.setupWithViewPager(mViewPager);
                                    // The listener only prints the selected position; nothing else
                                    // depends on it.
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i2) {

                                        }

                                        @Override
                                        public void onPageSelected(int i) {
                                            System.out.println("position--:" +i);

                                         }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    });
                                }
                            } else {
                                // getString throws if message is absent; that JSONException is
                                // caught below and only printed.
                                String message = json.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable _throwable) {
                // Request failures end here: the user sees a toast, the pager stays empty, and no
                // retry is made.
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(getMyActivity(), "加载失败，请稍后重试");
                    }
                });

            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // No token or other body parameter is added to this request.
                RequestParams params = MyUtils.buildParams(HttpUrl.project_category2);
                try {
                    // call() may only throw Exception, so any Throwable is wrapped. handleFailed
                    // here logs and shows a message, leaving the screen empty.
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }

            }
        });
    }

    /**
     * Holds the fragments built in getNav and serves them by position; the page titles come from
     * the outer tabTitles array rather than from this list.
     */
    private class DownLoadPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = null;

        public DownLoadPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);

            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so these instances are the ones first shown.
            return fragments.get(i);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position n here is the title of the nth created page, thanks to the realignment in
            // getNav.
            return tabTitles[position];
        }
    }

}
