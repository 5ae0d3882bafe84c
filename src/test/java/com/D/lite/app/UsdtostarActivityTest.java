package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsdtostarActivityTest {

	/** Nothing in the app starts it (it is only declared in the manifest): a plain intent, signed in. */
	private UsdtostarActivity open() {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsdtostarActivity.class);
		return Robolectric.buildActivity(UsdtostarActivity.class, intent).setup().get();
	}

	@Test
	public void opensWithoutTheSuccessMarkAndItsLinks() {
		UsdtostarActivity exchange = open();
		assertEquals(View.GONE, exchange.findViewById(R.id.success).getVisibility());
		assertEquals(View.GONE, exchange.findViewById(R.id.progressbar1).getVisibility());
		assertEquals(View.VISIBLE, exchange.findViewById(R.id.linear47).getVisibility());
		assertEquals(View.VISIBLE, exchange.findViewById(R.id.linear48).getVisibility());
		exchange.findViewById(R.id.textview8).performClick();
		assertEquals(PrivacyploicyActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
		exchange.findViewById(R.id.imageview2).performClick();
		assertTrue(exchange.isFinishing());
	}

	@Test
	public void plusLevelHidesTheAdRows() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Premium share", 0).edit().putString("level", "plus").commit();
		UsdtostarActivity exchange = open();
		assertEquals(View.GONE, exchange.findViewById(R.id.linear47).getVisibility());
		assertEquals(View.GONE, exchange.findViewById(R.id.linear48).getVisibility());
	}
}
