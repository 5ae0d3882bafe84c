package com.D.lite.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentActivityTest {

	@Test
	public void friendsTabShowsItsTitleAndEmptyState() {
		// Home adds this tab as "f3", but a started Home crashes in ProfileFragmentActivity (see
		// HomeActivityTest), so the tab is hosted in a plain activity the same way.
		AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		FriendsFragmentActivity friends = new FriendsFragmentActivity();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends, "f3").commitNow();
		assertEquals("Friends", ((TextView) friends.getView().findViewById(R.id.textview1)).getText().toString());
		assertEquals("No friends yet", ((TextView) friends.getView().findViewById(R.id.textview2)).getText().toString());
	}
}
