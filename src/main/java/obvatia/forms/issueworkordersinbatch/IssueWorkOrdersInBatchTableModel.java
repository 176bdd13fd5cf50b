/*
 * Table model for the product rows of the batch issue screen, with one DTOIssueWorkOrdersInBatch
 * per row and 18 fixed columns. Only the issue quantity in column 13 can be edited, and only while
 * the model is not read-only. Edits are checked against the product's to-do quantity and written
 * straight into the row's DTO. A full-table change event is then fired, so the totals footer for
 * columns 10 to 13 is recomputed.
 */
package obvatia.forms.issueworkordersinbatch;

import obvatia.dto.issueworkordersinbatch.DTOIssueWorkOrdersInBatch;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import javax.swing.event.TableModelEvent;

public class IssueWorkOrdersInBatchTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("IssueWorkOrdersInBatch_Res");
    /**
     * When true, every cell is read-only, including the issue quantity; set through setReadOnly.
     */
    private boolean readOnly;

    @Override
    public int getColumnCount() {
        // Must match the cases 0 to 17 used by getColumnName and getValueAt.
        return 18;
    }

    @Override
    public String getColumnName(int columnIndex) {
        String string;
        switch (columnIndex) {
            case 0:
                string = res.getString("lblProductCode");
                break;
            case 1:
                string = res.getString("lblProductDescription");
                break;
            case 2:
                string = res.getString("lblSizeCode");
                break;
            case 3:
                string = res.getString("lblSize");
                break;
            case 4:
                string = res.getString("lblFinishingMethodCode");
                break;
            case 5:
                string = res.getString("lblFinishingMethod");
                break;
            case 6:
                string = res.getString("lblGradeCode");
                break;
            case 7:
                string = res.getString("lblGrade");
                break;
            case 8:
                string = res.getString("lblProductGroupCode");
                break;
            case 9:
                string = res.getString("lblProductGroup");
                break;
            case 10:
                string = res.getString("lblTotal");
                break;
            case 11:
                string = res.getString("lblFilled");
                break;
            case 12:
                string = res.getString("lblToDo");
                break;
            case 13:
                string = res.getString("lblIssueQuantity");
                break;
            case 14:
                string = res.getString("colCustomerOwned");
                break;
            case 15:
                string = res.getString("colCustomerRelatedNumber");
                break;
            case 16:
                string = res.getString("colCustomerRelatedName");
                break;
            case 17:
                string = res.getString("colAvailableStock");
                break;
            default:
                // Unknown indexes get an empty header rather than null.
                string = "";
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 10 to 13 and 17 are declared Integer and column 14 Boolean; every other column
        // defaults to String.
        Class<?> c;
        switch (columnIndex) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 17:
                c = Integer.class;
                break;
            case 14:
                c = Boolean.class;
                break;
            default:
                c = String.class;
                break;
        }

        return c;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 13 is the only editable column, and only while readOnly is false.
        return !readOnly && columnIndex == 13;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object productCode;
        // Each row holds a DTOIssueWorkOrdersInBatch; edits made through setValueAt change this
        // same object.
        DTOIssueWorkOrdersInBatch product = (DTOIssueWorkOrdersInBatch) getObjectAt(rowIndex);
        switch (columnIndex) {
            case 0:
                productCode = product.getProductCode();
                break;
            case 1:
                productCode = product.getProductDescription();
                break;
            case 2:
                productCode = product.getSizeCode();
                break;
            case 3:
                productCode = product.getSizeDescription();
                break;
            case 4:
                productCode = product.getFinMethodCode();
                break;
            case 5:
                productCode = product.getFinMethodDescription();
                break;
            case 6:
                productCode = product.getGradeCode();
                break;
            case 7:
                productCode = product.getGradeDescription();
                break;
            case 8:
                productCode = product.getProductGroupCode();
                break;
            case 9:
                productCode = product.getProductGroupDescription();
                break;
            case 10:
                productCode = product.getTotal();
                break;
            case 11:
                productCode = product.getFilled();
                break;
            case 12:
                productCode = product.getTodo();
                break;
            case 13:
                productCode = product.getIssueQuantity();
                break;
            case 14:
                productCode = product.isCustomerOwned();
                break;
            case 15:
                // A related customer number of zero or less is shown blank.
                productCode = product.getRelatedCustomerNumber() > 0 ? product.getRelatedCustomerNumber() : "";
                break;
            case 16:
                productCode = product.getRelatedCustomerName();
                break;
            case 17:
                // Available stock is shown blank only when negative, so a stock of 0 is still
                // shown as 0 while -1 shows blank.
                productCode = product.getAvailableStock() > -1 ? product.getAvailableStock() : "";
                break;
            default:
                productCode = null;
        }
        return productCode;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // A null value, for example from a cleared editor, is ignored and leaves the quantity
        // unchanged.
        if (value == null) {
            return;
        }
        DTOIssueWorkOrdersInBatch product = (DTOIssueWorkOrdersInBatch) getObjectAt(rowIndex);
        switch (columnIndex) {
            case 13: {
                // A quantity above the product's to-do amount is replaced by 0 rather than capped.
                // With to-do 5, entering 7 stores 0 and entering 4 stores 4.
                int qty = (Integer) value;
                product.setIssueQuantity(qty > product.getTodo() ? 0 : qty);
                // A whole-table change event is fired, not a single-cell one, so the footer sums
                // and any dependent views refresh too.
                this.fireTableChanged(new TableModelEvent(this));
                break;
            }
            default:
                break;
        }

    }

    @Override
    public Object getColumnFooterValue(int columnIndex) {
        if (columnIndex == 0) {
            // Column 0 of the footer shows the localized totals label.
            return res.getString("lblTotals");
        } else if (columnIndex >= 10 && columnIndex <= 13) {
            // Columns 10 to 13 are summed over all rows, with null cells counted as 0, and
            // returned as text. With no rows the footer shows "0".
            Integer s = 0;
            Integer val = null;
            for (int i = 0; i < getRowCount(); i++) {
                val = (Integer) this.getValueAt(i, columnIndex);
                s += val == null ? 0 : val;
            }
            return String.valueOf(s);
        } else {
            // All other columns have an empty footer.
            return "";
        }

    }

    /**
     * Toggles editing of the issue quantity; the change applies to the next isCellEditable check.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

}
