package com.soltevel.acio;

import android.app.Activity;
import android.content.Context;

import java.time.LocalDate;
import java.util.Random;

/** The daily quiz: one paper a day from QPConfig.RandPick */
public class RandomQuiz {
	/** Holds the date of the last daily quiz opened */
	static final String DAILY_FILE = "DAILYQUIZ";

	static String pick(Random random) {
		String[] set = QPConfig.RandPick[random.nextInt(QPConfig.RandPick.length)];
		return set[random.nextInt(set.length)];
	}

	/** Opens today's paper in practice mode; close ends the calling screen. */
	public static void showDailyQuiz(Activity activity, boolean close) {
		LocalDate today = LocalDate.now();
		Utils.writeFile(activity, DAILY_FILE, today.toString(), false);
		// Seeded by the day, so the pick is the same all day
		ExamPage.start(activity, "Daily Quiz " + today, pick(new Random(today.toEpochDay())), true);
		if (close)
			activity.finish();
	}

	public static boolean newQuizNeeded(Context context) {
		return !Utils.readLines(context, DAILY_FILE).contains(LocalDate.now().toString());
	}
}
