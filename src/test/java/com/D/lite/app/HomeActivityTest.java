/*
 * Builds a signed-in HomeActivity with its permissions granted, idles the main looper so the
 * onCreate transactions run, then checks tab switching, the post button, the side screens and the
 * permission flow. The results are read from view state, from the shadow's record of started
 * intents and from which fragment is not hidden. shownTab reduces "the active tab" to a hidden
 * check, and assertPill checks the selected-tab gradient. The polling test alone reads private
 * fields by reflection to see that stopping and destroying Home cancels its TimerTask and its
 * Timer.
 */
package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home is only created here, never started: its onStart gives the tab fragments their views, and
 * ProfileFragmentActivity (tag f4) then sends a direct OkHttp request with a hidden URL that throws
 * uncaught, so a started Home crashes. The fragment transactions Home commits in onCreate are run
 * while it is still created, which adds, shows and hides the fragments without making their views.
 * Only the upload-polling test starts Home, after taking the profile tab out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Start and end colours of the gradient on the selected tab and on the idle post button.
	 */
	private static final int PILL_START = 0xFFDE00FF;
	private static final int PILL_END = 0xFF4300FF;

	private HomeActivity openHome() {
		Session.signIn();
		Session.allowPermissions();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).create().get();
		// Runs the fragment transactions Home committed in onCreate, which adds all four tabs.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	@Test
	public void opensWithTheVideoTabSelectedAndIgnoresBack() {
		HomeActivity home = openHome();
		assertEquals(Color.WHITE, home.getWindow().getStatusBarColor());
		assertPill(home.findViewById(R.id.b1));
		assertEquals(View.GONE, home.findViewById(R.id.postlayout).getVisibility());
		String[] tags = {"f1", "f2", "f3", "f4"};
		for (String tag : tags) {
			// All four tabs live in the same R.id.fragment container and are switched by showing
			// and hiding them.
			assertEquals(R.id.fragment, home.getSupportFragmentManager().findFragmentByTag(tag).getId());
		}
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("f3") instanceof FriendsFragmentActivity);
		assertEquals("f1", shownTab(home));
		home.onBackPressed();
		// Back is swallowed, so Home is not finishing afterwards.
		assertFalse(home.isFinishing());
	}

	@Test
	public void refusedStoragePermissionStillOpensHomeAndAsksForNotifications() {
		Session.signIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).create().get();
		// Without allowPermissions, Home asks for READ_EXTERNAL_STORAGE under request code 1000.
		ShadowActivity.PermissionsRequest storage = shadowOf(home).getLastRequestedPermission();
		assertEquals(1000, storage.requestCode);
		assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, storage.requestedPermissions);
		// The denial is fed back by hand, and Home must go on to ask again under code 1111 and
		// still show the first tab.
		home.onRequestPermissionsResult(1000, storage.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1111, shadowOf(home).getLastRequestedPermission().requestCode);
		assertEquals("f1", shownTab(home));
	}

	@Test
	public void tabsShowTheirFragmentAndHighlightTheTappedTab() {
		HomeActivity home = openHome();
		// tabs, icons and shown are parallel arrays. The order ends on b1 so that returning to the
		// first tab is also checked; b3 is the post button and not a tab.
		int[] tabs = {R.id.b2, R.id.b4, R.id.b5, R.id.b1};
		int[] icons = {R.id.imageview11, R.id.imageview13, R.id.imageview14, R.id.imageview10};
		String[] shown = {"f2", "f3", "f4", "f1"};
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(shown[i], shownTab(home));
			assertPill(home.findViewById(tabs[i]));
			// The tapped tab's icon is tinted #FAFAFA with a MULTIPLY filter.
			assertEquals(new PorterDuffColorFilter(Color.parseColor("#FAFAFA"), PorterDuff.Mode.MULTIPLY),
					((ImageView) home.findViewById(icons[i])).getColorFilter());
			for (int other : tabs) {
				if (other != tabs[i]) {
					// Every other tab falls back to a ColorDrawable of colour 0; the cast throws
					// if one kept its gradient.
					assertEquals(0, ((ColorDrawable) home.findViewById(other).getBackground()).getColor());
				}
			}
		}
	}

	@Test
	public void postButtonRefusesDuringAnUploadElsePicksAVideo() throws Exception {
		HomeActivity home = openHome();
		View post = home.findViewById(R.id.b3);
		ImageView icon = home.findViewById(R.id.imageview12);
		// A value under key "true" in temporydata marks an upload as running.
		home.getSharedPreferences("temporydata", 0).edit().putString("true", "37.2").commit();
		post.performClick();
		assertTrue(ShadowToast.showedToast("‼️Still uploading video"));
		assertNull(shadowOf(home).getNextStartedActivityForResult());
		// While uploading, the button keeps its idle look: elevation 16, a
		// top-left-to-bottom-right gradient and the white icon.
		assertEquals(16f, post.getElevation(), 0f);
		assertPill((GradientDrawable) post.getBackground(), GradientDrawable.Orientation.TL_BR);
		assertEquals(R.drawable.icon_add_circle_round_white, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Removing the key clears the upload mark, so the next tap opens the picker.
		home.getSharedPreferences("temporydata", 0).edit().remove("true").commit();
		post.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(101, picker.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("video/*", picker.intent.getType());
		assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

		// A 1 KB file in the cache directory gives the returned Uri real content to read.
		File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
		try (FileOutputStream out = new FileOutputStream(video)) {
			out.write(new byte[1024]);
		}
		shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		// Once a video is picked the button switches to its busy look: elevation 11, plain white
		// fill and the gray icon.
		assertEquals(11f, post.getElevation(), 0f);
		assertArrayEquals(new int[] {Color.WHITE, Color.WHITE}, ((GradientDrawable) post.getBackground()).getColors());
		assertEquals(R.drawable.icon_add_circle_round_gray, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void topBarOpensTheSideScreens() {
		HomeActivity home = openHome();
		home.findViewById(R.id.imageview1).performClick();
		assertEquals(AiAssistantActivity.class.getName(), nextScreen(home));
		// With no saved chat history the AI assistant opens; once Ai_chat_history holds "key", the
		// same icon opens the history screen instead.
		home.getSharedPreferences("Ai_chat_history", 0).edit().putString("key", "[]").commit();
		home.findViewById(R.id.imageview1).performClick();
		assertEquals(ChatHistoryActivity.class.getName(), nextScreen(home));
		home.findViewById(R.id.star).performClick();
		assertEquals(StarExchangeActivity.class.getName(), nextScreen(home));
		// Only the star screen is checked for the slide-left entry animation.
		assertEquals(R.anim.animate_slide_left_enter, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
		home.findViewById(R.id.tickets).performClick();
		assertEquals(AdsRewardTickActivity.class.getName(), nextScreen(home));
		home.findViewById(R.id.imageview2).performClick();
		assertEquals(NotificationActivity.class.getName(), nextScreen(home));
	}

	@Test
	public void uploadPollingStopsWithHomeAndItsTimerEndsWithIt() throws Exception {
		Session.signIn();
		Session.allowPermissions();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).create();
		HomeActivity home = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		// Taking f4 out before start() is what lets this test start Home.
		home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().findFragmentByTag("f4")).commitNow();
		// The upload mark makes start() schedule the polling task.
		home.getSharedPreferences("temporydata", 0).edit().putString("true", "42.7").commit();
		controller.start();
		// post_t holds the polling task scheduled by the first start().
		TimerTask first = (TimerTask) field("post_t").get(home);
		controller.stop().start();
		// TimerTask.cancel returns false when the task was already cancelled, so stop() must have
		// cancelled the first task before the second start() replaced it.
		assertFalse("the first polling task still runs", first.cancel());
		controller.stop().destroy();
		Timer timer = (Timer) field("_timer").get(home);
		// Timer.schedule throws IllegalStateException once the Timer is cancelled, which proves
		// destroy ended _timer.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { public void run() {} }, 0));
	}

	private static Field field(String name) throws Exception {
		Field field = HomeActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static String nextScreen(HomeActivity home) {
		Intent next = shadowOf(home).getNextStartedActivity();
		// Every side screen must be opened with a plain intent that carries no extras.
		assertNull(next.getExtras());
		return next.getComponent().getClassName();
	}

	/** The tag of the one tab fragment that is not hidden. */
	private static String shownTab(HomeActivity home) {
		String shown = null;
		for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
			if (!fragment.isHidden()) {
				// Fails at once if a second fragment is not hidden; returns null when all are
				// hidden.
				assertNull("more than one tab shown", shown);
				shown = fragment.getTag();
			}
		}
		return shown;
	}

	private static void assertPill(View tab) {
		GradientDrawable pill = (GradientDrawable) tab.getBackground();
		assertPill(pill, GradientDrawable.Orientation.LEFT_RIGHT);
		// Tabs use a left-to-right gradient with a 90 corner radius, while the post button is
		// checked only for colours and orientation.
		assertEquals(90f, pill.getCornerRadius(), 0f);
	}

	private static void assertPill(GradientDrawable background, GradientDrawable.Orientation orientation) {
		assertArrayEquals(new int[] {PILL_START, PILL_END}, background.getColors());
		assertEquals(orientation, background.getOrientation());
	}
}
