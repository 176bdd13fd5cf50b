package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.models.customer.ContactPersonComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of the contact persons of a customer; inactive ones may show highlighted.
 */
public class ContactPersonComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private ContactPersonComboBox(DTODialogInfo dialogInfo, ContactPersonComboModel model) {
		super(dialogInfo, model);
	}

	/** An empty combo box; refresh fills it. */
	public static ContactPersonComboBox createComboBox(DTODialogInfo dialogInfo) {
		return createComboBox(dialogInfo, false);
	}

	/** highlightInactive: inactive contact persons show highlighted. */
	public static ContactPersonComboBox createComboBox(DTODialogInfo dialogInfo, boolean highlightInactive) {
		ContactPersonComboBox combo = new ContactPersonComboBox(dialogInfo, new ContactPersonComboModel());
		// Highlighting stays off unless asked for.
		combo.setHighlightUnavailableObject(highlightInactive);
		return combo;
	}

	@Override
	protected boolean shouldAppearHightlighted(Object object) {
		// Only an inactive ContactPerson is highlighted; any other object never is.
		return object instanceof ContactPerson person && !person.isActive();
	}

	/** The contact persons of the customer, with the inactive ones when asked. */
	public void refresh(long customerID, boolean inactive) {
		List<ContactPerson> list = new ArrayList<>();
		try {
			// A customer not saved yet (ID 0 or less) gets an empty list without a server call.
			if (customerID > 0) {
				list = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllContactPersonsPerCustomer(customerID, inactive);
			}
		} catch (Exception ex) {
			// After a failure the list stays empty, so the box is cleared.
			ExceptionHandler.handle(ex);
		}
		refresh(list);
	}

	public void refresh(List<ContactPerson> contactPersons) {
		// A copy is handed over, so later changes to the caller's list stay out of the box; null
		// passes through as null.
		tableModel.setDataArray(contactPersons == null ? null : new ArrayList<>(contactPersons));
	}

	/** The contact persons given (of a customer not saved yet), without the inactive ones unless asked. */
	public void refresh(List<ContactPerson> contactPersons, boolean inactive) {
		List<ContactPerson> list = new ArrayList<>();
		if (contactPersons != null) {
			// Active persons always stay, inactive ones only when asked; a null list gives an
			// empty box.
			contactPersons.stream().filter(person -> inactive || person.isActive()).forEach(list::add);
		}
		refresh(list);
	}
}
