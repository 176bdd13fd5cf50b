package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralBgProtectionPrice;
import obvatia.forms.customer.PriceComponentRBBtnGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

/**
 * Title: GeneralBudgetProtectionPriceTableModel
 *
 * Description: The table model for general budget protection prices.
 */

public final class GeneralBudgetProtectionPriceTableModel extends ABSPOActiveChildTableModel {

	/**
	 * This is only assigned in getColumnName. checkDuplicate loads its own bundle for its message.
	 */
	ABSResourceBundle res;
	boolean onlyActive;
	boolean hasPriceRatification;

	public GeneralBudgetProtectionPriceTableModel() {
		onlyActive = false;
	}

	/**
	 * Returns the column count for this table model.
	 * 
	 * @return The column count for this table model.
	 */
	public int getColumnCount() {
		// 11 columns, indexes 0 to 10. This must match the cases in getColumnName, getColumnClass
		// and getValueAtColumn.
		return (11);
	}

	/**
	 * Returns the name of the given column in the table model.
	 * 
	 * @param col
	 *            The index of the column whose name is required.
	 * 
	 * @return The name of the column, or null for an unknown column.
	 */
	public String getColumnName(int col) {
		res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		String columnName = null;

		switch (col) {

		case 0:
			columnName = res.getString("Code");
			break;
		case 1:
			columnName = res.getString("Description");
			break;
		case 2:
			columnName = res.getString("Size_Code");
			break;
		case 3:
			columnName = res.getString("Size_Descr");
			break;
		case 4:
			columnName = res.getString("Price_Component_Descr");
			break;
		case 5:
			columnName = res.getString("Price");
			break;
		case 6:
			columnName = res.getString("Start_Date");
			break;
		case 7:
			columnName = res.getString("System_user");
			break;
		case 8:
			columnName = res.getString("Timestamp");
			break;
		case 9:
			columnName = res.getString("colCreationUser");
			break;
		case 10:
			columnName = res.getString("colCreationTimestamp");
			break;

		}
		return columnName;
	}

	/**
	 * Returns the column class, which corresponds to the type of information
	 * described by the column name.
	 * 
	 * @param col
	 *            The index of the column.
	 * 
	 * @return The type of values stored in the specified column.
	 */
	public Class getColumnClass(int col) {
		Class className = null;

		switch (col) {

		case 0: // Product code
			className = String.class;
			break;
		case 1: // Description
			className = String.class;
			break;
		case 2: // Size code
			className = String.class;
			break;
		case 3: // Size label
			className = String.class;
			break;
		case 4:
			// The price component is shown through the radio-button group type rather than as
			// plain text.
			className = PriceComponentRBBtnGroup.class;
			break;
		case 5: // Price
			className = Double.class;
			break;
		case 6: // Start date
			className = Date.class;
			break;
		case 7: // System User
			className = String.class;
			break;
		case 8: // Timestamp
			className = Timestamp.class;
			break;
		case 9: // Creation user
			className = String.class;
			break;
		case 10: // Creation timestamp
			className = Timestamp.class;
			break;

		}
		return className;
	}

	/**
	 * Returns the value corresponding to the column and row.
	 * 
	 * @param po
	 *            the value of the the IPOChild object.
	 * @param col
	 *            the column index.
	 */
	protected Object getValueAtColumn(IPOChild po, int col) {
		GeneralBgProtectionPrice gp = (GeneralBgProtectionPrice) po;
		Object theValue;

		// Any missing link in a chain, such as a price without a product or size, shows as an
		// empty cell instead of failing the table paint.
		try {
			switch (col) {
			case 0:
				theValue = gp.getProduct().getCode();
				break;
			case 1:
				theValue = gp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				break;
			case 2:
				theValue = gp.getSizeDefinition().getCode();
				break;
			case 3:
				theValue = gp.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				break;
			case 4:
				theValue = gp.getPriceComponent();
				break;
			case 5:
				theValue = gp.getPrice();
				break;
			case 6:
				theValue = gp.getStartDate();
				break;
			case 7:
				theValue = ProxyAppServer.getInstance().getSysUserName(gp.getSystemUserID());
				break;
			case 8:
				theValue = gp.getTimestamp();
				break;
			case 9:
				theValue = ProxyAppServer.getInstance().getSysUserName(gp.getCreationUserID());
				break;
			case 10:
				theValue = gp.getCreationTimestamp();
				break;
			default:
				theValue = null;
				break;

			}
		} catch (NullPointerException e) {
			theValue = null;
		}

		return theValue;
	}

	/**
	 * Checks the array if an insert of a given budget protection price
	 * influences the active row.
	 * 
	 * @param obj
	 *            A budget protection price.
	 * @return true if the given 'obj' is the only active budget protection
	 *         price for this product, size and price component. false otherwise.
	 */
	public boolean checkAllActive(Object obj) {
		// A price counts as active from its start date onward. It is rejected if another price for
		// the same product, size and component starts later but has already begun by today.
		GeneralBgProtectionPrice gp = (GeneralBgProtectionPrice) obj;
		GeneralBgProtectionPrice gwp;
		Date currentDate;
		List data = this.getDataArray();

		// Today's date, used to tell an already started later price from a future one.
		currentDate = new Date(System.currentTimeMillis());

		for (Iterator it = data.iterator(); it.hasNext();) {
			gwp = (GeneralBgProtectionPrice) it.next();
			if (gwp.getProduct().getCode().equals(gp.getProduct().getCode())
					&& gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())
					&& gwp.getPriceComponent() == gp.getPriceComponent()
					&& gwp.getStartDate().toString().compareTo(gp.getStartDate().toString()) > 0
					&& gwp.getStartDate().toString().compareTo(currentDate.toString()) <= 0) {
				return (false);
			}
		}

		for (Iterator it = data.iterator(); it.hasNext();) {
			gwp = (GeneralBgProtectionPrice) it.next();
			if (gwp.getProduct().getCode().equals(gp.getProduct().getCode())
					&& gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())
					&& gwp.getPriceComponent() == gp.getPriceComponent()) {
				// java.sql.Date.toString() gives yyyy-mm-dd, so comparing the strings orders dates
				// chronologically. For example, "2023-05-01" compares greater than "2023-04-30".
				if (gwp.getStartDate().toString().compareTo(gp.getStartDate().toString()) > 0
						&& gwp.getStartDate().toString().compareTo(currentDate.toString()) <= 0) {
					return (false);
				}
				// Every matching row loses the last-active flag and the new price takes it. A
				// rejected price changes no rows, as rejection is decided before this loop.
				gwp.setLastActiveDefinedPrice(false);
				gp.setLastActiveDefinedPrice(true);
			}
		}

		return (true);
	}

	/**
	 * Checks the array for duplicate budget protection price.<br>
	 * As a budget protection price has a start date, this method does not
	 * call the super.checkDuplicate() method.
	 * 
	 * @param obj
	 *            The budget protection price to be checked.
	 */
	public void checkDuplicate(Object obj) throws TableModelConstraintException {
		// The key is product code, size code, price component and start date. The same combination
		// with a different start date is allowed.
		GeneralBgProtectionPrice gp = (GeneralBgProtectionPrice) obj;
		GeneralBgProtectionPrice gwp;
		List data = this.getDataArray();

		for (Iterator it = data.iterator(); it.hasNext();) {
			gwp = (GeneralBgProtectionPrice) it.next();
			if (gwp.getProduct().getCode().equals(gp.getProduct().getCode())
					&& gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())
					&& gwp.getPriceComponent() == gp.getPriceComponent()
					&& ABSDateUtils.compareSQLDates(gwp.getStartDate(), gp.getStartDate()) == 0) {
				throw new TableModelConstraintException(
						ABSResourceBundle.getBundle("GeneralPriceList_Res").getString("msgDuplicatedPrice"));
			}
		}
	}

	/**
	 * Adds a budget protection price to the table model.
	 * 
	 * @param obj
	 *            The budget protection price to be added.
	 */
	public void addObject(Object obj) throws TableModelConstraintException {
		super.addObject(obj);
		// The visible rows are recomputed after every insert, because the new price may change
		// which one is active.
		updateVisibleRows();
	}

	public void removeRow(int row) {
		super.removeRow(row);
		// The visible rows are recomputed after removal, because an earlier price may become the
		// active one again.
		updateVisibleRows();
	}

	/**
	 * This maps columns to property names; columns without one return null.
	 */
	public String getColumnProperty(int col) {
		String property = null;
		switch (col) {
		case 0:
			property = "Code";
			break;
		case 2:
			property = "Size_Code";
			break;
		case 4:
			property = "Price_Component_Descr";
			break;
		case 5:
			property = "Price";
			break;
		case 6:
			property = "Start_Date";
			break;
		case 9: // Creation user
			property = "creationuser_id";
			break;
		case 10: // Creation timestamp
			property = "creationtimestamp";
			break;
		default:
			property = null;
			break;

		}
		return property;
	}

}
