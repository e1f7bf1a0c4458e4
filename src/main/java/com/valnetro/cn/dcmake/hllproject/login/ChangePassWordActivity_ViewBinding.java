/*
 * Connects ChangePassWordActivity to its layout. The constructor finds the three password fields
 * by ID and assigns them to the activity. It also attaches debouncing click listeners to the back
 * and submit views, and both forward to onViewClick. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.valnetro.cn.dcmake.hllproject.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  private ChangePassWordActivity target;

  /**
   * Kept so unbind can detach the listener from this same view.
   */
  private View view7f0a0097;

  private View view7f0a009d;

  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.et_old_passcode = Utils.findRequiredViewAsType(source, R.id.et_old_passcode, "field 'et_old_passcode'", EditText.class);
    target.et_new_pass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'et_new_pass'", EditText.class);
    target.edit_sure_new_pass = Utils.findRequiredViewAsType(source, R.id.edit_sure_new_pass, "field 'edit_sure_new_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClick'");
    view7f0a009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_passcode = null;
    target.et_new_pass = null;
    target.edit_sure_new_pass = null;

    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
  }
}
