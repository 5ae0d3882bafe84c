package com.D.lite.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy notice; imageview1 returns to the caller.
 */
public class PrivacyploicyActivity extends AppCompatActivity {
	
	private ImageView imageview1;
	private TextView textview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.privacyploicy);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		textview1.setText("Privacy Policy\n\n"
			+ "D Lite collects the information you give when you create an account (your e-mail address), "
			+ "the videos, texts and other content you post, and basic usage and device information needed "
			+ "to run the app, show ads and pay rewards.\n\n"
			+ "This information is used to operate your account, show content, count views and earnings, "
			+ "process payouts, and keep the service safe. Payout details you enter are used only to send "
			+ "your payment.\n\n"
			+ "We do not sell your personal information. Some data is handled by the service providers the "
			+ "app relies on (hosting, notifications and advertising) under their own privacy terms.\n\n"
			+ "You can ask for your account and its data to be deleted at any time by contacting D Lite support.\n\n"
			+ "By using the app you agree to this policy. We may update it; the current version is always shown here.");
	}
	
}
