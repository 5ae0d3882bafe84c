/*
 * Robolectric tests for the comment sheet that the video player opens from its comment count,
 * reached through VideoplayerviewActivityTest.openSheetFromThePlayer. Some tests work on the
 * sheet's view: they type into edittext1, tap imageview2 to send, watch the progressbar2 spinner
 * and wait for real requests to fail. Others call the sheet's methods directly and read the
 * private RequestNetwork fields Comment_net and deletenet through net() to check headers and
 * params. The rest bind hand-built rows into a Recyclerview1Adapter to check what a row shows and
 * what its avatar tap sends.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CommentBottomdialogFragmentActivityTest {

	@Test
	public void sheetOpensFromThePlayerWithAnEmptyFieldAndNoSpinner() {
		View view = openFromThePlayer().requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		// On open, progressbar2 and textview2 stay hidden, and linear4 and edittext1 carry
		// gradient backgrounds in 0xFF757575 and 0xFFECEFF1.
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

		// Whitespace alone counts as empty: the send tap sets no error and shows no spinner.
		field.setText("   ");
		send.performClick();
		assertNull(field.getError());
		assertEquals(View.GONE, spinner.getVisibility());

		// 10001 characters are refused with an error, and the send control stays enabled.
		field.setText("a".repeat(10001));
		send.performClick();
		assertEquals("စာလုံးရေ ၁ထောင်ထက်မကျော်ရ", field.getError().toString());
		assertEquals(View.GONE, spinner.getVisibility());
		assertTrue(send.isEnabled());

		// A valid comment replaces the send icon with the spinner and disables the icon while the
		// request runs.
		field.setText("Beautiful shot!");
		send.performClick();
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertEquals(View.GONE, send.getVisibility());
		assertFalse(send.isEnabled());
	}

	@Test
	public void aFailedLoadOrPostLeavesNoSpinnerAndTheCommentCanBeSentAgain() throws Exception {
		View view = openFromThePlayer().requireView();
		EditText field = view.findViewById(R.id.edittext1);
		View send = view.findViewById(R.id.imageview2);

		// progressbar1 hiding means the first load has ended. The post then fails, and the sheet
		// must restore the send icon and keep the typed text so it can be sent again.
		Wait.until(() -> view.findViewById(R.id.progressbar1).getVisibility() == View.GONE);
		field.setText("Beautiful shot!");
		send.performClick();
		Wait.until(() -> send.isEnabled());
		assertEquals(View.VISIBLE, send.getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.progressbar2).getVisibility());
		assertEquals("Beautiful shot!", field.getText().toString());
	}

	@Test
	public void ownEditsAndDeletesCarryTheUsersTokenAndTheNextPageAsksLikeTheFirst() throws Exception {
		CommentBottomdialogFragmentActivity sheet = openFromThePlayer();
		EditText field = sheet.requireView().findViewById(R.id.edittext1);
		field.setText("Beautiful shot, edited");
		// The 10 ms sleep puts now after earlier timestamps, and new_date must be at least now, so
		// it is taken when the edit is made.
		Thread.sleep(10);
		long now = System.currentTimeMillis();
		sheet._Edit_comment(field, "c-1");
		// Edits and deletes both send the signed-in token as a Bearer Authorization header.
		assertEquals("Bearer access-token", net(sheet, "Comment_net").getHeaders().get("Authorization"));
		assertTrue(Long.parseLong((String) net(sheet, "Comment_net").getParams().get("new_date")) >= now);
		sheet._Delete_comment("c-1");
		assertEquals("Bearer access-token", net(sheet, "deletenet").getHeaders().get("Authorization"));

		// _add_comment(10) must send the same parameter names as _get_comment, with p_offset set
		// to 10 for the next page.
		sheet._get_comment();
		Object firstPage = net(sheet, "Comment_net").getParams().keySet().toString();
		sheet._add_comment(10);
		assertEquals(firstPage, net(sheet, "Comment_net").getParams().keySet().toString());
		assertEquals(10, net(sheet, "Comment_net").getParams().get("p_offset"));
	}

	@Test
	public void aReusedRowShowsANormalNameDarkAndAnAvatarTapSendsOnlyWhatTheRowHas() {
		CommentBottomdialogFragmentActivity sheet = openFromThePlayer();
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		rows.add(row("a1b2c3d4-plus", "Ko Ko", "plus"));
		rows.add(row("e5f6a7b8-one", "Ma Ma", "1"));
		rows.add(row("c9d0e1f2-bare", null, null));
		// The three rows are one with level plus, one with level 1, and one built by row() with no
		// name, profile or level keys.
		CommentBottomdialogFragmentActivity.Recyclerview1Adapter adapter = sheet.new Recyclerview1Adapter(rows);
		// One holder is bound three times, as a recycled row would be, so anything left over from
		// the previous row would show up.
		RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(sheet.requireView().findViewById(R.id.recyclerview1), 0);
		View avatar = holder.itemView.findViewById(R.id.imageview1);

		adapter.onBindViewHolder((CommentBottomdialogFragmentActivity.Recyclerview1Adapter.ViewHolder) holder, 0);
		avatar.performClick();
		// The avatar tap starts an activity whose name extra comes from the currently bound row.
		assertEquals("Ko Ko", shadowOf(sheet.requireActivity()).getNextStartedActivity().getStringExtra("name"));
		adapter.onBindViewHolder((CommentBottomdialogFragmentActivity.Recyclerview1Adapter.ViewHolder) holder, 1);
		// A level 1 row bound after the plus row must show its name in 0xFF212121.
		assertEquals(0xFF212121, ((TextView) holder.itemView.findViewById(R.id.textview2)).getCurrentTextColor());

		adapter.onBindViewHolder((CommentBottomdialogFragmentActivity.Recyclerview1Adapter.ViewHolder) holder, 2);
		avatar.performClick();
		Intent channel = shadowOf(sheet.requireActivity()).getNextStartedActivity();
		// For the bare row, only id is passed, and it is taken from user_id.
		assertEquals("c9d0e1f2-bare", channel.getStringExtra("id"));
		assertFalse(channel.hasExtra("name") || channel.hasExtra("url") || channel.hasExtra("level"));
	}

	@Test
	public void closingTheSheetRightAfterTheLastRowStopsTheNextPageQuietly() throws Exception {
		CommentBottomdialogFragmentActivity sheet = openFromThePlayer();
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		// Ten rows are built and index 9, the last, is bound, which starts the next-page load.
		// Dismissing at once must raise nothing uncaught within 1.5 s, as reported by
		// Wait.uncaughtAfter.
		for (int i = 0; i < 10; i++) {
			rows.add(row("a1b2c3d4-" + i, "Ko Ko", "1"));
		}
		CommentBottomdialogFragmentActivity.Recyclerview1Adapter adapter = sheet.new Recyclerview1Adapter(rows);
		adapter.onBindViewHolder(adapter.onCreateViewHolder(sheet.requireView().findViewById(R.id.recyclerview1), 0), 9);
		assertNull(Wait.uncaughtAfter(sheet::dismiss, 1500));
	}

	/**
	 * Rows without a name lack user_name, user_profile and user_level entirely, rather than
	 * holding null.
	 */
	private static HashMap<String, Object> row(String user, String name, String level) {
		HashMap<String, Object> row = new HashMap<>();
		row.put("id", "c-" + user);
		row.put("text", "Nice!");
		row.put("date", "1734400000000");
		row.put("user_id", user);
		if (name != null) {
			row.put("user_name", name);
			row.put("user_profile", "https://storage.app.example/profiles/" + user + ".jpg");
			row.put("user_level", level);
		}
		return row;
	}

	/**
	 * Reads a private RequestNetwork field by name, and throws if the field is renamed.
	 */
	private static RequestNetwork net(CommentBottomdialogFragmentActivity sheet, String name) throws Exception {
		Field field = CommentBottomdialogFragmentActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (RequestNetwork) field.get(sheet);
	}

	/** A signed-in user plays a video from a list and taps its comment count. */
	private static CommentBottomdialogFragmentActivity openFromThePlayer() {
		// R.id.comment and "comment" choose which sheet the player opens.
		return (CommentBottomdialogFragmentActivity) VideoplayerviewActivityTest.openSheetFromThePlayer(R.id.comment, "comment");
	}
}
