/*
 * Runs a screen where the user types a code and redeems it through a POST request, while two ad
 * slots, a banner and a medium rectangle, are filled from a separate ad endpoint. onCreate binds
 * views and listeners, then initializeLogic loads a one-character substitution table from the
 * asset map.txt, passes the embedded key and URL literals through _decrypedString, reads the
 * stored tokens and fires one ad request per slot. Each ad response loads an image with Glide and,
 * unless the ad is a bonus ad, reports it through _target_view. The request helpers share the
 * headers and map fields, rebuilding both before each call. _loadingMapping has to run before any
 * _decrypedString call, because decoding reads decrypt_map.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class RedeemcodeActivity extends AppCompatActivity {
	
	/**
	 * Keyed by the left side of each accepted map.txt line and valued by its right side.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	/**
	 * The same pairs reversed, read by _decrypedString; if two lines share a value, the later
	 * line's key wins.
	 */
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private ScrollView vscroll1;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private LinearLayout linear3;
	private CardView cardview2;
	private LinearLayout linear47;
	private CardView cardview3;
	private LinearLayout linear48;
	private ImageView imageview3;
	private TextView textview36;
	private ImageView imageview19;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private EditText edittext1;
	private CardView cardview4;
	private CardView cardview5;
	private TextView textview2;
	private ImageView imageview6;
	private LinearLayout linear4;
	private TextView textview3;
	private TextView textview37;
	private ImageView imageview20;
	
	/**
	 * Preferences file "User token", read for "token" into ID and "access_token" into TOKEN.
	 */
	private SharedPreferences User_token;
	private AlertDialog dialog;
	/**
	 * Each RequestNetwork is paired with its own listener, so redeem, ad and report responses
	 * never reach each other's handlers.
	 */
	private RequestNetwork Code_net;
	private RequestNetwork.RequestListener _Code_net_request_listener;
	private RequestNetwork ads_net;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork target_net;
	private RequestNetwork.RequestListener _target_net_request_listener;
	private AlertDialog customdialog;
	private Toast toast;
	
	/**
	 * Sent as p_user_id in both ad requests, and empty when no token is stored.
	 */
	private String ID = "";
	/**
	 * Rebuilt at the start of every request helper, so values from an earlier request are not
	 * carried into the next.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	/**
	 * AdsAPI and bapi are decoded from the same literal, as are Adsfullurl and bfullurl.
	 */
	private String AdsAPI = "";
	private HashMap<String, Object> map = new HashMap<>();
	private String Adsfullurl = "";
	private String bapi = "";
	private String bfullurl = "";
	private HashMap<String, Object> ads_map = new HashMap<>();
	/**
	 * Hold the direct_link value of the latest banner and rectangle ad responses.
	 */
	private String banner_link = "";
	private String mrc_link = "";
	private HashMap<String, Object> getmap = new HashMap<>();
	private String TOKEN = "";
	/**
	 * Parsed redeem response, of which only the first element is inspected.
	 */
	private ArrayList<HashMap<String, Object>> getlist = new ArrayList<>();
	/**
	 * Shared by every _bounceclick call, so a new click retargets and restarts the running
	 * animation.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private ObjectAnimator obj2 = new ObjectAnimator();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize looks up views, or each findViewById would
		// return null.
		setContentView(R.layout.redeemcode);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Runs after Firebase setup and after every view and listener field has been assigned.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		linear3 = findViewById(R.id.linear3);
		cardview2 = findViewById(R.id.cardview2);
		linear47 = findViewById(R.id.linear47);
		cardview3 = findViewById(R.id.cardview3);
		linear48 = findViewById(R.id.linear48);
		imageview3 = findViewById(R.id.imageview3);
		textview36 = findViewById(R.id.textview36);
		imageview19 = findViewById(R.id.imageview19);
		linear5 = findViewById(R.id.linear5);
		linear6 = findViewById(R.id.linear6);
		edittext1 = findViewById(R.id.edittext1);
		cardview4 = findViewById(R.id.cardview4);
		cardview5 = findViewById(R.id.cardview5);
		textview2 = findViewById(R.id.textview2);
		imageview6 = findViewById(R.id.imageview6);
		linear4 = findViewById(R.id.linear4);
		textview3 = findViewById(R.id.textview3);
		textview37 = findViewById(R.id.textview37);
		imageview20 = findViewById(R.id.imageview20);
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		Code_net = new RequestNetwork(this);
		ads_net = new RequestNetwork(this);
		target_net = new RequestNetwork(this);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview4);
				// Empty input only flags the field: no dialog opens and no request is sent.
				if (edittext1.getText().toString().equals("")) {
					edittext1.setError("Null");
				} else {
					// The progress dialog cannot be cancelled, so the redeem listener is what
					// closes it on both response and error.
					customdialog = new AlertDialog.Builder(RedeemcodeActivity.this).create();
					View v = getLayoutInflater().inflate(R.layout.progressbar,null);
					customdialog.setView(v);
					customdialog.setCancelable(false);
					customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					customdialog.show();
					// ID goes in as _uid, but _Redeemcode sends only the code in its body.
					_Redeemcode(ID, edittext1.getText().toString());
				}
			}
		});
		
		_Code_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// Dismissed before parsing, so the spinner closes even if the parse below
					// throws.
					customdialog.dismiss();
					// Expects a JSON array of objects such as
					// [{"status":"success","reward_type":"Star","reward_amount":"50"}]; anything
					// that fails to parse or lacks these keys throws into the catch below and
					// shows nothing.
					getlist = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Uses contains rather than equals, so any status text that includes "success"
					// takes this branch.
					if (getlist.get(0).get("status").toString().contains("success")) {
						dialog = new AlertDialog.Builder(RedeemcodeActivity.this).create();
						View v = getLayoutInflater().inflate(R.layout.codebox,null);
						dialog.setView(v);
						TextView textview2 = v.findViewById(R.id.textview2);
						ImageView imageview1 = v.findViewById(R.id.imageview1);
						CardView cardview1 = v.findViewById(R.id.cardview1);
						dialog.setCancelable(true);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog.show();
						// Three reward types are recognised; any other value leaves the codebox
						// layout's own image and text unchanged. With reward_amount "50" and type
						// Star the text reads "Success!50 Stars added to your wallet."; a JSON
						// number is read by Gson as a Double, so 50 would print as "50.0".
						if (getlist.get(0).get("reward_type").toString().equals("Star")) {
							imageview1.setImageResource(R.drawable.coins);
							textview2.setText("Success!".concat(getlist.get(0).get("reward_amount").toString().concat(" Stars added to your wallet.")));
						} else {
							if (getlist.get(0).get("reward_type").toString().equals("X-Card")) {
								imageview1.setImageResource(R.drawable.xcard);
								textview2.setText("Success!".concat(getlist.get(0).get("reward_amount").toString().concat("X cards  added to your wallet.")));
							} else {
								if (getlist.get(0).get("reward_type").toString().equals("Tickets")) {
									imageview1.setImageResource(R.drawable.tickets);
									textview2.setText("Success!".concat(getlist.get(0).get("reward_amount").toString().concat("Tickets added to your wallet.")));
								}
							}
						}
					} else {
						// Any status without "success" shows a toast built from the custom
						// style_toast view.
						View v = getLayoutInflater().inflate(R.layout.style_toast,null);
						TextView t1 = v.findViewById(R.id.t1);
						ImageView p1 = v.findViewById(R.id.p1);
						
						toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(v);
						toast.show();
						// The text and icon are set after show, which still works because the
						// toast displays this same view object.
						t1.setText("❌️ Code is wrong.");
						p1.setImageResource(R.drawable.icon_report_problem_twotone);
					}
				} catch (Exception ee) {
					
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				// The progress dialog is not cancelable, so it has to be closed here too
				if (customdialog != null) {
					customdialog.dismiss();
				}
			}
		};
		
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// Each ad response is a single JSON object; the tag set in _GET_Ads_displayed
					// tells which slot it belongs to.
					ads_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (_tag.equals("banner")) {
						// An "error" key means no ad is served, so a bundled image replaces the
						// loading animation.
						if (ads_map.containsKey("error")) {
							imageview19.setImageResource(R.drawable.banner);
						} else {
							// The placeholder shows while the image at the "banner" URL loads; the
							// error drawable replaces it if loading fails.
							Glide.with(getApplicationContext()).load(ads_map.get("banner").toString()).placeholder(R.drawable.banner).error(R.drawable.error).into(imageview19);
							banner_link = ads_map.get("direct_link").toString();
							// A dist_id of "bonus_ad" is not reported; any other id triggers a
							// report tagged with the slot type.
							if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
								_target_view("banner", ads_map.get("dist_id").toString());
							}
						}
					} else {
						// The rectangle slot mirrors the banner branch, using the "mrc" key,
						// imageview20 and its own fallback images.
						if (_tag.equals("mrc")) {
							if (ads_map.containsKey("error")) {
								imageview20.setImageResource(R.drawable.ads300x250);
							} else {
								Glide.with(getApplicationContext()).load(ads_map.get("mrc").toString()).placeholder(R.drawable.localmrc).error(R.drawable.error).into(imageview20);
								mrc_link = ads_map.get("direct_link").toString();
								if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
									_target_view("mrc", ads_map.get("dist_id").toString());
								}
							}
						}
					}
				} catch (Exception ee) {
					
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// Both callbacks are empty, so the outcome of a report request is never acted on.
		_target_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
	}
	
	private void initializeLogic() {
		// The status bar is white, so the light-status-bar appearance is set to draw dark icons:
		// API 30 and above use WindowInsetsController, older versions the system UI flag.
		getWindow().setStatusBarColor(Color.WHITE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
			final android.view.WindowInsetsController insetsController = getWindow().getInsetsController();
			if (insetsController != null) {
				insetsController.setSystemBarsAppearance(android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		} else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Must come before the _decrypedString calls below; if map.txt cannot be read, decrypt_map
		// stays empty and every literal passes through unchanged.
		_loadingMapping();
		int[] colors = {
			Color.parseColor("#FFFFFF"),
			Color.parseColor("#FFFFFF")
		};
		// Both gradient stops are the same white, so the fill is solid.
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		// Eight radii, an x and y pair per corner, each 360 px, which makes the field pill-shaped
		// while it is shorter than 720 px.
		gd.setCornerRadii(new float[]{60f * 6,60f * 6,60f * 6,60f * 6,60f * 6,60f * 6,60f * 6,60f * 6});
		gd.setStroke(3, Color.parseColor("#0844FF"));
		edittext1.setElevation(0);
		edittext1.setBackground(gd);
		edittext1.setSingleLine(true);
		// One empty state set matches every state, so the ripple is always grey; with no content
		// and no mask it is drawn unbounded.
		int[][] states = new int[][]{new int[]{}};
		int[] colors0 = new int[]{Color.parseColor("#BDBDBD")};
		android.content.res.ColorStateList rippleColorStateList = new android.content.res.ColorStateList(states, colors0);
		android.graphics.drawable.RippleDrawable ripdr = new android.graphics.drawable.RippleDrawable(rippleColorStateList, null, null);
		imageview2.setBackground(ripdr);
		bapi = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		bfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Both values default to an empty string when the key is missing.
		ID = User_token.getString("token", "");
		TOKEN = User_token.getString("access_token", "");
		// An animated asset fills each slot until its ad response replaces it; the banner request
		// is sent right after its placeholder is set, then the rectangle's.
		Glide.with(getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(imageview19);
		_GET_Ads_displayed("banner");
		Glide.with(getApplicationContext()).load("file:///android_asset/adsmrc.gif").placeholder(R.drawable.localmrc).error(R.drawable.error).into(imageview20);
		_GET_Ads_displayed("mrc");
	}
	
	/**
	 * Makes the status bar transparent and paints the window background with a gradient that shows
	 * through it; setStatusBarColor only takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
	 * added first.
	 */
	public void _Gradient_StatusBar() {
		Window window = RedeemcodeActivity.this.getWindow();
		Drawable background = getResources().getDrawable(R.drawable.status_gradient);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(background);
	}
	
	
	/**
	 * Stretches the view horizontally from 0.9 back to full width over 500 ms with a bouncing
	 * finish.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view); 
		obj.setPropertyName ("scaleX"); obj.setFloatValues(0.9f, 1); obj.setDuration(500); obj.setInterpolator(new BounceInterpolator()); obj.start();
	}
	
	
	/**
	 * Parses key=value lines into both maps. A line "a=b" adds a to b in encrypt_map and b to a in
	 * decrypt_map; "x=y=z" splits at the first '=' into key "x" and value "y=z". A missing asset
	 * shows a message, while any other exception closes every activity in the task through
	 * finishAffinity.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			// 1. Read from Assets
			java.io.InputStream is = getAssets().open("map.txt");
			// The byte count from available() sizes the buffer, which is filled by one read call.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			// The bytes are decoded as UTF-8, so multi-byte characters in the table survive.
			String rawData = new String(buffer, "UTF-8");
			
			// 2. Clear memory after successful read
			encrypt_map.clear();
			decrypt_map.clear();
			
			// Splitting on an optional carriage return before each newline accepts both LF and
			// CRLF files.
			String[] lines = rawData.split("\\r?\\n");
			for (String line : lines) {
				// Skip lines without '=' or comments
				if (line.contains("=") && !line.startsWith("#")) {
					// Split at the first '=' only
					String[] parts = line.split("=", 2);
					if (parts.length == 2) {
						String key = parts[0].trim();
						String value = parts[1].trim();
						
						// Entries with an empty side after trimming are dropped, so a line such as
						// "a=" adds nothing.
						if (!key.isEmpty() && !value.isEmpty()) {
							encrypt_map.put(key, value);
							decrypt_map.put(value, key);
						}
					}
				}
			}
			
		} catch (java.io.IOException e) {
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			finishAffinity();
		}
	}
	
	
	/**
	 * Replaces each character on its own: it is looked up as a one-character string, so only
	 * single-character values in decrypt_map can ever match. If decrypt_map held "q" to "h", the
	 * input "qq!" would become "hh!", with '!' copied as is. charAt works on UTF-16 units, so a
	 * surrogate pair would be looked up half at a time.
	 */
	public String _decrypedString(final String _text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _text.length(); i++) {
			String charAt = String.valueOf(_text.charAt(i));
			if (decrypt_map.containsKey(charAt)) {
				sb.append(decrypt_map.get(charAt));
			} else {
				sb.append(charAt);
			}
		}
		return sb.toString();
	}

	
	/**
	 * Both the apikey header and the Bearer token carry AdsAPI. The ad type is used as the request
	 * tag, which is how the shared listener picks the slot to fill.
	 */
	public void _GET_Ads_displayed(final String _ad_type) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _ad_type);
		map.put("p_user_id", ID);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), _ad_type, _ads_net_request_listener);
	}
	
	
	/**
	 * Reports a shown ad by its dist_id, the user id and the slot type; the empty tag is fine
	 * because the listener ignores every response.
	 */
	public void _target_view(final String _ad_type, final String _dist_id) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_dist_id", _dist_id);
		map.put("p_user_id", ID);
		map.put("p_ads_type", _ad_type);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	/**
	 * The apikey header uses bapi, while Authorization carries the stored access token, so an
	 * empty TOKEN sends just "Bearer ". The body holds only p_code, and _uid is not sent.
	 */
	public void _Redeemcode(final String _uid, final String _code) {
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_code", _code);
		Code_net.setHeaders(headers);
		Code_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Code_net.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1016\u1004\u1012\u1008\u1005\u1019(\u1012\u1004\u1003\u1004\u1004\u100d(\u1002\u100f\u1003\u1004")), "", _Code_net_request_listener);
	}
	
}
