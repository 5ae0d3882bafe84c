/*
 * Tests the shop tab inside a plain AppCompatActivity. openShop() signs in, adds a new
 * ShopFragmentActivity under the content view with commitNow, and keeps the host so that started
 * intents can be read from it. The tests check the pill colours and the shimmer drawables, and
 * that the upgrade rows are hidden only when the stored level is plus. They also check the plan
 * sheets and their channel links, the buy button's progress dialog, and that ad images tapped
 * before their links arrive start nothing.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop tab (HomeActivity's fragment "f2"). HomeActivity itself crashes once its fragments are
 * added (ProfileFragment's income request), so the tab is added the same way to a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentActivityTest {

	/**
	 * The link that the paid plans and the buy button open; each of those intents is compared to
	 * it.
	 */
	private static final String CHANNEL = "https://t.me/example_channel";

	/**
	 * Set anew by each openShop() call, so started intents are always read from the latest host.
	 */
	private AppCompatActivity host;

	@Test
	public void tabOpensWithColouredPillsShimmerAndUpgradeRowsHiddenOnlyForPlus() {
		View shop = openShop();
		// Each pair holds a pill's view id and the fill colour its background must have.
		int[][] pills = {{R.id.textview2, 0xFF673AB7}, {R.id.textview6, 0xFFFFEB3B}, {R.id.textview9, 0xFF64DD17},
				{R.id.textview13, 0xFF0091EA}, {R.id.textview29, 0xFF000000}};
		for (int[] pill : pills) {
			assertEquals(pill[1], ((GradientDrawable) shop.findViewById(pill[0]).getBackground()).getColor().getDefaultColor());
		}
		// After 100 ms of looper time, the three shimmer rows must have ShapeDrawable backgrounds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		for (int id : new int[] {R.id.linear6, R.id.linear9, R.id.linear13}) {
			assertTrue(shop.findViewById(id).getBackground() instanceof ShapeDrawable);
		}
		assertEquals(View.VISIBLE, shop.findViewById(R.id.linear47).getVisibility());
		assertEquals(View.VISIBLE, shop.findViewById(R.id.linear48).getVisibility());

		// A second shop is opened after storing plus, and only that one is checked for the hidden
		// rows.
		RuntimeEnvironment.getApplication().getSharedPreferences("Premium share", 0).edit().putString("level", "plus").commit();
		View plusShop = openShop();
		assertEquals(View.GONE, plusShop.findViewById(R.id.linear47).getVisibility());
		assertEquals(View.GONE, plusShop.findViewById(R.id.linear48).getVisibility());
	}

	@Test
	public void planDetailsShowEachPlanAndPaidPlansLinkToTheChannel() {
		View shop = openShop();
		// A plan with only a name must open nothing from its sheet button; the plans with a second
		// entry must open the channel.
		String[][] plans = {{"Nova Free Plan"}, {"Nova Premium", CHANNEL}, {"Nova Premium Pro", CHANNEL}, {"Nova Premium Plus", CHANNEL}};
		int[] buttons = {R.id.textview30, R.id.textview7, R.id.textview11, R.id.textview14};
		for (int i = 0; i < buttons.length; i++) {
			shop.findViewById(buttons[i]).performClick();
			Dialog sheet = ShadowDialog.getLatestDialog();
			assertTrue(sheet.isShowing());
			// textview1_d must hold the plan's name, and textview7_d must hold some text.
			assertEquals(plans[i][0], ((TextView) sheet.findViewById(R.id.textview1_d)).getText().toString());
			assertTrue(((TextView) sheet.findViewById(R.id.textview7_d)).getText().length() > 0);
			sheet.findViewById(R.id.monthlybutton).performClick();
			Intent opened = shadowOf(host).getNextStartedActivity();
			if (plans[i].length == 1) {
				assertNull(opened);
			} else {
				assertEquals(Intent.ACTION_VIEW, opened.getAction());
				assertEquals(CHANNEL, opened.getDataString());
			}
			// Each sheet is dismissed before the next plan's button is tapped.
			sheet.dismiss();
		}
	}

	@Test
	public void buyingOpensTheChannelAndClosesItsProgressDialog() {
		openShop().findViewById(R.id.textview4).performClick();
		Intent opened = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(CHANNEL, opened.getDataString());
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog cannot be cancelled by the user, and it is already closed once the
		// channel opens.
		assertFalse(shadowOf(progress).isCancelable());
		assertFalse(progress.isShowing());
	}

	@Test
	public void adsTappedBeforeTheirLinksArriveOpenNothing() {
		View shop = openShop();
		// With checkActivities on, starting an activity that nothing resolves throws, so a tap
		// that tried to open an empty link would fail the test.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shop.findViewById(R.id.imageview19).performClick();
		shop.findViewById(R.id.imageview18).performClick();
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	private View openShop() {
		Session.signIn();
		host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		ShopFragmentActivity shop = new ShopFragmentActivity();
		// commitNow adds the fragment and creates its view before it returns, so getView below is
		// not null.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop, "f2").commitNow();
		return shop.getView();
	}
}
