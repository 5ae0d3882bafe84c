package com.D.lite.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryChoseBottomdialogFragmentActivity extends BottomSheetDialogFragment {
	
	// "18+" is spelled exactly as the lists compare it (they treat that category as sensitive).
	private ArrayList<String> categories = new ArrayList<>(Arrays.asList("Entertainment", "Music", "Gaming", "Education", "Comedy", "Sports", "News", "18+"));
	
	private LinearLayout linear1;
	private TextView textview1;
	private ListView listview1;
	private SharedPreferences datashare;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.category_chose_bottomdialog_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		textview1 = _view.findViewById(R.id.textview1);
		listview1 = _view.findViewById(R.id.listview1);
		datashare = getContext().getSharedPreferences("data share", Activity.MODE_PRIVATE);
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				// PostActivity polls "category" in "data share" every second and shows it.
				datashare.edit().putString("category", categories.get(_position)).commit();
				dismiss();
			}
		});
	}
	
	private void initializeLogic() {
		listview1.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, categories));
	}
}
