package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseRequest;
import obvatia.bl.garment.SupplierTypeForSelectionCriteria;
import obvatia.models.garment.PurchaseRequestTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.Collection;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Purchase requests: what is to be ordered per product and size, with the calculated order
 * quantity that the alternative suppliers grid compares with their stock.
 */
public class PurchaseRequestTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/** Model column of the calculated order quantity. */
	private static final int COLUMN_CALCULATED_ORDER = 2;
	private AlternativeProductSupplierTable alternativeSuppliersTable;
	private WorkOrdersPerPurchaseRequestTable workOrdersTable;

	/** Renders the calculated order and remembers that of the selected request. */
	public static class CalculatedOrderCellRender extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		/**
		 * Static, so one value is shared by every table using this renderer; it holds the last
		 * selected row painted and keeps it after deselection.
		 */
		private static int calcOrder;

		/** The calculated order quantity of the selected purchase request. */
		public static int getCalcOrder() {
			return calcOrder;
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Only a JABSTable with an IABSTableModel is read; the view row is converted so that
			// sorting does not pick the wrong request.
			if (isSelected && table instanceof JABSTable absTable && absTable.getDataModel() instanceof IABSTableModel model) {
				if (model.getObjectAt(absTable.convertViewRowToModelRow(row)) instanceof PurchaseRequest pr) {
					calcOrder = pr.getCalculatedOrder();
				}
			}
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	public PurchaseRequestTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, true, SHOW_COLUMNS | PRINT, false, true, true);
		setTitle(ABSResourceBundle.getBundle("Purchasing_Res").getString("titlePurchaseRequests"));
		// the alternative suppliers and the work orders of the selected purchase request, below the requests
		alternativeSuppliersTable = new AlternativeProductSupplierTable(dialogInfo);
		// the supplier type chosen above the alternative suppliers (1 external, 2 internal, 3 both) filters them: its buttons change this condition
		SelectionCriteria supplierType = new SelectionCriteria();
		// The group's value is 1-based and values() is 0-based: value 3 selects values()[2]. A
		// value outside 1 to the number of constants throws ArrayIndexOutOfBoundsException.
		supplierType.addCondition("filterOnSupplierType", SelectionCriteria.EQUAL,
				SupplierTypeForSelectionCriteria.values()[alternativeSuppliersTable.getSupplierTypeRBBtnGroup().getSelectedValue() - 1], SelectionCriteria.AND);
		alternativeSuppliersTable.setConditions(supplierType);
		workOrdersTable = new WorkOrdersPerPurchaseRequestTable(dialogInfo);
		JTabbedPane children = new JTabbedPane();
		children.addTab(alternativeSuppliersTable.getTitle(), alternativeSuppliersTable);
		children.addTab(workOrdersTable.getTitle(), workOrdersTable);
		// The request table the superclass placed in CENTER is moved into the top of the split;
		// the cast requires that layout to be a BorderLayout.
		Component requests = ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER);
		remove(requests);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, requests, children);
		// The requests get 60% of any extra height.
		split.setResizeWeight(0.6);
		add(split, BorderLayout.CENTER);
	}

	/** The alternative suppliers and the work orders follow the selected purchase request. */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// The field is null until this class's constructor assigns it, so earlier events only
		// reach super.
		if (!e.getValueIsAdjusting() && alternativeSuppliersTable != null) {
			// With no request selected, both child tables get null.
			PurchaseRequest selected = getSelectedObject() instanceof PurchaseRequest request ? request : null;
			alternativeSuppliersTable.setParentObject(selected);
			alternativeSuppliersTable.populate(alternativeSuppliersTable.getConditions());
			workOrdersTable.populate(selected);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		// The setting is read once, when the model is created.
		return new PurchaseRequestTableModel(ProxyAppServer.getInstance().getIntegerSettingValue("USEREPLPURCHREQPRIORITY"));
	}

	@Override
	protected void configureTable() {
		table.setCellRenderer(COLUMN_CALCULATED_ORDER, new CalculatedOrderCellRender());
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, PurchaseRequest.class);
	}
}
