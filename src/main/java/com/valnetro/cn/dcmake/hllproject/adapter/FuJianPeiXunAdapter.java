/*
 * Lists FuJianVO titles in fujian_item_peixun rows. Tapping a row hands the item's path to
 * FuJianPeiXunActivity.downLoadFile; this adapter offers no delete or share action.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;
import com.valnetro.cn.dcmake.hllproject.ui.FuJianPeiXunActivity;

import java.util.List;

public class FuJianPeiXunAdapter extends BaseQuickAdapter<FuJianVO, BaseViewHolder> {

    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    /**
     * The context must be a FuJianPeiXunActivity, because the row click handler casts it.
     */
    public FuJianPeiXunAdapter(Context context, List data) {
        super(R.layout.fujian_item_peixun, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FuJianVO item) {
        helper.setText(R.id.tv_name,item.title);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("itemView click--:"+item.id);
                ((FuJianPeiXunActivity)mContext).downLoadFile(item.path);
            }
        });



    }
}
