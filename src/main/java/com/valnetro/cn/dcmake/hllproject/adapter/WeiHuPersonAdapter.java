/*
 * Shows WeiHuRecordData.UserListBean users in weihu_person_item rows, each with a circular avatar
 * loaded by Glide, the user's name and phone. Rows have no click handling.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuRecordData;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WeiHuPersonAdapter extends BaseQuickAdapter<WeiHuRecordData.UserListBean, BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    public WeiHuPersonAdapter(Context mContext, List mData) {
        super(R.layout.weihu_person_item, mData);
        this.mContext = mContext;
        // One converted size serves as both the width and height override, which gives a square
        // decode for the round view.
        this.picWidth = DensityUtils.dp2px(mContext, 30f);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiHuRecordData.UserListBean item) {
        CircleImageView mHead = helper.getView(R.id.civ_head);
        // me_icon_head shows while the request runs and stays if loading item.path fails.
        Glide.with(mContext).load(item.path).placeholder(R.drawable.me_icon_head)
                .error(R.drawable.me_icon_head).override(picWidth, picWidth).centerCrop().dontAnimate().into(mHead);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_phone, item.phone);
    }
}
