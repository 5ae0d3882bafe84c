/*
 * Tests the video player screen, launched with the extras a profile video list sends for one
 * video. It checks the playing URI, the labels built from those extras, the values stored in "data
 * share", the three bottom sheets its controls open and the back control. openSheetFromThePlayer
 * is shared with the sheet tests, so each of those starts from a live, signed-in player.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoplayerviewActivityTest {

	/**
	 * The creator's id, sent as the "uid" extra and expected back as "uploader_id" in preferences.
	 */
	private static final String CREATOR = "9a7c3e21-5b4d-4f6a-8e2c-1d0b7f9e6a54";

	@Test
	public void playsAndShowsTheVideoItIsGivenAndOpensEachSheetFromItsControl() {
		Session.signIn();
		// setup() runs create, start and resume, so playback has already begun when this returns.
		VideoplayerviewActivity player = Robolectric.buildActivity(VideoplayerviewActivity.class, videoFromTheProfileList()).setup().get();

		VideoView video = player.findViewById(R.id.videoview1);
		assertEquals("https://storage.app.example/videos/42.mp4", shadowOf(video).getVideoURIString());
		// START means start() was called on the VideoView during setup.
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertEquals("Sunset over Bagan", text(player, R.id.caption));
		assertEquals("Filmed from a balloon.", text(player, R.id.description));
		assertEquals("Aung Aung", text(player, R.id.channelname));
		// Counts arrive as plain strings and gain a suffix: "1200" becomes "1200 views", and
		// likewise "85 likes" and "7 comments".
		assertEquals("1200 views", text(player, R.id.viewer));
		assertEquals("85 likes", text(player, R.id.like));
		assertEquals("7 comments", text(player, R.id.comment));
		SharedPreferences datashare = player.getSharedPreferences("data share", 0);
		// The "key" extra is stored as "vdkey" and "uid" as "uploader_id".
		assertEquals("video/42", datashare.getString("vdkey", null));
		assertEquals(CREATOR, datashare.getString("uploader_id", null));

		// All three sheets are opened one after another on the same player, each under its own
		// tag.
		assertSheetShown(player, R.id.comment, "comment", CommentBottomdialogFragmentActivity.class);
		assertSheetShown(player, R.id.xcard, "xcard", XCardBottomdialogFragmentActivity.class);
		assertSheetShown(player, R.id.leaderboard, "leaderboard", XcardsleaderboardBottomdialogFragmentActivity.class);

		player.findViewById(R.id.back).performClick();
		// The back control finishes the player.
		assertTrue(player.isFinishing());
	}

	/** A signed-in user plays one of their videos and taps one of the player's controls: the sheet it opens. */
	static Fragment openSheetFromThePlayer(int control, String tag) {
		Session.signIn();
		VideoplayerviewActivity player = Robolectric.buildActivity(VideoplayerviewActivity.class, videoFromTheProfileList()).setup().get();
		player.findViewById(control).performClick();
		// show() on a DialogFragment commits its transaction later, so the looper must be drained
		// before findFragmentByTag can find it; otherwise this returns null.
		shadowOf(Looper.getMainLooper()).idle();
		return player.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** The extras ProfileFragmentActivity._intent_moreblock gives for one of the user's videos. */
	private static Intent videoFromTheProfileList() {
		// Every value is a string, the counts included, because the player reads them as strings.
		return new Intent(RuntimeEnvironment.getApplication(), VideoplayerviewActivity.class)
				.putExtra("url", "https://storage.app.example/videos/42.mp4")
				.putExtra("key", "video/42")
				.putExtra("caption", "Sunset over Bagan")
				.putExtra("Name", "Aung Aung")
				.putExtra("Profile", "https://storage.app.example/profiles/aung.jpg")
				.putExtra("like", "85")
				.putExtra("viewer", "1200")
				.putExtra("uid", CREATOR)
				.putExtra("level", "pro")
				.putExtra("description", "Filmed from a balloon.")
				.putExtra("category", "Travel")
				.putExtra("comment", "7");
	}

	/**
	 * Requires the exact class, not a subclass, and a showing dialog; if no fragment has the tag,
	 * getClass throws NullPointerException and the test fails.
	 */
	private static void assertSheetShown(VideoplayerviewActivity player, int control, String tag, Class<?> sheetClass) {
		player.findViewById(control).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment sheet = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(tag);
		assertEquals(sheetClass, sheet.getClass());
		assertTrue(sheet.getDialog().isShowing());
	}

	private static String text(VideoplayerviewActivity player, int id) {
		// The view must be a TextView or this throws ClassCastException.
		return ((TextView) player.findViewById(id)).getText().toString();
	}
}
