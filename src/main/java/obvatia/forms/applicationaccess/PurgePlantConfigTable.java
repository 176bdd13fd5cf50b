/*
 * Shows the purge configuration records of one plant in an editable table panel, with a plant
 * combo box in the header that picks which plant's records are loaded. Choosing a plant stores it
 * as the panel's parent object, reloads the rows through the application access manager filtered
 * by that plant, and recomputes which add buttons are enabled. The full list of purge tables is
 * fetched once while the header is built, and its size caps how many rows can be added. When the
 * database holds more than one plant, an extra toolbar button opens a dialog that copies
 * configurations from another plant, and that dialog is disposed together with the panel.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PurgePlantConfig;
import obvatia.bl.applicationaccess.PurgeTable;
import obvatia.bl.plant.Plant;
import obvatia.forms.plant.PlantComboBox;
import obvatia.models.applicationaccess.PurgePlantConfigTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PurgePlantConfigTable extends JABSTablePanel
{

    /**
     * Loaded here and again in createHeaderPanel if still null, because that method may run before
     * this initializer does.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("PurgePlantConfig_Res");
    private PlantComboBox cmbPlant;
    /**
     * The plant whose records are listed, or null when the combo box has no selection; every load,
     * print header and add button check reads it.
     */
    private Plant plant;

    /**
     * This list is obtained from server when the header panel is created and we use it later to 
     * fire on/off AddPurgeTableForm-adding button
     */
    private List<PurgeTable> allPurgeTables;
    /**
     * Stays null when the database holds one plant or fewer, so each use of it checks for null.
     */
    private JABSButton btnCopyFromPlant;
    /**
     * Kept only so that actionDestroy can dispose the most recently opened copy dialog.
     */
    private CopyPurgePlantConfigurationsForm dlgCopySettings;

    public PurgePlantConfigTable(DTODialogInfo dialogInfo, Frame f)
    {
        super(dialogInfo, true, 111);
        setTitle(res.getString("titlePurgeConfiguration"));
    }


    @Override
	protected void refreshToolbar()
    {
        super.refreshToolbar();
        // Re-applies the add rules after the base class has set the toolbar state, so the plant
        // and purge table checks have the last word.
        refreshBtnAdd();
    }

    /**
     * Fire up on/off (decide to enable or disable) AddPurgeTableForm-adding button, based on
     * the access level, the selected plant and the number of purge tables still available.
     */
    private void refreshBtnAdd()
    {
        // if nothing is selected in plant combo-Box this button makes no sense -> disable it
        boolean btnAddEnabled = ((getAccessLevel() == 0)
        && (plant != null));

        // Each purge table is expected to appear at most once per plant, so adding stays possible
        // only while rows are fewer than tables; with 5 tables and 3 rows it is enabled, and with
        // 5 rows it is not. A failed fetch leaves the list null and disables adding.
        boolean hasAvailableTables = ((allPurgeTables != null) && (allPurgeTables.size() > tableModel.getRowCount()));

        if (btnAdd != null)
        {
            btnAdd.setEnabled(btnAddEnabled && hasAvailableTables);
        }
        if (btnDuplicate != null)
        {
            // Duplicating follows the same rules but also needs at least one existing row to copy
            // from.
            btnDuplicate.setEnabled(btnAddEnabled && hasAvailableTables 
                    && tableModel.getRowCount() != 0);
        }
        
        // In read only mode we can open but can not execute copy from == Modify
        if( (btnCopyFromPlant != null) && (getAccessLevel() == 1) )
        {
            btnCopyFromPlant.setEnabled(false);
        }

    }

    /**
     * Builds one print header row with the plant label, code and name, using empty strings when no
     * plant is selected.
     */
    public ArrayList getHeaderForPrint()
    {
        ArrayList header = new ArrayList();
        String strCode = "";
        String strName = "";
        if (this.plant != null)
        {
            strCode = plant.getCode();
            strName = plant.getName();
        }

        header.add(new ABSPrintGridHeaderRow(res.getString("lblPlant_Text"),
                strCode, strName));

        return header;
    }

    public Collection getCollection(SelectionCriteria sc) throws Exception
    {
        // Returning null with no plant avoids a query that would return every plant's records.
        if (this.plant == null)
        {
            return null;
        }

        // Add condition: plant.id = ? (not the bu)
        SelectionCriteria conditions = sc;
        // A non-null criteria object from the caller is changed in place, because the plant
        // condition is added to it directly.
        if (conditions == null)
        {
            conditions = new SelectionCriteria();
        }

        // Filters on the plant id; for a plant with id 7, the condition purgePlantConfig.plant = 7
        // is combined with AND with any existing conditions.
        conditions.addCondition("purgePlantConfig.plant", SelectionCriteria.EQUAL,
                Long.valueOf(plant.getID()), SelectionCriteria.AND);

        return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(conditions, PurgePlantConfig.class);
    }

    public void deleteRecord(long id) throws Exception
    {
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(id, PurgePlantConfig.class);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        // The dialog shares this panel's table model, so records saved in it appear in the table
        // rows.
        return new PurgePlantConfigDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    protected IABSTableModel initTableModel()
    {
        return new PurgePlantConfigTableModel();
    }

    protected TableColumnModel initTableColumnModel()
    {
        // Column widths in pixels for model columns 0, 1 and 2.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 250));
        tcm.addColumn(new TableColumn(1, 100));
        tcm.addColumn(new TableColumn(2, 300));
        return tcm;
    }

    @Override
	protected ArrayList getButtonsToolBarOthers()
    {
        final ArrayList btns = super.getButtonsToolBarOthers();

        // Let's check if we have multiple plants:
        int noOfPlantsInDb = 0;
        try
        {
            // Counting every plant costs one server call each time the toolbar buttons are built;
            // passing null criteria fetches all plants.
            List<Plant> data = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(null, Plant.class);
            noOfPlantsInDb = (data != null ? data.size() : 0);
        }
        catch (Exception e)
        {
            // If the count fails it stays 0, and the copy button is simply left out.
            ExceptionHandler.handle(e);
        }

        // Copying from another plant needs a second plant to exist, so with zero or one plant the
        // base buttons are returned unchanged.
        if (noOfPlantsInDb <= 1)
            return btns;

        // If more than 1 plant exists, add:
        btnCopyFromPlant = new JABSButton(true);
        btnCopyFromPlant.setText(res.getString("btnCopyFromOtherPlantText"));
        btnCopyFromPlant.setToolTipText(res.getString("btnCopyFromOtherPlantText"));
        btnCopyFromPlant.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
        btnCopyFromPlant.addActionListener( e -> openCopyDialog());
        // In read only mode we can open but can not execute copy from == Modify
        if( getAccessLevel() == 1 )
            btnCopyFromPlant.setEnabled(false);
        
        btns.add(btnCopyFromPlant);

        return btns;
    }

    protected void createHeaderPanel()
    {
        super.createHeaderPanel();

        if(this.res == null) this.res = ABSResourceBundle.getBundle("PurgePlantConfig_Res");

        // Get purge tables
        try
        {
            // Fetched once here and never refreshed, so purge tables created while the panel is
            // open do not count toward the add limit until it is rebuilt.
            allPurgeTables = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(
                null, // means get ALL
                PurgeTable.class
            );
        }
        catch(Exception e)
        {
            ExceptionHandler.handle(e);
        }

        // Replaces any header panel the base class created with a left-aligned row holding the
        // label and the combo box.
        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        final JLabel lblPlant = new JLabel();
        lblPlant.setText(res.getString("lblPlant_Text"));

        this.cmbPlant = PlantComboBox.createEmptyComboBox(getDialogInfo());
        cmbPlant.refreshForSystemUser();

        // With exactly one plant available it is pre-selected and locked; otherwise the current
        // business unit's plant is proposed.
        if (cmbPlant.getModel().getSize() == 1)
        {
            cmbPlant.setSelectedIndex(0);
            cmbPlant.setEnabled(false);
        }
        else
        {
            cmbPlant.setSelectedItem(ABSSettings.getCurrentBusinessUnit().getPlant());
        }

        this.cmbPlant.setNotNull(true);
        this.cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        this.cmbPlant.setABSToolTipText(res.getString("cmbPlant_ABSToolTipText"));
        lblPlant.setLabelFor(cmbPlant);

        // keep the selected plant and the add buttons in sync with the combo box
        this.cmbPlant.addItemListener( e -> {
            // On a change of selection the item listener gets a DESELECTED event for the old item,
            // then SELECTED for the new one, so plant is briefly null between the two.
            if (e.getStateChange() == ItemEvent.DESELECTED) {
                plant = null;
                setParentObject(plant);
                refreshBtnAdd();
                return;
            } 
            if (e.getStateChange() == ItemEvent.SELECTED) {
                plant = (Plant) e.getItem();
                setParentObject(plant);
                refreshBtnAdd();
            }
        });
        // The item listener only tracks the plant and the buttons; this action listener reloads
        // the rows.
        this.cmbPlant.addActionListener(new PlantComboActionListener());

        // Performs the first load for the plant selected above, since setting the selection before
        // the listeners were added fired none of them.
        checkPlantSelection();

        headerPanel.add(lblPlant);
        headerPanel.add(cmbPlant);
    }
    
    /**
     * The copy dialog gets this panel and the current plant, which may be null if nothing is
     * selected.
     */
    protected void openCopyDialog()
    {
        // Disallow duplicate dialogs
        dialogOpened();
        
        // Open dialog - proper initialization in cons.
        this.dlgCopySettings = new CopyPurgePlantConfigurationsForm(getDialogInfo(), getParentFrame(), this, plant);
    }
    
    @Override
	public boolean actionDestroy(boolean poolJPO)
    {
        // Closes an open copy dialog so it does not outlive the panel it works on.
        if(dlgCopySettings != null)
            dlgCopySettings.dispose();
            
        return super.actionDestroy(poolJPO);
    }

    private void checkPlantSelection()
    {
        // Reads the plant straight from the combo box, so it is in sync even when no item event
        // was received.
        this.plant = (Plant) this.cmbPlant.getSelectedItem();
        if (this.plant != null)
        {
            setParentObject(plant);
            populate();
        }
        else
        {
            // With no plant selected the table is emptied instead of loaded, which matches
            // getCollection returning null.
            this.tableModel.removeAllRows();
        }
    }

    @Override
	protected void setHeaderControlsEnabled(boolean enabledControls)
    {
        super.setHeaderControlsEnabled(enabledControls);
        // A single available plant stays locked
        if ((enabledControls) && (this.cmbPlant != null) && (this.cmbPlant.getModel().getSize() == 1))
        {
            cmbPlant.setEnabled(false);
        }
    }


    /**
     * Edits one configuration record through a JPurgePlantConfig presentation object.
     */
    private class PurgePlantConfigDialog extends JDataEntryDialog
    {

        public PurgePlantConfigDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
        {
            super(dialogInfo, accessLevel, myModel, true);

            setTitleForm(res.getString("titlePurgeConfiguration"));
        }

        protected JABSPresentationObject createPresentationObject()
        {
            return new JPurgePlantConfig(getDialogInfo());
        }

        public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject)
        {
            final boolean isOpenended = super.actionOpen(mode, tablePanel, parentPresentationObject);

            // For modes 1 and 6 the form is flagged as changed right after a successful open, so
            // it is treated as having unsaved data before any edit.
            if ((isOpenended) && ((mode == 1) || (mode == 6)))
            {
                absPresentationObject.setSomethingChanged(true);
            }
            return isOpenended;
        }
    }

    private class PlantComboActionListener implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
            // Runs on every action event from the plant combo box, so repeated events reload the
            // rows again.
            checkPlantSelection();
        }

    }

}
