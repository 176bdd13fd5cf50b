/*
 * Extends the data entry dialog for one contact with three toolbar buttons, for creating linked
 * contacts, viewing linked contacts and viewing teleservices data. jbInit builds them hidden,
 * createFormToolBar adds them, and updateNavigationButtons shows and enables each one from the
 * JContact's mode and state. The JContact is made in createPresentationObject and kept in
 * thisContact, and the button listeners call into it. Checking for linked contacts queries the
 * contact manager and stores the result on the contact. After a save, that stored list decides
 * whether the table panel is refreshed.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ContactDialog extends JDataEntryDialog {

	/**
	 * Set in createPresentationObject and read by the button listeners and navigation updates.
	 */
	protected JContact thisContact;
	/**
	 * Handed to JContact when linked contacts are viewed.
	 */
	protected boolean calledFromContactMonitor;

	long nextCallNumber;

	protected JABSButton btnLinkCustomers;
	protected JABSButton btnViewLinkedContacts;
	protected JABSButton btnViewTeleservicesData;

	/**
	 * Assigned only in jbInit, so the constructor's use of it depends on jbInit having run first.
	 */
	transient ABSResourceBundle contactRes;

	public ContactDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)
			throws Exception {

		super(dialogInfo, accessLevel, myModel);

		// Needs contactRes, which jbInit sets.
		setTitleForm(contactRes.getString("titleContact"));

		setSize(1024, 860);

	}

	@Override
	protected void jbInit() throws Exception {

		contactRes = ABSResourceBundle.getBundle("ContactManager_Res");

		btnLinkCustomers = new JABSButton(true);
		btnLinkCustomers.setText(contactRes.getString("btnCreateLinkedContacts"));
		btnLinkCustomers.setIcon(ABSIconProvider.getInstance().getImageIcon(
				"/obvatia/icons/Duplicate.gif"));
		btnLinkCustomers.setTABTraverseable(false);
		btnLinkCustomers.setEnabled(false);
		btnLinkCustomers.setVisible(false);
		// The listener reads thisContact when clicked, not when built, so it reaches the
		// presentation object made in createPresentationObject.
		btnLinkCustomers.addActionListener(e -> thisContact.actionOpenCustomerSelection());

		btnViewLinkedContacts = new JABSButton(true);
		btnViewLinkedContacts.setText(contactRes.getString("btnViewLinkedContacts"));
		btnViewLinkedContacts.setIcon(ABSIconProvider.getInstance().getImageIcon(
				"/obvatia/icons/RefreshGrid.gif"));
		btnViewLinkedContacts.setTABTraverseable(false);
		btnViewLinkedContacts.setEnabled(false);
		btnViewLinkedContacts.setVisible(false);
		btnViewLinkedContacts.addActionListener(e -> thisContact.actionViewLinkedCustomers(calledFromContactMonitor));

		btnViewTeleservicesData = new JABSButton(true);
		btnViewTeleservicesData.setText(contactRes.getString("btnViewTeleservicesData"));
		btnViewTeleservicesData.setIcon(ABSIconProvider.getInstance().getImageIcon(
				"/obvatia/icons/details.gif"));
		btnViewTeleservicesData.setTABTraverseable(false);
		// Enabled from the start but hidden until updateNavigationButtons decides visibility.
		btnViewTeleservicesData.setEnabled(true);
		btnViewTeleservicesData.setVisible(false);
		btnViewTeleservicesData.addActionListener(e -> thisContact.actionViewTeleservicesData());

		// The buttons are created before super.jbInit(), so a toolbar built during base setup
		// through createFormToolBar finds them non-null.
		super.jbInit();
	}

	@Override
	protected void updateNavigationButtons() {

		// The base navigation state is updated first, then the three extra buttons are adjusted on
		// top of it.
		super.updateNavigationButtons();

		// mode 1: adding a new contact
		btnLinkCustomers.setVisible(thisContact.getMode() == 1);
		btnLinkCustomers.setEnabled(thisContact.isBtnCreateLinkContactEnabled());

		// mode 2: updating an existing contact
		btnViewLinkedContacts.setVisible(thisContact.getMode() == 2);
		// Short-circuit: the server lookup for linked contacts runs only when the contact has no
		// original contact. A linked copy never enables this button.
		btnViewLinkedContacts.setEnabled(
				((Contact) thisContact.getObject()).getOriginalContact() == null
						&& currentContactHasLinkedContacts());

		btnViewTeleservicesData.setVisible(thisContact.isBtnViewTeleservicesDataVisible());
		// Enabled only for teleservices contacts, though visibility is decided separately by
		// JContact.
		btnViewTeleservicesData
				.setEnabled(((Contact) thisContact.getObject()).isTeleservicesContact());

	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// Kept in thisContact as well as returned, so the buttons and overrides can reach the
		// concrete JContact.
		thisContact = new JContact(getDialogInfo(), this);
		return thisContact;
	}

	protected void setNextCallNumber(long callNumber) {
		this.thisContact.setNextCallNumber(callNumber);
	}

	@Override
	protected void createFormToolBar() {
		super.createFormToolBar();
		this.toolBar.addButton(btnLinkCustomers);
		this.toolBar.addButton(btnViewLinkedContacts);
		this.toolBar.addButton(btnViewTeleservicesData);
	}

	
	/**
	 * Fetches the linked contacts for the contact's ID and stores them on the contact. Returns
	 * true when the stored list is non-empty. A ServerArchipelException is handled and gives
	 * false.
	 */
	public boolean currentContactHasLinkedContacts(){
            try {
                ((Contact)thisContact.getObject()).setLinkedContacts(ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).
                                getLinkedContacts(thisContact.getObject().getID()));
                return !((Contact)thisContact.getCurrentObject()).getLinkedContacts().isEmpty();
            } catch (ServerArchipelException e) {
                    ExceptionHandler.handle(e);    
            }
            return false;
        }
        
        @Override
        public void actionAfterSave(){
            // Uses the list stored by currentContactHasLinkedContacts. If it is null or empty, the
            // table panel is not refreshed.
            List<Contact> linkedContacts = ((Contact)thisContact.getObject()).getLinkedContacts();
            if (linkedContacts!=null && !linkedContacts.isEmpty()){
                getTablePanel().actionRefresh();
            }
        }

	// ########################################
	// getters and setters
	// ########################################
	public JABSButton getBtnLinkCustomers() {
		return btnLinkCustomers;
	}

	public void setBtnLinkCustomers(JABSButton btnLinkCustomers) {
		this.btnLinkCustomers = btnLinkCustomers;
	}

	public JABSButton getBtnViewLinkedContacts() {
		return btnViewLinkedContacts;
	}

	public void setBtnViewLinkedContacts(JABSButton btnViewLinkedContacts) {
		this.btnViewLinkedContacts = btnViewLinkedContacts;
	}

	@Override
	public boolean actionDestroy() {
		// The JContact is destroyed before the dialog. The null check covers a dialog whose
		// presentation object was never created.
		if (thisContact != null)
			thisContact.actionDestroy();
			
		return super.actionDestroy();
	}

	public void setCalledFromContactMonitor(boolean calledFromContactMonitor) {
		this.calledFromContactMonitor = calledFromContactMonitor;
	}

}
