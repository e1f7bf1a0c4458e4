/*
 * Binds SelectProjectActivity to its layout. It stores the RecyclerView with id mList in
 * mRecyclerView and sends back-icon clicks to onViewClick through a debouncing listener. unbind
 * clears that field and the listener, and it throws if called a second time.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class SelectProjectActivity_ViewBinding implements Unbinder {
  private SelectProjectActivity target;

  private View view2131230881;

  public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProjectActivity_ViewBinding(final SelectProjectActivity target, View source) {
    this.target = target;

    View view;
    // The layout id mList differs from the field name mRecyclerView; the message string names the
    // field if the lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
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
    SelectProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener drops the back icon's reference to the activity.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
