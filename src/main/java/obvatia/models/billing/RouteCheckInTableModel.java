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
 * Table model for route check-in rows; each row object is a RouteControl, and column indexes 0 to
 * 58 must stay aligned across getColumnName, getColumnProperty, getColumnClass, getValueAt and the
 * footer ranges.
 */
public class RouteCheckInTableModel extends ABSPOTableModel{

    static final String ROUTE = "route";
    static final String ROUTEMAN = "ROUTEMANAGER_NAME";
    static final String SETTLEMENT_STATUS = "settlementstatus";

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
    static final String ROUTE_MAN_NO = "ROUTEMANAGER_NUMBER";
    /**
     * Same column name as ROUTE_MAN_NO; both map to the route manager number.
     */
    static final String ROUTE_MANAGER_NO = "ROUTEMANAGER_NUMBER";
    static final String START_MILEAGE = "startmileage";
    static final String TOLLS = "expensetolls";
    static final String TRUCK = "truck";



    ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
    private String serverTimeZoneStr = ABSServerTimeConverter.getServerTimeZone();

    @Override
    public int getColumnCount() {
        return 59;
    }

    @Override
    public String getColumnName(int col) {

        switch (col){

            case 0:
                return res.getString("colRouteRoute");
            case 1:
                return res.getString("colRouteMan");
            case 2:
                return res.getString("colSyncStatus");
            case 3:
                return res.getString("colSettlementStatus");
            case 4:
                return res.getString("colStartTime");
            case 5:
                return res.getString("colEndTIme");
            case 6:
                return res.getString("colMiles");
            case 7:
                return res.getString("colPrebilledAmt");
            case 8:
                return res.getString("colTotalAdj");
            case 9:
                return res.getString("colTotalAmount");
            case 10:
                return res.getString("colLossAndRuinAmnt");
            case 11:
                return res.getString("colCashCollected");
            case 12:
                return res.getString("colAmountUndelivered");
            case 13:
                return res.getString("colVoucherAmount");
            case 14:
                return res.getString("colTotalTransactions");
            case 15:
                return res.getString("colTransactionsForApproval");
            case 16:
                return res.getString("colTransactionsRejected");
            case 17:
                return res.getString("colInvoiceLineAdjTrans");
            case 18:
                return res.getString("colCashDelays");
            case 19:
                return res.getString("colUndeliverableStops");
            case 20:
                return res.getString("colOrderTransactions");
            //extra columns
            case 21:
                return res.getString("colRouteDesc");
            case 22:
                return res.getString("colOriginalDrivingDate");
            case 23:
                return res.getString("colSafetyRemark");
            case 24:
                return res.getString("colDepotCode");
            case 25:
                return res.getString("colDepot");
            case 26:
                return res.getString("colDistrictCode");
            case 27:
                return res.getString("colDistrict");
            case 28:
                return res.getString("colRouteManNumber");
            case 29:
                return res.getString("colTruckCode");
            case 30:
                return res.getString("colTruck");
            case 31:
                return res.getString("colRouteManagerNumber");
            case 32:
                return res.getString("colRouteManager");
            case 33:
                return res.getString("colDistrictManagerNumber");
            case 34:
                return res.getString("colDistrictManager");
            case 35:
                return res.getString("colEndMileage");
            case 36:
                return res.getString("colStartMileage");
            case 37:
                return res.getString("colTotalCODPrebilled");
            case 38:
                return res.getString("colTotalChargePrebilled");
            case 39:
                return res.getString("colTotalCODPlusAdj");
            case 40:
                return res.getString("colTotalCODMinAdj");
            case 41:
                return res.getString("colTotalChargePlusAdj");
           case 42:
                return res.getString("colTotalChargeMinAdj");
            case 43:
                return res.getString("colTotalCODPayThisAnount");
            case 44:
                return res.getString("colTotalChargePayThisAmount");
            case 45:
                return res.getString("colTotalCashCollected");
            case 46:
                return res.getString("colTotalChargeCollections");
            case 47:
                return res.getString("colTotalCODUndelivered");
            case 48:
                return res.getString("colTotalChargeUndelivered");

                case 49:
                return res.getString("colSystemUser");

		 case 50:
                return res.getString("colTimestamp");


		   case 51:
                return res.getString("colExpensesParking");

             case 52:
                return res.getString("colExpensesTolls");

             case 53:
                return res.getString("colExpensesFuel");

             case 54:
                return res.getString("colExpensesRepair");

             case 55:
                return res.getString("colExpensesFood");

             case 56:
                return res.getString("colExpensesLodging");

             case 57:
                return res.getString("colExpensesOther");

             case 58:
                return res.getString("colExpensesTotal");
           default:
                return "";
        }
    }

    /**
     * Returns the row property used for sorting or filtering each column; null marks a column that
     * has no backing property, such as derived sums and lookups.
     */
    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return ROUTE;

            case 1:
                return ROUTEMAN;

            case 3:
                return SETTLEMENT_STATUS;

            case 4:
                return START_TIME;

            case 5:
                return END_TIME;
            case 6:
                return null;

            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return CASH_COLLECTED;

            case 12:
                return null;
            case 13:
                return VOUCHER_AMOUNT;

            case 14:
                return null;

            case 15:
                return null;

            case 16:
                return null;

            case 17:
                return null;

            case 18:
                return null;

            case 19:
                return null;

            case 20:
                return null;

            //extra columns
            case 21:
                return null;

            case 22:
                return ORIGINAL_DRIVING_DATE;

            case 23:
                return null;

            case 24:
                return DEPOT_CODE;

            case 25:
                return null;

            case 26:
                return null;

            case 27:
                return null;

            case 28:
                return ROUTE_MAN_NO;

            case 29:
                return null;
            case 30:
                return TRUCK;
            case 31:
                return null;
            case 32:
                return null;


            case 33:
                return null;


            case 34:
                return null;

            case 35:
                return END_MILEAGE;
            case 36:
                return START_MILEAGE;

            case 37:
                return null;

            case 38:
                return null;

            case 39:
                return null;

            case 40:
                return null;

            case 41:
                return null;

            case 42:
                return null;

            case 43:
                return null;
            case 44:
                return null;
	     case 45:
                return null;
            case 46:
                return null;

            case 47:
                return null;
            case 48:
                return null;
            case 49:
                return null;
            case 50:
                return null;
            case 51:
                return PARKING;
            case 52:
                return TOLLS;
            case 53:
                return FUEL;
            case 54:
                return REPAIR;
            case 55:
                return FOOD;
            case 56:
                return LODGING;
            case 57:
                return null;
            case 58:
                return null;
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        switch(col){

            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return PocketPcStatusRBBtnGroup.class;
            case 3:
                return SettlementStatusRBBtnGroup.class;
            case 4:
                return Time.class;
            case 5:
                return Time.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
            case 14:
                return Integer.class;

            case 15:
                return Integer.class;

            case 16:
                return Integer.class;

            case 17:
                return Integer.class;

            case 18:
                return Double.class;

            case 19:
                return Integer.class;
            case 20:
                return Integer.class;
            //extra columns
            case 21:
                return String.class;
            case 22:
                return Date.class;
            case 23:
                return String.class;
            case 24:
                return String.class;
            case 25:
                return String.class;
            case 26:
                return String.class;
            case 27:
                return String.class;
            case 28:
                return String.class;
            case 29:
                return String.class;
            case 30:
                return String.class;
            case 31:
                return Long.class;
            case 32:
                return String.class;
            case 33:
                return Long.class;
            case 34:
                return String.class;
            case 35:
                return Double.class;
            case 36:
                return Double.class;
            case 37:
                return Double.class;
            case 38:
                return Double.class;
            case 39:
                return Double.class;
            case 40:
                return Double.class;
            case 41:
                return Double.class;
            case 42:
                return Double.class;
            case 43:
                return Double.class;
            case 44:
                return Double.class;
            case 45:
                return Double.class;
            case 46:
                return Double.class;
            case 47:
                return Double.class;
            case 48:
                return Double.class;
            case 49:
                return String.class;
            case 50:
                return Timestamp.class;


            // Columns 51 to 58 fall through to String here even though getValueAt returns numbers
            // for them.
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        RouteControl rc =  (RouteControl)getObjectAt(row);

        switch(col){

            case 0:
                return rc.getRoute().getRouteNumber();

            case 1:
                return rc.getDriver() != null ? rc.getDriver().getName() : null;

            case 2:
                return rc.getPocketPCStatus();

            case 3:
                return rc.getSettlementstatus();
            case 4:
                // Start and return times are stored in server time and converted to the
                // workstation's zone using the zone read once when the model was built.
                return ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(rc.getStartTime(), serverTimeZoneStr);
            case 5:
                return ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(rc.getReturnTime(), serverTimeZoneStr);
            case 6:
                // Miles driven are end minus start mileage and shown only when positive; 1250 -
                // 1200 gives 50, while a missing or lower end reading gives null, shown as an
                // empty cell rather than zero or a negative value.
                return rc.getEndMileage() - rc.getStartMileage() > 0? rc.getEndMileage() - rc.getStartMileage(): null;
            case 7:
                return rc.getTotalCodPreBilled() + rc.getTotalChargePreBilled();
            case 8:
                // Net adjustment is plus minus minus adjustments for both COD and charge; COD
                // +30/-10 and charge +5/-0 give 25.
                return rc.getTotalCodPlusAdj() - rc.getTotalCodMinusAdj() + rc.getTotalChargePlusAdj() - rc.getTotalChargeMinusAdj();
            case 9:
                return rc.getTotalCodPayThisAmnt() + rc.getTotalChargePayThisAmnt();
            case 10:
                return rc.getLossAndRuinAmnt();
            case 11:
                return rc.getTotalCashCollected() + rc.getTotalChargeCollections();
            case 12:
                return rc.getTotalCodUndelivered() + rc.getTotalChargeUndelivered();
            case 13:
                return rc.getVoucherAmount();
            case 14:
                return rc.getNoOfTotalTransactions();
            case 15:
                return rc.getNoOfTransactionsForApproval();
            case 16:
                return rc.getNoOfRejectedTransactions();
            case 17:
                return rc.getNoOfInvoiceLineAdjTransactions();
            case 18:
                return rc.getTotalCodDelayed();
            case 19:
                return rc.getNoOfUndeliveredStops();
            case 20:
                return rc.getNoOfOrderTransactions();

            //extra columns
            case 21:
                return rc.getRoute().getDescription();

            case 22:
                return rc.getOriginalDrivingDate();

            case 23:
                return rc.getSafetyRemarks();

            case 24:
                if(rc.getRoute().getDepot() != null)
                    return rc.getRoute().getDepot().getCode();
                else
                    return null;
            case 25:
                if(rc.getRoute().getDepot() != null)
                    return rc.getRoute().getDepot().getDescription();
                else
                    return null;

            case 26:
                if(rc.getRoute().getDistrictPlant() != null)
                    return rc.getRoute().getDistrictPlant().getCode();
                else
                    return null;
            case 27:
                if(rc.getRoute().getDistrictPlant() != null)
                    return rc.getRoute().getDistrictPlant().getDescription();
                else
                    return null;

            case 28:
                if(rc.getDriver() != null)
                    return String.valueOf(rc.getDriver().getEmployeeNumber());
                else
                    return null;

            case 29:
                if(rc.getRoute().getTruck() != null)
                    return rc.getRoute().getTruck().getCode();
                else
                    return null;
            case 30:
                if(rc.getRoute().getTruck() != null)
                    return rc.getRoute().getTruck().getDescription();
                else
                    return null;
            case 31:
                if(rc.getRoute().getRouteManager() != null)
                    return rc.getRoute().getRouteManager().getEmployeeNumber();
                else
                    return null;
            case 32:
                if(rc.getRoute().getRouteManager() != null)
                    return rc.getRoute().getRouteManager().getName();
                else
                    return null;

            case 33:
                if(rc.getRoute().getDistrictPlant() != null)
                    return rc.getRoute().getDistrictPlant().getEmployee().getEmployeeNumber();
                else
                    return null;
            case 34:
                if(rc.getRoute().getDistrictPlant() != null)
                    return rc.getRoute().getDistrictPlant().getEmployee().getName();
                else
                    return null;

            // Zero or negative mileage is treated as not recorded and shown empty.
            case 35: return rc.getEndMileage() > 0 ? rc.getEndMileage(): null;
            case 36: return rc.getStartMileage() > 0 ? rc.getStartMileage(): null;

            case  37: return rc.getTotalCodPreBilled();
            case  38: return rc.getTotalChargePreBilled();
            case  39: return rc.getTotalCodPlusAdj();
            case  40: return rc.getTotalCodMinusAdj();
            case  41: return rc.getTotalChargePlusAdj();
            case  42: return rc.getTotalChargeMinusAdj();
            case  43: return rc.getTotalCodPayThisAmnt();
            case  44: return rc.getTotalChargePayThisAmnt();
	     case  45: return rc.getTotalCashCollected();
            case  46: return rc.getTotalChargeCollections();
            case  47: return rc.getTotalCodUndelivered();
            case  48: return rc.getTotalChargeUndelivered();
            // Resolves the user name through the application server on every cell render of this
            // column.
            case  49: return ProxyAppServer.getInstance().getSysUserName(rc.getSystemUserID());
            case  50: return rc.getTimestamp();


	     case 51: return rc.getExpenseparking();
            case 52: return rc.getExpensetolls();
            case 53: return rc.getExpensefuel();
            case 54: return rc.getExpenserepair();
            case 55: return rc.getExpensefood();
            case 56: return rc.getExpenselodging();
            case 57: return rc.getVoucherAmount();
            // The expense total adds the six expense columns plus the voucher amount, which column
            // 57 also shows as "other" expenses; parking 10 + tolls 5 + fuel 40 + repair 0 + food
            // 15 + lodging 0 + voucher 20 gives 90.
            case 58: return rc.getExpenseparking() + rc.getExpensetolls() + rc.getExpensefuel() + rc.getExpenserepair() + rc.getExpensefood() + rc.getExpenselodging() + rc.getVoucherAmount();
            default:
                return null;
        }
    }

    /**
     * Radio-button model for column 2; the label order defines which status value maps to which
     * button.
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
     * Radio-button model for column 3; label order must match the settlement status values held by
     * RouteControl.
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

    @Override
    public Object getColumnFooterValue(int columnIndex){

        // Column 0 holds the footer caption instead of a total.
        if(columnIndex == 0)
            return res.getString("TotalAmounts");

        // Only these columns get a summed footer, and every one of them must return a non-null
        // Double from getValueAt, because the cast and unboxing in the loop fail on null or on
        // another type. Columns 6, 35 and 36 return null for non-positive mileage and so are left
        // out.
        if((columnIndex >=7 && columnIndex <=13) ||(columnIndex >=37 && columnIndex <=48)||(columnIndex ==18))
        {
            double total = 0;
            int rowCount = getRowCount();
            for (int i = 0; i<rowCount; i++)
            {
                // With no rows the loop is skipped and the footer shows 0.0; for two rows holding
                // 12.5 and 7.5 it shows 20.0.
                total += (Double)getValueAt(i,columnIndex);
            }

            return total;
        }

        return "";
    }
}
