package app.calendar;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import app.text.GameHelper;

import java.io.Serializable;

/**
 * The game's date on the day it is made, read from the day count of the current save. The game
 * calendar has months of 30 days (five weeks of six days) and years of 10 months; days and months
 * count from 0, years from 1. The drawer's calendar page, the week conditions and the bank
 * interest read it (their files also call it DrawerStateHolder).
 */
public class GameCalendarMonth implements Serializable {

	private static final long serialVersionUID = 4207115380164252741L;

	public static final int DAYS_PER_MONTH = 30;
	public static final int MONTHS_PER_YEAR = 10;

	/** The day of the month, 0..29. */
	public final int day;
	/** The month of the year, 0..9. */
	public final int month;
	/** The year, from 1. */
	public final int year;
	/** The day of the month again, as the start of a monthly counter (the bank interest). */
	public final int value;
	/** The day cell the calendar page selects first: today. */
	public final int defaultSelection;

	/** Today's date in the current save (day 1 when no save is loaded). */
	public GameCalendarMonth() {
		this(GeneralParameter.current != null ? GeneralParameter.current.getDayCount() : 1L);
	}

	/** The date of the given day count; day count 1 is the first day of month 0 of year 1. */
	public GameCalendarMonth(final long pDayCount) {
		final long elapsed = Math.max(0L, pDayCount - 1L);
		this.day = (int) (elapsed % DAYS_PER_MONTH);
		this.month = (int) ((elapsed / DAYS_PER_MONTH) % MONTHS_PER_YEAR);
		this.year = (int) (elapsed / (DAYS_PER_MONTH * MONTHS_PER_YEAR)) + 1;
		this.value = this.day;
		this.defaultSelection = this.day;
	}

	public int getDay() {
		return this.day;
	}

	/** The month's name, from the string "calendar_month_" + month (0..9). */
	public static String monthName(final int pMonth) {
		return GameHelper.getStringByName("calendar_month_" + pMonth);
	}
}
