package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Makes the customer-owned items of a customer unique ({@link JMakeUniqueCustomerOwnedItems}), here in a
 * window of a scan screen; leaving it closes the window and gives the scanner back to the scan screen.
 */
public class MakeUniqueCustomerOwnedItemsForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;
	private final JFrame frame;
	private final boolean openedAsDialog;
	private final JPanel scanScreen;
	/**
	 * This field has no initializer. One would run after the super constructor and wipe what
	 * createPresentationObject set there.
	 */
	private JMakeUniqueCustomerOwnedItems presentation;

	/** openedAsDialog: the form is the whole of frame (closed when the form is left); scanScreen: the scan screen it was opened from. */
	public MakeUniqueCustomerOwnedItemsForm(DTODialogInfo dialogInfo, JFrame frame, boolean openedAsDialog, JPanel scanScreen) {
		super(dialogInfo, 0, frame, "", false);
		this.frame = frame;
		this.openedAsDialog = openedAsDialog;
		this.scanScreen = scanScreen;
		// presentation is only assigned in createPresentationObject, so this line depends on the
		// super constructor having called it.
		presentation.setParentPanel(scanScreen);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JMakeUniqueCustomerOwnedItems(getDialogInfo());
		return presentation;
	}

	/** From the outscan of sort batches only the customers and wearers of the workstation's plant department are offered. */
	public void setFromOutscanSortBatch() {
		// The filter is only on when opened from JOutscanSortBatch. Any other scan screen turns it
		// off.
		presentation.setFilterForPlantDepartment(scanScreen instanceof JOutscanSortBatch);
	}

	public void setCustomer(Customer customer) {
		presentation.setCustomer(customer);
	}

	@Override
	public void openComports() throws Exception {
		presentation.openComPorts();
	}

	@Override
	public void closeComports() {
		presentation.closeComPorts();
	}

	/** Leaves the form: the readers stop and, as a dialog, its window closes. */
	public void actionExit() {
		presentation.actionDestroy();
		// Not opened as a dialog, the window stays open and only the readers stop.
		if (openedAsDialog) {
			frame.dispose();
		}
	}
}
