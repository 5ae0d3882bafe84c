/*
 * Runs a withdrawal screen that shows the user's earnings, payout amount and fee, emails a
 * four-digit code, verifies that code through a server call, and only after verification submits a
 * withdrawal to the typed network address. The API key and the request URLs are kept as
 * substituted strings, which _decrypedString restores through a character map loaded from the
 * map.txt asset, so _loadingMapping has to run before any of them is decoded. Each request puts
 * its headers and body into the shared headers and map fields and reports to its own listener. The
 * fields generate, time and isVerified carry the flow from one step to the next.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fields are shared by the click handlers, the network listeners and the helper methods, and
 * every one of these runs on the UI thread; the countdown returns to that thread through
 * runOnUiThread.
 */
public class CryptoPayoutActivity extends AppCompatActivity {
	
	/**
	 * One Timer is shared by every countdown tick that _timerblock schedules, so each tick runs on
	 * this timer's background thread.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * N and TextFormat are scratch values that both number formatters overwrite on every call.
	 */
	private double N = 0;
	private String TextFormat = "";
	
	/**
	 * Filled by _loadingMapping from each key=value line of the asset; decrypt_map maps each value
	 * back to its key and is the only map that _decrypedString reads.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	/**
	 * The last code from _codegenerate; it goes into the email body and is then posted by
	 * _insert_code.
	 */
	private String generate = "";
	/**
	 * headers and map are rebuilt by each request method just before it starts, so they only ever
	 * hold the most recent request's data.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private String post = "";
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Decoded in initializeLogic and sent as the apikey header on every request.
	 */
	private String bapi = "";
	/**
	 * Decoded base URL; the insert, verify, earnings and withdraw requests each append their own
	 * decoded path to it.
	 */
	private String bfullurl = "";
	/**
	 * Milliseconds left in the resend countdown; set to 60000 when a code is requested and lowered
	 * by 1000 on each _timerblock tick.
	 */
	private double time = 0;
	private HashMap<String, Object> getmap = new HashMap<>();
	private String ID = "";
	/**
	 * Set to true only by the verify listener after a response containing "true"; the withdraw
	 * button does nothing but show a message until then.
	 */
	private boolean isVerified = false;
	private HashMap<String, Object> amountmap = new HashMap<>();
	private HashMap<String, Object> Wmap = new HashMap<>();
	/**
	 * Access token from preferences, sent as "Bearer " plus the token on every request.
	 */
	private String TOKEN = "";
	/**
	 * Suffix table for the formatters; indexes 0 to 4 always hold "", K, M, B, T because each call
	 * appends the same five entries at the end.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	/**
	 * Reused only to turn the remaining milliseconds into a seconds field for the countdown label.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private CardView cardview1;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private LinearLayout linear3;
	private RelativeLayout relativelayout1;
	private LinearLayout linear15;
	private TextView textview6;
	private LinearLayout linear4;
	private CardView cardview2;
	private CardView cardview6;
	private CardView cardview3;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private CardView cardview7;
	private LinearLayout linear19;
	private TextView star;
	private ImageView imageview7;
	private TextView textview5;
	private CardView cardview5;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private CardView cardview8;
	private CardView cardview13;
	private ImageView imageview9;
	private ImageView imageview6;
	private TextView textview2;
	private TextView textview3;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private TextView textview8;
	private ImageView imageview12;
	private CardView cardview11;
	private EditText edittext1;
	private CardView cardview12;
	private ImageView imageview10;
	private TextView textview10;
	private LinearLayout linear12;
	private TextView textview9;
	private ImageView imageview11;
	private TextView textview12;
	private LinearLayout linear13;
	private TextView textview7;
	private LinearLayout linear20;
	private TextView textview11;
	private TextView cash;
	private CardView cardview15;
	private LinearLayout linear18;
	private CardView cardview14;
	private TextView textview14;
	private ProgressBar progressbar1;
	private LinearLayout linear16;
	private LinearLayout linear14;
	private CardView cardview19;
	private EditText edittext2;
	private TextView textview16;
	private LinearLayout linear17;
	private TextView textview15;
	private TextView textview17;
	private ImageView imageview13;
	private TextView fee;
	
	/**
	 * Preferences file holding the email, token and access_token values read in initializeLogic
	 * and used for the email recipient.
	 */
	private SharedPreferences User_token;
	private RequestNetwork sendcode;
	private RequestNetwork insertcode;
	private RequestNetwork verifynet;
	private RequestNetwork earn_net;
	private RequestNetwork Withdraw_net;
	private AlertDialog custom_dialog;
	private Vibrator v;
	private TimerTask timer;
	
	/**
	 * One animator is reused for every bounce, each time retargeted to the card that was tapped.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	/**
	 * One Intent is reused for the privacy screen and the success screen, so the extras put on it
	 * stay on the object afterwards.
	 */
	private Intent intent = new Intent();
	private RequestNetwork.RequestListener _sendcode_request_listener;
	private RequestNetwork.RequestListener _insertcode_request_listener;
	private RequestNetwork.RequestListener _verifynet_request_listener;
	private RequestNetwork.RequestListener _earn_net_request_listener;
	private RequestNetwork.RequestListener _Withdraw_net_request_listener;
	
	/**
	 * initialize must run before initializeLogic, because initializeLogic starts the earnings
	 * request and that request needs its listener to be assigned already.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crypto_payout);
		initialize(savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds the views, creates one RequestNetwork for each request kind, and wires the click
	 * handlers and the five response listeners.
	 */
	private void initialize(Bundle savedInstanceState) {
		
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		linear3 = findViewById(R.id.linear3);
		relativelayout1 = findViewById(R.id.relativelayout1);
		linear15 = findViewById(R.id.linear15);
		textview6 = findViewById(R.id.textview6);
		linear8 = findViewById(R.id.linear8);
		linear10 = findViewById(R.id.linear10);
		linear16 = findViewById(R.id.linear16);
		textview11 = findViewById(R.id.textview11);
		linear13 = findViewById(R.id.linear13);
		linear20 = findViewById(R.id.linear20);
		cardview15 = findViewById(R.id.cardview15);
		linear18 = findViewById(R.id.linear18);
		linear5 = findViewById(R.id.linear5);
		linear6 = findViewById(R.id.linear6);
		cardview2 = findViewById(R.id.cardview2);
		cardview6 = findViewById(R.id.cardview6);
		linear4 = findViewById(R.id.linear4);
		cardview3 = findViewById(R.id.cardview3);
		textview3 = findViewById(R.id.textview3);
		cash = findViewById(R.id.cash);
		textview2 = findViewById(R.id.textview2);
		linear7 = findViewById(R.id.linear7);
		cardview7 = findViewById(R.id.cardview7);
		linear19 = findViewById(R.id.linear19);
		star = findViewById(R.id.star);
		imageview7 = findViewById(R.id.imageview7);
		textview5 = findViewById(R.id.textview5);
		fee = findViewById(R.id.fee);
		cardview5 = findViewById(R.id.cardview5);
		imageview6 = findViewById(R.id.imageview6);
		cardview8 = findViewById(R.id.cardview8);
		linear9 = findViewById(R.id.linear9);
		cardview13 = findViewById(R.id.cardview13);
		imageview9 = findViewById(R.id.imageview9);
		textview7 = findViewById(R.id.textview7);
		textview8 = findViewById(R.id.textview8);
		imageview12 = findViewById(R.id.imageview12);
		textview9 = findViewById(R.id.textview9);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		edittext1 = findViewById(R.id.edittext1);
		cardview11 = findViewById(R.id.cardview11);
		imageview10 = findViewById(R.id.imageview10);
		cardview12 = findViewById(R.id.cardview12);
		textview10 = findViewById(R.id.textview10);
		imageview11 = findViewById(R.id.imageview11);
		textview12 = findViewById(R.id.textview12);
		linear14 = findViewById(R.id.linear14);
		cardview19 = findViewById(R.id.cardview19);
		edittext2 = findViewById(R.id.edittext2);
		progressbar1 = findViewById(R.id.progressbar1);
		cardview14 = findViewById(R.id.cardview14);
		textview14 = findViewById(R.id.textview14);
		textview16 = findViewById(R.id.textview16);
		imageview13 = findViewById(R.id.imageview13);
		textview17 = findViewById(R.id.textview17);
		linear17 = findViewById(R.id.linear17);
		textview15 = findViewById(R.id.textview15);
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		sendcode = new RequestNetwork(this);
		insertcode = new RequestNetwork(this);
		verifynet = new RequestNetwork(this);
		earn_net = new RequestNetwork(this);
		Withdraw_net = new RequestNetwork(this);
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Copies the current clipboard text into the address field.
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittext1.setText(String.valueOf(((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getText()));
			}
		});
		
		// Requests a code: when the address field is empty it only shows a warning; otherwise it
		// disables this button, makes a new code and posts the email request.
		textview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					final View customToastRoot = getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView tv_t = customToastRoot.findViewById(R.id.t1);
					ImageView iv_p = customToastRoot.findViewById(R.id.p1);
					Toast customtoast = Toast.makeText(getApplicationContext(), "", 800);
					customtoast.setView(customToastRoot);
					customtoast.show();
					tv_t.setText("Network address not filled in yet.");
					{
						Drawable d = getResources().getDrawable(R.drawable.icon_report_problem_twotone);
						iv_p.setImageDrawable(d);
						
					}
				}
				else {
					progressbar1.setVisibility(View.VISIBLE);
					textview14.setEnabled(false);
					textview14.setText("Loading...");
					// The new code is kept in generate so that the send listener can later pass
					// the same value to _insert_code.
					generate = _codegenerate();
					headers = new HashMap<>();
					headers.put("apikey", bapi);
					headers.put("Authorization", "Bearer ".concat(TOKEN));
					headers.put("Content-Type", "application/json");
					map = new HashMap<>();
					map.put("to", User_token.getString("email", "").trim());
					map.put("subject", "🔑 Payment confirmation code - D Lite");
					map.put("message", "👋 Your Gmail is being verified for withdrawal. The one-time code is below. Please enter it within 1min.\n\n[".concat(generate.concat("]\n\n\u26a0\ufe0fIf you did not request this code, please contact us. Otherwise, you can ignore it.")));
					sendcode.setHeaders(headers);
					sendcode.setParams(map, RequestNetworkController.REQUEST_BODY);
					// The decoded URL is a complete address, not a path appended to bfullurl.
					sendcode.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1005\u1015\u100e\u1002\u1014\u1008\u100f\u100e\u1013*\u1016\u1048*\u1016\u1004\u1012\u1008\u1005\u1019(\u1006\u100d\u1008\u1000\u100c"), "", _sendcode_request_listener);
					// Sets the countdown length here, so that the send listener's _timerblock call
					// starts from 60 seconds.
					time = 60000;
				}
			}
		});
		
		// Verifies the typed code; the button stays disabled until the verify listener re-enables
		// it on failure or leaves it showing "Verified Gmail".
		textview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview19);
				if (edittext2.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Empty code");
				}
				else {
					_verify_code();
					textview16.setEnabled(false);
					textview16.setText("Verifying...");
				}
			}
		});
		
		textview17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), PrivacyploicyActivity.class);
				startActivity(intent);
			}
		});
		
		// Starts a withdrawal only when isVerified is true and the address field is not empty;
		// when verified but the address is empty, the tap only bounces the card.
		linear17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview15);
				if (isVerified) {
					if (!edittext1.getText().toString().equals("")) {
						_request_withdrawal(edittext1.getText().toString());
						// The progress dialog cannot be cancelled, so it stays up until the
						// withdraw listener dismisses it on a response or an error.
						custom_dialog = new AlertDialog.Builder(CryptoPayoutActivity.this).create();
						final View custom_view = getLayoutInflater().inflate(R.layout.progressbar, null);
						custom_dialog.setView(custom_view);
						custom_dialog.setCancelable(false);
						custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						custom_dialog.show();
						final View customToastRoot = getLayoutInflater().inflate(R.layout.style_toast, null);
						TextView tv_t = customToastRoot.findViewById(R.id.t1);
						ImageView iv_p = customToastRoot.findViewById(R.id.p1);
						Toast customtoast = Toast.makeText(getApplicationContext(), "", 800);
						customtoast.setView(customToastRoot);
						customtoast.show();
						tv_t.setText("Processing, please wait.");
						{
							
							iv_p.setImageResource(R.drawable.usdt);
						}
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Complete the steps correctly.");
				}
			}
		});
		
		// A send counts as failed when the parsed JSON has a statusCode key; any other JSON object
		// counts as sent, which starts the countdown and stores the code on the server.
		_sendcode_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				progressbar1.setVisibility(View.GONE);
				final String _response = _param2;
				
				// Gson reads the body into a generic map, so a JSON number becomes a Double and a
				// boolean becomes a Boolean.
				getmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (getmap.containsKey("statusCode")) {
					SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Fail to code sent.");
					textview14.setText("Get code");
					textview14.setEnabled(true);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "\u2705\ufe0f The code has been sent to your gmail.");
					// The button stays disabled while _timerblock counts down and is re-enabled
					// only when time reaches 0.
					_timerblock(textview14);
					// The code is stored on the server only after the email request has succeeded.
					_insert_code();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				progressbar1.setVisibility(View.GONE);
				SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Fail to code sent.");
				textview14.setText("Get code");
				textview14.setEnabled(true);
			}
		};
		
		// Both callbacks are empty, so a failure to store the code is not shown to the user.
		_insertcode_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// The raw body is checked for substrings rather than parsed, so a body with "true"
		// anywhere in it counts as verified.
		_verifynet_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				if (_response.contains("true")) {
					final View customToastRoot = getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView tv_t = customToastRoot.findViewById(R.id.t1);
					ImageView iv_p = customToastRoot.findViewById(R.id.p1);
					Toast customtoast = Toast.makeText(getApplicationContext(), "", 800);
					customtoast.setView(customToastRoot);
					customtoast.show();
					tv_t.setText("Verified Gmail");
					{
						Drawable d = getResources().getDrawable(R.drawable.icon_check_circle_round);
						iv_p.setImageDrawable(d);
						
					}
					// Setting the flag enables the withdraw path in the linear17 handler.
					isVerified = true;
					textview16.setText("Verified Gmail");
					// Also locks the Get code button so that no new code can be sent after
					// verification.
					textview14.setEnabled(false);
					{
						android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF9C27B0,0xFF0844FF});
						gd.setCornerRadius(0);
						linear17.setBackground(gd);
					}
				}
				else {
					textview16.setEnabled(true);
					textview16.setText("Verify Gmail");
					// A body containing "expired" shows the expired message; any other non-true
					// body is reported as a wrong code.
					if (_response.contains("expired")) {
						SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Code is expired");
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Code is wrong.");
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				textview16.setEnabled(true);
				textview16.setText("Verify Gmail");
			}
		};
		
		// Shows the three amounts from the earnings response; if a key is missing, the null cannot
		// be cast to double and the catch swallows the exception, so the labels keep their layout
		// text.
		_earn_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				try {
					amountmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// total_earn goes to cash and final_usdt to star with a "$" prefix, while
					// total_fee goes to fee with the "Fee : $" and " (1%)" text.
					_Number_TextFormat(cash, (Double) amountmap.get("total_earn"));
					_Number_TextFormat(star, (Double) amountmap.get("final_usdt"));
					_fee1k(fee, (Double) amountmap.get("total_fee"));
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// The dialog is dismissed first, so it closes even when parsing or the success check then
		// throws into the empty catch.
		_Withdraw_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				try {
					custom_dialog.dismiss();
					Wmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// toString makes both a JSON boolean true and the string "true" match; any
					// other value shows the failure toast.
					if (Wmap.get("success").toString().equals("true")) {
						intent.setClass(getApplicationContext(), SuccessActivity.class);
						// The server's summary text is passed to SuccessActivity under the "text"
						// extra.
						intent.putExtra("text", Wmap.get("summary").toString());
						startActivity(intent);
					}
					else {
						final View customToastRoot = getLayoutInflater().inflate(R.layout.style_toast, null);
						TextView tv_t = customToastRoot.findViewById(R.id.t1);
						ImageView iv_p = customToastRoot.findViewById(R.id.p1);
						Toast customtoast = Toast.makeText(getApplicationContext(), "", 800);
						customtoast.setView(customToastRoot);
						customtoast.show();
						tv_t.setText("\u274c\ufe0f Withdrawal failed.");
						{
							
							iv_p.setImageResource(R.drawable.usdt);
						}
					}
				} catch (Exception e) {
					
				}
			}
			
			// A network error also closes the blocking dialog, so the screen becomes usable again.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				custom_dialog.dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Withdrawal failed.");
			}
		};
	}
	
	/**
	 * Sets up the screen after binding: a white status bar with dark icons, the decoded key and
	 * base URL, the card styling, the stored user values, and the first earnings request.
	 */
	private void initializeLogic() {
		getWindow().setStatusBarColor(0xFFFFFFFF);
		// Android 11 and later set light status-bar icons through WindowInsetsController; older
		// versions use the system UI visibility flag instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController controller = getWindow().getInsetsController();
			if (controller != null) {
				controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		} else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Must come before the two decode calls below, because _decrypedString returns its input
		// unchanged when decrypt_map is empty.
		_loadingMapping();
		bapi = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		bfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		{
			int[] colors = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors); float[] r = new float[]{20, 20, 20, 20, 20, 20, 20, 20}; gd.setCornerRadii(r);gd.setStroke(1, Color.parseColor("#000000"));
			linear8.setElevation(5);
			linear8.setBackground(gd);
		}
		{
			int[] colors = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors); float[] r = new float[]{20, 20, 20, 20, 20, 20, 20, 20}; gd.setCornerRadii(r);gd.setStroke(1, Color.parseColor("#00D0FF"));
			linear13.setElevation(5);
			linear13.setBackground(gd);
		}
		{
			int[] colors = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors); float[] r = new float[]{20, 20, 20, 20, 20, 20, 20, 20}; gd.setCornerRadii(r);gd.setStroke(1, Color.parseColor("#000000"));
			linear10.setElevation(5);
			linear10.setBackground(gd);
		}
		{
			int[][] states = new int[][] {
				new int[] {} // Default State
			};
			int[] colors = new int[] {
				Color.parseColor("#BDBDBD")
			};
			android.content.res.ColorStateList rippleColors = new android.content.res.ColorStateList(states, colors);
			android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(rippleColors, null, null);
			imageview2.setBackground(rippleDrawable);
		}
		{
			int[][] states = new int[][] {
				new int[] {} // Default State
			};
			int[] colors = new int[] {
				Color.parseColor("#BDBDBD")
			};
			android.content.res.ColorStateList rippleColors = new android.content.res.ColorStateList(states, colors);
			android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(rippleColors, null, null);
			imageview10.setBackground(rippleDrawable);
		}
		// All three values default to an empty string when the preference is missing, so the
		// requests still go out but with an empty email or token.
		textview12.setText("Login gmail : ".concat(User_token.getString("email", "")));
		ID = User_token.getString("token", "");
		TOKEN = User_token.getString("access_token", "");
		progressbar1.setVisibility(View.GONE);
		isVerified = false;
		// Runs last so that bapi, bfullurl and TOKEN are already set when its headers are built.
		_Get_totalearning();
	}
	
	
	/**
	 * Makes the status bar transparent and sets the gradient drawable as the window background,
	 * which lets the gradient show behind the bar.
	 */
	public void _Gradient_StatusBar() {
		Window window = getWindow();
		Drawable background = getResources().getDrawable(R.drawable.status_gradient);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(background);
	}
	/**
	 * Builds the forward and reverse character maps from the map.txt asset; on an IOException the
	 * maps stay empty and a toast is shown, and any other exception closes the task's activities
	 * through finishAffinity.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<String, Object>();
		decrypt_map = new HashMap<String, Object>();
		try { 
			InputStream is = getAssets().open("map.txt"); 
			byte[] buffer = new byte[is.available()]; 
			is.read(buffer); 
			is.close(); 
			String fileContent = new String(buffer, "UTF-8"); 
			encrypt_map.clear(); 
			decrypt_map.clear(); 
			// Splits on LF or CRLF, so the file may use either line ending.
			for (String line : fileContent.split("\\r?\\n")) { 
			// Lines without "=" and comment lines starting with "#" are skipped.
			if (!line.contains("=") || line.startsWith("#")) continue;
			// The limit of 2 splits only at the first "=", so a value may itself contain "="; for
			// example "a=b=c" gives key "a" and value "b=c".
			String[] parts = line.split("=", 2); 
			if (parts.length != 2) continue; 
			String k = parts[0].trim(); 
			String v = parts[1].trim(); 
			if(k.isEmpty() || v.isEmpty()) continue; 
			encrypt_map.put(k, v); 
			// When two keys share one value, the later line wins in decrypt_map.
			decrypt_map.put(v, k); } 
			} catch (java.io.IOException e) { 
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!"); 
			} catch (Exception e) {
			finishAffinity();
		} 
	}
	
	/**
	 * Replaces each character with its decrypt_map entry and keeps any character that has no
	 * entry, so the output length can differ from the input when a key is longer than one
	 * character.
	 */
	public String _decrypedString(final String _data1) {
		StringBuilder b64 = new StringBuilder();
			
			for (int i = 0; i < _data1.length(); i++) {
					String ch = String.valueOf(_data1.charAt(i));
					
					// The lookup uses one-character strings, so only map values that are a single
					// character can ever match.
					if (decrypt_map.containsKey(ch)) {
							b64.append(decrypt_map.get(ch).toString());
						} 
					else { 
						b64.append(ch); 
					}
				}
			
			return b64.toString();
	}
	
	
	/**
	 * For example, nextInt returning 42 gives "0042", so the code always has four digits.
	 */
	public String _codegenerate() {
		// One-time code in the range 0000-9999
		return String.format("%04d", new SecureRandom().nextInt(10000));
	}
	
	
	/**
	 * Counts down one second per call: it lowers time, shows the seconds, and schedules itself
	 * again after 1000 ms until time is 0, then re-enables the button as "Get code".
	 */
	public void _timerblock(final TextView _textview) {
		// Because time drops in steps of 1000 from 60000, it reaches exactly 0; from 60000 that
		// takes 60 ticks, shown as 59s down to 00s.
		if (time == 0) {
			_textview.setText("Get code");
			_textview.setEnabled(true);
		}
		else {
			time -= 1000;
			calendar.setTimeInMillis((long)(time));
			// The "ss" pattern shows only the seconds field of the remaining time, so 59000 ms
			// appears as "59s".
			textview14.setText(new SimpleDateFormat("ss").format(calendar.getTime()).concat("s"));
			// The task runs on the Timer thread, so it hands the next tick back to the UI thread
			// before touching any view.
			timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_timerblock(_textview);
						}
					});
				}
			};
			_timer.schedule(timer, 1000);
		}
	}
	
	
	/**
	 * Posts the same code that was emailed so that the server can check it later; the response is
	 * ignored.
	 */
	public void _insert_code() {
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("otp_code", generate);
		insertcode.setHeaders(headers);
		insertcode.setParams(map, RequestNetworkController.REQUEST_BODY);
		insertcode.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1008\u100e\u1013\u1004\u1012\u1014(\u1017\u1008\u1014\u1007\u1003\u1012\u1000\u1017(\u100f\u1014\u1010")), "", _insertcode_request_listener);
	}
	
	
	/**
	 * Sends the trimmed typed code to the server, which decides whether it matches and whether it
	 * has expired.
	 */
	public void _verify_code() {
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("input_code", edittext2.getText().toString().trim());
		verifynet.setHeaders(headers);
		verifynet.setParams(map, RequestNetworkController.REQUEST_BODY);
		verifynet.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1016\u1004\u1012\u1008\u1005\u1019(\u1017\u1008\u1014\u1007\u1003\u1012\u1000\u1017(\u100f\u1014\u1010")), "", _verifynet_request_listener);
	}
	
	
	/**
	 * Gives a horizontal bounce by animating scaleX from 0.9 back to 1.0 over 500 ms.
	 */
	public void _bounceclick(final View _vw) {
		obj.setTarget(_vw);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1.0f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	/**
	 * Posts to the earnings endpoint; the result is shown by _earn_net_request_listener.
	 */
	public void _Get_totalearning() {
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		earn_net.setHeaders(headers);
		// Reuses the shared map field as the body; called from initializeLogic, before any click
		// handler has run, it is still the empty map from the field initializer.
		earn_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		earn_net.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1002\u1012\u1004\u1000\u1014\u100f\u1012(\u1010\u1000\u1019\u100f\u1015\u1014(\u1013\u1015\u100d\u100d\u1000\u1012\u1019")), "", _earn_net_request_listener);
	}
	
	
	/**
	 * Shortens a number with K, M, B or T: the digit count of the integer part chooses the power
	 * of 1000, capped at T.
	 */
	public void _Number_TextFormat(final TextView _v1, final double _n) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		// The division is done on integers, so for example 1234567 has 7 digits, (7 - 1) / 3 = 2,
		// and the suffix is "M".
		N = Math.floor((String.valueOf((long)_n).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		// Continuing the example, 1234567 / 1000^2 = 1.234567 is formatted with "###,###.##M" and
		// shown as "$1.23M"; values under 1000 get no suffix, so 999.5 shows as "$999.5".
		_v1.setText("$".concat(new DecimalFormat(TextFormat).format(_n / Math.pow(1000, N))));
	}
	
	
	/**
	 * Uses the same scaling as _Number_TextFormat but adds the fee label text, for example 1500
	 * shows as "Fee : $1.5K (1%)".
	 */
	public void _fee1k(final TextView _v1, final double _n) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)_n).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_v1.setText("Fee : $".concat(new DecimalFormat(TextFormat).format(_n / Math.pow(1000, N)).concat(" (1%)")));
	}
	
	
	/**
	 * Posts the trimmed address as p_network_address; the response opens SuccessActivity or shows
	 * a failure toast.
	 */
	public void _request_withdrawal(final String _address) {
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_network_address", _address.trim());
		Withdraw_net.setHeaders(headers);
		Withdraw_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Withdraw_net.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1012\u1004\u1011\u1015\u1004\u1013\u1014(\u1017\u1008\u1014\u1007\u1003\u1012\u1000\u1017\u1000\u100c")), "", _Withdraw_net_request_listener);
	}
	
}
