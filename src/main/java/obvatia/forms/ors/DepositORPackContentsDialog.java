/*
 * Shows one OR pack read only: a JORPackStatusControlPackDetails panel gets the pack and access
 * level 1, with a close button below. dispose releases the panel before the window.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.ors.DTODepositORPackContents;
import obvatia.forms.JABSDialog;
import obvatia.swing.button.JABSExitButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The details and contents of one OR pack on deposit, found by scanning its ID code in the deposit
 * details. Read only.
 */
public class DepositORPackContentsDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	private final JORPackStatusControlPackDetails details;

	public DepositORPackContentsDialog(DTODialogInfo dialogInfo, JFrame frame, DTODepositORPackContents pack) {
		super(dialogInfo, frame, ABSResourceBundle.getBundle("DepositORPacks_Res").getString("lblDirectSearchORPack"), false);
		details = new JORPackStatusControlPackDetails(dialogInfo);
		// Level 1 is the access that the status control's read-only dialogs pass to their grids.
		details.setAccessLevel(1);
		details.setCurrentObject(pack);
		JABSExitButton btnClose = new JABSExitButton(true);
		btnClose.addActionListener(e -> dispose());
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(btnClose);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(details, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(frame);
	}

	@Override
	public void dispose() {
		// The close button calls this override too, so the panel is destroyed before the window is
		// released.
		details.actionDestroy();
		super.dispose();
	}
}
