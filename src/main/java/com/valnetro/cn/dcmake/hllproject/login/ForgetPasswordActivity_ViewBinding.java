/*
 * Connects ForgetPasswordActivity to its layout. The constructor finds the three text fields and
 * assigns them to the activity. It attaches a debouncing click listener, forwarding to
 * onViewClick, to each of five views: the eye icon, the code button, the close icon, the confirm
 * button and the forget-password text. The eye icon and the code button are also cast and stored
 * on the activity, which changes their visibility, text and enabled state. Each clickable view is
 * kept in a field so unbind can clear its listener. unbind then nulls everything and throws if
 * called a second time.
 */
package com.valnetro.cn.dcmake.hllproject.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0a0092;

  private View view7f0a009c;

  private View view7f0a0097;

  private View view7f0a009d;

  private View view7f0a00d1;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edit_passcode = Utils.findRequiredViewAsType(source, R.id.edit_passcode, "field 'edit_passcode'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_yanzheng = Utils.findRequiredViewAsType(source, R.id.edit_yanzheng, "field 'edit_yanzheng'", EditText.class);
    // One lookup serves both the field and the click listener; castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_look_pass, "field 'iv_look_pass' and method 'onViewClick'");
    target.iv_look_pass = Utils.castView(view, R.id.iv_look_pass, "field 'iv_look_pass'", ImageView.class);
    view7f0a0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Stored on the activity because the countdown handler changes its text and enabled state.
    view = Utils.findRequiredView(source, R.id.bt_getCode, "field 'bt_getCode' and method 'onViewClick'");
    target.bt_getCode = Utils.castView(view, R.id.bt_getCode, "field 'bt_getCode'", Button.class);
    view7f0a009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_update, "method 'onViewClick'");
    view7f0a009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPass, "method 'onViewClick'");
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Nulling target first makes any later unbind call fail fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_passcode = null;
    target.edit_phone = null;
    target.edit_yanzheng = null;
    target.iv_look_pass = null;
    target.bt_getCode = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through target.
    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;
    view7f0a009c.setOnClickListener(null);
    view7f0a009c = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
  }
}
