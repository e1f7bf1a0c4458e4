/*
 * Shows TuiJianData content as plain text rows and hands row taps to an IProcessPro callback set
 * through setMprocessPro. The callback field is read when a tap happens, not when the row is
 * bound, so it can be set before or after the data is shown.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.TuiJianData;
import com.valnetro.cn.dcmake.hllproject.listener.IProcessPro;

import java.util.List;

public class ProjectLeiXingAdapter extends BaseQuickAdapter<TuiJianData, BaseViewHolder> {

    private Context mContext;
    int picWidth=0;
    int picHeight=0;
    /**
     * Optional tap handler. It stays null until setMprocessPro is called.
     */
    private IProcessPro mprocessPro;

    /**
     * Replacing the handler affects rows that are already bound, because their listeners read this
     * field on each click.
     */
    public void setMprocessPro(IProcessPro mprocessPro) {
        this.mprocessPro = mprocessPro;
    }

    public ProjectLeiXingAdapter(Context context, List<TuiJianData> data) {
        super(R.layout.project_item,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TuiJianData item) {
        helper.setText(R.id.tv_text,item.content);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no handler set, taps are silently ignored.
                if (mprocessPro!=null){
                    mprocessPro.process(item);
                }
            }
        });

    }
}
