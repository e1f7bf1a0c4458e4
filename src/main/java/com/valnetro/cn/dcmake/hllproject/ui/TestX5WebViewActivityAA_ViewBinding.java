/*
 * Binds the activity's tbsView RelativeLayout into its mRelativeLayout field and routes clicks on
 * iv_back and tv_load to its onViewClick. It keeps both clicked views so that unbind can detach
 * their listeners and drop every reference it set.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class TestX5WebViewActivityAA_ViewBinding implements Unbinder {
  private TestX5WebViewActivityAA target;

  private View ivBack;

  private View tvLoad;

  /**
   * The window's decor view is the search root, so the activity's layout must already be set, or
   * the required lookups throw.
   */
  public TestX5WebViewActivityAA_ViewBinding(TestX5WebViewActivityAA target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestX5WebViewActivityAA_ViewBinding(final TestX5WebViewActivityAA target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'mRelativeLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_load, "method 'onViewClick'");
    tvLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestX5WebViewActivityAA target = this.target;
    // target is nulled on the first call, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    tvLoad.setOnClickListener(null);
    tvLoad = null;
  }
}
