/*
 * Copies the fragment's RecyclerView and PtrFrameLayout out of the inflated layout into its
 * fields, and later detaches them. The constructor expects the fragment's root view. unbind must
 * run once, since a second call sees the cleared target and throws.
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

public class YiMingFragment_ViewBinding implements Unbinder {
  private YiMingFragment target;

  @UiThread
  public YiMingFragment_ViewBinding(YiMingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when mList is absent or is not a RecyclerView, so a
    // layout mismatch surfaces here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiMingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeat unbind call throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
