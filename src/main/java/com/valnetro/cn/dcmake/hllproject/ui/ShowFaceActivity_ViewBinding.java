/*
 * Connects ShowFaceActivity to its layout using Butter Knife. The constructor looks up the image
 * view and stores it on the activity. It then attaches debouncing click listeners to three
 * buttons, and each listener forwards its click to target.onViewClick. unbind undoes all of this
 * in the same order, and it may be called only once.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class ShowFaceActivity_ViewBinding implements Unbinder {
  private ShowFaceActivity target;

  private View view2131230881;

  private View view2131230762;

  private View view2131230774;

  @UiThread
  public ShowFaceActivity_ViewBinding(ShowFaceActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so this constructor
    // works only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowFaceActivity_ViewBinding(final ShowFaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
    // quoted text names the field in that error.
    target.iv_showface = Utils.findRequiredViewAsType(source, R.id.iv_showface, "field 'iv_showface'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    // The view is kept in a field so that unbind can detach its listener later.
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chongxin_huoqu, "method 'onViewClick'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClick'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFaceActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_showface = null;

    // Each listener is removed, and each reference cleared, so the views no longer hold the
    // activity.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
