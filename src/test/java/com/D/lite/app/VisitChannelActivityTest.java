/*
 * Tests the channel screen as a comment's avatar opens it. It covers the header for someone else's
 * channel and for the signed-in user's own, the follow toggle, the share and report menu entries,
 * paging of the channel's videos, and ads placed in that list. openChannel builds a fresh
 * signed-in activity for each case. listen() swaps one of the screen's RequestNetwork listeners
 * for a recorder of failed request tags and returns the original, to which tests then hand canned
 * pages or ad replies.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisitChannelActivityTest {
	/**
	 * Any id other than Session.USER_ID, so the screen treats the channel as someone else's.
	 */
	private static final String CHANNEL_ID = "9c0d4e2a-1b3f-4a5c-8d6e-7f8091a2b3c4";

	@Test
	public void channelShowsItsNameLevelAndFollowCardUnlessItIsYours() {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "plus");
		TextView name = channel.findViewById(R.id.textview1);
		assertEquals("Ko Ko", name.getText().toString());
		assertEquals(0xFFFAFAFA, name.getCurrentTextColor());
		assertEquals(View.VISIBLE, channel.findViewById(R.id.imageview6).getVisibility());
		// Another user's channel gives cardview2 an elevation of 2; the user's own channel gives
		// 0.
		assertEquals(2f, channel.findViewById(R.id.cardview2).getElevation(), 0);
		assertEquals(View.VISIBLE, channel.findViewById(R.id.cardview3).getVisibility());
		assertEquals(0xFFFFFFFF, channel.getWindow().getStatusBarColor());

		// Opening the signed-in user's own id hides imageview6 and the follow card and flattens
		// cardview2.
		VisitChannelActivity own = openChannel(Session.USER_ID, "1");
		assertEquals(0f, own.findViewById(R.id.cardview2).getElevation(), 0);
		assertEquals(View.GONE, own.findViewById(R.id.imageview6).getVisibility());
		assertEquals(View.GONE, own.findViewById(R.id.cardview3).getVisibility());
		// imageview2 finishes the screen.
		own.findViewById(R.id.imageview2).performClick();
		assertTrue(own.isFinishing());
	}

	@Test
	public void followLabelFlipsOnEachTap() {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "1");
		TextView follow = channel.findViewById(R.id.follow);
		// Only the label is checked: each tap flips it, so two taps bring back "Follow".
		follow.performClick();
		assertEquals("Followed", follow.getText().toString());
		follow.performClick();
		assertEquals("Follow", follow.getText().toString());
	}

	@Test
	public void shareSendsTheChannelLink() {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "1");
		openMenu(channel).findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(channel).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Sharing channel", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the actual send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared link ends with the channel's id.
		assertEquals("https://share.example/link/user/" + CHANNEL_ID, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void reportNotesTheChannelAndOpensTheReportSheet() {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "1");
		openMenu(channel).findViewById(R.id.report).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The report target is stored under "report_id" in the "datashare" preferences, a
		// different file from "data share".
		assertEquals(CHANNEL_ID, RuntimeEnvironment.getApplication().getSharedPreferences("datashare", 0).getString("report_id", ""));
		ReportBottomdialogFragmentActivity sheet = null;
		// The sheet is found by type because its tag is not known here; if none is found, sheet
		// stays null and the next line fails with NullPointerException.
		for (Fragment fragment : channel.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ReportBottomdialogFragmentActivity) {
				sheet = (ReportBottomdialogFragmentActivity) fragment;
			}
		}
		assertTrue(sheet.getDialog().isShowing());
	}

	@Test
	public void aNextPageKeepsThePlaceAndAFailedOneLetsTheEndAskAgain() throws Exception {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "1");
		List<String> sent = new ArrayList<>();
		// passFailures is true, so the screen itself sees each failed next-page request.
		RequestNetwork.RequestListener videos = listen(channel, "_video_net_request_listener", sent, true);
		// The first page holds rows v0 to v4.
		videos.onResponse("Video Get User", page(0), new HashMap<>());
		RecyclerView list = channel.findViewById(R.id.recyclerview1);
		// Scrolling 5000 px reaches the last row, which asks for the next page; that request
		// fails.
		list.scrollBy(0, 5000);
		shadowOf(Looper.getMainLooper()).idle();
		// That page failed; scrolling up and back down to the end asks again.
		int asked = sent.size();
		// Scrolling up and back down binds the last row again, and it must ask once more.
		list.scrollBy(0, -5000);
		list.scrollBy(0, 5000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asked + 1, sent.size());

		int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
		// Greater than zero proves the list is scrolled away from the top before the next page
		// arrives.
		assertTrue(first > 0);
		// page(5) adds rows v5 to v9, making 10 rows; an unchanged first visible position means
		// the list did not jump back to the top.
		videos.onResponse("Video Get User", page(5), new HashMap<>());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, list.getAdapter().getItemCount());
		assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
	}

	@Test
	public void bothAdRowsGetTheAdTheyAskedFor() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Premium share", 0).edit().putString("level", "1").commit();
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "1");
		List<String> sent = new ArrayList<>();
		// passFailures is false, so failed ad requests are only recorded and the screen never
		// hears of them.
		RequestNetwork.RequestListener ads = listen(channel, "_ads_net_request_listener", sent, false);
		// The video listener gets a throwaway recorder, and the original is handed the first page
		// directly.
		listen(channel, "_video_net_request_listener", new ArrayList<>(), false).onResponse("Video Get User", page(0), new HashMap<>());
		RecyclerView list = channel.findViewById(R.id.recyclerview1);
		// Scrolling to the end binds rows 3 and 4, each sending an ad request whose tag lands in
		// sent.
		list.scrollBy(0, 5000);
		shadowOf(Looper.getMainLooper()).idle();

		// Rows 3 and 4 both asked before either reply came.
		for (String tag : new ArrayList<>(sent)) {
			ads.onResponse(tag, "{\"error\":\"no ad\"}", new HashMap<>());
		}
		VisitChannelActivity.Recyclerview1Adapter rows = (VisitChannelActivity.Recyclerview1Adapter) list.getAdapter();
		assertTrue(rows._data.get(3).containsKey("ads_type"));
		assertTrue(rows._data.get(4).containsKey("ads_type"));
	}

	/** As a comment row's avatar opens it: the channel's id, picture, name and level. */
	private static VisitChannelActivity openChannel(String id, String level) {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitChannelActivity.class)
				.putExtra("id", id)
				.putExtra("url", "https://storage.media.example/Profile/koko.png")
				.putExtra("name", "Ko Ko")
				.putExtra("level", level);
		return Robolectric.buildActivity(VisitChannelActivity.class, intent).setup().get();
	}

	/** Five of the channel's videos from the given row on, as the video endpoint pages them. */
	private static String page(int from) {
		// page(5) gives rows v5 to v9; every row but the first is preceded by a comma, and each
		// row's date is the current time in milliseconds.
		StringBuilder page = new StringBuilder("[");
		for (int i = from; i < from + 5; i++) {
			page.append(i == from ? "" : ",").append("{\"id\":\"v").append(i).append("\",\"caption\":\"Video ").append(i)
					.append("\",\"date\":").append(System.currentTimeMillis()).append("}");
		}
		return page.append("]").toString();
	}

	/**
	 * Returns the screen's listener and puts one in its place that notes the tag of each request sent
	 * (here every request fails, its URL being hidden) and, if asked, passes the failure on.
	 */
	private static RequestNetwork.RequestListener listen(VisitChannelActivity channel, String name, List<String> tags, boolean passFailures) throws Exception {
		Field field = VisitChannelActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		RequestNetwork.RequestListener screen = (RequestNetwork.RequestListener) field.get(channel);
		// onResponse is left empty because only failures are expected from the real requests.
		field.set(channel, new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String tag, String response, HashMap<String, Object> headers) {
			}

			@Override
			public void onErrorResponse(String tag, String message) {
				tags.add(tag);
				if (passFailures) {
					screen.onErrorResponse(tag, message);
				}
			}
		});
		// The original is returned so the test can deliver replies to it as if they came from the
		// network.
		return screen;
	}

	private static View openMenu(VisitChannelActivity channel) {
		channel.findViewById(R.id.imageview3).performClick();
		// The popup is taken from the application shadow as the most recently shown one, so it
		// must be opened just before.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		return menu.getContentView();
	}
}
