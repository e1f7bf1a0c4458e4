/*
 * Binds the fragment's view pager and tab layout fields to views found by id under the given root
 * view, and sets them back to null on unbind.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.valnetro.cn.dcmake.hllproject.R;

public class TuiJianMainFragment_ViewBinding implements Unbinder {
  private TuiJianMainFragment target;

  @UiThread
  public TuiJianMainFragment_ViewBinding(TuiJianMainFragment target, View source) {
    this.target = target;

    // If the view is missing or of another type, the lookup fails with an error that names the
    // quoted field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    TuiJianMainFragment target = this.target;
    // Unbind works only once, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.xTablayout = null;
  }
}
