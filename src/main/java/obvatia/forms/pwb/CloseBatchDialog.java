/*
 * Shows the year and week with the codes of the given batches, and a closing date that defaults to
 * today. On OK, actionOk marks each batch that is not yet closed as CLOSED with that date and the
 * current user profile and updates it on the server one at a time. It then repopulates the batch
 * grid so the grid shows the new statuses.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Batch;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Closes the batches selected in the batch grid (of a year and week) on a closing date, in the
 * name of the current user.
 */
public class CloseBatchDialog extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private JABSRedisplayField txtBatches;
	private JABSDateField dfClosingDate;
	private final BatchTable batchTable;
	private final transient List<Batch> batches;

	public CloseBatchDialog(DTODialogInfo dialogInfo, JFrame frame, BatchTable batchTable, int year, int week, List<Batch> batches) {
		super(dialogInfo, frame, false, true, "");
		this.batchTable = batchTable;
		this.batches = batches;
		ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
		setTitle(res.getString("btnCloseBatch_txt"));
		// The text is year/week: followed by each batch code after a space; week 12 with codes A1
		// and A2 gives the year, then /12: A1 A2.
		StringBuilder codes = new StringBuilder(year + "/" + week + ":");
		for (Batch batch : batches) {
			codes.append(' ').append(batch.getBatchCode());
		}
		// txtBatches is assigned only in initializeMainPanel, so that method must already have run
		// during super(...) for this line to work.
		txtBatches.setText(codes.toString());
		// An empty list leaves OK disabled, as there is nothing to close.
		btnOk.setEnabled(!batches.isEmpty());
		pack();
		setLocationRelativeTo(frame);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
		txtBatches = new JABSRedisplayField();
		txtBatches.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		dfClosingDate = new JABSDateField();
		dfClosingDate.setDate(new Date(System.currentTimeMillis()));
		dfClosingDate.setNotNull(true);
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(new JLabel(res.getString("lblBatches_txt")), 1, 1);
		mainPanel.addComponent(txtBatches, 1, 2);
		JLabel lblClosingDate = new JLabel(res.getString("Closing_Date"));
		lblClosingDate.setLabelFor(dfClosingDate);
		mainPanel.addComponent(lblClosingDate, 2, 1);
		mainPanel.addComponent(dfClosingDate, 2, 2);
	}

	@Override
	public boolean actionOk() {
		try {
			for (Batch batch : batches) {
				// Batches already closed are skipped and keep their closing date and user.
				if (batch.getStatus() != Batch.CLOSED) {
					batch.setStatus(Batch.CLOSED);
					batch.setClosingDate(dfClosingDate.getSQLDate());
					batch.setClosingUser(ProxyAppServer.getInstance().getSysUserProfile());
					// Each batch is written on its own. If one update throws, the batches before
					// it stay closed, the error is handled, false keeps the dialog open and the
					// grid is not repopulated.
					ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(batch);
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		batchTable.populate();
		return true;
	}
}
