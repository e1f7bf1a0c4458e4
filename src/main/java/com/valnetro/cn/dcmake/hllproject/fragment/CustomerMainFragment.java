/*
 * Shows the signed-in user's customers in a searchable list grouped under sticky letter headers.
 * Every fetch goes through getPersons, which sends the token, a page number and an optional name.
 * The search box, pull-to-refresh, onResume and refreshData all start a fetch. A reply replaces
 * dataList and refreshes mAdapter unless the name it was made for differs from the current
 * keyName. The list, the adapter, the header decoration and the row clicks all read the shared
 * dataList. mAdapter and the listeners exist only after onLazyInitView has run, so code that can
 * run earlier checks mAdapter for null.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.valnetro.cn.dcmake.hllproject.bean.TongXunPerson;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.AddKeHuActivity;
import com.valnetro.cn.dcmake.hllproject.ui.CustomerPersonInforActivity;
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
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 我的客户
 */

public class CustomerMainFragment extends BaseMainFragment {


    /**
     * Search box, filled by the view binding before onLazyInitView attaches its watcher.
     */
    EditText edit_shuru;

    /**
     * Current search term; null or empty means no name filter. getPersons compares it with each
     * reply's name to drop stale replies.
     */
    String keyName = null;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;

    PtrFrameLayout mPtrFrameLayout;

    /**
     * Backing list read by the adapter, the group header listener and the row clicks; each
     * accepted reply replaces its whole content.
     */
    List<TongXunPerson> dataList = new ArrayList<>();


    public static synchronized CustomerMainFragment newInstance() {
        return new CustomerMainFragment();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        edit_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on " " and joining the pieces. For example, "ab
                // c" becomes "abc". setText then sends the stripped text through this watcher
                // again.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    System.out.println(str1);
                    edit_shuru.setText(str1);
                    // Puts the cursor back at the edit position. Typing a space after "ab" gives
                    // start 2, the text becomes "ab", and the cursor stays at 2.
                    edit_shuru.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a request, except text that still holds a space: the setText
                // in onTextChanged delivers the stripped text. Whitespace-only text counts as
                // empty and resets the search: keyName, page and the list are cleared before page
                // 1 is fetched without a name.
                if (s.toString().contains(" ")) {
                    return;
                }
                // Trimmed so that text made only of whitespace takes the reset branch below.
                String searchString = s.toString().trim();
                if (TextUtils.isEmpty(searchString)) {
                    keyName = null;
                    page = 0;
                    dataList.clear();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    getPersons(page + 1, "");
                } else {
                    keyName = searchString;
                    // The list is not cleared here. It is replaced when a reply with a list
                    // arrives.
                    getPersons(page + 1, searchString);
                }
            }
        });
        // 创建 PowerfulStickyDecoration
        decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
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
                        //获取自定义的组View
                        if (dataList.size() > position) {
                            // Inflated on each call with no parent; caching is turned off below,
                            // so the header is rebuilt from the current row's letter.
                            View view = getLayoutInflater().inflate(R.layout.tongxunlu_main_item1, null, false);
                            ((TextView) view.findViewById(R.id.tv_style)).setText(dataList.get(position).getZimu());
                            return view;
                        } else {
                            return null;
                        }

                    }
                })
                .setDivideColor(Color.parseColor("#f5f5f5"))//设置分割线的颜色
                .setDivideHeight(DensityUtils.dp2px(getActivity(), 0.5f))//设置分割线的高度
                .setCacheEnable(false)//不缓存分组View
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(final int groupPosition, int childPosition) {
                        //分组点击不做处理
                    }
                })
                .build();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(decoration);
        // Reads dataList directly, so each clear or addAll must be followed by
        // notifyDataSetChanged to keep the item count in step.
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongxunlu_main_item2, parent, false);
                return new Holder(itemLayout);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
                Holder holder = (Holder) viewHolder;
                holder.tv_name.setText(dataList.get(position).getName());
                // The avatar text is the first character of the name, for example "Alice" gives
                // "A".
                holder.tv_xing.setText(dataList.get(position).getName().charAt(0) + "");
                holder.tv_count.setText("已推荐" + dataList.get(position).number + "次");
                holder.tv_phone.setText(dataList.get(position).getPhone());
                // The row background comes from the person's color string, which must be in a
                // format Color.parseColor accepts, such as "#RRGGBB".
                holder.rl_bgg.setBackgroundColor(Color.parseColor(dataList.get(position).color));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("position click--:" + position);

                        // The person is read at the position captured when the row was bound, and
                        // its id is passed as the "id" extra to the detail screen.
                        final TongXunPerson person = dataList.get(position);
                        Intent intent = new Intent(getActivity(), CustomerPersonInforActivity.class);
                        intent.putExtra("id", person.getId());
                        startActivity(intent);

                    }
                });
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // A pull starts only when the list is scrolled to its top. The refresh indicator is
        // stopped by refreshComplete in both getPersons callbacks.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

    }

    /**
     * Built in onLazyInitView and added to mRecyclerView as its only item decoration.
     */
    PowerfulStickyDecoration decoration;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, keeping the current search term. This may
        // run before onLazyInitView, which is why refreshData checks mAdapter.
        refreshData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        System.out.println("onSupportVisible CustomerMainFragment");
        //获取window的decorView
        View decorView = getActivity().getWindow().getDecorView();
        //设置状态栏前景色为深色
        decorView.setSystemUiVisibility(8192);


    }

    @Override
    protected int getLayoutView() {
        return R.layout.frag_my_customer;
    }

    @Override
    protected void getNeedArguments(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Back presses are not consumed here.
        return false;
    }

    @Override
    protected void processBusiness() {

    }

    /**
     * Called by the view binding for clicks on iv_add_kehu, and opens the add-customer screen.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_kehu:
                Intent intent = new Intent(getActivity(), AddKeHuActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * The person whose phone is dialled once the call permission is granted for request code 13.
     */
    TongXunPerson currentCall;

    /**
     * ACTION_CALL dials the "tel:" number directly instead of opening the dialer, which requires
     * the call-phone permission.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 13 is handled here; other codes go to the superclass.
        if (requestCode == 13) {
            //权限回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许权限，有呼叫电话权限
                System.out.println("权限通过 权限通过权限通过权限通过");
                // Dials only when the first result is granted; an empty result array counts as a
                // refusal.
                callPhone(currentCall.getPhone());
            } else {
                //拒绝权限
                ToastUtils.showLong(getActivity(), "权限被禁止,可能无法拨打电话哦");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * One list row; ButterKnife.bind fills the fields from itemView in the constructor.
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

    /**
     * Full reset: page goes to 0, the list is emptied and shown empty, then page 1 is fetched with
     * keyName, or with "" when there is no term.
     */
    private void refreshData() {
        page = 0;
        dataList.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(keyName)) {
            getPersons(page + 1, "");
        } else {
            getPersons(page + 1, keyName);
        }
    }

    /**
     * Only ever set to 0 in this class, so each request asks for page 1.
     */
    int page = 0;

    /**
     * The request runs in call() through executeTaskOnMonitor. Both results move to the UI thread
     * before they touch views. The name parameter is compared with keyName when a reply arrives.
     */
    private void getPersons(final int page, final String name) {
        new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(final Object value) {
                final String result = (String) value;
                System.out.println("getPersons-:" + result);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            mPtrFrameLayout.refreshComplete();
                            // Drops replies for an old search term. If the user types "a" and then
                            // "ab", a late reply for "a" does not match keyName "ab" and is
                            // ignored. refreshComplete runs first, so the indicator stops either
                            // way.
                            if (!TextUtils.equals(name, keyName == null ? "" : keyName)) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing "state" becomes -1. Only state 1 updates the list; any
                            // other state leaves it unchanged without a message.
                            int state = jsonObject.optInt("state", -1);
                            if (state == 1) {
                                System.out.println("success getPersons");
                                //请求成功
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray arr = data.getJSONArray("list");
                                System.out.println("data string--:" + arr.toString());

                                // fastjson maps each array element onto a TongXunPerson.
                                List<TongXunPerson> list = JSON.parseArray(arr.toString(),
                                        TongXunPerson.class);
                                // A null list leaves dataList and the adapter untouched.
                                if (list != null) {
                                    dataList.clear();
                                    dataList.addAll(list);
                                    if (mAdapter != null) mAdapter.notifyDataSetChanged(); // null until the tab is first shown
                                }


                            }
                        } catch (Exception e) {
                            // Any parse or mapping error only prints its stack trace, so the shown
                            // list stays as it was.
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
                // A failed request only stops the refresh indicator, and the current list stays on
                // screen.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams requestParams = MyUtils.buildParams(HttpUrl.customer_list);
                // The current user's token is sent with each request. "page" is always sent, while
                // "name" is added only when it is non-empty.
                requestParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                requestParams.addBodyParameter("page", String.valueOf(page));
                if (!TextUtils.isEmpty(name)) {
                    requestParams.addBodyParameter("name", name);
                }
                try {
                    return MyUtils.getHttpResult(requestParams, getActivity());
                } catch (Throwable e) {
                    // Callable.call may throw only Exception, so any Throwable from the HTTP call
                    // is wrapped. It then reaches handleFailed.
                    throw new Exception(e);
                }
            }
        });
    }
}
