/*
 * Shows one recommendation (extra "id") as two ViewPager pages with tabs. Page 0 comes from
 * filesPage(id) and page 1 is always WeiHuRecordFragment, so a subclass changes only the first
 * page by overriding filesPage. The adapter serves the fragments and the tab titles by position,
 * so tabTitles and the fragments array must keep the same length and order.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.fragment.weihuzu.ProjectFuJianFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.weihuzu.WeiHuRecordFragment;

/**
 * 维护详情 of one recommendation (extra "id"): a tab for its attachments and a tab for its
 * maintenance records.
 */
public class WeiHuDetailActivity extends BaseActivity {

    /**
     * The index matches the fragments array: 0 for the attachments page, 1 for the records page.
     */
    private final String[] tabTitles = {"项目附件", "维护记录"};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_weihu_detail;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both pages get the same id, which is null when the extra is absent.
        String id = getIntent().getStringExtra("id");
        // The fragments are created once here, and getItem only returns them by index.
        final Fragment[] fragments = {filesPage(id), WeiHuRecordFragment.newInstance(id)};
        ViewPager mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        XTabLayout xTablayout = (XTabLayout) findViewById(R.id.xTablayout);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // This call runs after setAdapter, so the tabs are built from the adapter's count and page
        // titles.
        xTablayout.setupWithViewPager(mViewPager);
    }

    /** The attachments page of the agent's detail. */
    protected Fragment filesPage(String id) {
        return ProjectFuJianFragment.newInstance(id);
    }
}
