/*
 * Links ShiMingRenZhengActivity's twelve view fields to its layout. It sends clicks on rl_bottom1,
 * rl_bottom2, rl_bottom3, bt_sure and iv_back to the single onViewClick method, which must tell
 * them apart by view id. Each clickable view is also kept in its own field here so unbind can
 * remove its listener. Every lookup is required, so the layout must already contain all these ids
 * when the binding is built, and unbind may run only once.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class ShiMingRenZhengActivity_ViewBinding implements Unbinder {
  private ShiMingRenZhengActivity target;

  /**
   * Holds the rl_bottom1 view so unbind can remove its listener; the next three view fields do the
   * same for their views.
   */
  private View view2131231047;

  private View view2131231048;

  private View view2131231049;

  private View view2131230774;

  private View view2131230881;

  @UiThread
  public ShiMingRenZhengActivity_ViewBinding(ShiMingRenZhengActivity target) {
    // Searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiMingRenZhengActivity_ViewBinding(final ShiMingRenZhengActivity target, View source) {
    this.target = target;

    View view;
    target.tv_show_wenzi = Utils.findRequiredViewAsType(source, R.id.tv_show_wenzi, "field 'tv_show_wenzi'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    // Views that are both a field and a click target are looked up once. The same view is cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_bottom1, "field 'rl_bottom1' and method 'onViewClick'");
    // castView throws if the view found is not a RelativeLayout.
    target.rl_bottom1 = Utils.castView(view, R.id.rl_bottom1, "field 'rl_bottom1'", RelativeLayout.class);
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom2, "field 'rl_bottom2' and method 'onViewClick'");
    target.rl_bottom2 = Utils.castView(view, R.id.rl_bottom2, "field 'rl_bottom2'", RelativeLayout.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom3, "field 'rl_bottom3' and method 'onViewClick'");
    target.rl_bottom3 = Utils.castView(view, R.id.rl_bottom3, "field 'rl_bottom3'", RelativeLayout.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // These image and layout views are fields only, with no click handling.
    target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    target.iv_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    target.rl_yingying1 = Utils.findRequiredViewAsType(source, R.id.rl_yingying1, "field 'rl_yingying1'", RelativeLayout.class);
    target.rl_yingying2 = Utils.findRequiredViewAsType(source, R.id.rl_yingying2, "field 'rl_yingying2'", RelativeLayout.class);
    target.rl_yingying3 = Utils.findRequiredViewAsType(source, R.id.rl_yingying3, "field 'rl_yingying3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // iv_back only gets a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMingRenZhengActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not use them.
    target.tv_show_wenzi = null;
    target.rl_main = null;
    target.rl_bottom1 = null;
    target.rl_bottom2 = null;
    target.rl_bottom3 = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.rl_yingying1 = null;
    target.rl_yingying2 = null;
    target.rl_yingying3 = null;
    target.bt_sure = null;

    // Removing the listeners stops the kept views from referencing the activity through the
    // anonymous listeners.
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
