package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentBottomdialogFragmentActivityTest {

	@Test
	public void sheetOpensFromThePlayerWithAnEmptyFieldAndNoSpinner() {
		View view = openFromThePlayer().requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		assertEquals(View.GONE, view.findViewById(R.id.progressbar2).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.textview2).getVisibility());
		assertEquals(0xFF757575, ((GradientDrawable) view.findViewById(R.id.linear4).getBackground()).getColor().getDefaultColor());
		assertEquals(0xFFECEFF1, ((GradientDrawable) view.findViewById(R.id.edittext1).getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void blankCommentIsIgnoredOverlongOneIsRefusedAndAGoodOneIsSent() {
		View view = openFromThePlayer().requireView();
		EditText field = view.findViewById(R.id.edittext1);
		View send = view.findViewById(R.id.imageview2);
		View spinner = view.findViewById(R.id.progressbar2);

		field.setText("   ");
		send.performClick();
		assertNull(field.getError());
		assertEquals(View.GONE, spinner.getVisibility());

		field.setText("a".repeat(10001));
		send.performClick();
		assertEquals("စာလုံးရေ ၁ထောင်ထက်မကျော်ရ", field.getError().toString());
		assertEquals(View.GONE, spinner.getVisibility());
		assertTrue(send.isEnabled());

		field.setText("Beautiful shot!");
		send.performClick();
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertEquals(View.GONE, send.getVisibility());
		assertFalse(send.isEnabled());
	}

	/** A signed-in user plays a video from a list and taps its comment count. */
	private static CommentBottomdialogFragmentActivity openFromThePlayer() {
		return (CommentBottomdialogFragmentActivity) VideoplayerviewActivityTest.openSheetFromThePlayer(R.id.comment, "comment");
	}
}
