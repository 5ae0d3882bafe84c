package com.D.lite.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.FirebaseApp;

/**
 * Full-screen dialog that loads a web video page. When the page reports completion through
 * JavaScript, it shows a close page and stores "done" under "data" in the "data share"
 * preferences.
 */
public class VastDialogFragmentActivity extends DialogFragment {
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private CardView cardview7;
	private CardView cardview5;
	private TextView textview1;
	private CardView cardview6;
	private ImageView imageview6;
	private ImageView imageview1;
	private WebView webview1;
	private SharedPreferences datashare;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View _v = inflater.inflate(R.layout.vast_dialog_fragment, container, false);
		initialize(savedInstanceState, _v);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _v;
	}
	
	private void initialize(Bundle _savedInstanceState, View _v) {
		linear1 = _v.findViewById(R.id.linear1);
		linear2 = _v.findViewById(R.id.linear2);
		cardview7 = _v.findViewById(R.id.cardview7);
		cardview5 = _v.findViewById(R.id.cardview5);
		textview1 = _v.findViewById(R.id.textview1);
		cardview6 = _v.findViewById(R.id.cardview6);
		imageview6 = _v.findViewById(R.id.imageview6);
		imageview1 = _v.findViewById(R.id.imageview1);
		webview1 = _v.findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
        webview1.getSettings().setSupportZoom(true);
		datashare = getContext().getSharedPreferences("data share", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				VastDialogFragmentActivity.this.dismiss();
			}
		});
		
		webview1.setWebViewClient(new WebViewClient() {
		    @Override
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		        super.onPageStarted(view, url, favicon);
		    }
		
		    @Override
		    public void onPageFinished(WebView view, String url) {
		        super.onPageFinished(view, url);
		    }
		});
	}
	
	private void initializeLogic() {
		// Every navigation that carries a URL, such as a link tapped in the page, goes to an
		// external ACTION_VIEW activity. When one opens, it also marks "done" and closes the
		// dialog; either way the WebView itself never navigates. The initial loadUrl call does not
		// pass through here.
		webview1.setWebViewClient(new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView currentView, String url) {
		        if (url != null) {
		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		            try {
		                currentView.getContext().startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		                // No app opens this link: the page stays, and the ad still counts when it ends.
		                return true;
		            }
		            // commit() writes synchronously, so the flag is stored before dismiss() runs.
		            datashare.edit().putString("data", "done").commit();
					VastDialogFragmentActivity.this.dismiss();
		            return true;
		        }
		        return false;
		    }
		});
		_VAST(webview1);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		Dialog d = getDialog(); 
		if (d != null) {
			// The dialog window exists only once the dialog is created, so sizing happens in
			// onStart. MATCH_PARENT fills the screen, and the transparent background removes the
			// default dialog frame.
			d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			d.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}
	
	public void _VAST(final WebView _webview) {
		// The close card stays hidden until onAdFinished shows it.
		cardview6.setVisibility(View.GONE);
		_webview.getSettings().setJavaScriptEnabled(true);
		_webview.getSettings().setDomStorageEnabled(true);
		// Allow playing video automatically without user gesture
		_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

		// Inject JavaScript interface so the page can call back into Java
		_webview.addJavascriptInterface(new Object() {
		    // WebView calls this method on a background thread, so the UI work inside is posted
		    // with runOnUiThread. The annotation is what exposes the method to page scripts. Once
		    // the dialog is closed the fragment has no activity, and a late report is ignored.
		    @JavascriptInterface
		    public void onAdFinished() {
		        Activity activity = getActivity();
		        if (activity == null) {
		            return;
		        }

		        // Replace WebView content with Close button page (Java-controlled)
		        activity.runOnUiThread(new Runnable() {
		            public void run() {
						String page = 
						"<html>" +
						"<body style='display:flex; flex-direction:column; justify-content:center; align-items:center; height:100vh; background-color:#ffffff; font-family:sans-serif; text-align:center; margin:0;'>" +
							"<div style='padding:20px; border-radius:15px; background:#f9f9f9; box-shadow:0 4px 15px rgba(0,0,0,0.1);'>" +
								"<h2 style='color:#2C3E50; margin-bottom:10px;'>Ads Finished!</h2>" +
								"<p style='color:#7F8C8D; font-size:14px; margin-bottom:20px;'>You can now close this ad and claim your reward.</p>" +
								"<button onclick='JSInterface.handleClose()' style='" +
								"padding:12px 30px; " +
								"background:linear-gradient(45deg, #FF8C00, #FF4500); " +
								"color:white; border:none; border-radius:25px; font-weight:bold; font-size:16px; cursor:pointer; box-shadow:0 4px 10px rgba(255,69,0,0.3);" +
								"'>Close Ads</button>" +
							"</div>" +
						"</body>" +
						"</html>";
		                _webview.loadData(page, "text/html", "UTF-8");
						cardview6.setVisibility(View.VISIBLE);
						// "done" is also written here, so both reaching the end and tapping out of
						// the page mark completion.
						datashare.edit().putString("data", "done").commit();
		            }
		        });
		    }

		    // The close page's button calls this.
		    @JavascriptInterface
		    public void handleClose() {
		        Activity activity = getActivity();
		        if (activity != null) {
		            activity.runOnUiThread(new Runnable() {
		                public void run() {
		                    VastDialogFragmentActivity.this.dismiss();
		                }
		            });
		        }
		    }
		}, "JSInterface");


		// The JavaScript interface is registered before this load, so the page can see
		// JSInterface.
		_webview.loadUrl("https://video.example/player.html");
		_webview.setVisibility(View.VISIBLE);
	}
	
}
