/*
 * Connects FuJianActivity's fields and click handler to a view tree. The one-argument constructor
 * uses the window's decor view. The binding finds the RecyclerView and PtrFrameLayout by id and
 * fails if either is missing, then routes iv_back clicks to onViewClick through a debouncing
 * listener. unbind clears those fields and the listener and throws if it is called a second time.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FuJianActivity_ViewBinding implements Unbinder {
  private FuJianActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131230881;

  public FuJianActivity_ViewBinding(FuJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FuJianActivity_ViewBinding(final FuJianActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FuJianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
