/*
 * Shows, for a customer, one row per product with the number of items scanned in and out, summed
 * from the scan manager's scans and counts per distribution point. The constructor builds a header
 * and an anonymous JABSTablePanel whose getCollection calls loadRows, and it populates that table
 * once before the dialog is shown. loadRows filters on the customer, on the department unless the
 * whole-customer box is ticked, and on the route date. enableCustomerCompletnessOption returns
 * false here, so the whole-customer box stays hidden unless a subclass overrides it.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.delivery.Route;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.scan.ScanAndCount;
import obvatia.forms.JABSDialog;
import obvatia.models.scan.CompletnessCheckProductsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * How complete the outscan of a customer's department (or, when offered and chosen, of the whole
 * customer) is: per product the items scanned in and scanned out.
 */
public class CompletnessCheckDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/** Positions of the in and out counters in a row of the products model. */
	private static final int IN = 0;
	private static final int OUT = 6;
	/**
	 * Length of the counter array in each row; loadRows fills only the IN and OUT slots.
	 */
	private static final int COUNTERS = 11;
	private final transient Customer customer;
	private final transient Department department;
	private final transient Date deliveryDate;
	/**
	 * Read by loadRows to drop the department filter; ticking it repopulates the table.
	 */
	private final JABSCheckBox cbWholeCustomer;
	private final JABSTablePanel productsTable;

	/**
	 * dialogName: the screen it is opened from; route and routeDate: the outgoing route shown and the date
	 * counted; the other values are the outscan's options (garment batch, business unit, plant departments).
	 */
	public CompletnessCheckDialog(DTODialogInfo dialogInfo, JFrame owner, String dialogName, Customer customer, Department department, Route route,
			boolean confirmChangeRoute, Date routeDate, boolean modal, boolean showNoDeliveryColumns, GarmentBatch garmentBatch, int mode,
			long businessUnitId, int processingPlantDepartment, int internalPlantDepartment, int plantDepartmentSelection, boolean showNow,
			int defaultNumberOfStickers) {
		super(dialogInfo, owner, modal);
		this.customer = customer;
		this.department = department;
		// The route date is the delivery date the rows are filtered on.
		this.deliveryDate = routeDate;
		ABSResourceBundle res = ABSResourceBundle.getBundle("CompletenessCheck_Res");
		setTitle(ABSResourceBundle.getBundle("OutscanForm_Res").getString("titleCompletenessCheck"));
		JABSRedisplayField txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		JABSRedisplayField txtRoute = new JABSRedisplayField();
		txtRoute.setText(route == null ? "" : String.valueOf(route.getRouteNumber()), route == null ? "" : route.getDescription());
		cbWholeCustomer = new JABSCheckBox(res.getString("lblCustomerName"));
		// While hidden, the box cannot be ticked, so the department filter always applies.
		cbWholeCustomer.setVisible(enableCustomerCompletnessOption());
		productsTable = new JABSTablePanel(dialogInfo, false, JABSTablePanel.PRINT, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new CompletnessCheckProductsTableModel(false);
			}

			@Override
			protected TableColumnModel initTableColumnModel() {
				TableColumnModel tcm = new DefaultTableColumnModel();
				// Each pair is a model column index and a width in pixels; only these four model
				// columns appear in the view.
				int[][] columns = {{0, 90}, {1, 220}, {2, 70}, {9, 70}};
				for (int[] column : columns) {
					tcm.addColumn(new TableColumn(column[0], column[1]));
				}
				return tcm;
			}

			@Override
			public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
				// The selection criteria passed in are ignored; loadRows builds its own.
				return loadRows();
			}
		};
		productsTable.setTitleVisible(false);
		cbWholeCustomer.addActionListener(e -> productsTable.populate());

		ABSGridBagPanel header = new ABSGridBagPanel(dialogInfo);
		header.addComponent(new JLabel(res.getString("lblCustomerNumber")), 1, 1);
		header.addComponent(txtCustomer, 1, 2);
		header.addComponent(txtRoute, 2, 2);
		header.addComponent(cbWholeCustomer, 3, 2);
		JABSButton btnClose = new JABSButton(ABSResourceBundle.getBundle("OutscanForm_Res").getString("btnClose"));
		btnClose.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnClose);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(header, BorderLayout.NORTH);
		getContentPane().add(productsTable, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Populated during construction, so the dialog opens with its rows already loaded.
		productsTable.populate();
		setSize(new Dimension(600, 450));
		setLocationRelativeTo(owner);
		// With showNow false, the caller decides when to show the dialog.
		if (showNow) {
			setVisible(true);
		}
	}

	/** Whether the completeness of the whole customer (all departments) can be asked. */
	public boolean enableCustomerCompletnessOption() {
		return false;
	}

	/** One row per product: the product and its counters, with the items scanned in and out. */
	private List<List<Object>> loadRows() throws Exception {
		// Without a customer the grid stays empty and the server is not asked.
		if (customer == null) {
			return new ArrayList<>();
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		// A ticked whole-customer box drops the department condition, so every department of the
		// customer is counted.
		if (department != null && !cbWholeCustomer.isSelected()) {
			sc.addCondition("department", SelectionCriteria.EQUAL, department.getID(), SelectionCriteria.AND);
		}
		if (deliveryDate != null) {
			sc.addCondition("nextDeliveryDate", SelectionCriteria.EQUAL, deliveryDate, SelectionCriteria.AND);
		}
		Map<Long, List<Object>> rows = new LinkedHashMap<>();
		// Each ScanAndCount is for one distribution point, so lines for the same product from
		// several points add into one row. Example: product P scanned in 5 times at one point and
		// 3 at another gives counters[IN] = 8.
		for (ScanAndCount sac : ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getScansAndCountsPerDistributionPoint(sc)) {
			// Lines without a product cannot be placed in a row and are skipped.
			if (sac.getProductListPerCustomer() == null || sac.getProductListPerCustomer().getProduct() == null) {
				continue;
			}
			// Rows are keyed by product ID; the LinkedHashMap keeps them in first-seen order. Each
			// row is the product followed by its counter array.
			List<Object> row = rows.computeIfAbsent(sac.getProductListPerCustomer().getProduct().getID(), id -> {
				List<Object> newRow = new ArrayList<>();
				newRow.add(sac.getProductListPerCustomer().getProduct());
				newRow.add(new int[COUNTERS]);
				return newRow;
			});
			int[] counters = (int[]) row.get(1);
			counters[IN] += (int) sac.getScansIN();
			counters[OUT] += (int) sac.getScansOUT();
		}
		// The rows are returned in the order their products were first met.
		return new ArrayList<>(rows.values());
	}
}
