/*
 * Shows supplier ordering terms in a read-only table of seven columns: start date, delivery days,
 * minimum order quantity, package quantity, transport charge percentage, user name and timestamp.
 * Header labels come from a resource bundle. The model also sets each record's database flag.
 * addObject tags a newly added row 'I', and updateObject tags a row with a positive ID 'U', so
 * each row records whether it is new or changed.
 */
package obvatia.models.product;

import obvatia.bl.product.AggSupplierOrderingTerms;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SupplierOrderingTermsTableModel extends ABSPOTableModel {

	/**
	 * Holds the header labels; it is loaded once in the constructor, and getColumnName needs it to
	 * be non-null.
	 */
	ABSResourceBundle res;

	public SupplierOrderingTermsTableModel() {
		super();
		res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
	}

	@Override
	public Object getValueAt(int row, int col) {
		AggSupplierOrderingTerms aggSupplierOrderingTerms = (AggSupplierOrderingTerms) getObjectAt(row);

		Object value;

		switch (col) {

		// Start date
		case 0:
			value = aggSupplierOrderingTerms.getStartDate();
			break;

		// Delivery days
		case 1:
			// A term with no delivery-day record shows 1 instead of an empty cell.
			value = (aggSupplierOrderingTerms.getDeliveryDay() != null) ? aggSupplierOrderingTerms.getDeliveryDay().getDays() : 1;
			break;

		// Min ord. qty.
		case 2:
			value = aggSupplierOrderingTerms.getMinOrderQuantity();
			break;

		// Pack qty.
		case 3:
			value = aggSupplierOrderingTerms.getPackageQuantity();
			break;

		// Transport cost
		case 4:
			value = aggSupplierOrderingTerms.getTransportChargePercentage();
			break;

		case 5:
			// Each read asks the app server proxy for the name behind the stored user ID.
			value = ProxyAppServer.getInstance().getSysUserName(aggSupplierOrderingTerms.getSystemUserID());
			break;

		case 6:
			value = aggSupplierOrderingTerms.getTimestamp();
			break;

		default:
			value = null;
			break;
		}

		return value;

	}

	@Override
	public void setValueAt(Object value, int row, int col) {

		AggSupplierOrderingTerms aggSupplierOrderingTerms = (AggSupplierOrderingTerms) getObjectAt(row);

	}

	@Override
	public boolean isCellEditable(int row, int col) {

		return false;
	}

	@Override
	public int getColumnCount() {

		return 7;
	}

	/**
	 * Each column maps to a bundle key; an index outside 0–6 gives an empty header.
	 */
	@Override
	public String getColumnName(int col) {

		String value;

		switch (col) {
		case 0:
			value = res.getString("lblStartDate");
			break;
		case 1:
			value = res.getString("lblDeliveryDays");
			break;
		case 2:
			value = res.getString("lblMinimumOrderQty");
			break;

		case 3:
			value = res.getString("lblPackageQty");
			break;
		case 4:
			value = res.getString("lblTransportCost");
			break;

		case 5:
			value = res.getString("lblSystemUser");
			break;

		case 6:
			value = res.getString("lblTimestamp");
			break;

		default:
			value = "";
			break;
		}

		return value;
	}

	/**
	 * Columns 1–4 are declared Integer; columns 5 and 6 hold the user name and the timestamp.
	 */
	@Override
	public Class getColumnClass(int col) {
		Class c;

		switch (col) {

		case 0:
			c = java.sql.Date.class;
			break;
		case 1:
			c = java.lang.Integer.class;
			break;
		case 2:
			c = java.lang.Integer.class;
			break;

		case 3:
			c = java.lang.Integer.class;
			break;
		case 4:
			c = java.lang.Integer.class;
			break;
		case 5:
			c = String.class;
			break;
		case 6:
			c = Timestamp.class;
			break;

		default:
			c = String.class;

			break;
		}
		return c;
	}

	/**
	 * Only columns 0–4 have property keys; columns 5 and 6 return null, as out-of-range indices
	 * do.
	 */
	@Override
	public String getColumnProperty(int col) {
		String s = null;
		switch (col) {

		case 0:
			s = "STARTDATE";
			break;
		case 1:
			s = "DELIVERYDAYS";
			break;
		case 2:
			s = "MINORDERQUANTITY";
			break;
		case 3:
			s = "PACKAGEQUANTITY";
			break;
		case 4:
			s = "TRANSPORTCHARGEPERCENTAGE";
			break;
		case 5:
			break;
		case 6:
			break;
		default:
			s = null;
		}

		return s;

	}

	/**
	 * The flag is set after the superclass has stored the object. An argument that is not an
	 * AggSupplierOrderingTerms is therefore already added when the cast throws ClassCastException.
	 */
	public void addObject(Object obj) {
		super.addObject(obj);
		((AggSupplierOrderingTerms) obj).setDbFlag('I');

	}

	/**
	 * A row with ID 0 or below keeps its current flag, so a row added with 'I' and then updated
	 * before saving stays an insert. A row with ID 12 becomes 'U'.
	 */
	protected void updateObject(int row, Object obj, boolean fire) {
		super.updateObject(row, obj, fire);

		AggSupplierOrderingTerms term = (AggSupplierOrderingTerms) obj;

		if (term.getID() > 0) {
			((AggSupplierOrderingTerms) obj).setDbFlag('U');
		}

	}

}
