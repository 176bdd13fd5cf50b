/*
 * Exposes ExpirationCode objects to a combo box as two columns: index 0 yields the code, 1 the
 * description, and any other index gives null.
 */
package obvatia.models.ors;

import obvatia.bl.ors.ExpirationCode;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * 
 * Table Model for expiration codes in a combo box
 */

public final class ExpirationCodeComboModel extends ABSCodeDescriptionTableModel
{
  
  @Override
  public Object getValueAt(int row, int col) 
  {
      switch (col) {
      
      case 0: return ((ExpirationCode) getObjectAt(row)).getCode();
      case 1: return ((ExpirationCode) getObjectAt(row)).getDescription();
    } 
    return null;
    }
}
