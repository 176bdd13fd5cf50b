/*
 * Looks up a wearer employment from the wearer number typed into the field.
 * createSelectionCriteriaFromFilters adds the customer condition to the base criteria, and
 * getSelectionCriteriaForPO adds the wearer number on top of it. validatePO then checks each
 * employment found against the same customer. The customer is read when a search runs, so
 * setCustomerToFilterFor has to be called before it. setPersistentObject shows the wearer number
 * as the code and the wearer's full name as the description.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

/**
 * Search field of wearer employments by wearer number, within the customer set on the field.
 */
public class JABSWearerEmploymentSearchField extends JABSExclusiveSearchField<WearerEmployment> {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");
	/**
	 * Null means no customer filter: the criteria get no customer condition and validatePO lets
	 * any employment through.
	 */
	private transient Customer customerToFilterFor;

	public JABSWearerEmploymentSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleSearchWearer"));
		setFaddingLabelText(getTitle());
		setErrorMessageNotFound(res.getString("msgWearerNotFound"));
	}

	public void setCustomerToFilterFor(Customer customer) {
		this.customerToFilterFor = customer;
	}

	@Override
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
		if (customerToFilterFor != null) {
			sc.addCondition("customer_id", SelectionCriteria.EQUAL, customerToFilterFor.getID(), SelectionCriteria.AND);
		}
		return sc;
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String code) {
		SelectionCriteria sc = createSelectionCriteriaFromFilters();
		// The code is parsed as a Long, so it must be digits only, as validateCode requires; for
		// example "0042" searches for wearer number 42.
		sc.addCondition("wearerNumber", SelectionCriteria.EQUAL, Long.valueOf(code), SelectionCriteria.AND);
		return sc;
	}

	/** Only a wearer of the customer set on the field. */
	@Override
	protected boolean validatePO(WearerEmployment employment, String searchCode) {
		// && binds tighter than ||. With a filter set, an employment passes only if it has a
		// wearer, that wearer has a customer, and that customer's ID equals the filter's.
		return customerToFilterFor == null || employment.getWearer() != null && employment.getWearer().getCustomer() != null
				&& employment.getWearer().getCustomer().getID() == customerToFilterFor.getID();
	}

	@Override
	protected boolean validateCode(String code) {
		// Rejects an empty code and any code with a non-digit, such as "12a".
		return !code.isEmpty() && code.chars().allMatch(Character::isDigit);
	}

	@Override
	protected String getSearchCode(WearerEmployment employment) {
		// An employment without a wearer gives an empty code.
		return employment.getWearer() == null ? "" : String.valueOf(employment.getWearer().getWearerNumber());
	}

	@Override
	public void setPersistentObject(PersistentObject object) {
		// Sets the inherited po directly. The code and the description are shown only when the
		// employment has a wearer; otherwise both are cleared to null.
		this.po = object;
		WearerEmployment employment = (WearerEmployment) object;
		boolean shown = employment != null && employment.getWearer() != null;
		setDisplayedCode(shown ? String.valueOf(employment.getWearer().getWearerNumber()) : null);
		setDisplayedDescription(shown ? employment.getWearer().getFullName() : null);
		((ABSSearchControlEditor) editor).setItemFocusLost();
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		return "wearerNumber";
	}
}
