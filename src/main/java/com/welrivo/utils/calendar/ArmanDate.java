/*
 * Holds one calendar date in public mutable fields (year, month, day, plus hour and minute when
 * parsed or set) and formats, compares and converts it. Instances can be copied, made for today
 * through PersianCalendar.getToday, built from numbers, or parsed from "y/m/d" or "y-m-d" text
 * with an optional " HH:mm" suffix. Formatting and comparison read the fields as stored, with no
 * normalization. toGeo reads the fields as Gregorian values.
 */
package com.welrivo.utils.calendar;

import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.string.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ArmanDate
{
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public String _hmString;

	/**
	 * Copies only year, month and day, so hour and minute stay 0; a null source gives
	 * BaseYear/1/1.
	 */
	public ArmanDate(ArmanDate value)
	{
		if (value == null)
		{
			this.year = ArmanDateUtils.BaseYear;
			this.month = 1;
			this.day = 1;
		}
		else
		{
			this.year = value.year;
			this.month = value.month;
			this.day = value.day;
		}			
	}

	public ArmanDate()
	{
		init();
	}
	
	private void init()
	{
		ArmanDate today_date = PersianCalendar.getToday();
		this.year = today_date.year;
		this.month = today_date.month;
		this.day = today_date.day;

		if(ArmanDateUtils.limitOneYear)
			PersianCalendar.correctDate(this);
	}


	public ArmanDate(int y, int m, int d)
	{
			this.year = y;
			this.month = m;
			this.day = d;
	}


	public ArmanDate(String dateString)
	{
		try
		{			
			// Text longer than 10 characters is taken to carry a time: "1400/01/05 10:30" gives
			// substring " 10:30", so hour is 10 and minute is 30, and the split on space keeps
			// "1400/01/05".
			if (dateString.length() > 10)//10=!hour,min
			{
				_hmString = dateString.substring(10); // for example 2015/01/01 10:00, then takes only " 10:00"  
				String[] _arr = StringUtils.Split(_hmString, ":");
				hour = Convertor.toInt32(_arr[0].trim());
				minute = Convertor.toInt32(_arr[1].trim());

				String[] dateStr = StringUtils.Split(dateString, " ");
				dateString = dateStr[0];
			}

			// Tries "/" first and falls back to "-" when that gives fewer than three parts.
			String[] arr = StringUtils.Split(dateString, "/");
			if (arr.length < 3)
			{
				arr = StringUtils.Split(dateString, "-");
			}
			year = Integer.valueOf(arr[0]);
			month = Integer.valueOf(arr[1]);
			day = Integer.valueOf(arr[2]);
		}
		catch(Exception e)
		{
			// Any failure, such as null text, a missing part or a non-numeric part, leaves the
			// date set to today.
			init();
		}		
	}


	public String toStringFull()
	{
		Locale enLocale = new Locale("en_US");
		// Returns "" unless year, month and day are all positive; for example 1400/1/5 at 9:3
		// gives "1400/01/05 09:03".
		if(this.year > 0 && this.month > 0 && this.day > 0)
		{
			return this.year + "/" +
					String.format(enLocale, "%02d", this.month) + "/" +
					String.format(enLocale, "%02d", this.day) + " " +
					String.format(enLocale, "%02d", this.hour) + ":" +
					String.format(enLocale, "%02d", this.minute);
		}
		return "";
	}


	public String toString()
	{   
		Locale enLocale = new Locale("en_US");  
		return String.valueOf(this.year) + "/" +
				String.format(enLocale, "%02d", this.month) + "/" +
				String.format(enLocale, "%02d", this.day);
	}
	
	public String getMonth99()
	{
		if(this.month < 10)
			return "0"+this.month;
		else
			return String.valueOf(this.month); 
	}
	
	public String getDay99()
	{
		if(this.day < 10)
			return "0"+this.day;
		else
			return String.valueOf(this.day);
	}
	
	public ArmanDate addDaysShamsi(int val)
	{
		return ArmanDateUtils.gregorian2Jalali(ArmanDateUtils.addDays(ArmanDateUtils.jalali2Gregorian(this).toGeo(), val));
	}
	
	
	/**
	 * Orders by year, then month, then day, and ignores hour and minute; it only ever returns -1,
	 * 0 or 1.
	 */
	public int compareTo(ArmanDate item)
	{			
		if (this.year == item.year && this.month == item.month
				&& this.day == item.day)
			return 0;
		else if (this.year > item.year || (this.year == item.year && this.month > item.month) || (this.year == item.year
				&& this.month == item.month && this.day > item.day))
		{
			return 1;
		}

		return -1;
	}
	
	public String getYear99()
	{ 
		// Years 1301 to 1399 keep only the part above 1300, with no padding (1399 gives "99", 1305
		// gives "5"); other years print in full.
		if(this.year > 1300 && this.year < 1400)
			return String.valueOf(this.year - 1300);
		else
			return String.valueOf(this.year);
	}
	
	
	public Date toGeo()
	{
		Calendar cal = GregorianCalendar.getInstance();
		// Calendar months are zero-based, hence month-1. Seconds and milliseconds keep the values
		// from the current time taken by getInstance.
		cal.set(year, month-1, day, hour, minute);
		return cal.getTime();
	}

	public String toStringDashT()
	{   
		Locale enLocale = new Locale("en_US");    
		// Seconds and milliseconds are always written as zero, for example
		// "1400-01-05T09:03:00.000Z".
		return String.valueOf(this.year) + "-" +
				String.format(enLocale, "%02d", this.month) + "-" +
				String.format(enLocale, "%02d", this.day) + "T" +
				String.format(enLocale, "%02d", this.hour) + ":" +
				String.format(enLocale, "%02d", this.minute) + 
				":00.000Z";
	}
}
