/*
 * A read-only detail dialog that walks the rows of the labels grid and shows the current row's
 * product, size and finishing method together with a table of matching orders. Database access of
 * the base dialog is turned off with setDbAccessEnabled(false). ShowOrders.mapObjectToScreen asks
 * the ORS manager for the orders, passing the row along with the business unit, date type and date
 * range filters of the labels grid. When the owning panel is not an
 * ORPackStatusControlLabelsTable, fixed fallback values are sent instead.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.ors.DTOORPackStatusControlLabels;
import obvatia.dto.ors.DTOORPackStatusControlShowOrders;
import obvatia.models.ors.ORPackStatusControlShowOrdersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * The orders behind a row of the OR labels grid: the packing note lines of the product, size and
 * finishing method in the grid's business units and date range, with navigation through the
 * grid's rows. Read only.
 */
public class ORPackStatusControlShowOrdersDlg extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public ORPackStatusControlShowOrdersDlg(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel labelsModel) throws Exception {
		super(dialogInfo, accessLevel, labelsModel, true);
		setTitleForm(ABSResourceBundle.getBundle("ORPackStatusControl_Res").getString("btnShowOrders_Text"));
		setDbAccessEnabled(false);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new ShowOrders(getDialogInfo());
	}

	/** The filters of the labels grid that the dialog was opened from. */
	ORPackStatusControlLabelsTable getLabelsTable() {
		// Returns null when the owning table panel is absent or of another kind; mapObjectToScreen
		// then falls back to its default filter values.
		return tablePanel instanceof ORPackStatusControlLabelsTable labels ? labels : null;
	}

	/** A labels row with its orders. */
	private class ShowOrders extends JABSPresentationObject {
		private static final long serialVersionUID = 1L;
		private JABSRedisplayField txtProduct;
		private JABSRedisplayField txtSize;
		private JABSRedisplayField txtFinishingMethod;
		private JABSTablePanel ordersTable;

		ShowOrders(DTODialogInfo dialogInfo) {
			super(dialogInfo);
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
			txtProduct = redisplay();
			txtSize = redisplay();
			txtFinishingMethod = redisplay();
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			addRow(panel, 1, res.getString("lblProductCode"), txtProduct);
			addRow(panel, 2, res.getString("lblProductSizeCode"), txtSize);
			addRow(panel, 3, res.getString("lblProductFinishingMethodCode"), txtFinishingMethod);
			// The orders table offers the SHOW_COLUMNS and PRINT features, and its model comes
			// from the anonymous subclass below.
			ordersTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS | JABSTablePanel.PRINT, true) {
				private static final long serialVersionUID = 1L;

				@Override
				protected IABSTableModel initTableModel() {
					return new ORPackStatusControlShowOrdersTableModel();
				}
			};
			ordersTable.addFooter();
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
			add(ordersTable, BorderLayout.CENTER);
		}

		private JABSRedisplayField redisplay() {
			JABSRedisplayField field = new JABSRedisplayField();
			field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			return field;
		}

		private void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
			JLabel lbl = new JLabel(label);
			lbl.setLabelFor(field);
			panel.addComponent(lbl, row, 1);
			panel.addComponent(field, row, 2);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			// Starts empty, so a row of another type or a failed server call leaves an empty
			// orders table instead of the previous row's orders.
			List<DTOORPackStatusControlShowOrders> orders = new ArrayList<>();
			if (object instanceof DTOORPackStatusControlLabels labels) {
				txtProduct.setText(labels.getProductCode(), labels.getProductDescription());
				txtSize.setText(labels.getProductSizeCode(), labels.getProductSizeDescription());
				txtFinishingMethod.setText(labels.getProductFinishingMethodCode(), labels.getProductFinishingMethodDescription());
				ORPackStatusControlLabelsTable grid = getLabelsTable();
				try {
					// Without a labels grid the call gets -1 for both business units and 0 for the
					// date type and for both dates.
					orders = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getORShowOrders(labels,
							grid == null ? -1 : grid.getProcBusinessUnitId(), grid == null ? -1 : grid.getIntBusinessUnitId(),
							grid == null ? 0 : grid.getDateType(), grid == null ? 0 : ABSDateUtils.fromDateToLong(grid.getDateFrom()),
							grid == null ? 0 : ABSDateUtils.fromDateToLong(grid.getDateTo()));
				} catch (Exception ex) {
					// The error is reported without a dialog, and the empty list is shown.
					ExceptionHandler.handle(ex);
				}
			}
			// The orders data is replaced on every row change, not appended to.
			ordersTable.getTableModel().setDataArray(orders);
		}

		@Override
		public void actionDestroy() {
			// The inner orders table is destroyed before the presentation object itself.
			ordersTable.actionDestroy();
			super.actionDestroy();
		}
	}
}
