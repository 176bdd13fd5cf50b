/*
 * Table model for a year-by-month grid of budget quantities, with one row per customer budget
 * definition. Columns 0–4 show the definition itself; columns 5–16 are the twelve months, where
 * column c stands for month c − 4. setYear picks which year the grid shows.
 * getCustomerInvoiceBudget finds the budget entry for a month and year, or creates one and adds it
 * to the definition's list. Reading a cell can therefore add entries too. Month cells can be
 * edited only inside the definition's start/end date range.
 */
package obvatia.models.customer;

import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.bl.customer.CustomerInvoiceBudget;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.text.DateFormatSymbols;
import java.util.ArrayList;

/**
 * Table model for Customer invoice Budget table
 *
 */
public class CustomerInvoiceBudgetTableModel extends ABSPOTableModel {

	private ABSResourceBundle res;
	/** Months array */
	private String[] monthDescriptions = (new DateFormatSymbols()).getShortMonths();
	/** Selected year, for formatting budgets */
	private int year;

	@Override
	public Object getValueAt(int row, int col) {

		CustomerBudgetDefinition cbd = (CustomerBudgetDefinition) this.getObjectAt(row);

		switch (col) {
		case 0:
			return cbd.getCode();
		case 1:
			return cbd.getDescription();
		case 2:
			return cbd.getBudgetUnit().getCode();
		case 3:
			return cbd.getBudgetUnit().getDescription(ABSSettings.getCurrentLanguage());
		case 4:
			return cbd.getTimestamp();
		default:
			if (col - 5 < monthDescriptions.length) {
				// Reading the cell calls the lookup-or-create helper. A month with no budget entry
				// yet therefore gets a new entry added to the definition, and its quantity is what
				// gets returned.
				CustomerInvoiceBudget cib = getCustomerInvoiceBudget(cbd, col - 4);
				return cib.getQuantity();
			}
		}
		return null;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {

		if (col > 4) {
			CustomerBudgetDefinition cbd = (CustomerBudgetDefinition) this.getObjectAt(row);
			CustomerInvoiceBudget cib = getCustomerInvoiceBudget(cbd, col - 4);
			// The value is cast to Integer, which matches getColumnClass for the month columns.
			cib.setQuantityAndCalculateFlag((Integer) value);
		}

	}

	@Override
	public boolean isCellEditable(int row, int col) {

		CustomerBudgetDefinition cbd = (CustomerBudgetDefinition) this.getObjectAt(row);

		// Start and end months are compared with col − 4, the month number of the column.
		int startMonth = ABSDateUtils.getMonthNumber(cbd.getStartDate());
		int endMonth = ABSDateUtils.getMonthNumber(cbd.getEndDate());
		int startYear = ABSDateUtils.getYearNumber(cbd.getStartDate());
		int endYear = ABSDateUtils.getYearNumber(cbd.getEndDate());
		if (col > 4) {

			// This chooses an editable range for the selected year. Example: the definition runs
			// from March 2023 to June 2024 and year is 2024. Only endYear equals year, so months
			// up to 6 are editable, which means columns 5–10. A year outside the range matches no
			// branch and returns false.
			if (startYear < year && year < endYear) {
				return true;
			} else if (startYear == year && endYear == year) {
				return col - 4 >= startMonth && col - 4 <= endMonth ? true : false;
			} else if (endYear == year) {
				return col - 4 <= endMonth ? true : false;
			} else if (startYear == year) {
				return col - 4 >= startMonth ? true : false;
			}
		}
		return false;
	}

	@Override
	public int getColumnCount() {
		// Five fixed columns plus twelve month columns.
		return 17;
	}

	@Override
	public String getColumnName(int col) {

		if (res == null) {
			res = ABSResourceBundle.getBundle("CustomerInvoiceBudget_Res");
		}
		switch (col) {
		case 0:
			return res.getString("colCode");
		case 1:
			return res.getString("colDescription");
		case 2:
			return res.getString("colBudgetUnitCode");
		case 3:
			return res.getString("colBudgetUnitDescription");
		case 4:
			return res.getString("colTimestamp");
		default:
			if (col - 5 < monthDescriptions.length) {
				return monthDescriptions[col - 5];
			}
		}
		return null;
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return Timestamp.class;
		default:
			return Integer.class;
		}

	}

	@Override
	public String getColumnProperty(int col) {
		// Only the code and description columns have a property path; the other columns return
		// null.
		switch (col) {
		case 0:
			return "cbd.code";
		case 1:
			return "cbd.description";
		}

		return null;
	}

	/**
	 * Gets {@link CustomerInvoiceBudget} object from {@link CustomerBudgetDefinition} object
	 * @param cdb {@link CustomerBudgetDefinition} object containing {@link CustomerInvoiceBudget} objects
	 * @param month month for which budget object is trying to be retrieved
	 * @return {@link CustomerInvoiceBudget} object for specified month, or new {@link CustomerInvoiceBudget} object if it's not available<br>
	 * New objects are added to {@link CustomerBudgetDefinition#getAllCustomerInvoiceBudgets()} list
	 */
	private CustomerInvoiceBudget getCustomerInvoiceBudget(CustomerBudgetDefinition cdb, int month) {

		// A null list is replaced with an empty one before a new entry is appended, so add below
		// never hits a null list.
		if (cdb.getAllCustomerInvoiceBudgets() != null) {
			if (cdb.getAllCustomerInvoiceBudgets().size() > 0) {
				for (CustomerInvoiceBudget budget : cdb.getAllCustomerInvoiceBudgets()) {
					// An entry matches only when both its month and the model's current year
					// match. The same definition can therefore hold entries for several years.
					if (budget.getMonth() == month && budget.getYear() == year) {
						return budget;
					}
				}
			}
		} else {
			cdb.setAllCustomerInvoiceBudgets(new ArrayList<CustomerInvoiceBudget>());
		}

		// The new entry is linked to its definition and stamped with the month, the current year
		// and the current system user. It is then appended, so later lookups for the same month
		// and year return this same object.
		CustomerInvoiceBudget cib = new CustomerInvoiceBudget();
		cib.setDbFlag('X');
		cib.setCustomerBudgetDefinition(cdb);
		cib.setMonth(month);
		cib.setYear(year);
		cib.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
		cdb.getAllCustomerInvoiceBudgets().add(cib);

		return cib;

	}

	/**
	 * Sets year for formatting budgets
	 * @param year selected year
	 */
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Gets year for formatting budgets
	 * @return selected year
	 */
	public int getYear() {
		return year;
	}

}
