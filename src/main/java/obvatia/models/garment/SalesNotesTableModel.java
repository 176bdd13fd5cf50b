/*
 * Presents sales-note work orders as rows of a configurable table, one DTOWorkOrderSalesNotesTable
 * per row. getValueAt, getColumnName, getColumnClass and getColumnProperty are parallel switches
 * on the same column index 0 to 68, so each index must mean the same column in all four. The
 * column count comes from reflection over WorkOrderSalesNoteColumns. Module flags fetched from
 * ProxyAppServer, some in the constructor and some lazily, decide which columns
 * isColumnSuposeToShow allows. addObject and updateObject turn a WorkOrder into the DTO before
 * storing it, and nested option-group models supply the choices for the status, origin and
 * invoicing columns.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.DTOWorkOrderSalesNotesTable;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderSalesNoteColumns;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.List;

public class SalesNotesTableModel extends ABSPOTableModel {
	
    /**
     * Transient, so it is left out of serialized state; the constructor assigns the same bundle
     * again, so it is set on every constructed instance.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle( "MaintainSalesNotes_Res" );

	public SalesNotesTableModel() {
		res = ABSResourceBundle.getBundle( "MaintainSalesNotes_Res" );
		// These three module flags are fetched once, eagerly, per model; the stock room and trade
		// flags are fetched lazily instead.
		hasFixedWOReference = ProxyAppServer.getInstance().hasModule(ABSModules.FIXEDWOREFERENCE);
		hasFacilityService	= ProxyAppServer.getInstance().hasModule(ABSModules.FACILITYSERVICE);
		hasTradeSalesWearer	= ProxyAppServer.getInstance().hasModule(ABSModules.TRADESALESWEARER);
	}
	
	/**
	 * Each *Read field records whether the matching lazy lookup has already run, so the server is
	 * asked at most once per instance.
	 */
	private boolean hasStockRoomManagement;
	private boolean hasStockRoomManagementRead;
	private boolean hasFixedWOReference;
	private boolean hasTrade;
	private boolean hasTradeRead;
	private boolean hasSalesForce;
	private boolean hasFacilityService;
	private boolean hasTradeSalesWearer;
	
	/**
	 * On the first call this asks the server for the MAG module and caches the answer; every later
	 * call returns the cached value without a server round trip.
	 */
	private boolean hasStockRoomManagement() {
		if(hasStockRoomManagementRead)
			return hasStockRoomManagement;
		else {
			hasStockRoomManagement = ProxyAppServer.getInstance().hasModule(ABSModules.MAG);
			hasStockRoomManagementRead = true;
		}
		return hasStockRoomManagement;
	}
	
	/**
	 * Besides the trade flag this also fills hasSalesForce, so hasSalesForce holds a real answer
	 * only after this method has run once on this instance.
	 */
	private boolean hasTrade() {
		if(hasTradeRead)
			return hasTrade;
		else {
			hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
			hasSalesForce = ProxyAppServer.getInstance().hasModule(ABSModules.SALESFORCE);
			hasTradeRead = true;
		}
		return hasTrade;
	}
	
	@Override
	public int getColumnCount() {
		// The count is the number of public fields of WorkOrderSalesNoteColumns, so adding a
		// column needs a field there plus a matching case in each of the four column switches.
		return WorkOrderSalesNoteColumns.class.getFields().length;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// A missing row object gives null for every column; any stored row that is not this DTO
		// type fails the cast.
		DTOWorkOrderSalesNotesTable wo = (DTOWorkOrderSalesNotesTable) getObjectAt(row);
		if (wo == null)
			return null;
		switch (col) {
			case 0:
				return wo.getWorkOrderNumber();

			case 1:
				return wo.getStatusCode();
				
			case 2:
				return wo.getNeededDate();
				
			case 3:
				return wo.getExpectedCompleteDate();
				
			// A negative route number means no route, shown as an empty cell.
			case 4:{
				if(wo.getRouteNumber()>=0)
					return Integer.valueOf(wo.getRouteNumber());
				else
					return null;
			}

			// The driving day is shown only when a route exists and a driving day is attached.
			case 5: {
				if(wo.getRouteNumber()>=0 && wo.getDTODrivingDay()!=null)
					return wo.getDTODrivingDay().getDescription();
				else
					return null;
			}

			case 6:
				return String.valueOf(wo.getCustomerName());

			// A negative invoice header number means no invoice; the number is returned as text to
			// match the String class of column 7.
			case 7:
				if (wo.getInvoiceHeaderNumber() < 0)
					return null;
				else
					return String.valueOf(wo.getInvoiceHeaderNumber());

			// Each cell render asks the server for the user name; any exception from that lookup
			// leaves the cell empty.
			case 8:
				try {
					return ProxyAppServer.getInstance().getSysUserName(wo.getSystemUserID());
				} catch (Exception e) {
					return null;
				}
				
			case 9:
				return wo.getTimestamp();
				
			case 10:
				return wo.getOrigin();

			case 11:
				return wo.isDirectInvoice();

			case 12:
				return wo.getCreditWorkOrderNumber();

			case 13:
				return wo.getReferenceNumber();

			case 14:
				return wo.getRemark();

			// Customer name acts as the marker for "customer present": without it the customer
			// number, currency (29) and formatted amounts (30, 62, 63) are all null.
			case 15:
				return wo.getCustomerName()!=null?Long.valueOf(wo.getCustomerNumber()):null;

			case 16:
				return wo.getDTODistributionPoint()!=null?Long.valueOf(wo.getDTODistributionPoint().getCode()):null;

			case 17:
				return wo.getDTODistributionPoint()!=null?wo.getDTODistributionPoint().getDescription():null;

			// Same value as column 1, but getColumnProperty gives this column "code" while column
			// 1 uses "StatusDesc".
			case 18:
				return wo.getStatusCode();
				
			case 19:
				return wo.getDTOReasonCode()!=null?wo.getDTOReasonCode().getCode():null;
				
			case 20:
				return wo.getDTOReasonCode()!=null?wo.getDTOReasonCode().getDescription(ABSSettings.getCurrentLanguage()):null;

			// A mounting order number is shown only for mounting-order sales and only when it is
			// positive.
			case 21:
				if(wo.isMountingOrderSales() && wo.getMountingOrderNumber()>0)
					return wo.getMountingOrderNumber();
				else
					return null;

			// Department code and description (column 23) appear only when a distribution point is
			// also set.
			case 22:
				if(wo.getDTODistributionPoint()!=null && wo.getDTODepartment()!=null)
					return Long.valueOf(wo.getDTODepartment().getCode());
				else
					return null;

			case 23:
				if(wo.getDTODistributionPoint()!=null && wo.getDTODepartment()!=null)
					return wo.getDTODepartment().getDescription();
				else
					return null;
				
			case 24:
				return wo.getCompletionDate();
				
			case 25:
				if(wo.getSalesEmployee1Number()>0)
					return wo.getSalesEmployee1Number();
				else
					return null;

			case 26:
				return wo.getSalesEmployee1Name();

			case 27:
				if(wo.getSalesEmployee2Number()>0)
					return wo.getSalesEmployee2Number();
				else
					return null;
				
			case 28:
				if(wo.getSalesEmployee2Name()!=null)
					return wo.getSalesEmployee2Name();
				else
					return null;

			case 29:
				return wo.getCustomerName() != null?wo.getCustomerCurrencyCode():null;
				 
			case 30:
				return formatDecimalNumber(wo, wo.getTotalNetAmount());
				
			case 31:
				return wo.getProcessingStockRoomCode();
				
			case 32:
				return wo.getProcessingStockRoomName();
				
			// True exactly when deliverFrom equals 2; every other value shows false.
			case 33:
				return wo.getDeliverFrom() == 2L;
				
			case 34:
				return wo.getDTOOrderPriority() == null ? null : wo.getDTOOrderPriority().getSequenceNumber();
				
			case 35:
				return wo.getDTOOrderPriority() == null ? null : wo.getDTOOrderPriority().getCode();
				
			// Any missing link in the chain, such as no priority or no description for the current
			// language, ends in the caught NullPointerException and an empty cell.
			case 36:
				try{
					return wo.getDTOOrderPriority().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				}catch(NullPointerException npe){
					return null;
				}
				
			case 37:
				return wo.getDTOOrderPriority() == null ? null : wo.getDTOOrderPriority().isActive();
				
			// The stored hex colour string becomes a Color object to match the Color class of
			// column 38.
			case 38:
				return wo.getDTOOrderPriority() == null ? null : ABSStringUtils.getColorFromHexaValue(wo.getDTOOrderPriority().getPriorityColor());
				
			case 39:
				return wo.getAvailability();
				
			case 40:
				return wo.getAvailabilityTimestamp();
				
			// The reference code is kept as a string and parsed into a Long for the Long-typed
			// column.
			case 41:
				return wo.getDTOWorkOrderReferenceNumber() != null ? Long.parseLong(wo.getDTOWorkOrderReferenceNumber().getCode()) : null;
				
			case 42:
				return wo.getDTOWorkOrderReferenceNumber() != null ? wo.getDTOWorkOrderReferenceNumber().getDescription() : null;
				
			case 43: 
				return wo.getDebtorName();
				
			case 44: 
				return wo.getDebtorNumber();
				
			case 45: 
				return wo.getDTODeliveryTerms() != null ? wo.getDTODeliveryTerms().getCode() : null;
				
			case 46: 
				return wo.getDTODeliveryTerms() != null ? wo.getDTODeliveryTerms().getDescription(ABSSettings.getCurrentLanguage()) : null;
				
			case 47: 
				return wo.getDTOShipmentType() != null ? wo.getDTOShipmentType().getCode() : null;
				
			case 48: 
				return wo.getDTOShipmentType() != null ? wo.getDTOShipmentType().getDescription(ABSSettings.getCurrentLanguage()) : null;
				
			case 49: 
				return wo.getContactPersonName();
				
			case 50: 
				return wo.getContactPersonNumber();
				
			case 51:							
				return wo.isBlocked();
				
			case 52:							
				return wo.isOffer();
				
			case 53:							
				return wo.getDTOCommunicationMethod() != null ? wo.getDTOCommunicationMethod().getCode() : null;
				
			case 54:							
				return wo.getDTOCommunicationMethod() != null ? wo.getDTOCommunicationMethod().getDescription(ABSSettings.getCurrentLanguage()) : null;
				
			case 55:
				return wo.getOpportunity();
				
			case 56:
				return wo.getInvoiceStatus();
				
			case 57:
				return wo.isPickListPrinted();
				
			case 58:
				return wo.getActivePickListNumbers();
				
			// A creation user id of zero or less yields null without asking the server for a name.
			case 59:
				return wo.getCreationUserID() > 0 ? ProxyAppServer.getInstance().getSysUserName(wo.getCreationUserID()) : null;
				
			case 60:
				return wo.getCreationTimestamp();
				
			case 61:
				return wo.getHistoryPickListNumbers();
				
			case 62:
				return formatDecimalNumber(wo, wo.getDirectSalesHandlingChargePerc());
				
			case 63:
				return formatDecimalNumber(wo, wo.getDirectSalesHandlingCharge());

			case 64:
				return wo.getQuantityOrdered();
				
			case 65:
				return wo.getQuantityBeingPacked();
				
			case 66:
				return wo.getQuantityPacked();
				
			case 67:
				return wo.getCreatedBy();
				
			case 68:
				return wo.isSalesWearers();
				
			default:
				return null;
		}
	}
	
	/**
	 * Returns null when there is no customer; otherwise rounds with ABSNumberUtils to the customer
	 * currency decimals and formats with the default-locale NumberFormat, fixing both minimum and
	 * maximum fraction digits. With 2 decimals, 1234.5 becomes "1,234.50" in an English locale,
	 * and with 0 decimals 1234.5 is rounded first and shown with no fraction part.
	 */
	private Object formatDecimalNumber(final DTOWorkOrderSalesNotesTable wo, double numberValue){
		if(wo.getCustomerName() != null){
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(wo.getCustomerCurrencyDecimals());
			numberFormat.setMinimumFractionDigits(wo.getCustomerCurrencyDecimals());
			numberValue = ABSNumberUtils.round(numberValue, wo.getCustomerCurrencyDecimals());
			return numberFormat.format(numberValue);
		}
		return null;
	}

	/**
	 * Headers are localized through the MaintainSalesNotes_Res bundle; an index outside 0 to 68
	 * gets an empty header.
	 */
	@Override
	public String getColumnName(int col) {
		switch (col) {
			case 0:
				return res.getString("colNumber");

			case 1:
				return res.getString("colStatus");

			case 2:
				return res.getString("colNeeded_Date");

			case 3:
				return res.getString("colExpected_FulFill_Date");

			case 4:
				return res.getString("colRoute");

			case 5:
				return res.getString("colRoute_day");

			case 6:
				return res.getString("colCustomer");

			case 7:
				return res.getString("colInvoice");

			case 8:
				return res.getString("colSystem_User");
				
			case 9:
				return res.getString("colTimestamp");
			
			case 10:
				return res.getString("colOrigin");

			case 11:
				return res.getString("colDirectInvoice");

			case 12:
				return res.getString("colCreditNote");

			case 13:
				return res.getString("colRefNr");

			case 14:
				return res.getString("colRemark");

			case 15:
				return res.getString("colCustNr");

			case 16:
				return res.getString("colDipNr");

			case 17:
				return res.getString("colDipDescr");

			case 18:
				return res.getString("colStatusCode");
				
			case 19:
				return res.getString("colReasonCode");
				
			case 20:
				return res.getString("colReasonDesc");
				
			case 21:
				return res.getString("colMountingNr");

			case 22:
				return res.getString("colDeptNo");

			case 23:
				return res.getString("colDeptDesc");
				
			case 24:
				return res.getString("colCompletionDate");
				
			case 25:
				return res.getString("colEmp1No");

			case 26:
				return res.getString("colEmp1Name");

			case 27:
				return res.getString("colEmp2No");

			case 28:
				return res.getString("colEmp2Name");

			case 29:
				return res.getString("colCurrency");

			case 30:
				return res.getString("colTotalNetAmount");
				
			case 31:
				return res.getString("colStockRoomCode");
				
			case 32:
				return res.getString("colStockRoomName");
				
			case 33:
				return res.getString("colFromStock");
				
			case 34:
				return res.getString("colPriority");
				
			case 35:
				return res.getString("colPriorityCode");
				
			case 36:
				return res.getString("colPriorityDescription");
				
			case 37:
				return res.getString("colPriorityActive");
				
			case 38:
				return res.getString("colPriorityColor");
				
			case 39:
				return res.getString("colAvailability");
				
			case 40:
				return res.getString("colAvailabilityTimestamp");
				
			case 41:
				return res.getString("colWOReferenceNumber_Number");
				
			case 42:
				return res.getString("colWOReferenceNumber_Description");
				
			case 43: 
				return res.getString("colDebtorName");
				
			case 44:
				return res.getString("colDebtorNumber");
				
			case 45: 
				return res.getString("colDeliveryTerms_Code");
				
			case 46:
				return res.getString("colDeliveryTerms_Desc");
				
			case 47:
				return res.getString("colShipmentType_Code");
				
			case 48: 
				return res.getString("colShipmentType_Desc");
				
			case 49: 
				return res.getString("colContPerson_Name");
				
			case 50:
				return res.getString("colContPerson_Number");
				
			case 51: 
				return res.getString("colBlock");
				
			case 52:
				return res.getString("colOffer");
				
			case 53:
				return res.getString("colCommunicationMethod_Code");
				
			case 54:
				return res.getString("colCommunicationMethod_Desc");
				
			case 55:
				return res.getString("colOpportunity");
				
			case 56:
				return res.getString("colInvoicedStatus");
				
			case 57:
				return res.getString("colpicklistprinted");
				
			case 58:
				return res.getString("colPickListNumber");
				
			case 59:
				return res.getString("colCreationUser");
				
			case 60:
				return res.getString("colCreationDate");
				
			case 61:
				return res.getString("colIssuedPickListNumber");
				
			case 62:
				return res.getString("colDirectSalesHandlingChargePerc");
				
			case 63:
				return res.getString("colDirectSalesHandlingCharge");
				
			case 64:
				return res.getString("colQtyOrdered");
				
			case 65:
				return res.getString("colQtyBeingPacked");
				
			case 66:
				return res.getString("colQtyPacked");
				
			case 67:
				return res.getString("colCreatedBy");
				
			case 68:
				return res.getString("colSalesWearer");

			default:
				return "";
		}
	}

	/**
	 * Classes must match the values getValueAt returns; columns 30, 62 and 63 are declared String
	 * because formatDecimalNumber returns a formatted String.
	 */
	@Override
	public Class getColumnClass(int col) {
		// Cases are not in index order (30 sits after 3), but each index still maps to one class;
		// unknown indexes fall back to String.
		Class c;
		switch (col) {
			case 0:
				c = Long.class;
				break;

			case 1:
				c = String.class;
				break;

			case 2:
				c = Date.class;
				break;
				
			case 3:
				c = Date.class;
				break;
				
			case 30:
				c = String.class;
				break;

			case 4:
				c = Integer.class;
				break;

			case 5:
				c = String.class;
				break;

			case 6:
				c = String.class;
				break;

			case 7:
				c = String.class;
				break;

			case 8:
				c = String.class;
				break;
				
			case 9:
				c = java.sql.Timestamp.class;
				break;

			case 10:
				// Columns 10, 39 and 56 declare the option-group model classes instead of value
				// types; their cell values come from getOrigin, getAvailability and
				// getInvoiceStatus.
				c = OriginRBBtnGroup.class;
				break;

			case 11:
				c = Boolean.class;
				break;

			case 12:
				c = Long.class;
				break;

			case 13:
				c = String.class;
				break;

			case 14:
				c = String.class;
				break;

			case 15:
				c = Long.class;
				break;

			case 16:
				c = Long.class;
				break;

			case 17:
				c = String.class;
				break;

			case 18:
				c = String.class;
				break;
				
			case 19:
				c = String.class;
				break;
				
			case 20:
				c = String.class;
				break;
				
			case 21:
				c = Long.class;
				break;

			case 22:
				c = Long.class;
				break;

			case 23:
				c = String.class;
				break;
				
			case 24:
				c = Date.class;
				break;
				
			case 25:
				c = Long.class;
				break;

			case 26:
				c = String.class;
				break;

			case 27:
				c = Long.class;
				break;

			case 28:
				c = String.class;
				break;

			case 29:
				c = String.class;
				break;
				
			case 31:
				c = String.class;
				break;
				
			case 32:
				c = String.class;
				break;
				
			case 33:
				c = Boolean.class;
				break;
				
			case 34:
				// Matches the sequence number that column 34 reads from the order priority.
				c = Short.class;
				break;
				
			case 35:
				c = String.class;
				break;
				
			case 36:
				c = String.class;
				break;
				
			case 37:
				c = Boolean.class;
				break;
				
			case 38:
				c = Color.class;
				break;
				
			case 39:
				c = WorkOrderAvailabilityRBBtnGroup.class;
				break;

			case 40:
				c = Timestamp.class;
				break;
				
			case 41:
				c = Long.class;
				break;
				
			case 42:
				c = String.class;
				break;
				
			case 43: 
				c = String.class; //Debiteur Naam
				break;
				
			case 44: 
				c = String.class; //Debiteur Nummer
				break;
				
			case 45: 
				c = String.class; //Lever conditie code
				break;
				
			case 46:
				c = String.class; //Lever condities omschrijving
				break;
				
			case 47:
				c = String.class; //Verzendwijze code
				break;
				
			case 48: 
				c = String.class; //Verzendwijze omschrijving
				break;
				
			case 49: 
				c = String.class; //Contact persoon naam
				break;
				
			case 50:
				c = String.class; //Contact persoon nummer
				break;				
				
			case 51: 
				c = Boolean.class; //Blocked
				break;
				
			case 52:
				c = Boolean.class; //Offer
				break;
				
			case 53:
				c = String.class; //communication method code
				break;
				
			case 54:
				c = String.class; //communication omschrijving
				break;
				
			case 55:
				c = String.class; //opportunity
				break;
				
			case 56:
				c = InvoicingStatusRBBtnGroup.class;
				break;
				
			case 57:
				c = Boolean.class;
				break;
				
			case 58:
				c = String.class;
				break;
				
			case 59:
				c = String.class;
				break;
				
			case 60:
				c = Date.class;
				break;
				
			case 61:
				c = String.class;
				break;
				
			case 62:
				c = String.class;
				break;
				
			case 63:
				c = String.class;
				break;
				
			case 64:
				// Columns 64 to 66 hold quantities and are declared ABSDouble.
				c = ABSDouble.class;
				break;
				
			case 65:
				c = ABSDouble.class;
				break;
				
			case 66:
				c = ABSDouble.class;
				break;
				
			case 67:
				c = String.class;
				break;
				
			case 68:
				c = Boolean.class;
				break;

			default:
				c = String.class;
		}
		return c;
	}

	@Override
	public String getColumnProperty(int col) {
		// Each column maps to a property name, some in bean form and some in upper-case or dotted
		// form such as "dept.departmentnumber". Column 6 shows the customer name but maps to
		// "customernumber". Columns 8, 9, 13 to 15, 19, 20, 29 to 34, 36 to 38, 40, 56 and 61 to
		// 67 have no case and get null.
		String s;
		switch (col) {
			case 0:
				s = "workOrderNumber";
				break;

			case 1:
				s = "StatusDesc";
				break;

			case 2:
				s = "neededDate";
				break;

			case 3:
				s = "expectedCompleteDate";
				break;

			case 4:
				s = "ROUTENUMBER";
				break;

			case 5:
				s = "DRIVINGDAY";
				break;

			case 6:
				s = "customernumber";
				break;

			case 7:
				s = "invoicenumber";
				break;
				
			case 10:
				s = "origin";
				break;

			case 11:
				s = "directinvoice";
				break;

			case 12:
				s = "creditnn";
				break;

			case 16:
				s = "dpoint.distributionpointnumber";
				break;

			case 17:
				s = "dpoint.description";
				break;

			case 18:
				s = "code";
				break;
				
			case 21:
				s = "mountingnn";
				break;

			case 22:
				s = "dept.departmentnumber";
				break;

			case 23:
				s = "dept.description";
				break;
				
			case 24:
				s = "completionDate";
				break;
				
			case 25:
				s = "salEmp1.number";
				break;

			case 26:
				s = "salEmp1.name";
				break;

			case 27:
				s = "salEmp2.number";
				break;

			case 28:
				s = "salEmp2.name";
				break;
				
			case 35:
				s = "ORDERPRIORITY_CODE";
				break;
											
			case 39:
				s = "availability";
				break;
							
			case 41:
				s = "REFERENCENUMBER_NUMBER";
				break;
				
			case 42:
				s = "REFERENCENUMBER_DESC";
				break;
				
			case 43: 
				s = "DEBTOR_NAME";
				break;
				
			case 44: 
				s = "DEBTOR_NUMBER";
				break;
				
			case 45:
				s = "DELIVERY_TERMS_CODE";
				break;
				
			case 46:
				s = "DELIVERY_TERMS_DESC";
				break;
				
			case 47:
				s = "SHIPMENT_TYPE_CODE";
				break;
				
			case 48:
				s = "SHIPMENT_TYPE_DESC";
				break;
				
			case 49: 
				s = "CONTACTPERS_NAME";
				break;
				
			case 50: 
				s = "CONTACTPERS_NUMBER";
				break;				
				
			case 51: 
				s = "BLOCK";
				break;
				
			case 52:
				s = "OFFER";
				break;
				
			case 53:
				s = "COMMUNICATION_METHOD_CODE";
				break;
				
			case 54:
				s = "COMMUNICATION_METHOD_DESC";
				break;
				
			case 55:
				s = "OPPORTUNITY";
				break;
				
			case 57:
				s = "pickListPrinted";
				break;
				
			case 58:
				s = "pl.picklistnumber";
				break;
				
			case 59:
				s = "creationuser_id";
				break;
				
			case 60:
				s = "creationtimestamp";
				break;
				
			case 68:
				s = "salesWearers";
				break;

			default:
				s = null;
		}
		return s;
	}
	
	@Override
	public boolean isColumnSuposeToShow(int column){
		// Checks run in order and the first match decides the answer; columns 39 and 40 need the
		// stock room module.
		if(!hasStockRoomManagement() && (column == 39 || column == 40))
			return false;
		// Reference number columns 41 and 42 need the fixed work-order reference module.
		if(!hasFixedWOReference && (column == 41 || column == 42))
			return false;
		// Calling hasTrade() here also loads hasSalesForce. The earlier checks return only for
		// columns 39 to 42, so by the time column 55 reaches the next test, hasSalesForce is
		// already filled.
		if(!hasTrade() && (column == 43 || column == 44 || column == 45
				|| column == 46 || column == 47 || column == 48
				|| column == 49 || column == 50 || column == 51
				|| column == 52 ||column == 53
				|| column == 54 || column == 56))
			return false;
		if(column == 55 && !hasSalesForce)
			return false;
		// The invoice column is hidden when the trade module is present, the opposite of the
		// trade-only columns above.
		if(column == 7 && hasTrade())
			return false;
		// Column 68 needs the trade sales wearer module.
		if(column == 68 && !hasTradeSalesWearer)
			return false;
		// quantity columns are only shown with the facility service module
		if(column >= 64 && column <= 66)
			return hasFacilityService;
		return true;
	}
	
	/**
	 * Loads its options from the server: every Status whose type equals "WO", in the order the
	 * delivery manager returns them. Each status code is parsed as an int value, and a missing
	 * description for the current language gives an empty label.
	 */
	public static class WorkOrderStatusRBBtnGroup extends ABSRBBtnGroupModel {

        public WorkOrderStatusRBBtnGroup() {
        	SelectionCriteria sc = new SelectionCriteria();
        	sc.addCondition("type", SelectionCriteria.EQUAL, "WO", SelectionCriteria.AND);
            try {
                List<Status> woStatuses = ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(sc,
                		Status.class );
                // With no statuses, the option arrays are left as the base class set them.
                if (woStatuses.isEmpty()) return;
                optionValues = new int[woStatuses.size()];
                optionText = new String[woStatuses.size()];
                for( int i=0; i<woStatuses.size();i++ ){
                	Status s = woStatuses.get(i);
                	optionValues[i] = Integer.parseInt(s.getCode());
                	if(s.getDescription(ABSSettings.getCurrentLanguage())!=null)
                		optionText[i] = s.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                	else
                		optionText[i] = "";
                }
            } catch( Exception e ) {
                // A failure in the lookup or in parsing a code goes to ExceptionHandler. If it
                // happens inside the loop, the arrays are already assigned and entries from the
                // failing one onward stay unset.
                ExceptionHandler.handle( e );
            }
        }
    }

	public static class OriginRBBtnGroup extends ABSRBBtnGroupModel {
		/**
		 * Static, so the bundle is loaded once, when the class is initialized, and shared by all
		 * instances.
		 */
		static ABSResourceBundle res = ABSResourceBundle.getBundle( "MaintainSalesNotes_Res" );
        /**
         * Two fixed options: value 6 with the "lblSalesNote" label and value 7 with the
         * "lblCreditNote" label. Index 0 of each array pairs with index 0 of the other.
         */
        public OriginRBBtnGroup() {
			int[] vals = new int[2];
			String[] strs = new String[2];
			vals[0] = 6;
			strs[0] = res.getString("lblSalesNote");
			vals[1] = 7;
			strs[1] = res.getString("lblCreditNote");
			optionText = strs;
			optionValues = vals;
        }
    }
	
	public static class InvoicingStatusRBBtnGroup extends ABSRBBtnGroupModel {
		static ABSResourceBundle res = ABSResourceBundle.getBundle( "MaintainSalesNotes_Res" );
		
		/**
		 * Three labels in order: not, partially and completely invoiced; configureABSRBBtnGroup
		 * assigns the option values for them.
		 */
		public InvoicingStatusRBBtnGroup(){
			configureABSRBBtnGroup(false, new String[]{res.getString("Not_Invoiced"), res.getString("Partially_Invoiced"), res.getString("Completely_Invoiced")});
		}
	}
	
	@Override
	public void updateObject( int row, Object obj, boolean fire ){
		// A WorkOrder is converted to the DTO so getValueAt can cast the row; any other object is
		// stored unchanged.
		if(obj instanceof WorkOrder){
			DTOWorkOrderSalesNotesTable dtowo = WorkOrder.toDTOObject((WorkOrder) obj);
			super.updateObject( row, dtowo, fire );
		}else
			super.updateObject(row, obj, fire);
	}
	
	@Override
	public void addObject( Object obj ) {
		// Same conversion as updateObject, so rows added as WorkOrder also reach getValueAt as
		// DTOs.
		if(obj instanceof WorkOrder){
			DTOWorkOrderSalesNotesTable dtowo = WorkOrder.toDTOObject((WorkOrder) obj);
			super.addObject( dtowo );
		}else
			super.addObject(obj);
	}

	@Override
	public long getRowID( int row ) {
		try {
			Object obj = getObjectAt(row);
			if(obj instanceof DTOWorkOrderSalesNotesTable)
				return ((DTOWorkOrderSalesNotesTable)obj).getID();
			else
				return ((WorkOrder)obj).getID();
		} catch (ClassCastException cce){return -1;}
	}
}
