/*
 * A Swing grid that lists customer contacts (the communication log) and lets users add, modify,
 * delete and e-mail them. It is built in three ways: as a child grid under a customer form, inside
 * the Contact Monitor, or as a main-form presentation. The constructor chosen decides isChild,
 * calledFromContactMonitor and which filter controls are visible. Selection changes drive the
 * toolbar rules in actionSelectionChanged and refreshButtons. getCollection and checkFilters build
 * the SelectionCriteria sent to the application server, adding the current-user, customer, status
 * or date, and Contact Monitor conditions. Deletion is routed through customDeleteAction so that
 * contacts with linked contacts get the master deletion form.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.EmailHelper;
import obvatia.forms.JContactMonitorPresentation;
import obvatia.models.applicationaccess.ContactTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.ABSSettingsEvent;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SelectionCriteria.ConditionObject;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The Contact AbstractTable - communication log
 *
 */
public class ContactTable extends JABSTablePanel implements ListSelectionListener {

    /**
     * The null checks on res in getButtonsToolBarLoad and ShowFilterRBBtnGroup exist because this
     * initializer runs only after the superclass constructor returns. Hooks the superclass calls
     * before then see res as null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
    /**
     * Radio group with value 1 (show open only) and value 2 (show all from the date in
     * dfFromDate). It is created in createAddToolPanel and hidden in Contact Monitor mode.
     */
    ABSRBBtnGroup rbShowFilter;
    JABSDateField dfFromDate;

    /**
     * True for the customer-form and Contact Monitor grids and false for the main-form grid.
     * checkFilters applies its customer and status/date filtering only when this is true.
     */
    boolean isChild;
    SysUserProfile currentUser;
    /**
     * Call number fetched from the server sequence in actionsBeforeAdd and handed to the
     * ContactDialog. It is reset to 0 when the sequence cannot be read.
     */
    long nextCallNumber = 0;
    /**
     * Created lazily by createDataEntryDialog. Until then actionsBeforeAdd skips the
     * delivery-scheme check.
     */
    ContactDialog contactDialog = null;
    protected JABSButton btnEMail;
    private JABSButton btnLaunchEmailForContactPerson;
    /**
     * Server setting ALLOWDELETECONTACTMESSAGE. The delete button can only be enabled when it
     * equals 1.
     */
    private int ssAllowDeleteContactMessage;
    /**
     * At most one master deletion form is held. A new one disposes the previous one first.
     */
    private ContactMasterDeletionForm contactMasterDeletionForm;
    private boolean calledFromContactMonitor;
    private JABSCheckBox cbShowOnlyCreatedByMe;
    private JABSCheckBox cbShowOnlyFollowedUpByMe;
    /**
     * Criteria supplied by the Contact Monitor through setContactMonitorSelectionCriteria.
     * populate starts from them, addAdditionalFilterConditions merges them into queries, and the
     * two "only mine" checkboxes edit their FILTER_ conditions.
     */
    private SelectionCriteria contactMonitorSelectionCriteria;
    private JContactMonitorPresentation jContactMonitorPresentation;
    /**
     * Only acted on when it equals 1, which turns on the delivery-scheme check before adding a
     * contact.
     */
    private int ssAddContactWithNoDeliveryScheme;
    /**
     * Customer whose delivery schemes actionsBeforeAdd inspects. It must be set through
     * setCustomer before an add in child mode when the delivery-scheme setting is 1.
     */
    private Customer customer;

    /**
     * Constructor for the grid opened from parent object
     *
     * @param parentDataEntryForm
     */
    public ContactTable(JABSPresentationObject parentDataEntryForm) {
        // Child-grid setup: access level and parent come from the owning form. currentUser is
        // normally still null here, so checkCurrentUser loads it before the selection listeners
        // and events are wired.
        super(parentDataEntryForm.getDialogInfo(), false, 115, false, true, true, true);
        setTitle(res.getString("titleContacts"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
        isChild = true;
        loadSystemSettingsAndModules();
        if (currentUser == null) {
            checkCurrentUser();
        }
        // The ContactTable itself listens so that valueChanged can update the toolbar and the
        // e-mail button on every selection change.
        table.getSelectionModel().addListSelectionListener(this);
        // addEventsOnComponents dereferences btnLaunchEmailForContactPerson. It therefore relies
        // on getButtonsToolBarLoad having created that button during the superclass constructor.
        addEventsOnComponents();
        setLoadingIntervalOnGrid();
    }

    /**
     * Constructor for the grid opened from Contact Monitor 
     *
     * @param jContactMonitorPresentation
     */
    public ContactTable(JContactMonitorPresentation jContactMonitorPresentation) {
        // Contact Monitor setup. No parent object is set, and the tool panel swaps the open/date
        // filter for the two "only mine" checkboxes.
        super(jContactMonitorPresentation.getDialogInfo(), false, 119, false, true, false, true);
        this.jContactMonitorPresentation = jContactMonitorPresentation;
        setTitle(res.getString("titleContacts"));
        calledFromContactMonitor = true;
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setDelFromDatabase(true);
        if (currentUser == null) {
            checkCurrentUser();
        }
        table.getSelectionModel().addListSelectionListener(this);
        addEventsOnComponents();
        setLoadingIntervalOnGrid();
        isChild = true;
        // checkCurrentUser runs a second time here. Each call reloads the profile and registers
        // one more selection listener that calls actionSelectionChanged.
        checkCurrentUser();
        loadSystemSettingsAndModules();
        // These checkboxes and rbShowFilter/dfFromDate were built by createAddToolPanel during the
        // superclass constructor. They have no field initializers, so those values survive.
        cbShowOnlyCreatedByMe.setVisible(true);
        cbShowOnlyFollowedUpByMe.setVisible(true);
        rbShowFilter.setVisible(false);
        dfFromDate.setVisible(false);
    }

    /**
     * Constructor for the Presentation on Main Form
     *
     * @param dialogInfo
     * @param parent
     */
    public ContactTable(DTODialogInfo dialogInfo, Frame parent) {
        // Main-form setup: isChild is false, so checkFilters adds no customer or status filters.
        // The additional tool panel with the filters is hidden.
        super(dialogInfo, true, 119, false, true, true, true);
        setTitle(res.getString("titleContacts"));
        isChild = false;
        checkCurrentUser();
        loadSystemSettingsAndModules();
        addToolPanel.setVisible(false);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        table.getSelectionModel().addListSelectionListener(this);
        addEventsOnComponents();
        setLoadingIntervalOnGrid();
    }

    /**
     * Load system settings
     */
    private void loadSystemSettingsAndModules() {
        ssAllowDeleteContactMessage = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWDELETECONTACTMESSAGE");
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // enableDisableToolbarButtons is inherited. refreshButtons then sets btnEMail from the
        // follow-up state of all selected rows.
        enableDisableToolbarButtons();
        refreshButtons();
    }

    /**
     * Enable/disable buttons according to whether the selected contacts has the
     * Follow up field filled or not
     */
    public void refreshButtons() {
        // btnEMail is enabled only when at least one row is selected and every selected contact
        // has a non-empty follow-up user name. For example, with three rows selected, one without
        // a follow-up user disables it.
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows == null || selectedRows.length == 0) {
            btnEMail.setEnabled(false);
            return;
        }
        boolean mayEnable = true;
        for (int i = 0; i < selectedRows.length; i++) {
            // Selected indices are view rows, so they are converted to model rows before reading
            // the contact, since sorting can reorder the view.
            Contact contact = (Contact) tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
            if (contact == null || contact.getFollowUpByUserName() == null || contact.getFollowUpByUserName().isEmpty()) {
                mayEnable = false;
                break;
            }
        }
        btnEMail.setEnabled(mayEnable);
    }

    @Override
    public void settingChanged(ABSSettingsEvent ev) {
        // Settings events of type 8 stop here. All other types go to the superclass handler.
        if (ev.getType() == 8) {
            return;
        }

        super.settingChanged(ev);
    }

    /**
     * Refresh the Load All button
     */
    public void setLoadingIntervalOnGrid() {
        // Delegates to the inherited refreshLoadAllBtn. Every constructor calls this as its last
        // setup step.
        refreshLoadAllBtn();
    }

    /**
     * Before Add:<br>
     * -request next call number<br>
     * -check customer delivery scheme if necessary<br>
     * Note that the error message gets displayed here.
     */
    @Override
    protected boolean actionsBeforeAdd() throws Exception {

        // check if customer has a delivery scheme 
        if (contactDialog != null && getParentObject() != null && !calledFromContactMonitor && this.ssAddContactWithNoDeliveryScheme == 1) {
            // customer has no delivery scheme of its own: look at the active child delivery schemes
            if (customer.getAllDeliverySchemes().isEmpty()) {
                // The contact held by the dialog loads the active delivery schemes for the
                // customer. The master-account flag decides how they are gathered, and the
                // children list is read back right after.
                boolean isMasterAccount = contactDialog.thisContact.isMasterAccount(customer);
                contactDialog.thisContact.loadActiveCustomerDeliveryScheme(customer, isMasterAccount);
                // get all child delivery schemes
                List<Long> activeCustomerDeliverySchemeChildren = contactDialog.thisContact.getActiveCustomerDeliverySchemeChildren();
                // No own schemes and no active child schemes: the user gets the error dialog and
                // false is returned, so the add is aborted before a call number is consumed.
                if (activeCustomerDeliverySchemeChildren.isEmpty()) {
                    JOptionPane.showMessageDialog(getParentFrame(), this.res.getString("msgCustomerWithNoDelScheme"), this.res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }

        try {
            // The sequence name is per business unit. A unit with code "BU1" reads
            // SEQ_CONTACTMGR_BU1. The value is also pushed into an already-created dialog, because
            // createDataEntryDialog only passes it when the dialog is first made.
            nextCallNumber = ProxyAppServer.getInstance()
                    .getApplicationAccessMgr(getDialogInfo())
                    .getSequenceNextVal("SEQ_CONTACTMGR_" + ABSSettings.getCurrentBusinessUnit().getCode());
            if (contactDialog != null) {
                contactDialog.setNextCallNumber(nextCallNumber);
            }
        } catch (Exception e) {
            // A failure here is reported as call numbers not being defined for the current
            // business unit. The add is then aborted with the number reset to 0.
            ExceptionHandler.handleWithDialog(e,
                    res.getString("msgContact_Manager_note_numbers") + " " + ABSSettings.getCurrentBusinessUnit().getCode() + " " + res.getString("msgAre_not_defined"),
                    getParentFrame());
            nextCallNumber = 0;
            return false;
        }
        return true;
    }

    @Override
    public ArrayList<JABSButton> getButtonsToolBarLoad() {

        // Called by the superclass while it builds the toolbar, which can be before this class's
        // field initializers have run. That is why res may still be null below.
        btnEMail = new JABSButton(true);
        if (res == null) {
            res = ABSResourceBundle.getBundle("ContactManager_Res");
        }
        btnEMail.setText(res.getString("btnEmailContact"));
        btnEMail.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/emailinvoice.gif"));
        // Clicking it sends e-mail for all selected contacts. refreshButtons enables it only when
        // each selected contact has a follow-up user.
        btnEMail.addActionListener(e -> actionEmail());

        // Email on Contact Person
        btnLaunchEmailForContactPerson = new JABSButton(true);
        btnLaunchEmailForContactPerson.setText(res.getString("btnEmailContactPerson"));
        btnLaunchEmailForContactPerson.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/mailtoolbar.png"));
        btnLaunchEmailForContactPerson.setToolTipText(res.getString("btnEmailContactPerson"));
        // Starts disabled. Its action listener is attached in addEventsOnComponents, and
        // actionSelectionChanged enables it for a single row that has an address.
        btnLaunchEmailForContactPerson.setEnabled(false);

        // The superclass buttons come first and the two e-mail buttons are appended after them, so
        // they appear at the end of the toolbar.
        ArrayList<JABSButton> tbList = super.getButtonsToolBarLoad();
        if (tbList == null) {
            tbList = new ArrayList<>();
        }
        tbList.add(btnEMail);

        tbList.add(btnLaunchEmailForContactPerson);

        if (this.btnDelete != null) {
            // The action bound to the Delete key is removed as a listener from the delete button,
            // and customDeleteAction is added. This is how the linked-contact handling gets in
            // front of the standard delete.
            this.btnDelete.removeActionListener(this.btnDelete.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false)));
            this.btnDelete.addActionListener(event -> customDeleteAction(event));
        }

        return tbList;
    }
    
    private void customDeleteAction(ActionEvent event){
        // Each selected contact is asked for its linked contacts on the server. Contacts with
        // links become masters; the others go into a map keyed by their position in the selection.
        // If the server call fails, the error is handled and the contact counts as having no
        // links.
        int[] rows = this.getTable().getSelectedRows();
        List<Contact> masterContacts = new ArrayList<>();
        Map<Integer, Contact> normalContacts = new HashMap<>();
        for (int i = 0; i < rows.length; i++) {
            int modelRow = getTable().convertViewRowToModelRow(rows[i]);
            Contact contact = (Contact) getTableModel().getObjectAt(modelRow);
            List<Contact> linkedContacts = new ArrayList<>();

            try {
                linkedContacts = ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).getLinkedContacts(contact.getID());
            } catch (ServerArchipelException e1) {
                ExceptionHandler.handle(e1);
            }
            if (!linkedContacts.isEmpty()) {
                contact.setLinkedContacts(linkedContacts);
                masterContacts.add(contact);
            }else{
                normalContacts.put(i, contact);
            }
        }
        
        // Selected contacts that are linked to a selected master are dropped from the normal list,
        // so they are left to the master deletion form. Example: selecting A, which links to B,
        // and B itself leaves A as master and removes B from the map.
        masterContacts.stream()
            .map(contact -> contact.getLinkedContacts())
            .flatMap(linked -> linked.stream())
            .forEach(x -> normalContacts.entrySet().removeIf(elem -> elem.getValue().getID() ==  x.getID()));
        
        // Without any master, the standard DeleteAction of JABSTablePanel runs instead of this
        // custom path.
        if(!masterContacts.isEmpty()){
            int result = JOptionPane.showConfirmDialog(myInstance, getDeleteErrorMessage(), res.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION == result) {
                // A master deletion form is opened for each master the user may delete. Each new
                // form disposes the previous one, so only the last one remains open.
                for (Contact c : masterContacts) {
                    if(this.isUserAllowToModifyOrDelete(c)){
                        if (this.contactMasterDeletionForm != null) {
                            this.contactMasterDeletionForm.setVisible(false);
                            this.contactMasterDeletionForm.dispose();
                            this.contactMasterDeletionForm = null;
                        }
                        this.contactMasterDeletionForm = new ContactMasterDeletionForm(c, this);
                    }
                }
                // Normal contacts are deleted in the database one by one, and only when the user
                // may delete them. An exception on one is handled and the loop continues with the
                // rest; the grid is refreshed afterwards.
                for (Map.Entry<Integer, Contact> c : normalContacts.entrySet()) {
                    if(this.isUserAllowToModifyOrDelete(c.getValue())){
                        try {
                            deleteRecord(c.getValue().getID());
                            tableModel.removeRow(c.getKey());
                        } catch (Exception e) {
                            ExceptionHandler.handle(e);
                        }
                    }
                }
                this.actionRefresh();
            }
        }else{
            (new JABSTablePanel.DeleteAction()).actionPerformed(event);
        }
    }

    /**
     * All selected rows are collected by contact ID and handled in one server call. The
     * message-agent check decides between filling log message details on the server and sending
     * mail directly.
     */
    private void actionEmail() {
        try {
            int[] selectedRows = table.getSelectedRows();
            List<Long> contactIDs = new ArrayList<>();
            for (int i = 0; i < selectedRows.length; i++) {
                Contact contact = (Contact) tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
                contactIDs.add(contact.getID());
            }
            List<String> withoutEmail = new ArrayList<>();

            if (ProxyAppServer.getInstance().getMessageMgr(getDialogInfo()).useMessageAgent(8, -1L)) {
                ProxyAppServer.getInstance().getMessageMgr(getDialogInfo()).fillMessageDetailsForLogMessage(contactIDs);
            } else {
                // Only the direct-send path fills withoutEmail. In the message-agent path the list
                // stays empty, so no warning is shown.
                withoutEmail = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).sendEmail(contactIDs);
            }

            if (!withoutEmail.isEmpty()) {
                JOptionPane.showMessageDialog(contactDialog, res.getString("msgContactsNoMail") + withoutEmail.toString(), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "Error");
        }
    }

    /**
     * Refresh toolbar and enable add if :<br>
     * -logged in user is contact manager with full rights or<br>
     * -user has master/detail access to contact<br>
     */
    @Override
    public void refreshToolbar() {
        // Users without full Contact Manager rights get the per-contact rules from
        // actionSelectionChanged instead of the standard toolbar refresh.
        if (currentUser != null && !currentUser.isContactManagerFullRights()) {
            actionSelectionChanged();
        } else {
            super.refreshToolbar();
        }
        // Add is controlled by hasFullAccess only in two cases: the Contact Monitor grid without a
        // parent, or a customer grid with a parent. The main-form grid (isChild false) keeps
        // whatever the refresh above set.
        if (isChild && ((getParentObject() == null && calledFromContactMonitor) || (getParentObject() != null && !calledFromContactMonitor))) {
            btnAdd.setEnabled(hasFullAccess());
        }

    }

    /**
     * Check current logged in user
     */
    public void checkCurrentUser() {
        // The session profile is reloaded from the server by its ID. If the load fails, the
        // session profile from getSysUserProfile is kept.
        currentUser = ProxyAppServer.getInstance().getSysUserProfile();
        try {
            currentUser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(currentUser.getID(), SysUserProfile.class);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        // Each call registers one more listener. The constructors and lazy checks can therefore
        // attach it more than once, and actionSelectionChanged then runs once per registration.
        getTable().getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> {
            actionSelectionChanged();
        });
    }

    /**
     * Set toolbar buttons enable for the selected contact following the rules :
     * -user is contact manager
     * -contact created by user
     * -user is assigned to contact(follow up by user)
     */
    public void actionSelectionChanged() {
        // Only the lead selected row is examined. The contact-person e-mail button additionally
        // requires exactly one selected row.
        int row = getTable().convertViewRowToModelRow(getTable().getSelectedRow());
        Contact contact = (Contact) getTableModel().getObjectAt(row);
        boolean singleRowSelected = getTable().getSelectedRows().length == 1;
        btnAdd.setEnabled(hasFullAccess());
        if (contact == null) {
            btnLaunchEmailForContactPerson.setEnabled(false);
            return;
        }
        ContactPerson contactPerson = contact.getContactPerson();
        // Either a non-empty contact-person address or a non-empty contact e-mail is enough,
        // matching the order actionLaunchEmail tries them in.
        boolean isEmailFilled = singleRowSelected && ((contactPerson != null && contactPerson.getEMail() != null && contactPerson.getEMail().length() > 0)
                || (contact.getContactEmail() != null && contact.getContactEmail().length() > 0));
        btnLaunchEmailForContactPerson.setEnabled(isEmailFilled);

        if (currentUser == null) {
            checkCurrentUser();
        }
        // Modify is first enabled and then handed to adjustToolbarButtons with a flag that is true
        // when the user may not modify or delete this contact.
        btnModify.setEnabled(true);
        adjustToolbarButtons(!isUserAllowToModifyOrDelete(contact));
        if (btnDelete != null) {
            // Delete needs both the ALLOWDELETECONTACTMESSAGE setting at 1 and the user's right on
            // this contact.
            btnDelete.setEnabled(ssAllowDeleteContactMessage == 1 && isUserAllowToModifyOrDelete(contact));
        }
    }
    
    /**
     * Checks if the user has Contact Manager full rights or if the contact is created by or is assigned to him 
     * @param contact
     * @return 
     */
    public boolean isUserAllowToModifyOrDelete(Contact contact){
        // Requires currentUser to be loaded. The three cases are: creator, full Contact Manager
        // rights, or follow-up user, with users compared by ID.
        return isContactCreatedByCurrentUser(contact) || currentUser.isContactManagerFullRights() || (contact.getFollowUpByUser() != null && currentUser.getID() == contact.getFollowUpByUser().getID());
    }

    /**
     * Checks if the Contact was created by the logged in user
     *
     * @param contact
     * @return True if the Contact was created by logged in user
     */
    public boolean isContactCreatedByCurrentUser(Contact contact) {
        // A contact with no creator recorded never counts as created by the current user.
        return contact.getCreatedByUser() != null && currentUser.getID() == contact.getCreatedByUser().getID();
    }

    /**
     * Override Tool panel to add Show filters/Contact users
     */
    @Override
    protected void createAddToolPanel() {
        // Called during the superclass constructor. The checkboxes start hidden, and only the
        // Contact Monitor constructor shows them.
        addToolPanel = new JPanel();
        this.cbShowOnlyCreatedByMe = new JABSCheckBox(res.getString("cbShowOnlyCreatedByMe"));
        this.cbShowOnlyCreatedByMe.addItemListener(e -> {
            // Inside the Contact Monitor the monitor rebuilds its own grid later on the event
            // thread. Otherwise, when monitor criteria exist, the FILTER_CREATED_BY_ME condition
            // is replaced with 1 when checked or -1 when unchecked, and the grid is repopulated.
            if (jContactMonitorPresentation != null) {
                SwingUtilities.invokeLater(jContactMonitorPresentation::populateGrid);
            } else if (this.contactMonitorSelectionCriteria != null) {
                // Remove current Filter
                ConditionObject co = this.contactMonitorSelectionCriteria.getConditionForField("FILTER_CREATED_BY_ME");
                if (co != null) {
                    this.contactMonitorSelectionCriteria.removeCondition(co);
                }
                this.contactMonitorSelectionCriteria.addCondition("FILTER_CREATED_BY_ME", SelectionCriteria.EQUAL, e.getStateChange() == ItemEvent.SELECTED ? 1 : -1, SelectionCriteria.AND);
                populate(contactMonitorSelectionCriteria);
            }
        });
        this.cbShowOnlyCreatedByMe.setVisible(false);
        addToolPanel.add(this.cbShowOnlyCreatedByMe);

        cbShowOnlyFollowedUpByMe = new JABSCheckBox(res.getString("cbShowOnlyFollowedUpByMe"));
        this.cbShowOnlyFollowedUpByMe.addItemListener(new ShowFollowedUpByMeListener());
        cbShowOnlyFollowedUpByMe.setVisible(false);
        addToolPanel.add(this.cbShowOnlyFollowedUpByMe);

        // The change listener is attached before setSelectedValue(1), so option 1 (open only) is
        // the starting filter.
        rbShowFilter = (new ShowFilterRBBtnGroup()).createABSRBBtnGroup();
        rbShowFilter.addPropertyChangeListener(new ShowFilterChangeListener());

        dfFromDate = new JABSDateField();
        // Picking a date in the field reloads the grid. checkFilters reads the same field as the
        // lower bound for newDate.
        dfFromDate.addPropertyChangeListener((PropertyChangeEvent evt) -> {
            if ("selectedItem".equals(evt.getPropertyName())) {
                populate();
            }
        });
        rbShowFilter.setSelectedValue(1);
        addToolPanel.add(rbShowFilter.getRBButton(1));
        addToolPanel.add(rbShowFilter.getRBButton(2));
        addToolPanel.add(dfFromDate);
    }

    /**
     * Create and return ContactDialog
     */
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Each call builds a new dialog and replaces contactDialog. It receives the last fetched
        // call number and the monitor flag.
        contactDialog = new ContactDialog(getDialogInfo(), getAccessLevel(), tableModel);
        contactDialog.setNextCallNumber(nextCallNumber);
        contactDialog.setCalledFromContactMonitor(calledFromContactMonitor);
        return contactDialog;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
            // Removes the Contact row in the database by ID. customDeleteAction calls it for
            // normal contacts.
            ProxyAppServer.getInstance()
                    .getApplicationAccessMgr(getDialogInfo())
                    .genericDelete(id, Contact.class);
    }

    /**
     * Set the TableModel
     *
     * @return
     */
    @Override
    protected IABSTableModel initTableModel() {
        return new ContactTableModel();
    }

    /**
     * Set TableColumnModel
     *
     * @return
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        // Twenty columns with model indices 0 to 19, each 75 pixels wide by default.
        // configureTable and addContactPersonAndFollowUpBy refer to these indices.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 75));
        tcm.addColumn(new TableColumn(2, 75));
        tcm.addColumn(new TableColumn(3, 75));
        tcm.addColumn(new TableColumn(4, 75));
        tcm.addColumn(new TableColumn(5, 75));
        tcm.addColumn(new TableColumn(6, 75));
        tcm.addColumn(new TableColumn(7, 75));
        tcm.addColumn(new TableColumn(8, 75));
        tcm.addColumn(new TableColumn(9, 75));
        tcm.addColumn(new TableColumn(10, 75));
        tcm.addColumn(new TableColumn(11, 75));
        tcm.addColumn(new TableColumn(12, 75));
        tcm.addColumn(new TableColumn(13, 75));
        tcm.addColumn(new TableColumn(14, 75));
        tcm.addColumn(new TableColumn(15, 75));
        tcm.addColumn(new TableColumn(16, 75));
        tcm.addColumn(new TableColumn(17, 75));
        tcm.addColumn(new TableColumn(18, 75));
        tcm.addColumn(new TableColumn(19, 75));
        return tcm;
    }

    public void checkFilters(SelectionCriteria sc) {
        // A null argument gets a local empty criteria, which the caller does not see. Only changes
        // to a passed-in object reach the caller.
        if (sc == null) {
            sc = new SelectionCriteria();
        }

        if (isChild) {
            ConditionObject co = null;
            Customer cust = (Customer) getParentObject();
            // In child mode without a customer parent (for example in the Contact Monitor), no
            // filter is added.
            if (cust == null) {
                return;
            }

            // Every existing customerLink condition is removed before the one for the parent
            // customer is added, so repeated calls leave exactly one.
            while ((co = sc.getConditionForField("customerLink")) != null) {
                sc.removeCondition(co);
            }
            sc.addCondition("customerLink", SelectionCriteria.EQUAL, cust.getID(), SelectionCriteria.AND);

            // Option 1 keeps an open-status filter, using NOEQUAL and value 6. Option 2
            // replaces it with a date lower bound and drops every status condition.
            if (rbShowFilter.getSelectedValue() == 1) {

                while ((co = sc.getConditionForField("status")) != null) {
                    sc.removeCondition(co);
                }
                sc.addCondition("status", SelectionCriteria.NOEQUAL, 6, SelectionCriteria.AND);
            } else {

                while ((co = sc.getConditionForField("newDate")) != null) {
                    sc.removeCondition(co);
                }
                // Example: choosing option 2 sets the date field to seven days ago, so only
                // contacts with newDate on or after that day are kept, whatever their status.
                sc.addCondition("newDate", SelectionCriteria.GREATER_OR_EQUAL, dfFromDate.getSQLDate(), SelectionCriteria.AND);
                while ((co = sc.getConditionForField("status")) != null) {
                    sc.removeCondition(co);
                }
            }
        }

    }

    /**
     * Refresh the table
     */
    @Override
    public void populate() {
        // Starts from the Contact Monitor criteria when they are set, then applies the customer
        // and status/date filters to them.
        SelectionCriteria sc = contactMonitorSelectionCriteria;
        if (sc == null) {
            sc = new SelectionCriteria();
        }
        checkFilters(sc);
        if (isChild) {
            // Only child grids reload here, through the inherited populateLastSelectionCriteria.
            // The e-mail button state is recomputed afterwards either way.
            populateLastSelectionCriteria();
        }
        refreshButtons();
    }

    /**
     * In addition adds Selection criteria from CM
     * @param sel
     * @return 
     */
    @Override
    protected SelectionCriteria addAdditionalFilterConditions(SelectionCriteria sel) {
        // With monitor criteria present, concatWithSC merges the query's criteria into them.
        // Otherwise the query's criteria pass through unchanged.
        return (this.contactMonitorSelectionCriteria != null) ? this.contactMonitorSelectionCriteria.concatWithSC(sel) : sel;
    }
   
    /**
     * Used when SC is checked
     */
    @Override
    public void actionsAfterShowColumns() {
        // After columns are shown, the grid is reloaded with the selection criteria stored in the
        // database.
        this.populate(getSelectionCriteriaFromDB());
    }

    /**
     * Set custom render for Contact Person, Category Code, Category Desc
     */
    @Override
    protected void configureTable() {
        // Indices 5, 7 and 8 are model columns of initTableColumnModel and get the contact person
        // and category code/description renderers.
        table.setCellRenderer(5, new ContactPersonCellRenderer());
        table.setCellRenderer(7, new ContactCategoryCodeCellRenderer());
        table.setCellRenderer(8, new ContactCategoryDescCellRenderer());
    }

    /**
     * Return Contact collection that respect Selection criteria
     *
     * @param conditions
     * @return Contact collection that respect Selection criteria
     * @throws Exception
     */
    @Override
    public Collection<Contact> getCollection(SelectionCriteria conditions) throws Exception {
        // Do not search without criteria when calling Contact Monitor
        if (this.calledFromContactMonitor && (conditions == null || conditions.getConditions().isEmpty())) {
            // A monitor query with no conditions returns an empty list rather than loading every
            // contact.
            return Collections.emptyList();
        }
        
        if (currentUser == null) {
            checkCurrentUser();
        }
        // Without full Contact Manager rights only the user's own contacts are selected
        if (!currentUser.isContactManagerFullRights()) {
            if (conditions == null) {
                conditions = new SelectionCriteria();
            } else {
                ConditionObject co = null;
                while ((co = conditions.getConditionForField("USERID_OR_CONDITION")) != null) {
                    conditions.removeCondition(co);
                }
            }
            // Any earlier USERID_OR_CONDITION is removed first, so exactly one restriction to the
            // current user's ID remains.
            conditions.addCondition("USERID_OR_CONDITION", SelectionCriteria.EQUAL, currentUser.getID(), SelectionCriteria.AND);
        }           
        // FILTER for the current Customer
        if (!isChild) {
            if (conditions == null) {
                conditions = new SelectionCriteria();
            }
        } else if (getParentObject() == null && !calledFromContactMonitor) {
            // A child grid that has neither a parent customer nor the monitor flag returns null
            // instead of querying.
            return null;
        }
        checkFilters(conditions);
        if (conditions == null) {
            conditions = new SelectionCriteria();
        } else {
            ConditionObject co = null;
            // SHOW_EXTRACOL conditions are stripped before the server query.
            while ((co = conditions.getConditionForField("SHOW_EXTRACOL")) != null) {
                conditions.removeCondition(co);
            }
        }
        // Columns 5 and 12 are added to the visible columns if missing, so the returned contacts
        // always carry those values.
        addContactPersonAndFollowUpBy(conditions);

        // The server performs the dynamic query for Contact with the final criteria.
        return ProxyAppServer.getInstance()
                .getApplicationAccessMgr(getDialogInfo())
                .genericDynamicGetAll(conditions, Contact.class);
    }

    private void addContactPersonAndFollowUpBy(SelectionCriteria conditions) {

        boolean existsContactPerson = false;
        boolean existsFollowUpBy = false;
        // Scans once for both column indices. Existing entries are not added again, so the visible
        // list never gets duplicates of 5 or 12.
        for (Integer column : conditions.getVisibleColumns()) {
            if (column == 5){
                existsContactPerson = true;
            }
            if (column == 12){
                existsFollowUpBy = true;
            }
        }
        if (!existsContactPerson){
            conditions.getVisibleColumns().add(5);
        }
        if (!existsFollowUpBy) {
            conditions.getVisibleColumns().add(12);
        }

    }

    /**
     * Show FILTER
     */
    private class ShowFilterRBBtnGroup extends ABSRBBtnGroupModel {

        ShowFilterRBBtnGroup() {
            if (res == null) {
                res = ABSResourceBundle.getBundle("ContactManager_Res");
            }
            // The order of the labels gives the values. "Show open only" is 1 and "Show all from"
            // is 2, which the switch in ShowFilterChangeListener and checkFilters rely on.
            configureABSRBBtnGroup(new String[]{res.getString("Show_Open_Only"), res.getString("Show_All_From")});
        }
    }

    /**
     * Show Filter change event
     */
    private class ShowFilterChangeListener implements PropertyChangeListener {

        /**
         * Check which of the radio buttons is selected and refresh the table
         *
         * @param evt
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Option 1 disables the date field and reloads with the status filter. Option 2
            // enables it, resets it to today minus seven days, and reloads.
            if (evt.getSource() == rbShowFilter) {
                switch (rbShowFilter.getSelectedValue()) {
                    case 1:
                        dfFromDate.setEnabled(false);
                        populate();
                        break;
                    case 2:
                        dfFromDate.setEnabled(true);
                        Calendar cal = ABSCalendar.getInstance();
                        // The ABSCalendar time becomes a java.sql.Date, which is shifted back 7
                        // days for the lower bound.
                        dfFromDate.setDate(ABSDateUtils.getDatePlusDays(new Date(cal.getTime().getTime()), -7));
                        populate();
                        break;
                }

            }
        }
    }

    /**
     * Check box - Show only followed up by me listener
     */
    private class ShowFollowedUpByMeListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Same routing as the "created by me" checkbox, but for FILTER_FOLLOWUP_BY_ME: 1 when
            // checked, -1 when unchecked.
            if (jContactMonitorPresentation != null) {
                SwingUtilities.invokeLater(jContactMonitorPresentation::populateGrid);
            } else if (ContactTable.this.contactMonitorSelectionCriteria != null) {
                // Remove current Filter
                ConditionObject co = ContactTable.this.contactMonitorSelectionCriteria.getConditionForField("FILTER_FOLLOWUP_BY_ME");
                if (co != null) {
                    ContactTable.this.contactMonitorSelectionCriteria.removeCondition(co);
                }
                ContactTable.this.contactMonitorSelectionCriteria.addCondition("FILTER_FOLLOWUP_BY_ME", SelectionCriteria.EQUAL, e.getStateChange() == ItemEvent.SELECTED ? 1 : -1, SelectionCriteria.AND);
                ContactTable.this.populate(contactMonitorSelectionCriteria);
            }
        }
    }

    /**
     * Add events
     */
    private void addEventsOnComponents() {
        // Called from each constructor after the toolbar buttons exist.
        btnLaunchEmailForContactPerson.addActionListener(ev -> actionLaunchEmail());

    }

    /**
     * Email to Contact Person
     */
    private void actionLaunchEmail() {
        // The contact's own e-mail wins over the contact person's. When neither is filled, nothing
        // is launched.
        int row = getTable().convertViewRowToModelRow(getTable().getSelectedRow());
        Contact contact = (Contact) getTableModel().getObjectAt(row);
        ContactPerson contactPerson = contact.getContactPerson();
        String contactEmail = contact.getContactEmail();
        if (contactEmail != null && !contactEmail.isEmpty()) {
            EmailHelper.launchDefaultMail(contactEmail);
        } else {
            if (contactPerson != null && contactPerson.getEMail() != null && !contactPerson.getEMail().isEmpty()) {
                EmailHelper.launchDefaultMail(contactPerson.getEMail());
            }
        }
    }

    /**
     * Returns TRUE if the check box show only created by is selected
     *
     * @return TRUE if the check box show only created by is selected
     */
    public boolean isShowOnlyCreatedByMe() {
        // These getters are read when the two "only mine" checkboxes drive filtering, as in the
        // Contact Monitor's populateGrid.
        return cbShowOnlyCreatedByMe.isSelected();
    }

    /**
     * Returns TRUE if the check box Show only followed up by me is selected
     *
     * @return TRUE if the check box Show only followed up by me is selected
     */
    public boolean isShowOnlyFollowedUpByMe() {
        return cbShowOnlyFollowedUpByMe.isSelected();
    }
    
    /**
     * Sets the Contact Monitor selection criteria
     * @param contactMonitorSelectionCriteria 
     */
    public void setContactMonitorSelectionCriteria(SelectionCriteria contactMonitorSelectionCriteria) {
        // The object is stored and edited in place by the checkbox listeners, so the caller's
        // criteria change with them.
        this.contactMonitorSelectionCriteria = contactMonitorSelectionCriteria;
    }

    @Override
    public boolean actionDestroy() {
        // The contact dialog is destroyed before the superclass cleans up the grid itself.
        if (contactDialog != null) {
            contactDialog.actionDestroy();
        }
        return super.actionDestroy();
    }

    @Override
    public void enableLoadButtons(boolean enable) {
        // A chunk size of 0 falls back to 1000. With 1000 rows per chunk, 999 loaded rows disable
        // Load More (the last chunk was partial), while 1000 rows enable it when enable is true.
        // Load All follows Load More.
        int howManyAtOnce = ABSSettings.getChunkSizeRowLoad() == 0 ? 1000 : ABSSettings.getChunkSizeRowLoad();
        if (btnLoadMore != null && getTableModel().getDataArray() != null) {
            btnLoadMore.setEnabled(enable && (getTableModel().getDataArray().size() < howManyAtOnce ? false : true));
        }
        if (btnLoadAll != null && btnLoadMore != null) {
            btnLoadAll.setEnabled(btnLoadMore.isEnabled());
        }
    }

    @Override
    public void actionRefreshGrid() {
        // Inside the Contact Monitor the monitor rebuilds the grid with its own criteria instead
        // of the standard refresh.
        if (jContactMonitorPresentation != null) {
            jContactMonitorPresentation.populateGrid();
        } else {
            super.actionRefreshGrid();
        }
    }
    
    public void setCustomer(Customer cust){
        this.customer = cust;
    }

    public JABSCheckBox getCbShowOnlyFollowedUpByMe() {
        return cbShowOnlyFollowedUpByMe;
    }

    public void setSsAddContactWithNoDeliveryScheme(int ssAddContactWithNoDeliveryScheme) {
        this.ssAddContactWithNoDeliveryScheme = ssAddContactWithNoDeliveryScheme;
    }
    
}
