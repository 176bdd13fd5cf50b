/*
 * Shows supplier price terms in a read-only table of eight columns: start date, order quantity,
 * delivery days, two integer flags shown as booleans, purchase price, user name and timestamp.
 * Header labels come from a resource bundle. addObject marks a newly added record 'I', and
 * updateObject marks a record with a positive ID 'U'. getValueAt, getColumnName, getColumnClass
 * and getColumnProperty share one column index, so these four switches and getColumnCount must
 * change together.
 */
package obvatia.models.product;

import obvatia.bl.product.AggSupplierPriceTerms;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SupplierPricingTermsTableModel extends ABSPOTableModel {

	ABSResourceBundle res;

	public SupplierPricingTermsTableModel() {
		super();
		res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
	}

	@Override
	public Object getValueAt(int row, int col) {
		AggSupplierPriceTerms aggSupplierPricingTerms = (AggSupplierPriceTerms) getObjectAt(row);

		Object value;

		switch (col) {

		// Start date
		case 0:
			value = aggSupplierPricingTerms.getStartDate();
			break;

		// Order quantity
		case 1:
			value = aggSupplierPricingTerms.getOrderQuantity();
			break;

		// Delivery days
		case 2:
			// A term with no delivery-day record shows 1 instead of an empty cell.
			value = aggSupplierPricingTerms.getDeliveryDay() != null ? aggSupplierPricingTerms.getDeliveryDay().getDays() : 1;
			break;

		// Uniquely coded by supplier
		case 3:
			// The comparison is boxed to a Boolean; only a stored 1 is checked, and 0 or any other
			// value shows unchecked.
			value = aggSupplierPricingTerms.getCodeUniquely() == 1;
			break;

		// Pre-wash
		case 4:
			value = aggSupplierPricingTerms.getPreWash() == 1;
			break;

		// Purchase price
		case 5:
			value = aggSupplierPricingTerms.getPurchasePrice();
			break;

		case 6:
			// Each read asks the app server proxy to turn the stored user ID into a name.
			value = ProxyAppServer.getInstance().getSysUserName(aggSupplierPricingTerms.getSystemUserID());
			break;

		case 7:
			value = aggSupplierPricingTerms.getTimestamp();
			break;

		default:
			value = null;
			break;
		}

		return value;

	}

	/**
	 * Empty body. isCellEditable returns false, so a JTable starts no edit that would call this,
	 * and a direct call changes nothing.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
	}

	@Override
	public boolean isCellEditable(int row, int col) {

		return false;
	}

	@Override
	public int getColumnCount() {

		return 8;
	}

	@Override
	public String getColumnName(int col) {

		String value;

		switch (col) {
		case 0:
			value = res.getString("lblStartDate");
			break;
		case 1:
			value = res.getString("lblOrderQty");
			break;
		case 2:
			value = res.getString("lblDeliveryDays");
			break;

		case 3:
			value = res.getString("lblCodeUniquely");
			break;
		case 4:
			value = res.getString("lblPrewash");
			break;

		case 5:
			value = res.getString("lblPurchasePrice");
			break;

		case 6:
			value = res.getString("lblSystemUser");
			break;

		case 7:
			value = res.getString("lblTimestamp");
			break;

		default:
			value = "";
			break;
		}

		return value;
	}

	/**
	 * Columns 3 and 4 are Boolean to match the flag comparisons in getValueAt, and the purchase
	 * price is declared Double.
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
			c = java.lang.Boolean.class;
			break;
		case 4:
			c = java.lang.Boolean.class;
			break;
		case 5:
			c = java.lang.Double.class;
			break;
		case 6:
			c = String.class;
			break;
		case 7:
			c = Timestamp.class;
			break;

		default:
			c = String.class;

			break;
		}
		return c;
	}

	/**
	 * Columns 0–5 have property keys; the user name and timestamp columns 6 and 7 return null.
	 */
	@Override
	public String getColumnProperty(int col) {
		String s = null;
		switch (col) {

		case 0:
			s = "STARTDATE";
			break;
		case 1:
			s = "ORDERQUANTITY";
			break;
		case 2:
			s = "DELIVERYDAYS";
			break;
		case 3:
			s = "CODEUNIQUELY";
			break;
		case 4:
			s = "PREWASH";
			break;
		case 5:
			s = "PURCHASEPRICE";
			break;
		case 6:
			break;
		case 7:
			break;
		default:
			s = null;
		}

		return s;

	}

	/**
	 * The record is stored first and then flagged 'I'; a non-AggSupplierPriceTerms argument is
	 * added before the cast fails.
	 */
	public void addObject(Object obj) {
		super.addObject(obj);
		((AggSupplierPriceTerms) obj).setDbFlag('I');

	}

	/**
	 * Only a record with a positive ID, e.g. 7, becomes 'U'; a new record with ID 0 keeps its 'I'
	 * flag.
	 */
	protected void updateObject(int row, Object obj, boolean fire) {
		super.updateObject(row, obj, fire);

		AggSupplierPriceTerms term = (AggSupplierPriceTerms) obj;

		if (term.getID() > 0) {
			((AggSupplierPriceTerms) obj).setDbFlag('U');
		}

	}

}
