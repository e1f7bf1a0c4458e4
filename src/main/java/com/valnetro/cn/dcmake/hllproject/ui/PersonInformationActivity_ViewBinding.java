/*
 * Connects a PersonInformationActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also sends clicks on the back icon, the confirm
 * button and the head-upload row to the activity's onViewClick. unbind reverses this by clearing
 * every field it set and detaching the three click listeners, and it can succeed only once per
 * binding.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInformationActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as already cleared.
   */
  private PersonInformationActivity target;

  /**
   * The three view fields keep the clickable views so that unbind can remove their listeners
   * later.
   */
  private View view2131230881;

  private View view2131230774;

  private View view2131231093;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PersonInformationActivity_ViewBinding(PersonInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonInformationActivity_ViewBinding(final PersonInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a mismatched layout fails at bind time.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.civ_head2 = Utils.findRequiredViewAsType(source, R.id.civ_head2, "field 'civ_head2'", CircleImageView.class);
    target.tv_congxinshangchuan = Utils.findRequiredViewAsType(source, R.id.tv_congxinshangchuan, "field 'tv_congxinshangchuan'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", EditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClick
    // once.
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
    view = Utils.findRequiredView(source, R.id.rl_upload_head, "method 'onViewClick'");
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInformationActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.civ_head2 = null;
    target.tv_congxinshangchuan = null;
    target.rl_main = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_weixin = null;
    target.et_mail = null;

    // Removing the listeners drops each view's reference to the activity, which the anonymous
    // listener holds through target.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
