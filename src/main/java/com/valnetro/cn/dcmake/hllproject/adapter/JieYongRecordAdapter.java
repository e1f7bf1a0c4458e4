/*
 * Shows one WeiHuDetail.YongjinBean record per row of the jieyong_item layout, with its text in
 * one view and its add time in another.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuDetail;

import java.util.List;

public class JieYongRecordAdapter extends BaseQuickAdapter<WeiHuDetail.YongjinBean, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;

    public JieYongRecordAdapter(Context context, List datas) {
        super(R.layout.jieyong_item, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiHuDetail.YongjinBean item) {
        // Values go in exactly as the getters return them, with no formatting applied to the time.
        helper.setText(R.id.tv_content,item.getStr());
        helper.setText(R.id.tv_time,item.getAddtime());
    }
}
