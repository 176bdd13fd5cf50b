/*
 * Supplies a two-column table model for UhfReaderModel rows: the model number in column 0 and the
 * name in column 1; any other column yields null.
 */
package obvatia.models.uhf;

import obvatia.bl.uhf.UhfReaderModel;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class UhfReaderModelComboModel extends ABSCodeDescriptionTableModel {
  public int getColumnCount() {
    return 2;
  }

  public Object getValueAt(int row, int col) {
    Object obj;
    UhfReaderModel cc = (UhfReaderModel) getObjectAt(row);
    switch (col) {
      case 0:
        obj = cc.getModelNumber();
        break;
      case 1:
        obj = cc.getName();
        break;
      default:
        obj = null;
    }
    return obj;
  }
}
