/*
 * Shows a full-screen confirmation screen. It fills in an optional HTML message from the launching
 * intent, paints a gradient background, vibrates briefly and plays a success sound half a second
 * later, then fades the root layout in each time the activity starts. One Timer carries both the
 * delayed sound and any delayed fullscreen re-application. onDestroy cancels that Timer and
 * releases the SoundPool, so neither can be used after the screen is destroyed. Tapping the bottom
 * text bounces its card and closes the screen.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;

import java.util.Timer;
import java.util.TimerTask;

public class SuccessActivity extends AppCompatActivity {
	
	/**
	 * A single background thread runs every delayed task here; once onDestroy cancels it, any
	 * further schedule call throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private LinearLayout linear6;
	private ImageView imageview2;
	private TextView textview1;
	private CardView cardview1;
	private LinearLayout linear7;
	private CardView cardview2;
	private LinearLayout linear5;
	private TextView textview2;
	private TextView textview3;
	
	private Vibrator vibrator;
	private TimerTask timer;
	private SoundPool soundpool;
	/**
	 * Holds first the sample id returned by load and later the stream id returned by play, both
	 * widened from int to double.
	 */
	private double sound = 0;
	private TimerTask fullscreenTask;
	/**
	 * The same animator instance is retargeted and restarted by every _bounceclick call.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private ObjectAnimator fadein = new ObjectAnimator();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.success);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear3 = findViewById(R.id.linear3);
		linear6 = findViewById(R.id.linear6);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		cardview1 = findViewById(R.id.cardview1);
		linear7 = findViewById(R.id.linear7);
		cardview2 = findViewById(R.id.cardview2);
		linear5 = findViewById(R.id.linear5);
		textview2 = findViewById(R.id.textview2);
		textview3 = findViewById(R.id.textview3);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// finish() is called in the same click, so the screen starts closing as the bounce
				// begins.
				_bounceclick(cardview2);
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		_setFullscreen();
		// The message is optional; when present it is parsed as HTML, so its tags format the text
		// instead of showing literally.
		if (getIntent().hasExtra("text")) {
			textview2.setText(Html.fromHtml(getIntent().getStringExtra("text")));
		}
		int[] gradientColors = {
			Color.parseColor("#ffffff"), 
			Color.parseColor("#CCFF90")
		};

		// BOTTOM_TOP puts the first colour at the bottom, so the background runs from white at the
		// bottom edge to light green at the top; zero radii and a zero-width stroke give square
		// corners and no border.
		GradientDrawable gradientDrawable = new GradientDrawable(
			GradientDrawable.Orientation.BOTTOM_TOP, 
			gradientColors
		);

		gradientDrawable.setCornerRadii(new float[]{
			    0f, 0f,
			    0f, 0f,
			    0f, 0f,
			    0f, 0f
		});
		gradientDrawable.setStroke(0, Color.parseColor("#000000"));
		linear1.setElevation(0);
		
		linear1.setBackground(gradientDrawable);
		vibrator.vibrate(30);
		soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sound = soundpool.load(getApplicationContext(), R.raw.success, 1);
		// Timer tasks run on the Timer's own thread, so the play call is posted to the UI thread.
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sound = soundpool.play(1, 1.0f, 1.0f, 1, 0, 1.0f);
					}
				});
			}
		};
		// SoundPool.load works asynchronously; the play call runs 500 ms after the load is
		// requested rather than at once.
		_timer.schedule(timer, 500);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, so the fade from transparent to opaque
		// over 800 ms repeats each time.
		fadein.setTarget(linear1);
		fadein.setPropertyName("alpha");
		fadein.setFloatValues(0, 1);
		fadein.setDuration(800);
		fadein.setInterpolator(new LinearInterpolator());
		fadein.start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer's thread and the sound pool are released with the screen.
		_timer.cancel();
		soundpool.release();
	}
	
	/**
	 * Squeezes the view horizontally to 90% and lets it spring back to full width over 500 ms with
	 * a bounce.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	public void _setFullscreen() {
		try
		{
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// Let the content extend into the display cutout (notch)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			}

			// Draw status/nav bar backgrounds
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.parseColor("#000000"));

			// Immersive layout with hidden navigation bar
			window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			);
		}
		catch(Exception e)
		{
			e.printStackTrace();}
	}
	
	/**
	 * Runs _setFullscreen again after _time milliseconds on the shared Timer; the double is
	 * truncated, so 1500.9 becomes 1500 ms, and the call must come before onDestroy cancels the
	 * Timer.
	 */
	public void _setFullscreenIn(final double _time) {
		fullscreenTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_setFullscreen();
					}
				});
			}
		};
		_timer.schedule(fullscreenTask, (int)(_time));
	}
	
}
