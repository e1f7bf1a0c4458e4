/*
 * Lists calculator results as rows of the jisuanqi_item layout, each showing a JiSuanVO title
 * beside its number.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.JiSuanVO;

import java.util.List;

public class JiSuanShowAdapter extends BaseQuickAdapter<JiSuanVO, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;

    public JiSuanShowAdapter(Context context, List datas) {
        super(R.layout.jisuanqi_item, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JiSuanVO item) {
        // Both fields are written on every bind, since recycled rows would otherwise keep the
        // previous result's text.
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_show, item.number);
    }
}
