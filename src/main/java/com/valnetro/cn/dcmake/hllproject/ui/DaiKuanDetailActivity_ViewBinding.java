/*
 * Binds DaiKuanDetailActivity's button and two RecyclerViews from the layout. Clicks on the button
 * and the back icon go through debounced listeners to onViewClick. unbind clears the three
 * activity fields and both listeners, and throws if the bindings were already cleared.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class DaiKuanDetailActivity_ViewBinding implements Unbinder {
	private DaiKuanDetailActivity target;

	private View view2131230770;
	private View view2131230881;

	public DaiKuanDetailActivity_ViewBinding(DaiKuanDetailActivity target) {
		// Defaults the search root to the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public DaiKuanDetailActivity_ViewBinding(final DaiKuanDetailActivity target, View source) {
		this.target = target;

		View view;
		// The button is both a field and a click target, so one lookup serves the cast field, the
		// listener and the reference kept for unbind.
		view = Utils.findRequiredView(source, R.id.bt_lookall_fujian, "field 'bt_lookall_fujian' and method 'onViewClick'");
		target.bt_lookall_fujian = Utils.castView(view, R.id.bt_lookall_fujian, "field 'bt_lookall_fujian'", Button.class);
		view2131230770 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
		target.mList_wenda = Utils.findRequiredViewAsType(source, R.id.mList_wenda, "field 'mList_wenda'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
		view2131230881 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		DaiKuanDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bt_lookall_fujian = null;
		target.mRecyclerView = null;
		target.mList_wenda = null;

		// Listeners are removed so the views no longer keep the activity reachable through the
		// anonymous classes.
		view2131230770.setOnClickListener(null);
		view2131230770 = null;
		view2131230881.setOnClickListener(null);
		view2131230881 = null;
	}
}
