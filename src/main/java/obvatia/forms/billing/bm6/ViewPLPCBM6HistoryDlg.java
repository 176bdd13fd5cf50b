/*
 * Shows, in a non-modal dialog, the BM6 history rows of one customer product. HistoryTable
 * fetches, through the BillingMethod6 manager, the PLPCBM6History objects whose plpc matches the
 * product's ID. HistoryModel lays each row out in fourteen columns, with headers from the
 * ViewPLPCBM6HistoryForm resources. The constructor fills the grid once before it is shown, and
 * actionDestroy releases the grid and disposes the dialog.
 */
package obvatia.forms.billing.bm6;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.PLPCBM6History;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/** The history of the BM6 (weekly usage) values of a customer product: what changed when, and why. */
public class ViewPLPCBM6HistoryDlg extends JDialog {

	private static final long serialVersionUID = 1L;
	private final HistoryTable historyTable;

	public ViewPLPCBM6HistoryDlg(DTODialogInfo dialogInfo, Frame owner, ProductListPerCustomer plpc, JABSPresentationObject parent) {
		super(owner, ABSResourceBundle.getBundle("ViewPLPCBM6HistoryForm_Res").getString("WeeklyUsageChange"), false);
		historyTable = new HistoryTable(dialogInfo, plpc);
		// The history is loaded once, before the dialog is shown.
		historyTable.populate();
		getContentPane().add(historyTable, BorderLayout.CENTER);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(900, 400);
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	/** Lets go of the grid and closes. */
	public void actionDestroy() {
		historyTable.actionDestroy();
		dispose();
	}

	private static class HistoryTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;
		private final transient ProductListPerCustomer plpc;

		HistoryTable(DTODialogInfo dialogInfo, ProductListPerCustomer plpc) {
			super(dialogInfo, false, SHOW_COLUMNS | PRINT);
			this.plpc = plpc;
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new HistoryModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			// The condition is added to the criteria the panel passes in, which narrows the
			// generic load to this product's history.
			sc.addCondition("plpc", SelectionCriteria.EQUAL, Long.valueOf(plpc.getID()), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getBillingMethod6Mgr(getDialogInfo()).genericGetAll(sc, PLPCBM6History.class);
		}
	}

	private static class HistoryModel extends ABSPOTableModel {
		/**
		 * Each name is the resource key of a header, and its index is the column number that
		 * getValueAt and getColumnClass switch on. Reordering this array means reordering both
		 * switches.
		 */
		private static final String[] COLUMNS = {"DateOfChange", "ChangeCause", "NewWeeklyUsage", "NewDeliveriesPerWeek", "NewDeliveryQty",
				"NewBillingQty", "NewCircInventory", "NewCircInvMultiplier", "NewInventoryMaintPerc", "NewLoadPercentPerDay", "NewOneOffPriceMultiplier",
				"Remark", "SystemUserID", "Timestamp"};
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ViewPLPCBM6HistoryForm_Res");

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int col) {
			return res.getString(COLUMNS[col]);
		}

		@Override
		public Object getValueAt(int row, int col) {
			// Each row is cast to PLPCBM6History, the only class that getCollection loads.
			PLPCBM6History h = (PLPCBM6History) getObjectAt(row);
			switch (col) {
				case 0: return h.getDateOfChange();
				case 1: return h.getChangeCause();
				case 2: return h.getNewWeeklyUsage();
				case 3: return h.getNewDeliveriesPerWeek();
				case 4: return h.getNewDeliveryQty();
				case 5: return h.getNewBillingQty();
				case 6: return h.getNewCircInventory();
				case 7: return h.getNewCircInventoryMultiplier();
				case 8: return h.getNewInventoryMaintPerc();
				case 9: return h.getNewLoadPercentPerDay();
				case 10: return h.getNewOneOffPriceMultiplier();
				case 11: return h.getRemark();
				// The user name goes through ProxyAppServer's getSysUserName each time the cell is
				// read; it is not stored in the row.
				case 12: return ProxyAppServer.getInstance().getSysUserName(h.getSystemUserID());
				case 13: return h.getTimestamp();
				default: return null;
			}
		}

		@Override
		public Class getColumnClass(int col) {
			// Column 0 is a Date, column 13 a Timestamp, columns 7 to 10 Double, and 11 and 12
			// String. The rest, 1 to 6, fall to Integer; for example column 3, the new deliveries
			// per week, is typed as Integer.
			switch (col) {
				case 0: return Date.class;
				case 7: case 8: case 9: case 10: return Double.class;
				case 11: case 12: return String.class;
				case 13: return Timestamp.class;
				default: return Integer.class;
			}
		}
	}
}
