package com.soltevel.acio;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import java.util.*;

/** The papers of a quiz set (exam mode), or of every set for Study (practice mode) */
public class ExamList extends ListActivity {
	private List<String[]> papers = new ArrayList<>();
	private boolean practice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String subject = getIntent().getStringExtra("Subject");
		practice = subject == null;
		setTitle(practice ? "Study" : subject);

		// Rows in the order of QPConfig.RandPick
		String[][] paperTitles = { QPConfig.QTitle_ACIO_20, QPConfig.QTitle_ACIO1, QPConfig.QTitle_ACIO2,
				QPConfig.QTitle_ACIO3, QPConfig.QTitle_ACIO4, QPConfig.QTitle_ACIO5 };
		String[][] questionCounts = { QPConfig.qCount_ACIO_20, QPConfig.qCount_ACIO1, QPConfig.qCount_ACIO2,
				QPConfig.qCount_ACIO3, QPConfig.qCount_ACIO4, QPConfig.qCount_ACIO5 };

		List<String> rows = new ArrayList<>();
		for (int i = 0; i < paperTitles.length; i++) {
			// Each set's paper titles begin with the set's title
			if (!practice && !paperTitles[i][0].startsWith(subject))
				continue;
			for (int j = 0; j < paperTitles[i].length; j++) {
				papers.add(new String[] { paperTitles[i][j], QPConfig.RandPick[i][j] });
				rows.add(paperTitles[i][j] + " (" + questionCounts[i][j] + " questions)");
			}
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ExamPage.start(this, papers.get(position)[0], papers.get(position)[1], practice);
	}
}
