/*
 * ButterKnife binding for LiuXueListFragment: the constructor looks up the fragment's views in
 * source and stores them in its fields. Clicks on iv_back, tv_categroy2, tv_categroy3 and
 * tv_peixun are routed to onViewClick through DebouncingOnClickListener, which suppresses rapid
 * repeat clicks. unbind nulls those fields and removes the four listeners, and may run only once
 * per binding.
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

public class LiuXueListFragment_ViewBinding implements Unbinder {
  private LiuXueListFragment target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners; tv_peixun has no
   * field in the fragment.
   */
  private View view7f0800a1;

  private View view7f0801d3;

  private View view7f0801d4;

  private View view7f080208;

  @UiThread
  public LiuXueListFragment_ViewBinding(final LiuXueListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type, naming
    // the field in the message. The list field is bound to the view with id mList.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.linear_select = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy2, "field 'tv_categroy2' and method 'onViewClick'");
    target.tv_categroy2 = Utils.castView(view, R.id.tv_categroy2, "field 'tv_categroy2'", TextView.class);
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy3, "field 'tv_categroy3' and method 'onViewClick'");
    target.tv_categroy3 = Utils.castView(view, R.id.tv_categroy3, "field 'tv_categroy3'", TextView.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edit_shuru = Utils.findRequiredViewAsType(source, R.id.edit_shuru, "field 'edit_shuru'", EditText.class);
    // tv_peixun only gets a click listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.tv_peixun, "method 'onViewClick'");
    view7f080208 = view;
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
    LiuXueListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.linear_select = null;
    target.mPtrFrameLayout = null;
    target.iv_back = null;
    target.tv_categroy2 = null;
    target.tv_categroy3 = null;
    target.edit_shuru = null;

    // Listeners are removed so the views no longer hold the fragment through the click callbacks.
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f080208.setOnClickListener(null);
    view7f080208 = null;
  }
}
