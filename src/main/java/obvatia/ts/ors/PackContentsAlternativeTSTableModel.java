/*
 * Supplies the cells and headers for the alternatives table. Each row is a
 * PackContentsAlternative, shown as its product code and description and its size definition code
 * and description. Descriptions use the current language, headers come from the resource bundle,
 * and every cell is a read-only string.
 */
package obvatia.ts.ors;

import obvatia.bl.DescriptionObject;
import obvatia.bl.ors.PackContentsAlternative;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PackContentsAlternativeTSTableModel extends ABSPOTableModel {
   private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");

   public int getColumnCount() {
      return 4;
   }

   public Object getValueAt(int row, int col) {
      // Columns 0 and 2 read codes directly. Columns 1 and 3 give null when no description exists
      // for the current language, and any other column index also gives null.
      PackContentsAlternative packContentsAlternative = (PackContentsAlternative)this.getObjectAt(row);
      Object value = null;
      DescriptionObject desc;
      switch (col) {
         case 0:
            value = packContentsAlternative.getProduct().getCode();
            break;
         case 1:
            desc = packContentsAlternative.getProduct().getDescription(ABSSettings.getCurrentLanguage());
            value = desc != null ? desc.getDescription() : null;
            break;
         case 2:
            value = packContentsAlternative.getSizeDefinition().getCode();
            break;
         case 3:
            desc = packContentsAlternative.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
            value = desc != null ? desc.getDescription() : null;
      }

      return value;
   }

   public String getColumnName(int col) {
      // An unknown column index gets an empty header.
      String columnName = "";
      switch (col) {
         case 0:
            columnName = this.res.getString("colProduct");
            break;
         case 1:
            columnName = this.res.getString("colProductDescription");
            break;
         case 2:
            columnName = this.res.getString("colSize");
            break;
         case 3:
            columnName = this.res.getString("colSizeDescription");
      }

      return columnName;
   }

   public Class getColumnClass(int col) {
      return String.class;
   }

   public boolean isCellEditable(int row, int col) {
      return false;
   }
}
