/*
 * Presents ERP consumption point import records as a read-only table of ten columns: customer,
 * department and consumption point numbers, description, cost center and delivery point codes,
 * transfer ID and status, and old and legacy point numbers. getValueAt, getColumnName,
 * getColumnClass and getColumnProperty all switch on the same indices 0 to 9, so a column change
 * has to be made in each of them and in getColumnCount. Headers come from the shared
 * ErpCustomerIntegration_Res bundle.
 */
package obvatia.models.erp;

import obvatia.bl.erp.Erp_I_ConsumptionPoint;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class Erp_I_ConsumptionPointTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ErpCustomerIntegration_Res");

    public Object getValueAt(int row, int col) {

        // Each row is expected to be an Erp_I_ConsumptionPoint; the cast fails for any other row
        // type.
        Erp_I_ConsumptionPoint erp_i_consumptionpoint = (Erp_I_ConsumptionPoint) getObjectAt(row);

        switch (col) {
            case 0:
                return erp_i_consumptionpoint.getCustomerNumber();
            case 1:
                return erp_i_consumptionpoint.getDepartmentNumber();
            case 2:
                return erp_i_consumptionpoint.getConsumptionPointNumber();
            case 3:
                return erp_i_consumptionpoint.getDescription();
            case 4:
                return erp_i_consumptionpoint.getCostCenterCode();
            case 5:
                return erp_i_consumptionpoint.getDeliveryPointCode();
            case 6:
                return erp_i_consumptionpoint.getID();
            case 7:
                // The integer transfer status becomes a Boolean that is true only for status 1, so
                // 0 and 2 both show false; this matches the Boolean class of column 7.
                return erp_i_consumptionpoint.getTransfer_status() == 1;
            case 8:
                return erp_i_consumptionpoint.getConsumptionPointNumber_old();
            case 9:
                return erp_i_consumptionpoint.getLegacyDistributionPointNumber();
            default:
                return null;
        }
    }

    /**
     * Every cell is read-only, regardless of row or column.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 10;
    }

    public String getColumnName(int col) {

        switch (col) {
            case 0:
                return res.getString("colCustomerNo");
            case 1:
                return res.getString("colDepartmentNo");
            case 2:
                return res.getString("colConsumptionPointNo");
            case 3:
                return res.getString("colDescription");
            case 4:
                return res.getString("colCostCenterCode");
            case 5:
                return res.getString("colDeliveryPointCode");
            case 6:
                return res.getString("colTransferId");
            case 7:
                return res.getString("colTransferStatus");
            case 8:
                return res.getString("colOldConsumptionPointNo");
            case 9:
                return res.getString("colLegacyConsumptionPointNo");
            default:
                // An unknown column index gets an empty header here rather than null.
                return "";
        }
    }

    public Class getColumnClass(int col) {

        // Columns 0, 1, 2, 6 and 8 are Long, column 7 is Boolean, and the rest are String; String
        // is also the result for indices outside 0 to 9.
        Class returnClass = String.class;

        switch (col) {
            case 0:
                returnClass = Long.class;
                break;
            case 1:
                returnClass = Long.class;
                break;
            case 2:
                returnClass = Long.class;
                break;
            case 3:
                returnClass = String.class;
                break;
            case 4:
                returnClass = String.class;
                break;
            case 5:
                returnClass = String.class;
                break;
            case 6:
                returnClass = Long.class;
                break;
            case 7:
                returnClass = Boolean.class;
                break;
            case 8:
                returnClass = Long.class;
                break;
            case 9:
                returnClass = String.class;
                break;
        }

        return returnClass;
    }

    public String getColumnProperty(int col) {

        // Maps each column to an upper-case property name. The transfer ID and transfer status
        // columns (6 and 7), and any index outside 0 to 9, return null and so have no name.
        switch (col) {
            case 0:
                return "CUSTOMERNUMBER";
            case 1:
                return "DEPARTMENTNUMBER";
            case 2:
                return "CONSUMPTIONPOINTNUMBER";
            case 3:
                return "DESCRIPTION";
            case 4:
                return "COSTCENTERCODE";
            case 5:
                return "DELIVERYPOINTCODE";
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return "CONSUMPTIONPOINTNUMBER_OLD";
            case 9:
                return "LEGACYDISTRIBUTIONPOINTNUMBER";
            default:
                return null;
        }
    }

}
