/*
 * Presents stock-count orders as a 33-column table. getValueAt reads one StockCountOrder field per
 * column index, and getColumnName, getColumnClass and getColumnProperty describe the same indexes,
 * so all four switches and getColumnCount must stay aligned. The constructor stores module and
 * setting values once, and isColumnSuposeToShow uses them to decide which optional columns a view
 * displays. A private helper turns status codes into localized text, and two nested radio-button
 * group models carry the label sets for the status and PDA export columns.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.StockCountOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public class CustomerOrdersCountDateTableModel extends ABSPOTableModel{

	/**
	 * Holds the bundle for both headers and status texts; the same keys name the columns in
	 * getColumnName and find them again in isColumnSuposeToShow.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");
	/**
	 * Decides in getStatusDescription whether status 3 reads as confirmed or falls back to the
	 * not-expected text.
	 */
	boolean hasPDAPERLInterfaceModule;
	boolean ssOrderStatusShowSoiled;
	/**
	 * The integer settings are compared against specific values: replenishment and skip-order
	 * count only when equal to 1, and the extended deadline needs a non-zero grace time with the
	 * past-deadline setting equal to 2.
	 */
	int ssReplenishmentCompulsory;
	int ssWebOrderGraceTime;
	int ssAllowWebOrderPastDeadline;
	int ssStockCountSkipOrder;
	
	
	
	public CustomerOrdersCountDateTableModel(boolean hasPDAPERLInterfaceModule,boolean ssOrderStatusShowSoiled,int ssReplenishmentCompulsory, int ssWebOrderGraceTime, int ssAllowWebOrderPastDeadline, int ssStockCountSkipOrder) {
		this.hasPDAPERLInterfaceModule = hasPDAPERLInterfaceModule;
		this.ssOrderStatusShowSoiled = ssOrderStatusShowSoiled;
		this.ssReplenishmentCompulsory = ssReplenishmentCompulsory;
		this.ssWebOrderGraceTime = ssWebOrderGraceTime;
		this.ssAllowWebOrderPastDeadline = ssAllowWebOrderPastDeadline;
		this.ssStockCountSkipOrder = ssStockCountSkipOrder;
	}

	/**
	 * Answers whether column c should be displayed under the stored settings. Columns are located
	 * through findColumn with the resource keys getColumnName uses, so a key renamed in one method
	 * must be renamed in the other or the check stops matching that column.
	 */
	public boolean isColumnSuposeToShow(int c) {

		if (((!ssOrderStatusShowSoiled) && (c == findColumn(res.getString( "Soiled"))|| (c == findColumn(res.getString("Reject"))) || (c == findColumn(res.getString("Abused"))) || (c == findColumn(res.getString("Type"))) || (c == findColumn(res.getString("Shortage")))))) return false;
		if (((ssReplenishmentCompulsory != 1) && (c == findColumn(res.getString( "CompulsoryOrderDate")) || (c == findColumn(res.getString("ContactPersonName"))) || (c == findColumn(res.getString("ContactPersonPhone"))) || (c == findColumn(res.getString("contactPersonMobile"))))))		return false;

		// Hides column 25 when the grace time is 0 or the past-deadline setting is not 2; for
		// example, grace 15 with setting 2 shows it, and grace 15 with setting 1 hides it.
		if	( ( (ssWebOrderGraceTime==0) ||
				(ssAllowWebOrderPastDeadline!=2)) && 
				c == findColumn(res.getString("ExtendedOrderDeadline")) )
			return false;
		// Shows column 26 only when the skip-order setting is 1.
		if(ssStockCountSkipOrder!=1 && c == findColumn(res.getString("skipped")))
			return false;

		return true;
	}

	/**
	 * Supplies the label set for the status column; its eight labels follow status codes 1 to 8 in
	 * the order getStatusDescription maps them. Being static, it asks the server for the PDA
	 * interface module itself rather than using the outer constructor flag, and the third label
	 * merges confirmed and not expected only when that module is present.
	 */
	public static class InternetOrderStatusRBBtnGroup extends ABSRBBtnGroupModel {
		private ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");
		private boolean hasPDAPERLInterfaceModule = ProxyAppServer.getInstance().hasModule(ABSModules.PDAPERLINTERFACE);
		public InternetOrderStatusRBBtnGroup()
		{
			super();
			configureABSRBBtnGroup(new String[]{  res.getString("Expected"),
					res.getString("Received"),
					hasPDAPERLInterfaceModule
					? res.getString("statusConfirmed")+" / "+res.getString("Not_Expected")
							: res.getString("Not_Expected"),
							res.getString("TooLate"),
							res.getString("ReceivedLate"),
							res.getString("statusPackingStarted"),
							res.getString("statusPackingCompleted"),
							res.getString("statusPackingCancelled")});	
		}
	}
	/**
	 * Supplies the label set for the PDA export status column (column 12), with four states.
	 */
	public static class PDAExportStatusRBBtnGroup extends ABSRBBtnGroupModel {
		private ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");

		public PDAExportStatusRBBtnGroup()
		{
			super();
			configureABSRBBtnGroup(false,new String[]{  res.getString("New"),					
					res.getString("PendingRequest"),
					res.getString("Expected"),
					res.getString("Received")
			});	
		}
	}

	/**
	 * Must match the column switches below, which cover indexes 0 to 32.
	 */
	public int getColumnCount() {
		return 33;
	}


	/**
	 * Maps a column index to a field of the row's StockCountOrder. The row object is cast
	 * directly, so the model must hold only StockCountOrder instances; unknown indexes yield null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		StockCountOrder soCount = (StockCountOrder)getObjectAt(rowIndex);
		Object ret;
		switch (columnIndex) {
		case 0:
			ret = soCount.getCustomerNumber();
			break;
		case 1:
			ret = soCount.getCustomerName();
			break;
		case 2:
			ret = soCount.getDepartmentNumber();
			break;
		case 3:
			ret = soCount.getDepartmentDescription();
			break;
		case 4:
			ret = soCount.getDpointNumber();
			break;
		case 5:
			ret = soCount.getDpointDescription();
			break;
		case 6:
			ret = getStatusDescription(soCount);
			break;
		case 7:
			ret = soCount.getTime();
			break;
		case 8:
			ret = soCount.isPackOnCountDay();
			break;
		case 9:
			// Rows without a mobile device show an empty string for both code and description
			// instead of null.
			ret = soCount.getMobileDeviceInfo() != null ? soCount.getMobileDeviceInfo().getCode() : "";
			break;
		case 10:
			ret = soCount.getMobileDeviceInfo() != null ? soCount.getMobileDeviceInfo().getDescription() : "";
			break;
		case 11:
			ret = soCount.getOrderingDeadline();
			break;
		case 12:
			ret = soCount.getPDAExportStatus();
			break;	
		case 13:
			ret =  soCount.getDeliveryDay();
			break;
		case 14:
			ret = soCount.getDeliveryDate();
			break;
		case 15:
			ret =  soCount.getScheduleCode();
			break;
		case 16:
			ret = soCount.getScheduleDescription();
			break;
		case 17:
			ret = soCount.isSoiled();
			break;
		case 18:
			ret = soCount.isReject();
			break;
		case 19:
			ret =  soCount.isShortage();
			break;
		case 20:
			ret = soCount.isAbused();
			break;
		case 21:
			ret = soCount.getType();
			break;
		case 22:
			ret =  soCount.isCompulsoryOrderDate();
			break;
		case 23:
			ret =  soCount.getContactPersonName();
			break;
		case 24:
			ret = soCount.getContactPersonPhone();
			break;
		case 25:
			ret =  soCount.getExtendedOrderDeadline();
			break;
		case 26:
			// Converts the stored skip marker to a Boolean to fit the column's Boolean class: 1
			// gives true, and any other value gives false.
			ret = soCount.getSkippedOrder()==1;
			break;
		case 27:
			ret =  soCount.getContactPersonMobile();
			break;
		case 28:
			ret =  soCount.getRouteNumber();
			break;
		case 29:
			ret =  soCount.getRouteDescription();
			break;
		case 30:
			ret =soCount.isPackingNoteGenerated();
			break;

		case 31:
			ret = soCount.getBusinessUnitCode();
			break;

		case 32:
			ret = soCount.getBusinessUnitDescription();
			break;

		default:
			ret = null;
		}

		return ret;
	}	

	/**
	 * Converts the numeric status to its localized text. Codes 1, 2 and 4 to 8 map directly, and
	 * code 3 becomes confirmed only when the PDA interface flag is set. Anything else, such as 0
	 * or 9, reads as not expected.
	 */
	private Object getStatusDescription(StockCountOrder soCount) {
		if (soCount.getStatus() == 1) return  res.getString("Expected");
		if (soCount.getStatus() == 2) return  res.getString("Received");
		if (soCount.getStatus() == 4) return  res.getString("TooLate");
		if (soCount.getStatus() == 5) return res.getString("ReceivedLate"); 
		if (soCount.getStatus() == 7) return  res.getString("statusPackingCompleted");
		if (soCount.getStatus() == 6) return  res.getString("statusPackingStarted");
		if (soCount.getStatus() == 8) return  res.getString("statusPackingCancelled");
		if(hasPDAPERLInterfaceModule){
			if (soCount.getStatus() == 3) return  res.getString("statusConfirmed");
			else return  res.getString("Not_Expected");
		}else
			return  res.getString("Not_Expected");
	}

	/**
	 * Returns the localized header for each index, or an empty string for unknown indexes.
	 */
	public String getColumnName(int col){
		String ret ;
		switch (col) {
		case 0:
			ret = res.getString( "Customer_Number");
			break;
		case 1:
			ret = res.getString( "Customer_Name");
			break;
		case 2:
			ret = res.getString( "Department_Number");
			break;
		case 3:
			ret = res.getString( "Department");
			break;
		case 4:
			ret = res.getString( "Consumption_point");
			break;
		case 5:
			ret = res.getString( "Consumption_point1");
			break;
		case 6:
			ret = res.getString( "Status");
			break;
		case 7:
			ret = res.getString( "Time");
			break;
		case 8:
			ret = res.getString( "Pack");
			break;
		case 9:
			ret = res.getString("MobDeviceCode");
			break;
		case 10:
			ret = res.getString("MobDeviceDesc");
			break;
		case 11:		
			ret = res.getString("OrderingDeadline");
			break;
		case 12:		
			ret = res.getString("lblPDAExportStatus");
			break;	
		case 13:
			ret = res.getString( "DeliveryDay");
			break;
		case 14:
			ret = res.getString( "DeliveryDate");
			break;
		case 15:
			ret = res.getString( "StockCountScheduleCode");
			break;
		case 16:
			ret = res.getString( "StockCountScheduleDescr");
			break;
		case 17:
			ret = res.getString( "Soiled");
			break;
		case 18:
			ret = res.getString( "Reject");
			break;
		case 19:
			ret = res.getString( "Shortage");
			break;
		case 20:
			ret = res.getString( "Abused");
			break;
		case 21:
			ret = res.getString( "Type");
			break;
		case 22:
			ret = res.getString( "CompulsoryOrderDate");
			break;
		case 23:
			ret = res.getString( "ContactPersonName");
			break;
		case 24:
			ret = res.getString( "ContactPersonPhone");
			break;
		case 25:
			ret = res.getString( "ExtendedOrderDeadline");
			break;
		case 26:
			ret = res.getString("skipped");
			break;
		case 27:
			ret = res.getString("contactPersonMobile");
			break;
		case 28:
			ret = res.getString("scheduledRouteNumber");
			break;
		case 29:
			ret = res.getString("scheduledRouteDescription");
			break;
		case 30:
			ret=res.getString( "packingNoteGenerated");
			break;
		case 31:
			ret = res.getString( "BUcode");
			break;

		case 32:
			ret = res.getString( "BUdescription");
			break;
		default :
			ret = "";
		}
		return ret;
	}

	/**
	 * Declares the value type per column. Columns 6 and 12 report the nested radio-button group
	 * classes, and unknown indexes fall back to String.
	 */
	public Class<?> getColumnClass(int col){
		Class<?> ret;
		switch (col) {
		case 0:
			ret = Long.class;
			break;
		case 1:
			ret = String.class;
			break;
		case 2:
			ret = Long.class;
			break;
		case 3:
			ret = String.class;
			break;
		case 4:
			ret = Long.class;
			break;
		case 5:
			ret = String.class;
			break;
		case 6:
			ret = InternetOrderStatusRBBtnGroup.class;
			break;
		case 7:
			ret = Timestamp.class;
			break;
		case 8:
			ret = Boolean.class;
			break;
		case 9:
			ret = String.class;
			break;
		case 10:
			ret = String.class;
			break;
		case 11:		
			ret = Time.class;
			break;
		case 12:		
			ret = PDAExportStatusRBBtnGroup.class;
			break;	
		case 13:
			ret = String.class;
			break;
		case 14:
			ret = Date.class;
			break;
		case 15:
			ret = String.class;
			break;
		case 16:
			ret = String.class;
			break;
		case 17:
			ret = Boolean.class;
			break;
		case 18:
			ret = Boolean.class;
			break;
		case 19:
			ret = Boolean.class;
			break;
		case 20:
			ret = Boolean.class;
			break;
		case 21:
			ret = String.class;
			break;
		case 22:
			ret = Boolean.class;
			break;		
		case 23:
			ret = String.class;
			break;		
		case 24:
			ret = String.class;
			break;
		case 25:
			ret = Time.class;
			break;
		case 26:
			ret = Boolean.class;
			break;
		case 27:
			ret = String.class;
			break;
		case 28:
			ret = String.class;
			break;
		case 29:
			ret = String.class;
			break;
		case 30:
			ret =Boolean.class;
			break;
		case 31:
			ret = String.class;
			break;

		case 32:
			ret = String.class;
			break;
		default :
			ret = String.class;
		}
		return ret;		
	}

	/**
	 * Only columns 0 to 7 and 31 have a property name; every other column returns null.
	 */
	public String getColumnProperty(int col) {
		String ret;
		switch (col) {
		case 0:
			ret = "CUST_NUMBER";
			break;
		case 1:
			ret = "CUST_NAME";
			break;
		case 2:
			ret = "DEPT_NUMBER";
			break;
		case 3:
			ret = "DEPT_DESC";
			break;
		case 4:
			ret = "CONSPOINT_NUMBER";
			break;
		case 5:
			ret = "CONSPOINT_DESC";
			break;
		case 6:
			ret = "STATUS";
			break;
		case 7:
			ret = "TIME";
			break;
		case 31:
			ret = "BUSINESS_UNIT_CODE";
			break;	
		default :
			ret = null;
		}
		return ret;
	}	
}
