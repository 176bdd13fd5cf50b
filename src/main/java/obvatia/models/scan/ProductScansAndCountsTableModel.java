/*
 * Shows one row per ScanAndCount in 12 columns, with a totals footer. Columns 0 to 5 hold the
 * product, size and finishing-method codes, each followed by its description in the current
 * language. Columns 6 to 9 hold the raw counts and scans IN and OUT, and columns 10 and 11 hold
 * the IN minus OUT differences for counts and for scans. getColumnFooterValue builds the footer by
 * reading cells back through getValueAt, so the numeric columns must keep returning values that
 * box to Long for its cast to succeed.
 */
package obvatia.models.scan;

import obvatia.bl.scan.ScanAndCount;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductScansAndCountsTableModel extends ABSPOTableModel {

    /**
     * Used directly by getColumnName and getColumnFooterValue, with no null check before use.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ComplenenessCheckScansAndCounts_Res");

    @Override
    public Object getValueAt(int row, int col) {

        // Every row object must be a ScanAndCount; any other type fails here with a
        // ClassCastException.
        ScanAndCount scanAndCount = (ScanAndCount) getObjectAt(row);

        switch (col) {
            case 0:
                return scanAndCount.getProductListPerCustomer().getProduct().getCode();
            case 1:
                // When the description lookup returns null, an empty string is shown instead. Size
                // and finishing method below repeat the same fallback.
                if (scanAndCount.getProductListPerCustomer().getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return scanAndCount.getProductListPerCustomer().getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return "";
                }

            case 2:
                return scanAndCount.getProductListPerCustomer().getSizeDefinition().getCode();
            case 3:
                if (scanAndCount.getProductListPerCustomer().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return scanAndCount.getProductListPerCustomer().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return "";
                }

            case 4:
                return scanAndCount.getProductListPerCustomer().getFinishingMethod().getCode();
            case 5:
                if (scanAndCount.getProductListPerCustomer().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null) {

                    return scanAndCount.getProductListPerCustomer().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return "";
                }
            case 6:
                return scanAndCount.getCountsIN();
            case 7:
                return scanAndCount.getCountsOUT();
            case 8:
                return scanAndCount.getScansIN();
            case 9:
                return scanAndCount.getScansOUT();
            case 10:
                // Negative differences are clamped to zero: counts IN 5 and counts OUT 8 give -3,
                // which shows as 0, while IN 8 and OUT 5 show 3.
                return Math.max(0, (scanAndCount.getCountsIN() - scanAndCount.getCountsOUT()));
            case 11:
                // Same clamping for scans; for example, scans IN 2 and OUT 2 give 0.
                return Math.max(0, (scanAndCount.getScansIN() - scanAndCount.getScansOUT()));
            default:
                return null;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public String getColumnName(int col) {
        String colName;

        switch (col) {
            case 0:
                colName = res.getString("lblProduct");
                break;
            case 1:
                colName = res.getString("lblProductDesc");
                break;
            case 2:
                colName = res.getString("lblSizeCode");
                break;
            case 3:
                colName = res.getString("lblSizeDesc");
                break;
            case 4:
                colName = res.getString("lblFinMeth");
                break;
            case 5:
                colName = res.getString("lblFinMethDesc");
                break;
            case 6:
                colName = res.getString("lblCountsIN");
                break;
            case 7:
                colName = res.getString("lblCountsOUT");
                break;
            case 8:
                colName = res.getString("lblScansIN");
                break;
            case 9:
                colName = res.getString("lblScansOUT");
                break;
            case 10:
                colName = res.getString("lblCountsDif");
                break;
            case 11:
                colName = res.getString("lblScansDif");
                break;
            default:
                colName = "";
        }
        return colName;
    }

    @Override
    public Class getColumnClass(int col) {

        Class c;

        // Columns 6 to 11 are declared Long, matching the cast in getColumnFooterValue.
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = String.class;
                break;
            case 6:
                c = Long.class;
                break;
            case 7:
                c = Long.class;
                break;
            case 8:
                c = Long.class;
                break;
            case 9:
                c = Long.class;
                break;
            case 10:
                c = Long.class;
                break;
            case 11:
                c = Long.class;
                break;
            default:
                c = String.class;
                break;

        }
        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    public Object getColumnFooterValue(int columnIndex) {
        // The first column carries the totals label from the bundle.
        if (columnIndex == 0) {
            return res.getString("lblTOTALS");
        }

        // Columns 1 to 5 are text, so they get a blank footer. This check works only because
        // column 0 was handled above.
        if (columnIndex <= 5) {
            return "";
        }

        long s = 0;
        long crtVal;
        for (int i = 0; i < getRowCount(); i++) {

            // Each cell is read back through getValueAt, so the footer reflects the same values
            // the table shows, including the clamped differences.
            crtVal = (Long) getValueAt(i, columnIndex);

            // For the two difference columns, only positive values are summed; for example,
            // differences 3, 0 and 2 give a footer of 5.
            if (columnIndex == 10 || columnIndex == 11) {
                if (crtVal > 0) {
                    s += crtVal;
                }
            } else {
                s += crtVal;
            }
        }

        // The total is returned as text, not as a Long.
        return s + "";
    }
}
