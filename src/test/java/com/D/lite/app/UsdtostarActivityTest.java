/*
 * Tests UsdtostarActivity, which open starts signed in from a plain intent. The tests cover the
 * starting visibility of its views, how a "plus" level stored in "Premium share" hides the ad
 * rows, and that the ad images open a link only after an ads reply has supplied one. The last test
 * checks that a failed exchange restores the button. The ads reply is delivered by calling the
 * activity's private listener through CryptoPayoutActivityTest.listener, so that reply needs no
 * network.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UsdtostarActivityTest {

	/** Nothing in the app starts it (it is only declared in the manifest): a plain intent, signed in. */
	private UsdtostarActivity open() {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsdtostarActivity.class);
		return Robolectric.buildActivity(UsdtostarActivity.class, intent).setup().get();
	}

	@Test
	public void opensWithoutTheSuccessMarkAndItsLinks() {
		UsdtostarActivity exchange = open();
		// The success mark and the progress bar start hidden; the ad rows linear47 and linear48
		// show because no "plus" level is stored.
		assertEquals(View.GONE, exchange.findViewById(R.id.success).getVisibility());
		assertEquals(View.GONE, exchange.findViewById(R.id.progressbar1).getVisibility());
		assertEquals(View.VISIBLE, exchange.findViewById(R.id.linear47).getVisibility());
		assertEquals(View.VISIBLE, exchange.findViewById(R.id.linear48).getVisibility());
		exchange.findViewById(R.id.textview8).performClick();
		assertEquals(PrivacyploicyActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
		exchange.findViewById(R.id.imageview2).performClick();
		assertTrue(exchange.isFinishing());
	}

	@Test
	public void plusLevelHidesTheAdRows() {
		// Committed before open, so the level is there when the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("Premium share", 0).edit().putString("level", "plus").commit();
		UsdtostarActivity exchange = open();
		assertEquals(View.GONE, exchange.findViewById(R.id.linear47).getVisibility());
		assertEquals(View.GONE, exchange.findViewById(R.id.linear48).getVisibility());
	}

	@Test
	public void adImagesOpenOnlyTheLinkTheirReplyGave() throws Exception {
		UsdtostarActivity exchange = open();
		// Before any ads reply the images have no link, so neither click starts an activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		exchange.findViewById(R.id.mrc).performClick();
		exchange.findViewById(R.id.banner).performClick();
		assertNull(shadowOf(exchange).getNextStartedActivity());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		// After this reply a banner click opens its direct_link as an ACTION_VIEW intent with no
		// component, so the system picks the app that handles it.
		CryptoPayoutActivityTest.listener(exchange, "_ads_net_request_listener").onResponse("banner",
				"{\"banner\":\"file:///android_asset/adsbanner.gif\",\"direct_link\":\"https://example.com/ad\",\"dist_id\":\"bonus_ad\"}", new HashMap<>());
		exchange.findViewById(R.id.textview8).performClick();
		// getNextStartedActivity hands back the oldest intent first, so the privacy intent is
		// taken off here and the next one read is the banner's.
		shadowOf(exchange).getNextStartedActivity();
		exchange.findViewById(R.id.banner).performClick();
		Intent ad = shadowOf(exchange).getNextStartedActivity();
		assertNull(ad.getComponent());
		assertEquals(Intent.ACTION_VIEW, ad.getAction());
		assertEquals(Uri.parse("https://example.com/ad"), ad.getData());
	}

	@Test
	public void failedExchangeCanBeTriedAgain() throws Exception {
		UsdtostarActivity exchange = open();
		View exchangeButton = exchange.findViewById(R.id.linear8);
		// The click disables the button and shows "Exchanging..."; once the request fails the
		// button is enabled again, the label goes back to "Exchange", the progress bar hides and
		// an error toast shows.
		exchangeButton.performClick();
		assertEquals("Exchanging...", ((TextView) exchange.findViewById(R.id.textview9)).getText().toString());
		Wait.until(exchangeButton::isEnabled);
		assertEquals("Exchange", ((TextView) exchange.findViewById(R.id.textview9)).getText().toString());
		assertEquals(View.GONE, exchange.findViewById(R.id.progressbar1).getVisibility());
		assertEquals("\u274c\ufe0f Something went wrong!", ShadowToast.getTextOfLatestToast());
	}
}
