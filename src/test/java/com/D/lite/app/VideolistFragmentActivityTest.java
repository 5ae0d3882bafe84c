/*
 * Tests the video feed fragment hosted on its own in a bare AppCompatActivity under the tag "f1",
 * driving it through its views and its network listeners. Each test calls feed() for a fresh
 * signed-in host, then reply() hands canned JSON pages or ad replies to the fragment's private
 * RequestNetwork listeners through reflection and drains the main looper so the list rebinds. Rows
 * come from row(), which fixes the id, caption and Name fields and appends any extra fields. The
 * paging tests use Wait to let request threads and timers run for real.
 */
package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * HomeActivity adds this tab (f1) together with ProfileFragmentActivity (f4), whose start crashes here
 * (its _Income builds an OkHttp request from a hidden URL), so the tab is hosted in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class VideolistFragmentActivityTest {

	/**
	 * Set anew by every feed() call so a test can destroy the host it just built.
	 */
	private ActivityController<AppCompatActivity> controller;
	private AppCompatActivity host;

	/**
	 * Signs in before the fragment exists, fully sets up the host, then adds the fragment
	 * synchronously so its view is ready when this returns.
	 */
	private VideolistFragmentActivity feed() {
		Session.signIn();
		controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
		host = controller.get();
		VideolistFragmentActivity feed = new VideolistFragmentActivity();
		// commitNow runs the transaction at once; with a plain commit, requireView() in the
		// callers would throw because the view would not exist yet.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed, "f1").commitNow();
		return feed;
	}

	@Test
	public void feedTabShowsItsTitleFontAndSearchBar() {
		VideolistFragmentActivity feed = feed();
		TextView title = feed.requireView().findViewById(R.id.textview1);
		// The search bar must have a GradientDrawable background; any other drawable type fails
		// here with a ClassCastException.
		GradientDrawable bar = (GradientDrawable) feed.requireView().findViewById(R.id.linear25).getBackground();

		assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
		// assertArrayEquals checks order too, so the two gradient colours must also be in this
		// order.
		assertArrayEquals(new int[] {0xFFDE00FF, 0xFF4300FF}, bar.getColors());
	}

	@Test
	public void searchBarOpensSearchWithoutAKey() {
		VideolistFragmentActivity feed = feed();
		feed.requireView().findViewById(R.id.linear25).performClick();

		Intent search = shadowOf(host).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		// The search opened from the bar must carry no "key" extra at all, not just an empty one.
		assertFalse(search.hasExtra("key"));
	}

	@Test
	public void aRowWithANumericDateShowsItsAge() throws Exception {
		VideolistFragmentActivity feed = feed();
		// The date is epoch milliseconds: now minus 2 × 3,600,000 = 7,200,000 ms ago, which the
		// row must show as "2h ago".
		reply(feed, "_Video_Net_request_listener", "Video get", "[" + row(0, ",\"date\":" + (System.currentTimeMillis() - 2 * 3600000L)) + "]");
		// getChildAt(0) is the first laid-out row, present because reply() already drained the
		// looper.
		TextView time = list(feed).getChildAt(0).findViewById(R.id.time);
		assertEquals("2h ago", time.getText().toString());
	}

	@Test
	public void aFailedNextPageStopsTheSpinnerAndTheEndAsksAgain() throws Exception {
		VideolistFragmentActivity feed = feed();
		View spinner = feed.requireView().findViewById(R.id.progressbar1);
		// After this two-row page the spinner shows, so binding the last row started a next-page
		// request; Wait.until then gives that request up to 10 s to fail and hide the spinner.
		reply(feed, "_Video_Net_request_listener", "Video get", "[" + row(0, "") + "," + row(1, "") + "]");
		assertEquals(View.VISIBLE, spinner.getVisibility());
		Wait.until(() -> spinner.getVisibility() == View.GONE);

		// Rebinding every row binds the last row again, and that bind must start another request,
		// which shows the spinner once more.
		list(feed).getAdapter().notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// Destroyed here so the host's lifecycle ends inside this test.
		controller.destroy();
	}

	@Test
	public void closingTheFeedDropsItsPendingPageLoad() throws Exception {
		VideolistFragmentActivity feed = feed();
		// The same two-row page starts a next-page load that is still pending when the host is
		// destroyed.
		reply(feed, "_Video_Net_request_listener", "Video get", "[" + row(0, "") + "," + row(1, "") + "]");
		// null means no thread left an exception uncaught in the 1.5 s after the destroy.
		assertNull(Wait.uncaughtAfter(controller::destroy, 1500));
	}

	@Test
	public void eachAdRowGetsTheAdItAskedFor() throws Exception {
		// Written before the fragment exists, so the premium level is in place whenever the
		// fragment reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("Premium share", 0).edit().putString("level", "1").commit();
		VideolistFragmentActivity feed = feed();
		StringBuilder page = new StringBuilder("[" + row(0, ""));
		// Completes an eight-row page, rows 0 to 7.
		for (int i = 1; i < 8; i++) {
			page.append(",").append(row(i, ""));
		}
		reply(feed, "_Video_Net_request_listener", "Video get", page.append("]").toString());
		RecyclerView list = list(feed);
		// Scrolling to row 3 and then row 6, draining after each, binds both ad rows so both ad
		// requests go out before any reply.
		list.scrollToPosition(3);
		shadowOf(Looper.getMainLooper()).idle();
		list.scrollToPosition(6);
		shadowOf(Looper.getMainLooper()).idle();

		// Each ad request carries its row as the tag; the replies arrive after both were sent.
		reply(feed, "_ads_net_request_listener", "3", "{\"error\":\"no ad\"}");
		reply(feed, "_ads_net_request_listener", "6", "{\"error\":\"no ad\"}");
		// Cast to the concrete adapter to read its backing _data list directly.
		VideolistFragmentActivity.Recyclerview1Adapter rows = (VideolistFragmentActivity.Recyclerview1Adapter) list.getAdapter();
		// Both rows must gain "ads_type", so each reply was applied to the row named by its tag,
		// even though row 6 asked last.
		assertTrue(rows._data.get(3).containsKey("ads_type"));
		assertTrue(rows._data.get(6).containsKey("ads_type"));
		controller.destroy();
	}

	/** A feed row as the video endpoint sends it, with any extra fields given. */
	private static String row(int i, String extra) {
		// row(2, "") gives {"id":"v2","caption":"Video 2","Name":...}; extra is spliced in before
		// the closing brace, so it must start with a comma.
		return "{\"id\":\"v" + i + "\",\"caption\":\"Video " + i + "\",\"Name\":\"Ko Ko\"" + extra + "}";
	}

	private static RecyclerView list(VideolistFragmentActivity feed) {
		return feed.requireView().findViewById(R.id.recyclerview1);
	}

	/** Hands a listener of the feed the reply its request would get, with the request's tag. */
	private static void reply(VideolistFragmentActivity feed, String listener, String tag, String body) throws Exception {
		// getDeclaredField sees only fields declared on the fragment class itself; a renamed
		// listener makes this throw NoSuchFieldException.
		Field field = VideolistFragmentActivity.class.getDeclaredField(listener);
		field.setAccessible(true);
		((RequestNetwork.RequestListener) field.get(feed)).onResponse(tag, body, new HashMap<>());
		// Runs whatever the listener posted to the main thread, so the views are updated when
		// reply() returns.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
