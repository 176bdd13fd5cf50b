/*
 * Table model for the detail rows of the batch issue screen, with one
 * DTOIssueWorkOrdersInBatchDetails per row and 29 fixed columns. getValueAt, getColumnName and
 * getColumnClass each switch on the same column index, so a column is defined by the same case
 * number in all three. getColumnFooterValue fills a totals row: a label under column 0 and sums
 * under the four quantity columns 6 to 9.
 */
package obvatia.forms.issueworkordersinbatch;

import obvatia.dto.issueworkordersinbatch.DTOIssueWorkOrdersInBatchDetails;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class IssueWorkOrdersInBatchDetailsTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("IssueWorkOrdersInBatch_Res");

    public IssueWorkOrdersInBatchDetailsTableModel() {
        super();
    }

    @Override
    public int getColumnCount() {
        // Must match the cases 0 to 28 used by getValueAt and getColumnName; any index outside
        // them yields null.
        return 29;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object o;
        // Each row holds a DTOIssueWorkOrdersInBatchDetails, so the cast fails for any other
        // object placed in the model.
        DTOIssueWorkOrdersInBatchDetails workOrderLineDetails = (DTOIssueWorkOrdersInBatchDetails) getObjectAt(rowIndex);
        switch (columnIndex) {
            case 0:
                o = workOrderLineDetails.getWorkOrderNumber();
                break;
            case 1:
                o = workOrderLineDetails.getRequestedDate();
                break;
            case 2:
                // Customer numbers of zero or less are shown as an empty string instead of the
                // number; for example, customer 0 shows a blank cell.
                o = workOrderLineDetails.getCustomerNumber() > 0 ? workOrderLineDetails.getCustomerNumber() : "";
                break;
            case 3:
                o = workOrderLineDetails.getCustomerName();
                break;
            case 4:
                // Same blank rule for wearer numbers of zero or less.
                o = workOrderLineDetails.getWearerNumber() > 0 ? workOrderLineDetails.getWearerNumber() : "";
                break;
            case 5:
                o = workOrderLineDetails.getWearerName();
                break;
            case 6:
                o = workOrderLineDetails.getQtyOrdered();
                break;
            case 7:
                o = workOrderLineDetails.getQtyFilled();
                break;
            case 8:
                o = workOrderLineDetails.getQtyCancelled();
                break;
            case 9:
                // Quantity still to do is derived as ordered minus cancelled minus filled. For
                // example, ordered 10, cancelled 2 and filled 3 gives 5. The result can go
                // negative if filled plus cancelled exceeds ordered.
                o = workOrderLineDetails.getQtyOrdered() - workOrderLineDetails.getQtyCancelled() - workOrderLineDetails.getQtyFilled();
                break;
            case 10:
                o = workOrderLineDetails.getEntryDate();
                break;
            case 11:
                o = workOrderLineDetails.getNeededDate();
                break;
            case 12:
                o = workOrderLineDetails.getExpectedCompletionDate();
                break;
            case 13:
                o = workOrderLineDetails.getStatusCode();
                break;
            case 14:
                o = workOrderLineDetails.getStatusDescription();
                break;
            case 15:
                o = workOrderLineDetails.getReferenceNumber();
                break;
            case 16:
                o = workOrderLineDetails.getBusinessUnitCode();
                break;
            case 17:
                o = workOrderLineDetails.getBusinessUnitDescription();
                break;
            case 18:
                o = workOrderLineDetails.getStockroomCode();
                break;
            case 19:
                o = workOrderLineDetails.getStockroomDescription();
                break;
            case 20:
                // Department numbers of zero or less are shown blank, following the same rule as
                // customer and wearer.
                o = workOrderLineDetails.getDepartmentNumber() > 0 ? workOrderLineDetails.getDepartmentNumber() : "";
                break;
            case 21:
                o = workOrderLineDetails.getDepartmentDescription();
                break;
            case 22:
                o = workOrderLineDetails.getDeliveryPointCode();
                break;
            case 23:
                o = workOrderLineDetails.getDeliveryPointDesc();
                break;
            case 24:
                // Returned as a boolean, matching the Boolean class declared for column 24 so the
                // cell renders as a check box.
                o = workOrderLineDetails.isCustomerOwned();
                break;
            case 25:
                o = workOrderLineDetails.getReasonCode();
                break;
            case 26:
                o = workOrderLineDetails.getReasonCodeDesc();
                break;
            case 27:
                // Related customer numbers of zero or less are shown blank as well.
                o = workOrderLineDetails.getCustomerRelated() > 0 ? workOrderLineDetails.getCustomerRelated() : "";
                break;
            case 28:
                o = workOrderLineDetails.getCustomerRelatedName();
                break;
            // Indexes outside 0 to 28 produce null rather than an exception.
            default:
                o = null;
        }
        return o;
    }

    @Override
    public String getColumnName(int columnIndex) {
        String string;
        switch (columnIndex) {
            case 0:
                // Headers come from the IssueWorkOrdersInBatch_Res bundle, with one key per column
                // in the same order as getValueAt.
                string = res.getString("colWorkOrder");
                break;
            case 1:
                string = res.getString("colOrderDate");
                break;
            case 2:
                string = res.getString("colCustomerNumber");
                break;
            case 3:
                string = res.getString("colCustomerName");
                break;
            case 4:
                string = res.getString("colWearerNumber");
                break;
            case 5:
                string = res.getString("colWearerName");
                break;
            case 6:
                string = res.getString("colQtyOrdered");
                break;
            case 7:
                string = res.getString("colQtyFilled");
                break;
            case 8:
                string = res.getString("colQtyCancelled");
                break;
            case 9:
                string = res.getString("colQtyToDo");
                break;
            case 10:
                string = res.getString("colEntryDate");
                break;
            case 11:
                string = res.getString("colNeededDate");
                break;
            case 12:
                string = res.getString("colExpectedCompletionDate");
                break;
            case 13:
                string = res.getString("colStatusCode");
                break;
            case 14:
                string = res.getString("colStatusDesc");
                break;
            case 15:
                string = res.getString("colReference");
                break;
            case 16:
                string = res.getString("colBUCode");
                break;
            case 17:
                string = res.getString("colBUDesc");
                break;
            case 18:
                string = res.getString("colStockroomCode");
                break;
            case 19:
                string = res.getString("colStockroomDesc");
                break;
            case 20:
                string = res.getString("colDepartmentNumber");
                break;
            case 21:
                string = res.getString("colDepartmentDesc");
                break;
            case 22:
                string = res.getString("colDeliveryPointCode");
                break;
            case 23:
                string = res.getString("colDeliveryPointDesc");
                break;
            case 24:
                string = res.getString("colCustomerOwned");
                break;
            case 25:
                string = res.getString("colReasonCode");
                break;
            case 26:
                string = res.getString("colReasonCodeDesc");
                break;
            case 27:
                string = res.getString("colCustomerRelatedNumber");
                break;
            case 28:
                string = res.getString("colCustomerRelatedName");
                break;
            // Indexes outside 0 to 28 have no header and return null.
            default:
                string = null;
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declared classes drive sorting and rendering: dates in columns 1 and 10 to 12 use
        // java.sql.Date, the quantities 6 to 9 use Integer, column 24 uses Boolean, and unlisted
        // columns default to String.
        Class<?> c;
        switch (columnIndex) {
            case 0:
            case 2:
            case 4:
                c = Long.class;
                break;
            case 1:
            case 10:
            case 11:
            case 12:
                c = Date.class;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                c = Integer.class;
                break;
            case 24:
                c = Boolean.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    @Override
    public Object getColumnFooterValue(int columnIndex) {
        // Column 0 of the footer shows the localized totals label instead of a sum.
        if (columnIndex == 0) {
            return res.getString("lblTotals");
        } else if (columnIndex > 5 && columnIndex < 10) {
            // Columns 6 to 9 are summed over all rows and returned as text. Each cell is cast to
            // Integer, so these columns must hold integer values. With no rows the footer shows
            // "0".
            Integer sum = 0;
            Integer val = null;
            for (int i = 0; i < getRowCount(); i++) {
                val = (Integer) this.getValueAt(i, columnIndex);
                sum = sum + val;
            }
            return String.valueOf(sum);
        } else {
            // Every other column has an empty footer.
            return "";
        }

    }
}
