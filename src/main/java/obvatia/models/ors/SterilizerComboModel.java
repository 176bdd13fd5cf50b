/*
 * Feeds a two-column list of sterilizers, code and description, with headers from the
 * Sterilizer_Res bundle.
 */
package obvatia.models.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.ors.Sterilizer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SterilizerComboModel extends ABSPOTableModel{
    ABSResourceBundle res = ABSResourceBundle.getBundle("Sterilizer_Res");
    
    public int getColumnCount() {
      return 2;
    }
    
    public Class getColumnClass(int col) {
       Class c;
       switch (col) {
         case 0:
  		 c = Long.class;
  		 	break;
         case 1:
  		 c = String.class;
  		 	break;

  		// An index other than 0 or 1 has no class.
  		default: c = null;
       }
       return c;
     }
     
    public String getColumnName(int col) {
      String string = null;
      switch (col) {
        case 0:
              string = res.getString("lblCode");
        break;
        case 1:
              string = res.getString("lblDescription");
        break;
            
      }
      return string;
    }
    
    public Object getValueAt(int row,int col) {
      PersistentObject objectAt = (PersistentObject) getObjectAt(row);
      // A row equal to the inherited nullValue shows as an empty row, with null in both columns.
      if (objectAt.equals(nullValue))
          return null;
      switch(col) {
        case 0:
          return new String(((Sterilizer)getObjectAt(row)).getCode());
        case 1:
          // The description is returned exactly as the Sterilizer gives it.
          return ((Sterilizer)getObjectAt(row)).getDescription();
      }
      return null;
    }

}
