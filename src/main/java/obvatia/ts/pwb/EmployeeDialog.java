/*
 * Asks for an employee number through an EmployeeTS field and a numeric keypad, and resolves it
 * into an Employee when OK is pressed. The keypad and OK both go through lookUp, which gives the
 * text to the field and shows any error it throws. employeeID changes from -1 only after a
 * successful OK.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.ts.DialogTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.fields.EmployeeTS;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Asks the number of the employee who processes; the number is typed or entered on the keypad and
 * checked when OK is pressed. getEmployeeID gives -1 when cancelled.
 */
public class EmployeeDialog extends DialogTS {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private final EmployeeTS tsEmployee;
	private long employeeID = -1;

	public EmployeeDialog(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent);
		titleLabel.setText(res.getString("titleEnterEmployee"));
		tsEmployee = new EmployeeTS(dialogInfo);
		addEntityField(tsEmployee);
		// The keypad goes on the row after the employee field and spans three columns.
		int row = tsEmployee.display(1, appPanel, 2) + 1;
		KeypadNumeric keypad = new KeypadNumeric(dialogInfo);
		keypad.setType(0);
		// Entering on the keypad refocuses the field and looks up the text but does not close the
		// dialog; OK is still needed.
		keypad.addKeypadListener(text -> {
			tsEmployee.getTextField().requestFocusInWindow();
			lookUp(text);
		});
		appPanel.addComponent(keypad, row, 1, 3, 1);
		layoutDialog(parent);
		tsEmployee.setFocused(true);
	}

	/**
	 * Returns false and shows the exception's message when setText rejects the text; the exception
	 * is not passed on.
	 */
	private boolean lookUp(String text) {
		try {
			tsEmployee.setText(text);
			return true;
		} catch (Exception ex) {
			OptionPaneTS.showMessageDialog(this, ex.getMessage(), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/** Id of the confirmed employee, -1 when none was confirmed. */
	public long getEmployeeID() {
		return employeeID;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOk) {
			// A field that already holds a data object skips the lookup, and a failed lookup keeps
			// the dialog open. The cast below relies on the field holding an Employee after that.
			if (tsEmployee.getDataObject() == null && !lookUp(tsEmployee.getText())) {
				return;
			}
			employeeID = ((Employee) tsEmployee.getDataObject()).getID();
			setVisible(false);
		} else if (e.getSource() == btnCancel) {
			employeeID = -1;
			setVisible(false);
		}
	}
}
