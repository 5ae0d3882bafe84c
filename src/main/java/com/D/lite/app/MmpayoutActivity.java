/*
 * Runs a withdrawal screen that shows the user's balance converted to MMK, verifies the logged-in
 * Gmail with an emailed four-digit code, and then submits a payout with a phone number and account
 * name. Every server call follows one pattern: fresh headers built from bapi and the stored access
 * token, a JSON body in map, a POST through a RequestNetwork instance, and a reply handled by that
 * instance's listener. Order matters: _loadingMapping must fill decrypt_map before any
 * _decrypedString call. The get-code reply starts the countdown and posts the code. Only a
 * successful verify reply sets isVerified, which gates the withdrawal button.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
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

import java.io.IOException;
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
 * Holds all screen state in instance fields; every request method assigns new headers and map
 * objects, so those fields always hold the most recent request's values.
 */
public class MmpayoutActivity extends AppCompatActivity {
	
	/**
	 * One Timer runs every countdown tick scheduled by _timerblock.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Filled by _loadingMapping from the map.txt asset; decrypt_map is the reverse of encrypt_map
	 * and is the map _decrypedString looks up.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private ScrollView vscroll1;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private CardView cardview12;
	private LinearLayout linear26;
	private CardView cardview13;
	private TextView textview11;
	private ImageView imageview11;
	private LinearLayout linear28;
	private RelativeLayout relativelayout1;
	private LinearLayout linear15;
	private TextView textview6;
	private CardView cardview8;
	private TextView textview12;
	private LinearLayout linear13;
	private CardView cardview11;
	private LinearLayout linear29;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private CardView cardview2;
	private CardView cardview6;
	private LinearLayout linear4;
	private CardView cardview3;
	private TextView textview3;
	private TextView cash;
	private TextView textview2;
	private LinearLayout linear7;
	private CardView cardview7;
	private LinearLayout linear19;
	private TextView star;
	private ImageView imageview7;
	private TextView textview5;
	private TextView fee;
	private CardView cardview5;
	private ImageView imageview6;
	private LinearLayout linear20;
	private TextView textview7;
	private LinearLayout linear21;
	private TextView textview8;
	private LinearLayout linear22;
	private LinearLayout linear23;
	private CardView cardview9;
	private EditText edittext1;
	private ImageView imageview8;
	private CardView cardview10;
	private EditText edittext2;
	private ImageView imageview9;
	private ImageView imageview10;
	private TextView textview9;
	private TextView textview13;
	private LinearLayout linear14;
	private CardView cardview19;
	private EditText edittext3;
	private ProgressBar progressbar1;
	private CardView cardview14;
	private TextView textview14;
	private TextView textview16;
	private LinearLayout linear24;
	private TextView textview10;
	
	private RequestNetwork getmmk;
	private SharedPreferences User_token;
	private RequestNetwork insertcode;
	private RequestNetwork sendcode;
	private RequestNetwork verifynet;
	private RequestNetwork withdraw_net;
	
	private RequestNetwork.RequestListener _getmmk_request_listener;
	private RequestNetwork.RequestListener _insertcode_request_listener;
	private RequestNetwork.RequestListener _sendcode_request_listener;
	private RequestNetwork.RequestListener _verifynet_request_listener;
	private RequestNetwork.RequestListener _withdraw_net_request_listener;
	
	private String bapi = "";
	private String bfullurl = "";
	private String ID = "";
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> getmap = new HashMap<>();
	/**
	 * Scratch values for the number formatters: N is the thousands-group index, TextFormat the
	 * DecimalFormat pattern built from it.
	 */
	private double N = 0;
	private String TextFormat = "";
	/**
	 * Set true only by a verify reply containing "true"; the withdrawal tap checks it.
	 */
	private boolean isVerified = false;
	/**
	 * The last four-digit code from _codegenerate; it goes out in the email and again in
	 * _insert_code.
	 */
	private String generate = "";
	/**
	 * Milliseconds left on the resend countdown; set to 60000 on each get-code tap and lowered by
	 * 1000 per tick.
	 */
	private double time = 0;
	private HashMap<String, Object> codemap = new HashMap<>();
	private HashMap<String, Object> Wmap = new HashMap<>();
	private String TOKEN = "";
	/**
	 * Suffix list for the number formatters, which read the entry at index N, from 0 to 4: "", K,
	 * M, B, T.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	private Intent intent = new Intent();
	/**
	 * Shared by _bounceclick; each click retargets and restarts this one animator.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private Calendar calendar = Calendar.getInstance();
	private AlertDialog custom_dialog;
	private Toast toast;
	private TimerTask timer;
	
	/**
	 * Views and listeners must be bound by initialize before initializeLogic runs, because
	 * initializeLogic reads bound views and starts the first request.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mmpayout);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds views, creates one RequestNetwork per endpoint, opens the "User token" preferences,
	 * and wires the click handlers and reply listeners. The listeners are stored in fields that
	 * the request methods pass along later.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		cardview12 = findViewById(R.id.cardview12);
		linear26 = findViewById(R.id.linear26);
		cardview13 = findViewById(R.id.cardview13);
		textview11 = findViewById(R.id.textview11);
		imageview11 = findViewById(R.id.imageview11);
		linear28 = findViewById(R.id.linear28);
		relativelayout1 = findViewById(R.id.relativelayout1);
		linear15 = findViewById(R.id.linear15);
		textview6 = findViewById(R.id.textview6);
		cardview8 = findViewById(R.id.cardview8);
		textview12 = findViewById(R.id.textview12);
		linear13 = findViewById(R.id.linear13);
		cardview11 = findViewById(R.id.cardview11);
		linear29 = findViewById(R.id.linear29);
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
		linear20 = findViewById(R.id.linear20);
		textview7 = findViewById(R.id.textview7);
		linear21 = findViewById(R.id.linear21);
		textview8 = findViewById(R.id.textview8);
		linear22 = findViewById(R.id.linear22);
		linear23 = findViewById(R.id.linear23);
		cardview9 = findViewById(R.id.cardview9);
		edittext1 = findViewById(R.id.edittext1);
		imageview8 = findViewById(R.id.imageview8);
		cardview10 = findViewById(R.id.cardview10);
		edittext2 = findViewById(R.id.edittext2);
		imageview9 = findViewById(R.id.imageview9);
		imageview10 = findViewById(R.id.imageview10);
		textview9 = findViewById(R.id.textview9);
		textview13 = findViewById(R.id.textview13);
		linear14 = findViewById(R.id.linear14);
		cardview19 = findViewById(R.id.cardview19);
		edittext3 = findViewById(R.id.edittext3);
		progressbar1 = findViewById(R.id.progressbar1);
		cardview14 = findViewById(R.id.cardview14);
		textview14 = findViewById(R.id.textview14);
		textview16 = findViewById(R.id.textview16);
		linear24 = findViewById(R.id.linear24);
		textview10 = findViewById(R.id.textview10);
		getmmk = new RequestNetwork(this);
		// Private preferences holding email, token and access_token, read in initializeLogic and
		// when sending the code.
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		insertcode = new RequestNetwork(this);
		sendcode = new RequestNetwork(this);
		verifynet = new RequestNetwork(this);
		withdraw_net = new RequestNetwork(this);
		
		// The back arrow closes the screen.
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		textview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), PrivacyploicyActivity.class);
				startActivity(intent);
			}
		});
		
		textview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!edittext1.getText().toString().equals("") || (!edittext2.getText().toString().equals(""))) {
					// Hides and disables the get-code button and shows the spinner, so a second
					// tap cannot send another email while this one is pending; the reply listener
					// restores the button.
					progressbar1.setVisibility(View.VISIBLE);
					textview14.setVisibility(View.GONE);
					textview14.setEnabled(false);
					// The code is generated before the request so the same value can be emailed
					// now and posted by _insert_code after the email succeeds.
					generate = _codegenerate();
					headers = new HashMap<>();
					headers.put("apikey", bapi);
					headers.put("Authorization", "Bearer ".concat(TOKEN));
					headers.put("Content-Type", "application/json");
					map = new HashMap<>();
					// Sends to the email saved in preferences, trimmed.
					map.put("to", User_token.getString("email", "").trim());
					map.put("subject", "🔑 Payment confirmation code - D Lite");
					map.put("message", "👋 Your Gmail is being verified for withdrawal. The one-time code is below. Please enter it within 1min.\n\n[".concat(generate.concat("]\n\n⚠️If you did not request this code, please contact us. Otherwise, you can ignore it.")));
					sendcode.setHeaders(headers);
					sendcode.setParams(map, RequestNetworkController.REQUEST_BODY);
					// The target address comes from _decrypedString on this literal, so it depends
					// on map.txt having loaded.
					sendcode.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1005\u1015\u100e\u1002\u1014\u1008\u100f\u100e\u1013*\u1016\u1048*\u1016\u1004\u1012\u1008\u1005\u1019(\u1006\u100d\u1008\u1000\u100c"), "", _sendcode_request_listener);
					// _timerblock, started from the success reply, counts down from this value and
					// shows 59s first.
					time = 60000;
				}
			}
		});
		
		textview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each verify tap plays the bounce on the code card, even when the field is empty.
				_bounceclick(cardview19);
				if (edittext3.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Empty code");
				}
				else {
					// Stays disabled until the verify reply arrives. The listener re-enables it on
					// failure or network error and leaves it off after success.
					textview16.setEnabled(false);
					_verify_code();
				}
			}
		});
		
		linear24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview11);
				// Withdrawal needs a verified email and both the phone and the account name filled
				// in; if any part is missing, the generic failure toast is shown instead.
				if (isVerified && (!edittext2.getText().toString().equals("") && !edittext1.getText().toString().equals(""))) {
					custom_dialog = new AlertDialog.Builder(MmpayoutActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.progressbar, null);
					custom_dialog.setView(inflate);
					// The user cannot dismiss the progress dialog; only the withdraw listener
					// dismisses it, on a reply or an error.
					custom_dialog.setCancelable(false);
					custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					custom_dialog.show();
					_Transaction_with_mmk(ID);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "❌️ Something went wrong");
				}
			}
		});
		
		// Fills the balance lines from the rate reply. Gson reads JSON numbers in an Object map as
		// Double, so parseDouble on toString works for numbers and numeric strings. An
		// exchange_rate of 4000 shows as "$1 = 4000.0MMK". A missing key or bad value throws at
		// that line, and the empty catch leaves the later lines unchanged.
		_getmmk_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					getmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					_Number_TextFormat(cash, Double.parseDouble(getmap.get("total_usd").toString()));
					_MMK(star, Double.parseDouble(getmap.get("net_mmk").toString()));
					_FEE(fee, Double.parseDouble(getmap.get("fee_usd").toString()));
					textview11.setText("$1 = ".concat(getmap.get("exchange_rate").toString().concat("MMK")));
				} catch (Exception e) { }
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		// The insert-code reply and error are both ignored; the flow's outcome is decided only by
		// the verify call.
		_insertcode_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		_sendcode_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// The spinner is hidden before parsing, so it disappears even if the reply
					// cannot be parsed.
					progressbar1.setVisibility(View.GONE);
					codemap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// A reply with a statusCode key counts as a failed send, and the button comes
					// back enabled for a retry.
					if (codemap.containsKey("statusCode")) {
						SketchwareUtil.showMessage(getApplicationContext(), "❌️ Fail to code sent.");
						textview14.setVisibility(View.VISIBLE);
						textview14.setEnabled(true);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "✅️ The code has been sent to your gmail.");
						// On success the button is shown but stays disabled from the tap.
						// _timerblock shows the seconds left and enables it at zero.
						textview14.setVisibility(View.VISIBLE);
						_timerblock(textview14);
						// Posts the emailed code to the server only after the email went out.
						_insert_code();
					}
				} catch (Exception e) { }
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A network failure restores the button just as a statusCode reply does.
				progressbar1.setVisibility(View.GONE);
				SketchwareUtil.showMessage(getApplicationContext(), "❌️ Fail to code sent.");
				textview14.setVisibility(View.VISIBLE);
				textview14.setEnabled(true);
			}
		};
		
		_verifynet_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Success is judged by the raw text containing "true" anywhere, not by parsing
				// JSON.
				if (_response.contains("true")) {
					View layout = getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView textView = layout.findViewById(R.id.t1);
					ImageView imageview = layout.findViewById(R.id.p1);
					Toast _toast = Toast.makeText(MmpayoutActivity.this.getApplicationContext(), "", Toast.LENGTH_SHORT);
					_toast.setDuration(800);
					_toast.setView(layout);
					_toast.show();
					textView.setText("Gmail ကိုအတည်ပြုပြီး။");
					imageview.setImageResource(R.drawable.icon_check_circle_round);
					// This flag is what lets the withdrawal tap through.
					isVerified = true;
					textview16.setText("အတည်ပြုပြီး။");
					// Blocks another code request after verification. linear24 then gets a
					// purple-to-blue left-to-right gradient with square corners.
					textview14.setEnabled(false);
					GradientDrawable sd = new GradientDrawable();
					int[] colors = {0xFF9C27B0, 0xFF0844FF};
					sd.setColors(colors);
					sd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
					sd.setCornerRadius(0);
					linear24.setBackground(sd);
				}
				else {
					// Any other reply re-enables verify. If the text contains "expired", the
					// expired message is shown; anything else gets the wrong-code message.
					textview16.setEnabled(true);
					textview16.setText("Gmail ကိုအတည်ပြုပါ");
					if (_response.contains("expired")) {
						SketchwareUtil.showMessage(getApplicationContext(), "❌️ Code is expired");
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "❌️ Code is wrong.");
					}
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A network error only re-enables the button and shows no message.
				textview16.setEnabled(true);
			}
		};
		
		_withdraw_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// The dialog is dismissed before parsing, so it closes even when parsing later
					// throws.
					custom_dialog.dismiss();
					Wmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// success may be a JSON boolean or a string; Gson turns a boolean into
					// Boolean, whose toString is "true". A missing success key throws, and the
					// empty catch then shows nothing.
					if (Wmap.get("success").toString().equals("true")) {
						intent.setClass(getApplicationContext(), SuccessActivity.class);
						// The server's summary text goes to SuccessActivity under the "text"
						// extra; this activity is not finished, so it stays underneath.
						intent.putExtra("text", Wmap.get("summary").toString());
						startActivity(intent);
					}
					else {
						View layout = getLayoutInflater().inflate(R.layout.style_toast, null);
						TextView textView = layout.findViewById(R.id.t1);
						ImageView imageview = layout.findViewById(R.id.p1);
						Toast _toast = Toast.makeText(MmpayoutActivity.this.getApplicationContext(), "", Toast.LENGTH_SHORT);
						_toast.setDuration(800);
						_toast.setView(layout);
						_toast.show();
						textView.setText("❌️ Withdrawal failed.");
						imageview.setImageResource(R.drawable.usdt);
					}
				} catch (Exception e) { }
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				custom_dialog.dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), "❌️ Withdrawal failed.");
			}
		};
	}
	
	/**
	 * Styles the status bar and loads the character map. It then resolves the key and base URL
	 * through _decrypedString, reads the stored credentials, requests the rate, and styles the
	 * input card.
	 */
	private void initializeLogic() {
		getWindow().setStatusBarColor(0xFFFFFFFF);
		// A white status bar needs dark icons: API 30 and up use the insets controller, and older
		// versions use the light-status-bar flag.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController wic = getWindow().getInsetsController();
			if (wic != null) {wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}} else { getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);}
		// Must run before the _decrypedString calls below, which copy unchanged any character not
		// found in decrypt_map.
		_loadingMapping();
		
		// A single empty state array matches every state, so the ripple color is always gray.
		int[][] states = {new int[]{}};
		int[] colors = {0xFFBDBDBD};
		ColorStateList myList = new ColorStateList(states, colors);
		RippleDrawable rd = new RippleDrawable(myList, null, null);
		imageview2.setBackground(rd);
		// bapi is sent as the apikey header on every request.
		bapi = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$"
		);
		// bfullurl is the base that each endpoint path is appended to.
		bfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// ID holds the stored token and TOKEN the access token used in every Bearer header; both
		// are empty when missing.
		ID = User_token.getString("token", "");
		TOKEN = User_token.getString("access_token", "");
		textview13.setText("Login gmail : ".concat(User_token.getString("email", "")));
		// Starts the rate request once the key, URL and token are set.
		_get_usdtommk(ID);
	{
		        // A plain block scoping the card style: white fill, a 20px radius on all four
		        // corners given as x,y pairs, a 1px cyan border and elevation 5.
		        int[] gradientColors = {0xFFffffff, 0xFFffffff};

		        GradientDrawable _gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		        _gd.setCornerRadii(new float[]{20, 20, 20, 20, 20, 20, 20, 20});
		        _gd.setStroke(1, 0xFF00D0FF);
		        linear13.setElevation(5);
		        linear13.setBackground(_gd);
		}
		// Starts with the spinner hidden and the email unverified, so withdrawal stays blocked
		// until a verify reply contains true.
		progressbar1.setVisibility(View.GONE);
		isVerified = false;
	}
	
	/**
	 * Makes the status bar transparent and sets a gradient drawable as the window background so it
	 * shows through the bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to
	 * take effect.
	 */
	public void _Gradient_StatusBar() { 
		final Window window = getWindow();
		final Drawable gradient = getResources().getDrawable(R.drawable.status_gradient);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(gradient);
	}
	
	
	/**
	 * Requests the USD total, MMK net, fee and exchange rate with an empty JSON body; the reply
	 * goes to _getmmk_request_listener.
	 */
	public void _get_usdtommk(final String _id) {
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		getmmk.setHeaders(headers);
		getmmk.setParams(map, RequestNetworkController.REQUEST_BODY);
		getmmk.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1002\u1012\u1004\u1000\u1014\u100f\u1012(\u1004\u1000\u1012\u100e\u1008\u100e\u1006\u1013")), "", _getmmk_request_listener);
	}
	
	
	/**
	 * Reads map.txt from assets into the two maps, rebuilding both from scratch on each call.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			InputStream is = getAssets().open("map.txt");
			// available() sizes the buffer and a single read fills it; the bytes are then decoded
			// as UTF-8.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			String content = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			// Each non-comment line is "key=value"; decrypt_map maps the value back to its key
			String[] lines = content.split("\\r?\\n");
			for (String line : lines) {
				// Lines with no "=" or starting with "#" are skipped.
				if (!line.contains("=") || line.startsWith("#")) {
					continue;
				}
				
				// The limit of 2 splits on the first "=" only, so "a=b=c" gives key "a" and value
				// "b=c".
				String[] parts = line.split("=", 2);
				if (parts.length == 2) {
					String key = parts[0].trim();
					String value = parts[1].trim();
					
					// Keys or values that are blank after trimming are dropped. A repeated key or
					// value overwrites the earlier entry in the matching map.
					if (!key.isEmpty() && !value.isEmpty()) {
						encrypt_map.put(key, value); 
						decrypt_map.put(value, key); 
					}
				}
			}
			
		} 
		catch (IOException e) {
			// A missing asset leaves both maps empty, so later _decrypedString calls return their
			// input unchanged.
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		} 
		catch (Exception e) {
			// Any other failure closes this activity and those below it in the task.
			finishAffinity();
		}
	}
	
	
	/**
	 * Builds the result one character at a time: a character that is a key of decrypt_map is
	 * replaced by its mapped string, and any other character is copied. Lookups use one-character
	 * strings, so only single-character map values ever match. With a map line "b=x", input "xy"
	 * yields "by".
	 */
	public String _decrypedString(String _text) {
		StringBuilder result = new StringBuilder();
		
		for (int i = 0; i < _text.length(); i++) {
			String _ch = String.valueOf(_text.charAt(i));
			
			if (decrypt_map.containsKey(_ch)) {
				Object val = decrypt_map.get(_ch);
				result.append(val);
			} 
			else {
				result.append(_ch);
			}
		}
		return result.toString();
	}
	
	
	/**
	 * Shows a dollar amount with a K, M, B or T suffix chosen by the digit count of the whole
	 * part.
	 */
	public void _Number_TextFormat(final TextView _textview, final double _number) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		// The division is between ints, so floor has nothing to round. 1234567 has 7 digits, so
		// (7-1)/3 = 2 and N = 2. Whole parts of 16 or more digits give 5 or more and are capped at
		// 4, T.
		N = Math.floor((String.valueOf((long)_number).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		// The suffix letter becomes a literal suffix in the DecimalFormat pattern, which allows up
		// to two decimals.
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		// 1234567 / 1000^2 = 1.234567, formatted as "1.23M", so the text is "$1.23M"; 950 stays
		// "$950".
		_textview.setText("$".concat(new DecimalFormat(TextFormat).format(_number / Math.pow(1000, N))));
	}
	
	
	/**
	 * Uses the same scaling as _Number_TextFormat: 12.5 shows as "Fee : $12.5 (1%)", and the 1%
	 * label is fixed text.
	 */
	public void _FEE(final TextView _textview, final double _number) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)_number).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_textview.setText("Fee : $".concat(new DecimalFormat(TextFormat).format(_number / Math.pow(1000, N)).concat(" (1%)")));
	}
	
	
	/**
	 * Uses the same scaling with "  MMK" appended, so 2500000 becomes "2.5M  MMK".
	 */
	public void _MMK(final TextView _textview, final double _number) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)_number).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_textview.setText(new DecimalFormat(TextFormat).format(_number / Math.pow(1000, N)).concat("  MMK"));
	}
	
	
	/**
	 * Animates scaleX from 0.9 back to 1.0 over 500ms with a bounce. scaleY is untouched, so the
	 * view squeezes only horizontally.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1.0f);
		
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		
		obj.start();
	}
	
	
	/**
	 * Posts the generated code as otp_code.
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
	 * Ticks once a second: each call lowers time by 1000, shows the seconds left, and schedules
	 * itself again. Once time is zero, the button reads "Get code" and is enabled.
	 */
	public void _timerblock(final TextView _textview) {
		if (time == 0) {
			_textview.setText("Get code");
			_textview.setEnabled(true);
		}
		else {
			time -= 1000;
			// Formatting the millis through Calendar with the pattern "ss" yields the seconds
			// field: 59000 shows "59s" and 1000 shows "01s".
			calendar.setTimeInMillis((long)(time));
			_textview.setText(new SimpleDateFormat("ss").format(calendar.getTime()).concat("s"));
			// A TimerTask runs on the Timer's thread, so it hops to the UI thread before touching
			// the view.
			timer = new TimerTask() {
				@Override
				public void run() {
					MmpayoutActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_timerblock(_textview);
						}
					});
				}
			};
			// A one-shot 1000ms delay; the chain continues only because each tick schedules the
			// next.
			_timer.schedule(timer, 1000);
		}
	}
	
	
	/**
	 * nextInt(10000) gives 0 to 9999, and %04d pads to four digits, so 42 becomes "0042".
	 */
	public String _codegenerate() {
		return String.format("%04d", new SecureRandom().nextInt(10000));
	}
	
	
	public void _verify_code() {
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		// Sends the typed code trimmed; the server reply decides whether it matches.
		map.put("input_code", edittext3.getText().toString().trim());
		verifynet.setHeaders(headers);
		verifynet.setParams(map, RequestNetworkController.REQUEST_BODY);
		verifynet.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1016\u1004\u1012\u1008\u1005\u1019(\u1017\u1008\u1014\u1007\u1003\u1012\u1000\u1017(\u100f\u1014\u1010")), "", _verifynet_request_listener);
	}
	
	
	/**
	 * Posts the phone number and account name as typed, without trimming; the reply goes to
	 * _withdraw_net_request_listener.
	 */
	public void _Transaction_with_mmk(final String _id) {
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_phone_number", edittext1.getText().toString());
		map.put("p_account_name", edittext2.getText().toString());
		withdraw_net.setHeaders(headers);
		withdraw_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		withdraw_net.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1012\u1004\u1011\u1015\u1004\u1013\u1014(\u100d\u100d\u100b")), "", _withdraw_net_request_listener);
	}
	
}
