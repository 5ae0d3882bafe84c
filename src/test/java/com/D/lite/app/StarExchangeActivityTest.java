/*
 * Checks two behaviours of StarExchangeActivity under Robolectric: its back arrow finishes it, and
 * its store list opens the item sheet only once however fast a row is tapped. Both tests sign in
 * through Session first. They then build the activity with setup(), which takes it through create,
 * start and resume, so its views exist before they are clicked.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StarExchangeActivityTest {

	@Test
	public void backArrowClosesTheStarShop() {
		// As HomeActivity's star card opens it: a plain intent, signed in.
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarExchangeActivity.class);
		StarExchangeActivity shop = Robolectric.buildActivity(StarExchangeActivity.class, intent).setup().get();
		// imageview2 is the back arrow; performClick runs its listener at once, so isFinishing can
		// be checked without idling the looper.
		shop.findViewById(R.id.imageview2).performClick();
		assertTrue(shop.isFinishing());
	}

	@Test
	public void twoQuickTapsOnAStoreItemOpenOneSheet() {
		Session.signIn();
		// commit writes the level synchronously, so it is in place before the activity below is
		// built.
		RuntimeEnvironment.getApplication().getSharedPreferences("Premium share", 0).edit().putString("level", "premium").commit();
		StarExchangeActivity shop = Robolectric.buildActivity(StarExchangeActivity.class).setup().get();
		HashMap<String, Object> item = new HashMap<>();
		item.put("title", "KBZ Pay 10000 Ks");
		item.put("price", "10000");
		item.put("id", "store-7");
		item.put("level", "basic");
		ArrayList<HashMap<String, Object>> items = new ArrayList<>();
		items.add(item);
		RecyclerView list = shop.findViewById(R.id.recyclerview1);
		// A one-item list is put in by hand, so the test alone decides what the row holds.
		list.setLayoutManager(new LinearLayoutManager(shop));
		list.setAdapter(shop.new Recyclerview1Adapter(items));
		// A RecyclerView creates no child views until it is measured and laid out; 1080 by at most
		// 1920 pixels fits the single row, so getChildAt(0) is that row.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, 1920);

		View row = list.getChildAt(0).findViewById(R.id.cardview1);
		// Both clicks land before the looper runs, so the first sheet's transaction is still
		// pending; one fragment after idling shows that the second tap added no second sheet.
		row.performClick();
		row.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shop.getSupportFragmentManager().getFragments().size());
		assertTrue(shop.getSupportFragmentManager().getFragments().get(0) instanceof StoreInfoBottomdialogFragmentActivity);
	}
}
