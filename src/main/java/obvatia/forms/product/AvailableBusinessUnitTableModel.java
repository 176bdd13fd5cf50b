package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.BusinessUnitsPerColor;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Table model listing the business units of a color.
 */
public class AvailableBusinessUnitTableModel extends ABSPOChildTableModel {

    /** Resource bundle for the dialog box. */
    ABSResourceBundle res = ABSResourceBundle.getBundle("AvailableBusinessUnit_Res");

    /** Returns the number of columns to be shown in the table. */
    @Override
    public int getColumnCount() {
        // Two columns: code and description, in that order.
        return 2;
    }

    /**
     * Return column name for certain column number.
     */
    @Override
    public  String getColumnName(int col) {
        String name;
        switch(col) {
            case 0:
                name = res.getString("lblCode");
                break;
            case 1:
                name = res.getString("lblDescription");
                break;
            default:
                name = null;
        }
        return name;
    }

    /**
     *  Return the class of the data presented by the column.
     */
    @Override
    public Class getColumnClass(int col) {
        Class colClass = null;
        switch(col) {
            case 0:
                colClass = String.class;
                break;
            case 1:
                colClass = String.class;
                break;
            default:
                colClass = null;
        }
        return colClass;
    }

    /**
     * Returns the value from the object property at column,
     * as shown in the table.
     * @param poChild IPOChild object for which to get the value.
     * @param col Column the property is shown at.
     * @return The value of the property at col.
     */
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Every row must be a BusinessUnitsPerColor, otherwise this cast fails.
        BusinessUnitsPerColor bu = (BusinessUnitsPerColor) poChild;
        String code;
        switch(col) {
            case 0:
                code = bu.getCode();
                break;
            case 1:
                code = bu.getDescription();
                break;
            default:
                code = null;
        }
        return code;
    }

}
