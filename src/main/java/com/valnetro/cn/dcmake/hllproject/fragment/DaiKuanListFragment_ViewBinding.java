/*
 * Binds the fragment's views by id and routes clicks on the category label, back icon and training
 * entry to onViewClick. Each clickable view is kept so unbind can detach its listener. The
 * constructor fills the fragment's view fields and fails when a required view is missing. unbind
 * clears those fields and the listeners and may run only once.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DaiKuanListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private DaiKuanListFragment target;

  private View viewIvBack;

  private View viewTvPeixun;

  private View viewTvCategroy2;

  public DaiKuanListFragment_ViewBinding(final DaiKuanListFragment target, View source) {
    this.target = target;

    View view;
    target.linear_select = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_categroy2, "field 'tv_categroy2' and method 'onViewClick'");
    target.tv_categroy2 = Utils.castView(view, R.id.tv_categroy2, "field 'tv_categroy2'", TextView.class);
    viewTvCategroy2 = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks before calling
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The list view has id mList and is bound to mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.edit_shuru = Utils.findRequiredViewAsType(source, R.id.edit_shuru, "field 'edit_shuru'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peixun, "method 'onViewClick'");
    viewTvPeixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DaiKuanListFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_select = null;
    target.tv_categroy2 = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.edit_shuru = null;

    // Listeners are removed through the saved views, since the back and training views have no
    // field on the fragment.
    viewTvCategroy2.setOnClickListener(null);
    viewTvCategroy2 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvPeixun.setOnClickListener(null);
    viewTvPeixun = null;
  }
}
