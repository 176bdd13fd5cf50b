/*
 * Two-column model for placement lists: column 0 gives a Placement's code, column 1 its
 * description in the current language, and any other column gives null; every row object must be a
 * Placement.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.Placement;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.ArrayList;

public class PlacementComboModel extends ABSCodeDescriptionTableModel{
  public PlacementComboModel(ArrayList placements){
    super(placements);

  }
  public PlacementComboModel(){}
  public Object getValueAt(int row,int col){
    Object code = null;
    switch(col){
      case 0: code = ((Placement) getObjectAt(row)).getCode(); break;
      case 1: code = ((Placement) getObjectAt(row)).getDescription(ABSSettings.
          getCurrentLanguage()); break;
    }
    return code;
  }

}
