/*
 * Backs a ten-column table of web portal events whose visible columns depend on an integer type,
 * given at construction or changed through setType. getValueAt reads each WebPortalEvent row into
 * session, timestamp, dialog, event, customer, details and web user values, plus the timestamp
 * split into separate date and time columns. getColumnProperty gives a property name where a
 * column has one and null otherwise. Headings come from the WEBPortalUsage_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WebPortalEventByWebUserTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("WEBPortalUsage_Res");
    /**
     * Selects which columns isColumnSuposeToShow hides; any value other than 1, 2 or 3 shows all
     * ten.
     */
    private int type;

    public WebPortalEventByWebUserTableModel(int type) { super(); this.type = type; }
     public Object getValueAt(int row, int col) {

         WebPortalEvent webportalevent = (WebPortalEvent) getObjectAt(row);
         switch (col) {
            case 0:	       return webportalevent.getSessionNumber();
            case 1:	       return webportalevent.getTimestamp();
             case 2: // dialog que acedeu ou relatório que fez
                 try{
                     String str = "";
                     // A null anywhere in the chain from the event to its menu dialog, dialog or
                     // current-language description makes the catch return null for this cell.
                     if ( webportalevent.getWebMenuDialog().getDialog().getDialogType() == 4 ) str = res.getString("dlgReport") + " " ;
                     return str + webportalevent.getWebMenuDialog().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                      }catch(NullPointerException e){
                          return null;
                     }

             case 3: return webportalevent.getWebEventType().getDescription();
             case 4: return ( webportalevent.getCustomer() == null ? null :  webportalevent.getCustomer().getName());
             case 5: return ( webportalevent.getCustomer() == null ? null :  webportalevent.getCustomer().getNumber());
             case 6: return webportalevent.getDetails();
             case 7: return ( webportalevent.getWebUser() == null ? null : webportalevent.getWebUser().getLoginName());
             // Columns 8 and 9 split the same timestamp into a date-only value and a time-only
             // value, so each gets its own column and class.
             case 8: return new java.sql.Date(webportalevent.getTimestamp().getTime());
             case 9: return new java.sql.Time(webportalevent.getTimestamp().getTime());

             default:
                 return null;
         }
     }


         public int getColumnCount() {
             return 10;
         }

         public boolean isColumnSuposeToShow(int columnIndex) {
             // Type 1 hides the web user column, type 2 hides customer name and number, and type 3
             // hides the dialog column; for example, type 2 with index 5 returns false.
             if (getType() == 1 && columnIndex == 7) return false;
             if (getType() == 2 && (columnIndex == 4 || columnIndex == 5)) return false;
             if (getType() == 3 && columnIndex == 2) return false;
            return true;
         }

     public String getColumnName(int col) {
        switch (col) {
            case 0:  return res.getString("colSessionNumber");
            case 1:  return res.getString("colTimestamp");
            case 2:  return res.getString("colDialog");
            case 3:  return res.getString("colEvent");
            case 4:  return res.getString("colCustomer");
            case 5:  return res.getString("colCustNr");
            case 6:  return res.getString("colDetails");
            case 7:  return res.getString("colWebUser");
            case 8:  return res.getString("colDate");
            case 9:  return res.getString("colTime");
            default: return "";
     		}
     	}

     /**
      * Columns 1, 2, 8 and 9 have no property name and return null.
      */
     public String getColumnProperty(int col) {
         switch (col) {
 			case 0: return "sessionNumber";
  			case 1: return null; //timeStamp
  			case 2: return null; //dialog
			case 3: return "webEventTypeDesc";
            case 4: return "customerName";
            case 5: return "customerNumber";
  			case 6: return "details";
            case 7: return "loginName";
                    case 8: return null;
                    case 9: return null;
   			default: return null;
 		}
 	}

     /**
      * Column 5 is Long because it holds the customer number, and any index outside 0 to 9 falls
      * back to String.
      */
     public Class getColumnClass(int col) {
         switch (col) {
             case 0: return String.class;
             case 1: return java.sql.Timestamp.class;
             case 2: return String.class;
             case 3: return String.class;
             case 4: return String.class;
             case 5: return Long.class;
             case 6: return String.class;
             case 7: return String.class;
             case 8: return java.sql.Date.class;
             case 9: return java.sql.Time.class;

             default: return String.class;
            }
     }

    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
}
