/*
 * Shows and edits the signed-in user's profile. initData loads name, phone, WeChat, email and
 * avatar from the server, and bt_sure posts the edited fields back, closing the screen on success.
 * Tapping the avatar row opens a popup to pick an album photo or take one. onActivityResult
 * shrinks the chosen image into the hmbhtemp folder on external storage and starts a square crop
 * into fileCrop, and handleCrop uploads that file on a background thread. The upload stores the
 * server path in headPic, which the next save sends along, and onDestroy deletes the temp folder.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.soundcloud.android.crop.Crop;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.PictureUtil;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.util.UpadateImage;
import com.valnetro.cn.dcmake.hllproject.util.XuniUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonInformationActivity extends BaseActivity {


    CircleImageView civ_head;
    TextView tv_congxinshangchuan;
    CircleImageView civ_head2;
    EditText et_name;
    EditText et_phone;
    EditText et_weixin;
    EditText et_mail;
    RelativeLayout rl_main;
    /**
     * Avatar size in pixels, converted from 50dp in initData, used to scale both Glide loads of
     * the head image.
     */
    int head_width = 0;
    String name = "";
    String phone = "";
    String weixin = "";
    String email = "";
    //选择头像的弹出框
    PopupWindow popup = null;
    //头像
    String path = null;

    /**
     * Progress dialog for the avatar upload; it is also dismissed in onActivityResult when a pick
     * or crop does not return RESULT_OK.
     */
    Dialog mPicDialog = null;

    /**
     * Crop output file, set just before each crop starts and read by handleCrop when the crop
     * returns, so it must be assigned before Crop.start.
     */
    File fileCrop = null;

    /**
     * Server path of the uploaded avatar, written by uploadFile on the upload thread; it stays
     * empty until an upload succeeds, so saving without a new picture sends an empty path.
     */
    String headPic = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_person_information;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // The light status bar flag switches status bar icons to a dark colour for a light header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        head_width = DensityUtils.dp2px(getMyActivity(), 50);

        // Starts the profile fetch; the form fields are filled later, in handleDone.
        getUserData();
        int isRbac = MyUtils.getCurrentUser(activity).isRbac;
        System.out.println("isRbac-PersonInformationActivity-:" + isRbac);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_upload_head:
                System.out.println("rl_upload_head");
                // Acts as a toggle: a second tap while the picker is open closes it instead of
                // stacking another one.
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    //设置PopupWindow弹出窗体
                    popup = makeWindow();
                    // With clipping off, the full-screen popup may extend past the window edge; it
                    // is shown at the bottom, raised by the navigation bar height.
                    popup.setClippingEnabled(false);
                    popup.showAtLocation(rl_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getMyActivity()));
                }
                break;
            case R.id.bt_sure:
                System.out.println("bt_sure");
                name = MyUtils.getEditTextContent(et_name);
                phone = MyUtils.getEditTextContent(et_phone);
                weixin = MyUtils.getEditTextContent(et_weixin);
                email = MyUtils.getEditTextContent(et_mail);
                // Empty or null input is replaced by an empty string so that no request parameter
                // is null.
                if (TextUtils.isEmpty(name))
                    name = "";
                if (TextUtils.isEmpty(phone))
                    phone = "";
                if (TextUtils.isEmpty(weixin))
                    weixin = "";
                if (TextUtils.isEmpty(email))
                    email = "";

                if (TextUtils.isEmpty(headPic))
                    headPic = "";

                // The argument order differs from the request field names: the phone goes in last,
                // as tell.
                updateInformation(headPic, name, weixin, email, phone);

                break;
        }
    }

    /**
     * Fetches the profile with the session token on the task framework's worker. The callable's
     * result string arrives in handleDone, which parses it on the UI thread because it touches
     * views.
     */
    private void getUserData() {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object result) {
                String r = (String) result;
                System.out.println("getUserData-:" + r);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject j = new JSONObject(r);
                            // A missing state reads as -1, so such a reply takes the error branch,
                            // which then needs a message field or throws a JSONException that is
                            // caught below.
                            int state = j.optInt("state", -1);
                            if (state == 1) {//成功
                                // fastjson maps the data object onto LoginUserVO; a null result
                                // leaves the form as it was.
                                LoginUserVO mUser = JSON.parseObject(j.getString("data"), LoginUserVO.class);

                                if (mUser != null) {
                                    et_name.setText(mUser.name);
                                    et_phone.setText(mUser.phone);
                                    et_weixin.setText(mUser.wechat);
                                    et_mail.setText(mUser.email);
                                    System.out.println("head path--:" + mUser.path);
                                    Glide.with(getMyActivity())
                                            .load(mUser.path)// 还可以是本地路径
                                            .placeholder(R.drawable.me_icon_head)
                                            .error(R.drawable.me_icon_head)
                                            .override(head_width, head_width)
                                            .centerCrop()
                                            .dontAnimate()// 去除显现效果
                                            .into(civ_head);

                                    User user = MyUtils.getCurrentUser(activity);

                                    System.out.println("user.signtype--:" + user.sign_type);

                                    // The field the user signed in with is locked: sign_type 1
                                    // disables phone editing and 2 disables email, while other
                                    // values leave both editable.
                                    if (user.sign_type == 1) {//手机登录
                                        et_phone.setEnabled(false);
                                    } else if (user.sign_type == 2) {//邮箱登录

                                        et_mail.setEnabled(false);
                                    }


                                }

                            } else {//未成功
                                String err = j.getString("message");
                                ToastUtils.showLong(getMyActivity(), err);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                // Failure is only logged, and the form is left unfilled.
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });

            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.person_information);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable e) {

                    // Wraps any Throwable so it fits the Exception signature of Callable.call.
                    throw new Exception(e);

                }
            }
        });

    }

    /**
     * Builds the full-screen photo source popup and stores it in popup before returning it. Each
     * option dismisses and nulls popup before acting, so the next tap on the avatar row builds a
     * fresh one.
     */
    private PopupWindow makeWindow() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getMyActivity());
        View popupView = mLayoutInflater.inflate(R.layout.select_photo_pop, null);
        popup = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // Tapping view_click only closes the popup.
        popupView.findViewById(R.id.view_click).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });
        popupView.findViewById(R.id.tv_xiangche).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("tv_xiangche");
                popup.dismiss();
                popup = null;
                //来自相册
                UpadateImage.chooseAblum(getMyActivity());

            }

        });
        popupView.findViewById(R.id.tv_photo).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("tv_photo");
                //拍照
                popup.dismiss();
                popup = null;
                UpadateImage.takePhoto(getMyActivity());
            }
        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });
        //设置PopupWindow消失监听器
        popup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                // Dismissing by back or an outside touch also clears popup, which keeps the toggle
                // in onViewClick in step.
                popup = null;
            }
        });
        // Being focusable with a non-null transparent background lets back presses and outside
        // touches dismiss the popup.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        return popup;

    }

    /**
     * On a successful crop, uploads fileCrop on a new thread because uploadFile blocks on the
     * network. On success it then hides the re-upload hint and second avatar on the UI thread and
     * loads the new image from IMAGE_BASE_URL plus headPic. On a crop error the library's message
     * is toasted; any other result code does nothing here.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {

            mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
            mPicDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int upload_flag = uploadFile(fileCrop.getAbsolutePath());
                    if (upload_flag == 1) {
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_congxinshangchuan.setVisibility(View.GONE);
                                civ_head2.setVisibility(View.GONE);
                                System.out.println("headPic---2222--:" + headPic);
                                Glide.with(getMyActivity())
                                        .load(HttpUrl.IMAGE_BASE_URL + headPic)// 还可以是本地路径
                                        .placeholder(R.drawable.me_icon_head)
                                        .error(R.drawable.me_icon_head)
                                        .override(head_width, head_width)
                                        .centerCrop()
                                        .dontAnimate()// 去除显现效果
                                        .into(civ_head);
                            }
                        });
                    }

                    // Runs after the success branch, so the dialog closes even when uploadFile
                    // returned 0.
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPicDialog != null)
                                mPicDialog.dismiss();
                        }
                    });
                }
            }).start();


        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT)
                    .show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results are handled first, and the same result then still passes through the checks
        // below.
        if (requestCode == Crop.REQUEST_CROP) {//从剪切图片返回的数据
            handleCrop(resultCode, data);
        }
        // Any cancelled or failed result closes a pending dialog and stops here.
        if (resultCode != RESULT_OK) {
            System.out.println("not RESULT_OK");
            if (mPicDialog != null) {
                mPicDialog.dismiss();
                mPicDialog = null;
            }
            return;
        } else {
            Uri uri;

            switch (requestCode) {
                case 2:// 当选择拍照时调用
                    // From API 24 the camera output is read through the content URI imageUriOne
                    // and copied into hmbhtemp. It is shrunk to screen size, shrunk again if still
                    // large, then cropped to a square. Lower versions take the file path in
                    // UpadateImage.path and use startPhotoZoom instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Bitmap bitmap = getBitmapFromUri(UpadateImage.imageUriOne, getMyActivity());
                        File dir = new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/hmbhtemp/");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, System.currentTimeMillis() + ".jpg");
                        PictureUtil.saveBitmap(file, bitmap);

                        String mPathString = file.getAbsolutePath();
                        System.out.println("mPathString--:" + mPathString);
                        // getSmallBitmap caps the image at the screen dimensions before a second
                        // copy is saved.
                        Bitmap smallBitmap = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));

                        File dir2 = new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/hmbhtemp/");
                        File fileSmall = new File(dir2, System.currentTimeMillis() + ".jpg");
                        PictureUtil.saveBitmap(fileSmall, smallBitmap);

                        path = fileSmall.getAbsolutePath();
                        //压缩之后
                        File mFile = new File(path);
                        long length = mFile.length();
                        // Worked example for the threshold below: 1,100,000 bytes gives 1074 KB by
                        // integer division, which is above 1024, so lastBitmapPath shrinks the
                        // image to half screen size. Exactly 1,048,576 bytes gives 1024 and is
                        // kept as it is.
                        String mSize = MyUtils.getFormatSize(length);
                        System.out.println(" mSize2--:" + mSize);
                        //再次压缩
                        if (length / 1024 > 1024) {
                            System.out.println("再次压缩");
                            path = lastBitmapPath(path);
                        }
                        //再次检查大小
                        long length2 = path == null ? 0 : new File(path).length();
                        String mSize2 = MyUtils.getFormatSize(length2);
                        System.out.println(" mSize3-aaa2019-:" + mSize2);
                        // lastBitmapPath returns null on failure, which is counted as length 0
                        // above, and this check then skips the crop.
                        if (!TextUtils.isEmpty(path)) {
                            // The crop output gets a fresh timestamped name in the same temp
                            // folder, and fileCrop keeps it for handleCrop.
                            fileCrop = new File(Environment
                                    .getExternalStorageDirectory(), "/hmbhtemp/" + System.currentTimeMillis() + ".jpg");
                            uri = Uri.fromFile(fileCrop);
                            // asSquare forces a 1:1 crop for the round avatar.
                            Crop.of(Uri.fromFile(new File(path)), uri).asSquare().start(this);

                        }

                    } else {
                        String path = UpadateImage.path;
                        if (!TextUtils.isEmpty(path)) {
                            UpadateImage.startPhotoZoom(Uri.fromFile(new File(path)), this);

                        }
                    }

                    break;
                case 3:
                    // Album pick: resolves the returned URI to a file path through the DATA
                    // column, then follows the same shrink, re-shrink and crop steps as the camera
                    // branch.
                    try {
                        String[] projection = {MediaColumns.DATA};
                        Uri uri2 = data.getData();
                        // managedQuery leaves the cursor to the activity to manage, so it is not
                        // closed here.
                        Cursor cursor = managedQuery(uri2, projection, null, null, null);
                        if (cursor != null && cursor.moveToNext()) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
                            cursor.moveToFirst();
                            String mPathString = cursor.getString(columnIndex);
                            System.out.println(" 相册--:" + mPathString);
                            File mFile = new File(mPathString);
                            long length = mFile.length();
                            String mSize = MyUtils.getFormatSize(length);
                            System.out.println(" mSize--:" + mSize);

                            Bitmap smallBitmap = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
                            File dir = new File(Environment.getExternalStorageDirectory()
                                    .getAbsolutePath() + "/hmbhtemp/");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File fileSmall = new File(dir, System.currentTimeMillis() + ".jpg");
                            PictureUtil.saveBitmap(fileSmall, smallBitmap);

                            path = fileSmall.getAbsolutePath();
                            //压缩之后
                            File mFile2 = new File(path);
                            long length2 = mFile2.length();
                            String mSize2 = MyUtils.getFormatSize(length2);
                            System.out.println(" mSize2-aaa2019-:" + mSize2);

                            // Same threshold as the camera branch: only results larger than 1024
                            // KB after integer division are shrunk again.
                            if (length2 / 1024 > 1024) {
                                System.out.println("再次压缩");
                                path = lastBitmapPath(path);
                            }
                            //再次检查大小
                            long length3 = new File(path).length();
                            String mSize3 = MyUtils.getFormatSize(length3);
                            System.out.println(" mSize3-aaa2019-:" + mSize3);
                            if (!TextUtils.isEmpty(path)) {
                                System.out.println("result take photo--:" + path);
                                fileCrop = new File(Environment
                                        .getExternalStorageDirectory(), "/hmbhtemp/" + System.currentTimeMillis() + ".jpg");
                                uri = Uri.fromFile(fileCrop);
                                Crop.of(Uri.fromFile(new File(path)), uri).asSquare().start(this);

                            }


                        }
                    } catch (Exception e) {
                        // Any failure in this branch, such as a URI without a DATA column, is only
                        // printed, and no crop starts.
                        e.printStackTrace();

                    }
                    break;
                case 4:

                    // Reads the bitmap carried in the result's data extra, saves it and crops it,
                    // without the shrink steps used in the other branches.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File dir = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/hmbhtemp/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(file, bitmap);

                    path = file.getAbsolutePath();
                    System.out.println("mPathString-UPLOAD_IMAGE-:" + path);
                    if (!TextUtils.isEmpty(path)) {
                        System.out.println("result UPLOAD_IMAGE--:" + path);
                        fileCrop = new File(Environment
                                .getExternalStorageDirectory(), "/hmbhtemp/" + System.currentTimeMillis() + ".jpg");
                        uri = Uri.fromFile(fileCrop);
                        Crop.of(Uri.fromFile(new File(path)), uri).asSquare().start(this);

                    }
                    break;

                default:

                    break;
            }

        }

    }


    @Override
    protected void onDestroy() {
        try {
            // Deletes the whole hmbhtemp folder, including every copy, shrunk image and crop made
            // here. If the folder is absent it is created first, so deleteFile then just removes
            // an empty folder.
            File dir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/hmbhtemp/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            deleteFile(dir);
        } catch (Exception e) {
            e.printStackTrace();

        }

        super.onDestroy();
    }

    /**
     * Works depth-first: a directory's entries are deleted before the directory itself, because
     * File.delete fails on a directory that is not empty.
     */
    private void deleteFile(File file) {
        if (file.exists()) {// 判断文件是否存在
            if (file.isFile()) {// 判断是否是文件
                file.delete();// 删除文件
            } else if (file.isDirectory()) {// 否则如果它是一个目录
                File[] files = file.listFiles();// 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
                    deleteFile(files[i]);// 把每个文件用这个方法进行迭代
                }
                file.delete();// 删除文件夹
            }
        }
    }

    /**
     * Returns null instead of throwing when the URI cannot be read or decoded.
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
     * Shrinks the image to half the screen size in each dimension and saves it to a new file in
     * hmbhtemp. Returns that path, or null if decoding gives no bitmap or anything throws.
     */
    private String lastBitmapPath(String path) {
        try {
            Bitmap mSmallBitmap = PictureUtil.getSmallBitmap(path, ScreenUtils.getScreenWidth(activity) / 2, ScreenUtils.getScreenHeight(activity) / 2);
            if (mSmallBitmap != null) {
                File mFileMinimum = new File(Environment.getExternalStorageDirectory(), "/hmbhtemp/");
                if (!mFileMinimum.exists())
                    mFileMinimum.mkdirs();
                File fileSmall = new File(mFileMinimum, System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(fileSmall, mSmallBitmap);
                return fileSmall.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts the file as a multipart form with the token and type 1, and blocks until the reply, so
     * it must run off the UI thread. On state 1 it stores data.path in headPic and returns 1.
     * Otherwise, including on any exception, it returns 0 and leaves headPic as it was.
     */
    private int uploadFile(String filePath) {
        RequestParams params = new RequestParams(HttpUrl.upload_file);

        System.out.println("filePath--:" + filePath);
        File file = new File(filePath);
        params.setMultipart(true);// 有上传文件时使用multipart表单,否则上传原始文件流.
        params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
        params.addBodyParameter("type", "1");
        params.addBodyParameter("UploadFormfile[imgFile]", file, null);
        try {
            String resultaa = x.http().postSync(params, String.class);
            System.out.println("resultaa-11-:" + resultaa);
            JSONObject j = new JSONObject(resultaa);
            int state = j.optInt("state", -1);
            if (state == 1) {//成功
                JSONObject jsonObject = j.getJSONObject("data");
                headPic = jsonObject.getString("path");
                System.out.println("headPic--:" + headPic);
                return 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Posts the edited profile, with tell carrying the phone number. On state 1 the server message
     * is toasted and the screen closes; otherwise the message is toasted and the form stays open.
     * A failed task is only logged.
     */
    private void updateInformation(final String path, final String name, final String wechat, final String email, final String tell) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object result) {
                String r = (String) result;
                System.out.println("updateInformation-:" + r);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject j = new JSONObject(r);
                            int state = j.optInt("state", -1);
                            if (state == 1) {//成功

                                String message = j.getString("message");
                                ToastUtils.showShort(getMyActivity(), message);
                                finish();

                            } else {//未成功
                                String message = j.getString("message");
                                ToastUtils.showShort(getMyActivity(), message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");

            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.information_update);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).token);
                params.addBodyParameter("path", path);
                params.addBodyParameter("name", name);
                params.addBodyParameter("wechat", wechat);
                params.addBodyParameter("email", email);
                params.addBodyParameter("tell", tell);

                User user = MyUtils.getCurrentUser(activity);
                if (user != null) {
                    // Users of type 3 also send version 2 and repeat the phone number under the
                    // phone key as well as under tell.
                    if (user.type == 3) {
                        params.addBodyParameter("version", "2");
                        params.addBodyParameter("phone", tell);
                    }
                }

                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable e) {

                    throw new Exception(e);

                }
            }
        });
    }
}
