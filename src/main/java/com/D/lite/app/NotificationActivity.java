/*
 * Shows the user's notifications in a list that is fetched page by page through POST requests. On
 * start it loads a character table from assets, rebuilds the key, base URL and path strings
 * through it, reads ids from shared preferences and requests a first page of ten. The first
 * response fills the list or shows the empty state. Later pages are appended when the adapter
 * binds the last row. Tapping a row opens ViewActivity with that row's fields and sends a separate
 * mark-read request, whose response is ignored.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class NotificationActivity extends AppCompatActivity {
	
	/**
	 * Filled in initializeLogic and sent both as the apikey header and as the bearer token of each
	 * request.
	 */
	private String API = "";
	private String full_url = "";
	private String table_name = "";
	/**
	 * Read from the "token" preference and sent as p_user_id with each page request.
	 */
	private String uid = "";
	private String TOKEN = "";
	/**
	 * headers and map are rebuilt by both request methods, so the page request and the read
	 * request never share values.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	
	/**
	 * Set once the last row is bound and a page is requested; cleared only when a later page adds
	 * rows.
	 */
	private boolean isLoading = false;
	/**
	 * Holds every loaded row, and its size is the offset for the next page; the adapter keeps this
	 * same list, so appended rows show after notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> notification_listmap = new ArrayList<>();
	/**
	 * Holds only the most recent page, and only until it is appended.
	 */
	private ArrayList<HashMap<String, Object>> offset_listmap = new ArrayList<>();
	/**
	 * One Intent is reused for every tap, so its extras are overwritten each time.
	 */
	private Intent intent = new Intent();
	private ObjectAnimator obj = new ObjectAnimator();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private RecyclerView recyclerview1;
	private LinearLayout non;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private ImageView imageview3;
	private TextView textview2;
	
	/**
	 * Noti_net fetches pages; read, further down, sends the mark-read requests.
	 */
	private RequestNetwork Noti_net;
	private SharedPreferences User_token;
	private SharedPreferences datashare;
	private RequestNetwork read;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.notification);
		// Views and listeners must exist before initializeLogic, which starts the first request
		// with the listener built in initialize.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		recyclerview1 = findViewById(R.id.recyclerview1);
		non = findViewById(R.id.non);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		imageview3 = findViewById(R.id.imageview3);
		textview2 = findViewById(R.id.textview2);
		Noti_net = new RequestNetwork(this);
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		datashare = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		read = new RequestNetwork(this);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// The field is declared further down but is assigned here, which must happen before
		// _GET_Notification hands it to the request.
		_Noti_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// An empty list means this is the first page, so the response replaces the
					// list and creates the adapter; otherwise the page is appended.
					if (notification_listmap.size() == 0) {
						// Anything but a list, such as an error object or null, shows the empty state.
						if (_response.equals("[]") || !_response.startsWith("[")) {
							non.setVisibility(View.VISIBLE);
						}
						else {
							non.setVisibility(View.GONE);
							notification_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							recyclerview1.setAdapter(new Recyclerview1Adapter(notification_listmap));
							recyclerview1.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));
						}
					}
					else {
						// An empty later page leaves isLoading set, so binding the last row again
						// requests nothing more.
						offset_listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						if (!offset_listmap.isEmpty()) {
							notification_listmap.addAll(offset_listmap);
							recyclerview1.getAdapter().notifyDataSetChanged();
							isLoading = false;
						}
					}
				}
				catch(Exception ignored) {}
			}
			
			// On a network error the list and the empty-state view stay as they were.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		// Mark-read responses and errors are both ignored, so a row's unread dot does not change
		// until the list is fetched again.
		_read_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// The table must be loaded before the strings below pass through _decrypedString; with no
		// table those strings come back unchanged.
		_loadingMapping();
		getWindow().setStatusBarColor(0xFFFFFFFF);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
			WindowInsetsController insetsController = getWindow().getInsetsController();
			if (insetsController != null) {
				insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS ,
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		}
		else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// A single empty state set makes the grey ripple colour apply in every state.
		int[][] states = new int[][]{new int[]{}};
		int[] colors = new int[]{Color.parseColor("#BDBDBD")};
		ColorStateList colorStateList = new ColorStateList(states, colors);
		RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null,null);
		imageview2.setBackground(rippleDrawable);
		// Each string is rebuilt one character at a time from the asset table; characters not in
		// the table pass through as they are.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$")+"";
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*")+"";
		table_name = _decrypedString("\u102a\u100f\u1014\u1008\u1005\u1008\u1002\u1000\u1014\u1008\u100f\u100e")+"";
		// Both preferences default to empty, and in that case the request still goes out, with an
		// empty p_user_id.
		TOKEN = User_token.getString("access_token", "");
		uid = User_token.getString("token", "");
		_GET_Notification(uid);
	}
	
	
	/**
	 * Requests up to 10 rows starting at the current list size: with 20 rows loaded, row_offset is
	 * 20, so the page holds rows 21 to 30.
	 */
	public void _GET_Notification(final String _uid) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_user_id", _uid);
		map.put("row_limit", 10);
		map.put("row_offset", notification_listmap.size());
		// Headers and body are stored on the shared Noti_net instance, so they must be set before
		// startRequestNetwork.
		Noti_net.setHeaders(headers);
		Noti_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Noti_net.startRequestNetwork("POST", full_url + _decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u100d\u1019(\u100e\u100f\u1014\u1008\u1005\u1008\u1002\u1000\u1014\u1008\u100f\u100e\u1013")+"", "", _Noti_net_request_listener);
	}
	
	
	/**
	 * Sorts the elapsed milliseconds into units and truncates when dividing: 90 minutes is
	 * 5,400,000 ms, at least 3,600,000 and under 86,400,000, so 5400000 / 3600000 gives "1h ago".
	 * A timestamp in the future gives a negative time and so "Just now".
	 */
	public String _getTimeago(final long _timeago) {
		long time = (System.currentTimeMillis() - _timeago);
		if (time < 60000) {
			return "Just now";
		}
		else {
			if (time < 3600000) {
				return (time / 60000 + "m ago");
			}
			else {
				if (time < 86400000) {
					return (time / 3600000 + "h ago");
				}
				else {
					if (time < 604800000) {
						return (time / 86400000 + "d ago");
					}
					else {
						// Weeks run to just under 30 days, so 28 and 29 days both give "4w ago";
						// months count as 30 days and years as 365.
						if (time < 2592000000L) {
							return (time / 604800000 + "w ago");
						}
						else {
							if (time < 31536000000L) {
								return (time / 2592000000L + "mo ago");
							}
							else {
								return (time / 31536000000L + "y ago");
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * One shared animator is retargeted on each tap, so a new tap restarts it on the new view;
	 * scaleX springs from 0.9 back to 1 over 500 ms.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		        obj.setFloatValues(0.9f, 1.0f);
		        obj.setDuration(500);
		obj.setInterpolator(new android.view.animation.BounceInterpolator());
		obj.start();
	}
	
	
	/**
	 * Sends the notification id as p_id; the loaded row keeps its if_read value, because the
	 * response is not applied.
	 */
	public void _Read_system(final String _noti_id) {
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_id", _noti_id);
		read.setHeaders(headers);
		read.setParams(map, RequestNetworkController.REQUEST_BODY);
		read.startRequestNetwork("POST", full_url + _decrypedString("\u1012\u1010\u1002*\u1012\u1004\u1000\u1003(\u100e\u100f\u1014\u1008")+"", "", _read_request_listener);
	}
	private RequestNetwork.RequestListener _Noti_net_request_listener;
	private RequestNetwork.RequestListener _read_request_listener;
	
	/**
	 * Binds rows from the list the activity appends to, and requests the next page when the last
	 * row is bound.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Inflated with no parent, so layout params are set by hand to fill the width.
			View _v = _inflater.inflate(R.layout.notification_cus, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			// These views shadow the activity's fields of the same names and are looked up again
			// on every bind.
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView body = _view.findViewById(R.id.body);
			final TextView title = _view.findViewById(R.id.title);
			final TextView time = _view.findViewById(R.id.time);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			
			try {
				// Each field is set only when its key is present, so a recycled row whose key is
				// missing keeps the previous row's text or icon.
				if (_data.get(_position).containsKey("title")) {
					title.setText(_data.get(_position).get("title").toString());
				}
				if (_data.get(_position).containsKey("time")) {
					// Gson reads JSON numbers into Object maps as Double, so the time is parsed
					// from its text and truncated: "1.7E12" becomes 1700000000000 ms.
					long getLong = (long)Double.parseDouble(_data.get(_position).get("time").toString());
					time.setText(_getTimeago(getLong));
				}
				if (_data.get(_position).containsKey("type")) {
					// Any type text other than "general" gets the shopping bag icon.
					if (_data.get(_position).get("type").toString().equals("general")) {
						imageview1.setImageResource(R.drawable.icon);
					}
					else {
						imageview1.setImageResource(R.drawable.icon_shopping_bag_sharp);
					}
				}
				if (_data.get(_position).containsKey("body")) {
					// HTML is stripped before cutting; text longer than 150 characters is cut to
					// its first 150, with no ellipsis.
					String strippedText = Html.fromHtml(_data.get(_position).get("body").toString()).toString();
					int LIMIT = 150;
					if (strippedText.length() > LIMIT) {
						body.setText(strippedText.substring(0, LIMIT)  );
					}
					else {
						body.setText(strippedText);
					}
				}
				if (_data.get(_position).containsKey("if_read")) {
					// The value is compared as text, so both a JSON boolean false and the string
					// "false" show the unread dot.
					if (_data.get(_position).get("if_read").toString().equals("false")) {
						imageview2.setVisibility(View.VISIBLE);
					}
					else {
						imageview2.setVisibility(View.GONE);
					}
				}
				cardview1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// startActivity runs before _Read_system, so a row with no id still opens
						// the detail screen, and the read request is skipped.
						_bounceclick(cardview1);
						// Runs after bind's try has ended, so a row missing a field is caught here
						// the same way.
						try {
							intent.setClass(getApplicationContext(), ViewActivity.class);
							intent.putExtra("title", _data.get(_position).get("title").toString());
							intent.putExtra("body", _data.get(_position).get("body").toString());
							intent.putExtra("type", _data.get(_position).get("type").toString());
							intent.putExtra("date", _data.get(_position).get("time").toString());
							startActivity(intent);
							_Read_system(_data.get(_position).get("id").toString());
						} catch (Exception e) {
							SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
						}
					}
				});
				// Reaching the last item loads the next page
				if (_position == _data.size() - 1 && !isLoading) {
					// The request reads notification_listmap.size() as its offset; the flag then
					// stops repeat requests while RecyclerView rebinds the last row.
					_GET_Notification(uid);
					isLoading = true;
				}
				
			} catch (Exception e) {
				SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
			}
		}
		
		
		@Override
		public int getItemCount() {
			// Counts the shared list, so the count includes appended pages after
			// notifyDataSetChanged.
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	
	// Reads key=value lines from assets/map.txt into the character substitution maps
	public void _loadingMapping() {
		// New maps replace any earlier table, so the clears below act on maps that are already
		// empty.
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			java.io.InputStream inputStream = getAssets().open("map.txt");
			// available() is taken as the full asset length, and the asset is read in a single
			// call.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			String data = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			// Lines without "=" or starting with "#" are skipped, and only the first "=" splits a
			// line: "a = b=c" maps key "a" to "b=c" after trimming.
			for (String line : data.split("\\r?\\n")) {
				if (line.contains("=") && !line.startsWith("#")) {
					String[] parts = line.split("=", 2);
					if (parts.length == 2) {
						String k = parts[0].trim();
						String v = parts[1].trim();
						// Entries with an empty key or value are dropped; a value listed under two
						// keys keeps the later key in decrypt_map.
						if (!k.isEmpty()) {
							if (!v.isEmpty()) {
								encrypt_map.put(k, v);
								decrypt_map.put(v, k);
							}
						}
					}
				}
			}
		}
		catch (IOException e) {
			// After a read failure both maps stay empty, so every mapped string passes through
			// unchanged.
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		}
		catch (Exception e) {
			// Any other failure closes the whole task.
			finishAffinity();
		}
	}
	/**
	 * decrypt_map maps each value back to its key, and it is the map _decrypedString reads.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	
	
	// Replaces each mapped character with its original text
	public String _decrypedString(final String _text) {
		// Looks up one character at a time, so only single-character values can match, and a match
		// may expand into longer key text.
		StringBuilder sb = new StringBuilder();
		for(int i =0; i <_text.length(); i++){
			String t = String.valueOf(_text.charAt(i));
			if (decrypt_map.containsKey(t)) {
				sb.append((String) decrypt_map.get(t));
			}
			else {
				sb.append(t);
			}
		}
		return sb.toString();
	}
	
}
