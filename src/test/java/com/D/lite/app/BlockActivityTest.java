/*
 * A Robolectric test for the blocked-account screen, built with no extras. It checks the message
 * in textview1 and that pressing back finishes the activity.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockActivityTest {

	@Test
	public void tellsTheUserAndBackLeavesTheApp() {
		// MainActivity starts it with a plain intent when the integrity check answers "Block".
		BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
		assertEquals("Your account has been blocked.", ((TextView) block.findViewById(R.id.textview1)).getText().toString());
		block.onBackPressed();
		assertTrue(block.isFinishing());
	}
}
