package com.D.lite.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Terminal screen for a blocked account. It has no way into the app; Back closes the whole task.
 */
public class BlockActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.block);
	}
	
	@Override
	public void onBackPressed() {
		finishAffinity();
	}
	
}
