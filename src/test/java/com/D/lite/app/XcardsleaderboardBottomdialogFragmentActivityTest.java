package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XcardsleaderboardBottomdialogFragmentActivityTest {

	@Test
	public void sheetOpensFromThePlayerStyledWithoutTheEmptyNote() {
		Session.signIn();
		Intent video = new Intent(RuntimeEnvironment.getApplication(), VideoplayerviewActivity.class)
				.putExtra("url", "https://storage.app.example/videos/42.mp4").putExtra("key", "video/42")
				.putExtra("caption", "Sunset over Bagan").putExtra("Name", "Aung Aung")
				.putExtra("uid", "9a7c3e21-5b4d-4f6a-8e2c-1d0b7f9e6a54").putExtra("like", "85")
				.putExtra("viewer", "1200").putExtra("level", "pro").putExtra("description", "Filmed from a balloon.")
				.putExtra("category", "Travel").putExtra("comment", "7");
		VideoplayerviewActivity player = Robolectric.buildActivity(VideoplayerviewActivity.class, video).setup().get();
		player.findViewById(R.id.leaderboard).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View view = player.getSupportFragmentManager().findFragmentByTag("leaderboard").requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		assertEquals(View.GONE, view.findViewById(R.id.textview2).getVisibility());
		assertEquals(0xFF9E9E9E, ((GradientDrawable) view.findViewById(R.id.linear3).getBackground()).getColor().getDefaultColor());
		assertArrayEquals(new float[] {41, 41, 41, 41, 0, 0, 0, 0}, ((GradientDrawable) view.findViewById(R.id.linear1).getBackground()).getCornerRadii(), 0);
		assertTrue(((TextView) view.findViewById(R.id.textview1)).getPaint().getShader() instanceof LinearGradient);
	}
}
