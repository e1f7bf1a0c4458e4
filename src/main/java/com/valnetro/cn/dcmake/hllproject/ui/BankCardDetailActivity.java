/*
 * Shows the user's bank name and card number above a paged, pull-to-refreshable list of
 * CardTiXianVO records. initData wires the RecyclerView and CardTiXianAdapter, requests the first
 * page, then starts a separate bank-info request. Both requests go through DCTaskMonitorCallBack:
 * a Callable posts the user's token to an HttpUrl endpoint and returns the raw response string,
 * and handleDone parses that JSON on the UI thread. The page field counts pages already loaded.
 * Each request asks for page+1, and a refresh clears the adapter and resets page to 0. The view
 * fields are filled by the matching _ViewBinding class.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.CardTiXianAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.BankDetail;
import com.valnetro.cn.dcmake.hllproject.bean.CardTiXianVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class BankCardDetailActivity extends BaseActivity {
	RecyclerView  mRecyclerView;
	PtrFrameLayout mPtrFrameLayout;
	CardTiXianAdapter mAdapter;
	/**
	 * A response with fewer items than this is treated as the last page and ends load-more.
	 */
	private final static int PAGE_SIZE = 10;
	/**
	 * Counts the pages loaded so far. It goes up only on a state==1 response, so a failed page is
	 * requested again under the same number.
	 */
	int page=0;
	ArrayList<CardTiXianVO> mList=new ArrayList<>();
	@Override
	protected void addHeadColor() {
		addDefaultHeadColor2();
	}

	@Override
	protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
		mRecyclerView.addItemDecoration(new LinearItemDecoration());

		mAdapter=new CardTiXianAdapter(activity,mList);
		mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
		mAdapter.setLoadMoreView(new CustomLoadMoreView());
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
                loadMore();
			}
		});
		//设置适配器
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setEmptyView(R.layout.list_empty_showview,(ViewGroup)mRecyclerView.getParent());
		// Load-more stays off until the first response arrives; both handleDone and handleFailed
		// turn it back on, so scrolling can't request page 2 while page 1 is still in flight.
		mAdapter.setEnableLoadMore(false);

		getData(page+1);

		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refreshData();
			}
		});
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		getBankInfor();
	}
	private void loadMore() {
		getData(page+1);
	}

	private void refreshData() {
		// The order matters: the list is emptied and load-more disabled before page resets to 0,
		// so no load-more request can overlap the reload of page 1.
		mAdapter.setNewData(null);
		mAdapter.setEnableLoadMore(false);
		page=0;
		getData(page+1);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.bank_card_detail_main;
	}

	public void onViewClick(View view){
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.bt_change_card:
				System.out.println("bt_change_card");
				Intent intent=new Intent(activity,AddBankCardActivity.class);
				intent.putExtra("type",1);
				startActivity(intent);
				break;
			case R.id.bt_tixian:
				System.out.println("bt_tixian");
				startActivity(TiXianActivity.class);
				break;
			default:
				break;
		}
	}
	/**
	 * Filled by the binding class and written only by getBankInfor.
	 */
	TextView tv_bank,tv_card_number;
	/**
	 * The response message is toasted whatever the state; the two text views change only when
	 * state is 1 and data parses to a non-null BankDetail.
	 */
	private void getBankInfor(){
		new DCTaskMonitorCallBack(getMyActivity(),true,"请稍后...") {
			@Override
			protected void handleDone(Object o) {
				final String result=(String)o;
				System.out.println("getBankInfor-:"+result);
				getMyActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject jSONObject=new JSONObject(result);
							// A missing state reads as -1, which counts as failure. getString
							// throws when message is absent, and the catch below swallows that, so
							// the views are left unchanged.
							int state=jSONObject.optInt("state",-1);
							String message=jSONObject.getString("message");
							ToastUtils.showShort(getMyActivity(),message);
							if(state==1){
								String data=jSONObject.getString("data");
								BankDetail mModel= JSON.parseObject(data,BankDetail.class);
                               if(mModel!=null){
                               	tv_bank.setText(mModel.bank);
                               	tv_card_number.setText(mModel.number);
                               }
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			@Override
			protected void handleFailed(Throwable failed) {
				// On failure it only logs, so the text views keep whatever text the layout gives
				// them.
				System.out.println("Throwable Throwable");
			}

		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				RequestParams params = MyUtils.buildParams(HttpUrl.get_bank_information);
				String token=MyUtils.getCurrentUser(activity).token;
				params.addBodyParameter("token",token);
				try {
					return MyUtils.getHttpResult(params,getMyActivity());
				} catch (Throwable e) {
					throw new Exception(e);
				}
			}
		});
	}
	/**
	 * count is the 1-based page number sent as the "page" body parameter.
	 */
	private void getData(final int count) {
		System.out.println("count--:"+count);

		new DCTaskMonitorCallBack(getMyActivity(),false,"加载中…") {
			@Override
			protected void handleDone(Object o) {
				final String result=(String)o;
				System.out.println("getData-getData-:"+result);
				getMyActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// These run before parsing, so the refresh spinner stops and load-more
							// is re-enabled whatever the response holds.
							mPtrFrameLayout.refreshComplete();
							mAdapter.setEnableLoadMore(true);
							JSONObject jSONObject=new JSONObject(result);
							int state=jSONObject.optInt("state",-1);
							if(state==1){
								// The list is expected under data.list. A missing key throws and
								// is handled as a failed load.
								String mData=jSONObject.getJSONObject("data").getJSONArray("list").toString();
								List<CardTiXianVO> mlist= JSON.parseArray(mData,CardTiXianVO.class);
								// Example: with page 0, page 1 returns 10 items, so page becomes 1
								// and loadMoreComplete lets the next scroll request page 2. If
								// page 2 returns 4 items, page becomes 2 and loadMoreEnd stops
								// further requests.
								page++;
								int size=(mlist==null)?0:mlist.size();
								if(size>0){
									mAdapter.addData(mlist);
								}
								if (size < PAGE_SIZE) {
									mAdapter.loadMoreEnd(false);
								} else {
									mAdapter.loadMoreComplete();
								}
							}else{
								String message=jSONObject.getString("message");
								ToastUtils.showLong(getMyActivity(),message);
								mAdapter.loadMoreEnd(false);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mAdapter.loadMoreFail();
						}
					}
				});
			}
			@Override
			protected void handleFailed(Throwable failed) {
				failed.printStackTrace();
				System.out.println("ThrowableThrowable Throwable");
				// The UI reset is skipped when getMyActivity returns null.
				Activity mActivity=getMyActivity();
				if(mActivity!=null){
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAdapter.setEnableLoadMore(true);
							mAdapter.loadMoreFail();
							mPtrFrameLayout.refreshComplete();
						}
					});
				}
			}

		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				RequestParams params = MyUtils.buildParams(HttpUrl.tixian_list);
				String token=MyUtils.getCurrentUser(getMyActivity()).getToken();
				params.addBodyParameter("token",token);
				params.addBodyParameter("page",String.valueOf(count));
				try {
					return MyUtils.getHttpResult(params,getMyActivity());
				} catch (Throwable e) {
					// Callable.call may only throw Exception, so the Throwable from getHttpResult
					// is wrapped before it is rethrown.
					Exception mException=new Exception(e);
					mException.printStackTrace();
					throw new Exception(e);
				}
			}
		});
	}
}
