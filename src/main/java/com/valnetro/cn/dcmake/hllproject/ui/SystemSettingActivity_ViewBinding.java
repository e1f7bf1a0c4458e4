/*
 * Connects SystemSettingActivity to its layout. It looks up tv_version and the six clickable
 * views, then routes each click to target.onViewClick through a debouncing listener. The six views
 * are held in fields so that unbind can remove their listeners, and the target reference is
 * cleared after one unbind.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private SystemSettingActivity target;

  /**
   * Each of these fields holds one clicked view so that unbind can detach its listener.
   */
  private View view2131230881;

  private View view2131231050;

  private View view2131230768;

  private View view2131231054;

  private View view2131231045;

  private View view2131231094;

  /**
   * Binds against the activity's decor view, so the activity must already have its content view
   * set.
   */
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with an error naming the field or method if an id is missing from
   * source, so each listed id must exist in the layout.
   */
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'onViewClick'");
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_out, "method 'onViewClick'");
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClick'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClick'");
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_look, "method 'onViewClick'");
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Releases the bound view and all six listeners so they no longer reference the activity.
   */
  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    // Each listener is removed before its field is cleared, since the view may outlive this
    // object.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
  }
}
