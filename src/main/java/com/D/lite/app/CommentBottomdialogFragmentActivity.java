/*
 * Shows the comments for one video in a bottom sheet and lets the signed-in user post, edit,
 * delete and like them. onCreateView binds views, preferences and listeners in initialize, then
 * initializeLogic loads a character map from assets, turns the encoded API key and base URL into
 * plain text with it, and requests the first page. get, offset, post and edit share one network
 * object and listener, and the request tag decides whether the list is replaced, extended or
 * reloaded. The adapter asks for the next page when the last row binds. A new post also looks up
 * the uploader's push token and sends a notification with an access token built from an encrypted
 * asset. The fields map and post are shared scratch maps that every request method rebuilds before
 * use.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class CommentBottomdialogFragmentActivity extends BottomSheetDialogFragment {
	
	/**
	 * One timer thread runs the delayed next-page requests scheduled by the adapter. onDestroy
	 * cancels it, which also drops any page load still pending.
	 */
	private Timer _timer = new Timer();
	private String API = "";
	private String full_url = "";
	private String table_name = "";
	private String TOKEN = "";
	private String ID = "";
	/**
	 * Scratch map for request headers. Each request method assigns a new one, and the push-token
	 * listener reuses it for the notification payload.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Scratch map for the JSON request body, rebuilt by each request method just before setParams.
	 */
	private HashMap<String, Object> post = new HashMap<>();
	/**
	 * Key of the video being viewed, read from the "vdkey" preference. It is sent as p_video_id
	 * when reading and as v_id_param and the id prefix when posting.
	 */
	private String KEY = "";
	/**
	 * When true, the send button edits the comment in edit_id instead of posting a new one. The
	 * popup's Edit item sets it, and only a successful edit response clears it.
	 */
	private boolean Edit_mod = false;
	private String edit_id = "";
	private double offset = 0;
	/**
	 * Paging guard. The adapter sets it before scheduling a page load. A non-empty offset page or
	 * a failed get/offset request clears it. An empty page leaves it true, so no further pages are
	 * requested.
	 */
	private boolean isLoading = false;
	/**
	 * User id of the video's uploader. Rows by this user show the badge, and new comments notify
	 * this user.
	 */
	private String Creator = "";
	/**
	 * Scratch holder for the level of the row being bound. It is overwritten on every bind.
	 */
	private String Userlevel = "";
	/**
	 * Filled from map.txt: encrypt_map maps the left side of each line to the right side, and
	 * decrypt_map holds the reverse.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	private String BAPI = "";
	/**
	 * Set asynchronously in initializeLogic. They stay empty until the token callback runs, and
	 * the push notification sends whatever values they hold at that moment.
	 */
	private String ProjectId = "";
	private String AccessToken = "";
	private String AccessError = "";
	private String success = "";
	private String onerror = "";
	private String gettoken = "";
	/**
	 * Last URL produced by _link_replaced.
	 */
	private String final_url = "";
	/**
	 * Rows currently shown. It is replaced on a full reload and extended in place when a page
	 * arrives.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> offset_listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> fcmlist = new ArrayList<>();
	
	private Calendar calendar = Calendar.getInstance();
	private TimerTask timer;
	private ObjectAnimator obj = new ObjectAnimator();
	private Intent intent = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout linear4;
	private LinearLayout linear2;
	private ProgressBar progressbar1;
	private TextView textview2;
	private RecyclerView recyclerview1;
	private ScrollView vscroll1;
	private TextView textview1;
	private LinearLayout linear5;
	private EditText edittext1;
	private ProgressBar progressbar2;
	private ImageView imageview2;
	private SharedPreferences Usertoken;
	private SharedPreferences datashare;
	private SharedPreferences temporary_data;
	private SharedPreferences Proxy_link;
	/**
	 * Comment_net serves four tags: get, offset, post and edit. The shared listener tells the
	 * responses apart by tag, so a new request type on this object needs its own tag branch.
	 */
	private RequestNetwork Comment_net;
	private RequestNetwork deletenet;
	private RequestNetwork Count_Net;
	private RequestNetwork get_fcm;
	private Toast toast;
	private PopupWindow popup;
	long date;
	
	private RequestNetwork.RequestListener _Comment_net_request_listener;
	
	private RequestNetwork.RequestListener _deletenet_request_listener;
	private RequestNetwork.RequestListener _Count_Net_request_listener;
	private RequestNetwork.RequestListener _get_fcm_request_listener;
	
	private OnCompleteListener fcm_onCompleteListener;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, because the logic styles and reads the views
		// it binds.
		View _view = _inflater.inflate(R.layout.comment_bottomdialog_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	/**
	 * Looks up views and preferences, creates the network objects and builds every listener. It
	 * sends no request; initializeLogic starts the first load.
	 */
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		linear4 = _view.findViewById(R.id.linear4);
		linear2 = _view.findViewById(R.id.linear2);
		progressbar1 = _view.findViewById(R.id.progressbar1);
		textview2 = _view.findViewById(R.id.textview2);
		recyclerview1 = _view.findViewById(R.id.recyclerview1);
		vscroll1 = _view.findViewById(R.id.vscroll1);
		textview1 = _view.findViewById(R.id.textview1);
		linear5 = _view.findViewById(R.id.linear5);
		edittext1 = _view.findViewById(R.id.edittext1);
		progressbar2 = _view.findViewById(R.id.progressbar2);
		imageview2 = _view.findViewById(R.id.imageview2);
		// The four preference files are read by name, so the names must match those used by the
		// rest of the app. The casts below require the host context to be an Activity; any other
		// context throws ClassCastException.
		Usertoken = getContext().getSharedPreferences("User token", Context.MODE_PRIVATE);
		Comment_net = new RequestNetwork((Activity)getContext());
		datashare = getContext().getSharedPreferences("data share", Context.MODE_PRIVATE);
		temporary_data = getContext().getSharedPreferences("temporary data", Context.MODE_PRIVATE);
		deletenet = new RequestNetwork((Activity)getContext());
		Count_Net = new RequestNetwork((Activity)getContext());
		get_fcm = new RequestNetwork((Activity)getContext());
		Proxy_link = getContext().getSharedPreferences("Proxy_link", Context.MODE_PRIVATE);
		
		// This scroll listener adds nothing; paging is started from onBindViewHolder when the last
		// row binds.
		recyclerview1.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final RecyclerView _recyclerView, final int _scrollState) {
				super.onScrollStateChanged(_recyclerView, _scrollState);
			}
			
			@Override
			public void onScrolled(final RecyclerView _recyclerView, final int _dx, final int _dy) {
				super.onScrolled(_recyclerView, _dx, _dy);
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence _charSequence, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence _charSequence, int _start, int _before, int _count) {
				String str = _charSequence.toString();
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Blank or whitespace-only input is ignored without any message.
				if (!edittext1.getText().toString().trim().equals("")) {
					// The limit applies to the untrimmed text. Longer input only sets an error on
					// the field and sends nothing.
					if (edittext1.getText().toString().length() <= 10000) {
						// The spinner replaces the send icon until a response arrives. Both
						// listener branches restore the icon.
						progressbar2.setVisibility(View.VISIBLE);
						imageview2.setVisibility(View.GONE);
						if (Edit_mod) {
							// Edit sends the field's full text as typed, while a new post sends it
							// trimmed.
							_Edit_comment(edittext1, edit_id);
						}
						else {
							_Post_Comment(KEY, edittext1.getText().toString().trim(), ID);
						}
						// Keeps the button disabled so the same text cannot be sent twice. Both
						// onResponse and onErrorResponse enable it again for the edit and post
						// tags.
						imageview2.setEnabled(false);
					}
					else {
						edittext1.setError("\u1005\u102c\u101c\u102f\u1036\u1038\u101b\u1031 \u1041\u1011\u1031\u102c\u1004\u103a\u1011\u1000\u103a\u1019\u1000\u103b\u1031\u102c\u103a\u101b");
					}
				}
			}
		});
		
		// Routes every Comment_net response by tag: "edit", "post", "offset", and anything else,
		// which in practice is "get".
		_Comment_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try{
					// The edit endpoint counts as successful only when the body is exactly the
					// literal "true". Any other body shows the generic failure message.
					if (_tag.equals("edit")) {
						if (_response.equals("true")) {
							_get_comment();
							LayoutInflater inflater = getActivity().getLayoutInflater();
							
							View view = inflater.inflate(R.layout.style_toast,null);
							TextView text = view.findViewById(R.id.t1);
							// The toast uses a custom layout, so its text and icon are set on the
							// inflated view rather than through makeText.
							ImageView img = view.findViewById(R.id.p1); Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
							toast.setView(view);
							toast.show();
							text.setText("Comment \u1021\u102c\u1038\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e\u104b");
							img.setImageResource(R.drawable.comment);
						}
						else {
							SketchwareUtil.showMessage(getContext().getApplicationContext(), "\u274c\ufe0f Something went wrong.");
						}
						// Whether or not the edit succeeded, the field is cleared and edit mode
						// ends, so the next send posts a new comment.
						edittext1.setText("");
						Edit_mod = false;
						imageview2.setEnabled(true);
						imageview2.setVisibility(View.VISIBLE);
						progressbar2.setVisibility(View.GONE);
					}
					else {
						// The post body is not inspected. Any successful response reloads the
						// list, notifies the uploader and clears the field.
						if (_tag.equals("post")) {
							_get_comment();
							_FCM_to_creator(Creator);
							edittext1.setText("");
							LayoutInflater inflater = getActivity().getLayoutInflater();
							
							View view = inflater.inflate(R.layout.style_toast,null);
							TextView text = view.findViewById(R.id.t1);
							ImageView img = view.findViewById(R.id.p1); Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
							toast.setView(view);
							toast.show();
							text.setText("Comment \u1019\u1014\u103a\u1037\u1001\u1032\u1037\u1015\u102b\u101e\u100a\u103a\u104b");
							img.setImageResource(R.drawable.comment);
							imageview2.setEnabled(true);
							imageview2.setVisibility(View.VISIBLE);
							progressbar2.setVisibility(View.GONE);
						}
						else {
							// Hides the full-screen spinner for both the first-page and next-page
							// results.
							progressbar1.setVisibility(View.GONE);
							if (_tag.equals("offset")) {
								// The next page is appended to listmap. The adapter holds that
								// same list object, so notifyDataSetChanged is enough to show the
								// new rows.
								offset_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
								textview2.setVisibility(View.GONE);
								// An empty page leaves isLoading set, which stops all further
								// paging for this sheet.
								if (!offset_listmap.isEmpty()) {
									listmap.addAll(offset_listmap);
									isLoading=false;
									if (recyclerview1.getAdapter() != null) {
										recyclerview1.getAdapter().notifyDataSetChanged();
									}
								}
							}
							else {
								// An empty first page is detected by comparing the body with "[]"
								// exactly. In that case listmap and the adapter are left as they
								// were.
								if (_response.equals("[]")) {
									textview2.setVisibility(View.VISIBLE);
								}
								else {
									textview2.setVisibility(View.GONE);
									// A full reload builds a new adapter over a new list, so the
									// view returns to the top and rows from earlier pages are
									// dropped.
									listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
									recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
									recyclerview1.setLayoutManager(new LinearLayoutManager(getActivity()));
								}
							}
						}
					}
				}catch(Exception e){
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				if (_tag.equals("edit") || _tag.equals("post")) {
					imageview2.setEnabled(true);
					imageview2.setVisibility(View.VISIBLE);
					progressbar2.setVisibility(View.GONE);
				}
				else {
					progressbar1.setVisibility(View.GONE);
					isLoading=false;
				}
			}
		};
		
		// After a delete, a body of exactly "true" shows a toast and reloads the first page. The
		// row was already removed locally in _Popup, so other bodies leave the list as it stands.
		_deletenet_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try{
					if (_response.equals("true")) {
						LayoutInflater inflater = getActivity().getLayoutInflater();
						
						View view = inflater.inflate(R.layout.style_toast,null);
						TextView text = view.findViewById(R.id.t1);
						ImageView img = view.findViewById(R.id.p1); Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
						toast.setView(view);
						toast.show();
						text.setText("File deletion successful.");
						img.setImageResource(R.drawable.comment);
						_get_comment();
					}
				}catch(Exception e){
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		_Count_Net_request_listener = new RequestNetwork.RequestListener() {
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
		
		// Takes the first record of the lookup result (its token, name and profile) and sends a
		// push notification to that device.
		_get_fcm_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try{
					fcmlist = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (fcmlist.size() > 0) {
						gettoken = fcmlist.get(0).get("token").toString();
						// Reuses the shared map field for the notification payload, which replaces
						// the header map of the last request.
						map = new HashMap<>();
						map.put("title", "\ud83d\udc4b Hey! ".concat(fcmlist.get(0).get("name").toString()));
						map.put("body", "Someone commented on your video.");
						map.put("image", fcmlist.get(0).get("profile").toString());
						map.put("extra", "");
						// ProjectId and AccessToken come from initializeLogic's asynchronous token
						// request. If a post finishes before that callback, they are still empty.
						// The result is only stored in success or onerror and is not shown.
						FCMNotificationSender.sendNotification(map, "", gettoken, ProjectId, AccessToken, new FCMNotificationSender.onResponse(){
							@Override
							public void onSuccess(String response) {
								success = response;
							}
							@Override
							public void onError(String errorMessage) {
								onerror = errorMessage;
							}
						});
					}
				}catch(Exception e){
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		fcm_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _token = _param1.getResult().getToken();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : null;
			}
		};
	}
	
	/**
	 * Order matters: the map must load before any _decrypedString call, the user values must be
	 * read before _get_comment, and the credential work runs last inside its own try block, so a
	 * failure there cannot stop the list from loading.
	 */
	private void initializeLogic() {
		// With map.txt missing, decrypt_map stays empty and every decoded string below is returned
		// unchanged.
		_loadingMapping();
		progressbar2.setVisibility(View.GONE);
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,new int[] {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
		// Eight values give x/y radius pairs for the top-left, top-right, bottom-right and
		// bottom-left corners. Only the two top corners are rounded, by 65 px, to fit a sheet that
		// rises from the bottom.
		gd.setCornerRadii(new float[] {65,65,65,65,0,0,0,0});
		gd.setStroke(0,
		Color.parseColor("#000000"));
		linear1.setElevation(13);
		linear1.setBackground(gd);
		textview2.setVisibility(View.GONE);
		// An anonymous GradientDrawable subclass exposes getIns, which configures and returns
		// itself. The arguments here are corner radius 20, stroke width 0, stroke color and fill
		// color.
		edittext1.setBackground(new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(20, 0, Color.TRANSPARENT, 0xffeceff1));
		linear4.setBackground(new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(90, 0xff757575));
		// A ColorStateList with a single empty state set applies its one color to every state. The
		// ripple has no content and no mask.
		android.content.res.ColorStateList csl3 = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xFFBDBDBD});
		android.graphics.drawable.RippleDrawable ripdrbl3 = new android.graphics.drawable.RippleDrawable(csl3, null, null);
		imageview2.setBackground(ripdrbl3);
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		BAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u1014@\u1003\u1021%\u104b\u1045\u100e\u1010\u104a\u1000\u100e\u1010\u1013\u1002\u104a\u1046\u1010\u1003\u1043%\u1017\u1000\u100d\u1003\u1049\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u101a\u1041\u1017\u103f\u1040\u104d\u1017\u102a\u100a\u1024\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b!\u1029\u101e\u1045\u104a\u1029\u101e\u101b\u1049\u1029\u100e\u1047^\u1008\u100e\u1049\u1029\u100a\u101b\u1041\u1043\u1027\u1027\u1018\u100b\u101d\u1016(%\u104f\u1016\u1041\u1011)\u1001\u101a\u1004\u1011\u104a\u1026\u1029\u1019\u1012\u104f\u101b\u1044\u101f\u1047\u1012\u101f\u1000#\u1045\u101e\u101d\u104b");
		table_name = _decrypedString("\u101d\u100f\u100d\u100d\u1004\u100e\u1014");
		// Every preference read defaults to an empty string, so a signed-out user sends an empty
		// bearer token and an empty user id.
		TOKEN = Usertoken.getString("access_token", "");
		ID = Usertoken.getString("token", "");
		KEY = datashare.getString("vdkey", "");
		Creator = datashare.getString("uploader_id", "");
		_get_comment();
		try {
			// 1. Assets ထဲက services.json ကို ဖတ်မယ်
			java.io.InputStream is = getContext().getAssets().open("services.json");

			// 2. Encrypted Content ကို လှမ်းဖတ်မယ်
			String encryptedJson = SketchwareUtil.copyFromInputStream(is);
			is.close();

			// _decryptAES uses the UTF-8 bytes of this string directly as the AES key, so the
			// decoded text must be 16, 24 or 32 bytes long, or the cipher fails and the "Error:"
			// branch is taken.
			String fsKey = _decrypedString("\u1014\u1007\u1004\u1014\u1010\u1000\u1008\u100e\u1006\u1000\u1015\u100e\u1006%%%");

			// 3. Decrypt လုပ်မယ်
			String decryptedJson = _decryptAES(encryptedJson, fsKey);

			// _decryptAES reports failure by returning text that starts with "Error:" instead of
			// throwing. That prefix is what skips the token request here.
			if (!decryptedJson.startsWith("Error:")) {
				// 4. Decrypt ရလာတဲ့ Text ကိုပဲ Gson နဲ့ ပြောင်းမယ်
				Gson gson = new Gson();
				HashMap<String, Object> data = gson.fromJson(decryptedJson, new TypeToken<HashMap<String, Object>>(){}.getType());

				// String.valueOf turns a missing project_id into the text "null" rather than
				// throwing.
				ProjectId = String.valueOf(data.get("project_id"));

				// The decrypted JSON is handed to the token generator again as a stream of its
				// UTF-8 bytes.
				InputStream targetStream = new ByteArrayInputStream(decryptedJson.getBytes("UTF-8"));
				
				AccessTokenGenerator.generateToken(targetStream, new AccessTokenGenerator.onTokenResponse() {
					@Override
					public void onSuccess(String token) {
						// The token response is parsed as a JSON object. If it has no access_token
						// field, a fixed message is stored in AccessToken in place of a token.
						com.google.gson.JsonObject jsonObj = com.google.gson.JsonParser.parseString(token).getAsJsonObject();
						if (jsonObj.has("access_token")) {
							AccessToken = jsonObj.get("access_token").getAsString();
						} else {
							AccessToken = "error getting accessToken";
						}
					}

					@Override
					public void onError(String message) {
						AccessError = message;
					}
				});
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
			if (bottomSheet != null) {
				bottomSheet.setBackgroundResource(android.R.color.transparent);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		// Recycles every row, which stops the rows' endless level animations.
		recyclerview1.setAdapter(null);
	}
	
	/**
	 * Loads the first page, 10 rows from offset 0, under tag "get". The API key is used as both
	 * apikey and bearer, so this works without the user's token.
	 */
	public void _get_comment() {
		map = new HashMap<>();
		map.put("apikey", API);
		map.put("Authorization", "Bearer ".concat(API));
		post = new HashMap<>();
		post.put("p_video_id", KEY);
		post.put("p_limit", 10);
		post.put("p_offset", 0);
		Comment_net.setHeaders(map);
		Comment_net.setParams(post, RequestNetworkController.REQUEST_BODY);
		Comment_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1002\u100f\u100d\u100d\u1004\u100e\u1014\u1013(\u1017\u1008\u1014\u1007(\u1015\u1013\u1004\u1012(\u1010\u1012\u100f\u1005\u1008\u100c\u1004\u1013")), "get", _Comment_net_request_listener);
	}
	
	
	/**
	 * Posts a comment under tag "post". Calendar is read once, so the id suffix and date_param
	 * carry the same milliseconds: key "ab" at 5000 ms gives id "ab/5000" and date "5000".
	 */
	public void _Post_Comment(final String _id, final String _text, final String _user) {
		calendar = Calendar.getInstance();
		map = new HashMap<>();
		map.put("apikey", API);
		map.put("Authorization", "Bearer ".concat(TOKEN));
		map.put("Content-Type", "application/json");
		post = new HashMap<>();
		post.put("id_param", _id.concat("/").concat(String.valueOf(calendar.getTimeInMillis())));
		post.put("v_id_param", _id);
		post.put("u_id_param", _user);
		post.put("text_param", _text);
		post.put("date_param", String.valueOf(calendar.getTimeInMillis()));
		Comment_net.setHeaders(map);
		Comment_net.setParams(post, RequestNetworkController.REQUEST_BODY);
		Comment_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1008\u100e\u1013\u1004\u1012\u1014(\u1002\u100f\u100d\u100d\u1004\u100e\u1014")), "post", _Comment_net_request_listener);
	}
	
	
	/**
	 * Buckets the elapsed milliseconds with floor division, counting a month as 30 days and a year
	 * as 365. For example, 90,000 ms gives "1m ago" and 7,200,000 ms gives "2h ago". A timestamp
	 * in the future gives a negative difference and lands on "Just now".
	 */
	public String _getTimeago(final long _timestamp) {
		long timeDifference = System.currentTimeMillis() - _timestamp;
		
		if (timeDifference < 60000L) {
			return "Just now"; 
		} 
		else if (timeDifference < 3600000L) {
			return String.valueOf(timeDifference/60000L)+"m ago";
		} 
		else if (timeDifference < 86400000L) {
			return String.valueOf(timeDifference/3600000L)+"h ago";
		} 
		else if (timeDifference < 604800000L) {
			return String.valueOf(timeDifference/86400000L)+"d ago";
		} 
		else if (timeDifference < 2592000000L) {
			return String.valueOf(timeDifference/604800000L)+"w ago";
		} 
		else if (timeDifference < 31536000000L) {
			return String.valueOf(timeDifference/2592000000L)+"mo ago";
		} 
		else {
			return String.valueOf(timeDifference/31536000000L)+"y ago";
		}
	}
	
	
	/**
	 * Reuses the single ObjectAnimator field, so a new tap retargets and restarts it. It animates
	 * scaleX only, from 0.9 to 1 over 500 ms with a bounce.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f,1f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	/**
	 * Opens the Edit/Delete menu below the row's date text. The position arrives as a double and
	 * is cast to int each time it indexes _data.
	 */
	public void _Popup(final View _view, final double _position, final ArrayList<HashMap<String, Object>> _data) {
		final View view = getActivity().getLayoutInflater().inflate(R.layout.comment_popup, null);
		final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		LinearLayout edit = view.findViewById(R.id.edit);
		LinearLayout delete = view.findViewById(R.id.delete);
		popup.setAnimationStyle(android.R.style.Animation_Dialog);
		popup.showAsDropDown(_view, 0, 0);
		popup.setBackgroundDrawable(new BitmapDrawable());
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SketchwareUtil.showMessage(getContext().getApplicationContext(), "\u23f0 Please wait.");
				// Rows without an id cannot be deleted, and tapping Delete on them only shows the
				// wait message.
				if (_data.get((int)_position).containsKey("id")) {
					// The delete request is sent first. The row is then removed from the same list
					// the adapter holds, and a new adapter is built over it, so the list redraws
					// without waiting for the server.
					_Delete_comment(_data.get((int)_position).get("id").toString());
					_data.remove((int)(_position));
					recyclerview1.setAdapter(new Recyclerview1Adapter(_data));
					recyclerview1.setLayoutManager(new LinearLayoutManager(getActivity()));
				}
			}
		});
		
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Puts the comment's text and id in place for the send button. Edit_mod switches
				// the next send from posting to editing.
				edit_id = _data.get((int)_position).get("id").toString();
				edittext1.setText(_data.get((int)_position).get("text").toString());
				Edit_mod = true;
			}
		});
	}
	
	
	/**
	 * Sends the text held by _texty at call time, with a fresh timestamp as new_date, under tag
	 * "edit".
	 */
	public void _Edit_comment(final TextView _texty, final String _id) {
		calendar = Calendar.getInstance();
		map = new HashMap<>();
		map.put("apikey", API);
		map.put("Authorization", "Bearer ".concat(TOKEN));
		map.put("Content-Type", "application/json");
		post = new HashMap<>();
		post.put("c_id", _id);
		post.put("new_text", _texty.getText().toString());
		post.put("new_date", String.valueOf(calendar.getTimeInMillis()));
		Comment_net.setHeaders(map);
		Comment_net.setParams(post, RequestNetworkController.REQUEST_BODY);
		Comment_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1004\u1003\u1008\u1014(\u1002\u100f\u100d\u100d\u1004\u100e\u1014(\u1001\u1019(\u1008\u1003")), "edit", _Comment_net_request_listener);
	}
	
	
	/**
	 * Delete uses its own network object and listener, so its response never reaches the tag
	 * routing of Comment_net.
	 */
	public void _Delete_comment(final String _id) {
		map = new HashMap<>();
		map.put("apikey", API);
		map.put("Authorization", "Bearer ".concat(TOKEN));
		map.put("Content-Type", "application/json");
		post = new HashMap<>();
		post.put("c_id", _id);
		deletenet.setHeaders(map);
		deletenet.setParams(post, RequestNetworkController.REQUEST_BODY);
		deletenet.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1003\u1004\u100c\u1004\u1014\u1004(\u1002\u100f\u100d\u100d\u1004\u100e\u1014(\u1001\u1019(\u1008\u1003")), "delete", _deletenet_request_listener);
	}
	
	
	/**
	 * Requests the next 10 rows starting at _offset under tag "offset". The adapter passes the
	 * current row count, so with 20 rows shown the request is for rows 20 to 29.
	 */
	public void _add_comment(final double _offset) {
		map = new HashMap<>();
		map.put("apikey", API);
		map.put("Authorization", "Bearer ".concat(API));
		map.put("Content-Type", "application/json");
		post = new HashMap<>();
		post.put("p_video_id", KEY);
		post.put("p_limit", 10);
		post.put("p_offset", (int)(_offset));
		Comment_net.setHeaders(map);
		Comment_net.setParams(post, RequestNetworkController.REQUEST_BODY);
		Comment_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1002\u100f\u100d\u100d\u1004\u100e\u1014\u1013(\u1017\u1008\u1014\u1007(\u1015\u1013\u1004\u1012(\u1010\u1012\u100f\u1005\u1008\u100c\u1004\u1013")), "offset", _Comment_net_request_listener);
	}
	
	
	/**
	 * Rebuilds both maps from the map.txt asset, one key=value pair per line. A missing file shows
	 * a message, and other failures leave the maps empty or partly filled.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			// Assets ထဲမှ map.txt ဖိုင်ကို ဖတ်မည်
			java.io.InputStream is = getContext().getAssets().open("map.txt");
			
			// ဖတ်လို့ရစေရန် Byte အရေအတွက် စစ်ဆေးခြင်း
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			// UTF-8 နည်းဖြင့် String (စာသား) ပြောင်းလဲခြင်း
			String content = new String(buffer, "UTF-8");
			
			// Map တွေကို Update မလုပ်ခင် Clear ရှင်းထုတ်မည်
			encrypt_map.clear();
			decrypt_map.clear();
			
			// Line တစ်ကြောင်းချင်းစီ ဖြတ်ထုတ်ခြင်း
			String[] lines = content.split("\\r?\\n");
			for (String line : lines) {
				// Lines of the form key=value; lines starting with '#' are skipped
				if (line.contains("=") && !line.startsWith("#")) {
					// မူရင်းစာသား=စာလုံးပြောင်း ကို '=' ရှေ့ နောက် ၂ ခု အဖြစ် ခွဲထုတ်မည်
					String[] parts = line.split("=", 2);
					
					if (parts.length == 2) {
						String key = parts[0].trim();
						String value = parts[1].trim();
						
						// Key နှင့် Value နှစ်ခုစလုံး empty မဖြစ်ရန် စစ်ဆေးချက်
						if (!key.isEmpty() && !value.isEmpty()) {
							encrypt_map.put(key, value);
							// decrypt_map is the reverse mapping. If two lines share a value, the
							// later line wins.
							decrypt_map.put(value, key);
						}
					}
				}
			}
		} 
		catch (java.io.IOException e) {
			// Assets ဖိုင်ဟာ ပျောက်နေလျှင် ဤ Error သည် ပေါ်ရောက်လာမည်
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} 
		catch (Exception e) {
			// တခြားလွဲချော်မှုများ Crash မဖြစ်ရန် ကာကွယ်ခြင်း
		}
	}
	
	
	
	/**
	 * Replaces each char found as a key in decrypt_map with its mapped text and copies every other
	 * char unchanged. Because the lookup uses one UTF-16 char at a time, only single-char values
	 * in map.txt ever match, and a surrogate pair is looked up as two separate halves.
	 */
	public String _decrypedString(final String _input) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _input.length(); i++) {
			String currentChar = String.valueOf(_input.charAt(i));
			if (decrypt_map.containsKey(currentChar)) {
				sb.append(decrypt_map.get(currentChar));
			}
			else {
				sb.append(currentChar);
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * Looks up the push-token record for _uid with the API key as bearer. The full URL is decoded
	 * here rather than built from full_url, and the empty tag is not checked by its listener.
	 */
	public void _FCM_to_creator(final String _uid) {
		map = new HashMap<>();
		map.put("apikey", API);
		map.put("Authorization", "Bearer ".concat(API));
		map.put("Content-Type", "application/json");
		post = new HashMap<>();
		post.put("uid", _uid);
		get_fcm.setHeaders(map);
		get_fcm.setParams(post, RequestNetworkController.REQUEST_BODY);
		get_fcm.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1005\u1002\u100d"), "", _get_fcm_request_listener);
	}
	
	
	/**
	 * Decodes Base64 (DEFAULT tolerates line breaks) and decrypts with AES in ECB mode with PKCS5
	 * padding. Any failure, such as a bad key length, bad padding or bad Base64, is returned as
	 * "Error: " plus the message.
	 */
	public String _decryptAES(final String _data, final String _key) {
		try {
			// Key ကို SecretKeySpec အဖြစ် ပြောင်းပါ
			javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(_key.getBytes("UTF-8"), "AES");

			// AES ECB PKCS5Padding ကို ရွေးပါ
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey);

			// Base64 ကုဒ်ကို ပြန်ကုဒ်လုပ်ပါ
			byte[] decodedData = android.util.Base64.decode(_data, android.util.Base64.DEFAULT);
			byte[] originalData = cipher.doFinal(decodedData);

			return new String(originalData, "UTF-8");
		} catch (Exception e) {
			return "Error: " + e.getMessage();
		}
	}
	
	
	/**
	 * Swaps the fixed storage prefix for the "storage" preference. When that preference is unset,
	 * the prefix is simply removed, so a link ending in "/a.png" becomes "/a.png".
	 */
	public String _link_replaced(final String _link) {
		final_url = _link.replace("https://storage.app.example", Proxy_link.getString("storage", ""));
		return final_url;
	}
	
	/**
	 * Holds the list passed to it by reference. Appending pages and the removal in _Popup change
	 * the same object the adapter reads.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public Recyclerview1Adapter.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			// The row is inflated without a parent, so its width and height are set by hand to
			// full width and content height.
			View _v = _inflater.inflate(R.layout.comment_section, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			LinearLayout linear23 = _view.findViewById(R.id.linear23);
			LinearLayout linear15 = _view.findViewById(R.id.linear15);
			ImageView imageview1 = _view.findViewById(R.id.imageview1);
			LinearLayout linear24 = _view.findViewById(R.id.linear24);
			LinearLayout linear25 = _view.findViewById(R.id.linear25);
			LinearLayout linear27 = _view.findViewById(R.id.linear27);
			androidx.cardview.widget.CardView cardview1 = _view.findViewById(R.id.cardview1);
			TextView textview5 = _view.findViewById(R.id.textview5);
			LinearLayout linear26 = _view.findViewById(R.id.linear26);
			TextView textview4 = _view.findViewById(R.id.textview4);
			LinearLayout linear29 = _view.findViewById(R.id.linear29);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final ImageView imageview4 = _view.findViewById(R.id.imageview4);
			LinearLayout linear28 = _view.findViewById(R.id.linear28);
			
			if (_data.get(_position).containsKey("text")) {
				textview3.setText(_data.get(_position).get("text").toString());
			}
			if (_data.get(_position).containsKey("date")) {
				long dateLong = Long.parseLong(_data.get(_position).get("date").toString());
				textview4.setText(_getTimeago(dateLong));
				// Likes are local only. The comment's date string serves as the key in
				// temporary_data, so two comments with the same date share a like.
				if (temporary_data.contains(_data.get(_position).get("date").toString())) {
					imageview4.setImageResource(R.drawable.icon_thumb_up_round);
				}
				else {
					imageview4.setImageResource(R.drawable.icon_thumb_up_outline);
				}
			}
			if (_data.get(_position).containsKey("user_name")) {
				textview2.setText(_data.get(_position).get("user_name").toString());
			}
			else {
				if (_data.get(_position).containsKey("user_id")) {
					// Without a name, the first 8 chars of the user id are shown. An id shorter
					// than 8 chars throws here.
					textview2.setText(_data.get(_position).get("user_id").toString().substring(0, 8));
				}
			}
			if (_data.get(_position).containsKey("user_id")) {
				// Marks comments written by the video's uploader.
				if (_data.get(_position).get("user_id").toString().equals(Creator)) {
					
					textview5.setVisibility(View.VISIBLE);
				}
				else {
					textview5.setVisibility(View.GONE);
				}
			}
			
			if (_data.get(_position).containsKey("user_profile")) {
				// Avatar links pass through _link_replaced before Glide loads them, falling back
				// to the placeholder and error drawables.
				Glide.with(getContext().getApplicationContext()).load(_link_replaced(_data.get(_position).get("user_profile").toString())).placeholder(R.drawable.icon_account_circle_round).error(R.drawable.error).into(imageview1);
			}
			else {
				imageview1.setImageResource(R.drawable.icon_account_circle_round);
			}
			
			// Paging starts only when the last row binds, the list has more than five rows and no
			// load is pending. With 10 rows, binding position 9 triggers it; a list of 5 or fewer
			// rows never pages.
			if (_position > 4 && _position == _data.size() - 1 && !isLoading) {
				isLoading = true;
				// The timer runs on its own thread, so the request is posted back to the UI
				// thread. _data.size() is read when it runs, one second later.
				timer = new TimerTask() {
					@Override
					public void run() {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_add_comment(_data.size());
							}
						});
					}
				};
				_timer.schedule(timer, 1000);
			}
			
			linear23.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Only the signed-in user's own comments open the Edit/Delete menu.
					if (_data.get(_position).get("user_id").toString().equals(ID)) {
						_Popup(textview4, _position, _data);
					}
				}
			});
			
			imageview4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					_bounceclick(imageview4);
					// Toggles the like: removing the key unlikes, storing "true" likes. commit
					// writes synchronously before the icon is shown.
					if (temporary_data.contains(_data.get(_position).get("date").toString())) {
						imageview4.setImageResource(R.drawable.icon_thumb_up_outline);
						temporary_data.edit().remove(_data.get(_position).get("date").toString()).commit();
					}
					else {
						temporary_data.edit().putString(_data.get(_position).get("date").toString(), "true").commit();
						imageview4.setImageResource(R.drawable.icon_thumb_up_round);
					}
				}
			});
			
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The intent field is shared between rows, so replaceExtras clears the
					// previous row's extras before this row's values are added.
					intent.setClass(getContext().getApplicationContext(), VisitChannelActivity.class);
					intent.replaceExtras(new Bundle());
					intent.putExtra("id", _data.get(_position).get("user_id").toString());
					if (_data.get(_position).containsKey("user_profile")) {
						intent.putExtra("url", _data.get(_position).get("user_profile").toString());
					}
					if (_data.get(_position).containsKey("user_name")) {
						intent.putExtra("name", _data.get(_position).get("user_name").toString());
					}
					if (_data.get(_position).containsKey("user_level")) {
						intent.putExtra("level", _data.get(_position).get("user_level").toString());
					}
					startActivity(intent);
				}
			});
			
			// Rows are recycled, so any animator left by the previous binding, kept in the tag, is
			// cancelled and its background cleared before this row's level is applied.
			if (linear29.getTag() instanceof ValueAnimator) {
				((ValueAnimator) linear29.getTag()).cancel();
			}
			linear29.setBackground(null);
			
			if (_data.get(_position).containsKey("user_level")) {
				Userlevel = _data.get(_position).get("user_level").toString();
				if (Userlevel.equals("pre")) {
					cardview1.setElevation(2);
					final int[] colors = {0xFFFFD600, 0xFFFFFF00, 0xFFFFD600};
					final Matrix matrix = new Matrix();
					
					// Runs from 0 to 1 every 2.5 s, repeating forever. Each frame shifts the
					// gradient by value times width; with a width of 200 px and a value of 0.25,
					// it shifts by 50 px. REPEAT tiling makes the shift wrap around smoothly.
					ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
					animator.setDuration(2500);
					animator.setRepeatCount(ValueAnimator.INFINITE);
					animator.setInterpolator(new LinearInterpolator());
					final float[] positions = {0f, 0.5f, 1f}; // Position စာရင်း ၃ ခုပဲ ပေးရပါမယ်
					
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float value = (float) animation.getAnimatedValue();
							float width = linear29.getWidth();
							
							// Width is 0 before layout, so frames are skipped until the row has
							// been measured.
							if (width > 0) {
								// အရောင်ကို အနေအထားပြောင်းခြင်း
								matrix.setTranslate(value * width, 0);
								
								Shader shader = new LinearGradient(0, 0, width, 0,
								colors, 
								positions, // colors နဲ့ positions အရေအတွက် တူရပါမယ်
								Shader.TileMode.REPEAT);
								
								shader.setLocalMatrix(matrix);
								
								ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
								shapeDrawable.getPaint().setShader(shader);
								linear29.setBackground(shapeDrawable);
							}
						}
					});
					
					animator.start();
					textview2.setTextColor(0xFF212121);
					
					// The animator is stored in the tag so that the next binding of this view, or
					// onViewRecycled, can cancel it.
					linear29.setTag(animator);
				}
				else {
					if (Userlevel.equals("pro")) {
						cardview1.setElevation(2);
						final int[] colors = {0xFF1B5E20, 0xFF00E676, 0xFF1B5E20};
						final Matrix matrix = new Matrix();
						
						ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
						animator.setDuration(2500);
						animator.setRepeatCount(ValueAnimator.INFINITE);
						animator.setInterpolator(new LinearInterpolator());
						final float[] positions = {0f, 0.5f, 1f}; // Position စာရင်း ၃ ခုပဲ ပေးရပါမယ်
						
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								float value = (float) animation.getAnimatedValue();
								float width = linear29.getWidth();
								
								if (width > 0) {
									// အရောင်ကို အနေအထားပြောင်းခြင်း
									matrix.setTranslate(value * width, 0);
									
									Shader shader = new LinearGradient(0, 0, width, 0,
									colors, 
									positions, // colors နဲ့ positions အရေအတွက် တူရပါမယ်
									Shader.TileMode.REPEAT);
									
									shader.setLocalMatrix(matrix);
									
									ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
									shapeDrawable.getPaint().setShader(shader);
									linear29.setBackground(shapeDrawable);
								}
							}
						});
						
						animator.start();
						textview2.setTextColor(0xFF212121);
						
						linear29.setTag(animator);
					}
					else {
						if (Userlevel.equals("plus")) {
							cardview1.setElevation(2);
							final int[] colors = {0xFF0D47A1, 0xFF00B0FF, 0xFF0D47A1};
							final Matrix matrix = new Matrix();
							
							ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
							animator.setDuration(2500);
							animator.setRepeatCount(ValueAnimator.INFINITE);
							animator.setInterpolator(new LinearInterpolator());
							final float[] positions = {0f, 0.5f, 1f}; // Position စာရင်း ၃ ခုပဲ ပေးရပါမယ်
							
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									float value = (float) animation.getAnimatedValue();
									float width = linear29.getWidth();
									
									if (width > 0) {
										// အရောင်ကို အနေအထားပြောင်းခြင်း
										matrix.setTranslate(value * width, 0);
										
										Shader shader = new LinearGradient(0, 0, width, 0,
										colors, 
										positions, // colors နဲ့ positions အရေအတွက် တူရပါမယ်
										Shader.TileMode.REPEAT);
										
										shader.setLocalMatrix(matrix);
										
										ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
										shapeDrawable.getPaint().setShader(shader);
										linear29.setBackground(shapeDrawable);
									}
								}
							});
							
							animator.start();
							textview2.setTextColor(0xFFFAFAFA);
							
							linear29.setTag(animator);
						}
						else {
							// Any other level gets a flat transparent row with no animator.
							cardview1.setElevation(0);
							linear29.setBackgroundColor(0x00000000);
							textview2.setTextColor(0xFF212121);
							
							linear29.setTag(null);
						}
					}
				}
				// Only the "plus" level also shows the extra icon.
				if (_data.get(_position).get("user_level").toString().equals("plus")) {
					
					imageview2.setVisibility(View.VISIBLE);
				}
				else {
					imageview2.setVisibility(View.GONE);
				}
			}
		}
		
		@Override
		public void onViewRecycled(ViewHolder _holder) {
			if (_holder.itemView.findViewById(R.id.linear29).getTag() instanceof ValueAnimator) {
				((ValueAnimator) _holder.itemView.findViewById(R.id.linear29).getTag()).cancel();
			}
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		/**
		 * A plain holder with no cached views; onBindViewHolder finds them itself.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
