/*
 * Binds MyDownLoadActivity's pager and tab layout fields by id and sends clicks on the back view
 * to onViewClick through a debouncing listener. unbind nulls those fields and removes the
 * listener, and it throws if it is called a second time.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.valnetro.cn.dcmake.hllproject.R;

public class MyDownLoadActivity_ViewBinding implements Unbinder {
    private MyDownLoadActivity target;

    private View backView;

    @UiThread
    public MyDownLoadActivity_ViewBinding(MyDownLoadActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDownLoadActivity_ViewBinding(final MyDownLoadActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup fail with the quoted field
        // description.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDownLoadActivity target = this.target;
        // A second unbind is rejected because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.xTablayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
