/*
 * Shows the current user's verification status and lets them fill three image slots before handing
 * the result to DetectActivity. getInformation asks the server for a state and, for states 1 to 4,
 * locks or unlocks the slots, colours the message and loads any stored images. Tapping a slot
 * records its number in type and opens a picker popup. onActivityResult turns the camera, crop or
 * album result into a scaled JPEG, uploads it on a worker thread, and on success stores the
 * returned path in that slot's upload_Url field. The fields type, path, popup, mPicDialog and
 * currentUploadUrl carry state from the click, to the result callback, to the upload thread and
 * back.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.ShenFenBean;
import com.valnetro.cn.dcmake.hllproject.bean.ShenHeStatus;
import com.valnetro.cn.dcmake.hllproject.bean.TransUrl;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.PictureUtil;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.util.UpadateImage;
import com.valnetro.cn.dcmake.hllproject.util.XuniUtils;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShiMingRenZhengActivity extends BaseActivity {
    /**
     * The three image views are slots 1, 2 and 3; the value of type picks which one an upload
     * result is drawn into.
     */
    ImageView iv_pic1;
    ImageView iv_pic2;
    ImageView iv_pic3;
    /**
     * picWidth and picHeight are pixel sizes set once in initData and passed to every Glide
     * override call, so all slots decode to the same size.
     */
    int picWidth;
    int picHeight;// 图片高度
    TextView tv_show_wenzi;
    Button bt_sure;
    /**
     * Tapping an rl_bottom area opens the picker for that slot; states 1 and 2 disable all three
     * so the slots become read-only.
     */
    RelativeLayout rl_bottom1, rl_bottom2, rl_bottom3;
    /**
     * rl_yingying overlays are hidden once a slot shows an uploaded image, and in the read-only
     * states.
     */
    RelativeLayout rl_yingying1, rl_yingying2, rl_yingying3;
    /**
     * Slot that the next picked image belongs to. onViewClick sets it, and the upload callback
     * reads it on the UI thread, so it must still hold the tapped slot when the upload finishes.
     */
    int type = 1;
    RelativeLayout rl_main;
    /**
     * The upload_Url fields hold server paths without HttpUrl.IMAGE_BASE_URL; the base is only
     * prefixed for display. They start as empty strings and are filled from state 3's newArr or
     * from a successful upload.
     */
    String upload_Url1 = ""; // id_a
    String upload_Url2 = ""; // id_b
    String upload_Url3 = ""; // card
    /**
     * Picker window that is currently showing, or null when none is. onViewClick uses null versus
     * non-null to toggle it, so every close path in makeWindow resets it to null.
     */
    PopupWindow popup = null;
    /**
     * Local file most recently prepared for upload; the upload thread reads this field, not a
     * copy.
     */
    String path = null;
    /**
     * Progress dialog shown while an upload runs; a cancelled activity result also dismisses it.
     */
    Dialog mPicDialog = null;
    /**
     * Written by uploadFile on the worker thread when the server returns state 1, then read on the
     * UI thread to fill the slot.
     */
    String currentUploadUrl = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shiming_renzheng;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(8192);
        // Display density decides these pixel sizes, so they are computed at runtime from 200 by
        // 126 dp rather than fixed.
        picWidth = DensityUtils.dp2px(getMyActivity(), 200);
        picHeight = DensityUtils.dp2px(getMyActivity(), 126);// 图片高度
        // Starts the status request; its callback changes the slots' views and fields after it
        // returns.
        getInformation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // deleteFile removes the folder's contents and then the folder itself, so the folder
            // created just above is gone again afterwards. Any failure, such as missing storage
            // access, is only printed.
            File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ao_pin_hui/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            deleteFile(fileDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes clicks by view id. Each slot case records its slot number and then toggles the
     * picker: a second tap while the popup shows closes it instead of opening another.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bottom1:
                // type changes even when the tap only closes the popup, so the last slot tapped
                // decides where the next image goes.
                type = 1;

                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    popup = makeWindow();
                    // With clipping off, the window is not kept inside the screen bounds; the y
                    // offset of the navigation bar height lifts its bottom edge above that bar.
                    popup.setClippingEnabled(false);
                    popup.showAtLocation(rl_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getMyActivity()));
                }
                break;
            case R.id.rl_bottom2:
                type = 2;

                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    popup = makeWindow();
                    popup.setClippingEnabled(false);
                    popup.showAtLocation(rl_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getMyActivity()));
                }
                break;
            case R.id.rl_bottom3:
                type = 3;

                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    popup = makeWindow();
                    popup.setClippingEnabled(false);
                    popup.showAtLocation(rl_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getMyActivity()));
                }
                break;
            // Passes the three paths exactly as they stand, including empty strings for slots
            // never filled, since there is no check before building the intent.
            case R.id.bt_sure:
                System.out.println("bt_sure");
                System.out.println("upload_Url1--:" + upload_Url1);
                System.out.println("upload_Url2--:" + upload_Url2);
                System.out.println("upload_Url3--:" + upload_Url3);

                Intent intent = new Intent(activity, DetectActivity.class);
                TransUrl tranBean = new TransUrl();
                tranBean.setUpload_Url1(upload_Url1);
                tranBean.setUpload_Url2(upload_Url2);
                tranBean.setUpload_Url3(upload_Url3);
                // putExtra with a bean compiles only if TransUrl is Serializable or Parcelable, so
                // the receiving activity reads it back under the key tranBean.
                intent.putExtra("tranBean", tranBean);
                startActivity(intent);
                // Finishing here means leaving DetectActivity does not bring the user back to this
                // screen.
                finish();
                break;
        }
    }

    /**
     * Runs the status request through DCTaskMonitorCallBack with a progress message. The result is
     * a JSON string whose numeric state selects one of four view setups; every view change is
     * posted with runOnUiThread.
     */
    private void getInformation() {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String finalResult = (String) result;
                System.out.println("getInformation-:" + finalResult);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject objectBase = new JSONObject(finalResult);
                            // A missing or non-numeric state yields -1, which matches no case, so
                            // the layout stays as inflated.
                            int state = objectBase.optInt("state", -1);
                            System.out.println("state--:" + state);
                            switch (state) {
                                // States 1 and 2 both show a read-only screen: overlays hidden,
                                // slots disabled, confirm button hidden. They differ only in the
                                // message colour.
                                case 1:
                                    rl_yingying1.setVisibility(View.GONE);
                                    rl_yingying2.setVisibility(View.GONE);
                                    rl_yingying3.setVisibility(View.GONE);
                                    rl_bottom1.setEnabled(false);
                                    rl_bottom2.setEnabled(false);
                                    rl_bottom3.setEnabled(false);
                                    tv_show_wenzi.setTextColor(getResources().getColor(R.color.gray3));
                                    bt_sure.setVisibility(View.GONE);
                                    // getString throws when data is absent; the outer catch then
                                    // prints it, but the view changes above are already applied.
                                    ShenHeStatus bean = JSON.parseObject(objectBase.getString("data"), ShenHeStatus.class);
                                    if (bean != null) {
                                        tv_show_wenzi.setText(bean.getMessage());
                                        // Images come straight from the bean's id_a, id_b and card
                                        // values, unlike uploads, which prefix IMAGE_BASE_URL.
                                        // default_pic covers both loading and failure; dontAnimate
                                        // swaps the image in without a fade.
                                        Glide.with(getMyActivity()).load(bean.id_a).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic1);
                                        Glide.with(getMyActivity()).load(bean.id_b).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic2);
                                        Glide.with(getMyActivity()).load(bean.card).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic3);
                                    }
                                    break;
                                case 2:
                                    rl_yingying1.setVisibility(View.GONE);
                                    rl_yingying2.setVisibility(View.GONE);
                                    rl_yingying3.setVisibility(View.GONE);
                                    rl_bottom1.setEnabled(false);
                                    rl_bottom2.setEnabled(false);
                                    rl_bottom3.setEnabled(false);
                                    tv_show_wenzi.setTextColor(getResources().getColor(R.color.shenghezhong));
                                    bt_sure.setVisibility(View.GONE);
                                    ShenHeStatus bean2 = JSON.parseObject(objectBase.getString("data"), ShenHeStatus.class);
                                    if (bean2 != null) {
                                        tv_show_wenzi.setText(bean2.getMessage());
                                        Glide.with(getMyActivity()).load(bean2.id_a).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic1);
                                        Glide.with(getMyActivity()).load(bean2.id_b).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic2);
                                        Glide.with(getMyActivity()).load(bean2.card).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic3);
                                    }
                                    break;
                                // State 3 makes the screen editable again: slots enabled, overlays
                                // and confirm button shown, message in house_red.
                                case 3:
                                    rl_bottom1.setEnabled(true);
                                    rl_bottom2.setEnabled(true);
                                    rl_bottom3.setEnabled(true);
                                    rl_yingying1.setVisibility(View.VISIBLE);
                                    rl_yingying2.setVisibility(View.VISIBLE);
                                    rl_yingying3.setVisibility(View.VISIBLE);
                                    tv_show_wenzi.setTextColor(getResources().getColor(R.color.house_red));
                                    bt_sure.setVisibility(View.VISIBLE);
                                    ShenHeStatus bean3 = JSON.parseObject(objectBase.getString("data"), ShenHeStatus.class);
                                    if (bean3 != null) {
                                        tv_show_wenzi.setText(bean3.getMessage());
                                        // newArr supplies the stored paths, so pressing confirm
                                        // without new uploads resends them. If newArr is null, the
                                        // upload fields keep their earlier values, which start as
                                        // empty strings.
                                        ShenFenBean arrBean = bean3.getNewArr();
                                        if (arrBean != null) {
                                            upload_Url1 = arrBean.getId_a();
                                            upload_Url2 = arrBean.getId_b();
                                            upload_Url3 = arrBean.getCard();
                                        }

                                        // Display still uses bean3's own id_a, id_b and card, not
                                        // the newArr paths copied above.
                                        Glide.with(getMyActivity()).load(bean3.id_a).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic1);
                                        Glide.with(getMyActivity()).load(bean3.id_b).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic2);
                                        Glide.with(getMyActivity()).load(bean3.card).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic3);
                                    }
                                    break;
                                // State 4 hides the overlays and shows the confirm button but
                                // leaves the slots' enabled state and images untouched, and loads
                                // no pictures.
                                case 4:
                                    rl_yingying1.setVisibility(View.GONE);
                                    rl_yingying2.setVisibility(View.GONE);
                                    rl_yingying3.setVisibility(View.GONE);
                                    tv_show_wenzi.setTextColor(getResources().getColor(R.color.gray3));
                                    bt_sure.setVisibility(View.VISIBLE);
                                    ShenHeStatus bean4 = JSON.parseObject(objectBase.getString("data"), ShenHeStatus.class);
                                    if (bean4 != null) {
                                        tv_show_wenzi.setText(bean4.getMessage());
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.get_renzheng_information);
                // The token comes from the stored current user; the result of getCurrentUser is
                // dereferenced with no null check.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).token);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    // call() may only throw Exception, so any Throwable from the request is
                    // wrapped before handleFailed receives it.
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Builds a full-screen picker from select_photo_pop and stores it in the popup field as well
     * as returning it. Each of its four actions dismisses the window and clears the field; album
     * and camera then start the chosen source, whose result comes back to onActivityResult.
     */
    private PopupWindow makeWindow() {
        LayoutInflater inflater = LayoutInflater.from(getMyActivity());
        View main_layout = inflater.inflate(R.layout.select_photo_pop, null);
        popup = new PopupWindow(main_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Tapping the view_click area closes the picker without choosing anything.
        View view_click = main_layout.findViewById(R.id.view_click);
        view_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup = null;
            }
        });

        View tv_xiangche = main_layout.findViewById(R.id.tv_xiangche);
        tv_xiangche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_xiangche");
                popup.dismiss();
                popup = null;
                // The field is cleared before the album opens, so the next slot tap builds a fresh
                // window.
                UpadateImage.chooseAblum(getMyActivity());
            }
        });

        View tv_photo = main_layout.findViewById(R.id.tv_photo);
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_photo");
                popup.dismiss();
                popup = null;
                // The camera output location is tracked inside UpadateImage; onActivityResult
                // later reads UpadateImage.imageUriOne or UpadateImage.path from there.
                UpadateImage.takePhoto(getMyActivity());
            }
        });

        View tv_cancel = main_layout.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });

        // Also clears the field when the window closes by an outside touch or Back, which the
        // buttons above do not cover.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        // Focus, a background drawable and outside touch together make taps outside the content
        // and the Back key close the window; ColorDrawable(0) is fully transparent, so the screen
        // shows through.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user cancelling, closes a pending progress
        // dialog and stops. The data intent is only read after this check.
        if (resultCode != RESULT_OK) {
            System.out.println("not RESULT_OK");
            if (null != mPicDialog) {
                mPicDialog.dismiss();
                mPicDialog = null;
            }
            return;
        }
        switch (requestCode) {
            // take photo
            case 2:
                // On API 24 and up the photo is read from the Uri kept in UpadateImage and
                // uploaded without cropping. Below that, the file path goes to the crop screen and
                // the upload happens in the crop-result branch instead.
                if (Build.VERSION.SDK_INT >= 24) {
                    Bitmap bitmap = getBitmapFromUri(UpadateImage.imageUriOne, getMyActivity());
                    File pictureDirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                    if (!pictureDirFile.exists()) {
                        pictureDirFile.mkdirs();
                    }
                    // Files are named by the current time in milliseconds under hmbhtemp, the
                    // folder onDestroy wipes.
                    File file = new File(pictureDirFile, System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(file, bitmap);
                    String mPathString = file.getAbsolutePath();

                    System.out.println("mPathString--:" + mPathString);
                    // The full photo is first saved as is, then decoded again at no more than
                    // screen size and saved as a second file that becomes path.
                    Bitmap mImageBit = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));

                    File file2 = new File(pictureDirFile, System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(file2, mImageBit);
                    path = file2.getAbsolutePath();

                    long mLength = new File(path).length();
                    String mSize = MyUtils.getFormatSize(mLength);
                    System.out.println(" mSize2--:" + mSize);
                    // Integer division makes this true only above 1 MiB: 1,049,600 bytes gives
                    // 1025, so it is recompressed; 1,048,576 bytes gives exactly 1024 and is kept.
                    if ((mLength / 1024) > 1024) {
                        System.out.println("再次压缩");
                        // lastBitmapPath returns null when it cannot decode or save, so path can
                        // become null; the isEmpty checks below cover that case.
                        path = lastBitmapPath(path);
                    }

                    mLength = TextUtils.isEmpty(path) ? 0 : new File(path).length();
                    mSize = MyUtils.getFormatSize(mLength);
                    System.out.println(" mSize3-aaa2019-:" + mSize);

                    if (!TextUtils.isEmpty(path)) {
                        System.out.println("result take photo--:" + path);
                        // The dialog is shown on the UI thread before the worker starts, because
                        // uploadFile blocks on a synchronous HTTP call.
                        mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                        mPicDialog.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int resultB = uploadFile(path);
                                // Only a result of 1 means currentUploadUrl holds a fresh server
                                // path; with 0 the slot and its upload field stay unchanged.
                                if (resultB == 1) {
                                    getMyActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (type == 1) {
                                                // The image is shown from the full URL, while the
                                                // slot's field keeps the raw path that is later sent
                                                // on.
                                                Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic1);
                                                upload_Url1 = currentUploadUrl;
                                                rl_yingying1.setVisibility(View.GONE);
                                            } else if (type == 2) {
                                                Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic2);
                                                upload_Url2 = currentUploadUrl;
                                                rl_yingying2.setVisibility(View.GONE);
                                            } else if (type == 3) {
                                                Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic3);
                                                upload_Url3 = currentUploadUrl;
                                                rl_yingying3.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }
                                // Posted whether the upload succeeded or not, so the dialog always
                                // closes. A failed upload gives no message to the user.
                                getMyActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != mPicDialog) {
                                            mPicDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                } else {
                    // UpadateImage.path holds the camera's file path on older versions; an empty
                    // value skips cropping, and nothing is uploaded.
                    String mFileUri = UpadateImage.path;

                    if (!TextUtils.isEmpty(mFileUri)) {
                        UpadateImage.startPhotoZoom(Uri.fromFile(new File(mFileUri)), this);
                    }
                }
                break;
            // cropped photo
            case 4: {
                // The crop screen returns its bitmap in the data extra, so this branch saves it
                // directly with no size check or recompression.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File pictureDirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                if (!pictureDirFile.exists()) {
                    pictureDirFile.mkdirs();
                }
                File file = new File(pictureDirFile, System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(file, bitmap);
                path = file.getAbsolutePath();
                System.out.println("mPathString-UPLOAD_IMAGE-:" + path);

                // path was just set from getAbsolutePath, so this check passes here; the same
                // upload and slot-update steps as the camera branch follow.
                if (!TextUtils.isEmpty(path)) {
                    System.out.println("result UPLOAD_IMAGE--:" + path);
                    mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                    mPicDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int resultB = uploadFile(path);
                            if (resultB == 1) {
                                getMyActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (type == 1) {
                                            Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic1);
                                            upload_Url1 = currentUploadUrl;
                                            rl_yingying1.setVisibility(View.GONE);
                                        } else if (type == 2) {
                                            Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic2);
                                            upload_Url2 = currentUploadUrl;
                                            rl_yingying2.setVisibility(View.GONE);
                                        } else if (type == 3) {
                                            Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic3);
                                            upload_Url3 = currentUploadUrl;
                                            rl_yingying3.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != mPicDialog) {
                                        mPicDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }).start();
                }
                break;
            }
            // picked from album
            case 3:
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Resolves the picked content Uri to a file path through the DATA column;
                    // moveToNext proves a row exists and moveToFirst returns to it.
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                    if (cursor != null && cursor.moveToNext()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();

                        String imageFilePath = cursor.getString(column_index);
                        System.out.println(" 相册--:" + imageFilePath);

                        File pictureFile = new File(imageFilePath);
                        String mSize = MyUtils.getFormatSize(pictureFile.length());
                        System.out.println(" mSize--:" + mSize);
                        // The album image is decoded at no more than screen size and saved as a
                        // new file, so the original is never uploaded.
                        Bitmap mImageBit = PictureUtil.getSmallBitmap(imageFilePath, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));

                        File pictureDirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                        if (!pictureDirFile.exists()) {
                            pictureDirFile.mkdirs();
                        }
                        File file = new File(pictureDirFile, System.currentTimeMillis() + ".jpg");


                        PictureUtil.saveBitmap(file, mImageBit);
                        path = file.getAbsolutePath();

                        long mLength = new File(path).length();
                        String mSize2 = MyUtils.getFormatSize(mLength);
                        System.out.println(" mSize2-aaa2019-:" + mSize2);
                        // Same 1 MiB limit as the camera branch; above it, a second pass at half
                        // the screen size runs.
                        if ((mLength / 1024) > 1024) {
                            System.out.println("再次压缩");
                            path = lastBitmapPath(path);
                        }

                        // If the second pass returned null, building this File throws; the catch
                        // below absorbs it and nothing is uploaded.
                        mLength = new File(path).length();
                        String mSize3 = MyUtils.getFormatSize(mLength);
                        System.out.println(" mSize3-aaa2019-:" + mSize3);

                        if (!TextUtils.isEmpty(path)) {
                            System.out.println("result take photo--:" + path);
                            mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                            mPicDialog.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    int resultB = uploadFile(path);
                                    if (resultB == 1) {
                                        getMyActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (type == 1) {
                                                    Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic1);
                                                    upload_Url1 = currentUploadUrl;
                                                    rl_yingying1.setVisibility(View.GONE);
                                                } else if (type == 2) {
                                                    Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic2);
                                                    upload_Url2 = currentUploadUrl;
                                                    rl_yingying2.setVisibility(View.GONE);
                                                } else if (type == 3) {
                                                    Glide.with(getMyActivity()).load(HttpUrl.IMAGE_BASE_URL + currentUploadUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).override(picWidth, picHeight).centerCrop().dontAnimate().into(iv_pic3);
                                                    upload_Url3 = currentUploadUrl;
                                                    rl_yingying3.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }
                                    getMyActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != mPicDialog) {
                                                mPicDialog.dismiss();
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the file as a multipart POST with xUtils postSync, which blocks, so callers run it on
     * a worker thread. It returns 1 only when the reply's state is 1, storing data.path in
     * currentUploadUrl. Network errors, parse errors or any other state return 0.
     */
    private int uploadFile(String mPathString) {
        int result = 0;
        RequestParams params = new RequestParams(HttpUrl.upload_file);
        System.out.println("filePath--:" + mPathString);
        File file = new File(mPathString);
        params.setMultipart(true);
        params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
        // type is sent as the fixed value 2 on every upload from this screen.
        params.addBodyParameter("type", "2");
        // The file goes under the form field UploadFormfile[imgFile]; the null argument leaves its
        // content type unset.
        params.addBodyParameter("UploadFormfile[imgFile]", file, null);
        String resultStr = "";
        try {
            resultStr = x.http().postSync(params, String.class);
            System.out.println("resultaa-11-:" + resultStr);
            JSONObject mainObject = new JSONObject(resultStr);
            int state = mainObject.optInt("state", -1);
            if (state == 1) {
                JSONObject dataObject = mainObject.getJSONObject("data");
                currentUploadUrl = dataObject.getString("path");
                System.out.println("currentUploadUrl--:" + currentUploadUrl);
                result = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        try {
            // Every JPEG this screen writes lives in hmbhtemp, so removing the folder here, before
            // super.onDestroy, deletes all temporary copies.
            File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            deleteFile(fileDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Deletes depth-first because File.delete fails on a directory that still has entries; a
     * folder is removed only after its children.
     */
    private void deleteFile(File mFile) {
        if (mFile.exists()) {// 判断文件是否存在
            if (mFile.isFile()) {// 判断是否是文件
                mFile.delete();// 删除文件
            } else if (mFile.isDirectory()) {// 否则如果它是一个目录
                File[] files = mFile.listFiles();// 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
                    this.deleteFile(files[i]);// 把每个文件用这个方法进行迭代
                }
                mFile.delete();// 删除文件夹
            }
        }
    }

    /**
     * Decodes the full-size image behind a content Uri; any failure returns null rather than
     * throwing.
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
     * Second, stronger downscale that decodes at half the screen size, e.g. a 1080 by 2340 screen
     * gives a 540 by 1170 bound. The result is saved as a new timestamped JPEG in hmbhtemp and its
     * path returned. A null decode or any exception returns null, and the argument is only
     * reassigned locally.
     */
    private String lastBitmapPath(String path) {
        try {
            Bitmap bitmap = PictureUtil.getSmallBitmap(path, ScreenUtils.getScreenWidth(activity) / 2, ScreenUtils.getScreenHeight(activity) / 2);
            if (null != bitmap) {
                File file = new File(Environment.getExternalStorageDirectory(), "/hmbhtemp/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File fileImage = new File(file, System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(fileImage, bitmap);
                path = fileImage.getAbsolutePath();
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the three slot paths with the user's token through DCTaskMonitorCallBack. On state 1
     * it shows the server message as a long toast and calls getInformation again to refresh the
     * slots; any other state shows the message as a short toast.
     */
    private void doSubmit(final String id_a, final String id_b, final String card) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String finalResult = (String) result;
                System.out.println("doSubmit-:" + finalResult);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject objectBase = new JSONObject(finalResult);
                            int state = objectBase.optInt("state", -1);
                            if (state == 1) {
                                String date = objectBase.getString("message");
                                ToastUtils.showLong(getMyActivity(), date);
                                getInformation();
                            } else {
                                String date = objectBase.getString("message");
                                ToastUtils.showShort(getMyActivity(), date);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.renzheng_submit);
                params.addBodyParameter("id_a", id_a);
                params.addBodyParameter("id_b", id_b);
                params.addBodyParameter("card", card);
                params.addBodyParameter("token", MyUtils.getCurrentUser(activity).token);
                // getCurrentUser is read again here; only users whose type is 3 get the extra
                // version field set to 2.
                if (MyUtils.getCurrentUser(getMyActivity()).type == 3) {
                    params.addBodyParameter("version", "2");
                }
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
}
