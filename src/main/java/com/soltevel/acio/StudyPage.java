/*
 * Reads a raw resource named by the "ResourceID" extra, joins its lines and renders them as HTML
 * in a scrolling TextView titled by the "Title" extra.
 */
package com.soltevel.acio;

import android.app.Activity;
import android.os.Bundle;
import android.text.*;
import android.widget.*;

/** A raw HTML page: the FAQ or the syllabus */
public class StudyPage extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("Title"));
		TextView tPage = new TextView(this);
		// In HTML the joined newlines count only as spaces, so the page's breaks come from its
		// tags.
		tPage.setText(Html.fromHtml(TextUtils.join("\n",
				Utils.readRaw(this, getIntent().getStringExtra("ResourceID"))), Html.FROM_HTML_MODE_LEGACY));
		ScrollView scroll = new ScrollView(this);
		scroll.addView(tPage);
		setContentView(scroll);
	}
}
