package obvatia.maps;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.util.ExceptionHandler;

/** A button that opens a map; the coordinates that the map finds for an address are stored with it. */
public class JABSMapsButton extends JABSButton implements IMaps {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifies the dialog when the customer manager is fetched. It is transient, so it is not
	 * serialized with the button.
	 */
	private final transient DTODialogInfo dialogInfo;

	public JABSMapsButton(DTODialogInfo dialogInfo, boolean toolBarButton) {
		super(toolBarButton);
		this.dialogInfo = dialogInfo;
	}

	@Override
	public void fireUpdateAddress(Address address) {
		try {
			ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericUpdate(address);
		} catch (ServerArchipelException e) {
			// A failed update is reported through ExceptionHandler and is not thrown back to the
			// map.
			ExceptionHandler.handle(e);
		}
	}
}
