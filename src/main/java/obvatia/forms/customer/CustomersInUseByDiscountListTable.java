/*
 * Read-only grid of the links between customers and one general discount list. The list is set
 * with setGeneralList and read on the next populate, and getCollection asks the contract manager
 * for the links with that list's ID. The private model turns each PriceDiscountListPerCustomer
 * into five columns.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralDiscountList;
import obvatia.bl.price.PriceDiscountListPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The customers that use a general discount list (expired uses included), with the priority and
 * the period of each use.
 */
public class CustomersInUseByDiscountListTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private transient GeneralDiscountList generalList;

	public CustomersInUseByDiscountListTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		// Only print and column choice are offered; the grid has no add, change or delete.
		super(dialogInfo, false, PRINT | SHOW_COLUMNS);
		setTitle(ABSResourceBundle.getBundle("GeneralPriceList_Res").getString("tabIn_Use_By"));
		// A parent is optional; with null, none is set.
		if (parent != null) {
			setParentPresentationObject(parent);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new InUseByTableModel();
	}

	/** The discount list whose customers are shown (read on the next populate). */
	public void setGeneralList(GeneralDiscountList generalList) {
		this.generalList = generalList;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// An unset list, or one with ID 0 or less, shows an empty grid without a server call.
		if (generalList == null || generalList.getID() <= 0) {
			return new ArrayList<>();
		}
		// A null criteria is replaced by a fresh one, so callers may pass none.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addConditionWithDeletePrevious("generalDiscountList", SelectionCriteria.EQUAL, generalList.getID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllDiscountListPerCustomers(criteria, true);
	}

	/** Customer number and name, priority, date active and inactive of each use. */
	private static class InUseByTableModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

		@Override
		public int getColumnCount() {
			return 5;
		}

		@Override
		public String getColumnName(int col) {
			// The column index picks the resource key, so col must be 0 to 4: customer number,
			// name, priority, date active, date inactive.
			return res.getString(new String[] {"colCustomer", "colName", "colPriority", "colDateActive", "colDateInactive"}[col]);
		}

		@Override
		public Class getColumnClass(int col) {
			// The number is Long, the priority Integer, both dates java.sql.Date, and the name
			// String.
			return switch (col) {
			case 0 -> Long.class;
			case 2 -> Integer.class;
			case 3, 4 -> Date.class;
			default -> String.class;
			};
		}

		@Override
		public Object getValueAt(int row, int col) {
			// A row holding any other kind of object shows empty cells.
			if (!(getObjectAt(row) instanceof PriceDiscountListPerCustomer use)) {
				return null;
			}
			return switch (col) {
			// A link without a customer shows empty number and name cells; priority and dates
			// still show.
			case 0 -> use.getCustomer() == null ? null : use.getCustomer().getNumber();
			case 1 -> use.getCustomer() == null ? null : use.getCustomer().getName();
			case 2 -> use.getPriority();
			case 3 -> use.getDateActive();
			case 4 -> use.getDateInactive();
			default -> null;
			};
		}
	}
}
