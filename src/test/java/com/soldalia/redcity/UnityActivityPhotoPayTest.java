/*
 * Tests UnityActivity's camera, gallery and WeChat pay bridges. A small content provider
 * registered as the media authority answers MediaStore calls, Unity messages are read from the
 * log, and results come in through receiveResult; since replies to Unity arrive on another thread,
 * tests poll with awaitUnityMessages and wait 200 ms before asserting that nothing more came.
 */
package com.soldalia.redcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityPhotoPayTest {
	private UnityActivity unity;

	/** The device's media store: scans files for the camera, and gives the DATA path of a picked image. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static so each test can set the path before the activity queries it; null yields a row
		 * with no path.
		 */
		static String pickedPath;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle result = new Bundle();
			result.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return result;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { pickedPath });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		unity = Robolectric.buildActivity(UnityActivity.class).setup().get();
	}

	@Test
	public void cameraSendsPhotoPathOnlyWhenTheFileIsThere() throws Exception {
		// Counted first, since starting UnityActivity without location permission already logs a
		// message.
		int before = TestHost.unityMessages().size();
		unity.OpenCamera("1", "takePhoto");
		ShadowActivity.IntentForResult capture = shadowOf(unity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		File photo = new File(Environment.getExternalStorageDirectory(), "temp.png");
		// The file has to exist before the result arrives, since the path is sent only for a file
		// that is there.
		photo.createNewFile();

		// A capture result with no data intent: the path comes from temp.png, not from the result.
		shadowOf(unity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		assertEquals("GameManager.Recivier_PicFilePath: " + photo.getPath() + ",1",
				TestHost.awaitUnityMessages(before + 1).get(before));

		assertTrue(photo.delete());
		// With the file gone the same result must send nothing; the sleep gives the background
		// thread time to have sent it if it did.
		shadowOf(unity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		Thread.sleep(200);
		assertEquals(before + 1, TestHost.unityMessages().size());
	}

	@Test
	public void galleryContentUriSendsItsPathOrIsSkippedWithoutOne() throws Exception {
		File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
		picked.createNewFile();
		MediaStoreProvider.pickedPath = picked.getPath();
		int before = TestHost.unityMessages().size();
		// The first argument comes back after the path, as ",2" here.
		unity.OpenCamera("2", "album");
		ShadowActivity.IntentForResult pick = shadowOf(unity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		// A content URI: its path is read from the provider's DATA column.
		shadowOf(unity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals("GameManager.Recivier_PicFilePath: " + picked.getPath() + ",2",
				TestHost.awaitUnityMessages(before + 1).get(before));

		// The media store has no path for this image: the pick is skipped.
		MediaStoreProvider.pickedPath = null;
		shadowOf(unity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		Thread.sleep(200);
		assertEquals(before + 1, TestHost.unityMessages().size());
	}

	@Test
	public void payRequestReachesWeChatOnlyWhenInstalled() throws Exception {
		// Without a WeChat package installed the request must start nothing.
		unity.WeixinPay("wxappid", "1900000109", "wx201712prepay", "nonce", "1700000000", "Sign=WXPay", "SIGN");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		installWeChat();
		unity.WeixinPay("wxappid", "1900000109", "wx201712prepay", "nonce", "1700000000", "Sign=WXPay", "SIGN");
		Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm", pay.getComponent().getPackageName());
		// Prepay id and partner id travel as these extras of the intent to WeChat.
		assertEquals("wx201712prepay", pay.getStringExtra("_wxapi_payreq_prepayid"));
		assertEquals("1900000109", pay.getStringExtra("_wxapi_payreq_partnerid"));
	}

	/** Installs WeChat's package entry, signed with the certificate that the SDK checks for. */
	private void installWeChat() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The certificate is read from the SDK's own class so the test needs no copy of it;
		// ISO_8859_1 maps each byte to one char, so the hex text inside the class file survives
		// the conversion.
		try (InputStream in = getClass().getClassLoader()
				.getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
			in.transferTo(bytes);
		}
		Matcher certificate = Pattern.compile("308202eb[0-9a-f]+")
				.matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
		assertTrue(certificate.find());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// A Signature built from hex text, so the installed package carries the certificate found
		// above.
		weChat.signatures = new Signature[] { new Signature(certificate.group()) };
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = "com.tencent.mm";
		weChat.applicationInfo.metaData = new Bundle();
		weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
		weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
				"com.tencent.mm.PayEntry");
		// After this, the second WeixinPay above finds WeChat and starts it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
	}
}
