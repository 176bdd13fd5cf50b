package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.delivery.RouteStop;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Table model of the stops of a route, kept ordered by stop number. Columns 33 to 35 and 37 to 40
 * are shown only when the matching module or setting is active (see isColumnSuposeToShow).
 */
public class RouteStopTableModel extends POSequenceTableModel {

	//indexes of the table model columns
	private static final int NO_OF_COLUMNS = 41;

	private static final int COL_SORTADDRESS=39;
	private static final int COL_CUSTOMER_SEARCH_NAME=40;
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Route_Res");
	private boolean hasSystemSorting; //If SORTINGSYSTEM module is active
	private boolean hasSortingSupport; //If SORTINGSUPPORT module is active
	private boolean hasDVT;
	private boolean isBNL;
	private boolean hasROUTESORTING;
	private int ssDeliverySortSeqReusage;
	private int ssROUTECODECHECK;
	private boolean hasJSGCustom;
	private boolean hasAUSCustom;


	/**
	 * Constructor of RouteStopTableModel.
	 */
	public RouteStopTableModel() {
		// The constraint is checked in addObject and updateObject against the rows already
		// present.
		addTableModelConstraint(new MyTableModelConstraint());
		hasSystemSorting = false;
		hasSystemSorting = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSYSTEM);
		hasSortingSupport = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSUPPORT);
		// hasDVT is read only when the sorting system module is active. Otherwise it stays false,
		// so column 34 stays hidden.
		if(hasSystemSorting) {
			//If there is sortingsystem active, then need to know the type.
			hasDVT = "DVT".equalsIgnoreCase(ProxyAppServer.getInstance().getModuleValue(ABSModules.SORTINGSYSTEM));
		}
		isBNL = false;
		// If the database code lookup fails, isBNL stays false and the container number column is
		// hidden.
		try {
			isBNL = (CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode()));
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		hasROUTESORTING = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTESORTING);
		// If reading the settings fails, both stay 0. Column 37 is then shown when ROUTESORTING is
		// active, and column 38 stays hidden.
		try {
			ssDeliverySortSeqReusage = ProxyAppServer.getInstance().getIntegerSettingValue("DELIVERYSORTSEQREUSAGE");
			ssROUTECODECHECK = ProxyAppServer.getInstance().getIntegerSettingValue("ROUTECODECHECK");
		}catch(Exception ex){
			ExceptionHandler.handle(ex);
		}

		hasJSGCustom = ProxyAppServer.getInstance().hasModule(ABSModules.JSGCUSTOM);
		hasAUSCustom = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);
	}

	/**
	 * This function changes the values of two given rows.
	 * @param row1
	 * @param row2
	 */
	public void swapRows(int row1, int row2) {
		// Callers pass view row numbers. When a sorted index list has been supplied, they are
		// mapped to model positions before the swap.
		if(sortedIndexes != null) {
			row1 = (int)sortedIndexes.get(row1);
			row2 = (int)sortedIndexes.get(row2);
		}

		RouteStop poRouteStop1 = (RouteStop)getObjectAt(row1);
		RouteStop poRouteStop2 = (RouteStop)getObjectAt(row2);
		// The stop numbers are exchanged along with the rows, so each position keeps its stop
		// number.
		int stopNum = poRouteStop2.getStopNumber();
		poRouteStop2.setStopNumber(poRouteStop1.getStopNumber());
		poRouteStop1.setStopNumber(stopNum);
		super.swapRows(row1, row2);
	}

	/**
	 * Populate the model
	 * @param c
	 */
	public void populate(Collection c) {
		// sort them by stop number
		ArrayList sorted = (c == null) ? new ArrayList() : new ArrayList(c);
		Collections.sort(sorted, new MyStopNumberComparator());
		super.populate(sorted);
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		RouteStop routestop = (RouteStop) poChild;

		switch (col) {

			case 0:
				return routestop.getStopNumber();
			case 1:
				return (routestop.getCustomer() == null ? null : routestop.getCustomer().getNumber());
			case 2:
				return (routestop.getCustomer() == null ? null : routestop.getCustomer().getName());
			case 3:
				return (routestop.getDeliveryPoint() == null ? null : routestop.getDeliveryPoint().getCode());
			case 4:
				return (routestop.getDeliveryPoint() == null ? null : routestop.getDeliveryPoint().getDescription());
			case 5:
				// The return route or its driving day may be missing.
				try {
					// A missing return route or driving day is caught as NullPointerException and
					// shown as "??".
					return routestop.getReturnRoute().getDrivingDay().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				} catch (NullPointerException ne) {
					return "??";
				}
			case 6:
				return (routestop.getReturnRoute() == null ? null : routestop.getReturnRoute().getRouteNumber());
			case 7:
				return (routestop.getReturnRoute() == null ? null : routestop.getReturnRoute().getDescription());
			case 8:
				return routestop.getSoilTickets();
			case 9:
				// Unlike the columns above, columns 9, 12 to 14, 19, 20, 26 and 40 assume the stop
				// has a customer.
				return routestop.getCustomer().isActive();
			case 10:
				return (routestop.getContactPerson() == null ? null : routestop.getContactPerson().getContactPersonNumber());
			case 11:
				return (routestop.getContactPerson() == null ? null : routestop.getContactPerson().getName());
			case 12:
				return routestop.getCustomer().getVisitAddress().getStreet();
			case 13:
				return routestop.getCustomer().getVisitAddress().getZipCode();
			case 14:
				return routestop.getCustomer().getVisitAddress().getCity();
			case 15:
				return ProxyAppServer.getInstance().getSysUserName(routestop.getSystemUserID());
			case 16:
				return routestop.getTimestamp();
			case 17:
				if (routestop.getMaxFreqDeliveryScheme() != null) {
					return routestop.getMaxFreqDeliveryScheme().getDescription(ABSSettings.getCurrentLanguage());
				}  else {
					return "";
				}
			case 18:
				switch (routestop.getStopType()) {
					case 3:
						return res.getString("Mixed");

					case 4:
						return res.getString("Incidental");
					case 2:
						return res.getString("stopTypeCollect");
					case 1:
						return res.getString("stopTypeDeliver");
					default:
						// For an unknown stop type this returns the customer's active date, not a
						// String.
						return routestop.getCustomer().getDateActive();
				}
			case 19:
				return routestop.getCustomer().getDateActive();
			case 20:
				return routestop.getCustomer().getDateInactive();
			case 21:
				return routestop.getTravelMinutes();
			case 22:
				return routestop.getServiceMinutes();
			case 23:
				return routestop.gethasRoutListInstructions();
			case 24:
				return routestop.getInstructionsStartDate();
			case 25:
				return routestop.getInstructionsEndDate();
			case 26:
				return (routestop.getCustomer().getPlantDepartment() != null ? routestop.getCustomer().getPlantDepartment().getCode() : "");
			case 27:
				// A fee outside 0 to 2 falls through into case 28 and returns the delivery point
				// street.
				switch(routestop.getDeliveryFee()) {
					case 0: return res.getString("noCharge");
					case 1: return res.getString("normalDeliveryCharge");
					case 2: return res.getString("specialDeliveryCharge");
				}
			case 28:
				return (routestop.getDeliveryPoint() != null ? routestop.getDeliveryPoint().getDeliveryAddress().getStreet() : null);
			case 29:
				return (routestop.getDeliveryPoint() != null ? routestop.getDeliveryPoint().getDeliveryAddress().getZipCode() : null);
			case 30:
				return (routestop.getDeliveryPoint() != null ? routestop.getDeliveryPoint().getDeliveryAddress().getCity() : null);
			case 31:
				return (routestop.getActiveDate());
			case 32:
				return (routestop.getInactiveDate());
			case 33:
				return routestop.getSpecificSortBatchDefinition() == null ? null : routestop.getSpecificSortBatchDefinition().getDescription();
			case 34:
				// Customers with inscan based forecasts always show 100 as the expected sort
				// percentage.
				if(routestop.getCustomer()!= null && routestop.getCustomer().isInscanBasedForecast()==true){
						return 100;
				}else{
					return routestop.getExpectedSortPercentage();
				}
			case 35:
				return (routestop.getContainerNumber());
			case 36:
				return (routestop.isHasDeliveryStop());
			case 37:
				return (routestop.getSortSequence());
			case 38:
				return (routestop.getRouteStopCode());
			case COL_SORTADDRESS:
				return (routestop.getDeliveryPoint() != null ? routestop.getDeliveryPoint().getSortAddress():"");
			case COL_CUSTOMER_SEARCH_NAME:
				return (routestop.getCustomer().getSearchName());
		}

		return null;
	}

	public void setValueAt(Object value, int row, int col) {
		IPOChild poChild = (IPOChild)getObjectAt(row);

		// Only unchanged rows ('X') become updated ('U'). Inserted or deleted rows keep their
		// flag. The value itself is never stored, and cells are not editable anyway.
		if (poChild.getDbFlag() == 'X') {
			poChild.setDbFlag('U');
			isAnythingEdited = true;
		}
	}

	/**
	 * This function checks whether the given cell is editable or not.
	 * @param row
	 * @param col
	 * @return
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * This function returns the number of columns of the table model.
	 * @return
	 */
	public int getColumnCount() {
		return NO_OF_COLUMNS;
	}

	/**
	 * This function returns the column name of the given column index.
	 * @param col
	 * @return
	 */
	public String getColumnName(int col) {

		switch (col) {

			case 0:
				return res.getString("Number");
			case 1:
				return res.getString("CustomerNo");
			case 2:
				return res.getString("Customer_Name");
			case 3:
				return res.getString("Delivery_Point_Code");
			case 4:
				return res.getString("Delivery_Point");
			case 5:
				return res.getString("Return_Day");
			case 6:
				return res.getString("Return_Route_Number");
			case 7:
				return res.getString("Return_Route");
			case 8:
				return res.getString("Soil_Tickets");
			case 9:
				return res.getString("Active");
			case 10:
				return res.getString("Contact_Person_Number");
			case 11:
				return res.getString("Contact_Person_Name");
			case 12:
				return res.getString("lblCustomerDeliveryAddress1");
			case 13:
				return res.getString("lblCustomerDeliveryAddress2");
			case 14:
				return res.getString("lblCustomerDeliveryAddress3");
			case 15:
				return res.getString("System_User");
			case 16:
				return res.getString("Timestamp");
			case 17:
				return res.getString("Max_frequency");
			case 18:
				return res.getString("lblStopType");
			case 19:
				return res.getString("DateActive");
			case 20:
				return res.getString("DateInactive");
			case 21:
				return res.getString("TravelMinutes");
			case 22:
				return res.getString("ServiceMinutes");
			case 23:
				return res.getString("RoutelistInstruction");
			case 24:
				return res.getString("lblInstructionsStartDate");
			case 25:
				return res.getString("lblInstructionsEndDate");
			case 26:
				return res.getString("lblLine");
			case 27:
				return res.getString("lblDeliveryFee");
			case 28:
				return res.getString("lblDeliveryPointAddress1");
			case 29:
				return res.getString("lblDeliveryPointAddress2");
			case 30:
				return res.getString("lblDeliveryPointAddress3");
			case 31:
				return res.getString("lblRouteStop_DateActive");
			case 32:
				return res.getString("lblRouteStop_DateInactive");
			case 33:
				return res.getString("cbSpecificSortBatch");
			case 34:
				return res.getString("lblExpectedforSorting");
			case 35:
				return res.getString("lblContainerNr_Text");
			case 36:
				return res.getString("lblDeliveryStop");
			case 37:
				return res.getString("colSequence");
			case 38:
				return res.getString("colRouteStopCode");
			case COL_SORTADDRESS:
				return res.getString("colSortAddress");
			case COL_CUSTOMER_SEARCH_NAME:
				return res.getString("colCustSearchName");
		}

		return "";
	}

	/**
	 * This function returns the class of the specified column.
	 * @param col
	 * @return
	 */
	public Class<?> getColumnClass(int col) {
		switch (col) {
            case 0:
                return Integer.class;
			case 1:
                return Long.class;
			case 2:
				return String.class;
			case 3:
				return String.class;
			case 4:
				return String.class;
			case 5:
				return String.class;
			case 6:
				return Integer.class;
			case 7:
				return String.class;
			case 8:
				return Integer.class;
			case 9:
				return Boolean.class;
			case 10:
				return Integer.class;
			case 11:
				return String.class;
			case 12:
				return String.class;
			case 13:
				return String.class;
			case 14:
				return String.class;
			case 15:
				return String.class;
			case 16:
				return Timestamp.class;
			case 17:
				return String.class;
			case 18:
				return String.class;
			case 19:
				return Date.class;
			case 20:
				return Date.class;
			case 21:
				return Integer.class;
			case 22:
				return Integer.class;
			case 23:
				return Boolean.class;
			case 24:
				return Date.class;
			case 25:
				return Date.class;
			case 29:
				return String.class;
			case 30:
				return Integer.class;
			case 31:
				return Date.class;
			case 32:
				return Date.class;
			case 36:
				return Boolean.class;
			case 37:
				return Short.class;
		}

		// Columns not listed above, such as 26 to 28 and 33 to 35, are reported as String.
		return String.class;
	}

	/**
	 * This function returns the column property of the specified column.
	 * @param col	The column whose property is required.
	 * @return property name (A String)
	 */
	public String getColumnProperty(int col) {
		// Only columns 1 and 9 map to a property name. All others return null.
		switch (col) {
			case 1:
				return "CUSTOMERNUMBER";
			case 9:
				return "CUSTOMERACTIVE";
		}
		return null;
	}



	/**
	 * This function adds an object to the vector object.
	 * @param obj
	 */
	public void addObject(Object obj) throws TableModelConstraintException {
		IPOChild poChild = (IPOChild)obj;

		// first we must check whether the constraints are met
		checkConstraintsOk(obj, -1);

		// A new stop is flagged 'I' before it is placed, so it is saved as an insert.
		poChild.setDbFlag('I');

		// and we want to insert it in the proper place
		int pos;
		// The new stop goes in front of the first stop with an equal or higher stop number. This
		// keeps the list in ascending order, and a duplicate number is placed first.
		for (pos = 0;
				(pos < objectList.size() &&
				 ((RouteStop)poChild).getStopNumber() > ((RouteStop)objectList.get(pos)).getStopNumber());
				pos++);

		objectList.add(pos, poChild);

		// update the visible Indexes
		visibleIndexes = new ArrayList();
		// Rebuilds the view-to-model map, leaving out rows flagged 'D'.
		Iterator it = objectList.iterator();
		int index = 0;
		while (it.hasNext()) {
			if (((IPOChild)it.next()).getDbFlag() != 'D') {
				visibleIndexes.add(index);
			}
			index++;
		}

		// and tell the JTable that new rows are available
		int vIndex = visibleIndexes.indexOf(pos);
		// Reports the visible row where the stop was actually placed as inserted.
		fireTableRowsInserted(vIndex, vIndex);
	}

	public void updateObject(int row, Object obj) throws TableModelConstraintException {
		IPOChild poChild = (IPOChild)obj;
		checkConstraintsOk(obj, row);
		if (poChild.getDbFlag() == 'X') {
			poChild.setDbFlag('U');
		}
		// The row is a visible index and is mapped to the model position before replacing the
		// stop.
		int index = (int)visibleIndexes.get(row);
		objectList.set(index, poChild) ;
		// sort them by stop number
		Collections.sort(objectList, new MyStopNumberComparator());
		// update the visible Indexes
		visibleIndexes = new ArrayList();
		Iterator it = objectList.iterator();
		int i = 0;
		while (it.hasNext()) {
			if (((IPOChild)it.next()).getDbFlag() != 'D') {
				visibleIndexes.add(i);
			}
			i++;
		}
		// and tell the JTable that the rows are updated
		fireTableRowsUpdated(0, objectList.size() - 1);
	}


	/**
	 * This function changes the stopnumbers of the Route Stops and assign it sequentially
	 * starting from the zero stop number record.
	 * @param row1
	 */
	public void recalculateStopNumbers(int row1) {
		// Renumbers only when the stop at this model position has stop number 0. Otherwise nothing
		// changes.
		RouteStop poStop =  (RouteStop)objectList.get(row1);
		if(poStop.getStopNumber()!= 0)
			return;

		// Worked example: stop numbers 0, 1, 0, 2 become 1, 3, 2, 4. Zero stops get 1, 2, ... in
		// list order, and every other stop is moved up by the count of zero stops.
		AtomicInteger currentIncrement = new AtomicInteger(0);
		//Calculate the number of zero stop numbers in the list
		Long nrOfStopsZero = objectList.stream().filter(e -> ((RouteStop)e).getStopNumber() == 0).mapToInt(e -> 1).count();
		//When we use Java 8 Streams, we cannot just modify variables from outside the lambda expression, so use an {Atomic} class
		objectList.forEach(e -> {
			//Set 'U' for all, except for those that are inserted or deleted
			if(((RouteStop)e).getDbFlag() != 'I' && ((RouteStop)e).getDbFlag() != 'D'){
				((RouteStop)e).setDbFlag('U');
			}
			//All list elements with stop number > 0, have to increment their stop number as much as the number of zero stops that were found
			if(((RouteStop)e).getStopNumber()!=0) {
				((RouteStop)e).setStopNumber(((RouteStop)e).getStopNumber() + nrOfStopsZero.intValue());
			}else {
				((RouteStop)e).setStopNumber(currentIncrement.incrementAndGet());
			}
		});

		// Uses the visible row count, so rows flagged as deleted are not counted in the range.
		fireTableRowsUpdated(0, visibleIndexes.size() - 1);
	}

	private class MyTableModelConstraint implements IABSTableModelConstraint {

		/**
		 * Returns true when the two stops may coexist. That is the case if their stop numbers
		 * differ, if the number is 0, or if they belong to different customers. For the same
		 * customer and number, the date comparisons below decide.
		 */
		public boolean check(Object po1, Object po2) {
			RouteStop rs1 = (RouteStop)po1;
			RouteStop rs2 = (RouteStop)po2;
			// in a timetable, only one delivery and/or collection stop per customer.
			return	(rs1.getStopNumber() != rs2.getStopNumber() ||
					(rs1.getStopNumber() == rs2.getStopNumber() &&
					(rs2.getStopNumber()==0 || rs1.getCustomer().getID() != rs2.getCustomer().getID())) ||
					//	 if the stop number of the two RouteStops is equal but they belong to different customers, or the StopNumber argument is 0,
					//	this check returns true so that adding a RouteStop in the TableModel doesn't fail
					(rs1.getStopNumber() == rs2.getStopNumber() &&
					rs1.getCustomer().getID() == rs2.getCustomer().getID() &&
					ABSDateUtils.compareSQLDates(rs1.getActiveDate(), rs2.getActiveDate()) < 0 &&
					ABSDateUtils.compareSQLDates(rs1.getInactiveDate(), rs2.getActiveDate()) < 0) ||
					ABSDateUtils.compareSQLDates(rs1.getActiveDate(), rs2.getInactiveDate()) > 0 &&
					ABSDateUtils.compareSQLDates(rs1.getInactiveDate(), rs2.getInactiveDate()) > 0);
		}

		public String getErrorMessage() {
			return res.getString("msgThis_route_stop");
		}
	}

	public void removeRow(int row) {
		int index = (int)visibleIndexes.get(row);
		IPOChild poChild = (IPOChild)objectList.get(index);
		// The removed stop is flagged 'I' before the parent removes the row.
		poChild.setDbFlag('I');

		super.removeRow(row);
	}

	/**
	 * Orders stops by ascending stop number. Equal numbers compare as 0, so the stable sort keeps
	 * their relative order.
	 */
	public static class MyStopNumberComparator implements Comparator<RouteStop>, Serializable {

		public int compare(RouteStop po1, RouteStop po2) {
            if (po1.getStopNumber() == po2.getStopNumber()) {
                return 0;
            } else if (po1.getStopNumber() < po2.getStopNumber()) {
                return -1;
            } else {
                return 1;
            }
        }
	}

	private ArrayList sortedIndexes;
	/**
	 * The list maps view rows to model positions, and swapRows uses it. Passing null makes
	 * swapRows use the row numbers as given.
	 */
	public void updateIndexesForSwap(ArrayList indexes){
		sortedIndexes = indexes;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex){
		switch(columnIndex){
			case 33://Specific sort batch
				return hasSystemSorting || hasSortingSupport;
			case 34://Sorting Percentage
				return hasSystemSorting && hasDVT;
			case 35:
				return isBNL;
			case 37:
				// The sequence column is shown when ROUTESORTING is active and the reuse setting
				// is 0 or higher.
				return hasROUTESORTING && ssDeliverySortSeqReusage >= 0 ;
			case 38:
				return hasROUTESORTING && ssROUTECODECHECK == 2;
			case COL_SORTADDRESS:
				return hasJSGCustom;
			case COL_CUSTOMER_SEARCH_NAME:
				return hasAUSCustom;
			default:
				return super.isColumnSuposeToShow(columnIndex);
		}
	}
}
