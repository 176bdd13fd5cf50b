/*
 * Supplies a two-column table model that lists carts by cart number and by the primary ID of their
 * unique ID, with both column titles taken from the CleanroomBatch_Res bundle.
 */
package obvatia.models.ors;

import obvatia.bl.ors.Cart;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CartComboBoxModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatch_Res");

	public Object getValueAt(int row, int col) {
		Cart cart = (Cart) getObjectAt(row);
		switch (col) {
		case 0:
			return cart.getCartNumber();
		case 1:
			// A cart without a unique ID shows "-" instead of an empty cell.
			return (cart.getCartUniqueID() != null ? cart.getCartUniqueID()
					.getPrimaryID() : "-");
		}
		return null;
	}

	public int getColumnCount() {
		return 2;
	}

	public Class<?> getColumnClass(int col) {
		if (col == 0) {
			return Integer.class;
		} else {
			return String.class;
		}
	}

	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return res.getString("lblCartNumber");

		case 1:
			return res.getString("lblCartUniqueID");
		}
		return null;
	}
}
