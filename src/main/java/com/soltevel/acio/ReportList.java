/*
 * addReport appends one line per finished exam. onCreate splits each line into its four fields and
 * lists the title with the score. A tap reopens ExamPage in review mode on the stored paper and
 * answer sheet.
 */
package com.soltevel.acio;

import android.app.ListActivity;
import android.content.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import java.util.*;

/** Finished exams; a tap reviews one */
public class ReportList extends ListActivity {
	static final String REPORT_FILE = "REPORTS";

	/** One line a report: title|question paper|answer sheet|score */
	private List<String[]> reports = new ArrayList<>();

	static void addReport(Context context, String title, String resource, String ansFile, String score) {
		// Fields are later split on "|", so no field may contain that character or the fields
		// shift.
		Utils.writeFile(context, REPORT_FILE, title + "|" + resource + "|" + ansFile + "|" + score + "\n", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Reports");
		List<String> rows = new ArrayList<>();
		for (String line : Utils.readLines(this, REPORT_FILE)) {
			// The bar is escaped because split takes a regular expression, where an unescaped |
			// means alternation.
			String[] report = line.split("\\|");
			reports.add(report);
			// report[3] is the score string written by ExamPage, such as "1/2".
			rows.add(report[0] + "\nScore: " + report[3]);
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String[] report = reports.get(position);
		// The Review extra carries the stored sheet name, which puts ExamPage in review mode;
		// paper supplies TimeSpent "0".
		startActivity(ExamPage.paper(this, report[0], report[1]).putExtra("Review", report[2]));
	}
}
