/*
 * Presents ReasonCode objects as a two-column model of code and description for use in a combo
 * box.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class ReasonCodeComboModel extends ABSCodeDescriptionTableModel
{
  public int getColumnCount() {
    return 2;
  }

  public Object getValueAt(int row, int col) {
   PersistentObject currentObject = (PersistentObject)getObjectAt(row);
    // The placeholder row equal to the inherited nullValue returns null for every column, so the
    // cast below is reached only for real entries.
    if(currentObject.equals(nullValue)) return null;
    ReasonCode selectedObject = (ReasonCode)currentObject;
    Object reVal;
    switch (col) {
        case 0:
            reVal =  selectedObject.getCode();
            break;
        case 1:
            // The description is read in the current interface language each time the cell is
            // asked for.
            reVal =  selectedObject.getDescription(ABSSettings.getCurrentLanguage());
            break;
        default:
            reVal = null;
    }
    return reVal;
  }
}
