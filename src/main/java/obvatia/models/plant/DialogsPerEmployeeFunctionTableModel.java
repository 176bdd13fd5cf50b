/*
 * Maps EmployeeFunctionDialogs objects to six-value rows for an editable table. The rows hold the
 * function ID, dialog ID, localized dialog description, selectable flag, user name and timestamp.
 * The row built in mapObjectToRow must follow the same order as the addColumn calls in the
 * constructor. Any setValueAt marks the model as edited.
 */
package obvatia.models.plant;

import obvatia.bl.customer.Language;
import obvatia.bl.plant.EmployeeFunctionDialogs;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This model shows the dialogs of an employee function with their description
 * in the current language, falling back to EN_US.
 */
public class DialogsPerEmployeeFunctionTableModel extends ABSEditableTableModel {
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");

  public DialogsPerEmployeeFunctionTableModel() {
    // Column order here fixes the index of each value that mapObjectToRow adds.
    addColumn("COLUMN_0", "ID", Long.class, false, false); // id
    addColumn("COLUMN_1", "DIALOG_ID", Long.class, false, false); // id
    addColumn("COLUMN_2", res.getString("colDlgDescription"), String.class, false, true); // Description
    addColumn("COLUMN_3", res.getString("colSelectable"), Boolean.class, true, true); // selectable
    addColumn("COLUMN_4", res.getString("System_User"), String.class, true, null); // system_user
    addColumn("COLUMN_5", res.getString("Timestamp"), Timestamp.class, true, null); // timestamp
  }

  /**
   * Column 0 holds the employee function ID, not the link object's own ID.
   */
  protected ArrayList mapObjectToRow(Object obj) {
    EmployeeFunctionDialogs efd = (EmployeeFunctionDialogs) obj;
    ArrayList row = new ArrayList(6);
    row.add(efd.getEmployeeFunction().getID());
    row.add(efd.getDialogs().getID());

    String desc = null;
    // Compares the first two characters of each configured license language code,
    // case-sensitively, with the default locale's language. The first match picks the description,
    // so codes must be at least two characters long.
    String langName = Locale.getDefault().getLanguage();
    List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
    for (Language licenseLanguage : licenseLanguages) {
      if (licenseLanguage.getCode().substring(0, 2).equals(langName)) {
        desc = efd.getDialogs().getDescription(licenseLanguage.getCode());
        break;
      }
    }
    // Also covers a matching language that has no description, since getDescription may return
    // null.
    if (desc == null)
      desc = efd.getDialogs().getDescription("EN_US");

    row.add(desc);
    row.add(efd.isSelectable()); // selectable
    row.add(ProxyAppServer.getInstance().getSysUserName(efd.getSystemUserID())); // system_user
    row.add(efd.getTimestamp());
    return row;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // The dialog ID column is always editable; every other column follows the superclass rule.
    if (columnIndex == 1)
      return true;
    return super.isCellEditable(rowIndex, columnIndex);
  }

  @Override
  public void setValueAt(Object aValue, int row, int column) {
    super.setValueAt(aValue, row, column);
    isAnythingEdited = true;
  }
}
