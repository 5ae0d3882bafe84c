/*
 * Tests the store item sheet, StoreInfoBottomdialogFragmentActivity, shown over
 * StarExchangeActivity. openForItem writes the item into the "storedata" preferences, shows the
 * sheet and idles the main looper, so each test starts from a laid-out view. The test that needs
 * replies starts NetworkStandIn, and the @After method stops it. waitForReplies reaches into
 * RequestNetworkController's OkHttp client and waits until no call is running or queued.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.NetworkStandIn;

@RunWith(RobolectricTestRunner.class)
public class StoreInfoBottomdialogFragmentActivityTest {

	@After
	public void stopStandIn() {
		// Runs after every test, so the network helper is stopped even when an assertion fails
		// midway.
		NetworkStandIn.stop();
	}

	@Test
	public void sheetShowsTheItemWithItsIconAndInputs() {
		View view = openForItem("KBZ Pay 10000 Ks").requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		// The title is shown as stored; the amount "500" written by openForItem comes out as
		// "Purchase amount : 500Stars", with no space before Stars.
		assertEquals("KBZ Pay 10000 Ks", ((TextView) view.findViewById(R.id.textview2)).getText().toString());
		assertEquals("Purchase amount : 500Stars", ((TextView) view.findViewById(R.id.textview4)).getText().toString());
		// getCreatedFromResId tells which drawable the icon was loaded from; the title picks both
		// this icon and which input layout is visible, and a wallet title leaves only kbzlayout
		// showing.
		assertEquals(R.drawable.kbzpay, shadowOf(((ImageView) view.findViewById(R.id.imageview6)).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, view.findViewById(R.id.kbzlayout).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.mlbb_layout).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.pubglayout).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.zepetolayout).getVisibility());

		// A second sheet is opened over a fresh activity; its different title switches the icon
		// and hides the wallet inputs.
		view = openForItem("X-Cards x10").requireView();
		assertEquals(R.drawable.xcard, shadowOf(((ImageView) view.findViewById(R.id.imageview6)).getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, view.findViewById(R.id.kbzlayout).getVisibility());
	}

	@Test
	public void walletItemNeedsAPhoneOrNameAndAnItemOfNoKnownKindDoesNothing() {
		View view = openForItem("AYA Pay 5000 Ks").requireView();
		View buy = view.findViewById(R.id.textview3);

		// With the phone or name field empty, the buy button only shows a toast, and no alert
		// dialog has been created yet.
		buy.performClick();
		assertEquals("You forgot something.", StyleToast.latestText());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		((EditText) view.findViewById(R.id.phonumber)).setText("09123456789");
		buy.performClick();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress.isShowing());
		assertFalse(shadowOf(progress).isCancelable());

		view = openForItem("Gift card").requireView();
		// For a title of no known kind the click shows no toast and opens no dialog, so the toast
		// count and the latest dialog stay as they were.
		int toasts = ShadowToast.shownToastCount();
		view.findViewById(R.id.textview3).performClick();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void mlbbNicknameIsLookedUpFromTheIdAndZoneFields() throws Exception {
		NetworkStandIn.start();
		View view = openForItem("MLBB 86 Diamonds").requireView();
		EditText id = view.findViewById(R.id.mllid);
		EditText zone = view.findViewById(R.id.serverid);
		TextView nickname = view.findViewById(R.id.nickname);

		id.setText("12345678");
		zone.setText("1234");
		// Filling in both the id and the zone sends the lookup; Wait.until polls until the reply's
		// nickname and country are written into the label.
		Wait.until(() -> nickname.getText().toString().equals("Nickname : DLitePlayer | country : Myanmar"));

		// After the id changes, waitForReplies lets any request this sent finish, and the label
		// still holds the earlier reply.
		id.setText("87654321");
		waitForReplies();
		assertEquals("Nickname : DLitePlayer | country : Myanmar", nickname.getText().toString());
	}

	@Test
	public void purchaseNoticeCarriesTheTimeAndAFailedPurchaseClosesItsProgress() throws Exception {
		StoreInfoBottomdialogFragmentActivity sheet = openForItem("X-Cards x10");
		long before = Calendar.getInstance().getTimeInMillis();
		// _sendNotification fills the private RequestNetwork "noti"; its "p_time" parameter, read
		// by reflection, must lie between the times taken before and after the call, so it is the
		// current time in milliseconds.
		sheet._sendNotification("You bought X-Cards x10.");
		Field noti = StoreInfoBottomdialogFragmentActivity.class.getDeclaredField("noti");
		noti.setAccessible(true);
		long time = ((Number) ((RequestNetwork) noti.get(sheet)).getParams().get("p_time")).longValue();
		assertTrue(time >= before && time <= Calendar.getInstance().getTimeInMillis());

		// NetworkStandIn is not started in this test, so the purchase request fails, and the
		// progress dialog shown on click must close once that failure is handled.
		sheet.requireView().findViewById(R.id.textview3).performClick();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress.isShowing());
		Wait.until(() -> !progress.isShowing());
	}

	/** StarExchange's store row: it saves the item to "storedata", then shows the sheet. */
	private static StoreInfoBottomdialogFragmentActivity openForItem(String title) {
		Session.signIn();
		StarExchangeActivity shop = Robolectric.buildActivity(StarExchangeActivity.class).setup().get();
		shop.getSharedPreferences("storedata", 0).edit().putString("title", title).putString("amount", "500").putString("id", "store-7").commit();
		StoreInfoBottomdialogFragmentActivity sheet = new StoreInfoBottomdialogFragmentActivity();
		// getTag() is still null before show, so the sheet is added without a tag.
		sheet.show(shop.getSupportFragmentManager(), sheet.getTag());
		// show only schedules a transaction; idling the main looper runs it, so requireView works
		// for the caller.
		shadowOf(Looper.getMainLooper()).idle();
		return sheet;
	}

	/** Lets every request sent so far be answered and its reply handled. */
	private static void waitForReplies() throws Exception {
		// client is a private field of the RequestNetworkController singleton; its Dispatcher
		// counts the calls in flight.
		Field client = RequestNetworkController.class.getDeclaredField("client");
		client.setAccessible(true);
		Dispatcher calls = ((OkHttpClient) client.get(RequestNetworkController.getInstance())).dispatcher();
		// The main looper is idled after the calls end so that reply callbacks posted to it run
		// before the caller checks the views.
		Wait.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
