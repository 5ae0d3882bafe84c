package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.LinearGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XcardsleaderboardBottomdialogFragmentActivityTest {

	@Test
	public void sheetOpensFromThePlayerStyledWithoutTheEmptyNote() {
		View view = VideoplayerviewActivityTest.openSheetFromThePlayer(R.id.leaderboard, "leaderboard").requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		assertEquals(View.GONE, view.findViewById(R.id.textview2).getVisibility());
		assertEquals(0xFF9E9E9E, ((GradientDrawable) view.findViewById(R.id.linear3).getBackground()).getColor().getDefaultColor());
		assertArrayEquals(new float[] {41, 41, 41, 41, 0, 0, 0, 0}, ((GradientDrawable) view.findViewById(R.id.linear1).getBackground()).getCornerRadii(), 0);
		assertTrue(((TextView) view.findViewById(R.id.textview1)).getPaint().getShader() instanceof LinearGradient);
	}
}
