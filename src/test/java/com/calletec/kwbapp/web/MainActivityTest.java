/*
 * Starts whichever activity the manifest names as launcher and checks that it registers itself as
 * App.currentactivity and loads GlobalApplication.SERVER_URL. It also checks that the back key
 * steps through web history before finishing the screen.
 */
package com.calletec.kwbapp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.calletec.kwbapp.web.base.GlobalApplication;
import com.calletec.kwbapp.web.base.activity.BaseActivity;
import com.calletec.kwbapp.web.utils.App;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherScreenShowsTheServerAndBackWalksItsHistory() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the package manager, so the test follows the manifest's
		// launcher entry instead of naming MainActivity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		BaseActivity activity = (BaseActivity) Robolectric.buildActivity(screen, launch).setup().get();
		assertSame(activity, App.currentactivity);

		WebView webView = activity.findViewById(R.id.main_webpage);
		ShadowWebView web = shadowOf(webView);
		assertEquals(GlobalApplication.SERVER_URL, web.getLastLoadedUrl());

		// Two history entries give canGoBack a step to take, so the first back press should go
		// back in the page rather than finish.
		web.pushEntryToHistory(GlobalApplication.SERVER_URL);
		web.pushEntryToHistory(GlobalApplication.SERVER_URL + "page");
		assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(activity.isFinishing());

		// A key other than back is still reported as handled and must not finish the screen.
		assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(activity.isFinishing());

		// After the earlier goBack only one entry is left, so canGoBack is false and goback
		// finishes the activity.
		assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Only the key-down event is sent, straight to onKeyDown, which is where the screen handles
	 * back.
	 */
	private static boolean press(Activity activity, int keyCode) {
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
