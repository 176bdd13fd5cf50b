package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.SalesWearer;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.dto.garment.DTOInvoiceCheckboxDefaultStatus;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.List;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Sales order form: a sales note (origin 6) or credit note (origin 7) found by its number
 * (srfWorkOrder). Besides the header and lines of a work order it shows the sales wearers of the
 * customer, for whom garments may be ordered on the lines.
 */
public class JSalesOrder extends JWorkOrder {

	private static final long serialVersionUID = 1L;

	/** The lines of the sales order. */
	WorkOrderLinesSOTable linesTable;
	/** The sales wearers of the customer. */
	SalesWearersTable salesWearersTable;
	/** Whether another sales order was loaded than the one shown before. */
	boolean workorderChanged;
	private JTabbedPane tabs;
	/** The sales note that a credit note credits (WorkOrder.creditWorkOrder, which its lines read). */
	JABSWorkOrderSearchField srfCreditWorkOrder;

	public JSalesOrder(DTODialogInfo dialogInfo, int startedFrom) {
		super(dialogInfo, startedFrom);
	}

	@Override
	protected WorkOrderLinesTable createLinesTable() {
		linesTable = new WorkOrderLinesSOTable(getDialogInfo(), this) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean actionsBeforeAdd() throws Exception {
				// Any of the three steps can cancel the add by returning false.
				// saveNewWorkOrderBeforeLines runs last, only when the earlier checks pass.
				headerChanged();
				if (!super.actionsBeforeAdd()) {
					return false;
				}
				return saveNewWorkOrderBeforeLines();
			}
		};
		return linesTable;
	}

	@Override
	protected void layoutComponents() {
		super.layoutComponents();
		// The lines table that super.layoutComponents placed is moved into the first tab.
		remove(workOrderLinesTable);
		tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleOrdered_Items"), workOrderLinesTable);
		// sales wearers come with the trade sales wearer module: only then does a sale note line (JSalesOrderLine) take one
		if (ProxyAppServer.getInstance().hasModule(ABSModules.TRADESALESWEARER)) {
			// Without the module there is no wearers tab, and salesWearersTable stays null; every
			// use checks for that.
			salesWearersTable = new SalesWearersTable(this);
			tabs.addTab(res.getString("titleSalesWearers"), salesWearersTable);
		}
		add(tabs, BorderLayout.CENTER);
		// a credit note credits a sales note: only sales notes are offered
		srfCreditWorkOrder = new JABSWorkOrderSearchField(getDialogInfo()) {
			@Override
			public SelectionCriteria createSelectionCriteriaFromFilters() {
				SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
				// The type condition is added on top of the usual filters.
				sc.addCondition("workOrderType", SelectionCriteria.EQUAL, TYPE_SALES_NOTE, SelectionCriteria.AND);
				return sc;
			}
		};
		// The business unit filter is turned off, so the credited sales note may belong to any
		// business unit.
		srfCreditWorkOrder.setFilterForBusinessUnit(false);
		headerPanel.addComponent(new JLabel(res.getString("lblSalesNote")), 20, 1);
		headerPanel.addFilledComponent(srfCreditWorkOrder, 20, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		// Changing the type enables or disables the credited sales note at once.
		cmbWorkOrderType.addActionListener(e -> enableCreditWorkOrder());
	}

	/** The credited sales note is chosen on a new credit note. */
	private void enableCreditWorkOrder() {
		// A missing current object, or one with ID 0 or less, counts as new.
		boolean isNew = getCurrentObject() == null || getCurrentObject().getID() <= 0;
		srfCreditWorkOrder.setEnabled(canEditHeader() && isNew && cmbWorkOrderType.getSelectedOption() == TYPE_CREDIT_NOTE);
	}

	@Override
	protected void enableHeaderFields() {
		super.enableHeaderFields();
		if (srfCreditWorkOrder != null) {
			enableCreditWorkOrder();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		super.mapScreenToObject(po);
		WorkOrder wo = (WorkOrder) po;
		// Switching a credit note back to a sales note drops the credited sales note. The origin
		// follows the type: 7 for a credit note, 6 otherwise.
		wo.setCreditWorkOrder(wo.getWorkOrderType() == TYPE_CREDIT_NOTE ? (WorkOrder) srfCreditWorkOrder.getPersistentObject() : null);
		wo.setOrigin(wo.getWorkOrderType() == TYPE_CREDIT_NOTE ? 7 : 6);
	}

	/** A sales order is a sales note or a credit note. */
	@Override
	protected ABSRBBtnGroupModel createWorkOrderTypeModel() {
		final int[] values = {TYPE_SALES_NOTE, TYPE_CREDIT_NOTE};
		final String[] texts = {res.getString("lblSalesNote"), res.getString("lblCreditNote")};
		return new ABSRBBtnGroupModel() {
			{
				optionValues = values;
				optionText = texts;
			}
		};
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		super.mapObjectToScreen(po);
		WorkOrder wo = (WorkOrder) po;
		srfCreditWorkOrder.setPersistentObject(wo.getCreditWorkOrder());
		enableCreditWorkOrder();
		setCBDirectInvoiceEnabledSelected(wo);
		if (salesWearersTable != null) {
			salesWearersTable.populate();
		}
	}

	@Override
	public void fillDefaultValues() {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		// The type is set before super.fillDefaultValues so that the defaults are those of a sales
		// note. The origin is set after it, replacing whatever super gave.
		wo.setWorkOrderType(TYPE_SALES_NOTE);
		super.fillDefaultValues();
		wo.setOrigin(6);
		setCBDirectInvoiceEnabledSelected(wo);
	}

	@Override
	public void customerSelected() {
		super.customerSelected();
		if (salesWearersTable != null) {
			salesWearersTable.populate();
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		WorkOrder wo = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSalesOrder(id);
		if (wo != null) {
			// A null result leaves prevDeliverFrom as it was.
			prevDeliverFrom = wo.getDeliverFrom();
		}
		return wo;
	}

	/** Whether the header of the sales order may be changed: waiting (05, 10) and modifiable. */
	public boolean isModifyHeaderAllow() {
		return canEditHeader() && !isWorkOrderProcessByOtherWorkStation(getDialogInfo(), (WorkOrder) getCurrentObject());
	}

	/** Whether the ordered quantity of a line may be changed in the grid. */
	public boolean isModifyOrderedQtyAllowed() {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		// Mode 3 and any access level other than 0 refuse the change, as do a missing order and a
		// missing status.
		return getMode() != 3 && getAccessLevel() == 0 && wo != null && wo.getStatus() != null
				&& ("05".equals(wo.getStatus().getCode()) || "10".equals(wo.getStatus().getCode()));
	}

	/**
	 * Sets the direct invoice check box as the customer, the kind of sales note and the settings
	 * ask: 0 not ticked and fixed, 1 ticked and fixed, 2 not ticked, 3 ticked, 4 unchanged and
	 * fixed, 5 unchanged.
	 */
	public void setCBDirectInvoiceEnabledSelected(WorkOrder wo) {
		// Without the order or the lines table, the box is left untouched.
		if (wo == null || linesTable == null) {
			return;
		}
		DTOInvoiceCheckboxDefaultStatus dto = new DTOInvoiceCheckboxDefaultStatus();
		dto.setWorkOrder(wo);
		dto.setDataEntryFormMode(getMode());
		dto.setStartedFrom(startedFrom);
		dto.setWorkOrderType(wo.getWorkOrderType());
		// Each setting counts as on only when its integer value is exactly 1.
		dto.setSettingSalesNoteDirectInvoice(ProxyAppServer.getInstance().getIntegerSettingValue("SALESNOTEDIRECTINVOICE") == 1);
		dto.setFixedSalesNoteDirectInvoice(ProxyAppServer.getInstance().getIntegerSettingValue("FIXEDSALESNOTEDIRECTINVOICE") == 1);
		dto.setDrSalesNoteDirectInvoice(ProxyAppServer.getInstance().getIntegerSettingValue("DRSALESNOTEDIRECTINVOICE") == 1);
		dto.setFixedDrSalesNoteDirectInvoice(ProxyAppServer.getInstance().getIntegerSettingValue("FIXEDDRSALESNOTEDIRECTINVOICE") == 1);
		dto.setMoSalesNoteDirectInvoice(ProxyAppServer.getInstance().getIntegerSettingValue("MOSALESNOTEDIRECTINVOICE") == 1);
		dto.setFixedMoSalesNoteDirectInvoice(ProxyAppServer.getInstance().getIntegerSettingValue("FIXEDMOSALESNOTEDIRECTINVOICE") == 1);
		// The lines table decides the status from the order, the form's mode and where the form
		// was started from, plus the six settings.
		int status = linesTable.getDirectInvoiceCheckboxDefaultStatus(dto);
		switch (status) {
		case 0:
			cbDirectInvoice.setSelected(false);
			cbDirectInvoice.setEnabled(false);
			break;
		case 1:
			cbDirectInvoice.setSelected(true);
			cbDirectInvoice.setEnabled(false);
			break;
		case 2:
			cbDirectInvoice.setSelected(false);
			cbDirectInvoice.setEnabled(canEditHeader());
			break;
		case 3:
			cbDirectInvoice.setSelected(true);
			cbDirectInvoice.setEnabled(canEditHeader());
			break;
		case 4:
			cbDirectInvoice.setEnabled(false);
			break;
		default:
			cbDirectInvoice.setEnabled(canEditHeader());
			break;
		}
		// The order always takes the box's final state, also in case 4 and the default, where the
		// tick is left as it was.
		wo.setDirectInvoice(cbDirectInvoice.isSelected());
	}

	/** The sales wearer of the last line, for ordering the next garment for the same wearer. */
	public SalesWearer getPreviousSalesWearer() {
		List<?> lines = linesTable.getTableModel().getDataArray();
		// Walks from the last line back, skipping lines without a wearer. With no such line (or no
		// lines) it returns null.
		for (int i = lines.size() - 1; i >= 0; i--) {
			if (lines.get(i) instanceof WorkOrderLine line && line.getSalesWearer() != null) {
				return line.getSalesWearer();
			}
		}
		return null;
	}

	/** Whether a line of the sales order is for the given sales wearer. */
	public boolean hasGarmentsOnThisOrder(SalesWearer salesWearer) {
		if (salesWearer == null) {
			return false;
		}
		for (Object o : linesTable.getTableModel().getDataArray()) {
			// Wearers are compared with Objects.equals, so a null argument never reaches this
			// loop.
			if (o instanceof WorkOrderLine line && Objects.equals(line.getSalesWearer(), salesWearer)) {
				return true;
			}
		}
		return false;
	}

	/** Whether another workstation is working on the work order (issuing it). */
	public static boolean isWorkOrderProcessByOtherWorkStation(DTODialogInfo dialogInfo, WorkOrder wo) {
		if (wo == null || wo.getID() <= 0) {
			return false;
		}
		try {
			// The order's own in-process workstation is used when set; otherwise the order is
			// reloaded from the server to see whether another workstation took it since.
			WorkOrder current = wo.getInProcessAtWorkStation() != null ? wo
					: (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getWorkOrder(wo.getID());
			return current != null && current.getInProcessAtWorkStation() != null
					&& current.getInProcessAtWorkStation().getID() != ProxyAppServer.getInstance().getWorkstationID();
		} catch (Exception ex) {
			// A failed check is only logged and reported as not in process, so it never blocks the
			// form.
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
			return false;
		}
	}

	/**
	 * Tells the server that this workstation is done with (or starts on) the work order;
	 * changeMessage: the server tells the other workstations.
	 */
	public static void updateIssueAtWorkstation(DTODialogInfo dialogInfo, WorkOrder wo, boolean changeMessage) {
		// An order that was never saved (ID 0 or less) has nothing to report to the server.
		if (wo == null || wo.getID() <= 0) {
			return;
		}
		try {
			ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).updateIssueAtWorkstation(wo, changeMessage);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	public WorkOrderLinesSOTable getLinesTable() {
		return linesTable;
	}
}
