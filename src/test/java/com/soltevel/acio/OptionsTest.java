/*
 * Robolectric tests that start Options, click its rows and follow each started Intent into the
 * next screen. next() takes that Intent and open() builds the activity after checking its class.
 * Private files persist through a test, so steps can read what earlier steps wrote. The asserted
 * texts depend on the app's question and page resources.
 */
package com.soltevel.acio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.android.billingclient.api.BillingClient;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// mIsPremium and the recorded purchases are static, so they are reset before each test to
		// keep one test's PRO state out of the next.
		Options.mIsPremium = false;
		BillingClient.clearPurchases();
	}

	private Options click(int id) {
		// setup runs create, start and resume; an id of 0 only opens Options without clicking.
		Options options = Robolectric.buildActivity(Options.class).setup().get();
		if (id != 0)
			options.findViewById(id).performClick();
		return options;
	}

	private Intent next() {
		// Each call takes the oldest started Intent not yet taken, or null, so calls must follow
		// the order of the starts.
		return shadowOf(app).getNextStartedActivity();
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// A wrong target class fails here, before the activity is built.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks a row of Options, then an item of the list that it opens. */
	private Intent listItem(int row, Class<? extends ListActivity> type, int item) {
		click(row);
		// performItemClick reaches the list's onListItemClick, which starts the next screen.
		shadowOf(open(type, next()).getListView()).performItemClick(item);
		return next();
	}

	private void dialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling the main looper runs work the button posted, so its started Intent exists before
		// next().
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void choose(Activity exam, int option) {
		((ViewGroup) exam.findViewById(R.id.lOptions)).getChildAt(option - 1).performClick();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void start() {
		Options options = click(0);
		assertEquals(options.getString(R.string.marquee_promo), text(options, R.id.tMarqueeText));
		// With no COINS file, the balance reads as "0".
		assertEquals("0", text(options, R.id.tCoins));
		assertNotNull(options.adRequest);
		assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
	}

	@Test
	public void finishedExamScoresPaysCoinsAndIsReviewedInReportsAndFavourites() {
		ExamPage exam = open(ExamPage.class, listItem(R.id.lQuiz3, ExamList.class, 0));
		// Option 2 of the first question is right, and option 1 of the second is wrong, which
		// gives the score of 1 of 2.
		choose(exam, 2);
		exam.findViewById(R.id.bFav).performClick();
		exam.findViewById(R.id.bNext).performClick();
		choose(exam, 1);
		exam.findViewById(R.id.bFinish).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Score: 1 of 2"));
		assertFalse(app.getFileStreamPath("RESUMEEXAM").exists());
		// Coins earned equal the score, so the reopened Options shows 1.
		assertEquals("1", text(click(R.id.lFavs), R.id.tCoins));
		assertEquals("Which river is called the Sorrow of Bihar?\nAnswer: Kosi",
				open(FavoriteList.class, next()).getListAdapter().getItem(0));
		ExamPage review = open(ExamPage.class, listItem(R.id.lReports, ReportList.class, 0));
		review.findViewById(R.id.bNext).performClick();
		// In review mode choose does nothing, so the text still shows the saved answer next to the
		// right one.
		choose(review, 2);
		assertEquals("Your answer: 20\nRight answer: 25", text(review, R.id.tAnswer));
	}

	@Test
	public void studyShowsTheRightAnswerOnceChosen() {
		click(R.id.lStudy1);
		ExamList list = open(ExamList.class, next());
		// Study passes no Subject, so ExamList lists the papers of every set: 10 rows.
		assertEquals(10, list.getListAdapter().getCount());
		shadowOf(list.getListView()).performItemClick(5);
		ExamPage exam = open(ExamPage.class, next());
		assertEquals("Not answered", text(exam, R.id.tAnswer));
		choose(exam, 1);
		// Practice mode shows the right answer as soon as an option is chosen.
		assertEquals("Your answer: Bhagat Singh\nRight answer: Sardar Vallabhbhai Patel", text(exam, R.id.tAnswer));
	}

	@Test
	public void leavingAnExamOffersResumeWithTheAnswersKept() {
		ActivityController<ExamPage> exam = Robolectric.buildActivity(ExamPage.class, listItem(R.id.lQuiz2, ExamList.class, 0)).setup();
		choose(exam.get(), 3);
		// Pausing runs onPause, which writes the eight-line RESUMEEXAM record.
		exam.pause();
		assertEquals(8, Utils.readLines(app, "RESUMEEXAM").size());
		click(0);
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		Intent resume = next();
		assertNull(resume.getStringExtra("Review"));
		// The resumed paper reloads the sheet, so option 3 is still chosen; exam mode adds no
		// right answer.
		assertEquals("Your answer: New Delhi", text(open(ExamPage.class, resume), R.id.tAnswer));
		click(0);
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		// The negative button is expected to discard the resume record.
		assertFalse(app.getFileStreamPath("RESUMEEXAM").exists());
		// With a resume record present and no network, the test expects the no-internet dialog in
		// place of the resume offer.
		Utils.writeFile(app, "RESUMEEXAM", "T\ncent_intelligence1\nA\n0\n2\nD\nMODE_EXAM\n5\n", false);
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(0);
		assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void dailyQuizOpensTodaysPaperAndChangesTheIcon() {
		ActivityController<Options> options = Robolectric.buildActivity(Options.class).setup();
		View daily = options.get().findViewById(R.id.bDaily);
		assertEquals(R.drawable.logo_parnew, shadowOf(daily.getBackground()).getCreatedFromResId());
		options.get().findViewById(R.id.lDaily).performClick();
		assertEquals("Practice", next().getStringExtra("Mode"));
		options.pause().resume();
		// After the daily quiz is opened, DAILYQUIZ holds today's date, and on resume the test
		// expects the other icon.
		assertEquals(R.drawable.logo_par, shadowOf(daily.getBackground()).getCreatedFromResId());
	}

	@Test
	public void bootSetsTheAlarmWhoseNotificationLeadsToTodaysQuiz() {
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
		// An intent without the boot action takes the alarm path and posts the notification.
		new BootReceiver().onReceive(app, new Intent());
		Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		// The notification opens Options, which is expected to pass on to Notifications; that
		// screen opens the daily paper.
		Robolectric.buildActivity(Options.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
		open(Notifications.class, next());
		assertTrue(open(ExamPage.class, next()).getTitle().toString().startsWith("Daily Quiz"));
	}

	@Test
	public void coinUpgradeNeedsThePriceThenHidesTheCount() {
		click(R.id.tCoins);
		// The Coins screen's content is its one button, so it is the first touchable.
		Button upgrade = (Button) open(Coins.class, next()).findViewById(android.R.id.content).getTouchables().get(0);
		upgrade.performClick();
		// With 0 coins, 100 - 0 gives 100 still needed.
		assertEquals("Collect 100 more coins to upgrade", upgrade.getText().toString());
		Coins.addCoins(app, 100);
		upgrade.performClick();
		// After the upgrade, COINS holds UPGRADED, and Options is expected to hide the count.
		assertEquals(View.GONE, click(0).findViewById(R.id.tCoins).getVisibility());
	}

	@Test
	public void sixLogoTapsOpenAnXpressExam() {
		View logo = click(0).findViewById(R.id.bLogo);
		for (int i = 0; i < 6; i++)
			logo.performClick();
		open(XpressTest.class, next());
		// XpressTest starts the paper with practice false, so no Mode extra is set and the paper
		// runs in exam mode.
		assertNull(open(ExamPage.class, next()).getIntent().getStringExtra("Mode"));
	}

	@Test
	public void faqAndSyllabusShowTheirPages() {
		click(R.id.lFAQ);
		assertEquals("App: Frequently asked questions", open(StudyPage.class, next()).getTitle());
		click(R.id.lSyllabus);
		ScrollView page = (ScrollView) ((ViewGroup) open(StudyPage.class, next()).findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("Tier I"));
	}

	@Test
	public void moreAppsRateAndShareGiveTheirIntents() {
		// The first entry of R.array.app_ids is expected to be this app's own id.
		assertEquals("market://details?id=com.soltevel.acio", listItem(R.id.lMoreApps, ListApps.class, 0).getDataString());
		click(R.id.lRate);
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.soltevel.acio", next().getDataString());
		click(R.id.lMessage);
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		// The share chooser carries the send intent in EXTRA_INTENT.
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.soltevel.acio"));
	}

	@Test
	public void buyingEndsUnpaidAndARecordedPurchaseShowsPro() {
		click(R.id.lBuy);
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		// With no purchase recorded, launchBillingFlow answers USER_CANCELED, so Billing shows the
		// failure toast and finishes at once.
		assertTrue(open(Billing.class, next()).isFinishing());
		assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, click(0).findViewById(R.id.ll_advertising).getVisibility());
		// Once a purchase is recorded, the next Options start is expected to hide the coins, the
		// ads and Buy.
		BillingClient.recordPurchase();
		Options options = click(0);
		for (int id : new int[] { R.id.tCoins, R.id.ll_advertising, R.id.lBuy })
			assertEquals(View.GONE, options.findViewById(id).getVisibility());
	}
}
