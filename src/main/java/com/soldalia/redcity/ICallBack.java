/*
 * Callback interface that reports an operation's completion with an integer error code.
 */
package com.soldalia.redcity;

public interface ICallBack{
	void onCompleted(int errorCode);
}
