/*
 * Robolectric tests of ProfileSettingActivity, each opened through openSettings with a signed-in
 * user and storage allowed. Saved choices live in SharedPreferences files reached through prefs:
 * "Name_share" holds the name, "setting" holds the reward-toast and currency switches, and
 * "Premium share" holds the level. Tests set these before opening or read them after clicks. The
 * picture tests write a small PNG, return it as a gallery result and follow the crop and upload.
 * One test starts NetworkStandIn, and stopStandIn stops it after every test.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.NetworkStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingActivityTest {

	@After
	public void stopStandIn() {
		// Runs after every test, so a test that started NetworkStandIn does not leave it running
		// for the tests that follow.
		NetworkStandIn.stop();
	}

	@Test
	public void settingsShowTheAccountAndTheSavedChoices() {
		prefs("Name_share").edit().putString("name", "Mya Mya").commit();
		// "convert" stored as "true" turns switch3 on, and with no "toast_reward" key switch1 is
		// also on.
		prefs("setting").edit().putString("convert", "true").commit();
		ProfileSettingActivity settings = openSettings();
		assertEquals("user@example.com", text(settings, R.id.textview1));
		assertEquals(Session.USER_ID, text(settings, R.id.textview2));
		assertEquals("https://app-host.example/link/user/" + Session.USER_ID, text(settings, R.id.textview5));
		ImageView avatar = settings.findViewById(R.id.imageview3);
		// With no picture saved, the avatar shows the round account icon resource.
		assertEquals(R.drawable.icon_account_circle_round, shadowOf(avatar.getDrawable()).getCreatedFromResId());
		assertEquals("Mya Mya", text(settings, R.id.edittext1));
		assertTrue(((Switch) settings.findViewById(R.id.switch1)).isChecked());
		assertTrue(((Switch) settings.findViewById(R.id.switch3)).isChecked());
		assertEquals(View.GONE, settings.findViewById(R.id.banner).getVisibility());
		// With no level saved, both the banner and the ad row are hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.linear48).getVisibility());

		// Reward toasts turned off, no currency switch, and a level below "plus" keeps the ad row.
		prefs("setting").edit().remove("convert").putString("toast_reward", "false").commit();
		prefs("Premium share").edit().putString("level", "pre").commit();
		settings = openSettings();
		assertFalse(((Switch) settings.findViewById(R.id.switch1)).isChecked());
		assertFalse(((Switch) settings.findViewById(R.id.switch3)).isChecked());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.banner).getVisibility());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.linear48).getVisibility());
	}

	@Test
	public void nameOver30CharactersIsRefusedAndAnEmptyNameIsIgnored() {
		ProfileSettingActivity settings = openSettings();
		EditText name = settings.findViewById(R.id.edittext1);
		// 31 characters, one over the name limit of 30.
		name.setText("abcdefghijklmnopqrstuvwxyzabcde");
		settings.findViewById(R.id.imageview1).performClick();
		assertEquals("The number of characters is no more than 30.", name.getError().toString());

		name.setError(null);
		// An empty name is skipped quietly: no error is set and the name-changing toast is never
		// shown.
		name.setText("");
		settings.findViewById(R.id.imageview1).performClick();
		assertNull(name.getError());
		assertFalse(StyleToast.shown("Name is changing....."));
	}

	// Drawn for real, as the start draws its screens.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedPictureIsCroppedShownAndItsUploadAnnounced() throws Exception {
		ProfileSettingActivity settings = openSettings();
		settings.findViewById(R.id.imageview4).performClick();
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		shadowOf(settings).receiveResult(pick, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		// A cancelled pick writes no crop, so the ".DLite icon" folder under DCIM is not even
		// created.
		assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".DLite icon").exists());

		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		// The crop and upload toast arrive asynchronously, so the test polls for the toast.
		Wait.until(() -> StyleToast.shown("Uploading......."));
		File[] crops = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".DLite icon").listFiles();
		assertEquals(1, crops.length);
		// The crop file is named with the first 8 characters of the user id, then digits, then
		// ".png"; for example, the id prefix followed by "123.png".
		assertTrue(crops[0].getName(), crops[0].getName().matches(Session.USER_ID.substring(0, 8) + "\\d+\\.png"));
		assertTrue(((ImageView) settings.findViewById(R.id.imageview3)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void pictureUploadFailsOfflineAndIsRefusedOnline() throws Exception {
		ProfileSettingActivity settings = openSettings();
		settings.findViewById(R.id.imageview4).performClick();
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		Intent picked = new Intent().setData(Uri.fromFile(picture()));

		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, picked);
		// With NetworkStandIn not started, the upload ends with the "❌ Error" toast and the
		// spinner is hidden again.
		Wait.until(() -> ShadowToast.showedToast("❌ Error"));
		assertEquals(View.GONE, settings.findViewById(R.id.progressbar1).getVisibility());

		// Online, the PUT reaches the storage host, but the path holds the hidden zone name, which
		// the host refuses (400), so nothing is kept and the profile is not updated.
		NetworkStandIn.start();
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, picked);
		Wait.until(() -> ShadowToast.showedToast("❌ Profile upload failed."));
		assertEquals(View.GONE, settings.findViewById(R.id.progressbar1).getVisibility());
		// Nothing is stored under a "/Profile/" path, and no "data" key is written to "data
		// analysis".
		assertTrue(NetworkStandIn.storage.keySet().stream().noneMatch(path -> path.contains("/Profile/")));
		assertFalse(prefs("data analysis").contains("data"));
	}

	@Test
	public void userIdAndProfileLinkAreCopied() {
		ProfileSettingActivity settings = openSettings();
		ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
		settings.findViewById(R.id.imageview18).performClick();
		assertEquals(Session.USER_ID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());

		// The count is taken first so the check proves that the long press shows exactly one
		// toast.
		int toasts = ShadowToast.shownToastCount();
		// A long press on linear23 copies the profile link, while a click on imageview18 copies
		// the user id.
		settings.findViewById(R.id.linear23).performLongClick();
		assertEquals("https://app-host.example/link/user/" + Session.USER_ID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchesSaveTheRewardToastAndCurrencyChoices() {
		ProfileSettingActivity settings = openSettings();
		Switch rewardToast = settings.findViewById(R.id.switch1);
		Switch currency = settings.findViewById(R.id.switch3);
		rewardToast.performClick();
		// Turning reward toasts off stores "false", and turning them back on removes the key
		// instead of storing "true". The currency switch works the same way with "convert" and
		// "true", so an absent key means the default in both cases.
		assertEquals("false", prefs("setting").getString("toast_reward", null));
		rewardToast.performClick();
		assertFalse(prefs("setting").contains("toast_reward"));

		currency.performClick();
		assertEquals("true", prefs("setting").getString("convert", null));
		currency.performClick();
		assertFalse(prefs("setting").contains("convert"));
	}

	@Test
	public void rowsOpenTheirScreensAndBackCloses() {
		ProfileSettingActivity settings = openSettings();
		// Each inner array lists the views that open the same screen. screens[i] is the class
		// expected for rows[i], and each intent must carry no extras.
		int[][] rows = {{R.id.linear25, R.id.imageview10}, {R.id.linear54, R.id.imageview25}, {R.id.linear57, R.id.imageview29},
				{R.id.linear44, R.id.imageview20}, {R.id.textview4}};
		Class<?>[] screens = {IncomeActivity.class, RedeemcodeActivity.class, ReferralProgramActivity.class, RegionActivity.class,
				PrivacyploicyActivity.class};
		for (int i = 0; i < rows.length; i++) {
			for (int id : rows[i]) {
				settings.findViewById(id).performClick();
				Intent next = shadowOf(settings).getNextStartedActivity();
				assertEquals(screens[i].getName(), next.getComponent().getClassName());
				assertNull(next.getExtras());
			}
		}
		settings.findViewById(R.id.cardview17).performClick();
		// cardview17 starts no activity.
		assertNull(shadowOf(settings).getNextStartedActivity());
		settings.findViewById(R.id.imageview2).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void logOutClearsTheAppData() {
		ProfileSettingActivity settings = openSettings();
		settings.findViewById(R.id.textview3).performClick();
		// button2 in the confirmation dialog logs out, which clears the application's user data
		// through ActivityManager.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		ActivityManager activityManager = (ActivityManager) settings.getSystemService(Context.ACTIVITY_SERVICE);
		assertTrue(shadowOf(activityManager).isApplicationUserDataCleared());
		assertEquals("✅ Logout successful.", ShadowToast.getTextOfLatestToast());
	}

	/** Opened from the profile tab's settings icon: a plain intent, a signed-in user who allowed storage. */
	private ProfileSettingActivity openSettings() {
		Session.signIn();
		Session.allowPermissions();
		return Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
	}

	private static File picture() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// An opaque 40x30 fill, written lossless as PNG, is what the crop test picks.
		bitmap.eraseColor(0xFF4300FF);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** A toast in the app's style_toast layout, its message in t1. */

	private static String text(Activity activity, int id) {
		// Returns a view's text as a String; the view must be a TextView or the cast throws.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static SharedPreferences prefs(String name) {
		// Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}
}
