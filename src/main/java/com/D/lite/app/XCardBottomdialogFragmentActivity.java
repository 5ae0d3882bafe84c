/*
 * Shows a bottom sheet where the user picks a count of X-Cards with minus and plus buttons, writes
 * a short note and posts the transfer to a server; on a "true" reply it fetches the creator's push
 * token and sends a notification, then closes the sheet. onCreateView binds views and listeners in
 * initialize, then initializeLogic loads the character map from map.txt before any _decrypedString
 * call, reads ids and tokens from SharedPreferences, and prepares ProjectId and AccessToken from
 * the services.json asset. The network callbacks chain through shared fields: creatoruid, map,
 * fcmtoken, ProjectId and AccessToken are set by earlier steps and read by later ones, and
 * isLoading blocks a second send until the first reply arrives.
 */
package com.D.lite.app;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * X-Card Bottom Dialog Fragment.
 * Handles the UI and communication for sending X-Cards to a user.
 * It also uses FCM (Firebase Cloud Messaging) to send a notification
 * to the content creator.
 */
public class XCardBottomdialogFragmentActivity extends BottomSheetDialogFragment {

	// Core variables for UI management
	private Timer _timer = new Timer();
	/**
	 * Chosen card count, kept as a double; the minus button never takes it below zero, and it is
	 * cut to long for display and to int when sent.
	 */
	private double amount_number = 0;
	/**
	 * Recomputed as amount_number times 0.1 on each plus or minus tap, so 7 cards give about 0.7.
	 */
	private double cash_amount = 0;
	/**
	 * Set true once a send starts and cleared by both callbacks of the X-Card request, so the send
	 * button ignores taps in between.
	 */
	private boolean isLoading = false;
	/**
	 * Filled from the "uploader_id" entry of the "data share" preferences; sent as c_id and later
	 * used to look up the push token.
	 */
	private String creatoruid = "";
	/**
	 * Filled from the "token" entry of the "User token" preferences in initializeLogic.
	 */
	private String useruid = "";

	private LinearLayout linear1, linear2, linear15, linear18, linear22;
	private CardView cardview6;
	private TextView textview1, textview4, textview7, totalxcars;
	private LinearLayout linear17, linear19, linear20;
	private ImageView imageview1, imageview2;
	private CardView cardview3, cardview4, cardview5, cardview7;
	private EditText edittext1;

	private LinearLayout linear21, linear23;
	private TextView textview8;

	// SharedPreferences for local data storage
	private SharedPreferences User_token;
	/**
	 * Carries the X-Card POST; its reply goes to _xcard_net_request_listener.
	 */
	private RequestNetwork xcard_net;
	private RequestNetwork.RequestListener _xcard_net_request_listener;
	private Toast toast;
	private SharedPreferences datashare;

	// FCM and Security variables
	private RequestNetwork getfcm;
	private OnCompleteListener fcm_onCompleteListener;
	private RequestNetwork.RequestListener _getfcm_request_listener;
	
	// Decryption and Network configuration maps
	private HashMap<String, Object> headers = new HashMap<>();
	/**
	 * Shared scratch map: _Xcard stores the request body in it, _FCM_to_creator the lookup
	 * headers, and the token callback the notification payload, each replacing it with a new
	 * HashMap first.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * API and TOKEN become the headers of the X-Card request, and full_url is the base that _Xcard
	 * appends its path to.
	 */
	private String API = "", TOKEN = "", full_url = "";
	/**
	 * Built by _loadingMapping from map.txt; decrypt_map holds the same pairs reversed, from
	 * second column to first.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	
	// Firebase Notification specific variables
	private String Key = "", ProjectId = "", AccessToken = "", AccessError = "";
	/**
	 * Holds the delayed task that sends the notification on _timer.
	 */
	private TimerTask timer;
	private HashMap<String, Object> post = new HashMap<>();
	/**
	 * Keep the text of the last notification success or error reply.
	 */
	private String OnSuccess = "", Onerror = "";
	/**
	 * Its "storage" entry replaces the storage prefix in profile image links.
	 */
	private SharedPreferences Proxy_link;
	/**
	 * fcmtoken is the creator's push token from the lookup reply; final_url keeps the last
	 * rewritten link.
	 */
	private String fcmtoken = "", final_url = "";
	/**
	 * Rows parsed from the token lookup reply; only the first row is used.
	 */
	private ArrayList<HashMap<String, Object>> fcm_listmap = new ArrayList<>();
	/**
	 * Runs the title's gradient sweep; kept so onDestroy can cancel it.
	 */
	private ValueAnimator animator;

	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// The layout is inflated without attaching, because the dialog fragment adds the returned
		// view itself.
		View _view = _inflater.inflate(R.layout.x_card_bottomdialog_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		// Firebase is initialized before initializeLogic, which starts the token generation.
		com.google.firebase.FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}

	/**
	 * Initializes UI components and data structures.
	 */
	private void initialize(final Bundle _savedInstanceState, final View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		linear2 = _view.findViewById(R.id.linear2);
		textview1 = _view.findViewById(R.id.textview1);
		linear15 = _view.findViewById(R.id.linear15);
		textview4 = _view.findViewById(R.id.textview4);
		linear18 = _view.findViewById(R.id.linear18);
		linear22 = _view.findViewById(R.id.linear22);
		cardview6 = _view.findViewById(R.id.cardview6);
		cardview3 = _view.findViewById(R.id.cardview3);
		cardview4 = _view.findViewById(R.id.cardview4);
		cardview5 = _view.findViewById(R.id.cardview5);
		linear17 = _view.findViewById(R.id.linear17);
		imageview1 = _view.findViewById(R.id.imageview1);
		linear19 = _view.findViewById(R.id.linear19);
		totalxcars = _view.findViewById(R.id.totalxcars);
		linear20 = _view.findViewById(R.id.linear20);
		imageview2 = _view.findViewById(R.id.imageview2);
		textview8 = _view.findViewById(R.id.textview8);
		cardview7 = _view.findViewById(R.id.cardview7);
		linear23 = _view.findViewById(R.id.linear23);
		edittext1 = _view.findViewById(R.id.edittext1);
		linear21 = _view.findViewById(R.id.linear21);
		textview7 = _view.findViewById(R.id.textview7);
		// The three preference files are opened here so initializeLogic can read ids, keys and the
		// proxy link.
		User_token = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		// RequestNetwork takes an Activity, so the fragment must be attached to an Activity host
		// when this runs.
		xcard_net = new RequestNetwork((Activity) getContext());
		datashare = getContext().getSharedPreferences("data share", Activity.MODE_PRIVATE);
		getfcm = new RequestNetwork((Activity) getContext());
		Proxy_link = getContext().getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The guard keeps the count at zero or above; at zero a tap does nothing.
				if (amount_number != 0) {
					amount_number--;
					// Example: going from 3 to 2 cards sets cash_amount to about 0.2.
					cash_amount = amount_number * 0.1;
					totalxcars.setText(String.valueOf((long) amount_number));
				}
			}
		});

		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The plus button has no upper bound; the server reply decides whether the user
				// has enough cards.
				amount_number++;
				cash_amount = amount_number * 0.1;
				totalxcars.setText(String.valueOf((long) amount_number));
			}
		});

		textview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Checks run in order: an empty note shows an error, a count below one does
				// nothing, a note over 150 characters shows an error, otherwise the send starts.
				if (!isLoading) {
					// The double negation reduces to "the note is empty".
					if (!(!edittext1.getText().toString().equals(""))) {
						edittext1.setError("Please write short message");
					} else {
						// A zero count is ignored with no message.
						if (amount_number < 1) {
						} else {
							// length() counts UTF-16 characters of the note, so up to 150
							// characters pass.
							if (edittext1.getText().toString().length() <= 150) {
								// edittext1 is passed as the TextView whose text becomes the note
								// in the request body.
								_Xcard(creatoruid, useruid, amount_number, edittext1);
								isLoading = true;
								// A toast with the custom layout shows the sending message and
								// card icon while the request runs.
								View layout = getActivity().getLayoutInflater().inflate(R.layout.style_toast, null);
								TextView text = layout.findViewById(R.id.t1);
								ImageView image = layout.findViewById(R.id.p1);
								Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800); toast.setView(layout);
								toast.show();
								// Text and image are set after show() on the same view object, so
								// the toast still displays them.
								text.setText("ပေးပို့နေသည်။");
								image.setImageResource(R.drawable.xcard);
							} else {
								edittext1.setError("The number of words should not exceed 150.");
							}
						}
					}
				}
			}
		});

		/**
		 * Callback for X-Card transaction API.
		 * Handles success/error and triggers FCM notification upon completion.
		 */
		_xcard_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Only the reply body is used here; tag and headers are unread.
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// Only the exact body "true" counts as success; any other body is shown as not
					// having enough X-Cards.
					if (_response.equals("true")) {
						View layout = getActivity().getLayoutInflater().inflate(R.layout.style_toast, null);
						TextView text = layout.findViewById(R.id.t1);
						ImageView image = layout.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800); toast.setView(layout);
						toast.show();
						text.setText("✅ ပေးပို့ပြီးပါပြီ။");
						image.setImageResource(R.drawable.xcard);
						// The creator is notified only after a successful transfer.
						_FCM_to_creator(creatoruid);
					} else {
						SketchwareUtil.showMessage(getContext().getApplicationContext(), "x-card အလုံအလောက်မရှိပါ။");
					}
					// Both branches reset the loading flag, the note and the count, so the sheet
					// is ready for another send.
					isLoading = false;
					edittext1.setText("");
					amount_number = 0;
					totalxcars.setText(String.valueOf((long) amount_number));
				} catch (Exception e) {
					
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				// A network failure clears only the loading flag, leaving the note and count in
				// place for a retry.
				isLoading = false;
				SketchwareUtil.showMessage(textview7.getContext().getApplicationContext(), _message);
			}
		};

		fcm_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> task) {
				boolean _success = task.isSuccessful();
				// Reads the task's result and error into locals only.
				String _token = task.getResult().getToken();
				String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
			}
		};

		/**
		 * Callback for fetching FCM token of the creator.
		 * Once token is retrieved, it fires the actual notification message.
		 */
		_getfcm_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// The reply is parsed as a JSON array of objects; the first row supplies the
					// token and the profile image.
					fcm_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// With an empty array no notification is sent and the sheet stays open.
					if (fcm_listmap.size() > 0) {
						fcmtoken = fcm_listmap.get(0).get("token").toString();
						// Preparing the payload for the notification
						map = new HashMap<>(); map.put("title", "Great news! The X Card sender has arrived! \uD83C\uDF8A\uD83D\uDCB0");
						map.put("body", "You got an X card.");
						// The profile link goes through _link_replaced so the image loads from the
						// stored storage host.
						map.put("image", _link_replaced(fcm_listmap.get(0).get("profile").toString()));
						map.put("extra", "");
						
						// Small delay before sending the actual notification
						final Activity activity = getActivity();
						timer = new TimerTask() {
							@Override
							public void run() {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Uses ProjectId and AccessToken as set by initializeLogic
										// at the moment this runs, with map and fcmtoken from the
										// callback above.
										FCMNotificationSender.sendNotification(map, "", fcmtoken, ProjectId, AccessToken, new FCMNotificationSender.onResponse(){
											@Override
											public void onSuccess(String _suc) {
												OnSuccess = _suc;
												// Success and error both close the sheet after
												// recording the reply.
												dismiss();
											}
											@Override
											public void onError(String _error) {
												Onerror = _error;
												dismiss();
											}
										});
									}
								});
							}
						};
						// The notification goes out 1500 ms after the token arrives.
						_timer.schedule(timer, 1500);
					}
				} catch (Exception e) {
					
				}
			}

			// A failed token lookup is not reported, and the sheet stays open.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
			}
		};
	}

	/**
	 * Logic for UI styling (Gradients, Ripples) and secure data retrieval.
	 */
	private void initializeLogic() {
		// Must run first: every _decrypedString call below looks characters up in decrypt_map, and
		// with an empty map the strings pass through unchanged.
		_loadingMapping();
		{
			// White background; the radii array gives x and y pairs for top-left, top-right,
			// bottom-right and bottom-left, so only the top corners are rounded by 41 px.
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(
			android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
			gd.setCornerRadii(new float[]{
				41, 41,
				41, 41,
				0, 0,
				0, 0});
			gd.setStroke(0, Color.parseColor("#000000"));
			linear1.setElevation(7);
			linear1.setBackground(gd);
		}
		// An anonymous GradientDrawable subclass whose getIns sets radius 90 and a light gray
		// colour in one expression.
		linear2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(90, 0xFFE0E0E0));
		// Dark-light-dark blue stops at 0, 0.5 and 1 give a band of light in the middle of the
		// text.
		int[] colors = {0xFF0D47A1, 0xFF80D8FF, 0xFF0D47A1};
		float[] positions = {0f, 0.5f, 1f};
		final Matrix matrix = new Matrix();
		// Posted so the title is measured first; before layout getWidth() returns 0 and the
		// gradient would have no width.
		textview1.post(new Runnable() {
			@Override
			public void run() {
				// The gradient spans the text width and repeats outside it, so shifting it never
				// leaves a gap.
				final LinearGradient shader = new LinearGradient(
				0f, 0f,
				textview1.getWidth(), 0f,
				colors, positions,
				Shader.TileMode.REPEAT);
				textview1.getPaint().setShader(shader);
				animator = ValueAnimator.ofFloat(0f, 1f);
				animator.setDuration(2500);
				animator.setRepeatCount(ValueAnimator.INFINITE);
				animator.setInterpolator(new LinearInterpolator());
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (float) animation.getAnimatedValue();
						// The shift grows from 0 to one full width every 2500 ms; with width 300
						// the pattern is moved 150 px at value 0.5, and at value 1 it matches
						// value 0, so the loop has no jump.
						matrix.setTranslate(value * textview1.getWidth(), 0);
						shader.setLocalMatrix(matrix);
						textview1.invalidate();
					}
				});
				animator.start();
			}
		});
		// A gray ripple with no content or mask, drawn on press of the minus button; the plus and
		// send buttons get the same.
		imageview1.setBackground(new android.graphics.drawable.RippleDrawable(
			new android.content.res.ColorStateList(
				new int[][]{ new int[]{} },
				new int[]{ Color.parseColor("#BDBDBD") }
			), null, null));
		imageview2.setBackground(new android.graphics.drawable.RippleDrawable(
			new android.content.res.ColorStateList(
				new int[][]{ new int[]{} },
				new int[]{ Color.parseColor("#BDBDBD") }
			), null, null));
		textview7.setBackground(new android.graphics.drawable.RippleDrawable(
			new android.content.res.ColorStateList(
				new int[][]{ new int[]{} },
				new int[]{ Color.parseColor("#BDBDBD") }
			), null, null));
		
		// Initializing values from SharedPreferences
		useruid = User_token.getString("token", "");
		// The creator's id for this sheet is read from preferences each time the view is created.
		creatoruid = datashare.getString("uploader_id", "");
		// TOKEN becomes the bearer token of the X-Card request, and Key is sent as v_id.
		TOKEN = User_token.getString("access_token", "");
		Key = datashare.getString("vdkey", "");
		
		// Decrypting sensitive API keys and URLs
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		// Base address of the X-Card endpoint; _Xcard adds the path.
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		
		// Reading services.json from assets for the access token setup
		amount_number = 0;
		try {
			// services.json holds Base64 ciphertext, which _decryptAES opens with a key produced
			// by _decrypedString.
			InputStream is = getContext().getAssets().open("services.json");
			String jsonString = SketchwareUtil.copyFromInputStream(is);
			is.close();
			String decryptedJson = _decryptAES(jsonString, _decrypedString("\u1014\u1007\u1004\u1014\u1010\u1000\u1008\u100e\u1006\u1000\u1015\u100e\u1006%%%"));
			// _decryptAES reports failure as a string beginning with "Error:" rather than
			// throwing, so on failure ProjectId and AccessToken keep their empty start values.
			if (!decryptedJson.startsWith("Error:")) {
				HashMap<String, Object> resultMap = new Gson().fromJson(decryptedJson, new TypeToken<HashMap<String, Object>>(){}.getType());
				// String.valueOf turns a missing project_id into the text "null".
				ProjectId = String.valueOf(resultMap.get("project_id"));
				/**
				 * Generates the access token used for sending FCM notifications.
				 */
				byte[] jsonBytes = decryptedJson.getBytes("UTF-8");
				// The generator reads the JSON from a byte stream; AccessToken is set later in its
				// callback, not before this method returns.
				AccessTokenGenerator.generateToken(new java.io.ByteArrayInputStream(jsonBytes), new AccessTokenGenerator.onTokenResponse(){
					@Override
					public void onSuccess(String _token) {
						JsonObject jsonObj = com.google.gson.JsonParser.parseString(_token).getAsJsonObject();
						// Without an access_token field, AccessToken is set to fixed error text
						// instead.
						if (jsonObj.has("access_token")) {
							AccessToken = jsonObj.get("access_token").getAsString();
						} else {
							AccessToken = "error getting accessToken";
						}
					}
					@Override
					public void onError(String _error) {
						// Generation errors are stored in AccessError; AccessToken stays
						// unchanged.
						AccessError = _error;
					}
				});
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Makes the bottom sheet background transparent.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// design_bottom_sheet is the Material sheet container; making it transparent lets the
			// rounded white layout show its corners.
			View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
			if (bottomSheet != null) {
				bottomSheet.setBackgroundResource(android.R.color.transparent);
			}
		}
	}

	/**
	 * Stops the title's endless gradient animation with the sheet.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The animator is null when the posted runnable never ran.
		if (animator != null) {
			animator.cancel();
		}
	}

	/**
	 * Sends the X-Card request to the API server.
	 */
	public void _Xcard(final String _creator, final String _uidd, final double _amnt, final TextView _text) {
		// Headers carry the decoded API key and the user's TOKEN as a bearer token.
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("c_id", _creator);
		// The count is cut to an int, so 5.0 is sent as 5.
		map.put("amt", (int)_amnt);
		// nt carries the note text, and v_id the Key from preferences.
		map.put("nt", _text.getText().toString());
		map.put("v_id", Key);
		xcard_net.setHeaders(headers);
		xcard_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		// The endpoint is full_url plus a decoded path; the reply is handled by
		// _xcard_net_request_listener.
		xcard_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1013\u1004\u100e\u1003(\u1018\u1002\u1000\u1012\u1003(\u1014\u100f(\u1002\u1012\u1004\u1000\u1014\u100f\u1012")), "", _xcard_net_request_listener);
	}

	/**
	 * Maps keys for decryption logic via text file.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			java.io.InputStream is = getContext().getAssets().open("map.txt");
			// The whole asset is read into one buffer sized by available().
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String content = new String(buffer, "UTF-8");
			// Splitting on an optional carriage return handles both line-ending styles.
			String[] lines = content.split("\\r?\\n");
			encrypt_map.clear();
			decrypt_map.clear();
			for (String line : lines) {
				// Lines without "=" and lines starting with "#" are skipped.
				if (!line.contains("=") || line.startsWith("#")) continue;
				// The limit of 2 keeps later "=" signs in the value, so "a=b=c" maps "a" to "b=c".
				String[] parts = line.split("=", 2);
				if (parts.length == 2) {
					// Both sides are trimmed, so surrounding spaces are dropped and a space itself
					// cannot be mapped.
					String realChar = parts[0].trim();
					String systemChar = parts[1].trim();
					if (!realChar.isEmpty() && !systemChar.isEmpty()) {
						encrypt_map.put(realChar, systemChar);
						// With duplicate second columns, the last line wins in decrypt_map.
						decrypt_map.put(systemChar, realChar);
					}
				}
			}
		} catch (java.io.IOException e) {
			// A missing map.txt leaves both maps empty after this toast.
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			
		}
	}

	/**
	 * Helper to swap characters back to original values for system use.
	 */
	public String _decrypedString(final String _original_text) {
		StringBuilder decrypted = new StringBuilder();
		// Each UTF-16 character is looked up as a one-character string, so only single-character
		// map keys ever match; characters without a mapping are copied unchanged.
		for (int i = 0; i < _original_text.length(); i++) {
			String charAt = String.valueOf(_original_text.charAt(i));
			if (decrypt_map.containsKey(charAt)) {
				decrypted.append(decrypt_map.get(charAt));
			} else {
				decrypted.append(charAt);
			}
		}
		return decrypted.toString();
	}

	/**
	 * AES Decryption engine for service account data.
	 */
	public String _decryptAES(String encryptedData, String keyString) {
		try {
			// The key is the UTF-8 bytes of keyString; AES needs 16, 24 or 32 bytes, and any other
			// length ends in the "Error:" result.
			javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(
			keyString.getBytes("UTF-8"), "AES");
			javax.crypto.Cipher cipher = javax.crypto.Cipher
			.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey);
			// Base64 DEFAULT accepts line breaks in the asset text.
			byte[] decodedBytes = android.util.Base64.decode(encryptedData,
			android.util.Base64.DEFAULT);
			byte[] originalBytes = cipher.doFinal(decodedBytes);
			return new String(originalBytes, "UTF-8");
		} catch (Exception e) {
			// Every failure becomes a string starting with "Error:", which initializeLogic tests
			// for.
			return "Error: " + e.getMessage();
		}
	}

	/**
	 * Fetches creator's FCM token from the notification server.
	 */
	public void _FCM_to_creator(final String _uid) {
		// Here map holds the lookup headers, built from the same decoded key string used for both
		// apikey and the bearer token.
		map = new HashMap<>();
		map.put("apikey", _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$"));
		map.put("Authorization", "Bearer ".concat(_decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$")));
		map.put("Content-Type", "application/json");
		post = new HashMap<>();
		// The body carries only the creator's uid.
		post.put("uid", _uid);
		getfcm.setHeaders(map);
		getfcm.setParams(post, RequestNetworkController.REQUEST_BODY);
		// The reply goes to _getfcm_request_listener, which sends the notification.
		getfcm.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1005\u1002\u100d"), "", _getfcm_request_listener);
	}

	/**
	 * Replaces default storage link with proxied one for image loading.
	 */
	public String _link_replaced(final String _url) {
		// Every occurrence of the storage prefix is replaced with the stored "storage" value, so
		// prefix plus "/a.png" becomes that value plus "/a.png"; links without the prefix return
		// unchanged.
		final_url = _url.replace("https://storage.app.example", Proxy_link.getString("storage", ""));
		return final_url;
	}
}
