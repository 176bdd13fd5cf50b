/*
 * Backs a route check-in table in which each row is a RouteControl taken from getObjectAt. Each
 * column index defined in RouteCheckInTableColumns becomes a localized header, an optional
 * property name, a value class and a cell value. The four switch methods must agree on the same
 * indexes, so adding or moving a column means changing getColumnName, getColumnProperty,
 * getColumnClass and getValueAt together, plus the literal index ranges in getColumnFooterValue.
 * Several cells are derived rather than read directly: COD and charge parts are summed, and times
 * are converted from the server zone. The footer sums the chosen numeric columns over all rows and
 * puts a label under the route column.
 */
package obvatia.models.billing;

import obvatia.bl.billing.RouteControl;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSServerTimeConverter;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Per-instance state is only the resource bundle and the server time zone string; row data is
 * reached through getObjectAt and getRowCount of ABSPOTableModel.
 */
public class RouteCheckInTableModel extends ABSPOTableModel{

    /**
     * Property names handed out by getColumnProperty; ROUTEMAN is the one returned for the
     * driver-name column.
     */
    static final String ROUTE = "route";
    static final String ROUTEMAN = "ROUTEMANAGER_NAME";
    static final String SETTLEMENT_STATUS = "settlementstatus";

    /**
     * START_TIME and END_TIME name the start and return time columns, while CASH_COLLECTED names
     * only the cash part of the cash-collected column.
     */
    static final String START_TIME = "startTime";
    static final String END_TIME = "returnTime";
    static final String CASH_COLLECTED = "totalCashCollected";
    static final String VOUCHER_AMOUNT = "voucherAmount";
    //depot columns
    static final String DEPOT_CODE = "DEPOT";
    static final String END_MILEAGE = "endmileage";
    static final String FOOD = "expensefood";
    static final String FUEL = "expensefuel";
    static final String LODGING = "expenselodging";
    static final String ORIGINAL_DRIVING_DATE = "drivingDate";
    static final String PARKING = "expenseparking";
    static final String REPAIR="expenserepair";
    /**
     * ROUTE_MAN_NO and ROUTE_MANAGER_NO hold the same string; getColumnProperty returns
     * ROUTE_MAN_NO for the ROUTE_MAN_NUMBER column, while the ROUTE_MANAGER_NUMBER column reports
     * no property at all.
     */
    static final String ROUTE_MAN_NO = "ROUTEMANAGER_NUMBER";
    static final String ROUTE_MANAGER_NO = "ROUTEMANAGER_NUMBER";
    static final String START_MILEAGE = "startmileage";
    static final String TOLLS = "expensetolls";
    static final String TRUCK = "truck";



    /**
     * Bundle used both for the column headers and for the footer label under the route column;
     * each model instance fetches it when it is constructed.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
    /**
     * Server time zone read once when the model is built and reused for every start and return
     * time conversion in getValueAt, so a later change on the server is not seen by this instance.
     */
    private String serverTimeZoneStr = ABSServerTimeConverter.getServerTimeZone();

    /**
     * The count comes from RouteCheckInTableColumns, so each index from zero up to that count
     * minus one needs a case in the switches below, or it falls to their default branches.
     */
    @Override
    public int getColumnCount() {
        return RouteCheckInTableColumns.NUMBER_OF_COLUMNS;
    }

    @Override
    public String getColumnName(int col) {

        // Headers are looked up in the bundle on every call rather than cached; an index with no
        // case gets an empty header from the default branch.
        switch (col){

            case RouteCheckInTableColumns.ROUTE_NUMBER:
                return res.getString("colRouteRoute");
            case RouteCheckInTableColumns.ROUTE_DRIVER_NAME:
                return res.getString("colRouteMan");
            case RouteCheckInTableColumns.POCKET_PC_STATUS:
                return res.getString("colSyncStatus");
            case RouteCheckInTableColumns.SETTLEMENT_STATUS:
                return res.getString("colSettlementStatus");
            case RouteCheckInTableColumns.START_TIME:
                return res.getString("colStartTime");
            case RouteCheckInTableColumns.RETURN_TIME:
                return res.getString("colEndTIme");
            case RouteCheckInTableColumns.MILES:
                return res.getString("colMiles");
            case RouteCheckInTableColumns.PREBILLED_AMOUNT:
                return res.getString("colPrebilledAmt");
            case RouteCheckInTableColumns.TOTAL_ADJUSTMENTS:
                return res.getString("colTotalAdj");
            case RouteCheckInTableColumns.TOTAL_AMOUNT:
                return res.getString("colTotalAmount");
            case RouteCheckInTableColumns.LOSS_AND_RUIN_AMOUNT:
                return res.getString("colLossAndRuinAmnt");
            case RouteCheckInTableColumns.CASH_COLLECTED:
                return res.getString("colCashCollected");
            // Index 12 is written as a literal here and in the other three switches. It is the
            // undelivered-amount column, whose value getValueAt builds from COD plus charge
            // undelivered, and the footer total includes it through its 7 to 13 range.
            case 12:
                return res.getString("colAmountUndelivered");
            case RouteCheckInTableColumns.VOUCHER_AMOUNT:
                return res.getString("colVoucherAmount");
            case RouteCheckInTableColumns.TOTAL_TRANSACTIONS:
                return res.getString("colTotalTransactions");
            case RouteCheckInTableColumns.TRANSACTIONS_FOR_APPROVAL:
                return res.getString("colTransactionsForApproval");
            case RouteCheckInTableColumns.TRANSACTIONS_REJECTED:
                return res.getString("colTransactionsRejected");
            case RouteCheckInTableColumns.INVOICE_LINE_ADJUSTMENTS_TRANSACTIONS:
                return res.getString("colInvoiceLineAdjTrans");
            case RouteCheckInTableColumns.CASH_DELAYS:
                return res.getString("colCashDelays");
            case RouteCheckInTableColumns.UNDELIVERABLE_STOPS:
                return res.getString("colUndeliverableStops");
            case RouteCheckInTableColumns.ORDER_TRANSACTIONS:
                return res.getString("colOrderTransactions");
            //extra columns
            case RouteCheckInTableColumns.ROUTE_DESC:
                return res.getString("colRouteDesc");
            case RouteCheckInTableColumns.ORIGINAL_DRIVING_DATE:
                return res.getString("colOriginalDrivingDate");
            case RouteCheckInTableColumns.SAFETY_REMARK:
                return res.getString("colSafetyRemark");
            case RouteCheckInTableColumns.DEPOT_CODE:
                return res.getString("colDepotCode");
            case RouteCheckInTableColumns.DEPOT_DESC:
                return res.getString("colDepot");
            case RouteCheckInTableColumns.DISTRICT_CODE:
                return res.getString("colDistrictCode");
            case RouteCheckInTableColumns.DISTRICT_DESC:
                return res.getString("colDistrict");
            case RouteCheckInTableColumns.ROUTE_MAN_NUMBER:
                return res.getString("colRouteManNumber");
            case RouteCheckInTableColumns.TRUCK_CODE:
                return res.getString("colTruckCode");
            case RouteCheckInTableColumns.TRUCK_DESC:
                return res.getString("colTruck");
            case RouteCheckInTableColumns.ROUTE_MANAGER_NUMBER:
                return res.getString("colRouteManagerNumber");
            case RouteCheckInTableColumns.ROUTE_MANAGER_NAME:
                return res.getString("colRouteManager");
            case RouteCheckInTableColumns.DISTRICT_MANAGER_NUMBER:
                return res.getString("colDistrictManagerNumber");
            case RouteCheckInTableColumns.DISTRICT_MANAGER_NAME:
                return res.getString("colDistrictManager");
            case RouteCheckInTableColumns.END_MILEAGE:
                return res.getString("colEndMileage");
            case RouteCheckInTableColumns.START_MILEAGE:
                return res.getString("colStartMileage");
            case RouteCheckInTableColumns.TOTAL_COD_PREBILLED:
                return res.getString("colTotalCODPrebilled");
            case RouteCheckInTableColumns.TOTAL_CHARGE_PREBILLED:
                return res.getString("colTotalChargePrebilled");
            case RouteCheckInTableColumns.TOTAL_COD_PLUS_ADJUSTMENTS:
                return res.getString("colTotalCODPlusAdj");
            case RouteCheckInTableColumns.TOTAL_COD_MINUS_ADJUSTMENTS:
                return res.getString("colTotalCODMinAdj");
            case RouteCheckInTableColumns.TOTAL_CHARGE_PLUS_ADJUSTMENTS:
                return res.getString("colTotalChargePlusAdj");
           case RouteCheckInTableColumns.TOTAL_CHARGE_MINUS_ADJUSTMENTS:
                return res.getString("colTotalChargeMinAdj");
            case RouteCheckInTableColumns.TOTAL_COD_PAY_THIS_AMOUNT:
                return res.getString("colTotalCODPayThisAnount");
            case RouteCheckInTableColumns.TOTAL_CHARGE_PAY_THIS_AMOUNT:
                return res.getString("colTotalChargePayThisAmount");
            case RouteCheckInTableColumns.TOTAL_CASH_COLLECTED:
                return res.getString("colTotalCashCollected");
            case RouteCheckInTableColumns.TOTAL_CHARGE_COLLECTIONS:
                return res.getString("colTotalChargeCollections");
            case RouteCheckInTableColumns.TOTAL_COD_UNDELIVERED:
                return res.getString("colTotalCODUndelivered");
            case RouteCheckInTableColumns.TOTAL_CHARGE_UNDELIVERED:
                return res.getString("colTotalChargeUndelivered");

                case RouteCheckInTableColumns.SYSTEM_USER:
                return res.getString("colSystemUser");

		 case RouteCheckInTableColumns.TIMESTAMP:
                return res.getString("colTimestamp");


		   case RouteCheckInTableColumns.EXPENSES_PARKING:
                return res.getString("colExpensesParking");

             case RouteCheckInTableColumns.EXPENSES_TOLLS:
                return res.getString("colExpensesTolls");

             case RouteCheckInTableColumns.EXPENSES_FUEL:
                return res.getString("colExpensesFuel");

             case RouteCheckInTableColumns.EXPENSES_REPAIR:
                return res.getString("colExpensesRepair");

             case RouteCheckInTableColumns.EXPENSES_FOOD:
                return res.getString("colExpensesFood");

             case RouteCheckInTableColumns.EXPENSES_LODGING:
                return res.getString("colExpensesLodging");

             case RouteCheckInTableColumns.EXPENSES_OTHER:
                return res.getString("colExpensesOther");

             case RouteCheckInTableColumns.EXPENSES_TOTAL:
                return res.getString("colExpensesTotal");
           default:
                return "";
        }
    }

    /**
     * Gives the property name behind a column, or null when the column has none.
     */
    @Override
    public String getColumnProperty(int col) {
        // Columns mapped to a name return one of the constants above; computed or looked-up
        // columns such as MILES, the summed amounts, the manager columns and SYSTEM_USER return
        // null, and POCKET_PC_STATUS has no case so it reaches the default null.
        switch (col) {
            case RouteCheckInTableColumns.ROUTE_NUMBER:
                return ROUTE;

            case RouteCheckInTableColumns.ROUTE_DRIVER_NAME:
                return ROUTEMAN;

            case RouteCheckInTableColumns.SETTLEMENT_STATUS:
                return SETTLEMENT_STATUS;

            case RouteCheckInTableColumns.START_TIME:
                return START_TIME;

            case RouteCheckInTableColumns.RETURN_TIME:
                return END_TIME;
            case RouteCheckInTableColumns.MILES:
                return null;

            case RouteCheckInTableColumns.PREBILLED_AMOUNT:
                return null;
            case RouteCheckInTableColumns.TOTAL_ADJUSTMENTS:
                return null;
            case RouteCheckInTableColumns.TOTAL_AMOUNT:
                return null;
            case RouteCheckInTableColumns.LOSS_AND_RUIN_AMOUNT:
                return null;
            case RouteCheckInTableColumns.CASH_COLLECTED:
                // The name points at totalCashCollected alone, while the cell that getValueAt
                // shows for this column adds charge collections to it.
                return CASH_COLLECTED;

            case 12:
                return null;
            case RouteCheckInTableColumns.VOUCHER_AMOUNT:
                return VOUCHER_AMOUNT;

            case RouteCheckInTableColumns.TOTAL_TRANSACTIONS:
                return null;

            case RouteCheckInTableColumns.TRANSACTIONS_FOR_APPROVAL:
                return null;

            case RouteCheckInTableColumns.TRANSACTIONS_REJECTED:
                return null;

            case RouteCheckInTableColumns.INVOICE_LINE_ADJUSTMENTS_TRANSACTIONS:
                return null;

            case RouteCheckInTableColumns.CASH_DELAYS:
                return null;

            case RouteCheckInTableColumns.UNDELIVERABLE_STOPS:
                return null;

            case RouteCheckInTableColumns.ORDER_TRANSACTIONS:
                return null;

            //extra columns
            case RouteCheckInTableColumns.ROUTE_DESC:
                return null;

            case RouteCheckInTableColumns.ORIGINAL_DRIVING_DATE:
                return ORIGINAL_DRIVING_DATE;

            case RouteCheckInTableColumns.SAFETY_REMARK:
                return null;

            case RouteCheckInTableColumns.DEPOT_CODE:
                return DEPOT_CODE;

            case RouteCheckInTableColumns.DEPOT_DESC:
                return null;

            case RouteCheckInTableColumns.DISTRICT_CODE:
                return null;

            case RouteCheckInTableColumns.DISTRICT_DESC:
                return null;

            case RouteCheckInTableColumns.ROUTE_MAN_NUMBER:
                return ROUTE_MAN_NO;

            case RouteCheckInTableColumns.TRUCK_CODE:
                return null;
            case RouteCheckInTableColumns.TRUCK_DESC:
                // The truck property is attached to TRUCK_DESC, while TRUCK_CODE carries none.
                return TRUCK;
            case RouteCheckInTableColumns.ROUTE_MANAGER_NUMBER:
                return null;
            case RouteCheckInTableColumns.ROUTE_MANAGER_NAME:
                return null;


            case RouteCheckInTableColumns.DISTRICT_MANAGER_NUMBER:
                return null;


            case RouteCheckInTableColumns.DISTRICT_MANAGER_NAME:
                return null;

            case RouteCheckInTableColumns.END_MILEAGE:
                return END_MILEAGE;
            case RouteCheckInTableColumns.START_MILEAGE:
                return START_MILEAGE;

            case RouteCheckInTableColumns.TOTAL_COD_PREBILLED:
                return null;

            case RouteCheckInTableColumns.TOTAL_CHARGE_PREBILLED:
                return null;

            case RouteCheckInTableColumns.TOTAL_COD_PLUS_ADJUSTMENTS:
                return null;

            case RouteCheckInTableColumns.TOTAL_COD_MINUS_ADJUSTMENTS:
                return null;

            case RouteCheckInTableColumns.TOTAL_CHARGE_PLUS_ADJUSTMENTS:
                return null;

            case RouteCheckInTableColumns.TOTAL_CHARGE_MINUS_ADJUSTMENTS:
                return null;

            case RouteCheckInTableColumns.TOTAL_COD_PAY_THIS_AMOUNT:
                return null;
            case RouteCheckInTableColumns.TOTAL_CHARGE_PAY_THIS_AMOUNT:
                return null;
	     case RouteCheckInTableColumns.TOTAL_CASH_COLLECTED:
                return null;
            case RouteCheckInTableColumns.TOTAL_CHARGE_COLLECTIONS:
                return null;

            case RouteCheckInTableColumns.TOTAL_COD_UNDELIVERED:
                return null;
            case RouteCheckInTableColumns.TOTAL_CHARGE_UNDELIVERED:
                return null;
            case RouteCheckInTableColumns.SYSTEM_USER:
                return null;
            case RouteCheckInTableColumns.TIMESTAMP:
                return null;
            case RouteCheckInTableColumns.EXPENSES_PARKING:
                return PARKING;
            case RouteCheckInTableColumns.EXPENSES_TOLLS:
                return TOLLS;
            case RouteCheckInTableColumns.EXPENSES_FUEL:
                return FUEL;
            case RouteCheckInTableColumns.EXPENSES_REPAIR:
                return REPAIR;
            case RouteCheckInTableColumns.EXPENSES_FOOD:
                return FOOD;
            case RouteCheckInTableColumns.EXPENSES_LODGING:
                return LODGING;
            case RouteCheckInTableColumns.EXPENSES_OTHER:
                // EXPENSES_OTHER shows the voucher amount in getValueAt but reports no property
                // here, unlike VOUCHER_AMOUNT.
                return null;
            case RouteCheckInTableColumns.EXPENSES_TOTAL:
                return null;
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Columns without a case, which include every EXPENSES_ column, fall to String.class in
        // the default branch, even though getValueAt returns numeric sums or getter results for
        // them.
        switch(col){

            case RouteCheckInTableColumns.ROUTE_NUMBER:
                return Integer.class;
            case RouteCheckInTableColumns.ROUTE_DRIVER_NAME:
                return String.class;
            case RouteCheckInTableColumns.POCKET_PC_STATUS:
                // Both status columns report the radio-button group model classes defined at the
                // end of this class, not a plain value type.
                return PocketPcStatusRBBtnGroup.class;
            case RouteCheckInTableColumns.SETTLEMENT_STATUS:
                return SettlementStatusRBBtnGroup.class;
            case RouteCheckInTableColumns.START_TIME:
                // Start and return times are declared as java.sql.Time; getValueAt supplies them
                // after converting server time to workstation time.
                return Time.class;
            case RouteCheckInTableColumns.RETURN_TIME:
                return Time.class;
            case RouteCheckInTableColumns.MILES:
                return Double.class;
            case RouteCheckInTableColumns.PREBILLED_AMOUNT:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_ADJUSTMENTS:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_AMOUNT:
                return Double.class;
            case RouteCheckInTableColumns.LOSS_AND_RUIN_AMOUNT:
                return Double.class;
            case RouteCheckInTableColumns.CASH_COLLECTED:
                return Double.class;
            // Same literal index 12 as in the other switches: the combined undelivered amount is a
            // Double.
            case 12:
                return Double.class;
            case RouteCheckInTableColumns.VOUCHER_AMOUNT:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_TRANSACTIONS:
                return Integer.class;

            case RouteCheckInTableColumns.TRANSACTIONS_FOR_APPROVAL:
                return Integer.class;

            case RouteCheckInTableColumns.TRANSACTIONS_REJECTED:
                return Integer.class;

            case RouteCheckInTableColumns.INVOICE_LINE_ADJUSTMENTS_TRANSACTIONS:
                return Integer.class;

            case RouteCheckInTableColumns.CASH_DELAYS:
                return Double.class;

            case RouteCheckInTableColumns.UNDELIVERABLE_STOPS:
                return Integer.class;
            case RouteCheckInTableColumns.ORDER_TRANSACTIONS:
                return Integer.class;
            //extra columns
            case RouteCheckInTableColumns.ROUTE_DESC:
                return String.class;
            case RouteCheckInTableColumns.ORIGINAL_DRIVING_DATE:
                return Date.class;
            case RouteCheckInTableColumns.SAFETY_REMARK:
                return String.class;
            case RouteCheckInTableColumns.DEPOT_CODE:
                return String.class;
            case RouteCheckInTableColumns.DEPOT_DESC:
                return String.class;
            case RouteCheckInTableColumns.DISTRICT_CODE:
                return String.class;
            case RouteCheckInTableColumns.DISTRICT_DESC:
                return String.class;
            case RouteCheckInTableColumns.ROUTE_MAN_NUMBER:
                // Driver number is declared String because getValueAt converts the employee number
                // with String.valueOf, while the two manager number columns are declared Long.
                return String.class;
            case RouteCheckInTableColumns.TRUCK_CODE:
                return String.class;
            case RouteCheckInTableColumns.TRUCK_DESC:
                return String.class;
            case RouteCheckInTableColumns.ROUTE_MANAGER_NUMBER:
                return Long.class;
            case RouteCheckInTableColumns.ROUTE_MANAGER_NAME:
                return String.class;
            case RouteCheckInTableColumns.DISTRICT_MANAGER_NUMBER:
                return Long.class;
            case RouteCheckInTableColumns.DISTRICT_MANAGER_NAME:
                return String.class;
            case RouteCheckInTableColumns.END_MILEAGE:
                return Double.class;
            case RouteCheckInTableColumns.START_MILEAGE:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_COD_PREBILLED:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_CHARGE_PREBILLED:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_COD_PLUS_ADJUSTMENTS:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_COD_MINUS_ADJUSTMENTS:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_CHARGE_PLUS_ADJUSTMENTS:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_CHARGE_MINUS_ADJUSTMENTS:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_COD_PAY_THIS_AMOUNT:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_CHARGE_PAY_THIS_AMOUNT:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_CASH_COLLECTED:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_CHARGE_COLLECTIONS:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_COD_UNDELIVERED:
                return Double.class;
            case RouteCheckInTableColumns.TOTAL_CHARGE_UNDELIVERED:
                return Double.class;
            case RouteCheckInTableColumns.SYSTEM_USER:
                return String.class;
            case RouteCheckInTableColumns.TIMESTAMP:
                return Timestamp.class;


            default:
                return String.class;
        }
    }

    /**
     * Builds each cell from the row's RouteControl, either by reading one getter, by combining
     * several, or by following the route to its depot, district plant, truck or manager.
     */
    @Override
    public Object getValueAt(int row, int col) {
        // Every row must be a RouteControl, or the cast fails; getRoute() is dereferenced without
        // a null check in several cases below, so every row also needs a route.
        RouteControl rc =  (RouteControl)getObjectAt(row);

        switch(col){

            case RouteCheckInTableColumns.ROUTE_NUMBER:
                return rc.getRoute().getRouteNumber();

            case RouteCheckInTableColumns.ROUTE_DRIVER_NAME:
                // A route control may have no driver, in which case the name cell is null.
                return rc.getDriver() != null ? rc.getDriver().getName() : null;

            case RouteCheckInTableColumns.POCKET_PC_STATUS:
                return rc.getPocketPCStatus();

            case RouteCheckInTableColumns.SETTLEMENT_STATUS:
                return rc.getSettlementstatus();
            case RouteCheckInTableColumns.START_TIME:
                // Converts the stored server time to the workstation's local time with the zone
                // captured when the model was built; RETURN_TIME below does the same.
                return ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(rc.getStartTime(), serverTimeZoneStr);
            case RouteCheckInTableColumns.RETURN_TIME:
                return ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(rc.getReturnTime(), serverTimeZoneStr);
            case RouteCheckInTableColumns.MILES:
                // Miles are shown only when positive: end 1250.5 and start 1200 give 50.5, while
                // end 0 and start 1200 give -1200 and the cell is null.
                return rc.getEndMileage() - rc.getStartMileage() > 0? rc.getEndMileage() - rc.getStartMileage(): null;
            case RouteCheckInTableColumns.PREBILLED_AMOUNT:
                // COD and charge prebilled are added: 100 COD and 40 charge give 140.
                return rc.getTotalCodPreBilled() + rc.getTotalChargePreBilled();
            case RouteCheckInTableColumns.TOTAL_ADJUSTMENTS:
                // Plus adjustments add and minus adjustments subtract, for COD and charge alike:
                // 10 - 3 + 5 - 2 gives 10.
                return rc.getTotalCodPlusAdj() - rc.getTotalCodMinusAdj() + rc.getTotalChargePlusAdj() - rc.getTotalChargeMinusAdj();
            case RouteCheckInTableColumns.TOTAL_AMOUNT:
                // Sum of the COD and charge pay-this amounts, which also appear separately in
                // TOTAL_COD_PAY_THIS_AMOUNT and TOTAL_CHARGE_PAY_THIS_AMOUNT.
                return rc.getTotalCodPayThisAmnt() + rc.getTotalChargePayThisAmnt();
            case RouteCheckInTableColumns.LOSS_AND_RUIN_AMOUNT:
                return rc.getLossAndRuinAmnt();
            case RouteCheckInTableColumns.CASH_COLLECTED:
                // Cash plus charge collections, so 80 cash and 20 charge give 100;
                // TOTAL_CASH_COLLECTED further down shows only the 80.
                return rc.getTotalCashCollected() + rc.getTotalChargeCollections();
            case 12:
                // Literal column 12 adds COD and charge undelivered amounts: 15 and 5 give 20.
                return rc.getTotalCodUndelivered() + rc.getTotalChargeUndelivered();
            case RouteCheckInTableColumns.VOUCHER_AMOUNT:
                return rc.getVoucherAmount();
            case RouteCheckInTableColumns.TOTAL_TRANSACTIONS:
                return rc.getNoOfTotalTransactions();
            case RouteCheckInTableColumns.TRANSACTIONS_FOR_APPROVAL:
                return rc.getNoOfTransactionsForApproval();
            case RouteCheckInTableColumns.TRANSACTIONS_REJECTED:
                return rc.getNoOfRejectedTransactions();
            case RouteCheckInTableColumns.INVOICE_LINE_ADJUSTMENTS_TRANSACTIONS:
                return rc.getNoOfInvoiceLineAdjTransactions();
            case RouteCheckInTableColumns.CASH_DELAYS:
                return rc.getTotalCodDelayed();
            case RouteCheckInTableColumns.UNDELIVERABLE_STOPS:
                return rc.getNoOfUndeliveredStops();
            case RouteCheckInTableColumns.ORDER_TRANSACTIONS:
                return rc.getNoOfOrderTransactions();

            //extra columns
            case RouteCheckInTableColumns.ROUTE_DESC:
                return rc.getRoute().getDescription();

            case RouteCheckInTableColumns.ORIGINAL_DRIVING_DATE:
                return rc.getOriginalDrivingDate();

            case RouteCheckInTableColumns.SAFETY_REMARK:
                return rc.getSafetyRemarks();

            case RouteCheckInTableColumns.DEPOT_CODE:
                // Depot, district plant, truck and route manager may be missing from a route; each
                // of these lookups checks the linked object first and returns null when it is
                // absent.
                if(rc.getRoute().getDepot() != null)
                    return rc.getRoute().getDepot().getCode();
                else
                    return null;
            case RouteCheckInTableColumns.DEPOT_DESC:
                if(rc.getRoute().getDepot() != null)
                    return rc.getRoute().getDepot().getDescription();
                else
                    return null;

            case RouteCheckInTableColumns.DISTRICT_CODE:
                if(rc.getRoute().getDistrictPlant() != null)
                    return rc.getRoute().getDistrictPlant().getCode();
                else
                    return null;
            case RouteCheckInTableColumns.DISTRICT_DESC:
                if(rc.getRoute().getDistrictPlant() != null)
                    return rc.getRoute().getDistrictPlant().getDescription();
                else
                    return null;

            // The driver's employee number is turned into text so that it matches the String class
            // declared for this column; with no driver the cell is null.
            case RouteCheckInTableColumns.ROUTE_MAN_NUMBER:
                if(rc.getDriver() != null)
                    return String.valueOf(rc.getDriver().getEmployeeNumber());
                else
                    return null;

            case RouteCheckInTableColumns.TRUCK_CODE:
                if(rc.getRoute().getTruck() != null)
                    return rc.getRoute().getTruck().getCode();
                else
                    return null;
            case RouteCheckInTableColumns.TRUCK_DESC:
                if(rc.getRoute().getTruck() != null)
                    return rc.getRoute().getTruck().getDescription();
                else
                    return null;
            case RouteCheckInTableColumns.ROUTE_MANAGER_NUMBER:
                if(rc.getRoute().getRouteManager() != null)
                    return rc.getRoute().getRouteManager().getEmployeeNumber();
                else
                    return null;
            case RouteCheckInTableColumns.ROUTE_MANAGER_NAME:
                if(rc.getRoute().getRouteManager() != null)
                    return rc.getRoute().getRouteManager().getName();
                else
                    return null;

            case RouteCheckInTableColumns.DISTRICT_MANAGER_NUMBER:
                // Only the district plant is checked here; its employee is dereferenced directly,
                // so a plant read through this column and the next must have an employee set.
                if(rc.getRoute().getDistrictPlant() != null)
                    return rc.getRoute().getDistrictPlant().getEmployee().getEmployeeNumber();
                else
                    return null;
            case RouteCheckInTableColumns.DISTRICT_MANAGER_NAME:
                if(rc.getRoute().getDistrictPlant() != null)
                    return rc.getRoute().getDistrictPlant().getEmployee().getName();
                else
                    return null;

            // Zero or negative readings show as empty cells instead of 0; START_MILEAGE on the
            // next line follows the same rule.
            case RouteCheckInTableColumns.END_MILEAGE: return rc.getEndMileage() > 0 ? rc.getEndMileage(): null;
            case RouteCheckInTableColumns.START_MILEAGE: return rc.getStartMileage() > 0 ? rc.getStartMileage(): null;

            case  RouteCheckInTableColumns.TOTAL_COD_PREBILLED: return rc.getTotalCodPreBilled();
            case  RouteCheckInTableColumns.TOTAL_CHARGE_PREBILLED: return rc.getTotalChargePreBilled();
            case  RouteCheckInTableColumns.TOTAL_COD_PLUS_ADJUSTMENTS: return rc.getTotalCodPlusAdj();
            case  RouteCheckInTableColumns.TOTAL_COD_MINUS_ADJUSTMENTS: return rc.getTotalCodMinusAdj();
            case  RouteCheckInTableColumns.TOTAL_CHARGE_PLUS_ADJUSTMENTS: return rc.getTotalChargePlusAdj();
            case  RouteCheckInTableColumns.TOTAL_CHARGE_MINUS_ADJUSTMENTS: return rc.getTotalChargeMinusAdj();
            case  RouteCheckInTableColumns.TOTAL_COD_PAY_THIS_AMOUNT: return rc.getTotalCodPayThisAmnt();
            case  RouteCheckInTableColumns.TOTAL_CHARGE_PAY_THIS_AMOUNT: return rc.getTotalChargePayThisAmnt();
	     // Cash part only; the CASH_COLLECTED column above adds charge collections to this value.
	     case  RouteCheckInTableColumns.TOTAL_CASH_COLLECTED: return rc.getTotalCashCollected();
            case  RouteCheckInTableColumns.TOTAL_CHARGE_COLLECTIONS: return rc.getTotalChargeCollections();
            case  RouteCheckInTableColumns.TOTAL_COD_UNDELIVERED: return rc.getTotalCodUndelivered();
            case  RouteCheckInTableColumns.TOTAL_CHARGE_UNDELIVERED: return rc.getTotalChargeUndelivered();
            // The user name is resolved from the stored ID through ProxyAppServer on every call,
            // so each repaint of this column repeats the lookup; nothing is cached in the model.
            case  RouteCheckInTableColumns.SYSTEM_USER: return ProxyAppServer.getInstance().getSysUserName(rc.getSystemUserID());
            case  RouteCheckInTableColumns.TIMESTAMP: return rc.getTimestamp();


	     case RouteCheckInTableColumns.EXPENSES_PARKING: return rc.getExpenseparking();
            case RouteCheckInTableColumns.EXPENSES_TOLLS: return rc.getExpensetolls();
            case RouteCheckInTableColumns.EXPENSES_FUEL: return rc.getExpensefuel();
            case RouteCheckInTableColumns.EXPENSES_REPAIR: return rc.getExpenserepair();
            case RouteCheckInTableColumns.EXPENSES_FOOD: return rc.getExpensefood();
            case RouteCheckInTableColumns.EXPENSES_LODGING: return rc.getExpenselodging();
            // The other-expenses column shows the voucher amount, the same figure as the
            // VOUCHER_AMOUNT column.
            case RouteCheckInTableColumns.EXPENSES_OTHER: return rc.getVoucherAmount();
            // Total of the six named expenses plus the voucher amount: parking 5, tolls 3, fuel
            // 40, repair 0, food 12, lodging 60 and voucher 10 give 130.
            case RouteCheckInTableColumns.EXPENSES_TOTAL: return rc.getExpenseparking() + rc.getExpensetolls() + rc.getExpensefuel() + rc.getExpenserepair() + rc.getExpensefood() + rc.getExpenselodging() + rc.getVoucherAmount();
            default:
                return null;
        }
    }

    /**
     * Radio-button group model named as the class of the sync status column; its four labels come
     * from a separate bundle, RouteStatusControl_Res, fetched each time an instance is built.
     */
    public static class PocketPcStatusRBBtnGroup extends ABSRBBtnGroupModel{
        public PocketPcStatusRBBtnGroup()
        {
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
            super.configureABSRBBtnGroup(false, new String[]{
                        res.getString("lblNot_Ready_For_Transfer"),
                        res.getString("lblTransferred_To_PDA"),
                        res.getString("lblCompleted"),
                        res.getString("lblReady_For_Transfer")
                    });
        }
    }

    /**
     * Group model for the settlement status column with three labels from RouteCheckIn_Res,
     * fetched anew per instance; unlike the sync group, it uses the configureABSRBBtnGroup form
     * that takes only the labels.
     */
    public static class SettlementStatusRBBtnGroup extends ABSRBBtnGroupModel{
        public SettlementStatusRBBtnGroup()
        {
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
            super.configureABSRBBtnGroup(new String[]{
                       res.getString("settlementStatusNoStarted"),
                       res.getString("settlementStatusInProgress"),
                       res.getString("settlementStatusCompleted")
                    });
        }
    }

    /**
     * Footer row: the route number column shows the TotalAmounts label, the chosen numeric columns
     * show a sum over all rows, and every other column shows an empty string.
     */
    @Override
    public Object getColumnFooterValue(int columnIndex){

        if(columnIndex == RouteCheckInTableColumns.ROUTE_NUMBER)
            return res.getString("TotalAmounts");

        // Summed columns are picked by literal index: 7 through 13, 37 through 48, and 18. Each
        // column in these ranges must give a non-null Double from getValueAt for every row,
        // because each value is cast to Double and unboxed; if the column order in
        // RouteCheckInTableColumns changes, these ranges have to change with it.
        if((columnIndex >=7 && columnIndex <=13) ||(columnIndex >=37 && columnIndex <=48)||(columnIndex ==18))
        {
            // Starts at zero, so an empty table shows 0.0 under each summed column.
            double total = 0;
            int rowCount = getRowCount();
            for (int i = 0; i<rowCount; i++)
            {
                // Example: three rows holding 10.0, 2.5 and 0.0 give a footer of 12.5.
                total += (Double)getValueAt(i,columnIndex);
            }

            return total;
        }

        return "";
    }
}
