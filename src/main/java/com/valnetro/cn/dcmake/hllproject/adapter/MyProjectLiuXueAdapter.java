/*
 * Shows MyProjectHouse records as list rows, each with a 16:9 picture box whose size comes from
 * the screen width, an image loaded into it, and seven text labels. Tapping a row opens
 * HouseDetailActivity for that record's id. The box size is computed once in the constructor and
 * reused by every convert call, so all rows get the same size, and Glide decodes images at that
 * size.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;

import java.util.List;

/**
 * 功能描述：我的项目列表适配器
 */
public class MyProjectLiuXueAdapter extends BaseQuickAdapter<MyProjectHouse, BaseViewHolder> {

    private Context mContext;
    /**
     * Box width in pixels, set in the constructor and read by every convert call.
     */
    int picWidth=0;
    /**
     * Box height in pixels, derived from picWidth at a 16:9 ratio.
     */
    int picHeight=0;

    public MyProjectLiuXueAdapter(Context context, List<MyProjectHouse> data) {
        super(R.layout.my_project_liuxue_item,data);
        this.mContext = context;
        // For example, on a 1080px-wide screen where dp2px turns 24dp into 72px, the width is 1008
        // and the height is 1008*9/16 = 567, because integer division truncates.
        picWidth= ScreenUtils.getScreenWidth(context)- DensityUtils.dp2px(context,24);
        // 16:9 比例
        picHeight=picWidth*9/16;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyProjectHouse item) {
        RelativeLayout rl=helper.getView(R.id.rl_container);
        // The container's layout params are overwritten on each bind, so a recycled row ends up
        // with this fixed size whatever the item layout declares.
        ViewGroup.LayoutParams lp=rl.getLayoutParams();
        lp.width=picWidth;
        lp.height=picHeight;
        rl.setLayoutParams(lp);
        ImageView iv_image = helper.getView(R.id.iv_image);
        // override decodes the image to the box size, and centerCrop fills the box by cropping any
        // overflow. default_pic is shown while the image loads and when the load fails.
        Glide.with(mContext)
                .load(item.imgpath)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .override(picWidth, picHeight)
                .centerCrop()
                .into(iv_image);

        helper.setText(R.id.tv_title,item.name);
        helper.setText(R.id.tv_country,item.guo_id_name);
        helper.setText(R.id.tv_quyu,item.sheng_id_name);
        helper.setText(R.id.tv_chengshi,item.shi_id_name);
        helper.setText(R.id.tv_leixing,item.cate_id_name);
        helper.setText(R.id.tv_zhonglei,item.species_id_name);
        helper.setText(R.id.tv_price,item.price_id_name);
        // The listener is set again on every bind so that it captures the current item; a recycled
        // view would otherwise open the record it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                // The record id travels under the key "id", and the receiving activity must read
                // the same key.
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });

    }
}
