/*
 * Gathers optional wearer search filters and, when the search button is pressed, passes them as a
 * SelectionCriteria to ExtendedWearerSearchWearerInventoriesTable. Every input field is marked
 * not-null false, so any of them may stay empty. createSelectionCriteriaFromFilters adds one AND
 * condition for each filter that is filled in. Text filters match as case-insensitive prefixes of
 * the trimmed input. The active-only box starts selected and the business unit box starts cleared.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * Extended wearer search: wearers (with their garments) found over all customers by wearer
 * number, name, search name, customer employee number, locker bank or card, optionally within a
 * customer, only active ones, only of the current business unit.
 */
public class JExtendedWearerSearch extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSCustomerSearchField srfCustomer;
	private JABSNumberTextField txtWearerNumber;
	private JABSTextField txtName;
	private JABSTextField txtSearchName;
	private JABSTextField txtCustomerEmployeeNumber;
	private JABSTextField txtBank;
	private JABSTextField txtCardNumber;
	private JABSCheckBox cbOnlyActive;
	private JABSCheckBox cbCurrentBusinessUnit;
	private ExtendedWearerSearchWearerInventoriesTable wearersTable;

	public JExtendedWearerSearch(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ExtendedWearerSearchForm_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		// Turning off not-null on every field lets a search run with any combination of empty
		// filters.
		srfCustomer.setNotNull(false);
		txtWearerNumber = new JABSNumberTextField(10);
		txtWearerNumber.setNotNull(false);
		txtName = new JABSTextField(50);
		txtName.setNotNull(false);
		txtSearchName = new JABSTextField(30);
		txtSearchName.setNotNull(false);
		txtCustomerEmployeeNumber = new JABSTextField(20);
		txtCustomerEmployeeNumber.setNotNull(false);
		txtBank = new JABSTextField(10);
		txtBank.setNotNull(false);
		txtCardNumber = new JABSTextField(30);
		txtCardNumber.setNotNull(false);
		cbOnlyActive = new JABSCheckBox(res.getString("cbOnlyActive"));
		// Only active wearers are searched by default, and clearing the box includes inactive
		// ones.
		cbOnlyActive.setSelected(true);
		cbCurrentBusinessUnit = new JABSCheckBox(res.getString("cbCurrentBusinessUnit"));
		JABSButton btnSearch = new JABSButton(ABSResourceBundle.getBundle("Buttons_Res").getString("btnSearch"));
		// the grid loads only through populate(SelectionCriteria); its getCollection reads the filters here
		btnSearch.addActionListener(e -> wearersTable.populate(createSelectionCriteriaFromFilters()));
		// The search lambda reads wearersTable when it is clicked, so creating the table after the
		// listener is registered is fine.
		wearersTable = new ExtendedWearerSearchWearerInventoriesTable(this);

		ABSGridBagPanel filters = new ABSGridBagPanel(getDialogInfo());
		filters.addComponent(new JLabel(res.getString("colCustNr")), 1, 1);
		filters.addComponent(srfCustomer, 1, 2, 3, 1);
		filters.addComponent(new JLabel(res.getString("colWearerNr")), 2, 1);
		filters.addComponent(txtWearerNumber, 2, 2);
		filters.addComponent(new JLabel(res.getString("colWearerFullName")), 2, 3);
		filters.addComponent(txtName, 2, 4);
		filters.addComponent(new JLabel(res.getString("colWearerSearchName")), 3, 1);
		filters.addComponent(txtSearchName, 3, 2);
		filters.addComponent(new JLabel(res.getString("colAdminNr")), 3, 3);
		filters.addComponent(txtCustomerEmployeeNumber, 3, 4);
		filters.addComponent(new JLabel(res.getString("colBank")), 4, 1);
		filters.addComponent(txtBank, 4, 2);
		filters.addComponent(new JLabel(res.getString("colCardNumber")), 4, 3);
		filters.addComponent(txtCardNumber, 4, 4);
		filters.addComponent(cbOnlyActive, 5, 2);
		filters.addComponent(cbCurrentBusinessUnit, 5, 3);
		filters.addComponent(btnSearch, 5, 4);
		setLayout(new BorderLayout());
		add(filters, BorderLayout.NORTH);
		add(wearersTable, BorderLayout.CENTER);
	}

	/** The conditions of the filters that are filled in. */
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		SelectionCriteria sc = new SelectionCriteria();
		Customer customer = srfCustomer.getSelectedCustomer();
		// With no customer chosen, no customer condition is added and wearers of every customer
		// match.
		if (customer != null) {
			sc.addCondition("customer_id", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		}
		// The wearer number is matched exactly, and an empty field adds no condition.
		if (txtWearerNumber.isFilled()) {
			sc.addCondition("wearerNumber", SelectionCriteria.EQUAL, txtWearerNumber.getValue(), SelectionCriteria.AND);
		}
		addTextCondition(sc, "fullName", txtName);
		addTextCondition(sc, "searchName", txtSearchName);
		addTextCondition(sc, "customerEmployeeNumber", txtCustomerEmployeeNumber);
		addTextCondition(sc, "bank", txtBank);
		addTextCondition(sc, "cardNumber", txtCardNumber);
		// With all fields empty and only the active box checked, the criteria hold just the single
		// condition active = "Y".
		if (cbOnlyActive.isSelected()) {
			sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		if (cbCurrentBusinessUnit.isSelected()) {
			// The business unit condition uses the current business unit at the moment the search
			// runs.
			sc.addCondition("businessUnit_id", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		}
		return sc;
	}

	/**
	 * Adds a condition only for non-blank text; for example, " jan " becomes the pattern "jan%",
	 * which matches values starting with jan in any case, while whitespace-only input adds
	 * nothing.
	 */
	private static void addTextCondition(SelectionCriteria sc, String property, JABSTextField field) {
		String text = field.getText();
		if (text != null && !text.trim().isEmpty()) {
			sc.addCondition(property, SelectionCriteria.LIKE_CASE_INSENSITIVE, text.trim() + "%", SelectionCriteria.AND);
		}
	}
}
