/*
 * Collects a follow-up note with images and sends it to the server. Images arrive through
 * onActivityResult from the gallery or camera. Most are downscaled and saved as JPEGs under
 * hmbhtemp on external storage, and their paths are appended to gridList, which feeds the grid
 * adapter. Opening the picker is blocked once four are listed. On submit, a worker thread uploads
 * each file in turn with uploadFile and joins the returned server paths. addGenJing then posts the
 * text, the intent's id and those paths. Success posts AddGenJingSuccess on EventBus and closes
 * the screen, and onDestroy wipes hmbhtemp.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.GenJingGridAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.GenJinVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.AddGenJingSuccess;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GenJingActivity extends BaseActivity {
    @BindView(R.id.my_grid1)
    MyGridView my_grid1;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.et_content)
    EditText et_content;
    GenJingGridAdapter girdAdapter;
    /**
     * Holds one GenJinVO per picked image, in pick order. The adapter shows this list, the upload
     * thread iterates it, and its size is the four-image cap checked in onViewClick.
     */
    ArrayList<GenJinVO> gridList=new ArrayList<>();
    /**
     * All three are requested together under request code 12. initData checks only CAMERA before
     * asking, and onRequestPermissionsResult reads only the first result.
     */
    public String[] current_use_permission = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Comes from the launching intent's "id" extra and is sent as recommend_id; it is null if the
     * extra is absent.
     */
    String genjin_id =null;
    /**
     * Comma-joined server paths, written by the upload thread and read in the UI-thread runnable
     * it posts. Each submit resets it to an empty string first.
     */
    String paramPath =null;
    Dialog mDialog = null;
    /**
     * Non-null while the picker popup is showing. Every dismiss path sets it back to null, so a
     * rl_status click can use it as an open/closed toggle.
     */
    PopupWindow popup = null;
    /**
     * Local path of the last image handled by onActivityResult.
     */
    String path = null;

    @Override
    protected int getContentLayout() {
        return R.layout.genjin_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();

    }
    @Override
    protected void initData() {
        //设置状态栏黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        girdAdapter=new GenJingGridAdapter(getMyActivity(),gridList);
        my_grid1.setAdapter(girdAdapter);
        genjin_id = getIntent().getStringExtra("id");
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED){
            System.out.println("没有权限  没有权限");

            // Asks for all three permissions at once whenever the camera one is missing. The
            // answer comes back in onRequestPermissionsResult with code 12.
            ActivityCompat.requestPermissions(this,current_use_permission,12);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode ==12) {
            //如果请求码是12  则说明是请求相机动态权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                System.out.println("权限通过 权限通过权限通过权限通过");

            }else{
                ToastUtils.showLong(getMyActivity(),"权限被禁止,可能无法正常使用哦");
            }
        }else{
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.iv_back,R.id.rl_status,R.id.bt_submit})
        public void onViewClick(View view) {
           int id=view.getId();
            switch (id){
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.rl_status:
                    System.out.println("rl_status");
                    // Each pick adds one image, and the picker cannot open at four or more, so
                    // this path stops the list growing past four.
                    if(gridList.size()>=4){
                        ToastUtils.showShort(getMyActivity(),"附件数量不能大于4个");
                        return;
                    }
                    // A second tap while the popup is open closes it instead of stacking another
                    // one.
                    if(popup!=null){
                        popup.dismiss();
                        popup=null;
                    }else {
                        popup=makeWindow();
                        popup.setClippingEnabled(true);
                        popup.showAtLocation(rl_main, Gravity.CENTER,0,0);
                    }

                    break;
                case R.id.bt_submit:
                    System.out.println("bt_submit");
                    // projectName and mContent read the same field. An empty note stops the submit
                    // before any dialog or upload starts.
                    final  String projectName= MyUtils.getEditTextContent(et_content);
                    System.out.println("projectName--:"+projectName);
                    if(TextUtils.isEmpty(projectName)){
                        ToastUtils.showShort(getMyActivity(),"请输入备注内容");
                        return;
                    }
                    final String mContent=MyUtils.getEditTextContent(et_content);
                    System.out.println("mContent--:"+mContent);
                    // The dialog stays up until the worker's UI-thread runnable dismisses it.
                    mDialog = MyUtils.createDialog(getMyActivity(),"请稍后");
                    mDialog.show();
                    // uploadFile uses xUtils postSync, which blocks, so all uploads run here off
                    // the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            paramPath="";
                            final ArrayList<String> pathList=new ArrayList<String>();
                            if(gridList.size()>0){
                                // Uploads run in grid order. A failed upload adds nothing, so
                                // pathList can be shorter than gridList; then nothing is sent.
                                for(GenJinVO vo:gridList){
                                    String localpath=vo.path;

                                    uploadFile(localpath,pathList);
                                }
                                // Example: server paths "a/1.jpg" and "a/2.jpg" build
                                // "a/1.jpg,a/2.jpg,", and the substring drops the last comma to
                                // give "a/1.jpg,a/2.jpg". With no images, paramPath stays empty
                                // and the note goes out without attachments.
                                if(pathList.size()>0){
                                    StringBuffer mStringBuffer=new StringBuffer();
                                    System.out.println("pathList.size()>0");
                                    for(String path:pathList){
                                        mStringBuffer.append(path);
                                        mStringBuffer.append(",");
                                    }
                                    paramPath=mStringBuffer.toString();
                                    paramPath=paramPath.substring(0,paramPath.length()-1);
                                    System.out.println("paramPath--:"+paramPath);
                                }
                            }
                            // Dismissing the dialog, toasting and starting the request must happen
                            // on the UI thread.
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDialog != null)
                                        mDialog.dismiss();
                                    // With no images both sizes are zero, so addGenJing still
                                    // runs.
                                    if (pathList.size() < gridList.size()) {
                                        ToastUtils.showShort(getMyActivity(), "图片上传失败");
                                        return;
                                    }
                                    addGenJing(mContent,genjin_id,paramPath);
                                }
                            });
                            

                        }
                    }).start();

                   break;
             }

            }
    /**
     * Builds the picker popup, stores it in the popup field and returns it. The backdrop view, the
     * album option and the camera option each dismiss it and clear the field. The two options then
     * start UpadateImage's album or camera flow, whose result comes back to onActivityResult.
     * Being focusable with a transparent background and outside touch lets a tap outside or Back
     * close it, and the dismiss listener clears popup in that case too.
     */
    private PopupWindow makeWindow() {
        View mView= LayoutInflater.from(getMyActivity()).inflate(R.layout.popwindow_bottom_layout_genjin,null);
        popup=new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mView.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup=null;
            }
        });
        mView.findViewById(R.id.tv_local_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_xiangche");
                popup.dismiss();
                popup=null;
                UpadateImage.chooseAblum(getMyActivity());
            }
        });
            mView.findViewById(R.id.tv_takePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("tv_takePhoto");
                    popup.dismiss();
                    popup=null;
                    UpadateImage.takePhoto(getMyActivity());
                }
            });
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("onDismiss");
                    popup=null;
                }
            });


        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);

        return popup;
    }
    /**
     * Decodes the full image behind uri with the content resolver. Any exception is printed and
     * gives null, which ends the API 24+ camera branch of onActivityResult without adding
     * anything.
     */
    public Bitmap getBitmapFromUri(Uri uri, Context activity)
    {
        try
        {
            return MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Second-pass shrink: decodes filePath bounded by half the screen width and height, saves it
     * as a new millisecond-named JPEG in hmbhtemp and returns that path. It returns null when
     * decoding yields no bitmap or any step throws; the input file is left in place.
     */
    private String lastBitmapPath(String filePath) {
        try {
            Bitmap smallBitmap = PictureUtil.getSmallBitmap(filePath, ScreenUtils.getScreenWidth(activity)/2,
                    ScreenUtils.getScreenHeight(activity)/2);

            if (smallBitmap != null) {
                File fileTemp = new File(Environment.getExternalStorageDirectory(), "/hmbhtemp/");
                if (!fileTemp.exists()) {
                    fileTemp.mkdirs();
                }
                File tempFile = new File(fileTemp, System.currentTimeMillis()+".jpg");
                PictureUtil.saveBitmap(tempFile, smallBitmap);


                return tempFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }
    /**
     * Uploads one file synchronously as multipart with the user's token and type "2", so it has to
     * be called off the UI thread. Only a JSON reply whose int state is 1 appends data.path to
     * pathList. A different state, a missing field, a network error or an unparseable reply is
     * printed and adds nothing, which the caller detects by comparing list sizes.
     */
    private void uploadFile(final String filePath, final ArrayList<String> pathList) {
        RequestParams params = new RequestParams(HttpUrl.upload_file);
        System.out.println("filePath--:"+filePath);
        File mFile=new File(filePath);
        params.setMultipart(true);
        params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
        params.addBodyParameter("type", "2");

        params.addBodyParameter("UploadFormfile[imgFile]", mFile, null);
        try {
            String result = x.http().postSync(params, String.class);
            System.out.println("resultaa-11-:" + result);

            JSONObject object = new JSONObject(result);
            // A reply without state reads as -1 and counts as a failure.
            int state = object.optInt("state", -1);
            if (state == 1) {
                JSONObject obj=object.getJSONObject("data");
                String currentUploadUrl=obj.getString("path");
                System.out.println("currentUploadUrl--:" + currentUploadUrl);
                pathList.add(currentUploadUrl);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();

        }

    }

    /**
     * Removes every file in hmbhtemp, including images left from earlier sessions, and then the
     * folder itself. The folder is created first when missing, so deleteFile is handed an existing
     * directory.
     */
    @Override
    protected void onDestroy() {
        try {

            File files = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/hmbhtemp/");
            if (!files.exists()) {
                files.mkdirs();
            }
            deleteFile(files);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        super.onDestroy();
    }
    /**
     * Deletes depth-first: children go before their directory, because File.delete does not remove
     * a non-empty directory.
     */
    private void deleteFile(File file) {
        if (file.exists()) { //判断文件是否存在
            if (file.isFile()) { //判断是否是文件
                file.delete(); //删除文件
            } else if (file.isDirectory()) { //否则如果它是一个目录
                File[] files = file.listFiles(); //声明目录下所有的文件 files[];
                for (int i = 0;i < files.length;i ++) { //遍历目录下所有的文件
                    deleteFile(files[i]); //把每个文件用这个方法进行迭代
                }
                file.delete(); //删除文件夹
            }
        }
    }
    /**
     * Adds a picked image to gridList for request codes 3 (gallery), 2 (camera) and 4 (a bitmap in
     * the extras). Gallery and API 24+ camera images are re-encoded into hmbhtemp bounded by the
     * screen size. If still over 1 MiB, they are shrunk again to half the screen size. Case 4
     * saves its bitmap unscaled. The base call runs last for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3:
                try {
                    String[] proj = { MediaStore.Images.Media.DATA };
                    // Finds the file path behind the picked content URI through the DATA column. A
                    // null data intent throws inside the try, and then nothing is added.
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);  //图库
                    if(null!=cursor&&cursor.moveToNext()){
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String mPicturePath = cursor.getString(column_index);
                        System.out.println(" 相册--:"+mPicturePath);
                        File file= new File(mPicturePath);
                        long fileSize = file.length();
                        String photoSize= MyUtils.getFormatSize(fileSize);
                        System.out.println(" mSize--:"+photoSize);

                        Bitmap smallBitmap = PictureUtil.getSmallBitmap(mPicturePath, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
                        File fileTemp = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/hmbhtemp/");
                        if (!fileTemp.exists()) {
                            fileTemp.mkdirs();
                        }
                        File tempFile = new File(fileTemp, System.currentTimeMillis() +".jpg");
                        PictureUtil.saveBitmap(tempFile, smallBitmap);
                        path = tempFile.getAbsolutePath();

                        long fileSize2 = new File(path).length();
                        String photoSize2= MyUtils.getFormatSize(fileSize2);
                        System.out.println(" mSize2-aaa2019-:"+photoSize2);

                        // Integer KB check: 1,049,600 bytes gives 1025 and triggers the second
                        // shrink, while 1,049,599 bytes gives 1024 and keeps this file.
                        if(fileSize2/1024>1024){
                            System.out.println("再次压缩");
                            path=lastBitmapPath(path);
                        }
                        String photoSize3= MyUtils.getFormatSize(new File(path).length());
                        System.out.println(" mSize3-aaa2019-:"+photoSize3);


                        if (!TextUtils.isEmpty(path)) {//图片
                            System.out.println("result take photo--:"+path);
                            GenJinVO vo=new GenJinVO();
                            vo.path=path;
                            vo.type=1;
                            gridList.add(vo);
                            girdAdapter.notifyDataSetChanged();



                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case 2:
                // From API 24 the shot is read back through UpadateImage.imageUriOne rather than a
                // file path. A cancelled shot or an unreadable image adds nothing.
                if (Build.VERSION.SDK_INT >= 24) {
                    Bitmap bitmap7=getBitmapFromUri(UpadateImage.imageUriOne,getMyActivity());//7.0相机
                    if (resultCode != RESULT_OK || bitmap7 == null) {
                        break;
                    }

                    File fileTemp0 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/hmbhtemp/");
                    if (!fileTemp0.exists()) {
                        fileTemp0.mkdirs();
                    }
                    File tempFile0 = new File(fileTemp0, System.currentTimeMillis() +".jpg");
                    // The full shot is saved first so getSmallBitmap can decode it from a path
                    // within the screen bounds.
                    PictureUtil.saveBitmap(tempFile0, bitmap7);
                    String mPathString= tempFile0.getAbsolutePath();
                    System.out.println("mPathString--:"+mPathString);

                    Bitmap smallBitmap = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
                    File tempFile = new File(fileTemp0, System.currentTimeMillis() +".jpg");
                    PictureUtil.saveBitmap(tempFile, smallBitmap);
                    path = tempFile.getAbsolutePath();

                    long fileSize2 = new File(path).length();
                    String photoSize2= MyUtils.getFormatSize(fileSize2);
                    System.out.println(" mSize2--:"+photoSize2);

                    if(fileSize2/1024>1024){
                        System.out.println("再次压缩");
                        path=lastBitmapPath(path);
                    }
                    // path is null when lastBitmapPath failed. The size log then shows 0, and the
                    // empty check below skips adding.
                    String photoSize3= MyUtils.getFormatSize(path == null ? 0 : new File(path).length());
                    System.out.println(" mSize3-aaa2019-:"+photoSize3);


                    if (!TextUtils.isEmpty(path)) {//图片
                        System.out.println("result  path--:"+path);
                        GenJinVO vo=new GenJinVO();
                        vo.path=path;
                        vo.type=1;
                        gridList.add(vo);
                        girdAdapter.notifyDataSetChanged();



                    }


                } else {
                    // Below API 24, the shot at UpadateImage.path is handed to startPhotoZoom.
                    // This local hides the path field, and nothing is added to the list here.
                    String path=UpadateImage.path;

                    if (!TextUtils.isEmpty(path)) {//图片
                        UpadateImage.startPhotoZoom(Uri.fromFile(new File(path)),this);

                    }
                }
                break;
            case 4:
                // Needs RESULT_OK, an intent and extras; otherwise nothing is added.
                if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
                    break;
                }
                // The bitmap under the "data" extra is saved as it is, with no size check or
                // second shrink.
                Bitmap bmp = (Bitmap) data.getExtras().get("data");

                File fileTemp = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/hmbhtemp/");
                if (!fileTemp.exists()) {
                    fileTemp.mkdirs();
                }
                File file = new File(fileTemp, System.currentTimeMillis() +".jpg");
                PictureUtil.saveBitmap(file, bmp);

                path= file.getAbsolutePath();
                System.out.println("mPathString-UPLOAD_IMAGE-:"+path);
                if (!TextUtils.isEmpty(path)) {//图片

                    System.out.println("result UPLOAD_IMAGE--:"+path);
                    GenJinVO vo=new GenJinVO();
                    vo.path=path;
                    vo.type=1;
                    gridList.add(vo);
                    girdAdapter.notifyDataSetChanged();

                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Posts the note, recommend_id and comma-joined image paths through DCTaskMonitorCallBack with
     * a please-wait message. The Callable builds the request and fetches the reply. handleDone
     * parses the reply as JSON whose boolean state picks the branch, and both branches toast the
     * server's message.
     */
    private void addGenJing(final String content, final String recommend_id,final String path) {

      new DCTaskMonitorCallBack(getMyActivity(), true,"请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String obj = (String) result;
                System.out.println("addGenJing-:" + obj);
                // The UI work is posted to the UI thread, so it runs correctly whichever thread
                // handleDone is called on.
                GenJingActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try{
                            JSONObject object=new JSONObject(obj);
                            boolean state=object.optBoolean("state",false);
                            // A reply that is not JSON or lacks message is printed, and the screen
                            // stays open.
                            if(state){

                                String message=object.getString("message");
                                ToastUtils.showShort(GenJingActivity.this.activity,message);
                                EventBus.getDefault().post(new AddGenJingSuccess());
                                GenJingActivity.this.finish();

                            }else{
                                String message=object.getString("message");
                                ToastUtils.showShort(GenJingActivity.this.activity,message);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable exception) {

                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.add_genjin);
                params.addBodyParameter("token", MyUtils.getCurrentUser(GenJingActivity.this.getMyActivity()).getToken());
                params.addBodyParameter("path",path);
                params.addBodyParameter("recommend_id", recommend_id);
                params.addBodyParameter("content", content);

                Object result = null;
                try {
                    result = MyUtils.getHttpResult(params, GenJingActivity.this.getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
                return result;
            }
        });
    }

}
