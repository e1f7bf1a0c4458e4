/*
 * Shows one exchange-rate record per row of the huilv_item layout: a name followed by four price
 * strings in a fixed order across five text views. Rows are recycled, so convert rewrites every
 * field on each bind.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HuiLvBean;

import java.util.List;

public class HuiLvAdapter extends BaseQuickAdapter<HuiLvBean, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;

    public HuiLvAdapter(Context context, List datas) {
        super(R.layout.huilv_item, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HuiLvBean item) {
        // item_name1 to item_name5 take name, fBuyPri, mBuyPri, fSellPri and mSellPri in that
        // order; reordering the ids moves the values between columns.
        helper.setText(R.id.item_name1, item.name);
        helper.setText(R.id.item_name2, item.fBuyPri);
        helper.setText(R.id.item_name3, item.mBuyPri);
        helper.setText(R.id.item_name4, item.fSellPri);
        helper.setText(R.id.item_name5, item.mSellPri);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
