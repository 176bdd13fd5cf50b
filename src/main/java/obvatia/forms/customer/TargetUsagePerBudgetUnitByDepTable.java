/*
 * Lists a customer's target usages per budget unit valid at a date, filtered by department.
 * createHeaderPanel builds the customer search field, the filter field from createFilterField, the
 * date field (today by default) and a load button, and each of them repopulates the grid.
 * getCollection then asks the customer manager with the customer, the current business unit's
 * plant, the date split into year, month and day, and the department and product IDs, where -1
 * means all. A subclass swaps the filter by overriding createFilterField, getDepartmentID,
 * getProductID and customerChosen. The toolbar adds a history dialog for the selected row and a
 * renew dialog.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.models.customer.TargetUsagePerBudgetUnitByDepTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The target usages per budget unit of a customer's department valid at a date; a row's history
 * is kept and edited in its history dialog, and all usages may be renewed from a date.
 */
public class TargetUsagePerBudgetUnitByDepTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Assigned in createHeaderPanel. The constructor reads it right after super returns, so it
	 * relies on that method having run by then.
	 */
	protected transient ABSResourceBundle res;
	protected JABSCustomerSearchField srfCustomer;
	/** The date at which the usages shown are valid. */
	JABSDateField dfValidAtDate;
	private JComponent filterField;

	public TargetUsagePerBudgetUnitByDepTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, true, PRINT | SHOW_COLUMNS, false, true, false);
		// The product variant overrides getTitleKey to get its own title.
		setTitle(res.getString(getTitleKey()));
	}

	protected String getTitleKey() {
		return "titleTargetUsageByDepartment";
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new TargetUsagePerBudgetUnitByDepTableModel();
	}

	/** The field that selects the department (or, in a subclass, the product). */
	protected JComponent createFilterField() {
		return DepartmentComboBox.createComboBox(getDialogInfo());
	}

	/** The department chosen (-1: all). */
	protected long getDepartmentID() {
		// Example: with department 12 selected this gives 12. With nothing selected, or a filter
		// field that is not a combo box, it gives -1.
		return filterField instanceof JABSComboBox combo && combo.getObjectSelected() instanceof Department d ? d.getID() : -1L;
	}

	/** The product chosen (-1: all). */
	protected long getProductID() {
		return -1L;
	}

	/** The customer was chosen: its filter field is filled. */
	protected void customerChosen(Customer customer) {
		((DepartmentComboBox) filterField).refresh(customer == null ? -1L : customer.getID());
	}

	@Override
	protected void createHeaderPanel() {
		res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setNotNull(true);
		// The filter is refreshed for the new customer before the rows are reloaded.
		srfCustomer.addActionListener(e -> {
			customerChosen(srfCustomer.getSelectedCustomer());
			populate();
		});
		filterField = createFilterField();
		dfValidAtDate = new JABSDateField();
		// The date starts at the current day, and every change of date reloads.
		dfValidAtDate.setDate(new Date(System.currentTimeMillis()));
		dfValidAtDate.addDateChangeListener(e -> populate());
		JABSButton btnLoad = new JABSButton(true);
		btnLoad.setText(res.getString("btnLoad"));
		btnLoad.addActionListener(e -> populate());
		headerPanel = new JPanel();
		headerPanel.add(new JLabel(res.getString("lblCustomer")));
		headerPanel.add(srfCustomer);
		headerPanel.add(filterField);
		headerPanel.add(new JLabel(res.getString("lblValidAt")));
		headerPanel.add(dfValidAtDate);
		headerPanel.add(btnLoad);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		JABSButton btnHistory = new JABSButton(true);
		btnHistory.setText(ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res").getString("btnHistory"));
		btnHistory.addActionListener(e -> actionHistory());
		JABSButton btnRenew = new JABSButton(true);
		btnRenew.setText(ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res").getString("btnRenew"));
		btnRenew.addActionListener(e -> actionRenew());
		buttons.add(btnHistory);
		buttons.add(btnRenew);
		return buttons;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		Customer customer = srfCustomer.getSelectedCustomer();
		Date date = dfValidAtDate.getSQLDate();
		// Without a customer or a date the server is not asked and the grid is empty.
		if (customer == null || date == null) {
			return new ArrayList<>();
		}
		// The date goes in as year, month and day of month separately. A department or product ID
		// of -1 asks for all.
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getTargetUsagePerBudgetUnit(customer.getID(), -1L,
				ABSSettings.getCurrentBusinessUnit().getPlant().getID(), ABSDateUtils.getYearNumber(date), ABSDateUtils.getMonthNumber(date),
				-1L, ABSDateUtils.getDayOfMonth(date), -1L, getDepartmentID(), getProductID());
	}

	/** Drops the edits not saved: the usages are read again. */
	public void actionCancelChanges() {
		// The open cell edit is dropped first, so it is not kept over the rows read again.
		cancelEditing();
		populate();
	}

	private void actionHistory() {
		if (getSelectedObject() instanceof TargetUsagePerBudgetUnit usage) {
			// Opens only when the selected row is a target usage, and passes this table to the
			// history dialog.
			new JTargetUsagePerBudgetUnitHistory(getDialogInfo(), getParentFrame(), usage, this).setVisible(true);
		}
	}

	private void actionRenew() {
		// Renewal needs at least one row and full access. Otherwise the button does nothing.
		if (tableModel.getRowCount() > 0 && hasFullAccess()) {
			TargetUsageRenew renew = new TargetUsageRenew(getDialogInfo());
			renew.setDateTable(this);
			renew.setVisible(true);
		}
	}
}
