package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisitChannelActivityTest {
	private static final String CHANNEL_ID = "9c0d4e2a-1b3f-4a5c-8d6e-7f8091a2b3c4";

	@Test
	public void channelShowsItsNameLevelAndFollowCardUnlessItIsYours() {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "plus");
		TextView name = channel.findViewById(R.id.textview1);
		assertEquals("Ko Ko", name.getText().toString());
		assertEquals(0xFFFAFAFA, name.getCurrentTextColor());
		assertEquals(View.VISIBLE, channel.findViewById(R.id.imageview6).getVisibility());
		assertEquals(2f, channel.findViewById(R.id.cardview2).getElevation(), 0);
		assertEquals(View.VISIBLE, channel.findViewById(R.id.cardview3).getVisibility());
		assertEquals(0xFFFFFFFF, channel.getWindow().getStatusBarColor());

		VisitChannelActivity own = openChannel(Session.USER_ID, "1");
		assertEquals(0f, own.findViewById(R.id.cardview2).getElevation(), 0);
		assertEquals(View.GONE, own.findViewById(R.id.imageview6).getVisibility());
		assertEquals(View.GONE, own.findViewById(R.id.cardview3).getVisibility());
		own.findViewById(R.id.imageview2).performClick();
		assertTrue(own.isFinishing());
	}

	@Test
	public void followLabelFlipsOnEachTap() {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "1");
		TextView follow = channel.findViewById(R.id.follow);
		follow.performClick();
		assertEquals("Followed", follow.getText().toString());
		follow.performClick();
		assertEquals("Follow", follow.getText().toString());
	}

	@Test
	public void shareSendsTheChannelLink() {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "1");
		openMenu(channel).findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(channel).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Sharing channel", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://share.example/link/user/" + CHANNEL_ID, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void reportNotesTheChannelAndOpensTheReportSheet() {
		VisitChannelActivity channel = openChannel(CHANNEL_ID, "1");
		openMenu(channel).findViewById(R.id.report).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CHANNEL_ID, RuntimeEnvironment.getApplication().getSharedPreferences("datashare", 0).getString("report_id", ""));
		ReportBottomdialogFragmentActivity sheet = null;
		for (Fragment fragment : channel.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ReportBottomdialogFragmentActivity) {
				sheet = (ReportBottomdialogFragmentActivity) fragment;
			}
		}
		assertTrue(sheet.getDialog().isShowing());
	}

	/** As a comment row's avatar opens it: the channel's id, picture, name and level. */
	private static VisitChannelActivity openChannel(String id, String level) {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitChannelActivity.class)
				.putExtra("id", id)
				.putExtra("url", "https://storage.media.example/Profile/koko.png")
				.putExtra("name", "Ko Ko")
				.putExtra("level", level);
		return Robolectric.buildActivity(VisitChannelActivity.class, intent).setup().get();
	}

	private static View openMenu(VisitChannelActivity channel) {
		channel.findViewById(R.id.imageview3).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		return menu.getContentView();
	}
}
