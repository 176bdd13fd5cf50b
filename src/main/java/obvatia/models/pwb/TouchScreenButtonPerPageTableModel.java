package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.pwb.TouchScreenButton;
import obvatia.forms.customer.JGeneralRepairPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

/**
 * The table model to show the TouchScreenButton per Page
 * 
 */
public class TouchScreenButtonPerPageTableModel extends ABSPOChildTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("TouchScreenButton_Res");
	/**
	 * Read once when the model is built; a module change after that does not change which columns
	 * are shown.
	 */
	private boolean hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);

	@Override
	public int getColumnCount() {
		return 13;
	}

	/**
	 * The class per column
	 * 
	 * @param col - column
	 * @return class per column
	 * @see javax.swing.table.AbstractTableModel#getColumnClass
	 */
	@Override
	public Class getColumnClass(int col) {

		switch (col) {
		case 0:
			return Integer.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		case 5:
			return String.class;
		case 6:
			return String.class;
		case 7:
			return String.class;
		case 8:
			// Color column; getValueAtColumn turns the stored hex value into a Color.
			return Color.class;
		case 9:
			return String.class;
		case 10:
			return Timestamp.class;
		case 11:
			return String.class;
		case 12:
			// Rendered as the selectable ownership choice; the value is 1 or 2, or null when not
			// selectable.
			return JGeneralRepairPrice.SelectableOwnership.class;
		default:
			return String.class;
		}
	}

	/**
	 * Get the column name of the Table (The header)
	 * 
	 * @param col - the num column to show
	 * 
	 * @return the column name
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnName
	 */
	@Override
	public String getColumnName(int col) {

		// Reloads the bundle if the field is null, as can happen after deserialization.
		if (res == null) {
			res = ABSResourceBundle.getBundle("TouchScreenButton_Res");
		}

		switch (col) {
		case 0:
			return res.getString("lblRow_Text");
		case 1:
			return res.getString("lblColumn_Text");
		case 2:
			return res.getString("lblDescription1");
		case 3:
			return res.getString("lblDescription2");
		case 4:
			return res.getString("lblDescription3");
		case 5:
			return res.getString("lblProductCode_Text");
		case 6:
			return res.getString("lblSize_Text");
		case 7:
			return res.getString("lblFinishingMethod_Text");
		case 8:
			return res.getString("lblColor_Text");
		case 9:
			return res.getString("lblSystem_user");
		case 10:
			return res.getString("lblTimestamp");
		case 11:
			return res.getString("lblRepairType");
		case 12:
			return res.getString("lblSelectableOwnership");
		default:
			return null;
		}
	}

	@Override
	public boolean isColumnSuposeToShow(int column) {

		// make columns 11 & 12 ("repair type" and "selectable ownership") only visible, if variable services is active
		if (column == 11 || column == 12) {
			// Repair type and selectable ownership are shown only with the variable services
			// module.
			return hasVariableServices;
		}
		return true;
	}

	/**
	 * Get the cell value of the given child for a column
	 * 
	 * @param poChild - the child of the row to show
	 * @param col - the num column to show
	 * 
	 * @return the value of cell, or null if a referenced object is missing.
	 */
	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {

		TouchScreenButton tsb = (TouchScreenButton) poChild;

		// A missing product, size, finishing method, repair type or page throws here and is shown
		// as an empty cell (null).
		try {
			switch (col) {
			case 0:
				return tsb.getRowNumber();
			case 1:
				return tsb.getColumnNumber();
			case 2:
				// The three description columns take entries 0, 1 and 2 from the description list
				// for the current language.
				return tsb.getDescriptionObjectFromList(tsb.getDescription(ABSSettings.getCurrentLanguage()), 0);
			case 3:
				return tsb.getDescriptionObjectFromList(tsb.getDescription(ABSSettings.getCurrentLanguage()), 1);
			case 4:
				return tsb.getDescriptionObjectFromList(tsb.getDescription(ABSSettings.getCurrentLanguage()), 2);
			case 5:
				return tsb.getProduct().getCode();
			case 6:
				return tsb.getSizeDefinition().getCode();
			case 7:
				return tsb.getFinishingMethod().getCode();
			case 8:
				return ABSStringUtils.getColorFromHexaValue(tsb.getColor());
			case 9:
				return ProxyAppServer.getInstance().getSysUserName(tsb.getSystemUserID());
			case 10:
				return tsb.getTimestamp();
			case 11:
				return tsb.getRepairType().getCode();
			// Value 2 means customer owned, 1 means not customer owned, and null is returned for
			// any other application code.
			case 12:
				// ownership is only selectable for application code 3
				return tsb.getTouchScreenPage().getApplicationCode() == 3
						? Integer.valueOf(tsb.isCustomerOwned() ? 2 : 1)
						: null;
			default:
				return null;
			}
		} catch (NullPointerException e) {
			return null;
		}
	}
}
