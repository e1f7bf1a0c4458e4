/*
 * Looks up views under a given root and assigns them to FuJianPeiXunActivity's fields, and routes
 * back-icon clicks to its onViewClick through a debouncing listener. unbind clears those fields
 * and the listener, and throws if the bindings were already cleared.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FuJianPeiXunActivity_ViewBinding implements Unbinder {
  private FuJianPeiXunActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131230881;

  public FuJianPeiXunActivity_ViewBinding(FuJianPeiXunActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FuJianPeiXunActivity_ViewBinding(final FuJianPeiXunActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type.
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
    FuJianPeiXunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
