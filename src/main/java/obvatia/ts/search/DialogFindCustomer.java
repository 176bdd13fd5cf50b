/*
 * Find dialog that searches customers through the customer manager, passing the soil and clean
 * weighing category flags along with the criteria. Unlike the other find dialogs, its constructor
 * doesn't call populate.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.customer.CustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.sql.Date;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Find dialog of the customers, searched by number or name; optionally only those active today,
 * and with their soil or clean weighing categories.
 */
public class DialogFindCustomer extends DialogFind {

	private static final long serialVersionUID = 1L;

	private final boolean soilWCateg;
	private final boolean cleanWCateg;
	private final boolean activeOnly;

	public DialogFindCustomer(DTODialogInfo dialogInfo, Frame parent, boolean soilWCateg, boolean cleanWCateg, boolean activeOnly) {
		super(dialogInfo, parent);
		this.soilWCateg = soilWCateg;
		this.cleanWCateg = cleanWCateg;
		this.activeOnly = activeOnly;
		// Search options 0 and 1 are the only ones enabled.
		setSearchAllowed(0);
		setSearchAllowed(1);
		setTitleDialog(ABSResourceBundle.getBundle("TSGeneral_Res").getString("Find_Customer"));
	}

	@Override
	protected List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
		// Adds three conditions to the given criteria: active flag "Y", activation date on or
		// before today, and inactivation date on or after today. Both bounds are inclusive, so a
		// customer whose inactivation date is today is still listed.
		if (activeOnly) {
			Date today = new Date(System.currentTimeMillis());
			sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
			sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
		}
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllWCustomers(sc, soilWCateg, cleanWCateg);
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new CustomerTableModel();
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 120));
		tcm.addColumn(new TableColumn(1, 350));
		// Shows model column 4 third; model columns 2 and 3 are not displayed.
		tcm.addColumn(new TableColumn(4, 200));
		return tcm;
	}
}
