/*
 * Stateless date arithmetic and label lookups for a pregnancy tracker, plus loading of a raw XML
 * resource. getDateDiffString yields a day count as a decimal string, which getWeeksDiffString and
 * getWeeksViewString parse into whole weeks. getWeekName and getMonthName turn zero-based indexes
 * into text, and calculateNumOfMonths feeds a day count into getMonthName.
 */
package com.quamenix.engbaby;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.util.Date;
import java.util.TimeZone;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class PregnancyHelper {
	/**
	 * Returns the absolute number of whole days between the dates, truncated, so argument order
	 * does not matter, and a zero result is raised to 1: dates 36 hours apart give "1", and so do
	 * dates 3 hours apart.
	 */
	public static String getDateDiffString(Date dateOne, Date dateTwo, String timeUnit) {
		long timeOne = dateOne.getTime();

		long timeTwo = dateTwo.getTime();
		// Evaluated in int, but 86,400,000 stays below the int limit, so it does not overflow.
		long oneDay = 1000 * 60 * 60 * 24;
		long delta = (timeTwo - timeOne) / oneDay;
		if (delta < 0) {
			delta *= -1;
		}
		if (delta == 0) {
			delta += 1;
		}
		return "" + delta;
	}

	/**
	 * Truncates a day count to whole weeks, so "20" gives "2" and "6" gives "0"; a non-integer
	 * string throws NumberFormatException.
	 */
	public static String getWeeksDiffString(String numOfDays) {
		Integer intNumOfDays = Integer.parseInt(numOfDays);
		Integer intNumOfWeeks = intNumOfDays / 7;
		if (intNumOfWeeks == 0 && intNumOfDays % 7 > 0) {
			intNumOfWeeks = 0;
		}
		
		
		return intNumOfWeeks.toString();

	}
	
	/**
	 * Same parsing as getWeeksDiffString but with a float divisor, and the int cast truncates:
	 * "20" gives about 2.47, returned as "2".
	 */
	public static String getWeeksViewString(String numOfDays) {
		Integer intNumOfDays = Integer.parseInt(numOfDays);
		float intNumOfDaysPerWeek = 8.111111f;
		Integer intNumOfWeeks = (int) (intNumOfDays / intNumOfDaysPerWeek);
		if (intNumOfWeeks == 0 && intNumOfDays % intNumOfDaysPerWeek > 0) {
			intNumOfWeeks = 0;
		}
		return intNumOfWeeks.toString();

	}

	/**
	 * Adding the zone offset turns UTC milliseconds into local wall-clock milliseconds, whole days
	 * are cut off, and subtracting the offset converts back. With a +2 hour offset at 23:00 UTC,
	 * local time is 01:00 the next day, so the result is 22:00 UTC, that local midnight.
	 */
	public static long getTodayDateWithZeroTime() {
		long todayDate = new Date().getTime();
		int offset = TimeZone.getDefault().getOffset(todayDate);
		/* start of the local day */
		return (((todayDate + offset) / 86400000) * 86400000) - offset;

	}

	/**
	 * Reads the months raw resource into a Months object with Simple XML; if reading fails, the
	 * stack trace is printed and the empty Months built first is returned instead.
	 */
	public static Months getXmlData(Context con) {
		Months months = new Months();
		Resources res = con.getResources();
		InputStream in_s = res.openRawResource(R.raw.months);
		Serializer serializer = new Persister();
		try {
			months = serializer.read(Months.class, in_s);
			in_s.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return months;
	}
	
	
	/**
	 * 0 days gives index -1 and so null; counts from 309 to 364 days all give "Twelfth" through
	 * indexes 11 and 12, and 365 or more return null.
	 */
	public static String calculateNumOfMonths(int numOfDays){
		
		// The integer division happens before the widening to double, so a 28-day month is counted
		// exactly. For example, 29 days gives 1 + 1 = 2 started months, which is "Second".
		double month = numOfDays / 28; /* get the month */ 
		if(numOfDays % 28 >= 1){ /* count the remaining days as a started month */
			month += 1; /* add one if at least one day is left over */
		}
		return getMonthName((int)month - 1); /* the name index is zero-based */

	}

	/**
	 * With four-week months, index 0 to 43 gives month week / 4 + 1 and week week % 4 + 1, so 9
	 * gives "Third Month, Second Week". Indexes 0 to 3 name no month, 44 gives "First Year", and
	 * any other value returns null.
	 */
	public static String getWeekName(int week) {
		String weekName = null;
		/*
		 * 1 week (7) 2 (14) 3 (21) 4 (28) 5 (35) 6 (42) 7
		 * 
		 * After 1 month (4 weeks), its the 5 week
		 */
		switch (week) {
		case 0:
			weekName = "First Week";
			break;
		case 1:
			weekName = "Second Week";
			break;
		case 2:
			weekName = "Third Week";
			break;
		case 3:
			weekName = "Fourth Week";
			break;
		case 4:
			weekName = "Second Month, First Week";
			break;
		case 5:
			weekName = "Second Month, Second Week";
			break;
		case 6:
			weekName = "Second Month, Third Week";
			break;
		case 7:
			weekName = "Second Month, Fourth Week";
			break;
		case 8:
			weekName = "Third Month, First Week";
			break;
		case 9:
			weekName = "Third Month, Second Week";
			break;
		case 10:
			weekName = "Third Month, Third Week";
			break;
		case 11:
			weekName = "Third Month, Fourth Week";
			break;
		case 12:
			weekName = "Fourth Month, First Week";
			break;
		case 13:
			weekName = "Fourth Month, Second Week";
			break;
		case 14:
			weekName = "Fourth Month, Third Week";
			break;
		case 15:
			weekName = "Fourth Month, Fourth Week";
			break;
		//Fifth Month
		case 16:
			weekName = "Fifth Month, First Week";
			break;
		case 17:
			weekName = "Fifth Month, Second Week";
			break;
		case 18:
			weekName = "Fifth Month, Third Week";
			break;
		case 19:
			weekName = "Fifth Month, Fourth Week";
			break;
		//Sixth Month
		case 20:
			weekName = "Sixth Month, First Week";
			break;
		case 21:
			weekName = "Sixth Month, Second Week";
			break;
		case 22:
			weekName = "Sixth Month, Third Week";
			break;
		case 23:
			weekName = "Sixth Month, Fourth Week";
			break;
		//Seventh Month
		case 24:
			weekName = "Seventh Month, First Week";
			break;
		case 25:
			weekName = "Seventh Month, Second Week";
			break;
		case 26:
			weekName = "Seventh Month, Third Week";
			break;
		case 27:
			weekName = "Seventh Month, Fourth Week";
			break;
		//Eighth Month
		case 28:
			weekName = "Eighth Month, First Week";
			break;
		case 29:
			weekName = "Eighth Month, Second Week";
			break;
		case 30:
			weekName = "Eighth Month, Third Week";
			break;
		case 31:
			weekName = "Eighth Month, Fourth Week";
			break;
		//Ninth Month
		case 32:
			weekName = "Ninth Month, First Week";
			break;
		case 33:
			weekName = "Ninth Month, Second Week";
			break;
		case 34:
			weekName = "Ninth Month, Third Week";
			break;
		case 35:
			weekName = "Ninth Month, Fourth Week";
			break;
			//Tenth Month
		case 36:
			weekName = "Tenth Month, First Week";
			break;
		case 37:
			weekName = "Tenth Month, Second Week";
			break;
		case 38:
			weekName = "Tenth Month, Third Week";
			break;
		case 39:
			weekName = "Tenth Month, Fourth Week";
			break;
		//Eleventh Month
		case 40:
			weekName = "Eleventh Month, First Week";
			break;
		case 41:
			weekName = "Eleventh Month, Second Week";
			break;
		case 42:
			weekName = "Eleventh Month, Third Week";
			break;
		case 43:
			weekName = "Eleventh Month, Fourth Week";
			break;
		//One Year
		case 44:
			weekName = "First Year";
			break;
		}
		return weekName;
	}
	
	/**
	 * 11 and 12 both fall through to "Twelfth", and any index outside 0 to 12 returns null.
	 */
	static String getMonthName(int month) {
		String monthName = null;
		switch (month) {
		case 0:
			monthName = "First";
			break;
		case 1:
			monthName = "Second";
			break;
		case 2:
			monthName = "Third";
			break;
		case 3:
			monthName = "Fourth";
			break;
		case 4:
			monthName = "Fifth";
			break;
		case 5:
			monthName = "Sixth";
			break;
		case 6:
			monthName = "Seventh";
			break;
		case 7:
			monthName = "Eighth";
			break;
		case 8:
			monthName = "Ninth";
			break;
		case 9:
			monthName = "Tenth";
			break;
		case 10:
			monthName = "Eleventh";
			break;
		case 11:
		case 12:
			monthName = "Twelfth";
			break;
		}
		return monthName;
	}

}
