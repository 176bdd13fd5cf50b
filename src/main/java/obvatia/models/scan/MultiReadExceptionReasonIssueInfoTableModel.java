/*
 * Summarises direct issue items by reason as a two-column table of reason text and quantity,
 * reading each row as MultiReadDirectIssuePoolBatchContents. The reason column turns each row's
 * error message into display text through the MultiReadScan_Res bundle.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadDirectIssuePoolBatchContents;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Table model for multiread exception reason in direct issue mode
 *
 */
public class MultiReadExceptionReasonIssueInfoTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

    @Override
    public Object getValueAt(int row, int col) {
        MultiReadDirectIssuePoolBatchContents contents = (MultiReadDirectIssuePoolBatchContents) getObjectAt(row);
        switch (col) {
            case 0:
                // The error message is used as a bundle key. When the looked-up text begins with
                // "#", the raw error message is shown instead of the looked-up text; otherwise the
                // looked-up text is shown. The else branch runs the lookup a second time.
                if (res.getString(contents.getErrorMessage()).startsWith("#")) {
                    return contents.getErrorMessage();
                } else {
                    return res.getString(contents.getErrorMessage());
                }
            case 1:
                return contents.getQuantity();
            default:
                return null;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colReasonDescription");
                break;
            case 1:
                name = res.getString("colQuantity");
                break;
            default:
                name = "";        }

        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        if (col == 1) {
            // Quantity is declared Integer here, unlike the Long used by the other reason models.
            return Integer.class;
        } else {
            return String.class;
        }
    }
}
