/*
 * Robolectric tests for the redeem-code screen. Each test starts it through open(), which saves a
 * signed-in session before building the activity. They check that the code field is single-line
 * with an outlined background, that the back arrow finishes the screen, and that redeeming with
 * nothing typed sets an error on the field without showing any dialog.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RedeemcodeActivityTest {

	/** As ProfileSettingActivity (linear54 / imageview25) and MainActivity's redeem link open it: a plain intent, signed in. */
	private RedeemcodeActivity open() {
		// The session is saved before buildActivity(...).setup(), so it is already in place while
		// the activity runs its create and resume steps.
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemcodeActivity.class);
		return Robolectric.buildActivity(RedeemcodeActivity.class, intent).setup().get();
	}

	@Test
	public void opensWithASingleLineOutlinedFieldAndBackCloses() {
		RedeemcodeActivity redeem = open();
		EditText code = redeem.findViewById(R.id.edittext1);
		assertEquals(1, code.getMaxLines());
		// The cast fails the test unless the field's background is a GradientDrawable; the shadow
		// then reports the stroke colour set on it.
		assertEquals(0xFF0844FF, shadowOf((GradientDrawable) code.getBackground()).getStrokeColor());
		redeem.findViewById(R.id.imageview2).performClick();
		assertTrue(redeem.isFinishing());
	}

	@Test
	public void redeemWithAnEmptyCodeMarksTheField() {
		RedeemcodeActivity redeem = open();
		redeem.findViewById(R.id.textview3).performClick();
		assertEquals("Null", ((EditText) redeem.findViewById(R.id.edittext1)).getError().toString());
		// A null latest dialog means no dialog was shown during this test, so the empty code is
		// refused before anything opens one.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
