/*
 * Binds BankCardDetailActivity's two bank text views, the RecyclerView (layout id mList) and the
 * pull-to-refresh frame. It sends clicks on iv_back, bt_change_card and bt_tixian to
 * target.onViewClick, which switches on the view id. Only the one-argument constructor reads the
 * activity's decor view. unbind works once: it nulls the four fields and detaches the three
 * listeners.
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

public class BankCardDetailActivity_ViewBinding implements Unbinder {
  private BankCardDetailActivity target;

  private View view2131296598;

  private View view2131296353;

  private View view2131296363;

  public BankCardDetailActivity_ViewBinding(BankCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardDetailActivity_ViewBinding(final BankCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    // The field mRecyclerView is bound to the layout id mList, not to an id that matches its name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // These three views are click-only: the target gets no field for them, so the saved references
    // are what unbind uses to remove the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change_card, "method 'onViewClick'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tixian, "method 'onViewClick'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardDetailActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bank = null;
    target.tv_card_number = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Detaching the listeners releases the anonymous instances that capture target.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
