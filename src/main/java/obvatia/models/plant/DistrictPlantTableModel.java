/*
 * Read-only table of district plants: code, description, responsible employee number and name,
 * user name and timestamp. getValueAt and getValueAtColumn return the same values for a row or a
 * child object. getColumnProperty gives property paths only for the first four columns.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.DistrictPlant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class DistrictPlantTableModel extends ABSPOChildTableModel {
  ABSResourceBundle res = ABSResourceBundle.getBundle("District_Res");

  @Override
  public Object getValueAt(int row, int col) {
    DistrictPlant districtplant = (DistrictPlant) this.getObjectAt(row);
    switch (col) {
      case 0:
        return districtplant.getCode();
      case 1:
        return districtplant.getDescription();
      case 2:
        // A plant without an employee yields null for both the employee number and name columns.
        return (districtplant.getEmployee() == null) ? null : districtplant.getEmployee().getEmployeeNumber();
      case 3:
        return (districtplant.getEmployee() == null) ? null : districtplant.getEmployee().getName();
      case 4:
        return ProxyAppServer.getInstance().getSysUserName(districtplant.getSystemUserID());
      case 5:
        return districtplant.getTimestamp();
    }
    return null;
  }

  @Override
  public void setValueAt(Object value, int row, int col) {
    DistrictPlant districtplant = (DistrictPlant) this.getObjectAt(row);
  }

  /**
   * Every cell is read-only, so the table never routes edits through setValueAt.
   */
  @Override
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  @Override
  public int getColumnCount() {
    return 6;
  }

  @Override
  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("lblCode_Text");
      case 1:
        return res.getString("lblDescription_Text");
      case 2:
        return res.getString("lblEmployeeNumber");
      case 3:
        return res.getString("lblName");

      case 4:
        return res.getString("lblSystem_user");
      case 5:
        return res.getString("lblTimestamp");
    }
    // Out-of-range columns get an empty header rather than null.
    return "";
  }

  @Override
  public Class getColumnClass(int col) {

    switch (col) {
      case 0:
      case 1:
        return String.class;
      case 2:
        return Long.class;
      case 3:
      case 4:
        return String.class;
      case 5:
        return java.sql.Timestamp.class;
    }
    return String.class;
  }

  /**
   * The user and timestamp columns have no property path, so any use keyed on this property gets
   * null for them.
   */
  @Override
  public String getColumnProperty(int col) {
    switch (col) {
      case 0:
        return "code";
      case 1:
        return "description";
      case 2:
        return "employee.number";
      case 3:
        return "employee.name";

      case 4:
        return null;
      case 5:
        return null;
    }
    return null;
  }

  protected Object getValueAtColumn(IPOChild poChild, int col) {
    DistrictPlant districtplant = (DistrictPlant) poChild;
    switch (col) {
      case 0:
        return districtplant.getCode();
      case 1:
        return districtplant.getDescription();
      case 2:
        return (districtplant.getEmployee() == null) ? null : districtplant.getEmployee().getEmployeeNumber();
      case 3:
        return (districtplant.getEmployee() == null) ? null : districtplant.getEmployee().getName();
      case 4:
        return ProxyAppServer.getInstance().getSysUserName(districtplant.getSystemUserID());
      case 5:
        return districtplant.getTimestamp();
    }
    return null;
  }
}
