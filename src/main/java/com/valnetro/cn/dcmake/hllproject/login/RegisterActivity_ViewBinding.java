/*
 * Wires RegisterActivity's views to its fields and click handling. The constructor looks up each
 * required view under the given root. It stores six of them in the activity's fields and routes
 * clicks on five views to target.onViewClick through debouncing listeners. The five clicked views
 * are also kept here so unbind can detach their listeners. unbind may run only once, and after it
 * the activity's bound fields are null.
 */
package com.valnetro.cn.dcmake.hllproject.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Each of these viewNNN fields holds a clicked view only so unbind can clear its listener later;
   * all are null after unbind.
   */
  private View view2131230904;

  private View view2131230764;

  private View view2131230890;

  private View view2131230772;

  private View view2131231209;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted text
    // names the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.iv_look_pass, "field 'iv_look_pass' and method 'onViewClick'");
    target.iv_look_pass = Utils.castView(view, R.id.iv_look_pass, "field 'iv_look_pass'", ImageView.class);
    view2131230904 = view;
    // All five listeners call the same onViewClick, so the activity tells the sources apart only
    // by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_yanzheng = Utils.findRequiredViewAsType(source, R.id.edit_yanzheng, "field 'edit_yanzheng'", EditText.class);
    target.edit_passcode = Utils.findRequiredViewAsType(source, R.id.edit_passcode, "field 'edit_passcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_getCode, "field 'bt_getCode' and method 'onViewClick'");
    target.bt_getCode = Utils.castView(view, R.id.bt_getCode, "field 'bt_getCode'", Button.class);
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // iv_finish, bt_register and tv_falv get click handling but have no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClick'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_falv, "method 'onViewClick'");
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared before the fields, so a second call finds null here and throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_look_pass = null;
    target.check = null;
    target.edit_phone = null;
    target.edit_yanzheng = null;
    target.edit_passcode = null;
    target.bt_getCode = null;

    // Removing each listener drops the anonymous object that captured target, so the views stop
    // referencing the activity.
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
  }
}
