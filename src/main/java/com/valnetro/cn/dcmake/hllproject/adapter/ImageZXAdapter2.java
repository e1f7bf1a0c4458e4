/*
 * Drives a looping home-page banner carousel from HomeLunBo entries, using a near-infinite count
 * and a remainder to map positions back into the list. Each bound row is a recycled LinearLayout
 * refilled with one Glide-loaded ImageView sized to the screen width. A tap first checks login
 * through MyUtils, and once logged in it opens a screen chosen by the entry's androidType.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HomeLunBo;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;

import java.util.ArrayList;

public class ImageZXAdapter2 extends BaseAdapter{
    private ArrayList<HomeLunBo> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private int screenWidth;// 广告的宽
    private int useLength;// 广告的高


    public ImageZXAdapter2(Context context, ArrayList<HomeLunBo> imageArray) {
        this.mContext = context;
        this.mList = imageArray;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        screenWidth = ScreenUtils.getScreenWidth(mContext); // 屏幕宽度
        // Height keeps roughly a 16:9 shape; a 1080-pixel width gives 1080 / 1.77 = 610.17, cut to
        // 610.
        useLength = (int) (screenWidth / (1.77f));
    }

    /**
     * 返回轮播的条数，最大值
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw position rather than a HomeLunBo, so the data must be read from mList
        // with the remainder.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.image_item, null);
        }
        try {
            String imgpath = mList.get(position % mList.size()).imgpath;

            LinearLayout rl = (LinearLayout) convertView;
            // Clearing first matters because a recycled row already holds the previous ImageView;
            // without it, each rebind would stack another image.
            rl.removeAllViews();

            ImageView reward_img_detail = new ImageView(mContext);

            reward_img_detail.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, useLength));
            reward_img_detail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            rl.addView(reward_img_detail);

            // override makes Glide decode at the banner size, and default_pic shows while loading
            // and after a failed load.
            Glide.with(mContext).load(imgpath).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(screenWidth, useLength).centerCrop().into(reward_img_detail);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Users who are not logged in go to LoginActivity and the banner action is
                    // dropped, so they must tap again after logging in.
                    if (!MyUtils.checkLogin(mContext)) {
                        Intent intent1 = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent1);
                    } else {
                        // The index is recomputed at tap time from the captured position, so it
                        // uses the list size at that moment.
                        int index = position % mList.size();
                        System.out.println("clickl num--:" + index);
                        int androidType = mList.get(index).getAndroidType();
                        // Type 2 opens the house detail with only the id, 0 adds style 2, 3 opens
                        // the url in WebViewTwoActivity with type 2, and 4 adds style 1; any other
                        // type does nothing. For types 2, 0 and 4 the url field carries the id.
                        if (androidType == 2) {
                            Intent intent = new Intent(mContext, HouseDetailActivity.class);
                            intent.putExtra("id", mList.get(index).url);
                            mContext.startActivity(intent);
                        } else if (androidType == 0) {
                            Intent intent = new Intent(mContext, HouseDetailActivity.class);
                            intent.putExtra("id", mList.get(index).url);
                            intent.putExtra("style", 2);
                            mContext.startActivity(intent);
                        } else if (androidType == 3) {
                            Intent intent = new Intent(mContext, WebViewTwoActivity.class);

                            intent.putExtra("type", 2);
                            intent.putExtra("mUrl", mList.get(index).url);
                            mContext.startActivity(intent);
                        } else if (androidType == 4) {
                            Intent intent = new Intent(mContext, HouseDetailActivity.class);
                            intent.putExtra("id", mList.get(index).url);
                            intent.putExtra("style", 1);
                            mContext.startActivity(intent);

                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
