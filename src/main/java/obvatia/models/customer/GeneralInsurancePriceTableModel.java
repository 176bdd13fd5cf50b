package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralInsurancePrice;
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
 * Title: GeneralInsurancePriceTableModel
 *
 * Description: The table model for general insurance prices.
 */

public final class GeneralInsurancePriceTableModel extends ABSPOActiveChildTableModel {

	ABSResourceBundle res;
	boolean onlyActive;
	boolean hasPriceRatification;

	public GeneralInsurancePriceTableModel() {
		onlyActive = false;
		// The module check runs once at construction. Enabling the module later does not show the
		// ratification columns until a new model is created.
		hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
	}

	/**
	 * Returns the column count for this table model.
	 * 
	 * @return The column count for this table model.
	 */
	public int getColumnCount() {
		// 15 columns, indexes 0 to 14. Columns 12 to 14 are hidden without price ratification, but
		// they still count here.
		return (15);
	}
	
	/**
	 * Returns whether the given column is to be shown; the ratification
	 * columns are only shown with the price ratification module.
	 */
	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// These are the ratification date, user and timestamp columns, matching cases 12 to 14
		// below.
		if(columnIndex == 12 || columnIndex == 13 || columnIndex ==14) {
			return hasPriceRatification;
		}else {
			return true;
		}
	}

	/**
	 * Returns the name of the given column in the table model.
	 * 
	 * @param col The index of the column whose name is required.
	 * 
	 * @return The name of the column, or null for an unknown column.
	 */
	public String getColumnName(int col) {
		// The bundle is reloaded on each call. It is also the only place res is set, and
		// checkDuplicate relies on it.
		res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		String columnName = null;

		switch (col) {

		case 0: columnName = res.getString("Code");
				break;
		case 1: columnName = res.getString("Description");
				break;
		case 2: columnName = res.getString("Size_Code");
				break;
		case 3: columnName = res.getString("Size_Descr");
				break;
		case 4: columnName = res.getString("Finish_Method_Code");
				break;
		case 5: columnName = res.getString("Finish_Method_Descr");
				break;
		case 6: columnName = res.getString("Price");
				break;
		case 7: columnName = res.getString("Start_Date");
				break;
		case 8: columnName = res.getString("System_user");
				break;
		case 9: columnName = res.getString("Timestamp");
				break;
		case 10: // Creation user
			columnName = res.getString("colCreationUser");
			break;
		case 11: // Creation timestamp
			columnName = res.getString("colCreationTimestamp");
			break;
		case 12: // Ratification date
			columnName = res.getString("colRatificationDate");
			break;
		case 13: // Ratification user
			columnName = res.getString("colRatificationUser");
			break;
		case 14: // Ratification timestamp
			columnName = res.getString("colRatificationTimestamp");
			break;
								
		}
		return columnName;
	}

	/**
	 *	Returns the column class, which corresponds to the type of information described 
	 *	by the column name.
	 *
	 *	@param col The index of the column.
	 *	
	 *	@return The type of values stored in the specified column.
	 */
	public Class getColumnClass(int col) {
		Class className = null;
		
		switch (col) {

		case 0: className = String.class;	// Code
				break;
		case 1: className = String.class;	// Description
				break;
		case 2: className = String.class;	// Size code
				break;
		case 3: className = String.class;	// Size label
				break;
		case 4: className = String.class;	// Finish method code
				break;
		case 5: className = String.class;	// Finish method label
				break;
		case 6: className = Double.class;	// Price
				break;
		case 7: className = Date.class;		// Start date
				break;
		case 8: className = String.class;	// System User
				break;
		case 9: className = Timestamp.class;// Timestamp
				break;
		case 10: className = String.class; // Creation user
				break;
		case 11: className = Timestamp.class; // Creation timestamp
				break;
		case 12: className = Date.class; // Ratification date
				break;
		case 13: className = String.class; // Ratification User
				break;
		case 14: className = Timestamp.class; // Ratification timestamp
				break;
		}
		return className;
	}

	/**
	 * Returns the value corresponding to the column and row.
	 * 
	 * @param po The value of the the IPOChild object.
	 * @param col The column index.
	 */
	protected Object getValueAtColumn(IPOChild po, int col) {
		GeneralInsurancePrice gp = (GeneralInsurancePrice) po;
		Object theValue;

		// A missing product, size or finishing method, or unset ratification data, shows as an
		// empty cell instead of an exception.
		try {
			switch (col) {
				case 0: theValue = gp.getProduct().getCode();
						break;
				case 1: theValue = gp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
						break;
				case 2: theValue = gp.getSizeDefinition().getCode();
						break;
				case 3: theValue = gp.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
						break;
				case 4: theValue = gp.getFinishingMethod().getCode();
						break;
				case 5: theValue = gp.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
						break;
				case 6: theValue = gp.getPrice();
						break;
				case 7: theValue = gp.getStartDate();
						break;
				case 8: theValue = ProxyAppServer.getInstance().getSysUserName(gp.getSystemUserID());
						break;
				case 9: theValue = gp.getTimestamp();
						break;
				case 10: theValue = ProxyAppServer.getInstance().getSysUserName(gp.getCreationUserID());
						break;
				case 11: theValue = gp.getCreationTimestamp();
						break;
				// The ratification date comes from getRatificationStartDate, while the column is
				// labelled ratification date.
				case 12: theValue = gp.getRatificationStartDate();
						break;
				case 13: theValue = ProxyAppServer.getInstance().getSysUserName(gp.getRatificationUserID());
						break;
				case 14: theValue = gp.getRatificationTimestamp();
						break;
				default: theValue = null;
						break;
			}
		}catch(NullPointerException e) {
			theValue = null;
		}

		return theValue;
	}


	/**
	 * Checks the array if an insert of a given insurance price
	 * influences the active row.
	 * 
	 * @param obj An insurance price.
	 * @return true if the given 'obj' is the only active insurance price for this product, size and finishing method. false otherwise.
	 */
	public boolean checkAllActive(Object obj) {
		// The key here is product, size and finishing method code. A price is refused when another
		// one for that key starts later but is already in effect today.
		GeneralInsurancePrice gp = (GeneralInsurancePrice) obj;
		GeneralInsurancePrice gwp;
		Date currentDate;
		List data = this.getDataArray();

		currentDate = new Date(System.currentTimeMillis());

		for (Iterator it = data.iterator(); it.hasNext();) {
			gwp = (GeneralInsurancePrice)it.next();
			if (gwp.getProduct().getCode().equals(gp.getProduct().getCode()) && 
				gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode()) &&
				gwp.getFinishingMethod().getCode().equals(gp.getFinishingMethod().getCode())) {
				// Dates compare as yyyy-mm-dd strings, which sort chronologically. For example,
				// "2024-01-10" is greater than "2023-12-31".
				if (gwp.getStartDate().toString().compareTo(gp.getStartDate().toString()) > 0 &&
					gwp.getStartDate().toString().compareTo(currentDate.toString()) <= 0) {
					return (false);
				}
			}
		}

		for (Iterator it = data.iterator(); it.hasNext();) {
			gwp = (GeneralInsurancePrice)it.next();
			if (gwp.getProduct().getCode().equals(gp.getProduct().getCode()) && 
				gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode()) &&
				gwp.getFinishingMethod().getCode().equals(gp.getFinishingMethod().getCode())) {
				// The new price becomes the last active defined price for its key, and each
				// matching existing row is cleared.
				gwp.setLastActiveDefinedPrice(false);
				gp.setLastActiveDefinedPrice(true);
			}
		}

		return (true);
	}

	/**
	 * Checks the array for duplicate insurance price.<br>
	 * As an insurance price has a start date, this method does not call
	 * the super.checkDuplicate() method.
	 * 
	 * @param obj The insurance price to be checked.
	 */
	public void checkDuplicate(Object obj) throws TableModelConstraintException {
		// The key is product, size, finishing method and start date. The same key with a different
		// start date is not a duplicate.
		GeneralInsurancePrice gp = (GeneralInsurancePrice) obj;
		GeneralInsurancePrice gwp;
		List data = this.getDataArray();

		for (Iterator it = data.iterator(); it.hasNext();) {
			gwp = (GeneralInsurancePrice)it.next();
			if (gwp.getProduct().getCode().equals(gp.getProduct().getCode()) &&
				gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode()) &&
				gwp.getFinishingMethod().getCode().equals(gp.getFinishingMethod().getCode()) && 
				ABSDateUtils.compareSQLDates(gwp.getStartDate(), gp.getStartDate()) == 0) {
				throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));
			}
		}
	}
	
	/**
	 * Adds an insurance price to the table model.
	 * 
	 * @param obj The insurance price to be added.
	 */
	public void addObject(Object obj) throws TableModelConstraintException {
		// After the superclass inserts, the visible rows are refreshed so the active price is
		// shown.
		super.addObject(obj);
		updateVisibleRows();
	}

    public void removeRow(int row) {
        // Removing a price can make an older one active again, so the visible rows are refreshed.
        super.removeRow(row);
        updateVisibleRows();
    }

	/**
	 * Only these columns map to properties. Descriptions, system user and timestamp return null.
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
				property = "Finish_Method_Code";
				break;
			case 6:
				property = "Price";
				break;
			case 7:
				property = "Start_Date";
				break;
			case 10: // Creation user
				property = "creationuser_id";
				break;
			case 11: // Creation timestamp
				property = "creationtimestamp";
				break;
			case 12: // Ratification date
				property = "ratificationstartdate";
				break;
			case 13: // Ratification user
				property = "ratificationuser_id";
				break;
			case 14: // Ratification timestamp
				property = "ratificationtimestamp";
				break;
			default:
				property = null;
				break;

		}
		return property;
	}
}
