/*
 * Runs the launch screen: it fetches a single advert from the server, shows a five-second skip
 * countdown, and then opens one of two main screens. initData reads the user type and starts the
 * request. If the response has state 1 and storage-write permission is missing, the full
 * permission list is requested. In that case the countdown starts in onRequestPermissionsResult,
 * whether or not permission was granted. Otherwise the countdown starts at once. The advert image
 * is loaded twice: first to learn its aspect ratio, then sized to the screen width. Every exit
 * goes through toMainActivity, and countDownTimer is the state shared by the timer, the skip
 * label, the advert click and onDestroy.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valnetro.cn.dcmake.hllproject.MainActivity;
import com.valnetro.cn.dcmake.hllproject.MainActivityTwo;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.HomeAdvert;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {

    /**
     * Shows the advert. It is clickable only when the advert carries a non-empty url.
     */
    @BindView(R.id.iv_gg)
    ImageView iv_gg;
    @BindView(R.id.tv_count_time)
    TextView tv_count_time;

    /**
     * Requested all at once under request code 12, but only the first entry,
     * WRITE_EXTERNAL_STORAGE, is checked before asking and when reading the result.
     */
    public String[] PERMISSIONS_USE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.USE_SIP, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Stays null until one of three branches builds it. That is why the advert click and onDestroy
     * check it for null first.
     */
    private CountDownTimer countDownTimer;
    /**
     * Copied from the current user before the request starts, because toMainActivity reads it from
     * any callback: 2 opens MainActivityTwo, and any other value opens MainActivity.
     */
    int type = 0;

    @Override
    protected void initData() {
        type = MyUtils.getCurrentUser(getMyActivity()).type;
        getGuangGao();



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 12 is the request code used when the storage permission is missing in getGuangGao.
        if (requestCode == 12) {
            // An empty grantResults array, as when the request is interrupted, falls into the
            // denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                tv_count_time.setVisibility(View.VISIBLE);
                tv_count_time.setText("5s 跳过");
                // 5000 ms in 1000 ms ticks. onTick shows millisUntilFinished / 1000 with integer
                // division, so 4350 ms left reads "4s 跳过".
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_count_time.setText(millisUntilFinished / 1000 + "s 跳过");
                    }

                    @Override
                    public void onFinish() {
                        // onFinish fires after the final tick, so the label is set to zero
                        // explicitly before leaving.
                        tv_count_time.setText("0s 跳过");
                        toMainActivity();
                    }
                };
                startClock();

                tv_count_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("tv_count_time");
                        // Cancelling first stops onFinish from calling toMainActivity a second
                        // time after the skip.
                        countDownTimer.cancel();
                        toMainActivity();
                    }
                });
            } else {
                // A denial only adds this toast. The countdown and the move to the main screen
                // still happen.
                ToastUtils.showLong(getMyActivity(), "权限被禁止,可能导致app无法正常使用哦");
                tv_count_time.setVisibility(View.VISIBLE);
                tv_count_time.setText("5s 跳过");
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_count_time.setText(millisUntilFinished / 1000 + "s 跳过");
                    }

                    @Override
                    public void onFinish() {
                        tv_count_time.setText("0s 跳过");
                        toMainActivity();
                    }
                };
                startClock();

                tv_count_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("tv_count_time");
                        countDownTimer.cancel();
                        toMainActivity();
                    }
                });

            }

            // Returns so that only request codes other than 12 reach the base class.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开始计时
     */
    private void startClock() {

        // Requires countDownTimer to be assigned already. Every caller builds it on the line just
        // before.
        countDownTimer.start();
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean getFullScreenFlg() {
        // true asks BaseActivity for a full-screen layout on the launch screen.
        return true;
    }

    /**
     * 获取广告图片
     */

    private void getGuangGao() {
        // The countdown is only started when this response has state 1. Any other state or a
        // failed request goes straight to the main screen.
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object result1) {
                // The cast relies on the callable below returning the String from
                // MyUtils.getHttpResult.
                String result = (String) result1;
                System.out.println("getGuangGao-:" + result);

                // The block below changes views and starts timers, so it is posted to the UI
                // thread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            // A missing or non-numeric state reads as -1, so it is treated like
                            // any other failure and goes straight to the main screen.
                            if (jo.optInt("state", -1) == 1) {

                                // When this check fails, no countdown starts here. It starts once
                                // the user answers the permission dialog.
                                if (ContextCompat.checkSelfPermission(activity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                    ActivityCompat.requestPermissions(getMyActivity(), PERMISSIONS_USE, 12);
                                } else {
                                    tv_count_time.setVisibility(View.VISIBLE);
                                    tv_count_time.setText("5s 跳过");
                                    countDownTimer = new CountDownTimer(5000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            tv_count_time.setText(millisUntilFinished / 1000 + "s 跳过");
                                        }

                                        @Override
                                        public void onFinish() {
                                            tv_count_time.setText("0s 跳过");
                                            toMainActivity();
                                        }
                                    };
                                    startClock();

                                    tv_count_time.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            System.out.println("tv_count_time");
                                            countDownTimer.cancel();
                                            toMainActivity();
                                        }
                                    });
                                }

                                // Runs in both permission branches. If the "data" key is missing,
                                // getString throws, and the catch below skips the advert without
                                // touching the countdown.
                                final HomeAdvert data = JSON.parseObject(jo.getString("data"), HomeAdvert.class);
                                if (data != null) {
                                    System.out.println("data.imgpath--:" + data.imgpath);


                                    // This first load only measures the bitmap. The second load at
                                    // the end draws the image into iv_gg.
                                    Glide.with(activity).load(data.imgpath).asBitmap().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            int mWidthPixel = resource.getWidth();
                                            // Height over width. For example, a 1080x1920 image
                                            // gives about 1.78, so on a 720 px wide screen
                                            // imageHeight is 1280.
                                            float addvalue = (resource.getHeight() * 1.0f) / (mWidthPixel * 1.0f);

                                            System.out.println("addvalue-:" + addvalue);


                                            // For example, a ratio of 0.5 on a 1080 px wide screen
                                            // gives 540.
                                            int imageHeight = (int) (addvalue * ScreenUtils.getScreenWidth(activity));
                                            System.out.println("imageHeight-:" + imageHeight);


                                            // Scales the image to the full screen width at the
                                            // computed height, with centerCrop. default_pic
                                            // appears while loading and on error.
                                            Glide.with(activity).load(data.imgpath).placeholder(R.mipmap.default_pic) // 占位符
                                                    .error(R.mipmap.default_pic).override(ScreenUtils.getScreenWidth(activity), imageHeight)

                                                    .centerCrop()

                                                    .into(iv_gg);

                                        }
                                    });


                                    // With an empty or null url, no click handler is set and
                                    // tapping the advert does nothing.
                                    if (!TextUtils.isEmpty(data.url)) {
                                        iv_gg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(activity, WebViewTwoActivity.class);
                                                intent.putExtra("type", 2);
                                                intent.putExtra("mUrl", data.url);
                                                // The timer can still be null here if the permission
                                                // dialog has not been answered yet.
                                                if (countDownTimer != null) {
                                                    countDownTimer.cancel();
                                                }
                                                // The main screen is started before the web page, so
                                                // the web page opens on top of it, and the splash
                                                // screen finishes.
                                                toMainActivity();
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                }
                            } else {
                                toMainActivity();
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged: no navigation happens from this
                            // path.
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
                        // A failed request skips both the advert and the countdown and opens the
                        // main screen.
                        toMainActivity();
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                // The request carries no extra parameters beyond those that buildParams adds.
                RequestParams params2 = MyUtils.buildParams(HttpUrl.splash_pic);

                try {
                    return MyUtils.getHttpResult(params2, getMyActivity());
                } catch (Throwable e) {
                    // Any Throwable, including Errors, is wrapped so that call can declare only
                    // Exception.
                    throw new Exception(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to dead views and stops onFinish from
        // starting the main screen after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();

    }

    /**
     * 页面跳转
     */
    private void toMainActivity() {
        System.out.println("type-toMainActivity-:" + type);
        if (type != 2) {
            startActivity(MainActivity.class);
        } else {
            startActivity(MainActivityTwo.class);
        }
        // Finishing removes the launch screen, so Back from the main screen does not return to it.
        finish();
    }
}
