/*
 * Entry activity that checks the flags of the intent that launched it.
 */
package com.soldalia.redcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class startup extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("onCreate:", "UnityActivity onCreate。。。。。1。。。。。。。" + this.getIntent().getFlags()+"  4194304  "+(this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)); 
		// If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this activity finishes at once;
		// otherwise it starts UnityActivity.
		if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			Log.i("onCreate:", "UnityActivity onCreate。。。。。2。。。。。。。");
			Intent intent = new Intent(this, UnityActivity.class);
			Log.i("UnityActivity:", "open");
			startActivity(intent);
		}
	}
}
