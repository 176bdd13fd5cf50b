/*
 * Shows a search dialog listing the contact persons of the customer held by the attached search
 * field, and lets the user add a new contact for that customer. Every access to that customer
 * casts the search field to JABSContactPersonSearchFields, so the field must be of that type.
 * populateTable asks the server customer manager for the customer's contacts, filtered by the
 * active-only check box, and loads them into the table model behind the sorter. paintSearchDialog
 * lays out the customer display and does the first load. The add button opens AddContactDialog,
 * whose form creates the contact, closes the window and reloads the table.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.models.customer.ContactPersonsSearchFieldTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSExclusiveSearchDialog;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSSearchField;
import obvatia.swing.JABSTextField;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSPrintButton;
import obvatia.swing.button.JABSShowColumnsButton;
import obvatia.swing.table.ABSTableSorter;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 *
 * Search Dialog for persistent object Contact Person
 */
public class JABSContactPersonSearchDialog extends JABSExclusiveSearchDialog<ContactPerson> {

    /**
     * Starts as the ContactPerson bundle but initialiseInputControls replaces it with the
     * ConsumptionPoint bundle, so later lookups, including the titles in AddContactDialog, read
     * whichever bundle it holds at that moment.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContactPerson_Res");
    private JLabel lblCustomer;
    private JABSTextField txtCustomer;
    /**
     * createAddToolPanel adds this box to the panel, so it relies on initialiseInputControls
     * having created it first.
     */
    protected JABSCheckBox cbActive;

    public JABSContactPersonSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField) {
        this(dialogInfo, searchField, null);
    }

    public JABSContactPersonSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField, JFrame frame) {
        super(dialogInfo, searchField, frame);
    }

    @Override
    protected int getItemLengthToDisplay() {
        return 400;
    }

    @Override
    protected void createAddToolPanel() {
        addToolPanel = new JPanel();
        addToolPanel.add(cbActive);
    }

    @Override
    protected void configureTable() {
        // Registers column 0 as a sort criterion for the results table.
        tblSearchResults.addSortCriteria(0, true, false);
    }

    @Override
    protected void paintToolBarPanel() {
        ArrayList tbList = new ArrayList<>();
        btnShowColumns = new JABSShowColumnsButton(true);
        btnShowColumns.addActionListener(e -> {
            actionShowColumns();
        });
        // The add button is offered only when a customer is set, because a new contact is attached
        // to that customer on create.
        if (((JABSContactPersonSearchFields) this.searchField).getCurrentCustomer() != null) {
            AbstractAction addAction = new AbstractAction("add") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    actionAdd();
                }
            };
            JABSAddButton btnAdd = new JABSAddButton(true);
            // Maps Insert, on key release, to the "add" action while the window holds focus.
            btnAdd.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, true), "add");
            // Registering the action under its name "add" lets the Insert binding above resolve to
            // it, so the key and a click both end in actionAdd.
            btnAdd.getActionMap().put(addAction.getValue(Action.NAME), addAction);
            btnAdd.addActionListener(e -> {
                actionAdd();
            });
            tbList.add(btnAdd);

        }
        tbList.add(btnShowColumns);
        btnPrint = new JABSPrintButton(true);
        btnPrint.addActionListener(e -> {
            actionPrint();
        });
        tbList.add(btnPrint);
        toolBar = new JABSScrollableToolBar(tbList);
    }

    @Override
    public void closeDialog(int selectedRow) {
        // A value of -1 means no row was chosen, and the search field's customer is then left
        // unchanged.
        if (selectedRow != -1) {
            ContactPerson contact = (ContactPerson) this.tblSearchResultsModel.getObjectAt(selectedRow);
            ((JABSContactPersonSearchFields) this.searchField).setCurrentCustomer(contact.getCustomer());
        }
        super.closeDialog(selectedRow);
    }

    protected void actionAdd() {
        // The whole add window, with its form, is built in the AddContactDialog constructor and
        // only shown here.
        AddContactDialog contactPersonDialog = new AddContactDialog(this.getDialogInfo(), (JFrame) this.getParent());
        contactPersonDialog.setVisible(true);
    }

    @Override
    public void initialiseInputControls() {
        res = ABSResourceBundle.getBundle("ConsumptionPoint_Res");

        lblCustomer = new JLabel(res.getString("selectedCustomer"));
        txtCustomer = new JABSTextField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        txtCustomer.setEnabled(false);
        lblCustomer.setLabelFor(txtCustomer);

        Customer currentCust = ((JABSContactPersonSearchFields) this.searchField).getCurrentCustomer();
        // Shows number and name joined by " | ", for example number 1042 and name North Depot give
        // "1042 | North Depot". With no customer the text is empty.
        txtCustomer.setText((currentCust != null ? (currentCust.getNumber() + " | " + currentCust.getName()) : ""));
        cbActive = new JABSCheckBox(res.getString("cbOnlyActive"));

        // Changing the filter reloads the contacts straight away, with the new check box state.
        cbActive.addActionListener(e -> {
            populateTable();
        });
    }

    @Override
    public void initialiseOutputControls() {
        super.initialiseOutputControls();

        // Only column selection changes matter here: each one enables OK. The other listener
        // callbacks do nothing.
        getTable().getColumnModel().addColumnModelListener(new TableColumnModelListener() {

            @Override
            public void columnAdded(TableColumnModelEvent tcme) {
            }

            @Override
            public void columnRemoved(TableColumnModelEvent tcme) {
            }

            @Override
            public void columnMoved(TableColumnModelEvent tcme) {
            }

            @Override
            public void columnMarginChanged(ChangeEvent ce) {
            }

            @Override
            public void columnSelectionChanged(ListSelectionEvent lse) {
                btnOk.setEnabled(true);
            }
        });

    }

    /**
     * The server is queried by the current customer's ID; when no customer is set, no request is
     * sent and the table is left as it is.
     */
    public void populateTable() {
        List<ContactPerson> list = null;
        try {
            Customer currentCust = ((JABSContactPersonSearchFields) this.searchField).getCurrentCustomer();
            // With no customer the method returns before any server call, so the table contents
            // and OK state stay as they were.
            if (currentCust == null) {
                return;
            }
            // The check box state is sent as the second argument, so the server returns only
            // active contacts while it is ticked.
            list = ProxyAppServer.getInstance().getCustomerMgr(
                    getDialogInfo()).getAllContactPersonsPerCustomer(currentCust.getID(),
                            cbActive.isSelected());

            ((ContactPersonsSearchFieldTableModel) ((ABSTableSorter) getTable().getModel()).
                    getModel()).setDataArray(list);

            // The first row is selected and OK enabled only when contacts came back. An empty or
            // null result leaves OK as it was.
            if (!(list == null || list.isEmpty())) {
                getTable().setRowSelectionInterval(0, 0);
                btnOk.setEnabled(true);
            }
            getTable().repaint();
        } catch (ServerArchipelException ex) {
            // On a server error the table keeps its previous data and the error goes to the shared
            // handler.
            ExceptionHandler.handle(ex);
        }
    }

    @Override
    public void paintSearchDialog() {
        myPanel.setPreferredSize(new Dimension(700, 35));
        myPanel.addComponent(lblCustomer, 1, 1);
        myPanel.addComponent(txtCustomer, 1, 2);
        // The first load happens here, using the customer the search field holds when the dialog
        // is painted.
        populateTable();

    }

    /**
     * Entry form for one new contact. The key-field, focus and Enter hooks are overridden with
     * empty bodies, so they do nothing in this form.
     */
    private class ContactPersonDialog extends JDataEntryPanel {

        public ContactPersonDialog(DTODialogInfo dialogInfo) {
            super(dialogInfo);
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JContactPerson(getDialogInfo(), 1) {
                @Override
                public PersistentObject getParentObject() {
                    // The new contact's parent is the search field's current customer, read at
                    // call time rather than stored.
                    return ((JABSContactPersonSearchFields) searchField).
                            getCurrentCustomer();
                }

                @Override
                public int getMode() {
                    return 1;
                }

                @Override
                public void create() throws Exception {
                    // The customer is set on the object before it is sent, then the ID the server
                    // returns is written back, so the object matches the stored record.
                    ContactPerson contact = (ContactPerson) getCurrentObject();
                    contact.setCustomer(((JABSContactPersonSearchFields) searchField).
                            getCurrentCustomer());
                    long id = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                            genericCreate(contact);
                    contact.setID(id);
                }

            };
        }

        @Override
        public boolean actionSave() {
            // Saving is refused while child dialogs cannot be closed.
            if (!absPresentationObject.canCloseChildDialogs()) {
                return false;
            }
            final boolean wasSaved = saveCurrentRecord();
            if (wasSaved) {
                // Clearing runs actionCancel, which in AddContactDialog disposes the window. The
                // outer table is reloaded after that, so it then shows the new contact.
                clearAllFields();
                populateTable();
                return true;
            } else {
                return false;
            }

        }

        @Override
        public void clearAllFields() {
            super.clearAllFields();
            // Every clear also cancels, so a subclass's actionCancel runs on each successful save
            // as well as on an explicit cancel.
            actionCancel();
        }

        @Override
        public void enableKeyFields() {
        }

        @Override
        public void firstKeyFieldGetFocus() {
        }

        @Override
        public void firstModifiableFieldGetFocus() {
        }

        @Override
        protected void actionEnterPressed() {
        }

    }

    protected class AddContactDialog extends JABSDialog {

        private ContactPersonDialog form;

        public AddContactDialog(DTODialogInfo dialogInfo, JFrame frame) {
            super(dialogInfo, frame, res.getString("titleContact_Person"), true);
            getContentPane().setLayout(new FlowLayout());
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            form = new ContactPersonDialog(getDialogInfo()) {
                @Override
                public void actionCancel() {
                    // Cancel here closes the whole add window rather than only resetting the form.
                    absPresentationObject.setSomethingChanged(false);
                    AddContactDialog.this.dispose();
                }
            };
            form.setTitle(res.getString("titleContact_Person"));
            form.setAccessLevel(0);
            form.setMode(1);

            getContentPane().add(form);
            form.setVisible(true);
            // pack sizes the window from the FlowLayout arrangement. The layout is then switched
            // and the same form added again at the center, so it fills the window when resized.
            pack();
            setLayout(new BorderLayout());
            add(form, BorderLayout.CENTER);

            setLocationRelativeTo(JABSContactPersonSearchDialog.this);
        }

        @Override
        public void dispose() {
            // The form is destroyed before the window itself on every close path, including
            // cancel, save and the close button.
            form.actionDestroy();
            super.dispose();
        }
    }

}
