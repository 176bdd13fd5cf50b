package obvatia.scan.multiread.tagfilters;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.comm.MultiReadScanEvent;
import obvatia.util.ABSResourceBundle;

/**
 * Accepts only containers: a container tag, or a code that the server knows as a container.
 */
public class ScanningOnlyContainerFilter extends ScanningFilter {

	/**
	 * The filter only reads this; it is passed on to the container check for each event.
	 */
	private final transient DTODialogInfo dialogInfo;

	public ScanningOnlyContainerFilter(DTODialogInfo dialogInfo, ScanningFilter delegate) {
		super(delegate);
		this.dialogInfo = dialogInfo;
	}

	@Override
	protected MultiReadScanEvent filter(MultiReadScanEvent event) {
		// A refused code is returned marked invalid with a message rather than null. It stays
		// visible as a rejection instead of vanishing like a tag of another system.
		if (!ScanningNoContainerFilter.isContainer(dialogInfo, event)) {
			event.setValid(false);
			event.setMessage(ABSResourceBundle.getBundle("MultiReadScan_Res").getString("msgOnlyContainers"));
		}
		return event;
	}
}
