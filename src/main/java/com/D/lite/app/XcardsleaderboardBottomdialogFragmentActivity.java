/*
 * Shows a paged leaderboard in a bottom sheet, where each row gives a name, an avatar, a card
 * total and a note, fetched five at a time by POST. initializeLogic first builds the character
 * tables from the map.txt asset and only then turns stored strings into the API key and base URL
 * with _decrypedString, so that order must hold. _Get_xcardleaderboard sends the current list size
 * as the offset. The listener sets up the adapter on the first page and appends later pages to the
 * same list, and the adapter's bind step asks for the next page when the last row appears.
 * isLoading, shared by the listener and the adapter, stops a second page request while one is
 * pending.
 */
package com.D.lite.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class XcardsleaderboardBottomdialogFragmentActivity extends BottomSheetDialogFragment {
	
	/**
	 * The cast in initialize requires the fragment's context to be an Activity.
	 */
	private RequestNetwork xcard_leader_net;
	private RequestNetwork.RequestListener _xcard_leader_net_request_listener;
	private SharedPreferences User_token;
	private SharedPreferences Proxy_link;
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private TextView textview1;
	private LinearLayout linear15;
	private TextView textview2;
	private RecyclerView recyclerview1;
	private SharedPreferences datashare;
	
	private HashMap<String, Object> headers = new HashMap<>();
	private String API = "";
	/**
	 * Set by the adapter when it asks for a further page, and cleared by the listener on an error
	 * or on a page with rows; while it is true the bind step sends no request.
	 */
	private boolean isLoading = false;
	/**
	 * N and TextFormat are scratch values of _Number_TextFormat and are overwritten on every call.
	 */
	private double N = 0;
	private String TextFormat = "";
	private HashMap<String, Object> map = new HashMap<>();
	private String full_url = "";
    /**
     * Bearer token read from the "User token" preferences at start; if none is stored the header
     * becomes just "Bearer ".
     */
    private String  TOKEN = "";
    /**
     * Read from "data share" under "vdkey" and sent as v_id on every page request.
     */
    private String id="";
    private HashMap<String,Object> encrypt_map = new HashMap<>();
    /**
     * decrypt_map maps each right-hand side of map.txt back to its left-hand side and is the table
     * _decrypedString reads.
     */
    private HashMap<String,Object> decrypt_map = new HashMap<>();
	private HashMap<String, Object> post = new HashMap<>();
	
	private String final_url ="";
	
	/**
	 * listmap holds every row fetched so far and is the same list the adapter shows, and its size
	 * is the next offset; offset_listmap holds only the latest page.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> offset_listmap = new ArrayList<>();
	/**
	 * Suffix table for _Number_TextFormat: index 0 has no suffix, then K, M, B and T.
	 */
	private ArrayList<String> listString = new ArrayList<>();
	private android.animation.ValueAnimator animator;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, 
			@Nullable ViewGroup _container, 
			@Nullable Bundle _savedInstanceState)  {
		View _view = _inflater.inflate(R.layout.xcardsleaderboard_bottomdialog_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		com.google.firebase.FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		linear3 = _view.findViewById(R.id.linear3);
		textview1 = _view.findViewById(R.id.textview1);
		linear15 = _view.findViewById(R.id.linear15);
		textview2 = _view.findViewById(R.id.textview2);
		recyclerview1 = _view.findViewById(R.id.recyclerview1);
		datashare = getContext().getSharedPreferences("data share", Activity.MODE_PRIVATE);
		xcard_leader_net = new RequestNetwork((Activity) getContext());
		User_token = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		Proxy_link = getContext().getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		
		_xcard_leader_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
				try {
					// An empty list means this reply is the first page, and its body decides
					// between the empty message and a new adapter.
					if(listmap.size() == 0) {
						// An empty array shows textview2 and leaves listmap empty, so a later
						// reply would again take this first-page branch.
						if (_param2.equals("[]")) {
							textview2.setVisibility(View.VISIBLE);
						}
						else {
							textview2.setVisibility(View.GONE);
							// listmap is replaced rather than filled, and the adapter gets this
							// same instance, so later addAll calls on listmap change what the
							// adapter shows.
							listmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
							recyclerview1.setLayoutManager(new LinearLayoutManager(getContext()));
						}
					}
					else {
						// Next page: append to the existing list
						offset_listmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						// Of the replies, only a page that brings rows clears isLoading, so an
						// empty page leaves it set and no further page is requested.
						if (!offset_listmap.isEmpty()) {
							isLoading = false;
							listmap.addAll(offset_listmap);
							// After the refresh the adapter binds the new last row, which can
							// trigger the request for the following page.
							recyclerview1.getAdapter().notifyDataSetChanged();
						}
					}
					
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A failed page can be asked for again when the last row is bound.
				isLoading = false;
			}
		};
	}
	
	private void initializeLogic() {
		_loadingMapping();
		linear3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(90, 0xff9e9e9e));
		// Three stops, dark blue at both ends and light blue in the middle, span one text width
		// with REPEAT tiling, so shifting the shader gives a seamless loop.
		final int[] colors = new int[]{
    0xFF0d47a1,
    0xFF80d8ff,
    0xFF0d47a1
};

final float[] position = new float[]{0.0f, 0.5f, 1.0f};
final android.graphics.Matrix matrix = new android.graphics.Matrix();

// Posted so that it runs after layout, when textview1 has its measured width.
textview1.post(new Runnable() {
    @Override
    public void run() {
        
        android.graphics.LinearGradient linearGradient = new android.graphics.LinearGradient(
            0, 0, 
            textview1.getWidth(), 0, 
            colors, position, 
            android.graphics.Shader.TileMode.REPEAT
        );

        textview1.getPaint().setShader(linearGradient);

        animator = android.animation.ValueAnimator.ofFloat(0f, 1f);

        animator.setDuration(2500);
        animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        animator.setInterpolator(new android.view.animation.LinearInterpolator());

        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Shifting by value times the width moves the gradient one full text width per 2.5
                // s cycle; at value 0.5 and a width of 200 px the offset is 100 px, and because
                // the width equals the gradient period, the wrap from 1 back to 0 does not show.
                matrix.setTranslate(value * textview1.getWidth(), 0);
                linearGradient.setLocalMatrix(matrix);
                textview1.invalidate();
            }
        });

        animator.start();
    }
});
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
		// The radii come in x and y pairs per corner, so only the top corners round, by 41 px.
		float []r = new float[]{41, 41, 41, 41, -0, -0, 0, 0};
		gd.setCornerRadii(r);
		gd.setStroke(0,Color.parseColor("#000000"));
		linear1.setElevation(7);
		linear1.setBackground(gd);
		// Hidden until a first reply comes back as an empty array.
		textview2.setVisibility(View.GONE);
		// API goes into the apikey header of every request, and full_url is the base to which
		// _Get_xcardleaderboard appends the endpoint path.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		TOKEN = User_token.getString("access_token", "");
		id = datashare.getString("vdkey", "");
		// Reset before the first request so the listener takes the first-page branch and a later
		// bind of the last row may ask for more.
		isLoading=false;
		listmap.clear();
		offset_listmap.clear();
		_Get_xcardleaderboard(id);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
			if (bottomSheet != null) {
				bottomSheet.setBackgroundResource(android.R.color.transparent);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The title's gradient animation repeats without end, so it stops with the sheet.
		if (animator != null) {
			animator.cancel();
		}
	}
	
	public void _Get_xcardleaderboard(final String _vd_id) {
		// Headers and body are rebuilt on every call, so a changed TOKEN or API takes effect on
		// the next page.
		headers = new HashMap<>();
		headers.put("apikey", API);
		headers.put("Authorization", "Bearer ".concat(TOKEN));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("v_id", _vd_id);
		map.put("r_limit", 5);
		// The offset is the number of rows already held, so after pages of 5 and 3 rows the next
		// offset is 8.
		map.put("r_offset", listmap.size());
		xcard_leader_net.setHeaders(headers);
		xcard_leader_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		xcard_leader_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1018\u1002\u1000\u1012\u1003(\u1013\u1014\u1000\u1014\u1013(\u1001\u1019(\u1016\u1008\u1003\u1004\u100f")), "", _xcard_leader_net_request_listener);
	}
	
	
	/**
	 * Scales a count by powers of 1000 and appends K, M, B or T. N is one less than the number of
	 * digits in the whole part, divided by 3 with integer division and capped at 4. For 1500 that
	 * is (4 - 1) / 3 = 1, so 1.5 is shown as "1.5K"; for 999 it is (3 - 1) / 3 = 0 and the text is
	 * "999".
	 */
	public void _Number_TextFormat(final TextView _textview, final double _number) {
		listString.add("");
		listString.add("K");
		listString.add("M");
		listString.add("B");
		listString.add("T");
		N = Math.floor((String.valueOf((long)_number).length() - 1) / 3);
		if (N> 4) {
			N = 4;
		}
		// The pattern keeps at most two decimals and adds the suffix as literal text after the
		// number.
		TextFormat = "###,###.##".concat(listString.get((int)(N)));
		_textview.setText(new DecimalFormat(TextFormat).format(_number / Math.pow(1000, N)));
	}
	
	
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			// Inflated without a parent, so the row gets explicit RecyclerView params: full width,
			// and the height of its content.
			View _v = _inflater.inflate(R.layout.xcardslist, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final androidx.cardview.widget.CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear15 = _view.findViewById(R.id.linear15);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final ImageView imageview3 = _view.findViewById(R.id.imageview3);
			final TextView total_xcadd = _view.findViewById(R.id.total_xcadd);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView channel_namw = _view.findViewById(R.id.channel_namw);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			
			if(_data.get(_position).containsKey("user_id")) {
				
			}
			if(_data.get(_position).containsKey("name")) {
				channel_namw.setText(_data.get(_position).get("name").toString());
			}
			if(_data.get(_position).containsKey("profile")) {
				// The storage host of the profile link is swapped through _link_replaced before
				// loading; Glide shows the round account icon while loading and the error drawable
				// on failure.
				Glide.with(getContext().getApplicationContext()).load(_link_replaced(_data.get(_position).get("profile").toString())).placeholder(R.drawable.icon_account_circle_round).error(R.drawable.error).into(imageview1); 
			}
			if(_data.get(_position).containsKey("cards")) {
				// Gson reads JSON numbers in a map as Double, so toString gives text such as
				// "1500.0", which parseDouble reads back.
				_Number_TextFormat(total_xcadd, Double.parseDouble(_data.get(_position).get("cards").toString()));
			}
			if(_data.get(_position).containsKey("time")) {
				
			}
			if(_data.get(_position).containsKey("note")) {
				textview4.setText(_data.get(_position).get("note").toString());
			}
			// Requests the next page when the last row is bound, from index 4 (the end of a full
			// first page of 5) on, and only while no request is already pending.
			if(_position > 3 && _position == _data.size() - 1 && !isLoading) {
				isLoading = true;
				_Get_xcardleaderboard(id);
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
	 * Reads map.txt from the app assets and keeps only lines that contain "=" and do not start
	 * with "#". Each line is split at its first "=", both sides are trimmed, and a pair with an
	 * empty side is skipped. A line "a = b" stores a→b in encrypt_map and b→a in decrypt_map, and
	 * a repeated right-hand side keeps the key from its last line. If the asset cannot be opened a
	 * toast reports it and both maps stay empty.
	 */
	public void _loadingMapping() {
		
	    encrypt_map = new HashMap<String, Object>();
	    decrypt_map = new HashMap<String, Object>();
	
	    
	    try {
	        
	        java.io.InputStream is = getContext().getAssets().open("map.txt");
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	
	        String data = new String(buffer, "UTF-8");
	
	        
	        encrypt_map.clear();
	        decrypt_map.clear();
	
	       
	        String[] lines = data.split("\\r?\\n");
	
	        for (String line : lines) {
	           
	            if (line.contains("=") && !line.startsWith("#")) {
	                
	              
	                String[] parts = line.split("=", 2);
	
	                if (parts.length == 2) {
	                    String key = parts[0].trim();
	                    String value = parts[1].trim();
	
	                    if (!key.isEmpty() && !value.isEmpty()) {
	                      
	                        
	                        encrypt_map.put(key, value);
	                        decrypt_map.put(value, key);
	                    }
	                }
	            }
	        }
	
	    } catch (java.io.IOException e) {
	        SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
	    } catch (Exception e) {
	    }
	}
	    	    
	    	    
	/**
	 * Walks the string one char at a time and replaces each char found as a key in decrypt_map
	 * with its mapped text, copying any other char as it is. Lookups use single characters, so
	 * only map.txt lines whose right side is one character take part: with the line "k=q", "qz"
	 * becomes "kz". With empty maps the input comes back unchanged.
	 */
	public String _decrypedString(String _string) {
	StringBuilder result = new StringBuilder();

	for (int i = 0; i < _string.length(); i++) {
		
		String charStr = String.valueOf(_string.charAt(i));
		
		if (decrypt_map.containsKey(charStr)) {
			result.append((String) decrypt_map.get(charStr));
		} else {
			result.append(charStr);
		}
	}
	
	return result.toString();
	}
	
	/**
	 * Swaps the storage host prefix for the value saved under "storage" in Proxy_link; with no
	 * value saved the prefix is removed. The result is also kept in final_url.
	 */
	public String _link_replaced(final String _link) {
		final_url = _link.replace("https://storage.example",Proxy_link.getString("storage", ""));
		return final_url;
	}
	
}
