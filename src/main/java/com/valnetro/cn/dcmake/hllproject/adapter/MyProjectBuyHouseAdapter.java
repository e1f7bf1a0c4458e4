/*
 * Lists houses for sale in the my_project_house_item layout, each row a 16:9 picture box plus
 * name, country, region, city, price, area and category labels. The box size is computed once in
 * the constructor and applied to every row, and a tap opens HouseDetailActivity with the house id.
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

public class MyProjectBuyHouseAdapter extends BaseQuickAdapter<MyProjectHouse, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;

    public MyProjectBuyHouseAdapter(Context context, List datas) {
        super(R.layout.my_project_house_item, datas);
        this.mContext = context;
        // Width is the screen minus 24 dp of margin; on a 1080-pixel screen at density 3 that is
        // 1080 - 72 = 1008.
        picWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext,24);
        // Multiplying before dividing keeps integer precision: 1008 * 9 / 16 = 567.
        picHeight = picWidth * 9/16;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyProjectHouse item) {
        RelativeLayout rlContainer = helper.getView(R.id.rl_container);
        // The container's existing layout params object is resized in place, so any other settings
        // it carries are kept.
        ViewGroup.LayoutParams layoutParams = rlContainer.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        rlContainer.setLayoutParams(layoutParams);
        ImageView imageView = helper.getView(R.id.iv_image);
        // Glide decodes at the box size with center crop, showing default_pic while loading or
        // after a failed load.
        Glide.with(mContext).load(item.imgpath).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().into(imageView);
        helper.setText(R.id.tv_title,item.name);
        helper.setText(R.id.tv_country,item.guo_id_name);
        helper.setText(R.id.tv_diqu,item.sheng_id_name);
        helper.setText(R.id.tv_chengshi,item.shi_id_name);
        helper.setText(R.id.tv_price,item.price_id_name);
        helper.setText(R.id.tv_mianji,item.area_id_name);
        helper.setText(R.id.tv_style,item.cate_id_name);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
