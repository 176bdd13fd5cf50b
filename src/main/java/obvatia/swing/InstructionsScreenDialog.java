/*
 * Builds a modal dialog that stacks a customer's instruction images for one screen in a scroll
 * pane. Both isUserInfo and setCustomer fetch the images from the application server, keyed by the
 * customer's ID. setCustomer shows them only when there are some, and either manual display was
 * set or the server reports automatic display for that customer and screen. A server exception is
 * passed to ExceptionHandler and counts as having no instructions.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the user instructions (images) that a customer has for a screen: by itself when the
 * customer's instructions are set to show automatically, or when asked for (manual display).
 */
public class InstructionsScreenDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	private final String dialogName;
	private final JPanel imagesPanel = new JPanel();
	/**
	 * When true, setCustomer shows the images without asking the server; it keeps its value until
	 * setManualDisplayInfo is called again.
	 */
	private boolean manualDisplayInfo = false;

	private InstructionsScreenDialog(DTODialogInfo dialogInfo, Frame parentFrame, String dialogName) {
		super(parentFrame, dialogName, true);
		this.dialogInfo = dialogInfo;
		this.dialogName = dialogName;
		imagesPanel.setLayout(new BoxLayout(imagesPanel, BoxLayout.Y_AXIS));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(imagesPanel), BorderLayout.CENTER);
		// Hiding rather than disposing lets a later setCustomer show the same dialog again.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	public static InstructionsScreenDialog createInstructionsScreen(DTODialogInfo dialogInfo, Frame parentFrame, String dialogName) {
		return new InstructionsScreenDialog(dialogInfo, parentFrame, dialogName);
	}

	private List<byte[]> getInstructions(Customer customer) {
		try {
			HashMap instructions = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo)
					.getInstructionsPerScreen(customer, dialogName);
			// A null map and a map with no entry for this customer both give null.
			return instructions == null ? null : (List<byte[]>) instructions.get(customer.getID());
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, dialogName);
			return null;
		}
	}

	/** Whether the customer has instructions for this screen. */
	public boolean isUserInfo(Customer customer) {
		List<byte[]> instructions = customer == null ? null : getInstructions(customer);
		return instructions != null && !instructions.isEmpty();
	}

	public void setManualDisplayInfo(boolean manualDisplayInfo) {
		this.manualDisplayInfo = manualDisplayInfo;
	}

	/** Shows the customer's instructions when there are any and they are to be shown now. */
	public void setCustomer(Customer customer) {
		if (customer == null) {
			return;
		}
		List<byte[]> instructions = getInstructions(customer);
		if (instructions == null || instructions.isEmpty()) {
			return;
		}
		try {
			// A failure in this check shows nothing, as a false answer would.
			if (!manualDisplayInfo && !ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo)
					.isAutomaticUserDisplay(customer, dialogName)) {
				return;
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, dialogName);
			return;
		}
		// Clears the old images so that a second call does not add the new ones below them.
		imagesPanel.removeAll();
		for (byte[] image : instructions) {
			imagesPanel.add(new JLabel(new ImageIcon(image)));
		}
		pack();
		setLocationRelativeTo(getOwner());
		// The dialog is modal, so this call blocks until the user closes it.
		setVisible(true);
	}
}
