/*
 * Opens a non-modal dialog listing the delivery note lines for an invoice line's customer and
 * product, delivered within the invoice's period. The constructor builds the query, loads the rows
 * once into a four-column HistoryTable and shows the dialog; nothing reloads them later. The Exit
 * button and the window's close box both go through actionClose, and the owner can hide the grid's
 * column settings or release the grid through closeShowColumns and actionDestroy.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The deliveries to the customer of the product of an invoice line within the invoice period: the
 * delivery note lines with their date and quantity.
 */
public class InquireDeliveryHistoryDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private final HistoryTable historyTable;

	public InquireDeliveryHistoryDialog(DTODialogInfo dialogInfo, Frame owner, JABSPresentationObject invoiceLineForm, InvoiceLine invoiceLine) {
		super(owner, ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("btnDeliveryHistory"), false);
		historyTable = new HistoryTable(dialogInfo);
		InvoiceHeader ih = invoiceLine.getInvoiceHeader();
		// Only a product line whose product is set, on a header with a customer, is queried; any
		// other line leaves the grid empty.
		if (invoiceLine instanceof InvoiceLineProduct ilp && ilp.getProduct() != null && ih != null && ih.getCustomer() != null) {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(ih.getCustomer().getID()), SelectionCriteria.AND);
			sc.addCondition("product", SelectionCriteria.EQUAL, Long.valueOf(ilp.getProduct().getID()), SelectionCriteria.AND);
			// A missing start or end date falls back to the invoice date, so a header with neither
			// gives a one-day window on that date.
			Date from = ih.getStartDate() != null ? ih.getStartDate() : ih.getInvoiceDate();
			Date to = ih.getEndDate() != null ? ih.getEndDate() : ih.getInvoiceDate();
			// Both bounds are inclusive.
			sc.addCondition("deliveryDate", SelectionCriteria.GREATER_OR_EQUAL, from, SelectionCriteria.AND);
			sc.addCondition("deliveryDate", SelectionCriteria.LOWER_OR_EQUAL, to, SelectionCriteria.AND);
			try {
				// A failed load goes to ExceptionHandler and the code goes on to build the dialog
				// without rows from this query.
				historyTable.getTableModel().setDataArray(ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericGetAll(sc, PackingNoteLine.class));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		JABSExitButton btnExit = new JABSExitButton(false);
		btnExit.addActionListener(e -> actionClose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnExit);
		getContentPane().add(historyTable, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// The default close is switched off so that the close box reaches actionClose through the
		// listener below, the same path as Exit.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionClose();
			}
		});
		setSize(600, 350);
		// Centred on the invoice line form, not on the owner frame.
		setLocationRelativeTo(invoiceLineForm);
		setVisible(true);
	}

	/** Closes the dialog. */
	public boolean actionClose() {
		dispose();
		return true;
	}

	/** Closes the column settings of the grid, if open. */
	public void closeShowColumns() {
		historyTable.closeShowColumns();
	}

	/** Lets go of the grid. */
	public void actionDestroy() {
		historyTable.actionDestroy();
	}

	/** The delivery note lines found. */
	private static class HistoryTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;

		HistoryTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new HistoryModel();
		}

		void closeShowColumns() {
			// customizeTableDialog may be null; then there is nothing to hide.
			if (customizeTableDialog != null) {
				customizeTableDialog.setVisible(false);
			}
		}
	}

	/** Delivery note, date, size and quantity delivered. */
	private static class HistoryModel extends ABSPOTableModel {
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");

		@Override
		public int getColumnCount() {
			// The count must match the cases of getValueAt and getColumnName, which both answer
			// columns 0 to 3.
			return 4;
		}

		@Override
		public Object getValueAt(int row, int col) {
			PackingNoteLine pnl = (PackingNoteLine) getObjectAt(row);
			switch (col) {
				// A line without a packing note or size shows empty cells instead of throwing.
				case 0: return pnl.getPackingNote() != null ? pnl.getPackingNote().getNoteNumber() : null;
				case 1: return pnl.getPackingNote() != null ? pnl.getPackingNote().getDeliveryDate() : null;
				case 2: return pnl.getSizeDefinition() != null ? pnl.getSizeDefinition().getCode() : null;
				case 3: return pnl.getDeliveredAmount();
				default: return null;
			}
		}

		@Override
		public String getColumnName(int col) {
			switch (col) {
				case 0: return res.getString("colNoteNumber");
				case 1: return res.getString("colDeliveryDate");
				case 2: return res.getString("colSize");
				case 3: return res.getString("colDelivered");
				default: return "";
			}
		}

		@Override
		public Class getColumnClass(int col) {
			// Column 2 falls through to String; keep these classes in step with what getValueAt
			// returns for each column.
			return col == 0 ? Long.class : col == 1 ? Date.class : col == 3 ? Integer.class : String.class;
		}
	}
}
