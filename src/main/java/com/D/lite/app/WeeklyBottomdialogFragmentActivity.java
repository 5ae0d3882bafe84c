/*
 * Shows a bottom sheet that congratulates the user on a gift of tickets, reading the ticket amount
 * from the "data share" preferences. onCreateView inflates the layout, then initialize binds the
 * views and opens the preferences. initializeLogic then styles the views and fills in the text, so
 * it needs the fields that initialize sets. onStart clears the sheet container's background so the
 * rounded white panel shows its own corners.
 */
package com.D.lite.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WeeklyBottomdialogFragmentActivity extends BottomSheetDialogFragment {

	private LinearLayout linear1;
	private LinearLayout linear2;
	private ImageView imageview1;
	private LinearLayout linear3;
	private LinearLayout linear15;
	private TextView textview3;
	private LinearLayout linear17;
	private TextView textview1;
	private SharedPreferences datashare;

	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, 
			@Nullable ViewGroup _container, 
			@Nullable Bundle _savedInstanceState)  {
		// Inflated with attachToRoot false because the fragment returns the view and the dialog
		// attaches it.
		View _view = _inflater.inflate(R.layout.weekly_bottomdialog_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		com.google.firebase.FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}

	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		linear2 = _view.findViewById(R.id.linear2);
		imageview1 = _view.findViewById(R.id.imageview1);
		linear3 = _view.findViewById(R.id.linear3);
		linear15 = _view.findViewById(R.id.linear15);
		textview3 = _view.findViewById(R.id.textview3);
		linear17 = _view.findViewById(R.id.linear17);
		textview1 = _view.findViewById(R.id.textview1);
		// Uses the same preference file name as the leaderboard sheet, so both read values stored
		// under "data share".
		datashare = getContext().getSharedPreferences("data share", Activity.MODE_PRIVATE);
	}

	private void initializeLogic() {
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
		// The radii come in x and y pairs for top-left, top-right, bottom-right and bottom-left,
		// so only the top two corners round, by 76 px, and the bottom edge stays square.
		float []r = new float[]{76, 76, 76, 76, -0, -0, 0, 0};
		gd.setCornerRadii(r);
		gd.setStroke(0,Color.parseColor("#000000"));
		linear1.setElevation(12);
		linear1.setBackground(gd);
		// The anonymous subclass only adds getIns, which sets the radius and colour and returns
		// the drawable itself so it can be passed inline; here it makes a grey pill with radius
		// 90.
		linear2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(90, 0xff9e9e9e));
		// The stored amount is spliced between the two halves of the message; with no "amount" key
		// the empty default leaves only the surrounding text.
		textview3.setText("🎉 ဂုဏ်ယူပါသည်! Premium Member ဖြစ်သည့်အတွက် သင့်အတွက် Tickets ".concat(datashare.getString("amount", "").concat(" ကို လက်ဆောင်ရရှိပါသည်။ \n\nယနေ့ပဲ သင့်အကြိုက်ဆုံး ဗီဒီယိုများကို စတင်ကြည့်ရှုလိုက်ပါ! 📺\nဤဆုလာဘ်များသည် သင့်ပိုင်ဆိုင်မှုဖြစ်ပြီး Subscription ပြီးဆုံးသွားသည့်နောက်လည်း ဆက်လက်အသုံးပြုနိုင်ပါသည်။ 🚀")));
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
			if (bottomSheet != null) {
				// Without this, the sheet's own background would show behind linear1's rounded top
				// corners.
				bottomSheet.setBackgroundResource(android.R.color.transparent);
			}
		}
	}
}
