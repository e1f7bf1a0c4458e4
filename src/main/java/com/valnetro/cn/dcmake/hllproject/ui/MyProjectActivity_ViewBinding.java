/*
 * Binds MyProjectActivity's pager and tab layout fields, and sends clicks on both the back and add
 * buttons to the activity's single onViewClick, which tells them apart by view id. Each click view
 * is kept in its own field so that unbind can detach its listener. unbind also clears the activity
 * fields and throws if it is called twice.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.valnetro.cn.dcmake.hllproject.R;

public class MyProjectActivity_ViewBinding implements Unbinder {
    private MyProjectActivity target;

    private View view2131230881;
    private View view2131230876;

    public MyProjectActivity_ViewBinding(MyProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyProjectActivity_ViewBinding(final MyProjectActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is missing or the view has another class, so a
        // layout change shows up at once instead of as a later null field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        view2131230881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The local view variable is reused; the field assignment that follows is what unbind
        // relies on.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClick'");
        view2131230876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.xTablayout = null;

        // Both listeners are removed through the stored views, because the anonymous listeners
        // hold a reference to the activity.
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
        view2131230876.setOnClickListener(null);
        view2131230876 = null;
    }
}
