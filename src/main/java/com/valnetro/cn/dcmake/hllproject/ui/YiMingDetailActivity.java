/*
 * Shows a detail screen whose title bar starts transparent with white icons and turns into an
 * opaque bar with dark icons and a title as the custom scroll view moves. The bar's alpha is the
 * scroll offset divided by a fixed 281dp height. initData wires one grid and three vertical lists
 * (attachments, success cases, common questions), each adapter built from an ArrayList field the
 * activity owns. onViewClick keeps two expand/collapse states: the description text switches
 * between six lines and unlimited, and the attachment list switches between all of mListUse and
 * its first two entries.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.FuJianAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.HouseGridAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.HouseWenDaAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.YiMingDetailSuccessAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;
import com.valnetro.cn.dcmake.hllproject.bean.HouseWenDaVO;
import com.valnetro.cn.dcmake.hllproject.bean.ProjectDetailVO;
import com.valnetro.cn.dcmake.hllproject.bean.YiMingSuccessVO;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemBottomDecoration8System;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemRightDecorationSystem;
import com.valnetro.cn.dcmake.hllproject.widget.MyChangeScrollView;
import com.valnetro.cn.dcmake.hllproject.widget.MyGridView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Description :
 * 移民详情
 */
public class YiMingDetailActivity extends BaseActivity implements MyChangeScrollView.OnScrollListener {

    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.tv_h_title)
    TextView tv_h_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_tuijian)
    ImageView iv_tuijian;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.my_grid1)
    MyGridView my_grid1;

    @BindView(R.id.tv_desc_content)
    TextView tv_desc_content;

    @BindView(R.id.bt_lookall_text)
    Button bt_lookall_text;
    @BindView(R.id.bt_lookall_fujian)
    Button bt_lookall_fujian;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView; //     附件信息
    @BindView(R.id.mList1)
    RecyclerView mList1; // 成功案例
    @BindView(R.id.mList_wenda)
    RecyclerView mList_wenda; // 常见问题

    @BindView(R.id.change_scrollView)
    MyChangeScrollView change_scrollView;

    HouseGridAdapter gridAdapter; // grid 分类

    private double mCurrentLat = -37.824147; // 维多利亚城市的 纬度
    private double mCurrentLon = 144.938476; // 维多利亚城市的 经度

    /**
     * Built empty here and handed to gridAdapter in initData; nothing in this class adds to it.
     */
    ArrayList<ProjectDetailVO.AttributeBean> gridList = new ArrayList<>();  // 特点优势

    /**
     * The list the attachment adapter was built with; onViewClick clears and refills it from
     * mListUse before calling notifyDataSetChanged, so it always holds either all of mListUse or
     * its first two entries.
     */
    ArrayList<FuJianVO> mList = new ArrayList<>(); // 附件信息的列表
    FuJianAdapter mAdapter;

    ArrayList<YiMingSuccessVO> useList1 = new ArrayList<>(); // 成功案例
    YiMingDetailSuccessAdapter mAdapter1;

    ArrayList<HouseWenDaVO> list_WenDa = new ArrayList<>(); // 常见问题
    HouseWenDaAdapter mAdapter_WenDa;

    /**
     * Set in initData; it is the scroll distance at which the title bar becomes fully opaque.
     */
    int needScrollHeight = 0; // 需要滚动的高度
    /**
     * The BigDecimal form of needScrollHeight, used as the divisor in onScroll. It is null until
     * initData runs, and a zero height would make the divide throw ArithmeticException.
     */
    BigDecimal scrollHeightDecimal;

    /**
     * The full attachment list that the collapsed and expanded views are copied from; it stays
     * null until initData creates it.
     */
    ArrayList<FuJianVO> mListUse = null; // 附件信息 为了使用的集合

    /**
     * Left empty; the title bar's look is driven instead by rl_title's background alpha in
     * initData and onScroll.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.yiming_detail;
    }

    @Override
    protected void initData() {
        // Setting only LAYOUT_STABLE clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the status bar
        // icons stay light to match the white icons over the transparent bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Starts fully transparent, which matches a scroll offset of 0 in onScroll.
        rl_title.getBackground().setAlpha(0); // 设置 透明度
        iv_tuijian.setBackgroundResource(R.mipmap.tuijian_white);
        iv_share.setBackgroundResource(R.mipmap.share_white);
        iv_back.setBackgroundResource(R.mipmap.white_back_arrow);
        //     标题栏渐变所需滚动的高度
        needScrollHeight = DensityUtils.dp2px(getMyActivity(), 281);
        change_scrollView.setOnScrollListener(YiMingDetailActivity.this);
        // Going through String.valueOf keeps the divisor exact. For example, if dp2px returns 843,
        // the divisor is 843.
        scrollHeightDecimal = new BigDecimal(String.valueOf(needScrollHeight));

        gridAdapter = new HouseGridAdapter(getMyActivity(), gridList);
        my_grid1.setAdapter(gridAdapter);

//      附件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearItemBottomDecoration8System(activity));

        mListUse = new ArrayList();
        mAdapter = new FuJianAdapter(getMyActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(mAdapter);
        // Shows list_empty_showview while mList has no items; the recycler's parent is given as
        // the parent for the inflated layout.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Attachments are shown in full or cut to two locally, so paging is turned off.
        mAdapter.setEnableLoadMore(false);
//      成功案例
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMyActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList1.setLayoutManager(mLayoutManager);
        mList1.addItemDecoration(new LinearItemRightDecorationSystem(getMyActivity()));

        mAdapter1 = new YiMingDetailSuccessAdapter(getMyActivity(), useList1);
        mList1.setAdapter(mAdapter1);
//      常见问题
        LinearLayoutManager mLayoutManager_WenDa = new LinearLayoutManager(getMyActivity());
        mLayoutManager_WenDa.setOrientation(LinearLayoutManager.VERTICAL);
        mList_wenda.setLayoutManager(mLayoutManager_WenDa);
        mList_wenda.addItemDecoration(new LinearItemBottomDecoration8System(activity));

        mAdapter_WenDa = new HouseWenDaAdapter(getMyActivity(), list_WenDa);
        mList_wenda.setAdapter(mAdapter_WenDa);

    }

    /**
     * A single handler for all four bound clicks; rl_map_container only logs.
     */
    @OnClick({R.id.rl_map_container, R.id.iv_back, R.id.bt_lookall_text, R.id.bt_lookall_fujian})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_map_container:
                System.out.println("rl_map_container");
                break;
            case R.id.bt_lookall_fujian:
                // When false the attachments are collapsed. Clearing before addAll stops entries
                // being added twice on repeated toggles.
                if (!shouwqi_fujian) {
                    shouwqi_fujian = true;
                    bt_lookall_fujian.setText("收起");
                    mList.clear();
                    mList.addAll(mListUse);
                    mAdapter.notifyDataSetChanged();
                } else {
                    shouwqi_fujian = false;
                    bt_lookall_fujian.setText("查看全部附件");
                    mList.clear();
                    // 收起时最多只显示前两个附件
                    for (int i = 0; i < mListUse.size() && i < 2; i++) {
                        mList.add(mListUse.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.bt_lookall_text:
                // When false the text is collapsed. requestLayout makes the TextView re-measure at
                // its new line limit.
                if (!shouwqi) {
                    shouwqi = true;
                    tv_desc_content.setMaxLines(Integer.MAX_VALUE);
                    tv_desc_content.requestLayout();
                    bt_lookall_text.setText("收起");
                } else {
                    shouwqi = false;
                    tv_desc_content.setMaxLines(6);
                    tv_desc_content.requestLayout();
                    bt_lookall_text.setText("查看全部");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both start false, meaning collapsed, and are flipped only in onViewClick.
     */
    boolean shouwqi = false;
    boolean shouwqi_fujian = false;

    /**
     * Divides scrollY by needScrollHeight to 3 decimals with HALF_UP rounding. For example, 421 /
     * 843 gives 0.499, and the bar alpha becomes (int)(0.499*255) = 127. At or past the height,
     * the value is clamped to 1, the dark icons and title appear, and the light-status-bar flag
     * makes the status bar icons dark. Between 0 and 1 the white icons come back and the title is
     * cleared. A negative offset is clamped to 0, and exactly 0 only sets the alpha, leaving the
     * icons as they were.
     */
    @Override
    public void onScroll(int scrollY) {
        BigDecimal scrollDecimal = new BigDecimal(String.valueOf(scrollY));
        double alpha = (scrollDecimal.divide(scrollHeightDecimal, 3, BigDecimal.ROUND_HALF_UP)).doubleValue();
        if (alpha >= 1) {
//          滚动距离超过了需要滚动的高度
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            alpha = 1;
            iv_tuijian.setBackgroundResource(R.mipmap.tuijian_black);
            iv_share.setBackgroundResource(R.mipmap.share_black);
            iv_back.setBackgroundResource(R.mipmap.back_arrow_black);
            tv_h_title.setText("移民详情");
        } else {
            if (alpha > 0 && alpha < 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                iv_tuijian.setBackgroundResource(R.mipmap.tuijian_white);
                iv_share.setBackgroundResource(R.mipmap.share_white);
                iv_back.setBackgroundResource(R.mipmap.white_back_arrow);
                tv_h_title.setText("");
            } else {
                if (alpha < 0) {
                    alpha = 0;
                }
            }
        }

        // The cast truncates, so 1 gives 255 and 0 gives 0.
        int alphaValue = (int) (alpha * 255); // 透明度 0~255
        rl_title.getBackground().setAlpha(alphaValue);
    }
}
