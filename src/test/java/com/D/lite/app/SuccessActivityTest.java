/*
 * Checks SuccessActivity. The HTML in the "text" extra appears as plain text in textview2, the
 * window is full screen, and on opening the screen vibrates for 30 ms, plays R.raw.success and
 * fades its panel in to full alpha; textview3 closes it. Without the extra the message stays
 * empty.
 */
package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {

	@Test
	public void showsTheMessageWithVibrationAndSoundAndCloses() throws Exception {
		// The payout screens pass their HTML message as "text".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class)
				.putExtra("text", "<b>Payout sent</b><br>5,000 Ks");
		SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();

		// The bold tags are dropped and <br> becomes a newline, so the extra shows as the two
		// lines "Payout sent" and "5,000 Ks".
		assertEquals("Payout sent\n5,000 Ks", ((TextView) success.findViewById(R.id.textview2)).getText().toString());
		assertTrue((success.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		View panel = success.findViewById(R.id.linear1);
		assertArrayEquals(new int[] {0xFFFFFFFF, 0xFFCCFF90}, ((GradientDrawable) panel.getBackground()).getColors());
		Vibrator vibrator = (Vibrator) success.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
		// soundpool is private and read by reflection; the sound may start after setup returns, so
		// Wait.until polls for it.
		SoundPool pool = ReflectionHelpers.getField(success, "soundpool");
		Wait.until(() -> shadowOf(pool).wasResourcePlayed(R.raw.success));
		// The panel's fade is waited out until its alpha reaches exactly 1.
		Wait.until(() -> panel.getAlpha() == 1f);

		success.findViewById(R.id.textview3).performClick();
		assertTrue(success.isFinishing());
	}

	@Test
	public void withoutTextKeepsTheLayoutMessage() {
		SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
		assertEquals("", ((TextView) success.findViewById(R.id.textview2)).getText().toString());
	}
}
