/*
 * Robolectric tests of NotificationActivity. The first test reaches it the way the home screen's
 * bell button starts it, then checks the white status bar, the ripple close button and finishing.
 * The second test binds a hand-built row to the activity's own Recyclerview1Adapter and taps it.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

	@Test
	public void opensFromTheHomeBellAndCloses() {
		Session.signIn();
		Session.allowPermissions();
		// Home is only created: a started Home crashes in ProfileFragmentActivity (see HomeActivityTest).
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).create().get();
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.imageview2).performClick();
		// The intent recorded from the bell click is replayed into a new activity, so the screen
		// gets exactly what Home sent.
		NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

		assertEquals(Color.WHITE, inbox.getWindow().getStatusBarColor());
		View close = inbox.findViewById(R.id.imageview2);
		assertTrue(close.getBackground() instanceof RippleDrawable);
		close.performClick();
		assertTrue(inbox.isFinishing());
	}

	@Test
	public void tappingARowWithoutATypeShowsTheErrorInsteadOfCrashing() {
		Session.signIn();
		NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
		HashMap<String, Object> row = new HashMap<>();
		row.put("id", "7");
		row.put("title", "Weekly tickets");
		row.put("body", "Your tickets have arrived.");
		// The row has id, title, body and time but no "type" key, which is the case the test name
		// describes.
		row.put("time", "1.7E12");
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		rows.add(row);
		RecyclerView list = inbox.findViewById(R.id.recyclerview1);
		// A layout manager is set by hand so the RecyclerView can lay out children. Idling the
		// looper then binds row 0 before it is clicked.
		list.setLayoutManager(new LinearLayoutManager(inbox));
		list.setAdapter(inbox.new Recyclerview1Adapter(rows));
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(0).findViewById(R.id.cardview1).performClick();
		assertNull(shadowOf(inbox).getNextStartedActivity());
		// Tapping the row starts no activity. Instead a toast appears whose text contains "null".
		assertTrue(ShadowToast.getTextOfLatestToast().contains("null"));
	}
}
