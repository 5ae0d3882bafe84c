/*
 * Shows a referral-code entry screen that posts the typed code with the stored user token to a
 * remote endpoint and reports the outcome in a custom toast. When the view is created, initialize
 * binds the views and wires the submit click and the network listener. initializeLogic then loads
 * a character map from the map.txt asset and runs the stored URL and API strings through
 * _decrypedString, which swaps each mapped character back to its key. The resulting API value
 * fills the header map, and ID is read from the "User token" preferences. A click with non-empty
 * text shows a non-cancelable progress dialog and calls _Referral_code, and the listener dismisses
 * that dialog on either a response or an error.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ReferralCodeFragmentActivity extends Fragment {

	/**
	 * Built once in initializeLogic and set on net before every submit, so each request carries
	 * the same three headers.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Holds each key-to-value pair read from map.txt; _decrypedString reads only the reverse map
	 * below.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	
	/**
	 * These three stay empty until initializeLogic runs, so no request may be sent before it.
	 */
	private String API = "";
	private String full_url = "";
	private String ID = "";
	
	private LinearLayout linear1;
	private ImageView imageview1;
	private TextView textview1;
	private TextView textview2;
	private LinearLayout linear2;
	private EditText edittext1;
	private LinearLayout linear3;
	private CardView cardview1;
	private LinearLayout linear4;
	private TextView textview3;
	
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	private SharedPreferences user_token;
	/**
	 * Recreated on each submit; only the listener callbacks close it, since the dialog is
	 * non-cancelable.
	 */
	private AlertDialog dialog;
	/**
	 * One animator is shared by every _bounceclick call, so a new click retargets and restarts it.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	
	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View _view = _inflater.inflate(R.layout.referral_code_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		// Must follow initialize, because it reads user_token, which initialize assigns.
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		imageview1 = _view.findViewById(R.id.imageview1);
		textview1 = _view.findViewById(R.id.textview1);
		textview2 = _view.findViewById(R.id.textview2);
		linear2 = _view.findViewById(R.id.linear2);
		edittext1 = _view.findViewById(R.id.edittext1);
		linear3 = _view.findViewById(R.id.linear3);
		cardview1 = _view.findViewById(R.id.cardview1);
		linear4 = _view.findViewById(R.id.linear4);
		textview3 = _view.findViewById(R.id.textview3);
		// Casts the fragment's context to Activity, so it assumes the host is an Activity.
		net = new RequestNetwork((Activity)getContext());
		user_token = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview1);
				// Only a completely empty field is rejected; whitespace-only text still goes
				// through and is sent.
				if (edittext1.getText().toString().equals("")) {
					edittext1.setError("Error");
				}
				else {
					dialog = new AlertDialog.Builder(getActivity()).create();
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View dialogLayout = inflater.inflate(R.layout.progressbar, null);
					dialog.setView(dialogLayout);
					// Back presses and outside touches cannot close the dialog; dismissal comes
					// only from onResponse or onErrorResponse.
					dialog.setCancelable(false);
					// A transparent window background leaves only the progressbar layout visible.
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					_Referral_code(edittext1.getText().toString());
				}
			}
		});
		
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Success is judged by the substring "success" appearing anywhere in the response
				// body; any other body shows the failure message and icon.
				final String _response = _param2;
				try {
					View layout = getActivity().getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView message = layout.findViewById(R.id.t1);
					ImageView pic = layout.findViewById(R.id.p1);
					// The dialog is dismissed before either toast is shown, so the spinner never
					// overlaps the result.
					dialog.dismiss();
					if (_response.contains("success")) {
						message.setText("Star 200 \u101b\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a\u104b");
						pic.setImageResource(R.drawable.coins);
						Toast toast = Toast.makeText(getContext().getApplicationContext(), "", Toast.LENGTH_LONG);
						toast.setDuration(800);
						// The inflated layout replaces the toast's default view, so the empty text
						// passed to makeText is never shown.
						toast.setView(layout);
						toast.show();
					}
					else {
						message.setText("\u1010\u1005\u103a\u1001\u102f\u1001\u102f\u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u101e\u100a\u103a\u104b");
						pic.setImageResource(R.drawable.icon_report_problem_twotone);
						Toast toast = Toast.makeText(getContext().getApplicationContext(), "", Toast.LENGTH_LONG);
						toast.setDuration(800);
						toast.setView(layout);
						toast.show();
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Close the non-cancelable progress dialog so the screen stays usable
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		};
	}
	
	private void initializeLogic() {
		_loadingMapping();
		// Depends on _loadingMapping having filled decrypt_map first; if map.txt failed to load,
		// the string passes through unchanged.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		headers = new HashMap<>();
		headers.put("apikey", API);
		// The same API value is sent twice, once raw and once after the "Bearer " prefix.
		headers.put("Authorization", "Bearer ".concat(API));
		headers.put("Content-Type", "application/json");
		// Falls back to an empty string when no token is saved, and that empty ID is still sent as
		// p_user_id.
		ID = user_token.getString("token", "");
	}
	
	/**
	 * Parses map.txt as key=value lines and rebuilds both maps from scratch on each call.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try {
			InputStream is = getContext().getAssets().open("map.txt");
			// The buffer is sized from available(), and the whole asset is read in a single call.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			String content = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			// Splits on both LF and CRLF line endings.
			final String[] lines = content.split("\\r?\\n");
			for (final String line : lines) {
				// Lines with no '=' and lines starting with '#' are skipped.
				if (!line.contains("=")  || line.startsWith("#"))
				continue;
				// The limit of 2 keeps any further '=' inside the value, so "a=b=c" gives the key
				// "a" and the value "b=c".
				final String[] parts = line.split("=", 2);
				if (parts.length != 2)
				continue;
				final String key = parts[0].trim();
				final String value = parts[1].trim();
				// Keys and values are trimmed first, so a line such as " = x" is dropped.
				if (key.isEmpty() || value.isEmpty())
				continue;
				encrypt_map.put(key, value);
				// Reverse entry used for decoding; if two keys share a value, the later line wins.
				decrypt_map.put(value, key);
				
			}
		} catch (IOException e) {
			// On a missing asset both maps stay empty, and every later _decrypedString call
			// returns its input unchanged.
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception ignored) {
		}
	}
	
	/**
	 * Replaces each character that is a key in decrypt_map with its mapped text and keeps every
	 * other character. Only single-character keys can ever match. For example, with "x" mapped to
	 * "ab", the input "xy" gives "aby".
	 */
	public String _decrypedString(final String value) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			// Works per UTF-16 unit, so a surrogate pair is looked up as two separate characters.
			final String ch = String.valueOf(value.charAt(i));
			if (decrypt_map.containsKey(ch)) {
				sb.append(decrypt_map.get(ch));
			}
			else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Sends the user ID and code as the request body with the shared headers, and the result
	 * arrives at _net_request_listener.
	 */
	public void _Referral_code(final String _code) {
		map = new HashMap<>();
		map.put("p_user_id", ID);
		map.put("p_code", _code);
		net.setHeaders(headers);
		net.setParams(map, RequestNetworkController.REQUEST_BODY);
		// The endpoint is full_url followed by a second mapped path string; the empty tag string
		// is passed as the first listener argument.
		net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1002\u1007\u1004\u1002\u100b(\u1000\u100e\u1003(\u1000\u1003\u1003(\u1012\u1004\u1005\u1004\u1012\u1012\u1000\u100c")), "", _net_request_listener);
	}
	
	
	/**
	 * Animates scaleX from 0.9 back to 1.0 over 500 ms with a bounce, giving the tapped view a
	 * brief squeeze.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1.0f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
}
