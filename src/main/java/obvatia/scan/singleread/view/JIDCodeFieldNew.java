package obvatia.scan.singleread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.comm.BarCodeReader;
import obvatia.comm.MultiReadScanEvent;
import obvatia.forms.JABSSearchMenuItem;
import obvatia.forms.MainFrame;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanConsumer;
import obvatia.scan.ScanEvent;
import obvatia.scan.multiread.configuration.ClientConfigurationManager;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.configuration.DeviceListenerConfiguration;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.DeviceConnectionStatusEvent;
import obvatia.scan.multiread.listeners.MultiReadScanListener;
import obvatia.scan.multiread.tagfilters.ScanningFilter;
import obvatia.scan.multiread.tagfilters.ScanningNoContainerFilter;
import obvatia.scan.multiread.tagfilters.ScanningOnlyContainerFilter;
import obvatia.scan.multiread.tagfilters.ScanningUniqueIDConfigurationsFilter;
import obvatia.scan.multiread.view.DeviceAddressScanPanel;
import obvatia.scan.singleread.SingleReadController;
import obvatia.swing.UpperCaseDocumentFilter;
import obvatia.util.ABSSystemUtils;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class uses the SingleReadController (Singleton), which encapsulates the multiread API. Since this class does
 * not hold an internal list with all the devices connected, after adding a {@link MultiReadScanListener} to the
 * SingleReadController it will receive a notification from every device connected.
 * <p>
 * The logic to start reading from every device by default is in the SingleReadController class.
 * </p>
 * <p>
 * The SingleReadController will keep the last barcode scanned, unless it is explicitly cleared.
 * </p>
 *
 * To understand how this class works:
 * 1 - When {@link #initialize()} is called the SingleReadController is initialized with the device configuration and
 * a panel showing the connected devices is created.
 * 2 - {@link #startReading()} registers this instance as scan listener, so {@link #multiReadScanPerformed(MultiReadScanEvent)}
 * is notified when a device scans a barcode.
 * 3 - {@link #actionPerformed(ActionEvent)} is called when input is entered in the field. Both paths end in
 * {@link #callTaskOnEDT(MultiReadScanEvent, Boolean)}, and the scanFromDevice parameter tells them apart.
 * 4 - The scanning filter validates the barcode before the scan consumer is called.
 */
public class JIDCodeFieldNew extends JTextField implements ActionListener, MultiReadScanListener {

	private transient ScanningFilter scanningFilter;

	private transient ScanConsumer scanConsumer;

	private JPanel addressDevicePanel;

	/**
	 * Panels already registered as listeners on the current devices, reused when the device panel is rebuilt.
	 */
	private transient Map<MultiReadDevice, DeviceAddressScanPanel> addressScanPanels = new IdentityHashMap<>();

	/**
	 * When false, callTask calls the consumer without chaining scanTaskCompleted, so reading is
	 * not restarted automatically.
	 */
	private boolean startReadingAfterTaskCompleted = true;

	private String lastScanIDCode;

	/**
	 * One-shot switch: scanTaskCompleted resets it to true whenever it skips the restart.
	 */
	private boolean restartReadingAfterScanCompleted = true;

	/**
	 * Flag used to determine if the scan was terminated already for some reason. No other barcode will be read.
	 */
	protected boolean scanFinished = true;

	/**
	 * Flag to indicate if an idCode was already displayed in the field. Meaning, if #setText was called with a not-empty String.
	 */
	private boolean wasIDCodeDisplayed;

	/**
	 * The number of items that will be processed together. When this value is not greater than 0, it means that the
	 * workstation is not configured to do cleanroom batch outscan.
	 */
	private int numberOfItemsToProcessTogether = -1;

	/**
	 * The time to wait before processing the next set of items together. When this value is not greater than 0, it
	 * means that the workstation is not configured to do cleanroom batch outscan.
	 */
	private int timeToProcessItems = -1;

	/**
	 * Extra thread created for processing barcodes together in a cleanroom batch outscan.
	 */
	private transient ProcessItemsTogetherForCleanroomBatch processItemsTogetherForCleanroomBatch;

	private transient Logger logger = LogManager.getLogger();

	private transient DeviceListenerConfiguration deviceListenerConfiguration;

	private DTODialogInfo dialogInfo;

	/**
	 * Creates a JIDCodeFieldNew and starts reading
	 *
	 * @param dialogInfo
	 */
	public JIDCodeFieldNew(DTODialogInfo dialogInfo) {
		this(dialogInfo, true);
	}

	/**
	 * Creates a JIDCodeFieldNew without using a device configuration
	 *
	 * @param dialogInfo
	 * @param startReading
	 */
	public JIDCodeFieldNew(DTODialogInfo dialogInfo, boolean startReading) {
		this(dialogInfo, startReading, null);
	}

	/**
	 * Creates a JIDCodeFieldNew with the specified starting reading flag and device configuration
	 *
	 * @param dialogInfo
	 * @param startReading
	 * @param deviceListenerConfiguration
	 */
	public JIDCodeFieldNew(DTODialogInfo dialogInfo, boolean startReading, DeviceListenerConfiguration deviceListenerConfiguration) {
		this.dialogInfo = dialogInfo;
		this.deviceListenerConfiguration = deviceListenerConfiguration;
		setFont(ABSScanSettings.IDCODE_FONT);
		setPreferredSize(ABSScanSettings.IDCODE_DIMENSION);
		ConfigurationFactory.setConfigurationManager(new ClientConfigurationManager());
		this.addActionListener(this);
		// Starts with an empty, unchained filter; the setUniqueIdConfigurations and container
		// setters wrap it to build the chain.
		scanningFilter = new ScanningUniqueIDConfigurationsFilter(null);
		DocumentFilter filter = new UpperCaseDocumentFilter();
		((AbstractDocument)getDocument()).setDocumentFilter(filter);
		if (startReading) {
			initializeAndStartReading();
		}
	}

	/**
	 * Allows to define if reading is restarted automatically after the scan consumer was called. In case a specific
	 * flow for some class extending JIDCodeFieldNew should be done, this would allow to validate something entered and then
	 * execute a call to startReading.
	 *
	 * @param startReadingAfterTaskCompleted
	 */
	public void setStartReadingAfterTaskCompleted(boolean startReadingAfterTaskCompleted) {
		this.startReadingAfterTaskCompleted = startReadingAfterTaskCompleted;
	}

	/**
	 * To stop/start reading exactly when a barcode is scanned use {@link #startReading()} and {@link #stopReading()}
	 *
	 * @param scanFinished true to stop reading. false otherwise.
	 */
	public void setScanFinished(boolean scanFinished) {
		this.scanFinished = scanFinished;
	}

	public boolean isStartReadingAfterTaskCompleted() {
		return startReadingAfterTaskCompleted;
	}

	/**
	 * Initializes the MultiReadEngine (if wasn't already) and start reading from all devices.
	 */
	public void initializeAndStartReading() {
		initialize();
		SingleReadController.getInstance().startReading();
		// Cleared only after the controller has started, so multiReadScanPerformed accepts events
		// only from here on.
		scanFinished = false;
	}

	/**
	 * Initializes the MultiReadEngine (if wasn't already) and creates the panel with the connected devices.
	 */
	public void initialize() {
		SingleReadController.getInstance().initializeController(dialogInfo, deviceListenerConfiguration);
		// create a graphic panel to display the name of the devices and it's current status
		createAddressDevicePanel();
	}

	/**
	 * Sets the configurations with valid bundle/lot/serial numbers (identified by 'Controlled Symbol') that should be
	 * checked by the filter.
	 * <p>
	 * Multiple calls to this method will create a chain of scanning filters and all unique configurations (considered
	 * valid) will be added to the list.
	 * </p>
	 *
	 * @param uniqueIDConfigurations {@link List} with the unique configurations to be checked by the filter
	 * @see #setUniqueIdConfigurations(List, boolean)
	 */
	public void setUniqueIdConfigurations(List<UniqueIdConfiguration> uniqueIDConfigurations) {
		setUniqueIdConfigurations(uniqueIDConfigurations, false);
	}

	/**
	 * Sets the configurations with valid bundle/lot/serial numbers (identified by 'Controlled Symbol') that should be
	 * checked by the filter.
	 * <p>
	 * Multiple calls to this method will create a chain of scanning filters and all unique configurations (considered
	 * valid) will be added to the list.
	 * </p>
	 *
	 * @param uniqueIDConfigurations {@link List} with the unique configurations to be checked by the filter
	 * @param fillLeftPad            flag indicating if left pad should be filled for the valid configurations
	 * @see #setUniqueIdConfigurations(List, boolean, boolean)
	 */
	public void setUniqueIdConfigurations(List<UniqueIdConfiguration> uniqueIDConfigurations, boolean fillLeftPad) {
		setUniqueIdConfigurations(uniqueIDConfigurations, fillLeftPad, false);
	}

	/**
	 * Sets the configurations with valid bundle/lot/serial numbers (identified by 'Controlled Symbol') that should be
	 * checked by the filter.
	 * <p>
	 * Multiple calls to this method will create a chain of scanning filters and all unique configurations (considered
	 * valid) will be added to the list.
	 * </p>
	 *
	 * @param uniqueIDConfigurations {@link List} with the unique configurations to be checked by the filter
	 * @param fillLeftPad            flag indicating if left pad should be filled for the valid configurations
	 * @param resetScanningFilter    flag indicating if the current chain of scanning filters should be discarded
	 */
	public void setUniqueIdConfigurations(List<UniqueIdConfiguration> uniqueIDConfigurations, boolean fillLeftPad,
		boolean resetScanningFilter) {
		// The new filter wraps the current one unless a reset is requested, so each call adds to
		// the chain instead of replacing it.
		ScanningUniqueIDConfigurationsFilter filter = new ScanningUniqueIDConfigurationsFilter(resetScanningFilter ? null
			: scanningFilter);
		filter.setUniqueIDConfigurations(uniqueIDConfigurations);
		filter.setFillLeftPad(fillLeftPad);
		scanningFilter = filter;
	}

	/**
	 * Drops the chain of scanning filters. If the current filter is a {@link ScanningOnlyContainerFilter} a new one
	 * is created, otherwise a new {@link ScanningUniqueIDConfigurationsFilter} without configurations is used.
	 */
	public void clearFilter() {
		// The container-only mode survives a clear; every other filter type falls back to an empty
		// unique ID filter.
		if (scanningFilter instanceof ScanningOnlyContainerFilter) {
			scanningFilter = new ScanningOnlyContainerFilter(dialogInfo, null);
		} else {
			scanningFilter = new ScanningUniqueIDConfigurationsFilter(null);
		}
	}

	/**
	 * @param scanConsumer The consumer to be called when a barcode is scanned
	 */
	public void setScanConsumer(ScanConsumer scanConsumer) {
		this.scanConsumer = scanConsumer;
	}

	/**
	 * If the SingleReadController is not initialized, then #initializeAndStartReading is called. Afterwards this
	 * instance is added as scan listener.
	 * <p>
	 * Additionally, starting reading will reset the barcodes scanned.
	 * </p>
	 * <p>
	 * If #wasIDCodeDisplayed is false, so far no idCodes were displayed, then #resetLastBarcodeScanned is also executed.
	 * </p>
	 */
	public void startReading() {
		if (!SingleReadController.getInstance().isInitialized()) {
			initializeAndStartReading();
		}
		// Cleared before the listener is registered so that only barcodes scanned from now on are
		// counted.
		resetBarcodesScanned();
		// The last barcode is kept once something has been shown, so a restart does not drop a
		// code the field still displays.
		if (!wasIDCodeDisplayed) {
			resetLastBarcodeScanned();
		}
		SingleReadController.getInstance().addScanListener(this);
	}

	/**
	 * Remove the instance of this class as the {@link MultiReadScanListener} for all devices.
	 */
	public void stopReading() {
		SingleReadController.getInstance().removeScanListener(this);
	}

	/**
	 * Marks the scan as finished, shuts down the SingleReadController for this instance and stops the cleanroom batch
	 * processing thread if it is running.
	 */
	public void shutdown() {
		// Set first so that events arriving during shutdown are already ignored by
		// multiReadScanPerformed.
		setScanFinished(true);
		SingleReadController.getInstance().shutdown(this);
		if (processItemsTogetherForCleanroomBatch != null && processItemsTogetherForCleanroomBatch.isAlive()) {
			logger.debug("Stopping thread processItemsTogetherForCleanroomBatch");
			processItemsTogetherForCleanroomBatch.stopProcessing();
		}
	}

	/**
	 * Method called when Return is pressed in the editable field
	 *
	 * @param e action event
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String idCode = getText();
		// In batch mode even empty text is passed to the batch set; only the direct path skips
		// empty input.
		if (isWorkstationConfiguredForCleanroomBatchOutscan()) {
			addIDCodeToProcessingSetForCleanroomBatch(idCode);
		} else if (!idCode.isEmpty()) {
			MultiReadScanEvent event = new MultiReadScanEvent(idCode);
			callTaskOnEDT(event, false);
		}
	}

	/**
	 * When the workstation is used for cleanroom batch outscan the scanned items are processed together. This method is
	 * in charge of adding the item to the set and making sure it can be added.
	 *
	 * @param idCode the text or idCode added to the field.
	 */
	private void addIDCodeToProcessingSetForCleanroomBatch(String idCode) {
		// The batch thread may have stopped or may be refusing items; in either case the code is
		// only logged and dropped.
		if (processItemsTogetherForCleanroomBatch != null && processItemsTogetherForCleanroomBatch.isAlive()
			&& processItemsTogetherForCleanroomBatch.isAllowedToReadItems()) {
			processItemsTogetherForCleanroomBatch.addItemToBeProcessed(idCode);
		} else {
			logger.debug("[actionPerformed] Reading items is not allowed! " + idCode);
		}
	}

	/**
	 * Executes the task associated with this class, which will call the consumer assigned to this class. Before calling,
	 * reading is stopped.
	 * <p>
	 * Calls the datareader task for the scanned barcode on a separate thread (executor).
	 * </p>
	 *
	 * @param event instance of {@link MultiReadScanEvent} with scanned data.
	 */
	public void processScannedIDCode(MultiReadScanEvent event) {
		// Reading stops before the consumer runs so that a second scan cannot start another task
		// meanwhile.
		stopReading();
		ExecutorService callScanConsumerService = Executors.newSingleThreadExecutor();
		try {
			// Runs on a separate thread so the device listener thread returns at once;
			// callTaskOnEDT then moves the work to the EDT.
			callScanConsumerService.execute(() -> callTaskOnEDT(event, true));
		}
		finally {
			callScanConsumerService.shutdown();
		}
	}

	/**
	 * Method that creates the task that will be called on an EDT, this will eventually call the consumer provided by a
	 * class.
	 *
	 * @param event          {@link MultiReadScanEvent}
	 * @param scanFromDevice if true, scan was performed by a device
	 */
	protected void callTaskOnEDT(final MultiReadScanEvent event, final Boolean scanFromDevice) {
		ABSSystemUtils.executeOnEventDispatchThreadSilently(() -> callTask(event, scanFromDevice));
	}

	/**
	 * Validates the event; if the barcode is valid but cannot be accepted as an idCode for a specific field, getMessage
	 * will return a string describing the reason why it was not accepted.
	 * <p>
	 * The consumer associated with this instance (scanConsumer) will be called with the barcode that was scanned. After
	 * the consumer finished, reading will be started again if startReadingAfterTaskCompleted is true, the scan is not
	 * finished and the search dialog is not visible.
	 * </p>
	 *
	 * @param event          instance of {@link MultiReadScanEvent}
	 * @param scanFromDevice true if scan was performed by a device
	 */
	private void callTask(final MultiReadScanEvent event, final Boolean scanFromDevice) {
		// The filter returns a new event; its validity and message, not the original event's,
		// decide what follows.
		MultiReadScanEvent newEvent = scanningFilter.getValidEvent(event);
		ScanEvent scanEvent = new ScanEvent(newEvent.getBarcode(), newEvent.isValid(), newEvent.getMessage());
		// Invalid with no message means the code is discarded silently; invalid with a message
		// still reaches the consumer, which can show the reason.
		if (tagFilterIsNotValid(newEvent)) {
			// If there was an error scanning and the flag is true, the operation needs to be restarted.
			if (startReadingAfterTaskCompleted) {
				scanTaskCompleted(scanEvent);
			}
			return;
		}
		updateTextFieldWithNewBarcode(newEvent, scanFromDevice);
		selectAll();
		if (scanConsumer != null) {
			JABSSearchMenuItem searchDlg = null;
			if (MainFrame.getInstance() != null) {
				searchDlg = MainFrame.getInstance().getABSMenuBar().getSearchDlg();
			}
			// The restart is chained after the consumer only when reading should continue and the
			// search dialog is not the one listening for scans.
			if (startReadingAfterTaskCompleted && !scanFinished && (searchDlg == null || !searchDlg.isVisible())) {
				scanConsumer.andThen(this::scanTaskCompleted).accept(scanEvent);
			} else {
				scanConsumer.accept(scanEvent);
			}
		}
	}

	/**
	 * Hook for subclasses that want to show the scanned code differently; scanFromDevice is unused
	 * here.
	 */
	protected void updateTextFieldWithNewBarcode(MultiReadScanEvent newEvent, final Boolean scanFromDevice) {
		setText(newEvent.getBarcode());
	}

	/**
	 * After the task for a specific class is completed, reading will be started again. The SingleReadController is initialized
	 * and the device listeners are added.
	 *
	 * @param event the {@link ScanEvent} that triggered the operation to be completed.
	 */
	public void scanTaskCompleted(ScanEvent event) {
		// Once the scan is finished this method is ignored
		if (scanFinished) {
			return;
		}
		// Re-initializes and clears scanFinished, so the second check below is always true after
		// this call.
		initializeAndStartReading();
		JABSSearchMenuItem searchDlg = null;
		if (MainFrame.getInstance() != null) {
			searchDlg = MainFrame.getInstance().getABSMenuBar().getSearchDlg();
		}
		// By default reading from all devices is started again if the search dialog is not also listening
		if (restartReadingAfterScanCompleted && !scanFinished && (searchDlg == null || !searchDlg.isVisible())) {
			startReading();
		}
		else {
			// reset this flag to true again
			restartReadingAfterScanCompleted = true;
		}
	}

	/**
	 * Used to determine if processing should continue based on barcode and tag filter validity.
	 *
	 * @param newEvent {@link MultiReadScanEvent}
	 * @return true if the event is not valid and has no message, false otherwise.
	 */
	private boolean tagFilterIsNotValid(MultiReadScanEvent newEvent) {
		// True only for a rejection without an explanatory message.
		return !newEvent.isValid() && newEvent.getMessage() == null;
	}

	/**
	 * Method executed when barcode is scanned using multiread scanner. The barcode is added to the cleanroom batch set
	 * when the workstation is configured for it, otherwise it is processed directly.
	 *
	 * @param event {@link MultiReadScanEvent}
	 */
	@Override
	public void multiReadScanPerformed(MultiReadScanEvent event) {
		if (scanFinished) {
			return;
		}
		if (isWorkstationConfiguredForCleanroomBatchOutscan()) {
			addIDCodeToProcessingSetForCleanroomBatch(event.getBarcode());
		} else {
			processScannedIDCode(event);
		}
	}

	public JPanel getCOMDevicesPanel() {
		return addressDevicePanel;
	}

	/**
	 * Clear the list of items that were scanned for every device. Generally this should be done after starting reading so
	 * that everything scanned is registered.
	 */
	public void resetBarcodesScanned() {
		SingleReadController.getInstance().clearBarcodeScanned();
	}

	/**
	 * Creates the address device panel based on all devices connected.
	 */
	private void createAddressDevicePanel() {
		if (addressDevicePanel == null) {
			addressDevicePanel = new JPanel();
		} else {
			// The panel is reused across calls to initialize, so old device entries are removed
			// before the current devices are added.
			addressDevicePanel.removeAll();
		}
		addressDevicePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		addressDevicePanel.setOpaque(false);
		List<MultiReadDevice> connectedDevices = SingleReadController.getInstance().getDevices();
		// Devices that already have a panel keep it, so their listeners are not registered again.
		Map<MultiReadDevice, DeviceAddressScanPanel> currentPanels = new IdentityHashMap<>();
		connectedDevices.stream()
			.map(device -> currentPanels.computeIfAbsent(device,
				d -> addressScanPanels.containsKey(d) ? addressScanPanels.get(d) : createAddressScanPanel(d)))
			.forEach(addressDevicePanel::add);
		addressScanPanels = currentPanels;
		addressDevicePanel.updateUI();
	}

	private DeviceAddressScanPanel createAddressScanPanel(MultiReadDevice device) {
		DeviceAddressScanPanel addressScanPanel = new DeviceAddressScanPanel(getDialogInfo(), device.getDeviceInfo(), false);
		device.addDeviceConnectionListener(addressScanPanel);
		device.addSensorStateListener(addressScanPanel);
		// Pushes the current connection state once, since the listener only learns of later
		// changes.
		addressScanPanel.connectionStatusChanged(new DeviceConnectionStatusEvent(device.getReaderConnectionStatus()));
		return addressScanPanel;
	}

	/**
	 * Returns the first instance of {@link BarCodeReader} for a device with 'SRT' system device type found
	 *
	 * @return null if no devices were found with 'SRT' system device type
	 */
	public BarCodeReader getSortingSystemDevice() {
		return SingleReadController.getInstance().getSystemDeviceOfType("SRT");
	}

	/**
	 * Returns the first instance of {@link BarCodeReader} for a device with 'PRN' system device type found
	 *
	 * @return null if no devices were found with 'PRN' system device type
	 */
	public BarCodeReader getSerialPrinter() {
		return SingleReadController.getInstance().getSystemDeviceOfType("PRN");
	}

	/**
	 * The instance of {@link ScanningFilter} used currently is changed to a new instance with
	 * {@link ScanningOnlyContainerFilter} having the currently used instance of {@link ScanningFilter} delegated
	 */
	public void setShouldValidateOnlyContainers() {
		this.scanningFilter = new ScanningOnlyContainerFilter(dialogInfo, this.scanningFilter);
	}

	/**
	 * The instance of {@link ScanningFilter} used currently is changed to a new instance with
	 * {@link ScanningNoContainerFilter} having the currently used instance of {@link ScanningFilter} delegated
	 */
	public void setShouldNotValidateContainers() {
		this.scanningFilter = new ScanningNoContainerFilter(dialogInfo, this.scanningFilter);
	}

	/**
	 * This method (re)sets the text of this field to the edited string and the idcode can be accessed later using {@link
	 * #getLastScanIDCode()}.
	 * All the text entered is transformed to uppercase.
	 *
	 * @param t the text to be set
	 */
	@Override
	public void setText(String t) {
		// Null is passed on unchanged; only non-null text is uppercased.
		String text = t != null ? t.toUpperCase() : null;
		super.setText(text);
		// Empty or null text clears the field but leaves the last scanned code and the displayed
		// flag as they were.
		if (text != null && !text.isEmpty()) {
			lastScanIDCode = text;
		}
		if (t != null && !t.isEmpty()) {
			wasIDCodeDisplayed = true;
		}
	}

	/**
	 * Returns the last ID that was scanned. To be used when it's necessary to get the ID Code without clearing the field.
	 *
	 * @return the last non-empty text set in the field
	 */
	public String getLastScanIDCode() {
		return lastScanIDCode;
	}

	/**
	 * Can be used to determine if reading should be restarted after the consumer was called. Default behaviour
	 * is true.
	 *
	 * @param restartReadingAfterScanCompleted
	 */
	public void setRestartReadingAfterScanCompleted(boolean restartReadingAfterScanCompleted) {
		this.restartReadingAfterScanCompleted = restartReadingAfterScanCompleted;
	}

	/**
	 * Check if {@link MultiReadScanEvent} is valid. The message of the validation is copied to the given event.
	 *
	 * @param event {@link MultiReadScanEvent} that should be checked
	 * @return true if it is valid 'MultiReadScanEvent'
	 */
	public boolean checkEvent(MultiReadScanEvent event) {
		MultiReadScanEvent newEvent = scanningFilter.getValidEvent(event);
		// Only the message is copied back; the caller's event keeps its own barcode and validity.
		event.setMessage(newEvent.getMessage());
		return newEvent.isValid();
	}

	/**
	 * Validates a {@link MultiReadScanEvent} created for the given barcode
	 *
	 * @param barcode for which the scan event will be created to be validated
	 * @return A scan event created from barcode and validated by the configured scanning filter
	 */
	public MultiReadScanEvent getScanEventForBarcode(String barcode) {
		return scanningFilter.getValidEvent(new MultiReadScanEvent(barcode));
	}

	public void resetLastBarcodeScanned() {
		SingleReadController.getInstance().resetLastBarcodeScanned();
	}

	public void configureSettingsForCleanRoomBatch(int numberOfItemsToProcessTogether, int timeToProcessItems,
		JLabel lblCleanroomBatchScanProgress, JProgressBar pbCleanroomBatchScanProgress) {
		this.numberOfItemsToProcessTogether = numberOfItemsToProcessTogether;
		this.timeToProcessItems = timeToProcessItems;
		// Both values must be positive, e.g. 10 items and 5 time units; with either at 0 or -1 no
		// batch thread is started.
		if (isWorkstationConfiguredForCleanroomBatchOutscan()) {
			logger.debug("Starting thread processItemsTogetherForCleanroomBatch");
			processItemsTogetherForCleanroomBatch = new ProcessItemsTogetherForCleanroomBatch(logger,
				timeToProcessItems, numberOfItemsToProcessTogether, this, lblCleanroomBatchScanProgress,
				pbCleanroomBatchScanProgress);
			processItemsTogetherForCleanroomBatch.start();
		}
	}

	private boolean isWorkstationConfiguredForCleanroomBatchOutscan() {
		return numberOfItemsToProcessTogether > 0 && timeToProcessItems > 0;
	}

	/**
	 * Removes every action listener, including this field itself, so Return no longer triggers
	 * processing.
	 */
	public void clearListeners() {
		ActionListener[] listeners = getActionListeners();
		for (ActionListener listener : listeners) {
			removeActionListener(listener);
		}
	}

	/**
	 * Checks if any unique ID configuration of the {@link ScanningFilter} for this field allows generation
	 *
	 * @return true if the filter is a {@link ScanningUniqueIDConfigurationsFilter} and any configuration allows generation
	 */
	public boolean doesAnyConfigurationAllowGeneration() {
		if (scanningFilter instanceof ScanningUniqueIDConfigurationsFilter) {
			return ((ScanningUniqueIDConfigurationsFilter)scanningFilter).doesAnyConfigurationAllowGeneration();
		}
		return false;
	}

	/**
	 * Returns true if generation is configured for the primary IDCode generation configuration for the text in the field
	 *
	 * @return True if it is configured to allow generation
	 */
	public boolean isGenerationAllowedForPrimaryIDCodeConfiguration() {
		if (scanningFilter instanceof ScanningUniqueIDConfigurationsFilter) {
			return ((ScanningUniqueIDConfigurationsFilter)scanningFilter).isGenerationAllowedForPrimaryIDCodeConfiguration(getText());
		}
		return false;
	}

	/**
	 * Verifies if the IDCode on the field is a chip ID
	 *
	 * @return True if the IDCode is a chip ID
	 */
	public boolean isChipCode() {
		if (scanningFilter instanceof ScanningUniqueIDConfigurationsFilter) {
			return ((ScanningUniqueIDConfigurationsFilter)scanningFilter).isChipCode(getText());
		}
		return false;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

}
