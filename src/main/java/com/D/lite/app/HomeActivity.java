/*
 * Runs the app's home screen: it binds the layout, sets click handlers for the header icons,
 * balance cards and bottom bar, and keeps four tab fragments in one container with one shown at a
 * time. Startup runs initialize, then a storage permission check, then initializeLogic, which
 * loads a character map from assets, rebuilds the API key and base address through
 * _decrypedString, reads the stored user ID and access token, and sends several requests. Their
 * listeners update balances and icons, write shared preferences or show blocking dialogs. onStart
 * refreshes the balances and starts a one-second timer that shows an upload progress value kept in
 * shared preferences. Picking a video checks its size against the stored membership level and
 * opens the post screen with a generated thumbnail.
 */
package com.D.lite.app;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity {
	
	/**
	 * Request code for the video chooser started by b3; onActivityResult matches on it, so both
	 * places must use the same value.
	 */
	public final int REQ_CD_FK = 101;
	
	/**
	 * One timer serves the whole activity: onStop cancels only the current polling task, while
	 * onDestroy cancels the timer itself, after which nothing can be scheduled on it.
	 */
	private Timer _timer = new Timer();
	
	private RelativeLayout relativelayout1;
	private LinearLayout linear1;
	private LinearLayout postlayout;
	private LinearLayout buttons;
	private CardView cardview1;
	private LinearLayout fragment;
	private LinearLayout linear3;
	private ImageView imageview1;
	private LinearLayout linear4;
	private LinearLayout xcard;
	private LinearLayout linear27;
	private LinearLayout star;
	private LinearLayout linear21;
	private LinearLayout tickets;
	private LinearLayout linear22;
	private ImageView imageview2;
	private CardView cardview11;
	private LinearLayout linear26;
	private ImageView imageview21;
	private TextView textview4;
	private CardView cardview4;
	private LinearLayout linear13;
	private ImageView imageview16;
	private TextView textview3;
	private CardView cardview3;
	private LinearLayout linear12;
	private ImageView imageview15;
	private TextView textview2;
	private LinearLayout linear20;
	private CardView cardview9;
	private LinearLayout linear19;
	private RelativeLayout relativelayout2;
	private ImageView imageview20;
	private TextView post;
	private LinearLayout fade_view;
	private CardView cardview10;
	private LinearLayout linear25;
	private LinearLayout b1;
	private LinearLayout b2;
	private LinearLayout b3;
	private LinearLayout b4;
	private LinearLayout b5;
	private ImageView imageview10;
	private ImageView imageview11;
	private ImageView imageview12;
	private ImageView imageview13;
	private ImageView imageview14;
	
	/**
	 * Holds the key "true" while an upload runs; its string value is read as a percentage by the
	 * polling task, and its presence stops b3 from opening another chooser.
	 */
	private SharedPreferences temporydata;
	private RequestNetwork tickets_net;
	/**
	 * Key "token" supplies the user ID and key "access_token" supplies the bearer token; both read
	 * as empty strings when absent.
	 */
	private SharedPreferences User_token;
	private RequestNetwork star_net;
	/**
	 * Stores the region code and name, the next allowed weekly claim time in milliseconds, and the
	 * tickets amount from the last weekly claim.
	 */
	private SharedPreferences datashare;
	private RequestNetwork region_net;
	private RequestNetwork noti_net;
	private RequestNetwork Premium_net;
	private RequestNetwork weekly_net;
	private RequestNetwork xcard_net;
	private SharedPreferences Premium_share;
	/**
	 * Shared by the update and pause dialogs, so whichever response arrives last replaces the
	 * reference.
	 */
	private AlertDialog custom;
	private RequestNetwork update_net;
	private RequestNetwork system_net;
	private SharedPreferences setting;
	private SharedPreferences Ai_chat_history;
	
	/**
	 * Reused by several handlers; each one sets only the fields it needs on it.
	 */
	private Intent intent = new Intent();
	/**
	 * Content chooser for videos with multiple selection allowed; its type and extra are set in
	 * initialize.
	 */
	private Intent FK = new Intent(Intent.ACTION_GET_CONTENT);
	/**
	 * Shared by _bounceclick and _add_animation, so starting one retargets the same animator away
	 * from the other's view.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private ObjectAnimator obj2 = new ObjectAnimator();
	/**
	 * These four animators are chained through their end listeners into an endless up-and-down
	 * loop on cardview9.
	 */
	private ObjectAnimator objpost = new ObjectAnimator();
	private ObjectAnimator postobj2 = new ObjectAnimator();
	private ObjectAnimator postobj3 = new ObjectAnimator();
	private ObjectAnimator postobj4 = new ObjectAnimator();
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Created anew on every onStart; cancelled in onStop or by itself once no upload is in
	 * progress.
	 */
	private TimerTask post_t;
	
	private RequestNetwork.RequestListener _tickets_net_request_listener;
	private RequestNetwork.RequestListener _star_net_request_listener;
	private RequestNetwork.RequestListener _region_net_request_listener;
	private RequestNetwork.RequestListener _noti_net_request_listener;
	private RequestNetwork.RequestListener _Premium_net_request_listener;
	private RequestNetwork.RequestListener _weekly_net_request_listener;
	private RequestNetwork.RequestListener _xcard_net_request_listener;
	private OnCompleteListener _fcn_onCompleteListener;
	private RequestNetwork.RequestListener _update_net_request_listener;
	private RequestNetwork.RequestListener _system_net_request_listener;
	
	 /**
	  * Single bottom sheet instance shown by the weekly claim listener when a claim succeeds.
	  */
	 WeeklyBottomdialogFragmentActivity WeeklyBottomdialogFragmentActivity = new WeeklyBottomdialogFragmentActivity() ;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		// Firebase is set up before initializeLogic subscribes to the messaging topic.
		FirebaseApp.initializeApp(this);
		// When the permission is already granted, startup finishes here; otherwise initializeLogic
		// waits for the result with code 1000 and runs whether the user grants or denies, since
		// the result handler doesn't read grantResults.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this,
				new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
				1000);
		} else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the storage request (1000) continues startup. The notification request (1111) needs
		// no follow-up. onStart has already sent its requests before the address, key and ID were
		// set, so they are sent again here.
		if (requestCode == 1000) {
			initializeLogic();
			_Check_notification();
			_GET_TICKETS();
			_GET_STAR();
		}
	}
	
	/**
	 * Binds views, creates preference handles and one RequestNetwork per endpoint, and defines the
	 * click, animation and response listeners; it sends no requests itself.
	 */
	private void initialize(Bundle _savedInstanceState) {
		relativelayout1 = findViewById(R.id.relativelayout1);
		linear1 = findViewById(R.id.linear1);
		postlayout = findViewById(R.id.postlayout);
		buttons = findViewById(R.id.buttons);
		cardview1 = findViewById(R.id.cardview1);
		fragment = findViewById(R.id.fragment);
		linear3 = findViewById(R.id.linear3);
		imageview1 = findViewById(R.id.imageview1);
		linear4 = findViewById(R.id.linear4);
		xcard = findViewById(R.id.xcard);
		linear27 = findViewById(R.id.linear27);
		star = findViewById(R.id.star);
		linear21 = findViewById(R.id.linear21);
		tickets = findViewById(R.id.tickets);
		linear22 = findViewById(R.id.linear22);
		imageview2 = findViewById(R.id.imageview2);
		cardview11 = findViewById(R.id.cardview11);
		linear26 = findViewById(R.id.linear26);
		imageview21 = findViewById(R.id.imageview21);
		textview4 = findViewById(R.id.textview4);
		cardview4 = findViewById(R.id.cardview4);
		linear13 = findViewById(R.id.linear13);
		imageview16 = findViewById(R.id.imageview16);
		textview3 = findViewById(R.id.textview3);
		cardview3 = findViewById(R.id.cardview3);
		linear12 = findViewById(R.id.linear12);
		imageview15 = findViewById(R.id.imageview15);
		textview2 = findViewById(R.id.textview2);
		linear20 = findViewById(R.id.linear20);
		cardview9 = findViewById(R.id.cardview9);
		linear19 = findViewById(R.id.linear19);
		relativelayout2 = findViewById(R.id.relativelayout2);
		imageview20 = findViewById(R.id.imageview20);
		post = findViewById(R.id.post);
		fade_view = findViewById(R.id.fade_view);
		cardview10 = findViewById(R.id.cardview10);
		linear25 = findViewById(R.id.linear25);
		b1 = findViewById(R.id.b1);
		b2 = findViewById(R.id.b2);
		b3 = findViewById(R.id.b3);
		b4 = findViewById(R.id.b4);
		b5 = findViewById(R.id.b5);
		imageview10 = findViewById(R.id.imageview10);
		imageview11 = findViewById(R.id.imageview11);
		imageview12 = findViewById(R.id.imageview12);
		imageview13 = findViewById(R.id.imageview13);
		imageview14 = findViewById(R.id.imageview14);
		FK.setType("video/*");
		FK.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		temporydata = getSharedPreferences("temporydata", Activity.MODE_PRIVATE);
		tickets_net = new RequestNetwork(this);
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		star_net = new RequestNetwork(this);
		datashare = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		region_net = new RequestNetwork(this);
		noti_net = new RequestNetwork(this);
		Premium_net = new RequestNetwork(this);
		weekly_net = new RequestNetwork(this);
		xcard_net = new RequestNetwork(this);
		Premium_share = getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		update_net = new RequestNetwork(this);
		system_net = new RequestNetwork(this);
		setting = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		Ai_chat_history = getSharedPreferences("Ai_chat_history", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An existing "key" entry in the chat history preferences opens the history list,
				// otherwise the assistant screen opens directly.
				if (Ai_chat_history.contains("key")) {
					intent.setClass(getApplicationContext(), ChatHistoryActivity.class);
					startActivity(intent);
				}
				else {
					intent.setClass(getApplicationContext(), AiAssistantActivity.class);
					startActivity(intent);
				}
			}
		});
		
		star.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The bounce plays on the card inside the row, not on the row that received the
				// click.
				_bounceclick(cardview4);
				startActivity(new Intent(HomeActivity.this, StarExchangeActivity.class));
				Animatoo.animateSlideLeft(HomeActivity.this);
			}
		});
		
		tickets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview3);
				startActivity(new Intent(HomeActivity.this, AdsRewardTickActivity.class));
				Animatoo.animateSlideLeft(HomeActivity.this);
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), NotificationActivity.class);
				startActivity(intent);
			}
		});
		
		// b1, b2, b4 and b5 are the four tab buttons: each paints itself with the gradient pill,
		// clears the other three backgrounds, stores its tab number in pos and asks
		// _Negativebuttoms to switch fragments without re-adding them.
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(b1);
				GradientDrawable gd = new GradientDrawable();
				gd.setColors(new int[]{0xFFDE00FF, 0xFF4300FF});
				gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
				gd.setCornerRadius(90);
				b1.setBackground(gd);
				imageview10.setColorFilter(Color.parseColor("#FAFAFA"), PorterDuff.Mode.MULTIPLY);
				b2.setBackgroundColor(0x00000000);
				b4.setBackgroundColor(0x00000000);
				b5.setBackgroundColor(0x00000000);
				// Tab numbers map b1 to 1 (vd), b2 to 2 (shop), b4 to 3 (friend) and b5 to 4
				// (pro); b3 is the upload button and has no tab.
				pos = 1;
				_Negativebuttoms(false);
			}
		});
		
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(b2);
				GradientDrawable gd = new GradientDrawable();
				gd.setColors(new int[]{0xFFDE00FF, 0xFF4300FF});
				gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
				gd.setCornerRadius(90);
				b2.setBackground(gd);
				imageview11.setColorFilter(Color.parseColor("#FAFAFA"), PorterDuff.Mode.MULTIPLY);
				b1.setBackgroundColor(0x00000000);
				b4.setBackgroundColor(0x00000000);
				b5.setBackgroundColor(0x00000000);
				pos = 2;
				_Negativebuttoms(false);
			}
		});
		
		// b3 is the upload button: it switches to a white icon on a round gradient, raises its
		// elevation and bounces, then opens the chooser.
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				imageview12.setImageResource(R.drawable.icon_add_circle_round_white);
				int[] colors = {Color.parseColor("#DE00FF"), Color.parseColor("#4300FF")};
				GradientDrawable gd = new GradientDrawable(
					GradientDrawable.Orientation.TL_BR, colors);
				gd.setCornerRadii(new float[] { 360, 360, 360, 360, 360, 360, 360, 360 });
				gd.setStroke(0, Color.parseColor("#000000"));
				b3.setElevation(16f);
				b3.setBackground(gd);
				_bounceclick(b3);
				// The chooser opens only while no upload is recorded in temporydata, so only one
				// upload runs at a time.
				if (!temporydata.contains("true")) {
					startActivityForResult(FK, REQ_CD_FK);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "‼️Still uploading video");
				}
			}
		});
		
		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(b4);
				GradientDrawable gd = new GradientDrawable();
				gd.setColors(new int[]{0xFFDE00FF, 0xFF4300FF});
				gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
				gd.setCornerRadius(90);
				b4.setBackground(gd);
				imageview13.setColorFilter(Color.parseColor("#FAFAFA"), PorterDuff.Mode.MULTIPLY);
				b1.setBackgroundColor(0x00000000);
				b2.setBackgroundColor(0x00000000);
				b5.setBackgroundColor(0x00000000);
				pos = 3;
				_Negativebuttoms(false);
			}
		});
		
		b5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(b5);
				GradientDrawable gd = new GradientDrawable();
				gd.setColors(new int[]{0xFFDE00FF, 0xFF4300FF});
				gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
				gd.setCornerRadius(90);
				b5.setBackground(gd);
				imageview14.setColorFilter(Color.parseColor("#FAFAFA"), PorterDuff.Mode.MULTIPLY);
				b1.setBackgroundColor(0x00000000);
				b2.setBackgroundColor(0x00000000);
				b4.setBackgroundColor(0x00000000);
				pos = 4;
				_Negativebuttoms(false);
			}
		});
		
		obj2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _param1) {
			}
			
			@Override
			public void onAnimationCancel(Animator _param1) {
			}
			
			@Override
			public void onAnimationRepeat(Animator _param1) {
			}
			
			@Override
			public void onAnimationEnd(Animator _param1) {
			}
		});
		
		// Chain order is _postani (0 to 15), _postani2 (15 to 0), _postani3 (0 to -15) and
		// _postani4 (-15 to 0), each 800 ms, so one full cycle takes 3.2 seconds and then repeats.
		objpost.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _param1) {
			}
			
			@Override
			public void onAnimationCancel(Animator _param1) {
			}
			
			@Override
			public void onAnimationRepeat(Animator _param1) {
			}
			
			@Override
			public void onAnimationEnd(Animator _param1) {
				_postani2();
			}
		});
		
		postobj2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _param1) {
			}
			
			@Override
			public void onAnimationCancel(Animator _param1) {
			}
			
			@Override
			public void onAnimationRepeat(Animator _param1) {
			}
			
			@Override
			public void onAnimationEnd(Animator _param1) {
				_postani3();
			}
		});
		
		postobj3.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _param1) {
			}
			
			@Override
			public void onAnimationCancel(Animator _param1) {
			}
			
			@Override
			public void onAnimationRepeat(Animator _param1) {
			}
			
			@Override
			public void onAnimationEnd(Animator _param1) {
				_postani4();
			}
		});
		
		postobj4.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _param1) {
			}
			
			@Override
			public void onAnimationCancel(Animator _param1) {
			}
			
			@Override
			public void onAnimationRepeat(Animator _param1) {
			}
			
			@Override
			public void onAnimationEnd(Animator _param1) {
				_postani();
			}
		});
		
		// Expects a JSON array of objects and shows the first element's "tickets" value; a parse
		// failure, an empty array or a missing key is caught and leaves the text as it was.
		_tickets_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					tlist = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					_Number_TextFormat(textview2, Double.parseDouble(tlist.get(0).get("tickets").toString()));
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// With the "convert" setting, the star count goes through _convert_mmk and is shown in
		// grouped kyat, e.g. 12000 stars become 9000 and display as "9,000 kyat"; otherwise it is
		// abbreviated by _Number_TextFormat.
		_star_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					Slist = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (setting.contains("convert")) {
						imageview16.setImageResource(R.drawable.wallet);
						textview3.setText(new DecimalFormat("#,###,###").format(_convert_mmk(Double.parseDouble(Slist.get(0).get("star").toString()))).concat(" kyat"));
					}
					else {
						imageview16.setImageResource(R.drawable.coins);
						_Number_TextFormat(textview3, Double.parseDouble(Slist.get(0).get("star").toString()));
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Saves the first element's "code" and "region"; since initializeLogic requests the region
		// only when none is stored, saved values are not refreshed by this screen.
		_region_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					Region_list = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					datashare.edit().putString("region", Region_list.get(0).get("code").toString()).commit();
					datashare.edit().putString("name", Region_list.get(0).get("region").toString()).commit();
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Compares the raw body text: exactly "true" selects the first notification icon and any
		// other body selects the second.
		_noti_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					if (_response.equals("true")) {
						imageview2.setImageResource(R.drawable.notification_1);
					}
					else {
						imageview2.setImageResource(R.drawable.notification_2);
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// An empty array means no membership record and sets level "1", the tier that
		// onActivityResult limits to 100 MB; otherwise the first row's "level" is kept in P_ST and
		// in Premium_share.
		_Premium_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					if (_response.equals("[]")) {
						P_ST = "1";
						Premium_share.edit().putString("level", P_ST).commit();
					}
					else {
						premium_list = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						P_ST = premium_list.get((int)(0)).get("level").toString();
						Premium_share.edit().putString("level", premium_list.get((int)(0)).get("level").toString()).commit();
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// On status "success" the weekly sheet opens and the next allowed claim time is stored as
		// now plus 168 hours, which is seven days; initializeLogic compares the current time
		// against it on the next start.
		_weekly_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					weeklymap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (weeklymap.get("status").toString().equals("success")) {
							WeeklyBottomdialogFragmentActivity.show(getSupportFragmentManager(), WeeklyBottomdialogFragmentActivity.getTag());
						calendar = Calendar.getInstance();
						calendar.add(Calendar.HOUR, 168);
						datashare.edit().putString("weekly", String.valueOf(calendar.getTimeInMillis())).commit();
						datashare.edit().putString("amount", weeklymap.get("added_tickets").toString()).commit();
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Gson turns "[]" into an empty list, so the body is checked for "[]" before get(0) and
		// the count shows as 0.
		_xcard_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					xcardlist = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (_response.equals("[]")) {
						_Number_TextFormat(textview4, 0);
					}
					else {
						_Number_TextFormat(textview4, Double.parseDouble(xcardlist.get(0).get("xcard").toString()));
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_fcn_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _token = _param1.getResult().getToken();
				final Exception _error = _param1.getException();
			}
		};
		
		// The installed version from _Getupdate is compared as a number with the response's
		// "version"; e.g. 1.2 installed against 1.3 on the server shows a dialog that can't be
		// cancelled, whose textview3 opens a web address with ACTION_VIEW.
		_update_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					Vmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (version < Double.parseDouble(Vmap.get("version").toString())) {
						custom = new AlertDialog.Builder(HomeActivity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.appupdate, null);
						custom.setView(inflate);
						TextView textview3 = inflate.findViewById(R.id.textview3);
						custom.setCancelable(false);
						custom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						custom.show();
						textview3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								intent.setAction(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("https://app-update.example"));
								startActivity(intent);
							}
						});
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Any body other than the literal text "false" shows the pause dialog, which can't be
		// cancelled; the code attaches no handlers to its views.
		_system_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					if (!_response.equals("false")) {
						custom = new AlertDialog.Builder(HomeActivity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.apppause, null);
						custom.setView(inflate);
						custom.setCancelable(false);
						custom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						custom.show();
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
	 * Order matters here: _loadingMapping fills decrypt_map before _decrypedString runs, and API,
	 * full_url, ID and TOKEN are set before any request method reads them.
	 */
	private void initializeLogic() {
		
		_loadingMapping();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		// Android 11 and above
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				getWindow().setDecorFitsSystemWindows(true);
			}
			relativelayout1.setFitsSystemWindows(true);
		// On Android 13 and above the notification permission is requested with code 1111, which
		// needs no follow-up in onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!(checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)) {
				requestPermissions(new String[] {android.Manifest.permission.POST_NOTIFICATIONS},1111);
			}
		}
		// The topic subscription is attempted only when a connection is reported; its result is
		// read into a local and not used further.
		if (SketchwareUtil.isConnected(getApplicationContext())) {
			if (SketchwareUtil.isConnected(getApplicationContext())) {
				FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new OnCompleteListener<Void>() {
							@Override
							public void onComplete(@NonNull Task<Void> task) {
								boolean _success = task.isSuccessful();
							}
				});
			}
			else {
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection...");
			}
		}
		// White status bar with dark icons, set through the insets controller on Android 11 and
		// above and through the system UI flag on older versions.
		getWindow().setStatusBarColor(0xFFFFFFFF);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController controller = getWindow().getInsetsController();
			if(controller != null) {
				controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		} 
		else { getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); }
		// Gives b3 its idle white round look and pre-highlights b1, matching the first tab that
		// _Negativebuttoms shows on start.
		int[] colors = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
		GradientDrawable gd = new GradientDrawable(
		GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gd.setCornerRadii(new float[] { 353, 353, 353, 353, 353, 353, 353, 353 });
		gd.setStroke(0, Color.parseColor("#000000"));
		b3.setElevation(11f);
		b3.setBackground(gd);
		GradientDrawable gd1 = new GradientDrawable();
		gd1.setColors(new int[]{0xFFDE00FF, 0xFF4300FF});
		gd1.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		gd1.setCornerRadius(90);
		b1.setBackground(gd1);
		// Stays hidden until the polling task started in onStart finds an upload in progress.
		postlayout.setVisibility(View.GONE);
			// Each character of the literal is replaced through decrypt_map, so this only yields a
			// usable key when map.txt loaded.
			API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		ID = User_token.getString("token", "");
		TOKEN = User_token.getString("access_token", "");
		// The region is requested only on the first run, when no region is stored yet.
		if (!datashare.contains("region")) {
			_USER_REGION();
		}
		_GET_PRWMIUM_STATE(ID);
		_GET_XCARD(ID);
		// With reload set and check_fragment still 0, all four fragments are added, vd is shown
		// and check_fragment becomes 1; pos is 0, which matches no branch, so nothing else
		// changes.
		_Negativebuttoms(true);
		_SystemMaintenance();
		_Getupdate();
			
		_add_animation();
		// A single empty state set matches every state, so the ripple is always grey; with no
		// content or mask drawable the ripple is unbounded.
		int[][] states = new int[][]{
						new int[]{}
		};
		int[] colors1 = new int[]{
						Color.parseColor("#BDBDBD")
						
		};
		ColorStateList myList = new ColorStateList(states, colors1);
						RippleDrawable rip = new RippleDrawable(myList, null, null);
		
		imageview2.setBackground(rip);
		int[][] states1 = new int[][]{
						new int[]{}
		};
		int[] colors2 = new int[]{
						Color.parseColor("#BDBDBD")
						
		};
		ColorStateList myList1 = new ColorStateList(states1, colors2);
						RippleDrawable rip1 = new RippleDrawable(myList1, null, null);
		
		imageview1.setBackground(rip1);
		// Claims when the stored next-claim time has passed, e.g. stored 1,000,000 ms and now
		// 1,000,500 ms, or when none is stored yet.
		if (datashare.contains("weekly")) {
			calendar = Calendar.getInstance();
			if (calendar.getTimeInMillis()> Double.parseDouble(datashare.getString("weekly", ""))) {
				_Weekly_claim(ID);
			}
		}
		else {
			_Weekly_claim(ID);
		}
		// An anonymous GradientDrawable subclass adds a chainable setter: 90 px corners, a 4 px
		// half-transparent white stroke and a faint white fill.
		cardview10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int color) { setCornerRadius(radius); setStroke(strokeWidth, strokeColor); setColor(color); return this; } }.getIns(90, 4, 0x88FFFFFF, 0x33FFFFFF));
linear25.setBackground(new GradientDrawable() { public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int color) { setCornerRadius(radius); setStroke(strokeWidth, strokeColor); setColor(color); return this; } }.getIns(90, 4, 0x88FFFFFF, 0x33FFFFFF));
cardview10.setElevation(10f);
	}
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_FK:
			if (_resultCode == RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				int[] colors = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
				GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);
				gd.setCornerRadii(new float[] { 353, 353, 353, 353, 353, 353, 353, 353 });
				gd.setStroke(0, Color.parseColor("#000000"));
				b3.setElevation(11f);
				b3.setBackground(gd);
				imageview12.setImageResource(R.drawable.icon_add_circle_round_gray);
				videopath = _filePath.get(0);
				View view = getLayoutInflater().inflate(R.layout.style_toast, null);
				TextView t1 = view.findViewById(R.id.t1);
				ImageView p1 = view.findViewById(R.id.p1);
				try {
					File file = new File(videopath);
								    
					if (file.exists()) {
						// Size in mebibytes, e.g. 157,286,400 bytes divided by 1,048,576 gives
						// 150.
						double fileSizeInMB = file.length() / (1024.0 * 1024.0);
				
						// Limits per level are 100 MB for "1", 250 for "pre", 500 for "plus" and
						// 2048 for "pro"; any other level, including the empty value before the
						// premium response arrives, matches no branch and nothing happens.
						if (P_ST.equals("1")) {
							if (fileSizeInMB> 100) {
								p1.setImageResource(R.drawable.icon_report_problem_twotone); 
								t1.setText("❌️ The file size is larger than 100MB.");
								Toast toast = Toast.makeText(getApplicationContext(), "", 800);
								toast.setView(view);
								toast.show();
							}
							else {
								// Within the limit, e.g. 150 MB at level "pre", the thumbnail is
								// built and the post screen opens.
								_Thumbnail();
							}
						}
						else if (P_ST.equals("pre")) {
								if (fileSizeInMB> 250) {
								p1.setImageResource(R.drawable.icon_report_problem_twotone); 
								t1.setText("❌️ Dear USER, You can't post lager than 250MB.");
								Toast toast = Toast.makeText(getApplicationContext(), "", 800);
								toast.setView(view);
								toast.show();
							}
								else {
								_Thumbnail();
							}
							}
						else if (P_ST.equals("plus")) {
								if (fileSizeInMB> 500) {
								p1.setImageResource(R.drawable.icon_report_problem_twotone); 
								t1.setText("❌️ The file size is larger than 500mb.");
								Toast toast = Toast.makeText(getApplicationContext(), "", 800);
								toast.setView(view);
								toast.show();
							}
								else {
								_Thumbnail();
							}
						}
						else if (P_ST.equals("pro")) {
							if (fileSizeInMB> 2048) {
								p1.setImageResource(R.drawable.icon_report_problem_twotone); 
								t1.setText("❌️ The file size is larger than 2GB.");
								Toast toast = Toast.makeText(getApplicationContext(), "", 800);
								toast.setView(view);
								toast.show();
							}
							else {
								_Thumbnail();
							}
						}
					}
				} catch (Exception e) {
				    SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
				}
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		
	}
	@Override
	public void onStart() {
		super.onStart();
		try 
		{
			_Check_notification();
			_GET_TICKETS();
			_GET_STAR();
			_GET_XCARD(ID);
			post_t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (temporydata.contains("true")) {
								// The stored progress text is parsed as a double and truncated, so
								// "42.7" is shown as 42%.
								post.setText("တင်ပို့နေသည် : ".concat(String.valueOf((long)(Double.parseDouble(temporydata.getString("true", "")))).concat("%")));
								postlayout.setVisibility(View.VISIBLE);
								// Active makes sure the animation loop starts only once while an
								// upload runs.
								if (!Active) {
									_postani();
									Active = true;
								}
							}
							else {
								postlayout.setVisibility(View.GONE);
								// When the upload entry disappears, the task hides the bar and
								// cancels itself, so polling resumes only on the next onStart.
								post_t.cancel();
								Active = false;
							}
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(post_t, 0, 1000);
		} catch (Exception e) {
			
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		// The next onStart schedules a new polling task.
		if (post_t != null) {
			post_t.cancel();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!(checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)) {
				requestPermissions(new String[] {android.Manifest.permission.POST_NOTIFICATIONS},1111);
			}
		}
	}
	/**
	 * Stretches the view horizontally from 90% back to full width over 500 ms with a bounce.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1);
		obj.setDuration(500);
		obj.setInterpolator(new android.view.animation.BounceInterpolator());
		obj.start();
	}
	
	
	/**
	 * Picks a suffix from the digit count of the whole part, e.g. 1,234,567 has 7 digits, so N is
	 * (7 - 1) / 3 = 2, giving suffix "M", and 1.234567 is formatted as "1.23M"; 950 gives N = 0
	 * and shows "950". N is capped at 4 (T).
	 */
	public void _Number_TextFormat(final TextView _textView, final double _number) {
		// Each call adds the five suffixes again; lookups read only indices 0 to 4, which always
		// hold the first five added.
		listString.add("");
		
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)(_number)).length() - 1) / 3);
		if (N> 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_textView.setText(new DecimalFormat(TextFormat).format(_number / (Math.pow(1000, N))));
	}
	
	
	/**
	 * translationY is in pixels, so the card dips 15 px below its place over 800 ms before the
	 * chain continues.
	 */
	public void _postani() {
		objpost.setTarget(cardview9);
		objpost.setPropertyName("translationY");
		objpost.setFloatValues(0, 15);
		objpost.setDuration(800);
		objpost.start();
	}
	
	
	public void _postani2() {
		postobj2.setTarget(cardview9);
		postobj2.setPropertyName("translationY");
		postobj2.setFloatValues(15, 0);
		postobj2.setDuration(800);
		postobj2.start();
	}
	
	
	public void _postani3() {
		postobj3.setTarget(cardview9);
		postobj3.setPropertyName("translationY");
		postobj3.setFloatValues(0, -15);
		postobj3.setDuration(800);
		postobj3.start();
	}
	
	
	public void _postani4() {
		postobj4.setTarget(cardview9);
		postobj4.setPropertyName("translationY");
		postobj4.setFloatValues(-15, 0);
		postobj4.setDuration(800);
		postobj4.start();
	}
	
	
	/**
	 * Builds a thumbnail, writes it as a JPEG and opens PostActivity with the video path,
	 * thumbnail path and membership level.
	 */
	public void _Thumbnail() {
		Bitmap thumb = null; 

		// On Android 10 and above the File-and-Size call may throw, which is caught and leaves
		// thumb null; the older call takes a path and a mini-kind flag.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
		    // Android 10 ကျော် (Q ခေတ်) အတွက်
		    try {
		        thumb = android.media.ThumbnailUtils.createVideoThumbnail(
		            new java.io.File(videopath),   // File Path ကို File Object ပြောင်းပေးရသည်
		            new android.util.Size(640, 480), // Size Object ဖြင့် ပေးရသည်
		            null);
		    } catch (Exception e) {
		        e.printStackTrace();
		        thumb = null;
		    }
		} else {
		    // Android 9 နှင့်ဟောင်းအတွက် (Old Method)
		    thumb = android.media.ThumbnailUtils.createVideoThumbnail(videopath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
		}

		if (thumb != null) {
		    File cacheDir = new File(getExternalCacheDir(), "DLite_thumbnail");
		    if (!cacheDir.exists()) cacheDir.mkdirs();

		    // The timestamp in the name keeps each thumbnail in the cache folder separate from
		    // earlier ones.
		    String fileName = "dlitethumbnail_" + System.currentTimeMillis() + ".jpg";
		    File tempThumbFile = new File(cacheDir, fileName);

		    try {
		        FileOutputStream fos = new FileOutputStream(tempThumbFile);
		        // JPEG at quality 90 written into the external cache folder.
		        thumb.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		        fos.flush();
		        fos.close();

		        intent.setClass(getApplicationContext(), PostActivity.class);
		        intent.putExtra("file", videopath);
		        intent.putExtra("thumbnail", tempThumbFile.getAbsolutePath());
		        intent.putExtra("level", P_ST);
		        startActivity(intent);
		    } catch (Exception e) {
		        SketchwareUtil.showMessage(getApplicationContext(), "❌️ Error: " + e.getMessage());
		    }
		} else {
		    // A null thumbnail means neither call could read the video at videopath, so the post
		    // screen doesn't open.
		    SketchwareUtil.showMessage(getApplicationContext(), "❌️ Thumbnail ဖန်တီး၍ မရပါ (Video Path ကို ပြန်စစ်ပါ)");
		}
		
	}
	
	
	/**
	 * Grows b3 from zero to full width over 1.5 seconds with a bounce, as the startup effect.
	 */
	public void _add_animation() {
		obj.setTarget(b3);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0, 1);
		obj.setDuration(1500);
		obj.setInterpolator(new android.view.animation.BounceInterpolator());
		obj.start();
	}
	
	
	/**
	 * POSTs an empty body with the API key and the user's bearer token; the path comes from
	 * _decrypedString and is added to full_url.
	 */
	public void _GET_TICKETS() {
			HashMap<String, Object> headers = new HashMap<>();
		headers.put("apikey", API);
		// An empty TOKEN still sends the header, with nothing after "Bearer ".
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		map = new HashMap<>();
		tickets_net.setHeaders(headers);
		tickets_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		tickets_net.startRequestNetwork("POST", full_url+_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1014\u1008\u1002\u100b\u1004\u1014\u1013"), "tag", _tickets_net_request_listener);
	}
	
	
	public void _GET_STAR() {
					HashMap<String, Object> headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		star_net.setHeaders(headers);
		star_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		star_net.startRequestNetwork("POST", full_url+_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1013\u1014\u1000\u1012\u1013(\u100a\u1013\u100f\u100e"), "get", _star_net_request_listener);
	}
	
	
	public void _USER_REGION() {
		HashMap<String, Object> headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		region_net.setHeaders(headers);
		region_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		region_net.startRequestNetwork("POST", full_url+_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1012\u1004\u1006\u1008\u100f\u100e"), "", _region_net_request_listener);
	}
	
	
	/**
	 * Unlike the balance requests, the bearer value is the API key itself and the user ID goes in
	 * the body as p_user_id.
	 */
	public void _Check_notification() {
		// Assigning a fresh map leaves the previous request's headers object unchanged.
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_user_id", ID);
		noti_net.setHeaders(headers);
		noti_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		noti_net.startRequestNetwork("POST", full_url+_decrypedString("\u1012\u1010\u1002*\u1002\u1007\u1004\u1002\u100b(\u100e\u1004\u1017(\u100e\u100f\u1014\u1008\u1005\u1008\u1002\u1000\u1014\u1008\u100f\u100e\u1013"), "", _noti_net_request_listener);
	}
	
	
	/**
	 * GET with the user ID as a query filter; an empty ID still sends the request with nothing
	 * after "eq.".
	 */
	public void _GET_PRWMIUM_STATE(final String _user_id) {
				headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		Premium_net.setHeaders(headers);
		Premium_net.startRequestNetwork("GET", full_url + _decrypedString("\u104c\u1012\u1004\u100d\u1008\u1015\u100d") + "?id=eq." + _user_id, "", _Premium_net_request_listener);
	}
	
	
	/**
	 * Uses its own complete address instead of full_url and sends the user ID in the body.
	 */
	public void _Weekly_claim(final String _user_id) {
			headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("user_id", _user_id);
		weekly_net.setHeaders(headers);
		weekly_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		weekly_net.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1005\u1015\u100e\u1002\u1014\u1008\u100f\u100e\u1013*\u1016\u1048*\u1043\u1004\u1004\u100b\u100c\u1019)\u1014\u1008\u1002\u100b\u1004\u1014\u1013"), "", _weekly_net_request_listener);
	}
	
	
	/**
	 * The _user_id argument is not placed in this request; only the headers identify the user.
	 */
	public void _GET_XCARD(final String _user_id) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		map = new HashMap<>();
		xcard_net.setHeaders(headers);
		xcard_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		xcard_net.startRequestNetwork("POST", full_url+_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1018\u1002\u1000\u1012\u1003"), "", _xcard_net_request_listener);
	}
	
	/**
	 * Reads the whole map.txt asset into a buffer sized by available() and fills both lookup maps
	 * from its lines.
	 */
	public void _loadingMapping() {
		  try {
        InputStream is = getAssets().open("map.txt");
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();

        String data = new String(buffer, "UTF-8");

        // Map ကို အရင်ရှင်းဖို့
        encrypt_map.clear();
        decrypt_map.clear();

        // = ပါတဲ့ စာကြောင်းတွေပဲ ယူမယ်
        String[] lines = data.split("\\r?\\n");

        // Only lines holding "=" and not starting with "#" count; splitting at the first "=" lets
        // a value itself contain "=".
        for (String line : lines) {
            if (line.contains("=") && !line.startsWith("#")) {
                String[] parts = line.split("=", 2);
                if (parts.length == 2) {
                    String key = parts[0].trim();
                    String value = parts[1].trim();

                    // Trimming drops surrounding spaces, and entries with an empty side are
                    // skipped; if two lines share a value, the later one wins in decrypt_map.
                    if (!key.isEmpty() && !value.isEmpty()) {
                        // encrypt_map maps key to value and decrypt_map the reverse; only
                        // decrypt_map is read in this class.
                        encrypt_map.put(key, value);
                        decrypt_map.put(value, key);
                    }
                }
            }
        }

    } catch (java.io.IOException e) {
        // မူရင်း IOException ကို ဖမ်းခြင်း 
        SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
    } catch (Exception e) {
        // မျှော်မှန်းထားခြင်းမရှိသော အခြား Exception များကို ဖမ်းခြင်း
        finishAffinity();
    }
	}
	/**
	 * Works one UTF-16 char at a time, so only single-character values in decrypt_map can ever
	 * match; e.g. with "q" mapped to "a", the input "q-" gives "a-", because "-" has no entry and
	 * passes through.
	 */
	public String _decrypedString(final String _input) {
		StringBuilder sb = new StringBuilder();

        for (int i = 0; i < _input.length(); i++) {
            String charStr = String.valueOf(_input.charAt(i));

            if (decrypt_map.containsKey(charStr)) {
                sb.append(decrypt_map.get(charStr));
            } else {
                // Map ထဲမှာ မပါရင် မူရင်း character ကိုပဲ ထပ်ထည့်မယ်
                sb.append(charStr);
            }
        }
        return sb.toString();
	}
	
	
	/**
	 * Reports true when any interface that is up has "tun", "ppp" or "pptp" in its name; an
	 * exception during the scan gives false.
	 */
	public boolean _isVpnConnection() {
		try {
	        List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
	        for (NetworkInterface networkInterface : interfaces) {
	            if (networkInterface.isUp()) {
	                String name = networkInterface.getName();
	                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
	                    return true;
	                }
	            }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return false;
	}
	
	
	/**
	 * Reads this app's own versionName and asks the server for the current version.
	 */
	public void _Getupdate() {
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			// Package name
			String packageName = info.packageName;
			// Version code
			int versionCode = info.versionCode;
			// Version name
			String versionName = info.versionName;
			// The version name is compared as one number, e.g. "1.10" parses as 1.1, which is
			// lower than 1.9.
			version = Double.parseDouble(versionName);
			headers = new HashMap<>();
			headers.put("apikey", API);
			// Like the notification request, this one uses the API key as the bearer value.
			headers.put("Authorization", "Bearer ".concat(API));
			headers.put("Content-Type", "application/json");
			map = new HashMap<>();
			update_net.setHeaders(headers);
			update_net.setParams(map, RequestNetworkController.REQUEST_BODY);
			update_net.startRequestNetwork("POST", full_url+_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u100c\u1000\u1014\u1004\u1013\u1014(\u1016\u1004\u1012\u1013\u1008\u100f\u100e"), "", _update_net_request_listener);
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		
	}
	
	
	/**
	 * Requests the maintenance flag; the listener treats any body other than "false" as paused.
	 */
	public void _SystemMaintenance() {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		system_net.setHeaders(headers);
		system_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		system_net.startRequestNetwork("POST", full_url+_decrypedString("\u1012\u1010\u1002*\u1002\u1007\u1004\u1002\u100b(\u1013\u1019\u1013\u1014\u1004\u100d(\u1013\u1014\u1000\u1014\u1015\u1013"), "", _system_net_request_listener);
	}
	
	
	/**
	 * Looks up the four fragments by the tags f1 to f4 so that existing ones, e.g. after
	 * recreation, are reused instead of added twice; missing ones are created.
	 */
	public void _Negativebuttoms(final boolean _reload) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			
		vd = (VideolistFragmentActivity) getSupportFragmentManager().findFragmentByTag("f1");
		shop = (ShopFragmentActivity) getSupportFragmentManager().findFragmentByTag("f2");
		friend = (FriendsFragmentActivity) getSupportFragmentManager().findFragmentByTag("f3");
		pro = (ProfileFragmentActivity) getSupportFragmentManager().findFragmentByTag("f4");
				
					if (vd == null) {
			vd = new VideolistFragmentActivity();
		}
				
			if (shop == null) {
			shop = new ShopFragmentActivity();
		}
				
					if (friend == null) {
			friend = new FriendsFragmentActivity();
		}
				
		if (pro == null) {
			pro = new ProfileFragmentActivity();
		}
				
				// With reload set, every fragment not yet added is added and the tab in
				// check_fragment is shown again, with 0 treated as tab 1.
				if (_reload == true) {
			
						if (!vd.isAdded()) {
				transaction.add(R.id.fragment, vd, "f1");
			}
					
						if (!shop.isAdded()) {
				transaction.add(R.id.fragment, shop, "f2");
			}
					
						if (!friend.isAdded()) {
				transaction.add(R.id.fragment, friend, "f3");
			}
					
				if (!pro.isAdded()) {
			transaction.add(R.id.fragment, pro, "f4");
		}
			
						if (check_fragment == 0 || check_fragment == 1) {
				transaction.show(vd);
				transaction.hide(shop);
				transaction.hide(friend);
				transaction.hide(pro);
				check_fragment = 1;
			}
					else if (check_fragment == 2) {
				transaction.show(shop);
				transaction.hide(vd);
				transaction.hide(friend);
				transaction.hide(pro);
				check_fragment = 2;
			}
					else if (check_fragment == 3) {
				transaction.show(friend);
				transaction.hide(vd);
				transaction.hide(shop);
				transaction.hide(pro);
				check_fragment = 3;
			}
					else if (check_fragment == 4) {
				transaction.show(pro);
				transaction.hide(vd);
				transaction.hide(shop);
				transaction.hide(friend);
				check_fragment = 4;
			}
					
					}
				
				// Switches to the tab in pos only when it differs from the one shown, e.g. pos 3
				// with check_fragment 1 shows friend, hides the rest and records 3; clicking the
				// shown tab again changes nothing.
				if (pos != check_fragment) {
			if (pos == 1) {
				transaction.show(vd);
				transaction.hide(shop);
				transaction.hide(friend);
				transaction.hide(pro);
				check_fragment = 1;
			}
					else if (pos == 2) {
				transaction.show(shop);
				transaction.hide(vd);
				transaction.hide(friend);
				transaction.hide(pro);
				check_fragment = 2;
			}
					else if (pos == 3) {
				transaction.show(friend);
				transaction.hide(vd);
				transaction.hide(shop);
				transaction.hide(pro);
				check_fragment = 3;
			}
					else if (pos == 4) {
				transaction.show(pro);
				transaction.hide(vd);
				transaction.hide(shop);
				transaction.hide(friend);
				check_fragment = 4;
			}
					
					}
				
					// All adds, shows and hides go through one transaction committed here.
					transaction.commit();
	}
	private double convert_mmk;
	
	/**
	 * Suffix list shared by _Number_TextFormat and _MMK; index N selects "", K, M, B or T.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private double N = 0;
	
	private String TextFormat = "";
	
	/**
	 * True while the animation loop runs for an upload in progress; reset when the upload entry
	 * disappears.
	 */
	private boolean Active = false;
	
	/**
	 * Tab shown now: 0 before the first switch, then 1 to 4 for vd, shop, friend and pro.
	 */
	private double check_fragment = 0;
	
	private String videopath = "";
	
	
	/**
	 * Scales a star count to kyat at 0.75, e.g. 1000 becomes 750.
	 */
	public double _convert_mmk(final double _value) {
		convert_mmk = _value * 0.75;
		try {
			return convert_mmk;
		} catch (Exception e) {
			return _value;
		}
	}
	
	
	/**
	 * Same abbreviation as _Number_TextFormat with " kyat" added, e.g. 2500 has 4 digits, so N is
	 * 1 and it shows "2.5K kyat".
	 */
	public void _MMK(final TextView _textView, final double _number) {
		listString.add("");
		
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)(_number)).length() - 1) / 3);
		if (N> 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_textView.setText(new DecimalFormat(TextFormat).format(_number / (Math.pow(1000, N))).concat(" kyat"));
	}
	
	private String filename = "";
	
	private double vdcount = 0;
	
	private String size = "";
	
	private Toast style;
	
	
	public void _moreblock() {
		
	}
	/**
	 * These starting instances are replaced by _Negativebuttoms on every call with the fragment
	 * found by tag or a new one.
	 */
	VideolistFragmentActivity vd = new VideolistFragmentActivity();
	ShopFragmentActivity shop = new ShopFragmentActivity();
	ProfileFragmentActivity pro = new ProfileFragmentActivity();
	FriendsFragmentActivity friend = new FriendsFragmentActivity();
	
	/**
	 * Tab asked for by the last bottom-bar click; stays 0 until the first click.
	 */
	private double pos;
	
	/**
	 * Membership level from the premium response: "1", "pre", "plus" or "pro"; empty until the
	 * response arrives.
	 */
	private String P_ST = "";
	
	private ArrayList<HashMap<String, Object>> tlist = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> Slist = new ArrayList<>();
	
	/**
	 * TOKEN, API, full_url and ID are set in initializeLogic and read by every request method.
	 */
	private String TOKEN = "";
	
	private String API = "";
	
	private String full_url = "";
	
	private String ID = "";
	
	private ArrayList<HashMap<String, Object>> Region_list = new ArrayList<>();
	
	/**
	 * Scratch maps that each request method replaces before building its request.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> encrypt_map = new HashMap<String, Object>();
	private HashMap<String, Object> decrypt_map = new HashMap<String, Object>();
	private String FCMTOKEN = "";
	
	private ArrayList<HashMap<String, Object>> premium_list = new ArrayList<>();
	private HashMap<String, Object> fcm_body = new HashMap<>();
	
	private HashMap<String, Object> AccessToken = new HashMap<>();
	private HashMap<String, Object> weeklymap = new HashMap<>();
	
	private ArrayList<HashMap<String, Object>> weekly_listmap = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> xcardlist = new ArrayList<>();
	
	private String AdsAPI = "";
	
	private String Adsfullurl = "";
	
	/**
	 * Installed version name parsed as a number by _Getupdate and compared in the update listener.
	 */
	private double version;
	
	private HashMap<String, Object> Vmap = new HashMap<>();
	
}
