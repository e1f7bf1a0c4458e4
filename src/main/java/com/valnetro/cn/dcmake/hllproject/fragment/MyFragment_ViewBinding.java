/*
 * Connects MyFragment to its inflated layout: the constructor looks up eight views by id into the
 * fragment's fields and attaches a click listener to twelve views, each forwarding the clicked
 * view to MyFragment.onViewClick. Lookups go through Utils.findRequiredView and
 * findRequiredViewAsType, which throw when an id is missing or has the wrong view type, so every
 * one of these ids must exist in the layout. Each click view is kept in a field so unbind can
 * detach its listener and drop the reference; unbind may run only once per binding.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyFragment target;

  /**
   * One field per click view, in the same order as the constructor registers them, so unbind can
   * reach each one again.
   */
  private View view2131231075;
  private View view2131231069;
  private View view2131231070;
  private View view2131231072;
  private View view2131231074;
  private View view2131231068;
  private View view2131231065;
  private View view2131231071;
  private View view2131231255;
  private View view2131231073;
  private View view2131231096;
  private View view2131231045;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The string argument names the field or method in the exception message if the lookup fails.
    target.linear_main = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linear_main'", LinearLayout.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_show_yongjing = Utils.findRequiredViewAsType(source, R.id.tv_show_yongjing, "field 'tv_show_yongjing'", TextView.class);
    // The field tv_count_xiangmu_house is bound to the id tv_count_xiangmu, not to an id of the
    // same name.
    target.tv_count_xiangmu_house = Utils.findRequiredViewAsType(source, R.id.tv_count_xiangmu, "field 'tv_count_xiangmu_house'", TextView.class);
    target.tv_count_yiming_xiangmu = Utils.findRequiredViewAsType(source, R.id.tv_count_yiming_xiangmu, "field 'tv_count_yiming_xiangmu'", TextView.class);
    target.tv_count_liuxue_xiangmu = Utils.findRequiredViewAsType(source, R.id.tv_count_liuxue_xiangmu, "field 'tv_count_liuxue_xiangmu'", TextView.class);
    target.tv_count_daikuan_xiangmu = Utils.findRequiredViewAsType(source, R.id.tv_count_daikuan_xiangmu, "field 'tv_count_daikuan_xiangmu'", TextView.class);
    // The local view is reused for each click target; these twelve ids match the cases in
    // onViewClick one to one, so a new case there needs a matching binding here.
    view = Utils.findRequiredView(source, R.id.rl_my_yongjin, "method 'onViewClick'");
    view2131231075 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances: after a click,
    // further clicks on any of these views are ignored until the main thread runs the re-enable it
    // posted, which drops a quick double tap that would open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_share_zuanqian, "method 'onViewClick'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_shiming_renzheng, "method 'onViewClick'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_xiaogongju, "method 'onViewClick'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_xitong, "method 'onViewClick'");
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_person_information, "method 'onViewClick'");
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bank, "method 'onViewClick'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_xiangmu, "method 'onViewClick'");
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Unlike the other targets this is a TextView, but it goes through the same handler and leads
    // to getPIC.
    view = Utils.findRequiredView(source, R.id.tv_share_mingpian, "method 'onViewClick'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_xiazai, "method 'onViewClick'");
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yaoqing_zhuce, "method 'onViewClick'");
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClick'");
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Clearing target before anything else means a repeated call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, so any later reply handled by
    // getUserData must not reach them unless the layout is bound again.
    target.linear_main = null;
    target.civ_head = null;
    target.tv_name = null;
    target.tv_show_yongjing = null;
    target.tv_count_xiangmu_house = null;
    target.tv_count_yiming_xiangmu = null;
    target.tv_count_liuxue_xiangmu = null;
    target.tv_count_daikuan_xiangmu = null;

    // Removing each listener stops clicks from reaching a fragment whose views are gone, and
    // nulling the field lets the old view tree be collected.
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
  }
}
