/*
 * Shows one row per customer in 6 columns: customer number and name, then four quantities. Each
 * row object is an ArrayList, and getValueAt maps its positions to columns. getColumnName,
 * getColumnClass and getValueAt all use the same column indices.
 */
package obvatia.models.scan;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class GarmentBatchCompletnessCheckTableModel extends ABSPOTableModel
{
    ABSResourceBundle res;


    public int getColumnCount() {
        return 6;
    }
    
    public String getColumnName(int col) {
        // The CompletenessCheck_Res bundle is fetched again on every header request and kept in
        // res.
        res = ABSResourceBundle.getBundle("CompletenessCheck_Res");

        switch (col) {
            case 0:
                return res.getString("lblCustomerNumber");

            case 1:
                return res.getString("lblCustomerName");

            case 2:
                return res.getString("lblQtyIn");

            case 3:
                return res.getString("lblQtyOther");

            case 4:
                return res.getString("lblQtyOut");

            case 5:
                return res.getString("lblTodo");

        }

        return null;

    }

    /**
     * The number in column 0 is Long, the name String and the four quantities Integer; an index
     * outside 0-5 gives null.
     */
    public Class getColumnClass(int col) {

        Class c = null;

        switch (col) {

            case 0:
                c = Long.class;
                break;
                
            case 1:
                c = String.class;
                break;

            case 2:
                c = Integer.class;
                break;

            case 3:
                c = Integer.class;
                break;

            case 4:
                c = Integer.class;
                break;

            case 5:
                c = Integer.class;
                break;
        }
        return c;
    }

    // Row elements are not stored in column order
    public Object getValueAt(int row, int col) {

        // Column 3 reads element 5 and column 4 reads element 4, so the quantities labelled other
        // and out sit in reverse list order; element 0 is not read at all.
        ArrayList rowEl = (ArrayList) getObjectAt(row);
        if(rowEl==null)
            return null;
        
        switch (col) {

            case 0:
                return rowEl.get(1);

            case 1:
                return rowEl.get(2);

            case 2:
                return rowEl.get(3);

            case 3:
                return rowEl.get(5);

            case 4:
                return rowEl.get(4);

            case 5:
                return rowEl.get(6);

        }

        return null;

    }

    /**
     * Only the two customer columns name a property, customernumber and name; the quantity columns
     * give null.
     */
    public String getColumnProperty(int col)
    {
        switch(col)
        {
            case 0:
                return "customernumber";
            case 1:
                return "name";
            
        }

        return null;
    }


}
