/*
 * One-column table model for choosing an audit-trail table, headed by lblTableName from the
 * AuditTrailMonitor_Res bundle; the no-argument constructor leaves the rows to the superclass.
 */
package obvatia.forms.applicationaccess;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class AuditTrailTableComboModel extends ABSPOTableModel {
   ABSResourceBundle res = ABSResourceBundle.getBundle("AuditTrailMonitor_Res");    

    public AuditTrailTableComboModel(ArrayList tables)
    {
        super(tables);
    }
    public AuditTrailTableComboModel()
    {
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        String string;

        switch (col) {
        case 0:
            string = res.getString("lblTableName");
            break;

        default:
           string = null;
        }

        return string;
    }

    public Class getColumnClass(int col)
    {
        return String.class;
    }


    public Object getValueAt(int row, int col) {

        Object obj = getObjectAt(row);

        if (obj == null) {
            return null;
        }

        // Column 0 returns the row object unchanged, which getColumnClass reports as String; other
        // columns and null rows give null.
        if (col == 0 )
           return obj; 
        return null;
    }
}
