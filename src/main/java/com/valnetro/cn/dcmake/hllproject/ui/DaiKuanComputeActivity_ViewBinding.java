/*
 * Connects DaiKuanComputeActivity to its layout. The four input fields are looked up as required
 * EditTexts, and the back icon and compute button get debounced listeners that forward to
 * onViewClick. Those two clickable views are kept here so unbind can detach them. unbind works
 * once and throws if it is called again.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class DaiKuanComputeActivity_ViewBinding implements Unbinder {
	private DaiKuanComputeActivity target;

	private View view2131230881;
	private View view2131230766;

	public DaiKuanComputeActivity_ViewBinding(DaiKuanComputeActivity target) {
		// Uses the window's decor view as the root, so the ids may be anywhere in the activity's
		// window.
		this(target, target.getWindow().getDecorView());
	}

	public DaiKuanComputeActivity_ViewBinding(final DaiKuanComputeActivity target, View source) {
		this.target = target;

		View view;
		target.edit_jine = Utils.findRequiredViewAsType(source, R.id.edit_jine, "field 'edit_jine'", EditText.class);
		target.edit_lilv = Utils.findRequiredViewAsType(source, R.id.edit_lilv, "field 'edit_lilv'", EditText.class);
		target.edit_time = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'edit_time'", EditText.class);
		target.edit_outer_money = Utils.findRequiredViewAsType(source, R.id.edit_outer_money, "field 'edit_outer_money'", EditText.class);
		// These views are bound only for clicks, so they are found as plain Views and are never
		// cast or stored on the activity.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
		view2131230881 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_jisuan, "method 'onViewClick'");
		view2131230766 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		DaiKuanComputeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulled before the cleanup so that a repeated unbind fails at the check above.
		this.target = null;

		target.edit_jine = null;
		target.edit_lilv = null;
		target.edit_time = null;
		target.edit_outer_money = null;

		view2131230881.setOnClickListener(null);
		view2131230881 = null;
		view2131230766.setOnClickListener(null);
		view2131230766 = null;
	}
}
