/*
 * Assigns LookImageActivity's iv_image from the layout and forwards debounced clicks on iv_back to
 * onViewClick. unbind reverses both and throws if called twice.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class LookImageActivity_ViewBinding implements Unbinder {
  private LookImageActivity target;

  private View view2131230881;

  public LookImageActivity_ViewBinding(LookImageActivity target) {
    // Uses the decor view as the search root, so it must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public LookImageActivity_ViewBinding(final LookImageActivity target, View source) {
    this.target = target;

    View view;
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;

    // The back button is not a field on the activity, so its listener is removed through the
    // reference kept at bind time.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
