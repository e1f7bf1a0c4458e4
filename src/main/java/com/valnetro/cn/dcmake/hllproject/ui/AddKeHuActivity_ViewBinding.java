/*
 * Binds AddKeHuActivity's eight view fields (five EditText inputs, tv_sex, bt_sure and tv_title)
 * by looking each one up in a source view. It also sends clicks on tv_sex, bt_sure and iv_back to
 * target.onViewClick through Butter Knife's debouncing listeners. The one-argument constructor
 * uses the activity's window decor view as that source. unbind clears every field and detaches the
 * three listeners, and it can be called only once.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class AddKeHuActivity_ViewBinding implements Unbinder {
  private AddKeHuActivity target;

  private View view2131296507;

  private View view2131296368;

  private View view2131296598;

  public AddKeHuActivity_ViewBinding(AddKeHuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife throws if the id is missing or the view has the wrong
   * type, and the quoted description names the field in that error.
   */
  public AddKeHuActivity_ViewBinding(final AddKeHuActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // tv_sex is both a field and a click target, so it is found once, cast for the field, and the
    // raw view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onViewClick'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_back has no field on the target, so this saved reference is the only handle unbind has to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddKeHuActivity target = this.target;
    // target is nulled before anything else, so a second unbind fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_age = null;
    target.et_phone = null;
    target.et_weixin = null;
    target.et_content = null;
    target.tv_sex = null;
    target.bt_sure = null;
    target.tv_title = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which capture
    // target, alive after unbinding.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
