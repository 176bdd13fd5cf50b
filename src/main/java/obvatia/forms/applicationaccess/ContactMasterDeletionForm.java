/*
 * Dialog for deleting a contact that has linked contacts. Option 1, the default, calls a single
 * contact manager method that disconnects the links and deletes the contact. Option 2 deletes each
 * linked contact and then the master, through the contact grid. On success the grid is
 * repopulated.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.Contact;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * Deletes a contact that other contacts are linked to: either the contact alone, its linked
 * contacts staying as contacts of their own (option 1), or the contact with all its linked
 * contacts (option 2).
 */
public class ContactMasterDeletionForm extends ABSSelectionDialog {

	private ABSRBBtnGroup rbDeleteOption;
	/**
	 * Only the master's ID and call number are read. The grid that is passed in does the deleting
	 * and is refreshed afterwards.
	 */
	private final transient Contact masterContact;
	private final ContactTable contactTable;

	public ContactMasterDeletionForm(Contact masterContact, ContactTable contactTable) {
		super(contactTable.getDialogInfo(), contactTable.getParentFrame(), false, true, "");
		this.masterContact = masterContact;
		this.contactTable = contactTable;
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
		// The call number is turned into a string first, because MessageFormat would otherwise
		// format a number with locale grouping, for example 12345 as 12,345.
		setTitle(MessageFormat.format(res.getString("titleDeleteMasterContact"), String.valueOf(masterContact.getCallNumber())));
		pack();
		setLocationRelativeTo(contactTable);
		setVisible(true);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
		ABSRBBtnGroupModel options = new ABSRBBtnGroupModel();
		options.configureABSRBBtnGroup(res.getString("rbDeleteOnlyMasterContact"), res.getString("rbDeleteMasterAndLinkedContacts"));
		rbDeleteOption = options.createABSRBBtnGroup();
		// The buttons are numbered in the order their labels are configured. Option 1 is the
		// default, so the milder deletion is preselected.
		rbDeleteOption.setSelectedValue(1);
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(new JLabel(res.getString("lblMasterContactHasLinkedContacts")), 1, 1);
		mainPanel.addComponent(rbDeleteOption.getRBButton(1), 2, 1);
		mainPanel.addComponent(rbDeleteOption.getRBButton(2), 3, 1);
	}

	@Override
	public boolean actionOk() {
		try {
			// Any value other than 2 takes the disconnect branch.
			if (rbDeleteOption.getSelectedValue() == 2) {
				for (Contact linked : ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).getLinkedContacts(masterContact.getID())) {
					// The linked contacts are deleted before the master. If one deletion fails,
					// the ones already done stay deleted, and the master is left in place.
					contactTable.deleteRecord(linked.getID());
				}
				contactTable.deleteRecord(masterContact.getID());
			} else {
				ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).disconnectLinkedContactsAndDeleteContact(masterContact.getID());
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// The grid is not refreshed after a failure.
			return false;
		}
		contactTable.populate();
		return true;
	}
}
