/*
 * Runs a chat screen that sends a typed question to a remote service, reveals the reply character
 * by character, and appends each question and reply pair to shared preferences. At startup the
 * activity loads a character mapping from the map.txt asset. It passes the stored header value and
 * base URL through that mapping, then requests the chat key. The send button stays disabled until
 * that key arrives. In parallel it requests a banner ad, whose image and link fill imageview19,
 * and may report that banner as viewed. Each request method rebuilds the shared headers and map
 * fields before using them.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AiAssistantActivity extends AppCompatActivity {
	
	/**
	 * Schedules the delayed question bubble 800 ms after a send.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private LinearLayout linear3;
	private CardView cardview2;
	private LinearLayout linear47;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private TextView textview3;
	private ImageView imageview1;
	private LinearLayout ask;
	private LinearLayout linear4;
	private CardView cardview3;
	private TextView ask_text;
	private CircleImageView circleimageview1;
	private ScrollView vscroll1;
	private TextView textview2;
	private LinearLayout linear5;
	private EditText edittext1;
	private ImageView imageview3;
	private TextView textview36;
	private ImageView imageview19;
	
	private RequestNetwork chat_net;
	private SharedPreferences apikey;
	/**
	 * Holds, under "key", a JSON list of maps with "ask", "text" and "id" entries; the chat
	 * listener appends one entry per reply.
	 */
	private SharedPreferences Ai_chat_history;
	private RequestNetwork api_key;
	private RequestNetwork ads_net;
	private RequestNetwork target_net;
	private SharedPreferences usertoken;
	/**
	 * Its "storage" entry replaces the storage host inside banner URLs.
	 */
	private SharedPreferences Proxy_link;
	
	/**
	 * Both maps are filled from map.txt, with decrypt_map as the inverse (value to key). When two
	 * lines share a value, the later line wins in decrypt_map.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	/**
	 * Sent as both the apikey header and the bearer token on every request.
	 */
	private String API = "";
	/**
	 * Base URL that the key, ad and view-report paths are appended to.
	 */
	private String full_url = "";
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	private TimerTask timer;
	private HashMap<String, Object> responsemap = new HashMap<>();
	private String htmlconvert = "";
	private boolean loading = false;
	
	private HashMap<String, Object> share = new HashMap<>();
	
	/**
	 * Stays empty until the key response is parsed; each question body carries it.
	 */
	private String AI_KEY = "";
	private HashMap<String, Object> ai_map = new HashMap<>();
	private String AdsAPI = "";
	/**
	 * User token read from the "User token" preferences; empty if none is saved. The ad and
	 * view-report bodies send it.
	 */
	private String ID = "";
	private String Adsfullurl = "";
	private double Adsposition = 0;
	private String final_url = "";
	private HashMap<String, Object> ads_map = new HashMap<>();
	/**
	 * Stays empty until an ad response arrives; the banner click does nothing while it is empty.
	 */
	private String direct_link = "";
	
	private ArrayList<HashMap<String, Object>> sharelist = new ArrayList<>();
	
	private RequestNetwork.RequestListener _chat_net_request_listener;
	private RequestNetwork.RequestListener _api_key_request_listener;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork.RequestListener _target_net_request_listener;
	/**
	 * A single animator is reused for every fade and slide. Each use retargets it and resets its
	 * property and values before start().
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private Intent intent = new Intent();
	private Intent ads_intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.ai_assistant);
		// Views must be bound before initializeLogic touches them.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		linear3 = findViewById(R.id.linear3);
		cardview2 = findViewById(R.id.cardview2);
		linear47 = findViewById(R.id.linear47);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		textview3 = findViewById(R.id.textview3);
		imageview1 = findViewById(R.id.imageview1);
		ask = findViewById(R.id.ask);
		linear4 = findViewById(R.id.linear4);
		cardview3 = findViewById(R.id.cardview3);
		ask_text = findViewById(R.id.ask_text);
		circleimageview1 = findViewById(R.id.circleimageview1);
		vscroll1 = findViewById(R.id.vscroll1);
		textview2 = findViewById(R.id.textview2);
		linear5 = findViewById(R.id.linear5);
		edittext1 = findViewById(R.id.edittext1);
		imageview3 = findViewById(R.id.imageview3);
		textview36 = findViewById(R.id.textview36);
		imageview19 = findViewById(R.id.imageview19);
		chat_net = new RequestNetwork(this);
		apikey = getSharedPreferences("apikey", Activity.MODE_PRIVATE);
		Ai_chat_history = getSharedPreferences("Ai_chat_history", Activity.MODE_PRIVATE);
		api_key = new RequestNetwork(this);
		ads_net = new RequestNetwork(this);
		target_net = new RequestNetwork(this);
		usertoken = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		Proxy_link = getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ChatHistoryActivity.class);
				startActivity(intent);
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Empty input is ignored, and so is input over 600 characters; for example, a
				// 601-character question returns without a request.
				if (edittext1.getText().toString().equals("") || edittext1.getText().toString().length() > 600) {
					return;
				}
				loading = true;
				// The request goes out at once, while the bubble text is copied from the input
				// only when the delayed task runs.
				_question(edittext1.getText().toString());
				ask.setVisibility(View.GONE);
				textview2.setText("");
				obj.setTarget(linear3);
				obj.setPropertyName("alpha");
				obj.setFloatValues(0, 1);
				obj.setDuration(500);
				obj.start();
				// After 800 ms this shows the question bubble with the still-unchanged input,
				// slides it up from 80 px, and only then clears the input.
				timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ask.setVisibility(View.VISIBLE);
								ask_text.setText(edittext1.getText().toString());
								textview2.setText("Analysis...");
								obj.setTarget(ask);
								obj.setPropertyName("translationY");
								obj.setFloatValues(80, 0);
								obj.setDuration(500);
								obj.start();
								edittext1.setText("");
							}
						});
					}
				};
				_timer.schedule(timer, 800);
			}
		});
		
		imageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A banner tap opens the link in whatever app handles ACTION_VIEW for it.
				if (!direct_link.equals("")) {
					ads_intent.setAction(Intent.ACTION_VIEW);
					ads_intent.setData(Uri.parse(direct_link));
					startActivity(ads_intent);
				}
			}
		});
		
		_chat_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The second parameter carries the response body. Parse failures fall into the
				// empty catch below, leaving the screen unchanged.
				final String _response = _param2;
				try {
					// A response without a bot_response that contains "Error" is treated as a
					// rate-limit message instead of being parsed.
					if (_response.contains("Error") && !_response.contains("\"bot_response\"")) {
						_typing_animation("Too many request please try later.", textview2);
					}
					else {
						responsemap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
						// Html.fromHtml turns the reply markup into styled text, and
						// String.valueOf keeps only its plain characters.
						htmlconvert = String.valueOf(Html.fromHtml(responsemap.get("bot_response").toString()));
						_typing_animation(htmlconvert, textview2);
						share = new HashMap<>();
						// The question is read back from the bubble, which the delayed send task
						// filled.
						share.put("ask", ask_text.getText().toString());
						share.put("text", htmlconvert);
						// The id is a number from SketchwareUtil.getRandom(111, 999), stored as
						// text.
						share.put("id", String.valueOf((long)(SketchwareUtil.getRandom(111, 999))));
						// The saved history is read back first, so this exchange is added to the
						// earlier ones instead of replacing them. commit() writes synchronously.
						if (Ai_chat_history.contains("key")) {
							sharelist = new Gson().fromJson(Ai_chat_history.getString("key", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						}
						sharelist.add(share);
						Ai_chat_history.edit().putString("key", new Gson().toJson(sharelist)).commit();
					}
				}
				catch (Exception _e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_api_key_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// A response without "api_key" throws inside the try, so the send button stays
					// disabled.
					ai_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					AI_KEY = ai_map.get("api_key").toString();
					imageview3.setEnabled(true);
				}
				catch (Exception _e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					ads_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// An "error" key switches to the bundled banner and a fixed link, and reports
					// no view.
					if (ads_map.containsKey("error")) {
						imageview19.setImageResource(R.drawable.banner);
						direct_link = "https://t.me/example_channel";
					} else {
						// The banner URL first passes through _link_replaced. Glide shows
						// loadbanner while loading and the error drawable if the load fails.
						Glide.with(getApplicationContext()).load(_link_replaced(ads_map.get("banner").toString())).placeholder(R.drawable.loadbanner).error(R.drawable.error).into(imageview19);
						direct_link = ads_map.get("direct_link").toString();
						// Distributions with id "bonus_ad" are shown but not reported through
						// _target_view.
						if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
							_target_view("banner", ads_map.get("dist_id").toString());
						}
					}
				}
				catch (Exception _e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// View reports are sent and their replies ignored.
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
		// A white status bar needs dark icons. API 30 and later set them through
		// WindowInsetsController; older versions use the light-status-bar flag.
		getWindow().setStatusBarColor(0xFFFFFFFF);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			{
				WindowInsetsController insetsController = getWindow().getInsetsController();
				if (insetsController != null)
				{
					insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
				}
			} else {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		// Must run before any _decrypedString call; with an empty decrypt_map every string would
		// pass through unchanged.
		_loadingMapping();
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Needs API and full_url, so it follows the two assignments above.
		_get_apikey();
		// Blocks sending until the key listener parses a key and enables the button again.
		imageview3.setEnabled(false);
		obj.setTarget(linear1);
		obj.setPropertyName("alpha");
		obj.setFloatValues(0, 1);
		obj.setDuration(950);
		obj.start();
		// Read before _GET_Ads_displayed, which sends it as p_user_id.
		ID = usertoken.getString("token", "");
		// An "ask" extra shows that earlier question in the bubble; without it the bubble is
		// hidden and a greeting is typed out. A "text" extra sets the reply text directly.
		if (getIntent().hasExtra("ask")) {
			ask_text.setText(getIntent().getStringExtra("ask"));
		}
		else {
			ask.setVisibility(View.GONE);
			_typing_animation("Hi! I'm your D Lite Assistant.", textview2);
		}
		if (getIntent().hasExtra("text")) {
			textview2.setText(getIntent().getStringExtra("text"));
		}
		_GET_Ads_displayed("banner");
		{
			// A single empty state set applies the grey to every state. With no content and no
			// mask layer, the ripple is drawn unbounded around the icon.
			int[][] states = new int[][]{new int[]{}};
			int[] colors = new int[]{Color.parseColor("#BDBDBD")};
			 ColorStateList list = new  ColorStateList(states, colors);
			RippleDrawable drawable = new RippleDrawable(list, null, null);
			imageview2.setBackground(drawable);
		}
		{
			int[][] states = new int[][]{new int[]{}};
			int[] colors = new int[]{Color.parseColor("#BDBDBD")};
			 ColorStateList list = new  ColorStateList(states, colors);
			RippleDrawable drawable = new RippleDrawable(list, null, null);
			imageview3.setBackground(drawable);
		}
		{
			int[][] states = new int[][]{new int[]{}};
			int[] colors = new int[]{Color.parseColor("#BDBDBD")};
			 ColorStateList list = new  ColorStateList(states, colors);
			RippleDrawable drawable = new RippleDrawable(list, null, null);
			imageview1.setBackground(drawable);
		}
	}
	
	/**
	 * Rebuilds both lookup tables from the asset. A missing asset only shows a toast and leaves
	 * the tables empty; any other failure calls finishAffinity, closing the activities of this
	 * task.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			
			InputStream is = getAssets().open("map.txt");
			// The buffer is sized from available() and filled by a single read() call.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String jsonString = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			// Splits on LF or CRLF. Lines without "=" and lines starting with "#" are skipped.
			String[] lines = jsonString.split("\\r?\\n"); for (String line : lines) {
				if (line.contains("=") && !line.startsWith("#")) {
					// The limit of 2 splits only at the first "=", so a value may itself contain
					// "=". For example, "k = a=b" gives key "k" and value "a=b" after trimming.
					String[] parts = line.split("=", 2);
					if (parts.length == 2) {
						String key = parts[0].trim();
						String value = parts[1].trim();
						// Pairs with an empty side after trimming are dropped.
						if (!key.isEmpty() && !value.isEmpty()) {
							encrypt_map.put(key, value);
							decrypt_map.put(value, key);
						}
					}
				}
			}
			
		} catch (IOException e) {
			
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			
			finishAffinity();
		}
	}
	
	
	// Replaces each character through the reverse mapping loaded from map.txt
	public String _decrypedString(final String _msg) {
		// Each character is looked up as a one-character string, so only single-character values
		// in map.txt ever match; unmapped characters are copied as they are. For example, with
		// decrypt_map {"x"→"y"}, "xz" becomes "yz".
		StringBuilder builder = new StringBuilder(); for (int i = 0; i < _msg.length(); i++) {
			String s = String.valueOf(_msg.charAt(i)); if (decrypt_map.containsKey(s)) {
				builder.append(decrypt_map.get(s));
			} else {
				builder.append(s);
			}
		}
		return builder.toString();
	}
	
	
	/**
	 * Posts the question and the fetched key as a JSON body with the shared auth headers; the
	 * reply goes to _chat_net_request_listener.
	 */
	public void _question(final String _question) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("question_text", _question);
		map.put("api_key", AI_KEY);
		chat_net.setHeaders(headers);
		chat_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		chat_net.startRequestNetwork(RequestNetworkController.POST, _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1005\u1015\u100e\u1002\u1014\u1008\u100f\u100e\u1013*\u1016\u1048*\u101b\u1024)\u1000\u1013\u1013\u1008\u1013\u1014\u1000\u100e\u1014"), "", _chat_net_request_listener);
	}
	
	
	public void _typing_animation(final String _text, final TextView _textview) {
		// Animates an index from 0 to the text length, and each update shows the prefix up to that
		// index.
		ValueAnimator animator = ValueAnimator.ofInt(0, _text.length());
		// Duration is 50 ms per character, capped at 3000 ms. For example, 20 characters take 1000
		// ms and 100 characters take 3000 ms; empty text takes 0 ms.
		animator.setDuration(Math.min(_text.length() * 50, 3000));
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(animation -> {
			_textview.setText(_text.substring(0, (int) animation.getAnimatedValue()));
		});
		animator.start();
	}
	
	
	/**
	 * Posts an empty body; the key listener stores the result in AI_KEY and enables sending.
	 */
	public void _get_apikey() {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		api_key.setHeaders(headers);
		api_key.setParams(map, RequestNetworkController.REQUEST_BODY);
		api_key.startRequestNetwork(RequestNetworkController.POST, full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1012\u1000\u100e\u1003\u100f\u100d(\u1000\u1008(\u100b\u1004\u1019")), "", _api_key_request_listener);
	}
	
	
	/**
	 * Requests one ad of the given type for the current user; the ads listener fills the banner
	 * and may call _target_view.
	 */
	public void _GET_Ads_displayed(final String _ad_type) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _ad_type);
		map.put("p_user_id", ID);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork(RequestNetworkController.POST, full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), "", _ads_net_request_listener);
	}
	
	
	/**
	 * Reports that an ad distribution was shown to this user, with its ad type.
	 */
	public void _target_view(final String _ads_type, final String _dist_id) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_dist_id", _dist_id);
		map.put("p_user_id", ID);
		map.put("p_ads_type", _ads_type);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork(RequestNetworkController.POST, full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * While the URL loads, shows as its thumbnail the drawable resource whose name matches
	 * _drawableName, looked up by name in this package.
	 */
	public void _setLoading(final ImageView _target, final String _drawableName, final String _url) {
		Glide.with(getContext(this))
		.load(_url)
		.thumbnail(Glide.with(getContext(this)).load(getContext(this).getResources().getIdentifier(_drawableName, "drawable", getContext(this).getPackageName())))
		.fitCenter()
		.into(_target);
	}
	/**
	 * These overloads let the same getContext(this) call resolve in an activity, a fragment or a
	 * dialog fragment. Here the Context overload returns the activity itself.
	 */
	public Context getContext(Fragment _frag) {
		return _frag.getActivity();
	}
	
	public Context getContext(DialogFragment _frag) {
		return _frag.getActivity();
	}
	
	public Context getContext(Context _context) {
		return _context;
	}
	
	public String _link_replaced(final String _text) {
		// Replaces every occurrence of the storage host with the saved "storage" value. With none
		// saved, the host is removed and only the path remains.
		final_url = _text.replace("https://storage.app.example", Proxy_link.getString("storage", ""));
		return final_url;
	}
}
