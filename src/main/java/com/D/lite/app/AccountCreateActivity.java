/*
 * Runs a combined sign-up and sign-in screen: a three-page intro pager sits on top, with email and
 * password fields and a submit bar that posts the credentials to an account endpoint. The Signin
 * flag chooses both the endpoint and what follows a reply holding a user and an access token.
 * Sign-up posts a user row and then reads it back by id. Sign-in patches the stored messaging
 * token on that row. Either path then opens HomeActivity. Endpoint, key and table strings become
 * text through _decrypedString, whose character map _loadingMapping must fill first from
 * assets/map.txt; a non-cancelable progress dialog stays up until the request chain ends.
 */
package com.D.lite.app;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AccountCreateActivity extends AppCompatActivity {
	
	/**
	 * Request code kept alongside the picker intent f; it differs from 1000, the code used for the
	 * storage permission request.
	 */
	public final int REQ_CD_F = 101;
	
	
	private LinearLayout linear1;
	private LinearLayout linear5;
	private ViewPager viewpager1;
	private LinearLayout linear3;
	private ScrollView vscroll1;
	private LinearLayout linear4;
	private ImageView imageview1;
	private TextView textview1;
	private CardView cardview2;
	private CardView cardview3;
	private CardView cardview4;
	private LinearLayout linear8;
	private CardView cardview1;
	private LinearLayout linear2;
	private LinearLayout linear6;
	private EditText edittext1;
	private LinearLayout linear9;
	private EditText edittext3;
	private CardView cardview5;
	private TextView textview5;
	private TextView textview4;
	private ImageView imageview2;
	private TextView textview2;
	private EditText edittext2;
	private ImageView imageview4;
	private LinearLayout linear10;
	private TextView textview6;
	private ImageView imageview3;
	private TextView textview3;
	
	/**
	 * Progress dialog rebuilt on each submit press and shared by every listener below, which
	 * dismiss whichever instance this field currently holds.
	 */
	private AlertDialog dialog;
	/**
	 * Sends the sign-in or sign-up credentials; replies for both modes go to
	 * _account_net_request_listener.
	 */
	private RequestNetwork account_net;
	/**
	 * Preferences file that receives token (the user id), access_token, email and refresh_token
	 * after a successful account reply.
	 */
	private SharedPreferences User_token;
	/**
	 * Posts the new user row after sign-up; its listener continues with _Get_data on success and
	 * on error alike.
	 */
	private RequestNetwork User_net;
	/**
	 * Reads the user row back by id, and its result decides whether HomeActivity opens.
	 */
	private RequestNetwork check_data;
	private AlertDialog.Builder dialog_18;
	private RequestNetwork noti_net;
	/**
	 * Content picker for any MIME type with multiple selection allowed; type and extra are set in
	 * initialize.
	 */
	private Intent f = new Intent(Intent.ACTION_GET_CONTENT);
	private SharedPreferences fcmtoken;
	/**
	 * Carries the request started by _signature_check.
	 */
	private RequestNetwork network;
	/**
	 * Preferences whose "key" entry is sent as the app signature by _signature_check.
	 */
	private SharedPreferences signature;
	private SharedPreferences Proxy_link;
	
	private String emailAddress = "";
	private String password = "";
	private Intent intent = new Intent();
	private HashMap<String, Object> Map = new HashMap<>();
	/**
	 * API, full_url and table_name are empty until initializeLogic decodes them, so a request
	 * built earlier would carry an empty key or URL.
	 */
	private String API = "";
	private String full_url = "";
	private String table_name = "";
	private String UID = "";
	/**
	 * Rebuilt from scratch by every method that uses it, because each needs a different set of
	 * entries (insert headers, read headers, or the PATCH body).
	 */
	private HashMap<String, Object> _headers = new HashMap<>();
	private String Account_url = "";
	/**
	 * false means sign-up mode with the confirm field shown, true means sign-in mode; it is read
	 * both when submitting and again when the account reply arrives.
	 */
	private boolean Signin = false;
	private HashMap<String, Object> response = new HashMap<>();
	/**
	 * Body of the new user row; the same map is reused across attempts, so each sign-up overwrites
	 * its keys.
	 */
	private HashMap<String, Object> Post = new HashMap<>();
	/**
	 * TOKEN and ID come from the account reply and later serve as the bearer token and the row
	 * filter in _Get_data and _Insert_Update_FCm.
	 */
	private String TOKEN = "";
	private String ID = "";
	/**
	 * true while the password field shows plain text.
	 */
	private boolean EYE = false;
	/**
	 * Filled together by _loadingMapping: encrypt_map maps each key to its value, decrypt_map maps
	 * the value back to the key.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	/**
	 * Messaging token filled asynchronously by initializeLogic; it stays empty if the lookup has
	 * not finished or failed.
	 */
	private String FCMTOKEN = "";
	/**
	 * Endpoint and key for the signature check, decoded inside _signature_check on each call.
	 */
	private String Nfullurl = "";
	private String Napi = "";
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	private double Storage_random = 0;
	private double vd_random = 0;
	/**
	 * Holds three placeholder entries whose only role is to give the pager its page count.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> checklistmap = new ArrayList<>();
	private Toast toast;
	/**
	 * Single animator shared by every _bounceclick call; each call retargets and restarts it.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private RequestNetwork.RequestListener _account_net_request_listener;
	private RequestNetwork.RequestListener _User_net_request_listener;
	private RequestNetwork.RequestListener _check_data_request_listener;
	private RequestNetwork.RequestListener _noti_net_request_listener;
	private RequestNetwork.RequestListener _network_request_listener;
	private Calendar calendar = Calendar.getInstance();
	
	/**
	 * Binds views, initializes Firebase, then runs initializeLogic at once only when neither
	 * storage permission is denied; otherwise it asks for both and leaves initializeLogic to
	 * onRequestPermissionsResult.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.account_create);
		initialize(_savedInstanceState);
		// Must precede initializeLogic, which asks FirebaseInstanceId for a token.
		FirebaseApp.initializeApp(this);
		
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		} else {
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	/**
	 * Runs initializeLogic for request code 1000 whatever the grant results are, so the screen
	 * finishes its setup even if the user refuses.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds views, creates the request helpers and preferences, and attaches every listener;
	 * styling and string decoding happen later in initializeLogic.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear5 = findViewById(R.id.linear5);
		viewpager1 = findViewById(R.id.viewpager1);
		linear3 = findViewById(R.id.linear3);
		vscroll1 = findViewById(R.id.vscroll1);
		linear4 = findViewById(R.id.linear4);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		cardview2 = findViewById(R.id.cardview2);
		cardview3 = findViewById(R.id.cardview3);
		cardview4 = findViewById(R.id.cardview4);
		linear8 = findViewById(R.id.linear8);
		cardview1 = findViewById(R.id.cardview1);
		linear2 = findViewById(R.id.linear2);
		linear6 = findViewById(R.id.linear6);
		edittext1 = findViewById(R.id.edittext1);
		linear9 = findViewById(R.id.linear9);
		edittext3 = findViewById(R.id.edittext3);
		cardview5 = findViewById(R.id.cardview5);
		textview5 = findViewById(R.id.textview5);
		textview4 = findViewById(R.id.textview4);
		imageview2 = findViewById(R.id.imageview2);
		textview2 = findViewById(R.id.textview2);
		edittext2 = findViewById(R.id.edittext2);
		imageview4 = findViewById(R.id.imageview4);
		linear10 = findViewById(R.id.linear10);
		textview6 = findViewById(R.id.textview6);
		imageview3 = findViewById(R.id.imageview3);
		textview3 = findViewById(R.id.textview3);
		account_net = new RequestNetwork(this);
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		User_net = new RequestNetwork(this);
		check_data = new RequestNetwork(this);
		dialog_18 = new AlertDialog.Builder(this);
		noti_net = new RequestNetwork(this);
		f.setType("*/*");
		f.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		fcmtoken = getSharedPreferences("fcmtoken", Activity.MODE_PRIVATE);
		network = new RequestNetwork(this);
		signature = getSharedPreferences("signature", Activity.MODE_PRIVATE);
		Proxy_link = getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		
		viewpager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
				if (_position == 0) {
					cardview2.setBackgroundColor(0xFF2962FF);
					cardview3.setBackgroundColor(Color.WHITE);
					cardview4.setBackgroundColor(Color.WHITE);
				}
				else {
					if (_position == 1) {
						cardview2.setBackgroundColor(Color.WHITE);
						cardview3.setBackgroundColor(0xFF2962FF);
						cardview4.setBackgroundColor(Color.WHITE);
					}
					else {
						if (_position == 2) {
							cardview2.setBackgroundColor(Color.WHITE);
							cardview3.setBackgroundColor(Color.WHITE);
							cardview4.setBackgroundColor(0xFF2962FF);
						}
					}
				}
			}
			
			@Override
			public void onPageSelected(int _position) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int _state) {
				
			}
		});
		
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		edittext3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		textview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ResetPasswordActivity.class);
				startActivity(intent);
			}
		});
		
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Leaving sign-in shows the confirm field and hides the reset link, and entering
				// sign-in does the opposite; only labels and visibility change, and typed text is
				// kept.
				if (Signin) {
					textview2.setText("Google \u1016\u103c\u1004\u103a\u1037\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u1015\u102b \ud83d\udcb0");
					Signin = false;
					edittext3.setVisibility(View.VISIBLE);
					textview4.setText("D Lite \u1021\u1000\u1031\u102c\u1004\u103a\u1037\u101b\u103e\u102d\u1015\u103c\u102e\u1038\u101e\u102c\u1038\u101c\u102c\u1038?");
					textview5.setVisibility(View.GONE);
				}
				else {
					textview2.setText("\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1006\u102d\u102f\u1015\u102b\u1010\u101a\u103a \ud83d\udc4b");
					Signin = true;
					textview4.setText("D Lite \u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1018\u1030\u1038\u101c\u102c\u1038?");
					edittext3.setVisibility(View.GONE);
					textview5.setVisibility(View.VISIBLE);
				}
			}
		});
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// EYE true means the text is visible, so this branch masks it again and restores
				// the open-eye icon.
				if (EYE) {
					edittext2.setTransformationMethod(PasswordTransformationMethod.getInstance());
					EYE = false;
					imageview4.setImageResource(R.drawable.icon_remove_red_eye_round);
				}
				else {
					EYE = true;
					// HideReturnsTransformationMethod shows the characters unmasked.
					edittext2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					imageview4.setImageResource(R.drawable.close_eye);
				}
			}
		});
		
		linear10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The bounce starts before validation, so the press feedback appears even when
				// input is rejected.
				_bounceclick(cardview5);
				try {
					// The warning fires only when both fields are empty; with either one filled
					// the request proceeds.
					if (edittext1.getText().toString().equals("") && edittext2.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f\u1010\u1005\u103a\u1001\u102f\u1001\u102f\u1019\u103e\u102c\u1038\u1014\u1031\u101e\u100a\u103a\u104b");
					}
					else {
						// A new dialog is built per press and stored in the shared field, so the
						// listeners dismiss the latest one.
						dialog = new AlertDialog.Builder(AccountCreateActivity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.progressbar, null);
						dialog.setView(inflate);
						// Not cancelable, so it stays until a listener dismisses it at the end of
						// its chain.
						dialog.setCancelable(false);
						// The transparent window background leaves only the progressbar layout
						// visible.
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog.show();
						// Sign-in makes no confirm-field check and posts straight to the sign-in
						// endpoint.
						if (Signin) {
							Account_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1000\u1015\u1014\u1007*\u1016\u1048*\u1014\u100f\u100b\u1004\u100e?\u1006\u1012\u1000\u100e\u1014(\u1014\u1019\u1010\u1004=\u1010\u1000\u1013\u1013\u1017\u100f\u1012\u1003");
							HashMap<String, Object> credentials = new HashMap<>();
							credentials.put("email", edittext1.getText().toString());
							credentials.put("password", edittext2.getText().toString());
							HashMap<String, Object> requestHeaders = new HashMap<>();
							requestHeaders.put("apikey", API);
							requestHeaders.put("Content-Type", "application/json");
							account_net.setHeaders(requestHeaders);
							// Credentials go in REQUEST_BODY mode, and the Content-Type header
							// declares JSON.
							account_net.setParams(credentials, RequestNetworkController.REQUEST_BODY);
							account_net.startRequestNetwork("POST", Account_url, "Signin", _account_net_request_listener);
						}
						else {
							// Sign-up needs the confirm field to equal the password exactly, with
							// no trimming: "abc" against "abc " fails.
							if (edittext3.getText().toString().equals(edittext2.getText().toString())) {
								Account_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1000\u1015\u1014\u1007*\u1016\u1048*\u1013\u1008\u1006\u100e\u1015\u1010");
								HashMap<String, Object> credentials = new HashMap<>();
								credentials.put("email", edittext1.getText().toString());
								credentials.put("password", edittext2.getText().toString());
								HashMap<String, Object> requestHeaders = new HashMap<>();
								requestHeaders.put("apikey", API);
								requestHeaders.put("Content-Type", "application/json");
								account_net.setHeaders(requestHeaders);
								account_net.setParams(credentials, RequestNetworkController.REQUEST_BODY);
								account_net.startRequestNetwork("POST", Account_url, "Signup", _account_net_request_listener);
							}
							else {
								// On a mismatch no request runs, so the error goes on the confirm
								// field and the dialog opened above is closed here.
								edittext3.setError("\u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u101e\u100a\u103a\u104b");
								dialog.dismiss();
							}
						}
					}
				} catch(Exception e) {
				}
			}
		});
		
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), PrivacyploicyActivity.class);
				startActivity(intent);
			}
		});
		
		obj.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _anim) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator _anim) {
				
			}
			
			@Override
			public void onAnimationCancel(Animator _anim) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator _anim) {
				
			}
		});
		
		_account_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
				try {
					// Gson turns nested JSON objects into maps, which is why the "user" value can
					// be cast to Map below.
					Type _type = new TypeToken<Map<String, Object>>(){}.getType();
					Map<String, Object> response2 = new Gson().fromJson(_response, _type);
					if (response2.containsKey("user") && response2.containsKey("access_token")) {
						Map<String, Object> response3 = (Map<String, Object>) response2.get("user");
						// Each value is committed separately; a missing id or refresh_token throws
						// a NullPointerException, which the catch reports as a message.
						User_token.edit().putString("token", response3.get("id").toString()).commit();
						User_token.edit().putString("access_token", response2.get("access_token").toString()).commit();
						User_token.edit().putString("email", edittext1.getText().toString()).commit();
						User_token.edit().putString("refresh_token", response2.get("refresh_token").toString()).commit();
						// Runs alongside the rest of the chain, and its listener acts only on a
						// reply containing "Block".
						_signature_check(response3.get("id").toString(), signature.getString("key", ""));
						ID = response3.get("id").toString();
						TOKEN = response2.get("access_token").toString();
						// The branch follows the current Signin flag, not the request tag "Signin"
						// or "Signup".
						if (!Signin) {
							_headers = new HashMap<>();
							_headers.put("apikey", API);
							_headers.put("Authorization", "Bearer " + TOKEN);
							_headers.put("Content-Type", "application/json");
							// Asks the server to return the created row in its reply.
							_headers.put("Prefer", "return=representation");
							Post.put("Email", edittext1.getText().toString());
							Post.put("id", ID);
							// FCMTOKEN may still be empty if the instance id lookup has not
							// completed yet.
							Post.put("Token", FCMTOKEN);
							// A fixed value goes into the Password column, not the typed password.
							Post.put("Password", "com.google");
							User_net.setHeaders(_headers);
							User_net.setParams(Post, RequestNetworkController.REQUEST_BODY);
							// The table URL is full_url followed by table_name, both decoded in
							// initializeLogic.
							User_net.startRequestNetwork("POST", full_url.concat(table_name), "Post", _User_net_request_listener);
						}
						else {
							// Sign-in skips row creation and updates the existing row's token
							// instead; that request closes the dialog itself.
							_Insert_Update_FCm(FCMTOKEN);
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), _response);
						dialog.dismiss();
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), e.toString());
					dialog.dismiss();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				SketchwareUtil.showMessage(getApplicationContext(), _message);
				dialog.dismiss();
			}
		};
		
		_User_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
				_Get_data();
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				// As on a response, the read-back decides; it closes the dialog either way.
				_Get_data();
			}
		};
		
		_check_data_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
				try {
					if (_response.equals("[]")) {
						SketchwareUtil.showMessage(getApplicationContext(), "\u274c Something went wrong.");
						dialog.dismiss();
					}
					else {
						startActivity(new Intent(AccountCreateActivity.this, HomeActivity.class));
						Animatoo.animateFade(AccountCreateActivity.this);
						// The custom toast layout is inflated here, and its text and icon are set
						// after show on the same view.
						final View view = getLayoutInflater().inflate(R.layout.style_toast, null);
						final TextView t1=view.findViewById(R.id.t1);
						final ImageView p1=view.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getApplicationContext(), "", 800);
						toast.setView(view);
						toast.show();
						t1.setText("Login succes");
						p1.setImageResource(R.drawable.icon_beenhere_round);
						dialog.dismiss();
						// finish removes this screen, so Back from HomeActivity does not return
						// here.
						finish();
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
					dialog.dismiss();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				SketchwareUtil.showMessage(getApplicationContext(), _message);
				dialog.dismiss();
			}
		};
		
		_noti_net_request_listener = new RequestNetwork.RequestListener() {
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
		
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
				if (_response.contains("Block")) {
					intent.setClass(getApplicationContext(), HomeActivity.class);
					startActivity(intent);
					finish();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
	}
	
	/**
	 * Styles the system bars and fields, fills the pager, decodes the key, base URL and table
	 * name, and starts the messaging token lookup. _loadingMapping must run before that decoding,
	 * because _decrypedString reads decrypt_map.
	 */
	private void initializeLogic() {
		getWindow().setStatusBarColor(Color.WHITE);
		// Dark status bar icons on a white bar: API 30 and up use WindowInsetsController, and
		// earlier versions use the decor view flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController controller = getWindow().getInsetsController();
			if (controller != null) {
				controller.setSystemBarsAppearance(
						WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
						WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
				);
			}
		} else {
			
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// With linear1 also fitting system windows, content is laid out below the system bars.
			getWindow().setDecorFitsSystemWindows(true);
		}
		linear1.setFitsSystemWindows(true);
		// Must run before any _decrypedString call; with an empty map every string passes through
		// unchanged.
		_loadingMapping();
		{
			// Three entries give the pager three pages; the adapter never reads their contents.
			for (int i=0; i<3; i++) {
				HashMap<String, Object> map = new HashMap<>();
				map.put("", "");
				listmap.add(map);
			}
		}
		textview5.setVisibility(View.GONE);
		viewpager1.setAdapter(new Viewpager1Adapter(listmap));
		viewpager1.getAdapter().notifyDataSetChanged();
		// A decoding exception is swallowed here, leaving API, full_url or table_name empty.
		try {
			API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
			full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
			table_name = _decrypedString("\u1041\u1013\u1004\u1012(\u1021\u100d\u1000\u1008\u100c");
		} catch(Exception e) {
		}
		
		int[] colors1 = new int[] {
				Color.parseColor("#ffffff"),
				Color.parseColor("#ffffff")
		};
		GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1);
		// The eight values are x and y radii for the four corners, 35 px each.
		gd1.setCornerRadii(new float[] {35, 35, 35, 35, 35, 35, 35, 35});
		// A 3 px outline in the accent color.
		gd1.setStroke(3, Color.parseColor("#00CEFF"));
		edittext1.setElevation(0);
		edittext1.setBackground(gd1);
		edittext1.setSingleLine(true);
		edittext2.setSingleLine(true);
		GradientDrawable linear10gd = new GradientDrawable();
		// Left-to-right two-color gradient for the submit bar.
		linear10gd.setColors(new int[] {0xFFDE00FF,0xFF4300FF});
		linear10gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		linear10gd.setCornerRadius(0);
		linear10.setBackground(linear10gd);
		int[] colors2 = new int[] {
				Color.parseColor("#ffffff"),
				Color.parseColor("#ffffff")
		};
		GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
		gd2.setCornerRadii(new float[] {35, 35, 35, 35, 35, 35, 35, 35});
		gd2.setStroke(3, Color.parseColor("#00CEFF"));
		edittext2.setElevation(0);
		edittext2.setBackground(gd2);
		int[] colors3 = new int[] {
				Color.parseColor("#ffffff"),
				Color.parseColor("#ffffff")
		};
		GradientDrawable gd3 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors3);
		gd3.setCornerRadii(new float[] {35, 35, 35, 35, 35, 35, 35, 35});
		gd3.setStroke(3, Color.parseColor("#00CEFF"));
		edittext3.setElevation(0);
		edittext3.setBackground(gd3);
		// Both password fields start masked, which matches EYE being false.
		edittext2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		edittext3.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Asynchronous: on success the token lands in FCMTOKEN for the later sign-up insert or
		// sign-in patch, and a failure leaves it empty.
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    FCMTOKEN = task.getResult().getToken();
                }
            }
        });
	}
	
	/**
	 * Squashes the view horizontally from 90% to full width over 500 ms with a bounce; because the
	 * animator is shared, a new call moves the animation to the new target.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	/**
	 * GETs the rows whose id equals ID, so ID "u1" gives the table URL plus "?id=eq.u1", and sends
	 * the reply to _check_data_request_listener. It relies on API and TOKEN being set by the
	 * account reply.
	 */
	public void _Get_data() {
		try {
			// A fresh map keeps the Content-Type and Prefer headers of the insert out of this
			// read.
			_headers = new HashMap<>();
			_headers.put("apikey", API);
			_headers.put("Authorization", "Bearer " + TOKEN);
			check_data.setHeaders(_headers);
			check_data.startRequestNetwork("GET", full_url.concat(table_name).concat("?id=eq.").concat(ID), "id", _check_data_request_listener);
		} catch(Exception e) {
		}
	}
	
	
	/**
	 * Draws status_gradient as the window background behind a transparent status bar;
	 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window control the status bar color.
	 */
	public void _Gradient_StatusBar() {
		
		Window window = getWindow();
		Drawable background = getResources().getDrawable(R.drawable.status_gradient);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(background);
	}
	
	
	// Reads key=value lines from assets/map.txt into both lookup directions.
	public void _loadingMapping() {
		    try {
        // available() is taken as the asset's full size and read once into a buffer.
        InputStream is = getAssets().open("map.txt");
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();

        String s = new String(buffer, "UTF-8");
        // Splits on LF or CRLF line ends.
        String[] lines = s.split("\\r?\\n");

        // Clearing first makes a second call replace the maps instead of merging into them.
        encrypt_map.clear();
        decrypt_map.clear();

        for (String l : lines) {
            // Skips blank lines, lines starting with # and lines without =; a line with spaces
            // before # is not treated as a comment.
            if (l.trim().isEmpty() || l.startsWith("#") || !l.contains("=")) continue;
            // Limit 2 keeps any further = inside the value: "a=b=c" gives key "a" and value "b=c".
            String[] p = l.split("=", 2);
            if (p.length == 2) {
                String key = p[0].trim();
                String val = p[1].trim();
                // Both sides are trimmed and must be non-empty; when a value repeats, the later
                // line wins in decrypt_map, and when a key repeats, the later line wins in
                // encrypt_map.
                if (!key.isEmpty() && !val.isEmpty()) {
                    encrypt_map.put(key, val);
                    decrypt_map.put(val, key);
                }
            }
        }
    } catch (IOException e) {
        // A missing asset only shows a message, and the maps stay empty.
        SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
    } catch (Exception e) {
        // Any other failure closes every activity in this task.
        finishAffinity(); 
    }

	}
	
	
	/**
	 * Maps each character of _s through decrypt_map and keeps unmatched characters as they are.
	 * Lookups use one-character strings, so only map values of length one can ever match, while
	 * the key they yield may be longer. For example, a line "ab=c" turns "c!" into "ab!".
	 */
	public String _decrypedString(final String _s) {
		StringBuilder output = new StringBuilder();
		
		for (int i = 0; i < _s.length(); i++) {
			char c = _s.charAt(i);
			String currentChar = String.valueOf(c); // Char ကို String ပြောင်းတယ်
			
			if (decrypt_map.containsKey(currentChar)) {
				output.append(decrypt_map.get(currentChar));
				} else {
				output.append(currentChar);
			}
		}
		return output.toString();
	}
	
	
	/**
	 * Sign-in path: PATCHes the row whose id equals ID with a JSON body holding id and Token,
	 * using OkHttp directly instead of RequestNetwork. OkHttp calls back on a worker thread, so
	 * both branches post their UI work to the main looper.
	 */
	public void _Insert_Update_FCm(final String _fcmtoken) {
		_headers = new HashMap<>();
		_headers.put("id", ID);
		_headers.put("Token", _fcmtoken);
		
		// _headers serves here as the body map, not as request headers.
		String json = new Gson().toJson(_headers);
		
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
		.url(full_url.concat(table_name).concat("?id=eq.").concat(ID))
		.addHeader("apikey", API)
		.addHeader("Authorization", "Bearer " + TOKEN)
		.addHeader("Content-Type", "application/json")
		.patch(RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				json
		))
		.build();
		
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				String error = e.getMessage();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Error Something went wrong");
						dialog.dismiss();
					}
				});
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read on the worker thread before posting; isSuccessful means a 2xx
				// status.
				String responseBody = response.body().string();
				boolean isSuccessful = response.isSuccessful();
				
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// On success the dialog closes and HomeActivity opens; any other status
						// keeps the user here with a message.
						if (isSuccessful) {
							dialog.dismiss();
							startActivity(new Intent(AccountCreateActivity.this, HomeActivity.class));
							Animatoo.animateFade(AccountCreateActivity.this);
							finish();
						} else {
							dialog.dismiss();
							SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Error Something went wrong");
						}
					}
				});
			}
		});
	}
	
	
	/**
	 * Posts the user id and the stored signature key to a second endpoint, using Napi both as
	 * apikey and as bearer token. Exceptions while building the request are swallowed, and the
	 * reply goes to _network_request_listener.
	 */
	public void _signature_check(final String _id, final String _key) {
		try {
			Nfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u100b\u101a\u1014\u100f\u1018\u1001\u101a\u1017\u100a\u101a\u100c\u1013\u1016\u1008\u1015\u100f\u1010\u100a\u1006\u1016^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
			Napi = _decrypedString("\u1013\u1001(\u1010\u1015\u1001\u100c\u1008\u1013\u1007\u1000\u1001\u100c\u1004(\u1005\u1040\u101e\u1045\u1003\u100f\u1010\u1017\u101b\u1021\u1019\u1014$\u104f\u1013\u101b\u1004\u1027\u100f\u1020\u101c\u1017(\u1019\u1020\u1008\u1041\u104c\u1025\u1016\u1019");
			headers = new HashMap<>();
			headers.put("apikey", Napi);
			headers.put("Authorization", "Bearer ".concat(Napi));
			headers.put("Content-Type", "application/json");
			map = new HashMap<>();
			map.put("user_id_text", _id);
			map.put("app_signature", _key);
			network.setHeaders(headers);
			network.setParams(map, RequestNetworkController.REQUEST_BODY);
			// The tag is empty; the listener does not read tags.
			network.startRequestNetwork("POST", Nfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1002\u1007\u1004\u1002\u100b(\u1000\u1010\u1010(\u1008\u100e\u1014\u1004\u1006\u1012\u1008\u1014\u1019")), "", _network_request_listener);
		} catch(Exception e) {
		}
	}
	/**
	 * Pager adapter for the three intro pages: the data list only sets the count, and each page's
	 * image and text are chosen by position.
	 */
	public class Viewpager1Adapter extends PagerAdapter {
		Context _context;
		ArrayList<HashMap<String, Object>> _data;
		/**
		 * Inflates pages with the application context.
		 */
		public Viewpager1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
			_context = getApplicationContext();
		}
		public Viewpager1Adapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
			_context = _ctx;
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public boolean isViewFromObject(View _v, Object _o) {
			// instantiateItem returns the page view itself, so an identity comparison is enough.
			return _v == _o;
		}
		
		@Override
		public void destroyItem(ViewGroup _container, int _position, Object _object) {
			// Removes exactly the view that instantiateItem added.
			_container.removeView((View)_object);
		}
		/**
		 * The default result is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages.
		 */
		@Override
		public int getItemPosition(Object _object) {
			return super.getItemPosition(_object);
		}
		
		@Override
		public CharSequence getPageTitle(int _position) {
			return "page " + String.valueOf(_position);
		}
		/**
		 * Inflates app_reguard for every page and fills it only for positions 0 to 2; any other
		 * position would show the layout unfilled.
		 */
		@Override
		public Object instantiateItem(ViewGroup _container, final int _position) {
			View _view = LayoutInflater.from(_context).inflate(R.layout.app_reguard, _container, false);
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			if (_position == 0) {
				imageview1.setImageResource(R.drawable.welcome_1);
				textview1.setText("Diamonds Lite \u1019\u103e \u1000\u103c\u102d\u102f\u1006\u102d\u102f\u1015\u102b\u101e\u100a\u103a! \ud83d\udc8e\n\u101e\u1004\u1037\u103a\u101b\u1032\u1037 \u1021\u102c\u1038\u101c\u1015\u103a\u1001\u103b\u102d\u1014\u103a\u1000\u102d\u102f \u1021\u1015\u102d\u102f\u101d\u1004\u103a\u1004\u103d\u1031\u1021\u1016\u103c\u1005\u103a \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1016\u102d\u102f\u1037 \u1021\u101e\u1004\u1037\u103a\u1016\u103c\u1005\u103a\u1015\u103c\u102e\u101c\u102c\u1038? \u101a\u1014\u1031\u1037\u1015\u1032 \u1005\u1010\u1004\u103a\u101c\u102d\u102f\u1000\u103a\u1015\u102b!\n\ud83d\udcfa \u1000\u103c\u100a\u1037\u103a\u1015\u102b\u104b \ud83d\udcb0 \u101b\u101a\u1030\u1015\u102b\u104b \ud83d\udc8e \u1010\u1031\u102c\u1000\u103a\u1015\u1015\u102b\u104b\n\u101e\u1004\u103a\u1014\u103e\u1005\u103a\u101e\u1000\u103a\u101e\u1031\u102c \u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u1015\u103c\u102e\u1038 \u1006\u102f\u101c\u102c\u1018\u103a\u1019\u103b\u102c\u1038 \u101b\u101a\u1030\u1000\u102c \u1001\u103b\u1000\u103a\u1001\u103b\u1004\u103a\u1038\u1004\u103d\u1031\u1011\u102f\u1010\u103a\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u103e\u100a\u1037\u103a\u1000\u103d\u1000\u103a\u1019\u103b\u102c\u1038\u1019\u101b\u103e\u102d\u104a \u1021\u1010\u102f\u1021\u101a\u1031\u102c\u1004\u103a\u1019\u103b\u102c\u1038\u1019\u101b\u103e\u102d\u1018\u1032 \u101e\u1004\u1037\u103a\u101b\u1032\u1037 \u1021\u1019\u103e\u1014\u103a\u1010\u1000\u101a\u103a \u1015\u102b\u101d\u1004\u103a\u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u1019\u103e\u102f\u1000\u1014\u1031 \u101d\u1004\u103a\u1004\u103d\u1031\u1021\u101e\u1005\u103a\u1010\u1005\u103a\u1001\u102f \u1016\u1014\u103a\u1010\u102e\u1038\u1015\u1031\u1038\u1019\u103e\u102c\u1015\u102b!");
			}
			else {
				if (_position == 1) {
					imageview1.setImageResource(R.drawable.welcome_2);
					textview1.setText("\ud83e\udded \u101c\u103d\u101a\u103a\u1000\u1030\u1019\u103e\u102f\u1000\u102d\u102f \u101e\u1004\u1037\u103a\u101c\u1000\u103a\u1011\u1032\u1019\u103e\u102c \u1021\u1015\u103c\u100a\u1037\u103a\u1021\u101d\u1001\u1036\u1005\u102c\u1038\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u104b\n\n\u101c\u103d\u101a\u103a\u101c\u103d\u101a\u103a\u101c\u102f\u1015\u103a\u101c\u102d\u102f\u1037\u101b\u1010\u1032\u1037\u1021\u101b\u102c\u1000\u102d\u102f \u1018\u102c\u1000\u103c\u1031\u102c\u1004\u1037\u103a \u1001\u1000\u103a\u1001\u1000\u103a\u1001\u1032\u1001\u1032\u101c\u102f\u1015\u103a\u101b\u1019\u103e\u102c\u101c\u1032? Diamonds Lite \u101e\u100a\u103a login \u101d\u1004\u103a\u101e\u100a\u1037\u103a\u1021\u1001\u103b\u102d\u1014\u103a\u1019\u103e\u1005\u1015\u103c\u102e\u1038 \u1001\u103b\u1031\u102c\u1019\u103d\u1031\u1037\u101c\u103d\u101a\u103a\u1000\u1030\u101e\u1031\u102c \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1019\u103e\u102f\u1021\u1010\u103d\u1031\u1037\u1021\u1000\u103c\u102f\u1036\u1000\u102d\u102f \u1015\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b\n\n\u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b \u1000\u103c\u100a\u1037\u103a\u1015\u102b\u104b \u101b\u101a\u1030\u1015\u102b\u104b \u2014 \u1012\u102b\u1015\u1032\u101c\u102d\u102f\u1015\u102b\u1010\u101a\u103a!\n\n\u101e\u1004\u1037\u103a\u101b\u1032\u1037 \u1021\u102c\u1038\u101c\u1015\u103a\u1001\u103b\u102d\u1014\u103a\u1000\u102d\u102f \u1021\u1015\u102d\u102f\u101d\u1004\u103a\u1004\u103d\u1031\u101b\u103e\u102c\u1014\u102d\u102f\u1004\u103a\u1016\u102d\u102f\u1037 D Lite \u1019\u103e\u102c video \u101c\u103d\u101a\u103a\u1000\u1030\u1005\u103d\u102c\u1000\u103c\u100a\u103a\u1015\u102b\u104b\nTech \u1000\u103b\u103d\u1019\u103a\u1038\u1000\u103b\u1004\u103a\u101e\u1030\u1016\u103c\u1005\u103a\u1005\u1031\u104a \u1021\u1001\u102f\u1019\u103e\u1005\u101e\u102f\u1036\u1038\u1019\u101a\u1037\u103a beginner \u1016\u103c\u1005\u103a\u1005\u1031 Diamonds Lite \u1000\u102d\u102f \u101e\u1004\u1037\u103a\u1021\u1010\u103d\u1000\u103a \u101c\u103d\u101a\u103a\u1000\u1030\u1005\u103d\u102c\u1016\u1014\u103a\u1010\u102e\u1038\u1011\u102c\u1038\u101e\u100a\u103a\u104b");
				}
				else {
					if (_position == 2) {
						imageview1.setImageResource(R.drawable.welcome_3);
						textview1.setText("\ud83d\udd25 D Lite \u1014\u1032\u1037 \u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1000\u103c\u100a\u1037\u103a\u1015\u103c\u102e\u1038 \u1015\u103b\u1031\u102c\u103a\u101b\u103d\u103e\u1004\u103a\u101b\u102f\u1036\u1010\u1004\u103a\u1019\u1000\u1010\u1031\u102c\u1037\u1015\u102b\u1018\u1030\u1038!\n\n\u101a\u1001\u102f\u1006\u102d\u102f \u1019\u103c\u1014\u103a\u1019\u102c\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u1019\u103e Creator \u1019\u103b\u102c\u1038\u101c\u100a\u103a\u1038 \u1019\u102d\u1019\u102d\u1010\u102d\u102f\u1037\u101b\u1032\u1037 Content \u1019\u103b\u102c\u1038\u1016\u103c\u1004\u1037\u103a \u101d\u1004\u103a\u1004\u103d\u1031\u101b\u103e\u102c\u1014\u102d\u102f\u1004\u103a\u1015\u103c\u102e\u1016\u103c\u1005\u103a\u1015\u102b\u1010\u101a\u103a\u104b \ud83d\udcf9\ud83d\udcb0\n\u101e\u1004\u1037\u103a\u101b\u1032\u1037 \u1016\u1014\u103a\u1010\u102e\u1038\u1019\u103e\u102f\u104a \u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u103e\u102f\u1014\u1032\u1037 \u1021\u1001\u103b\u102d\u1014\u103a\u1010\u103d\u1031\u1000\u102d\u102f \u1010\u1014\u103a\u1016\u102d\u102f\u1038\u101b\u103e\u102d\u1010\u1032\u1037 \u1006\u102f\u101c\u102c\u1018\u103a\u1019\u103b\u102c\u1038\u1021\u1016\u103c\u1005\u103a \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u104b\n\nD Lite \u1014\u1032\u1037\u1021\u1010\u1030 \u101e\u1004\u1037\u103a\u101b\u1032\u1037 Talent \u1000\u102d\u102f \u1010\u1031\u102c\u1000\u103a\u1015\u1005\u1031\u101c\u102d\u102f\u1000\u103a\u1015\u102b! \ud83d\udc8e");
					}
				}
			}
			
			// PagerAdapter requires the page to be added to the container, and the returned view
			// is the key that isViewFromObject compares.
			_container.addView(_view);
			return _view;
		}
	}
	
}
