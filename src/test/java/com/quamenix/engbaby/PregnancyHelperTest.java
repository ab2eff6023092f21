/*
 * Checks PregnancyHelper's data loading and its day, week, page and name helpers, plus
 * MainBabyActivity.getAge, all without showing a screen.
 */
package com.quamenix.engbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.time.LocalDate;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class PregnancyHelperTest {

	/** res/raw/skills.xml read the way MainBabyActivity reads it. */
	static Skills skills() throws Exception {
		// Parses the raw resource with Simple XML's Persister. Other tests use the result as the
		// source of expected skill texts.
		return new Persister().read(Skills.class,
				RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.skills));
	}

	@Test
	public void weeklyPagesAndSkillsLoadWhole() throws Exception {
		Months months = PregnancyHelper.getXmlData(RuntimeEnvironment.getApplication());
		// There are 45 weekly pages, numbered 0 to 44 in order, and each must have text and an
		// image.
		assertEquals(45, months.getMonthsList().size());
		int monthNo = 0;
		for (Month page : months.getMonthsList()) {
			assertEquals(monthNo++, page.getMonthNo());
			assertFalse(page.getMonthInfo().isEmpty());
			assertFalse(page.getImageUrl().isEmpty());
		}
		// one for each month of age from 0 to 12
		assertEquals(13, skills().getSkillsList().size());
	}

	@Test
	public void ageCountsAMonthOnlyOnceTheDayOfBirthIsReached() {
		// get() without setup only constructs the activity, which is enough to call getAge. getAge
		// takes a year counted from 1900 and a zero-based month.
		MainBabyActivity activity = Robolectric.buildActivity(MainBabyActivity.class).get();
		LocalDate monthAgo = LocalDate.now().minusMonths(1);
		LocalDate dayLater = monthAgo.plusDays(1);
		// A birth exactly one month ago counts as one month. A birth one day later has not yet
		// reached its month-day, so it counts none.
		assertEquals(1, activity.getAge(monthAgo.getYear() - 1900, monthAgo.getMonthValue() - 1,
				monthAgo.getDayOfMonth()));
		assertEquals(0, activity.getAge(dayLater.getYear() - 1900, dayLater.getMonthValue() - 1,
				dayLater.getDayOfMonth()));
	}

	@Test
	public void dayWeekAndPageCounts() {
		Date now = new Date();
		Date later = new Date(now.getTime() + 36 * 3600000L);
		// Days 36 hours apart give 1, and equal dates also give 1, so a zero-day gap shows as 1.
		assertEquals("1", PregnancyHelper.getDateDiffString(later, now, "d"));
		assertEquals("1", PregnancyHelper.getDateDiffString(now, now, "d"));
		// Days to whole weeks, rounded down: 13 days give 1 and 6 give 0.
		assertEquals("1", PregnancyHelper.getWeeksDiffString("13"));
		assertEquals("0", PregnancyHelper.getWeeksDiffString("6"));
		// Days to page index, rounded down: 40 days give 4.
		assertEquals("4", PregnancyHelper.getWeeksViewString("40"));
	}

	@Test
	public void weekAndMonthNames() {
		assertEquals("First Week", PregnancyHelper.getWeekName(0));
		assertEquals("First Year", PregnancyHelper.getWeekName(44));
		// An index past the end gives null instead of throwing.
		assertNull(PregnancyHelper.getWeekName(45));
		assertEquals("Twelfth", PregnancyHelper.getMonthName(12));
		assertNull(PregnancyHelper.getMonthName(13));
		// Days to month name: days 1 through 28 are the first month and day 29 starts the second.
		assertEquals("First", PregnancyHelper.calculateNumOfMonths(1));
		assertEquals("First", PregnancyHelper.calculateNumOfMonths(28));
		assertEquals("Second", PregnancyHelper.calculateNumOfMonths(29));
	}
}
