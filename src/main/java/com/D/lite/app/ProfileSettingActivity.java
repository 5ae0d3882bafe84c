/*
 * Shows and edits the signed-in user's profile: display name, avatar, email and token, region, two
 * settings switches, and two ad slots for users who are not on the "plus" level. Start-up reads
 * cached values from several SharedPreferences files and loads a character map from an asset. It
 * then resolves endpoint strings and keys through that map and fires RequestNetwork calls for the
 * account row, the region and the ads; their listeners fill the views. Name and avatar-URL changes
 * go out as OkHttp upsert POSTs, while a picked image is cropped, any old remote copy is deleted,
 * and the new file is PUT to storage before its public URL is written back. _loadingMapping must
 * run before any _decrypedString call, and fields such as post, headers, map and Name_path are
 * reused across methods.
 */
package com.D.lite.app;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ProfileSettingActivity extends AppCompatActivity {
	
	/**
	 * One Timer shared by the delayed upload and the banner reveal; its tasks run on the timer
	 * thread, so each one hops back with runOnUiThread before touching views.
	 */
	private Timer _timer = new Timer();
	
	private String string = "";
	private double filepath = 0;
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Holds two things in turn: the display name from the last account response, and after an
	 * image pick the generated file name; the name-save check compares the input against whatever
	 * it holds at that moment.
	 */
	private String Name_path = "";
	private String Url = "";
	/**
	 * API, full_url and table_name stay empty until initializeLogic decodes them, so any request
	 * built before that uses empty strings.
	 */
	private String API = "";
	private String full_url = "";
	private String table_name = "";
	
	private HashMap<String, Object> _headers = new HashMap<>();
	/**
	 * Taken from the "token" entry of the Usertoken prefs; it is the account row id in every
	 * request and its first 8 characters prefix uploaded file names.
	 */
	private String UIDSTRING = "";
	private String jsonBody = "";
	private String finalUrl = "";
	/**
	 * Bearer credential for account reads and writes, from the "access_token" entry of the
	 * Usertoken prefs.
	 */
	private String TOKEN = "";
	private String Picture_Name = "";
	/**
	 * Set by the account listener: true when the server row has a non-empty Profile value.
	 */
	private boolean isUrl = false;
	private String delete = "";
	private HashMap<String, Object> post = new HashMap<>();
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> config = new HashMap<>();
	private double N = 0;
	private String TextFormat = "";
	private String User_ID = "";
	private HashMap<String, Object> ads_map = new HashMap<>();
	/**
	 * Filled by the ads listener for the banner and the medium rectangle; until a response arrives
	 * they are empty and the tap handlers parse an empty Uri.
	 */
	private String banner_link = "";
	private String mrc_link = "";
	/**
	 * Both maps are rebuilt by _loadingMapping; decrypt_map is the inverse (replacement to
	 * original) and is the one _decrypedString reads.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	private HashMap<String, Object> regionmap = new HashMap<>();
	private String AdsAPI = "";
	private String Adsfullurl = "";
	private boolean sexually = false;
	private String final_url = "";
	/**
	 * Mirrors switch3's checked state; the click handler persists it, so it must be updated before
	 * that handler reads it.
	 */
	private boolean isconvert = false;
	private boolean language = false;
	
	/**
	 * Rows of the last account query; only the first row is read.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> listString = new ArrayList<>();
	
	private CardView cardview1;
	private ScrollView vscroll1;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview38;
	private LinearLayout linear3;
	private RelativeLayout relativelayout1;
	private ProgressBar progressbar1;
	private LinearLayout linear15;
	private TextView textview39;
	private LinearLayout linear16;
	private LinearLayout linear18;
	private LinearLayout linear20;
	private LinearLayout linear23;
	private ImageView banner;
	private LinearLayout linear25;
	private LinearLayout linear44;
	private LinearLayout linear29;
	private LinearLayout linear55;
	private LinearLayout linear54;
	private LinearLayout linear57;
	private LinearLayout linear48;
	private CardView cardview2;
	private TextView textview4;
	private ImageView imageview3;
	private ImageView imageview4;
	private CardView cardview3;
	private EditText edittext1;
	private ImageView imageview1;
	private ImageView imageview17;
	private CardView cardview4;
	private TextView textview1;
	private ImageView imageview5;
	private CardView cardview5;
	private TextView textview2;
	private CardView cardview7;
	private ImageView imageview6;
	private ImageView imageview18;
	private CardView cardview8;
	private TextView textview5;
	private ImageView imageview8;
	private CardView cardview10;
	private TextView textview6;
	private CardView cardview11;
	private ImageView imageview9;
	private ImageView imageview10;
	private CardView cardview12;
	private TextView textview33;
	private CardView cardview13;
	private ImageView imageview15;
	private ImageView imageview20;
	private CardView cardview14;
	private TextView textview9;
	private Switch switch1;
	private ImageView imageview13;
	private CardView cardview19;
	private TextView textview43;
	private Switch switch3;
	private ImageView imageview26;
	private CardView cardview17;
	private TextView textview42;
	private CardView cardview18;
	private ImageView imageview24;
	private ImageView imageview25;
	private CardView cardview21;
	private TextView textview45;
	private CardView cardview22;
	private ImageView imageview28;
	private ImageView imageview29;
	private TextView textview37;
	private ImageView mrc;
	private LinearLayout linear22;
	private TextView textview3;
	
	/**
	 * Image picker request; multiple selection is allowed, but onActivityResult only uses the
	 * first returned path.
	 */
	private Intent FK = new Intent(Intent.ACTION_GET_CONTENT);
	public final int REQ_CD_FK = 101;
	/**
	 * Caches the display name under "name" so the field can be filled before the network answers.
	 */
	private SharedPreferences Name_share;
	/**
	 * Holds the "toast_reward" and "convert" flags; for both switches only the key's presence is
	 * checked on load, not its value.
	 */
	private SharedPreferences setting;
	/**
	 * Source of the email, "token" (user id) and "access_token" shown or sent by this screen.
	 */
	private SharedPreferences Usertoken;
	private RequestNetwork account_net;
	/**
	 * Caches the current avatar URL under "Profile"; it decides whether an old remote file is
	 * deleted before a new upload.
	 */
	private SharedPreferences p;
	private SharedPreferences data_analysis;
	private RequestNetwork region_net;
	/**
	 * Receives the region code and name once the server reports a region.
	 */
	private SharedPreferences datashare;
	private AlertDialog.Builder dialog_builder;
	private RequestNetwork ads_net;
	private RequestNetwork target_net;
	/**
	 * Its "level" entry decides whether the ad slots are shown.
	 */
	private SharedPreferences Premium_share;
	/**
	 * Its "storage" entry is the host that _link_replaced puts in place of the storage host in
	 * image URLs.
	 */
	private SharedPreferences Proxy_link;
	private SharedPreferences L;
	private AlertDialog custom_dialog;
	/**
	 * Single animator reused by _bounceclick; a new call retargets and restarts it, cutting any
	 * running bounce short.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private AlertDialog dialog;
	/**
	 * Shared by every navigation click; setClass overwrites the target component each time, so no
	 * state carries over between taps.
	 */
	private Intent intent = new Intent();
	private Toast toast;
	/**
	 * Calendar.getInstance captures the time once at field setup and getTimeInMillis returns that
	 * stored instant, so every file name generated during one activity instance carries the same
	 * millisecond value.
	 */
	private Calendar calendar = Calendar.getInstance();
	private TimerTask delay;
	private TimerTask d_banner;
	private TimerTask banner_timer;
	private Intent adsintent = new Intent();
	private RequestNetwork.RequestListener _account_net_request_listener;
	private RequestNetwork.RequestListener _region_net_request_listener;
	private RequestNetwork.RequestListener _ads_net_request_listener;
	private RequestNetwork.RequestListener _target_net_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.profile_setting);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		if (ContextCompat.checkSelfPermission(ProfileSettingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
		&& ContextCompat.checkSelfPermission(ProfileSettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			initializeLogic();
		}
		else {
			// Request code 1000 is the one onRequestPermissionsResult matches.
			ActivityCompat.requestPermissions(ProfileSettingActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds every view, opens the SharedPreferences files, creates the four RequestNetwork clients
	 * and wires the click and response listeners; it sends no requests itself.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		cardview1 = findViewById(R.id.cardview1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview38 = findViewById(R.id.textview38);
		linear3 = findViewById(R.id.linear3);
		relativelayout1 = findViewById(R.id.relativelayout1);
		progressbar1 = findViewById(R.id.progressbar1);
		linear15 = findViewById(R.id.linear15);
		textview39 = findViewById(R.id.textview39);
		linear16 = findViewById(R.id.linear16);
		linear18 = findViewById(R.id.linear18);
		linear20 = findViewById(R.id.linear20);
		linear23 = findViewById(R.id.linear23);
		banner = findViewById(R.id.banner);
		linear25 = findViewById(R.id.linear25);
		linear44 = findViewById(R.id.linear44);
		linear29 = findViewById(R.id.linear29);
		linear55 = findViewById(R.id.linear55);
		linear54 = findViewById(R.id.linear54);
		linear57 = findViewById(R.id.linear57);
		linear48 = findViewById(R.id.linear48);
		cardview2 = findViewById(R.id.cardview2);
		textview4 = findViewById(R.id.textview4);
		imageview3 = findViewById(R.id.imageview3);
		imageview4 = findViewById(R.id.imageview4);
		cardview3 = findViewById(R.id.cardview3);
		edittext1 = findViewById(R.id.edittext1);
		imageview1 = findViewById(R.id.imageview1);
		imageview17 = findViewById(R.id.imageview17);
		cardview4 = findViewById(R.id.cardview4);
		textview1 = findViewById(R.id.textview1);
		imageview5 = findViewById(R.id.imageview5);
		cardview5 = findViewById(R.id.cardview5);
		textview2 = findViewById(R.id.textview2);
		cardview7 = findViewById(R.id.cardview7);
		imageview6 = findViewById(R.id.imageview6);
		imageview18 = findViewById(R.id.imageview18);
		cardview8 = findViewById(R.id.cardview8);
		textview5 = findViewById(R.id.textview5);
		imageview8 = findViewById(R.id.imageview8);
		cardview10 = findViewById(R.id.cardview10);
		textview6 = findViewById(R.id.textview6);
		cardview11 = findViewById(R.id.cardview11);
		imageview9 = findViewById(R.id.imageview9);
		imageview10 = findViewById(R.id.imageview10);
		cardview12 = findViewById(R.id.cardview12);
		textview33 = findViewById(R.id.textview33);
		cardview13 = findViewById(R.id.cardview13);
		imageview15 = findViewById(R.id.imageview15);
		imageview20 = findViewById(R.id.imageview20);
		cardview14 = findViewById(R.id.cardview14);
		textview9 = findViewById(R.id.textview9);
		switch1 = findViewById(R.id.switch1);
		imageview13 = findViewById(R.id.imageview13);
		cardview19 = findViewById(R.id.cardview19);
		textview43 = findViewById(R.id.textview43);
		switch3 = findViewById(R.id.switch3);
		imageview26 = findViewById(R.id.imageview26);
		cardview17 = findViewById(R.id.cardview17);
		textview42 = findViewById(R.id.textview42);
		cardview18 = findViewById(R.id.cardview18);
		imageview24 = findViewById(R.id.imageview24);
		imageview25 = findViewById(R.id.imageview25);
		cardview21 = findViewById(R.id.cardview21);
		textview45 = findViewById(R.id.textview45);
		cardview22 = findViewById(R.id.cardview22);
		imageview28 = findViewById(R.id.imageview28);
		imageview29 = findViewById(R.id.imageview29);
		textview37 = findViewById(R.id.textview37);
		mrc = findViewById(R.id.mrc);
		linear22 = findViewById(R.id.linear22);
		textview3 = findViewById(R.id.textview3);
		// The picker is limited to image MIME types.
		FK.setType("image/*");
		FK.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		Name_share = getSharedPreferences("Name_share", Context.MODE_PRIVATE);
		setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
		Usertoken = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		account_net = new RequestNetwork(this);
		p = getSharedPreferences("p", Activity.MODE_PRIVATE);
		data_analysis = getSharedPreferences("data analysis", Activity.MODE_PRIVATE);
		region_net = new RequestNetwork(this);
		datashare = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		dialog_builder = new AlertDialog.Builder(this);
		ads_net = new RequestNetwork(this);
		target_net = new RequestNetwork(this);
		Premium_share = getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		Proxy_link = getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		L = getSharedPreferences("L", Activity.MODE_PRIVATE);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Long press copies the personal link shown in textview5, which initializeLogic builds
		// from the user token.
		linear23.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", textview5.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Copied");
				return true;
			}
		});
		
		// Opens whatever link the ads listener stored for the banner, or the fixed fallback when
		// the server returned an error.
		banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				adsintent.setAction(Intent.ACTION_VIEW);
				adsintent.setData(Uri.parse(banner_link));
				startActivity(adsintent);
			}
		});
		
		linear25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), IncomeActivity.class);
				startActivity(intent);
			}
		});
		
		linear44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), RegionActivity.class);
				startActivity(intent);
			}
		});
		
		linear54.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), RedeemcodeActivity.class);
				startActivity(intent);
			}
		});
		
		linear57.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralProgramActivity.class);
				startActivity(intent);
			}
		});
		
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), PrivacyploicyActivity.class);
				startActivity(intent);
			}
		});
		
		// The result comes back through onActivityResult under REQ_CD_FK.
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivityForResult(FK, REQ_CD_FK);
			}
		});
		
		// Saves a new display name only when the raw text is at most 30 characters, non-empty and
		// different from Name_path; empty or unchanged input returns silently, and only the length
		// rule shows an error.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Length is measured before trimming while the trimmed text is sent: "  Bob  "
				// counts 7 characters and is stored as "Bob".
				if (edittext1.getText().toString().length() <= 30) {
					if (!edittext1.getText().toString().equals("")) {
						if (!Name_path.equals(edittext1.getText().toString())) {
							final View view = getLayoutInflater().inflate(R.layout.style_toast, null);
							final TextView textView = view.findViewById(R.id.t1);
							final ImageView img = view.findViewById(R.id.p1);
							Toast toast = Toast.makeText(getApplicationContext(), "", 800);
							toast.setView(view);
							toast.show();
							textView.setText("Name is changing.....");
							img.setImageResource(R.drawable.icon_build_circle_twotone);
							// A fresh map per click so no key from an earlier request leaks into
							// this body.
							post = new HashMap<>();
							post.put("id", UIDSTRING);
							post.put("Name", edittext1.getText().toString().trim());
							jsonBody = new Gson().toJson(post);
							OkHttpClient client = new OkHttpClient();
							finalUrl = full_url + table_name;
							// The upsert POST asks the server to merge with the row that has the
							// same id instead of failing on the duplicate key.
							Request request = new Request.Builder()
							.url(finalUrl)
							.addHeader("apikey", API)
							.addHeader("Authorization", "Bearer " + TOKEN)
							.addHeader("Content-Type", "application/json")
							.addHeader("Prefer", "resolution=merge-duplicates")
							.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody))
							.build();
							
							// OkHttp calls back on a worker thread, so every view or toast update
							// is posted to the main looper.
							client.newCall(request).enqueue(new okhttp3.Callback() {
								@Override
								public void onFailure(Call call, IOException e) {
									final String errorMessage = e.getMessage();
									new Handler(Looper.getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											SketchwareUtil.showMessage(getApplicationContext(), "❌ Failed !");
										}
									});
								}
								
								@Override
								public void onResponse(Call call, Response response) throws IOException {
									// The body is read here on the worker thread because it can be
									// consumed only once and the Runnable needs it later.
									final String responseBody = response.body().string();
									final boolean isSuccessful = response.isSuccessful();
									
									new Handler(Looper.getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											if (isSuccessful) {
												// Success
												data_analysis.edit().putString("data", "account").commit();
												SketchwareUtil.showMessage(getApplicationContext(), "🟩 Name was changed!");
												_GET_DATA(); // Reload profile data
												} else {
												// Handle server error
												if (responseBody.contains("duplicate key value")) {
													edittext1.setError("☝️This name is taken");
													} else {
													SketchwareUtil.showMessage(getApplicationContext(), "❌ Something went wrong");
												}
											}
										}
									});
								}
							});
						}
					}
					} else {
					edittext1.setError("The number of characters is no more than 30.");
				}
			}
		});
		
		// Copies the raw user id (UIDSTRING), not the full link.
		imageview18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", UIDSTRING));
				SketchwareUtil.showMessage(getApplicationContext(), "Copied");
			}
		});
		
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), IncomeActivity.class);
				startActivity(intent);
			}
		});
		
		imageview20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), RegionActivity.class);
				startActivity(intent);
			}
		});
		
		switch1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Reversed storage: checked removes "toast_reward" and unchecked writes "false", and
		// initializeLogic treats the key's presence as off. Calling setChecked with the value
		// already held does not notify again, so there is no loop.
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					switch1.setChecked(true);
					setting.edit().remove("toast_reward").commit();
					} else {
					switch1.setChecked(false);
					setting.edit().putString("toast_reward", "false").commit();
				}
			}
		});
		
		// A click toggles the switch before the OnClickListener runs, so the checked-change
		// listener below has already updated isconvert. Checked writes "convert" and unchecked
		// removes it.
		switch3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (isconvert) {
					setting.edit().putString("convert", "true").commit();
					} else {
					setting.edit().remove("convert").commit();
				}
			}
		});
		
		// Also fires on the programmatic setChecked in initializeLogic, which syncs isconvert
		// without writing prefs.
		switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				isconvert = _isChecked;
			}
		});
		
		cardview17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), RedeemcodeActivity.class);
				startActivity(intent);
			}
		});
		
		imageview29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralProgramActivity.class);
				startActivity(intent);
			}
		});
		
		mrc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				adsintent.setAction(Intent.ACTION_VIEW);
				adsintent.setData(Uri.parse(mrc_link));
				startActivity(adsintent);
			}
		});
		
		// Shows the confirm dialog; its button bounces the card and calls
		// clearApplicationUserData, which erases all of this app's data, including every prefs
		// file used here, and ends the app process.
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				custom_dialog = new AlertDialog.Builder(ProfileSettingActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.comform, null);
				custom_dialog.setView(inflate);
				
				final LinearLayout linear1 = inflate.findViewById(R.id.linear1_layout);
				// This local card is the one inside the dialog and hides the activity field of the
				// same name.
				final CardView cardview3 = inflate.findViewById(R.id.cardview2);
				Button button = inflate.findViewById(R.id.button2);
				
				custom_dialog.setCancelable(true);
				custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				custom_dialog.show();
				
				button.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						_bounceclick(cardview3);
						ActivityManager activityManager = (ActivityManager) ProfileSettingActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
						activityManager.clearApplicationUserData();
						SketchwareUtil.showMessage(getApplicationContext(), "✅ Logout successful.");
					}
				});
			}
		});
		
		// Parses the response as a JSON array and reads only the first row. An empty array or
		// non-JSON text throws and is swallowed, leaving the views as they were.
		_account_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try{
					listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (listmap.get(0).containsKey("Name")) {
						// The server name is kept in Name_path so a later save with the same text
						// is skipped, and it is cached for the next launch.
						Name_path = listmap.get(0).get("Name").toString();
						edittext1.setText(listmap.get(0).get("Name").toString());
						Name_share.edit().putString("name", Name_path).commit();
					}
					if (listmap.get(0).containsKey("Profile")) {
						if (listmap.get(0).get("Profile").toString().equals("")) {
							isUrl = false;
							} else {
							// A non-empty Profile URL is cached and loaded through _link_replaced,
							// with the drawable named "Csh" as the thumbnail.
							p.edit().putString("Profile", listmap.get(0).get("Profile").toString()).commit();
							_setLoading(imageview3, "Csh", _link_replaced(listmap.get(0).get("Profile").toString()));
							isUrl = true;
						}
					}
					} catch(Exception ex) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// A "status" key means no region is set yet, so the region row stays enabled. Otherwise
		// both region entry points are disabled and the stored region is shown and cached.
		_region_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try{
					regionmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (regionmap.containsKey("status")) {
						linear44.setEnabled(true);
						} else {
						linear44.setEnabled(false);
						imageview20.setEnabled(false);
						textview33.setText(regionmap.get("region").toString());
						// The flag file name is the lowercased region code plus ".png": a code
						// "US" loads "us.png", with a country placeholder while loading.
						Glide.with(getApplicationContext()).load("https://flagcdn.com/h240/".concat(regionmap.get("code").toString().toLowerCase().concat(".png"))).placeholder(R.drawable.country_icon).error(R.drawable.error).into(imageview15);
						datashare.edit().putString("region", regionmap.get("code").toString()).commit();
						datashare.edit().putString("name", regionmap.get("region").toString()).commit();
					}
					} catch(Exception ex) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// The request tag is the ad type ("banner" or "mrc") passed by _GET_Ads_displayed, and it
		// decides which slot the result fills. An "error" key swaps in local images and a fixed
		// link.
		_ads_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try{
					ads_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (ads_map.containsKey("error")) {
						if (_tag.equals("banner")) {
							banner.setImageResource(R.drawable.banner);
							banner_link = "https://t.me/app_channel";
							} else {
							mrc.setImageResource(R.drawable.ads300x250);
							mrc_link = "https://t.me/app_channel";
						}
						} else {
						if (_tag.equals("banner")) {
							Glide.with(getApplicationContext()).load(_link_replaced(ads_map.get("banner").toString())).placeholder(R.drawable.banner).error(R.drawable.error).into(banner);
							banner_link = ads_map.get("direct_link").toString();
							} else {
							Glide.with(getApplicationContext()).load(_link_replaced(ads_map.get("mrc").toString())).placeholder(R.drawable.ads300x250).error(R.drawable.error).into(mrc);
							mrc_link = ads_map.get("direct_link").toString();
						}
					}
					// Checked after either branch: a dist_id other than "bonus_ad" is reported
					// back through _target_view with the same ad type.
					if (ads_map.containsKey("dist_id")) {
						if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
							_target_view(_tag, ads_map.get("dist_id").toString()
							);
						}
					}
					} catch(Exception ex) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// The view report's result is not used; both callbacks only unpack their arguments.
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
	 * Runs after permissions are settled. _loadingMapping must precede the decode calls further
	 * down, and _GET_REGION and _GET_DATA must follow them, since they need the decoded endpoint,
	 * key and ids.
	 */
	private void initializeLogic() {
		getWindow().setStatusBarColor(0xFFFFFFFF);
		// From Android R the insets controller sets dark status-bar icons; older versions use the
		// light-status-bar UI flag so icons stay readable on white.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			android.view.WindowInsetsController controller = getWindow().getInsetsController();
			if (controller != null) {
				controller.setSystemBarsAppearance(
				android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
				android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
				);
			}
			} else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		_loadingMapping();
		vscroll1.setVerticalScrollBarEnabled(false);
		vscroll1.setHorizontalScrollBarEnabled(false);
		// Diagonal pink-to-violet gradient with square corners and no stroke for the header block.
		int[] colors = new int[]{Color.parseColor("#FF009B"), Color.parseColor("#4C00FF")};
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
		gradient.setCornerRadii(new float[]{0,0,0,0,0,0,0,0});
		gradient.setStroke(0, Color.parseColor("#000000"));
		linear22.setElevation(0);
		linear22.setBackground(gradient);
		edittext1.setSingleLine(true);
		textview1.setText(Usertoken.getString("email", ""));
		textview2.setText(Usertoken.getString("token", ""));
		// The link ends with the same token shown in textview2, so both always show one id.
		textview5.setText("https://app-host.example/link/user/".concat(Usertoken.getString("token", "")));
		// One empty state set matches every state, so the ripple colour is constant; with no
		// content and no mask the ripple is unbounded around the icon.
		int[][] colorStates0 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple0 = new RippleDrawable(new ColorStateList(colorStates0, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		imageview4.setBackground(ripple0);
		int[][] colorStates1 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple1 = new RippleDrawable(new ColorStateList(colorStates1, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		imageview1.setBackground(ripple1);
		int[][] colorStates2 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple2 = new RippleDrawable(new ColorStateList(colorStates2, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		imageview2.setBackground(ripple2);
		int[][] colorStates3 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple3 = new RippleDrawable(new ColorStateList(colorStates3, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		textview3.setBackground(ripple3);
		int[][] colorStates4 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple4 = new RippleDrawable(new ColorStateList(colorStates4, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		imageview10.setBackground(ripple4);
		int[][] colorStates5 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple5 = new RippleDrawable(new ColorStateList(colorStates5, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		imageview20.setBackground(ripple5);
		int[][] colorStates6 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple6 = new RippleDrawable(new ColorStateList(colorStates6, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		imageview18.setBackground(ripple6);
		int[][] colorStates7 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple7 = new RippleDrawable(new ColorStateList(colorStates7, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		imageview25.setBackground(ripple7);
		int[][] colorStates8 = new int[][] {
			new int[]{}
		};
		RippleDrawable ripple8 = new RippleDrawable(new ColorStateList(colorStates8, 
		new int[]{Color.parseColor("#BDBDBD")}), null, null);
		imageview29.setBackground(ripple8);
		// Shows the cached avatar right away: an empty stored value gets the default icon, any
		// other value is loaded through _link_replaced.
		if (p.contains("Profile")) {
			if (p.getString("Profile", "").equals("")) {
				imageview3.setImageResource(R.drawable.icon_account_circle_round);
				} else {
				Glide.with(getApplicationContext()).load(_link_replaced(p.getString("Profile", ""))).placeholder(R.drawable.icon_account_circle_round).error(R.drawable.error).into(imageview3);
			}
		}
		// Key present means the user turned the reward toast off, so the switch shows unchecked.
		if (setting.contains("toast_reward")) {
			switch1.setChecked(false);
			} else {
			switch1.setChecked(true);
		}
		if (setting.contains("convert")) {
			switch3.setChecked(true);
			} else {
			switch3.setChecked(false);
		}
		imageview3.setImageResource(R.drawable.icon_account_circle_round);
		// The decoded key and base URL depend on decrypt_map, so an empty map (missing asset)
		// leaves these strings unchanged.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		table_name = _decrypedString("\u1041\u1013\u1004\u1012 \u101e\u1000\u1014\u1000");
		UIDSTRING = Usertoken.getString("token", "");
		TOKEN = Usertoken.getString("access_token", "");
		// The ad key and base URL are decoded from the same encoded text as API and full_url, so
		// ad requests reach the same base address with the same key.
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		_GET_REGION();
		// A cached name skips the fetch here; onStart still refreshes the row each time the screen
		// appears.
		if (Name_share.contains("name")) {
			edittext1.setText(Name_share.getString("name", ""));
		}
		else {
			_GET_DATA();
		}
		// The progress bar stays hidden until an upload starts.
		progressbar1.setVisibility(View.GONE);
		// Ads load only when a level is stored and it is not "plus": level "basic" shows both
		// slots, while "plus" or no level hides the banner and linear48. Each slot shows a bundled
		// GIF until its request answers.
		if (Premium_share.contains("level") && !Premium_share.getString("level", "").equals("plus")) {
			Glide.with(getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
			_GET_Ads_displayed("banner");
			Glide.with(getApplicationContext()).load("file:///android_asset/adsmrc.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(mrc);
			_GET_Ads_displayed("mrc");
			} else {
			banner.setVisibility(View.GONE);
			linear48.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		switch (_requestCode) {
			case REQ_CD_FK:
			if (_resultCode == Activity.RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
						} else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				// Compares the last four characters of the first file name: "IMG_01.jpg" ends in
				// ".jpg", giving the first 8 characters of UIDSTRING plus the stored millis plus
				// ".jpg". Any other ending, such as ".jpeg", leaves Name_path unchanged.
				if (Uri.parse(_filePath.get(0)).getLastPathSegment().substring(Uri.parse(_filePath.get(0)).getLastPathSegment().length() - ".".concat("png").length(), Uri.parse(_filePath.get(0)).getLastPathSegment().length()).equals(".png")) {
					Name_path = UIDSTRING.substring(0, 8).concat(String.valueOf(calendar.getTimeInMillis())).concat(".png");
					} else {
					if (Uri.parse(_filePath.get(0)).getLastPathSegment().substring(Uri.parse(_filePath.get(0)).getLastPathSegment().length() - ".".concat("jpg").length(), Uri.parse(_filePath.get(0)).getLastPathSegment().length()).equals(".jpg")) {
						Name_path = UIDSTRING.substring(0, 8).concat(String.valueOf(calendar.getTimeInMillis())).concat(".jpg");
					}
				}
				// The cropped copy, not the picked original, is what gets previewed and uploaded;
				// string keeps its full path for the timer task and the upload thread.
				FileUtil.resizeBitmapFileToCircle(_filePath.get(0), FileUtil.getPublicDir(Environment.DIRECTORY_DCIM).concat("/.DLite icon/".concat(Name_path)));
				string = FileUtil.getPublicDir(Environment.DIRECTORY_DCIM).concat("/.DLite icon/".concat(Name_path));
				delay = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The remote key is the cropped file's name under "Profile/", for
								// example "Profile/" followed by the generated png name.
								Picture_Name = "Profile/".concat(Uri.parse(string).getLastPathSegment());
								final View view = getLayoutInflater().inflate(R.layout.style_toast, null);
								final TextView textView = view.findViewById(R.id.t1);
								final ImageView img = view.findViewById(R.id.p1);
								Toast toast = Toast.makeText(getApplicationContext(), "", 800);
								toast.setView(view);
								toast.show();
								textView.setText("Uploading.......");
								img.setImageResource(R.drawable.vtop);
								// The preview is decoded with a 1024×1024 sampling bound to limit
								// memory.
								imageview3.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(string, 1024, 1024));
								progressbar1.setVisibility(View.VISIBLE);
								progressbar1.setProgress(SketchwareUtil.getRandom(5, 49));
								// When an old avatar URL is cached, its path (host prefix removed)
								// is deleted from storage first. The upload then starts from the
								// response callback whatever its status, while a network failure
								// hides progress and uploads nothing.
								if (p.contains("Profile")) {
									String deleteUrl = "https://storage.bunnycdn.com/app-zone/".concat(p.getString("Profile", "").replace("https://storage.app-host.example/", ""));
									OkHttpClient client = new OkHttpClient();
									Request request = new Request.Builder()
									.url(deleteUrl)
									.delete()
									.addHeader("AccessKey", _decrypedString("!\u1004%\u1001\u1005#@\u1047)\u1003\u104b\u1001\u104b)\u104b!#\u1047)%\u104b%!\u1003\u104a\u1002\u1047\u104b\u1048$%)\u104b\u1000\u1005\u1047)\u104b#$$"))
									.build();
									
									client.newCall(request).enqueue(new okhttp3.Callback() {
										@Override
										public void onFailure(okhttp3.Call call, IOException e) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													progressbar1.setVisibility(View.GONE);
													SketchwareUtil.showMessage(getApplicationContext(), "❌️ Check your network connection");
												}
											});
										}
										
										@Override
										public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
											if (!response.isSuccessful()) {
												int code = response.code();
											}
											
											// Always proceed with upload after deletion attempt
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													_Profileupload();
												}
											});
											
											// Closing the body releases the connection, since this
											// callback never reads it.
											if (response.body() != null) {
												response.body().close();
											}
										}
									});
									} else {
									// No previous picture to delete, just upload
									_Profileupload();
								}
							}
						});
					}
				};
				// Runs once, one second from now, on the shared timer thread.
				_timer.schedule(delay, 1000);
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		edittext1.setText(Name_share.getString("name", ""));
		_GET_DATA();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Wraps the view's current background as the content of a grey ripple. newDrawable gives the
	 * ripple its own drawable instance, and a missing background becomes a transparent one so the
	 * ripple stays bounded.
	 */
	public void _rippect(final View _view) {
		int rippleColor = Color.parseColor("#BDBDBD");
		// Create a color state list for different states
		int[][] states = new int[][] {
			new int[]{} // Default state
		};
		
		int[] colors = new int[] {
			rippleColor
		};
		
		ColorStateList colorStateList = new ColorStateList(states, colors);
		
		// Get the current background drawable
		Drawable background = _view.getBackground();
		
		// Create a new RippleDrawable with the ripple color and background
		RippleDrawable rippleDrawable = new RippleDrawable(
		colorStateList,
		background != null ? background.getConstantState().newDrawable() : new ColorDrawable(Color.TRANSPARENT),
		null  // No custom mask
		);
		
		// Set the new ripple drawable as the background
		_view.setBackground(rippleDrawable);}
	
	
	/**
	 * Springs the view's width from 90% back to full size over 500 ms with a bounce curve, using
	 * the one shared animator.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1.0f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();}
	
	
	/**
	 * Fetches the account row with a filter on id: for UIDSTRING "u1" the URL is full_url +
	 * table_name + "?id=eq.u1". The "Video" tag is not read by the listener.
	 */
	public void _GET_DATA() {
		HashMap<String, Object> requestHeaders = new HashMap<>();
		requestHeaders.put("apikey", API);
		requestHeaders.put("Authorization", "Bearer " + TOKEN);
		account_net.setHeaders(requestHeaders);
		account_net.startRequestNetwork("GET", full_url.concat(table_name.concat("?id=eq.".concat(UIDSTRING))), "Video", _account_net_request_listener);
	}
	
	
	/**
	 * Upserts the avatar URL on the user's row the same way the name change does. On success it
	 * caches the URL, hides progress and loads it directly without _link_replaced; otherwise it
	 * shows the server's body.
	 */
	public void _Update_Profile(final String _url) {
		post = new HashMap<>();
		post.put("id", UIDSTRING);
		post.put("Profile", _url);
		jsonBody = new Gson().toJson(post);
		OkHttpClient client = new OkHttpClient();
		finalUrl = full_url + table_name;
		Request request = new Request.Builder()
		.url(finalUrl)
		.addHeader("apikey", API)
		.addHeader("Authorization", "Bearer " + TOKEN)
		.addHeader("Content-Type", "application/json")
		.addHeader("Prefer", "resolution=merge-duplicates")
		.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody))
		.build();
		
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				final String errorMessage = e.getMessage();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						SketchwareUtil.showMessage(getApplicationContext(), "❌ Fail ");
					}
				});
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String responseBody = response.body().string();
				final boolean isSuccessful = response.isSuccessful();
				
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (isSuccessful) {
							p.edit().putString("Profile", _url).commit();
							final View view = getLayoutInflater().inflate(R.layout.style_toast, null);
							final TextView textView = view.findViewById(R.id.t1);
							final ImageView img = view.findViewById(R.id.p1);
							Toast toast = Toast.makeText(getApplicationContext(), "", 800);
							toast.setView(view);
							toast.show();
							img.setImageResource(R.drawable.icon_beenhere_round);
							textView.setText("Profile was uploaded!");
							progressbar1.setVisibility(View.GONE);
							Glide.with(getApplicationContext()).load(_url).placeholder(R.drawable.icon_account_circle_round).error(R.drawable.error).into(imageview3);
							} else {
							// Handle server error
							SketchwareUtil.showMessage(getApplicationContext(), "Update Failed: " + responseBody);
						}
					}
				});
			}
		});
	}
	
	
	/**
	 * Draws the gradient drawable as the window background behind a transparent status bar;
	 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status-bar colour to take effect.
	 */
	public void _Gradient_StatusBar() {
		Window w = ProfileSettingActivity.this.getWindow();
		Drawable back = getResources().getDrawable(R.drawable.status_gradient);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		w.setBackgroundDrawable(back);
	}
	
	
	/**
	 * Posts the user id as a body parameter. Unlike the account calls it sends the API key, not
	 * TOKEN, as the bearer, and the "get" tag is not read by the listener.
	 */
	public void _GET_REGION() {
		headers = new HashMap<>();
		headers.put("apikey",API);
		headers.put("Authorization", "Bearer " + API);
		post = new HashMap<>();
		post.put("p_user_id", UIDSTRING);
		region_net.setHeaders(headers);
		region_net.setParams(post, RequestNetworkController.REQUEST_BODY);
		region_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1012\u1004\u1006\u1008\u100f\u100e(\u1008\u100e\u1005\u100f")), "get", _region_net_request_listener);
	}
	
	
	/**
	 * Hides the view now and shows it again one second later from the shared timer.
	 */
	public void _direct_DLite_banner(final View _bannerview) {
		_bannerview.setVisibility(View.INVISIBLE);
		d_banner = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_bannerview.setVisibility(View.VISIBLE);
					}
				});
			}
		};
		_timer.schedule(d_banner, 1000);
	}
	
	
	/**
	 * The ad type doubles as the request tag so the shared listener knows which slot to fill. Both
	 * slots reuse the one ads_net client and the headers and map fields.
	 */
	public void _GET_Ads_displayed(final String _ad_type) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _ad_type);
		map.put("p_user_id", UIDSTRING);
		ads_net.setHeaders(headers);
		ads_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		ads_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), _ad_type, _ads_net_request_listener);
	}
	
	
	/**
	 * Reports a shown ad back to the server with its distribution id, the user id and the ad type;
	 * the reply is ignored.
	 */
	public void _target_view(final String _ads_type, final String _dist_id) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer " + AdsAPI);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_dist_id", _dist_id);
		map.put("p_user_id", UIDSTRING);
		map.put("p_ads_type", _ads_type);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * Parses the asset map.txt as "key=value" lines, skipping lines that start with "#" or have no
	 * "=". It splits on the first "=" only, so "a=b=c" maps "a" to "b=c".
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			InputStream is = getAssets().open("map.txt");
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			
			String content = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			
			String[] lines = content.split("\\r?\\n");
			for (String line : lines) {
				if (!line.contains("=") || line.startsWith("#")) continue;
				
				String[] parts = line.split("=", 2);
				if (parts.length == 2) {
					String original = parts[0].trim();
					String replacement = parts[1].trim();
					// Pairs with an empty side are skipped; a repeated key or replacement
					// overwrites the earlier entry, so the last line wins in each map.
					if (!original.isEmpty() && !replacement.isEmpty()) {
						encrypt_map.put(original, replacement);
						decrypt_map.put(replacement, original);
					}
				}
			}
		} catch (java.io.IOException e) {
			// A missing asset leaves both maps empty, so later decodes return their input
			// unchanged; any other exception closes the whole task.
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
			} catch (Exception e) { 
			finishAffinity();
		}
	}
	
	
	/**
	 * Looks up each single character in decrypt_map and appends its original, or the character
	 * itself when unmapped. A line "x=Q" in the asset turns "Qz" into "xz"; keys longer than one
	 * character never match.
	 */
	public String _decrypedString(final String _string) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < _string.length(); i++) {
			String chunk = String.valueOf(_string.charAt(i));
			if (decrypt_map.containsKey(chunk)) {
				result.append(decrypt_map.get(chunk));
				} else {
				result.append(chunk);
			}
		}
		return result.toString();
	}
	
	/**
	 * Sets progress to 10, builds the storage URL from the decoded storage name and Picture_Name,
	 * then reads and PUTs the cropped file on a new thread so no network or disk work runs on the
	 * UI thread.
	 */
	public void _Profileupload() {
		try {
			progressbar1.setVisibility(View.VISIBLE);
			progressbar1.setProgress(10);

			String storageName = _decrypedString("\u1003\u100c\u1008\u1014\u1004");
			String apiKey = _decrypedString("!\u1004%\u1001\u1005#@\u1047)\u1003\u104b\u1001\u104b)\u104b!#\u1047)%\u104b%!\u1003\u104a\u1002\u1047\u104b\u1048$%)\u104b\u1000\u1005\u1047)\u104b#$$");
			String cdnUrl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1013\u1014\u100f\u1012\u1000\u1006\u1004^\u1003\u100c\u1008\u1014\u1004\u1000\u1010\u1010^\u1018\u1019\u101a*");
			String uploadUrl = "https://storage.bunnycdn.com/" + storageName + "/" + Picture_Name;

			final String fFinalApiKey = apiKey;
			final String fFinalUpload = uploadUrl;
			final String fFinalCdn = cdnUrl;

			new Thread(new Runnable() {
				public void run() {
					try {
						// Read file on background thread
						File file = new File(string);
						// The whole file is loaded into one array sized from its length and sent
						// as raw octets with the storage access key header.
						byte[] data = new byte[(int) file.length()];
						FileInputStream fis = new FileInputStream(file);
						fis.read(data);
						fis.close();

						HttpURLConnection conn = (HttpURLConnection) new URL(fFinalUpload).openConnection();
						conn.setDoOutput(true);
						conn.setRequestMethod("PUT");
						conn.setRequestProperty("AccessKey", fFinalApiKey);
						conn.setRequestProperty("Content-Type", "application/octet-stream");

						OutputStream os = conn.getOutputStream();
						os.write(data);
						os.close();

						final int responseCode = conn.getResponseCode();

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Only 201 Created counts as success; any other status, including
								// 200, shows the failure message and hides progress.
								if (responseCode == HttpURLConnection.HTTP_CREATED) {
									data_analysis.edit().putString("data", "account").commit();
									progressbar1.setProgress(100);

									// Safely build full Profile_url
									String profileUrl;
									// Avoids a double or missing slash: "base/" + "Profile/a.png"
									// and "base" + "/" + "Profile/a.png" both give
									// "base/Profile/a.png".
									if (fFinalCdn.endsWith("/")) {
										profileUrl = fFinalCdn + Picture_Name;
									} else {
										profileUrl = fFinalCdn + "/" + Picture_Name;
									}

									_Update_Profile(profileUrl);

								} else {
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Profile upload failed.");
									progressbar1.setVisibility(View.GONE);
								}
							}
						});
					} catch (final Exception e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressbar1.setVisibility(View.GONE);
								SketchwareUtil.showMessage(getApplicationContext(), "❌ Error");
							}
						});
					}
				}
			}).start();

		} catch (Exception e) { }
	}
	
	
	/**
	 * PATCHes only the "18+setting" boolean on the row whose id equals UIDSTRING; both callbacks
	 * post empty Runnables, so the outcome is not shown or stored.
	 */
	public void _updatesexually(final boolean _bool) {
		map = new HashMap<>();
		map.put("id", UIDSTRING);
		map.put("18+setting",_bool);
		String body = new Gson().toJson(map);
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
		.url(full_url.concat(_decrypedString("\u1041\u1013\u1004\u1012 \u101e\u1000\u1014\u1000").concat("?id=eq.".concat(UIDSTRING))))
		.addHeader("apikey", API)
		.addHeader("Authorization", "Bearer " + TOKEN)
		.addHeader("Content-Type", "application/json")
		.patch(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
		.build();
		
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				final String errorMessage = e.getMessage();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						
					}
				});
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String responseBody = response.body().string();
				final boolean isSuccessful = response.isSuccessful();
				
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						
					}
				});
			}
		});
	}
	
	
	/**
	 * Loads the URL, showing the drawable found by name as a thumbnail until it arrives.
	 * getIdentifier returns 0 when no drawable has that name.
	 */
	public void _setLoading(final ImageView _imageview, final String _drawable_name, final String _url) {
		Glide.with(getContext(ProfileSettingActivity.this))
		.load(_url)
		.thumbnail(
		Glide.with(getContext(ProfileSettingActivity.this))
		.load(getContext(ProfileSettingActivity.this).getResources().getIdentifier(_drawable_name, "drawable", getContext(ProfileSettingActivity.this).getPackageName()))
		)
		.fitCenter()
		.into(_imageview);
	}
	/**
	 * For fragments the context is the host activity; the call in _setLoading passes the activity
	 * itself and so resolves to the Context overload below.
	 */
	public android.content.Context getContext(Fragment fragment) {
		return fragment.getActivity();
	}
	public android.content.Context getContext(DialogFragment fragment) {
		return fragment.getActivity();
	}
	
	
	/**
	 * Swaps the storage host prefix for the "storage" host saved in Proxy_link, keeping the path.
	 * The result is also kept in final_url.
	 */
	public String _link_replaced(final String _original_url) {
		final_url = _original_url.replace("https://storage.app-host.example", Proxy_link.getString("storage", ""));
		return final_url;
	}
	public android.content.Context getContext(Context context) {
		return context;
	}
}
