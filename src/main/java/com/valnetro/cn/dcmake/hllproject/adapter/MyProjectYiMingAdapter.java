/*
 * Same row binding as the other project list, but with a different item layout and only four text
 * labels: title, country, style and price. It uses the same 16:9 box, which is sized once from the
 * screen width and applied to every row, and the same tap that opens HouseDetailActivity with the
 * record's id.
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
public class MyProjectYiMingAdapter extends BaseQuickAdapter<MyProjectHouse, BaseViewHolder> {

    private Context mContext;
    int picWidth=0;
    int picHeight=0;

    public MyProjectYiMingAdapter(Context context, List<MyProjectHouse> data) {
        super(R.layout.my_project_yiming_item,data);
        this.mContext = context;
        // Screen width minus 24dp gives the row width. A 1008px width gives a 567px height, since
        // 1008*9/16 truncates to 567.
        picWidth=ScreenUtils.getScreenWidth(context)-DensityUtils.dp2px(context,24);
        // 16:9 比例
        picHeight=picWidth*9/16;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyProjectHouse item) {
        // Resetting the container's params on each bind keeps recycled rows at the computed size.
        RelativeLayout rl=helper.getView(R.id.rl_container);
        ViewGroup.LayoutParams lp=rl.getLayoutParams();
        lp.width=picWidth;
        lp.height=picHeight;
        rl.setLayoutParams(lp);
        ImageView iv_image = helper.getView(R.id.iv_image);
        // The image is decoded at exactly the box size and center-cropped. default_pic covers both
        // the loading state and failed loads.
        Glide.with(mContext)
                .load(item.imgpath)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .override(picWidth, picHeight)
                .centerCrop()
                .into(iv_image);

        helper.setText(R.id.tv_title,item.name);
        // This label reads im_guo_id_name, while the other project adapter fills its country label
        // from guo_id_name.
        helper.setText(R.id.tv_country,item.im_guo_id_name);
        helper.setText(R.id.tv_style,item.cate_id_name);
        helper.setText(R.id.tv_price,item.price_id_name);
        // Binding the click on every convert lets the final item parameter give the listener the
        // row's current record.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });

    }
}
