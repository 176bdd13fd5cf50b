/*
 * Builds a Swing table model that shows one row per WeighingCategoryPerCustomer record, with 22
 * columns declared in the constructor and filled positionally by mapObjectToRow. Price, discount
 * and net-price cells depend on the price and discount access settings, which are read once at
 * construction. Several later columns depend on licensed modules, which are checked through
 * ProxyAppServer on every call. Alongside the base model, the class keeps its own list of the
 * loaded objects, which populate, addObject and removeRow update in step with the rows.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.IGenericPriceColors;
import obvatia.util.StringAsNumber;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Table model for table that holds the WeighingCategoryPerCustomer POs
 * 
 */
public class WeighingCategoryPerCustomerTableModel extends ABSDefaultTableModel  {
    
    /**
     * Transient, so it holds nothing after deserialization; it supplies the column headers and the
     * budget-usage labels in mapObjectToRow.
     */
    private transient ABSResourceBundle res;
    /**
     * Only the values 2 and 3 enable the price-dependent cells and visibility checks; the 0
     * default is replaced in the constructor.
     */
    private int priceAccess=0;
    private int discountAccess=0;
    /**
     * These stay -1 until the constructor sets them; getPriceColumn returns them unchanged.
     */
    private int priceColumn = -1;
    private int discountColumn = -1;
    private int netColumn = -1;
    
    /**
     * Stays null until populate runs, so addObject or removeRow before then would throw
     * NullPointerException.
     */
    private ArrayList data;
    
    public WeighingCategoryPerCustomerTableModel(){
        super();
        
        // Read once here, so a setting changed later has no effect on an existing model.
        priceAccess=ProxyAppServer.getInstance().getIntegerSettingValue("PRICEACCESS");
        discountAccess = ProxyAppServer.getInstance().getIntegerSettingValue("DISCOUNTACCESS");
        res = ABSResourceBundle.getBundle("WeighingCategoryPerCustomer_Res");
        // The order of these calls must match the order in which mapObjectToRow appends values,
        // because rows are matched to columns by position.
        addColumn("Column_0", "ID", Long.class , false, "id");
        addColumn("Column_1", res.getString("lblCode"), StringAsNumber.class , true, "code");
        addColumn("Column_2", res.getString("lblDescription"), String.class , true, "description");
        addColumn("Column_3", res.getString("lblStart_Date"), Date.class , true, "date_active");
        addColumn("Column_4", res.getString("lblEnd_Date"), Date.class , true , "date_inactive");
        addColumn("Column_5", res.getString("lblRec_Soil"), Boolean.class , true , "rec_soil");
        addColumn("Column_6", res.getString("lblRec_Clean"), Boolean.class, true , "rec_clean");
        addColumn("Column_7",res.getString("lblInvoice_Method"), Integer.class, true , "invoice_method");
        addColumn("Column_8",res.getString("lblSoil_"), Double.class, true , "soil_perc");
        addColumn("Column_9",res.getString("lblSystem_user"), String.class , true, null);
        addColumn("Column_10", res.getString("lblTimestamp"), Timestamp.class , true, null);
        addColumn("Column_11", res.getString("lblRemark_Text"), String.class, true, "remark");
        // col starts at 11 and is incremented after each price-related column, so priceColumn,
        // discountColumn and netColumn end as 11, 12 and 13.
        int col = 11;
        addColumn("Column_12", res.getString("lblCurrentPrice"), GenericPrice.class, true, null);
        priceColumn = col;
        col++;
        addColumn("Column_13", res.getString("lblDiscount"), GenericDiscount.class, true, null);
        discountColumn = col;
        col++;
        addColumn("Column_14", res.getString("lblNetPrice"), Double.class, true, null);
        netColumn = col;
        addColumn("Column_15", res.getString("lblGroupingCode_Text"), String.class, true, null);
        addColumn("Column_16", res.getString("lblEAN"), String.class, true, null);
        addColumn("Column_17", res.getString("lblCostSpecificationCode"), String.class, true, "CostSpecificationCode");
        addColumn("Column_18", res.getString("lblCostSpecificationDescription"), String.class, true, "CostSpecificationDescription");
        addColumn("Column_19", res.getString("lblBudgetDefinitionCode"), String.class, true, "BudgetDefinitionCode");
        addColumn("Column_20", res.getString("lblBudgetDefinitionDescription"), String.class, true, "BudgetDefinitionDescription");
        addColumn("Column_21", res.getString("lblBudgetUsage"), String.class, true, "BudgetUsage");
        
        
    }
    
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Column 11 needs price access 2 or 3, column 12 needs discount access, and column 13
        // needs both; for example, priceAccess 3 with discountAccess 1 hides column 13.
        if (columnIndex == 11)
            return priceAccess==2||priceAccess==3;
        else
            if (columnIndex == 12)
                return discountAccess==2||discountAccess==3;
            else
                if (columnIndex == 13) {
                    return (priceAccess==2||priceAccess==3) && 
                    (discountAccess==2||discountAccess==3);
                } else
                    if (columnIndex == 15)
                        return hasEdiFakt();
                    else
                        if (columnIndex == 16 || columnIndex == 17)
                            return hasCustomerCostSpec();
                        else
                            if ((columnIndex >= 18) && (columnIndex <= 20)) 
                                return (hasTextileControlling() 
                                    || hasBudgetMgmtInvoicing() || (hasBudgetControl() && hasWebPortalBI()));
                    // Any index not handled above is shown, including 18 to 20 only when their
                    // module test passes.
                    return true;
    }
    
    
    /**
     * Each of these checks queries the server again, so mapObjectToRow repeats up to six of them
     * for every row.
     */
    public boolean hasEdiFakt() {
        return ProxyAppServer.getInstance().hasModule(ABSModules.EDIFAKT);
    }
    
    public boolean hasCustomerCostSpec() {
        return ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERCOSTSPEC);
    }
    
    public boolean hasBudgetControl() {
        return ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETCONTROL);
    }
    
    public boolean hasWebPortalBI() {
        return ProxyAppServer.getInstance().hasModule(ABSModules.WEBPORTALBI);
    }
    
    public boolean hasTextileControlling() {
        return ProxyAppServer.getInstance().hasModule(ABSModules.TEXTILECONTROLLING);
    }
    
    public boolean hasBudgetMgmtInvoicing() {
        return ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETMGMTINVOICING);
    }
    
    
    
    
    
    /**
     * Maps 1, 2 and 3 to the stored price, discount and net column indexes; any other argument
     * gives -1.
     */
    public int getPriceColumn(int column) {
        if (column == 1)
            return priceColumn;
        else
            if (column == 2)
                return discountColumn;
            else
                if (column == 3)
                    return netColumn;
        return -1;
    }

    
    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        WeighingCategoryPerCustomer wCategCust = (WeighingCategoryPerCustomer)obj;
        // The initial capacity of 12 is only a hint; the list grows to 22 entries.
        ArrayList row = new ArrayList(12);
        row.add(wCategCust.getID()); //columnn 0
        // Wrapping the code in StringAsNumber matches the StringAsNumber class declared for this
        // column.
        row.add(new StringAsNumber(wCategCust.getWeighingCategory().getCode())); //1
        row.add(wCategCust.getWeighingCategory().getDescription(ABSSettings.getCurrentLanguage())); //2
        row.add(wCategCust.getDateActive()); //3
        row.add(wCategCust.getDateInactive()); //4
        row.add(Boolean.valueOf(wCategCust.isWeightSoiled())); //5
        row.add(Boolean.valueOf(wCategCust.isWeightClean())); //6
        row.add(Integer.valueOf(wCategCust.getInvoiceMethod())); //7
        row.add(Double.valueOf(wCategCust.getSoilPercentage())); //8
        row.add(ProxyAppServer.getInstance().getSysUserName(wCategCust.getSystemUserID())); //9
        row.add(wCategCust.getTimestamp()); //10
        row.add(wCategCust.getRemark()); //11
        // Without access the cell is null; with access but no applicable price it holds the
        // NOT_APPLICABLE_PPRICE marker instead of the price.
        if (priceAccess==2||priceAccess==3)
            if (wCategCust.isPriceApplicable(5, true, false))
                row.add(wCategCust.getPrice());
            else
                row.add(IGenericPriceColors.NOT_APPLICABLE_PPRICE);
        else  
            row.add(null);  //12
        
        // Applies the same three-way choice as for the price, but governed by discountAccess.
        if (discountAccess==2||discountAccess==3)
            if (wCategCust.isPriceApplicable(5, true, false))
                row.add(wCategCust.getDiscount());
            else
                row.add(IGenericPriceColors.NOT_APPLICABLE_PPRICE);
        else
            row.add(null); //13
        
        // The net price is computed from the raw price and discount even when isPriceApplicable
        // fails, and only when both access levels are 2 or 3.
        if ((priceAccess==2||priceAccess==3) && (discountAccess==2||discountAccess==3))
            row.add(GenericPrice.calculateNetPrice(wCategCust.getPrice(), wCategCust.getDiscount())); 
        else
            row.add(null);  //14
        row.add(wCategCust.getInvoiceGroupingCode()); //15
        // An EAN of -999 is shown as an empty cell; other values are formatted through
        // getFixLengthLong with arguments 5 and true.
        if (hasEdiFakt())
            row.add(wCategCust.getEANNumber() == -999 ? null : ABSStringUtils.getFixLengthLong(wCategCust.getEANNumber(), 5, true)); //16
        else
            row.add(null); 
        // Two nulls are added when the module is absent, so every later value stays at its
        // position.
        if (hasCustomerCostSpec()) {
            row.add(wCategCust.getCustomerCostSpecification() == null? null : wCategCust.getCustomerCostSpecification().getCode()); //17
            row.add(wCategCust.getCustomerCostSpecification() == null? null : wCategCust.getCustomerCostSpecification().getDescription()); //18
        } else {
            row.add(null);
            row.add(null);
        }
        // This module test matches the one in isColumnSuposeToShow; the else branch adds three
        // nulls to keep the row 22 entries long.
        if (hasTextileControlling() || hasBudgetMgmtInvoicing() || (hasBudgetControl() && hasWebPortalBI())) {
            row.add(wCategCust.getCustomerBudgetDef() == null ? null : wCategCust.getCustomerBudgetDef().getCode()); //19
            row.add(wCategCust.getCustomerBudgetDef() == null ? null : wCategCust.getCustomerBudgetDef().getDescription()); //20
            // Budget usage 0, 1 and 2 each map to a localized label.
            switch(wCategCust.getBudgetUsage()) {
                case 0:
                    (row).add(res.getString("lblNotIn_Budget_Definition")); //21
                    break;
                case 1:
                    (row).add(res.getString("lblSelf_Paid")); //21
                    break;
                case 2:
                    (row).add(res.getString("lblIn_Budget_Definition")); //21
                    break;
                // Any other usage value gives an empty string rather than null.
                default:
                    (row).add(""); //21
                    break;
            }
        } else {
            row.add(null);
            row.add(null);
            row.add(null);
        }
        return row;
    }
    
    public ArrayList getData() {
        return data;
    }
    
    /**
     * A null collection leaves an empty list, so later addObject calls still work; a non-null one
     * is copied into a new list.
     */
    @Override
    public void populate(Collection data) {
        if (data==null)
            this.data = new ArrayList();
        else this.data = new ArrayList(data);
        // The original argument is passed on, which may be null.
        super.populate(data);
    }
    
    @Override
    public void addObject(Object obj) {
        // Each object is appended after the base model adds its row, keeping the list in step with
        // the model.
        super.addObject(obj);
        data.add(obj);
    }
    
    @Override
    public void removeRow(int row) {
        // The int argument selects remove by index, so the list must hold objects in row order for
        // the right one to be dropped.
        super.removeRow(row);
        data.remove(row);
    }
    
}
