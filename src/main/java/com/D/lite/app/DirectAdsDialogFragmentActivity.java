/*
 * Shows a full-screen dialog that fetches one reward video ad from a server, plays it, and offers
 * a close button and an outbound link. onCreateView binds the views, loads a character table from
 * the app assets and builds the endpoint strings from it; onStart then posts the ad request and
 * runs the entrance animations. The response listener fills the dialog, picks a cached or streamed
 * video, starts a once-a-second playback task and reports the view with a second request. When the
 * video completes, "done" is written to the "data share" preferences and the close card appears.
 * An empty fileName is the shared marker that no ad has loaded yet.
 */
package com.D.lite.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DirectAdsDialogFragmentActivity extends DialogFragment {
	
	/**
	 * A single Timer thread runs every task here, both the playback tick and the delayed dismiss;
	 * each task posts its UI work back through runOnUiThread.
	 */
	private Timer _timer = new Timer();

	private RelativeLayout relativelayout1;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private VideoView videoview1;
	private LinearLayout linear3;
	private ProgressBar progressbar2;
	private CardView cardview6;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private CardView cardview1;
	private ImageView imageview1;
	private LinearLayout linear7;
	private ImageView imageview2;
	private LinearLayout linear8;
	private CardView cardview7;
	private TextView id;
	private TextView textview5;
	private TextView textview6;
	private ProgressBar progressbar1;
	private LinearLayout linear9;
	private TextView textview2;
	private CardView cardview2;
	private TextView textview3;
	
	private RequestNetwork network;
	private RequestNetwork.RequestListener _network_request_listener;
	private SharedPreferences datashare;
	private RequestNetwork target_net;
	/**
	 * Holds only the most recently scheduled task; onCompletion and onStop cancel whatever this
	 * field points to at that moment, and it stays null until a first task is scheduled.
	 */
	private TimerTask timer;
	private RequestNetwork.RequestListener _target_net_request_listener;
	private SharedPreferences User_token;
	private HashMap<String, Object> headers = new HashMap<>();
	private String API = "";
	private String full_url = "";
	private String table_name = "";
	private String Region = "";
	private String TOKEN = "";
	/**
	 * The ad's direct_link, opened by textview3; empty until an ad response arrives.
	 */
	private String Link = "";
	/**
	 * Empty until a response with "id" arrives. onStart and the failure path in the response
	 * listener both test it to tell whether an ad has loaded.
	 */
	private String fileName = "";
	private String MP4 = "";
	/**
	 * Video address from the response after _link_replaced has swapped its storage host.
	 */
	private String URL = "";
	private double random = 0;
	private HashMap<String, Object> map = new HashMap<>();
	private String User_ID = "";
	private HashMap<String, Object> ads_map = new HashMap<>();
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	private String AdsAPI = "";
	private String Adsfullurl = "";
	private String final_url = "";
	private ArrayList<HashMap<String, Object>> adslist = new ArrayList<>();
	/**
	 * Shared by every _bounceclick call, so a new click retargets and restarts the same animator.
	 */
	private ObjectAnimator obj = new ObjectAnimator();
	private Intent intent = new Intent();
	private ObjectAnimator obj2 = new ObjectAnimator();
	private ObjectAnimator slideUp = new ObjectAnimator();
	private SharedPreferences Proxy_link;
	private ObjectAnimator obj3 = new ObjectAnimator();
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// initialize has to run before initializeLogic, which reads cardview1, User_token and
		// progressbar1 that are bound here.
		View _view = _inflater.inflate(R.layout.direct_ads_dialog_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		relativelayout1 = _view.findViewById(R.id.relativelayout1);
		linear1 = _view.findViewById(R.id.linear1);
		linear2 = _view.findViewById(R.id.linear2);
		videoview1 = _view.findViewById(R.id.videoview1);
		linear3 = _view.findViewById(R.id.linear3);
		progressbar2 = _view.findViewById(R.id.progressbar2);
		cardview6 = _view.findViewById(R.id.cardview6);
		linear4 = _view.findViewById(R.id.linear4);
		linear5 = _view.findViewById(R.id.linear5);
		cardview1 = _view.findViewById(R.id.cardview1);
		imageview1 = _view.findViewById(R.id.imageview1);
		linear7 = _view.findViewById(R.id.linear7);
		imageview2 = _view.findViewById(R.id.imageview2);
		linear8 = _view.findViewById(R.id.linear8);
		cardview7 = _view.findViewById(R.id.cardview7);
		id = _view.findViewById(R.id.id);
		textview5 = _view.findViewById(R.id.textview5);
		textview6 = _view.findViewById(R.id.textview6);
		progressbar1 = _view.findViewById(R.id.progressbar1);
		linear9 = _view.findViewById(R.id.linear9);
		textview2 = _view.findViewById(R.id.textview2);
		cardview2 = _view.findViewById(R.id.cardview2);
		textview3 = _view.findViewById(R.id.textview3);
		// The cast needs the dialog to be hosted by an Activity; both RequestNetwork instances are
		// built the same way.
		network = new RequestNetwork((Activity) getContext());
		datashare = getContext().getSharedPreferences("data share", Activity.MODE_PRIVATE);
		User_token = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		target_net = new RequestNetwork((Activity) getContext());
		Proxy_link = getContext().getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		
		videoview1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer _param1) {
				try {
					// commit writes synchronously, so whatever reads "data" next already sees
					// "done".
					datashare.edit().putString("data", "done").commit();
					// Stops the playback tick; otherwise its next start() call would restart the
					// finished video from the beginning.
					timer.cancel();
					cardview1.setVisibility(View.VISIBLE);
					progressbar2.setVisibility(View.GONE);
				} catch(Exception e){
					
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The close icon waits 1000 ms before dismissing, which leaves time for the 500 ms
				// bounce on cardview1 to finish.
				_bounceclick(cardview1);
				timer = new TimerTask() {
					@Override
					public void run() {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismiss();
							}
						});
					}
				};
				_timer.schedule(timer, 1000);
			}
		});
		
		textview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(cardview2);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Link));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No link yet (the ad has not loaded), or no app opens it.
				}
			}
		});
		
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try{
					// Gson parses JSON numbers in an Object map as Double, so a numeric id 42
					// reads back as "42.0" in every toString below.
					ads_map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					// "error" is tested first, so a reply that carries both "error" and "id"
					// closes the dialog without playing anything.
					if (ads_map.containsKey("error")) {
						dismiss();
						datashare.edit().putString("error", "true").commit();
						View layout = getActivity().getLayoutInflater().inflate(R.layout.style_toast, null);
						
						TextView text = layout.findViewById(R.id.t1);
						ImageView Imag = layout.findViewById(R.id.p1);
						// The toast shows the inflated style_toast layout; its text and icon are
						// set after show(), on the views that layout contains.
						Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800); 
						
						toast.setView(layout);
						toast.show();
						text.setText("No ads found.");
						Imag.setImageResource(R.drawable.icon);
					}else{
						if (ads_map.containsKey("id")) {
							// Example: id "abc" gives fileName "abc.mp4"; _Check_Ads_network and
							// _Ads_Downloader each append ".mp4" again, so the cached file is
							// "abc.mp4.mp4" in both places and they stay consistent.
							fileName = ads_map.get("id").toString().concat(".mp4").trim();
							URL = _link_replaced(ads_map.get("url").toString());
							Link = ads_map.get("direct_link").toString();
							id.setText(ads_map.get("id").toString());
							
							// "start" marks that playback is about to begin; onCompletion later
							// overwrites it with "done".
							datashare.edit().putString("data", "start").commit();
							textview2.setText(ads_map.get("description").toString());
							Glide.with(getContext().getApplicationContext()).load(_link_replaced(ads_map.get("brand_icon").toString())).placeholder(R.drawable.loading).error(R.drawable.error).into(imageview2);
							// The video source is set here, before the tick below first calls
							// start().
							_Check_Ads_network(fileName);
							timer = new TimerTask() {
								@Override
								public void run() {
									getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											videoview1.start();
											// The bar's maximum is the duration in milliseconds
											// and its progress the current position, so the bar
											// fills in step with playback; both are re-read on
											// every tick.
											progressbar2.setMax(videoview1.getDuration());
											progressbar2.setProgress(videoview1.getCurrentPosition());
											// The loading spinner stays visible until a tick finds
											// the video actually playing.
											if (videoview1.isPlaying()) {
												progressbar1.setVisibility(View.GONE);
											}
										}
									});
								}
							};
							// First run immediately, then every 1000 ms, until onCompletion or
							// onStop cancels it.
							_timer.scheduleAtFixedRate(timer, 0, 1000);
						}
						// The view report goes out for every response that reaches this point
						// except "bonus_ad"; a reply with no "dist_id" throws here and lands in
						// the catch below.
						if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
							_target_view("reward", ads_map.get("dist_id").toString());
						}
					}
				}catch(Exception e2){
					// A reply that brought no ad (not JSON, or neither "id" nor "error") is handled
					// as a failed request.
					if (fileName.equals("")) {
						onErrorResponse(_param1, String.valueOf(e2.getMessage()));
					}
				}
				}
				
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A failed request closes the dialog and tells the tickets screen, as an "error"
				// reply does.
				try{
					dismiss();
					datashare.edit().putString("error", "true").commit();
				}catch(Exception e2){
					
				}
				}
		};
		
		// The view report's reply and its failure are both ignored, so the ad shows whether or not
		// the report succeeds.
		_target_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// Must come before any _decrypedString call below, since those read decrypt_map; if
		// map.txt cannot be read, the strings pass through unchanged.
		_loadingMapping();
		// The close card stays hidden until onCompletion shows it after the video ends.
		cardview1.setVisibility(View.GONE);
		API = (_decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$"));
		full_url = (_decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*"));
		// Both values default to "" when the "User token" preferences hold no entry; User_ID is
		// sent with each request.
		User_ID = User_token.getString("token", "");
		TOKEN = User_token.getString("access_token", "");
		AdsAPI = (_decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$"));
		Adsfullurl = (_decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*"));
		// Tints the loading spinner white.
		_ProgressBarColour(progressbar1, "#FFFFFF");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Dialog d = getDialog();
		if (d != null) {
			// Stretches the dialog window to the full screen with a transparent background, so
			// only the layout's own views show.
			d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			d.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// The request reads AdsAPI, Adsfullurl and User_ID, which initializeLogic set during
		// onCreateView, so it has to stay after that point. The ad is fetched once; a later onStart
		// (back from the link or the background) keeps it and restarts the task onStop cancelled,
		// unless the ad has already played to the end.
		if (fileName.equals("")) {
			_GET_Ads_displayed("reward");
		}
		else {
			// A visible close card means the video already completed, so no tick is restarted and
			// the finished video is not played again.
			if (cardview1.getVisibility() != View.VISIBLE) {
				timer = new TimerTask() {
					@Override
					public void run() {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								videoview1.start();
								progressbar2.setMax(videoview1.getDuration());
								progressbar2.setProgress(videoview1.getCurrentPosition());
								if (videoview1.isPlaying()) {
									progressbar1.setVisibility(View.GONE);
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(timer, 0, 1000);
			}
		}
		// These three animations replay on every onStart: textview2 and cardview6 fade in and
		// cardview2 slides up from 500 px below, each over 1800 ms.
		obj2.setTarget(textview2);
		obj2.setPropertyName("alpha");
		obj2.setFloatValues(0, 1);
		obj2.setDuration(1800);
		obj2.start();
		slideUp.setTarget(cardview2);
		slideUp.setPropertyName("translationY");
		slideUp.setFloatValues(500, 0);
		slideUp.setDuration(1800);
		slideUp.start();
		obj3.setTarget(cardview6);
		obj3.setPropertyName("alpha");
		obj3.setFloatValues(0, 1);
		obj3.setDuration(1800);
		obj3.start();
	}
	public void onStop() {
		super.onStop();
		try{
			// The try absorbs the NullPointerException thrown when no task has been scheduled yet.
			timer.cancel();
		}catch(Exception e1){
			
		}
	}
	
	/**
	 * Example: 3,725,000 ms gives 1 h, 2 min, 5 s, so "01:02:05"; 65,000 ms gives "01:05". Hours
	 * wrap at 24, so 90,000,000 ms (25 h) returns "01:00:00".
	 */
	public String _getDuration(final double _milliseconds) {
		long seconds = (long) (_milliseconds / 1000) % 60 ;
		long minutes = (long) ((_milliseconds / (1000*60)) % 60);
		long hours   = (long) ((_milliseconds / (1000*60*60)) % 24);
		String result = "";
		if (hours > 0) {
			result = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		} else {
			result =  String.format("%02d:%02d", minutes, seconds);
		}
		return result;
	}
	
	
	/**
	 * Springs the view's horizontal scale from 0.9 back to 1 over 500 ms with a bouncing ease;
	 * only scaleX changes.
	 */
	public void _bounceclick(final View _targetView) {
		obj.setTarget(_targetView);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
	}
	
	
	public void _ProgressBarColour(final ProgressBar _progress, final String _color) {
		// Color.parseColor throws IllegalArgumentException for a malformed colour string; SRC_IN
		// recolours the indeterminate drawable's shape in that single colour.
		_progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(_color), android.graphics.PorterDuff.Mode.SRC_IN);
	}
	
	
	/**
	 * Builds fresh headers and body on each call, with AdsAPI as both the apikey header and the
	 * bearer token. The body carries p_ad_type and p_user_id, and the reply goes to
	 * _network_request_listener under the tag "reward".
	 */
	public void _GET_Ads_displayed(final String _type) {
		headers = new HashMap<>();

		headers.put("apikey", AdsAPI);

		headers.put("Authorization", "Bearer " + AdsAPI);

		headers.put("Content-Type", "application/json");

		map = new HashMap<>();

		map.put("p_ad_type", _type);

		map.put("p_user_id", User_ID);

		network.setHeaders(headers);

		network.setParams(map, RequestNetworkController.REQUEST_BODY);

		network.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), "reward", _network_request_listener);
	}
	
	
	/**
	 * Posts the view report through target_net, separate from network, so its reply never reaches
	 * the ad listener. Its body keys are p_dist_id, p_user_id and p_ads_type.
	 */
	public void _target_view(final String _type, final String _id) {
		headers = new HashMap<>();

		headers.put("apikey", AdsAPI);

		headers.put("Authorization", "Bearer " + AdsAPI);

		headers.put("Content-Type", "application/json");

		map = new HashMap<>();

		map.put("p_dist_id", _id);

		map.put("p_user_id", User_ID);

		map.put("p_ads_type", _type);

		target_net.setHeaders(headers);

		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);

		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * Each "left=right" line of map.txt becomes left→right in encrypt_map and right→left in
	 * decrypt_map. Lines starting with "#" or without "=" are skipped, and only the first "="
	 * splits, so a value may itself contain "=". When two lines share a right side, the later line
	 * wins in decrypt_map.
	 */
	public void _loadingMapping() {
		// Reset maps
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		
		try {
			// Access the assets folder via the context
			// Ensure the file name matches exactly "map.txt"
			java.io.InputStream is = getContext().getAssets().open("map.txt");
			// The whole asset is read with one read() into a buffer sized by available().
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			String txt = new String(buffer, "UTF-8");
			
			// Clear maps before refilling
			encrypt_map.clear();
			decrypt_map.clear();

			// Split text by new lines and process lines manually
			String[] lines = txt.split("\\r?\\n");
			
			for (String line : lines) {
				// Skip lines without "=" and comment lines
				if (!line.contains("=") || line.startsWith("#")) continue;
				
				// Find the first "=" to split Key and Value correctly
				String[] parts = line.split("=", 2); 
				if (parts.length == 2) {
					String left = parts[0].trim();
					String right = parts[1].trim();
					
					// Both sides are trimmed first, so a line with an empty key or empty value
					// adds nothing.
					if (!left.isEmpty() && !right.isEmpty()) {
						encrypt_map.put(left, right);
						decrypt_map.put(right, left);
					}
				}
			}
		} catch (IOException ex) {
			// Handle error if file is missing
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			// Catch general parsing errors
		}
	}
	
	
	/**
	 * Each character is looked up on its own, so only single-character keys in decrypt_map can
	 * ever match. Example: with an entry "p"→"q" and no entry for "z", "pz" becomes "qz".
	 */
	public String _decrypedString(final String _string) {
		final StringBuilder decrypedText = new StringBuilder();
		// Loop through each character in the encrypted string
		for (int i = 0; i < _string.length(); i++) {
			final String originalChar = String.valueOf(_string.charAt(i));
			// Look up the original character in the decrypt map
			// and append it to the decrypted text.
			if (decrypt_map.containsKey(originalChar)) {
				decrypedText.append(decrypt_map.get(originalChar));
			}else {
				//If the character is not found in the map, keep it as is.
				decrypedText.append(originalChar);
			}
		}
		return (decrypedText.toString());
	}
	
	
	/**
	 * The copy runs on a new thread, off the UI thread; only the file setup before it uses
	 * getContext and runs on the caller's thread.
	 */
	public void _Ads_Downloader(final String _url, final String _file_name) {
		try {
			// Define cache file path
			File cacheDir = getContext().getCacheDir();
			File outputFile = new File(cacheDir, _file_name + ".mp4");
			// Refuses any name whose resolved path leaves the cache directory, such as one
			// containing "../".
			if (!_isInsideDir(cacheDir, outputFile)) {
				return;
			}

			// The copy goes to its own temporary file and takes the cached name only once complete,
			// so a failed or overlapping download leaves no partial video to be played later.
			final File partFile = File.createTempFile(outputFile.getName(), ".part", cacheDir);

			// Create a background thread
			new Thread(() -> {
				// Open a connection to the URL; both streams are closed on failure too
				try (java.io.InputStream inputStream = new URL(_url).openStream();
					java.io.FileOutputStream outputStream = new java.io.FileOutputStream(partFile)) {

					byte[] buffer = new byte[4096];
					int bytesRead;
					while ((bytesRead = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, bytesRead);
					}

					outputStream.close();
					inputStream.close();
					// If the rename fails the partial file is deleted and no cached copy exists,
					// so the next showing streams again and starts a new download.
					if (!partFile.renameTo(outputFile)) {
						partFile.delete();
					}

					// Download finished
					if (getActivity() != null) {
						getActivity().runOnUiThread(() -> {
							
						});
					}

				} catch (Exception e) {
					// Error handling
					partFile.delete();
					if (getActivity() != null) {
						getActivity().runOnUiThread(() -> {
						
						});
					}
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * A cached copy plays from disk. Otherwise the video streams from URL while a download fills
	 * the cache for a later showing. A name that resolves outside the cache directory is only
	 * streamed, never downloaded.
	 */
	public void _Check_Ads_network(final String _file) {
		File cacheDir = getContext().getCacheDir();
		File videoFile = new File(cacheDir, _file + ".mp4");
		if (!_isInsideDir(cacheDir, videoFile)) {
			videoview1.setVideoURI(Uri.parse(URL));
			return;
		}
		if (videoFile.exists()) {
			MP4 = videoFile.getAbsolutePath();
			videoview1.setVideoPath(MP4);
		}else{
			videoview1.setVideoURI(Uri.parse(URL));
			_Ads_Downloader(URL, fileName);
		}
	}
	
	
	/**
	 * Compares canonical paths with a trailing separator added, so for base "/data/cache" a file
	 * at "/data/cache2/x" is rejected, and "/data/cache/../a" resolves to "/data/a" and is
	 * rejected. Any IOException counts as outside.
	 */
	private boolean _isInsideDir(final File _dir, final File _file) {
		try {
			String base = _dir.getCanonicalPath();
			String path = _file.getCanonicalPath();
			return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	
	/**
	 * Replaces every occurrence of the fixed storage prefix with the "storage" value saved in
	 * Proxy_link, and stores the result in final_url as well as returning it. The local API
	 * shadows the field of the same name.
	 */
	public String _link_replaced(final String _link) {
		String API = "https://storage.example";
		final_url = _link.replace(API, Proxy_link.getString("storage", ""));
		return final_url;
	}
	
}
