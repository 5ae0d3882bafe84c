/*
 * Robolectric tests for the crypto payout screen, opened from a plain intent while signed in.
 * Payout runs in three steps that the tests follow: get a code for the address in edittext1,
 * verify the code typed into edittext2, then withdraw with linear17. Each step disables its
 * control while its request runs. The tests either let the real request fail or hand a reply
 * straight to the private listener through listener(), then check that the control and its label
 * come back.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CryptoPayoutActivityTest {

	/** As IncomeActivity's payout opens it: a plain intent, signed in. */
	private CryptoPayoutActivity open() {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryptoPayoutActivity.class);
		return Robolectric.buildActivity(CryptoPayoutActivity.class, intent).setup().get();
	}

	@Test
	public void opensWithTheLoginMailAndItsLinks() {
		CryptoPayoutActivity payout = open();
		// The login mail shown here comes from the session set by Session.signIn.
		assertEquals("Login gmail : user@example.com", ((TextView) payout.findViewById(R.id.textview12)).getText().toString());
		assertEquals(View.GONE, payout.findViewById(R.id.progressbar1).getVisibility());
		payout.findViewById(R.id.textview17).performClick();
		assertEquals(PrivacyploicyActivity.class.getName(), shadowOf(payout).getNextStartedActivity().getComponent().getClassName());
		payout.findViewById(R.id.imageview2).performClick();
		assertTrue(payout.isFinishing());
	}

	@Test
	public void pasteFillsTheAddressFromTheClipboard() {
		CryptoPayoutActivity payout = open();
		ClipboardManager clipboard = (ClipboardManager) payout.getSystemService(Context.CLIPBOARD_SERVICE);
		// imageview10 copies the clipboard's primary clip into the address field.
		clipboard.setPrimaryClip(ClipData.newPlainText("address", "TXk8W1nH5aQp2vJ7"));
		payout.findViewById(R.id.imageview10).performClick();
		assertEquals("TXk8W1nH5aQp2vJ7", ((EditText) payout.findViewById(R.id.edittext1)).getText().toString());
	}

	@Test
	public void getCodeWithoutAnAddressAsksForIt() {
		CryptoPayoutActivity payout = open();
		TextView getCode = payout.findViewById(R.id.textview14);
		// Without an address no code is requested: the tap shows a toast, the control stays
		// enabled and the spinner stays hidden.
		getCode.performClick();
		assertEquals("Network address not filled in yet.", StyleToast.latestText());
		assertTrue(getCode.isEnabled());
		assertEquals(View.GONE, payout.findViewById(R.id.progressbar1).getVisibility());
	}

	@Test
	public void verifyWithoutACodeSaysEmptyCode() {
		CryptoPayoutActivity payout = open();
		TextView verify = payout.findViewById(R.id.textview16);
		verify.performClick();
		assertEquals("Empty code", ShadowToast.getTextOfLatestToast());
		assertTrue(verify.isEnabled());
	}

	@Test
	public void withdrawBeforeTheMailIsVerifiedIsRefused() {
		CryptoPayoutActivity payout = open();
		((EditText) payout.findViewById(R.id.edittext1)).setText("TXk8W1nH5aQp2vJ7");
		// An address alone is not enough, because withdraw needs a verified mail, so the tap shows
		// a toast and no dialog.
		payout.findViewById(R.id.linear17).performClick();
		assertEquals("\u274c\ufe0f Complete the steps correctly.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void eachStepComesBackAfterAFailedRequest() throws Exception {
		CryptoPayoutActivity payout = open();
		TextView getCode = payout.findViewById(R.id.textview14);
		((EditText) payout.findViewById(R.id.edittext1)).setText("TXk8W1nH5aQp2vJ7");
		// While the code request runs the control reads Loading..., and after the failure it is
		// re-enabled with its label back.
		getCode.performClick();
		assertEquals("Loading...", getCode.getText().toString());
		Wait.until(getCode::isEnabled);
		assertEquals("Get code", getCode.getText().toString());
		assertEquals(View.GONE, payout.findViewById(R.id.progressbar1).getVisibility());
		assertEquals("\u274c\ufe0f Fail to code sent.", ShadowToast.getTextOfLatestToast());
		getCode.performClick();
		// A reply with statusCode 500 is handed to the listener directly and must also restore the
		// control.
		listener(payout, "_sendcode_request_listener").onResponse("", "{\"statusCode\":500}", new HashMap<>());
		assertTrue(getCode.isEnabled());
		assertEquals("Get code", getCode.getText().toString());

		TextView verify = payout.findViewById(R.id.textview16);
		((EditText) payout.findViewById(R.id.edittext2)).setText("4821");
		// The verify control is disabled during its request and gets its label back after the
		// failure.
		verify.performClick();
		Wait.until(verify::isEnabled);
		assertEquals("Verify Gmail", verify.getText().toString());

		// Handing "true" to the verify listener counts as a verified mail, so withdraw now shows a
		// progress dialog that closes when the request fails.
		listener(payout, "_verifynet_request_listener").onResponse("", "true", new HashMap<>());
		payout.findViewById(R.id.linear17).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Wait.until(() -> !progress.isShowing());
		assertEquals("\u274c\ufe0f Withdrawal failed.", ShadowToast.getTextOfLatestToast());
	}

	/** The screen's listener for one request, to hand it the reply a server would send. */
	static RequestNetwork.RequestListener listener(Object screen, String name) throws Exception {
		// The field is looked up on the screen's runtime class, so it must be declared by that
		// class itself.
		Field field = screen.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (RequestNetwork.RequestListener) field.get(screen);
	}
}
