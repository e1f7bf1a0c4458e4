/*
 * Binds SystemMessage notices into rows with a 75dp by 56dp center-cropped thumbnail, a title,
 * content and time. Tapping a row opens WebViewTwoActivity with type 2 and the notice's urls field
 * as "mUrl". The thumbnail pixel size is computed once in the constructor and shared by every
 * bind.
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
import com.valnetro.cn.dcmake.hllproject.bean.SystemMessage;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import java.util.List;

/**
 * 功能描述：通知公告列表
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage,BaseViewHolder> {

    private Context mContext;
    int picWidth=0;
    int picHeight=0;

    public SystemMessageAdapter(Context context, List<SystemMessage> data) {
        super(R.layout.tongzhi_gonggao_item,data);
        this.mContext = context;
        // For example, where dp2px maps 1dp to 3px, the box is 225 by 168 pixels.
        picWidth= DensityUtils.dp2px(mContext,75);
        picHeight= DensityUtils.dp2px(mContext,56);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SystemMessage item) {

        // This layout uses iv_image_gonggao for the image rather than the iv_image id that the
        // other adapters use.
        ImageView iv_image = helper.getView(R.id.iv_image_gonggao);
        Glide.with(mContext)
                .load(item.img_path)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .override(picWidth, picHeight)
                .centerCrop()
                .into(iv_image);
        // Title, content and time are set on every bind, so recycled rows show only the current
        // notice.
        helper.setText(R.id.tv_title,item.title);

        helper.setText(R.id.tv_content,item.content);
        helper.setText(R.id.tv_time,item.add_time);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, WebViewTwoActivity.class);
                // type 2 is the value sent for notices, and ShareMoneyAdapter sends 4 to the same
                // activity. The page to show travels as "mUrl".
                intent.putExtra("type",2);
                intent.putExtra("mUrl",item.urls);
                mContext.startActivity(intent);
            }
        });

    }
}
