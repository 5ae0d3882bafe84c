/*
 * Follows the region picker from the profile settings screen. Two different settings views start
 * it, and the next started intent is used to build the picker each time. The "data share"
 * preferences are read to see what the picker saved. Leaving by the close icon must store nothing,
 * while tapping a country row must store its code and name and finish the picker.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

	@Test
	public void settingsRegionRowOpensThePickerWhichSavesTheTappedCountry() {
		Session.signIn();
		Session.allowPermissions();
		ProfileSettingActivity settings = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
		settings.findViewById(R.id.imageview20).performClick();
		Intent open = shadowOf(settings).getNextStartedActivity();
		SharedPreferences datashare = RuntimeEnvironment.getApplication().getSharedPreferences("data share", 0);

		RegionActivity region = Robolectric.buildActivity(RegionActivity.class, open).setup().get();
		region.findViewById(R.id.imageview1).performClick();
		assertTrue(region.isFinishing());
		// Closing by the icon must not write the region key at all, not even an empty value.
		assertFalse(datashare.contains("region"));

		settings.findViewById(R.id.linear44).performClick();
		region = Robolectric.buildActivity(RegionActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		// clickFirstItemContainingText finds the first row whose text contains the country name
		// and performs its item click, as a user's tap would.
		shadowOf((ListView) region.findViewById(R.id.listview1)).clickFirstItemContainingText("Thailand");
		assertEquals("TH", datashare.getString("region", ""));
		assertEquals("Thailand", datashare.getString("name", ""));
		assertTrue(region.isFinishing());
	}
}
