/*
 * Opens a fixed document, 360Download/aaa.doc on external storage, with the X5 file reader when
 * the load button is tapped. initData starts X5 initialization, makes sure the TbsReaderTemp
 * folder exists and records the document's path and name. The load tap first asks
 * QbSdk.canOpenFile and opens the file only if it says yes. If the document is absent, filePath
 * stays null and that null is what the load tap passes on.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;

import java.io.File;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;

public class TestX5WebViewActivity extends BaseActivity implements QbSdk.PreInitCallback, ValueCallback<String> {

    @BindView(R.id.container)
    RelativeLayout mRelativeLayout;

    String fileName;
    String filePath;
    String tbsReaderTemp;
    private TbsReaderView mTbsReaderView;



    @Override
    protected int getContentLayout() {
        return R.layout.test_x_webview_one;
    }
    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }
    @Override
    protected void initData() {


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Starts X5 core initialization; progress is reported to this activity through
        // onCoreInitFinished and onViewInitFinished.
        QbSdk.initX5Environment(this, this);




        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TbsReaderTemp/");
        if (!file.exists()) {
            file.mkdirs();
        }

        System.out.println("file--:" + file.getAbsolutePath());
        // Stored only as the reader's temp folder path for lookFile.
        tbsReaderTemp = file.getAbsolutePath();


        // The leading slash does not escape the parent; File joins it under the external storage
        // root.
        File fileread = new File(Environment.getExternalStorageDirectory(), "/360Download/aaa.doc");


        // filePath is set only when the document exists, while fileName below is set either way.
        if (fileread.exists()) {
            System.out.println("fileread.exists() fileread.exists()");

            filePath = fileread.getAbsolutePath();
            System.out.println("filePath--:"+filePath);
        }
        fileName = fileread.getName();
        System.out.println("fileName--:"+fileName);
    }



    @OnClick({R.id.iv_back,R.id.tv_load})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_load:

                // Passes filePath, which is null when the document was not found in initData.
                checkIsTestFile(filePath);

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void checkIsTestFile( String fName) {
        HashMap<String, String> params = new HashMap<>();
        // Options passed to QbSdk.openFileReader along with the path.
        params.put("local", "false");
        params.put("style", "0");
        QbSdk.canOpenFile(activity, fName, new ValueCallback<Boolean>() {

            @Override
            public void onReceiveValue(Boolean value) {
                // The answer arrives through a callback; only a true answer opens the reader, and
                // a false one is just logged.
                if (value) {
                    System.out.println("file can open");
                    QbSdk.openFileReader(TestX5WebViewActivity.this.activity, fName, params, null);
                } else
                    Log.d("test", "unsupported file:" + fName);
            }
        });
    }

    @Override
    public void onCoreInitFinished() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * 查看文档
     */
    private void lookFile(String fileread, String obj, String fileName) {
        // Bundle keys "filePath" and "tempPath" carry the document and the reader's temp folder.
        // openFile is called only when preOpen accepts the file extension.
        Bundle localBundle = new Bundle();

        localBundle.putString("filePath", fileread);//为加载的文件绝对路径
        localBundle.putString("tempPath",obj);

        String str = getFileType(fileName);
        System.out.println("useName--:"+str);

        boolean openFileState = mTbsReaderView.preOpen(str, false);
        Log.d("print", "查看文档---" + openFileState);

        if (openFileState) {
            mTbsReaderView.openFile(localBundle);
        }
    }

    /**
     * 获得文件的扩展名.
     */
    private String getFileType(String paramString) {
        // Null and empty names both return "", which preOpen then receives as the type.
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return "";
        } else {
            Log.d("print", "paramString:" + paramString);
        }
        // The last dot is used, so "report.v2.docx" gives "docx"; a name with no dot gives "".
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return "";
        }
        paramString = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + paramString);
        return paramString;
    }

    @Override
    public void onViewInitFinished(boolean isX5Init) {
        // Only logs whether the X5 core came up; nothing here opens the file.
        System.out.println("x5---:"+isX5Init);
    }

    @Override
    public void onReceiveValue(String value) {

    }
}
