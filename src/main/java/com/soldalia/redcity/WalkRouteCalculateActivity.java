/*
 * Walking-navigation screen that reads its start and end points from intent extras, either
 * directly or by parsing a merchant list string. After the inherited navigation setup reports
 * success it calculates a walking route, and once that succeeds it starts navigation. On arrival,
 * or when emulated navigation ends, it shows a two-button dialog with the merchant's name and
 * address. Confirming asks Unity to open the scan panel and closes this screen, and also closes
 * MainActivity.instance when isNavi is not "1".
 */
package com.soldalia.redcity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.unity3d.player.UnityPlayer;

public class WalkRouteCalculateActivity extends BaseActivity {
	Double startLatLng,startlongLng;//开始坐标
	Double endLatLng,endLongLng;//结束坐标
	/**
	 * Kept in a field so the button listeners built in OnPopupWindow can dismiss the dialog that
	 * showTwoButtonDialog creates.
	 */
	private CustomDialog mDialog;
	CustomDialog.Builder builder;
	private String merchantName;
	private String merchantAddress;	
	String isNavi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_navi);
		
        // 获取 AMapNaviView 实例
		mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        // 设置播报模式
        mAMapNaviView.setNaviMode(1);
		builder = new CustomDialog.Builder(this);
		// An isNavi of "1" means the destination comes from the merchantredpacket string;
		// otherwise it comes from explicit endLatLng/endLongLng extras.
		isNavi = getIntent().getStringExtra("isNavi");
		if(isNavi.equals("1"))
		{
			 getMerchantInfo();
		}
		else
		{
			startLatLng = Double.parseDouble(this.getIntent().getStringExtra("startLatLng"));
			startlongLng = Double.parseDouble(this.getIntent().getStringExtra("startLongLng"));
			endLatLng = Double.parseDouble(this.getIntent().getStringExtra("endLatLng"));
			endLongLng = Double.parseDouble(this.getIntent().getStringExtra("endLongLng"));	
			merchantName = getIntent().getStringExtra("merchantName");
			merchantAddress = getIntent().getStringExtra("merchantAddress");
		}
	
		Log.i("tag","开始坐标:"+startLatLng+","+startlongLng);		
		Log.i("tag","结束坐标:"+endLatLng+","+endLongLng);		
	}
	/**
	 * 获得商家信息
	 */
	@SuppressWarnings("static-access")
	private void  getMerchantInfo()
	{
		// Records are split on ':' and fields on ','. Fields 0, 2, 3 and 5 give name, latitude,
		// longitude and address, so each record needs at least six fields. Each pass overwrites
		// the previous one, so the last record wins: "A,x,30.1,120.2,y,Rd:B,x,31.0,121.0,y,St"
		// ends with B at 31.0,121.0.
		String[] strTemp = getIntent().getStringExtra("merchantredpacket").split(":");
		Log.i("merchantredpacket count:",strTemp.length+"");
		for(int i=0;i<strTemp.length;i++)
		{
			String[] strItem = strTemp[i].split(",");
			 merchantName= strItem[0];
			 endLatLng = ConvertUtil.convertToDouble(strItem[2],0.0);
			 endLongLng = ConvertUtil.convertToDouble(strItem[3],0.0);
			 merchantAddress = strItem[5];
		}
		startLatLng = Double.parseDouble(this.getIntent().getStringExtra("startLatLng"));
		startlongLng = Double.parseDouble(this.getIntent().getStringExtra("startLongLng"));
	}

	@Override
	public void onInitNaviSuccess() {
		super.onInitNaviSuccess();		
		// Uses the start and end coordinates filled in during onCreate, so the route can only be
		// calculated after those are set.
		mAMapNavi.calculateWalkRoute(new NaviLatLng(startLatLng,startlongLng), new NaviLatLng(endLatLng,endLongLng));
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
		super.onCalculateRouteSuccess(ids);
		// Navigation starts only after a walking route has been calculated.
		mAMapNavi.startNavi(1);
	}

	/**
	 * 结束导航
	 */
	@Override
	public void onEndEmulatorNavi() {				
		OnPopupWindow();
	}

	@Override
	public void onArriveDestination() {
		OnPopupWindow();		
	}
	public void OnPopupWindow() {			
		showTwoButtonDialog("本次导航结束,请进入商家扫描二维码\n商家名称:" + merchantName +"\n商家地址："+ merchantAddress,null,null, new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						Log.i("customDialog:", "click ok...........................");
						   UnityPlayer.UnitySendMessage ("GameManager", "OpenScanCodePanel", "");
						// Both branches close this screen; only the non-"1" path also closes the
						// map screen held in MainActivity.instance.
						if(isNavi.equals("1"))
						{
							finish();
						}
						else
						{
							finish();//关闭导航
							MainActivity.instance.finish();//关闭地图
						}
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						Log.i("customDialog:", "click cancel...........................");
						// Cancel only closes this screen, without telling Unity.
						finish();
					}
				});
	}
    /**
     * 双按钮对话框
     * 
     * @param messageStr
     *            消息主体
     * @param label1
     *            按钮一名称
     * @param label2
     *            按钮二名称
     * @param okView
     *            确定按钮点击事件OnClickListener()
     * @param cancelView
     *            取消按钮点击事件OnClickListener()
     */

	private void showTwoButtonDialog(String messageStr, String label1,
			String label2, View.OnClickListener okView,
			View.OnClickListener cancelView) {

        // The dialog is built fresh on each call and replaces the one stored in mDialog.
        mDialog = builder
                .setMessage(messageStr)
                .setPositiveButton(label1, okView)
                .setNegativeButton(label2, cancelView)
                .createTwoButtonDialog();
        mDialog.show();
    }
}
