/*
 * Copies the fragment's RecyclerView and PtrFrameLayout out of the inflated layout into its
 * fields, and later detaches them. The constructor needs the fragment's root view. unbind may run
 * once, since a second call finds the target already cleared and throws.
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

public class MyProYiMingFragment_ViewBinding implements Unbinder {
  private MyProYiMingFragment target;

  @UiThread
  public MyProYiMingFragment_ViewBinding(MyProYiMingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when mList is missing or is not a RecyclerView, so the
    // fragment never runs with that field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProYiMingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which is what makes a repeated unbind throw.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
