/*
 * Shows and edits the activities linked to the business unit that owns this panel. Refresh fills
 * the rows from the business unit's own activity list, and each save reloads them from the server.
 * New activities are added through a picker that lists every activity and turns picked ones into
 * BusinessUnitActivities rows. An existing row is edited in a dialog built on first use and reused
 * afterwards. Bulk saves send the whole activity list, single-row edits outside mode 1 send one
 * activity, and deletes go straight to the server by business unit ID and row ID.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.BusinessUnitActivities;
import obvatia.bl.product.Activity;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.models.plant.BusinessUnitActivitiesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BusinessUnitActivitiesTable extends JABSTablePanel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");
    private ModifyActivityPerBusinessUnit dataModifyDialog;

    public BusinessUnitActivitiesTable(JABSPresentationObject parentPresentationObject) {

        super(parentPresentationObject.getDialogInfo(), false, 103);

        setTitle(res.getString("titleActivities"));
        setAccessLevel(parentPresentationObject.getAccessLevel());
        setParentPresentationObject(parentPresentationObject);
        setDelFromDatabase(true);
        setEditable(true);
    }

    /**
     * The printed grid gets one header row naming the parent business unit by code and
     * description; a parent of any other type fails the cast.
     */
    @Override
    public ArrayList<ABSPrintGridHeaderRow> getHeaderForPrint() {

        ArrayList<ABSPrintGridHeaderRow> header = new ArrayList();

        BusinessUnit bu = (BusinessUnit) this.getParentObject();
        header.add(new ABSPrintGridHeaderRow(res.getString("Business_Unit"), bu.getCode(), bu.getDescription()));

        return header;
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new AvailableBusinessUnitActivities(getDialogInfo(), getAccessLevel(),
                this, true);
    }

    /**
     * With a row selected in a non-empty table, that row opens in the edit dialog; otherwise the
     * inherited behaviour runs. The dialog is built once over this panel's table model and reused,
     * so its parent object and access level are set again on every open in case they changed since
     * it was created.
     */
    @Override
    protected void openDialogFromExistingRow(int mode) throws Exception {
        int row = table.getSelectedRow();

        if (row >= 0 && tableModel.getRowCount() > 0) {
            if (this.dataModifyDialog == null) {
                dataModifyDialog = new ModifyActivityPerBusinessUnit(getDialogInfo(), getAccessLevel(),
                        tableModel);
            }
            dataModifyDialog.setParentObject(getParentObject());
            dataModifyDialog.setAccessLevel(getAccessLevel());
            dataModifyDialog.actionOpen(mode, this, getParentPresentationObject());
        }
        else {
            super.openDialogFromExistingRow(mode);
        }
    }

    /**
     * Sends the business unit's full activity list in one update, then reloads the rows from the
     * server and repopulates the table. The two steps have separate try blocks, so the reload
     * still runs after a failed update and the grid shows what the server holds.
     */
    @Override
    public void saveAllLines() {

        BusinessUnit bu = (BusinessUnit) this.getParentObject();
        try {

            ProxyAppServer.getInstance().getPlantMgr(this.getDialogInfo()).updateBusinessUnitActivities(bu.getID(), bu.getAllActivities());

        }
        catch (ServerArchipelException ex) {
            ExceptionHandler.handleWithDialog(ex, "");
        }

        try {
            List<BusinessUnitActivities> tableModelAfterSave = ProxyAppServer.getInstance().
                    getPlantMgr(this.getDialogInfo()).genericLoadAll(bu.getID(), BusinessUnitActivities.class);
            this.populate(tableModelAfterSave);
        }
        catch (ServerArchipelException ex) {
            ExceptionHandler.handleWithDialog(ex, "");
        }
    }

    /**
     * Server errors propagate to the caller; the row ID is paired with the parent business unit's
     * ID.
     */
    @Override
    public void deleteRecord(long id) throws Exception {

        BusinessUnit bu = (BusinessUnit) this.getParentObject();
        ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).deleteBusinessUnitActivities(bu.getID(), id);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new BusinessUnitActivitiesTableModel();
    }

    /**
     * Three view columns map to model columns 0, 1 and 2, with preferred widths of 75, 200 and 200
     * pixels.
     */
    @Override
    protected TableColumnModel initTableColumnModel() {

        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 200));

        return tcm;
    }

    /**
     * No collection is returned for any criteria; actionRefreshGrid fills the grid from the parent
     * business unit instead.
     */
    @Override
    public Collection<?> getCollection(SelectionCriteria conditions) {
        return null;
    }

    /**
     * Refreshing stops when actionsBeforeRefresh returns false; otherwise the grid is rebuilt from
     * bu.getAllActivities(), with no plant manager call, before actionsAfterRefresh runs.
     */
    @Override
    public void actionRefreshGrid() {

        if (!this.actionsBeforeRefresh()) {
            return;
        }

        BusinessUnit bu = (BusinessUnit) this.getParentObject();

        populate(bu.getAllActivities());

        this.actionsAfterRefresh();
    }

    /**
     * The cast assumes initTableModel produced an ABSPOChildTableModel; any other model type
     * throws ClassCastException.
     */
    public void populate(List data) {
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
        poChildTM.populate(data);
    }
    
    /**
     * The cached edit dialog is destroyed together with the panel and cleared, so a later open
     * builds a fresh one.
     */
    @Override
    public boolean actionDestroy(boolean poolJPO) {
        boolean destroyed = super.actionDestroy(poolJPO);
        
        if(dataModifyDialog != null) {
            dataModifyDialog.actionDestroy();
            dataModifyDialog = null;
        }
        
        return destroyed;
    }

    /**
     * Picker for adding activities: the available side lists every activity, the selected side
     * mirrors the panel's rows, and each picked activity becomes a row tied to the parent business
     * unit.
     */
    private class AvailableBusinessUnitActivities extends JABSAvailableOptions {

        private JABSRedisplayField txtBusinessUnit;

        public AvailableBusinessUnitActivities(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, boolean dbAccessEnabled) {
            super(dialogInfo, accessLevel,  tablePanel, dbAccessEnabled);
            setTitleForm(res.getString("titleMaintain_Business_Unit"));
            setTitleAvailable(res.getString("titleAvailable"));
            setTitleSelected(res.getString("titleSelected"));
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new POCodeMLDescriptionTableModel(true);
        }

        /**
         * Fetches every activity with no criteria; failures are only logged and leave the list
         * empty.
         */
        @Override
        public List<Activity> getInitialCollectionAvailable() {

            List<Activity> allData = new ArrayList(); 

            try {
                allData = ProxyAppServer.getInstance().
                        getProductMgr(getDialogInfo()).genericGetAll(null, Activity.class);
            }
            catch(Exception ex){
                ExceptionHandler.handleWithLogOnly(ex, "");
            }

            return allData;
        }

        /**
         * The selection is the panel's current BusinessUnitActivities rows, minus any whose db
         * flag is 'D'.
         */
        @Override
        public ArrayList<BusinessUnitActivities> getCollectionSelected() {

            ArrayList<BusinessUnitActivities> selectedArray = new ArrayList<BusinessUnitActivities>();
            for (Iterator it = this.parentTablePanel.getTableModel().getDataArray().iterator(); it.hasNext();) {
                BusinessUnitActivities bua = (BusinessUnitActivities) it.next();
                if (bua.getDbFlag() != 'D') {
                    selectedArray.add(bua);
                }
            }

            return selectedArray;
        }

        /**
         * The new row keeps the activity's ID, code and all descriptions and is set as invoiced by
         * the parent business unit. When the picked object is already a BusinessUnitActivities,
         * its internal activities are copied too; without this step the new row would start
         * without them.
         */
        @Override
        public PersistentObject selectedObject2TableObject(PersistentObject po) {
            Activity activity = (Activity) po;
            BusinessUnitActivities bua = new BusinessUnitActivities(activity.getID());
            bua.setCode(activity.getCode());
            bua.setAllDescriptions(activity.getAllDescriptions());
            bua.setInvoicedbyBussinesUnit((BusinessUnit) getParentObject());
            
           if(activity instanceof BusinessUnitActivities) {
                bua.setInternalBUActivities(((BusinessUnitActivities) activity).getInternalBUActivities());
            }

            return bua;
        }

        /**
         * Errors, including a missing field or a missing parent, are only logged.
         */
        @Override
        public void fillHeaderPanelControls() {
            BusinessUnit bu = (BusinessUnit) this.getParentObject();

            try {
                this.txtBusinessUnit.setText(bu.getCode(), bu.getDescription());
            }
            catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            }
        }

        @Override
        protected void createHeaderPanel() {
            // This local bundle shadows the outer res for the label text.
            ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");
            headerPanel = new ABSGridBagPanel(getDialogInfo());

            JLabel lblBusinessUnit = new JLabel();
            lblBusinessUnit.setText(res.getString("lblBU_Text"));

            // The field must exist before fillHeaderPanelControls runs, because that method writes
            // into it.
            this.txtBusinessUnit = new JABSRedisplayField();
            txtBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
            lblBusinessUnit.setLabelFor(txtBusinessUnit);

            fillHeaderPanelControls();

            ((ABSGridBagPanel) headerPanel).addComponent(lblBusinessUnit, 1, 1);
            ((ABSGridBagPanel) headerPanel).addComponent(this.txtBusinessUnit, 1, 2);
        }
    }

    /**
     * Edit dialog for one existing row, working on the panel's shared table model.
     */
    private class ModifyActivityPerBusinessUnit extends JDataEntryDialog {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");

        public ModifyActivityPerBusinessUnit(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, false);
            setTitleForm(res.getString("Activity_Per"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JModifyActivityPerBU(getDialogInfo());
        }

        /**
         * After a successful inherited save, and unless the parent form's mode is 1, the edited
         * activity is sent to the server at once and the table is reloaded from it. A failed
         * update makes the method return false, yet the reload is still attempted; reload errors
         * are shown but do not change the result.
         */
        @Override
        public boolean saveCurrentRecord() {
            boolean bRet = super.saveCurrentRecord();

            if (bRet) {
                BusinessUnit bu = (BusinessUnit) this.getParentObject();
                BusinessUnitActivities bua = (BusinessUnitActivities) absPresentationObject.getCurrentObject();
                if (this.tablePanel.getParentPresentationObject().getMode() != 1) {
                    try {
                        ProxyAppServer.getInstance().getPlantMgr(this.getDialogInfo()).updateBusinessUnitActivity(bua, bu.getID());
                    }
                    catch (ServerArchipelException e) {
                        ExceptionHandler.handle(e);
                        bRet = false;
                    }

                    try {
                        List<BusinessUnitActivities> tableModelAfterSave = ProxyAppServer.getInstance().
                                getPlantMgr(this.getDialogInfo()).genericLoadAll(bu.getID(), BusinessUnitActivities.class);
                        BusinessUnitActivitiesTable.this.populate(tableModelAfterSave);
                    }
                    catch (ServerArchipelException ex) {
                        ExceptionHandler.handleWithDialog(ex, "");
                    }
                }
            }

            return bRet;
        }
    }
}
