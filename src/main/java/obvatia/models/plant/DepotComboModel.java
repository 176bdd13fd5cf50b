/*
 * Two-column combo model listing depots by code and description, where the superclass's nullValue
 * row shows as empty cells.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Depot;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DepotComboModel extends ABSPOTableModel {
  ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

  public DepotComboModel() {
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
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

  @Override
  public Object getValueAt(int row, int col) {
    // The nullValue placeholder row yields null for every column, so it renders blank.
    if (((PersistentObject) getObjectAt(row)).equals(nullValue)) {
      return null;
    }
    switch (col) {
    case 0:
      return ((Depot) getObjectAt(row)).getCode();
    case 1:
      return ((Depot) getObjectAt(row)).getDescription();
    default:
      return null;
    }
  }

}
