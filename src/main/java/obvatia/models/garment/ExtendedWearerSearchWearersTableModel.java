/*
 * Presents wearer employment search results as a read-only table of 37 columns, one
 * ExtendedWearerSearch per row, with headers from the search form bundle. updateObject turns an
 * edited WearerEmployment into a row and keeps the customer, plant and address details of the row
 * it replaces. replaceRows refreshes all rows of one wearer: deleteRowsForWearerID removes them
 * and records their IDs in employments. A server query then reloads the wearer, and rows that were
 * shown before, or whose sequence number was requested, are added back.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ExtendedWearerSearch;
import obvatia.bl.garment.WearerEmployment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

public class ExtendedWearerSearchWearersTableModel extends ABSPOTableModel 
{
    
    /**
     * Package-private bundle that supplies every column header in getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ExtendedWearerSearchForm_Res"); 
    /**
     * Holds the IDs of rows removed by deleteRowsForWearerID, which creates the list on first use.
     * replaceRows reads it to choose which reloaded rows to add back, then clears it.
     */
    private ArrayList employments;
    /**
     * Passed to the garment manager when replaceRows reloads a wearer.
     */
    private DTODialogInfo dialogInfo;
    
    //--------------------------------------------------------------------------

    public ExtendedWearerSearchWearersTableModel(DTODialogInfo dialogInfo)
    {
        super();
        this.dialogInfo = dialogInfo;
    }
    
    //--------------------------------------------------------------------------
    
    public Object getValueAt(int row, int col) 
    {
        // Rows must be ExtendedWearerSearch objects, or the cast fails.
        ExtendedWearerSearch we = (ExtendedWearerSearch)getObjectAt(row);
        
        switch(col) 
        {
            
            case 0  : return we.getBUCode();
            case 1  : return we.getCustomerNumber();
            case 2  : return we.getWearerNumber();            
            case 3  : return we.getWearerSearchName();
            case 4  : return we.getCustomerEmployeeNumber();
            case 5  : return we.getSequenceNumber();
            case 6  : return we.getCustomerSearchName();
            case 7  : return we.getCustomerName();
            case 8  : return we.getStreet();
            case 9  : return we.getCity();
            case 10 : return we.isCustomerActive();
            case 11 : return we.getCustomerDateActive();
            case 12 : return we.getCustomerDateInActive();
            case 13 : return we.getWearerDateActive();
            case 14 : return we.getWearerDateInActive();
            case 15 : return we.getWearerFunctionCode();
            case 16 : return we.getWearerFunctionDesc();
            case 17 : return we.getDistribPointNumber();
            case 18 : return we.getDistribPointDesc();
            case 19 : return we.getDepartmentNumber();
            case 20 : return we.getDepartmentDesc();
            case 21 : return we.getWearerFlagCode();
            case 22 : return we.getWearerFlagDesc();
            case 23 : return we.getWearerEmploymentFlagCode();
            case 24 : return we.getWearerEmploymentFlagDesc();
            case 25 : return we.getBank();
            case 26 : return we.getLocker();
            case 27 : return we.getGarmentDispenserCode();
            case 28 : return we.getGarmentDispenserDesc();
            case 29 : return we.getBUDescription();
            case 30 : return we.getPlantCode();
            case 31 : return we.getPlantName();
            // The system user name is resolved through ProxyAppServer on every call.
            case 32 : return ProxyAppServer.getInstance().getSysUserName(we.getSystemUserID());
            case 33 : return we.getTimestamp();
            case 34 : return we.getZipcode();
            case 35 : return we.getCustomerPhoneNumber();
            case 36 : return we.getWearerFullName();
            // Indices outside 0 to 36 give null.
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
        // Cells are read-only, which is why setValueAt has no body.
        return false;
    }

    //--------------------------------------------------------------------------

    public int getColumnCount() 
    {
        // Must stay in step with cases 0 to 36 in getValueAt and getColumnName.
        return 37;
    }

    //--------------------------------------------------------------------------

    public String getColumnName(int col) 
    {
        String name;
        
        switch(col) 
        {
            case 0  : name = res.getString("colBUCode"); break;
            case 1  : name = res.getString("colCustNr"); break;
            case 2  : name = res.getString("colWearerNr"); break;
            case 3  : name = res.getString("colWearerSearchName"); break;
            case 4  : name = res.getString("colAdminNr"); break;
            case 5  : name = res.getString("colEmployment"); break;
            case 6  : name = res.getString("colCustSearchName"); break;
            case 7  : name = res.getString("colCustName"); break;
            case 8  : name = res.getString("colCustStreet"); break;
            case 9  : name = res.getString("colCustCity"); break;
            case 10 : name = res.getString("colCustActive"); break;
            case 11 : name = res.getString("colCustDateActive"); break;
            case 12 : name = res.getString("colCustDateInActive"); break;
            case 13 : name = res.getString("colWearerDateActive"); break;
            case 14 : name = res.getString("colWearerDateInActive"); break;
            case 15 : name = res.getString("colWearerFunction"); break;
            case 16 : name = res.getString("colWearerFunctionDesc"); break;
            case 17 : name = res.getString("colDistribPoint"); break;
            case 18 : name = res.getString("colDistribPointDesc"); break;
            case 19 : name = res.getString("colDepartment"); break;
            case 20 : name = res.getString("colDepartmentDesc"); break;
            case 21 : name = res.getString("colWearerFlag"); break;
            case 22 : name = res.getString("colWearerFlagDesc"); break;
            case 23 : name = res.getString("colEmploymentFlag"); break;
            case 24 : name = res.getString("colEmploymentFlagDesc"); break;
            case 25 : name = res.getString("colBank"); break;
            case 26 : name = res.getString("colLocker"); break;
            case 27 : name = res.getString("colGD"); break;
            case 28 : name = res.getString("colGDDesc"); break;
            case 29 : name = res.getString("colBUDesc"); break;
            case 30 : name = res.getString("colPlant"); break;
            case 31 : name = res.getString("colPlantName"); break;
            case 32 : name = res.getString("colSysUser"); break;
            case 33 : name = res.getString("colTimestamp"); break;
            case 34 : name = res.getString("colCustZipCode"); break;
            case 35 : name = res.getString("colCustPhoneNr"); break;
            case 36 : name = res.getString("colWearerFullName"); break;
            // Unknown indices get an empty header.
            default : name = "";
        }
        
        return name;
    }

    //--------------------------------------------------------------------------
    
    public Class getColumnClass(int col)
    {
        Class clazz;
        
        switch (col)
        {
            // Only these columns get a specific class; every other column is declared String,
            // including the date columns 11 to 14.
            case 1 : clazz = Long.class; break;
            case 2 : clazz = Long.class; break;
            case 5 : clazz = Short.class; break;
            case 10 : clazz = Boolean.class; break;
            case 17 : clazz = Long.class; break;
            case 19 : clazz = Long.class;break;
            case 33 : clazz = Timestamp.class; break;
            default : clazz = String.class;
        }
        
        return clazz;
    }
    
    //--------------------------------------------------------------------------
    
    public String getColumnProperty(int col) 
    {
        return null;
    }

    //--------------------------------------------------------------------------

    @Override
    protected void updateObject(int row, Object obj, boolean fire)
    {
        // Only a WearerEmployment is converted; anything else goes to the base class unchanged.
        if (obj instanceof WearerEmployment)
        {
            ExtendedWearerSearch current, newWearer;
            
            // The row being replaced must exist, since several of its fields are carried over.
            current = (ExtendedWearerSearch)getObjectAt(row);
            
            newWearer = new ExtendedWearerSearch();
            newWearer.fillFromWearerEmployment((WearerEmployment)obj, ABSSettings.getCurrentLanguage());
            
            // Change permission, business unit, plant and address are copied from the old row, so
            // these columns keep their values after the edit.
            newWearer.setChangeAllowed(current.isChangeAllowed());
            
            newWearer.setBUCode(current.getBUCode());
            newWearer.setBUDescription(current.getBUDescription());
            
            newWearer.setPlantCode(current.getPlantCode());
            newWearer.setPlantName(current.getPlantName());
            
            newWearer.setStreet(current.getStreet());
            newWearer.setCity(current.getCity());
            newWearer.setZipcode(current.getZipcode());
            
            // The rebuilt row re-enters updateObject with the caller's fire flag so it can be
            // stored.
            updateObject(row, newWearer, fire);
        }
        else
        {
            super.updateObject(row, obj, fire);
        }
        
    }

    //----------------------------

    protected boolean canChangeRecords1()
    {
        // Sent with the server query in replaceRows; a subclass can override it.
        return true;
    }
    
    //--------------------------------------------------------------------------
    
    
    public void replaceRows(long wearerID, ArrayList emplID)
    {
        try
        {
            // Must run first, because it removes the wearer's rows and creates and fills
            // employments, which the loop below reads.
            deleteRowsForWearerID(wearerID);

            SelectionCriteria sc1 = new SelectionCriteria();
            // Reloads every search row for this wearer, not only the removed ones, so the loop
            // below filters them.
            sc1.addCondition("EXTSRCH_WEARER_ID", SelectionCriteria.EQUAL, wearerID, SelectionCriteria.AND);

            ArrayList lines = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllWearersForExtendedSearch(sc1, canChangeRecords1());

            if (lines != null && !lines.isEmpty())
            {
                Iterator it = lines.iterator();

                ExtendedWearerSearch we = null;

                while (it.hasNext())
                {
                    we = (ExtendedWearerSearch)it.next();

                    // A row whose ID was shown before is added back. For example, if IDs 7 and 9
                    // were removed and IDs 7, 9 and 12 reload, 7 and 9 return, while 12 returns
                    // only if its sequence number is in emplID.
                    if (employments.contains(we.getID()))
                        addObject(we);	
                    else
                    {
                        // emplID holds Integer sequence numbers; a null or empty list adds no
                        // further rows.
                        if (emplID != null && !emplID.isEmpty())
                        {
                            Iterator emplIt = emplID.iterator();

                            while (emplIt.hasNext())
                            {
                                // The loop does not stop at a match, so each entry equal to the
                                // sequence number adds the row once more.
                                if (we.getSequenceNumber() == ((Integer)emplIt.next()).intValue())
                                {
                                    addObject(we);
                                }
                            }
                        }
                    }
                }

            }

            // Cleared so IDs from this call do not carry into the next one. If an exception
            // occurs, this step is skipped and the catch below ends the method with no message.
            employments.clear();
        }
        
        catch (Exception e)
        {

        }
    }
    
    private void deleteRowsForWearerID(long wearerID)
    {
        // Created on first use, because replaceRows reads the list right after this call.
        if (employments == null)
        {
            employments = new ArrayList();
        }

        int rowcount = getRowCount();

        ExtendedWearerSearch we = null;

        for (int i = 0; i < rowcount; i++)
        {
            we = (ExtendedWearerSearch)getObjectAt(i);

            if (we.getWearerID() == wearerID)
            {
                // The ID is recorded before removal so that replaceRows can restore the same rows.
                employments.add(Long.valueOf(we.getID()));
                removeRow(i);			

                // Removing a row shifts the later rows up by one. With five rows where rows 1 and
                // 2 match, removing row 1 moves old row 2 to index 1; stepping i and rowcount back
                // checks that row next and stops at the new end.
                i--;
                rowcount--;
            }
        }
    }
    
}
