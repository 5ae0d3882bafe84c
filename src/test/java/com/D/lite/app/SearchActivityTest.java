package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@Test
	public void searchOpensReadyToTypeAndBackCloses() {
		Session.signIn();
		// What the feed's search bar starts: no extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		EditText field = search.findViewById(R.id.edittext1);

		assertTrue(field.hasFocus());
		assertEquals(1, field.getMaxLines());
		assertEquals(View.GONE, search.findViewById(R.id.linear4).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.progressbar1).getVisibility());

		search.findViewById(R.id.imageview1).performClick();
		assertTrue(search.isFinishing());
	}
}
