/*
 * Runs a screen where the user earns tickets by watching in-app ads, by keeping an external page
 * open through a 60-second countdown, by opening two once-per-day redeem links, and by claiming a
 * bonus that may first need five ads; it also shows the running ticket balance. Each action posts
 * to a backend through its own RequestNetwork, and the paired listener reads the JSON or
 * plain-text reply and updates views, toasts or SharedPreferences. Daily caps are stored as
 * counters plus 24-hour expiry timestamps in SharedPreferences: onCreate clears expired locks, and
 * TimerTasks on one shared Timer set a new lock once a counter passes 9. The character map in the
 * assets must be loaded before any endpoint or key string is turned back into text, so
 * initializeLogic loads it first.
 */
package com.D.lite.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AdsRewardTickActivity extends AppCompatActivity {
	
	
	/**
	 * Single Timer whose background thread runs every TimerTask this class schedules: the reward
	 * poller, the website countdown, the limit watchers and the banner reschedule. Each task body
	 * posts to the UI thread with runOnUiThread before it touches views or fields.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * View references bound once in initialize from the ads_reward_tick layout; the numbered ids
	 * must match that layout, so renaming an id there means renaming it here.
	 */
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private CardView cardview1;
	private TextView textview39;
	private CardView cardview4;
	private LinearLayout linear19;
	private TextView textview38;
	private CardView cardview29;
	private CardView cardview32;
	private CardView cardview26;
	private TextView textview44;
	private CardView cardview36;
	private LinearLayout linear56;
	private LinearLayout mrv;
	private LinearLayout linear2;
	private ImageView imageview2;
	private LinearLayout linear14;
	private CardView cardview3;
	private LinearLayout linear12;
	private ImageView imageview15;
	private TextView textview2;
	private LinearLayout linear15;
	private ImageView imageview16;
	private TextView textview3;
	private LinearLayout linear47;
	private CardView cardview21;
	private LinearLayout linear48;
	private TextView textview36;
	private ImageView imageview19;
	private LinearLayout linear44;
	private ImageView imageview17;
	private TextView textview33;
	private TextView textview37;
	private ImageView imageview3;
	private LinearLayout linear51;
	private CardView cardview30;
	private TextView textview42;
	private CardView cardview31;
	private ImageView imageview23;
	private ImageView imageview24;
	private LinearLayout linear52;
	private CardView cardview33;
	private TextView textview43;
	private CardView cardview34;
	private ImageView imageview25;
	private ImageView imageview26;
	private LinearLayout linear50;
	private CardView cardview27;
	private TextView textview41;
	private CardView cardview28;
	private ImageView imageview21;
	private ImageView imageview22;
	private LinearLayout linear53;
	private CardView cardview40;
	private LinearLayout linear54;
	private CardView cardview38;
	private ImageView imageview27;
	private TextView textview45;
	private LinearLayout linear55;
	private TextView textview46;
	private CardView cardview39;
	private Button button1;
	private TextView textview47;
	private ImageView imageview28;
	
	/**
	 * Each RequestNetwork carries one kind of call and pairs with the listener field of the
	 * matching name. tickets_net serves both the balance fetch and the two award calls, and the
	 * tag passed to startRequestNetwork tells its listener which reply it is reading.
	 */
	private RequestNetwork tickets_net;
	/**
	 * Holds "token", used as ID, and "access_token", sent as the bearer token. Both are read once
	 * in initializeLogic, so a change while this screen is open is only seen when the activity is
	 * created again.
	 */
	private SharedPreferences User_token;
	/**
	 * Hand-off store read by the reward poller: "data" with the value "done" means the ad
	 * finished, and "error" means it failed. This class removes both keys after use, so a stale
	 * result cannot grant a second reward. "ads_mode" chooses which award call the website
	 * countdown makes.
	 */
	private SharedPreferences datashare;
	/**
	 * Daily-cap store: "count_reward" and "website" hold counts as whole-number strings, and
	 * "reward_limit" and "website_limit" hold the epoch millis at which each cap ends. A limit key
	 * exists only while its cap is in force.
	 */
	private SharedPreferences add_countdown;
	private RequestNetwork ads_net;
	private RequestNetwork target_net;
	private RequestNetwork Subscriptions_Net;
	/**
	 * Its "level" value decides in initializeLogic whether the ad rows are shown; ads load only
	 * when a level is stored and it is not "plus".
	 */
	private SharedPreferences Premium_share;
	private AlertDialog.Builder dialog;
	private RequestNetwork redeemcode;
	private RequestNetwork exeredeemnet;
	/**
	 * Keys "shrink" and "exe" hold the expiry millis of each redeem link's once-per-day lock.
	 * _urllimit removes an expired key, and the click handlers treat any present key as locked.
	 */
	private SharedPreferences shorturl;
	private RequestNetwork d_bot_net;
	/**
	 * "bot" keeps the ad count toward the bonus, so progress survives leaving the screen. It is
	 * removed after a successful claim and after every status reply except "active".
	 */
	private SharedPreferences bot;
	private RequestNetwork checkbot_net;
	
	private RequestNetwork.RequestListener _Subscriptions_Net_request_listener;
	private RequestNetwork.RequestListener _redeemcode_request_listener;
	private RequestNetwork.RequestListener _exeredeemnet_request_listener;
	private RequestNetwork.RequestListener _d_bot_net_request_listener;
	private RequestNetwork.RequestListener _checkbot_net_request_listener;
	private RequestNetwork.RequestListener _tickets_net_request_listener;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork.RequestListener _target_net_request_listener;
	
	/**
	 * Non-cancelable progress dialog. Each flow that shows it assigns a fresh one here, so a later
	 * dismiss always acts on the most recent dialog.
	 */
	private AlertDialog waiting_dialog;
	/**
	 * Reward-ad poller; it lives in a field because both _Tickets_system and the poller's own
	 * error branch cancel it.
	 */
	private TimerTask time;
	private TimerTask test;
	private TimerTask time_limit;
	private TimerTask time_limit2;
	private TimerTask banner_t;
	private TimerTask website_timer;
	private TimerTask website_ads_timer;
	private TimerTask mrc_banner;
	private TimerTask d_banner;
	
	private Toast toast;
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Last known ticket balance. Each award reply is compared against it to choose which toast to
	 * show.
	 */
	private double tickets = 0;
	private double N = 0;
	private String TextFormat = "";
	private boolean step = false;
	private HashMap<String, Object> Map = new HashMap<>();
	private double coins = 0;
	private String TOKEN = "";
	private String API = "";
	private String full_url = "";
	private String ID = "";
	private double testn = 0;
	private double random = 0;
	/**
	 * Seconds counted by the website countdown. It must reach 60 for a reward, and it is reset to
	 * 0 on success or when onStart abandons the run.
	 */
	private double timer_count = 0;
	/**
	 * True while a website countdown is running, so a second tap cannot open the page again or
	 * schedule a second countdown.
	 */
	private boolean isTochrome = false;
	/**
	 * Rewarded ads completed in the current period, mirrored in "count_reward". The ad button
	 * refuses a new ad when this equals 10.
	 */
	private double count_down = 0;
	/**
	 * Website visits rewarded in the current period, mirrored in "website". The website button
	 * refuses at 10 or more.
	 */
	private double website_number = 0;
	private HashMap<String, Object> headers = new HashMap<>();
	/**
	 * Tap target for both banner images, taken from the last banner reply. It stays empty until a
	 * reply arrives, so the banners ignore taps before then.
	 */
	private String Direct_link = "";
	private HashMap<String, Object> ads_map = new HashMap<>();
	/**
	 * Tap target for the MRC image, set from an "mrc" reply in the same way as Direct_link.
	 */
	private String mrc_link = "";
	/**
	 * Filled by _loadingMapping: decrypt_map turns each mapped character back into its original,
	 * and encrypt_map holds the reverse direction.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	
	private HashMap<String, Object> paymentmap = new HashMap<>();
	/**
	 * Balance returned by the latest award reply, held only long enough to compare it with tickets
	 * before it replaces tickets.
	 */
	private double current = 0;
	/**
	 * Ad-backend key, sent both as the apikey header and as the bearer token of every ad call.
	 */
	private String AdsAPI = "";
	private String Adsfullurl = "";
	private HashMap<String, Object> Rmap = new HashMap<>();
	/**
	 * Ads watched toward the bonus. It is mirrored in the "bot" preference and restored from it in
	 * initializeLogic and in onStart.
	 */
	private double bot_count = 0;
	private HashMap<String, Object> Cmap = new HashMap<>();
	/**
	 * True when the last status check said the bonus must be earned with five ads; false means a
	 * button tap claims straight away.
	 */
	private boolean Bot = false;
	/**
	 * Suffix table read by _Number_TextFormat at indexes 0 to 4.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	/**
	 * Parsed balance reply; only its first element is read.
	 */
	private java.util.ArrayList<HashMap<String, Object>> tlist = new java.util.ArrayList<>();
	/**
	 * Shared by every bounce, so a new tap retargets and restarts the animation on the newly
	 * tapped view.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private ObjectAnimator obj2 = new ObjectAnimator();
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Reused for ACTION_VIEW launches; each use sets both the action and the data before starting,
	 * so no earlier value carries over.
	 */
	private Intent intent = new Intent();
	/**
	 * Second reusable ACTION_VIEW intent, used by the redeem listeners and the lower banner.
	 */
	private Intent r = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.ads_reward_tick);
		// initialize must run before initializeLogic: it binds the views and creates the
		// RequestNetwork objects and listeners that the first requests in initializeLogic use.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		textview39 = findViewById(R.id.textview39);
		cardview4 = findViewById(R.id.cardview4);
		linear19 = findViewById(R.id.linear19);
		textview38 = findViewById(R.id.textview38);
		cardview29 = findViewById(R.id.cardview29);
		cardview32 = findViewById(R.id.cardview32);
		cardview26 = findViewById(R.id.cardview26);
		textview44 = findViewById(R.id.textview44);
		cardview36 = findViewById(R.id.cardview36);
		linear56 = findViewById(R.id.linear56);
		mrv = findViewById(R.id.mrv);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		linear14 = findViewById(R.id.linear14);
		cardview3 = findViewById(R.id.cardview3);
		linear12 = findViewById(R.id.linear12);
		imageview15 = findViewById(R.id.imageview15);
		textview2 = findViewById(R.id.textview2);
		linear15 = findViewById(R.id.linear15);
		imageview16 = findViewById(R.id.imageview16);
		textview3 = findViewById(R.id.textview3);
		linear47 = findViewById(R.id.linear47);
		cardview21 = findViewById(R.id.cardview21);
		linear48 = findViewById(R.id.linear48);
		textview36 = findViewById(R.id.textview36);
		imageview19 = findViewById(R.id.imageview19);
		linear44 = findViewById(R.id.linear44);
		imageview17 = findViewById(R.id.imageview17);
		textview33 = findViewById(R.id.textview33);
		textview37 = findViewById(R.id.textview37);
		imageview3 = findViewById(R.id.imageview3);
		linear51 = findViewById(R.id.linear51);
		cardview30 = findViewById(R.id.cardview30);
		textview42 = findViewById(R.id.textview42);
		cardview31 = findViewById(R.id.cardview31);
		imageview23 = findViewById(R.id.imageview23);
		imageview24 = findViewById(R.id.imageview24);
		linear52 = findViewById(R.id.linear52);
		cardview33 = findViewById(R.id.cardview33);
		textview43 = findViewById(R.id.textview43);
		cardview34 = findViewById(R.id.cardview34);
		imageview25 = findViewById(R.id.imageview25);
		imageview26 = findViewById(R.id.imageview26);
		linear50 = findViewById(R.id.linear50);
		cardview27 = findViewById(R.id.cardview27);
		textview41 = findViewById(R.id.textview41);
		cardview28 = findViewById(R.id.cardview28);
		imageview21 = findViewById(R.id.imageview21);
		imageview22 = findViewById(R.id.imageview22);
		linear53 = findViewById(R.id.linear53);
		cardview40 = findViewById(R.id.cardview40);
		linear54 = findViewById(R.id.linear54);
		cardview38 = findViewById(R.id.cardview38);
		imageview27 = findViewById(R.id.imageview27);
		textview45 = findViewById(R.id.textview45);
		linear55 = findViewById(R.id.linear55);
		textview46 = findViewById(R.id.textview46);
		cardview39 = findViewById(R.id.cardview39);
		button1 = findViewById(R.id.button1);
		textview47 = findViewById(R.id.textview47);
		imageview28 = findViewById(R.id.imageview28);
		tickets_net = new RequestNetwork(this);
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		datashare = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		add_countdown = getSharedPreferences("ads_countdown", Activity.MODE_PRIVATE);
		ads_net = new RequestNetwork(this);
		target_net = new RequestNetwork(this);
		Subscriptions_Net = new RequestNetwork(this);
		Premium_share = getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		redeemcode = new RequestNetwork(this);
		exeredeemnet = new RequestNetwork(this);
		shorturl = getSharedPreferences("shorturl", Activity.MODE_PRIVATE);
		d_bot_net = new RequestNetwork(this);
		bot = getSharedPreferences("bot", Activity.MODE_PRIVATE);
		checkbot_net = new RequestNetwork(this);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Starts one rewarded ad unless ten are already counted. 10 is the daily cap, matching the
		// count_down > 9 check in _TIME_LIMIT that starts the 24-hour lock.
		linear15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview4);
				if (count_down != 10) {
					waiting_dialog = new AlertDialog.Builder(AdsRewardTickActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.progressbar,null);
					waiting_dialog.setView(inflate);
					waiting_dialog.setCancelable(false);
					waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					waiting_dialog.show();
					// The ad runs in a dialog fragment that back presses and outside taps cannot
					// dismiss, so this flow ends through the datashare keys the poller reads.
					DirectAdsDialogFragmentActivity Dialog = new DirectAdsDialogFragmentActivity();
					Dialog.show(getSupportFragmentManager(), "1");
					Dialog.setCancelable(false);
					// Polls the result written by the ad dialog every second
					time = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Each tick has three outcomes: "done" awards a ticket and
									// raises the count; any other "data" value only hides the
									// progress dialog; an "error" key hides it, clears the key and
									// stops polling. With neither key the tick does nothing and
									// polling goes on.
									if (datashare.contains("data")) {
										if (datashare.getString("data", "").equals("done")) {
											datashare.edit().remove("data").commit();
											_Tickets_system();
											// The count is written first and then read back, so
											// the field and the stored string stay equal:
											// count_down 3 stores "4" and reloads 4.0.
											// _Tickets_system has already cancelled this task, so
											// this step runs once per success.
											add_countdown.edit().putString("count_reward", String.valueOf((long)(count_down + 1))).commit();
											count_down = Double.parseDouble(add_countdown.getString("count_reward", ""));
										}
										else {
											waiting_dialog.dismiss();
										}
									}
									else {
										if (datashare.contains("error")) {
											waiting_dialog.dismiss();
											try {
												datashare.edit().remove("error").commit();
												time.cancel();
											} catch(Exception e) {}
										}
									}
								}
							});
						}
					};
					// The first poll runs at once, then one poll per second.
					_timer.scheduleAtFixedRate(time, 0, 1000);
				}
				else {
					// Cap reached: a custom toast with the ticket icon is shown instead of an ad.
					View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
					TextView textview = inflate.findViewById(R.id.t1);
					ImageView imageview = inflate.findViewById(R.id.p1);
					Toast toast = Toast.makeText(getApplicationContext(), "", 800);
					toast.setView(inflate);
					toast.show();
					textview.setText("\u1010\u101b\u1000\u103a\u1019\u103e\u102c \u1041\u1040\u1001\u102b\u1018\u1032\u1000\u103c\u100a\u103a\u1037\u1001\u103d\u1004\u103a\u1037\u101b\u103e\u102d\u101e\u100a\u103a\u104b");
					imageview.setImageResource(R.drawable.tickets);
				}
			}
		});
		
		imageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Ignores taps until a banner reply has set Direct_link.
				if (!Direct_link.equals("")) {
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(Direct_link));
					startActivity(intent);
				}
			}
		});
		
		linear44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview21);
				// Any active tunnel interface blocks the website task before the daily cap is even
				// checked.
				if (_isVpnConnection()) {
					SketchwareUtil.showMessage(getApplicationContext(), "You use VPN");
				}
				else {
					// website_number counts finished visits, so values 0 to 9 allow one more; from
					// 10 the limit message is shown.
					if (website_number > 9) {
						SketchwareUtil.showMessage(getApplicationContext(), "\u274c You can only use this feature 10 times per day.");
					}
					else {
						// isTochrome blocks repeat taps from opening the page again and scheduling
						// a second countdown on the shared timer.
						if (!isTochrome) {
							isTochrome = true;
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("https://smartlink.example/direct?key=YOUR_DIRECT_LINK_KEY"));
							startActivity(intent);
							// The first tick runs at once with timer_count 0, so the count reaches
							// 60 on the 61st tick, about 60 seconds after the page opens. onPause
							// does not cancel this task, so it keeps counting while the browser is
							// in front.
							website_ads_timer = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (timer_count == 60) {
												timer_count = 0;
												// Stores the new visit count and reloads it into
												// website_number so the cap check sees it; clearing
												// isTochrome lets the button start a new run.
												add_countdown.edit().putString("website", String.valueOf((long)(website_number + 1))).commit();
												website_ads_timer.cancel();
												website_number = Double.parseDouble(add_countdown.getString("website", ""));
												isTochrome = false;
												// The award path depends on "ads_mode": "true" uses
												// the rewarded-ad award with a one-ticket message,
												// any other value uses the website award, and a
												// missing key uses the website award plus a
												// completion notification.
												if (datashare.contains("ads_mode")) {
													if (datashare.getString("ads_mode", "").equals("true")) {
														_Tickets_system();
														SketchwareUtil.showMessage(getApplicationContext(), "\ud83c\udf9f\ufe0f You got 1 tickets");
													}
													else {
														_Tickets2();
													}
												}
												else {
													_Tickets2();
													_NormalNotification("\ud83c\udfaf D Lite Mission", "\u2705\ufe0f Complete! you get 3 tickets");
												}
											}
											else {
												timer_count++;
												// Progress notifications at a few fixed seconds.
												// Each uses notification id 1, so it replaces the
												// previous one rather than stacking.
												if (timer_count == 5 || timer_count == 10 || timer_count == 15 || timer_count == 25 || timer_count == 55 || timer_count == 35) {
													_NormalNotification("\ud83c\udfaf D Lite Mission", "Countdown : ".concat(String.valueOf((long)(timer_count)).concat("s")));
												}
											}
										}
									});
								}
							};
							_timer.scheduleAtFixedRate(website_ads_timer, 0, 1000);
						}
					}
				}
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!mrc_link.equals("")) {
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(mrc_link));
					startActivity(intent);
				}
			}
		});
		
		linear51.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview29);
				if (_isVpnConnection()) {
					SketchwareUtil.showMessage(getApplicationContext(), "You used VPN.");
				}
				else {
					// A present "shrink" key means today's link was already opened; _urllimit
					// clears the key in initializeLogic once its 24 hours have passed.
					if (shorturl.contains("shrink")) {
						View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
						TextView textview = inflate.findViewById(R.id.t1);
						ImageView imageview = inflate.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(inflate);
						toast.show();
						textview.setText("You can only enter once per day.");
						imageview.setImageResource(R.drawable.icon_clear_round);
					}
					else {
						// The request goes out before the progress dialog is built; the redeem
						// listener dismisses waiting_dialog when a reply or an error arrives.
						_Redeemcode(ID);
						waiting_dialog = new AlertDialog.Builder(AdsRewardTickActivity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.progressbar,null);
						waiting_dialog.setView(inflate);
						waiting_dialog.setCancelable(false);
						waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						waiting_dialog.show();
					}
				}
			}
		});
		
		imageview24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows a fixed help text for the first redeem link. The positive button's handler
				// is empty, so it only closes the dialog.
				dialog.setMessage("Redeem Code \u101b\u101a\u1030\u101b\u1014\u103a \u101c\u1019\u103a\u1038\u100a\u103d\u103e\u1014\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\n\u101e\u1004\u1037\u103a\u1006\u102f\u101c\u102c\u1018\u103a\u1000\u102d\u102f \u101b\u101b\u103e\u102d\u101b\u1014\u103a \u1021\u1031\u102c\u1000\u103a\u1015\u102b\u1021\u1006\u1004\u1037\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101e\u1004\u1037\u103a Personal Access Link \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u104d \u101c\u102d\u102f\u1000\u103a\u1014\u102c\u1015\u102b\u104b\n\u101c\u102d\u102f\u1000\u103a\u1014\u102c\u101b\u1014\u103a \u1021\u1006\u1004\u1037\u103a\u1019\u103b\u102c\u1038\n1. \u101e\u1004\u1037\u103a Link \u1000\u102d\u102f\u1016\u103d\u1004\u1037\u103a\u1015\u102b\n\u101e\u1004\u1037\u103a\u1021\u1000\u1031\u102c\u1004\u1037\u103a ID \u1014\u103e\u1004\u1037\u103a\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1011\u102c\u1038\u101e\u1031\u102c Unique Redirect Link \u1000\u102d\u102f\u1016\u103d\u1004\u1037\u103a\u1015\u102b\u104b \u1024 link \u101e\u100a\u103a \u101e\u1004\u1037\u103a progress \u1000\u102d\u102f tracking \u101c\u102f\u1015\u103a\u101b\u1014\u103a \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1015\u102b\u101e\u100a\u103a\u104b\n2. Verification \u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1021\u1031\u102c\u1004\u103a \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1015\u102b\nScreen \u1015\u1031\u102b\u103a\u101b\u103e\u102d \u100a\u103d\u103e\u1014\u103a\u1000\u103c\u102c\u1038\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u102d\u102f\u1000\u103a\u1014\u102c\u1015\u102b\u104b \u101e\u1004\u1037\u103a\u1021\u102c\u1038 Adsterra Monetization Network \u1019\u103e\u1010\u1006\u1004\u1037\u103a redirect \u101c\u102f\u1015\u103a\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u103c\u102e\u1038 Popunder \u1014\u103e\u1004\u1037\u103a Social Bar \u1021\u1005\u101b\u103e\u102d\u101e\u100a\u1037\u103a ad formats \u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1010\u103d\u1031\u1037\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n3. \u1006\u102f\u101c\u102c\u1018\u103a\u1000\u102d\u102f Unlock \u101c\u102f\u1015\u103a\u1015\u102b\n\u101c\u102d\u102f\u1021\u1015\u103a\u101e\u1031\u102c \u1021\u1006\u1004\u1037\u103a\u1019\u103b\u102c\u1038\u1021\u102c\u1038\u101c\u102f\u1036\u1038\u1000\u102d\u102f \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102b\u1000 \u101e\u1004\u1037\u103a Redeem Code \u1000\u102d\u102f \u1016\u1031\u102c\u103a\u1015\u103c\u1015\u1031\u1038\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b Tickets 1 \u1019\u103e 20 \u1021\u1011\u102d \u101b\u101b\u103e\u102d\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a!\n\u1021\u101b\u1031\u1038\u1000\u103c\u102e\u1038\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\nAd Content\nVerification \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1005\u1009\u103a\u1010\u103d\u1004\u103a third-party ads \u1019\u103b\u102c\u1038 \u1015\u102b\u101d\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u201cContinue\u201d \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a \u201cNext\u201d \u1000\u1032\u1037\u101e\u102d\u102f\u1037\u101e\u1031\u102c \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u1031\u102c \u1001\u101c\u102f\u1010\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f\u101e\u102c \u101e\u1010\u102d\u1011\u102c\u1038\u1015\u103c\u102e\u1038 \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1015\u102b\u104b\nTracking \u1005\u1014\u1005\u103a\n\u1024\u101e\u100a\u103a redirect system \u1016\u103c\u1005\u103a\u101e\u1031\u102c\u1000\u103c\u1031\u102c\u1004\u1037\u103a \u1021\u1006\u1004\u1037\u103a\u1021\u102c\u1038\u101c\u102f\u1036\u1038\u1000\u102d\u102f \u1005\u1014\u1005\u103a\u1019\u103e \u1021\u1010\u100a\u103a\u1015\u103c\u102f\u1015\u103c\u102e\u1038\u1019\u103e\u101e\u102c \u1006\u102f\u101c\u102c\u1018\u103a\u1000\u102d\u102f \u1011\u102f\u1010\u103a\u1015\u1031\u1038\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b\nPlatform \u1000\u102d\u102f \u1011\u1031\u102c\u1000\u103a\u1015\u1036\u1037\u1001\u103c\u1004\u103a\u1038\n\u1024\u1000\u103c\u1031\u102c\u103a\u1004\u103c\u102c\u1019\u103b\u102c\u1038\u101e\u100a\u103a D Lite ecosystem \u1000\u102d\u102f \u1006\u1000\u103a\u101c\u1000\u103a\u1011\u102d\u1014\u103a\u1038\u101e\u102d\u1019\u103a\u1038\u101b\u1014\u103a\u1014\u103e\u1004\u1037\u103a Community \u1021\u1010\u103d\u1000\u103a \u1006\u102f\u101c\u102c\u1018\u103a\u1019\u103b\u102c\u1038 \u1015\u1031\u1038\u1014\u102d\u102f\u1004\u103a\u101b\u1014\u103a \u1021\u1011\u1031\u102c\u1000\u103a\u1021\u1015\u1036\u1037\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
				dialog.setPositiveButton("\u1014\u102c\u1038\u101c\u100a\u103a\u1015\u102b\u101e\u100a\u103a\u104b", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				dialog.create().show();
			}
		});
		
		linear52.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview32);
				if (_isVpnConnection()) {
					SketchwareUtil.showMessage(getApplicationContext(), "You used VPN.");
				}
				else {
					// "exe" plays the same once-per-day role for this link that "shrink" plays for
					// the first one.
					if (shorturl.contains("exe")) {
						View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
						TextView textview = inflate.findViewById(R.id.t1);
						ImageView imageview = inflate.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(inflate);
						toast.show();
						textview.setText("You can only enter once per day.");
						imageview.setImageResource(R.drawable.icon_clear_round);
					}
					else {
						// Unlike the first redeem button, this one shows the progress dialog
						// before it starts the request.
						waiting_dialog = new AlertDialog.Builder(AdsRewardTickActivity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.progressbar,null);
						waiting_dialog.setView(inflate);
						waiting_dialog.setCancelable(false);
						waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						waiting_dialog.show();
						_exeredeem(ID);
					}
				}
			}
		});
		
		imageview26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same help dialog pattern for the second redeem link, with its own fixed text.
				dialog.setMessage("Redeem Code \u101b\u101a\u1030\u101b\u1014\u103a \u101c\u1019\u103a\u1038\u100a\u103d\u103e\u1014\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\n\u101e\u1004\u1037\u103a\u1006\u102f\u101c\u102c\u1018\u103a\u1000\u102d\u102f \u101b\u101b\u103e\u102d\u101b\u1014\u103a \u1021\u1031\u102c\u1000\u103a\u1015\u102b\u1021\u1006\u1004\u1037\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101e\u1004\u1037\u103a Personal Access Link \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u104d \u101c\u102d\u102f\u1000\u103a\u1014\u102c\u1015\u102b\u104b\n\u101c\u102d\u102f\u1000\u103a\u1014\u102c\u101b\u1014\u103a \u1021\u1006\u1004\u1037\u103a\u1019\u103b\u102c\u1038\n1. \u101e\u1004\u1037\u103a Link \u1000\u102d\u102f\u1016\u103d\u1004\u1037\u103a\u1015\u102b\n\u101e\u1004\u1037\u103a\u1021\u1000\u1031\u102c\u1004\u1037\u103a ID \u1014\u103e\u1004\u1037\u103a\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1011\u102c\u1038\u101e\u1031\u102c Unique Redirect Link \u1000\u102d\u102f\u1016\u103d\u1004\u1037\u103a\u1015\u102b\u104b \u1024 link \u101e\u100a\u103a \u101e\u1004\u1037\u103a progress \u1000\u102d\u102f tracking \u101c\u102f\u1015\u103a\u101b\u1014\u103a \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1015\u102b\u101e\u100a\u103a\u104b\n2. Verification \u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1021\u1031\u102c\u1004\u103a \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1015\u102b\nScreen \u1015\u1031\u102b\u103a\u101b\u103e\u102d \u100a\u103d\u103e\u1014\u103a\u1000\u103c\u102c\u1038\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u102d\u102f\u1000\u103a\u1014\u102c\u1015\u102b\u104b \u101e\u1004\u1037\u103a\u1021\u102c\u1038 Adsterra Monetization Network \u1019\u103e\u1010\u1006\u1004\u1037\u103a redirect \u101c\u102f\u1015\u103a\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u103c\u102e\u1038 Popunder \u1014\u103e\u1004\u1037\u103a Social Bar \u1021\u1005\u101b\u103e\u102d\u101e\u100a\u1037\u103a ad formats \u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1010\u103d\u1031\u1037\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n3. \u1006\u102f\u101c\u102c\u1018\u103a\u1000\u102d\u102f Unlock \u101c\u102f\u1015\u103a\u1015\u102b\n\u101c\u102d\u102f\u1021\u1015\u103a\u101e\u1031\u102c \u1021\u1006\u1004\u1037\u103a\u1019\u103b\u102c\u1038\u1021\u102c\u1038\u101c\u102f\u1036\u1038\u1000\u102d\u102f \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102b\u1000 \u101e\u1004\u1037\u103a Redeem Code \u1000\u102d\u102f \u1016\u1031\u102c\u103a\u1015\u103c\u1015\u1031\u1038\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b Star 1 \u1019\u103e 20 \u1021\u1011\u102d \u101b\u101b\u103e\u102d\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a!\n\u1021\u101b\u1031\u1038\u1000\u103c\u102e\u1038\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\nAd Content\nVerification \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1005\u1009\u103a\u1010\u103d\u1004\u103a third-party ads \u1019\u103b\u102c\u1038 \u1015\u102b\u101d\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u201cContinue\u201d \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a \u201cNext\u201d \u1000\u1032\u1037\u101e\u102d\u102f\u1037\u101e\u1031\u102c \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u1031\u102c \u1001\u101c\u102f\u1010\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f\u101e\u102c \u101e\u1010\u102d\u1011\u102c\u1038\u1015\u103c\u102e\u1038 \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1015\u102b\u104b\nTracking \u1005\u1014\u1005\u103a\n\u1024\u101e\u100a\u103a redirect system \u1016\u103c\u1005\u103a\u101e\u1031\u102c\u1000\u103c\u1031\u102c\u1004\u1037\u103a \u1021\u1006\u1004\u1037\u103a\u1021\u102c\u1038\u101c\u102f\u1036\u1038\u1000\u102d\u102f \u1005\u1014\u1005\u103a\u1019\u103e \u1021\u1010\u100a\u103a\u1015\u103c\u102f\u1015\u103c\u102e\u1038\u1019\u103e\u101e\u102c \u1006\u102f\u101c\u102c\u1018\u103a\u1000\u102d\u102f \u1011\u102f\u1010\u103a\u1015\u1031\u1038\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b\nPlatform \u1000\u102d\u102f \u1011\u1031\u102c\u1000\u103a\u1015\u1036\u1037\u1001\u103c\u1004\u103a\u1038\n\u1024\u1000\u103c\u1031\u102c\u103a\u1004\u103c\u102c\u1019\u103b\u102c\u1038\u101e\u100a\u103a D Lite ecosystem \u1000\u102d\u102f \u1006\u1000\u103a\u101c\u1000\u103a\u1011\u102d\u1014\u103a\u1038\u101e\u102d\u1019\u103a\u1038\u101b\u1014\u103a\u1014\u103e\u1004\u1037\u103a Community \u1021\u1010\u103d\u1000\u103a \u1006\u102f\u101c\u102c\u1018\u103a\u1019\u103b\u102c\u1038 \u1015\u1031\u1038\u1014\u102d\u102f\u1004\u103a\u101b\u1014\u103a \u1021\u1011\u1031\u102c\u1000\u103a\u1021\u1015\u1036\u1037\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
				dialog.setPositiveButton("\u1014\u102c\u1038\u101c\u100a\u103a\u1015\u102b\u101e\u100a\u103a\u104b", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				dialog.create().show();
			}
		});
		
		linear50.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview26);
				View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
				TextView textview = inflate.findViewById(R.id.t1);
				ImageView imageview = inflate.findViewById(R.id.p1);
				Toast toast = Toast.makeText(getApplicationContext(), "", 800);
				toast.setView(inflate);
				toast.show();
				textview.setText("Still testing....");
				imageview.setImageResource(R.drawable.icon);
			}
		});
		
		imageview22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear53.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Bonus button. A VPN blocks it first, then Bot decides between counting an ad and
				// claiming straight away.
				_bounceclick(cardview39);
				if (_isVpnConnection()) {
					SketchwareUtil.showMessage(getApplicationContext(), "You used VPN.");
				}
				else {
					// Each tap counts one ad. Trace from bot_count 4: the tap makes it 5, shows
					// the progress dialog and claims, shows one more ad, stores "5", and finally
					// sets the claim label. From 5 a tap makes it 6, and since 6 > 5 it shows no
					// ad and sends nothing.
					if (Bot) {
						bot_count++;
						if (bot_count == 5) {
							waiting_dialog = new AlertDialog.Builder(AdsRewardTickActivity.this).create();
							View inflate = getLayoutInflater().inflate(R.layout.progressbar,null);
							waiting_dialog.setView(inflate);
							waiting_dialog.setCancelable(false);
							waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							waiting_dialog.show();
							_d_bot(ID);
						}
						if (!(bot_count > 5)) {
							button1.setText("Get 20 Tickets");
							// Second ad dialog fragment, non-cancelable; the count is stored right
							// after it is shown, so leaving mid-ad keeps the progress.
							AssterraInterDialogFragmentActivity Asterra = new AssterraInterDialogFragmentActivity();
							Asterra.show(getSupportFragmentManager(), "1");
							Asterra.setCancelable(false);
							button1.setText(String.valueOf((long)(bot_count)).concat("/5 Ads"));
							bot.edit().putString("bot", String.valueOf((long)(bot_count))).commit();
						}
						if (bot_count == 5) {
							button1.setText("Get 20 Tickets");
						}
					}
					else {
						// Bot false means the last status check allowed a direct claim, so the tap
						// claims at once.
						waiting_dialog = new AlertDialog.Builder(AdsRewardTickActivity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.progressbar,null);
						waiting_dialog.setView(inflate);
						waiting_dialog.setCancelable(false);
						waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						waiting_dialog.show();
						button1.setText("Get 20 Tickets");
						_d_bot(ID);
					}
				}
			}
		});
		
		imageview28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The lower banner opens the same Direct_link, through the second intent.
				if (!Direct_link.equals("")) {
					r.setAction(Intent.ACTION_VIEW);
					r.setData(Uri.parse(Direct_link));
					startActivity(r);
				}
			}
		});
		
		obj2.addListener(new Animator.AnimatorListener(){
            public void onAnimationCancel (Animator n){}
            public void onAnimationEnd(Animator n){}
            public void onAnimationRepeat(Animator n){}
            public void onAnimationStart(Animator n){}
        });
		
		// "get" replies carry a JSON array whose first element has a "tickets" field; award
		// replies (tag "d") carry the new balance as a bare number. A reply of "[]" sets tickets
		// to 0 without redrawing textview2, and any parse failure is swallowed, leaving both
		// unchanged.
		_tickets_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try{
					if (_param2.equals("[]")) {
						tickets = 0;
					}
					else {
						if (_param1.equals("get")) {
							tlist = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							tickets = Double.parseDouble(tlist.get(0).get("tickets").toString());
							_Number_TextFormat(textview2, tickets);
						}
						else {
							// An award reply exactly one above the stored balance gets the
							// one-ticket toast, and any other value gets the multi-ticket toast.
							// With tickets 12, reply "13" picks _style_toast and reply "15" picks
							// _website; the balance is then replaced and reformatted.
							current = Double.parseDouble(_param2);
							if (current == tickets + 1) {
								_style_toast();
							}
							else {
								_website();
							}
							tickets = Double.parseDouble(_param2);
							_Number_TextFormat(textview2, tickets);
						}
					}
				}catch(Exception e){}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Both ad calls share ads_net and this listener, and the tag ("banner" or "mrc")
				// picks which views to fill. A reply with an "error" key falls back to bundled
				// images and leaves the tap links unset.
				try{
					ads_map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (_param1.equals("banner")) {
						if (ads_map.containsKey("error")) {
							imageview19.setImageResource(R.drawable.banner);
							imageview28.setImageResource(R.drawable.banner);
						}
						else {
							// The same image URL goes to both banner views, with a loading
							// placeholder and an error image, and the reply's "direct_link"
							// becomes the tap target for both.
							Glide.with(getApplicationContext()).load(ads_map.get("banner").toString()).placeholder(R.drawable.loadbanner).error(R.drawable.error).into(imageview19);
							Glide.with(getApplicationContext()).load(ads_map.get("banner").toString()).placeholder(R.drawable.loadbanner).error(R.drawable.error).into(imageview28);
							Direct_link = ads_map.get("direct_link").toString();
							// Every dist_id except "bonus_ad" is reported back through
							// _target_view, whose reply is ignored.
							if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
								_target_view("banner", ads_map.get("dist_id").toString());
							}
						}
					}
					else {
						if (_param1.equals("mrc")) {
							if (ads_map.containsKey("error")) {
								imageview3.setImageResource(R.drawable.ads300x250);
							}
							else {
								Glide.with(getApplicationContext()).load(ads_map.get("mrc").toString()).placeholder(R.drawable.loadbanner).error(R.drawable.error).into(imageview3);
								mrc_link = ads_map.get("direct_link").toString();
								if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
									// MRC views are reported the same way, under type "mrc".
									_target_view("mrc", ads_map.get("dist_id").toString());
								}
							}
						}
					}
				}catch(Exception e){}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_target_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_Subscriptions_Net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try{
					paymentmap = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (paymentmap.get("message").toString().contains("Successful")) {
						final String redirectUrl = paymentmap.get("payLink").toString().replace("\\", "");
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(redirectUrl));
						startActivity(intent);
					}
					else {
						View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
						TextView textview = inflate.findViewById(R.id.t1);
						ImageView imageview = inflate.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(inflate);
						toast.show();
						textview.setText("Something went wrong. Please contact https://t.me/example_channel. ");
						imageview.setImageResource(R.drawable.icon_report_problem_twotone);
					}
					waiting_dialog.dismiss();
				}catch(Exception e){}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				try{
					waiting_dialog.dismiss();
				}catch(Exception e){}
			}
		};
		
		_redeemcode_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The dialog is dismissed before parsing, so it closes even when the body is not
				// valid JSON. Success with a "shortLink" opens the link and locks this button for
				// 24 hours from now; success without one does nothing; any other "success" value
				// shows a toast.
				waiting_dialog.dismiss();
				try{
					Rmap = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (Rmap.get("success").toString().equals("true")) {
						if (Rmap.containsKey("shortLink")) {
							r.setAction(Intent.ACTION_VIEW);
							r.setData(Uri.parse(Rmap.get("shortLink").toString()));
							startActivity(r);
							calendar = Calendar.getInstance();
							calendar.add(Calendar.HOUR, 24);
							shorturl.edit().putString("shrink", String.valueOf(calendar.getTimeInMillis())).commit();
						}
					}
					else {
						View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
						TextView textview = inflate.findViewById(R.id.t1);
						ImageView imageview = inflate.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(inflate);
						toast.show();
						textview.setText("Something went wrong.");
						imageview.setImageResource(R.drawable.icon_insert_link_round);
					}
				}catch(Exception e){}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A network error also closes the dialog and shows the generic failure toast, and
				// it sets no lock, so the button can be tried again.
				waiting_dialog.dismiss();
				_fail();
			}
		};
		
		_exeredeemnet_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				waiting_dialog.dismiss();
				try{
					Rmap = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (Rmap.get("success").toString().equals("true")) {
						if (Rmap.containsKey("shortLink")) {
							calendar = Calendar.getInstance();
							calendar.add(Calendar.HOUR, 24);
							// Here the lock is stored before the link opens, while the first
							// redeem listener opens the link first.
							shorturl.edit().putString("exe", String.valueOf(calendar.getTimeInMillis())).commit();
							r.setAction(Intent.ACTION_VIEW);
							r.setData(Uri.parse(Rmap.get("shortLink").toString()));
							startActivity(r);
						}
					}
					else {
						View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
						TextView textview = inflate.findViewById(R.id.t1);
						ImageView imageview = inflate.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(inflate);
						toast.show();
						textview.setText("Something went wrong.");
						imageview.setImageResource(R.drawable.icon_report_problem_twotone);
					}
				}catch(Exception e){}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				waiting_dialog.dismiss();
				_fail();
			}
		};
		
		_d_bot_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Re-runs the status check first, so the button text and Bot follow the server
				// after every claim. The body is matched by substring in a fixed order, so a body
				// containing "Success" counts as a success whatever else it holds, and a body with
				// none of the markers shows no toast.
				try{
					waiting_dialog.dismiss();
					View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
					TextView textview = inflate.findViewById(R.id.t1);
					ImageView imageview = inflate.findViewById(R.id.p1);
					_check_bot();
					if (_param2.contains("Success")) {
						textview.setText("D-bot \u1000 \u1019\u1004\u103a\u1038\u1021\u1010\u103d\u1000\u103a tickets \u1042\u1040 \u1005\u102f\u1015\u1031\u1038\u1011\u102c\u1038\u101e\u100a\u103a\u104b");
						imageview.setImageResource(R.drawable.dbot);
						Toast toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(inflate);
						toast.show();
						// A successful claim clears the stored ad count.
						bot.edit().remove("bot").commit();
					}
					else {
						if (_param2.contains("Expired")) {
							textview.setText("\u26a0\ufe0f D-bot \u1000 \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1000\u102f\u1014\u103a\u1014\u1031\u101e\u100a\u103a\u104b");
							imageview.setImageResource(R.drawable.dbot);
							Toast toast = Toast.makeText(getApplicationContext(), "", 800);
							toast.setView(inflate);
							toast.show();
						}
						else {
							if (_param2.contains("FALSE")) {
								textview.setText("\u26a0\ufe0f D-bot \u101e\u100a\u103a \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1000\u102f\u1014\u103a\u1014\u1031\u101e\u100a\u103a\u104b");
								imageview.setImageResource(R.drawable.dbot);
								Toast toast = Toast.makeText(getApplicationContext(), "", 800);
								toast.setView(inflate);
								toast.show();
							}
							else {
								if (_param2.contains("Already Claimed")) {
									textview.setText("\u101b\u101a\u1030\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e\u104b");
									imageview.setImageResource(R.drawable.dbot);
									Toast toast = Toast.makeText(getApplicationContext(), "", 800);
									toast.setView(inflate);
									toast.show();
								}
							}
						}
					}
				}catch(Exception e){}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				try{
					waiting_dialog.dismiss();
					_fail();
				}catch(Exception e){}
			}
		};
		
		_checkbot_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try{
					// Only replies with a "status" key change anything. "day" is read before the
					// status is compared, so a reply without it throws and is dropped by the
					// catch. "active" enables a direct claim, "claimed" disables the button, and
					// "no bot", "expired" or any other status switch to the five-ad path with the
					// counter label.
					Cmap = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (Cmap.containsKey("status")) {
						String day = Cmap.get("day").toString();
						if (Cmap.get("status").toString().equals("active")) {
							textview46.setText(day);
							button1.setText("Tickets \u1042\u1040\u101b\u101a\u1030\u1015\u102b\u104b");
							button1.setEnabled(true);
							Bot = false;
						}
						else {
							if (Cmap.get("status").toString().equals("claimed")) {
								textview46.setText(day);
								button1.setText("\u101b\u101a\u1030\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e\u104b");
								button1.setEnabled(false);
								Bot = false;
								// Every status except "active" clears the stored ad count; the
								// next onStart then reads bot_count as 0.
								bot.edit().remove("bot").commit();
							}
							else {
								if (Cmap.get("status").toString().equals("no bot")) {
									textview46.setText("\u1000\u103c\u1031\u102c\u103a\u100a\u102c\u1045\u1001\u102f\u1016\u103c\u1004\u103a\u1037 bot \u1000\u102d\u102f\u1016\u103d\u1004\u103a\u1037\u1015\u102b\u104b");
									button1.setText(String.valueOf((long)(bot_count)).concat("/5 Ads"));
									button1.setEnabled(true);
									Bot = true;
									bot.edit().remove("bot").commit();
								}
								else {
									if (Cmap.get("status").toString().equals("expired")) {
										textview46.setText("\u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1000\u102f\u1014\u103a\u1014\u1031\u101e\u100a\u103a\u104b");
										button1.setText(String.valueOf((long)(bot_count)).concat("/5 Ads"));
										button1.setEnabled(true);
										Bot = true;
										bot.edit().remove("bot").commit();
									}
									else {
										textview46.setText(day);
										button1.setText(String.valueOf((long)(bot_count)).concat("/5 Ads"));
										button1.setEnabled(true);
										Bot = true;
										bot.edit().remove("bot").commit();
									}
								}
							}
						}
					}
				}catch(Exception e){}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Order matters here: _loadingMapping fills decrypt_map before the API, URL and ad strings are
	 * decoded. With an empty map _decrypedString returns its input unchanged, and every later
	 * request would use that text.
	 */
	private void initializeLogic() {
		// White status bar with dark icons: from API 30 through WindowInsetsController, and on
		// older releases through the light-status-bar UI flag.
		getWindow().setStatusBarColor(android.graphics.Color.parseColor("#FFFFFF"));
	    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
	      android.view.WindowInsetsController v__WindowInsetsController = getWindow().getInsetsController();
	      if(v__WindowInsetsController	!= null) {
	        v__WindowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
	      }
	    }
	    else {
	      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	    }
		_loadingMapping();
		// Starts the three-minute banner_t chain; see _BANNER.
		_BANNER();
		_ads_obj();
		// Each ripple has one color under an empty state set, which matches every state, so the
		// gray ripple shows for any state; no content or mask drawable is given.
		int[][] states = { new int[] {} };
		int[] colors = new int[] { 
		(0xFFBDBDBD)
		};
		android.content.res.ColorStateList rippleColors;
		rippleColors = new android.content.res.ColorStateList( states, colors );
		
		android.graphics.drawable.RippleDrawable rippleDrawable;
		rippleDrawable = new android.graphics.drawable.RippleDrawable( rippleColors, null, null );
		imageview2.setBackground(rippleDrawable); 
		int[][] states1 = { new int[] {} };
		int[] colors1 = new int[] { 
		(0xFFBDBDBD)
		};
		android.content.res.ColorStateList rippleColors1;
		rippleColors1 = new android.content.res.ColorStateList( states1, colors1 );
		
		android.graphics.drawable.RippleDrawable rippleDrawable1;
		rippleDrawable1 = new android.graphics.drawable.RippleDrawable( rippleColors1, null, null );
		imageview24.setBackground(rippleDrawable1); 
		int[][] states2 = { new int[] {} };
		int[] colors2 = new int[] { 
		(0xFFBDBDBD)
		};
		android.content.res.ColorStateList rippleColors2;
		rippleColors2 = new android.content.res.ColorStateList( states2, colors2 );
		
		android.graphics.drawable.RippleDrawable rippleDrawable2;
		rippleDrawable2 = new android.graphics.drawable.RippleDrawable( rippleColors2, null, null );
		imageview26.setBackground(rippleDrawable2); 
		// Fixed left-to-right gradients mark the action rows; corner radius 0 keeps them square.
		android.graphics.drawable.GradientDrawable rewardGradient = new android.graphics.drawable.GradientDrawable();
		rewardGradient.setColors(new int[]{0xFFDE00FF, 0xFF4300FF});
		rewardGradient.setOrientation(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT);
		rewardGradient.setCornerRadius(0);
		linear15.setBackground(rewardGradient);
		android.graphics.drawable.GradientDrawable redeemGradient = new android.graphics.drawable.GradientDrawable();
		redeemGradient.setColors(new int[]{0xFFF57C00, 0xFFFF5722});
		redeemGradient.setOrientation(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT);
		redeemGradient.setCornerRadius(0);
		linear51.setBackground(redeemGradient);
		android.graphics.drawable.GradientDrawable exeGradient = new android.graphics.drawable.GradientDrawable();
		exeGradient.setColors(new int[]{0xFFCDDC39, 0xFFFFEB3B});
		exeGradient.setOrientation(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT);
		exeGradient.setCornerRadius(0);
		linear52.setBackground(exeGradient);
		android.graphics.drawable.GradientDrawable websiteGradient = new android.graphics.drawable.GradientDrawable(
		    android.graphics.drawable.GradientDrawable.Orientation.TL_BR, 
		    new int[] {0xFFBBEA74, 0xFF0BAD00});
		websiteGradient.setCornerRadii(new float[] { 0, 0, 0, 0, 0, 0, 0, 0 });
		websiteGradient.setStroke(0, 0xFF000000);
		linear44.setElevation(0);
		linear44.setBackground(websiteGradient);
		// Decoded once here; each later request appends a decoded path to full_url or Adsfullurl.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// ID and TOKEN come from the stored user token preferences and are empty strings when a
		// key is absent.
		ID = User_token.getString("token", "");
		TOKEN = User_token.getString("access_token", "");
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Counts are restored before _COUNTING_TIME, which may then reset them to 0 if their
		// 24-hour lock has ended.
		if (add_countdown.contains("count_reward")) {
			count_down = Double.parseDouble(add_countdown.getString("count_reward", ""));
		}
		if (add_countdown.contains("website")) {
			website_number = Double.parseDouble(add_countdown.getString("website", ""));
		}
		// A leftover "error" key from an earlier session is removed, so the first poll of a new ad
		// does not end at once.
		datashare.edit().remove("error").commit();
		_COUNTING_TIME();
		// The anonymous subclass lets the pill background be built in one expression: radius 90,
		// no stroke, solid green fill.
		android.graphics.drawable.GradientDrawable roundBackground = new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) {
				this.setCornerRadius(radius);
				this.setStroke(strokeWidth, strokeColor);
				this.setColor(fillColor);
				return this;
			}
		}.getIns(90, 0, 0, 0xFF76FF03);
		textview46.setBackground(roundBackground);
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0, 1);
		animator.setDuration(2500);
		animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
		animator.setInterpolator(new android.view.animation.LinearInterpolator());
		animator.start();
		// _GET_TICKETS fills textview2 through the "get" branch of the tickets listener; _urllimit
		// clears expired redeem locks before any redeem tap can read them.
		_GET_TICKETS();
		_urllimit();
		// A stored "bot" value restores progress toward the bonus; an absent value means 0.
		if (bot.contains("bot")) {
			bot_count = Double.parseDouble(bot.getString("bot", ""));
		}
		else {
			bot_count = 0;
		}
		// Ads load only when a level is stored and it is not "plus"; with no level, or with
		// "plus", both ad rows are hidden. The banner request is sent twice, and each banner reply
		// fills both banner views.
		if (Premium_share.contains("level")) {
			if (Premium_share.getString("level", "").equals("plus")) {
				linear47.setVisibility(View.GONE);
				linear48.setVisibility(View.GONE);
			}
			else {
				Glide.with(getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(imageview19);
				_GET_Ads_displayed("banner");
				Glide.with(getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(imageview28);
				_GET_Ads_displayed("banner");
				Glide.with(getApplicationContext()).load("file:///android_asset/adsmrc.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(imageview3);
				// The MRC request uses the same endpoint as the banner under tag "mrc", so its
				// reply fills imageview3.
				_MRC("mrc");
				imageview3.setElevation(10);
			}
		}
		else {
			linear47.setVisibility(View.GONE);
			linear48.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops every task on the shared timer, the reward and website ones too, and its thread.
		_timer.cancel();
		try{
			time_limit.cancel();
			time_limit2.cancel();
			website_timer.cancel();
			banner_t.cancel();
			d_banner.cancel();
		}catch(Exception e){}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		try{
			_TIME_LIMIT();
			_Website_limit_check();
			_check_bot();
			// A pending website run is cancelled and reset, with a no-tickets message, unless
			// timer_count is exactly 30 at this moment. A run that already reached 60 has cleared
			// isTochrome and is left alone.
			if (isTochrome) {
				if (timer_count != 30) {
					website_ads_timer.cancel();
					timer_count = 0;
					SketchwareUtil.showMessage(getApplicationContext(), "You out so that you didn't get tickets");
					isTochrome = false;
				}
			}
			if (bot.contains("bot")) {
				bot_count = Double.parseDouble(bot.getString("bot", ""));
			}
			else {
				bot_count = 0;
			}
		}catch(Exception e){}
	}
	
	@Override
	public void onPause() {
		// Stops the limit watchers and the banner chain while hidden. The website countdown and
		// the reward poller are not cancelled here, so they keep running while the browser or the
		// ad is in front.
		super.onPause();
		try{
			time_limit.cancel();
			time_limit2.cancel();
			website_timer.cancel();
			banner_t.cancel();
			d_banner.cancel();
		}catch(Exception e){}
	}
	
	/**
	 * Animates scaleX from 0.9 back to 1 over 500 ms with a bounce; since obj is shared, a tap
	 * during a running bounce retargets and restarts it.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	public void _Number_TextFormat(final TextView _view, final double _number) {
		// Five suffixes are appended on every call, but only indexes 0 to 4 are read, and those
		// always hold the first five added: "", K, M, B, T.
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		// N = (digits - 1) / 3 in integer division, capped at 4. With 1500: 4 digits, N = 1,
		// pattern "###,###.##K", 1500 / 1000 = 1.5, shown as "1.5K"; 999 gives N = 0 and "999".
		N = Math.floor((String.valueOf((long)(_number)).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		TextFormat = "###,###.##".concat(listString.get((int)N));
		_view.setText(new DecimalFormat(TextFormat).format(_number / Math.pow(1000, N)));
	}
	
	
	/**
	 * Makes the status bar transparent and paints the window background with status_gradient so
	 * the gradient shows behind the bar; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw in
	 * that area.
	 */
	public void _Gradient_StatusBar() {
		Window window=getWindow();
		Drawable gradient=getResources().getDrawable(R.drawable.status_gradient);
		window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(gradient);
	}
	
	
	/**
	 * Posts an award of type "reward" under tag "d", so the tickets listener reads the new
	 * balance. Inside a try it also dismisses the progress dialog and stops the poller; the try
	 * covers the website path, which can call this when no poller or dialog exists.
	 */
	public void _Tickets_system() {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		map = new HashMap<>();
		map.put("ads_type", "reward");
		tickets_net.setHeaders(headers);
		tickets_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		tickets_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1007\u1000\u100e\u1003\u100c\u1004(\u1000\u1003(\u1012\u1004\u1017\u1000\u1012\u1003")), "d", _tickets_net_request_listener);
		// Both keys are cleared right after the request starts, so the next poll tick sees neither
		// and does nothing.
		datashare.edit().remove("data").commit();
		datashare.edit().remove("error").commit();
		try{
			waiting_dialog.dismiss();
			time.cancel();
		}catch(Exception e){}
	}
	
	
	/**
	 * Toast shown when an award raised the balance by exactly one.
	 */
	public void _style_toast() {
		View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
		TextView textview = inflate.findViewById(R.id.t1);
		ImageView imageview = inflate.findViewById(R.id.p1);
		Toast toast = Toast.makeText(getApplicationContext(), "", 800);
		toast.setView(inflate);
		toast.show();
		textview.setText("Ticket \u1041\u1001\u102f\u101b\u101b\u103e\u102d\u101e\u100a\u103a\u104b");
		imageview.setImageResource(R.drawable.tickets);
	}
	
	
	/**
	 * Generic failure toast used by the error callbacks of the redeem and bonus calls.
	 */
	public void _fail() {
		View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
		TextView textview = inflate.findViewById(R.id.t1);
		ImageView imageview = inflate.findViewById(R.id.p1);
		Toast toast = Toast.makeText(getApplicationContext(), "", 800);
		toast.setView(inflate);
		toast.show();
		textview.setText("Something went wrong. Failed.");
		imageview.setImageResource(R.drawable.icon_report_problem_twotone);
	}
	
	
	/**
	 * Fetches the balance with an empty body under tag "get"; the headers go in the Map field,
	 * while the award calls use headers.
	 */
	public void _GET_TICKETS() {
		Map = new HashMap<>();
		Map.put("apikey", API);
		Map.put("Authorization", "Bearer " + TOKEN);
		map = new HashMap<>();
		tickets_net.setHeaders(Map);
		tickets_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		tickets_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1014\u1008\u1002\u100b\u1004\u1014\u1013")), "get", _tickets_net_request_listener);
	}
	
	
	/**
	 * Same award call as _Tickets_system but with ads_type "website", and it leaves datashare and
	 * the progress dialog untouched.
	 */
	public void _Tickets2() {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		map = new HashMap<>();
		map.put("ads_type", "website");
		tickets_net.setHeaders(headers);
		tickets_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		tickets_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1007\u1000\u100e\u1003\u100c\u1004(\u1000\u1003(\u1012\u1004\u1017\u1000\u1012\u1003")), "d", _tickets_net_request_listener);
	}
	
	
	// Treats any active tun/ppp/pptp interface as a VPN connection
	public boolean _isVpnConnection() {
		// Any failure while listing interfaces is printed and counts as no VPN.
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (networkInterface.isUp()) {
					// Names are matched by substring, so an interface such as tun0 matches.
					if (networkInterface.getName().contains("tun") || networkInterface.getName().contains("ppp") || networkInterface.getName().contains("pptp")) {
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
	 * Toast for an award that changed the balance by anything other than one.
	 */
	public void _website() {
		View inflate = getLayoutInflater().inflate(R.layout.style_toast,null);
		TextView textview = inflate.findViewById(R.id.t1);
		ImageView imageview = inflate.findViewById(R.id.p1);
		Toast toast = Toast.makeText(getApplicationContext(), "", 800);
		toast.setView(inflate);
		toast.show();
		textview.setText("Tickets \u1043\u1001\u102f\u101b\u101b\u103e\u102d\u101e\u100a\u103a\u104b");
		imageview.setImageResource(R.drawable.tickets);
	}
	
	
	/**
	 * Starts two watchers that poll every 100 ms. Each sets a 24-hour lock the first time its
	 * counter passes 9 while no lock is stored, then cancels itself. If a lock already exists, it
	 * keeps polling without effect until onPause. Example: the tenth ad makes count_down 10, and
	 * within about 100 ms "reward_limit" becomes now plus 24 hours.
	 */
	public void _TIME_LIMIT() {
		time_limit = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!add_countdown.contains("reward_limit")) {
							if (count_down > 9) {
								calendar = Calendar.getInstance();
								calendar.add(Calendar.HOUR, 24);
								add_countdown.edit().putString("reward_limit", String.valueOf(calendar.getTimeInMillis())).commit();
								time_limit.cancel();
							}
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(time_limit, 0, 100);
		// The website poller keeps its own field, so each task can be cancelled.
		time_limit2 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!add_countdown.contains("website_limit")) {
							if (website_number > 9) {
								calendar = Calendar.getInstance();
								calendar.add(Calendar.HOUR, 24);
								add_countdown.edit().putString("website_limit", String.valueOf(calendar.getTimeInMillis())).commit();
								time_limit2.cancel();
							}
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(time_limit2, 0, 100);
	}
	
	
	/**
	 * Called once from initializeLogic. For each lock whose time has passed, it removes the lock
	 * and resets both the stored count ("0") and the field (0). A lock still in the future leaves
	 * its counter at the cap, so that button stays blocked.
	 */
	public void _COUNTING_TIME() {
		calendar = Calendar.getInstance();
		if (add_countdown.contains("reward_limit")) {
			// The stored string is parsed as a double; epoch millis fit exactly in a double, so
			// the comparison with the current time is exact.
			if (calendar.getTimeInMillis() > Double.parseDouble(add_countdown.getString("reward_limit", ""))) {
				add_countdown.edit().remove("reward_limit").commit();
				add_countdown.edit().putString("count_reward", "0").commit();
				count_down = Double.parseDouble(add_countdown.getString("count_reward", ""));
			}
		}
		if (add_countdown.contains("website_limit")) {
			if (calendar.getTimeInMillis() > Double.parseDouble(add_countdown.getString("website_limit", ""))) {
				add_countdown.edit().remove("website_limit").commit();
				add_countdown.edit().putString("website", "0").commit();
				website_number = Double.parseDouble(add_countdown.getString("website", ""));
			}
		}
	}
	
	
	/**
	 * Same website lock check as the second watcher in _TIME_LIMIT, scheduled only when no website
	 * lock is stored; website_timer is the field onPause cancels.
	 */
	public void _Website_limit_check() {
		if (!add_countdown.contains("website_limit")) {
			website_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (website_number > 9) {
								calendar = Calendar.getInstance();
								calendar.add(Calendar.HOUR, 24);
								add_countdown.edit().putString("website_limit", String.valueOf(calendar.getTimeInMillis())).commit();
								website_timer.cancel();
							}
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(website_timer, 0, 100);
		}
	}
	
	
	/**
	 * Each run schedules a new banner_t 180 000 ms later, and that task calls _BANNER again, so
	 * the chain repeats every three minutes until a cancel breaks it. The cancel in onPause stops
	 * it, and onStart does not restart it.
	 */
	public void _BANNER() {
		banner_t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_BANNER();
					}
				});
			}
		};
		_timer.schedule(banner_t, 180000);
	}
	
	
	/**
	 * Asks the ad backend for an ad of type _key for this user. The tag is fixed at "banner", so
	 * whatever _key holds, the reply fills the banner views.
	 */
	public void _GET_Ads_displayed(final String _key) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _key);
		map.put("p_user_id", ID);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), "banner", _ads_net_request_listener);
	}
	
	
	/**
	 * Reports that ad _id of type _key was shown to this user. The tag is empty and the listener
	 * ignores both outcomes.
	 */
	public void _target_view(final String _key, final String _id) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_dist_id", _id);
		map.put("p_user_id", ID);
		map.put("p_ads_type", _key);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * Same request as _GET_Ads_displayed under tag "mrc", so the reply fills the MRC view.
	 */
	public void _MRC(final String _key) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _key);
		map.put("p_user_id", ID);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), "mrc", _ads_net_request_listener);
	}
	
	
	// Loads "real=fake" character pairs from assets/map.txt into both lookup directions
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		
		try {
			InputStream is = getAssets().open("map.txt");
			// available() is taken as the whole file length, and a single read() fills the buffer.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			String data = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			
			// Splits on LF or CRLF and uses a line only if it has '=' and does not start with '#'.
			// The limit of 2 keeps any further '=' in the value, both sides are trimmed, pairs
			// with an empty side are skipped, and a repeated key keeps its last value.
			String[] lines = data.split("\\r?\\n");
			
			for (String line : lines) {
				if (line.contains("=") && !line.startsWith("#")) {
					String[] parts = line.split("=", 2); 
					
					if (parts.length == 2) {
						String realT = parts[0].trim();
						String fakeT = parts[1].trim();
						
						if (!realT.isEmpty() && !fakeT.isEmpty()) {
							encrypt_map.put(realT, fakeT);
							decrypt_map.put(fakeT, realT);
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
	
	
	// Replaces each mapped character with its original; unmapped characters are kept as they are
	public String _decrypedString(final String _string) {
		StringBuilder sb = new StringBuilder();
		
		// Looks up one UTF-16 char at a time, so only single-character keys ever match: a line a=b
		// turns each b into a, and longer entries in the file are never used.
		for (int i = 0; i < _string.length(); i++) {
			String character = String.valueOf(_string.charAt(i));
			
			if (decrypt_map.containsKey(character)) {
				sb.append(decrypt_map.get(character));
			}
			else {
				sb.append(character); 
			}
		}
		
		return sb.toString();
	}
	
	
	/**
	 * Builds a high-priority notification on channel my_channel_01, creating the channel from API
	 * 26; creating a channel that already exists does not add a second one. Every call uses id 1,
	 * so each notification replaces the last.
	 */
	public void _NormalNotification(final String _title, final String _message) {
		Context context = getApplicationContext();
		NotificationManager notif=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(this, AdsRewardTickActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing instance of this activity forward when the
		// notification is tapped, instead of stacking a new one; FLAG_IMMUTABLE is added from API
		// 23.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
			NotificationChannel channel = new NotificationChannel("my_channel_01","Default Channel",NotificationManager.IMPORTANCE_HIGH);
			channel.enableLights(true);
			channel.enableVibration(true);
			notif.createNotificationChannel(channel);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"my_channel_01")
		.setSmallIcon(R.drawable.icon)
		.setContentTitle(_title)
		.setContentText(_message)
		.setAutoCancel(true)
		.setOngoing(false)
		.setPriority(NotificationCompat.PRIORITY_HIGH)
		.setContentIntent(pendingIntent);
		if(notif!=null){
			notif.notify(1,builder.build());
		}
	}
	
	
	/**
	 * Posts user_id and plan_type _key to the payment endpoint; its listener opens the returned
	 * pay link.
	 */
	public void _subscription(final String _key) {
		map = new HashMap<>();
		map.put("user_id", ID);
		map.put("plan_type", _key);
		Subscriptions_Net.setParams(map, 1);
		Subscriptions_Net.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1005\u1015\u100e\u1002\u1014\u1008\u100f\u100e\u1013*\u1016\u1048*\u104e\u1004\u1011\u1015\u1004\u1013\u1014)\u1027\u1008\u100e\u100b)\u101c\u1008\u100e\u1000\u100e\u1002\u1004"), "", _Subscriptions_Net_request_listener);
	}
	
	
	/**
	 * Requests the first personal redeem link. The body is empty, so only the apikey, bearer and
	 * content-type headers go with it; its listener opens the link and sets the "shrink" lock.
	 */
	public void _Redeemcode(final String _user_id) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		Map = new HashMap<>();
		redeemcode.setHeaders(headers);
		redeemcode.setParams(Map, RequestNetworkController.REQUEST_BODY);
		redeemcode.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1005\u1015\u100e\u1002\u1014\u1008\u100f\u100e\u1013*\u1016\u1048*\u104e\u1004\u1003\u1004\u1004\u100d(\u1002\u100f\u1003\u1004"), "", _redeemcode_request_listener);
	}
	
	
	/**
	 * Same request shape for the second redeem link; its listener sets the "exe" lock.
	 */
	public void _exeredeem(final String _user_id) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		Map = new HashMap<>();
		exeredeemnet.setHeaders(headers);
		exeredeemnet.setParams(Map, RequestNetworkController.REQUEST_BODY);
		exeredeemnet.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1005\u1015\u100e\u1002\u1014\u1008\u100f\u100e\u1013*\u1016\u1048*\u104f\u1014\u1000\u1012(\u1012\u1004\u1003\u1004\u1004\u100d"), "", _exeredeemnet_request_listener);
	}
	
	
	/**
	 * Removes each redeem lock whose expiry millis have passed; a lock still in force is left for
	 * the click handlers to refuse.
	 */
	public void _urllimit() {
		calendar = Calendar.getInstance();
		if (shorturl.contains("shrink")) {
			if (calendar.getTimeInMillis() > Double.parseDouble(shorturl.getString("shrink", ""))) {
				shorturl.edit().remove("shrink").commit();
			}
		}
		if (shorturl.contains("exe")) {
			if (calendar.getTimeInMillis() > Double.parseDouble(shorturl.getString("exe", ""))) {
				shorturl.edit().remove("exe").commit();
			}
		}
	}
	
	
	/**
	 * Claims the bonus with an empty body; its listener reads the reply as plain text, matched by
	 * substring.
	 */
	public void _d_bot(final String _user_id) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		d_bot_net.setHeaders(headers);
		d_bot_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		d_bot_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1002\u100c\u1000\u1008\u100d(\u1001\u100f\u1014(\u1014\u1008\u1002\u100b\u1004\u1014\u1013")), "", _d_bot_net_request_listener);
	}
	
	
	/**
	 * Asks for the bonus status. It is called from onStart and after every claim reply, and its
	 * listener sets Bot, textview46 and the button.
	 */
	public void _check_bot() {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		Map = new HashMap<>();
		checkbot_net.setHeaders(headers);
		checkbot_net.setParams(Map, RequestNetworkController.REQUEST_BODY);
		checkbot_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1002\u1007\u1004\u1002\u100b(\u1001\u100f\u1014")), "", _checkbot_net_request_listener);
	}
	
	
	public void _ads_obj() {
	}
}
