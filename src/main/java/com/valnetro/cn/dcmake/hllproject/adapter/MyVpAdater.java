/*
 * Feeds a ViewPager with one page per NewYaoQingVO.ImgArrBean: each page inflates vp_item and
 * loads the bean's image into it. instantiateItem adds the page to the container and returns the
 * View itself as the page key. destroyItem removes that same View, and isViewFromObject matches
 * pages by identity.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.NewYaoQingVO;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import java.util.List;

public class MyVpAdater extends PagerAdapter {

    private Context context;
    /**
     * The list is held by reference, so getCount sees later changes to it only after the pager is
     * told to refresh. A null list makes getCount throw.
     */
    private List<NewYaoQingVO.ImgArrBean> list;
    private LayoutInflater inflater;


    public MyVpAdater(Context context, List<NewYaoQingVO.ImgArrBean> list){
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false because the page is added explicitly further down. instantiateItem
        // must place the page in the container itself.
        View view=inflater.inflate(R.layout.vp_item,container,false);
        ImageView image=(ImageView)view.findViewById(R.id.image);
        NewYaoQingVO.ImgArrBean bean=list.get(position);

        // The image is decoded within 220dp by 513dp, and fitCenter scales it to fit whole,
        // without cropping. haobao_default is shown while loading and on failure.
        Glide.with(context)
                .load(bean.getImgpathUrl())
                .placeholder(R.mipmap.haobao_default)
                .error(R.mipmap.haobao_default)
                .override(DensityUtils.dp2px(context,220),DensityUtils.dp2px(context,513))
                .fitCenter()
                .into(image);
        container.addView(view);

        // The returned key is the page View, which is why isViewFromObject can compare with ==.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned from instantiateItem, so the cast holds.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
