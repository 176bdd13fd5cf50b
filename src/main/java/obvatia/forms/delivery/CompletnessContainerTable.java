/*
 * Lists the containers that are active today and both owned by and last located at a given
 * customer, for a completeness check inside a delivery note form. populate(customerID) builds the
 * selection criteria, and getCollection loads the matching containers from the delivery manager.
 * When the parent form is in mode 1, getCollection also drops every container already listed in
 * the parent's weights table. The inner model offers 18 columns taken from the container and its
 * related objects, and returns an empty cell whenever a related object is missing.
 */
package obvatia.forms.delivery;

import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Rows cannot be edited through this panel: no data entry dialog is created and deleteRecord does
 * nothing.
 */
public class CompletnessContainerTable extends JABSTablePanel
{
    /**
     * Supplies the panel title; the inner table model loads the same bundle separately for its
     * column headers.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
    int decimals;

    public CompletnessContainerTable(JABSPresentationObject parentDataEntryForm)
    {
        super(parentDataEntryForm.getDialogInfo(), false, 96);
        setTitle(res.getString("Completeness_Check")); 
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true); 
        setParentPresentationObject(parentDataEntryForm);
    }

    /**
     * @see obvatia.swing.JABSPresentationObject#createDataEntryDialog()
     */
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        return null;
    }

    /** 
     * @see obvatia.swing.JABSPresentationObject#deleteRecord(long)
     */
    public void deleteRecord(long id) throws Exception 
    {}

    /**
     * @see obvatia.swing.JABSTablePanel#initTableModel()
     */
    protected IABSTableModel initTableModel()
    {
        return new CompletnessContainerTableModel();
    }

    /**
     * @see obvatia.swing.JABSTablePanel#initTableColumnModel()
     */
    protected TableColumnModel initTableColumnModel()
    {
        // Only model columns 0 to 3 (container ID, last scan in, last scan out, current stay) get
        // table columns here, so the other 14 model columns are not shown through this column
        // model.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 110));
        tcm.addColumn(new TableColumn(1, 150));
        tcm.addColumn(new TableColumn(2, 150));
        tcm.addColumn(new TableColumn(3, 130)); 
       
        return tcm;
    }

    /** 
     * @see obvatia.swing.JABSTablePanel#actionRefreshGrid()
     */
    public void actionRefreshGrid()
    {
        // A false result from the before-refresh hook cancels the reload, and then the
        // after-refresh hook is skipped as well.
        if (!actionsBeforeRefresh())
            return;
        
        // Calls the inherited populate without criteria, not the customer overload below.
        populate();

        actionsAfterRefresh();
    }
    
    /**
     * Every condition is joined with AND, so a container must match all five to appear.
     */
    public void populate(long customerID)
    {
        SelectionCriteria sc = new SelectionCriteria();
        // Both date bounds include today, so a container that becomes active today, or inactive
        // today, is still listed.
        sc.addCondition("dateActive", SelectionCriteria.LOWER_OR_EQUAL, new java.sql.Date(System.currentTimeMillis()), SelectionCriteria.AND);
        sc.addCondition("dateInactive", SelectionCriteria.GREATER_OR_EQUAL, new java.sql.Date(System.currentTimeMillis()), SelectionCriteria.AND);
        
        sc.addCondition("ownercustomer", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
        // The container must both belong to the customer and have been last at that customer.
        sc.addCondition("lastcustomer", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
        // Excludes containers whose stay number is 20.
        sc.addCondition("stayNr", SelectionCriteria.NOEQUAL, Integer.valueOf(20), SelectionCriteria.AND);
        
        populate(sc);
    }

    /**
     * @see obvatia.swing.JABSTablePanel#getCollection(obvatia.util.SelectionCriteria)
     */
    public Collection getCollection(SelectionCriteria sc) throws Exception
    {
        // The delivery manager returns the containers that match the criteria built in populate.
        List < Container > data = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, Container.class);
        
        // Mode 1 requires the parent to be a JDeliveryNote, because of the cast on the next line.
        if (getParentPresentationObject().getMode() == 1)
        {
            List containers = ((JDeliveryNote)getParentPresentationObject()).weightsTable.getTableModel().getDataArray();
            if (containers != null)
            {
                PackingNoteContainer c;
                for (Iterator it = containers.iterator(); it.hasNext(); ) 
                {
                    c = (PackingNoteContainer)it.next();
                    // Matching relies on Container equality, and remove drops only the first equal
                    // entry, so each packing note container removes at most one row.
                    if (data.contains(c.getContainer()))
                        data.remove(c.getContainer());
                }
            }
        }
        
        return data;
    }

    /**
     * @see obvatia.swing.JABSTablePanel#getHeaderForPrint()
     */
    public ArrayList getHeaderForPrint()
    {
        // No print header is given for this table.
        return null; 
    }
   
    /**
     * Maps each Container row to 18 columns; the headers come from DeliveryNote_Res.
     */
    private class CompletnessContainerTableModel extends ABSPOTableModel
    {
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
        
        public CompletnessContainerTableModel()
        {
            super();
        }
        
        
        
        /* (non-Javadoc) 
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount()
        {
            // This count must stay in step with the cases in getColumnName, getValueAt and
            // getColumnClass, which cover columns 0 to 17.
            return 18;
        }
        
        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int col)
        {
            String string;
            
            switch(col)
            {
                case 0: string = res.getString("Container_ID1");
                        break;
                case 1: string = res.getString("Last_Date_Scanned_In");
                        break;
                case 2: string = res.getString("Last_Date_Scanned_Out");
                        break;
                case 3: string = res.getString("Current_Stay"); 
                        break;   
                case 4: string = res.getString("Container_Type"); 
                        break;                 	
                case 5: string = res.getString("Owner_Customer_Nr");
                        break;
                case 6: string = res.getString("Owner_Customer_Name");
                        break;
                case 7: string = res.getString("Distribution_Point");                                
                        break;
                case 8: string = res.getString("Distribution_Point1");                                
                        break;                        
                case 9: string = res.getString("Last_disinfection");                               
                        break;
                case 10: string = res.getString("Last_Distribution");                               
                        break;
                case 11: string = res.getString("Last_Distribution1");                               
                        break;                        
                case 12: string = res.getString("Last_note_number"); 
                        break; 
                case 13: string = res.getString("Number_of"); 
                        break;
                case 14: string = res.getString("Number_of_shipments");
                        break;                        
                case 15: string = res.getString("Number_of_days_at");
                        break;                                                                     
                case 16: string = res.getString("Date_active");
                        break;   
                case 17: string = res.getString("Date_inactive");
                        break;                                           
                // Columns outside 0 to 17 get no header.
                default: string = null;
            }
            
            return string;
        }
        
        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int row, int col)
        {
            Container c = (Container) getObjectAt(row);
            // Several columns go through related objects (stay, container type, owner customer,
            // distribution points), so the NullPointerException handler below turns a missing
            // object into an empty cell.
            try
            {
                switch(col)
                {
                    case 0: return c.getPrimaryID();
                    case 1: 
                        return c.getLastInScanDate();
                    case 2: 
                        return c.getLastOutScanDate();
                    case 3: 
                         // The stay description is taken in the current user language.
                         return c.getStay().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    case 4: 
                        return c.getContainerType().getCode();                               
                    case 5: return c.getOwnerCustomer().getNumber();
                    case 6: return c.getOwnerCustomer().getName();
                    case 7: return c.getDistributionPoint().getDistributionPointNumber();                                
                    case 8: return c.getDistributionPoint().getDescription();
                                                
                    case 9: return c.getLastDisinfectionDate();
                    case 10: return c.getLastDistributionPoint().getDistributionPointNumber();
                    case 11: return c.getLastDistributionPoint().getDescription();
                    case 12: return c.getLastNoteNumber();
               
                    case 13: return c.getNumberOfDesinfections();
                    case 14: return c.getNumberOfShipments();
                    case 15: return c.getNumberOfDaysAtCustPrev();
                    case 16: return c.getDateActive();
                    case 17: return c.getDateInactive();
                    default: return null;
                }
            }
            catch (NullPointerException npe)
            {
                // A missing related object gives null, shown as an empty cell, instead of an
                // exception while painting the table.
                return null;
            }
            
        }
        
        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getColumnClass(int)
         */
        public Class getColumnClass(int col)
        {
            // The classes here must match what getValueAt returns, so that sorting and rendering
            // treat dates and numbers as such; unlisted columns are text.
            Class c;  
            switch(col)
            {
                case 1: c = Timestamp.class; 
                        break;
                case 2: c = Timestamp.class; 
                        break;                       
                case 5: c = Long.class; 
                break;
                case 7: c = Long.class; 
                        break;
                case 9: c = Date.class; 
                        break;
                case 10: c = Long.class; 
                        break;
                case 12: c = Long.class; 
                        break;
               case 13: c = Long.class; 
                        break;
               case 14: c = Long.class; 
                        break;
               case 15: c = Long.class; 
                        break;
               case 16: c = Date.class; 
                        break;               
               case 17: c = Date.class; 
                        break;                                                                                                       
                default: c = String.class;
            }   
            
            return c;                                             
        }

       
    }
}
