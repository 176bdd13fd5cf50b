/*
 * Shows the clients of one customer in a grid, optionally narrowed to one department and to active
 * clients, and lets a user with access level 0 add, edit, delete and move them. A caller drives it
 * through actionCustomerSelected, actionCustomerIsNull and actionDepartmentSelected. These store
 * the customer and department that getCollection later turns into selection criteria for the
 * server query, which returns either the resident or the private-person list depending on the
 * customer's client setting. Row selection and table changes both go through refreshButtons, which
 * decides whether the add and move buttons are enabled. The nested ClientDialog edits one client
 * and reloads the grid after save or close, and actionDestroy releases the listeners and the move
 * dialog.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientDeletionException;
import obvatia.models.pwb.ClientResidentTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Registered on the table's selection model in the constructor and removed again in actionDestroy,
 * so every selection change re-evaluates the buttons.
 */
public class ClientTable extends JABSTablePanel implements ListSelectionListener {

    /**
     * Has no initializer, so the constructor loads it only when a hook such as createHeaderPanel
     * has not already set it; createAddToolPanel and getButtonsToolBarSpecial read it for their
     * labels.
     */
    private transient ABSResourceBundle res;
    protected JABSButton btnMoveClient;
    private JABSCheckBox cbOnlyShowActive;

    protected Customer selectedCustomer;
    private ClientResidentTableModel tmResident;
    /**
     * Fixed when the panel is built and not updated afterwards; refreshButtons compares each
     * client's inactive date against it.
     */
    protected Date currentDate = new Date(System.currentTimeMillis());

    private MoveClientDialog moveClientDialog;
    /**
     * When true, the grid is limited to selectedDepartment and stays empty while that department
     * is null.
     */
    protected boolean onlyDepartmentSelected;
    protected Department selectedDepartment;

    public ClientTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 127, false, true, true, false);

        if (res == null) {
            res = ABSResourceBundle.getBundle("Client_Res");
        }
        initTableColumnModel();
        setTitle(res.getString("Clients"));
        setTitleVisible(false);
        // Adding stays off until a customer is chosen, because a new client needs the customer
        // that createDataEntryDialog passes on.
        if (btnAdd != null) {
            btnAdd.setEnabled(false);
        }
        // The checkbox already exists here, so the only-active filter is on when the first load
        // runs.
        cbOnlyShowActive.setSelected(true);
        table.getSelectionModel().addListSelectionListener(this);
    }
    
    @Override
    public void closeComports() {
        // Delegates only if an entry dialog has been created.
        if (dataEntryDialog != null) {
            dataEntryDialog.closeComports();
        }
    }

    @Override
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        // Assumes a customer is selected, because its number and name are read without a null
        // check.
        header.add(new ABSPrintGridHeaderRow(res.getString("Customer"), String.valueOf(selectedCustomer.getNumber()), selectedCustomer.getName()));
        // The department row is printed only when the grid is actually filtered by a department.
        if (onlyDepartmentSelected && selectedDepartment != null) {
            header.add(new ABSPrintGridHeaderRow(res.getString("Department"), String.valueOf(selectedDepartment.getNumber()), selectedDepartment.getDescription()));
        }
        header.add(new ABSPrintGridHeaderRow(res.getString("lblOnly_active"), cbOnlyShowActive.isSelected()));
        return header;
    }

    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        // With no customer there is nothing to query, so no rows are loaded.
        if (selectedCustomer == null) {
            return null;
        }

        // customer client type 0 means residents, otherwise private persons
        boolean residential = selectedCustomer.getCustomerResidentialSettings().getCustomerClients() == 0;

        // The customer condition is built first and the caller's criteria are appended after it,
        // so the customer filter applies to every load.
        SelectionCriteria mySC = new SelectionCriteria();
        mySC.addEqualCondition("customer", selectedCustomer.getID());
        if (onlyDepartmentSelected) {
            // A department filter with no department chosen yields an empty grid instead of an
            // unfiltered one.
            if (selectedDepartment == null) {
                return null;
            } else {
                // The department column depends on the client kind: with client setting 0 and
                // department ID 7 the condition is crdepartment = 7, otherwise cppdepartment = 7.
                mySC.addEqualCondition(residential ? "crdepartment" : "cppdepartment", selectedDepartment.getID());
            }
        }
        if (sc != null) {
            mySC = mySC.concatWithSC(sc);
        }
        ((ClientResidentTableModel) getTableModel()).setLinenPerClientRoom(selectedCustomer.getCustomerResidentialSettings().getLinenPerClientRoom());

        // Uses the same setting-0 test as the residential flag above to pick which server list is
        // fetched.
        if (selectedCustomer.getCustomerResidentialSettings().getCustomerClients() == 0) {
            return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllClientResidents(mySC, cbOnlyShowActive.isSelected());
        } else {
            return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllClientPrivatePersons(mySC, cbOnlyShowActive.isSelected());
        }
    }

    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // Only clients with a linked URI need confirmation; any answer other than Yes, including
        // No, Cancel or closing the dialog, cancels the deletion.
        boolean existsLinkedUri = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).existsUriForClient(((Client) obj).getID());
        if (existsLinkedUri) {
            int option = JOptionPane.showConfirmDialog(this, res.getString("clientHasURI"));
            return JOptionPane.YES_OPTION == option;
        }
        return true;
    }

    @Override
    protected void actionsAfterDelete() {
        // Reloads the grid so the deleted row disappears.
        populate();
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        try{
            // A ClientDeletionException is shown to the user as an error message and not rethrown,
            // while any other exception propagates to the caller.
            ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).deleteClient(id);
        } catch(ClientDeletionException e){
            JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
       }
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The dialog receives the current customer and department as defaults for the client being
        // entered.
        ClientDialog cDialog = new ClientDialog(getDialogInfo(), getAccessLevel(), tableModel);
        cDialog.setCustomer(selectedCustomer);
        cDialog.setDefaultDepartment(selectedDepartment);
        return cDialog;
    }

    @Override
    protected IABSTableModel initTableModel() {
        // Uses 0 linen per client room while no customer is selected; getCollection sets the real
        // value on the model before each load.
        tmResident = new ClientResidentTableModel(getDialogInfo(), selectedCustomer != null ? selectedCustomer.getCustomerResidentialSettings().getLinenPerClientRoom() : 0);
        return tmResident;
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Columns are listed by model index in display order with preferred widths, so model
        // columns 28 and 29 appear between model columns 2 and 3.
        DefaultTableColumnModel tcmResident = new DefaultTableColumnModel();
        tcmResident.addColumn(new TableColumn(0, 75));
        tcmResident.addColumn(new TableColumn(1, 100));
        tcmResident.addColumn(new TableColumn(2, 135));
        tcmResident.addColumn(new TableColumn(28, 80));
        tcmResident.addColumn(new TableColumn(29, 150));
        tcmResident.addColumn(new TableColumn(3, 75));
        tcmResident.addColumn(new TableColumn(4, 80));
        tcmResident.addColumn(new TableColumn(5, 150));
        return tcmResident;
    }

    @Override
    public void actionRefreshGrid() {
        // Without a customer the grid is cleared and no server call is made.
        if (selectedCustomer == null) {
            tableModel.removeAllRows();
            return;
        }
        // The selected index is remembered before the reload so the same position can be selected
        // again afterwards.
        int selectedRow = table.getSelectedRow();
        populate();
        try {
            // Throws when no row was selected (-1) or the reloaded grid is shorter; for example,
            // row 5 selected and 3 rows reloaded. The exception is only logged, so the grid still
            // shows the new data.
            table.setRowSelectionInterval(selectedRow, selectedRow);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
    }

    @Override
    protected void createHeaderPanel() {
        res = ABSResourceBundle.getBundle("Client_Res");
        // The header holds only an empty grid-bag panel on the west side.
        ABSGridBagPanel gbPanel = new ABSGridBagPanel(getDialogInfo());
        headerPanel = new JPanel();
        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(gbPanel, BorderLayout.WEST);
    }

    @Override
    protected void createAddToolPanel() {
        addToolPanel = new JPanel();
        cbOnlyShowActive = new JABSCheckBox(res.getString("lblOnly_active"));
        cbOnlyShowActive.setSelected(true);
        // Toggling the checkbox reloads the grid with the new only-active setting.
        cbOnlyShowActive.addItemListener(new MyItemListener());
        addToolPanel.add(cbOnlyShowActive);
    }

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList listToolBar = new ArrayList();
        // move client

        btnMoveClient = new JABSButton(true);
        btnMoveClient.setText(res.getString("btnMoveClient_Text"));
        btnMoveClient.setToolTipText(res.getString("btnMoveClient_Text"));
        btnMoveClient.setTABTraverseable(false);
        // Starts disabled; refreshButtons enables it once a movable client is selected.
        btnMoveClient.setEnabled(false);
        btnMoveClient.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
        btnMoveClient.addActionListener(new MoveClientListener());
        listToolBar.add(btnMoveClient);
        return listToolBar;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        // Buttons are recomputed after every model change, because the row count and the selected
        // client may have changed.
        refreshButtons();
    }

    public void actionCustomerSelected(final Customer customer) {
        try {
            // The department is cleared on the model and on the open dialog before switching
            // customers, so a department of the previous customer is not kept as a default.
            tmResident.setDepartment(null);
            if (dataEntryDialog != null) {
                ((ClientDialog) dataEntryDialog).setDefaultDepartment(null);
            }
            selectedCustomer = customer;
            // Adding is enabled only with access level 0.
            btnAdd.setEnabled(getAccessLevel() == 0);
            actionRefreshGrid();
            // The open dialog gets the new customer only after the grid has been reloaded.
            if (dataEntryDialog != null) {
                ((ClientDialog) dataEntryDialog).setCustomer(selectedCustomer);
            }
        } catch (Throwable thr) {
            ExceptionHandler.handleWithDialog(thr, res.getString("Error"));
        }
    }

    public void actionCustomerIsNull() {
        // Clears the rows and the customer together, so getCollection and refreshButtons see no
        // customer.
        tableModel.removeAllRows();
        selectedCustomer = null;
        btnAdd.setEnabled(false);
    }

    public void actionDepartmentSelected(Department dep, boolean onlyDepartmentSelected) {
        // Stored before the reload, because getCollection reads both values.
        this.onlyDepartmentSelected = onlyDepartmentSelected;
        selectedDepartment = dep;
        tmResident.setDepartment(dep);
        if (dataEntryDialog != null) {
            ((ClientDialog) dataEntryDialog).setDefaultDepartment(dep);
        }
        try {
            // A department filter without a department clears the grid directly instead of
            // querying the server.
            if (dep == null && onlyDepartmentSelected) {
                tableModel.removeAllRows();
            } else {
                actionRefreshGrid();
            }
        } catch (Throwable thr) {
            ExceptionHandler.handleWithDialog(thr, res.getString("Error"));
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        refreshButtons();
    }

    private void refreshButtons() {
        boolean fullAccess = getAccessLevel() == 0;
        boolean gridFilled = tableModel.getRowCount() > 0;
        // Counts as non-residential when there is no customer or no residential settings, which
        // keeps the move button disabled.
        boolean residential = (selectedCustomer != null && selectedCustomer.getCustomerResidentialSettings() != null)
                ? selectedCustomer.getCustomerResidentialSettings().getCustomerClients() == 0
                : false;
        if (btnAdd != null) {
            btnAdd.setEnabled(selectedCustomer != null && fullAccess);
        }
        if (btnMoveClient != null) {
            boolean moveAllowed = false;
            int selected = table.getSelectedRow();
            if (selected >= 0) {
                // The selection is in view order, while tableModel is read in model order, so the
                // index is converted first.
                int sel = table.convertViewRowToModelRow(selected);
                if (sel >= 0) {
                    moveAllowed = true;
                    Client c = (Client) tableModel.getObjectAt(sel);
                    // A client with no inactive date can be moved; one whose inactive date
                    // compares at or below currentDate cannot.
                    if (c.getDateInactive() != null
                            && ABSDateUtils.compareSQLDates(c.getDateInactive(), currentDate) <= 0) {
                        moveAllowed = false;
                    }
                }
            }
            // Move needs all four conditions: residential customer, at least one row, access level
            // 0 and a movable selected client.
            btnMoveClient.setEnabled(residential && gridFilled && fullAccess && moveAllowed);
        }
    }

    @Override
    public boolean actionDestroy(boolean poolJPO) {
        // Disposes an open move dialog so it does not outlive the panel.
        if (moveClientDialog != null) {
            moveClientDialog.dispose();
            moveClientDialog = null;
        }
        if (btnMoveClient != null) {
            Stream.of(btnMoveClient.getActionListeners()).forEach(btnMoveClient::removeActionListener);
            Stream.of(btnMoveClient.getChangeListeners()).forEach(btnMoveClient::removeChangeListener);
        }
        if (cbOnlyShowActive != null) {
            cbOnlyShowActive.actionDestroy();
        }
        // Removes this panel explicitly, then strips every remaining listener when the selection
        // model is a DefaultListSelectionModel.
        table.getSelectionModel().removeListSelectionListener(this);
        if (table.getSelectionModel() instanceof javax.swing.DefaultListSelectionModel) {
            ListSelectionListener[] listSelectionListeners = ((javax.swing.DefaultListSelectionModel) table.getSelectionModel()).getListSelectionListeners();
            Stream.of(listSelectionListeners)
                    .forEach(((javax.swing.DefaultListSelectionModel) table.getSelectionModel())::removeListSelectionListener);

        }
        // The superclass cleanup runs last, after this panel's own components are released.
        return super.actionDestroy(poolJPO);
    }

    public boolean isOnlyDepartmentSelected() {
        return onlyDepartmentSelected;
    }

    public void setOnlyDepartmentSelected(boolean onlyDepartmentSelected) {
        this.onlyDepartmentSelected = onlyDepartmentSelected;
    }

    private class MoveClientListener extends AbstractAction {

        /**
         * Its own bundle supplies the error title shown when opening the move dialog fails.
         */
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

        public MoveClientListener() {
            super();
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // Relies on a selected row, which refreshButtons requires before enabling the
                // button.
                int row = ClientTable.this.table.getSelectedRow();
                Client client = (Client) ClientTable.this.tableModel.getObjectAt(ClientTable.this.table.convertViewRowToModelRow(row));
                // The client is tagged with the currently selected customer before it is handed to
                // the move dialog.
                client.setCustomer(ClientTable.this.selectedCustomer);

                // Only one move dialog is kept; an earlier one is disposed before a new one is
                // created.
                if (ClientTable.this.moveClientDialog != null) {
                    ClientTable.this.moveClientDialog.dispose();
                    ClientTable.this.moveClientDialog = null;
                }
                // The dialog is stored in the outer field so a later move or actionDestroy can
                // dispose it.
                ClientTable.this.moveClientDialog = new MoveClientDialog(ClientTable.this.getDialogInfo(), ClientTable.this.getParentFrame(), client, ClientTable.this);
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, res.getString("Error"));
            }
        }
    }

    private class MyItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent ie) {
            // Reacts only to events from the only-active checkbox.
            if (ie.getSource() == cbOnlyShowActive) {
                actionRefreshGrid();
            }
        }
    }

    protected class ClientDialog extends JDataEntryDialog {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

        public ClientDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel);
            setTitleForm(res.getString("Client"));
            // Opens at a fixed size of 900 by 600.
            setSize(900, 600);
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            // setCustomer and setDefaultDepartment cast the presentation object to JClient, so
            // they depend on this method returning one.
            return new JClient(getDialogInfo());
        }

        public void setCustomer(Customer customer) {
            ((JClient) absPresentationObject).setCustomer(customer);
        }

        public void setDefaultDepartment(Department dep) {
            ((JClient) absPresentationObject).setDefaultDepartment(dep);
        }
        
        @Override
        public void closeComports() {
            // Does nothing before the presentation object exists.
            if(absPresentationObject != null) {
                absPresentationObject.canCloseChildDialogs();
            }
        }
        

        @Override
        public void actionAfterSave(){
            int row = table.getSelectedRow();
            // Reloads through the outer table so the saved client shows its new values.
            ClientTable.this.populate();
            // Re-selects the row at the old index after the reload, if a row was selected and
            // that index still exists in the reloaded list.
            if (row >= 0 && row < tablePanel.getTable().getRowCount()) {
                tablePanel.getTable().setRowSelectionInterval(row, row);
            }
        }

        @Override
        public synchronized boolean actionClose() {
            int row = table.getSelectedRow();
            boolean ok = super.actionClose();
            if (ok) {
                // The grid is reloaded only if closing succeeded, but the old row is selected
                // again in either case, if there was one.
                ClientTable.this.populate();
            }
            if (row >= 0) {
                tablePanel.getTable().setRowSelectionInterval(row, row);
            }
            return ok;
        }
    }
}
