/*
 * Binds MainTwoFragment's three tab icons and three labels to its fields and routes clicks on
 * rl_tab1, rl_tab2 and rl_tab3 to buttonClick, using ButterKnife. Each tab container is kept in a
 * field so that unbind can remove its listener. unbind also nulls the icon and label fields and
 * throws if run twice.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class MainTwoFragment_ViewBinding implements Unbinder {
  private MainTwoFragment target;

  private View view7f08016c;

  private View view7f08016d;

  private View view7f08016e;

  /**
   * A missing id, or a view of the wrong class, throws an IllegalStateException here, so the
   * layout must contain all nine ids.
   */
  public MainTwoFragment_ViewBinding(final MainTwoFragment target, View source) {
    this.target = target;

    View view;
    target.iv_tab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'iv_tab1'", ImageView.class);
    target.iv_tab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'iv_tab2'", ImageView.class);
    target.iv_tab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'iv_tab3'", ImageView.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    target.tv_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'buttonClick'");
    view7f08016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners share buttonClick, which picks the tab from the clicked view's id.
        target.buttonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "method 'buttonClick'");
    view7f08016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab3, "method 'buttonClick'");
    view7f08016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind fails the null check.
    MainTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tab1 = null;
    target.iv_tab2 = null;
    target.iv_tab3 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_tab3 = null;

    view7f08016c.setOnClickListener(null);
    view7f08016c = null;
    view7f08016d.setOnClickListener(null);
    view7f08016d = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
