/*
 * Adapts a list of sorting definitions to a read-only table of six columns: sequence number,
 * sort-field label, stack change, sort direction, system user and timestamp. The constructor reads
 * the module and settings flags that getAvailableSortFields uses to drop the packing-note,
 * product-sort-group and locker-sorting fields. removeRow renumbers the remaining rows and flags
 * them for update. addObject reloads stored definitions from the server before adding them. The
 * static label methods turn a numeric sort field into display text, and residential definitions
 * use their own set of labels.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.SortingDefinition;
import obvatia.bl.garment.SortingDefinitionRS;
import obvatia.bl.plant.Plant;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

public class SortingDefinitionTableModel extends POSequenceTableModel
{
    /**
     * Highest sort-field code that getAvailableSortFields tries; codes run from 1 to this value.
     */
    private static final int MAX_SORTFIELD = 19;
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortingDefinition_Res");
    JABSTablePanel table;
    
    /**
     * Set once per instance in the constructor from the order-based-sorting module check.
     */
    private boolean hasORDERBASEDSORTING;
    /**
     * Static, so every instance shares it and each construction overwrites it with the latest
     * setting read.
     */
    private static int productSortGroupSS = 0;
    private static int lockersortgroupSS = 0;
    
    public SortingDefinitionTableModel(JABSTablePanel table)
    {
        super();
        this.table=table;
        hasORDERBASEDSORTING = ProxyAppServer.getInstance().hasModule(ABSModules.ORDERBASEDSORTING);
        try
        {
        // A missing setting makes the Integer unboxing throw, and so does a failed lookup; both
        // fall into the catch and leave 0, which hides sort field 14.
        productSortGroupSS = (Integer) ProxyAppServer.getInstance().getSettingValue(ABSSettings.getCurrentBusinessUnit().getPlant(), "PRODUCTSORTGROUP");
        }
        catch(Exception e)
        {
        	productSortGroupSS = 0;
        }
        lockersortgroupSS =  ProxyAppServer.getInstance().getIntegerSettingValue("LOCKERSORTINGGROUPS");
    }
    
    /**
     * A row flagged 'I' keeps that flag, so a record not yet stored is still inserted rather than
     * updated.
     */
    protected void setFlagWhenPOChildInList(IPOChild poChild)
    {
        if (poChild.getDbFlag() != 'I')
        {
            poChild.setDbFlag('U');
        }
    }
    
    /**
     * Every row numbered after the deleted one moves down by one. For example, deleting sequence 2
     * from 1,2,3,4 turns 3 into 2 and 4 into 3, and those rows are flagged for update unless they
     * are still new inserts.
     */
    public void removeRow(int row)
    {
        // update the sequence numbers every time an object gets deleted
        int seq;
        SortingDefinition sd;
        SortingDefinition sdDeleted;
        
        sdDeleted = (SortingDefinition) getObjectAt(row);
        Iterator it = objectList.iterator();
        while (it.hasNext())
        {
            sd = (SortingDefinition) it.next();
            if (sd.getSequenceNumber() > sdDeleted.getSequenceNumber())
            {
                seq = sd.getSequenceNumber() - 1;
                sd.setSequenceNumber((short) seq);
                if (sd.getDbFlag() != 'I')
                {
                    sd.setDbFlag('U');
                }
            }
        }
        // The deleted definition gets -1 so its number no longer matches the row that has just
        // taken its old number.
        sdDeleted.setSequenceNumber((short) -1);
        super.removeRow(row);
    }
    
    public Object getValueAt(int row, int col)
    {
        SortingDefinition sd = (SortingDefinition) getObjectAt(row);
        switch (col)
        {
            case 0: return sd.getSequenceNumber();
            // Residential definitions use the residential label table, where the same code means a
            // different field (code 5 is product code there, bank/locker otherwise).
            case 1: if (sd instanceof SortingDefinitionRS) return getSortFieldStringResidential(sd.getSortfield());
                return getSortFieldString(sd.getSortfield());
            case 2: return sd.isStackChange();
            case 3: if (sd.isSortDescending())
                return res.getString("btnDesc_Text");
            else
                return res.getString("btnAsc_Text");
            case 4: return ProxyAppServer.getInstance().getSysUserName(sd.getSystemUserID());
            case 5: return sd.getTimestamp();
            default: return null;
        }
    }
    
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public int getColumnCount() {
        return 6;
    }
    
    public String getColumnName(int col) {
        return switch (col) {
            case 0 -> res.getString("lblPriority");
            case 1 -> res.getString("lblSortField");
            case 2 -> res.getString("lblStack_Change");
            case 3 -> res.getString("lblOrder");
            case 4 -> res.getString("lblSystemuser");
            case 5 -> res.getString("lblTimestamp");
            default -> "";
        };
    }
    
    public Class getColumnClass(int col) {
        return switch (col) {
            case 0 -> Short.class;
            case 1, 3, 4 -> String.class;
            case 2 -> Boolean.class;
            case 5 -> Timestamp.class;
            default -> String.class;
        };
    }
    
    public String getColumnProperty(int col) {
        return switch (col) {
            case 0 -> "priority";
            case 1 -> "sortfield";
            case 2 -> "stackChange";
            default -> null;
        };
    }
    
    /**
     * Unlike getValueAt, column 1 here always uses the non-residential labels. Any
     * NullPointerException raised while reading the object yields a null cell instead of
     * propagating.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        SortingDefinition sd = (SortingDefinition) poChild;
        
        try {
            
            switch (col) {
                case 0: return sd.getSequenceNumber();
                case 1: return getSortFieldString(sd.getSortfield());
                case 2: return sd.isStackChange();
                case 3: if (sd.isSortDescending())
                    return res.getString("btnDesc_Text");
                else
                    return res.getString("btnAsc_Text");
                case 4: return ProxyAppServer.getInstance().getSysUserName(sd.getSystemUserID());
                case 5: return sd.getTimestamp();
                default: return null;
            }
            
        }
        catch (NullPointerException ex)
        {
            return null;
        }
    }
    
    public void addObject(Object obj) throws TableModelConstraintException
    {
        SortingDefinition sd = (SortingDefinition) obj;
        try
        {
            // Only positive IDs are reloaded from the server. The negative IDs made by
            // getAvailableSortFields skip the load and are added as they are.
            if (sd.getID() > 0)
            {
                sd = ProxyAppServer.getInstance().getGarmentMgr(
                    table.getDialogInfo()).genericLoad(sd.getID(), SortingDefinition.class);
            }
        }
        catch (Exception ex)
        {
            // If the load fails, the exception is handled here and the object that was passed in
            // is still added.
            ExceptionHandler.handle(ex);
        }
        // The reloaded definition, when there is one, is added, and it is added without a new
        // sequence number.
        super.addObjectNoSeq(sd);
    }
    
    /**
     * Codes outside 1..19 fall to the default, which appends the code to the wrong-value label.
     * For example, 20 gives that label followed by "20".
     */
    public static String getSortFieldString(int sortField)
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("SortingDefinition_Res");
        return switch (sortField) {
            case 1 -> res.getString("lblDepartmentNumber");
            case 2 -> res.getString("lblWearerNumber");
            case 3 -> res.getString("lblWearerName");
            case 4 -> res.getString("lblCustomerEmployeeNumber");
            case 5 -> res.getString("lblBank_Locker");
            case 6 -> res.getString("lblGender");
            case 7 -> res.getString("lblProduct_Code");
            case 8 -> res.getString("lblSize_Code");
            case 9 -> res.getString("lblDelivery_Point");
            case 10 -> res.getString("lblGarment_Dispenser_Code");
            case 11 -> res.getString("lblCustomerLaundryOwned");
            case 12 -> res.getString("lblPackingNote");
            case 13 -> res.getString("lblBank");
            case 14 -> res.getString("lblProductSortGroup");
            case 15 -> res.getString("lblLockerSorting");
            case 16 -> res.getString("lblDistributionPointNum");
            case 17 -> res.getString("lblSizeSequence");
            case 18 -> res.getString("lblSeasonActive");
            case 19 -> res.getString("lblFinishingCode");
            default -> res.getString("lblwrongvalue") + sortField;
        };

    }

    /**
     * Residential codes run from 1 to 9. Any other code gets the same wrong-value text as the
     * non-residential table.
     */
    public static String getSortFieldStringResidential(int sortField)
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("SortingDefinition_Res");
        String ret= null;
        switch (sortField)
        {
            case 1: ret = res.getString("lblDepartmentRS");
                break;
            case 2: ret = res.getString("lblClientNumberRS");
                break;
            case 3: ret = res.getString("lblClientNameRS");
                break;
            case 4: ret = res.getString("lblRoomNumberRS");
                break;
            case 5: ret = res.getString("lblProductCodeRS");
                break;
            case 6: ret = res.getString("lblProductSortGroupRS");
                break;
            case 7: ret = res.getString("lblDeliveryPointCodeRS");
                break;
            case 8: ret = res.getString("lblClientDeliveryNoteNumberRS");
                break;
            case 9: ret = res.getString("lblRoomSequenceNumber");
                break;
            default: ret = res.getString("lblwrongvalue") + sortField;
                break;
        }
        return ret;
    }
    /**
     * Returns a new sorting definition for every sort field that can be selected
     * on this plant for this customer
     */
    public ArrayList getAvailableSortFields(Customer c, Plant p)
    {
        ArrayList allData = new ArrayList();
        SortingDefinition sd;
        int i, sortIndex = 0;
        String wrongVal = res.getString("lblwrongvalue");
        String errorField = null;
        // The loop index i runs from 0 to 18 while sortIndex runs from 1 to 19. An index is kept
        // only when its label is not the wrong-value fallback text for that index.
        for(i=0; i < MAX_SORTFIELD; i++)
        {
            sortIndex = i + 1;
            errorField = wrongVal + sortIndex;
            if(!getSortFieldString(sortIndex).equals(errorField))
            {
                // not show packingnote without orderbasedsorting
                if(!hasORDERBASEDSORTING && sortIndex==12)
                    continue;
                // not show productsortgroup if no setting exists
                if(productSortGroupSS==0 && sortIndex==14)
                    continue;
                // not show sort per locker option without locker sorting groups
                if(lockersortgroupSS==0 && sortIndex==15)
                	continue;
                
                // Each candidate gets a distinct negative ID built from i, so sort field 1 gets
                // -100 and sort field 19 gets -118.
                sd = new SortingDefinition(-1*i-100);
                sd.setCustomer(c);
                sd.setPlant(p);
                sd.setSortfield(sortIndex);
                allData.add(sd);
            }
        }
        return allData;
    }
}
