package com.D.lite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentActivityTest {

	@Test
	public void profileTabShowsTheCachedNameOrTheUserIdThenCrashesAtIncome() {
		Session.signIn();
		RuntimeEnvironment.getApplication().getSharedPreferences("Name_share", 0).edit().putString("name", "Mya Mya").commit();
		View profile = openProfileTab();
		assertEquals("Mya Mya", ((TextView) profile.findViewById(R.id.textview1)).getText().toString());
		GradientDrawable header = (GradientDrawable) profile.findViewById(R.id.linear2).getBackground();
		assertArrayEquals(new float[] {0, 0, 0, 0, 31, 31, 31, 31}, header.getCornerRadii(), 0);
		assertEquals(View.GONE, profile.findViewById(R.id.imageview3).getVisibility());

		// No cached name yet: the first 8 characters of the user id stand in.
		RuntimeEnvironment.getApplication().getSharedPreferences("Name_share", 0).edit().clear().commit();
		profile = openProfileTab();
		assertEquals(Session.USER_ID.substring(0, 8), ((TextView) profile.findViewById(R.id.textview1)).getText().toString());
	}

	/**
	 * Adds the tab as HomeActivity does (tag "f4" in a container, no arguments). Its onCreateView never
	 * returns: `_Income` builds an OkHttp request from a hidden URL, which throws. The host's inflater
	 * keeps the layout the tab inflated, so the state it reached before the crash can be seen.
	 */
	private static View openProfileTab() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		IllegalArgumentException crash = assertThrows(IllegalArgumentException.class, () -> host.getSupportFragmentManager()
				.beginTransaction().add(R.id.fragment, new ProfileFragmentActivity(), "f4").commitNow());
		assertTrue(Arrays.stream(crash.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("_Income")));
		return host.inflated;
	}

	/** A plain host whose layout inflater remembers the last layout it inflated. */
	public static class Host extends AppCompatActivity {
		View inflated;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout container = new FrameLayout(this);
			container.setId(R.id.fragment);
			setContentView(container);
		}

		@Override
		public LayoutInflater getLayoutInflater() {
			return new Keeping(super.getLayoutInflater(), this);
		}

		private class Keeping extends LayoutInflater {
			Keeping(LayoutInflater original, Context context) {
				super(original, context);
			}

			@Override
			public LayoutInflater cloneInContext(Context context) {
				return new Keeping(this, context);
			}

			@Override
			public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
				inflated = super.inflate(resource, root, attachToRoot);
				return inflated;
			}

			// The platform inflater's class prefixes for bare tags such as LinearLayout.
			@Override
			protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
				for (String prefix : new String[] {"android.widget.", "android.webkit.", "android.app."}) {
					try {
						return createView(name, prefix, attrs);
					} catch (ClassNotFoundException e) {
						// try the next prefix
					}
				}
				return super.onCreateView(name, attrs);
			}
		}
	}
}
