package com.D.lite.app;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarExchangeActivityTest {

	@Test
	public void backArrowClosesTheStarShop() {
		// As HomeActivity's star card opens it: a plain intent, signed in.
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarExchangeActivity.class);
		StarExchangeActivity shop = Robolectric.buildActivity(StarExchangeActivity.class, intent).setup().get();
		shop.findViewById(R.id.imageview2).performClick();
		assertTrue(shop.isFinishing());
	}
}
