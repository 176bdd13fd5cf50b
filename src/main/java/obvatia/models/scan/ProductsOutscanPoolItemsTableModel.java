/*
 * Lists ScanAndCount rows for an outscan view in nine columns. The first six are the product, size
 * and finishing-method codes, each followed by its description in the current language. The last
 * three are counts IN, scans OUT and the difference between them. Headers come from the
 * OutscanForm_Res bundle, and every column is declared String.
 */
package obvatia.models.scan;

import obvatia.bl.scan.ScanAndCount;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductsOutscanPoolItemsTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int row, int col) {

        // Every row object must be a ScanAndCount, or the cast throws a ClassCastException.
        ScanAndCount scanAndCount = (ScanAndCount) getObjectAt(row);

        switch (col) {
            case 0:
                return scanAndCount.getProductListPerCustomer().getProduct().getCode();
            case 1:
                // A null description lookup becomes an empty string; size and finishing method
                // below follow the same pattern.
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
                // Column 7 is compared with the counts IN of column 6 in the difference, not with
                // any scans IN value.
                return scanAndCount.getScansOUT();
            case 8:
                // The difference is not clamped, so it can go negative: counts IN 4 with scans OUT
                // 6 shows -2, while counts IN 6 with scans OUT 4 shows 2.
                return scanAndCount.getCountsIN() - scanAndCount.getScansOUT();

            default:
                return null;
        }
    }

    @Override
    public String getColumnName(int col) {

        String colName;

        switch (col) {
            case 0:
                colName = res.getString("txtProduct");
                break;
            case 1:
                colName = res.getString("DescriptionGB");
                break;
            case 2:
                colName = res.getString("lblSize_Text");
                break;
            case 3:
                colName = res.getString("txtSizeDesc");
                break;
            case 4:
                colName = res.getString("lblFinishingMethod");
                break;
            case 5:
                colName = res.getString("txtFinMethDesc");
                break;
            case 6:
                colName = res.getString("txtCountsIn");
                break;
            case 7:
                colName = res.getString("txtScannedOut");
                break;
            case 8:
                colName = res.getString("txtDifference");
                break;

            default:
                // An unknown index gets a null header here rather than an empty string.
                colName = null;
        }
        return colName;
    }

    @Override
    public Class getColumnClass(int col) {
        // All columns, including the numeric 6 to 8, are reported as String, so the table uses its
        // text rendering for every cell whatever the value's type.
        return String.class;
    }
}
