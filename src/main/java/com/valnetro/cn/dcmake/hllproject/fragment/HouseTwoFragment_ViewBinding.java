/*
 * Binds views from the fragment's layout into its fields and sends clicks on the back image and
 * four category text views to the fragment's onViewClick. The constructor looks up each view in
 * source by resource id and casts it to the field's type. Unbind reverses this: it nulls every
 * field and detaches the five listeners. The five View fields exist only so unbind can reach those
 * listeners. Each instance is meant to be unbound once.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HouseTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private HouseTwoFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivBackView;
  private View tvCategroy1View;
  private View tvCategroy2View;
  private View tvCategroy3View;
  private View tvCategroy4View;

  public HouseTwoFragment_ViewBinding(final HouseTwoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or of the wrong type; the quoted text names the field in that
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.linear_select = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // The view is fetched untyped, then cast separately, because the same view fills a field and
    // also gets a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks. All five listeners call the same
    // onViewClick, so the fragment must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy1, "field 'tv_categroy1' and method 'onViewClick'");
    target.tv_categroy1 = Utils.castView(view, R.id.tv_categroy1, "field 'tv_categroy1'", TextView.class);
    tvCategroy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy2, "field 'tv_categroy2' and method 'onViewClick'");
    target.tv_categroy2 = Utils.castView(view, R.id.tv_categroy2, "field 'tv_categroy2'", TextView.class);
    tvCategroy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy3, "field 'tv_categroy3' and method 'onViewClick'");
    target.tv_categroy3 = Utils.castView(view, R.id.tv_categroy3, "field 'tv_categroy3'", TextView.class);
    tvCategroy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categroy4, "field 'tv_categroy4' and method 'onViewClick'");
    target.tv_categroy4 = Utils.castView(view, R.id.tv_categroy4, "field 'tv_categroy4'", TextView.class);
    tvCategroy4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.edit_shuru = Utils.findRequiredViewAsType(source, R.id.edit_shuru, "field 'edit_shuru'", EditText.class);
  }

  @Override
  public void unbind() {
    HouseTwoFragment target = this.target;
    // A second unbind call throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.linear_select = null;
    target.mPtrFrameLayout = null;
    target.iv_back = null;
    target.tv_categroy1 = null;
    target.tv_categroy2 = null;
    target.tv_categroy3 = null;
    target.tv_categroy4 = null;
    target.edit_shuru = null;

    // Each anonymous listener captures target, so detaching them stops these views from keeping
    // the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCategroy1View.setOnClickListener(null);
    tvCategroy1View = null;
    tvCategroy2View.setOnClickListener(null);
    tvCategroy2View = null;
    tvCategroy3View.setOnClickListener(null);
    tvCategroy3View = null;
    tvCategroy4View.setOnClickListener(null);
    tvCategroy4View = null;
  }
}
