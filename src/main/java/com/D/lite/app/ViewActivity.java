/*
 * Shows one notification. onCreate inflates the view layout, initialize binds the five views and
 * makes imageview1 close the screen, and initializeLogic then fills the views from the launching
 * intent's extras. initializeLogic must run second because it writes to the views that initialize
 * looks up.
 */
package com.D.lite.app;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One notification, opened from NotificationActivity with the extras title, body (HTML), type and
 * date (epoch milliseconds written as a Double, e.g. "1.7E12").
 */
public class ViewActivity extends AppCompatActivity {
	
	private ImageView imageview1;
	private ImageView imageview2;
	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.view);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		textview3 = findViewById(R.id.textview3);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		textview1.setText(getIntent().getStringExtra("title"));
		textview2.setText(Html.fromHtml(getIntent().getStringExtra("body")));
		// Only the exact type "general" picks notification_1; every other type value gets
		// notification_2.
		if (getIntent().getStringExtra("type").equals("general")) {
			imageview2.setImageResource(R.drawable.notification_1);
		}
		else {
			imageview2.setImageResource(R.drawable.notification_2);
		}
		// The date extra is parsed as a double and cast to long milliseconds, so "1.7E12" becomes
		// 1700000000000. It is then formatted as day, short month, year and 12-hour time with
		// AM/PM.
		textview3.setText(new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date((long) Double.parseDouble(getIntent().getStringExtra("date")))));
	}
	
}
