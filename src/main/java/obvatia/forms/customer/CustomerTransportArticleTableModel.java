/*
 * Maps each CustomerTransportArticle row to five columns: code, description in the current
 * language, default flag, system user name and timestamp. Column names come from the
 * AllowedTransportArticles_Res bundle. Any column index outside 0 to 4 gives null for the name,
 * the class and the value.
 */
package obvatia.forms.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerTransportArticle;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model of the transport articles table
 */

public class CustomerTransportArticleTableModel extends ABSPOChildTableModel {

   /**
    * Each model instance loads its own bundle.
    */
   ABSResourceBundle res = ABSResourceBundle.getBundle("AllowedTransportArticles_Res");

   public int getColumnCount(){
      return 5;
   }

   public String getColumnName(int col){
      String name;
      switch(col){
         case 0:
            name = res.getString("Code");
            break;
         case 1:
            name = res.getString("Description");
            break;
         case 2:
            name = res.getString("lblDefaultTransportArticle");
            break;
         case 3:
            name = res.getString("System_User");
            break;
         case 4:
            name = res.getString("Timestamp");
            break;
         default:
            name = null;
      }
      return name;

   }

   /**
    * Column 2 is reported as Boolean, so a JTable with default renderers draws it as a check box.
    */
   public Class getColumnClass(int col){
      Class type;
      switch(col){
         case 0:
            type = String.class;
            break;
         case 1:
            type = String.class;
            break;
         case 2:
            type = Boolean.class;
            break;
         case 3:
            type = String.class;
            break;
         case 4:
            type = Timestamp.class;
            break;
         default:
            type = null;
      }
      return type;
   }

   protected Object getValueAtColumn(IPOChild poChild, int col){
      CustomerTransportArticle cta = (CustomerTransportArticle)poChild;
      switch(col){
         case 0:
            return cta.getTransportArticle().getCode();
         case 1:
            try{
               return cta.getTransportArticle().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            }catch (NullPointerException npe){
               //Transport article or its description is missing
                return null;
            }
         case 2:
            // The boolean is boxed to Boolean, which matches getColumnClass.
            return cta.isDefaultTransportArticle();
         case 3:
            // The user ID is resolved to a name through the application server proxy every time
            // this cell is read.
            return ProxyAppServer.getInstance().getSysUserName(cta.getSystemUserID());
         case 4:
            return cta.getTimestamp();
         default:
            return null;
      }
   }
}
