/*
 * Converts dates between the Gregorian, Persian (Jalali) and Islamic (Hijri) calendars, and
 * formats weekday, month and time strings for display. For a Gregorian/Jalali conversion, the date
 * becomes a day count from a fixed base (Gregorian year 1600, Jalali year 979). That count is
 * shifted by 79 days and split back into year, month and day using the other calendar's leap
 * cycles. Islamic dates are reached only from Gregorian fields, which jalaliToIslamic supplies.
 * Weekday helpers use the English short names from java.util.Calendar and map them by index into
 * Saturday-first Persian arrays.
 */
package com.welrivo.utils.calendar;

import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.string.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ArmanDateUtils {

	public static int BaseYear = 1390;
	public static boolean limitOneYear = false;

	/**
	 * February is stored as 28 days; the leap day is added by the conversion code, not read from
	 * this table.
	 */
	public static final byte[] gDaysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	/**
	 * The last month is listed as 29 days; in Jalali leap years its 30th day comes from the month
	 * loop in gregorian2Jalali, which stops before the last entry.
	 */
	public static final byte[] jDaysInMonth = { 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29 };

	public static final String[] jWeekDays = { "شنبه", "يکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه" };

	public static final String[] jWeekDays1 = { "ش", "ي", "د", "س", "چ", "پ", "ج" };

	public static final String[] gWeekDays = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	/**
	 * Saturday-first order, so index i here matches index i in jWeekDays and jWeekDays1.
	 */
	public static final String[] gWeekDaysSorted = { "Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri" };

	public static final String[] gMonthsEng = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	public static final String[] gMonths = { "ژانويه", "فوريه", "مارس", "آوريل", "مي", "ژوئن", "جولاي", "آگوست", "سپتامبر", "اکتبر", "نوامبر", "دسامبر" };

	public static final String[] iMonths = { "محرم", "صفر", "ربيع الاول", "ربيع الثاني", "جمادي الاول", "جمادي الثاني", "رجب", "شعبان", "رمضان", "شوال",
			"ذي القعده", "ذي الحجه" };

	public static final String[] jMonths = { "فروردين", "ارديبهشت", "خرداد", "تير", "مرداد", "شهريور", "مهر", "آبان", "آذر", "دي", "بهمن", "اسفند" };

	// Code sequences for the Islamic month names; the twelve entries are listed twice
	public static final short[][] iMonthsCodes = { { 71, 140, 130, 73 }, { 115, 90, 130 },
			{ 131, 165, 48, 100, -2, 169, 75, 168, 65, 77 }, { 131, 165, 48, 100, -2, 169, 75, 152, 168, 67, 50 },
			{ 149, 70, 168, 135, 51, -2, 169, 75, 168, 65, 77 }, { 149, 70, 168, 135, 51, -2, 169, 75, 152, 168, 67, 50 },
			{ 131, 149, 166 }, { 119, 98, 164, 168, 69 }, { 131, 71, 110, 168, 69 }, { 119, 64, 169, 77 },
			{ 133, 51, -2, 169, 75, 86, 98, 134, 61 }, { 133, 51, -2, 169, 75, 140, 148, 60 },
			{ 71, 140, 130, 73 }, { 115, 90, 130 },
			{ 131, 165, 48, 100, -2, 169, 75, 168, 65, 77 }, { 131, 165, 48, 100, -2, 169, 75, 152, 168, 67, 50 },
			{ 149, 70, 168, 135, 51, -2, 169, 75, 168, 65, 77 }, { 149, 70, 168, 135, 51, -2, 169, 75, 152, 168, 67, 50 },
			{ 131, 149, 166 }, { 119, 98, 164, 168, 69 }, { 131, 71, 110, 168, 69 }, { 119, 64, 169, 77 },
			{ 133, 51, -2, 169, 75, 86, 98, 134, 61 }, { 133, 51, -2, 169, 75, 140, 148, 60 } };

	// Code sequences for the Persian month names
	public static final short[][] jMonthCodes = { { 91, 130, 65, 131, 135, 49, 68 }, { 169, 131, 135, 49, 164, 58, 118, 158 },
			{ 137, 130, 135, 169, 135 }, { 157, 48, 130 }, { 71, 130, 135, 169, 135 }, { 119, 58, 130, 49, 64, 131 },
			{ 71, 58, 130 }, { 175, 165, 168, 69 }, { 175, 133, 131 }, { 135, 51 }, { 165, 58, 70, 68 },
			{ 169, 123, 90, 66, 134 } };

	// Code sequences for the Persian week day names
	public static final short[][] jWeekdayCodes = { { 119, 66, 164, 60 }, { 49, 82, 118, 66, 164, 60 },
			{ 135, 65, 119, 66, 164, 60 }, { 123, 60, -2, 119, 66, 164, 60 }, { 145, 58, 168, 131, 119, 66, 164, 60 },
			{ 161, 66, 148, 118, 66, 164, 60 }, { 149, 70, 98, 60 } };

	/**
	 * geoDate must start with an English weekday abbreviation in any case, e.g. "mon..." selects
	 * jWeekDays[2]; the Jalali day and month name follow, each after a space. If no weekday
	 * matches, the result starts with that space. jDate.month must be 1 to 12, or the array index
	 * fails.
	 */
	public static String getPreviewMidleDate(ArmanDate jDate, String geoDate) {
		String date = geoDate.toLowerCase();
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < gWeekDaysSorted.length; i++) {
			if (date.startsWith(gWeekDaysSorted[i].toLowerCase())) {
				result.append(jWeekDays[i]);
				break;
			}
		}

		result.append(" " + jDate.day);
		result.append(" " + jMonths[jDate.month - 1]);

		return result.toString();
	}

	public static String getGeoDayOfWeek(Date date) {
		Calendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.setTime(date);
		// Locale.US yields the same three-letter names as gWeekDays, so callers can compare them
		// directly.
		return gregorianCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US);
	}

	/**
	 * Returns a 1-based Saturday-first index (Saturday 1, Friday 7), or 0 if the name did not
	 * match.
	 */
	public static int getWeekDayIndex(Date date) {
		String geoDay = getGeoDayOfWeek(date);

		for (int i = 1; i <= gWeekDaysSorted.length; i++)
			if (geoDay.compareTo(gWeekDaysSorted[i - 1]) == 0)
				return i;

		return 0;
	}

	/**
	 * Parses "yyyy/MM/dd" in the default time zone; on a parse failure the trace is printed and
	 * null is returned, so callers must check for null.
	 */
	public static Date strToDate(String strDate) {
		String format = "yyyy/MM/dd";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		try {
			Date date = simpleDateFormat.parse(strDate);
			return date;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	// ---------------------------------------------------------------------------

	public static String getPersianWeekDay(ArmanDate day) {
		// The Jalali date is converted to Gregorian first because only a Gregorian Date gives a
		// weekday through Calendar.
		Date theDate = jalali2Gregorian(day).toGeo();

		String geoDay = getGeoDayOfWeek(theDate);

		return getPersianWeekDay(geoDay);
	}

	/**
	 * Matches by prefix ignoring case, so both "Sat" and "saturday" give the first entry; returns
	 * an empty string when nothing matches.
	 */
	public static String getPersianWeekDay(String day) {
		day = day.toLowerCase();
		for (int i = 0; i < gWeekDaysSorted.length; i++) {
			if (day.startsWith(gWeekDaysSorted[i].toLowerCase()))
				return jWeekDays[i];
		}

		// can not find any thing
		return "";
	}

	/**
	 * day is 1-based and Saturday-first, the same scheme getWeekDayIndex(Date) returns; values
	 * outside 1..7 give an empty string.
	 */
	public static String getPersianWeekDay(int day) {
		if (day > 0 && day <= jWeekDays.length)
			return jWeekDays[day - 1];
		else
			return "";
	}

	public static ArmanDate gregorian2Jalali(Date theDate) {

		// The Date is formatted in the default time zone, so the Gregorian day used is the local
		// one.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		ArmanDate z = new ArmanDate(sdf.format(theDate));
		return gregorian2Jalali(z);

	}

	/**
	 * Counts days since Gregorian 1600, subtracts 79, then removes 33-year cycles of 12053 days,
	 * 4-year blocks of 1461 days and single years. Example 2011/3/21: gDayNo is 150194 and jDayNo
	 * 150115. Twelve cycles leave 5479, and three blocks give 1387 and leave 1096. That is past
	 * 366, so three more years give 1390 with 0 left, i.e. 1390/1/1.
	 */
	public static ArmanDate gregorian2Jalali(ArmanDate gtime) {
		int gy1 = gtime.year - 1600;
		int gm1 = gtime.month - 1;
		int gd1 = gtime.day - 1;

		// Leap days of all years before gy1: one per four years, minus centuries, plus one per 400
		// years; the +3, +99 and +399 make each count include year 0 of the offset.
		int gDayNo = 365 * gy1 + ((gy1 + 3) / 4) - ((gy1 + 99) / 100) + ((gy1 + 399) / 400);

		for (int i = 0; i < gm1; ++i) {
			gDayNo += gDaysInMonth[i];
		}

		// Adds this year's leap day only after February; testing gy1 equals testing the year
		// because 1600 is a multiple of 400.
		if (gm1 > 1 && ((gy1 % 4 == 0 && gy1 % 100 != 0) || (gy1 % 400 == 0))) {
			++gDayNo;
		}

		gDayNo += gd1;

		int jDayNo = gDayNo - 79;

		int jNp = jDayNo / 12053;
		jDayNo %= 12053;

		int jy = 979 + 33 * jNp + 4 * (jDayNo / 1461);

		jDayNo %= 1461;

		// In a 4-year block the first year has 366 days, so days 0-365 stay in it; later days are
		// split into 365-day years after removing that extra day.
		if (jDayNo >= 366) {
			jy += ((jDayNo - 1) / 365);
			jDayNo = (jDayNo - 1) % 365;
		}

		int jm = 0;

		// The loop stops before the twelfth month, so any remainder, including day 30 of a leap
		// year, lands in the last month.
		for (int i = 0; i < 11 && jDayNo >= jDaysInMonth[i]; ++i) {
			jDayNo -= jDaysInMonth[i];
			jm++;
		}

		return new ArmanDate(jy, jm + 1, jDayNo + 1);
	}

	/**
	 * Builds the Jalali day count, adds 79, then splits it by 400-year, 100-year and 4-year
	 * Gregorian periods. Example 1390/1/1: gDayNo is 150194. One 400-year period gives 2000 and
	 * leaves 4097, and two blocks give 2008 and leave 1175. Three more years give 2011 with 79
	 * left, which the month loop turns into March 21.
	 */
	public static ArmanDate jalali2Gregorian(ArmanDate jtime) {
		int jy = jtime.year - 979;
		int jm = jtime.month - 1;
		int jd = jtime.day - 1;

		// Uses 8 leap days per 33 years; for jy 411, 12 cycles give 96 leap days and the remaining
		// 15 years give (15+3)/4 = 4.
		int jDayNo = 365 * jy + ((int) (jy / 33)) * 8 + (((int) ((jy % 33) + 3)) / 4);

		for (int i = 0; i < jm; ++i)
			jDayNo += jDaysInMonth[i];

		jDayNo += jd;

		int gDayNo = jDayNo + 79;

		int gy = 1600 + 400 * ((int) (gDayNo / 146097)); // 146097 = 365*400 +
															// 400/4 - 400/100 +
															// 400/400
		gDayNo = gDayNo % 146097;

		boolean leap = true;
		// Only the first century of each 400-year period has 36525 days; the others start with a
		// non-leap year. The day is shifted down for the division and back up past that first
		// year, and leap is cleared when the date falls inside it.
		if (gDayNo >= 36525) // 36525 = 365*100 + 100/4
		{
			gDayNo--;
			gy += 100 * ((int) (gDayNo / 36524)); // 36524 = 365*100 +
													// 100/4 - 100/100
			gDayNo = gDayNo % 36524;

			if (gDayNo >= 365)
				gDayNo++;
			else
				leap = false;
		}

		gy += 4 * ((int) (gDayNo / 1461));
		gDayNo %= 1461;

		// Within a 4-year block only the first year is leap, so any later year clears leap.
		if (gDayNo >= 366) {
			leap = false;

			gDayNo--;
			gy += (int) (gDayNo / 365);
			gDayNo = gDayNo % 365;
		}

		int gm = 0;
		// February gets its extra day only while leap is still true.
		for (; gDayNo >= gDaysInMonth[gm] + ((gm == 1 && leap) ? 1 : 0); gm++)
			gDayNo -= gDaysInMonth[gm] + ((gm == 1 && leap) ? 1 : 0);

		return new ArmanDate(gy, gm + 1, gDayNo + 1);
	}

	// ---------------------------------------------------------------------------
	/**
	 * تبدیل از میلادی به هجری قمری
	 */
	public static ArmanDate gregorian2Islamic(ArmanDate gtime) {
		int Z, depoch, cycle, cyear, ycycle, aux1, aux2, month, day;

		int gDay = gtime.day;
		int gMonth = gtime.month;
		int gYear = gtime.year;

		// Dates after 1582-10-14 use the first formula for a continuous day number; earlier dates
		// use the second.
		if ((gYear > 1582) || ((gYear == 1582) && (gMonth > 10)) || ((gYear == 1582) && (gMonth == 10) && (gDay > 14))) {
			// Integer division truncates toward zero, so Z is -1 for January and February and 0
			// for later months.
			Z = intPart((gMonth - 14) / 12);
			depoch = intPart((((gYear + 4800) + Z) * 1461) / 4)
					+ intPart((367 * ((gMonth - 2) - 12 * Z)) / 12)
					- intPart((intPart((gYear + Z + 4900) / 100) * 3) / 4) + gDay - 32075;
		} else {
			depoch = 367 * gYear - intPart((intPart((gMonth - 9) / 7) + (gYear + 5001)) * 7 / 4) + intPart(275 * gMonth / 9) + gDay + 1729777;
		}

		// Splits the day number into 30-year cycles and a remainder; Z then serves as the year
		// offset within the cycle and ycycle as the day within that year, giving year cycle * 30 +
		// Z - 30.
		cycle = intPart((((depoch - 1948440) + 10631)) / 10631);
		cyear = (depoch - 1948440 + 10632) - (cycle * 10631) + 354;
		aux1 = intPart((10985 - cyear) / 5316);
		aux2 = intPart(cyear / 5670);
		Z = intPart((aux1 * intPart((50 * cyear) / 17719)) + intPart((aux2 * intPart((43 * cyear) / 15238))));
		ycycle = (cyear - intPart((30 - Z) / 15) * intPart((17719 * Z) / 50) - intPart(Z / 16) * intPart((15238 * Z) / 43)) + 29;
		// month and day come from ycycle using an average month of 709/24 days (about 29.54).
		month = intPart((ycycle * 24) / 709);
		day = ycycle - intPart((709 * month) / 24);

		return new ArmanDate(cycle * 30 + Z - 30, month, day);
	}

	/**
	 * Islamic conversion works only from Gregorian fields, so the Jalali date goes through
	 * jalali2Gregorian first.
	 */
	public static ArmanDate jalaliToIslamic(ArmanDate today) {
		ArmanDate gRegorianToday = jalali2Gregorian(new ArmanDate(today));
		ArmanDate iSlamic = gregorian2Islamic(gRegorianToday);
		return iSlamic;
	}

	/**
	 * Convert a date and time to CurrentTimeMillies
	 */
	public static long getDateTime(ArmanDate date, Time time) {
		ArmanDate gDate = jalali2Gregorian(date);

		// The calendar starts at the current time in the default zone; year, month, day, hour and
		// minute are overwritten, and second and millisecond are zeroed.
		Calendar calendar = new GregorianCalendar();
		calendar.set(Calendar.MONTH, gDate.month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, gDate.day);
		calendar.set(Calendar.YEAR, gDate.year);

		calendar.set(Calendar.HOUR_OF_DAY, time.hour);
		calendar.set(Calendar.MINUTE, time.minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		Date d = calendar.getTime();
		return d.getTime();
	}

	// ---------------------------------------------------------------------------
	/**
	 * بررسي مي کند که ايا تاريخ ورودي تاريخ معتبري از اعداد سال، ماه و روزهست يا خير
	 * 
	 * @return boolean
	 */
	public static boolean isValidDate(String s) {
		// Checks only ranges: year above 0, month 1-12, day 1-31, so "1390/12/31" passes. Parts
		// after the third are ignored, and non-numeric parts end in the catch as false.
		if (s == null)
			return false;
		try {
			String[] d = StringUtils.Split(s, "/");
			if (d.length < 3)
				return false;

			int j = Integer.valueOf(d[0]);
			if (j <= 0)
				return false;
			j = Integer.valueOf(d[1]);
			if (j <= 0 || j > 12)
				return false;
			j = Integer.valueOf(d[2]);
			if (j <= 0 || j > 31)
				return false;
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	private static Date now;

	/**
	 * Uses today's Jalali date from PersianCalendar; Islamic month 9 is the ninth entry of
	 * iMonths.
	 */
	public static boolean isRamadan() {
		ArmanDate today = PersianCalendar.getToday();
		ArmanDate todayIslamic = jalaliToIslamic(today);

		if (todayIslamic.month == 9) {
			return true;
		}
		return false;
	}

	/**
	 * Month and day are zero-padded, e.g. 1390/1/5 gives "1390/01/05"; the year is written as is.
	 */
	public static String getCurrentShamsidate() {
		Locale locale = new Locale("en_US");
		PersianDate persianCalendar = new PersianDate();
		return persianCalendar.year + "/" + String.format(locale, "%02d", persianCalendar.month) + "/"
				+ String.format(locale, "%02d", persianCalendar.date);
	}

	public static String getCurrentFullTime() {
		Locale locale = new Locale("en_US");
		PersianDate persianCalendar = new PersianDate();
		return String.format(locale, "%02d", persianCalendar.hours) + ":"
				+ String.format(locale, "%02d", persianCalendar.minutes);
	}

	public static ArmanDate getCurrentShamsiFullDate() {
		PersianDate persianCalendar = new PersianDate();
		ArmanDate aDate = new ArmanDate();

		aDate.year = persianCalendar.year;
		aDate.month = persianCalendar.month;
		aDate.day = persianCalendar.date;
		aDate.hour = persianCalendar.hours;
		aDate.minute = persianCalendar.minutes;

		return aDate;
	}

	/**
	 * Calendar.add rolls into neighbouring months and years, and negative days move backwards,
	 * e.g. Jan 30 plus 3 days is Feb 2.
	 */
	public static Date addDays(Date date, int days) {
		Calendar gDate = new GregorianCalendar();
		gDate.setTime(date);
		gDate.add(Calendar.DAY_OF_MONTH, days);

		return gDate.getTime();
	}

	// current Persian date and time as a string of digits (year, month, day, hour, minute)
	public static String getCurrentShamsiFullDateAsNumber() {
		Locale locale = new Locale("en_US");
		PersianDate persianCalendar = new PersianDate();
		return String.valueOf(persianCalendar.year)
				+ String.format(locale, "%02d", persianCalendar.month)
				+ String.format(locale, "%02d", persianCalendar.date)
				+ String.format(locale, "%02d", persianCalendar.hours)
				+ String.format(locale, "%02d", persianCalendar.minutes);
	}

	public static boolean isEqual(ArmanDate mDate1, ArmanDate mDate2) {
		return ((mDate1.day == mDate2.day) && (mDate1.month == mDate2.month) && (mDate1.year == mDate2.year));
	}

	/**
	 * newsTime is in seconds since the epoch; the fields returned are the local Gregorian date,
	 * not converted to Jalali.
	 */
	public static ArmanDate getDateFromLong(long newsTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MMddyyyy");

		String formatedDate = sdf.format(new Date(newsTime * 1000L));

		// "MMddyyyy" gives fixed positions: month 0-1, day 2-3, year 4-7.
		int month = Integer.parseInt(formatedDate.substring(0, 2));
		int day = Integer.parseInt(formatedDate.substring(2, 4));
		int year = Integer.parseInt(formatedDate.substring(4, 8));

		ArmanDate result = new ArmanDate(year, month, day);

		return result;
	}

	/**
	 * Unlike getWeekDayIndex(Date), this index is 0-based (Saturday 0) and the match is exact and
	 * case-sensitive.
	 */
	public static int getWeekDayIndex(String engWeekDay) {
		for (int i = 0; i < gWeekDaysSorted.length; i++)
			if (gWeekDaysSorted[i].equals(engWeekDay))
				return i;

		return 0;
	}

	/**
	 * Returns 1-12 for "Jan" to "Dec" by exact match, and 0 for anything else.
	 */
	public static int getMonthIndex(String engMonth) {
		for (int i = 0; i < gMonthsEng.length; i++)
			if (gMonthsEng[i].equals(engMonth))
				return i + 1;

		return 0;
	}

	public static String getNowGeo(String geoSepartor) {
		Date today = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy" + geoSepartor + "MM" + geoSepartor + "dd");

		return df.format(today);

	}

	public static Date getNow() {
		return new Date();
	}

	/**
	 * Casting truncates toward zero, e.g. -1.5 becomes -1; the int expressions passed in by
	 * gregorian2Islamic are already divided as integers.
	 */
	public static int intPart(float floatNum) {
		return (int) floatNum;
	}

	/**
	 * Add Hours:Minutes to an Time
	 */
	public static String addTime(String baseTime, String addingTime) {
		// Both strings must be "H:M"; if either has fewer than two parts, baseTime is returned
		// unchanged.
		String[] baseTimeItems = baseTime.split(":");

		if (baseTimeItems == null || baseTimeItems.length < 2)
			return baseTime;

		int baseHour = Convertor.toInt32(baseTimeItems[0]);
		int baseMinute = Convertor.toInt32(baseTimeItems[1]);

		String[] a = addingTime.split(":");

		if (a == null || a.length < 2)
			return baseTime;

		int ah = Convertor.toInt32(a[0]);
		int am = Convertor.toInt32(a[1]);

		// One hour is carried or borrowed for the minutes, e.g. "10:50" plus "01:20" gives 70
		// minutes, so 11:10, then 12:10 after adding the hour.
		baseMinute += am;

		if (baseMinute > 59) {
			baseHour++;
			baseMinute = baseMinute - 60;
		} else if (baseMinute < 0) {
			baseHour--;
			baseMinute += 60;
		}
		baseHour += ah;
		baseTime = getValidTime(baseHour, baseMinute);

		return baseTime;
	}

	/**
	 * Return a Valid Time Format
	 */
	public static String getValidTime(int hour, int minute) {
		Locale locale = new Locale("en_US");
		return String.format(locale, "%02d", hour) + ":" + String.format(locale, "%02d", minute);
	}

}
