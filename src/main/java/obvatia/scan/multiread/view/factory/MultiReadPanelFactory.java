package obvatia.scan.multiread.view.factory;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.scan.multiread.configuration.ClientConfigurationManager;
import obvatia.scan.multiread.view.AllowConfirmMultiReadPanel;
import obvatia.scan.multiread.view.AllowConfirmMultiReadShipmentMultiReadPanel;
import obvatia.scan.multiread.view.GeneralMultiReadPanel;
import obvatia.scan.multiread.view.PEDStackCheckMultiReadPanel;
import obvatia.scan.multiread.view.SensorControlledMultiReadPanel;

/**
 * Chooses the multi-read panel of a screen: the stack check panel, the shipment panel for delivery
 * note shipments, a sensor controlled panel when the workstation's UHF reader is started by its
 * sensors, and else the panel where the operator starts,
 * confirms or refuses each pass.
 */
public class MultiReadPanelFactory {

	private final ClientConfigurationManager configurationManager;

	/** The dialog info is the one of getMultiReadPanel. */
	public MultiReadPanelFactory(DTODialogInfo dialogInfo, ClientConfigurationManager configurationManager) {
		this.configurationManager = configurationManager;
	}

	/**
	 * Order matters: the stack check and shipment screens get their own panels whatever the
	 * reader's settings; only other screens look at the reader.
	 */
	public GeneralMultiReadPanel getMultiReadPanel(DTODialogInfo dialogInfo, int screenType) {
		if (screenType == MultiReadScanBatch.SCREEN_STACK_CHECK) {
			return new PEDStackCheckMultiReadPanel(dialogInfo);
		}
		if (screenType == MultiReadScanBatch.SCREEN_DELIVERY_NOTE_MULTIREAD_SHIPMENT) {
			return new AllowConfirmMultiReadShipmentMultiReadPanel(dialogInfo, screenType);
		}
		UhfReaderConfiguration reader = getUhfReaderConfiguration();
		// No workstation, no reader list, or no reader with a configuration falls back to the
		// panel where the operator starts each pass.
		if (reader != null && reader.getReaderStartStopControl() == UhfReaderConfiguration.READER_START_STOP_SENSOR) {
			// The last argument is true only for an optical sensor.
			return new SensorControlledMultiReadPanel(dialogInfo, screenType, reader.getSensorConfiguration() == UhfReaderConfiguration.SENSOR_CONFIG_OPTICAL_SENSOR);
		}
		return new AllowConfirmMultiReadPanel(dialogInfo, screenType);
	}

	private UhfReaderConfiguration getUhfReaderConfiguration() {
		Workstation workstation = configurationManager.getWorkstationSettings();
		if (workstation == null || workstation.getWorkstationUHFReaders() == null) {
			return null;
		}
		// Only the first reader that has a configuration counts; any readers after it are ignored.
		return workstation.getWorkstationUHFReaders().stream().map(WorkstationUHFReader::getUhfReaderConfiguration)
				.filter(c -> c != null).findFirst().orElse(null);
	}
}
