/*
 * Shows a launch screen with an animated title, then decides which screen to open from stored
 * tokens, the launching intent and a chain of backend replies. One second after onPostCreate it
 * hashes the app's signing certificate, loads a character map from assets, and decodes the API key
 * and base URL with _decrypedString. It then sends a status post, a signature check and, when not
 * cached, proxy lookups. Each RequestNetwork client reports to its own listener, and listeners
 * start further requests until one opens a video, channel, redeem, home, account or block screen.
 * Fields such as TOKEN, id, Premium_state, Check and the reused intent carry state between these
 * callbacks.
 */
package com.D.lite.app;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

	private RequestNetwork Status_net;
	private RequestNetwork premium;
	private RequestNetwork refresh_net;
	private RequestNetwork proxy_net;
	private RequestNetwork Network;
	private RequestNetwork Link_Net;
	private RequestNetwork Video_Net;
	private SharedPreferences Video_data;
	/**
	 * Holds the access_token and refresh_token written by the refresh reply; routing checks its
	 * "token" entry to decide whether a user is signed in.
	 */
	private SharedPreferences Usertoken;
	private SharedPreferences activity_data;
	private SharedPreferences data_share;
	private SharedPreferences temporarydata;
	private SharedPreferences temporydata;
	/**
	 * Its "data" entry is a deadline in epoch milliseconds, stored as text and set 24 hours ahead
	 * by every status reply.
	 */
	private SharedPreferences onetimedata;
	private SharedPreferences fcmtoken;
	/**
	 * Caches decoded proxy links under "thumbnail" and "storage"; each is fetched only while
	 * absent, so one successful fetch lasts across launches.
	 */
	private SharedPreferences Proxy_link;
	private RequestNetwork network;
	/**
	 * Its "key" entry receives the signing-certificate hash on every launch, even when hashing
	 * produced an empty string.
	 */
	private SharedPreferences signature;
	private SharedPreferences apikey;
	
	/**
	 * Runs the startup task once, one second after onPostCreate; the task then moves to the UI
	 * thread.
	 */
	private Timer _timer = new Timer();
	
	private String postid = "";
	private String caption = "";
	private String url = "";
	private String uid = "";
	private double step = 0;
	/**
	 * Set just before the signature reply's own status post so that the status reply goes on to
	 * route; the status reply clears it, so each set allows one routing probe.
	 */
	private boolean Check = false;
	private String userid = "";
	/**
	 * Deep-link id query parameter; the premium listener reads it again later, so it must stay
	 * unchanged until the user request is sent.
	 */
	private String id = "";
	private String type = "";
	private HashMap<String, Object> headers = new HashMap<>();
	/**
	 * Decoded at startup and sent as the apikey header on every backend call, and as the bearer
	 * value on the status, signature and proxy posts.
	 */
	private String API = "";
	/**
	 * Decoded base URL that every endpoint path is appended to; it is empty until the startup task
	 * runs, so no backend request may be sent before then.
	 */
	private String full_url = "";
	/**
	 * User access token used as the bearer value for _Checking and the video, premium and user
	 * requests; reloaded from Usertoken or set from a refresh reply.
	 */
	private String TOKEN = "";
	/**
	 * Level passed to the channel screen; "" means no premium reply was parsed, which the user
	 * listener turns into "1".
	 */
	private String Premium_state = "";
	/**
	 * Filled in pairs by _loadingMapping: encrypt_map is keyed by the left side of each map.txt
	 * line and decrypt_map by the right side.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	private HashMap<String, Object> _headers = new HashMap<>();
	private HashMap<String, Object> post = new HashMap<>();
	/**
	 * Loaded from Usertoken in the signature reply's signed-in branch and sent by _JTW_Token.
	 */
	private String refresh_token = "";
	private String FCMTOKEN = "";
	private String key = "";
	private String Key = "";
	private String Email = "";
	private String JTW_Generated = "";
	private String End = "";
	private HashMap<String, Object> body = new HashMap<>();
	private String end = "";
	private String JTW_Generate = "";
	private String ACCESS_TOKEN = "";
	private HashMap<String, Object> AccessToken = new HashMap<>();
	private String Nfullurl = "";
	private String Napi = "";
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Base64 SHA-1 of the first signing certificate that hashes; stays "" when no signer is found
	 * or hashing fails.
	 */
	private String signaturely = "";
	private double random = 0;
	private double Storage_random = 0;
	private double vd_random = 0;
	private HashMap<String, Object> Proxy = new HashMap<>();
	
	private ArrayList<HashMap<String, Object>> dblistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> urlist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> premium_list = new ArrayList<>();
	
	/**
	 * Reused for the channel, video player and block screens, so extras put by one path remain on
	 * it.
	 */
	private Intent intent = new Intent();
	private Calendar calendar = Calendar.getInstance();
	private Intent i = new Intent();
	private TimerTask check;
	private TimerTask isCheck;
	private TimerTask Timer;
	private TimerTask t;
	private TimerTask delay;
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ImageView imageview1;
	private LinearLayout linear3;
	private TextView textview2;
	private Toast toast;
	private TimerTask timer;
	
	private RequestNetwork.RequestListener _Network_request_listener;
	private RequestNetwork.RequestListener _network_request_listener;
	private RequestNetwork.RequestListener _proxy_net_request_listener;
	private RequestNetwork.RequestListener _Link_Net_request_listener;
	private RequestNetwork.RequestListener _Video_Net_request_listener;
	private RequestNetwork.RequestListener _premium_request_listener;
	private RequestNetwork.RequestListener _Status_net_request_listener;
	private RequestNetwork.RequestListener _refresh_net_request_listener;
	
	/**
	 * Views, preferences, network clients and listeners must exist before initializeLogic styles
	 * the title; network work waits for the timer started in onPostCreate.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds views, opens the preference files and creates one RequestNetwork per request kind,
	 * then defines the listeners that chain those requests; nothing is sent here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		imageview1 = findViewById(R.id.imageview1);
		linear3 = findViewById(R.id.linear3);
		textview2 = findViewById(R.id.textview2);
		Video_data = getSharedPreferences("Video data", Activity.MODE_PRIVATE);
		Network = new RequestNetwork(this);
		Usertoken = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		Link_Net = new RequestNetwork(this);
		Video_Net = new RequestNetwork(this);
		activity_data = getSharedPreferences("activity_data", Activity.MODE_PRIVATE);
		premium = new RequestNetwork(this);
		data_share = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		temporarydata = getSharedPreferences("temporarydata", Activity.MODE_PRIVATE);
		temporydata = getSharedPreferences("temporydata", Activity.MODE_PRIVATE);
		Status_net = new RequestNetwork(this);
		refresh_net = new RequestNetwork(this);
		onetimedata = getSharedPreferences("onetimedata", Activity.MODE_PRIVATE);
		fcmtoken = getSharedPreferences("fcmtoken", Activity.MODE_PRIVATE);
		network = new RequestNetwork(this);
		signature = getSharedPreferences("signature", Activity.MODE_PRIVATE);
		apikey = getSharedPreferences("apikey", Activity.MODE_PRIVATE);
		proxy_net = new RequestNetwork(this);
		Proxy_link = getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		
		// Shared by the google.com probe and _Checking: any reply that does not report an expired
		// JWT leads to routing, so the probe's reply serves only as a trigger.
		_Network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// PGRST301 or "JWT expired" in the body marks a rejected access token; the
					// refresh reply then re-runs _Checking, which brings the flow back here.
					if (_param2.contains("PGRST301") || _param2.contains("JWT expired")) {
						_JTW_Token();
					}
					else {
						if (Usertoken.contains("token")) {
							TOKEN = Usertoken.getString("access_token", "");
							// An intent extra takes priority over deep-link data; an extra without
							// "video/" leaves the launch screen open with no navigation.
							if (getIntent().hasExtra("extra") && !getIntent().getStringExtra("extra").equals("")) {
								String link = getIntent().getStringExtra("extra");
								if (getIntent().getStringExtra("extra").contains("video/")) {
									_GET_VIDEO(link);
								}
							} else {
								// Deep links carry id and type query parameters, and with no id
								// nothing happens. Example: id=42&type=post requests "video/42".
								Intent data = getIntent();
								if (data != null && data.getData() != null) {
									Uri uriData = data.getData();
									id = uriData.getQueryParameter("id");
									type = uriData.getQueryParameter("type");
									if (id != null) {
										if (type.equals("post")) {
											_GET_VIDEO("video/".concat(id));
										} else if (type.equals("user")) {
											// The user request starts from the premium
											// listener, once Premium_state is set.
											_GET_PRWMIUM_STATE(id);
										} else if (type.equals("redeem")) {
											// Code ရှိရင် RedeemcodeActivity သို့ သွားမယ်
											startActivity(new Intent(MainActivity.this, RedeemcodeActivity.class));
											Animatoo.animateFade(MainActivity.this);
											finish();
											return;
										} else {
											SketchwareUtil.showMessage(getApplicationContext(), "❌ No data found.");
											// ဒေတာအရင်းအမြစ်မရှိရင် Homepage သို့ ပြန်သွားရမယ်
											startActivity(new Intent(MainActivity.this, HomeActivity.class));
											Animatoo.animateFade(MainActivity.this);
											finish();
										}
									}
								} else {
									// ပုံမှန်ဖွင့်ရင် Homepage ကို တန်းဝင်သည်
									startActivity(new Intent(MainActivity.this, HomeActivity.class));
									Animatoo.animateFade(MainActivity.this);
									finish();
								}

							}
						} else {
							// Token မရှိသေးရင် User ဖန်တီးစာမျက်နှာသို့
							startActivity(new Intent(MainActivity.this, AccountCreateActivity.class));
							Animatoo.animateFade(MainActivity.this);
							finish();
						}
					}
					
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String message) {
				// Only a failed request reaches here; it shows a message and does not retry.
				SketchwareUtil.showMessage(getApplicationContext(), "No internet connection");
			}
		};
		
		// Handles the user-row reply from _GET_USER, tagged "user". An empty JSON array sends the
		// user home; otherwise the first row's Profile and Name go to the channel screen.
		_Link_Net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					if (_param1.equals("user")) {
						dblistmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						if (_param2.equals("[]")) {
							View customToastView = getLayoutInflater().inflate(R.layout.style_toast, null);
							
							TextView toastText = customToastView.findViewById(R.id.t1);
							ImageView icon = customToastView.findViewById(R.id.p1);
							
							Toast customToast = Toast.makeText(getApplicationContext(), "", 800);
							customToast.setView(customToastView);
							customToast.show();
							
							toastText.setText("No user data found");
							icon.setImageResource(R.drawable.icon_report_problem_twotone);
							
							startActivity(new Intent(MainActivity.this, HomeActivity.class));
							Animatoo.animateFade(MainActivity.this);
							finish();
						}
						else {
							intent.setClass(getApplicationContext(), VisitChannelActivity.class);
							intent.putExtra("id", id);
							if (dblistmap.get(0).containsKey("Profile")) {
								intent.putExtra("url", dblistmap.get(0).get("Profile").toString());
							}
							if (dblistmap.get(0).containsKey("Name")) {
								intent.putExtra("name", dblistmap.get(0).get("Name").toString());
							}
							// An empty Premium_state means the premium reply was not parsed, so
							// level "1" is used, the same value an empty premium result sets.
							if (Premium_state.equals("")) {
								intent.putExtra("level", "1");
							}
							else {
								intent.putExtra("level", Premium_state);
							}
							startActivity(intent);
							finish();
						}
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Receives _GET_VIDEO's reply: "[]" means no matching row, and otherwise the first row
		// goes to _data_share_. Exceptions, such as a missing column, are dropped and the launch
		// screen stays.
		_Video_Net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					if (_param2.equals("[]")) {
						View customToastView = getLayoutInflater().inflate(R.layout.style_toast, null);
						
						TextView toastText = customToastView.findViewById(R.id.t1);
						ImageView icon = customToastView.findViewById(R.id.p1);
						
						Toast customToast = Toast.makeText(getApplicationContext(), "", 800);
						customToast.setView(customToastView);
						customToast.show();
						
						toastText.setText("No data found");
						icon.setImageResource(R.drawable.icon_report_problem_twotone);
						
						startActivity(new Intent(MainActivity.this, HomeActivity.class));
						Animatoo.animateFade(MainActivity.this);
						finish();
					}
					else {
						dblistmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						_data_share_(0, dblistmap);
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Sets Premium_state from the first row's level, or "1" for an empty result, and continues
		// with _GET_USER after any reply or error so the channel lookup is not blocked.
		_premium_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					if (_param2.equals("[]")) {
						Premium_state = "1";
					}
					else {
						premium_list = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						Premium_state = premium_list.get((int)(0)).get("level").toString();
					}
				} catch (Exception e) {
					
				}
				// Called outside the try, so a parse failure still leads to the user request.
				_GET_USER(id);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_GET_USER(id);
			}
		};
		
		_Status_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Every reply, whatever its body, shows the welcome toast and pushes the next
				// status deadline 24 hours ahead.
				View customToastView = getLayoutInflater().inflate(R.layout.style_toast, null);
				
				TextView toastText = customToastView.findViewById(R.id.t1);
				ImageView icon = customToastView.findViewById(R.id.p1);
				
				toastText.setText("👋 D Lite မှ ကြိုဆိုပါတယ်။");
				icon.setImageResource(R.drawable.icon);
				
				Toast customToast = Toast.makeText(getApplicationContext(), "", 800);
				customToast.setView(customToastView);
				customToast.show();
				// Example: a reply at time T stores T + 86,400,000 ms; the signature reply sends
				// status again only once the clock passes that value.
				calendar = Calendar.getInstance();
				calendar.add(Calendar.HOUR, 24);
				
				onetimedata.edit().putString("data", String.valueOf(calendar.getTimeInMillis())).commit();
				
				if (_param2.contains("PGRST301") || _param2.contains("JWT expired")) {
					_JTW_Token();
				}
				else if (Check) {
					// Only a send from the signature reply routes, and only once. The launch's own
					// send leaves routing to the signature check or the probe.
					Check = false;
					Network.startRequestNetwork(RequestNetworkController.GET, "https://google.com", "", _Network_request_listener);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A failed status post shows the error text and also copies it to the clipboard.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("clipboard", _param2);
				clipboard.setPrimaryClip(clip);
			}
		};
		
		_refresh_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Only a body with access_token counts, and both tokens are saved before _Checking
				// runs with the new TOKEN. A body without access_token stops the flow silently;
				// one without refresh_token throws after the access token is saved, and the
				// message is shown.
				try {
					Map<String, Object> response = new Gson().fromJson(_param2, new TypeToken<Map<String, Object>>(){}.getType());
					
					if (response.containsKey("access_token")) {
						Usertoken.edit().putString("access_token", response.get("access_token").toString()).commit();
						Usertoken.edit().putString("refresh_token", response.get("refresh_token").toString()).commit();
						TOKEN = response.get("access_token").toString();
						SketchwareUtil.showMessage(getApplicationContext(), "🟩 Token was created.");
						_Checking();
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Reply to _signature_check. Both "OK" and "Block" are substring tests on the raw
				// body, and a body containing neither leaves the launch screen open.
				try {
					if (_param2.contains("OK")) {
						if (Usertoken.contains("token")) {
							TOKEN = Usertoken.getString("access_token", "");
							refresh_token = Usertoken.getString("refresh_token", "");
							calendar = Calendar.getInstance();
							// _Send_appstatus runs again only once the current time is past the
							// stored deadline, or when no deadline exists yet. Otherwise the token
							// check runs directly.
							// Check lets the status reply to this send go on to route.
							if (onetimedata.contains("data")) {
								// Example: a stored deadline of 5,000 with a clock of 6,000 gives
								// 6,000 > 5,000, so status is sent again; a clock of 4,000 goes
								// straight to _Checking. The launch's own status post also writes
								// this deadline, so whether one exists here depends on which reply
								// arrived first.
								if (calendar.getTimeInMillis() > Double.parseDouble(onetimedata.getString("data", ""))) {
									Check = true;
									_Send_appstatus();
								}
								else {
									_Checking();
								}
							}
							else {
								Check = true;
								_Send_appstatus();
							}
						}
						else {
							// Without a token the probe runs, and the network listener then routes
							// to account creation.
							temporydata.edit().remove("true").commit();
							Network.startRequestNetwork(RequestNetworkController.GET, "https://google.com", "", _Network_request_listener);
						}
					}
					if (_param2.contains("Block")) {
						intent.setClass(getApplicationContext(), BlockActivity.class);
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_proxy_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The request tag decides which preference key gets the decoded proxy_link. A
				// reply without proxy_link throws inside the try and nothing is stored, so the
				// next launch asks again.
				try {
					Proxy = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (_param1.equals("stream")) {
						Proxy_link.edit().putString("thumbnail", _decrypedString(Proxy.get("proxy_link").toString())).commit();
					}
					if (_param1.equals("storage")) {
						Proxy_link.edit().putString("storage", _decrypedString(Proxy.get("proxy_link").toString())).commit();
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Makes the status bar white with dark icons, using the insets controller from Android R on
	 * and the older visibility flag before it, then sets the bold asset font on the title.
	 */
	private void initializeLogic() {
		getWindow().setStatusBarColor(0xFFFFFFFF);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController controller = getWindow().getInsetsController();
			if (controller != null) {
				controller.setSystemBarsAppearance(
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
				);
			}
		} else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/queensidesmediumx30zv.ttf"), Typeface.BOLD);
	}
	
	/**
	 * Startup work is deferred to a timer so the launch screen is drawn first; the gradient setup
	 * below runs immediately.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {
			// Order inside the task matters: the character map must load before any
			// _decrypedString call, and API and full_url must be decoded before the status,
			// signature and proxy requests that use them.
			check = new TimerTask() {
				@Override
				public void run() {
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// Below Android P the package's signatures are read directly; from
								// P on, the current signers come from signingInfo, and a null
								// signingInfo leaves signaturely empty.
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
									android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), android.content.pm.PackageManager.GET_SIGNATURES);
									for (android.content.pm.Signature signature : info.signatures) {
										signaturely = _getSHA1(signature.toByteArray());
										// _getSHA1 returns "" only on failure, so this normally
										// stops after the first signer.
										if (!signaturely.isEmpty()) break;
									}
								} else {
									android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES);
									if (info.signingInfo != null) {
										    android.content.pm.Signature[] signer;
										        signer = info.signingInfo.getApkContentsSigners();
										        
										    for (android.content.pm.Signature signature : signer) {
										            signaturely = _getSHA1(signature.toByteArray());
										            if (!signaturely.isEmpty()) break;
										}
									}
								}
							} catch (Exception e) {
								SketchwareUtil.showMessage(getApplicationContext(), "Signature Error: " + e.getMessage());
							}
							
							// Stored even when empty, as happens after a signature error.
							signature.edit().putString("key", signaturely).commit();
							temporydata.edit().remove("true").commit();
							_loadingMapping();
							_googleAIapikey();
							API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
							full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
							// Check is false when this is sent, so unless the signature reply sets
							// Check first, this reply only shows the toast and sets the deadline.
							_Send_appstatus();
							// A stored token leads to the signature check, whose reply chooses
							// between a status post, _Checking and the block screen; without one
							// the google.com probe routes to account creation.
							if (Usertoken.contains("token")) {
								_signature_check(Usertoken.getString("access_token", ""), signaturely);
							}
							else {
								temporydata.edit().remove("true").commit();
								Network.startRequestNetwork(RequestNetworkController.GET, "https://google.com", "", _Network_request_listener);
							}
							if (!Proxy_link.contains("thumbnail")) {
								_Get_Proxy("stream");
							}
							if (!Proxy_link.contains("storage")) {
								_Get_Proxy("storage");
							}
						}
					});
				}
			};
			_timer.schedule(check, 1000);
			final int[] colors = new int[]{
				0xFFFFFFFF, // အဖြူ
				0xFF0844FF, // အပြာ
				0xFFFFFFFF  // အဖြူ
			};
			final float[] positions = new float[]{0f, 0.5f, 1f};

			final Matrix gradientMatrix = new Matrix();
			// Posted so it runs after layout; before that getWidth() returns 0 and the gradient
			// would have no width.
			textview2.post(new Runnable() {
				@Override
				public void run() {
					LinearGradient linearGradient = new LinearGradient(
						0, 0, textview2.getWidth(), 0,
						colors, positions,
						Shader.TileMode.REPEAT);
					textview2.getPaint().setShader(linearGradient);
					
					// Example: with a 300 px wide title, progress 0.5 shifts the gradient 150 px.
					// Each 2.5 s cycle moves it one full width, and REPEAT tiling keeps the band
					// continuous.
					ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
					animator.setDuration(2500);
					animator.setRepeatCount(ValueAnimator.INFINITE);
					animator.setInterpolator(new LinearInterpolator());

					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float progress = (float) animation.getAnimatedValue();
							gradientMatrix.setTranslate(progress * textview2.getWidth(), 0);
							linearGradient.setLocalMatrix(gradientMatrix);
							textview2.invalidate();
						}
					});
					
					animator.start();
				}
			});
		} catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
		}
	}
	/**
	 * Loads _url into the view and shows the drawable named _id as a thumbnail first.
	 * getContext(MainActivity.this) picks the Context overload, so the activity itself is passed
	 * to Glide; an unknown drawable name gives resource id 0.
	 */
	public void _setLoading(final ImageView _imageview, final String _id, final String _url) {
		Glide.with(getContext(MainActivity.this)).load(_url).thumbnail(Glide.with(getContext(MainActivity.this)).load(getContext(MainActivity.this).getResources().getIdentifier(_id, "drawable", getContext(MainActivity.this).getPackageName()))).fitCenter().into(_imageview);
	}
	/**
	 * These overloads return a fragment's hosting activity; the Context overload at the end
	 * returns its argument unchanged.
	 */
	public Context getContext(Fragment fragment) {
		return fragment.getActivity();
	}
	public Context getContext(DialogFragment fragment) {
		return fragment.getActivity();
	}
	
	
	/**
	 * Queries the user row whose id equals _userID, tagged "user" so the listener accepts it; the
	 * id is URL-encoded before it is appended to the filter.
	 */
	public void _GET_USER(final String _userID) {
		try {
			headers = new HashMap<>();
			headers.put("apikey", API.trim());
			headers.put("Authorization", "Bearer " + TOKEN);
			Link_Net.setHeaders(headers);
			Link_Net.startRequestNetwork(RequestNetworkController.GET, full_url+_decrypedString("\u1041\u1013\u1004\u1012 \u101e\u1000\u1014\u1000")+"?id=eq."+Uri.encode(_userID), "user", _Link_Net_request_listener);
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Looks up the video row whose id equals _url. Callers pass the whole "video/<id>" string, so
	 * Uri.encode turns "video/42" into "video%2F42" in the filter.
	 */
	public void _GET_VIDEO(final String _url) {
		try {
			headers = new HashMap<>();
			headers.put("apikey", API);
			headers.put("Authorization", "Bearer " + TOKEN);
			Video_Net.setHeaders(headers);
			Video_Net.startRequestNetwork(RequestNetworkController.GET, full_url+_decrypedString("\u1016\u1008\u1003\u1004\u100f(\u1017\u1008\u1014\u1007(\u1016\u1008\u1004\u1017\u1013")+"?select=*&id=eq."+Uri.encode(_url), "get", _Video_Net_request_listener);
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Copies the row at _position into the shared intent and opens the video player, closing this
	 * screen. url, id, caption, uid, view_count, likes, description, level, category and
	 * comment_count must all be present, or toString() on null throws and the caller's catch drops
	 * it.
	 */
	public void _data_share_(final double _position, final ArrayList<HashMap<String, Object>> _list) {
		intent.setClass(getApplicationContext(), VideoplayerviewActivity.class);
		intent.putExtra("url", _list.get((int)_position).get("url").toString());
		intent.putExtra("key", _list.get((int)_position).get("id").toString());
		intent.putExtra("caption", _list.get((int)_position).get("caption").toString());
		if (_list.get((int)_position).containsKey("Name")) {
			intent.putExtra("Name", _list.get((int)_position).get("Name").toString());
		}
		else {
			// Without a Name, the first 8 characters of uid are used; a uid shorter than 8 throws
			// instead.
			intent.putExtra("Name", _list.get((int)_position).get("uid").toString().substring(0, 8));
		}
		if (_list.get((int)_position).containsKey("Profile")) {
			intent.putExtra("Profile", _list.get((int)_position).get("Profile").toString());
		}
		intent.putExtra("uid", _list.get((int)_position).get("uid").toString());
		intent.putExtra("viewer", _list.get((int)_position).get("view_count").toString());
		intent.putExtra("like", _list.get((int)_position).get("likes").toString());
		intent.putExtra("description", _list.get((int)_position).get("description").toString());
		intent.putExtra("level", _list.get((int)_position).get("level").toString());
		intent.putExtra("category", _list.get((int)_position).get("category").toString());
		intent.putExtra("comment", _list.get((int)_position).get("comment_count").toString());
		startActivity(intent);
		finish();
	}
	
	
	/**
	 * Fetches the premium row for _userID; its listener follows with _GET_USER once a reply or
	 * error arrives, which makes this the first step of the channel route.
	 */
	public void _GET_PRWMIUM_STATE(final String _userID) {
		try {
			headers = new HashMap<>();
			headers.put("apikey", API);
			headers.put("Authorization", "Bearer " + TOKEN);
			premium.setHeaders(headers);
			premium.startRequestNetwork(RequestNetworkController.GET, full_url+_decrypedString("\u104c\u1012\u1004\u100d\u1008\u1015\u100d")+"?id=eq."+Uri.encode(_userID), "", _premium_request_listener);
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Posts an empty JSON body authenticated with the API key rather than a user token; the reply
	 * goes to the status listener, which reads Check.
	 */
	public void _Send_appstatus() {
		try {
			headers = new HashMap<>();
			headers.put("apikey", API);
			headers.put("Authorization", "Bearer " + API);
			headers.put("Content-Type", "application/json");
			// A new local map rather than the field, so the empty body does not pick up the
			// signature or proxy parameters.
			HashMap<String, Object> map = new HashMap<>();
			Status_net.setHeaders(headers);
			Status_net.setParams(map, RequestNetworkController.REQUEST_BODY);
			Status_net.startRequestNetwork(RequestNetworkController.POST, full_url+_decrypedString("\u1012\u1010\u1002*\u1012\u1004\u1002\u100f\u1012\u1003(\u1015\u1013\u1004\u1012(\u1000\u1002\u1014\u1008\u1016\u1008\u1014\u1019")+"", "", _Status_net_request_listener);
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Rebuilds both maps from the map.txt asset, clearing them first so a second call keeps no
	 * stale pairs.
	 */
	public void _loadingMapping() {
		try {
			java.io.InputStream is = getAssets().open("map.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String data = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			// each "key=value" line maps a plain text to its encoded form
			for (String line : data.split("\\r?\\n")) {
				// Example: "a=b=c" keeps key "a" and value "b=c" because the split stops at the
				// first '='; lines starting with '#' are skipped. When two lines share a value,
				// the later one wins in decrypt_map.
				if (!line.contains("=") || line.startsWith("#")) continue;
				String[] parts = line.split("=", 2);
				if (parts.length == 2) {
					String key = parts[0].trim();
					String value = parts[1].trim();
					if (!key.isEmpty() && !value.isEmpty()) {
						encrypt_map.put(key, value);
						decrypt_map.put(value, key);
					}
				}
			}
		} catch (java.io.IOException e) {
			// A missing asset leaves both maps empty, and _decrypedString then returns its input
			// unchanged.
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			// Any other failure closes every activity in the task.
			finishAffinity();
		}
	}
	
	
	/**
	 * Replaces each character found as a key in decrypt_map with its mapped text and copies other
	 * characters unchanged. Lookups go one UTF-16 char at a time, so only single-character entries
	 * ever match. Example: if "q" maps to "ab", "q1" becomes "ab1".
	 */
	public String _decrypedString(final String _word) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _word.length(); i++) {
			String char_ = String.valueOf(_word.charAt(i));
			if (decrypt_map.containsKey(char_)) {
				sb.append((String) decrypt_map.get(char_));
			} else {
				sb.append(char_);
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * Posts the stored refresh_token with only the API key header; the reply, tagged
	 * "refresh_token", saves new tokens and re-runs _Checking. The message appears as soon as the
	 * request is queued, not when it succeeds.
	 */
	public void _JTW_Token() {
		try {
			HashMap<String, Object> refresh_header = new HashMap<>();
			refresh_header.put("apikey", API);
			refresh_header.put("Content-Type", "application/json");
			HashMap<String, Object> refresh_body = new HashMap<>();
			refresh_body.put("refresh_token", refresh_token);
			refresh_net.setHeaders(refresh_header);
			refresh_net.setParams(refresh_body, RequestNetworkController.REQUEST_BODY);
			refresh_net.startRequestNetwork(RequestNetworkController.POST, _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1000\u1015\u1014\u1007*\u1016\u1048*")+"token?grant_type=refresh_token", "refresh_token", _refresh_net_request_listener);
			SketchwareUtil.showMessage(getApplicationContext(), "Recreating....");
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Sends a GET authenticated with the user TOKEN; its reply reaches the network listener, which
	 * refreshes on an expired JWT or otherwise routes.
	 */
	public void _Checking() {
		try {
			headers = new HashMap<>();
			headers.put("apikey", API);
			headers.put("Authorization", "Bearer " + TOKEN);
			headers.put("Content-Type", "application/json");
			Network.setHeaders(headers);
			Network.startRequestNetwork(RequestNetworkController.GET, full_url+_decrypedString("\u1000\u1010\u1010(\u1013\u1014\u1000\u1014\u1015\u1013"), "Video Get User", _Network_request_listener);
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Tints the spinner with SRC_IN so only its drawn pixels take the colour; Color.parseColor
	 * throws on text it cannot parse, so "#FF0000" works but "red1" does not.
	 */
	public void _progress(final ProgressBar _progress, final String _colorcode) {
		_progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(_colorcode), PorterDuff.Mode.SRC_IN);
	}
	
	
	/**
	 * Posts the access token and certificate hash as user_id_text and app_signature; the signature
	 * listener reads the reply for "OK" or "Block".
	 */
	public void _signature_check(final String _useruid, final String _sha1) {
		try {
			headers = new HashMap<>();
			headers.put("apikey", API);
			headers.put("Authorization", "Bearer " + API);
			headers.put("Content-Type", "application/json");
			map = new HashMap<>();
			map.put("user_id_text", _useruid);
			map.put("app_signature", _sha1);
			network.setHeaders(headers);
			network.setParams(map, RequestNetworkController.REQUEST_BODY);
			network.startRequestNetwork(RequestNetworkController.POST, full_url+_decrypedString("\u1012\u1010\u1002*\u1002\u1007\u1004\u1002\u100b(\u1000\u1010\u1010(\u1008\u100e\u1014\u1004\u1006\u1012\u1008\u1014\u1019")+"", "", _network_request_listener);
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Takes a byte[] passed as Object, and any other type fails the cast and yields "".
	 * Base64.DEFAULT appends a newline that trim() removes, so a 20-byte digest gives 28
	 * characters.
	 */
	public String _getSHA1(final Object _value) {
		try {
			byte[] value = (byte[]) _value;
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			digest.update(value);
			return Base64.encodeToString(digest.digest(), Base64.DEFAULT).trim();
		} catch (Exception e) {
			
		}
		return "";
	}
	
	
	/**
	 * Uses _type both as the p_type body value and as the request tag, which is how the proxy
	 * listener knows where to store the result.
	 */
	public void _Get_Proxy(final String _type) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + API);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_type", _type);
		proxy_net.setHeaders(headers);
		proxy_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		proxy_net.startRequestNetwork(RequestNetworkController.POST, full_url+_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1012\u1000\u100e\u1003\u100f\u100d(\u1010\u1012\u100f\u1018\u1019"), _type, _proxy_net_request_listener);
	}
	
	
	public void _googleAIapikey() {
	}
	
	
	public Context getContext(Context context) {
		return context;
	}
	
}
