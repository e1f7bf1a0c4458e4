/*
 * Wires NewYaoQingActivity to its layout. The constructor looks up the pager and linear layout
 * into the activity's fields and routes clicks on four views to onViewClick, keeping each clicked
 * view in a field of its own. unbind reverses this by nulling the activity fields and detaching
 * every listener. It can run only once, because the first call clears the target.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class NewYaoQingActivity_ViewBinding implements Unbinder {
  private NewYaoQingActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener; the three fields below do
   * the same for their views.
   */
  private View view2131230881;

  private View view2131231266;

  private View view2131230765;

  private View view2131230895;

  public NewYaoQingActivity_ViewBinding(NewYaoQingActivity target) {
    // Binds against the window's decor view, so the lookups search the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public NewYaoQingActivity_ViewBinding(final NewYaoQingActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.linear_main = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linear_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    // DebouncingOnClickListener filters out repeat taps that arrive in quick succession, so a fast
    // double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showdialog, "method 'onViewClick'");
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_haibao, "method 'onViewClick'");
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goweb, "method 'onViewClick'");
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewYaoQingActivity target = this.target;
    // A second call throws instead of passing silently, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.linear_main = null;

    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
  }
}
