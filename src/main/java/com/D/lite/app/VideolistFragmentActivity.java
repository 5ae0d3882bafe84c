/*
 * Shows a scrolling feed of videos that is fetched page by page with JSON POST requests and kept
 * as a list of maps in listmap, which Recyclerview1Adapter renders. Endpoint, key and path strings
 * pass through _decrypedString, which rewrites characters using the table that _loadingMapping
 * reads from the assets file map.txt, so that table must be loaded before any of them is built.
 * When binding reaches the second-to-last row, a Timer task records the seen ids through
 * _Anti_duplicate and asks for the next page, using the current list size as the offset. Some rows
 * request an ad whose reply is written back into the row map chosen by the request tag. Rows
 * marked as paid go through _Xcardprogram, which calls the server with OkHttp and opens the player
 * when the server accepts. Several fields, including intent, headers, map, customdialog and obj,
 * are shared and overwritten by each call that uses them.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds the feed's views, the preference stores, four RequestNetwork clients with their listeners,
 * and the paging state that the scroll, refresh and binding code read and change.
 */
public class VideolistFragmentActivity extends Fragment {
	
  /**
   * One Timer serves every delayed next-page load. It is cancelled in onDestroy, and a cancelled
   * Timer rejects any further schedule call.
   */
  private Timer _timer = new Timer();
  
  private LinearLayout linear1;
  private LinearLayout linear20;
  private SwipeRefreshLayout swiperefreshlayout1;
  private RelativeLayout relativelayout2;
  private LinearLayout linear24;
  private LinearLayout linear26;
  private RecyclerView recyclerview1;
  private ProgressBar progressbar1;
  private CardView search_card;
  private LinearLayout linear25;
  private ImageView imageview1;
  private TextView textview1;
  
  private SharedPreferences Video_data;
  private SharedPreferences onetime;
  private RequestNetwork Video_Net;
  private RequestNetwork.RequestListener _Video_Net_request_listener;
  /**
   * Supplies "access_token", sent as the bearer token, and "token", sent as p_user_id. Both read
   * as empty strings when nothing has been stored.
   */
  private SharedPreferences User_token;
  
  private SharedPreferences temporary_ads;
  private RequestNetwork ads_net;
  private RequestNetwork target_net;
  private RequestNetwork get_userdata;
  private AlertDialog.Builder dialog;
  /**
   * Its "level" entry decides whether rows at ad positions request and show ads.
   */
  private SharedPreferences Premium_share;
  /**
   * Its "storage" and "thumbnail" entries replace the fixed host prefixes in media links (see
   * _link_replaced and _Stream_link).
   */
  private SharedPreferences Proxy_link;
  
  private Intent intent = new Intent();
  private Calendar calendar = Calendar.getInstance();
  private AlertDialog customdialog;
  /**
   * One animator shared by _bounceclick and _Dialog_view. Each call retargets and restarts it, and
   * settings such as the bounce interpolator carry over to whichever call runs next.
   */
  private ObjectAnimator obj = new ObjectAnimator();
  private Intent adsintent = new Intent();
  private RequestNetwork.RequestListener _ads_net_request_listener;
  private RequestNetwork.RequestListener _target_net_request_listener;
  private RequestNetwork.RequestListener _get_userdata_request_listener;
  
  /**
   * Size tier used by the number formatters: 0 for plain, then 1 to 4 for thousand, million,
   * billion and trillion.
   */
  private double N = 0;
  private String TextFormat = "";
  private HashMap<String, Object> Name_map = new HashMap<>();
  private HashMap<String, Object> Profile_map = new HashMap<>();
  private double tickets = 0;
  private HashMap<String, Object> v_share = new HashMap<>();
  private String Caption = "";
  private HashMap<String, Object> l_map = new HashMap<>();
  /**
   * Lets only one next-page load be pending at a time. Binding sets it, and it is cleared by a
   * reply that carries rows, by a failed request, or by a pull-to-refresh.
   */
  private boolean is_loading = false;
  private String last_key = "";
  private double limit = 0;
  private String product = "";
  private double xcard = 0;
  private HashMap<String, Object> map = new HashMap<>();
  private String INCOME = "";
  
  private String API = "";
  private String full_url = "";
  private String table_name = "";
  private String TOKEN = "";
  private String name = "";
  private String profileurl = "";
  private double Date = 0;
  private String ID = "";
  private HashMap<String, Object> headers = new HashMap<>();
  private String Userlevel = "";
  /**
   * Tracks whether the search card is on screen, so the scroll listener starts each hide or show
   * animation once rather than on every scroll event.
   */
  private boolean is_visible = false;
  private HashMap<String, Object> ads_displayed_map = new HashMap<>();
  /**
   * Row index of the latest ad request. It is sent as the request tag so the reply can find its
   * row.
   */
  private double Adsposition = 0;
  /**
   * encrypt_map and decrypt_map are inverses built from map.txt. decrypt_map goes from the
   * right-hand side of each line to the left-hand side.
   */
  private HashMap<String, Object> encrypt_map = new HashMap<>();
  private HashMap<String, Object> decrypt_map = new HashMap<>();
  
  private String categories = "";
  /**
   * JSON array text of seen video ids, sent as p_seen_videos. An empty string means none yet and
   * is sent as "[]".
   */
  private String videos = "";
  private HashMap<String, Object> userdatamap = new HashMap<>();
  private String watchedvideo = "";
  private String AdsAPI = "";
  private String Adsfullurl = "";
  private HashMap<String, Object> xmap = new HashMap<>();
  private double proxy_random = 0;
  private String final_url = "";
  private String Stream_Url = "";
  private TimerTask timer;
  long timeValue;
  private Toast toast;
  
  /**
   * Every row currently in the feed. Its size is the offset requested for the next page, and the
   * adapter holds this same list object.
   */
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  private ArrayList<String> listString = new ArrayList<>();
  /**
   * The most recent non-first page, shuffled on its own before being appended.
   */
  private ArrayList<HashMap<String, Object>> offset_listmap = new ArrayList<>();
  private ArrayList<String> seenString = new ArrayList<>();
  private ArrayList<HashMap<String, Object>> Antilistmap = new ArrayList<>();
  /**
   * Seen video ids, oldest first, capped at 100 entries by _Anti_duplicate.
   */
  private ArrayList<String> temlist = new ArrayList<>();
  
  @Override
  @NonNull
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  	// attachToRoot is false because the fragment manager adds the returned view to the container
  	// itself.
  	View _view = inflater.inflate(R.layout.videolist_fragment, container, false);
  	initialize(savedInstanceState, _view);
  	FirebaseApp.initializeApp(getContext());
  	// Runs after initialize because it uses the views and the preference stores bound there.
  	initializeLogic();
  	return _view;
  }
  
  @Override
  public void onDestroy() {
  	super.onDestroy();
  	// A page load still pending on the Timer would run with no activity left.
  	_timer.cancel();
  }
  
  /**
   * Binds views, opens the preference stores, creates the network clients and builds every
   * listener. The request methods pass these listeners along, so no request may start before this
   * runs. The RequestNetwork constructors cast getContext() to Activity, so the host must be an
   * Activity.
   */
  private void initialize(Bundle savedInstanceState, View _view) {
  	linear1 = _view.findViewById(R.id.linear1);
  	linear20 = _view.findViewById(R.id.linear20);
  	swiperefreshlayout1 = _view.findViewById(R.id.swiperefreshlayout1);
  	relativelayout2 = _view.findViewById(R.id.relativelayout2);
  	linear24 = _view.findViewById(R.id.linear24);
  	linear26 = _view.findViewById(R.id.linear26);
  	recyclerview1 = _view.findViewById(R.id.recyclerview1);
  	progressbar1 = _view.findViewById(R.id.progressbar1);
  	search_card = _view.findViewById(R.id.search_card);
  	linear25 = _view.findViewById(R.id.linear25);
  	imageview1 = _view.findViewById(R.id.imageview1);
  	textview1 = _view.findViewById(R.id.textview1);
  	Video_data = getContext().getSharedPreferences("Video data", Activity.MODE_PRIVATE);
  	onetime = getContext().getSharedPreferences("onetime", Activity.MODE_PRIVATE);
  	Video_Net = new RequestNetwork((Activity) getContext());
  	User_token = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
  	temporary_ads = getContext().getSharedPreferences("temporary ads", Activity.MODE_PRIVATE);
  	ads_net = new RequestNetwork((Activity) getContext());
  	target_net = new RequestNetwork((Activity) getContext());
  	get_userdata = new RequestNetwork((Activity) getContext());
  	dialog = new AlertDialog.Builder(getActivity());
  	Premium_share = getContext().getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
  	Proxy_link = getContext().getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
  	// A 15-pixel threshold in each direction ignores small drags. A scroll down hides the search
  	// card and a scroll up brings it back.
  	recyclerview1.addOnScrollListener(new RecyclerView.OnScrollListener() {
  		@Override
  		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
  			super.onScrollStateChanged(recyclerView, newState);
  		}
  		
  		@Override
  		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
  			super.onScrolled(recyclerView, dx, dy);
  			if (dy > 15 && is_visible) {
  				// The card slides up by its own height while fading out, and the list moves up by
  				// the same amount so no gap is left where the card was.
  				search_card.animate().translationY(-search_card.getHeight()).alpha(0).setDuration(300).start();
  				recyclerview1.animate().translationY(-search_card.getHeight()).setDuration(300).start();
  				is_visible = false;
  			}
  			if (dy < -15 && !is_visible) {
  				search_card.animate().translationY(0).alpha(1).setDuration(300).start();
  				recyclerview1.animate().translationY(0).setDuration(300).start();
  				is_visible = true;
  			}
  		}
  	});
  	
  	// The shared intent may still hold a "key" extra from an earlier player launch, so it is
  	// removed before SearchActivity opens.
  	linear25.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
  			_bounceclick(search_card);
  			intent.setClass(getContext().getApplicationContext(), SearchActivity.class);
  			intent.removeExtra("key");
  			startActivity(intent);
  		}
  	});
  	
  	// A reply arriving while listmap is empty is treated as the first page: it replaces the list
  	// and creates the adapter. Any later reply is appended as a further page.
  	_Video_Net_request_listener = new RequestNetwork.RequestListener() {
  		@Override
  		public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
  			final String _tag = _param1;
  			final String _response = _param2;
  			final HashMap<String, Object> _responseHeaders = _param3;
  			// The spinner is hidden before parsing, so a malformed reply still hides it. The catch
  			// then leaves the list and is_loading as they were.
  			try
  			{
  				progressbar1.setVisibility(View.GONE);
  				if (listmap.size() == 0) {
  					
  					// The new adapter keeps this same list object. That is why shuffling it
  					// afterwards still changes the order shown, and why rows appended later appear
  					// after notifyDataSetChanged.
  					listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
  					recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
  					recyclerview1.setLayoutManager(new LinearLayoutManager(getContext()));
  					recyclerview1.setVisibility(View.VISIBLE);
  					Collections.shuffle(listmap);
  				}
  				else {
  					
  					// Only the new page is shuffled, so earlier rows keep their positions. With 5
  					// rows shown and a page of 5, the new rows fill positions 5 to 9.
  					offset_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
  					Collections.shuffle(offset_listmap);
  					if (!offset_listmap.isEmpty()) {
  						listmap.addAll(offset_listmap);
  						if (recyclerview1.getAdapter() != null) recyclerview1.getAdapter().notifyDataSetChanged();
  						// A reply clears is_loading only when it brings rows. After an empty page it
  						// stays true, so reaching the end of the list schedules nothing more until a
  						// refresh resets it.
  						is_loading = false;
  					}
  				}
  			} catch(Exception e) {}
  		}
  		
  		@Override
  		public void onErrorResponse(String _param1, String _param2) {
  			final String _tag = _param1;
  			final String _message = _param2;
  			// A failed page stops the spinner and lets the end of the list ask again.
  			progressbar1.setVisibility(View.GONE);
  			is_loading = false;
  		}
  	};
  	
  	// The tag is the row index as text, as sent by _GET_Ads_displayed. A reply with an "error" key
  	// marks the row with a fallback. Otherwise the ad image source is stored in "ads_type" and its
  	// link in "direct_link", and the view is reported through _target_view unless the dist_id is
  	// "bonus_ad".
  	_ads_net_request_listener = new RequestNetwork.RequestListener() {
  		@Override
  		public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
  			final String _tag = _param1;
  			final String _response = _param2;
  			final HashMap<String, Object> _responseHeaders = _param3;
  			try
  			{
  				ads_displayed_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
  				if (ads_displayed_map.containsKey("error")) {
  					// An index past the current list size makes get throw, and the catch below
  					// then drops the reply.
  					listmap.get(Integer.parseInt(_tag)).put("ads_type", "error");
  					listmap.get(Integer.parseInt(_tag)).put("direct_link", "https://t.me/example_channel");
  				}
  				else {
  					listmap.get(Integer.parseInt(_tag)).put("ads_type", ads_displayed_map.get("mrc").toString());
  					listmap.get(Integer.parseInt(_tag)).put("direct_link", ads_displayed_map.get("direct_link").toString());
  					if (!ads_displayed_map.get("dist_id").toString().equals("bonus_ad")) {
  						_target_view("mrc", ads_displayed_map.get("dist_id").toString());
  					}
  				}
  				// Rebinding shows the ad, because the row now holds "ads_type" and binding no
  				// longer asks for one.
  				recyclerview1.getAdapter().notifyDataSetChanged();
  			} catch(Exception e) {}
  		}
  		
  		@Override
  		public void onErrorResponse(String _param1, String _param2) {
  			final String _tag = _param1;
  			final String _message = _param2;
  			
  		}
  	};
  	
  	// A successful view report needs no handling. Only a failure is shown to the user.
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
  			SketchwareUtil.showMessage(getContext().getApplicationContext(), _message);
  		}
  	};
  	
  	// Stores three fields from the user record, then loads a feed page. That page sends the
  	// "seen_videos" value as p_seen_videos. Any missing field throws on toString and the catch
  	// skips the page load.
  	_get_userdata_request_listener = new RequestNetwork.RequestListener() {
  		@Override
  		public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
  			final String _tag = _param1;
  			final String _response = _param2;
  			final HashMap<String, Object> _responseHeaders = _param3;
  			try
  			{
  				userdatamap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
  				watchedvideo = userdatamap.get("watched_video_ids").toString();
  				categories = userdatamap.get("all_categories").toString();
  				videos = userdatamap.get("seen_videos").toString();
  				_GET_DATA();
  			} catch(Exception e) {}
  		}
  		
  		@Override
  		public void onErrorResponse(String _param1, String _param2) {
  			final String _tag = _param1;
  			final String _message = _param2;
  			
  		}
  	};
  }
  
  /**
   * Builds the character table first, because every _decrypedString call below depends on
   * decrypt_map. Without map.txt the table is empty and the strings pass through unchanged.
   */
  private void initializeLogic() {
  	_loadingMapping();
  	// A single empty state set matches every view state, so the ripple is always grey. It is
  	// replaced by the gradient at the end of the try below unless an exception stops the setup
  	// first.
  	ColorStateList rippleColor = new ColorStateList(
  	new int[][] {
  		new int[] {}
  	},
  	new int[] {
  		Color.parseColor("#BDBDBD")
  	}
  	);
  	linear25.setBackground(new RippleDrawable(rippleColor, null, null));
  	
  	recyclerview1.setVerticalScrollBarEnabled(false);
  	recyclerview1.setHorizontalScrollBarEnabled(false);
  	textview1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/queensidesmediumx30zv.ttf"), Typeface.BOLD);
  	// Any exception here ends setup silently, which also leaves pull-to-refresh without a
  	// listener.
  	try {
  		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
  		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
  		table_name = _decrypedString("\u1042\u1008\u1003\u1004\u100f(\u1003\u1004\u1014\u1000\u1008\u100c\u1013");
  		TOKEN = User_token.getString("access_token", "");
  		ID = User_token.getString("token", "");
  		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
  		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
  		// listmap is still empty, so this request asks for offset 0 and its reply takes the
  		// first-page branch.
  		_GET_DATA();
  		// Clearing listmap resets the offset to 0, so the reply rebuilds the adapter as a first
  		// page. Resetting is_loading lets paging start again, and the progress bar replaces the
  		// refresh spinner while the request runs.
  		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
  			@Override
  			public void onRefresh() {
  				listmap.clear();
  				offset_listmap.clear();
  				_GET_DATA();
  				swiperefreshlayout1.setRefreshing(false);
  				is_loading = false;
  				recyclerview1.setVisibility(View.GONE);
  				progressbar1.setVisibility(View.VISIBLE);
  			}
  		});
  		// The card starts on screen, so the scroll listener's first hide can run.
  		is_visible = true;
  		// A two-colour left-to-right gradient with square corners becomes the search bar
  		// background.
  		GradientDrawable G = new GradientDrawable();
  		G.setColors(new int[]{0xFFDE00FF, 0xFF4300FF});
  		G.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
  		G.setCornerRadius(0f);
  		linear25.setBackground(G);
  	} catch(Exception e) {
  		
  	}
  }
  
  /**
   * Uses integer division on the digit count: 1500 has 4 digits, (4 - 1) / 3 = 1, and 1500 / 1000
   * formats as "1.5K". Indexes 0 to 4 of listString hold the suffixes in this order, and each call
   * appends them again in the same order.
   */
  public void _Number_TextFormat(TextView t, double s) {
  	listString.add("");
  	listString.add("K");
  	listString.add("M");
  	listString.add("B");
  	listString.add("T");
  	// Values with 16 or more digits stay in the "T" tier, so they show more than three digits
  	// before the suffix.
  	N = Math.floor((String.valueOf((long)s).length() - 1) / 3);
  	if (N > 4) {
  		N = 4;
  	}
  	TextFormat = "###,###.##".concat(listString.get((int)(N)));
  	t.setText(new DecimalFormat(TextFormat).format(s / Math.pow(1000, N)));
  }
  
  
  /**
   * Input is in milliseconds. 3725000 gives 3725 seconds and "01:02:05", while 65000 gives
   * "01:05". Hours are taken modulo 24, so a duration of 25 hours shows as 01:00:00.
   */
  public String _getDuration(final double _milliseconds) {
  	long seconds = (long) (_milliseconds / 1000);
  	long second = seconds % 60;
  	long minute = (seconds / 60) % 60;
  	long hour = (seconds / 3600) % 24;
  	if (hour > 0) {
  		return String.format("%02d:%02d:%02d", hour, minute, second);
  	} else {
  		return String.format("%02d:%02d", minute, second);
  	}
  }
  
  
  /**
   * Opens the tickets dialog over a transparent window and slides its linear4 in from 800 pixels
   * to the right, using the shared animator.
   */
  public void _Dialog_view() {
  	customdialog = new AlertDialog.Builder(getActivity()).create();
  	LayoutInflater customdialogli = getActivity().getLayoutInflater();
  	View customdialogcv = customdialogli.inflate(R.layout.ticketsdialog, null);
  	customdialog.setView(customdialogcv);
  	final LinearLayout linear4 = customdialogcv.findViewById(R.id.linear4);
  	customdialog.setCancelable(true);
  	customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  	customdialog.show();
  	obj.setTarget(linear4);
  	obj.setPropertyName("translationX");
  	obj.setFloatValues(800, 0);
  	obj.setDuration(800);
  	obj.start();
  }
  
  
  /**
   * Same tiering as _Number_TextFormat with " views" appended: 2500000 has 7 digits, giving tier 2
   * and "2.5M views".
   */
  public void _viewer_1k(final TextView _t, final double _s) {
  	listString.add("");
  	listString.add("K");
  	listString.add("M");
  	listString.add("B");
  	listString.add("T");
  	N = Math.floor((String.valueOf((long)_s).length() - 1) / 3);
  	if (N > 4) {
  		N = 4;
  	}
  	TextFormat = "###,###.##".concat(listString.get((int)(N)));
  	_t.setText(new DecimalFormat(TextFormat).format(_s / Math.pow(1000, N)).concat(" views"));
  }
  
  
  /**
   * Rebuilds the shared headers and map on each call. p_offset is the current row count, so pages
   * follow on from the end of the list, five rows at a time. calendar holds the moment the
   * fragment was constructed, so every page in this fragment's life sends the same p_refresh_time.
   */
  public void _GET_DATA() {
  	headers = new HashMap<>();
  	headers.put("apikey", API);
  	headers.put("Authorization", "Bearer ".concat(TOKEN));
  	headers.put("Content-Type", "application/json");
  	map = new HashMap<>();
  	map.put("p_user_id", ID);
  	if (videos.equals("")) {
  		map.put("p_seen_videos", "[]");
  	}
  	else {
  		map.put("p_seen_videos", videos);
  	}
  	map.put("p_limit", 5);
  	map.put("p_offset", listmap.size());
  	map.put("p_refresh_time", String.valueOf(calendar.getTimeInMillis()));
  	Video_Net.setHeaders(headers);
  	Video_Net.setParams(map, RequestNetworkController.REQUEST_BODY);
  	// The reply arrives at _Video_Net_request_listener under the tag "Video get".
  	Video_Net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1016\u1008\u1003\u1004\u100f(\u1000\u100e\u1000\u100c\u1019\u1013\u1008\u1013(\u1016\u1049")), "Video get", _Video_Net_request_listener);
  }
  
  
  /**
   * Input must be epoch milliseconds. For a time three hours ago the difference is 10800000, which
   * falls below one day, and 10800000 / 3600000 gives "3h ago". Months count as 30 days and years
   * as 365. A future time gives a negative difference and shows "Just now".
   */
  public String _getTimeago(final long _timestamp) {
  	long difference = System.currentTimeMillis() - _timestamp;
  	if (difference < 60000) { // Less than 1 minute
  		return "Just now";
  	} else if (difference < 3600000) { // Less than 1 hour
  		return String.valueOf(difference / 60000).concat("m ago");
  	} else if (difference < 86400000) { // Less than 1 day
  		return String.valueOf(difference / 3600000).concat("h ago");
  	} else if (difference < 604800000) { // Less than 1 week
  		return String.valueOf(difference / 86400000).concat("d ago");
  	} else if (difference < 2592000000L) { // Less than 1 month (approx)
  		return String.valueOf(difference / 604800000).concat("w ago");
  	} else if (difference < 31536000000L) { // Less than 1 year (approx)
  		return String.valueOf(difference / 2592000000L).concat("mo ago");
  	} else { // More than 1 year
  		return String.valueOf(difference / 31536000000L).concat("y ago");
  	}
  }
  
  
  /**
   * Only the styles "1", "2" and "3" do anything. Each starts an endless 2.5-second animator that
   * slides a three-stop gradient across the view. Because each palette begins and ends with the
   * same colour, the REPEAT tiling wraps without a seam. Frames are skipped while the view has no
   * width, that is, before layout.
   */
  public void _Gradient_color(final View _view, final String _style) {
  	if (_style.equals("1")) {
  		final int[] colors = {0xFFFFD600, 0xFFFFFF00, 0xFFFFD600};
  		final Matrix matrix = new Matrix();
  		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  		
  		animator.setDuration(2500); // 2.5 seconds for a smooth wave
  		animator.setRepeatCount(ValueAnimator.INFINITE);
  		animator.setInterpolator(new LinearInterpolator()); // Keeps movement constant
  		
  		final float[] positions = {0f, 0.5f, 1f};
  		
  		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
  			@Override
  			public void onAnimationUpdate(ValueAnimator animation) {
  				float progress = (float) animation.getAnimatedValue();
  				float width = _view.getWidth();
  				
  				if (width > 0) {
  					// Move the gradient "energy" across the screen
  					matrix.setTranslate(progress * width, 0);
  					
  					// A new shader and drawable are built each frame, with the shift taken from
  					// progress times width. At progress 0.5 on a 400-pixel view the gradient is
  					// shifted by 200 pixels.
  					Shader shader = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.REPEAT);
  					shader.setLocalMatrix(matrix);
  					
  					ShapeDrawable drawable = new ShapeDrawable(new RectShape());
  					drawable.getPaint().setShader(shader);
  					_view.setBackground(drawable);
  				}
  			}
  		});
  		animator.start();
  	}
  	else {
  		if (_style.equals("2")) {
  			final int[] colors = {0xFF1B5E20, 0xFF00E676, 0xFF1B5E20};
  			final Matrix matrix = new Matrix();
  			ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  			
  			animator.setDuration(2500); // 2.5 seconds for a smooth wave
  			animator.setRepeatCount(ValueAnimator.INFINITE);
  			animator.setInterpolator(new LinearInterpolator()); // Keeps movement constant
  			
  			final float[] positions = {0f, 0.5f, 1f};
  			
  			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
  				@Override
  				public void onAnimationUpdate(ValueAnimator animation) {
  					float progress = (float) animation.getAnimatedValue();
  					float width = _view.getWidth();
  					
  					if (width > 0) {
  						// Move the gradient "energy" across the screen
  						matrix.setTranslate(progress * width, 0);
  						
  						Shader shader = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.REPEAT);
  						shader.setLocalMatrix(matrix);
  						
  						ShapeDrawable drawable = new ShapeDrawable(new RectShape());
  						drawable.getPaint().setShader(shader);
  						_view.setBackground(drawable);
  					}
  				}
  			});
  			animator.start();
  		}
  		else {
  			if (_style.equals("3")) {
  				final int[] colors = {0xFF0D47A1, 0xFF448AFF, 0xFF0D47A1};
  				final Matrix matrix = new Matrix();
  				ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  				
  				animator.setDuration(2500); // 2.5 seconds for a smooth wave
  				animator.setRepeatCount(ValueAnimator.INFINITE);
  				animator.setInterpolator(new LinearInterpolator()); // Keeps movement constant
  				
  				final float[] positions = {0f, 0.5f, 1f};
  				
  				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
  					@Override
  					public void onAnimationUpdate(ValueAnimator animation) {
  						float progress = (float) animation.getAnimatedValue();
  						float width = _view.getWidth();
  						
  						if (width > 0) {
  							// Move the gradient "energy" across the screen
  							matrix.setTranslate(progress * width, 0);
  							
  							Shader shader = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.REPEAT);
  							shader.setLocalMatrix(matrix);
  							
  							ShapeDrawable drawable = new ShapeDrawable(new RectShape());
  							drawable.getPaint().setShader(shader);
  							_view.setBackground(drawable);
  						}
  					}
  				});
  				animator.start();
  			}
  		}
  	}
  }
  
  
  /**
   * Turns on JavaScript, DOM storage and script-opened windows, then loads an inline page whose
   * script fills the container div with a banner. The base URL gives the page an https origin in
   * place of a data URL.
   */
  public void _Native_Banner(final WebView _webview) {
  	WebSettings settings = _webview.getSettings();
  	settings.setJavaScriptEnabled(true);
  	settings.setDomStorageEnabled(true);
  	settings.setJavaScriptCanOpenWindowsAutomatically(true);
  	String html = "<!DOCTYPE html><html><head>" +
  	"<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
  	"</head><body style='margin:0;padding:0;display:flex;justify-content:center;'>" +
  	"<script async='async' data-cfasync='false' src='https://pl00000000.effectivegatecpm.com/YOUR_AD_KEY/invoke.js'></script>" +
  	"<div id='container-YOUR_AD_KEY'></div>" +
  	"</body></html>";
  	_webview.loadDataWithBaseURL("https://app-ads.com", html, "text/html", "UTF-8", null);
  }
  
  
  /**
   * Squeezes the view's width to 90 percent and bounces it back over 500 ms. The interpolator
   * stays set on the shared animator for its later uses.
   */
  public void _bounceclick(final View _view) {
  	obj.setTarget(_view);
  	obj.setPropertyName("scaleX");
  	obj.setFloatValues(0.9f, 1);
  	obj.setDuration(500);
  	obj.setInterpolator(new BounceInterpolator());
  	obj.start();
  }
  
  
  /**
   * The ads key serves as both apikey and bearer token. The tag is Adsposition as a whole number,
   * for example "6", which the listener parses back into the row index.
   */
  public void _GET_Ads_displayed(final String _adstype) {
  	headers  = new HashMap<>();
  	headers.put("apikey", AdsAPI);
  	headers.put("Authorization", "Bearer ".concat(AdsAPI));
  	headers.put("Content-Type", "application/json");
  	map = new HashMap<>();
  	map.put("p_ad_type", _adstype);
  	map.put("p_user_id", ID);
  	ads_net.setHeaders(headers);
  	ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
  	ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), String.valueOf((long)(Adsposition)), _ads_net_request_listener);
  }
  
  
  /**
   * Reports an ad view by dist id and ad type. The empty tag is not read by
   * _target_net_request_listener.
   */
  public void _target_view(final String _adstype, final String _dist_id) {
  	headers  = new HashMap<>();
  	headers.put("apikey", AdsAPI);
  	headers.put("Authorization", "Bearer ".concat(AdsAPI));
  	headers.put("Content-Type", "application/json");
  	map = new HashMap<>();
  	map.put("p_dist_id", _dist_id);
  	map.put("p_user_id", ID);
  	map.put("p_ads_type", _adstype);
  	target_net.setHeaders(headers);
  	target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
  	target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
  }
  
  
  /**
   * Reads the whole asset file and rebuilds both tables. Each usable line has the form left=right
   * and does not start with "#". It is split at the first "=", so the right side may contain "=",
   * and both sides are trimmed. For example, "x = y" stores x to y in encrypt_map and y to x in
   * decrypt_map. A later line with the same key overwrites an earlier one.
   */
  public void _loadingMapping() {
  	try {
  		// exact file name in assets
  		String path = "map.txt"; 
  		
  		// get android context for assets
  		Context context = getContext(); 
  		
  		// read file content
  		InputStream is = context.getAssets().open(path);
  		byte[] buffer = new byte[is.available()];
  		is.read(buffer);
  		is.close();
  		String sss = new String(buffer, "UTF-8");
  		// clear
  		encrypt_map.clear();
  		decrypt_map.clear();
  		
  		// split with new line
  		String[] lines = sss.split("\\r?\\n");
  		
  		for (String line : lines) {
  			if (line.contains("=") && !line.startsWith("#")) {
  				String[] map_parts = line.split("=", 2);
  				if (map_parts.length == 2) {
  					String plain = map_parts[0].trim();
  					String enc = map_parts[1].trim();
  					
  					// skip entries with an empty key or value
  					if (!plain.isEmpty() && !enc.isEmpty()) {
  						encrypt_map.put(plain, enc);
  						decrypt_map.put(enc, plain);
  					}
  				}
  			}
  		}
  	} catch (IOException e) {
  		// A missing or unreadable map.txt leaves both tables empty and shows this message. Other
  		// exceptions are ignored.
  		SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
  	} catch (Exception e) {
  		
  	}
  }
  
  
  /**
   * Each input character is looked up as a one-character key, so only table entries whose
   * right-hand side is a single character ever match. A matched character is replaced by its whole
   * left-hand side: if "q" maps to "ab", then "xq" becomes "xab". Characters outside the BMP are
   * looked up as two separate halves.
   */
  public String _decrypedString(final String _s) {
  	StringBuilder decrypted = new StringBuilder();
  	for (int i = 0; i < _s.length(); i++) {
  		String c = String.valueOf(_s.charAt(i));
  		
  		// characters without a mapping are kept as they are
  		if (decrypt_map.containsKey(c)) {
  			decrypted.append(decrypt_map.get(c));
  		} else {
  			decrypted.append(c);
  		}
  	}
  	
  	return decrypted.toString();
  }
  
  
  public void _Get_User_interaction(final String _user_id) {
  	// These locals shadow the API and full_url fields, so the values used by _GET_DATA and
  	// _Xcardprogram are left untouched.
  	String API = _decrypedString("\u1013\u1001(\u1010\u1015\u1001\u100c\u1008\u1013\u1007\u1000\u1001\u100c\u1004(\u1016\u101a\u1005\u1046\u100b\u1029\u1016\u1003\u104c\u1025\u1020\u1002\u101a\u101e\u1042\u1020\u1017\u101d\u101f\u101e\u104f\u1006(\u1010\u1002\u101c\u104c\u1020\u1048\u101e\u104c");
  	String full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1001\u1008\u1019\u1007\u1014\u1012\u1011\u1002\u1015\u1016\u1017\u1018\u100d\u100c\u1014\u1006\u1016\u100b\u1014^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
  	headers  = new HashMap<>();
  	headers.put("apikey", API);
  	headers.put("Authorization", "Bearer ".concat(API));
  	headers.put("Content-Type", "application/json");
  	map = new HashMap<>();
  	map.put("p_user_id", _user_id);
  	get_userdata.setHeaders(headers);
  	get_userdata.setParams(map, RequestNetworkController.REQUEST_BODY);
  	get_userdata.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1010\u1012\u1004\u1005\u1004\u1012\u1004\u100e\u1002\u1004\u1013")), "", _get_userdata_request_listener);
  }
  
  
  /**
   * Asks the server to unlock a paid video for this user, then opens the player. The caller must
   * already have set and shown customdialog, because the callbacks dismiss it. OkHttp runs the
   * callbacks on a background thread, so each one posts to the main looper before touching views,
   * dialogs or the shared intent.
   */
  public void _Xcardprogram(final String _userid, final String _ceatorid, final String _vdid, final double _position, final ArrayList<HashMap<String, Object>> _data) {
  	LayoutInflater inflater = getActivity().getLayoutInflater();
  	// The toast view is inflated with no parent because it only serves as the custom view of Toast
  	// objects built later.
  	View layout = inflater.inflate(R.layout.style_toast, null);

  	TextView t1 = layout.findViewById(R.id.t1);
  	ImageView p1 = layout.findViewById(R.id.p1);

  	t1.setText("Processing..");
  	p1.setImageResource(R.drawable.xcard);

  	map = new HashMap<>();
  	map.put("p_user_id", _userid);
  	map.put("p_creator_id", _ceatorid);
  	map.put("p_video_id", _vdid);
  	// Gson writes the three entries as one JSON object with the keys p_user_id, p_creator_id and
  	// p_video_id.
  	String jsonBody = new com.google.gson.Gson().toJson(map);

  	OkHttpClient client = new OkHttpClient();

  	// Uses the same base address and key as the feed request, and the user's access token as
  	// bearer.
  	Request request = new Request.Builder()
  	.url(full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1010\u1012\u100f\u1002\u1004\u1013\u1013(\u1018\u1002\u1000\u1012\u1003(\u1010\u1015\u1012\u1002\u1007\u1000\u1013\u1004")))
  	.addHeader("apikey", API)
  	.addHeader("Authorization", "Bearer " + TOKEN)
  	.addHeader("Content-Type", "application/json")
  	.post(RequestBody.create(
  		MediaType.parse("application/json; charset=utf-8"), jsonBody))
  	.build();

  	client.newCall(request).enqueue(new okhttp3.Callback() {

  		@Override
  		public void onFailure(Call call, IOException e) {
  			e.getMessage();

  			// A network failure, with no server reply, dismisses the progress dialog and shows the
  			// error toast.
  			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
  				@Override
  				public void run() {
  					// Dialog ကို ဖျောက်
  					customdialog.dismiss(); 

  					// UI ကို Update လုပ်
  					t1.setText("\u274c\ufe0f\u1010\u1005\u103a\u1001\u102f\u1001\u102f\u1019\u103e\u102c\u1038\u101e\u103d\u102c\u1038\u1015\u102b\u1010\u101a\u103a");
  					p1.setImageResource(R.drawable.icon_report_problem_twotone); 

  					Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
  					toast.setView(layout);
  					toast.show();
  				}
  			});
  		}

  		@Override
  		public void onResponse(Call call, Response response) throws IOException {

  			// string() blocks and can be read only once, so the body is read here on the network
  			// thread and handed to the UI runnable as a final value.
  			final String responseBody = response.body().string();
  			final boolean isSuccessful = response.isSuccessful();

  			new Handler(Looper.getMainLooper()).post(new Runnable() {
  				@Override
  				public void run() {
  					// Only 2xx replies are parsed. Gson reads a JSON true as a Boolean, whose
  					// toString gives "true" for the check below.
  					if(isSuccessful) {
  						customdialog.dismiss();
  						xmap = new Gson().fromJson(responseBody, new TypeToken<HashMap<String, Object>>(){}.getType());
  						if (xmap.containsKey("success")) {
  							if (xmap.get("success").toString().equals("true")) {
  								// Success case
  								intent.setClass(getContext().getApplicationContext(), VideoplayerviewActivity.class);
  								intent.removeExtra("Profile");
  								intent.putExtra("url", _data.get((int)_position).get("url").toString());
  								intent.putExtra("key", _data.get((int)_position).get("id").toString());
  								intent.putExtra("caption", _data.get((int)_position).get("caption").toString());
  								
  								if (_data.get((int)_position).containsKey("Name")) {
  									intent.putExtra("Name", _data.get((int)_position).get("Name").toString());
  								} else {
  									// A row without "Name" falls back to the first eight
  									// characters of uid. A uid shorter than eight characters
  									// throws here.
  									intent.putExtra("Name", _data.get((int)_position).get("uid").toString().substring(0, 8));
  								}
  								
  								if (_data.get((int)_position).containsKey("Profile")) {
  									intent.putExtra("Profile", _data.get((int)_position).get("Profile").toString());
  								}
  								
  								intent.putExtra("like", _data.get((int)_position).get("likes").toString());
  								intent.putExtra("viewer", _data.get((int)_position).get("view_count").toString());
  								intent.putExtra("uid", _data.get((int)_position).get("uid").toString());
  								intent.putExtra("level", _data.get((int)_position).get("level").toString());
  								intent.putExtra("description", _data.get((int)_position).get("description").toString());
  								
  								// The wording of the server message decides the "type" extra
  								// passed to the player.
  								if (xmap.get("message").toString().contains("Already purchased, enjoy your video!")) {
  									intent.putExtra("type", "end");
  									
  									t1.setText(xmap.get("message").toString());
  									p1.setImageResource(R.drawable.icon_check_circle_round);
  									Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
  									toast.setView(layout);
  									toast.show();
  								}
  								else {
  									intent.putExtra("type", "intial");
  									
  									t1.setText(xmap.get("message").toString());
  									p1.setImageResource(R.drawable.icon_check_circle_round);
  									Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
  									toast.setView(layout);
  									toast.show();
  								}
  								intent.putExtra("category", _data.get((int)_position).get("category").toString());
  								intent.putExtra("comment", _data.get((int)_position).get("comment_count").toString());
  								
  								startActivity(intent);
  								
  							}
  							else {
  								// Only a failure whose message mentions "expired date" offers to
  								// buy again. Other failures just show the toast.
  								if (xmap.get("success").toString().equals("false")) {
  									// Failure case
  									
  									t1.setText(xmap.get("message").toString());
  									p1.setImageResource(R.drawable.icon_report_problem_twotone);
  									Toast toast2 = Toast.makeText(getContext().getApplicationContext(), "", 800);
  									toast2.setView(layout);
  									toast2.show();
  									
  									if (xmap.get("message").toString().contains("expired date")) {
  										dialog.setTitle("\u101e\u1004\u103a\u101b\u1032\u1037 X-card \u1000 \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1000\u102f\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b");
  										dialog.setIcon(R.drawable.xcards);

  										dialog.setMessage("\ud83d\udfe1 \u1012\u102evideo \u1000\u102d\u102f \u1000\u103c\u100a\u103a\u1037\u1016\u102d\u102f\u1021\u1010\u103d\u1000\u103a \u101e\u1004\u103a\u1037\u101d\u101a\u103a\u101a\u1030\u1011\u102c\u1038\u101e\u1031\u102c X card \u1000 \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1000\u102f\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b");
  										dialog.setPositiveButton("\ud83d\uded2 \u1015\u103c\u1014\u103a\u101c\u100a\u103a\u101d\u101a\u103a\u101a\u1030\u1019\u100a\u103a", new DialogInterface.OnClickListener() { // Positive button
  											@Override
  											public void onClick(DialogInterface _dialog, int _which) {
  												
  												
  												// A fresh progress dialog replaces customdialog
  												// before the retry, so the retry's callback
  												// dismisses this new one. The retry repeats the call
  												// with the same arguments.
  												customdialog = new AlertDialog.Builder(getActivity()).create();
  												LayoutInflater customdialogli = getActivity().getLayoutInflater();
  												View customdialogcv = customdialogli.inflate(R.layout.progressbar, null);
  												customdialog.setView(customdialogcv);
  												customdialog.setCancelable(false);
  												customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  												customdialog.show();
  												_Xcardprogram(_userid, _ceatorid, _vdid, _position, _data);
  												t1.setText("\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a...");
  												p1.setImageResource(R.drawable.xcard);

  												Toast toast3 = Toast.makeText(getContext().getApplicationContext(), "", 800);
  												toast3.setView(layout);
  												toast3.show();
  												
  											}
  										});
  										// Declining only closes the dialog.
  										dialog.setNegativeButton("\u274c\ufe0f \u1014\u1031\u102c\u1000\u103a\u1019\u103e\u101c\u102f\u1015\u103a\u1019\u100a\u103a", new DialogInterface.OnClickListener() { // Negative button
  											@Override
  											public void onClick(DialogInterface _dialog, int _which) {
  											}
  										});
  										dialog.create().show();
  									}
  								}
  							}
  						}
  					}
  					else {
  						// Server responded with error (HTTP 4xx or 5xx)

  						// UI Updates:
  						t1.setText("\u274c\ufe0f \u1010\u1005\u103a\u1001\u102f\u1001\u102f\u1019\u103e\u102c\u1038\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u100a\u103a");
  						p1.setImageResource(R.drawable.icon_check_circle_round); // Failure အတွက် Icon ထပ်သုံး

  						Toast toast1 = Toast.makeText(getContext().getApplicationContext(), "", 800);
  						toast1.setView(layout);
  						toast1.show();

  						customdialog.dismiss();
  					}
  				}
  			});
  		}
  	});
  }
  
  
  /**
   * Appends the ids of all rows that are not already listed, in row order, then drops the oldest
   * until 100 remain. With 98 ids stored and 5 new ones, 3 are removed from the front. The list is
   * then saved as JSON into videos and the next page is requested.
   */
  public void _Anti_duplicate(final ArrayList<HashMap<String, Object>> _data) {
  	for(int i = 0; i < _data.size(); i++) {
  		String videoId = _data.get(i).get("id").toString();
  		if (!temlist.contains(videoId)) {
  			temlist.add(videoId);
  		}
  	}
  	while(temlist.size() > 100) {
  		temlist.remove(0);
  	}
  	videos = new Gson().toJson(temlist);
  	_GET_DATA();
  }
  
  
  /**
   * Glide shows the drawable named by _loadingGif as a thumbnail until the image at _stringurl
   * arrives. getIdentifier returns 0 when no drawable has that name.
   */
  public void _setLoading(final ImageView _view, final String _loadingGif, final String _stringurl) {
  	Glide.with(getContext(this)).load(_stringurl).thumbnail(Glide.with(getContext(this)).load(getContext(this).getResources().getIdentifier(_loadingGif, "drawable", getContext(this).getPackageName()))).fitCenter().into(_view);
  }
  
  
  /**
   * getContext(this) inside this fragment resolves to this overload and returns the host activity.
   */
  public Context getContext(Fragment fragment) { 
  	return fragment.getActivity(); 
  } 
  
  
  public Context getContext(DialogFragment dialogFragment) { 
  	return dialogFragment.getActivity(); 
  } 
  
  
  /**
   * Swaps the fixed storage host prefix for the "storage" value saved in Proxy_link. With nothing
   * saved, the prefix is removed and only the path remains.
   */
  public String _link_replaced(final String _link) {
  	final_url = _link.replace("https://storage.videoapp.example", Proxy_link.getString("storage", ""));
  	return final_url;
  }
  
  
  /**
   * Swaps the fixed stream host prefix for the saved "thumbnail" value plus a slash, keeping the
   * rest of the path. Links on other hosts come back unchanged.
   */
  public String _Stream_link(final String _link) {
  	Stream_Url = _link.replace("https://streamvideo.videoapp.example/", Proxy_link.getString("thumbnail", "").concat("/"));
  	return Stream_Url;
  }
  
  
  public Context getContext(Context context) {
  	return context;
  }
  
  /**
   * Works on the list object given at construction, so getItemCount always reflects rows appended
   * to or cleared from listmap.
   */
  public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
  	
  	ArrayList<HashMap<String, Object>> _data;
  	
  	public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
  		_data = _arr;
  	}
  	
  	@Override
  	public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
  		LayoutInflater _inflater = getActivity().getLayoutInflater();
  		// The view is inflated without a parent, so its layout params are set explicitly to fill
  		// the width and wrap the content height.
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
  		duration_text.setElevation(5f);
  		// An anonymous GradientDrawable with a chained setter gives a translucent white rounded
  		// pill, with corner 20 and a 2-pixel stroke, behind the duration text.
  		duration_text.setBackground(new android.graphics.drawable.GradientDrawable() {
  			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
  				this.setCornerRadius(a);
  				this.setStroke(b, c);
  				this.setColor(d);
  				return this;
  			}
  		}.getIns(20, 2, 0x66FFFFFF, 0x66FFFFFF));
  		channelname.setTextColor(0xFF212121);
  		// Rows without a "type" key ignore taps. "18+" rows show a notice. Rows whose status is
  		// not "true" show a ban notice. A "type" of "false" opens the player directly, and any
  		// other type goes through _Xcardprogram.
  		linear1.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View _view) {
  				if (_data.get(_position).containsKey("type")) {
  					if (_data.get(_position).get("category").toString().equals("18+")) {
  						
  						SketchwareUtil.showMessage(getContext().getApplicationContext(), "\u1012\u102evideo \u1000\u102d\u102f\u1019\u101b\u101b\u103e\u102d\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b");
  					}
  					else {
  						if (_data.get(_position).get("status").toString().equals("true")) {
  							if (_data.get(_position).get("type").toString().equals("false")) {
  								intent.setClass(getContext().getApplicationContext(), VideoplayerviewActivity.class);
  								// The intent is shared, so extras that this row may lack are cleared first.
  								intent.removeExtra("Profile");
  								intent.removeExtra("type");
  								intent.putExtra("url", _data.get(_position).get("url").toString());
  								intent.putExtra("key", _data.get(_position).get("id").toString());
  								intent.putExtra("caption", _data.get(_position).get("caption").toString());
  								
  								if (_data.get(_position).containsKey("Name")) {
  									intent.putExtra("Name", _data.get(_position).get("Name").toString());
  								} else {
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
  								intent.putExtra("category", _data.get(_position).get("category").toString());
  								intent.putExtra("comment", _data.get(_position).get("comment_count").toString());
  								
  								startActivity(intent);
  							}
  							else {
  								// The non-cancelable progress dialog must be assigned before
  								// _Xcardprogram, because every outcome of that call dismisses
  								// customdialog.
  								customdialog = new AlertDialog.Builder(getActivity()).create();
  								LayoutInflater customdialogli = getActivity().getLayoutInflater();
  								View customdialogcv = customdialogli.inflate(R.layout.progressbar, null);
  								customdialog.setView(customdialogcv);
  								customdialog.setCancelable(false);
  								customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  								customdialog.show();

  								
  								// The Toast/UI update will be in the final callback
  								
  								_Xcardprogram(ID, _data.get(_position).get("uid").toString(), _data.get(_position).get("id").toString(), _position, _data);
  							}
  						}
  						else {
  							SketchwareUtil.showMessage(getContext().getApplicationContext(), "\ud83d\udeab \u1021\u1001\u102f\u1001\u103b\u102d\u1014\u103a\u1019\u103e\u102c \u1012\u102evideo\u1000\u102d\u102f ban \u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b");
  						}
  					}
  				}
  			}
  		});
  		// Recycled views arrive with another row's visibility, so the header is set explicitly in
  		// both cases and shows only on the first row.
  		if (_position == 0) {
  			linear21.setVisibility(View.VISIBLE);
  		}
  		else {
  			linear21.setVisibility(View.GONE);
  		}
  		if (_data.get(_position).containsKey("type")) {
  			if (_data.get(_position).get("type").toString().equals("true")) {
  				xcard.setVisibility(View.VISIBLE);
  			}
  			else {
  				xcard.setVisibility(View.GONE);
  			}
  		}
  		if (_data.get(_position).containsKey("caption")) {
  			description.setText(_data.get(_position).get("caption").toString());
  		}
  		if (_data.get(_position).containsKey("duration")) {
  			// The duration is in milliseconds and may be text such as "65000.0", which shows as
  			// "01:05".
  			duration_text.setText(_getDuration(Double.parseDouble(_data.get(_position).get("duration").toString())));
  		}
  		if (_data.get(_position).containsKey("date")) {
  			// The date field is parsed as epoch milliseconds, the unit _getTimeago compares
  			// against System.currentTimeMillis. The JSON map holds it as a Double, whose text
  			// may carry a decimal point or exponent.
  			long timestamp = (long) Double.parseDouble(_data.get(_position).get("date").toString());
  			time.setText(_getTimeago(timestamp));
  		}
  		// "18+" rows get a fixed placeholder image. Storage-host thumbnails go through
  		// _link_replaced, and all others through _Stream_link.
  		if (_data.get(_position).containsKey("thumbnail_url") && _data.get(_position).containsKey("category")) {
  			if (_data.get(_position).get("category").toString().equals("18+")) {
  				thumbnail.setImageResource(R.drawable.sensitive);
  			}
  			else {
  				if (_data.get(_position).get("thumbnail_url").toString().contains("https://storage.videoapp.example")) {
  					_setLoading(thumbnail, "shimmer", _link_replaced(_data.get(_position).get("thumbnail_url").toString()));
  				}
  				else {
  					_setLoading(thumbnail, "shimmer", _Stream_link(_data.get(_position).get("thumbnail_url").toString()));
  				}
  			}
  		}
  		if (_data.get(_position).containsKey("view_count")) {
  			_viewer_1k(viewer, Double.parseDouble(_data.get(_position).get("view_count").toString()));
  		}
  		if (_data.get(_position).containsKey("Name")) {
  			channelname.setText(_data.get(_position).get("Name").toString());
  		}
  		else {
  			channelname.setText(_data.get(_position).get("uid").toString().substring(0, 8));
  		}
  		// A missing or empty Profile shows the default account icon. Otherwise the picture loads
  		// through the storage prefix swap, with "Csh" as the loading drawable.
  		if (_data.get(_position).containsKey("Profile")) {
  			if (_data.get(_position).get("Profile").toString().equals("")) {
  				profile.setImageResource(R.drawable.icon_account_circle_round);
  			}
  			else {
  				_setLoading(profile, "Csh", _link_replaced(_data.get(_position).get("Profile").toString()));
  			}
  		}
  		else {
  			profile.setImageResource(R.drawable.icon_account_circle_round);
  		}
  		
  		// အရင် animator ရှိရင် ဖျက်ပါ
  		if (linear19.getTag() instanceof ValueAnimator) {
  			((ValueAnimator) linear19.getTag()).cancel();
  		}
  		
  		// Cancelling the animator kept in the tag stops the previous row's gradient from
  		// repainting this recycled view. Clearing the background keeps a stale gradient off rows
  		// whose level has no animation.
  		linear19.setBackground(null);
  		
  		// "pre" is gold with dark text, "pro" is green with light text and "plus" is blue with
  		// light text. Each animator is kept in the tag so the next bind can cancel it. Any other
  		// level is flat and transparent, with no elevation.
  		if (_data.get(_position).containsKey("level")) {
  			Userlevel = _data.get(_position).get("level").toString();
  			
  			if (Userlevel.equals("pre")) {
  				cardview5.setElevation(2f);
  				
  				final int[] colors = {0xFFFFD600, 0xFFFFFF00, 0xFFFFD600};
  				final Matrix matrix = new Matrix();
  				
  				ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  				animator.setDuration(2500);
  				animator.setRepeatCount(ValueAnimator.INFINITE);
  				animator.setInterpolator(new LinearInterpolator());
  				
  				final float[] positions = {0f, 0.5f, 1f};
  				
  				animator.addUpdateListener(animation -> {
  					float progress = (float) animation.getAnimatedValue();
  					float width = linear19.getWidth();
  					
  					if (width > 0) {
  						matrix.setTranslate(progress * width, 0);
  						
  						Shader shader = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.REPEAT);
  						shader.setLocalMatrix(matrix);
  						
  						ShapeDrawable drawable = new ShapeDrawable(new RectShape());
  						drawable.getPaint().setShader(shader);
  						linear19.setBackground(drawable);
  					}
  				});
  				
  				animator.start();
  				channelname.setTextColor(0xFF212121);
  				linear19.setTag(animator); // Animator ကို Tag ထဲ ထည့်ထား
  			}
  			else if (Userlevel.equals("pro")) {
  				cardview5.setElevation(2f);
  				
  				final int[] colors = {0xFF1B5E20, 0xFF00E676, 0xFF1B5E20};
  				final Matrix matrix = new Matrix();
  				
  				ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  				animator.setDuration(2500);
  				animator.setRepeatCount(ValueAnimator.INFINITE);
  				animator.setInterpolator(new LinearInterpolator());
  				
  				final float[] positions = {0f, 0.5f, 1f};
  				
  				animator.addUpdateListener(animation -> {
  					float progress = (float) animation.getAnimatedValue();
  					float width = linear19.getWidth();
  					
  					if (width > 0) {
  						matrix.setTranslate(progress * width, 0);
  						
  						Shader shader = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.REPEAT);
  						shader.setLocalMatrix(matrix);
  						
  						ShapeDrawable drawable = new ShapeDrawable(new RectShape());
  						drawable.getPaint().setShader(shader);
  						linear19.setBackground(drawable);
  					}
  				});
  				
  				animator.start();
  				channelname.setTextColor(0xFFFAFAFA);
  				linear19.setTag(animator); // Animator ကို Tag ထဲ ထည့်ထား
  			}
  			else if (Userlevel.equals("plus")) {
  				cardview5.setElevation(2f);
  				
  				final int[] colors = {0xFF0D47A1, 0xFF00B0FF, 0xFF0D47A1};
  				final Matrix matrix = new Matrix();
  				
  				ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  				animator.setDuration(2500);
  				animator.setRepeatCount(ValueAnimator.INFINITE);
  				animator.setInterpolator(new LinearInterpolator());
  				
  				final float[] positions = {0f, 0.5f, 1f};
  				
  				animator.addUpdateListener(animation -> {
  					float progress = (float) animation.getAnimatedValue();
  					float width = linear19.getWidth();
  					
  					if (width > 0) {
  						matrix.setTranslate(progress * width, 0);
  						
  						Shader shader = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.REPEAT);
  						shader.setLocalMatrix(matrix);
  						
  						ShapeDrawable drawable = new ShapeDrawable(new RectShape());
  						drawable.getPaint().setShader(shader);
  						linear19.setBackground(drawable);
  					}
  				});
  				
  				animator.start();
  				channelname.setTextColor(0xFFFAFAFA);
  				linear19.setTag(animator); // Animator ကို Tag ထဲ ထည့်ထား
  			}
  			else {
  				cardview5.setElevation(0f);
  				linear19.setBackgroundColor(Color.TRANSPARENT); // background ကို မရိုးရိုးနဲ့ ပြန်သတ်မှတ်
  				linear19.setTag(null); // animator မရှိရင် tag ကို null ပြန်ထား
  			}
  			
  			// Only the "plus" level shows the blue mark.
  			if (_data.get(_position).get("level").toString().equals("plus")) {
  				bluemark.setVisibility(View.VISIBLE);
  			}
  			else {
  				bluemark.setVisibility(View.GONE);
  			}
  		}
  		
  		if (_position == _data.size() - 1) {
  			linear8.setVisibility(View.GONE);
  		}
  		else {
  			linear8.setVisibility(View.GONE);
  		}
  		// With 10 rows, binding position 8 starts the next load. The spinner shows and is_loading
  		// blocks further triggers. After one second the Timer thread hands _Anti_duplicate to the
  		// UI thread, because it touches views and the network client. A list with one row never
  		// triggers, since size minus 2 is -1.
  		if (_position == _data.size() - 2) {
  			if (!is_loading) {
  				progressbar1.setVisibility(View.VISIBLE);
  				is_loading = true;
  				timer = new TimerTask() {
  					@Override
  					public void run() {
  						getActivity().runOnUiThread(new Runnable() {
  							@Override
  							public void run() {
  								_Anti_duplicate(_data);
  							}
  						});
  					}
  				};
  				_timer.schedule(timer, 1000);
  			}
  		}
  		// Ad slots are positions 3, 6, 9 and so on. Ads are handled only when Premium_share holds
  		// a level, and a "plus" level hides them. A row that already holds "ads_type" shows it.
  		// Otherwise a request is sent, and its reply fills the row and rebinds.
  		if (_position % 3 == 0 && 1 < _position) {
  			if (Premium_share.contains("level")) {
  				
  				if (Premium_share.getString("level", "").equals("plus")) {
  					ads_layout.setVisibility(View.GONE);
  				}
  				else {
  					if (_data.get(_position).containsKey("ads_type")) {
  						ads_layout.setVisibility(View.VISIBLE);
  						if (_data.get(_position).get("ads_type").toString().equals("error")) {
  							imageview3.setImageResource(R.drawable.ads300x250);
  						}
  						else {
  							// ads_type holds an image link that goes through the storage prefix
  							// swap. loadbanner shows while it loads, and ads300x250 shows if
  							// loading fails.
  							Glide.with(getContext().getApplicationContext()).load(_link_replaced(_data.get(_position).get("ads_type").toString())).placeholder(R.drawable.loadbanner).error(R.drawable.ads300x250).into(imageview3);
  						}
  					}
  					else {
  						// Adsposition is sent as the request tag, and the ads response listener
  						// writes the ad into the row named by that tag.
  						Adsposition = _position;
  						_GET_Ads_displayed("mrc");
  					}
  				}
  			}
  		}
  		else {
  			ads_layout.setVisibility(View.GONE);
  		}
  		// Taps open the row's direct_link with ACTION_VIEW through the shared adsintent. Rows
  		// without a link ignore taps.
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
  	
  	@Override
  	public int getItemCount() {
  		return _data.size();
  	}
  	
  	/**
  	 * Holds only the item view. Child views are looked up again in each onBindViewHolder.
  	 */
  	public class ViewHolder extends RecyclerView.ViewHolder {
  		public ViewHolder(View v) {
  			super(v);
  		}
  	}
  }
}
