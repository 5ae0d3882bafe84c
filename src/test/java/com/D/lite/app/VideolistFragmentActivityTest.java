package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * HomeActivity adds this tab (f1) together with ProfileFragmentActivity (f4), whose start crashes here
 * (its _Income builds an OkHttp request from a hidden URL), so the tab is hosted in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class VideolistFragmentActivityTest {

	private AppCompatActivity host;

	private VideolistFragmentActivity feed() {
		Session.signIn();
		host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		VideolistFragmentActivity feed = new VideolistFragmentActivity();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed, "f1").commitNow();
		return feed;
	}

	@Test
	public void feedTabShowsItsTitleFontAndSearchBar() {
		VideolistFragmentActivity feed = feed();
		TextView title = feed.requireView().findViewById(R.id.textview1);
		GradientDrawable bar = (GradientDrawable) feed.requireView().findViewById(R.id.linear25).getBackground();

		assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
		assertArrayEquals(new int[] {0xFFDE00FF, 0xFF4300FF}, bar.getColors());
	}

	@Test
	public void searchBarOpensSearchWithoutAKey() {
		VideolistFragmentActivity feed = feed();
		feed.requireView().findViewById(R.id.linear25).performClick();

		Intent search = shadowOf(host).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertFalse(search.hasExtra("key"));
	}
}
