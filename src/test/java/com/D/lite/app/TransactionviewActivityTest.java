/*
 * Tests TransactionviewActivity opened with the "id" and "text" extras that a history row sends.
 * The "text" HTML is shown as monospaced text with clickable links, and the status icon is chosen
 * from the words in that text. open grants permissions through Session first. The last test builds
 * without them to check that a refused storage request still shows the detail.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransactionviewActivityTest {

	/** The extras an IncomeActivity history row sends. */
	private static Intent historyRow(String about) {
		return new Intent(RuntimeEnvironment.getApplication(), TransactionviewActivity.class)
				.putExtra("id", "ID : 81").putExtra("text", about);
	}

	private static TransactionviewActivity open(String about) {
		Session.allowPermissions();
		return Robolectric.buildActivity(TransactionviewActivity.class, historyRow(about)).setup().get();
	}

	@Test
	public void showsTheDetailWithLinksAndCloses() {
		TransactionviewActivity detail = open("Status: <b>PENDING REVIEW</b><br>Help: https://support.example/payouts");
		TextView text = detail.findViewById(R.id.textview1);
		assertEquals("Status: PENDING REVIEW\nHelp: https://support.example/payouts", text.getText().toString());
		assertEquals(Typeface.MONOSPACE, text.getTypeface());
		// The web address in the text becomes a URLSpan, and links take the set colour.
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals("https://support.example/payouts", links[0].getURL());
		assertEquals(0xFF0844FF, text.getLinkTextColors().getDefaultColor());
		assertEquals(R.drawable.pending, icon(detail));
		detail.findViewById(R.id.imageview1).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void iconFollowsTheStatusText() {
		// Each status phrase picks its icon: "TRANSFER SUCCESSFUL" the check circle and "REJECTED"
		// the problem icon.
		assertEquals(R.drawable.icon_check_circle_round, icon(open("Status: TRANSFER SUCCESSFUL")));
		assertEquals(R.drawable.icon_report_problem_twotone, icon(open("Status: REJECTED")));
	}

	@Test
	public void refusedStoragePermissionStillShowsTheDetail() {
		TransactionviewActivity detail = Robolectric.buildActivity(TransactionviewActivity.class, historyRow("Status: TRANSFER SUCCESSFUL")).setup().get();
		// Without granted permissions the activity asks for two with request code 1000; both are
		// answered as denied, and the icon must still be set.
		assertEquals(1000, shadowOf(detail).getLastRequestedPermission().requestCode);
		detail.onRequestPermissionsResult(1000, shadowOf(detail).getLastRequestedPermission().requestedPermissions,
				new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertEquals(R.drawable.icon_check_circle_round, icon(detail));
	}

	private static int icon(TransactionviewActivity detail) {
		// getCreatedFromResId gives the drawable resource that imageview2 was set from.
		return shadowOf(((ImageView) detail.findViewById(R.id.imageview2)).getDrawable()).getCreatedFromResId();
	}
}
