/*
 * Screen that shows a user's cash and star totals, exchanges cash for stars on one tap, and loads
 * a banner ad and a box ad when a stored level exists and is not "plus". On start it reads a
 * character table from the map.txt asset, turns the stored strings into header values and request
 * addresses with it, reads the user's tokens from preferences, and posts a totals request. Each
 * request method builds fresh header and body maps and posts through its own RequestNetwork, and
 * the matching listener updates the views. Ad responses share one listener and are told apart by
 * the tag sent with the request.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class UsdtostarActivity extends AppCompatActivity {
	
	/**
	 * Filled by _loadingMapping from map.txt lines of the form "left=right": encrypt_map maps left
	 * to right and decrypt_map maps right back to left. Both stay empty until that method has run,
	 * so any _decrypedString call made earlier returns its input unchanged.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	private SharedPreferences User_token;
	private RequestNetwork Exchange_rate;
	private RequestNetwork Tran_net;
	private RequestNetwork ads_net;
	private RequestNetwork target_net;
	private SharedPreferences Premium_share;
	
	private Toast toast;
	private String bapi = "";
	private String bfullurl = "";
	private String ID = "";
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Scale index shared by _Number_TextFormat and _Star: 0 for no suffix, then K, M, B, T. It is
	 * capped at 4.
	 */
	private double N = 0;
	private String TextFormat = "";
	private HashMap<String, Object> tranmap = new HashMap<>();
	private String AdsAPI = "";
	private String Adsfullurl = "";
	private HashMap<String, Object> ads_map = new HashMap<>();
	private String banner_link = "";
	private String mrc_link = "";
	private String TOKEN = "";
	/**
	 * Suffix list that both number formatters index with N. They add the five suffixes in the same
	 * order on every call, so indexes 0 to 4 always read "", K, M, B, T.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> elistmap = new ArrayList<>();
	private Intent intent = new Intent();
	/**
	 * One animator shared by every _bounceclick call. Each call points it at a new view and starts
	 * it again.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private Intent ads_intent = new Intent();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private RelativeLayout relativelayout1;
	private LinearLayout linear7;
	private LinearLayout linear48;
	private CardView cardview8;
	private LinearLayout linear47;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private CardView cardview2;
	private CardView cardview6;
	private LinearLayout linear3;
	private CardView cardview3;
	private TextView textview3;
	private TextView cash;
	private TextView textview2;
	private LinearLayout linear4;
	private CardView cardview7;
	private TextView textview5;
	private ImageView imageview8;
	private TextView star;
	private ImageView imageview7;
	private CardView cardview5;
	private ImageView imageview6;
	private ImageView imageview9;
	private TextView textview8;
	private TextView textview37;
	private ImageView mrc;
	private LinearLayout linear8;
	private ImageView success;
	private ProgressBar progressbar1;
	private TextView textview9;
	private TextView textview36;
	private ImageView banner;
	
	/**
	 * Each listener is built in initialize and passed in by the request method that owns the
	 * matching RequestNetwork.
	 */
	private RequestNetwork.RequestListener _Exchange_rate_request_listener;
	private RequestNetwork.RequestListener _Tran_net_request_listener;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork.RequestListener _target_net_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.usdtostar);
		// Views and listeners must exist before initializeLogic, because that method styles the
		// views and starts requests that report to these listeners.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		relativelayout1 = findViewById(R.id.relativelayout1);
		linear7 = findViewById(R.id.linear7);
		linear48 = findViewById(R.id.linear48);
		cardview8 = findViewById(R.id.cardview8);
		linear47 = findViewById(R.id.linear47);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		linear5 = findViewById(R.id.linear5);
		linear6 = findViewById(R.id.linear6);
		cardview2 = findViewById(R.id.cardview2);
		cardview6 = findViewById(R.id.cardview6);
		linear3 = findViewById(R.id.linear3);
		cardview3 = findViewById(R.id.cardview3);
		textview3 = findViewById(R.id.textview3);
		cash = findViewById(R.id.cash);
		textview2 = findViewById(R.id.textview2);
		linear4 = findViewById(R.id.linear4);
		cardview7 = findViewById(R.id.cardview7);
		textview5 = findViewById(R.id.textview5);
		imageview8 = findViewById(R.id.imageview8);
		star = findViewById(R.id.star);
		imageview7 = findViewById(R.id.imageview7);
		cardview5 = findViewById(R.id.cardview5);
		imageview6 = findViewById(R.id.imageview6);
		imageview9 = findViewById(R.id.imageview9);
		textview8 = findViewById(R.id.textview8);
		textview37 = findViewById(R.id.textview37);
		mrc = findViewById(R.id.mrc);
		linear8 = findViewById(R.id.linear8);
		success = findViewById(R.id.success);
		progressbar1 = findViewById(R.id.progressbar1);
		textview9 = findViewById(R.id.textview9);
		textview36 = findViewById(R.id.textview36);
		banner = findViewById(R.id.banner);
		// Holds "token", which is sent as the user id, and "access_token", which is sent as the
		// bearer value of the cash requests.
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		Exchange_rate = new RequestNetwork(this);
		Tran_net = new RequestNetwork(this);
		ads_net = new RequestNetwork(this);
		target_net = new RequestNetwork(this);
		Premium_share = getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		textview8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), PrivacyploicyActivity.class);
				startActivity(intent);
			}
		});
		
		mrc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty link means no ad has loaded yet, or the server returned an error, so a
				// tap does nothing.
				if (!mrc_link.equals("")) {
					ads_intent.setAction(Intent.ACTION_VIEW);
					ads_intent.setData(Uri.parse(mrc_link));
					startActivity(ads_intent);
				}
			}
		});
		
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview8);
				// Disabled so a second tap cannot start another exchange while one runs. A failed
				// exchange enables it again.
				linear8.setEnabled(false);
				progressbar1.setVisibility(View.VISIBLE);
				textview9.setText("Exchanging...");
				_Transaction(ID);
			}
		});
		
		banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!banner_link.equals("")) {
					ads_intent.setAction(Intent.ACTION_VIEW);
					ads_intent.setData(Uri.parse(banner_link));
					startActivity(ads_intent);
				}
			}
		});
		
		// Reports the totals request. The body must be a JSON array, and only its first element's
		// total_cash_amount and total_star_amount are used.
		_Exchange_rate_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try{
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
					((android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", _param2));
					elistmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// A body that is not an array, an empty array or a missing key throws here,
					// and the catch leaves both totals as they were.
					_Number_TextFormat(cash, Double.parseDouble(elistmap.get(0).get("total_cash_amount").toString()));
					_Star(star, Double.parseDouble(elistmap.get(0).get("total_star_amount").toString()));
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Reports the exchange request. The button is enabled again only on a non-success status
		// or a network error, so after a success it stays disabled while SuccessActivity opens.
		_Tran_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try{
					progressbar1.setVisibility(View.GONE);
					tranmap = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Only the exact status "success" counts. Any other value goes to the failure
					// branch.
					if (tranmap.get("status").toString().equals("success")) {
						textview9.setText("Exchanged");
						success.setVisibility(View.VISIBLE);
						View toastview = getLayoutInflater().inflate(R.layout.style_toast, null);
						TextView t = toastview.findViewById(R.id.t1);
						ImageView pp = toastview.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(toastview);
						toast.show();
						// The custom toast is already showing, but setting the text on its view
						// still updates what the user sees.
						t.setText("You have earned".concat(tranmap.get("stars_received").toString().concat("stars.")));
						pp.setImageResource(R.drawable.coins);
						intent.setClass(getApplicationContext(), SuccessActivity.class);
						// Builds the SuccessActivity message from cash_exchanged, stars_received
						// and transaction_id. If any of them is missing, toString throws and the
						// catch skips the launch.
						intent.putExtra("text", "\u2705\ufe0f Successfully exchanged Cash for Stars \u2b50".concat("\n\n".concat("Cash amount : ".concat(tranmap.get("cash_exchanged").toString().concat("\n\n".concat("Star received : ".concat(tranmap.get("stars_received").toString().concat("\n\n".concat("Transaction Id : ".concat(tranmap.get("transaction_id").toString()))))))))));
						startActivity(intent);
					} else {
						textview9.setText("Exchange");
						linear8.setEnabled(true);
						SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Something went wrong!");
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Network failure resets the button the same way a non-success status does, so the
				// user can try again.
				progressbar1.setVisibility(View.GONE);
				textview9.setText("Exchange");
				linear8.setEnabled(true);
				SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Something went wrong!");
			}
		};
		
		// Handles both ad requests. _param1 is the tag that _GET_Ads_displayed passed as "banner"
		// or "mrc", so one listener can tell the two slots apart.
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try{
					ads_map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (_param1.equals("banner")) {
						// An "error" key makes the slot show a bundled image. direct_link is then
						// not set, so taps on the slot stay inert.
						if (ads_map.containsKey("error")) {
							banner.setImageResource(R.drawable.banner);
						}
						else {
							Glide.with(getApplicationContext()).load(ads_map.get("banner").toString()).placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
							banner_link = ads_map.get("direct_link").toString();
							// Each served ad whose dist_id is not "bonus_ad" is reported through
							// _target_view, using the same slot name.
							if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
								_target_view("banner", ads_map.get("dist_id").toString());
							}
						}
					}
					else {
						if (_param1.equals("mrc")) {
							if (ads_map.containsKey("error")) {
								mrc.setImageResource(R.drawable.ads300x250);
							}
							else {
								Glide.with(getApplicationContext()).load(ads_map.get("mrc").toString()).placeholder(R.drawable.localmrc).error(R.drawable.error).into(mrc);
								mrc_link = ads_map.get("direct_link").toString();
								if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
									_target_view("mrc", ads_map.get("dist_id").toString());
								}
							}
						}
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// The view-report response is ignored on both success and error.
		_target_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		
		getWindow().setStatusBarColor(0xFFFFFFFF);
		// Dark status bar icons on the white status bar
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			android.view.WindowInsetsController is = getWindow().getInsetsController();
			if (is != null) {
				is.setSystemBarsAppearance(android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		}
		else {
			getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Must run before the _decrypedString calls below, since they read decrypt_map.
		_loadingMapping();
		{
			// A state list with one empty state set matches every view state, so the ripple is
			// always grey.
			android.content.res.ColorStateList csl = new android.content.res.ColorStateList(new int[][]{ new int[]{}}, new int[]{ 0xFFBDBDBD});
			android.graphics.drawable.RippleDrawable ripdr = new android.graphics.drawable.RippleDrawable(csl, null, null);
			imageview2.setBackground(ripdr);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColors(new int[] {0xFF9C27B0,0xFF0844FF});
			GG.setOrientation(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT); GG.setCornerRadius(0f);
			linear8.setBackground(GG);
		}
		// Tints the spinner white so it shows on the purple-to-blue gradient of linear8.
		_progress(progressbar1, "#FFFFFF");
		success.setVisibility(View.GONE);
		progressbar1.setVisibility(View.GONE);
		// The same string passes through the character table to give the API key used by the cash
		// requests. The next line gives the base address that their paths are added to.
		bapi = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		bfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// An empty default means a missing token is sent as an empty user id or bearer value. No
		// check is made before the request.
		ID = User_token.getString("token", "");
		TOKEN = User_token.getString("access_token", "");
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Runs only after bapi, bfullurl and TOKEN are set, because _Exchange_Rate reads those
		// fields when it builds the request.
		_Exchange_Rate(ID);
		// A "plus" level hides both ad areas. Any other stored level shows the local GIFs as
		// placeholders and requests real ads. With no level stored, neither branch runs, so the
		// areas stay visible and no ads are requested.
		if (Premium_share.contains("level")) {
			if (Premium_share.getString("level", "").equals("plus")) {
				linear47.setVisibility(View.GONE);
				linear48.setVisibility(View.GONE);
			}
			else {
				Glide.with(getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
				_GET_Ads_displayed("banner");
				Glide.with(getApplicationContext()).load("file:///android_asset/adsmrc.gif").placeholder(R.drawable.ads300x250).error(R.drawable.error).into(mrc);
				_GET_Ads_displayed("mrc");
			}
		}
	}
	
	/**
	 * Makes the status bar transparent and sets the status_gradient drawable as the window
	 * background, so the gradient shows behind the bar.
	 */
	public void _Gradient_StatusBar() {
		Window w = getWindow();
		Drawable background = getResources().getDrawable(R.drawable.status_gradient);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		w.setBackgroundDrawable(background);
	}
	
	
	/**
	 * Builds both character tables from the map.txt asset. The new maps are made first, so the
	 * tables are empty when reading fails.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		
		try {
			InputStream is = getAssets().open("map.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String jsonContent = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			
			// Splits on LF or CRLF, so files saved with either line ending parse the same way.
			String[] lines = jsonContent.split("\\r?\\n");
			for (String line : lines) {
				// Lines without "=" and lines starting with "#" are skipped.
				if (line.contains("=") && !line.startsWith("#")) {
					// The limit of 2 splits only at the first "=". For example, "a=b=c" gives the
					// left part "a" and the right part "b=c".
					String[] parts = line.split("=", 2);
					if (parts.length == 2) {
						String realVal = parts[0].trim();
						String keyVal = parts[1].trim();
						
						// Pairs with an empty side after trimming are dropped. When a key repeats,
						// the later line overwrites the earlier one in the map.
						if (!realVal.isEmpty() && !keyVal.isEmpty()) {
							encrypt_map.put(realVal, keyVal);
							decrypt_map.put(keyVal, realVal);
						}
					}
				}
			}
		} catch (IOException ex) {
			// A missing asset only shows a message. The tables stay empty, and every later string
			// passes through unchanged.
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			// Any other failure while reading or parsing closes this activity and every activity
			// below it in the task.
			finishAffinity(); 
		}
	}
	
	/**
	 * Replaces each character on its own with its decrypt_map value, and copies characters with no
	 * entry as they are. Only table keys that are exactly one character long can ever match, while
	 * a value may be longer than one character.
	 */
	public String _decrypedString(final String _bemoji) {
		StringBuilder _text = new StringBuilder();
		for (int i = 0; i < _bemoji.length(); i++) {
			String _char = String.valueOf(_bemoji.charAt(i));
			if (decrypt_map.containsKey(_char)) {
				_text.append(decrypt_map.get(_char));
			} else {
				_text.append(_char);
			}
		}
		return _text.toString();
	}
	
	public void _progress(final ProgressBar _progressbar1, final String _hexcolor) {
		// SRC_IN keeps the shape of the spinner drawable and replaces its colour with the given
		// one. The colour must be a form Color.parseColor accepts, such as "#FFFFFF".
		_progressbar1.getIndeterminateDrawable().setColorFilter(Color.parseColor(_hexcolor), PorterDuff.Mode.SRC_IN);
	}

	
	/**
	 * Sets scaleX from 0.90 to 1.00 over 500 ms with a bounce, so the view snaps slightly narrow
	 * and springs back. Only the horizontal scale changes.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.90f, 1.00f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	public void _Exchange_Rate(final String _userid) {
		// Fresh maps on each call, so header or body entries from an ad request do not carry into
		// this one.
		headers = new HashMap<>();
		
		headers.put("apikey", bapi);
		
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		
		headers.put("Content-Type", "application/json");
		
		map = new HashMap<>();
		
		Exchange_rate.setHeaders(headers);
		Exchange_rate.setParams(map, RequestNetworkController.REQUEST_BODY);
		// The POST sends an empty body map. The server finds the user through the bearer token,
		// not through _userid, which this method does not use.
		Exchange_rate.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1001\u1000\u100c\u1000\u100e\u1002\u1004(\u1000\u100e\u1003(\u1013\u1014\u1000\u1012\u1013")), "", _Exchange_rate_request_listener);
	}
	
	
	/**
	 * Shows a money amount with a "$" prefix and a K, M, B or T suffix, keeping up to two
	 * decimals. For example, 1234567.0 has 7 integer digits, (7 - 1) / 3 = 2 picks "M", and
	 * 1234567 / 1000^2 = 1.234567 is printed as "$1.23M".
	 */
	public void _Number_TextFormat(final TextView _tv, final double _num) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		// The division is between ints, so it truncates before Math.floor runs. For example, 999
		// has 3 digits and gives (3 - 1) / 3 = 0, so it is shown unscaled.
		N = Math.floor((String.valueOf((long)(_num)).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		// K, M, B and T are not DecimalFormat pattern characters, so each one is printed as a
		// literal suffix.
		TextFormat = "###,###.##".concat(listString.get((int)((N))));
		_tv.setText("$".concat(new DecimalFormat(TextFormat).format(_num / Math.pow(1000, N))));
	}
	
	
	/**
	 * Same scaling as _Number_TextFormat but without the "$" prefix. For example, 1500 gives N = 1
	 * and shows "1.5K".
	 */
	public void _Star(final TextView _tv, final double _num) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)(_num)).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)((N))));
		_tv.setText(new DecimalFormat(TextFormat).format(_num / Math.pow(1000, N)));
	}
	
	
	/**
	 * Posts the exchange with an empty body and then shows a "Loading..." toast. The result
	 * arrives later in _Tran_net_request_listener.
	 */
	public void _Transaction(final String _uid) {
		headers = new HashMap<>();
		
		headers.put("apikey", bapi);
		
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		
		headers.put("Content-Type", "application/json");
		
		map = new HashMap<>();
		
		Tran_net.setHeaders(headers);
		Tran_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		// The POST is queued before the toast is built, so the toast does not delay the request.
		Tran_net.startRequestNetwork("POST", bfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1004\u1018\u1002\u1007\u1000\u100e\u1006\u1004(\u1013\u1014\u1000\u1012\u1013")), "", _Tran_net_request_listener);
		View toastview = getLayoutInflater().inflate(R.layout.style_toast, null);
		TextView t = toastview.findViewById(R.id.t1);
		ImageView pp = toastview.findViewById(R.id.p1);
		t.setText("Loading...");
		pp.setImageResource(R.drawable.loading);
		Toast toast = Toast.makeText(getApplicationContext(), "", 800);
		toast.setView(toastview);
		toast.show();
	}
	
	
	/**
	 * Requests one ad for the given slot. The slot name goes into the body as p_ad_type, and it is
	 * also the request tag that the ads listener reads as _param1.
	 */
	public void _GET_Ads_displayed(final String _pad_type) {
		headers = new HashMap<>();
		
		headers.put("apikey", AdsAPI);
		
		headers.put("Authorization", "Bearer ".concat(AdsAPI));
		
		headers.put("Content-Type", "application/json");
		
		map = new HashMap<>();
		
		// p_user_id comes from the stored token read in initializeLogic, so it is empty if no
		// token was saved.
		map.put("p_ad_type", _pad_type);
		map.put("p_user_id", ID);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		// Uses the ad base address and a path decoded through the same character table.
		ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), _pad_type, _ads_net_request_listener);
	}
	
	
	/**
	 * Reports that the ad with distribution id _did was shown in slot _padt. The result is ignored
	 * by _target_net_request_listener.
	 */
	public void _target_view(final String _padt, final String _did) {
		headers = new HashMap<>();
		
		headers.put("apikey", AdsAPI);
		
		headers.put("Authorization", "Bearer ".concat(AdsAPI));
		
		headers.put("Content-Type", "application/json");
		
		map = new HashMap<>();
		
		// The body keys are p_dist_id, p_user_id and p_ads_type. The ad request uses p_ad_type
		// instead of p_ads_type.
		map.put("p_dist_id", _did);
		map.put("p_user_id", ID);
		map.put("p_ads_type", _padt);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
}
