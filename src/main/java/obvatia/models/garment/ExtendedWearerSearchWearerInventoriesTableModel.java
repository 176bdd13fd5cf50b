/*
 * Presents wearer inventory search results as a read-only table of 52 columns. Each row is an
 * ExtendedWearerInventorySearch joined with the wearer-level ExtendedWearerSearch it carries.
 * getValueAt, getColumnName and getColumnClass switch on the same column indices, so adding a
 * column needs a matching case in each and a raised getColumnCount. isColumnSuposeToShow lets the
 * view hide the wearer-inventory-control columns when the app server lacks that module, and it
 * never shows three helper columns. updateObject turns an edited WearerInventory into a full
 * search row, preferring a fresh server query and falling back to a local rebuild.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ExtendedWearerInventorySearch;
import obvatia.bl.garment.ExtendedWearerSearch;
import obvatia.bl.garment.WearerInventory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class ExtendedWearerSearchWearerInventoriesTableModel extends ABSPOTableModel 
{
    
    /**
     * These column indices are named so other code can refer to them; the remaining columns are
     * plain numbers in the switches below. Index 51 has no constant but is handled alongside these
     * in every switch and in isColumnSuposeToShow.
     */
    public static final int COL_CIRCINVENTORY = 6;    
    public static final int COL_MAXINVENTORY = 15;
    public static final int COL_WIC_PLPCMAX = 46;
    public static final int COL_WIC_CUSTEXTRAINFO = 48;
    public static final int COL_WIC_PLPCINVENTORYPERC = 49;
    public static final int COL_WIC_CIRCCALCULATED = 47;
    public static final int COL_WIC_CIRCINVFROMUI = 50;

    
    //--------------------------------------------------------------------------
        
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ExtendedWearerSearchForm_Res"); 
    /**
     * Headers come from two bundles: this one for most columns, and res for the business-unit,
     * customer and wearer number columns 40 to 44.
     */
    private transient ABSResourceBundle resWearer = ABSResourceBundle.getBundle("Wearer_Res");
    /**
     * Passed to the garment manager when updateObject re-queries a row from the server.
     */
    private DTODialogInfo dialogInfo;
    private boolean hasWearerInventoryControl;
    
    //--------------------------------------------------------------------------
    
    public ExtendedWearerSearchWearerInventoriesTableModel(DTODialogInfo dialogInfo)
    {
        this.dialogInfo = dialogInfo;
        // Read once at construction, so isColumnSuposeToShow gives the same answer for the control
        // columns for the life of this model.
        hasWearerInventoryControl = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL);
    }    
    
    //--------------------------------------------------------------------------
    
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // Columns 46, 47 and 51 are shown only when the control module is present. Columns 48, 49
        // and 50 are never shown, since they hold helper values with no header. Every other index,
        // including ones past 51, returns true.
        if ((columnIndex == COL_WIC_PLPCMAX) || (columnIndex == COL_WIC_CIRCCALCULATED) || (columnIndex == 51))
            return hasWearerInventoryControl;
        else if((columnIndex == COL_WIC_CUSTEXTRAINFO) || (columnIndex == COL_WIC_PLPCINVENTORYPERC) || (columnIndex == COL_WIC_CIRCINVFROMUI)) // these columns are never shown
            return false;
        else return true;
    }


    //--------------------------------------------------------------------------
    
    public Object getValueAt(int row, int col) 
    {
        // The row object must be an ExtendedWearerInventorySearch, or the cast fails. ews is read
        // once here and serves all the wearer-level columns.
        ExtendedWearerInventorySearch wearerinventory = (ExtendedWearerInventorySearch)getObjectAt(row);
        
        ExtendedWearerSearch ews = wearerinventory.getExtendedWearerSearch();

        switch(col) 
        {
            case 0  : return wearerinventory.getExtendedWearerSearch().getWearerNumber();
            case 1  : return ews.getWearerFullName();
            case 2  : return ews.getSequenceNumber();
            case 3  : return wearerinventory.getProductCode();
            case 4  : return wearerinventory.getSizeCode();
            case 5  : return wearerinventory.getProductDescription();
            case COL_CIRCINVENTORY : return wearerinventory.getCircInventory();
            case 7  : return wearerinventory.getChangesPerWeek();
            case 8  : return wearerinventory.getSizeDescription();
            case 9  : return wearerinventory.getFinishingMethodCode();
            case 10 : return wearerinventory.getFinishingMethodDescription();
            case 11 : return wearerinventory.getModification1Code();
            case 12 : return wearerinventory.getModification1Desc();
            case 13 : return wearerinventory.getModification2Code();
            case 14 : return wearerinventory.getModification2Desc();
            case COL_MAXINVENTORY : return wearerinventory.getMaxInventory();
            case 16 : return wearerinventory.getFreeOfChargeQty();
            case 17 : return wearerinventory.getMaxFreeOfCharge();
            case 18 : return wearerinventory.getSpecialGradeCode();
            case 19 : return wearerinventory.getSpecialGradeDescription();
            case 20 : return wearerinventory.getEmblemTemplateCode();
            case 21 : return wearerinventory.getEmblemTemplateDescription();
            case 22 : return ews.getWearerDateActive();
            case 23 : return ews.getWearerDateInActive();
            // The system user name is looked up through ProxyAppServer on every call rather than
            // stored in the row.
            case 24 : return ProxyAppServer.getInstance().getSysUserName(wearerinventory.getSystemUserID());
            case 25 : return wearerinventory.getTimestamp();
            case 26 : return wearerinventory.getModification3Code();
            case 27 : return wearerinventory.getModification3Desc();
            case 28 : return wearerinventory.getDateActive();
            case 29 : return wearerinventory.getDateInActive();
            case 30 : return wearerinventory.getSeasonCode();
            case 31 : return wearerinventory.getTemporaryRentStopStartDate();
            case 32 : return wearerinventory.getTemporaryRentStopEndDate();
            case 33 : return ews.getWearerSearchName();
            case 34 : return wearerinventory.getRemark();
            case 35 : return wearerinventory.getDispenseCredit();
            case 36 : return wearerinventory.isPersonalizedGarment();
            case 37 : return wearerinventory.getSeasonTypeDescription();
            // The total maximum adds the paid and free-of-charge maximums: a max of 10 plus a free
            // max of 2 gives 12. Column 39 does the same for circulating plus free quantity.
            case 38 : return wearerinventory.getMaxInventory() + wearerinventory.getMaxFreeOfCharge();
            case 39 : return wearerinventory.getCircInventory() + wearerinventory.getFreeOfChargeQty();
            case 40 : return ews.getBUCode();
            case 41 : return ews.getBUDescription();
            case 42 : return ews.getCustomerNumber();
            case 43 : return ews.getCustomerName();
            case 44 : return ews.getWearerNumber();
            case 45 : return wearerinventory.getReplStillToBeCharged(); 
            // Returns a value only when the control flag equals 1 and the PLPC maximum is
            // non-zero. For example, flag 1 with max 0 gives null, and flag 0 with max 5 also
            // gives null.
            case COL_WIC_PLPCMAX : return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1) && (wearerinventory.getWicPlpcExtraInfoControlMaxInventory() != 0) ? wearerinventory.getWicPlpcExtraInfoControlMaxInventory() : null;
            // The calculated circulation needs flag 1 and a value above zero. Unlike the non-zero
            // test for the maximum, a negative value also gives null here.
            case COL_WIC_CIRCCALCULATED : return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1) && (wearerinventory.getWicCalculatedControlCircInventory() > 0) ? wearerinventory.getWicCalculatedControlCircInventory() : null;
            case COL_WIC_CUSTEXTRAINFO : return wearerinventory.getWicCustExtraInfoWearerInventoryCtrl();
            case COL_WIC_PLPCINVENTORYPERC : return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1) && (wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc() != 0) ? wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc() : null;
            // Returns the UI circulation value when the flag is 1 and either the PLPC maximum or
            // the percentage is non-zero. With both at zero the result is null, whatever the UI
            // value holds.
            case COL_WIC_CIRCINVFROMUI : return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1) && ((wearerinventory.getWicPlpcExtraInfoControlMaxInventory() != 0) || (wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc() != 0)) ? wearerinventory.getWicCircInventoryForWearerInventoryControlFromUI() : null;
            case 51 : return wearerinventory.getWicScanLast60Days();
            // Indices outside 0 to 51 give null.
            default : return null;
            
        }
    }
    
    //--------------------------------------------------------------------------
    
    public void setValueAt(Object value, int row, int col) 
    {
    }

    //--------------------------------------------------------------------------

    public boolean isCellEditable(int row, int col) 
    {
        // Cells are read-only, which is why setValueAt has no body; row contents change through
        // updateObject instead.
        return false;
    }

    //--------------------------------------------------------------------------

    public int getColumnCount() 
    {
        // Covers indices 0 to 51 and must match the highest case handled in getValueAt,
        // getColumnName and getColumnClass.
        return 52;
    }

    //--------------------------------------------------------------------------

    public String getColumnName(int col) 
    {
        String name;
        
        switch(col) 
        {
            // Columns 0 to 39 and 45 onward take their headers from the Wearer bundle; columns 40
            // to 44 take theirs from the search form bundle.
            case 0  : name = resWearer.getString("Wearer_"); break;
            case 1  : name = resWearer.getString("Name"); break;
            case 2  : name = resWearer.getString("Seq_"); break;
            case 3  : name = resWearer.getString("Product"); break;
            case 4  : name = resWearer.getString("Size1"); break;
            case 5  : name = resWearer.getString("Description1"); break;
            case COL_CIRCINVENTORY : name = resWearer.getString("Circ_Inv_1"); break;
            case 7  : name = resWearer.getString("Changes_wk"); break;
            case 8  : name = resWearer.getString("Size_Description1"); break;
            case 9  : name = resWearer.getString("Finishing_Method"); break;
            case 10 : name = resWearer.getString("Finishing_Method1"); break;
            case 11 : name = resWearer.getString("Modification12"); break;
            case 12 : name = resWearer.getString("Modification13"); break;
            case 13 : name = resWearer.getString("Modification22"); break;
            case 14 : name = resWearer.getString("Modification23"); break;
            case COL_MAXINVENTORY : name = resWearer.getString("Max_Inv_1"); break;
            case 16 : name = resWearer.getString("lblFree_Qty"); break;
            case 17 : name = resWearer.getString("lblMaxFreeInv"); break;
            case 18 : name = resWearer.getString("Special_Grade2"); break;
            case 19 : name = resWearer.getString("Special_Grade3"); break;
            case 20 : name = resWearer.getString("Emblem_Template2"); break;
            case 21 : name = resWearer.getString("Emblem_Template3"); break;
            case 22 : name = resWearer.getString("lblWearerDateActive"); break;
            case 23 : name = resWearer.getString("lblWearerDateInactive"); break;
            case 24 : name = resWearer.getString("SystemUser1"); break;
            case 25 : name = resWearer.getString("Timestamp1"); break;
            case 26 : name = resWearer.getString("Modification3"); break;
            case 27 : name = resWearer.getString("lblModification31"); break;
            case 28 : name = resWearer.getString("Date_Active"); break;
            case 29 : name = resWearer.getString("Date_Inactive"); break;
            case 30 : name = resWearer.getString("lblSeason"); break;
            case 31 : name = resWearer.getString("lblTemporary1"); break;
            case 32 : name = resWearer.getString("lblTemporary2"); break;
            case 33 : name = resWearer.getString("Search_Name"); break;
            case 34 : name = resWearer.getString("lblRemark_Text"); break;
            case 35 : name = resWearer.getString("lblCredit"); break;
            case 36 : name = resWearer.getString("lblPersonalized"); break;
            case 37 : name = resWearer.getString("lblSeasonDescr"); break;
            case 38 : name = resWearer.getString("lblTotalMax"); break;
            case 39 : name = resWearer.getString("lblTotalCirc"); break;
            case 40 : name = res.getString("colBUCode"); break;
            case 41 : name = res.getString("colBUDesc"); break;
            case 42 : name = res.getString("colCustNr"); break;
            case 43 : name = res.getString("colCustName"); break;
            case 44 : name = res.getString("colWearerNr"); break;
            case 45 : name = resWearer.getString("colReplacementBillingStatus"); break;
            case COL_WIC_PLPCMAX : name = resWearer.getString("lblControlMax"); break;
            case COL_WIC_CIRCCALCULATED : name = resWearer.getString("lblControlCirc"); break;
            case 51 : name = resWearer.getString("lblScanInLast60Days"); break;
            // Columns 48, 49 and 50 have no case here, so they get an empty header, consistent
            // with isColumnSuposeToShow never showing them.
            default : name = ""; break;
            
        }
        
        return name;
    }

    //--------------------------------------------------------------------------
    
    public Class getColumnClass(int col)
    {
        Class clazz;
        
        switch (col)
        {
            // Numeric, date, timestamp and boolean columns get their own class for rendering and
            // sorting. Every index without a case, including 45, 48, 49 and 50, is declared
            // String.
            case 0  : clazz = Long.class; break;
            case 2  : clazz = Integer.class; break;
            case COL_CIRCINVENTORY : clazz = Integer.class; break;
            case 7  : clazz = Integer.class; break;
            case COL_MAXINVENTORY : clazz = Integer.class; break;
            case 16 : clazz = Integer.class; break;
            case 17 : clazz = Integer.class; break;
            case 22 : clazz = Date.class; break;
            case 23 : clazz = Date.class; break;
            case 25 : clazz = Timestamp.class; break;
            case 28 : clazz = Date.class; break;
            case 29 : clazz = Date.class; break;
            case 31 : clazz = Date.class; break;            
            case 32 : clazz = Date.class; break;
            case 35 : clazz = Integer.class; break;
            case 36 : clazz = Boolean.class; break;
            case 38 : clazz = Integer.class; break;
            case 39 : clazz = Integer.class; break;
            case 42 : clazz = Long.class; break;
            case 44 : clazz = Long.class; break;
            // The control columns are declared Long, but getValueAt returns null for them when the
            // control conditions fail.
            case COL_WIC_PLPCMAX : clazz = Long.class; break;
            case COL_WIC_CIRCCALCULATED : clazz = Long.class; break;
            case 51 : clazz = Long.class; break;
            default : clazz = String.class; 
        }
        
        return clazz;
    }
    
    //--------------------------------------------------------------------------
    
    public String getColumnProperty(int col) 
    {
        // No column maps to a property name in this model.
        return null;
    }

    //--------------------------------------------------------------------------

    @Override
    protected void updateObject(int row, Object obj, boolean fire)
    {
        // Only a WearerInventory needs conversion; any other object goes straight to the base
        // class.
        if (obj instanceof WearerInventory)
        {
            ExtendedWearerInventorySearch oldInventory, newInventory;

            WearerInventory wearerInventory = (WearerInventory)obj;
            newInventory = null;

            SelectionCriteria sc = new SelectionCriteria();
            // Finds the search row for this inventory line by its ID, so the server supplies every
            // joined field.
            sc.addCondition("EWIS_WearerInventory_ID", SelectionCriteria.EQUAL, wearerInventory.getID(), SelectionCriteria.AND);

            ArrayList all;
            try
            {
                all = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllWearersForExtendedSearch(sc, canChangeRecords1(), true);    
            }   
            catch (Exception ex)
            {
               // A failed query is only logged and treated as no match, so the update still goes
               // ahead with the local rebuild below.
               ExceptionHandler.handleWithLogOnly(ex, "");
               all = null;
            }

            // Exactly one result is taken as the refreshed row. A null result, an empty list or
            // several results all fall back to building the row locally.
            if ((all != null) &&(all.size() == 1))
            {        
                newInventory = (ExtendedWearerInventorySearch)all.get(0);
            }
            else
            {
                // The existing row at this index must be present, since its wearer-level part is
                // reused.
                oldInventory = (ExtendedWearerInventorySearch)getObjectAt(row);

                newInventory = new ExtendedWearerInventorySearch();
                // Fills the inventory fields from the edited object in the current UI language.
                // The old row's ExtendedWearerSearch is then attached, so the wearer columns such
                // as name and customer keep their values.
                newInventory.fillFromWearerInventory(wearerInventory, ABSSettings.getCurrentLanguage(), false);

                newInventory.setExtendedWearerSearch(oldInventory.getExtendedWearerSearch());
            }

            // The converted row re-enters updateObject with the caller's fire flag so it can be
            // stored.
            updateObject(row, newInventory, fire);
        }
        else
            super.updateObject(row, obj, fire);
        
    }

    //----------------------------

    protected boolean canChangeRecords1()
    {
        // Sent with the server query as its second argument; a subclass can override it to send a
        // different value.
        return true;
    }
    
    //--------------------------------------------------------------------------
    
}
