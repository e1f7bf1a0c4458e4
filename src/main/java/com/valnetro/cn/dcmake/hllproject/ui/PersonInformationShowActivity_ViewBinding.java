/*
 * Wires PersonInformationShowActivity to its layout. The constructor looks up each required view
 * by id into the activity's fields and sends clicks on the edit button and the back icon to
 * onViewClick through debouncing listeners. unbind clears those fields and listeners, and a second
 * call to it throws.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInformationShowActivity_ViewBinding implements Unbinder {
  private PersonInformationShowActivity target;

  private View view2131230881;

  private View view2131230763;

  /**
   * Uses the decor view as the lookup root, so the content view must be set before this
   * constructor runs.
   */
  public PersonInformationShowActivity_ViewBinding(PersonInformationShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonInformationShowActivity_ViewBinding(final PersonInformationShowActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    // bt_edit is both a field and a click target, so it is found once and then cast; castView
    // throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'bt_edit' and method 'onViewClick'");
    target.bt_edit = Utils.castView(view, R.id.bt_edit, "field 'bt_edit'", Button.class);
    view2131230763 = view;
    // Debouncing drops rapid repeat taps, so one double tap starts the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.rl_shenghe = Utils.findRequiredViewAsType(source, R.id.rl_shenghe, "field 'rl_shenghe'", RelativeLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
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
    PersonInformationShowActivity target = this.target;
    // target doubles as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_weixin = null;
    target.tv_mail = null;
    target.bt_edit = null;
    target.civ_head = null;
    target.rl_shenghe = null;
    target.ll_main = null;

    // Detaching the listeners ends each view's reference to the activity, which the anonymous
    // listeners hold.
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
