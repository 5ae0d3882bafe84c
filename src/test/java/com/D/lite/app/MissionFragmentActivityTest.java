/*
 * Robolectric tests of the mission tab that ReferralProgramActivity hosts in R.id.fragment. Each
 * test caches a referral code in the "r_c" preferences, opens the activity through openMissionTab
 * and works on the fragment's view. They check the code text, the friends list, the copy button
 * and the claim button. openMissionTab signs in before every build, so each test runs with a
 * signed-in user.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The mission tab, as ReferralProgramActivity shows it on opening. */
@RunWith(RobolectricTestRunner.class)
public class MissionFragmentActivityTest {

	@Test
	public void tabOpensWithTheCachedCodeNoFriendsAndClaimOff() {
		cacheCode("DL7K2Q");
		View mission = openMissionTab();
		assertEquals("DL7K2Q", ((TextView) mission.findViewById(R.id.textview9)).getText().toString());
		assertEquals(0, ((ListView) mission.findViewById(R.id.listview1)).getAdapter().getCount());
		assertFalse(mission.findViewById(R.id.textview4).isEnabled());

		// Clearing "r_c" and opening a fresh activity shows that the code text is read from the
		// cache when the tab opens. An absent key gives an empty text.
		RuntimeEnvironment.getApplication().getSharedPreferences("r_c", 0).edit().clear().commit();
		assertEquals("", ((TextView) openMissionTab().findViewById(R.id.textview9)).getText().toString());
	}

	@Test
	public void copyingTheCodePutsItOnTheClipboard() {
		cacheCode("DL7K2Q");
		openMissionTab().findViewById(R.id.imageview10).performClick();
		ClipData clip = ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
		assertEquals("clipboard", clip.getDescription().getLabel().toString());
		assertEquals("DL7K2Q", clip.getItemAt(0).getText().toString());
		assertEquals("ကူးယူပြီးပါပြီ။", StyleToast.latestText());
	}

	@Test
	public void aFailedClaimClosesItsProgressDialog() throws InterruptedException {
		cacheCode("DL7K2Q");
		View claim = openMissionTab().findViewById(R.id.textview4);
		// The claim button opens disabled, as the first test asserts, so it is enabled by hand to
		// reach its click path.
		claim.setEnabled(true); // as a progress reply of 100 leaves it
		claim.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(progress).isCancelable());
		// Wait.until polls until the non-cancelable progress dialog is dismissed, which the failed
		// claim request does.
		Wait.until(() -> !progress.isShowing());
	}

	private static void cacheCode(String code) {
		RuntimeEnvironment.getApplication().getSharedPreferences("r_c", 0).edit().putString("code", code).commit();
	}

	private static View openMissionTab() {
		Session.signIn();
		ReferralProgramActivity referral = Robolectric.buildActivity(ReferralProgramActivity.class).setup().get();
		// Idling the main looper runs the posted fragment work, so the fragment's view exists
		// before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return referral.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
	}
}
