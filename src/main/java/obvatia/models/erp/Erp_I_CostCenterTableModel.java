/*
 * Presents ERP cost center import records as a read-only table of eleven columns. The columns are
 * customer number, cost center code, description, EDI export flag, two invoice address lines, zip
 * code, city, transfer ID and status, and the old cost center code. Indices 0 to 10 are shared by
 * getValueAt, getColumnName, getColumnClass and getColumnProperty, so any change of order must be
 * repeated in all four and in getColumnCount.
 */
package obvatia.models.erp;

import obvatia.bl.erp.Erp_I_CostCenter;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class Erp_I_CostCenterTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ErpCustomerIntegration_Res");

    public Object getValueAt(int row, int col) {

        // Rows are expected to hold Erp_I_CostCenter objects; another type fails the cast.
        Erp_I_CostCenter erp_i_costcenter = (Erp_I_CostCenter) getObjectAt(row);

        switch (col) {
            case 0:
                return erp_i_costcenter.getCustomerNumber();
            case 1:
                return erp_i_costcenter.getCostCenterCode();
            case 2:
                return erp_i_costcenter.getDescription();
            case 3:
                // The EDI export value is passed through unchanged, and getColumnClass types
                // column 3 as Integer.
                return erp_i_costcenter.getExportEdi();
            case 4:
                return erp_i_costcenter.getInvoiceAddress();
            case 5:
                return erp_i_costcenter.getInvoiceAddress2();
            case 6:
                return erp_i_costcenter.getInvoiceZipCode();
            case 7:
                return erp_i_costcenter.getInvoiceCity();
            case 8:
                return erp_i_costcenter.getID();
            case 9:
                // Status 1 shows as true, and every other status, such as 0 or 2, shows as false.
                return erp_i_costcenter.getTransfer_status() == 1;
            case 10:
                return erp_i_costcenter.getCostCenterCode_old();
            default:
                return null;
        }
    }

    /**
     * Every cell is read-only, whatever the row or column.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 11;
    }

    public String getColumnName(int col) {

        switch (col) {
            case 0:
                return res.getString("colCustomerNo");
            case 1:
                return res.getString("colCostCenterCode");
            case 2:
                return res.getString("colDescription");
            case 3:
                return res.getString("colExportEDI");
            case 4:
                return res.getString("colAddress1");
            case 5:
                return res.getString("colAddress2");
            case 6:
                return res.getString("colZipCode");
            case 7:
                return res.getString("colCity");
            case 8:
                return res.getString("colTransferId");
            case 9:
                return res.getString("colTransferStatus");
            case 10:
                return res.getString("colOldCostCenterCode");
            default:
                // An index outside 0 to 10 gets an empty header.
                return "";
        }
    }

    public Class getColumnClass(int col) {

        // Columns 0 and 8 are Long, column 3 is Integer and column 9 is Boolean; every other
        // column, and any out-of-range index, stays String.
        Class returnClass = String.class;

        switch (col) {
            case 0:
                returnClass = Long.class;
                break;
            case 1:
                returnClass = String.class;
                break;
            case 2:
                returnClass = String.class;
                break;
            case 3:
                returnClass = Integer.class;
                break;
            case 4:
                returnClass = String.class;
                break;
            case 5:
                returnClass = String.class;
                break;
            case 6:
                returnClass = String.class;
                break;
            case 7:
                returnClass = String.class;
                break;
            case 8:
                returnClass = Long.class;
                break;
            case 9:
                returnClass = Boolean.class;
                break;
            case 10:
                returnClass = String.class;
                break;
        }

        return returnClass;
    }

    public String getColumnProperty(int col) {

        // Only columns 0, 1, 2 and 10 have a property name; the EDI, address, zip, city, transfer
        // ID and transfer status columns return null.
        switch (col) {
            case 0:
                return "CUSTOMERNUMBER";
            case 1:
                return "COSTCENTERCODE";
            case 2:
                return "DESCRIPTION";
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return null;
            case 10:
                return "COSTCENTERCODE_OLD";
        }

        // Reached for any index above 10 or below 0, which also yields null.
        return null;
    }

}
