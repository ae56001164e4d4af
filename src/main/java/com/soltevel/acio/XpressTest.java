package com.soltevel.acio;

import android.app.Activity;
import android.os.Bundle;

import java.util.Random;

/** Hidden quick exam on a paper picked at random */
public class XpressTest extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExamPage.start(this, "Xpress Test", RandomQuiz.pick(new Random()), false);
		finish();
	}
}
