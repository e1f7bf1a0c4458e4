/*
 * Looks up ZuLinListActivity's tv_title and mList fields and sends clicks on iv_back and tv_peixun
 * to onViewClick through debouncing listeners; unbind undoes all of this. Every lookup is
 * required, so a missing id or wrong view type fails at bind time rather than later.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class ZuLinListActivity_ViewBinding implements Unbinder {
    private ZuLinListActivity target;

    /**
     * These hold the two click views, which the activity keeps no fields for, so unbind can detach
     * their listeners.
     */
    private View view2131230881;
    private View view2131231240;

    @UiThread
    public ZuLinListActivity_ViewBinding(ZuLinListActivity target) {
        // Uses the window's decor view as the lookup root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZuLinListActivity_ViewBinding(final ZuLinListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        view2131230881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_peixun, "method 'onViewClick'");
        view2131231240 = view;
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
        ZuLinListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.mList = null;

        // Removing the listeners drops the anonymous classes' references to target.
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
        view2131231240.setOnClickListener(null);
        view2131231240 = null;
    }
}
