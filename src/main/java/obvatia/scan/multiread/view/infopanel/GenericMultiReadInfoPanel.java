package obvatia.scan.multiread.view.infopanel;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.multiread.devices.AntennaStatus;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.AntennaStateEvent;

import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The panel of a multi-read screen that shows the reader's state and the number of tags read.
 */
public abstract class GenericMultiReadInfoPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	protected final transient Logger logger = LogManager.getLogger();
	/**
	 * Kept for subclasses; it is not serialized with the panel.
	 */
	private final transient DTODialogInfo dialogInfo;

	protected GenericMultiReadInfoPanel(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public abstract void deviceStatusChanged(MultiReadDevice.ReadingStatus status);

	/** Counts one read. */
	public abstract void doForEachScan();

	public abstract void antennaStatusChanged(AntennaStatus status);

	/** Shows a reader's own status message. */
	public abstract void displayCustomStatusMessage(AntennaStateEvent antennaStatus);

	public abstract void setNewValueToTheScannedTagsValueLabel(int no);

	public abstract int getCurrentlyDisplayedScannedQuantity();

	public abstract void clearPanel();

	/** The reads counted since the last reset. */
	public abstract int getTotalScanned();

	public abstract void showVirtualBundlesValue(int value);

	public abstract void resetCounterForReadItems();
}
