/*
 * Grid panel without a title, built with option flags 0, that lists DTOTaxAreaResult rows, one per
 * returned address. The parent cleaning dialog supplies only the dialog info. A private model maps
 * ten columns onto the result's getters.
 */
package obvatia.forms.customer;

import obvatia.dto.customer.DTOTaxAreaResult;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * The addresses the tax area lookup returned for an address, best match (highest confidence)
 * first; the one selected is applied by AddressTaxAreaCleaningDialog.
 */
public class AddressTaxAreaReturnedAddressesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public AddressTaxAreaReturnedAddressesTable(AddressTaxAreaCleaningDialog parent) {
		super(parent.getDialogInfo(), false, 0);
		setTitleVisible(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ReturnedAddressesModel();
	}

	/** Confidence, address lines, city, county, state, postal code, country, district and tax area. */
	private static class ReturnedAddressesModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;
		/**
		 * Resource keys of the column headings, in the same order as the cases in getValueAt.
		 * Confidence comes first, and the postal code follows the state.
		 */
		private static final String[] COLUMNS = {"lblConfidence", "lblStreet", "lblStreet2", "lblCity", "lblCounty", "lblState", "lblZipCode",
				"lblCountry", "lblDistrict", "lblTaxArea"};
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("AddressTaxAreaCleaning_Res");

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int col) {
			return res.getString(COLUMNS[col]);
		}

		@Override
		public Class getColumnClass(int col) {
			// Confidence is declared as Integer so that the table renders it as a number; every
			// other column is text.
			return col == 0 ? Integer.class : String.class;
		}

		@Override
		public Object getValueAt(int row, int col) {
			// Rows that are not tax-area results show empty cells.
			if (!(getObjectAt(row) instanceof DTOTaxAreaResult result)) {
				return null;
			}
			return switch (col) {
			case 0 -> result.getConfidenceIndicator();
			case 1 -> result.getStreetAddress1();
			case 2 -> result.getStreetAddress2();
			case 3 -> result.getCity();
			case 4 -> result.getCounty();
			case 5 -> result.getState();
			case 6 -> result.getPostalCode();
			case 7 -> result.getCountry();
			case 8 -> result.getDistrict();
			// Column 9, and any higher index, gives the tax area ID.
			default -> result.getTaxAreaID();
			};
		}
	}
}
