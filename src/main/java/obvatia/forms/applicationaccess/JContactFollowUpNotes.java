package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.ContactFollowUpNote;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.time.LocalDateTime;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Form for contact follow-up notes.
 */
public class JContactFollowUpNotes extends JABSPresentationObject {

	transient ABSResourceBundle contactRes;

	private JABSLabel           lblSystemUser;
	private JABSRedisplayField  txtSystemUser;
	private JABSLabel           lblTimestamp;
	private JABSRedisplayField  txtTimestamp;
	private JABSFaddingLabel    titleDetails;
	private JABSLabel           lblFollowUpNotes;
	private JABSTextArea        txtFollowUpNotes;
	private JABSCheckBox        cbInternalUseOnly;
	private ContactFollowUpNote currentContactFollowUpNote;
	private int                 ssContactStatusControl;
	private JABSLabel           lblCustomerComsName;
	private JABSStringTextField txtCustomerComsName;
	@SystemSettingValue (settingCode = "CONTACTCUSTOMERCOMS")
	private int                 ssContactCustomerComs;

	/**
	 * Constructor without a hosting data entry form
	 * 
	 * @param dialogInfo info for dialog
	 */
	public JContactFollowUpNotes(DTODialogInfo dialogInfo) {
		this(dialogInfo, null);
	}

	/**
	 * Constructor to use when used as normal dataentryform
	 * @param dialogInfo info for dialog
	 * @param dataEntryFormIC hosts this dataentryform
	 */
	public JContactFollowUpNotes(DTODialogInfo dialogInfo, DataEntryFormIC dataEntryFormIC) {
		super(dialogInfo, dataEntryFormIC);
		// A fresh note object lets mapObjectToScreen run before any note has been loaded; it sees
		// an empty note and fills in the current user and time.
		currentObject = new ContactFollowUpNote();
	}

	/**
	 * Initializes graphic components
	 */
	@Override
	protected void jbInit() {
		initialize();
		createGrid();
	}

	/**
	 * Creates grid panel
	 */
	private void createGrid() {
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		gridBagPanel.addComponent(lblSystemUser, row, 1, 1, 1);
		gridBagPanel.addComponent(txtSystemUser, row++, 2, 1, 1);
		gridBagPanel.addComponent(lblTimestamp, row, 1, 1, 1);
		gridBagPanel.addComponent(txtTimestamp, row++, 2, 1, 1);
		gridBagPanel.addFilledComponent(titleDetails, row++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblFollowUpNotes, row, 1, 1, 1);
		JScrollPane scrollPane = new JScrollPane(txtFollowUpNotes);
		scrollPane.setPreferredSize(ABSGridBagPanel.HUGE_3_FIELD);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		gridBagPanel.addFilledComponent(scrollPane, row, 2, 2, 4, GridBagConstraints.HORIZONTAL);
	    gridBagPanel.addComponent(cbInternalUseOnly, 8, 2, 1, 1);
	    gridBagPanel.addComponent(lblCustomerComsName, 10, 1, 1, 1);
		gridBagPanel.addComponent(txtCustomerComsName, 10, 2, 1, 1);
		
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
	}

	/**
	 * Initializes graphic components
	 */
	protected void initialize() {
		ssContactStatusControl = ProxyAppServer.getInstance().getIntegerSettingValue("CONTACTSTATUSCONTROL");
		
		contactRes = ABSResourceBundle.getBundle("ContactFollowUpNotes_Res");

		lblSystemUser = new JABSLabel(contactRes.getString("lblSystemUser"));
		txtSystemUser = new JABSRedisplayField();
		txtSystemUser.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblSystemUser.setLabelFor(txtSystemUser);
		lblTimestamp = new JABSLabel(contactRes.getString("lblTimestamp"));
		txtTimestamp = new JABSRedisplayField();
		txtTimestamp.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblTimestamp.setLabelFor(txtTimestamp);
		titleDetails = new JABSFaddingLabel();
		titleDetails.setText(contactRes.getString("titleDetails"));
		lblFollowUpNotes = new JABSLabel(contactRes.getString("lblFollowUpNotes"));
		txtFollowUpNotes = new JABSTextArea();
		txtFollowUpNotes.setNoOfChars(4000);
		cbInternalUseOnly = new JABSCheckBox();
		cbInternalUseOnly.setText(contactRes.getString("cbInternalUseOnly"));
		cbInternalUseOnly.setName("cbInternalUseOnly");
	    lblCustomerComsName = new JABSLabel(contactRes.getString("lblCustomerComsName"));
		txtCustomerComsName = new JABSStringTextField();
		txtCustomerComsName.setName("lblCustomerComsName");
		txtCustomerComsName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtCustomerComsName.setNoOfChars(40);
	}

	/**
	 * Method to move data from po to gui
	 * @param po persistentobject to show
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ContactFollowUpNote contactFollowUpNote = (ContactFollowUpNote) po;
		// The copy keeps the note as it was loaded. mapScreenToObject compares against it to
		// detect edits and takes creation data from it, so it must be taken before any field
		// changes.
		currentContactFollowUpNote = (ContactFollowUpNote) contactFollowUpNote.makeCopy();
		// This is called before the fields are filled, so it reads the copy that was just taken.
		// Moving it above the copy would check the previous note's author.
		setEnabled(isUserAllowedToModifyFields());
		txtFollowUpNotes.setText(contactFollowUpNote.getNote());
		// A note that has no user name yet is shown under the logged-in user, which is the name
		// mapScreenToObject will save.
		if (contactFollowUpNote.getSystemUserName().isEmpty()) {
			txtSystemUser.setText(ProxyAppServer.getInstance().getSysUserProfile().getName());
		} else {
			txtSystemUser.setText(contactFollowUpNote.getSystemUserName());
		}
		// Same for an unsaved note: the current time is shown, and the real timestamp is set on
		// save.
		if (contactFollowUpNote.getCreationTimestamp() == null) {
			txtTimestamp.setText(ABSStringUtils.formatLocalDateTimeForGrid(LocalDateTime.now()));
		} else {
			txtTimestamp.setText(ABSStringUtils.formatLocalDateTimeForGrid(contactFollowUpNote.getCreationTimestamp().toLocalDateTime()));
		}
		if (getParentPresObj() instanceof JContact) {
			cbInternalUseOnly.setVisible(((JContact) getParentPresObj()).isCBInternalUseOnlyVisible());
		}
		// When the checkbox is hidden, the note is always saved as internal only. Visibility must
		// therefore be decided before this line.
		cbInternalUseOnly.setSelected(contactFollowUpNote.getInternalUseOnly() == 1 || !cbInternalUseOnly.isVisible());
		boolean isVisibleCustomerComsName = showCustomerComsName();
		lblCustomerComsName.setVisible(isVisibleCustomerComsName);
		txtCustomerComsName.setVisible(isVisibleCustomerComsName);
		// The name can only be typed while adding. A hidden field is cleared so no stale value is
		// shown for another note.
		if (txtCustomerComsName.isVisible()){
		    txtCustomerComsName.setEnabled(isAddMode());
		    txtCustomerComsName.setText(contactFollowUpNote.getCustomerComsName());
		} else {
			txtCustomerComsName.setText(null);
		}
	}

	/**
	 * Determines if customer communication name field will be visible
	 * @return boolean true when name is visible
	 */
	private boolean showCustomerComsName() {
		// This assumes the parent object is a Contact with a category. The name is used only when
		// the setting equals 1 and the category is for customer communication.
		Contact contact = (Contact) getParentPresObj().getObject();
		boolean customerCommunication = contact.getContactCategory().isCustomerCommunication();
		return ssContactCustomerComs == 1 && customerCommunication;
	}

	/**
	 * Method to move data from gui to po
	 * @param po persistentobject to update
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ContactFollowUpNote contactFollowUpNote = (ContactFollowUpNote) po;
		// Mode 1 is add mode, also used in isUserAllowedToModifyFields. New notes are flagged 'I'
		// (insert), and the 'U' below never overwrites that flag.
		if (getMode() == 1) {
			contactFollowUpNote.setDbFlag('I');
		}
		contactFollowUpNote.setContact(new Contact(getParentObject().getID()));
		// Creation data is taken from the loaded copy. Only when it is blank is it filled from the
		// current user or time, so editing never changes the note's author.
		contactFollowUpNote.setCreationTimestamp(currentContactFollowUpNote.getCreationTimestamp() == null ? new Timestamp(System.currentTimeMillis()) : currentContactFollowUpNote.getCreationTimestamp());
		contactFollowUpNote.setCreatedByUserName(currentContactFollowUpNote.getCreatedByUserName().isEmpty() ? ProxyAppServer.getInstance().getSysUserProfile().getName() : currentContactFollowUpNote.getCreatedByUserName());
		contactFollowUpNote.setCreatedByUserFullName(currentContactFollowUpNote.getCreatedByUserFullName().isEmpty() ? ProxyAppServer.getInstance().getSysUserProfile().getFullName() : currentContactFollowUpNote.getCreatedByUserFullName());
		contactFollowUpNote.setCreatedByUserID(currentContactFollowUpNote.getCreatedByUserID() == 0 ? ProxyAppServer.getInstance().getSysUserProfile().getID() : currentContactFollowUpNote.getCreatedByUserID());
		contactFollowUpNote.setNote(txtFollowUpNotes.getText().trim());
		contactFollowUpNote.setSystemUserName(currentContactFollowUpNote.getSystemUserName().isEmpty() ? ProxyAppServer.getInstance().getSysUserProfile().getName() : currentContactFollowUpNote.getSystemUserName());
		// Only a change to the note text or the visible checkbox marks the parent as changed, moves
		// the contact to in-progress and flags an update. Changing the name alone does neither.
		if (!contactFollowUpNote.getNote().equals(currentContactFollowUpNote.getNote())
				|| (cbInternalUseOnly.isVisible() && (cbInternalUseOnly.isSelected() ? 1 : 0) != currentContactFollowUpNote.getInternalUseOnly())) {
			getParentPresObj().setSomethingChanged(true);
			if (getParentPresObj() instanceof JContact) {
				((JContact) getParentPresObj()).autoSetInProgressStatus();
			}
			if (contactFollowUpNote.getDbFlag() != 'I') {
				contactFollowUpNote.setDbFlag('U');
			}
		}
		contactFollowUpNote.setInternalUseOnly(cbInternalUseOnly.isSelected() ? 1 : 0);
		contactFollowUpNote.setCustomerComsName(showCustomerComsName() ? txtCustomerComsName.getText() : null);
	}

	/**
	 * Determines if current user is authorized to modify fields.
	 * @return boolean true when user is authorized (notes of teleservices contacts cannot be updated)
	 */
	private boolean isUserAllowedToModifyFields() {
		//closed contacts are read-only while the status control setting is active
		boolean closedStatus = ((Contact) getParentObject()).getStatus() == 6 && ssContactStatusControl != 0;
		//only the note's author may modify it, and never for teleservices contacts; new notes are always editable
		boolean userIsNoteAuthor = currentContactFollowUpNote.getCreatedByUserID() == ProxyAppServer.getInstance().getSysUserProfile().getID();
		// Add mode overrides every other check, because && binds tighter than ||. New notes stay
		// editable even on closed or teleservices contacts.
		boolean isTeleservicesContact = ((Contact) getParentObject()).isTeleservicesContact();
		boolean addModeExempt = getMode() == 1;
		return !closedStatus && userIsNoteAuthor && !isTeleservicesContact || addModeExempt;
	}

	/**
	 * Refresh notes table to force reload
	 * @param newFollowUpNoteAdded boolean value of new follow up note
	 */
	public void refreshFollowUpNotes(boolean newFollowUpNoteAdded) {
		if (getParentPresObj() instanceof JContact) {
			((JContact) getParentPresObj()).refreshFollowUpNotes(newFollowUpNoteAdded);
		}
	}
	
	/**
	 * Validation of follow up notes
	 * @return boolean true when follow up notes is valid for posting to db
	 */
	@Override
	protected boolean validateObject() {
		// The text is trimmed in mapScreenToObject, so a note made only of whitespace counts as
		// empty and is rejected here.
		if (((ContactFollowUpNote) getCurrentObject()).getNote().isEmpty()) {
			JOptionPane.showMessageDialog(this, contactRes.getString("msgErrorEmptyFollowUpNote"), contactRes.getString("titleErrorEmptyFollowUpNote"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
