/*
 * Shows a paged, pull-to-refresh list of attachment records of one kind from the server, and opens
 * a chosen file in a viewer screen after downloading it once to external storage. On start it asks
 * the server for the current user's profile, and if that profile's isRbac is 3 it sends the user
 * to the personal information page and closes itself. The kind comes from the "type" intent extra
 * and is sent with every list request. getData runs each request on a background task, then
 * appends the results and updates the load-more state on the UI thread, advancing the page counter
 * on each successful reply. A refresh clears the adapter and resets the page counter before
 * fetching again.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.FuJianPeiXunAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.usecallback.DownLoadUseCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecorationSystem;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *
 * 附件培训----列表
 *
 */

public class FuJianPeiXunActivity extends BaseActivity {
    /**
     * Filled by FuJianPeiXunActivity_ViewBinding from the layout, and set back to null when it
     * unbinds.
     */
    RecyclerView mRecyclerView;
    FuJianPeiXunAdapter mAdapter;
    PtrFrameLayout mPtrFrameLayout;

	/**
	 * Handed to the adapter when it is created; loaded items are added through the adapter.
	 */
	ArrayList<FuJianVO> mList = new ArrayList<FuJianVO>();
	/**
	 * 附件种类  type
	 */
	String type=null;
    private static final int PAGE_SIZE = 10;
    /**
     * Counts successful list replies; refreshData resets it to 0 and getData increments it on each
     * reply with state 1.
     */
    int page = 0;

    /**
     * Progress dialog for downLoadFile; every path that dismisses it also sets it to null, so each
     * one checks for null first.
     */
    Dialog mDialog=null;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fujian_peixun;
    }

    @Override
    protected void initData() {

        // Asks for dark status bar icons over a light header; this call replaces any other system
        // UI flags already set on the decor view.
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        //获取用户信息
        getUserData();
        
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearItemDecorationSystem(activity));
        mAdapter = new FuJianPeiXunAdapter(getMyActivity(),mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is wired here but switched off just below until the first reply arrives, when
        // getData turns it on.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is attached to the RecyclerView's parent and shows while the adapter
        // holds no items.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setEnableLoadMore(false);


        // Stays null if the extra is absent, and getData passes it on unchanged.
        type=getIntent().getStringExtra("type");
        System.out.println("type--:"+type);

        //获取附件信息
        getData(type);

        // A pull-down refresh can start only when the list is scrolled to its top; starting one
        // reloads the list through refreshData.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Keeps a horizontal swipe from starting a pull-down refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);


    }
    
    
    /**
     * Fetches another batch with the current type; getData appends the results to what is already
     * shown.
     */
    private void loadMore(){
    	getData(type);
    }
    
    /**
     * Clears the shown items and disables load-more before fetching, so a load-more cannot fire
     * while the list is empty and reloading.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;

        //获取附件信息
        getData(type);
    }


    /**
     * Click handler wired by the view binding for the back icon; any other id is ignored.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the token and type to the training list endpoint on a background task, then on the UI
     * thread ends any refresh, turns load-more on and parses the JSON reply. With state 1 the
     * items under data.list are appended. Every reply ends load-more, and an exception while
     * parsing reports load-more as failed.
     */
    private void getData(final String type){
    	System.out.println("type--:"+type);

        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object returnValue) {
                final String result = (String) returnValue;
                System.out.println("getData-fujian-peixun:"+result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	
                    	
                        try {
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject jsonObj = new JSONObject(result);
                            // A missing or non-numeric state becomes -1 and goes to the else
                            // branch.
                            int state = jsonObj.optInt("state", -1);

                            if (state == 1) {
                                page++;
                                
                                    List<FuJianVO> mDataList = JSON.parseArray(jsonObj.getJSONObject("data").getJSONArray("list").toString(), FuJianVO.class);
                                    // parseArray may return null, which counts as size 0, so
                                    // nothing is added.
                                    int size = mDataList == null ? 0 : mDataList.size();
                                    if (size > 0) {
                                        mAdapter.addData(mDataList);
                                    }
                                // Called after every state 1 reply, even a full batch, so
                                // load-more is marked ended after each batch.
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception here, including a missing data or list key, is
                            // reported as a load-more failure. When state was 1, page has already
                            // been incremented by this point.
                            mAdapter.loadMoreFail();
                        }
                    
                    }
                });
                
            }

            @Override
            protected void handleFailed(Throwable t) {
                t.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                // The UI reset runs only when getMyActivity returns a non-null activity.
                Activity myActivity = getMyActivity();
                if(myActivity!=null)
                myActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mAdapter.setEnableLoadMore(true);
                        mAdapter.loadMoreFail();
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.peixun_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("type",type);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable t) {
                    // Any Throwable from the HTTP call is wrapped in an Exception so it fits
                    // call()'s signature.
                    new Exception(t).printStackTrace();
                    throw new Exception(t);
                }
            }
        });
    }
    
    /**
     * Opens the file at the given URL. If a file with the name from MyUtils.cachedFileName already
     * exists under TbsReaderTemp on external storage, that file goes straight to the viewer.
     * Otherwise it is downloaded there by POST and opened on success. For example, a URL whose
     * cached name is a.pdf maps to <external>/TbsReaderTemp/a.pdf.
     */
    public void downLoadFile(String str){
    	//文件下载
		mDialog = MyUtils.createDialog(activity, "请稍后");
		mDialog.show();

 		System.out.println("url--:"+str);
 		RequestParams params = new RequestParams(str);

        // The folder is created on first use if it does not exist.
        File targetSdcard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "TbsReaderTemp/");
        if (!targetSdcard.exists()) {
            targetSdcard.mkdirs();
        }
        //根据下载链接获取文件文名
        String fileName = MyUtils.cachedFileName(str);

        System.out.println("fileName--:"+fileName);
  		File file=new File(targetSdcard,fileName);
        System.out.println(file.getAbsolutePath());
        //判断文件是否已经下载
        if (file.exists()){
        	// An existing file with the same name is reused without contacting the server; the
        	// dialog is closed before the viewer opens.
        	if(mDialog!=null){
        		mDialog.dismiss();
        		mDialog = null;
        	}
            Intent intent = new Intent(activity, TestX5WebViewActivityAA.class);
            intent.putExtra("filepath", file.getAbsolutePath());
            startActivity(intent);
            return;
        }

  		//保存的路径和名称
  		params.setSaveFilePath(file.getAbsolutePath());
  		// With a save path set, xUtils writes the response body to that file and passes the file
  		// to onSuccess.
  		x.http().post(params, new DownLoadUseCallBack() {

		// These callback overrides only delegate to DownLoadUseCallBack.
		@Override
		public void onWaiting() {
			super.onWaiting();
		}

		@Override
		public void onCancelled(Callback.CancelledException arg0) {
			super.onCancelled(arg0);
		}

		@Override
		public void onStarted() {
			super.onStarted();
		}
		
		
		
		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
			super.onLoading(total, current, isDownloading);
		}

		@Override
		public void onSuccess(File result) {
			System.out.println("down success");
			super.onSuccess(result);
        	// Dismissed before the viewer starts, so the dialog does not stay over the new screen.
        	if(mDialog!=null){
        		mDialog.dismiss();
        		mDialog = null;
        	}
			//下载完成后，获取文件路径
			String filepath = result.getAbsolutePath();
			System.out.println("down fffffpath--:"+filepath);
			Intent intent = new Intent(activity, TestX5WebViewActivityAA.class);
			intent.putExtra("filepath", filepath);
			startActivity(intent);
		}

		@Override
		public void onError(Throwable arg0, boolean arg1) {
			System.out.println("down onError");

        	// A failed download still closes the dialog and shows a toast, and nothing is opened.
        	if(mDialog!=null){
        		mDialog.dismiss();
        		mDialog = null;
        	}
        	
			ToastUtils.showShort(getMyActivity(),"打开文件失败");
			super.onError(arg0, arg1);
		}

		
		@Override
		public void onFinished() {
			super.onFinished();
		}
		
	});
    }
    
    /**
     * Fetches the current user's profile with the stored token. On state 1 with isRbac equal to 3,
     * it opens PersonInformationShowActivity, shows the tishi_one string and finishes this screen.
     * Any other state, a null profile, a JSON error or a failed request leaves the screen as it
     * is. It runs alongside getData, so the list request may already be under way when the screen
     * closes.
     */
    private void getUserData(){
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object returnValue) {
                final String result = (String) returnValue;
                System.out.println("getUserData-peixun--:"+result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            int state = jsonObj.optInt("state", -1);

                            if (state == 1) {
                                //用户数据
                                LoginUserVO userVO = JSON.parseObject(jsonObj.getString("data"), LoginUserVO.class);
                                if (userVO == null) {
                                    return;
                                }
                                System.out.println("data isRbac--:"+userVO.isRbac);
                                /**
                                 * isRbac==3 时跳转到个人信息页并关闭本页
                                 */
                                int isRbac = userVO.isRbac;
                                if(isRbac==3){
                                    Intent intent = new Intent(activity, PersonInformationShowActivity.class);
                                    startActivity(intent);

                                    ToastUtils.showLong(activity, getResources().getString(R.string.tishi_one));

                                    finish();
                                }
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            System.out.println("JSONException JSONException");
                        }
                    
                    }
                });
                
            }

            @Override
            protected void handleFailed(Throwable t) {
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.person_information);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable t) {
                    // Wrapped so call() can throw it as a checked Exception.
                    throw new Exception(t);
                }
            }
        });
    }
    
    
}
