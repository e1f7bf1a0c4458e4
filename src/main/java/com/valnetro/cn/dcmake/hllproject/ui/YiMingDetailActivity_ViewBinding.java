/*
 * Looks up YiMingDetailActivity's annotated fields in a root view and attaches its click handler,
 * then undoes all of it in unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time, and the quoted text names the field or method in the error. Four views
 * get a debouncing click listener that forwards to target.onViewClick: the back icon, the two
 * look-all buttons and the map container. Each of those views is kept in a view-numbered field so
 * unbind can detach its listener.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.widget.MyChangeScrollView;
import com.valnetro.cn.dcmake.hllproject.widget.MyGridView;

public class YiMingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private YiMingDetailActivity target;

    /**
     * These hold the views that carry click listeners. rl_map_container has no field on the
     * activity, so this is its only reference.
     */
    private View view2131230881;
    private View view2131230771;
    private View view2131230770;
    private View view2131231063;

    @UiThread
    public YiMingDetailActivity_ViewBinding(YiMingDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YiMingDetailActivity_ViewBinding(final YiMingDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        target.tv_h_title = Utils.findRequiredViewAsType(source, R.id.tv_h_title, "field 'tv_h_title'", TextView.class);
        // iv_back is both a field and a click target, so one lookup serves both, and its
        // description names the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131230881 = view;
        // The debouncing listener drops a second click posted before the first has been handled,
        // so a double tap fires onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.iv_tuijian = Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'iv_tuijian'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.my_grid1 = Utils.findRequiredViewAsType(source, R.id.my_grid1, "field 'my_grid1'", MyGridView.class);
        target.tv_desc_content = Utils.findRequiredViewAsType(source, R.id.tv_desc_content, "field 'tv_desc_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_lookall_text, "field 'bt_lookall_text' and method 'onViewClick'");
        target.bt_lookall_text = Utils.castView(view, R.id.bt_lookall_text, "field 'bt_lookall_text'", Button.class);
        view2131230771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_lookall_fujian, "field 'bt_lookall_fujian' and method 'onViewClick'");
        target.bt_lookall_fujian = Utils.castView(view, R.id.bt_lookall_fujian, "field 'bt_lookall_fujian'", Button.class);
        view2131230770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
        target.mList1 = Utils.findRequiredViewAsType(source, R.id.mList1, "field 'mList1'", RecyclerView.class);
        target.mList_wenda = Utils.findRequiredViewAsType(source, R.id.mList_wenda, "field 'mList_wenda'", RecyclerView.class);
        target.change_scrollView = Utils.findRequiredViewAsType(source, R.id.change_scrollView, "field 'change_scrollView'", MyChangeScrollView.class);
        // Only the click method is bound here; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.rl_map_container, "method 'onViewClick'");
        view2131231063 = view;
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
        YiMingDetailActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above already holds for any later
        // call.
        this.target = null;

        // Nulling the fields stops the activity from using views after unbind.
        target.rl_title = null;
        target.tv_h_title = null;
        target.iv_back = null;
        target.iv_tuijian = null;
        target.iv_share = null;
        target.my_grid1 = null;
        target.tv_desc_content = null;
        target.bt_lookall_text = null;
        target.bt_lookall_fujian = null;
        target.mRecyclerView = null;
        target.mList1 = null;
        target.mList_wenda = null;
        target.change_scrollView = null;

        // Removing the listeners drops the anonymous classes' references to target.
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
        view2131230771.setOnClickListener(null);
        view2131230771 = null;
        view2131230770.setOnClickListener(null);
        view2131230770 = null;
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
    }
}
