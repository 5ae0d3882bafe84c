/*
 * Tests the notification detail screen, opened with the extras a notification row sends. It checks
 * the title, the HTML body shown as plain text, the formatted date, the close control and an icon
 * chosen by type. The default time zone is set to UTC inside the test and restored after each
 * test, since the date label depends on it.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

	/**
	 * JUnit builds a new instance for each test, so this holds the zone as it was when that test
	 * started.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** The extras a NotificationActivity row sends; its "time" is a Gson number, hence "1.7E12". */
	private ViewActivity open(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
				.putExtra("title", "Weekly gift")
				.putExtra("body", "<b>5 tickets</b> were added.")
				.putExtra("type", type)
				.putExtra("date", String.valueOf(1.7E12));
		return Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheNotificationWithItsTypeIcon() {
		// Pinned to UTC so that 1,700,000,000,000 ms always formats as the same text.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		ViewActivity general = open("general");
		assertEquals("Weekly gift", ((TextView) general.findViewById(R.id.textview1)).getText().toString());
		// The <b> tags are gone, so the body is parsed as HTML rather than shown raw.
		assertEquals("5 tickets were added.", ((TextView) general.findViewById(R.id.textview2)).getText().toString());
		assertEquals("14 Nov 2023, 10:13 PM", ((TextView) general.findViewById(R.id.textview3)).getText().toString());
		assertEquals(R.drawable.notification_1, icon(general));
		general.findViewById(R.id.imageview1).performClick();
		assertTrue(general.isFinishing());

		// "general" gives notification_1 and "personal" gives notification_2.
		assertEquals(R.drawable.notification_2, icon(open("personal")));
	}

	private static int icon(ViewActivity view) {
		// getCreatedFromResId returns the resource id the ImageView's drawable was loaded from.
		return shadowOf(((ImageView) view.findViewById(R.id.imageview2)).getDrawable()).getCreatedFromResId();
	}
}
