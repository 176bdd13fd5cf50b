/*
 * Shows one year of a customer department's delivery calendar, colouring dates by delivery status.
 * Callers set the customer and department, the active, inactive and temporary stop dates, and the
 * delivery weeks and weekdays. updateCalendar, also run from actionYearChanged, then fetches the
 * department's non-business days for the chosen year from the server. It first paints every
 * delivered weekday in the active periods green, then paints the kept non-business days over it in
 * the colour for their close status. The Calendar in cal is shared and moved by the painting
 * methods.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.NonBusinessDay;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSYearDialog;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class ShowInCalendarForm extends JABSYearDialog 
{
	/**
	 * The three constants index both STATUS_COLOR and the legend texts: 0 red, 1 grey, 2 green.
	 */
	private static final int DELIVERY = 2;
	private static final int NONDELIVERY_AND_NONBUSINESS = 0;
	private static final int NONBUSINESS_AND_DELIVERY = 1; 
		
	private transient ABSResourceBundle res;
	
	private static final Color[] STATUS_COLOR = {new Color(255, 0, 0),new Color(100, 100, 100), new Color(0,255,0)};
	
	private long custID = -1;
	private long deptID = -1;
	
	private Date dateActive;
	private Date dateInactive;
	private Date temporaryStart;
	private Date temporaryStop;
	
	private ArrayList deliveryWeeks;
	private ArrayList deliveryDays;
	
	private Calendar cal;
	
	public ShowInCalendarForm(DTODialogInfo dialogInfo) 
	{
		super(dialogInfo, NONDELIVERY_AND_NONBUSINESS);
		setTitleLabel(res.getString("titleDelivery_Days"));
		setTitle(res.getString("titleDelivery_Days"));
		setAccessLevel(1);
	}
	
	@Override
	protected void initCentralPanel(int param)
	{
		// res and cal are assigned here, not in the constructor body; the constructor's title
		// lookups use res.
		res = ABSResourceBundle.getBundle("NonBusinessDays_Res");
		cal = ABSCalendar.getInstance();
		String[] statusText = new String[3];
		statusText[DELIVERY] = res.getString("titleDelivery_Day");
		statusText[NONDELIVERY_AND_NONBUSINESS] = res.getString("msgNon_Delivery_Day_and");
		statusText[NONBUSINESS_AND_DELIVERY] = res.getString("msgNon_Business_Day_but");
		
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblYear,1, 1);
		panel.addComponent(spYear,1, 2);
		panel.addComponent(new StatusLabelText(statusText[DELIVERY],STATUS_COLOR[DELIVERY]),1,3);
		panel.addComponent(new StatusLabelText(statusText[NONDELIVERY_AND_NONBUSINESS],STATUS_COLOR[NONDELIVERY_AND_NONBUSINESS]),2,3);
		panel.addComponent(new StatusLabelText(statusText[NONBUSINESS_AND_DELIVERY],STATUS_COLOR[NONBUSINESS_AND_DELIVERY]),3,3);
		controlsPanel.setLayout(new BorderLayout());
		controlsPanel.add(panel, BorderLayout.WEST);
	}
	
	public void setCustDept(long custID, long deptID)
	{
		this.custID = custID;
		this.deptID = deptID;
		// Resets the year view's date backgrounds whenever the customer or department changes.
		jYear.resetDatesBackground();
	}
	
	public void setDates(Date dateActive, Date dateInactive, Date tempStart, Date tempEnd)
	{
		this.dateActive = dateActive;
		this.dateInactive = dateInactive;
		this.temporaryStart = tempStart;
		this.temporaryStop = tempEnd;
	}
	
	public void setDeliveryWeeks(ArrayList deliveryWeeks)
	{
		this.deliveryWeeks = deliveryWeeks;
	}
	
	public void setDeliveryDays(ArrayList deliveryDays)
	{
		this.deliveryDays = deliveryDays;
	}
	
	public void updateCalendar() throws Exception
	{
		// Fetches the non-business days of the customer and department for the year chosen in the
		// spinner.
		ArrayList nonBUDays = (ArrayList) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
						  getAllDepartmentNonBusinessDays(custID, deptID,spYear.getIntValue());
		
		// filter out the dates that should not be shown according to the standard delivery dates 
		if(nonBUDays!=null && !nonBUDays.isEmpty())
		{
			NonBusinessDay nbd,nbd1;
			for (Iterator it = nonBUDays.iterator(); it.hasNext();)
			{
				nbd = (NonBusinessDay) it.next();
				// A non-business day is kept only if it falls on a delivered weekday, in a
				// delivered week and inside the active period.
				boolean dayApplicable = isDayDelivered(ABSDateUtils.getABSDayOfWeek(nbd.getNonBusinessDay())) &&
									isWeekDelivered(ABSDateUtils.getWeekNumber(nbd.getNonBusinessDay())) &&
									isDateInInterval(nbd.getNonBusinessDay());
				// Entries with level 3 or more are never checked for overruling. An entry is
				// overruled when another entry for the same date has a higher level. E.g. with
				// level 1 and level 2 on one date, level 1 is removed and level 2 is kept if it is
				// applicable itself.
				if (dayApplicable && nbd.getLevel() < 3)
				{
					boolean overruled = false;
					// Scans the whole list, including the entry itself, which never overrules
					// itself since its level is not greater. Stops at the first overruling entry.
					for (Iterator it1 = nonBUDays.iterator(); it1.hasNext() && !overruled;)
					{
						nbd1 = (NonBusinessDay) it1.next();
						overruled = (ABSDateUtils.compareSQLDates(nbd.getNonBusinessDay(),nbd1.getNonBusinessDay()) == 0) &&
									(nbd1.getLevel() > nbd.getLevel());
					}
					dayApplicable = !(overruled);
				}
				// The inner iterator has finished before this removal, and each outer step creates
				// a fresh one.
				if(!dayApplicable) {it.remove();}
			}
		}
		
		// With a temporary stop the delivery days are painted in two ranges, dateActive to
		// temporaryStart and temporaryStop to dateInactive, skipping the days between.
		if (temporaryStart != null) 
		{
			showDeliveryDays(dateActive, temporaryStart);
			showDeliveryDays(temporaryStop, dateInactive);
		}
		else 
		{
			showDeliveryDays(dateActive, dateInactive);
		}
		// Painted after the delivery days so that a non-business day's colour replaces the green
		// on the same date.
		showNonBusinessDays(nonBUDays);
	}
	
	private void showNonBusinessDays(ArrayList nonBUDays)
	{
		if(nonBUDays == null || nonBUDays.isEmpty()) {return;}

		NonBusinessDay nbd;
		for (Iterator it = nonBUDays.iterator(); it.hasNext();)
		{
			nbd = (NonBusinessDay) it.next();
			// Close status 1 to 3 maps to index 0 to 2: status 1 red, 2 grey, 3 green.
			jYear.setDateBackground(nbd.getNonBusinessDay(), STATUS_COLOR[nbd.getCloseStatus()-1]);
		}
	}
	
	private void showDeliveryDays(Date fromDate, Date toDate) 
	{	
		// Month 11 is December in Calendar, so toDate is capped at 31 December of the shown year;
		// fromDate is not capped.
		cal.set(spYear.getIntValue(),11,31);
		if (ABSDateUtils.compareSQLDates(cal.getTime(), toDate) < 0) {toDate = cal.getTime();}
		
		// Without delivery weekdays nothing is painted.
		if(deliveryDays == null || deliveryDays.isEmpty())return;
		
		Day day;
		for (Iterator it = deliveryDays.iterator(); it.hasNext();) 
		{
			day = (Day) it.next();
			// Day numbers are converted from the application's numbering to Calendar's DAY_OF_WEEK
			// for the walk below.
			showDeliveryDay(ABSDateUtils.fromABSToJavaDayOfWeek(day.getDayNumber()), fromDate, toDate);
		}
	}
	
	private void showDeliveryDay(int dayNO, Date fromDate, Date toDate) 
	{
		int dayOfWeek;
		
		// find the first day
		cal.setTime(fromDate);
		dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Steps forward at most six days to reach the first matching weekday on or after fromDate.
		while (dayOfWeek != dayNO) 
		{
			cal.add(Calendar.DATE, 1);
			dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		}
		// Then moves a week at a time while not past toDate, inclusive: from a Monday, with toDate
		// on the following Monday, both dates are visited. Each date is painted only when its
		// WEEK_OF_YEAR is in deliveryWeeks.
		while (ABSDateUtils.compareSQLDates(cal.getTime(), toDate) <= 0) 
		{
			if (isWeekDelivered(cal.get(Calendar.WEEK_OF_YEAR))) 
			{
				jYear.setDateBackground(new java.sql.Date(cal.getTime().getTime()), STATUS_COLOR[DELIVERY]);
			}
			cal.add(Calendar.DATE, 7);
		}
	}
		
	private boolean isDateInInterval(java.sql.Date date) 
	{
		
		// Rejects dates before dateActive or after dateInactive, reading compareSQLDates as a
		// signed comparison of its first argument against the second.
		if(ABSDateUtils.compareSQLDates(dateActive,date)>0){return false;}
		if (ABSDateUtils.compareSQLDates(dateInactive,date)<0){return false;}
		// Also rejects dates strictly after temporaryStart and strictly before temporaryStop. With
		// no stop date, it rejects every date after temporaryStart.
		if (temporaryStart != null && ABSDateUtils.compareSQLDates(temporaryStart,date)<0 &&
			(temporaryStop == null || ABSDateUtils.compareSQLDates(temporaryStop,date)>0)) {return false;}
		
		return true;
	}
	
	private boolean isDayDelivered(int dayNO)
	{
		// A null or empty list means no weekday is delivered, so every non-business day is then
		// filtered out.
		if(deliveryDays == null || deliveryDays.isEmpty()) {return false;}
		
		for (Iterator it = deliveryDays.iterator(); it.hasNext();)
		{
			Day day = (Day)it.next();
			if(day != null && day.getDayNumber()== dayNO) {return true;}
		}		
		return false;
	}
	
	private boolean isWeekDelivered(int weekNO)
	{	
		if(deliveryWeeks == null || deliveryWeeks.isEmpty()) {return false;}			
		
		Integer week;
		for (Iterator it = deliveryWeeks.iterator(); it.hasNext();)
		{
			week = (Integer)it.next();
			// week is unboxed to int for the comparison, so the values are compared by number.
			if(week == weekNO) {return true;}
		}
		return false;
	}
	
	public void actionYearChanged()
	{
		try 
		{
			// The wait cursor shows during the server call and is reset in finally, also when the
			// call fails.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			updateCalendar();
		} 
		catch (Exception ex) 
		{
			ExceptionHandler.handleWithDialog(ex, res.getString("msgError_getting"));
		}
		finally
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
}
