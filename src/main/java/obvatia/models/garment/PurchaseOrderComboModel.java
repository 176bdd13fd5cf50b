/*
 * Supplies purchase order numbers as a one-column table model, with the inherited nullValue entry
 * shown as null.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.swing.table.ABSPOTableModel;

public class PurchaseOrderComboModel extends ABSPOTableModel {

  @Override
  public int getColumnCount() {
    return 1;
  }

  @Override
  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return "Order Number";
      default:
        return null;
    }
  }

  @Override
  public Object getValueAt(int row, int col) {

    PersistentObject objectAt = (PersistentObject) getObjectAt(row);
    // Checking nullValue first means its row gives null without being cast to PurchaseOrderHeader.
    if (objectAt.equals(nullValue)) {
      return null;
    }

    switch (col) {
      case 0:
        return ((PurchaseOrderHeader) getObjectAt(row)).getPurchaseOrderNumber();
      default:
        return null;
    }
  }
}
