package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
		shadowOf(Looper.getMainLooper()).idle();
		return referral.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	/** The screen's own view: the page in R.id.fragment has views with the same ids (linear4, linear5, imageview10). */
	static View own(ReferralProgramActivity referral, int id) {
		ViewGroup root = (ViewGroup) referral.findViewById(R.id.fragment).getParent();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i).getId() == id) {
				return root.getChildAt(i);
			}
		}
		return null;
	}

	private int tabColor(ReferralProgramActivity referral, int id) {
		return ((GradientDrawable) own(referral, id).getBackground()).getColor().getDefaultColor();
	}

	@Test
	public void opensOnTheMissionTabAndOnlyTheArrowCloses() {
		ReferralProgramActivity referral = open();
		assertEquals(0xFF0844FF, tabColor(referral, R.id.linear4));
		assertTrue(shown(referral) instanceof MissionFragmentActivity);
		referral.onBackPressed();
		assertFalse(referral.isFinishing());
		own(referral, R.id.imageview2).performClick();
		assertTrue(referral.isFinishing());
	}

	@Test
	public void tabsSwapTheSelectionAndThePage() {
		ReferralProgramActivity referral = open();
		own(referral, R.id.linear5).performClick();
		assertEquals(0xFF0844FF, tabColor(referral, R.id.linear5));
		assertEquals(0, tabColor(referral, R.id.linear4));
		assertTrue(shown(referral) instanceof ReferralCodeFragmentActivity);
		own(referral, R.id.linear4).performClick();
		assertEquals(0xFF0844FF, tabColor(referral, R.id.linear4));
		assertEquals(0, tabColor(referral, R.id.linear5));
		assertTrue(shown(referral) instanceof MissionFragmentActivity);
	}

	@Test
	public void infoIconExplainsTheProgramme() {
		ReferralProgramActivity referral = open();
		own(referral, R.id.imageview10).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Referral Program အကြောင်း", shadowOf(dialog).getTitle().toString());
		assertEquals("နားလည်ပါပြီ။", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
