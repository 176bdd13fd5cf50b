/*
 * Backs a six-column table of web portal events, reading each WebPortalEvent row as timestamp,
 * event type, dialog, customer name and number, and details. Column headings come from the
 * ActiveWebSessionsTable_Res bundle, which also supplies the report prefix for the dialog column.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WebPortalEventTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveWebSessionsTable_Res");

     public WebPortalEventTableModel() { super(); }
     public Object getValueAt(int row, int col) {


         WebPortalEvent webportalevent = (WebPortalEvent) getObjectAt(row);
         switch (col) {
            case 0:	       return webportalevent.getTimestamp();
             case 1: return webportalevent.getWebEventType().getDescription();
             case 2: // dialog que acedeu ou relatório que fez
                 try{
                     String str = "";
                     // A dialog of type 4 gets the localized report label in front, and any null
                     // along the path to the current-language description is caught and gives an
                     // empty cell.
                     if ( webportalevent.getWebMenuDialog().getDialog().getDialogType() == 4 ) str = res.getString("dlgReport") + " " ;
                     return str + webportalevent.getWebMenuDialog().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                      }catch(NullPointerException e){
                          return null;
                     }

             // Events without a customer leave both customer columns null instead of failing.
             case 3: return ( webportalevent.getCustomer() == null ? null :  webportalevent.getCustomer().getName());
             case 4: return ( webportalevent.getCustomer() == null ? null :  webportalevent.getCustomer().getNumber());
             case 5: return webportalevent.getDetails();


             default:
                 return null;
         }
     }

     public int getColumnCount() {
         return 6; //titulos que queremos na table
        }

     public String getColumnName(int col) {
        switch (col) {
            case 0:  return res.getString("colTimestamp");
            case 1:  return res.getString("colEvent");
            case 2:  return res.getString("colDialog");
            case 3:  return res.getString("colCustomer");
            case 4:  return res.getString("colCustNr");
            case 5:  return res.getString("colDetails");
            default: return "";
     		}
     	}

     /**
      * Indexes must match getValueAt: column 4 is Long for the customer number, and unknown
      * indexes default to String.
      */
     public Class getColumnClass(int col) {
         switch (col) {
             case 0: return java.sql.Timestamp.class; //timeStamp
             case 1: return String.class;
             case 2: return String.class;
             case 3: return String.class;
             case 4: return Long.class;
             case 5: return String.class;
             default: return String.class;
            }
     }

     /**
      * Every column, including the listed cases, falls through to null, so no column has a
      * property name.
      */
     public String getColumnProperty(int col) {
         switch (col) {
 			case 0:
 			case 1:
 			case 2:
 			case 3:
 			default:
 				return null;
 		}
 	}
}
