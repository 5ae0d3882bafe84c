/*
 * Tests the X-card sheet as it opens from a live video player: its styling, the amount counter,
 * the checks made before sending, sending again after a failure, and the reset after a reply.
 * openFromThePlayer reuses VideoplayerviewActivityTest's player, so every test starts with a
 * signed-in user watching a video. Replies reach the sheet through its private RequestNetwork
 * listeners, which listener() fetches by reflection.
 */
package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.LinearGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class XCardBottomdialogFragmentActivityTest {

	@Test
	public void sheetOpensFromThePlayerStyled() {
		View view = openFromThePlayer().requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		GradientDrawable card = (GradientDrawable) view.findViewById(R.id.linear1).getBackground();
		// Four x/y radius pairs in the order top-left, top-right, bottom-right, bottom-left: only
		// the top corners are rounded, by 41.
		assertArrayEquals(new float[] {41, 41, 41, 41, 0, 0, 0, 0}, card.getCornerRadii(), 0);
		assertEquals(0xFFE0E0E0, ((GradientDrawable) view.findViewById(R.id.linear2).getBackground()).getColor().getDefaultColor());
		// Gradient text comes from a LinearGradient shader set on the TextView's paint.
		assertTrue(((TextView) view.findViewById(R.id.textview1)).getPaint().getShader() instanceof LinearGradient);
		// Minus, plus and send all get ripple touch feedback.
		assertTrue(view.findViewById(R.id.imageview1).getBackground() instanceof RippleDrawable);
		assertTrue(view.findViewById(R.id.imageview2).getBackground() instanceof RippleDrawable);
		assertTrue(view.findViewById(R.id.textview7).getBackground() instanceof RippleDrawable);
	}

	@Test
	public void amountCountsUpAndDownButNotBelowZero() {
		View view = openFromThePlayer().requireView();
		TextView amount = view.findViewById(R.id.totalxcars);
		View plus = view.findViewById(R.id.imageview2);
		View minus = view.findViewById(R.id.imageview1);

		// Minus at zero leaves the amount at "0", so it never goes negative.
		minus.performClick();
		assertEquals("0", amount.getText().toString());
		// 0 → 1 → 2 after two plus taps, then back down to 1 after one minus.
		plus.performClick();
		plus.performClick();
		assertEquals("2", amount.getText().toString());
		minus.performClick();
		assertEquals("1", amount.getText().toString());
	}

	@Test
	public void sendNeedsANoteOfAtMost150CharactersAndAnAmount() {
		View view = openFromThePlayer().requireView();
		EditText note = view.findViewById(R.id.edittext1);
		View send = view.findViewById(R.id.textview7);
		// Toasts are compared with this baseline, since ShadowToast also counts the ones shown
		// before this point.
		int toasts = ShadowToast.shownToastCount();

		note.setText("Great video, keep going!");
		// The note is valid but the amount is still 0: no error and no toast, so nothing is sent.
		send.performClick();
		assertNull(note.getError());
		assertEquals(toasts, ShadowToast.shownToastCount());

		note.setText("");
		send.performClick();
		assertEquals("Please write short message", note.getError().toString());

		// Sets the amount to 1, so only the note's length can block the send.
		view.findViewById(R.id.imageview2).performClick();
		// 151 characters, one over the limit of 150.
		note.setText("a".repeat(151));
		send.performClick();
		assertEquals("The number of words should not exceed 150.", note.getError().toString());
		assertEquals(toasts, ShadowToast.shownToastCount());

		note.setText("Great video, keep going!");
		send.performClick();
		// With both a note and an amount, the "sending" toast appears; StyleToast.latestText reads
		// its text.
		assertEquals("ပေးပို့နေသည်။", StyleToast.latestText());
	}

	@Test
	public void aFailedSendIsToldAndTheCardsCanBeSentAgain() throws Exception {
		View view = openFromThePlayer().requireView();
		view.findViewById(R.id.imageview2).performClick();
		((EditText) view.findViewById(R.id.edittext1)).setText("Great video, keep going!");
		view.findViewById(R.id.textview7).performClick();
		// The baseline is taken after the send, so the wait below catches the toast reporting the
		// failed request.
		int toasts = ShadowToast.shownToastCount();

		Wait.until(() -> ShadowToast.shownToastCount() > toasts);
		// A second tap must show the "sending" toast again, so the failure left sending enabled.
		view.findViewById(R.id.textview7).performClick();
		assertEquals("ပေးပို့နေသည်။", StyleToast.latestText());
	}

	@Test
	public void aSentCardResetsTheShownAmountAndClosingTheSheetSoonAfterDoesNotCrash() throws Exception {
		XCardBottomdialogFragmentActivity sheet = openFromThePlayer();
		View view = sheet.requireView();
		view.findViewById(R.id.imageview2).performClick();
		// A reply of "false" with an empty tag must reset the shown amount from 1 back to "0".
		listener(sheet, "_xcard_net_request_listener").onResponse("", "false", new HashMap<>());
		assertEquals("0", ((TextView) view.findViewById(R.id.totalxcars)).getText().toString());

		// An FCM reply with a token and a profile picture comes in just before the sheet is
		// dismissed.
		listener(sheet, "_getfcm_request_listener").onResponse("", "[{\"token\":\"fcm-token\",\"profile\":\"https://storage.app.example/profiles/aung.jpg\"}]", new HashMap<>());
		// No thread may leave an exception uncaught in the 2 s after the dismiss.
		assertNull(Wait.uncaughtAfter(sheet::dismiss, 2000));
	}

	private static RequestNetwork.RequestListener listener(XCardBottomdialogFragmentActivity sheet, String name) throws Exception {
		// Throws NoSuchFieldException if the sheet class no longer declares a field with this
		// name.
		Field field = XCardBottomdialogFragmentActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (RequestNetwork.RequestListener) field.get(sheet);
	}

	/** A signed-in user plays a video from a list and taps its X-card control. */
	private static XCardBottomdialogFragmentActivity openFromThePlayer() {
		// Throws ClassCastException if the "xcard" tag holds some other fragment.
		return (XCardBottomdialogFragmentActivity) VideoplayerviewActivityTest.openSheetFromThePlayer(R.id.xcard, "xcard");
	}
}
