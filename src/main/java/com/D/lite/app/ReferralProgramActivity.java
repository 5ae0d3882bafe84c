/*
 * Hosts the referral screen: a back arrow, an info button that opens a dialog describing the
 * program, and two tabs (linear4, linear5) that swap the fragment container between
 * MissionFragmentActivity and ReferralCodeFragmentActivity. initialize binds the views and click
 * listeners, then initializeLogic styles the status bar, marks linear4 as selected and loads the
 * mission fragment as the starting page. Tab selection is shown only by background: the chosen tab
 * gets a rounded blue fill and the other a transparent one. The system back press is ignored, so
 * the back arrow is the only way to finish the activity.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;

public class ReferralProgramActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private CardView cardview1;
	private CardView cardview2;
	private LinearLayout fragment;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private CardView cardview11;
	private ImageView imageview10;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private TextView textview2;
	private TextView textview3;
	private SharedPreferences usertoken;
	/**
	 * Shared by both tabs' bounce animation; a tap on either tab restarts it on the tapped view.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	/**
	 * One builder is reused for every info click; each click sets the title, icon, message and
	 * button again before creating a dialog.
	 */
	private AlertDialog.Builder dialog;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.referral_program);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		cardview2 = findViewById(R.id.cardview2);
		fragment = findViewById(R.id.fragment);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		cardview11 = findViewById(R.id.cardview11);
		imageview10 = findViewById(R.id.imageview10);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		linear5 = findViewById(R.id.linear5);
		textview2 = findViewById(R.id.textview2);
		textview3 = findViewById(R.id.textview3);
		usertoken = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The only exit from this screen, because onBackPressed is overridden to do
				// nothing.
				finish();
			}
		});
		
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.setTitle("Referral Program \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038");
				dialog.setIcon(R.drawable.referral);
				dialog.setMessage("Referral Program \u1006\u102d\u102f\u1010\u102c\u1000 \u1000\u102d\u102f\u101a\u103a\u1037\u101b\u1032\u1037 \u101e\u1030\u1004\u101a\u103a\u1001\u103b\u1004\u103a\u1038\u1010\u103d\u1031\u1000\u102d\u102f\u1016\u102d\u1010\u103a\u1001\u1031\u102b\u103a\u1015\u103c\u102e\u1038 \u101c\u1000\u103a\u1006\u1031\u102c\u1004\u103a\u1010\u103d\u1031 \u101b\u101a\u1030\u1010\u1032\u1037 Program \u1010\u1005\u103a\u1001\u102f\u1016\u103c\u1005\u103a\u1015\u102b\u1010\u101a\u103a\u104b\nReferral Program \u1019\u103e\u102c \u1042\u1019\u103b\u102d\u102f\u1038\u101b\u103e\u102d\u1015\u102b\u1010\u101a\u103a\u104b\n\n\u1041\u104b\u1016\u102d\u1010\u103a\u1001\u1031\u102b\u103a\u1001\u1036\u101b\u101e\u1030\n\u101e\u1004\u103a\u1037\u1000 \u1016\u102d\u1010\u103a\u1001\u1031\u102b\u103a\u1001\u1036\u101b\u101c\u103b\u103e\u1004\u103a \u1016\u102d\u1010\u103a\u1001\u1031\u102b\u103a\u101e\u100a\u103a\u1037 code \u1000\u102d\u102f \u1016\u103c\u100a\u103a\u1037\u101c\u102d\u102f\u1000\u103a\u1010\u102c\u1014\u1032\u1037 Star 200 \u1000\u102d\u102f\u101c\u1000\u103a\u1006\u1031\u102c\u1004\u103a\u1021\u1014\u1031\u1014\u1032\u1037\u101b\u101b\u103e\u102d\u1019\u103e\u102c \u1016\u103c\u1005\u103a\u1015\u102b\u1010\u101a\u103a\u104b\n\n\u1042\u104b\u1016\u102d\u1010\u103a\u1001\u1031\u102b\u103a\u101e\u100a\u103a\u1037\u101e\u1030\n\u25cf \u101e\u1004\u103a\u1037\u1000 \u1016\u102d\u1010\u103a\u1001\u1031\u102b\u103a\u101e\u100a\u103a\u1037\u101e\u1030\u1006\u102d\u102f\u101b\u1004\u103a \u1015\u1011\u1019\u1006\u102f\u1036\u1038 \u101e\u1004\u103a\u1037\u101b\u1032\u1037 \u1016\u102d\u1010\u103a\u1001\u1031\u102b\u103acode \u1000\u102d\u102f \u101e\u1030\u1004\u101a\u103a\u1001\u103b\u1004\u103a\u1038\u1045\u101a\u1031\u102c\u1000\u103a\u1000\u1016\u103c\u100a\u103a\u1037\u1015\u1031\u1038\u1016\u102d\u102f\u101c\u102d\u102f\u1015\u102b\u1010\u101a\u103a\u104b\n\n\u25cf \u101e\u1004\u103a\u1037\u1016\u102d\u1010\u103a\u1001\u1031\u102b\u103a\u1011\u102c\u1038\u1010\u102c\u1010\u1032\u1037 \u101e\u1030\u1004\u101a\u103a\u1001\u103b\u1004\u103a\u1038 \u1045\u101a\u1031\u102c\u1000\u103a\u1000 App \u1000\u102d\u102f \u1043\u101b\u1000\u103a Active \u1016\u103c\u1005\u103a\u1010\u102c\u1014\u1032\u1037 \u101c\u1000\u103a\u1006\u1031\u102c\u1004\u103a\u101b\u101b\u103e\u102d\u1019\u103e\u102c\u1016\u103c\u1005\u103a\u1015\u102b\u1010\u101a\u103a\u104b\n\n\ud83c\udf81 \u101b\u101b\u103e\u102d\u1014\u102d\u102f\u1004\u103a\u101e\u100a\u103a\u1037 \u101c\u1000\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103b\u102c\u1038\n\n\u2728\ufe0f6,500 Star\n\n\ud83d\udcb3 20 X-Card\n\n\ud83d\udfe8 Premium user\u1016\u103c\u1005\u103a\u1001\u103d\u1004\u103a\u1037(\u1010\u1005\u103a\u101c)");
				// The handler body is empty; pressing the button just closes the dialog through
				// AlertDialog's default behavior.
				dialog.setPositiveButton("\u1014\u102c\u1038\u101c\u100a\u103a\u1015\u102b\u1015\u103c\u102e\u104b", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				dialog.create().show();
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each anonymous GradientDrawable sets a 90 px corner radius, a zero-width stroke
				// and a fill; 0xFF0844FF is an opaque blue, while 0 is fully transparent, so the
				// other tab loses its highlight.
				linear4.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;}}.getIns(90, 0, 0, 0xFF0844FF));
				linear5.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;}}.getIns(90, 0, 0, 0));
				// A fresh fragment is created on each tap, so the page does not keep state from an
				// earlier visit.
				MissionFragmentActivity mission = new MissionFragmentActivity();
				getSupportFragmentManager().beginTransaction().add(R.id.fragment, mission).addToBackStack(null).commit();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mission).commit();
				_bounceclick(linear4);
			}
		});
		
		linear5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear5.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;}}.getIns(90, 0, 0, 0xFF0844FF));
				linear4.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;}}.getIns(90, 0, 0, 0));
				_bounceclick(linear5);
				// The new instance reloads map.txt and re-reads the token in its own onCreateView.
				ReferralCodeFragmentActivity page2 = new ReferralCodeFragmentActivity();
				getSupportFragmentManager().beginTransaction().add(R.id.fragment, page2).addToBackStack(null).commit();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, page2).commit();
			}
		});
	}
	
	private void initializeLogic() {
		getWindow().setStatusBarColor(Color.WHITE);
		// API 30 and above use the insets controller, and older versions use the system UI flag;
		// both give dark status-bar icons that stay readable on the white bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController insetController = getWindow().getInsetsController();
			if (insetController != null) {
				insetController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		}
		else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Sets the starting highlight on linear4 to match the mission fragment loaded at the end
		// of this method.
		linear4.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;}}.getIns(90, 0, 0, 0xFF0844FF));
		// A single empty state set matches every view state, so the ripple is always grey #BDBDBD.
		ColorStateList rippleColors = new ColorStateList(
		new int[][]  {new int[]{}},
		new int[] {Color.parseColor("#BDBDBD")}
		);
		// With no content and no mask, the ripple is unbounded and spreads beyond the arrow's own
		// bounds.
		RippleDrawable ripple = new RippleDrawable(
		rippleColors,
		null,
		null);
		imageview2.setBackground(ripple);
		// The mission page is the default content whenever the activity is created.
		MissionFragmentActivity mission = new MissionFragmentActivity();
		getSupportFragmentManager().beginTransaction().add(R.id.fragment, mission).addToBackStack(null).commit();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mission).commit();
	}
	
	/**
	 * Leaving the body empty without calling super swallows the back press entirely.
	 */
	@Override
	public void onBackPressed(){}
	
	
	/**
	 * Gives the same 500 ms scaleX bounce from 0.9 to 1.0 as the fragment's copy, run here on the
	 * tapped tab.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1.0f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	public void _get_referral_code(final String _decoded) {
	}
	
	
}
