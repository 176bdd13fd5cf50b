/*
 * Looks up work orders by their number, narrowed by the filters set on the field.
 * createSelectionCriteriaFromFilters adds the status-code, receive-PO and business-unit conditions
 * to the base criteria, and getSelectionCriteriaForPO adds the typed number on top of them. The
 * constructor turns the business-unit filter on. Search results are listed through WorkOrdersModel
 * in four columns. setPersistentObject shows the order number and the customer's name.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Search field of work orders by their number, optionally only those with given status codes or
 * those that may receive purchase orders.
 */
public class JABSWorkOrderSearchField extends JABSExclusiveSearchField<WorkOrder> {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
	/**
	 * An empty list means no status filter. The setter turns null into an empty list, so this
	 * field is never null.
	 */
	private List<String> possibleStatusCodes = new ArrayList<>();
	private boolean filterForReceivePO;

	public JABSWorkOrderSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleSearchWorkOrder"));
		setFaddingLabelText(getTitle());
		setErrorMessageNotFound(res.getString("msgWorkOrderNotFound"));
		setFilterForBusinessUnit(true);
	}

	public void setPossibleStatusCodes(ArrayList<String> possibleStatusCodes) {
		// The caller's list is kept, not copied, so later changes to it change the next search.
		this.possibleStatusCodes = possibleStatusCodes != null ? possibleStatusCodes : new ArrayList<>();
	}

	public void setFilterForReceivePO(boolean filterForReceivePO) {
		this.filterForReceivePO = filterForReceivePO;
	}

	@Override
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
		if (!possibleStatusCodes.isEmpty()) {
			// A copy of the list goes into the condition, so later changes to possibleStatusCodes
			// do not alter criteria that were already built.
			sc.addCondition("status.code", SelectionCriteria.IN, new ArrayList<>(possibleStatusCodes), SelectionCriteria.AND);
		}
		if (filterForReceivePO) {
			sc.addCondition("receivePO", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		if (isFilterForBusinessUnit()) {
			// The business unit current at build time is used, so switching the unit affects the
			// next search.
			sc.addCondition("businessunit_id", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		}
		return sc;
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String code) {
		SelectionCriteria sc = createSelectionCriteriaFromFilters();
		// The code is parsed as a Long, so it must be digits only, as validateCode requires; for
		// example "007" searches for order 7.
		sc.addCondition("workOrderNumber", SelectionCriteria.EQUAL, Long.valueOf(code), SelectionCriteria.AND);
		return sc;
	}

	@Override
	protected boolean validateCode(String code) {
		return !code.isEmpty() && code.chars().allMatch(Character::isDigit);
	}

	@Override
	protected String getSearchCode(WorkOrder workOrder) {
		return String.valueOf(workOrder.getWorkOrderNumber());
	}

	@Override
	public void setPersistentObject(PersistentObject object) {
		this.po = object;
		WorkOrder wo = (WorkOrder) object;
		// A null order clears both shown values. An order without a customer clears only the
		// description.
		setDisplayedCode(wo == null ? null : String.valueOf(wo.getWorkOrderNumber()));
		setDisplayedDescription(wo == null || wo.getCustomer() == null ? null : wo.getCustomer().getName());
		((ABSSearchControlEditor) editor).setItemFocusLost();
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		return "workOrderNumber";
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new WorkOrdersModel();
	}

	/** The orders found: number, customer, status, requested delivery date. */
	private class WorkOrdersModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;

		@Override
		public int getColumnCount() {
			// Must match the four resource keys in getColumnName and the cases in getValueAt.
			return 4;
		}

		@Override
		public String getColumnName(int col) {
			// The column index picks the resource key; an index outside 0 to 3 throws
			// ArrayIndexOutOfBoundsException.
			return res.getString(new String[] {"lblWorkOrderNumber", "lblCustomer_Text", "lblStatus", "lblReq_d_Del_Date"}[col]);
		}

		@Override
		public Object getValueAt(int row, int col) {
			// A row that holds anything other than a WorkOrder shows empty cells.
			if (!(getObjectAt(row) instanceof WorkOrder wo)) {
				return null;
			}
			return switch (col) {
			case 0 -> wo.getWorkOrderNumber();
			case 1 -> wo.getCustomer() == null ? null : wo.getCustomer().getName();
			case 2 -> wo.getStatus() == null ? null : wo.getStatus().getDescription();
			// Column 3, and any index beyond it, shows the needed date.
			default -> wo.getNeededDate();
			};
		}
	}
}
