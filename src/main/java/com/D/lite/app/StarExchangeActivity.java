/*
 * Shows a list of store items and the user's star balance, and turns a tap on an item into saved
 * choices followed by either a notice or a bottom sheet. On start it loads a character map from
 * the map.txt asset and runs the encoded constants through _decrypedString to get an API key and a
 * base URL. It then sends two POST requests. The store response fills the RecyclerView through
 * Recyclerview1Adapter. The star response is shortened by _Number_TextFormat and converted to Kyat
 * by _convert_mmk. The map must load before any string is decoded, because both requests are built
 * from the decoded values.
 */
package com.D.lite.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class StarExchangeActivity extends AppCompatActivity {
	
	/**
	 * Holds the result of the most recent _convert_mmk call, so it changes each time a star
	 * response is shown.
	 */
	private double convert_mmk = 0;
	
	/**
	 * Forward and reverse lookups built from the same map.txt lines: encrypt_map maps key to value
	 * and decrypt_map maps value to key, and only decrypt_map is read when decoding.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	private HashMap<String, Object> headers = new HashMap<>();
	private String bapi = "";
	private HashMap<String, Object> map = new HashMap<>();
	private String bfullurl = "";
	private String ID = "";
	private double N = 0;
	private String TextFormat = "";
	private String TOKEN = "";
	private String final_url = "";
	
	/**
	 * Replaced on each store response; the adapter keeps a reference to the list it was built
	 * with.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> get_star = new ArrayList<>();
	/**
	 * Suffix table filled by _Number_TextFormat; index 0 means no suffix, 1 thousands, up to 4 for
	 * trillions.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private CardView cardview2;
	private LinearLayout linear15;
	private RecyclerView recyclerview1;
	private LinearLayout linear2;
	private ImageView imageview2;
	private TextView textview1;
	private LinearLayout star;
	private CardView cardview4;
	private LinearLayout linear13;
	private ImageView imageview16;
	private TextView startext;
	private LinearLayout linear3;
	private CardView cardview5;
	private TextView textview2;
	private TextView textview3;
	private TextView amount;
	private ImageView imageview6;
	
	/**
	 * One dialog instance is kept for the activity's lifetime, and the isAdded checks in the click
	 * handler stop it from being shown twice.
	 */
	StoreInfoBottomdialogFragmentActivity StoreInfoBottomdialogFragmentActivity = new StoreInfoBottomdialogFragmentActivity();
	private Toast toast;
	private RequestNetwork store_net;
	private RequestNetwork.RequestListener _store_net_request_listener;
	private RequestNetwork star_net;
	private RequestNetwork.RequestListener _star_net_request_listener;
	private SharedPreferences Premium_share;
	private SharedPreferences storedata;
	private SharedPreferences User_token;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.star_exchange);
		// Views, preferences and listeners must exist before initializeLogic, because that method
		// starts requests whose listeners write into these views.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		cardview2 = findViewById(R.id.cardview2);
		linear15 = findViewById(R.id.linear15);
		recyclerview1 = findViewById(R.id.recyclerview1);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		star = findViewById(R.id.star);
		cardview4 = findViewById(R.id.cardview4);
		linear13 = findViewById(R.id.linear13);
		imageview16 = findViewById(R.id.imageview16);
		startext = findViewById(R.id.startext);
		linear3 = findViewById(R.id.linear3);
		cardview5 = findViewById(R.id.cardview5);
		textview2 = findViewById(R.id.textview2);
		textview3 = findViewById(R.id.textview3);
		amount = findViewById(R.id.amount);
		imageview6 = findViewById(R.id.imageview6);
		store_net = new RequestNetwork(this);
		star_net = new RequestNetwork(this);
		Premium_share = getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		storedata = getSharedPreferences("storedata", Activity.MODE_PRIVATE);
		User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					finish();
				}
		});
		
		// Parses the store reply as a JSON array of objects and rebinds the list; if parsing or
		// binding throws, the list stays as it was.
		_store_net_request_listener = new RequestNetwork.RequestListener() {
				@Override
				public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
						final String _response = _param2;
						try {
								// Gson maps untyped JSON numbers to Double, so a price of 5000
								// later prints through toString as "5000.0", which
								// Double.parseDouble still accepts.
								listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
								recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
								recyclerview1.setLayoutManager(new LinearLayoutManager(StarExchangeActivity.this));
						} catch(Exception e) {
					
						}
				}
				
				@Override
				public void onErrorResponse(String _param1, String _param2) {
					
				}
		};
		
		_star_net_request_listener = new RequestNetwork.RequestListener() {
				@Override
				public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
						final String _response = _param2;
						// Only the first array element's "star" field is used; an empty array
						// throws inside the try, and both text views keep their old text.
						try {
								get_star = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
								_Number_TextFormat(startext, Double.parseDouble(get_star.get(0).get("star").toString()));
								// Example: 10000 stars gives 7500.0, which the pattern groups
								// without decimals as "7,500 Kyat".
								amount.setText(new DecimalFormat("#,###,###").format(_convert_mmk(Double.parseDouble(get_star.get(0).get("star").toString()))).concat(" Kyat"));
						} catch(Exception e) {
					
						}
				}
				
				@Override
				public void onErrorResponse(String _param1, String _param2) {
					
				}
		};
	}
	
	private void initializeLogic() {
		getWindow().setStatusBarColor(0xFFFFFFFF);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final WindowInsetsController wic = getWindow().getInsetsController();
			if (wic != null) {
				// The light status bar appearance gives dark status
				// icons on the white bar set above. Older versions get the same effect from the
				// flag below.
				wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		}
		else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Gives the back button a gray ripple with no mask or content layer, so the ripple shows
		// over the button's own bounds.
		try {
			int[][] states = new int[][]{
				new int[]{}
			};
			int[] colors = new int[]{
				0xFFBDBDBD
			};
			android.content.res.ColorStateList sslist = new android.content.res.ColorStateList(states, colors);
			android.graphics.drawable.RippleDrawable rd = new android.graphics.drawable.RippleDrawable(sslist, null, null);
			imageview2.setBackground(rd);
			// Must run before the two decode calls below, otherwise decrypt_map is empty and every
			// character passes through unchanged.
			_loadingMapping();
			bapi = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
			bfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
			// Both values fall back to an empty string when absent; only TOKEN is sent, as the
			// bearer value in _GET_STAR.
			ID = User_token.getString("token", "");
			TOKEN = User_token.getString("access_token", "");
			// Both requests read bapi and bfullurl, so they are started only after the decoding
			// above.
			_GET_Store();
			_GET_STAR();
		} catch(Exception e) {
			
		}
	}
	
	/**
	 * Converts stars at a fixed 0.75 per star and records the result in convert_mmk; for example,
	 * 1000 stars gives 750.0.
	 */
	public double _convert_mmk(final double _stars) {
		double MMK = 0;
		try {
			MMK = _stars * 0.75;
			convert_mmk = MMK;
			return MMK;
		} catch(Exception e) {
			return _stars;
		}
	}
	
	
	/**
	 * Rebuilds both maps from the map.txt asset, one "key=value" pair per line, with CR-LF or LF
	 * line endings. Lines starting with "#", lines with no "=", and pairs with an empty side after
	 * trimming are skipped. Only the first "=" splits a line, so "a=b=c" maps "a" to "b=c". When
	 * keys or values repeat, the later line overwrites the earlier one in that map.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<String, Object>();
		decrypt_map = new HashMap<String, Object>();
		try {
			// Read mapping file from assets
			java.io.InputStream file = this.getAssets().open("map.txt");
			// available() is taken as the whole asset size and read in a single call, so the
			// buffer is sized to the file.
			int size = file.available();
			byte[] buffer = new byte[size];
			file.read(buffer);
			file.close();
			String content = new String(buffer, "UTF-8");
			
			// Reset and Load
			encrypt_map.clear();
			decrypt_map.clear();
			
			for (String line : content.split("\\r?\\n")) {
				if (line.contains("=") && !line.startsWith("#")) {
					String[] parts = line.split("=", 2);
					if (parts.length == 2) {
						String key = parts[0].trim();
						String val = parts[1].trim();
						if (!key.isEmpty() && !val.isEmpty()) {
							encrypt_map.put(key, val);
							decrypt_map.put(val, key);
						}
					}
				}
			}
		} catch (java.io.IOException e) {
			// A missing asset only shows a message and leaves both maps empty; any other failure
			// closes every activity in the task.
			SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		}
		catch (Exception e) {
			this.finishAffinity();
		}
	}
	
	
	
	/**
	 * Looks up each character on its own as a one-character string, so only single-character
	 * values from map.txt can ever match. A matched character is replaced by its key, which may be
	 * longer than one character; any other character is copied as is.
	 */
	public String _decrypedString(final String _s) {
		// Replace every character that has an entry in the reverse mapping
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < _s.length(); i++) {
			String char_str = String.valueOf(_s.charAt(i));
			if (decrypt_map.containsKey(char_str)) {
				result.append((String)decrypt_map.get(char_str));
			} else {
				result.append(char_str);
			}
		}
		return result.toString();
	}
	
	
	/**
	 * Sends a POST with an empty JSON body to the base URL plus a decoded path; the reply goes to
	 * _store_net_request_listener.
	 */
	public void _GET_Store() {
		try{
		headers = new HashMap<>();
		headers.put("apikey", bapi);
		// The API key is sent both as the apikey header and as the bearer value.
		headers.put("Authorization", "Bearer " + bapi);
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		store_net.setHeaders(headers);
		store_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		store_net.startRequestNetwork("POST", bfullurl
				+_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u1014\u100f\u1012\u1004(\u1008\u1014\u1004\u100d\u1013"), "", _store_net_request_listener);
		}catch(Exception e){
			
		}
	}
	
	
	public void _moreblock() {
	}
	
	
	/**
	 * Same request shape as _GET_Store, but the bearer value is the user's access token, and the
	 * reply goes to _star_net_request_listener with the tag "get".
	 */
	public void _GET_STAR() {
		try{
		HashMap<String, Object> headers1 = new HashMap<>();
		headers1.put("apikey", bapi);
		headers1.put("Authorization", "Bearer " + TOKEN);
		map = new HashMap<>();
		star_net.setHeaders(headers1);
		star_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		star_net.startRequestNetwork("POST", bfullurl
				+_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1015\u1013\u1004\u1012(\u1013\u1014\u1000\u1012\u1013(\u100a\u1013\u100f\u100e"), "get", _star_net_request_listener);
		}catch(Exception e){
			
		}
	}
	
	
	/**
	 * Writes the number as a scaled value with a thousands suffix into the given view.
	 */
	public void _Number_TextFormat(final TextView _textview, final double _num) {
		// Five entries are appended on every call, but indexes 0 to 4 always point at the first
		// five entries, so the chosen suffix stays correct.
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		// Number of thousands groups, capped at trillions
		N = Math.floor((String.valueOf((long)_num).length() - 1) / 3);
		if (N > 4) {
			N = 4;
		}
		// The letter is not a pattern symbol, so DecimalFormat prints it as a literal suffix.
		TextFormat = "###,###.##".concat(listString.get((int)N));
		// Continuing the example, 1234567 / 1000^2 = 1.234567 prints as "1.23M".
		_textview.setText(new DecimalFormat(TextFormat).format(_num / Math.pow(1000, N)));
	}
	
	
	/**
	 * Binds one store item map per row and reads its "price", "title", "id" and "level" keys.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _v, int _position) {
			// Full-width, wrap-height layout params are set by hand because the row is inflated
			// with no parent.
			View _view = getLayoutInflater().inflate(R.layout.storeitems, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new ViewHolder(_view);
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
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// The price is shown grouped with no decimals, so 5000.0 prints as "5,000".
			textview1.setText(new DecimalFormat("##,###,###").format(Double.parseDouble(_data.get(_position).get("price").toString())));
			textview2.setText(_data.get(_position).get("title").toString());
			// The title checks run in this order and the first match wins, so a title containing
			// both "Pro" and "Premium" takes the "Pro" branch. A title matching none of them
			// leaves the icon and background as they already are.
			if (_data.get(_position).get("title").toString().contains("MLBB Weekly")) {
				imageview6.setImageResource(R.drawable.storeitems_1);
				// The anonymous subclass lets corner radius, stroke and fill be set in a single
				// expression; a stroke width of 0 means no border is drawn.
				cardview5.setBackground(new GradientDrawable(){
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns(90, 0, 0, 0xFFE1F5FE));
			}
			else {
				if (_data.get(_position).get("title").toString().contains("Pro")) {
					imageview6.setImageResource(R.drawable.diamonds_3);
					cardview5.setBackground(new GradientDrawable(){
						public GradientDrawable getIns(int a, int b, int c, int d) {
							this.setCornerRadius(a);
							this.setStroke(b, c);
							this.setColor(d);
							return this;
						}
					}.getIns(90, 0, 0, 0xFFEFEBE9));
				}
				else {
					if (_data.get(_position).get("title").toString().contains("Plus")) {
						imageview6.setImageResource(R.drawable.diamonds_1);
						cardview5.setBackground(new GradientDrawable(){
							public GradientDrawable getIns(int a, int b, int c, int d) {
								this.setCornerRadius(a);
								this.setStroke(b, c);
								this.setColor(d);
								return this;
							}
						}.getIns(90, 0, 0, 0xFFE8EAF6));
					}
					else {
						if (_data.get(_position).get("title").toString().contains("Premium")) {
							imageview6.setImageResource(R.drawable.diamonds_2);
							cardview5.setBackground(new GradientDrawable(){
								public GradientDrawable getIns(int a, int b, int c, int d) {
									this.setCornerRadius(a);
									this.setStroke(b, c);
									this.setColor(d);
									return this;
								}
							}.getIns(90, 0, 0, 0xFFE8EAF6));
						}
						else {
							if (_data.get(_position).get("title").toString().contains("X-Cards")) {
								imageview6.setImageResource(R.drawable.xcard);
								cardview5.setBackground(new GradientDrawable(){
									public GradientDrawable getIns(int a, int b, int c, int d) {
										this.setCornerRadius(a);
										this.setStroke(b, c);
										this.setColor(d);
										return this;
									}
								}.getIns(90, 0, 0, 0xFFE8EAF6));
							}
							else {
								if (_data.get(_position).get("title").toString().contains("KBZ Pay")) {
									imageview6.setImageResource(R.drawable.kbzpay);
									cardview5.setBackground(new GradientDrawable(){
										public GradientDrawable getIns(int a, int b, int c, int d) {
											this.setCornerRadius(a);
											this.setStroke(b, c);
											this.setColor(d);
											return this;
										}
									}.getIns(90, 0, 0, 0xFFE8EAF6));
								}
								else {
									if (_data.get(_position).get("title").toString().contains("AYA Pay")) {
										imageview6.setImageResource(R.drawable.aya);
										cardview5.setBackground(new GradientDrawable(){
											public GradientDrawable getIns(int a, int b, int c, int d) {
												this.setCornerRadius(a);
												this.setStroke(b, c);
												this.setColor(d);
												return this;
											}
										}.getIns(90, 0, 0, 0xFFE8EAF6));
									}
								}
							}
						}
					}
				}
			}
			cardview1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
							// Title, price and id are saved before any notice or dialog opens,
							// each with its own synchronous commit.
							storedata.edit().putString("title", _data.get(_position).get("title").toString()).commit();
							storedata.edit().putString("amount", _data.get(_position).get("price").toString()).commit();
							storedata.edit().putString("id", _data.get(_position).get("id").toString()).commit();
							// Without a saved "level" key, a tap only saves the three values
							// above.
							if (Premium_share.contains("level")) {
								if (_data.get((int)_position).get("level").toString().equals("premium")) {
									// Level "1" on a premium item shows the upgrade notice in
									// place of the dialog; any other level opens the dialog.
									if (Premium_share.getString("level", "").equals("1")) {
										LayoutInflater inflater = getLayoutInflater();
										View layout = inflater.inflate(R.layout.style_toast, null);

										TextView text = layout.findViewById(R.id.t1);
										ImageView image = layout.findViewById(R.id.p1);

										Toast toast = Toast.makeText(getApplicationContext(), "", 800);
										toast.setView(layout);
										toast.show();

										// The text and icon are set on the inflated layout, which
										// is the view the toast displays.
										text.setText("Upgrade to Premium to unlock Cash Exchange! Convert your Stars directly  to KBZ Pay.");
										image.setImageResource(R.drawable.icon);
									}
									else if (!StoreInfoBottomdialogFragmentActivity.isAdded()) {
										// showNow adds the dialog at once, so isAdded returns true
										// on a quick second tap and blocks a duplicate.
										StoreInfoBottomdialogFragmentActivity.showNow(getSupportFragmentManager(),
										StoreInfoBottomdialogFragmentActivity.getTag());
									}
								}
								else if (!StoreInfoBottomdialogFragmentActivity.isAdded()) {
									StoreInfoBottomdialogFragmentActivity.showNow(getSupportFragmentManager(),
									StoreInfoBottomdialogFragmentActivity.getTag());
								}
							}
					}
			});
		}
		
		@Override
		public int getItemCount() {
			// Matches the size of the list that was passed in when the adapter was built.
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
