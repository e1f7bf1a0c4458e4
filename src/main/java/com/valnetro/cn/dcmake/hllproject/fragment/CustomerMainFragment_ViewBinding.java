/*
 * Connects CustomerMainFragment to its layout. It stores the search box, the list (id rv) and the
 * pull-to-refresh frame in the fragment's fields. It also sends clicks on iv_add_kehu through a
 * debouncing listener to onViewClick. unbind clears those fields and removes the click listener,
 * and it may run only once.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomerMainFragment_ViewBinding implements Unbinder {
  private CustomerMainFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View ivAddKehuView;

  public CustomerMainFragment_ViewBinding(final CustomerMainFragment target, View source) {
    this.target = target;

    View view;
    target.edit_shuru = Utils.findRequiredViewAsType(source, R.id.edit_shuru, "field 'edit_shuru'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_kehu, "method 'onViewClick'");
    ivAddKehuView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so rapid
    // taps open the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerMainFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_shuru = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Detaching the listener stops the button from keeping a reference to the fragment after
    // unbind.
    ivAddKehuView.setOnClickListener(null);
    ivAddKehuView = null;
  }
}
