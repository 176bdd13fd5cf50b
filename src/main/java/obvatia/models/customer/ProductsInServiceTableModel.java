/*
 * Table model for the products a customer has in service, whose column layout is fixed once, in
 * the constructor, from server modules and system settings. The constructor first reads those
 * settings and then builds a ProductsInServiceTableRowHelper from them. It then adds an ID column
 * and seventy fixed columns, and finally adds price, discount, net price and on-site inventory
 * columns only when the matching flags allow. Row values come from the helper through
 * mapObjectToRow, and the helper also supplies the indexes of the variable columns that
 * getFirstNetPriceColumn, getLastNetPriceColumn and isColumnSuposeToShow test. The nested
 * radio-button group models supply option lists, and several of them serve as the classes of fixed
 * columns.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductsInServiceTableRowHelper;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.forms.product.MerchandiseTypeRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class ProductsInServiceTableModel extends ABSDefaultTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
    
    /**
     * Created once in the constructor; its isDisplayPrices and isDisplayDiscounts answers, not the
     * fields below, decide which variable columns are added and shown.
     */
    ProductsInServiceTableRowHelper tableRowHelper;
    /**
     * These flags keep their Java defaults, false or 0, until loadModulesAndSystemSettings assigns
     * them.
     */
    boolean recInventory = false;
    boolean hasUnderUse = false;
    boolean ssCOGEnabled;
    boolean displayPrices;
    boolean displayDiscounts;
    boolean hasROUTESORTING;
    int ssROUTECODECHECK;
    boolean hasWeeklyAVG;
    boolean hasUniqueItemService;
    /**
     * Needed by loadModulesAndSystemSettings to reach the contract manager, so it is assigned
     * before that call.
     */
    private DTODialogInfo dialogInfo;
    
    public ProductsInServiceTableModel(DTODialogInfo dialogInfo)
    {
        this.dialogInfo = dialogInfo;
        // Must run before the helper is built, because the helper takes hasUnderUse, recInventory,
        // ssCOGEnabled, displayPrices and displayDiscounts as arguments; otherwise they would all
        // still be false.
        loadModulesAndSystemSettings();
        
        tableRowHelper = new ProductsInServiceTableRowHelper(null, ABSSettings.getCurrentLanguage(), hasUnderUse, recInventory, ssCOGEnabled, displayPrices, displayDiscounts);
        //The reference (ID of the object) column
        addColumn("COLUMN_0", "ID", Long.class, false, null);
        // i runs from 0 to 69, giving 70 fixed columns named COLUMN_1 to COLUMN_70. Each lands at
        // model index i + 1 because the ID column holds index 0; for example i = 60, the route
        // stop code, sits at model index 61.
        for(int i = 0; i<= 69; i++){
            addColumn("COLUMN_" + (1 +i), getMyColumnName(i), getMyColumnClass(i), true, getMyColumnProperty(i));
        }

        // Runs after the fixed columns, so any variable column comes after model index 70.
        addVariableColumns();
    }
    
    /**
     * Reads each flag from the server proxy; the constructor calls it before the row helper
     * exists.
     */
    protected void loadModulesAndSystemSettings()
    {
        hasUnderUse = ProxyAppServer.getInstance().hasModule(ABSModules.UNDERUSE);
        recInventory = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDONSITEINVENTORY");
        // Both conditions must hold: the boolean setting must be on and the integer setting must
        // equal 2, so a value of 1 leaves the flag false.
        ssCOGEnabled = ProxyAppServer.getInstance().getBooleanSettingValue(
                "CHARGEWASHCOGCHG/WEEK")
                && (ProxyAppServer.getInstance().getIntegerSettingValue(
                        "CHANGESWEEKRELATEDTOMAX") == 2);
        // A PRICEACCESS of 2 or more shows prices; 0 or 1 hides them.
        displayPrices = ProxyAppServer.getInstance().getIntegerSettingValue("PRICEACCESS") > 1;
        
        int access = ProxyAppServer.getInstance().getIntegerSettingValue("DISCOUNTACCESS");
        // Only values 2 and 3 show discounts; for example 1 or 4 hide them.
        displayDiscounts = (access == 2 || access == 3);        
        hasROUTESORTING = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTESORTING);
        ssROUTECODECHECK = ProxyAppServer.getInstance().getIntegerSettingValue("ROUTECODECHECK");
        hasUniqueItemService = ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEITEMSERVICE);
        try
        {
            // Any failure in the contract manager call counts as no weekly revenue, so the weekly
            // average columns stay hidden and the constructor still completes.
            hasWeeklyAVG = ProxyAppServer.getInstance().getContractMgr(dialogInfo).existsWeeklyRevenue();
        }
        catch (Exception e)
        {
            hasWeeklyAVG = false;
        }
    }
    
    protected ArrayList mapObjectToRow(Object obj)
    {
        // Each row is built entirely by the helper from the domain object.
        return tableRowHelper.mapObjectToRow(obj);
    }
    
    public boolean getRecInventory()
    {
        return recInventory;
    }
    /**
     * Return the index of the first net price column if prices and discounts can be displayed. -1 if otherwise.
     * @return The index of the first net price column, or -1.
     */
    public int getFirstNetPriceColumn()
    {
        // Both helper flags must hold, because the net price columns are only added in that case.
        if(tableRowHelper.isDisplayPrices() && tableRowHelper.isDisplayDiscounts())
        {
            return tableRowHelper.getIdxNetPriceRent();
        }
        return -1;
    }
    
    /**
     * Return the index of the last net price column if prices and discounts can be displayed. -1 if otherwise.
     * @return The index of the last net price column, or -1.
     */
    public int getLastNetPriceColumn()
    {
        if(tableRowHelper.isDisplayPrices() && tableRowHelper.isDisplayDiscounts())
        {
            return tableRowHelper.getIdxNetPriceSales();
        }
        return -1;
    }


    /**
     * Takes the fixed column offset 0 to 69, not the model index, and maps it to the header text;
     * any other offset gives an empty name.
     */
    public String getMyColumnName(int col) {
      String name = "";
      switch (col) {
        case 0:  name = res.getString("lblCode"); break;
        case 1:  name = res.getString("lblDescription"); break;
        case 2:  name = res.getString("lblSize_Definition"); break;
        case 3:  name = res.getString("lblSize_Definition1"); break;
        case 4:  name = res.getString("lblFinishing_Method"); break;
        case 5:  name = res.getString("lblFinishing_Method1"); break;
        case 6:  name = res.getString("lblStart_Date"); break;
        case 7:  name = res.getString("lblEnd_Date"); break;
        case 8:  name = res.getString("lblRent_Method"); break;
        case 9:  name = res.getString("lblCode_Uniquely"); break;
        case 10: name = res.getString("lblSoil_Weight"); break;
        case 11: name = res.getString("lblOn_Site_Inventory_Count"); break;
        case 12: name = res.getString("lblChangesPerWeek"); break;
        case 13: name = res.getString("lblRent_Price_Frequency"); break;
        case 14: name = res.getString("lblPercentage_After"); break;
        case 15: name = res.getString("lblClean_Count"); break;
        case 16: name = res.getString("lblSoil_Count_Method"); break;
        case 17: name = res.getString("lblSoil_Based_Delivery"); break;
        case 18: name = res.getString("lblSrc_Method"); break;         
        case 19: name = res.getString("lblSrc_Percentage_Soil"); break; 
        case 20: name = res.getString("lblSrc_Percentage"); break; 
        case 21: name = res.getString("lblSrc_Quantity"); break;
        case 22: name = res.getString("lblSrc_Frequency"); break;
        case 23: name = res.getString("lblInventory_Min"); break;
        case 24: name = res.getString("lblOver_Use_Method"); break;
        case 25: name = res.getString("lblMinimum_Turn_Around"); break;
        case 26: name = res.getString("lblMinimum_Quantity"); break;
        case 27: name = res.getString("lblQty_Free_Of_Charge"); break;
        case 28: name = res.getString("lblCharge_Stock_Room"); break;
        case 29: name = res.getString("lblCustom_Code"); break;
        case 30: name = res.getString("lblCustom_Description"); break;
        case 31: name = res.getString("lblCustom_Bundle_Size"); break;
        case 32: name = res.getString("lblDelayed_Even_Exchange"); break;        
        case 33: name = res.getString("lblResidual_Value_Scheme"); break;
        case 34: name = res.getString("lblResidual_Value_Scheme1"); break;
        case 35: name = res.getString("lblTypeOfMerchandise"); break;
        case 36: name = res.getString("lblModel"); break;
        case 37: name = res.getString("lblPack"); break;
        case 38: name = res.getString("lblSystem_User"); break;
        case 39: name = res.getString("lblTimestamp"); break;
        case 40: name = res.getString("lblInvBill"); break;
        case 41: name = res.getString("Wash_Process_Code"); break;
        case 42: name = res.getString("Wash_Process"); break;
        case 43: name = res.getString("lblAutomatic_Sales"); break;
        case 44: name = res.getString("lblCustomer_Related"); break;
        case 45: name = res.getString("lblAuto_Repl_After_Life_Time"); break;
        case 46: name = res.getString("lblSeasonTypeCode"); break;
        case 47: name = res.getString("lblSeasonTypeDescription"); break;
        case 48: name = res.getString("cbBulkPutUp_Text"); break;        
        case 49: name = res.getString("Customer_Number"); break;
        case 50: name = res.getString("Customer_Name"); break;
        case 51: name = res.getString("Customer_Currency"); break;
        case 52: name = res.getString("Currency_Decimals"); break;        
        case 53: name = res.getString("Circulating_Inventory"); break;
        case 54: name = res.getString("rbFixedQty_Text"); break;
        case 55: name = res.getString("cbStraightEvenExchange_Text"); break;
        case 56: name = res.getString("lblLocation"); break;
        case 57: name = res.getString("lblDefaultBusinessUnit"); break;
        case 58: name = res.getString("colColor"); break;
        case 59: name = res.getString("colFrequency"); break;
        case 60: name = res.getString("colRouteStopCode"); break;
        case 61: name = res.getString("colWeeklyAVG"); break;
        case 62: name = res.getString("colWeeklyAVGType"); break;
        case 63: name = res.getString("lblTotalInCirculation"); break;
        case 64: name = res.getString("lblRouteNumber"); break;
        case 65: name = res.getString("lblRouteDesc"); break;
        case 66: name = res.getString("lblDepotCode"); break;
        case 67: name = res.getString("lblDepotDesc"); break;
        case 68: name = res.getString("colServiceQuantity"); break;
        case 69: name = res.getString("colProdActive");break;                
      }
      return name;
    }
    
    public Class getMyColumnClass(int col) {
        // Any offset without a case stays String. Offsets 8, 16, 18, 22, 32, 40 and 48 are typed
        // as one of the nested radio-group models, and 35 as MerchandiseTypeRBBtnGroupModel,
        // instead of a plain value type. The order of the cases does not matter.
        Class columnClass = String.class;
        switch(col)
        {
            case 36 :   columnClass = Boolean.class; break;
            case 37 :    columnClass = Boolean.class; break;
            case 35 :    columnClass = MerchandiseTypeRBBtnGroupModel.class; break;
            case 40 : columnClass = InvBillingTypeRBGroup.class; break;
            case 43 : columnClass = Boolean.class; break;
            case 44 : columnClass = Boolean.class; break;            
            case 45 : columnClass = Boolean.class; break;            
            case 48 : columnClass = PutUpTypeRBGroup.class; break;            
            case 6 :  columnClass = Date.class; break;
            case 7 :  columnClass = Date.class; break;
            case 32 :  columnClass = ReturnMerchandiseRBGroup.class; break;
            case 38 :  columnClass = String.class; break;
            case 39 :  columnClass = Timestamp.class; break;
            case 49 : columnClass = Long.class; break;
            case 12 : columnClass = Boolean.class; break;
            case 8 : columnClass = BillingMethodRBGroup.class; break;
            case 9 : columnClass = Boolean.class; break;
            case 10 : columnClass = Integer.class; break;
            case 13 : columnClass = Boolean.class; break;
            case 25 : columnClass = Integer.class; break;
            case 26 :  columnClass = Integer.class; break;
            case 27 : columnClass = Integer.class; break;
            case 28 : columnClass = Boolean.class; break;
            case 11 : columnClass = Boolean.class; break;            
            case 15 : columnClass = Boolean.class; break;
            case 14 :  columnClass = Integer.class; break;
            case 16 :  columnClass = SoilCountedRBGroup.class; break;
            case 17 :  columnClass = Boolean.class; break;
            case 18 :  columnClass = SystematicReplacementRBGroup.class; break;
            case 19 :  columnClass = Float.class; break;
            case 20 :  columnClass = Float.class; break;
            case 21 :  columnClass = Integer.class; break;
            case 22 :  columnClass = SrcFrequencyRBGroup.class; break;
            case 23 :  columnClass = Integer.class; break;
            case 24 :  columnClass = Boolean.class; break;
            case 31 :  columnClass = Integer.class; break;                
            case 61 :  columnClass = Double.class; break;
            case 63 :  columnClass = Integer.class; break;
            case 64:                           columnClass = Long.class; break;
            case 54 : columnClass = Integer.class; break;
            case 52 : columnClass = Integer.class; break;
            case 53 : columnClass = Integer.class; break;
            case 68:                               
                columnClass = Integer.class;
                break;   
            case 55 : columnClass = Boolean.class; break;                
            case 69 : columnClass = Boolean.class; break;                                 
        }
            return columnClass;
    }

    public String getMyColumnProperty(int col) {
        // Only offsets 35, 36, 37 and 49 get a property name; every other fixed column gets null,
        // as do the ID and variable columns, which pass null directly.
        String property = null;
        switch(col)
        {
            case 36 :   property = "productModel"; break;
            case 37 :    property = "productPack"; break;
            case 35 :    property = "productTypeOfMerchandise"; break;
            case 49 :    property = "customer"; break;
        }
        return property;
    }
    
    /**
     * Adds the columns that might appear or not on the table (depending on the setting of systems params).
     */
    private void addVariableColumns(){
        //Add the price columns as needed
        if(tableRowHelper.isDisplayPrices())
        {
            addColumn("COLUMN_71", res.getString("Rental_Price"), GenericPrice.class, true, null);
            addColumn("COLUMN_72", res.getString("Wash_Price"), GenericPrice.class, true, null);
            addColumn("COLUMN_73", res.getString("Replace_Price"), GenericPrice.class, true, null);
            addColumn("COLUMN_74", res.getString("Sales_Price"), GenericPrice.class, true, null);
        }
        
        if(tableRowHelper.isDisplayDiscounts())
        {
            addColumn("COLUMN_75", res.getString("Rental_Discount"), GenericDiscount.class, true, null);
            addColumn("COLUMN_76", res.getString("Wash_Discount"), GenericDiscount.class, true, null);
        }
        // Net price columns appear only when both prices and discounts do, matching the test in
        // getFirstNetPriceColumn and getLastNetPriceColumn.
        if(tableRowHelper.isDisplayPrices() && tableRowHelper.isDisplayDiscounts())
        {
            addColumn("COLUMN_77", res.getString("Net_Rental_Price"), Double.class, true, null);
            addColumn("COLUMN_78", res.getString("Net_Wash_Price"), Double.class, true, null);
            addColumn("COLUMN_79", res.getString("Net_Replace_Price"), Double.class, true, null);
            addColumn("COLUMN_80", res.getString("Net_Sales_Price"), Double.class, true, null);
        }
        // Depends on the RECORDONSITEINVENTORY setting read in loadModulesAndSystemSettings.
        if(recInventory)
        {
            addColumn("COLUMN_81", res.getString("lblOnSiteInventory"), Integer.class, true, null);
        }
    }  

    /**
     * The checks here use model indexes, so 61, 62, 63 and 69 are the fixed columns 60, 61, 62 and
     * 68 shifted by the ID column.
     */
    public boolean isColumnSuposeToShow(int columnModelIndex) 
    {
        //ID always to be shown
        if(columnModelIndex == 0)
        {
            return true;
        }
        // Branches are tried in order, and the variable column ranges are checked before the fixed
        // indexes. Any index from the helper's current rent price index through its current sales
        // price index follows isDisplayPrices.
        if(columnModelIndex >= tableRowHelper.getIdxCurrentPriceRent() && columnModelIndex <= tableRowHelper.getIdxCurrentPriceSales())
        {
            return tableRowHelper.isDisplayPrices();
        }
        else if(columnModelIndex == tableRowHelper.getIdxCurrentPriceDiscountRent() || columnModelIndex == tableRowHelper.getIdxCurrentPriceDiscountWash())
        {
            return tableRowHelper.isDisplayDiscounts();
        }
        else if(columnModelIndex >= tableRowHelper.getIdxNetPriceRent() && columnModelIndex <= tableRowHelper.getIdxNetPriceSales())
        {
            return tableRowHelper.isDisplayPrices() && tableRowHelper.isDisplayDiscounts();
        }
        else if(recInventory && columnModelIndex == tableRowHelper.getIdxOnSiteInventory())
        {
            return recInventory;
        }
        else if(columnModelIndex == 61)
        {
            // The route stop code column needs both the route sorting module and a ROUTECODECHECK
            // of exactly 2.
            return hasROUTESORTING && ssROUTECODECHECK == 2;
        }
        else if(columnModelIndex == 62 || columnModelIndex == 63)
        {
            // Weekly average value and type, shown only when the contract manager reported weekly
            // revenue.
            return hasWeeklyAVG;
        }
        else if(columnModelIndex == 69)
        {
            // The product active column, offset 69, depends on the unique item service module.
            return hasUniqueItemService;
        }
        else
        {
            // Every other fixed column is always shown.
            return true;
        }
    }

    public void updateObject(int row, Object newObj) {
        //nothing to do
    }
    
    //factory methods for ABSRBBtnGroupModel
    public static ABSRBBtnGroupModel createBillingMethodRBGroupModel()
    {
        return new BillingMethodRBGroup();
    }
    
    public static ABSRBBtnGroupModel createCalcRentEveryRBGroupModel()
    {
        return new CalcRentEveryRBGroup();
    }
    
    public static ABSRBBtnGroupModel createSoilCountedRBGroupModel()
    {
        return new SoilCountedRBGroup();
    }
    
    public static ABSRBBtnGroupModel createSystematicReplacementRBGroupModel()
    {
        return new SystematicReplacementRBGroup();
    }

    public static ABSRBBtnGroupModel createReturnMerchandiseRBGroupModel()
    {
        return new ReturnMerchandiseRBGroup();
    }
    
    public static ABSRBBtnGroupModel createSrcFrequencyRBGroupModel()
    {
        return new SrcFrequencyRBGroup();
    }
    
    public ITableRowHelper getRowHelper()
    {
        // Exposes the same helper that builds the rows, typed as ITableRowHelper.
        return tableRowHelper;
    }
    
    /**
     * Passes its option labels in display order. The res field initializer runs before the
     * constructor body, so the bundle is ready when the labels are read; the same holds for the
     * other groups below. This group is reached only through createCalcRentEveryRBGroupModel, not
     * as a column class.
     */
    public static class CalcRentEveryRBGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
        
        public CalcRentEveryRBGroup()
        {
            configureABSRBBtnGroup(new String[]{res.getString("Every_Week"),
                                                res.getString("Every_Delivery")});
        }
    }
    
    /**
     * Typed as the class of fixed offset 16, the soil count method, with three options.
     */
    public static class SoilCountedRBGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
        
        public SoilCountedRBGroup()
        {
            configureABSRBBtnGroup(new String[]{res.getString("rb1Manual "),
                                                res.getString("rb2Auto_Return "),res.getString("rb3Weight_Based ")});
        }
    }
    
    /**
     * Typed as the class of fixed offset 18, the systematic replacement method, with three
     * options.
     */
    public static class SystematicReplacementRBGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
        
        public SystematicReplacementRBGroup()
        {
            configureABSRBBtnGroup(new String[]{res.getString("rb1Percentage_of_Soil "),res.getString("rb2Percentage_of_Circ "),res.getString("rb3Fixed_Quantity ")});
        }
    }

    /**
     * Typed as the class of fixed offset 32, delayed even exchange, with four options.
     */
    public static class ReturnMerchandiseRBGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
        
        public ReturnMerchandiseRBGroup()
        {
            configureABSRBBtnGroup(new String[]{res.getString("rbNext_visit    "),
                                                res.getString("rbNext_week_same_route"),
                                                res.getString("rb10_days_delay  "),
                                                res.getString("rbReturn_route_from ")});
        }
    }
    
    /**
     * Typed as the class of fixed offset 22, the replacement frequency, with three options.
     */
    public static class SrcFrequencyRBGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
        
        public SrcFrequencyRBGroup()
        {
            configureABSRBBtnGroup(new String[]{res.getString("rbEvery_week "),
                                                res.getString("rbEvery_other_week  "),
                                                res.getString("Every_month")});
        }
    }
    
    /**
     * Typed as the class of fixed offset 40, with four options; unlike the other groups it passes
     * an extra false argument to configureABSRBBtnGroup.
     */
    public static class InvBillingTypeRBGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");        
        
        public InvBillingTypeRBGroup()
        {
            configureABSRBBtnGroup(false, new String[]{res.getString("rb0CircInv"),
                                                       res.getString("rb2RealQty"),
                                                       res.getString("rb3MaxQty"),
                                                       res.getString("rb4OnSiteInv")});
        }
    }    
    
    public static class PutUpTypeRBGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
        /**
         * Assigned before the constructor body runs, so it is already set when the arrays below
         * are sized.
         */
        private boolean hasPackers = ProxyAppServer.getInstance().hasModule(ABSModules.PACKERS);
        
        public PutUpTypeRBGroup()
        {
            // Fills the option arrays directly instead of calling configureABSRBBtnGroup. Values 1
            // to 4 are always present and value 5 is added only with the packers module; with it,
            // there are five options and slot 2 reads as the packer label.
            optionValues = new int[hasPackers ? 5 : 4];
            optionText = new String[hasPackers ? 5 : 4];
            
            optionValues[0] = 1;
            optionText[0] = res.getString("rb1PackingNote");

            optionValues[1] = 2;
            optionText[1] = res.getString("rb2BulkPutUp");
            
            optionValues[2] = 3;
            // Slot 2 always carries value 3; only its label changes with the packers module.
            optionText[2] = hasPackers ? res.getString("rb3Packer") : res.getString("rb3DefaultTag");
            
            optionValues[3] = 4;
            optionText[3] =  res.getString("rb4BulkPutUpScanPerRoute");
            
            if (hasPackers)
            {
                optionValues[4] = 5;
                optionText[4] = res.getString("rb5PackerLooseLinen");
            }
        }
    }

}
