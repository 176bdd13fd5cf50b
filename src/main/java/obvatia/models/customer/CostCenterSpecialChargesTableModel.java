/*
 * Lists a cost center's special charges in 13 columns. Headers come from
 * CostCenterSpecialCharges_Res and frequency labels from SpecialCharge_Res. getValueAtColumn casts
 * each child to CostCenterSpecialCharge. Whether the charge is a fixed amount decides which of the
 * percentage column (4) and the amount column (12) gets a value, and column 5 names the kind.
 * isColumnSuposeToShow always hides the start date and the two invoice-amount bounds and leaves
 * every other column to the parent.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CostCenterSpecialCharge;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class CostCenterSpecialChargesTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res = ABSResourceBundle
			.getBundle("CostCenterSpecialCharges_Res");
	ABSResourceBundle resSC = ABSResourceBundle.getBundle("SpecialCharge_Res");

	@Override
	public int getColumnCount() {
		return 13;
	}

	@Override
	public String getColumnName(int col) {
		String label;
		// Reloads the headers bundle if the field has been cleared.
		if (res == null) {
			res = ABSResourceBundle.getBundle("CostCenterSpecialCharges_Res");
		}

		switch (col) {
		case 0:
			label = res.getString("lblCode");
			break;
		case 1:
			label = res.getString("lblDescription");
			break;
		case 2:
			label = res.getString("lblFrequency");
			break;
		case 3:
			label = res.getString("lblStartDate");
			break;
		case 4:
			label = res.getString("lblPercentage");
			break;
		case 5:
			label = res.getString("lblFixedAmount");
			break;
		case 6:
			label = res.getString("lblMinimumAmount");
			break;
		case 7:
			label = res.getString("lblMaximumAmount");
			break;
		case 8:
			label = res.getString("lblMinimumInvoiceAmount");
			break;
		case 9:
			label = res.getString("lblMaximumInvoiceAmount");
			break;
		case 10:
			label = res.getString("lblSystem_User");
			break;
		case 11:
			label = res.getString("lblTimestamp");
			break;
		case 12:
			label = res.getString("lblAmount");
			break;
		default:
			label = null;
		}
		return label;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Object value;
		CostCenterSpecialCharge obj = (CostCenterSpecialCharge) poChild;
		try {
			switch (col) {
			case 0:
				value = obj.getCode();
				break;
			case 1:
				// Reads the description in the current UI language; a NullPointerException here,
				// such as from no description for that language, gives empty text instead of
				// reaching the outer catch.
				try {
					value = obj.getDescription(
							ABSSettings.getCurrentLanguage())
							.getDescription();
				} catch (NullPointerException e) {
					value = "";
				}
				break;
			case 2:
				// frequency codes map to their labels in SpecialCharge_Res
				switch (obj.getFrequency()) {
				case 1:
					value = resSC.getString("Weekly");
					break;
				case 2:
					value = resSC.getString("Every_Delivery");
					break;
				case 3:
					value = resSC.getString("Every_Invoice");
					break;
				case 4:
					value = resSC.getString("Every_DirectInvoice");
					break;
				case 5:
					value = resSC.getString("PerDeliveredPiece");
					break;
				case 6:
					value = resSC.getString("EveryPrintedDeliveryNote");
					break;
				case 7:
					value = resSC.getString("everyNormalVisit");
					break;
				case 8:
					value = resSC.getString("everySpecialVisit");
					break;

				case 9:
					value = resSC.getString("everyActiveWearerForEveryInvoice");
					break;

				case 10:
					value = resSC.getString("perRegisteredWeight");
					break;
				default:
					value = obj.getStartDate();
				}
				break;
			case 3:
				value = obj.getStartDate();
				break;
			case 4:
				// A fixed charge leaves the percentage cell blank and fills column 12 with the
				// amount. A percentage charge fills this column and leaves column 12 null. For
				// example, a fixed charge returns null here and its new amount in column 12.
				if (obj.isFixedAmount()) {
					value = null;
				} else {
					value = obj.getNewPercentage();
				}
				break;
			case 5:
				if (obj.isFixedAmount()) {
					// Reuses header texts as cell values: a fixed charge shows the Fixed Amount
					// label, and a percentage charge shows the Percentage label.
					value = res.getString("lblFixedAmount");
				} else {
					value = res.getString("lblPercentage");
				}
				break;
			case 6:

				value = obj.getMinimumAmount();
				break;
			case 7:
				value = obj.getMaximumAmount();
				break;
			case 8:
				value = obj.getMinInvoiceAmount();
				break;
			case 9:
				value = obj.getMaxInvoiceAmount();
				break;
			case 10:
				// Turns the stored user ID into a name by a server call each time the cell is
				// read.
				value = ProxyAppServer.getInstance().getSysUserName(
						obj.getSystemUserID());
				break;
			case 11:
				value = obj.getTimestamp();
				break;
			case 12:
				if (obj.isFixedAmount()) {
					value = obj.getNewAmount();
				} else {
					value = null;
				}
				break;
			default:
				value = null;
			}
		} catch (NullPointerException npe) {
			value = null;
		}
		return value;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// Start date and the minimum and maximum invoice amounts are always hidden, whatever the
		// parent decides.
		if (columnIndex == 3 || columnIndex == 8 || columnIndex == 9) {
			return false;
		}
		return super.isColumnSuposeToShow(columnIndex);
	}

	@Override
	public Class getColumnClass(int col) {
		// Adds nothing, so column types are exactly those of the parent model.
		return super.getColumnClass(col);
	}
}
