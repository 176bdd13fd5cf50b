/*
 * Presents scanned unique garment items as table rows with 23 fixed columns, most of them pairs of
 * a code or number and its description. getValueAt takes the row object as a UniqueItem. Before
 * picking a column, it resolves the item's distribution point, then the department, delivery point
 * and customer reached from it through the private helpers. getColumnName and getColumnClass use
 * the same column indices, so a column added or moved must be changed in all three switches and in
 * getColumnCount.
 */
package obvatia.models.scan;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.bl.scan.UniqueItemPool;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class FlagScanGarmentsTableModel extends ABSPOTableModel{
    /**
     * Loaded once per model from the FlagScan_Res bundle; every header comes from one of its keys.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("FlagScan_Res");

    @Override
    public int getColumnCount() {
       // Must be one more than the highest case in getValueAt and getColumnName, whose cases run
       // from 0 to 22.
       return 23;
    }
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // The row object is cast without a type check, so every row put into this model has to be
        // a UniqueItem or one of its subtypes.
        UniqueItem ui = (UniqueItem)getObjectAt(rowIndex);
        if(ui == null){
            return null;
        }
        // All four related objects are resolved before the switch, whatever the column; each may
        // be null, and the columns that use them test for that.
        Department dep = getDepartment(ui);
        DistributionPoint dip = getDistributionPoint(ui);
        DeliveryPoint dp = getDeliveryPoint(ui);
        Customer customer = getCustomer(ui);
        Object value = null;
        switch(columnIndex)
        {
            case 0: value = ui.getPrimaryID(); break;
            // Product, size definition, status and stay (columns 1-2, 15-16 and 19-22) are read
            // without null checks, so the code expects every item to carry them; parent product
            // and finishing method are optional and give null when absent.
            case 1: value = ui.getProduct().getCode(); break;
            // Descriptions use the language current in ABSSettings at the moment each cell is
            // read.
            case 2: value = ui.getProduct().getDescription(ABSSettings.getCurrentLanguage()); break;
            case 3: value = (ui.getProduct().getParentProduct() != null? ui.getProduct().getParentProduct().getCode():null);break;
            case 4: value = (ui.getProduct().getParentProduct() != null? ui.getProduct().getParentProduct().getDescription(ABSSettings.getCurrentLanguage()):null);break;
            case 5: value = (customer != null?customer.getNumber():null);break;
            case 6: value = (customer != null?customer.getName():null);break;
            // The wearer columns fill only for a UniqueItemNonPool with a wearer employment; a
            // pool item, or a non-pool item without employment, gets an empty cell.
            case 7: value = (ui instanceof UniqueItemNonPool && ((UniqueItemNonPool)ui).getWearerEmployment() != null?((UniqueItemNonPool)ui).getWearerEmployment().getWearer().getWearerNumber():null);break;
            case 8: value = (ui instanceof UniqueItemNonPool && ((UniqueItemNonPool)ui).getWearerEmployment() != null?((UniqueItemNonPool)ui).getWearerEmployment().getWearer().getFullName():null);break;
            case 9: value = (dep != null?dep.getNumber():null);break;
            case 10: value = (dep != null?dep.getDescription():null);break;
            case 11: value = (dip != null?dip.getDistributionPointNumber():null);break;
            case 12: value = (dip != null?dip.getDescription():null);break;
            case 13: value = (dp != null?dp.getCode():null);break;
            case 14: value = (dp != null?dp.getDescription():null);break;
            case 15: value = ui.getSizeDefinition().getCode();break;
            case 16: value = ui.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());break;
            case 17: value = ui.getFinishingMethod()!=null?ui.getFinishingMethod().getCode():null;break;
            case 18: value = ui.getFinishingMethod()!=null?ui.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()):null;break;
            case 19: value = ui.getStatus().getCode();break;
            case 20: value = ui.getStatus().getDescription(ABSSettings.getCurrentLanguage());break;
            case 21: value = ui.getStay().getStayNr();break;
            case 22: value = ui.getStay().getDescription(ABSSettings.getCurrentLanguage());break;
        }
        return value;
    }

    /**
     * Walks item, distribution point, department, customer, and a null at any step gives null.
     * Example: a pool item whose distribution point has no department has no customer, so columns
     * 5 and 6 stay empty.
     */
    private Customer getCustomer(UniqueItem ui) {

        Department d = getDepartment(ui);
        if(d != null){
            return d.getCustomer();
        }
        return null;
    }

    private Department getDepartment(UniqueItem ui) {

        DistributionPoint dip = getDistributionPoint(ui);
        if(dip != null){
            return dip.getDepartment();
        }
        return null;
    }
    /**
     * Taken from the distribution point directly, not through the department.
     */
    private DeliveryPoint getDeliveryPoint(UniqueItem ui) {

        DistributionPoint dip = getDistributionPoint(ui);
        if(dip != null){
            return dip.getDeliveryPoint();
        }
        return null;
    }
    /**
     * The only place where the item type matters: a pool item holds its distribution point
     * directly, a non-pool item reaches it through its wearer employment, and any other UniqueItem
     * subtype gets null.
     */
    private DistributionPoint getDistributionPoint(UniqueItem ui) {

        if(ui instanceof UniqueItemPool){
            UniqueItemPool uip = (UniqueItemPool)ui;
            return uip.getDistributionPoint();
        }
        else if(ui instanceof UniqueItemNonPool ){
            UniqueItemNonPool uinp = (UniqueItemNonPool)ui;
            if(uinp.getWearerEmployment() != null){
                return uinp.getWearerEmployment().getDistributionPoint();
            }
        }
        return null;
    }


    /**
     * Headers follow getValueAt's column order; an index outside 0-22 gives null.
     */
    public String getColumnName(int col)

    {

        switch(col)
        {
            case 0: return res.getString("colPrimaryID");
            case 1: return res.getString("colProductCode");
            case 2: return res.getString("colProductDesc");
            case 3: return res.getString("colParentProductCode");
            case 4: return res.getString("colParentProdcutDesc");
            case 5: return res.getString("colCustomerNumber");
            case 6: return res.getString("colCustomerName");
            case 7: return res.getString("colWearerNumber");
            case 8: return res.getString("colWearerName");
            case 9: return res.getString("colDepartmentNumber");
            case 10: return res.getString("colDepartmentDesc");
            case 11: return res.getString("colDistribPointNumber");
            case 12: return res.getString("colDistribPointDesc");
            case 13: return res.getString("colDeliveryPointCode");
            case 14: return res.getString("colDeliveryPointDesc");
            case 15: return res.getString("colSizeCode");
            case 16: return res.getString("colSizeDesc");
            case 17: return res.getString("colFinishingMethodCode");
            case 18: return res.getString("colFinishingMethodDesc");
            case 19: return res.getString("colStatusCode");
            case 20: return res.getString("colStatusDesc");
            case 21: return res.getString("colStayCode");
            case 22: return res.getString("colStayDesc");
            default: return null;
        }
    }



    /**
     * The number columns (customer 5, wearer 7, department 9, distribution point 11) are declared
     * Long and the stay number 21 Integer; every other column takes its class from
     * ABSPOTableModel.
     */
    public Class<?> getColumnClass(int col)
    {
        Class c;
        switch (col )
        {
            case 5: c = Long.class;break;
            case 7: c = Long.class;break;
            case 9: c = Long.class;break;
            case 11: c = Long.class;break;
            case 21: c = Integer.class;break;
            default: c = super.getColumnClass(col);break;
        }
        return c;
    }
}
