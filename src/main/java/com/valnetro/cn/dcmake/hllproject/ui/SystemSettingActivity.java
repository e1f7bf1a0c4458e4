/*
 * Shows the settings screen with the app version and handles taps on its rows. Taps can open the
 * login, feedback, phone-rebinding or about screens, download and show a PDF manual, or log out.
 * Logging out blanks the token and type in the stored user JSON, posts LoginOut and
 * LoginOutFreshHome on EventBus, then closes the screen. The manual is saved under a TbsReaderTemp
 * folder on external storage and reused if already there. Its path goes to TestX5WebViewActivityAA
 * through the "filepath" extra. mDialog is shared between the start of a download and its
 * callbacks, which dismiss it.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.ChangeBindSuccess;
import com.valnetro.cn.dcmake.hllproject.event.LoginOut;
import com.valnetro.cn.dcmake.hllproject.event.LoginOutFreshHome;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.usecallback.DownLoadUseCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.io.File;
import java.util.concurrent.Callable;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SystemSettingActivity extends BaseActivity {

    /**
     * Bound by SystemSettingActivity_ViewBinding before initData runs, and filled with the version
     * text there.
     */
    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Progress dialog for a manual download; reset to null after every dismiss so the cached-file
     * path and the callbacks each dismiss it at most once.
     */
    Dialog mDialog = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_systemsetting;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Light status bar flag, so status bar icons draw dark over the light header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The version name from MyUtils is appended after a "v" prefix.
        tv_version.setText("当前版本: v"+ MyUtils.getAPKVersionName(activity));
    }

    /**
     * All six views share this handler; SystemSettingActivity_ViewBinding attaches the listeners
     * that call it with the tapped view.
     */
    @OnClick({ R.id.bt_login_out, R.id.iv_back,R.id.rl_about_us
    ,R.id.rl_feed_back,R.id.rl_user_look,R.id.rl_change,
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_look:
                // An empty or null token counts as logged out; the user is sent to LoginActivity
                // and the method returns before any download starts.
                if (TextUtils.isEmpty(MyUtils.getCurrentUser(getMyActivity()).getToken())) {
                    Intent intent = new Intent(activity,LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The saved file name is taken from the last path segment of this URL, so a second
                // tap reuses the same local file.
                downLoadFile("http://img.app-host.example/default/shouce.pdf");
                break;
            case R.id.rl_change:
                System.out.println("rl_change");
                // When the rebinding flow posts ChangeBindSuccess, onEvent closes this screen as
                // well.
                startActivity(ChangePhoneBindingActivity.class);
                break;
            case R.id.rl_feed_back:
                // Unlike the manual row, a missing token here only shows a toast and does not open
                // the login screen.
                if (TextUtils.isEmpty(MyUtils.getCurrentUser(activity).getToken())) {
                    ToastUtils.showShort(activity,"请登录");
                    return;
                }
                Intent intent = new Intent(activity,FeedBackActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_about_us:

                Intent about = new Intent(getMyActivity(), WebViewTwoActivity.class);
                // Same "type" and "mUrl" extras that getAddresss passes when it opens a
                // server-supplied page.
                about.putExtra("type", 2);
                about.putExtra("mUrl", "http://www.app-host.example/index/about.html");
                startActivity(about);

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login_out:
                System.out.println("bt_login_out");

                // Logout runs only from the positive button; the negative listener is empty, so
                // that choice just closes the dialog.
                new AlertDialog.Builder(getMyActivity()).setMessage("确定要退出登录吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored user object is kept; only token is blanked and type set to 0,
                        // then the whole object is serialized back over the same preference key,
                        // so other fields survive logout.
                        User user = MyUtils.getCurrentUser(getMyActivity());
                        user.setToken("");
                        user.setType(0);
                        String s = new Gson().toJson(user);
                        NSharedPreferences.getInstance(getMyActivity()).update("user_info_valnetro_information", s);
                        // Both events go out before finish, LoginOut first, so subscribers can
                        // update while this screen closes.
                        EventBus.getDefault().post(new LoginOut());
                        EventBus.getDefault().post(new LoginOutFreshHome());
                        finish();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();


                break;
        }

    }


    /**
     * Closes the settings screen once the phone binding has changed; any other event is ignored.
     */
    @Override
    public void onEvent(Object event) {
        if(event instanceof ChangeBindSuccess){
            finish();
        }
    }

    /**
     * Posts the current token to HttpUrl.online_feeback_address in a background task shown with a
     * progress dialog. On state 1 it opens data.htmlUrl in WebViewTwoActivity; otherwise it toasts
     * the server's message.
     */
    private  void getAddresss(){
       new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
           @Override
           protected void handleDone(final Object result) {
               System.out.println("getAddresss-new:"+result);


               // Parsing and the activity start or toast run inside runOnUiThread, so UI calls
               // happen on the main thread.
               getMyActivity().runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       try {

                           JSONObject jo = new JSONObject((String) result);
                           // A missing "state" defaults to -1 and falls into the message branch; a
                           // missing "message" or "data" raises JSONException, which is only
                           // printed.
                           int state = jo.optInt("state", -1);
                           if (state == 1) {

                               JSONObject data = jo.getJSONObject("data");
                               String htmlUrl = data.getString("htmlUrl");
                               // An empty htmlUrl leaves the user on this screen with no feedback.
                               if (!TextUtils.isEmpty(htmlUrl)) {
                                   Intent about = new Intent(getMyActivity(), WebViewTwoActivity.class);
                                   about.putExtra("type",2);
                                   about.putExtra("mUrl",htmlUrl);
                                   startActivity(about);

                               }
                           }else{
                               String message = jo.getString("message");
                               ToastUtils.showShort(activity,message);
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }

                   }
               });
           }

           @Override
           protected void handleFailed(Throwable exp) {
               // Network failures are only logged; the user sees no message.
               System.out.println("Throwable Throwable");
           }
       }.executeTaskOnMonitor(new Callable() {
           @Override
           public Object call() throws Exception {
               RequestParams params = MyUtils.buildParams(HttpUrl.online_feeback_address);

                   params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());

               // getHttpResult can throw any Throwable, but Callable.call may throw only
               // Exception, so it is wrapped.
               try {
                   return MyUtils.getHttpResult(params, getMyActivity());
               } catch (Throwable throwable) {
                   throw  new Exception(throwable);
               }

           }
       });


    }
    /**
     * Shows a progress dialog, then either opens an already saved copy of the file or downloads it
     * with xUtils. In both cases the file is opened in TestX5WebViewActivityAA.
     */
    public void downLoadFile(String url) {

        mDialog = MyUtils.createDialog(activity, "请稍后");
        mDialog.show();

        System.out.println("url--:" + url);
        RequestParams params = new RequestParams(url);

        // Same folder that TestX5WebViewActivityAA uses as the reader's temp path; mkdirs also
        // creates any missing parents.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TbsReaderTemp/");
        if (!file.exists()) {
            file.mkdirs();
        }

        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        System.out.println("fileName--:" + fileName);
        File fileread = new File(file, fileName);
        System.out.println(fileread.getAbsolutePath());

        // A file with that name already on disk is opened directly and never downloaded again, so
        // a changed file on the server is not picked up.
        if (fileread.exists()) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            Intent intent = new Intent(activity, TestX5WebViewActivityAA.class);

            intent.putExtra("filepath", fileread.getAbsolutePath());
            startActivity(intent);
        } else {
            // xUtils writes the response body to this path, and onSuccess receives that File.
            params.setSaveFilePath(fileread.getAbsolutePath());
            x.http().post(params, new DownLoadUseCallBack() {

                // These lifecycle overrides only forward to DownLoadUseCallBack; the real work is
                // in onSuccess and onError.
                @Override
                public void onWaiting() {
                    super.onWaiting();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    super.onCancelled(cex);
                }

                @Override
                public void onStarted() {
                    super.onStarted();
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    super.onLoading(total, current, isDownloading);
                }

                @Override
                public void onSuccess(File result) {
                    System.out.println("down success");
                    super.onSuccess(result);

                    // The dialog is dismissed before the viewer starts so it does not outlive this
                    // screen's window.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    // The path comes from the File xUtils returns, which is the save path set
                    // above.
                    String path = result.getAbsolutePath();
                    System.out.println("down fffffpath--:" + path);
                    Intent intent = new Intent(activity, TestX5WebViewActivityAA.class);
                    intent.putExtra("filepath", path);
                    startActivity(intent);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    System.out.println("down onError");
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    ToastUtils.showShort(getMyActivity(),"打开文件失败");
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }

            });
        }

    }
}
