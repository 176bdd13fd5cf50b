/*
 * Prints labels for an enhanced cleanroom batch. The fields are created in initializeMainPanel,
 * which must run during the base constructor because the constructor body fills them right after
 * super. After filling them, the constructor packs, centres and shows the dialog. On OK, actionOk
 * starts a ReportPrintLabelsThread with the batch number, the customer number and the label count
 * taken from the spinner.
 */
package obvatia.forms.enhancedcleanroom;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.ABSSelectionDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Prints labels of an enhanced cleanroom batch: the user confirms or changes the number of labels;
 * they are printed in the background. Shows itself when built.
 */
public class ReportPrintLabelsForm extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;
	private static final int MAX_LABELS = 999;

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtBatch;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtReason;
	private JABSSpinField spLabels;
	private final long batchNumber;
	private final long customerNumber;

	public ReportPrintLabelsForm(DTODialogInfo dialogInfo, JFrame frame, long batchNumber, long customerNumber, String customerName,
			String reasonCodeDescription, int labelsNo) {
		super(dialogInfo, frame, false, false, ABSResourceBundle.getBundle("CleanroomBatch_Res").getString("btnPrintLabels"));
		this.batchNumber = batchNumber;
		this.customerNumber = customerNumber;
		txtBatch.setText(String.valueOf(batchNumber));
		txtCustomer.setText(String.valueOf(customerNumber), customerName);
		txtReason.setText(reasonCodeDescription);
		// The count is raised to at least 1 to match the spinner's minimum. For example, a batch
		// saved with 0 labels offers 1 here.
		spLabels.setIntValue(Math.max(1, labelsNo));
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
		spLabels = new JABSSpinField();
		// A minimum of 1, so every confirmed print asks for at least one label.
		spLabels.setMinMaxValues(1, MAX_LABELS);
		spLabels.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblBatchNumber"), txtBatch);
		addRow(panel, 2, res.getString("lblCustomer"), txtCustomer);
		addRow(panel, 3, res.getString("colReasonCode"), txtReason);
		addRow(panel, 4, res.getString("btnPrintLabels"), spLabels);
		// The base selection dialog shows the panel stored here, so it must be assigned before
		// initializeMainPanel returns.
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
		// Printing runs on its own thread, so the dialog does not wait for the report. Only the
		// spinner's current value is passed to the thread.
		new ReportPrintLabelsThread(batchNumber, customerNumber, spLabels.getIntValue()).start();
		return true;
	}
}
