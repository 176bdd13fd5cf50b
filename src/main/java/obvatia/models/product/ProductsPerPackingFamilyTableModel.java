/*
 * Shows the products linked to a packing family as three columns: code, description and an active
 * flag, read from LinkedProductDTO rows. Headers come from the PackingFamily_Res bundle, and any
 * other index gets an empty header and a null value.
 */
package obvatia.models.product;

import obvatia.bl.product.LinkedProductDTO;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductsPerPackingFamilyTableModel extends ABSPOTableModel {
  
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PackingFamily_Res");  

  public ProductsPerPackingFamilyTableModel() {
    super();
  }
    
  public int getColumnCount() {
    return 3;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    LinkedProductDTO product = (LinkedProductDTO) getObjectAt(rowIndex);
    switch (columnIndex) {
      case 0:
        return product.getCode();
      case 1:
        return product.getDescription();
      case 2:
        return product.isActive();
    }
    return null;
  }

  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("lblCode");
      case 1:
        return res.getString("lblDescription");
      case 2:
        return res.getString("lblActive");
    }
    return "";
  }

  /**
   * Only column 2 is Boolean, so Swing's default renderer shows the active flag as a checkbox.
   * Every other index, including out-of-range ones, is String.
   */
  public Class<?> getColumnClass(int col) {
    if (col==2)
      return Boolean.class;
    return String.class;
   }

}
