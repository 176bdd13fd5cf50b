/*
 * Grid of treatment types for one business unit, chosen in a header combo box, whose rows can be
 * reordered and saved as a batch. Choosing a unit stores its ID in buID, reloads the rows and
 * passes the unit to the entry dialog if one exists; getCollection always filters on buID,
 * replacing any earlier businessunit_id condition. Swapping rows sets the changed flag, which
 * enables Save (F10) and Cancel (Escape); each fetch in getCollection clears it again. Save sends
 * every row in the table model to the server in one call and then reloads, while Cancel only
 * reloads.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.TreatmentTypePerBU;
import obvatia.forms.POSequenceTable;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.models.product.TreatmentTypePerBUTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TreatmentTypesPerBUTable extends POSequenceTable {
    private ABSResourceBundle res;
    protected JLabel lblBusinessUnit;
    protected BusinessUnitComboBox cmbBusinessUnit;
    private TreatmentTypePerBUDialog dialog;
    private JABSButton btnCancel;
    private JABSButton btnSave;
    /**
     * True after a row swap, false after each fetch or unit change; it drives whether Save and
     * Cancel are enabled.
     */
    private boolean somethingChanged;
    /**
     * -1 while no business unit is selected; getCollection still filters on it in that state.
     */
    private long buID = -1;

    public TreatmentTypesPerBUTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, false, 127, true, false);
        buID = -1;
        res = ABSResourceBundle.getBundle("TreatmentTypesPerBU_Res");
        setTitle(res.getString("titleTreatmentTypesPerBU"));
        // setSomethingChanged uses btnSave and btnCancel without null checks, so both buttons must
        // exist by the time this line runs.
        setSomethingChanged(false);
    }

    @Override
    public Collection<TreatmentTypePerBU> getCollection(SelectionCriteria sc) throws Exception {
        if (sc == null) {
            sc = new SelectionCriteria();
        }
        // Removing the old unit condition first keeps a single businessunit_id filter when units
        // are switched several times.
        sc.removeCondition(sc.getConditionForField("businessunit_id"));
        sc.addCondition("businessunit_id", SelectionCriteria.EQUAL, Long.valueOf(buID), SelectionCriteria.AND);

        List<TreatmentTypePerBU> tt = ProxyAppServer.getInstance()
                .getProductMgr(getDialogInfo()).genericGetAll(sc,
                        TreatmentTypePerBU.class);
        // An empty result for the unit disables Add; nothing in this method enables it again.
        if (tt.isEmpty()) {
            btnAdd.setEnabled(false);
        }
        // Freshly loaded rows have no unsaved changes, so Save and Cancel are disabled.
        setSomethingChanged(false);
        return tt;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(id, TreatmentTypePerBU.class);
    }

    @Override
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        // The print header shows the selected unit's code and description; with no unit selected
        // the header list is empty.
        BusinessUnit bu = (BusinessUnit) this.cmbBusinessUnit.getSelectedItem();
        if (bu != null) {
            header.add(new ABSPrintGridHeaderRow(res
                    .getString("lblBusinessUnit_Text"), bu.getCode(), bu
                    .getDescription()));
        }

        return header;
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        dialog = new TreatmentTypePerBUDialog(this.getDialogInfo(),
                this.getAccessLevel(), this.tableModel);
        // Hands the selected unit to the new dialog; setBu drops it if the presentation object has
        // not been created yet.
        dialog.setBu((BusinessUnit) cmbBusinessUnit.getSelectedItem());

        return dialog;
    }

    public class TreatmentTypePerBUDialog extends JDataEntryDialog {
        JTreatmentTypePerBU myPresentation;

        public TreatmentTypePerBUDialog(DTODialogInfo dialogInfo,
                                        int accessLevel, IABSTableModel myModel
        ) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            // Assigns the outer table's res field, not a field of the dialog.
            TreatmentTypesPerBUTable.this.res = ABSResourceBundle.getBundle("TreatmentTypesPerBU_Res");
            this.setTitleForm(TreatmentTypesPerBUTable.this.res.getString("titleTreatmentTypesPerBU"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            myPresentation = new JTreatmentTypePerBU(this.getDialogInfo());

            return myPresentation;
        }

        public void setBu(BusinessUnit bu) {
            // myPresentation is only set in createPresentationObject, so a unit passed before that
            // is ignored.
            if (myPresentation != null) {
                myPresentation.setBusinessUnit(bu);
            }
        }
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new TreatmentTypePerBUTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 108));
        tcm.addColumn(new TableColumn(1, 108));
        tcm.addColumn(new TableColumn(2, 75));
        return tcm;
    }

    private void businessUnitSelected() {
        BusinessUnit bu = null;
        // Reset first so that an empty selection leaves buID at -1 and bu null.
        buID = -1;

        if (this.cmbBusinessUnit.getSelectedItem() != null) {
            bu = (BusinessUnit) this.cmbBusinessUnit.getSelectedItem();
            buID = bu.getID();
        }
        // Reloads with the last criteria; getCollection then applies the new buID.
        populateLastSelectionCriteria();
        setSomethingChanged(false);
        if (dialog != null) {
            // Keeps an existing dialog on the newly selected unit, or null when none is selected.
            dialog.setBu(bu);
        }
    }

    @Override
    protected void createHeaderPanel() {
        // Guards against res not being assigned yet when the header panel is built.
        if (res == null) {
            res = ABSResourceBundle.getBundle("TreatmentTypesPerBU_Res");
        }

        this.headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        this.lblBusinessUnit = new JLabel();
        this.lblBusinessUnit.setText(res.getString("lblBusinessUnit_Text"));
        this.cmbBusinessUnit = new BusinessUnitComboBox(this.getDialogInfo());
        // Lists only the business units that belong to the current system user.
        this.cmbBusinessUnit.populateWithBusinessUnitsPerSystemUser();
        this.cmbBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.cmbBusinessUnit.addActionListener(arg0 -> {
            businessUnitSelected();
        });
        headerPanel.add(this.lblBusinessUnit);
        headerPanel.add(this.cmbBusinessUnit);
    }

    private void actionSave() {
        // The double cast views the model's raw data array as a typed list; every row is sent in
        // its current table order, changed or not.
        List<TreatmentTypePerBU> all = (List<TreatmentTypePerBU>) (List<?>) getTableModel().getDataArray();
        try {
            ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).updateAllTreatmentTypesPerBU(all);
        } catch (Exception e) {
            // The grid is reloaded even after a failed save, so it then shows what the server
            // returns and the local order is dropped.
            ExceptionHandler.handle(e);
        }
        populateLastSelectionCriteria();
    }

    private void actionCancel() {
        // Dropping unsaved swaps only needs a reload from the server.
        populateLastSelectionCriteria();
    }

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList listToolBar = super.getButtonsToolBarSpecial();

        this.btnSave = new JABSSaveButton(true);
        this.btnSave.setFocusPainted(false);
        this.btnSave.setTABTraverseable(false);
        this.btnSave.addActionListener(arg0 -> {
            actionSave();
        });

        AbstractAction saveAction = new AbstractAction(
                "save") {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                actionSave();
            }
        };

        // F10 anywhere in the focused window fires save on key release, the final true argument of
        // getKeyStroke.
        this.btnSave.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true),
                "save");
        this.btnSave.getActionMap().put(saveAction.getValue(Action.NAME),
                saveAction);

        listToolBar.add(btnSave);

        this.btnCancel = new JABSCancelButton(true);
        this.btnCancel.setFocusPainted(false);
        this.btnCancel.setTABTraverseable(false);
        this.btnCancel.addActionListener(arg0 -> {
            actionCancel();
        });

        AbstractAction cancelAction = new AbstractAction(
                "cancel") {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                actionCancel();
            }
        };

        // Escape anywhere in the focused window fires cancel on key release.
        this.btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                "cancel");
        this.btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME),
                cancelAction);

        listToolBar.add(btnCancel);
        return listToolBar;

    }

    @Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        // Without a selected unit there is no parent for new rows, so Add stays disabled.
        if (this.cmbBusinessUnit.getSelectedItem() == null) {
            if (btnAdd != null) {
                btnAdd.setEnabled(false);
            }
        }
        // The null checks cover a toolbar refresh that runs before these buttons are created.
        if (btnSave != null) {
            btnSave.setEnabled(somethingChanged);
        }
        if (btnCancel != null) {
            btnCancel.setEnabled(somethingChanged);
        }
    }

    public void setSomethingChanged(boolean somethingChanged) {
        this.somethingChanged = somethingChanged;
        btnSave.setEnabled(somethingChanged);
        btnCancel.setEnabled(somethingChanged);
    }

    @Override
    protected void actionBeforeSwapRows() {
        // Any row swap counts as an unsaved change and enables Save and Cancel.
        setSomethingChanged(true);
    }
}
