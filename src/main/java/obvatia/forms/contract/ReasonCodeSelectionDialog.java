/*
 * Selection dialog with one required reason-code combo box. The chosen reason's ID is kept in
 * selectedReasonCodeId, and the caller reads it after the dialog closes. Showing the dialog clears
 * the combo and resets the ID to 0. actionOk takes the ID from the selected item, and actionCancel
 * sets it back to 0, so a result of 0 means that no reason was chosen.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Modal dialog that asks for the reason code of a change (for example of the circulating
 * inventory); getSelectedReasonCodeId gives the chosen one, 0 when the user cancelled.
 */
public class ReasonCodeSelectionDialog extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private ReasonCodeComboBox cmbReasonCode;
	/**
	 * Stays 0 until actionOk finds a selected item with an ID. It is reset each time the dialog is
	 * shown and on cancel.
	 */
	private long selectedReasonCodeId;

	public ReasonCodeSelectionDialog(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, frame, false, true, ABSResourceBundle.getBundle("ContractQM_Res").getString("titleSelectReasonCode"));
	}

	@Override
	public void initializeMainPanel() throws Exception {
		super.initializeMainPanel();
		cmbReasonCode = ReasonCodeComboBox.createComboBox(getDialogInfo());
		cmbReasonCode.setNotNull(true);
		cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		mainPanel.addComponent(new JLabel(ABSResourceBundle.getBundle("ContractQM_Res").getString("lblReasonCode")), 1, 1);
		mainPanel.addComponent(cmbReasonCode, 1, 2);
	}

	/** Shows the dialog (modal) with no reason code chosen yet. */
	@Override
	public void setVisible(boolean visible) {
		// Reset happens only when the dialog is shown, so hiding it keeps the chosen ID for
		// getSelectedReasonCodeId.
		if (visible) {
			selectedReasonCodeId = 0;
			cmbReasonCode.clearField();
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(visible);
	}

	@Override
	public boolean actionOk() {
		Object selected = cmbReasonCode.getObjectSelected();
		// The combo may hold either a wrapper around the reason object or a persistent object
		// itself. Any other selection, or none, leaves the ID as it was, which is 0 after a fresh
		// show.
		if (selected instanceof ReasonCodeComboBox.ReasonCodeForCombo reason) {
			selectedReasonCodeId = reason.getReasonObject().getID();
		} else if (selected instanceof PersistentObject reason) {
			selectedReasonCodeId = reason.getID();
		}
		// False unless a reason with a positive ID was found.
		return selectedReasonCodeId > 0;
	}

	@Override
	public void actionCancel() {
		selectedReasonCodeId = 0;
		super.actionCancel();
	}

	public long getSelectedReasonCodeId() {
		return selectedReasonCodeId;
	}

	public void actionDestroy() {
		dispose();
	}
}
