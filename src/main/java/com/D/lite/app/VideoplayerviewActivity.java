package com.D.lite.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Plays the video in the "url" extra and shows its caption, description, channel and counts.
 * It writes data share.vdkey (the "key" extra) and data share.uploader_id (the "uid" extra), which
 * the comment, X-card and leaderboard sheets opened from here read.
 */
public class VideoplayerviewActivity extends AppCompatActivity {
	
	private ImageView back;
	private VideoView videoview1;
	private TextView caption;
	private ImageView profile;
	private TextView channelname;
	private TextView viewer;
	private TextView like;
	private TextView comment;
	private ImageView xcard;
	private ImageView leaderboard;
	private TextView description;
	
	private SharedPreferences datashare;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.videoplayerview);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = findViewById(R.id.back);
		videoview1 = findViewById(R.id.videoview1);
		caption = findViewById(R.id.caption);
		profile = findViewById(R.id.profile);
		channelname = findViewById(R.id.channelname);
		viewer = findViewById(R.id.viewer);
		like = findViewById(R.id.like);
		comment = findViewById(R.id.comment);
		xcard = findViewById(R.id.xcard);
		leaderboard = findViewById(R.id.leaderboard);
		description = findViewById(R.id.description);
		datashare = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new CommentBottomdialogFragmentActivity().show(getSupportFragmentManager(), "comment");
			}
		});
		
		xcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new XCardBottomdialogFragmentActivity().show(getSupportFragmentManager(), "xcard");
			}
		});
		
		leaderboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new XcardsleaderboardBottomdialogFragmentActivity().show(getSupportFragmentManager(), "leaderboard");
			}
		});
	}
	
	private void initializeLogic() {
		// The three sheets read these two keys when they open.
		datashare.edit().putString("vdkey", getIntent().getStringExtra("key")).commit();
		datashare.edit().putString("uploader_id", getIntent().getStringExtra("uid")).commit();
		caption.setText(getIntent().getStringExtra("caption"));
		description.setText(getIntent().getStringExtra("description"));
		channelname.setText(getIntent().getStringExtra("Name"));
		viewer.setText(getIntent().getStringExtra("viewer") + " views");
		like.setText(getIntent().getStringExtra("like") + " likes");
		comment.setText(getIntent().getStringExtra("comment") + " comments");
		if (getIntent().hasExtra("Profile")) {
			Glide.with(getApplicationContext()).load(getIntent().getStringExtra("Profile")).placeholder(R.drawable.icon_account_circle_round).error(R.drawable.icon_account_circle_round).into(profile);
		}
		else {
			profile.setImageResource(R.drawable.icon_account_circle_round);
		}
		videoview1.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		videoview1.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		videoview1.pause();
	}
}
