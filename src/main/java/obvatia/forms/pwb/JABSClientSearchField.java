package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.Client;
import obvatia.models.pwb.ClientComboModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;

/**
 * Search field of residential clients, found by their client number. The filters narrow the
 * clients to those of a customer, those active on a date (today when none is given) and those
 * that are not residents on a stop. An inactive client can show in the inactive colour.
 */
public class JABSClientSearchField extends JABSExclusiveSearchField<Client> {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
	private transient Customer customerToFilterFor;
	private Date dateForClientActiveness;
	private boolean filterForActive = false;
	private boolean noResidentsWithStopsFilter = false;
	private boolean changeColorWhenInactive = false;

	public JABSClientSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleFindClient"));
		setFaddingLabelText(getTitle());
		setInnerFaddingLabelText(getTitle());
	}

	/** Only clients of this customer; null for clients of every customer. */
	public void setCustomerToFilterFor(Customer customer) {
		this.customerToFilterFor = customer;
	}

	/** The date on which the active filter checks the clients. */
	public void setDateForClientActiveness(Date date) {
		this.dateForClientActiveness = date;
	}

	public void setFilterForActive(boolean filterForActive) {
		this.filterForActive = filterForActive;
	}

	/** Leaves out the residents that are delivered on a route stop of their own. */
	public void setNoResidentsWithStopsFilter(boolean noResidentsWithStopsFilter) {
		this.noResidentsWithStopsFilter = noResidentsWithStopsFilter;
	}

	public void setChangeColorWhenInactive(boolean changeColorWhenInactive) {
		this.changeColorWhenInactive = changeColorWhenInactive;
	}

	@Override
	public void setPersistentObject(PersistentObject object) {
		// The object is taken as given; no look-up is done.
		po = object;
		Client client = (Client) object;
		setDisplayedCode(client == null ? null : String.valueOf(client.getClientNumber()));
		setDisplayedDescription(client == null ? null : client.getName());
		getEditorField().setText(getDisplayText());
		// Inactive only when the inactive date is strictly before the check date. A client whose
		// inactive date is the check date itself still counts as active.
		boolean inactive = client != null && client.getDateInactive() != null
				&& client.getDateInactive().before(activenessDate());
		// The inactive colour wins when enabled; otherwise the normal enabled or disabled
		// background applies.
		setEditorBackgroundColor(changeColorWhenInactive && inactive ? ABSSettings.COLOR_INACTIVE : isEnabled() ? bgColor : bgColorDisabled);
	}

	private Date activenessDate() {
		return dateForClientActiveness != null ? dateForClientActiveness : new Date(System.currentTimeMillis());
	}

	@Override
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
		if (customerToFilterFor != null) {
			sc.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(customerToFilterFor.getID()), SelectionCriteria.AND);
		}
		if (filterForActive) {
			// Both bounds are inclusive: active means DATEACTIVE <= date <= DATEINACTIVE.
			sc.addCondition("DATEACTIVE", SelectionCriteria.LOWER_OR_EQUAL, activenessDate(), SelectionCriteria.AND);
			sc.addCondition("DATEINACTIVE", SelectionCriteria.GREATER_OR_EQUAL, activenessDate(), SelectionCriteria.AND);
		}
		if (noResidentsWithStopsFilter) {
			sc.addCondition("RESIDENTWITHSTOP", SelectionCriteria.EQUAL, Boolean.FALSE, SelectionCriteria.AND);
		}
		return sc;
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String code) {
		SelectionCriteria sc = createSelectionCriteriaFromFilters();
		// The filters come first, so a client number outside them isn't found. validateCode lets
		// only digits reach Long.valueOf.
		sc.addCondition("CLIENTNUMBER", SelectionCriteria.EQUAL, Long.valueOf(code), SelectionCriteria.AND);
		return sc;
	}

	@Override
	protected boolean validateCode(String code) {
		// The code is trimmed before the digit check. An all-blank code passes this part, since
		// allMatch over no characters is true.
		return super.validateCode(code) && code.trim().chars().allMatch(Character::isDigit);
	}

	@Override
	protected String getSearchCode(Client client) {
		// Same form as the code typed in the field, the plain client number.
		return String.valueOf(client.getClientNumber());
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new ClientComboModel();
	}

	@Override
	public void addRowsInListModel() {
		columnSelectionModel.removeAllElements();
		columnSelectionModel.addElement(res.getString("Number1"));
		columnSelectionModel.addElement(res.getString("Name"));
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		// Index 0 is the number and any other index is the name, in the order of
		// addRowsInListModel.
		return selectionCriteriaRow == 0 ? "CLIENTNUMBER" : "NAME";
	}
}
