/*
 * Launches the splash MainActivity and waits with Wait.until for the result of its background
 * work. The outcome is one of four: moving on to sign-up, a "No internet connection" toast, an
 * error copied to the clipboard and shown, or the signing hash saved in the "signature"
 * preferences. Only the first test starts NetworkStandIn, and every test stops it afterwards. The
 * signing tests set the package's signingInfo through the shadow package manager before launch.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.Base64;

import standin.NetworkStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void stopStandIn() {
		// Runs after every test, including tests that never started it.
		NetworkStandIn.stop();
	}

	@Test
	public void userWithoutSessionIsSentToSignUpOnceTheProbeIsAnswered() throws Exception {
		// Only this test starts it; the other tests run with it stopped.
		NetworkStandIn.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Wait.until(() -> main.isFinishing());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(AccountCreateActivity.class.getName(), next.getComponent().getClassName());
		// The splash hands over to AccountCreateActivity with the platform fade_in entry
		// animation.
		assertEquals(android.R.anim.fade_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void unansweredProbeKeepsTheSplashWithAMessage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Wait.until(() -> ShadowToast.showedToast("No internet connection"));
		// Without an answer the splash stays open and starts no other screen.
		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void failedStatusPingShowsItsErrorAndCopiesIt() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		Wait.until(() -> clipboard.hasPrimaryClip());
		String message = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		// The copied error must mention "URL" and match a toast that was shown; it is also the
		// assertion message if the check fails.
		assertTrue(message, message.contains("URL"));
		assertTrue(ShadowToast.showedToast(message));
	}

	@Test
	public void splashStoresTheSigningHashAndClearsTheUploadMark() throws Exception {
		// Any fixed bytes will do as the certificate, because the expected hash is computed from
		// the same bytes.
		byte[] cert = "D Lite signing certificate".getBytes("UTF-8");
		SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
		shadowOf(signing).setSignatures(new Signature[] {new Signature(cert)});
		Context app = RuntimeEnvironment.getApplication();
		// getInternalMutablePackageInfo changes the PackageInfo the app reads about itself, so the
		// splash sees this signature.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
		// An upload mark is preset so the test can check that the splash removes it.
		app.getSharedPreferences("temporydata", 0).edit().putString("true", "42.5").commit();
		SharedPreferences signature = app.getSharedPreferences("signature", 0);

		Robolectric.buildActivity(MainActivity.class).setup();
		Wait.until(() -> signature.contains("key"));
		// The expected value is the standard padded Base64 of the SHA-1 digest of the certificate
		// bytes.
		String sha1 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(cert));
		assertEquals(sha1, signature.getString("key", null));
		assertFalse(app.getSharedPreferences("temporydata", 0).contains("true"));
	}

	@Test
	public void unsignedAppStoresAnEmptySignature() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// With no signing info at all, the splash must still store "key", as an empty string
		// rather than leaving it missing.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = null;
		SharedPreferences signature = app.getSharedPreferences("signature", 0);
		Robolectric.buildActivity(MainActivity.class).setup();
		Wait.until(() -> signature.contains("key"));
		assertEquals("", signature.getString("key", null));
	}
}
