/*
 * Shows, for one customer and a chosen year, which days are delivery days, non-business days, or
 * both, in a week grid tab and a year calendar tab. setCustomer and year changes both call
 * calculateVisitScheme, which fills 55 week slots of seven day statuses: slot 0 is the last week
 * of the previous year and slot 54 the first week of the next. It first marks non-business days
 * loaded from the server, then overlays each delivery scheme's days on its delivery weeks inside
 * the customer's active period. Finally it pushes every status to the week grid and, as a
 * background colour, to the year calendar, with the client locale restored afterwards.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.NonBusinessDay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.customer.DeliverySchemeProceduresUtil;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSYearDialog;
import obvatia.swing.JYear;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomerShowInCalendarForm extends JABSYearDialog {

	private static final Logger logger = LogManager.getLogger();

	// Status of delivery.
	private static final int DELIVERY			= 0;
	/**
	 * Legend and colour indexes: DELIVERY (0) is green, NONBUSINESS_AND_DELIVERY (1) red and
	 * NONDELIVERY_AND_NONBUSINESS (2) grey in STATUS_COLOR.
	 */
	private static final int NONDELIVERY_AND_NONBUSINESS 	= 2;
	private static final int NONBUSINESS_AND_DELIVERY 	= 1;

	/**
	 * The next four values are the per-day statuses stored in the week map; 0 means the day has no
	 * delivery and no closure.
	 */
	private static final int NOT_APPLICABLE = 0;

	private static final int DELIVERY_DAY = 1;

	private static final int NONBUSINESS_DAY = 2;

	private static final int NONDELIVERY_AND_NONBUSINESS_DAY = 3;

	/**
	 * Close status compared against NonBusinessDay.getCloseStatus(); entries carrying it are
	 * ignored when marking closed days.
	 */
	private static final int NONBUSINESS_DATE = 3;

	//  Color status delivery

	private static final Color [] STATUS_COLOR = {new Color(0, 195, 0),
													 new Color(195, 0, 0),
													 new Color (100,100,100)};
	transient ABSResourceBundle res;

	JLabel lblCustomer;
	JABSRedisplayField txtCustomer;
	ABSDeliveryScheme jWeek;

	Customer customer;

	int year;

	public CustomerShowInCalendarForm(DTODialogInfo dialogInfo) {
		super(dialogInfo, 0);
		// res is read here, so init must already have set it by the time super returns.
		this.setTitleLabel(res.getString("titleCustomer_Visit_Scheme"));
		this.setTitle(res.getString("titleCustomer_Visit_Scheme"));
		this.setAccessLevel(1);
	}

	@Override
	protected void init()
	{
		res = ABSResourceBundle.getBundle("Customer_Res");
		this.lblYear = new JLabel();
		this.lblYear.setText(res.getString("lblYear_Text"));
		this.spYear = new JABSSpinField();
		// The year spinner accepts 1950 to 2099 and starts at the current calendar year.
		this.spYear.setMinMaxValues (1950, 2099);
		this.spYear.setIntValue (ABSCalendar.getInstance().get(Calendar.YEAR));
		this.spYear.addPropertyChangeListener(this);

		titleLabel = new JABSFaddingLabel();
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));

		JPanel innerNorthPanel = new JPanel();
		innerNorthPanel.setLayout(new BorderLayout());
		innerNorthPanel.add(titleLabel, BorderLayout.NORTH);
		innerNorthPanel.add(toolBar, BorderLayout.CENTER);

		controlsPanel = new ABSGridBagPanel(getDialogInfo());

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		northPanel.add(innerNorthPanel, BorderLayout.NORTH);
		northPanel.add(controlsPanel, BorderLayout.CENTER);

		jYear = new JYear(getDialogInfo());
		jYear.setDayClickListener(this);

		jWeek = new ABSDeliveryScheme(getDialogInfo(),true);
		JPanel weekPanel = new JPanel(new BorderLayout());
		weekPanel.add(jWeek, BorderLayout.NORTH);

		this.getContentPane().add(northPanel, BorderLayout.NORTH);
		JTabbedPane tabbedPanel = new JTabbedPane();
		tabbedPanel.addTab(res.getString("Week_View"), weekPanel);
		tabbedPanel.addTab(res.getString("Calendar_View"), jYear);
		this.getContentPane().add(tabbedPanel, BorderLayout.CENTER);

		// Closing the window does nothing by itself, so the close is handled only by the window
		// listener added next.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new MyWindowAdapter());
	}

	@Override
	protected void initCentralPanel(int statusRowLabelsOffset){
		// Indexed by the status constants, so legend rows 1 to 3 in column 5 show green, red and
		// grey in that order.
		String[] statusText = new String[3];
		statusText[DELIVERY] = this.res.getString("Delivery_Day");
		statusText[NONDELIVERY_AND_NONBUSINESS] = this.res.getString("Non_Delivery_Day_and");
		statusText[NONBUSINESS_AND_DELIVERY] = this.res.getString("Non_Business_Day_but");
		//Customer
		this.lblCustomer = new JLabel();
		this.lblCustomer.setText(res.getString("lblCustomer_Text"));
		this.txtCustomer = new JABSRedisplayField();
		this.txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel	panel = new ABSGridBagPanel(getDialogInfo());
		//Customer
		panel.addComponent(lblCustomer, 1, 1);
		panel.addComponent(txtCustomer, 1, 2);
		//Year
		panel.addComponent(lblYear, 1, 3);
		panel.addComponent(spYear, 1, 4);
		//Description of legend
		panel.addComponent(new StatusLabelText(statusText[0], STATUS_COLOR[0]),1,5);
		panel.addComponent(new StatusLabelText(statusText[1], STATUS_COLOR[1]),2,5);
		panel.addComponent(new StatusLabelText(statusText[2], STATUS_COLOR[2]),3,5);
		controlsPanel.setLayout(new BorderLayout());
		controlsPanel.add(panel, BorderLayout.WEST);
	}

	@Override
	public void actionYearChanged(int newValueYear) {
			// The field must be set before recalculating because calculateVisitScheme and
			// setCalendarByDay both read it.
			year = newValueYear;
			try {
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				calculateVisitScheme();
			} catch (Exception e) {
				ExceptionHandler.handleWithDialog(e, res.getString("msgError_getting"));
				return;
			}finally{
				// Runs on success and also after the early return in the catch, so the wait cursor
				// never stays on.
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			};
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
		String number = "" + customer.getNumber();
		txtCustomer.setText(number, customer.getName());
		// The year is taken from the spinner, so a new customer is shown for whichever year is
		// currently selected.
		year = spYear.getIntValue();
		calculateVisitScheme();
	}

	/**
	 * Calculate status of delivery in every day of year,
	 * based on the non-business days and the delivery schemes of the customer.
	 * */
	private void calculateVisitScheme() {
		Locale preservedCurrentClientLocale = DeliverySchemeProceduresUtil.preserveCurrentClientLocale(ProxyAppServer.getInstance().getCustomerLocale());
		try {
			// This return still passes through the finally block, so the preserved locale is
			// restored even without a customer.
			if (customer == null) {
				return;
			}
			Map<Integer, List<Integer> > weekDays = new HashMap<Integer, List<Integer>>();
			// Builds slots 0 to 54, each a list of seven NOT_APPLICABLE entries indexed by day
			// number minus one.
			for (int weekIndex = 0; weekIndex <= 54; weekIndex++) {
				List<Integer> days = new ArrayList<Integer>();
				for (int dayIndex = 1; dayIndex <= 7; dayIndex++) {
					days.add( NOT_APPLICABLE );
				}
				weekDays.put(weekIndex, days);
			}

			try {
				List<NonBusinessDay> nbdates = new ArrayList<NonBusinessDay>();
				// A positive ID marks a saved customer whose own non-business days can be fetched.
				if (customer.getID() > 0) { //the customer is in the database
					nbdates = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomerNonBusinessDays(customer.getID(), year);
				} else { //if the customer has not been saved yet, its non-business dates are loaded from the default bu's plant
					if (customer.getDefaultBU() != null) {
						BusinessUnit bu = (BusinessUnit) ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getBusinessUnitInfo(customer.getDefaultBU().getID());
						List<NonBusinessDay> allNonBusinessDays = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllPlantNonBusinessDays(bu.getPlant().getID(), year);
						for (NonBusinessDay nbd : allNonBusinessDays) {
							// Only plant-wide entries are kept: those tied to no customer and no
							// department and not carrying the ignored close status.
							if (nbd.getCustomer() == null && nbd.getDepartment() == null && nbd.getCloseStatus() != NONBUSINESS_DATE) {
								nbdates.add(nbd);
							}
						}
					}
				}
				//assigning the non-business days according to each week
				for (NonBusinessDay nbd: nbdates) {
					if (nbd.getCloseStatus() == NONBUSINESS_DATE){
						continue;
					}
					Date date = nbd.getNonBusinessDay();
					int dayOfWeek = ABSDateUtils.getABSDayOfWeek(date);
					int week      = ABSDateUtils.getWeekNumber(date);
					// A December date that falls in week 1 belongs to next year's first week, e.g.
					// a 30 December in week 1 goes to slot 54.
					if (week == 1 && ABSDateUtils.getMonthNumber(date) == 12) {
						week = 54;
					}
					// A date whose week-based year is the previous year, e.g. 1 January in week 53
					// of that year, goes to slot 0.
					int dateYear  = ABSDateUtils.getYearNumberOfWeek(date);
					if (dateYear == year-1) {
						week = 0;
					}
					List<Integer> days = weekDays.get(week);
					// Remove then add at the same index replaces the entry and keeps the list at
					// seven items; day 1 maps to index 0.
					days.remove(dayOfWeek - 1);
					days.add(dayOfWeek-1, NONDELIVERY_AND_NONBUSINESS_DAY);
					weekDays.put(week, days);
};
			} catch (Exception e) {
				// A failed load is only handled here, so the calculation continues with whatever
				// closed days were already marked.
				ExceptionHandler.handle(e);
			}

			// Every element is cast to CustomerDeliverySchemePerWeek below, so any other element
			// type makes the cast fail.
			List deliverySchemes = customer.getAllDeliverySchemes();

			if (deliverySchemes != null) {
				for (Iterator iterator = deliverySchemes.iterator(); iterator.hasNext();) {
					CustomerDeliverySchemePerWeek cdsw =
						(CustomerDeliverySchemePerWeek)iterator.next();

					DeliveryScheme ds = cdsw;
					List<Integer> deliveryWeeks = null;
					try
					{
						int referenceWeek = ProxyAppServer.getInstance().getReferenceWeek();
						int referenceYear = ProxyAppServer.getInstance().getReferenceYear();
						// Delivery weeks for the shown year come from the server reference week
						// and year plus the scheme's frequency and week offset.
						deliveryWeeks = DeliverySchemeProceduresUtil.getDeliveryWeeksForYear(referenceWeek, referenceYear, year, ds.getFrequency(), ds.getOffsetWeek());
						// If the first delivery week follows the last delivery week of the previous year then add week '0' to the list.
						int lastDeliveryWeekIdx = deliveryWeeks.size() - 1;
						// lastDeliveryWeekIdx is taken before any add, and add appends, so it
						// keeps pointing at the original last week. Example: frequency 2 and first
						// delivery week 2 means week 0 was a delivery week too.
						if (deliveryWeeks.get(0) - ds.getFrequency() == 0 && (ABSDateUtils.getMonthNumberOfWeek(ABSDateUtils.getDateFromYearMonthDay(year, 0, 1)) == 12
																			 ||
							                                              ABSDateUtils.getMonthNumberOfWeek(ABSDateUtils.getDateFromYearMonthDay(year, 0, 1)) == 1)	) {
							deliveryWeeks.add(0);
						}
						// If the 1st week of next year directly follows the last delivery week then add week '54' to the list.
						if (deliveryWeeks.get(lastDeliveryWeekIdx) + ds.getFrequency() == ABSDateUtils.getWeeksInYear(year)+1 && (ABSDateUtils.getMonthNumber(ABSDateUtils.getDateFromYearWeekDay(year+1, 1, 1)) == 12
																                                                                          ||
                                                                                                                                  ABSDateUtils.getMonthNumber(ABSDateUtils.getDateFromYearWeekDay(year+1, 1, 1)) == 1)) {
							// Example: a 52-week year, frequency 2 and last delivery week 51 give
							// 51 + 2 = 53 = 52 + 1, so next year's week 1 (slot 54) is added.
							deliveryWeeks.add(54);
						}
					}
					catch (ServerArchipelException sae)
					{
						// If the server call fails, the error is logged and this scheme is
						// skipped, since its delivery weeks are unknown.
						logger.error("", sae);
						continue;
					}
					// A scheme without days marks nothing and is skipped.
					if (cdsw.getAllDays() == null)
					{
						continue;
					}
					for (Iterator iter = cdsw.getAllDays().iterator(); iter.hasNext();) {
						Day day = (Day) iter.next();

						for(Iterator it = deliveryWeeks.iterator(); it.hasNext();){
							int week = (Integer)it.next();
							Calendar cal = setCalendarByDay(day.getDayNumber(), week);
							Date date = new Date(cal.getTime().getTime());

							// Only dates from the active date to the inactive date, both
							// inclusive, are marked; others keep their status.
							if(ABSDateUtils.compareSQLDates(customer.getDateActive(), date) <= 0
							   && ABSDateUtils.compareSQLDates(customer.getDateInactive(), date) >= 0
							  ){
								if(weekDays.get(week).get(day.getDayNumber()-1) == NONDELIVERY_AND_NONBUSINESS_DAY){
									List<Integer> days = weekDays.get(week);
									days.remove(day.getDayNumber()-1);
									// The stored value 2 equals NONBUSINESS_DAY, so the final
									// switch shows this day in red through the NONBUSINESS_DAY
									// case, and the NOT_APPLICABLE test below no longer matches
									// it.
									days.add(day.getDayNumber()-1, NONDELIVERY_AND_NONBUSINESS);
									weekDays.put(week, days);
								}

								if(weekDays.get(week).get(day.getDayNumber()-1) == NOT_APPLICABLE){
									List<Integer> days = weekDays.get(week);
									days.remove(day.getDayNumber()-1);

									// When it is first week from super year or last week of super year, check only user Non-Business calendar
									if (  (week == 1 || week >= 53) && ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).isDateNonBusinessDateForCustomer(customer.getID(),ABSDateUtils.fromDateToLong(date))) {
										days.add(day.getDayNumber()-1, NONBUSINESS_DAY);
			} else {
										days.add(day.getDayNumber()-1, DELIVERY_DAY);
									}
									weekDays.put(week, days);
								}
							}
						}
			}
		}
			}

			// Weeks in the shown year decide whether slot 53 is a real week or left empty in the
			// grid.
			int weeks = ABSDateUtils.getWeeksInYear(year);

			for (int weekNo = 0; weekNo <= 54; weekNo++) {
				//week 0 is the last week of 'year-1', if this week does not exists then leave it as empty
				if (weekNo == 0 && weekDays.get(weekNo) == null) {
					continue;
				}

				for(int dayNo = 1; dayNo <= 7; dayNo++){
					//	if week 53 is not last week of year weeks will be -1 (there is nothing on the Table).

					if(weekNo == 53 && weeks < 53){
						// A value of -1 tells the week grid that week 53 does not exist in this
						// year.
						jWeek.setAmountPerWeek(weekNo, -1, dayNo);
						continue;
					}
					Calendar cal = setCalendarByDay((byte)dayNo, weekNo);
					Date date = new Date(cal.getTime().getTime());
					// Each status maps to a grid code (4 none, 1 delivery, 2 non-business with
					// delivery, 3 closed) and a calendar colour.
					switch (weekDays.get(weekNo).get(dayNo - 1)) {
						case NOT_APPLICABLE:
							// Slots 0 and 54 lie in neighbouring years, so they colour only the
							// year calendar and never the week grid.
							if(weekNo != 54 && weekNo != 0){
							jWeek.setAmountPerWeek(weekNo, 4, dayNo);
						}
							jYear.setDateBackground(date, Color.white);
							break;
						case DELIVERY_DAY:
							if(weekNo != 54 && weekNo != 0){
							jWeek.setAmountPerWeek(weekNo, 1, dayNo);
						}
							jYear.setDateBackground(date, STATUS_COLOR[DELIVERY]);
							break;
						case NONBUSINESS_DAY:
							if(weekNo != 54 && weekNo != 0){
							jWeek.setAmountPerWeek(weekNo, 2, dayNo);
						}
							jYear.setDateBackground(date, STATUS_COLOR[NONBUSINESS_AND_DELIVERY]);
							break;
						case NONDELIVERY_AND_NONBUSINESS_DAY:
							if(weekNo != 54 && weekNo != 0){
							jWeek.setAmountPerWeek(weekNo, 3, dayNo);
					}
							jYear.setDateBackground(date, STATUS_COLOR[NONDELIVERY_AND_NONBUSINESS]);
							break;
						default:
							break;
			}
		}
	}
		} finally {
			// Runs on every exit, including the null-customer return and any exception thrown by
			// the rendering loop.
			DeliverySchemeProceduresUtil.restoreCurrentClientLocale(preservedCurrentClientLocale);
		}
	}

	/**
	 * Turns a week slot and a day number into a calendar: slot 54 becomes week 1 of year + 1, slot
	 * 0 the last week of year - 1, and any other slot that week of the shown year. Fields are set
	 * before the caller reads getTime, so the day of week is resolved inside the chosen week.
	 */
	private Calendar setCalendarByDay(byte dayNumber, int week) {
		Calendar cal = ABSCalendar.getInstance();
		ABSDateUtils.correctCLDRFirstDayOfWeekIfISO(cal);
		cal.set(Calendar.DAY_OF_WEEK, ABSDateUtils.fromABSToJavaDayOfWeek(dayNumber));
		if (week == 54) {
			cal.set(Calendar.WEEK_OF_YEAR, 1);
			cal.set(Calendar.YEAR, year + 1);
		}
		else if (week == 0) {
			cal.set(Calendar.WEEK_OF_YEAR, ABSDateUtils.getWeeksInYear(year - 1));
			cal.set(Calendar.YEAR, year - 1);
			}
		else {
			cal.set(Calendar.WEEK_OF_YEAR, week);
			cal.set(Calendar.YEAR, year);
		}
		return cal;
	}

}
