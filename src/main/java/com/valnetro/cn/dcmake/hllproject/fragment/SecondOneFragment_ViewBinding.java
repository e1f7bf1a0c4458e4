/*
 * Looks up the fragment's RecyclerView and pull-to-refresh frame by id in the inflated view and
 * assigns them directly to its package-private fields. unbind nulls those fields again, and a
 * second call to unbind throws IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SecondOneFragment_ViewBinding implements Unbinder {
  private SecondOneFragment target;

  public SecondOneFragment_ViewBinding(SecondOneFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    SecondOneFragment target = this.target;
    // Clearing target first is what makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
