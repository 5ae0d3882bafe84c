/*
 * Robolectric tests for the account screen that MainActivity opens when no session is saved. Most
 * tests build the activity through open(), which calls Session.allowPermissions first so the intro
 * pager is filled during setup. The one test that skips it shows the pager is filled only after
 * the permission reply arrives, granted or not. The tests drive the screen by clicking views and
 * read back texts, visibilities, colours, started intents, toasts and dialogs. The last test waits
 * for real requests to fail, using Wait.until.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountCreateActivityTest {

	/** Opened as MainActivity opens it for a phone with no saved session: no extras. */
	private AccountCreateActivity open() {
		// Without this call the activity requests permission with code 1000 and leaves the pager
		// without an adapter, so every test that uses open() depends on it.
		Session.allowPermissions();
		return Robolectric.buildActivity(AccountCreateActivity.class, new Intent()).setup().get();
	}

	@Test
	public void opensOnTheIntroAndTheSignUpForm() {
		AccountCreateActivity screen = open();
		ViewPager pager = screen.findViewById(R.id.viewpager1);
		// The pager has three intro pages, and textview1 of the first child carries the welcome
		// text.
		assertEquals(3, pager.getAdapter().getCount());
		TextView firstPage = pager.getChildAt(0).findViewById(R.id.textview1);
		assertTrue(firstPage.getText().toString().startsWith("Diamonds Lite မှ ကြိုဆိုပါသည်! 💎"));
		assertEquals("D Lite အကောင့်ရှိပြီးသားလား?", ((TextView) screen.findViewById(R.id.textview4)).getText().toString());
		// Sign-up mode is the default: the confirm field edittext3 shows, the forgot-password link
		// textview5 is gone and the password is masked.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.edittext3).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.textview5).getVisibility());
		assertTrue(((EditText) screen.findViewById(R.id.edittext2)).getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void refusedStoragePermissionStillOpensTheForm() {
		AccountCreateActivity screen = Robolectric.buildActivity(AccountCreateActivity.class, new Intent()).setup().get();
		// Session.allowPermissions is not called here, so setup stops at the permission request
		// and the pager has no adapter yet.
		assertEquals(1000, shadowOf(screen).getLastRequestedPermission().requestCode);
		assertNull(((ViewPager) screen.findViewById(R.id.viewpager1)).getAdapter());
		// Denying both storage permissions still yields the three-page pager in sign-up mode.
		screen.onRequestPermissionsResult(1000, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertEquals(3, ((ViewPager) screen.findViewById(R.id.viewpager1)).getAdapter().getCount());
		assertEquals(View.GONE, screen.findViewById(R.id.textview5).getVisibility());
	}

	@Test
	public void pageIndicatorFollowsThePager() {
		AccountCreateActivity screen = open();
		ViewPager pager = screen.findViewById(R.id.viewpager1);
		// With smoothScroll false the page changes at once, so the indicator can be read right
		// away. Page index 2 paints cardview4 0xFF2962FF and leaves cardview2 white, and index 1
		// moves the blue to cardview3 and turns cardview4 white.
		pager.setCurrentItem(2, false);
		assertEquals(Color.WHITE, color(screen, R.id.cardview2));
		assertEquals(0xFF2962FF, color(screen, R.id.cardview4));
		pager.setCurrentItem(1, false);
		assertEquals(0xFF2962FF, color(screen, R.id.cardview3));
		assertEquals(Color.WHITE, color(screen, R.id.cardview4));
	}

	@Test
	public void linkSwitchesBetweenSignInAndSignUp() {
		AccountCreateActivity screen = open();
		TextView title = screen.findViewById(R.id.textview2);
		TextView link = screen.findViewById(R.id.textview4);
		// The link toggles modes. The first click switches to sign-in, which hides the confirm
		// field and shows the forgot link; the second click restores sign-up.
		link.performClick();
		assertEquals("ပြန်လည်ကြိုဆိုပါတယ် 👋", title.getText().toString());
		assertEquals("D Lite အကောင့်မရှိသေးဘူးလား?", link.getText().toString());
		assertEquals(View.GONE, screen.findViewById(R.id.edittext3).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.textview5).getVisibility());
		link.performClick();
		assertEquals("Google ဖြင့်ရှေ့ဆက်ပါ 💰", title.getText().toString());
		assertEquals("D Lite အကောင့်ရှိပြီးသားလား?", link.getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.edittext3).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.textview5).getVisibility());
	}

	@Test
	public void eyeShowsAndHidesThePassword() {
		AccountCreateActivity screen = open();
		EditText password = screen.findViewById(R.id.edittext2);
		ImageView eye = screen.findViewById(R.id.imageview4);
		// Each click flips the password between plain and masked and swaps the eye icon to match,
		// checked through the resource id the drawable was created from.
		eye.performClick();
		assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		assertEquals(R.drawable.close_eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
		eye.performClick();
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		assertEquals(R.drawable.icon_remove_red_eye_round, shadowOf(eye.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void forgotPasswordLinkOpensTheResetScreen() {
		AccountCreateActivity screen = open();
		// The forgot-password link is visible only in sign-in mode, so the mode is switched before
		// it is clicked.
		screen.findViewById(R.id.textview4).performClick();
		screen.findViewById(R.id.textview5).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
		// The reset screen is started with no extras at all, and so is the policy screen below.
		assertNull(next.getExtras());
	}

	@Test
	public void privacyLinkOpensThePolicy() {
		AccountCreateActivity screen = open();
		screen.findViewById(R.id.textview3).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PrivacyploicyActivity.class.getName(), next.getComponent().getClassName());
		assertNull(next.getExtras());
	}

	@Test
	public void submitChecksTheFormBeforeSending() {
		AccountCreateActivity screen = open();
		// linear10 is the submit control. With every field empty it shows the error toast and
		// creates no dialog.
		screen.findViewById(R.id.linear10).performClick();
		assertTrue(ShadowToast.showedToast("❌️တစ်ခုခုမှားနေသည်။"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		((EditText) screen.findViewById(R.id.edittext1)).setText("user@example.com");
		((EditText) screen.findViewById(R.id.edittext2)).setText("secret-1");
		((EditText) screen.findViewById(R.id.edittext3)).setText("secret-2");
		// A filled form whose confirm field differs from the password puts an error on edittext3.
		// A dialog now exists but is not showing.
		screen.findViewById(R.id.linear10).performClick();
		assertEquals("မှားယွင်းနေသည်။", ((EditText) screen.findViewById(R.id.edittext3)).getError().toString());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void failedSignUpOrSignInClosesTheProgressDialogWithTheError() throws Exception {
		AccountCreateActivity screen = open();
		((EditText) screen.findViewById(R.id.edittext1)).setText("user@example.com");
		((EditText) screen.findViewById(R.id.edittext2)).setText("secret-1");
		((EditText) screen.findViewById(R.id.edittext3)).setText("secret-1");
		// Round 0 submits in sign-up mode, and the link click at the end switches to sign-in for
		// round 1, so both requests are tried with the same fields.
		for (int mode = 0; mode < 2; mode++) {
			ShadowToast.reset();
			screen.findViewById(R.id.linear10).performClick();
			AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(progress.isShowing());
			// The progress dialog stays up until the request fails. The test waits for it to close
			// and expects the error toast to mention URL.
			Wait.until(() -> !progress.isShowing());
			assertTrue(ShadowToast.getTextOfLatestToast().contains("URL"));
			screen.findViewById(R.id.textview4).performClick();
		}
	}

	private static int color(AccountCreateActivity screen, int id) {
		// The indicator cards must have a plain ColorDrawable background, or this cast throws.
		return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
	}
}
