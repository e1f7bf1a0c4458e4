/*
 * Shows a searchable, pull-to-refresh list of customer contacts from the server and lets the user
 * open or pick one. initData wires four pieces: a text watcher, a sticky letter-header decoration,
 * an adapter over dataList, and the refresh handler. onResume, pull-down and typing all feed
 * getPersons, which posts a request with the token, the page and an optional name. On success it
 * replaces dataList on the UI thread. The type extra from the caller decides whether tapping a row
 * returns its id as a result or opens the customer detail screen.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.TongXunPerson;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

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

public class TuiJianActivity extends BaseActivity {

    /**
     * Current search text, trimmed. It is null whenever the box is empty, and then refreshes send
     * no name filter.
     */
    String keyName = null;

    EditText edit_shuru;

    RecyclerView mRecyclerView;
    PtrFrameLayout mPtrFrameLayout;

    PowerfulStickyDecoration decoration;
    /**
     * Backing rows for both the adapter and the header decoration, which read it by position, so
     * every change is followed by notifyDataSetChanged.
     */
    List<TongXunPerson> dataList = new ArrayList<>();

    RecyclerView.Adapter mAdapter;
    /**
     * Set from the launching intent, with -1 as the default; only the value 2 turns row taps into
     * pick-and-return.
     */
    int type = 0;
    /**
     * Only ever set to 0 in this class, so each request sends page 1.
     */
    int page = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.tuijian_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Asks for dark status-bar icons over a light header; this call replaces any other system
        // UI flags set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        type = getIntent().getIntExtra("type", -1);

        edit_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space as it is typed or pasted, so "ab c" becomes "abc". setText
                // fires this watcher again, but the new text has no spaces, so it stops after one
                // pass. start is where the edit began: typing a space after "ab" gives start 2,
                // which leaves the cursor at the end of "ab".
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++) {
                        str2 += str[i];
                    }
                    System.out.println(str2);
                    edit_shuru.setText(str2);
                    edit_shuru.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-blank edit starts a new request without clearing the list. Clearing the
                // box only resets keyName and does not reload, so the rows stay until the next
                // refresh.
                String textStr = s.toString().trim();
                if (TextUtils.isEmpty(textStr)) {
                    keyName = null;
                } else {
                    keyName = textStr;
                    getPersons(page + 1, keyName);
                }
            }
        });


        final PowerGroupListener mGroupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (dataList.size() > position) {
                    return dataList.get(position).getZimu();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if (dataList.size() > position) {
                    // Inflates a fresh header showing the letter on each call. With a null parent,
                    // the layout params of the XML root are not applied.
                    View view = getLayoutInflater().inflate(R.layout.tongxunlu_main_item1, null, false);
                    ((TextView) view.findViewById(R.id.tv_style))
                            .setText(dataList.get(position).getZimu());
                    return view;
                } else {
                    return null;
                }
            }
        };



        // With caching off, the decoration asks getGroupView again instead of reusing stored
        // headers, so headers follow dataList after it is replaced.
        decoration = PowerfulStickyDecoration.Builder
                .init(mGroupListener)
                .setDivideColor(Color.parseColor("#f5f5f5"))//分割线颜色
                .setDivideHeight(DensityUtils.dp2px(getMyActivity(), 0.5f))//分割线高度
                .setCacheEnable(false)
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position, int id) {
                    }
                })
                .build();
        LinearLayoutManager manager = new LinearLayoutManager(getMyActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongxunlu_main_item2, parent, false);
                return new Holder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                Holder holder1 = (Holder) holder;
                holder1.tv_name.setText(dataList.get(position).getName());
                // Requires a non-empty name, because its first character becomes the avatar
                // letter; for example, "张三" shows "张".
                holder1.tv_xing.setText(dataList.get(position).getName().charAt(0) + "");
                holder1.tv_count.setText("已推荐" + dataList.get(position).number + "次");
                holder1.tv_phone.setText(dataList.get(position).getPhone());
                // color must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
                // else throws IllegalArgumentException.
                holder1.rl_bgg.setBackgroundColor(Color.parseColor(dataList.get(position).color));
                // position is captured when the row is bound, and each bind replaces the previous
                // listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("position click--:" + position);
                        TongXunPerson poeson = dataList.get(position);
                        // In pick mode, the chosen customer's id goes back to the caller with
                        // result code 101221 and this screen closes. Otherwise the detail screen
                        // opens over this one, and onResume reloads the list on return.
                        if (type == 2) {
                            Intent intent = new Intent();
                            intent.putExtra("id", poeson.getId());
                            setResult(101221, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(getMyActivity(), CustomerPersonInforActivity.class);
                            intent.putExtra("id", poeson.getId());
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags are not treated as a pull, so sideways gestures inside the list are not
        // taken by the refresh layout.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData. The list is therefore
        // fetched at start and again after returning from the add or detail screens.
        refreshData();
    }

    /**
     * Click target for the back and add buttons, registered by the view binding; any other id is
     * ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_kehu:
                startActivity(AddKeHuActivity.class);
                break;
        }
    }

    TongXunPerson currentCall;

    /**
     * ACTION_CALL dials immediately and needs the CALL_PHONE permission; without it, startActivity
     * throws SecurityException.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //系统会回调这个方法，我们在这个方法里面做逻辑处理即可
        if (requestCode == 13) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //处理权限回调
                System.out.println("权限通过 权限通过权限通过权限通过");
                callPhone(currentCall.getPhone());
            } else { // Permission Denied
                ToastUtils.showLong(getMyActivity(), "权限被禁止,可能无法拨打电话哦");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Resets to the first page and empties the list before fetching, so rows from the previous
     * query vanish at once. The current keyName is reused, so a pull keeps the search filter.
     */
    private void refreshData() {//刷新
        this.page = 0;
        this.dataList.clear();
        mAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(keyName)) {
            getPersons(page + 1, "");
        } else {
            getPersons(page + 1, keyName);
        }
    }

    /**
     * Runs the request through DCTaskMonitorCallBack, whose handleDone receives the response
     * string and whose handleFailed receives the error. Both post their work to the UI thread
     * because they touch the refresh layout and the adapter.
     */
    private void getPersons(final int page, final String name) {
        DCTaskMonitorCallBack dcTask = new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String finalResult = (String) result;//结果
                System.out.println("getPersons-:" + finalResult);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stops the refresh spinner before parsing, so it also stops when the
                            // JSON is malformed.
                            mPtrFrameLayout.refreshComplete();
                            JSONObject jb = new JSONObject(finalResult);
                            int state = jb.optInt("state", -1);
                            // state 1 means success, with rows in data.list. Any other state,
                            // including a missing one read as -1, shows the server's message.
                            if (state == 1) {
                                System.out.println("success getPersons");
                                JSONObject dataJson = jb.getJSONObject("data");
                                JSONArray array = dataJson.getJSONArray("list");
                                System.out.println("data string--:" + array.toString());
                                List<TongXunPerson> temps = JSON.parseArray(array.toString(), TongXunPerson.class);
                                // The list is replaced only when rows came back; a null or empty
                                // result keeps whatever is shown.
                                if (temps != null && temps.size() > 0) {
                                    dataList.clear();
                                    dataList.addAll(temps);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                String message = jb.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }
                        } catch (JSONException e) {
                            // JSON errors are printed and go no further, so the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable exception) {
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }
        };

        dcTask.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Builds the customer_list request from the user's token and the page number. The
                // name parameter is left out entirely for an empty search.
                RequestParams params = MyUtils.buildParams(HttpUrl.customer_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("page", String.valueOf(page));
                if (!TextUtils.isEmpty(name)) {
                    params.addBodyParameter("name", name);
                }
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    // Callable.call may only throw Exception, so any other Throwable from the HTTP
                    // helper is wrapped.
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Row view holder; ButterKnife.bind fills its five views by id from the row layout.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_count;
        TextView tv_xing;
        TextView tv_phone;
        RelativeLayout rl_bgg;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
