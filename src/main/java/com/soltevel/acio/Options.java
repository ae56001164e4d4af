/*
 * Builds the main menu screen: onCreate binds each menu row to a listener that starts another
 * screen, forwards notification extras, schedules notifications and enables the boot receiver.
 * Each onResume then picks the premium or ad-supported layout, shows the coin balance, and offers
 * to resume an unfinished exam saved in the private file RESUMEEXAM. The static mIsPremium flag is
 * shared state: configurePremium and configureBasic set it, and checkOngoingExam reads it to
 * decide whether a network connection is required. adView stays null until configureBasic runs,
 * which is why the pause, resume and destroy hooks test it first.
 */
package com.soltevel.acio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Main class */
public class Options extends Activity {
	public static String LOG_TAG = "Options";

	static final int MAX_FILE_COUNT = 20;
	/**
	 * Set on every resume by configurePremium or configureBasic; because checkForPremiumUI tests
	 * it first, nothing in this class turns it back to false once it is true.
	 */
	public static boolean mIsPremium = false;
	/**
	 * Stays null on the premium path, so onPause, onResume and onDestroy must check it before use.
	 */
	AdView adView=null;
	AdRequest adRequest;

	private ImageView bLogo;
	private TextView tCoins;
	private LinearLayout lQuiz1, lQuiz2, lQuiz3, lQuiz4, lQuiz5, lQuiz20;
	private LinearLayout lStudy1,lDaily, lFavs, lReports, lBuy, lAdv;
	private LinearLayout lRateUs, lFAQ, lMoreApps, lSyllabus;
	private LinearLayout lShare;

	/**
	 * These five fields are filled by checkOngoingExam from the resume file and read later by the
	 * Resume button's listener, so they must stay fields rather than locals.
	 */
	private String quizTitle="";
	private String quizAnsFile="";
	private String quizQuesFile="";
	private String quizMode="";
	private String	quizTimeSpent = "";

	/**
	 * Counts logo taps toward the hidden screen; reset to 0 when that screen opens, so each
	 * opening needs six fresh taps.
	 */
	private int logoClickCount = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);

		Billing.getPurchaseDetails(this);

		// Initialize
		tCoins=findViewById(R.id.tCoins);
		lStudy1=findViewById(R.id.lStudy1);
		lDaily=findViewById(R.id.lDaily);
		lQuiz20=findViewById(R.id.lQuiz20);
		lQuiz1=findViewById(R.id.lQuiz1);
		lQuiz2=findViewById(R.id.lQuiz2);
		lQuiz3=findViewById(R.id.lQuiz3);
		lQuiz4=findViewById(R.id.lQuiz4);
		lQuiz5=findViewById(R.id.lQuiz5);
		lSyllabus=findViewById(R.id.lSyllabus);
		lFAQ=findViewById(R.id.lFAQ);
		lFavs=findViewById(R.id.lFavs);
		lReports=findViewById(R.id.lReports);
		lShare=findViewById(R.id.lMessage);
		lRateUs=findViewById(R.id.lRate);
		lMoreApps=findViewById(R.id.lMoreApps);
		lBuy=findViewById(R.id.lBuy);
		lAdv=findViewById(R.id.ll_advertising);

		bLogo=findViewById(R.id.bLogo);

		// Events

		// Hidden entry: more than five logo taps open XpressTest
		bLogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				logoClickCount = logoClickCount + 1;
				if(logoClickCount > 5)
				{
					// With the reset, taps 1 to 5 do nothing and tap 6 opens the screen; example:
					// twelve taps open it twice.
					logoClickCount = 0;
					Intent intent = new Intent(Options.this, XpressTest.class);
					Options.this.startActivity(intent);
				}
			}
		});

		/* Coin */
		tCoins.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, Coins.class);
				Options.this.startActivity(intent);
			}
		});

		/* More free apps */
		lMoreApps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ListApps.class);
				Options.this.startActivity(intent);
			}
		});

		/* Rating */
		lRateUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				feedbackReview();
			}
		});
		/* FAQ */
		lFAQ.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, StudyPage.class);
				intent.putExtra("ResourceID", "ebook_faq");
				intent.putExtra("Title", "App: Frequently asked questions");
				Options.this.startActivity(intent);
			}
		});

		/* Daily Quiz */
		lDaily.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				RandomQuiz.showDailyQuiz(Options.this,false);
			}
		});

		/* Option share */
		lShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(Options.this);
				builder.setTitle("Spread the goodness !");
				String msg = "Inform your friends about this app ..";

				builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						// The applink string doubles as the store package id appended to the link
						// in the share text.
						i.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name) +"  from Example Learning");
						i.putExtra(Intent.EXTRA_TEXT, "I have come across this " + getResources().getString(R.string.app_name) +" app and it is good. "+
								"Try it out https://play.google.com/store/apps/details?id="+getResources().getString(R.string.applink));
						startActivity(Intent.createChooser(i, "Share via"));
						return;
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						return;
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		/* Study Mode for official syllabus */
		lSyllabus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, StudyPage.class);
				intent.putExtra("ResourceID", "ebook_acio");
				intent.putExtra("Title", "ACIO Exam Details and Syllabus");
				Options.this.startActivity(intent);
			}
		});

		// Unlike the quiz rows below, this row sends no Subject extra, so ExamList gets no subject
		// filter.
		lStudy1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ExamList.class);
				Options.this.startActivity(intent);
			}
		});

		// Each quiz row passes a QPConfig title as Subject; the string itself is what ExamList
		// receives, so renaming a title changes what it looks up.
		lQuiz20.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ExamList.class);
				intent.putExtra("Subject", QPConfig.QP_TITLE_ACIO_20);
				Options.this.startActivity(intent);
			}
		});

		lQuiz1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ExamList.class);
				intent.putExtra("Subject", QPConfig.QP_TITLE_ACIO1);
				Options.this.startActivity(intent);
			}
		});

		lQuiz2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ExamList.class);
				intent.putExtra("Subject", QPConfig.QP_TITLE_ACIO2);
				Options.this.startActivity(intent);
			}
		});

		lQuiz3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ExamList.class);
				intent.putExtra("Subject", QPConfig.QP_TITLE_ACIO3);
				Options.this.startActivity(intent);
			}
		});

		lQuiz4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ExamList.class);
				intent.putExtra("Subject", QPConfig.QP_TITLE_ACIO4);
				Options.this.startActivity(intent);
			}
		});

		lQuiz5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ExamList.class);
				intent.putExtra("Subject", QPConfig.QP_TITLE_ACIO5);
				Options.this.startActivity(intent);
			}
		});

		lReports.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, ReportList.class);
				Options.this.startActivity(intent);
			}
		});

		lBuy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				proUpgrade();
			}
		});

		lFavs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent(Options.this, FavoriteList.class);
				Options.this.startActivity(intent);
			}
		});

		// Forward notification extras carrying a "code" to the Notifications screen
		Bundle extras = getIntent().getExtras();
		// Only a non-null "code" triggers forwarding, and then the whole bundle is copied to
		// Notifications, not just that key.
		if(extras!=null){
			if(extras.getString("code")!=null) {
				Intent intent = new Intent(this, Notifications.class);
				intent.putExtras(extras);
				startActivity(intent);
			}
		}
		// A RuntimeException from scheduling is logged and swallowed so the rest of onCreate still
		// runs.
		try {
			Notifications.scheduleNotification(getApplicationContext());
		}
		catch(RuntimeException e) {
			// Possible in this version of the device
			Log.e(LOG_TAG, "scheduleNotification: Not possible, throwing exception");
		}

		//Enables device boot initiator
		ComponentName receiver = new ComponentName(this, BootReceiver.class);
		PackageManager pm = getPackageManager();
		// Runs on every onCreate; DONT_KILL_APP keeps the running process alive while the receiver
		// is enabled.
		pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
		);

		//Marquee text
		TextView simpleMarquee = findViewById(R.id.tMarqueeText);

		// Set the String
		simpleMarquee.setText(getResources().getString(R.string.marquee_promo));
		// Ellipsize, single line and selection are all needed for the marquee to scroll.
		simpleMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// Marquee needs a single line; scrolling is repeated 5 times
		simpleMarquee.setSingleLine(true);
		simpleMarquee.setMarqueeRepeatLimit(5);

		// Selecting the TextView starts the marquee
		simpleMarquee.setSelected(true);

		return;

	}

	// ----------------------------------------------------------------
	// Configuration helpers
	//-----------------------------------------------------------

	private void configurePremium () {
		// Hides the coin, ad and upgrade rows; no ad is loaded here, so adView stays null.
		tCoins.setVisibility(View.GONE);

		mIsPremium = true;

		// Advertisement
		lAdv.setVisibility(View.GONE);

		// Option to upgrade PRO
		lBuy.setVisibility(View.GONE);

		return ;
	}

	private void configureBasic () {
		// Basic UI

		// Advertisement
		mIsPremium = false;

		// Runs on every non-premium resume, so a new ad request is built and loaded each time the
		// screen comes back.
		MobileAds.initialize(getApplicationContext());

		// Register test device IDs
		List<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
		// Test device ID from resources
		testDeviceIds.add(getResources().getString(R.string.test_device));
		// The request configuration must be set before loadAd, so the listed devices receive test
		// ads.
		RequestConfiguration configuration =
				new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);

		// Create an ad.
		adView = findViewById(R.id.adView);

		// Create an ad request.
		adRequest = new AdRequest.Builder()
		.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		return ;
	}

	@Override
	public void onDestroy() {
		if (adView !=null)
			adView.destroy();
		super.onDestroy();
		return;
	}

	@Override
	public void onPause() {
		if (adView !=null)
			adView.pause();
		super.onPause();
		return;
	}

	//----------------------------------------
	// Show the coin count, or hide it after a coin upgrade
	//-------------------------------------------
	private void checkCoinUpgrade() {
		// Handle coin features
		String coins = Coins.readCoins(getApplicationContext());
		// Hide the coins display
		if(coins.equals(Coins.COIN_UPGRADE)) {
			// COIN_UPGRADE is a marker value that hides the balance; any other value is shown as
			// the text as-is.
			tCoins.setVisibility(View.GONE);
		}
		else {
			tCoins.setText(coins);
		}
		return;
	}
	private void checkForPremiumUI() {

		// Handle UI based on premium or not

		if(mIsPremium == true ||  (ActivateKey.checkPremiumFile(this) == true ) ) {
			// Runs before checkCoinUpgrade, which only sets text and never makes tCoins visible
			// again, so a premium user's coin row stays hidden.
			configurePremium();
		}
		else {
			// Runs before checkOngoingExam so the network check there sees the mIsPremium value
			// for this resume.
			configureBasic();
		}
		return ;
	}

	//----------------------------------------------------------------
	// App life cycle events
	// onResume consolidates tasks for
	// - Check for PRO upgrade and configure UI accordingly
	// - Other resume tasks
	//----------------------------------------------------------------
	@Override
	public void onResume(){

		// First the premium UI configuration
		// This depends on local resources
		checkForPremiumUI();

		// Even if premium, handle it here
		checkCoinUpgrade();

		// Based on whether an ongoing Exam requires
		// creating a resume dialog
		checkOngoingExam();

		// Now handle all other resume tasks
		super.onResume();

		// Resume related premium UI updates for ad
		// Requires Activity resume
		if (adView !=null){
			// Called after super.onResume because the ad view is resumed only once the activity
			// itself is resumed.
			adView.resume();
		}

		// Daily quiz icon
		ImageView bDaily=findViewById(R.id.bDaily);
		// Switches between two icons depending on whether RandomQuiz reports that a new daily quiz
		// is due.
		if(RandomQuiz.newQuizNeeded(this)) {
			bDaily.setBackgroundResource(R.drawable.logo_parnew);
		}
		else {
			bDaily.setBackgroundResource(R.drawable.logo_par);
		}

		return;
	}

	// Resume
	public void checkOngoingExam() {
		// Check for resume quiz at startup
		// Read the file - RESUMEEXAM and forward to quiz page

		String read=readLocalFile("RESUMEEXAM");
		// Nothing
		if(read == null)  {
			return ;
		}

		String[] lines = read.split("\n");

		// A file with fewer than 8 lines, for example 7, is ignored without a dialog and is not
		// deleted, so it is checked again on the next resume.
		if(lines.length < 8) {
			// Invalid format
			return ;
		}


		// Get values
		quizTitle=lines[0].trim();
		quizQuesFile=lines[1].trim();
		quizAnsFile=lines[2].trim();
		quizMode=lines[6].trim();
		quizTimeSpent = lines[7].trim();

		// Based on Quiz Mode pass the data to intent

		// Final check on both premium/internet

		if((mIsPremium == false) && (Utils.isNetwork(getApplicationContext())==false)) {
			// A non-premium user with no network gets only the message; the file is kept, so the
			// prompt can appear on a later resume.
			Utils.showMsgInternet(this, 2);
			return ;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(Options.this);

		// Customize Quiz mode
		if(Utils.stringCompare(quizMode, "MODE_EXAM") ||
				Utils.stringCompare(quizMode, "MODE_PRACTICE_EXAM")) {
			builder.setTitle("Resume your previous Quiz/Exam ?");
		}
		else {
			// Review mode
			builder.setTitle("Resume your previous answer review ?");
		}

		builder.setMessage(quizTitle)
		.setCancelable(false)
		.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				Intent intent = new Intent(Options.this, ExamPage.class);

				// Part common to review as well
				intent.putExtra("Title", quizTitle);
				intent.putExtra("ResourceID", quizQuesFile);
				intent.putExtra("TimeSpent", quizTimeSpent);

				// Exam mode adds only AnswerID; practice adds AnswerID plus Mode; review passes
				// the answer file under Review instead of AnswerID.
				if(Utils.stringCompare(quizMode, "MODE_EXAM"))
				{
					intent.putExtra("AnswerID", quizAnsFile);
				}

				// Practice: answer key + Mode string
				else if(Utils.stringCompare(quizMode, "MODE_PRACTICE_EXAM"))
				{
					intent.putExtra("AnswerID", quizAnsFile);
					intent.putExtra("Mode", "Practice");
				}
				else {
					// Now for review
					// AnsID file and Review flag
					intent.putExtra("Review", quizAnsFile);
				}
				Options.this.startActivity(intent);

				// Resume leaves RESUMEEXAM on disk; only Cancel deletes it.
				dialog.cancel();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				// Deleting the file stops the same prompt from appearing on the next onResume.
				File file = new File(getFilesDir(),"RESUMEEXAM");
				Log.v(LOG_TAG, "readExamInfo: Old file deleted" );
				file.delete();
				return;
			}
		});

		AlertDialog alert = builder.create();
		if (alert!=null)
			alert.show();
		return;
	}


	/**
	 * Returns null when the file does not exist; otherwise it returns the contents with "\n" after
	 * every line. On IOException it returns the empty string, because value is only assigned after
	 * the loop completes, and checkOngoingExam then rejects it by line count.
	 */
	private String readLocalFile(String fileName) {
		// Read and return the file here
		if (!getBaseContext().getFileStreamPath(fileName).exists()) {
			return null;
		} else {
			String value = "";
			try (BufferedReader in = new BufferedReader(new InputStreamReader(openFileInput(fileName)))) {
				StringBuffer stringBuffer = new StringBuffer();
				String line = null;
				while ( (line = in.readLine()) != null) {
					stringBuffer.append(line+"\n");
				}
				value = stringBuffer.toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return value;
		}
	}


	/**
	 * Both buttons open Billing; only the mode extra differs, either "monthly" or "once".
	 */
	private void proUpgrade()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(Options.this);
		builder.setTitle("PRO upgrade");
		String msg = "No Advertisements.\nUnlock all contents.\nApp to work in offline mode without internet";

		builder.setMessage(msg)
		.setPositiveButton("Monthly subscription", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Call the view for activating the premium

				Intent i = new Intent(Options.this, Billing.class);
				i.putExtra("mode", "monthly");
				startActivity(i);
				return;
			}
		})
		.setNegativeButton("Pay once, use for ever", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent i = new Intent(Options.this, Billing.class);
				i.putExtra("mode", "once");
				startActivity(i);
				return ;
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Tries the store app's market URI first and falls back to the web page when no activity can
	 * handle it.
	 */
	private void feedbackReview()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(Options.this);
		builder.setTitle("Encourage our developer team !");
		String msg = "Encourage us by rating five stars in Google Play";

		builder.setMessage(msg)
		.setPositiveButton("Yes, rate 5 stars", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Open the store page, falling back to the web link

				String appId = getResources().getString(R.string.applink);

				try {
					Options.this.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id="
									+ appId)));
				} catch (ActivityNotFoundException anfe) {
					Options.this
					.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id="
									+ appId)));
				}

				return;
			}
		})
		.setNegativeButton("Not now, later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});

		AlertDialog alert = builder.create();
		alert.show();
		return;
	}


}
