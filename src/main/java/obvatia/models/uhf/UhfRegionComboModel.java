/*
 * Supplies a one-column table model for UhfRegion rows that shows only the region name; other
 * column indices yield null.
 */
package obvatia.models.uhf;

import obvatia.bl.uhf.UhfRegion;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class UhfRegionComboModel extends ABSCodeDescriptionTableModel {
  public int getColumnCount() {
    return 1;
  }

  public Object getValueAt(int row, int col) {
    Object obj;
    UhfRegion cc = (UhfRegion) getObjectAt(row);
    switch (col) {
      case 0:
        obj = cc.getName();
        break;
      default:
        obj = null;
    }
    return obj;
  }
}
