/*
 * Modal dialog that edits one value of a diagnostics recording's parameters, its run time in
 * minutes, with a spinner. The parameters object is shared with the caller: OK writes the
 * spinner's value into it and hides the dialog, while Cancel puts the spinner back to the stored
 * value and hides it. The caller then reads the result from that same object.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.TransactionDebugParameters;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** The advanced options of a diagnostics recording: how many minutes it runs. */
public class AdvancedDiagnosticsDlg extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Upper bound of the spinner. The lower bound is 1, so a run lasts from 1 to 240 minutes, in
	 * steps of 1.
	 */
	private static final int MAX_MINUTES = 240;

	public AdvancedDiagnosticsDlg(DTODialogInfo dialogInfo, Frame parent, TransactionDebugParameters parameters) {
		super(dialogInfo, parent, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("Diagnostics_Res");
		setTitle(res.getString("titleAdvanced"));
		// The spinner starts at the stored run time. SpinnerNumberModel throws
		// IllegalArgumentException if that value lies outside 1..240.
		JSpinner spTimeToRun = new JSpinner(new SpinnerNumberModel(parameters.getTimeToRun(), 1, MAX_MINUTES, 1));
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel(res.getString("lblTimeToRun")));
		fields.add(spTimeToRun);
		JButton btnOk = new JButton(res.getString("btnOK"));
		btnOk.addActionListener(e -> {
			parameters.setTimeToRun((Integer) spTimeToRun.getValue());
			setVisible(false);
		});
		JButton btnCancel = new JButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> {
			// The dialog is only hidden, not disposed, so without this reset a reopened instance
			// would still show the value the user discarded.
			spTimeToRun.setValue(parameters.getTimeToRun());
			setVisible(false);
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btnOk);
		pack();
	}
}
