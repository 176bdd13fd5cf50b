/*
 * Shows a read-only table of the repairs recorded for one scanned unique item. The caller must set
 * the item with setUniqueItemScanInfo before populate runs, because getCollection reads it to
 * fetch the item's repairs from the scan manager through the app server proxy. populate then loads
 * the rows and sorts them on the date column. The inner model maps each RepairHistory row to five
 * columns. A vertical scroll-bar listener keeps two static flags that say whether more rows lie
 * above or below the visible area.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSScrollTablePane;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RepairHistoryTablePanel extends JABSTablePanel {

	private UniqueItemScanInfo uniqueItemScanInfo = null;

	/**
	 * Static, so every instance of this panel shares the same pair of flags and the scroll bar
	 * that last moved sets them.
	 */
	private static boolean canNavigatePageUp = false;
	private static boolean canNavigatePageDown = false;


	public RepairHistoryTablePanel(DTODialogInfo info) {
		super(info, true, 7, false, true, false);
	}


	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// No entry dialog is built, since rows are never edited here, matching isCellEditable
		// returning false.
		return null;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		/* not needed*/
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new RepairHistoryTablePanelModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Each column takes its model index from the model constants, so the view order matches
		// the switch cases in getValueAt; the second argument is the preferred width.
		tcm.addColumn(new TableColumn(RepairHistoryTablePanelModel.DATE,	110));
		tcm.addColumn(new TableColumn(RepairHistoryTablePanelModel.CODE,		60));
		tcm.addColumn(new TableColumn(RepairHistoryTablePanelModel.DESCRIPTION,	175));
		tcm.addColumn(new TableColumn(RepairHistoryTablePanelModel.MINUTES,		60));
		tcm.addColumn(new TableColumn(RepairHistoryTablePanelModel.QUANTITY,	60));

		return tcm;
	}

	public void setUniqueItemScanInfo(UniqueItemScanInfo uniqueItemScanInfo) {
		this.uniqueItemScanInfo = uniqueItemScanInfo;
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		// With no item set, null is returned instead of a query being made.
		if (this.uniqueItemScanInfo != null) {
			return ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo()).getRepairsForUniqueItem(-1L, this.uniqueItemScanInfo.getId(), ABSDateUtils.fromDateToLong(null));
		} else {
			return null;
		}
	}

	@Override
	public void populate(SelectionCriteria sc) {
		super.populate(sc);
		// The sort goes on after super.populate has loaded the rows, and the model index is
		// converted to a view index so the date column is still found if the user has moved
		// columns.
		table.addSortCriteria(table.convertColumnIndexToView(RepairHistoryTablePanelModel.DATE), false, false);
		table.sort();
	}

	public boolean canNavigatePageDown() {
		return RepairHistoryTablePanel.canNavigatePageDown;
	}

	public boolean canNavigatePageUp() {
		return RepairHistoryTablePanel.canNavigatePageUp;
	}

	@Override
	protected void createActionsAndButtons() { /* empty */ }

	@Override
	protected void refreshToolbar() { /* empty */ }

	@Override
	protected void jbInit() {
		lblCounter = new JLabel();

		setLayout(new BorderLayout());
		JABSScrollTablePane scrollPane = new JABSScrollTablePane(table);
		scrollPane.setPreferredSize(ABSGridBagPanel.HUGE_12_FIELD);
		JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
		// Only settled positions count: events fired while the thumb is being dragged are skipped,
		// so the flags update once the drag ends. For example, with minimum 0, maximum 500,
		// visible amount 100 and value 400, page up is true (400 > 0) and page down is false (400
		// + 100 is not below 500).
		scrollBar.addAdjustmentListener(e -> {
			JScrollBar sb = (JScrollBar) e.getSource();
			if (sb.getValueIsAdjusting()) {
				return;
			}

			canNavigatePageUp = sb.getValue() > sb.getMinimum();
			canNavigatePageDown = sb.getValue() + sb.getVisibleAmount() < sb.getMaximum();
		});

		add(scrollPane, BorderLayout.CENTER);
	}

	private class RepairHistoryTablePanelModel extends ABSPOTableModel {

		/**
		 * The bundle is loaded once per model instance and supplies the localized column headers.
		 */
		ABSResourceBundle res = ABSResourceBundle.getBundle("Repairscan_Res");

		public final static int DATE = 0;
		public final static int CODE = 1;
		public final static int DESCRIPTION = 2;
		public final static int MINUTES = 3;
		public final static int QUANTITY = 4;

		public RepairHistoryTablePanelModel() {
			super();
		}

		@Override
		public Object getValueAt(int row, int col) {
			// Every row object must be a RepairHistory, or this cast fails.
			RepairHistory repairHistory = (RepairHistory) this.getObjectAt(row);

			Object value;

			switch (col) {
				case DATE:
					value = repairHistory.getRepairDate();
					break;
				case CODE:
					// Code and description both call getRepairType, so a row whose repair type is
					// null would fail here.
					value = repairHistory.getRepairType().getCode();
					break;
				case DESCRIPTION:
					value = repairHistory.getRepairType().getDescription(ABSSettings.getCurrentLanguage());
					break;
				case MINUTES:
					value = repairHistory.getMinutes();
					break;
				case QUANTITY:
					value = repairHistory.getQuantity();
					break;
				default:
					value = null;
					break;
			}
			return value;
		}

		@Override
		public void setValueAt(Object value, int row, int col) { /* empty implementation */ }

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		@Override
		public int getColumnCount() {
			// Must stay equal to the number of constants above and the columns added in
			// initTableColumnModel.
			return 5;
		}

		@Override
		public String getColumnName(int col) {
			String string;
			switch (col) {
				case DATE:
					string = res.getString("lblDate");
					break;
				case CODE:
					string =  res.getString("lblCode");
					break;
				case DESCRIPTION:
					string = res.getString("lblDescription");
					break;
				case MINUTES:
					string = res.getString("lblMinutes");
					break;
				case QUANTITY:
					string = res.getString("lblQuantity");
					break;
				default:
					string = "";
					break;
			}
			return string;
		}


		@Override
		public Class getColumnClass(int col) {
			Class columnClass;
			switch (col) {
				case DATE:
					columnClass = Timestamp.class;
					break;
				case CODE:
					columnClass = String.class;
					break;
				case DESCRIPTION:
					columnClass = String.class;
					break;
				case MINUTES:
					columnClass = Integer.class;
					break;
				case QUANTITY:
					columnClass = Integer.class;
					break;
				default:
					columnClass = String.class;
					break;
			}
			return columnClass;
		}

		@Override
		public String getColumnProperty(int col) {
			return null;
		}
	}
}
