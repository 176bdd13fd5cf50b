/*
 * Base table panel for the shipment lists shown on JShipmentListStatusControl. Rows are loaded
 * from selection criteria: taken from the parent form's fields when none are given, then extended
 * by each subclass. The selected tab on the parent form picks the work-order or OR dialog. The
 * table listens to its own row selection, so Modify stays enabled only while exactly one row is
 * selected.
 */
package obvatia.forms.garment;

import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class ShipmentListTable extends JABSTablePanel implements ListSelectionListener {
    
    /**
     * Loaded in the constructor and used by subclasses for titles and messages.
     */
    protected ABSResourceBundle res;

    public ShipmentListTable(JABSPresentationObject parenGenericDataEntryForm) {
        this(parenGenericDataEntryForm, 103);
    }

    public ShipmentListTable(JABSPresentationObject parenGenericDataEntryForm, int tableConfig) {
        super(parenGenericDataEntryForm.getDialogInfo(), true, tableConfig, false, true, false, true);

        setParentPresentationObject(parenGenericDataEntryForm);
        setAccessLevel(parenGenericDataEntryForm.getAccessLevel());
        
        // Loaded only if no bundle has been set by the time the constructor body runs.
        if(res == null) {
            res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
        }
        
        setTitle(res.getString("titleShipmentLists"));
        
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        // Each selection change calls valueChanged, which re-evaluates Modify.
        table.getSelectionModel().addListSelectionListener(this);
        setOneFaddingLabel();
    }

    @Override
    public void populate(SelectionCriteria sc) {
        JShipmentListStatusControl parentPO = (JShipmentListStatusControl) getParentPresentationObject();
        
        // A null criteria is taken from the parent's fields, or is a fresh empty one when there is
        // no parent.
        if (sc == null) {
            if (parentPO != null) {
                sc = parentPO.getSelectionCriteriaFromFields();
            } else {
                sc = new SelectionCriteria();
            }
        }

        // This is reached only when the parent's fields yield null, and it empties the table
        // instead of querying.
        if (sc == null) {
            clearTable();
            return;
        }
        
        // Subclass conditions are added to the criteria before the superclass runs the query.
        addConditionsForPopulate(sc);

        super.populate(sc);
    }
    
    protected abstract void addConditionsForPopulate(SelectionCriteria sc);
    
    @Override
    public void actionRefreshGrid() {
        if (!actionsBeforeRefresh()) {
            return;
        }
        
        // Null makes populate rebuild the criteria from the parent's current fields.
        populate(null);
        actionsAfterRefresh();
    }

    @Override
    public void actionsAfterShowColumns() {
        populate(null);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        JShipmentListStatusControl slsc = (JShipmentListStatusControl) getParentPresentationObject();
        ShipmentListDialog dialog = null;
        
        // Tab 0 opens the work-order dialog and tab 1 the OR dialog; any other tab returns null.
        switch(slsc.getSelectedTab()) {
            case 0:
                dialog = new ShipmentListWODialog(getDialogInfo(), this, getAccessLevel(), tableModel);
                break;
            case 1:
                dialog = new ShipmentListORDialog(getDialogInfo(), this, getAccessLevel(), tableModel);
                break;
        }
        
        return dialog;
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        
        // Three columns, bound to model columns 0 to 2 with fixed starting widths.
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 116));
        tcm.addColumn(new TableColumn(2, 75));
        
        return tcm;
    }

    @Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        boolean gridFilled = tableModel.getRowCount() > 0;
        // Modify is touched only when bit value 2 of currentConfig is set. Here it is enabled
        // whenever the grid has rows, while valueChanged narrows that to exactly one selected row.
        if ((currentConfig & 2) != 0) {
            btnModify.setEnabled(gridFilled);
        }
        
    }

    @Override
    public void setOneFaddingLabel(){
        // The title label is hidden only when a header panel exists.
        if (headerPanel != null) {
            titleLabel.setVisible(false);
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        refreshButtonModify();
    }

    protected void refreshButtonModify() {
        boolean oneLineSelected = table.getSelectedRowCount() == 1;

        if ((currentConfig & 2) != 0) {
            btnModify.setEnabled(oneLineSelected);
        }
    }

}
