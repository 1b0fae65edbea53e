package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player. The engine is not rebuilt here: each message meant for a
 * game object is written to the Android log under the tag "Unity" as "object.method: message", so
 * that a run can read what reached Unity.
 */
public class UnityPlayer {
	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i(TAG, gameObject + "." + methodName + ": " + message);
	}
}
