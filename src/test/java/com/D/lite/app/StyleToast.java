/*
 * Reads the text of the app's custom toasts as Robolectric records them. latestText looks at the
 * newest toast only, while shown searches every toast shown so far. Both take the message from the
 * t1 TextView inside the toast's own view.
 */
package com.D.lite.app;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's custom toasts (layout style_toast): their message is the TextView t1. */
final class StyleToast {
	static String latestText() {
		return text(ShadowToast.getLatestToast());
	}

	static boolean shown(String message) {
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// Toasts without a custom view are skipped, because text would fail on them.
			if (toast.getView() != null && message.equals(text(toast))) {
				return true;
			}
		}
		return false;
	}

	private static String text(Toast toast) {
		return ((TextView) toast.getView().findViewById(R.id.t1)).getText().toString();
	}
}
