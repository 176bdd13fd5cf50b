/*
 * Two-column combo model listing employees by number (Long) and name, where the nullValue
 * placeholder row renders as empty cells.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class EmployeeComboModel extends ABSPOTableModel {
  ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");

  public EmployeeComboModel() {
  }

  public int getColumnCount() {
    return 2;
  }

  public Class getColumnClass(int col) {
    switch (col) {
      case 0:
        return Long.class;
      case 1:
        return String.class;
      default:
        // Columns outside 0 and 1 report a null class.
        return null;
    }
  }

  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("Number");
      case 1:
        return res.getString("Name");
      default:
        return null;
    }
  }

  public Object getValueAt(int row, int col) {
    if (((PersistentObject) getObjectAt(row)).equals(nullValue))
      return null;
    switch (col) {
      case 0:
        return ((Employee) getObjectAt(row)).getEmployeeNumber();
      case 1:
        return ((Employee) getObjectAt(row)).getName();
      default:
        return null;
    }
  }

}
