package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuZuData;
import com.valnetro.cn.dcmake.hllproject.ui.WeiHuDetailTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a group project as up to four head images, an unread red point, title, latest message and
 * update time. A tap opens WeiHuDetailTwoActivity.
 */
public class WeiHuZuProjectAdapter extends BaseQuickAdapter<WeiHuZuData, BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    public WeiHuZuProjectAdapter(Context mContext, List mData) {
        super(R.layout.weihuzu_item_project, mData);
        this.mContext = mContext;
        this.picWidth= DensityUtils.dp2px(this.mContext,25f);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiHuZuData item) {
        // Slots are collected in order, so image i always goes to slot i.
        List<ImageView> mImgViewList = new ArrayList<>();
        ImageView mImg1 = helper.getView(R.id.iv_image_head1);
        ImageView mImg2 = helper.getView(R.id.iv_image_head2);
        ImageView mImg3 = helper.getView(R.id.iv_image_head3);
        ImageView mImg4 = helper.getView(R.id.iv_image_head4);
        mImgViewList.add(mImg1);
        mImgViewList.add(mImg2);
        mImgViewList.add(mImg3);
        mImgViewList.add(mImg4);
        List<String> mImgData=item.getImgArr();
        // A null or empty image list loads nothing into any slot.
        if(mImgData!=null&&mImgData.size()>0){
            // With 1 to 3 images, for example 2, slots 0 and 1 load images and slots 2 and 3 get
            // the default picture as background.
            if(mImgData.size()<4){
                for (int i = 0; i <mImgData.size(); i++) {
                    Glide.with(mContext).load(mImgData.get(i)).placeholder(R.mipmap.default_pic)
                            .error(R.mipmap.default_pic).override(picWidth, picWidth).centerCrop().into(mImgViewList.get(i));
                }
                // remaining slots get the default picture
                int temp=4-mImgData.size();
                for (int i = 0; i < temp; i++) {
                    mImgViewList.get(mImgData.size()+i).setBackgroundResource(R.mipmap.default_pic);
                }
            }else{
                // With four or more images, only the first four are shown.
                for (int i = 0; i <4; i++) {
                    Glide.with(mContext).load(mImgData.get(i)).placeholder(R.mipmap.default_pic)
                            .error(R.mipmap.default_pic).override(picWidth, picWidth).centerCrop().into(mImgViewList.get(i));
                }
            }
        }
        ImageView mTVRedPoint=helper.getView(R.id.tv_redpoint);
        // When true, the red point is shown. When false, GONE hides it and frees its space.
        if(item.is_state){
            mTVRedPoint.setVisibility(View.VISIBLE);
        }else{
            mTVRedPoint.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_zu_title,item.title);
        helper.setText(R.id.tv_new_message,item.content);
        helper.setText(R.id.tv_zu_time,item.set_uptime);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(mContext, WeiHuDetailTwoActivity.class);
                mIntent.putExtra("id",item.id);
                mContext.startActivity(mIntent);
            }
        });
    }
}
