/*
 * Shows a paged, filterable list of projects that the server returns for type "3", inside a
 * pull-to-refresh frame. onLazyInitView requests page 1, and the adapter's load-more listener asks
 * for each following page. refreshData clears the list, resets the page counter and bumps
 * requestGeneration, so responses from before the refresh are dropped. Two popups, whose options
 * come from getSelectCategory, and a search box set im_guo_id, cate_id and keyName, and each
 * accepted change calls refreshData. getUserData runs whenever the fragment becomes visible and
 * stores isRbac; the value 3 blocks filter changes, searching and loading past the first page, and
 * shows a toast instead.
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

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectYiMingAdapter;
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

public class YiMingListFragment extends BaseMainFragment {

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.linear_select)
    LinearLayout linear_select;

    MyProjectYiMingAdapter mAdapter;
    /**
     * A page shorter than this ends load-more: 7 items call loadMoreEnd, while 10 items call
     * loadMoreComplete so the next page can be requested.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Handed to the adapter when it is built; after that the code changes the rows only through
     * adapter calls (setNewData, addData).
     */
    ArrayList<MyProjectHouse> mList = new ArrayList<>();

    /**
     * Id of the entry picked in the first popup, sent as "im_guo_id"; it is empty when no filter
     * is set or the picked entry has no id.
     */
    String im_guo_id="";
    /**
     * Id of the entry picked in the second popup, sent as "cate_id"; it is empty when no filter is
     * set or the picked entry has no id.
     */
    String cate_id="";

    /**
     * Both popups are built again each time they are opened, so these hold only the most recently
     * shown ones.
     */
    private ListViewPopViewUtil distancePopview,distancePopview3;
    private DoubleListPopViewUtil areaPopupWindow;
    /**
     * Last entries picked in each popup; they are set even when a restricted user's pick is not
     * applied to the filters.
     */
    HouseQuYuOtherChild zuling_select=null,zuling_mianji_select=null;
    /**
     * Search text sent as "name"; only the text watcher sets it, and only when the text is empty
     * or at least two characters long.
     */
    String keyName="";
    /**
     * Count of pages parsed successfully since the last refresh; each request asks for page + 1,
     * so after two loads the next load-more asks for page 3.
     */
    int page=0;

    /**
     * Goes up on every refresh; a list response from an earlier refresh is ignored.
     */
    int requestGeneration=0;

    /**
     * Options for the two popups. They stay null until the getSelectCategory response is parsed,
     * and are then replaced by new lists.
     */
    List<HouseQuYuOtherChild> zuling_style=null,zuling_mianji=null;

    /**
     * Copied from the user profile by getUserData and -1 until that succeeds; the value 3 marks
     * the restricted user that several handlers check.
     */
    int isRbac=-1;

    public static synchronized YiMingListFragment newInstance() {
        return new YiMingListFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.yiming_list_ui;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    protected void getNeedArguments(Bundle mBundle) {
    }

    /**
     * Fetches the profile again each time the fragment becomes visible, so isRbac follows the
     * latest server state.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getUserData();
    }

    @Override
    protected void processBusiness() {

    }

    /**
     * Click handler wired to four views by the generated view binding.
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

                System.out.println("yiming peixun");
                // A missing token sends the user to login, and a user who is not verified gets a
                // toast and the verification screen. Only a logged-in, verified user opens
                // FuJianPeiXunActivity, with type "3".
                if(TextUtils.isEmpty(MyUtils.getCurrentUser(getActivity()).getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else if(!MyUtils.getCurrentUser(getActivity()).renzheng){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_two));
                    startActivity(new Intent(getActivity(), ShiMingRenZhengActivity.class));
                }else{
                    Intent intent = new Intent(getActivity(), FuJianPeiXunActivity.class);
                    intent.putExtra("type","3");
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Opens a popup over linear_select that lists zuling_style. A picked entry sets the first
     * filter and reloads, and the label's arrow points up while the popup is open.
     */
    public void showDistancePop() {
        distancePopview = new ListViewPopViewUtil(getActivity(), linear_select, zuling_style) {
            @Override
            public void onListviewOnclick(View view, int position) {
                zuling_select = zuling_style.get(position);
                System.out.println("类型id--:" + zuling_select.id);

                // Restricted user: the popup closes and im_guo_id, the label and the list stay as
                // they were.
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    distancePopview.dismiss();
                }else{

                    // An entry with an empty id means no filter: its str becomes the label and the
                    // filter is cleared. Otherwise its title is shown and its id is sent.
                    if(TextUtils.isEmpty(zuling_select.id)){
                        tv_categroy2.setText(zuling_select.str);
                        im_guo_id="";
                    }else{
                        tv_categroy2.setText(zuling_select.title);
                        im_guo_id=zuling_select.id;
                    }

                    System.out.println("im_guo_id--:" + im_guo_id);

                    distancePopview.dismiss();

                    // Starts again from page 1 with the new filter, dropping any response that is
                    // still on its way.
                    refreshData();

                }
            }
        };
        distancePopview.show();

        Drawable drawable = getResources().getDrawable(R.mipmap.black_small_up);
        // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
        // natural size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_categroy2.setCompoundDrawables(null, null, drawable, null);

        PopupWindow pops = distancePopview.getPopupWindow();
        // The dismiss listener that puts back the down arrow is attached only when the helper
        // exposes a popup window.
        if (pops != null) {
            pops.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = getResources().getDrawable(R.mipmap.black_small_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tv_categroy2.setCompoundDrawables(null, null, drawable, null);

                }
            });
        }
    }

    /**
     * Same flow as showDistancePop, but it uses zuling_mianji, tv_categroy3 and cate_id for the
     * second filter.
     */
    public void showDistancePop3() {
        distancePopview3 = new ListViewPopViewUtil(getActivity(), linear_select, zuling_mianji) {
            @Override
            public void onListviewOnclick(View view, int position) {
                zuling_mianji_select = zuling_mianji.get(position);
                System.out.println("类型id-面积-:" + zuling_mianji_select.id);

                // Restricted user: the popup closes and cate_id and the label stay as they were.
                if(isRbac==3){
                    ToastUtils.showLong(getActivity(),getResources().getString(R.string.tishi_three));
                    distancePopview3.dismiss();
                }else{

                    // An empty id clears the filter and shows str; otherwise the entry's title is
                    // shown and its id is sent as cate_id.
                    if(TextUtils.isEmpty(zuling_mianji_select.id)){
                        tv_categroy3.setText(zuling_mianji_select.str);
                        cate_id="";
                    }else{
                        tv_categroy3.setText(zuling_mianji_select.title);
                        cate_id=zuling_mianji_select.id;
                    }

                    System.out.println("cate_id--:" + cate_id);

                    distancePopview3.dismiss();

                    refreshData();

                }
            }
        };
        distancePopview3.show();

        Drawable drawable = getResources().getDrawable(R.mipmap.black_small_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_categroy3.setCompoundDrawables(null, null, drawable, null);

        PopupWindow pops = distancePopview3.getPopupWindow();
        if (pops != null) {
            pops.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = getResources().getDrawable(R.mipmap.black_small_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tv_categroy3.setCompoundDrawables(null, null, drawable, null);

                }
            });
        }
    }


    @BindView(R.id.iv_back)
    ImageView iv_back;


    @BindView(R.id.tv_categroy2)
    TextView tv_categroy2;
    @BindView(R.id.tv_categroy3)
    TextView tv_categroy3;


    @BindView(R.id.edit_shuru)
    EditText edit_shuru;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Sets up the list, the adapter, the pull-to-refresh frame and the search box, then loads the
     * first page and the popup options.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecorationNewSystem(getActivity()));

        mAdapter = new MyProjectYiMingAdapter(getActivity(), mList);

        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                loadMore();

            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // The empty-state layout is inflated into the RecyclerView's parent.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first response arrives, so the adapter cannot request page
        // 2 before page 1; getData turns it back on.
        mAdapter.setEnableLoadMore(false);


        // The first load asks for page 1 with empty filters; it does not go through refreshData,
        // so requestGeneration stays 0.
        getData(page + 1,"3",keyName,im_guo_id,cate_id);


        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // A pull starts a refresh only when the list is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                refreshData();

            }
        });

        // Horizontal drags do not start a pull, so sideways gestures inside the frame are not
        // taken as a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        edit_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space: "ab c" becomes "abc". The setText call runs this watcher
                // again with the text that has no spaces.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";

                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    System.out.println(str1);
                    edit_shuru.setText(str1);
                    // The cursor goes back to where the edit began.
                    edit_shuru.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text that still holds a space is skipped; the setText above delivers the
                // stripped text.
                if (s.toString().contains(" ")) {
                    return;
                }
                // The trimmed text decides the search: empty clears it, one character is ignored,
                // and two or more start a search.
                String mTel = s.toString().trim();
                // Restricted user: a toast shows and the keyboard closes, with no request made and
                // keyName left unchanged.
                if (isRbac == 3) {
                    ToastUtils.showLong(getActivity(), getResources().getString(R.string.tishi_three));
                    MyUtils.closeInputMethod(getActivity());
                } else {
                    // Example: typing "ab" searches for "ab". Deleting back to "a" sends nothing,
                    // so the list stays filtered by "ab" until the box is cleared or holds two or
                    // more characters.
                    if (mTel.length() == 1) {
                        // a single character does not trigger a search
                    } else if (TextUtils.isEmpty(mTel)) {
                        keyName = "";
                        refreshData();
                    } else {
                        keyName = mTel;
                        System.out.println("keyName--:" + keyName);
                        refreshData();
                    }
                }
            }
        });

        getSelectCategory();

    }

    /**
     * Called by the adapter when the user scrolls to the end of the list with load-more enabled.
     */
    private void loadMore() {

        // With page at 1 or more, page + 1 > 1 holds, so a restricted user gets only the first
        // page.
        if (page + 1 > 1 && isRbac == 3) {

            ToastUtils.showLong(getActivity(), getResources().getString(R.string.tishi_three));

            // A background thread waits 300 ms and then ends load-more on the UI thread. If the
            // fragment is no longer attached, the UI step is skipped.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(300);
                    final Activity activity = getActivity();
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
            // Asks for the next page with the current search text and filters.
            getData(page + 1,"3",keyName,im_guo_id,cate_id);

        }
    }

    /**
     * Clears the rows and turns off load-more until the new first page arrives.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        // Example: a request made with requestGeneration 1 is in flight when a new filter raises
        // it to 2. The old response sees 1 ≠ 2 and is dropped, and only the new one fills the
        // list.
        requestGeneration++;
        getData(page + 1,"3",keyName,im_guo_id,cate_id);

    }

    /**
     * Fetches the popup options: "imCountry" fills zuling_style for the first popup and
     * "yiminType" fills zuling_mianji for the second. A missing or empty array gives an empty
     * list, and a JSON error leaves both fields as they were.
     */
    private void getSelectCategory(){
        new DCTaskMonitorCallBack(getActivity(),false,"请稍后...") {

            @Override
            protected void handleDone(Object result) {

                final String result1 = (String) result;
                System.out.println("getSelectCategory-:"+result1);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result1);
//                            状态信息
                            json.getString("message");
                            JSONObject data = json.getJSONObject("data");
                            List<HouseQuYuOtherChild> qu=JSON.parseArray(data.getString("imCountry"),HouseQuYuOtherChild.class);
                            List<HouseQuYuOtherChild> ming=JSON.parseArray(data.getString("yiminType"),HouseQuYuOtherChild.class);
                            zuling_style=new ArrayList<>();
                            zuling_mianji=new ArrayList<>();

                            if(qu!=null&&qu.size()>0){
                                zuling_style.addAll(qu);
                            }

                            if(ming!=null&&ming.size()>0){
                                zuling_mianji.addAll(ming);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams myparams = MyUtils.buildParams(HttpUrl.category_select);
                try {
                    return MyUtils.getHttpResult(myparams,getActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });

    }

    /**
     * Loads one page. count is sent as "page", and name, im_guo_id and cate_id are the filters
     * passed in by the caller.
     */
    private void getData(final int count, final String type, final String name, final String im_guo_id, final String cate_id){
        System.out.println("count--:"+count);
        System.out.println("type--:"+type);
        System.out.println("name--:"+name);
        System.out.println("im_guo_id--:"+im_guo_id);
        System.out.println("cate_id--:"+cate_id);
        // Taken when the request starts, so the response can later be checked against any refresh
        // made in the meantime.
        final int generation = requestGeneration;

        new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {

            @Override
            protected void handleDone(Object result) {

                final String result1 = (String) result;
                System.out.println("getData-getData-:"+result1);
                final Activity activity = getActivity();
                // The fragment is no longer attached, so the response is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response from before the latest refresh is dropped.
                        if (generation != requestGeneration) {
                            return;
                        }
                        // 判断状态
                        try {

                            // The pull header closes and load-more comes back on before parsing,
                            // so a bad response cannot leave either state stuck.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject json = new JSONObject(result1);
                            // Only state 1 counts as success. A missing "state" reads as -1 and
                            // goes to the loadMoreEnd branch.
                            int stateCode = json.optInt("state", -1);
                            if (stateCode == 1) {
                                JSONObject data = json.getJSONObject("data");

                                List<MyProjectHouse> list=JSON.parseArray(data.getJSONArray("list").toString(), MyProjectHouse.class);
                                // The page count goes up for every successful response, even an
                                // empty one.
                                page++;

                                int mDataSize=list == null ? 0 : list.size();
                                if (mDataSize > 0) {
                                    mAdapter.addData(list);
                                }

                                if (mDataSize < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }

                            } else {

                                // A state other than 1 ends load-more without adding rows.
                                mAdapter.loadMoreEnd(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }

                    }
                });


            }

            // Network failure: if no refresh has happened since the request, load-more turns back
            // on in a failed state and the pull header closes.
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = getActivity();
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
                // The body carries the user's token, the page number, the fixed type and the three
                // filters.
                RequestParams myparams = MyUtils.buildParams(HttpUrl.project_list);
                myparams.addBodyParameter("token",  MyUtils.getCurrentUser(getActivity()).getToken());
                myparams.addBodyParameter("page",  String.valueOf(count));
                myparams.addBodyParameter("type",  type);
                myparams.addBodyParameter("name",  name);

                myparams.addBodyParameter("im_guo_id",  im_guo_id);
                myparams.addBodyParameter("cate_id",  cate_id);
                try {
                    return MyUtils.getHttpResult(myparams,getActivity());
                } catch (Throwable throwable) {
                    Exception exception = new Exception(throwable);
                    exception.printStackTrace();
                    throw new Exception(throwable);
                }
            }
        });

    }

    /**
     * Fetches the user profile with the current token. Only a response with state 1 and non-null
     * data changes isRbac; in any other case it keeps its previous value.
     */
    private void getUserData(){
        new DCTaskMonitorCallBack(getActivity(),false,"请稍后...") {

            @Override
            protected void handleDone(Object result) {

                final String result1 = (String) result;

                System.out.println("getUserData-peixun--:" + result1);

                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject json = new JSONObject(result1);
                            int stateCode = json.optInt("state", -1);
                            if (stateCode == 1) {

                                LoginUserVO data = JSON.parseObject(json.getString("data"), LoginUserVO.class);
                                if (data == null) {
                                    return;
                                }

                                System.out.println("data isRbac--:" + data.isRbac);

                                // Read by the popups, the search watcher and loadMore to decide
                                // whether a user action is allowed.
                                isRbac=data.isRbac;

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            System.out.println("JSONException JSONException");
                        }

                    }
                });

            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
                final Activity activity = getActivity();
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
                // Sends only the token; getUserData reads isRbac from the "data" object of the
                // response.
                RequestParams myparams = MyUtils.buildParams(HttpUrl.person_information);
                myparams.addBodyParameter("token",  MyUtils.getCurrentUser(getActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(myparams,getActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });

    }

}
