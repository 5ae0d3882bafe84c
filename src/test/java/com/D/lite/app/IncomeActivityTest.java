/*
 * Opens IncomeActivity signed in, with the "level" entry in the "Premium share" preferences set
 * before launch. It then checks the tabs, the payout and rules controls, the ad banner and the
 * list adapters. Replies from the network arrive in the background, so tests that depend on a
 * failed request poll with Wait.until. The adapter tests build adapters on hand-made rows and call
 * onCreateViewHolder and onBindViewHolder directly instead of scrolling a list.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IncomeActivityTest {

	/** As ProfileSettingActivity opens it (linear25 / imageview10): a plain intent, signed in. */
	private IncomeActivity open() {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeActivity.class);
		return Robolectric.buildActivity(IncomeActivity.class, intent).setup().get();
	}

	private void setLevel(String level) {
		// Written to the application's preferences, so it must be set before open() for the new
		// activity to read it.
		RuntimeEnvironment.getApplication().getSharedPreferences("Premium share", 0).edit().putString("level", level).commit();
	}

	@Test
	public void opensOnTheVideosTabWithListsHiddenAndBackCloses() {
		IncomeActivity income = open();
		TabLayout tabs = income.findViewById(R.id.tablayout1);
		assertEquals(3, tabs.getTabCount());
		assertEquals("Videos", tabs.getTabAt(0).getText().toString());
		assertEquals("X-Cards", tabs.getTabAt(1).getText().toString());
		assertEquals("History", tabs.getTabAt(2).getText().toString());
		assertEquals(0, tabs.getSelectedTabPosition());
		// Before any data arrives, the empty-state view, the three lists and the ad row linear19
		// are all hidden.
		for (int id : new int[] {R.id.non, R.id.recyclerview1, R.id.recyclerview2, R.id.recyclerview3, R.id.linear19}) {
			assertEquals(View.GONE, income.findViewById(id).getVisibility());
		}
		income.findViewById(R.id.imageview2).performClick();
		assertTrue(income.isFinishing());
	}

	@Test
	public void adRowShowsOnlyForALevelOtherThanPlus() {
		setLevel("plus");
		// Each open() builds a fresh activity, so the level is read again: "plus" hides the ad row
		// and "1" shows it.
		assertEquals(View.GONE, open().findViewById(R.id.linear19).getVisibility());
		setLevel("1");
		assertEquals(View.VISIBLE, open().findViewById(R.id.linear19).getVisibility());
	}

	@Test
	public void payoutBelowTheMinimumShowsTheMinimumToast() {
		IncomeActivity income = open();
		// No balance has loaded, so a payout tap is below the minimum; it shows the minimum
		// message through StyleToast and starts nothing.
		income.findViewById(R.id.linear4).performClick();
		assertEquals("❌ အနည်းဆုံးထုတ်ယူမည် $100 ဖြစ်သည်။", StyleToast.latestText());
		assertNull(shadowOf(income).getNextStartedActivity());
	}

	@Test
	public void rulesIconShowsTheWithdrawalRules() {
		IncomeActivity income = open();
		income.findViewById(R.id.imageview10).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("ငွေထုတ်ခြင်း စည်းမျဉ်းများနှင့် သတ်မှတ်ချက်များ", shadowOf(dialog).getTitle().toString());
		assertEquals("နားလည်ပါသည်။", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void bannerTappedBeforeAnAdLinkArrivesOpensNothing() throws InterruptedException {
		setLevel("1");
		IncomeActivity income = open();
		// Makes starting an intent that no activity resolves throw, so a tap that tried to open an
		// empty link would fail the test.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		View banner = income.findViewById(R.id.banner);
		// The banner becomes visible only after background work, so the test polls for it before
		// tapping.
		Wait.until(() -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		assertNull(shadowOf(income).getNextStartedActivity());
	}

	@Test
	public void aFailedListRequestStopsTheSpinnerOnEveryTab() throws InterruptedException {
		IncomeActivity income = open();
		TabLayout tabs = income.findViewById(R.id.tablayout1);
		// Goes from the last tab to the first so that each select is a real change, including tab
		// 0, which is already selected at start.
		for (int tab = 2; tab >= 0; tab--) {
			tabs.getTabAt(tab).select();
			assertEquals(View.VISIBLE, income.findViewById(R.id.progressbar1).getVisibility());
			// Each selection shows the spinner at once, and the failing request must hide it
			// again.
			Wait.until(() -> income.findViewById(R.id.progressbar1).getVisibility() == View.GONE);
		}
	}

	@Test
	public void aFailedXCardPageLetsTheEndOfTheListAskAgain() throws Exception {
		IncomeActivity income = open();
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			// Ten empty rows; binding position 9, the last one, triggers the request for the next
			// page.
			rows.add(new HashMap<>());
		}
		IncomeActivity.Recyclerview2Adapter adapter = income.new Recyclerview2Adapter(rows);
		adapter.onBindViewHolder(adapter.onCreateViewHolder(income.findViewById(R.id.recyclerview2), 0), 9);
		Field loading = IncomeActivity.class.getDeclaredField("isLoading");
		loading.setAccessible(true);
		// The bind sets isLoading at once; after the page request fails it must be cleared, or
		// reaching the end again would ask for nothing.
		assertTrue(loading.getBoolean(income));
		Wait.until(() -> !isSet(loading, income));
	}

	private static boolean isSet(Field flag, Object owner) {
		try {
			return flag.getBoolean(owner);
		} catch (IllegalAccessException e) {
			// Turns the checked reflection error into an unchecked one so the flag can be read
			// inside the Wait.until lambda.
			throw new AssertionError(e);
		}
	}

	@Test
	public void historyRowReboundFromACreditToADeductionNoLongerOpensTheCredit() {
		IncomeActivity income = open();
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		// "Video earning" is a credit that opens its detail screen; "Bought star" is a deduction
		// that opens nothing.
		rows.add(row("t-1", "Video earning", 5.0));
		rows.add(row("t-2", "Bought star", 3.0));
		IncomeActivity.Recyclerview3Adapter adapter = income.new Recyclerview3Adapter(rows);
		RecyclerView list = income.findViewById(R.id.recyclerview3);
		IncomeActivity.Recyclerview3Adapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
		adapter.onBindViewHolder(holder, 0);
		holder.itemView.findViewById(R.id.cardview1).performClick();
		// The detail screen receives the id as "ID : " followed by the row id, here "ID : t-1".
		assertEquals("ID : t-1", shadowOf(income).getNextStartedActivity().getStringExtra("id"));
		// Rebinding the same holder to the deduction row must drop the click handler from the
		// first bind, so a reused view does not open the old credit.
		adapter.onBindViewHolder(holder, 1);
		holder.itemView.findViewById(R.id.cardview1).performClick();
		assertNull(shadowOf(income).getNextStartedActivity());
	}

	private static HashMap<String, Object> row(String id, String about, double amount) {
		HashMap<String, Object> row = new HashMap<>();
		row.put("id", id);
		row.put("about", about);
		row.put("amount", amount);
		return row;
	}
}
