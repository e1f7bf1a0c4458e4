/*
 * Shows a back button and a take-photo button. The photo button opens the camera through
 * UpadateImage.takePhoto. When that result comes back OK, the file path that UpadateImage keeps in
 * its static path field goes to ShowFaceActivity, together with the tranBean extra read at start,
 * and this screen closes.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.content.Intent;
import android.view.View;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.TransUrl;
import com.valnetro.cn.dcmake.hllproject.util.UpadateImage;

/**
 * 人脸采集: takes a face photo with the device camera and hands it, with the id-card uploads of
 * extra "tranBean", to ShowFaceActivity.
 */
public class DetectActivity extends BaseActivity implements View.OnClickListener {

    /** UpadateImage.takePhoto's request code. */
    private static final int TAKE_FACE = 2;

    /**
     * Read once in initData and forwarded unchanged. It is null if the starter passed no such
     * extra.
     */
    TransUrl tranBean = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_detect;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        tranBean = (TransUrl) getIntent().getSerializableExtra("tranBean");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_take_face).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_take_face:
                // Passes activity, which BaseActivity set to this in onCreate, so the camera
                // result returns to onActivityResult here.
                UpadateImage.takePhoto(activity);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled capture, leaves this screen open for another try.
        if (requestCode == TAKE_FACE && resultCode == RESULT_OK) {
            Intent intent = new Intent(activity, ShowFaceActivity.class);
            intent.putExtra("filepath", UpadateImage.path);
            intent.putExtra("tranBean", tranBean);
            startActivity(intent);
            // Closing after starting ShowFaceActivity means pressing back from there skips this
            // screen.
            finish();
        }
    }
}
