/*
 * Binds TuiJianKeHuActivity's views to its fields and click handler in ButterKnife's style. The
 * constructor finds each required view under the given root, assigns the six widget fields, and
 * routes clicks on tv_sex, iv_back, bt_sure and rl_gotoList to onViewClick. unbind reverses this
 * and may run only once.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class TuiJianKeHuActivity_ViewBinding implements Unbinder {
  private TuiJianKeHuActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231254;
  private View view2131230881;
  private View view2131230774;
  private View view2131231056;

  public TuiJianKeHuActivity_ViewBinding(TuiJianKeHuActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public TuiJianKeHuActivity_ViewBinding(final TuiJianKeHuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onViewClick'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view2131231254 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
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
    view = Utils.findRequiredView(source, R.id.rl_gotoList, "method 'onViewClick'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuiJianKeHuActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sex = null;
    target.et_name = null;
    target.et_age = null;
    target.et_phone = null;
    target.et_weixin = null;
    target.et_content = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
  }
}
