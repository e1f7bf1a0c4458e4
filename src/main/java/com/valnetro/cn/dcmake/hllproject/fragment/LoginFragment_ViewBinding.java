/*
 * Wires LoginFragment's register and login buttons to its onViewClick. The constructor looks up
 * both views under source and gives each a debouncing click listener. It keeps the views so that
 * unbind can detach those listeners. unbind works once: it clears target, so a second call throws.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btRegisterView;
  private View btLoginView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClick'");
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClick'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target doubles as the "already unbound" flag, which stops listeners being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
