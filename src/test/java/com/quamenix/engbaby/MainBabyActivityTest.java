/*
 * Drives MainBabyActivity through its two faces: date entry on a first run, and a summary of age
 * with weekly pages once a birth date is accepted. Dates are taken relative to today, so the
 * results hold on any day the tests run. Input is entered the way a user enters it: set the
 * picker, then tap the confirm text. Views, toasts, dialogs, alarms and notifications are read
 * through Robolectric shadows. The birth date lives in the MY_PREF preferences under tvalue as
 * local midnight in epoch milliseconds. Tests read it back only after pausing and stopping the
 * controller.
 */
package com.quamenix.engbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainBabyActivityTest {

	/**
	 * JUnit builds a new test instance for every test, so each test gets a fresh controller and
	 * activity. Tests that need a restart build a second one.
	 */
	private final ActivityController<MainBabyActivity> controller = Robolectric
			.buildActivity(MainBabyActivity.class);

	private MainBabyActivity start() {
		// setup() runs create, start, post-create, resume and visible, so the returned activity
		// has its layout inflated and is on screen.
		return controller.setup().get();
	}

	private static LocalDate today() {
		return LocalDate.now();
	}

	/** Sets the picker to the date and taps OK, as a user does. */
	private static void accept(MainBabyActivity activity, LocalDate date) {
		((DatePicker) activity.findViewById(R.id.datePicker1)).updateDate(date.getYear(),
				date.getMonthValue() - 1, date.getDayOfMonth());
		// updateDate takes a zero-based month, hence the minus one above. The click on textView2
		// is what confirms the date: moving the picker alone saves nothing, as the settings test
		// checks.
		activity.findViewById(R.id.textView2).performClick();
	}

	private static long midnight(LocalDate date) {
		// Local midnight of the date in milliseconds, the exact form the activity stores under
		// tvalue.
		return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static String text(MainBabyActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int visibility(MainBabyActivity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	/** The options menu as the activity builds it, and a tap on one of its items. */
	private static Menu menu(MainBabyActivity activity) {
		// RoboMenu lets the test inflate the activity's own menu and look up items without any
		// action bar.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	private static void choose(MainBabyActivity activity, int item) {
		// A fresh menu is built for every call, so the id must be in the inflated menu, or
		// findItem gives null.
		activity.onOptionsItemSelected(menu(activity).findItem(item));
	}

	private static String page(int week) {
		// Expected text of a weekly page, taken from the same parsed data the activity shows, so
		// tests never copy its wording. Index 0 is the first week and 44 the last.
		return PregnancyHelper.getXmlData(RuntimeEnvironment.getApplication()).getMonthsList()
				.get(week).getMonthInfo();
	}

	@Test
	public void firstRunOpensOnTheDateEntry() throws Exception {
		MainBabyActivity activity = start();
		// With no stored date, the entry panel shows and the summary is gone. The close button is
		// invisible rather than gone, so it still takes its space.
		assertEquals(View.VISIBLE, visibility(activity, R.id.newUser));
		assertEquals(View.GONE, visibility(activity, R.id.existingUser));
		assertEquals(View.INVISIBLE, visibility(activity, R.id.closeBtn));
		// Even before any date exists, the weekly page and the skill both start at index zero.
		assertEquals("First Week", text(activity, R.id.headerText));
		assertEquals(page(0), text(activity, R.id.myText));
		assertEquals(PregnancyHelperTest.skills().getSkillsList().get(0).getSkillInfo(), text(activity, R.id.skillOne));
	}

	@Test
	public void acceptedDateShowsTheSummaryAndSchedulesTheWeeklyReminder() throws Exception {
		MainBabyActivity activity = start();
		// two months and three days back is two whole months of age on any day
		LocalDate birth = today().minusMonths(2).minusDays(3);
		accept(activity, birth);
		long days = ChronoUnit.DAYS.between(birth, today());
		assertEquals(View.VISIBLE, visibility(activity, R.id.existingUser));
		// An age of two whole months shows the month name one higher, Third, because the baby is
		// now in its third month.
		assertEquals("Third", text(activity, R.id.monthsText));
		// Whole weeks by integer division: for example, 64 days shows 9.
		assertEquals("" + days / 7, text(activity, R.id.textView3));
		assertEquals("" + days, text(activity, R.id.textView5));
		// The skill index equals the age in whole months, here 2.
		assertEquals(PregnancyHelperTest.skills().getSkillsList().get(2).getSkillInfo(), text(activity, R.id.skillOne));

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		// The reminder repeats every seven days.
		assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		// java.time numbers Monday 1 to Sunday 7, while Calendar numbers Sunday 1 to Saturday 7.
		// value % 7 + 1 converts one to the other: Sunday 7 gives 1 and Monday 1 gives 2. So the
		// alarm falls on the weekday of birth.
		assertEquals(birth.getDayOfWeek().getValue() % 7 + 1, at.get(Calendar.DAY_OF_WEEK));
		// Together with the next two checks, the first trigger is at 18:00:01 local time.
		assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(1, at.get(Calendar.SECOND));
	}

	@Test
	public void wrongDatesAreRefused() {
		MainBabyActivity activity = start();
		// A date after today is refused with a toast, and the entry panel stays up.
		accept(activity, today().plusDays(1));
		assertEquals("Incorrect date", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, visibility(activity, R.id.newUser));

		// A date two years back gets a custom dialog instead of a toast. The dialog's text and
		// image come from layout ids text and image.
		accept(activity, today().minusYears(2));
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		TextView text = popup.findViewById(R.id.text);
		assertTrue(text.getText().toString().startsWith("يبدوا"));
		assertEquals(R.drawable.appfive, shadowOf(((ImageView) popup.findViewById(R.id.image))
				.getDrawable()).getCreatedFromResId());
		// Tapping the dialog text opens a store search for another package. The OK button only
		// closes the dialog.
		text.performClick();
		assertEquals("market://search?q=pname:com.example.babyYearTwo",
				shadowOf(activity).getNextStartedActivity().getDataString());
		popup.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void savedDateRebuildsTheSummaryOnRestart() {
		MainBabyActivity first = start();
		LocalDate birth = today().minusDays(340);
		accept(first, birth);
		// The first activity is paused and stopped before a second one is built, and the second
		// reads the saved date during its own setup.
		controller.pause().stop();

		MainBabyActivity again = Robolectric.buildActivity(MainBabyActivity.class).setup().get();
		assertEquals(View.VISIBLE, visibility(again, R.id.existingUser));
		// The count is exactly 340, so the stored midnight and the day count agree with no
		// off-by-one.
		assertEquals("340", text(again, R.id.textView5));
		// At this age a restart also shows the popup, with opening text that differs from the
		// two-year case.
		TextView popupText = ShadowDialog.getLatestDialog().findViewById(R.id.text);
		assertTrue(popupText.getText().toString().startsWith("تهانينا"));
	}

	@Test
	public void aDateSavedOverAYearAgoStillOpens() throws Exception {
		// Writes the preference directly instead of going through the picker. commit() is
		// synchronous, so the activity started next sees the value.
		RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit()
				.putLong("tvalue", midnight(today().minusDays(400))).commit();
		MainBabyActivity activity = start();
		// At 400 days the skill is held at the last index, 12. The weekly pages are held at the
		// last page too: one step back from where the week tab opens lands on page 43, so it
		// opened on page 44.
		assertEquals(PregnancyHelperTest.skills().getSkillsList().get(12).getSkillInfo(), text(activity, R.id.skillOne));
		activity.findViewById(R.id.week).performClick();
		activity.findViewById(R.id.imageView1).performClick();
		assertEquals(page(43), text(activity, R.id.myText));
	}

	@Test
	public void todaysDateIsNotStored() {
		// A birth date of today is accepted on screen, but even after stop no tvalue is written.
		accept(start(), today());
		controller.pause().stop();
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
		assertFalse(prefs.contains("tvalue"));
	}

	@Test
	public void weeklyPagesOpenOnTheCurrentWeekAndStopAtTheEnds() {
		MainBabyActivity activity = start();
		// 100 days is page 12 at 8.11 days a page
		accept(activity, today().minusDays(100));
		activity.findViewById(R.id.week).performClick();
		assertEquals(View.VISIBLE, visibility(activity, R.id.monthsView));
		// The header names the current page by month and week of month, so page 12 is the fourth
		// month's first week.
		assertEquals("Current - Fourth Month, First Week", text(activity, R.id.headerText));
		assertEquals(page(12), text(activity, R.id.myText));

		// Twelve steps back from page 12 reach page 0. The thirteenth must leave it there, neither
		// wrapping nor throwing.
		for (int i = 0; i < 13; i++) {
			activity.findViewById(R.id.imageView1).performClick();
		}
		assertEquals("First Week", text(activity, R.id.headerText));
		// Fifty steps forward overshoot the last page, 44, so the forward arrow must stop there.
		for (int i = 0; i < 50; i++) {
			activity.findViewById(R.id.imageView2).performClick();
		}
		assertEquals("First Year", text(activity, R.id.headerText));
		assertEquals(page(44), text(activity, R.id.myText));
	}

	@Test
	public void tabsAndHomeIconSwitchViews() {
		MainBabyActivity activity = start();
		// Each tab shows its own view and hides the other. The links text must hold exactly one
		// URL span and use LinkMovementMethod so the link can be tapped.
		activity.findViewById(R.id.links).performClick();
		assertEquals(View.VISIBLE, visibility(activity, R.id.linksView));
		assertEquals(View.GONE, visibility(activity, R.id.pregnancyView));
		TextView link = activity.findViewById(R.id.linktobabytwo);
		assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class).length);
		assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);

		activity.findViewById(R.id.mainscreen).performClick();
		assertEquals(View.VISIBLE, visibility(activity, R.id.pregnancyView));
		assertEquals(View.GONE, visibility(activity, R.id.linksView));

		// Going to the weekly pages and back through the preg tab restores the main view and
		// paints that tab in the selected color.
		activity.findViewById(R.id.week).performClick();
		activity.findViewById(R.id.preg).performClick();
		assertEquals(View.VISIBLE, visibility(activity, R.id.pregnancyView));
		assertEquals(View.GONE, visibility(activity, R.id.monthsView));
		assertEquals(activity.getResources().getColor(R.color.select_text),
				((TextView) activity.findViewById(R.id.preg)).getCurrentTextColor());
	}

	@Test
	public void settingsIconAndMenuReopenTheDateEntry() {
		MainBabyActivity activity = start();
		accept(activity, today().minusDays(30));
		// The settings icon reopens date entry without dropping the saved date.
		activity.findViewById(R.id.settingsIcon).performClick();
		assertEquals(View.VISIBLE, visibility(activity, R.id.newUser));
		// a date moved on the picker but not confirmed is not saved
		((DatePicker) activity.findViewById(R.id.datePicker1)).updateDate(2000, 0, 1);
		activity.findViewById(R.id.closeBtn).performClick();
		assertEquals(View.VISIBLE, visibility(activity, R.id.existingUser));

		// The menu has exactly two items. item1 reopens date entry, and the stored date is still
		// midnight thirty days ago, not the unconfirmed year-2000 date.
		assertEquals(2, menu(activity).size());
		choose(activity, R.id.item1);
		assertEquals(View.VISIBLE, visibility(activity, R.id.newUser));
		assertEquals(View.GONE, visibility(activity, R.id.existingUser));
		controller.pause().stop();
		assertEquals(midnight(today().minusDays(30)), RuntimeEnvironment.getApplication()
				.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getLong("tvalue", 0));
	}

	@Test
	public void aboutShowsAClickableAddressAndCloses() {
		MainBabyActivity activity = start();
		choose(activity, R.id.item2);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		TextView message = about.findViewById(android.R.id.message);
		assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals("http://apps.example/more", ((Spanned) message.getText())
				.getSpans(0, message.length(), URLSpan.class)[0].getURL());
		about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog button dismisses through a handler message, so the main looper must run
		// before the dialog reports closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(about.isShowing());
	}

	@Test
	public void headerActionsShareOpenOurAppsAndRate() {
		MainBabyActivity activity = start();
		activity.findViewById(R.id.sharebtn).performClick();
		// Share is wrapped in a chooser, and the inner ACTION_SEND intent travels as its
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The link must end with the application id, so a changed package id fails here.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.quamenix.engbaby"));

		activity.findViewById(R.id.ourapps).performClick();
		assertEquals("http://apps.example/more", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=com.quamenix.engbaby",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void weeklyAlarmPostsTheReminderAndOpeningTheScreenClearsIt() throws Exception {
		MainBabyActivity activity = start();
		accept(activity, today().minusDays(20));
		// Fires the scheduled PendingIntent by hand instead of waiting a week. The broadcast
		// reaches TimeAlarm only once the main looper idles.
		shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
		// Tapping the notification must open the main screen.
		Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent)
				.getSavedIntent();
		assertEquals(MainBabyActivity.class.getName(), open.getComponent().getClassName());

		// Pausing and resuming the activity must cancel the reminder.
		controller.pause().resume();
		assertEquals(0, shadowOf(notifications).size());
	}
}
