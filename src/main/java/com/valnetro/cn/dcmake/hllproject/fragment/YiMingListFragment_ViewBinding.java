/*
 * Connects YiMingListFragment to the views in its layout and sends clicks to its onViewClick. The
 * constructor looks up each view by id, assigns the fragment's fields and keeps the four clickable
 * views, and unbind later clears those fields and listeners. A binding can be unbound once; a
 * second unbind throws.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class YiMingListFragment_ViewBinding implements Unbinder {
  private YiMingListFragment target;

  /**
   * The views that got click listeners, kept so unbind can remove those listeners.
   */
  private View backClickView, categroy2ClickView, categroy3ClickView, peixunClickView;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here, and the description
   * string names the field or method in the error.
   */
  @UiThread
  public YiMingListFragment_ViewBinding(final YiMingListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.linear_select = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy2, "field 'tv_categroy2' and method 'onViewClick'");
    target.tv_categroy2 = Utils.castView(view, R.id.tv_categroy2, "field 'tv_categroy2'", TextView.class);
    categroy2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy3, "field 'tv_categroy3' and method 'onViewClick'");
    target.tv_categroy3 = Utils.castView(view, R.id.tv_categroy3, "field 'tv_categroy3'", TextView.class);
    categroy3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.edit_shuru = Utils.findRequiredViewAsType(source, R.id.edit_shuru, "field 'edit_shuru'", EditText.class);
    // tv_peixun is looked up only for its click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_peixun, "method 'onViewClick'");
    peixunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Clears target first, so a second unbind finds it null and throws. It then nulls every bound
   * field and removes each click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    YiMingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.linear_select = null;
    target.mPtrFrameLayout = null;
    target.iv_back = null;
    target.tv_categroy2 = null;
    target.tv_categroy3 = null;
    target.edit_shuru = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    categroy2ClickView.setOnClickListener(null);
    categroy2ClickView = null;
    categroy3ClickView.setOnClickListener(null);
    categroy3ClickView = null;
    peixunClickView.setOnClickListener(null);
    peixunClickView = null;
  }
}
