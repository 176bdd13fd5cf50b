/*
 * Lists wearer inventories in a ten-column table, one inventory per row. Each row shows the
 * wearer's number and name, the product, size and finishing method each as code and description,
 * and the active and inactive dates. getColumnName, getValueAt and getColumnClass share the column
 * indexes 0 to 9, so a column change must be made in all three and in getColumnCount.
 */
package obvatia.models.garment;

import obvatia.bl.garment.WearerInventory;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class WearerInventoriesForInvoiceCategoryTableModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("WearerInvoiceCategory_Res");

	public int getColumnCount() {
		return 10;
	}

	public String getColumnName(int column) {

		// The bundle is fetched again when the field is null, so the headers can still be built.
		if (res == null) {
			res = ABSResourceBundle.getBundle("WearerInvoiceCategory_Res");

		}

		switch (column) {
		case 0:
			return res.getString("colNumber");
		case 1:
			return res.getString("colName");
		case 2:
			return res.getString("colProductCode");
		case 3:
			return res.getString("colProductDescription");
		case 4:
			return res.getString("colSizeCode");
		case 5:
			return res.getString("colSizeDescription");
		case 6:
			return res.getString("colFinishingCode");
		case 7:
			return res.getString("colFinishingDescription");
		case 8:
			return res.getString("colDateActive");
		case 9:
			return res.getString("colDateInactive");
		}

		return "";

	}

	/**
	 * Returns the value for the cell at <code>columnIndex</code> and
	 * <code>rowIndex</code>.
	 * 
	 * @param rowIndex
	 *            the row whose value is to be looked up
	 * @param columnIndex
	 *            the column whose value is to be looked up
	 * @return the value Object at the specified cell
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		// There are no null checks: each inventory must have an employment with a wearer, a
		// product, a size definition and a finishing method.
		WearerInventory inventory = (WearerInventory) getObjectAt(rowIndex);
		Object o;
		switch (columnIndex) {
		case 0:
			o = inventory.getWearerEmployment().getWearer().getWearerNumber();
			break;
		case 1:
			o = inventory.getWearerEmployment().getWearer().getFullName();
			break;
		case 2:
			o = inventory.getProduct().getCode();
			break;
		case 3:
			// Descriptions use the current settings language.
			o = inventory.getProduct().getDescription(ABSSettings.getCurrentLanguage());
			break;
		case 4:
			o = inventory.getSizeDefinition().getCode();
			break;
		case 5:
			o = inventory.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
			break;
		case 6:
			o = inventory.getFinishingMethod().getCode();
			break;
		case 7:
			o = inventory.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
			break;
		case 8:
			o = inventory.getDateActive();
			break;
		case 9:
			o = inventory.getDateInActive();
			break;
		// Indexes past 9 give null.
		default:
			o = null;
		}
		return o;

	}

	public Class getColumnClass(int col) {

		switch (col) {
		case 0:
			return Long.class;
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
			return Date.class;
		case 9:
			return Date.class;
		}

		// Any other index reports String.
		return String.class;

	}
}
