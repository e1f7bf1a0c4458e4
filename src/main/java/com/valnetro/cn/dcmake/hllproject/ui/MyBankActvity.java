/*
 * Shows the user's bank-card status by asking the server on every resume and reshaping the screen
 * from the reply's state code. getBankInfor pairs a Callable that posts the user token with a
 * DCTaskMonitorCallBack whose handleDone parses the JSON on the UI thread. State 1 opens
 * BankCardDetailActivity and closes this screen. States 2 and 3 hide or show the add button and
 * pick a message from the current user's renzheng flag. iv_addbank opens AddBankCardActivity, and
 * coming back triggers the refresh again.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyBankActvity extends BaseActivity {
    @BindView(R.id.iv_addbank)
    ImageView iv_addbank;
    @BindView(R.id.tv_showtext)
    TextView tv_showtext;
    @Override
    protected int getContentLayout() {
        return R.layout.my_bank;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBankInfor();
    }

    @OnClick({R.id.iv_back, R.id.iv_addbank})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_addbank:
                System.out.println("iv_addbank");
                startActivity(AddBankCardActivity.class);
                break;

        }
    }

    private void getBankInfor(){
        DCTaskMonitorCallBack DCTaskMonitorCallBack = new DCTaskMonitorCallBack(getMyActivity(),true,"请稍后...") {
            @Override
            protected void handleDone(Object o) {
                // The value is what call() returned from MyUtils.getHttpResult; a non-String
                // result would make this cast throw before any UI work.
                final String result = (String) o;
                System.out.println("getBankInfor-:"+result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing state becomes -1, which matches no branch. A missing
                            // message makes getString throw, so the catch below skips both the
                            // toast and the state handling.
                            int state = jsonObject.optInt("state", -1);
                            String errorMessage = jsonObject.getString("message");
                            // The message is toasted for every reply that parses, before the state
                            // decides the layout.
                            ToastUtils.showShort(getMyActivity(), errorMessage);
                            if(state == 1){
                                startActivity(BankCardDetailActivity.class);
                                finish();
                            }else if(state == 2){
                                // State 2 hides the add button. The text depends on renzheng, and
                                // only when renzheng is false does the text become clickable and
                                // lead to ShiMingRenZhengActivity.
                                iv_addbank.setVisibility(View.GONE);
                                if(MyUtils.getCurrentUser(getMyActivity()).renzheng){
                                    tv_showtext.setText("待审核");
                                }else{
                                    tv_showtext.setText("请前往实名认证");
                                    tv_showtext.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(ShiMingRenZhengActivity.class);
                                            finish();
                                        }
                                    });
                                }
                            }else if(state == 3){
                                // State 3 makes the same choice with the add button shown.
                                iv_addbank.setVisibility(View.VISIBLE);
                                if (MyUtils.getCurrentUser(getMyActivity()).renzheng) {
                                    tv_showtext.setText("请点击右上角绑定银行卡");
                                } else {
                                    tv_showtext.setText("请前往实名认证");
                                    tv_showtext.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(ShiMingRenZhengActivity.class);
                                            finish();
                                        }
                                    });
                                }
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                // A failed request only logs, leaving the text and button as the layout or the
                // last reply set them.
                System.out.println("Throwable Throwable");

            }
        };
        Callable<Object> callableObject = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Builds the request for HttpUrl.get_bank_information with the current user's
                // token as a body parameter.
                RequestParams params = MyUtils.buildParams(HttpUrl.get_bank_information);
                params.addBodyParameter("token", MyUtils.getCurrentUser(activity).token);
                try {
                    return MyUtils.getHttpResult(params,getMyActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        };
        DCTaskMonitorCallBack.executeTaskOnMonitor(callableObject);
    }


}
