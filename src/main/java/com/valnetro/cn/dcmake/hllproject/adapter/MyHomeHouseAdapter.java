/*
 * Fills the home page's house list with one home_recyclerview_item row per MyHomeHouseBean,
 * showing an image and two titles. Images go through Universal Image Loader with options from
 * ImageUtils. A tap sends users who are not logged in to LoginActivity and opens
 * HouseDetailActivity with the house id for users who are logged in.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.MyHomeHouseBean;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.util.ImageUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

import java.util.List;

public class MyHomeHouseAdapter extends BaseQuickAdapter<MyHomeHouseBean, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;
    private int type = -1;

    public MyHomeHouseAdapter(Context context, List datas, int type) {
        super(R.layout.home_recyclerview_item, datas);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyHomeHouseBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.getInstance().displayImage(item.imgpath, imageView, ImageUtils.getDefaultDio());
        helper.setText(R.id.tv_title1, item.name);
        helper.setText(R.id.tv_title2, item.title);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs at tap time, not at bind time, so a login made after the
                // list was drawn takes effect on the next tap without rebinding.
                if (!MyUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, HouseDetailActivity.class);
                    // The house id goes under "id" with no style extra, unlike the loan rows and
                    // some banner types.
                    intent.putExtra("id", item.id);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
