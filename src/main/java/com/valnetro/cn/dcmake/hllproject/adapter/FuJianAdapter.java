/*
 * Lists FuJianVO attachments in fujian_item rows that show each title. Row taps and delete-icon
 * taps are passed to the hosting FuJianActivity: a row tap sends the item's path to downLoadFile
 * and a delete tap sends its id to deleteFuJian. The adapter keeps no state of its own beyond the
 * context.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;
import com.valnetro.cn.dcmake.hllproject.ui.FuJianActivity;

import java.util.List;

public class FuJianAdapter extends BaseQuickAdapter<FuJianVO, BaseViewHolder> {

    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    /**
     * The context must be a FuJianActivity, because both click handlers cast it; any other context
     * throws ClassCastException on the first tap.
     */
    public FuJianAdapter(Context context, List data) {
        super(R.layout.fujian_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FuJianVO item) {
        helper.setText(R.id.tv_name,item.title);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("itemView click--:"+item.id);
                ((FuJianActivity)mContext).downLoadFile(item.path);
            }
        });

        // Only the id is handed over, and this adapter does not remove the row from its own list.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_text1 ");
                ((FuJianActivity)mContext).deleteFuJian(item.id);
            }
        });

    }
}
