/*
 * Backs a Swing table of general container repair prices with nine fixed columns, each index
 * mapped in parallel to a header, a value class, a cell value and a property name. Cell values
 * come from each GeneralContainerRepPrice row; the two user columns turn stored user IDs into
 * names through the application server. checkDuplicate rejects a second price with the same repair
 * type and start date. checkAllActive decides whether a price is the newest started one for its
 * repair type and moves the last-active flag onto it. New rows get the creation user and time just
 * before they are handed to the parent model.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralContainerRepPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * Table model for general prices for container repair
 */
public class GeneralContainerRepairPriceTableModel extends ABSPOActiveChildTableModel
{
   /**
    * Column indices run from 0 to 8. They must stay in step with NUMBER_OF_COLUMNS and with the
    * switches in getColumnName, getColumnClass, getValueAtColumn and getColumnProperty.
    */
   public static final int CODE = 0;
   public static final int DESCRIPTION = 1;
   public static final int PRICE = 2;
   public static final int PRICE_PER_MINUTE = 3;
   public static final int START_DATE = 4;
   public static final int SYSTEM_USER = 5;
   public static final int TIMESTAMP = 6;
   public static final int CREATION_USER_ID = 7;
   public static final int CREATION_TIMESTAMP = 8;
   
   public static final int NUMBER_OF_COLUMNS = 9;
   
   /**
    * Marked transient so the bundle is not serialized with the model; the header texts and the
    * duplicate message are read from it.
    */
   private transient ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
   
   public int getColumnCount() 
   {
      return NUMBER_OF_COLUMNS;
   }
   
   /**
    * Looks up the localized header for the column index; any index outside 0 to 8 yields null.
    */
   public String getColumnName( int column ) 
   {
      String string;
      switch ( column ) 
      {
         case CODE:
            string = res.getString("Code");
            break;
            
         case DESCRIPTION:
            string = res.getString("Description");
            break;
            
         case PRICE:
            string = res.getString("Price");
            break;
            
         case PRICE_PER_MINUTE:
            string = res.getString("lblPricePerMinute_Text");
            break;
            
         case START_DATE:
              string = res.getString("Start_Date");
              break;
            
         case SYSTEM_USER:
            string = res.getString("System_user");
            break;
            
         case TIMESTAMP:
            string = res.getString("Timestamp");
            break;
         
         case CREATION_USER_ID:
             string = res.getString("colCreationUser");
             break;
          case CREATION_TIMESTAMP:
              string = res.getString("colCreationTimestamp");
              break;
            
         default:
            string = null;
      }
      return string;
   }
   
   /**
    * Both price columns report Double, START_DATE java.sql.Date, and the two timestamp columns
    * java.sql.Timestamp. Every other column, including both user-name columns, reports String,
    * which matches the names getValueAtColumn returns for them.
    */
   public Class<?> getColumnClass(int columnIndex) 
   {
      Class c;
      switch (columnIndex) 
      {
         case PRICE:
         case PRICE_PER_MINUTE:
            c = Double.class;
            break;

         case START_DATE:
            c = java.sql.Date.class;
            break;

         case TIMESTAMP:
         case CREATION_TIMESTAMP:
            c = java.sql.Timestamp.class;
            break;

         default:
            c = String.class;
      }
      return c;
   }
   
   /**
    * The row is cast to GeneralContainerRepPrice, so only that type may be stored in this model.
    * An unknown column yields null.
    */
   protected Object getValueAtColumn(IPOChild poChild, int col) 
   {
      GeneralContainerRepPrice gcrp = (GeneralContainerRepPrice)poChild;
      Object value; 
      
      switch (col) 
      {
         case CODE:
            value = gcrp.getContainerRepairType().getCode();
            break;

         case DESCRIPTION:
            // Gives an empty string when the repair type has no description in the current
            // language, so the cell is never null for that case.
            value = gcrp.getContainerRepairType().getDescription( ABSSettings.getCurrentLanguage() ) != null ? gcrp.getContainerRepairType().getDescription( ABSSettings.getCurrentLanguage() ).getDescription() : "";
            break;
         
         case PRICE:
            value = gcrp.getPrice();
            break;
            
         case PRICE_PER_MINUTE:
            value = gcrp.getPricePerMinute();
            break;
            
         case START_DATE:
              value = gcrp.getStartDate();
              break;
         
         case SYSTEM_USER:
            // The stored value is a user ID; the name is fetched from the application server each
            // time this cell is read.
            value = ProxyAppServer.getInstance().getSysUserName( gcrp.getSystemUserID() );
            break;
            
         case TIMESTAMP:
            value = gcrp.getTimestamp();
            break;
            
         case CREATION_USER_ID:
             value = ProxyAppServer.getInstance().getSysUserName( gcrp.getCreationUserID() );
              break;
         
         case CREATION_TIMESTAMP:
             value = gcrp.getCreationTimestamp();
              break;

         default:
            value = null;
      }
      return value;
   }
   
   /**
    * Returns false when the data already holds a price of the same repair type whose start date
    * compares later than obj's and not later than today, meaning a newer price has already
    * started. Otherwise obj is flagged as the last active price. Example: prices for one type
    * starting ten days ago and three days ago; for the older one the newer one matches, so the
    * result is false. For the newer one nothing matches, so it is flagged.
    */
   public boolean checkAllActive(Object obj) 
   {
      GeneralContainerRepPrice gcrp = (GeneralContainerRepPrice)obj;
      List<GeneralContainerRepPrice> data = getDataArray();
      
      if ( data.stream().anyMatch( price -> price.getContainerRepairType().getID() == gcrp.getContainerRepairType().getID() && ABSDateUtils.compareSQLDates( price.getStartDate(), gcrp.getStartDate()) > 0 && ABSDateUtils.compareSQLDates(price.getStartDate(), java.sql.Date.valueOf(java.time.LocalDate.now())) <= 0) ) 
          return false;
      
      
      // This is the last price that is active
      gcrp.setLastActiveDefinedPrice(true);
      
      // Clears the flag on same-type prices that start before obj and have already started. Prices
      // with a future start date and obj itself keep their flag, because an equal start date does
      // not compare as earlier.
      data.stream().forEach(otherPrice -> 
      {
          if (    otherPrice.getContainerRepairType().getID() == gcrp.getContainerRepairType().getID() 
                  && ABSDateUtils.compareSQLDates( otherPrice.getStartDate(), gcrp.getStartDate()) < 0 
                  && ABSDateUtils.compareSQLDates(otherPrice.getStartDate(), java.sql.Date.valueOf(java.time.LocalDate.now())) <= 0)
              otherPrice.setLastActiveDefinedPrice(false);
          }
      )
   ;
      
      return true;
   }
   
   /**
    * A price counts as a duplicate when any row has the same repair type ID and a start date that
    * compares equal. The message comes from the bundle, and the exception stops the add.
    */
   @Override
   public void checkDuplicate( Object obj ) throws TableModelConstraintException 
   {
      GeneralContainerRepPrice gp = ( GeneralContainerRepPrice ) obj;
      List<GeneralContainerRepPrice> data = getDataArray();

      if ( data.stream().anyMatch( price -> price.getContainerRepairType().getID() == gp.getContainerRepairType().getID() 
              && ABSDateUtils.compareSQLDates( price.getStartDate(), gp.getStartDate() ) == 0 
      ) ) 
         throw new TableModelConstraintException( res.getString( "msgDuplicatePrice" ) );
   }
   
   /**
    * Gives the property name for each column. SYSTEM_USER and TIMESTAMP have no property, so they
    * yield null, as any unknown index does.
    */
   public String getColumnProperty(int col) 
   {
      String s;
       
      switch (col) 
      {
        case CODE:
            s = "code";
            break;
            
        case DESCRIPTION:
            s = "description";
            break;
        
        case PRICE:
            s = "price";
            break;
            
        case PRICE_PER_MINUTE:
            s = "priceperminute";
            break;
            
        case START_DATE:
            s = "startDate";
            break;
            
        case CREATION_USER_ID:
            s = "creationuser_id";
            break;
            
        case CREATION_TIMESTAMP:
            s = "creationtimestamp";
            break;
            
        default:
            s = null;
            break;
      }
      
      return s;
   }
   
   /**
    * Stamps the current system user and the current local date-time as creation data before the
    * parent add. The object is stamped even when that add throws a constraint exception. The cast
    * needs a GenericPrice.
    */
   @Override
   public void addObject(Object obj) throws TableModelConstraintException 
   {
      GenericPrice genericPrice = (GenericPrice)obj;
      
       // Set creation of data
      genericPrice.setCreationUserID( ProxyAppServer.getInstance().getCurrentSysUserID() );
      genericPrice.setCreationTimestamp( java.sql.Timestamp.valueOf( java.time.LocalDateTime.now() ) );
       
      super.addObject(obj);
      // updateVisibleRows runs after every successful add, as it does after every removal in
      // removeRow.
      updateVisibleRows();
   }
   
   @Override
   public void removeRow(int row) 
   {
      super.removeRow( row );
      updateVisibleRows();
   }
}
