/*
 * Shows the special charges linked to a weighing-category-per-customer record as a read-only
 * four-column table. The columns are the charge code, its description in the current language, the
 * user who made the link and its timestamp. Headers come from the WeighingCategoryPerCustomer_Res
 * bundle.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.billing.WCPCSpecialCharge;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class WCPCSpecialChargeTableModel extends ABSPOChildTableModel {

    private ABSResourceBundle res;

    public WCPCSpecialChargeTableModel() {
        super();
        res = ABSResourceBundle.getBundle("WeighingCategoryPerCustomer_Res");
    }

    /**
     * Each child row is cast to WCPCSpecialCharge. The code and description columns read through
     * to its SpecialCharge, while user and timestamp come from the link itself. The description
     * follows ABSSettings.getCurrentLanguage at the moment the cell is read.
     */
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        WCPCSpecialCharge wcpcSpecialCharge = (WCPCSpecialCharge) poChild;
        SpecialCharge specialCh = wcpcSpecialCharge.getSpecialCharge();
        Object value;
        switch (col) {
            case 0:
                value = specialCh.getCode();
                break;
            case 1:
                value = specialCh.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 2:
                // Resolved to a user name through the application server proxy on each read.
                value = ProxyAppServer.getInstance().getSysUserName(wcpcSpecialCharge.getSystemUserID());
                break;
            case 3:
                value = wcpcSpecialCharge.getTimestamp();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        WCPCSpecialCharge wcpcspecialcharge = (WCPCSpecialCharge) getObjectAt(row);
    }

    /**
     * No cell is editable, so JTable never starts an editor on this model.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colSpecialChargeCode");
            case 1:
                return res.getString("colSpecialChargeDescription");
            case 2:
                return res.getString("colSystemUserID");
            case 3:
                return res.getString("colTimestamp");

            default:
                return "";
        }
    }

    /**
     * Column 3 is typed Timestamp so the table renders and sorts it as a date-time; the other
     * columns and unknown indexes are String.
     */
    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

}
