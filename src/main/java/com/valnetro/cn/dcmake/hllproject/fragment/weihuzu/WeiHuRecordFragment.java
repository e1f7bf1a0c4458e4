/*
 * Shows one maintenance group's detail screen: a header with the group's name, creation time and
 * member avatars, and below it a paged, pull-to-refreshable list of maintenance records. After the
 * lazy view setup, two independent background requests run: getData fills the header once, and
 * getWeiHuData fetches record pages, with each result parsed inside runOnUiThread. The page
 * counter and requestGeneration are shared by load-more, refresh and the response handlers, so a
 * refresh resets paging and silently discards any record response sent before it. Both requests
 * send the current user's token and the id passed to newInstance.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.weihuzu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.WeiHuJiLuPageAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.WeiHuPersonAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuJiLu;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuRecordData;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.AddGenJingSuccess;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.GenJingActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class WeiHuRecordFragment extends BaseMainFragment{
    @BindView(R.id.tv_weihu_wenzi)
    TextView tv_weihu_wenzi;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.linear_headContainer)
    LinearLayout linear_headContainer;
    @BindView(R.id.civ_head1)
    CircleImageView civ_head1;
    @BindView(R.id.civ_head2)
    CircleImageView civ_head2;
    @BindView(R.id.civ_head3)
    CircleImageView civ_head3;
    @BindView(R.id.civ_head4)
    CircleImageView civ_head4;
    @BindView(R.id.mList)
    RecyclerView mListHead;
    @BindView(R.id.mList_main)
    RecyclerView mList_main;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Created in onLazyInitView and shared by the refresh, load-more and response paths.
     */
    WeiHuJiLuPageAdapter mAdapter;
    /**
     * Page length expected from the server; a page returning fewer records than this is taken as
     * the last one.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * Stores the group id under the key "id", which getNeedArguments reads back into useId.
     */
    public static synchronized WeiHuRecordFragment newInstance(String id){
        WeiHuRecordFragment fragment = new WeiHuRecordFragment();
        Bundle args = new Bundle();
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Group id sent with both requests and passed on to GenJingActivity.
     */
    String useId = null;
    ArrayList<CircleImageView> headList = new ArrayList<>();//头像list
    /**
     * Avatar edge in pixels (30dp converted for the device), used to size the Glide loads for the
     * four header avatars.
     */
    int smallHeadWidth = 0;
    /**
     * Backing list handed to the adapter; records are appended through mAdapter.addData.
     */
    ArrayList<WeiHuJiLu> mList = new ArrayList<WeiHuJiLu>();
    boolean showHeadList = false;//维护的名字是否展开
    int page = 0;//请求页数，每次请求后++
    /**
     * Bumped on each refresh; every record request captures its value, and its callbacks do
     * nothing if it has changed since, so a page still in flight when the user refreshes cannot be
     * appended to the new list or move page.
     */
    int requestGeneration = 0;
    /**
     * Reads back the group id that newInstance put in the arguments bundle.
     */
    @Override
    protected void getNeedArguments(Bundle bundle) {
        useId = bundle.getString("id");
        System.out.println("useId--:"+useId);
    }
    @Override
    protected int getLayoutView() {
        return R.layout.frag_weihujilu;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
    @Override
    protected void processBusiness() {

    }

    /**
     * One-time setup: collects the avatar views into headList in display order, starts the header
     * request, wires the record list and its adapter, requests page 1, then installs
     * pull-to-refresh.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("second_main_twotab");
        smallHeadWidth = DensityUtils.dp2px(getActivity(),30);
        // Order matters: index i of headList receives the avatar of member i in getData.
        headList.add(civ_head1);
        headList.add(civ_head2);
        headList.add(civ_head3);
        headList.add(civ_head4);
        // Runs independently of the record request below; their results may arrive in either
        // order.
        getData(useId);
        //main部分
        mList_main.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new WeiHuJiLuPageAdapter(getActivity(),mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the user reaches the end of the list while load-more is
        // enabled; it fetches the page after the last one loaded.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mList_main.setAdapter(mAdapter);
        //加载空视图
        mAdapter.setEmptyView(R.layout.list_empty_showview,(ViewGroup) mList_main.getParent());
        //暂时设置不允许加载更多，等界面有了数据再打开加载更多
        mAdapter.setEnableLoadMore(false);
        //请求
        getWeiHuData(page+1,useId);
        // Pull-down is only allowed when the record list is scrolled to its top; onRefreshBegin
        // restarts paging, and refreshComplete in the response handlers closes the indicator.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mList_main, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Keeps a horizontal swipe from being taken as a pull-to-refresh gesture.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * 刷新
     */
    private void refreshData(){
        // Clears the shown records, blocks load-more until the first page returns, resets page so
        // the next request is page 1, and bumps requestGeneration so older responses are ignored.
        try {
            mAdapter.setNewData(null);
            mAdapter.setEnableLoadMore(false);
            page = 0;
            requestGeneration++;

            getWeiHuData(page+1,useId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An AddGenJingSuccess event reloads the record list from page 1.
     */
    @Override
    public void onEvent(Object obj) {
        if (obj instanceof AddGenJingSuccess){
            //请求刷新维护记录界面
            refreshData();
        }
    }

    /**
     * 上拉加载
     */
    private void loadMore(){
        // Does not change page itself; for example, after two loaded pages page is 2 and this
        // requests page 3.
        getWeiHuData(page+1,useId);
    }

    /**
     * Click handler for the two views wired in WeiHuRecordFragment_ViewBinding.
     */
    @OnClick({R.id.tv_weihu_wenzi,R.id.tv_add_genjin})
    public void onViewClick(View view){
        Intent intent=null;
        switch (view.getId()){
            case R.id.tv_weihu_wenzi://维护列表展开还是关闭
                // Switches between the compact row of up to four avatars and the full member list;
                // showHeadList records which one is visible.
                if (!showHeadList){
                    showHeadList = true;
                    mListHead.setVisibility(View.VISIBLE);
                    linear_headContainer.setVisibility(View.GONE);
                }else {
                    showHeadList = false;
                    mListHead.setVisibility(View.GONE);
                    linear_headContainer.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_add_genjin:
                // Opens GenJingActivity for this group, passing the same id.
                intent=new Intent(getActivity(),GenJingActivity.class);
                intent.putExtra("id",useId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Requests the group's details and members, then fills the header: name, creation time, up to
     * four avatars in headList and the expandable member list in mListHead.
     */
    private void getData(final String id){
        new DCTaskMonitorCallBack(getActivity(),true,"请稍后...") {
            @Override
            protected void handleDone(Object result_json) {
                final String result = (String) result_json;
                System.out.println("getData-:"+result);
                // The fragment may be detached by the time the result arrives; with no activity
                // the result is dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject o =new JSONObject(result);
                            // A missing or non-numeric state reads as -1, which skips the header
                            // update and only toasts the message.
                            int state =o.optInt("state", -1);
                            if (state==1){
                                // item_name and set_time feed the header text; userList drives the
                                // avatars and the member list.
                                WeiHuRecordData entity = JSON.parseObject(o.getString("data"),WeiHuRecordData.class);
                                tv_title.setText(entity.item_name);
                                tv_time.setText("创立于: "+entity.set_time);
                                List<WeiHuRecordData.UserListBean> userList = entity.getUserList();
                                // With no members the avatars keep whatever they showed before and
                                // mListHead gets no adapter.
                                if (userList!=null && userList.size()>0){
                                    // headList holds exactly four views, so at most four avatars
                                    // are loaded: 6 members fill all four slots from members 0 to
                                    // 3, while 2 members fill slots 0 and 1 and leave slots 2 and
                                    // 3 untouched.
                                    if (userList.size()<=4){
                                        for (int i=0;i<userList.size();i++){
                                            Glide.with(getActivity())
                                                    .load(userList.get(i).path)
                                                    .placeholder(R.drawable.me_icon_head).error(R.drawable.me_icon_head)
                                                    .override(smallHeadWidth,smallHeadWidth).centerCrop()
                                                    .dontAnimate().into(headList.get(i));
                                        }
                                    }else {
                                        for (int j=0;j<4;j++){
                                            Glide.with(getActivity())
                                                    .load(userList.get(j).path)
                                                    .placeholder(R.drawable.me_icon_head).error(R.drawable.me_icon_head)
                                                    .override(smallHeadWidth,smallHeadWidth).centerCrop()
                                                    .dontAnimate().into(headList.get(j));
                                        }
                                    }
                                    //维护记录展开列表
                                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    // The expandable list shows the whole of userList, not only
                                    // the first four.
                                    mListHead.setLayoutManager(manager);
                                    WeiHuPersonAdapter xxAdapter = new WeiHuPersonAdapter(getActivity(),userList);
                                    mListHead.setAdapter(xxAdapter);
                                }
                            }
                            // The server message is toasted whatever the state is; if the response
                            // has no message, getString throws and the JSONException is only
                            // logged.
                            String msg = o.getString("message");
                            ToastUtils.showShort(getActivity(),msg);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A failed header request leaves the header unchanged and shows nothing to the user.
            @Override
            protected void handleFailed(Throwable e) {//返回错误
                System.out.println("Throwable Throwable");

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            // Builds the request and returns the raw response text for handleDone; any Throwable
            // is wrapped in an Exception, since Callable.call may only throw Exception.
            @Override
            public Object call() throws Exception {
                String result = null;
                //设置接口和参数
                RequestParams params = MyUtils.buildParams(HttpUrl.weihuzu_members);
                // getCurrentUser is dereferenced directly, so a logged-in user is a precondition
                // of this request.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                params.addBodyParameter("id", id);
                try {
                    result = MyUtils.getHttpResult(params,getActivity());
                    return result;
                }catch(Throwable e){
                    throw new Exception(e);
                }
            }
        });
    }
    /**
     * 请求数据： 维护记录
     */
    private void getWeiHuData(final int count ,final String id){
        // count is the 1-based page number to fetch; every call site passes page+1.
        System.out.println("count--:"+count);
        System.out.println("id--:"+id);
        // Snapshot checked in both callbacks against requestGeneration.
        final int generation = requestGeneration;
        new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {
            @Override
            protected void handleDone(Object result_json) {
                final String result = (String) result_json;
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh has happened since this request was sent, so this page belongs
                        // to the old list and is dropped without touching page or the adapter.
                        if (generation != requestGeneration) {
                            return;
                        }
                        try {
                            // Ends any pull-to-refresh in progress; load-more is re-enabled before
                            // parsing so the loadMore calls below set the footer's final state.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject o =new JSONObject(result);
                            int state =o.optInt("state", -1);
                            if (state==1){
                                // page only advances on state 1, once the list has parsed. A
                                // rejected or failed request therefore asks for the same page again.
                                JSONObject aa = o.getJSONObject("data");
                                // Expects data.list to be a JSON array; a missing key throws and
                                // ends in loadMoreFail.
                                JSONArray ll = aa.getJSONArray("list");//list集合
                                // Re-serializes the array and lets fastjson map each element to a
                                // WeiHuJiLu.
                                List<WeiHuJiLu> servList = JSON.parseArray(ll.toString(),WeiHuJiLu.class);
                                page++;//请求成功之后再++
                                // Worked example with PAGE_SIZE 10: a first page of 10 records
                                // sets page to 1 and keeps load-more open; a following page of 4
                                // sets page to 2, appends them and ends load-more; an empty page
                                // still advances page and ends it.
                                int size = (servList == null) ? 0 : servList.size();
                                if (size > 0) {
                                    mAdapter.addData(servList);
                                }
                                if (size < PAGE_SIZE) {
                                    //如果小于请求数据条数
                                    mAdapter.loadMoreEnd(false);
                                }else {
                                    mAdapter.loadMoreComplete();
                                }
                            }else {
                                // On any other state the message is shown and paging stops; if
                                // message is missing, the catch below reports a load failure
                                // instead.
                                String msg = o.getString("message");
                                ToastUtils.showLong(getActivity(),msg);
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parsing errors leave page unchanged and mark load-more as failed, so
                            // the next load-more asks for the same page.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            // Network or task failure: after the same generation check, load-more stays enabled
            // but is marked failed, any refresh indicator is closed, and page is unchanged.
            @Override
            protected void handleFailed(Throwable e) {//返回错误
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
                            // Needed because refreshData disables load-more, and a failed first
                            // page would otherwise leave it off.
                            mAdapter.setEnableLoadMore(true);//加载失败，加载更多仍然可用
                            mAdapter.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            // Sends token, page and group id as body parameters; failures are logged, then
            // rethrown wrapped in an Exception.
            @Override
            public Object call() throws Exception {
                String result = null;
                //设置接口和参数
                RequestParams params = MyUtils.buildParams(HttpUrl.weihu_recordList);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                params.addBodyParameter("page", String.valueOf(count));
                params.addBodyParameter("id", id);
                try {
                    result = MyUtils.getHttpResult(params,getActivity());
                    return result;
                }catch(Throwable e){
                    new Exception(e).printStackTrace();
                    throw new Exception(e);
                }
            }
        });
    }
}
