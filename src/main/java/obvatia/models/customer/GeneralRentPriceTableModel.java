/*
 * Backs a table of general rent prices, one row per GeneralRentPrice child held by the
 * ABSPOActiveChildTableModel superclass. Column indexes are fixed constants, and module flags read
 * once from ProxyAppServer at construction decide whether five of the columns are shown. Cell
 * values come from getValueAtColumn, which prefers the loaded product, size and finishing objects
 * and falls back to their DTO forms. Before rows are added, checkDuplicate rejects a price that
 * matches an existing one, and checkAllActive decides which price of a matching group is the last
 * active one. Only getColumnName loads the resource bundle, so a header must be requested before
 * getRentTypeDescr or checkDuplicate use it.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralRentPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;
import java.util.List;

public final class GeneralRentPriceTableModel extends ABSPOActiveChildTableModel {
      /**
       * Column indexes run from 0 to 20 without gaps, and every switch below uses these constants.
       * Adding a column means a new index here, a larger COLOUMS_COUNT, and cases in
       * getColumnName, getColumnClass and getValueAtColumn, and possibly in getColumnProperty and
       * isColumnSuposeToShow.
       */
      public final static int  COLUMN_CODE                             = 0;
      public final static int  COLUMN_DESCRIPTION                      = 1;
      public final static int  COLUMN_SIZE_CODE                        = 2;
      public final static int  COLUMN_SIZE_DESCRIPTION                 = 3;
      public final static int  COLUMN_FINISHING_METH_CODE              = 4;
      public final static int  COLUMN_FINISHING_METH_DESC              = 5;
      public final static int  COLUMN_RENT_TYPE                        = 6;
      public final static int  COLUMN_CHANGES                          = 7;
      public final static int  COLUMN_PRICE                            = 8;
      public final static int  COLUMN_START_DATE                       = 9;
      public final static int  COLUMN_SYSTEM_USER                      = 10;
      public final static int  COLUMN_TIMESTAMP                        = 11;
      public final static int  COLUMN_WEEKS                            = 12;
      public final static int  COLUMN_INVOICE_FREQ                     = 13;
      public final static int  COLUMN_CREATION_USER                    = 14;
      public final static int  COLUMN_CREATION_TIMESTAMP               = 15;
      public final static int  COLUMN_RATIFICATION_DATE                = 16;
      public final static int  COLUMN_RATIFICATION_USER                = 17;
      public final static int  COLUMN_RATIFICATION_TIMESTAMP           = 18;
      public final static int  COLUMN_SIZE_BILLING_GROUP               = 19;
      public final static int  COLUMN_MAX_INVENTORY                    = 20;      
      /**
       * One more than the highest index, COLUMN_MAX_INVENTORY (20), giving 21 columns.
       * getColumnCount returns it no matter which columns are hidden.
       */
      private final static int COLOUMS_COUNT                           = 21;      
      /**
       * Holds the bundle for headers, rent type labels and the duplicate message. Only
       * getColumnName assigns it, so it is null until a header has been requested. Being
       * transient, it is not serialized with the model.
       */
      private transient ABSResourceBundle res;  
      private boolean hasInvoicePerActivity;
      private boolean hasPriceRatification;
      /**
       * These module flags never change during the model's lifetime. They decide whether the
       * invoice frequency, ratification and max inventory columns are visible, and the last one
       * also changes the duplicate rule in checkDuplicate.
       */
      private boolean hasRENTBM1CPWMAX;
      
      /**
       * Reads the module flags once, so this instance does not see later module changes.
       */
      public GeneralRentPriceTableModel(){
	 initializeModules();
      }

   	  private void initializeModules() {                
                hasInvoicePerActivity = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICEPERACTIVITY);                
                hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
                hasRENTBM1CPWMAX = ProxyAppServer.getInstance().hasModule(ABSModules.RENTBM1CPWMAX);                
            }
       
   
	 
      @Override
        public int getColumnCount(){
            return COLOUMS_COUNT;
        }

        @Override
        public boolean isColumnSuposeToShow(int col) {
            // Columns not listed in the switch are always shown. Only the invoice frequency
            // column, the three ratification columns and the max inventory column depend on a
            // module.
            boolean show = true ;                    
            switch (col) {
                case COLUMN_INVOICE_FREQ:
                     show = hasInvoicePerActivity;
                    break;
                case COLUMN_RATIFICATION_DATE:
                case COLUMN_RATIFICATION_USER:
                case COLUMN_RATIFICATION_TIMESTAMP:
                     show = hasPriceRatification;
                    break;
                case COLUMN_MAX_INVENTORY:
                     show = hasRENTBM1CPWMAX;
                     break;
            }            
            return show;
        }          
        
    @Override
        public String getColumnName(int col){
            String s = null;
            // The bundle is fetched again on every header request and stored in res, which makes
            // it available to getRentTypeDescr and checkDuplicate later.
            res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
            switch (col) {
                case COLUMN_CODE:
                    s = res.getString("Code");
                    break;
                case COLUMN_DESCRIPTION:
                    s = res.getString("Description");
                    break;
                case COLUMN_SIZE_CODE:
                    s = res.getString("Size_Code");
                    break;
                case COLUMN_SIZE_DESCRIPTION:
                    s = res.getString("Size_Descr");
                    break;
                case COLUMN_FINISHING_METH_CODE:
                    s = res.getString("Finish_Method_Code");
                    break;
                case COLUMN_FINISHING_METH_DESC:
                    s = res.getString("Finish_Method_Descr");
                    break;
                case COLUMN_RENT_TYPE:
                    s = res.getString("Rent_Type");
                    break;
                case COLUMN_CHANGES:
                    s = res.getString("Changes");
                    break;
                case COLUMN_PRICE:
                    s = res.getString("Price");
                    break;
                case COLUMN_START_DATE:
                    s = res.getString("Start_Date");
                    break;
                case COLUMN_SYSTEM_USER:
                    s = res.getString("System_user");
                    break;
                case COLUMN_TIMESTAMP:
                    s = res.getString("Timestamp"); //$NON-NLS-1$
                    break;
                case COLUMN_WEEKS:
                    s = res.getString("lblWeeks_Text");
                    break;
                case COLUMN_INVOICE_FREQ:
                    s = res.getString("Per_Invoice_Frequency"); //$NON-NLS-1$
                    break;
                    case COLUMN_CREATION_USER:
                    s = res.getString("colCreationUser"); //$NON-NLS-1$
                    break;
                case COLUMN_CREATION_TIMESTAMP:
                    s = res.getString("colCreationTimestamp"); //$NON-NLS-1$
                    break;
                case COLUMN_RATIFICATION_DATE:
                    s = res.getString("colRatificationDate"); //$NON-NLS-1$
                    break;
                case COLUMN_RATIFICATION_USER:
                    s = res.getString("colRatificationUser"); //$NON-NLS-1$
                    break;
                case COLUMN_RATIFICATION_TIMESTAMP:
                    s = res.getString("colRatificationTimestamp"); //$NON-NLS-1$
                    break;
                case COLUMN_SIZE_BILLING_GROUP:    
                    s =res.getString("lblSizeBillingGroup");
                    break;                                    
                case COLUMN_MAX_INVENTORY:    
                    s =res.getString("colMaxInventory");
                    break;                                    
                    
            }
            // An index outside 0..20 matches no case and returns null.
            return s;
        }
        
        @Override
        public Class <?> getColumnClass(int col) {
            // String is the default, so the code, description, size, finishing, rent type,
            // changes, user and billing group columns all report String. COLUMN_CHANGES returns
            // "*" or the number as text, which fits this.
            Class <?> c = String.class;
            switch (col) {
                case COLUMN_PRICE:
                    c = Double.class;
                    break;
                case COLUMN_START_DATE:
                    c = java.sql.Date.class;
                    break;
                case COLUMN_TIMESTAMP:
                case COLUMN_CREATION_TIMESTAMP:
                case COLUMN_RATIFICATION_TIMESTAMP:
                    c = java.sql.Timestamp.class;
                    break;
                case COLUMN_RATIFICATION_DATE:
                     c = java.sql.Date.class;
                    break;
                case COLUMN_WEEKS:                    
                case COLUMN_MAX_INVENTORY:    
                     c = Integer.class;
                    break;
                case COLUMN_INVOICE_FREQ:     
                     // The declared class is the nested RBPriceFrequencyNumber type of
                     // GenericRentPriceTableModel, while the cell value from getValueAtColumn is
                     // an Integer or null.
                     c = GenericRentPriceTableModel.RBPriceFrequencyNumber.class;
                     break; 
            }
            return c;
        }

        @Override
        protected Object getValueAtColumn(IPOChild poChild , int col){
            // Each row is cast to GeneralRentPrice, so all rows must be of that type. Any
            // NullPointerException raised along a getter chain is caught below and turns the cell
            // into null.
            GeneralRentPrice gp = (GeneralRentPrice)poChild;
            Object val = null;
                try {
                switch (col) {
                    case COLUMN_CODE:
                        // getProduct(false) is tested first, and the DTO form is only a fallback;
                        // if both are null the cell stays null. The size definition and finishing
                        // method columns follow the same pattern.
                        if (gp.getProduct(false) != null) {
                            val = gp.getProduct().getCode();
                        } else if (gp.getDTOProduct() != null) {
                            val = gp.getDTOProduct().getCode();
                        }
                        break;
                    case COLUMN_DESCRIPTION:
                        if (gp.getProduct(false) != null) {
                            // Descriptions are taken in the language from
                            // ABSSettings.getCurrentLanguage(). If that lookup returns null, the
                            // chained call throws a NullPointerException and the catch yields a
                            // null cell.
                            val =gp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        } else if (gp.getDTOProduct() != null) {
                            val =gp.getDTOProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        }
                        break;
                    case COLUMN_SIZE_CODE:
                        if (gp.getSizeDefinition(false) != null) {
                            val = gp.getSizeDefinition().getCode();
                        } else if (gp.getDTOSizeDefinition() != null) {
                            val = gp.getDTOSizeDefinition().getCode();
                        }
                        break;
                    case COLUMN_SIZE_DESCRIPTION:
                        if (gp.getSizeDefinition(false) != null) {
                            val = gp.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        } else if (gp.getDTOSizeDefinition() != null) {
                            val = gp.getDTOSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        }

                        break;
                    case COLUMN_FINISHING_METH_CODE:
                        if (gp.getFinishingMethod(false) != null) {
                            val = gp.getFinishingMethod().getCode();
                        } else if (gp.getDTOFinishingMethod() != null) {
                            val = gp.getDTOFinishingMethod().getCode();
                        }
                        break;
                    case COLUMN_FINISHING_METH_DESC:
                        if (gp.getFinishingMethod(false) != null) {
                            val = gp.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        } else if (gp.getDTOFinishingMethod() != null) {
                            val = gp.getDTOFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        }
                        break;
                    case COLUMN_RENT_TYPE:
                        // The label comes from res, so getColumnName must already have loaded the
                        // bundle.
                        val = getRentTypeDescr(gp.getTypeOfRent());
                        break;
                    case COLUMN_CHANGES:
                        // changes per week only apply to rent types 2 and 11; -1 means unlimited
                        if (gp.getTypeOfRent() == 2 || gp.getTypeOfRent() == 11) {
                            // This case returns directly instead of through val, giving a String;
                            // for example, 3 changes per week shows "3". For any other rent type,
                            // the break leaves val null and the cell empty.
                            return gp.getChangesPerWeek() == -1 ? "*" : "" + gp.getChangesPerWeek();
                        }
                        break;
                    case COLUMN_PRICE:
                        val = gp.getPrice();
                        break;
                    case COLUMN_START_DATE:
                        val = gp.getStartDate();
                        break;
                    case COLUMN_SYSTEM_USER:
                        // Each cell request turns the stored ID into a name through a server
                        // lookup.
                        val = ProxyAppServer.getInstance().getSysUserName(gp.getSystemUserID());
                        break;
                    case COLUMN_TIMESTAMP:
                        val = gp.getTimestamp();
                        break;
                    case COLUMN_WEEKS:
                        // Weeks are shown only for rent type 4, and the number is read from the
                        // changes-per-week field. For example, type 4 with value 6 shows 6, and
                        // any other type shows an empty cell.
                        val = gp.getTypeOfRent() == 4 ? Integer.valueOf(gp.getChangesPerWeek()) : null;
                        break;
                    case COLUMN_INVOICE_FREQ:
                        // Only rent type 8 fills this cell; other types give null.
                        val = gp.getTypeOfRent() == 8 ? Integer.valueOf(gp.getInvoiceFrequencyNumber()) : null;
                        break;
                    case COLUMN_CREATION_USER:
                        val = ProxyAppServer.getInstance().getSysUserName(gp.getCreationUserID());
                        break;
                    case COLUMN_CREATION_TIMESTAMP:
                        val = gp.getCreationTimestamp();
                        break;
                    case COLUMN_RATIFICATION_DATE:
                        val = gp.getRatificationStartDate();
                        break;
                    case COLUMN_RATIFICATION_USER:
                        val = ProxyAppServer.getInstance().getSysUserName(gp.getRatificationUserID());
                        break;
                    case COLUMN_RATIFICATION_TIMESTAMP:
                        val = gp.getRatificationTimestamp();
                        break;
                    case COLUMN_SIZE_BILLING_GROUP:
                        // A missing billing group gives an empty string instead of null.
                        val = gp.getSizeBillingGroup() != null ? gp.getSizeBillingGroup().getDescription() : "";
                        break;
                   case COLUMN_MAX_INVENTORY:    
                            // Max inventory is filled only for rent type 11, which is also one of
                            // the two types that show changes per week.
                            val = gp.getTypeOfRent() == 11 ? Integer.valueOf(gp.getMaxInventory()) : null;
                        break;                    
                }
                return val;                
            }catch(NullPointerException e){
                return null;
            }
        }
        
        /**
         * Maps rent type codes 1 to 8 and 11 to labels from res, so getColumnName must have loaded
         * the bundle first. Codes 9, 10 and any other value fall through to an empty string.
         */
        private String getRentTypeDescr(int type){
            String rtd = "" ;
            switch(type){
                case 1:{
                    rtd = res.getString("Circulating_Inventory");
                    break;
                }   
                case 2:{
                    rtd = res.getString("Changes_per_week");
                    break;
                }
                
                case 3: {
                    rtd = res.getString("Overuse"); 
                    break;
                }
                case 4: {
                    rtd = res.getString("Frequency"); 
                    break;
                }
                case 5: {
                    rtd = res.getString("Underuse"); 
                    break;
                }
		case 6: {
                    rtd = res.getString("lblLease");
                    break;
                }    
                case 7: {
                    rtd = res.getString("lblCirculating_InventorySplit");
                    break;
                }  
                case 8: {
                    rtd = res.getString("Invoice_Frequency");
                    break;
                }  
                case 11:{
                    rtd = res.getString("lblChangesPerWeekAndMaxInventory");
                    break;
                }
            }
            return rtd;
        }
        
        /**
         * Looks for prices in the model with the same product, size, finishing method, rent type
         * and changes per week as obj; invoice frequency must also match, but only for rent type
         * 8. If one of them starts after obj and has already started by today, obj is not the
         * current price and false is returned. Otherwise each match is marked as no longer the
         * last active price, obj is marked as the last active one, and the result is true. Marks
         * made for earlier matches before a false result are kept.
         */
        @Override
        public boolean checkAllActive(Object obj) {
            GeneralRentPrice gp = (GeneralRentPrice) obj;
            List listt = this.getDataArray();
            GeneralRentPrice gwp;
            java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());
            for (Iterator it = listt.iterator(); it.hasNext();) {
                gwp = (GeneralRentPrice) it.next();
                // Unlike getValueAtColumn, this check calls getProduct(), getSizeDefinition() and
                // getFinishingMethod() directly on both prices, so each must be non-null here.
                if (gwp.getProduct().getCode().equals(gp.getProduct().getCode())
                        && gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())
                        && gwp.getFinishingMethod().getCode().equals(gp.getFinishingMethod().getCode())
                        && gwp.getTypeOfRent() == gp.getTypeOfRent()
                        && (gwp.getTypeOfRent() != 8 ||
                            (gwp.getTypeOfRent() == 8 && 
                                    gwp.getInvoiceFrequencyNumber() == gp.getInvoiceFrequencyNumber()))                        
                        && gwp.getChangesPerWeek() == gp.getChangesPerWeek()) {

                    // java.sql.Date.toString() gives the yyyy-mm-dd form, so comparing the strings
                    // orders the dates by time. A match that starts later than obj but on or
                    // before today means a newer price is already in force.
                    if (gwp.getStartDate().toString().compareTo(gp.getStartDate().toString()) > 0 &&
                            gwp.getStartDate().toString().compareTo(currentDate.toString()) <= 0){
                        return false;
                    } else {
                        // This branch also runs for matches that start earlier than obj or later
                        // than today. Those matches are cleared and obj becomes the last active
                        // price.
                        gwp.setLastActiveDefinedPrice(false);
                        gp.setLastActiveDefinedPrice(true);
                    }
                }
            }
            return true;
        }

        @Override
        public void checkDuplicate(Object obj) throws TableModelConstraintException {
            // Throws TableModelConstraintException with the msgDuplicatedPrice text when an
            // existing row equals obj on the standard fields. With the RENTBM1CPWMAX module, max
            // inventory must also match, so two prices that differ only in max inventory are both
            // allowed.
            GeneralRentPrice gp = (GeneralRentPrice) obj;
            List listt = this.getDataArray();
            for (GeneralRentPrice gwp : (List<GeneralRentPrice>) listt) {               
                // The two ifs depend on opposite values of hasRENTBM1CPWMAX, so at most one of
                // them can throw for a given row.
                if (hasRENTBM1CPWMAX && isDuplicateAfterStandardCheck(gp,gwp)){
                     if(gp.getMaxInventory()  == gwp.getMaxInventory()){
                        throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));
                     }
                }
                if(!hasRENTBM1CPWMAX && isDuplicateAfterStandardCheck(gp,gwp)){
                    throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));                    
                }
            }
           
        }
        
        /**
         * The standard duplicate key is product, size, finishing method, rent type, changes per
         * week, invoice frequency and start date. Start dates count as equal when
         * ABSDateUtils.compareSQLDates returns 0. Invoice frequency is compared for every rent
         * type here, unlike checkAllActive, where it only counts for type 8.
         */
        private boolean isDuplicateAfterStandardCheck(GeneralRentPrice gp , GeneralRentPrice gwp){
             return  gwp.getProduct().getCode().equals(gp.getProduct().getCode())
                                && gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())
                                && gwp.getFinishingMethod().getCode().equals(gp.getFinishingMethod().getCode())
                                && gwp.getTypeOfRent() == gp.getTypeOfRent()
                                && gwp.getChangesPerWeek() == gp.getChangesPerWeek()                        
                                && gwp.getInvoiceFrequencyNumber() == gp.getInvoiceFrequencyNumber()                        
                                && ABSDateUtils.compareSQLDates(gwp.getStartDate(), gp.getStartDate()) == 0;
        }
        
        /**
         * Sets the current system user and time as the creation fields before the superclass
         * stores the object. If super.addObject throws, the stamps stay on the object and
         * updateVisibleRows is not reached.
         */
        @Override
        public void addObject(Object obj) throws TableModelConstraintException {
            ((GenericPrice) obj).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
            ((GenericPrice) obj).setCreationTimestamp(new java.sql.Timestamp(System.currentTimeMillis()));
            super.addObject(obj);
            updateVisibleRows();
        }

        @Override
        public void removeRow(int row) {
            // updateVisibleRows follows the removal, as in addObject, so it runs on the data
            // without the removed row.
            super.removeRow(row);
            updateVisibleRows();
        }
        
        /**
         * Returns a property name for code, size code, finishing code, rent type, changes, price,
         * start date and the creation and ratification columns. Every other column returns null,
         * including the descriptions, system user, timestamp, weeks, invoice frequency, billing
         * group and max inventory.
         */
        @Override
        public String getColumnProperty(int col) {
            String p = null;
            switch (col) {
                case COLUMN_CODE:
                    p = "Code";
                    break;
                case COLUMN_SIZE_CODE:
                    p = "Size_Code";
                    break;
                case COLUMN_FINISHING_METH_CODE:
                    p = "Finish_Method_Code";
                    break;
                case COLUMN_RENT_TYPE:
                    p = "Rent_Type";
                    break;
                case COLUMN_CHANGES:
                    p = "Changes";
                    break;
                case COLUMN_PRICE:
                    p = "Price";
                    break;
                case COLUMN_START_DATE:
                    p = "Start_Date";
                    break;
                case COLUMN_CREATION_USER:
                    p = "creationuser_id";
                    break;
                case COLUMN_CREATION_TIMESTAMP:
                    p = "creationtimestamp";
                    break;
                case COLUMN_RATIFICATION_DATE:
                    p = "ratificationstartdate";
                    break;
                case COLUMN_RATIFICATION_USER:
                    p = "ratificationuser_id";
                    break;
                case COLUMN_RATIFICATION_TIMESTAMP:
                    p = "ratificationtimestamp";
                    break;
            }
            return p;
        }
    }
