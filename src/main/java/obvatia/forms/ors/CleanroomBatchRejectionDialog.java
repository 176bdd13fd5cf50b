/*
 * Rejects a cleanroom batch. The constructor builds the form through the base class and
 * initializeMainPanel, adds the reason code row itself, fills in the batch and shows the dialog.
 * actionOk checks that a reason is chosen and sends the batch to the server with the rejected
 * status. It can print the batch card on a background thread, then closes the close batch dialog
 * and clears the JCleanroomBatch form, whose batch number field opens again.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.awt.Frame;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Rejects a cleanroom batch from the close batch dialog: the user gives the reason, the employee and
 * a remark; the batch gets the rejected status, the close batch dialog is closed and the cleanroom
 * batch form cleared. Shows itself when built.
 */
public class CleanroomBatchRejectionDialog extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;
	/** Batch status of a rejected batch (see CleanroomBatch). */
	private static final int STATUS_REJECTED = 3;

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtBatch;
	private ReasonCodeComboBox cmbReasonCode;
	private JABSEmployeeSearchField srfEmployee;
	private JABSStringTextField txtRemark;
	/**
	 * These final fields are set only after super returns, so initializeMainPanel cannot use them;
	 * whatever needs them, such as the reason code list or the batch text, is built in the
	 * constructor instead.
	 */
	private final transient DTOCleanroomBatch cleanroomBatchDto;
	private final transient CloseCleanroomBatchDialog parentDialog;
	private final transient JCleanroomBatch parentPresentationObject;
	private final boolean printBatchCard;

	/**
	 * reasonDialogName: the dialog whose reason codes are offered; printBatchCard: the batch card
	 * is printed after the rejection.
	 */
	public CleanroomBatchRejectionDialog(DTODialogInfo dialogInfo, Frame frame, DTOCleanroomBatch cleanroomBatchDto, String reasonDialogName,
			boolean modal, CloseCleanroomBatchDialog parentDialog, JCleanroomBatch parentPresentationObject, boolean printBatchCard) {
		super(dialogInfo, frame, false, modal, ABSResourceBundle.getBundle("CleanroomBatch_Res").getString("btnReject"));
		this.cleanroomBatchDto = cleanroomBatchDto;
		this.parentDialog = parentDialog;
		this.parentPresentationObject = parentPresentationObject;
		this.printBatchCard = printBatchCard;
		// The reason code combo needs reasonDialogName, which initializeMainPanel never sees, so
		// it is created here and put in row 2, between the batch row 1 and the employee row 3 that
		// initializeMainPanel laid out.
		cmbReasonCode = ReasonCodeComboBox.createComboBox(dialogInfo, false, reasonDialogName);
		cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbReasonCode.setNotNull(true);
		// res, txtBatch and mainPanel are assigned only in initializeMainPanel, so these lines
		// rely on it having run before this point.
		ABSGridBagPanel panel = mainPanel;
		addRow(panel, 2, res.getString("colReasonCode"), cmbReasonCode);
		if (cleanroomBatchDto != null) {
			// The batch number is shown with the batch cart as the second value.
			txtBatch.setText(String.valueOf(cleanroomBatchDto.getBatchNumber()), cleanroomBatchDto.getBatchCart());
		}
		pack();
		setLocationRelativeTo(frame);
		// For a modal dialog this call returns only after the dialog has been closed.
		setVisible(true);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("CleanroomBatch_Res");
		txtBatch = new JABSRedisplayField();
		txtBatch.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), getDialogInfo() == null ? "" : getDialogInfo().getDialogCode());
		srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtRemark = new JABSStringTextField(255);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblBatchNumber"), txtBatch);
		addRow(panel, 3, ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res").getString("lblEmployee"), srfEmployee);
		addRow(panel, 4, ABSResourceBundle.getBundle("ORPackStatusControl_Res").getString("lblRemark"), txtRemark);
		mainPanel = panel;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	@Override
	public boolean actionOk() {
		// A null selection also fails the pattern test; the warning reuses the reason code column
		// label as its message, and focus goes back to the reason field.
		if (!(cmbReasonCode.getObjectSelected() instanceof ReasonCode reason)) {
			JOptionPane.showMessageDialog(this, res.getString("colReasonCode"), getTitle(), JOptionPane.WARNING_MESSAGE);
			cmbReasonCode.requestFocusInWindow();
			return false;
		}
		// Only the ID and the fields set below are sent; the server call supplies STATUS_REJECTED
		// as the new status.
		CleanroomBatch batch = new CleanroomBatch(cleanroomBatchDto.getID());
		batch.setRejectionReasonCode(reason);
		batch.setClosingEmployee(srfEmployee.getSelectedEmployee());
		batch.setRemark(txtRemark.getText());
		batch.setRepairBatch(cleanroomBatchDto.isRepairBatch());
		try {
			ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).closeCleanroomBatch(batch, STATUS_REJECTED);
		} catch (Exception ex) {
			// A failed call returns here, so neither the print nor the parent dialog and form are
			// touched.
			ExceptionHandler.handleWithDialog(ex, getTitle());
			return false;
		}
		if (printBatchCard) {
			// A single-thread executor keeps the printing off the event thread; shutdown lets the
			// submitted print finish and then ends the thread.
			ExecutorService service = Executors.newSingleThreadExecutor();
			service.submit(new PrintCleanroomBatch(getDialogInfo(), cleanroomBatchDto));
			service.shutdown();
		}
		// clearFieldsAfterClosingChildDialog also resets the parent's childDialogOpen flag, so its
		// batch number field accepts the next batch.
		if (parentDialog != null) {
			parentDialog.dispose();
		}
		if (parentPresentationObject != null) {
			parentPresentationObject.clearFieldsAfterClosingChildDialog();
		}
		return true;
	}
}
