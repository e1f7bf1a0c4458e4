/*
 * Binds the profile fragment to its inflated view. It assigns the avatar and name views to the
 * fragment's package-private fields and routes clicks on the info, password and logout rows to
 * onViewClick. The three clickable views are kept so that unbind can detach their listeners;
 * unbind then clears everything, and calling it twice throws IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SecondThreeFragment_ViewBinding implements Unbinder {
  private SecondThreeFragment target;

  private View rlChangeInfoView;
  private View rlChangePassView;
  private View ivLoginOutView;

  public SecondThreeFragment_ViewBinding(final SecondThreeFragment target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_change_info, "method 'onViewClick'");
    rlChangeInfoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // activities or show two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pass, "method 'onViewClick'");
    rlChangePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_out, "method 'onViewClick'");
    ivLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SecondThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;

    // Listeners are removed so that the views no longer call into the released fragment.
    rlChangeInfoView.setOnClickListener(null);
    rlChangeInfoView = null;
    rlChangePassView.setOnClickListener(null);
    rlChangePassView = null;
    ivLoginOutView.setOnClickListener(null);
    ivLoginOutView = null;
  }
}
