/*
 * Lets the user type feedback, attach images from the camera or gallery, upload each image, and
 * then post the text together with the uploaded server paths. Tapping rl_status opens a popup
 * built by makeWindow, and its choices hand off to UpadateImage. The captured or picked image
 * comes back through onActivityResult, which writes a scaled JPEG copy into an hmbhtemp folder on
 * external storage and appends a GenJinVO to gridList for the grid adapter. Tapping bt_submit
 * starts a worker thread that uploads the entries in order through the blocking uploadFile and
 * joins the returned paths with commas. Back on the UI thread it calls addGenJing, and onDestroy
 * deletes the whole hmbhtemp folder.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.GenJingGridAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.GenJinVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.PictureUtil;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.util.UpadateImage;
import com.valnetro.cn.dcmake.hllproject.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The view fields below are assigned by FeedBackActivity_ViewBinding, which also routes the three
 * clickable ids to onViewClick; after unbind they are null again.
 */
public class FeedBackActivity extends BaseActivity {

    MyGridView my_grid1;
    RelativeLayout rl_main;
    EditText et_content;

    /**
     * Attachments in the order they were added; each path points to a local JPEG. Submit uploads
     * them in this order, and the popup check in onViewClick refuses new picks once four are
     * listed.
     */
    ArrayList<GenJinVO> gridList = new ArrayList<>();
    GenJingGridAdapter girdAdapter;

    /**
     * Requested together under request code 12. onRequestPermissionsResult reads only the first
     * grant result, which is the CAMERA entry because it is listed first.
     */
    public String[] current_use_permission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Read from the "id" intent extra in initData; stays null when the extra is absent.
     */
    String genjin_id = null;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fankui_activity;
    }

    @Override
    protected void initData() {
        // setSystemUiVisibility replaces the whole flag set, so this light-status-bar flag is the
        // only system UI flag left set after this call.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        girdAdapter = new GenJingGridAdapter(getMyActivity(), gridList);
        my_grid1.setAdapter(girdAdapter);

        genjin_id = getIntent().getStringExtra("id");

        //检查是否有相机等操作权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            System.out.println("没有权限  没有权限");
            ActivityCompat.requestPermissions(this, current_use_permission, 12);
        }
    }

    //处理相机及存储权限的申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 12 is the code used in initData; any other code falls through to the superclass.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                System.out.println("权限通过 权限通过权限通过权限通过");
            } else {
                // Permission Denied
                ToastUtils.showLong(getMyActivity(), "权限被禁止,可能无法正常使用哦");
            }
            // Returning here keeps code 12 from also reaching the superclass handler.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_status:
                System.out.println("rl_status");
                // With four attachments already listed, the popup is not opened, so no further
                // image can be picked through it.
                if (gridList.size() >= 4) {
                    ToastUtils.showShort(getMyActivity(), "附件数量不能大于4个");
                    return;
                }
                // popup is non-null only while a window is showing, because every dismiss path
                // nulls it. A second tap therefore closes the window instead of opening another
                // one.
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    popup = makeWindow();
                    popup.setClippingEnabled(true);
                    popup.showAtLocation(rl_main, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.bt_submit:
                System.out.println("bt_submit");
                String projectName = MyUtils.getEditTextContent(et_content);
                System.out.println("projectName--:" + projectName);
                if (TextUtils.isEmpty(projectName)) {
                    ToastUtils.showShort(getMyActivity(), "请输入内容");
                    return;
                }
                // Read again into a final local so that the worker thread and the posted runnable
                // can capture it.
                final String mContent = MyUtils.getEditTextContent(et_content);
                System.out.println("mContent--:" + mContent);

                // Created and shown on the UI thread before the worker starts. The runnable posted
                // back by the worker dismisses it.
                mDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                mDialog.show();
                // The uploads block on the network, so they run on this thread rather than on the
                // main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // paramPath is reset on every submit, so paths from an earlier attempt are
                        // never resent. With no attachments it is posted as the empty string.
                        paramPath = "";
                        // Local and final so the posted runnable can compare its size with
                        // gridList after all uploads finish.
                        final ArrayList<String> pathList = new ArrayList<>();
                        if (gridList.size() > 0) {
                            for (GenJinVO mGenJinVO : gridList) {
                                // Uploads are sequential, in grid order. A failed upload adds
                                // nothing, so pathList may be shorter than gridList; then nothing
                                // is sent.
                                uploadFile(mGenJinVO.path, pathList);
                            }

                            // Example: server paths "a" and "b" give "a,b," in the buffer, and the
                            // substring drops the trailing comma to leave "a,b".
                            if (pathList.size() > 0) {
                                StringBuffer sb = new StringBuffer();
                                System.out.println("pathList.size()>0");
                                for (String item : pathList) {
                                    sb.append(item).append(",");
                                }
                                paramPath = sb.toString();
                                paramPath = paramPath.substring(0, paramPath.length() - 1);
                                System.out.println("paramPath--:" + paramPath);
                            }

                        }
                        // Dialog, toast and the next request are started from the main thread.
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                // One failed upload is enough to stop the submit. Example: three
                                // attachments with two successful uploads give 2 < 3, so only the
                                // failure message appears.
                                if (pathList.size() < gridList.size()) {
                                    ToastUtils.showShort(getMyActivity(), "图片上传失败");
                                    return;
                                }
                                addGenJing(mContent, paramPath);
                            }
                        });
                    }
                }).start();
                break;

        }
    }

    /**
     * Written by the worker thread and read by the runnable it posts afterwards.
     */
    String paramPath = null;
    Dialog mDialog = null;

    PopupWindow popup = null;
    /**
     * Holds the path of the most recently processed image; each branch of onActivityResult
     * overwrites it before adding an entry.
     */
    String path = null;

    /**
     * Assigns the popup field itself and returns it. The click listeners use that field, so they
     * dismiss whichever window is current.
     */
    private PopupWindow makeWindow() {
        View contentView = LayoutInflater.from(getMyActivity()).inflate(
                R.layout.popwindow_bottom_layout_genjin, null);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A tap on view_click dismisses the popup without picking anything.
        contentView.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });

        // The album picker's result arrives later in onActivityResult; the popup is closed first.
        contentView.findViewById(R.id.tv_local_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_xiangche");
                popup.dismiss();
                popup = null;
                UpadateImage.chooseAblum(getMyActivity());
            }
        });
        contentView.findViewById(R.id.tv_takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_takePhoto");
                popup.dismiss();
                popup = null;
                UpadateImage.takePhoto(getMyActivity());
            }
        });
        // This also covers dismissals that do not come from the three buttons, such as outside
        // touches, so the next rl_status tap builds a fresh window.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        popup.setFocusable(true);
        // The transparent background, together with the focusable and outside-touchable settings,
        // lets taps outside the window close it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * Any decoding or resolver error is printed and turned into a null result.
     */
    public Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Second-pass shrink for files over the size limit. It decodes at half the screen size (a
     * 1080x1920 screen gives 540x960), saves the result as a new JPEG in hmbhtemp, and returns its
     * absolute path. It returns null if decoding yields no bitmap or anything throws.
     */
    private String lastBitmapPath(String mPathString) {
        try {
            Bitmap mBitmap = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity) / 2, ScreenUtils.getScreenHeight(activity) / 2);
            if (mBitmap != null) {
                // mkdirs creates missing parent folders too, so the save below has a folder to
                // write into.
                File mCatchFile = new File(Environment.getExternalStorageDirectory(), "/hmbhtemp/");
                if (!mCatchFile.exists()) {
                    mCatchFile.mkdirs();
                }
                // The file is named after the current time in milliseconds.
                File mPhotoFile = new File(mCatchFile, System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(mPhotoFile, mBitmap);
                return mPhotoFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking multipart upload of one file. It appends the server path to mPathList only when the
     * response has state 1; any other state, JSON error or network error adds nothing, so the
     * caller detects failure by comparing list sizes.
     */
    private void uploadFile(String filePath, ArrayList<String> mPathList) {
        String mUrl = HttpUrl.upload_file;
        RequestParams mRequestParams = new RequestParams(mUrl);
        System.out.println("filePath--:" + filePath);
        File file = new File(filePath);
        mRequestParams.setMultipart(true);//有上传文件时使用multipart表单,否则上传不了文件.
        mRequestParams.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
        mRequestParams.addBodyParameter("type", "2");
        mRequestParams.addBodyParameter("UploadFormfile[imgFile]", file, null);
        try {
            // postSync blocks until the response arrives, which is why this must only run on the
            // worker thread started in onViewClick.
            String result = x.http().postSync(mRequestParams, String.class);
            System.out.println("resultaa-11-:" + result);
            JSONObject mJsonObject = new JSONObject(result);
            // optInt falls back to -1 when "state" is missing or not a number, so such a response
            // counts as failure.
            int status = mJsonObject.optInt("state", -1);
            if (status == 1) {
                // getString throws if data or path is absent. The catch below then swallows the
                // exception, and again nothing is added.
                String currentUploadUrl = mJsonObject.getJSONObject("data").getString("path");
                System.out.println("currentUploadUrl--:" + currentUploadUrl);
                mPathList.add(currentUploadUrl);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Removes hmbhtemp together with every image saved during this screen's life, whether or not
     * it was uploaded.
     */
    @Override
    protected void onDestroy() {

        try {
            File mCatchFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
            // The folder is created if missing, so deleteFile always gets an existing directory
            // and then removes it.
            if (!mCatchFile.exists()) {
                mCatchFile.mkdirs();
            }
            deleteFile(mCatchFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Depth-first: it deletes the children before the directory, because File.delete does not
     * remove a non-empty directory. Delete failures are ignored.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                file.delete();
            }
        }
    }

    /**
     * Dispatches on request code. Code 4 is a camera thumbnail, code 2 on API 24 or later reads
     * UpadateImage.imageUriOne, code 2 below API 24 starts a crop, and code 3 queries a gallery
     * pick. Each successful branch adds one entry to gridList.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            // 拍照返回缩略图，取消拍照时没有数据
            if (data != null && data.getExtras() != null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File mCatchFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                if (!mCatchFile.exists()) {
                    mCatchFile.mkdirs();
                }
                File mPhotoFile = new File(mCatchFile, System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(mPhotoFile, bitmap);
                // The thumbnail is saved unscaled; unlike the other branches, it gets no size
                // check here.
                path = mPhotoFile.getAbsolutePath();
                System.out.println("mPathString-UPLOAD_IMAGE-:" + path);
                if (!TextUtils.isEmpty(path)) {
                    System.out.println("result UPLOAD_IMAGE--:" + path);
                    GenJinVO mGenJinVO = new GenJinVO();
                    mGenJinVO.path = path;
                    mGenJinVO.type = 1;
                    gridList.add(mGenJinVO);
                    girdAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 2 && Build.VERSION.SDK_INT >= 24) {
            if (resultCode != RESULT_OK) {
                // The early return calls super itself, so super is not reached twice.
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // First writes the full bitmap to disk, then re-decodes it from that file scaled to
            // the screen size and saves a second copy. The first copy stays in hmbhtemp until
            // onDestroy.
            Bitmap mBitmap = getBitmapFromUri(UpadateImage.imageUriOne, getMyActivity());
            File mCatchFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
            if (!mCatchFile.exists()) {
                mCatchFile.mkdirs();
            }
            File mPhotoFile = new File(mCatchFile, System.currentTimeMillis() + ".jpg");
            PictureUtil.saveBitmap(mPhotoFile, mBitmap);
            String mPathString = mPhotoFile.getAbsolutePath();
            System.out.println("mPathString--:" + mPathString);
            //压缩
            mBitmap = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
            mPhotoFile = new File(mCatchFile, System.currentTimeMillis() + ".jpg");
            PictureUtil.saveBitmap(mPhotoFile, mBitmap);
            path = mPhotoFile.getAbsolutePath();
            long size = new File(path).length();
            String mSize = MyUtils.getFormatSize(size);
            System.out.println(" mSize2--:" + mSize);
            // Integer kilobytes over 1024. Example: 1,049,600 bytes gives 1025, so the file is
            // compressed again, while 1,049,599 bytes gives 1024 and is kept.
            if (size / 1024 > 1024) {
                System.out.println("再次压缩");
                // lastBitmapPath may return null; the isEmpty check below then skips adding an
                // entry.
                path = lastBitmapPath(path);
            }
            mSize = MyUtils.getFormatSize(path == null ? 0 : new File(path).length());
            System.out.println(" mSize3-aaa2019-:" + mSize);
            if (!TextUtils.isEmpty(path)) {
                System.out.println("result  path--:" + path);
                GenJinVO mGenJinVO = new GenJinVO();
                mGenJinVO.path = path;
                mGenJinVO.type = 1;
                gridList.add(mGenJinVO);
                girdAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 2) {
            // Below API 24 this branch only hands the file to UpadateImage.startPhotoZoom; nothing
            // is added to the grid here.
            String mPathString = UpadateImage.path;
            if (!TextUtils.isEmpty(mPathString)) {
                UpadateImage.startPhotoZoom(Uri.fromFile(new File(mPathString)), this);
            }
        } else if (requestCode == 3) {
            try {
                String[] mProjection = {
                        MediaStore.Images.ImageColumns.DATA
                };
                // managedQuery ties the cursor to this activity's lifecycle, so it is not closed
                // here.
                Cursor mCursor = managedQuery(data.getData(), mProjection, null, null, null);
                if (mCursor != null && mCursor.moveToNext()) {

                    // The DATA column holds a file-system path, which PictureUtil reads directly.
                    int column_index = mCursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // moveToNext on a fresh cursor already sits on the first row, so moveToFirst
                    // keeps the same row.
                    mCursor.moveToFirst();
                    String mPathString = mCursor.getString(column_index);

                    System.out.println(" 相册--:" + mPathString);
                    String mSize = MyUtils.getFormatSize(new File(mPathString).length());
                    System.out.println(" mSize--:" + mSize);
                    Bitmap mBitmap = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
                    File mCatchFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                    if (!mCatchFile.exists()) {
                        mCatchFile.mkdirs();
                    }
                    File mPhotoFile = new File(mCatchFile, System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(mPhotoFile, mBitmap);
                    path = mPhotoFile.getAbsolutePath();
                    long size = new File(path).length();
                    mSize = MyUtils.getFormatSize(size);
                    System.out.println(" mSize2-aaa2019-:" + mSize);
                    // Same threshold as the API 24 branch: more than 1024 whole kilobytes triggers
                    // the half-screen pass.
                    if (size / 1024 > 1024) {
                        System.out.println("再次压缩");
                        path = lastBitmapPath(path);
                    }
                    mSize = MyUtils.getFormatSize(new File(path).length());

                    System.out.println(" mSize3-aaa2019-:" + mSize);
                    if (!TextUtils.isEmpty(path)) {
                        System.out.println("result take photo--:" + path);
                        GenJinVO mGenJinVO = new GenJinVO();
                        mGenJinVO.path = path;
                        mGenJinVO.type = 1;
                        gridList.add(mGenJinVO);
                        girdAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reached by every path except the early return in the API 24 branch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the feedback through DCTaskMonitorCallBack. The Callable's String result is what
     * handleDone casts, and both handlers post their UI work to the main thread with
     * runOnUiThread.
     */
    private void addGenJing(final String content, final String path) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object key) {
                final String result = (String) key;
                System.out.println("feedback-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject mJSONObject = new JSONObject(result);
                            // Here "state" is read as a boolean, unlike the upload response where
                            // it is compared with 1. It is false when missing, and only a true
                            // state closes the screen.
                            boolean state = mJSONObject.optBoolean("state", false);
                            if (state) {
                                // getString throws when "message" is missing; the catch below then
                                // just prints the error, with no toast and no finish.
                                String msg = mJSONObject.getString("message");
                                ToastUtils.showShort(FeedBackActivity.this.activity, msg);
                                finish();
                            } else {
                                String msg = mJSONObject.getString("message");
                                ToastUtils.showShort(FeedBackActivity.this.activity, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(FeedBackActivity.this.activity, "提交失败,请检查网络");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams mPhpRequestParams = MyUtils.buildParams(HttpUrl.feed_back);
                mPhpRequestParams.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                // This is the comma-joined paramPath; it is the empty string when nothing was
                // attached.
                mPhpRequestParams.addBodyParameter("path", path);
                mPhpRequestParams.addBodyParameter("content", content);
                String result = null;
                try {
                    result = MyUtils.getHttpResult(mPhpRequestParams, getMyActivity());
                } catch (Throwable throwable) {
                    // Wraps any Throwable so the Callable can throw; it then reaches handleFailed,
                    // which prints a line and shows a message.
                    throw new Exception(throwable);
                }
                return result;
            }

        });


    }

}
