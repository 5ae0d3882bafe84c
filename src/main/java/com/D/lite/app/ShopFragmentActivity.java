/*
 * Builds a shop screen that shows subscription plans and two ad slots. onCreateView binds the
 * views in initialize and then runs initializeLogic. initializeLogic loads the character map from
 * the map.txt asset before anything is decoded, decodes the endpoint strings, starts three shimmer
 * animations and sends the "banner" and "mrc" ad requests. The ad listener fills imageview19 and
 * imageview18 and sets Direct_Link and mrc_link, which those images open when tapped. The tier
 * text views open bottom sheets with plan details. A stored premium level of "plus" hides two
 * sections, both on creation and on every onStart.
 */
package com.D.lite.app;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ShopFragmentActivity extends Fragment {
	private Timer _timer = new Timer();
	
	private String url = "";
	private String banner_url  = "";
	/**
	 * Request body for the next ad call. Each request method replaces it with a new map before
	 * handing it to its RequestNetwork.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Request headers, rebuilt the same way on each ad call. Every request method stores its
	 * headers here, so the field only holds the most recent set.
	 */
	private HashMap<String, Object> headers = new HashMap<>();
	private String API = "";
	private String full_url = "";
	private String TOKEN = "";
	/**
	 * Target of the banner image tap. It is empty until the banner response sets either the
	 * returned direct_link or the fallback channel link.
	 */
	private String Direct_Link = "";
	/**
	 * Last parsed ad response. Both the banner and the mrc responses overwrite it, so it is only
	 * read inside the same listener call.
	 */
	private HashMap<String, Object> ads_map = new HashMap<>();
	private String User_ID = "";
	/**
	 * Target of the mrc image tap. It follows the same rules as Direct_Link, but is filled from
	 * the "mrc" response.
	 */
	private String mrc_link = "";
	/**
	 * Maps a token to its character, as read from map.txt; _loadingMapping fills it and clears it
	 * again on every call.
	 */
	private HashMap<String, Object> encrypt_map = new HashMap<>();
	/**
	 * Reverse of encrypt_map, from character to token. It is the only map _decrypedString reads,
	 * so it must be filled before any decode.
	 */
	private HashMap<String, Object> decrypt_map = new HashMap<>();
	private HashMap<String, Object> paymentmap = new HashMap<>();
	private String AdsAPI = "";
	private String Adsfullurl = "";
	private String bapi = "";
	private String bfullurl = "";
	/**
	 * Holds the result of the last _link_replaced call; the method also returns the same value.
	 */
	private String final_url = "";
	
	private ArrayList<HashMap<String, Object>> itemslist = new ArrayList<>();
	
	/**
	 * View intent reused by the two ad images and the payment response; its action and data are
	 * set again before each use.
	 */
	private Intent intent = new Intent();
	/**
	 * View intent reused by every button that opens the channel link.
	 */
	private Intent shareintent = new Intent();
	
	private TimerTask d_banner;
	private TimerTask native_timer;
	private TimerTask timet;
	/**
	 * Infinite shimmer animators; initializeLogic creates them and onDestroyView cancels them.
	 * That means initializeLogic must run before onDestroyView.
	 */
	private ValueAnimator linear6Animator;
	private ValueAnimator linear9Animator;
	private ValueAnimator linear13Animator;
	
	private RequestNetwork.RequestListener _Subscriptions_Net_request_listener;
	private RequestNetwork.RequestListener _Ads_distribution_net_request_listener;
	private RequestNetwork.RequestListener _target_net_request_listener;

	private ScrollView vscroll1;
	private LinearLayout linear1;
	private CardView cardview1;
	private LinearLayout linear48;
	private CardView cardview17;
	private CardView cardview3;
	private CardView cardview5;
	private CardView cardview7;
	private LinearLayout linear16;
	private LinearLayout linear47;
	private LinearLayout linear17;
	private LinearLayout linear2;
	private ImageView imageview1;
	private LinearLayout linear3;
	private TextView textview1;
	private TextView textview2;
	private LinearLayout linear4;
	private CardView cardview2;
	private LinearLayout linear5;
	private TextView textview4;
	private TextView textview37;
	private ImageView imageview18;
	private LinearLayout linear38;
	private ImageView imageview15;
	private LinearLayout linear39;
	private TextView textview28;
	private TextView textview29;
	private LinearLayout linear40;
	private CardView cardview18;
	private LinearLayout linear41;
	private TextView textview30;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private ImageView imageview2;
	private TextView textview5;
	private TextView textview6;
	private CardView cardview4;
	private LinearLayout linear8;
	private TextView textview7;
	private LinearLayout linear9;
	private ImageView imageview3;
	private LinearLayout linear10;
	private TextView textview8;
	private TextView textview9;
	private LinearLayout linear11;
	private CardView cardview6;
	private LinearLayout linear12;
	private TextView textview11;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private ImageView imageview4;
	private TextView textview12;
	private TextView textview13;
	private CardView cardview8;
	private LinearLayout linear15;
	private TextView textview14;
	private TextView textview36;
	private ImageView imageview19;
	private LinearLayout butttom_layout;
	
	/**
	 * Carries both the banner and the mrc request; the tag passed with each call lets the shared
	 * listener tell them apart.
	 */
	private RequestNetwork Ads_distribution_net;
	private SharedPreferences Usertoken;
	/**
	 * Sends the impression report whose response is ignored.
	 */
	private RequestNetwork target_net;
	private RequestNetwork Subscriptions_Net;
	private SharedPreferences Premium_share;
	private AlertDialog.Builder dialog;
	private SharedPreferences storedata;
	private SharedPreferences Proxy_link;
	private AlertDialog customdialog;
	private Toast toast;
	StoreInfoBottomdialogFragmentActivity StoreInfoBottomdialogFragmentActivity = new StoreInfoBottomdialogFragmentActivity();
	
	@Override
	@NonNull
		public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
					// Inflates without attaching to the container, as a fragment must; the system
					// adds the returned view itself.
					View _view = _inflater.inflate(R.layout.shop_fragment, _container, false);
					// Binding must come before initializeLogic, which reads the bound views and
					// the preference handles created here.
					initialize(_savedInstanceState, _view);
					FirebaseApp.initializeApp(getContext());
					// Runs the decode setup, the animations and the ad requests, so all of them
					// need the views bound above.
					initializeLogic();
					return _view;
				}
		
	private void initialize(Bundle _savedInstanceState, View _view) {
		vscroll1 = _view.findViewById(R.id.vscroll1);
		linear1 = _view.findViewById(R.id.linear1);
		cardview1 = _view.findViewById(R.id.cardview1);
		linear48 = _view.findViewById(R.id.linear48);
		cardview17 = _view.findViewById(R.id.cardview17);
		cardview3 = _view.findViewById(R.id.cardview3);
		cardview5 = _view.findViewById(R.id.cardview5);
		cardview7 = _view.findViewById(R.id.cardview7);
		linear16 = _view.findViewById(R.id.linear16);
		linear47 = _view.findViewById(R.id.linear47);
		linear17 = _view.findViewById(R.id.linear17);
		linear2 = _view.findViewById(R.id.linear2);
		imageview1 = _view.findViewById(R.id.imageview1);
		linear3 = _view.findViewById(R.id.linear3);
		textview1 = _view.findViewById(R.id.textview1);
		textview2 = _view.findViewById(R.id.textview2);
		linear4 = _view.findViewById(R.id.linear4);
		cardview2 = _view.findViewById(R.id.cardview2);
		linear5 = _view.findViewById(R.id.linear5);
		textview4 = _view.findViewById(R.id.textview4);
		textview37 = _view.findViewById(R.id.textview37);
		imageview18 = _view.findViewById(R.id.imageview18);
		linear38 = _view.findViewById(R.id.linear38);
		imageview15 = _view.findViewById(R.id.imageview15);
		linear39 = _view.findViewById(R.id.linear39);
		textview28 = _view.findViewById(R.id.textview28);
		textview29 = _view.findViewById(R.id.textview29);
		linear40 = _view.findViewById(R.id.linear40);
		cardview18 = _view.findViewById(R.id.cardview18);
		linear41 = _view.findViewById(R.id.linear41);
		textview30 = _view.findViewById(R.id.textview30);
		linear6 = _view.findViewById(R.id.linear6);
		linear7 = _view.findViewById(R.id.linear7);
		imageview2 = _view.findViewById(R.id.imageview2);
		textview5 = _view.findViewById(R.id.textview5);
		textview6 = _view.findViewById(R.id.textview6);
		cardview4 = _view.findViewById(R.id.cardview4);
		linear8 = _view.findViewById(R.id.linear8);
		textview7 = _view.findViewById(R.id.textview7);
		linear9 = _view.findViewById(R.id.linear9);
		imageview3 = _view.findViewById(R.id.imageview3);
		linear10 = _view.findViewById(R.id.linear10);
		textview8 = _view.findViewById(R.id.textview8);
		textview9 = _view.findViewById(R.id.textview9);
		linear11 = _view.findViewById(R.id.linear11);
		cardview6 = _view.findViewById(R.id.cardview6);
		linear12 = _view.findViewById(R.id.linear12);
		textview11 = _view.findViewById(R.id.textview11);
		linear13 = _view.findViewById(R.id.linear13);
		linear14 = _view.findViewById(R.id.linear14);
		imageview4 = _view.findViewById(R.id.imageview4);
		textview12 = _view.findViewById(R.id.textview12);
		textview13 = _view.findViewById(R.id.textview13);
		cardview8 = _view.findViewById(R.id.cardview8);
		linear15 = _view.findViewById(R.id.linear15);
		textview14 = _view.findViewById(R.id.textview14);
		textview36 = _view.findViewById(R.id.textview36);
		imageview19 = _view.findViewById(R.id.imageview19);
		butttom_layout = _view.findViewById(R.id.butttom_layout);
		// Each RequestNetwork is given the host cast to Activity, so the fragment has to be
		// attached to an Activity host when this runs.
		dialog = new AlertDialog.Builder(getActivity());
		Ads_distribution_net = new RequestNetwork((Activity) getContext());
		// The "User token" file supplies access_token and token; initializeLogic reads both, with
		// an empty string as the default.
		Usertoken = getContext().getSharedPreferences("User token", Activity.MODE_PRIVATE);
		target_net = new RequestNetwork((Activity) getContext());
		Subscriptions_Net = new RequestNetwork((Activity) getContext());
		Premium_share = getContext().getSharedPreferences("Premium share", Activity.MODE_PRIVATE);
		storedata = getContext().getSharedPreferences("storedata", Activity.MODE_PRIVATE);
		// Proxy_link stores the "storage" value that _link_replaced puts in place of the media
		// host prefix.
		Proxy_link = getContext().getSharedPreferences("Proxy_link", Activity.MODE_PRIVATE);
		
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				customdialog = new AlertDialog.Builder(getActivity()).create();
				View progview = getActivity().getLayoutInflater().inflate(R.layout.progressbar, null);
				customdialog.setView(progview);
				// The progress dialog cannot be dismissed by the user. No subscription request is
				// sent from here, so it is closed once the channel link has been handed over.
				customdialog.setCancelable(false);
				// A transparent window background lets only the progressbar layout show, without
				// the default dialog frame.
				customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				customdialog.show();
				// The action and data are set on every tap, so nothing earlier on shareintent
				// carries over.
				shareintent.setAction(Intent.ACTION_VIEW);
				shareintent.setData(Uri.parse("https://t.me/example_channel"));
				startActivity(shareintent);
				customdialog.dismiss();
			}
		});
		
		imageview18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The shared intent field is reused. Its action and data are reset on every click,
				// so no earlier value carries over.
				// mrc_link is set by the MRC response. Until that arrives, the field still holds
				// its initial empty value, and the tap opens nothing.
				if (!mrc_link.equals("")) {
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(mrc_link));
					startActivity(intent);
				}
			}
		});
		
		// Opens the free-plan sheet. Unlike the paid tiers, this handler gives monthlybutton no
		// click listener, so that button does nothing here.
		textview30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
				View viewa = getActivity().getLayoutInflater().inflate(R.layout.premium_details, null);
				dialog.setContentView(viewa);
				// Clears the sheet container's default background so that the rounded gradient of
				// the layout shows through.
				dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				// The sheet is already shown here; the views styled below are live, so later
				// changes still appear, and the second show at the end finds it showing.
				dialog.show();
				LinearLayout circle2 = viewa.findViewById(R.id.linear3_d);
				LinearLayout circle3 = viewa.findViewById(R.id.monthlybutton);
				int[] colors = new int[]{Color.parseColor("#000000"), Color.parseColor("#372D22")};
				GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
				float radius = 61;
				// setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
				// bottom-left. The four leading zeros keep the top corners square, and the bottom
				// corners are rounded by 61 px.
				float[] radii = {0, 0, 0, 0, radius, radius, radius, radius};
				gradient.setCornerRadii(radii);
				int borderWidth = 0;
				int borderColor = Color.parseColor("#000000");
				// A stroke width of 0 draws no border, so borderColor has no visible effect.
				gradient.setStroke(borderWidth, borderColor);
				int elevationPx = 8;
				// The elevation value is passed straight to setElevation, which takes pixels, so
				// the shadow depth changes with screen density.
				circle2.setElevation(elevationPx);
				circle2.setBackground(gradient);
				((TextView) viewa.findViewById(R.id.textview7_d)).setText(Html.fromHtml("<div style=\"font-family: sans-serif; max-width: 350px; margin: auto; text-align: center; padding: 25px; border-radius: 25px; background-color: #fff; box-shadow: 0 4px 15px rgba(0,0,0,0.05);\">\n"
				+ "\n"
				+ "  <h3 style=\"color: #2e7d32; margin-bottom: 15px; font-size: 1.2rem;\">Available</h3>\n"
				+ "  \n"
				+ "  <div style=\"display: flex; flex-direction: column; align-items: flex-start; margin-left: 20%; margin-bottom: 20px;\">\n"
				+ "    <div style=\"margin-bottom: 10px;\">🟢 <span style=\"font-weight: 500; margin-left: 8px;\">50MB Video Upload</span></div>\n"
				+ "    <div style=\"margin-bottom: 10px;\">🟢 <span style=\"font-weight: 500; margin-left: 8px;\">15 Videos / Month</span></div>\n"
				+ "    <div style=\"margin-bottom: 10px;\">🟢 <span style=\"font-weight: 500; margin-left: 8px;\">Video Monetization</span></div>\n"
				+ "  </div>\n"
				+ "\n"
				+ "  <hr style=\"border: 0; border-top: 1px solid #f0f0f0; margin: 20px 0;\">\n"
				+ "\n"
				+ "  <h3 style=\"color: #c62828; margin-bottom: 15px; font-size: 1.2rem;\">Not Available</h3>\n"
				+ "  \n"
				+ "  <div style=\"display: flex; flex-direction: column; align-items: flex-start; margin-left: 20%;\">\n"
				+ "    <div style=\"margin-bottom: 10px; color: #777;\">❌ <span style=\"margin-left: 8px;\">Weekly Video Tickets</span></div>\n"
				+ "    <div style=\"margin-bottom: 10px; color: #777;\">❌ <span style=\"margin-left: 8px;\">Premium Plus Badge</span></div>\n"
				+ "    <div style=\"margin-bottom: 10px; color: #777;\">❌ <span style=\"margin-left: 8px;\">X-Card Access</span></div>\n"
				+ "    <div style=\"margin-bottom: 10px; color: #777;\">❌ <span style=\"margin-left: 8px;\">Video Download</span></div>\n"
				+ "    <div style=\"margin-bottom: 10px; color: #777;\">❌ <span style=\"margin-left: 8px;\">Blue Badge</span></div>\n"
				+ "    <div style=\"margin-bottom: 10px; color: #777;\">❌ <span style=\"margin-left: 8px;\">Ad-Free</span></div>\n"
				+ "  </div>\n"
				+ "\n"
				+ "</div>\n"));
				((TextView) viewa.findViewById(R.id.textview1_d)).setText("Nova Free Plan");
				// The sheet can be dismissed by a tap outside or by back, and no state is kept
				// after it closes.
				dialog.setCancelable(true);
				dialog.show();
			}
		});
		
		// Premium tier sheet. It uses the same template as the free plan, with a cyan-to-yellow
		// gradient, a radius of 25 and an elevation of 3. Its monthly button opens the channel
		// link.
		textview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
				View viewa = getActivity().getLayoutInflater().inflate(R.layout.premium_details, null);
				dialog.setContentView(viewa);
				dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				dialog.show();
				LinearLayout circle2 = viewa.findViewById(R.id.linear3_d);
				LinearLayout circle3 = viewa.findViewById(R.id.monthlybutton);
				// Top-left to bottom-right gradient between the two parsed colors. Html.fromHtml
				// below renders only the tags a TextView supports, so the CSS layout in the markup
				// does not apply.
				int[] colors = new int[]{Color.parseColor("#00DEFF"), Color.parseColor("#FFD900")};
				GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
				float radius = 25;
				float[] radii = {0, 0, 0, 0, radius, radius, radius, radius};
				gradient.setCornerRadii(radii);
				int borderWidth = 0;
				int borderColor = Color.parseColor("#000000");
				gradient.setStroke(borderWidth, borderColor);
				int elevationPx = 3;
				circle2.setElevation(elevationPx);
				circle2.setBackground(gradient);
				((TextView) viewa.findViewById(R.id.textview7_d)).setText(Html.fromHtml("<div style=\"font-family: 'Segoe UI', sans-serif; padding: 20px;\">\n"
				+ "\n"
				+ "  <h3 style=\"color: #2e7d32; margin-bottom: 15px;\">Available</h3>\n"
				+ "\n"
				+ "  <div style=\"line-height: 2; font-size: 15px;\">\n"
				+ "    🟢 250MB Video Upload <br>\n"
				+ "    🟢 30 Videos / Month <br>\n"
				+ "    🟢 Video Monetization <br>\n"
				+ "    🟢 100 Weekly Tickets <br>\n"
				+ "    🟢 Premium Badge <br>\n"
				+ "    🟢 10 X-Cards <br>\n"
				+ "  </div>\n"
				+ "\n"
				+ "  <h3 style=\"color: #c62828; margin: 20px 0 15px;\">Not Available</h3>\n"
				+ "\n"
				+ "  <div style=\"line-height: 2; font-size: 15px; color: #757575;\">\n"
				+ "    ❌ Download Videos <br>\n"
				+ "    ❌ Blue Badge <br>\n"
				+ "    ❌ Join X-Card <br>\n"
				+ "    ❌ No Ads <br>\n"
				+ "  </div>\n"
				+ "\n"
				+ "</div>"));
				((TextView) viewa.findViewById(R.id.textview1_d)).setText("Nova Premium");
				// The listener is attached on each opening of the sheet. Since every opening
				// inflates a new view, no listeners pile up on the same button.
				circle3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						shareintent.setAction(Intent.ACTION_VIEW);
						shareintent.setData(Uri.parse("https://t.me/example_channel"));
						startActivity(shareintent);
					}
				});
				dialog.setCancelable(true);
				dialog.show();
			}
		});
		
		// Pro tier sheet: a green-to-teal gradient, a radius of 43 and an elevation of 9. The
		// monthly button again opens the channel link.
		textview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
				View viewa = getActivity().getLayoutInflater().inflate(R.layout.premium_details, null);
				dialog.setContentView(viewa);
				dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				dialog.show();
				LinearLayout circle2 = viewa.findViewById(R.id.linear3_d);
				LinearLayout circle3 = viewa.findViewById(R.id.monthlybutton);
				int[] colors = new int[]{Color.parseColor("#00FF00"), Color.parseColor("#00CDCA")};
				GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
				float radius = 43;
				float[] radii = {0, 0, 0, 0, radius, radius, radius, radius};
				gradient.setCornerRadii(radii);
				int borderWidth = 0;
				int borderColor = Color.parseColor("#000000");
				gradient.setStroke(borderWidth, borderColor);
				int elevationPx = 9;
				circle2.setElevation(elevationPx);
				circle2.setBackground(gradient);
				((TextView) viewa.findViewById(R.id.textview7_d)).setText(Html.fromHtml("<div style=\"font-family: 'Segoe UI', Roboto, sans-serif; padding: 20px; background-color: #f9f9f9;\">\n"
				+ "\n"
				+ "  <div style=\"max-width: 380px; margin: auto; padding: 25px; border-radius: 20px; background-color: #ffffff; box-shadow: 0 10px 25px rgba(0,0,0,0.05);\">\n"
				+ "\n"
				+ "    <h3 style=\"color: #2e7d32; text-align: center; margin-bottom: 20px; font-size: 22px;\">Available</h3>\n"
				+ "\n"
				+ "    <div style=\"line-height: 2; font-size: 15px; color: #333;\">\n"
				+ "      🟢 500 MB Video Upload Size <br>\n"
				+ "      🟢 60 Video Limit per Month <br>\n"
				+ "      🟢 Earn Money from Videos <br>\n"
				+ "      🟢 250 Weekly Video Tickets <br>\n"
				+ "      🟢 Premium Pro Mark <br>\n"
				+ "      🟢 Get 20 X-Cards <br>\n"
				+ "      🟢 Download Permission <br>\n"
				+ "      🟢 No Interstitial & Mid-roll Ads <br>\n"
				+ "    </div>\n"
				+ "\n"
				+ "    <h3 style=\"color: #757575; text-align: center; margin: 25px 0 15px; font-size: 20px;\">Unavailable</h3>\n"
				+ "\n"
				+ "    <div style=\"line-height: 2; font-size: 15px; color: #9e9e9e;\">\n"
				+ "      ❌ Blue Verification Badge <br>\n"
				+ "      ❌ Join X-Card Program <br>\n"
				+ "      ❌ Full Ad-Free Experience <br>\n"
				+ "    </div>\n"
				+ "\n"
				+ "  </div>\n"
				+ "\n"
				+ "</div>"));
				((TextView) viewa.findViewById(R.id.textview1_d)).setText("Nova Premium Pro");
				circle3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						shareintent.setAction(Intent.ACTION_VIEW);
						shareintent.setData(Uri.parse("https://t.me/example_channel"));
						startActivity(shareintent);
					}
				});
				dialog.setCancelable(true);
				dialog.show();
			}
		});
		
		// Plus tier sheet: a blue-to-cyan gradient with the same radius and elevation as the pro
		// tier, and the same channel link on the monthly button.
		textview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
				View viewa = getActivity().getLayoutInflater().inflate(R.layout.premium_details, null);
				dialog.setContentView(viewa);
				dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				dialog.show();
				LinearLayout circle2 = viewa.findViewById(R.id.linear3_d);
				LinearLayout circle3 = viewa.findViewById(R.id.monthlybutton);
				int[] colors = new int[]{Color.parseColor("#0085FF"), Color.parseColor("#00FFFF")};
				GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
				float radius = 43;
				float[] radii = {0, 0, 0, 0, radius, radius, radius, radius};
				gradient.setCornerRadii(radii);
				int borderWidth = 0;
				int borderColor = Color.parseColor("#000000");
				gradient.setStroke(borderWidth, borderColor);
				int elevationPx = 9;
				circle2.setElevation(elevationPx);
				circle2.setBackground(gradient);
				((TextView) viewa.findViewById(R.id.textview7_d)).setText(Html.fromHtml("<div style=\"display: flex; justify-content: center; font-family: 'Segoe UI', Roboto, sans-serif; padding: 20px;\">\n"
				+ "\n"
				+ "  <div style=\"width: 360px; padding: 25px; border-radius: 25px; background: linear-gradient(145deg, #ffffff, #f0f4f8); box-shadow: 0 15px 35px rgba(13, 71, 161, 0.1); border: 1px solid #e1e8ed; position: relative;\">\n"
				+ "\n"
				+ "    <div style=\"position: absolute; top: 0; left: 0; width: 100%; height: 6px; background: linear-gradient(90deg, #0d47a1, #1976d2); border-radius: 25px 25px 0 0;\"></div>\n"
				+ "\n"
				+ "    <h3 style=\"color: #0d47a1; text-align: center; margin-bottom: 25px; font-size: 22px; font-weight: 800; letter-spacing: 1px;\">\n"
				+ "      Premium Plus\n"
				+ "    </h3>\n"
				+ "\n"
				+ "    <div style=\"display: flex; flex-direction: column; gap: 12px; font-size: 15px;\">\n"
				+ "\n"
				+ "      <div>🟢 1GB Video Upload</div>\n"
				+ "      <div>🟢 100 Videos / Month</div>\n"
				+ "      <div>🟢 Full Video Monetization</div>\n"
				+ "      <div>🟢 500 Weekly Tickets</div>\n"
				+ "      <div>🟢 Premium Plus Badge</div>\n"
				+ "      <div>🟢 50 X-Cards Included</div>\n"
				+ "      <div>🟢 Unlimited Downloads</div>\n"
				+ "      <div style=\"color:#1976d2; font-weight:700;\">🟢 Official Blue Badge</div>\n"
				+ "      <div>🟢 Join X-Card Program</div>\n"
				+ "      <div style=\"color:#2e7d32; font-weight:700;\">🟢 100% Ad-Free Experience</div>\n"
				+ "\n"
				+ "    </div>\n"
				+ "\n"
				+ "    <div style=\"margin-top: 25px; padding-top: 15px; text-align: center; color: #546e7a; font-size: 13px; border-top: 1px dashed #cfd8dc;\">\n"
				+ "      ✨ All features unlocked\n"
				+ "    </div>\n"
				+ "\n"
				+ "  </div>\n"
				+ "\n"
				+ "</div>"));
				((TextView) viewa.findViewById(R.id.textview1_d)).setText("Nova Premium Plus");
				circle3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						shareintent.setAction(Intent.ACTION_VIEW);
						shareintent.setData(Uri.parse("https://t.me/example_channel"));
						startActivity(shareintent);
					}
				});
				dialog.setCancelable(true);
				dialog.show();
			}
		});
		
		imageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Direct_Link is set by the banner response. Until that arrives, the field still
				// holds its initial empty value, and the tap opens nothing.
				if (!Direct_Link.equals("")) {
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(Direct_Link));
					startActivity(intent);
				}
			}
		});
		
		// Handles both ad slots. The response body is parsed into ads_map, and the tag given to
		// startRequestNetwork decides whether imageview19 or imageview18 is filled. Any exception,
		// such as malformed JSON or a missing key whose null get result is dereferenced, is
		// swallowed. In that case the slot keeps its current image and link.
		_Ads_distribution_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					final String _tag = _param1;
					final String _response = _param2;
					// Gson parses JSON numbers into Double, so dist_id is compared through
					// toString. A numeric id of 5 would read as "5.0".
					ads_map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (_tag.equals("banner")) {
						// When the server returns an "error" key, a bundled banner and the channel
						// link are used, and no impression is reported.
						if (ads_map.containsKey("error")) {
							imageview19.setImageResource(R.drawable.banner);
							Direct_Link = "https://t.me/example_channel";
						}
						else {
							// The image URL first goes through _link_replaced, so the media host
							// prefix is swapped for the stored storage value before Glide loads
							// it.
							Glide.with(getContext().getApplicationContext())
								.load(_link_replaced(ads_map.get("banner").toString()))
								.placeholder(R.drawable.loadbanner)
								.error(R.drawable.error)
								.into(imageview19);
							Direct_Link = ads_map.get("direct_link").toString();
							// Ids equal to "bonus_ad" are shown without an impression report. Any
							// other id triggers _target_view with the same slot name.
							if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
								_target_view("banner", ads_map.get("dist_id").toString());
							}
						}
					}
					else {
						if (_tag.equals("mrc")) {
							// Same fallback rule as for the banner, but with the bundled 300x250
							// image and the mrc link.
							if (ads_map.containsKey("error")) {
								imageview18.setImageResource(R.drawable.ads300x250);
								mrc_link = "https://t.me/example_channel";
							}
							else {
								Glide.with(getContext().getApplicationContext())
									.load(_link_replaced(ads_map.get("mrc").toString()))
									.placeholder(R.drawable.localmrc)
									.error(R.drawable.error)
									.into(imageview18);
								mrc_link = ads_map.get("direct_link").toString();
								if (!ads_map.get("dist_id").toString().equals("bonus_ad")) {
									_target_view("mrc", ads_map.get("dist_id").toString());
								}
							}
						}
					}
				} catch(Exception e) {
				}
			}
			
			// Transport errors are ignored. The slot keeps whatever image it last loaded, and its
			// link stays empty unless an earlier response set it.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		// Impression reports are sent without waiting for an answer: the response and the error
		// are both discarded.
		_target_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		// Handles a payment response. A "message" that contains "Successful" opens payLink; any
		// other message shows a custom toast with a contact note. In both cases customdialog is
		// dismissed afterwards.
		_Subscriptions_Net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					final String _response = _param2;
					paymentmap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (paymentmap.get("message").toString().contains("Successful")) {
						// Every backslash is removed before parsing, so an escaped "a\/b" in
						// payLink becomes "a/b".
						String newlink = paymentmap.get("payLink").toString().replace("\\", "");
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(newlink));
						startActivity(intent);
					}
					else {
						// The toast view is inflated and assigned before show; its text and icon
						// are set after show, which still takes effect because the view is live.
						View view_toast = getActivity().getLayoutInflater().inflate(R.layout.style_toast, null);
						TextView t_text = view_toast.findViewById(R.id.t1);
						ImageView t_imageview = view_toast.findViewById(R.id.p1);
						Toast toast = Toast.makeText(getContext().getApplicationContext(), "", 800);
						toast.setView(view_toast);
						toast.show();
						t_text.setText("Something went wrong. Please contact https://t.me/example_channel. ");
						t_imageview.setImageResource(R.drawable.icon_report_problem_twotone);
					}
					// customdialog is only created by the textview4 click. If it is null here, the
					// resulting exception is swallowed by the catch.
					customdialog.dismiss();
				} catch(Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// The map must load first. Every _decrypedString call below reads decrypt_map, and with an
		// empty map each string comes back unchanged.
		_loadingMapping();
		vscroll1.setVerticalScrollBarEnabled(false);
		vscroll1.setHorizontalScrollBarEnabled(false);
		// API and AdsAPI are decoded from identical literals, so they hold the same value, and so
		// do full_url and Adsfullurl. The ad requests read only AdsAPI and Adsfullurl.
		API = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		full_url = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		AdsAPI = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u104e\u101a\u1002\u1021\u1007\u100d\u1046\u1021\u1046\u1016\u1046\u1023\u100c@\u1046\u1023\u1010\u101a\u1002\u104a\u100c\u100d\u1046\u100e\u1003\u100b\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u100a\u1006\u104b\u102a\u100a\u1006\u1018\u1029\u100a\u1002\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b\u104b\u102a\u101e\u104d\u1047\u102a\u101e\u101f\u1019\u102a\u104a\u1047^\u1026\u101f\u1040\u104d\u104a\u1000\u104f\u1019\u1007\u101e\u1043\u1025\u101e\u1041(\u1011#\u101f$\u1040\u1001$\u1006\u100b\u101b\u1041\u1048\u101f\u1004\u1002\u1006\u1013\u1014\u104c\u100e\u1021\u1019\u1007\u1027\u1043\u1025\u1024$");
		Adsfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u1003\u1013\u1010\u1007\u1005\u1003\u1005\u100f\u1003\u1019\u101a\u1003\u101a\u1013\u1013\u1019\u1005\u1005\u1017\u1003^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		// Missing preferences give empty strings, so an ad request then goes out with an empty
		// p_user_id.
		TOKEN = Usertoken.getString("access_token", "");
		User_ID = Usertoken.getString("token", "");
		// bapi and bfullurl come from different literals than the ad pair, so they hold separate
		// values.
		bapi = _decrypedString("\u1004\u1019\u1025\u1007\u1001\u1021\u1002\u1008\u103f\u1008\u1025\u1024\u1041\u101a\u1024\u1048\u102a\u1008\u1024\u1013\u1024\u100e\u104e!\u1002\u101d\u1024@\u1024\u100b\u1010\u1044\u1042\u101d\u1025%^\u1004\u1019\u1025\u1010\u1002\u104a\u1029\u1008\u103f\u1008\u1025\u101a\u1003\u1044\u101c\u1007\u1045\u100d\u1020\u101a\u1046\u104f\u1024\u1013\u1024\u100e\u1025\u100c\u1046\u1008\u1024@\u1024\u100d\u1048\u1010\u1046\u104a\u1042\u1047\u1004\u1044\u1020\u1019\u1001\u100d\u1048\u1017\u1002\u1043%\u104a\u1001\u1049\u1020\u100a\u1004\u100e\u1042\u1014\u1024\u1008\u1017\u1008\u1002\u100d%\u1013\u1046\u104f\u1024@\u1024\u100d\u1020\u1015\u1001\u1049\u104b\u1008\u1027\u101d\u1025\u1010\u1045\u1044\u104d\u1008\u103f\u100a\u101f\u104a\u102a\u101a\u1041\u1017\u102a\u101e\u1002\u104b\u1029\u100a\u1024\u1013\u1024\u100d\u1042\u104b\u1002\u101d\u1024@\u1029\u100a\u101b!\u1029\u101e\u1045\u1019\u1029\u101a\u1006\u1019\u1029\u100e\u1047^\u100f\u1019\u1018\u1005\u1048\u1014\u1020\u101d\u1007\u1040\u101b\u101c\u1025\u1043\u101c\u1006\u1000\u1008\u102a\u1006\u101e\u104e\u1047\u104c(\u1010\u1017\u100e%\u1023\u1008\u100e\u101c\u104c\u1019\u1001\u1013\u104e\u1013\u101a\u1025\u1049\u1006");
		bfullurl = _decrypedString("\u1007\u1014\u1014\u1010\u1013&**\u100d\u1008\u1006\u1015\u1014\u1019\u1011\u1012\u100e\u100d\u1010\u1011\u100f\u1017\u100f\u1000\u1002\u101a\u1015\u100d^\u1013\u1015\u1010\u1000\u1001\u1000\u1013\u1004^\u1002\u100f*\u1012\u1004\u1013\u1014*\u1016\u1048*");
		
// An anonymous GradientDrawable subclass whose getIns sets the corner radius, the stroke and the
// fill, then returns itself so the drawable can be built inline. Here the values are a radius of
// 20 px, no border and an opaque purple ARGB fill.
textview2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _r, int _b, int _bc, int _bg) {
      setCornerRadius(_r);
      setStroke(_b, _bc);
      setColor(_bg);
      return(this);
 }}.getIns(20,0,0,0xFF673AB7));



// Same inline drawable helper, filled with opaque yellow.
textview6.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _r, int _b, int _bc, int _bg) {
      setCornerRadius(_r);
      setStroke(_b, _bc);
      setColor(_bg);
      return(this);
 }}.getIns(20,0,0,0xFFFFEB3B));



// Same inline drawable helper, filled with opaque green.
textview9.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _r, int _b, int _bc, int _bg) {
      setCornerRadius(_r);
      setStroke(_b, _bc);
      setColor(_bg);
      return(this);
 }}.getIns(20,0,0,0xFF64DD17));



// Same inline drawable helper, filled with opaque blue.
textview13.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _r, int _b, int _bc, int _bg) {
      setCornerRadius(_r);
      setStroke(_b, _bc);
      setColor(_bg);
      return(this);
 }}.getIns(20,0,0,0xFF0091EA));



// Same inline drawable helper, filled with opaque black.
textview29.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _r, int _b, int _bc, int _bg) {
      setCornerRadius(_r);
      setStroke(_b, _bc);
      setColor(_bg);
      return(this);
 }}.getIns(20,0,0,0xFF000000));






// The first and last stops match, so when the gradient repeats, one tile flows into the next
// without a visible seam.
int[] linear6Colors = {
    0xFFF57F17, // Orange
    0xFFFFFF00, // Yellow
    0xFFF57F17
};

Matrix linear6Matrix = new Matrix();

// Runs from 0 to 1 every 2500 ms at a steady rate and restarts forever, until onDestroyView
// cancels it.
linear6Animator = ValueAnimator.ofFloat(0f, 1f);
linear6Animator.setDuration(2500); 
linear6Animator.setRepeatCount(ValueAnimator.INFINITE);
linear6Animator.setInterpolator(new LinearInterpolator());

// Places the three colors at the start, middle and end of one tile width.
float[] linear6Pos = {0f, 0.5f, 1f};

// Slides a repeating gradient across linear6 to give a shimmer effect
linear6Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float linear6Value = (float) animation.getAnimatedValue();
        // The width is 0 until the layout pass, so frames before layout are skipped instead of
        // building a zero-width gradient.
        float linear6Width = linear6.getWidth();
        
        if (linear6Width > 0) {
            // Moves the gradient by a fraction of the width. With a width of 300 px and a value of
            // 0.4, the shift is 120 px. At a value of 1 the shift is a full tile, which looks the
            // same as 0, so the loop has no jump.
            linear6Matrix.setTranslate(linear6Value * linear6Width, 0);

            // The gradient spans exactly one view width, and REPEAT tiles it beyond that, so the
            // shifted area is still filled.
            LinearGradient linear6Gradient = new LinearGradient(
                0, 0, linear6Width, 0,
                linear6Colors, linear6Pos,
                Shader.TileMode.REPEAT
            );
            
            linear6Gradient.setLocalMatrix(linear6Matrix);

            ShapeDrawable lin6Drawable = new ShapeDrawable(new RectShape());
            lin6Drawable.getPaint().setShader(linear6Gradient);

            // A new shader and drawable are built on every frame and set as the background, which
            // replaces the previous one.
            linear6.setBackground(lin6Drawable);
        }
    }
});

linear6Animator.start();





// Green shimmer for linear9. It uses the same scheme as linear6 but takes 2800 ms per sweep, so
// the two strips drift out of step.
int[] linear9Colors = {
    0xFF00C853, // Green
    0xFFB2FF59, // Light green
    0xFF00C853  // Green
};

Matrix linear9Matrix = new Matrix();

linear9Animator = ValueAnimator.ofFloat(0f, 1f);
linear9Animator.setDuration(2800); 
linear9Animator.setRepeatCount(ValueAnimator.INFINITE);
linear9Animator.setInterpolator(new LinearInterpolator());

float[] linear9Pos = {0f, 0.5f, 1f};

linear9Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float linear9Value = (float) animation.getAnimatedValue();
        // Skips frames until linear9 has been measured, just as the linear6 listener does.
        float linear9Width = linear9.getWidth();
        
        if (linear9Width > 0) {
            // The shift is value times width, and a full width lines up with the next repeated
            // tile.
            linear9Matrix.setTranslate(linear9Value * linear9Width, 0);

            LinearGradient linear9Gradient = new LinearGradient(
                0, 0, linear9Width, 0,
                linear9Colors, linear9Pos,
                Shader.TileMode.REPEAT
            );
            
            linear9Gradient.setLocalMatrix(linear9Matrix);

            ShapeDrawable lin9Drawable = new ShapeDrawable(new RectShape());
            lin9Drawable.getPaint().setShader(linear9Gradient);

            linear9.setBackground(lin9Drawable);
        }
    }
});

linear9Animator.start();




// Blue shimmer for linear13, with the same 2500 ms period as linear6.
int[] linear13Colors = {
    0xFF0D47A1, // Dark blue
    0xFF00B0FF, // Light blue
    0xFF0D47A1  // Dark blue
};

Matrix linear13Matrix = new Matrix();

linear13Animator = ValueAnimator.ofFloat(0f, 1f);
linear13Animator.setDuration(2500); 
linear13Animator.setRepeatCount(ValueAnimator.INFINITE);
linear13Animator.setInterpolator(new LinearInterpolator());

float[] linear13Pos = {0f, 0.5f, 1f};

linear13Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float linear13Value = (float) animation.getAnimatedValue();
        // Skips frames until linear13 has been measured.
        float linear13Width = linear13.getWidth();
        
        if (linear13Width > 0) {
            // The shift is value times width, and a full width lines up with the next repeated
            // tile.
            linear13Matrix.setTranslate(linear13Value * linear13Width, 0);

            LinearGradient linear13Gradient = new LinearGradient(
                0, 0, linear13Width, 0,
                linear13Colors, linear13Pos,
                Shader.TileMode.REPEAT
            );
            
            linear13Gradient.setLocalMatrix(linear13Matrix);

            ShapeDrawable lin13Drawable = new ShapeDrawable(new RectShape());
            lin13Drawable.getPaint().setShader(linear13Gradient);

            linear13.setBackground(lin13Drawable);
        }
    }
});

linear13Animator.start();






// Both slots use Ads_distribution_net with the same endpoint. Each call sets its own headers and
// body right before it starts. The listener tells the two results apart only by their tags,
// "banner" and "mrc".
_GET_Ads_displayed("banner");
_set_mrc("mrc");



// Shows the bundled animated asset in the mrc slot at once. The mrc response replaces it with a
// remote image or the bundled fallback once the response is handled.
Glide.with(getContext().getApplicationContext()).load("file:///android_asset/adsmrc.gif").placeholder(R.drawable.localmrc).error(R.drawable.error).into(imageview18);

// A missing key reads as an empty string, so only a stored value of exactly "plus" hides the two
// sections.
if (Premium_share.contains("level") && Premium_share.getString("level", "").equals("plus")) {
	linear47.setVisibility(View.GONE);
	linear48.setVisibility(View.GONE);
}
}

@Override
public void onStart() {
	super.onStart();
	// The check runs again on each start, so a level changed elsewhere hides the sections when the
	// screen returns. Nothing here makes them visible again.
	if (Premium_share.contains("level") && Premium_share.getString("level", "").equals("plus")) {
		linear48.setVisibility(View.GONE);
		linear47.setVisibility(View.GONE);
	}
}

@Override
public void onDestroyView() {
	super.onDestroyView();
	// The shimmers repeat forever; the next onCreateView starts new ones for the new views.
	linear6Animator.cancel();
	linear9Animator.cancel();
	linear13Animator.cancel();
}

	/**
	 * Requests one ad for the given type. The apikey header and the bearer token both carry
	 * AdsAPI, and the body carries p_ad_type and p_user_id. The tag is always "banner", so the
	 * listener treats the answer as a banner whatever _ad_type is.
	 */
	public void _GET_Ads_displayed(final String _ad_type) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer ".concat(AdsAPI));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _ad_type);
		map.put("p_user_id", User_ID);
		Ads_distribution_net.setHeaders(headers);
		Ads_distribution_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		// The path is decoded at call time, so it needs decrypt_map to be loaded already.
		Ads_distribution_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), "banner", _Ads_distribution_net_request_listener);
	}
	
	
	/**
	 * Reports an impression for a shown ad. It sends p_dist_id, p_user_id and p_ads_type (note the
	 * extra "s", unlike the request key) to a second decoded path. The tag is empty and the reply
	 * is discarded.
	 */
	public void _target_view(final String _adtype, final String _dist_id) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer ".concat(AdsAPI));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_dist_id", _dist_id);
		map.put("p_user_id", User_ID);
		map.put("p_ads_type", _adtype);
		target_net.setHeaders(headers);
		target_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		// This call uses target_net, not Ads_distribution_net, so the report has its own request
		// object and listener.
		target_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1014\u1012\u1000\u1002\u100b(\u1000\u1003(\u1016\u1008\u1004\u1017")), "", _target_net_request_listener);
	}
	
	
	/**
	 * Same request as _GET_Ads_displayed, with the same endpoint and body keys, but tagged "mrc"
	 * so the listener fills imageview18.
	 */
	public void _set_mrc(final String _ad_type) {
		headers = new HashMap<>();
		headers.put("apikey", AdsAPI);
		headers.put("Authorization", "Bearer ".concat(AdsAPI));
		headers.put("Content-Type", "application/json");
		map = new HashMap<>();
		map.put("p_ad_type", _ad_type);
		map.put("p_user_id", User_ID);
		Ads_distribution_net.setHeaders(headers);
		Ads_distribution_net.setParams(map, RequestNetworkController.REQUEST_BODY);
		Ads_distribution_net.startRequestNetwork("POST", Adsfullurl.concat(_decrypedString("\u1012\u1010\u1002*\u1006\u1004\u1014(\u1013\u100d\u1000\u1012\u1014(\u1000\u1003")), "mrc", _Ads_distribution_net_request_listener);
	}
	
	
	public void _morenlock() {
	}
	
	/**
	 * Rebuilds both maps from map.txt. Each usable line is "token=char": lines without "=" or
	 * starting with "#" are skipped. Only the first "=" splits the line, so the value may contain
	 * "=". Both sides are trimmed and empty sides are dropped, so "=" alone can never be a token.
	 * A duplicate key replaces the earlier entry. For example, "a = b" maps a to b and b back to
	 * a.
	 */
	public void _loadingMapping() {
		encrypt_map = new HashMap<>();
		decrypt_map = new HashMap<>();
		
		try {
			// Opens map.txt from the assets
			InputStream _is = getContext().getAssets().open("map.txt");
			// The buffer is sized from available() and filled by a single read, so the decoding
			// relies on the whole asset arriving in that one read.
			byte[] _buffer = new byte[_is.available()];
			_is.read(_buffer);
			_is.close();
			
			// Convert bytes to a string using UTF-8
			String _content = new String(_buffer, "UTF-8");
			
			// Clear previous data
			encrypt_map.clear();
			decrypt_map.clear();

			// Split the entire content into lines using a regular expression
			// Handles both Windows (\r\n) and Unix (\n) line endings
			String[] _lines = _content.split("\\r?\\n");
			
			for (String _line : _lines) {
				// Only process lines that contain "=" and are not comments (#)
				if (_line.contains("=") && !_line.startsWith("#")) {
					// Split into token and mapped character at the first "="
					String[] _parts = _line.split("=", 2);
					
					if (_parts.length == 2) {
						String _token = _parts[0].trim();
						String _char = _parts[1].trim();
						
						// Skip entries with an empty side
						if (!_token.isEmpty() && !_char.isEmpty()) {
							encrypt_map.put(_token, _char);
							decrypt_map.put(_char, _token);
						}
					}
				}
			}
			
		} catch (IOException e) {
			// With the asset missing, both maps stay empty, and every later decode returns its
			// input unchanged.
			SketchwareUtil.showMessage(getContext().getApplicationContext(), "Assets Error: map.txt not found!");
		} catch (Exception e) {
			// Other errors are ignored
		}
	}
	
	/**
	 * Decodes one UTF-16 char at a time. Each char found as a key in decrypt_map is replaced by
	 * its mapped text, and any other char is copied as is. Only single-char keys can ever match.
	 * For example, with x mapped to "ab" and no entry for y, "xy" becomes "aby".
	 */
	public String _decrypedString(final String _str) {
		StringBuilder _result = new StringBuilder();
		for (int i = 0; i < _str.length(); i++) {
			String _raw = String.valueOf(_str.charAt(i));
			
			// Check if the character exists in our map keys
			if (decrypt_map.containsKey(_raw)) {
				// If found, append the original mapped string/char
				_result.append(decrypt_map.get(_raw));
			} else {
				// If not found, keep the original character
				_result.append(_raw);
			}
		}
		return _result.toString();
	}
	
	
	/**
	 * Replaces every occurrence of the media host prefix with the stored "storage" preference.
	 * With storage set to "P", the prefix followed by "/a.png" becomes "P/a.png". When nothing is
	 * stored, the prefix is simply removed, leaving "/a.png".
	 */
	public String _link_replaced(final String _m_url) {
		final_url = _m_url.replace("https://media.example", Proxy_link.getString("storage", ""));
		return final_url;
	}
	
	
}
