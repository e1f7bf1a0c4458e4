/*
 * Screen where the user enters an account holder name, a bank and a card number and submits them
 * to the bind_bank_card endpoint. onViewClick checks that all three are non-empty, then subMitCard
 * sends them with the user's token through a DCTaskMonitorCallBack that shows a progress dialog.
 * The JSON reply is parsed on the UI thread: state 1 shows the server message and closes the
 * screen, and any other state shows the message and keeps the form.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class AddBankCardActivity extends BaseActivity {
    /**
     * Package-private so AddBankCardActivity_ViewBinding can assign these views; they are null
     * until that binding runs.
     */
    EditText et_name ;//姓名
    EditText et_kaihuhang ;//开户行
    EditText et_bank_number;//银行卡号
    TextView tv_title;

    @Override
    protected int getContentLayout() {
        return R.layout.add_bank_card;
    }
    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }
    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The type extra only swaps the title when it is 1; the submit path and endpoint are the
        // same for any value, and a missing extra reads as -1.
        if(getIntent().getIntExtra("type",-1) == 1) {//修改银行卡
            tv_title.setText("修改银行卡");
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_sure})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.bt_sure:
                System.out.println("bt_sure");
                String name = MyUtils.getEditTextContent(et_name);
                String bank = MyUtils.getEditTextContent(et_kaihuhang);
                String number = MyUtils.getEditTextContent(et_bank_number);
                // Fields are checked in screen order, and the first empty one shows its toast and
                // stops, so with all three empty only the name prompt appears.
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showLong(getMyActivity(),"请输入开户人姓名");
                    return;
                }
                if(TextUtils.isEmpty(bank)){
                    ToastUtils.showLong(getMyActivity(),"请输入开户行");
                    return;
                }
                if(TextUtils.isEmpty(number)){
                    ToastUtils.showLong(getMyActivity(),"请输入银行卡号");
                    return;
                }
                subMitCard(name, bank, number);
                break;

            default:
                break;
        }
    }
    private void subMitCard(final String name, final String bank, final String number) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object taskResult) {
                // handleDone runs on the executor thread, hence the post below; the cast expects
                // getHttpResult to have returned the reply body as a String.
                final String result = (String) taskResult;//总的json结果
                System.out.println("subMitCard-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // optInt yields -1 when state is absent or can't be read as an int,
                            // which takes the else branch; for example {"state":1,"message":"ok"}
                            // toasts ok and finishes, while {"state":0,...} toasts and stays.
                            int state = object.optInt("state", -1);
                            if (state == 1) {
                                // getString throws JSONException when message is missing, so no
                                // toast appears and the catch only prints the trace.
                                String msg = object.getString("message");
                                ToastUtils.showLong(getMyActivity(),msg);
                                finish();
                            } else {
                                String msg = object.getString("message");
                                ToastUtils.showLong(getMyActivity(),msg);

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
                // Failures post a toast to the UI thread so a request error shows a message. The
                // base class still dismisses the dialog.
                getMyActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showLong(getMyActivity(),"提交失败，请稍后重试");
                    }
                });

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // call runs on the executor thread; the Throwable is wrapped because Callable.call
                // may only throw Exception, and the base class passes it on to handleFailed.
                RequestParams params = MyUtils.buildParams(HttpUrl.bind_bank_card);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("name",name);
                params.addBodyParameter("bank",bank);
                params.addBodyParameter("number",number);
                try {
                    return MyUtils.getHttpResult(params,getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
}
