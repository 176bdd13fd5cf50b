/*
 * Backs a five-column client picker: short count code, client number, name, department and room,
 * each read from the DTOSelectClient at the row. Headers come from the TSSortDeviceScan_Res
 * bundle, loaded on the first header request, and client number is the only column typed Integer,
 * so the table can render it as a number.
 */
package obvatia.ts.pwb.model;

import obvatia.bl.pwb.DTOSelectClient;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DialogSelectClientDeviceScanTableModel extends ABSPOTableModel {

    private ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null)
            res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
        switch (col) {
            case 0:
                return res.getString("colShortCode");
            case 1:
                return res.getString("colClientNumber");
            case 2:
                return res.getString("colName");
            case 3:
                return res.getString("colDepartment");
            case 4:
                return res.getString("colRoom");
        }
        // An index outside 0 to 4 returns an empty header.
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
        }
        return String.class;
    }

    @SuppressWarnings("boxing")
    @Override
    public Object getValueAt(int row, int col) {
        DTOSelectClient po = (DTOSelectClient) getObjectAt(row);
        switch (col) {
            case 0:
                return po.getShortCountCode();
            case 1:
                return po.getClientNumber();
            case 2:
                return po.getClientName();
            case 3:
                return po.getDepartmentDescription();
            case 4:
                return po.getRoomNo();
        }
        // Out-of-range columns return null, which the table shows as an empty cell.
        return null;
    }
}
