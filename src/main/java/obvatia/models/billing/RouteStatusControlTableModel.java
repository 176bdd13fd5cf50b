package obvatia.models.billing;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteControlExtraInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.forms.billing.RouteStatusControlTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSServerTimeConverter;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class RouteStatusControlTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel {

	private transient ABSResourceBundle resRouteStatusControl = ABSResourceBundle.getBundle("RouteStatusControl_Res");
	private boolean settlementActive;
	private boolean hasExtRouteOptimizing;
	private boolean isBDE;
	boolean hasWashRoom;
	private boolean hasBagTags;
	private RouteStatusControlTable parent;
	boolean moduleSORTINGSYSTEMRoutebased;
	boolean moduleReliefDriver;
	private boolean hasScrutiny;
	private boolean hasKNT;
	private boolean hasROUTESORTING;
	private boolean hasBULKPACKINGASSISTANT;
	private boolean hasTRUCKLOADASSISTANT;
	private boolean hasCombineRouteLogistics;
	private boolean hasLOADOPTIMIZER;
	private boolean hasROUTEASSISTANT;
	private boolean ssContainerRecordingActive;
	private String serverTimeZoneStr;
	private boolean hasUNFCUSTOM;

	/**
	 * Module flags and the server time zone are read once here; a module change on the server is
	 * not picked up until the model is rebuilt.
	 */
	public RouteStatusControlTableModel(RouteStatusControlTable parent) {
		loadSystemSettingsAndModules();
		serverTimeZoneStr = ABSServerTimeConverter.getServerTimeZone();
		this.parent = parent;
	}

	private void loadSystemSettingsAndModules() {
		settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
		hasExtRouteOptimizing = ProxyAppServer.getInstance().hasModule(ABSModules.EXTROUTEOPTIMIZING);
		isBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
		hasWashRoom = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
		hasBagTags = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTAGS);
		hasScrutiny = ProxyAppServer.getInstance().hasModule(ABSModules.SCRUTINY);
		hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
		// The route-based flag stays false unless the sorting system module exists and its value
		// equals "Routebased", ignoring case.
		if (ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSYSTEM)) {
			moduleSORTINGSYSTEMRoutebased = "Routebased".equalsIgnoreCase(ProxyAppServer.getInstance().getModuleValue(ABSModules.SORTINGSYSTEM));
		}
		moduleReliefDriver = ProxyAppServer.getInstance().hasModule(ABSModules.RELIEFDRIVER);
		hasROUTESORTING = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTESORTING);
		hasBULKPACKINGASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.BULKPACKINGASSISTANT);
		hasTRUCKLOADASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
		hasCombineRouteLogistics = ProxyAppServer.getInstance().hasModule(ABSModules.COMBINEDROUTELOGISTICS);
		hasLOADOPTIMIZER = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
		ssContainerRecordingActive = ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE");
		hasROUTEASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT);
		hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
	}

	/**
	 * Column types must match what getValueAt returns for each index; the indices are shared with
	 * getColumnName, getColumnProperty and isColumnSuposeToShow and must stay aligned across them.
	 * Unlisted columns default to String.
	 */
	@Override
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		switch (col) {
		case 0:
		case 30:
		case 40:
			columnClass = java.sql.Date.class;
			break;
		case 2:
		case 50:
		case 51:
		case 52:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 79:
			columnClass = Integer.class;
			break;
		case 4:
			columnClass = PackingStatusRBBtnGroup.class;
			break;
		case 5:
		case 12:
		case 14:
		case 83:
		case 84:
			columnClass = java.sql.Time.class;
			break;
		case 6:
			columnClass = SettlementStatusRBBtnGroup.class;
			break;
		case 7:
			columnClass = SoilCountStatusRBBtnGroup.class;
			break;
		case 8:
			columnClass = SettlementStatusRBBtnGroup.class;
			break;
		case 9:
		case 10:
		case 38:
		case 39:
		case 41:
		case 47:
		case 49:
		case 81:
		case 82:
		case 88:
		case 100:
		case 101:
			columnClass = Boolean.class;
			break;
		case 13:
			columnClass = Date.class;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 34:
		case 35:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
			columnClass = Double.class;
			break;
		case 33:
		case 103:
		case 104:
			columnClass = Timestamp.class;
			break;
		case 36:
			columnClass = StraightEvenReturnStatusRBBtnGroup.class;
			break;
		case 48:
			columnClass = OptimizationStatusRBBtnGroup.class;
			break;
		case 53:
			columnClass = SortingStatusRBBtnGroup.class;
			break;
		case 90:
			columnClass = ReturnStatusRBBtnGroup.class;
			break;
		case 95:
			columnClass = TruckLoadingStatusRBBtnGroup.class;
			break;
		case 106:
		case 107:
			columnClass = Long.class;
			break;
		case 109:
		case 110:
			columnClass = Timestamp.class;
			break;
		case 111:
			columnClass = Byte.class;
			break;
		case 112:
			columnClass = RouteFinalizationStatusRBBtnGroup.class;
			break;
		case 115:
			columnClass = Long.class;
			break;
		case 116:
			columnClass = Timestamp.class;
			break;
		default:
			columnClass = String.class;

		}
		return columnClass;
	}

	@Override
	public int getColumnCount() {
		// Valid column indices are 0 to 116.
		return 117;
	}

	@Override
	public String getColumnName(int col) {
		String name;
		switch (col) {
		case 0:
			name = resRouteStatusControl.getString("lblDate");
			break;
		case 12:
			name = resRouteStatusControl.getString("lblStart_Time");
			break;
		case 13:
			name = resRouteStatusControl.getString("lblReturn_Date");
			break;
		case 14:
			name = resRouteStatusControl.getString("lblReturn_Time");
			break;
		case 32:
			name = resRouteStatusControl.getString("lblSystem_user");
			break;
		case 70:
			name = resRouteStatusControl.getString("lblWorkstationDescription");
			break;
		case 69:
			name = resRouteStatusControl.getString("lblWorkstationCode");
			break;
		case 5:
			name = resRouteStatusControl.getString("lblDeadline");
			break;
		case 33:
			name = resRouteStatusControl.getString("lblTimestamp");
			break;
		case 10:
			name = resRouteStatusControl.getString("lblSoilticket_Printed");
			break;
		case 66:
			name = resRouteStatusControl.getString("lblRouteManagerName");
			break;
		case 58:
			name = resRouteStatusControl.getString("lblBagsNotProcessed");
			break;
		case 54:
			name = resRouteStatusControl.getString("lblUnloadingStatus");
			break;
		case 57:
			name = resRouteStatusControl.getString("lblBagsProcessed");
			break;
		case 63:
			name = resRouteStatusControl.getString("lblBagsReturnedSorted");
			break;
		case 31:
			name = resRouteStatusControl.getString("lblOriginal_Day");
			break;
		case 56:
			name = resRouteStatusControl.getString("lblBagsGenerated");
			break;
		case 62:
			name = resRouteStatusControl.getString("lblBagsToBeReturned");
			break;
		case 11:
			name = resRouteStatusControl.getString("lblDriver");
			break;
		case 43:
			name = resRouteStatusControl.getString("lblTruck_Text");
			break;
		case 3:
			name = resRouteStatusControl.getString("lblDepot");
			break;
		case 1:
			name = resRouteStatusControl.getString("lblDay");
			break;
		case 59:
			name = resRouteStatusControl.getString("lblBagsReceived");
			break;
		case 64:
			name = resRouteStatusControl.getString("lblBagsReturnedToSort");
			break;
		case 30:
			name = resRouteStatusControl.getString("lblOriginal_Date");
			break;
		case 2:
			name = resRouteStatusControl.getString("lblRouteNr");
			break;
		case 45:
			name = resRouteStatusControl.getString("Delivery_Scheme_Code1");
			break;
		case 65:
			name = resRouteStatusControl.getString("lblRouteManagerNumber");
			break;
		case 42:
			name = resRouteStatusControl.getString("lblSafetyRemarks");
			break;
		case 39:
			name = resRouteStatusControl.getString("lblActiveStockCompleted");
			break;
		case 38:
			name = resRouteStatusControl.getString("RouteSettlementPrinted");
			break;
		case 41:
			name = resRouteStatusControl.getString("lblBulkPutUpRouteCompleted");
			break;
		case 40:
			name = resRouteStatusControl.getString("lblExportDate");
			break;
		case 100:
			name = resRouteStatusControl.getString("lblMainRoute");
			break;
		case 101:
			name = resRouteStatusControl.getString("lblVirtualRoute");
			break;
		case 47:
			name = resRouteStatusControl.getString("Delivery_Notes_Printed");
			break;
		case 9:
			name = resRouteStatusControl.getString("lblRoutelist_Printed");
			break;
		case 82:
			name = resRouteStatusControl.getString("lblReliefDriver");
			break;
		case 49:
			name = resRouteStatusControl.getString("lblSpareRoute");
			break;
		case 81:
			name = resRouteStatusControl.getString("colDNNotAssgn");
			break;
		case 67:
			name = resRouteStatusControl.getString("lblScrutinyStatus");
			break;
		case 44:
			name = resRouteStatusControl.getString("lblRouteDescription");
			break;
		case 46:
			name = resRouteStatusControl.getString("Delivery_Scheme1");
			break;
		case 60:
			name = resRouteStatusControl.getString("lblBagsSorted");
			break;
		case 34:
			name = resRouteStatusControl.getString("lblStartMileage");
			break;
		case 61:
			name = resRouteStatusControl.getString("lblBagsToSort");
			break;
		case 24:
			name = resRouteStatusControl.getString("lblTotal_Cod_Undelivered");
			break;
		case 22:
			name = resRouteStatusControl.getString("lblTotal_Cod_Minus_Adj");
			break;
		case 71:
			name = resRouteStatusControl.getString("lblExpenseParking");
			break;
		case 21:
			name = resRouteStatusControl.getString("lblTotal_Cod_Pre_Billed");
			break;
		case 73:
			name = resRouteStatusControl.getString("lblExpenseFuel");
			break;
		case 23:
			name = resRouteStatusControl.getString("lblTotal_Cod_Plus_Adj");
			break;
		case 75:
			name = resRouteStatusControl.getString("lblExpenseFood");
			break;
		case 74:
			name = resRouteStatusControl.getString("lblExpenseRepair");
			break;
		case 77:
			name = resRouteStatusControl.getString("lblOtherExpenses");
			break;
		case 26:
			name = resRouteStatusControl.getString("lblTotal_Cod_Delayed");
			break;
		case 28:
			name = resRouteStatusControl.getString("lblVoucher_Amount");
			break;
		case 78:
			name = resRouteStatusControl.getString("lblTotalExpenses");
			break;
		case 76:
			name = resRouteStatusControl.getString("lblExpenseLodging");
			break;
		case 27:
			name = resRouteStatusControl.getString("lblTotal_Cash_Collected");
			break;
		case 72:
			name = resRouteStatusControl.getString("lblExpenseTolls");
			break;
		case 20:
			name = resRouteStatusControl.getString("lblTotal_Charge1");
			break;
		case 18:
			name = resRouteStatusControl.getString("lblTotal_Charge");
			break;
		case 16:
			name = resRouteStatusControl.getString("lblTotal_Charge_Minus");
			break;
		case 15:
			name = resRouteStatusControl.getString("lblTotal_Charge_Pre");
			break;
		case 25:
			name = resRouteStatusControl.getString("lblTotal_Cod_Pay_This");
			break;
		case 19:
			name = resRouteStatusControl.getString("lblTotal_Charge_Pay_This");
			break;
		case 17:
			name = resRouteStatusControl.getString("lblTotal_Charge_Plus_Adj");
			break;
		case 29:
			name = resRouteStatusControl.getString("lblOverage_Amount");
			break;

		case 52:
			name = resRouteStatusControl.getString("lblPercentage");
			break;
		case 35:
			name = resRouteStatusControl.getString("lblEndMileage");
			break;

		case 37:
			name = resRouteStatusControl.getString("lblPocketPCStatus");
			break;
		case 50:
			name = resRouteStatusControl.getString("lblNumberOfStops");
			break;
		case 51:
			name = resRouteStatusControl.getString("lblStopsInProgress");
			break;
		case 79:
			name = resRouteStatusControl.getString("lblRAAndroidVersion");
			break;
		case 53:
			name = resRouteStatusControl.getString("lblSortingStatus");
			break;
		case 83:
			name = resRouteStatusControl.getString("lblScheduledStartTime");
			break;
		case 84:
			name = resRouteStatusControl.getString("lblScheduledEndTime");
			break;
		case 85:
			name = resRouteStatusControl.getString("lblLoadingDock");
			break;
		case 36:
			name = resRouteStatusControl.getString("lblStraightEvenReturnStatus");
			break;
		case 87:
			name = resRouteStatusControl.getString("lblPackingDayDesc");
			break;
		case 55:
			name = resRouteStatusControl.getString("lblSortingStatusBag");
			break;
		case 86:
			name = resRouteStatusControl.getString("lblPackingDayCode");
			break;
		case 48:
			name = resRouteStatusControl.getString("lblOptimizationStatus");
			break;
		case 6:
			name = resRouteStatusControl.getString("lblSettlement_Status");
			break;
		case 4:
			name = resRouteStatusControl.getString("lblPacking_Status");
			break;
		case 80:
			name = resRouteStatusControl.getString("colEmailStatusCNTUSAGERPT");
			break;
		case 7:
			name = resRouteStatusControl.getString("lblSoilCount_Status");
			break;
		case 8:
			name = resRouteStatusControl.getString("lblInvoices_Generated");
			break;
		case 68:
			name = resRouteStatusControl.getString("lblPackingNoteGeneration");
			break;
		case 89:
			name = resRouteStatusControl.getString("lblRouteCode");
			break;
		case 90:
			name = resRouteStatusControl.getString("lblReturnStatus");
			break;
		case 91:
			name = resRouteStatusControl.getString("lblBulkPackingStatus");
			break;
		case 92:
			name = resRouteStatusControl.getString("lblBulkPackingStart");
			break;
		case 93:
			name = resRouteStatusControl.getString("lblBulkPackingEnd");
			break;
		case 94:
			name = resRouteStatusControl.getString("lblBulkPackedSystemUser");
			break;
		case 95:
			name = resRouteStatusControl.getString("lblTruckLoadingStatus");
			break;
		case 96:
			name = resRouteStatusControl.getString("lblTruckLoadingStart");
			break;
		case 97:
			name = resRouteStatusControl.getString("lblTruckLoadingEnd");
			break;
		case 98:
			name = resRouteStatusControl.getString("lblTruckLoadedSystemUser");
			break;
		case 99:
			name = resRouteStatusControl.getString("colNumberOfContainers");
			break;
		case 102:
			name = resRouteStatusControl.getString("colPackingCompletePercentage");
			break;
		case 103:
			name = resRouteStatusControl.getString("colBulkPutUpFirstTimeName");
			break;
		case 104:
			name = resRouteStatusControl.getString("colBulkPutUpLastTimeName");
			break;
		case 105:
			name = resRouteStatusControl.getString("colBulkPutUpUserName");
			break;
		case 106:
			name = resRouteStatusControl.getString("colNoOfNotProcessedPackingNotes");
			break;
		case 107:
			name = resRouteStatusControl.getString("colEstimatedNoOfContainers");
			break;
		case 108:
			name = resRouteStatusControl.getString("lblSettlementOrigin");
			break;
		case 109:
			name = resRouteStatusControl.getString("lblRADownloadStart");
			break;
		case 110:
			name = resRouteStatusControl.getString("lblRADownloadEnd");
			break;
		case 111:
			name = resRouteStatusControl.getString("lblRADownloadAttempts");
			break;
		case 112:
			name = resRouteStatusControl.getString("lblRouteFinalizationStatus");
			break;
		case 113:
			name = resRouteStatusControl.getString("lblFinalizationStart");
			break;
		case 114:
			name = resRouteStatusControl.getString("lblFinalizationEnd");
			break;
		case 115:
			name = resRouteStatusControl.getString("colCreationSystemUserID");
			break;
		case 116:
			name = resRouteStatusControl.getString("colCreationTimestamp");
			break;
		default:
			// Columns with no label key get an empty header.
			name = "";
			break;

		}
		return name;
	}

	@Override
	public String getColumnProperty(int col) {
		String property;
		switch (col) {
		case 0:
			property = "drivingDate";
			break;
		case 12:
			property = "startTime";
			break;
		case 13:
			property = "returnDate";
			break;
		case 14:
			property = "returnTime";
			break;
		case 69:
			property = "code";
			break;
		case 70:
			property = "description";
			break;
		case 5:
			property = "packingDeadline";
			break;
		case 10:
			property = "soilTicketPrinted";
			break;
		case 9:
			property = "routeListPrinted";
			break;
		case 2:
			property = "routenr";
			break;
		case 40:
			property = "exportdate";
			break;
		case 30:
			property = "originalDrivingDate";
			break;
		case 100:
			property = "mainRoute";
			break;
		case 101:
			property = "virtualRoute";
			break;
		case 34:
			property = "startmileage";
			break;
		case 24:
			property = "totalCodUndelivered";
			break;
		case 22:
			property = "totalCodMinusAdj";
			break;
		case 71:
			property = "expenseparking";
			break;
		case 21:
			property = "totalCodPreBilled";
			break;
		case 73:
			property = "expensefuel";
			break;
		case 23:
			property = "totalCodPlusAdj";
			break;
		case 75:
			property = "expensefood";
			break;
		case 74:
			property = "expenserepair";
			break;
		case 26:
			property = "totalCodDelayed";
			break;
		case 76:
			property = "expenselodging";
			break;
		case 27:
			property = "totalCashCollected";
			break;
		case 72:
			property = "expensetolls";
			break;
		case 20:
			property = "totalChargeCollections";
			break;
		case 18:
			property = "totalChargeUndelivered";
			break;
		case 16:
			property = "totalChargeMinusAdj";
			break;
		case 15:
			property = "totalChargePreBilled";
			break;
		case 25:
			property = "totalCodPayThisAmnt";
			break;
		case 19:
			property = "totalChargePayThisAmnt";
			break;
		case 17:
			property = "totalChargePlusAdj";
			break;
		case 35:
			property = "endmileage";
			break;
		case 36:
			property = "straightevenreturnstatus";
			break;

		case 89:
			property = "routeCode";
			break;
		case 37:
			property = "pocketpcstatus";
			break;
		case 3:
			property = "depot";
			break;
		case 85:
			property = "loadingDock";
			break;
		case 86:
			property = "packingDay";
			break;
		case 87:
			property = "packingDayDesc";
			break;
		case 53:
			property = "sortingStatus";
			break;

		case 41:
			property = "bulkputuproutecompleted";
			break;
		case 38:
			property = "routesettlementprinted";
			break;
		case 39:
			property = "activestockcompleted";
			break;
		case 11:
			property = "driver";
			break;
		case 66:
			property = "ROUTEMANAGER_NAME";
			break;
		case 65:
			property = "ROUTEMANAGER_NUMBER";
			break;
		case 46:
			property = "DELIVERYSCHEMEDESCRIPTION";
			break;
		case 48:
			property = "OPTIMIZINGSTATUS";
			break;
		case 47:
			property = "deliveryNotesPrinted";
			break;
		case 45:
			property = "DELIVERYSCHEMECODE";
			break;
		case 50:
			property = "bdeScNoStops";
			break;
		case 51:
			property = "bdeScStopsInProgress";
			break;
		case 52:
			property = "bdeScPercentage";
			break;
		case 28:
			property = "voucherAmount";
			break;
		case 29:
			property = "overageAmount";
			break;
		case 79:
			property = "raandroidversion";
			break;
		case 80:
			property = "emailstatuscntusagerpt";
			break;
		case 83:
			property = "SCHEDULEDSTARTTIME";
			break;
		case 84:
			property = "SCHEDULEDENDTIME";
			break;
		case 8:
			property = "invoicesGenerated";
			break;
		case 7:
			property = "soilcountstatus";
			break;
		case 6:
			property = "settlementstatus";
			break;
		case 4:
			property = "packingstatus";
			break;
		case 103:
			property = "bulkPutUpFirstTimestamp";
			break;
		case 104:
			property = "bulkPutUpLastTimestamp";
			break;
		case 105:
			property = "bulkPutUpUser";
			break;
		case 109:
			property = "startRADownloadTimestamp";
			break;
		case 110:
			property = "endRADownloadTimestamp";
			break;
		case 111:
			property = "attemptsRADownload";
			break;

		case 112:
			property = "routeFinalizationStatus";
			break;
		case 113:
			property = "startFinalizationTimestamp";
			break;
		case 114:
			property = "endFinalizationTimestamp";
			break;

		// Columns without a property name return null.
		default:
			property = null;
			break;
		}

		return property;
	}

	@Override
	public Object getValueAt(int row, int col) {
		RouteControl rc = (RouteControl) getObjectAt(row);
		Object value;
		switch (col) {
		case 0:
			value = getDrivingDate(rc);
			break;
		case 15:
			value = rc.getTotalChargePreBilled();
			break;
		case 71:
			value = rc.getExpenseparking();
			break;
		case 21:
			value = rc.getTotalCodPreBilled();
			break;
		case 30:
			value = rc.getOriginalDrivingDate();
			break;
		case 100:
			value = rc.isMainRoute();
			break;
		case 101:
			value = rc.isVirtualRoute();
			break;
		case 12:
			// Start and return times are stored in server time and converted to the workstation's
			// zone for display.
			value = ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(rc.getStartTime(), serverTimeZoneStr);
			break;
		case 81:
			// Any positive count ticks the "not assigned" column; column 88 is ticked only when
			// the value is exactly 2, and isColumnSuposeToShow always hides 88.
			value = rc.getDnNotAssignedInteger() > 0;
			break;
		case 82:
			value = rc.isReliefDriver();
			break;
		case 22:
			value = rc.getTotalCodMinusAdj();
			break;
		case 73:
			value = rc.getExpensefuel();
			break;
		case 23:
			value = rc.getTotalCodPlusAdj();
			break;
		case 88:
			value = rc.getDnNotAssignedInteger() == 2;
			break;
		case 75:
			value = rc.getExpensefood();
			break;

		case 20:
			value = rc.getTotalChargeCollections();
			break;
		case 31:
			value = getFormattedDrivingDay(rc.getOriginalDrivingDate());
			break;
		case 13:
			value = rc.getReturnDate();
			break;
		case 18:
			value = rc.getTotalChargeUndelivered();
			break;
		case 16:
			value = rc.getTotalChargeMinusAdj();
			break;
		case 14:
			value = ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(rc.getReturnTime(), serverTimeZoneStr);
			break;
		case 92:
			value = rc.getRouteControlExtraInfo() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlExtraInfo().getBulkPackingStart()) : null;
			break;
		case 93:
			value = rc.getRouteControlExtraInfo() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlExtraInfo().getBulkPackingEnd()) : null;
			break;
		case 94:
			value = rc.getRouteControlExtraInfo() != null ? ProxyAppServer.getInstance().getSysUserName(rc.getRouteControlExtraInfo().getBulkPackedSystemUserID()) : "";
			break;
		case 91:
			value = getBulkPackingStatus(rc.getRouteControlExtraInfo());
			break;
		case 55:
			value = rc.getSortingStatusBag();
			break;
		case 58:
			value = rc.getNoOfBagsNotProcessed();
			break;
		case 54:
			value = rc.getUnloadingStatus();
			break;
		case 59:
			value = rc.getNoOfBagsReceived();
			break;
		case 64:
			value = rc.getNoOfBagsToBeReturnedToSort();
			break;
		case 63:
			value = rc.getNoOfBagsToBeReturnedSorted();
			break;
		case 5:
			value = rc.getPackingDeadline();
			break;
		case 33:
			value = rc.getTimestamp();
			break;
		case 10:
			value = rc.isSoilTicketPrinted();
			break;
		case 9:
			value = rc.isRouteListPrinted();
			break;
		case 57:
			value = rc.getNoOfBagsProcessed();
			break;
		case 19:
			value = rc.getTotalChargePayThisAmnt();
			break;
		case 32:
			value = ProxyAppServer.getInstance().getSysUserName(rc.getSystemUserID());
			break;
		case 17:
			value = rc.getTotalChargePlusAdj();
			break;
		case 1:
			value = getFormattedDrivingDay(rc.getDrivingDate());
			break;
		case 3:
			value = getDepot(rc);
			break;
		case 50:
			value = rc.getNumberOfStops();
			break;
		case 2:
			value = getRouteNumber(rc);
			break;
		case 62:
			value = rc.getNoOfBagsToBeReturned();
			break;
		case 42:
			value = rc.getSafetyRemarks();
			break;
		case 45:
			value = getDeliverySchemeCode(rc);
			break;
		case 56:
			value = rc.getNoOfBagsGenerated();
			break;
		case 67:
			value = getScrutinyStatusDescription(rc.getScrutinyStatus());
			break;
		case 60:
			value = rc.getNoOfBagsSorted();
			break;
		case 61:
			value = rc.getNoOfBagsToSort();
			break;
		case 43:
			value = getTruckCode(rc);
			break;
		case 44:
			value = getRouteDescription(rc);
			break;
		case 66:
			value = getRouteManagerName(rc);
			break;
		case 65:
			value = getRouteManagerNumber(rc);
			break;
		case 68:
			value = getPackingNoteGenerationStatusDescription(rc.getPackingNoteGeneration());
			break;
		case 46:
			value = getDeliverySchemeDescription(rc);
			break;
		case 74:
			value = rc.getExpenserepair();
			break;
		case 26:
			value = rc.getTotalCodDelayed();
			break;
		case 76:
			value = rc.getExpenselodging();
			break;
		case 27:
			value = rc.getTotalCashCollected();
			break;
		case 72:
			value = rc.getExpensetolls();
			break;
		case 51:
			value = rc.getStopsInProgress();
			break;
		case 24:
			value = rc.getTotalCodUndelivered();
			break;
		case 25:
			value = rc.getTotalCodPayThisAmnt();
			break;
		case 28:
			value = rc.getVoucherAmount();
			break;
		case 29:
			value = rc.getOverageAmount();
			break;
		case 52:
			value = rc.getPercentage();
			break;
		case 34:
			value = rc.getStartMileage();
			break;
		case 35:
			value = rc.getEndMileage();
			break;
		case 37:
			value = getPocketPCStatusDescription(rc);
			break;
		case 38:
			value = rc.isRouteSettlementPrinted();
			break;
		case 39:
			value = rc.isActiveStockCompleted();
			break;
		case 40:
			value = rc.getExportDate();
			break;
		case 41:
			value = rc.isBulkPutUpRouteCompleted();
			break;
		case 47:
			value = rc.isDeliveryNotesPrinted();
			break;
		case 49:
			value = isSpareRoute(rc);
			break;
		case 77:
			// Column 77 shows the voucher amount, the same value as column 28.
			value = rc.getVoucherAmount();
			break;
		case 78:
			value = getTotalAmountOfExpenses(rc);
			break;
		case 80:
			value = getEmailStatusCNTUsageRPTDescription(rc.getEmailStatusCNTUsageRPT());
			break;
		case 79:
			value = rc.getRaandroidversion();
			break;
		case 53:
			value = rc.getSortingStatus();
			break;
		case 85:
			value = rc.getLoadingDock();
			break;
		case 36:
			value = rc.getStraightEvenReturnStatus();
			break;
		case 4:
			value = rc.getPackingstatus();
			break;
		case 86:
			// The packing day code column shows the description of the language-specific code,
			// while column 87 shows the packing day description itself.
			value = rc.getPackingDay() == null ? null : rc.getPackingDay().getCode(ABSSettings.getCurrentLanguage()).getDescription();
			break;
		case 87:
			value = rc.getPackingDay() == null ? null : rc.getPackingDay().getDescription(ABSSettings.getCurrentLanguage());
			break;
		case 48:
			value = rc.getOptimizingStatus();
			break;
		case 6:
			value = rc.getSettlementstatus();
			break;
		case 7:
			value = rc.getSoilcountstatus();
			break;
		case 8:
			value = rc.getInvoicesGenStatus();
			break;
		case 11:
			value = getDriverName(rc);
			break;
		case 83:
			value = getScheduledStartTime(rc);
			break;
		case 84:
			value = getScheduledEndTime(rc);
			break;
		case 89:
			// Assumes the DTO route is present; unlike getRouteNumber, there is no fallback to
			// getRoute.
			value = rc.getDTORoute().getRouteCode();
			break;
		case 90:
			value = rc.getReturnStatus();
			break;
		case 95:
			// Without the extra info, this returns "" instead of an Integer, although the column
			// is declared as a status group class.
			value = rc.getRouteControlExtraInfo() != null ? Integer.valueOf(rc.getRouteControlExtraInfo().getTruckLoadStatus()) : "";
			break;
		case 96:
			value = rc.getRouteControlExtraInfo() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlExtraInfo().getTruckLoadStartTimestamp()) : null;
			break;
		case 97:
			value = rc.getRouteControlExtraInfo() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlExtraInfo().getTruckLoadEndTimestamp()) : null;
			break;
		case 98:
			value = rc.getRouteControlExtraInfo() != null ? ProxyAppServer.getInstance().getSysUserName(rc.getRouteControlExtraInfo().getTruckLoadedSystemUserID()) : "";
			break;
		case 99:
			value = rc.getNumberOfContainers();
			break;
		case 102:
			// a completed packing status counts as fully packed
			value = rc.getPackingstatus() == 4 ? 1.0 : rc.getProgressionPercentage();
			break;
		case 103:
			value = rc.getBulkPutUpFirstTimestamp();
			break;
		case 104:
			value = rc.getBulkPutUpLastTimestamp();
			break;
		case 105:
			value = ProxyAppServer.getInstance().getSysUserName(rc.getBulkPutUpUserID());
			break;
		case 106:
			value = rc.getNoOfProcessedPn();
			break;
		case 107:
			// Estimated containers is the recorded container count plus the processed packing note
			// count, for example 12 + 3 = 15.
			value = rc.getNumberOfContainers() + rc.getNoOfProcessedPn();
			break;
		case 108:
			value = getSettlementOriginDescription(rc.getSettlementOrigin());
			break;
		case 109:
			value = rc.getRouteControlRADownload() != null ? rc.getRouteControlRADownload().getStartDownloadTimestamp() : null;
			break;
		case 110:
			value = rc.getRouteControlRADownload() != null ? rc.getRouteControlRADownload().getEndDownloadTimestamp(): null;
			break;
		case 111:
			// Zero attempts is shown as an empty cell rather than 0.
			value = rc.getRouteControlRADownload() != null && rc.getRouteControlRADownload().getAttemptsDownload()!=0 ? Byte.valueOf(rc.getRouteControlRADownload().getAttemptsDownload()): null;
			break;
		case 112:
			// Without the extra info, the finalization status defaults to 0, the first state of
			// the finalization group.
			value = rc.getRouteControlExtraInfo()!=null?rc.getRouteControlExtraInfo().getFinalizationStatus():0;
			break;
		case 113:
			value = rc.getRouteControlFinalization() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlFinalization().getStartFinalizationTimestamp()) : null;
			break;
		case 114:
			value = rc.getRouteControlFinalization() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlFinalization().getEndFinalizationTimestamp()) : null;
			break;
		case 115:
			value = ProxyAppServer.getInstance().getSysUserName(rc.getCreationSystemUserID());
			break;
		case 116:
			value = rc.getCreationTimestamp();
			break;
		default:
			value = null;
		}
		return value;
	}

	private Date getDrivingDate(RouteControl rc) {
		// With combined route logistics, a route attached to a main route control shows that
		// control's driving date, so linked routes list under the same date.
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null) {
			return rc.getRouteControlExtraInfo().getMainRouteControl().getDrivingDate();
		}
		return rc.getDrivingDate();
	}

	private Double getTotalAmountOfExpenses(RouteControl rc) {
		// Adds the six expense fields and the voucher amount, for example 5 + 2 + 40 + 0 + 12 + 0
		// + 10 = 69.0.
		return rc.getExpenseparking() + rc.getExpensetolls() + rc.getExpensefuel() + rc.getExpenserepair() + rc.getExpensefood() + rc.getExpenselodging()
				+ rc.getVoucherAmount();
	}

	/**
	 * Formats a date as the weekday and week number. The formatter is corrected for ISO
	 * first-day-of-week rules before use. A null date or any format failure yields "" rather than
	 * an exception.
	 */
	private String getFormattedDrivingDay(java.util.Date drivingDate) {
		// A new formatter is made on each call because SimpleDateFormat is not thread safe and is
		// changed by the correction below.
		SimpleDateFormat formatter = new SimpleDateFormat("EEEE ',week' ww");
		ABSClientUtils.correctCLDRFirstDayOfWeekFormatterIfISO(formatter);
		try {
			return formatter.format(drivingDate);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Route fields prefer the DTO route and fall back to the plain route; with neither, the result
	 * is null.
	 */
	private Integer getRouteNumber(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getRouteNumber();
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getRouteNumber();
		}
		return null;
	}

	private String getDepot(RouteControl rc) {
		if ((rc.getDTORoute() != null) && (rc.getDTORoute().getDepot() != null)) {
			return rc.getDTORoute().getDepot().getCode();
		} else if ((rc.getRoute() != null) && (rc.getRoute().getDepot() != null)) {
			return rc.getRoute().getDepot().getCode();
		}
		// Depot is "" rather than null when unknown.
		return "";
	}

	private String getDriverName(RouteControl rc) {
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null) {
			return rc.getRouteControlExtraInfo().getMainRouteControl().getDriver() != null ? rc.getRouteControlExtraInfo().getMainRouteControl().getDriver().getName() : "";
		}
		
		// Falls back to the main route's driver only when the main route started strictly before
		// this driving date; a main route starting on the same day does not apply.
		// getMainRouteStartDate must not be null here or this throws.
		if (hasCombineRouteLogistics && rc.getRouteExtraInfo() != null && rc.getRouteExtraInfo().getMainRoute() != null &&	rc.getRouteExtraInfo().getMainRouteStartDate().before(rc.getDrivingDate())) {
			return rc.getRouteExtraInfo().getMainRoute().getDriver() != null ? rc.getRouteExtraInfo().getMainRoute().getDriver().getName() : "";
		}
		
		if (rc.getDTODriver() != null) {
			return rc.getDTODriver().getName();
		} else if (rc.getDriver() != null) {
			return rc.getDriver().getName();
		}
		return "";
	}

	private String getTruckCode(RouteControl rc) {
		
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null) {
			return rc.getRouteControlExtraInfo().getMainRouteControl().getTruck() != null ? rc.getRouteControlExtraInfo().getMainRouteControl().getTruck().getCode() : "";
		}
		
		// Same rule as for the driver: the main route's truck applies only when the main route
		// started before the driving date.
		if (hasCombineRouteLogistics && rc.getRouteExtraInfo() != null && rc.getRouteExtraInfo().getMainRoute() != null && rc.getRouteExtraInfo().getMainRouteStartDate().before(rc.getDrivingDate())) {
			return rc.getRouteExtraInfo().getMainRoute().getTruck() != null ? rc.getRouteExtraInfo().getMainRoute().getTruck().getCode() : "";
		}
		
		if (rc.getDTOTruck() != null) {
			return rc.getDTOTruck().getCode();
		} else if (rc.getTruck() != null) {
			return rc.getTruck().getCode();
		}
		// Returns null rather than "" when no truck is known, unlike the driver name.
		return null;
	}

	private String getRouteDescription(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getDescription();
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getDescription();
		}
		return null;
	}

	private String getDeliverySchemeCode(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getDeliveryScheme() == null ? "" : rc.getDTORoute().getDeliveryScheme().getCode();
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getDeliveryScheme() == null ? "" : rc.getRoute().getDeliveryScheme().getCode();
		}
		return null;
	}

	/**
	 * Builds the PDA status text for column 37. With no direct driver (null or ID below 1), the
	 * text is empty unless the main route control's or the main route's driver has a mobile
	 * device. After that, the web-service branch checks force-settled first, then the download
	 * error flag (1), then the upload error flag (2), and only then the plain status code. A code
	 * outside 0..3 on that branch falls through and returns null.
	 */
	private String getPocketPCStatusDescription(RouteControl rc) {
		if(rc.getDTODriver() == null || rc.getDTODriver().getID() < 1) {
			boolean hasMobileDeviceForMainRouteControl = rc.getRouteControlExtraInfo() != null 
					&& rc.getRouteControlExtraInfo().getMainRouteControl() != null
					&& rc.getRouteControlExtraInfo().getMainRouteControl().getDriver() != null
					&& rc.getRouteControlExtraInfo().getMainRouteControl().getDriver().getMobileDevice()!= null;
			
			boolean hasMobileDeviceForMainRoute = rc.getRouteExtraInfo() != null 
					&& rc.getRouteExtraInfo().getMainRoute() != null
					&& rc.getRouteExtraInfo().getMainRoute().getDriver() != null
					&& rc.getRouteExtraInfo().getMainRoute().getDriver().getMobileDevice()!= null;
			if(!hasMobileDeviceForMainRoute && !hasMobileDeviceForMainRouteControl) {
				return "";
			}
		}
		int status = rc.getPocketPCStatus();
		// Status 3 (ready for transfer) is only shown on the web-service branch; the other branch
		// maps 3 and any unknown code to "not applicable".
		if (isCalledFromWebService(rc)) {
			if(isRouteForceSettled(rc)){
				return resRouteStatusControl.getString("lblRouteForceSettled");
			}
			if(rc.getFlagForRAError() == 1){
				return resRouteStatusControl.getString("lblErrorDuringDownload");
			}
			if(rc.getFlagForRAError() == 2){
				return resRouteStatusControl.getString("lblErrorDuringUpload");
			}
			if (status == 0) {
				return resRouteStatusControl.getString("lblNot_Ready_For_Transfer");
			} else if (status == 1) {
				return resRouteStatusControl.getString("lblTransferred_To_PDA");
			} else if (status == 2) {
				return resRouteStatusControl.getString("lblCompleted");
			} else if (status == 3) {
				return resRouteStatusControl.getString("lblReady_For_Transfer");
			}
		}
		else{
			boolean hasMobileDevice = rc.getDriver() != null && rc.getDriver().getMobileDevice() != null;
			// A download record counts only when its ID is positive, so an unsaved record with ID
			// 0 does not make the PDA status applicable.
			boolean hasRADownload = rc.getRouteControlRADownload() != null && rc.getRouteControlRADownload().getID() > 0L;
			boolean isPDAApplicable = hasMobileDevice || hasRADownload;

			if (!isPDAApplicable) {
				return resRouteStatusControl.getString("lblPDAStatusNotApplicable");
			}

			String statusKey;
			switch (status) {
			case 0:
				statusKey = "lblNot_Ready_For_Transfer";
				break;
			case 1:
				statusKey = "lblTransferred_To_PDA";
				break;
			case 2:
				statusKey = "lblCompleted";
				break;
				default:
				statusKey = "lblPDAStatusNotApplicable";
				break;
			}
			return resRouteStatusControl.getString(statusKey);
		}
		return null;
	}

	/**
	 * Force-settled means the route driver has a mobile device, the PDA status is 1 or 3, and the
	 * settlement status is 3. It is checked before the error flags, so it wins when both apply.
	 */
	private boolean isRouteForceSettled(RouteControl rc) {
		return (rc.getDriver() != null && rc.getDriver().getMobileDevice() != null) &&
				(rc.getPocketPCStatus()==1 || rc.getPocketPCStatus()==3) && 
				rc.getSettlementstatus()==3;
	}

	private String getDeliverySchemeDescription(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return (rc.getDTORoute().getDeliveryScheme() != null) && (rc.getDTORoute().getDeliveryScheme().getDescription(ABSSettings.getCurrentLanguage()) != null) ? 
					rc.getDTORoute().getDeliveryScheme().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
		} else if (rc.getRoute() != null) {
			return (rc.getRoute().getDeliveryScheme() != null) && (rc.getRoute().getDeliveryScheme().getDescription(ABSSettings.getCurrentLanguage()) != null) ?
					rc.getRoute().getDeliveryScheme().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
		}
		return null;
	}

	/**
	 * Only the DTO route is consulted; without one, the route is not spare.
	 */
	private Boolean isSpareRoute(RouteControl rc) {
		return rc.getDTORoute() != null ? rc.getDTORoute().isSpareRoute() : false;
	}

	private Object getRouteManagerNumber(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			// An empty string stands for "no manager" while a Long is returned otherwise, so the
			// column holds mixed types; with no route at all, it is null.
			return rc.getDTORoute().getRouteManager() == null ? "" : Long.valueOf(rc.getDTORoute().getRouteManager().getEmployeeNumber());
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getRouteManager() == null ? "" : Long.valueOf(rc.getRoute().getRouteManager().getEmployeeNumber());
		}
		return null;
	}

	private Object getRouteManagerName(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getRouteManager() == null ? "" : rc.getDTORoute().getRouteManager().getName();
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getRouteManager() == null ? "" : rc.getRoute().getRouteManager().getName();
		}
		return null;
	}

	/**
	 * Scrutiny codes are 10, 20 and 30; any other value shows empty.
	 */
	private String getScrutinyStatusDescription(int scrutinyStatus) {
		String string;
		switch (scrutinyStatus) {
		case 10:
			string = resRouteStatusControl.getString("ScrutinyStatusNotStarted");
			break;
		case 20:
			string = resRouteStatusControl.getString("ScrutinyStatusNotApproved");
			break;
		case 30:
			string = resRouteStatusControl.getString("ScrutinyStatusApproved");
			break;
		default:
			string = "";
			break;
		}
		return string;
	}

	private String getPackingNoteGenerationStatusDescription(int packingNoteGenerationStatus) {
		String string;
		switch (packingNoteGenerationStatus) {
		case 0:
			string = resRouteStatusControl.getString("PackingNoteGenerationNA");
			break;
		case 1:
			string = resRouteStatusControl.getString("PackingNoteGenerationPartlyGen");
			break;
		case 2:
			string = resRouteStatusControl.getString("PackingNoteGenerationCompleted");
			break;
		default:
			string = "";
			break;
		}
		return string;
	}

	/**
	 * Email status codes 1 to 3 have their own labels; 0 and every other value read as not
	 * applicable.
	 */
	private String getEmailStatusCNTUsageRPTDescription(int emailStatusCNTUsageRPT) {
		String string;
		switch (emailStatusCNTUsageRPT) {
		case 1:
			string = resRouteStatusControl.getString("lblEmailStatusCNT_NeedsToCreatePDF");
			break;
		case 2:
			string = resRouteStatusControl.getString("lblEmailStatusCNT_ReadyToBeSent");
			break;
		case 3:
			string = resRouteStatusControl.getString("lblEmailStatusCNT_Sent");
			break;
		default:
			string = resRouteStatusControl.getString("lblEmailStatusCNT_NotApplicable");
			break;
		}
		return string;
	}

	/**
	 * Returns -1 when the extra info is missing, so the cell can tell "no data" apart from a real
	 * bulk packing status.
	 */
	public int getBulkPackingStatus(RouteControlExtraInfo routeControlExtraInfo) {
		if(routeControlExtraInfo == null){
			return -1;
		}
		return routeControlExtraInfo.getBulkPackingStatus();
	}

	private Time getScheduledStartTime(RouteControl rc) {
		// The scheduled times take the same precedence as the driver and truck: the main route
		// control's route first, then the main route if it started earlier, then this route's own
		// DTO route. The last step assumes the DTO route is present.
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null && rc.getRouteControlExtraInfo().getMainRouteControl().getRoute() != null) {
			return rc.getRouteControlExtraInfo().getMainRouteControl().getRoute().getStartTime();
		}

		if (hasCombineRouteLogistics && rc.getRouteExtraInfo() != null && rc.getRouteExtraInfo().getMainRoute() != null && rc.getRouteExtraInfo().getMainRouteStartDate().before(rc.getDrivingDate())) {
			return rc.getRouteExtraInfo().getMainRoute().getStartTime();
		}

		return rc.getDTORoute().getStartTime();
	}

	private Time getScheduledEndTime(RouteControl rc) {
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null && rc.getRouteControlExtraInfo().getMainRouteControl().getRoute() != null) {
			return rc.getRouteControlExtraInfo().getMainRouteControl().getRoute().getEndTime();
		}

		if (hasCombineRouteLogistics && rc.getRouteExtraInfo() != null && rc.getRouteExtraInfo().getMainRoute() != null && rc.getRouteExtraInfo().getMainRouteStartDate().before(rc.getDrivingDate())) {
			return rc.getRouteExtraInfo().getMainRoute().getEndTime();
		}
		
		return rc.getDTORoute().getEndTime();
	}

	/**
	 * The grid is read-only.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public int getIndexOfSortingStatus() {
		return 53;
	}

	/**
	 * Decides column visibility from the module and setting flags loaded at construction. The
	 * order matters: the first branch hides 48 to 53 and 82 for missing modules before the bag tag
	 * check. Columns 4 and 7 are shown only without bag tags, while 54 to 64 are shown only with
	 * them. Columns 69, 70 and 88 are never shown.
	 */
	@Override
	public boolean isColumnSuposeToShow(int col) {
		if ((col == 48 && !hasExtRouteOptimizing) || (col == 49 && !settlementActive) || (col == 50 && !isBDE)
				|| (col == 51) && !isBDE
				|| (col == 52) && !isBDE
				|| (col == 82 && !moduleReliefDriver)
				|| (col == 53) && !moduleSORTINGSYSTEMRoutebased) {
			return false;
		}else if ((col == 54) || (col == 55) || (col == 56) || (col == 57) || (col == 58) || (col == 59) || (col == 60) || (col == 61) || (col == 62) || (col == 63) || (col == 64)) {
			return hasBagTags;
		} else if ((!hasScrutiny) && ((col == 67) || (col == 68))) {
			return false;
		}else if ((col == 69) || (col == 70)) {
			return false;
		}else if((col==4 || col==7)){
			return !hasBagTags;
		}else if(col==80){
			return hasKNT;
		} else if (col == 91 || col == 92 || col == 93 || col == 94) {
			return hasBULKPACKINGASSISTANT;
		} else if (col == 95 || col == 96 || col == 97 || col == 98) {
			return hasTRUCKLOADASSISTANT;
		} else if (col == 100 || col == 101) {
			return hasCombineRouteLogistics;
		}  else if (col == 106 || col == 107) {
			return (hasKNT && hasLOADOPTIMIZER);
		}  else if (col == 111 || col == 109 || col == 110) {
			return hasROUTEASSISTANT;
		}  else if (col == 113 || col == 114 || col == 112) {
			return hasUNFCUSTOM;
		} else if (col == 108) {
			return settlementActive;
		}else if(col==88){
			return false;
		}else if(col==89){
			return hasROUTESORTING;
		}		else if(col==99 ){
			// Equivalent to hasKNT && ssContainerRecordingActive.
			return (!(!hasKNT || !ssContainerRecordingActive));	
		}
		else if(col==102){
			// The packing percentage column appears only when settlement is not active.
			return !settlementActive;
		}
		else {
			return true;
		}

	}
	
	/**
	 * Decides which PDA status wording to use. With a direct driver on a relief-driver route, the
	 * mobile device of the route's own driver is what counts, not the relief driver's. With no
	 * direct driver, a mobile device on the driver of either the main route control or the main
	 * route is enough. Because && binds tighter than ||, the two main-route chains are
	 * alternatives.
	 */
	private boolean isCalledFromWebService(RouteControl rc) {
		boolean isCalledFromWS = false;
		if(rc.getDTODriver()!=null){
			if(rc.isReliefDriver()){
				if(rc.getDTORoute()!=null && rc.getDTORoute().getDriver()!=null){
					if(rc.getDTORoute().getDriver().getDTOMobile()!=null){
						isCalledFromWS=true;
					}
				} 
			}
			else if(rc.getDTODriver().getDTOMobile()!=null){
				isCalledFromWS=true;
			}
		}
		else if(rc.getRouteControlExtraInfo() != null &&
				rc.getRouteControlExtraInfo().getMainRouteControl() != null &&
				rc.getRouteControlExtraInfo().getMainRouteControl().getDriver() != null && 
				rc.getRouteControlExtraInfo().getMainRouteControl().getDriver().getMobileDevice()!=null || 
				rc.getRouteExtraInfo() != null &&
				rc.getRouteExtraInfo().getMainRoute() != null && 
				rc.getRouteExtraInfo().getMainRoute().getDriver() != null && 
				rc.getRouteExtraInfo().getMainRoute().getDriver().getMobileDevice()!=null){
			isCalledFromWS=true;
		}
		return isCalledFromWS;
	}
	
	/**
	 * Edits are ignored, since no cell is editable.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
		if (value == null) {
			return;
		}
	}
	
	
	/**
	 * Button group labels are listed in status-code order, so index n is the label for status n,
	 * as with packing status 4 shown as completed.
	 */
	public static class PackingStatusRBBtnGroup extends ABSRBBtnGroupModel {

		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		public PackingStatusRBBtnGroup() {
			configureABSRBBtnGroup(new String[] {
					res.getString("lblNo_Put_Up_Printed"),
					res.getString("lblPut_Up_Printed"),
					res.getString("lblIn_Progress"),
					res.getString("lblCompleted")
			});
		}
	}
	
	/**
	 * Also used for the invoices-generated column 8; five states, where index 3 is settlement done
	 * and index 4 is settlement error.
	 */
	public static class SettlementStatusRBBtnGroup extends ABSRBBtnGroupModel {

		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		public SettlementStatusRBBtnGroup() {
			configureABSRBBtnGroup(new String[] {
					res.getString("lblNot_Started"),
					res.getString("lblIn_Progress"),
					res.getString("lblCompleted"),
					res.getString("lblSettlementDone"),
					res.getString("lblSettlementError")
			});
		}
	}
	
	public static class SoilCountStatusRBBtnGroup extends ABSRBBtnGroupModel {

		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		public SoilCountStatusRBBtnGroup() {
			configureABSRBBtnGroup(new String[] {
					res.getString("lblNot_Started"),
					res.getString("lblIn_Progress"),
					res.getString("lblCompleted")
			});
		}
	}
	
	public static class ReturnStatusRBBtnGroup extends ABSRBBtnGroupModel {

		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		public ReturnStatusRBBtnGroup() {
			configureABSRBBtnGroup(new String[] {
					res.getString("lblNot_Started"),
					res.getString("lblIn_Progress"),
					res.getString("lblCompleted")
			});
		}
	}
	
	public static class StraightEvenReturnStatusRBBtnGroup extends ABSRBBtnGroupModel {

		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		public StraightEvenReturnStatusRBBtnGroup() {
			configureABSRBBtnGroup(false, new String[] {
					res.getString("lblNot_Started"),
					res.getString("lblIn_Progress"),
					res.getString("lblCompleted")
			});
		}
	}
	
	public static class PocketPCStatusRBBtnGroup extends ABSRBBtnGroupModel{
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
		
		public PocketPCStatusRBBtnGroup() {
			configureABSRBBtnGroup(false, new String[] {
				res.getString("lblNot_Exported"),
				res.getString("lblExported"),
				res.getString("lblImported")
			});
		}
	}
	
	/**
	 * Label order matches the PDA status codes 0 to 3, followed by the two download and upload
	 * error labels.
	 */
	public static class PDAStatusEURBBtnGroup extends ABSRBBtnGroupModel{
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
		
		public PDAStatusEURBBtnGroup() {
			configureABSRBBtnGroup(false, new String[] {
				res.getString("lblNot_Ready_For_Transfer"),
				res.getString("lblTransferred_To_PDA"),
				res.getString("lblCompleted"),
				res.getString("lblReady_For_Transfer"),
				res.getString("lblErrorDuringDownload"),
				res.getString("lblErrorDuringUpload")
			});
		}
	}
	
	public static class OptimizationStatusRBBtnGroup extends ABSRBBtnGroupModel{
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
		
		public OptimizationStatusRBBtnGroup() {
			configureABSRBBtnGroup(false, new String[] {
				res.getString("lblNot_ExportedOpt"),
				res.getString("lblExportedOpt"),
				res.getString("lblOptimized")
			});
		}
	}
	
	public static class SortingStatusRBBtnGroup extends ABSRBBtnGroupModel{
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
		
		public SortingStatusRBBtnGroup() {
			configureABSRBBtnGroup(false, new String[] {
				res.getString("lblNot_Ready_For_Transfer"),
				res.getString("lblReady_For_Transfer"),
				res.getString("lblTransferred")
			});
		}
	}

	public static class TruckLoadingStatusRBBtnGroup extends ABSRBBtnGroupModel{

		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		public TruckLoadingStatusRBBtnGroup() {
			configureABSRBBtnGroup(new String [] {
					res.getString("lblTruckLoadingStatusNotStarted"),
					res.getString("lblTruckLoadingStatusInProgress"),
					res.getString("lblTruckLoadingsStatusCompleted"),
					res.getString("lblTruckLoadingsStatusClosingRoute")
			});
		}
	}
	
	public static class RouteFinalizationStatusRBBtnGroup extends ABSRBBtnGroupModel{
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		public RouteFinalizationStatusRBBtnGroup() {
			configureABSRBBtnGroup(new String [] {
				res.getString("lblFinalizationStatusNotStarted"),
				res.getString("lblFinalizationStatusPending"),
				res.getString("lblFinalizationStatusCompleted")
			});
			}
	}

	@Override
	public Color getBackgroundColorForRow(int modelRow) {
		// With no parent table, or no object for the row, there is no override, so null is
		// returned.
		if(parent == null ) {
			return null;
		}
		JABSTable table = parent.getTable();
		Object obj = getObjectAt(modelRow);
		if(obj == null) {
			return null;
		}
		RouteControl rc = (RouteControl) obj;
		Color color;
		// Even model rows use the alternate background; with combined route logistics, virtual
		// routes override either color with teal. Parity follows the model row, not the sorted
		// view row.
		if (modelRow % 2 == 0) {
			color = table.getBackgroundAlt();
		} else {
			color = table.getBackground();
		}
		if (hasCombineRouteLogistics && rc.isVirtualRoute()) {
			color = ABSStyleProperties.COLOR_TEAL;
		}
		return color;
	}


	/**
	 * Origin 0 and unknown codes both show empty.
	 */
	private String getSettlementOriginDescription(int settlementOrigin) {
		String description;
		switch (settlementOrigin){
		case 0:
			description = "";
			break;
		case 1:
			description = resRouteStatusControl.getString("SettlementOrigin_Client");
			break;
		case 2:
			description = resRouteStatusControl.getString("SettlementOrigin_Web");
			break;
		case 3:
			description = resRouteStatusControl.getString("SettlementOrigin_Process");
			break;
		default:
			description = "";
			break;
		}
		return description;
	}
}
