/*
 * Shows a web page in a WebView and, depending on the integer "type" extra, offers to share it to
 * WeChat moments, WeChat, Weibo or QQ, or to download an image. initData reads the intent, sets up
 * the share or download button, clears cookies and web storage, installs the clients and the JS
 * bridge, and loads the URL; types 1 and 3 also fetch a ShareBean from the server, whose weburl is
 * then loaded. The share button opens RepotPopWindow2, which picks its share data by type:
 * shareBean for 1 and 3, the intent's ShareMoney for 4, and the page-supplied webJSBean for 2 once
 * the detail page is reached. Only type 4 shares pass this activity as IShareCallBack, so addMoney
 * reports only those shares to the server. Image downloads are saved to external storage and
 * handed to the media scanner.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.ShareBean;
import com.valnetro.cn.dcmake.hllproject.bean.ShareMoney;
import com.valnetro.cn.dcmake.hllproject.bean.WebJSBean;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.listener.IShareCallBack;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.usecallback.DownLoadUseCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ServiceUtils;
import com.valnetro.cn.dcmake.hllproject.util.ShareManager;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.util.XuniUtils;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 根据type ，进行不同的分享
 * 1：外访惠app分享
 * 2：活动内页分享
 * 3：邀请注册
 * 4：赚钱活动分享
 * 5：图片下载
 */

public class WebViewTwoActivity extends BaseActivity implements IShareCallBack {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.linear_main)
    LinearLayout linear_main;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_down_pic)
    ImageView iv_down_pic;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Start URL from the "mUrl" extra; when it is empty nothing is loaded in initData, and types 1
     * and 3 may still load shareBean.weburl once the server replies.
     */
    String mUrl = null;
    ShareMoney shareMoney = null;
    /**
     * Mode chosen by the "type" extra; it is -1 when the extra is absent, which matches no branch,
     * so the popup then shares nothing and only dismisses.
     */
    int type = -1;
    /**
     * Filled by the page through JsInterface; only the type 2 share reads it.
     */
    WebJSBean webJSBean = null;
    /**
     * True only while the last intercepted navigation in type 2 went to index/huodongdetail.html;
     * it gates the type 2 branch of every share option.
     */
    boolean detailShare = false;
    /**
     * Server result for types 1 and 3; it stays null until the reply arrives, and share clicks for
     * those types are dropped until then.
     */
    ShareBean shareBean = null;
    private LinearLayout linearPyq;
    private LinearLayout linearWeixin;
    private LinearLayout linearWeibo;
    private LinearLayout linearQq;
    private TextView tvCancel;
    private View mRepotView;
    /**
     * Progress dialog of the current image download; it is set back to null when the download
     * succeeds or fails.
     */
    Dialog mDialog = null;

    @Override
    protected int getContentLayout() {
        return R.layout.web_activity_two;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor();
    }

    @Override
    protected void initData() {
        // Setup runs in a set order: the button is configured per type first, then the WebView,
        // and loadUrl comes last so the clients, download listener and JS bridge are in place for
        // the first page.
        mUrl = getIntent().getStringExtra("mUrl");
        type = getIntent().getIntExtra("type", -1);
        System.out.println("type--nn-:" + type);
        // Type 2 starts with the share button hidden; MyWebViewClient shows it only on the detail
        // page.
        if (type == 2) {
            iv_share.setVisibility(View.GONE);
        }
        if (type == 3) {
            yaoQingZhuChe();
        }
        if (type == 1) {
            shareValneTro();
        }
        if (type == 4) {
            // For type 4 the share data comes whole from the intent, so no request is needed and
            // the popup can share at once.
            shareMoney = (ShareMoney) getIntent().getSerializableExtra("bean");
            System.out.println("shareMoney-:" + shareMoney);
        }
        // Type 5 turns the share button into a download button: the icon is swapped and, if an
        // image path was passed, a click downloads it; without a path the button is hidden.
        if (type == 5) {
            iv_share.setBackground(null);
            iv_share.setBackgroundResource(R.mipmap.down_arrow);
            final String imgpath = getIntent().getStringExtra("imgpath");
            System.out.println("imgpath--:" + imgpath);
            if(!TextUtils.isEmpty(imgpath)){
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //下载该图片到本地 并使相册的数据刷新
                        downLoadFile(imgpath);
                    }
                });
            }else{
                iv_share.setVisibility(View.GONE);
            }

        }
        webview.getSettings().setJavaScriptEnabled(true);
        // Mixed content is allowed from API 21, the level where setMixedContentMode exists, so
        // HTTP resources can load inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the header text.
                tv_title.setText(title);
            }

        });
        webview.setWebViewClient(new MyWebViewClient());
        // Cookies and web storage are wiped before the first load, so each opening of this screen
        // starts without earlier session state; the cookie calls run only on API 21 and up, where
        // removeSessionCookies and flush exist.
        CookieSyncManager.createInstance(getMyActivity().getApplicationContext());
        CookieManager cm = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.removeSessionCookies(null);
            cm.removeAllCookie();
            cm.flush();
        }
        WebStorage.getInstance().deleteAllData();
        webview.setDownloadListener(new FileDownLoadListener());
        // Pages reach JsInterface as window.android, for example android.jsToOcWithPrams(json).
        webview.addJavascriptInterface(new JsInterface(), "android");
        System.out.println("mUrl-------:" + mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            webview.loadUrl(mUrl);
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back first walks the WebView history and hides the share button, because going
                // back does not pass through shouldOverrideUrlLoading, which is what would show
                // the button again; only with no history left does the activity close.
                if (webview.canGoBack()) {
                    webview.goBack();
                    iv_share.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                System.out.println("iv_share iv_share");
                // For types 1 and 3 the popup has nothing to share until the server reply has
                // filled shareBean, so the click is dropped.
                if ((type == 1 || type == 3) && shareBean == null) {
                    break;
                }
                RepotPopWindow2 rpw = new RepotPopWindow2(getMyActivity());
                rpw.setClippingEnabled(false);
                // The popup is anchored at the bottom of the root layout and raised by the
                // navigation bar height; disabling clipping lets its full-screen size extend past
                // the window edge.
                rpw.showAtLocation(linear_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
                break;
        }

    }

    /**
     * 分享成功的回调
     */
    @Override
    public void addMoney() {
        // Called back after a type 4 share, the only case that passes this activity to
        // ShareManager. The request runs on the shared executor because getHttpResult returns the
        // reply directly on the calling thread. The reply's message is only printed, and any error
        // is caught and printed, so the user never sees whether the credit worked.
        ServiceUtils.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RequestParams params = null;
                try {
                    params = MyUtils.buildParams(HttpUrl.share_add_money);
                    params.addBodyParameter("token", MyUtils.getCurrentUser(activity).getToken());
                    // shareMoney.id identifies the shared article; shareMoney is set from the
                    // intent only for type 4, the only type that leads here.
                    params.addBodyParameter("article_id", shareMoney.id);
                    String result = MyUtils.getHttpResult(params, activity);
                    JSONObject js = new JSONObject(result);
                    String msg = js.getString("message");
                    System.out.println("add money msg--:" + msg);
                } catch (Throwable throwable) {
                    System.out.println("Throwable");
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the back button: it steps back through page history and
        // hides the share button, and falls through to the default handling only when there is no
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            iv_share.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 分享的弹窗
    class RepotPopWindow2 extends PopupWindow implements View.OnClickListener {
        /**
         * Builds a full-screen, focusable popup with a transparent background from
         * share_pop_layout; the backdrop view, every option row and the cancel text all use this
         * popup as their click listener, and the views are kept in the activity's fields.
         */
        public RepotPopWindow2(Context mrContext) {
            super(mrContext);

            // 设置弹出窗口的高
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // 设置弹出窗口的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            // 设置弹出窗口外部是否可点击
            this.setOutsideTouchable(true);

            // 设置弹出窗口是否获取焦点
            this.setFocusable(true);

            // 设置弹出窗口的背景
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // 获取popupWindow中布局
            View v = LayoutInflater.from(mrContext).inflate(
                    R.layout.share_pop_layout, null, false);
            mRepotView = v.findViewById(R.id.view);
            // Tapping R.id.view dismisses the popup, the same as the cancel text.
            mRepotView.setOnClickListener(this);
            linearPyq = (LinearLayout) v.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearWeixin = (LinearLayout) v.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearWeibo = (LinearLayout) v.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearQq = (LinearLayout) v.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);

            // 设置popWindow的布局
            this.setContentView(v);

        }

        @Override
        public void onClick(View v) {
            // Every platform row chooses its data the same way: shareBean for types 1 and 3,
            // shareMoney for type 4 with this activity as callback so addMoney runs after the
            // share, and webJSBean for type 2 only when detailShare is set. In any other case
            // nothing is shared and the popup just closes; for example, type 2 on a non-detail
            // page leaves detailShare false, so tapping a row only dismisses.
            switch (v.getId()) {
                case R.id.linear_pyq:
                    if (type == 1 || type ==3) {
                        ShareManager.shareLiveShare(activity, shareBean.shareUrl, shareBean.shareImg, shareBean.shareTitle,
                                shareBean.shareContent, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                    } else if (type == 4) {
                        ShareManager.shareLiveShare(activity, shareMoney.shareUrl, shareMoney.shareImg, shareMoney.shareTitle, shareMoney.shareContent, SHARE_MEDIA.WEIXIN_CIRCLE, WebViewTwoActivity.this);
                    }

                    if (type == 2 && detailShare) {
                        ShareManager.shareLiveShare(activity, webJSBean.url, webJSBean.img, webJSBean.title, webJSBean.descrit, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                    }
                    dismiss();
                    break;
                case R.id.linear_weixin:
                    if (type == 1 || type ==3) {
                        ShareManager.shareLiveShare(activity, shareBean.shareUrl, shareBean.shareImg, shareBean.shareTitle,
                                shareBean.shareContent, SHARE_MEDIA.WEIXIN, null);
                    } else if (type == 4) {
                        ShareManager.shareLiveShare(activity, shareMoney.shareUrl, shareMoney.shareImg, shareMoney.shareTitle, shareMoney.shareContent, SHARE_MEDIA.WEIXIN, WebViewTwoActivity.this);
                    }
                    if (type == 2 && detailShare) {
                        ShareManager.shareLiveShare(activity, webJSBean.url, webJSBean.img, webJSBean.title, webJSBean.descrit, SHARE_MEDIA.WEIXIN, null);
                    }
                    dismiss();
                    break;
                case R.id.linear_weibo:
                    // Weibo is checked first: when the helper returns false, a toast asks the user
                    // to install Weibo and the method returns without dismissing, so the popup
                    // stays open.
                    boolean b = MyUtils.uninstallSoftware(activity, "com.sina.weibo");
                    if (!b){
                        ToastUtils.showShort(activity,"安装微博后，才能分享");
                        return;
                    }
                    if (type == 1 || type ==3) {
                        ShareManager.shareLiveShare(activity, shareBean.shareUrl, shareBean.shareImg, shareBean.shareTitle,
                                shareBean.shareContent, SHARE_MEDIA.SINA, null);
                    } else if (type == 4) {
                        ShareManager.shareLiveShare(activity, shareMoney.shareUrl, shareMoney.shareImg, shareMoney.shareTitle, shareMoney.shareContent, SHARE_MEDIA.SINA, WebViewTwoActivity.this);
                    }
                    if (type == 2 && detailShare) {
                        ShareManager.shareLiveShare(activity, webJSBean.url, webJSBean.img, webJSBean.title, webJSBean.descrit, SHARE_MEDIA.SINA, null);
                    }
                    dismiss();
                    break;
                case R.id.linear_qq:
                    if (type == 1 || type ==3) {
                        ShareManager.shareLiveShare(activity, shareBean.shareUrl, shareBean.shareImg, shareBean.shareTitle,
                                shareBean.shareContent, SHARE_MEDIA.QQ, null);
                    } else if (type == 4) {
                        ShareManager.shareLiveShare(activity, shareMoney.shareUrl, shareMoney.shareImg, shareMoney.shareTitle, shareMoney.shareContent, SHARE_MEDIA.QQ, WebViewTwoActivity.this);
                    }

                    if (type == 2 && detailShare) {
                        ShareManager.shareLiveShare(activity, webJSBean.url, webJSBean.img, webJSBean.title, webJSBean.descrit, SHARE_MEDIA.QQ, null);
                    }
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.view:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }


    // 处理网页中的下载
    private class FileDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads that the page starts are not handled in the app: the URL goes out in an
            // ACTION_VIEW intent, and whichever app handles it performs the download.
            Uri uri = Uri.parse(url);
            //用隐式意图打开系统浏览器进行下载
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    // 重写 shouldOverrideUrlLoading 来得到url 然后根据url控制分享按钮
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every intercepted navigation decides the share button: a URL containing
            // index/huodongdetail.html in type 2 shows it and sets detailShare, and anything else
            // hides it and clears the flag, so type 2 can share only on that page.
            System.out.println("load---url   " + url);
            if (url.contains("index/huodongdetail.html") && type == 2) {
                iv_share.setVisibility(View.VISIBLE);
                detailShare = true;
            } else {
                detailShare = false;
                iv_share.setVisibility(View.GONE);
            }
            view.loadUrl(url);
            // 其余的事情交给web浏览器去处理
            return false;
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler refuses any page with a certificate error, so such a page
            // does not load.
            handler.cancel();
        }
    }


    public class JsInterface {
        @JavascriptInterface
        public void jsToOcWithPrams(String strings) {
            System.out.println("jsToOcWithPrams--:" + strings);
            Gson gson = new Gson();
            webJSBean = gson.fromJson(strings, WebJSBean.class);
            System.out.println("webJSBean--:" + webJSBean.getTitle());
        }
    }

    private void yaoQingZhuChe() {
        // Fetches invite share data for type 3 with the user's token. A reply with state 1 has its
        // data field parsed into shareBean, whose weburl is loaded; if it carries an imgpath, the
        // download button appears and saves that image. Any other state, including a missing one
        // read as -1, shows the reply's message, and malformed JSON is only printed.
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String yaoqingzhuche = (String) result;// 后台返回的结果
                System.out.println("yaoQingZhuChe-:" + yaoqingzhuche);
                // UI changes are posted with runOnUiThread so they happen on the main thread
                // whatever thread delivers handleDone.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject js = new JSONObject(yaoqingzhuche);
                            int state = js.optInt("state", -1);
                            if (state == 1) {
                                String data = js.getString("data");
                                shareBean = JSON.parseObject(data, ShareBean.class);
                                if (shareBean != null) {
                                    webview.loadUrl(shareBean.weburl);
                                    if (!TextUtils.isEmpty(shareBean.imgpath)) {
                                        iv_down_pic.setVisibility(View.VISIBLE);
                                        iv_down_pic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                downLoadFile(shareBean.imgpath);
                                            }
                                        });
                                    }
                                }
                            } else {
                                String message = js.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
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
                        ToastUtils.showShort(getMyActivity(), "网络异常，请稍后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The Callable builds and sends the request; any Throwable is wrapped because
                // call() may only throw Exception.
                RequestParams params = MyUtils.buildParams(HttpUrl.yaoqing_zhuce);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity())
                        .getToken());
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());

                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }


            }


        });

    }

    /**
     * 分享外访惠
     */
    private void shareValneTro() {
        // Same request-and-parse flow as yaoQingZhuChe, but against share_valnetro for type 1 and
        // with no download button; on success shareBean is stored and its weburl loaded, and from
        // then on the share popup opens.
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String shareValneTro = (String) result;// 后台返回的结果
                System.out.println("shareValneTro-:" + shareValneTro);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject js = new JSONObject(shareValneTro);
                            int state = js.optInt("state", -1);
                            if (state == 1) {
                                String data = js.getString("data");
                                shareBean = JSON.parseObject(data, ShareBean.class);
                                if (shareBean != null) {
                                    webview.loadUrl(shareBean.weburl);
                                }
                            } else {
                                String message = js.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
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
                        ToastUtils.showShort(getMyActivity(), "网络异常，请稍后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.share_valnetro);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity())
                        .getToken());
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());

                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }


            }


        });

    }

    /**
     * 回调  調用分享界面执行此方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the sharing library can complete shares that return
        // through another app's activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void downLoadFile(final String url) {
        // Saves an image URL into DCIM/Camera on external storage under its own file name, showing
        // a dialog until xutils reports success or error. Example: for .../img/a.png?v=2, pos2 is
        // the index of '?', lastIndexOf finds the slash before a.png, and the name is a.png;
        // without a query, pos2 is the URL length. With no slash at all, pos is -1 and the whole
        // part before the query is used.
        mDialog = MyUtils.createDialog(activity, "请稍后");
        mDialog.show();
        System.out.println("url--:" + url);
        RequestParams params = new RequestParams(url);
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/DCIM/Camera/");
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        // 拿到图片的名称
        int pos2 = url.length();
        if (url.contains("?")) {
            pos2 = url.indexOf("?");
        }
        int pos = url.lastIndexOf("/", pos2);
        String substring = url.substring(pos + 1, pos2);
        System.out.println("fileName--:" + substring);
        File realFile = new File(dir, substring);
        System.out.println(realFile.getAbsolutePath());
        // xutils writes the response body to this path and passes the resulting File to onSuccess.
        params.setSaveFilePath(realFile.getAbsolutePath());
        x.http().post(params, new DownLoadUseCallBack() {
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
                // The dialog is dismissed and nulled on both success and error, so the next
                // download creates a fresh one.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                String path = result.getAbsolutePath();
                System.out.println("down fffffpath--:" + path);
                ToastUtils.showShort(getMyActivity(), "图片已下载到相册");
                // Asking the media scanner to index the saved file lets the gallery list it
                // without waiting for a full rescan.
                MediaScannerConnection.scanFile(getMyActivity(), new String[]{path}, new String[]{"image/jpeg", "image/png"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                                System.out.println("onScanCompleted-:" + s);
                            }
                        });

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("down onError");
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                super.onError(ex, isOnCallback);

            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });

    }

}
