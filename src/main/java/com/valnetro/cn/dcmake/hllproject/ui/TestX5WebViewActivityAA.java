/*
 * Shows a local document, given by the "filepath" extra, inside a TbsReaderView that fills the
 * container. At the same time it fetches the user's profile and, when isRbac is 2, sends the user
 * to ShiMingRenZhengActivity and closes. If the "qb_version" preference is already true the file
 * opens at once. Otherwise a dialog stays up until onViewInitFinished reports whether the X5 core
 * loaded, and that callback then opens the file or gives up. mDialog and the reader view are
 * shared between initData, onViewInitFinished and onDestroy.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.io.File;
import java.util.concurrent.Callable;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class TestX5WebViewActivityAA extends BaseActivity implements TbsReaderView.ReaderCallback, QbSdk.PreInitCallback, ValueCallback<String> {

    /**
     * Container the reader view is added to at full width and height.
     */
    @BindView(R.id.container)
    RelativeLayout mRelativeLayout;

    String fileName;
    String filePath;
    String tbsReaderTemp;
    private TbsReaderView mTbsReaderView;

    /**
     * Loading dialog shown only while waiting for the X5 core on a first run; cleared to null once
     * dismissed.
     */
    Dialog mDialog = null;

    @Override
    protected int getContentLayout() {
        return R.layout.test_x_webview;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Runs without a progress dialog, in parallel with file loading; its result may close this
        // screen after the file has opened.
        getUserData();

        QbSdk.initX5Environment(this, this);
        // The reader view is created before lookFile can run, because every branch that opens the
        // file uses mTbsReaderView.
        mTbsReaderView = new TbsReaderView(this, this);
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TbsReaderTemp/");
        if (!file.exists()) {
            file.mkdirs();
        }

        System.out.println("file--:" + file.getAbsolutePath());
        // Reader temp folder, the same one SystemSettingActivity saves downloads into.
        tbsReaderTemp = file.getAbsolutePath();

        Intent intent = getIntent();
        // new File(null) throws NullPointerException, so callers must always supply this extra;
        // SystemSettingActivity always does.
        String filepath = intent.getStringExtra("filepath");
        System.out.println("filepath AA--:" + filepath);

        File fileread = new File(filepath);
        // A missing file leaves filePath null while fileName is still taken from the given path.
        if (fileread.exists()) {
            System.out.println("fileread.exists() fileread.exists()");
            filePath = fileread.getAbsolutePath();

            System.out.println("filePath--:" + filePath);
        }
        fileName = fileread.getName();
        System.out.println("fileName--:" + fileName);


        // True once an X5 core has been reported ready here, so later launches open the file
        // without waiting.
        boolean qb_version = NSharedPreferences.getInstance(this).get("qb_version", false);
        if (qb_version) {
            lookFile(filePath, tbsReaderTemp, fileName);
        } else {
            // First run: the file is not opened here but in onViewInitFinished, which also
            // dismisses this dialog.
            mDialog = MyUtils.createDialog(activity, "请稍后,正在加载文件内核");
            mDialog.show();
        }
    }


    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy avoids leaking the dialog window when the screen closes during
        // loading.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Stops the reader view, which initData always creates.
        mTbsReaderView.onStop();

    }

    /**
     * 查看文档
     */
    private void lookFile(String fileread, String obj, String fileName) {
        // Gives the reader the document path and temp folder; openFile runs only when preOpen
        // accepts the extension from getFileType.
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", fileread);//为加载的文件绝对路径
        localBundle.putString("tempPath", obj);
        String str = getFileType(fileName);
        System.out.println("useName--:" + str);
        boolean openFileState = mTbsReaderView.preOpen(str, false);
        Log.d("print", "查看文档---" + openFileState);
        if (openFileState) {
            mTbsReaderView.openFile(localBundle);
        }
    }

    /**
     * 获得文件的扩展名.
     */
    private String getFileType(String paramString) {
        // Null and empty names return "", which preOpen then gets as the type.
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return "";
        } else {
            Log.d("print", "paramString:" + paramString);
        }
        // The last dot is used: "manual.pdf" gives "pdf", "a.b.docx" gives "docx", and a name
        // without a dot gives "".
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return "";
        }
        paramString = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + paramString);
        return paramString;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    @Override
    public void onCoreInitFinished() {

    }

    @Override
    public void onViewInitFinished(boolean isX5Init) {
        System.out.println("x5 内核 加载--：" + isX5Init);
        // The wait dialog is closed whatever the result.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (isX5Init) {
            // The old value is read before it is set to true. When it was already true, initData
            // has opened the file, so it is not opened a second time.
            boolean alreadyOpened = NSharedPreferences.getInstance(this).get("qb_version", false);
            NSharedPreferences.getInstance(this).update("qb_version", true);
            if (!alreadyOpened) {
                lookFile(filePath, tbsReaderTemp, fileName);
            }
        } else {
            // Without the core the document cannot be shown, so the screen closes after a toast.
            ToastUtils.showLong(activity, "加载文档内核失败,请重新进入加载");
            finish();
        }
    }

    @Override
    public void onReceiveValue(String value) {

    }

    /*
      isRbac 为 2 表示未认证
     */
    private void getUserData() {

        // Sends the current token to HttpUrl.person_information in the background. A state-1
        // reply's "data" is parsed into LoginUserVO, and isRbac 2 triggers the redirect.
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(final Object result) {
                System.out.println("getUserData-peixun--:" + result);

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jo = new JSONObject((String) result);
                            // A missing state reads as -1, and any value other than 1 is ignored
                            // silently.
                            int state = jo.optInt("state", -1);
                            if (state == 1) {

                                LoginUserVO loginUserVO = JSON.parseObject(jo.getString("data"), LoginUserVO.class);

                                System.out.println("data isRbac--:" + loginUserVO.isRbac);

                                // isRbac 2 means the user is not verified; the verification screen
                                // opens, a hint is toasted and this viewer closes.
                                if (loginUserVO.isRbac == 2) {
                                    Intent intent = new Intent(activity, ShiMingRenZhengActivity.class);
                                    startActivity(intent);
                                    ToastUtils.showLong(activity, getResources().getString(R.string.tishi_two));

                                    finish();
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            System.out.println("JSONException JSONException");
                        }

                    }
                });
            }


            @Override
            protected void handleFailed(Throwable exp) {
                // Failure is only logged; the posted runnable is empty, so the document stays
                // open.
                System.out.println("Throwable Throwable");

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }.executeTaskOnMonitor(new Callable() {
            @Override
            public Object call() throws Exception {

                RequestParams params = MyUtils.buildParams(HttpUrl.person_information);
                // Uses the token of the stored current user; an empty token is still sent as is.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }

            }
        });


    }
}
