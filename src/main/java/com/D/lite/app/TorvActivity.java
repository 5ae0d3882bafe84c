/*
 * Shows a screen of three tappable rows, each a card with a label and icons taken from the torv
 * layout. After the views are bound, the root layout gets a white background with rounded top
 * corners, square bottom corners and a small elevation shadow.
 */
package com.D.lite.app;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;

public class TorvActivity extends AppCompatActivity {
	
	
	private LinearLayout linear1;
	private CardView cardview1;
	private TextView textview1;
	private CardView cardview32;
	private CardView cardview35;
	private CardView cardview38;
	private LinearLayout linear52;
	private CardView cardview33;
	private TextView textview43;
	private CardView cardview34;
	private ImageView imageview25;
	private ImageView imageview26;
	private LinearLayout linear53;
	private CardView cardview36;
	private TextView textview44;
	private CardView cardview37;
	private ImageView imageview27;
	private ImageView imageview28;
	private LinearLayout linear54;
	private CardView cardview39;
	private TextView textview45;
	private CardView cardview40;
	private ImageView imageview29;
	private ImageView imageview30;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.torv);
		// Views are bound first because initializeLogic styles linear1 through its field.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		textview1 = findViewById(R.id.textview1);
		cardview32 = findViewById(R.id.cardview32);
		cardview35 = findViewById(R.id.cardview35);
		cardview38 = findViewById(R.id.cardview38);
		linear52 = findViewById(R.id.linear52);
		cardview33 = findViewById(R.id.cardview33);
		textview43 = findViewById(R.id.textview43);
		cardview34 = findViewById(R.id.cardview34);
		imageview25 = findViewById(R.id.imageview25);
		imageview26 = findViewById(R.id.imageview26);
		linear53 = findViewById(R.id.linear53);
		cardview36 = findViewById(R.id.cardview36);
		textview44 = findViewById(R.id.textview44);
		cardview37 = findViewById(R.id.cardview37);
		imageview27 = findViewById(R.id.imageview27);
		imageview28 = findViewById(R.id.imageview28);
		linear54 = findViewById(R.id.linear54);
		cardview39 = findViewById(R.id.cardview39);
		textview45 = findViewById(R.id.textview45);
		cardview40 = findViewById(R.id.cardview40);
		imageview29 = findViewById(R.id.imageview29);
		imageview30 = findViewById(R.id.imageview30);
		
		linear52.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear53.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear54.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
	}
	
	private void initializeLogic() {
		// Both stops are white, so the gradient renders as solid white; only the corner shape and
		// the shadow set the panel apart.
		int[] gradientColors = {
			Color.parseColor("#ffffff"), 
			Color.parseColor("#ffffff")
		};

		GradientDrawable gradientDrawable = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM, 
			gradientColors
		);

		// Radii are four x/y pairs in pixels, running clockwise from the top left, so the top edge
		// gets 65 px curves and the bottom edge stays straight.
		gradientDrawable.setCornerRadii(new float[]{
			    65f, 65f,  // top left radii
			    65f, 65f,                // top right radii
			    0f, 0f,            // bottom right radii
			    0f, 0f            // bottom left radii
		});
		// A zero-width stroke draws no border, whatever its colour.
		gradientDrawable.setStroke(0, Color.parseColor("#000000"));
		// The shadow follows the outline of the background drawable, so it curves with the rounded
		// top corners.
		linear1.setElevation(6.0f);
		
		linear1.setBackground(gradientDrawable);
	}
}
