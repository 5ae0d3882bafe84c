/*
 * Tests the referral programme screen's tabs, its closing and its info dialog. open() builds the
 * activity with a saved session. shown() idles the main looper so a pending fragment change lands
 * before the fragment in R.id.fragment is read. tabColor() reads the fill colour of a tab's
 * GradientDrawable background. The tests expect the selected tab to have one fill colour and the
 * other tab a fill of 0, and each tab to put its own fragment class in the container.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReferralProgramActivityTest {

	/** As ProfileSettingActivity (linear57 / imageview29) opens it: a plain intent, signed in. */
	private ReferralProgramActivity open() {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralProgramActivity.class);
		return Robolectric.buildActivity(ReferralProgramActivity.class, intent).setup().get();
	}

	private Fragment shown(ReferralProgramActivity referral) {
		// Tab clicks queue the fragment replacement on the main looper, so it is idled first;
		// otherwise the previous page could still be the one found.
		shadowOf(Looper.getMainLooper()).idle();
		return referral.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	private int tabColor(ReferralProgramActivity referral, int id) {
		// getColor() gives the drawable's ColorStateList, and its default colour is compared; a
		// background that is not a GradientDrawable makes the cast fail the test.
		return ((GradientDrawable) referral.findViewById(id).getBackground()).getColor().getDefaultColor();
	}

	@Test
	public void opensOnTheMissionTabAndOnlyTheArrowCloses() {
		ReferralProgramActivity referral = open();
		assertEquals(0xFF0844FF, tabColor(referral, R.id.linear4));
		assertTrue(shown(referral) instanceof MissionFragmentActivity);
		// The system back press must leave the screen open; only the arrow at imageview2 finishes
		// it.
		referral.onBackPressed();
		assertFalse(referral.isFinishing());
		referral.findViewById(R.id.imageview2).performClick();
		assertTrue(referral.isFinishing());
	}

	@Test
	public void tabsSwapTheSelectionAndThePage() {
		ReferralProgramActivity referral = open();
		referral.findViewById(R.id.linear5).performClick();
		assertEquals(0xFF0844FF, tabColor(referral, R.id.linear5));
		// A fill of 0 is fully transparent, so the tab not chosen shows no fill at all.
		assertEquals(0, tabColor(referral, R.id.linear4));
		assertTrue(shown(referral) instanceof ReferralCodeFragmentActivity);
		referral.findViewById(R.id.linear4).performClick();
		assertEquals(0xFF0844FF, tabColor(referral, R.id.linear4));
		assertEquals(0, tabColor(referral, R.id.linear5));
		assertTrue(shown(referral) instanceof MissionFragmentActivity);
	}

	@Test
	public void infoIconExplainsTheProgramme() {
		ReferralProgramActivity referral = open();
		referral.findViewById(R.id.imageview10).performClick();
		// No other dialog is shown in this test, so the latest AlertDialog is the one the info
		// icon opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Referral Program အကြောင်း", shadowOf(dialog).getTitle().toString());
		assertEquals("နားလည်ပါပြီ။", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
