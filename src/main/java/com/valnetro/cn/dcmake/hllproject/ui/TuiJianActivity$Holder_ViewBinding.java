/*
 * Wires one list row's views into a TuiJianActivity.Holder and later releases them. The
 * constructor looks up five views in the row by id, and each lookup fails if the view is missing
 * or has a different class. unbind nulls the same fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class TuiJianActivity$Holder_ViewBinding implements Unbinder {
  private TuiJianActivity.Holder target;

  /**
   * source is the row's root view, and every lookup searches only inside it, so all five ids must
   * belong to that row layout.
   */
  public TuiJianActivity$Holder_ViewBinding(TuiJianActivity.Holder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_xing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tv_xing'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_bgg = Utils.findRequiredViewAsType(source, R.id.rl_bgg, "field 'rl_bgg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TuiJianActivity.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_count = null;
    target.tv_xing = null;
    target.tv_phone = null;
    target.rl_bgg = null;
  }
}
