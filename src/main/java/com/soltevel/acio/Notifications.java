/*
 * scheduleNotification arms a daily repeating alarm that broadcasts to BootReceiver, which posts
 * the notification. The activity shows the "title" and "message" extras. When "code" is the
 * daily-quiz code, it opens today's quiz and finishes itself.
 */
package com.soltevel.acio;

import android.app.*;
import android.content.*;
import android.os.Bundle;
import android.widget.TextView;

/** The daily alarm, and the screen that a notification's tap leads to */
public class Notifications extends Activity {
	static final String CODE_DAILY_QUIZ = "DAILY_QUIZ";

	/** A daily repeating alarm that broadcasts to BootReceiver */
	public static void scheduleNotification(Context context) {
		// The first alarm falls one day from now, then every day after. The alarm is inexact, so
		// the system may shift it. The same broadcast PendingIntent replaces any alarm set by an
		// earlier call.
		context.getSystemService(AlarmManager.class).setInexactRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
				PendingIntent.getBroadcast(context, 0, new Intent(context, BootReceiver.class), PendingIntent.FLAG_IMMUTABLE));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("title"));
		TextView tMessage = new TextView(this);
		tMessage.setText(intent.getStringExtra("message"));
		setContentView(tMessage);
		// stringCompare allows a missing "code" extra, which simply skips the quiz.
		if (Utils.stringCompare(intent.getStringExtra("code"), CODE_DAILY_QUIZ))
			RandomQuiz.showDailyQuiz(this, true);
	}
}
