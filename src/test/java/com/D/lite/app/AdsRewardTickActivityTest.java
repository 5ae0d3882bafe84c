/*
 * Robolectric tests for the tickets screen. The screen keeps daily counters and deadlines as
 * strings in the SharedPreferences files ads_countdown, shorturl, data share and Premium share,
 * and compares the deadlines with the clock when it opens. Each test seeds preferences, builds a
 * signed-in activity through open(), clicks a row and checks toasts, started intents, dialogs,
 * notification 1 or the stored values. The sponsor-site tests set the private timer_count field
 * through seconds() to skip most of the minute-long countdown. They use real sleeps and then idle
 * the main looper, because the countdown advances with real time.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsRewardTickActivityTest {

	/**
	 * The browser intent from the sponsor-site row must carry exactly this data string.
	 */
	private static final String SPONSOR_SITE = "https://smartlink.example/direct?key=YOUR_DIRECT_LINK_KEY";
	// Stored deadlines are compared with the clock: "0" has passed, this one has not.
	private static final String PASSED = "0";
	/**
	 * Thirteen digits of epoch milliseconds lie far beyond the current time, so a deadline set to
	 * this value never passes during a test.
	 */
	private static final String TOMORROW_AND_LATER = "9999999999999";

	@Test
	public void opensWithExpiredDailyCountersResetAndAdRowsOnlyForALevel() {
		// Both daily counters sit at 10, but their deadlines have passed, so opening must reset
		// them to "0". The error flag in data share must also be removed.
		prefs("ads_countdown").edit().putString("count_reward", "10").putString("reward_limit", PASSED)
				.putString("website", "10").putString("website_limit", PASSED).commit();
		prefs("data share").edit().putString("error", "true").commit();
		AdsRewardTickActivity tickets = open().get();
		assertEquals("0", prefs("ads_countdown").getString("count_reward", null));
		assertEquals("0", prefs("ads_countdown").getString("website", null));
		assertFalse(prefs("data share").contains("error"));
		// With no level stored in Premium share, the ad rows linear47 and linear48 stay hidden.
		assertEquals(View.GONE, tickets.findViewById(R.id.linear47).getVisibility());
		assertEquals(View.GONE, tickets.findViewById(R.id.linear48).getVisibility());
		// imageview2 finishes the screen.
		tickets.findViewById(R.id.imageview2).performClick();
		assertTrue(tickets.isFinishing());

		// A stored level, here "pro", makes a freshly opened screen show both rows.
		prefs("Premium share").edit().putString("level", "pro").commit();
		AdsRewardTickActivity withLevel = open().get();
		assertEquals(View.VISIBLE, withLevel.findViewById(R.id.linear47).getVisibility());
		assertEquals(View.VISIBLE, withLevel.findViewById(R.id.linear48).getVisibility());
	}

	@Test
	public void rewardedVideoIsRefusedAtTenADay() {
		// Ten rewarded videos are stored and the deadline is still ahead. A tap on linear15 must
		// show the limit toast and never add the fragment tagged "1".
		prefs("ads_countdown").edit().putString("count_reward", "10").putString("reward_limit", TOMORROW_AND_LATER).commit();
		AdsRewardTickActivity tickets = open().get();
		tickets.findViewById(R.id.linear15).performClick();
		assertEquals("တရက်မှာ ၁၀ခါဘဲကြည့်ခွင့်ရှိသည်။", StyleToast.latestText());
		assertNull(tickets.getSupportFragmentManager().findFragmentByTag("1"));
	}

	@Test
	public void sponsorSiteVisitCountsAfterSixtySecondsWithCountdownNotifications() throws Exception {
		AdsRewardTickActivity tickets = open().get();
		// linear44 starts an ACTION_VIEW intent for the sponsor site and starts the countdown.
		tickets.findViewById(R.id.linear44).performClick();
		Intent site = shadowOf(tickets).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(SPONSOR_SITE, site.getDataString());
		// Start the countdown's own seconds counter at 54 s instead of waiting 54 real seconds.
		seconds().setDouble(tickets, 54);
		// Wait.until polls, so the test first sees the tick after 54 in notification 1 and then
		// the completion text once the minute is reached. The completed visit stores the website
		// count as "1".
		Wait.until(() -> "Countdown : 55s".equals(notificationText()));
		Wait.until(() -> "✅️ Complete! you get 3 tickets".equals(notificationText()));
		assertEquals("🎯 D Lite Mission", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("1", prefs("ads_countdown").getString("website", null));
	}

	@Test
	public void comingBackFromTheSiteEarlyStopsTheCountdown() throws Exception {
		ActivityController<AdsRewardTickActivity> controller = open();
		AdsRewardTickActivity tickets = controller.get();
		tickets.findViewById(R.id.linear44).performClick();
		seconds().setDouble(tickets, 54);
		// The site covers the screen, and the user comes back within the minute.
		controller.pause().stop().restart().resume();
		// Coming back before the minute is up shows the no-tickets toast.
		assertTrue(ShadowToast.showedToast("You out so that you didn't get tickets"));
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, the counter is read, 1.5 real seconds pass, and it must be unchanged,
		// which shows the countdown no longer advances.
		double stoppedAt = seconds().getDouble(tickets);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(stoppedAt, seconds().getDouble(tickets), 0);

		// The next visit counts its minute from the start.
		tickets.findViewById(R.id.linear44).performClick();
		// A new visit restarts timer_count, so 1.5 s later it is far below the 54 it was left at.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(seconds().getDouble(tickets) < 10);
	}

	@Test
	public void sponsorSiteIsRefusedAfterTenVisitsADay() {
		// With ten visits stored, the click is refused with a toast and no browser intent is
		// started.
		prefs("ads_countdown").edit().putString("website", "10").commit();
		AdsRewardTickActivity tickets = open().get();
		tickets.findViewById(R.id.linear44).performClick();
		assertTrue(ShadowToast.showedToast("❌ You can only use this feature 10 times per day."));
		assertNull(shadowOf(tickets).getNextStartedActivity());
	}

	@Test
	public void redeemLinksAreRefusedWhileTodaysEntryStandsAndFreedWhenItHasPassed() {
		// The shrink deadline is still ahead while the exe deadline has passed. Opening removes
		// the expired exe key, yet linear51 is still refused because shrink stands.
		prefs("shorturl").edit().putString("shrink", TOMORROW_AND_LATER).putString("exe", PASSED).commit();
		AdsRewardTickActivity tickets = open().get();
		assertFalse(prefs("shorturl").contains("exe"));
		tickets.findViewById(R.id.linear51).performClick();
		assertEquals("You can only enter once per day.", StyleToast.latestText());

		// Once exe has a future deadline, linear52 is refused in the same way. Toasts are reset
		// first, so the earlier toast cannot satisfy the check.
		prefs("shorturl").edit().putString("exe", TOMORROW_AND_LATER).commit();
		ShadowToast.reset();
		tickets.findViewById(R.id.linear52).performClick();
		assertEquals("You can only enter once per day.", StyleToast.latestText());
	}

	@Test
	public void redeemGuidesExplainTheTicketAndStarLinks() {
		AdsRewardTickActivity tickets = open().get();
		// imageview24 and imageview26 open guide dialogs for the ticket and star redeem links, and
		// both dialogs use the same acknowledge button text.
		tickets.findViewById(R.id.imageview24).performClick();
		AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(guide).getMessage().toString();
		assertTrue(message.startsWith("Redeem Code ရယူရန် လမ်းညွှန်ချက်များ"));
		assertTrue(message.contains("Tickets 1 မှ 20 အထိ ရရှိနိုင်ပါသည်!"));
		assertEquals("နားလည်ပါသည်။", guide.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		tickets.findViewById(R.id.imageview26).performClick();
		guide = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(guide).getMessage().toString().contains("Star 1 မှ 20 အထိ ရရှိနိုင်ပါသည်!"));
		assertEquals("နားလည်ပါသည်။", guide.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void otherButtons() {
		AdsRewardTickActivity tickets = open().get();
		// linear50 only shows the still-testing toast.
		tickets.findViewById(R.id.linear50).performClick();
		assertEquals("Still testing....", StyleToast.latestText());
		// The banners have no link before an ad has come.
		for (int id : new int[] {R.id.imageview19, R.id.imageview28, R.id.imageview3, R.id.imageview22, R.id.linear53}) {
			tickets.findViewById(id).performClick();
		}
		// None of the banner taps starts an activity.
		assertNull(shadowOf(tickets).getNextStartedActivity());
	}

	@Test
	public void failedRedeemAndBotRequestsCloseTheirProgressDialog() throws Exception {
		AdsRewardTickActivity tickets = open().get();
		// linear51, linear52 and button1 each show the waiting_dialog, which is read by
		// reflection. The test waits for the failed request to close it and expects the generic
		// failure toast; toasts are reset each round so every check sees its own.
		for (int id : new int[] {R.id.linear51, R.id.linear52, R.id.button1}) {
			ShadowToast.reset();
			tickets.findViewById(id).performClick();
			AlertDialog waiting = ReflectionHelpers.getField(tickets, "waiting_dialog");
			assertTrue(waiting.isShowing());
			Wait.until(() -> !waiting.isShowing());
			assertEquals("Something went wrong. Failed.", StyleToast.latestText());
		}
	}

	@Test
	public void tenthSiteVisitLocksTheSiteForADay() throws Exception {
		// With the tenth visit already stored, opening the screen is enough to write
		// website_limit. The stored value must lie more than 23 hours after the current time.
		prefs("ads_countdown").edit().putString("website", "10").commit();
		open();
		Wait.until(() -> prefs("ads_countdown").contains("website_limit"));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		long limit = Long.parseLong(prefs("ads_countdown").getString("website_limit", null));
		assertTrue(limit > System.currentTimeMillis() + 23 * 3600 * 1000L);
	}

	@Test
	public void leavingTheScreenStopsItsPollersAndTheSiteCountdown() throws Exception {
		ActivityController<AdsRewardTickActivity> controller = open();
		AdsRewardTickActivity tickets = controller.get();
		tickets.findViewById(R.id.linear44).performClick();
		// While paused, no daily-limit poller looks at the reward count.
		controller.pause();
		// While the screen is paused, count_down is set to 10. If a poller were still running it
		// would write reward_limit, so the key's absence shows that polling stopped.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		ReflectionHelpers.setField(tickets, "count_down", 10d);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs("ads_countdown").contains("reward_limit"));

		// After stop and destroy, the site countdown must also stop, checked by timer_count
		// staying the same over 1.5 s.
		controller.stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		double stoppedAt = seconds().getDouble(tickets);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(stoppedAt, seconds().getDouble(tickets), 0);
	}

	private static ActivityController<AdsRewardTickActivity> open() {
		// Session.signIn runs before the activity is built, so setup already sees a signed-in
		// user.
		Session.signIn();
		return Robolectric.buildActivity(AdsRewardTickActivity.class).setup();
	}

	/** The seconds counter the sponsor-site countdown keeps (timer_count). */
	private static Field seconds() throws Exception {
		// getDeclaredField throws if timer_count is renamed, which fails every test that uses it.
		Field seconds = AdsRewardTickActivity.class.getDeclaredField("timer_count");
		seconds.setAccessible(true);
		return seconds;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}


	private static Notification notification() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Both the countdown text and the completion text are read from the notification with id
		// 1.
		return shadowOf(manager).getNotification(1);
	}

	private static String notificationText() {
		Notification shown = notification();
		// This returns null until the first notification is posted, so Wait.until keeps polling
		// instead of failing.
		return shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
