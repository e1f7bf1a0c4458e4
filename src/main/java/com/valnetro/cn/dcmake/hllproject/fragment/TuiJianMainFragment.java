/*
 * Shows a tabbed page of recommended items. On lazy init it fetches the project category list over
 * HTTP in a monitored background task, then builds the tabs on the UI thread. It creates a title
 * array and a matching fragment list: index 0 is the all tab and each later index holds one
 * category. A pager adapter serves those pages and reads its titles from the shared tabTitles
 * array. Nothing is built if the request fails, the response state is not 1, or the list is empty.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.Nav;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class TuiJianMainFragment extends BaseMainFragment {


    public static synchronized TuiJianMainFragment newInstance() {
        return new TuiJianMainFragment();
    }

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * Stays null until a successful response. When built, it holds one more entry than the
     * category list, for the leading all tab, and the adapter reads it by page position.
     */
    private  String[] tabTitles=null;

    TuiJianPagerAdapter myMessagePagerAdapter;
    @Override
    protected int getLayoutView() {
        return R.layout.frag_my_tuijian;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
    }

    @Override
    protected void processBusiness() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The category request starts here, not in onSupportVisible, which only adjusts the status
        // bar.
        getNav();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press unconsumed, so it is handled further up.
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        System.out.println("onSupportVisible CustomerMainFragment");
        // This replaces the whole system UI flag set with only the light status bar flag each time
        // the page becomes visible.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    // Loads the project categories and builds one tab per category, plus a leading "all" tab
    private void getNav(){
        new DCTaskMonitorCallBack(getActivity(),true,"请稍后...") {
            @Override
            protected void handleDone(Object object) {
                final  String result=(String)object;
                System.out.println("getNav-:"+result);

                // View work is posted to the UI thread. The null check is repeated inside the
                // Runnable because the fragment can detach before it runs.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        try {
                            JSONObject obj=new JSONObject(result);
                            // A missing state defaults to -1, so only an explicit 1 builds the
                            // tabs.
                            int state=obj.optInt("state",-1);
                            if(state==1){
                                String data=obj.getString("data");
                                List<Nav> navList= JSON.parseArray(data,Nav.class);
                                // A null or empty list builds nothing, leaving tabTitles null and
                                // the pager without an adapter.
                                if(navList!=null&&navList.size()>0){
                                    // Example: three categories give a four-slot array, with index
                                    // 0 for the all tab and indices 1 to 3 for the titles in list
                                    // order.
                                    tabTitles=new String[navList.size()+1];
                                    int length=navList.size();
                                    tabTitles[0]="全部";
                                    for(int i=0;i<length;i++){
                                        tabTitles[i+1]=navList.get(i).getTitle();
                                    }
                                    List<Fragment> fragmentList=new ArrayList<>();
                                    // Id 0 goes to the all tab and each category gets its own id,
                                    // in the same order as the titles, so page i matches title i.
                                    fragmentList.add(TuiJianItemFragment.newInstance(0));
                                    for(Nav nav:navList){
                                        fragmentList.add(TuiJianItemFragment.newInstance(nav.id));
                                    }
                                    myMessagePagerAdapter=new TuiJianPagerAdapter(getChildFragmentManager(),fragmentList);
                                    // Keeps every page alive; with four tabs the limit is 3, so
                                    // switching tabs never drops a page.
                                    mViewPager.setOffscreenPageLimit(tabTitles.length-1);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    // Must follow setAdapter, because the tab layout takes its
                                    // tabs and titles from the pager's adapter.
                                    xTablayout.setupWithViewPager(mViewPager);
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            System.out.println("position--:"+position);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed, and the tabs stay unbuilt.
                            e.printStackTrace();
                        }
                    }
                });



            }

            @Override
            protected void handleFailed(Throwable t) {
                // Failure is only logged; there is no retry and the page stays empty.
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params= MyUtils.buildParams(HttpUrl.project_category);
                String result="";
                try {
                    result = MyUtils.getHttpResult(params,getActivity());
                } catch (Throwable throwable) {
                    // Wraps any Throwable from the HTTP helper so that it fits the checked
                    // Exception that Callable.call may throw.
                    throw new Exception(throwable);
                }
                return result;
            }
        });

    }






    /**
     * Pages come from the list given at construction and titles from the outer tabTitles. Both are
     * built together with equal lengths, so getPageTitle never indexes past the array.
     */
    private class TuiJianPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = null ;
        public TuiJianPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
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
            return tabTitles[position];
        }
    }


}
