package com.valnetro.cn.dcmake.hllproject.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.TransUrl;

import java.io.File;

/**
 * 人脸采集: takes a face photo with the device camera and hands it, with the id-card uploads of
 * extra "tranBean", to ShowFaceActivity.
 */
public class DetectActivity extends BaseActivity implements View.OnClickListener {

    private static final int TAKE_FACE = 1;

    TransUrl tranBean = null;
    /** Where the camera writes the photo. */
    File faceFile = null;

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
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
                takeFace();
                break;
        }
    }

    private void takeFace() {
        faceFile = new File(getExternalCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        // From API 24 a file:// Uri may not leave the app, so the camera gets a content Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "com.tencent.smtt.utils.FileProvider", faceFile);
        } else {
            uri = Uri.fromFile(faceFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, TAKE_FACE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_FACE && resultCode == RESULT_OK) {
            Intent intent = new Intent(activity, ShowFaceActivity.class);
            intent.putExtra("filepath", faceFile.getAbsolutePath());
            intent.putExtra("tranBean", tranBean);
            startActivity(intent);
            finish();
        }
    }
}
