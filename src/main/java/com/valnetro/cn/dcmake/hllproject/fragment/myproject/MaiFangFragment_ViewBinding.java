/*
 * Binds the RecyclerView and PtrFrameLayout that MaiFangFragment uses, looking each up by id in
 * the inflated view; ButterKnife throws naming the field if either is missing or of the wrong
 * type. unbind nulls both fields and the target, and a second unbind throws, so each binding can
 * be cleared only once.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.myproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MaiFangFragment_ViewBinding implements Unbinder {
  private MaiFangFragment target;

  @UiThread
  public MaiFangFragment_ViewBinding(MaiFangFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaiFangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
