/*
 * Lets the user pick one file with the system picker and sends it, with the stored user's token
 * and the "id" extra, as a multipart upload. A pick fills fileUri and fileName in
 * onActivityResult, and the upload button refuses to start until fileUri is set. The request is
 * built and sent inside the Callable handed to the task monitor, which first copies the picked
 * content into the cache directory so a real File can be attached. Results arrive in handleDone or
 * handleFailed, and both switch to the UI thread with runOnUiThread before they touch views or
 * finish the screen.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.UpLoadFuJianSuccess;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 上传附件: picks one file and uploads it to the recommendation given by extra "id". On success the
 * attachment lists are told to reload (UpLoadFuJianSuccess) and the screen closes.
 */
public class UpLoadFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the picker; onActivityResult accepts a result only when it carries this
     * code.
     */
    private static final int CHOOSE_FILE = 1;

    /**
     * Read from the "id" extra in initData and sent unchanged as the "id" form field; stays null
     * when the extra is absent.
     */
    String useId = null;
    /** Picked content and its display name; null until a file is chosen. */
    Uri fileUri = null;
    String fileName = null;
    /**
     * Shows the display name of the current pick.
     */
    TextView tv_file_name;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_upload_file;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        useId = getIntent().getStringExtra("id");
        tv_file_name = (TextView) findViewById(R.id.tv_file_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_choose_file).setOnClickListener(this);
        findViewById(R.id.bt_upload).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_file:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, CHOOSE_FILE);
                break;
            case R.id.bt_upload:
                // Both fields are set together in onActivityResult, so checking fileUri is enough
                // to know a file was picked.
                if (fileUri == null) {
                    ToastUtils.showShort(activity, "请先选择文件");
                    return;
                }
                upload();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result keeps the previous choice, and a new pick replaces
        // the Uri, the name and the label together.
        if (requestCode == CHOOSE_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            fileName = queryName(fileUri);
            tv_file_name.setText(fileName);
        }
    }

    /** The provider's display name, else (a file Uri) the last path segment. */
    private String queryName(Uri uri) {
        // The projection holds only DISPLAY_NAME, so the name is column 0 of the first row.
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } finally {
                // The finally block closes the cursor on the return path too.
                cursor.close();
            }
        }
        // Reached when the resolver gives no cursor or the cursor has no rows.
        return uri.getLastPathSegment();
    }

    /** A content Uri is not a file: copies it into the cache under its own name, so the name travels with the upload. */
    private File copyToCache() throws Exception {
        // mkdirs does nothing when the "upload" directory already exists.
        File dir = new File(getCacheDir(), "upload");
        dir.mkdirs();
        // getName keeps only the last path part, so a display name such as "a/b.pdf" becomes
        // "b.pdf" and the copy stays directly inside dir. A later pick with the same name
        // overwrites the earlier copy.
        File file = new File(dir, new File(fileName).getName());
        InputStream in = getContentResolver().openInputStream(fileUri);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Copies in 8192-byte chunks until read returns -1, writing only the n bytes each read
            // filled.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed whether the copy finishes or throws, and out only if it was
            // opened.
            in.close();
            if (out != null) {
                out.close();
            }
        }
        return file;
    }

    private void upload() {
        // The monitor callback takes the activity, a flag and the waiting text. The anonymous
        // subclass supplies what happens after the task.
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(final Object o) {
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply is parsed as a JSON string. A parse error is only logged,
                            // so the screen stays open with no message.
                            JSONObject src = new JSONObject((String) o);
                            // A missing "state" reads as -1 and goes to the message branch, like
                            // any value other than 1.
                            if (src.optInt("state", -1) == 1) {
                                // The event is posted before finish so the attachment lists can
                                // reload while this screen closes.
                                EventBus.getDefault().post(new UpLoadFuJianSuccess());
                                finish();
                            } else {
                                ToastUtils.showShort(activity, src.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                // Any failure of the Callable is logged and shown as a fixed "上传失败" toast.
                ex.printStackTrace();
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity, "上传失败");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.upload_fujian);
                params.setMultipart(true);//有上传文件时使用multipart表单
                // getCurrentUser returns an empty User when nobody is logged in, so the token
                // field is then sent with that user's default.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", useId);
                // The cache copy is made here, inside the Callable, so a failing copy ends in
                // handleFailed like a failing request.
                params.addBodyParameter("file", copyToCache(), null);
                try {
                    // getHttpResult declares Throwable, but Callable.call may only throw
                    // Exception, hence the wrap.
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable ex) {
                    throw new Exception(ex);
                }
            }
        });
    }
}
