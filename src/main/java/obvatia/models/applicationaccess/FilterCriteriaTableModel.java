package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.ViewFilter;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * The Class FilterCriteriaTableModel.
 */
public class FilterCriteriaTableModel extends ABSPOChildTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("SelectionCriteria_Res");

    /**
     * Instantiates a new filter criteria table model.
     */
    public FilterCriteriaTableModel() {
    }

    /**
     * Gets the value for column.
     * 
     * @param rowObject the object corresponding to a row.
     * @param col the column index
     * @return the value at column
     */
    @Override
    protected Object getValueAtColumn(final IPOChild rowObject, final int col) {
        // The switch returns null for any column outside 0 to 2. If the filter has no grid column,
        // column 0 throws NullPointerException.
        final ViewFilter vf = (ViewFilter)rowObject;
        Object name = null;
        switch (col) {
            case 0:
                name = vf.getGridColumn().getName();
                break;
            case 1:
                name = vf.getOperator();
                break;
            case 2:
                name = vf.getValue();
                break;
        }
        return name;
    }

    /**
     * Gets the column count.
     * 
     * @return the column count
     */
    public int getColumnCount() {
        return 3;
    }

    /**
     * Gets the column name.
     * 
     * @param col the column index
     * @return the column name
     */
    public String getColumnName(final int col) {
        String string = null;
        switch (col) {
            case 0:
                string = res.getString("lblFields_Text");
                break;
            case 1:
                string = res.getString("lbl_Operator");
                break;
            case 2:
                string = res.getString("lblValue_Text");
                break;
        }
        return string;
    }

    /**
     * The operator column is reported as Integer, while every other column, including any index
     * out of range, is reported as String.
     */
    public Class getColumnClass(final int col) {
        Class c = String.class;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = Integer.class;
                break;
            case 2:
                c = String.class;
                break;
        }
        return c;
    }
}
