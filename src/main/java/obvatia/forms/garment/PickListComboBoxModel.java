/*
 * Table model that exposes a list of PickList objects as a single Long column holding each pick
 * list number, for use as the data behind a combo box. The column header text comes from the
 * PickList_Res bundle.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.PickList;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class PickListComboBoxModel extends ABSPOTableModel{

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PickList_Res");

    public PickListComboBoxModel(ArrayList data) {
        super(data);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int col) {
        String string = null;

        switch (col) {
            case 0:
                string = res.getString("pickListNumber");
                break;
        }

        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        // Column 0 reports Long to match the number getValueAt returns. Other indexes report
        // String, although getValueAt yields null for them.
        Class c;

        switch (col)
        {
           case 0:
                 c = Long.class;
                 break;
           default:
                 c = String.class;
                 break;
        }
        return c;
   }

    @Override
    public Object getValueAt(int row, int col) {
        Long picklistNumber = null;

        switch (col)
        {
            case 0:
                // Every row object must be a PickList, or this cast throws.
                picklistNumber =  ((PickList) getObjectAt(row)).getPicklistNumber();
                break;
        }

        return picklistNumber;
    }
}
