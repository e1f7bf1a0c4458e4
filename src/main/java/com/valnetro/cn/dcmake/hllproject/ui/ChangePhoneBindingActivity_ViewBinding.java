/*
 * Connects ChangePhoneBindingActivity to its layout. The constructor finds each required view by
 * id under a root view, assigns bt_getCode, et_phone and et_code, and sends clicks on bt_getCode,
 * iv_back and bt_sure to onViewClick through debouncing listeners. unbind reverses all of this and
 * may run only once.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class ChangePhoneBindingActivity_ViewBinding implements Unbinder {
  private ChangePhoneBindingActivity target;

  private View bt_getCodeView;

  private View ivBackView;

  private View btSureView;

  @UiThread
  public ChangePhoneBindingActivity_ViewBinding(ChangePhoneBindingActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneBindingActivity_ViewBinding(final ChangePhoneBindingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing, so a layout
    // without bt_getCode fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.bt_getCode, "field 'bt_getCode' and method 'onViewClick'");
    target.bt_getCode = Utils.castView(view, R.id.bt_getCode, "field 'bt_getCode'", TextView.class);
    bt_getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // iv_back has no field, so only its View is kept, to clear the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClick'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneBindingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of resetting fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_getCode = null;
    target.et_phone = null;
    target.et_code = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    bt_getCodeView.setOnClickListener(null);
    bt_getCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
