/*
 * Routes clicks on iv_back and tv_load in the activity's layout to its onViewClick and holds both
 * views until unbind removes their listeners. Unlike the other binders, it assigns no fields of
 * the activity.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class TestX5WebViewActivity_ViewBinding implements Unbinder {
  private TestX5WebViewActivity target;

  private View ivBack;

  private View tvLoad;

  /**
   * Both ids are looked up under the decor view, so they must exist in the layout that is already
   * inflated.
   */
  public TestX5WebViewActivity_ViewBinding(TestX5WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestX5WebViewActivity_ViewBinding(final TestX5WebViewActivity target, View source) {
    this.target = target;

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
    TestX5WebViewActivity target = this.target;
    // Clearing target first makes any repeat call throw before it touches listeners that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    tvLoad.setOnClickListener(null);
    tvLoad = null;
  }
}
