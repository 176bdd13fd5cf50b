package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

/**
 * Screen "MaintainDeliveryNotes": the packing and delivery notes grids, opened on its own, from a
 * customer's dashboard (on the customer tab) or for a route control that notes are assigned to.
 */
public class MaintainDeliveryNotesForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	protected JMaintainDeliveryNotes presentation;

	public MaintainDeliveryNotesForm(DTODialogInfo dialogInfo, Frame frame) {
		// A read-only dialog opens at access level 1, otherwise (null included) 0, with no route
		// control and nothing loaded.
		this(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, frame, false, -1L);
	}

	/**
	 * routeControlID: the route control that notes are assigned to (-1: none); loadNotes: the notes
	 * of the tab shown are loaded at once.
	 */
	public MaintainDeliveryNotesForm(DTODialogInfo dialogInfo, int accessLevel, Frame frame, boolean loadNotes, long routeControlID) {
		super(dialogInfo, accessLevel, frame, ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res").getString("titlePacking_and_Delivery"),
				0, true);
		// -1 or 0 loads no route control; a failed load is reported and the form still opens.
		if (routeControlID > 0) {
			try {
				// presentation is set in createPresentationObject; having no initializer, it keeps
				// a value assigned while the superclass constructor runs.
				presentation.setRouteControl(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(routeControlID,
						RouteControl.class));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		presentation.setSelectedTab(getSelectedTab());
		if (loadNotes) {
			presentation.publicPopulate();
		}
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JMaintainDeliveryNotes(getDialogInfo(), 2);
		presentation.setParentPresentationObject(this);
		return presentation;
	}

	/** The tab the form opens on (0: the delivery notes of every customer). */
	public int getSelectedTab() {
		return 0;
	}

	/** Opens the customer tab on this customer's notes; false when the customer cannot be shown. */
	public boolean setCustomerTab(Customer customer) {
		if (customer == null) {
			return false;
		}
		// With getSelectedTab at 0 the customer tab 1 is used; a positive tab from getSelectedTab
		// is kept.
		presentation.setSelectedTab(getSelectedTab() > 0 ? getSelectedTab() : 1);
		return presentation.setCustomer(customer);
	}
}
