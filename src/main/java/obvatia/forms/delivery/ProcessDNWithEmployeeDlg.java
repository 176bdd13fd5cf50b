/*
 * Modal dialog that asks for an employee and an action. Each button stores its action code and
 * disposes the dialog, so a caller reads getSelectedAction and getSelectedEmployee after the
 * dialog closes.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Processing delivery notes by an employee: the employee, and 1 process, 2 process and print or 3 cancel. */
public class ProcessDNWithEmployeeDlg extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final JABSEmployeeSearchField srfEmployee;
	/**
	 * Starts as 3 (cancel), so closing the window without a button still reads as cancel.
	 */
	private int selectedAction = 3;

	public ProcessDNWithEmployeeDlg(DTODialogInfo dialogInfo, Frame owner) {
		// Modal, so making the dialog visible blocks the caller until a button disposes it.
		super(owner, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
		srfEmployee = new JABSEmployeeSearchField(dialogInfo, dialogInfo.getDialogCode());
		srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel p = new ABSGridBagPanel(dialogInfo);
		p.addComponent(new JLabel(res.getString("lblEmployee")), 1, 1);
		p.addComponent(srfEmployee, 1, 2);
		JABSButton btnProcess = new JABSButton(res.getString("btnProcess"));
		btnProcess.addActionListener(e -> choose(1));
		JABSButton btnPrint = new JABSButton(res.getString("btnProcessAndPrint"));
		btnPrint.addActionListener(e -> choose(2));
		JABSCancelButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> choose(3));
		buttonPanel.add(btnProcess);
		buttonPanel.add(btnPrint);
		buttonPanel.add(btnCancel);
		getContentPane().add(p, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setLocationRelativeTo(owner);
	}

	private void choose(int action) {
		selectedAction = action;
		dispose();
	}

	/**
	 * Returns the live panel, so buttons a caller adds appear beside the three here.
	 */
	public JPanel getButtonPanel() {
		return buttonPanel;
	}

	public int getSelectedAction() {
		return selectedAction;
	}

	/**
	 * Read from the search field when called, whichever action was chosen.
	 */
	public Employee getSelectedEmployee() {
		return srfEmployee.getSelectedEmployee();
	}
}
