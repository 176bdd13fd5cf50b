/*
 * Marks a container event invalid with the localized msgNoContainers text and otherwise returns
 * the event unchanged; it never returns null, so this link drops nothing. The only-container
 * filter reuses isContainer.
 */
package obvatia.scan.multiread.tagfilters;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.comm.MultiReadScanEvent;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

/**
 * Refuses containers (a container tag, or a code that the server knows as a container).
 */
public class ScanningNoContainerFilter extends ScanningFilter {

	private final transient DTODialogInfo dialogInfo;

	public ScanningNoContainerFilter(DTODialogInfo dialogInfo, ScanningFilter delegate) {
		super(delegate);
		this.dialogInfo = dialogInfo;
	}

	@Override
	protected MultiReadScanEvent filter(MultiReadScanEvent event) {
		if (isContainer(dialogInfo, event)) {
			event.setValid(false);
			event.setMessage(ABSResourceBundle.getBundle("MultiReadScan_Res").getString("msgNoContainers"));
		}
		return event;
	}

	/**
	 * The tag flag is checked first, so a container tag needs no server call; a null code, a null
	 * answer or any exception counts as no container.
	 */
	static boolean isContainer(DTODialogInfo dialogInfo, MultiReadScanEvent event) {
		if (event.isContainerTag()) {
			return true;
		}
		try {
			return event.getBarcode() != null
					&& ProxyAppServer.getInstance().getScanMgr(dialogInfo).getContainerInfoForScan(event.getBarcode()) != null;
		} catch (Exception e) {
			// an unknown code is no container
			return false;
		}
	}
}
