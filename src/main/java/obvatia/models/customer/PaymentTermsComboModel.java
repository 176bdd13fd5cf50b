/*
 * Provides a three-column table model over a list of payment terms given to the constructor, for
 * use behind a combo box. The columns are the code, a description in the current language with a
 * fallback, and the net payment days. Rows that are not PaymentTerms read as empty cells, and
 * column labels come from the customer resource bundle.
 */
package obvatia.models.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.PaymentTerms;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/** The payment terms of the combo box: code, description (current language) and net payment days. */
public class PaymentTermsComboModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");

	public PaymentTermsComboModel(List data) {
		super(data);
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int col) {
		// The array is indexed by the column, so a column outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException instead of returning a name.
		return res.getString(new String[] {"Code", "Description", "colNetPaymentDays"}[col]);
	}

	@Override
	public Class getColumnClass(int col) {
		return col == 2 ? Integer.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// A row that is not PaymentTerms, null included, gives null in every column.
		if (!(getObjectAt(row) instanceof PaymentTerms terms)) {
			return null;
		}
		switch (col) {
		case 0:
			return terms.getCode();
		case 1:
			// The description object for the current language is preferred; when there is none,
			// the plain description of the terms is shown.
			DescriptionObject description = terms.getDescription(ABSSettings.getCurrentLanguage());
			return description != null ? description.getDescription() : terms.getDescription();
		default:
			// Every column other than 0 and 1 ends here, so column 2 gives the net payment days
			// that its Integer class declares.
			return terms.getNetPaymentDays();
		}
	}
}
