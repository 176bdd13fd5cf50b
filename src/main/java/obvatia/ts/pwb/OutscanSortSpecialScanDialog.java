/*
 * Shows a list of customers, one line each with number and name, and a single OK button that hides
 * the dialog. populate replaces the list's contents, so the same instance can be refilled and
 * shown again. The JList reads its rows from the customers model.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.JABSDialog;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ButtonOk;
import obvatia.ts.ButtonTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tells the operator which customers of the batch being sorted out have special scans to handle.
 */
public class OutscanSortSpecialScanDialog extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the JList's model, so changes made by populate appear without rebuilding the list.
	 */
	private final DefaultListModel<String> customers = new DefaultListModel<>();
	private final ButtonTS btnOk = new ButtonOk();

	public OutscanSortSpecialScanDialog(DTODialogInfo dialogInfo, JFrame owner) {
		super(dialogInfo, owner, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
		setTitle(res.getString("titleSpecialScans"));
		JABSFaddingLabel message = new JABSFaddingLabel();
		message.setText(res.getString("msgCustomersWithSpecialScans"));
		message.setFont(TSSettings.TITLE_LABEL_FONT);
		JList<String> list = new JList<>(customers);
		list.setFont(TSSettings.TABLE_FONT);
		btnOk.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(message, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(600, 400);
		setLocationRelativeTo(owner);
	}

	/** Shows the customers in place of the previous ones. */
	public void populate(List<Customer> customerList) {
		// Clearing first means a null list leaves the dialog empty instead of showing earlier
		// customers.
		customers.clear();
		if (customerList != null) {
			// Example: a customer with number 1040 and name X shows as "1040 | X".
			customerList.forEach(c -> customers.addElement(c.getNumber() + " | " + c.getName()));
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// OK is the only source registered here, so any action hides the dialog. The dialog is
		// hidden but not disposed.
		setVisible(false);
	}
}
