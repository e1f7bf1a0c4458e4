/*
 * Binds each question-and-answer record to one row of the house_wenda_item layout, putting its
 * title and content into two text views; the list library calls convert once for each row it shows
 * while scrolling.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HouseWenDaVO;

import java.util.List;

public class HouseWenDaAdapter extends BaseQuickAdapter<HouseWenDaVO, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;

    /**
     * The list is passed raw, so its elements must be HouseWenDaVO, or a cast error is thrown when
     * a row is bound.
     */
    public HouseWenDaAdapter(Context context, List datas) {
        super(R.layout.house_wenda_item, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HouseWenDaVO item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
