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
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment that owns every view, network client and cached value of the profile screen; the OkHttp
 * callbacks in this class post back to the main thread before they touch any view.
 */
public class ProfileFragmentActivity extends Fragment {
	
	/**
	 * Single Timer shared by every banner reload; each _banner call schedules exactly one more
	 * one-shot task on it.
	 */
	private Timer _timer = new Timer();
	
	private RelativeLayout relativelayout1;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout novd;
	private RecyclerView recyclerview1;
	private ImageView imageview1;
	private LinearLayout linear3;
	private LinearLayout linear7;
	private LinearLayout linear4;
	private CardView cardview1;
	private ImageView imageview4;
	private LinearLayout linear14;
	private TextView textview1;
	private ImageView imageview3;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private TextView textview2;
	private TextView textview3;
	private TextView textview4;
	private TextView textview5;
	private TextView textview6;
	private TextView textview7;
	private ImageView imageview5;
	private TextView textview8;
	
	/**
	 * Caches the display name under "name" so initializeLogic can show it without waiting for the
	 * profile request.
	 */
	private SharedPreferences Name_share;
	private AlertDialog.Builder dialog;
	private double key = 0;
	private String filename = "";
	private String path = "";
	private String UIDSTRING = "";
	/**
	 * Caches the raw avatar link under "Profile"; together with the cached name it lets
	 * initializeLogic skip _GET_DATA.
	 */
	private SharedPreferences p_data;
	private SharedPreferences userlike;
	private SharedPreferences User_Video;
	private SharedPreferences follower;
	private RequestNetwork User_Net;
	/**
	 * Holds "token", which is used as the user id in every query, plus "access_token" and
	 * "refresh_token" for the bearer header and token refresh.
	 */
	private SharedPreferences Usertoken;
	private RequestNetwork Video_Load;
	private RequestNetwork refresh_net;
	private RequestNetwork delete;
	/**
	 * Carries a one-shot "data" flag that onStart reads and then removes.
	 */
	private SharedPreferences data_analysis;
	/**
	 * Thousands exponent picked by the number formatters; a shared field that each formatter call
	 * overwrites before it reads it.
	 */
	private double N = 0;
	private String TextFormat = "";
	private RequestNetwork Premium_net;
	private RequestNetwork total_like_net;
	/**
	 * Caches the crew and likes counts as strings so initializeLogic can show them without a
	 * request.
	 */
	private SharedPreferences data_share;
	private RequestNetwork Crew_net;
	private TimerTask banner_timer;
	private TimerTask delay;
	private PopupWindow popup;
	private PopupWindow pop;
	private RequestNetwork ads_net;
	private Toast toast;
	private HashMap<String, Object> dmap = new HashMap<>();
	private String description_st = "";
	private HashMap<String, Object> v_map = new HashMap<>();
	private HashMap<String, Object> like_map = new HashMap<>();
	private double likenumber = 0;
	private double position = 0;
	private HashMap<String, Object> c_map = new HashMap<>();
	private String lastkey = "";
	private double limit = 0;
	private double count = 0;
	private RequestNetwork target_net;
	private String OWNDATABASE = "";
	/**
	 * Read by the adapter: a stored level of "plus" hides the banner slots.
	 */
	private SharedPreferences Premium_share;
	/**
	 * Set when the last bound row sends a next-page request, and cleared when a non-empty page
	 * arrives or on pull-to-refresh; it keeps repeated binds of the last row from sending
	 * duplicate page requests.
	 */
	private boolean is_loading = false;
	/**
	 * Holds the "storage" and "thumbnail" prefixes that _link_replaced and _Stream_link put in
	 * place of the media host part of a link.
	 */
	private SharedPreferences Proxy_link;
	private String last_key = "";
	/**
	 * Key sent as the apikey header on every main backend call; set once in initializeLogic.
	 */
	private String API = "";
	private String full_url = "";
	private String table_name = "";
	/**
	 * Bearer token read from Usertoken in initializeLogic; the refresh listener writes new tokens
	 * to preferences but not to this field.
	 */
	private String TOKEN = "";
	private HashMap<String, Object> Map = new HashMap<>();
	private String Refresh_token = "";
	/**
	 * Id of the video being deleted with its "video/" prefix removed; the delete listener reads it
	 * again to build the cleanup key.
	 */
	private String DELETEKEY = "";
	private String videoId = "";
	/**
	 * Shared request maps; each request method assigns a fresh map before filling it, so one
	 * request's headers or body never carry keys left by another.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	long last_date;
	
	private ArrayList<HashMap<String, Object>> User_datalistmap = new ArrayList<>();
	/**
	 * Rows of the video list and the very list object the adapter holds; cleared on refresh and
	 * after a delete, appended to for each later page.
	 */
	private ArrayList<HashMap<String, Object>> VideoList = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> premium_list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> likes_list = new ArrayList<>();
	
	private RequestNetwork.RequestListener _User_Net_request_listener;
	private RequestNetwork.RequestListener _Video_Load_request_listener;
	private RequestNetwork.RequestListener _refresh_net_request_listener;
	private RequestNetwork.RequestListener _delete_request_listener;
	private RequestNetwork.RequestListener _Premium_net_request_listener;
	private RequestNetwork.RequestListener _total_like_net_request_listener;
	private RequestNetwork.RequestListener _Crew_net_request_listener;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork.RequestListener _target_net_request_listener;
	
	/**
	 * initialize must run before initializeLogic, because the latter reads the preferences,
	 * clients and views that initialize assigns.
	 */
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.profile_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	/**
	 * Binds every view, opens the SharedPreferences files and RequestNetwork clients, and builds
	 * the listeners; nothing here sends a request.
	 */
	private void initialize(Bundle _savedInstanceState, View _view) {
		relativelayout1 = _view.findViewById(R.id.relativelayout1);
		swiperefreshlayout1 = _view.findViewById(R.id.swiperefreshlayout1);
		linear1 = _view.findViewById(R.id.linear1);
		linear2 = _view.findViewById(R.id.linear2);
		novd = _view.findViewById(R.id.novd);
		recyclerview1 = _view.findViewById(R.id.recyclerview1);
		imageview1 = _view.findViewById(R.id.imageview1);
		linear3 = _view.findViewById(R.id.linear3);
		linear7 = _view.findViewById(R.id.linear7);
		linear4 = _view.findViewById(R.id.linear4);
		cardview1 = _view.findViewById(R.id.cardview1);
		imageview4 = _view.findViewById(R.id.imageview4);
		linear14 = _view.findViewById(R.id.linear14);
		textview1 = _view.findViewById(R.id.textview1);
		imageview3 = _view.findViewById(R.id.imageview3);
		linear8 = _view.findViewById(R.id.linear8);
		linear9 = _view.findViewById(R.id.linear9);
		linear10 = _view.findViewById(R.id.linear10);
		linear11 = _view.findViewById(R.id.linear11);
		linear12 = _view.findViewById(R.id.linear12);
		textview2 = _view.findViewById(R.id.textview2);
		textview3 = _view.findViewById(R.id.textview3);
		textview4 = _view.findViewById(R.id.textview4);
		textview5 = _view.findViewById(R.id.textview5);
		textview6 = _view.findViewById(R.id.textview6);
		textview7 = _view.findViewById(R.id.textview7);
		imageview5 = _view.findViewById(R.id.imageview5);
		textview8 = _view.findViewById(R.id.textview8);
		Name_share = getContext().getSharedPreferences("Name_share", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(getActivity());
		p_data = getContext().getSharedPreferences("p", Activity.MODE_PRIVATE);
		userlike = getContext().getSharedPreferences("userlike", Activity.MODE_PRIVATE);
		User_Video = getContext().getSharedPreferences("User_Video", Activity.MODE_PRIVATE);
		follower = getContext().getSharedPreferences("follower", Activity.MODE_PRIVATE);
		User_Net = new RequestNetwork(getActivity());
		Usertoken = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		Video_Load = new RequestNetwork(getActivity());
		refresh_net = new RequestNetwork(getActivity());
		delete = new RequestNetwork(getActivity());
		data_analysis = getContext().getSharedPreferences("data analysis", Activity.MODE_PRIVATE);
		Premium_net = new RequestNetwork(getActivity());
		total_like_net = new RequestNetwork(getActivity());
		data_share = getContext().getSharedPreferences("datashare", Activity.MODE_PRIVATE);
		Crew_net = new RequestNetwork(getActivity());
		ads_net = new RequestNetwork(getActivity());
		target_net = new RequestNetwork(getActivity());
		Premium_share = getContext().getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		Proxy_link = getContext().getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		
		// Both callbacks only call super; paging is driven from onBindViewHolder instead.
		recyclerview1.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView _recyclerView, int _scrollState) {
				super.onScrollStateChanged(_recyclerView, _scrollState);
				
			}
			
			@Override
			public void onScrolled(RecyclerView _recyclerView, int _dx, int _dy) {
				super.onScrolled(_recyclerView, _dx, _dy);
				
			}
		});
		
		// Opens the settings screen through the shared intent field, so any extras an earlier
		// launch put on that object travel along.
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getContext().getApplicationContext(), ProfileSettingActivity.class);
				startActivity(intent);
			}
		});
		
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Handles the reply to _GET_DATA, the profile row filtered by the user id.
		_User_Net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				// An expired-token reply only shows a message; no token refresh is started from
				// here.
				if (_response.contains("PGRST301") || _response.contains("JWT expired")) {
					SketchwareUtil.showMessage(getContext().getApplicationContext(), "Token was expired");
				}
				else {
					// "[]" means no row exists for this id, and the views keep what
					// initializeLogic already showed.
					if (!_response.equals("[]")) {
						// Only the first row is read, since the query filters on the id.
						User_datalistmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						if (User_datalistmap.get(0).containsKey("Name")) {
							textview1.setText(User_datalistmap.get(0).get("Name").toString());
							Name_share.edit().putString("name", User_datalistmap.get(0).get("Name").toString()).commit();
						}
						if (User_datalistmap.get(0).containsKey("Profile")) {
							// An empty Profile value shows the default account icon and leaves the
							// cached avatar untouched.
							if (User_datalistmap.get(0).get("Profile").toString().equals("")) {
								imageview1.setImageResource(R.drawable.icon_account_circle_round);
							}
							else {
								// The drawable named "Csh" is shown as a thumbnail while the
								// rewritten link loads; the raw link is cached so the next start
								// can skip this request.
								_setLoading(imageview1, "Csh", _link_replaced(User_datalistmap.get(0).get("Profile").toString()));
								p_data.edit().putString("Profile", User_datalistmap.get(0).get("Profile").toString()).commit();
							}
						}
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// Serves both the first page (tag "intial" from _Video_load) and later pages (any other
		// tag, from _offset_video).
		_Video_Load_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				if (_tag.equals("intial")) {
					// A first page is applied only while the list is empty, so a reply that
					// arrives after rows exist is dropped; an empty reply shows the novd
					// placeholder instead.
					if (VideoList.size() == 0) {
						if (_response.equals("[]")) {
							novd.setVisibility(View.VISIBLE);
						}
						else {
							VideoList = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							// A new adapter is built around this list object; later pages,
							// refreshes and deletes change the same object, so
							// notifyDataSetChanged is enough for them.
							recyclerview1.setAdapter(new Recyclerview1Adapter(VideoList));
							recyclerview1.setLayoutManager(new LinearLayoutManager(getContext()));
							novd.setVisibility(View.GONE);
						}
					}
				}
				else {
					// Later pages are appended; is_loading is cleared only for a non-empty page,
					// so an empty page stops further paging until pull-to-refresh resets the flag.
					offset_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (!offset_listmap.isEmpty()) {
						VideoList.addAll(offset_listmap);
						recyclerview1.getAdapter().notifyDataSetChanged();
						is_loading = false;
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// Handles the reply to _JTW_Token: stores both new tokens and reloads the profile and the
		// first page.
		_refresh_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
				try {
					HashMap<String, Object> refresh_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (refresh_map.containsKey("access_token")) {
						Usertoken.edit().putString("access_token", refresh_map.get("access_token").toString()).commit();
						// If the reply lacks refresh_token, get returns null and toString throws
						// into the catch, which shows the exception text; the access token stored
						// just above stays saved.
						Usertoken.edit().putString("refresh_token", refresh_map.get("refresh_token").toString()).commit();
						SketchwareUtil.showMessage(getContext().getApplicationContext(), "🟩 Token was created.");
						_GET_DATA();
						_Video_load();
					}
				}
				catch (Exception e) {
					SketchwareUtil.showMessage(getContext().getApplicationContext(), e.getMessage());
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// Second and third steps of a delete: tag "vd" follows the record delete, and tag "n"
		// follows the cleanup call.
		_delete_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					if (_tag.equals("vd")) {
						// Puts the "video/" prefix back in front of the stored key, so the cleanup
						// call gets the same form of id as the list rows.
						_necessarydelete("video/".concat(DELETEKEY));
					}
					else {
						if (_tag.equals("n")) {
							// Clearing first makes _Video_load send offset 0 and lets the "intial"
							// branch accept the fresh page, since that branch only applies while
							// the list is empty.
							VideoList.clear();
							recyclerview1.getAdapter().notifyDataSetChanged();
							_Video_load();
							SketchwareUtil.showMessage(getContext().getApplicationContext(), "✅️ The video has been successfully deleted.");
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
				
			}
		};
		
		// Reads the level from the first row; an empty array or a missing level throws into the
		// empty catch and leaves the card unstyled.
		_Premium_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					premium_list = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Kept so the edit screen launched from a row's dialog receives the current
					// level.
					P_ST = premium_list.get((int)0).get("level").toString();
					// Level "1" gets a flat card; any other level raises the card and hands the
					// level to _Gradient_colors_, which animates only for "pre", "pro" and "plus".
					if (premium_list.get((int)0).get("level").toString().equals("1")) {
						cardview1.setElevation(0);
					}
					else {
						cardview1.setElevation(2);
						_Gradient_colors_(linear14, textview1, premium_list.get((int)0).get("level").toString());
					}
					// The badge shows only for "plus"; _Gradient_colors_ also shows it for "plus"
					// and hides it for "pre" and "pro".
					if (premium_list.get((int)0).get("level").toString().equals("plus")) {
						imageview3.setVisibility(View.VISIBLE);
					}
					else {
						imageview3.setVisibility(View.GONE);
					}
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
		
		// Reads total_likes from the first row, formats it into textview7 and caches the raw
		// string for the next start; any parse failure leaves the view unchanged.
		_total_like_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					likes_list = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					_Number_TextFormat(textview7, Double.parseDouble(likes_list.get(0).get("total_likes").toString()));
					data_share.edit().putString("likes", likes_list.get(0).get("total_likes").toString()).commit();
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
		
		// The reply body itself is the count; a non-numeric body throws NumberFormatException into
		// the catch, so neither the view nor the cache changes.
		_Crew_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					_Number_TextFormat(textview5, Double.parseDouble(_response));
					data_share.edit().putString("crew", _response).commit();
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
		
		// Writes into the row at Adsposition, a single field holding the last row that asked; if
		// two rows ask before the replies arrive, both replies land in the later row.
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					ads_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (ads_map.containsKey("error")) {
						// The "error" marker makes the adapter show the built-in banner image for
						// this row and stops it from asking again.
						VideoList.get((int)Adsposition).put("ads_type", "error");
						VideoList.get((int)Adsposition).put("direct_link", "https://errlr");
					}
					else {
						// On success ads_type holds the banner image link and direct_link the
						// click target; a row that has ads_type never sends another ad request.
						VideoList.get((int)Adsposition).put("ads_type", ads_map.get("banner").toString());
						VideoList.get((int)Adsposition).put("direct_link", ads_map.get("direct_link").toString());
						// A view report is sent for every served banner except those whose dist_id
						// is "bonus_ad".
						if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
							_target_view("banner", ads_map.get("dist_id").toString());
						}
					}
					// A full rebind makes the slot show the new banner.
					recyclerview1.getAdapter().notifyDataSetChanged();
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
		
		// Replies to the view report are received and ignored.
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
	
	/**
	 * Runs once per view creation: styles the header, fills cached values, resolves endpoints,
	 * starts the requests and installs pull-to-refresh.
	 */
	private void initializeLogic() {
		// Must come first: every _decrypedString below reads decrypt_map, and while that map is
		// empty each string would come back unchanged.
		_loadingMapping();
		android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
		SketchUi.setColors(new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
		SketchUi.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); 
		// Corner radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so
		// this rounds only the two bottom corners by 31 px.
		SketchUi.setCornerRadii(new float[]{0,0,0,0,31,31,31,31});
		SketchUi.setStroke(0, Color.parseColor("#000000"));
		linear2.setElevation(12);
		linear2.setBackground(SketchUi);
		// The cached name wins; otherwise the first eight characters of the stored token are
		// shown, which needs a token of at least eight characters or substring throws
		// StringIndexOutOfBoundsException.
		if (Name_share.contains("name")) {
			textview1.setText(Name_share.getString("name", ""));
		}
		else {
			if (Usertoken.contains("token")) {
				textview1.setText(Usertoken.getString("token", "").substring(0, 8));
			}
		}
		// One empty state set matches every state, so the ripple is always gray; with no content
		// and no mask the ripple is not clipped to the icon's bounds.
		ColorStateList COLOR_STATE_LIST_RIPPLE = new ColorStateList(
		        new int[][] {
		                new int[] {}
		        },
		        new int[] {
		                Color.parseColor("#BDBDBD")
		        }
		);
		
		RippleDrawable ripdraw = new RippleDrawable(COLOR_STATE_LIST_RIPPLE, null, null);
		imageview4.setBackground(ripdraw);
		imageview3.setVisibility(View.GONE);
		linear4.setVisibility(View.VISIBLE);
		// AdsAPI below is built from the same string as API, and Adsfullurl from the same string
		// as full_url, so ad calls go to the same base URL with the same key as the other calls.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		table_name = _decrypedString("\u1041\u1013\u1004\u1012 \u101e\u1000\u1014\u1000");
		// The stored "token" serves as the user id in every query; TOKEN is the separate bearer
		// token.
		UIDSTRING = Usertoken.getString("token", "");
		TOKEN = Usertoken.getString("access_token", "");
		Refresh_token = Usertoken.getString("refresh_token", "");
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Premium level and income are always fetched; crew and likes counts are fetched only when
		// no cached value exists.
		_Premium_Get(UIDSTRING);
		_Income(UIDSTRING);
		if (data_share.contains("crew")) {
			// The cached string is parsed back to a number; a non-numeric cache value would throw
			// NumberFormatException here.
			_Number_TextFormat(textview5, Double.parseDouble(data_share.getString("crew", "")));
		}
		else {
			_Get_crew_count(UIDSTRING);
		}
		if (data_share.contains("likes")) {
			_Number_TextFormat(textview7, Double.parseDouble(data_share.getString("likes", "")));
		}
		else {
			_total_likes(UIDSTRING);
		}
		// The profile request is skipped only when both the name and the avatar link are cached.
		if (Name_share.contains("name") && p_data.contains("Profile")) {
			textview1.setText(Name_share.getString("name", ""));
			Glide.with(getContext().getApplicationContext()).load(_link_replaced(p_data.getString("Profile", ""))).placeholder(R.drawable.icon_account_circle_round).error(R.drawable.error).into(imageview1);
		}
		else {
			_GET_DATA();
		}
		// The first page is always requested, whatever the cache holds.
		_Video_load();
		// Refetches crew, income, profile and likes (not the premium level), clears the list,
		// resets is_loading so paging works again, and reloads page one; the spinner is stopped at
		// once rather than when the replies arrive.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				_Get_crew_count(UIDSTRING);
				_Income(UIDSTRING);
				_GET_DATA();
				_total_likes(UIDSTRING);
				VideoList.clear();
				if (recyclerview1.getAdapter() != null) {
					recyclerview1.getAdapter().notifyDataSetChanged();
				}
				is_loading = false;
				_Video_load();
				swiperefreshlayout1.setRefreshing(false);
			}
		});
	}
	
	/**
	 * Another screen leaves "account" in data_analysis to ask for a profile reload; the flag is
	 * removed right away so the reload happens once.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (data_analysis.contains("data")) {
			if (data_analysis.getString("data", "").equals("account")) {
				_GET_DATA();
				data_analysis.edit().remove("data").commit();
			}
		}
	}
	/**
	 * Formats a millisecond length as mm:ss, or hh:mm:ss when at least one hour; e.g. 3,723,000 ms
	 * gives "01:02:03" and 125,000 ms gives "02:05".
	 */
	public String _getDuration(final double _milliseconds) {
		// The cast binds before the division, so the milliseconds are truncated to a long and
		// integer division drops the remainder.
		long secs = (long) _milliseconds / 1000;
		long seconds = secs % 60;
		long minutes = (secs / 60) % 60;
		// Hours wrap at 24: 90,000,000 ms is 25 hours and prints "01:00:00".
		long hours = (secs / (60 * 60)) % 24;
		
		if (hours > 0) {
			return String.format("%02d:%02d:%02d", hours, minutes, seconds);
		}
		else {
			return String.format("%02d:%02d", minutes, seconds);
		}
	}
	
	
	/**
	 * Formats a count with K, M, B or T and up to two decimals; e.g. 1,234,567 becomes "1.23M" and
	 * 1,500 becomes "1.5K".
	 */
	public void _Number_TextFormat(final TextView _textview, final double _Input) {
		// Each call appends five more entries, but indices 0 to 4 always hold "", K, M, B and T
		// from the first call, and N never exceeds 4.
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		// N comes from the digit count: 1,234,567 has 7 digits, so floor(6/3)=2 picks "M"; 999
		// gives 0 and 1,000 gives 1.
		N = Math.floor((String.valueOf((long) _Input).length() - 1) / 3D);
		// Capped at "T": a 16-digit value gives floor(15/3)=5, cut to 4, so 10^15 prints as
		// "1000T".
		if (N > 4) {
			N = 4;
		}
		// The suffix letter is a literal in the DecimalFormat pattern; the value is divided by
		// 1000^N and rounded by DecimalFormat's default half-even mode to two decimals.
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_textview.setText(
				new DecimalFormat(TextFormat).format(_Input / 
						Math.pow(1000, N))
				);
	}
	
	
	/**
	 * Same steps and output as _Number_TextFormat; the adapter uses it for view counts.
	 */
	public void _viewer_k(final TextView _textview, final double _Input) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long) _Input).length() - 1) / 3D);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_textview.setText(
				new DecimalFormat(TextFormat).format(_Input / 
						Math.pow(1000, N))
				);
	}
	
	
	/**
	 * GETs the user's profile row filtered by id=eq.UIDSTRING; the "Video" tag is not inspected by
	 * the profile listener.
	 */
	public void _GET_DATA() {
		
		HashMap<String, Object> Videoheaders = new HashMap<>();
		Videoheaders.put("apikey", API);
		Videoheaders.put("Authorization", "Bearer " + TOKEN);
		User_Net.setHeaders(Videoheaders);
		User_Net.startRequestNetwork("GET", full_url.concat(table_name.concat("?id=eq.".concat(UIDSTRING))), "Video", _User_Net_request_listener);
	}
	
	
	/**
	 * Asks for a page of 7 rows starting at the current list size, which is 0 after a refresh or a
	 * delete clears the list; the "intial" tag routes the reply to the first-page branch.
	 */
	public void _Video_load() {
		HashMap<String, Object> headers = new HashMap<>(); 
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		
		HashMap<String, Object> params = new HashMap<>(); 
		params.put("uid", UIDSTRING);
		params.put("row_limit", 7);
		params.put("row_offset", VideoList.size());
		Video_Load.setHeaders(headers);
		Video_Load.setParams(params, RequestNetworkController.REQUEST_BODY);
		Video_Load.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1016\u1008\u1003\u1004\u100f\u1013")), "intial", _Video_Load_request_listener);
	}
	
	
	/**
	 * POSTs the stored refresh token to the token endpoint with grant_type=refresh_token; only the
	 * apikey header is sent, no bearer token.
	 */
	public void _JTW_Token() {
		HashMap<String, Object> headers = new HashMap<>(); 
		headers.put("apikey", API);
		headers.put("Content-Type", "application/json");
		
		HashMap<String, Object> params = new HashMap<>(); 
		params.put("refresh_token", Refresh_token);
		refresh_net.setHeaders(headers);
		refresh_net.setParams(params, RequestNetworkController.REQUEST_BODY);
		refresh_net.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1000\u1015\u1014\u1007*\u1016\u1048*").concat("token?grant_type=refresh_token"), "refresh_token", _refresh_net_request_listener);
		SketchwareUtil.showMessage(getContext().getApplicationContext(), "Recreating....");
	}
	
	
	/**
	 * Turns an epoch-millisecond time into a short age, using a 30-day month and a 365-day year.
	 */
	public String _getTimeago(final long _timeStamp) {
		long difference = System.currentTimeMillis() - _timeStamp;
		
		// A time in the future gives a negative difference and also lands here as "Just now".
		if (difference < 60000L) {
			return "Just now";
		} 
		
		else if (difference < 3600000L) {
			return (difference / 60000L) + "m ago";
		} 
		
		else if (difference < 86400000L) {
			// E.g. 90 minutes is 5,400,000 ms, and 5,400,000/3,600,000 = 1 gives "1h ago".
			return (difference / 3600000L) + "h ago";
		} 
		
		else if (difference < 604800000L) {
			return (difference / 86400000L) + "d ago";
		}  
		
		else if (difference < 2592000000L) {
			return (difference / 604800000L) + "w ago";
		} 
		
		else if (difference < 31536000000L) {
			// E.g. 45 days is 3,888,000,000 ms, past the 30-day bound, and dividing by
			// 2,592,000,000 gives "1mo ago".
			return (difference / 2592000000L) + "mo ago";
		} 
		
		else {
			return (difference / 31536000000L) + "y ago";
		}
	}
	
	
	/**
	 * Loads an ad script page into the WebView and schedules the same call again after three
	 * minutes, so the banner refreshes for as long as the tasks keep running.
	 */
	public void _banner(final WebView _webview) {
		// The ad page runs JavaScript and may use DOM storage and open windows, so these settings
		// are enabled before loading.
		_webview.getSettings().setJavaScriptEnabled(true);
		_webview.getSettings().setDomStorageEnabled(true);
		_webview.getSettings().setDatabaseEnabled(true);
		_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		_webview.setWebChromeClient(new WebChromeClient());
		
		String ads = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0'>"
		+ "<style>body{margin:0;padding:0;display:flex;justify-content:center;align-items:center;height:100vh;overflow:hidden;}</style>"
		+ "</head><body>"
		+ "<script type='text/javascript'>"
		+ "  atOptions = {"
		+ "    'key' : 'YOUR_AD_KEY',"
		+ "    'format' : 'iframe',"
		+ "    'height' : 50,"
		+ "    'width' : 320,"
		+ "    'params' : {}"
		+ "  };"
		+ "</script>"
		+ "<script type='text/javascript' src='https://www.highperformanceformat.com/YOUR_AD_KEY/invoke.js'></script>"
		+ "</body></html>";
		
		// The base URL gives the inline HTML the ad server's origin, which the script loaded from
		// that server runs under.
		_webview.loadDataWithBaseURL("https://www.highperformanceformat.com", ads, "text/html", "UTF-8", null);
		
		// Reload the banner after three minutes
		banner_timer = new TimerTask() {
			@Override
			public void run() {
				// Timer tasks run on the Timer's own thread, so the reload is posted to the UI
				// thread, where the WebView must be used.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_banner(_webview);
					}
				});
			}
		};
		// A one-shot delay of 180,000 ms; each run schedules the next one, so only one pending
		// task exists per banner at a time.
		_timer.schedule(banner_timer, 180 * 1000);
	}
	
	
	/**
	 * Gives the header a moving gradient for the levels "pre", "pro" and "plus", each with its own
	 * three-stop color set and text color; any other level changes nothing.
	 */
	public void _Gradient_colors_(final View _view, final TextView _textview, final String _type) {
		if (_type.equals("pre")) {
			imageview3.setVisibility(View.GONE);
			// The first and last stops share one color, so the REPEAT tiling joins seamlessly as
			// the gradient slides.
			final int[] colors = new int[] { 0xFFFFD600, 0xFFFFFF00, 0xFFFFD600 };
			final float[] positions = new float[] { 0.0f, 0.5f, 1.0f };
			
			final Matrix matrix = new Matrix();
			// Runs 0 to 1 over 2,500 ms, forever, at constant speed: at progress 0.5 on a 400 px
			// wide view the gradient is shifted 200 px.
			ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
			animator.setDuration(2500);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setInterpolator(new LinearInterpolator());
			
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float progress = (float) animation.getAnimatedValue();
					int width = _view.getWidth();
					
					// Width is 0 until the view is laid out; frames before that change nothing.
					if (width > 0) {
						matrix.setTranslate(width * progress, 0);
						
						Shader gradient = new LinearGradient(
								0, 0, width, 0, 
								colors, 
								positions, 
								Shader.TileMode.REPEAT
						);
						gradient.setLocalMatrix(matrix);
						
						ShapeDrawable drawable = new ShapeDrawable(new RectShape());
						drawable.getPaint().setShader(gradient);
						_view.setBackground(drawable);
					}
				}
			});
			
			// Listeners run in the order added, so on each frame this rounded drawable replaces
			// the one set by the first listener and is what stays on screen.
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float progress = (float) animation.getAnimatedValue();
					int width = _view.getWidth();
					
					if (width > 0) {
						matrix.setTranslate(width * progress, 0);
						
						Shader gradient = new LinearGradient(
								0, 0, width, 0, 
								colors, 
								positions, 
								Shader.TileMode.REPEAT
						);
						gradient.setLocalMatrix(matrix);
						
						float rx = 38;
						float ry = 38;
						float[] radii = new float[] {
								0, 0,    // top-left
								rx, ry,  // top-right
								rx, ry,  // bottom-right
								0, 0     // bottom-left
						};
						
						ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
						drawable.getPaint().setShader(gradient);
						_view.setBackground(drawable);
					}
				}
			});
			
			animator.start();
			// The "pre" level gets dark text; "pro" and "plus" get light text.
			_textview.setTextColor(0xFF212121);
			
		}
		else {
			// Same animation as "pre" with its own colors; the badge is hidden for this level.
			if (_type.equals("pro")) {
				imageview3.setVisibility(View.GONE);
				final int[] colors = new int[] { 0xFF1B5E20, 0xFF00E676, 0xFF1B5E20 };
				final float[] positions = new float[] { 0.0f, 0.5f, 1.0f };
				
				final Matrix matrix = new Matrix();
				ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
				animator.setDuration(2500);
				animator.setRepeatCount(ValueAnimator.INFINITE);
				animator.setInterpolator(new LinearInterpolator());
				
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float progress = (float) animation.getAnimatedValue();
						int width = _view.getWidth();
						
						if (width > 0) {
							matrix.setTranslate(width * progress, 0);
							
							Shader gradient = new LinearGradient(
									0, 0, width, 0, 
									colors, 
									positions, 
									Shader.TileMode.REPEAT
							);
							gradient.setLocalMatrix(matrix);
							
							ShapeDrawable drawable = new ShapeDrawable(new RectShape());
							drawable.getPaint().setShader(gradient);
							_view.setBackground(drawable);
						}
					}
				});
				
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float progress = (float) animation.getAnimatedValue();
						int width = _view.getWidth();
						
						if (width > 0) {
							matrix.setTranslate(width * progress, 0);
							
							Shader gradient = new LinearGradient(
									0, 0, width, 0, 
									colors, 
									positions, 
									Shader.TileMode.REPEAT
							);
							gradient.setLocalMatrix(matrix);
							
							float rx = 38;
							float ry = 38;
							float[] radii = new float[] {
									0, 0,    // top-left
									rx, ry,  // top-right
									rx, ry,  // bottom-right
									0, 0     // bottom-left
							};
							
							ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
							drawable.getPaint().setShader(gradient);
							_view.setBackground(drawable);
						}
					}
				});
				
				animator.start();
				_textview.setTextColor(0xFFFAFAFA);
			}
			else {
				// Same animation again with its own colors; this is the only level that shows the
				// badge.
				if (_type.equals("plus")) {
					_textview.setTextColor(0xFFFAFAFA);
					final int[] colors = new int[] { 0xFF0D47A1, 0xFF00B0FF, 0xFF0D47A1 };
					final float[] positions = new float[] { 0.0f, 0.5f, 1.0f };
					
					final Matrix matrix = new Matrix();
					ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
					animator.setDuration(2500);
					animator.setRepeatCount(ValueAnimator.INFINITE);
					animator.setInterpolator(new LinearInterpolator());
					
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float progress = (float) animation.getAnimatedValue();
							int width = _view.getWidth();
							
							if (width > 0) {
								matrix.setTranslate(width * progress, 0);
								
								Shader gradient = new LinearGradient(
										0, 0, width, 0, 
										colors, 
										positions, 
										Shader.TileMode.REPEAT
								);
								gradient.setLocalMatrix(matrix);
								
								ShapeDrawable drawable = new ShapeDrawable(new RectShape());
								drawable.getPaint().setShader(gradient);
								_view.setBackground(drawable);
							}
						}
					});
					
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float progress = (float) animation.getAnimatedValue();
							int width = _view.getWidth();
							
							if (width > 0) {
								matrix.setTranslate(width * progress, 0);
								
								Shader gradient = new LinearGradient(
										0, 0, width, 0, 
										colors, 
										positions, 
										Shader.TileMode.REPEAT
								);
								gradient.setLocalMatrix(matrix);
								
								float rx = 38;
								float ry = 38;
								float[] radii = new float[] {
										0, 0,    // top-left
										rx, ry,  // top-right
										rx, ry,  // bottom-right
										0, 0     // bottom-left
								};
								
								ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
								drawable.getPaint().setShader(gradient);
								_view.setBackground(drawable);
							}
						}
					});
					
					animator.start();
					imageview3.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	
	/**
	 * POSTs creator_id; the reply goes to the likes listener, which formats and caches
	 * total_likes.
	 */
	public void _total_likes(final String _uid) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		Map = new HashMap<>();
		Map.put("creator_id", _uid);
		total_like_net.setHeaders(headers);
		total_like_net.setParams(Map, RequestNetworkController.REQUEST_BODY);
		total_like_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1014\u100f\u1014\u1000\u100c(\u100c\u1008\u100b\u1004\u1013")), "post", _total_like_net_request_listener);
	}
	
	
	/**
	 * POSTs target_creator_uid; the crew listener expects a bare number as the reply body.
	 */
	public void _Get_crew_count(final String _uid) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("target_creator_uid", _uid);
		Crew_net.setHeaders(headers);
		Crew_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Crew_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u100f\u1014\u1000\u100c(\u1002\u1012\u1004\u1017(\u1002\u100f\u1015\u100e\u1014")), "total", _Crew_net_request_listener);
	}
	
	
	/**
	 * GETs the premium row filtered by id; the reply sets the card style and P_ST.
	 */
	public void _Premium_Get(final String _uid) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		Premium_net.setHeaders(headers);
		Premium_net.startRequestNetwork("GET", full_url.concat(_decrypedString("\u104c\u1012\u1004\u100d\u1008\u1015\u100d").concat("?id=eq.".concat(_uid))), "", _Premium_net_request_listener);
	}
	
	
	/**
	 * Requests a banner for the row at Adsposition; AdsAPI goes in both the apikey and bearer
	 * headers, and the body carries the ad type and user id.
	 */
	public void _GET_Ads_displayed(final String _advert_type) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _advert_type);
		map.put("p_user_id", UIDSTRING);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), "banner", _ads_net_request_listener);
	}
	
	
	/**
	 * Reports that a banner was shown, with its dist_id, the user id and the ad type; the reply is
	 * ignored.
	 */
	public void _target_view(final String _target_name, final String _dist_id) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_dist_id", _dist_id);
		map.put("p_user_id", UIDSTRING);
		map.put("p_ads_type", _target_name);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * Builds the two lookup maps from the asset map.txt, one "original=mapped" entry per line.
	 */
	public void _loadingMapping() {
		
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		
		try {
			InputStream is = getContext().getAssets().open("map.txt");
			// available() is taken as the whole asset size, and the buffer is filled with a single
			// read call.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String content = new String(buffer, "UTF-8");
			
			// 1. Clear old entries
			encrypt_map.clear();
			decrypt_map.clear();
			
			// 2. Build the maps from "original=mapped" lines
			for (String line : content.split("\\r?\\n")) {
				// Lines starting with "#" or lacking "=" are skipped; the split limit of 2 cuts
				// only at the first "=", so a mapped value may itself contain "=".
				if (line.contains("=") && !line.startsWith("#")) {
					String[] p = line.split("=", 2);
					if (p.length == 2) {
						// Both sides are trimmed, so "a = b" maps a to b; when two lines share a
						// mapped value, the later line wins in decrypt_map.
						String originalChar = p[0].trim();
						String mappedChar = p[1].trim();
						
						// Skip entries with an empty side
						if (!originalChar.isEmpty() && !mappedChar.isEmpty()) {
							// Encrypt direction: Original -> Mapped
							encrypt_map.put(originalChar, mappedChar);
							
							// Decrypt direction: Mapped -> Original
							decrypt_map.put(mappedChar, originalChar);
						}
					}
				}
			}
		} 
		
		catch (java.io.IOException e) {
			// With the asset missing both maps stay empty, so every _decrypedString call returns
			// its input unchanged.
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} 
		
		catch (Exception e) {
			// Any other error is ignored
		}
	}
	
	
	/**
	 * Replaces each character found as a key in decrypt_map and keeps all others; e.g. with lines
	 * "a=X" and "b=Y", the input "XY-" gives "ab-".
	 */
	public String _decrypedString(final String _string) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < _string.length(); i++) {
			// Lookups use one-character strings, so entries whose mapped side is longer than one
			// character never match.
			String currentChar = String.valueOf(_string.charAt(i));
			
			// Reverse lookup; unmapped characters are kept as they are
			if (decrypt_map.containsKey(currentChar)) {
				result.append(decrypt_map.get(currentChar));
			}
			else {
				result.append(currentChar);
			}
		}
		return result.toString();
	}
	
	
	/**
	 * Asks for 5 rows from the given offset; the tag is not "intial", so the listener appends the
	 * reply to VideoList.
	 */
	public void _offset_video(final double _offset) {
		
		HashMap<String, Object> Videoheaders = new HashMap<>(); 
		Videoheaders.put("apikey", API);
		Videoheaders.put("Authorization", "Bearer " + TOKEN);
		Videoheaders.put("Content-Type", "application/json");
		
		HashMap<String, Object> Videoparams = new HashMap<>(); 
		Videoparams.put("uid", UIDSTRING);
		Videoparams.put("row_limit", 5);
		Videoparams.put("row_offset", (int) _offset);
		Video_Load.setHeaders(Videoheaders);
		Video_Load.setParams(Videoparams, RequestNetworkController.REQUEST_BODY);
		Video_Load.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1016\u1008\u1003\u1004\u100f\u1013")), "Video Get User", _Video_Load_request_listener);
	}
	
	
	/**
	 * DELETEs the video record by id; the "vd" reply then starts the cleanup call in the delete
	 * listener.
	 */
	public void _deletevideoserver(final String _id) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		delete.setHeaders(headers);
		delete.startRequestNetwork("DELETE", full_url.concat(_decrypedString("\u1042\u1008\u1003\u1004\u100f(\u1003\u1004\u1014\u1000\u1008\u100c\u1013").concat("?id=eq.".concat(_id))), "vd", _delete_request_listener);
	}
	
	
	/**
	 * POSTs the prefixed key as target_id; the "n" reply clears the list, reloads page one and
	 * confirms the deletion.
	 */
	public void _necessarydelete(final String _key) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		Map = new HashMap<>();
		Map.put("target_id", _key);
		delete.setHeaders(headers);
		delete.setParams(Map, RequestNetworkController.REQUEST_BODY);
		delete.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1003\u1004\u100c\u1004\u1014\u1004(\u1016\u1008\u1003\u1004\u100f(\u1000\u100c\u100c(\u1003\u1000\u1014\u1000")), "n", _delete_request_listener);
	}
	/**
	 * Sends a target_id POST through the same delete client, but to a separate base URL and key
	 * resolved here, and with the tag "N".
	 */
	public void _Necessary_filedelete(final String _key) {
		String api = _decrypedString("\u1013\u1001(\u1010\u1015\u1001\u100c\u1008\u1013\u1007\u1000\u1001\u100c\u1004(\u1005\u1040\u101e\u1045\u1003\u100f\u1010\u1017\u101b\u1021\u1019\u1014$\u104f\u1013\u101b\u1004\u1027\u100f\u1020\u101c\u1017(\u1019\u1020\u1008\u1041\u104c\u1025\u1016\u1019");
		String fullurl_long = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u100b\u101a\u1014\u100f\u1018\u1001\u101a\u1017\u100a\u101a\u100c\u1013\u1016\u1008\u1015\u100f\u1010\u100a\u1006\u1016^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		headers = new HashMap<>();
		headers.put("apikey", api);
		headers.put("Authorization", "Bearer " + api);
		headers.put("Content-Type", "application/json");
		Map = new HashMap<>();
		Map.put("target_id", _key);
		delete.setHeaders(headers);
		delete.setParams(Map, RequestNetworkController.REQUEST_BODY);
		delete.startRequestNetwork("POST", fullurl_long.concat(_decrypedString("\u1012\u1010\u1002*\u1003\u1004\u100c\u1004\u1014\u1004(\u1016\u1008\u1003\u1004\u100f(\u1013\u100f\u1002\u1008\u1000\u100c(\u1003\u1000\u1014\u1000")), "N", _delete_request_listener);
	}
	
	
	/**
	 * Fetches this month's income with OkHttp directly, then shows it in textview3 through
	 * _income.
	 */
	public void _Income(final String _user_id) {
		map = new HashMap<>();
		// map is reset to empty, so the request body is the empty JSON object "{}".
		final String requestBodyJson = new Gson().toJson(map);
		okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
		okhttp3.Request request = new okhttp3.Request.Builder()
		.url(full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1002\u1012\u1004\u1000\u1014\u100f\u1012(\u100d\u100f\u100e\u1014\u1007\u100c\u1019(\u1008\u100e\u1002\u100f\u100d\u1004"))).addHeader("apikey", API)
		.addHeader("Authorization", "Bearer " + TOKEN)
		.addHeader("Content-Type", "application/json")
		.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), requestBodyJson))
		.build();
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(final okhttp3.Call call, final IOException e) {
				final String error = e.getMessage();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// The user may have left before the answer came.
						if (getActivity() == null) {
							return;
						}
						// The custom toast layout holds a message view and an icon, both filled
						// after show is called.
						LayoutInflater inflater = getActivity().getLayoutInflater();// Creating a LayoutInflater object for the view 
						View customView = inflater.inflate(R.layout.style_toast, null);// Setting the view of the inflater 
						TextView message = customView.findViewById(R.id.t1);
						ImageView image = customView.findViewById(R.id.p1); 
						Toast toast = Toast.makeText(ProfileFragmentActivity.this.getContext().getApplicationContext(), "", 800);// Creating the Toast object 
		toast.setView(customView); // Set the view 
						toast.show();// Show the toast 
						
						message.setText("There is an error in income.Please contact Example Studio."); 
						image.setImageResource(R.drawable.icon_report_problem_twotone);
					}
				});
			}
			
			@Override
			public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
				// The body is read here, on the OkHttp thread, before posting, because the posted
				// runnable runs later on the main thread.
				final String responseBody = response.body().string();
				final boolean isSuccessful = response.isSuccessful();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (isSuccessful) {
							// Only a successful reply that contains monthly_total changes the
							// view; any other reply is dropped without a message.
							imap = new Gson().fromJson(responseBody, new TypeToken<HashMap<String, Object>>(){}.getType());
							if (imap.containsKey("monthly_total")) {
								_income(textview3, Double.parseDouble(imap.get("monthly_total").toString()));
							}
						}
					}
				});
			}
		});
	}
	
	
	/**
	 * Lengths above 5 set the text size to 14 sp.
	 */
	public void _Textsize_set(final TextView _target, final double _Length) {
		if (_Length > 5) {
			_target.setTextSize(14);
		}
		else {
			if (_Length > 8) {
				_target.setTextSize(11);
			}
		}
	}
	
	
	/**
	 * Same scaling as _Number_TextFormat with a "$" in front: 2,500 becomes "$2.5K" and 1,250,000
	 * becomes "$1.25M".
	 */
	public void _income(final TextView _textview, final double _Input) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long) _Input).length() - 1) / 3D);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_textview.setText("$".concat(
				new DecimalFormat(TextFormat).format(_Input / 
						Math.pow(1000, N))
				)
				);
	}
	
	
	/**
	 * Opens the player for one row, copying its fields into extras.
	 */
	public void _intent_moreblock(final double _position, final ArrayList<HashMap<String, Object>> _data) {
		// The intent is one shared field, so an extra put by an earlier launch stays unless
		// overwritten; "Profile" is only put when the row has it.
		intent.setClass(getContext().getApplicationContext(), VideoplayerviewActivity.class);
		intent.putExtra("url", _data.get((int)_position).get("url").toString());
		intent.putExtra("key", _data.get((int)_position).get("id").toString());
		intent.putExtra("caption", _data.get((int)_position).get("caption").toString());
		if (_data.get((int)_position).containsKey("Name")) {
			intent.putExtra("Name", _data.get((int)_position).get("Name").toString());
		}
		else {
			// Without a Name the first eight characters of the uid are used, which needs a uid of
			// at least eight characters.
			intent.putExtra("Name", _data.get((int)_position).get("uid").toString().substring(0, 8));
		}
		if (_data.get((int)_position).containsKey("Profile")) {
			intent.putExtra("Profile", _data.get((int)_position).get("Profile").toString());
		}
		// Each of these keys must be present in the row: get returns null otherwise and toString
		// throws NullPointerException.
		intent.putExtra("like", _data.get((int)_position).get("likes").toString());
		intent.putExtra("viewer", _data.get((int)_position).get("view_count").toString());
		intent.putExtra("uid", _data.get((int)_position).get("uid").toString());
		intent.putExtra("level", _data.get((int)_position).get("level").toString());
		intent.putExtra("description", _data.get((int)_position).get("description").toString());
		intent.putExtra("category", _data.get((int)_position).get("category").toString());
		intent.putExtra("comment", _data.get((int)_position).get("comment_count").toString());
		startActivity(intent);
	}
	
	
	/**
	 * Loads a link into the image with Glide, showing the drawable found by name as a thumbnail
	 * request while the full image loads; a name with no drawable gives resource id 0.
	 */
	public void _setLoading(final ImageView _imageview, final String _drawable, final String _url) {
		Glide.with(getContext(this))
		.load(_url)
		.thumbnail(Glide.with(getContext(this)).load(getContext(this).getResources().getIdentifier(_drawable, "drawable", getContext(this).getPackageName())))
		.fitCenter()
		.into(_imageview);
	}
	
	
	/**
	 * getContext(this) inside this fragment resolves to this overload and returns the host
	 * activity.
	 */
	public Context getContext(Fragment fragment) {
		return fragment.getActivity();
	}
	
	
	public Context getContext(DialogFragment fragment) {
		return fragment.getActivity();
	}
	/**
	 * Swaps the storage host part of a link for the stored "storage" prefix; the result is also
	 * kept in final_url.
	 */
	public String _link_replaced(final String _link) {
		
		return final_url = _link.replace("https://storage.host.example",Proxy_link.getString("storage","")); 
	}
	
	
	/**
	 * Swaps the stream host part of a link for the stored "thumbnail" prefix plus a slash; the
	 * result is also kept in Stream_Url.
	 */
	public String _Stream_link(final String _link) {
		
		return Stream_Url = _link.replace("https://streamvideo.host.example/",Proxy_link.getString("thumbnail","").concat("/")); 
	}
	
	
	public Context getContext(Context context) {
		return context;
	}
	
	
	/**
	 * Last level from the premium reply, passed to the edit screen as "level".
	 */
	private String P_ST = "";
	/**
	 * Row that the next ad reply is written into; each ad request overwrites it.
	 */
	private double Adsposition = 0;
	private String AdsAPI = "";
	private String Adsfullurl = "";
	private HashMap<String, Object> ads_map = new HashMap<>();
	private HashMap<String, Object> imap = new HashMap<>();
	private String final_url = "";
	private String Stream_Url = "";
	
	private ArrayList<HashMap<String, Object>> offset_listmap = new ArrayList<>();
	/**
	 * One intent object reused by every activity launch in this fragment and its adapter.
	 */
	private Intent intent = new Intent();
	private Calendar clender = Calendar.getInstance();
	private Calendar clendar = Calendar.getInstance();
	private ObjectAnimator obj = new ObjectAnimator();
	private Intent adsintent = new Intent();
	
	/**
	 * Filled by _loadingMapping; only decrypt_map is read in this class.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	
	/**
	 * Suffix table for the number formatters; every formatter call appends to it, and indices 0 to
	 * 4 are read.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	
	
	/**
	 * Binds each video row; _data is the same list object as VideoList, so changes the listeners
	 * make show up after notifyDataSetChanged.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			// The row is inflated with no parent, so its layout params are set by hand to full
			// width and wrapped height.
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _v = _inflater.inflate(R.layout.custom_video_profile, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final CardView cardview2 = _view.findViewById(R.id.cardview2);
			final LinearLayout linear47 = _view.findViewById(R.id.linear47);
			final LinearLayout foot = _view.findViewById(R.id.foot);
			final LinearLayout linear19 = _view.findViewById(R.id.linear19);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView date = _view.findViewById(R.id.date);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final RelativeLayout relativelayout1 = _view.findViewById(R.id.relativelayout1);
			final ImageView thumbnail = _view.findViewById(R.id.thumbnail);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear48 = _view.findViewById(R.id.linear48);
			final TextView duration = _view.findViewById(R.id.duration);
			final TextView caption = _view.findViewById(R.id.caption);
			final TextView description = _view.findViewById(R.id.description);
			final LinearLayout linear16 = _view.findViewById(R.id.linear16);
			final ImageView xcard = _view.findViewById(R.id.xcard);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			final ImageView imageview3 = _view.findViewById(R.id.imageview3);
			final TextView textview5 = _view.findViewById(R.id.textview5);
			final ImageView imageview4 = _view.findViewById(R.id.imageview4);
			final TextView textview6 = _view.findViewById(R.id.textview6);
			final ImageView imageview5 = _view.findViewById(R.id.imageview5);
			final TextView textview36 = _view.findViewById(R.id.textview36);
			final ImageView banner = _view.findViewById(R.id.banner);
			
			// Holders are recycled, so the ad slot and footer are hidden first and shown again
			// only where the rules below call for it.
			linear47.setVisibility(View.GONE);
			
			foot.setVisibility(View.GONE);
			
			// The duration badge gets a rounded 20 px corner, a 2 px stroke and a semi-transparent
			// white fill.
			int r = 20; // radius
			int size = 2; // thickness of stroke
			int strokeColor = 0x66FFFFFF; // border color
			int fillColor = 0x66FFFFFF; // semi-transparent fill
			android.graphics.drawable.GradientDrawable customIcon = new android.graphics.drawable.GradientDrawable() { 
				public android.graphics.drawable.GradientDrawable getIns(int radius, int strokeWidth, int stroke, int fill) { 
					setCornerRadius(radius); 
					setStroke(strokeWidth, stroke); 
					setColor(fill); 
					return this; 
				} 
			}.getIns((int)r, (int)size, strokeColor, fillColor); 
			duration.setBackground(customIcon);
			duration.setElevation(5.0f);
			ColorStateList COLOR_STATE_LIST_RIPPLE = new ColorStateList(
			        new int[][] {
			                new int[] {}
			        },
			        new int[] {
			                Color.parseColor("#BDBDBD")
			        }
			);
			
			RippleDrawable ripdraw = new RippleDrawable(COLOR_STATE_LIST_RIPPLE,null,null);
			imageview5.setBackground(ripdraw);
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// A row opens only when it has "status", is not in the "18+" category, has
					// status "true" and has a "type"; a status other than "true" shows a ban
					// message instead.
					if (_data.get(_position).containsKey("status")) {
						if (_data.get(_position).get("category").toString().equals("18+")) {
							SketchwareUtil.showMessage(getContext().getApplicationContext(), "🚫 ဒီVideo ကို ကြည့်ရှုလို့မရပါ။");
						}
						else {
							if (_data.get(_position).get("status").toString().equals("true")) {
								if (_data.get(_position).containsKey("type")) {
									_intent_moreblock(_position, _data);
								}
							}
							else {
								SketchwareUtil.showMessage(getContext().getApplicationContext(), "🚫 ဒီ Video အား ban ထားပါသည်။");
							}
						}
					}
				}
			});
			
			// The xcard marker shows when type is "true" and hides for any other value; a row
			// without "type" keeps whatever the recycled view had.
			if (_data.get(_position).containsKey("type")) {
				if (_data.get(_position).get("type").toString().equals("true")) {
					xcard.setVisibility(View.VISIBLE);
				}
				else {
					xcard.setVisibility(View.GONE);
				}
			}
			// Ad slots go on rows 3, 6, 9 and so on; row 0 is a multiple of 3 but is excluded by 1
			// < _position, and nothing shows unless a level is stored that is not "plus".
			if (_position % 3 == 0 && 1 < _position) {
				if (Premium_share.contains("level")) {
					if (Premium_share.getString("level", "").equals("plus")) {
						linear47.setVisibility(View.GONE);
						foot.setVisibility(View.GONE);
					}
					else {
						linear47.setVisibility(View.VISIBLE);
						foot.setVisibility(View.GONE);
						// A row that already has ads_type shows its banner; otherwise a loading
						// gif is shown and the row's position is sent with an ad request.
						if (_data.get(_position).containsKey("ads_type")) {
							if (_data.get(_position).get("ads_type").toString().equals("error")) {
								banner.setImageResource(R.drawable.banner);
							}
							else {
								Glide.with(getContext().getApplicationContext()).load(_link_replaced(_data.get(_position).get("ads_type").toString())).placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
							}
							banner.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									adsintent.setAction(Intent.ACTION_VIEW);
									adsintent.setData(Uri.parse(_data.get(_position).get("direct_link").toString()));
									startActivity(adsintent);
								}
							});
						}
						else {
							Glide.with(getContext().getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
							Adsposition = _position;
							_GET_Ads_displayed("banner");
						}
					}
				}
			}
			else {
				// The last row also gets a slot unless the stored level is "plus"; here a missing
				// level counts as not "plus".
				if (_position == _data.size() - 1) {
					if (!Premium_share.getString("level", "").equals("plus")) {
						linear47.setVisibility(View.VISIBLE);
						Glide.with(getContext().getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
						if (_data.get(_position).containsKey("ads_type")) {
							if (_data.get(_position).get("ads_type").toString().equals("error")) {
								banner.setImageResource(R.drawable.banner);
							}
							else {
								Glide.with(getContext().getApplicationContext()).load(_link_replaced(_data.get(_position).get("ads_type").toString())).placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
							}
							banner.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									adsintent.setAction(Intent.ACTION_VIEW);
									adsintent.setData(Uri.parse(_data.get(_position).get("direct_link").toString()));
									startActivity(adsintent);
								}
							});
						}
						else {
							Adsposition = _position;
							_GET_Ads_displayed("banner");
						}
					}
					else {
						linear47.setVisibility(View.GONE);
					}
					if (Premium_share.contains("level")) {
					}
					else {
					}
				}
				else {
					linear47.setVisibility(View.GONE);
				}
			}
			// Binding the last row requests the next page from offset _data.size() once per
			// is_loading cycle and shows the footer.
			if (_position == _data.size() - 1) {
				if (!is_loading) {
					is_loading = true;
					_offset_video(_data.size());
				}
				foot.setVisibility(View.VISIBLE);
			}
			else {
				foot.setVisibility(View.GONE);
			}
			if (_data.get(_position).containsKey("caption")) {
				caption.setText(_data.get(_position).get("caption").toString());
			}
			if (_data.get(_position).containsKey("description")) {
				// Descriptions over 35 characters are cut to the first 35 plus "..."; e.g. a
				// 40-character text shows 35 characters and the dots.
				if (_data.get(_position).get("description").toString().length() > 35) {
					description.setText(_data.get(_position).get("description").toString().substring(0, 35).concat("..."));
				}
				else {
					description.setText(_data.get(_position).get("description").toString());
				}
			}
			if (_data.get(_position).containsKey("id")) {
			}
			if (_data.get(_position).containsKey("uid")) {
			}
			if (_data.get(_position).containsKey("duration")) {
				// Duration is taken as milliseconds and formatted by _getDuration.
				duration.setText(_getDuration(Double.parseDouble(_data.get(_position).get("duration").toString())));
			}
			if (_data.get(_position).containsKey("date")) {
				// Date is epoch milliseconds as text; Long.parseLong throws on a decimal value.
				long _timeTick = Long.parseLong(_data.get(_position).get("date").toString());
				date.setText(_getTimeago(_timeTick));
			}
			if (_data.get(_position).containsKey("thumbnail_url")) {
				// When thumbnail_url is present, category and status must be too: "18+" shows the
				// sensitive image, and a status other than "true" shows the alarm icon.
				if (_data.get(_position).get("category").toString().equals("18+")) {
					thumbnail.setImageResource(R.drawable.sensitive);
				}
				else {
					if (_data.get(_position).get("status").toString().equals("true")) {
						// Links on the storage host go through _link_replaced; all other links are
						// taken as stream links.
						if (_data.get(_position).get("thumbnail_url").toString().contains("https://storage.host.example/")) {
							_setLoading(thumbnail, "shimmer", _link_replaced(_data.get(_position).get("thumbnail_url").toString()));
						}
						else {
							_setLoading(thumbnail, "shimmer", _Stream_link(_data.get(_position).get("thumbnail_url").toString()));
						}
					}
					else {
						thumbnail.setImageResource(R.drawable.alarm);
						thumbnail.setPadding(10, 10, 10, 10);
					}
				}
			}
			if (_data.get(_position).containsKey("view_count")) {
				_viewer_k(textview4, Double.parseDouble(_data.get(_position).get("view_count").toString()));
			}
			if (_data.get(_position).containsKey("likes")) {
				_Number_TextFormat(textview5, Double.parseDouble(_data.get(_position).get("likes").toString()));
			}
			else {
				_Number_TextFormat(textview5, 0);
			}
			if (_data.get(_position).containsKey("comment_count")) {
				_Number_TextFormat(textview6, Double.parseDouble(_data.get(_position).get("comment_count").toString()));
			}
			else {
				_Number_TextFormat(textview6, 0);
			}
			// Opens the row's action dialog; the one shared builder has its title, message and all
			// three buttons set again each time, so earlier settings are replaced.
			imageview5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					dialog.setIcon(R.drawable.icon_build_circle_twotone);
					dialog.setTitle("ဒီ Video ကို ဘာပြင်ဆင်မှုတွေလုပ်မလဲ?");
					dialog.setMessage(_data.get(_position).get("caption").toString());
					dialog.setPositiveButton("မလုပ်တော့ပါ။", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
						}
					});
					dialog.setNeutralButton("ဖျက်မည်။", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							SketchwareUtil.showMessage(getContext().getApplicationContext(), "⏰ Processing...");
							// The key sent to the video host is the row id without its "video/"
							// prefix.
							DELETEKEY = _data.get(_position).get("id").toString().replace("video/", "");
							String bunnyLibraryId = _decrypedString(" @\u1049\u104a\u104a\u1048%"); 
							String bunnyAccessKey = _decrypedString("$\u1004\u1049\u1003\u1003\u104b@@)\u1005\u1001@\u104a)\u104b\u1004\u104b\u1000)\u1001%\u1005@\u1001@#\u1002%%@\u104b)\u1001%\u1002\u104a)\u104b\u1005@\u1002"); 
							// The host's delete endpoint takes the library id and the video key in
							// its path.
							String url = "https://video.bunnycdn.com/library/" + bunnyLibraryId + "/videos/" + DELETEKEY;
							okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
							// Kept for the callbacks: once the user has left, getActivity() is null.
							final Activity activity = getActivity();
							okhttp3.Request request = new okhttp3.Request.Builder()
							.url(url)
							.delete(null) // Bunny DELETE ကို body မလိုပါ
							.addHeader("accept", "application/json")
							.addHeader("AccessKey", bunnyAccessKey)
							.build();
							client.newCall(request).enqueue(new okhttp3.Callback() {
								@Override
								public void onFailure(okhttp3.Call call, IOException e) {
									// OkHttp callbacks arrive off the main thread, so the failure
									// message is posted to the UI thread through the kept
									// activity.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											SketchwareUtil.showMessage(activity.getApplicationContext(), "❌️ Fail to delete video");
										}
									});
								}
								
								@Override
								public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
									if (response.isSuccessful()) {
									}
									else {
									}
									
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Only a deleted video takes its record with it.
											if (response.isSuccessful()) {
												// The full id, prefix included, goes to the record
												// delete, whose "vd" reply starts the cleanup step.
												_deletevideoserver(_data.get(_position).get("id").toString());
												SketchwareUtil.showMessage(activity.getApplicationContext(), "🟡 Loading..");
											}
											else {
												SketchwareUtil.showMessage(activity.getApplicationContext(), "❌️ Fail to delete video");
											}
										}
									});
									
									// The body is closed after posting; the runnable only reads
									// isSuccessful, which does not need the body.
									if (response.body() != null) {
										response.body().close();
									}
								}
							});
						}
					});
					dialog.setNegativeButton("ပြင်ဆင်မည်။", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							// Opens PostActivity in edit mode with the row's fields and the
							// current level from P_ST; the row must contain every key read here.
							intent.setClass(getContext().getApplicationContext(), PostActivity.class);
							intent.putExtra("edit", "edit");
							intent.putExtra("caption", _data.get(_position).get("caption").toString());
							intent.putExtra("description", _data.get(_position).get("description").toString());
							intent.putExtra("key", _data.get(_position).get("id").toString());
							intent.putExtra("thumbnail_url", _data.get(_position).get("thumbnail_url").toString());
							intent.putExtra("type", _data.get(_position).get("type").toString());
							intent.putExtra("level", P_ST);
							intent.putExtra("category", _data.get(_position).get("category").toString());
							startActivity(intent);
						}
					});
					dialog.create().show();
				}
			});
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		/**
		 * Holds no view references, so onBindViewHolder looks the views up again on every bind.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
