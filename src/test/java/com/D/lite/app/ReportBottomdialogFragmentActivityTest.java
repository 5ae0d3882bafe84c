/*
 * Tests the report bottom sheet opened from another user's channel. openFromAChannel() signs in,
 * builds the channel screen with the extras it is started with, and taps the menu icon. It then
 * picks the report entry in the popup window, idles the main looper so the sheet fragment is
 * added, and finds that sheet among the fragments. One test checks the sheet's colours and
 * corners. The other checks that an empty report is refused and that a written one disables the
 * submit button as it sends.
 */
package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportBottomdialogFragmentActivityTest {

	@Test
	public void sheetOpensFromAChannelStyled() {
		// requireView throws if the sheet has no view, so this line also asserts that the sheet
		// was created.
		View view = openFromAChannel().requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		GradientDrawable card = (GradientDrawable) view.findViewById(R.id.linear1).getBackground();
		// The radii array holds x and y pairs for the top-left, top-right, bottom-right and
		// bottom-left corners in that order, so 64 in the first four slots and 0 in the rest
		// rounds only the top edge.
		assertArrayEquals(new float[] {64, 64, 64, 64, 0, 0, 0, 0}, card.getCornerRadii(), 0);
		assertEquals(0xFFFFFFFF, card.getColors()[0]);
		assertEquals(0xFF212121, ((GradientDrawable) view.findViewById(R.id.linear2).getBackground()).getColor().getDefaultColor());
		assertEquals(0xFF00BBFF, shadowOf((GradientDrawable) view.findViewById(R.id.edittext1).getBackground()).getStrokeColor());
	}

	@Test
	public void emptyReportIsRefusedAndAWrittenOneIsSent() {
		View view = openFromAChannel().requireView();
		EditText report = view.findViewById(R.id.edittext1);
		View submit = view.findViewById(R.id.linear3);

		submit.performClick();
		assertEquals("Empty", report.getError().toString());
		// The button stays enabled after a refused report, so the user can correct it and tap
		// again.
		assertTrue(submit.isEnabled());

		report.setText("Reuploads other people's videos.");
		submit.performClick();
		// A written report turns the button disabled once sending starts, and the toast text shows
		// that the send began.
		assertFalse(submit.isEnabled());
		assertEquals("⏰ Sending notification....", StyleToast.latestText());
	}

	/** A signed-in user on another user's channel picks "report" from the channel's menu. */
	private static ReportBottomdialogFragmentActivity openFromAChannel() {
		Session.signIn();
		Intent channel = new Intent(RuntimeEnvironment.getApplication(), VisitChannelActivity.class)
				.putExtra("id", "9a7c3e21-5b4d-4f6a-8e2c-1d0b7f9e6a54").putExtra("name", "Aung Aung")
				.putExtra("url", "https://storage.app.example/profiles/aung.jpg").putExtra("level", "1");
		VisitChannelActivity visit = Robolectric.buildActivity(VisitChannelActivity.class, channel).setup().get();
		visit.findViewById(R.id.imageview3).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report).performClick();
		// Picking the menu entry queues the sheet's fragment transaction; idling runs it, so
		// getFragments then contains the sheet.
		shadowOf(Looper.getMainLooper()).idle();
		// get() on an empty Optional throws, which fails the test if no report sheet was added.
		return (ReportBottomdialogFragmentActivity) visit.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof ReportBottomdialogFragmentActivity).findFirst().get();
	}
}
