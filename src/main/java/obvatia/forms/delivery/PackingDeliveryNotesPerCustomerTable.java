/*
 * Shows one customer's packing delivery notes as a table and adds a toolbar button, also bound to
 * F6, that collects the selected notes and opens the direct-invoice generation form. setCustomer
 * stores the customer, recomputes whether the button shows, disables it and reloads the grid.
 * refreshButtons then enables the button only when the customer qualifies, the tab is 2 or 4,
 * access is full and every selected row passes the row checks. The module flags read while the
 * toolbar is built are shared with refreshButtons, shouldBeVisible and
 * isCustomerDirectInvAllServices. The table model override stores column 42 edits on full
 * PackingNote objects, and the column 42 editor saves the value on the server as soon as it is
 * edited.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.forms.billing.GenerateDirectInvoicesFromDeliveryNotesForm;
import obvatia.models.delivery.PackingDeliveryNotesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSValidator;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.BooleanCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ExceptionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PackingDeliveryNotesPerCustomerTable extends PackingDeliveryNotesTable implements ABSProcessListener {

    private static final Logger logger = LogManager.getLogger();
    protected JABSButton btnInvoices;
    protected GenerateDirectInvoicesFromDeliveryNotesForm invoiceGenerationForm;
    protected Customer customer;
    /**
     * Read once from the app server at construction; while it is true, shouldBeVisible returns
     * false and the invoice button stays hidden.
     */
    protected boolean isSettlementActive;

    /**
     * Set in getButtonsToolBarSpecial; this flag and the next one stay false until the toolbar has
     * been built.
     */
    private boolean hasDirectInvoiceAllServices;
    private boolean hasCustomerPackingNote;
    /**
     * Kept so actionDestroy can detach this exact instance from btnInvoices; transient keeps it
     * out of serialization.
     */
    private transient InvoiceActionListener invoiceListener;

    public PackingDeliveryNotesPerCustomerTable(JABSPresentationObject parentDataEntryForm, int tabNr) {
        super(parentDataEntryForm, tabNr);
        // Unless isCustomerSMG is set, the container-sticker button built by the superclass is
        // hidden and the field is cleared as well.
        if (btnContainerSticker != null && !isCustomerSMG) {
            btnContainerSticker.setVisible(false);
            btnContainerSticker = null;
        }

        isSettlementActive = ProxyAppServer.getInstance().isSettlementActive();

    }

    /**
     * Changing the customer recomputes the button's visibility and disables it until
     * refreshButtons re-evaluates the selection, then reloads the grid.
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;

        if (btnInvoices != null) {
            btnInvoices.setVisible(shouldBeVisible());
            btnInvoices.setEnabled(false);
        }

        actionRefreshGrid();
    }

    /**
     * Add buttons to toolbar if needed
     */
    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList listToolBar = super.getButtonsToolBarSpecial();

        // Module checks are made while the toolbar is built, and the results are stored for
        // refreshButtons, shouldBeVisible and isCustomerDirectInvAllServices.
        usePointOfSale = ProxyAppServer.getInstance().hasModule(ABSModules.POINTOFSALE);
        hasDirectInvoiceAllServices = ProxyAppServer.getInstance().hasModule(ABSModules.DIRECTINVOICEALLSERVICES);
        hasCustomerPackingNote = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERPACKINGNOTE);

        if (usePointOfSale || hasDirectInvoiceAllServices) {
            // Named action for the F6 binding below; a button click goes through
            // InvoiceActionListener instead, and both paths end in actionGenerateAndPrintInvoices.
            AbstractAction generateAndPrintInvoicesAction = new AbstractAction("generateAndPrintInvoices") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    actionGenerateAndPrintInvoices();
                }
            };

            btnInvoices = new JABSButton(true);
            btnInvoices.setText(res.getString("btnPrintDirectInvoice"));
            btnInvoices.setToolTipText(res.getString("btnPrintDirectInvoiceToolTip"));
            btnInvoices.setTABTraverseable(false);
            btnInvoices.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
            // WHEN_IN_FOCUSED_WINDOW makes F6 work anywhere in the window, and the true argument
            // fires it on key release.
            btnInvoices.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true), "generateAndPrintInvoices");
            btnInvoices.getActionMap().put(generateAndPrintInvoicesAction.getValue(Action.NAME), generateAndPrintInvoicesAction);
            invoiceListener = new InvoiceActionListener();
            btnInvoices.addActionListener(invoiceListener);

            listToolBar.add(btnInvoices);
        }
        // The user-instruction button supplied by the superclass toolbar is dropped for this
        // table.
        listToolBar.remove(btnUserInstruction);
        return listToolBar;
    }

    @Override
    public void refreshButtons() {
        super.refreshButtons();

        if (usePointOfSale || hasDirectInvoiceAllServices) {
            // Only access level 0 counts as full access; any other level keeps the button
            // disabled.
            boolean fullAccess = (getAccessLevel() == 0);

            if (btnInvoices.isVisible()) {
                btnInvoices.setEnabled(shouldBeVisible() && (tabNr == 2 || tabNr == 4) && fullAccess && areRowsSelectedForInvoicing());
            }
        }

        // With the customer-packing-note module, the selection must also pass
        // areRowsSelectedForPrintDirectInv; this check can only turn the button off, never on.
        if ((btnInvoices != null) && btnInvoices.isVisible() && hasCustomerPackingNote) {
            if (!areRowsSelectedForPrintDirectInv()) {
                btnInvoices.setEnabled(false);
            }
        }
    }

    /**
     * True only when settlement is inactive, a customer is set and one of the two invoicing
     * modules is present, and the customer either invoices deliveries directly or invoices all
     * services directly with invoice frequency ID 5.
     */
    protected boolean shouldBeVisible() {
        if (isSettlementActive) {
            return false;
        } else if (customer != null) {
            if (usePointOfSale || hasDirectInvoiceAllServices) {
                return customer.isDirectInvDeliveries() || (customer.isDirectInvAllServices() && customer.getInvoiceFrequency() != null && customer.getInvoiceFrequency().getID() == 5L);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Used when invoicing starts without a customer. Takes the customer ID from the first selected
     * row, whether DTO or full PackingNote, and stays -1 otherwise. A failed lookup is logged and
     * leaves customer null.
     */
    private void loadCustomerIfNotLoaded() {
        if (this.customer != null) {
            return;
        }

        long customerID = -1L;
        if (this.selectedRows != null && !this.selectedRows.isEmpty()) {
            Object pn = this.selectedRows.get(0);

            if (pn instanceof DTOPackingNote) {
                customerID = ((DTOPackingNote) pn).getCustomerID();
            } else if (pn instanceof PackingNote) {
                customerID = ((PackingNote) pn).getCustomer().getID();
            }
        }
        Customer cust = null;
        try {
            cust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(customerID);
        } catch (Exception e) {
            logger.error("", e);
        }

        this.customer = cust;

    }

    /**
     * DTO rows are reloaded as full PackingNote objects and other rows are passed on as they are.
     * The form learns whether the notes have more than one invoice business unit. In all-services
     * mode an invalid selection shows an error instead of the form, and any other failure is shown
     * in a dialog.
     */
    protected void actionGenerateAndPrintInvoices() {
        try {
            if ((this.selectedRows == null) || this.selectedRows.isEmpty()) {
                return;
            }

            // Must run before isCustomerDirectInvAllServices, which reads the customer this may
            // load.
            loadCustomerIfNotLoaded();

            boolean isCustomerDirectInvAllServices = isCustomerDirectInvAllServices();

            invoiceGenerationForm = new GenerateDirectInvoicesFromDeliveryNotesForm(getDialogInfo(), getParentFrame(), this, "MaintainDeliveryNotes", tabNr, isCustomerDirectInvAllServices);

            ArrayList rowsPN = new ArrayList();
            boolean differentInvoicingBU = false;

            if (this.selectedRows != null && !this.selectedRows.isEmpty()) {
                Iterator it = this.selectedRows.iterator();
                BusinessUnit bu = null;

                Object pn;
                while (it.hasNext()) {
                    pn = it.next();
                    if (pn instanceof DTOPackingNote) {
                        try {
                            pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(((DTOPackingNote) pn).getID(), true, isCustomerDirectInvAllServices, false);
                            // The first loaded note's invoice BU is the reference; for example,
                            // with BUs A, A, B the flag is set on the third note and stays set.
                            if (bu == null) {
                                bu = ((PackingNote) pn).getInvoiceBU();
                            }
                            if (!differentInvoicingBU && !bu.equals(((PackingNote) pn).getInvoiceBU())) {
                                differentInvoicingBU = true;
                            }
                            rowsPN.add(pn);
                        } catch (Exception e) {
                            // A note that fails to load is reported and left out, and the form
                            // still receives the remaining notes.
                            ExceptionHandler.handle(e);
                        }
                    } else {
                        rowsPN.add(pn);
                    }
                }
            }
            invoiceGenerationForm.setDifferentInvoicingBU(differentInvoicingBU);
            invoiceGenerationForm.setDeliveryNotes(rowsPN);

            if (isCustomerDirectInvAllServices && !invoiceGenerationForm.isValidSelectionPackingNotes()) {
                JOptionPane.showMessageDialog(this, res.getString("msgInvalidSelecion"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            invoiceGenerationForm.setVisible(true);
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "");
            return;
        }
    }

    /**
     * True only when at least one row is selected and every row has status code "30", no
     * free-of-charge reason, an origin other than 13 and an invoice status other than 2. The first
     * failing row ends the check. Every row is cast to DTOPackingNote.
     */
    public boolean areRowsSelectedForInvoicing() {
        if (this.selectedRows.isEmpty()) {
            return false;
        }

        Iterator it = this.selectedRows.iterator();
        DTOPackingNote pn = null;
        while (it.hasNext()) {
            pn = (DTOPackingNote) it.next();
            if (!pn.getStatusCode().equals("30") || (pn.getFreeOfChargeReasonCode() != null) || (pn.getOrigin() == 13) || (pn.getInvoiceStatus() == 2)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void processFinished() {
        // Reloads the rows once a process has finished, so they reflect its results.
        populate();
    }

    @Override
    public void processStarted() {
        // Keeps the invoice button disabled while the process runs.
        this.btnInvoices.setEnabled(false);
    }

    @Override
    protected IABSTableModel initTableModel() {
        // Column 42 edits are written to a full PackingNote. Column 69 is always editable, tab 4
        // is otherwise read-only, and columns 64 on tab 4 and 12 map to other property names.
        return new PackingDeliveryNotesTableModel(getDialogInfo()) {

            @Override
            public void setValueAt(Object value, int row, int col) {
                Object pn = null;
                // DTO rows are reloaded as a full PackingNote so the flag can be set. A failed
                // load is logged and leaves pn null, which sends the edit to the superclass.
                if (getObjectAt(row) instanceof DTOPackingNote) {
                    try {
                        pn = ProxyAppServer.getInstance().getDeliveryMgr(PackingDeliveryNotesPerCustomerTable.this.getDialogInfo()).getPackingNote(((DTOPackingNote) getObjectAt(row)).getID(), false, false, false);
                    } catch (Exception e) {
                        PackingDeliveryNotesPerCustomerTable.logger.error("", e);
                    }
                } else {
                    pn = getObjectAt(row);
                }

                // Null values are dropped, but only after the note has already been loaded.
                if (value == null) {
                    return;
                }

                if ((pn != null) && (col == 42)) {
                    ((PackingNote) pn).setShowOnInvoiceAppendix(((Boolean) value).booleanValue());
                    updateObject(row, pn);
                } else {
                    super.setValueAt(value, row, col);
                }
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                // Checked before the tab-4 rule, so column 69 stays editable on every tab.
                if (col == 69) {
                    return true;
                }
                if (tabNr == 4) {
                    return false;
                }
                // Column 42 is editable when no customer is set, or when the customer suppresses
                // neither single nor batch delivery-note printing.
                if (col == 42) {
                    return ((customer == null) || (!customer.isSuppressPrintDelNote() && !customer.isSuppressPrintDelNoteBatch()));
                }
                return super.isCellEditable(row, col);
            }

            @Override
            public String getColumnProperty(int col) {
                if ((col == 64) && (tabNr == 4)) {
                    return "salesNote"; // property name
                }
                if (col == 12) {
                    return "plantDepartment";
                }
                return super.getColumnProperty(col);
            }
        };
    }

    @Override
    protected void configureTable() {
        super.configureTable();

        // The column 42 editor's validator saves the new value on the server as soon as the cell
        // is edited.
        BooleanCellEditor bce = BooleanCellEditor.createBooleanCellEditor();
        table.setCellEditor(42, bce);
        bce.setValidator(new ABSValidator() {

            @Override
            public boolean validateObject(Object obj) {
                boolean val = false;

                // A null value is accepted without any server call.
                if (obj == null) {
                    return true;
                }

                val = ((Boolean) obj).booleanValue();

                // Converts the editing row from view to model index, because sorting can reorder
                // the view.
                int row = table.convertViewRowToModelRow(table.getEditingRow());

                PackingNote pn = null;
                try {
                    // A failed load is ignored and leaves pn null, so no update is sent.
                    pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(((DTOPackingNote) tableModel.getObjectAt(row)).getID(), false, false, false);
                } catch (Exception e) {
                }

                List<Long> n = null;
                try {
                    if (pn != null) {
                        // The server returns the IDs of the notes it updated; an empty list is
                        // treated like null, so no row is touched.
                        n = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updatePackingNoteForShowOnInvoiceAppendix(pn.getID(), val);
                    }
                    if ((n != null) && n.isEmpty()) {
                        n = null;
                    }
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                }

                // For each table row whose note ID is in the returned list, a full PackingNote
                // also gets its flag set, and column 42 of the model is written with the new
                // value.
                if (n != null) {
                    Object pn1;
                    for (int k = 0; k < table.getRowCount(); k++) {
                        pn1 = tableModel.getObjectAt(k);
                        if ((pn1 instanceof PackingNote) && n.contains(((PackingNote) pn1).getID())) {
                            ((PackingNote) pn1).setShowOnInvoiceAppendix(val);
                            tableModel.setValueAt(val, row, 42);
                        } else if ((pn1 instanceof DTOPackingNote) && n.contains(((DTOPackingNote) pn1).getID())) {
                            tableModel.setValueAt(val, row, 42);
                        }
                    }
                }

                // The edit is always accepted, even when the server update failed.
                return true;
            }
        });

        table.setCellRenderer(5, null);
        table.setCellRenderer(43, null);

    }

    @Override
    public void cancelEditing() {
        // Acts only while a cell is being edited; if re-entering edit on that cell fails, it
        // returns without cancelling.
        if (table.isEditing()) {
            if (!table.editCellAt(table.getEditingRow(), table.getEditingColumn())) {
                return;
            }
            table.editingCanceled(null);
        }
    }

    @Override
    public boolean areRowsSelectedForReExportDeliveryNotes() {
        // Re-export also requires a customer who exports delivery-note info.
        return ((this.customer != null) && this.customer.isExportDelNoteInfo() && super.areRowsSelectedForReExportDeliveryNotes());
    }

    /**
     * Same customer test as the all-services branch of shouldBeVisible, but it also requires the
     * all-services module, so the point-of-sale module alone is not enough.
     */
    public boolean isCustomerDirectInvAllServices() {
        return hasDirectInvoiceAllServices && (this.customer != null) && this.customer.isDirectInvAllServices()
                && (this.customer.getInvoiceFrequency() != null) && (this.customer.getInvoiceFrequency().getID() == 5L);
    }

    /**
     * Click handler for btnInvoices; kept as a field instance so actionDestroy can remove it.
     */
    private class InvoiceActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            actionGenerateAndPrintInvoices();
        }

    };

    /**
     * True when at least one row is selected and no row has origin 16 or 14 or is a linked note
     * with a status other than "30". A null row counts as allowed.
     */
    public boolean areRowsSelectedForPrintDirectInv() {
        if (this.selectedRows.isEmpty()) {
            return false;
        }

        Iterator it = this.selectedRows.iterator();
        DTOPackingNote pn = null;
        boolean found = false;
        while (it.hasNext()) {
            pn = (DTOPackingNote) it.next();
            boolean isDisabledForCustomerPackingNote = pn != null && (pn.getOrigin() == 16 || pn.getOrigin() == 14
                    || (pn.isLinkedNote() && !pn.getStatusCode().equals("30")));
            if (isDisabledForCustomerPackingNote) {
                return false;
            } else {
                found = true;
            }

        }

        return found;

    }

    @Override
    public boolean actionDestroy(boolean poolJPO) {

        // Detaches the click listener before the superclass tears the form down.
        if ((btnInvoices != null) && (invoiceListener != null)) {
            btnInvoices.removeActionListener(invoiceListener);
        }

        return super.actionDestroy(poolJPO);
    }

}
