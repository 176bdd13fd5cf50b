/*
 * Builds a 17-column table of a customer's price list or discount list assignments, turning each
 * PriceListPerCustomer or PriceDiscountListPerCustomer into one row through mapObjectToRow. The
 * constructor reads the master account management and image care module flags before declaring
 * columns. Those flags, together with pricevsDiscount, decide which column indexes
 * isColumnSuposeToShow reports as visible and which cells mapObjectToRow fills or leaves empty.
 * The static factories create radio-group models for price and discount types, and the price type
 * group supplies the text of the Type cell. DiscountTypeRBGroup is the discount variant of such a
 * group.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.PriceDiscountListPerCustomer;
import obvatia.bl.price.PriceListPerCustomer;
import obvatia.forms.customer.JGenericPriceList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rows are built only by mapObjectToRow, and the order of the addColumn calls in the constructor
 * is the order in which each row must list its values.
 */
public class PriceListPrioritiesTableModel extends ABSDefaultTableModel {
    
    /**
     * Looked up once per model instance; it supplies the localized headers and the
     * Customer_specific description used for rows without a general list.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");  
    
    /**
     * The module flags are set only by loadModulesAndSystemSettings, and pricevsDiscount only by
     * the constructor, so all three stay fixed for the model's lifetime; a module change needs a
     * new model.
     */
    private boolean hasMASTERACCOUNTMANAGEMENT, hasImageCare, pricevsDiscount;

    public PriceListPrioritiesTableModel(boolean pricevsDiscount) {
        this.pricevsDiscount = pricevsDiscount;
        // Must run before any row is mapped, because mapObjectToRow and isColumnSuposeToShow both
        // read these flags.
        loadModulesAndSystemSettings();
        
        // Headers for columns 0 and 9 to 11 are literal text rather than bundle keys; they hold
        // the ID and the three raw values filled in the hidden block of mapObjectToRow.
        addColumn("Column_0", "ID", Long.class, false, null);
        addColumn("Column_1", res.getString("Type") , String.class, true, null);
        addColumn("Column_2", res.getString("Code") , String.class, true, null);
        addColumn("Column_3", res.getString("Description"), String.class, true, null);
        addColumn("Column_4", res.getString("Priority"), Integer.class, true, null);
        addColumn("Column_5", res.getString("Start_date"), Date.class, true, null);
        addColumn("Column_6", res.getString("End_date"), Date.class, true, null);
        addColumn("Column_7", res.getString("System_user"), String.class, true, null);
        addColumn("Column_8", res.getString("Timestamp"), Timestamp.class, true, null);
        addColumn("Column_9", "PRICETYPEHIDDEN", Long.class, true, null);
        addColumn("Column_10", "GENERALPRICELIST_ID", Long.class, true, null);
        addColumn("Column_11", "CONTRACT_ID", Long.class, true, null);
        addColumn("Column_12", res.getString("lblInherited_Text"), Boolean.class, true, null);
        addColumn("Column_13", res.getString("lblContractCode"), String.class, true, null);
        addColumn("Column_14", res.getString("lblContractDescription"), String.class, true, null);
        addColumn("Column_15", res.getString("lblUsage"), JGenericPriceList.UsageRBBtnGroup.class, true, null);
        addColumn("Column_16", res.getString("lblAgreed"), Boolean.class, true, null);
    }
    
    private void loadModulesAndSystemSettings()
    {
        // Both module checks go through the ProxyAppServer singleton, once per model.
        hasMASTERACCOUNTMANAGEMENT = ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
        hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex){
        // Indexes 8 to 10 are never shown, whatever the flags, and indexes 0 to 7 and 16 always
        // are. Example: with master account management on and pricevsDiscount true, 11 is hidden
        // and 12 to 15 are shown; with it off, 11 is shown and 12 to 15 are hidden; with it on and
        // pricevsDiscount false, all of 8 to 15 are hidden.
        if(columnIndex >= 8 && columnIndex <= 10)    // Hide all that hidden columns in table
            return false;
        else if (columnIndex == 11)
            return !hasMASTERACCOUNTMANAGEMENT;
        else if (columnIndex >= 12 && columnIndex <= 15){
            return hasMASTERACCOUNTMANAGEMENT && pricevsDiscount;
        }else {
            return true;
        }
    }

    @Override
    protected ArrayList<?> mapObjectToRow(Object obj) {
        // Every branch below appends exactly 17 values, one per declared column in constructor
        // order. A cell that does not apply gets null, an empty string, false or -1 instead of
        // being skipped; dropping a value would shift every later column.
        ArrayList<Object> row = new ArrayList<Object>();
        
        // Any object that is not a PriceListPerCustomer is cast to PriceDiscountListPerCustomer in
        // the else branch, so other types fail there with a ClassCastException.
        if (obj instanceof PriceListPerCustomer) {
            PriceListPerCustomer plpc = (PriceListPerCustomer)obj;
            
            row.add(plpc.getID());
            // A new price type group is built for every row, chosen by hasImageCare; its option
            // text for the stored price type becomes the Type cell.
            row.add(createPriceTypeRBGroupModel(hasImageCare).getOptionText(plpc.getPriceType()));
            // A row without a general price list is customer specific: its code is empty and its
            // description is the localized Customer_specific text.
            if(plpc.getGeneralPriceList() != null){
                row.add(plpc.getGeneralPriceList().getCode());
                row.add(plpc.getGeneralPriceList().getDescription());
            }else{
                row.add("");
                row.add(res.getString("Customer_specific"));
            }            
            // Priority is narrowed to int to match the Integer class declared for this column.
            row.add((int)plpc.getPriority());
            row.add(plpc.getDateActive());
            row.add(plpc.getDateInactive());
            row.add(ProxyAppServer.getInstance().getSysUserName(plpc.getSystemUserID()));
            row.add(plpc.getTimestamp());
            
            //Hidden columns
            if(pricevsDiscount){
                // Filled only when pricevsDiscount is true: the raw price type, the general list
                // ID and the contract ID. An ID is -1 when the list, its contract price list or
                // its contract is missing; otherwise all three cells are null.
                row.add((int)plpc.getPriceType());
                GeneralPriceList gpl = plpc.getGeneralPriceList();
                if(gpl != null)
                {
                    row.add(gpl.getID());
                    if(gpl.getContractPriceList() != null && gpl.getContractPriceList().getContract() != null)
                        row.add(gpl.getContractPriceList().getContract().getID());
                    else
                        row.add((long)-1);
                }else{
                    row.add((long)-1); //generalPriceList.ID
                    row.add((long)-1); //Contract.ID
                }
            }else{
                row.add(null);
                row.add(null);
                row.add(null);
            }
            
            // The inherit-master-account flag is filled only when master account management is
            // absent; otherwise the cell is null.
            if(!hasMASTERACCOUNTMANAGEMENT)
                row.add(plpc.isInheritMAPriceList());
            else 
                row.add(null);
            
            // Contract code, description, usage and agreed flag are filled only with master
            // account management and pricevsDiscount both true. Without a contract price list,
            // code and description are empty, usage still comes from the general list when there
            // is one, and agreed is false.
            if(hasMASTERACCOUNTMANAGEMENT && pricevsDiscount){
                if(plpc.getGeneralPriceList() != null && plpc.getGeneralPriceList().getContractPriceList() != null){
                    row.add(plpc.getGeneralPriceList().getContractPriceList().getContract().getCode());
                    row.add(plpc.getGeneralPriceList().getContractPriceList().getContract().getDescription());
                    row.add(plpc.getGeneralPriceList().getUsage());
                    row.add(plpc.getGeneralPriceList().getContractPriceList().isAgreed());
                }else{
                    row.add("");
                    row.add("");
                    if(plpc.getGeneralPriceList() != null)
                        row.add(plpc.getGeneralPriceList().getUsage());
                    else
                        row.add(null);
                    row.add(false);
                }
            }else{
                row.add(null);
                row.add(null);
                row.add(null);
                row.add(null);
            }
        } else {
            // Mirrors the price branch cell for cell; wherever an ID, contract or usage is read,
            // the list from getGeneralPDList is cast to GeneralPriceList.
            PriceDiscountListPerCustomer pdlpc = (PriceDiscountListPerCustomer)obj;
            
            row.add(pdlpc.getID());
            row.add(createPriceTypeRBGroupModel(hasImageCare).getOptionText(pdlpc.getPriceType()));
            if(pdlpc.getGeneralPDList() != null){
                row.add(pdlpc.getGeneralPDList().getCode());
                row.add(pdlpc.getGeneralPDList().getDescription());
            }else{
                row.add("");
                row.add(res.getString("Customer_specific"));   
            }
            row.add(pdlpc.getPriority());
            row.add(pdlpc.getDateActive());
            row.add(pdlpc.getDateInactive());
            row.add(ProxyAppServer.getInstance().getSysUserName(pdlpc.getSystemUserID()));
            row.add(pdlpc.getTimestamp());
            
            //Hidden columns
            if(pricevsDiscount){
                row.add(pdlpc.getPriceType());
                // The cast is needed to reach getID and getContractPriceList; a null list passes
                // the cast and takes the -1 path.
                GeneralPriceList gpl = (GeneralPriceList)pdlpc.getGeneralPDList();
                if(gpl != null)
                {
                    row.add(gpl.getID());
                    if(gpl.getContractPriceList() != null && gpl.getContractPriceList().getContract() != null)
                        row.add(gpl.getContractPriceList().getContract().getID());
                    else
                        row.add((long)-1);
                }else{
                    row.add((long)-1); //generalPriceList.ID
                    row.add((long)-1); //Contract.ID
                }
            }else{
                row.add(null);
                row.add(null);
                row.add(null);
            }
            
            if(!hasMASTERACCOUNTMANAGEMENT)
                row.add(pdlpc.isInheritMAPriceList());
            else 
                row.add(null);
            
            if(hasMASTERACCOUNTMANAGEMENT && pricevsDiscount){
                if(pdlpc.getGeneralPDList() != null && ((GeneralPriceList)pdlpc.getGeneralPDList()).getContractPriceList() != null){
                    row.add(((GeneralPriceList)pdlpc.getGeneralPDList()).getContractPriceList().getContract().getCode());
                    row.add(((GeneralPriceList)pdlpc.getGeneralPDList()).getContractPriceList().getContract().getDescription());
                    row.add(((GeneralPriceList)pdlpc.getGeneralPDList()).getUsage());
                    row.add(((GeneralPriceList)pdlpc.getGeneralPDList()).getContractPriceList().isAgreed());
                }else{
                    row.add("");
                    row.add("");
                    if(pdlpc.getGeneralPDList() != null)
                        row.add(((GeneralPriceList)pdlpc.getGeneralPDList()).getUsage());
                    else
                        row.add(null);
                    row.add(false);
                }
            }else{
                row.add(null);
                row.add(null);
                row.add(null);
                row.add(null);
            }
            
        }
        return row;
    }
    
    /**
     * Each call returns a fresh group, so callers never share an instance.
     */
    public static ABSRBBtnGroupModel createDiscountTypeRBGroupModel()
    {
        return new DiscountTypeRBGroup();
    }
    
    public static ABSRBBtnGroupModel createPriceTypeRBGroupModel()
    {
        // Same as passing false for image care.
        return createPriceTypeRBGroupModel(false);
    }
    
    public static ABSRBBtnGroupModel createPriceTypeRBGroupModel(boolean forImageCare)
    {
        // forCustomerPrices is false on this path; only the two-argument factory can set it.
        return new PriceTypeRBGroup(forImageCare,false);
    }
    
    public static ABSRBBtnGroupModel createPriceTypeRBGroupModel(boolean forImageCare, boolean forCustomerPrices)
    {
        return new PriceTypeRBGroup(forImageCare,forCustomerPrices);
    }
    
    /**
     * Offers three discount types, and their codes 1, 2 and 5 are the same codes used for Wash,
     * Rent and Weight in PriceListsPerContractTableModel.PriceTypeRBBtnGroup.
     */
    public static class DiscountTypeRBGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
        
        public DiscountTypeRBGroup()
        {
            // optionValues and optionText are filled as parallel arrays: index i pairs a stored
            // code with its label.
            optionValues = new int[3];
            optionText = new String[3];
            optionValues[0] = 1;
            optionText[0] = res.getString("Wash");
            optionValues[1] = 2;
            optionText[1] = res.getString("Rent");
            optionValues[2] = 5;
            optionText[2] = res.getString("Weight");
        }
    }
}
