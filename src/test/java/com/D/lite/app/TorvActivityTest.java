/*
 * Starts TorvActivity directly and checks its white panel, rounded by 65 at the top corners and
 * square at the bottom, raised to an elevation of 6. It also checks three rows that take clicks
 * yet start no activity and do not finish the screen.
 */
package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TorvActivityTest {

	@Test
	public void staticPanelWithRowsThatDoNothing() {
		// No code starts it; it is declared in the manifest, so it is started here by its class.
		TorvActivity torv = Robolectric.buildActivity(TorvActivity.class).setup().get();
		View panel = torv.findViewById(R.id.linear1);
		GradientDrawable background = (GradientDrawable) panel.getBackground();
		assertArrayEquals(new int[] {0xFFFFFFFF, 0xFFFFFFFF}, background.getColors());
		// getCornerRadii lists x and y pairs for top-left, top-right, bottom-right and
		// bottom-left, so the first four values round only the top corners.
		assertArrayEquals(new float[] {65, 65, 65, 65, 0, 0, 0, 0}, background.getCornerRadii(), 0f);
		assertEquals(6f, panel.getElevation(), 0f);
		for (int row : new int[] {R.id.linear52, R.id.linear53, R.id.linear54}) {
			// performClick returns true only when a click listener is set, so each row has one
			// even though nothing follows from it.
			assertTrue(torv.findViewById(row).performClick());
		}
		assertNull(shadowOf(torv).getNextStartedActivity());
		assertFalse(torv.isFinishing());
	}
}
