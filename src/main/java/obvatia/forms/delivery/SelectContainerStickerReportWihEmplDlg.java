package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Processing delivery notes with container stickers: the number of stickers, the employee who
 * processes the notes and whether the linked notes print too; the action chosen is 1 process, 2
 * process and print, 3 cancel.
 */
public class SelectContainerStickerReportWihEmplDlg extends SelectContainerStickerReportDlg {

	private static final long serialVersionUID = 1L;
	private JABSEmployeeSearchField srfEmployee;
	private JABSCheckBox cbPrintLinkedNotes;
	private JLabel lblAdditional;
	/**
	 * Starts as cancel, so closing the window gives 3. The field is set after the superclass
	 * constructor has run; choose only runs on a click, so this is in place by then.
	 */
	private int selectedAction = 3;

	public SelectContainerStickerReportWihEmplDlg(DTODialogInfo dialogInfo, Frame owner, int defaultNoOfColli, boolean isCustomerPackingNote) {
		super(dialogInfo, owner, defaultNoOfColli);
		srfEmployee = new JABSEmployeeSearchField(dialogInfo, dialogInfo.getDialogCode());
		srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbPrintLinkedNotes = new JABSCheckBox();
		cbPrintLinkedNotes.setText(res.getString("cbPrintLinkedNotes"));
		// The linked-notes box is shown only for customer packing notes.
		cbPrintLinkedNotes.setVisible(isCustomerPackingNote);
		lblAdditional = new JLabel();
		mainPanel.addComponent(new JLabel(res.getString("lblEmployee")), 2, 1);
		mainPanel.addComponent(srfEmployee, 2, 2);
		mainPanel.addComponent(cbPrintLinkedNotes, 3, 2);
		mainPanel.addComponent(lblAdditional, 4, 1, 2, 1);
		// Packs again because rows 2 to 4 were added after the superclass had packed.
		pack();
	}

	/** Process (1), process and print (2), cancel (3). */
	@Override
	protected void createButtons() {
		JABSButton btnProcess = new JABSButton(res.getString("btnProcess"));
		btnProcess.addActionListener(e -> choose(1));
		JABSButton btnPrint = new JABSButton(res.getString("btnProcessAndPrint"));
		btnPrint.addActionListener(e -> choose(2));
		JABSCancelButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> choose(3));
		buttonPanel.add(btnProcess);
		buttonPanel.add(btnPrint);
		buttonPanel.add(btnCancel);
	}

	/** From maintain delivery notes the employee who processes the notes must be given. */
	protected boolean isFromMaintainDeliveryNote() {
		// A subclass returns true to make the employee mandatory for process and for process and
		// print.
		return false;
	}

	private void choose(int action) {
		// Cancel is never blocked. A missing employee keeps the dialog open and shows a warning.
		if (action != 3 && isFromMaintainDeliveryNote() && srfEmployee.getSelectedEmployee() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgEmployeeRequired"), getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		selectedAction = action;
		// Cancel leaves the colli count at -1; the other actions take the count from the spinner
		// and close.
		if (action == 3) {
			dispose();
		} else {
			actionChosen();
		}
	}

	public JPanel getButtonPanel() {
		return buttonPanel;
	}

	public int getSelectedAction() {
		return selectedAction;
	}

	public Employee getSelectedEmployee() {
		return srfEmployee.getSelectedEmployee();
	}

	public boolean isPrintLinkedNotes() {
		return cbPrintLinkedNotes.isSelected();
	}

	/** A line of text under the fields (what will be processed). */
	public void setTextForAdditionalLabel(String text) {
		lblAdditional.setText(text);
	}
}
