/*
 * Binds ChangeBankCardActivity's iv_back and bt_sure as click-only views and sends both to
 * target.onViewClick. No fields are set on the activity. The saved view references exist so unbind
 * can detach both listeners later.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class ChangeBankCardActivity_ViewBinding implements Unbinder {
  private ChangeBankCardActivity target;

  private View view2131296598;

  private View view2131296368;

  public ChangeBankCardActivity_ViewBinding(ChangeBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBankCardActivity_ViewBinding(final ChangeBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBankCardActivity target = this.target;
    // The null check together with the clear on the next line lets unbind succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed so the views stop holding anonymous listeners that capture
    // target.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
