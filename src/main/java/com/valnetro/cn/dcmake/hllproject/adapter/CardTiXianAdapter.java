/*
 * Binds each CardTiXianVO to a card_tixian_item row in a BaseQuickAdapter list. It copies set_time
 * into tv_time and money into tv_money as text, and the row's click listener does nothing.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.CardTiXianVO;

import java.util.List;

public class CardTiXianAdapter extends BaseQuickAdapter<CardTiXianVO, BaseViewHolder> {

    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    /**
     * The untyped list goes straight to the base adapter, which renders it with card_tixian_item;
     * the context is stored but convert never reads it.
     */
    public CardTiXianAdapter(Context context, List data) {
        super(R.layout.card_tixian_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardTiXianVO item) {
        helper.setText(R.id.tv_time,item.set_time);
        helper.setText(R.id.tv_money,item.money);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
