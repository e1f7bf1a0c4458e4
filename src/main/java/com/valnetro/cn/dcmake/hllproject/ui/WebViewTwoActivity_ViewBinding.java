/*
 * Fills WebViewTwoActivity's view fields from the inflated source and routes clicks on iv_share
 * and iv_back to target.onViewClick. It keeps the target and both clicked views so unbind can
 * clear the fields and listeners, and a second unbind throws because target is already null.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

/**
 * Binds the web view and the header views, and sends clicks on iv_back and iv_share to onViewClick.
 */
public class WebViewTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private WebViewTwoActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewBack;

  private View viewShare;

  @UiThread
  public WebViewTwoActivity_ViewBinding(final WebViewTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type, and the
    // description string names the field in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.linear_main = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linear_main'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_down_pic = Utils.findRequiredViewAsType(source, R.id.iv_down_pic, "field 'iv_down_pic'", ImageView.class);
    // iv_share is both a field and a click source, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewShare = view;
    // DebouncingOnClickListener ignores repeat clicks until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // iv_back only takes clicks and has no field in the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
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
    WebViewTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.linear_main = null;
    target.tv_title = null;
    target.iv_down_pic = null;
    target.iv_share = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the target.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
