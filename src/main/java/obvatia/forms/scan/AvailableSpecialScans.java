/*
 * Lets the user assign special scans to the Workstation that is the dialog's parent object. All
 * SpecialScan objects from the scan manager's getAllAvailableTransaction are offered as available.
 * The selected side is the SpecialScan of each WorkstationSpecialScans row in the parent table not
 * flagged 'D'. Picked scans are wrapped in WorkstationSpecialScans carrying the workstation and
 * the scan's ID, and a successful save marks the parent presentation object changed.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.scan.SpecialScan;
import obvatia.bl.scan.WorkstationSpecialScans;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableSpecialScans extends JABSAvailableOptions {
    /**
     * Having no initializer, this field keeps any value assigned during the superclass
     * constructor, such as by createHeaderPanel; the constructor reads it right after super(...)
     * returns.
     */
    ABSResourceBundle res;
    /**
     * Set from the four-argument constructor, or null through the three-argument one, and assigned
     * before initialSettings runs.
     */
    PersistentObject po;

    public AvailableSpecialScans(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        this(dialogInfo, accessLevel, tablePanel, null);
    }

    public AvailableSpecialScans(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, PersistentObject po) {
        super(dialogInfo, accessLevel, tablePanel);
        setTitleForm(res.getString("titleAddAvailableSS"));
        setTitleAvailable(res.getString("lblAvailableSS"));
        setTitleSelected(res.getString("lblSSAvailable"));
        this.po = po;
        initialSettings();
    }
    
    @Override
    public List<SpecialScan> getInitialCollectionAvailable() { 
        List<SpecialScan> allData = new ArrayList<>();
        
        try {
            allData = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllAvailableTransaction(); 
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return allData;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }
    
    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0,200));
        return tcm;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList<SpecialScan> selectedArray = new ArrayList<>();
        WorkstationSpecialScans wss;
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        
        while (it.hasNext())  {
                 wss = (WorkstationSpecialScans) it.next();
                 
                 // Rows flagged 'D' are pending removals and are not counted as selected.
                 if (wss.getDbFlag() != 'D') {
                     selectedArray.add (wss.getSpecialScan());
                 }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        SpecialScan ss = (SpecialScan) po;
        WorkstationSpecialScans wss = new WorkstationSpecialScans();
        // The wrapper links the parent Workstation to the scan and reuses the scan's own ID as its
        // ID.
        wss.setWorkstation((Workstation) getParentObject());
        wss.setSpecialScan(ss);
        wss.setID(ss.getID());
        return wss;
    }

    @Override
    public void fillHeaderPanelControls() {
    }

    @Override
    protected void createHeaderPanel() {
        // Besides creating the empty header, this is where res is first loaded.
        res = ABSResourceBundle.getBundle("Workstation_Res");
        headerPanel = new JPanel();   
    }
    
    private class myTableModel extends ABSPOTableModel {
        public myTableModel() {
        }
        private myTableModel(ArrayList objectList) {
            super(objectList);
        }
        
        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public String getColumnName(int col) { 
            String string = null;
            // Reloads the bundle if it is still null when a column name is first needed.
            if (res == null)             
                res = ABSResourceBundle.getBundle("Workstation_Res");

            switch (col)  {
                case 0: {
                    string =res.getString("lblTransactionTypeDesc");
                    break;
                }
            }   
            return string;
        }

        @Override
        public Class getColumnClass(int col) {
            Class c = null;
            switch (col) {
                case 0: {
                    c = String.class;
                    break;
                }
            }
            return c;
        }

        @Override
        public Object getValueAt(int row, int col) {
            SpecialScan ss = null;
            Object o = null;

            ss = (SpecialScan) getObjectAt(row);
            switch (col) {
                case 0: {
                    // Uses the transaction type's description for the current language, falling
                    // back to its factory description when that language has none.
                    o = ss.getTransactionType().getDescription(ABSSettings.getCurrentLanguage()) != null ? ss.getTransactionType().getDescription(ABSSettings.getCurrentLanguage()) : ss.getTransactionType().getFactoryDescription();
                    break;
                }
            }
            return o;
        }
    }

    @Override
    protected boolean actionsBeforeDeselect(PersistentObject po) {
        return true;
    }

    @Override
    public boolean actionSave() {
        boolean result =  super.actionSave();
        
        if (result){
            // The parent presentation object is marked changed only when the base save succeeds.
            parentTablePanel.getParentPresentationObject().setSomethingChanged(true);
        }
        
        return result;
    }
}
