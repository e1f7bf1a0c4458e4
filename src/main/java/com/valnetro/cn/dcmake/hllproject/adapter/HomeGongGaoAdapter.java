/*
 * Renders HomeGongGao notices in home_gonggao_item2 rows, with an image loaded from img_url
 * through Universal Image Loader, a title and a time. When img_path is non-empty, the gonggaoup
 * icon is drawn after the title. A tap opens LoginActivity if the user is not logged in; otherwise
 * it opens WebViewTwoActivity with type 2 and the item's url.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HomeGongGao;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.ImageUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

import java.util.List;

public class HomeGongGaoAdapter extends BaseQuickAdapter<HomeGongGao, BaseViewHolder> {

    private Context mContext;

    public HomeGongGaoAdapter(Context context, List data) {
        super(R.layout.home_gonggao_item2, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeGongGao item) {

        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_sex = helper.getView(R.id.iv_image_gonggao);
        // The picture always comes from img_url with the default display options; img_path only
        // decides whether the title gets the icon.
        ImageLoader.getInstance().displayImage(item.img_url, iv_sex, ImageUtils.getDefaultDio());



        if (TextUtils.isEmpty(item.img_path)) {
            helper.setText(R.id.tv_title, item.title);
        } else {
            // Two trailing spaces are added and the image span covers the last one. For example,
            // "News" becomes "News  " with a length of 6, so the span covers index 5 to 6 and one
            // space stays as a gap before the icon.
            SpannableString span = new SpannableString(item.title+"  ");
            int start = span.length();
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.gonggaoup);
            // An ImageSpan sizes itself from the drawable's bounds, so without setting them to the
            // intrinsic size the icon would take up no space.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start - 1, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_title.setText(span);
        }
        helper.setText(R.id.tv_time,item.times);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, so a rebind is not needed after the user logs in.
                boolean isLogin = MyUtils.checkLogin(mContext);
                if (!isLogin) {
                    Intent zhuCe = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(zhuCe);
                }else {
                    Intent news = new Intent(mContext, WebViewTwoActivity.class);
                    news.putExtra("type", 2);
                    news.putExtra("mUrl", item.url);
                    mContext.startActivity(news);
                }

            }

        });

    }
}
