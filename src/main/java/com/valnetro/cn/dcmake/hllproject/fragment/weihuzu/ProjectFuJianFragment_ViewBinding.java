/*
 * Connects the fragment's list, pull-to-refresh frame and upload button to the inflated layout.
 * The constructor looks up each id as a required view and sends button clicks to onViewClick
 * through a debouncing listener. unbind clears those fields and the listener and can run only
 * once: a second call throws IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.weihuzu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProjectFuJianFragment_ViewBinding implements Unbinder {
  private ProjectFuJianFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View view2131231212;

  public ProjectFuJianFragment_ViewBinding(final ProjectFuJianFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gotoFile, "method 'onViewClick'");
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectFuJianFragment target = this.target;
    // target is set to null below, so this check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    view2131231212.setOnClickListener(null);
    view2131231212 = null;
  }
}
