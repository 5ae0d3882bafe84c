package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.NetworkStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void stopStandIn() {
		NetworkStandIn.stop();
	}

	@Test
	public void userWithoutSessionIsSentToSignUpOnceTheProbeIsAnswered() throws Exception {
		NetworkStandIn.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Wait.until(() -> main.isFinishing());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(AccountCreateActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void unansweredProbeKeepsTheSplashWithAMessage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Wait.until(() -> ShadowToast.showedToast("No internet connection"));
		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void failedStatusPingShowsItsErrorAndCopiesIt() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		Wait.until(() -> clipboard.hasPrimaryClip());
		String message = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(message, message.contains("URL"));
		assertTrue(ShadowToast.showedToast(message));
	}
}
