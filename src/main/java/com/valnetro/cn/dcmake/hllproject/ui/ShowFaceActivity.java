/*
 * Shows a captured face photo from a local file and lets the user either capture it again or
 * upload and submit it for review. On confirm, a background thread uploads the file synchronously.
 * A state 1 reply stores the server path in photo, and then doSubmit, on the UI thread, sends that
 * path to renzheng_submit with the three upload_Url values from the TransUrl passed in the intent.
 * Capturing again reopens DetectActivity with the same TransUrl and closes this screen. photo is
 * written on the worker thread and read on the UI thread only after uploadFile returns 1.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.TransUrl;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 图片显示
 */
public class ShowFaceActivity extends BaseActivity {

    @BindView(R.id.iv_showface)
    ImageView iv_showface;

    /**
     * TransUrl taken from the starting intent under "tranBean". It is passed on to DetectActivity
     * or supplies the submitted values.
     */
    TransUrl tranBean = null;
    /**
     * Local image path from the intent's "filepath" extra; it is both displayed and uploaded.
     */
    String filepath = null;
    /**
     * Server path from the last successful upload, null until one succeeds.
     */
    String photo = null;

    @Override
    protected int getContentLayout() {
        return R.layout.show_face_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  // 状态栏文字颜色

        filepath = getIntent().getStringExtra("filepath");
        // The image is scaled to the screen width by 360 dp converted to pixels, then
        // centre-cropped to fill that box.
        int pic_width = DensityUtils.dp2px(activity, 360.0F);//图片的高度
        Glide.with(this.getMyActivity())
                .load(new File(filepath))
                .placeholder(R.mipmap.default_pic)//占位图
                .error(R.mipmap.default_pic)   //加载失败时显示图片
                .override(ScreenUtils.getScreenWidth(activity), pic_width)//只让显示控件那么大
                .centerCrop()
                .dontAnimate()
                .into(iv_showface);

        tranBean = (TransUrl) getIntent().getSerializableExtra("tranBean");
    }

    @OnClick({R.id.iv_back, R.id.bt_chongxin_huoqu, R.id.bt_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_chongxin_huoqu:
                // 跳转到采集界面，重新采集
                System.out.println("bt_chongxin_huoqu");
                // Passes the same tranBean on and closes this preview, so the user returns to
                // capture with the same data.
                Intent intent = new Intent(activity, DetectActivity.class);
                intent.putExtra("tranBean", tranBean);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_sure:
                System.out.println("bt_sure");

                // 上传
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // uploadFile blocks on postSync, so it runs on its own thread, and every
                        // UI update goes through runOnUiThread.
                        int isUpload = uploadFile(filepath);
                        if (isUpload == 1) {
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the photo path set by the upload that just returned 1.
                                    doSubmit(tranBean.upload_Url1, tranBean.upload_Url2, tranBean.upload_Url3, photo);
                                }
                            });
                        } else {
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(activity, "图片上传失败");
                                }
                            });
                        }

                    }
                }).start();
                break;
        }
    }

    // 上传 图片
    private int uploadFile(String filePath) {
        // Sends the file as a multipart form with the user's token and type "2". It returns 1 and
        // sets photo only when the reply has state 1, and returns 0 on any other state or any
        // network or JSON error. It must be called off the UI thread.
        RequestParams params = new RequestParams(HttpUrl.upload_file);

        System.out.println("filePath--:" + filePath);
        File file = new File(filePath);//获取绝对路径对应的文件

        params.setMultipart(true);//设置为多部件表单提交

        params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
        params.addBodyParameter("type", "2");
        params.addBodyParameter("UploadFormfile[imgFile]", file, null);
        try {
            // postSync blocks until the server responds or throws.
            String result = x.http().postSync(params, String.class);
            System.out.println("resultaa-11-:" + result);

            JSONObject object = new JSONObject(result);
            int state = object.optInt("state", -1);
            if (state == 1) {
                // 保存 photo  用于后面的提交审核
                JSONObject obj = object.getJSONObject("data");
                // Stored on the activity so the later submission can send it.
                photo = obj.getString("path");
                System.out.println("photo--:" + photo);
                return 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 提交审核
    private void doSubmit(final String id_a, final String id_b,
                          final String card, final String photo) {
        // Posts the two id values, the card value and the photo path with the user's token. On
        // state 1 it shows a success toast and closes the screen; otherwise it shows the server's
        // message so the user can correct the input.
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object object) {
                final String result = (String) object;
                System.out.println("doSubmit-:" + result);

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject newsjo = new JSONObject(result);
                            int state = newsjo.optInt("state", -1);
                            if (state == 1) {
                                ToastUtils.showLong(getMyActivity(), "提交成功,等待审核");
                                ShowFaceActivity.this.finish();
                            } else {
                                // 提示用户 方便修改
                                String message = newsjo.getString("message");
                                ToastUtils.showShort(getMyActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                // A request that fails before any reply only shows a generic failure toast.
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getMyActivity(), "提交失败");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.renzheng_submit);
                params.addBodyParameter("id_a", id_a);
                params.addBodyParameter("id_b", id_b);
                params.addBodyParameter("card", card);
                params.addBodyParameter("photo", photo);

                params.addBodyParameter("token", MyUtils.getCurrentUser(activity).token);

                // Only users of type 3 also send version "2".
                if (MyUtils.getCurrentUser(getMyActivity()).type == 3) {
                    params.addBodyParameter("version", "2");
                }
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable ex) {
                    throw new Exception(ex);
                }
            }
        });
    }
}
