/*
 * Lists download groups in the my_download_item layout, each showing an item name and its
 * attachment count, and opens FuJianActivity for that item when a row is tapped.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.MyDownLoadVO;
import com.valnetro.cn.dcmake.hllproject.ui.FuJianActivity;

import java.util.List;

public class MyDownLoadAdapter extends BaseQuickAdapter<MyDownLoadVO, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;

    public MyDownLoadAdapter(Context context, List datas) {
        super(R.layout.my_download_item, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyDownLoadVO item) {
        helper.setText(R.id.tv_name, item.item_name);
        // The count is joined with the suffix meaning "attachments", so 3 shows as "3个附件".
        helper.setText(R.id.tv_count, item.number + "个附件");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FuJianActivity.class);
                // The row's item_id goes under the "item_id" key; the listener is replaced on each
                // bind, so a recycled row opens its current item.
                intent.putExtra("item_id", item.item_id);
                mContext.startActivity(intent);
            }
        });
    }
}
