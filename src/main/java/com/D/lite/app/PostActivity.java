/*
 * Runs the screen for posting a new video or editing an existing post: it previews the chosen
 * file, collects a title, description, category and switches, and then drives a chain of network
 * calls. For a new post, the send control checks the fields and asks the limit endpoint. It may
 * then upload a picked thumbnail, creates a video entry, and streams the file on a worker thread.
 * It then writes the settings row and the post row, and reads the row back to confirm. In edit
 * mode, only a changed caption or description is patched, a newly picked thumbnail replaces the
 * old one, and the settings row is patched. Endpoints, keys and table names all come from
 * _decrypedString, so _loadingMapping must fill its table first; steps hand values to one another
 * through the temporydata preferences.
 */
package com.D.lite.app;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PostActivity extends AppCompatActivity {
	
	/**
	 * One timer runs both the category polling task and the delayed edit task. Its thread only
	 * schedules work, and each task hops to the UI thread with runOnUiThread before it touches any
	 * view.
	 */
	private Timer _timer = new Timer();
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private LinearLayout linear29;
	private ImageView imageview5;
	private TextView textview9;
	private ImageView imageview8;
	private LinearLayout linear2;
	private RelativeLayout relativelayout1;
	private LinearLayout linear15;
	private LinearLayout playview;
	private LinearLayout thum;
	private VideoView videoview1;
	private RelativeLayout relativelayout3;
	private ImageView thumbnail;
	private LinearLayout linear33;
	private CardView cardview5;
	private ImageView imageview10;
	private CardView cardview11;
	private TextView textview37;
	private ImageView imageview19;
	private TextView textview36;
	private ImageView banner;
	private LinearLayout linear49;
	private LinearLayout linear48;
	private LinearLayout linear21;
	private ImageView imageview2;
	private TextView textview3;
	private TextView textview4;
	private LinearLayout linear23;
	private TextView textview2;
	private EditText edittext1;
	private LinearLayout linear22;
	private ImageView imageview1;
	private TextView textview5;
	private TextView textview6;
	private ImageView imageview11;
	private LinearLayout linear44;
	private LinearLayout linear45;
	private LinearLayout linear46;
	private ImageView imageview15;
	private TextView textview33;
	private TextView textview34;
	private LinearLayout linear47;
	private ImageView imageview17;
	private TextView textview35;
	private ImageView imageview18;
	private TextView textview1;
	private LinearLayout linear17;
	private EditText edittext2;
	private LinearLayout linear18;
	private LinearLayout linear25;
	private CardView cardview1;
	private ImageView imageview3;
	private TextView textview8;
	private LinearLayout linear24;
	private ProgressBar progressbar1;
	private TextView textview7;
	private LinearLayout linear19;
	private LinearLayout linear20;
	
	private SharedPreferences temporydata;
	private SharedPreferences p;
	/**
	 * Image picker intent with multiple selection allowed; onActivityResult keeps only the first
	 * returned path as the thumbnail, so extra selections are ignored.
	 */
	private Intent image = new Intent(Intent.ACTION_GET_CONTENT);
	private AlertDialog.Builder d;
	private RequestNetwork supabase_api;
	private RequestNetwork Update_Videodata;
	private SharedPreferences User_token;
	private RequestNetwork GET_DATA;
	private SharedPreferences data_analysis;
	private RequestNetwork setting_net;
	private SharedPreferences datashare;
	private RequestNetwork Limit_net;
	private RequestNetwork Ads_distribution_net;
	private RequestNetwork target_net;
	private SharedPreferences Name_share;
	private SharedPreferences Proxy_link;
	private SharedPreferences path;
	private RequestNetwork moderation_net;
	private RequestNetwork api_net;
	
	/**
	 * Request code that onActivityResult matches to route picker results to the thumbnail
	 * handling.
	 */
	public final int REQ_CD_IMAGE = 101;
	
	private String videoPath = "";
	/**
	 * Path of the thumbnail the user picked. It stays empty until a pick succeeds. An empty value
	 * stops a new post at the send step and skips thumbnail replacement in _editPost.
	 */
	private String thumbnail_string = "";
	/**
	 * Scratch map reused by several request builders. Each builder assigns a fresh HashMap here
	 * before filling it, so a map already handed to an earlier request is not changed by a later
	 * one.
	 */
	private HashMap<String, Object> Map = new HashMap<>();
	private String Key = "";
	/**
	 * Set true only by a successful image pick and false by a cancelled one. It decides whether
	 * the thumbnail upload runs before the video entry is created, and whether _editPost replaces
	 * the thumbnail.
	 */
	private boolean Ownthumbnail = false;
	/**
	 * True when the activity was launched with the edit extra. The send control then patches the
	 * existing post instead of uploading, and tapping the preview no longer toggles playback.
	 */
	private boolean Editmode = false;
	/**
	 * Id of the post being edited, taken from the key extra. It is the id=eq. filter in every edit
	 * patch and the id sent in the settings patch.
	 */
	private String KEY_STRING = "";
	private double count = 0;
	/**
	 * Comment switch. initializeLogic sets it true, the settings GET in edit mode may overwrite
	 * it, and it is sent in both the settings POST and the settings PATCH.
	 */
	private boolean comment_boolean = false;
	private String OWNDATABASE = "";
	 private  String Product = "";
    /**
     * Sent as the type field of the new post row. Only the plus product level lets textview6 flip
     * it, and initializeLogic resets it to false.
     */
    private boolean On_Off = false;
    private  String API = "";
    private String full_url ="";
    private String table_name = "";
    private String filePath ="";
    /**
     * Id of the post just uploaded: video/ followed by the created guid. It is set before the row
     * insert so the confirmation read in _GET_DATA_REQUEST can filter on it.
     */
    private String KEY ="";
    private double progress_number = 0 ;
    /**
     * Bearer token read from the User_token access_token entry in initializeLogic. Every table and
     * settings request sends it next to the API key.
     */
    private String TOKEN ="";
    private String uploadurl ="";
    private String jsonBody ="";
    private String Path ="";
    
    private HashMap<String, Object> headers = new HashMap<>();
    private HashMap<String, Object> get_data = new HashMap<>();
    private boolean download_boolean = false;
    private String category = "";
    private AlertDialog dialog;
    private HashMap<String, Object> map = new HashMap<>();
    private String ID = "";
    private String User_ID = "";
    private HashMap<String, Object> ads_map = new HashMap<>();
    /**
     * Link opened by the banner tap. It is set from the ad reply, or to a fixed fallback link when
     * the reply carries an error key.
     */
    private String Direct_link = "";
    private Toast toast;
    /**
     * Filled by _loadingMapping from map.txt: encrypt_map maps each left side to its right side,
     * and decrypt_map holds the reverse, which _decrypedString reads.
     */
    private HashMap<String, Object> encrypt_map = new HashMap<>();
    private HashMap<String, Object> decrypt_map = new HashMap<>();
    private HashMap<String, Object> getVddata = new HashMap<>();
    private String AdsAPI = "";
    private String Adsfullurl = "";
    
  
    private AlertDialog dialog_q;
    
    private String pullZoneUrl = "";
    private String ProjectId = "";
    /**
     * Filled asynchronously by AccessTokenGenerator in initializeLogic and stays empty until that
     * reply arrives. The upload success path passes whatever value it holds at that moment to
     * FCMNotificationSender.
     */
    private String AccessToken = "";
    /**
     * Error text from the token generator. It is stored but not read by any other code shown here.
     */
    private String AccessError = "";
    private String Onsuccess = "";
    private String Onerror = "";
    private String final_url = "";
    private String Stream_Url = "";
    private TimerTask timer;
    private HashMap<String, Object> api_map = new HashMap<>();
    private String AI_KEY = "";
    private String finalPublicUrl = "";
    private TimerTask banner_check;
    private TimerTask d_banner;
    private TimerTask checking;
    
    private ArrayList<HashMap<String, Object>> response = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> getlist = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> vdsettinglist = new ArrayList<>();
    
    /**
     * Created once together with the activity and never updated. As a result, the date field of a
     * post records the time this screen opened, not the time the upload finished.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Single animator shared by every _bounceclick call.
     */
    private ObjectAnimator obj = new ObjectAnimator();
    private Intent intent = new Intent();
    private Intent ads_intent = new Intent();
    
    /**
     * One bottom sheet instance reused for every category tap. It reports the choice through the
     * category key in datashare, which the polling task started by linear46 reads.
     */
    CategoryChoseBottomdialogFragmentActivity CategoryChoseBottomdialogFragmentActivity = new
         CategoryChoseBottomdialogFragmentActivity();

    
    private OnCompleteListener fmc_onCompleteListener;
    private RequestNetwork.RequestListener _supabase_api_request_listener;
    
    private RequestNetwork.RequestListener _Update_Videodata_request_listener;

    private RequestNetwork.RequestListener _GET_DATA_request_listener;
    private RequestNetwork.RequestListener _setting_net_request_listener;
    private RequestNetwork.RequestListener _Limit_net_request_listener;
    private RequestNetwork.RequestListener _Ads_distribution_net_request_listener;
    private RequestNetwork.RequestListener _target_net_request_listener;
    private RequestNetwork.RequestListener _moderation_net_request_listener;
    private RequestNetwork.RequestListener _api_net_request_listener;
    @Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.post);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                } else {
                    initializeLogic();
                }
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                   if(requestCode == 1000){
                       initializeLogic();
                   }
            }

	
	/**
	 * Binds views, opens the preference stores and request helpers, and registers every listener.
	 * It makes no network calls, so nothing here depends on the permission answer.
	 */
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		linear29 = findViewById(R.id.linear29);
		linear2 = findViewById(R.id.linear2);
		linear15 = findViewById(R.id.linear15);
		linear49 = findViewById(R.id.linear49);
		textview2 = findViewById(R.id.textview2);
		linear19 = findViewById(R.id.linear19);
		edittext1 = findViewById(R.id.edittext1);
		linear17 = findViewById(R.id.linear17);
		edittext2 = findViewById(R.id.edittext2);
		linear18 = findViewById(R.id.linear18);
		linear48 = findViewById(R.id.linear48);
		textview1 = findViewById(R.id.textview1);
		linear20 = findViewById(R.id.linear20);
		linear22 = findViewById(R.id.linear22);
		linear44 = findViewById(R.id.linear44);
		linear46 = findViewById(R.id.linear46);
		linear25 = findViewById(R.id.linear25);
		cardview1 = findViewById(R.id.cardview1);
		imageview5 = findViewById(R.id.imageview5);
		textview9 = findViewById(R.id.textview9);
		imageview8 = findViewById(R.id.imageview8);
		relativelayout1 = findViewById(R.id.relativelayout1);
		playview = findViewById(R.id.playview);
		thum = findViewById(R.id.thum);
		videoview1 = findViewById(R.id.videoview1);
        // Attaches a MediaController so the video preview gets on-screen playback controls.
        MediaController mediaController = new MediaController(this);
		videoview1.setMediaController(mediaController);
		relativelayout3 = findViewById(R.id.relativelayout3);
		thumbnail = findViewById(R.id.thumbnail);
		linear33 = findViewById(R.id.linear33);
		cardview5 = findViewById(R.id.cardview5);
		imageview10 = findViewById(R.id.imageview10);
		cardview11 = findViewById(R.id.cardview11);
		textview37 = findViewById(R.id.textview37);
		imageview19 = findViewById(R.id.imageview19);
		textview36 = findViewById(R.id.textview36);
		banner = findViewById(R.id.banner);
		linear21 = findViewById(R.id.linear21);
		imageview2 = findViewById(R.id.imageview2);
		textview3 = findViewById(R.id.textview3);
		textview4 = findViewById(R.id.textview4);
		linear23 = findViewById(R.id.linear23);
		imageview1 = findViewById(R.id.imageview1);
		textview5 = findViewById(R.id.textview5);
		textview6 = findViewById(R.id.textview6);
		imageview11 = findViewById(R.id.imageview11);
		linear45 = findViewById(R.id.linear45);
		imageview15 = findViewById(R.id.imageview15);
		textview33 = findViewById(R.id.textview33);
		textview34 = findViewById(R.id.textview34);
		linear47 = findViewById(R.id.linear47);
		imageview17 = findViewById(R.id.imageview17);
		textview35 = findViewById(R.id.textview35);
		imageview18 = findViewById(R.id.imageview18);
		imageview3 = findViewById(R.id.imageview3);
		textview8 = findViewById(R.id.textview8);
		linear24 = findViewById(R.id.linear24);
		progressbar1 = findViewById(R.id.progressbar1);
		textview7 = findViewById(R.id.textview7);
		temporydata = getSharedPreferences("temporydata", Activity.MODE_PRIVATE);
		p = getSharedPreferences("p", Activity.MODE_PRIVATE);
		// Limits the picker to images; the picker result arrives in onActivityResult under
		// REQ_CD_IMAGE.
		image.setType("image/*");
		image.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		d = new AlertDialog.Builder(this);
		supabase_api = new RequestNetwork(this);
        Update_Videodata = new RequestNetwork(this);
        User_token = getSharedPreferences("User token", Activity.MODE_PRIVATE);
		GET_DATA = new RequestNetwork(this);
		data_analysis = getSharedPreferences("data analysis", Activity.MODE_PRIVATE);
		setting_net = new RequestNetwork(this);
		datashare = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		Limit_net = new RequestNetwork(this);
		Ads_distribution_net = new RequestNetwork(this);
		target_net = new RequestNetwork(this);
		Name_share = getSharedPreferences("Name_share", Activity.MODE_PRIVATE);
		Proxy_link = getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		path = getSharedPreferences("path", Activity.MODE_PRIVATE);
        moderation_net = new RequestNetwork(this);
		api_net = new RequestNetwork(this);
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				// A title over 150 characters disables the send control and marks the field with
				// an error. The description watcher sets the same control, so whichever field was
				// edited last decides whether sending is enabled.
				final String _charSeq = _param1.toString();
			    if (_charSeq.length() > 150) {
        			
        			// If it does, stop it from sending AND show the error
			   		linear24.setEnabled(false);
        			edittext1.setError("The number of characters must not exceed 150."); 
        			
        		} else {
        			// If the length is fine, allow sending
        			linear24.setEnabled(true);
        		}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		edittext2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				// Same rule for the description, with a 3,500-character cap; it also sets the
				// shared send control's enabled state.
				final String _charSeq = _param1.toString();
				 if (_charSeq.length() > 3500) {
		        			
		        			// If it does, stop it from sending AND show the error
		        			 edittext2.setError("The number of characters must not exceed 3,500."); 
		        			 linear24.setEnabled(false);
		        			
		        		} else {
		        			// If the length is fine, allow sending
		        			linear24.setEnabled(true);
		        		}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		linear22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// After the sheet opens, a task polls every second, starting at once, until
				// datashare holds a category. It then shows it and cancels itself. A key left in
				// datashare from an earlier choice is picked up on the first tick.
				CategoryChoseBottomdialogFragmentActivity.show(getSupportFragmentManager(), CategoryChoseBottomdialogFragmentActivity.getTag());
				try
				{
					checking = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (datashare.contains("category")) {
										category = datashare.getString("category", "");
										textview35.setText("Video category : ".concat(category));
										// Cancelling from inside run stops later ticks; the
										// current tick still completes.
										checking.cancel();
									}
								}
								});}
					};_timer.scheduleAtFixedRate(checking, 0, 1000);
				}
				catch(Exception e) {
				}
				      
				   
			}
		});
		
		imageview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Closes the screen without saving anything.
				finish();
			}
		});
		
		imageview8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Outside edit mode, a tap swaps between the thumbnail overlay, with the video
				// paused, and the playing video.
				if(!Editmode) {
					if (thum.getVisibility() == View.GONE) {
						thum.setVisibility(View.VISIBLE);
						videoview1.pause();
						} else {
						
						
					
							thum.setVisibility(View.GONE);
						videoview1.start();
					}
				}
				
			}
		});
		
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(imageview10);
				// Opens the image picker; the chosen thumbnail comes back in onActivityResult.
				startActivityForResult(image, REQ_CD_IMAGE);
				SketchwareUtil.showMessage(getApplicationContext(), "Use 1800x1080px for a clearer and sharper thumbnail. \ud83d\udca1");
			}
		});
		
		banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the current ad link in whatever app handles ACTION_VIEW for it.
				ads_intent.setAction(Intent.ACTION_VIEW);
				ads_intent.setData(Uri.parse(Direct_link));
				startActivity(ads_intent);
			}
		});
		
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(textview4);
				// Flips the comment switch and its label. The new value is sent only when the post
				// or settings request is made.
				if (comment_boolean) {
					textview4.setText("Off");
					comment_boolean = false;
				}
				else {
					textview4.setText("On");
					comment_boolean = true;
				}
			}
		});
		
		textview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the plus product level may switch the post type; other levels see the
				// custom toast instead.
				if(Product.equals("plus")) {
					if (On_Off) {
						textview6.setText("Off");
						On_Off = false;
					}
					else {
						On_Off = true;
						textview6.setText("On");
					}
				} else {
					View v = getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView m = v.findViewById(R.id.t1);
					ImageView i1 = v.findViewById(R.id.p1);
					toast = Toast.makeText(getApplicationContext(), "", 800);
					toast.setView(v);
					toast.show();
					m.setText("This fracture is only for D Lite Premium +.");
					i1.setImageResource(R.drawable.icon_report_problem_twotone);
					
				}
			}
		});
		
		imageview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows a fixed explanatory dialog with the product icon. The positive button only
				// closes it.
				d.setTitle("X-Card Program \u1000 \u1018\u102c\u101c\u1032?");
				d.setIcon(R.drawable.xcard);
				d.setMessage("X-Cards \u101e\u100a\u103a Creator \u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a \u1021\u101b\u100a\u103a\u1021\u101e\u103d\u1031\u1038\u1019\u103c\u1004\u1037\u103a Content \u1019\u103b\u102c\u1038\u1019\u103e \u1010\u102d\u102f\u1000\u103a\u101b\u102d\u102f\u1000\u103a\u101d\u1004\u103a\u1004\u103d\u1031 (\ud83d\udcb0 Money) \u101b\u101b\u103e\u102d\u1005\u1031\u101b\u1014\u103a \u1016\u1014\u103a\u1010\u102e\u1038\u1011\u102c\u1038\u101e\u1031\u102c Premium Feature \u1010\u1005\u103a\u1001\u102f\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n" +
				"\n" +
				"\ud83d\udcb3 \u1010\u1014\u103a\u1016\u102d\u102f\u1038: X-Card \u1010\u1005\u103a\u1001\u102f\u104f \u1010\u1014\u103a\u1016\u102d\u102f\u1038\u1019\u103e\u102c $0.14 \u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n" +
				"\n" +
				"\ud83d\udc40 \u1021\u101c\u102f\u1015\u103a\u101c\u102f\u1015\u103a\u1015\u102f\u1036: Pay-Per-View \u1005\u1014\u1005\u103a\u1016\u103c\u1004\u1037\u103a \u1021\u101c\u102f\u1015\u103a\u101c\u102f\u1015\u103a\u1015\u103c\u102e\u1038 Viewer \u1019\u103b\u102c\u1038\u101e\u100a\u103a \u101e\u1004\u1037\u103a\u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1000\u102d\u102f \u1000\u103c\u100a\u1037\u103a\u101b\u1014\u103a X-Card \u1010\u1005\u103a\u1001\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101b\u1015\u102b\u1019\u100a\u103a\u104b\n" +
				"\n" +
				"\ud83d\udd12 Exclusive Access: \u1024 Feature \u1000\u102d\u102f \u1016\u103d\u1004\u1037\u103a\u101c\u102d\u102f\u1000\u103a\u101e\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u2014 \u2022 \u101e\u1004\u1037\u103a\u1017\u102e\u1012\u102e\u101a\u102d\u102f\u101e\u100a\u103a Exclusive Content \u1021\u1016\u103c\u1005\u103a \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u101e\u103d\u102c\u1038\u1019\u100a\u103a\u104b \u2022 X-Card \u101b\u103e\u102d\u101e\u1030\u1019\u103b\u102c\u1038\u101e\u102c \u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u1014\u102d\u102f\u1004\u103a\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b \ud83d\ude45\u200d\u2642\ufe0f\n" +
				"\n" +
				"\u2705 \u1021\u1010\u102d\u102f\u1001\u103b\u102f\u1015\u103a: \ud83d\udc49 Viewer \u1019\u103b\u102c\u1038: \u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1000\u102d\u102f Unlock \u101c\u102f\u1015\u103a\u1015\u103c\u102e\u1038 \u1000\u103c\u100a\u1037\u103a\u101b\u1014\u103a X-Card \u1010\u1005\u103a\u1001\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101b\u1019\u100a\u103a\u104b\n" +
				"\ud83d\udc49 Creator \u1019\u103b\u102c\u1038: \u101e\u1004\u1037\u103a Content \u1015\u1031\u102b\u103a \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101e\u100a\u1037\u103a X-Card \u1010\u102d\u102f\u1004\u103a\u1038\u1019\u103e \u1010\u102d\u102f\u1000\u103a\u101b\u102d\u102f\u1000\u103a\u101d\u1004\u103a\u1004\u103d\u1031 \u101b\u101b\u103e\u102d\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b \ud83d\udcb5");
				d.setPositiveButton("\u1014\u102c\u1038\u101c\u100a\u103a\u1015\u102b\u1015\u103c\u102e\u104b", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				d.create().show();
			
			}
		});
		
		textview34.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bounceclick(textview34);
				// Flips the download switch and its label; like the comment switch, it takes
				// effect only when the settings are sent.
				if (download_boolean) {
					textview34.setText("Off");
					download_boolean = false;
				}
				else {
					textview34.setText("On");
					download_boolean = true;
				}
			}
		});
		
		imageview18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear24.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				
				
				return true;
			}
		});
		
		linear24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The progress bar is shown first, and each early exit below hides it again.
				_bounceclick(cardview1);
				progressbar1.setVisibility(View.VISIBLE);
				if(!edittext1.getText().toString().equals("")) {
					// The edit path waits 2300 ms on the shared timer and then runs _editPost on
					// the UI thread.
					if(Editmode) {
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_editPost();
									}
								});;}
						};_timer.schedule(timer, 2300);
						
					} else {
					// A new post needs a loaded video longer than 60000 ms, a picked thumbnail and
					// a chosen category before the upload limit is checked. For example, 61000 ms
					// passes and 60000 ms does not. Each failed check shows a message and hides
					// the progress bar.
					if(videoview1.getDuration() > 60000) {
						
						View v = getLayoutInflater().inflate(R.layout.style_toast, null);
						TextView m = v.findViewById(R.id.t1);
						ImageView i1 = v.findViewById(R.id.p1);
						
						// Without a picked thumbnail, the overlay is brought back and playback is
						// paused so the user can tap the thumbnail picker.
						if(thumbnail_string.equals("")) {
							thum.setVisibility(View.VISIBLE);
							videoview1.setVisibility(View.GONE);
							m.setText("Thumbnail \u1019\u1010\u1004\u103a\u101b\u101e\u1031\u1038\u1015\u102b\u104b");
							i1.setImageResource(R.drawable.icon_add_photo_alternate_twotone);
							progressbar1.setVisibility(View.GONE);
							toast = Toast.makeText(getApplicationContext(), "", 800);
							toast.setView(v);
							toast.show();
							
							videoview1.pause();
						}
						else {
							if(category.equals("")) {
								m.setText("video \u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u1019\u101b\u103d\u103e\u1031\u1038\u101b\u101e\u1031\u1038\u1015\u102b\u104b");
								i1.setImageResource(R.drawable.icon_video_library_round);
								toast = Toast.makeText(getApplicationContext(), "", 800);
								toast.setView(v);
								toast.show();
								progressbar1.setVisibility(View.GONE);
								
							} else {
								// The user's token goes to the limit check; the upload itself
								// starts only in the _Limit_net listener when that reply allows
								// it.
								_Video_limit(User_token.getString("token", ""));
								
							}
						}
						
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), "\u274c Video \u101e\u100a\u103a \u1041\u1019\u102d\u1014\u1005\u103a\u1000\u103b\u1031\u102c\u103a\u101b\u1015\u102b\u1019\u100a\u103a\u104b");
						progressbar1.setVisibility(View.GONE);
					}
				
					
				}} else {
					
					// An empty title stops here with an error on the field.
					progressbar1.setVisibility(View.GONE);
					
					
					edittext1.setError("Title \u101b\u1031\u1038\u1015\u102b\u104b");
				}
			}
		});
		
		// Handles the reply that created the video entry. It reads the guid and then streams the
		// local file to that entry on a new thread, because execute() blocks. Every view update
		// comes back through runOnUiThread.
		_supabase_api_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					 textview7.setText("Uploading 0%");
					    Gson gson = new Gson();
					    Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
					    getVddata = gson.fromJson(_param2, type);
					    
					    final String finalPath = filePath;
					    // A reply without a guid makes toString throw. That lands in the outer
					    // catch as Main Error before any thread starts.
					    final String videoId = getVddata.get("guid").toString();
					    // Library id, access key and pull zone host come from the substitution
					    // table. They are read here on the UI thread, so the worker only uses
					    // these final copies.
					    final String libId = _decrypedString(" @\u1049\u104a\u104a\u1048%");
					    final String accessKey = _decrypedString("$\u1004\u1049\u1003\u1003\u104b@@)\u1005\u1001@\u104a)\u104b\u1004\u104b\u1000)\u1001%\u1005@\u1001@#\u1002%%@\u104b)\u1001%\u1002\u104a)\u104b\u1005@\u1002");
					    final String pullZone = _decrypedString("\u1013\u1014\u1012\u1004\u1000\u100d\u1016\u1008\u1003\u1004\u100f^\u1003\u100c\u1008\u1014\u1004\u1000\u1010\u1010^\u1018\u1019\u101a");


					    new Thread(new Runnable() {
					    	@Override
					    	public void run() {
					    		try {

					    			File file = new File(finalPath);
					    			// An absent or zero-length file aborts before any request is
					    			// made. This also keeps totalSize above zero for the percent
					    			// division below.
					    			if (!file.exists() || file.length() <= 0) {
					    				throw new Exception("Invalid File: File not found or empty.");
					    			}
					    			final long totalSize = file.length();



						    			// The write timeout is twice the others to cover the long
						    			// streamed body; retries apply only to connection
						    			// failures.
						    			OkHttpClient client = new OkHttpClient.Builder()
									    .connectTimeout(60, TimeUnit.SECONDS)
									    .writeTimeout(120, TimeUnit.SECONDS)
									    .readTimeout(60, TimeUnit.SECONDS)
									    .retryOnConnectionFailure(true)
									    .build();


					    			// A custom request body reports the exact file length and
					    			// writes the file in 8192-byte chunks, so progress can be
					    			// measured as the bytes are written.
					    			okhttp3.RequestBody requestBody = new okhttp3.RequestBody() {
					    				@Override
					    				public okhttp3.MediaType contentType() {
					    					return okhttp3.MediaType.parse("application/octet-stream");
					    				}

					    				@Override
					    				public long contentLength() {
					    					return totalSize;
					    				}

					    				@Override
					    				public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
					    					java.io.FileInputStream fis = new java.io.FileInputStream(file);
					    					byte[] buffer = new byte[8192];
					    					long totalUploaded = 0;
					    					int lastReportedPercent = -1;

					    					try {
					    						int bytesRead;
					    						while ((bytesRead = fis.read(buffer)) != -1) {
					    							sink.write(buffer, 0, bytesRead);
					    							totalUploaded += bytesRead;

					    							// Integer division on the running total. For a
					    							// 1,000,000-byte file, 13 chunks give 106,496 bytes,
					    							// which is 10%. The UI is posted only when the
					    							// percent rises, so at most 101 updates run however
					    							// many chunks there are.
					    							final int currentPercent = (int) ((totalUploaded * 100) / totalSize);


					    							if (currentPercent > lastReportedPercent) {
					    								runOnUiThread(new Runnable() {
					    									@Override
					    									public void run() {
					    										textview7.setText("Uploading " + currentPercent + "%");
					    										// The latest percent is also kept under the true key
					    										// of temporydata. The key is removed again on
					    										// failure or after the confirmation read.
					    										temporydata.edit().putString("true",String.valueOf(currentPercent)).commit();
					    									}
					    								});
					    								lastReportedPercent = currentPercent;
					    							}
					    						}
					    					} finally {
					    						fis.close();
					    					}
					    				}
					    			};


					    			// PUT of the file body to the created video's path within the
					    			// library, authenticated by the AccessKey header.
					    			Request cfRequest = new Request.Builder()
					    			.url("https://video.bunnycdn.com/library/" + libId + "/videos/" + videoId)
					    			.put(requestBody)
					    			.addHeader("AccessKey", accessKey)
					    			.addHeader("Connection", "Keep-Alive")
					    			.build();


					    			Response response = client.newCall(cfRequest).execute();

					    			if (response.isSuccessful()) {

					    				runOnUiThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						// Marks the stored progress as complete before the
					    						// rows are written.
					    						temporydata.edit().putString("true", "100").commit();
					    						// The playlist and the generated thumbnail URLs are
					    						// both built from the pull zone host and the guid.
					    						String finalUrl = "https://" + pullZone + "/" + videoId + "/playlist.m3u8";
					    						String thumbUrl = "https://" + pullZone + "/" + videoId + "/thumbnail.jpg";

					    						HashMap<String, Object> headers = new HashMap<>();
					    						headers.put("apikey", API);
					    						headers.put("Authorization", "Bearer " + TOKEN);
					    						headers.put("Content-Type", "application/json");

					    						HashMap<String, Object> map = new HashMap<>();
					    						// KEY is set before the settings POST and the row
					    						// POST, so the confirmation GET triggered by the row
					    						// insert can filter on it.
					    						KEY = "video/".concat(videoId);
					    						// Creates the settings row with the current comment
					    						// and download switches.
					    						_POST_VIDEO_SETTING("video/".concat(videoId));
					    						map.put("url",finalUrl);
					    						map.put("caption",temporydata.getString("caption", ""));
					    						map.put("description",temporydata.getString("description", ""));
					    						map.put("id","video/".concat(videoId));
					    						map.put("uid",User_token.getString("token", ""));

					    						// A picked thumbnail, whose path is still in
					    						// thumbnailstring, means the uploaded copy's URL
					    						// from thumbnailurl is used. Otherwise the video
					    						// service's generated thumbnail is used.
					    						if(!temporydata.getString("thumbnailstring", "").equals("")) {
					    							map.put("thumbnail_url",temporydata.getString("thumbnailurl", ""));
					    						}
					    						else {
					    							map.put("thumbnail_url",thumbUrl);
					    						}


					    						map.put("duration",temporydata.getString("duration", ""));
					    						map.put("date",String.valueOf(calendar.getTimeInMillis()));
					    						// The post type comes from On_Off, which only the
					    						// plus level can change.
					    						map.put("type",On_Off);
					    						map.put("likes","0");
					    						// The category field is left out entirely when none
					    						// was chosen.
					    						if(!category.equals("")) {
					    							map.put("category",category);
					    						}

					    						Update_Videodata.setHeaders(headers);
					    						Update_Videodata.setParams(map, RequestNetworkController.REQUEST_BODY);
					    						// Inserts the post row. Its listener then reads the
					    						// row back to decide whether the whole upload
					    						// succeeded.
					    						Update_Videodata.startRequestNetwork("POST", full_url.concat(table_name), "Post Video", _Update_Videodata_request_listener);

					    						HashMap<String, Object> map2 = new HashMap<>();
					    						// The notification title is the stored display name
					    						// plus a fixed suffix, and the body is the caption.
					    						map2.put("title", Name_share.getString("name", "").concat(" Post Video."));
					    						map2.put("body",temporydata.getString("caption", ""));
					    						if(!temporydata.getString("thumbnailstring", "").equals("")){
					    							// The image link is rewritten with _link_replaced
					    							// for a picked thumbnail, or with _Stream_link for
					    							// the generated one.
					    							map2.put("image",_link_replaced(temporydata.getString("thumbnailurl","")));
					    						}
					    						else {
					    							map2.put("image",_Stream_link(thumbUrl));
					    						}

					    						map2.put("extra",KEY);
					    						// Sends the notification with the project id and the
					    						// access token from initializeLogic. Both outcomes
					    						// are ignored.
					    						FCMNotificationSender.sendNotification(map2, User_token.getString("token", ""), "", ProjectId, AccessToken, new FCMNotificationSender.onResponse() {
					    							@Override
					    							public void onError(String err) {
					    							}

					    							@Override
					    							public void onSuccess(String res) {
					    							}});



					    						textview7.setText("Upload Complete");
					    						// Clears the thumbnail keys so the next post starts
					    						// without a picked thumbnail.
					    						temporydata.edit().remove("thumbnailurl").remove("thumbnailstring").commit();

					    						SketchwareUtil.showMessage(getApplicationContext(), "Upload Complete");
					    						
					    					}
					    				});
					    			} else {
					    				// A non-success status is thrown, so it reaches the same
					    				// catch as file and network errors.
					    				throw new Exception("Bunny Error: " + response.code());
					    			}

					    		} catch (final Exception e) {
					    			// On any failure, the status text and a message show the
					    			// error, and the stored progress is removed.
					    			runOnUiThread(new Runnable() {
					    				@Override
					    				public void run() {


					    					textview7.setText("Video upload failed.");
					    					SketchwareUtil.showMessage(getApplicationContext(), "Error: " + e.getMessage());
					    					temporydata.edit().remove("true").commit();
					    				}
					    			});
					    		}
					    	}
					    }).start();

					} catch (final Exception e) {
					    // Only errors raised before the worker thread starts, such as a reply that
					    // does not parse, end up here.
					    SketchwareUtil.showMessage(getApplicationContext(), "Main Error: " + e.getMessage());
					}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_Update_Videodata_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Whatever the insert returns, the row is read back by id to decide whether the
				// post exists.
				_GET_DATA_REQUEST(KEY);
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_GET_DATA_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// An empty JSON array means no row with that id exists, so the upload counts as
				// failed. Otherwise a notification and a toast confirm it, data_analysis records a
				// video post, and the screen closes. The chosen category is cleared in both cases.
				progressbar1.setVisibility(View.GONE);
				datashare.edit().remove("category").commit();
				if(_param2.equals("[]")) {
					SketchwareUtil.showMessage(getApplicationContext(), "\u274cError");
					temporydata.edit().remove("true").commit();
				}
				
				else{
					_NormalNotification("\u2705\ufe0f Video upload successful", "click here");
					
					View v = getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView m = v.findViewById(R.id.t1);
					ImageView i1 = v.findViewById(R.id.p1);
					toast = Toast.makeText(getApplicationContext(), "", 800);
					toast.setView(v);
					toast.show();
					m.setText("Video upload successful.");
					i1.setImageResource(R.drawable.icon);
					data_analysis.edit().putString("data", "video").commit();
					temporydata.edit().remove("true").commit();
					finish();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_setting_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					
					// Only the GET reply, tagged get, is parsed; POST replies share this listener
					// and are ignored. The first row's comment and download values are compared as
					// text with true, so a JSON true and the string true both turn a switch on.
					if(_param1.equals("get")) {
						Gson gson = new Gson();
						Type type = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();
						vdsettinglist = gson.fromJson(_param2, type);
						// An empty array makes get(0) throw. The catch swallows it and leaves the
						// switches as they were.
						if(vdsettinglist.get(0).containsKey("comment")) {
							if(vdsettinglist.get(0).get("comment").toString().equals("true")) {
								comment_boolean = true;
								textview4.setText("On");
							} else {
								comment_boolean = false;
								textview4.setText("Off");
							}
						}
						if(vdsettinglist.get(0).containsKey("download")) {
							if(vdsettinglist.get(0).get("download").toString().equals("true")) {
								download_boolean = true;
								textview34.setText("On");
							} else {
								download_boolean = false;
								textview34.setText("Off");
							}
						}
					}
				} catch(Exception e) {
						
				}
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_Limit_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// The reply body must be exactly the text true to proceed; any other reply
					// shows _style_toast instead.
					if(_param2.equals("true")) {
						
				// The file extra and the title are checked again. The send control is disabled so
				// that a second tap cannot start another upload.
				if(getIntent().hasExtra("file") && !edittext1.getText().toString().equals("")) {
					linear24.setEnabled(false);
					// With a picked thumbnail, _thumbnailupload runs first and then calls
					// _VideoIdrequest itself once the thumbnail is stored.
					if(Ownthumbnail) {
						_thumbnailupload();
					} else {
						_VideoIdrequest();
					}
					// Caption, description and duration are saved in temporydata because the
					// upload success path reads them from there, not from the views.
					temporydata.edit().putString("caption", edittext1.getText().toString()).commit();
					temporydata.edit().putString("description", edittext2.getText().toString()).commit();
					// The duration is stored in milliseconds as a whole number, as the text of a
					// long.
					temporydata.edit().putString("duration", String.valueOf((long)(videoview1.getDuration()))).commit();
					View v = getLayoutInflater().inflate(R.layout.style_toast, null);
					TextView m = v.findViewById(R.id.t1);
					ImageView i1 = v.findViewById(R.id.p1);
					
					m.setText("\ud83d\udd52 \u1010\u1004\u103a\u1015\u102d\u102f\u1037\u1014\u1031\u101e\u100a\u103a...");
					i1.setImageResource(R.drawable.icon_upload_twotone);
					toast = Toast.makeText(getApplicationContext(), "", 1000);
					toast.setView(v);
					toast.show();
				}
					
					} else {
						
						_style_toast();
					}
				} catch(Exception e) {
					
				}
				
				
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_Ads_distribution_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					Gson gson = new Gson();
					Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
					// A reply with an error key gets the bundled banner and the fallback link.
					// Otherwise the banner image URL is rewritten through the storage proxy and
					// loaded with a placeholder and an error image.
					ads_map = gson.fromJson(_param2, type);
					if(ads_map.containsKey("error")){
						banner.setImageResource(R.drawable.banner);
						Direct_link = "https://t.me/example_channel";
	                } else {
						Glide.with(getApplicationContext()).load(_link_replaced(ads_map.get("banner").toString())).placeholder(R.drawable.banner).error(R.drawable.error).into(banner);
						Direct_link = ads_map.get("direct_link").toString();
						// Every distribution id except bonus_ad is reported as viewed through
						// _target_view.
						if(!ads_map.get("dist_id").toString().equals("bonus_ad")) {
							_target_view("banner",ads_map.get("dist_id").toString());
						}
					}
				} catch(Exception e){
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_target_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		fmc_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> task) {
				final  String _success = task.isSuccessful()?"true":"false";
				final  String _result = task.getResult().getToken();
				final  String _errorMessage = task.getException()!=null?task.getException().getMessage():"";
				
			}
		};
		
		_moderation_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The moderation reply is shown as a message and copied to the clipboard as plain
				// text.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				ClipboardManager _myClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData _mainClip = ClipData.newPlainText("clipboard", _param2);
				_myClipboardManager.setPrimaryClip(_mainClip);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_api_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					Gson gson = new Gson();
					Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
					api_map = gson.fromJson(_param2, type);
					// A reply without api_key throws here and is swallowed, leaving AI_KEY
					// unchanged for _AI_check.
					AI_KEY = api_map.get("api_key").toString();
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
					ClipboardManager _myClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData _mainClip = ClipData.newPlainText("clipboard", AI_KEY);
					_myClipboardManager.setPrimaryClip(_mainClip);
				}catch(Exception e){
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// This must run first, because every endpoint, key and table name below comes from
		// _decrypedString, which returns its input unchanged while the table is empty.
		_loadingMapping();
		// The content is laid out inside the system bars, and the status bar becomes white with
		// dark icons: through WindowInsetsController from API 30, and through the light-status-bar
		// flag before that.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			getWindow().setDecorFitsSystemWindows(true);
		}
		linear1.setFitsSystemWindows(true);
		getWindow().setStatusBarColor(0xFFFFFFFF);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController controller = getWindow().getInsetsController();
			if (controller != null) {
				controller.setSystemBarsAppearance(
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, 
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
				);
			}
			} else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		
		_BANNER();
		vscroll1.setVerticalScrollBarEnabled(false);
		vscroll1.setHorizontalScrollBarEnabled(false);
		// Defaults for a new post. In edit mode, the settings GET may overwrite the two switches.
		comment_boolean = true;
		download_boolean = true;
		On_Off = false;
		
		// Thumbnail keys left from an earlier session are removed, so the upload paths cannot pick
		// up a stale thumbnail.
		temporydata.edit().remove("thumbnailurl").commit();
		temporydata.edit().remove("thumbnailstring").commit();
		// Each of the five ripples uses a one-entry ColorStateList whose empty state array matches
		// every state, in grey, with no content and no mask layer.
		int[][] states_4 = new int[][] {
			new int[] { /* default */ }
		};

		int[] colors_4 = new int[] {
			Color.parseColor("#BDBDBD")
		};

		ColorStateList myList_4 = new ColorStateList(states_4, colors_4);

		RippleDrawable ripple_4 = new RippleDrawable( myList_4, null, null );
		textview7.setBackground(ripple_4);
		int[][] states_3 = new int[][] {
			new int[] { /* default */ }
		};

		int[] colors_3 = new int[] {
			Color.parseColor("#BDBDBD")
		};

		ColorStateList myList_3 = new ColorStateList(states_3, colors_3);

		RippleDrawable ripple_3 = new RippleDrawable( myList_3, null, null );
		imageview10.setBackground(ripple_3);
		int[][] states_2 = new int[][] {
			new int[] { /* default */ }
		};

		int[] colors_2 = new int[] {
			Color.parseColor("#BDBDBD")
		};

		ColorStateList myList_2 = new ColorStateList(states_2, colors_2);

		RippleDrawable ripple_2 = new RippleDrawable( myList_2, null, null );
		imageview18.setBackground(ripple_2);
		int[][] states_1 = new int[][] {
			new int[] { /* default */ }
		};

		int[] colors_1 = new int[] {
			Color.parseColor("#BDBDBD")
		};

		ColorStateList myList_1 = new ColorStateList(states_1, colors_1);

		RippleDrawable ripple_1 = new RippleDrawable( myList_1, null, null );
		imageview5.setBackground(ripple_1);
		int[][] states = new int[][] {
			new int[] { /* default */ }
		};

		int[] colors = new int[] {
			Color.parseColor("#BDBDBD")
		};

		ColorStateList myList = new ColorStateList(states, colors);

		RippleDrawable ripple = new RippleDrawable( myList, null, null );
		imageview8.setBackground(ripple);
		// Table service key and base URL. The ad fields below are built from the same input
		// strings, so they hold the same values as API and full_url.
		this.API =_decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		this.full_url =_decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		TOKEN = User_token.getString("access_token","");
		table_name =_decrypedString("\u1042\u1008\u1003\u1004\u100f(\u1003\u1004\u1014\u1000\u1008\u100c\u1013");
		AdsAPI =_decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl =_decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Anonymous GradientDrawable subclasses set corner radius, stroke and fill in one call:
		// radius 20 for the text inputs and 90 for the pill-shaped switches.
		edittext1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(20, 0, 0x00000000, 0xFFECEFF1));
		edittext2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(20, 0, 0x00000000, 0xFFECEFF1));
		textview4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(90, 0, 0x00000000, 0xFF03A9F4));
		textview6.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(90, 0, 0x00000000, 0xFF03A9F4));
		textview34.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(90, 0, 0x00000000, 0xFF03A9F4));
		// The edit extra switches the screen to editing. The category cannot be changed, the
		// existing thumbnail is shown, the fields are prefilled from the extras, and the saved
		// switch values are fetched.
		if(getIntent().hasExtra("edit")) {
			linear46.setEnabled(false);
			Editmode = true;
			// Thumbnail URLs on the storage host go through _link_replaced; any other URL goes
			// through _Stream_link.
			if(getIntent().getStringExtra("thumbnail_url").contains("https://storage.app.example/")) {
				
			Glide.with(getApplicationContext()).load(_link_replaced(getIntent().getStringExtra("thumbnail_url"))).placeholder(R.drawable.loading).error(R.drawable.error).into(thumbnail);}
			else {
				Glide.with(getApplicationContext()).load(_Stream_link(getIntent().getStringExtra("thumbnail_url"))).placeholder(R.drawable.loading).error(R.drawable.error).into(thumbnail);
				
			}
			// The prefilled caption and description equal the extras, so _editPost patches a field
			// only after the user changes it.
			edittext1.setText( getIntent().getStringExtra("caption"));
			edittext2.setText(getIntent().getStringExtra("description"));
			KEY_STRING = getIntent().getStringExtra("key");
			textview7.setText("\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1019\u100a\u103a");
			_GET_VIDEOSETTING(getIntent().getStringExtra("key"));
			textview35.setText("Video category : ".concat(getIntent().getStringExtra("category")));
		} else {
			
			if(getIntent().hasExtra("file")) {
				videoview1.setVisibility(View.VISIBLE);
				thum.setVisibility(View.GONE);
				// The file extra is both the playback URI and the path the upload thread opens.
				filePath = getIntent().getStringExtra("file");
				videoview1.setVideoURI(Uri.parse(getIntent().getStringExtra("file")));
				videoview1.start();
			}
			if(getIntent().hasExtra("thumbnail")) {
				// A thumbnail passed in by the caller is only displayed; it does not set
				// thumbnail_string, so a new post still needs a picked image.
				thumbnail.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(getIntent().getStringExtra("thumbnail"), 1024, 1024));
			}
			Editmode = false;
		}
		
		if(getIntent().hasExtra("level")) {
			// Level plus hides the ad area. Other levels request a banner and show an asset
			// animation as a placeholder until the reply replaces it.
			Product = getIntent().getStringExtra("level");
			if(getIntent().getStringExtra("level").equals("plus")) {
				linear48.setVisibility(View.GONE);
			} else {
				_GET_Ads_displayed("banner");
				Glide.with(getApplicationContext()).load("file:///android_asset/adsbanner.gif").placeholder(R.drawable.loadbanner).error(R.drawable.error).into(banner);
				
				
				if(getIntent().getStringExtra("level").equals("pre")) {
					if(getIntent().getStringExtra("level").equals("1")) {
					_interstitial_ads();
				}}
			}
		}
		
		if(getIntent().hasExtra("type")) {
			// A type extra of true locks the type switch on; any other value hides the type row.
			if(getIntent().getStringExtra("type").equals("true")) {
				textview6.setEnabled(false);
				textview6.setText("On");
			} else {
				linear22.setVisibility(View.GONE);
			}
		}
		imageview10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(90, 0xFFECEFF1));
		progressbar1.setVisibility(View.GONE);
		// Tints the progress spinner white.
		_progress(progressbar1, "#FFFFFF");
		 try {

           
            // The bundled service file holds Base64 AES text. Once decrypted, its project_id and
            // the whole JSON go to AccessTokenGenerator, whose reply fills AccessToken for
            // notifications.
            InputStream is = getAssets().open("services.json");
            String jsonString = SketchwareUtil.copyFromInputStream(is);
            is.close();

           
            String sharedKey = _decrypedString("\u1014\u1007\u1004\u1014\u1010\u1000\u1008\u100e\u1006\u1000\u1015\u100e\u1006%%%");
            String decryptedJson = _decryptAES(jsonString, sharedKey);

            // A decryption failure comes back as text starting with Error:, which skips token
            // generation. Any exception is swallowed, leaving ProjectId and AccessToken empty.
            if (!decryptedJson.startsWith("Error:")) {

               
                Gson gson = new Gson();
                HashMap<String, Object> serviceAccount = gson.fromJson(decryptedJson, new TypeToken<HashMap<String, Object>> (){}.getType());
                ProjectId = String.valueOf(serviceAccount.get("project_id"));
                InputStream stream = new ByteArrayInputStream(decryptedJson.getBytes("UTF-8"));
                AccessTokenGenerator.generateToken(stream, new AccessTokenGenerator.onTokenResponse() {
                    @Override
                    public void onError(String err) {
                        AccessError = err;
                       
                    }

                    @Override
                    public void onSuccess(String _json) {
                       
                        JsonObject response = JsonParser.parseString(_json).getAsJsonObject();
                      
                        if (response.has("access_token")) {

                            AccessToken = response.get("access_token").getAsString();
                            
                           
                        } else {
                      
                            // A reply without access_token stores fixed placeholder text instead,
                            // so AccessToken is never left null after a reply.
                            AccessToken = "error getting accessToken";
                        }
                    }
                });
            }
        } catch (Exception e) {
        }

        
    }
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_IMAGE:
			if (_resultCode == Activity.RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
						} else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				Ownthumbnail = true;
				thumbnail_string = _filePath.get(0);
				thumbnail.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(thumbnail_string, 1024, 1024));
				temporydata.edit().putString("thumbnailstring", thumbnail_string).commit();
				linear24.setEnabled(true);
				
				} else {
				Ownthumbnail = false;
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}
	@Override
	public void onStop() {
		// Stops the category polling when the screen is hidden. The catch covers the case where no
		// polling task was ever created.
		super.onStop();
		try{
		checking.cancel();
		} catch(Exception e){
			
		}
	}
	@Override
	protected void onPostCreate(Bundle _savedInstanceState) {
		super.onPostCreate(_savedInstanceState);
				    
	}
	/**
	 * Tints the indeterminate drawable with SRC_IN, so the drawable's shape stays and only its
	 * colour changes.
	 */
	public void  _progress (final ProgressBar _lprg, final String _clr) {
		_lprg.getIndeterminateDrawable().setColorFilter(android.graphics.Color.parseColor(_clr),
		android.graphics.PorterDuff.Mode.SRC_IN);
		
		
	}
	
	
	/**
	 * Reuses the single shared animator, so tapping a second view moves the running bounce to that
	 * view. Only scaleX animates, from 0.9 to 1.0 over 500 ms with a bounce curve.
	 */
	public void  _bounceclick (final View _view) {
		obj.setTarget(_view);
		obj.setPropertyName("scaleX");
		obj.setFloatValues(0.9f, 1.0f);
		obj.setDuration(500);
		obj.setInterpolator(new BounceInterpolator());
		obj.start();
		
	}
	
	
	/**
	 * Reads the post row back with the id=eq. filter. For key video/abc, the query part becomes
	 * ?id=eq.video/abc, with the key appended exactly as given.
	 */
	public void  _GET_DATA_REQUEST (final String _KEY) {
		HashMap<String, Object> h = new HashMap<>();
				h.put("apikey", API);
				h.put("Authorization", "Bearer " + TOKEN);
				GET_DATA.setHeaders(h);
				GET_DATA.startRequestNetwork("GET",
				 full_url.concat(table_name).concat("?".concat("id".concat("=eq.".concat(_KEY)))), "Response", _GET_DATA_request_listener);
	}
	
	
	/**
	 * Patches only the edited post's thumbnail_url through OkHttp's background callback. Both
	 * outcomes are posted to the main looper before views are touched.
	 */
	public void  _Changed_thumbnail (final String _thumbnail_url) {
		HashMap<String, Object> updateData = new HashMap<>();
			updateData.put("id", KEY_STRING); 
			updateData.put("thumbnail_url", _thumbnail_url);
		
	    String json = new Gson().toJson(updateData);
	
	    OkHttpClient client = new OkHttpClient();
	
	    String url = full_url + table_name + "?id=eq." + KEY_STRING;
	
	    okhttp3.Request request = new okhttp3.Request.Builder()
	        .url(url)
	        .addHeader("apikey", API)
	        .addHeader("Authorization", "Bearer " + TOKEN)
	        .addHeader("Content-Type", "application/json")
	        .patch(okhttp3.RequestBody.create(
	            okhttp3.MediaType.parse("application/json; charset=utf-8"), json))
	        .build();
	
	    client.newCall(request).enqueue(new okhttp3.Callback() {
	        @Override
	        public void onFailure(okhttp3.Call call, IOException e) {
	            final String error = e.getMessage();
	            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
	                @Override
	                public void run() {
	                    SketchwareUtil.showMessage(getApplicationContext(), "\u274c Error");
							
							progressbar1.setVisibility(View.GONE);
	                }
	            });
	        }
	
	        @Override
	        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
	            // The body is read on the callback thread, before hopping to the main thread,
	            // because string() consumes the response stream.
	            final String responseData = response.body().string();
	            final boolean isSuccessful = response.isSuccessful();
	            
	            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
	                @Override
	                public void run() {
							if (isSuccessful) {
							progressbar1.setVisibility(View.GONE);
							View v = getLayoutInflater().inflate(R.layout.style_toast, null);
							TextView m = v.findViewById(R.id.t1);
							ImageView i1 = v.findViewById(R.id.p1);
							toast = Toast.makeText(getApplicationContext(), "", 800);
							toast.setView(v);
							toast.show();
							m.setText("Thumbnail change successful.");
							i1.setImageResource(R.drawable.icon_check_circle_round);
	                    } else {
	                        SketchwareUtil.showMessage(getApplicationContext(), "Update Failed: " + responseData);
	                    }
	                }
	            });
	        }
	    });
	}
	/**
	 * Makes the status bar transparent and sets the gradient drawable as the window background, so
	 * the gradient shows behind the bar.
	 */
	public void _Gradient_StatusBar(){
		
		Window w = getWindow();
	
	    Drawable backgroundDrawable = getResources().getDrawable(R.drawable.status_gradient);
	
	    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    w.setStatusBarColor(getResources().getColor(android.R.color.transparent));
	    w.setBackgroundDrawable(backgroundDrawable);
	}
	public void  _interstitial_ads () {
		// When the random draw gives 1, shows a non-cancelable interstitial dialog and pauses the
		// preview.
		if(SketchwareUtil.getRandom(0, 1) == 1) {
			AssterraInterDialogFragmentActivity d = new AssterraInterDialogFragmentActivity();
			d.show(getSupportFragmentManager(), "1");
			d.setCancelable(false);
			videoview1.pause();
		}
	}
	
	
	/**
	 * Creates the settings row for a new post with the current switches. The reply is tagged post,
	 * so the shared settings listener ignores it.
	 */
	public void  _POST_VIDEO_SETTING (final String _id) {
		headers = new HashMap<>();

			 headers.put("apikey", API);
			 headers.put("Authorization", "Bearer " + TOKEN);
			 headers.put("Content-Type", "application/json");

			Map = new HashMap<>();

			 Map.put("id", _id);
			 Map.put("download", download_boolean);
			 Map.put("comment", comment_boolean);
			setting_net.setHeaders(headers);
			setting_net.setParams(Map, RequestNetworkController.REQUEST_BODY);
			setting_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1016\u1003(\u1013\u1004\u1014\u1014\u1008\u100e\u1006")), "post", _setting_net_request_listener);
	}
	
	
	/**
	 * Asks the limit endpoint whether this user may post; the reply is handled by the _Limit_net
	 * listener.
	 */
	public void  _Video_limit (final String _token) {
		headers = new HashMap<>();

			 headers.put("apikey", API);
			 headers.put("Authorization", "Bearer " + TOKEN);
			 headers.put("Content-Type", "application/json");

			Map = new HashMap<>();

			 Map.put("user_uuid", _token);
			Limit_net.setHeaders(headers);
			Limit_net.setParams(Map, RequestNetworkController.REQUEST_BODY);
			Limit_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1016\u1008\u1003\u1004\u100f\u1013(\u100c\u1008\u100d\u1008\u1014")), "", _Limit_net_request_listener);
	}
	
	
	/**
	 * Shows the custom toast layout with a fixed message and the app icon; it is used when the
	 * limit check refuses.
	 */
	public void  _style_toast () {
		View v = getLayoutInflater().inflate(R.layout.style_toast, null);
		TextView m = v.findViewById(R.id.t1);
		ImageView i1 = v.findViewById(R.id.p1);
		toast = Toast.makeText(getApplicationContext(), "", 800);
		toast.setView(v);
		toast.show();
		m.setText("\u1000\u1014\u103a\u1037\u101e\u1010\u103a\u1001\u103b\u1000\u103a\u1015\u103c\u100a\u103a\u1037\u101e\u103d\u102c\u1038\u101e\u100a\u103a\u104b");
		i1.setImageResource(R.drawable.icon);
	}
	
	
	/**
	 * Patches the edited post's comment and download values. The progress bar is hidden as soon as
	 * the call is queued, and the outcome appears only as a message.
	 */
	public void  _Change_videosetting (final boolean _boolean, final boolean _download) {
		map = new HashMap<>();

		map.put("id", KEY_STRING);
		map.put("comment",_boolean);
		map.put("download",_download);
	    String json = new Gson().toJson(map);
	
	    OkHttpClient client = new OkHttpClient();

	    okhttp3.Request request = new okhttp3.Request.Builder()
	        .url(full_url.concat(_decrypedString("\u1016\u1003(\u1013\u1004\u1014\u1014\u1008\u100e\u1006").concat("?".concat("id".concat("=eq.".concat(KEY_STRING))))))
	        .addHeader("apikey", API)
	        .addHeader("Authorization", "Bearer " + TOKEN)
	        .addHeader("Content-Type", "application/json")
	        .patch(okhttp3.RequestBody.create(
	            okhttp3.MediaType.parse("application/json; charset=utf-8"), json))
	        .build();
	
	    client.newCall(request).enqueue(new okhttp3.Callback() {
	        @Override
	        public void onFailure(okhttp3.Call call, IOException e) {
	            final String error = e.getMessage();
	            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
	                @Override
	                public void run() {
	                    
	                    SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Failed");
	                }
	            });
	        }
	
	        @Override
	        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
	            final String responseData = response.body().string();
	            final boolean isSuccessful = response.isSuccessful();
	            
	            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
	                @Override
	                public void run() {
							if (isSuccessful) {
							SketchwareUtil.showMessage(getApplicationContext(), "\u2705\ufe0f successful");
	                    } else {
	                       
	                        SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Failed");
	                    }
	                }
	            });
	        }
	    });
		progressbar1.setVisibility(View.GONE);
	}
	
	
	/**
	 * Requests a banner for the given ad type, sending the ad key as both apikey and bearer token.
	 * The reply is tagged banner.
	 */
	public void  _GET_Ads_displayed (final String _type) {
		headers = new HashMap<>();

			 headers.put("apikey", AdsAPI);
			 headers.put("Authorization", "Bearer " + AdsAPI);
			 headers.put("Content-Type", "application/json");

			map = new HashMap<>();

			 map.put("p_ad_type", _type);
			 map.put("p_user_id", User_token.getString("token", ""));
			Ads_distribution_net.setHeaders(headers);
			Ads_distribution_net.setParams(map, RequestNetworkController.REQUEST_BODY);
			Ads_distribution_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), "banner", _Ads_distribution_net_request_listener);
	}
	
	
	/**
	 * Reports a shown ad by its distribution id and ad type; the reply is ignored.
	 */
	public void  _target_view (final String _ads_type, final String _dist_id) {
		headers = new HashMap<>();

			 headers.put("apikey", AdsAPI);
			 headers.put("Authorization", "Bearer " + AdsAPI);
			 headers.put("Content-Type", "application/json");

			map = new HashMap<>();

			 map.put("p_dist_id", _dist_id);
			 map.put("p_user_id", User_token.getString("token", ""));
			 map.put("p_ads_type", _ads_type);
			target_net.setHeaders(headers);
			target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
			target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * Reads map.txt as UTF-8 lines of key=value, skipping comment lines and lines without an
	 * equals sign or with an empty side. Only the first equals sign splits, so a=b=c maps a to
	 * b=c. A repeated key or value overwrites the earlier entry.
	 */
	public void  _loadingMapping () {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		try{
		        InputStream is = getAssets().open("map.txt");
		        // The whole asset is read in one call, sized by available().
		        byte[] buffer = new byte[is.available()];
		        is.read(buffer);
		        is.close();
		
		        String content = new String(buffer, "UTF-8");
		
		        encrypt_map.clear();
		        decrypt_map.clear();
		        String[] lines = content.split("\\r?\\n");
		
		        for (String line : lines) {
		
		            if (!line.contains("=") || line.startsWith("#")) continue;
		            String[] p = line.split("=", 2);
		            if (p.length == 2) {
		                String key = p[0].trim();
		                String val = p[1].trim();
		
		                if (!key.isEmpty() && !val.isEmpty()) {
		                    encrypt_map.put(key, val);
		                    decrypt_map.put(val, key);
		                }
		            }
		        }
		
		    } catch (java.io.IOException e) {
		         // A missing asset shows a message and leaves both tables empty, so every later
		         // _decrypedString returns its input unchanged.
		         SketchwareUtil.showMessage(getApplicationContext(), "Assets Error: map.txt not found!");
		    } catch (Exception e) {
		        
		            // Any other failure closes this task's activities.
		            finishAffinity();
		   
		       
		    }
	}
	
	
	/**
	 * Looks up one UTF-16 char at a time, so only single-character right sides from map.txt can
	 * ever match. For example, with the line a=b, the input bxb becomes axa.
	 */
	public String _decrypedString (final String _input) {
		// Swaps each character through the table loaded from map.txt; unmapped characters are kept
		StringBuilder sb = new StringBuilder();
				    for (int i = 0; i < _input.length(); i++) {
				        String charStr = String.valueOf(_input.charAt(i));
				        if (decrypt_map.containsKey(charStr)) {
				            sb.append(decrypt_map.get(charStr));
				        } else {
				            sb.append(charStr);
				        }
				    }
				    return sb.toString();
	}
	
	
	/**
	 * Fetches the settings row for the given post with tag get, so the shared listener applies it.
	 * The headers are built in the Map field here.
	 */
	public void  _GET_VIDEOSETTING (final String _key) {
		Map = new HashMap<>();

			 Map.put("apikey", API);
			 Map.put("Authorization", "Bearer " + TOKEN);
			 Map.put("Content-Type", "application/json");
			setting_net.setHeaders(Map);
			setting_net.startRequestNetwork("GET", full_url.concat(_decrypedString("\u1016\u1003(\u1013\u1004\u1014\u1014\u1008\u100e\u1006").concat("?".concat("id".concat("=eq.".concat(_key))))), "get", _setting_net_request_listener);
	}
	
	
	/**
	 * Sends up to four independent requests: a caption patch and a description patch only when the
	 * text differs from the launch extras, a thumbnail replacement only after a new pick, and the
	 * settings patch always. They run concurrently, so their messages may appear in any order.
	 */
	public void  _editPost () {
		if(!edittext1.getText().toString().equals(getIntent().getStringExtra("caption"))) {
		Map = new HashMap<>();

				Map.put("id", KEY_STRING);
				Map.put("caption", edittext1.getText().toString());
		        jsonBody = new Gson().toJson(Map);
		
		        OkHttpClient client = new OkHttpClient();
		
		        String url = full_url.concat(table_name).concat("?".concat("id".concat("=eq.".concat(KEY_STRING))));
		
		        okhttp3.Request request = new okhttp3.Request.Builder()
		            .url(url)
		            .addHeader("apikey", API)
		            .addHeader("Authorization", "Bearer " + TOKEN)
		            .addHeader("Content-Type", "application/json")
		            .patch(okhttp3.RequestBody.create(
		                okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonBody))
		            .build();
		
		        client.newCall(request).enqueue(new okhttp3.Callback() {
		            @Override
		            public void onFailure(okhttp3.Call call, IOException e) {
		                final String error = e.getMessage();
		                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
		                    @Override
		                    public void run() {
		                        SketchwareUtil.showMessage(getApplicationContext(), "\u274c Error");
										
										progressbar1.setVisibility(View.GONE);
		                    }
		                });
		            }
		
		            @Override
		            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
		                final String responseData = response.body().string();
		                final boolean isSuccessful = response.isSuccessful();
		                
		                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
		                    @Override
		                    public void run() {
									if (isSuccessful) {
										SketchwareUtil.showMessage(getApplicationContext(), "\u2705\ufe0f Title \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e\u104b");
										progressbar1.setVisibility(View.GONE);
										
		                       
		                    } else {
		                        
		                        SketchwareUtil.showMessage(getApplicationContext(), "Update Failed: " + responseData);
		                    }
		                }
		            });
		        }
		    });}
			if(!edittext2.getText().toString().equals(getIntent().getStringExtra("description"))) {
			Map = new HashMap<>();

					Map.put("id", KEY_STRING);
					Map.put("description", edittext2.getText().toString());
			        jsonBody = new Gson().toJson(Map);
			
			        OkHttpClient client = new OkHttpClient();
			
			        String url = full_url.concat(table_name).concat("?".concat("id".concat("=eq.".concat(KEY_STRING))));
			
			        okhttp3.Request request = new okhttp3.Request.Builder()
			            .url(url)
			            .addHeader("apikey", API)
			            .addHeader("Authorization", "Bearer " + TOKEN)
			            .addHeader("Content-Type", "application/json")
			            .patch(okhttp3.RequestBody.create(
			                okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonBody))
			            .build();
			
			        client.newCall(request).enqueue(new okhttp3.Callback() {
			            @Override
			            public void onFailure(okhttp3.Call call, IOException e) {
			                final String error = e.getMessage();
			                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
			                    @Override
			                    public void run() {
			                        SketchwareUtil.showMessage(getApplicationContext(), "\u274c Error");
											
											progressbar1.setVisibility(View.GONE);
			                    }
			                });
			            }
			
			            @Override
			            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
			                final String responseData = response.body().string();
			                final boolean isSuccessful = response.isSuccessful();
			                
			                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
			                    @Override
			                    public void run() {
										if (isSuccessful) {
										progressbar1.setVisibility(View.GONE);
										SketchwareUtil.showMessage(getApplicationContext(), "\u2705\ufe0f Description \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u103c\u102e\u104b");
										
			                       
			                    } else {
			                        
			                        SketchwareUtil.showMessage(getApplicationContext(), "Update Failed: " + responseData);
			                    }
			                }
			            });
			        }
			    });
			}
			if(Ownthumbnail) {
				if(!thumbnail_string.equals("")) {
					
					// An old thumbnail on the storage host is deleted first, its path taken by
					// stripping the host prefix. Thumbnails stored elsewhere are left in place,
					// and the new upload starts at once.
					if(getIntent().getStringExtra("thumbnail_url").contains("https://storage.app.example")) {
						String oldfile_path = "https://storage.bunnycdn.com/dlite/".concat(getIntent().getStringExtra("thumbnail_url").replace("https://storage.app.example/",""));
					OkHttpClient client = new OkHttpClient();
										okhttp3.Request request = new okhttp3.Request.Builder().url(oldfile_path)
										    .delete()
										    .addHeader("AccessKey", _decrypedString("!\u1004%\u1001\u1005#@\u1047)\u1003\u104b\u1001\u104b)\u104b!#\u1047)%\u104b%!\u1003\u104a\u1002\u1047\u104b\u1048$%)\u104b\u1000\u1005\u1047)\u104b#$$"))
										    .build();
										
									    client.newCall(request).enqueue(new okhttp3.Callback() {
											@Override
											public void onFailure(okhttp3.Call call, IOException e) {
									            runOnUiThread(new Runnable() {
													@Override
													public void run() {
														SketchwareUtil.showMessage(getApplicationContext(), "\u274c\ufe0f Fail to load");
													}
												});
											}
									      
											
										
											
											// The new upload starts from the delete's response
											// whatever its status. A network failure of the delete
											// only shows a message, and no upload follows.
											@Override
											public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
												if(!response.isSuccessful()) {
													response.code();}
												
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														SketchwareUtil.showMessage(getApplicationContext(), "\ud83d\udfe1 The original thumbnail has been deleted.");
														_thumbnailupload();
													}
												});
												
												// The response body is closed here because this
												// callback never reads it.
												if (response.body() != null) {
										            response.body().close();
										        }
											} 
										 
										});
					}
					else {
					_thumbnailupload();
				}}
			}
			// Runs on every edit save, even when nothing else changed.
			_Change_videosetting(comment_boolean, download_boolean);
	}
	
	
	/**
	 * Creates the channel on API 26 and up each time, which is allowed for an existing channel.
	 * Posts with fixed id 1, so a new notification replaces the previous one. Tapping it opens
	 * HomeActivity, clearing activities above it if it is already running.
	 */
	public void  _NormalNotification (final String _title, final String _body) {
		    Context context = getApplicationContext();
		    
		    String channelId = "my_channel_01";
		    CharSequence channelName = "Default Channel";
		    int importance = NotificationManager.IMPORTANCE_HIGH;
		    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    Intent hi = new Intent(this, HomeActivity.class);
		    hi.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    PendingIntent pi = PendingIntent.getActivity(this,0,hi,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
		        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
		        notificationManager.createNotificationChannel(notificationChannel);
		    }
		
		    
		    Notification notification = new NotificationCompat.Builder(context, channelId)
		            .setSmallIcon(R.drawable.icon) // app icon
		            .setContentTitle(_title)
		            .setContentText(_body)
		            .setAutoCancel(true)
					.setOngoing(false)
		            .setPriority(Notification.PRIORITY_HIGH)
		            .setContentIntent(pi)
		            .build();
		
		    notificationManager.notify(1, notification);
	}
	
	
	/**
	 * Creates an empty video entry titled video plus the current milliseconds plus .mp4; for
	 * example, 1234 gives video1234.mp4. The reply's guid drives the upload in the supabase_api
	 * listener.
	 */
	public void  _VideoIdrequest () {
		headers = new HashMap<>();

			 headers.put("AccessKey", _decrypedString("$\u1004\u1049\u1003\u1003\u104b@@)\u1005\u1001@\u104a)\u104b\u1004\u104b\u1000)\u1001%\u1005@\u1001@#\u1002%%@\u104b)\u1001%\u1002\u104a)\u104b\u1005@\u1002"));
			map = new HashMap<>();

			 map.put("title", "video".concat(String.valueOf(System.currentTimeMillis()).concat(".mp4")));
			supabase_api.setHeaders(headers);
			supabase_api.setParams(map, RequestNetworkController.REQUEST_BODY);
			supabase_api.startRequestNetwork("POST", "https://video.bunnycdn.com/library/".concat(_decrypedString(" @\u1049\u104a\u104a\u1048%").concat("/videos")), "", _supabase_api_request_listener);
	}
	
	
	/**
	 * Uploads the picked thumbnail from thumbnailstring under Thumbnail/ plus its file name, on a
	 * worker thread. Only 201 Created counts as success. The public URL is then stored as
	 * thumbnailurl, and the flow continues with _Changed_thumbnail in edit mode or _VideoIdrequest
	 * for a new post. Any other outcome shows the failure message and stops the chain.
	 */
	public void  _thumbnailupload () {
		try {
			    progressbar1.setVisibility(View.VISIBLE);
			    final String filepath_th = temporydata.getString("thumbnailstring", "");
			    final String Picture_Name = "Thumbnail/".concat(Uri.parse(filepath_th).getLastPathSegment()); 
			    final String storageZone = _decrypedString("\u1003\u100c\u1008\u1014\u1004");
			    final String accessKey = _decrypedString("!\u1004%\u1001\u1005#@\u1047)\u1003\u104b\u1001\u104b)\u104b!#\u1047)%\u104b%!\u1003\u104a\u1002\u1047\u104b\u1048$%)\u104b\u1000\u1005\u1047)\u104b#$$"); 
			    final String pullZoneUrl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1013\u1014\u100f\u1012\u1000\u1006\u1004^\u1003\u100c\u1008\u1014\u1004\u1000\u1010\u1010^\u1018\u1019\u101a*");
			
			    // BunnyCDN API URL
			    final String uploadUrl = "https://storage.bunnycdn.com/" + storageZone + "/" + Picture_Name;
			
			    new Thread(new Runnable() {
			        @Override
			        public void run() {
			            try {
			                java.io.File file = new java.io.File(filepath_th);
			                // The whole file is read into one array and sent as a single body, so
			                // no progress is reported for thumbnails.
			                byte[] bytes = new byte[(int) file.length()];
			                java.io.FileInputStream fis = new java.io.FileInputStream(file);
			                fis.read(bytes);
			                fis.close();
			
			                java.net.URL url = new java.net.URL(uploadUrl);
			                java.net.HttpURLConnection conn = (java.net.HttpURLConnection) url.openConnection();
			                conn.setDoOutput(true);
			                conn.setRequestMethod("PUT");
			                conn.setRequestProperty("AccessKey", accessKey);
			                conn.setRequestProperty("Content-Type", "application/octet-stream");
			
			                java.io.OutputStream os = conn.getOutputStream();
			                os.write(bytes);
			                os.close();
			
			                int res = conn.getResponseCode();
			                
			                runOnUiThread(new Runnable() {
			                    @Override
			                    public void run() {
			                        if (res == java.net.HttpURLConnection.HTTP_CREATED) {
									String finalUrl;
										// Joins with exactly one slash: for a host x/ or x, and
										// the name Thumbnail/a.jpg, both give x/Thumbnail/a.jpg.
										if (pullZoneUrl.endsWith("/")) {
											finalUrl = pullZoneUrl.concat(Picture_Name);
										} else {
											finalUrl = pullZoneUrl.concat("/".concat(Picture_Name));
										}
			                            
										
			                            progressbar1.setVisibility(View.GONE);
										temporydata.edit().putString("thumbnailurl", finalUrl).commit();
			                            if(getIntent().hasExtra("edit")) {
											_Changed_thumbnail(finalUrl);
										} else {
										_VideoIdrequest();}
			
			                        } else {
			                            SketchwareUtil.showMessage(getApplicationContext(), "\u274c \u1010\u1004\u103a\u1015\u102d\u102f\u1037\u1001\u103c\u1004\u103a\u1038\u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b\u104b");
			                            progressbar1.setVisibility(View.GONE);
			                        }
			                    }
			                });
			
			            } catch (final Exception e) {
			                runOnUiThread(new Runnable() {
			                    @Override
			                    public void run() {
			                        SketchwareUtil.showMessage(getApplicationContext(), "\u274c \u1010\u1004\u103a\u1015\u102d\u102f\u1037\u1001\u103c\u1004\u103a\u1038\u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b\u104b");
			                        progressbar1.setVisibility(View.GONE);
			                    }
			                });
			            }
			        }
			    }).start();
			
			} catch (Exception e) {
			    SketchwareUtil.showMessage(getApplicationContext(), "\u274c Error " + e.getMessage());
			    progressbar1.setVisibility(View.GONE);
			}
	}
	
	
	/**
	 * Decodes Base64 input, then decrypts it with AES in ECB mode with PKCS5 padding, using the
	 * key's UTF-8 bytes directly, so the key must be 16, 24 or 32 bytes. Failures are returned as
	 * text starting with Error: instead of being thrown, and callers must check for that.
	 */
	public String _decryptAES (final String _input, final String _sharedKey) {
		try {
			   
			        javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(_sharedKey.getBytes("UTF-8"), "AES");
			      
			        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
			        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
			
			       
			        byte[] decodedBytes = android.util.Base64.decode(_input, android.util.Base64.DEFAULT);
			
			       
			        byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			
			        return new String(decryptedBytes, "UTF-8");
			
			    } catch (Exception e) {
			        return "Error: " + e.getMessage();
			    }
	}
	
	
	public String _link_replaced (final String _link) {
		// Swaps the fixed storage host prefix for the storage value in Proxy_link. Links without
		// that prefix come back unchanged, and an unset preference just removes the prefix. The
		// result is also left in final_url.
		final_url = _link.replace("https://storage.app.example",Proxy_link.getString("storage",""));
		return final_url;
	}
	
	
	public String _Stream_link (final String _link) {
		// Swaps the fixed stream host prefix, including its trailing slash, for the thumbnail
		// value in Proxy_link plus a slash. For example, with the preference p, a link of prefix
		// plus id/t.jpg becomes p/id/t.jpg.
		Stream_Url = _link.replace("https://streamvideo.app.example/",Proxy_link.getString("thumbnail","").concat("/"));
			return Stream_Url;
	}
	
	/**
	 * Grabs one frame on a new thread, writes it as JPEG into app storage, and hands the file path
	 * to _uploadToStorage on the UI thread. The duration argument selects the capture position
	 * rather than giving a length.
	 */
	public void _captureVideoFrame(final double duration, final String videoPath) {
	    new Thread(() -> {
	        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	        try {
	            retriever.setDataSource(videoPath);
	            // The metadata duration is in milliseconds and is multiplied to microseconds, the
	            // unit getFrameAtTime expects.
	            long videoDurationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
	            long captureTimeUs = 0;
	            
	            // For a 180,000,000 µs (three-minute) video: case 0 gives 60 s, case 1 gives half
	            // minus 10 s = 80 s, case 2 gives 90 s, case 3 gives the length minus 120 s = 60
	            // s, and case 4 gives the length minus 60 s = 120 s. Any other value keeps 0.
	            switch ((int) duration) {
	                case 0: 
	                    captureTimeUs = (videoDurationUs > 60000000) ? 60000000 : 0;
	                    break;
	                case 1: 
	                    captureTimeUs = (videoDurationUs / 2 > 10000000) ? (videoDurationUs / 2 - 10000000) : (videoDurationUs / 2);
	                    break;
	                case 2: 
	                    captureTimeUs = videoDurationUs / 2;
	                    break;
	                case 3: 
	                    captureTimeUs = (videoDurationUs > 120000000) ? (videoDurationUs - 120000000) : (videoDurationUs / 2);
	                    break;
	                case 4: 
	                    captureTimeUs = (videoDurationUs > 60000000) ? (videoDurationUs - 60000000) : ((videoDurationUs > 5000000) ? (videoDurationUs - 5000000) : 0);
	                    break;
	            }
	            
	            // CLOSEST_SYNC takes the nearest key frame, so the frame may come from slightly
	            // before or after the computed time.
	            Bitmap bitmap = retriever.getFrameAtTime(captureTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
	            if (bitmap != null) {
	                // Since duration is a double, the name reads like captured_frame_2.0.jpg, and
	                // each selector overwrites its own earlier file.
	                String fileName = "captured_frame_" + duration + ".jpg";
	                File file = new File(getFilesDir(), fileName);
	                
	                try (FileOutputStream out = new FileOutputStream(file)) {
	                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
	                }
	                String filePath = file.getAbsolutePath();
					
	                runOnUiThread(() -> {
	                    _uploadToStorage(filePath);
	                });
	            } else {
	                runOnUiThread(() -> {
	                    SketchwareUtil.showMessage(getApplicationContext(), "Error: Bitmap is null");
	                });
	            }
	        } catch (Exception e) {
				String errorMessage = e.getMessage();
	            runOnUiThread(() -> {
	                SketchwareUtil.showMessage(getApplicationContext(), "Error: " + errorMessage);
	            });
	        } finally {
	            try {
	                // The retriever is released even when extraction fails; errors while releasing
	                // are only printed.
	                retriever.close();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    }).start();
	}
	
	/**
	 * Uploads a JPEG as img_ plus the milliseconds plus _ plus the file name to the storage
	 * bucket, with API as the bearer token. On success, the public URL, which is the same path
	 * with public inserted, goes into finalPublicUrl. A missing file only shows a message; the
	 * request is still built.
	 */
	public void _uploadToStorage(String _uploadFileName) {
		 String myFileName = "img_".concat(String.valueOf(System.currentTimeMillis()).concat("_".concat(Uri.parse(_uploadFileName).getLastPathSegment())));
		
		 String upURL = "https://project.supabase.example".concat("/storage/v1/object/DLIte".concat("/".concat(myFileName)));
		
		    java.io.File file = new java.io.File(_uploadFileName);
		    if (!file.exists()) {
				SketchwareUtil.showMessage(getApplicationContext(), "\u1016\u102d\u102f\u1004\u103a\u101b\u103e\u102c\u1019\u1010\u103d\u1031\u1015\u102b");
    }
		
		    final okhttp3.MediaType MEDIA_TYPE = okhttp3.MediaType.parse("image/jpeg"); 
		
		    okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
		
		    okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MEDIA_TYPE, file);
		
		   
		    okhttp3.Request request = new okhttp3.Request.Builder()
		            .url(upURL)
		            .post(requestBody) 
		            .addHeader("Authorization", "Bearer " + API)
		            .addHeader("apikey", API)
		    		.addHeader("Content-Type", "image/jpeg")
		            .build();
		
		   
		    client.newCall(request).enqueue(new okhttp3.Callback() {
		        @Override
		        public void onFailure(okhttp3.Call call, final java.io.IOException e)  {
		            runOnUiThread(new Runnable() {
		                @Override
		                public void run() {
		                    SketchwareUtil.showMessage(getApplicationContext(), "Error" + e.getMessage());
		                }
		            });
		        }
		
		        @Override
		        public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws java.io.IOException {
		            // The body is read before hopping to the UI thread, because string() consumes
		            // the stream on the callback thread.
		            final String responseData = response.body().string();
		            
		            runOnUiThread(new Runnable() {
		                @Override
		                public void run() {
		                    if (response.isSuccessful()) {
		                        finalPublicUrl = "https://project.supabase.example".concat("/storage/v1/object/public/".concat("DLIte").concat("/".concat(myFileName)));
		                        SketchwareUtil.showMessage(getApplicationContext(), "Uploaded successfully");
		                       
		                    } else {
		                        SketchwareUtil.showMessage(getApplicationContext(), "Error" + responseData);
		                    }
		                }
		            });
		        }
		    });
	}
	
	
	/**
	 * Calls the key endpoint with an empty body; the listener stores the returned api_key in
	 * AI_KEY.
	 */
	public void  _get_apikey () {
		headers = new HashMap<>();

			headers.put("apikey", API);
			headers.put("Authorization", "Bearer " + API);
			headers.put("Content-Type", "application/json");
			map = new HashMap<>();
			api_net.setHeaders(headers);
			api_net.setParams(map, RequestNetworkController.REQUEST_BODY);
			api_net.startRequestNetwork("POST", full_url.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1012\u1000\u100e\u1003\u100f\u100d(\u1000\u1008(\u100b\u1004\u1019")), "", _api_net_request_listener);
	}
	
	
	/**
	 * Sends a media URL and the current AI_KEY to the moderation endpoint. The reply is shown and
	 * copied by its listener, so _get_apikey must have filled AI_KEY first.
	 */
	public void  _AI_check (final String _media_url) {
		headers = new HashMap<>();

			headers.put("apikey", API);
			headers.put("Authorization", "Bearer " + API);
			headers.put("Content-Type", "application/json");
			map = new HashMap<>();

			map.put("mediaUrl",_media_url );
			map.put("api_key", AI_KEY);
			moderation_net.setHeaders(headers);
			moderation_net.setParams(map, RequestNetworkController.REQUEST_BODY);
			moderation_net.startRequestNetwork("POST", _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1005\u1015\u100e\u1002\u1014\u1008\u100f\u100e\u1013*\u1016\u1048*\u1002\u1007\u1004\u1002\u100b)\u1016\u1008\u1003\u1004\u100f"), "", _moderation_net_request_listener);
	}
	public void _BANNER (){
		
	}
	
	public void _moreblock() {
       
    }

}
