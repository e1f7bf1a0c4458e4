/*
 * Shows a full-screen Baidu map with one marker at a latitude and longitude passed in the starting
 * Intent, then animates the camera there at zoom level 16. The map view has to receive the
 * activity's pause, resume and destroy calls, which the lifecycle overrides forward after calling
 * super.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;

public class BigMapActivity extends BaseActivity{
	private TextureMapView mMapView;
	private BaiduMap mBaiduMap;
	private double mCurrentLat = 0.0;
	private double mCurrentLon = 0.0;
	@Override
	protected void addHeadColor() {
		addDefaultHeadColor2();
	}

	@Override
	protected void initData() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// Missing extras default to -1, so without them the marker and camera go to (-1, -1).
		mCurrentLat=getIntent().getDoubleExtra("mCurrentLat",-1);
		mCurrentLon=getIntent().getDoubleExtra("mCurrentLon",-1);
		mMapView=(TextureMapView)findViewById(R.id.mTexturemap);
		mBaiduMap=mMapView.getMap();
		// hide the map's logo / zoom controls child
		View child = mMapView.getChildAt(1);
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		BitmapDescriptor  bitmap=BitmapDescriptorFactory.fromResource(R.mipmap.baidu_top_pic);
		LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
		MarkerOptions option = new MarkerOptions()
				.position(ll)
				.icon(bitmap)
				.zIndex(2)
				.draggable(false);
		mBaiduMap.addOverlay(option);

		System.out.println("isFirstLoc");
		// Uses the same coordinates as the marker, so the camera centres on it.
		LatLng latlng = new LatLng(mCurrentLat, mCurrentLon);
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.target(latlng).zoom(16.0f);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
	}
	@Override
	protected int getContentLayout() {
		return R.layout.activity_mapbig;
	}
	public void onViewClick(View view){
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			default:
				break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}
	@Override
	protected void onDestroy() {
		// The map view is destroyed after the activity's own teardown.
		super.onDestroy();
		mMapView.onDestroy();
	}
}
