/*
 * Loads a list of poster templates and shows their images in a ViewPager, keeping uploadPath set
 * to the image path of the page in view. The make button posts that path with the user's token and
 * receives an image URL in haiBaoShareUrl. It then opens a full-screen bottom popup that can share
 * the image with SHARE_MEDIA.WEIXIN or SHARE_MEDIA.QQ through ShareManager, or save it to the
 * device. Saving downloads the file with xUtils into DCIM/Camera and asks the media scanner to
 * index it. Both server calls run through DCTaskMonitorCallBack, and their results are handled on
 * the UI thread. Each later step waits on a field filled by the step before it: useVO, then
 * uploadPath, then haiBaoShareUrl.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyVpAdater;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.NewYaoQingVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.usecallback.DownLoadUseCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ShareManager;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.util.XuniUtils;
import com.valnetro.cn.dcmake.hllproject.widget.ScaleTransformer;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewYaoQingActivity extends BaseActivity {
    /**
     * Root layout, used as the anchor when the share popup is shown.
     */
    @BindView(R.id.linear_main)
    LinearLayout linear_main;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Null until a template response with state 1 arrives. Until then the iv_goweb and
     * tv_showdialog taps do nothing.
     */
    NewYaoQingVO useVO = null;
    /**
     * Image path of the template in view. It stays null unless the template list is non-empty, and
     * while it is null the make button does nothing.
     */
    String uploadPath = null;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_newyaoqing;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The template list is requested once, when the screen starts.
        getData();
    }

    @OnClick({R.id.iv_back, R.id.iv_goweb, R.id.tv_showdialog, R.id.bt_haibao})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_goweb:
                if (useVO != null) {
                    Intent intent = new Intent(activity, WebViewTwoActivity.class);
                    // The web screen gets type 2 and the URL from useVO.userWeb.
                    intent.putExtra("type", 2);
                    intent.putExtra("mUrl", useVO.userWeb);
                    startActivity(intent);
                }
                break;
            case R.id.tv_showdialog:
                System.out.println("tv_showdialog");
                if (useVO != null) {
                    showDialog(useVO.descript);
                }
                break;
            case R.id.bt_haibao:
                System.out.println("bt_haibao");
                if (uploadPath != null) {
                    postMake();
                }
                break;
        }
    }

    /**
     * Shows content in tv_rule of the share_rule_dialog layout. The back key can close the dialog,
     * but touches outside cannot; bt_sure closes it.
     */
    private void showDialog(String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.share_rule_dialog, null);
        final Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);
        mDialog.setContentView(view);

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        Button bt_sure = (Button) mDialog.findViewById(R.id.bt_sure);
        TextView tv_rule = (TextView) mDialog.findViewById(R.id.tv_rule);
        tv_rule.setText(content);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    /**
     * Requests the templates with only the user's token, then binds the pager on success.
     */
    private void getData() {
        DCTaskMonitorCallBack callBack = new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String str = (String) result;
                NewYaoQingActivity.this.getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(str);
                            int state = object.optInt("state", -1);
                            if (state == 1) {
                                String dataStr = object.getString("data");
                                // "data" is read as raw text and mapped onto NewYaoQingVO by
                                // fastjson.
                                useVO = JSON.parseObject(dataStr, NewYaoQingVO.class);
                                // With a null or empty image list the pager gets no adapter and
                                // uploadPath stays null.
                                if (useVO != null && useVO.getImgArr() != null && !useVO.getImgArr().isEmpty()) {
                                    // Starts as the shown template's path; onPageSelected below
                                    // replaces it when the user changes page.
                                    uploadPath = useVO.getImgArr().get(0).getImgpath();
                                    MyVpAdater adater = new MyVpAdater(NewYaoQingActivity.this.activity, useVO.getImgArr());
                                    viewpager.setAdapter(adater);
                                    viewpager.setPageTransformer(false, new ScaleTransformer());
                                    // Keeps every page alive, so the scale transformer works on
                                    // all of them. With one image the value is 0, which ViewPager
                                    // raises to its minimum of 1.
                                    viewpager.setOffscreenPageLimit(useVO.getImgArr().size() - 1);
                                    // With three or more images the pager starts on the second
                                    // one, so there is a neighbour on each side. For example, 3
                                    // images start at index 1 and take that image's path; with 1
                                    // or 2 images it stays on index 0.
                                    if (useVO.getImgArr().size() > 2) {
                                        viewpager.setCurrentItem(1);
                                        uploadPath = useVO.getImgArr().get(1).getImgpath();
                                    }
                                    // The listener is attached after setCurrentItem, so the
                                    // opening move is not reported; that is why uploadPath is set
                                    // by hand above.
                                    viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {

                                        }

                                        @Override
                                        public void onPageSelected(int i) {
                                            // The index is read from the same list the adapter was
                                            // built from, so position i maps to the same template.
                                            NewYaoQingVO.ImgArrBean bean = useVO.getImgArr().get(i);
                                            uploadPath = bean.getImgpath();
                                            System.out.println("uploadPath--:" + uploadPath);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    });
                                }
                            } else {
                                // Any state other than 1 shows the server's message. A missing
                                // "message" throws a JSONException, which is printed below.
                                String message = object.getString("message");
                                ToastUtils.showLong(NewYaoQingActivity.this.getMyActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable failCause) {
                // A failed template load leaves the screen as it is, with useVO and uploadPath
                // still null.
                NewYaoQingActivity.this.getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                    }
                });
            }
        };
        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.haibao_template);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());

                Object result = null;
                try {
                    result = MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    // Callable.call may throw only Exception, so any Throwable is wrapped.
                    throw new Exception(throwable);
                }
                return result;
            }
        };
        callBack.executeTaskOnMonitor(callable);
    }

    /**
     * Set from the "imgUrl" of a successful make response. The share and save options in the popup
     * do nothing while it is null.
     */
    String haiBaoShareUrl = null;

    /**
     * Posts the token and the current template path to the make endpoint. uploadPath is read when
     * the callable runs, not when postMake is called.
     */
    private void postMake() {
        DCTaskMonitorCallBack callBack = new DCTaskMonitorCallBack(getMyActivity(), true, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                final String str = (String) result;
                NewYaoQingActivity.this.getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(str);
                            int state = object.optInt("state", -1);
                            if (state == 1) {
                                JSONObject dataObject = object.getJSONObject("data");
                                haiBaoShareUrl = dataObject.getString("imgUrl");
                                System.out.println("haiBaoShareUrl--:" + haiBaoShareUrl);
                                // A new popup is built for each successful make, and it replaces
                                // the view references held in the activity fields.
                                RepotPopWindow2 repotPopWindow = new RepotPopWindow2(NewYaoQingActivity.this.getMyActivity());
                                repotPopWindow.setClippingEnabled(false);
                                // The popup is anchored at the bottom with a y offset of the
                                // navigation bar height. Clipping is turned off so the full-screen
                                // window may extend past the normal screen bounds.
                                repotPopWindow.showAtLocation(linear_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(NewYaoQingActivity.this.activity));

                            } else {
                                String message = object.getString("message");
                                ToastUtils.showLong(NewYaoQingActivity.this.getMyActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable failCause) {
                failCause.printStackTrace();
                NewYaoQingActivity.this.getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Unlike the template load, a failed make request is reported to the user
                        // with a toast.
                        ToastUtils.showLong(NewYaoQingActivity.this.getMyActivity(), "请求失败，请稍后重试");
                    }
                });
            }
        };
        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.haibao_make);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("path", uploadPath);
                Object result = null;
                try {
                    result = MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    Exception exception = new Exception(throwable);
                    exception.printStackTrace();
                    throw exception;
                }
                return result;
            }
        };
        callBack.executeTaskOnMonitor(callable);
    }

    /**
     * Full-screen share sheet. A transparent background drawable is set together with
     * outside-touchable and focusable. One listener handles the five views, and it reads
     * haiBaoShareUrl from the activity.
     */
    class RepotPopWindow2 extends PopupWindow implements View.OnClickListener {

        public RepotPopWindow2(Context context) {
            super(context);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View view = LayoutInflater.from(context).inflate(R.layout.share_pop_layout2, null, false);
            // The found views are stored in the activity's fields, so those fields always refer to
            // the most recently built popup.
            mRepotView = view.findViewById(R.id.view);
            mRepotView.setOnClickListener(this);
            linearWeixin = (LinearLayout) view.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linear_down = (LinearLayout) view.findViewById(R.id.linear_down);
            linear_down.setOnClickListener(this);
            linearQq = (LinearLayout) view.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            this.setContentView(view);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view:
                    this.dismiss();
                    break;
                case R.id.linear_qq:
                    // The share option closes the popup only when a URL exists; without one the
                    // tap is ignored and the popup stays open.
                    if (haiBaoShareUrl != null) {
                        ShareManager.shareLiveShareImage(activity, haiBaoShareUrl, SHARE_MEDIA.QQ);
                        this.dismiss();
                    }
                    break;
                case R.id.linear_down:
                    // The popup is closed before the download starts, so the progress dialog shows
                    // alone.
                    this.dismiss();
                    if (haiBaoShareUrl != null) {
                        downLoadFile(haiBaoShareUrl);
                    }
                    break;
                case R.id.linear_weixin:
                    if (haiBaoShareUrl != null) {
                        ShareManager.shareLiveShareImage(activity, haiBaoShareUrl, SHARE_MEDIA.WEIXIN);
                        this.dismiss();
                    }
                    break;
                case R.id.tv_cancel:
                    this.dismiss();
                    break;
            }
        }
    }

    /**
     * Activity-level references to the latest popup's views; they are written only in the popup
     * constructor.
     */
    private View mRepotView;
    private LinearLayout linearWeixin;
    private LinearLayout linear_down;
    private LinearLayout linearQq;
    private TextView tvCancel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI, the Umeng share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Progress dialog of the current download. Success and error dismiss it and set it back to
     * null.
     */
    Dialog mDialog = null;

    /**
     * Saves url into DCIM/Camera under external storage, naming the file by the text between the
     * last '/' and the first '?'. For example, ".../poster/abc.png?v=2" gives begin just after
     * "poster/" and end at '?', so the name is "abc.png". With no '/', begin is 0, since
     * lastIndexOf returns -1.
     */
    public void downLoadFile(String url) {
        mDialog = MyUtils.createDialog(activity, "请稍后");
        mDialog.show();
        System.out.println("url--:" + url);
        RequestParams params = new RequestParams(url); // 根据路径，创建请求参数
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        final File file = new File(path);
        // The target folder is created if it is missing, before the file path is built inside it.
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = null;
        int begin = url.lastIndexOf("/") + 1;
        int end = url.length();
        if (url.contains("?")) {
            end = url.indexOf("?");
        }
        fileName = url.substring(begin, end);
        System.out.println("fileName--:" + fileName);
        File file1 = new File(file, fileName);
        System.out.println(file1.getAbsolutePath());
        // 自定义保存路径，Environment.getExternalStorageDirectory()：SD卡的根目录
        params.setSaveFilePath(file1.getAbsolutePath());
        x.http().post(params, new DownLoadUseCallBack() {
            @Override
            public void onWaiting() {
                super.onWaiting();
            }

            @Override
            public void onCancelled(CancelledException cex) {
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
            public void onSuccess(File arg0) { // 文件下载成功之后的回调
                System.out.println("down success");
                super.onSuccess(arg0);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                String path = arg0.getAbsolutePath();
                System.out.println("down fffffpath--:" + path);
                ToastUtils.showShort(getMyActivity(), "图片已下载到相册");
                // The scan is given the single saved path and both image MIME types; the
                // completion callback only logs.
                MediaScannerConnection.scanFile(getMyActivity(), new String[]{path},
                        new String[]{"image/jpeg", "image/png"}, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                System.out.println("onScanCompleted-:" + path);

                            }
                        });
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) { // 网络访问错误的回调
                System.out.println("down onError");
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                super.onError(arg0, arg1);
            }

            @Override
            public void onFinished() { // 访问结束的回调
                super.onFinished();
            }
        });
    }
}
