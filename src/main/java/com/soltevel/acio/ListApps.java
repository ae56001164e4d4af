/*
 * Lists app names from R.array.app_names. A tap takes the id at the same position in
 * R.array.app_ids, so the two arrays must line up entry for entry.
 */
package com.soltevel.acio;

import android.app.ListActivity;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

/** More apps; a tap opens the store page */
public class ListApps extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("More apps");
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.app_names)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String app = getResources().getStringArray(R.array.app_ids)[position];
		// The market: scheme opens the store app. When no activity handles it, startActivity
		// throws ActivityNotFoundException and the web page is opened instead.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
		}
	}
}
