/*
 * Finds the RecyclerView, two TextViews and the PtrFrameLayout in the activity's view tree,
 * assigns them to TiXianActivity's fields, and routes clicks on iv_back and bt_tixian to
 * onViewClick. Each lookup is required, so a missing id or a wrong view type throws during
 * construction. unbind nulls those fields, removes both listeners, and can run only once.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View ivBack;

  private View btTixian;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    // The RecyclerView is found under the layout id mList, which has no link to the activity's
    // mList field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tixian, "method 'onViewClick'");
    btTixian = view;
    // Clicks go through a debouncing listener, so a second tap in quick succession is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_bank = null;
    target.tv_number = null;
    target.mPtrFrameLayout = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    btTixian.setOnClickListener(null);
    btTixian = null;
  }
}
