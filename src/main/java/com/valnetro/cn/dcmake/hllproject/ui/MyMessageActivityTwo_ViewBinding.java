/*
 * Binds the nine header and pager views of MyMessageActivityTwo by id. It routes clicks on the
 * back view and on both tab containers to the activity's single onViewClick, which tells them
 * apart by view id. Each clicked view is kept in a field so unbind can remove its listener. unbind
 * then nulls the activity's bound fields and rejects a second call with an IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class MyMessageActivityTwo_ViewBinding implements Unbinder {
    private MyMessageActivityTwo target;

    private View backView;
    private View rlTab1View;
    private View rlTab2View;

    @UiThread
    public MyMessageActivityTwo_ViewBinding(MyMessageActivityTwo target) {
        // Searching from the decor view requires the activity's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMessageActivityTwo_ViewBinding(final MyMessageActivityTwo target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
        target.iv_tab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'iv_tab1'", ImageView.class);
        target.iv_tab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'iv_tab2'", ImageView.class);
        // The underline views are bound as plain View with no type check, since only their
        // visibility is changed.
        target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
        target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
        // The lookup checks that the view is an ImageView and fails with the quoted field
        // description if the layout holds another type.
        target.tv_redpoint1 = Utils.findRequiredViewAsType(source, R.id.tv_redpoint1, "field 'tv_redpoint1'", ImageView.class);
        target.tv_redpoint2 = Utils.findRequiredViewAsType(source, R.id.tv_redpoint2, "field 'tv_redpoint2'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        backView = view;
        // The debouncing wrapper drops repeated clicks that arrive in quick succession, so a
        // double tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The local view is reused for each clicked view; the field assigned next keeps the
        // reference that unbind needs.
        view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'onViewClick'");
        rlTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tab2, "method 'onViewClick'");
        rlTab2View = view;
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
        MyMessageActivityTwo target = this.target;
        // target is cleared on the first unbind, so any repeat call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tv_title1 = null;
        target.tv_title2 = null;
        target.iv_tab1 = null;
        target.iv_tab2 = null;
        target.view_line1 = null;
        target.view_line2 = null;
        target.tv_redpoint1 = null;
        target.tv_redpoint2 = null;

        // Each listener is removed before its reference is dropped, so the released views no
        // longer call into the activity.
        backView.setOnClickListener(null);
        backView = null;
        rlTab1View.setOnClickListener(null);
        rlTab1View = null;
        rlTab2View.setOnClickListener(null);
        rlTab2View = null;
    }
}
