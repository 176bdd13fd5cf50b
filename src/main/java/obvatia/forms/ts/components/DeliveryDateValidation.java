package obvatia.forms.ts.components;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for retrieving delivery dates
 * */
public class DeliveryDateValidation
{
	private Map<Integer, Map<Integer, ArrayList<Integer>>> customerAndDepartmentVisitScheme;
	private Customer customer;
	private DTODialogInfo dialogInfo;
	
	public DeliveryDateValidation(DTODialogInfo dialogInfo)
	{
		this.dialogInfo = dialogInfo;
		customerAndDepartmentVisitScheme = new HashMap<Integer, Map<Integer, ArrayList<Integer>>>();
	}
	
	/**
	 * Visit schemes are cached per year. With no customer an empty map is returned, so no date
	 * counts as a delivery date.
	 */
	private Map<Integer, ArrayList<Integer>> loadDeliveryScheme(int year)
	{
		if (customer == null) return Collections.emptyMap();
		Map<Integer, ArrayList<Integer>> h = customerAndDepartmentVisitScheme.get(year);
		if (h == null)
		{
			// The cache is cleared by setCustomer, so a scheme is only reused for the same
			// customer.
			h = JABSDateFieldDelivery.calculateVisitScheme(getDialogInfo(), year, customer, customer.getID(), -1L, -1L, null, -1, false, null, false, false);
			if (h == null) h = new HashMap<Integer, ArrayList<Integer>>();
		}
		customerAndDepartmentVisitScheme.put(year, h); 
		return h;
	}

	private DTODialogInfo getDialogInfo()
	{
		return dialogInfo;
	}

	/**
	 * Get next valid delivery date for the selected customer
	 * @param aDate
	 * @return	Date
	 * */
	public Date getNextDeliveryDate(Date aDate)
	{
		Date tomorrow = ABSDateUtils.getDatePlusDays(aDate, 1);
		Date maxDate = ABSDateUtils.getDatePlusDays(aDate, 365);
		// The search stops after 365 days. If no delivery date is found, today is returned instead
		// of aDate.
		while (!isDeliveryDate(tomorrow) && (ABSDateUtils.compareSQLDates(tomorrow, maxDate) < 0))
		{
			tomorrow = ABSDateUtils.getDatePlusDays(tomorrow, 1);
		}
			
		return (ABSDateUtils.compareSQLDates(tomorrow, maxDate) >= 0) ? Date.valueOf(LocalDate.now()) : tomorrow;
	}

	/**
	 * Get previous valid delivery date for the selected customer
	 * @param aDate
	 * @return	Date
	 * */
	public Date getPreviousDeliveryDate(Date aDate)
	{
		Date yesterday = ABSDateUtils.getDatePlusDays(aDate, -1);
		Date minDate = ABSDateUtils.getDatePlusDays(aDate, -365);
		while (!isDeliveryDate(yesterday) && (ABSDateUtils.compareSQLDates(yesterday, minDate) > 0))
		{
			yesterday = ABSDateUtils.getDatePlusDays(yesterday, -1);
		}
		// When no delivery date exists within 365 days back, this also falls back to today.
		return (ABSDateUtils.compareSQLDates(yesterday, minDate) <= 0) ? Date.valueOf(LocalDate.now()) : yesterday;
	}

	/**
	 * Validate if this date is a valid delivery date	
	 * @param date
	 * @return	true if the date is valid	
	 * */
	public boolean isDeliveryDate(Date date)
	{
		if (date == null) return false;
		Calendar tempCal = ABSCalendar.getInstance();
		tempCal.setTime(date);
		int year = tempCal.get(Calendar.YEAR);
		Map<Integer, ArrayList<Integer>> hm = loadDeliveryScheme(year);
		if (!hm.isEmpty())
		{
			int week = ABSDateUtils.getWeekNumber(date);
			// Late December days that fall in week 1 of the next year are stored under week 54,
			// which keeps them apart from the January week 1.
			if (week == 1 && ABSDateUtils.getMonthNumber(date) == 12) week = 54;
			// A value of 1 for the day means a delivery day. A week that is missing from a
			// non-empty scheme throws here.
			return hm.get(week).get(ABSDateUtils.getABSDayOfWeek(date)-1) == 1; 
		}
		return false;
	}
	
	/**
	 * Set the current customer.	
	 * @param customer
	 * */
	public void setCustomer(Customer customer)
	{
		this.customer = customer;
		customerAndDepartmentVisitScheme.clear();
	}	
}
