/*
 * Shows a paged, pull-to-refresh list of houses filtered by a search keyword and by four header
 * pickers (region, type, area and property category). On lazy init it sets up the adapter, asks
 * for page 1, installs the refresh handler and the search watcher, and then fetches the picker
 * options. Each picker and the search box write into shared filter string fields and call
 * refreshData. refreshData empties the list, resets page and bumps requestGeneration, so that
 * getData drops any answer to a request made before the reset. getData sends its request through
 * DCTaskMonitorCallBack and applies the result on the UI thread with runOnUiThread.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectHouseAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuChildBean;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuOtherChild;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.poputils.DoubleListPopViewUtil;
import com.valnetro.cn.dcmake.hllproject.poputils.ListViewPopViewUtil;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Field names are bound to views by ButterKnife; the filter fields below are read by every getData
 * call and written only by the pickers and the search box.
 */
public class HouseTwoFragment extends BaseMainFragment{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.edit_shuru)
    EditText edit_shuru;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_categroy1)
    TextView tv_categroy1;
    @BindView(R.id.tv_categroy2)
    TextView tv_categroy2;
    @BindView(R.id.tv_categroy3)
    TextView tv_categroy3;
    @BindView(R.id.tv_categroy4)
    TextView tv_categroy4;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.linear_select)
    LinearLayout linear_select;


    /**
     * Screen mode from the arguments; getNeedArguments stores -1 when the key is absent. Only 1
     * changes anything here. It is separate from the "2" that every getData call sends as the
     * request's type parameter.
     */
    int type=0;
    MyProjectHouseAdapter mAdapter;
    /**
     * Backing list handed to the adapter at construction; it is filled and cleared through the
     * adapter's setNewData and addData.
     */
    ArrayList<MyProjectHouse> mList = new ArrayList<>();
    /**
     * A reply with fewer items than this is taken as the last page. For example, 7 items end
     * load-more, while 10 items keep it open for page+1.
     */
    private static final int PAGE_SIZE=10;
    /**
     * An empty string in any filter field means no restriction for that field; it is still sent as
     * an empty body parameter.
     */
    String sheng_id = "";//省级
    String shi_id = "";//市
    String species_id = "";//住房类型
    String area_id = "";//面积
    String cate_id = "";//物业
    /**
     * Most recent picks from each picker. Only the listeners read them, right after they are
     * assigned.
     */
    HouseQuYuChildBean house_quyu_select = null;
    HouseQuYuOtherChild zuling_select = null;
    HouseQuYuOtherChild zuling_mianji_select = null;
    HouseQuYuOtherChild zuling_wuye_select = null;
    String keyName = "";//搜索关键字

    /**
     * Number of pages applied since the last reset; the next request always asks for page+1, so
     * the first request asks for 1.
     */
    int page=0;
    /**
     * refreshData increments this, and each getData call captures its current value. A reply whose
     * captured value differs is ignored. Example: request A goes out at 0, the user types,
     * refreshData sets 1 and sends B; when A's reply arrives, 0 != 1, so it is dropped.
     */
    private int requestGeneration = 0;
    /**
     * Index of the root region tapped last; the sub-list click uses it to choose which child list
     * to read, so a root tap must come before a sub tap.
     */
    private int selectedPosition;
    /**
     * Parallel lists: subItemList.get(i) holds the children of rootList.get(i). Both stay null
     * until getSelectCategory parses a reply.
     */
    List<HouseQuYuChildBean> rootList = null;
    List<List<HouseQuYuChildBean>> subItemList = null;
    private DoubleListPopViewUtil areaPopupWindow;

    /**
     * Options for the type, area and property pickers; they stay null until the category request
     * succeeds.
     */
    List<HouseQuYuOtherChild> zuling_style=null;
    List<HouseQuYuOtherChild> zuling_mianji=null;
    List<HouseQuYuOtherChild> zuling_wuye=null;

    private ListViewPopViewUtil distancePopview;
    private ListViewPopViewUtil distancePopview3;
    private ListViewPopViewUtil distancePopview4;

    /**
     * Packs the mode under the "type" key, which getNeedArguments reads back.
     */
    public static synchronized HouseTwoFragment newInstance(int type) {
        HouseTwoFragment fragment = new HouseTwoFragment();
        Bundle transbundle = new Bundle();
        transbundle.putInt("type",type);
        fragment.setArguments(transbundle);
        return  fragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        type = bundle.getInt("type",-1);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.house_main_two_layout;
    }

    @Override
    protected void processBusiness() {
       // Mode 1 reveals the back arrow; in any other mode it keeps its layout visibility.
       if(type==1){//显示返回按钮
           iv_back.setVisibility(View.VISIBLE);
       }
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * One handler for the back arrow and the four header labels; each label opens its own picker.
     */
    @OnClick({R.id.iv_back,R.id.tv_categroy1,R.id.tv_categroy2,R.id.tv_categroy3,R.id.tv_categroy4})
    public void onViewClick(View view){
        int resid = view.getId();
        switch (resid){
            case R.id.iv_back:
                // Finishes the hosting activity as a whole, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_categroy1:
                showAreaPopBtn();
                break;
            case R.id.tv_categroy2:
                showDistancePop();//类型
                break;
            case R.id.tv_categroy3:
                showDistancePop3();//面积
                break;
            case R.id.tv_categroy4:
                showDistancePop4();//物业
                break;
            default:
                break;
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyProjectHouseAdapter(getActivity(),mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first reply is applied; getData turns it back on in both
        // its success and failure paths.
        mAdapter.setEnableLoadMore(false);
        // The first load uses generation 0 without going through refreshData, so page+1 here is 1.
        getData(page+1,"2",keyName,sheng_id,shi_id,species_id,area_id,cate_id);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        // Horizontal drags are not treated as refresh pulls.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        edit_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // 去掉输入中的空格
                if (sequence.toString().contains(" ")) {
                    // Splitting on a space and joining the pieces removes every space; for example
                    // "a b c" becomes "abc".
                    String[] str = sequence.toString().split(" ");
                    String str1 = "";
                    for (int j = 0; j < str.length; j++) {
                        str1 += str[j];
                    }
                    System.out.println(str1);
                    // setText runs this watcher again with the stripped text; that pass finds no
                    // space, so it does not repeat.
                    edit_shuru.setText(str1);
                    // Puts the cursor back at the offset where the edit began.
                    edit_shuru.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change to the text clears the list and requests page 1 again. Text that
                // still holds a space is skipped; the space removal above delivers the stripped text.
                if (editable.toString().contains(" ")) {
                    return;
                }
                // Every non-space change, including clearing the box, reloads from page 1. A fast
                // typist fires one request per keystroke, and the generation check keeps only the
                // newest reply.
                String keyword = editable.toString().trim();
                if(TextUtils.isEmpty(keyword)){
                    keyName = "";
                    refreshData();
                }else{
                    keyName = keyword;
                    System.out.println("keyName--:"+keyName);
                    refreshData();
                }
            }
        });
//        接口请求 省级市级 及 各种子栏目
        getSelectCategory();
    }

    /**
     * Requests the next page with the current filters. page rises only when a state-1 reply for
     * the current generation is applied.
     */
    private void loadMore(){
        getData(page+1,"2",keyName,sheng_id,shi_id,species_id,area_id,cate_id);
    }
    /**
     * The order matters: empty the adapter and disable load-more so the empty list cannot trigger
     * loadMore, reset page, then bump the generation before getData captures it.
     */
    private void refreshData(){
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;//页数归0
        requestGeneration++;
        getData(page+1,"2",keyName,sheng_id,shi_id,species_id,area_id,cate_id);
    }


    /**
     * Builds a new two-level popup on every tap from the current root and child lists. The label
     * arrow points up while the popup is open and back down on dismiss.
     */
    private void showAreaPopBtn() {
        areaPopupWindow = new DoubleListPopViewUtil(getActivity(),linear_select,rootList,subItemList) {
            @Override
            public void onRootListviewOnClick(View view, int position) {
                HouseTwoFragment.this.selectedPosition = position;
                System.out.println("root id---:"+HouseTwoFragment.this.rootList.get(position).id);
                HouseQuYuChildBean bean = HouseTwoFragment.this.rootList.get(position);
                // A root entry with an empty id is the no-limit choice: it shows its str text,
                // clears both region ids, closes the popup and reloads. Other roots only record
                // selectedPosition here.
                if(TextUtils.isEmpty(bean.id)){
                    tv_categroy1.setText(bean.str);
                    areaPopupWindow.dismiss();//点击不限 隐藏
                    sheng_id="";
                    shi_id="";
                    refreshData();
                }
            }

            @Override
            public void onSubListviewOnClick(View view, int position) {
                // The child is found through selectedPosition, the index recorded by the last root
                // tap.
                house_quyu_select = HouseTwoFragment.this.subItemList.get(HouseTwoFragment.this.selectedPosition).get(position);
                // An entry named "全部" shows its str text on the label, and any other entry shows
                // its name. Either way its id becomes shi_id.
                if("全部".equals(house_quyu_select.name)){
                    String str = house_quyu_select.str;
                    tv_categroy1.setText(str);
                }else{
                    String title = house_quyu_select.name;
                    tv_categroy1.setText(title);
                }
                shi_id = house_quyu_select.id;
                System.out.println("shi_id---:"+shi_id);
                areaPopupWindow.dismiss();
                refreshData();
                // Resets the arrow right away after dismiss; the dismiss listener below does the
                // same.
                Drawable drawable  = HouseTwoFragment.this.getResources().getDrawable(R.mipmap.black_small_down);
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_categroy1.setCompoundDrawables(null, null, drawable, null);
            }
        };
        areaPopupWindow.show();
        Drawable drawable  = getResources().getDrawable(R.mipmap.black_small_up);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_categroy1.setCompoundDrawables(null, null, drawable, null);
        // Attached only when the helper exposes its PopupWindow, so the arrow also resets when the
        // popup closes by a tap outside it.
        PopupWindow popupWindow = areaPopupWindow.getAreaPopupWindow();
        if(popupWindow!=null){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable  = getResources().getDrawable(R.mipmap.black_small_down);
                    //这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_categroy1.setCompoundDrawables(null, null, drawable, null);
                }
            });
        }
    }
    /**
     * 显示类型 popupWindow
     */
    public void showDistancePop() {
        // Type picker: an entry with an empty id shows its str text and clears species_id, and any
        // other entry shows its title and uses its id. Any pick closes the popup and reloads from
        // page 1.
        distancePopview = new ListViewPopViewUtil(getActivity(),linear_select,zuling_style) {
            @Override
            public void onListviewOnclick(View view, int position) {
                zuling_select = zuling_style.get(position);
                System.out.println("类型id--:"+zuling_select.id);
                if(TextUtils.isEmpty(zuling_select.id)){
                    tv_categroy2.setText(zuling_select.str);
                    species_id = "";//对应类型 species_id 参数
                }else{
                    tv_categroy2.setText(zuling_select.title);
                    species_id = zuling_select.id;
                }
                System.out.println("species_id--:"+species_id);
                distancePopview.dismiss();
                refreshData();
            }
        };
        distancePopview.show();
        Drawable drawable  = getResources().getDrawable(R.mipmap.black_small_up);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_categroy2.setCompoundDrawables(null, null, drawable, null);
        PopupWindow popupWindow = distancePopview.getPopupWindow();
        if(popupWindow!=null){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable  = getResources().getDrawable(R.mipmap.black_small_down);
                    //这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_categroy2.setCompoundDrawables(null, null, drawable, null);
                }
            });
        }
    }

    /**
     * 显示面积 popupWindow
     */
    public void showDistancePop3() {
        // Area picker, following the same rules as the type picker but writing area_id and the
        // third label.
        distancePopview3 = new ListViewPopViewUtil(getActivity(),linear_select,zuling_mianji) {
            @Override
            public void onListviewOnclick(View view, int position) {
                zuling_mianji_select = zuling_mianji.get(position);
                System.out.println("类型id-面积-:"+zuling_mianji_select.id);
                if(TextUtils.isEmpty(zuling_mianji_select.id)){
                    tv_categroy3.setText(zuling_mianji_select.str);
                    area_id = "";//对应面积 area_id 参数
                }else{
                    tv_categroy3.setText(zuling_mianji_select.title);
                    area_id = zuling_mianji_select.id;
                }
                System.out.println("area_id--:"+area_id);
                distancePopview3.dismiss();
                refreshData();
            }
        };
        distancePopview3.show();
        Drawable drawable  = getResources().getDrawable(R.mipmap.black_small_up);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_categroy3.setCompoundDrawables(null, null, drawable, null);
        PopupWindow popupWindow = distancePopview3.getPopupWindow();
        if(popupWindow!=null){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable  = getResources().getDrawable(R.mipmap.black_small_down);
                    //这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_categroy3.setCompoundDrawables(null, null, drawable, null);
                }
            });
        }
    }

    /**
     * 显示物业 popupWindow
     */
    public void showDistancePop4() {
        // Property picker, following the same rules again, writing cate_id and the fourth label.
        distancePopview4 = new ListViewPopViewUtil(getActivity(),linear_select,zuling_wuye) {
            @Override
            public void onListviewOnclick(View view, int position) {
                zuling_wuye_select = zuling_wuye.get(position);
                System.out.println("类型id-物业-:"+zuling_wuye_select.id);
                if(TextUtils.isEmpty(zuling_wuye_select.id)){
                    tv_categroy4.setText(zuling_wuye_select.str);
                    cate_id = "";//对应物业 cate_id 参数
                }else{
                    tv_categroy4.setText(zuling_wuye_select.title);
                    cate_id = zuling_wuye_select.id;
                }
                System.out.println("cate_id--:"+cate_id);
                distancePopview4.dismiss();
                refreshData();
            }
        };
        distancePopview4.show();
        Drawable drawable  = getResources().getDrawable(R.mipmap.black_small_up);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_categroy4.setCompoundDrawables(null, null, drawable, null);
        PopupWindow popupWindow = distancePopview4.getPopupWindow();
        if(popupWindow!=null){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable  = getResources().getDrawable(R.mipmap.black_small_down);
                    //这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_categroy4.setCompoundDrawables(null, null, drawable, null);
                }
            });
        }
    }
    // 获取区域、类型、面积、物业等筛选条件
private void getSelectCategory() {
    // Fetches all picker options in a single request. The reply is parsed on the UI thread, and
    // nothing happens if the fragment no longer has an activity.
    new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
        @Override
        protected void handleDone(Object result) {
            final String json = (String) result;
            System.out.println("getSelectCategory-:"+json);
            Activity activity = HouseTwoFragment.this.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json_data = null;
                    try {
                        json_data = new JSONObject(json);
                        JSONObject data = null;
                        // The value is unused, but getString throws JSONException when "message"
                        // is missing, which ends parsing and leaves every option list as it was.
                        json_data.getString("message");
                        data = json_data.getJSONObject("data");
                        // Each option group is a JSON string field under data that fastjson parses
                        // into beans. data.getString throws if a key is absent.
                        List<HouseQuYuChildBean> chlidList =JSON.parseArray(data.getString("areaList"),HouseQuYuChildBean.class);// 解析区域
                        List<HouseQuYuOtherChild> zulin_category =JSON.parseArray(data.getString("zufangType"),HouseQuYuOtherChild.class);// 解析类型
                        List<HouseQuYuOtherChild> zulin_mianji =JSON.parseArray(data.getString("houseArea"),HouseQuYuOtherChild.class);// 解析面积
                        List<HouseQuYuOtherChild> zulin_wuye =JSON.parseArray(data.getString("houseProperty"),HouseQuYuOtherChild.class);// 解析物业

                        // All five lists are replaced only after the four parses succeed. Popups
                        // built before this point keep references to the old lists.
                        rootList = new ArrayList<HouseQuYuChildBean>();
                        subItemList = new ArrayList<List<HouseQuYuChildBean>>();
                        zuling_style = new ArrayList<HouseQuYuOtherChild>();
                        zuling_mianji = new ArrayList<HouseQuYuOtherChild>();
                        zuling_wuye = new ArrayList<HouseQuYuOtherChild>();
//                        添加筛选条件
                        for (HouseQuYuChildBean parent : chlidList) {
                            List<HouseQuYuChildBean> items = parent.getChild();
                            rootList.add(parent);
                            subItemList.add(items);
                        }

                        if(zulin_category!=null&&zulin_category.size()>0){//类型
                            zuling_style.addAll(zulin_category);
                        }
                        if(zulin_mianji!=null&&zulin_mianji.size()>0){//面积
                            zuling_mianji.addAll(zulin_mianji);
                        }
                        if(zulin_wuye!=null&&zulin_wuye.size()>0){//物业
                            zuling_wuye.addAll(zulin_wuye);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        @Override
        protected void handleFailed(Throwable e) {
            // A failure only logs, so the picker lists keep their earlier values, which are null
            // before any success.
            System.out.println("Throwable Throwable");
        }
    }.executeTaskOnMonitor(new Callable<Object>() {
        @Override
        public Object call() throws Exception {
            // The options request carries no extra parameters beyond those MyUtils.buildParams
            // adds.
            RequestParams params = MyUtils.buildParams(HttpUrl.category_select);
            try {
                return MyUtils.getHttpResult(params,getActivity());
            } catch (Throwable e) {
                throw new Exception(e);
            }
        }
    });
}

    /**
     * count is the page number to request; the remaining arguments become body parameters of the
     * same name. The current generation is captured before sending.
     */
    private void getData(int count,String type,String name,String sheng_id,String shi_id,String species_id,String area_id,String cate_id) {
        System.out.println("count--:"+count);
        System.out.println("type--:"+type);
        System.out.println("name--:"+name);
        System.out.println("sheng_id--:"+sheng_id);
        System.out.println("shi_id--:"+shi_id);
        System.out.println("species_id--:"+species_id);
        System.out.println("area_id--:"+area_id);
        System.out.println("cate_id--:"+cate_id);
        final int generation = requestGeneration;
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                final String json = (String) result;
                System.out.println("getData-getData-:"+json);
                Activity activity = HouseTwoFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json_data = null;
                        try {
                            // The staleness check comes before any UI change, so an old reply
                            // neither stops a newer refresh spinner nor appends to the new list.
                            if (generation != requestGeneration) {
                                return;
                            }
                            // Any current reply ends the pull-to-refresh and re-enables load-more,
                            // even one whose state is not 1.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            json_data = new JSONObject(json);
                            JSONObject data = null;
                            // state 1 means success; a missing state reads as -1, and the else
                            // branch then ends load-more.
                            int code = json_data.optInt("state", -1);
                            if (code == 1) {
                                data = json_data.getJSONObject("data");
                                List<MyProjectHouse> listAll = JSON.parseArray(data.getJSONArray("list").toString(),MyProjectHouse.class);
                                // page rises once for each applied success, even when the list is
                                // empty.
                                page++;
                                int size = (null == listAll ? 0 : listAll.size());
                                if (size > 0) {
                                    mAdapter.addData(listAll);
                                }
                                // Example: 10 items call loadMoreComplete so the next scroll asks
                                // for page+1, while 7 items call loadMoreEnd.
                                if (size < PAGE_SIZE) {
//                                没有更多的数据
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = HouseTwoFragment.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != requestGeneration) {
                                return;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.project_list);
                // The token comes from the stored current user, and the page number is sent as
                // text.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                params.addBodyParameter("page", String.valueOf(count));
                params.addBodyParameter("type", type);
                params.addBodyParameter("name", name);
                params.addBodyParameter("sheng_id", sheng_id);
                params.addBodyParameter("shi_id", shi_id);
                params.addBodyParameter("species_id", species_id);
                params.addBodyParameter("area_id", area_id);
                params.addBodyParameter("cate_id", cate_id);

                try {
                    return MyUtils.getHttpResult(params,getActivity());
                } catch (Throwable e) {
                    new Exception(e).printStackTrace();
                    // Wraps any Throwable, keeping it as the cause, so the Callable can report it
                    // through its declared Exception.
                    throw new Exception(e);
                }
            }
        });
    }
}
