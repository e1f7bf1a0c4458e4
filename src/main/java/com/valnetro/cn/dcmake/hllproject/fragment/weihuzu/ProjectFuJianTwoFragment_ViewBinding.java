/*
 * Connects ProjectFuJianTwoFragment's view fields and its click handler to the views under source.
 * The constructor looks up each field's view by id, checks its type, and sets it on the fragment.
 * It also wires tv_gotoFile to onViewClick through a debouncing listener. unbind reverses all of
 * this and can succeed only once per binding.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.weihuzu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class ProjectFuJianTwoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. It is set back to null by unbind, which is how a repeat call is
   * detected.
   */
  private ProjectFuJianTwoFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view2131231212;

  public ProjectFuJianTwoFragment_ViewBinding(final ProjectFuJianTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given type. The
    // quoted text names the field in that error.
    target.iv_style = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'iv_style'", ImageView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_xiaoguo = Utils.findRequiredViewAsType(source, R.id.tv_xiaoguo, "field 'tv_xiaoguo'", TextView.class);
    target.iv_pic_show = Utils.findRequiredViewAsType(source, R.id.iv_pic_show, "field 'iv_pic_show'", ImageView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.tv_tuijian_time = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_time, "field 'tv_tuijian_time'", TextView.class);
    target.tv_yongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tv_yongjin'", TextView.class);
    target.tv_kehu_name = Utils.findRequiredViewAsType(source, R.id.tv_kehu_name, "field 'tv_kehu_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_kefu_name = Utils.findRequiredViewAsType(source, R.id.tv_kefu_name, "field 'tv_kefu_name'", TextView.class);
    target.tv_jieshou_time = Utils.findRequiredViewAsType(source, R.id.tv_jieshou_time, "field 'tv_jieshou_time'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    // The quoted text names the handler method in the error raised if tv_gotoFile is missing.
    view = Utils.findRequiredView(source, R.id.tv_gotoFile, "method 'onViewClick'");
    view2131231212 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // the upload screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectFuJianTwoFragment target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.iv_style = null;
    target.tv_type_name = null;
    target.tv_xiaoguo = null;
    target.iv_pic_show = null;
    target.tv_item_name = null;
    target.tv_tuijian_time = null;
    target.tv_yongjin = null;
    target.tv_kehu_name = null;
    target.iv_sex = null;
    target.tv_phone = null;
    target.tv_kefu_name = null;
    target.tv_jieshou_time = null;
    target.mRecyclerView = null;

    // Removing the listener drops the view's reference back to the fragment.
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
  }
}
