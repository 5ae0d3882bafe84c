package com.D.lite.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Forgot-password screen opened from AccountCreateActivity. No reset request is sent from here:
 * a filled-in e-mail only gets a message that the reset goes through the D Lite server.
 */
public class ResetPasswordActivity extends AppCompatActivity {
	
	private ImageView imageview1;
	private EditText edittext1;
	private TextView textview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.reset_password);
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		edittext1 = findViewById(R.id.edittext1);
		textview1 = findViewById(R.id.textview1);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setError("Empty");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Password reset is done through the D Lite server.");
					finish();
				}
			}
		});
	}
	
}
