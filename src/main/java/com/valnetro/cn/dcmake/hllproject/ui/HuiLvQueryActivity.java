/*
 * Shows a list of HuiLvBean rows fetched from the huilv_query_list endpoint and filters it by a
 * name typed into edit_shuru. initData sets up the adapter, pull-to-refresh and a text watcher.
 * Both refresh and typing lead to getData, which hands the HTTP request to DCTaskMonitorCallBack
 * and moves the result back onto the UI thread. keyName is the shared state: the watcher sets it,
 * and refreshData and each response read it so that answers for an outdated key are dropped.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.HuiLvAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.HuiLvBean;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class HuiLvQueryActivity extends BaseActivity {

    /**
     * These views are not assigned in this class, yet initData dereferences them, so they must be
     * bound before initData runs.
     */
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Every change to mList is followed by notifyDataSetChanged so the adapter redraws.
     */
    ArrayList<HuiLvBean> mList = new ArrayList<HuiLvBean>();
    RecyclerView mRecyclerView;
    HuiLvAdapter mAdapter;
    EditText edit_shuru;
    /**
     * Current search text, or null when the box is empty.
     */
    String keyName = null;

    @Override
    protected int getContentLayout() {
        return R.layout.huilv_query_main;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new HuiLvAdapter(activity, mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // The empty view goes into the RecyclerView's parent and shows while mList has no rows,
        // including right after refreshData clears it.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off because the request sends no page parameter and each response
        // replaces the whole list.
        mAdapter.setEnableLoadMore(false);
        //设置监听
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top, so normal
                // scrolling isn't taken over.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // First load; keyName is still null, so the request carries no name filter.
        refreshData();
        //监听键盘的输入
        edit_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Strips spaces as they are typed, e.g. "a b " splits into ["a","b"] and becomes
                // "ab". The setText call re-enters this watcher, but the new text has no space, so
                // it goes only one level deep.
                if(charSequence.toString().contains(" ")){
                    String []s = charSequence.toString().split(" ");
                    String end="";
                    for(int j = 0; j < s.length; j ++) {
                        end += s[j];
                    }
                    //将不包含空格的字符串设置到输入框中
                    System.out.println(end);
                    edit_shuru.setText(end);
                    // Puts the cursor back at i, the start of the edited range; e.g. typing a
                    // space after "ab" gives i=2, and the cursor stays after "b".
                    edit_shuru.setSelection(i);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString().trim();
                // An empty box resets the search: it hides the keyboard and reloads the unfiltered
                // list.
                if(TextUtils.isEmpty(key)){
                    keyName=null;
                    MyUtils.closeInputMethod(activity);
                    refreshData();
                    return;
                }
                // keyName is set before the request so the response check can match it; unlike
                // refreshData, this path keeps the current rows until a non-empty result replaces
                // them.
                keyName=key;
                getData(key);
            }
        });
    }

    /**
     * Clears the rows at once, then requests with the current key, or with "" when there is none;
     * "" also passes the stale-response check while keyName is null.
     */
    private void refreshData() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        if(TextUtils.isEmpty(keyName)) {
            getData("");
        }else{
            getData(keyName);
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Both callbacks capture key: the request sends it, and the response compares it with keyName.
     */
    private void getData(final String key) {
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String finalResult = (String) result;
                System.out.println("getData-:" + finalResult);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // refreshComplete runs before the stale check, so the pull-to-refresh
                            // header stops even when the response is dropped.
                            mPtrFrameLayout.refreshComplete();
                            String currentKey = TextUtils.isEmpty(keyName) ? "" : keyName;
                            // Drops a response whose key no longer matches the box; e.g. typing
                            // "a" then "ab" sends two requests, and if the "a" answer comes back
                            // last it is ignored.
                            if (!currentKey.equals(key)) {
                                return;
                            }
                            JSONObject objects = new JSONObject(finalResult);
                            // state 1 means success; a response without state reads as -1 and
                            // takes the message branch.
                            if (objects.optInt("state",-1) == 1) {
                                System.out.println("success getPersons");
                                JSONObject obj = objects.getJSONObject("data");
                                JSONArray rows = obj.getJSONArray("list");
                                System.out.println("data string--:" + rows.toString());
                                List<HuiLvBean> mListNew = JSON.parseArray(rows.toString(),
                                        HuiLvBean.class);
                                // A null or empty list leaves the rows already shown in place.
                                if (mListNew != null && mListNew.size() > 0) {
                                    mList.clear();
                                    mList.addAll(mListNew);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // getString throws when message is absent; the catch below only
                                // prints that exception, so no toast appears.
                                String mess = objects.getString("message");
                                ToastUtils.showLong(getMyActivity(), mess);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.huilv_query_list);
                // Without a key, the name parameter is left out, so the request from refreshData
                // with "" sends no filter.
                if(!TextUtils.isEmpty(key)) {
                    params.addBodyParameter("name", key);
                }
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable ex) {
                    // call may throw only Exception, so any other Throwable from the HTTP helper
                    // is wrapped to fit the Callable contract.
                    throw new Exception(ex);
                }

            }
        });
    }
}
