package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeeklyBottomdialogFragmentActivityTest {

	@Test
	public void sheetTellsThePremiumMemberHowManyTicketsTheyGot() {
		// HomeActivity shows it only inside a weekly-claim reply (hidden backend), so a plain
		// activity shows it the way HomeActivity:614-618 does: show, then store the amount.
		AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		WeeklyBottomdialogFragmentActivity sheet = new WeeklyBottomdialogFragmentActivity();
		sheet.show(host.getSupportFragmentManager(), sheet.getTag());
		host.getSharedPreferences("data share", 0).edit().putString("amount", "30").commit();
		shadowOf(Looper.getMainLooper()).idle();
		View view = sheet.requireView();

		// The sheet's container is cleared so that its own rounded top shows.
		assertEquals(0, ((ColorDrawable) view.getRootView().findViewById(R.id.design_bottom_sheet).getBackground()).getColor());
		String text = ((TextView) view.findViewById(R.id.textview3)).getText().toString();
		assertTrue(text, text.startsWith("🎉 ဂုဏ်ယူပါသည်! Premium Member ဖြစ်သည့်အတွက် သင့်အတွက် Tickets 30 ကို လက်ဆောင်ရရှိပါသည်။"));
		assertEquals(0xFF9E9E9E, ((GradientDrawable) view.findViewById(R.id.linear2).getBackground()).getColor().getDefaultColor());
		assertEquals(76f, ((GradientDrawable) view.findViewById(R.id.linear1).getBackground()).getCornerRadii()[0], 0);
	}
}
