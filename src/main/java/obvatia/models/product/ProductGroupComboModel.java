/*
 * Table model for picking a product group, with two columns: the group's code and its description
 * in the current language. Headers come from the ProductGroup_Res bundle, and each cell is read
 * from the row object taken from the inherited row list.
 */
package obvatia.models.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.ProductGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class ProductGroupComboModel extends ABSPOTableModel{

    /**
     * Loaded once per model instance and used for both column headers.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ProductGroup_Res");

    public ProductGroupComboModel() {
        super();
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public String getColumnName(int col)
    {
        String columnName;

        switch(col)
        {
            case 0: columnName = res.getString("lblCode");       break;
            case 1: columnName = res.getString("lblDescription");break;
            default: columnName = null;
        }
        return columnName;
    }

    @Override
    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch(col)
        {
            case 0: columnClass = StringAsNumber.class; break;
            case 1: columnClass = String.class;      break;
            default: columnClass = null;
        }
        return columnClass;
    }

    /**
    * @param row index of row
    * @param col index of col
    * @return Object value
    */
    @Override
    public Object getValueAt(int row, int col)
    {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // A row equal to the inherited nullValue entry yields null in every column, so that entry
        // shows as a blank line.
        if(objectAt.equals(nullValue)){
            return null;
        }
        switch(col)
        {
            case 0: return new StringAsNumber(((ProductGroup)getObjectAt(row)).getCode());
            case 1:
                // Any null along the description chain, such as a group with no description in the
                // current language, ends in an empty string instead of an exception.
                try {
                    return ((ProductGroup)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException npe) {
                    return "";
                }
            default: return null;
        }
    }
}
