/*
 * Shows VideoModerationDialogFragmentActivity from a plain activity, with a clip path stored under
 * "path" in the "path" preferences. The test checks that its window fills the screen with a
 * translucent status bar and that its card fades from 0 to full alpha within 500 ms of looper
 * time. It also checks that its label has a rounded pill background and that its picture gets
 * loaded.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing in the app shows this dialog, so it is shown from a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class VideoModerationDialogFragmentActivityTest {

	@Test
	public void noticeFadesInFullScreenWithTheAiPicture() throws Exception {
		// Committed before the dialog is shown, so the path is there when the dialog builds its
		// view.
		RuntimeEnvironment.getApplication().getSharedPreferences("path", 0).edit().putString("path", "/sdcard/clip.mp4").commit();
		AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		VideoModerationDialogFragmentActivity notice = new VideoModerationDialogFragmentActivity();
		notice.show(host.getSupportFragmentManager(), "moderation");
		// executePendingTransactions runs the show at once without idling the looper, so the
		// card's alpha can still be read as 0 before its fade runs.
		host.getSupportFragmentManager().executePendingTransactions();

		WindowManager.LayoutParams window = notice.getDialog().getWindow().getAttributes();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.height);
		assertTrue((window.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
		View card = notice.getView().findViewById(R.id.cardview1);
		assertEquals(0f, card.getAlpha(), 0);
		// idleFor moves the looper clock on by 500 ms, enough for the fade to finish at alpha 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1f, card.getAlpha(), 0);

		GradientDrawable pill = (GradientDrawable) notice.getView().findViewById(R.id.textview2).getBackground();
		assertEquals(90f, pill.getCornerRadius(), 0);
		assertEquals(0xFFECEFF1, pill.getColor().getDefaultColor());
		ImageView picture = notice.getView().findViewById(R.id.imageview1);
		// The picture is set some time after the view is shown, so Wait.until polls until a
		// drawable is present.
		Wait.until(() -> picture.getDrawable() != null);
	}
}
