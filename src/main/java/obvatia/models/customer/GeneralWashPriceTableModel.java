/*
 * Presents general wash prices as a 16-column table keyed by product, size definition, finishing
 * method and price type. getValueAtColumn reads each row as a GeneralWashPrice and takes product,
 * size and method details from the loaded object or its DTO copy, while the metadata methods give
 * the header, type and property name for each index. Ratification columns are hidden unless the
 * price ratification module is on, and that flag is read lazily on the first visibility check.
 * addObject stamps the creation user and time, adding or removing a row refreshes the visible
 * rows, and checkDuplicate and checkAllActive compare a candidate with every row that has the same
 * four-part key. The nested PriceTypeRBBtnGroup builds the price type option list, and
 * getColumnClass reports that class for the price type column.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralWashPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;


public final class GeneralWashPriceTableModel extends ABSPOActiveChildTableModel  {

    /**
     * Loaded by getColumnName and reused by checkDuplicate for its message, so a column name has
     * to be read before a duplicate check.
     */
    ABSResourceBundle res ;
    boolean onlyActive = false;
    private boolean hasPriceRatification;
    /**
     * Stays false until readModules runs, which limits the module lookup to one server call per
     * model.
     */
    private boolean modulesRead = false;


    
    /**
     * All 16 columns are always reported; isColumnSuposeToShow decides which of them are
     * displayed.
     */
    public int getColumnCount() {
        return 16;
    }
    public String getColumnName(int col) {
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("Size_Code");
            case 3:
                return res.getString("Size_Descr");
            case 4:
                return res.getString("Finish_Method_Code");
            case 5:
                return res.getString("Finish_Method_Descr");
            case 6:
                return res.getString("Price");
            case 7:
                return res.getString("Start_Date");
            case 8:
                return res.getString("System_user");
            case 9:
                return res.getString("Timestamp");
            case 10:
                return res.getString("lblPriceType_Text");
            case 11:
                return res.getString("colCreationUser");
            case 12:
                return res.getString("colCreationTimestamp");
            case 13:
                return res.getString("colRatificationDate");
            case 14:
                return res.getString("colRatificationUser");
            case 15:
                return res.getString("colRatificationTimestamp");
            default:
                return null;
        }
    }

    /**
     * Caches the ratification module flag and marks it as read, so isColumnSuposeToShow queries
     * the server only on its first call.
     */
    private void readModules(){
        hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
        modulesRead = true;
    }
    
    public boolean isColumnSuposeToShow(int columnIndex) {
        if(!modulesRead)
            readModules();
        // && binds tighter than ||, so a column is shown when ratification is enabled or when it
        // is not 13, 14 or 15. Without the module, column 14 gives false || false = false and
        // column 6 gives false || true = true.
        return hasPriceRatification || columnIndex != 13 && columnIndex != 14 && columnIndex != 15;
    }    

    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            case 9:
                return Timestamp.class;
            case 10:
                // The price type column reports the radio-button group model class, while
                // getValueAtColumn returns getPriceType() for it.
                return PriceTypeRBBtnGroup.class;
            case 11:
                return String.class;
            case 12:
                return Timestamp.class;
            case 13:
                return Date.class;
            case 14:
                return String.class;
            case 15:
                return Timestamp.class;
            default:
                return null;
        }
    }


    /**
     * Any NullPointerException in a getter chain, for instance a description missing for the
     * current language, turns the cell empty.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        GeneralWashPrice gp = (GeneralWashPrice) poChild;

        try {
            switch (col) {
                // Prefers the loaded product and falls back to the DTO copy. With neither, the
                // cell is empty.
                case 0:
                    if (gp.getProduct(false) != null)
                        return gp.getProduct().getCode();
                    else if (gp.getDTOProduct()!=null)
                        return gp.getDTOProduct().getCode();
                    return null;
                case 1:
                    if (gp.getProduct(false) !=null)
                        return gp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    else if (gp.getDTOProduct()!=null)
                        return gp.getDTOProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    return null;
                case 2:
                    // The size and finishing method columns use the same loaded-then-DTO lookup
                    // and are likewise empty when both are missing.
                    if (gp.getSizeDefinition(false) !=null)
                        return gp.getSizeDefinition().getCode();
                    else if (gp.getDTOSizeDefinition()!=null)
                        return gp.getDTOSizeDefinition().getCode();
                    return null;
                case 3:
                    if (gp.getSizeDefinition(false) !=null)
                        return gp.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    else if (gp.getDTOSizeDefinition()!=null)
                        return gp.getDTOSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    return null;

                case 4:
                    if (gp.getFinishingMethod(false) !=null)
                        return gp.getFinishingMethod().getCode();
                    else if (gp.getDTOFinishingMethod()!=null)
                        return gp.getDTOFinishingMethod().getCode();
                    return null;
                case 5:
                    if (gp.getFinishingMethod(false) !=null)
                        return gp.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    else if (gp.getDTOFinishingMethod()!=null)
                        return gp.getDTOFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    return null;
                case 6:
                    // Unlike the special-charge model, no value is mapped to an empty cell here;
                    // the price is returned as stored.
                    return gp.getPrice();
                case 7:
                    return gp.getStartDate();
                case 8:
                    // User IDs are resolved to names through the server proxy on each read.
                    return ProxyAppServer.getInstance().getSysUserName(gp.getSystemUserID());
                case 9:
                    return gp.getTimestamp();
                case 10:
                    return gp.getPriceType();
                case 11:
                    return ProxyAppServer.getInstance().getSysUserName(gp.getCreationUserID());
                case 12:
                    return gp.getCreationTimestamp();
                case 13:
                    return gp.getRatificationStartDate();
                case 14:
                    return ProxyAppServer.getInstance().getSysUserName(gp.getRatificationUserID());
                case 15:
                    return gp.getRatificationTimestamp();
                default:
                    return null;
            }
        } catch(NullPointerException e){
            return null;
        }
    }


    /**
     * Checks whether gp is the latest started price for its product, size, finishing method and
     * price type. Start dates are compared as yyyy-mm-dd strings from java.sql.Date.toString,
     * which order the same way as the dates.
     */
    public boolean checkAllActive(Object obj){
        GeneralWashPrice gp=(GeneralWashPrice) obj;
        List data=this.getDataArray();
        Date currentDate = new Date(System.currentTimeMillis());
        for(Iterator it=data.iterator();it.hasNext();){
            GeneralWashPrice gwp= (GeneralWashPrice) it.next();
            if (gwp.getProduct().getCode().equals(gp.getProduct().getCode())&&
                    gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())&&
                    gwp.getFinishingMethod().getCode().equals(gp.getFinishingMethod().getCode())&&
                    gwp.getPriceType()==gp.getPriceType())
                if((gwp.getStartDate().toString().compareTo(gp.getStartDate().toString()) > 0) && (gwp.getStartDate().toString().compareTo(currentDate.toString())<=0))
                    return false;
                else {
                    gwp.setLastActiveDefinedPrice(false);
                    gp.setLastActiveDefinedPrice(true);
                }
        }
        return true;
    }

    /**
     * Rejects gp when a row has the same four-part key and a start date that
     * ABSDateUtils.compareSQLDates reports as equal. Two prices that differ only in price type are
     * both allowed.
     */
    public void checkDuplicate(Object obj)  throws TableModelConstraintException{
        GeneralWashPrice gp=(GeneralWashPrice) obj;
        List data=this.getDataArray();

        for(Iterator it=data.iterator();it.hasNext();){
            GeneralWashPrice gwp= (GeneralWashPrice) it.next();
            if(gwp.getProduct().getCode().equals(gp.getProduct().getCode())&&
                    gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())&&
                    gwp.getFinishingMethod().getCode().equals(gp.getFinishingMethod().getCode())&&
                    gwp.getPriceType()==gp.getPriceType()&&
                    ABSDateUtils.compareSQLDates(gwp.getStartDate(), gp.getStartDate())==0)
                throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));
        }
    }
    
    /**
     * Creation user and time are set before super.addObject, and updateVisibleRows then recomputes
     * which rows are displayed.
     */
    public void addObject(Object obj)throws TableModelConstraintException {
        ((GenericPrice)obj).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
        ((GenericPrice)obj).setCreationTimestamp(new Timestamp(System.currentTimeMillis()));
        super.addObject(obj);
        updateVisibleRows();
    }

    /**
     * Recomputes the visible rows after removal so they match the shortened list.
     */
    public void removeRow(int row) {
        super.removeRow(row);
        updateVisibleRows();
    }
    /**
     * Only the key, price, start-date and creation and ratification columns get property names;
     * all others, such as the descriptions, system user, timestamp and price type, return null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0 :
                return "Code";
            case 2 :
                return "Size_Code";
            case 4 :
                return "Finish_Method_Code";
            case 6 :
                return "Price";
            case 7 :
                return "Start_Date";
            case 11 :
                return "creationuser_id";
            case 12 :
                return "creationtimestamp";
            case 13 :
                return "ratificationstartdate";
            case 14 :
                return "ratificationuser_id";
            case 15 :
                return "ratificationtimestamp";
            default:
                return null;
        }
    }


    /**
     * Radio-button model for the price type. The res initializer runs before either constructor
     * body, so the labels are available when the options are filled.
     */
    public static class PriceTypeRBBtnGroup extends ABSRBBtnGroupModel {
        ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

        public PriceTypeRBBtnGroup() {
            // The no-argument form includes the split price option.
            this(1);
        }

        /**
         * Sizes both arrays up front and fills them in a fixed order: values 1 and 2 always, 4
         * when includeSplitPrice is nonzero, and 5 when the HEAVYSOIL module is on. For example,
         * includeSplitPrice 0 with heavy soil gives three options with values 1, 2 and 5, and
         * includeSplitPrice 1 without it gives 1, 2 and 4.
         */
        public PriceTypeRBBtnGroup(int includeSplitPrice) {
            int index = 0;
            boolean hasHeavySoil = ProxyAppServer.getInstance().hasModule(ABSModules.HEAVYSOIL);
            // The count must match the branches below so that index ends equal to noOptions; a
            // mismatch would leave a slot empty or run past the array.
            int noOptions = 2 + (includeSplitPrice!=0?1:0) + (hasHeavySoil?1:0);
            optionValues = new int[noOptions];
            optionText = new String[noOptions];
            optionValues[index] = 1;
            optionText[index++] = res.getString("lblAll");
            optionValues[index] = 2;
            optionText[index++] = res.getString("lblCOGonly");
            if(includeSplitPrice!=0){
                optionValues[index] = 4;
                optionText[index++] = res.getString("lblSplitPrice");
            }
            if(hasHeavySoil){
                optionValues[index] = 5;
                optionText[index++] = res.getString("lblHeavySoil");
            }
        }
    }
    /**
     * Builds a fresh option model on each call, so the HEAVYSOIL module check runs again every
     * time.
     */
    public static ABSRBBtnGroupModel createPriceTypeRBBtnGroupModel(int includeSplitPrice){
        return new PriceTypeRBBtnGroup(includeSplitPrice);
    }

}
