/*
 * Runs a picker dialog for choosing other workstations of the current plant as remote peripheral
 * sources for the workstation that owns the parent table. getCollectionAvailable removes from the
 * candidate list every workstation already present, by ID, among the parent table's
 * RemotePeripheralAgentUse rows. Picked workstations come back as link rows from the parent
 * workstation to the picked one. A successful save flags the parent form as changed. One
 * two-column code/description model reads both workstation rows and link rows.
 */
package obvatia.forms.peripheralagent;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.peripheralagent.RemotePeripheralAgentUse;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public class AvailableWorkstationsForRemotePeripherals extends JABSAvailableOptions {
    
    /**
     * The field is transient, so default serialization does not restore it; getColumnName reloads
     * it when it is null.
     */
    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("PeripheralAgent_Res");

    public AvailableWorkstationsForRemotePeripherals(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, boolean dbAccessEnabled) {
        super(dialogInfo, accessLevel, null, dbAccessEnabled);
        setTitleForm(res.getString("titleAddWorkstations"));
        setTitleAvailable(res.getString("titleAvailableWorkstations"));
    }

    @Override
    protected void createHeaderPanel() {
        headerPanel = new ABSGridBagPanel(getDialogInfo());      
        fillHeaderPanelControls();
    }

    @Override
    public void fillHeaderPanelControls() {
    }

    /**
     * Builds the candidate list from three ANDed conditions: the same plant as the local
     * workstation settings, a non-null peripheral agent, and an ID different from the parent
     * workstation, so the parent is never offered as its own source. If the lookup throws, the
     * error is shown in a dialog and the empty list is returned.
     */
    @Override
    public List<Workstation> getInitialCollectionAvailable() {

        List<Workstation> allData = new ArrayList<Workstation>(); 

        // The cast runs before the try block, so a parent that is not a Workstation throws to the
        // caller instead of being shown in the dialog.
        Workstation ws = (Workstation)this.getParentTablePanel().getParentObject();
        
        try {
            SelectionCriteria sc = new SelectionCriteria(); 
            sc.addCondition("plant",SelectionCriteria.EQUAL,ABSSettings.getWorkstationSettings().getPlant().getID(),SelectionCriteria.AND);
            sc.addCondition("peripheralagent",SelectionCriteria.IS_NOT_NULL,null,SelectionCriteria.AND);
            sc.addCondition("workstation_id",SelectionCriteria.NOEQUAL,ws.getID(),SelectionCriteria.AND);
            allData = ProxyAppServer.getInstance().
                    getApplicationAccessMgr(getDialogInfo()).genericGetAll( sc,Workstation.class);
        }
        catch(Exception ex){
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        }
        
        return allData;
    }

    /**
     * Rebuilds the current selection from the parent table's link rows, turning each row's source
     * workstation fields into a Workstation; rows flagged 'D' are left out, which lets
     * getCollectionAvailable offer those workstations again.
     */
    @Override
    public List<Workstation> getCollectionSelected() {

        ArrayList<Workstation> selectedArray = new ArrayList<Workstation>();
        for (RemotePeripheralAgentUse rpa : (List<RemotePeripheralAgentUse>)parentTablePanel.getTableModel().getDataArray()) {
            
            Workstation ws = new Workstation(rpa.getFromWorkstationId());
            ws.setCode(rpa.getFromWorkstationCode());
            ws.setDescription(rpa.getFromWorkstationDescription());
            if (rpa.getDbFlag() != 'D') {
                selectedArray.add(ws);
            }
        }

        return selectedArray;
    }
    
    /**
     * Filters initialCollectionAvailable against a freshly computed selection and keeps the
     * candidates' order; for example, candidates 5, 7 and 9 with 7 selected give 5 and 9.
     */
    @Override
    public ArrayList<Workstation> getCollectionAvailable() {
        ArrayList<Workstation> actualCollectionAvailable = new ArrayList<Workstation>();
        List<Workstation> collectionSelected = this.getCollectionSelected();
        for (Object available : initialCollectionAvailable) {
            Workstation ws = (Workstation) available;
            // skip workstations that are already selected
            if (collectionSelected.stream().noneMatch(w -> (w.getID() == ws.getID()))) {
                actualCollectionAvailable.add(ws);
            }
        }
        return actualCollectionAvailable;
    }

    /**
     * The parent form is marked changed only when the inherited save reports success.
     */
    @Override
    public boolean actionSave() {
        boolean result = super.actionSave();
        if (result) {
            parentTablePanel.getParentPresentationObject().setSomethingChanged(true);
        }
        return result;
    }

    /**
     * The parent object becomes the 'by' workstation and the picked one the 'from' workstation,
     * with its code and description copied onto the row for display.
     */
    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject obj) {
        Workstation ws = (Workstation) obj;
        RemotePeripheralAgentUse rpa = new RemotePeripheralAgentUse();
        rpa.setByWorkstationId(getParentObject().getID());
        rpa.setFromWorkstationId(ws.getID());
        rpa.setFromWorkstationCode(ws.getCode());
        rpa.setFromWorkstationDescription(ws.getDescription());
        return rpa;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new MyTableModel();
    }

    private class MyTableModel extends ABSPOTableModel {

        public MyTableModel() {
            super();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int col) {
            if (res == null) {
                res = ABSResourceBundle.getBundle("PeripheralAgent_Res");
            }
            if (col == 0) {
                return res.getString("lblCode");
            } else if (col == 1) {
                return res.getString("lblDescription");
            }
            return null;
        }

        @Override
        public Class<?> getColumnClass(int col) {
            return String.class;
        }

        /**
         * Code is column 0 and description is column 1 for both row types; any other row type or
         * column yields null.
         */
        @Override
        public Object getValueAt(int row, int col) {
            if (getObjectAt(row) instanceof Workstation) {
                Workstation ws = (Workstation) getObjectAt(row);
                String code;
                switch (col) {
                    case 0:
                        code = ws.getCode();
                        break;
                    case 1:
                        code = ws.getDescription();
                        break;
                    default:
                        code = null;
                        break;
                }
                return code;
            } else if (getObjectAt(row) instanceof RemotePeripheralAgentUse) {
                RemotePeripheralAgentUse rpa = (RemotePeripheralAgentUse) getObjectAt(row);
                String fromWorkstationCode;
                switch (col) {
                    case 0:
                        fromWorkstationCode = rpa.getFromWorkstationCode();
                        break;
                    case 1:
                        fromWorkstationCode = rpa.getFromWorkstationDescription();
                        break;
                    default:
                        fromWorkstationCode = null;
                        break;
                }
                return fromWorkstationCode;
            } else {
                return null;
            }
        }
    }
}
