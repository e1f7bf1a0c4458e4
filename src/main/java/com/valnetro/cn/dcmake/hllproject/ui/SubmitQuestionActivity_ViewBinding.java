/*
 * Connects SubmitQuestionActivity to its layout with Butter Knife. The constructor stores the
 * question input on the activity and attaches debouncing click listeners to the back and submit
 * buttons, both forwarding to target.onViewClick. unbind removes the listeners and clears the
 * stored references. Both views and the input must exist in the layout, or construction throws.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class SubmitQuestionActivity_ViewBinding implements Unbinder {
  private SubmitQuestionActivity target;

  private View view2131230881;

  private View view2131230773;

  @UiThread
  public SubmitQuestionActivity_ViewBinding(SubmitQuestionActivity target) {
    // Defaults the lookup root to the window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitQuestionActivity_ViewBinding(final SubmitQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_content is missing or is not an EditText.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    // Kept so that unbind can detach this button's listener later.
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The submit button also routes to onViewClick, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClick'");
    view2131230773 = view;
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
    SubmitQuestionActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    // Detaching the listeners breaks their hold on the activity before the references are cleared.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
