/*
 * Shows a full-screen dialog whose card fades in over half a second, with an image loaded by Glide
 * and a pill-shaped label. The getContext overloads hand Glide the hosting activity, so the image
 * load expects the fragment to be attached.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;

public class VideoModerationDialogFragmentActivity extends DialogFragment {
	
	
	private LinearLayout linear2;
	private CardView cardview1;
	private LinearLayout linear1;
	private ImageView imageview1;
	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	private SharedPreferences path;
	
	
	private ObjectAnimator obj = new ObjectAnimator();
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View _v = inflater.inflate(R.layout.video_moderation_dialog_fragment, container, false);
		initialize(savedInstanceState, _v);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _v;
	}
	
	private void initialize(Bundle _savedInstanceState, View _v) {
		linear2 = _v.findViewById(R.id.linear2);
		cardview1 = _v.findViewById(R.id.cardview1);
		linear1 = _v.findViewById(R.id.linear1);
		imageview1 = _v.findViewById(R.id.imageview1);
		textview1 = _v.findViewById(R.id.textview1);
		textview2 = _v.findViewById(R.id.textview2);
		textview3 = _v.findViewById(R.id.textview3);
		path = getContext().getSharedPreferences("path", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// Glide's main request is the _fallback string, and its thumbnail request is the drawable
		// resource named "AI" in this package.
		_setLoading(imageview1, "AI", "");
		obj.setTarget(cardview1);
		obj.setPropertyName("alpha");
		obj.setFloatValues(0, 1);
		obj.setDuration(500);
		obj.setInterpolator(new LinearInterpolator());
		obj.start();
		// The anonymous subclass lets the drawable be set up inline with a 90 px corner radius, a
		// 2 px grey border and a light grey fill; at any label height up to 180 px the ends round
		// into a pill.
		textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int cornerRadius, int strokeWidth, int strokeColor, int fillColor) { setCornerRadius(cornerRadius); setStroke(strokeWidth, strokeColor); setColor(fillColor); return this; } }.getIns(90, 2, 0xFF9E9E9E, 0xFFECEFF1));
		if (path.contains("path")) {
					
		}
	}
	
	@Override
	public void onStart(){
		super.onStart();
		Dialog d = getDialog(); 
		// getDialog() returns null when the fragment is not shown as a dialog. Otherwise the
		// window is made to fill the screen, and its transparent background leaves the layout's
		// own cards as the visible shape.
		if (d != null) {
			d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			d.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}
	
	public void _setLoading(ImageView _img, String _source, String _fallback) {
		// getIdentifier looks the drawable up by name and returns 0 when none has that name.
		com.bumptech.glide.Glide.with(getContext(this)).load(_fallback).thumbnail(com.bumptech.glide.Glide.with(getContext(this)).load(getContext(this).getResources().getIdentifier(_source, "drawable", getContext(this).getPackageName()))).fitCenter().into(_img);
	}
	
	/**
	 * Passing this resolves to the DialogFragment overload as the most specific match; it returns
	 * getActivity(), which is null once the fragment is detached.
	 */
	public Context getContext(Fragment _f) {
		return _f.getActivity(); 
	}
	public Context getContext(Context _c) {
		return _c; 
	}
	public Context getContext(DialogFragment _f) {
		return _f.getActivity(); 
	}
	
}
