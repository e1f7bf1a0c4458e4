/*
 * Lists rental houses in the my_project_house_zulin_item layout with a full-width picture, name,
 * country, region and city, plus property and lease-type labels with Chinese prefixes. A tap opens
 * HouseDetailActivity with the house id.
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
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;

import java.util.List;

public class MyProjectHouseAdapter extends BaseQuickAdapter<MyProjectHouse, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;

    public MyProjectHouseAdapter(Context context, List datas) {
        super(R.layout.my_project_house_zulin_item, datas);
        this.mContext = context;
        // The picture size is fixed once as full screen width by 281 dp, so at density 3 it is
        // about 1080 by 843 pixels.
        picWidth = ScreenUtils.getScreenWidth(mContext);
        picHeight = DensityUtils.dp2px(mContext, (float) 281);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyProjectHouse item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Unlike the buy list, only Glide's decode size is set here; the view's own layout size
        // comes from the XML.
        Glide.with(mContext).load(item.imgpath).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().into(imageView);
        helper.setText(R.id.tv_title,item.name);
        helper.setText(R.id.tv_country,item.guo_id_name);
        helper.setText(R.id.tv_diqu,item.sheng_id_name);
        helper.setText(R.id.tv_chengshi,item.shi_id_name);
        // The prefixes read "rental property" and "rental type", so a category named 公寓 shows as
        // "租赁物业: 公寓".
        helper.setText(R.id.tv_zulin_wuye,"租赁物业: "+item.cate_id_name);
        helper.setText(R.id.tv_zulin_leixing,"租赁类型: "+item.species_id_name);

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
