package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.swing.ABSSettings;
import obvatia.swing.InstructionsScreenDialog;
import obvatia.swing.JABSRedisplayField;

import java.awt.Color;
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
	/**
	 * Null after the no-argument constructor; setCustomer then only shows the text and leaves the
	 * instructions and ABSSettings alone.
	 */
	private transient InstructionsScreenDialog instructionsScreen;
	/** Text colour of the field, given back when the user-info colour goes. */
	private final Color textColor = getDisabledTextColor();
	/** Background of the field, given back when the user-info colour goes. */
	private final Color backgroundColor = getBackground();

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
		setCustomer(customer, null, true, true);
	}

	/** As setCustomer, but the instructions show only for a customer not yet among those shown. */
	public void setCustomer(Customer customer, List<?> shownCustomers) {
		setCustomer(customer, shownCustomers, true, true);
	}

	/** As setCustomer; popupInstructions false keeps the instructions from showing by themselves now. */
	public void setCustomer(Customer customer, boolean popupInstructions) {
		setCustomer(customer, null, popupInstructions, true);
	}

	/**
	 * Shows the customer (null empties the field). The instructions for the screen show by
	 * themselves when popupInstructions is set and the customer is not among shownCustomers (null:
	 * none shown yet). markUserInfo draws the field in ABSSettings.COLOR_USERINFO when the customer
	 * has instructions for the screen, which the screens read to enable their instructions button.
	 */
	public void setCustomer(Customer customer, List<?> shownCustomers, boolean popupInstructions, boolean markUserInfo) {
		if (customer == null) {
			clearField();
			// The colours are reset so a user-info marking of the previous customer does not stay
			// on an empty field.
			setDisabledTextColor(textColor);
			setBackground(backgroundColor);
			setPersistenObjectID(-1);
			return;
		}
		setText(String.valueOf(customer.getNumber()), customer.getName());
		// Reset before the marking below, so a customer without instructions does not keep the
		// previous customer's colour.
		setDisabledTextColor(textColor);
		setBackground(backgroundColor);
		setPersistenObjectID(customer.getID());
		if (instructionsScreen == null) {
			return;
		}
		// The current customer and field are set only for a field built for a screen.
		ABSSettings.setCurrentCustomer(customer);
		ABSSettings.setCurrentRedisplayField(this);
		if (markUserInfo && instructionsScreen.isUserInfo(customer)) {
			setBackground(ABSSettings.COLOR_USERINFO);
			setDisabledTextColor(Color.WHITE);
		}
		if (popupInstructions && (shownCustomers == null || !shownCustomers.contains(customer))) {
			// Marks the showing as automatic; showManualInfo sets it to true for a request.
			instructionsScreen.setManualDisplayInfo(false);
			instructionsScreen.setCustomer(customer);
		}
	}

	/** Shows the customer's instructions on request. */
	public void showManualInfo(Customer customer) {
		if (instructionsScreen != null && customer != null) {
			instructionsScreen.setManualDisplayInfo(true);
			instructionsScreen.setCustomer(customer);
		}
	}

	/**
	 * Calling this again after disposing is harmless: the reference is kept, and the same screen
	 * is disposed again.
	 */
	public void disposeInstructionsScreen() {
		if (instructionsScreen != null) {
			instructionsScreen.dispose();
		}
	}
}
