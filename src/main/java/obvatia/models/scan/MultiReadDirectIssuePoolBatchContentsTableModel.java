/*
 * Shows the items of a direct issue pool batch as a four-column table: ID code, a validation flag,
 * a remark and an in-use flag. Row objects are read as MultiReadDirectIssuePoolBatchContents. The
 * remark is localised through the MultiReadScan_Res bundle. isColumnSuposeToShow decides which
 * columns appear: the validation column is never shown, and the in-use column is hidden when the
 * shared fixed parameters set USAGE_MODE to 1.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadDirectIssuePoolBatchContents;
import obvatia.forms.scan.HeaderInfoKeys;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.util.ABSResourceBundle;

import java.util.Map;

/**
 * This class provides the table model for multiRead direct issue pool batch contents.
 */
public class MultiReadDirectIssuePoolBatchContentsTableModel extends MultiReadBatchContentsTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int row, int col) {
        MultiReadDirectIssuePoolBatchContents line = (MultiReadDirectIssuePoolBatchContents) getObjectAt(row);
        Object value;

        switch (col) {
            case 0:
                value = line.getIDCode();
                break;
            case 1:
                //hide column
                value = line.isValidatedOK();
                break;
            case 2:
                // A non-null error message is used as a bundle key, so it must name an entry in
                // MultiReadScan_Res. A null message shows the lblApproved text instead.
                value = line.getErrorMessage() != null ? res.getString(line.getErrorMessage()) : res.getString("lblApproved");
                break;
            case 3:
                value = line.isToBeRagged();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colIDCode");
                break;
            case 1:
                // Uses a fixed placeholder name instead of a bundle lookup, since
                // isColumnSuposeToShow never shows this column.
                name = "notDisplayed";
                break;
            case 2:
                name = res.getString("colRemark");
                break;
            case 3:
                name = res.getString("colInUse");
                break;
            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;

        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = Boolean.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Boolean.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // The parameters are read on every call, so a change to USAGE_MODE takes effect the next
        // time visibility is checked.
        Map<String, Object> info = MultiReadFixedParametersManager.getInstance().getParams();
        // Column 1 is always hidden. Column 3 is hidden only when USAGE_MODE is present and equals
        // 1: USAGE_MODE 1 hides it, while USAGE_MODE 2 or an absent key shows it. A present value
        // must be a non-null Integer, or the cast or unboxing throws.
        return (columnIndex != 1 && !(columnIndex == 3
                && info.containsKey(HeaderInfoKeys.USAGE_MODE.name())
                && (Integer) info.get(HeaderInfoKeys.USAGE_MODE.name()) == 1));
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }
}
