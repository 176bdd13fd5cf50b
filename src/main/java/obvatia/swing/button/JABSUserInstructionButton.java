/*
 * Toolbar button that builds one instructions dialog up front from the dialog info, frame and
 * name. hasUserInstruction answers false for a null customer and otherwise asks the dialog.
 * showManualInfo sets the customer while the dialog's manual-display flag is on, then clears the
 * flag.
 */
package obvatia.swing.button;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.swing.InstructionsScreenDialog;

import java.awt.Frame;

/**
 * Button that shows the user instructions that a customer has for a screen.
 */
public class JABSUserInstructionButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	private final InstructionsScreenDialog dlgInstructions;

	public JABSUserInstructionButton(DTODialogInfo dialogInfo, Frame parentFrame, String dialogName) {
		super(true, "btnUserInstruction", "info.gif");
		dlgInstructions = InstructionsScreenDialog.createInstructionsScreen(dialogInfo, parentFrame, dialogName);
	}

	public boolean hasUserInstruction(Customer customer) {
		return customer != null && dlgInstructions.isUserInfo(customer);
	}

	public void showManualInfo(Customer customer) {
		dlgInstructions.setManualDisplayInfo(true);
		dlgInstructions.setCustomer(customer);
		dlgInstructions.setManualDisplayInfo(false);
	}
}
