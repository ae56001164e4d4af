/*
 * Runs one question paper. The paper is a raw resource, one question a line as
 * question|option1|option2|option3|option4|right option number. The answers live in a private file
 * with one number a line. onCreate picks review, practice or exam mode from the extras, loads both
 * files and shows question 0. choose and move change the shown question. finishExam scores the
 * sheet, appends a report and pays coins. onPause saves the sheet and the RESUMEEXAM record unless
 * the exam was finished first.
 */
package com.soltevel.acio;

import android.app.Activity;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import java.util.*;

/** One question paper, in exam, practice or review mode */
public class ExamPage extends Activity {
	/**
	 * mode holds "MODE_REVIEW", "MODE_PRACTICE_EXAM" or "MODE_EXAM", set once in onCreate; show,
	 * choose and finishExam branch on it.
	 */
	private String title, resource, ansFile, mode;
	/** Question, four options, number of the right option */
	private List<String[]> questions = new ArrayList<>();
	/**
	 * answers[i] is the chosen option number 1 to 4, or 0 for not answered, so it indexes a
	 * question's fields directly.
	 */
	private int[] answers;
	private int current;
	/**
	 * startTime is taken when the activity object is built; timeSpent is the seconds carried in
	 * from earlier sessions.
	 */
	private long timeSpent, startTime = SystemClock.elapsedRealtime();
	private boolean finished;

	static Intent paper(Context context, String title, String resource) {
		// TimeSpent must be present, because onCreate parses it with Long.parseLong and a missing
		// extra would throw.
		return new Intent(context, ExamPage.class).putExtra("Title", title).putExtra("ResourceID", resource)
				.putExtra("TimeSpent", "0");
	}

	/** Opens a paper on a new answer sheet, in practice mode or else in exam mode. */
	public static void start(Context context, String title, String resource, boolean practice) {
		// A sheet name from the current time in milliseconds names a file that does not exist yet,
		// so every answer starts at 0.
		Intent intent = paper(context, title, resource).putExtra("AnswerID", "ANS" + System.currentTimeMillis());
		if (practice)
			intent.putExtra("Mode", "Practice");
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_page);
		Intent intent = getIntent();
		title = intent.getStringExtra("Title");
		setTitle(title);
		resource = intent.getStringExtra("ResourceID");
		timeSpent = Long.parseLong(intent.getStringExtra("TimeSpent"));
		ansFile = intent.getStringExtra("Review");
		mode = "MODE_REVIEW";
		// A "Review" extra wins over AnswerID and Mode, so a report's sheet is reopened read-only.
		if (ansFile == null) {
			ansFile = intent.getStringExtra("AnswerID");
			mode = Utils.stringCompare(intent.getStringExtra("Mode"), "Practice") ? "MODE_PRACTICE_EXAM" : "MODE_EXAM";
		}
		for (String line : Utils.readRaw(this, resource))
			questions.add(line.split("\\|"));
		answers = new int[questions.size()];
		List<String> sheet = Utils.readLines(this, ansFile);
		// A shorter sheet leaves the remaining answers at 0, and extra lines are ignored.
		for (int i = 0; i < sheet.size() && i < answers.length; i++)
			answers[i] = Integer.parseInt(sheet.get(i));
		show(0);
	}

	private int rightOption(int question) {
		// Field 5 is the right option number; for "Q|A|B|C|D|2" it gives 2, and q[2] is "B".
		return Integer.parseInt(questions.get(question)[5]);
	}

	private void show(int index) {
		// Out-of-range steps are ignored, so Previous on the first question and Next on the last
		// do nothing.
		if (index < 0 || index >= questions.size())
			return;
		current = index;
		String[] q = questions.get(current);
		((TextView) findViewById(R.id.tQuestion)).setText((current + 1) + "/" + questions.size() + ". " + q[0]);
		for (int i = 0; i < 4; i++)
			((Button) ((ViewGroup) findViewById(R.id.lOptions)).getChildAt(i)).setText(q[i + 1]);

		int chosen = answers[current];
		// chosen 2 with options A to D gives "Your answer: B".
		String text = chosen == 0 ? "Not answered" : "Your answer: " + q[chosen];
		// Practice shows the right answer once an option is chosen, review always
		if (mode.equals("MODE_REVIEW") || (mode.equals("MODE_PRACTICE_EXAM") && chosen != 0))
			text += "\nRight answer: " + q[rightOption(current)];
		((TextView) findViewById(R.id.tAnswer)).setText(text);
	}

	/** An option: its tag is the option's number. */
	public void choose(View v) {
		if (mode.equals("MODE_REVIEW"))
			return;
		// The tag is a string such as "3", which becomes the stored option number.
		answers[current] = Integer.parseInt((String) v.getTag());
		show(current);
	}

	/** Previous or Next: the tag is the step. */
	public void move(View v) {
		// A tag of "-1" or "1" steps back or forward; show rejects steps past either end.
		show(current + Integer.parseInt((String) v.getTag()));
	}

	public void favourite(View v) {
		String[] q = questions.get(current);
		// The right answer's text is stored, not the chosen one, and each tap appends another
		// line, so a question tapped twice is listed twice.
		Utils.writeFile(this, FavoriteList.FAV_FILE, q[0] + "|" + q[rightOption(current)] + "\n", true);
		Toast.makeText(this, "Added to favourites", Toast.LENGTH_SHORT).show();
	}

	public void finishExam(View v) {
		// finished stops onPause, which runs as the activity finishes, from saving the sheet and
		// writing RESUMEEXAM again.
		finished = true;
		deleteFile("RESUMEEXAM");
		if (mode.equals("MODE_REVIEW")) {
			finish();
			return;
		}
		saveAnswers();
		// An unanswered 0 never equals a right option number, so it scores nothing. For two
		// questions with one right, the report gets "1/2" and 1 coin is paid.
		int score = 0;
		for (int i = 0; i < answers.length; i++)
			if (answers[i] == rightOption(i))
				score++;
		ReportList.addReport(this, title, resource, ansFile, score + "/" + answers.length);
		Coins.addCoins(this, score);
		Toast.makeText(this, "Score: " + score + " of " + answers.length + ". Coins earned: " + score, Toast.LENGTH_LONG).show();
		finish();
	}

	private void saveAnswers() {
		StringBuilder sheet = new StringBuilder();
		for (int answer : answers)
			sheet.append(answer).append("\n");
		Utils.writeFile(this, ansFile, sheet.toString(), false);
	}

	/** Leaving before Finish keeps the answers and what Options needs to offer Resume. */
	@Override
	protected void onPause() {
		super.onPause();
		if (finished)
			return;
		saveAnswers();
		// For example, 5 earlier seconds plus 30000 ms now gives 35.
		long seconds = timeSpent + (SystemClock.elapsedRealtime() - startTime) / 1000;
		// Eight lines in order: title, paper, sheet, current index, question count, date, mode,
		// seconds; OptionsTest checks this count.
		Utils.writeFile(this, "RESUMEEXAM", title + "\n" + resource + "\n" + ansFile + "\n" + current + "\n"
				+ questions.size() + "\n" + new Date() + "\n" + mode + "\n" + seconds + "\n", false);
	}
}
