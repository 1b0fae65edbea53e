/*
 * Checks the two share callback activities that other apps open: each must be exported in the
 * manifest, or the other app cannot start it, and must finish in onCreate whatever extras arrive.
 */
package com.soldalia.redcity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.soldalia.redcity.apshare.ShareEntryActivity;
import com.soldalia.redcity.yxapi.YXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareEntriesTest {

	@Test
	public void shareAppsReachTheEntriesWhichClose() throws Exception {
		for (Class<? extends Activity> entry : Arrays.asList(YXEntryActivity.class, ShareEntryActivity.class)) {
			ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), entry);
			assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
			Intent callback = new Intent().setComponent(name).putExtra("result", "ok");
			// create() alone suffices: the finish has to happen in onCreate, before start or
			// resume.
			assertTrue(Robolectric.buildActivity(entry, callback).create().get().isFinishing());
		}
	}
}
