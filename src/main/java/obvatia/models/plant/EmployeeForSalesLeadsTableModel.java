/*
 * Four-column table of DTOEmployee rows showing number, name, function description and plant name
 * for picking employees for sales leads.
 */
package obvatia.models.plant;

import obvatia.dto.plant.DTOEmployee;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class EmployeeForSalesLeadsTableModel extends ABSPOTableModel {
  /**
   * Stays null until the first getColumnName call, which reloads it every time.
   */
  ABSResourceBundle res;

  public int getColumnCount() {
    return 4;
  }

  public Class<?> getColumnClass(int col) {
    // Only the employee number column is a Long; the other three are Strings.
    if (col == 0)
      return Long.class;
    return String.class;
  }

  public String getColumnName(int column) {
    res = ABSResourceBundle.getBundle("ContractSalesLead_Res");
    switch (column) {
      case 0:
        return res.getString("colEmployeeNumber");
      case 1:
        return res.getString("colEmployeeName");
      case 2:
        return res.getString("colFunction");
      case 3:
        return res.getString("colPlant");
      default:
        // Headers beyond the four known columns come from the superclass.
        return super.getColumnName(column);
    }
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    DTOEmployee employee = (DTOEmployee) getObjectAt(rowIndex);
    switch (columnIndex) {
      case 0:
        return employee.getNumber();
      case 1:
        return employee.getName();
      case 2:
        return employee.getFunctionDesc();
      case 3:
        return employee.getPlantName();
    }
    return null;
  }
}
