/*
 * Feeds an endlessly looping image carousel from a list of DetailLunBo entries. It reports a huge
 * count and maps each position back into the list by remainder, so scrolling never reaches an end.
 * Each bound row is a recycled LinearLayout that is emptied and refilled with a fresh ImageView
 * sized to the screen width and loaded by Glide.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.DetailLunBo;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;

import java.util.ArrayList;

public class ImageZXAdapter extends BaseAdapter{
    private ArrayList<DetailLunBo> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private int screenWidth;// 广告的宽
    private int useLength;// 广告的高


    public ImageZXAdapter(Context context, ArrayList<DetailLunBo> imageArray) {
        this.mContext = context;
        this.mList = imageArray;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        screenWidth = ScreenUtils.getScreenWidth(mContext); // 屏幕宽度
        // Height keeps roughly a 4:3 shape; on a 1080-pixel-wide screen it is 1080 / 1.33 =
        // 812.03, cut to 812.
        useLength = (int) (screenWidth / (1.33f));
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
        // Returns the raw position, not a DetailLunBo, so the data must be read from mList with
        // the remainder.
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
            // With three entries, position 7 reads entry 7 % 3 = 1. An empty list makes the
            // remainder divide by zero; the catch swallows that, and the row is returned as it
            // was.
            String path_sm = mList.get(position % mList.size()).path_sm;

            LinearLayout rl = (LinearLayout) convertView;
            rl.removeAllViews();

            ImageView reward_img_detail = new ImageView(mContext);

            reward_img_detail.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, useLength));
            reward_img_detail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            rl.addView(reward_img_detail);

            Glide.with(mContext).load(path_sm).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(screenWidth, useLength).centerCrop().into(reward_img_detail);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int index = position % mList.size();
                    System.out.println("clickl num--:" + index);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
