/*
 * Supplies a read-only Swing table model in which each row is a RouteControl object and each
 * column is an IRouteControlColumns id. getColumnClass, getColumnName and getColumnProperty
 * describe the columns, and getValueAt turns the row object into a cell value, often through the
 * private helpers further down. Module and setting flags are read from ProxyAppServer once, in the
 * constructor. Those flags decide which columns isColumnSuposeToShow lets through, and whether
 * driving date, driver, truck and scheduled times come from a main route instead of the row's own
 * route. Row colours come from the parent form's table, and the nested button-group models supply
 * the labels for the status columns.
 */
package obvatia.models.billing;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.billing.IRouteControlColumns;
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

/**
 * Rows are reached through getObjectAt from the ABSPOTableModel base. Both getValueAt and
 * getBackgroundColorForRow cast the row object to RouteControl, so the model only works with
 * RouteControl rows.
 */
public class RouteStatusControlTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel {

	/**
	 * One bundle per model serves every header and status text this class builds. The transient
	 * modifier keeps it out of default Java serialization.
	 */
	private transient ABSResourceBundle resRouteStatusControl = ABSResourceBundle.getBundle("RouteStatusControl_Res");
	/**
	 * Comes from the SETTLEMENTACTIVE boolean setting. When true it shows SPAREROUTE and
	 * SETTLEMENT_ORIGIN and hides PROGRESSION_PERCENTAGE.
	 */
	private boolean settlementActive;
	private boolean hasExtRouteOptimizing;
	/**
	 * True when the server's database code equals the code of CustomerCode.BDE, ignoring case.
	 * NUMBEROFSTOPS, STOPSINPROGRESS and PERCENTAGE are shown only when it is true.
	 */
	private boolean isBDE;
	boolean hasWashRoom;
	/**
	 * Switches between two column sets: the bag columns are shown when it is true, and
	 * PACKINGSTATUS and SOILCOUNTSTATUS only when it is false.
	 */
	private boolean hasBagTags;
	/**
	 * May be null. getBackgroundColorForRow then returns no colour instead of reading the
	 * alternating backgrounds from the parent's JABSTable.
	 */
	private RouteStatusControlTable parent;
	/**
	 * Stays false unless the SORTINGSYSTEM module is present and its module value is Routebased in
	 * any letter case. It gates the SORTINGSTATUS column.
	 */
	boolean moduleSORTINGSYSTEMRoutebased;
	boolean moduleReliefDriver;
	private boolean hasScrutiny;
	private boolean hasKNT;
	private boolean hasROUTESORTING;
	private boolean hasBULKPACKINGASSISTANT;
	private boolean hasTRUCKLOADASSISTANT;
	/**
	 * The flag with the widest effect. Besides showing MAIN_ROUTE and VIRTUAL_ROUTE, it makes the
	 * driving date, driver, truck and scheduled time cells prefer a main route's data, and it
	 * tints virtual routes teal.
	 */
	private boolean hasCombineRouteLogistics;
	private boolean hasLOADOPTIMIZER;
	private boolean hasROUTEASSISTANT;
	/**
	 * Read from the CONTAINERRECORDINGACTIVE setting. NUMBER_OF_CONTAINERS is shown only when both
	 * this flag and hasKNT are true.
	 */
	private boolean ssContainerRecordingActive;
	/**
	 * Server time zone, captured once at construction. The STARTTIME and RETURNTIME cells are
	 * converted from this zone to the workstation's local time on every read.
	 */
	private String serverTimeZoneStr;
	private boolean hasUNFCUSTOM;

	/**
	 * All flags are loaded before anything else, and nothing reloads them later. A module or
	 * setting changed on the server is therefore only seen by a model created afterwards.
	 */
	public RouteStatusControlTableModel(RouteStatusControlTable parent) {
		loadSystemSettingsAndModules();
		serverTimeZoneStr = ABSServerTimeConverter.getServerTimeZone();
		this.parent = parent;
	}

	/**
	 * Each flag is a separate ProxyAppServer lookup made once here. Column visibility and the
	 * main-route substitutions read these fields, not the server, during painting.
	 */
	private void loadSystemSettingsAndModules() {
		settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
		hasExtRouteOptimizing = ProxyAppServer.getInstance().hasModule(ABSModules.EXTROUTEOPTIMIZING);
		isBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
		hasWashRoom = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
		hasBagTags = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTAGS);
		hasScrutiny = ProxyAppServer.getInstance().hasModule(ABSModules.SCRUTINY);
		hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
		// The module value is only requested when the module exists. Otherwise
		// moduleSORTINGSYSTEMRoutebased keeps its default of false.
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
	 * Gives the declared class of each column. Columns with no case fall to String. Swing tables
	 * choose renderers by column class, so the class chosen here affects how the cell value is
	 * drawn.
	 */
	@Override
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		switch (col) {
		case IRouteControlColumns.DRIVINGDATE:
		case IRouteControlColumns.ORIGINALDRIVINGDATE:
		case IRouteControlColumns.EXPORTDATE:
			// The three date columns name java.sql.Date explicitly. RETURNDATE below gets the same
			// class through the imported Date.
			columnClass = java.sql.Date.class;
			break;
		case IRouteControlColumns.ROUTE_NR:
		case IRouteControlColumns.NUMBEROFSTOPS:
		case IRouteControlColumns.STOPSINPROGRESS:
		case IRouteControlColumns.PERCENTAGE:
		case IRouteControlColumns.UNLOADING_STATUS:
		case IRouteControlColumns.SORTINGSTATUS_BAG:
		case IRouteControlColumns.NO_OF_BAGS_GENERATED:
		case IRouteControlColumns.NO_OF_BAGS_PROCESSED:
		case IRouteControlColumns.NO_OF_BAGS_NOT_PROCESSED:
		case IRouteControlColumns.NO_OF_BAGS_RECEIVED:
		case IRouteControlColumns.NO_OF_BAGS_SORTED:
		case IRouteControlColumns.NO_OF_BAGS_TO_SORT:
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED:
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED_SORTED:
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED_TO_SORT:
		case IRouteControlColumns.ROUTEMANAGER_NUMBER:
		case IRouteControlColumns.RAANDROIDVERSION:
			// Route number, stop counts, percentage, bag counts, route manager number and Android
			// version are declared Integer.
			columnClass = Integer.class;
			break;
		case IRouteControlColumns.PACKINGSTATUS:
			// Status columns report a button-group model class rather than the int their cells
			// hold. The class is what ties each such column to the label sets of the nested
			// classes at the end of this file.
			columnClass = PackingStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.PACKINGDEADLINE:
		case IRouteControlColumns.STARTTIME:
		case IRouteControlColumns.RETURNTIME:
		case IRouteControlColumns.SCHEDULED_STARTTIME:
		case IRouteControlColumns.SCHEDULED_ENDTIME:
			columnClass = java.sql.Time.class;
			break;
		case IRouteControlColumns.SETTLEMENTSTATUS:
			columnClass = SettlementStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.SOILCOUNTSTATUS:
			columnClass = SoilCountStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.INVOICESGENERATED:
			// Invoice generation reuses the settlement button group, so its status values are
			// drawn with the settlement labels, from not started to settlement error.
			columnClass = SettlementStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.ROUTELISTPRINTED:
		case IRouteControlColumns.SOILTICKETSPRINTED:
		case IRouteControlColumns.ROUTESETTLEMENTPRINTED:
		case IRouteControlColumns.ACTIVESTOCKCOMPLETED:
		case IRouteControlColumns.BULKPUTUPROUTECOMPLETED:
		case IRouteControlColumns.DELIVERYNOTESPRINTED:
		case IRouteControlColumns.SPAREROUTE:
		case IRouteControlColumns.DNNOTASSIGNED:
		case IRouteControlColumns.RELIEFDRIVER:
		case IRouteControlColumns.DNNOTASSIGNED_RED_BACKGROUND:
		case IRouteControlColumns.MAIN_ROUTE:
		case IRouteControlColumns.VIRTUAL_ROUTE:
			// Every flag column is declared Boolean. This includes DNNOTASSIGNED_RED_BACKGROUND,
			// which getValueAt fills with a comparison result.
			columnClass = Boolean.class;
			break;
		case IRouteControlColumns.RETURNDATE:
			// Date here is the imported java.sql.Date, so RETURNDATE has the same class as
			// DRIVINGDATE. It is only kept as a separate case.
			columnClass = Date.class;
			break;
		case IRouteControlColumns.TOTALCHARGEPREBILLED:
		case IRouteControlColumns.TOTALCHARGEMINUSADJ:
		case IRouteControlColumns.TOTALCHARGEPLUSADJ:
		case IRouteControlColumns.TOTALCHARGE:
		case IRouteControlColumns.TOTALCHARGEPAYTHISAMNT:
		case IRouteControlColumns.TOTALCHARGECOLLECTIONS:
		case IRouteControlColumns.TOTALCODPREBILLED:
		case IRouteControlColumns.TOTALCODMINUSADJ:
		case IRouteControlColumns.TOTALCODPLUSADJ:
		case IRouteControlColumns.TOTALCODUNDELIVERED:
		case IRouteControlColumns.TOTALCODPAYTHISAMNT:
		case IRouteControlColumns.TOTALCODDELAYED:
		case IRouteControlColumns.TOTALCASHCOLLECTED:
		case IRouteControlColumns.VOUCHERAMOUNT:
		case IRouteControlColumns.OVERAGEAMOUNT:
		case IRouteControlColumns.STARTMILEAGE:
		case IRouteControlColumns.ENDMILEAGE:
		case IRouteControlColumns.EXPENSEPARKING:
		case IRouteControlColumns.EXPENSETOLLS:
		case IRouteControlColumns.EXPENSEFUEL:
		case IRouteControlColumns.EXPENSEREPAIR:
		case IRouteControlColumns.EXPENSEFOOD:
		case IRouteControlColumns.EXPENSELODGING:
		case IRouteControlColumns.OTHEREXPENSES:
		case IRouteControlColumns.TOTALEXPENSES:
			// Charges, cash-on-delivery totals, mileage and every expense column are declared
			// Double, including the OTHEREXPENSES and TOTALEXPENSES cells.
			columnClass = Double.class;
			break;
		case IRouteControlColumns.TIMESTAMP:
		case IRouteControlColumns.BULKPUTUP_FIRST_TIMESTAMP:
		case IRouteControlColumns.BULKPUTUP_LAST_TIMESTAMP:
			columnClass = Timestamp.class;
			break;
		case IRouteControlColumns.STRAIGHTEVENRETURNSTATUS:
			columnClass = StraightEvenReturnStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.OPTIMIZINGSTATUS:
			columnClass = OptimizationStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.SORTINGSTATUS:
			columnClass = SortingStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.RETURN_STATUS:
			columnClass = ReturnStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.TRUCK_LOADING_STATUS:
			columnClass = TruckLoadingStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.NO_OF_NOT_PROCESSED_PN:
		case IRouteControlColumns.ESTIMATED_NO_OF_CONTAINERS:
			// Declared Long for the count of not-processed packing notes and for the estimated
			// container count. getValueAt computes the estimated count as a sum.
			columnClass = Long.class;
			break;
		case IRouteControlColumns.START_RA_DOWNLOAD_TIMESTAMP:
		case IRouteControlColumns.END_RA_DOWNLOAD_TIMESTAMP:
			columnClass = Timestamp.class;
			break;
		case IRouteControlColumns.ATTEMPTS_RA_DOWNLOAD:
			// Byte matches the Byte.valueOf that getValueAt builds for the download attempt count.
			columnClass = Byte.class;
			break;
		case IRouteControlColumns.ROUTE_FINALIZATION_STATUS:
			columnClass = RouteFinalizationStatusRBBtnGroup.class;
			break;
		case IRouteControlColumns.CREATION_SYSTEMUSER_ID:
			columnClass = Long.class;
			break;
		case IRouteControlColumns.CREATION_TIMESTAMP:
			columnClass = Timestamp.class;
			break;
		default:
			// Any column not listed above, for example DRIVER, DEPOT or SCRUTINYSTATUS, is treated
			// as text.
			columnClass = String.class;

		}
		return columnClass;
	}

	/**
	 * The count is fixed at NO_COLUMNS whatever the module flags are. Hidden columns still exist
	 * in the model; isColumnSuposeToShow is what filters them.
	 */
	@Override
	public int getColumnCount() {
		return IRouteControlColumns.NO_COLUMNS;
	}

	/**
	 * Headers are looked up by key in the RouteStatusControl_Res bundle. Keys do not always follow
	 * the column id: TRUCKCODE uses lblTruck_Text, and TOTALCHARGECOLLECTIONS uses
	 * lblTotal_Charge1.
	 */
	@Override
	public String getColumnName(int col) {
		String name;
		switch (col) {
		case IRouteControlColumns.DRIVINGDATE:
			name = resRouteStatusControl.getString("lblDate");
			break;
		case IRouteControlColumns.STARTTIME:
			name = resRouteStatusControl.getString("lblStart_Time");
			break;
		case IRouteControlColumns.RETURNDATE:
			name = resRouteStatusControl.getString("lblReturn_Date");
			break;
		case IRouteControlColumns.RETURNTIME:
			name = resRouteStatusControl.getString("lblReturn_Time");
			break;
		case IRouteControlColumns.SYSTEMUSER:
			name = resRouteStatusControl.getString("lblSystem_user");
			break;
		case IRouteControlColumns.WORKSTATIONDESCRIPTION:
			name = resRouteStatusControl.getString("lblWorkstationDescription");
			break;
		case IRouteControlColumns.WORKSTATIONCODE:
			name = resRouteStatusControl.getString("lblWorkstationCode");
			break;
		case IRouteControlColumns.PACKINGDEADLINE:
			name = resRouteStatusControl.getString("lblDeadline");
			break;
		case IRouteControlColumns.TIMESTAMP:
			name = resRouteStatusControl.getString("lblTimestamp");
			break;
		case IRouteControlColumns.SOILTICKETSPRINTED:
			name = resRouteStatusControl.getString("lblSoilticket_Printed");
			break;
		case IRouteControlColumns.ROUTEMANAGER_NAME:
			name = resRouteStatusControl.getString("lblRouteManagerName");
			break;
		case IRouteControlColumns.NO_OF_BAGS_NOT_PROCESSED:
			name = resRouteStatusControl.getString("lblBagsNotProcessed");
			break;
		case IRouteControlColumns.UNLOADING_STATUS:
			name = resRouteStatusControl.getString("lblUnloadingStatus");
			break;
		case IRouteControlColumns.NO_OF_BAGS_PROCESSED:
			name = resRouteStatusControl.getString("lblBagsProcessed");
			break;
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED_SORTED:
			name = resRouteStatusControl.getString("lblBagsReturnedSorted");
			break;
		case IRouteControlColumns.ORIGINALDAY:
			name = resRouteStatusControl.getString("lblOriginal_Day");
			break;
		case IRouteControlColumns.NO_OF_BAGS_GENERATED:
			name = resRouteStatusControl.getString("lblBagsGenerated");
			break;
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED:
			name = resRouteStatusControl.getString("lblBagsToBeReturned");
			break;
		case IRouteControlColumns.DRIVER:
			name = resRouteStatusControl.getString("lblDriver");
			break;
		case IRouteControlColumns.TRUCKCODE:
			name = resRouteStatusControl.getString("lblTruck_Text");
			break;
		case IRouteControlColumns.DEPOT:
			name = resRouteStatusControl.getString("lblDepot");
			break;
		case IRouteControlColumns.DRIVINGDAY:
			name = resRouteStatusControl.getString("lblDay");
			break;
		case IRouteControlColumns.NO_OF_BAGS_RECEIVED:
			name = resRouteStatusControl.getString("lblBagsReceived");
			break;
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED_TO_SORT:
			name = resRouteStatusControl.getString("lblBagsReturnedToSort");
			break;
		case IRouteControlColumns.ORIGINALDRIVINGDATE:
			name = resRouteStatusControl.getString("lblOriginal_Date");
			break;
		case IRouteControlColumns.ROUTE_NR:
			name = resRouteStatusControl.getString("lblRouteNr");
			break;
		case IRouteControlColumns.DELIVERYSCHEMECODE:
			// The delivery scheme columns use keys without the lbl prefix, so a search for lbl
			// keys misses them.
			name = resRouteStatusControl.getString("Delivery_Scheme_Code1");
			break;
		case IRouteControlColumns.ROUTEMANAGER_NUMBER:
			name = resRouteStatusControl.getString("lblRouteManagerNumber");
			break;
		case IRouteControlColumns.SAFETYREMARKS:
			name = resRouteStatusControl.getString("lblSafetyRemarks");
			break;
		case IRouteControlColumns.ACTIVESTOCKCOMPLETED:
			name = resRouteStatusControl.getString("lblActiveStockCompleted");
			break;
		case IRouteControlColumns.ROUTESETTLEMENTPRINTED:
			name = resRouteStatusControl.getString("RouteSettlementPrinted");
			break;
		case IRouteControlColumns.BULKPUTUPROUTECOMPLETED:
			name = resRouteStatusControl.getString("lblBulkPutUpRouteCompleted");
			break;
		case IRouteControlColumns.EXPORTDATE:
			name = resRouteStatusControl.getString("lblExportDate");
			break;
		case IRouteControlColumns.MAIN_ROUTE:
			name = resRouteStatusControl.getString("lblMainRoute");
			break;
		case IRouteControlColumns.VIRTUAL_ROUTE:
			name = resRouteStatusControl.getString("lblVirtualRoute");
			break;
		case IRouteControlColumns.DELIVERYNOTESPRINTED:
			name = resRouteStatusControl.getString("Delivery_Notes_Printed");
			break;
		case IRouteControlColumns.ROUTELISTPRINTED:
			name = resRouteStatusControl.getString("lblRoutelist_Printed");
			break;
		case IRouteControlColumns.RELIEFDRIVER:
			name = resRouteStatusControl.getString("lblReliefDriver");
			break;
		case IRouteControlColumns.SPAREROUTE:
			name = resRouteStatusControl.getString("lblSpareRoute");
			break;
		case IRouteControlColumns.DNNOTASSIGNED:
			// Some keys use a col prefix instead of lbl. The exact key string has to exist in the
			// bundle for the header to resolve.
			name = resRouteStatusControl.getString("colDNNotAssgn");
			break;
		case IRouteControlColumns.SCRUTINYSTATUS:
			name = resRouteStatusControl.getString("lblScrutinyStatus");
			break;
		case IRouteControlColumns.ROUTEDESCRIPTION:
			name = resRouteStatusControl.getString("lblRouteDescription");
			break;
		case IRouteControlColumns.DELIVERYSCHEMEDESCRIPTION:
			name = resRouteStatusControl.getString("Delivery_Scheme1");
			break;
		case IRouteControlColumns.NO_OF_BAGS_SORTED:
			name = resRouteStatusControl.getString("lblBagsSorted");
			break;
		case IRouteControlColumns.STARTMILEAGE:
			name = resRouteStatusControl.getString("lblStartMileage");
			break;
		case IRouteControlColumns.NO_OF_BAGS_TO_SORT:
			name = resRouteStatusControl.getString("lblBagsToSort");
			break;
		case IRouteControlColumns.TOTALCODUNDELIVERED:
			name = resRouteStatusControl.getString("lblTotal_Cod_Undelivered");
			break;
		case IRouteControlColumns.TOTALCODMINUSADJ:
			name = resRouteStatusControl.getString("lblTotal_Cod_Minus_Adj");
			break;
		case IRouteControlColumns.EXPENSEPARKING:
			name = resRouteStatusControl.getString("lblExpenseParking");
			break;
		case IRouteControlColumns.TOTALCODPREBILLED:
			name = resRouteStatusControl.getString("lblTotal_Cod_Pre_Billed");
			break;
		case IRouteControlColumns.EXPENSEFUEL:
			name = resRouteStatusControl.getString("lblExpenseFuel");
			break;
		case IRouteControlColumns.TOTALCODPLUSADJ:
			name = resRouteStatusControl.getString("lblTotal_Cod_Plus_Adj");
			break;
		case IRouteControlColumns.EXPENSEFOOD:
			name = resRouteStatusControl.getString("lblExpenseFood");
			break;
		case IRouteControlColumns.EXPENSEREPAIR:
			name = resRouteStatusControl.getString("lblExpenseRepair");
			break;
		case IRouteControlColumns.OTHEREXPENSES:
			name = resRouteStatusControl.getString("lblOtherExpenses");
			break;
		case IRouteControlColumns.TOTALCODDELAYED:
			name = resRouteStatusControl.getString("lblTotal_Cod_Delayed");
			break;
		case IRouteControlColumns.VOUCHERAMOUNT:
			name = resRouteStatusControl.getString("lblVoucher_Amount");
			break;
		case IRouteControlColumns.TOTALEXPENSES:
			name = resRouteStatusControl.getString("lblTotalExpenses");
			break;
		case IRouteControlColumns.EXPENSELODGING:
			name = resRouteStatusControl.getString("lblExpenseLodging");
			break;
		case IRouteControlColumns.TOTALCASHCOLLECTED:
			name = resRouteStatusControl.getString("lblTotal_Cash_Collected");
			break;
		case IRouteControlColumns.EXPENSETOLLS:
			name = resRouteStatusControl.getString("lblExpenseTolls");
			break;
		case IRouteControlColumns.TOTALCHARGECOLLECTIONS:
			name = resRouteStatusControl.getString("lblTotal_Charge1");
			break;
		case IRouteControlColumns.TOTALCHARGE:
			name = resRouteStatusControl.getString("lblTotal_Charge");
			break;
		case IRouteControlColumns.TOTALCHARGEMINUSADJ:
			name = resRouteStatusControl.getString("lblTotal_Charge_Minus");
			break;
		case IRouteControlColumns.TOTALCHARGEPREBILLED:
			name = resRouteStatusControl.getString("lblTotal_Charge_Pre");
			break;
		case IRouteControlColumns.TOTALCODPAYTHISAMNT:
			name = resRouteStatusControl.getString("lblTotal_Cod_Pay_This");
			break;
		case IRouteControlColumns.TOTALCHARGEPAYTHISAMNT:
			name = resRouteStatusControl.getString("lblTotal_Charge_Pay_This");
			break;
		case IRouteControlColumns.TOTALCHARGEPLUSADJ:
			name = resRouteStatusControl.getString("lblTotal_Charge_Plus_Adj");
			break;
		case IRouteControlColumns.OVERAGEAMOUNT:
			name = resRouteStatusControl.getString("lblOverage_Amount");
			break;

		case IRouteControlColumns.PERCENTAGE:
			name = resRouteStatusControl.getString("lblPercentage");
			break;
		case IRouteControlColumns.ENDMILEAGE:
			name = resRouteStatusControl.getString("lblEndMileage");
			break;

		case IRouteControlColumns.POCKETPCSTATUS:
			name = resRouteStatusControl.getString("lblPocketPCStatus");
			break;
		case IRouteControlColumns.NUMBEROFSTOPS:
			name = resRouteStatusControl.getString("lblNumberOfStops");
			break;
		case IRouteControlColumns.STOPSINPROGRESS:
			name = resRouteStatusControl.getString("lblStopsInProgress");
			break;
		case IRouteControlColumns.RAANDROIDVERSION:
			name = resRouteStatusControl.getString("lblRAAndroidVersion");
			break;
		case IRouteControlColumns.SORTINGSTATUS:
			name = resRouteStatusControl.getString("lblSortingStatus");
			break;
		case IRouteControlColumns.SCHEDULED_STARTTIME:
			name = resRouteStatusControl.getString("lblScheduledStartTime");
			break;
		case IRouteControlColumns.SCHEDULED_ENDTIME:
			name = resRouteStatusControl.getString("lblScheduledEndTime");
			break;
		case IRouteControlColumns.LOADING_DOCK:
			name = resRouteStatusControl.getString("lblLoadingDock");
			break;
		case IRouteControlColumns.STRAIGHTEVENRETURNSTATUS:
			name = resRouteStatusControl.getString("lblStraightEvenReturnStatus");
			break;
		case IRouteControlColumns.PACKING_DAY_DESC:
			name = resRouteStatusControl.getString("lblPackingDayDesc");
			break;
		case IRouteControlColumns.SORTINGSTATUS_BAG:
			name = resRouteStatusControl.getString("lblSortingStatusBag");
			break;
		case IRouteControlColumns.PACKING_DAY_CODE:
			name = resRouteStatusControl.getString("lblPackingDayCode");
			break;
		case IRouteControlColumns.OPTIMIZINGSTATUS:
			name = resRouteStatusControl.getString("lblOptimizationStatus");
			break;
		case IRouteControlColumns.SETTLEMENTSTATUS:
			name = resRouteStatusControl.getString("lblSettlement_Status");
			break;
		case IRouteControlColumns.PACKINGSTATUS:
			name = resRouteStatusControl.getString("lblPacking_Status");
			break;
		case IRouteControlColumns.EMAILSTATUSCONTAINERUSAGEREPORT:
			name = resRouteStatusControl.getString("colEmailStatusCNTUSAGERPT");
			break;
		case IRouteControlColumns.SOILCOUNTSTATUS:
			name = resRouteStatusControl.getString("lblSoilCount_Status");
			break;
		case IRouteControlColumns.INVOICESGENERATED:
			name = resRouteStatusControl.getString("lblInvoices_Generated");
			break;
		case IRouteControlColumns.PACKINGNOTEGENERATION:
			name = resRouteStatusControl.getString("lblPackingNoteGeneration");
			break;
		case IRouteControlColumns.ROUTE_CODE:
			name = resRouteStatusControl.getString("lblRouteCode");
			break;
		case IRouteControlColumns.RETURN_STATUS:
			name = resRouteStatusControl.getString("lblReturnStatus");
			break;
		case IRouteControlColumns.BULK_PACKING_STATUS:
			name = resRouteStatusControl.getString("lblBulkPackingStatus");
			break;
		case IRouteControlColumns.BULK_PACKING_START:
			name = resRouteStatusControl.getString("lblBulkPackingStart");
			break;
		case IRouteControlColumns.BULK_PACKING_END:
			name = resRouteStatusControl.getString("lblBulkPackingEnd");
			break;
		case IRouteControlColumns.BULK_PACKED_SYSTEM_USER:
			name = resRouteStatusControl.getString("lblBulkPackedSystemUser");
			break;
		case IRouteControlColumns.TRUCK_LOADING_STATUS:
			name = resRouteStatusControl.getString("lblTruckLoadingStatus");
			break;
		case IRouteControlColumns.TRUCK_LOADING_START:
			name = resRouteStatusControl.getString("lblTruckLoadingStart");
			break;
		case IRouteControlColumns.TRUCK_LOADING_END:
			name = resRouteStatusControl.getString("lblTruckLoadingEnd");
			break;
		case IRouteControlColumns.TRUCK_LOADED_SYSTEM_USER:
			name = resRouteStatusControl.getString("lblTruckLoadedSystemUser");
			break;
		case IRouteControlColumns.NUMBER_OF_CONTAINERS:
			name = resRouteStatusControl.getString("colNumberOfContainers");
			break;
		case IRouteControlColumns.PROGRESSION_PERCENTAGE:
			name = resRouteStatusControl.getString("colPackingCompletePercentage");
			break;
		case IRouteControlColumns.BULKPUTUP_FIRST_TIMESTAMP:
			name = resRouteStatusControl.getString("colBulkPutUpFirstTimeName");
			break;
		case IRouteControlColumns.BULKPUTUP_LAST_TIMESTAMP:
			name = resRouteStatusControl.getString("colBulkPutUpLastTimeName");
			break;
		case IRouteControlColumns.BULKPUTUP_USER:
			name = resRouteStatusControl.getString("colBulkPutUpUserName");
			break;
		case IRouteControlColumns.NO_OF_NOT_PROCESSED_PN:
			name = resRouteStatusControl.getString("colNoOfNotProcessedPackingNotes");
			break;
		case IRouteControlColumns.ESTIMATED_NO_OF_CONTAINERS:
			name = resRouteStatusControl.getString("colEstimatedNoOfContainers");
			break;
		case IRouteControlColumns.SETTLEMENT_ORIGIN:
			name = resRouteStatusControl.getString("lblSettlementOrigin");
			break;
		case IRouteControlColumns.START_RA_DOWNLOAD_TIMESTAMP:
			name = resRouteStatusControl.getString("lblRADownloadStart");
			break;
		case IRouteControlColumns.END_RA_DOWNLOAD_TIMESTAMP:
			name = resRouteStatusControl.getString("lblRADownloadEnd");
			break;
		case IRouteControlColumns.ATTEMPTS_RA_DOWNLOAD:
			name = resRouteStatusControl.getString("lblRADownloadAttempts");
			break;
		case IRouteControlColumns.ROUTE_FINALIZATION_STATUS:
			name = resRouteStatusControl.getString("lblRouteFinalizationStatus");
			break;
		case IRouteControlColumns.START_FINALIZATION_TIMESTAMP:
			name = resRouteStatusControl.getString("lblFinalizationStart");
			break;
		case IRouteControlColumns.END_FINALIZATION_TIMESTAMP:
			name = resRouteStatusControl.getString("lblFinalizationEnd");
			break;
		case IRouteControlColumns.CREATION_SYSTEMUSER_ID:
			name = resRouteStatusControl.getString("colCreationSystemUserID");
			break;
		case IRouteControlColumns.CREATION_TIMESTAMP:
			name = resRouteStatusControl.getString("colCreationTimestamp");
			break;
		default:
			// A column with no case, such as DNNOTASSIGNED_RED_BACKGROUND, gets an empty header.
			name = "";
			break;

		}
		return name;
	}

	/**
	 * Returns a property name string for each column. The spelling and case of each string are
	 * returned exactly as written. Columns with no case, among them SYSTEMUSER, TIMESTAMP,
	 * TRUCKCODE and the bag columns, return null.
	 */
	@Override
	public String getColumnProperty(int col) {
		String property;
		switch (col) {
		case IRouteControlColumns.DRIVINGDATE:
			property = "drivingDate";
			break;
		case IRouteControlColumns.STARTTIME:
			property = "startTime";
			break;
		case IRouteControlColumns.RETURNDATE:
			property = "returnDate";
			break;
		case IRouteControlColumns.RETURNTIME:
			property = "returnTime";
			break;
		case IRouteControlColumns.WORKSTATIONCODE:
			// The two workstation columns map to the generic names code and description.
			// isColumnSuposeToShow always hides these two columns.
			property = "code";
			break;
		case IRouteControlColumns.WORKSTATIONDESCRIPTION:
			property = "description";
			break;
		case IRouteControlColumns.PACKINGDEADLINE:
			property = "packingDeadline";
			break;
		case IRouteControlColumns.SOILTICKETSPRINTED:
			property = "soilTicketPrinted";
			break;
		case IRouteControlColumns.ROUTELISTPRINTED:
			property = "routeListPrinted";
			break;
		case IRouteControlColumns.ROUTE_NR:
			// The route number property is all lower case (routenr), unlike the camel case used by
			// neighbouring entries.
			property = "routenr";
			break;
		case IRouteControlColumns.EXPORTDATE:
			property = "exportdate";
			break;
		case IRouteControlColumns.ORIGINALDRIVINGDATE:
			property = "originalDrivingDate";
			break;
		case IRouteControlColumns.MAIN_ROUTE:
			property = "mainRoute";
			break;
		case IRouteControlColumns.VIRTUAL_ROUTE:
			property = "virtualRoute";
			break;
		case IRouteControlColumns.STARTMILEAGE:
			property = "startmileage";
			break;
		case IRouteControlColumns.TOTALCODUNDELIVERED:
			property = "totalCodUndelivered";
			break;
		case IRouteControlColumns.TOTALCODMINUSADJ:
			property = "totalCodMinusAdj";
			break;
		case IRouteControlColumns.EXPENSEPARKING:
			property = "expenseparking";
			break;
		case IRouteControlColumns.TOTALCODPREBILLED:
			property = "totalCodPreBilled";
			break;
		case IRouteControlColumns.EXPENSEFUEL:
			property = "expensefuel";
			break;
		case IRouteControlColumns.TOTALCODPLUSADJ:
			property = "totalCodPlusAdj";
			break;
		case IRouteControlColumns.EXPENSEFOOD:
			property = "expensefood";
			break;
		case IRouteControlColumns.EXPENSEREPAIR:
			property = "expenserepair";
			break;
		case IRouteControlColumns.TOTALCODDELAYED:
			property = "totalCodDelayed";
			break;
		case IRouteControlColumns.EXPENSELODGING:
			property = "expenselodging";
			break;
		case IRouteControlColumns.TOTALCASHCOLLECTED:
			property = "totalCashCollected";
			break;
		case IRouteControlColumns.EXPENSETOLLS:
			property = "expensetolls";
			break;
		case IRouteControlColumns.TOTALCHARGECOLLECTIONS:
			property = "totalChargeCollections";
			break;
		case IRouteControlColumns.TOTALCHARGE:
			// TOTALCHARGE maps to totalChargeUndelivered. This matches the getter getValueAt uses
			// for the same column.
			property = "totalChargeUndelivered";
			break;
		case IRouteControlColumns.TOTALCHARGEMINUSADJ:
			property = "totalChargeMinusAdj";
			break;
		case IRouteControlColumns.TOTALCHARGEPREBILLED:
			property = "totalChargePreBilled";
			break;
		case IRouteControlColumns.TOTALCODPAYTHISAMNT:
			property = "totalCodPayThisAmnt";
			break;
		case IRouteControlColumns.TOTALCHARGEPAYTHISAMNT:
			property = "totalChargePayThisAmnt";
			break;
		case IRouteControlColumns.TOTALCHARGEPLUSADJ:
			property = "totalChargePlusAdj";
			break;
		case IRouteControlColumns.ENDMILEAGE:
			property = "endmileage";
			break;
		case IRouteControlColumns.STRAIGHTEVENRETURNSTATUS:
			property = "straightevenreturnstatus";
			break;

		case IRouteControlColumns.ROUTE_CODE:
			property = "routeCode";
			break;
		case IRouteControlColumns.POCKETPCSTATUS:
			property = "pocketpcstatus";
			break;
		case IRouteControlColumns.DEPOT:
			property = "depot";
			break;
		case IRouteControlColumns.LOADING_DOCK:
			property = "loadingDock";
			break;
		case IRouteControlColumns.PACKING_DAY_CODE:
			property = "packingDay";
			break;
		case IRouteControlColumns.PACKING_DAY_DESC:
			property = "packingDayDesc";
			break;
		case IRouteControlColumns.SORTINGSTATUS:
			property = "sortingStatus";
			break;

		case IRouteControlColumns.BULKPUTUPROUTECOMPLETED:
			property = "bulkputuproutecompleted";
			break;
		case IRouteControlColumns.ROUTESETTLEMENTPRINTED:
			property = "routesettlementprinted";
			break;
		case IRouteControlColumns.ACTIVESTOCKCOMPLETED:
			property = "activestockcompleted";
			break;
		case IRouteControlColumns.DRIVER:
			property = "driver";
			break;
		case IRouteControlColumns.ROUTEMANAGER_NAME:
			// The route manager, delivery scheme, optimizing status and scheduled time entries are
			// upper case. Callers comparing these names have to match that exact case.
			property = "ROUTEMANAGER_NAME";
			break;
		case IRouteControlColumns.ROUTEMANAGER_NUMBER:
			property = "ROUTEMANAGER_NUMBER";
			break;
		case IRouteControlColumns.DELIVERYSCHEMEDESCRIPTION:
			property = "DELIVERYSCHEMEDESCRIPTION";
			break;
		case IRouteControlColumns.OPTIMIZINGSTATUS:
			property = "OPTIMIZINGSTATUS";
			break;
		case IRouteControlColumns.DELIVERYNOTESPRINTED:
			property = "deliveryNotesPrinted";
			break;
		case IRouteControlColumns.DELIVERYSCHEMECODE:
			property = "DELIVERYSCHEMECODE";
			break;
		case IRouteControlColumns.NUMBEROFSTOPS:
			// The three stop-count columns carry a bdeSc prefix. These are the columns shown only
			// when isBDE is true.
			property = "bdeScNoStops";
			break;
		case IRouteControlColumns.STOPSINPROGRESS:
			property = "bdeScStopsInProgress";
			break;
		case IRouteControlColumns.PERCENTAGE:
			property = "bdeScPercentage";
			break;
		case IRouteControlColumns.VOUCHERAMOUNT:
			property = "voucherAmount";
			break;
		case IRouteControlColumns.OVERAGEAMOUNT:
			property = "overageAmount";
			break;
		case IRouteControlColumns.RAANDROIDVERSION:
			property = "raandroidversion";
			break;
		case IRouteControlColumns.EMAILSTATUSCONTAINERUSAGEREPORT:
			property = "emailstatuscntusagerpt";
			break;
		case IRouteControlColumns.SCHEDULED_STARTTIME:
			property = "SCHEDULEDSTARTTIME";
			break;
		case IRouteControlColumns.SCHEDULED_ENDTIME:
			property = "SCHEDULEDENDTIME";
			break;
		case IRouteControlColumns.INVOICESGENERATED:
			property = "invoicesGenerated";
			break;
		case IRouteControlColumns.SOILCOUNTSTATUS:
			property = "soilcountstatus";
			break;
		case IRouteControlColumns.SETTLEMENTSTATUS:
			property = "settlementstatus";
			break;
		case IRouteControlColumns.PACKINGSTATUS:
			property = "packingstatus";
			break;
		case IRouteControlColumns.BULKPUTUP_FIRST_TIMESTAMP:
			property = "bulkPutUpFirstTimestamp";
			break;
		case IRouteControlColumns.BULKPUTUP_LAST_TIMESTAMP:
			property = "bulkPutUpLastTimestamp";
			break;
		case IRouteControlColumns.BULKPUTUP_USER:
			property = "bulkPutUpUser";
			break;
		case IRouteControlColumns.START_RA_DOWNLOAD_TIMESTAMP:
			property = "startRADownloadTimestamp";
			break;
		case IRouteControlColumns.END_RA_DOWNLOAD_TIMESTAMP:
			property = "endRADownloadTimestamp";
			break;
		case IRouteControlColumns.ATTEMPTS_RA_DOWNLOAD:
			property = "attemptsRADownload";
			break;

		case IRouteControlColumns.ROUTE_FINALIZATION_STATUS:
			property = "routeFinalizationStatus";
			break;
		case IRouteControlColumns.START_FINALIZATION_TIMESTAMP:
			property = "startFinalizationTimestamp";
			break;
		case IRouteControlColumns.END_FINALIZATION_TIMESTAMP:
			property = "endFinalizationTimestamp";
			break;

		default:
			// Unmapped columns give null rather than an empty string.
			property = null;
			break;
		}

		return property;
	}

	/**
	 * Casts the row object to RouteControl without a null check, so every row has to hold a
	 * RouteControl. Plain columns return the raw getter value. Columns that depend on related
	 * objects, module flags or status codes go through the private helpers, and unknown columns
	 * give null.
	 */
	@Override
	public Object getValueAt(int row, int col) {
		RouteControl rc = (RouteControl) getObjectAt(row);
		Object value;
		switch (col) {
		case IRouteControlColumns.DRIVINGDATE:
			// With combined route logistics, this date may come from the main route control rather
			// than the row's own date; see getDrivingDate.
			value = getDrivingDate(rc);
			break;
		case IRouteControlColumns.TOTALCHARGEPREBILLED:
			value = rc.getTotalChargePreBilled();
			break;
		case IRouteControlColumns.EXPENSEPARKING:
			value = rc.getExpenseparking();
			break;
		case IRouteControlColumns.TOTALCODPREBILLED:
			value = rc.getTotalCodPreBilled();
			break;
		case IRouteControlColumns.ORIGINALDRIVINGDATE:
			value = rc.getOriginalDrivingDate();
			break;
		case IRouteControlColumns.MAIN_ROUTE:
			value = rc.isMainRoute();
			break;
		case IRouteControlColumns.VIRTUAL_ROUTE:
			value = rc.isVirtualRoute();
			break;
		case IRouteControlColumns.STARTTIME:
			// Converts from the server zone held in serverTimeZoneStr to the workstation's local
			// time. RETURNTIME below does the same.
			value = ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(rc.getStartTime(), serverTimeZoneStr);
			break;
		case IRouteControlColumns.DNNOTASSIGNED:
			// Any positive count marks the route. For example, a value of 1 or 2 both show as true
			// here.
			value = rc.getDnNotAssignedInteger() > 0;
			break;
		case IRouteControlColumns.RELIEFDRIVER:
			value = rc.isReliefDriver();
			break;
		case IRouteControlColumns.TOTALCODMINUSADJ:
			value = rc.getTotalCodMinusAdj();
			break;
		case IRouteControlColumns.EXPENSEFUEL:
			value = rc.getExpensefuel();
			break;
		case IRouteControlColumns.TOTALCODPLUSADJ:
			value = rc.getTotalCodPlusAdj();
			break;
		case IRouteControlColumns.DNNOTASSIGNED_RED_BACKGROUND:
			// Only the exact value 2 sets this flag. A value of 1 makes DNNOTASSIGNED true but
			// leaves this false, and the column itself is never shown.
			value = rc.getDnNotAssignedInteger() == 2;
			break;
		case IRouteControlColumns.EXPENSEFOOD:
			value = rc.getExpensefood();
			break;

		case IRouteControlColumns.TOTALCHARGECOLLECTIONS:
			value = rc.getTotalChargeCollections();
			break;
		case IRouteControlColumns.ORIGINALDAY:
			// Both weekday columns format the row's own dates. They skip the main-route
			// substitution that getDrivingDate applies to DRIVINGDATE.
			value = getFormattedDrivingDay(rc.getOriginalDrivingDate());
			break;
		case IRouteControlColumns.RETURNDATE:
			value = rc.getReturnDate();
			break;
		case IRouteControlColumns.TOTALCHARGE:
			value = rc.getTotalChargeUndelivered();
			break;
		case IRouteControlColumns.TOTALCHARGEMINUSADJ:
			value = rc.getTotalChargeMinusAdj();
			break;
		case IRouteControlColumns.RETURNTIME:
			value = ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(rc.getReturnTime(), serverTimeZoneStr);
			break;
		case IRouteControlColumns.BULK_PACKING_START:
			// Packing start and end cells are formatted into display strings by ABSStringUtils.
			// They are null when the row has no extra info object.
			value = rc.getRouteControlExtraInfo() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlExtraInfo().getBulkPackingStart()) : null;
			break;
		case IRouteControlColumns.BULK_PACKING_END:
			value = rc.getRouteControlExtraInfo() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlExtraInfo().getBulkPackingEnd()) : null;
			break;
		case IRouteControlColumns.BULK_PACKED_SYSTEM_USER:
			// Without extra info this user cell is an empty string, not null as in the start and
			// end cells. With extra info, the name is looked up from the stored user ID.
			value = rc.getRouteControlExtraInfo() != null ? ProxyAppServer.getInstance().getSysUserName(rc.getRouteControlExtraInfo().getBulkPackedSystemUserID()) : "";
			break;
		case IRouteControlColumns.BULK_PACKING_STATUS:
			// Yields -1 when the row has no extra info; see getBulkPackingStatus.
			value = getBulkPackingStatus(rc.getRouteControlExtraInfo());
			break;
		case IRouteControlColumns.SORTINGSTATUS_BAG:
			value = rc.getSortingStatusBag();
			break;
		case IRouteControlColumns.NO_OF_BAGS_NOT_PROCESSED:
			value = rc.getNoOfBagsNotProcessed();
			break;
		case IRouteControlColumns.UNLOADING_STATUS:
			value = rc.getUnloadingStatus();
			break;
		case IRouteControlColumns.NO_OF_BAGS_RECEIVED:
			value = rc.getNoOfBagsReceived();
			break;
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED_TO_SORT:
			value = rc.getNoOfBagsToBeReturnedToSort();
			break;
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED_SORTED:
			value = rc.getNoOfBagsToBeReturnedSorted();
			break;
		case IRouteControlColumns.PACKINGDEADLINE:
			value = rc.getPackingDeadline();
			break;
		case IRouteControlColumns.TIMESTAMP:
			value = rc.getTimestamp();
			break;
		case IRouteControlColumns.SOILTICKETSPRINTED:
			value = rc.isSoilTicketPrinted();
			break;
		case IRouteControlColumns.ROUTELISTPRINTED:
			value = rc.isRouteListPrinted();
			break;
		case IRouteControlColumns.NO_OF_BAGS_PROCESSED:
			value = rc.getNoOfBagsProcessed();
			break;
		case IRouteControlColumns.TOTALCHARGEPAYTHISAMNT:
			value = rc.getTotalChargePayThisAmnt();
			break;
		case IRouteControlColumns.SYSTEMUSER:
			// The cell shows a name, not an ID. Each call asks ProxyAppServer for the name
			// belonging to the row's system user ID.
			value = ProxyAppServer.getInstance().getSysUserName(rc.getSystemUserID());
			break;
		case IRouteControlColumns.TOTALCHARGEPLUSADJ:
			value = rc.getTotalChargePlusAdj();
			break;
		case IRouteControlColumns.DRIVINGDAY:
			value = getFormattedDrivingDay(rc.getDrivingDate());
			break;
		case IRouteControlColumns.DEPOT:
			value = getDepot(rc);
			break;
		case IRouteControlColumns.NUMBEROFSTOPS:
			value = rc.getNumberOfStops();
			break;
		case IRouteControlColumns.ROUTE_NR:
			// Route number, description, delivery scheme and route manager columns read the DTO
			// route first and fall back to getRoute.
			value = getRouteNumber(rc);
			break;
		case IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED:
			value = rc.getNoOfBagsToBeReturned();
			break;
		case IRouteControlColumns.SAFETYREMARKS:
			value = rc.getSafetyRemarks();
			break;
		case IRouteControlColumns.DELIVERYSCHEMECODE:
			value = getDeliverySchemeCode(rc);
			break;
		case IRouteControlColumns.NO_OF_BAGS_GENERATED:
			value = rc.getNoOfBagsGenerated();
			break;
		case IRouteControlColumns.SCRUTINYSTATUS:
			// Scrutiny, packing note generation and the container usage email status are stored as
			// codes and turned into bundle texts by their helpers.
			value = getScrutinyStatusDescription(rc.getScrutinyStatus());
			break;
		case IRouteControlColumns.NO_OF_BAGS_SORTED:
			value = rc.getNoOfBagsSorted();
			break;
		case IRouteControlColumns.NO_OF_BAGS_TO_SORT:
			value = rc.getNoOfBagsToSort();
			break;
		case IRouteControlColumns.TRUCKCODE:
			value = getTruckCode(rc);
			break;
		case IRouteControlColumns.ROUTEDESCRIPTION:
			value = getRouteDescription(rc);
			break;
		case IRouteControlColumns.ROUTEMANAGER_NAME:
			value = getRouteManagerName(rc);
			break;
		case IRouteControlColumns.ROUTEMANAGER_NUMBER:
			value = getRouteManagerNumber(rc);
			break;
		case IRouteControlColumns.PACKINGNOTEGENERATION:
			value = getPackingNoteGenerationStatusDescription(rc.getPackingNoteGeneration());
			break;
		case IRouteControlColumns.DELIVERYSCHEMEDESCRIPTION:
			value = getDeliverySchemeDescription(rc);
			break;
		case IRouteControlColumns.EXPENSEREPAIR:
			value = rc.getExpenserepair();
			break;
		case IRouteControlColumns.TOTALCODDELAYED:
			value = rc.getTotalCodDelayed();
			break;
		case IRouteControlColumns.EXPENSELODGING:
			value = rc.getExpenselodging();
			break;
		case IRouteControlColumns.TOTALCASHCOLLECTED:
			value = rc.getTotalCashCollected();
			break;
		case IRouteControlColumns.EXPENSETOLLS:
			value = rc.getExpensetolls();
			break;
		case IRouteControlColumns.STOPSINPROGRESS:
			value = rc.getStopsInProgress();
			break;
		case IRouteControlColumns.TOTALCODUNDELIVERED:
			value = rc.getTotalCodUndelivered();
			break;
		case IRouteControlColumns.TOTALCODPAYTHISAMNT:
			value = rc.getTotalCodPayThisAmnt();
			break;
		case IRouteControlColumns.VOUCHERAMOUNT:
			value = rc.getVoucherAmount();
			break;
		case IRouteControlColumns.OVERAGEAMOUNT:
			value = rc.getOverageAmount();
			break;
		case IRouteControlColumns.PERCENTAGE:
			value = rc.getPercentage();
			break;
		case IRouteControlColumns.STARTMILEAGE:
			value = rc.getStartMileage();
			break;
		case IRouteControlColumns.ENDMILEAGE:
			value = rc.getEndMileage();
			break;
		case IRouteControlColumns.POCKETPCSTATUS:
			// Resolves to a text whose choice depends on the driver, the mobile device and the
			// download record; see getPocketPCStatusDescription.
			value = getPocketPCStatusDescription(rc);
			break;
		case IRouteControlColumns.ROUTESETTLEMENTPRINTED:
			value = rc.isRouteSettlementPrinted();
			break;
		case IRouteControlColumns.ACTIVESTOCKCOMPLETED:
			value = rc.isActiveStockCompleted();
			break;
		case IRouteControlColumns.EXPORTDATE:
			value = rc.getExportDate();
			break;
		case IRouteControlColumns.BULKPUTUPROUTECOMPLETED:
			value = rc.isBulkPutUpRouteCompleted();
			break;
		case IRouteControlColumns.DELIVERYNOTESPRINTED:
			value = rc.isDeliveryNotesPrinted();
			break;
		case IRouteControlColumns.SPAREROUTE:
			// Only the DTO route is consulted. A row with just getRoute reads as not a spare
			// route.
			value = isSpareRoute(rc);
			break;
		case IRouteControlColumns.OTHEREXPENSES:
			value = rc.getVoucherAmount();
			break;
		case IRouteControlColumns.TOTALEXPENSES:
			// Summed from the individual expense getters by getTotalAmountOfExpenses.
			value = getTotalAmountOfExpenses(rc);
			break;
		case IRouteControlColumns.EMAILSTATUSCONTAINERUSAGEREPORT:
			value = getEmailStatusCNTUsageRPTDescription(rc.getEmailStatusCNTUsageRPT());
			break;
		case IRouteControlColumns.RAANDROIDVERSION:
			value = rc.getRaandroidversion();
			break;
		case IRouteControlColumns.SORTINGSTATUS:
			value = rc.getSortingStatus();
			break;
		case IRouteControlColumns.LOADING_DOCK:
			value = rc.getLoadingDock();
			break;
		case IRouteControlColumns.STRAIGHTEVENRETURNSTATUS:
			value = rc.getStraightEvenReturnStatus();
			break;
		case IRouteControlColumns.PACKINGSTATUS:
			value = rc.getPackingstatus();
			break;
		case IRouteControlColumns.PACKING_DAY_CODE:
			// The packing day code cell shows the description of the code object for the current
			// language. Both packing day cells are null when the row has no packing day.
			value = rc.getPackingDay() == null ? null : rc.getPackingDay().getCode(ABSSettings.getCurrentLanguage()).getDescription();
			break;
		case IRouteControlColumns.PACKING_DAY_DESC:
			value = rc.getPackingDay() == null ? null : rc.getPackingDay().getDescription(ABSSettings.getCurrentLanguage());
			break;
		case IRouteControlColumns.OPTIMIZINGSTATUS:
			value = rc.getOptimizingStatus();
			break;
		case IRouteControlColumns.SETTLEMENTSTATUS:
			value = rc.getSettlementstatus();
			break;
		case IRouteControlColumns.SOILCOUNTSTATUS:
			value = rc.getSoilcountstatus();
			break;
		case IRouteControlColumns.INVOICESGENERATED:
			value = rc.getInvoicesGenStatus();
			break;
		case IRouteControlColumns.DRIVER:
			value = getDriverName(rc);
			break;
		case IRouteControlColumns.SCHEDULED_STARTTIME:
			value = getScheduledStartTime(rc);
			break;
		case IRouteControlColumns.SCHEDULED_ENDTIME:
			value = getScheduledEndTime(rc);
			break;
		case IRouteControlColumns.ROUTE_CODE:
			// Taken from the DTO route only, with no getRoute fallback like the other route
			// helpers have.
			value = rc.getDTORoute().getRouteCode();
			break;
		case IRouteControlColumns.RETURN_STATUS:
			value = rc.getReturnStatus();
			break;
		case IRouteControlColumns.TRUCK_LOADING_STATUS:
			// Boxed to Integer so the status button group can render it. Without extra info the
			// cell becomes an empty string.
			value = rc.getRouteControlExtraInfo() != null ? Integer.valueOf(rc.getRouteControlExtraInfo().getTruckLoadStatus()) : "";
			break;
		case IRouteControlColumns.TRUCK_LOADING_START:
			value = rc.getRouteControlExtraInfo() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlExtraInfo().getTruckLoadStartTimestamp()) : null;
			break;
		case IRouteControlColumns.TRUCK_LOADING_END:
			value = rc.getRouteControlExtraInfo() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlExtraInfo().getTruckLoadEndTimestamp()) : null;
			break;
		case IRouteControlColumns.TRUCK_LOADED_SYSTEM_USER:
			value = rc.getRouteControlExtraInfo() != null ? ProxyAppServer.getInstance().getSysUserName(rc.getRouteControlExtraInfo().getTruckLoadedSystemUserID()) : "";
			break;
		case IRouteControlColumns.NUMBER_OF_CONTAINERS:
			value = rc.getNumberOfContainers();
			break;
		case IRouteControlColumns.PROGRESSION_PERCENTAGE:
			// a completed packing status counts as fully packed
			value = rc.getPackingstatus() == 4 ? 1.0 : rc.getProgressionPercentage();
			break;
		case IRouteControlColumns.BULKPUTUP_FIRST_TIMESTAMP:
			value = rc.getBulkPutUpFirstTimestamp();
			break;
		case IRouteControlColumns.BULKPUTUP_LAST_TIMESTAMP:
			value = rc.getBulkPutUpLastTimestamp();
			break;
		case IRouteControlColumns.BULKPUTUP_USER:
			value = ProxyAppServer.getInstance().getSysUserName(rc.getBulkPutUpUserID());
			break;
		case IRouteControlColumns.NO_OF_NOT_PROCESSED_PN:
			value = rc.getNoOfProcessedPn();
			break;
		case IRouteControlColumns.ESTIMATED_NO_OF_CONTAINERS:
			// Adds the two counts. For example, 12 containers plus 3 gives an estimate of 15.
			value = rc.getNumberOfContainers() + rc.getNoOfProcessedPn();
			break;
		case IRouteControlColumns.SETTLEMENT_ORIGIN:
			value = getSettlementOriginDescription(rc.getSettlementOrigin());
			break;
		case IRouteControlColumns.START_RA_DOWNLOAD_TIMESTAMP:
			value = rc.getRouteControlRADownload() != null ? rc.getRouteControlRADownload().getStartDownloadTimestamp() : null;
			break;
		case IRouteControlColumns.END_RA_DOWNLOAD_TIMESTAMP:
			value = rc.getRouteControlRADownload() != null ? rc.getRouteControlRADownload().getEndDownloadTimestamp(): null;
			break;
		case IRouteControlColumns.ATTEMPTS_RA_DOWNLOAD:
			// Zero attempts becomes null, so the cell stays blank instead of showing 0. A count of
			// 2 becomes Byte 2.
			value = rc.getRouteControlRADownload() != null && rc.getRouteControlRADownload().getAttemptsDownload()!=0 ? Byte.valueOf(rc.getRouteControlRADownload().getAttemptsDownload()): null;
			break;
		case IRouteControlColumns.ROUTE_FINALIZATION_STATUS:
			// Falls back to status 0 when the row has no extra info object.
			value = rc.getRouteControlExtraInfo()!=null?rc.getRouteControlExtraInfo().getFinalizationStatus():0;
			break;
		case IRouteControlColumns.START_FINALIZATION_TIMESTAMP:
			// Finalization start and end come from a separate finalization object and are
			// formatted for the grid. They are null when that object is absent.
			value = rc.getRouteControlFinalization() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlFinalization().getStartFinalizationTimestamp()) : null;
			break;
		case IRouteControlColumns.END_FINALIZATION_TIMESTAMP:
			value = rc.getRouteControlFinalization() != null ? ABSStringUtils.formatLocalDateTimeForGrid(rc.getRouteControlFinalization().getEndFinalizationTimestamp()) : null;
			break;
		case IRouteControlColumns.CREATION_SYSTEMUSER_ID:
			// The creation user column shows the name looked up from the stored ID, not the ID
			// itself.
			value = ProxyAppServer.getInstance().getSysUserName(rc.getCreationSystemUserID());
			break;
		case IRouteControlColumns.CREATION_TIMESTAMP:
			value = rc.getCreationTimestamp();
			break;
		default:
			value = null;
		}
		return value;
	}

	/**
	 * With combined route logistics on and a main route control attached through the extra info,
	 * the main control's driving date wins. Otherwise the row's own driving date is returned.
	 */
	private Date getDrivingDate(RouteControl rc) {
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null) {
			return rc.getRouteControlExtraInfo().getMainRouteControl().getDrivingDate();
		}
		return rc.getDrivingDate();
	}

	/**
	 * Adds six expense fields plus the voucher amount. For example, parking 10, tolls 5, fuel 40,
	 * repair 0, food 12, lodging 0 and voucher 3 give 70.
	 */
	private Double getTotalAmountOfExpenses(RouteControl rc) {
		return rc.getExpenseparking() + rc.getExpensetolls() + rc.getExpensefuel() + rc.getExpenserepair() + rc.getExpensefood() + rc.getExpenselodging()
				+ rc.getVoucherAmount();
	}

	/**
	 * Formats a date as the full weekday name, the quoted literal ,week and a two-digit week of
	 * year, in the default locale. A new formatter is built on every call. Any exception, such as
	 * the one a null date causes inside format, turns into an empty string.
	 */
	private String getFormattedDrivingDay(java.util.Date drivingDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("EEEE ',week' ww");
		// The formatter passes through the ISO first-day-of-week correction before use, so week
		// numbers follow that adjustment.
		ABSClientUtils.correctCLDRFirstDayOfWeekFormatterIfISO(formatter);
		try {
			return formatter.format(drivingDate);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Prefers the DTO route's number, then the route's. If the row has neither, the result is
	 * null.
	 */
	private Integer getRouteNumber(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getRouteNumber();
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getRouteNumber();
		}
		return null;
	}

	/**
	 * Same DTO-first order as the route number, but a missing route or depot gives an empty string
	 * rather than null.
	 */
	private String getDepot(RouteControl rc) {
		if ((rc.getDTORoute() != null) && (rc.getDTORoute().getDepot() != null)) {
			return rc.getDTORoute().getDepot().getCode();
		} else if ((rc.getRoute() != null) && (rc.getRoute().getDepot() != null)) {
			return rc.getRoute().getDepot().getCode();
		}
		return "";
	}

	/**
	 * Resolves the driver name in three tiers. First a main route control's driver, then a main
	 * route's driver when that main route started earlier, and finally the row's DTO driver or
	 * driver. The result is an empty string when nothing matches.
	 */
	private String getDriverName(RouteControl rc) {
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null) {
			// When a main route control exists it decides the result even if it has no driver; in
			// that case the name is empty and no later tier is tried.
			return rc.getRouteControlExtraInfo().getMainRouteControl().getDriver() != null ? rc.getRouteControlExtraInfo().getMainRouteControl().getDriver().getName() : "";
		}
		
		// The main route only counts when its start date is strictly before the row's driving
		// date. A main route starting on the same day leaves the row's own driver in place.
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

	/**
	 * Uses the same three tiers as getDriverName, but ends with null instead of an empty string
	 * when no truck is found.
	 */
	private String getTruckCode(RouteControl rc) {
		
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null) {
			// As with the driver, an attached main route control without a truck yields an empty
			// code and stops the search.
			return rc.getRouteControlExtraInfo().getMainRouteControl().getTruck() != null ? rc.getRouteControlExtraInfo().getMainRouteControl().getTruck().getCode() : "";
		}
		
		if (hasCombineRouteLogistics && rc.getRouteExtraInfo() != null && rc.getRouteExtraInfo().getMainRoute() != null && rc.getRouteExtraInfo().getMainRouteStartDate().before(rc.getDrivingDate())) {
			return rc.getRouteExtraInfo().getMainRoute().getTruck() != null ? rc.getRouteExtraInfo().getMainRoute().getTruck().getCode() : "";
		}
		
		if (rc.getDTOTruck() != null) {
			return rc.getDTOTruck().getCode();
		} else if (rc.getTruck() != null) {
			return rc.getTruck().getCode();
		}
		return null;
	}

	/**
	 * DTO route first, then the route. The result is null when the row has neither.
	 */
	private String getRouteDescription(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getDescription();
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getDescription();
		}
		return null;
	}

	/**
	 * Distinguishes two cases: an empty string when the route exists without a delivery scheme,
	 * and null when the row has no route at all.
	 */
	private String getDeliverySchemeCode(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getDeliveryScheme() == null ? "" : rc.getDTORoute().getDeliveryScheme().getCode();
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getDeliveryScheme() == null ? "" : rc.getRoute().getDeliveryScheme().getCode();
		}
		return null;
	}

	/**
	 * Builds the PDA status text. A row without a real DTO driver gets no text unless a main
	 * route's driver has a mobile device. Rows treated as web-service driven then check force
	 * settlement and download/upload error flags before the plain status code. Other rows first
	 * check whether a PDA applies at all.
	 */
	private String getPocketPCStatusDescription(RouteControl rc) {
		// A DTO driver with an ID below 1 is handled like a missing driver.
		if(rc.getDTODriver() == null || rc.getDTODriver().getID() < 1) {
			boolean hasMobileDeviceForMainRouteControl = rc.getRouteControlExtraInfo() != null 
					&& rc.getRouteControlExtraInfo().getMainRouteControl() != null
					&& rc.getRouteControlExtraInfo().getMainRouteControl().getDriver() != null
					&& rc.getRouteControlExtraInfo().getMainRouteControl().getDriver().getMobileDevice()!= null;
			
			boolean hasMobileDeviceForMainRoute = rc.getRouteExtraInfo() != null 
					&& rc.getRouteExtraInfo().getMainRoute() != null
					&& rc.getRouteExtraInfo().getMainRoute().getDriver() != null
					&& rc.getRouteExtraInfo().getMainRoute().getDriver().getMobileDevice()!= null;
			// Only when neither main route path has a driver with a mobile device does the cell
			// stay empty. Otherwise the status logic below still runs for the driverless row.
			if(!hasMobileDeviceForMainRoute && !hasMobileDeviceForMainRouteControl) {
				return "";
			}
		}
		int status = rc.getPocketPCStatus();
		// On this path the checks run in order. Force settlement beats the error flags, and error
		// flag 1 (download) beats 2 (upload); the plain status code is only used when none of
		// these apply.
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
			// Status codes 0 to 3 map to four texts. Any other code falls out of this branch to
			// the final return null.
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
			// A PDA applies when the driver has a mobile device, or when a download record with an
			// ID above zero exists. Either one is enough.
			boolean hasMobileDevice = rc.getDriver() != null && rc.getDriver().getMobileDevice() != null;
			boolean hasRADownload = rc.getRouteControlRADownload() != null && rc.getRouteControlRADownload().getID() > 0L;
			boolean isPDAApplicable = hasMobileDevice || hasRADownload;

			if (!isPDAApplicable) {
				return resRouteStatusControl.getString("lblPDAStatusNotApplicable");
			}

			String statusKey;
			// Only codes 0 to 2 are mapped on this path. Code 3, which the web-service path shows
			// as ready for transfer, shows as not applicable here.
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
		// Reached only from the web-service path with a status code outside 0 to 3.
		return null;
	}

	/**
	 * True only when the driver has a mobile device, the pocket PC status is 1 or 3, and the
	 * settlement status is 3, all at once.
	 */
	private boolean isRouteForceSettled(RouteControl rc) {
		return (rc.getDriver() != null && rc.getDriver().getMobileDevice() != null) &&
				(rc.getPocketPCStatus()==1 || rc.getPocketPCStatus()==3) && 
				rc.getSettlementstatus()==3;
	}

	/**
	 * Uses the DTO route first, then the route. The result is null when there is no scheme or no
	 * description in the current language, and only the description object's text is returned.
	 */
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
	 * Rows with only getRoute count as not spare, because that object is not consulted.
	 */
	private Boolean isSpareRoute(RouteControl rc) {
		return rc.getDTORoute() != null ? rc.getDTORoute().isSpareRoute() : false;
	}

	/**
	 * The cell may hold a Long employee number, an empty string when the route has no route
	 * manager, or null when the row has no route.
	 */
	private Object getRouteManagerNumber(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getRouteManager() == null ? "" : Long.valueOf(rc.getDTORoute().getRouteManager().getEmployeeNumber());
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getRouteManager() == null ? "" : Long.valueOf(rc.getRoute().getRouteManager().getEmployeeNumber());
		}
		return null;
	}

	/**
	 * Follows the same three outcomes as getRouteManagerNumber, but returns the manager's name.
	 */
	private Object getRouteManagerName(RouteControl rc) {
		if (rc.getDTORoute() != null) {
			return rc.getDTORoute().getRouteManager() == null ? "" : rc.getDTORoute().getRouteManager().getName();
		} else if (rc.getRoute() != null) {
			return rc.getRoute().getRouteManager() == null ? "" : rc.getRoute().getRouteManager().getName();
		}
		return null;
	}

	/**
	 * Maps the codes 10, 20 and 30 to the not started, not approved and approved texts. Any other
	 * code, including 0, gives an empty string.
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

	/**
	 * Maps 0, 1 and 2 to the not applicable, partly generated and completed texts. Other codes
	 * give an empty string.
	 */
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
	 * Codes 1 to 3 map to their texts. Every other code, including 0, shows the not applicable
	 * text rather than an empty string.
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
	 * Public, and returns -1 as a sentinel when there is no extra info object. Otherwise it
	 * returns the stored bulk packing status unchanged.
	 */
	public int getBulkPackingStatus(RouteControlExtraInfo routeControlExtraInfo) {
		if(routeControlExtraInfo == null){
			return -1;
		}
		return routeControlExtraInfo.getBulkPackingStatus();
	}

	/**
	 * Uses the same main-route tiers as getDriverName. The first tier also requires the main route
	 * control to have a route. The last step reads the DTO route's start time directly.
	 */
	private Time getScheduledStartTime(RouteControl rc) {
		if (hasCombineRouteLogistics && rc.getRouteControlExtraInfo() != null && rc.getRouteControlExtraInfo().getMainRouteControl() != null && rc.getRouteControlExtraInfo().getMainRouteControl().getRoute() != null) {
			return rc.getRouteControlExtraInfo().getMainRouteControl().getRoute().getStartTime();
		}

		if (hasCombineRouteLogistics && rc.getRouteExtraInfo() != null && rc.getRouteExtraInfo().getMainRoute() != null && rc.getRouteExtraInfo().getMainRouteStartDate().before(rc.getDrivingDate())) {
			return rc.getRouteExtraInfo().getMainRoute().getStartTime();
		}

		return rc.getDTORoute().getStartTime();
	}

	/**
	 * Mirrors getScheduledStartTime exactly, returning end times instead of start times.
	 */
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
	 * Every cell is read-only, whatever the column or row.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * Returns the SORTINGSTATUS column id itself, so callers can find that column without
	 * referring to IRouteControlColumns.
	 */
	public int getIndexOfSortingStatus() {
		return IRouteControlColumns.SORTINGSTATUS;
	}

	/**
	 * Decides column visibility from the flags loaded at construction. Each column id is tested in
	 * only one branch, so its result depends only on its own flags. Any column not named in any
	 * branch, and any column of the first group whose flag allows it, falls through to true.
	 */
	@Override
	public boolean isColumnSuposeToShow(int col) {
		// These seven columns are hidden when their flag is off. When the flag is on, none of them
		// matches a later branch, so each ends up at the final true.
		if ((col == IRouteControlColumns.OPTIMIZINGSTATUS && !hasExtRouteOptimizing)
				|| (col == IRouteControlColumns.SPAREROUTE && !settlementActive)
				|| (col == IRouteControlColumns.NUMBEROFSTOPS && !isBDE)
				|| (col == IRouteControlColumns.STOPSINPROGRESS) && !isBDE
				|| (col == IRouteControlColumns.PERCENTAGE) && !isBDE
				|| (col == IRouteControlColumns.RELIEFDRIVER && !moduleReliefDriver)
				|| (col == IRouteControlColumns.SORTINGSTATUS) && !moduleSORTINGSYSTEMRoutebased) {
			return false;
		}else if ((col == IRouteControlColumns.UNLOADING_STATUS) || (col == IRouteControlColumns.SORTINGSTATUS_BAG)
				|| (col == IRouteControlColumns.NO_OF_BAGS_GENERATED) || (col == IRouteControlColumns.NO_OF_BAGS_PROCESSED)
				|| (col == IRouteControlColumns.NO_OF_BAGS_NOT_PROCESSED) || (col == IRouteControlColumns.NO_OF_BAGS_RECEIVED)
				|| (col == IRouteControlColumns.NO_OF_BAGS_SORTED) || (col == IRouteControlColumns.NO_OF_BAGS_TO_SORT)
				|| (col == IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED)
				|| (col == IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED_SORTED)
				|| (col == IRouteControlColumns.NO_OF_BAGS_TO_BE_RETURNED_TO_SORT)) {
			// All eleven bag columns follow hasBagTags together.
			return hasBagTags;
		} else if ((!hasScrutiny)
				&& ((col == IRouteControlColumns.SCRUTINYSTATUS) || (col == IRouteControlColumns.PACKINGNOTEGENERATION))) {
			// Scrutiny status and packing note generation are hidden without the scrutiny module.
			// With the module they fall through to true.
			return false;
		}else if ((col == IRouteControlColumns.WORKSTATIONCODE) || (col == IRouteControlColumns.WORKSTATIONDESCRIPTION)) {
			// Both workstation columns are always hidden, whatever the flags are.
			return false;
		}else if((col==IRouteControlColumns.PACKINGSTATUS || col==IRouteControlColumns.SOILCOUNTSTATUS)){
			// The opposite of the bag columns: these two show only when bag tags are off.
			return !hasBagTags;
		}else if(col==IRouteControlColumns.EMAILSTATUSCONTAINERUSAGEREPORT){
			return hasKNT;
		} else if (col == IRouteControlColumns.BULK_PACKING_STATUS || col == IRouteControlColumns.BULK_PACKING_START
				|| col == IRouteControlColumns.BULK_PACKING_END || col == IRouteControlColumns.BULK_PACKED_SYSTEM_USER) {
			return hasBULKPACKINGASSISTANT;
		} else if (col == IRouteControlColumns.TRUCK_LOADING_STATUS || col == IRouteControlColumns.TRUCK_LOADING_START
				|| col == IRouteControlColumns.TRUCK_LOADING_END || col == IRouteControlColumns.TRUCK_LOADED_SYSTEM_USER) {
			return hasTRUCKLOADASSISTANT;
		} else if (col == IRouteControlColumns.MAIN_ROUTE || col == IRouteControlColumns.VIRTUAL_ROUTE) {
			return hasCombineRouteLogistics;
		}  else if (col == IRouteControlColumns.NO_OF_NOT_PROCESSED_PN
				|| col == IRouteControlColumns.ESTIMATED_NO_OF_CONTAINERS) {
			// The two packing-note columns need both the KNT and the load optimizer modules.
			return (hasKNT && hasLOADOPTIMIZER);
		}  else if (col == IRouteControlColumns.ATTEMPTS_RA_DOWNLOAD || col == IRouteControlColumns.START_RA_DOWNLOAD_TIMESTAMP
				|| col == IRouteControlColumns.END_RA_DOWNLOAD_TIMESTAMP) {
			// The three route assistant download columns follow one module flag.
			return hasROUTEASSISTANT;
		}  else if (col == IRouteControlColumns.START_FINALIZATION_TIMESTAMP || col == IRouteControlColumns.END_FINALIZATION_TIMESTAMP
				|| col == IRouteControlColumns.ROUTE_FINALIZATION_STATUS) {
			// The finalization status and its start and end timestamps show only with the
			// UNFCUSTOM module.
			return hasUNFCUSTOM;
		} else if (col == IRouteControlColumns.SETTLEMENT_ORIGIN) {
			return settlementActive;
		}else if(col==IRouteControlColumns.DNNOTASSIGNED_RED_BACKGROUND){
			// This column only carries the value-2 flag of the not-assigned count and is never
			// shown.
			return false;
		}else if(col==IRouteControlColumns.ROUTE_CODE){
			return hasROUTESORTING;
		}		else if(col==IRouteControlColumns.NUMBER_OF_CONTAINERS ){
			// The double negation equals hasKNT && ssContainerRecordingActive. With KNT present
			// but container recording inactive, the column is hidden.
			return (!(!hasKNT || !ssContainerRecordingActive));	
		}
		else if(col==IRouteControlColumns.PROGRESSION_PERCENTAGE){
			// The packing completion percentage shows only when settlement is inactive, the
			// reverse of SPAREROUTE and SETTLEMENT_ORIGIN.
			return !settlementActive;
		}
		else {
			// Every column not named in any branch is shown.
			return true;
		}

	}
	
	/**
	 * Decides whether a row follows the web-service status texts. With a DTO driver, it checks the
	 * DTO mobile of the regular route driver for relief-driver rows, or of the row's own driver
	 * otherwise. Without a DTO driver, it looks for a mobile device on a main route control's
	 * driver or on a main route's driver.
	 */
	private boolean isCalledFromWebService(RouteControl rc) {
		boolean isCalledFromWS = false;
		if(rc.getDTODriver()!=null){
			// For a relief driver, the relief driver's own mobile is not checked; only the DTO
			// route's assigned driver counts.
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
			// Because && binds tighter than ||, the condition is two separate chains joined by ||,
			// and either one alone sets the result to true.
			isCalledFromWS=true;
		}
		return isCalledFromWS;
	}
	
	/**
	 * Stores nothing: a null value returns early and any other value falls through. Together with
	 * isCellEditable, this keeps the model read-only.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
		if (value == null) {
			return;
		}
	}
	
	
	/**
	 * Labels for the packing status column, passed to configureABSRBBtnGroup in array order.
	 * Reordering them changes which label sits at each position.
	 */
	public static class PackingStatusRBBtnGroup extends ABSRBBtnGroupModel {

		/**
		 * Each nested group loads its own RouteStatusControl_Res bundle per instance, instead of
		 * sharing the model's bundle.
		 */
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
	 * Five labels, also used for the invoices generated column through getColumnClass. The two
	 * ends are not started and settlement error.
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
	
	/**
	 * Soil count status uses the generic three-step labels: not started, in progress, completed.
	 */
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
	
	/**
	 * Return status shares the same three labels as soil count status.
	 */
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
	
	/**
	 * Same three labels, but passes false as the first argument of configureABSRBBtnGroup, unlike
	 * the return status group above.
	 */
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
	
	/**
	 * Exported/imported labels for the pocket PC status. getColumnClass in this file does not
	 * point any column at this group.
	 */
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
	 * Its six labels use the same keys that the web-service path of getPocketPCStatusDescription
	 * produces for status codes 0 to 3 and error flags 1 and 2.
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
	
	/**
	 * Three optimization labels, tied to the OPTIMIZINGSTATUS column through getColumnClass.
	 */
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
	
	/**
	 * Route-based sorting labels. Its second label is ready for transfer, where
	 * PDAStatusEURBBtnGroup has transferred to PDA.
	 */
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

	/**
	 * Four truck loading labels, the last being the closing route state. The cells hold the
	 * Integer built in getValueAt.
	 */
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
	
	/**
	 * Three finalization labels. A row without extra info reads as status 0 in getValueAt.
	 */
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

	/**
	 * Gives each row its background colour. There is no colour without a parent or when the row
	 * object is null.
	 */
	@Override
	public Color getBackgroundColorForRow(int modelRow) {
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
		// Even model rows take the table's alternate background and odd rows its normal one. For
		// example, row 0 uses getBackgroundAlt and row 3 uses getBackground. The parity is that of
		// the model row, not the view row.
		if (modelRow % 2 == 0) {
			color = table.getBackgroundAlt();
		} else {
			color = table.getBackground();
		}
		// With combined route logistics on, a virtual route is painted teal, replacing the
		// alternating colour chosen above.
		if (hasCombineRouteLogistics && rc.isVirtualRoute()) {
			color = ABSStyleProperties.COLOR_TEAL;
		}
		return color;
	}


	/**
	 * Origins 1, 2 and 3 map to the client, web and process texts. Origin 0 and any unknown value
	 * both give an empty string.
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
