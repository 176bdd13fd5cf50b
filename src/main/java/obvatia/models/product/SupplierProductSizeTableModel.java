/*
 * Lists the sizes of a supplier product in five columns: size code, description in the current
 * language, two flags set when the ordering or pricing terms level is 3, and a remark. The model
 * extends a sequence-aware table model and supplies cell values per record through
 * getValueAtColumn. updateObject has an empty body, so an update routed through it changes nothing
 * in this model.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.models.POSequenceTableModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

public class SupplierProductSizeTableModel extends POSequenceTableModel {
	ABSResourceBundle res;

	public SupplierProductSizeTableModel() {
		super();
		res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
	}

	public int getColumnCount() {
		return 5;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		AggSupplierProductSize ps = (AggSupplierProductSize) poChild;

		switch (col) {
		case 0:
			return ps.getSize().getCode();

		case 1:
			try {
				// The description is looked up in the current language. A missing size or a
				// missing description for that language is caught here and gives an empty cell;
				// column 0 has no such catch.
				return ps.getSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			} catch (NullPointerException npe) {
				return null;
			}

		case 2:
			// Only a level of exactly 3 shows as checked; any other level, e.g. 2, shows
			// unchecked.
			return ps.getOrderTermsLevel() == 3;

		case 3:
			return ps.getPriceTermsLevel() == 3;

		case 4:
			return ps.getRemark();

		}
		// Any index outside 0–4 returns null.
		return null;
	}

	public String getColumnName(int col) {
		String name;

		switch (col) {
		case 0:
			name = res.getString("colSizeCode");
			break;

		case 1:
			name = res.getString("colSizeDescription");
			break;

		case 2:
			name = res.getString("colSpecificOrderingTerms");
			break;

		case 3:
			name = res.getString("colSpecificPricingTerms");
			break;

		case 4:
			name = res.getString("colRemark");
			break;

		default:
			name = "";
		}
		return name;
	}

	public Class getColumnClass(int col) {
		Class c;

		switch (col) {
		case 0:
			c = String.class;
			break;
		case 1:
			c = String.class;
			break;
		case 2:
			c = Boolean.class;
			break;
		case 3:
			c = Boolean.class;
			break;
		case 4:
			c = String.class;
			break;

		default:
			c = String.class;
		}

		return c;
	}

	/**
	 * Empty override: the superclass's update steps are not run for this model.
	 */
	protected void updateObject(int row, Object o, boolean fire) throws TableModelConstraintException {
	}
}
