/*
 * Names the zero-based column positions of a route control row as int constants, with NO_COLUMNS
 * as their count. The indices run from 0 to 116 with no gaps and no repeats. An array or table
 * model sized by NO_COLUMNS therefore has exactly one slot for each constant, and any constant can
 * index it directly without a bounds check against the others.
 */
package obvatia.bl.billing;

/**
 * Declares no methods, so a class implementing it only gains these constants as unqualified names.
 */
public interface IRouteControlColumns {
		
	/**
	 * Equals the highest index plus one (116 + 1); a new column must take index 117 and raise this
	 * to 118, or storage sized by it will be one slot short.
	 */
	public static final int NO_COLUMNS = 117;
	
	/**
	 * Numbering starts at 0, so each value is a position and never a count.
	 */
	public static final int DRIVINGDATE = 0;
	public static final int DRIVINGDAY = 1;
	public static final int ROUTE_NR = 2;
	public static final int DEPOT = 3;
	public static final int PACKINGSTATUS = 4;
	public static final int PACKINGDEADLINE = 5;
	public static final int SETTLEMENTSTATUS = 6;
	public static final int SOILCOUNTSTATUS = 7;
	public static final int INVOICESGENERATED = 8;
	public static final int ROUTELISTPRINTED = 9;
	public static final int SOILTICKETSPRINTED = 10;
	public static final int DRIVER = 11;
	public static final int STARTTIME = 12;
	public static final int RETURNDATE = 13;
	public static final int RETURNTIME = 14;
	public static final int TOTALCHARGEPREBILLED = 15;
	public static final int TOTALCHARGEMINUSADJ = 16;
	public static final int TOTALCHARGEPLUSADJ = 17;
	public static final int TOTALCHARGE = 18;
	public static final int TOTALCHARGEPAYTHISAMNT = 19;
	public static final int TOTALCHARGECOLLECTIONS = 20;
	public static final int TOTALCODPREBILLED = 21;
	public static final int TOTALCODMINUSADJ = 22;
	public static final int TOTALCODPLUSADJ = 23;
	public static final int TOTALCODUNDELIVERED = 24;
	public static final int TOTALCODPAYTHISAMNT = 25;
	public static final int TOTALCODDELAYED = 26;
	public static final int TOTALCASHCOLLECTED = 27;
	public static final int VOUCHERAMOUNT = 28;
	public static final int OVERAGEAMOUNT = 29;
	public static final int ORIGINALDRIVINGDATE = 30;
	public static final int ORIGINALDAY = 31;
	public static final int SYSTEMUSER = 32;
	public static final int TIMESTAMP = 33;
	public static final int STARTMILEAGE = 34;
	public static final int ENDMILEAGE = 35;
	public static final int STRAIGHTEVENRETURNSTATUS = 36;
	public static final int POCKETPCSTATUS = 37;
	public static final int ROUTESETTLEMENTPRINTED = 38;
	public static final int ACTIVESTOCKCOMPLETED = 39;
	public static final int EXPORTDATE = 40;
	public static final int BULKPUTUPROUTECOMPLETED = 41;
	public static final int SAFETYREMARKS = 42;
	public static final int TRUCKCODE = 43;
	public static final int ROUTEDESCRIPTION = 44;
	public static final int DELIVERYSCHEMECODE = 45;
	public static final int DELIVERYSCHEMEDESCRIPTION = 46;
	public static final int DELIVERYNOTESPRINTED = 47;
	public static final int OPTIMIZINGSTATUS = 48;
	public static final int SPAREROUTE = 49;
	public static final int NUMBEROFSTOPS = 50;
	public static final int STOPSINPROGRESS = 51;
	public static final int PERCENTAGE = 52;
	public static final int SORTINGSTATUS = 53; //status of all bags in a route 
	public static final int UNLOADING_STATUS = 54; //status of all bags in a route
	//sorting
	public static final int SORTINGSTATUS_BAG = 55;//status of selected bag 
	public static final int NO_OF_BAGS_GENERATED = 56;
	public static final int NO_OF_BAGS_PROCESSED = 57;
	public static final int NO_OF_BAGS_NOT_PROCESSED = 58;
	public static final int NO_OF_BAGS_RECEIVED = 59;
	public static final int NO_OF_BAGS_SORTED = 60;
	public static final int NO_OF_BAGS_TO_SORT = 61;
	public static final int NO_OF_BAGS_TO_BE_RETURNED = 62;
	public static final int NO_OF_BAGS_TO_BE_RETURNED_SORTED = 63;
	public static final int NO_OF_BAGS_TO_BE_RETURNED_TO_SORT = 64;
	
	/**
	 * Blank lines only group the constants visually; the values keep counting on from the previous
	 * group without a break.
	 */
	public static final int ROUTEMANAGER_NUMBER = 65;
	public static final int ROUTEMANAGER_NAME = 66;
	public static final int SCRUTINYSTATUS = 67;
	public static final int PACKINGNOTEGENERATION = 68;
	
	public static final int WORKSTATIONCODE = 69;
	public static final int WORKSTATIONDESCRIPTION = 70;
	
	public static final int EXPENSEPARKING = 71;
	public static final int EXPENSETOLLS = 72;
	public static final int EXPENSEFUEL = 73;
	public static final int EXPENSEREPAIR = 74;
	public static final int EXPENSEFOOD = 75;
	public static final int EXPENSELODGING = 76;
	public static final int OTHEREXPENSES = 77;
	public static final int TOTALEXPENSES = 78;
	
	public static final int RAANDROIDVERSION = 79;
	
	public static final int EMAILSTATUSCONTAINERUSAGEREPORT = 80;
	public static final int DNNOTASSIGNED = 81;
	
	public static final int RELIEFDRIVER = 82;
	
	public static final int SCHEDULED_STARTTIME = 83;
	public static final int SCHEDULED_ENDTIME = 84;
	public static final int LOADING_DOCK = 85;
	public static final int PACKING_DAY_CODE = 86;
	
	public static final int PACKING_DAY_DESC = 87;
	/**
	 * Sits at 88, away from DNNOTASSIGNED at 81, so related names are not necessarily adjacent
	 * positions.
	 */
	public static final int DNNOTASSIGNED_RED_BACKGROUND = 88;
	
	public static final int ROUTE_CODE = 89;
	
	public static final int RETURN_STATUS = 90;
	
	public static final int BULK_PACKING_STATUS = 91;
	public static final int BULK_PACKING_START = 92;
	public static final int BULK_PACKING_END = 93;
	public static final int BULK_PACKED_SYSTEM_USER = 94;
	public static final int TRUCK_LOADING_STATUS = 95;
	public static final int TRUCK_LOADING_START = 96;
	public static final int TRUCK_LOADING_END = 97;
	public static final int TRUCK_LOADED_SYSTEM_USER = 98;
	
	public static final int NUMBER_OF_CONTAINERS = 99;

	public static final int MAIN_ROUTE = 100;
	public static final int VIRTUAL_ROUTE = 101;
	
	public static final int PROGRESSION_PERCENTAGE = 102;
	
	public static final int BULKPUTUP_FIRST_TIMESTAMP = 103;
	public static final int BULKPUTUP_LAST_TIMESTAMP = 104;
	public static final int BULKPUTUP_USER = 105;
	
	public static final int NO_OF_NOT_PROCESSED_PN = 106;

	public static final int ESTIMATED_NO_OF_CONTAINERS = 107;
	public static final int SETTLEMENT_ORIGIN = 108;
	
	public static final int START_RA_DOWNLOAD_TIMESTAMP = 109;
	public static final int END_RA_DOWNLOAD_TIMESTAMP = 110;
	public static final int ATTEMPTS_RA_DOWNLOAD = 111;
	
	public static final int ROUTE_FINALIZATION_STATUS = 112;
	public static final int START_FINALIZATION_TIMESTAMP = 113;
	public static final int END_FINALIZATION_TIMESTAMP = 114;
	public static final int CREATION_SYSTEMUSER_ID = 115;
	/**
	 * The last index is one below NO_COLUMNS; changing any value above without renumbering the
	 * later ones would leave a gap or make two names share one position.
	 */
	public static final int CREATION_TIMESTAMP = 116;
}
