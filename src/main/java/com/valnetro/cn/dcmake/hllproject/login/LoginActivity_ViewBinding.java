/*
 * Binds LoginActivity's views with ButterKnife. The constructor looks up each required view in
 * source, stores four of them in the activity's fields, and attaches a DebouncingOnClickListener
 * to six views that forwards each tap to onViewClick. The six clickable views are also kept here,
 * so unbind can drop their listeners and null out both the activity's fields and these references.
 */
package com.valnetro.cn.dcmake.hllproject.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230904;

  private View view2131230890;

  private View view2131230767;

  private View view2131230966;

  private View view2131231211;

  private View view2131231258;

  /**
   * With no source given, the activity's window decor view is searched, so every id must be
   * present somewhere in its content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description text names the
    // field and method that need it. iv_look_pass is the only view that is both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.iv_look_pass, "field 'iv_look_pass' and method 'onViewClick'");
    target.iv_look_pass = Utils.castView(view, R.id.iv_look_pass, "field 'iv_look_pass'", ImageView.class);
    view2131230904 = view;
    // DebouncingOnClickListener suppresses a click that arrives while an earlier one is still
    // being dispatched. It then calls doClick, which hands the view to onViewClick so that its id
    // selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three are fields only, with no click listener; findRequiredViewAsType finds and casts
    // each in one step.
    target.edit_passcode = Utils.findRequiredViewAsType(source, R.id.edit_passcode, "field 'edit_passcode'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClick'");
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gotoRegister, "method 'onViewClick'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPass, "method 'onViewClick'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiyongtiaokuan, "method 'onViewClick'");
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_look_pass = null;
    target.edit_passcode = null;
    target.edit_phone = null;
    target.check = null;

    // Clearing each listener stops taps from reaching the activity after unbind.
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
  }
}
