/*
 * Binds MyYongJinActivity's total text view, list and pull-to-refresh frame, and forwards clicks
 * on the back button and on tv_goto_tixian to onViewClick. The constructor assigns every field and
 * attaches both listeners. unbind nulls the fields again and detaches both listeners, and a second
 * unbind throws IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyYongJinActivity_ViewBinding implements Unbinder {
    private MyYongJinActivity target;

    private View view2131230881;
    private View view2131231213;

    public MyYongJinActivity_ViewBinding(MyYongJinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; the one-argument constructor passes the decor
     * view, so the whole window is searched.
     */
    public MyYongJinActivity_ViewBinding(final MyYongJinActivity target, View source) {
        this.target = target;

        View view;
        target.tv_total_yongjin = Utils.findRequiredViewAsType(source, R.id.tv_total_yongjin, "field 'tv_total_yongjin'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
        // A missing id or a view of another class fails here at bind time rather than later as a
        // null field in the activity.
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        view2131230881 = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still being handled, so a quick double tap runs onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_tixian, "method 'onViewClick'");
        // Kept so that unbind can reach this view's listener; the local view variable is reused
        // for the next lookup.
        view2131231213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyYongJinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_total_yongjin = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;

        // Listeners are detached through the stored views because each anonymous listener keeps a
        // reference to the activity.
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
        view2131231213.setOnClickListener(null);
        view2131231213 = null;
    }
}
