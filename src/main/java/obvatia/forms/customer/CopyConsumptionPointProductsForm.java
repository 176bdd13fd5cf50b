/*
 * Modal dialog that shows the target consumption point and its department (or the customer's name
 * when no department is given) as read-only fields, and offers the customer's consumption points
 * as copy sources. The constructor builds, packs and places the whole layout over the parent but
 * does not show it, so the caller makes it visible. Nothing is copied until Copy is pressed:
 * actionCopy checks the choice, makes one call to the contract manager on the application server,
 * and closes the dialog only when that call returns without an exception.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.callback.CallbackObject;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Copies the products (standard delivery lines) of another consumption point of the customer to
 * the consumption point shown, keeping or not their old ratios.
 */
public class CopyConsumptionPointProductsForm extends JDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
	private final transient DTODialogInfo dialogInfo;
	private final transient DistributionPoint target;
	private final DistributionPointComboBox cmbFrom;
	private final JABSCheckBox cbKeepOldRatios;

	public CopyConsumptionPointProductsForm(DTODialogInfo dialogInfo, JFrame parent, Customer customer, Department department,
			DistributionPoint target) {
		// Modal, so a caller's setVisible(true) blocks until Copy succeeds or Cancel disposes the
		// dialog.
		super(parent, true);
		this.dialogInfo = dialogInfo;
		this.target = target;
		setTitle(res.getString("titleCopyConsumptionPointProducts"));
		JABSRedisplayField txtTarget = new JABSRedisplayField();
		txtTarget.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtTarget.setText(String.valueOf(target.getDistributionPointNumber()), target.getDescription());
		JABSRedisplayField txtDepartment = new JABSRedisplayField();
		txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Without a department the customer's name stands next to the customer number.
		txtDepartment.setText(String.valueOf(customer.getNumber()), department == null ? customer.getName() : department.getDescription());
		cmbFrom = DistributionPointComboBox.createComboBox(dialogInfo, true);
		cmbFrom.setNotNull(true);
		cmbFrom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The source list is filled from the customer's ID, so the target itself may be offered;
		// actionCopy turns it away.
		cmbFrom.refreshForCustomer(customer.getID());
		cbKeepOldRatios = new JABSCheckBox();
		cbKeepOldRatios.setText(res.getString("cbKeepOldRatios"));
		// Keeping the old ratios is the default choice.
		cbKeepOldRatios.setSelected(true);
		ABSGridBagPanel panel = new ABSGridBagPanel(dialogInfo);
		panel.addComponent(new JLabel(res.getString("lblDepartment")), 1, 1);
		panel.addComponent(txtDepartment, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblCopyTo")), 2, 1);
		panel.addComponent(txtTarget, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblCopyFrom")), 3, 1);
		panel.addComponent(cmbFrom, 3, 2);
		panel.addComponent(cbKeepOldRatios, 4, 2);
		JABSButton btnCopy = new JABSButton(true);
		btnCopy.setText(res.getString("btnCopy"));
		btnCopy.addActionListener(e -> actionCopy());
		JABSButton btnCancel = new JABSButton(true);
		btnCancel.setText(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(btnCopy);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	private void actionCopy() {
		DistributionPoint from = (DistributionPoint) cmbFrom.getObjectSelected();
		// An empty choice or the target itself (same ID) gives a warning and leaves the dialog
		// open for another choice.
		if (from == null || from.getID() == target.getID()) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectOtherConsumptionPoint"), getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			// Target ID comes before source ID; the checkbox state goes in the fourth position,
			// and the three false flags are always passed as they are.
			ProxyAppServer.getInstance().getContractMgr(dialogInfo).copyProductListPerDistributionPoint(new CallbackObject(getTitle()),
					target.getID(), from.getID(), false, cbKeepOldRatios.isSelected(), false, false);
			// Disposed only after the call succeeds; on an exception the handler reports it and
			// the dialog stays open, so the user can retry or cancel.
			dispose();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
