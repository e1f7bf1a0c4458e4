/*
 * Lets the user type a question and post it, along with the "id" extra from the launching intent
 * and the current user's token. An empty question is rejected with a toast before any request is
 * made. On a response with state 1, the server's message is shown, result code 12126 is set, and
 * the screen closes. Any other state leaves the screen open with no message. A failed request
 * shows a retry toast.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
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

/**
 * 提交问题
 */

public class SubmitQuestionActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Is null when the launching intent has no "id" extra, and is then sent as-is.
     */
    String project_id = null;
    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tijiao_wenti;
    }

    @Override
    protected void initData() {
        //状态栏使用浅色模式(深色图标)
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

      project_id =   getIntent().getStringExtra("id");
    }

    @OnClick({
            R.id.iv_back,
            R.id.bt_submit,
    })
    public void onViewClick(View view) {
        // Only the two ids listed in @OnClick reach this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.bt_submit:
                System.out.println("bt_submit");
                String title = MyUtils.getEditTextContent(et_content);
                  // isEmpty treats both null and "" as empty, so nothing is sent in either case.
                  if(TextUtils.isEmpty(title)){
                      ToastUtils.showLong(getMyActivity(),"请输入问题内容");
                  }else{
                      submitAsk(project_id,title);
                  }
                break;
        }
    }

    private void submitAsk(final  String id,final  String title) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object result1) {
                String result = (String) result1;
                System.out.println("submitAsk-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {


                            JSONObject jo = new JSONObject(result);
                            // Any state other than 1, including a missing state read as -1, does
                            // nothing visible.
                            if (jo.optInt("state", -1) == 1) {
                                // If "message" is absent, getString throws before setResult, so
                                // the caller receives no 12126 result.
                                String message = jo.getString("message");
                                ToastUtils.showShort(activity,message);

                               // 12126 is the result code the launching screen receives when the
                               // submission succeeds.
                               setResult(12126);

                               finish();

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
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getMyActivity(), "提交失败，请重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                RequestParams params2 = MyUtils.buildParams(HttpUrl.submit_question);

                // The token is read from the current user on the worker thread at the moment of
                // the request.
                params2.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params2.addBodyParameter("id", id);
                params2.addBodyParameter("title", title);

                try {
                    return MyUtils.getHttpResult(params2, getMyActivity());
                } catch (Throwable e) {
                    // Any Throwable is wrapped, so handleFailed receives it and shows the retry
                    // toast.
                    throw new Exception(e);
                }

            }
        });
    }
}
