/*
 * Binds YiMingSuccessVO entries into yiming_success_item rows. Each row loads two images with
 * Glide, a round head picture and a rectangular project picture, each with its own placeholder and
 * precomputed size. It fills in the amount, text and project name, and opens HouseDetailActivity
 * with the item's item_id when tapped.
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
import com.valnetro.cn.dcmake.hllproject.bean.YiMingSuccessVO;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class YiMingDetailSuccessAdapter extends BaseQuickAdapter<YiMingSuccessVO, BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    int headWidth = 0;
    int picHeight = 0;
    public YiMingDetailSuccessAdapter(Context mContext, List mData) {
        super(R.layout.yiming_success_item, mData);
        this.mContext = mContext;
        // The head is decoded as a 40 dp square. The project picture uses a 53 by 40 dp box, and
        // all three sizes are converted once here.
        this.headWidth = DensityUtils.dp2px(this.mContext, 40f);
        this.picWidth = DensityUtils.dp2px(this.mContext, 53f);
        this.picHeight = DensityUtils.dp2px(this.mContext, 40f);
    }

    @Override
    protected void convert(BaseViewHolder helper, final YiMingSuccessVO item) {
        CircleImageView mCivHead = helper.getView(R.id.civ_head);
        //加载图片资源
        Glide.with(mContext).load(item.img).placeholder(R.drawable.default_head)
                .error(R.drawable.default_head).override(headWidth, headWidth)
                .centerCrop().dontAnimate().into(mCivHead);
        helper.setText(R.id.tv_show_yongjin,item.str);
        helper.setText(R.id.tv_price,item.money);
        // This label is always the same fixed Chinese text, not a field of the item.
        helper.setText(R.id.tv_style_show,"推荐项目");
        helper.setText(R.id.tv_content,item.item_id_name);
        ImageView mIvPic=helper.getView(R.id.iv_pic);
        // This follows the same loading chain as the head image, but uses the rectangular size and
        // default_pic as the placeholder and error image.
        Glide.with(mContext).load(item.imgpath).placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic).override(picWidth, picHeight)
                .centerCrop().dontAnimate().into(mIvPic);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(mContext, HouseDetailActivity.class);
                // The "id" extra is filled from item_id, under the same key the other adapters
                // fill with their item's id.
                mIntent.putExtra("id",item.item_id);
                mContext.startActivity(mIntent);
            }
        });
    }
}
