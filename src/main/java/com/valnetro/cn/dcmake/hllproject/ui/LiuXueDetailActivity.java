/*
 * Shows a detail screen whose title bar fades in as the page scrolls, and which hosts three lists
 * and a tag grid. initData sets the transparent starting look, registers this activity as the
 * scroll view's listener, and wires each RecyclerView or grid to an adapter built over one of the
 * ArrayList fields. onScroll turns the scroll offset into a 0–255 background alpha and swaps the
 * icon set and status-bar style at the ends of that range. onViewClick closes the screen, or
 * toggles the description between full and six lines and the attachment list between all entries
 * and the first two.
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

public class LiuXueDetailActivity extends BaseActivity implements MyChangeScrollView.OnScrollListener {
    private double mCurrentLat = -37.824147;
    private double mCurrentLon = 144.938476;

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
    RecyclerView mRecyclerView;

    @BindView(R.id.mList1)
    RecyclerView mList1;
    @BindView(R.id.mList_wenda)
    RecyclerView mList_wenda;
    /**
     * Each adapter below is built over the ArrayList declared beside it, so rows change by editing
     * that list and then notifying the adapter.
     */
    HouseGridAdapter gridAdapter;
    ArrayList<ProjectDetailVO.AttributeBean> gridList = new ArrayList<>();
    FuJianAdapter mAdapter;
    YiMingDetailSuccessAdapter mAdapter1;
    HouseWenDaAdapter mAdapter_WenDa;
    ArrayList<FuJianVO> mList = new ArrayList<>();
    ArrayList<YiMingSuccessVO> useList1 = new ArrayList<>();
    ArrayList<HouseWenDaVO> list_WenDa = new ArrayList<>();


    //判断已经滑动到那一块可以写定值，根据标题高度
    int needScrollHeight = 0;
    @BindView(R.id.change_scrollView)
    MyChangeScrollView change_scrollView;
    /**
     * Holds needScrollHeight as a BigDecimal so onScroll can divide by it with fixed three-digit
     * rounding; it is set in initData and read on every scroll.
     */
    BigDecimal b2;


    @Override
    protected int getContentLayout() {
        return R.layout.liuxue_detail;
    }

    @Override
    protected void addHeadColor() {
    }


    @Override
    protected void initData() {

        // Starts in the same state onScroll produces between offset zero and the threshold: the
        // layout-stable flag without the light-status-bar flag, a fully transparent title
        // background and the white icon set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //标题栏背景透明
        rl_title.getBackground().setAlpha(0);
        iv_tuijian.setBackgroundResource(R.mipmap.tuijian_white);
        iv_share.setBackgroundResource(R.mipmap.share_white);
        iv_back.setBackgroundResource(R.mipmap.white_back_arrow);
        needScrollHeight = DensityUtils.dp2px(getMyActivity(), 281);
        change_scrollView.setOnScrollListener(this);

        //标题栏渐变所依据的滚动高度
        b2 = new BigDecimal(String.valueOf(needScrollHeight));

        //绑定推荐标签
        gridAdapter = new HouseGridAdapter(getMyActivity(), gridList);
        my_grid1.setAdapter(gridAdapter);
        //绑定附件列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //绑定分割线
        mRecyclerView.addItemDecoration(new LinearItemBottomDecoration8System(activity));
        //构造适配器
        mListUse = new ArrayList<>();
        mAdapter = new FuJianAdapter(getMyActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this empty-state layout while mList holds no entries, and load-more
        // paging is turned off for this list.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getMyActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mList1.setLayoutManager(linearLayoutManager1);
        //绑定分割线
        mList1.addItemDecoration(new LinearItemRightDecorationSystem(getMyActivity()));
        //构造适配器
        mAdapter1 = new YiMingDetailSuccessAdapter(getMyActivity(), useList1);
        mList1.setAdapter(mAdapter1);

        //绑定问答
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMyActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList_wenda.setLayoutManager(linearLayoutManager);
        //绑定分割线
        mList_wenda.addItemDecoration(new LinearItemBottomDecoration8System(activity));
        //构造适配器
        mAdapter_WenDa = new HouseWenDaAdapter(getMyActivity(), list_WenDa);
        mList_wenda.setAdapter(mAdapter_WenDa);



    }



    /**
     * Full attachment list that the bt_lookall_fujian toggle copies from. It is null until
     * initData replaces it with an empty list, so that button must not be handled before initData.
     */
    ArrayList<FuJianVO> mListUse = null;
    /**
     * Toggle states for the description text and the attachment list. false means collapsed, and
     * each click flips one of them and sets the matching button text.
     */
    boolean shouwqi = false;
    boolean shouwqi_fujian = false;

    @OnClick({R.id.iv_back, R.id.rl_map_container, R.id.bt_lookall_text, R.id.bt_lookall_fujian})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_map_container:
                System.out.println("rl_map_container");

                break;
            case R.id.bt_lookall_text:

                if(!shouwqi){
                    shouwqi = true;
                    // Integer.MAX_VALUE lifts the line cap entirely and collapsing returns to six
                    // lines; requestLayout makes the TextView remeasure for its new height.
                    tv_desc_content.setMaxLines(Integer.MAX_VALUE);
                    tv_desc_content.requestLayout();
                    bt_lookall_text.setText("收起");
                }else{
                    shouwqi = false;
                    tv_desc_content.setMaxLines(6);
                    tv_desc_content.requestLayout();
                    bt_lookall_text.setText("查看全部");
                }
                break;

            case R.id.bt_lookall_fujian:
                if(!shouwqi_fujian){
                    shouwqi_fujian = true;
                    bt_lookall_fujian.setText("收起");
                    // Expanding replaces mList's contents with every entry of mListUse, then a
                    // full refresh redraws the rows.
                    mList.clear();
                    mList.addAll(mListUse);
                    mAdapter.notifyDataSetChanged();
                }else{
                    shouwqi_fujian = false;
                    bt_lookall_fujian.setText("查看全部附件");
                    mList.clear();
                    //收起时只显示前两个附件
                    for (int i = 0; i < mListUse.size() && i < 2; i++) {
                        mList.add(mListUse.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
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




    @Override
    public void onScroll(int scrollY) {

        BigDecimal b1 = new BigDecimal(String.valueOf(scrollY));  //ScrollView滚动的距离
        // Divides the offset by needScrollHeight to three decimals, rounding half up. With b2 =
        // 843, scrollY 421 gives 0.49940…, stored as 0.499, so the background alpha below is
        // (int)(0.499 × 255) = 127. scrollY 900 gives 1.068, which takes the fully shown branch.
        double alpha_temp = b1.divide(b2,3, BigDecimal.ROUND_HALF_UP).doubleValue();

        double alpha = 0;
        // At or past the threshold the bar is opaque. Setting only the light-status-bar flag
        // replaces the earlier flags, so the status bar gets dark content, and the black icons and
        // the title text go in.
        if(alpha_temp >= 1){  //完全显示的情况
            alpha = 1;
            //显示背景色 状态栏内容为深色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            iv_tuijian.setBackgroundResource(R.mipmap.tuijian_black);
            iv_share.setBackgroundResource(R.mipmap.share_black);
            iv_back.setBackgroundResource(R.mipmap.back_arrow_black);
            tv_h_title.setText("留学详情");
        }else if(alpha_temp >= 0 && alpha_temp < 1){
            alpha = alpha_temp;
            //状态栏完全透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            iv_share.setBackgroundResource(R.mipmap.share_white);
            iv_back.setBackgroundResource(R.mipmap.white_back_arrow);
            iv_tuijian.setBackgroundResource(R.mipmap.tuijian_white);
            tv_h_title.setText("");
        }else if(alpha_temp < 0){ //透明
            alpha = 0;
        }else{

            alpha = 0;
        }
        // Maps alpha from 0–1 onto the drawable's 0–255 alpha range, truncating toward zero.
        int temp = (int)(alpha * 255);
        rl_title.getBackground().setAlpha(temp);

    }






}
