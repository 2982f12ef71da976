/*
 * Exercises GlobalApplication's static helpers against Robolectric's emulated Android services.
 * The helpers cover the application singleton, the storage folders, per-photo coordinates held in
 * SharedPreferences, network, Wi-Fi and GPS state, reflective object creation, StrictMode, toasts
 * and the loading dialog. Each test sets the shadow state first and then reads the helper. The
 * StrictMode test puts both policies back to LAX afterwards, because StrictMode state outlives a
 * single test.
 */
package com.calletec.kwbapp.web.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StrictMode;

import com.calletec.kwbapp.web.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

	/**
	 * Robolectric builds this application from the manifest's application class, so it is the same
	 * object that GlobalApplication.getInstance returns.
	 */
	private final Application application = RuntimeEnvironment.getApplication();

	@Test
	public void hostCreatesTheApplicationFromTheManifest() {
		assertTrue(application instanceof GlobalApplication);
		assertSame(application, GlobalApplication.getInstance());
	}

	@Test
	public void storageFoldersAreMadeOnExternalStorageOrElseInTheAppsFiles() {
		// While external storage is mounted, both folders sit directly under it and are created on
		// first request.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File external = Environment.getExternalStorageDirectory();
		File pictures = new File(external, "kq_pic");
		File system = new File(external, "kq_sys");
		assertEquals(pictures.getAbsolutePath(), GlobalApplication.getPictureDirectory());
		assertEquals(system.getAbsolutePath(), GlobalApplication.getSystemDirectory());
		assertTrue(pictures.isDirectory());
		assertTrue(system.isDirectory());

		// Once storage is unmounted, the same getters fall back to the app's private files
		// directory and create the folders there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		pictures = new File(application.getFilesDir(), "kq_pic");
		system = new File(application.getFilesDir(), "kq_sys");
		assertEquals(pictures.getAbsolutePath(), GlobalApplication.getPictureDirectory());
		assertEquals(system.getAbsolutePath(), GlobalApplication.getSystemDirectory());
		assertTrue(pictures.isDirectory());
		assertTrue(system.isDirectory());
	}

	@Test
	public void photoLocationIsStoredUnderTheNameLessItsExtension() {
		SharedPreferences locations = application.getSharedPreferences("locations", Context.MODE_PRIVATE);
		// Values are stored as "lon,lat" under the photo name without its extension; IMG_2 holds
		// only one part.
		locations.edit().putString("IMG_1", "116.4,39.9").putString("IMG_2", "116.4").commit();
		assertEquals("116.4", GlobalApplication.getCurrentlon("IMG_1.jpg", locations));
		assertEquals("39.9", GlobalApplication.getCurrentlat("IMG_1.jpg", locations));
		// A photo with no stored entry gives an empty string for both coordinates, not null.
		assertEquals("", GlobalApplication.getCurrentlon("IMG_3.jpg", locations));
		assertEquals("", GlobalApplication.getCurrentlat("IMG_3.jpg", locations));
		// A value without a comma yields an empty longitude as well, so a partial entry is treated
		// like a missing one.
		assertEquals("", GlobalApplication.getCurrentlon("IMG_2.jpg", locations));
		assertEquals("", GlobalApplication.getCurrentlat("IMG_2.jpg", locations));
	}

	@Test
	public void activeAndMobileNetworksAreReadFromConnectivity() {
		ConnectivityManager connectivity = (ConnectivityManager) application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// isNetworkConnected and getConnectedType read the active network, which returns -1 when
		// there is none.
		shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, true));
		assertTrue(GlobalApplication.isNetworkConnected(application));
		assertEquals(ConnectivityManager.TYPE_WIFI, GlobalApplication.getConnectedType(application));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(GlobalApplication.isNetworkConnected(application));
		assertEquals(-1, GlobalApplication.getConnectedType(application));

		// isMobileConnected reads the mobile network's own entry, whatever network is active, so
		// only its connected state decides the result.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				network(ConnectivityManager.TYPE_MOBILE, true));
		assertTrue(GlobalApplication.isMobileConnected(application));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				network(ConnectivityManager.TYPE_MOBILE, false));
		assertFalse(GlobalApplication.isMobileConnected(application));
	}

	@Test
	public void wifiAndGpsFollowTheirSwitches() {
		WifiManager wifi = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
		// isWifiConnected follows the Wi-Fi switch here; the switch alone moves the result.
		wifi.setWifiEnabled(true);
		assertTrue(GlobalApplication.isWifiConnected(application));
		wifi.setWifiEnabled(false);
		assertFalse(GlobalApplication.isWifiConnected(application));

		LocationManager location = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
		// isGpsEnabled reads only whether the GPS provider is enabled.
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		assertTrue(GlobalApplication.isGpsEnabled(application));
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		assertFalse(GlobalApplication.isGpsEnabled(application));
	}

	@Test
	public void reflectiveFactoryUsesTheConstructorOfTheArgumentsClasses() throws Exception {
		// The single String argument selects the StringBuilder(String) constructor, so toString
		// gives back "kq".
		Object[] args = { "kq" };
		assertEquals("kq", GlobalApplication.getInstance(StringBuilder.class, args).toString());
		assertEquals("kq", GlobalApplication.getInstance("java.lang.StringBuilder", args).toString());
		// An unknown class name throws ClassNotFoundException instead of returning null.
		assertThrows(ClassNotFoundException.class,
				() -> GlobalApplication.getInstance("com.calletec.kwbapp.web.Missing", args));
	}

	@Test
	public void networkAccessTurnsStrictModeOn() {
		try {
			GlobalApplication.networkAccess();
			// Policies are compared by their text against LAX, so either policy differing from LAX
			// counts as turned on.
			assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), StrictMode.getThreadPolicy().toString());
			assertNotEquals(StrictMode.VmPolicy.LAX.toString(), StrictMode.getVmPolicy().toString());
		} finally {
			// StrictMode policies belong to the thread and VM and outlive this test, so they are
			// reset to LAX even when an assertion fails.
			StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
			StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		}
	}

	@Test
	public void messagesAndLoadingDialogShow() {
		GlobalApplication.showMsg("saved");
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		// The toast is built on the application context, read from Toast's private mContext field,
		// so it can be shown without an activity.
		assertSame(application, ReflectionHelpers.getField(ShadowToast.getLatestToast(), "mContext"));

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The loading dialog needs an activity context to show, so a real MainActivity is set up
		// first.
		Dialog dialog = GlobalApplication.createLoadingDialog(activity);
		dialog.show();
		assertTrue(dialog.isShowing());
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// The dialog is a ProgressDialog that carries its fixed loading message.
		assertEquals("数据加载中，请稍候...", shadowOf((ProgressDialog) dialog).getMessage().toString());
	}

	/**
	 * Builds a shadow NetworkInfo of the given type with subtype 0, marked available, whose
	 * detailed and simple states are both connected or both disconnected.
	 */
	private static NetworkInfo network(int type, boolean connected) {
		return ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}
}
