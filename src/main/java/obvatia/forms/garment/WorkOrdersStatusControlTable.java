/*
 * Lists the work orders of one status control tab. The server query combines the tab number, the
 * chosen customer on the customer tab, and the header of the owning status control screen. The tab
 * must be known while the superclass constructor runs the table model, header and footer hooks,
 * before the field can be set, so it travels through a thread-local until then. Six footer buttons
 * act on the selected rows and are recomputed after every refresh and every finished selection
 * change. Opening a row checks access, rebuilds the entry dialog for that work order, and
 * refreshes the grid when the dialog closes.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.wostatuscontrolcomponents.StatusColorCellRenderer;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCCancelledButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCEmblemPickListButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCGarmentPicklistButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCIssueButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCShowPurchaseOrdersButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCWorkOrderButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCWorkOrderDialog;
import obvatia.forms.garment.wostatuscontrolcomponents.WorkOrderStatusControlUtils;
import obvatia.models.garment.WorkOrderStatusControlTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

/**
 * A tab of the work order status control: the work orders of one kind (tabNo: 0 all garment
 * orders, 1 the garment orders of a customer, 2 pool orders, 3 stock deliveries, 4 stock
 * replenishments) that match the header of the screen. The buttons under the grid act on the
 * selected work orders; a row opens in the work order form (or the sales order form for sales
 * and credit notes with the trade module).
 */
public class WorkOrdersStatusControlTable extends JABSTablePanel implements IWorkOrderIssuerParentTable {

	private static final long serialVersionUID = 1L;
	/** The tabs of the status control. */
	public static final int TAB_ALL_GARMENTS = 0;
	public static final int TAB_CUSTOMER_GARMENTS = 1;
	public static final int TAB_POOL = 2;
	public static final int TAB_STOCK_DELIVERY = 3;
	public static final int TAB_STOCK_REPLENISHMENT = 4;

	/** The customer whose work orders the customer tab shows. */
	public JABSCustomerSearchField srfCustomer;

	private final transient JWorkOrderStatusControl parentPresentationObject;
	private transient ABSResourceBundle res;
	private WOSCWorkOrderButton btnWorkOrder;
	private WOSCCancelledButton btnCancelled;
	private WOSCShowPurchaseOrdersButton btnShowPO;
	private WOSCIssueButton btnIssue;
	private WOSCGarmentPicklistButton btnGarmentPicklist;
	private WOSCEmblemPickListButton btnEmblemPicklist;
	private transient WorkOrderIssuer workOrderIssuer;
	/**
	 * Read when the grid is created, and used only when a row is opened to choose between the
	 * sales order form and the work order form.
	 */
	private final boolean hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
	/**
	 * An integer setting passed unchanged to WorkOrderStatusControlUtils.acceptWO each time a row
	 * is opened.
	 */
	private final int workOrderAccessRights = ProxyAppServer.getInstance().getIntegerSettingValue("WORKORDERACCESSRIGHTS");

	/** The tab of the grid while the grid is being built (the field is not set yet then). */
	private static final ThreadLocal<Integer> TAB_BEING_BUILT = new ThreadLocal<>();
	/**
	 * Null until the constructor body runs; until then getTabNo falls back on TAB_BEING_BUILT.
	 */
	private Integer tabNo;

	public WorkOrdersStatusControlTable(JWorkOrderStatusControl parentPresentationObject, int tabNo) {
		// withTab is evaluated as an argument, before the superclass constructor starts, so the
		// tab is already in the thread-local when the hooks ask for it.
		super(withTab(parentPresentationObject.getDialogInfo(), tabNo), false, 114, true, false, false);
		// The tab is cleared as soon as super returns, so a grid built later on the same thread
		// does not inherit it.
		TAB_BEING_BUILT.remove();
		this.tabNo = tabNo;
		this.parentPresentationObject = parentPresentationObject;
		setParentPresentationObject(parentPresentationObject);
		// Any refresh made during super returned early because parentPresentationObject was still
		// null, so this call gives the buttons their first real state.
		refreshButtons();
	}

	private static DTODialogInfo withTab(DTODialogInfo dialogInfo, int tabNo) {
		// dialogInfo is returned unchanged; setting the thread-local is the only effect.
		TAB_BEING_BUILT.set(tabNo);
		return dialogInfo;
	}

	/** The tab of the status control the grid is on. */
	public int getTabNo() {
		if (tabNo != null) {
			return tabNo;
		}
		Integer building = TAB_BEING_BUILT.get();
		// When neither the field nor a tab under construction is known, tab 0 (all garment orders)
		// is assumed.
		return building == null ? TAB_ALL_GARMENTS : building;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WorkOrderStatusControlTableModel(getDialogInfo(), getTabNo());
	}

	@Override
	protected void configureTable() {
		super.configureTable();
		// Column 1 is drawn by StatusColorCellRenderer, which turns the status code into its
		// colour and description.
		table.setCellRenderer(1, new StatusColorCellRenderer(getDialogInfo()));
	}

	@Override
	protected void createHeaderPanel() {
		res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		// Choosing a customer fills the grid again. The field exists on every tab, because
		// getCollection reads it, but only the customer tab shows it in a header; other tabs leave
		// headerPanel untouched.
		srfCustomer.addActionListener(e -> populate());
		if (getTabNo() == TAB_CUSTOMER_GARMENTS) {
			headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			headerPanel.add(new JLabel(res.getString("lblCustomer")));
			headerPanel.add(srfCustomer);
		}
	}

	@Override
	protected void createFooterPanel() {
		btnWorkOrder = new WOSCWorkOrderButton(this);
		btnCancelled = new WOSCCancelledButton(this);
		btnShowPO = new WOSCShowPurchaseOrdersButton(this);
		// The same issuer is passed to the issue button and is released in closeComports and
		// actionDestroy.
		workOrderIssuer = new WorkOrderIssuer(getDialogInfo(), this, this);
		btnIssue = new WOSCIssueButton(this, workOrderIssuer);
		// The second argument is true only on the pool tab.
		btnGarmentPicklist = new WOSCGarmentPicklistButton(this, getTabNo() == TAB_POOL, false, false, getTabNo());
		btnGarmentPicklist.setTextOnPickList();
		btnEmblemPicklist = new WOSCEmblemPickListButton(this);
		footerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		footerPanel.add(btnWorkOrder);
		footerPanel.add(btnCancelled);
		footerPanel.add(btnShowPO);
		footerPanel.add(btnIssue);
		footerPanel.add(btnGarmentPicklist);
		footerPanel.add(btnEmblemPicklist);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// When criteria are given, that object is changed in place and the caller sees the added
		// conditions.
		SelectionCriteria criteria = sc != null ? sc : new SelectionCriteria();
		criteria.addConditionWithDeletePrevious("tabNo", SelectionCriteria.EQUAL, getTabNo(), SelectionCriteria.AND);
		if (getTabNo() == TAB_CUSTOMER_GARMENTS) {
			Customer customer = srfCustomer.getSelectedCustomer();
			// On the customer tab, no chosen customer means an empty grid without asking the
			// server.
			if (customer == null) {
				return new ArrayList<>();
			}
			criteria.addConditionWithDeletePrevious("customer_id", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		}
		if (parentPresentationObject != null) {
			// concatWithSC returns the combined criteria, so the variable is replaced and the
			// header conditions of the screen are added to the tab conditions.
			criteria = criteria.concatWithSC(parentPresentationObject.buildSelectionCriteriaFromHeader());
		}
		List<WorkOrder> list = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllWorkOrdersForStatusControl(criteria, false, "");
		// A null answer shows as an empty grid.
		return list == null ? new ArrayList<>() : list;
	}

	@Override
	public void actionsAfterRefresh() {
		super.actionsAfterRefresh();
		refreshButtons();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// The buttons are recomputed only when a selection gesture ends, not on every intermediate
		// event.
		if (!e.getValueIsAdjusting()) {
			refreshButtons();
		}
	}

	/** The work order of a (view) row. */
	public WorkOrder getWorkOrderAt(int viewRow) {
		if (viewRow < 0) {
			return null;
		}
		// The view row is converted to a model row, so the right work order comes back when the
		// grid is sorted; a negative row (no selection) gives null.
		return (WorkOrder) tableModel.getObjectAt(table.convertViewRowToModelRow(viewRow));
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The selected work order is taken once, when the dialog is made, and decides which form
		// the anonymous dialog creates.
		final WorkOrder currentWorkOrder = getWorkOrderAt(table.getSelectedRow());
		int retrieveDataOption = parentPresentationObject == null ? 0 : parentPresentationObject.getRetrieveDataOption();
		return new WOSCWorkOrderDialog(getDialogInfo(), getAccessLevel(), tableModel, getTabNo(), currentWorkOrder, retrieveDataOption) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				// With the trade module, work orders of origin 6 or 7 open in JSalesOrder; every
				// other work order, including none at all, opens in JWorkOrder for this tab.
				if (hasTrade && currentWorkOrder != null && (currentWorkOrder.getOrigin() == 6 || currentWorkOrder.getOrigin() == 7)) {
					return new JSalesOrder(getDialogInfo(), WOSCWorkOrderDialog.STARTED_FROM_STATUS_CONTROL);
				}
				return new JWorkOrder(getDialogInfo(), WOSCWorkOrderDialog.STARTED_FROM_STATUS_CONTROL, getTabNo());
			}

			@Override
			public synchronized boolean actionClose() {
				boolean closed = super.actionClose();
				// The grid is refreshed after every close, whatever super returned, so changes
				// made in the form appear in the list.
				actionRefreshGrid();
				return closed;
			}
		};
	}

	@Override
	protected void openDialogFromExistingRow(int mode) throws Exception {
		WorkOrder wo = getWorkOrderAt(table.getSelectedRow());
		if (wo == null) {
			return;
		}
		int retrieveDataOption = parentPresentationObject == null ? 0 : parentPresentationObject.getRetrieveDataOption();
		// When acceptWO refuses the work order, nothing is opened.
		if (!new WorkOrderStatusControlUtils(getDialogInfo()).acceptWO(wo, workOrderAccessRights, retrieveDataOption)) {
			return;
		}
		// the dialog is made again for each work order: its form depends on the kind of order
		if (dataEntryDialog != null) {
			dataEntryDialog.actionDestroy();
			dataEntryDialog = null;
		}
		// When another workstation is processing the work order, the row opens in mode 3 instead
		// of the requested mode.
		boolean otherWorkstation = JSalesOrder.isWorkOrderProcessByOtherWorkStation(getDialogInfo(), wo);
		super.openDialogFromExistingRow(otherWorkstation ? 3 : mode);
	}

	/** Whether a work order may be handled: customer orders without a distribution point are checked. */
	public boolean isValid(WorkOrder wo) {
		// Only work orders that have a customer but no distribution point go through
		// WorkOrderStatusControlUtils.check; every other work order is valid.
		if (wo.getCustomer() != null && wo.getDistributionPoint() == null) {
			int option = parentPresentationObject == null ? 0 : parentPresentationObject.getRetrieveDataOption();
			return new WorkOrderStatusControlUtils(getDialogInfo()).check(wo, this, (byte) option);
		}
		return true;
	}

	@Override
	public void disableButtons() {
		// The six buttons are made together in createFooterPanel, so checking btnWorkOrder covers
		// the case where none of them exists yet.
		if (btnWorkOrder == null) {
			return;
		}
		btnWorkOrder.setEnabled(false);
		btnCancelled.setEnabled(false);
		btnShowPO.setEnabled(false);
		btnIssue.setEnabled(false);
		btnGarmentPicklist.setEnabled(false);
		btnEmblemPicklist.setEnabled(false);
	}

	/** Enables the buttons under the grid for the selected work orders. */
	@Override
	public void refreshButtons() {
		// Does nothing until both the buttons and the owning screen are set, which is the case
		// during the superclass constructor.
		if (btnWorkOrder == null || parentPresentationObject == null) {
			return;
		}
		int option = parentPresentationObject.getRetrieveDataOption();
		btnWorkOrder.refreshButton();
		btnCancelled.refreshButton(option, getTabNo());
		btnShowPO.refreshButton();
		btnIssue.refreshButton(option, getTabNo(), (retrieveOption, woList) -> WOSCIssueButton.calculateEnable(getDialogInfo(), retrieveOption, woList));
		// The pool tab asks the garment pick list button for the pool selection; every other tab
		// asks for garment or sales orders.
		btnGarmentPicklist.refreshButton(option, getTabNo(), getTabNo() == TAB_POOL ? WorkOrdersPerProductTable.SELECTION_POOL
				: WorkOrdersPerProductTable.SELECTION_GARMENT_OR_SALES);
		btnEmblemPicklist.refreshButton(option, getTabNo(), WOSCEmblemPickListButton::calculateEnable);
	}

	@Override
	public void closeComports() {
		// Needs createFooterPanel to have run, since the purchase order button and the issuer are
		// used without a null check.
		btnShowPO.disposeDialog();
		workOrderIssuer.closeComports();
	}

	@Override
	public boolean actionDestroy(boolean poolJPO) {
		// The issuer and the purchase order button are released before the panel's own teardown.
		workOrderIssuer.actionDestroy();
		btnShowPO.actionDestroy();
		return super.actionDestroy(poolJPO);
	}
}
