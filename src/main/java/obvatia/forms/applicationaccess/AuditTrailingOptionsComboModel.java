/*
 * One-column table model listing audit-trail table options by name, taken from ATableList rows and
 * headed by lblTable from the ViewAuditTrail_Res bundle.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ATableList;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class AuditTrailingOptionsComboModel extends ABSPOTableModel {
   ABSResourceBundle res = ABSResourceBundle.getBundle("ViewAuditTrail_Res");

    public AuditTrailingOptionsComboModel(ArrayList tables)
    {
        super(tables);
    }
    public AuditTrailingOptionsComboModel()
    {
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        String string;

        switch (col) {
        case 0:
            string = res.getString("lblTable");
            break;

        default:
           string = null;
        }

        return string;
    }

    public Object getValueAt(int row, int col) {

        // Every row is cast to ATableList, so a row of another type throws ClassCastException
        // here; columns other than 0 give null.
        ATableList table = (ATableList)getObjectAt(row);
        String tablename;

        switch (col) {
          case 0:
            tablename = table.getTablename();
            break;
          default:
            tablename = null;
        }
        return tablename;
    }
}
