/*
 * Shows a paged, pull-to-refresh list of projects, always requested with type "5", which can be
 * narrowed by a typed keyword and by a category picked from a popup. Lazy init wires the
 * RecyclerView adapter, pull-to-refresh and the search box, loads page 1 and fetches the category
 * options. Each time the fragment becomes visible it re-fetches the user profile to update isRbac.
 * Keyword, category and pull-down all go through refreshData, which clears the list, rewinds page
 * and bumps requestGeneration before calling getData. getData applies results on the UI thread and
 * drops stale ones. When isRbac is 3, searching, category choice and loading beyond page 1 are
 * refused with a toast.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectDaiKuanAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuOtherChild;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectDaiKuan;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.poputils.ListViewPopViewUtil;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.FuJianPeiXunActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecoration;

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

public class DaiKuanListFragment  extends BaseMainFragment{

    EditText edit_shuru;

    LinearLayout linear_select;

    /**
     * Page length used to detect the end: a response with fewer rows than this, for example 7,
     * ends paging, while exactly 10 leaves load-more open for another page.
     */
    private static final int PAGE_SIZE =10;

    TextView tv_categroy2;

    RecyclerView mRecyclerView;

    PtrFrameLayout mPtrFrameLayout;

    MyProjectDaiKuanAdapter mAdapter;

    /**
     * Initial data list handed to the adapter in onLazyInitView.
     */
    ArrayList<MyProjectDaiKuan> mList = new ArrayList<>();

    /**
     * Current search keyword, sent as the name parameter; it is empty at start and again whenever
     * the search box is cleared.
     */
    String keyName = "";

    /**
     * Selected category id, sent as cate_id; it is set to empty when the picked option has no id.
     */
    String cate_id = "";

    /**
     * Last option picked in the category popup.
     */
    HouseQuYuOtherChild zuling_select = null;

    /**
     * Number of pages loaded so far, so the next request is always for page + 1. After a refresh
     * it is 0 and page 1 is asked for; a successful response makes it 1, and the next load-more
     * asks for page 2.
     */
    int page = 0;

    /**
     * Bumped by refreshData; list responses to requests started before the bump are dropped.
     */
    int requestGeneration = 0;

    /**
     * Category options parsed by getSelectCategory; null until that response arrives, and replaced
     * by a new list each time it parses.
     */
    List<HouseQuYuOtherChild> zuling_style = null;

    public static synchronized DaiKuanListFragment newInstance() {
        return new DaiKuanListFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.daikuan_list_ui;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {
        
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-fetched on every visibility so isRbac follows the current account before the user
        // searches or pages.
        getUserData();
    }

    /**
     * Permission level copied from the profile response; -1 until it loads. The value 3 blocks
     * search, category change and paging past page 1.
     */
    int isRbac = -1;

    /**
     * Click handler wired by the view binding for the back icon, the category label and the
     * training entry.
     */
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_categroy2:
                showDistancePop();
                break;
            case R.id.tv_peixun:
                System.out.println("dai kuan-peixun-:");
                // An empty token opens login first. A logged-in user without renzheng gets a toast
                // and is sent to ShiMingRenZhengActivity. Only when both checks pass does
                // FuJianPeiXunActivity open with type "5".
                if(TextUtils.isEmpty(MyUtils.getCurrentUser(getActivity()).getToken())){
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }else{
                    if(!MyUtils.getCurrentUser(getActivity()).renzheng) {
                        ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_two));
                        startActivity(new Intent(getActivity(),ShiMingRenZhengActivity.class));
                    }else{
                        Intent intent = new Intent(getActivity(),  FuJianPeiXunActivity.class);
                        intent.putExtra("type","5");
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press unconsumed by this fragment.
        return false;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecoration());

        mAdapter = new MyProjectDaiKuanAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                DaiKuanListFragment.this.loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first page response arrives, where getData re-enables it,
        // so the adapter cannot ask for page 2 before page 1 is back.
        mAdapter.setEnableLoadMore(false);
        // page is 0 here, so page 1 is requested with the empty keyword and category.
        getData(page + 1,"5",keyName,cate_id);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the RecyclerView is already scrolled to its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags are not taken as pull-to-refresh gestures.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        edit_shuru.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any space is stripped: the text is split on spaces, rejoined and written back,
                // which fires this watcher again with space-free text. For example, "ab c" becomes
                // "abc".
                int selStart = start;
                // 监听实时输入的内容
                String str = s.toString();
                // 判断内容中是否存在空格
                if (str.contains(" ")) {
                    // 将自动检测出来的空格（多个空格）切割成数组
                    String[] strings = str.split(" ");

                    String string = "";

                    // 然后衔接切割后的字符串
                    for (int i = 0; i < strings.length; i++) {
                        string += strings[i];
                    }

                    System.out.println(string);
                    edit_shuru.setText(string);
                    // setText resets the selection, so the cursor is put back at the offset where
                    // this edit began.
                    edit_shuru.setSelection(selStart);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that still contains a space is skipped, since the setText in onTextChanged
                // delivers the stripped text. A trimmed length of
                // 1 does not search; an empty box clears keyName and reloads the unfiltered list.
                // Any other text reloads page 1 with it as the keyword.
                if (editable.toString().contains(" ")) {
                    return;
                }
                String str1 =editable.toString().trim();
                // With isRbac 3 the typed text stays in the box but no request is made; the
                // keyboard is closed instead.
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    MyUtils.closeInputMethod(getActivity());
                }else{
                    if(str1.length()==1){
                        // 单个字符不触发搜索
                    }else{
                        if(TextUtils.isEmpty(str1)){
                            keyName = "";
                            refreshData();
                        }else{
                            keyName = str1;
                            System.out.println("keyName--:"+keyName);
                            refreshData();
                        }
                    }
                }
            }
        });

        // Category options are fetched once per lazy init; until they arrive, zuling_style is
        // null.
        getSelectCategory();

    }

    /**
     * Posts the token to the profile endpoint on a background task. For state 1 it copies the
     * user's isRbac on the UI thread; other states, a null user or a parse error leave isRbac
     * unchanged.
     */
    private void getUserData(){
        new DCTaskMonitorCallBack(getActivity(),false,"请稍后...") {
            @Override
            protected void handleDone(Object result) {
                String mResult = (String) result;
                System.out.println("getUserData-peixun--:"+mResult);
                Activity activity = getActivity();
                // A detached fragment has no activity, so the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject resultObj = null;
                        try {
                            resultObj = new JSONObject(mResult);
                            int state = resultObj.optInt("state", -1);
                            if (state == 1) {
                                // fastjson maps the data object onto LoginUserVO.
                                LoginUserVO userVO = JSON.parseObject(resultObj.getString("data"), LoginUserVO.class);
                                if (userVO == null) {
                                    return;
                                }
                                System.out.println("data isRbac--:"+userVO.isRbac);
                                isRbac = userVO.isRbac;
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
                Activity activity = getActivity();
                if (activity == null) {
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
                RequestParams requestParams = MyUtils.buildParams(HttpUrl.person_information);
                requestParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(requestParams,getActivity());
                } catch (Throwable e) {
                    // Any Throwable is wrapped so it fits Callable's Exception signature.
                    throw new Exception(e);
                }
            }
        });
    }


    private ListViewPopViewUtil distancePopview;
    /**
     * Builds a new popup over linear_select from zuling_style on every tap and turns the label's
     * arrow up while it is open. A pick with an empty id shows its str and clears cate_id.
     * Otherwise the label shows its title and its id becomes cate_id. The list then reloads from
     * page 1.
     */
    public void showDistancePop(){
        distancePopview = new ListViewPopViewUtil(getActivity(),linear_select,zuling_style ) {
            @Override
            public void onListviewOnclick(View view, int pposition) {
                // pposition indexes zuling_style, the same list the popup was built from.
                zuling_select = zuling_style.get(pposition);
                System.out.println("类型id--:"+zuling_select.id);
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    distancePopview.dismiss();
                }else{
                    if(TextUtils.isEmpty(zuling_select.id)){
                        tv_categroy2.setText(zuling_select.str);
                        cate_id = "";
                    }else{
                        tv_categroy2.setText(zuling_select.title);
                        cate_id = zuling_select.id;
                    }
                    System.out.println("cate_id--:"+cate_id);
                    distancePopview.dismiss();
                    refreshData();
                }
            }
        };
        distancePopview.show();
        Drawable drawable= getResources().getDrawable(R.mipmap.black_small_up);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // explicitly.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_categroy2.setCompoundDrawables(null, null, drawable, null);
        final PopupWindow popupwindow = distancePopview.getPopupWindow();
        // When no popup window is returned, no dismiss listener is set and the arrow is not turned
        // back down.
        if(popupwindow != null){
            popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // 在dismiss中恢复向下箭头
                public void onDismiss() {
                    Drawable drawable= getResources().getDrawable(R.mipmap.black_small_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tv_categroy2.setCompoundDrawables(null, null, drawable, null);
                }
            });
        }
    }

    /**
     * Called by the adapter when the list is scrolled to its end. With isRbac 3 and at least one
     * page loaded, it shows a toast and, after a 300 ms pause on a worker thread, tells the
     * adapter the list has ended. The pause is kept off the UI thread. Otherwise it asks for the
     * next page, for example page 2 when page is 1.
     */
    private void loadMore() {
        // page + 1 > 1 holds once page is at least 1, so the first page is never blocked here.
        if (page + 1 > 1 && isRbac==3) {
            ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(300L);
                    Activity activity = getActivity();
                    if (activity == null) {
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
        } else {
            getData(page + 1,"5",keyName,cate_id);
        }
    }


    /**
     * Shared reset for pull-down, search and category changes. It empties the shown rows and turns
     * load-more off before page 1 is requested with the current keyword and category.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        requestGeneration++;
        getData(page + 1,"5",keyName,cate_id);
    }



    // 获取过滤选项
    private void getSelectCategory(){
        // Fetches filter options from category_select and keeps the daikuanType array inside the
        // data object as zuling_style. An empty array gives an empty list. A JSON error, including
        // a missing key, leaves the previous value, which may still be null.
        new DCTaskMonitorCallBack(getActivity(),false,"请稍后...") {
            @Override
            protected void handleDone(Object result) {
                String mResult = (String) result;
                System.out.println("getSelectCategory-:"+mResult);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject resultObj = null;
                        try {
                            resultObj = new JSONObject(mResult);
                            String message = resultObj.getString("message");
                            JSONObject resultObjData = resultObj.getJSONObject("data");
                            List<HouseQuYuOtherChild> mList = JSON.parseArray(resultObjData.getString("daikuanType"), HouseQuYuOtherChild.class);
                            // A new list replaces any earlier one, so repeated loads do not
                            // duplicate options.
                            zuling_style = new ArrayList<>();
                            if(mList!=null && mList.size()>0){
                                zuling_style.addAll(mList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable error) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams requestParams = MyUtils.buildParams(HttpUrl.category_select);
                try {
                    return MyUtils.getHttpResult(requestParams,getActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }




    /**
     * Requests one page of projects with the given page number, type, keyword and category. On the
     * UI thread a current response stops the refresh spinner and re-enables load-more. For state 1
     * it appends the rows and advances page. A short page or a state other than 1 marks the end,
     * and a parse error marks the load as failed. A network failure also marks the load failed and
     * stops the refresh.
     */
    private void getData(final  int count,final String type,final String name,final String cate_id){
        System.out.println("count--:"+count);
        System.out.println("type--:"+type);
        System.out.println("name--:"+name);
        // Captured at call time so the UI-thread callback can tell whether refreshData ran since.
        // For example, a page-3 response that arrives after a new search moved the generation from
        // 2 to 3 is dropped.
        final int generation = requestGeneration;
        new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {
            @Override
            protected void handleDone(Object result) {
                String mResult = (String) result;
                System.out.println("getData-getData-:"+mResult);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != requestGeneration) {
                            return;
                        }
                        try {
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject resultObj = new JSONObject(mResult);
                            int state = resultObj.optInt("state", -1);
                            if (state == 1) {
                                JSONObject resultObjData = resultObj.getJSONObject("data");
                                JSONArray mJSONArray = resultObjData.getJSONArray("list");
                                List mList = JSON.parseArray(mJSONArray.toString(), MyProjectHouse.class);
                                // page only advances on a successful parse, so a failed page is
                                // asked for again with the same number.
                                page++;
                                int size = mList == null ? 0 : mList.size();
                                if (size > 0) {
                                    mAdapter.addData(mList);
                                }
                                // For example, 10 rows keep load-more open, while 4 rows or an
                                // empty page end it.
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
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable error) {
                error.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.loadMoreFail();
                        mPtrFrameLayout.refreshComplete();
                    }
                });

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams requestParams = MyUtils.buildParams(HttpUrl.project_list);
                requestParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                // The page number is 1-based; name and cate_id may be empty strings.
                requestParams.addBodyParameter("page", String.valueOf(count));
                requestParams.addBodyParameter("type", type);
                requestParams.addBodyParameter("name", name);
                requestParams.addBodyParameter("cate_id", cate_id);
                try {
                    return MyUtils.getHttpResult(requestParams,getActivity());
                } catch (Throwable e) {
                    Exception mException = new Exception(e);
                    mException.printStackTrace();
                    throw new Exception(e);
                }
            }
        });
    }






}
