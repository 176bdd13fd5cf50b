/*
 * Lets the user pick another system user and moves every contact followed up by the given user to
 * that one. initializeMainPanel builds the single combo row. actionOk checks the choice, loads the
 * contacts by follow-up user, updates them one at a time and reports how many were moved.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.text.MessageFormat;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Hands the contacts that a system user follows up to another active system user, before the user
 * is made inactive.
 */
public class ReassignContactsForm extends ABSSelectionDialog {

	private SystemUserComboBox cmbNewUser;
	/**
	 * The user giving up the contacts; actionOk rejects choosing this same user as the target.
	 */
	private final long systemUserID;

	public ReassignContactsForm(DTODialogInfo dialogInfo, JFrame frame, long systemUserID) {
		// The title passed to super is empty; the real title is set from the resource bundle right
		// after.
		super(dialogInfo, frame, false, true, "");
		this.systemUserID = systemUserID;
		setTitle(ABSResourceBundle.getBundle("ContactManager_Res").getString("titleReassignContacts"));
		pack();
		setLocationRelativeTo(frame);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
		cmbNewUser = SystemUserComboBox.createComboBox(getDialogInfo(), true);
		cmbNewUser.setNotNull(true);
		cmbNewUser.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		JLabel lblNewUser = new JLabel(res.getString("lblReassignTo"));
		lblNewUser.setLabelFor(cmbNewUser);
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(lblNewUser, 1, 1);
		mainPanel.addComponent(cmbNewUser, 1, 2);
	}

	@Override
	public boolean actionOk() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
		Object selected = cmbNewUser.getObjectSelected();
		// An empty selection, a non-SysUserProfile value or the same user shows an error and
		// returns false without touching any contact.
		if (!(selected instanceof SysUserProfile newUser) || newUser.getID() == systemUserID) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectOtherUser"), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		SelectionCriteria sc = new SelectionCriteria();
		// Selects only the contacts whose follow-up user is the one being replaced.
		sc.addCondition("FOLLOWUPBYUSER_ID", SelectionCriteria.EQUAL, Long.valueOf(systemUserID), SelectionCriteria.AND);
		try {
			List<Contact> contacts = ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).genericGetAll(sc, Contact.class);
			// Each contact is saved in its own server call. If one fails, the contacts before it
			// stay reassigned and the method returns false.
			for (Contact contact : contacts) {
				contact.setFollowUpByUser(newUser);
				ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).updateContactSetFollowUpBy(contact);
			}
			// The count is the number of contacts found; with none found it reports 0 and still
			// returns true.
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgContactsReassigned"), contacts.size()), getTitle(),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		return true;
	}
}
