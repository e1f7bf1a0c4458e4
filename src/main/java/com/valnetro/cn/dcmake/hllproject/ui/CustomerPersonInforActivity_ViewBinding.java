/*
 * Wires a CustomerPersonInforActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. It also attaches debounced click
 * listeners that all forward to the activity's single onViewClick, which then branches on the
 * clicked view. The clickable views are kept in this object's own fields so unbind can detach
 * their listeners later. unbind may run only once; it nulls the activity fields and the listeners
 * so the views stop referencing the activity.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class CustomerPersonInforActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared first in unbind, so a second unbind call finds null here and throws.
	 */
	private CustomerPersonInforActivity target;

	private View view2131230881;
	private View view2131231242;
	private View view2131230774;
	private View view2131230889;

	public CustomerPersonInforActivity_ViewBinding(CustomerPersonInforActivity target) {
		// The activity's window decor view is the search root, so each bound id may sit anywhere
		// in the activity's whole window.
		this(target, target.getWindow().getDecorView());
	}

	public CustomerPersonInforActivity_ViewBinding(final CustomerPersonInforActivity target, View source) {
		this.target = target;

		View view;
		target.tv_xing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tv_xing'", TextView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
		target.iv_xingbie = Utils.findRequiredViewAsType(source, R.id.iv_xingbie, "field 'iv_xingbie'", ImageView.class);
		target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
		target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
		// tv_phone is both a field and a click target, so it is fetched once as a plain View. That
		// same instance is cast for the field, given the listener and remembered for unbind.
		view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClick'");
		target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		view2131231242 = view;
		// DebouncingOnClickListener drops a click that arrives while an earlier click is still
		// being debounced, and only then calls doClick, which hands the view to onViewClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
		target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
		view2131230881 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClick'");
		view2131230774 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClick'");
		view2131230889 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		CustomerPersonInforActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_xing = null;
		target.tv_name = null;
		target.iv_xingbie = null;
		target.tv_count = null;
		target.tv_age = null;
		target.tv_phone = null;
		target.tv_weixin = null;
		target.tv_content = null;
		target.mRecyclerView = null;

		// Each listener is set to null before the reference is dropped, because the listener's
		// anonymous class holds the activity captured in the constructor.
		view2131231242.setOnClickListener(null);
		view2131231242 = null;
		view2131230881.setOnClickListener(null);
		view2131230881 = null;
		view2131230774.setOnClickListener(null);
		view2131230774 = null;
		view2131230889.setOnClickListener(null);
		view2131230889 = null;
	}
}
