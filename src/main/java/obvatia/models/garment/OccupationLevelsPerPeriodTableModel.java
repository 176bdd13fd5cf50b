/*
 * Variant of the monthly occupation model with thirteen period columns (2 to 14) instead of
 * twelve. This shifts the timestamp and cost-centre columns to 15 to 17. Column c reads and writes
 * the DepartmentWithBudget's budget for period c-1 through the inherited getCustomerBudget, which
 * appends a new budget whenever none exists, even on a plain read. A row whose ID is not positive
 * is shown as a totals row: blank number and cost centre, and the totalDepartments label as its
 * description. The header bundle is the lazily loaded res field inherited from the parent.
 */
package obvatia.models.garment;

import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.DepartmentWithBudget;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class OccupationLevelsPerPeriodTableModel 
    extends OccupationLevelsTableModel {

  public int getColumnCount() {
    return 18;
  }

  public Object getValueAt(int row, int column) {
    if(res==null)
        res = ABSResourceBundle.getBundle("OccupationLevels_Res");
    DepartmentWithBudget dbm1 = (DepartmentWithBudget) this.getObjectAt(row);
    Object ret = null;
    switch (column) {
       case 0:
           // Real departments show their number as a Long; the totals row shows an empty string,
           // which matches the String column class.
           ret = (dbm1.getID()>0) ? new Long(dbm1.getNumber()) : "";
           break;
       case 1: 
           ret = (dbm1.getID()>0) ? dbm1.getDescription() : res.getString("totalDepartments");
           break;
       case 15: {
           ret = dbm1.getTimestamp(); 
           break;
       }
       case 16:{
           ret = (dbm1.getID()>0) ? dbm1.getCostCenter().getCode() : "";
           break;
       }
       case 17:{
           ret = (dbm1.getID()>0) ? dbm1.getCostCenter().getDescription() : "";
           break;
       }
       default: {
           // The default branch also catches out-of-range indexes, so only columns 2 to 14 reach a
           // budget. For example, column 14 maps to period 13.
           if (column < 2 || column > 14)
               break;
           // Reading a cell can add a new Budget2 to the department's list when that period has
           // none yet.
           Budget2 b = super.getCustomerBudget(dbm1, column-1);
           ret = b.getQuantity();
       }
    }
    return ret;
  }

  public Class getColumnClass(int column) {
    Class ret = String.class;
    switch (column) {
      case 2: case 3: case 4: case 5: case 6: case 7: case 8:
      case 9: case 10: case 11: case 12: case 13:
      case 14:
          ret = Integer.class;
          break;
      case 15:
          ret = Timestamp.class;
          break;
      case 16:
          ret = String.class;
          break;
      case 17:
          ret = String.class;
          break;
    }
    return ret;
  }

  public String getColumnProperty(int columnIndex) {
    String ret = null;
    switch (columnIndex) {
      case 15:
          ret = "TIMESTAMP";
          break;
    }
    return ret;
  }

  public String getColumnName(int columnIndex) {
    if(res==null)
        res = ABSResourceBundle.getBundle("OccupationLevels_Res");
    String ret = "";
    switch (columnIndex) {
       case 0: {
           ret = res.getString("colNumber");
           break;
       }
       case 1: {
           ret = res.getString("colDescription");
           break;
       }
       case 15: {
           ret = res.getString("colTimestamp");
           break;
       }
       case 16:{
           ret = res.getString("colCostCenterCode");
           break;
       }
       case 17:{
           ret = res.getString("colCostCenterDesc");
           break;
       }
       default: {
           // period columns are named by their period number
           if (columnIndex-2 < 13) { 
               ret = String.valueOf(columnIndex-1);
           }
       }
    }
    return ret;
  }

    public boolean isCellEditable(int row, int col) {
        // The check looks only at the column, so in period columns every row is editable whatever
        // its ID.
        if (col < 2 || col > 14)
            return false;
        return true;
    }

    public void setValueAt(Object aValue, int row, int column) {
        if (column < 2 || column > 14)
            return;

        DepartmentWithBudget dbm = (DepartmentWithBudget)getObjectAt(row);
        Budget2 b = getCustomerBudget(dbm, column-1);
        // The value must be an Integer, which matches the Integer column class; any other type
        // makes this cast throw ClassCastException.
        b.setQuantityAndCalculateFlag((Integer)aValue);
    }

}
