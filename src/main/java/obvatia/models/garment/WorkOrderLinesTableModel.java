/*
 * A read-only Swing table model that shows the lines of one work order, one WorkOrderLine per row
 * from the inherited data array, across 54 columns. The constructor reads module flags and integer
 * settings from the app server once, and isColumnSuposeToShow uses them to hide columns. Cell
 * values come from getValueAtColumn, and price columns are rounded to the count set through
 * setDecimals. The parent panel from setParentPanel supplies the parent WorkOrder for the approval
 * columns and the table used for row colours; until it is set to a WorkOrderLinesTable, those
 * columns and colours are null. The date helpers either scan every line for a latest date or write
 * dates onto every line, then fire a full table refresh.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.dto.garment.DTOWorkOrderDelivery;
import obvatia.forms.garment.WorkOrderLinesTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * Column index is the contract shared by getValueAtColumn, getColumnName, getColumnClass and
 * isColumnSuposeToShow, so adding or moving a column means changing all four in step, plus
 * getColumnCount.
 */
public class WorkOrderLinesTableModel extends ABSPOActiveChildTableModel implements IABSBackColoredRowTableModel {
	/**
	 * Transient, so it is null after deserialization; getColumnName reloads it in that case, but
	 * getValueAtColumn (column 33) does not.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
	boolean hasAxapta;
	boolean zipSalesEmployee;
	/**
	 * Only the value 1 lets the default supplier columns 43 and 44 show.
	 */
	int settingDEFINEDEFAULTSUPPLIERPLPC;
	/**
	 * Zero by default, which makes roundValue return prices unrounded until setDecimals gives a
	 * positive count.
	 */
	int decimals;
	/**
	 * When 1, the total net amount in column 36 also includes emblem charges for origin 6 lines.
	 */
	int settingEmblemsOnSalesNote;
	private boolean hasExtendedCustomerService;
	private boolean hasTradeSalesWearer;
	/**
	 * Read by getWOForApprovalColumns and getBackgroundColorForRow, which act only when it is a
	 * WorkOrderLinesTable.
	 */
	private JPanel panel;
	/**
	 * Passed to getStockRoomMgr by both refresh methods.
	 */
	private DTODialogInfo dialogInfo;

	/**
	 * Every flag and setting is fetched once here, so server changes made later are not seen by an
	 * existing model.
	 */
	public WorkOrderLinesTableModel(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
		hasAxapta = ProxyAppServer.getInstance().hasModule(ABSModules.AXAPTAWORKORDER);
		zipSalesEmployee = ProxyAppServer.getInstance().hasModule(ABSModules.ZIPSALESEMPLOYEE);
		hasExtendedCustomerService = ProxyAppServer.getInstance().hasModule(ABSModules.EXTENDEDCUSTOMERSERVICE);
		hasTradeSalesWearer = ProxyAppServer.getInstance().hasModule(ABSModules.TRADESALESWEARER);
		settingEmblemsOnSalesNote = ProxyAppServer.getInstance().getIntegerSettingValue("EMBLEMSONSALESNOTE");
		settingDEFINEDEFAULTSUPPLIERPLPC = ProxyAppServer.getInstance().getIntegerSettingValue("DEFINEDEFAULTSUPPLIERPLPC");
	}
	public void setParentPanel (JPanel panel){
		this.panel = panel;
	}
	public JPanel getParentPanel(){
		return panel;
	}
	
	/**
	 * Code columns (0, 1, 4, 6, 12) call getCode directly on the linked object, while description
	 * columns catch NullPointerException and return "" when the link or its description for the
	 * current language is missing. An unknown column index returns null.
	 */
	public Object getValueAtColumn(IPOChild poChild, int column) {
		WorkOrderLine obj = (WorkOrderLine) poChild;
		WorkOrder wo = null;
		switch (column) {
		case 0:
			return obj.getProduct().getCode();
		case 1:
			return obj.getSizeDefinition().getCode();
		case 2:
			try {
				return obj.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			} catch (NullPointerException e) {
			}
			return "";
		case 3:
			try {
				return obj.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			} catch (NullPointerException e) {
			}
			return "";
		case 4:
			return obj.getFinishingMethod().getCode();
		case 5:
			try {
				return obj.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			} catch (NullPointerException e) {
			}
			return "";
		case 6:
			return obj.getRequestedGrade().getCode();
		case 7:
			try {
				return obj.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			} catch (NullPointerException e) {
			}
			return "";
		case 8:
			return obj.getQuantityOrdered();
		case 9:
			return obj.getQuantityFilled();
		case 10:
			// Only the first modification of the list is shown; a null or empty list gives "".
			if (obj.getAllWorkOrderLineModification() == null || obj.getAllWorkOrderLineModification().isEmpty())
				return "";
			return obj.getAllWorkOrderLineModification().get(0).getCode();
		case 11:
			if (obj.getAllWorkOrderLineModification() == null || obj.getAllWorkOrderLineModification().isEmpty())
				return "";
			try {
				return obj.getAllWorkOrderLineModification().get(0).getDescription(ABSSettings.getCurrentLanguage())
						.getDescription();
			} catch (NullPointerException e) {
			}
			return "";
		case 12:
			return obj.getReasonCode().getCode();
		case 13:
			try {
				return obj.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			} catch (NullPointerException e) {
			}
			return "";
		case 14:
			return obj.getCompletionDate();
		case 15:
			return obj.isCodeUniquely();
		case 16:
			return obj.getInstructions();
		case 17:
			return obj.getQuantityPendingOrder();
		case 18:
			return obj.getQuantityCancelled();
		case 19:
			// The user name is fetched from the app server on every call, that is, every time the
			// cell is read.
			return ProxyAppServer.getInstance().getSysUserName(obj.getSystemUserID());
		case 20:
			return obj.getTimestamp();
		case 21:
			if (obj.getAllStockRooms() == null || obj.getAllStockRooms().isEmpty())
				return "";
			// A single stockroom returns the element itself, while several return the whole list,
			// so this cell's value type depends on the row.
			return obj.getAllStockRooms().size() > 1 ? obj.getAllStockRooms() : obj.getAllStockRooms().get(0);
		case 22:
			if (obj.getEmblemTemplate() != null)
				return obj.getEmblemTemplate().getCode();
			return "";
		case 23:
			return obj.getQuantityPicked();
		case 24:
			return obj.getQuantitySubstitute();
		case 25:
			return obj.getSizeDefinition() != null && obj.getSizeDefinition().getUnfinishedSizeDefinition() != null ? obj
					.getSizeDefinition().getUnfinishedSizeDefinition().getCode() : null;
		case 26:
			return roundValue(obj.getSalesPrice());
		case 27:
			return obj.getQuantityToBeCredited();
		case 28:
			return obj.getQuantityReturned();
		case 29:
			return obj.getAvailability();
		case 30:
			// Columns 30 to 32 come from the parent work order, so every row shows the same
			// approval values.
			wo  = getWOForApprovalColumns();					
			return wo != null && wo.getApprovalUser() != null ? wo.getApprovalUser().getName() : null;
		case 31:
			wo  = getWOForApprovalColumns();					
			return wo != null && wo.getApprovalUser() != null ? wo.getApprovalUser().getFullName() : null;
		case 32:
			wo  = getWOForApprovalColumns();					
			return wo != null ? wo.getApprovalTimestamp() : null;
		case 33:
			// ExecutedBy 1 maps to the internal label and 2 to the external one; any other value
			// gives null.
			if (obj != null) {
				if (obj.getExecutedBy() == 1)
					return res.getString("lblInternal");
				if (obj.getExecutedBy() == 2)
					return res.getString("lblExternal");
			}
			return null;
		case 34:
			// Discount and net price are shown only for origin 6 or 7; other origins give null.
			return obj.getWorkOrder().getOrigin() != 6
				&& 	obj.getWorkOrder().getOrigin() != 7 ? null : obj.getDiscount();
		case 35:
			return obj.getWorkOrder().getOrigin() != 6
				&& 	obj.getWorkOrder().getOrigin() != 7 ? null : roundValue(getNetSalesPrice(obj));
		case 36:
			if (obj.getWorkOrder().getOrigin() == 6) {
				// The net price is rounded before it is multiplied by ordered minus cancelled,
				// e.g. price 20, discount 10, decimals 2 gives net 18.00, and 5 ordered with 1
				// cancelled gives 72.00.
				double totalNetAmount = roundValue(getNetSalesPrice(obj)) * (obj.getQuantityOrdered() - obj.getQuantityCancelled());
				if (settingEmblemsOnSalesNote == 1) {
					List<WorkOrderLineEmblem> emblems = obj.getAllEmblems();
					// Each emblem costs its price times requested quantity, less the line's
					// discount, e.g. price 2, qty 3, discount 10 adds 5.4, for a total of 77.4 in
					// the example above.
					totalNetAmount += emblems.stream().mapToDouble(
							emblemLine -> emblemLine.getSalesPrice() * emblemLine.getQtyRequested() * (100 - obj.getDiscount()) / 100)
						.sum();
				}
				return roundValue(totalNetAmount);
			} else if (obj.getWorkOrder().getOrigin() == 7) {
				double totalNetAmount = roundValue(getNetSalesPrice(obj)) * obj.getQuantityToBeCredited();
				return roundValue(totalNetAmount);
			}
			return null;
		case 37:
			return obj.getSLADeliveryDate();
		case 38:
			return obj.getExpectedDate();
		case 39:
			return obj.getSalesEmployee1() != null ? obj.getSalesEmployee1().getEmployeeNumber() : null;
		case 40:
			return obj.getSalesEmployee1() != null ? obj.getSalesEmployee1().getName() : "";
        case 41:
            return obj.getSalesEmployee2() != null ? obj.getSalesEmployee2().getEmployeeNumber() : null;
        case 42:
            return obj.getSalesEmployee2() != null ? obj.getSalesEmployee2().getName() : "";
        case 43:
            return obj.getDefaultSupplier() != null ? obj.getDefaultSupplier().getName() : "";
        case 44:
            return obj.getDefaultSupplier() != null ? obj.getDefaultSupplier().getSupplierNumber() : null;
        case 45:
            return obj.getInitialIssued();
        case 46:
        	// Only a prewash value of 1 maps to true; every other value is false.
        	return obj.getPrewash() == 1 ? true : false;
        case 47:
            return obj.getInternalShippingDate();
        case 48:
            return obj.getStartRentDate();
        case 49:
        	// Origin 7 counts to-be-credited minus returned; other origins count ordered minus
        	// filled minus cancelled, e.g. 10 − 6 − 1 = 3.
        	if(obj.getWorkOrder().getOrigin()==7)
        		return obj.getQuantityToBeCredited() - obj.getQuantityReturned();
        	else 
        		return obj.getQuantityOrdered() - obj.getQuantityFilled() - obj.getQuantityCancelled();
        case 50:
        	// Columns 50 and 51 also decide the row colour in getBackgroundColorForRow when they
        	// are visible.
        	return (obj.getAllWorkOrderLineModification() == null || obj.getAllWorkOrderLineModification().isEmpty()) ? false : true;
        case 51:
			return (obj.getEmblemTemplate() == null ) ? false : true;
        case 52:
        	return (obj.getSalesWearer() != null) ? obj.getSalesWearer().getName() : "";
        case 53:
            try {
                return obj.getProduct().getLongDescription(ABSSettings.getCurrentLanguage()).getDescription();
            } catch (NullPointerException e) {
            }
            return "";
        }
		return null;
	}

	/**
	 * Applies the discount as a percentage, unrounded, e.g. 20 × (100 − 10) / 100 = 18.
	 */
	private static double getNetSalesPrice(WorkOrderLine obj) {
		return obj.getSalesPrice() * (100 - obj.getDiscount()) / 100;
	}

	/**
	 * A decimals value of zero or less returns the input unchanged.
	 */
	private double roundValue(double value) {
		if (decimals > 0) value = ABSNumberUtils.round(value, decimals);
		return value;
	}

	/**
	 * Intentionally empty; isCellEditable returns false for every cell, so the table never writes
	 * back.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public int getColumnCount() {
		// Must equal the highest case in getValueAtColumn plus one (53 + 1).
		return 54;
	}

	/**
	 * Each rule returns as soon as its column matches, so column 37 depends only on hasAxapta,
	 * columns 39 to 42 only on zipSalesEmployee, and columns 43 and 44 fall through to true when
	 * the supplier setting is 1.
	 */
	public boolean isColumnSuposeToShow(int columnIndex) {
		if (columnIndex == 37) // SLADeliveryDate
			return hasAxapta;
		if (columnIndex >= 39 && columnIndex <= 42) // SalesEmployees
			return zipSalesEmployee;
		if (settingDEFINEDEFAULTSUPPLIERPLPC != 1 && 
				(columnIndex == 43 || columnIndex == 44)) // Default Supplier and number
			return false;
		if (columnIndex == 47) // InternalShippingDate
			return hasExtendedCustomerService;
		if (columnIndex == 52) // Wearer
			return hasTradeSalesWearer;
		return true;
	}

	public String getColumnName(int column) {
		// Reload guard for the transient bundle.
		if (res == null)
			res = ABSResourceBundle.getBundle("WorkOrder_Res");
		switch (column) {
		case 0:
			return res.getString("lblCode");
		case 1:
			return res.getString("lblSize");
		case 2:
			return res.getString("lblSize_Description");
		case 3:
			return res.getString("lblDescription");
		case 4:
			return res.getString("lblFin_Method");
		case 5:
			return res.getString("lblFin_Method_Descr");
		case 6:
			return res.getString("lblGrade");
		case 7:
			return res.getString("lblGrade_Descr");
		case 8:
			return res.getString("lblRequest");
		case 9:
			return res.getString("lblFilled");
		case 10:
			return res.getString("lblModification_Code");
		case 11:
			return res.getString("lblModification_Descr");
		case 12:
			return res.getString("lblReasonCode");
		case 13:
			return res.getString("lblReasonCode_Descr");
		case 14:
			return res.getString("lblFullfillment_Date");
		case 15:
			return res.getString("lblCode_uniquely");
		case 16:
			return res.getString("lblInstructions");
		case 17:
			return res.getString("lblQty_pending_order");
		case 18:
			return res.getString("lblQuantity_cancelled");
		case 19:
			return res.getString("lblSystem_User");
		case 20:
			return res.getString("lblTimestamp");
		case 21:
			return res.getString("Stockrooms");
		case 22:
			return res.getString("lblEmblemTemplate");
		case 23:
			return res.getString("lblQuantityPicked");
		case 24:
			return res.getString("lblQuantitySubstitute");
		case 25:
			return res.getString("lblUnfinSize");
		case 26:
			return res.getString("lblSalesPrice");
		case 27:
			return res.getString("lblToBeCreditedQty");
		case 28:
			return res.getString("lblReturnedQty");
		case 29:
			return res.getString("lblAvailability");
		case 30:
			return res.getString("lblApprovalUserName");
		case 31:
			return res.getString("lblApprovalUserFullName");
		case 32:
			return res.getString("lblApprovalTimestamp");
		case 33:
			return res.getString("lblExecutedBy");			
		case 34:
			return res.getString("colDiscount");
		case 35:
			return res.getString("colNetSalesPrice");
		case 36:
			return res.getString("colTotalNetAmount");
		case 37:
			return res.getString("lblSlaDeliveryDate");
		case 38:
			return res.getString("lblExpectedDate");
		case 39:
			return res.getString("colSalesEmplNr1");
		case 40:
			return res.getString("colSalesEmplName1");    	
        case 41:
            return res.getString("colSalesEmplNr2");
        case 42:
            return res.getString("colSalesEmplName2");
        case 43:
            return res.getString("colDefaultSupplier");
        case 44:
            return res.getString("colDefaultSupplierNumber");
        case 45:
            return res.getString("colInitialIssued");
        case 46:
            return res.getString("colPrewash");
        case 47:
            return res.getString("colInternalShippingDate");
        case 48:
            return res.getString("colStartRentDate");
        case 49:
        	return res.getString("colQuantityOutstanding");
        case 50:
        	return res.getString("colModification");
        case 51:
			return res.getString("colHasEmblemTemplate");
		case 52:
			return res.getString("colSalesWearer");
        case 53:
            return res.getString("colLongDescription");
	}
		return "";
	}

	/**
	 * The classes declared here do not always match the values returned. Column 26 returns a
	 * double but is declared Integer, and column 21 can return a list. Columns 27, 33 and unknown
	 * indexes use the default String.
	 */
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		case 5:
			return String.class;
		case 6:
			return String.class;
		case 7:
			return String.class;
		case 8:
			return Integer.class;
		case 9:
			return Integer.class;
		case 10:
			return String.class;
		case 11:
			return String.class;
		case 12:
			return String.class;
		case 13:
			return String.class;
		case 14:
			return java.sql.Date.class;
		case 15:
			return Boolean.class;
		case 16:
			return String.class;
		case 17:
			return Integer.class;
		case 18:
			return Integer.class;
		case 19:
			return String.class;
		case 20:
			return java.sql.Timestamp.class;
		case 21:
			return String.class;
		case 22:
			return String.class;
		case 23:
			return Integer.class;
		case 24:
			return Integer.class;
		case 25:
			return String.class;
		case 26:
			return Integer.class;
		case 28:
			return Integer.class;
		case 29:
			return WorkOrderAvailabilityRBBtnGroup.class;
		case 30:
			return String.class;
		case 31:
			return String.class;
		case 32:
			return java.sql.Timestamp.class;
		case 34:
			return Double.class;
		case 35:
			return Double.class;
		case 36:
			return Double.class;
		case 37:
			return java.sql.Date.class;
		case 38:
			return java.sql.Date.class;
		case 39:
			return Long.class;
		case 40:
			return String.class;
		case 41:
			return Long.class;
		case 42:
			return String.class;
                case 43:
                        return String.class;
                case 44:
                        return Integer.class;
                case 45:
                        return Integer.class;
                case 46:
                        return Boolean.class;
                case 47:
                        return java.sql.Date.class;
                case 48:
                        return java.sql.Date.class;
                case 49:
                        return Integer.class;
                case 50:
                        return Boolean.class;
                case 51:
                        return Boolean.class;
				case 52:
                        return String.class;
			case 53:
                return String.class;
		default:
			return String.class;

		}
	}

	/**
	 * Only column 0 has a property name; every other column returns null.
	 */
	public String getColumnProperty(int column) {
		if (column == 0)
			return "productCode";
		return null;
	}

	/**
	 * Affects columns 26, 35 and 36 on their next read; no change event is fired here.
	 */
	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}

	public int getDecimals() {
		return decimals;
	}

	/**
	 * Returns the ABS max date for an empty table or when no line has a date later than the ABS
	 * min date. Lines holding the ABS max date are skipped, so with dates D1 < D2 and one
	 * max-dated line the result is D2.
	 */
	public Date getMaxExpectedDeliveryDate() {
		if (ABSCollectionsUtils.isEmpty(getDataArray())) {
			return ABSDateUtils.getABSMaxDate();
		} else {
			Date maxDate = ABSDateUtils.getABSMinDate();
			Date date;
			for (Iterator it = getDataArray().iterator(); it.hasNext();) {
				date = ((WorkOrderLine) it.next()).getExpectedDate();
				if (ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), date) != 0
						&& ABSDateUtils.compareSQLDates(maxDate, date) < 0) {
					maxDate = date;
				}
			}
			// Still at the starting min date means no line qualified, so the max date is returned
			// instead.
			if (ABSDateUtils.compareSQLDates(maxDate, ABSDateUtils.getABSMinDate()) == 0) {
				return ABSDateUtils.getABSMaxDate();
			} else {
				return maxDate;
			}
		}
	}

	/**
	 * For each line, when stockroomID is positive, asks the stockroom manager for a delivery date
	 * based on today, the line's product, prewash and merchandise type plus the given IDs, and
	 * stores its default delivery date. A failing call is logged and that line keeps its previous
	 * date.
	 */
	public void refreshExpectedDeliveryDate(long stockroomID, long customerID, long businessUnitID, long departmentID, long wearerID) {
		if (ABSCollectionsUtils.isEmpty(getDataArray()))
			return;
		WorkOrderLine wol;
		for (Iterator it = getDataArray().iterator(); it.hasNext();) {
			wol = (WorkOrderLine) it.next();
			DTOWorkOrderDelivery dto = null;
			// A stockroomID of zero or less leaves every line unchanged, yet the table is still
			// refreshed below.
			if(stockroomID >0){
				try {
					dto = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).calculateExpectedDeliveryDateForExtendedCustomerServiceForPSFM(stockroomID,customerID,wearerID,wol.getProduct().getID(),businessUnitID,ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())),false, departmentID, wol.getPrewash(),wol.getProduct().getTypeOfMerchandise());
				} catch (Exception e) {
					ExceptionHandler.addToLog("Err on calculateDefaultDeliveryDate: "+e.getMessage());
				}
			}
			if(dto!=null)
				wol.setExpectedDate(dto.getDefaultDeliveryDate());
		}
		// Fired once after the loop, whether or not any line changed.
		fireTableDataChanged();
	}

	/**
	 * Writes the same date onto every line; an empty table returns without firing an event.
	 */
	public void setExpectedDeliveryDate(Date expectedDeliveryDate) {
		if (ABSCollectionsUtils.isEmpty(getDataArray()))
			return;
		WorkOrderLine line;
		for (Iterator it = getDataArray().iterator(); it.hasNext();) {
			line = (WorkOrderLine) it.next();
			line.setExpectedDate(expectedDeliveryDate);
		}
		fireTableDataChanged();
	}
	/**
	 * Same scan as getMaxExpectedDeliveryDate, but when no line qualifies it returns the ABS min
	 * date rather than the max date.
	 */
	public Date getMaxInternalShippingDate() {
		if (ABSCollectionsUtils.isEmpty(getDataArray())) {
			return ABSDateUtils.getABSMaxDate();
		} else {
			Date maxDate = ABSDateUtils.getABSMinDate();
			Date date;
			for (Iterator it = getDataArray().iterator(); it.hasNext();) {
				date = ((WorkOrderLine) it.next()).getInternalShippingDate();
				if (ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), date) != 0
						&& ABSDateUtils.compareSQLDates(maxDate, date) < 0) {
					maxDate = date;
				}
			}
			return maxDate;
		}
	}
	/**
	 * Same per-line pattern as refreshExpectedDeliveryDate, using the internal shipping
	 * calculation, which takes fewer inputs; the result's default delivery date becomes the line's
	 * internal shipping date.
	 */
	public void refreshInternalShippingDate(long stockroomID, long customerID, long businessUnitID) {
		if (ABSCollectionsUtils.isEmpty(getDataArray()))
			return;
		WorkOrderLine wol;
		for (Iterator it = getDataArray().iterator(); it.hasNext();) {
			wol = (WorkOrderLine) it.next();
			DTOWorkOrderDelivery dto = null;
			if(stockroomID >0){
				try {
					dto = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).calculateInternalShippingDateForExtendedCustomerService(
							stockroomID,customerID,wol.getProduct().getID(),businessUnitID,ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())),wol.getPrewash());
				} catch (Exception e) {
					ExceptionHandler.addToLog("Err on calculateInternalShippingDate: "+e.getMessage());
				}
			}
			if(dto!=null)
				wol.setInternalShippingDate(dto.getDefaultDeliveryDate());
		}
		fireTableDataChanged();
	}
	/**
	 * Writes the same internal shipping date onto every line and refreshes the table, except when
	 * the table is empty.
	 */
	public void setInternalShippingDate(Date internalShippingDate) {
		if (ABSCollectionsUtils.isEmpty(getDataArray()))
			return;
		WorkOrderLine line;
		for (Iterator it = getDataArray().iterator(); it.hasNext();) {
			line = (WorkOrderLine) it.next();
			line.setInternalShippingDate(internalShippingDate);
		}
		fireTableDataChanged();
	}

	/**
	 * Colour priority is modifications first, then emblem template, then alternating background by
	 * row index, with even rows taking getBackgroundAlt. It returns null when the row object is
	 * missing or the panel is not a WorkOrderLinesTable.
	 */
	public Color getBackgroundColorForRow(int i) {
		Object obj = getObjectAt(i);
		if (obj == null)
			return null;
		if (!(panel instanceof WorkOrderLinesTable))
			return null;
		WorkOrderLine wol = (WorkOrderLine) obj;
		boolean hasModifications = (wol.getAllWorkOrderLineModification() != null && !wol.getAllWorkOrderLineModification().isEmpty());
		// A view index above -1 means model column 50 is currently shown, so the highlight follows
		// the visibility of the column that explains it.
		boolean colModificationIsVisible = ((WorkOrderLinesTable) panel).getTable().convertColumnIndexToView(50) > -1;
		boolean hasEmblemTemplate = (wol.getEmblemTemplate() != null);
		// The same visibility test for the emblem template flag column 51.
		boolean colHasEmblemTemplateIsVisible = ((WorkOrderLinesTable) panel).getTable().convertColumnIndexToView(51) > -1;

		Color color;
		if (hasModifications && colModificationIsVisible) {
			color = ABSStyleProperties.NEW_CARROT_COLOR;
		} else if (hasEmblemTemplate && colHasEmblemTemplateIsVisible) {
			color = ABSStyleProperties.NEW_PURPLE_COLOR;
		} else if (i % 2 == 0) {
			color = ((WorkOrderLinesTable) panel).getTable().getBackgroundAlt();
		} else {
			color = ((WorkOrderLinesTable) panel).getTable().getBackground();
		}
		return color;
	}
	
	/**
	 * The panel's parent object is cast to WorkOrder, so approval columns depend on the panel
	 * holding a work order; any other panel gives null.
	 */
	private WorkOrder getWOForApprovalColumns(){
		if (panel != null && panel instanceof WorkOrderLinesTable){
			return (WorkOrder) ((WorkOrderLinesTable) panel).getParentObject();
		}		
		return null;
	}
}
