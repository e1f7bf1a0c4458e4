/*
 * Shows ZuLinListBean entries in zulin_list_item rows as a wide background picture with title,
 * content and count text. Tapping a row opens HouseDetailActivity with the item's id and a style
 * extra of 1. The picture size is derived from the screen width once, at construction.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.ZuLinListBean;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;

import java.util.List;

public class ZuLinListAdapter extends BaseQuickAdapter<ZuLinListBean, BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;
    public ZuLinListAdapter(Context mContext, List mData) {
        super(R.layout.zulin_list_item, mData);
        this.mContext = mContext;
        // The width is the screen width minus 16 dp on each side. For example, a 1080 px screen
        // where dp2px(16) returns 48 gives 1080 - 96 = 984 px. The width is set only here, so it
        // does not follow later screen-size changes.
        this.picWidth= ScreenUtils.getScreenWidth(this.mContext)- DensityUtils.dp2px(this.mContext,16f)*2;
        this.picHeight= DensityUtils.dp2px(this.mContext,172f);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZuLinListBean item) {
        ImageView mBg=helper.getView(R.id.iv_bg);
        // default_pic shows while the request runs and stays if loading imgpath fails.
        Glide.with(mContext).load(item.imgpath).placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().into(mBg);
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_title2,item.content);
        helper.setText(R.id.tv_count,item.str);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(mContext, HouseDetailActivity.class);
                mIntent.putExtra("id",item.id);
                // Unlike the other adapters that open HouseDetailActivity, this one adds a style
                // of 1 alongside the id.
                mIntent.putExtra("style",1);
                mContext.startActivity(mIntent);
            }
        });
    }
}
