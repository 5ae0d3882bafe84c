/*
 * Tests the X-card leaderboard sheet as it opens from a live video player. It checks the styling,
 * that the empty-list note is hidden, and the paging rule: binding the last row of a full first
 * page of five asks for the next page at offset 5. Replies and the request's parameters are
 * reached by reflection through field().
 */
package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.LinearGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class XcardsleaderboardBottomdialogFragmentActivityTest {

	@Test
	public void sheetOpensFromThePlayerStyledWithoutTheEmptyNote() {
		View view = VideoplayerviewActivityTest.openSheetFromThePlayer(R.id.leaderboard, "leaderboard").requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		// textview2 is the note for an empty list, hidden when the sheet opens.
		assertEquals(View.GONE, view.findViewById(R.id.textview2).getVisibility());
		assertEquals(0xFF9E9E9E, ((GradientDrawable) view.findViewById(R.id.linear3).getBackground()).getColor().getDefaultColor());
		// Only the top corners are rounded, by 41; the bottom corners stay square.
		assertArrayEquals(new float[] {41, 41, 41, 41, 0, 0, 0, 0}, ((GradientDrawable) view.findViewById(R.id.linear1).getBackground()).getCornerRadii(), 0);
		assertTrue(((TextView) view.findViewById(R.id.textview1)).getPaint().getShader() instanceof LinearGradient);
	}

	@Test
	public void aFullFirstPageOfFiveAsksForTheNextFiveAtItsLastRow() throws Exception {
		XcardsleaderboardBottomdialogFragmentActivity sheet = open();
		StringBuilder page = new StringBuilder("[");
		for (int i = 0; i < 5; i++) {
			// Five senders with 50 down to 46 cards, filling the first page.
			page.append(i == 0 ? "" : ",").append("{\"name\":\"Sender ").append(i).append("\",\"cards\":").append(50 - i).append(",\"note\":\"Nice\"}");
		}
		// The reply carries an empty tag, so the listener must not depend on it.
		field(sheet, "_xcard_leader_net_request_listener", RequestNetwork.RequestListener.class).onResponse("", page.append("]").toString(), new HashMap<>());
		RecyclerView list = sheet.requireView().findViewById(R.id.recyclerview1);
		RecyclerView.Adapter adapter = list.getAdapter();
		// Binds row 4, the last of the five, directly with view type 0 instead of through a layout
		// pass.
		adapter.onBindViewHolder(adapter.onCreateViewHolder(list, 0), 4);
		// assertEquals boxes 5 as an Integer, so the "r_offset" param must be an Integer equal to
		// the five rows already loaded; a Long or a String would fail.
		assertEquals(5, field(sheet, "xcard_leader_net", RequestNetwork.class).getParams().get("r_offset"));
	}

	private static XcardsleaderboardBottomdialogFragmentActivity open() {
		return (XcardsleaderboardBottomdialogFragmentActivity) VideoplayerviewActivityTest.openSheetFromThePlayer(R.id.leaderboard, "leaderboard");
	}

	private static <T> T field(XcardsleaderboardBottomdialogFragmentActivity sheet, String name, Class<T> type) throws Exception {
		Field field = XcardsleaderboardBottomdialogFragmentActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		// type.cast throws ClassCastException when the field holds a different type.
		return type.cast(field.get(sheet));
	}
}
