/*
 * Loan detail screen with two lists, one of attachments and one of Q&A, each shown through its own
 * adapter over a list held by this activity. initData configures both RecyclerViews. onViewClick
 * switches the attachment list between all of mListUse and at most its first two entries by
 * rewriting mList.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.FuJianAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.HouseWenDaAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;
import com.valnetro.cn.dcmake.hllproject.bean.HouseWenDaVO;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemBottomDecoration8System;

import java.util.ArrayList;

public class DaiKuanDetailActivity extends BaseActivity {

	Button bt_lookall_fujian;
	RecyclerView mRecyclerView;
	RecyclerView mList_wenda;
	ArrayList<FuJianVO> mList = new ArrayList<>();
	ArrayList<FuJianVO> mListUse = null;
	ArrayList<HouseWenDaVO> list_WenDa = new ArrayList<>();
	FuJianAdapter mAdapter;
	HouseWenDaAdapter mAdapter_WenDa;
	boolean shouwqi_fujian = false;//查看全部附件按钮文字，true：showall,false:showhalf;

	@Override
	protected void addHeadColor() {
		addDefaultHeadColor2();
	}

	@Override
	protected void initData() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// mListUse is assigned only here and the toggle reads it, so the toggle depends on
		// initData having run first.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
		mRecyclerView.addItemDecoration(new LinearItemBottomDecoration8System(activity));
		mListUse = new ArrayList<>();
		// The toggle edits mList in place and then calls notifyDataSetChanged, so it relies on
		// this adapter showing this same list object.
		mAdapter = new FuJianAdapter(getMyActivity(), mList);
		mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setEnableLoadMore(false);
		LinearLayoutManager manager = new LinearLayoutManager(getMyActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mList_wenda.setLayoutManager(manager);
		mList_wenda.addItemDecoration(new LinearItemBottomDecoration8System(activity));
		mAdapter_WenDa = new HouseWenDaAdapter(getMyActivity(), list_WenDa);
		mList_wenda.setAdapter(mAdapter_WenDa);
	}

	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.bt_lookall_fujian:
				if (!shouwqi_fujian) {
					//展示全部
					shouwqi_fujian = true;
					bt_lookall_fujian.setText("收起");
					// Clearing first keeps the collapsed items from being duplicated when every
					// entry of mListUse is copied back in.
					mList.clear();
					mList.addAll(mListUse);
					mAdapter.notifyDataSetChanged();
				} else {
					//收起，只显示前两个
					shouwqi_fujian = false;
					bt_lookall_fujian.setText("查看全部附件");
					// Collapsing keeps at most the two leading items. With three attachments items
					// 0 and 1 remain, with one only item 0 remains, and with none the list stays
					// empty.
					mList.clear();
					if (mListUse.size() > 0) {
						mList.add(mListUse.get(0));
					}
					if (mListUse.size() > 1) {
						mList.add(mListUse.get(1));
					}
					mAdapter.notifyDataSetChanged();
				}
				break;
				default:
					break;
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.daikuan_detail_main;
	}
}
