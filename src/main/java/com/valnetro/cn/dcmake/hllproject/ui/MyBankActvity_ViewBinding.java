/*
 * Binds MyBankActvity's views once its layout is in place. The constructor looks up the text view
 * and the add-bank image by id and stores them on the activity. It routes clicks on the add-bank
 * and back views to onViewClick through debouncing listeners, and keeps both clicked views in
 * fields so unbind can detach their listeners. After unbind the activity's bound fields are null,
 * and a second unbind throws.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.cn.dcmake.hllproject.R;

public class MyBankActvity_ViewBinding implements Unbinder {
    private MyBankActvity target;

    private View ivAddbankView;
    private View ivBackView;

    @UiThread
    public MyBankActvity_ViewBinding(MyBankActvity target) {
        // Searching from the window's decor view only works after the activity's content view has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBankActvity_ViewBinding(final MyBankActvity target, View source) {
        this.target = target;

        target.tv_showtext = Utils.findRequiredViewAsType(source, R.id.tv_showtext, "field 'tv_showtext'", TextView.class);
        // One lookup serves both the field and the click handler; the description string is what
        // the error reports if the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_addbank, "field 'iv_addbank' and method 'onViewClick'");
        target.iv_addbank = Utils.castView(view, R.id.iv_addbank, "field 'iv_addbank'", ImageView.class);
        ivAddbankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        ivBackView = view;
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
        MyBankActvity target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_showtext = null;
        target.iv_addbank = null;

        ivAddbankView.setOnClickListener(null);
        ivAddbankView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
