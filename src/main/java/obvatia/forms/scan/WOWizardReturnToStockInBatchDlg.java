/*
 * Dialog that lists the return-to-stock items handed to show() and, on OK, asks the garment
 * manager to generate work orders for all of them in one batch call. The same call either returns
 * the items to stock or rags them, depending on the forRag flag. Callers set forRag and the rag
 * reason before show(), because actionOk reads those fields together with the items and reason
 * codes that show() stores. initializeMainPanel builds the table that show() fills. The number of
 * generated work orders is reported in a message box, and an exception goes to the exception
 * handler while the dialog stays open.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.scan.RagReason;
import obvatia.callback.CallbackObject;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.forms.ABSSelectionDialog;
import obvatia.models.scan.WorkOrderWizardTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Shows the batch items marked for a replacement work order; OK generates the work orders and returns
 * the items to stock (or rags them, with the rag reason given).
 */
public class WOWizardReturnToStockInBatchDlg extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSTablePanel itemsTable;
	/**
	 * Starts as an empty list so actionOk always has one. show() replaces it with the caller's
	 * list itself, not a copy.
	 */
	private transient List<DTOUniqueItemReturnToStock> items = new ArrayList<>();
	private transient ReasonCode reasonCode;
	private transient ReasonCode freeOfChargeReasonCode;
	/**
	 * Read by actionOk only in the rag branch.
	 */
	private transient RagReason ragReason;
	private boolean forRag;

	public WOWizardReturnToStockInBatchDlg(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, frame, false, true, ABSResourceBundle.getBundle("ReturnToStock_Res").getString("titleWorkOrderWizard"));
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		// Anonymous subclass whose only job is to supply the work order wizard table model.
		itemsTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new WorkOrderWizardTableModel();
			}
		};
		itemsTable.setPreferredSize(ABSGridBagPanel.HUGE_3_FIELD);
		mainPanel.addFilledComponent(itemsTable, 1, 1, 1, 1, java.awt.GridBagConstraints.BOTH);
	}

	/** True when the items are ragged (with the rag reason) rather than returned to stock. */
	public void setForRag(boolean forRag) {
		this.forRag = forRag;
	}

	public void setRagReason(RagReason ragReason) {
		this.ragReason = ragReason;
	}

	/** Shows the items with the reason codes their work orders get. */
	public void show(List<DTOUniqueItemReturnToStock> items, ReasonCode reasonCode, ReasonCode freeOfChargeReasonCode) {
		this.items = items;
		this.reasonCode = reasonCode;
		this.freeOfChargeReasonCode = freeOfChargeReasonCode;
		// The rows are filled first, then the dialog is packed and centred on its owner.
		// setVisible comes last.
		itemsTable.getTableModel().populate(items);
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/** Generates the work orders; false (after telling why) keeps the dialog open. */
	@Override
	public boolean actionOk() {
		// The plant of the current business unit is sent with the batch. The callback is keyed by
		// this dialog's hash code as a string.
		long plantId = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		CallbackObject callback = new CallbackObject(String.valueOf(hashCode()));
		try {
			List<WorkOrder> workOrders = forRag
					? ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).generateWorkOrdersAndRagInBatch(items, reasonCode, ragReason,
							freeOfChargeReasonCode, plantId, 0, callback)
					: ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).generateWorkOrdersAndReturnToStockInBatch(items, reasonCode,
							freeOfChargeReasonCode, plantId, 0, callback);
			// A null result is reported as zero work orders. Otherwise the list size is the only
			// format argument, so a list of 3 fills in 3.
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgWorkOrdersGenerated"), workOrders == null ? 0 : workOrders.size()),
					getTitle(), JOptionPane.INFORMATION_MESSAGE);
			return true;
		} catch (Exception ex) {
			// Returning false after the handler keeps the dialog open.
			ExceptionHandler.handle(ex);
			return false;
		}
	}
}
