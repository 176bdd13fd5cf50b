/*
 * Adapts a list of Stop objects to a route check-in table. getValueAt reads each cell from the
 * Stop in that row, and getColumnName and getColumnClass give each column's header and type.
 * getColumnProperty names the Stop property behind a few columns, and getColumnFooterValue sums
 * numeric columns for a totals row. Column indexes come from RouteCheckInOverviewTableColumns, so
 * the switches must stay in step with each other. Header text, the footer label and the visit
 * status text all come from the RouteCheckIn_Res bundle held in res.
 */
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

    /**
     * Resource bundle read by getColumnName, getColumnFooterValue and getStopVisitStatus; each
     * model instance loads it once when constructed, and the nested button group classes load
     * their own copy because, being static, they cannot reach this field.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");

    /**
     * The count comes from the constants class, not from the switches below, so a new column needs
     * a constant, a raised count and a case in each switch; an index without a case gets null from
     * getValueAt, an empty header and String as its class.
     */
    public int getColumnCount() {
        return RouteCheckInOverviewTableColumns.NUMBER_OF_COLUMNS;
    }

    /**
     * Builds one cell from the Stop in the given row; combined columns are computed on every call
     * and nothing is cached, so footer totals always reflect the Stop values as they are now.
     */
    public Object getValueAt(int row, int col) {
        Object val;
        // Every row object must be a Stop, or this cast fails with ClassCastException.
        Stop po = (Stop)getObjectAt(row);

        switch (col) {
            case RouteCheckInOverviewTableColumns.STOP_NUMBER_COLUMN: val = po.getStopNumber(); break;
            // The customer is dereferenced with no null check here and in the payment method and
            // address columns, so each Stop shown must have a customer.
            case RouteCheckInOverviewTableColumns.CUSTOMER_NUMBER_COLUMN: val = po.getCustomer().getNumber(); break;
            case RouteCheckInOverviewTableColumns.CUSTOMER_NAME_COLUMN: val = po.getCustomer().getName(); break;
            // Visit status is text built by getStopVisitStatus from status, reason code and
            // arrival time, not a stored property.
            case RouteCheckInOverviewTableColumns.STOP_VISIT_STATUS_COLUMN: val = getStopVisitStatus(po); break;
            case RouteCheckInOverviewTableColumns.ARRIVAL_TIME_COLUMN: val = po.getArrivalTime(); break;
            case RouteCheckInOverviewTableColumns.DEPARTURE_TIME_COLUMN: val = po.getDepartureTime(); break;
            case RouteCheckInOverviewTableColumns.TRANSACTIONS_FOR_APPROVAL_COLUMN: val = po.getNoOfTransactionsForApproval(); break;
            // Prebilled amount is the sum of its COD and charge parts, e.g. 120.50 COD and 30.00
            // charge give 150.50; the two parts also appear on their own in the prebilled COD and
            // charge columns.
            case RouteCheckInOverviewTableColumns.PREBILLED_AMOUNT_COLUMN: val = po.getPrebilledAmountCOD()+po.getPrebilledAmountCharge(); break;
            case RouteCheckInOverviewTableColumns.LOSS_AND_RUIN_AMOUNT_COLUMN: val = po.getLossAndRuinAmnt(); break;
            // Net adjustment is plus adjustments less minus adjustments, e.g. 10.00 plus and 4.00
            // minus give 6.00; a negative result means the minus adjustments were larger.
            case RouteCheckInOverviewTableColumns.TOTAL_ADJ_COLUMN: val = po.getTotalPlusAdjustments() - po.getTotalMinusAdjustments(); break;
            // Total amount adds the COD and charge totals the same way, e.g. 200.00 and 50.00 give
            // 250.00.
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COLUMN: val = po.getTotalAmountCOD()+po.getTotalAmountCharge(); break;
            case RouteCheckInOverviewTableColumns.CASH_COLLECTED_COLUMN: val = po.getCashCollected(); break;
            case RouteCheckInOverviewTableColumns.ORDER_TRANSACTIONS_COLUMN: val = po.getNoOfOrderTransactions(); break;
            // Reason code, delivery point and visit address may be absent on a stop, so these
            // columns yield null instead of throwing when the linked object is missing.
            case RouteCheckInOverviewTableColumns.REASON_CODE_COLUMN: val = (po.getReasonCode() != null) ? po.getReasonCode().getDescription() : null; break;
            case RouteCheckInOverviewTableColumns.DELIVERY_POINT_CODE_COLUMN: val = (po.getDeliveryPoint() != null) ? po.getDeliveryPoint().getCode() : null; break;
            case RouteCheckInOverviewTableColumns.DELIVERY_POINT_DESC_COLUMN: val = (po.getDeliveryPoint() != null) ? po.getDeliveryPoint().getDescription() : null; break;
            case RouteCheckInOverviewTableColumns.STOP_TYPE_COLUMN: val = po.getStopType(); break;
            case RouteCheckInOverviewTableColumns.PAYMENT_METHOD_COLUMN: val = po.getCustomer().getPaymentMethod(); break;
            case RouteCheckInOverviewTableColumns.STOP_STATUS_COLUMN: val = po.getStatus(); break;
            case RouteCheckInOverviewTableColumns.STOP_CHARGE_DELIVERY_FEE_COLUMN: val = po.getDeliveryFee(); break;
            case RouteCheckInOverviewTableColumns.TRAVEL_MINUTES_COLUMN: val = po.getTravelMinutes(); break;
            case RouteCheckInOverviewTableColumns.VISIT_MINUTES_COLUMN: val = po.getVisitMinutes(); break;
            // Each address column checks the visit address on its own and yields null when the
            // customer has none.
            case RouteCheckInOverviewTableColumns.STREET_COLUMN: val = (po.getCustomer().getVisitAddress() != null) ? po.getCustomer().getVisitAddress().getStreet() : null; break;
            case RouteCheckInOverviewTableColumns.STREET2_COLUMN: val = (po.getCustomer().getVisitAddress() != null) ? po.getCustomer().getVisitAddress().getStreet2() : null; break;
            case RouteCheckInOverviewTableColumns.CITY_COLUMN: val = (po.getCustomer().getVisitAddress() != null) ?
                           po.getCustomer().getVisitAddress().getCity() :
                           null; break;
            case RouteCheckInOverviewTableColumns.ZIPCODE_COLUMN: val = (po.getCustomer().getVisitAddress() != null) ?
                           po.getCustomer().getVisitAddress().getZipCode() :
                           null; break;
            case RouteCheckInOverviewTableColumns.STATE_COLUMN: val = (po.getCustomer().getVisitAddress() != null) ? po.getCustomer().getVisitAddress().getState() : null; break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMT_COD_COLUMN: val = po.getPrebilledAmountCOD(); break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMT_CHARGE_COLUMN: val = po.getPrebilledAmountCharge(); break;
            case RouteCheckInOverviewTableColumns.TOTAL_PLUS_ADJ_COLUMN: val = po.getTotalPlusAdjustments(); break;
            case RouteCheckInOverviewTableColumns.TOTAL_MINUS_ADJ_COLUMN: val = po.getTotalMinusAdjustments(); break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COD_COLUMN: val = po.getTotalAmountCOD(); break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_CHARGE_COLUMN: val = po.getTotalAmountCharge(); break;
            // Undelivered amount adds the COD and charge undelivered totals, e.g. 15.00 and 5.00
            // give 20.00.
            case RouteCheckInOverviewTableColumns.AMOUNT_UNDELIVERED_COLUMN: val = po.getTotalAmountUndeliveredCOD() + po.getTotalAmountUndeliveredCharge(); break;
            case RouteCheckInOverviewTableColumns.TOTAL_COD_UNDELIVERED_COLUMN: val = po.getTotalAmountUndeliveredCOD(); break;
            case RouteCheckInOverviewTableColumns.TOTAL_CHARGE_UNDELIVERED_COLUMN: val = po.getTotalAmountUndeliveredCharge(); break;
            case RouteCheckInOverviewTableColumns.TOTAL_TRANSACTIONS_COLUMN: val = po.getNoOfTotalTransactions(); break;
            case RouteCheckInOverviewTableColumns.TRANSACTIONS_REJECTED_COLUMN: val = po.getNoOfRejectedTransactions(); break;
            case RouteCheckInOverviewTableColumns.INVOICE_LINE_ADJ_TRANS_COLUMN: val = po.getNoOfInvoiceLineAdjTransactions(); break;
            // Resolves the stored user ID to a name through the application server proxy singleton
            // on every call, so showing this column makes one lookup per row.
            case RouteCheckInOverviewTableColumns.SYSTEM_USER_COLUMN: val = ProxyAppServer.getInstance().getSysUserName(po.getSystemUserID()); break;
            case RouteCheckInOverviewTableColumns.TIMESTAMP_COLUMN: val = po.getTimestamp(); break;
            case RouteCheckInOverviewTableColumns.STREET3_COLUMN: val = (po.getCustomer().getVisitAddress() != null) ?
                           po.getCustomer().getVisitAddress().getStreet3() :
                           null; break;
 // Unknown column indexes yield null rather than an exception.
 default: val = null; break;
        }
        return val;
    }

    /**
     * Looks up each header in the bundle by a fixed key; an index without a case gets an empty
     * header.
     */
    public String getColumnName(int col) {
        String s = "";
        switch (col) {
            case RouteCheckInOverviewTableColumns.STOP_NUMBER_COLUMN: s = res.getString("colStopNumber"); break;
            case RouteCheckInOverviewTableColumns.CUSTOMER_NUMBER_COLUMN: s = res.getString("colCustomerNumber"); break;
            case RouteCheckInOverviewTableColumns.CUSTOMER_NAME_COLUMN: s = res.getString("colCustomerName"); break;
            case RouteCheckInOverviewTableColumns.STOP_VISIT_STATUS_COLUMN: s = res.getString("colStopVisitStatus"); break;
            case RouteCheckInOverviewTableColumns.ARRIVAL_TIME_COLUMN: s = res.getString("colArrivalTime");break;
            case RouteCheckInOverviewTableColumns.DEPARTURE_TIME_COLUMN: s = res.getString("colDepartureTime");break;
            case RouteCheckInOverviewTableColumns.TRANSACTIONS_FOR_APPROVAL_COLUMN: s = res.getString("colTransactionsForApproval");break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMOUNT_COLUMN: s = res.getString("colPrebilledAmt");break;
            case RouteCheckInOverviewTableColumns.LOSS_AND_RUIN_AMOUNT_COLUMN: s = res.getString("colLossAndRuinAmnt");break;
            case RouteCheckInOverviewTableColumns.TOTAL_ADJ_COLUMN: s = res.getString("colTotalAdj");break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COLUMN: s = res.getString("colTotalAmount");break;
            case RouteCheckInOverviewTableColumns.CASH_COLLECTED_COLUMN: s = res.getString("colCashCollected");break;
            case RouteCheckInOverviewTableColumns.ORDER_TRANSACTIONS_COLUMN: s = res.getString("colOrderTransactions");break;
            case RouteCheckInOverviewTableColumns.REASON_CODE_COLUMN: s = res.getString("colReasonCode");break;
            case RouteCheckInOverviewTableColumns.DELIVERY_POINT_CODE_COLUMN: s = res.getString("colDeliveryPointCode"); break;
            case RouteCheckInOverviewTableColumns.DELIVERY_POINT_DESC_COLUMN: s = res.getString("colDeliveryPointDesc"); break;
            case RouteCheckInOverviewTableColumns.STOP_TYPE_COLUMN: s = res.getString("colStopType"); break;
            case RouteCheckInOverviewTableColumns.PAYMENT_METHOD_COLUMN: s = res.getString("colPaymentMethod"); break;
            case RouteCheckInOverviewTableColumns.STOP_STATUS_COLUMN: s = res.getString("colStopStatus"); break;
            case RouteCheckInOverviewTableColumns.STOP_CHARGE_DELIVERY_FEE_COLUMN: s = res.getString("colStopChargedeliveryFee"); break;
            case RouteCheckInOverviewTableColumns.TRAVEL_MINUTES_COLUMN: s = res.getString("colTravelMinutes"); break;
            case RouteCheckInOverviewTableColumns.VISIT_MINUTES_COLUMN: s = res.getString("colVisitMinutes"); break;
            case RouteCheckInOverviewTableColumns.STREET_COLUMN: s = res.getString("colStreet"); break;
            case RouteCheckInOverviewTableColumns.STREET2_COLUMN: s = res.getString("colStreet2"); break;
            case RouteCheckInOverviewTableColumns.CITY_COLUMN: s = res.getString("colCity"); break;
            case RouteCheckInOverviewTableColumns.ZIPCODE_COLUMN: s = res.getString("colZipCode"); break;
            case RouteCheckInOverviewTableColumns.STATE_COLUMN: s = res.getString("colState"); break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMT_COD_COLUMN: s = res.getString("colPrebilledAmtCOD"); break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMT_CHARGE_COLUMN: s = res.getString("colPrebilledAmtCharge"); break;
            case RouteCheckInOverviewTableColumns.TOTAL_PLUS_ADJ_COLUMN: s = res.getString("colTotalPlusAdj"); break;
            case RouteCheckInOverviewTableColumns.TOTAL_MINUS_ADJ_COLUMN: s = res.getString("colTotalMinusAdj"); break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COD_COLUMN: s = res.getString("colTotalAmountCOD"); break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_CHARGE_COLUMN: s = res.getString("colTotalAmountCharge"); break;
            case RouteCheckInOverviewTableColumns.AMOUNT_UNDELIVERED_COLUMN: s = res.getString("colAmountUndelivered"); break;
            case RouteCheckInOverviewTableColumns.TOTAL_COD_UNDELIVERED_COLUMN: s = res.getString("colTotalCODUndelivered"); break;
            case RouteCheckInOverviewTableColumns.TOTAL_CHARGE_UNDELIVERED_COLUMN: s = res.getString("colTotalChargeUndelivered"); break;
            case RouteCheckInOverviewTableColumns.TOTAL_TRANSACTIONS_COLUMN: s = res.getString("colTotalTransactions"); break;
            case RouteCheckInOverviewTableColumns.TRANSACTIONS_REJECTED_COLUMN: s = res.getString("colTransactionsRejected"); break;
            case RouteCheckInOverviewTableColumns.INVOICE_LINE_ADJ_TRANS_COLUMN: s = res.getString("colInvoiceLineAdjTrans"); break;
            case RouteCheckInOverviewTableColumns.SYSTEM_USER_COLUMN: s = res.getString("colSystemUser"); break;
            case RouteCheckInOverviewTableColumns.TIMESTAMP_COLUMN: s = res.getString("colTimestamp"); break;
            case RouteCheckInOverviewTableColumns.STREET3_COLUMN: s = res.getString("colStreet3"); break;
            default: s = ""; break;
 }
        return s;
    }

    /**
     * Reports the value type of each column so the table can treat its cells accordingly; an index
     * without a case is reported as String.
     */
    public Class getColumnClass(int col) {
        Class type;
        switch (col) {
            case RouteCheckInOverviewTableColumns.STOP_NUMBER_COLUMN: type = Integer.class; break;
            case RouteCheckInOverviewTableColumns.CUSTOMER_NUMBER_COLUMN: type = Long.class; break;
            case RouteCheckInOverviewTableColumns.CUSTOMER_NAME_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.STOP_VISIT_STATUS_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.ARRIVAL_TIME_COLUMN: type = java.sql.Time.class; break;
            case RouteCheckInOverviewTableColumns.DEPARTURE_TIME_COLUMN: type = java.sql.Time.class; break;
            case RouteCheckInOverviewTableColumns.TRANSACTIONS_FOR_APPROVAL_COLUMN: type = Integer.class; break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMOUNT_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.LOSS_AND_RUIN_AMOUNT_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_ADJ_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.CASH_COLLECTED_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.ORDER_TRANSACTIONS_COLUMN: type = Integer.class; break;
            case RouteCheckInOverviewTableColumns.REASON_CODE_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.DELIVERY_POINT_CODE_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.DELIVERY_POINT_DESC_COLUMN: type = String.class; break;
            // These four coded columns report one of the nested button group model classes below
            // instead of a plain value type.
            case RouteCheckInOverviewTableColumns.STOP_TYPE_COLUMN: type = StopTypeRBBtnGroup.class; break;
            case RouteCheckInOverviewTableColumns.PAYMENT_METHOD_COLUMN: type = CustomerPaymentMethodRBBtnGroup.class; break;
            case RouteCheckInOverviewTableColumns.STOP_STATUS_COLUMN: type = StopStatusRBBtnGroup.class; break;
            case RouteCheckInOverviewTableColumns.STOP_CHARGE_DELIVERY_FEE_COLUMN: type = StopChargeDeliveryFeeRBBtnGroup.class; break;
            case RouteCheckInOverviewTableColumns.TRAVEL_MINUTES_COLUMN: type = Integer.class; break;
            case RouteCheckInOverviewTableColumns.VISIT_MINUTES_COLUMN: type = Integer.class; break;
            case RouteCheckInOverviewTableColumns.STREET_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.STREET2_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.CITY_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.ZIPCODE_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.STATE_COLUMN: type = String.class; break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMT_COD_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMT_CHARGE_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_PLUS_ADJ_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_MINUS_ADJ_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COD_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_CHARGE_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.AMOUNT_UNDELIVERED_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_COD_UNDELIVERED_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_CHARGE_UNDELIVERED_COLUMN: type = Double.class; break;
            case RouteCheckInOverviewTableColumns.TOTAL_TRANSACTIONS_COLUMN: type = Integer.class; break;
            case RouteCheckInOverviewTableColumns.TRANSACTIONS_REJECTED_COLUMN: type = Integer.class; break;
            case RouteCheckInOverviewTableColumns.INVOICE_LINE_ADJ_TRANS_COLUMN: type = Integer.class; break;
            // The system user column has no case here and falls to the default String.class.
            case RouteCheckInOverviewTableColumns.TIMESTAMP_COLUMN: type = java.sql.Timestamp.class; break;
            case RouteCheckInOverviewTableColumns.STREET3_COLUMN: type = String.class; break;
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
            // The customer number column maps to the whole customer property, though getValueAt
            // shows only the customer's number there.
            case RouteCheckInOverviewTableColumns.STOP_NUMBER_COLUMN: s = "stopNumber"; break;
            case RouteCheckInOverviewTableColumns.CUSTOMER_NUMBER_COLUMN: s = "customer"; break;
            // Columns 4 and 5 map to arrivalTime and departureTime, matching the times getValueAt
            // shows in those columns.
            case RouteCheckInOverviewTableColumns.CUSTOMER_NAME_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.STOP_VISIT_STATUS_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.ARRIVAL_TIME_COLUMN: s = "arrivalTime";break;
            case RouteCheckInOverviewTableColumns.DEPARTURE_TIME_COLUMN: s = "departureTime";break;
            case RouteCheckInOverviewTableColumns.TRANSACTIONS_FOR_APPROVAL_COLUMN: s = null;break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMOUNT_COLUMN: s = null;break;
            case RouteCheckInOverviewTableColumns.LOSS_AND_RUIN_AMOUNT_COLUMN: s = null;break;
            case RouteCheckInOverviewTableColumns.TOTAL_ADJ_COLUMN: s = null;break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COLUMN: s = null;break;
            case RouteCheckInOverviewTableColumns.CASH_COLLECTED_COLUMN: s = null;break;
            case RouteCheckInOverviewTableColumns.ORDER_TRANSACTIONS_COLUMN: s = null;break;
            case RouteCheckInOverviewTableColumns.REASON_CODE_COLUMN: s = null;break;
            case RouteCheckInOverviewTableColumns.DELIVERY_POINT_CODE_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.DELIVERY_POINT_DESC_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.STOP_TYPE_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.PAYMENT_METHOD_COLUMN: s = null; break;
            // Stop status, travel minutes and visit minutes map to status, travelMinutes and
            // visitMinutes, the same values getValueAt returns for these columns.
            case RouteCheckInOverviewTableColumns.STOP_STATUS_COLUMN: s = "status"; break;
            case RouteCheckInOverviewTableColumns.STOP_CHARGE_DELIVERY_FEE_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TRAVEL_MINUTES_COLUMN: s = "travelMinutes"; break;
            case RouteCheckInOverviewTableColumns.VISIT_MINUTES_COLUMN: s = "visitMinutes"; break;
            case RouteCheckInOverviewTableColumns.STREET_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.STREET2_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.CITY_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.ZIPCODE_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.STATE_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMT_COD_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.PREBILLED_AMT_CHARGE_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TOTAL_PLUS_ADJ_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TOTAL_MINUS_ADJ_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COD_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_CHARGE_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.AMOUNT_UNDELIVERED_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TOTAL_COD_UNDELIVERED_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TOTAL_CHARGE_UNDELIVERED_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TOTAL_TRANSACTIONS_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.TRANSACTIONS_REJECTED_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.INVOICE_LINE_ADJ_TRANS_COLUMN: s = null; break;
            case RouteCheckInOverviewTableColumns.SYSTEM_USER_COLUMN: s = null; break;
            // The timestamp and third street columns have no case and reach this default too.
            default: s = null; break;
        }

        return s;
    }

    /**
     * Supplies the totals row: the stop number column carries the TotalAmounts label, two fixed
     * index ranges are summed as doubles, three transaction count columns are summed as ints, and
     * every other column gets an empty string.
     */
    public Object getColumnFooterValue(int columnIndex) {
        if (columnIndex == RouteCheckInOverviewTableColumns.STOP_NUMBER_COLUMN) {
            return res.getString("TotalAmounts");
        } else if ((columnIndex >= 7 && columnIndex <= 11) || (columnIndex >= 27 && columnIndex <= 35)) {
            double total = 0.0;

            // Row count is read once before the loop; with no rows the total stays 0.0.
            for (int i=0, rc=getRowCount(); i<rc; i++) {
                // Example: three rows holding 10.0, 2.5 and 7.5 give a footer of 20.0.
                total += (Double)getValueAt(i, columnIndex);
            }
            return total;
        } else if (columnIndex == RouteCheckInOverviewTableColumns.TRANSACTIONS_FOR_APPROVAL_COLUMN
                || columnIndex == RouteCheckInOverviewTableColumns.ORDER_TRANSACTIONS_COLUMN
                ||  columnIndex == RouteCheckInOverviewTableColumns.TOTAL_TRANSACTIONS_COLUMN) {
            int total = 0;

            for (int i=0, rc=getRowCount(); i<rc; i++) {
                // Count columns are cast to Integer and unboxed, so their values must be non-null
                // Integers; rows holding 1, 0 and 2 give 3.
                total += (Integer)getValueAt(i, columnIndex);
            }
            return total;
        }
        // Columns that are not totalled get an empty string, leaving the footer cell blank.
        return "";
    }

    /**
     * Turns the stop's status code into display text, using the same codes as
     * StopStatusRBBtnGroup: 0 normal, 1 cancelled, 2 moved out, 3 moved in, 4 inactive.
     */
    private String getStopVisitStatus(Stop stop) {
        String stopVisitStatus;
        switch(stop.getStatus()) {
            // Normal and moved-in stops share one rule: a reason code means undeliverable;
            // otherwise the arrival time tells whether the stop is still to be visited or was
            // visited.
            case 0:
            case 3:
                // The reason code is checked first, so a stop with both a reason code and an
                // arrival time shows undeliverable, not visited.
                if (stop.getReasonCode() != null) {
                    stopVisitStatus = res.getString("statusStopUndeliverable");
                } else {
                    // Example: status 3, no reason code and an arrival time set gives the visited
                    // text; with no arrival time it gives the to-be-visited text.
                    stopVisitStatus = (stop.getArrivalTime() == null)
                                      ? res.getString("statusStopToBeVisited")
                                      : res.getString("statusStopVisited");
                }
                break;
            case 1:
                stopVisitStatus = res.getString("stopStatusCancelled");
                break;
            case 2:
                // A moved-out stop with a reason code shows both texts joined by a slash,
                // undeliverable first.
                stopVisitStatus = (stop.getReasonCode() != null)
                                  ? res.getString("statusStopUndeliverable") + " / " + res.getString("stopStatusMovedOut")
                                  : res.getString("stopStatusMovedOut");
                break;
            case 4:
                stopVisitStatus = res.getString("stopStatusInactive");
                break;
            // Codes outside 0 to 4 give an empty status.
            default: stopVisitStatus = ""; break;
        }
        return stopVisitStatus;
    }

    /**
     * Labels for the stop type column, in the order the trailing comments number them.
     */
    public static class StopTypeRBBtnGroup extends ABSRBBtnGroupModel {

        public StopTypeRBBtnGroup() {
            // A static nested class has no outer instance, so each constructor loads the bundle
            // itself instead of using the model's res field.
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
            configureABSRBBtnGroup(new String[] {
                res.getString("stopTypeCollect"),           // 0
                res.getString("stopTypeDeliver"),           // 1
                res.getString("stopTypeMixed"),             // 2
                res.getString("stopTypeIncidental") });     // 3
        }
    }

    /**
     * Labels for the customer payment method column, in the order the trailing comments number
     * them.
     */
    public static class CustomerPaymentMethodRBBtnGroup extends ABSRBBtnGroupModel {

        public CustomerPaymentMethodRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
            configureABSRBBtnGroup(new String[] {
                res.getString("paymMthdCOD"),           // 0
                res.getString("paymMthdCHARGE") });     // 1
        }
    }

    /**
     * Labels for the stop status column; their order matches the codes getStopVisitStatus switches
     * on, where 1 is cancelled, 2 moved out and 4 inactive.
     */
    public static class StopStatusRBBtnGroup extends ABSRBBtnGroupModel {

        public StopStatusRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
            // This group and the delivery fee group pass false ahead of the labels, unlike the
            // stop type and payment method groups.
            configureABSRBBtnGroup(false, new String[] {
                res.getString("stopStatusNormal"),          // 0
                res.getString("stopStatusCancelled"),       // 1
                res.getString("stopStatusMovedOut"),        // 2
                res.getString("stopStatusMovedIn"),         // 3
                res.getString("stopStatusInactive") });     // 4
        }
    }

    /**
     * Labels for the delivery fee column, in the order the trailing comments number them.
     */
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
