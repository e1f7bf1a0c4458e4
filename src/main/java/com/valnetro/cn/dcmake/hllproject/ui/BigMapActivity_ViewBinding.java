/*
 * Binds only BigMapActivity's iv_back view, sending its clicks to target.onViewClick, which
 * finishes the activity. unbind clears target first, so a second call throws, and then removes the
 * listener it kept.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class BigMapActivity_ViewBinding implements Unbinder {
  private BigMapActivity target;

  private View view2131296598;

  public BigMapActivity_ViewBinding(BigMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigMapActivity_ViewBinding(final BigMapActivity target, View source) {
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
  }

  @Override
  public void unbind() {
    // target is cleared before the listener is removed, so calling unbind twice throws
    // IllegalStateException.
    BigMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
