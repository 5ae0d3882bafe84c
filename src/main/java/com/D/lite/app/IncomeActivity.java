/*
 * Shows the signed-in user's earnings screen. On start it loads a character mapping from an asset,
 * uses it to decode the API keys and endpoint paths, and requests the total balance. It then adds
 * three tabs (videos, X-cards, history); each tab selection sends a POST through its own
 * RequestNetwork, and the matching listener parses the JSON with Gson into lists of maps that an
 * inner adapter binds. The request builders share the `headers` and `map` fields. X-card paging
 * depends on `listmap` and `isLoading`, and the withdraw button depends on `Total_amount` having
 * arrived from the total request.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every network listener and click handler is set up in initialize; initializeLogic then starts
 * the requests and adds the tabs, so the order inside onCreate matters.
 */
public class IncomeActivity extends AppCompatActivity {
	
	/**
	 * A single Timer reveals the banner after a delay. Its tasks run off the UI thread, so view
	 * changes go through runOnUiThread.
	 */
	private Timer _timer = new Timer();
	/**
	 * Holds "token", which becomes ID, and "access_token", which becomes TOKEN. Both are read once
	 * in initializeLogic.
	 */
	private SharedPreferences User_token;
	/**
	 * Decoded in initializeLogic. Ad requests send it both as the apikey header and as the bearer
	 * token.
	 */
	private String AdsAPI ="";
	/**
	 * Its "level" entry decides whether the ad banner area is shown.
	 */
	private SharedPreferences Premium_share;
	/**
	 * Its "region" entry picks the payout route once the balance reaches the withdraw minimum.
	 */
	private SharedPreferences datashare;
	/**
	 * The info icon reuses this one builder. Each tap sets the title, message and button again and
	 * creates a new dialog.
	 */
	private AlertDialog.Builder Dialog;
	
	private LinearLayout linear1;
	private CardView cardview1;
	private TextView textview2;
	private TextView textview3;
	private LinearLayout linear17;
	private TextView textview8;
	private TabLayout tablayout1;
	private LinearLayout linear15;
	private ProgressBar progressbar1;
	/**
	 * Empty-state view. Tab selection hides it, and a list response of exactly "[]" shows it.
	 */
	private LinearLayout non;
	/**
	 * recyclerview1 holds video earnings, recyclerview2 holds X-card earnings and recyclerview3
	 * holds transaction history. The tab listener toggles their visibility.
	 */
	private RecyclerView recyclerview3;
	private RecyclerView recyclerview2;
	private RecyclerView recyclerview1;
	private LinearLayout linear19;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private CardView cardview11;
	private ImageView imageview10;
	private CardView cardview2;
	private LinearLayout linear4;
	private TextView textview6;
	private ImageView imageview11;
	private TextView textview9;
	private TextView textview10;
	private ImageView banner;
	
	/**
	 * Each RequestNetwork is paired with the listener field below it. The listeners are assigned
	 * later in initialize and are passed in only when a request starts, so they exist before any
	 * request is sent.
	 */
	private RequestNetwork ads_net;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork target_net;
	private RequestNetwork.RequestListener _target_net_request_listener;
	private RequestNetwork Adslist_net;
	private RequestNetwork.RequestListener _Adslist_net_request_listener;
	private RequestNetwork total_network;
	private RequestNetwork.RequestListener _total_network_request_listener;
	private RequestNetwork videolist;
	private RequestNetwork.RequestListener _videolist_request_listener;
	private RequestNetwork history;
	private RequestNetwork.RequestListener _history_request_listener;
	
	/**
	 * Payout chooser dialog. Its option handlers dismiss it after starting the chosen screen.
	 */
	private AlertDialog custom_dialog;
	/**
	 * Task that makes the banner visible. It is created anew by each call to _direct_DLite_banner.
	 */
	private TimerTask d_banner;
	
	/**
	 * Filled from map.txt. decrypt_map is the inverse, mapping each line's right-hand side to its
	 * left-hand side, and _decrypedString looks up single characters in it.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<String, Object>();
	private HashMap<String, Object> decrypt_map = new HashMap<String, Object>();
	/**
	 * Request builders replace both maps with fresh instances before passing them to setHeaders
	 * and setParams.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * User token from preferences. It is sent as p_user_id on ad requests and passed to
	 * _ShowEarning.
	 */
	private String ID = "";
	private String Adsfullurl = "";
	/**
	 * Stays 0 in this class. It becomes the request tag "0" for the ad request.
	 */
	private double Adsposition = 0;
	private HashMap<String, Object> ads_map = new HashMap<>();
	/**
	 * Stays empty until an ad response arrives; while it is empty, a banner tap does nothing.
	 */
	private String Direct_link = "";
	private String Bfullurl = "";
	private String BAPI = "";
	/**
	 * Set when the X-card adapter asks for another page. It is cleared when a non-empty page
	 * arrives or a page request fails, so at most one page request is outstanding from scrolling.
	 */
	private boolean isLoading = false;
	/**
	 * N and TextFormat are scratch values that the four number formatters overwrite on each call.
	 */
	private double N = 0;
	private String TextFormat = "";
	private HashMap<String, Object> totalmap = new HashMap<>();
	/**
	 * Remains 0 until the total-income response parses, so a withdraw tap before then shows the
	 * minimum-amount toast.
	 */
	private double Total_amount = 0;
	private String TOKEN = "";
	/**
	 * X-card rows shown by recyclerview2. Its size is the offset for the next page, and later
	 * pages are appended to it in place.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> offset_listmap = new ArrayList<>();
	/**
	 * Suffix table for the formatters. Each call appends five more entries, but indices 0–4 keep
	 * "", K, M, B, T because the first five appended stay at the front.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> vdlist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> hislist = new ArrayList<>();
	
	/**
	 * One animator is reused for every bounce, so a new tap retargets and restarts it.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	/**
	 * One Intent is reused for each navigation; setClass replaces its target before every
	 * startActivity.
	 */
	private Intent intent = new Intent();
	private Intent adsintent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, because the latter uses the bound views, the
		// preferences and the listener fields.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.income);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds views, opens the three preference files, creates the six RequestNetwork instances and
	 * wires every listener. It sends no requests itself.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		textview2 = findViewById(R.id.textview2);
		textview3 = findViewById(R.id.textview3);
		linear17 = findViewById(R.id.linear17);
		textview8 = findViewById(R.id.textview8);
		tablayout1 = findViewById(R.id.tablayout1);
		linear15 = findViewById(R.id.linear15);
		progressbar1 = findViewById(R.id.progressbar1);
		non = findViewById(R.id.non);
		recyclerview3 = findViewById(R.id.recyclerview3);
		recyclerview2 = findViewById(R.id.recyclerview2);
		recyclerview1 = findViewById(R.id.recyclerview1);
		linear19 = findViewById(R.id.linear19);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		cardview11 = findViewById(R.id.cardview11);
		imageview10 = findViewById(R.id.imageview10);
		cardview2 = findViewById(R.id.cardview2);
		linear4 = findViewById(R.id.linear4);
		textview6 = findViewById(R.id.textview6);
		imageview11 = findViewById(R.id.imageview11);
		textview9 = findViewById(R.id.textview9);
		textview10 = findViewById(R.id.textview10);
		banner = findViewById(R.id.banner);
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		ads_net = new RequestNetwork(this);
		target_net = new RequestNetwork(this);
		Adslist_net = new RequestNetwork(this);
		total_network = new RequestNetwork(this);
		videolist = new RequestNetwork(this);
		Premium_share = getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		Dialog = new AlertDialog.Builder(this);
		history = new RequestNetwork(this);
		datashare = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		
		// Registered before initializeLogic adds the tabs. Adding the first tab to an empty
		// TabLayout selects it, so this listener fires at start and the video list loads without a
		// tap.
		tablayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab _tab) {
				final int _position = _tab.getPosition();
				// Shows progress and hides the empty state before each request. Each list listener
				// hides the progress bar again on response or error.
				progressbar1.setVisibility(View.VISIBLE);
				non.setVisibility(View.GONE);
				if (_position == 0) {
					recyclerview1.setVisibility(View.VISIBLE);
					recyclerview3.setVisibility(View.GONE);
					recyclerview2.setVisibility(View.GONE);
					_video_earning();
				}
				else {
					// _ShowEarning uses listmap.size() as the offset. On the first visit listmap
					// is empty, so offset 0 is sent and the rows fill a new adapter; on a later
					// visit with 10 rows, offset 10 is sent and the reply is appended.
					if (_position == 1) {
						_ShowEarning("Xcard", ID);
						recyclerview2.setVisibility(View.VISIBLE);
						recyclerview1.setVisibility(View.GONE);
						recyclerview3.setVisibility(View.GONE);
					}
					else {
						// Any position other than 0 or 1 (only 2 with the three tabs added) shows
						// the history list.
						recyclerview2.setVisibility(View.GONE);
						recyclerview1.setVisibility(View.GONE);
						recyclerview3.setVisibility(View.VISIBLE);
						_Transaction_history();
					}
				}
			}
			
			@Override
			public void onTabUnselected(TabLayout.Tab _tab) {
				final int _position = _tab.getPosition();
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab _tab) {
				final int _position = _tab.getPosition();
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Title and message are fixed text. The positive button's handler is empty, so
				// tapping it only closes the dialog as AlertDialog buttons do by default.
				Dialog.setTitle("\u1004\u103d\u1031\u1011\u102f\u1010\u103a\u1001\u103c\u1004\u103a\u1038 \u1005\u100a\u103a\u1038\u1019\u103b\u1009\u103a\u1038\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u1037\u103a \u101e\u1010\u103a\u1019\u103e\u1010\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038");
				Dialog.setIcon(R.drawable.icon);
				Dialog.setMessage("\u1004\u103d\u1031\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1005\u1009\u103a \u1001\u103b\u1031\u102c\u1019\u103d\u1031\u1037\u1005\u1031\u101b\u1014\u103a \u1021\u1031\u102c\u1000\u103a\u1015\u102b\u1005\u100a\u103a\u1038\u1019\u103b\u1009\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101e\u1031\u1001\u103b\u102c\u1016\u1010\u103a\u101b\u103e\u102f\u1015\u103c\u102e\u1038 \u101c\u102d\u102f\u1000\u103a\u1014\u102c\u101b\u1014\u103a \u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n1. \u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 \u1004\u103d\u1031\u1011\u102f\u1010\u103a\u1014\u102d\u102f\u1004\u103a\u101e\u100a\u1037\u103a \u1015\u1019\u102c\u100f\n\u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 \u1004\u103d\u1031\u1011\u102f\u1010\u103a\u1014\u102d\u102f\u1004\u103a\u101e\u100a\u1037\u103a \u1015\u1019\u102c\u100f\u1019\u103e\u102c $100 \u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u1024\u1015\u1019\u102c\u100f\u1019\u1015\u103c\u100a\u1037\u103a\u1019\u102e\u101e\u1031\u102c \u1010\u1031\u102c\u1004\u103a\u1038\u1006\u102d\u102f\u1019\u103e\u102f\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u1000\u103a\u1001\u1036\u1006\u1031\u102c\u1004\u103a\u101b\u103d\u1000\u103a\u1019\u100a\u103a\u1019\u101f\u102f\u1010\u103a\u1015\u102b\u104b\n2. \u1004\u103d\u1031\u1015\u1031\u1038\u1001\u103b\u1031\u1019\u103e\u102f\u1014\u100a\u103a\u1038\u101c\u1019\u103a\u1038\u1019\u103b\u102c\u1038\n\u1004\u103d\u1031\u1015\u1031\u1038\u1001\u103b\u1031\u1019\u103e\u102f\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1021\u1031\u102c\u1000\u103a\u1015\u102b\u1014\u100a\u103a\u1038\u101c\u1019\u103a\u1038\u1019\u103b\u102c\u1038\u1016\u103c\u1004\u1037\u103a \u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a \u2014\n\u2022 KBZ Pay (\u1019\u103c\u1014\u103a\u1019\u102c\u1000\u103b\u1015\u103a\u1004\u103d\u1031)\n\u2022 Crypto (USDT / BEP20 / TRC20)\nWithdrawal form \u1010\u103d\u1004\u103a \u101e\u1004\u1037\u103a KBZ Pay Number \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a Crypto Wallet Address \u1000\u102d\u102f \u1019\u103e\u1014\u103a\u1000\u1014\u103a\u1005\u103d\u102c \u1016\u103c\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u101b\u1015\u102b\u1019\u100a\u103a\u104b\n3. \u1004\u103d\u1031\u1015\u1031\u1038\u1001\u103b\u1031\u1019\u103e\u102f \u1021\u1001\u103b\u102d\u1014\u103a\u1007\u101a\u102c\u1038 (Net-14 System)\nNet-14 \u1005\u1014\u1005\u103a\u1016\u103c\u1004\u1037\u103a \u101c\u100a\u103a\u1015\u1010\u103a\u1015\u103c\u102e\u1038 \u101c\u102d\u102f\u1021\u1015\u103a\u1001\u103b\u1000\u103a\u1015\u103c\u100a\u1037\u103a\u1019\u102e\u101e\u1031\u102c \u1004\u103d\u1031\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u1021\u1006\u102f\u1036\u1038\u1015\u103c\u102e\u1038\u1014\u1031\u102c\u1000\u103a \u1041\u1044 \u101b\u1000\u103a\u1021\u1010\u103d\u1004\u103a\u1038 \u1011\u102f\u1010\u103a\u1015\u1031\u1038\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n4. \u1021\u1011\u1031\u102c\u1000\u103a\u1021\u1011\u102c\u1038\u1014\u103e\u1004\u1037\u103a \u101c\u102f\u1036\u1001\u103c\u102f\u1036\u101b\u1031\u1038 \u1021\u1010\u100a\u103a\u1015\u103c\u102f\u1001\u103c\u1004\u103a\u1038\nWithdrawal \u1010\u1031\u102c\u1004\u103a\u1038\u1006\u102d\u102f\u1019\u103e\u102f\u1021\u102c\u1038\u101c\u102f\u1036\u1038\u1021\u1010\u103d\u1000\u103a Email (Gmail) \u1019\u103e\u1010\u1006\u1004\u1037\u103a \u1021\u1010\u100a\u103a\u1015\u103c\u102f\u101b\u1014\u103a \u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u1037\u103a D Lite profile \u1014\u103e\u1004\u1037\u103a \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1011\u102c\u1038\u101e\u1031\u102c Gmail \u1019\u103e\u1010\u1006\u1004\u1037\u103a \u1021\u1010\u100a\u103a\u1015\u103c\u102f\u101b\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n5. \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u103e\u1014\u103a\u1000\u1014\u103a\u1019\u103e\u102f\u1014\u103e\u1004\u1037\u103a \u1010\u102c\u101d\u1014\u103a\u101a\u1030\u1019\u103e\u102f\n\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101e\u1030\u101e\u100a\u103a \u1019\u102d\u1019\u102d\u104f KBZ Pay Number \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a Crypto Wallet Address \u1000\u102d\u102f \u1019\u103e\u1014\u103a\u1000\u1014\u103a\u1005\u103d\u102c \u1016\u103c\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u101b\u1014\u103a \u1010\u102c\u101d\u1014\u103a\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a\u104b\n\u26a0\ufe0f \u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a: \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u101e\u1031\u102c \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u103c\u1031\u102c\u1004\u1037\u103a \u1006\u102f\u1036\u1038\u101b\u103e\u102f\u1036\u1038\u101e\u103d\u102c\u1038\u101e\u1031\u102c \u1004\u103d\u1031\u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a platform \u1019\u103e \u1010\u102c\u101d\u1014\u103a\u101a\u1030\u1019\u100a\u103a\u1019\u101f\u102f\u1010\u103a\u1015\u102b\u104b Transaction \u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1015\u103c\u102e\u1038\u1015\u102b\u1000 \u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u104d \u1019\u101b\u1015\u102b\u104b\n6. \u1021\u1001\u103d\u1014\u103a\u1014\u103e\u1004\u1037\u103a Network Fees\n\u101e\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u101b\u102c Network Fees (Crypto Gas Fees) \u1014\u103e\u1004\u1037\u103a Service Charges \u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101e\u1004\u1037\u103a balance \u1019\u103e \u1016\u103c\u1010\u103a\u1010\u1031\u102c\u1000\u103a\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b KBZ Pay payouts \u1021\u1010\u103d\u1000\u103a\u101c\u100a\u103a\u1038 \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u101c\u100a\u103a\u1015\u1010\u103a\u1001 \u1000\u1031\u102c\u1000\u103a\u1001\u1036\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b Final amount \u101e\u100a\u103a \u1016\u103c\u1010\u103a\u1010\u1031\u102c\u1000\u103a\u1015\u103c\u102e\u1038\u1014\u1031\u102c\u1000\u103a \u1000\u103b\u1014\u103a\u101b\u103e\u102d\u101e\u1031\u102c net amount \u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
				Dialog.setPositiveButton("\u1014\u102c\u1038\u101c\u100a\u103a\u1015\u102b\u101e\u100a\u103a\u104b", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
					}
				});
				Dialog.create().show();
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The bounce runs on the card around the button, not on the tapped row.
				_bounceclick(cardview2);
				// The threshold is the loaded balance: 99.5 shows the toast and 100 passes. The
				// toast is built from a custom layout, and its text and icon are set on that view
				// after show().
				if (Total_amount < 100) {
					LayoutInflater layoutInflater = getLayoutInflater();
					View customView = layoutInflater.inflate(R.layout.style_toast, null);
					TextView textView = customView.findViewById(R.id.t1);
					ImageView imageView = customView.findViewById(R.id.p1);
					Toast toast = Toast.makeText(getApplicationContext(), "", 800);
					toast.setView(customView);
					toast.show();
					textView.setText("\u274c \u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038\u1011\u102f\u1010\u103a\u101a\u1030\u1019\u100a\u103a $100 \u1016\u103c\u1005\u103a\u101e\u100a\u103a\u104b");
					imageView.setImageResource(R.drawable.icon_report_problem_twotone);
				}
				else {
					// If no "region" is stored, a tap at or above the minimum does nothing. "MM"
					// opens the chooser between two payout screens, and any other region goes
					// straight to the crypto payout screen.
					if (datashare.contains("region")) {
						if (datashare.getString("region", "").equals("MM")) {
							custom_dialog = new AlertDialog.Builder(IncomeActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							View v = inflater.inflate(R.layout.choose_payout, null);
							custom_dialog.setView(v);
							LinearLayout mmk = v.findViewById(R.id.mmk);
							LinearLayout c = v.findViewById(R.id.cryptolay);
							custom_dialog.setCancelable(true);
							// A transparent window background lets the inflated layout's own shape
							// show without the default dialog frame.
							custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							custom_dialog.show();
							mmk.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									intent.setClass(getApplicationContext(), MmpayoutActivity.class);
									startActivity(intent);
									custom_dialog.dismiss();
								}
							});
							c.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									intent.setClass(getApplicationContext(), CryptoPayoutActivity.class);
									startActivity(intent);
									custom_dialog.dismiss();
								}
							});
						}
						else {
							intent.setClass(getApplicationContext(), CryptoPayoutActivity.class);
							startActivity(intent);
						}
					}
				}
			}
		});
		
		banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the stored link with ACTION_VIEW only after an ad response or the error
				// fallback has set it.
				if (!Direct_link.equals("")) {
					adsintent.setAction(Intent.ACTION_VIEW);
					adsintent.setData(Uri.parse(Direct_link));
					startActivity(adsintent);
				}
			}
		});
		
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// Any exception here, such as a missing "banner" key, is swallowed, leaving
					// the banner and Direct_link as they were.
					ads_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// A reply carrying an "error" key gets the bundled banner drawable and a fixed
					// fallback link instead of ad data.
					if (ads_map.containsKey("error")) {
						banner.setImageResource(R.drawable.banner);
						Direct_link = "https://t.me/example_channel";
					}
					else {
						// Glide shows the bundled banner while loading and the error drawable if
						// the URL fails.
						Glide.with(getApplicationContext()).load(ads_map.get("banner").toString()).placeholder(R.drawable.banner).error(R.drawable.error).into(banner);
						Direct_link = ads_map.get("direct_link").toString();
						// A view is reported for every served ad except one whose dist_id is
						// "bonus_ad".
						if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
							_target_view("banner", ads_map.get("dist_id").toString());
						}
					}
				}
				catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// The view-report reply and its errors are not used.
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
		
		_Adslist_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				progressbar1.setVisibility(View.GONE);
				// An empty listmap means this reply is the first page: it either shows the empty
				// state or creates the adapter around the parsed list.
				if (listmap.size() == 0) {
					if (_response.equals("[]")) {
						recyclerview2.setVisibility(View.GONE);
						non.setVisibility(View.VISIBLE);
					}
					else {
						recyclerview2.setVisibility(View.VISIBLE);
						// The adapter keeps this same list object, so later addAll calls on
						// listmap show up after notifyDataSetChanged.
						listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						
						recyclerview2.setAdapter(new Recyclerview2Adapter(listmap));
						recyclerview2.setLayoutManager(new LinearLayoutManager(IncomeActivity.this));
					}
				}
				else {
					// A later page that comes back empty leaves isLoading true, which stops
					// further page requests from scrolling.
					offset_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (!offset_listmap.isEmpty()) {
						isLoading = false; // Reset flag so next scroll can trigger again
						listmap.addAll(offset_listmap);
						recyclerview2.getAdapter().notifyDataSetChanged();
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				progressbar1.setVisibility(View.GONE);
				// A failed page lets the end of the list ask again.
				isLoading = false;
			}
		};
		
		_total_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				// The balance is parsed twice from the same value: once for display and once for
				// the withdraw check. A parse failure skips both.
				try {
					totalmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					_Number_TextFormat(textview3, Double.parseDouble(totalmap.get("total_amount").toString()));
					Total_amount = Double.parseDouble(totalmap.get("total_amount").toString());
				}
				catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		_videolist_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				progressbar1.setVisibility(View.GONE);
				try {
					// Only the exact text "[]" counts as empty. Any other reply is parsed and gets
					// a new adapter.
					if (_response.equals("[]")) {
						non.setVisibility(View.VISIBLE);
					}
					else {
						non.setVisibility(View.GONE);
						vdlist = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						recyclerview1.setVisibility(View.VISIBLE);
						recyclerview1.setAdapter(new Recyclerview1Adapter(vdlist));
						recyclerview1.setLayoutManager(new LinearLayoutManager(IncomeActivity.this));
					}
				}
				catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				progressbar1.setVisibility(View.GONE);
				
			}
		};
		
		_history_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				progressbar1.setVisibility(View.GONE);
				try {
					// Unlike the other lists, this listener does not change recyclerview3's
					// visibility; the tab listener already set it.
					if (_response.equals("[]")) {
						non.setVisibility(View.VISIBLE);
					}
					else {
						non.setVisibility(View.GONE);
						hislist = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						recyclerview3.setAdapter(new Recyclerview3Adapter(hislist));
						recyclerview3.setLayoutManager(new LinearLayoutManager(IncomeActivity.this));
					}
				}
				catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				progressbar1.setVisibility(View.GONE);
				
			}
		};
	}
	
	private void initializeLogic() {
		// White status bar with dark icons. API 30 and newer use the insets controller, and older
		// versions use the light-status-bar UI flag.
		getWindow().setStatusBarColor(0xFFFFFFFF);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				WindowInsetsController windowInsetsController = getWindow().getInsetsController();
					if (windowInsetsController != null) {
						windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
			}
			else {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		// Must run before the decoding calls below. If map.txt fails to load, decrypt_map stays
		// empty and each string passes through unchanged.
		_loadingMapping();
		// AdsAPI and BAPI decode from the same encoded text, as do Adsfullurl and Bfullurl.
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		ID = User_token.getString("token", "");
		BAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Bfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		TOKEN = User_token.getString("access_token", "");
		// Grey ripple on the info icon
		ColorStateList rippleColor = new ColorStateList(
			new int[][]{ new int[]{} },
			new int[]{ Color.parseColor("#BDBDBD") }
		);
		// With no content and no mask, the RippleDrawable is unbounded and spreads past the icon's
		// edges.
		RippleDrawable ripple = new RippleDrawable(rippleColor, null, null);
		imageview10.setBackground(ripple);
		// Grey ripple on the back arrow
		ColorStateList rippleColor2 = new ColorStateList(
			new int[][]{ new int[]{} },
			new int[]{ Color.parseColor("#BDBDBD") }
		);
		RippleDrawable ripple2 = new RippleDrawable(rippleColor2, null, null);
		imageview2.setBackground(ripple2);
		// Hides the banner now; the timer shows it again after one second.
		_direct_DLite_banner(banner);
		GradientDrawable gd = new GradientDrawable();
		gd.setColors(new int[] { 0xFF9C27B0, 0xFF0844FF });
		gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		gd.setCornerRadius(0f);
		linear4.setBackground(gd);
		// Adding the first tab selects it, which fires the tab listener and starts the video
		// request.
		tablayout1.addTab(tablayout1.newTab().setText("Videos"));
		tablayout1.addTab(tablayout1.newTab().setText("X-Cards"));
		tablayout1.addTab(tablayout1.newTab().setText("History"));
		tablayout1.setInlineLabel(true);
		// Create the ripple color using ColorStateList
		ColorStateList rippleColor1 = new ColorStateList(
		    new int[][]{
		        new int[]{ android.R.attr.state_pressed }
		    },
		    new int[]{
		        Color.parseColor("#EEEEEE") // Light gray ripple
		    }
		);
		
		// Apply the ripple color to the TabLayout
		tablayout1.setTabRippleColor(rippleColor1);
		
		// Apply the TabLayout text colors
		tablayout1.setTabTextColors(
		    Color.parseColor("#212121"), // Unselected text color
		    Color.parseColor("#9E9E9E")  // Selected text color
		);
		
		// Set indicator color for selected tab
		tablayout1.setSelectedTabIndicatorColor(Color.parseColor("#0844FF"));
		// The indicator height is given in pixels.
		tablayout1.setSelectedTabIndicatorHeight(2);
		// The total balance is requested on every create. The withdraw check depends on it.
		_total_income(ID);
		non.setVisibility(View.GONE);
		// This runs after the first tab's selection made recyclerview1 visible, so it hides that
		// list again; the video response makes it visible once the data arrives.
		recyclerview1.setVisibility(View.GONE);
		recyclerview2.setVisibility(View.GONE);
		recyclerview3.setVisibility(View.GONE);
		// A missing level or "plus" hides the banner area. Any other stored level requests an ad
		// and shows a bundled GIF until Glide replaces it with the served banner.
		if (Premium_share.contains("level")) {
			if (Premium_share.getString("level", "").equals("plus")) {
				linear19.setVisibility(View.GONE);
			}
			else {
				_GET_Ads_displayed("banner");
				Glide.with(getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.banner).error(R.drawable.error).into(banner);
			}
		}
		else {
			linear19.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Pulses the view's horizontal scale from 0.9 back to 1.0 over 500 ms, with the bounce easing
	 * applied.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1.0f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	/**
	 * Clears the status bar color and draws a gradient drawable as the window background, so the
	 * gradient shows through behind the status bar.
	 */
	public void _Gradient_StatusBar() {
		Window window = this.getWindow();
		// Load the gradient drawable from resources
		Drawable gradientBackground = getResources().getDrawable(R.drawable.status_gradient);
		
		// Add flags to draw system bar backgrounds
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		
		// Make status bar transparent
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		
		// Set gradient as window background
		window.setBackgroundDrawable(gradientBackground);
	}
	
	
	public void _direct_DLite_banner(final View _view) {
		// INVISIBLE, unlike GONE, keeps the banner's space in the layout, so nothing shifts when
		// it appears.
		_view.setVisibility(View.INVISIBLE);
		d_banner = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_view.setVisibility(View.VISIBLE);
					}
				});
			}
		};
		// The delay is in milliseconds. Scheduling again later creates a new task on the same
		// Timer.
		_timer.schedule(d_banner, 1000); // Show after 1 second
	}
	
	
	/**
	 * Rebuilds both maps from the asset map.txt. Each valid line "left=right" adds left→right to
	 * encrypt_map and right→left to decrypt_map.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<String, Object>();
		decrypt_map = new HashMap<String, Object>();
		
		// Reads 'map.txt' from the assets folder, parses its
		// "=" separated lines and fills encrypt_map and decrypt_map.
		try {
			// Read the file
			InputStream is = getAssets().open("map.txt");
			// Sizes the buffer from available() and fills it with a single read, treating the
			// whole asset as one UTF-8 block.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String content = new String(buffer, "UTF-8");
			
			// Parse lines
			encrypt_map.clear();
			decrypt_map.clear();
			// Handles both \n and \r\n line endings. Lines without "=", or starting with "#", are
			// skipped.
			for (String line : content.split("\\r?\\n")) {
				if (!line.contains("=") || line.startsWith("#")) continue; // skip comments/invalid
				// The limit of 2 splits only at the first "=", so "a=b=c" maps key "a" to value
				// "b=c". Sides are trimmed, and a line with an empty side is dropped.
				String[] parts = line.split("=", 2);
				if (parts.length != 2) continue;
				String key = parts[0].trim();
				String value = parts[1].trim();
				if (key.isEmpty() || value.isEmpty()) continue;
				encrypt_map.put(key, value);
				// When two lines share a value, the later line's key wins in decrypt_map.
				decrypt_map.put(value, key);
			}
		} catch (IOException e) {
			// Asset file not found
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		}
		catch (Exception e) {
			// Something else went wrong
			finishAffinity();
		}
	}
	
	
	/**
	 * Replaces each character found as a key in decrypt_map with its mapped text and copies any
	 * other character unchanged. Lookups use one-character strings, so a mapping whose value is
	 * longer than one character never matches.
	 */
	public String _decrypedString(final String _string) {
		StringBuilder result = new StringBuilder();
		
		for (int i = 0; i < _string.length(); i++) {
			// Get the character at the current position and convert it to a String
			String character = String.valueOf(_string.charAt(i));
			
			// Perform the lookup in the mapping table
			if (decrypt_map.containsKey(character)) {
				// If a match is found, append the mapped value
				Object decryptedValue = decrypt_map.get(character);
				result.append(decryptedValue);
			} else {
				// If no mapping is found, append the original character.
				result.append(character);
			}
		}
		
		return result.toString();
	}
	
	/**
	 * Asks the ad endpoint for an ad of the given type for this user. The body carries p_ad_type
	 * and p_user_id, and the reply goes to _ads_net_request_listener with tag "0".
	 */
	public void _GET_Ads_displayed(final String _p_ad_type) {
		// Initialize the headers
		headers = new HashMap<String, Object>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		
		// Initialize the parameters
		map = new HashMap<String, Object>();
		map.put("p_ad_type", _p_ad_type);
		map.put("p_user_id", ID);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork("POST", Adsfullurl + _decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003"), String.valueOf((long)(Adsposition)), _ads_net_request_listener);
	}
	
	
	/**
	 * Reports that an ad was shown, sending dist_id, user and ad type. The reply is not used.
	 */
	public void _target_view(final String _p_ads_type, final String _p_dist_id) {
		headers = new HashMap<String, Object>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<String, Object>();
		map.put("p_dist_id", _p_dist_id);
		map.put("p_user_id", ID);
		map.put("p_ads_type", _p_ads_type);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork("POST", Adsfullurl + _decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017"), "", _target_net_request_listener);
	}
	
	
	/**
	 * Requests one page of earnings of the given type, authenticated with BAPI and the user's
	 * access token. A limit of 10 and offset listmap.size() mean that after two pages (20 rows)
	 * the next call asks for rows from offset 20.
	 */
	public void _ShowEarning(final String _p_type, final String _p_user_id) {
		headers = new HashMap<String, Object>();
		headers.put("apikey", BAPI);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		map = new HashMap<String, Object>();
		map.put("p_type", _p_type);
		map.put("p_row_limit", 10);
		map.put("p_row_offset", listmap.size());
		Adslist_net.setHeaders(headers);
		Adslist_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Adslist_net.startRequestNetwork("POST", Bfullurl + _decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1002\u1012\u1004\u1000\u1014\u100f\u1012(\u1008\u100e\u1002\u100f\u100d\u1004(\u100c\u1008\u1013\u1014(\u100f\u100e\u100c\u1019"), "", _Adslist_net_request_listener);
	}
	
	
	/**
	 * Picks a thousand-power suffix from the digit count of the integer part: N = floor((digits −
	 * 1) / 3), capped at 4. For 1534.5 there are 4 digits, so N = 1, pattern "###,###.##K", value
	 * 1.5345, and the text becomes "$1.53K"; 999 stays "$999".
	 */
	public void _Number_TextFormat(final TextView _s, final double _d_num) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)(_d_num)).length() - 1) / 3d);
		// A 16-digit value gives floor(15/3) = 5, which is capped to 4, so the value is shown in
		// T, for example 1000T.
		if (N > 4) {
			N = 4;
		}
		
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		DecimalFormat decimalFormat = new DecimalFormat(TextFormat);
		double num = _d_num / Math.pow(1000, N);
		_s.setText("$".concat(decimalFormat.format(num)));
	}
	
	
	/**
	 * Requests the user's total balance. The body is empty, so the server identifies the user from
	 * the bearer token.
	 */
	public void _total_income(final String _id) {
		headers = new HashMap<String, Object>();
		headers.put("apikey", BAPI);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		map = new HashMap<String, Object>();
		total_network.setHeaders(headers);
		total_network.setParams(map, RequestNetworkController.REQUEST_BODY);
		total_network.startRequestNetwork("POST", Bfullurl + _decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1002\u1012\u1004\u1000\u1014\u100f\u1012(\u1014\u100f\u1014\u1000\u100c(\u1008\u100e\u1002\u100f\u100d\u1004"), "", _total_network_request_listener);
	}
	
	
	/**
	 * Requests the video earnings list with an empty body. The reply replaces vdlist and gets a
	 * fresh adapter.
	 */
	public void _video_earning() {
		headers = new HashMap<String, Object>();
		headers.put("apikey", BAPI);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		map = new HashMap<String, Object>();
		videolist.setHeaders(headers);
		videolist.setParams(map, RequestNetworkController.REQUEST_BODY);
		videolist.startRequestNetwork("POST", Bfullurl + _decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1002\u1012\u1004\u1000\u1014\u100f\u1012(\u1016\u1008\u1003\u1004\u100f(\u1000\u1003\u1013(\u1008\u100e\u1002\u100f\u100d\u1004"), "", _videolist_request_listener);
	}
	
	
	/**
	 * Same suffix rule as _Number_TextFormat with a "views: " prefix, so 15300 becomes "views:
	 * 15.3K".
	 */
	public void _Views(final TextView _s, final double _d_num) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)(_d_num)).length() - 1) / 3d);
		if (N > 4) {
			N = 4;
		}
		
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		DecimalFormat decimalFormat = new DecimalFormat(TextFormat);
		double num = _d_num / Math.pow(1000, N);
		_s.setText("views: ".concat(decimalFormat.format(num)));
	}
	
	
	/**
	 * Requests the transaction history with an empty body. The reply replaces hislist and gets a
	 * fresh adapter.
	 */
	public void _Transaction_history() {
		headers = new HashMap<String, Object>();
		headers.put("apikey", BAPI);
		headers.put("Authorization", "Bearer " + TOKEN);
		headers.put("Content-Type", "application/json");
		map = new HashMap<String, Object>();
		history.setHeaders(headers);
		history.setParams(map, RequestNetworkController.REQUEST_BODY);
		history.startRequestNetwork("POST", Bfullurl + _decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1014\u1012\u1000\u100e\u1013\u1000\u1002\u1014\u1008\u100f\u100e(\u1007\u1008\u1013\u1014\u100f\u1012\u1019"), "", _history_request_listener);
	}
	
	
	/**
	 * Same suffix rule with a "- $" prefix: 250 becomes "- $250" and 2500 becomes "- $2.5K".
	 */
	public void _minus(final TextView _s, final double _d_num) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)(_d_num)).length() - 1) / 3d);
		if (N > 4) {
			N = 4;
		}
		
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		DecimalFormat decimalFormat = new DecimalFormat(TextFormat);
		double num = _d_num / Math.pow(1000, N);
		_s.setText("- $".concat(decimalFormat.format(num)));
	}
	
	
	/**
	 * Same suffix rule with a "+ $" prefix for credit rows.
	 */
	public void _plus(final TextView _s, final double _d_num) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)(_d_num)).length() - 1) / 3d);
		if (N > 4) {
			N = 4;
		}
		
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		DecimalFormat decimalFormat = new DecimalFormat(TextFormat);
		double num = _d_num / Math.pow(1000, N);
		_s.setText("+ $".concat(decimalFormat.format(num)));
	}
	
	/**
	 * Binds history rows. It keeps the list it was built with, which the history listener replaces
	 * wholesale on each load.
	 */
	public class Recyclerview3Adapter extends RecyclerView.Adapter<Recyclerview3Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview3Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _v, int _position) {
			LayoutInflater _inflater = getLayoutInflater();
			// Inflated with no parent, so full-width layout params are set explicitly to make the
			// row fill the list width.
			View _v1 = _inflater.inflate(R.layout.tran_history, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v1.setLayoutParams(_lp);
			return new ViewHolder(_v1);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview5 = _view.findViewById(R.id.cardview5);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final CardView cardview6 = _view.findViewById(R.id.cardview6);
			final ImageView imageview6 = _view.findViewById(R.id.imageview6);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			if (_data.get(_position).containsKey("id")) {
				textview4.setText("ID : ".concat(_data.get(_position).get("id").toString()));
			}
			// A recycled row may still hold the tap of the credit row it showed before.
			cardview1.setOnClickListener(null);
			if (_data.get(_position).containsKey("amount")) {
				// Rows with an amount must also carry "about". If "about" contains "star", the row
				// is styled as a debit: pale red pill, red minus amount, and the about text.
				// Otherwise it is a credit row that can be tapped.
				if (_data.get(_position).get("about").toString().contains("star")) {
					
					
					// The anonymous subclass sets a corner radius of 90, a zero-width stroke and
					// the fill color, then returns itself.
					cardview6.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int
						d) {
								
								setCornerRadius(a);
								
								setStroke(b, c);
								
								setColor(d);
								
								return this;
								
							}
					
							
						}.getIns(90, 0, 0, 0xFFFFEBEE));
					textview1.setTextColor(0xFFF44336);
					_minus(textview1, Double.parseDouble(_data.get(_position).get("amount").toString()));
					textview2.setText(_data.get(_position).get("about").toString());
				}
				else {
					textview1.setTextColor(0xFF4CAF50);
					_plus(textview1, Double.parseDouble(_data.get(_position).get("amount").toString()));
					cardview6.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int
						d) {
								
								setCornerRadius(a);
								
								setStroke(b, c);
								
								setColor(d);
								
								return this;
								
							}
					
							
						}.getIns(90, 0, 0, 0xFFE8F5E9));
					if (_data.get(_position).containsKey("status")) {
						// Only the text "false" marks a transfer as pending; any other status
						// value shows it as successful.
						if (_data.get(_position).get("status").toString().equals("false")) {
							textview2.setText("View your transaction details.".concat("\n".concat("Status : Pending  \uD83D\uDD52 ")));
						}
						else {
							textview2.setText("View your transaction details.".concat("\n".concat("Status : Transfer Successful \u2705\ufe0f")));
						}
					}
					// Opens the transaction view with this row's id and about text as extras.
					cardview1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							intent.setClass(getApplicationContext(), TransactionviewActivity.class);
							intent.putExtra("id", "ID : ".concat(_data.get(_position).get("id").toString()));
							intent.putExtra("text", _data.get(_position).get("about").toString());
							startActivity(intent);
						}
					});
				}
			}
			if (_data.get(_position).containsKey("created_at")) {
				textview3.setText(_data.get(_position).get("created_at").toString());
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
	 * Binds X-card rows over the shared listmap. It also triggers the next page when the last row
	 * is bound.
	 */
	public class Recyclerview2Adapter extends RecyclerView.Adapter<Recyclerview2Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _v, int _position) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v1 = _inflater.inflate(R.layout.cashout_history, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v1.setLayoutParams(_lp);
			return new ViewHolder(_v1);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			final CardView cardview7 = _view.findViewById(R.id.cardview7);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview5 = _view.findViewById(R.id.cardview5);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final CardView cardview6 = _view.findViewById(R.id.cardview6);
			final ImageView imageview6 = _view.findViewById(R.id.imageview6);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			
			if (_data.get(_position).containsKey("type")) {
				textview1.setText(_data.get(_position).get("type").toString());
				// Only the exact type "X card Gift" gets the gift icon; every other type gets the
				// plain card icon.
				if (_data.get(_position).get("type").toString().equals("X card Gift")) {
					imageview6.setImageResource(R.drawable.xcards);
				}
				else {
					imageview6.setImageResource(R.drawable.xcard);
				}
			}
			if (_data.get(_position).containsKey("amount")) {
				_Number_TextFormat(textview2, Double.parseDouble(_data.get(_position).get("amount").toString()));
			}
			if (_data.get(_position).containsKey("row_month")) {
				textview4.setText(_data.get(_position).get("row_month").toString());
			}
			// The views text is hidden here; the video adapter shows it in the same layout.
			textview3.setVisibility(View.GONE);
			// Load the next page when the last item is bound
			if (_position > 8) {
				if (_position == _data.size() - 1) {
					if (!isLoading) {
						isLoading = true; // Prevent duplicate calls
						_ShowEarning("Xcard", ID);
					}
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
	 * Binds video earnings rows, filling caption, amount, views and time from whichever keys each
	 * row has.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _v, int _position) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v1 = _inflater.inflate(R.layout.cashout_history, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v1.setLayoutParams(_lp);
			return new ViewHolder(_v1);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final CardView cardview7 = _view.findViewById(R.id.cardview7);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview5 = _view.findViewById(R.id.cardview5);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final CardView cardview6 = _view.findViewById(R.id.cardview6);
			final ImageView imageview6 = _view.findViewById(R.id.imageview6);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			
			if (_data.get(_position).containsKey("caption")) {
				textview1.setText(_data.get(_position).get("caption").toString());
			}
			if (_data.get(_position).containsKey("amount")) {
				_Number_TextFormat(textview2, Double.parseDouble(_data.get(_position).get("amount").toString()));
			}
			if (_data.get(_position).containsKey("views")) {
				// Views are shown through _Views in textview3, which this adapter leaves visible.
				_Views(textview3, Double.parseDouble(_data.get(_position).get("views").toString()));
			}
			if (_data.get(_position).containsKey("time")) {
				textview4.setText(_data.get(_position).get("time").toString());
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
