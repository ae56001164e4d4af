/*
 * Reacts to two kinds of broadcast. A boot broadcast only re-arms the daily alarm through
 * Notifications.scheduleNotification. Any other intent, such as the alarm that Notifications
 * schedules, posts the daily-quiz notification. Tapping it opens Options with the "code", "title"
 * and "message" extras, the same names that Notifications reads.
 */
package com.soltevel.acio;

import android.app.*;
import android.content.*;

/** Sets the daily alarm again after a boot; on the alarm posts the daily-quiz notification. */
public class BootReceiver extends BroadcastReceiver {
	static final String CHANNEL_ID = "daily_quiz";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			Notifications.scheduleNotification(context);
			return;
		}
		String title = "Daily Quiz";
		String message = "Today's quiz is ready";
		Intent open = new Intent(context, Options.class);
		open.putExtra("code", Notifications.CODE_DAILY_QUIZ);
		open.putExtra("title", title);
		open.putExtra("message", message);

		NotificationManager manager = context.getSystemService(NotificationManager.class);
		// Creating a channel whose id already exists makes no second channel, so this is repeated
		// on every alarm.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
		// The fixed id 1 makes each day's notification replace the previous one instead of
		// stacking.
		manager.notify(1, new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.logo_parnew)
				.setContentTitle(title)
				.setContentText(message)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.build());
	}
}
