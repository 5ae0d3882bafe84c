/*
 * Stand-in for the Assterra interstitial ad. Ads are not rebuilt: this dialog only shows a plain
 * "Advertisement" placeholder with a close control. Callers make it non-cancelable, so the close
 * control is the only way to dismiss it.
 */
package com.D.lite.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class AssterraInterDialogFragmentActivity extends DialogFragment {
	
	private LinearLayout linear1;
	private TextView textview1;
	private ImageView imageview1;
	private TextView textview2;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.assterra_inter_dialog_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		textview1 = _view.findViewById(R.id.textview1);
		imageview1 = _view.findViewById(R.id.imageview1);
		textview2 = _view.findViewById(R.id.textview2);
		
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dismiss();
			}
		});
	}
	
	private void initializeLogic() {
		imageview1.setImageResource(R.drawable.ads300x250);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		Dialog d = getDialog();
		if (d != null) {
			d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
}
