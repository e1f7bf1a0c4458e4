/*
 * Connects views in a BuyHouseFragment layout to that fragment's fields and click handler. The
 * constructor looks each view up by id in source and stores it on target. For six views it also
 * installs a debouncing listener that forwards to target.onViewClick, and keeps those views here
 * so unbind can detach the listeners. unbind must follow the constructor exactly once, and it
 * clears the fields and the listeners.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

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

public class BuyHouseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a second call.
   */
  private BuyHouseFragment target;

  /**
   * Held only so unbind can remove the listener. tv_peixun has no field on target, so viewTvPeixun
   * is the only reference to that view kept here.
   */
  private View viewIvBack;
  private View viewTvCategroy1;
  private View viewTvCategroy2;
  private View viewTvCategroy3;
  private View viewTvCategroy4;
  private View viewTvPeixun;

  public BuyHouseFragment_ViewBinding(final BuyHouseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted description names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.linear_select = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // Looked up untyped first so the same View can be cast into the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap normally
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this same method, which receives the tapped view as p0.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy1, "field 'tv_categroy1' and method 'onViewClick'");
    target.tv_categroy1 = Utils.castView(view, R.id.tv_categroy1, "field 'tv_categroy1'", TextView.class);
    viewTvCategroy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy2, "field 'tv_categroy2' and method 'onViewClick'");
    target.tv_categroy2 = Utils.castView(view, R.id.tv_categroy2, "field 'tv_categroy2'", TextView.class);
    viewTvCategroy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy3, "field 'tv_categroy3' and method 'onViewClick'");
    target.tv_categroy3 = Utils.castView(view, R.id.tv_categroy3, "field 'tv_categroy3'", TextView.class);
    viewTvCategroy3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy4, "field 'tv_categroy4' and method 'onViewClick'");
    target.tv_categroy4 = Utils.castView(view, R.id.tv_categroy4, "field 'tv_categroy4'", TextView.class);
    viewTvCategroy4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edit_shuru = Utils.findRequiredViewAsType(source, R.id.edit_shuru, "field 'edit_shuru'", EditText.class);
    // Only a listener is bound here: the description names no field, and the view is not stored on
    // target.
    view = Utils.findRequiredView(source, R.id.tv_peixun, "method 'onViewClick'");
    viewTvPeixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyHouseFragment target = this.target;
    // A second unbind fails here instead of dereferencing listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.linear_select = null;
    target.mPtrFrameLayout = null;
    target.iv_back = null;
    target.tv_categroy1 = null;
    target.tv_categroy2 = null;
    target.tv_categroy3 = null;
    target.tv_categroy4 = null;
    target.edit_shuru = null;

    // Listeners are removed before the references are dropped, because after that nothing here can
    // reach these views to detach them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCategroy1.setOnClickListener(null);
    viewTvCategroy1 = null;
    viewTvCategroy2.setOnClickListener(null);
    viewTvCategroy2 = null;
    viewTvCategroy3.setOnClickListener(null);
    viewTvCategroy3 = null;
    viewTvCategroy4.setOnClickListener(null);
    viewTvCategroy4 = null;
    viewTvPeixun.setOnClickListener(null);
    viewTvPeixun = null;
  }
}
