package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Closing cleanroom batches: the user types or scans a batch number (ENTER), sees the batch and
 * closes, rejects or prints it in the close batch dialog. The batch number is locked while that
 * dialog is open; when it closes the form is cleared for the next batch (or left as it was when
 * the user only cancelled).
 */
public class JCleanroomBatch extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSNumberTextField txtBatchNumber;
	private JABSRedisplayField txtCreation;
	private JABSRedisplayField txtCart;
	private JABSRedisplayField txtPieces;
	private JABSRedisplayField txtMachine;
	private transient CloseCleanroomBatchDialog closeDialog;
	private boolean childDialogOpen;

	public JCleanroomBatch(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("CleanroomBatch_Res");
		txtBatchNumber = new JABSNumberTextField(12) {
			private static final long serialVersionUID = 1L;

			/** The batch number is the key of the form: open unless the close batch dialog is. */
			@Override
			public void setEnabled(boolean enabled) {
				// The argument is ignored: the field is enabled exactly when no close batch dialog
				// is open, so no setEnabled call can unlock it while one is. childDialogOpen must
				// be set before calling setEnabled.
				super.setEnabled(!childDialogOpen);
			}
		};
		txtBatchNumber.setPositive(true);
		txtBatchNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtBatchNumber.addActionListener(e -> actionBatchEntered());
		txtCreation = redisplay();
		txtCart = redisplay();
		txtPieces = redisplay();
		txtMachine = redisplay();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblBatchNumber"), txtBatchNumber);
		addRow(panel, 2, res.getString("lblCreationDate"), txtCreation);
		addRow(panel, 3, res.getString("lblCartNumber"), txtCart);
		addRow(panel, 4, res.getString("lblPieces"), txtPieces);
		addRow(panel, 5, res.getString("lblMachineForCombo"), txtMachine);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	private static JABSRedisplayField redisplay() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** ENTER in the batch number: shows the batch and opens the close batch dialog. */
	private void actionBatchEntered() {
		long batchNumber = txtBatchNumber.getValue();
		// A zero or negative number does nothing.
		if (batchNumber <= 0) {
			return;
		}
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("batchNumber", SelectionCriteria.EQUAL, Long.valueOf(batchNumber), SelectionCriteria.AND);
			List<DTOCleanroomBatch> batches = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getCollectionForCleanroomBatchControl(sc);
			if (batches.isEmpty()) {
				JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgBatchNotFound"), String.valueOf(batchNumber)), res.getString("msgWarning"),
						JOptionPane.WARNING_MESSAGE);
				// The text is selected so the next scan replaces it.
				txtBatchNumber.selectAll();
				return;
			}
			// If several batches share the number, only the first is shown.
			DTOCleanroomBatch batch = batches.get(0);
			txtCreation.setText(batch.getCreationDate() == null ? "" : batch.getCreationDate().toString(), batch.getCreationUserName());
			txtCart.setText(batch.getBatchCart());
			txtPieces.setText(String.valueOf(batch.getBatchQuantity()));
			if (batch.getMachineCode() != null) {
				// Needs the machine code; without it only the pair's separator would show.
				txtMachine.setText(batch.getMachineCode(), batch.getMachineCompartmentCode());
			} else {
				// a batch not (yet) in a machine: the pair's separator alone would show
				txtMachine.setText("");
			}
			// Set before setEnabled, because the overridden setEnabled reads this flag, not its
			// argument.
			childDialogOpen = true;
			txtBatchNumber.setEnabled(false);
			closeDialog = new CloseCleanroomBatchDialog(getDialogInfo(), getParentFrame(), batch.getID(), this);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// After a failure the batch number is unlocked again for another try; fields already
			// filled keep their values.
			enableFieldsAfterClosingChildDialog();
		}
	}

	/** After the batch was closed, rejected or printed: the form is ready for the next batch. */
	public void clearFieldsAfterClosingChildDialog() {
		// Dropping the reference keeps actionDestroy from disposing the dialog again.
		closeDialog = null;
		txtBatchNumber.setText("");
		txtCreation.setText("");
		txtCart.setText("");
		txtPieces.setText("");
		txtMachine.setText("");
		enableFieldsAfterClosingChildDialog();
	}

	/** After the close batch dialog was left without a change: the batch number is open again. */
	public void enableFieldsAfterClosingChildDialog() {
		childDialogOpen = false;
		txtBatchNumber.setEnabled(true);
		// Runs after the events already queued, so the field ends up focused with its text
		// selected for the next scan.
		SwingUtilities.invokeLater(() -> {
			txtBatchNumber.requestFocusInWindow();
			txtBatchNumber.selectAll();
		});
	}

	@Override
	public void actionDestroy() {
		// An open close batch dialog is closed with the form.
		if (closeDialog != null) {
			closeDialog.dispose();
			closeDialog = null;
		}
		super.actionDestroy();
	}
}
