/*
 * Data holder for one merchant's details and red packet count. Its string fields start as empty
 * strings rather than null.
 */
package com.soldalia.redcity;

public class MerchantRedPacket {
	public String	MerchantName	  = "";
	public String	MerchantCode	  = "";
	public String	xPosition		  = "";						// 经度
	public String	yPostion		  = "";						// 纬度

	public int		redCount		  = 0;

	public String   merchantAddress   = "";
	public String   merchantUnionID   = "";
	public String   merchantOrUser    = "";
}
