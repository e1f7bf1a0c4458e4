/*
 * Shows the signed-in user's profile page: a header with avatar, name and money text, four project
 * counts, and a set of rows that each open another screen. Every resume runs getUserData, which
 * posts the user's token to the profile endpoint through DCTaskMonitorCallBack. It copies the
 * returned LoginUserVO into the current User, saves that User as JSON in NSharedPreferences and
 * refreshes the header views. The parsed profile is also kept in the data field, which
 * RepotPopWindow2 reads for its share link, image, title and text. Clicks arrive in onViewClick
 * through the binding class; the card row runs getPIC, which fetches an image path and a page
 * address and opens them in WebViewTwoActivity.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.PicBean;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.MyBankActvity;
import com.valnetro.cn.dcmake.hllproject.ui.MyDownLoadActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyProjectActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyYongJinActivity;
import com.valnetro.cn.dcmake.hllproject.ui.NewYaoQingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationShowActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShareMoneyActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.ui.SystemSettingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.ui.XiaoGongJuActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;
import com.valnetro.cn.dcmake.hllproject.util.ShareManager;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyFragment extends BaseMainFragment {

    /**
     * These view fields are filled by MyFragment_ViewBinding when the layout is bound and set back
     * to null on unbind, so code that touches them must run while the binding is live.
     */
    LinearLayout linear_main;
    CircleImageView civ_head;
    TextView tv_name, tv_show_yongjing;
    /**
     * Avatar side length in pixels, 0 until processBusiness runs; the same value is used for both
     * width and height in the Glide override.
     */
    int head_width = 0;
    TextView tv_count_xiangmu_house, tv_count_yiming_xiangmu, tv_count_liuxue_xiangmu, tv_count_daikuan_xiangmu;
    /**
     * Last profile parsed by getUserData; it stays null until a reply with state 1 arrives and is
     * replaced by each later such reply.
     */
    LoginUserVO data = null;
    
    public static synchronized MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.my_fragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {
        // Computed once from 50 dp for the current activity, so every profile refresh requests the
        // avatar at the same pixel size.
        head_width = DensityUtils.dp2px(getActivity(), 50);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        System.out.println("onSupportVisible myframent");
        // setSystemUiVisibility replaces the whole flag word, so each time this page becomes
        // visible only the light status bar flag is left set, which gives dark status bar icons.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        System.out.println("onSupportInvisible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the profile on every resume, so changes made on screens opened from this page
        // are requested again when the user comes back.
        getUserData();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false means this fragment does not claim the back press.
        return false;
    }


    /**
     * Handles every click view bound in MyFragment_ViewBinding; each case either opens one
     * activity or, for the card row, starts the getPIC request, and an id with no case does
     * nothing.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.rl_my_person_information:
                startActivity(new Intent(getActivity(), PersonInformationShowActivity.class));
                break;
            case R.id.rl_my_xiangmu:
                startActivity(new Intent(getActivity(), MyProjectActivity.class));
                break;
            case R.id.rl_my_yongjin:
                startActivity(new Intent(getActivity(), MyYongJinActivity.class));

                break;
            case R.id.rl_my_xiaogongju:
                startActivity(new Intent(getActivity(), XiaoGongJuActivity.class));
                break;

            case R.id.rl_my_share_zuanqian:
                startActivity(new Intent(getActivity(), ShareMoneyActivity.class));
                break;
            case R.id.rl_my_shiming_renzheng:
                startActivity(new Intent(getActivity(), ShiMingRenZhengActivity.class));
                break;
            case R.id.rl_my_bank:
                startActivity(new Intent(getActivity(), MyBankActvity.class));
                break;
            case R.id.rl_my_xitong:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                break;
            case R.id.tv_share_mingpian:
                getPIC();
                break;
            case R.id.rl_my_xiazai:
                System.out.println("rl_my_xiazai");
                startActivity(new Intent(getActivity(), MyDownLoadActivity.class));
                break;
            case R.id.rl_yaoqing_zhuce:
                System.out.println("rl_yaoqing_zhuce");
                // TextUtils.isEmpty is true for both null and "", so a user with no token gets a
                // toast and stays on this page instead of opening the invite screen.
                if (TextUtils.isEmpty(MyUtils.getCurrentUser(getActivity()).getToken())) {
                    ToastUtils.showShort(getActivity(), "请登录");
                    return;
                }
                startActivity(new Intent(getActivity(), NewYaoQingActivity.class));
                break;

            case R.id.rl_about_us:
                // Opens the web screen with type 2 and a fixed page address; getPIC uses the same
                // activity with type 5 and extras taken from the server reply.
                Intent intentDetail = new Intent(getActivity(), WebViewTwoActivity.class);
                intentDetail.putExtra("type", 2);
                intentDetail.putExtra("mUrl", "http://www.company.example/index/about.html");
                startActivity(intentDetail);
                
                break;
        }
    }

    //获取个人信息
    private void getUserData() {


        // The anonymous callback receives the Callable's return value in handleDone or its
        // exception in handleFailed; both hop to the UI thread before touching any view.
        new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(final Object o) {

                final String result = (String) o;

                // The fragment may be detached when the reply arrives, making getActivity null and
                // the reply is dropped; the check is repeated inside run because detaching can
                // also happen between posting and running.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;

                        try {

                            JSONObject rootobj = new JSONObject(result);
                            // optInt yields -1 when "state" is missing or not numeric, so such a
                            // reply skips the update just like any other state that is not 1.
                            int state = rootobj.optInt("state", -1);

                            if (state == 1) {
                                // The current User is updated field by field from the parsed
                                // profile rather than replaced, so any User field not listed below
                                // keeps its previous value.
                                User user = MyUtils.getCurrentUser(getActivity());

                                // getString throws JSONException when "data" is absent; the catch
                                // below then swallows it, leaving the views, the data field and
                                // the stored user unchanged.
                                data = JSON.parseObject(rootobj.getString("data"), LoginUserVO.class);
                                
                                user.id = data.id;
                                user.type = data.type;
                                user.name = data.name;
                                user.phone = data.phone;
                                user.pwd = data.pwd;
                                user.add_time = data.add_time;
                                user.role_id = data.role_id;
                                user.department_id = data.department_id;
                                user.email = data.email;
                                user.state = data.state;
                                user.is_del = data.is_del;
                                user.path = data.path;
                                user.registration_id = data.registration_id;
                                user.wechat = data.wechat;
                                user.tell = data.tell;
                                user.content = data.content;
                                user.money = data.money;
                                user.code = data.code;
                                user.sign_code = data.sign_code;
                                user.role_name = data.role_name;
                                user.department_name = data.department_name;
                                user.houseNumber = data.houseNumber;
                                user.imNumber = data.imNumber;
                                user.liuxueNumber = data.liuxueNumber;
                                user.daikuanNumber = data.daikuanNumber;
                                user.renzheng = data.renzheng;
                                user.yinhangka = data.yinhangka;
                                user.token = data.token;
                                user.shareUrl = data.shareUrl;
                                user.shareTitle = data.shareTitle;
                                user.shareContent = data.shareContent;
                                user.shareImg = data.shareImg;
                                user.mingcheng = data.mingcheng;
                                user.sign_type = data.sign_type;

                                System.out.println("user.yinhangka--:"+user.yinhangka);
                                NSharedPreferences nSharedPreferences = NSharedPreferences.getInstance(getActivity());
                                Gson gson = new Gson();
                                String userStr = gson.toJson(user);
                                // Stores the whole User as Gson JSON under this key; a new User
                                // field is saved automatically, but a new LoginUserVO field only
                                // reaches storage if it is also copied above.
                                nSharedPreferences.update("user_info_valnetro_information", userStr);
                                
                                System.out.println("user.mingcheng--:"+user.mingcheng);
                                System.out.println("user.sign_type--:"+user.sign_type);
                                
                                // The header shows mingcheng, not name.
                                tv_name.setText(user.mingcheng);
                                // Glide shows the default head drawable while loading and on
                                // error; the override with head_width on both sides plus
                                // centerCrop fills the round view, and dontAnimate sets the image
                                // without a fade.
                                Glide.with(getActivity()).load(user.path)

                                        .placeholder(R.drawable.me_icon_head)
                                        .error(R.drawable.me_icon_head)
                                        // 设置大小
                                        .override(head_width, head_width)
                                        // 跟xml种scaleType属性差不多，此属性为CenterCrop
                                        .centerCrop()
                                        .dontAnimate()
                                        .into(civ_head);

                                tv_show_yongjing.setText(user.money);
                                // Each count is joined with its own suffix, so a houseNumber of 3
                                // is shown as "3套项目".
                                tv_count_xiangmu_house.setText(user.houseNumber + "套项目");
                                tv_count_yiming_xiangmu.setText(user.imNumber + "条项目");
                                tv_count_liuxue_xiangmu.setText(user.liuxueNumber + "条项目");
                                tv_count_daikuan_xiangmu.setText(user.daikuanNumber + "个项目");
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here, whereas getPIC catches any
                            // Exception.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                System.out.println("Throwable Throwable");
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            // Posts the current user's token as a body parameter; any Throwable from
            // getHttpResult, Errors included, is wrapped in an Exception because Callable.call can
            // only declare Exception.
            public Object call() throws Exception {

                RequestParams params = MyUtils.buildParams(HttpUrl.person_information);
                User user = MyUtils.getCurrentUser(getActivity());
                String token = user.getToken();
                params.addBodyParameter("token", token);

                try {
                    return MyUtils.getHttpResult(params, getActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });


    }

    /**
     * Share popup controls are fields of the fragment, filled by each RepotPopWindow2 constructor,
     * so building a second popup repoints them at the newer popup's views.
     */
    LinearLayout linearWeixin;
    LinearLayout linearPyq;
    LinearLayout linearWeibo;
    LinearLayout linearQq;
    TextView tvCancel;

    /**
     * Full-screen share sheet whose buttons pass the share fields of the fragment's data to
     * ShareManager, one platform per button.
     */
    class RepotPopWindow2 extends PopupWindow implements View.OnClickListener {

        public RepotPopWindow2(Context context) {

            super(context);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Being outside-touchable with a background drawable, even a fully transparent one,
            // lets touches outside the content dismiss the window; being focusable lets it receive
            // key events such as back.
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            View view = LayoutInflater.from(context).inflate(R.layout.share_pop_layout, null, false);
            // The R.id.view backdrop is kept in mRepotView, and clicking it closes the popup like
            // the cancel text does.
            mRepotView = view.findViewById(R.id.view);
            mRepotView.setOnClickListener(this);
            //分享相关
            linearPyq = (LinearLayout) view.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearWeixin = (LinearLayout) view.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearWeibo = (LinearLayout) view.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearQq = (LinearLayout) view.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);

            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            setContentView(view);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_weixin:
                    ShareManager.shareLiveShare(getActivity(), data.shareUrl, data.shareImg, data.shareTitle, data.shareContent,
                            SHARE_MEDIA.WEIXIN, null);

                    dismiss();

                    break;
                case R.id.linear_pyq:
                    ShareManager.shareLiveShare(getActivity(), data.shareUrl, data.shareImg, data.shareTitle, data.shareContent,
                            SHARE_MEDIA.WEIXIN_CIRCLE, null);
                    dismiss();

                    break;
                case R.id.linear_weibo:
                    // When MyUtils.uninstallSoftware returns false for this package name, a toast
                    // is shown and the method returns before dismiss, so the popup stays open.
                    if (!MyUtils.uninstallSoftware(getActivity(), "com.sina.weibo")) {
                        // 显示用户未安装
                        ToastUtils.showShort(getActivity(), "安装微博后，才能分享");
                        return;
                    }
                    ShareManager.shareLiveShare(getActivity(), data.shareUrl, data.shareImg, data.shareTitle, data.shareContent,
                            SHARE_MEDIA.SINA, null);
                    dismiss();

                    break;
                case R.id.linear_qq:
                    ShareManager.shareLiveShare(getActivity(), data.shareUrl, data.shareImg, data.shareTitle, data.shareContent,
                            SHARE_MEDIA.QQ, null);
                    dismiss();

                    break;
                case R.id.tv_cancel:
                    dismiss();

                    break;
                case R.id.view:
                    dismiss();

                    break;
            }
        }
    }

    /**
     * Backdrop view of the most recently built RepotPopWindow2, assigned in its constructor.
     */
    private View mRepotView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI as well as to the base class, which the share
        // library uses to finish share flows that leave the app.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


    //获取电子名片
    private void getPIC() {


        new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(final Object o) {

                final String result = (String) o;

                System.out.println("getPIC-:" + result);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;

                        try {

                            JSONObject rootobj = new JSONObject(result);
                            int state = rootobj.optInt("state", -1);

                            // getString throws when "message" is missing, and the broad catch
                            // below then drops the whole reply, so even a state 1 reply without a
                            // message opens nothing.
                            String message = rootobj.getString("message");

                            if (state == 1) {
                                // This local data shadows the profile field of the same name; the
                                // share popup still reads the field.
                                PicBean data = JSON.parseObject(rootobj.getString("data"), PicBean.class);
                                // A state 1 reply whose data parses to null opens nothing and
                                // shows no toast.
                                if(data!=null){
                                    Intent intentDetail = new Intent(getActivity(), WebViewTwoActivity.class);
                                    intentDetail.putExtra("type", 5);
                                    intentDetail.putExtra("imgpath", data.imgpath);
                                    intentDetail.putExtra("mUrl", data.weburl);
                                    startActivity(intentDetail);
                                }
                            } else {
                                ToastUtils.showShort(getActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                System.out.println("Throwable Throwable");
                // The activity is read once into a final local, so the runnable shows its toast on
                // the same instance that was checked for null.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity, "网络请求失败，请稍后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            public Object call() throws Exception {

                // Same request shape as getUserData but against picture_mingpian, and the token is
                // read from the field directly instead of through getToken.
                RequestParams params = MyUtils.buildParams(HttpUrl.picture_mingpian);
                String token = MyUtils.getCurrentUser(getActivity()).token;
                params.addBodyParameter("token", token);

                try {
                    return MyUtils.getHttpResult(params, getActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });


    }

}
