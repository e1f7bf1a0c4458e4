/*
 * Connects TuiJianActivity's views and click handlers to its layout, and undoes that on unbind.
 * The one-argument constructor searches the window's decor view. The two-argument one fills the
 * edit box, list and pull-to-refresh fields, and routes clicks on the back and add buttons to
 * onViewClick. The two button views are kept so that unbind can detach their listeners; calling
 * unbind twice throws IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TuiJianActivity_ViewBinding implements Unbinder {
  private TuiJianActivity target;

  private View view2131230881;

  private View view2131230877;

  public TuiJianActivity_ViewBinding(TuiJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuiJianActivity_ViewBinding(final TuiJianActivity target, View source) {
    this.target = target;

    View view;
    target.edit_shuru = Utils.findRequiredViewAsType(source, R.id.edit_shuru, "field 'edit_shuru'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the next main-thread
    // message runs, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_kehu, "method 'onViewClick'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TuiJianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_shuru = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Removing the listeners stops the buttons from holding on to the activity after unbind.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
