/*
 * Lists shipment types as code and description pairs for a combo box, with column 0 the code and
 * column 1 the description in the current language.
 */
package obvatia.models.garment;

import obvatia.bl.delivery.ShipmentType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

/**
 * Provides a TableModel for shipment type lookup table.
 */
public class ShipmentTypeComboModel extends ABSCodeDescriptionTableModel {
  
  public ShipmentTypeComboModel(List<ShipmentType> data) {
    super(data);
  }

  /**
   * @see javax.swing.table.TableModel#getValueAt(int,int)
   */
  @Override
  public Object getValueAt(int row, int col) {
    String value;
    
    switch (col) {
      case 0 : 
        value = ((ShipmentType)getObjectAt(row)).getCode();
        break;
        
      case 1 :
        // The description for the current language is looked up twice; a type with none for that
        // language shows an empty string rather than null.
        value = ((ShipmentType)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()) != null ? ((ShipmentType)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
        break;
        
      default :
        value = null;
        break;
    }
    
    return value;
  }
}
