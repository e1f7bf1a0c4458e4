/*
 * Links ShareMoneyActivity's bound fields and its click handler to views in its layout, and clears
 * those links on unbind. The constructor looks up mList and the refresh frame, then sends clicks
 * on iv_back and iv_show to onViewClick through debouncing listeners. It keeps both clicked views
 * so unbind can remove their listeners.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShareMoneyActivity_ViewBinding implements Unbinder {
  private ShareMoneyActivity target;

  private View view2131230881;

  private View view2131230914;

  @UiThread
  public ShareMoneyActivity_ViewBinding(ShareMoneyActivity target) {
    // Searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMoneyActivity_ViewBinding(final ShareMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show, "method 'onViewClick'");
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMoneyActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
  }
}
