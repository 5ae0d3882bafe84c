package com.D.lite.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the saved AI chat ("Ai_chat_history" "key", a Gson list of {ask, text, id} written by
 * AiAssistantActivity). A row reopens AiAssistantActivity with its ask and text; textview1 starts a
 * new chat.
 */
public class ChatHistoryActivity extends AppCompatActivity {
	
	private ArrayList<HashMap<String, Object>> history = new ArrayList<>();
	private ArrayList<String> asks = new ArrayList<>();
	
	private ImageView imageview1;
	private TextView textview1;
	private ListView listview1;
	
	private SharedPreferences Ai_chat_history;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.chat_history);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		listview1 = findViewById(R.id.listview1);
		Ai_chat_history = getSharedPreferences("Ai_chat_history", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(getApplicationContext(), AiAssistantActivity.class));
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				Intent chat = new Intent(getApplicationContext(), AiAssistantActivity.class);
				chat.putExtra("ask", history.get(_param3).get("ask").toString());
				chat.putExtra("text", history.get(_param3).get("text").toString());
				startActivity(chat);
			}
		});
	}
	
	private void initializeLogic() {
		if (Ai_chat_history.contains("key")) {
			history = new Gson().fromJson(Ai_chat_history.getString("key", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		for (HashMap<String, Object> entry : history) {
			asks.add(entry.get("ask").toString());
		}
		listview1.setAdapter(new ArrayAdapter<String>(this, R.layout.text_list_row, R.id.textview1, asks));
	}
	
}
