/*
 * Supplies a one-column combo or table listing of web menu dialogs, taking labels from the
 * WEBPortalUsage_Res bundle and showing each row as the dialog's description, prefixed with the
 * localized report label when the dialog type is 4.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WebMenuDialogComboModel extends ABSPOTableModel {

	
	ABSResourceBundle res = ABSResourceBundle.getBundle("WEBPortalUsage_Res");

     public Object getValueAt(int row, int col) {
         switch (col) {
             case 0:	            	 
                 // If the row object or its dialog is null, the NullPointerException is caught and
                 // the cell is left empty so the listing keeps drawing.
                 try{
                	 String str = "";	                	 
	            	 // dialog type 4 is a report
	            	 if ( ((WebMenuDialog) getObjectAt(row)).getDialog().getDialogType() == 4 ) str = res.getString("dlgReport") + " " ;	 
	                 return str + ((WebMenuDialog) getObjectAt(row)).getDialog().getDescription();
                  }catch(NullPointerException e){
                      return null;
                  }
                  
             default:
                 return null;
         }
     }
     
     public String getColumnName(int col) {
         switch (col) {
         case 0 :
              return res.getString("lblDescription");
        default:
              return null;
       }
    }
     

    public int getColumnCount() {
        return 1;
    }

  
}
