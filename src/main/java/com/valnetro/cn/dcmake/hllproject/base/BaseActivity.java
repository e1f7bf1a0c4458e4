package com.valnetro.cn.dcmake.hllproject.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valnetro.cn.dcmake.hllproject.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen. onCreate runs: activity = this, full screen if asked, setContentView,
 * ButterKnife binding, addHeadColor, EventBus registration, then initData.
 */
public abstract class BaseActivity extends SupportActivity {

    protected Activity activity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getFullScreenFlg()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getContentLayout());
        unbinder = ButterKnife.bind(this);
        addHeadColor();
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getContentLayout();

    protected abstract void addHeadColor();

    protected abstract void initData();

    /** true hides the status bar (splash, image viewer). */
    public boolean getFullScreenFlg() {
        return false;
    }

    /** Every event reaches here; subclasses override to react to the ones they care about. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    public Activity getMyActivity() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** White status bar with dark icons, for screens with a white header. */
    protected void addDefaultHeadColor2() {
        setStatusBar(Color.WHITE, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The app's blue status bar with light icons. */
    protected void addDefaultHeadColor() {
        setStatusBar(getResources().getColor(R.color.wf_lan), 0);
    }

    private void setStatusBar(int color, int uiFlags) {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.getDecorView().setSystemUiVisibility(uiFlags);
        }
    }
}
