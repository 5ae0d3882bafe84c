/*
 * Checks the referral-code page as the app reaches it. The referral screen is built signed in and
 * its second tab is tapped. The main looper is then idled so the fragment change runs, and the
 * page's view is taken from the fragment container. Submitting with the field empty must set the
 * error text and open no dialog.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReferralCodeFragmentActivityTest {

	@Test
	public void submittingAnEmptyCodeMarksTheField() {
		// As the app shows it: ReferralProgramActivity's second tab (linear5), signed in.
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralProgramActivity.class);
		ReferralProgramActivity referral = Robolectric.buildActivity(ReferralProgramActivity.class, intent).setup().get();
		referral.findViewById(R.id.linear5).performClick();
		// The tab click queues the fragment swap on the main looper; without idling,
		// findFragmentById may still return the first tab's page.
		shadowOf(Looper.getMainLooper()).idle();
		View page = referral.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
		page.findViewById(R.id.linear4).performClick();
		assertEquals("Error", ((EditText) page.findViewById(R.id.edittext1)).getError().toString());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
