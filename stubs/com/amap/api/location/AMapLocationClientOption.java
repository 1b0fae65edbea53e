package com.amap.api.location;

/**
 * Stand-in for AMap's location options (AMap's location SDK is not served), read by the stand-in
 * AMapLocationClient.
 */
public class AMapLocationClientOption {
	public enum AMapLocationMode {
		/** GPS fixes. */
		Hight_Accuracy,
		/** Network fixes. */
		Battery_Saving
	}

	AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	long interval = 2000;
	boolean needAddress = true;
	boolean mockEnable = true;

	public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
		this.locationMode = locationMode;
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setMockEnable(boolean mockEnable) {
		this.mockEnable = mockEnable;
		return this;
	}

	/** Android's Geocoder, which finds the address here, takes no timeout. */
	public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
		return this;
	}
}
