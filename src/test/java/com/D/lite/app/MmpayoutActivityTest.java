/*
 * Robolectric tests of MmpayoutActivity's withdrawal form, which has three steps: request a code
 * for the phone number, verify the typed code, then withdraw with phone and name. Each test opens
 * the screen signed in and drives it by clicks. Where a network reply is needed, the test calls
 * the activity's request listener directly through CryptoPayoutActivityTest.listener and passes a
 * canned body, such as "true" for the mail check. The assertions cover which control is hidden,
 * re-enabled or toasted after each step, and whether a progress dialog appears.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MmpayoutActivityTest {

	/** As IncomeActivity's choose_payout dialog opens it (mmk): a plain intent, signed in. */
	private MmpayoutActivity open() {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MmpayoutActivity.class);
		return Robolectric.buildActivity(MmpayoutActivity.class, intent).setup().get();
	}

	@Test
	public void opensWithTheLoginMailAndItsLinks() {
		MmpayoutActivity payout = open();
		assertEquals("Login gmail : user@example.com", ((TextView) payout.findViewById(R.id.textview13)).getText().toString());
		assertEquals(View.GONE, payout.findViewById(R.id.progressbar1).getVisibility());
		payout.findViewById(R.id.textview9).performClick();
		assertEquals(PrivacyploicyActivity.class.getName(), shadowOf(payout).getNextStartedActivity().getComponent().getClassName());
		payout.findViewById(R.id.imageview2).performClick();
		assertTrue(payout.isFinishing());
	}

	@Test
	public void getCodeWithPhoneAndNameEmptyDoesNothing() {
		MmpayoutActivity payout = open();
		// The toast count is taken before the click, so the check proves that no toast was shown
		// at all, not just that the latest one is unchanged.
		int toasts = ShadowToast.shownToastCount();
		TextView getCode = payout.findViewById(R.id.textview14);
		getCode.performClick();
		assertEquals(View.VISIBLE, getCode.getVisibility());
		assertTrue(getCode.isEnabled());
		assertEquals(View.GONE, payout.findViewById(R.id.progressbar1).getVisibility());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void verifyWithoutACodeSaysEmptyCode() {
		MmpayoutActivity payout = open();
		TextView verify = payout.findViewById(R.id.textview16);
		verify.performClick();
		assertEquals("Empty code", ShadowToast.getTextOfLatestToast());
		assertTrue(verify.isEnabled());
	}

	@Test
	public void withdrawBeforeTheMailIsVerifiedIsRefused() {
		MmpayoutActivity payout = open();
		((EditText) payout.findViewById(R.id.edittext1)).setText("09420012345");
		((EditText) payout.findViewById(R.id.edittext2)).setText("Aung Aung");
		// linear24 is the withdraw control. Before the mail is verified, the click shows the error
		// toast and opens no progress dialog.
		payout.findViewById(R.id.linear24).performClick();
		assertEquals("\u274c\ufe0f Something went wrong", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void withdrawNeedsBothThePhoneAndTheName() throws Exception {
		MmpayoutActivity payout = open();
		// Passing "true" to the verify listener marks the mail as verified. The refusal that
		// follows then comes from the empty phone field alone.
		CryptoPayoutActivityTest.listener(payout, "_verifynet_request_listener").onResponse("", "true", new HashMap<>());
		((EditText) payout.findViewById(R.id.edittext2)).setText("Aung Aung");
		payout.findViewById(R.id.linear24).performClick();
		assertEquals("\u274c\ufe0f Something went wrong", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void eachStepComesBackAfterAFailedRequest() throws Exception {
		MmpayoutActivity payout = open();
		TextView getCode = payout.findViewById(R.id.textview14);
		((EditText) payout.findViewById(R.id.edittext1)).setText("09420012345");
		getCode.performClick();
		// The get-code button is hidden while its request is in flight. It comes back visible and
		// enabled once the request fails.
		assertEquals(View.GONE, getCode.getVisibility());
		Wait.until(() -> getCode.getVisibility() == View.VISIBLE && getCode.isEnabled());
		assertEquals(View.GONE, payout.findViewById(R.id.progressbar1).getVisibility());
		assertEquals("\u274c\ufe0f Fail to code sent.", ShadowToast.getTextOfLatestToast());
		getCode.performClick();
		// A reply carrying statusCode 500 also counts as a failure, and the button returns at
		// once.
		CryptoPayoutActivityTest.listener(payout, "_sendcode_request_listener").onResponse("", "{\"statusCode\":500}", new HashMap<>());
		assertEquals(View.VISIBLE, getCode.getVisibility());
		assertTrue(getCode.isEnabled());

		TextView verify = payout.findViewById(R.id.textview16);
		((EditText) payout.findViewById(R.id.edittext3)).setText("4821");
		verify.performClick();
		// Verify is disabled while its request runs and is enabled again when the request ends.
		Wait.until(verify::isEnabled);

		CryptoPayoutActivityTest.listener(payout, "_verifynet_request_listener").onResponse("", "true", new HashMap<>());
		((EditText) payout.findViewById(R.id.edittext2)).setText("Aung Aung");
		payout.findViewById(R.id.linear24).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// With the mail verified and both fields filled, withdraw shows a progress dialog. The
		// failed request closes it and is followed by the failure toast.
		Wait.until(() -> !progress.isShowing());
		assertEquals("\u274c\ufe0f Withdrawal failed.", ShadowToast.getTextOfLatestToast());
	}
}
