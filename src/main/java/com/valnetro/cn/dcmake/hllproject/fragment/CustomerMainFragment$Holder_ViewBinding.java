/*
 * Connects one customer row's child views to a Holder. The constructor looks up each required view
 * by id, checks its type as TextView or RelativeLayout, and stores it in the matching Holder
 * field. unbind later clears those fields so the row no longer holds its views.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class CustomerMainFragment$Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private CustomerMainFragment.Holder target;

  public CustomerMainFragment$Holder_ViewBinding(CustomerMainFragment.Holder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_xing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tv_xing'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_bgg = Utils.findRequiredViewAsType(source, R.id.rl_bgg, "field 'rl_bgg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomerMainFragment.Holder target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_count = null;
    target.tv_xing = null;
    target.tv_phone = null;
    target.rl_bgg = null;
  }
}
