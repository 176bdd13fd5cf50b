package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerDeliveryScheme;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.NonBusinessDay;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.customer.DeliverySchemeProceduresUtil;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.UIManager;

/**
 * Date field that knows the delivery days of a customer (its department or distribution point):
 * the days of its delivery schemes in their delivery weeks, while the customer is active, except
 * the closed (non-business) days; a delivery of a closed day may be moved in to another day.
 * The visit scheme of a year maps each week (0: the days of January in the last week of the
 * previous year, 54: the days of December in week 1 of the next year) to 7 flags, 1 for a
 * delivery day, Monday first.
 */
public class JABSDateFieldDelivery extends JABSDateField {

	private static final long serialVersionUID = 1L;
	/** Closing status of a non-business day that does not close the customer (a marked date only). */
	private static final int NONBUSINESS_DATE = 3;
	/** Type of the customer's delivery days on which garments are visited. */
	private static final int GARMENT_VISIT_DAY_TYPE = 2;
	private static final Color DELIVERY_COLOR = new Color(0, 195, 0);
	private static final Color MOVED_IN_COLOR = new Color(255, 200, 0);
	private static final Color NO_DELIVERY_COLOR = new Color(255, 170, 170);

	private final transient DTODialogInfo dialogInfo;
	private long customerID = -1;
	private long departmentID = -1;
	private long distributionPointID = -1;
	private long processingBusinessUnitID = -1;
	private boolean checkStops;
	private boolean checkStopsWithoutDistributionPoint;
	private boolean onlyDepartmentDays;
	private boolean garmentVisitDaysOnly;
	/**
	 * Visit schemes per year, each computed once on first use and kept until a setter clears them,
	 * because a cached year was computed with the settings of that moment.
	 */
	private final transient Map<Integer, Map<Integer, ArrayList<Integer>>> schemes = new HashMap<>();
	/**
	 * Filled as a side effect while a year's scheme is computed, so it holds the moved-in days of
	 * every year loaded so far; it is cleared together with the schemes.
	 */
	private final transient Set<Date> movedInDays = new HashSet<>();

	public JABSDateFieldDelivery(DTODialogInfo dialogInfo) {
		super();
		this.dialogInfo = dialogInfo;
	}

	// what the delivery days are of

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
		clearSchemes();
	}

	public void setDepartmentID(long departmentID) {
		this.departmentID = departmentID;
		clearSchemes();
	}

	public void setDistributionPointID(long distributionPointID) {
		this.distributionPointID = distributionPointID;
		clearSchemes();
	}

	/** The plant of this business unit processes the deliveries: its closed days count too. */
	public void setProcessingBusinessUnitID(long processingBusinessUnitID) {
		this.processingBusinessUnitID = processingBusinessUnitID;
		clearSchemes();
	}

	/** Only days with a stop on a route are delivery days. */
	public void setCheckStops(boolean checkStops) {
		this.checkStops = checkStops;
		clearSchemes();
	}

	/** Stops count whatever delivery point they serve (not only the distribution point's). */
	public void setCheckStopsWithoutDistributionPoint(boolean checkStopsWithoutDistributionPoint) {
		this.checkStopsWithoutDistributionPoint = checkStopsWithoutDistributionPoint;
		clearSchemes();
	}

	/** Only the closed days of the whole customer and of the department count. */
	public void setOnlyDepartmentDays(boolean onlyDepartmentDays) {
		this.onlyDepartmentDays = onlyDepartmentDays;
		clearSchemes();
	}

	/** The days on which garments are visited instead of the delivery scheme's days. */
	public void setGarmentVisitDaysOnly(boolean garmentVisitDaysOnly) {
		this.garmentVisitDaysOnly = garmentVisitDaysOnly;
		clearSchemes();
	}

	/**
	 * Both caches go together, since movedInDays is only refilled when a year's scheme is computed
	 * again.
	 */
	private void clearSchemes() {
		schemes.clear();
		movedInDays.clear();
	}

	// the days

	public boolean isDeliveryAndVisitDay() {
		return isDeliveryAndVisitDay(getSQLDate());
	}

	public boolean isDeliveryAndVisitDay(Date date) {
		return date != null && isDeliveryDate(scheme(ABSDateUtils.getYearNumber(date)), date);
	}

	/** Whether a delivery of a closed day was moved to this date. */
	public boolean isDayWithMoveIn(Date date) {
		if (date == null) {
			return false;
		}
		// The year's scheme is loaded only for its side effect of filling movedInDays; without it,
		// a year not yet asked for would never show a moved-in day.
		scheme(ABSDateUtils.getYearNumber(date));
		// Rebuilt through LocalDate, as the stored days are, so a date carrying a time of day
		// still matches.
		return movedInDays.contains(Date.valueOf(date.toLocalDate()));
	}

	/** The first delivery or moved-in day after the date, within a year (the date itself when none). */
	public Date getNextDeliveryOrMovedInDate(Date date) {
		return findDeliveryOrMovedInDate(date, 1);
	}

	/** The last delivery or moved-in day before the date, within a year (the date itself when none). */
	public Date getPreviousDeliveryOrMovedInDate(Date date) {
		return findDeliveryOrMovedInDate(date, -1);
	}

	private Date findDeliveryOrMovedInDate(Date date, int step) {
		// At most 366 steps either way, so the search can cross into the next or previous year and
		// load that year's scheme (server calls) on the way.
		for (int days = 1; days <= 366; days++) {
			Date day = ABSDateUtils.getDatePlusDays(date, days * step);
			if (isDeliveryAndVisitDay(day) || isDayWithMoveIn(day)) {
				return day;
			}
		}
		return date;
	}

	/** Colour of a day: delivery, moved-in or no delivery. */
	public Color getBackgroundColorForDay(Date date) {
		if (date == null) {
			return UIManager.getColor("TextField.background");
		}
		// A day that is both a delivery day and a moved-in day shows as a delivery day.
		return isDeliveryAndVisitDay(date) ? DELIVERY_COLOR : isDayWithMoveIn(date) ? MOVED_IN_COLOR : NO_DELIVERY_COLOR;
	}

	private Map<Integer, ArrayList<Integer>> scheme(int year) {
		// Computed once per year; a failure while loading closed days is reported, and the scheme
		// is built and cached with the closed days gathered up to then.
		return schemes.computeIfAbsent(year, y -> {
			List<NonBusinessDay> closed = new ArrayList<>();
			try {
				// With the default of -1 for the IDs, nothing is loaded and no day is closed.
				if (customerID > 0) {
					closed.addAll(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getAllCustomerNonBusinessDays(customerID, y));
				}
				if (processingBusinessUnitID > 0) {
					BusinessUnit bu = (BusinessUnit) ProxyAppServer.getInstance().getPlantMgr(dialogInfo).getBusinessUnitInfo(processingBusinessUnitID);
					closed.addAll(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getAllPlantNonBusinessDays(bu.getPlant().getID(), y));
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			// The list passed is never null, so calculateVisitScheme takes exactly these closed
			// days and does not load the customer's own again; -1 means the delivery schemes
			// decide.
			return calculateVisitScheme(dialogInfo, y, null, customerID, departmentID, distributionPointID, closed,
					garmentVisitDaysOnly ? GARMENT_VISIT_DAY_TYPE : -1, checkStops, movedInDays, checkStopsWithoutDistributionPoint,
					onlyDepartmentDays);
		});
	}

	/** Key of a date in a visit scheme (see the class comment). */
	private static int weekKey(Date date) {
		// A late-December date in week 1 of the next year goes to key 54, and an early-January
		// date in week 52 or 53 goes to key 0, so a year's own weeks 1 and 52/53 are never
		// overwritten.
		int week = ABSDateUtils.getWeekNumber(date);
		if (week == 1 && ABSDateUtils.getMonthNumber(date) == 12) {
			return 54;
		}
		return week >= 52 && ABSDateUtils.getMonthNumber(date) == 1 ? 0 : week;
	}

	private static boolean isDeliveryDate(Map<Integer, ArrayList<Integer>> scheme, Date date) {
		ArrayList<Integer> days = scheme.get(weekKey(date));
		// Day of the week 1 (Monday) to 7 maps to list index 0 to 6; a week without an entry has
		// no delivery day.
		return days != null && days.get(ABSDateUtils.getABSDayOfWeek(date) - 1) == 1;
	}

	/**
	 * The visit scheme of a customer (loaded by its ID when null) for a year. Departments and
	 * distribution points of 0 or less stand for all. nonBusinessDays: the closed days (null: the
	 * customer's of the year). dayType: the type of the customer's delivery days to take instead
	 * of its delivery schemes (-1: the schemes). checkStops: only days with a route stop (of the
	 * distribution point's delivery point, unless checkStopsWithoutDistributionPoint).
	 * movedInDays, when given, receives the days that deliveries of closed days were moved to.
	 * onlyDepartmentDays: only closed days of the whole customer or of the department count.
	 */
	public static Map<Integer, ArrayList<Integer>> calculateVisitScheme(DTODialogInfo dialogInfo, int year, Customer customer,
			long customerID, long departmentID, long distributionPointID, List<NonBusinessDay> nonBusinessDays, int dayType,
			boolean checkStops, Set<Date> movedInDays, boolean checkStopsWithoutDistributionPoint, boolean onlyDepartmentDays) {
		Map<Integer, ArrayList<Integer>> result = new HashMap<>();
		// All 55 keys (0..54) start with seven zeros, so lookups never miss and a customer that
		// cannot be loaded yields no delivery day at all.
		for (int week = 0; week <= 54; week++) {
			result.put(week, new ArrayList<>(List.of(0, 0, 0, 0, 0, 0, 0)));
		}
		// The client locale is put back in the finally block, also on the early return for a
		// missing customer.
		Locale clientLocale = DeliverySchemeProceduresUtil.preserveCurrentClientLocale(ProxyAppServer.getInstance().getCustomerLocale());
		try {
			Customer cust = customer != null ? customer : customerID > 0
					? ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(customerID, Customer.class) : null;
			if (cust == null) {
				return result;
			}
			List<NonBusinessDay> closed = nonBusinessDays != null ? nonBusinessDays
					: ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getAllCustomerNonBusinessDays(cust.getID(), year);
			Set<Date> closedDays = new HashSet<>();
			for (NonBusinessDay nbd : closed) {
				// Marked-only dates close nothing; with onlyDepartmentDays and a department,
				// closed days of other departments are skipped, while those without a department
				// (the whole customer) still count.
				if (nbd.getCloseStatus() == NONBUSINESS_DATE || (onlyDepartmentDays && departmentID > 0 && nbd.getDepartment() != null
						&& nbd.getDepartment().getID() != departmentID)) {
					continue;
				}
				closedDays.add(Date.valueOf(nbd.getNonBusinessDay().toLocalDate()));
				// A moved date is recorded only for a closed day that is kept, so a skipped day
				// moves nothing in.
				if (movedInDays != null && nbd.getMovedDate() != null) {
					movedInDays.add(Date.valueOf(nbd.getMovedDate().toLocalDate()));
				}
			}
			// Null means any stop on a scheme's routes counts.
			DeliveryPoint stopPoint = checkStops && !checkStopsWithoutDistributionPoint && distributionPointID > 0
					? ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getDeliveryPointForDistribPoint(distributionPointID) : null;
			// days of the week (1 Monday .. 7) per delivery scheme
			Map<DeliveryScheme, Set<Integer>> schemeDays = new HashMap<>();
			if (dayType >= 0) {
				Set<Integer> days = new HashSet<>();
				for (DeliveryDay day : ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getDeliveryDaysPerCustomer(cust.getID(), dayType)) {
					days.add((int) day.getDayNumber());
				}
				DeliveryScheme weekly = new DeliveryScheme();
				weekly.setFrequency(1);
				schemeDays.put(weekly, days);
			} else if (cust.getAllDeliverySchemes() != null) {
				for (Object scheme : cust.getAllDeliverySchemes()) {
					if (scheme instanceof CustomerDeliveryScheme cds && cds.isActive() && hasStop(cds.getAllRoutes(), checkStops, stopPoint)) {
						schemeDays.computeIfAbsent(cds, s -> new HashSet<>()).add((int) cds.getDay().getDayNumber());
					} else if (scheme instanceof CustomerDeliverySchemePerWeek perWeek && perWeek.getAllDays() != null
							&& hasStop(perWeek.getAllRoutes(), checkStops, stopPoint)) {
						for (Day day : perWeek.getAllDays()) {
							schemeDays.computeIfAbsent(perWeek, s -> new HashSet<>()).add((int) day.getDayNumber());
						}
					}
				}
			}
			int referenceWeek = ProxyAppServer.getInstance().getReferenceWeek();
			int referenceYear = ProxyAppServer.getInstance().getReferenceYear();
			Date first = ABSDateUtils.getDateFromYearMonthDay(year, 0, 1);
			for (Date date = first; ABSDateUtils.getYearNumber(date) == year; date = ABSDateUtils.getDatePlusDays(date, 1)) {
				// Closed days and days outside the customer's active period get no delivery,
				// whatever the schemes say.
				if (closedDays.contains(date) || !isActive(cust, date)) {
					continue;
				}
				int dayOfWeek = ABSDateUtils.getABSDayOfWeek(date);
				for (Map.Entry<DeliveryScheme, Set<Integer>> entry : schemeDays.entrySet()) {
					DeliveryScheme ds = entry.getKey();
					// The weeks since the Monday of the reference week, modulo the frequency, must
					// equal the offset week. Example: frequency 2, offset 1 matches weeks 1, 3, 5
					// after the reference week; floorMod keeps weeks before it in the same rhythm
					// (-1 mod 2 is 1). Frequency 1 or less matches every week, and max(1, …) keeps
					// the modulus from being zero.
					if (entry.getValue().contains(dayOfWeek) && Math.floorMod(ABSDateUtils.getNoWeeksInBetween(
							ABSDateUtils.getDateFromYearWeekDay(referenceYear, referenceWeek, java.util.Calendar.MONDAY), date),
							Math.max(1, ds.getFrequency())) == (ds.getFrequency() > 1 ? ds.getOffsetWeek() : 0)) {
						// Several schemes may hit the same day; the flag is only ever set to 1.
						result.get(weekKey(date)).set(dayOfWeek - 1, 1);
					}
				}
			}
		} catch (Exception ex) {
			// On failure the partly filled scheme is returned, and the field caches it for that
			// year.
			ExceptionHandler.handle(ex);
		} finally {
			DeliverySchemeProceduresUtil.restoreCurrentClientLocale(clientLocale);
		}
		return result;
	}

	/**
	 * Without checkStops every scheme counts; with it, a scheme needs at least one route stop (a
	 * null list has none), and with a stop point, one at that delivery point.
	 */
	private static boolean hasStop(List<RouteStop> stops, boolean checkStops, DeliveryPoint stopPoint) {
		if (!checkStops) {
			return true;
		}
		return stops != null && stops.stream().anyMatch(stop -> stopPoint == null
				|| (stop.getDeliveryPoint() != null && stop.getDeliveryPoint().getID() == stopPoint.getID()));
	}

	private static boolean isActive(Customer customer, Date date) {
		// Both bounds are inclusive, and a missing bound leaves that side open.
		return (customer.getDateActive() == null || ABSDateUtils.compareSQLDates(customer.getDateActive(), date) <= 0)
				&& (customer.getDateInactive() == null || ABSDateUtils.compareSQLDates(customer.getDateInactive(), date) >= 0);
	}
}
