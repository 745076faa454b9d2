/*
 * Static helpers for the Persian calendar working on ArmanDate: month lengths, leap years, day
 * differences, weekday, normalizing out-of-range days and stepping by day, week or month. Today's
 * date comes from the Gregorian system date through ArmanDateUtils.gregorian2Jalali. When
 * ArmanDateUtils.limitOneYear is set, correctDate clamps dates into BaseYear. createTomorrow,
 * createYesterday and getNextWeek change the date passed in as well as returning a result.
 */
package com.welrivo.utils.calendar;

public class PersianCalendar
{
	/**
	 * getToday overwrites this on every call, including calls made through new ArmanDate();
	 * createTomorrow overwrites tomorrow.
	 */
	private static volatile ArmanDate today;
	private static volatile ArmanDate tomorrow;

	
	public static int getFirstDayOfMonth(int y, int m)
	{
		return getWeekDay(new ArmanDate(y, m, 1));
	}

	
	public static int getMonthDaysNum(int y, int m)
	{			
		// Months 1 to 11 come from the jDaysInMonth table, so m must be at least 1; month 12 has
		// 30 days in a leap year and 29 otherwise.
		if (m < 12)
			return ArmanDateUtils.jDaysInMonth[m - 1];
		
		else if (PersianCalendar.isLeapYear(y))
			return 30;
		
		else
			return 29;
	}
	
	
	public static ArmanDate getToday()
	{
		ArmanDate date = ArmanDateUtils.gregorian2Jalali(GregorianDate.getToday());
	
		if(ArmanDateUtils.limitOneYear)
			correctDate(date); 
		
		today = date;
		return date;
	}
	
	
	public static int getWeekDay(ArmanDate d)
	{
		ArmanDate today = ArmanDateUtils.gregorian2Jalali(GregorianDate.getToday());
		int wtoday = GregorianDate.getTodayWeekDay();

		int dif = minus(d, today);
		// (dif % 7) is signed by compareTo. Example: today is weekday 2 and d is 10 days earlier,
		// so dif is 10, 3 * -1 = -3, (2-3)%7 = -1, and adding 7 gives 6. Java's % keeps the sign,
		// hence the wd < 0 step.
		int wd = ((wtoday + dif % 7 * d.compareTo(today)) % 7);

		if (wd < 0)
			wd += 7;
		return wd;
	}

	
	public static boolean isLeapYear(int y)
	{   
		if (y > 0)
		{
			// +1300
			return ((y - 474) % 2820 + 512) * 682 % 2816 < 682;
		}
		else
		{
			//-1300
			return ((y - 473) % 2820 + 512) * 682 % 2816 < 682;
		}            
	}

	
	/**
	 * Returns the non-negative distance whatever the argument order: full years from the earlier
	 * year are added, then the earlier date's day-of-year is subtracted and the later one's is
	 * added. Example: 1400/03/05 to 1400/03/20 gives -5 + 20 = 15, because the month sums cancel.
	 */
	public static int minus(ArmanDate d1, ArmanDate  d2)
	{
		ArmanDate tmp;
		
		// after this d1 is the earlier date
		if (d1.compareTo(d2) != -1)
		{
			tmp = d2;
			d2 = d1;
			d1 = tmp;
		}
		
		int numDays = 0;
		for (int i = d1.year; i < d2.year; i++)
		{
			numDays += 365;
			if (PersianCalendar.isLeapYear(i))
				numDays++;
		}

		for (int i = 0; i < d1.month - 1; i++)
			numDays -= ArmanDateUtils.jDaysInMonth[i];
			// Runs once, after the loop, despite its indentation; the same holds for the line
			// adding d2.day.
			numDays -= d1.day;

		for (int i = 0; i < d2.month - 1; i++)
			numDays += ArmanDateUtils.jDaysInMonth[i];
			numDays += d2.day;
				
		return numDays;
	}
	
	/**
	 * Normalizes in place and returns 0 when unchanged, 1 when rolled into the next month, -1 when
	 * rolled into the previous one, and 2 when clamped into BaseYear. Only one step is applied, so
	 * a day far beyond the month length is not rechecked after the roll.
	 */
	public static int correctDate(ArmanDate date)
	{
		int corrected = 0;
		int BaseYear = ArmanDateUtils.BaseYear;
		
		//vaqtie tedaade roozhaye mahi entekhab shode bishtar az 12 mah beshe
		if (date.month > 12)
		{
			// A month above 12 moves to month 1 of the next year and leaves the day as it was.
			date.year++;
			date.month = 1;
		}
		if(ArmanDateUtils.limitOneYear)
		{
			if (date.year <= (BaseYear - 1))
			{
				date.year = BaseYear;
				date.month = 1;
				date.day = 1;
				corrected = 2;
				return corrected;
			}
			else if (date.year >= (BaseYear + 1))
			{
				date.year = BaseYear;
				date.month = 12;
				if (PersianCalendar.isLeapYear(date.year))
					date.day = 30;
				else
					date.day = 29;
				corrected = 2;
			
				return corrected;
			}
		}
		int nDays = getMonthDaysNum(date.year, date.month);
		int daysDif = date.day - nDays;

		// Example: 1400/7/32 gives nDays 30 and daysDif 2, so the date becomes 1400/8/2 and the
		// result is 1.
		if (daysDif > 0)
		{
			if (date.month == 12)
			{
				date.year++;
				// Month is set to 0 so that the increment below lands on month 1.
				date.month = 0;
			}
			date.day = daysDif;
			date.month++;
			//mah baadi ham 1 mahe paeen dar BaseYear ast
			if(ArmanDateUtils.limitOneYear)
			{
				if (date.year == (BaseYear + 1))
				{
					date.year = BaseYear;
					date.month = 12;
					if (PersianCalendar.isLeapYear(date.year))
						date.day = 30;
					else
						date.day = 29;
					corrected = 2;
				}
				else
					corrected = 1;
			}
			else 
				corrected = 1;				
		}
		
		//vaqtie rooz kamtar az 1 bashe
		else if (date.day < 1) 
		{
			if (date.month == 1)
			{
				date.year--;
				// Month is set to 13 so that the decrement lands on month 12. A day of 0 in month
				// 1 becomes the last day of the previous year, and a day of -2 goes three days
				// back from that point.
				date.month = 13;
			}
			date.month--;
			date.day = getMonthDaysNum(date.year, date.month) + date.day;
			//mah qabli mahe 12 dar faslie ke nabayad moshakeli ijad shavad
			if(ArmanDateUtils.limitOneYear)
			{
				if (date.year == (BaseYear - 1))
				{
					date.year = BaseYear;
					date.month = 1;
					date.day = 1;
					corrected = 2;
				}
				else
					corrected = -1;
			}
			else 
				corrected = -1;				
		}
		
		return corrected;
	}

	
	public static int getDayNumber(ArmanDate date)
	{
		int numDays = 0;

		for (int i = 0; i < date.month - 1; i++)
			numDays += ArmanDateUtils.jDaysInMonth[i];

		numDays += date.day;

		return numDays;
	}
	
	
	public static int getDayNumber(int month, int day)
	{
		int numDays = 0;

		for (int i = 0; i < month - 1; i++)
			numDays += ArmanDateUtils.jDaysInMonth[i];

		numDays += day;

		return numDays;
	}


	/**
	 * The index is the day of the year, taken on the current year: 31 gives 1/31, 32 gives 2/1,
	 * and 187 gives 7/1, because days past 186 use 30-day months counted from month 7.
	 */
	public static ArmanDate createDateByIndex(int index)
	{
		ArmanDate date = getToday();
		if (index > 186)
		{
			index -= 186;

			date.month = 7 + ((index - 1) / 30);
			date.day = (index - 1) % 30 + 1;
		}
		else
		{
			date.month = 1 + ((index - 1) / 31);
			date.day = (index - 1) % 31 + 1;
		}
		return date;
	}

	
	public static ArmanDate createTomorrow(ArmanDate date)
	{
		// refreshes the cached today value
		new ArmanDate();

		// Months 1 to 6 roll over after day 31 and months 7 to 11 after day 30. Month 12 rolls
		// into month 1 of the next year after day 30 in a leap year, or after day 29 otherwise.
		if (date.month <= 6)
		{
			if (date.day < 31)
				date.day++;
			else
			{
				date.month++;
				date.day = 1;
			}
		}

		else
		{
			if (isLeapYear(date.year))
			{

				if (date.month == 12)
				{
					if (date.day < 30)
						date.day++;
					else
					{
						date.day = 1;
						date.month = 1;
						date.year++;
					}
				}
				else
				{
					if (date.day < 30)
						date.day++;
					else
					{
						date.month++;
						date.day = 1;
					}
				}

			}
			else
			{
				if (date.month == 12)
				{
					if (date.day < 29)
						date.day++;
					else
					{
						date.day = 1;
						date.month = 1;
						date.year++;
					}
				}
				else
				{
					if (date.day < 30)
						date.day++;
					else
					{
						date.month++;
						date.day = 1;
					}
				}
			}
		}
		tomorrow = new ArmanDate(date.year, date.month, date.day);

		return tomorrow;
	}
	
	
	public static ArmanDate createYesterday(ArmanDate date)
	{
		ArmanDate yesterday;
		// refreshes the cached today value
		new ArmanDate();

		if (date.month <= 6)
		{
			if (date.month == 1)//farvardin
			{
				if (date.day == 1)
				{
					// The length of the previous year's last month depends on whether that
					// previous year is a leap year.
					if (PersianCalendar.isLeapYear(date.year - 1))
					{
						date.day = 30;
						date.month = 12;
						date.year--;
					}
					else
					{
						date.day = 29;
						date.month = 12;
						date.year--;
					}
				}
				else if (date.day > 1)
				{
					date.day--;	
				}
			}
			else
			{
				if (date.day > 1)
				{
					date.day--;	
				}			
				else
				{
					date.month--;
					date.day = 31;
				}
			}
		}
		else
		{
			if (date.day > 1)
			{
				date.day--;	
			}
			else
			{
				date.month--;
				// Stepping back from 7/1 gives 6/31, and from 8/1 gives 7/30.
				date.day = (date.month <= 6) ? 31 : 30;
			}
		}
		yesterday = new ArmanDate(date.year, date.month, date.day);
		return yesterday;
	}
	
	
	public static ArmanDate getNextMonth(ArmanDate date)
	{
		// Works on a copy, so the argument is unchanged. The day is kept as it is, so 31 can
		// exceed the new month's length.
		ArmanDate TemporaryDate = new ArmanDate(date);

		if (TemporaryDate.month < 12)
			TemporaryDate.month++;	
		else
		{
			TemporaryDate.year++;
			TemporaryDate.month = 1;		
		}

		return TemporaryDate;
	}
	
	
	public static ArmanDate getPrevMonth(ArmanDate date)
	{
		ArmanDate TemporaryDate = new ArmanDate(date);

		if (TemporaryDate.month > 1)
			TemporaryDate.month--;		
		else
		{
			TemporaryDate.year--;
			TemporaryDate.month = 12;			
		}

		return TemporaryDate;
	}
	
	
	public static ArmanDate getNextWeek(ArmanDate date)
	{
		ArmanDate DateWeek = new ArmanDate(date);

		boolean isKAbisAL = PersianCalendar.isLeapYear(date.year);

		if (date.month <= 6)
		{
			if (date.day <= 24)
				date.day += 7;
			else
			{
				// Example: 6/28 gives 7-(31-28) = 4, so the result is 7/4. In a non-leap month 12,
				// day 25 gives 7-(29-25) = 3 in month 1 of the next year.
				date.day = 7 - (31 - date.day);
				date.month++;	
			}
		}
		else if (date.month <= 11 && date.month > 6)
		{
			if (date.day <= 23)
				date.day += 7;
			else
			{
				date.day = 7 - (30 - date.day);
				date.month++;
			}
		}
		else
		{
			if (isKAbisAL)
			{
				if (date.day <= 23)
					date.day += 7;
				else
				{
					date.day = 7 - (30 - date.day);
					date.month = 1;
					date.year++;	
				}
			}
			else
			{
				if (date.day <= 22)
					date.day += 7;
				else
				{
					date.day = 7 - (29 - date.day);
					date.month = 1;
					date.year++;	
				}
			}
		}
		// The copy is replaced, so the method returns the changed argument itself.
		DateWeek = date;
		return DateWeek;
	}
}
