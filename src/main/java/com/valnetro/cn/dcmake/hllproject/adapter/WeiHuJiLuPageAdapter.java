/*
 * Binds WeiHuJiLu entries into weihu_jilu_item rows. Each row shows a circular avatar, the
 * author's name, the time and the text. It also holds a nested horizontal RecyclerView of the
 * entry's pictures, which ShowImageAdapter fills.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuJiLu;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WeiHuJiLuPageAdapter extends BaseQuickAdapter<WeiHuJiLu, BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    public WeiHuJiLuPageAdapter(Context mContext, List mData) {
        super(R.layout.weihu_jilu_item, mData);
        this.mContext = mContext;
        // Only the width is set here. convert passes it as both width and height, so the avatar is
        // decoded as a square.
        this.picWidth = DensityUtils.dp2px(mContext, 30f);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiHuJiLu item) {
        CircleImageView mHead = helper.getView(R.id.civ_head);
        // me_icon_head covers both the loading and the failed state of add_uid_path.
        Glide.with(mContext).load(item.add_uid_path).placeholder(R.drawable.me_icon_head)
                .error(R.drawable.me_icon_head).override(picWidth, picWidth).centerCrop().dontAnimate().into(mHead);
        helper.setText(R.id.tv_name, item.add_uid_name);
        helper.setText(R.id.tv_time, item.add_time);
        helper.setText(R.id.tv_content, item.content);
        RecyclerView mRecyclerView = helper.getView(R.id.mList_pic);
        // A new layout manager and a new ShowImageAdapter are built on every bind. The nested list
        // inside a recycled row must be pointed at the current item's path list each time.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(new ShowImageAdapter(mContext, item.getPath()));
    }
}
