/*
 * Converts strings to float, double or int. The caller's default comes back when the string is
 * null, empty or does not parse.
 */
package com.soldalia.redcity;

import android.text.TextUtils;

public class ConvertUtil {
	
	public static float convertToFloat(String str,float def){
		float ret = def;
		if (!TextUtils.isEmpty(str)){
			try {
				ret = Float.parseFloat(str);
			}catch(Exception ex){
				
			}
		}
		return ret;
	}
	

	
	public static double convertToDouble(String str,double def){
		double ret = def;
		if (!TextUtils.isEmpty(str)){
			try {
				ret = Double.parseDouble(str);
			}catch(Exception ex){
				
			}
		}
		return ret;
	}
	
	
	
	public static int convertToInt(String str,int def){
	    int ret = def;
	    if(!TextUtils.isEmpty(str)){
	        try{
	            // Integer.parseInt accepts no decimal point and no surrounding spaces, so "3.5" or
	            // " 7" returns def, and "2147483648" overflows and also returns def.
	            ret = Integer.parseInt(str);
	        }catch(Exception e){
	            
	        }
	    }
	    return ret;
	}
	
	
}
