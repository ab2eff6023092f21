/*
 * Drives a baby tracker screen. A date picker accepts a birth date within the past 365 days, and
 * that date is turned into an age in months, a day count and a week index shown across three tab
 * panels. onCreate restores any stored date, loads the month pages and skills from raw XML through
 * Simple XML, wires the tab, arrow and picker listeners, then renders the week page and skill. The
 * listeners and render methods share fields such as WeekNumber, WeekNumString and ageInMonths.
 * Accepting a date schedules a weekly alarm, and onStop stores the accepted date in shared
 * preferences.
 */
package com.quamenix.engbaby;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class MainBabyActivity extends Activity {

	private LinearLayout newLayout, existinglayout, main, WeeksView, linksView;
	private RelativeLayout pregView;
	private TextView okText, pregText, monthsText, linksText, WeekDetails,babyDetails,WeeksHeaderTxt,closeBtn;
	private ImageView back, next,settingsIcon;
	private DatePicker dp;
	private Date birthDate, currentDate, startDate;
	private Months months;
	private Skills skills;
	private TextView skillOne, numOfWeeksText, numOfDaysText,monthTxt;
	/**
	 * Holds the stored birth date in epoch millis; 0 is how onCreate tells that no date was ever
	 * stored.
	 */
	private Long savedValueInSharedPref;
	private int savedWeekValueInSharedPref,ageInMonths;
	/**
	 * WeekNumString is the week index derived from the day count, null until a date is restored or
	 * accepted; globalNumOfDays is set only when a stored date is restored.
	 */
	private String WeekNumString,globalNumOfDays;
	/**
	 * Index into the months list shown by the week panel; the arrows keep it between 0 and 44.
	 */
	private int WeekNumber;

	//ad 
	private InterstitialAd interstitial;
	/**
	 * Set to true only when the picker accepts a date, so onStop never writes a birthDate that was
	 * not chosen in this session.
	 */
	private Boolean saveSharedPref=false;
	
	/**
	 * day holds the birth weekday from Date.getDay, 0 for Sunday to 6 for Saturday, which
	 * setRepeatingAlarm reads; being static, it is shared across instances.
	 */
	public static int day,age;
	
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpregnancy);
		
		LinksGenerator.createLinks(this);
		HeaderActions.SetActions(this);
		// current date
		currentDate = new Date();
		dp = (DatePicker) findViewById(R.id.datePicker1);
		okText = (TextView) findViewById(R.id.textView2);
		numOfWeeksText = (TextView) findViewById(R.id.textView3);
		numOfDaysText = (TextView) findViewById(R.id.textView5);
		
		newLayout = (LinearLayout) findViewById(R.id.newUser);
		existinglayout = (LinearLayout) findViewById(R.id.existingUser);
		main = (LinearLayout) findViewById(R.id.mainViewApp);
		pregView = (RelativeLayout) findViewById(R.id.pregnancyView);
		WeeksView = (LinearLayout) findViewById(R.id.monthsView);
		linksView = (LinearLayout) findViewById(R.id.linksView);
		pregText = (TextView) findViewById(R.id.preg);
		monthsText = (TextView) findViewById(R.id.week);
		linksText = (TextView) findViewById(R.id.links);
		
		monthTxt = (TextView) findViewById(R.id.monthsText);
		
		closeBtn = (TextView) findViewById(R.id.closeBtn);
		
		
		skillOne = (TextView) findViewById(R.id.skillOne);
		
		settingsIcon = (ImageView) findViewById(R.id.settingsIcon);
		
		adMob();

		// Get selectedDate From Shared Prefs
		SharedPreferences settings = getSharedPreferences("MY_PREF", MODE_PRIVATE);
		// A missing key reads as 0, which is the new-user test below.
		savedValueInSharedPref = settings.getLong("tvalue", 0);

		// Get saved week value From Shared Prefs
		SharedPreferences settingsMonth = getSharedPreferences("MY_PREF_MONTH",
				MODE_PRIVATE);
		 savedWeekValueInSharedPref = settingsMonth.getInt("tvalue1", 0);

		// If no saved values in shared prefs then show user screen
		// else will move to my pregnancy screen
		if (savedValueInSharedPref == 0) {
			newLayout.setVisibility(View.VISIBLE);
			existinglayout.setVisibility(View.GONE);
			closeBtn.setVisibility(View.INVISIBLE);

		} else {
			// Restoring also fills globalNumOfDays, which the check below needs.
			calculateSharedPrefValues();
		}
		// globalNumOfDays is still null for a new user, so this runs only for a restored date;
		// past 335 days it shows the dialog in its non-reset wording and leaves the screen as it
		// is.
		if(globalNumOfDays != null && Integer.parseInt(globalNumOfDays)>335 ){
			showSecondBabyApp(false);
		}
		//myPregnancy clicked
		ImageView mainscreen = (ImageView) findViewById(R.id.mainscreen);
		mainscreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pregText.setTextColor(getResources().getColor(
						R.color.select_text));
				monthsText.setTextColor(getResources().getColor(
						R.color.light_gray));

				linksText.setTextColor(getResources().getColor(
						R.color.light_gray));

				pregView.setVisibility(View.VISIBLE);
				WeeksView.setVisibility(View.GONE);
				linksView.setVisibility(View.GONE);

			}
		});

		okText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Date(int, int, int) takes years since 1900 and a 0-based month, as
				// DatePicker.getMonth returns, so only the year is shifted; the result is local
				// midnight.
				Date newselectedDate = new Date(dp.getYear() - 1900,
						dp.getMonth(), dp.getDayOfMonth());
				// 31536000000 ms is 365 × 86,400,000, so the bound sits exactly 365 days before
				// now.
				Date oneYearBefore = new Date(new Date().getTime()-31536000000l);
				Date todayDate=new Date();
				
				// Both bounds are strict; today's date at midnight is earlier than now, so today
				// is accepted, while any future date falls to the toast.
				if (newselectedDate.getTime() > oneYearBefore.getTime() && newselectedDate.getTime()<todayDate.getTime() ) {
					day=newselectedDate.getDay();
					birthDate = newselectedDate;
					saveSharedPref = true;
					closeBtn.setVisibility(View.VISIBLE);
					newLayout.setVisibility(View.GONE);
					existinglayout.setVisibility(View.VISIBLE);
					
					// get number of days between
					String numberOfDays = PregnancyHelper.getDateDiffString(
							currentDate, newselectedDate, "d");
					
				    
				    // getAge expects the year minus 1900, the same convention Date.getYear uses in
				    // calculateSharedPrefValues.
				    ageInMonths = getAge(dp.getYear()-1900,dp.getMonth(),dp.getDayOfMonth());
				    //here we schedule the weekly notification
				    setRepeatingAlarm();
				    
				    updateText(ageInMonths+"",numberOfDays);
					// skills
				    Skill selectedSkill = skills.getSkillsList().get(
							 ageInMonths);
					skillOne.setText(Html.fromHtml(selectedSkill.getSkillInfo()));
					
					
					//If born more than a year ago
				} else if(newselectedDate.getTime() < oneYearBefore.getTime()  ){
					// A birth date older than the bound is neither saved nor shown; only the
					// dialog appears.
					showSecondBabyApp(true);
				}
					else {
					Context context = getApplicationContext();
					CharSequence text = "Incorrect date";
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
				}

			}
		});

		// myPregnancy clicked
		pregText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pregText.setTextColor(getResources().getColor(
						R.color.select_text));
				monthsText.setTextColor(getResources().getColor(
						R.color.light_gray));

				linksText.setTextColor(getResources().getColor(
						R.color.light_gray));

				pregView.setVisibility(View.VISIBLE);
				WeeksView.setVisibility(View.GONE);
				linksView.setVisibility(View.GONE);

				// The interstitial is shown only if the single load started in adMob has finished.
				if (interstitial.isLoaded())
				    interstitial.show();

			}
		});
		// months clicked
		monthsText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets WeekNumber to the current week each time this tab opens, discarding any
				// arrow browsing.
				changeWeekDetails();
				pregText.setTextColor(getResources().getColor(
						R.color.light_gray));
				monthsText.setTextColor(getResources().getColor(
						R.color.select_text));

				linksText.setTextColor(getResources().getColor(
						R.color.light_gray));

				pregView.setVisibility(View.GONE);
				WeeksView.setVisibility(View.VISIBLE);
				linksView.setVisibility(View.GONE);

			}
		});

		// links clicked
		linksText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pregText.setTextColor(getResources().getColor(
						R.color.light_gray));
				monthsText.setTextColor(getResources().getColor(
						R.color.light_gray));

				linksText.setTextColor(getResources().getColor(
						R.color.select_text));

				pregView.setVisibility(View.GONE);
				WeeksView.setVisibility(View.GONE);
				linksView.setVisibility(View.VISIBLE);

			}
		});

		// settings clicked
		settingsIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reopens the date entry panel over the first tab, as menu item item1 does.
				pregText.setTextColor(getResources().getColor(
						R.color.select_text));
				monthsText.setTextColor(getResources().getColor(
						R.color.light_gray));

				linksText.setTextColor(getResources().getColor(
						R.color.light_gray));

				pregView.setVisibility(View.VISIBLE);
				WeeksView.setVisibility(View.GONE);
				linksView.setVisibility(View.GONE);
				newLayout.setVisibility(View.VISIBLE);
				existinglayout.setVisibility(View.GONE);

			}
		});
		
		
		
		
		WeekNumber =0;
		// Must run before changeWeekDetails and the arrow listeners, which index the loaded months
		// and skills lists.
		getXmlData();

		back = (ImageView) findViewById(R.id.imageView1);
		next = (ImageView) findViewById(R.id.imageView2);
		WeekDetails = (TextView) findViewById(R.id.myText);
		babyDetails = (TextView) findViewById(R.id.babyDetails);
		WeeksHeaderTxt = (TextView) findViewById(R.id.headerText);
		// back clicked
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backClicked();
			}
		});

		// next arrow clicked
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextClicked();
			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns to the existing view without touching the stored date or any computed
				// values.
				newLayout.setVisibility(View.GONE);
				existinglayout.setVisibility(View.VISIBLE);
			}
		});
		
		
		// Runs last because it needs the loaded XML and the week views found just above.
		changeWeekDetails();
		
	}
	
	 /**
	  * Counts whole months from the birth date to today. For example, birth month index 2 on day
	  * 20 and today month index 4 on day 10 of the same year gives a = 2, then 1, because day 20
	  * has not yet come.
	  */
	 public int getAge(int _year, int _month, int _day) {

	        GregorianCalendar cal = new GregorianCalendar();
	        int y, m, d, a;

	        y = cal.get(Calendar.YEAR);
	        m = cal.get(Calendar.MONTH);
	        d = cal.get(Calendar.DAY_OF_MONTH);
	        int year = _year + 1900;
	        cal.set(year, _month, _day);
	        
	        // Uses today's fields read above; a > 0 keeps a birth in the current month at 0
	        // instead of going negative.
	        a = m - _month + (y - year) * 12;
	        // the current month is not complete until the day of birth is passed
	        if (a > 0 && _day > d) {
	        	--a;
	        }
	        	
	        
	        return a;

	    }

	/**
	 * Entry 44 is the last valid index, and a later week is shown as entry 44.
	 */
	private void changeWeekDetails() {

		
		if (WeekNumString != null) {
			// a saved date over a year back opens the last page, so the arrows stay within 0 to 44
			WeekNumber = Math.min(Integer.parseInt(WeekNumString), 44);
		}
		if (WeekNumber < 45) {

			updateWeekText();

		}

		// a saved date over a year back gets the last skill
		Skill selectedSkill = skills.getSkillsList().get(Math.min(ageInMonths, skills.getSkillsList().size() - 1));
		skillOne.setText(Html.fromHtml(selectedSkill.getSkillInfo()));
	}
	
	/**
	 * Schedules a broadcast to TimeAlarm at 18:00:01 on the birth weekday of the current week,
	 * repeating every 7 days.
	 */
	public void setRepeatingAlarm(){
    	Calendar calNow, calSet;
    	calNow = Calendar.getInstance();
    	calSet = (Calendar) calNow.clone();
    	//set the time to the alarm
    	calSet.set(Calendar.HOUR_OF_DAY, 18);
    	calSet.set(Calendar.MINUTE, 0);
    	calSet.set(Calendar.SECOND, 1);
    	//set the day
    	calSet.set(Calendar.DAY_OF_WEEK, day + 1);

    	Intent intent = new Intent(getBaseContext(), TimeAlarm.class);
    	// The request code and intent are the same on every call, so setRepeating replaces the
    	// earlier alarm instead of adding a second one.
    	PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getBaseContext(), 1, intent, 0);
    	AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    	
    	alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);
	    
	}
	
	/**
	 * The birth date last accepted this session is written, not the picker's current value. A
	 * date equal to today's midnight is never stored.
	 */
	@Override
	protected void onStop() {
		super.onStop();
			if(saveSharedPref){
				
				SharedPreferences settings = getSharedPreferences("MY_PREF", MODE_PRIVATE);
				
				long todayDate = PregnancyHelper.getTodayDateWithZeroTime();
				// birthDate is non-null here because it is assigned in the same branch that sets
				// saveSharedPref.
				long prefDate = birthDate.getTime();
				
				if(prefDate != todayDate) {
					SharedPreferences.Editor editor = settings.edit();
					editor.putLong("tvalue", birthDate.getTime());
					editor.commit();		
				}
				
				
			}
			
		
		// Writes back the value read in onCreate; nothing in this class changes it.
		SharedPreferences monthsOption = getSharedPreferences("MY_PREF_MONTH", MODE_PRIVATE);
		SharedPreferences.Editor monthEditor = monthsOption.edit();
		monthEditor.putInt("tvalue1", savedWeekValueInSharedPref);
		monthEditor.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears every notification this app has posted once the activity comes to the front.
		nMgr.cancelAll();//cancel all notifications
		
	}
	
	/**
	 * Rebuilds birthDate, weekday, day count, age and texts from the stored millis. The weekly
	 * alarm is not rescheduled here.
	 */
	private void calculateSharedPrefValues() {

		birthDate = new Date(savedValueInSharedPref);
		
		// change the startDate
		startDate = new Date(savedValueInSharedPref);
		day = startDate.getDay();

		newLayout.setVisibility(View.GONE);
		existinglayout.setVisibility(View.VISIBLE);

		// get number of days between
		String numberOfDays = PregnancyHelper.getDateDiffString(currentDate,
				birthDate, "d");
		// Kept so onCreate can test the 335-day limit after this returns.
		globalNumOfDays = numberOfDays;
		
		// Date getters give years since 1900, a 0-based month and the day of month, which is what
		// getAge expects.
		ageInMonths = getAge(birthDate.getYear(),birthDate.getMonth()  ,birthDate.getDate());		
		updateText(ageInMonths+"",numberOfDays);

	}

	private void updateText(String numOfMonthsString, String numOfDaysString) {
		
		// This sets the WeekNumString that changeWeekDetails and updateWeekText read.
		WeekNumString = PregnancyHelper.getWeeksViewString(numOfDaysString);
		String monthName = PregnancyHelper.getMonthName(Integer.parseInt(numOfMonthsString));
		numOfWeeksText.setText(PregnancyHelper.getWeeksDiffString(numOfDaysString));
		
		monthTxt.setText(monthName);
		
		
		numOfDaysText.setText(numOfDaysString);
	}

	/**
	 * Both streams are opened before either read. If a read throws, the stack trace is printed,
	 * that stream is not closed here, and the object created above stays in place.
	 */
	private void getXmlData() {
		months = new Months();
		skills = new Skills();

		InputStream xmlFile = getResources().openRawResource(R.raw.months);
		InputStream skillXmlFile = getResources().openRawResource(R.raw.skills);

		Serializer serializer = new Persister();
		try {
			months = serializer.read(Months.class, xmlFile);
			xmlFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Serializer skillSerializer = new Persister();
		try {
			skills = skillSerializer.read(Skills.class, skillXmlFile);
			skillXmlFile.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private void updateWeekText() {
		// Clamps a negative index to 0 before indexing into the list.
		if (WeekNumber < 0) {
			WeekNumber = 0;
		}
		Month selectedWeek = months.getMonthsList().get(WeekNumber);
		WeekDetails.setText(Html.fromHtml(selectedWeek.getMonthInfo()));
		// ImageUrl is shown as HTML text, not loaded as an image.
		babyDetails.setText(Html.fromHtml(selectedWeek.getImageUrl()));
		
		// The header is prefixed with "Current - " only when the page shown is the baby's own
		// week.
		if(WeekNumString != null && Integer.parseInt(WeekNumString) == WeekNumber) {
			WeeksHeaderTxt.setText("Current - " + PregnancyHelper.getWeekName(WeekNumber));
		} else {
			WeeksHeaderTxt.setText(PregnancyHelper.getWeekName(WeekNumber));
		}
	}

	/**
	 * Loads one interstitial for later use by the first tab, and a banner into the layout's
	 * adView.
	 */
	private void adMob() {
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		AdRequest adRequestI = new AdRequest.Builder().build();
	
		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequestI);
		
		
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	            .build();

	    mAdView.loadAd(adRequest);
		
	}
	
	private void backClicked() {

		// At 0 the index stays put and the page is simply redrawn.
		if (WeekNumber >= 0) {
			
			if(WeekNumber > 0 ) {
				WeekNumber--;
			}
			updateWeekText();

		}
	}

	private void nextClicked() {
		// At 44, the last index, the index stays put and the page is redrawn.
		if (WeekNumber <= 44) {
			
			if(WeekNumber < 44 ) {
				WeekNumber++;
			}
			updateWeekText();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// myPregnancy clicked
		if (item.getItemId() == R.id.item1) {
			// Same as the settings icon: select the first tab and reopen date entry.
			pregText.setTextColor(getResources().getColor(
					R.color.select_text));
			monthsText.setTextColor(getResources().getColor(
					R.color.light_gray));

			linksText.setTextColor(getResources().getColor(
					R.color.light_gray));

			pregView.setVisibility(View.VISIBLE);
			WeeksView.setVisibility(View.GONE);
			linksView.setVisibility(View.GONE);
			newLayout.setVisibility(View.VISIBLE);
			existinglayout.setVisibility(View.GONE);
		}
		
		if(item.getItemId() == R.id.item2) {
			AlertDialog alt_bld = new AlertDialog.Builder(this).create();
			SpannableString s = new SpannableString("Thanks for using our applications \n\nOur Applications:\nhttp://apps.example/more\n\nContact Us:\ncontact@mail.example");
			// Only web URLs become links; the rest of the text stays plain.
			Linkify.addLinks(s, Linkify.WEB_URLS);
			alt_bld.setMessage(s);
			alt_bld.setCancelable(true);
			alt_bld.setButton("Close", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			alt_bld.show();
			((TextView) alt_bld.findViewById(android.R.id.message))
					.setMovementMethod(LinkMovementMethod.getInstance());
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Called with true from the picker for a birth date over a year old, and with false from
	 * onCreate for a restored date past 335 days.
	 */
	private void showSecondBabyApp(Boolean isResetOrNewUser) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custompopup);
		
		TextView text = (TextView) dialog.findViewById(R.id.text);
		
		if(isResetOrNewUser) {
			text.setText(Html.fromHtml("يبدوا ان طفلك قد اكمل عامه الأول. إذا كان عمر طفلك بين 3-1 سنوات نرجوا منك تثبيت تطبيق (انـا و طفلي الدارج) من خلال الرابط التالي " + 
				"<a href=\"" + "" + "\">" + "انــا و طفلي الدارج" + "</a>"));
		} else {
			text.setText(Html.fromHtml("تهانينا، ها قد اقترب طفلك من انهاء عامه الأول، لمتابعة طفلك في عاميه القادمين الرجاء تثبيت تطبيق (انـا و طفلي الدارج) من خلال الرابط التالي " + 
				"<a href=\"" + "" + "\">" + "انــا و طفلي الدارج" + "</a>"));
		}

		
		ImageView iv = (ImageView) dialog.findViewById(R.id.image);
		iv.setImageResource(R.drawable.appfive);

		// A tap anywhere on the text, not just the link, opens a store search.
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=pname:com.example.babyYearTwo"));
				startActivity(intent);

			}
		});
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes only the dialog; the activity state is left unchanged.
               dialog.dismiss();
            }
        });

		dialog.show();

	}

}
