/*
 * Binds DetailTuiJianHouse items into home_recyclerview_item rows. Each row gets a picture loaded
 * by Glide, two lines of text, and a click handler that opens HouseDetailActivity with the item's
 * id. The picture size is worked out once in the constructor and reused by every bind.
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
import com.valnetro.cn.dcmake.hllproject.bean.DetailTuiJianHouse;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import java.util.List;

public class TuiJianHouseAdapter extends BaseQuickAdapter<DetailTuiJianHouse, BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;
    private int type = -1;

    public TuiJianHouseAdapter(Context mContext, List mData, int type) {
        super(R.layout.home_recyclerview_item, mData);
        this.mContext = mContext;
        // The pixel target is computed once here, so convert does no conversion per row. Glide
        // resizes and center-crops each picture to this 150 by 112 dp box.
        this.picWidth = DensityUtils.dp2px(this.mContext, 150f);
        this.picHeight = DensityUtils.dp2px(this.mContext, 112f);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DetailTuiJianHouse item) {
        ImageView mImageView = helper.getView(R.id.iv_image);
        // default_pic shows while the request runs and stays if loading imgpath fails.
        Glide.with(mContext).load(item.imgpath).placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().into(mImageView);
        helper.setText(R.id.tv_title1, item.name);
        helper.setText(R.id.tv_title2, item.str);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, HouseDetailActivity.class);
                // HouseDetailActivity receives the item under the "id" extra. The item parameter
                // is final so the anonymous listener can capture it.
                mIntent.putExtra("id", item.id);
                mContext.startActivity(mIntent);
            }
        });
    }
}
