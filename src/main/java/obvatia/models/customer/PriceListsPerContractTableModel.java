/*
 * Shows the price lists linked to a contract as a read-only table of nine fixed columns, each row
 * being a PriceListPerCustomer obtained from the base model through getObjectAt. getColumnName,
 * getColumnClass and getValueAt switch on the same column index, so the three must stay aligned.
 * Indexes outside 0 to 8 give an empty name, the String class and a null value. The nested
 * PriceTypeRBBtnGroup is the declared class of column 2, whose cells hold the integer price type,
 * and one of its labels depends on the image care module.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.price.PriceListPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class PriceListsPerContractTableModel extends ABSPOTableModel
{
    /**
     * Supplies the column headers and the customer-specific description used in getValueAt.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListsPerContract_Res");

    @Override
    public int getColumnCount()
    {
        // Must equal the number of cases handled by the three switches below.
        return 9;
    }

    @Override
    public String getColumnName(int col)
    {
        switch(col)
        {
            case 0: return res.getString("colCode");
            case 1: return res.getString("colDescription");
            case 2: return res.getString("colPriceType");
            case 3: return res.getString("colPriority");
            case 4: return res.getString("colAgreed");
            case 5: return res.getString("colStartDate");
            case 6: return res.getString("colEndDate");
            case 7: return res.getString("colSystemUser");
            case 8: return res.getString("colTimestamp");
        }
        return "";
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        switch(col)
        {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return PriceTypeRBBtnGroup.class;
            case 3: return Short.class;
            case 4: return Boolean.class;
            case 5: return Date.class;
            case 6: return Date.class;
            case 7: return String.class;
            case 8: return Timestamp.class;
        }
        
        return String.class;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Every row object must be a PriceListPerCustomer; any other type throws a
        // ClassCastException here.
        PriceListPerCustomer plc = (PriceListPerCustomer)getObjectAt(rowIndex);
        switch(columnIndex)
        {
            // A null general price list marks a customer-specific list: the code is empty and the
            // description falls back to txtCustomerSpecific.
            case 0: return  plc.getGeneralPriceList() != null ? 
                            plc.getGeneralPriceList().getCode() : "";
            case 1: return plc.getGeneralPriceList() != null ? 
                            plc.getGeneralPriceList().getDescription() : res.getString("txtCustomerSpecific");
            // The price type is narrowed to int so it can be compared with the int optionValues of
            // PriceTypeRBBtnGroup.
            case 2: return (int)plc.getPriceType();
            case 3: return plc.getPriority();
            // The chain short-circuits: false when the general list or its contract price list is
            // missing, otherwise that contract price list's agreed flag.
            case 4: return plc.getGeneralPriceList() != null 
                            && plc.getGeneralPriceList().getContractPriceList() != null
                            && plc.getGeneralPriceList().getContractPriceList().isAgreed();
            case 5: return plc.getDateActive();
            case 6: return plc.getDateInactive();    
            case 7: return ProxyAppServer.getInstance().getSysUserName(plc.getSystemUserID());
            case 8: return plc.getTimestamp();
        }
        return null;
    }
    
    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Every cell is read-only.
        return false;
    }
    
    public static class PriceTypeRBBtnGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListsPerContract_Res");
        private boolean hasImageCare;
        
        public PriceTypeRBBtnGroup()
        {
            // The image care module is checked on each construction, so the label for code 9
            // follows the server's module set at that moment.
            hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
            optionValues = new int[9];
            optionText = new String[9];
            optionValues[0] = 1;
            optionText[0] = res.getString("priceTypeWash");
            optionValues[1] = 2;
            optionText[1] = res.getString("priceTypeRent");
            optionValues[2] = 3;
            optionText[2] = res.getString("priceTypeReplacement");
            optionValues[3] = 4;
            optionText[3] = res.getString("priceTypeSales");
            optionValues[4] = 5;
            optionText[4] = res.getString("priceTypeWeight");
            // Array order is not code order: index 5 holds code 7 and index 6 holds code 6, so
            // options must be found by value, not position. Codes run 1 to 7, then 9 and 10, with
            // no 8.
            optionValues[5] = 7;
            optionText[5] = res.getString("priceTypeEmblem");
            optionValues[6] = 6;
            optionText[6] = res.getString("priceTypeRepair");
            optionValues[7] = 9;
            if(hasImageCare)
                optionText[7] = res.getString("priceTypeImageCare");
            else 
                optionText[7] = res.getString("priceTypeInsurance");
            optionValues[8] = 10;
            optionText[8] = res.getString("priceTypeSpecialCharge");
        }
    }
}
