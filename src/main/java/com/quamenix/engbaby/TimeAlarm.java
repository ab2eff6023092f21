/*
 * Turns each alarm broadcast into one notification that is titled with the app name and, when
 * tapped, opens MainBabyActivity and clears itself.
 */
package com.quamenix.engbaby;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the weekly alarm that MainBabyActivity.setRepeatingAlarm schedules and posts the
 * reminder, which opens the app when tapped.
 */
public class TimeAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, MainBabyActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("Your baby's new week is ready to read")
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 makes a later reminder replace one still showing instead of adding
		// another. MainBabyActivityTest expects exactly one after an alarm and none once the main
		// screen resumes.
		nm.notify(1, notification);
	}
}
