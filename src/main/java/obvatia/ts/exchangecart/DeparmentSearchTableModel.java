/*
 * Read-only table model that shows a list of Department objects in two columns, the number and the
 * description. The column headers come from the localized bundle, and each column is mapped to a
 * property name.
 */
package obvatia.ts.exchangecart;

import obvatia.bl.customer.Department;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * Provides a data model for a table of departments.
 */

public class DeparmentSearchTableModel extends ABSPOTableModel {
    
   /** Used for getting localized strings. */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
    
    public DeparmentSearchTableModel(ArrayList arrayList) {
        super(arrayList);
    }
    
    public DeparmentSearchTableModel() {
        this(null);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Each row object is cast to Department, so a list holding anything else fails with
        // ClassCastException when it is displayed.
        Department department = (Department) getObjectAt(row);
        Object o;
       
        switch (col) {
            case 0: o = department.getNumber();
            break;
            case 1: o = department.getDescription();
            break;
            default: o = null;
        }
        return o;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        
        switch (col) {
            case 0: string = res.getString("colDepartmentNumber");
            break;
            case 1: string = res.getString("colDepartmentDesc");
            break;
            default: string = "";
        }
        return string;
    }
    
    @Override
    public Class getColumnClass(int col) {
        return String.class;
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    /**
     * Column 0 maps to "code" and column 1 to "description". Any other index gives an empty
     * string, matching getColumnName.
     */
    @Override
    public String getColumnProperty(int col) {
        String str;
        switch (col) {
            case 0: str = "code";
            break;
            case 1: str = "description";
            break;
            default: str = "";
        }
        return str;
    }
    
}
