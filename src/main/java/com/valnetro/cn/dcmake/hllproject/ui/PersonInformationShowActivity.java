/*
 * Shows the signed-in user's profile and reloads it from the server each time the screen resumes.
 * getUserData runs a request to the person_information endpoint with the current user's token on
 * the task monitor. The reply is parsed on the UI thread. When its state is 1, the reply fills the
 * name, phone, WeChat and mail texts and loads the head image. The profile's audit status decides
 * whether the review notice or the details and edit button are visible. The view fields are filled
 * by PersonInformationShowActivity_ViewBinding.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class PersonInformationShowActivity extends BaseActivity {

    TextView tv_name;
    TextView tv_phone;
    TextView tv_weixin;
    TextView tv_mail;

    Button bt_edit;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_person_information_show;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }
    CircleImageView civ_head;
    RelativeLayout rl_shenghe;
    LinearLayout ll_main;
    /**
     * Head image size in pixels, computed in initData from 50dp; for example, 150 px at density 3.
     * It is passed to Glide's override as a square size.
     */
    int head_width = 0;

    @Override
    protected void initData() {
        // Asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        head_width = DensityUtils.dp2px(getMyActivity(),50);
        // The current user is read here only to log its type.
        User currentUser = MyUtils.getCurrentUser(activity);
        System.out.println("type-infor-:"+currentUser.type);
    }
    /**
     * Fetching in onResume rather than in initData refreshes the shown profile after returning
     * from PersonInformationActivity, which the edit button opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserData();

    }

    /**
     * Receives clicks from the view binding for the back icon and the edit button; any other id is
     * ignored.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_edit:
                startActivity(PersonInformationActivity.class);
                // The fade and hold animations replace the default transition into the edit
                // screen.
                overridePendingTransition(R.anim.fade, R.anim.hold);
                break;
        }
    }
    private void getUserData() {

        // Each callback posts its view work through runOnUiThread, so views are touched only on
        // the UI thread.
        new DCTaskMonitorCallBack(getMyActivity(),true,"请稍后...") {

            @Override
            protected void handleDone(Object arg0) {
                // The Callable below returns the HTTP body, so the result is cast to String.
                final String result = (String) arg0;
                System.out.println("getUserData-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            // A missing or non-numeric state yields -1, which falls through to the
                            // message branch.
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                System.out.println("succc state");
                                // fastjson maps the data object onto LoginUserVO; if data is
                                // absent, getString throws JSONException and control goes to the
                                // catch below.
                                LoginUserVO vo = JSON.parseObject(json.getString("data"), LoginUserVO.class);
                                System.out.println("data audit_status--:"+vo.audit_status);
                                // audit_status 0: profile still under review
                                if(vo.audit_status == 0){
                                    rl_shenghe.setVisibility(View.VISIBLE);
                                    ll_main.setVisibility(View.GONE);
                                    bt_edit.setVisibility(View.GONE);
                                }else{
                                    rl_shenghe.setVisibility(View.GONE);
                                    ll_main.setVisibility(View.VISIBLE);
                                    bt_edit.setVisibility(View.VISIBLE);
                                }

                                // The texts are filled whichever branch ran above.
                                tv_name.setText(vo.name);
                                tv_phone.setText(vo.phone);
                                tv_weixin.setText(vo.wechat);
                                tv_mail.setText(vo.email);
                                System.out.println("headurl--:"+vo.path);

                                // Both placeholder and error use me_icon_head, so a null or
                                // failing path still shows the default head. The override value
                                // decodes the image at head_width square, and centerCrop fills the
                                // circle.
                                Glide.with(PersonInformationShowActivity.this.getMyActivity()).load(vo.path).placeholder(R.drawable.me_icon_head).error(R.drawable.me_icon_head).override(head_width, head_width).centerCrop().dontAnimate().into(civ_head);
                            } else {
                                // A failure reply must carry message; without it getString throws
                                // and no toast appears.
                                String msg = json.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg);
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            System.out.println("JSONException JSONException");

                        }

                    }
                });
            }

            // Exceptions thrown by call() arrive here, and only a log line follows, so the screen
            // keeps what it showed before.
            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The stored user's token is sent as a body parameter with the request.
                RequestParams param = MyUtils.buildParams(HttpUrl.person_information);
                User user = MyUtils.getCurrentUser(getMyActivity());
                param.addBodyParameter("token", user.getToken());
                try {
                    return MyUtils.getHttpResult(param, getMyActivity());
                } catch (Throwable e) {
                    // Wrapping the Throwable in an Exception lets any Throwable, including an
                    // Error, leave a call that is declared to throw Exception.
                    throw new Exception(e);
                }
            }
        });
    }

}
