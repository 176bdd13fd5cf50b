package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * <code>SystemUserComboModel</code> Model for the SystemUser combo box
 */
public class SystemUserComboModel extends ABSPOTableModel {

  private transient ABSResourceBundle res;
  /**
   * 0 shows the user name and any other value shows the full name. This applies to both the header
   * and the cell values.
   */
  private int systemUserSearch;

  /**
   * Creates a new instance of <code>SystemUserComboModel</code> model for combo box of SystemUser.
   *
   * @param data <code>List</code>
   */
  public SystemUserComboModel(List data) {
    super(data);
  }

  /**
   * Creates a new instance of <code>SystemUserComboModel</code> model for combo box of SystemUser.
   *
   * @param data             <code>List</code>
   * @param systemUserSearch Search
   */
  public SystemUserComboModel(List data, int systemUserSearch) {
    super(data);
    this.systemUserSearch = systemUserSearch;
  }

  /**
   * Implements the <code>getColumnCount</code> method defined in
   * javax.swing.table.TableModel.
   *
   * @return <code>1</code> Total columns
   */
  @Override
  public int getColumnCount() {
    return 1;
  }

  /**
   * Implements the <code>getColumnName</code> method defined in
   * javax.swing.table.TableModel.
   *
   * @param col a column index
   *
   * @return <code>String</code> a column heading
   */
  @Override
  public String getColumnName(int col) {
    // Loaded on the first header request. Because the field is transient, it is null again after
    // deserialization and is reloaded here.
    if (this.res == null) {
      this.res = ABSResourceBundle.getBundle("SystemUser_Res");
    }
    if (col == 0) {
      return systemUserSearch == 0 ? res.getString("Name") : res.getString("FullName");
    } else {
      return null;
    }
  }

  /**
   * Implements the <code>getColumnClass</code> method defined in
   * javax.swing.table.TableModel.
   *
   * @param col a column index
   *
   * @return <code>String</code> a class name
   */
  @Override
  public Class getColumnClass(int col) {
    return String.class;
  }

  /**
   * Implements the <code>getValueAt</code> method defined in
   * javax.swing.table.TableModel.
   *
   * @param row a row index
   * @param col a column index
   *
   * @return <code>Object</code> a cell value
   */
  @Override
  public Object getValueAt(int row, int col) {
    if (col == 0) {
      // Assumes every row is a SysUserProfile. Any other row type throws ClassCastException.
      SysUserProfile sup = (SysUserProfile) this.getObjectAt(row);
      // Must use the same systemUserSearch rule as getColumnName so the header matches the values.
      return systemUserSearch == 0 ? sup.getName() : sup.getFullName();
    } else {
      return null;
    }
  }
}
