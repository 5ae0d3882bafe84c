/*
 * Runs a referral-mission screen: it shows the user's referral code, the users they referred, a
 * progress bar and a claim button. On view creation it loads a one-character substitution table
 * from the asset map.txt and passes stored strings through it to build the base URL and the header
 * value used by every request. It then posts the saved token to endpoints for the code, the
 * referral list and the progress. Each RequestNetwork reports to its own listener, which updates
 * the views. The table must be loaded before any string is mapped, and the headers must be built
 * before any request is started.
 */
package com.D.lite.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class MissionFragmentActivity extends Fragment {
	
	/**
	 * Holds the token saved under "token" in the "User token" preferences, set in initializeLogic;
	 * the claim button sends it as p_id, and it is empty when no token was saved.
	 */
	private String ID = "";
	/**
	 * Filled by _loadingMapping from map.txt; decrypt_map holds the same pairs reversed, and only
	 * decrypt_map is read by _decrypedString.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	/**
	 * Built once in initializeLogic and given to each RequestNetwork just before its request
	 * starts.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private String API = "";
	private String full_url = "";
	/**
	 * Request body parameters; every request method assigns a new HashMap, so the object handed to
	 * an earlier request is never changed by a later one.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private String final_url = "";
	/**
	 * Rows parsed from the referral-list response, each a JSON object turned into a map;
	 * Listview1Adapter reads this list.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private LinearLayout linear1;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private CardView cardview4;
	private TextView textview5;
	private ProgressBar progressbar1;
	private TextView textview6;
	private CardView cardview8;
	private LinearLayout linear15;
	private CardView cardview5;
	private LinearLayout linear16;
	private ListView listview1;
	private TextView textview11;
	private LinearLayout linear7;
	private CardView cardview9;
	private TextView textview9;
	private CardView cardview11;
	private ImageView imageview7;
	private ImageView imageview10;
	private LinearLayout linear6;
	private CardView cardview6;
	private TextView textview7;
	private CardView cardview7;
	private ImageView imageview6;
	private TextView textview8;
	private CardView cardview12;
	private TextView textview10;
	private ImageView imageview11;
	private LinearLayout linear17;
	private TextView textview4;
	
	private SharedPreferences User_token;
	private RequestNetwork get_copy;
	private RequestNetwork.RequestListener _get_copy_request_listener;
	/**
	 * Caches the referral code under "code", so that later views of this screen show it without
	 * calling the network.
	 */
	private SharedPreferences r_c;
	private RequestNetwork get_list;
	private RequestNetwork.RequestListener _get_list_request_listener;
	private RequestNetwork progress;
	private RequestNetwork.RequestListener _progress_request_listener;
	/**
	 * The "storage" value replaces a fixed host prefix in profile-image links (see
	 * _link_replaced).
	 */
	private SharedPreferences Proxy_link;
	private Toast toast;
	private RequestNetwork claim_net;
	private RequestNetwork.RequestListener _claim_net_request_listener;
	/**
	 * Non-cancelable progress dialog shown while a claim request runs.
	 */
	private AlertDialog dialog;
	/**
	 * Result dialog built from the codebox layout after a successful claim response.
	 */
	private AlertDialog custom;
	

	
	/**
	 * initialize must run before initializeLogic, because initializeLogic reads the views,
	 * preferences and request objects that initialize sets up.
	 */
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.mission_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	/**
	 * Each RequestNetwork is built from the host context cast to Activity, so the fragment must be
	 * attached to an Activity when its view is created.
	 */
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		linear4 = _view.findViewById(R.id.linear4);
		linear5 = _view.findViewById(R.id.linear5);
		cardview4 = _view.findViewById(R.id.cardview4);
		textview5 = _view.findViewById(R.id.textview5);
		progressbar1 = _view.findViewById(R.id.progressbar1);
		textview6 = _view.findViewById(R.id.textview6);
		cardview8 = _view.findViewById(R.id.cardview8);
		linear15 = _view.findViewById(R.id.linear15);
		cardview5 = _view.findViewById(R.id.cardview5);
		linear16 = _view.findViewById(R.id.linear16);
		listview1 = _view.findViewById(R.id.listview1);
		textview11 = _view.findViewById(R.id.textview11);
		linear7 = _view.findViewById(R.id.linear7);
		cardview9 = _view.findViewById(R.id.cardview9);
		textview9 = _view.findViewById(R.id.textview9);
		cardview11 = _view.findViewById(R.id.cardview11);
		imageview7 = _view.findViewById(R.id.imageview7);
		imageview10 = _view.findViewById(R.id.imageview10);
		linear6 = _view.findViewById(R.id.linear6);
		cardview6 = _view.findViewById(R.id.cardview6);
		textview7 = _view.findViewById(R.id.textview7);
		cardview7 = _view.findViewById(R.id.cardview7);
		imageview6 = _view.findViewById(R.id.imageview6);
		textview8 = _view.findViewById(R.id.textview8);
		cardview12 = _view.findViewById(R.id.cardview12);
		textview10 = _view.findViewById(R.id.textview10);
		imageview11 = _view.findViewById(R.id.imageview11);
		linear17 = _view.findViewById(R.id.linear17);
		textview4 = _view.findViewById(R.id.textview4);
		User_token = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		get_copy = new RequestNetwork((Activity)getContext());
		r_c = getContext().getSharedPreferences("r_c", Activity.MODE_PRIVATE);
		get_list = new RequestNetwork((Activity)getContext());
		progress = new RequestNetwork((Activity)getContext());
		Proxy_link = getContext().getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		claim_net = new RequestNetwork((Activity)getContext());
		
		// Copies the shown referral code to the system clipboard, then shows a toast built from
		// the style_toast layout with a copy icon.
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", textview9.getText().toString()));
				final android.view.LayoutInflater inflater = getActivity().getLayoutInflater();
				final android.view.View v = inflater.inflate(R.layout.style_toast, null);
				
						TextView t1 = v.findViewById(R.id.t1);
						ImageView p1 = v.findViewById(R.id.p1);
				t1.setText("\u1000\u1030\u1038\u101a\u1030\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e\u104b");
				p1.setImageResource(R.drawable.icon_content_copy_round);
						final Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
				toast.setView(v);
				toast.show(); 
			}
		});
		
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This non-cancelable progress dialog is dismissed first thing in the claim
				// response handler, or in its error handler.
				dialog = new AlertDialog.Builder(getActivity()).create();
				View inflate = getActivity().getLayoutInflater().inflate(R.layout.progressbar, null);  
				dialog.setView(inflate);  
				dialog.setCancelable(false);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				_claim_reward(ID);
			}
		});
		
		// Removes every double quote from the body, so a JSON string response such as "AB12" in
		// quotes is shown and cached as AB12; commit() writes the preference synchronously. On
		// error nothing changes and textview9 keeps its layout text.
		_get_copy_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					textview9.setText(_response.replace("\"", ""));
					r_c.edit().putString("code", _response.replace("\"", "")).commit();
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// The empty check is an exact text match with "[]". Any other body is parsed by Gson as a
		// list of maps, which replaces listmap and the adapter. The counter shows the row count
		// followed by "/ 5", so three rows give "3/ 5". On "[]" only the empty notice is shown,
		// and the adapter and counter keep their earlier values.
		_get_list_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					if (_response.equals("[]")) {
						textview11.setVisibility(View.VISIBLE);
					} else {
						textview11.setVisibility(View.GONE);
						listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						listview1.setAdapter(new Listview1Adapter(listmap));
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
						textview10.setText("\u1019\u102d\u1010\u103a\u1006\u103d\u1031\u1019\u103b\u102c\u1038 "+String.valueOf((long)(listmap.size())).concat("/ 5"));
					}
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// The body is read as a number. The bar receives it truncated to an int, so "99.7" sets
		// 99, and the button stays disabled because 99.7 is not 100. Only a value equal to 100,
		// such as "100" or "100.0", enables it. A non-numeric body throws, is caught, and leaves
		// the button disabled as initializeLogic left it.
		_progress_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					progressbar1.setProgress((int)Double.parseDouble(_response));
					if (Double.parseDouble(_response) == 100) {
						// Setting a plain colour replaces the ripple background given to textview4
						// in initializeLogic.
						textview4.setBackgroundColor(0xFF0844FF);
						textview4.setEnabled(true);
					}
					else {
						textview4.setEnabled(false);
						textview4.setBackgroundColor(0xFFEEEEEE);
					}
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Reward types are found by matching quoted words in the raw body, tested in this order:
		// claimed, x_card, premium, star. The first match wins. A body containing "claimed" only
		// gets a toast, even if other words appear. If none of the reward words match, the codebox
		// dialog still opens with the image and text its layout defines.
		_claim_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					dialog.dismiss();
					if (_response.contains("\"claimed\"")) {
						final android.view.LayoutInflater inflater = getActivity().getLayoutInflater();
						final android.view.View v = inflater.inflate(R.layout.style_toast, null);
								
								TextView t1 = v.findViewById(R.id.t1);
								ImageView p1 = v.findViewById(R.id.p1);
						t1.setText("\u101c\u1000\u103a\u1006\u1031\u102c\u1004\u103a\u1021\u102c\u1038 \u1011\u102f\u1010\u103a\u101a\u1030\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e\u104b");
						p1.setImageResource(R.drawable.icon_report_problem_twotone);
								final Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
						toast.setView(v);
						toast.show(); 
					}
					else {
						custom = new AlertDialog.Builder(getActivity()).create();
						View inflate = getActivity().getLayoutInflater().inflate(R.layout.codebox, null);  
						custom.setView(inflate);
						ImageView imageview1 = inflate.findViewById(R.id.imageview1);
						TextView textview2 = inflate.findViewById(R.id.textview2);
						if (_response.contains("\"x_card\"")) {
							imageview1.setImageResource(R.drawable.xcard);
							textview2.setText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a! \u101e\u1004\u103a\u1037 X-Card 20 \u101b\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a\u104b");
						}
						else {
							if (_response.contains("\"premium\"")) {
								imageview1.setImageResource(R.drawable.diamonds_2);
								textview2.setText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a! \u101e\u1004\u103a\u1037\u1000 \u1021\u1001\u102f\u1001\u103b\u102d\u1014\u103a\u1000\u1005\u1015\u103c\u102e\u1038 Premium User \u1016\u103c\u1005\u103a\u1001\u103d\u1004\u103a\u1037 \u1010\u101c\u101b\u101b\u103e\u102d\u101b\u1015\u102b\u101e\u100a\u103a\u104b");
							}
							else {
								if (_response.contains("\"star\"")) {
									imageview1.setImageResource(R.drawable.coins);
									textview2.setText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a! \u101e\u1004\u103a\u10376,500 Star \u101b\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a\u104b");
								}
							}
						}
						custom.setCancelable(true);
						custom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						custom.show();
					}
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The progress dialog cannot be cancelled by the user, so this dismissal is the
				// only thing that frees the screen when the claim request fails.
				dialog.dismiss();
			}
		};
	}
	
	/**
	 * _loadingMapping has to come first, because API and full_url below are mapped through
	 * decrypt_map. If map.txt cannot be read, the map stays empty and both strings pass through
	 * unchanged. An empty adapter is bound so the list exists before the list response arrives.
	 */
	private void initializeLogic() {
		_loadingMapping();
		listview1.setAdapter(new Listview1Adapter(listmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		// A single empty state set matches every view state, so the ripple colour is always
		// #BDBDBD; null content and mask give a ripple with no drawn background.
		int[][] states = 
		{new int[]{}};
		int[] colors =
		{Color.parseColor("#BDBDBD")};
		ColorStateList colorStateList = new ColorStateList(states, colors);
		RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, null);
		imageview10.setBackground(rippleDrawable);
		int[][] states2 = 
		{new int[]{}};
		int[] colors2 =
		{Color.parseColor("#BDBDBD")};
		ColorStateList colorStateList2 = new ColorStateList(states2, colors2);
		RippleDrawable rippleDrawable2 = new RippleDrawable(colorStateList2, null, null);
		textview4.setBackground(rippleDrawable2);
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");	
		ID = User_token.getString("token", "");
		headers = new HashMap<>();
		headers.put("apikey", API);
		// The same mapped value is sent both as the apikey header and as a bearer token.
		headers.put("Authorization", "Bearer "+API);
		headers.put("Content-Type", "application/json");
		// A cached code skips the code request; it is fetched only when "code" is absent from r_c.
		if (r_c.contains("code")) {
			textview9.setText(r_c.getString("code", ""));
		}
		else {
			_get_referral_code(ID);
		}
		_get_referral_list(User_token.getString("token", ""));
		_get_progress(User_token.getString("token", ""));
		// The claim button starts disabled; only a progress response equal to 100 enables it.
		textview4.setEnabled(false);
	}
	
	/**
	 * Posts {"target_user_id": token} to full_url plus a mapped path suffix, and
	 * _get_copy_request_listener receives the reply. headers and full_url must already be set.
	 */
	public void _get_referral_code(final String _auth) {
		map = new HashMap<>();
		map.put("target_user_id", _auth);
		get_copy.setHeaders(headers);
		get_copy.setParams(map, RequestNetworkController.REQUEST_BODY);
		get_copy.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1012\u1004\u1005\u1004\u1012\u1012\u1000\u100c(\u1002\u100f\u1003\u1004")), "", _get_copy_request_listener);
	}
	
	
	/**
	 * Reads the whole asset into one buffer whose size comes from available(), and decodes it as
	 * UTF-8. Lines are split on either \n or \r\n. A line is skipped if it has no '=' or if it
	 * starts with '#', and that test is made before trimming, so " #a=b" is still read. A line "a
	 * = b=c" gives the key a and the value "b=c". Empty keys or values are dropped. A later line
	 * with the same key or value overwrites the earlier entry. A missing asset shows a message;
	 * any other exception is swallowed, leaving whatever pairs were added so far.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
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
				if (line.contains("=") && !line.startsWith("#")) {
					String[] parts = line.split("=", 2); // ★ပထမ "=" တစ်ခုတည်းကိုပဲ ခွဲပါ
					
					if (parts.length == 2) {
						String origKey = parts[0].trim();
						String replaceVal = parts[1].trim();
						if (!origKey.isEmpty() && !replaceVal.isEmpty()) {
							encrypt_map.put(origKey, replaceVal);
							decrypt_map.put(replaceVal, origKey);
						}
					}
				}
			}
			
			
		} catch (IOException e) {
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
		}
	}
	/**
	 * Looks up each Java char as a one-character string. Map keys longer than one character can
	 * therefore never match, while a value may be any length: with "x" mapped to "ab", the input
	 * "xyz" becomes "abyz" when y and z have no entry. A character outside the BMP is looked up as
	 * two separate surrogate halves.
	 */
	public String _decrypedString(String _data) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < _data.length(); i++) {
			String character = String.valueOf(_data.charAt(i));
			if (decrypt_map.containsKey(character)) {
				result.append((String)decrypt_map.get(character));
			}
			else {
				result.append(character);
			}
		}
		
		return result.toString();
	}
	
	
	/**
	 * Posts {"p_main_id": id} to the list endpoint; the reply goes to _get_list_request_listener.
	 */
	public void _get_referral_list(final String _id) {
		map = new HashMap<>();
		map.put("p_main_id", _id);
		get_list.setHeaders(headers);
		get_list.setParams(map, RequestNetworkController.REQUEST_BODY);
		get_list.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1012\u1004\u1005\u1004\u1012\u1012\u1000\u100c(\u1015\u1013\u1004\u1012\u1013")), "", _get_list_request_listener);
	}
	
	
	/**
	 * Same body as the list request, sent to the progress endpoint; the reply goes to
	 * _progress_request_listener.
	 */
	public void _get_progress(final String _id) {
		map = new HashMap<>();
		map.put("p_main_id", _id);
		progress.setHeaders(headers);
		progress.setParams(map, RequestNetworkController.REQUEST_BODY);
		progress.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1012\u1004\u1005\u1004\u1012\u1012\u1000\u100c(\u1010\u1012\u100f\u1006\u1012\u1004\u1013\u1013")), "", _progress_request_listener);
	}
	
	
	/**
	 * Replaces every occurrence of the fixed prefix with the stored "storage" value. When that
	 * value is unset, the prefix is replaced by an empty string, so a link made of the prefix plus
	 * "/a.png" becomes "/a.png". The result is also kept in final_url.
	 */
	public String _link_replaced(final String _link) {
		final_url = _link.replace("https://storage.mission.example", Proxy_link.getString("storage", ""));
		return final_url;
	}
	
	
	/**
	 * getContext(this) resolves to the Fragment overload below, which returns the host activity.
	 * Glide shows the drawable named by _loading_image_path as the thumbnail while _actual loads.
	 * If no drawable has that name, getIdentifier returns 0.
	 */
	public void _setLoading(final ImageView _ig, final String _loading_image_path, final String _actual) {
		Glide.with(getContext(this)).load(_actual).thumbnail(Glide.with(getContext(this)).load(getContext(this).getResources().getIdentifier(_loading_image_path, "drawable",  getContext(this).getPackageName()))).fitCenter().into(_ig);
	}
	
	
	/**
	 * Posts {"p_id": id} to the claim endpoint; the reply goes to _claim_net_request_listener,
	 * which dismisses the progress dialog.
	 */
	public void _claim_reward(final String _id) {
		map = new HashMap<>();
		map.put("p_id", _id);
		claim_net.setHeaders(headers);
		claim_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		claim_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1002\u100c\u1000\u1008\u100d(\u1012\u1004\u1005\u1004\u1012\u1012\u1000\u100c(\u1012\u1004\u1017\u1000\u1012\u1003")), "", _claim_net_request_listener);
	}
	
	
	/**
	 * For a DialogFragment argument, overload resolution picks the more specific DialogFragment
	 * version; both return the fragment's host activity.
	 */
	public Context getContext(Fragment _fragment ){
		return _fragment.getActivity();
	}
	public Context getContext(DialogFragment _dialog_fragment ){
		return _dialog_fragment.getActivity();
	}
	
	public Context getContext(Context _cont) {
		return _cont;
	}
	
	
	/**
	 * Keeps the list it is given as its data, so a new adapter is set whenever the list response
	 * replaces listmap. getItemId returns the row position.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A recycled row view is reused, and a new one is inflated without a parent only when
			// none is passed in. The local view lookups below shadow the fragment fields with the
			// same names.
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.referral_user, null);
			}
			
			final androidx.cardview.widget.CardView cardview5 = _view.findViewById(R.id.cardview5);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final androidx.cardview.widget.CardView cardview6 = _view.findViewById(R.id.cardview6);
			final TextView textview7 = _view.findViewById(R.id.textview7);
			final androidx.cardview.widget.CardView cardview7 = _view.findViewById(R.id.cardview7);
			final ImageView imageview6 = _view.findViewById(R.id.imageview6);
			final TextView textview8 = _view.findViewById(R.id.textview8);
			
			// Each key is optional. When a row lacks one, a recycled view keeps the value written
			// for an earlier row.
			if (_data.get(_position).containsKey("user_name")) {
				textview7.setText(_data.get(_position).get("user_name").toString());
			}
			if (_data.get(_position).containsKey("user_profile")) {
				_setLoading(imageview6, "shimmer", _link_replaced(_data.get(_position).get("user_profile").toString()));
			}
			if (_data.get(_position).containsKey("active_date")) {
				// Gson gives JSON numbers as Double, so the value is parsed and truncated: 2.0
				// shows as "2/3" and 2.9 also shows as "2/3".
				textview8.setText(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("active_date").toString()))).concat("/3"));
			}
			
			return _view;
		}
	}
	
	
}
