/*
 * Edits the volume-discount prices of a supplier product. From-quantity, start date and price can
 * be edited; user name and timestamp are shown only. Each record is read through the generic
 * IPOPrice interface and also as SupplierProdVolumeDiscountPrice, which is where the quantity
 * comes from. setValueAt writes an edit back, flags the record 'U' unless it is a pending insert
 * 'I', fires a row update and sets isAnythingEdited.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.SupplierProdVolumeDiscountPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SupplierProductVolumeDiscountTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res;

	public SupplierProductVolumeDiscountTableModel() {
		super();
		res = ABSResourceBundle.getBundle("ProductsPerSupplier_Res");
	}

	@Override
	public int getColumnCount() {

		return 5;
	}

	@Override
	public String getColumnName(int col) {
		String name;

		switch (col) {
		case 0:
			name = res.getString("lblFromQuantity");
			break;

		case 1:
			name = res.getString("lblStartDate");
			break;

		case 2:
			name = res.getString("lblPrice");
			break;

		case 3:
			name = res.getString("lblSystemUser");
			break;

		case 4:
			name = res.getString("lblTimestamp");
			break;

		default:
			name = null;
		}
		return name;
	}

	@Override
	public Class getColumnClass(int col) {
		Class c;

		switch (col) {
		case 0:
			c = ABSDouble.class;
			break;

		case 1:
			c = java.sql.Date.class;
			break;

		case 2:
			c = Double.class;
			break;

		case 3:
			c = String.class;
			break;

		case 4:
			c = Timestamp.class;
			break;

		default:
			c = null;
		}

		return c;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {

		// The same object is cast twice, so every row must implement IPOPrice and also be a
		// SupplierProdVolumeDiscountPrice.
		IPOPrice poPrice = (IPOPrice) poChild;
		SupplierProdVolumeDiscountPrice volumeDiscountPrice = (SupplierProdVolumeDiscountPrice) poChild;
		Object value;

		switch (col) {

		case 0:
			// The quantity is wrapped in ABSDouble to match column 0's declared class; setValueAt
			// unwraps it with getValue.
			value = new ABSDouble(volumeDiscountPrice.getQuantity(), 0, false);
			break;

		case 1:
			value = poPrice.getStartDate();
			break;

		case 2:
			value = poPrice.getPrice();
			break;

		case 3:
			value = ProxyAppServer.getInstance().getSysUserName(poPrice.getSystemUserID());
			break;

		case 4:
			value = poPrice.getTimestamp();
			break;

		default:
			value = null;
			break;
		}

		return value;

	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// Only columns 0–2 with a non-null value get through. A null value leaves the record
		// untouched and fires no event.
		if (col <= 2 && value != null) {
			IPOPrice poPrice = (IPOPrice) getObjectAt(row);
			SupplierProdVolumeDiscountPrice volumeDiscountPrice = (SupplierProdVolumeDiscountPrice) poPrice;
			switch (col) {
			case 0:
				volumeDiscountPrice.setQuantity(((ABSDouble) value).getValue());
				break;

			case 1:
				// Any java.util.Date from the editor becomes a java.sql.Date with the same
				// millisecond time.
				poPrice.setStartDate(new java.sql.Date(((java.util.Date) value).getTime()));
				break;

			case 2:
				poPrice.setPrice((Double) value);
				break;
			}

			// A row still flagged 'I' stays an insert; any other flag becomes 'U'.
			if (poPrice.getDbFlag() != 'I') {
				poPrice.setDbFlag('U');
			}

			fireTableRowsUpdated(row, row);
			isAnythingEdited = true;
		}
	}

	/**
	 * The editable columns match the col <= 2 guard in setValueAt.
	 */
	public boolean isCellEditable(int row, int col) {
		return col <= 2;
	}
}
