/*
 * Shows DepartmentWithBudget rows with one editable quantity column per month. Columns 2 to 13
 * stand for months 1 to 12, next to the number, description, timestamp and cost-centre columns.
 * Month headers are the short month names of the default locale. getCustomerBudget finds the
 * budget for a month in the department's list, or creates one flagged 'X' and appends it; this
 * happens when a cell is read as well as when it is written, so simply displaying the table can
 * grow the list. A row whose ID is not positive is shown as a totals row. The protected res field
 * is loaded lazily and shared with subclasses.
 */
package obvatia.models.garment;

import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.DepartmentWithBudget;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.text.DateFormatSymbols;
import java.util.ArrayList;

public class OccupationLevelsTableModel extends ABSPOTableModel {

  /**
   * Stays null until the first getValueAt or getColumnName call loads OccupationLevels_Res.
   */
  protected ABSResourceBundle res;

  /**
   * Uses the default locale at construction time. Index 0 is January, so column 2 is headed by
   * monthDescriptions[0].
   */
  private String[] monthDescriptions = (new DateFormatSymbols()).getShortMonths();

  /**
   * getValueAt
   * @param row int
   * @param column int
   * @return Object
   */
  public Object getValueAt(int row, int column) {
    if(res==null)
        res = ABSResourceBundle.getBundle("OccupationLevels_Res");
    DepartmentWithBudget dbm1 = (DepartmentWithBudget) this.getObjectAt(row);
    Object ret = null;
    switch (column) {
       case 0:
           // Real departments show their number as a Long; the totals row shows an empty string.
           ret = (dbm1.getID()>0) ? new Long(dbm1.getNumber()) : "";
           break;
       case 1: 
           ret = (dbm1.getID()>0) ? dbm1.getDescription() : res.getString("totalDepartments");
           break;
       case 14: {
           ret = dbm1.getTimestamp(); 
           break;
       }
       case 15:{
           ret = (dbm1.getID()>0) ? dbm1.getCostCenter().getCode() : "";
           break;
       }
       case 16:{
           ret = (dbm1.getID()>0) ? dbm1.getCostCenter().getDescription() : "";
           break;
       }
       default: {
           // Only columns 2 to 13 reach a budget. For example, column 5 reads month 4, and any
           // other unlisted index yields null.
           if ( column-2 < 0 || column-2 > 11 )
               break;
           // Reading a cell can add a new Budget2 to the department's list when that month has
           // none yet.
           Budget2 b = getCustomerBudget(dbm1, column-1);
           ret = b.getQuantity();
       }
    }
    return ret;
  }

  /**
   * setValueAt
   * @param value Object
   * @param row int
   * @param column int
   */
  public void setValueAt(Object value, int row, int column) {
    // Writes are accepted only for the month columns 2 to 13, the same range that isCellEditable
    // allows.
    if (column < 2 || column > 13)
        return;

    DepartmentWithBudget dbm1 = (DepartmentWithBudget) this.getObjectAt(row);
    Budget2 b = getCustomerBudget(dbm1, column-1);
    // The value must be an Integer, which matches the column class; any other type makes this cast
    // throw ClassCastException.
    b.setQuantityAndCalculateFlag((Integer)value);
  }

  /**
   * isCellEditable
   * @param row int
   * @param column int
   * @return boolean
   */
  public boolean isCellEditable(int row, int column) {
    // The check looks only at the column, so in month columns every row is editable, the totals
    // row included.
    if (column < 2 || column > 13)
        return false;
    return true;
  }

  /**
   * getColumnCount
   * @return int
   */
  public int getColumnCount() {
    return 17;
  }

  /**
   * getColumnName
   * @param column int
   * @return String
   */
  public String getColumnName(int column) {
    if(res==null)
        res = ABSResourceBundle.getBundle("OccupationLevels_Res");
    String ret = "";
    switch (column) {
       case 0: {
           ret = res.getString("colNumber");
           break;
       }
       case 1: {
           ret = res.getString("colDescription");
           break;
       }
       case 14: {
           ret = res.getString("colTimestamp");
           break;
       }
       case 15:{
           ret = res.getString("colCostCenterCode");
           break;
       }
       case 16:{
           ret = res.getString("colCostCenterDesc");
           break;
       }
       default: {
           // Covers the month columns. For example, column 13 gets monthDescriptions[11]. Indexes
           // too large for the array get an empty name.
           if (column-2 < monthDescriptions.length)
               ret = monthDescriptions[column-2];
       }
    }
    return ret;
  }

  /**
   * getColumnClass
   * @param column int
   * @return Class
   */
  public Class getColumnClass(int column) {
    // Columns 0 and 1 and any unlisted index stay String.
    Class ret = String.class;
    switch (column) {
      case 14:
          ret = Timestamp.class;
          break;
      case 15:
          ret = String.class;
          break;
      case 16:
          ret = String.class;
          break;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
          ret = Integer.class;
          break;
    }
    return ret;
  }

  /**
   * getColumnProperty
   * @param columnIndex int
   * @return String
   */
  public String getColumnProperty(int columnIndex) {
    String ret = null;
    switch (columnIndex) {
      case 14:
          // Only column 14 has a property name here; the per-period subclass uses column 15
          // instead.
          ret = "TIMESTAMP";
          break;
    }
    return ret;
  }

    // returns the budget for the month, creating a new one if none exists
    protected Budget2 getCustomerBudget(DepartmentWithBudget dbm, int month){
        // The search is linear and returns the first budget whose month matches. An empty list
        // skips the search and goes straight to creating a new budget.
        if(dbm.getAllBudgets()!=null){
            if(dbm.getAllBudgets().size()>0){
                java.util.Iterator iter = dbm.getAllBudgets().iterator();
                Budget2 b = null;
                while(iter.hasNext()){
                    b = (Budget2)iter.next();
                    if(b.getMonth()==month)
                        return b;
                }
            }
        }else{
            // A null list is replaced with a new empty list so that the add below always has a
            // list to append to.
            dbm.setAllBudgets(new ArrayList());
        }

        Budget2 b = new Budget2();
        b.setDbFlag('X');
        b.setMonth(month);
        // The new budget is appended to the department's own list, so the next call for the same
        // month finds it instead of creating another one.
        dbm.getAllBudgets().add(b);
        return b;
    }	
}
