/*
 * Fills the fragment's edit_shuru, mRecyclerView and mPtrFrameLayout fields from its inflated
 * layout, throwing if a view is absent or of another type, and clears them in unbind.
 * onLazyInitView and initHeadView use these fields, so they depend on the binding being done.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomerMainTwoFragment_ViewBinding implements Unbinder {
  private CustomerMainTwoFragment target;

  @UiThread
  public CustomerMainTwoFragment_ViewBinding(CustomerMainTwoFragment target, View source) {
    this.target = target;

    target.edit_shuru = Utils.findRequiredViewAsType(source, R.id.edit_shuru, "field 'edit_shuru'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerMainTwoFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_shuru = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
