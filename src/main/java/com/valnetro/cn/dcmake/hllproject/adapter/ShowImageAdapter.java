/*
 * Shows a list of image URL strings as small thumbnails. Tapping one opens LookImageActivity with
 * that URL under "imageUrl". The thumbnail size of 53dp by 40dp is converted to pixels once in the
 * constructor and reused for every row.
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
import com.valnetro.cn.dcmake.hllproject.ui.LookImageActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import java.util.List;

public class ShowImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context mContext;
    int picWidth=0;
    int picHeight=0;

    public ShowImageAdapter(Context context, List<String> data) {
        super(R.layout.weihu_image_item,data);
        this.mContext = context;
        // Converting the fixed dp size to pixels here keeps convert from repeating the work for
        // each row.
        picWidth= DensityUtils.dp2px(mContext,53);
        picHeight= DensityUtils.dp2px(mContext,40);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        // The URL string is loaded directly. dontAnimate turns off Glide's transition, so the
        // image swaps in at once over the placeholder, which avoids a fade on recycled rows.
        Glide.with(mContext)
                .load(item)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .override(picWidth, picHeight)
                .centerCrop()
                .dontAnimate()
                .into(iv_image);



        // The listener is set on every bind so that it captures this row's URL, and the full
        // string is sent to the viewer activity.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(mContext, LookImageActivity.class);
                intent.putExtra("imageUrl",item);
                mContext.startActivity(intent);
            }
        });

    }
}
