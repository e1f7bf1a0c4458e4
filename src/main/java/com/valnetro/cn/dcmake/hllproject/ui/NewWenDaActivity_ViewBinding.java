/*
 * Binds NewWenDaActivity's views and click handler. The constructor finds bt_look_more and
 * mList_wenda in the source view and writes them into the activity's fields. It also sends clicks
 * on bt_look_more, iv_back and bt_tiwen to onViewClick through DebouncingOnClickListener. unbind
 * clears the fields and listeners again and may run only once.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class NewWenDaActivity_ViewBinding implements Unbinder {
  private NewWenDaActivity target;

  private View viewBtLookMore;
  private View viewIvBack;
  private View viewBtTiwen;

  @UiThread
  public NewWenDaActivity_ViewBinding(NewWenDaActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWenDaActivity_ViewBinding(final NewWenDaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bt_look_more, "field 'bt_look_more' and method 'onViewClick'");
    target.bt_look_more = Utils.castView(view, R.id.bt_look_more, "field 'bt_look_more'", TextView.class);
    viewBtLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mList_wenda = Utils.findRequiredViewAsType(source, R.id.mList_wenda, "field 'mList_wenda'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tiwen, "method 'onViewClick'");
    viewBtTiwen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NewWenDaActivity target = this.target;
    // A second call to unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_look_more = null;
    target.mList_wenda = null;

    // Listeners are removed so that the views no longer hold the activity through their anonymous
    // click handlers.
    viewBtLookMore.setOnClickListener(null);
    viewBtLookMore = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtTiwen.setOnClickListener(null);
    viewBtTiwen = null;
  }
}
