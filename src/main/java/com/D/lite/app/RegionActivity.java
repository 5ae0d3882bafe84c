package com.D.lite.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Region picker opened from ProfileSettingActivity. A tapped country is stored as "data share"
 * "region" (ISO code, read by HomeActivity and IncomeActivity) and "name" (country name).
 */
public class RegionActivity extends AppCompatActivity {
	
	private String[] codes = {"MM", "TH", "SG", "MY", "IN", "US", "GB", "JP"};
	private String[] names = {"Myanmar", "Thailand", "Singapore", "Malaysia", "India", "United States", "United Kingdom", "Japan"};
	
	private ImageView imageview1;
	private ListView listview1;
	
	private SharedPreferences datashare;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.region);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		listview1 = findViewById(R.id.listview1);
		datashare = getSharedPreferences("data share", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				datashare.edit().putString("region", codes[_param3]).commit();
				datashare.edit().putString("name", names[_param3]).commit();
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		listview1.setAdapter(new ArrayAdapter<String>(this, R.layout.text_list_row, R.id.textview1, names));
	}
	
}
