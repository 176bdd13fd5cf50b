package obvatia.models.delivery;

import obvatia.bl.customer.Language;
import obvatia.bl.delivery.OnSiteInventoryAdjustment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

import javax.swing.JPanel;

/**
 * Table of on-site inventory adjustments in 11 columns. Only the inventory count column (6) can be
 * edited.
 */
public class OnSiteInventoriesTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("OnSiteInventoryCheckEntryTable_Res");

    /**
     * The panel argument is ignored.
     */
    public void setParentPanel(JPanel panel) {
    }

    /**
     * Returns the value for the cell at columnIndex and rowIndex.
     *
     * @param row the row whose value is to be queried
     * @param col the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int row, int col) {
        OnSiteInventoryAdjustment onsiteinventoryadjustment = (OnSiteInventoryAdjustment) getObjectAt(row);
        // The language is read once per cell, so each description follows the current setting when
        // it repaints.
        Language lng = ABSSettings.getCurrentLanguage();
        switch (col) {
            case 0:
                return (onsiteinventoryadjustment.getProductListPerDistribPoint().getProduct().getCode());
            case 1:
                return (onsiteinventoryadjustment.getProductListPerDistribPoint().getProduct().getStringDescription(lng));
            case 2:
                return (onsiteinventoryadjustment.getProductListPerDistribPoint().getSizeDefinition().getCode());
            case 3:
                return (onsiteinventoryadjustment.getProductListPerDistribPoint().getSizeDefinition().getStringDescription(lng));
            case 4:
                return (onsiteinventoryadjustment.getProductListPerDistribPoint().getFinishingMethod().getCode());
            case 5:
                return (onsiteinventoryadjustment.getProductListPerDistribPoint().getFinishingMethod().getStringDescription(lng));
            case 6:
                return (onsiteinventoryadjustment.getInventoryCount());
            case 7:
                return (onsiteinventoryadjustment.getSystemCount());
            case 8:
                return (onsiteinventoryadjustment.getDifference());
            case 9:
                return (ProxyAppServer.getInstance().getSysUserName(onsiteinventoryadjustment.getSystemUserID()));
            case 10:
                return onsiteinventoryadjustment.getTimestamp();
            default:
                return (null);
        }
    }

    /**
     * Sets object at specified object at specified row and column
     *
     * @param value must be of type Integer
     * @param row   row in table to be modified
     * @param col   column in table to be modified
     */
    public void setValueAt(Object value, int row, int col) {
        // Only column 6 is stored. A value for any other column is silently ignored.
        OnSiteInventoryAdjustment osia = (OnSiteInventoryAdjustment) getObjectAt(row);
        switch (col) {
            case 6:
                // Clearing the count sets rental quantity to 3. Entering a count sets it to 1 when
                // the holiday usage factor is -1, and to 2 otherwise.
                if (value == null) {
                    osia.setInventoryCount(null);
                    osia.getProductListPerDistribPoint().setRentalQuantity(3);
                } else {
                    // The cast requires an Integer. Any other non-null value throws
                    // ClassCastException.
                    osia.setInventoryCount((Integer) value);
                    if (osia.getProductListPerDistribPoint().getHolydayUsageFactor() == -1) {
                        osia.getProductListPerDistribPoint().setRentalQuantity(1);
                    } else {
                        osia.getProductListPerDistribPoint().setRentalQuantity(2);
                    }
                }
                // Writes the changed row back first, then flags the model as edited, so callers
                // that check the flag see the stored object.
                updateObject(row, osia);
                isAnythingEdited = true;
                break;
        }
    }

    /**
     * Returns true if the particular cell is editable.
     *
     * @param row row index
     * @param col column index
     * @return true if edit
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        // This must stay in line with setValueAt, which only handles column 6.
        return (col == 6);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    /**
     * Returns the name of the column at columnIndex. This is used to initialize the table's column header name. Note: this name does not need to be unique; two columns in a table can have the same name.
     *
     * @param column the index of the column
     * @return the name of the column
     */
    @Override
    public String getColumnName(int column) {

        String string;

        switch (column) {
            case 0:
                string = res.getString("Product");
                break;
            case 1:
                string = res.getString("Description");
                break;
            case 2:
                string = res.getString("Size");
                break;
            case 3:
                string = res.getString("Size_Description");
                break;
            case 4:
                string = res.getString("Fin_Method");
                break;
            case 5:
                string = res.getString("Fin_Method_Description");
                break;
            case 6:
                string = res.getString("Inventory_Count");
                break;
            case 7:
                string = res.getString("System_Count");
                break;
            case 8:
                string = res.getString("Difference");
                break;
            case 9:
                string = res.getString("System_User");
                break;
            case 10:
                string = res.getString("Timestamp");
                break;
            default:
                string = "";
        }
        return string;
    }

    public Class getColumnClass(int col) {

        Class c;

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
                // Columns 6 to 8 are Integer, so the counts and the difference are treated and
                // sorted as numbers.
                c = Integer.class;
                break;
            case 7:
                c = Integer.class;
                break;
            case 8:
                c = Integer.class;
                break;
            case 9:
                c = String.class;
                break;
            case 10:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }

        return c;
    }
}
