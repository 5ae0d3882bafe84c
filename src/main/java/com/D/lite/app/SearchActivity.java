/*
 * Drives a search screen with two lists: a suggestion list filled as the user types, and a paged
 * video list filled by a search query. A video search starts from a picked suggestion, the
 * keyboard search key or a "key" launch extra. Shared fields carry the state between the text
 * watcher, the network listeners and the adapters: VideoList's size is both the paging offset and
 * the test for whether a reply replaces or extends the list, istyping limits suggestion requests,
 * isLoading limits next-page requests, and Type holds the term used for a user's videos. Endpoint
 * and key strings are turned into text by _decrypedString through a character map that
 * _loadingMapping reads from an asset, so the map must be loaded before those strings are read.
 * Some video rows also hold an ad slot filled by a separate ads request, and paid videos go
 * through a purchase request before the player opens.
 */
package com.D.lite.app;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all screen state in fields shared by the listeners, helper methods and the two inner
 * adapters, and every callback here touches those fields from the UI thread except the Timer and
 * OkHttp threads, which post back before touching views.
 */
public class SearchActivity extends AppCompatActivity {
	
	/**
	 * One Timer serves every typing pause. Its tasks run on the Timer's own background thread,
	 * which is why the scheduled task posts its work back through runOnUiThread.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ProgressBar progressbar1;
	private RecyclerView recyclerview1;
	private RecyclerView recyclerview2;
	private LinearLayout linear4;
	private CardView cardview1;
	private LinearLayout linear3;
	private ImageView imageview1;
	private EditText edittext1;
	private ImageView imageview2;
	private ImageView imageview3;
	private TextView textview1;
	
	/**
	 * Request headers. Each request method builds a new map before calling setHeaders, so one
	 * request's headers never mix into another's.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	/**
	 * Request body parameters, rebuilt in the same way by each request method before setParams.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Base endpoint text, set once in initializeLogic from a mapped string. Each request method
	 * appends its own path to it.
	 */
	private String full_url = "";
	/**
	 * Bearer token read from the "User token" preferences under "access_token". When nothing is
	 * stored it stays empty and the Authorization header is just "Bearer ".
	 */
	private String TOKEN = "";
	private String API = "";
	/**
	 * True while a suggestion request's one-second window is open or a video search has just been
	 * started. The text watcher sends a suggestion request only while this is false.
	 */
	private boolean istyping = false;
	/**
	 * True once the last row has asked for a further page and no page with rows has come back yet.
	 * It stops repeated binds of the last row from sending duplicate page requests.
	 */
	private boolean isLoading = false;
	private SharedPreferences User_token;
	private RequestNetwork search_net;
	private RequestNetwork.RequestListener _search_net_request_listener;
	private RequestNetwork Video_net;
	private RequestNetwork.RequestListener _Video_net_request_listener;
	private RequestNetwork userdata_net;
	private RequestNetwork.RequestListener _userdata_net_request_listener;
	private AlertDialog.Builder dialog;
	private SharedPreferences Premium_share;
	/**
	 * Thousands exponent used by the two number formatters: 0 for plain numbers, 1 for K, up to 4
	 * for T.
	 */
	private double N = 0;
	private String TextFormat = "";
	private String Userlevel = "";
	private RequestNetwork ads_net;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork target_net;
	private RequestNetwork.RequestListener _target_net_request_listener;
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	/**
	 * Empty for a plain text search, or "user/<id>" after a user suggestion is picked. It is sent
	 * as the video request's tag so the reply can tell the two cases apart, and it is reused as
	 * the term when more pages are requested.
	 */
	private String Type = "";
	/**
	 * Non-cancelable progress dialog shown while a purchase request runs. The purchase callbacks
	 * dismiss it.
	 */
	private AlertDialog customdialog;
	private String AdsAPI = "";
	/**
	 * User id read from the "token" preference key and sent as p_user_id in ads and purchase
	 * requests.
	 */
	private String ID = "";
	private String Adsfullurl = "";
	/**
	 * Row index of the ad slot being filled. It is sent as the ads request's tag, so each request
	 * carries the row that asked, even if another bind changes this field before the reply comes
	 * back.
	 */
	private double Adsposition = 0;
	private HashMap<String, Object> ads_map = new HashMap<>();
	private TimerTask timer;
	private String bapi = "";
	private String bfullurl = "";
	private HashMap<String, Object> xmap = new HashMap<>();
	private String final_url = "";
	private String Stream_Url = "";
	/**
	 * Preferences holding the replacement hosts: "storage" for stored files and "thumbnail" for
	 * stream thumbnails.
	 */
	private SharedPreferences Proxy_link;
	
	/**
	 * Suggestion rows. Each row is read for "display_text", "type" and "id".
	 */
	private ArrayList<HashMap<String, Object>> search_text_listmap = new ArrayList<>();
	/**
	 * Video rows as parsed from JSON. Its size is sent as row_offset, and an empty list marks the
	 * next reply as a first page.
	 */
	private ArrayList<HashMap<String, Object>> VideoList = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> offset_listmap = new ArrayList<>();
	/**
	 * Suffix list for the number formatters. Each call appends five entries, but lookups read only
	 * indexes 0 to 4, which always hold "", "K", "M", "B" and "T".
	 */
	private ArrayList<String> listString = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> userlistmap = new ArrayList<>();
	
	/**
	 * A single Intent reused for every screen this activity opens. Extras from an earlier launch
	 * stay on it unless they are removed before the next launch.
	 */
	private Intent intent = new Intent();
	private Intent adsintent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// Order matters: initialize finds the views and sets up the network clients that
		// initializeLogic then uses.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.search);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds the views, opens three preference files and creates five network clients, each paired
	 * with a listener defined below. No request is sent here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		progressbar1 = findViewById(R.id.progressbar1);
		recyclerview1 = findViewById(R.id.recyclerview1);
		recyclerview2 = findViewById(R.id.recyclerview2);
		linear4 = findViewById(R.id.linear4);
		cardview1 = findViewById(R.id.cardview1);
		linear3 = findViewById(R.id.linear3);
		imageview1 = findViewById(R.id.imageview1);
		edittext1 = findViewById(R.id.edittext1);
		imageview2 = findViewById(R.id.imageview2);
		imageview3 = findViewById(R.id.imageview3);
		textview1 = findViewById(R.id.textview1);
		User_token = getSharedPreferences("User token", Context.MODE_PRIVATE);
		search_net = new RequestNetwork(SearchActivity.this);
		Video_net = new RequestNetwork(SearchActivity.this);
		userdata_net = new RequestNetwork(SearchActivity.this);
		ads_net = new RequestNetwork(SearchActivity.this);
		target_net = new RequestNetwork(SearchActivity.this);
		dialog = new AlertDialog.Builder(this);
		Premium_share = getSharedPreferences("Premium share", Context.MODE_PRIVATE);
		Proxy_link = getSharedPreferences("Proxy_link", Context.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The back arrow just closes this screen.
				finish();
			}
		});
		
		edittext1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				// An empty field, for example after the text is cleared, sends nothing and leaves
				// both lists as they are.
				if (!_charSeq.equals("") && _charSeq.length() > 0) {
					// This gives at most one suggestion request per second. For example, typing
					// "abc" quickly sends a request for "a" only, because istyping stays true
					// until the timer clears it 1000 ms later. After that, only the next keystroke
					// sends again.
					if (istyping == false) {
						progressbar1.setVisibility(View.VISIBLE);
						istyping = true;
						// Typing swaps the suggestion list in and the video list out.
						recyclerview1.setVisibility(View.VISIBLE);
						recyclerview2.setVisibility(View.GONE);
						// VideoList is cleared so the next video response is treated as a fresh
						// first page rather than appended.
						_Call_smart();
						VideoList.clear();
					}
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Handles suggestion replies. Each reply replaces the suggestion list and binds a new
		// adapter. A reply that is not a JSON array throws inside the try and is dropped, and the
		// list on screen stays unchanged.
		_search_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					search_text_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					
					recyclerview1.setAdapter(new Recyclerview1Adapter(search_text_listmap));
					recyclerview1.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
					progressbar1.setVisibility(View.GONE);
				}
				catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				// Errors only hide the spinner. The old suggestions stay.
				progressbar1.setVisibility(View.GONE);
			}
		};
		
		// Handles video search replies, for both first pages and further pages, as chosen by
		// whether VideoList is empty.
		_Video_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					progressbar1.setVisibility(View.GONE);
					// A search reply frees the text watcher at once, even if the one-second timer
					// has not fired yet.
					istyping = false;
					
					// An empty VideoList means this response is a first page and replaces the list.
					// A non-empty one means it is a further page and is appended.
					if (VideoList.size() == 0) {
						// Only the exact text "[]" counts as no results. If the tag is a user
						// term, the user's own record is fetched instead. For example, Type
						// "user/42" leads to _Send_to_visit("42"), which opens that channel.
						if (_response.equals("[]")) {
							if (_tag.contains("user/")) {
								progressbar1.setVisibility(View.VISIBLE);
								_Send_to_visit(_tag.replace("user/", ""));
								
							}
							else {
								// For a plain text search with no results, the empty-result view
								// is shown.
								linear4.setVisibility(View.VISIBLE);
								
							}
						}
						else {
							linear4.setVisibility(View.GONE);
							
							VideoList = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
							// A new search's first page starts its paging afresh.
							isLoading = false;
							// The adapter keeps a reference to this same list object, so later
							// pages added to VideoList only need notifyDataSetChanged.
							recyclerview2.setAdapter(new Recyclerview2Adapter(VideoList));
							recyclerview2.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
						}
					}
					else {
						// A "[]" page parses to an empty list and changes nothing on screen.
						offset_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						// A further page resets isLoading only when it brings rows. After an empty
						// page it stays true until a new search, so the last row stops asking for more.
						if (!offset_listmap.isEmpty()) {
							isLoading = false;
							VideoList.addAll(offset_listmap); 
							// The adapter is non-null here because a first page bound one before
							// VideoList could hold rows.
							recyclerview2.getAdapter().notifyDataSetChanged();
						}
					}
				}
				catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				// A failed page stops the spinner and frees the watcher and paging, as a reply does.
				progressbar1.setVisibility(View.GONE);
				istyping = false;
				isLoading = false;
			}
		};
		
		// Handles the user lookup reply. "[]" shows the empty-result view. Otherwise the first
		// record's "id", "Name" and "Profile" are put on the shared intent and the channel screen
		// opens. A record missing one of these keys throws and is dropped inside the try.
		_userdata_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					progressbar1.setVisibility(View.GONE);
					if (_response.equals("[]")) {
						linear4.setVisibility(View.VISIBLE);
						
					}
					else {
						userlistmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
						intent.setClass(getApplicationContext(), VisitChannelActivity.class);
						intent.putExtra("id", userlistmap.get(0).get("id").toString());
						intent.putExtra("name", userlistmap.get(0).get("Name").toString());
						intent.putExtra("url", userlistmap.get(0).get("Profile").toString());
						startActivity(intent);
					}
				}
				catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				progressbar1.setVisibility(View.GONE);
			}
		};
		
		// Handles ad replies. The tag is the row index sent by _GET_Ads_displayed and is parsed
		// back with Integer.parseInt. An object with an "error" key marks the row with a fallback
		// ad. Otherwise the row gets the "mrc" image link as ads_type and its direct link, and a
		// view is reported unless dist_id is "bonus_ad". The final notify rebinds the row, which
		// now finds ads_type and does not ask again.
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					ads_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (ads_map.containsKey("error")) {
						VideoList.get(Integer.parseInt(_tag)).put("ads_type", "error");
						VideoList.get(Integer.parseInt(_tag)).put("direct_link", "https://community.example/channel");
						
					}
					else {
						VideoList.get(Integer.parseInt(_tag)).put("ads_type", ads_map.get("mrc").toString());
						VideoList.get(Integer.parseInt(_tag)).put("direct_link", ads_map.get("direct_link").toString());
						if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
							_target_view("mrc", ads_map.get("dist_id").toString());
							
						}
					}
					recyclerview2.getAdapter().notifyDataSetChanged();
				}
				catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// Replies to view reports are received and ignored.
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
		// White status bar with dark icons. API 30 and newer use the insets controller, and older
		// versions use the light-status-bar system UI flag.
		getWindow().setStatusBarColor(0xFFFFFFFF);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
			WindowInsetsController insetsController = getWindow().getInsetsController();
			if (insetsController != null) {
				insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		}
		else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Must run before the _decrypedString calls below. With an empty map, every character
		// would be copied through unchanged.
		_loadingMapping();
		// Focuses the field and forces the soft keyboard open so typing can start right away.
		edittext1.requestFocus();
		((android.view.inputmethod.InputMethodManager)getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).toggleSoftInput((android.view.inputmethod.InputMethodManager.SHOW_FORCED), 0);
		edittext1.setSingleLine(true);
		edittext1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView _view, int _actionId, KeyEvent _keyEvent) {
				// IME_ACTION_SEARCH is the search key on the soft keyboard. Any
				// other action falls through to the default handling.
				if (_actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
					// Setting istyping first keeps the text watcher from firing a suggestion
					// request during the next second. Clearing VideoList makes the request start at
					// row_offset 0.
					istyping = true;
					Type = "";
					VideoList.clear();
					// Clears the old rows from the screen before the reply arrives. The adapter is
					// null until the first video reply has bound one.
					if (recyclerview2.getAdapter() != null) recyclerview2.getAdapter().notifyDataSetChanged();
					_Search_VideoView(edittext1.getText().toString());
					recyclerview1.setVisibility(View.GONE);
					recyclerview2.setVisibility(View.VISIBLE);
					return true;
				}
				return false;
			}
		});
		
		// A ColorStateList with one empty state set and one grey colour, used as the ripple
		// colour. With no content and no mask the ripple is unbounded.
		int [][] states = new int [][] {{}}; 
		int [] colors = new int []{Color.parseColor("#BDBDBD")}; 
		android.content.res.ColorStateList color = new android.content.res.ColorStateList(states, colors);
		imageview1.setBackground(new RippleDrawable(color, null, null));
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// TOKEN and ID fall back to empty strings when the preferences have never been written.
		TOKEN = User_token.getString("access_token", "");
		ID = User_token.getString("token", "");
		// The ads requests use their own key and base URL fields, separate from API and full_url.
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// The empty-result view and the spinner start hidden until a request runs.
		linear4.setVisibility(View.GONE);
		progressbar1.setVisibility(View.GONE);
		if (getIntent().hasExtra("key")) {
			// A launch with a "key" extra runs a video search for it at once and shows the video
			// list instead of suggestions.
			_Search_VideoView(getIntent().getStringExtra("key"));
			recyclerview1.setVisibility(View.GONE);
			recyclerview2.setVisibility(View.VISIBLE);
			// As with a picked suggestion, istyping keeps the watcher from hiding this search.
			istyping = true;
			edittext1.setText(getIntent().getStringExtra("key"));
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (getIntent().hasExtra("key")) {
			intent.removeExtra("key");
		}
	}
	
	/**
	 * Sends the suggestion request: a POST with a JSON body {"search_term": term}, apikey and
	 * bearer headers, and an empty tag, to full_url plus a mapped path. The reply goes to the
	 * suggestion listener.
	 */
	public void _search_text(final String _term) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("search_term", _term);
		search_net.setHeaders(headers);
		search_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		search_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1013\u1004\u1000\u1012\u1002\u1007(\u1016\u1008\u1003\u1004\u100f\u1013(\u1013\u100d\u1000\u1012\u1014")), "", _search_net_request_listener);
	}
	
	
	/**
	 * Sends a suggestion request for the field's current text and schedules istyping to be cleared
	 * 1000 ms later. Each call adds a new one-shot task to the shared Timer.
	 */
	public void _Call_smart() {
		_search_text(edittext1.getText().toString());
		timer = new TimerTask() {
			@Override
				public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						istyping = false;
					}
				});
			}
		};
		_timer.schedule(timer, 1000);
	}
	
	
	/**
	 * Requests one page of videos: five rows starting at row_offset = VideoList.size(). For
	 * example, after two pages VideoList holds 10 rows and the next request asks from offset 10.
	 * Type goes as the tag so the reply knows whether this was a user search.
	 */
	public void _Search_VideoView(final String _term) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("search_term", _term);
		map.put("row_limit", 5);
		map.put("row_offset", VideoList.size());
		Video_net.setHeaders(headers);
		Video_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Video_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1012\u1004\u100c\u1000\u1014\u1004\u1003(\u1012\u1004\u1013\u1015\u100c\u1014\u1013")), Type, _Video_net_request_listener);
		progressbar1.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Turns milliseconds into "mm:ss", or "hh:mm:ss" when at least one hour remains after wrapping
	 * at 24 hours. Fractions of a second are dropped. For example, 3,725,000 ms gives 3725 s,
	 * which is 1 h 2 min 5 s and shows as "01:02:05", while 65,000 ms shows as "01:05".
	 */
	public String _getDuration(final double _ms) {
		long seconds = (long) (_ms / 1000);
		long minutes = seconds / 60;
		long hours = minutes / 60;
		seconds = seconds % 60;
		minutes = minutes % 60;
		hours = hours % 24;
		
		if(hours > 0 ) {
			return String.format("%02d:%02d:%02d",hours,minutes,seconds);
		} else {
			return String.format("%02d:%02d",minutes,seconds);
		}
	}
	
	
	/**
	 * Shortens a number with a K/M/B/T suffix. The division is between ints, so it truncates
	 * before floor is applied. For example, 1,234,567 has 7 digits, (7-1)/3 = 2 gives "M", and
	 * 1.234567 is formatted to "1.23M". The value 999 has 3 digits, so it stays "999". Values
	 * above that range are capped at the "T" exponent.
	 */
	public void _Number_TextFormat(final TextView _text, final double _value) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)_value).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)N));
		_text.setText(new DecimalFormat(TextFormat).format((_value / Math.pow(1000, N))));
	}
	
	
	/**
	 * Relative age of a millisecond timestamp, using 30-day months and 365-day years. For example,
	 * a post 90 minutes old gives a diff of 5,400,000 ms, which is under one day, so it shows
	 * 5,400,000 / 3,600,000 = 1 as "1h ago". A timestamp in the future gives a negative diff and
	 * shows "Just now".
	 */
	public String _getTimeago(final long _input) {
		long currentTime = System.currentTimeMillis();
		long diffTime = currentTime - _input;
		
		
		if (diffTime < 60 * 1000) {
			return "Just now";
		}
		else if (diffTime < 60 * 60 * 1000) {
			return String.valueOf(diffTime / (60 * 1000)) + "m ago";
		}
		else if (diffTime < 24 * 60 * 60 * 1000) {
			return String.valueOf(diffTime / (60 * 60 * 1000)) + "h ago";
		}
		else if (diffTime < 7 * 24 * 60 * 60 * 1000) {
			return String.valueOf(diffTime / (24 * 60 * 60 * 1000)) + "d ago";
		}
		else if (diffTime < 30L * 24 * 60 * 60 * 1000) {
			// The long literal keeps the 30-day product from overflowing int. The smaller week
			// product, 604,800,000, still fits in int.
			return String.valueOf(diffTime / (7 * 24 * 60 * 60 * 1000)) + "w ago";
		}
		else if (diffTime < 365L * 24 * 60 * 60 * 1000) {
			return String.valueOf(diffTime / (30L * 24 * 60 * 60 * 1000)) + "mo ago";
		}
		else {
			return String.valueOf(diffTime / (365L * 24 * 60 * 60 * 1000)) + "y ago";
		}
	}
	
	
	/**
	 * Same scaling as _Number_TextFormat with "views" appended and no space between, so 1,500
	 * shows as "1.5Kviews".
	 */
	public void _viewer(final TextView _text, final double _value) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)_value).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)N));
		_text.setText(new DecimalFormat(TextFormat).format((_value / Math.pow(1000, N))).concat("views"));
	}
	
	
	/**
	 * Builds both lookup maps from the asset map.txt. Each line has the form real=mapped. Lines
	 * without "=" and lines starting with "#" are skipped. A missing asset shows a message and
	 * leaves the maps empty, while any other exception closes the whole task via finishAffinity.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			// Assets! ဖိုင်ကို ဖတ်ရန် စီစဉ်ခြင်း
			java.io.InputStream is = getAssets().open("map.txt");
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			
			String content = new String(buffer, "UTF-8");
			
			// ဒေတာများကို ရှင်းလင်းပြီး အသစ်ထည့်ရန် (ရှိရင် clear)
			encrypt_map.clear();
			decrypt_map.clear();
			
			// စာတန်းကို ပိုင်းဖြတ်ခြင်း (Split by new lines)
			String[] lines = content.split("\\r?\\n");
			
			for (String line : lines) {
				// နှိုင်းယှဉ်ရန် ‘=’ ပါဝင်မှ ယူဆောင်မည်
				if (!line.contains("=") || line.startsWith("#")) {
					continue;
				}
				
				// The limit of 2 splits only at the first "=", so "a=b=c" maps "a" to "b=c".
				String[] parts = line.split("=", 2);
				if (parts.length == 2) {
					String realValue = parts[0].trim();   // မူရင်း
					String mappedValue = parts[1].trim();  // လျှို့ဝှက်ကုဒ်
					
					// Entries with a blank side are skipped. When a key repeats, the later line
					// overwrites the earlier one in that map.
					if (!realValue.isEmpty() && !mappedValue.isEmpty()) {
						// Encrypt: Real -> Mapped
						encrypt_map.put(realValue, mappedValue);
						// Decrypt: Mapped -> Real
						decrypt_map.put(mappedValue, realValue);
					}
				}
			}
		} catch (java.io.IOException e) {
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		}
		catch (Exception e) {finishAffinity();}
	}
	
	
	/**
	 * Replaces each character that is a key in decrypt_map and copies every other character
	 * unchanged. The keys are tested one character at a time, so only entries whose mapped side is
	 * a single character can ever match.
	 */
	public String _decrypedString(final String _input) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _input.length(); i++) {
			String unit = String.valueOf(_input.charAt(i));
			
			// hashmap REF - decrypt
			if (decrypt_map.containsKey(unit)) {
				sb.append(decrypt_map.get(unit));
			} else {
				// hashmap မှာ မရှိရင် မူရင်းအတိုင်းပဲ ပေါင်းထည့်မယ်
				sb.append(unit);
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * Fetches a user record with a GET whose query filters id to the given uid. The reply goes to
	 * the userdata listener, which opens the channel screen.
	 */
	public void _Send_to_visit(final String _uid) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		userdata_net.setHeaders(headers);
		userdata_net.startRequestNetwork("GET", full_url.concat("User Data?id=eq.".concat(_uid)), "", _userdata_net_request_listener);
	}
	
	
	/**
	 * Asks for an ad for one row. The ads key is sent both as apikey and as the bearer token. The
	 * tag is Adsposition as a whole number, for example 6.0 becomes "6", which the ads listener
	 * parses back with Integer.parseInt.
	 */
	public void _GET_Ads_displayed(final String _type) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer ".concat(AdsAPI));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _type);
		map.put("p_user_id", ID);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), String.valueOf((long)(Adsposition)), _ads_net_request_listener);
	}
	
	
	/**
	 * Reports that a distributed ad was shown. The reply is ignored.
	 */
	public void _target_view(final String _type, final String _distributed_id) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer ".concat(AdsAPI));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_dist_id", _distributed_id);
		map.put("p_user_id", ID);
		map.put("p_ads_type", _type);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * Runs a purchase or access check for a paid video through OkHttp rather than RequestNetwork.
	 * The caller must show customdialog first, because the callbacks dismiss it. On success the
	 * shared intent is filled from row _position of _data and the player opens. Callbacks arrive
	 * on OkHttp's thread, so all view work is posted to the main looper.
	 */
	public void _Xcardprogram(final String _userid, final String _ceatorid, final String _vdid, final double _position, final ArrayList<HashMap<String, Object>> _data) {
		LayoutInflater layoutInflater = getLayoutInflater();
		// A custom toast layout is inflated once per call. Each outcome below sets its text and
		// icon before showing it.
		final View toastVT = layoutInflater.inflate(R.layout.style_toast, null);
		final TextView t1 = toastVT.findViewById(R.id.t1);
		final ImageView p1 = toastVT.findViewById(R.id.p1);
		t1.setText("Processing..");
		p1.setImageResource(R.drawable.xcard);
		
		// JSON Body ဖန်တီးခြင်း
		map = new HashMap<>();
		map.put("p_user_id", _userid);
		map.put("p_creator_id", _ceatorid);
		map.put("p_video_id", _vdid);
		String jsonBody = new com.google.gson.Gson().toJson(map);
		
		// OkHttp Client ကို တည်ဆောက်ခြင်း
		okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
		okhttp3.Request request = new okhttp3.Request.Builder()
				.url(full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1010\u1012\u100f\u1002\u1004\u1013\u1013(\u1018\u1002\u1000\u1012\u1003(\u1010\u1015\u1012\u1002\u1007\u1000\u1013\u1004")))
				.addHeader("apikey", API)
				.addHeader("Authorization", "Bearer " + TOKEN)
				.addHeader("Content-Type", "application/json")
				.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonBody))
				.build();
		
		// Asynchronous HTTP Request Execution
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(okhttp3.Call call, java.io.IOException e) {
				// Network Error or Connection Failure
				final String error = e.getMessage();
				new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						customdialog.dismiss();
						// Error message display logic
						t1.setText("Something went wrong!");
						p1.setImageResource(R.drawable.icon_report_problem_twotone);
						Toast toast1 = Toast.makeText(getApplicationContext(), "", 800);
						toast1.setView(toastVT);              
						toast1.show();
					}
				});
			}

			@Override
			public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
				// The body is read here, off the main thread, because string() blocks and can read
				// the body only once.
				final String responseBody = response.body().string();
				final boolean isSuccessful = response.isSuccessful();
				
				// Handling UI updates on the main thread
				new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// A true "success" opens the player. The "type" extra becomes "end" when
						// the message says the video was already purchased, and "intial" (spelled
						// that way) otherwise.
						if (isSuccessful) {
							customdialog.dismiss();
							xmap = new Gson().fromJson(responseBody, new TypeToken<HashMap<String, Object>>(){}.getType());
							if (xmap.containsKey("success")) {
								if (xmap.get("success").toString().equals("true")) {
									intent.setClass(getApplicationContext(), VideoplayerviewActivity.class);
									// Profile is removed first because this row may have none, and
									// the shared intent could still hold one from an earlier row.
									intent.removeExtra("Profile");
									intent.putExtra("url", _data.get((int)(_position)).get("url").toString());
									intent.putExtra("key", _data.get((int)(_position)).get("id").toString());
									intent.putExtra("caption", _data.get((int)(_position)).get("caption").toString());
									if (_data.get((int)(_position)).containsKey("Name")) {
										intent.putExtra("Name", _data.get((int)(_position)).get("Name").toString());
									}
									else {
										// A row without "Name" shows the first 8 characters of its
										// uid, which needs a uid at least 8 characters long.
										intent.putExtra("Name", _data.get((int)(_position)).get("uid").toString().substring(0, 8));
									}
									if (_data.get((int)(_position)).containsKey("Profile")) {
										intent.putExtra("Profile", _data.get((int)(_position)).get("Profile").toString());
									}
									intent.putExtra("like", _data.get((int)(_position)).get("likes").toString());
									intent.putExtra("viewer", _data.get((int)(_position)).get("view_count").toString());
									intent.putExtra("uid", _data.get((int)(_position)).get("uid").toString());
									intent.putExtra("level", _data.get((int)(_position)).get("level").toString());
									intent.putExtra("description", _data.get((int)(_position)).get("description").toString());
									if (xmap.get("message").toString().contains("Already purchased, enjoy your video!")) {
										intent.putExtra("type", "end");
										t1.setText(xmap.get("message").toString());
										p1.setImageResource(R.drawable.icon_check_circle_round);
										Toast toast1 = Toast.makeText(getApplicationContext(), "", 800);
										toast1.setView(toastVT);              
										toast1.show();
									}
									else {
										intent.putExtra("type", "intial");
										t1.setText(xmap.get("message").toString());
										p1.setImageResource(R.drawable.icon_check_circle_round);
										Toast toast1 = Toast.makeText(getApplicationContext(), "", 800);
										toast1.setView(toastVT);              
										toast1.show();
									}
									intent.putExtra("category", _data.get((int)(_position)).get("category").toString());
									intent.putExtra("comment", _data.get((int)(_position)).get("comment_count").toString());
									startActivity(intent);
								}
								else {
									// A false "success" with an "expired date" message offers
									// renewal. Renew shows a new progress dialog and calls this
									// method again with the same arguments. Other false messages
									// leave the user with no dialog.
									if (xmap.get("success").toString().equals("false")) {
										if (xmap.get("message").toString().contains("expired date")) {
											// The dialog builder is the shared field, so the
											// title, icon and buttons set here replace anything
											// set on it before.
											dialog.setTitle("Your access to this video has expired.");
											dialog.setIcon(R.drawable.xcards);
											dialog.setMessage("🟡 Access to this content has expired. Renew your access to watch again.");
											dialog.setPositiveButton("🛒 Renew Access", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface _dialog, int _which) {
													customdialog = new AlertDialog.Builder(SearchActivity.this).create();
													View customView = getLayoutInflater().inflate(R.layout.progressbar, null);
													customdialog.setView(customView);
													customdialog.setCancelable(false);
													customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
													customdialog.show();
													_Xcardprogram(_userid, _ceatorid, _vdid, _position, _data);
													t1.setText("Processing...");
													p1.setImageResource(R.drawable.xcard);
													Toast toast1 = Toast.makeText(getApplicationContext(), "", 800);
													toast1.setView(toastVT);              
													toast1.show();
												}
											});
											dialog.setNegativeButton("❌️ Maybe Later", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface _dialog, int _which) {
													
												}
											});
											dialog.create().show();
											
										}
									}
								}
							}
						} else {
							// Server Error (e.g., 404, 500)
							t1.setText("Something went wrong");
							p1.setImageResource(R.drawable.icon_check_circle_round);
							Toast toast1 = Toast.makeText(getApplicationContext(), "", 800);
							toast1.setView(toastVT);              
							toast1.show();
							customdialog.dismiss();
						}
					}
				});
			}
		});
	}
	
	
	/**
	 * Makes the status bar transparent and draws the gradient drawable as the window background
	 * behind it.
	 */
	public void _Gradient_StatusBar() {
		Window window = getWindow();
		Drawable backgroundDrawable = getResources().getDrawable(R.drawable.status_gradient);
		
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		
		window.setBackgroundDrawable(backgroundDrawable);
	}
	
	
	/**
	 * Loads an image URL into the view. Until the URL's image arrives, it shows a drawable looked
	 * up by name in this package as the thumbnail. getContext(this) resolves to the Context
	 * overload and returns the activity itself.
	 */
	public void _setLoading(final ImageView _imageView, final String _placeholderName, final String _imageUrl) {
		com.bumptech.glide.Glide.with(getContext(this))
				.load(_imageUrl) 
				.thumbnail(com.bumptech.glide.Glide.with(getContext(this)).load(getContext(this).getResources().getIdentifier(_placeholderName, "drawable", getContext(this).getPackageName())))
				.fitCenter()
				.into(_imageView);
	}
	 public Context getContext(Fragment fragment) {
	     // फ्रैगमेंट द्वारा उपयोग किए जाने वाले Activity कॉन्टेक्स्ट को लौटाएँ
	     return fragment.getActivity();
	 }

	 public Context getContext(androidx.fragment.app.DialogFragment dialogFragment) {
	     // रिटर्न एक्टिविटी कॉन्टेक्स्ट करें
	     return dialogFragment.getActivity();
	 }
	
	
	/**
	 * Swaps the storage host for the "storage" preference. For example, a link on that host keeps
	 * its path but gains the stored host in front. Without the preference the host is replaced by
	 * an empty string. Links on other hosts pass through unchanged.
	 */
	public String _link_replaced(final String _link) {
		final_url = _link.replace("https://storage.app.example", Proxy_link.getString("storage", ""));
		return final_url;
	}
	
	
	/**
	 * Swaps the stream host, including its trailing slash, for the "thumbnail" preference followed
	 * by "/", so the path after the host is kept.
	 */
	public String _Stream_link(final String _link) {
		Stream_Url = _link.replace("https://streamvideo.app.example/", Proxy_link.getString("thumbnail", "").concat("/"));
		return Stream_Url;
	}
	
	public Context getContext(Context context) {
		return context;
	}
	
	/**
	 * Shows suggestions. Tapping one fills the field and starts a video search.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// The layout is inflated with no parent, which drops its root layout params, so
			// match-width params are set by hand.
			View _v = _inflater.inflate(R.layout.search_trem_text, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// An anonymous GradientDrawable whose helper sets a 90 px corner radius and a white
			// fill inline, giving a pill shape.
			linear1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					setCornerRadius(a);
					setColor(b);
					return this;
				}
			}.getIns(90, 0xFFFFFFFF));
			textview1.setText(_data.get(_position).get("display_text").toString());
			// "user" suggestions get an account icon, and every other type gets a video icon.
			if (_data.get(_position).get("type").toString().equals("user")) {
				imageview1.setImageResource(R.drawable.icon_switch_account_round);
			}
			else {
				imageview1.setImageResource(R.drawable.icon_video_library);
			}
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// istyping is set before setText so the watcher sends no suggestion request. A
					// user suggestion searches by "user/<id>" and keeps that term in Type for
					// paging. Any other suggestion searches by its text and clears Type.
					istyping = true;
					edittext1.setText(_data.get(_position).get("display_text").toString());
					if (_data.get(_position).get("type").toString().equals("user")) {
						Type = "user/".concat(_data.get(_position).get("id").toString());
						_Search_VideoView("user/".concat(_data.get(_position).get("id").toString()));
					}
					else {
						Type = "";
						_Search_VideoView(_data.get(_position).get("display_text").toString());
					}
					recyclerview1.setVisibility(View.GONE);
					recyclerview2.setVisibility(View.VISIBLE);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Shows video rows, fills ad slots, and asks for the next page when the last row binds.
	 */
	public class Recyclerview2Adapter extends RecyclerView.Adapter<Recyclerview2Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _inflater.inflate(R.layout.custom_video, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear21 = _view.findViewById(R.id.linear21);
			final CardView cardview4 = _view.findViewById(R.id.cardview4);
			final LinearLayout ads_layout = _view.findViewById(R.id.ads_layout);
			final LinearLayout linear8 = _view.findViewById(R.id.linear8);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final RelativeLayout relativelayout1 = _view.findViewById(R.id.relativelayout1);
			final ImageView thumbnail = _view.findViewById(R.id.thumbnail);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView duration_text = _view.findViewById(R.id.duration_text);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final TextView description = _view.findViewById(R.id.description);
			final LinearLayout linear13 = _view.findViewById(R.id.linear13);
			final LinearLayout linear14 = _view.findViewById(R.id.linear14);
			final CardView cardview5 = _view.findViewById(R.id.cardview5);
			final LinearLayout linear20 = _view.findViewById(R.id.linear20);
			final ImageView xcard = _view.findViewById(R.id.xcard);
			final TextView viewer = _view.findViewById(R.id.viewer);
			final TextView time = _view.findViewById(R.id.time);
			final LinearLayout linear19 = _view.findViewById(R.id.linear19);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final TextView channelname = _view.findViewById(R.id.channelname);
			final ImageView bluemark = _view.findViewById(R.id.bluemark);
			final ImageView profile = _view.findViewById(R.id.profile);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final ImageView imageview3 = _view.findViewById(R.id.imageview3);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// A rounded, semi-transparent pill behind the duration text: 20 px radius, 2 px
			// stroke.
			duration_text.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					setCornerRadius(a);
					setStroke(b, c);
					setColor(d);
					return this;
				}
			}.getIns(20, 2, 0x66FFFFFF, 0x33FFFFFF));
			duration_text.setElevation(5);
			linear21.setVisibility(View.GONE);
			// The name colour is reset because a recycled view may carry the light text set for
			// pro or plus rows below.
			channelname.setTextColor(0xFF212121);
			// A "type" of "true" marks a paid video and shows the card icon.
			if (_data.get(_position).containsKey("type")) {
				if (_data.get(_position).get("type").toString().equals("true")) {
					xcard.setVisibility(View.VISIBLE);
				}
				else {
					xcard.setVisibility(View.GONE);
				}
			}
			// 18+ rows only show a message. Otherwise "status" must be "true". "type" "false"
			// opens the player directly, any other "type" value runs the purchase check, and a row
			// with no "type" does nothing when tapped.
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (_data.get(_position).get("category").toString().equals("18+")) {
						SketchwareUtil.showMessage(getApplicationContext(), "video unavailable.");
					}
					else {
						if (_data.get(_position).get("status").toString().equals("true")) {
							if (_data.get(_position).containsKey("type")) {
								if (_data.get(_position).get("type").toString().equals("false")) {
									intent.setClass(getApplicationContext(), VideoplayerviewActivity.class);
									// The intent is shared, so extras that this row may lack are cleared first.
									intent.removeExtra("Profile");
									intent.removeExtra("type");
									intent.putExtra("url", _data.get(_position).get("url").toString());
									intent.putExtra("key", _data.get(_position).get("id").toString());
									intent.putExtra("caption", _data.get(_position).get("caption").toString());
									if (_data.get(_position).containsKey("Name")) {
										intent.putExtra("Name", _data.get(_position).get("Name").toString());
									}
									else {
										intent.putExtra("Name", _data.get(_position).get("uid").toString().substring(0, 8));
									}
									if (_data.get(_position).containsKey("Profile")) {
										intent.putExtra("Profile", _data.get(_position).get("Profile").toString());
									}
									intent.putExtra("like", _data.get(_position).get("likes").toString());
									intent.putExtra("viewer", _data.get(_position).get("view_count").toString());
									intent.putExtra("uid", _data.get(_position).get("uid").toString());
									intent.putExtra("level", _data.get(_position).get("level").toString());
									intent.putExtra("description", _data.get(_position).get("description").toString());
									intent.putExtra("comment", _data.get(_position).get("comment_count").toString());
									intent.putExtra("category", _data.get(_position).get("category").toString());
									startActivity(intent);
								}
								else {
									
										// A transparent window shows only the spinner layout.
										// Because the dialog is not cancelable, it stays until
										// _Xcardprogram dismisses it.
										customdialog= new AlertDialog.Builder(SearchActivity.this).create();
										View customView = getLayoutInflater().inflate(R.layout.progressbar, null);
										customdialog.setView(customView);
										customdialog.setCancelable(false); 
										customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
										customdialog.show();
										_Xcardprogram(ID,_data.get(_position).get("uid").toString(),_data.get(_position).get("id").toString(), _position, _data);
									
									
								}
							}
						}
						else {
							
								SketchwareUtil.showMessage(getApplicationContext(), "🚫 This video is not available to watch at the moment.");
															
						}
						
					}
				}
			});
			// Ad slots are indexes that divide by 3 and are above 1, so rows 3, 6, 9 and so on.
			// Row 0 passes the modulo test but fails the second check. If the "level" preference
			// is absent, the slot's visibility is left as it is.
			if (_position % 3 == 0 && 1 < _position) {
				if (Premium_share.contains("level")) {
					// The "plus" level hides ads. Any other stored level shows them.
					if (Premium_share.getString("level", "").equals("plus")) {
						ads_layout.setVisibility(View.GONE);
					}
					else {
						ads_layout.setVisibility(View.VISIBLE);
						if (_data.get(_position).containsKey("ads_type")) {
							// Asset of Gif file
							Glide.with(getApplicationContext())
							.load("file:///android_asset/adsmrc.gif") 
							.placeholder(R.drawable.loadbanner) 
							.error(R.drawable.ads300x250)
							.into(imageview3);
							// Each into() on the same view replaces Glide's earlier request, so
							// the asset GIF gives way to either the bundled fallback image or the
							// remote banner.
							if (_data.get(_position).get("ads_type").toString().equals("error")) {
								imageview3.setImageResource(R.drawable.ads300x250);
							}
							else {
								// The banner link is rewritten through the storage proxy before
								// loading.
								com.bumptech.glide.Glide.with(getApplicationContext()).load(_link_replaced(_data.get(_position).get("ads_type").toString())).placeholder(R.drawable.loadbanner).error(R.drawable.ads300x250).into(imageview3);
							}
						}
						else {
							// Adsposition is sent as the request tag, and the ads listener writes
							// into VideoList at that tag, the row that asked.
							Adsposition = _position;
							_GET_Ads_displayed("mrc");
						}
						// Opens the ad's direct link in any app that handles ACTION_VIEW. Before
						// the ads reply arrives there is no link, and a tap does nothing.
						imageview3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								if (_data.get(_position).containsKey("direct_link")) {
									adsintent.setAction(Intent.ACTION_VIEW);
									adsintent.setData(Uri.parse(_data.get(_position).get("direct_link").toString()));
									startActivity(adsintent);
								}
							}
						});
					}
				}
			}
			else {
				// Rows that are not ad slots always hide the slot, so a recycled view never keeps
				// one.
				ads_layout.setVisibility(View.GONE);
			}
			if (_data.get(_position).containsKey("caption")) {
				description.setText(_data.get(_position).get("caption").toString());
			}
			if (_data.get(_position).containsKey("duration")) {
				// The duration is in milliseconds. Parsing its text works whether Gson produced a
				// Double or a String.
				duration_text.setText(_getDuration(Double.parseDouble(_data.get(_position).get("duration").toString())));
			}
			if (_data.get(_position).containsKey("date")) {
				// "date" is epoch milliseconds. The JSON map holds numbers as Double, whose text may
				// carry a decimal point or exponent, so it is parsed as a double.
				long millis = (long) Double.parseDouble(_data.get(_position).get("date").toString());
				time.setText(_getTimeago(millis));
			}
			if (_data.get(_position).containsKey("thumbnail_url")) {
				// A row with "thumbnail_url" must also have "category". 18+ rows show a fixed
				// image instead of the thumbnail.
				if (_data.get(_position).get("category").toString().equals("18+")) {
					thumbnail.setImageResource(R.drawable.sensitive);
				}
				else {
					// Thumbnails on the storage host use the storage proxy, and all others use the
					// stream proxy.
					if (_data.get(_position).get("thumbnail_url").toString().contains("https://storage.app.example/")) {
						_setLoading(thumbnail, "shimmer", _link_replaced(_data.get(_position).get("thumbnail_url").toString()));
					}
					else {
						_setLoading(thumbnail, "shimmer", _Stream_link(_data.get(_position).get("thumbnail_url").toString()));
					}
				}
			}
			if (_data.get(_position).containsKey("view_count")) {
				_viewer(viewer, Double.parseDouble(_data.get(_position).get("view_count").toString()));
			}
			if (_data.get(_position).containsKey("Name")) {
				channelname.setText(_data.get(_position).get("Name").toString());
			}
			else {
				// Without "Name", the first 8 characters of uid are shown, as in the player
				// launch.
				channelname.setText(_data.get(_position).get("uid").toString().substring(0, 8));
			}
			if (_data.get(_position).containsKey("Profile")) {
				// Profile pictures use the "Csh" drawable as their placeholder.
				_setLoading(profile, "Csh", _link_replaced(_data.get(_position).get("Profile").toString()));
			}
			// Stop the animator left on a recycled row
			if (linear19.getTag() instanceof ValueAnimator) {
				((ValueAnimator) linear19.getTag()).cancel();
			}
			// The background is cleared before level styling, so rows with no "level" key show
			// none.
			linear19.setBackground(null);
			// "pre", "pro" and "plus" each get a sweeping two-colour gradient behind the channel
			// name. Any other level gets a flat, transparent background with no elevation.
			if (_data.get(_position).containsKey("level")) {
				Userlevel = _data.get(_position).get("level").toString();
				if (Userlevel.equals("pre")) {
					cardview5.setElevation(2);
					int color1 = 0xFFFFD600;
					int color2 = 0xFFFFFF00;
					
					// Gradient Matrix
					final android.graphics.Matrix matrix = new android.graphics.Matrix();
					
					// The animator runs from 0 to 1 over 2500 ms, repeating forever at a steady
					// rate. Each frame shifts the gradient right by t times the view width, so
					// with width 300 and t = 0.5 the shift is 150 px.
					android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0f, 1f);
					animator.setDuration(2500);
					animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
					animator.setInterpolator(new android.view.animation.LinearInterpolator());
					
					// Color အတန်းလိုက်ထည့်မှ ဖြတ်ကျော်သွားတာ သက်သာမည်
					final int[] colors = {color1, color2, color1}; 
					final float[] positions = {0f, 0.5f, 1f};
					
					animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(android.animation.ValueAnimator animation) {
							float t = (float) animation.getAnimatedValue();
							float viewWidth = linear19.getWidth();
							
							// Before layout the width is 0, and such frames are skipped.
							if (viewWidth > 0) {
								matrix.setTranslate(t * viewWidth, 0f);
								
								android.graphics.LinearGradient shader = new android.graphics.LinearGradient(
										0, 0, viewWidth, 0, colors, positions, android.graphics.Shader.TileMode.REPEAT);
								
								shader.setLocalMatrix(matrix);
								
								android.graphics.drawable.ShapeDrawable drawable = new android.graphics.drawable.ShapeDrawable(new android.graphics.drawable.shapes.RectShape());
								drawable.getPaint().setShader(shader);
								linear19.setBackground(drawable);
							}
						}
					});
					animator.start();
					channelname.setTextColor(0xFF212121); 
					// The animator is stored on the view so that a later bind of this recycled
					// view can cancel it before restyling.
					linear19.setTag(animator);
				}
				else {
					if (Userlevel.equals("pro")) {
						cardview5.setElevation(2);
						int color1 = 0xFF1B5E20;
						int color2 = 0xFF00E676;
						
						// Gradient Matrix
						final android.graphics.Matrix matrix = new android.graphics.Matrix();
						
						android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0f, 1f);
						animator.setDuration(2500);
						animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
						animator.setInterpolator(new android.view.animation.LinearInterpolator());
						
						// Color အတန်းလိုက်ထည့်မှ ဖြတ်ကျော်သွားတာ သက်သာမည်
						final int[] colors = {color1, color2, color1}; 
						final float[] positions = {0f, 0.5f, 1f};
						
						animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(android.animation.ValueAnimator animation) {
								float t = (float) animation.getAnimatedValue();
								float viewWidth = linear19.getWidth();
								
								if (viewWidth > 0) {
									matrix.setTranslate(t * viewWidth, 0f);
									
									android.graphics.LinearGradient shader = new android.graphics.LinearGradient(
											0, 0, viewWidth, 0, colors, positions, android.graphics.Shader.TileMode.REPEAT);
									
									shader.setLocalMatrix(matrix);
									
									android.graphics.drawable.ShapeDrawable drawable = new android.graphics.drawable.ShapeDrawable(new android.graphics.drawable.shapes.RectShape());
									drawable.getPaint().setShader(shader);
									linear19.setBackground(drawable);
								}
							}
						});
						animator.start();
						// Dark green and dark blue backgrounds take light name text, while gold
						// keeps dark text.
						channelname.setTextColor(0xFFFAFAFA); 
						linear19.setTag(animator);
					}
					else {
						if (Userlevel.equals("plus")) {
							cardview5.setElevation(2);
							int color1 = 0xFF0D47A1;
							int color2 = 0xFF00B0FF;
							
							// Gradient Matrix
							final android.graphics.Matrix matrix = new android.graphics.Matrix();
							
							android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0f, 1f);
							animator.setDuration(2500);
							animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
							animator.setInterpolator(new android.view.animation.LinearInterpolator());
							
							// Color အတန်းလိုက်ထည့်မှ ဖြတ်ကျော်သွားတာ သက်သာမည်
							final int[] colors = {color1, color2, color1}; 
							final float[] positions = {0f, 0.5f, 1f};
							
							animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(android.animation.ValueAnimator animation) {
									float t = (float) animation.getAnimatedValue();
									float viewWidth = linear19.getWidth();
									
									if (viewWidth > 0) {
										matrix.setTranslate(t * viewWidth, 0f);
										
										android.graphics.LinearGradient shader = new android.graphics.LinearGradient(
												0, 0, viewWidth, 0, colors, positions, android.graphics.Shader.TileMode.REPEAT);
										
										shader.setLocalMatrix(matrix);
										
										android.graphics.drawable.ShapeDrawable drawable = new android.graphics.drawable.ShapeDrawable(new android.graphics.drawable.shapes.RectShape());
										drawable.getPaint().setShader(shader);
										linear19.setBackground(drawable);
									}
								}
							});
							animator.start();
							channelname.setTextColor(0xFFFAFAFA); 
							linear19.setTag(animator);
						}
						else {
							cardview5.setElevation(0);
							linear19.setBackgroundColor(Color.TRANSPARENT); 
							// The tag is cleared so the next bind finds no animator to cancel.
							linear19.setTag(null); 
						}
					}
				}
				// Only "plus" rows show the blue mark.
				if (_data.get(_position).get("level").toString().equals("plus")) {
					bluemark.setVisibility(View.VISIBLE);
				}
				else {
					bluemark.setVisibility(View.GONE);
				}
			}
			// Binding the last row shows the loading footer and asks for the next page. For
			// example, with 5 rows, binding index 4 requests offset 5. isLoading is set before the
			// request so rebinding the same row does not send it twice.
			if (_position == _data.size() - 1) {
				linear8.setVisibility(View.VISIBLE);
				if (isLoading == false) {
					isLoading = true;
					// A user search keeps paging by its "user/<id>" term, not the shown name.
					_Search_VideoView(Type.equals("") ? edittext1.getText().toString() : Type);
				}
			}
			else {
				linear8.setVisibility(View.GONE);
			}
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
}
