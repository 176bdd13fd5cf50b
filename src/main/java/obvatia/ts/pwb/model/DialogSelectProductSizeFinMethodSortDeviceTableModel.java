/*
 * Backs a six-column picker of product, size and finishing-method combinations, reading short
 * code, product code and description, size code, and finishing-method code and description from
 * the DTOSelectProductSizeFinMethod at each row. Every column is declared String, and headers come
 * from the TSSortDeviceScan_Res bundle loaded on first use.
 */
package obvatia.ts.pwb.model;

import obvatia.bl.pwb.DTOSelectProductSizeFinMethod;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DialogSelectProductSizeFinMethodSortDeviceTableModel extends ABSPOTableModel {

    private ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null)
            res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
        switch (col) {
            case 0:
                return res.getString("colShortCode");
            case 1:
                return res.getString("colProductCode");
            case 2:
                return res.getString("colDescription");
            case 3:
                return res.getString("colSizeCode");
            case 4:
                return res.getString("colFMCode");
            case 5:
                return res.getString("colFMDescription");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        // One class serves all six columns, so even the codes are rendered as text.
        return String.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        DTOSelectProductSizeFinMethod po = (DTOSelectProductSizeFinMethod) getObjectAt(row);
        switch (col) {
            case 0:
                return po.getShortCode();
            case 1:
                return po.getProductCode();
            case 2:
                return po.getProductDescription();
            case 3:
                return po.getSizeCode();
            case 4:
                return po.getFinishingMethodCode();
            case 5:
                return po.getFinishingMethodDescription();
        }
        // Columns past 5 give an empty cell.
        return null;
    }
}
