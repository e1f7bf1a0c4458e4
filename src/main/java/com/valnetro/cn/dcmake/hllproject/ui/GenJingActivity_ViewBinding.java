/*
 * Connects GenJingActivity's views to its fields and click handler. The constructor looks up the
 * grid, the main layout and the text field by id and assigns them to the activity. It then wires
 * the back, status and submit views to onViewClick through DebouncingOnClickListener, which drops
 * rapid repeat clicks. Those three views are kept in fields so unbind can remove their listeners
 * and null every binding. A second unbind throws IllegalStateException.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.widget.MyGridView;

public class GenJingActivity_ViewBinding implements Unbinder {
  private GenJingActivity target;

  private View view2131230881;

  private View view2131231083;

  private View view2131230773;

  @UiThread
  public GenJingActivity_ViewBinding(GenJingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenJingActivity_ViewBinding(final GenJingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.my_grid1 = Utils.findRequiredViewAsType(source, R.id.my_grid1, "field 'my_grid1'", MyGridView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_status, "method 'onViewClick'");
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClick'");
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GenJingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_grid1 = null;
    target.rl_main = null;
    target.et_content = null;

    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
