/*
 * A bottom sheet that confirms a store purchase, loading the chosen item's title, id and amount
 * from the "storedata" preferences and shaping its form to match. onCreateView inflates the
 * layout, initialize binds views and wires the listeners, and initializeLogic loads the character
 * map, resolves the API key and base URL, styles the inputs and picks which input section to show.
 * Tapping textview3 sends a POST through _Purchase_store and shows a blocking progress dialog. The
 * purchase listener closes that dialog and, on success, opens SuccessActivity and posts a
 * notification. Both requests share the headers, map, Napi and TOKEN fields, and these must be
 * filled before any request is sent.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rounded bottom sheet with form sections that are shown or hidden by the stored item title; every
 * network call runs through RequestNetwork listeners set up in initialize.
 */
public class StoreInfoBottomdialogFragmentActivity extends BottomSheetDialogFragment {
	
	private Timer _timer = new Timer();
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private CardView cardview1;
	private TextView textview1;
	private LinearLayout linear2;
	private LinearLayout mlbb_layout;
	private LinearLayout pubglayout;
	private LinearLayout zepetolayout;
	private LinearLayout kbzlayout;
	private CardView cardview7;
	private CardView cardview5;
	private LinearLayout linear8;
	private ImageView imageview6;
	private TextView textview2;
	private TextView textview4;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private LinearLayout linear7;
	private EditText mllid;
	private LinearLayout linear6;
	private EditText serverid;
	private CardView cardview6;
	private TextView nickname;
	private ImageView imageview7;
	private EditText pubgid;
	private EditText zepetoid;
	private EditText phonumber;
	private EditText username;
	private TextView textview3;
	
	/**
	 * Holds "title", "id" and "amount" for the item being bought; the layout and the purchase
	 * payload are both built from these keys.
	 */
	private SharedPreferences storedata;
	private RequestNetwork mlbb_nickname;
	private RequestNetwork.RequestListener _mlbb_nickname_request_listener;
	/**
	 * Holds two different credentials: "access_token" becomes the Bearer header, while "token" is
	 * sent as the user id and used to build notification ids.
	 */
	private SharedPreferences User_token;
	private RequestNetwork pusrchase_net;
	private RequestNetwork.RequestListener _pusrchase_net_request_listener;
	private RequestNetwork noti;
	private RequestNetwork.RequestListener _noti_request_listener;
	private AlertDialog customdialog;
	private TimerTask delay;
	
	/**
	 * Forward and reverse character tables filled by _loadingMapping; only decrypt_map is read, by
	 * _decrypedString.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	/**
	 * Rebuilt from scratch on every _Purchase_store or _sendNotification call, so a later request
	 * never changes the headers or params of an earlier one.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> nick = new HashMap<>();
	private boolean Delay = false;
	private HashMap<String, Object> purchasemap = new HashMap<>();
	/**
	 * Resolved once in initializeLogic through _decrypedString, so both depend on the map being
	 * loaded first; if they are empty, every request header and URL is wrong.
	 */
	private String Napi = "";
	private String Nfullurl = "";
	private String TOKEN = "";
	private Intent intent = new Intent();
	private Toast toast;
	/**
	 * A single animator reused by _bounceclick; retargeting it on each call means only one view
	 * animates at a time.
	 */
	private ObjectAnimator obj = new ObjectAnimator(); 
	private Calendar c = Calendar.getInstance();
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// Views must be inflated and bound before initializeLogic runs, because that method styles
		// them and reads the preferences.
		View _v = _inflater.inflate(R.layout.store_info_bottomdialog_fragment, _container, false);
		initialize(_savedInstanceState, _v);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _v;
	}
	
	private void initialize(Bundle _savedInstanceState, View _v) {
		vscroll1 = _v.findViewById(R.id.vscroll1);
		linear1 = _v.findViewById(R.id.linear1);
		cardview1 = _v.findViewById(R.id.cardview1);
		textview1 = _v.findViewById(R.id.textview1);
		linear2 = _v.findViewById(R.id.linear2);
		mlbb_layout = _v.findViewById(R.id.mlbb_layout);
		pubglayout = _v.findViewById(R.id.pubglayout);
		zepetolayout = _v.findViewById(R.id.zepetolayout);
		kbzlayout = _v.findViewById(R.id.kbzlayout);
		cardview7 = _v.findViewById(R.id.cardview7);
		cardview5 = _v.findViewById(R.id.cardview5);
		linear8 = _v.findViewById(R.id.linear8);
		imageview6 = _v.findViewById(R.id.imageview6);
		textview2 = _v.findViewById(R.id.textview2);
		textview4 = _v.findViewById(R.id.textview4);
		linear4 = _v.findViewById(R.id.linear4);
		linear5 = _v.findViewById(R.id.linear5);
		linear7 = _v.findViewById(R.id.linear7);
		mllid = _v.findViewById(R.id.mllid);
		linear6 = _v.findViewById(R.id.linear6);
		serverid = _v.findViewById(R.id.serverid);
		cardview6 = _v.findViewById(R.id.cardview6);
		nickname = _v.findViewById(R.id.nickname);
		imageview7 = _v.findViewById(R.id.imageview7);
		pubgid = _v.findViewById(R.id.pubgid);
		zepetoid = _v.findViewById(R.id.zepetoid);
		phonumber = _v.findViewById(R.id.phonumber);
		username = _v.findViewById(R.id.username);
		textview3 = _v.findViewById(R.id.textview3);
		// Both preference files and all three RequestNetwork instances are created here, and this
		// needs a live Activity context because of the cast.
		storedata = getContext().getSharedPreferences("storedata", Activity.MODE_PRIVATE);
		mlbb_nickname = new RequestNetwork((Activity)getContext());
		User_token = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		pusrchase_net = new RequestNetwork((Activity)getContext());
		noti = new RequestNetwork((Activity)getContext());
		
		// Sends a nickname lookup on each keystroke in the id field, but only once a server id is
		// present, so a partial pair is not sent from this field.
		mllid.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				if (!serverid.getText().toString().equals("")) {
					_get_nickname(); 
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		serverid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				
			}
		});
		
		// This watcher does not check the id field, so every change to the server id sends a
		// lookup, even one with an empty id.
		serverid.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				_get_nickname();
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Bounces cardview7, the card around this button, as visual feedback before the
				// title checks run.
				_bounceclick(cardview7);
				LayoutInflater layoutInflater = getActivity().getLayoutInflater();
				        View view = layoutInflater.inflate(R.layout.style_toast, null);
				        TextView txtMsg = view.findViewById(R.id.t1);
				        ImageView play = view.findViewById(R.id.p1);
				// The two payment titles need the user's name and phone, joined as name(phone);
				// for example "user" and "0912" become "user(0912)". The warning toast appears
				// only when both fields are empty.
				if (storedata.getString("title", "").contains("KBZ Pay")) {
					if (phonumber.getText().toString().equals("") && username.getText().toString().equals("")) {
						txtMsg.setText("You forgot something.");
						play.setImageResource(R.drawable.icon_report_problem_twotone);
						Toast toast = Toast.makeText(getContext().getApplicationContext(),"",800);
						toast.setView(view);
						toast.show();
					}
					else {
						_Purchase_store(User_token.getString("token", ""), storedata.getString("id", ""), username.getText().toString().concat("(".concat(phonumber.getText().toString().concat(")"))));
					}
				}
				if (storedata.getString("title", "").contains("AYA Pay")) {
					if (phonumber.getText().toString().equals("") && username.getText().toString().equals("")) {
						txtMsg.setText("You forgot something.");
						play.setImageResource(R.drawable.icon_report_problem_twotone);
						Toast toast = Toast.makeText(getContext().getApplicationContext(),"",800);
						toast.setView(view);
						toast.show();
					}
					else {
						_Purchase_store(User_token.getString("token", ""), storedata.getString("id", ""), username.getText().toString().concat("(".concat(phonumber.getText().toString().concat(")"))));
					}
				}
				// Titles without a form section send the fixed placeholder ".." as user data. Each
				// check is a separate if, so the title alone decides which calls run.
				if (storedata.getString("title", "").contains("X-Cards")) {
					_Purchase_store(User_token.getString("token", ""), storedata.getString("id", ""), "..");
				}
				if (storedata.getString("title", "").contains("Premium")) {
					_Purchase_store(User_token.getString("token", ""), storedata.getString("id", ""), "..");
				}
				if (storedata.getString("title", "").contains("Pro")) {
					_Purchase_store(User_token.getString("token", ""), storedata.getString("id", ""), "..");
				}
				if (storedata.getString("title", "").contains("Plus")) {
					_Purchase_store(User_token.getString("token", ""), storedata.getString("id", ""), "..");
				}
			}
		});
		
		_mlbb_nickname_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					{
						// Reads "name" and "country" from the JSON reply; if either key is
						// missing, the NullPointerException is caught and the label keeps its old
						// text.
						nick = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
						nickname.setText("Nickname : ".concat(nick.get("name").toString().concat(" | country : ".concat(nick.get("country").toString()))));
						Delay = false;
						
					}
				} catch(Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		_pusrchase_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					{
						// The progress dialog is closed first, so it goes away even when parsing
						// below fails and the catch block swallows the error.
						customdialog.dismiss();
						purchasemap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
						// Gson reads a JSON boolean true as a Boolean, and its toString gives
						// "true"; a string "true" also matches. Any other value, including false,
						// takes the toast branch.
						if (purchasemap.get("success").toString().equals("true")) {
							intent.setClass(getContext().getApplicationContext(), SuccessActivity.class);
							intent.putExtra("text", purchasemap.get("summary_text").toString());
							startActivity(intent);
							// The notification text is the same summary_text passed to
							// SuccessActivity, so both show the same wording.
							_sendNotification(purchasemap.get("summary_text").toString());
						}
						else {
							LayoutInflater layoutInflater = getActivity().getLayoutInflater();
							android.view.View view = layoutInflater.inflate(R.layout.style_toast , null);
							TextView txtMsg = view.findViewById(R.id.t1);
							ImageView play = view.findViewById(R.id.p1);
							Toast toast = Toast.makeText(getContext().getApplicationContext(),"",800);
							toast.setView(view);
							toast.show();
							txtMsg.setText("Something went wrong.");
							play.setImageResource(R.drawable.icon_report_problem_twotone);
						}
					}
				} catch(Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// On a transport error only the dialog is closed; the user gets no message.
				customdialog.dismiss();
			}
		};
		
		// Notification posts are fire-and-forget: both callbacks ignore the result.
		_noti_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// Must run before the two _decrypedString calls below, because those read decrypt_map;
		// with an empty map the strings come back unchanged.
		_loadingMapping();
		Napi = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$")
		;
		Nfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Read once when the view is created, so a token saved later is not picked up until the
		// sheet is reopened.
		TOKEN = User_token.getString("access_token", "");
		
		{
			int _color0 = 0xFFffffff; int _color1 = 0xFFffffff;
			GradientDrawable.Orientation _orientation = GradientDrawable.Orientation.TOP_BOTTOM;
			GradientDrawable gd = new GradientDrawable(_orientation, new int[] {_color0, _color1});
			// The eight values are x/y radius pairs for top-left, top-right, bottom-right and
			// bottom-left, so only the top corners are rounded by 40px, matching a sheet that sits
			// on the bottom edge.
			gd.setCornerRadii(new float[]{40, 40, 40, 40, 0, 0, 0, 0});
			gd.setStroke(0, 0xFF000000);
			linear1.setElevation(6);
			linear1.setBackground(gd);
		}
		
		{
			GradientDrawable getIn = new GradientDrawable();
			getIn.setCornerRadius(20); 
			getIn.setStroke(2, 0xff2196f3); 
			getIn.setColor(0xffe3f2fd); 
			
			linear2.setBackground(getIn);
			
		}
		
		
		{
			GradientDrawable getIn = new GradientDrawable();
			getIn.setCornerRadius(20); 
			getIn.setStroke(2, 0xff2196f3); 
			getIn.setColor(0x00000000); 
			
			mllid.setBackground(getIn);
			
		}
		
		
		{
			GradientDrawable getIn = new GradientDrawable();
			getIn.setCornerRadius(20); 
			getIn.setStroke(2, 0xff2196f3); 
			getIn.setColor(0x00000000); 
			
			serverid.setBackground(getIn);
			
		}
		
		
		{
			GradientDrawable getIn = new GradientDrawable();
			getIn.setCornerRadius(20); 
			getIn.setStroke(2, 0xff2196f3); 
			getIn.setColor(0x00000000); 
			
			pubgid.setBackground(getIn);
			
		}
		
		
		{
			GradientDrawable getIn = new GradientDrawable();
			getIn.setCornerRadius(20); 
			getIn.setStroke(2, 0xff2196f3); 
			getIn.setColor(0x00000000); 
			
			zepetoid.setBackground(getIn);
			
		}
		
		
		{
			GradientDrawable getIn = new GradientDrawable();
			getIn.setCornerRadius(20); 
			getIn.setStroke(2, 0xff2196f3); 
			getIn.setColor(0x00000000); 
			
			phonumber.setBackground(getIn);
			
		}
		
		
		{
			GradientDrawable getIn = new GradientDrawable();
			getIn.setCornerRadius(20); 
			getIn.setStroke(2, 0xff2196f3); 
			getIn.setColor(0x00000000); 
			
			username.setBackground(getIn);
			
		}
		
		
		mllid.setSingleLine(true);
		serverid.setSingleLine(true);
		pubgid.setSingleLine(true);
		zepetoid.setSingleLine(true);
		phonumber.setSingleLine(true);
		username.setSingleLine(true);
		// Titles are matched in a fixed else-if order and the first match sets the icon and the
		// visible sections; a title that matches none leaves the layout as inflated.
		if (storedata.contains("title")) {
			textview2.setText(storedata.getString("title", ""));
			if (storedata.getString("title", "").contains("X-Cards")) {
				imageview6.setImageResource(R.drawable.xcard);
				
				{
					GradientDrawable getIn = new GradientDrawable();
					getIn.setCornerRadius(90); 
					getIn.setStroke(0, 0x00000000); 
					getIn.setColor(0xffe8eaf6); 
					
					cardview5.setBackground(getIn);
					
				}
				
				
				mlbb_layout.setVisibility(View.GONE);
				pubglayout.setVisibility(View.GONE);
				zepetolayout.setVisibility(View.GONE);
				kbzlayout.setVisibility(View.GONE);
			}
			else {
				// Payment titles show kbzlayout, which holds the phone and name fields that the
				// click handler checks.
				if (storedata.getString("title", "").contains("KBZ Pay")) {
					imageview6.setImageResource(R.drawable.kbzpay);
					
					{
						GradientDrawable getIn = new GradientDrawable();
						getIn.setCornerRadius(90); 
						getIn.setStroke(0, 0x00000000); 
						getIn.setColor(0xffe8eaf6); 
						
						cardview5.setBackground(getIn);
						
					}
					
					mlbb_layout.setVisibility(View.GONE);
					pubglayout.setVisibility(View.GONE);
					zepetolayout.setVisibility(View.GONE);
					kbzlayout.setVisibility(View.VISIBLE);
				}
				else {
					if (storedata.getString("title", "").contains("AYA Pay")) {
						imageview6.setImageResource(R.drawable.aya);
						
						{
							GradientDrawable getIn = new GradientDrawable();
							getIn.setCornerRadius(90); 
							getIn.setStroke(0, 0x00000000); 
							getIn.setColor(0xffe8eaf6); 
							
							cardview5.setBackground(getIn);
							
						}
						
						mlbb_layout.setVisibility(View.GONE);
						pubglayout.setVisibility(View.GONE);
						zepetolayout.setVisibility(View.GONE);
						kbzlayout.setVisibility(View.VISIBLE);
					}
					else {
						if (storedata.getString("title", "").contains("Premium")) {
							imageview6.setImageResource(R.drawable.diamonds_2);
							
							{
								GradientDrawable getIn = new GradientDrawable();
								getIn.setCornerRadius(90); 
								getIn.setStroke(0, 0x00000000); 
								getIn.setColor(0xffe8eaf6); 
								
								cardview5.setBackground(getIn);
								
							}
							
							mlbb_layout.setVisibility(View.GONE);
							pubglayout.setVisibility(View.GONE);
							zepetolayout.setVisibility(View.GONE);
							kbzlayout.setVisibility(View.GONE);
						}
						else {
							if (storedata.getString("title", "").contains("Pro")) {
								imageview6.setImageResource(R.drawable.diamonds_3);
								
								{
									GradientDrawable getIn = new GradientDrawable();
									getIn.setCornerRadius(90); 
									getIn.setStroke(0, 0x00000000); 
									getIn.setColor(0xffe8eaf6); 
									
									cardview5.setBackground(getIn);
									
								}
								
								mlbb_layout.setVisibility(View.GONE);
								pubglayout.setVisibility(View.GONE);
								zepetolayout.setVisibility(View.GONE);
								kbzlayout.setVisibility(View.GONE);
							}
							else {
								if (storedata.getString("title", "").contains("Plus")) {
									imageview6.setImageResource(R.drawable.diamonds_1);
									
									{
										GradientDrawable getIn = new GradientDrawable();
										getIn.setCornerRadius(90); 
										getIn.setStroke(0, 0x00000000); 
										getIn.setColor(0xffe8eaf6); 
										
										cardview5.setBackground(getIn);
										
									}
									
									mlbb_layout.setVisibility(View.GONE);
									pubglayout.setVisibility(View.GONE);
									zepetolayout.setVisibility(View.GONE);
									kbzlayout.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			}
		}
		if (storedata.contains("amount")) {
			// The amount is joined with no space; for example a stored "50" shows "Purchase amount
			// : 50Stars".
			textview4.setText("Purchase amount : ".concat(storedata.getString("amount", "").concat("Stars")));
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Clearing the sheet container's default background lets the rounded top corners of
			// linear1 show through.
			View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
			if (bottomSheet != null) {
				bottomSheet.setBackgroundResource(android.R.color.transparent);
			}
		}
	}
	
	
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			// The whole asset is read into one buffer whose size comes from available(), then
			// decoded as UTF-8.
			InputStream is = getContext().getAssets().open("map.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			String content = new String(buffer, "UTF-8");
			
			encrypt_map.clear();
			decrypt_map.clear();
			
			String[] lines = content.split("\\r?\\n");
			for (String line : lines) {
				// Only lines with "=" that do not start with "#" are used, and each is split at
				// its first "=", so "a=b=c" maps "a" to "b=c".
				if (!line.contains("=") || line.startsWith("#")) continue;
				
				String[] parts = line.split("=", 2);
				if (parts.length == 2) {
					String k = parts[0].trim();
					String v = parts[1].trim();
					if (!k.isEmpty() && !v.isEmpty()) {
						// Each pair is stored both ways; if two lines share a value, the later
						// line overwrites that value's reverse entry.
						encrypt_map.put(k, v); 
						decrypt_map.put(v, k); // reverse lookup used for decoding
					}
				}
			}
		} catch (IOException e) {
			// A missing asset leaves both maps empty; any other error is swallowed after the maps
			// were reset, which also leaves them empty or partly filled.
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
		}
	}
	/**
	 * Looks up one character at a time, so only single-character values in map.txt can ever match.
	 * For example, with the line "a=Q", the input "QZ" becomes "aZ".
	 */
	public String _decrypedString(String str) {
		StringBuilder result = new StringBuilder();
		
		// Decode the text one character at a time
		for (int i = 0; i < str.length(); i++) {
			String currentLetter = String.valueOf(str.charAt(i));
			
			// Replace the character with its mapped value if there is one
			if (decrypt_map.containsKey(currentLetter)) {
				result.append(decrypt_map.get(currentLetter));
			} else {
				// Characters missing from the map are kept as they are
				result.append(currentLetter);
			}
		}
		return result.toString();
	}
	
	
	
	public void _get_nickname() {
		// The id and zone are inserted without URL encoding; the reply goes to
		// _mlbb_nickname_request_listener, which fills the nickname label.
		mlbb_nickname.startRequestNetwork("GET", "https://api.isan.eu.org/nickname/ml?id=".concat(mllid.getText().toString().concat("&zone=".concat(serverid.getText().toString()))), "", _mlbb_nickname_request_listener);
	}
	
	
	public void _bounceclick(final View _v) {
		obj.setTarget(_v); 
		
		obj.setPropertyName("scaleX"); 
		// Scales only horizontally from 90% back to full width over 500 ms, and the bounce
		// interpolator overshoots as it settles.
		obj.setFloatValues(0.9f, 1f);
		obj.setDuration(500); 
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	public void _sendNotification(final String _str) {
		c = Calendar.getInstance();
		headers = new HashMap<>();
		headers.put("apikey", Napi); 
		headers.put("Authorization", "Bearer " +TOKEN);
		headers.put("Content-Type", "application/json"  );
		
		map = new HashMap<>();
		// The stored token must have at least 8 characters, or substring throws. For example,
		// token "abcdefgh123" at time 1700000000000 gives "Noti-abcdefgh1700000000000".
		map.put("p_id", "Noti-".concat(User_token.getString("token", "").substring(0, 8).concat(String.valueOf(c.getTimeInMillis()))));
		map.put("p_uid", User_token.getString("token", ""));
		map.put("p_title", "D Lite Store \ud83d\uded2 ");
		map.put("p_body", _str);
		map.put("p_type", "purchase");
		// The same Calendar reading gives both the id suffix and p_time, so the two always match.
		map.put("p_time", c.getTimeInMillis());
		noti.setHeaders(headers);
		noti.setParams(map, RequestNetworkController.REQUEST_BODY);
		// The endpoint path is decoded with the same map and added to the base URL, so the final
		// URL depends on map.txt too.
		noti.startRequestNetwork("POST", Nfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1013\u1004\u100e\u1014(\u100e\u100f\u1014\u1008\u1005\u1008\u1002\u1000\u1014\u1008\u100f\u100e")), "", _noti_request_listener);
	}
	
	
	public void _Purchase_store(final String _str, final String _str2, final String _str3) {
		headers = new HashMap<>();
		headers.put("apikey", Napi); 
		headers.put("Authorization", "Bearer " +TOKEN);
		headers.put("Content-Type", "application/json"  );
		
		map = new HashMap<>();
		map.put("p_store_id", _str2);
		map.put("p_user_data", _str3);
		pusrchase_net.setHeaders(headers);
		// The store id and user data are sent as params with headers matching _sendNotification;
		// the reply goes to _pusrchase_net_request_listener.
		pusrchase_net.setParams(map, 1);
		pusrchase_net.startRequestNetwork("POST", Nfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1010\u1015\u1012\u1002\u1007\u1000\u1013\u1004(\u1013\u1014\u1000\u1012\u1013")), "", _pusrchase_net_request_listener);
		
		// The progress dialog is built after the request starts and is stored in customdialog,
		// which both purchase callbacks dismiss.
		customdialog = new AlertDialog.Builder(getActivity()).create();
		android.view.View inflate = getActivity().getLayoutInflater().inflate(R.layout.progressbar, null);
		customdialog.setView(inflate);
		// Back presses and outside taps cannot close the dialog, so only a purchase response or
		// error removes it.
		customdialog.setCancelable(false);
		customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		customdialog.show();
	}
	
}
