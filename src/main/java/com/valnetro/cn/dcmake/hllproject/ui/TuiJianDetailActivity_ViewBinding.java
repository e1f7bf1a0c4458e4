/*
 * Connects TuiJianDetailActivity's bound fields and click method to its views through Butter
 * Knife. The constructor looks up each id in the source view, casts the view to the field's type
 * and stores it on the target. linear_weihu and iv_back also get click listeners that forward to
 * onViewClick. Those two views are kept in fields so unbind() can detach their listeners after it
 * clears every bound field, and unbind() may run once per binding.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class TuiJianDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call is detected.
   */
  private TuiJianDetailActivity target;

  /**
   * Held only so unbind() can remove the click listener from linear_weihu.
   */
  private View view2131230961;

  /**
   * Held only so unbind() can remove the click listener from iv_back.
   */
  private View view2131230881;

  /**
   * Binds against the window's decor view, so the content layout must already be set for the
   * lookups to find their views.
   */
  @UiThread
  public TuiJianDetailActivity_ViewBinding(TuiJianDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiJianDetailActivity_ViewBinding(final TuiJianDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_style = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'iv_style'", ImageView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_xiaoguo = Utils.findRequiredViewAsType(source, R.id.tv_xiaoguo, "field 'tv_xiaoguo'", TextView.class);
    target.iv_pic_show = Utils.findRequiredViewAsType(source, R.id.iv_pic_show, "field 'iv_pic_show'", ImageView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.tv_tuijian_time = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_time, "field 'tv_tuijian_time'", TextView.class);
    target.tv_yongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tv_yongjin'", TextView.class);
    // linear_weihu is both a field and a click target, so it is found once, then cast and stored,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.linear_weihu, "field 'linear_weihu' and method 'onViewClick'");
    target.linear_weihu = Utils.castView(view, R.id.linear_weihu, "field 'linear_weihu'", LinearLayout.class);
    view2131230961 = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one is handled,
    // so a double tap does not open WeiHuDetailActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_kehu_name = Utils.findRequiredViewAsType(source, R.id.tv_kehu_name, "field 'tv_kehu_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_kefu_name = Utils.findRequiredViewAsType(source, R.id.tv_kefu_name, "field 'tv_kefu_name'", TextView.class);
    target.tv_jieshou_time = Utils.findRequiredViewAsType(source, R.id.tv_jieshou_time, "field 'tv_jieshou_time'", TextView.class);
    target.tv_redpoint = Utils.findRequiredViewAsType(source, R.id.tv_redpoint, "field 'tv_redpoint'", ImageView.class);
    target.tv_zu_title = Utils.findRequiredViewAsType(source, R.id.tv_zu_title, "field 'tv_zu_title'", TextView.class);
    target.tv_zu_time = Utils.findRequiredViewAsType(source, R.id.tv_zu_time, "field 'tv_zu_time'", TextView.class);
    target.tv_new_message = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tv_new_message'", TextView.class);
    target.iv_image_head1 = Utils.findRequiredViewAsType(source, R.id.iv_image_head1, "field 'iv_image_head1'", ImageView.class);
    target.iv_image_head2 = Utils.findRequiredViewAsType(source, R.id.iv_image_head2, "field 'iv_image_head2'", ImageView.class);
    target.iv_image_head3 = Utils.findRequiredViewAsType(source, R.id.iv_image_head3, "field 'iv_image_head3'", ImageView.class);
    target.iv_image_head4 = Utils.findRequiredViewAsType(source, R.id.iv_image_head4, "field 'iv_image_head4'", ImageView.class);
    // iv_back has no field and is looked up only to receive its click listener.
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
  @CallSuper
  public void unbind() {
    TuiJianDetailActivity target = this.target;
    // A second call to unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.iv_style = null;
    target.tv_type_name = null;
    target.tv_xiaoguo = null;
    target.iv_pic_show = null;
    target.tv_item_name = null;
    target.tv_tuijian_time = null;
    target.tv_yongjin = null;
    target.linear_weihu = null;
    target.tv_kehu_name = null;
    target.iv_sex = null;
    target.tv_phone = null;
    target.tv_kefu_name = null;
    target.tv_jieshou_time = null;
    target.tv_redpoint = null;
    target.tv_zu_title = null;
    target.tv_zu_time = null;
    target.tv_new_message = null;
    target.iv_image_head1 = null;
    target.iv_image_head2 = null;
    target.iv_image_head3 = null;
    target.iv_image_head4 = null;

    // Removing the listeners drops their captured reference to the target activity.
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
