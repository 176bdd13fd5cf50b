package obvatia.models.billing;

import obvatia.bl.billing.Stop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * The class <code>RouteCheckInOverviewTableModel</code> represents the overview of a Route.
 */
public class RouteCheckInOverviewTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");

    /**
     * Column indices 0 to 41 must stay in step across getValueAt, getColumnName, getColumnClass
     * and getColumnProperty; adding a column means extending all four and this count.
     */
    public int getColumnCount() {
        return 42;
    }

    /**
     * Assumes every row is a Stop with a non-null customer; columns 1, 2, 17 and 22 to 26 and 41
     * dereference the customer without a check.
     */
    public Object getValueAt(int row, int col) {
        Object val;
        Stop po = (Stop)getObjectAt(row);

        switch (col) {
            case 0: val = po.getStopNumber(); break;
            case 1: val = po.getCustomer().getNumber(); break;
            case 2: val = po.getCustomer().getName(); break;
            case 3: val = getStopVisitStatus(po); break;
            case 4: val = po.getArrivalTime(); break;
            case 5: val = po.getDepartureTime(); break;
            case 6: val = po.getNoOfTransactionsForApproval(); break;
            // Derived sum of columns 27 and 28, e.g. 40.0 COD plus 15.5 charge shows 55.5; the
            // footer totals it like any other amount column.
            case 7: val = po.getPrebilledAmountCOD()+po.getPrebilledAmountCharge(); break;
            case 8: val = po.getLossAndRuinAmnt(); break;
            // Net adjustment is plus minus minus, so 20.0 plus and 5.0 minus shows 15.0, which can
            // go negative when minus adjustments dominate.
            case 9: val = po.getTotalPlusAdjustments() - po.getTotalMinusAdjustments(); break;
            case 10: val = po.getTotalAmountCOD()+po.getTotalAmountCharge(); break;
            case 11: val = po.getCashCollected(); break;
            case 12: val = po.getNoOfOrderTransactions(); break;
            // Optional links such as reason code, delivery point and visit address yield null
            // instead of throwing when absent, so the cell renders empty.
            case 13: val = (po.getReasonCode() != null) ? po.getReasonCode().getDescription() : null; break;
            case 14: val = (po.getDeliveryPoint() != null) ? po.getDeliveryPoint().getCode() : null; break;
            case 15: val = (po.getDeliveryPoint() != null) ? po.getDeliveryPoint().getDescription() : null; break;
            case 16: val = po.getStopType(); break;
            case 17: val = po.getCustomer().getPaymentMethod(); break;
            case 18: val = po.getStatus(); break;
            case 19: val = po.getDeliveryFee(); break;
            case 20: val = po.getTravelMinutes(); break;
            case 21: val = po.getVisitMinutes(); break;
            case 22: val = (po.getCustomer().getVisitAddress() != null) ? po.getCustomer().getVisitAddress().getStreet() : null; break;
            case 23: val = (po.getCustomer().getVisitAddress() != null) ? po.getCustomer().getVisitAddress().getStreet2() : null; break;
            case 24: val = (po.getCustomer().getVisitAddress() != null) ?
                           po.getCustomer().getVisitAddress().getCity() :
                           null; break;
            case 25: val = (po.getCustomer().getVisitAddress() != null) ?
                           po.getCustomer().getVisitAddress().getZipCode() :
                           null; break;
            case 26: val = (po.getCustomer().getVisitAddress() != null) ? po.getCustomer().getVisitAddress().getState() : null; break;
            case 27: val = po.getPrebilledAmountCOD(); break;
            case 28: val = po.getPrebilledAmountCharge(); break;
            case 29: val = po.getTotalPlusAdjustments(); break;
            case 30: val = po.getTotalMinusAdjustments(); break;
            case 31: val = po.getTotalAmountCOD(); break;
            case 32: val = po.getTotalAmountCharge(); break;
            // Sum of columns 34 and 35, mirroring how columns 7 and 10 combine their COD and
            // charge parts.
            case 33: val = po.getTotalAmountUndeliveredCOD() + po.getTotalAmountUndeliveredCharge(); break;
            case 34: val = po.getTotalAmountUndeliveredCOD(); break;
            case 35: val = po.getTotalAmountUndeliveredCharge(); break;
            case 36: val = po.getNoOfTotalTransactions(); break;
            case 37: val = po.getNoOfRejectedTransactions(); break;
            case 38: val = po.getNoOfInvoiceLineAdjTransactions(); break;
            // Resolved through the application server proxy on every cell read, so rendering or
            // footer passes call it once per row.
            case 39: val = ProxyAppServer.getInstance().getSysUserName(po.getSystemUserID()); break;
            case 40: val = po.getTimestamp(); break;
            case 41: val = (po.getCustomer().getVisitAddress() != null) ?
                           po.getCustomer().getVisitAddress().getStreet3() :
                           null; break;
 default: val = null; break;
        }
        return val;
    }

    public String getColumnName(int col) {
        String s = "";
        switch (col) {
            case 0: s = res.getString("colStopNumber"); break;
            case 1: s = res.getString("colCustomerNumber"); break;
            case 2: s = res.getString("colCustomerName"); break;
            case 3: s = res.getString("colStopVisitStatus"); break;
            case 4: s = res.getString("colArrivalTime");break;
            case 5: s = res.getString("colDepartureTime");break;
            case 6: s = res.getString("colTransactionsForApproval");break;
            case 7: s = res.getString("colPrebilledAmt");break;
            case 8: s = res.getString("colLossAndRuinAmnt");break;
            case 9: s = res.getString("colTotalAdj");break;
            case 10: s = res.getString("colTotalAmount");break;
            case 11: s = res.getString("colCashCollected");break;
            case 12: s = res.getString("colOrderTransactions");break;
            case 13: s = res.getString("colReasonCode");break;
            case 14: s = res.getString("colDeliveryPointCode"); break;
            case 15: s = res.getString("colDeliveryPointDesc"); break;
            case 16: s = res.getString("colStopType"); break;
            case 17: s = res.getString("colPaymentMethod"); break;
            case 18: s = res.getString("colStopStatus"); break;
            case 19: s = res.getString("colStopChargedeliveryFee"); break;
            case 20: s = res.getString("colTravelMinutes"); break;
            case 21: s = res.getString("colVisitMinutes"); break;
            case 22: s = res.getString("colStreet"); break;
            case 23: s = res.getString("colStreet2"); break;
            case 24: s = res.getString("colCity"); break;
            case 25: s = res.getString("colZipCode"); break;
            case 26: s = res.getString("colState"); break;
            case 27: s = res.getString("colPrebilledAmtCOD"); break;
            case 28: s = res.getString("colPrebilledAmtCharge"); break;
            case 29: s = res.getString("colTotalPlusAdj"); break;
            case 30: s = res.getString("colTotalMinusAdj"); break;
            case 31: s = res.getString("colTotalAmountCOD"); break;
            case 32: s = res.getString("colTotalAmountCharge"); break;
            case 33: s = res.getString("colAmountUndelivered"); break;
            case 34: s = res.getString("colTotalCODUndelivered"); break;
            case 35: s = res.getString("colTotalChargeUndelivered"); break;
            case 36: s = res.getString("colTotalTransactions"); break;
            case 37: s = res.getString("colTransactionsRejected"); break;
            case 38: s = res.getString("colInvoiceLineAdjTrans"); break;
            case 39: s = res.getString("colSystemUser"); break;
            case 40: s = res.getString("colTimestamp"); break;
            case 41: s = res.getString("colStreet3"); break;
            default: s = ""; break;
 }
        return s;
    }

    /**
     * Column 39 has no case and falls to String.class by default, which matches the user name
     * looked up in getValueAt.
     */
    public Class getColumnClass(int col) {
        Class type;
        switch (col) {
            case 0: type = Integer.class; break;
            case 1: type = Long.class; break;
            case 2: type = String.class; break;
            case 3: type = String.class; break;
            case 4: type = java.sql.Time.class; break;
            case 5: type = java.sql.Time.class; break;
            case 6: type = Integer.class; break;
            case 7: type = Double.class; break;
            case 8: type = Double.class; break;
            case 9: type = Double.class; break;
            case 10: type = Double.class; break;
            case 11: type = Double.class; break;
            case 12: type = Integer.class; break;
            case 13: type = String.class; break;
            case 14: type = String.class; break;
            case 15: type = String.class; break;
            // Columns 16 to 19 report radio-button group models as their class, so the table can
            // map the stored numeric code to a labelled choice.
            case 16: type = StopTypeRBBtnGroup.class; break;
            case 17: type = CustomerPaymentMethodRBBtnGroup.class; break;
            case 18: type = StopStatusRBBtnGroup.class; break;
            case 19: type = StopChargeDeliveryFeeRBBtnGroup.class; break;
            case 20: type = Integer.class; break;
            case 21: type = Integer.class; break;
            case 22: type = String.class; break;
            case 23: type = String.class; break;
            case 24: type = String.class; break;
            case 25: type = String.class; break;
            case 26: type = String.class; break;
            case 27: type = Double.class; break;
            case 28: type = Double.class; break;
            case 29: type = Double.class; break;
            case 30: type = Double.class; break;
            case 31: type = Double.class; break;
            case 32: type = Double.class; break;
            case 33: type = Double.class; break;
            case 34: type = Double.class; break;
            case 35: type = Double.class; break;
            case 36: type = Integer.class; break;
            case 37: type = Integer.class; break;
            case 38: type = Integer.class; break;
            case 40: type = java.sql.Timestamp.class; break;
            case 41: type = String.class; break;
            default: type = String.class; break;
        }
        return type;
    }

    /**
     * Only columns 0, 1, 4, 5, 18, 20 and 21 map to a property name; every other column returns
     * null.
     */
    public String getColumnProperty(int col) {
        String s;

        switch (col) {
            case 0: s = "stopNumber"; break;
            case 1: s = "customer"; break;
            // Columns 4 and 5 map to arrivalTime and departureTime, matching the times getValueAt
            // shows in those columns.
            case 2: s = null; break;
            case 3: s = null; break;
            case 4: s = "arrivalTime";break;
            case 5: s = "departureTime";break;
            case 6: s = null;break;
            case 7: s = null;break;
            case 8: s = null;break;
            case 9: s = null;break;
            case 10: s = null;break;
            case 11: s = null;break;
            case 12: s = null;break;
            case 13: s = null;break;
            case 14: s = null; break;
            case 15: s = null; break;
            case 16: s = null; break;
            case 17: s = null; break;
            case 18: s = "status"; break;
            case 19: s = null; break;
            case 20: s = "travelMinutes"; break;
            case 21: s = "visitMinutes"; break;
            case 22: s = null; break;
            case 23: s = null; break;
            case 24: s = null; break;
            case 25: s = null; break;
            case 26: s = null; break;
            case 27: s = null; break;
            case 28: s = null; break;
            case 29: s = null; break;
            case 30: s = null; break;
            case 31: s = null; break;
            case 32: s = null; break;
            case 33: s = null; break;
            case 34: s = null; break;
            case 35: s = null; break;
            case 36: s = null; break;
            case 37: s = null; break;
            case 38: s = null; break;
            case 39: s = null; break;
            default: s = null; break;
        }

        return s;
    }

    /**
     * Column 0 carries the footer caption, amount columns 7 to 11 and 27 to 35 are summed as
     * doubles, count columns 6, 12 and 36 as ints, and all others show an empty string.
     */
    public Object getColumnFooterValue(int columnIndex) {
        if (columnIndex == 0) {
            return res.getString("TotalAmounts");
        } else if ((columnIndex >= 7 && columnIndex <= 11) || (columnIndex >= 27 && columnIndex <= 35)) {
            // With no rows the loop does not run, so amount footers show 0.0 and count footers
            // show 0.
            double total = 0.0;

            for (int i=0, rc=getRowCount(); i<rc; i++) {
                // The cast unboxes each cell, so a getter returning null here would throw instead
                // of being skipped; the range must only cover columns whose getValueAt yields a
                // Double.
                total += (Double)getValueAt(i, columnIndex);
            }
            return total;
        } else if (columnIndex == 6 || columnIndex == 12 ||  columnIndex == 36) {
            int total = 0;

            for (int i=0, rc=getRowCount(); i<rc; i++) {
                // Same unboxing rule as the amount loop; only columns whose getValueAt yields an
                // Integer may be in this set.
                total += (Integer)getValueAt(i, columnIndex);
            }
            return total;
        }
        return "";
    }

    /**
     * Maps the numeric stop status to the text in column 3; codes 0 to 4 follow the order of
     * StopStatusRBBtnGroup and any other code shows an empty string.
     */
    private String getStopVisitStatus(Stop stop) {
        String stopVisitStatus;
        switch(stop.getStatus()) {
            // Statuses 0 and 3 are treated alike: a reason code marks the stop undeliverable,
            // otherwise a missing arrival time means it still has to be visited.
            case 0:
            case 3:
                if (stop.getReasonCode() != null) {
                    stopVisitStatus = res.getString("statusStopUndeliverable");
                } else {
                    stopVisitStatus = (stop.getArrivalTime() == null)
                                      ? res.getString("statusStopToBeVisited")
                                      : res.getString("statusStopVisited");
                }
                break;
            case 1:
                stopVisitStatus = res.getString("stopStatusCancelled");
                break;
            case 2:
                // A moved-out stop with a reason code joins both labels, e.g. the undeliverable
                // text, then " / ", then the moved-out text.
                stopVisitStatus = (stop.getReasonCode() != null)
                                  ? res.getString("statusStopUndeliverable") + " / " + res.getString("stopStatusMovedOut")
                                  : res.getString("stopStatusMovedOut");
                break;
            case 4:
                stopVisitStatus = res.getString("stopStatusInactive");
                break;
            default: stopVisitStatus = ""; break;
        }
        return stopVisitStatus;
    }

    /**
     * Label order sets the code each button stands for, so entries must stay in the index order
     * given in the trailing comments.
     */
    public static class StopTypeRBBtnGroup extends ABSRBBtnGroupModel {

        public StopTypeRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
            configureABSRBBtnGroup(new String[] {
                res.getString("stopTypeCollect"),           // 0
                res.getString("stopTypeDeliver"),           // 1
                res.getString("stopTypeMixed"),             // 2
                res.getString("stopTypeIncidental") });     // 3
        }
    }

    public static class CustomerPaymentMethodRBBtnGroup extends ABSRBBtnGroupModel {

        public CustomerPaymentMethodRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
            configureABSRBBtnGroup(new String[] {
                res.getString("paymMthdCOD"),           // 0
                res.getString("paymMthdCHARGE") });     // 1
        }
    }

    public static class StopStatusRBBtnGroup extends ABSRBBtnGroupModel {

        public StopStatusRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
            // Label positions 0 to 4 must match the status codes handled by getStopVisitStatus.
            configureABSRBBtnGroup(false, new String[] {
                res.getString("stopStatusNormal"),          // 0
                res.getString("stopStatusCancelled"),       // 1
                res.getString("stopStatusMovedOut"),        // 2
                res.getString("stopStatusMovedIn"),         // 3
                res.getString("stopStatusInactive") });     // 4
        }
    }

    public static class StopChargeDeliveryFeeRBBtnGroup extends ABSRBBtnGroupModel {

        public StopChargeDeliveryFeeRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
            configureABSRBBtnGroup(false, new String[] {
                res.getString("deliveryFeeNoCharge"),          // 0
                res.getString("deliveryFeeNormalDeliveryCharge"),        // 1
                res.getString("deliveryFeeSpecialDeliveryCharge") });     // 2
        }
    }
}
