/*
 * Shows the details of one transaction, passed as HTML text in the launching intent, with a status
 * icon chosen by phrases in that text. Before any display work it checks storage read and write
 * permission. initializeLogic runs at once when both are granted; otherwise it waits until the
 * permission result arrives. The back icon closes the screen.
 */
package com.D.lite.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;

public class TransactionviewActivity extends AppCompatActivity {
	
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ImageView imageview2;
	private CardView cardview1;
	private ImageView imageview1;
	private TextView textview1;
	
	public final int REQ_CD_FK = 101;
	/**
	 * A content picker intent, set up in initialize to accept any MIME type and allow several
	 * items to be chosen.
	 */
	private Intent fk = new Intent(Intent.ACTION_GET_CONTENT);
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.transactionview);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		
		// If either permission is denied, both are requested under code 1000 and initializeLogic
		// is deferred to onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(TransactionviewActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(TransactionviewActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(TransactionviewActivity.this, new String[] {
				android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Runs for code 1000 whatever grantResults hold, so the screen still fills in after a
		// refusal.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		cardview1 = findViewById(R.id.cardview1);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		
		fk.setType("*/*");
		fk.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// A white status bar needs dark icons: on API 30 and later the insets controller sets the
		// light status bar appearance, and earlier versions use the matching system UI flag.
		getWindow().setStatusBarColor(Color.WHITE);
	// Set light status bar icons/text
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    final WindowInsetsController insetsController = getWindow().getInsetsController();
    if (insetsController != null) {
        insetsController.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }
} else {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
}
		int[] gradientColors = {
			Color.parseColor("#ffffff"), 
			Color.parseColor("#ffffff")
		};

		GradientDrawable gradientDrawable = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM, 
			gradientColors
		);

		// All-zero radii and a zero-width stroke give a plain white bar with square corners,
		// lifted by a 6 elevation shadow.
		gradientDrawable.setCornerRadii(new float[]{
			    0f, 0f,  // top left radii
				0f, 0f,                // top right radii
			    0f, 0f,            // bottom right radii
			    0f, 0f            // bottom left radii
		});
		gradientDrawable.setStroke(0, Color.parseColor("#000000"));
		linear2.setElevation(6.0f);
		
		linear2.setBackground(gradientDrawable);
		// The ripple has no content and no mask layer, so the grey touch feedback is drawn
		// unbounded around the back icon.
		RippleDrawable ripdraw = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{0xFFBDBDBD}), null, null);
		imageview1.setBackground(ripdraw);
		textview1.setTypeface(Typeface.MONOSPACE);
		if (getIntent().hasExtra("id")) {
					
		}
		if (getIntent().hasExtra("text")) {
			// The HTML is parsed first, and Linkify then scans the resulting text for every link
			// pattern it knows and makes each match tappable in blue.
			textview1.setText(Html.fromHtml(getIntent().getStringExtra("text")));
			textview1.setClickable(true)
        ;Linkify.addLinks(textview1, Linkify.ALL);
			textview1.setLinkTextColor(Color.parseColor("#0844FF"));
			textview1.setLinksClickable(true);
			// The checks are case-sensitive and run in order. Text containing "PENDING REVIEW"
			// gets the pending icon even if it also says "TRANSFER SUCCESSFUL", and text with
			// neither phrase gets the problem icon.
			if (getIntent().getStringExtra("text").contains("PENDING REVIEW")) {
				imageview2.setImageResource(R.drawable.pending);
			}
			else {
				if (getIntent().getStringExtra("text").contains("TRANSFER SUCCESSFUL")) {
					imageview2.setImageResource(R.drawable.icon_check_circle_round);
				}
				else {
					imageview2.setImageResource(R.drawable.icon_report_problem_twotone);
				}
			}
		}
	}
	/**
	 * Makes the status bar transparent and sets status_gradient as the window background, so the
	 * gradient shows behind the bar.
	 */
	public void _Gradient_StatusBar() {
	
		Window window = this.getWindow();
		Drawable background = getResources().getDrawable(R.drawable.status_gradient);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(background);
	}
	
}
