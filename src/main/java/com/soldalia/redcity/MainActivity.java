/*
 * Turns Unity's merchant list into map markers and routes the player to one of them. onCreate
 * parses the intent extras, attaches each record's MerchantRedPacket to its marker and draws the
 * range circle; a marker tap reads that object back for the dialog, whose Yes button starts
 * WalkRouteCalculateActivity. Player position always comes from the static UnityActivity.instance,
 * so UnityActivity must be running before this screen opens.
 */
package com.soldalia.redcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.unity3d.player.UnityPlayer;

/**
 * Map of the merchants that Unity hands over, one marker each, with a circle of merchantDis metres
 * around the player. Tapping a marker offers walking navigation to it; with isSelectCoordinate 1,
 * a tap on the map sends that point to Unity instead.
 */
public class MainActivity extends Activity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {
	/**
	 * Set in onCreate, cleared in onDestroy; null while no map is open.
	 */
	public static MainActivity instance;
	private MapView mapView;
	AMap aMap;
	private CustomDialog mDialog;
	private String isNavi;
	private int isSelectCoordinate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.amap_activity);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setLocationSource(UnityActivity.instance);
		aMap.setMyLocationEnabled(true);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);

		isNavi = getIntent().getStringExtra("isNavi");
		isSelectCoordinate = getIntent().getIntExtra("isSelectCoordinate", 0);
		// Records are separated by ':' and fields by ',', in MerchantRedPacket's field order.
		for (String record : getIntent().getStringExtra("merchantredpacket").split(":")) {
			// Each record needs eight fields or the indexing below throws;
			// "A,0001,31.2,121.4,3,Road 1,u1,1" gives name A, position 31.2,121.4, three packets
			// and address Road 1.
			String[] strItem = record.split(",");
			MerchantRedPacket merchant = new MerchantRedPacket();
			merchant.MerchantName = strItem[0];
			merchant.MerchantCode = strItem[1];
			merchant.xPosition = strItem[2];
			merchant.yPostion = strItem[3];
			merchant.redCount = ConvertUtil.convertToInt(strItem[4], 0);
			merchant.merchantAddress = strItem[5];
			merchant.merchantUnionID = strItem[6];
			merchant.merchantOrUser = strItem[7];
			// xPosition is the latitude and yPostion the longitude; text that doesn't parse gives
			// 0.0, placing the marker at 0,0.
			LatLng position = new LatLng(ConvertUtil.convertToDouble(merchant.xPosition, 0.0),
					ConvertUtil.convertToDouble(merchant.yPostion, 0.0));
			// The merchant rides on the marker so onMarkerClick can read it back.
			aMap.addMarker(new MarkerOptions().position(position).title(merchant.MerchantName)).setObject(merchant);
		}
		// Centred on UnityActivity's position when the map opens; without a merchantDis extra the
		// radius is 0.
		aMap.addCircle(new CircleOptions().center(new LatLng(UnityActivity.instance.locationLatLng,
				UnityActivity.instance.locationlongLng)).radius(getIntent().getIntExtra("merchantDis", 0)));
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		final MerchantRedPacket merchant = (MerchantRedPacket) marker.getObject();
		mDialog = new CustomDialog.Builder(this)
				.setMessage(merchant.MerchantName)
				.setMerchantIcon(merchant.merchantOrUser)
				.setPositiveButton(null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						// The start is read when Yes is pressed, so it follows UnityActivity's
						// latest fix rather than the one the map opened with.
						Intent i = new Intent(MainActivity.this, WalkRouteCalculateActivity.class);
						i.putExtra("isNavi", isNavi);
						i.putExtra("startLatLng", UnityActivity.instance.locationLatLng + "");
						i.putExtra("startLongLng", UnityActivity.instance.locationlongLng + "");
						i.putExtra("endLatLng", marker.getPosition().latitude + "");
						i.putExtra("endLongLng", marker.getPosition().longitude + "");
						i.putExtra("merchantName", merchant.MerchantName);
						i.putExtra("merchantAddress", merchant.merchantAddress);
						startActivity(i);
					}
				})
				.setNegativeButton(null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				})
				.createTwoButtonDialog();
		mDialog.show();
		// True marks the tap as handled, so the map's default marker handling is skipped.
		return true;
	}

	@Override
	public void onMapClick(LatLng point) {
		if (isSelectCoordinate == 1) {
			// Sends "latitude,longitude", e.g. "31.25,121.45", then closes the map, so one opening
			// yields at most one chosen point.
			UnityPlayer.UnitySendMessage("GameManager", "Recivier_SelectCoordinate", point.latitude + "," + point.longitude);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		if (instance != null) {
			instance = null;
		}
	}
}
