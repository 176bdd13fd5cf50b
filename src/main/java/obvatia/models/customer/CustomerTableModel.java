package obvatia.models.customer;

import obvatia.bl.customer.Customer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

/**
 * Customers found by a search: number, name, search name, legal name and city of the visit
 * address. Its option models are the choices of the customer searches.
 */
public class CustomerTableModel extends ABSPOTableModel {

	/**
	 * Static so that the nested option models can use the same bundle.
	 */
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
	private static final String[] COLUMNS = {"Number", "Name", "SearchName", "LegalName", "City"};
	/**
	 * Sort and search property of each column, in the same order as COLUMNS.
	 */
	private static final String[] PROPERTIES = {"customernumber", "name", "searchname", "legalname", "deliveryaddress.city"};

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int col) {
		return res.getString(COLUMNS[col]);
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return col == 0 ? Long.class : String.class;
	}

	@Override
	public String getColumnProperty(int col) {
		return col >= 0 && col < PROPERTIES.length ? PROPERTIES[col] : null;
	}

	@Override
	public Object getValueAt(int row, int col) {
		Customer c = (Customer) getObjectAt(row);
		return switch (col) {
			case 0 -> c.getNumber();
			case 1 -> c.getName();
			case 2 -> c.getSearchName();
			case 3 -> c.getLegalName();
			// A customer without a visit address shows an empty city.
			default -> c.getVisitAddress() == null ? null : c.getVisitAddress().getCity();
		};
	}

	/** The role of the business unit that customers are filtered on: own (0), processing (1), invoicing (2). */
	public static class BUFunctionCmbModel extends ABSRBBtnGroupModel {
		public BUFunctionCmbModel() {
			// The texts are in value order: own, processing, invoicing.
			configureABSRBBtnGroup(false, res.getString("optBUDefault"), res.getString("optBUProcessing"), res.getString("optBUInvoicing"));
		}
	}

	/** The field that a customer search compares (see the dashboard's search string). */
	public static class SearchCustomerCmbModel extends ABSRBBtnGroupModel {
		public SearchCustomerCmbModel() {
			// The values are column numbers of CustomerDetailsTableModel. Fields 11, 13 and 14 are
			// not offered. Each text uses the same optSearchField key as that column's label.
			optionValues = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 15, 16, 17, 18, 19, 20};
			optionText = new String[optionValues.length];
			for (int i = 0; i < optionValues.length; i++) {
				optionText[i] = res.getString("optSearchField" + optionValues[i]);
			}
		}
	}

	/** How the value is compared: the option values are the operators of SelectionCriteria. */
	public static class SearchOptionCmbModel extends ABSRBBtnGroupModel {
		public SearchOptionCmbModel() {
			// Each value is a SelectionCriteria operator; optionText must stay in the same order.
			optionValues = new int[] {SelectionCriteria.EQUAL, SelectionCriteria.BEGIN_WITH, SelectionCriteria.LIKE, SelectionCriteria.ENDS_WITH};
			optionText = new String[] {res.getString("optEqual"), res.getString("optBeginsWith"), res.getString("optContains"),
					res.getString("optEndsWith")};
		}
	}

	/** Which accounts show: all (1), bill-to accounts (2) or master accounts (3). */
	public static class ShowOnlyRBBtnGroup extends ABSRBBtnGroupModel {
		public ShowOnlyRBBtnGroup() {
			// The texts must stay in value order: all, bill-to, master.
			configureABSRBBtnGroup(res.getString("optAllAccounts"), res.getString("optBillToAccounts"), res.getString("optMasterAccounts"));
		}
	}

	/** Which customers show: all (1), garment customers (2) or residential customers (3). */
	public static class SelectCustRBBtnGroup extends ABSRBBtnGroupModel {
		public SelectCustRBBtnGroup() {
			// The texts must stay in value order: all, garment, residential.
			configureABSRBBtnGroup(res.getString("optAllCustomers"), res.getString("optGarmentCustomers"), res.getString("optResidentialCustomers"));
		}
	}
}
