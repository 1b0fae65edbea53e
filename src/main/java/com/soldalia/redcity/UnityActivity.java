/*
 * Hosts the Unity player and adds public methods that take a photo or pick one from the gallery,
 * send a WeChat payment request, read the current location and open the map or walking-navigation
 * screens. Results go back to the Unity object "GameManager" through UnityPlayer.UnitySendMessage.
 * onCreate starts an AMap location client whose listener stores the latest latitude, longitude and
 * address in fields, and GetAddress, GetCoordinate, GetDistance and OpenAMap read those fields.
 * OpenCamera records the requested picture type and file path, and onActivityResult reads them
 * back when the picker returns. The static instance points to the live activity from onCreate
 * until onDestroy.
 */
package com.soldalia.redcity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UnityActivity extends UnityPlayerActivity implements LocationSource {
	/**
	 * Created and started in onCreate and released in onDestroy, so it is null before onCreate
	 * runs.
	 */
	public AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;
	
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static UnityActivity instance;
	public static Context mycontext = null;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult compares against them to
	 * tell a camera shot from a gallery pick.
	 */
	private static int REQUEST_CAMERA = 1;
	private static int PHOTO_REQUEST_CODE = 2;

	/**
	 * Set only on the camera path and read back in onActivityResult; every camera shot reuses and
	 * overwrites the same temp.png.
	 */
	private String mFilePath;
	private String CurrentAddress;
	/**
	 * Latitude in locationLatLng and longitude in locationlongLng, both 0.0 until the listener
	 * receives its first successful fix.
	 */
	protected double locationLatLng;
	protected double locationlongLng;
	public int redPacketCount;
	
	protected static ArrayList<String> _showMerchantMarket = new ArrayList<String>();
	protected static ArrayList<String> _showNearOrMerchantMarket = new ArrayList<String>();

	private IWXAPI api;
	/**
	 * Kept between OpenCamera and onActivityResult so Unity can tell which picture request the
	 * returned path answers.
	 */
	private String picType;

	/**
	 * An openType of exactly "takePhoto" launches the camera and has it write the full image to a
	 * fixed file on external storage. Any other value opens the gallery picker instead.
	 */
	public void OpenCamera(String type,String openType) {
		picType = type;
		if (openType.equals("takePhoto")) {
			mFilePath = Environment.getExternalStorageDirectory().getPath();
			mFilePath = mFilePath + "/" + "temp.png";
			Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imgUri = Uri.fromFile(new File(mFilePath));// 指定存储路径，这样就可以保存原图了
			mIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
			startActivityForResult(mIntent, REQUEST_CAMERA);
		} else {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					null);
			photoPickerIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(photoPickerIntent, PHOTO_REQUEST_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so Unity gets no message in that case.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {
				// 调用相机拍照
				FileInputStream fis = null;
				try {
					// Opening the stream only checks that the file can be read; if it cannot,
					// FileNotFoundException skips the message below.
					fis = new FileInputStream(mFilePath);
					// Sends "path,type" from a new thread. For example, path /sdcard/temp.png with
					// type head gives "/sdcard/temp.png,head".
					Thread t1 = new Thread(new Runnable() {
						public void run() {
							   UnityPlayer.UnitySendMessage ("GameManager", "Recivier_PicFilePath", mFilePath + "," + picType);
						}
						});
						t1.start();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} finally {
					try {
						if (fis != null) {
							fis.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (requestCode == PHOTO_REQUEST_CODE) {
				// The picker returns a URI rather than a path, so getImagePath resolves it to a
				// file path before Unity is told.
				Uri originalUri = data.getData(); // 获得图片的uri
				final String imagePath = getImagePath(originalUri);
				if (imagePath == null)
					return; // no path for this image: skip the pick
				Log.i("imagePath............",imagePath);
				// 从相册选取
				FileInputStream fis = null;
				try {
					// Same readability check as the camera branch: a missing file means no message
					// is sent.
					fis = new FileInputStream(imagePath);
					Thread t1 = new Thread(new Runnable() {
						public void run() {
							UnityPlayer.UnitySendMessage("GameManager",
									"Recivier_PicFilePath", imagePath + ","
											+ picType);
						}
					});
					t1.start();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} finally {
					try {
						if (fis != null) {
							fis.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	 /**
     * 此方法 根据Uri获取图片的绝对路径
     *
     * @param uri
     *            图片的Uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    private String getImagePath(Uri uri) {
        // A null URI gives null. A URI with no scheme or a file scheme gives its path part. A
        // content URI is looked up in the MediaStore DATA column of the first row. Any other
        // scheme, or a null cursor, leaves the result null.
        String path = null;
        if (uri == null)
            return path;
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme))
            path = uri.getPath();
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(uri, proj, null, null,
                    null);
            if (cursor != null) {
                int nPhotoColumn = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // The path is read from the first row only, and the cursor is closed right after.
                cursor.moveToFirst();
                path = cursor.getString(nPhotoColumn);
                cursor.close();
            }
        }
        return path;
    }
	

	/**
	 * 微信支付
	 */
	public void WeixinPay(String appID,String partnerId,String prepayId,String noncestr,String timestamp,String packageValue, String sign) {
		// Creates and registers the WeChat API with the given app ID on every call, before the
		// request is sent.
		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp(appID);

		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", appID));
		signParams.add(new BasicNameValuePair("noncestr", noncestr));
		signParams.add(new BasicNameValuePair("package", packageValue));
		signParams.add(new BasicNameValuePair("partnerid", partnerId));
		signParams.add(new BasicNameValuePair("prepayid", prepayId));
		signParams.add(new BasicNameValuePair("timestamp",timestamp));
		
		// Every field of the request comes from the caller, including sign, so the signature must
		// already match these exact values.
		PayReq req = new PayReq();
		req.appId =  appID;
		req.partnerId = partnerId;
		req.prepayId  = prepayId;
		req.nonceStr  = noncestr;
		req.timeStamp = timestamp;
		req.packageValue = packageValue;
		// 签名由传进来的sign确定
		req.sign = sign;
		// Hands the request to WeChat; this method gets no payment result back.
		api.sendReq(req);
	}
	
	/**
	 * 获取当前地址
	 * @return
	 */
	public String GetAddress()
	{
		// Holds province, city and district joined with no separator, and is null before the first
		// successful fix.
		return CurrentAddress;		
	}
	
	/**
	 * 获取当前位置的经纬度
	 */
	public String GetCoordinate(){
		// Gives "latitude,longitude", for example "0.0,0.0" before any fix or "39.9,116.4" after
		// one.
		return locationLatLng+","+locationlongLng;			
	}
	
	/**
	 * 获取当前位置和任意位置的距离
	 * returns 距离 单位米
	 */
	public float GetDistance(double endLatLng,double endlongLng){
		// Straight-line distance in metres from the last stored fix to the given point; before any
		// fix it is measured from 0,0.
		float distance = AMapUtils.calculateLineDistance(new LatLng(locationLatLng,locationlongLng), new LatLng(endLatLng, endlongLng));
		return distance;
	}
	
	/**
	 * 生成微信支付签名
	 * @param params
	 * @return
	 */
	private String genAppSign(List<NameValuePair> params) {
		// Joins each pair as name=value& in list order, appends key= and the key, then upper-cases
		// the MD5.getMessageDigest result. For example, pairs appid=a and noncestr=n give
		// "appid=a&noncestr=n&key=" followed by the key.
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		// 微信开放平台和商户约定的密钥
		sb.append("YOUR_PARTNER_KEY");

		String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		return packageSign;
	}

	@Override
	public void deactivate() {
		// Clearing the listener stops location fixes from being forwarded to the map layer; the
		// fields and Unity messages keep updating.
		mChangedListener = null;
	}

	private OnLocationChangedListener mChangedListener;
	/**
	 * A null location is ignored. Error code 0 stores the fix, forwards it and sends
	 * "lat,lng,address". Any other code sends a string starting with "location Error" to the same
	 * Unity method, so the receiver must check that prefix.
	 */
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			if (amapLocation != null) {
				if (amapLocation.getErrorCode() == 0) {
					locationLatLng = amapLocation.getLatitude();
					locationlongLng = amapLocation.getLongitude();
					CurrentAddress = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict();
					if (mChangedListener != null) mChangedListener.onLocationChanged(amapLocation);
					   UnityPlayer.UnitySendMessage ("GameManager", "Recivier_LocationInfo", amapLocation.getLatitude()+","+amapLocation.getLongitude()+","+CurrentAddress);
				} else {
					// 定位失败:
					// ErrCode:错误码, errInfo:错误信息。
					Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
					   UnityPlayer.UnitySendMessage ("GameManager", "Recivier_LocationInfo","location Error" + ",ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
				}
			}

		}

	};

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Stores the map layer's listener so later fixes are passed on to it.
		mChangedListener = listener;
		Log.i("activate:", "UnityActivity  activate");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("Ondestory:", "UnityActivity onDestory");
		// Releases the location client created in onCreate so it stops delivering fixes.
		mLocationClient.onDestroy();// 销毁定位客户端
		if (instance != null) {
			instance = null;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("onRestart:", "UnityActivity onRestart");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before location starts, so other screens reading instance see the activity whose
		// fields the listener fills.
		instance = this;
		// 初始化定位
		mLocationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位回调监听
		mLocationClient.setLocationListener(mLocationListener);

		mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位模式为低功耗模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		// Asks for a fix every 5000 ms, so Unity receives roughly one location message each five
		// seconds.
		mLocationOption.setInterval(5000);
		// 设置是否返回地址信息
		mLocationOption.setNeedAddress(true);
		// 设置是否允许模拟位置
		mLocationOption.setMockEnable(false);
		// 单位是毫秒
		mLocationOption.setHttpTimeOut(20000);

		// Options only take effect once handed to the client, and that must happen before
		// startLocation.
		mLocationOption.setNeedAddress(true);
		// 给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("unityActivity:", "unityActivity_onNewIntent " + intent);
	}
	
	/**
	 * 打开地图
	 */
	public void OpenAMap(String merchantRedPacket,int isNavi,int dis,int isSelectCoordinate) {
		// An isNavi of 1 opens walking navigation from the stored fix, passing the coordinates as
		// strings. Any other value opens the map with the distance and selection flag as int
		// extras. Both send isNavi as a string such as "1".
		if (isNavi == 1) {
			Intent i = new Intent(this, WalkRouteCalculateActivity.class);
			i.putExtra("merchantredpacket", merchantRedPacket);
			i.putExtra("isNavi", isNavi + "");
			i.putExtra("startLatLng", locationLatLng + "");
			i.putExtra("startLongLng", locationlongLng + "");
			Log.i("openNavi:", "opennavi");
			startActivity(i);
		} else {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("merchantredpacket", merchantRedPacket);
			i.putExtra("isNavi", isNavi + "");
			i.putExtra("merchantDis", dis);	
			i.putExtra("isSelectCoordinate", isSelectCoordinate);	
			Log.i("openAMAP:","open dis:"+dis);
			startActivity(i);
		}
	}
}
