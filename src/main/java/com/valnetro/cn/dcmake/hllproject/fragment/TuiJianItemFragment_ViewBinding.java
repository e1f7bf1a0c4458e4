/*
 * Sets TuiJianItemFragment's RecyclerView and PtrFrameLayout fields from views looked up by id
 * under the given root. A missing view or a view of the wrong type fails with a message naming the
 * field. unbind nulls both fields and may run only once, and a second call throws
 * IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TuiJianItemFragment_ViewBinding implements Unbinder {
  private TuiJianItemFragment target;

  @UiThread
  public TuiJianItemFragment_ViewBinding(TuiJianItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiJianItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
