/*
 * Shows one work order in a Swing form, with its header in fields and its lines in a
 * WorkOrderLinesTable. mapObjectToScreen fills the fields with the mapping flag raised, and the
 * field listeners and headerChanged skip their work while it is set. After mapping ends, each
 * header change copies the fields into the current work order through mapScreenToObject and hands
 * that object to the lines table. Adding the first line to a new order validates the header,
 * creates the order on the server and switches the form to mode 2. store then picks one of two
 * server updates, depending on whether the order's deliver-from value changed since it was last
 * loaded or stored.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.garment.WorkOrderReferenceNumber;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.delivery.RouteComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Work order form: the header of a work order (its kind, customer, wearer or distribution point,
 * processing stock room, reason, route and dates) and its lines (WorkOrderLinesTable). A new
 * work order is saved as soon as its first line is added, since lines are saved one by one.
 * <p>
 * startedFrom tells where the form was opened: 1 the work order screen, 2 the work order status
 * control (workOrderStatusControlTabNo is then its tab), 7 the purchase requests, 8 the sales
 * order screen.
 */
public class JWorkOrder extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/** Kinds of work orders (WorkOrder.getWorkOrderType()). */
	public static final int TYPE_PERSONALIZED_GARMENTS = 1;
	/**
	 * validateObject lets this kind and TYPE_STOCK_REPLENISHMENT go without a customer.
	 */
	public static final int TYPE_GENERAL_POOL = 2;
	public static final int TYPE_CUSTOMER_POOL = 3;
	public static final int TYPE_SALES_NOTE = 4;
	public static final int TYPE_CREDIT_NOTE = 5;
	public static final int TYPE_STOCK_DELIVERY = 7;
	/**
	 * The values are not consecutive, so the type combo is always set and read by option value
	 * (setSelectedOption, getSelectedOption), never by position.
	 */
	public static final int TYPE_STOCK_REPLENISHMENT = 91;

	/**
	 * Set in jbInit, before any component is built; every label lookup of the form goes through
	 * it.
	 */
	protected transient ABSResourceBundle res;
	/** Where the form was opened (see the class comment). */
	protected int startedFrom;
	/** The tab of the work order status control the form was opened from. */
	protected int workOrderStatusControlTabNo;
	/** Where the work order delivered from when it was loaded. */
	protected long prevDeliverFrom;
	/** Whether the work order loaded is a sales note (origin 6). */
	protected boolean loadedSalesNote;
	/** The distribution point before the user changed it. */
	protected transient DistributionPoint prevDistributionPoint;
	/**
	 * While set, enableHeaderFields and setCallFromWizz keep the customer field disabled.
	 */
	private boolean callFromWizz;
	/** Whether header changes are being shown (changes of fields are then not taken over). */
	private boolean mapping;

	/** The work order to show, by number (the key field of the form). */
	JABSWorkOrderSearchField srfWorkOrder;
	/**
	 * Filled in mapObjectToScreen; setMode checks it against null to tell whether the header
	 * components exist yet.
	 */
	JABSRedisplayField txtWorkOrderNumber;
	/**
	 * Shows the status code with its description, or two empty texts when the order has no status.
	 */
	JABSRedisplayField txtStatus;
	JABSOptionsComboBox cmbWorkOrderType;
	JABSCustomerSearchField srfCustomer;
	/**
	 * Filtered to the chosen customer and enabled only for personalized garments.
	 */
	JABSWearerEmploymentSearchField srfWearer;
	DepartmentComboBox cmbDepartment;
	/**
	 * This combo and srfConsumptionPoint choose the same distribution point; mapScreenToObject
	 * prefers the search field and falls back to this combo only when the field is empty.
	 */
	DistributionPointComboBox cmbDistributionPoint;
	ConsumptionPointSearchField srfConsumptionPoint;
	StockRoomComboBox cmbStockRoom;
	ReasonCodeComboBox cmbReasonCode;
	RouteComboBox cmbRoute;
	JABSDateField dfDeliveryDate;
	JABSDateField dfRequestDate;
	JABSTextField txtReference;
	WorkOrderReferenceNumberComboBox cmbWOReferenceNumber;
	JABSTextField txtRemark;
	JABSCheckBox cbExpressOrder;
	JABSCheckBox cbAllowPhasedDelivery;
	JABSCheckBox cbDirectInvoice;
	/** The customer of the work order. */
	transient Customer customer;
	/** The lines of the work order. */
	protected WorkOrderLinesTable workOrderLinesTable;
	protected ABSGridBagPanel headerPanel;

	/**
	 * Opened from the work order screen (startedFrom 1), with -1 as the status control tab,
	 * meaning none.
	 */
	public JWorkOrder(DTODialogInfo dialogInfo) {
		this(dialogInfo, 1, -1);
	}

	public JWorkOrder(DTODialogInfo dialogInfo, int startedFrom) {
		this(dialogInfo, startedFrom, -1);
	}

	public JWorkOrder(DTODialogInfo dialogInfo, int startedFrom, int workOrderStatusControlTabNo) {
		super(dialogInfo);
		this.startedFrom = startedFrom;
		this.workOrderStatusControlTabNo = workOrderStatusControlTabNo;
		// The form always starts on an empty, unsaved work order (ID not above zero).
		setCurrentObject(new WorkOrder());
	}

	/**
	 * Consumption point (distribution point) search field, limited to the customer and the
	 * department set on it.
	 */
	public static class ConsumptionPointSearchField extends JABSExclusiveSearchField<DistributionPoint> {

		private static final long serialVersionUID = 1L;
		/**
		 * A null customer or department adds no condition, so the search is then not narrowed by
		 * it.
		 */
		private transient Customer customer;
		private transient Department department;

		public ConsumptionPointSearchField(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
			setTitle(res.getString("lblDistributionPoint"));
			setFaddingLabelText(getTitle());
			setErrorMessageNotFound(res.getString("msgDistributionPointNotFound"));
		}

		/**
		 * Does not clear the current selection; customerSelected clears it itself right after
		 * calling this.
		 */
		public void setCustomer(Customer customer) {
			this.customer = customer;
		}

		public void setDepartment(Department department) {
			this.department = department;
		}

		@Override
		public SelectionCriteria createSelectionCriteriaFromFilters() {
			// Conditions are joined with AND; for example customer 42 and department 7 give two
			// equality conditions on top of the base filters.
			SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
			if (customer != null) {
				sc.addCondition("customer_id", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
			}
			if (department != null) {
				sc.addCondition("department_id", SelectionCriteria.EQUAL, department.getID(), SelectionCriteria.AND);
			}
			return sc;
		}

		@Override
		protected SelectionCriteria getSelectionCriteriaForPO(String code) {
			SelectionCriteria sc = createSelectionCriteriaFromFilters();
			// validateCode accepts only digit strings, which matches this parse of the code into a
			// number.
			sc.addCondition("number", SelectionCriteria.EQUAL, Long.valueOf(code), SelectionCriteria.AND);
			return sc;
		}

		@Override
		protected boolean validateCode(String code) {
			// For example "123" passes, while "" and "12a" fail.
			return !code.isEmpty() && code.chars().allMatch(Character::isDigit);
		}

		@Override
		protected String getSearchCode(DistributionPoint dp) {
			// The search code is the number as decimal text, e.g. 15 becomes "15", the same form
			// that getSelectionCriteriaForPO parses back.
			return String.valueOf(dp.getNumber());
		}

		@Override
		public void setPersistentObject(PersistentObject object) {
			// Stores the object directly and shows its number and name; a null object clears both
			// texts.
			this.po = object;
			DistributionPoint dp = (DistributionPoint) object;
			setDisplayedCode(dp == null ? null : String.valueOf(dp.getNumber()));
			setDisplayedDescription(dp == null ? null : dp.getName());
			((ABSSearchControlEditor) editor).setItemFocusLost();
		}

		@Override
		public String getPropertyNameForListIndex(int selectionCriteriaRow) {
			// Every row of the search list is searched by the number column.
			return "number";
		}
	}

	@Override
	protected void jbInit() {
		// res comes first because component creation reads labels, and the lines table is built
		// before layoutComponents, which adds it to the form.
		res = ABSResourceBundle.getBundle("WorkOrder_Res");
		createHeaderComponents();
		workOrderLinesTable = createLinesTable();
		layoutComponents();
	}

	/** The kinds of work orders the form makes (the values of the work order type). */
	protected ABSRBBtnGroupModel createWorkOrderTypeModel() {
		// values and texts are parallel arrays: the label at index i belongs to the value at index
		// i, so a new kind must be added to both in the same place.
		final int[] values = {TYPE_PERSONALIZED_GARMENTS, TYPE_GENERAL_POOL, TYPE_CUSTOMER_POOL, TYPE_SALES_NOTE, TYPE_CREDIT_NOTE,
				TYPE_STOCK_DELIVERY, TYPE_STOCK_REPLENISHMENT};
		final String[] texts = {res.getString("lblPersonalized_Garments"), res.getString("lblGeneral_Use_Pool"),
				res.getString("lblCustomer_Related_Pool"), res.getString("lblSalesNote"), res.getString("lblCreditNote"),
				res.getString("lblStockDelivery"), res.getString("lblStockReplenishment")};
		return new ABSRBBtnGroupModel() {
			{
				// The instance initializer of the anonymous model fills its option arrays.
				optionValues = values;
				optionText = texts;
			}
		};
	}

	protected void createHeaderComponents() {
		srfWorkOrder = new JABSWorkOrderSearchField(getDialogInfo());
		// The field only displays the order, so orders of any business unit are shown and it is
		// never enabled.
		srfWorkOrder.setFilterForBusinessUnit(false);
		srfWorkOrder.setEnabled(false);
		txtWorkOrderNumber = new JABSRedisplayField();
		txtStatus = new JABSRedisplayField();
		cmbWorkOrderType = createWorkOrderTypeModel().createComboBox(getDialogInfo());
		cmbWorkOrderType.addActionListener(e -> workOrderTypeSelected());
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setFilterForActive(true);
		// Skipped during mapping, so loading an order does not run customerSelected's clearing and
		// refreshing; mapObjectToScreen sets those fields itself.
		srfCustomer.addActionListener(e -> {
			if (!mapping) {
				customerSelected();
			}
		});
		srfWearer = new JABSWearerEmploymentSearchField(getDialogInfo());
		srfWearer.addActionListener(e -> wearerSelected());
		cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
		cmbDepartment.addActionListener(e -> departmentSelected());
		cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
		// The combo and the search field both feed distributionPointSelected, which keeps the two
		// in step.
		cmbDistributionPoint.addActionListener(e -> distributionPointSelected((DistributionPoint) cmbDistributionPoint.getSelectedItem()));
		srfConsumptionPoint = new ConsumptionPointSearchField(getDialogInfo());
		srfConsumptionPoint.addActionListener(e -> distributionPointSelected((DistributionPoint) srfConsumptionPoint.getPersistentObject()));
		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockRoom.refreshCurrentBU();
		cmbStockRoom.addActionListener(e -> headerChanged());
		cmbReasonCode = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), "WorkOrder");
		cmbReasonCode.addActionListener(e -> headerChanged());
		cmbRoute = RouteComboBox.createComboBox(getDialogInfo());
		// Optional fields are marked with setNotNull(false); the route, request date, reference,
		// reference number and remark may stay empty.
		cmbRoute.setNotNull(false);
		cmbRoute.addActionListener(e -> headerChanged());
		dfDeliveryDate = new JABSDateField();
		// The delivery date reports its changes through the "date" property, not through an action
		// listener.
		dfDeliveryDate.addPropertyChangeListener("date", e -> headerChanged());
		dfRequestDate = new JABSDateField();
		// The request date, reference, remark and check boxes have no listener; they reach the
		// work order only when headerChanged runs for another field or before validation.
		dfRequestDate.setNotNull(false);
		txtReference = new JABSTextField(30);
		txtReference.setNotNull(false);
		cmbWOReferenceNumber = WorkOrderReferenceNumberComboBox.createComboBox(getDialogInfo());
		cmbWOReferenceNumber.setNotNull(false);
		cmbWOReferenceNumber.addActionListener(e -> headerChanged());
		txtRemark = new JABSTextField(100);
		txtRemark.setNotNull(false);
		cbExpressOrder = new JABSCheckBox(res.getString("lblExpressOrder_Text"));
		cbAllowPhasedDelivery = new JABSCheckBox(res.getString("lblAllow_phased_delivery"));
		cbDirectInvoice = new JABSCheckBox(res.getString("lblDirectInvoice"));
	}

	/** The grid of the lines; a new work order is saved before its first line is added. */
	protected WorkOrderLinesTable createLinesTable() {
		return new WorkOrderLinesTable(getDialogInfo(), this) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean actionsBeforeAdd() throws Exception {
				// The header goes into the work order first, so the superclass check and the save
				// see the current fields; a false from either step is passed back to the table.
				headerChanged();
				if (!super.actionsBeforeAdd()) {
					return false;
				}
				return saveNewWorkOrderBeforeLines();
			}
		};
	}

	protected void layoutComponents() {
		headerPanel = new ABSGridBagPanel(getDialogInfo());
		// Each ++row starts a new row: the header has 11 rows, with labels in columns 1 and 3 and
		// fields in 2 and 4.
		int row = 0;
		headerPanel.addComponent(new JLabel(res.getString("lblWorkOrderNumber")), ++row, 1);
		headerPanel.addFilledComponent(srfWorkOrder, row, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		headerPanel.addComponent(new JLabel(res.getString("lblStatus")), row, 3);
		headerPanel.addComponent(txtStatus, row, 4);
		headerPanel.addComponent(new JLabel(res.getString("lblWorkOrderType")), ++row, 1);
		headerPanel.addComponent(cmbWorkOrderType, row, 2);
		headerPanel.addComponent(new JLabel(res.getString("lblReasonCode_Text")), row, 3);
		headerPanel.addComponent(cmbReasonCode, row, 4);
		headerPanel.addComponent(new JLabel(res.getString("lblCustomer_Text")), ++row, 1);
		// The wide fields are placed with width 3 from column 2, so they run under both field
		// columns of the row.
		headerPanel.addFilledComponent(srfCustomer, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		headerPanel.addComponent(new JLabel(res.getString("lblWearer_Text")), ++row, 1);
		headerPanel.addFilledComponent(srfWearer, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		headerPanel.addComponent(new JLabel(res.getString("lblDepartment")), ++row, 1);
		headerPanel.addComponent(cmbDepartment, row, 2);
		headerPanel.addComponent(new JLabel(res.getString("lblDistributionPoint")), row, 3);
		headerPanel.addComponent(cmbDistributionPoint, row, 4);
		headerPanel.addComponent(new JLabel(res.getString("lblConsumptionPoint")), ++row, 1);
		headerPanel.addFilledComponent(srfConsumptionPoint, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		headerPanel.addComponent(new JLabel(res.getString("lblStockroom")), ++row, 1);
		headerPanel.addComponent(cmbStockRoom, row, 2);
		headerPanel.addComponent(new JLabel(res.getString("lblRoute")), row, 3);
		headerPanel.addComponent(cmbRoute, row, 4);
		headerPanel.addComponent(new JLabel(res.getString("lblReq_d_Del_Date")), ++row, 1);
		headerPanel.addComponent(dfDeliveryDate, row, 2);
		headerPanel.addComponent(new JLabel(res.getString("lblRequest")), row, 3);
		headerPanel.addComponent(dfRequestDate, row, 4);
		headerPanel.addComponent(new JLabel(res.getString("lblCustomer_Ref_")), ++row, 1);
		headerPanel.addComponent(txtReference, row, 2);
		headerPanel.addComponent(new JLabel(res.getString("lblRemark")), row, 3);
		headerPanel.addComponent(txtRemark, row, 4);
		headerPanel.addComponent(new JLabel(res.getString("colWOReferenceNumber_Number")), ++row, 1);
		headerPanel.addComponent(cmbWOReferenceNumber, row, 2);
		headerPanel.addComponent(cbExpressOrder, ++row, 2);
		headerPanel.addComponent(cbAllowPhasedDelivery, row, 3);
		headerPanel.addComponent(cbDirectInvoice, row, 4);
		setLayout(new BorderLayout());
		add(headerPanel, BorderLayout.NORTH);
		add(workOrderLinesTable, BorderLayout.CENTER);
	}

	// showing and taking over the work order

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		WorkOrder wo = (WorkOrder) po;
		// The flag is reset in finally, so an exception while filling fields does not leave every
		// listener switched off.
		mapping = true;
		try {
			customer = wo.getCustomer();
			prevDeliverFrom = wo.getDeliverFrom();
			loadedSalesNote = wo.getOrigin() == 6;
			// A number of zero or below, as on an unsaved order, shows an empty text.
			txtWorkOrderNumber.setText(wo.getWorkOrderNumber() > 0 ? String.valueOf(wo.getWorkOrderNumber()) : "");
			srfWorkOrder.setPersistentObject(wo.getID() > 0 ? wo : null);
			txtStatus.setText(wo.getStatus() == null ? "" : wo.getStatus().getCode(), wo.getStatus() == null ? "" : wo.getStatus().getDescription());
			// A type of zero or below leaves the combo on its current option.
			if (wo.getWorkOrderType() > 0) {
				cmbWorkOrderType.setSelectedOption(wo.getWorkOrderType());
			}
			srfCustomer.setPersistentObject(customer);
			srfWearer.setCustomerToFilterFor(customer);
			srfWearer.setPersistentObject(wo.getWearerEmployment());
			srfConsumptionPoint.setCustomer(customer);
			if (customer != null) {
				// Departments are reloaded for the order's customer; with no customer the list is
				// emptied.
				cmbDepartment.refresh(customer.getID(), false);
			} else {
				cmbDepartment.removeAllItems();
			}
			DistributionPoint dp = wo.getDistributionPoint();
			// The department is selected before the distribution point list is refreshed for it,
			// so the order's point is among the items when it is selected below.
			cmbDepartment.setSelectedItem(dp == null ? null : dp.getDepartment());
			if (dp != null && dp.getDepartment() != null) {
				cmbDistributionPoint.refresh(dp.getDepartment().getID());
			}
			cmbDistributionPoint.setSelectedItem(dp);
			srfConsumptionPoint.setDepartment(dp == null ? null : dp.getDepartment());
			srfConsumptionPoint.setPersistentObject(dp);
			prevDistributionPoint = dp;
			// A null stock room leaves the combo on its current selection.
			if (wo.getProcessingStockRoom() != null) {
				cmbStockRoom.setSelectedItem(wo.getProcessingStockRoom());
			}
			cmbReasonCode.setSelectedItem(wo.getReasonCode());
			cmbRoute.setSelectedItem(wo.getRoute());
			dfDeliveryDate.setDate(wo.getNeededDate());
			dfRequestDate.setDate(wo.getRequestDate());
			txtReference.setText(wo.getReferenceNumber());
			cmbWOReferenceNumber.setSelectedItem(wo.getWorkOrderReferenceNumber());
			txtRemark.setText(wo.getRemark());
			cbExpressOrder.setSelected(wo.isExpressOrder());
			cbAllowPhasedDelivery.setSelected(wo.isAllowPhasedDelivery());
			cbDirectInvoice.setSelected(wo.isDirectInvoice());
			workOrderLinesTable.setParentObject(wo);
			// a new work order has no lines yet: the grid no longer shows those of the order shown before
			workOrderLinesTable.populate(wo.getAllWorkOrderLines() != null ? wo.getAllWorkOrderLines() : new ArrayList<>());
			enableHeaderFields();
		} finally {
			mapping = false;
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		WorkOrder wo = (WorkOrder) po;
		// Copies every header field into the order; the business unit is only filled when missing,
		// so a loaded order keeps its own.
		wo.setWorkOrderType(cmbWorkOrderType.getSelectedOption());
		wo.setCustomer(srfCustomer.getSelectedCustomer());
		wo.setWearerEmployment((WearerEmployment) srfWearer.getPersistentObject());
		DistributionPoint dp = (DistributionPoint) srfConsumptionPoint.getPersistentObject();
		// For example, an empty consumption field with point X in the combo stores X; a chosen
		// consumption point always wins.
		wo.setDistributionPoint(dp != null ? dp : (DistributionPoint) cmbDistributionPoint.getSelectedItem());
		wo.setProcessingStockRoom((StockRoom) cmbStockRoom.getSelectedItem());
		wo.setReasonCode((ReasonCode) cmbReasonCode.getSelectedItem());
		wo.setRoute((Route) cmbRoute.getSelectedItem());
		wo.setNeededDate(dfDeliveryDate.getSQLDate());
		wo.setRequestDate(dfRequestDate.getSQLDate());
		wo.setReferenceNumber(txtReference.getText());
		wo.setWorkOrderReferenceNumber((WorkOrderReferenceNumber) cmbWOReferenceNumber.getSelectedItem());
		wo.setRemark(txtRemark.getText());
		wo.setExpressOrder(cbExpressOrder.isSelected());
		wo.setAllowPhasedDelivery(cbAllowPhasedDelivery.isSelected());
		wo.setDirectInvoice(cbDirectInvoice.isSelected());
		if (wo.getBusinessUnit() == null) {
			wo.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		}
	}

	/** Takes the header fields over in the work order, so its lines see them at once. */
	protected void headerChanged() {
		// Nothing is taken over while the screen is being filled or before there is a current
		// object.
		if (mapping || getCurrentObject() == null) {
			return;
		}
		mapScreenToObject(getCurrentObject());
		// The lines table gets the updated order, so new lines see the current header at once.
		workOrderLinesTable.setParentObject(getCurrentObject());
		setSomethingChanged(true);
	}

	@Override
	public void fillDefaultValues() {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		// The entry date is the current time as a java.sql.Date.
		wo.setEntryDate(new Date(System.currentTimeMillis()));
		wo.setOrigin(1);
		wo.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		try {
			// If reading the status fails, this is only logged and the order stays without a
			// status, which canEditHeader treats as editable.
			wo.setStatus((Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("WO", "05"));
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
		// A new order without a kind becomes a personalized garments order.
		if (wo.getWorkOrderType() <= 0) {
			wo.setWorkOrderType(TYPE_PERSONALIZED_GARMENTS);
		}
		setCurrentObject(wo);
	}

	// reactions of the header

	private void workOrderTypeSelected() {
		int type = cmbWorkOrderType.getSelectedOption();
		// For example, choosing the general pool disables the wearer field and, outside mapping,
		// clears the wearer.
		srfWearer.setEnabled(canEditHeader() && type == TYPE_PERSONALIZED_GARMENTS);
		if (type != TYPE_PERSONALIZED_GARMENTS && !mapping) {
			srfWearer.setPersistentObject(null);
		}
		headerChanged();
	}

	/** The customer was chosen: its departments, wearers and consumption points can be chosen. */
	public void customerSelected() {
		customer = srfCustomer.getSelectedCustomer();
		// The wearer and consumption point belong to the previous customer, so both are cleared
		// and refiltered.
		srfWearer.setCustomerToFilterFor(customer);
		srfWearer.setPersistentObject(null);
		srfConsumptionPoint.setCustomer(customer);
		srfConsumptionPoint.setPersistentObject(null);
		if (customer != null) {
			cmbDepartment.refresh(customer.getID(), true);
			cmbWOReferenceNumber.refresh(customer.getID(), false);
			// The customer's ordering stock room replaces the selection only when the customer has
			// one.
			if (customer.getOrderingStockRoom() != null) {
				cmbStockRoom.setSelectedItem(customer.getOrderingStockRoom());
			}
		} else {
			cmbDepartment.removeAllItems();
		}
		// Distribution points stay empty until a department is chosen in departmentSelected.
		cmbDistributionPoint.removeAllItems();
		headerChanged();
	}

	private void wearerSelected() {
		WearerEmployment we = (WearerEmployment) srfWearer.getPersistentObject();
		// Outside mapping, the wearer's distribution point becomes the consumption point;
		// headerChanged then takes it over.
		if (we != null && we.getDistributionPoint() != null && !mapping) {
			srfConsumptionPoint.setPersistentObject(we.getDistributionPoint());
		}
		headerChanged();
	}

	private void departmentSelected() {
		if (mapping) {
			return;
		}
		Department department = (Department) cmbDepartment.getSelectedItem();
		// The chosen department narrows the consumption point search, and its points fill the
		// combo.
		srfConsumptionPoint.setDepartment(department);
		if (department != null) {
			cmbDistributionPoint.refresh(department.getID());
		} else {
			cmbDistributionPoint.removeAllItems();
		}
		headerChanged();
	}

	private void distributionPointSelected(DistributionPoint dp) {
		if (mapping) {
			return;
		}
		// The equality check stops the field being set again when it already holds the point, e.g.
		// when the choice came from srfConsumptionPoint itself.
		if (dp != null && !Objects.equals(dp, srfConsumptionPoint.getPersistentObject())) {
			srfConsumptionPoint.setPersistentObject(dp);
		}
		headerChanged();
	}

	/** Whether the header of the work order may be changed: new, or waiting (05, 10). */
	protected boolean canEditHeader() {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		// Mode 3 or any access level other than 0 locks the header; otherwise no order, no status,
		// or status 05 or 10 allows edits, while status 20 would not.
		if (getMode() == 3 || getAccessLevel() != 0) {
			return false;
		}
		return wo == null || wo.getStatus() == null || "05".equals(wo.getStatus().getCode()) || "10".equals(wo.getStatus().getCode());
	}

	/** Enables the header fields as the state of the work order allows. */
	protected void enableHeaderFields() {
		// For example, a saved order in status 10 is editable but not new: its type, customer and
		// reason code are locked, while the other fields stay open.
		boolean editable = canEditHeader();
		boolean isNew = getCurrentObject() == null || getCurrentObject().getID() <= 0;
		cmbWorkOrderType.setEnabled(editable && isNew);
		srfCustomer.setEnabled(editable && isNew && !callFromWizz);
		srfWearer.setEnabled(editable && cmbWorkOrderType.getSelectedOption() == TYPE_PERSONALIZED_GARMENTS);
		cmbDepartment.setEnabled(editable);
		cmbDistributionPoint.setEnabled(editable);
		srfConsumptionPoint.setEnabled(editable);
		cmbStockRoom.setEnabled(editable);
		cmbReasonCode.setEnabled(editable && isNew);
		cmbRoute.setEnabled(editable);
		dfDeliveryDate.setEnabled(editable);
		dfRequestDate.setEnabled(editable);
		txtReference.setEnabled(editable);
		cmbWOReferenceNumber.setEnabled(editable);
		// The remark follows only the mode, not the status, so it stays editable in later
		// statuses.
		txtRemark.setEnabled(getMode() != 3);
		cbExpressOrder.setEnabled(editable);
		cbAllowPhasedDelivery.setEnabled(editable);
		cbDirectInvoice.setEnabled(editable);
	}

	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		// setMode can run before jbInit has built the components, hence the null checks.
		if (txtWorkOrderNumber != null) {
			enableHeaderFields();
		}
		// the lines follow the work order's mode: added while it is modified
		if (workOrderLinesTable != null) {
			workOrderLinesTable.setMode(mode);
		}
	}

	// checks and saving

	/** Whether the header of the work order is complete; the user is told what is missing. */
	@Override
	public boolean validateObject() {
		// The fields are taken over first, so the checks see what is on screen.
		headerChanged();
		WorkOrder wo = (WorkOrder) getCurrentObject();
		String missing = null;
		// Only the first missing field is reported: for type 1 with a reason code and a customer
		// but no wearer, the message names the wearer.
		if (wo.getWorkOrderType() <= 0) {
			missing = res.getString("lblWorkOrderType");
		} else if (wo.getReasonCode() == null) {
			missing = res.getString("lblReasonCode_Text");
		} else if (wo.getCustomer() == null && wo.getWorkOrderType() != TYPE_GENERAL_POOL && wo.getWorkOrderType() != TYPE_STOCK_REPLENISHMENT) {
			missing = res.getString("lblCustomer_Text");
		} else if (wo.getWorkOrderType() == TYPE_PERSONALIZED_GARMENTS && wo.getWearerEmployment() == null) {
			missing = res.getString("lblWearer_Text");
		} else if (wo.getProcessingStockRoom() == null) {
			missing = res.getString("lblStockroom");
		} else if (wo.getNeededDate() == null) {
			missing = res.getString("lblReq_d_Del_Date");
		}
		if (missing != null) {
			JOptionPane.showMessageDialog(this, missing + " " + res.getString("shouldFill"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/** Saves a new work order, so lines can be added to it. */
	protected boolean saveNewWorkOrderBeforeLines() throws Exception {
		// An order that is already saved, or a form not in mode 1, needs no save; the add goes on.
		if (getCurrentObject().getID() > 0 || getMode() != 1) {
			return true;
		}
		if (!validateObject()) {
			return false;
		}
		// create replaces the current object with the server's copy, which is kept across
		// setMode(2) and set current again.
		create();
		WorkOrder saved = (WorkOrder) getCurrentObject();
		setMode(2);
		setCurrentObject(saved);
		// The save and exit buttons are switched on even though the order was just created, since
		// its lines still follow.
		enableSaveButtonAfterWOLAdded();
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		WorkOrder wo = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrder(id);
		// Loading also refreshes the form's kept customer, distribution point, deliver-from and
		// sales note flag for the loaded order.
		setDTOObjects(wo);
		return wo;
	}

	@Override
	public void create() throws Exception {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		// The server returns the new ID, which is set on the local order before it is read back.
		wo.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addWorkOrder(wo));
		WorkOrder saved = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrder(wo.getID());
		// If the read fails to find the order, the local object with its new ID stays current.
		if (saved != null) {
			setCurrentObject(saved);
		}
	}

	@Override
	public void store() throws Exception {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		// For example, loaded with deliver-from 3 and now 5, the combined update with the stock
		// room runs; a later store with 5 unchanged uses the plain update.
		if (wo.getProcessingStockRoom() != null && prevDeliverFrom != wo.getDeliverFrom()) {
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWorkOrderAndProcessingStockRoom(wo, false);
		} else {
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWorkOrder(wo, true, false);
		}
		// The value just stored becomes the base for the next comparison.
		prevDeliverFrom = wo.getDeliverFrom();
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteWorkOrder(getCurrentObject().getID());
	}

	// the lines

	/** A line was added or changed: the work order may be saved. */
	public void enableSaveButtonAfterWOLAdded() {
		setSomethingChanged(true);
		// The parent form is only present when the form runs inside a data entry dialog.
		if (getParentDataEntryForm() != null) {
			getParentDataEntryForm().enableSaveExitButtons(true);
		}
	}

	/**
	 * Whether saving or deleting a line recalculates the expected delivery date of the work order:
	 * only while the work order waits (05, 10), is no sales note and the setting asks for it.
	 */
	public boolean shouldUpdateEDDOnWO() {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		if (wo == null || wo.getStatus() == null) {
			return false;
		}
		// For example, status 10 on an order not loaded as a sales note, with the setting at 1,
		// gives true; the setting is read from the server on each call.
		boolean waiting = "05".equals(wo.getStatus().getCode()) || "10".equals(wo.getStatus().getCode());
		// a sales note has no expected delivery date of its own
		return waiting && !loadedSalesNote && ProxyAppServer.getInstance().getIntegerSettingValue("UPDATEEDDONWORKORDER") == 1;
	}

	/**
	 * The lines changed on the server: the work order is read again (status, dates, timestamp);
	 * reloadLines shows its lines again as well.
	 */
	public void actionWorkOrderLinesChanged(boolean reloadLines) {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		// An unsaved order has nothing on the server to reload.
		if (wo == null || wo.getID() <= 0) {
			return;
		}
		try {
			WorkOrder reloaded = (WorkOrder) load(wo.getID());
			if (reloaded == null) {
				return;
			}
			if (!reloadLines) {
				// Without reloadLines, the reloaded order keeps the lines already in memory, so
				// the object and the grid still agree.
				reloaded.setAllWorkOrderLines(wo.getAllWorkOrderLines());
			}
			setCurrentObject(reloaded);
			if (reloadLines) {
				workOrderLinesTable.actionRefreshGrid();
			}
		} catch (Exception ex) {
			// Failures are handled here and not thrown, so the caller's line action still
			// completes.
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Whether the lines hold another line of the same product, size and finishing method for the
	 * same sales wearer as the given line.
	 */
	public static boolean isModelContainsSameProduct(List lines, WorkOrderLine line) {
		if (lines == null || line == null) {
			return false;
		}
		for (Object o : lines) {
			// Skips anything that is not a line, the same instance, and a saved line with the same
			// ID; unsaved lines (ID 0) are compared by content.
			if (!(o instanceof WorkOrderLine other) || other == line || (other.getID() > 0 && other.getID() == line.getID())) {
				continue;
			}
			// Objects.equals counts two nulls as equal, so two lines without a finishing method
			// still match on that field.
			if (Objects.equals(other.getProduct(), line.getProduct()) && Objects.equals(other.getSizeDefinition(), line.getSizeDefinition())
					&& Objects.equals(other.getFinishingMethod(), line.getFinishingMethod())
					&& Objects.equals(other.getSalesWearer(), line.getSalesWearer())) {
				return true;
			}
		}
		return false;
	}

	/** The form was opened from the driver sales wizard: the customer is fixed. */
	public void setCallFromWizz(boolean callFromWizz) {
		this.callFromWizz = callFromWizz;
		// The customer field opens again only when the wizard flag is off and the header may be
		// edited.
		srfCustomer.setEnabled(!callFromWizz && canEditHeader());
	}

	public boolean isCallFromWizz() {
		return callFromWizz;
	}

	/** The distribution point the work order had before the user changed it. */
	public void setPrevDistributionPoint(DistributionPoint prevDistributionPoint) {
		this.prevDistributionPoint = prevDistributionPoint;
	}

	public DistributionPoint getPrevDistributionPoint() {
		return prevDistributionPoint;
	}

	/**
	 * Takes over what the form keeps of a work order loaded outside it: its customer, distribution
	 * point and where it delivers from; its lines belong to it.
	 */
	public void setDTOObjects(WorkOrder wo) {
		// A null order changes nothing; otherwise the lines table is also given the order as its
		// parent.
		if (wo == null) {
			return;
		}
		customer = wo.getCustomer();
		prevDistributionPoint = wo.getDistributionPoint();
		prevDeliverFrom = wo.getDeliverFrom();
		loadedSalesNote = wo.getOrigin() == 6;
		workOrderLinesTable.setParentObject(wo);
	}

	public void setStartedFrom(int startedFrom) {
		this.startedFrom = startedFrom;
	}

	public int getStartedFrom() {
		return startedFrom;
	}

	public void setWorkOrderStatusControlTabNo(int workOrderStatusControlTabNo) {
		this.workOrderStatusControlTabNo = workOrderStatusControlTabNo;
	}

	public WorkOrderLinesTable getWorkOrderLinesTable() {
		return workOrderLinesTable;
	}

	@Override
	public void actionDestroy() {
		// The lines table is destroyed before the form itself.
		workOrderLinesTable.actionDestroy(false);
		super.actionDestroy();
	}
}
