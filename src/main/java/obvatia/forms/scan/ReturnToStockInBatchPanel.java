package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.util.ABSResourceBundle;

import java.awt.GridBagConstraints;
import javax.swing.JLabel;

/**
 * The common part of the dialogs that process a batch of scanned items: the reason code, the reason for
 * the free-of-charge items (shown only when free extra garments are among them) and the default action
 * (no action, decrease the maximum, generate a work order). Row 1 is left to the dialog.
 */
public class ReturnToStockInBatchPanel extends ABSGridBagPanel {

	private static final long serialVersionUID = 1L;
	/** Dialog whose reason codes the combo offers, for returning to stock (1) or ragging (2). */
	private static final String[] DIALOG_NAMES = {"ReturnToStockInBatch", "ReturnToStockOrRagInBatch"};
	private final int mode;
	private int currentLine;
	private ReasonCodeComboBox cmbReason;
	private JLabel lblReasonFreeChrg;
	private ReasonCodeComboBox cmbReasonFreeChrg;
	private ABSRBBtnGroup btnAction;

	/** mode: 1 return to stock, 2 rag. */
	public ReturnToStockInBatchPanel(DTODialogInfo dialogInfo, int mode) {
		super(dialogInfo);
		this.mode = mode;
	}

	/** Builds and lays out the fields from row 2 on. */
	public void init() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		// Any mode other than 2 uses the return-to-stock reasons. Both combos always offer the
		// same reasons.
		String dialogName = DIALOG_NAMES[mode == 2 ? 1 : 0];
		cmbReason = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), dialogName);
		cmbReason.setNotNull(true);
		cmbReasonFreeChrg = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), dialogName);
		lblReasonFreeChrg = new JLabel(res.getString("lblReasonFreeOfCharge"));
		// Action 1 is preselected here and again after each batch in clearComponents.
		btnAction = new ReturnToStockHelper.ActionModel().createABSRBBtnGroup();
		btnAction.setSelectedValue(1);

		// Starts at row 2 because row 1 is left to the dialog. It ends at 4, the action row.
		currentLine = 2;
		JLabel lblReason = new JLabel(res.getString("Reason_Code"));
		lblReason.setLabelFor(cmbReason);
		addComponent(lblReason, currentLine, 1);
		addFilledComponent(cmbReason, currentLine, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		currentLine++;
		addComponent(lblReasonFreeChrg, currentLine, 1);
		addFilledComponent(cmbReasonFreeChrg, currentLine, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		// Hidden after being laid out, so showing it later needs no change to the layout.
		setCmbReasonFreeChargeVisible(false);
		currentLine++;
		addFilledComponent(btnAction, currentLine, 1, 6, 1, GridBagConstraints.HORIZONTAL);
	}

	/** The last row used by the panel's fields. */
	public int getCurrentLine() {
		// Valid only after init; before that it is 0.
		return currentLine;
	}

	public ReasonCodeComboBox getCmbReason() {
		return cmbReason;
	}

	/** The reason for the free-of-charge items; null while none of the items is free of charge. */
	public ReasonCodeComboBox getCmbReasonFreeChrg() {
		// init must have run first, or the hidden check fails on a null combo.
		return isNeedReasonFreeChrg() ? cmbReasonFreeChrg : null;
	}

	public void setCmbReasonFreeChargeVisible(boolean visible) {
		lblReasonFreeChrg.setVisible(visible);
		cmbReasonFreeChrg.setVisible(visible);
		// A hidden combo is never required, so a batch without free-of-charge items can be
		// confirmed with it empty.
		cmbReasonFreeChrg.setNotNull(visible);
	}

	/** Whether a reason for the free-of-charge items is asked. */
	public boolean isNeedReasonFreeChrg() {
		// Visibility is the only record of whether free-of-charge items are present.
		return cmbReasonFreeChrg.isVisible();
	}

	public ABSRBBtnGroup getBtnAction() {
		return btnAction;
	}

	/** Empties the choices for the next batch. */
	public void clearComponents() {
		cmbReason.clearField();
		cmbReasonFreeChrg.clearField();
		// Resets the free-of-charge reason but not its visibility; the dialog decides that for the
		// next batch.
		btnAction.setSelectedValue(1);
	}
}
