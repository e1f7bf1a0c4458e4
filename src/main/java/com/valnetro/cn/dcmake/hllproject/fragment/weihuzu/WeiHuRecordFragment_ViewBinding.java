/*
 * Connects WeiHuRecordFragment to its inflated layout: it looks up each required view by id,
 * assigns it to the matching fragment field, and routes clicks on the two clickable views to
 * onViewClick. unbind undoes all of this, nulling the fragment's view fields and detaching both
 * click listeners. unbind may run only once, because a second call finds target already cleared
 * and throws.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.weihuzu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WeiHuRecordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private WeiHuRecordFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners; tv_add_genjin has no fragment
   * field, so this reference is the only one held.
   */
  private View tvWeihuWenziView;

  private View tvAddGenjinView;

  /**
   * Every lookup is required: a view missing from source, or of the wrong type, fails here with
   * the given description.
   */
  public WeiHuRecordFragment_ViewBinding(final WeiHuRecordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_weihu_wenzi, "field 'tv_weihu_wenzi' and method 'onViewClick'");
    target.tv_weihu_wenzi = Utils.castView(view, R.id.tv_weihu_wenzi, "field 'tv_weihu_wenzi'", TextView.class);
    tvWeihuWenziView = view;
    // Debounced listeners forward the clicked view to onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.linear_headContainer = Utils.findRequiredViewAsType(source, R.id.linear_headContainer, "field 'linear_headContainer'", LinearLayout.class);
    target.civ_head1 = Utils.findRequiredViewAsType(source, R.id.civ_head1, "field 'civ_head1'", CircleImageView.class);
    target.civ_head2 = Utils.findRequiredViewAsType(source, R.id.civ_head2, "field 'civ_head2'", CircleImageView.class);
    target.civ_head3 = Utils.findRequiredViewAsType(source, R.id.civ_head3, "field 'civ_head3'", CircleImageView.class);
    target.civ_head4 = Utils.findRequiredViewAsType(source, R.id.civ_head4, "field 'civ_head4'", CircleImageView.class);
    target.mListHead = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListHead'", RecyclerView.class);
    target.mList_main = Utils.findRequiredViewAsType(source, R.id.mList_main, "field 'mList_main'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // Looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_genjin, "method 'onViewClick'");
    tvAddGenjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiHuRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call throws.
    this.target = null;

    target.tv_weihu_wenzi = null;
    target.tv_title = null;
    target.tv_time = null;
    target.linear_headContainer = null;
    target.civ_head1 = null;
    target.civ_head2 = null;
    target.civ_head3 = null;
    target.civ_head4 = null;
    target.mListHead = null;
    target.mList_main = null;
    target.mPtrFrameLayout = null;

    // Removing the listeners drops the views' references back to the fragment through the
    // anonymous listener classes.
    tvWeihuWenziView.setOnClickListener(null);
    tvWeihuWenziView = null;
    tvAddGenjinView.setOnClickListener(null);
    tvAddGenjinView = null;
  }
}
