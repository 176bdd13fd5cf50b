/*
 * Two-column combo model of divisions, where the nullValue placeholder row renders as empty cells.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Division;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class DivisionComboModel extends ABSPOTableModel {
  ABSResourceBundle res = ABSResourceBundle.getBundle("Division_Res");

  public DivisionComboModel() {
  }

  public int getColumnCount() {
    return 2;
  }

  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("Code");
      case 1:
        return res.getString("Description");
      default:
        return null;
    }
  }

  public Object getValueAt(int row, int col) {
    if (((PersistentObject) getObjectAt(row)).equals(nullValue))
      return null;
    switch (col) {
      case 0:
        // The code is returned wrapped in StringAsNumber rather than as a plain String.
        return new StringAsNumber(((Division) getObjectAt(row)).getCode());
      case 1:
        // The description is chosen by the current language setting on each read.
        return ((Division) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage());
      default:
        return null;
    }
  }

}
