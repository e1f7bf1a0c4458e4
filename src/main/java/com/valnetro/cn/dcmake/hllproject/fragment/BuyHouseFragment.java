/*
 * Shows a paged list of house entries from the project_list endpoint, narrowed by four dropdown
 * filters and a search box, with pull-to-refresh and load-more. onLazyInitView wires the adapter,
 * the refresh handler and the text watcher, requests the first page, and loads the filter choices
 * through getSelectCategory; onSupportVisible re-reads the user profile to update isRbac. Filter
 * picks, non-empty search keys and pulls go through refreshData, which clears the list, resets
 * page to 0 and asks for page 1, while load-more asks for page+1. The filter ids, keyName and page
 * are shared fields read each time a request is built, and an isRbac of 3 turns filter picks,
 * search and further paging into a toast.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectBuyHouseAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuChildBean;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuOtherChild;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.poputils.DoubleListPopViewUtil;
import com.valnetro.cn.dcmake.hllproject.poputils.ListViewPopViewUtil;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.FuJianPeiXunActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecorationNewSystem;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class BuyHouseFragment extends BaseMainFragment {

    /**
     * Starts at 0 and is replaced in getNeedArguments, becoming -1 when the bundle has no "type"
     * key; only the value 1 changes behaviour, by showing iv_back in processBusiness.
     */
    int type=0;

    /**
     * Index of the last tapped root row in the area popup; onSubListviewOnClick uses it to choose
     * the child list from subItemList, so a child tap depends on a root tap having set it first.
     */
    private int selectedPosition;
    MyProjectBuyHouseAdapter mAdapter;
    ArrayList<MyProjectHouse> mList=new ArrayList<>();
    private DoubleListPopViewUtil areaPopupWindow;

    /**
     * Filter ids read by every list request, where an empty string means that field is unfiltered;
     * species_id holds the chosen price option and is passed as the price_id parameter, and
     * sheng_id is only ever cleared in this class.
     */
    String sheng_id="";
    String shi_id="";
    String species_id="";
    String area_id="";
    String cate_id="";

    RecyclerView mRecyclerView;
    PtrFrameLayout mPtrFrameLayout;

    TextView tv_categroy1;//区域

    TextView tv_categroy2;//价格
    TextView tv_categroy3;//面积
    TextView tv_categroy4;//物业
    /**
     * Last picked item of each popup, read only while its tap is handled to get the id and the
     * header label.
     */
    HouseQuYuChildBean house_quyu_select=null;
    HouseQuYuOtherChild zuling_select=null;
    HouseQuYuOtherChild zuling_mianji_select=null;
    HouseQuYuOtherChild zuling_wuye_select=null;
    /**
     * Filter choices, all null until the getSelectCategory reply is parsed; rootList and
     * subItemList are filled in step, so subItemList.get(i) holds the children of rootList.get(i).
     */
    List<HouseQuYuChildBean> rootList=null;
    List<List<HouseQuYuChildBean>> subItemList=null;
    List<HouseQuYuOtherChild> zuling_style=null;
    List<HouseQuYuOtherChild> zuling_mianji=null;
    List<HouseQuYuOtherChild> zuling_wuye=null;

    /**
     * Each show method replaces its helper with a new instance built from the current choice list,
     * so a reopened popup reflects the latest lists.
     */
    private ListViewPopViewUtil distancePopview;
    private ListViewPopViewUtil distancePopview3;
    private ListViewPopViewUtil distancePopview4;
    LinearLayout linear_select;
    EditText edit_shuru;
    ImageView iv_back;

    /**
     * Search key sent as the name parameter; only the text watcher sets it, and it ignores
     * one-character input.
     */
    String keyName="";
    /**
     * Page length used to detect the end of the data: a reply with fewer rows than this ends
     * load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Number of pages loaded so far; requests always ask for page+1, so 0 means the next request
     * fetches page 1, and it rises only inside the success handler of getData.
     */
    int page=0;

    /**
     * Incremented by every getData call; only the reply to the latest request is applied.
     */
    private int requestGeneration=0;

    /**
     * Permission value copied from the profile reply in getUserData; it stays -1 until that
     * arrives, and the value 3 makes the filter, search and load-more handlers show the
     * tishi_three message instead of querying.
     */
    int isRbac=-1;

    /**
     * Puts type under the "type" key, the same key getNeedArguments reads back.
     */
    public static synchronized BuyHouseFragment newInstance(int type) {
        BuyHouseFragment fragment = new BuyHouseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle savedInstanceState) {
        // A missing key yields -1, which leaves the back arrow hidden.
        type=savedInstanceState.getInt("type",-1);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.house_main_two_layout_buyhouse;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns false, so this fragment does not consume the back press.
        return false;
    }

    @Override
    protected void processBusiness() {
        // Only type 1 shows the back arrow; tapping it finishes the host activity through
        // onViewClick.
        if(type==1){
            iv_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        System.out.println("onSupportVisible  onSupportVisible");
        // Refetched each time the fragment becomes visible, so isRbac follows the latest profile
        // before the user filters or pages.
        getUserData();
    }

    /**
     * Dispatches taps on the back arrow, the tv_peixun entry and the four filter headers; any
     * other id falls through without effect.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_peixun:
                System.out.println("tv_peixun maifang--:");
                // An empty token sends the user to the login screen; a logged-in user whose
                // renzheng flag is false gets a toast and ShiMingRenZhengActivity; only a user
                // past both checks opens FuJianPeiXunActivity with type "1".
                if (TextUtils.isEmpty(MyUtils.getCurrentUser(getActivity()).getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    if(!MyUtils.getCurrentUser(getActivity()).renzheng){
                        ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_two));
                        startActivity(new Intent(getActivity(), ShiMingRenZhengActivity.class));
                    }else {
                        Intent intent=new Intent(getActivity(), FuJianPeiXunActivity.class);
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_categroy1:
                showAreaPopBtn();
                break;

            case R.id.tv_categroy2:
                showDistancePop();
                break;
            case R.id.tv_categroy3:
                showDistancePop3();
                break;
            case R.id.tv_categroy4:
                showDistancePop4();
                break;
        }
    }



    /**
     * Builds a two-column popup anchored on linear_select from rootList and subItemList, turns the
     * tv_categroy1 arrow up while it shows and back down when it is dismissed.
     */
    private void showAreaPopBtn() {
        areaPopupWindow = new DoubleListPopViewUtil(getActivity(),linear_select,rootList,subItemList) {
            @Override
            public void onRootListviewOnClick(View view, int position) {
                // Stored before any check, so a following child tap reads the matching child list.
                selectedPosition = position;
                // With isRbac 3 a root tap does nothing more; otherwise only a root whose id is
                // empty acts here, showing its str text, clearing both area ids and reloading,
                // while other roots only leave selectedPosition behind.
                if(isRbac==3){
                }else {
                    System.out.println("root id---:" + rootList.get(position).id);
                    HouseQuYuChildBean houseQuYuChildBean = rootList.get(selectedPosition);
                    if (TextUtils.isEmpty(houseQuYuChildBean.id)) {
                        tv_categroy1.setText(houseQuYuChildBean.str);
                        areaPopupWindow.dismiss();
                        sheng_id = "";
                        shi_id = "";
                        refreshData();
                    }
                }
            }

            @Override
            public void onSubListviewOnClick(View view, int position) {
                // Resolved before the isRbac check, so house_quyu_select changes even when the
                // pick is refused.
                house_quyu_select = subItemList.get(selectedPosition).get(position);
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    areaPopupWindow.dismiss();
                }else {
                    // An entry whose name is 全部 puts its str text in the header; any other entry
                    // puts its name.
                    if ("全部".equals(house_quyu_select.name)) {
                        tv_categroy1.setText(house_quyu_select.str);
                    }else{
                        tv_categroy1.setText(house_quyu_select.name);
                    }
                    // A child pick sets shi_id only; sheng_id keeps its current value.
                    shi_id=house_quyu_select.id;
                    System.out.println("shi_id---:"+shi_id);
                    areaPopupWindow.dismiss();
                    refreshData();
                    // The arrow is reset here too, so it points down after a pick even when the
                    // dismiss listener was never attached.
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_down);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_categroy1.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向下
                }
            }
        };
        areaPopupWindow.show();
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_up);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_categroy1.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向上
        // The dismiss listener is attached only if the helper exposes a PopupWindow; without one,
        // the arrow goes back down only after a child pick.
        PopupWindow areaPopupWindow2=areaPopupWindow.getAreaPopupWindow();
        if(areaPopupWindow2!=null){
            areaPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_down);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_categroy1.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向下
                }
            });
        }
    }

    /**
     * Price popup: an option with an empty id clears species_id and shows its str text, any other
     * option stores its id and shows its title, then the list reloads; with isRbac 3 the popup
     * just closes after the toast.
     */
    public void showDistancePop() {
        distancePopview = new ListViewPopViewUtil(getActivity(),linear_select,zuling_style) {
            @Override
            public void onListviewOnclick(View view, int position) {
                zuling_select = zuling_style.get(position);
                System.out.println("类型id--:"+zuling_select.id);
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    distancePopview.dismiss();
                }else {
                    if(TextUtils.isEmpty(zuling_select.id)){
                        tv_categroy2.setText(zuling_select.str);
                        species_id="";
                    }else {
                        tv_categroy2.setText(zuling_select.title);
                        species_id=zuling_select.id;
                    }
                    System.out.println("species_id--:"+species_id);
                    distancePopview.dismiss();
                    refreshData();
                }
            }
        };
        distancePopview.show();
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_up);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_categroy2.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向上
        // Every dismissal, whether after a pick or not, restores the down arrow through this
        // listener.
        PopupWindow popupWindow=distancePopview.getPopupWindow();
        if(popupWindow!=null){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_down);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_categroy2.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向下
                }
            });
        }
    }
    /**
     * Same flow as showDistancePop for the size choices in zuling_mianji, writing area_id and
     * tv_categroy3.
     */
    public void showDistancePop3() {
        distancePopview3 = new ListViewPopViewUtil(getActivity(),linear_select,zuling_mianji) {
            @Override
            public void onListviewOnclick(View view, int position) {
                zuling_mianji_select = zuling_mianji.get(position);
                System.out.println("类型id-面积-:"+zuling_mianji_select.id);
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    distancePopview3.dismiss();
                }else {
                    if(TextUtils.isEmpty(zuling_mianji_select.id)){
                        tv_categroy3.setText(zuling_mianji_select.str);
                        area_id="";
                    }else {
                        tv_categroy3.setText(zuling_mianji_select.title);
                        area_id=zuling_mianji_select.id;
                    }
                    System.out.println("area_id--:"+area_id);
                    distancePopview3.dismiss();
                    refreshData();
                }
            }
        };
        distancePopview3.show();
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_up);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_categroy3.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向上
        PopupWindow popupWindow=distancePopview3.getPopupWindow();
        if(popupWindow!=null){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_down);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_categroy3.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向下
                }
            });
        }
    }
    /**
     * Same flow as showDistancePop for the choices in zuling_wuye, writing cate_id and
     * tv_categroy4.
     */
    public void showDistancePop4() {
        distancePopview4 = new ListViewPopViewUtil(getActivity(),linear_select,zuling_wuye) {
            @Override
            public void onListviewOnclick(View view, int position) {
                zuling_wuye_select = zuling_wuye.get(position);
                System.out.println("类型id-物业-:"+zuling_wuye_select.id);
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    distancePopview4.dismiss();
                }else {
                    if(TextUtils.isEmpty(zuling_wuye_select.id)){
                        tv_categroy4.setText(zuling_wuye_select.str);
                        cate_id="";
                    }else {
                        tv_categroy4.setText(zuling_wuye_select.title);
                        cate_id=zuling_wuye_select.id;
                    }
                    System.out.println("cate_id--:"+cate_id);
                    distancePopview4.dismiss();
                    refreshData();
                }
            }
        };
        distancePopview4.show();
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_up);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_categroy4.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向上
        PopupWindow popupWindow=distancePopview4.getPopupWindow();
        if(popupWindow!=null){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.black_small_down);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_categroy4.setCompoundDrawables(null, null, rightDrawable, null); // 设置箭头向下
                }
            });
        }
    }

    /**
     * Runs once the views exist: sets up the list, requests the first page, installs
     * pull-to-refresh and the search watcher, and finally fetches the filter choices, so the
     * popups have no data until that reply is parsed.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecorationNewSystem(getActivity()));

        mAdapter = new MyProjectBuyHouseAdapter(getActivity(),mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.list_empty_showview,(ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first reply's handler turns it on, so the empty list
        // cannot call loadMore before page 1 arrives.
        mAdapter.setEnableLoadMore(false);
        // page is 0 here, so this asks for page 1 with the initial empty key and filters.
        getData(page+1,"1",keyName,sheng_id,shi_id,species_id,area_id,cate_id);

        // 下拉刷新
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Keeps horizontal drags from starting a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        edit_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // 去掉输入中的空格
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Splits on spaces and joins the pieces, so "a b c" becomes "abc" and runs of
                // spaces vanish as empty pieces; setText re-enters the watcher with the space-free
                // text. Example: typing a space after "ab" gives "ab " with start 2, which is set
                // back to "ab" with the caret at 2.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    System.out.println(str1);
                    edit_shuru.setText(str1);
                    edit_shuru.setSelection(start);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Text that still holds a space is skipped; the setText in onTextChanged delivers
                // the stripped text. Trimmed, so a key of only spaces counts as empty.
                if (editable.toString().contains(" ")) {
                    return;
                }
                String key = editable.toString().trim();
                // With isRbac 3 the keyboard is closed and no query is sent.
                if (isRbac == 3) {
                    ToastUtils.showLong(getActivity(), getResources().getString(R.string.tishi_three));
                    MyUtils.closeInputMethod(getActivity());
                } else {
                    // A single character is ignored, so searching starts at two characters;
                    // deleting down to one leaves the previous results and keyName in place.
                    if (key.length() == 1) {
                        return;
                    }
                    // Clearing the box empties keyName and reloads the unsearched list with the
                    // same steps as refreshData, written out inline.
                    if (TextUtils.isEmpty(key)) {
                        keyName = "";
                        mAdapter.setNewData(null);
                        mAdapter.setEnableLoadMore(false);
                        page = 0;
                        getData(page + 1, "1", keyName, sheng_id, shi_id, species_id, area_id, cate_id);
                    } else {
                        keyName = key;
                        System.out.println("keyName--:" + keyName);
                        refreshData();
                    }
                }
            }
        });

        getSelectCategory();
    }

    /**
     * page+1>1 holds once at least one page has loaded; only then can isRbac 3 stop further
     * paging.
     */
    private void loadMore() {
        if(page+1>1){
            if(isRbac==3){
                ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                // The end-of-list mark is applied after a 300 ms pause on a background thread,
                // posted back to the UI thread, and dropped if the fragment has lost its activity
                // by then.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(300);
                        Activity activity=getActivity();
                        if(activity==null){
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.loadMoreEnd(false);
                            }
                        });
                    }
                }).start();
            }else {
                getData(page+1,"1",keyName,sheng_id,shi_id,species_id,area_id,cate_id);
            }
        }else {
            // Before any page has loaded this always requests page 1, whatever isRbac holds.
            getData(page+1,"1",keyName,sheng_id,shi_id,species_id,area_id,cate_id);
        }
    }

    /**
     * Clears the shown rows and turns load-more off before asking for page 1; the new request
     * takes a newer generation, so any reply still in flight from an earlier request is ignored.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        getData(page+1,"1",keyName,sheng_id,shi_id,species_id,area_id,cate_id);
    }

    /*
    筛选条件：区域、价格、面积、物业性质
     */
    private void getSelectCategory() {
        // Fetches category_select in the background; the reply is parsed on the UI thread into the
        // five choice lists the popups read.
        new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object resultData) {
                final String result = (String) resultData;
                System.out.println("getSelectCategory-:" + result);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONObject jobj = object.getJSONObject("data");

                            // data carries four arrays: areaList feeds the two-level area popup,
                            // and housePrice, houseArea and houseProperty feed the three
                            // single-list popups.
                            String sheng=jobj.getString("areaList");
                            List<HouseQuYuChildBean> sheng_List = JSON.parseArray(sheng,HouseQuYuChildBean.class);

                            String sheng1 = jobj.getString("housePrice");
                            List<HouseQuYuOtherChild> sheng1_List = JSON.parseArray(sheng1, HouseQuYuOtherChild.class);

                            String sheng2 = jobj.getString("houseArea");
                            List<HouseQuYuOtherChild> sheng2_List = JSON.parseArray(sheng2, HouseQuYuOtherChild.class);

                            String sheng3 = jobj.getString("houseProperty");
                            List<HouseQuYuOtherChild> sheng3_List = JSON.parseArray(sheng3, HouseQuYuOtherChild.class);

                            // The lists are replaced rather than appended to, so a repeated call
                            // yields fresh choices without duplicates.
                            rootList = new ArrayList<>();
                            subItemList = new ArrayList<>();
                            zuling_style = new ArrayList<>();
                            zuling_mianji=new ArrayList<>();
                            zuling_wuye=new ArrayList<>();
                            List<HouseQuYuChildBean> itemList;
                            // Each area item adds itself to rootList and its getChild list to
                            // subItemList, keeping the two at the same index.
                            for (HouseQuYuChildBean item : sheng_List) {
                                itemList = item.getChild();
                                rootList.add(item);
                                subItemList.add(itemList);
                            }
                            // A missing or empty array leaves the matching list empty instead of
                            // null.
                            if (sheng1_List != null && sheng1_List.size() > 0) {
                                zuling_style.addAll(sheng1_List);
                            }
                            if (sheng2_List != null && sheng2_List.size() > 0) {
                                zuling_mianji.addAll(sheng2_List);
                            }
                            if (sheng3_List != null && sheng3_List.size() > 0) {
                                zuling_wuye.addAll(sheng3_List);
                            }

                        } catch (JSONException e) {
                            // Every JSONException comes from reads that happen before the lists
                            // are reassigned, so on failure the previous choices, or null at
                            // first, stay in place.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable error) {
                // A failed fetch leaves the choice lists untouched.
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                // Runs on the worker thread; any HTTP error is rethrown as an Exception for the
                // task to report as a failure.
                RequestParams params = MyUtils.buildParams(HttpUrl.category_select);
                String result = null;
                try {
                    result = MyUtils.getHttpResult(params, getActivity());
                } catch (Throwable error) {
                    throw new Exception(error);
                }
                return result;
            }
        });
    }

    /**
     * Sends one list request for page number count with the search key and filter ids; callers
     * pass species_id as price_id. The two UI-thread handlers apply the reply to the adapter and
     * page.
     */
    private void getData(int count, String project_type,String name,String sheng_id,String shi_id,String price_id,String area_id,String cate_id) {
        System.out.println("count--:"+count);
        System.out.println("type--:"+project_type);
        System.out.println("name--:"+name);
        System.out.println("sheng_id--:"+sheng_id);
        System.out.println("shi_id--:"+shi_id);
        System.out.println("price_id--:"+price_id);
        System.out.println("area_id--:"+area_id);
        System.out.println("cate_id--:"+cate_id);
        // Example: a load-more takes generation 4, then a filter change calls refreshData and
        // takes 5; when reply 4 arrives it no longer matches, so no stale rows are added and page
        // stays 0.
        final int generation=++requestGeneration;
        new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {
            @Override
            protected void handleDone(Object resultData) {
                final String result=(String)resultData;
                System.out.println("getData-getData-:"+result);
                Activity activity=getActivity();
                // No activity means the fragment is detached, so the reply is dropped.
                if(activity==null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(generation!=requestGeneration){
                            return;
                        }
                        try {
                            // Ends the pull spinner and re-enables load-more before parsing, so
                            // both happen even when parsing throws.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject=new JSONObject(result);
                            // A missing or non-1 state is treated as the end of the data, not as a
                            // failure.
                            if(jsonObject.optInt("state",-1)==1){
                                JSONObject data=jsonObject.getJSONObject("data");
                                JSONArray jsonArray1=data.getJSONArray("list");
                                String list=jsonArray1.toString();
                                List<MyProjectHouse> responseList = JSON.parseArray(list, MyProjectHouse.class);
                                // page advances only after a successful state and list, so a failed
                                // page is asked for again on the next load-more.
                                page++;
                                // A null list counts as zero rows. Example: 10 rows keep load-more
                                // open; 7 rows, or none, mark the end of the list.
                                int size=responseList==null?0:responseList.size();
                                if(size>0){
                                    mAdapter.addData(responseList);
                                }
                                // check if have more
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }else{
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parsing error marks the load as failed rather than ended.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable error) {
                error.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity=getActivity();
                if(activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failures pass the same generation check, so a stale failure cannot
                            // end the spinner or flag the state of a newer request.
                            if(generation!=requestGeneration){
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
                // The token is read when the request is built, so each call uses the current
                // user's token.
                RequestParams params = MyUtils.buildParams(HttpUrl.project_list);
                params.addBodyParameter("token",MyUtils.getCurrentUser(getActivity()).getToken());
                params.addBodyParameter("page", String.valueOf(count));
                params.addBodyParameter("type",project_type);
                params.addBodyParameter("name",name);
                params.addBodyParameter("sheng_id",sheng_id);
                params.addBodyParameter("shi_id",shi_id);
                params.addBodyParameter("price_id",price_id);
                params.addBodyParameter("area_id",area_id);
                params.addBodyParameter("cate_id",cate_id);

                String result=null;
                try {
                    result= MyUtils.getHttpResult(params, getActivity());
                } catch (Throwable error) {
                    new Exception(error).printStackTrace();
                    throw new Exception(error);
                }
                return result;
            }
        });
    }

    /**
     * Fetches the person_information profile with the current token and copies only its isRbac
     * value; a failed, malformed, non-1 or null-data reply keeps the previous isRbac.
     */
    private void getUserData() {
        new DCTaskMonitorCallBack(getActivity(),false,"请稍后...") {
            @Override
            protected void handleDone(Object resultData) {
                final String result=(String)resultData;
                System.out.println("getUserData-peixun--:"+result);
                Activity activity=getActivity();
                if(activity==null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            if(jsonObject.optInt("state",-1)==1){
                                //用户信息
                                LoginUserVO loginUserVO = JSON.parseObject(jsonObject.getString("data"), LoginUserVO.class);
                                if(loginUserVO==null){
                                    return;
                                }
                                System.out.println("data isRbac--:"+loginUserVO.isRbac);
                                isRbac=loginUserVO.isRbac;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            System.out.println("JSONException JSONException");
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable error) {
                System.out.println("Throwable Throwable");
                Activity activity=getActivity();
                if(activity==null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.person_information);
                params.addBodyParameter("token",MyUtils.getCurrentUser(getActivity()).getToken());
                String result=null;
                try {
                    result= MyUtils.getHttpResult(params, getActivity());
                } catch (Throwable error) {
                    throw new Exception(error);
                }
                return result;
            }
        });
    }

}
