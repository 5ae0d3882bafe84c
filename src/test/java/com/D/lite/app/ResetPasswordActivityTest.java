/*
 * Tests the password reset screen as reached from the account form. openFromSignIn() grants
 * permissions, builds the form, taps textview4 and then textview5, and builds the reset screen
 * from the intent the form started. Submitting empty must mark the field and keep the screen open.
 * A filled email must show a toast and finish, and the close icon must finish too.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

	/** Opened the way the sign-in form opens it: its "forgot password" link (textview5). */
	private ResetPasswordActivity openFromSignIn() {
		Session.allowPermissions();
		AccountCreateActivity form = Robolectric.buildActivity(AccountCreateActivity.class, new Intent()).setup().get();
		// textview4 is tapped before textview5. The intent the form then starts is taken as next,
		// so the reset screen receives whatever extras the form puts on it.
		form.findViewById(R.id.textview4).performClick();
		form.findViewById(R.id.textview5).performClick();
		Intent next = shadowOf(form).getNextStartedActivity();
		return Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
	}

	@Test
	public void submitNeedsAnEmailThenSaysWhereTheResetHappens() {
		ResetPasswordActivity reset = openFromSignIn();
		EditText email = reset.findViewById(R.id.edittext1);
		reset.findViewById(R.id.textview1).performClick();
		assertEquals("Empty", email.getError().toString());
		// An empty email keeps the screen open so the user can still type one.
		assertFalse(reset.isFinishing());

		email.setText("user@example.com");
		reset.findViewById(R.id.textview1).performClick();
		assertTrue(ShadowToast.showedToast("Password reset is done through the D Lite server."));
		assertTrue(reset.isFinishing());
	}

	@Test
	public void closeReturnsToTheForm() {
		ResetPasswordActivity reset = openFromSignIn();
		reset.findViewById(R.id.imageview1).performClick();
		assertTrue(reset.isFinishing());
	}
}
