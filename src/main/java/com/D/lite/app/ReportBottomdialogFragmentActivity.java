/*
 * A bottom-sheet dialog where the user types a report and sends it as a JSON POST to a remote
 * endpoint. onCreateView binds the views and listeners, then initializeLogic styles them, loads a
 * character table from assets and runs the stored constants through it to build the API key and
 * base URL, and reads user and report ids from shared preferences. A tap on the send button builds
 * headers and a body from those values and the typed text. A response shows a toast and closes the
 * dialog. _loadingMapping must run before any _decrypedString call, because with an empty table
 * each string comes back unchanged.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

public class ReportBottomdialogFragmentActivity extends BottomSheetDialogFragment {
	
	/**
	 * decrypt_map is keyed by the right side of each asset line and maps to its left side; only it
	 * is read, in _decrypedString.
	 */
	private RequestNetwork.RequestListener _report_request_listener; private HashMap<String, Object> encrypt_map = new HashMap<>(); private HashMap<String, Object> decrypt_map = new HashMap<>();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private TextView textview1;
	private EditText edittext1;
	private CardView cardview1;
	private LinearLayout linear3;
	private TextView textview2;
	private SharedPreferences User_token;
	private SharedPreferences datashare;
	
	private RequestNetwork report;
	
	/**
	 * All five strings stay empty until initializeLogic fills them.
	 */
	private String API = "";
	private String full_url = "";
	private String TOKEN = "";
	private String ID = "";
	private String reporter = "";
	private HashMap<String, Object> headers = new HashMap<>();
	private HashMap<String, Object> post = new HashMap<>();
	private HashMap<String, Object> net_map = new HashMap<>();
	/**
	 * One animator is reused, so each _bounceclick call retargets and restarts it.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private Calendar time = Calendar.getInstance();
	private Toast toast;
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.report_bottomdialog_fragment, _container, false);
		// initialize has to run before initializeLogic, since initializeLogic styles views bound
		// here.
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		linear2 = _view.findViewById(R.id.linear2);
		textview1 = _view.findViewById(R.id.textview1);
		edittext1 = _view.findViewById(R.id.edittext1);
		cardview1 = _view.findViewById(R.id.cardview1);
		linear3 = _view.findViewById(R.id.linear3);
		textview2 = _view.findViewById(R.id.textview2);
		User_token = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		datashare = getContext().getSharedPreferences("datashare", Activity.MODE_PRIVATE);
		// The cast needs the host context to be an Activity.
		report = new RequestNetwork((Activity) getContext());
		
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview1);
				if (edittext1.getText().toString().equals("")) {
					edittext1.setError("Empty");
				}
				else {
					// The time is read once, so p_id and p_time carry the same milliseconds.
					time = Calendar.getInstance();
					headers = new HashMap<>();
					headers.put("apikey",
					API);
					headers.put("Authorization", "Bearer ".concat(API.concat("")));
					headers.put("Content-Type", "application/json");
					post = new HashMap<>();
					// With ID "u1", reporter "r2" and 1234 ms, p_id becomes "u1_r2_1234".
					post.put("p_id", ID.concat("_".concat(reporter.concat("_".concat(String.valueOf(time.getTimeInMillis()))))));
					post.put("p_report_content", edittext1.getText().toString().trim());
					post.put("p_time", String.valueOf(time.getTimeInMillis()));
					post.put("p_reporter", reporter);
					post.put("p_uploader", ID);
					report.setHeaders(headers);
					report.setParams(post, RequestNetworkController.REQUEST_BODY);
					// The path segment goes through the same character table before it is appended
					// to the base URL.
					report.startRequestNetwork("POST", full_url.concat((_decrypedString("\u1012\u1010\u1002*\u1013\u1015\u1001\u100d\u1008\u1014(\u1012\u1004\u1010\u100f\u1012\u1014"))), "", _report_request_listener);
					// Disabling the button blocks repeat sends from the same dialog, which then
					// closes when the response arrives.
					linear3.setEnabled(false);
					View _toastView = getActivity().getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView _textview = _toastView.findViewById(R.id.t1);
					ImageView _imageview = _toastView.findViewById(R.id.p1);
					Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);toast.setView(_toastView);toast.show();
					_textview.setText("\u23f0 Sending notification....");
					_imageview.setImageResource(R.drawable.icon);
				}
			}
		});
		
		// This listener is assigned after the click handler is attached, but the handler only
		// reads it on a tap, by which time it is set.
		_report_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Any exception, such as getActivity() returning null after detachment, is caught
				// and ignored, and dismiss() is then skipped.
				try {
					View _toastView = getActivity().getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView _textview = _toastView.findViewById(R.id.t1);
					ImageView _imageview = _toastView.findViewById(R.id.p1);
					Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);toast.setView(_toastView);toast.show();
					_textview.setText("\u2705 Notification has been submitted.");
					_imageview.setImageResource(R.drawable.icon);
					dismiss();
				}
				catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		_loadingMapping();
		{
			// The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left.
			// 64 on the first two and 0 on the rest rounds only the top edge of the sheet.
			final int[] _grdColors = new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};android.graphics.drawable.GradientDrawable _gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, _grdColors);
			_gd.setCornerRadii(new float[] {64, 64, 64, 64, 0, 0, 0, 0});_gd.setStroke(0, Color.parseColor("#000000"));linear1.setElevation(9);linear1.setBackground(_gd);
		}
		{
			// The anonymous subclass lets radius and colour be set inline and returns itself. Here
			// that is radius 90 and opaque 0xFF212121.
			android.graphics.drawable.GradientDrawable _gd = new android.graphics.drawable.GradientDrawable() {
				public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(90, 0xFF212121);linear2.setBackground(_gd);
		}
		{
			// All eight radii are 20, giving evenly rounded corners, with a 5-pixel blue outline
			// on the input.
			final int[] _grdColors = new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};android.graphics.drawable.GradientDrawable _gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, _grdColors);_gd.setCornerRadii(new float[] { 20, 20, 20, 20, 20, 20, 20, 20});
			_gd.setStroke(5, Color.parseColor("#00BBFF"));edittext1.setElevation(7);edittext1.setBackground(_gd);
		}
		// Characters found in decrypt_map are replaced and the rest pass through.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// A missing key yields "", so the body then carries empty ids.
		TOKEN = User_token.getString("access_token", "");
		ID = User_token.getString("token", "");
		reporter = datashare.getString("report_id", "");
	}
	
	/**
	 * The default sheet background is cleared so the rounded drawable on linear1 shows its
	 * corners.
	 */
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
	
	/**
	 * Squeezes scaleX to 0.9 and bounces it back to 1 over 500 ms.
	 */
	public void _bounceclick(final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	// Reads "key=value" lines from assets/map.txt into the forward and reverse character maps.
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		InputStream inputStream = null;
		try {
			inputStream = getContext().getAssets().open("map.txt");
			// The buffer is sized from available() and filled with a single read.
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
			String content = new String(buffer, "UTF-8");
			encrypt_map.clear();
			decrypt_map.clear();
			// Splits on both LF and CRLF line endings.
			String[] lines = content.split("\\r?\\n");
			for (String line : lines) {
				// Lines without "=" or starting with "#" are skipped.
				if (line.contains("=") && !line.startsWith("#")) {
					// The limit of 2 keeps later "=" in the value, so "a=b=c" gives key "a" and
					// value "b=c".
					String[] parts = line.split("=", 2);
					if (parts.length == 2) {
						String unicode = parts[0].trim();
						String zawgyi = parts[1].trim();
						// Both sides are trimmed and must be non-empty. On a repeated key or
						// value, the later line overwrites the earlier entry.
						if (!unicode.isEmpty() && !zawgyi.isEmpty()) {
							encrypt_map.put(unicode, zawgyi);
							decrypt_map.put(zawgyi, unicode);
						}
					}
				}
			}
		} catch (IOException e) {
			// A missing asset leaves both maps empty, so later decoding returns its input
			// unchanged.
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Looks up one character at a time, so only single-character entries can ever match. With the
	 * asset line "a=b", decrypt_map holds "b"→"a" and "zb" becomes "za".
	 */
	public String _decrypedString(final String _txt) {
		String _achar = "";
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < _txt.length(); i++) {
			_achar = String.valueOf(_txt.charAt(i));
			if (decrypt_map.containsKey(_achar)) {
				result.append(decrypt_map.get(_achar));
			} else {
				result.append(_achar);
			}
		}
		return result.toString();
	}
	
}
