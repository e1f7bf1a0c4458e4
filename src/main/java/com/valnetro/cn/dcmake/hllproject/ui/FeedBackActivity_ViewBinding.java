/*
 * ButterKnife binding for FeedBackActivity. The constructor looks up each required view by id,
 * assigns three of them to the activity's fields, and gives the other three debouncing click
 * listeners that forward to onViewClick. It keeps those three clickable views so that unbind can
 * detach their listeners, then nulls everything; a second unbind throws.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.widget.MyGridView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View view7f0800a1;

  private View view7f08016b;

  private View view7f080035;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.my_grid1 = Utils.findRequiredViewAsType(source, R.id.my_grid1, "field 'my_grid1'", MyGridView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f0800a1 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so one
    // tap produces one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_status, "method 'onViewClick'");
    view7f08016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClick'");
    view7f080035 = view;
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
    FeedBackActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_grid1 = null;
    target.rl_main = null;
    target.et_content = null;

    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
    view7f08016b.setOnClickListener(null);
    view7f08016b = null;
    view7f080035.setOnClickListener(null);
    view7f080035 = null;
  }
}
