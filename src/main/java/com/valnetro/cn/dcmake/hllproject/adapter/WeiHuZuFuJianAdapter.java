/*
 * Lists WeiHuZuFuJian attachments in fujian_item2 rows, with the title and the uploader and time.
 * Tapping a row hands the attachment's path to an IDownLoadService that the owner supplies through
 * setDownService.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuZuFuJian;
import com.valnetro.cn.dcmake.hllproject.listener.IDownLoadService;

import java.util.List;

public class WeiHuZuFuJianAdapter extends BaseQuickAdapter<WeiHuZuFuJian, BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;
    private IDownLoadService downService = null;

    public WeiHuZuFuJianAdapter(Context mContext, List mData) {
        super(R.layout.fujian_item2, mData);
        this.mContext = mContext;
    }

    /**
     * This can be called before or after rows are bound. Each click reads the field when it
     * happens, not when the row was bound.
     */
    public void setDownService(IDownLoadService service) {
        this.downService = service;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiHuZuFuJian item) {
        helper.setText(R.id.tv_name, item.title);
        // The uploader name and upload time are joined by a fixed Chinese label.
        helper.setText(R.id.tv_time, item.user_name + "上传于: " + item.add_time);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no service has been set, clicks do nothing.
                if(downService!=null){
                    downService.downLoadFile(item.path);
                }
            }
        });
    }
}
