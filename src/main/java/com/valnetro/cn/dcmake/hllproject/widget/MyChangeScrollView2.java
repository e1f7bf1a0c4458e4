package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same scroll-reporting ScrollView, under the name the home page and the house detail bind.
 */
public class MyChangeScrollView2 extends MyChangeScrollView {

    public MyChangeScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
