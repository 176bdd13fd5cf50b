package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * A customer whose data a web user sees, with all its departments or the chosen ones; opened
 * from the customers of the web user (WebUserCustomerTable). The customer search is limited to
 * the customers of the current business unit unless the web users of all plants are shown.
 */
public class JWebUserCustomer extends JWebUserMenu {

	private static final long serialVersionUID = 1L;

	public JWebUserCustomer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/** True when the web users (and so their customers) of all plants are shown; the table overrides it. */
	public boolean isShowWebUsersForAllPlants() {
		return false;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// The filter is set before super fills the fields, so the customer search is already
		// limited. It is on only while the web users of all plants are not shown.
		getSrfCustomer().setFilterForProcessedOrDefaultBU(!isShowWebUsersForAllPlants());
		super.mapObjectToScreen(po);
	}
}
