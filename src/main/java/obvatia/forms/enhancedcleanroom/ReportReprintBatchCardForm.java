/*
 * Reprints the batch card of an enhanced cleanroom batch. Read-only fields show the batch,
 * customer and reason, and three checkboxes choose which parts the card shows. initializeMainPanel
 * builds these fields during the base constructor, and the constructor then fills them, packs,
 * centres and shows the dialog. On OK, actionOk starts a ReportReprintBatchCardThread with the
 * batch data, the three selections and the dialog code the caller supplied.
 */
package obvatia.forms.enhancedcleanroom;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.ABSSelectionDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Reprints the batch card of an enhanced cleanroom batch: the user chooses the parts the card
 * shows; the card is printed in the background. Shows itself when built.
 */
public class ReportReprintBatchCardForm extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtBatch;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtReason;
	private JABSCheckBox cbOfficeInstructions;
	private JABSCheckBox cbProfileDetail;
	private JABSCheckBox cbItemLog;
	private final long customerNumber;
	/**
	 * Kept only to hand to the print thread along with the batch number, customer number and
	 * dialog code. The customer name is only displayed.
	 */
	private final String reasonCodeDescription;
	private final long batchNumber;
	private final String dialogCode;

	public ReportReprintBatchCardForm(DTODialogInfo dialogInfo, JFrame frame, long customerNumber, String customerName, String reasonCodeDescription,
			long batchNumber, String dialogCode) {
		super(dialogInfo, frame, false, false, ABSResourceBundle.getBundle("CleanroomBatch_Res").getString("btnReprintBatchCard"));
		this.customerNumber = customerNumber;
		this.reasonCodeDescription = reasonCodeDescription;
		this.batchNumber = batchNumber;
		this.dialogCode = dialogCode;
		// These fields already exist here because initializeMainPanel created them inside the base
		// constructor.
		txtBatch.setText(String.valueOf(batchNumber));
		txtCustomer.setText(String.valueOf(customerNumber), customerName);
		txtReason.setText(reasonCodeDescription);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("CleanroomBatch_Res");
		txtBatch = redisplay();
		txtCustomer = redisplay();
		txtReason = redisplay();
		// The checkboxes are not preset from the batch, so the parts are chosen again for each
		// reprint.
		cbOfficeInstructions = new JABSCheckBox(res.getString("lblOfficeInstructions"));
		cbProfileDetail = new JABSCheckBox(res.getString("lblProfileDetail"));
		cbItemLog = new JABSCheckBox(res.getString("lblItemLog"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblBatchNumber"), txtBatch);
		addRow(panel, 2, res.getString("lblCustomer"), txtCustomer);
		addRow(panel, 3, res.getString("colReasonCode"), txtReason);
		panel.addComponent(cbOfficeInstructions, 4, 2);
		panel.addComponent(cbProfileDetail, 5, 2);
		panel.addComponent(cbItemLog, 6, 2);
		// The base selection dialog shows the panel stored here.
		mainPanel = panel;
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

	@Override
	public boolean actionOk() {
		// The checkbox states are read when OK is clicked. The thread runs in the background, so
		// the dialog returns without waiting for the print.
		new ReportReprintBatchCardThread(batchNumber, customerNumber, reasonCodeDescription, cbOfficeInstructions.isSelected(),
				cbProfileDetail.isSelected(), cbItemLog.isSelected(), dialogCode).start();
		return true;
	}
}
