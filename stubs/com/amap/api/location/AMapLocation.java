package com.amap.api.location;

import android.location.Location;

import java.util.Objects;

/**
 * Stand-in for AMap's location (AMap's location SDK is not served): an Android Location with an
 * error code (0 for a fix), its text, and the province, city and district of the address.
 */
public class AMapLocation extends Location {
	private int errorCode;
	private String errorInfo = "success";
	private String province = "";
	private String city = "";
	private String district = "";

	public AMapLocation(Location location) {
		super(location);
	}

	/** A failure: no fix, a non-zero code and its text. */
	public AMapLocation(String provider, int errorCode, String errorInfo) {
		super(provider);
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	void setAddress(String province, String city, String district) {
		this.province = Objects.toString(province, "");
		this.city = Objects.toString(city, "");
		this.district = Objects.toString(district, "");
	}
}
