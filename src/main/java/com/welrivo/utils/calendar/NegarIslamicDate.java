package com.welrivo.utils.calendar;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Counts days from firstDay through the month-length table, and falls back to
 * ArmanDateUtils.jalaliToIslamic outside it. firstDay must be day 1 of the first listed month.
 */
public class NegarIslamicDate
{
	private static final ArmanDate firstDay = new ArmanDate(1389,9,16);
	private static int islamicDays = -1;
	private static int daysSum=0 ; 
	private static IslamicYearMonthCounts item;
	
	public static ArmanDate jalaliToIslamic(ArmanDate day)
	{
		// Returns -1 only for dates before firstDay.
		int minus = NegarIslamicDate.minus(day,firstDay);
		if(minus == -1)// means failure
			return ArmanDateUtils.jalaliToIslamic(day); 
		else
		{
			int month = calculateMonth(minus);
			if(month != -1)
				return getIslamicDate(minus,item,month);
			else
				return ArmanDateUtils.jalaliToIslamic(day);
		}	
	}
	
	//----------------------------------------------------
	public static boolean jalali2IslamicIsDefined(ArmanDate day)
	{
		int minus = NegarIslamicDate.minus(day,firstDay);
		if(minus == -1)// means failure
			return false; 
		else
		{
			int month = calculateMonth(minus);
			if(month != -1)
				return true;
			else
				return false;
		}	
	}
	
	//------------------------------------------------------------
	private static int calculateMonth(int days)
	{
		// daysSum, item and islamicDays are static results that getIslamicDate reads next, so a
		// lookup must finish before another one starts.
		Vector<IslamicYearMonthCounts> itemsList = IslamicYearMonthManager.getInstance().getItems();
		daysSum = 0;
		Enumeration<IslamicYearMonthCounts> enu = itemsList.elements();
		
		while(enu.hasMoreElements())
		{	
			item = enu.nextElement();
			// -1 means a zero month length was hit; -2 means the date lies past this year.
			int newItemMonth = getMonthIndex(days,item.dayNumbers);
			if(newItemMonth == -1)
				return -1;
			else if(newItemMonth != -2)
				return newItemMonth;
		}	
									
		return -1;		
	}


	
	//----------------------------------------------------
	private static int getMonthIndex(int days,int[] yearItem)
	{
		// With months of 30 and 29 days and days=35, daysSum reaches 59 at i=1, so islamicDays is
		// 35+29-59+1 = 6, giving month 2, day 6.
		for (int i=0;i<yearItem.length;i++)
		{
			daysSum += yearItem[i];
			// A zero length marks the end of the known data.
			if(yearItem[i]==0)
				return -1;
			if(daysSum >= days+1)
			{
				islamicDays = days + yearItem[i] - daysSum + 1;
				return i;//month
			}
		}
		return -2;//hame item ra bar randaze ama igood nashod
	}
	
	//-------------------------------------------------------------
	private static ArmanDate getIslamicDate(int days,IslamicYearMonthCounts year,int monthIndex)
	{	 
		return new ArmanDate(year.year,monthIndex+1,islamicDays);
	}
	
	// bala az ruz pas az ruz paeen dar 1389 ja default miad 
	//------------------------------------------------------
	
	public static int minus(ArmanDate d1, ArmanDate d2)
	{
		// dates before d2 are not supported
		if (d1.compareTo(d2) == -1)
			return -1;
		
		int numDays = 0;
		
		for (int i = d2.year; i < d1.year; i++)
		{
			numDays += 365;
			if (PersianCalendar.isLeapYear(i))
				numDays++;
		}

		for (int i = 0; i < d2.month - 1; i++)
			numDays -= ArmanDateUtils.jDaysInMonth[i];
		numDays -= d2.day;

		for (int i = 0; i < d1.month - 1; i++)
			numDays += ArmanDateUtils.jDaysInMonth[i];
		numDays += d1.day;	
		return numDays;
	}
	
	//--------------------------------------------------------
	// day va tommorrow ye ruz vasl shodan, taeen konad ke akharein ruz mah qamari hast ya kheir
	// tommorrow baad az day
	public static boolean isIslamicLastMonthDay(ArmanDate day,ArmanDate tommorrow)
	{	
		// tommorrow.day is read as an Islamic day number: below 29 cannot end a month and 30
		// always does. For 29, the next Jalali day is looked up instead.
		if(tommorrow.day<29)
			return false;//bozorgtarin adade rooze maah 30 ast
		
		if(tommorrow.day==30)
			return true;//moratab nist ya hamin ruz akhirein ruze maah ast
		
		// Works on a copy so the caller's date is untouched. correctDate then rolls day overflow,
		// e.g. 1389/6/32 becomes 1389/7/1.
		ArmanDate today = new ArmanDate(day);
		today.day = today.day +(int)1;
		
		PersianCalendar.correctDate(today);
		ArmanDate _IslamicDate = jalaliToIslamic(today);
		
		if(_IslamicDate.day!=1)//agar ruz 1 baashad dyne tommorrow akharin ruze maah qamari hast...
			return false;
		
		return true;
	}
	
}
