package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

		assertEquals(Color.WHITE, inbox.getWindow().getStatusBarColor());
		View close = inbox.findViewById(R.id.imageview2);
		assertTrue(close.getBackground() instanceof RippleDrawable);
		close.performClick();
		assertTrue(inbox.isFinishing());
	}
}
