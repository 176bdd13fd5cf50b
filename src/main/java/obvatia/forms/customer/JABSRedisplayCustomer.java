package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.swing.ABSSettings;
import obvatia.swing.InstructionsScreenDialog;
import obvatia.swing.JABSRedisplayField;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;

/**
 * Shows a customer as "number | name". Built for a screen (dialog name), it shows the customer's
 * instructions for that screen when the customer is set, and on request.
 */
public class JABSRedisplayCustomer extends JABSRedisplayField {

	private static final long serialVersionUID = 1L;
	private transient InstructionsScreenDialog instructionsScreen;

	public JABSRedisplayCustomer() {
		super();
	}

	public JABSRedisplayCustomer(DTODialogInfo dialogInfo, Frame parentFrame, String dialogName) {
		this(dialogInfo, parentFrame, dialogName, null);
	}

	/** focusAfterInstructions gets the focus back when the instructions close (for example a scan field). */
	public JABSRedisplayCustomer(DTODialogInfo dialogInfo, Frame parentFrame, String dialogName, JComponent focusAfterInstructions) {
		super();
		instructionsScreen = InstructionsScreenDialog.createInstructionsScreen(dialogInfo, parentFrame, dialogName);
		if (focusAfterInstructions != null) {
			instructionsScreen.addWindowListener(new WindowAdapter() {
				@Override
				public void windowDeactivated(WindowEvent e) {
					focusAfterInstructions.requestFocusInWindow();
				}
			});
		}
	}

	/** Shows the customer (null empties the field) and its instructions for the screen. */
	public void setCustomer(Customer customer) {
		if (customer == null) {
			clearField();
			setPersistenObjectID(-1);
			return;
		}
		setText(String.valueOf(customer.getNumber()), customer.getName());
		setPersistenObjectID(customer.getID());
		if (instructionsScreen != null) {
			ABSSettings.setCurrentCustomer(customer);
			ABSSettings.setCurrentRedisplayField(this);
			instructionsScreen.setManualDisplayInfo(false);
			instructionsScreen.setCustomer(customer);
		}
	}

	/** As setCustomer, but the instructions show only for a customer not yet among those shown. */
	public void setCustomer(Customer customer, List<?> shownCustomers) {
		InstructionsScreenDialog screen = instructionsScreen;
		if (shownCustomers != null && shownCustomers.contains(customer)) {
			instructionsScreen = null;
		}
		try {
			setCustomer(customer);
		} finally {
			instructionsScreen = screen;
		}
	}

	/** Shows the customer's instructions on request. */
	public void showManualInfo(Customer customer) {
		if (instructionsScreen != null && customer != null) {
			instructionsScreen.setManualDisplayInfo(true);
			instructionsScreen.setCustomer(customer);
		}
	}

	public void disposeInstructionsScreen() {
		if (instructionsScreen != null) {
			instructionsScreen.dispose();
		}
	}
}
