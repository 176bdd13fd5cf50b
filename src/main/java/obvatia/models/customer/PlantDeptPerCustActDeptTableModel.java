/*
 * Adds the department description as column 6 and the department code as column 7 to the parent
 * plant-department model, and uses the parent's res bundle for their headers. Values, headers and
 * classes for every other column come from the superclass.
 */
package obvatia.models.customer;

import obvatia.bl.customer.PlantDeptPerCustActDept;

public class PlantDeptPerCustActDeptTableModel extends PlantDeptPerCustActTableModel
{
  public Object getValueAt(int row, int col)
  {
    Object value = null;
    PlantDeptPerCustActDept plantDeptPerCustActDept = (PlantDeptPerCustActDept)getObjectAt(row);

    switch(col)
    {
      case 6 : value = plantDeptPerCustActDept.getDepartment().getDescription(); break;
      case 7 : value = plantDeptPerCustActDept.getDepartment().getCode(); break;
      default : value = super.getValueAt(row,col); break;
    }
    return value;
  }

  public int getColumnCount()
  {
    // Columns 0 to 5 come from the superclass, and this class adds 6 and 7.
    return 8;
  }

  public String getColumnName(int col)
  {
    switch(col)
    {
      case 6 : return res.getString("DepartmentDesc");
      case 7 : return res.getString("DepartmentNumber");
      default : return super.getColumnName(col);
    }
  }

  public Class<?> getColumnClass(int col)
  {
    // Only column 7 gets a class of its own; column 6 keeps the superclass's class.
    if(col == 7)
      return Long.class;
    else
      return super.getColumnClass(col);
  }
}
