package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Starts a new cleanroom batch for the outscan of this workstation: the server gives the next batch
 * number, which becomes the workstation's current batch. Opened when the outscan starts, the current
 * batch can also be kept.
 */
public class NewBatchForm extends JABSDialog {

	private static final long serialVersionUID = 1L;

	/** fromInit: opened when the outscan starts (the current batch can be kept). */
	public NewBatchForm(DTODialogInfo dialogInfo, Frame owner, boolean fromInit) {
		super(dialogInfo, owner, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
		setTitle(res.getString("btnNewBatch"));
		JABSRedisplayField txtCurrentBatch = new JABSRedisplayField();
		txtCurrentBatch.setText(ABSSettings.getCleanroomBatchNumber());
		ABSGridBagPanel fields = new ABSGridBagPanel(dialogInfo);
		fields.addComponent(new JLabel(res.getString("lblCleanroomBatchNumber_Text")), 1, 1);
		fields.addComponent(txtCurrentBatch, 1, 2);

		JABSButton btnNew = new JABSButton(res.getString("btnNewBatch"));
		btnNew.addActionListener(e -> {
			try {
				// The dialog closes only after the server has given the number, which is stored as
				// text. On a failure it stays open with the old batch.
				ABSSettings.setCleanroomBatchNumber(String.valueOf(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNextCleanroomBatchNumber()));
				dispose();
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		});
		JABSButton btnKeep = new JABSButton(res.getString("btnCancel"));
		btnKeep.addActionListener(e -> dispose());
		// Keeping the batch is offered only when the outscan starts and a batch number is already
		// set. Otherwise only a new batch can be taken.
		btnKeep.setVisible(fromInit && ABSSettings.getCleanroomBatchNumber() != null);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnNew);
		buttons.add(btnKeep);
		// Enter starts a new batch.
		getRootPane().setDefaultButton(btnNew);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}
}
