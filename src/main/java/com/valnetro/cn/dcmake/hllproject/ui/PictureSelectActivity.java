/*
 * A full-screen gallery that pages through the image URLs passed in the intent. It starts at a
 * given index and shows a "current/total" counter. initData reads the "position" and "mList"
 * extras, and initView sets up the ViewPager. Its adapter creates one TounChImageView per page and
 * loads it with Glide. Tapping any image closes the screen.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;
import com.valnetro.cn.dcmake.hllproject.widget.TounChImageView;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectActivity extends BaseActivity {


    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }
    private List<String> mList = new ArrayList<String>();// 存放图片的URL
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * The start index, passed as a decimal string; it is read with Integer.parseInt whenever the
     * list is non-empty.
     */
    private String selcetPosition;
    private TextView tvImgNum;
    ViewPager viewPager;
    /**
     * Has one slot per page. Slots are filled as pages are created and read by destroyItem through
     * the adapter's imges field, which refers to this same array.
     */
    ImageView[] mImageViews;
    @Override
    protected void initData() {
        selcetPosition = getIntent().getStringExtra("position");
        // If the list is null or empty, the pager gets no adapter and the counter stays unset.
        mList = (List<String>) getIntent().getSerializableExtra("mList");
        initView();
    }

    private void initView() {
        tvImgNum = (TextView) findViewById(R.id.tv_img_num);
        viewPager = (ViewPager) findViewById(R.id.img_viewpager);
        if (null != mList && mList.size() != 0) {
            // The counter is 1-based: a position of "2" with 5 URLs shows "3/5".
            tvImgNum.setText(Integer.parseInt(selcetPosition) + 1 + "/"
                    + mList.size());

            mImageViews = new ImageView[mList.size()];
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    // Keeps the counter in step with swipes; for example, page index 0 with 5 URLs
                    // shows "1/5".
                    tvImgNum.setText(position + 1 + "/"+ mList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mViewPagerAdapter = new ViewPagerAdapter(mImageViews);
            viewPager.setAdapter(mViewPagerAdapter);
            // Setting the current item after the adapter opens the pager directly on the requested
            // page.
            viewPager.setCurrentItem(Integer.parseInt(selcetPosition));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_viewpager_imageview;
    }


    private class ViewPagerAdapter extends PagerAdapter {

        public ImageView[] imges;

        public ViewPagerAdapter(ImageView[] imges) {
            this.imges = imges;
        }

        @Override
        public int getCount() {
            // The page count equals the URL count, because the array was sized from mList.
            return imges.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            TounChImageView view = new TounChImageView(activity);
            // The override call asks Glide to decode at screen size. default_pic covers both
            // loading and failed URLs.
            Glide.with(activity).load(mList.get(position)).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity)).centerCrop().dontAnimate().into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Stored so that destroyItem can remove this exact view when the pager drops the page.
            mImageViews[position] = view;
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imges[position]);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return arg0 == arg1;
        }


    }
}
