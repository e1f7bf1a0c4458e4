/*
 * Shows a pull-to-refresh, paged list of MyProjectHouse rows from the project_list endpoint with
 * type "4". The list is filtered by two popup category pickers and a search box. onLazyInitView
 * wires the adapter, load-more, pull handler and text watcher, then requests page 1 and the
 * category lists. onSupportVisible re-reads isRbac from person_information. The requests share
 * page, keyName, cate_id, species_id and requestGeneration: refreshData clears the rows, resets
 * page and raises the generation, so replies to older requests are ignored. While isRbac is 3,
 * filter picks, search and pages after the first are refused with a toast.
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
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectLiuXueAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Fragment whose view fields are filled by LiuXueListFragment_ViewBinding before onLazyInitView
 * runs, so the fields are null until then.
 */
public class LiuXueListFragment extends BaseMainFragment {
    // views are bound in LiuXueListFragment_ViewBinding
    RecyclerView mRecyclerView;
    LinearLayout linear_select;
    PtrFrameLayout mPtrFrameLayout;
    ImageView iv_back;
    TextView tv_categroy2;
    TextView tv_categroy3;
    EditText edit_shuru;
    private DoubleListPopViewUtil areaPopupWindow;
    private ListViewPopViewUtil distancePopview, distancePopview3;
    /**
     * Backing list handed to the adapter once in onLazyInitView; rows are added and cleared only
     * through mAdapter.
     */
    ArrayList<MyProjectHouse> mList = new ArrayList<>();
    MyProjectLiuXueAdapter mAdapter;
    /**
     * Builds a fresh fragment with no arguments; getNeedArguments reads nothing.
     */
    public static synchronized LiuXueListFragment newInstance() {
        return new LiuXueListFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.liuxue_list_ui;
    }

    /**
     * Re-fetches the user each time the fragment becomes visible, so isRbac can change between
     * visits; until the first reply it stays -1 and nothing is blocked.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getUserData();
    }
    /**
     * Filter ids sent with every list request; an empty string sends the filter blank, which the
     * "all" style popup entry selects.
     */
    String cate_id="",species_id="";
    /**
     * Click target for the four views wired in the binding; any other id does nothing.
     */
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_categroy2:
                showDistancePop();
                break;
            case R.id.tv_categroy3:
                showDistancePop3();
                break;
            case R.id.tv_peixun:
                // A user with no token is sent to login; a logged-in user who is not renzheng gets
                // a toast and ShiMingRenZhengActivity; only a user with both reaches
                // FuJianPeiXunActivity with type "4".
                if(TextUtils.isEmpty(MyUtils.getCurrentUser(getActivity()).getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    if(!MyUtils.getCurrentUser(getActivity()).renzheng){
                        ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_two));
                        startActivity(new Intent(getActivity(), ShiMingRenZhengActivity.class));
                    }else{
                        Intent intent=new Intent(getActivity(), FuJianPeiXunActivity.class);
                        intent.putExtra("type","4");
                        startActivity(intent);
                    }
                }
                break;
        }
    }
    /**
     * Popup sources filled by getSelectCategory: zuling_style feeds tv_categroy2 and cate_id,
     * zuling_mianji feeds tv_categroy3 and species_id. They are null until that reply arrives, and
     * a popup opened earlier gets the null list.
     */
    List<HouseQuYuOtherChild> zuling_style=null,zuling_mianji=null;
    HouseQuYuOtherChild zuling_select=null,zuling_mianji_select=null;
    /**
     * Builds a new popup anchored at linear_select on every click. A pick with isRbac 3 only
     * dismisses. Otherwise an entry with an empty id shows its str text and clears cate_id, and
     * any other entry shows its title and uses its id. Example: picking an entry with id "7" sets
     * cate_id "7", then refreshData reloads page 1 with that filter.
     */
    public void showDistancePop() {
        distancePopview = new ListViewPopViewUtil(getActivity(), linear_select,zuling_style) {
            @Override
            public void onListviewOnclick(View v, int position) {
                zuling_select = zuling_style.get(position);
                System.out.println("类型id--:" + zuling_select.id);
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    distancePopview.dismiss();
                }else{
                    if (TextUtils.isEmpty(zuling_select.id)) {
                        tv_categroy2.setText(zuling_select.str);
                        cate_id="";
                    } else {
                        tv_categroy2.setText(zuling_select.title);
                        cate_id=zuling_select.id;
                    }
                    System.out.println("cate_id--:" + cate_id);
                    distancePopview.dismiss();
                    refreshData();
                }
            }
        };
        distancePopview.show();
        // The up arrow marks the open popup and the dismiss listener puts the down arrow back.
        // setBounds is required because setCompoundDrawables draws a drawable at its own bounds,
        // which would otherwise be empty.
        Drawable drawable1 = getResources().getDrawable(R.mipmap.black_small_up);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());
        tv_categroy2.setCompoundDrawables(null, null, drawable1,
                null);
        // The listener is attached only when the helper exposes a PopupWindow; without one the
        // arrow stays pointing up after the popup closes.
        PopupWindow popupWindow1 = distancePopview.getPopupWindow();
        if (popupWindow1 != null) {
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.black_small_down);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    tv_categroy2.setCompoundDrawables(null, null, drawable1,
                            null);
                }
            });
        }
    }
    /**
     * Same flow as showDistancePop, but over zuling_mianji, writing species_id and the
     * tv_categroy3 label.
     */
    public void showDistancePop3() {
        distancePopview3 = new ListViewPopViewUtil(getActivity(), linear_select,zuling_mianji) {
            @Override
            public void onListviewOnclick(View v, int position) {
                zuling_mianji_select = zuling_mianji.get(position);
                System.out.println("类型id-面积-:" + zuling_mianji_select.id);
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    distancePopview3.dismiss();
                }else{
                    if (TextUtils.isEmpty(zuling_mianji_select.id)) {
                        tv_categroy3.setText(zuling_mianji_select.str);
                        species_id="";
                    } else {
                        tv_categroy3.setText(zuling_mianji_select.title);
                        species_id=zuling_mianji_select.id;
                    }
                    System.out.println("species_id--:" + species_id);
                    distancePopview3.dismiss();
                    refreshData();
                }
            }
        };
        distancePopview3.show();
        Drawable drawable1 = getResources().getDrawable(R.mipmap.black_small_up);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());
        tv_categroy3.setCompoundDrawables(null, null, drawable1,
                null);
        PopupWindow popupWindow1 = distancePopview3.getPopupWindow();
        if (popupWindow1 != null) {
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.black_small_down);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    tv_categroy3.setCompoundDrawables(null, null, drawable1,
                            null);
                }
            });
        }
    }
    @Override
    protected void processBusiness() {

    }
    /**
     * A reply with fewer rows than this is taken as the last page; exactly 10 rows leaves
     * load-more open.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Count of pages loaded so far; requests always ask for page + 1, so the server pages are
     * 1-based.
     */
    int page = 0;
    /**
     * Raised by refreshData; list replies to requests sent before the last refresh are dropped.
     */
    int requestGeneration = 0;
    /**
     * Search keyword sent as "name"; empty sends no keyword.
     */
    String keyName="";
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecorationNewSystem(getActivity()));
        mAdapter = new MyProjectLiuXueAdapter(getActivity(),mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        //设置加载更多
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup)mRecyclerView.getParent());
        mAdapter.setEnableLoadMore(false);
        // First page request; it runs at generation 0 and needs no refreshData because the list is
        // already empty.
        getData(page + 1,"4",keyName,cate_id,species_id);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags do not start a pull, so sideways swipes are left to other views.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        edit_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Strips every space by splitting on " " and joining the pieces, e.g. "ab c"
                // becomes "abc". setText fires the watcher again with the clean text, and
                // afterTextChanged of the spaced pass returns early.
                if(s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str2 = "";

                    for(int i = 0;i<str.length;i++){
                        str2+=str[i];
                    }
                    System.out.println(str2);
                    edit_shuru.setText(str2);
                    // Puts the cursor back at the edit position; with spaces removed, the text can
                    // be shorter than before.
                    edit_shuru.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that still holds a space is skipped; the setText above delivers the
                // stripped text.
                if(s.toString().contains(" ")){
                    return;
                }
                // Each qualifying change starts a refresh, and requestGeneration drops replies to
                // earlier keystrokes. Typing "abc": "a" is skipped, "ab" sends generation 1, "abc"
                // sends generation 2, and a late "ab" reply is ignored.
                String contactsString=s.toString().trim();
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    MyUtils.closeInputMethod(getActivity());
                } else{
                    // A single character never queries; deleting back to one character also leaves
                    // the list on the previous keyword.
                    if(contactsString.length()==1){
                        return;
                    }
                    if(TextUtils.isEmpty(contactsString)){
                        keyName="";
                        refreshData();
                    }else{
                        keyName=contactsString;
                        System.out.println("keyName--:"+keyName);
                        refreshData();
                    }
                }
            }
        });
        // Category lists are requested after the first page request.
        getSelectCategory();
    }

    /**
     * With no page loaded yet (page 0), page 1 is always requested, whatever isRbac is. After
     * that, isRbac 3 shows a toast and ends the load-more footer after a 300 ms pause, posted back
     * to the UI thread and skipped if the fragment has lost its activity.
     */
    private void loadMore(){
        int current=page+1;
        if(current>1){
            if(isRbac==3){
                ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(300);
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
            }else{
                getData(page + 1, "4",keyName,cate_id,species_id);
            }
        }else{
            getData(page + 1, "4",keyName,cate_id,species_id);
        }
    }
    /**
     * Set from the person_information reply; -1 until then and kept on a failed or non-1 reply.
     */
    int isRbac=-1;
    /**
     * Clears the rows and disables load-more before resetting page, so a scroll cannot request a
     * later page during the reload. The generation bump makes in-flight replies from the old
     * filter or keyword be discarded.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        requestGeneration++;
        getData(page + 1,"4",keyName,cate_id,species_id);
    }
    /**
     * Loads the two popup sources from category_select: data.xuexiaoType into zuling_style and
     * data.liuxueType into zuling_mianji. Both lists are replaced together and end up empty when
     * an array is empty or absent. A JSONException leaves the previous lists, null at first.
     */
    private void getSelectCategory() {
        new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object res) {
                final String result = (String) res;
                System.out.println("getSelectCategory-:" + result);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply without "message" throws here, so neither list is updated.
                            jsonObject.getString("message");
                            JSONObject data = jsonObject.getJSONObject("data");
                            List<HouseQuYuOtherChild> mList = JSON.parseArray(
                                    data.getString("xuexiaoType"), HouseQuYuOtherChild.class);
                            List<HouseQuYuOtherChild> mList2 = JSON.parseArray(
                                    data.getString("liuxueType"), HouseQuYuOtherChild.class);
                            zuling_style=new ArrayList<>();
                            zuling_mianji=new ArrayList<>();
                            if(mList!=null&&mList.size()>0){
                                zuling_style.addAll(mList);
                            }
                            if(mList2!=null&&mList2.size()>0){
                                zuling_mianji.addAll(mList2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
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
     * count is the 1-based page to fetch, and the other arguments are the filters at call time.
     * The reply is handled on the UI thread, only if the fragment still has an activity and the
     * generation has not changed since the call.
     */
    private void getData(final int count, final String type, final String name,final String cate_id,final String species_id) {
        System.out.println("count--:" + count);
        System.out.println("type--:" + type);
        System.out.println("name--:" + name);
        System.out.println("species_id--:" + species_id);
        System.out.println("cate_id--:" + cate_id);
        final int generation = requestGeneration;
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object res) {
                final String result = (String) res;
                System.out.println("getData-getData-:" + result);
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
                            // Ends any pull animation and reopens load-more whatever the reply
                            // holds, because both were left pending when the request was sent.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject = new JSONObject(result);
                            int anInt = jsonObject.optInt("state", -1);
                            // state 1 adds the rows and advances page even when the list is empty.
                            // E.g. from page 0, 10 rows give page 1 and loadMoreComplete, then 3
                            // rows give page 2 and loadMoreEnd. Any other or missing state ends
                            // load-more with page unchanged.
                            if (anInt == 1) {
                                JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                                String listStr = dataJSONObject.getJSONArray("list").toString();
                                List<MyProjectHouse> mList = JSON.parseArray(listStr, MyProjectHouse.class);
                                page++;
                                int size = mList == null ? 0 : mList.size();
                                if (size > 0) {
                                    mAdapter.addData(mList);
                                }
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getActivity();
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
                // The filters and page are the values captured when getData was called, but the
                // token is read from the current user when the task runs.
                RequestParams requestParams = MyUtils.buildParams(HttpUrl.project_list);
                requestParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                requestParams.addBodyParameter("page", String.valueOf(count));
                requestParams.addBodyParameter("type",type);
                requestParams.addBodyParameter("name",name);
                requestParams.addBodyParameter("species_id",species_id);
                requestParams.addBodyParameter("cate_id",cate_id);
                try {
                    return MyUtils.getHttpResult(requestParams, getActivity());
                } catch (Throwable e) {
                    new Exception(e).printStackTrace();
                    throw new Exception(e);
                }
            }
        });
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    /**
     * Reads isRbac from person_information for the current token. Only a state 1 reply with a
     * non-null data object updates it; failures and other states leave the previous value.
     */
    private void getUserData() {
        new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object res) {
                final String result = (String) res;
                System.out.println("getUserData-peixun--:" + result);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int anInt = jsonObject.optInt("state", -1);
                            if (anInt == 1) {
                                LoginUserVO loginUserVO = JSON.parseObject(jsonObject.getString("data"), LoginUserVO.class);
                                if (loginUserVO == null) {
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
            protected void handleFailed(Throwable throwable) {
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
                requestParams.addBodyParameter("token",MyUtils.getCurrentUser(getActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(requestParams, getActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Returns false, so this fragment does not consume the back press.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
