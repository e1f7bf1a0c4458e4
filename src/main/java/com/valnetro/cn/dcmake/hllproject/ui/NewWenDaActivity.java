/*
 * Loads a paged list of HouseWenDaVO rows for the id passed in the intent extra "main_project_id"
 * and shows them in a vertical RecyclerView. initData sets up the list and requests page 1. Each
 * tap on the load-more button requests page + 1. The field page advances only when a response with
 * state 1 comes back, so it counts the pages loaded so far. The request runs as a Callable through
 * DCTaskMonitorCallBack, and its result is parsed on the UI thread, where rows are appended to the
 * adapter and the button is updated from the server's page total. A return from
 * SubmitQuestionActivity with result code 12126 clears the list and reloads from page 1.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.HouseWenDaAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.HouseWenDaVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemBottomDecoration8System;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewWenDaActivity extends BaseActivity {
    /**
     * Load-more button. The response handler sets its text, enabled state and visibility, and
     * onActivityResult makes it visible again.
     */
    @BindView(R.id.bt_look_more)
    TextView bt_look_more;
    @BindView(R.id.mList_wenda)
    RecyclerView mList_wenda;
    /**
     * Backing list given to the adapter when it is built; new rows arrive through the adapter's
     * addData, not by adding here.
     */
    ArrayList<HouseWenDaVO> list_WenDa = new ArrayList<>();
    HouseWenDaAdapter mAdapter_WenDa;
    /**
     * Sent as the "id" body parameter of every list request and passed on to
     * SubmitQuestionActivity as "id".
     */
    String main_project_id = null;
    /**
     * Pages loaded so far, 0 before the first success; the next request always asks for page + 1,
     * e.g. after two successful loads the button asks for page 3.
     */
    int page = 0;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.new_wenda_activity_main;
    }


    @Override
    protected void initData() {
        // Light status bar flag, so the status bar icons are drawn dark on the light header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        main_project_id = getIntent().getStringExtra("main_project_id");
        System.out.println("wenda id--:" + main_project_id);
        LinearLayoutManager wenda_linearLayoutManager = new LinearLayoutManager(getMyActivity());
        wenda_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList_wenda.setLayoutManager(wenda_linearLayoutManager);
        mList_wenda.addItemDecoration(new LinearItemBottomDecoration8System(activity));
        mAdapter_WenDa = new HouseWenDaAdapter(getMyActivity(), list_WenDa);
        mAdapter_WenDa.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mList_wenda.getParent());

        mList_wenda.setAdapter(mAdapter_WenDa);
        // page is still 0 here, so this first request asks for page 1.
        getDataWenDa(page + 1, main_project_id);

    }

    @OnClick({R.id.iv_back, R.id.bt_tiwen, R.id.bt_look_more})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_tiwen:
                System.out.println("bt_tiwen");

                String token = MyUtils.getCurrentUser(activity).getToken();
                // Only a user with a non-empty token may open the question form; otherwise a short
                // toast is shown and nothing else happens.
                if (TextUtils.isEmpty(token)) {
                    ToastUtils.showShort(activity, "未登录");
                    return;
                } else {
                    Intent wenIntent = new Intent(getMyActivity(), SubmitQuestionActivity.class);
                    wenIntent.putExtra("id", main_project_id);
                    // Request code 0 is not checked later; onActivityResult reacts to the result
                    // code alone.
                    startActivityForResult(wenIntent, 0);
                }

                break;
            case R.id.bt_look_more:
                System.out.println("bt_look_more");

                // Asks for the next page but does not move page itself; page only advances in the
                // success branch of the response.
                getDataWenDa(page + 1, main_project_id);
                break;

        }
    }

    /**
     * Builds the list request for one page and runs it. pageNumber is 1-based, and item_id is sent
     * as "id".
     */
    private void getDataWenDa(final int pageNumber, final String item_id) {
        System.out.println("count--:" + pageNumber);
        DCTaskMonitorCallBack callBack = new DCTaskMonitorCallBack(getMyActivity(), true, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                final String str = (String) result;
                System.out.println("getDataWenDa-:" + str);
                // The JSON parsing and all view and adapter updates are posted to the UI thread.
                NewWenDaActivity.this.getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(str);
                            int state = object.optInt("state", -1);
                            if (state == 1) {
                                // Incremented before the total is compared, so after loading page
                                // 3 of 3 page equals totallPage and the button is disabled.
                                page++;
                                JSONObject dataObject = object.getJSONObject("data");
                                // A missing "page" gives -1, which never equals page, so the
                                // button stays enabled.
                                int totallPage = dataObject.optInt("page", -1);
                                if (page == totallPage) {
                                    bt_look_more.setText("—— 已加载全部数据 ——");
                                    bt_look_more.setEnabled(false);
                                } else {
                                    bt_look_more.setText("点击查看更多数据");
                                    bt_look_more.setEnabled(true);
                                }
                                JSONArray array = dataObject.getJSONArray("list");
                                List<HouseWenDaVO> dataList = JSON.parseArray(array.toString(), HouseWenDaVO.class);
                                // A null parse result counts as zero rows. A page with no rows
                                // hides the button entirely, even though page has already
                                // advanced.
                                int dataSize = dataList != null ? dataList.size() : 0;
                                if (dataSize > 0) {
                                    mAdapter_WenDa.addData(dataList);
                                } else {
                                    bt_look_more.setVisibility(View.GONE);
                                }
                            } else {
                                // Any state other than 1, including a missing state (optInt's
                                // default -1), shows the server's message. A missing "message"
                                // throws and is caught below.
                                String message = object.getString("message");
                                ToastUtils.showLong(NewWenDaActivity.this.getMyActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable failCause) {
                // A failed request is only logged; the list, the button and page are left
                // unchanged.
                failCause.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = NewWenDaActivity.this.getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

        };
        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.wenda_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("page", String.valueOf(pageNumber));
                params.addBodyParameter("id", String.valueOf(item_id));
                Object result = null;
                try {
                    result = MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    Exception exception = new Exception(throwable);
                    exception.printStackTrace();
                    throw exception;
                }
                return result;
            }
        };
        callBack.executeTaskOnMonitor(callable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12126 resets the list; any other result leaves it as it is.
        if (resultCode == 12126) {
            mAdapter_WenDa.setNewData(null);
            // The button is shown again because an empty page may have set it to GONE. page is
            // reset to 0 so that the reload asks for page 1.
            bt_look_more.setVisibility(View.VISIBLE);
            page = 0;
            getDataWenDa(page + 1, main_project_id);
        }

    }


}
