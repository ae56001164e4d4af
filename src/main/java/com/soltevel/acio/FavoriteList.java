package com.soltevel.acio;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.*;

/** Questions marked in ExamPage, with their right answers */
public class FavoriteList extends ListActivity {
	/** One line a question: question|right answer */
	static final String FAV_FILE = "FAVORITES";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Favourites");
		List<String> rows = new ArrayList<>();
		for (String line : Utils.readLines(this, FAV_FILE))
			rows.add(line.replace("|", "\nAnswer: "));
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
	}
}
