/*
 * Binds seven view fields on the target when constructed and clears them again in unbind.
 * findRequiredView and findRequiredViewAsType throw an exception naming the field or method if an
 * id is missing or has the wrong type. The five click views are kept in an array so unbind can
 * detach their listeners.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

/**
 * Connects TuiJianKeHuTwoActivity's fields to views and sends clicks on tv_sex, iv_back, bt_sure,
 * rl_gotoList and rl_select_pro to onViewClick.
 */
public class TuiJianKeHuTwoActivity_ViewBinding implements Unbinder {
  private TuiJianKeHuTwoActivity target;

  /**
   * Kept only so that unbind can remove each listener set in the constructor.
   */
  private View[] clickViews;

  public TuiJianKeHuTwoActivity_ViewBinding(final TuiJianKeHuTwoActivity target, View source) {
    this.target = target;

    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_show_leixing = Utils.findRequiredViewAsType(source, R.id.tv_show_leixing, "field 'tv_show_leixing'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    int[] ids = {R.id.tv_sex, R.id.iv_back, R.id.bt_sure, R.id.rl_gotoList, R.id.rl_select_pro};
    clickViews = new View[ids.length];
    // Each of the five ids gets its own listener, and all of them call onViewClick with the
    // clicked view. The activity therefore tells the buttons apart by view id.
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClick'");
      // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
      // has run. A quick double tap on bt_sure therefore calls onViewClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    TuiJianKeHuTwoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sex = null;
    target.tv_show_leixing = null;
    target.et_name = null;
    target.et_age = null;
    target.et_phone = null;
    target.et_weixin = null;
    target.et_content = null;

    // Removing the listeners drops their reference to target, so views that outlive the activity
    // do not keep it alive.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
