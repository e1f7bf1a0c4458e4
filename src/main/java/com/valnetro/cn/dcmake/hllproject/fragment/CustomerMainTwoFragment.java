/*
 * Shows a searchable customer contact list grouped under sticky letter headers, fetched from the
 * server, and opens a detail screen when a row is tapped. Typing in the search box strips spaces
 * and then calls getPersons with the keyword. Pull-to-refresh and every onResume go through
 * refreshData, which clears the list before fetching. getPersons hands its result to the UI thread
 * and drops responses whose keyword no longer matches keyName. It then replaces dataList, which
 * both the adapter and the sticky header decoration read by position.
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

import butterknife.BindView;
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
import com.valnetro.cn.dcmake.hllproject.ui.WeiHuDetailTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class CustomerMainTwoFragment extends BaseMainFragment {
    @BindView(R.id.edit_shuru)
    EditText edit_shuru;

    /**
     * Each call returns a new instance; synchronized only serializes concurrent calls.
     */
    public static synchronized CustomerMainTwoFragment newInstance() {
        return new CustomerMainTwoFragment();
    }
    @Override
    protected int getLayoutView() {
        return R.layout.frag_my_customer2;
    }
    @Override
    protected void getNeedArguments(Bundle bundle) {

    }
    /**
     * Returning false leaves the back press unhandled by this fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Current search keyword, where null means no filter; getPersons compares each response's name
     * against it, with null counting as the empty string, to discard stale results.
     */
    String keyName=null;
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This watcher drives all searching: each edit either rewrites the text without spaces or
        // starts a fetch for the new keyword.
        edit_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on it and joining the pieces, e.g. "ab c"
                // splits into "ab" and "c" and becomes "abc"; setText re-enters this watcher with
                // the cleaned text and the caret returns to where the edit began.
                if(s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i=0;i<str.length;i++){
                        str1 +=str[i];
                    }
                    System.out.println(str1);
                    edit_shuru.setText(str1);
                    edit_shuru.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that still holds a space is skipped; the setText above delivers the
                // stripped text.
                if(s.toString().contains(" ")) return;
                String name = s.toString().trim();

                // An emptied box resets page, clears the rows at once and loads the unfiltered
                // list.
                if(TextUtils.isEmpty(name)){
                    keyName =null;
                    page=0;
                    dataList.clear();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    getPersons(page+1,"");
                }else {
                    // A non-empty keyword does not clear the current rows; they are replaced only
                    // if the response holds at least one match. In this class page is only ever
                    // set to 0, so page+1 asks for page 1.
                    keyName =name;
                    getPersons(page+1,name);
                }
            }
        });
        initHeadView();
    }
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    RecyclerView.Adapter mAdapter ;
    PowerfulStickyDecoration decoration;
    /**
     * Builds the sticky letter headers, the row adapter and the pull-to-refresh handler. All three
     * read dataList by position, so each change to dataList is followed by notifyDataSetChanged to
     * keep them in step.
     */
    private void initHeadView() {
        // Rows with equal getZimu values form one group, and the header view shows that letter in
        // tv_style; positions past the end of dataList return null, so no header is drawn for
        // them.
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
                        //获取自定定义的组View
                        if (dataList.size() > position) {
                            View view = getLayoutInflater().inflate(R.layout.tongxunlu_main_item1, null, false);
                            ((TextView) view.findViewById(R.id.tv_style)).setText(dataList.get(position).getZimu());
                            return view;
                        } else {
                            return null;
                        }

                    }
                })
                .setDivideColor(Color.parseColor("#f5f5f5"))
                .setDivideHeight(DensityUtils.dp2px(getActivity(),0.5f))
                .setCacheEnable(false)
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position, int id) {
                        //组View的点击事件
                    }
                })
                .build();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongxunlu_main_item3, parent, false);
                return new Holder(itemView);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position1) {

                ((Holder)holder).tv_name.setText(dataList.get(position1).getName());
                ((Holder)holder).tv_xing.setText(dataList.get(position1).getName().charAt(0)+"");
                ((Holder)holder).tv_title.setText(dataList.get(position1).item_id_name);
                ((Holder)holder).tv_phone.setText(dataList.get(position1).getPhone());
                ((Holder)holder).rl_bgg.setBackgroundColor(Color.parseColor(dataList.get(position1).color));
                // The listener keeps the position from bind time and opens WeiHuDetailTwoActivity
                // with that person's id under the "id" extra.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("position click--:"+position1);
                        TongXunPerson person = dataList.get(position1);
                        Intent intent = new Intent(getActivity(), WeiHuDetailTwoActivity.class);
                        intent.putExtra("id",person.getId());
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

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // refreshData clears the rows and refetches with the current keyword; the
                // getPersons callbacks call refreshComplete to end the indicator.
                refreshData();
            }
        });
        // Horizontal drags do not start a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }
    /**
     * Row holder; ButterKnife.bind in the constructor fills the five view fields through
     * CustomerMainTwoFragment$Holder_ViewBinding before onBindViewHolder reads them.
     */
    static class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_xing)
        TextView tv_xing;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.rl_bgg)
        RelativeLayout rl_bgg;
        public Holder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen refetches the list;
        // refreshData null-checks mAdapter because it is only created in initHeadView.
        refreshData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        System.out.println("onSupportVisible CustomerMainFragment");
        // Sets the light status bar flag so status bar icons draw dark; this call replaces any
        // other system UI visibility flags on the decor view.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Person whose phone is dialed once the permission request with code 13 is granted.
     */
    TongXunPerson currentCall;

    /**
     * ACTION_CALL dials directly without a confirmation screen, which needs the CALL_PHONE
     * permission; the code-13 result below handles that grant.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 13 is handled here: the first grant result decides between dialing
        // currentCall and showing a toast, and other codes go to the superclass.
        if (requestCode == 13) {
            //grantResults数组与权限列表相对应
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("权限通过 权限通过权限通过权限通过");
                callPhone(currentCall.getPhone());
            } else {
                ToastUtils.showLong(getActivity(),"权限被禁止,可能无法拨打电话哦");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    int page =0;
    List<TongXunPerson> dataList = new ArrayList<>();
    /**
     * Clears the rows immediately, then loads page 1 filtered by keyName, or unfiltered when
     * keyName is null or empty.
     */
    private void refreshData() {
        page=0;
        dataList.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        if(TextUtils.isEmpty(keyName)){
            getPersons(page+1,"");
        }else {
            getPersons(page+1,keyName);
        }

    }
    /**
     * The Callable performs the HTTP request, and handleDone or handleFailed process the outcome,
     * both hopping to the UI thread before touching views. page and name are final so the
     * callbacks check exactly the keyword that was sent.
     */
    private void getPersons(final int page, final String name) {
        new DCTaskMonitorCallBack(getActivity(),false,"请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String result1 = (String)result;
                System.out.println("getPersons-:"+result1);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The indicator stops before the keyword check, so a discarded
                            // response still ends the pull animation.
                            mPtrFrameLayout.refreshComplete();
                            // A response for a query other than the current one is ignored.
                            if(!name.equals(keyName==null?"":keyName)) return;
                            JSONObject object = new JSONObject(result1);
                            // A missing state reads as -1 and, like any value other than 1, shows
                            // the server message; an absent message throws JSONException, which
                            // the catch below prints.
                            int state = object.optInt("state",-1);
                            if(state == 1){
                                System.out.println("success getPersons");
                                List<TongXunPerson> list = JSON.parseArray(object.getJSONArray("data").toString(), TongXunPerson.class);
                                // A null or empty list leaves dataList and the rows unchanged.
                                if(list!=null &&list.size()>0){
                                    dataList.clear();
                                    dataList.addAll(list);
                                    if (mAdapter != null) mAdapter.notifyDataSetChanged(); // null until the tab is first shown
                                }
                            }else {
                                String message = object.getString("message");
                                ToastUtils.showLong(getActivity(),message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            protected void handleFailed(Throwable throwable) {
                System.out.println("Throwable Throwable");
                // On failure only the indicator is stopped; the rows stay as they were, which
                // after refreshData means empty.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {//block thread call back method

            @Override
            public Object call() throws Exception {

                // The body carries the current user's token and the page, plus name only for a
                // non-empty keyword, so an empty name means no filter.
                RequestParams params = MyUtils.buildParams(HttpUrl.project_kehu_list);
                System.out.println("token--:"+MyUtils.getCurrentUser(getActivity()).getToken());
                params.addBodyParameter("token",MyUtils.getCurrentUser(getActivity()).getToken());
                params.addBodyParameter("page",String.valueOf(page));
                if(!TextUtils.isEmpty(name)){
                    params.addBodyParameter("name",name);
                }
                try {
                    return MyUtils.getHttpResult(params,getActivity());
                } catch (Throwable e) {
                    // call() may throw only Exception, so any Throwable from getHttpResult, errors
                    // included, is wrapped.
                    throw new Exception(e);
                }

            }
        });
    }
    @Override
    protected void processBusiness() {

    }
}
