/*
 * Shows VastDialogFragmentActivity from a plain AppCompatActivity under the tag "vast" and drives
 * its WebView as the player page would. show builds a new host and dialog for each test and stores
 * them in the fields that the checks read. The page's callbacks are reached through the object
 * registered as "JSInterface" and are called by reflection. dataShare reads the "data" value in
 * the "data share" preferences, which the tests expect to be "done" once an ad counts as finished
 * and null otherwise.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing in the app shows this dialog, so it is shown from a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class VastDialogFragmentActivityTest {

	/**
	 * Both fields are set by show at the start of each test.
	 */
	private AppCompatActivity host;
	private VastDialogFragmentActivity player;

	@Test
	public void playerLoadsItsPageThenMarksTheAdDoneWhenThePageReportsTheEndAndCloses() throws Exception {
		WebView web = show();
		// The page loads with JavaScript on and with autoplay allowed without a tap; the close
		// card cardview6 stays hidden until the ad ends.
		assertEquals("https://video.example/player.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertFalse(web.getSettings().getMediaPlaybackRequiresUserGesture());
		assertEquals(View.GONE, player.getView().findViewById(R.id.cardview6).getVisibility());

		// What the page's script calls when the ad has played.
		Object page = shadowOf(web).getJavascriptInterface("JSInterface");
		Method onAdFinished = page.getClass().getMethod("onAdFinished");
		onAdFinished.setAccessible(true);
		// The test holds the interface only as an Object, so the method is found and called by
		// reflection.
		onAdFinished.invoke(page);
		shadowOf(Looper.getMainLooper()).idle();
		// The end of the ad replaces the page with data holding "Ads Finished!", shows the close
		// card and stores "done".
		assertTrue(shadowOf(web).getLastLoadData().data.contains("Ads Finished!"));
		assertEquals(View.VISIBLE, player.getView().findViewById(R.id.cardview6).getVisibility());
		assertEquals("done", dataShare());

		// imageview1 closes the dialog; after idling, no fragment with the "vast" tag remains.
		player.getView().findViewById(R.id.imageview1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(host.getSupportFragmentManager().findFragmentByTag("vast"));
	}

	@Test
	public void aLinkInThePageOpensOutsideMarksTheAdDoneAndCloses() {
		WebView web = show();
		// Returning true keeps the WebView from loading the link; instead an ACTION_VIEW intent
		// for it goes out through the application, the ad is marked done and the dialog is
		// dismissed.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://sponsor.example/offer"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("https://sponsor.example/offer", outside.getDataString());
		assertEquals("done", dataShare());
		assertNull(host.getSupportFragmentManager().findFragmentByTag("vast"));
	}

	@Test
	public void theClosePagesButtonClosesTheDialog() throws Exception {
		WebView web = show();
		Object page = shadowOf(web).getJavascriptInterface("JSInterface");
		call(page, "onAdFinished");
		shadowOf(Looper.getMainLooper()).idle();
		// The finished page's markup calls JSInterface.handleClose(), and the method must carry
		// @JavascriptInterface for page script to reach it.
		assertTrue(shadowOf(web).getLastLoadData().data.contains("JSInterface.handleClose()"));

		assertTrue(page.getClass().getMethod("handleClose").isAnnotationPresent(JavascriptInterface.class));
		call(page, "handleClose");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(host.getSupportFragmentManager().findFragmentByTag("vast"));
	}

	@Test
	public void anEndReportedAfterTheDialogWasClosedIsIgnored() throws Exception {
		WebView web = show();
		Object page = shadowOf(web).getJavascriptInterface("JSInterface");
		// The dialog is closed before the page reports the end, and the late report must write
		// nothing to "data share".
		player.getView().findViewById(R.id.imageview1).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		call(page, "onAdFinished");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(dataShare());
	}

	@Test
	public void aLinkNoAppOpensLeavesThePlayerOpen() {
		// With checkActivities(true), a market link that no activity resolves cannot be started;
		// the override still returns true, but the ad is not marked done and the dialog stays
		// showing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WebView web = show();
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=sponsor.example"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(dataShare());
		assertTrue(player.getDialog().isShowing());
	}

	private WebView show() {
		host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		player = new VastDialogFragmentActivity();
		player.show(host.getSupportFragmentManager(), "vast");
		// Idling runs the show transaction, so the dialog's view exists when webview1 is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		return player.getView().findViewById(R.id.webview1);
	}

	/** What the page's script does when it calls JSInterface.name(). */
	private static void call(Object page, String name) throws Exception {
		Method method = page.getClass().getMethod(name);
		method.setAccessible(true);
		method.invoke(page);
	}

	private static String dataShare() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data share", Context.MODE_PRIVATE).getString("data", null);
	}
}
