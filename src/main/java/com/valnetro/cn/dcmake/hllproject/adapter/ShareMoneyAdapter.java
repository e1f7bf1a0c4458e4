/*
 * Binds ShareMoney records into share_money_item rows, each with a 90dp by 68dp thumbnail, a
 * title, a share count and an amount. Tapping a row opens WebViewTwoActivity with type 4, the
 * item's url, and the whole item as the "bean" extra. The pixel size is computed once in the
 * constructor, and Glide reuses it for every row.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.ShareMoney;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import java.util.List;

/**
 * 功能描述：分享赚列表
 */
public class ShareMoneyAdapter extends BaseQuickAdapter<ShareMoney,BaseViewHolder> {

    private Context mContext;
    int picWidth=0;
    int picHeight=0;

    public ShareMoneyAdapter(Context context, List<ShareMoney> data) {
        super(R.layout.share_money_item,data);
        this.mContext = context;
        // dp values are turned into pixels once here, so every bind reuses the same override size
        // instead of converting again.
        picWidth= DensityUtils.dp2px(mContext,90);
        picHeight= DensityUtils.dp2px(mContext,68);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShareMoney item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        // The thumbnail is decoded at the precomputed size and center-cropped to fill it.
        // default_pic covers both loading and failed loads.
        Glide.with(mContext)
                .load(item.img_path)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .override(picWidth, picHeight)
                .centerCrop()
                .into(iv_image);
        helper.setText(R.id.tv_title,item.title);

        TextView tv_count=helper.getView(R.id.tv_count);
        // A number of 3, for example, renders as "已分享: 3次". A null number renders as the text
        // null.
        tv_count.setText("已分享: "+item.number+"次");

        helper.setText(R.id.tv_money,item.money);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, WebViewTwoActivity.class);
                // type 4 goes with the url and the item itself. Passing the item through putExtra
                // requires ShareMoney to be Serializable or Parcelable, which the compiler
                // enforces by choosing that overload.
                intent.putExtra("type",4);
                intent.putExtra("mUrl",item.url);
                intent.putExtra("bean",item);
                mContext.startActivity(intent);
            }
        });

    }
}
