package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSCompliancyRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * The customers of the dashboard as the server's data container gives them: each row is a list
 * that starts with its IDs (the customer ID first) followed by the values of the columns. The
 * columns are the fields a customer can be searched on (the options of
 * CustomerTableModel.SearchCustomerCmbModel), so the column of a search option is its value.
 */
public class CustomerDetailsTableModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;

	/** Property (database field) of each column. */
	private static final String[] PROPERTIES = {"customernumber", "name", "searchname", "deliveryaddress.street", "deliveryaddress.zipcode",
			"deliveryaddress.city", "phoneno", "debtor", "legalname", "debtorName", "masteraccountnumber", "masteraccountname", "COC#",
			"deliveryaddress.country", "vatnumber", "COMMONCUSTOMERNUMBER", "paybycustomer", "contactpersonname", "contactpersonphone",
			"OTHERCUSTOMERNUMBER", "nationalaccountcode"};
	/** Columns that hold numbers. */
	private static final List<Integer> NUMBER_COLUMNS = List.of(0, 7, 10, 15, 16, 19);

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
	/** Number of IDs at the start of each row before the column values. */
	private final int noOfIds;

	public CustomerDetailsTableModel(DTODialogInfo dialogInfo, byte noOfIds) {
		super();
		this.noOfIds = noOfIds;
	}

	@Override
	public int getColumnCount() {
		return PROPERTIES.length;
	}

	@Override
	public String getColumnName(int col) {
		// The label key is optSearchField plus the column number, the same keys the search options
		// use.
		return res.getString("optSearchField" + col);
	}

	@Override
	public String getColumnProperty(int col) {
		return col >= 0 && col < PROPERTIES.length ? PROPERTIES[col] : null;
	}

	@Override
	public Class getColumnClass(int col) {
		return NUMBER_COLUMNS.contains(col) ? Long.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Values are shifted past the IDs. With 2 IDs, column 0 reads element 2. A row too short
		// for the column gives null rather than throwing.
		if (getObjectAt(row) instanceof List<?> values && col + noOfIds < values.size()) {
			return values.get(col + noOfIds);
		}
		return null;
	}

	/** The customer ID, the first value of the row. */
	@Override
	public long getRowID(int row) {
		// Gives -1 when the row is not a list, is empty, or does not start with a number.
		return getObjectAt(row) instanceof List<?> values && !values.isEmpty() && values.get(0) instanceof Number id ? id.longValue() : -1;
	}

	/** When a credit card payment is generated: 0 never, 1 at invoicing, 2 on the charge schedule. */
	public static class CreditCardGeneratePaymentRBBtnGroup extends ABSCompliancyRBBtnGroupModel {
		public CreditCardGeneratePaymentRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
			configureABSRBBtnGroup(false, res.getString("optCreditCardPayment0"), res.getString("optCreditCardPayment1"),
					res.getString("optCreditCardPayment2"));
		}
	}
}
