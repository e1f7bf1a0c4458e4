/*
 * Binds the views of MainOneFragment's layout to its fields and wires fifteen clickable views to
 * its single onViewClick handler, using ButterKnife. The constructor looks up each view by id in
 * source. It assigns seventeen typed fields on the target and keeps each clickable view in a field
 * of its own, so its listener can be removed later. Every click listener forwards the clicked
 * view, so onViewClick must tell the sources apart by id. unbind reverses both steps once, and a
 * second call throws.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.widget.MyChangeScrollView2;
import com.valnetro.cn.dcmake.hllproject.widget.MyInterceptLinearLayout;

public class MainOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private MainOneFragment target;

  /**
   * This and the fourteen View fields after it each keep one view that got a click listener in the
   * constructor, only so that unbind can detach that listener and drop the reference.
   */
  private View view7f0800ec;

  private View view7f0800ee;

  private View view7f0800ed;

  private View view7f0800ef;

  private View view7f0800ad;

  private View view7f080113;

  private View view7f0800cf;

  private View view7f080168;

  private View view7f08023f;

  private View view7f080240;

  private View view7f0800e0;

  private View view7f0800df;

  private View view7f0800f3;

  private View view7f0800dd;

  private View view7f080153;

  /**
   * source must be the inflated root holding every id used below. A missing id, or a view of the
   * wrong class, makes the lookup throw an IllegalStateException that quotes the description
   * string, so layout ids and field types must stay in step.
   */
  public MainOneFragment_ViewBinding(final MainOneFragment target, View source) {
    this.target = target;

    View view;
    // linear_lunbo is cast to MyInterceptLinearLayout and change_scrollView to
    // MyChangeScrollView2, so the layout must declare those custom classes at these ids, not plain
    // layouts.
    target.linear_lunbo = Utils.findRequiredViewAsType(source, R.id.linear_lunbo, "field 'linear_lunbo'", MyInterceptLinearLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.iv_gongju = Utils.findRequiredViewAsType(source, R.id.iv_gongju, "field 'iv_gongju'", ImageView.class);
    target.iv_xiaoxi = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi, "field 'iv_xiaoxi'", ImageView.class);
    target.tv_redpoint = Utils.findRequiredViewAsType(source, R.id.tv_redpoint, "field 'tv_redpoint'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.change_scrollView = Utils.findRequiredViewAsType(source, R.id.change_scrollView, "field 'change_scrollView'", MyChangeScrollView2.class);
    target.mList1 = Utils.findRequiredViewAsType(source, R.id.mList1, "field 'mList1'", RecyclerView.class);
    target.mList2 = Utils.findRequiredViewAsType(source, R.id.mList2, "field 'mList2'", RecyclerView.class);
    target.mList3 = Utils.findRequiredViewAsType(source, R.id.mList3, "field 'mList3'", RecyclerView.class);
    target.mList4 = Utils.findRequiredViewAsType(source, R.id.mList4, "field 'mList4'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tv_yongjin_count = Utils.findRequiredViewAsType(source, R.id.tv_yongjin_count, "field 'tv_yongjin_count'", TextView.class);
    target.tv_tuijian_count = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_count, "field 'tv_tuijian_count'", TextView.class);
    target.tv_yiming_count = Utils.findRequiredViewAsType(source, R.id.tv_yiming_count, "field 'tv_yiming_count'", TextView.class);
    target.tv_daikuan_count = Utils.findRequiredViewAsType(source, R.id.tv_daikuan_count, "field 'tv_daikuan_count'", TextView.class);
    target.fipper_container = Utils.findRequiredViewAsType(source, R.id.fipper_container, "field 'fipper_container'", LinearLayout.class);
    // The local view is reused for each clickable lookup and is stored in its field before the
    // listener is attached, so unbind can reach it. The descriptions say "method" rather than
    // "field" because these views are looked up only to attach clicks and are never assigned to
    // the target.
    view = Utils.findRequiredView(source, R.id.linear_tab1_zulin, "method 'onViewClick'");
    view7f0800ec = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task, posted after a
    // click is accepted, has run on the main thread, so a burst of taps reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final constructor parameter captured by this listener, so the view keeps
        // the fragment reachable through the listener until unbind detaches it.
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_tab3_yiming, "method 'onViewClick'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_tab2_liuxue, "method 'onViewClick'");
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_tab4_daikuan, "method 'onViewClick'");
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gongju_rl, "method 'onViewClick'");
    view7f0800ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tuijian, "method 'onViewClick'");
    view7f080113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiaoxi_rl, "method 'onViewClick'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_money, "method 'onViewClick'");
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // tv_yaoqignzhuce1 and tv_yaoqignzhuce2 both reach the same onViewClick, which must separate
    // them by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_yaoqignzhuce1, "method 'onViewClick'");
    view7f08023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yaoqignzhuce2, "method 'onViewClick'");
    view7f080240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_jisuanqi, "method 'onViewClick'");
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_huilv_query, "method 'onViewClick'");
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_yaoqing_zhuce, "method 'onViewClick'");
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_fenxiang_zuanqian, "method 'onViewClick'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Last of fifteen click bindings. Adding another needs a new View field here and a matching
    // release in unbind, or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.rl_linear_gongwen_gonggao, "method 'onViewClick'");
    view7f080153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first and the rest of the method uses the local copy, so the check above
    // fails on any later call.
    this.target = null;

    // Nulling the fragment's fields drops its references to the discarded view tree, so the views
    // can be collected while the fragment instance lives on.
    target.linear_lunbo = null;
    target.rl_title = null;
    target.iv_gongju = null;
    target.iv_xiaoxi = null;
    target.tv_redpoint = null;
    target.rl_main = null;
    target.change_scrollView = null;
    target.mList1 = null;
    target.mList2 = null;
    target.mList3 = null;
    target.mList4 = null;
    target.refreshLayout = null;
    target.tv_yongjin_count = null;
    target.tv_tuijian_count = null;
    target.tv_yiming_count = null;
    target.tv_daikuan_count = null;
    target.fipper_container = null;

    // Each clickable view has its listener removed and then its field cleared. Removing the
    // listener breaks the link from the view to the anonymous listener, which holds the fragment.
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
    view7f08023f.setOnClickListener(null);
    view7f08023f = null;
    view7f080240.setOnClickListener(null);
    view7f080240 = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f080153.setOnClickListener(null);
    view7f080153 = null;
  }
}
