/*
 * Provides a Swing form for a flag's plant-specific screen settings, with the current plant, the
 * flag type, a flag combo box and a table of per-dialog PlantFlagOptions rows. In modes 1 and 6
 * the combo box is editable, and choosing a flag runs flagSelected, which merges the flag's
 * general FlagOptions with the screens marked for its flag type into table rows. In modes 2 and 3
 * mapObjectToScreen fills the table from stored data. setPlantFlagType caches the screens for a
 * flag type in foaList, which the table's getCollection uses when no flag is set. create stores
 * every table row through createRecord, and store passes the flag ID to the table's actionSave.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.PlantFlagOptions;
import obvatia.models.garment.FlagTableModel;
import obvatia.models.garment.ScreensTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;

public class JPlantFlag extends JABSPresentationObject {
    private transient ABSResourceBundle res;
    private JLabel lblPlant;
    private JABSRedisplayField txtPlant;
    private JLabel lblTypeOfFlag;
    private JABSRedisplayField txtTypeOfFlag;
    private JLabel lblFlag;
    private FlagComboBox cmbFlag;
    private ScreensTable screensTable;
    /**
     * Last flag type for which the combo box was refreshed outside modes 1 and 6; it is reset to
     * -1 in those modes so the next mapping in another mode refreshes again.
     */
    private short previousFlagType = -1;
    /**
     * Last type passed to setPlantFlagType; -1 means nothing has been loaded yet, so the first
     * call for any type always queries.
     */
    private short previousFlagType2 = -1;
    /**
     * Screens marked for previousFlagType2; null until setPlantFlagType succeeds, and read by the
     * table's getCollection when no flag is set.
     */
    private List<FlagOptions> foaList;
    
    /**
     * Stays 0 when the lookup in the constructor fails.
     */
    private long dialogIdOutscan;

    /**
     * Constructor
     * @param dialogInfo
     */
    public JPlantFlag(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // Starts with an empty Flag so that a current object exists before any load.
        setCurrentObject(new Flag());
        try {
            // Looks up the ID of the dialog whose CODE is "OutScan"; a failure is only logged and
            // the field keeps 0.
            dialogIdOutscan = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("DIALOGS", "CODE", "dialog_id", "OutScan");
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "");
        }
    }

    /**
     * Loads the list of FlagOptions objects for the given flag type (when it differs from the previous one).
     * The list is used by the screens table when no flag is set.
     * @param flagType
     */
    public void setPlantFlagType(short flagType) {
        // check if the input param is the same as the one before
        if (previousFlagType2 == flagType) {
            // The cache is updated before the query runs, so a query that fails is not retried for
            // the same type.
            return;
        }
        previousFlagType2 = flagType;
        // populate the list of flag options
        try {
            // build sc
            SelectionCriteria sc = new SelectionCriteria();
            String column;
            // Maps the flag type to the column that marks screens for it, for example type 3 to
            // CONTAINERSCAN; any other value throws, and the catch below handles it without
            // changing foaList.
            switch (flagType) {
            case 1:
                column = "GARMENTSCAN";
                break;
            case 2:
                column = "ORPACKSCAN";
                break;
            case 3:
                column = "CONTAINERSCAN";
                break;
            case 4:
                column = "RESIDENTIALITEMSCAN";
                break;
            default:
                throw new IllegalArgumentException(res.getString("Screens_InvalidFlagType") + " " + flagType);
            }
            // add condition so that only screens marked
            // for this flag type are returned
            sc.addCondition(column, SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            // Replaces the cached list with the screens whose column equals "Y".
            foaList = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getScreens4FlagType(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    /**
     * @see obvatia.swing.JABSPresentationObject#mapObjectToScreen(obvatia.bl.PersistentObject)
     */
    protected void mapObjectToScreen(PersistentObject po) {
        if (po == null) {
            return;
        }
        Flag flag = (Flag) po;
        // make sure flag type is set for new objects
        if (po.getID() <= 0) {
            flag.setFlagType(PlantFlagTable.getFlagType());
        }
        txtTypeOfFlag.setText(FlagTableModel.getTypeOfFlag(flag.getFlagType()));
        // Outside modes 1 and 6 the combo box is read-only, and it is reloaded only when the flag
        // type differs from the last one loaded.
        if ((getMode() != 1) && (getMode() != 6)) {
            if (previousFlagType != flag.getFlagType()) {
                previousFlagType = flag.getFlagType();
                cmbFlag.refresh(flag.getFlagType());
            }
            cmbFlag.setEnabled(false);
        } else {
            cmbFlag.setEnabled((getMode() == 1) || (getMode() == 6));
            // In modes 1 and 6 the combo box is reloaded every time, restricted to the current
            // plant, and the cached type is cleared.
            cmbFlag.refresh(flag.getFlagType(), ABSSettings.getCurrentBusinessUnit().getPlant().getID());
            previousFlagType = -1;
        }
        cmbFlag.setSelectedItem(flag);
        // The table is emptied in every mode but refilled here only in modes 2 and 3, in update
        // mode.
        screensTable.clearTable();
        try {
            if ((2 == getMode()) || (3 == getMode())) {
                screensTable.populate(flag,true);// true - update mode
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * @see obvatia.swing.JABSPresentationObject#getCurrentObject()
     */
    public PersistentObject getCurrentObject() {
        PersistentObject po = super.getCurrentObject();
        if (po == null) {
            // Never returns null: with no current object a fresh Flag is returned, but it is not
            // stored as the current object.
            return new Flag();
        }
        return po;
    }

    /**
     * @see obvatia.swing.JABSPresentationObject#mapScreenToObject(obvatia.bl.PersistentObject)
     */
    protected void mapScreenToObject(PersistentObject po) {
        if (po == null) {
            return;
        }
        // Copies ID, code and descriptions from the chosen flag; with no choice the object is left
        // unchanged.
        Flag f = (Flag) cmbFlag.getSelectedItem();
        if (f == null) {
            return;
        }
        Flag flag = (Flag) po;
        flag.setID(f.getID());
        flag.setCode(f.getCode());
        flag.setAllDescriptions(f.getAllDescriptions());
    }

    /**
     * @see obvatia.swing.JABSPresentationObject#load(long)
     */
    public PersistentObject load(long id) throws Exception {
        // An ID of -1 yields null, which mapObjectToScreen ignores.
        if (id == -1)
            return null;
        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getFlagForPlantFlagSettings(id);
    }

    /**
     * @see obvatia.swing.JABSPresentationObject#store()
     */
    public void store() throws Exception {
        Flag flag = (Flag) getCurrentObject();
        // Rows are saved under the ID of the current flag.
        screensTable.actionSave(flag.getID());
    }

    public void create() throws Exception {
        Flag po = (Flag) getCurrentObject();
        // Stores every table row as a new record for the current flag.
        screensTable.saveFlagOptions(po);
    }

    public void remove() throws Exception {
        // nothing to do
    }

    /**
     * Runs on every action of the combo box and rebuilds the table from the chosen flag; it does
     * nothing outside modes 1 and 6.
     */
    private void flagSelected() {
        // only react in modes 1 and 6
        if ((1 != getMode()) && (6 != getMode())) {
            return;
        }
        Flag flag = (Flag) cmbFlag.getSelectedItem();
        // clear table and return
        if (flag == null) {
            screensTable.clearTable();
            return;
        }
        // Fetches the options already stored for the chosen flag; on failure generalFlagOptions
        // stays null and is treated as an empty list below.
        SelectionCriteria sc = screensTable.buildOriginalSelectionCriteria(flag, true);
        // general flag options
        List<FlagOptions> generalFlagOptions = null;
        try {
            generalFlagOptions = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, FlagOptions.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        // plant flag options
        List<FlagOptions> foaList = null;
        try {
            // build sc
            sc = new SelectionCriteria();
            String column;
            // Uses the same type-to-column mapping as setPlantFlagType, but the result goes into a
            // local list that hides the cached field.
            switch (flag.getFlagType()) {
            case 1:
                column = "GARMENTSCAN";
                break;
            case 2:
                column = "ORPACKSCAN";
                break;
            case 3:
                column = "CONTAINERSCAN";
                break;
            case 4:
                column = "RESIDENTIALITEMSCAN";
                break;
            default:
                throw new IllegalArgumentException(res.getString("Screens_InvalidFlagType") + " " + flag.getFlagType());
            }
            // add condition so that only screens marked
            // for this flag type are returned
            sc.addCondition(column, SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            foaList = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getScreens4FlagType(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        List<FlagOptions> data = null;
        // Builds one row per screen of the flag type; with no screens, data stays null and the
        // table is filled with null.
        if ((foaList != null) && !foaList.isEmpty()) {
            // values are not yet there since flag is newly created
            if (generalFlagOptions == null) {
                generalFlagOptions = new ArrayList<FlagOptions>();
            }
            FlagOptions fo = null;
            FlagOptions fo2 = null;
            data = new ArrayList<FlagOptions>(generalFlagOptions.size());
            Iterator<FlagOptions> it = null;
            boolean found = false;
            Iterator<FlagOptions> foIt = foaList.iterator();
            // Example: screens for dialogs 5 and 7, with a stored option only for dialog 7, give a
            // row built from the screen entry for 5 and a row built from the stored option for 7.
            while (foIt.hasNext()) {
                fo2 = foIt.next();
                it = generalFlagOptions.iterator();
                found = false;
                // Linear search that stops at the first stored option with the same dialog ID,
                // leaving it in fo.
                while (it.hasNext() && !found) {
                    fo = it.next();
                    found = (fo.getDialogs().getID() == fo2.getDialogs().getID());
                }
                if (found) {
                    // a flag option was found with the same dialog id
                    data.add(PlantFlagOptions.createPlantFlagOptions(ABSSettings.getCurrentBusinessUnit().getPlant(), fo));
                } else {
                    // this is a new flag option row
                    data.add(PlantFlagOptions.createPlantFlagOptions(ABSSettings.getCurrentBusinessUnit().getPlant(), fo2));
                }
            }
        }
        screensTable.clearTable();
        // deactivate auto-flags that are marked as not selectable in the table
        ((ScreensTableModel) screensTable.getTableModel()).isSelectable(!flag.isAutoFlag() || !flag.isAutoNotSelectableFlag());
        screensTable.getTableModel().populate(data);
        // Sorting after populate keeps the sorter in step with the new rows.
        screensTable.getTable().sort(); // adjust the sorter
    }

    /**
     * Init component
     */
    protected void initialize() {
        // Must run before any method that reads res, because the other code uses it without a null
        // check.
        res = ABSResourceBundle.getBundle("Flag_Res");
        lblTypeOfFlag = new JLabel();
        lblTypeOfFlag.setText(res.getString("lblTypeOfFlag_Text"));
        txtTypeOfFlag = new JABSRedisplayField();
        txtTypeOfFlag.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblPlant = new JLabel();
        lblPlant.setText(res.getString("lblPlant_Text"));
        txtPlant = new JABSRedisplayField();
        txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // The plant shown is fixed once, from the business unit current at creation.
        txtPlant.setText(ABSSettings.getCurrentBusinessUnit().getPlant().getCode(), ABSSettings.getCurrentBusinessUnit().getPlant().getName());
        lblFlag = new JLabel();
        lblFlag.setText(res.getString("lblFlag_Text"));
        cmbFlag = FlagComboBox.createComboBox(getDialogInfo());
        cmbFlag.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbFlag.setNotNull(true);
        lblFlag.setLabelFor(cmbFlag);
        cmbFlag.addActionListener(e -> flagSelected());

        // The table reads, creates and updates PlantFlagOptions for the current plant.
        screensTable = new ScreensTable(this) {
            @Override
            public Collection getCollection(SelectionCriteria sc) throws Exception {
                try {
                    // With a flag set, stored PlantFlagOptions are read, restricted to the current
                    // plant unless the criteria already hold a PLANT condition.
                    if (hasFlag) {
                        if (sc == null) {
                            sc = new SelectionCriteria();
                        }
                        // restrict to current plant id
                        SelectionCriteria.ConditionObject co = sc.getConditionForField("PLANT");
                        if (co == null) {
                            sc.addCondition("PLANT", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), SelectionCriteria.AND);
                        }
                        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, PlantFlagOptions.class);
                    }
                    // Without a flag, one row per cached screen is built; an empty or missing
                    // cache returns null.
                    ArrayList data = null;
                    if ((JPlantFlag.this.foaList != null) && !JPlantFlag.this.foaList.isEmpty()) {
                        FlagOptions fo = null;
                        data = new ArrayList(JPlantFlag.this.foaList.size());
                        Iterator it = JPlantFlag.this.foaList.iterator();
                        while (it.hasNext()) {
                            fo = (FlagOptions) it.next();
                            data.add(PlantFlagOptions.createPlantFlagOptions(ABSSettings.getCurrentBusinessUnit().getPlant(), fo));
                        }
                    }
                    return data;
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                    // Errors are handled and an empty list is returned, so the table is left
                    // empty.
                    return new ArrayList<>();
                }
            }

            @Override
            protected void fillTable(Flag flag) {
                try {
                    // Asks the server to fill the plant options for the current plant, the flag's
                    // ID and its type; errors are shown in a dialog.
                    ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).fillPlantFlagOptionsTable(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), flag.getID(),
                            flag.getFlagType());
                } catch (Exception e) {
                    ExceptionHandler.handleWithDialog(e, JPlantFlag.this.res.getString("Screens_error"));
                }
            }

            @Override
            public void saveRecord(int row) throws Exception {
                PlantFlagOptions fo = null;
                // get id; a new row (ID 0), stored by createRecord, carries the flag's ID
                long id = this.tableModel.getRowID(row) != 0 ? this.tableModel.getRowID(row) : JPlantFlag.this.getCurrentObject().getID();
                long idDialog = 0L;

                // Cell 1 of the row holds the dialog ID; parseLong throws if it is not numeric.
                idDialog = Long.parseLong(((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(row, 1).toString());

                // Only rows already stored can be updated; new rows are first stored through
                // createRecord.
                if (id != 0) {
                    // Loads the stored record by plant, ID and dialog, overlays the row's values,
                    // sets the plant again and writes the update.
                    fo = (PlantFlagOptions) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                            .getPlantFlagOptions(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), id, idDialog);

                    fo = (PlantFlagOptions) this.mapRowToObject(row, fo);
                    // set plant
                    fo.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
                    ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(fo);
                } else {
                    throw new IllegalArgumentException("ScreensTable.saveRecord(" + row + ") id==0");
                }
            }
            
            // Stores one row as a new record: the row's values are mapped onto a FlagOptions for
            // the flag and wrapped for the current plant, and ID and dialog are then forced to the
            // flag ID and the row's dialog ID; a null flag throws.
            public void createRecord(Flag flag, int row) throws Exception {

                PlantFlagOptions fo = null;
                long idDialog = Long.parseLong(((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(row, 1).toString());
                if (flag != null) {
                    FlagOptions f = new FlagOptions(flag.getID());
                    f = (FlagOptions) this.mapRowToObject(row, f);

                    fo = PlantFlagOptions.createPlantFlagOptions(ABSSettings.getCurrentBusinessUnit().getPlant(), f);
                    fo.setID(flag.getID());
                    fo.setDialogs(new Dialogs(idDialog));
                    // set plant
                    fo.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());

                    ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(fo);

                } else {
                    throw new IllegalArgumentException("ScreensTable.createRecord(" + row + ") id==0");
                }
            }

            @Override
            public void saveFlagOptions(Flag flag) throws Exception {
                int prevMode = getMode();
                // Mode 3 is set while the pending cell edit is committed and the rows are stored,
                // and the previous mode is restored afterwards.
                setMode(3);
                table.editingStopped(new ChangeEvent(table));
                for (int i = 0; i < tableModel.getRowCount(); i++) {
                    try {
                        // Each row is stored on its own; a failing row is handled and the loop
                        // goes on with the next one.
                        createRecord(flag, i);
                    } catch (Exception e) {
                        ExceptionHandler.handle(e);
                    }
                }
                setMode(prevMode);
                ((ABSEditableTableModel) tableModel).setSomethingChanged(false);
                ((ABSEditableTableModel) tableModel).getModifiedRows().clear();
                ListSelectionModel selectionModel = table.getSelectionModel();
                selectionModel.clearSelection();
                table.setRowSelectionInterval(0, 0);
            }
        };
    }

    /**
     * Initializes component
     */
    @Override
    protected void jbInit() {
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // add components
        int idx = 1;
        gridBagPanel.addComponent(lblPlant, idx, 1);
        gridBagPanel.addFilledComponent(txtPlant, idx, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        idx++;
        gridBagPanel.addComponent(lblTypeOfFlag, idx, 1);
        gridBagPanel.addFilledComponent(txtTypeOfFlag, idx, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        idx++;
        gridBagPanel.addComponent(lblFlag, idx, 1);
        gridBagPanel.addFilledComponent(cmbFlag, idx, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        idx++;
        gridBagPanel.addFilledComponent(screensTable, idx, 1, 6, 9, GridBagConstraints.BOTH);

        setLayout(new java.awt.BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }

    /**
     * Returns the component to get the focus on this panel.
     * @param mode
     */
    public JComponent getFocusedComponent(int mode) {
        // Modes 1 and 6 focus the combo box; every other mode focuses the table.
        JComponent cmbFlag;
        switch (mode) {
        case 1:
        case 6:
            cmbFlag = this.cmbFlag;
            break;
        default:
            cmbFlag = screensTable; // not really supported try to set focus on the table instead
        }
        return cmbFlag;
    }

    /**
     * @see obvatia.bl.Savable#isSomethingChanged()
     */
    public boolean isSomethingChanged() {
        // Reports a change only when the superclass reports one and the table also has new rows.
        boolean isSomethingChanged = super.isSomethingChanged();
        if (!isSomethingChanged) {
            return false;
        }
        return screensTable.areNewRowsInTable();
    }

    /**
     * @return the dialogIdOutscan
     */
    public long getDialogIdOutscan() {
        return dialogIdOutscan;
    }

}
