package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.swing.JABSTextArea;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Tells that a unique pool item was scanned in the outscan of a cleanroom batch; such items belong to the
 * outscan pool, to which the dialog can switch (when the outscan was opened from a cleanroom batch).
 */
public class CleanroomBatchUniquePoolItemScannedDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	public CleanroomBatchUniquePoolItemScannedDialog(DTODialogInfo dialogInfo, Frame owner, OutScanForm outScanForm, String message) {
		super(dialogInfo, owner, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
		setTitle(res.getString("msgWarning"));
		JABSTextArea txtMessage = new JABSTextArea(message, 4, 40);
		txtMessage.setEditable(false);
		txtMessage.setLineWrap(true);
		txtMessage.setWrapStyleWord(true);

		JABSButton btnOutscanPool = new JABSButton(res.getString("btnOutscanPool"));
		// The button shows only when both the parent dialog and its parent cleanroom dialog exist.
		// The listener below calls through both without a null check, so it relies on this.
		btnOutscanPool.setVisible(outScanForm.getParentDialog() != null && outScanForm.getParentDialog().getParentCleanroomDialog() != null);
		btnOutscanPool.addActionListener(e -> {
			// The warning is closed first, then the cleanroom dialog switches to the outscan pool
			// dialog.
			dispose();
			outScanForm.getParentDialog().getParentCleanroomDialog().switchBetweenOutscanAndOutscanPoolDialog(true);
		});
		JABSButton btnClose = new JABSButton(res.getString("btnClose"));
		btnClose.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOutscanPool);
		buttons.add(btnClose);
		// Enter closes the warning.
		getRootPane().setDefaultButton(btnClose);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(txtMessage, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}
}
