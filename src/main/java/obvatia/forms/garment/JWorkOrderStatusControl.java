package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCDateSelectionPanel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Work order status control: the work orders of a processing stock room, per kind on a tab (all
 * garment orders, the garment orders of a customer, pool orders, stock deliveries, stock
 * replenishments with advanced purchasing) and per product. The header chooses the stock room,
 * whether only the work orders of the current business unit show (rbBU, the retrieve data option
 * 2) and a date range.
 */
public class JWorkOrderStatusControl extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Values of rbBU: all business units, or only the current one. */
	public static final int RETRIEVE_ALL_BU = 1;
	public static final int RETRIEVE_CURRENT_BU = 2;

	private transient ABSResourceBundle res;
	/** The tabs of the screen. */
	JTabbedPane mainPanel;
	/** All business units or only the current one. */
	ABSRBBtnGroup rbBU;
	/** Whether the business unit choice is the default of the setting (it is then remembered). */
	boolean isSSWOSTATUSCONTROLDEFBUTYPEDefaultValue;
	private StockRoomComboBox cmbStockroom;
	private WOSCDateSelectionPanel dateSelectionPanel;
	private WorkOrdersStatusControlTable allGarmTable;
	private WorkOrdersStatusControlTable customerGarmTable;
	private WorkOrdersStatusControlTable poolTable;
	private WorkOrdersStatusControlTable stockDeliveryTable;
	private WorkOrdersStatusControlTable stockReplenishmentTable;
	private WorkOrdersPerProductTable workOrdersPerProductTable;
	private boolean restoreSelections;
	private int woscBuFilterOnCustomer;

	public JWorkOrderStatusControl(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public JWorkOrderStatusControl(DTODialogInfo dialogInfo, int mode, int accessLevel) {
		super(dialogInfo, mode, accessLevel);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		isSSWOSTATUSCONTROLDEFBUTYPEDefaultValue = ProxyAppServer.getInstance().isSettingUsedAsDefault("WOSTATUSCONTROLDEFBUTYPE");
		woscBuFilterOnCustomer = ProxyAppServer.getInstance().getIntegerSettingValue("WOSCBUFILTERONCUSTOMER");

		ABSRBBtnGroupModel buModel = new ABSRBBtnGroupModel();
		buModel.configureABSRBBtnGroup(res.getString("rbAllBusinessUnits"), res.getString("rbCurrentBusinessUnit"));
		rbBU = buModel.createABSRBBtnGroup();
		int defaultBU = ProxyAppServer.getInstance().getIntegerSettingValue("WOSTATUSCONTROLDEFBUTYPE");
		// Any setting value other than 2 falls back to all business units, so an unset or unknown
		// value shows every business unit.
		rbBU.setSelectedValue(defaultBU == RETRIEVE_CURRENT_BU ? RETRIEVE_CURRENT_BU : RETRIEVE_ALL_BU);
		// Switching the business unit option reloads only the tab that shows, not every grid.
		rbBU.addActionListener(e -> actionRefreshSelectedTab());

		cmbStockroom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockroom.refreshCurrentBU(true);
		cmbStockroom.addActionListener(e -> stockroomSelected());

		dateSelectionPanel = new WOSCDateSelectionPanel(getDialogInfo());

		mainPanel = new JTabbedPane();
		allGarmTable = new WorkOrdersStatusControlTable(this, WorkOrdersStatusControlTable.TAB_ALL_GARMENTS);
		customerGarmTable = new WorkOrdersStatusControlTable(this, WorkOrdersStatusControlTable.TAB_CUSTOMER_GARMENTS);
		// Only the setting value 1 limits the customer field to the processing or default business
		// unit; any other value leaves it unlimited.
		if (woscBuFilterOnCustomer == 1) {
			customerGarmTable.srfCustomer.setFilterForProcessedOrDefaultBU(true);
		}
		poolTable = new WorkOrdersStatusControlTable(this, WorkOrdersStatusControlTable.TAB_POOL);
		stockDeliveryTable = new WorkOrdersStatusControlTable(this, WorkOrdersStatusControlTable.TAB_STOCK_DELIVERY);
		mainPanel.addTab(res.getString("titleAllGarmentsTab"), allGarmTable);
		mainPanel.addTab(res.getString("titleCustomerTab"), customerGarmTable);
		mainPanel.addTab(res.getString("titlePoolTab"), poolTable);
		mainPanel.addTab(res.getString("titleStockDeliveryTab"), stockDeliveryTable);
		// The stock replenishment tab exists only with advanced purchasing; without it
		// stockReplenishmentTable stays null, and closeComports and callers of
		// getStockReplenishmentTable must allow for that.
		if (ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING)) {
			stockReplenishmentTable = new WorkOrdersStatusControlTable(this, WorkOrdersStatusControlTable.TAB_STOCK_REPLENISHMENT);
			mainPanel.addTab(res.getString("titleStockReplenishmentTab"), stockReplenishmentTable);
		}
		workOrdersPerProductTable = new WorkOrdersPerProductTable(this);
		mainPanel.addTab(res.getString("titleProductTab"), workOrdersPerProductTable);
		// The listener is registered after all tabs are added, so building the tabs fires no
		// reload; every later tab switch reloads the tab that comes into view.
		mainPanel.addChangeListener(e -> actionRefreshSelectedTab());

		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("lblStockRoom_Text")), 1, 1);
		header.addComponent(cmbStockroom, 1, 2);
		header.addComponent(rbBU, 1, 3);
		header.addComponent(dateSelectionPanel, 2, 1, 3, 1);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(mainPanel, BorderLayout.CENTER);
	}

	/** The stock room was chosen: it becomes the object of the screen. */
	private void stockroomSelected() {
		StockRoom stockRoom = (StockRoom) cmbStockroom.getSelectedItem();
		// A null selection is ignored. This identity check and the one in mapObjectToScreen keep a
		// stock room that already matches from being applied again.
		if (stockRoom != null && stockRoom != getCurrentObject()) {
			setCurrentObject(stockRoom);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// The combo box is changed only when it differs. A null object leaves the selection as it
		// is, and the tab refresh then returns at once.
		if (po != null && cmbStockroom.getSelectedItem() != po) {
			cmbStockroom.setSelectedItem(po);
		}
		actionRefreshSelectedTab();
	}

	/** Loads the grid of the tab that shows. */
	public void actionRefreshSelectedTab() {
		// The stock room combo box and its listener exist before mainPanel, so a call can arrive
		// while mainPanel is still null. Nothing loads until a stock room is the current object.
		if (mainPanel == null || getCurrentObject() == null) {
			return;
		}
		// Only grid tabs are loaded; a tab that is not a JABSTablePanel is skipped.
		if (mainPanel.getSelectedComponent() instanceof JABSTablePanel grid) {
			grid.populate();
		}
	}

	/**
	 * The conditions of the header for the grids: the stock room, the business unit when only the
	 * current one shows, and the date range.
	 */
	public SelectionCriteria buildSelectionCriteriaFromHeader() {
		SelectionCriteria sc = new SelectionCriteria();
		StockRoom stockRoom = (StockRoom) cmbStockroom.getSelectedItem();
		// A stock room ID of 0 or less adds no stock room condition, so the grids then span all
		// stock rooms.
		if (stockRoom != null && stockRoom.getID() > 0) {
			sc.addCondition("processingStockRoom_id", SelectionCriteria.EQUAL, stockRoom.getID(), SelectionCriteria.AND);
		}
		if (getRetrieveDataOption() == RETRIEVE_CURRENT_BU) {
			sc.addCondition("businessUnit_id", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		}
		// The date conditions depend on whether the customer tab shows, so the criteria have to be
		// built again after every tab change.
		return sc.concatWithSC(dateSelectionPanel.buildSelectionCriteria(mainPanel.getSelectedComponent() == customerGarmTable));
	}

	/** Which work orders show: all business units (1) or the current one only (2). */
	public int getRetrieveDataOption() {
		return rbBU.getSelectedValue();
	}

	/** The WOSCBUFILTERONCUSTOMER setting: 1 limits the customers to the processing or default business unit. */
	public int getWoscBuFilterOnCustomer() {
		return woscBuFilterOnCustomer;
	}

	/** Whether the business unit choice was restored from the previous session (it is then kept). */
	public void setRestoreSelections(boolean restoreSelections) {
		this.restoreSelections = restoreSelections;
	}

	public boolean isRestoreSelections() {
		return restoreSelections;
	}

	/** Whether the screen was opened from the customer dashboard. */
	protected boolean isCallFromDashBoard() {
		// Always false in this class; a subclass can override it to lock the business unit option
		// and the customer field.
		return false;
	}

	public void enableKeyFields() {
		cmbStockroom.setEnabled(true);
		// The stock room always stays editable; only the business unit option and the customer
		// field follow the dashboard check.
		rbBU.setEnabled(!isCallFromDashBoard());
		customerGarmTable.srfCustomer.setEnabled(!isCallFromDashBoard());
	}

	/** Loads the work orders of the customer chosen on the customer tab. */
	public void populateCustomerTable() {
		// The customer tab can be loaded before any stock room event set the current object, so
		// the chosen stock room becomes the object first.
		if (getCurrentObject() == null && cmbStockroom.getSelectedItem() != null) {
			setCurrentObject((StockRoom) cmbStockroom.getSelectedItem());
		}
		customerGarmTable.populate();
	}

	public StockRoomComboBox getCmbStockroom() {
		return cmbStockroom;
	}

	public WorkOrdersStatusControlTable getAllGarmTable() {
		return allGarmTable;
	}

	public WorkOrdersStatusControlTable getCustomerGarmTable() {
		return customerGarmTable;
	}

	public WorkOrdersStatusControlTable getPoolTable() {
		return poolTable;
	}

	public WorkOrdersStatusControlTable getStockDeliveryTable() {
		return stockDeliveryTable;
	}

	public WorkOrdersStatusControlTable getStockReplenishmentTable() {
		return stockReplenishmentTable;
	}

	public WorkOrdersPerProductTable getWorkOrdersPerProductTable() {
		return workOrdersPerProductTable;
	}

	public void openComports() throws Exception {
		workOrdersPerProductTable.openComports();
	}

	/** Lets go of the devices and dialogs of the grids. */
	public void closeComports() {
		// Each grid is closed in its own try, so a failure is only logged and the other grids are
		// still closed. The null check covers the replenishment grid, which exists only with
		// advanced purchasing.
		for (WorkOrdersStatusControlTable grid : new WorkOrdersStatusControlTable[] {allGarmTable, customerGarmTable, poolTable,
				stockDeliveryTable, stockReplenishmentTable}) {
			if (grid != null) {
				try {
					grid.closeComports();
				} catch (Exception ex) {
					ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
				}
			}
		}
		// The per-product grid always exists after jbInit, so it is closed outside the loop
		// without a null check.
		workOrdersPerProductTable.closeComports();
	}
}
