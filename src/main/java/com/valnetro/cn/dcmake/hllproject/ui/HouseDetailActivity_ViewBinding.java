/*
 * Looks up each view that HouseDetailActivity reads from its inflated layout, stores it in the
 * matching activity field, and sends clicks on ten views to the activity's single onViewClick
 * method. The constructor does every lookup in one pass and stops at the first id that is absent
 * or has the wrong class, so binding must happen after the activity's content view exists. unbind
 * reverses this work: it detaches the binding from the activity, nulls every bound field and
 * removes the ten click listeners. unbind may run only once per binding.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.widget.MyChangeScrollView2;
import com.valnetro.cn.dcmake.hllproject.widget.MyGridView;
import com.valnetro.cn.dcmake.hllproject.widget.MyInterceptLinearLayout;

/**
 * Implements the butterknife Unbinder contract, so the owner can keep this object and call unbind
 * when the activity's views should be released.
 */
public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private HouseDetailActivity target;

  /**
   * These ten fields keep the binding's own reference to each clickable view, so unbind can still
   * reach every view after the activity's fields are nulled; three of these views have no activity
   * field at all.
   */
  private View view2131230885;

  private View view2131230881;

  private View view2131230925;

  private View view2131230912;

  private View view2131230771;

  private View view2131230770;

  private View view2131230769;

  private View view2131231063;

  private View view2131231278;

  private View view2131230894;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must be somewhere
   * in the window's hierarchy by the time this runs.
   */
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException with the given description when the id
   * is missing, so one absent view aborts the binding and leaves the fields assigned before it
   * already set.
   */
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view, so the same view can be cast into a field, remembered
    // for unbind and given a listener.
    View view;
    // Plain field bindings find and cast in one step; a view whose class doesn't match the
    // requested one throws instead of yielding null.
    target.rl_tuijianfangchan_container = Utils.findRequiredViewAsType(source, R.id.rl_tuijianfangchan_container, "field 'rl_tuijianfangchan_container'", RelativeLayout.class);
    target.rl_lunbo_container = Utils.findRequiredViewAsType(source, R.id.rl_lunbo_container, "field 'rl_lunbo_container'", RelativeLayout.class);
    target.rl_lunbo_container_up = Utils.findRequiredViewAsType(source, R.id.rl_lunbo_container_up, "field 'rl_lunbo_container_up'", RelativeLayout.class);
    target.linear_kuandu1 = Utils.findRequiredViewAsType(source, R.id.linear_kuandu1, "field 'linear_kuandu1'", LinearLayout.class);
    target.linear_main = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linear_main'", RelativeLayout.class);
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    target.rl_map_container_main = Utils.findRequiredViewAsType(source, R.id.rl_map_container_main, "field 'rl_map_container_main'", RelativeLayout.class);
    target.tv_daikuan_name = Utils.findRequiredViewAsType(source, R.id.tv_daikuan_name, "field 'tv_daikuan_name'", TextView.class);
    target.linear_container_chengshi_place = Utils.findRequiredViewAsType(source, R.id.linear_container_chengshi_place, "field 'linear_container_chengshi_place'", LinearLayout.class);
    target.tv_lilv = Utils.findRequiredViewAsType(source, R.id.tv_lilv, "field 'tv_lilv'", TextView.class);
    target.tv_qixian = Utils.findRequiredViewAsType(source, R.id.tv_qixian, "field 'tv_qixian'", TextView.class);
    target.tv_daikuan_leixing = Utils.findRequiredViewAsType(source, R.id.tv_daikuan_leixing, "field 'tv_daikuan_leixing'", TextView.class);
    // Clickable views are found first without a cast because the same view also needs a listener;
    // the description names both the field and the method so an error message points at either
    // use.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onViewClick'");
    // castView checks the class separately, so a type mismatch is reported against the field
    // rather than the click method.
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view2131230885 = view;
    // Every listener forwards to the same onViewClick, which must tell the sources apart by the
    // clicked view's id; DebouncingOnClickListener ignores a click that lands before the re-enable
    // it posts after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_shoucang_container = Utils.findRequiredViewAsType(source, R.id.rl_shoucang_container, "field 'rl_shoucang_container'", RelativeLayout.class);
    target.rl_second_jiaoyi_bg = Utils.findRequiredViewAsType(source, R.id.rl_second_jiaoyi_bg, "field 'rl_second_jiaoyi_bg'", RelativeLayout.class);
    target.linear_price_container = Utils.findRequiredViewAsType(source, R.id.linear_price_container, "field 'linear_price_container'", LinearLayout.class);
    target.linear_price_container3 = Utils.findRequiredViewAsType(source, R.id.linear_price_container3, "field 'linear_price_container3'", LinearLayout.class);
    target.linear_price_container2 = Utils.findRequiredViewAsType(source, R.id.linear_price_container2, "field 'linear_price_container2'", LinearLayout.class);
    target.tv_yiming_guo_jia = Utils.findRequiredViewAsType(source, R.id.tv_yiming_guo_jia, "field 'tv_yiming_guo_jia'", TextView.class);
    target.tv_yiming_lei_xing = Utils.findRequiredViewAsType(source, R.id.tv_yiming_lei_xing, "field 'tv_yiming_lei_xing'", TextView.class);
    target.tv_yiming_guo_jia_content = Utils.findRequiredViewAsType(source, R.id.tv_yiming_guo_jia_content, "field 'tv_yiming_guo_jia_content'", TextView.class);
    target.tv_yiming_lei_xing_content = Utils.findRequiredViewAsType(source, R.id.tv_yiming_lei_xing_content, "field 'tv_yiming_lei_xing_content'", TextView.class);
    target.tv_jia_ge_qu_jian = Utils.findRequiredViewAsType(source, R.id.tv_jia_ge_qu_jian, "field 'tv_jia_ge_qu_jian'", TextView.class);
    target.tv_show_lei_xing = Utils.findRequiredViewAsType(source, R.id.tv_show_lei_xing, "field 'tv_show_lei_xing'", TextView.class);
    target.linear_lunbo = Utils.findRequiredViewAsType(source, R.id.linear_lunbo, "field 'linear_lunbo'", MyInterceptLinearLayout.class);
    target.linear_container_biaoqian = Utils.findRequiredViewAsType(source, R.id.linear_container_biaoqian, "field 'linear_container_biaoqian'", LinearLayout.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_show_pic_position = Utils.findRequiredViewAsType(source, R.id.tv_show_pic_position, "field 'tv_show_pic_position'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_sheng = Utils.findRequiredViewAsType(source, R.id.tv_sheng, "field 'tv_sheng'", TextView.class);
    target.tv_shi = Utils.findRequiredViewAsType(source, R.id.tv_shi, "field 'tv_shi'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_mianji = Utils.findRequiredViewAsType(source, R.id.tv_mianji, "field 'tv_mianji'", TextView.class);
    target.tv_fangchan_style = Utils.findRequiredViewAsType(source, R.id.tv_fangchan_style, "field 'tv_fangchan_style'", TextView.class);
    target.tv_yongjin_a = Utils.findRequiredViewAsType(source, R.id.tv_yongjin_a, "field 'tv_yongjin_a'", TextView.class);
    target.tv_yongjin_b = Utils.findRequiredViewAsType(source, R.id.tv_yongjin_b, "field 'tv_yongjin_b'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.tv_h_title = Utils.findRequiredViewAsType(source, R.id.tv_h_title, "field 'tv_h_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tuijian, "field 'iv_tuijian' and method 'onViewClick'");
    target.iv_tuijian = Utils.castView(view, R.id.iv_tuijian, "field 'iv_tuijian'", ImageView.class);
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.my_grid1 = Utils.findRequiredViewAsType(source, R.id.my_grid1, "field 'my_grid1'", MyGridView.class);
    target.linear_price_container7 = Utils.findRequiredViewAsType(source, R.id.linear_price_container7, "field 'linear_price_container7'", LinearLayout.class);
    target.tv_yiming_jiage = Utils.findRequiredViewAsType(source, R.id.tv_yiming_jiage, "field 'tv_yiming_jiage'", TextView.class);
    target.tv_desc_content = Utils.findRequiredViewAsType(source, R.id.tv_desc_content, "field 'tv_desc_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_lookall_text, "field 'bt_lookall_text' and method 'onViewClick'");
    target.bt_lookall_text = Utils.castView(view, R.id.bt_lookall_text, "field 'bt_lookall_text'", Button.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // webview2 is bound only as a field; no listener or settings are applied here, so any WebView
    // setup is up to the activity.
    target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bt_lookall_fujian, "field 'bt_lookall_fujian' and method 'onViewClick'");
    target.bt_lookall_fujian = Utils.castView(view, R.id.bt_lookall_fujian, "field 'bt_lookall_fujian'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_look_more, "field 'bt_look_more' and method 'onViewClick'");
    // bt_look_more is cast to TextView rather than Button, so any TextView subclass under this id
    // passes, and the activity field must be declared as TextView or a supertype.
    target.bt_look_more = Utils.castView(view, R.id.bt_look_more, "field 'bt_look_more'", TextView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_tuijian_fangchan = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_fangchan, "field 'tv_tuijian_fangchan'", TextView.class);
    // Field name and id differ here: mRecyclerView is filled from R.id.mList, so renaming either
    // side must keep this pairing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mList1 = Utils.findRequiredViewAsType(source, R.id.mList1, "field 'mList1'", RecyclerView.class);
    target.mList_success_anli = Utils.findRequiredViewAsType(source, R.id.mList_success_anli, "field 'mList_success_anli'", RecyclerView.class);
    target.mList_success_anli_addnew = Utils.findRequiredViewAsType(source, R.id.mList_success_anli_addnew, "field 'mList_success_anli_addnew'", RecyclerView.class);
    target.linear_anli_success_new = Utils.findRequiredViewAsType(source, R.id.linear_anli_success_new, "field 'linear_anli_success_new'", LinearLayout.class);
    target.linear_price_container11 = Utils.findRequiredViewAsType(source, R.id.linear_price_container11, "field 'linear_price_container11'", LinearLayout.class);
    target.tv_liuxue_qianzheng_content = Utils.findRequiredViewAsType(source, R.id.tv_liuxue_qianzheng_content, "field 'tv_liuxue_qianzheng_content'", TextView.class);
    target.tv_peidu_content = Utils.findRequiredViewAsType(source, R.id.tv_peidu_content, "field 'tv_peidu_content'", TextView.class);
    target.mList_wenda = Utils.findRequiredViewAsType(source, R.id.mList_wenda, "field 'mList_wenda'", RecyclerView.class);
    target.change_scrollView = Utils.findRequiredViewAsType(source, R.id.change_scrollView, "field 'change_scrollView'", MyChangeScrollView2.class);
    // rl_map_container, tv_tiijao_wenti and iv_gotowenda are bound only for clicks; the binding's
    // field is the only reference this code keeps to each of them.
    view = Utils.findRequiredView(source, R.id.rl_map_container, "method 'onViewClick'");
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiijao_wenti, "method 'onViewClick'");
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gotowenda, "method 'onViewClick'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; any call after the first throws IllegalStateException with
   * "Bindings already cleared."
   */
  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    HouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work marks this binding as used, so a repeated call fails
    // at the check above instead of running the cleanup twice.
    this.target = null;

    // Nulls every view field the constructor filled, so the activity drops its references to the
    // views; activity code that reads these fields after unbind gets null.
    target.rl_tuijianfangchan_container = null;
    target.rl_lunbo_container = null;
    target.rl_lunbo_container_up = null;
    target.linear_kuandu1 = null;
    target.linear_main = null;
    target.tv_edu = null;
    target.rl_map_container_main = null;
    target.tv_daikuan_name = null;
    target.linear_container_chengshi_place = null;
    target.tv_lilv = null;
    target.tv_qixian = null;
    target.tv_daikuan_leixing = null;
    target.iv_collect = null;
    target.rl_shoucang_container = null;
    target.rl_second_jiaoyi_bg = null;
    target.linear_price_container = null;
    target.linear_price_container3 = null;
    target.linear_price_container2 = null;
    target.tv_yiming_guo_jia = null;
    target.tv_yiming_lei_xing = null;
    target.tv_yiming_guo_jia_content = null;
    target.tv_yiming_lei_xing_content = null;
    target.tv_jia_ge_qu_jian = null;
    target.tv_show_lei_xing = null;
    target.linear_lunbo = null;
    target.linear_container_biaoqian = null;
    target.tv_project_name = null;
    target.tv_show_pic_position = null;
    target.tv_country = null;
    target.tv_sheng = null;
    target.tv_shi = null;
    target.tv_price = null;
    target.tv_mianji = null;
    target.tv_fangchan_style = null;
    target.tv_yongjin_a = null;
    target.tv_yongjin_b = null;
    target.rl_title = null;
    target.tv_h_title = null;
    target.iv_back = null;
    target.iv_tuijian = null;
    target.iv_share = null;
    target.my_grid1 = null;
    target.linear_price_container7 = null;
    target.tv_yiming_jiage = null;
    target.tv_desc_content = null;
    target.bt_lookall_text = null;
    target.webview2 = null;
    target.bt_lookall_fujian = null;
    target.bt_look_more = null;
    target.tv_tuijian_fangchan = null;
    target.mRecyclerView = null;
    target.mList1 = null;
    target.mList_success_anli = null;
    target.mList_success_anli_addnew = null;
    target.linear_anli_success_new = null;
    target.linear_price_container11 = null;
    target.tv_liuxue_qianzheng_content = null;
    target.tv_peidu_content = null;
    target.mList_wenda = null;
    target.change_scrollView = null;

    // Listeners are removed through the binding's own references because the activity fields were
    // nulled above and three of these views never had one; afterward a click on these views no
    // longer reaches onViewClick.
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131230894.setOnClickListener(null);
    // After this step no field of the binding refers to a view or to the activity.
    view2131230894 = null;
  }
}
