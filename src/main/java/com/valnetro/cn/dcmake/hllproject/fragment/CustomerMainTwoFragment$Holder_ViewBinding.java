/*
 * Connects CustomerMainTwoFragment.Holder to one inflated contact row. The constructor looks up
 * five child views by id in source and stores them in the holder's fields. unbind sets those
 * fields back to null, and Holder's constructor starts the binding through ButterKnife.bind.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class CustomerMainTwoFragment$Holder_ViewBinding implements Unbinder {
  private CustomerMainTwoFragment.Holder target;

  @UiThread
  public CustomerMainTwoFragment$Holder_ViewBinding(CustomerMainTwoFragment.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted field name goes into that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_xing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tv_xing'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_bgg = Utils.findRequiredViewAsType(source, R.id.rl_bgg, "field 'rl_bgg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerMainTwoFragment.Holder target = this.target;
    // Clearing this.target first makes a second unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_xing = null;
    target.tv_title = null;
    target.tv_phone = null;
    target.rl_bgg = null;
  }
}
