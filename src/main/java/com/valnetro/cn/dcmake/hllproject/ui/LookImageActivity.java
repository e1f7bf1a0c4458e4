/*
 * Shows one image, whose URL arrives as the imageUrl intent extra, loaded by Glide into a
 * full-screen ImageView; iv_back closes the screen.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;

public class LookImageActivity extends BaseActivity {
    private String imageUrl = null;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_look_image;
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    public boolean getFullScreenFlg() {
        return true;
    }
    @Override
    protected void initData() {
        // The extra is read each time initData runs, and a missing extra leaves imageUrl null.
        imageUrl = getIntent().getStringExtra("imageUrl");
        int screenWidth = ScreenUtils.getScreenWidth(getMyActivity());
        int screenHeight = ScreenUtils.getScreenHeight(getMyActivity());
        // Glide sizes the image to the screen's pixel dimensions and scales it with fitCenter, so
        // it fits without cropping. default_pic stands in while loading and on failure, and
        // dontAnimate shows the result without a fade.
        Glide.with(getMyActivity())
                .load(imageUrl)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .override(screenWidth, screenHeight)
                .fitCenter()
                .dontAnimate()
                .into(iv_image);

    }


    @OnClick({R.id.iv_back})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;

        }

    }





}
