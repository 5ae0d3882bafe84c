package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectAdsDialogFragmentActivityTest {

	@Test
	public void rewardAdDialogOpensFullScreenOverTheTicketsScreenWithoutItsCloseButton() {
		Session.signIn();
		AdsRewardTickActivity tickets = Robolectric.buildActivity(AdsRewardTickActivity.class).setup().get();
		tickets.findViewById(R.id.linear15).performClick();
		tickets.getSupportFragmentManager().executePendingTransactions();

		DirectAdsDialogFragmentActivity ad = (DirectAdsDialogFragmentActivity) tickets.getSupportFragmentManager().findFragmentByTag("1");
		assertTrue(ad.getDialog().isShowing());
		assertFalse(ad.isCancelable());
		WindowManager.LayoutParams window = ad.getDialog().getWindow().getAttributes();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.height);
		View view = ad.getView();
		assertEquals(View.GONE, view.findViewById(R.id.cardview1).getVisibility());
		assertEquals(0f, view.findViewById(R.id.textview2).getAlpha(), 0);
		assertEquals(500f, view.findViewById(R.id.cardview2).getTranslationY(), 0);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertEquals(1f, view.findViewById(R.id.textview2).getAlpha(), 0);
		assertEquals(1f, view.findViewById(R.id.cardview6).getAlpha(), 0);
		assertEquals(0f, view.findViewById(R.id.cardview2).getTranslationY(), 0);
	}
}
