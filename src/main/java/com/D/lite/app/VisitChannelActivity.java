/*
 * Shows one creator's channel. The header holds the name, avatar, follower count, total likes and
 * an animated level badge, and below it is a paged list of the creator's videos with ad banners
 * mixed in. onCreate binds the views and builds one listener per RequestNetwork. initializeLogic
 * then loads the character map that _decrypedString needs, decodes the service keys and endpoints,
 * and sends the header and first-page requests using the Intent extras. Pages are appended to
 * listmap, which the adapter reads directly; binding near the end asks for more, and binding an ad
 * row asks for a banner whose reply is written back into that row. Follow taps change only local
 * state, and onPause sends the final state.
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class VisitChannelActivity extends AppCompatActivity {
	
	/**
	 * Magnitude index picked by _Number_TextFormat: 0 for plain numbers, then 1 to 4 for thousands
	 * up to trillions. TextFormat holds the DecimalFormat pattern built from it.
	 */
	private double N = 0;
	private String TextFormat = "";
	/**
	 * Service key decoded in initializeLogic and sent as the apikey header by every non-ad
	 * request; full_url is the base that each endpoint path is appended to.
	 */
	private String API = "";
	private String full_url = "";
	private String table_name = "";
	/**
	 * Bearer token read from the "User token" preferences under access_token, sent alongside API
	 * on every non-ad request.
	 */
	private String TOKEN = "";
	
	/**
	 * Each request method replaces these header and body maps with fresh ones before handing them
	 * to its RequestNetwork, so no request carries another's entries.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> Map = new HashMap<>();
	/**
	 * Filled together from assets/map.txt: each key=value line is stored as key to value here and
	 * as value to key in decrypt_map.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	private HashMap<String, Object> _headers = new HashMap<>();
	
	/**
	 * Paging gate. It is set when a bind reaches the second-to-last row and cleared only when a
	 * later page arrives with at least one row or the page request fails.
	 */
	private boolean isLoading = false;
	/**
	 * Channel owner's id from the "id" extra. When it equals User_ID, the viewer's own id from
	 * preferences, the follow card is hidden and paid rows open without a purchase.
	 */
	private String UIDSTRING = "";
	/**
	 * follow_status matches what the follow label shows; check records that the viewer tapped
	 * follow, which onPause needs before it posts anything.
	 */
	private boolean follow_status = false;
	private String User_ID = "";
	private boolean check = false;
	private HashMap<String, Object> ads_map = new HashMap<>();
	/**
	 * Row index of the ad request being sent. It goes out as the request tag, and the reply is
	 * written into the row named by that tag.
	 */
	private double Adsposition = 0;
	private String AdsAPI = "";
	private String Adsfullurl = "";
	private String bapi = "";
	private String bfullurl = "";
	private HashMap<String, Object> xmap = new HashMap<>();
	private String final_url = "";
	private String Stream_Url = "";
	
	/**
	 * Suffix table indexed by N. _Number_TextFormat appends the five suffixes on each call, but
	 * only indexes 0 to 4 are read, so those stay "", K, M, B, T.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	/**
	 * Every loaded video row; the adapter holds this same list, so appending and notifying updates
	 * the screen, and its size is the offset of the next page request.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> likes_list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> premium_list = new ArrayList<>();
	/**
	 * Holds only the latest page until it is appended to listmap.
	 */
	private ArrayList<HashMap<String, Object>> offset_listmap = new ArrayList<>();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private LinearLayout profile_layout;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear2;
	private ImageView imageview2;
	private LinearLayout linear3;
	private ImageView imageview3;
	private ImageView imageview4;
	private LinearLayout linear4;
	private LinearLayout linear8;
	private CardView cardview2;
	private CardView cardview3;
	private LinearLayout linear14;
	private LinearLayout linear17;
	private TextView textview1;
	private ImageView imageview6;
	private TextView follow;
	private LinearLayout linear13;
	private LinearLayout linear16;
	private LinearLayout linear9;
	private LinearLayout linear15;
	private LinearLayout linear12;
	private TextView textview9;
	private TextView textview10;
	private TextView textview2;
	private TextView textview3;
	private LinearLayout linear11;
	private LinearLayout novd;
	private RecyclerView recyclerview1;
	private ImageView imageview7;
	private TextView textview8;
	
	private RequestNetwork video_net;
	private SharedPreferences User_token;
	private SharedPreferences save_data;
	private RequestNetwork Crew_net;
	private RequestNetwork like_net;
	private RequestNetwork premium_net;
	private SharedPreferences datashare;
	private RequestNetwork ads_net;
	private RequestNetwork target_net;
	private AlertDialog.Builder dialog;
	private SharedPreferences Premium_share;
	private SharedPreferences Proxy_link;
	/**
	 * Progress dialog shown before a purchase request. Both callbacks of _Xcardprogram dismiss it,
	 * so it must exist before that method is called.
	 */
	private AlertDialog customdialog;
	/**
	 * One Intent reused by every player launch; extras from an earlier row persist unless removed
	 * or overwritten.
	 */
	private Intent intent = new Intent();
	/**
	 * Single animator reused by _bounceclick, which retargets and restarts it on each call.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private Intent adsintent = new Intent();
	
	private RequestNetwork.RequestListener _video_net_request_listener;
	private RequestNetwork.RequestListener _Crew_net_request_listener;
	private RequestNetwork.RequestListener _like_net_request_listener;
	private RequestNetwork.RequestListener _premium_net_request_listener;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork.RequestListener _target_net_request_listener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visit_channel);
		initialize(savedInstanceState);
		// Firebase is set up before initializeLogic sends the follow-status request, whose reply
		// may subscribe to a messaging topic.
		FirebaseApp.initializeApp(this);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		profile_layout = findViewById(R.id.profile_layout);
		swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		linear3 = findViewById(R.id.linear3);
		imageview3 = findViewById(R.id.imageview3);
		imageview4 = findViewById(R.id.imageview4);
		linear4 = findViewById(R.id.linear4);
		linear8 = findViewById(R.id.linear8);
		cardview2 = findViewById(R.id.cardview2);
		cardview3 = findViewById(R.id.cardview3);
		linear14 = findViewById(R.id.linear14);
		linear17 = findViewById(R.id.linear17);
		textview1 = findViewById(R.id.textview1);
		imageview6 = findViewById(R.id.imageview6);
		follow = findViewById(R.id.follow);
		linear13 = findViewById(R.id.linear13);
		linear16 = findViewById(R.id.linear16);
		linear9 = findViewById(R.id.linear9);
		linear15 = findViewById(R.id.linear15);
		linear12 = findViewById(R.id.linear12);
		textview9 = findViewById(R.id.textview9);
		textview10 = findViewById(R.id.textview10);
		textview2 = findViewById(R.id.textview2);
		textview3 = findViewById(R.id.textview3);
		linear11 = findViewById(R.id.linear11);
		novd = findViewById(R.id.novd);
		recyclerview1 = findViewById(R.id.recyclerview1);
		imageview7 = findViewById(R.id.imageview7);
		textview8 = findViewById(R.id.textview8);
		video_net = new RequestNetwork(this);
		// Preference files: the viewer's tokens, shared report data, the viewer's premium level
		// and the proxy hosts used to rewrite media URLs.
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		save_data = getSharedPreferences("save data", Activity.MODE_PRIVATE);
		Crew_net = new RequestNetwork(this);
		like_net = new RequestNetwork(this);
		premium_net = new RequestNetwork(this);
		datashare = getSharedPreferences("datashare", Activity.MODE_PRIVATE);
		ads_net = new RequestNetwork(this);
		target_net = new RequestNetwork(this);
		dialog = new AlertDialog.Builder(this);
		Premium_share = getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		Proxy_link = getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Builds a popup anchored under imageview3 with share and report actions; it is created
		// fresh on every tap.
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				PopupWindow popup;
				LayoutInflater inflater = VisitChannelActivity.this.getLayoutInflater();
				View popupView = inflater.inflate(R.layout.visit_popup, null);
				
				popup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
				
				LinearLayout share = popupView.findViewById(R.id.share);
				LinearLayout report = popupView.findViewById(R.id.report);
				View cardview1 = popupView.findViewById(R.id.cardview1);
				LinearLayout linear1 = popupView.findViewById(R.id.linear1);
				
				cardview1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns(20, 2, 0x66FFFFFF, 0x66FFFFFF));
				linear1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns(0, 0, 0x66FFFFFF, 0x66FFFFFF));
				share.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns(0, 0, 0x66FFFFFF, 0x66FFFFFF));
				report.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns(0, 0, 0x66FFFFFF, 0x66FFFFFF));
				// These ripple backgrounds replace the translucent gradients set just above on
				// share and report. With no content and no mask, the ripple is unbounded and
				// spreads past the view's edges.
				int[][] states = {new int[] {}};
				int[] colors = {Color.parseColor("#BDBDBD")};
				ColorStateList colorStateList = new ColorStateList(states, colors);
				share.setBackground(new RippleDrawable(colorStateList, null, null));
				int[][] states3 = {new int[] {}};
				int[] colors3 = {Color.parseColor("#BDBDBD")};
				ColorStateList colorStateList3 = new ColorStateList(states3, colors3);
				report.setBackground(new RippleDrawable(colorStateList3, null, null));
				popup.setAnimationStyle(android.R.style.Animation_Dialog);
				popup.showAsDropDown(imageview3, 0, 0);
				popup.setBackgroundDrawable(new BitmapDrawable());
				share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// The channel id extra is appended to a fixed share path and offered to
						// any app that accepts plain text.
						String share_link = "https://share.example/link/user/".concat(getIntent().getStringExtra("id"));
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_TEXT, share_link);
						startActivity(Intent.createChooser(i, "Sharing channel"));
					}
				});
				report.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// commit writes synchronously, so report_id is stored before the bottom
						// sheet is shown.
						datashare.edit().putString("report_id", getIntent().getStringExtra("id")).commit();
						ReportBottomdialogFragmentActivity.show(getSupportFragmentManager(), ReportBottomdialogFragmentActivity.getTag());
					}
				});
			}
		});
		
		// A tap only flips the label and follow_status and sets check; no request goes out here.
		// onPause posts whatever state is current, so two taps before leaving post the original
		// state back.
		follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview3);
				check = true;
				if (follow_status) {
					follow.setText("Follow");
					follow_status = false;
				}
				else {
					follow.setText("Followed");
					follow_status = true;
				}
			}
		});
		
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
		
		// Handles every page reply from _Video_load; paging state lives in listmap and isLoading.
		_video_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// An empty listmap marks the first page. "[]" shows the empty-state view; any
					// other body is parsed into listmap and a new adapter and layout manager are
					// attached.
					if (listmap.size() == 0) {
						if (_response.equals("[]")) {
							novd.setVisibility(View.VISIBLE);
							recyclerview1.setVisibility(View.GONE);
						}
						else {
							novd.setVisibility(View.GONE);
							recyclerview1.setVisibility(View.VISIBLE);
							// A body that is not a JSON array throws here after the visibility
							// swap, and the catch drops it, so the list stays visible with no
							// adapter.
							listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
							recyclerview1.setLayoutManager(new LinearLayoutManager(VisitChannelActivity.this));
						}
					}
					else {
						// Later pages continue from listmap.size(): with row_limit 5, the second
						// request asks for offset 5 and its rows are appended after row 4.
						offset_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						if (!offset_listmap.isEmpty()) {
							isLoading = false;
							listmap.addAll(offset_listmap);
							// The adapter already holds listmap; a new one would scroll back to the top.
							if (recyclerview1.getAdapter() == null) recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
							recyclerview1.getAdapter().notifyDataSetChanged();
						}
					}
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				// A failed page lets the list ask again, as a page with rows does.
				isLoading = false;
			}
		};
		
		_Crew_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// Crew_net serves three requests and the tag picks the branch: "status" from
					// _GET_Crewstatus, "post" from _Post_crew_member, and any other tag, which is
					// "total" from _Get_crew_count, is read as a follower count.
					if (_tag.equals("status")) {
						if (_response.equals("true")) {
							follow_status = true;
							follow.setText("Followed");
							if (SketchwareUtil.isConnected(getApplicationContext())) {
								// A followed state subscribes the device to a messaging topic
								// named by the channel id; the completion result is ignored, and
								// with no connection only a message is shown.
								FirebaseMessaging.getInstance().subscribeToTopic(UIDSTRING)
								.addOnCompleteListener(new OnCompleteListener<Void>() {
									@Override
									public void onComplete(@NonNull Task<Void> task) {
										
									}
								});
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection...");
							}
						}
						else {
							follow_status = false;
							follow.setText("Follow");
						}
					}
					else {
						if (_tag.equals("post")) {
							if (_response.equals("true")) {
								follow_status = true;
								follow.setText("Followed");
								if (SketchwareUtil.isConnected(getApplicationContext())) {
									FirebaseMessaging.getInstance().subscribeToTopic(UIDSTRING)
									.addOnCompleteListener(new OnCompleteListener<Void>() {
										@Override
										public void onComplete(@NonNull Task<Void> task) {
											
										}
									});
								}
								else {
									SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection...");
								}
							}
							else {
								follow_status = false;
								follow.setText("Follow");
								if (SketchwareUtil.isConnected(getApplicationContext())) {
									// Unsubscribing happens only on a "post" reply; a "status"
									// reply of anything but "true" just sets the label.
									FirebaseMessaging.getInstance().unsubscribeFromTopic(UIDSTRING)
									.addOnCompleteListener(new OnCompleteListener<Void>() {
										@Override
										public void onComplete(@NonNull Task<Void> task) {
											
										}
									});
								}
								else {
									SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection...");
								}
							}
						}
						else {
							// Example: a body of 1500 shows "1.5K". A non-numeric body throws in
							// parseDouble, and the catch keeps the old text.
							_Number_TextFormat(textview10, Double.parseDouble(_response));
						}
					}
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		_like_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// Reads total_likes from the first row of the reply array; an empty array
					// makes get(0) throw, which the catch absorbs.
					likes_list = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					_Number_TextFormat(textview3, Double.parseDouble(likes_list.get(0).get("total_likes").toString()));
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		_premium_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// Only the first row's level is used. Level "1" flattens the name card; any
					// other level raises it and calls _Gradient_colors_, which changes the look
					// only for "pre", "pro" and "plus".
					if (!_response.equals("[]")) {
						premium_list = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						if (premium_list.get((int)(0)).get("level").toString().equals("1")) {
							cardview2.setElevation(0);
						}
						else {
							cardview2.setElevation(2);
							_Gradient_colors_(linear14, textview1, premium_list.get((int)(0)).get("level").toString());
						}
					}
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// A reply with an "error" key marks the row so later binds show the bundled
					// banner; otherwise ads_type keeps the banner image URL and direct_link keeps
					// the click target. Either way the row now has ads_type, so binding it again
					// sends no new request.
					ads_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (ads_map.containsKey("error")) {
						listmap.get(Integer.parseInt(_tag)).put("ads_type", "error");
						listmap.get(Integer.parseInt(_tag)).put("direct_link", "https://errlr");
					}
					else {
						listmap.get(Integer.parseInt(_tag)).put("ads_type", ads_map.get("banner").toString());
						listmap.get(Integer.parseInt(_tag)).put("direct_link", ads_map.get("direct_link").toString());
						// Ads whose dist_id is not "bonus_ad" are reported through _target_view;
						// that reply is not used.
						if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
							_target_view("banner", ads_map.get("dist_id").toString());
						}
					}
					recyclerview1.getAdapter().notifyDataSetChanged();
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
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
	 * _loadingMapping must run first: every _decrypedString call below reads decrypt_map, and a
	 * character missing from the map passes through unchanged.
	 */
	private void initializeLogic() {
		_loadingMapping();
		getWindow().setStatusBarColor(0xFFFFFFFF);
		// White status bar with dark icons, using the insets controller from Android R onward and
		// the older system UI flag before it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			
			final WindowInsetsController mWindowInsetsController = getWindow().getInsetsController();
			if (mWindowInsetsController != null)
			mWindowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
			WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
		}
		else getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		
		// Hidden until _Gradient_colors_ receives the "plus" level.
		linear17.setVisibility(View.GONE);
		imageview6.setVisibility(View.GONE);
		int[][] states = {new int[] {}};
		int[] colors = {Color.parseColor("#BDBDBD")};
		ColorStateList colorStateList = new ColorStateList(states, colors);
		imageview2.setBackground(new RippleDrawable(colorStateList, null, null));
		int[][] states3 = {new int[] {}};
		int[] colors3 = {Color.parseColor("#BDBDBD")};
		ColorStateList colorStateList3 = new ColorStateList(states3, colors3);
		imageview3.setBackground(new RippleDrawable(colorStateList3, null, null));
		// Decoded with decrypt_map, so these values depend entirely on the contents of map.txt.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		table_name = _decrypedString("\u1042\u1008\u1003\u1004\u100f(\u1003\u1004\u1014\u1000\u1008\u100c\u1013");
		// White on white with only the bottom corners rounded by 64px; the radii array lists
		// top-left, top-right, bottom-right and bottom-left as x,y pairs.
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		int _strokeWidth = 0;
		int _strokeColor = 0xFF000000;
		GG.setColor(Color.parseColor("#FFFFFF"));
		GG.setColors(new int[]{
			Color.parseColor("#FFFFFF"),
			Color.parseColor("#FFFFFF")});
		GG.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		GG.setCornerRadii(new float[]{
			0, 0, 0, 0, 
			64, 64, 64, 64
		});
		GG.setStroke(_strokeWidth, _strokeColor);
		profile_layout.setElevation(7);
		profile_layout.setBackground(GG);
		TOKEN = User_token.getString("access_token", "");
		User_ID = User_token.getString("token", "");
		// AdsAPI and Adsfullurl are decoded from the same text as API and full_url, so each pair
		// holds equal values.
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Without an "id" extra, no count, likes, video or follow request is sent.
		if (getIntent().hasExtra("id")) {
			_Get_crew_count(getIntent().getStringExtra("id"));
			_total_likes(getIntent().getStringExtra("id"));
			UIDSTRING = getIntent().getStringExtra("id");
			_Video_load();
			// On one's own channel, the follow card is hidden and no status is requested.
			// Otherwise the follow key is the channel id followed by the viewer id, the same key
			// that onPause posts.
			if (User_ID.equals(UIDSTRING)) {
				cardview3.setVisibility(View.GONE);
			}
			else {
				cardview3.setVisibility(View.VISIBLE);
				_GET_Crewstatus(getIntent().getStringExtra("id").concat(User_ID));
			}
		}
		if (getIntent().hasExtra("name")) {
			textview1.setText(getIntent().getStringExtra("name"));
		}
		if (getIntent().hasExtra("url")) {
			// The avatar URL first goes through the storage proxy rewrite; the drawable named
			// "Csh" is shown as the thumbnail while it loads.
			_setLoading(imageview4, "Csh", _link_replaced(getIntent().getStringExtra("url")));
		}
		// Refresh calls _Video_load without clearing listmap, so the offset is the current row
		// count and the reply is handled as a later page. The spinner stops at once rather than
		// when the reply arrives.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				_Video_load();
				swiperefreshlayout1.setRefreshing(false);
			}
		});
		// A "level" extra skips the network lookup; without one, the level is fetched with
		// _Premium_Get.
		if (getIntent().hasExtra("level")) {
			if (!getIntent().getStringExtra("level").equals("1")) {
				_Gradient_colors_(linear14, textview1, getIntent().getStringExtra("level"));
				cardview2.setElevation(2);
			}
			else {
				cardview2.setElevation(0);
			}
		}
		else {
			_Premium_Get(getIntent().getStringExtra("id"));
		}
	}
	
	/**
	 * check is never cleared, so every pause after the first tap posts the current state again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (check) {
			_Post_crew_member(UIDSTRING.concat(User_ID), follow_status);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The level gradient repeats forever, so it is stopped with the screen.
		if (linear14.getTag() instanceof ValueAnimator) {
			((ValueAnimator) linear14.getTag()).cancel();
		}
	}
	
	/**
	 * Picks a suffix from the digit count of the whole part: N = (digits − 1) / 3 in integer
	 * division, capped at 4. Example: 1234567 has 7 digits, so N = 2, the pattern becomes
	 * "###,###.##M", and 1234567 / 10^6 formats as "1.23M". 999 gives N = 0 and "999". 10^16 has
	 * 17 digits, so N would be 5, is capped at 4, and gives "10,000T".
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
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_text.setText(new DecimalFormat(TextFormat).format(_value / Math.pow(1000, N)));
	}
	
	
	/**
	 * Example: 3725000 ms is 3725 s, shown as "01:02:05"; 90000 ms is "01:30". Hours are taken
	 * modulo 24 and left out when zero, so 86400000 ms shows "00:00".
	 */
	public String _getDuration(final double _millis) {
		long seconds = (long) _millis / 1000;
		long remainingSeconds = seconds % 60;
		long remainingMinutes = (seconds / 60) % 60;
		long remainingHours = (seconds / 3600) % 24;
		if (remainingHours > 0) {
			return String.format("%02d:%02d:%02d", remainingHours, remainingMinutes, remainingSeconds);
		}
		else {
			return String.format("%02d:%02d", remainingMinutes, remainingSeconds);
		}
	}
	
	
	/**
	 * Squeezes the view's width to 90% and lets it bounce back to full over 500 ms; only scaleX
	 * changes, so the height stays as it is.
	 */
	public void _bounceclick(final View _targetview) {
		obj.setTarget(_targetview);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.90f, 1f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	/**
	 * Lets the window draw behind a transparent status bar and uses the status_gradient drawable
	 * as the window background, so the gradient shows through the bar.
	 */
	public void _Gradient_StatusBar() {
		Window window = getWindow();
		Drawable gradient = getResources().getDrawable(R.drawable.status_gradient);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(gradient);
	}
	
	/**
	 * Buckets use fixed lengths: a month is 30 days and a year is 365. Example: 5400000 ms ago
	 * gives "1h ago", and 10 days ago falls under a month, giving "1w ago". A time in the future
	 * makes the difference negative and returns "Just now".
	 */
	public String _getTimeago(final long _millis) {
		long currentTime = System.currentTimeMillis();
		long timeDifference = currentTime - _millis;
		if (timeDifference < 60000) {
			// Less than 1 minute
			return "Just now";
		}
		if (timeDifference < 3600000) {
			// Less than 1 hour
			long minutes = timeDifference / 60000;
			return String.valueOf(minutes) + "m ago";
		}
		if (timeDifference < 86400000) {
			// Less than 1 day
			long hours = timeDifference / 3600000;
			return String.valueOf(hours) + "h ago";
		}
		if (timeDifference < 604800000) {
			// Less than 1 week
			long days = timeDifference / 86400000;
			return String.valueOf(days) + "d ago";
		}
		if (timeDifference < 2592000000L) {
			// Less than 1 month
			long weeks = timeDifference / 604800000;
			return String.valueOf(weeks) + "w ago";
		}
		if (timeDifference < 31536000000L) {
			// Less than 1 year
			long months = timeDifference / 2592000000L;
			return String.valueOf(months) + "mo ago";
		}
		// 1 year or more
		long years = timeDifference / 31536000000L;
		return String.valueOf(years) + "y ago";
	}
	
	/**
	 * Starts an endlessly sweeping gradient behind the view for the "pre", "pro" and "plus"
	 * levels. Any other value changes nothing. "plus" also shows linear17 and imageview6. The
	 * animator is kept in the view's tag, so that onDestroy can stop it.
	 */
	public void _Gradient_colors_(final View _view, final TextView _Text, final String _types) {
		if (_types.equals("pre")) {
			final int[] colors = {
				0xFFFFD600,
				0xFFFFFF00,
				0xFFFFD600,
			};
			final float[] positions = {0f, 0.5f, 1f};
			// The matrix is shared by both update listeners. Each listener replaces the background
			// on every frame, and the one added second runs last, so its shape, rounded on the
			// right only, is the one left drawn.
			Matrix gradientMatrix = new Matrix();
			ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(2500); // Animation duration in milliseconds
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// Get the animated value (0f to 1f)
					float progress = (float) animation.getAnimatedValue();
					// Update the gradient position over time
					float width = _view.getWidth();
					if (width > 0) {
						// Shifting by progress × width with REPEAT tiling slides the gradient one
						// full width per cycle. At progress 1 the shift is exactly one tile, so
						// the restart shows no jump. Example: at width 400 and progress 0.25, the
						// shift is 100px.
						gradientMatrix.setTranslate(progress * width, 0);
						Shader shader = new LinearGradient(
						0, 0, width, 0,
						colors,
						positions,
						Shader.TileMode.REPEAT
						);
						shader.setLocalMatrix(gradientMatrix);
						
						ShapeDrawable drawable = new ShapeDrawable(new RectShape());
						drawable.getPaint().setShader(shader);
						_view.setBackground(drawable);
					}
				}
			});
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// Get the animated value (0f to 1f)
					float progress = (float) animation.getAnimatedValue();
					// Update the gradient position over time
					float width = _view.getWidth();
					if (width > 0) {
						gradientMatrix.setTranslate(progress * width, 0);
						Shader shader = new LinearGradient(
						0, 0, width, 0,
						colors,
						positions,
						Shader.TileMode.REPEAT
						);
						shader.setLocalMatrix(gradientMatrix);
						
						float radius = 38f;
						float[] corners = new float[] {
							0, 0, // top-left
							radius, radius, // top-right
							radius, radius, // bottom-right
							0, 0 // bottom-left
						};
						ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(corners, null, null));
						drawable.getPaint().setShader(shader);
						_view.setBackground(drawable);
					}
				}
			});
			animator.start();
			// The tag holds the running animator so that onDestroy can find and cancel it.
			_view.setTag(animator);
			_Text.setTextColor(0xFF212121);
		}
		else {
			if (_types.equals("pro")) {
				final int[] colors = {
					0xFF1B5E20,
					0xFF00E676,
					0xFF1B5E20,
				};
				final float[] positions = {0f, 0.5f, 1f};
				Matrix gradientMatrix = new Matrix();
				ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
				animator.setDuration(2500); // Animation duration in milliseconds
				animator.setRepeatCount(ValueAnimator.INFINITE);
				animator.setInterpolator(new LinearInterpolator());
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Get the animated value (0f to 1f)
						float progress = (float) animation.getAnimatedValue();
						// Update the gradient position over time
						float width = _view.getWidth();
						if (width > 0) {
							gradientMatrix.setTranslate(progress * width, 0);
							Shader shader = new LinearGradient(
							0, 0, width, 0,
							colors,
							positions,
							Shader.TileMode.REPEAT
							);
							shader.setLocalMatrix(gradientMatrix);
							
							ShapeDrawable drawable = new ShapeDrawable(new RectShape());
							drawable.getPaint().setShader(shader);
							_view.setBackground(drawable);
						}
					}
				});
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Get the animated value (0f to 1f)
						float progress = (float) animation.getAnimatedValue();
						// Update the gradient position over time
						float width = _view.getWidth();
						if (width > 0) {
							gradientMatrix.setTranslate(progress * width, 0);
							Shader shader = new LinearGradient(
							0, 0, width, 0,
							colors,
							positions,
							Shader.TileMode.REPEAT
							);
							shader.setLocalMatrix(gradientMatrix);
							
							float radius = 38f;
							float[] corners = new float[] {
								0, 0, // top-left
								radius, radius, // top-right
								radius, radius, // bottom-right
								0, 0, // bottom-left
							};
							ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(corners, null, null));
							drawable.getPaint().setShader(shader);
							_view.setBackground(drawable);
						}
					}
				});
				animator.start();
				_view.setTag(animator);
				// Dark green and blue badges use light text, while the yellow "pre" badge uses
				// dark text.
				_Text.setTextColor(0xfffafafa);
			}
			else {
				if (_types.equals("plus")) {
					_Text.setTextColor(0xfffafafa);
					final int[] colors = {
						0xFF0D47A1,
						0xFF00B0FF,
						0xFF0D47A1,
					};
					final float[] positions = {0f, 0.5f, 1f};
					Matrix gradientMatrix = new Matrix();
					ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
					animator.setDuration(2500); // Animation duration in milliseconds
					animator.setRepeatCount(ValueAnimator.INFINITE);
					animator.setInterpolator(new LinearInterpolator());
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// Get the animated value (0f to 1f)
							float progress = (float) animation.getAnimatedValue();
							// Update the gradient position over time
							float width = _view.getWidth();
							if (width > 0) {
								gradientMatrix.setTranslate(progress * width, 0);
								Shader shader = new LinearGradient(
								0, 0, width, 0,
								colors,
								positions,
								Shader.TileMode.REPEAT
								);
								shader.setLocalMatrix(gradientMatrix);
								
								ShapeDrawable drawable = new ShapeDrawable(new RectShape());
								drawable.getPaint().setShader(shader);
								_view.setBackground(drawable);
							}
						}
					});
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// Get the animated value (0f to 1f)
							float progress = (float) animation.getAnimatedValue();
							// Update the gradient position over time
							float width = _view.getWidth();
							if (width > 0) {
								gradientMatrix.setTranslate(progress * width, 0);
								Shader shader = new LinearGradient(
								0, 0, width, 0,
								colors,
								positions,
								Shader.TileMode.REPEAT
								);
								shader.setLocalMatrix(gradientMatrix);
								
								float radius = 38f;
								float[] corners = new float[] {
									0, 0, // top-left
									radius, radius, // top-right
									radius, radius, // bottom-right
									0, 0, // bottom-left
								};
								ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(corners, null, null));
								drawable.getPaint().setShader(shader);
								_view.setBackground(drawable);
							}
						}
					});
					animator.start();
					_view.setTag(animator);
					// Only the "plus" level reveals these two views, which initializeLogic hides
					// at start.
					linear17.setVisibility(View.VISIBLE);
					imageview6.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	
	/**
	 * Asks for the creator's follower count. The reply comes back tagged "total" to the shared
	 * crew listener, which formats it into textview10.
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
	 * Posts creator_id to like_net and gets back an array whose first row holds total_likes. The
	 * "post" tag does not matter here, because like_net has its own listener.
	 */
	public void _total_likes(final String _uid) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		Map = new HashMap<>();
		Map.put("creator_id", _uid);
		like_net.setHeaders(headers);
		like_net.setParams(Map, RequestNetworkController.REQUEST_BODY);
		like_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1014\u100f\u1014\u1000\u100c(\u100c\u1008\u100b\u1004\u1013")), "post", _like_net_request_listener);
	}
	
	
	/**
	 * A GET with the id filter in the query string instead of a body; the premium listener does
	 * not read the empty tag.
	 */
	public void _Premium_Get(final String _user_id) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		premium_net.setHeaders(headers);
		premium_net.startRequestNetwork("GET", full_url + _decrypedString("\u104c\u1012\u1004\u100d\u1008\u1015\u100d") + "?id=eq." + _user_id, "", _premium_net_request_listener);
	}
	
	
	/**
	 * Builds the two character maps from assets/map.txt. It must finish before any _decrypedString
	 * call, and it runs once, at the start of initializeLogic.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		
		try {
			java.io.InputStream is = getAssets().open("map.txt");
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			String content = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			
			// Lines are split on \r?\n, so either line ending works. A line counts only if it
			// holds "=", does not start with "#", and has non-empty sides after trimming. Only the
			// first "=" splits, so "a=b=c" maps "a" to "b=c". A repeated key or value overwrites
			// the earlier entry.
			for (String line : content.split("\\r?\\n")) {
				if (line.contains("=") && !line.startsWith("#")) {
					String[] keyValue = line.split("=", 2);
					if (keyValue.length == 2) {
						String keyPart = keyValue[0].trim();
						String valPart = keyValue[1].trim();
						if (!keyPart.isEmpty() && !valPart.isEmpty()) {
							// encrypt map: (original -> custom)
							encrypt_map.put(keyPart, valPart);
							// decrypt map: (custom -> original)
							decrypt_map.put(valPart, keyPart); 
						}
					}
				}
			}
			
		} catch (java.io.IOException e) {
			// A missing file only shows a message and leaves both maps empty; any other exception
			// closes the whole task with finishAffinity.
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			this.finishAffinity();
		}
	}
	
	
	/**
	 * Looks up each character of the input as a one-character key in decrypt_map and copies
	 * characters with no entry unchanged. Because lookups use single characters, map values longer
	 * than one character never match. Example: with a line "a=x" in the file, "xy" becomes "ay".
	 */
	public String _decrypedString(final String _custom) {
		StringBuilder originalBuilder = new StringBuilder();

		for (int i = 0; i < _custom.length(); i++) {
			String singleChar = String.valueOf(_custom.charAt(i));

			// decrypt_map ကို အသုံးပြုပြီး custom -> original ပြန်လှည့်ခြင်း
			if (decrypt_map.containsKey(singleChar)) {
				originalBuilder.append(decrypt_map.get(singleChar));
			} else {
				// map ထဲမှာ မတွေ့ရင် မူရင်းစာလုံး (ဥပမာ - space) ကို ထည့်ပါ
				originalBuilder.append(singleChar);
			}
		}
		return originalBuilder.toString();
	}
	
	
	/**
	 * Requests up to 5 rows after those already held. With 10 rows loaded, the offset is 10 and
	 * the reply should cover rows 10 to 14. It is called at start, on refresh, and by the adapter
	 * when the second-to-last row is bound.
	 */
	public void _Video_load() {
		_headers = new HashMap<>();
		_headers.put("apikey", API);
		_headers.put("Authorization", "Bearer " + TOKEN);
		_headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("uid", UIDSTRING);
		map.put("row_limit", 5);
		map.put("row_offset", listmap.size());
		video_net.setHeaders(_headers);
		video_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		video_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1016\u1008\u1003\u1004\u100f\u1013")), "Video Get User", _video_net_request_listener);
	}
	
	
	/**
	 * The key is the channel id followed by the viewer id; the crew listener's "status" branch
	 * sets the label from a "true" or other reply.
	 */
	public void _GET_Crewstatus(final String _ids) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("target_id", _ids);
		Crew_net.setHeaders(headers);
		Crew_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Crew_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1002\u1007\u1004\u1002\u100b(\u1002\u1012\u1004\u1017(\u1013\u1014\u1000\u1014\u1015\u1013")), "status", _Crew_net_request_listener);
	}
	
	
	/**
	 * Sends the combined key, both ids and the wanted state. The listener then sets the label and
	 * the topic subscription from the server's answer rather than from _followed.
	 */
	public void _Post_crew_member(final String _ids, final boolean _followed) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("target_id", _ids);
		map.put("target_main_uid", UIDSTRING);
		map.put("target_crew_uid", User_ID);
		map.put("current_status", _followed);
		Crew_net.setHeaders(headers);
		Crew_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Crew_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u100f\u1006\u1006\u100c\u1004(\u1002\u1012\u1004\u1017(\u100d\u1004\u100d\u1001\u1004\u1012\u1013\u1007\u1008\u1010")), "post", _Crew_net_request_listener);
	}
	
	
	/**
	 * The ad service gets AdsAPI as both the apikey and the bearer token, not the viewer's TOKEN.
	 * The tag is Adsposition as a whole number, so row 6 sends "6", and the ads listener parses it
	 * back to find the row.
	 */
	public void _GET_Ads_displayed(final String _ads_type) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _ads_type);
		map.put("p_user_id", User_ID);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), String.valueOf((long)(Adsposition)), _ads_net_request_listener);
	}
	
	
	/**
	 * Reports an ad impression with the ad id, viewer id and ad type; it sends an empty tag, and
	 * its listener does nothing with the reply.
	 */
	public void _target_view(final String _ads_type, final String _ads_id) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_dist_id", _ads_id);
		map.put("p_user_id", User_ID);
		map.put("p_ads_type", _ads_type);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * Sends a paid-video purchase through OkHttp on a background thread and handles the reply on
	 * the UI thread. The caller must already have shown customdialog, since the success and
	 * failure paths both dismiss it. On success=true, the row at _position in _data fills the
	 * shared intent and the player starts, while the toast shows the server's message.
	 */
	public void _Xcardprogram(final String _userid, final String _ceatorid, final String _vdid, final double _position, final ArrayList<HashMap<String, Object>> _data) {
		LayoutInflater layoutinflater = VisitChannelActivity.this.getLayoutInflater();
		final View toastview = layoutinflater.inflate(R.layout.style_toast, null);
		final TextView textview = toastview.findViewById(R.id.t1);
		final ImageView toastIcon = toastview.findViewById(R.id.p1);
		// The toast's text and icon views are final locals, so both callbacks can change them
		// after the toast has been shown.
		Toast toast = Toast.makeText(getApplicationContext(), "", 800);
		toast.setView(toastview);
		toast.show();
		textview.setText("Processing..");
		toastIcon.setImageResource(R.drawable.xcard);
		String xcardKey = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u1048\u1010\u1046\u104a\u1042\u1047\u1004\u1044\u1020\u1019\u1001\u100d\u1048\u1017\u1002\u1043%\u104a\u1001\u1049\u1020\u100a\u1004\u100e\u1042\u1014\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u101a\u1041\u1017\u102a\u101e\u1002\u104b\u1029\u100a\u1024\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b!\u1029\u101e\u1045\u1019\u1029\u101a\u1006\u1019\u1029\u100e\u1047^\u100f\u1019\u1018\u1005\u1048\u1014\u1020\u101d\u1007\u1040\u101b\u101c\u1025\u1043\u101c\u1006\u1000\u1008\u102a\u1006\u101e\u104e\u1047\u104c(\u1010\u1017\u100e%\u1023\u1008\u100e\u101c\u104c\u1019\u1001\u1013\u104e\u1013\u101a\u1025\u1049\u1006");
		String xcardUrl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u100d\u1008\u1006\u1015\u1014\u1019\u1011\u1012\u100e\u100d\u1010\u1011\u100f\u1017\u100f\u1000\u1002\u101a\u1015\u100d^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		map = new HashMap<>();
		map.put("p_user_id", _userid);
		map.put("p_creator_id", _ceatorid);
		map.put("p_video_id", _vdid);
		
		String jsonBody = new Gson().toJson(map);
		
		okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
		okhttp3.Request request = new okhttp3.Request.Builder()
		.url(xcardUrl.concat(_decrypedString("\u1012\u1010\u1002*\u1010\u1012\u100f\u1002\u1004\u1013\u1013(\u1018\u1002\u1000\u1012\u1003(\u1010\u1015\u1012\u1002\u1007\u1000\u1013\u1004")))
		.addHeader("apikey", xcardKey)
		.addHeader("Authorization", "Bearer " + xcardKey)
		.addHeader("Content-Type", "application/json")
		.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonBody))
		.build();
		client.newCall(request).enqueue(new okhttp3.Callback() {
			
			@Override
			public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
				// The body is read on OkHttp's thread; only the view and dialog work is posted
				// with runOnUiThread.
				final String responseBody = response.body().string();
				final boolean isSuccessful = response.isSuccessful();
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSuccessful) {
							// Any HTTP success closes the progress dialog before parsing, so a
							// false result with another message leaves only the toast.
							customdialog.dismiss();

							xmap = new Gson().fromJson(responseBody, new TypeToken<HashMap<String, Object>>(){}.getType());

							if (xmap.containsKey("success")) {
								if (xmap.get("success").toString().equals("true")) {
									intent.setClass(getApplicationContext(), VideoplayerviewActivity.class);
									intent.removeExtra("Profile");
									intent.putExtra("url", _data.get((int)_position).get("url").toString());
									intent.putExtra("key", _data.get((int)_position).get("id").toString());
									intent.putExtra("caption", _data.get((int)_position).get("caption").toString());
									if (_data.get((int)_position).containsKey("Name")) {
										intent.putExtra("Name", _data.get((int)_position).get("Name").toString());
									} else {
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
									// A message containing "Already purchased" sends type "end";
									// any other success sends "intial", spelled exactly as
									// written.
									if (xmap.get("message").toString().contains("Already purchased, enjoy your video!")) {
										intent.putExtra("type", "end");
										textview.setText(xmap.get("message").toString());
										toastIcon.setImageResource(R.drawable.icon_check_circle_round);
									} else {
										intent.putExtra("type", "intial");
										textview.setText(xmap.get("message").toString());
										toastIcon.setImageResource(R.drawable.icon_check_circle_round);
									}
									intent.putExtra("category", _data.get((int)_position).get("category").toString());
									intent.putExtra("comment", _data.get((int)_position).get("comment_count").toString());
									startActivity(intent);
								}
								else {
									// Only an expired-access failure opens a dialog offering
									// renewal.
									if (xmap.get("success").toString().equals("false") && xmap.get("message").toString().contains("expired date")) {
										dialog.setTitle("Your access to this video has expired.");
										dialog.setIcon(R.drawable.xcards);
										dialog.setMessage("🟡 Access to this content has expired. Renew your access to watch again.");
										dialog.setPositiveButton("🛒 Renew Access", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface _dialog, int _which) {
												    // Renewal shows a fresh progress dialog and repeats
												    // the same request for the same row; the new call's
												    // callbacks dismiss that dialog.
												    customdialog = new AlertDialog.Builder(VisitChannelActivity.this).create();
												    View inflate = getLayoutInflater().inflate(R.layout.progressbar, null);
												    customdialog.setView(inflate);
												    customdialog.setCancelable(false);
												    customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
												    customdialog.show();
												    
												    // Retry the purchase request
												    _Xcardprogram(_userid, _ceatorid, _vdid, _position, _data);
												
												
												textview.setText("Processing...");
												toastIcon.setImageResource(R.drawable.xcard);
											}
										});
										dialog.setNegativeButton("\u274c\ufe0f Maybe Later", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface _dialog, int _which) {
												
											}
										});
										// dialog is a builder shared across calls, so each expired
										// reply sets its title, message and buttons again before
										// showing.
										dialog.create().show();
									}
								}
							}
						} else {
							textview.setText("Something went wrong");
							toastIcon.setImageResource(R.drawable.icon_check_circle_round);
							customdialog.dismiss();
						}
					}
				});
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				String errorMessage = e.getMessage();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Loading View ကို ပိတ်ရပါမယ်
						customdialog.dismiss();
						textview.setText("Something went wrong!");
						toastIcon.setImageResource(R.drawable.icon_report_problem_twotone);
					}
				});
			}
			
		});
	}
	
	
	/**
	 * Loads _url into the view with Glide, using the drawable whose resource name is _default_name
	 * as the thumbnail shown while loading.
	 */
	public void _setLoading(final ImageView _main_img, final String _default_name, final String _url) {
		Glide.with(getContext(VisitChannelActivity.this)).load(_url).thumbnail(Glide.with(getContext(VisitChannelActivity.this)).load(getContext(VisitChannelActivity.this).getResources().getIdentifier(_default_name, "drawable", getContext(VisitChannelActivity.this).getPackageName()))).fitCenter().into(_main_img);
	}
	
	
	/**
	 * Replaces every occurrence of the storage host with the "storage" preference. Example: with
	 * preference P, the host followed by "/a.jpg" becomes P + "/a.jpg". The result is also kept in
	 * final_url.
	 */
	public String _link_replaced(final String _rep_url) {
		final String oldLink = "https://storage.media.example";
		final String newLink = Proxy_link.getString("storage", "");
		final_url = _rep_url.replace(oldLink, newLink);
		return final_url;
	}
	
	
	/**
	 * The trailing slash is part of the match and is added back after the "thumbnail" preference,
	 * so the path keeps one separator: the host plus "/t.jpg" becomes P + "/t.jpg".
	 */
	public String _Stream_link(final String _rep_url) {
		final String oldLink = "https://stream.media.example/";
		final String newLink = Proxy_link.getString("thumbnail", "").concat("/");
		Stream_Url = _rep_url.replace(oldLink, newLink);
		return Stream_Url;
	}
	
	
	public void _moreblock() {
	}
	
	
	/**
	 * One bottom-sheet instance per activity, shown by the report action in the popup.
	 */
	ReportBottomdialogFragmentActivity ReportBottomdialogFragmentActivity = new ReportBottomdialogFragmentActivity();
	
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		/**
		 * The list passed in, not a copy, so rows appended to listmap appear after
		 * notifyDataSetChanged.
		 */
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Inflated with no parent, so the layout params set here decide the size: full width
			// and wrapped height.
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
			
			int[][] states3 = {new int[] {}};
			int[] colors3 = {Color.parseColor("#BDBDBD")};
			ColorStateList colorStateList3 = new ColorStateList(states3, colors3);
			imageview5.setBackground(new RippleDrawable(colorStateList3, null, null));
			// foot and imageview5 are hidden on every bind; xcard is changed only when the row has
			// a "type", and shows only for "true".
			foot.setVisibility(View.GONE);
			duration.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					this.setCornerRadius(a);
					this.setStroke(b, c);
					this.setColor(d);
					return this;
				}
			}.getIns(20, 2, 0x66FFFFFF, 0x33FFFFFF));
			imageview5.setVisibility(View.GONE);
			if (_data.get(_position).containsKey("type")) {
				if (_data.get(_position).get("type").toString().equals("true")) {
					xcard.setVisibility(View.VISIBLE);
				}
				else {
					xcard.setVisibility(View.GONE);
				}
			}
			// The click reads the row at bind time. "18+" rows never open, rows with a status
			// other than "true" show a message, and rows without a "type" key do nothing.
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (_data.get(_position).get("category").toString().equals("18+")) {
						SketchwareUtil.showMessage(getApplicationContext(), "video unavailable.");
					}
					else {
						if (_data.get(_position).get("status").toString().equals("true")) {
							if (_data.get(_position).containsKey("type")) {
								// The channel owner, or a row with type "false", opens the player
								// directly; every other row goes through the purchase request.
								if (UIDSTRING.equals(User_ID) || _data.get(_position).get("type").toString().equals("false")) {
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
										// Rows without a Name pass the first eight characters of
										// the uid instead.
										intent.putExtra("Name", _data.get(_position).get("uid").toString().substring(0, 8));
									}
									if (_data.get(_position).containsKey("Profile")) {
										intent.putExtra("Profile", _data.get(_position).get("Profile").toString());
									}
									intent.putExtra("like", _data.get(_position).get("likes").toString());
									intent.putExtra("viewer", _data.get(_position).get("view_count").toString());
									intent.putExtra("uid", _data.get(_position).get("uid").toString());
									intent.putExtra("description", _data.get(_position).get("description").toString());
									intent.putExtra("level", _data.get(_position).get("level").toString());
									intent.putExtra("comment", _data.get(_position).get("comment_count").toString());
									intent.putExtra("category", _data.get(_position).get("category").toString());
									// This channel screen closes once the player is launched.
									startActivity(intent);
									finish();
								}
								else {
									customdialog = new AlertDialog.Builder(VisitChannelActivity.this).create();
									View inflate = getLayoutInflater().inflate(R.layout.progressbar, null);
									customdialog.setView(inflate);
									customdialog.setCancelable(false);
									customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									customdialog.show();
									_Xcardprogram(User_ID, _data.get(_position).get("uid").toString(), _data.get(_position).get("id").toString(), _position, _data);
								}
							}
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "🚫 This video is not available to watch at the moment.");
						}
					}
				}
			});
			// Ad slots are rows 3, 6, 9 and so on, plus the last row; with 5 rows, rows 3 and 4
			// carry a slot. Nothing inside runs unless Premium_share has a "level", and "plus"
			// hides the slot.
			if ((_position % 3 == 0 && 1 < _position) || _position == _data.size() - 1) {
				if (Premium_share.contains("level")) {
					if (Premium_share.getString("level", "").equals("plus")) {
						linear47.setVisibility(View.GONE);
					}
					else {
						linear47.setVisibility(View.VISIBLE);
						if (_data.get(_position).containsKey("ads_type")) {
							if (_data.get(_position).get("ads_type").toString().equals("error")) {
								banner.setImageResource(R.drawable.banner);
							}
							else {
								// The banner URL also goes through the storage proxy rewrite;
								// tapping opens direct_link, which is the fixed placeholder link
								// on "error" rows.
								Glide.with(getApplicationContext()).load(_link_replaced(_data.get(_position).get("ads_type").toString())).placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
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
							// The first bind of a slot shows the bundled animated placeholder and
							// requests a banner for this row. The reply fills ads_type, so the
							// next bind takes the branch above.
							Glide.with(getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
							Adsposition = _position;
							_GET_Ads_displayed("banner");
						}
					}
				}
			}
			else {
				linear47.setVisibility(View.GONE);
			}
			if (_data.get(_position).containsKey("caption")) {
				caption.setText(_data.get(_position).get("caption").toString());
			}
			if (_data.get(_position).containsKey("description")) {
				// Descriptions over 35 characters are cut: a 40-character text shows its first 35
				// characters followed by "...".
				if (_data.get(_position).get("description").toString().length() > 35) {
					description.setText(_data.get(_position).get("description").toString().substring(0, 35).concat("..."));
				}
				else {
					description.setText(_data.get(_position).get("description").toString());
				}
			}
			if (_data.get(_position).containsKey("duration")) {
				duration.setText(_getDuration(Double.parseDouble(_data.get(_position).get("duration").toString())));
			}
			if (_data.get(_position).containsKey("date")) {
				// "date" is epoch milliseconds. The JSON map holds it as a Double, whose text may
				// carry a decimal point or exponent, so it is parsed as a double.
				long longTime = (long) Double.parseDouble(_data.get(_position).get("date").toString());
				date.setText(_getTimeago(longTime));
			}
			if (_data.get(_position).containsKey("thumbnail_url")) {
				if (_data.get(_position).get("category").toString().equals("18+")) {
					thumbnail.setImageResource(R.drawable.sensitive);
				}
				else {
					// Storage-hosted thumbnails use the storage proxy, and all others use the
					// stream proxy; "shimmer" is the drawable shown while loading.
					if (_data.get(_position).get("thumbnail_url").toString().contains("https://storage.media.example/")) {
						_setLoading(thumbnail, "shimmer", _link_replaced(_data.get(_position).get("thumbnail_url").toString()));
					}
					else {
						_setLoading(thumbnail, "shimmer", _Stream_link(_data.get(_position).get("thumbnail_url").toString()));
					}
				}
			}
			if (_data.get(_position).containsKey("view_count")) {
				_Number_TextFormat(textview4, Double.parseDouble(_data.get(_position).get("view_count").toString()));
			}
			if (_data.get(_position).containsKey("likes")) {
				_Number_TextFormat(textview5, Double.parseDouble(_data.get(_position).get("likes").toString()));
			}
			if (_data.get(_position).containsKey("comment_count")) {
				_Number_TextFormat(textview6, Double.parseDouble(_data.get(_position).get("comment_count").toString()));
			}
			// Binding the second-to-last row asks for the next page; with 5 rows, that is row 3. A
			// one-row list never matches, because size − 2 is −1.
			if (_data.size() - 2 == _position) {
				if (!isLoading) {
					isLoading = true;
					_Video_load();
				}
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
	
	/**
	 * These overloads give _setLoading one call shape for Glide; the Context version returns its
	 * argument unchanged.
	 */
	public Context getContext(Fragment fragment) {
		return fragment.getActivity();
	}
	
	public Context getContext(DialogFragment fragment) {
		return fragment.getActivity();
	}
	
	public Context getContext(Context context) {
		return context;
	}
}
