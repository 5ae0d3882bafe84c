/*
 * A Robolectric test that reaches PrivacyploicyActivity through the sign-up form's link by
 * replaying the recorded intent. It then checks the start of the policy text and one of its
 * sentences, and that the close icon finishes the screen.
 */
package com.D.lite.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyploicyActivityTest {

	@Test
	public void showsThePolicyFromTheSignUpLinkAndCloses() {
		Session.allowPermissions();
		// Only permissions are granted here, with no sign-in, since the form is the sign-up
		// screen.
		AccountCreateActivity form = Robolectric.buildActivity(AccountCreateActivity.class, new Intent()).setup().get();
		form.findViewById(R.id.textview3).performClick();
		PrivacyploicyActivity policy = Robolectric.buildActivity(PrivacyploicyActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();

		String text = ((TextView) policy.findViewById(R.id.textview1)).getText().toString();
		assertTrue(text.startsWith("Privacy Policy"));
		assertTrue(text.contains("We do not sell your personal information."));
		policy.findViewById(R.id.imageview1).performClick();
		assertTrue(policy.isFinishing());
	}
}
