package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/**
 * Wearers screen: the wearers of a customer (JWearers). Opened from the menu it is the master
 * data screen of the wearers; other screens (the customer dashboard, contracts) open it for one
 * customer (setSelectedCustomer).
 */
public class WearerForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;
	/** Whether the last wearers screen was opened from the main window's menu. */
	public static boolean fromMainFrame;

	/** The wearers of the screen. */
	protected JWearers presentation;
	private final int accessLevelOfForm;
	/** Whether no other customer may be chosen (setSelectedCustomer); the super constructor already reads it. */
	private boolean customerFixed;

	public WearerForm(DTODialogInfo dialogInfo, Frame parentFrame) {
		// Read-only dialog info gives access level 1, otherwise 0.
		this(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, parentFrame);
		// Set after this(...), so it overrides the false written by the other constructor.
		fromMainFrame = true;
		JWearers.setIsMaster(true);
	}

	public WearerForm(DTODialogInfo dialogInfo, int accessLevel, Frame parentFrame) {
		super(dialogInfo, accessLevel, parentFrame, ABSResourceBundle.getBundle("Wearer_Res").getString("titleWearers"), 0, true);
		this.accessLevelOfForm = accessLevel;
		fromMainFrame = false;
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JWearers(getDialogInfo(), getAccessLevel());
		presentation.setParentPresentationObject(this);
		prepareSrfCustomer();
		return presentation;
	}

	/** The customer field of the screen looks the customer up when a number is typed. */
	protected void prepareSrfCustomer() {
		presentation.srfCustomer.setEnabled(true);
		presentation.srfCustomer.setFilterForActive(false);
	}

	@Override
	protected PersistentObject getPersistentObject() {
		// Null until the presentation exists.
		return presentation == null ? null : presentation.srfCustomer.getSelectedCustomer();
	}

	/** The customer field stays usable while the wearers are only shown. */
	@Override
	public void enableKeyFields() {
		if (presentation != null) {
			presentation.srfCustomer.setEnabled(!customerFixed);
		}
	}

	@Override
	public void firstKeyFieldGetFocus() {
		if (presentation != null) {
			presentation.srfCustomer.requestFocusInWindow();
		}
	}

	/**
	 * Shows the wearers of a customer (looked up by number) in the given mode; enabled: another
	 * customer may then be chosen. False when the customer is not found.
	 */
	public boolean setSelectedCustomer(Customer customer, boolean enabled, int mode) {
		if (presentation == null || customer == null) {
			return false;
		}
		// Looked up again by number, so the field holds the customer found there, not the one
		// passed in.
		PersistentObject found = presentation.srfCustomer.getPersistentObjectForCode(String.valueOf(customer.getNumber()));
		if (!(found instanceof Customer foundCustomer)) {
			return false;
		}
		presentation.srfCustomer.setPersistentObject(foundCustomer);
		// Remembered so enableKeyFields does not turn the field back on later.
		customerFixed = !enabled;
		presentation.srfCustomer.setEnabled(enabled);
		presentation.setCurrentObject(foundCustomer);
		presentation.setMode(mode);
		// Mode 3 gives access level 1; any other mode restores the form's own level.
		presentation.setAccessLevel(mode == 3 ? 1 : accessLevelOfForm);
		return true;
	}
}
