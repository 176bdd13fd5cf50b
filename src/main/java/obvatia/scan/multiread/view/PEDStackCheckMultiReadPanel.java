/*
 * Runs a sensor-controlled RFID stack-check station: a sensor going high clears the screen and
 * starts reading on a single-thread executor, and going low stops reading. Validation events and
 * the scheduled purge task then fill the validated and exception lists and the tables.
 * processSensorLow ends each check. A clean stack is processed on the server, its label printed
 * and a new scan batch record created. A stack with exceptions, rejection reasons, wrong size or
 * packing note errors puts the panel into inspection mode, with operator dialogs and a restart
 * button. The shared lists and flags are read by sensor, validation and dialog code alike, and
 * initializeMultiReadController must run before any event arrives, because it creates the service,
 * purge task, sensor filter and conveyor controller that the handlers use.
 */
package obvatia.scan.multiread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.product.Product;
import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.comm.MultiReadScanEvent;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.JStackConfirmationButton;
import obvatia.forms.scan.MultiReadStackCheckExceptionsTable;
import obvatia.forms.scan.MultiReadStackCheckGroupedContentsTable;
import obvatia.forms.ts.PackingNoteSelectionTSDialog;
import obvatia.forms.ts.TSUtils;
import obvatia.forms.ts.components.JABSTSButton;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.MultiReadScanBatchManager;
import obvatia.scan.multiread.StackCheckConveyorBeltController;
import obvatia.scan.multiread.configuration.StackLabelPrinting;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.events.MultiReadValidationEvent;
import obvatia.scan.multiread.events.SensorStateEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.listeners.DeviceSensorStateListener;
import obvatia.scan.multiread.listeners.MultiReadScanAgainListener;
import obvatia.scan.multiread.tasks.PEDPurgeStackCheckMultiReadTask;
import obvatia.scan.multiread.tasks.StackCheckContentTasks;
import obvatia.scan.multiread.tasks.StackCheckSensor;
import obvatia.scan.multiread.view.contentdetailspanels.StackCheckContentDetailsPanel;
import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;
import obvatia.scan.multiread.view.events.StackCheckPanelEvent;
import obvatia.scan.multiread.view.listeners.ContentDetailsPanelListener;
import obvatia.scan.multiread.view.listeners.StackCheckPanelListener;
import obvatia.scan.multiread.view.processinfopanel.ProcessScanInfoStackCheckPanel;
import obvatia.scan.multiread.view.scanbuttons.StackCheckScanButtonsPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implements four listener interfaces so that sensor changes, re-scans, purge-task updates and
 * details-panel requests all arrive at this one panel and act on the same state.
 */
public class PEDStackCheckMultiReadPanel extends ContinuousReadingMultiReadPanel
		implements DeviceSensorStateListener, MultiReadScanAgainListener, StackCheckPanelListener,
		ContentDetailsPanelListener {

	/**
	 * Number of trailing characters of the stack label that are shown and printed; for example
	 * "A1B2C3D4" becomes "C3D4".
	 */
	private static final int STACK_LABEL_LENGTH = 4;
	private static final String BTN_REJECT_STACK = "btnReject";
	private static final String BTN_SWITCH_CUSTOMER = "btnSwitchCustomer";
	private static final String ARIAL_FONT = "Arial";
	private static final java.awt.Font LABEL_FONT = new java.awt.Font(ARIAL_FONT, Font.PLAIN, 22);
	/**
	 * Packing note error codes sent with validation data; any code of 4 or higher counts as a
	 * packing note error in the info panel and in showErrorMessages.
	 */
	private static final int PACKINGNOTE_ERRORCODE_DIFFERENT_CUSTOMER = 4;
	private static final int PACKINGNOTE_ERRORCODE_PRODUCT_NOT_ORDERED = 5;
	private static final int PACKINGNOTE_ERRORCODE_EXCEEDING_ORDERED_QTY = 6;
	private static final int PACKINGNOTE_ERRORCODE_CUSTOMER_RELATED_STACK_IN_POOL_MODE = 7;
	private static final int PACKINGNOTE_ERRORCODE_CUSTOMER_RELATED_STACK_NO_DELIVERY_NOTE = 8;
	/**
	 * Value 0 doubles as "no packing note error" in packingNoteErrorCode and as the approved
	 * result sent by processStack; 1 is the rejected result.
	 */
	private static final int STACK_APPROVED = 0;
	private static final int STACK_REJECTED = 1;
	/**
	 * Event codes from the content details panel that suspend and resume sensor handling.
	 */
	public static final String IGNORE_SENSOR_INPUT = "ignore_sensor_input";
	public static final String START_SENSOR_INPUT = "start_sensor_input";
	/**
	 * Selection modes handed to the packing note selection dialog: search by customer or by
	 * product.
	 */
	public static final int SELECTION_CUSTOMER = 1;
	public static final int SELECTION_PRODUCT = 2;
	private static final ImageIcon SWITCHCUSTOMER = ABSIconProvider.getInstance()
			.getImageIcon("/obvatia/icons/ReplaceBig.png");
	private static final ImageIcon ACCEPT = ABSIconProvider.getInstance()
			.getImageIcon("/obvatia/icons/AcceptBig.png");
	private static final ImageIcon REJECT = ABSIconProvider.getInstance()
			.getImageIcon("/obvatia/icons/RejectBig.png");
	/**
	 * Values of missingOrExceedingQty; the field starts at 0, for which
	 * showMissingOrExceedingQtyMessage shows no dialog.
	 */
	private static final short MISSING_QTY = 1;
	private static final short EXCEEDING_QTY = 2;

	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("MultiReadStackCheck_Res");
	private transient Logger stackCheckLogger = LogManager.getLogger();

	private StackCheckScanButtonsPanel stackCheckScanButtonsPanel;
	private JStackConfirmationButton btnRestart;
	private JLabel lblUseLabel;
	private JABSButton btnPrintStackLabel;
	private String stackLabel;
	/**
	 * Validated items of the current stack; replaced on each validation, cut to items with a
	 * positive product ID by populateContentsAndExceptionsTables, and passed to the purge task
	 * through setContentList.
	 */
	private List<MultiReadStackCheckStackContents> validatedList = new ArrayList<>();
	private List<MultiReadStackCheckStackContents> exceptionsList = new ArrayList<>();
	/**
	 * Single thread that runs the purge task every second and the controller's start and stop
	 * reading calls, so the sensor handler does not wait on them.
	 */
	private transient ScheduledExecutorService service;
	private transient PEDPurgeStackCheckMultiReadTask purgeTask;
	private transient StackCheckConveyorBeltController conveyorBeltController;
	private transient StackCheckSensor stackCheckSensor;
	private transient StackCheckContentTasks stackCheckContentTasks;
	// indicates the time when the sensor became high
	private long systimeHigh;
	/**
	 * True while a stack with problems waits for the operator; while set, switchOffAllOutputs
	 * leaves the valves alone. Cleared by the restart button or by actionAcceptScan.
	 */
	private boolean inspectionMode;
	private boolean hasRejectionReason;
	private boolean sizeNotCorrect;
	/**
	 * Set while an operator dialog is open or on the details panel's request; while true, RFID
	 * sensor events are dropped in sensorStateChanged.
	 */
	private boolean ignoreSensorInput;
	private int packingNoteErrorCode;
	/**
	 * Set when the sensor goes high and cleared by processSensorLow; it blocks a new optical
	 * trigger while a stack with items is unchecked and guards the automatic finish in the
	 * validation and purge handlers.
	 */
	private boolean notYetChecked;
	private short missingOrExceedingQty;
	private boolean missingOrExceedingAccepted;
	private boolean stackAlreadyProcessed;
	/**
	 * Set by processSensorLow in pool mode when a new product needs a packing note selection;
	 * reset on each new stack.
	 */
	private boolean shouldShowPNSelection;
	/**
	 * Product of the previous stack when no packing note is selected; set to -1 once a packing
	 * note is selected, so the next stack is seen as a different product.
	 */
	private long lastProductID;
	private long lastPackingNoteID; // the last Packing Note Id scanned
	private PEDStackCheckMultiReadPanelConfiguration configuration;
	/**
	 * Keys "packingNoteID:productID" that the operator accepted despite exceeding the ordered
	 * quantity. Reset when the packing note changes or after the selection dialog.
	 */
	private Set<String> acceptedCombinations;

	/**
	 * The constructor calls init, which reads configuration, so loadConfigurations must have set
	 * it by then.
	 */
	public PEDStackCheckMultiReadPanel(final DTODialogInfo dialogInfo) {
		super(dialogInfo, 5);
		init();
	}

	/**
	 * Order matters here: the buttons panel creates lblUseLabel through initPrintButton, and
	 * displayInitialStackLabel writes to it.
	 */
	public void init() {
		initStackCheckScanButtonsPanel();
		initStackCheckRestartButton();
		displayInitialStackLabel();
		this.stackCheckContentTasks = new StackCheckContentTasks();
		acceptedCombinations = new HashSet<>();
	}

	/**
	 * Needs the controller's devices, so it runs from initializeMultiReadController. It registers
	 * this panel with the purge task, which fires stackCheckPanelEventOccurred, and with the
	 * details panel, then schedules the task at once and every 1000 ms.
	 */
	private void startTaskExecutors() {
		this.stackCheckSensor = new StackCheckSensor(getController().getDevices());
		this.service = Executors.newSingleThreadScheduledExecutor();
		this.purgeTask = new PEDPurgeStackCheckMultiReadTask();
		this.purgeTask.addStackCheckPanelListener(this);
		this.getBatchContentsDetailsPanel().addContentDetailPanelListener(this);
		this.service.scheduleAtFixedRate(purgeTask, 0, 1000, TimeUnit.MILLISECONDS);
	}

	/**
	 * The print button and the label that shows the stack label exist only when stack label
	 * printing is configured; otherwise a null print button is passed to the buttons panel. The
	 * quantity caption is shown only when that panel has visible buttons.
	 */
	private void initStackCheckScanButtonsPanel() {
		final JLabel lblCheckStackQTY = new JLabel(this.res.getString("lblCheckStackQTY")); 
		lblCheckStackQTY.setFont(LABEL_FONT);
		final JPanel stackCheckSouthPanel = new JPanel(new BorderLayout());
		if (this.configuration.usesPrintStackLabel()) {
			initPrintButton();
			stackCheckSouthPanel.add(this.lblUseLabel, BorderLayout.EAST);
		}
		this.stackCheckScanButtonsPanel = new StackCheckScanButtonsPanel(getDialogInfo(), this.configuration.usesPrintStackLabel(),
				this.btnPrintStackLabel);
		if (this.stackCheckScanButtonsPanel.existsVisibleButtons())
			stackCheckSouthPanel.add(lblCheckStackQTY, BorderLayout.WEST);
		stackCheckSouthPanel.add(this.stackCheckScanButtonsPanel, BorderLayout.SOUTH);
		this.centerPanel.add(stackCheckSouthPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Each click fetches a new stack label and prints it through printLabel.
	 */
	private void initPrintButton() {
		this.btnPrintStackLabel = new JABSTSButton();
		this.btnPrintStackLabel.setText(this.res.getString("btnPrintLabel"));
		this.btnPrintStackLabel.setPreferredSize(new java.awt.Dimension(180, 55));
		this.btnPrintStackLabel.addActionListener(l -> printLabel());
		this.lblUseLabel = new JLabel();
		this.lblUseLabel.setFont(new java.awt.Font(ARIAL_FONT, Font.BOLD, 22));
	}

	/**
	 * Publishes the secondary station flag as "Y" or "N" in the shared fixed parameters for other
	 * multi-read code to read.
	 */
	@Override
	protected void loadConfigurations() {
		this.configuration = new PEDStackCheckMultiReadPanelConfiguration();
		MultiReadFixedParametersManager.getInstance().setParamter("SecondaryScanStationYN",
				this.configuration.isSecondaryScanStation() ? "Y" : "N");
	}

	/**
	 * The restart button stays hidden until inspection mode; processSensorStateEvent and
	 * processSensorLow toggle it.
	 */
	private void initStackCheckRestartButton() {
		this.btnRestart = new JStackConfirmationButton(this.res.getString("btnRestart"), ABSStyleProperties.NEW_YELLOW_COLOR);
		this.btnRestart.setFont(new java.awt.Font(ARIAL_FONT, Font.BOLD, 33));
		this.btnRestart.setVisible(false);
		this.btnRestart.setPreferredSize(new java.awt.Dimension(330, 85));
		this.btnRestart.addActionListener(ev -> restartBtnAction());
		this.eastPanel.add(this.btnRestart, BorderLayout.SOUTH);
	}

	/**
	 * inspectionMode is cleared first because switchOffAllOutputs returns early while it is set;
	 * in this order the valves really switch off.
	 */
	private void restartBtnAction() {
		this.inspectionMode = false;
		clearScreen();
		enableButtons(true);
		this.btnRestart.setVisible(false);
		switchOffAllOutputs();
	}

	/**
	 * Places the divider at 40 percent of the screen height; for example, a 1080-pixel screen
	 * gives 432.
	 */
	private int calculateDividerLocation() {
		java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();
		java.awt.Dimension screenSize = tk.getScreenSize();
		double height = screenSize.getHeight();
		return (int) Math.round(0.4 * height);
	}

	/**
	 * Valid contents go on top and the exceptions table below; both tables must already be created
	 * by initBatchContentTable.
	 */
	private JSplitPane createSplitPaneForCenterContent() {
		final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, (JPanel)batchContentsTable, (JPanel)rejectionReasonsTable);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(calculateDividerLocation());
		splitPane.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.DARK_GRAY));
		return splitPane;
	}

	/**
	 * The tables are filled first because the info panel reads the main table's item count and the
	 * filtered validatedList.
	 */
	private void updateDisplay() {
		populateContentsAndExceptionsTables();
		updateProcessScanInfoPanel(this.validatedList);
		this.updateUI();
	}

	/**
	 * Refreshes timestamps of the validated items first. If another station already processed the
	 * stack, only the flag and label change and the lists stay as they were; otherwise the lists,
	 * error code and display are rebuilt from the event.
	 */
	@Override
	protected void doAfterEachValidation(MultiReadValidationEvent event, Collection<?> batchContentList,
			Collection<?> rejectList) {
		this.stackCheckContentTasks.updateTimestampOfValidatedList(event.getStackCheckData().getAllValidated());
		if (!event.getStackCheckData().isStackProcessedByAnotherStation()) {
			this.stackAlreadyProcessed = false;
			// A different packing note than on the last validation drops all accepted
			// combinations.
			if (getPackingNoteID() != this.lastPackingNoteID)
				this.acceptedCombinations = new HashSet<>();
			((StackCheckContentDetailsPanel) this.batchContentsDetailsPanel).clearScreen();
			this.validatedList = event.getStackCheckData().getAllValidated();
			this.setPackStackLabel();
			this.exceptionsList = event.getStackCheckData().getAllExceptions() != null
					? event.getStackCheckData().getAllExceptions()
					: new ArrayList<>();
			getMultiReadInfoPanel().setNewValueToTheScannedTagsValueLabel(getMultiReadInfoPanel().getTotalScanned());
			final int eventPNErrorCode = event.getStackCheckData().getPackingNoteErrorCode();
			// An exceeding-quantity error is turned into approval when the first item with a
			// positive product ID forms an accepted combination; for example, with packing note
			// 15, product 4 and "15:4" in the set, code 6 becomes 0. Any other code is kept.
			this.packingNoteErrorCode = eventPNErrorCode == PACKINGNOTE_ERRORCODE_EXCEEDING_ORDERED_QTY
					&& this.validatedList.stream().filter(item -> item.getProductID() > 0).findFirst()
							.map(item -> this.acceptedCombinations.contains(getPackingNoteID() + ":" + item.getProductID()))
							.orElse(false) ? STACK_APPROVED
							: eventPNErrorCode;
			this.missingOrExceedingAccepted = false;
			// Stored after the comparison above so the next validation can detect a packing note
			// change.
			this.lastPackingNoteID = ((PackingNote) MultiReadFixedParametersManager.getInstance().getParams()
					.get("packingNote")).getID();
			updateDisplay();
			// reading has already stopped and no valid items are shown: finish the check now
			if (this.batchContentsTable.getTableModel().getRowCount() == 0
					&& getController().getReadingStatus() == MultiReadDevice.ReadingStatus.OFF && this.notYetChecked) {
				processSensorLow();
			}
		} else { 
			this.stackAlreadyProcessed = true;
			((StackCheckContentDetailsPanel) this.batchContentsDetailsPanel).setStackProcessedAtOtherStationLabel();
		}
	}

	/**
	 * A re-read tag refreshes the timestamp of its validated item, and the list is handed to the
	 * purge task again.
	 */
	@Override
	public void multiReadScanPerformedAgain(MultiReadScanEvent event) {
		this.stackCheckContentTasks.updateTimestampOfValidatedItem(event.getBarcode(), this.validatedList);
		this.purgeTask.setContentList(this.validatedList);
	}

	/**
	 * Drops items whose product ID is 0 or less; the filtered list replaces validatedList and goes
	 * to the purge task, while the exceptions table gets its own copy of exceptionsList.
	 */
	private void populateContentsAndExceptionsTables() {
		final ArrayList<MultiReadStackCheckStackContents> tableList = (ArrayList<MultiReadStackCheckStackContents>) this.validatedList.stream()
				.filter(item -> item.getProductID() > 0).collect(Collectors.toList());
		((MultiReadStackCheckGroupedContentsTable)this.batchContentsTable).getTableModel().setDataArray(tableList);
		((MultiReadStackCheckExceptionsTable)this.rejectionReasonsTable).getTableModel().setDataArray(new ArrayList<>(this.exceptionsList));
		this.validatedList = tableList;
		this.purgeTask.setContentList(this.validatedList);
	}

	/**
	 * Uses only the first validated item; an empty or null list leaves the label as it was.
	 */
	private void setPackStackLabel() {
		if (this.validatedList != null && !this.validatedList.isEmpty()) {
			final MultiReadStackCheckStackContents item = this.validatedList.get(0);
			((StackCheckContentDetailsPanel) this.batchContentsDetailsPanel).setPackStackLabel(item.isPack(),
					item.getPackStackDescription(), item.isProductIdentified(), item.getStackSize());
		}
	}

	/**
	 * getExpectedNumberOfTags returns -1 when the stack contents give no expected count, in which
	 * case the count selected on the buttons panel is used.
	 */
	private void updateProcessScanInfoPanel(List<MultiReadStackCheckStackContents> validatedList) {
		final ProcessScanInfoStackCheckPanel panel = (ProcessScanInfoStackCheckPanel) this.processScanInfoPanel;
		panel.setValidatedValue(getSumOfValidated());
		final int expectedNoTags = this.stackCheckContentTasks.getExpectedNumberOfTags(validatedList);
		panel.setExpectedNumberOfTags(
				expectedNoTags == -1 ? this.stackCheckScanButtonsPanel.getExpectedNumberOfTags() : expectedNoTags);
		panel.setNoOfItemsInMainPanel(((MultiReadStackCheckGroupedContentsTable)this.batchContentsTable).getNoOfItemsInMainTable());
		panel.setExceptionsList(this.exceptionsList);
		panel.setValidatedList(validatedList);
		panel.setExistPNErrors(this.packingNoteErrorCode >= PACKINGNOTE_ERRORCODE_DIFFERENT_CUSTOMER);
		panel.refreshLabels(this.missingOrExceedingAccepted);
	}

	/**
	 * Scan counting runs on the Swing event thread; if that call fails or is interrupted, the
	 * error is handled and the interrupt flag is set again.
	 */
	@Override
	public void multiReadScanPerformed(MultiReadScanEvent event) {
		try {
			ABSSystemUtils.executeOnEventDispatchThread(this::doForEachScan);
		} catch (InvocationTargetException | InterruptedException e) {
			ExceptionHandlerFactory.getFactory().handle(e);
			Thread.currentThread().interrupt();
		}
	}

	private void doForEachScan() {
		this.stackCheckLogger.info(LocalDateTime.now() + " --> doForEachScan(), refreshUponRemovedItems: N");
		getMultiReadInfoPanel().doForEachScan();
		getMultiReadInfoPanel().setNewValueToTheScannedTagsValueLabel(getMultiReadInfoPanel().getTotalScanned());
	}

	/**
	 * RFID events are dropped while sensor input is suppressed or when the sensor filter reports
	 * flicker, and only a reader start/stop optical sensor on port 1 is acted on. Other sources
	 * act on port 1 with neither check.
	 */
	@Override
	public void sensorStateChanged(SensorStateEvent event) {
		final int port = event.getPortBasedOnConfiguration();
		this.stackCheckLogger.debug("Trigger input on port " + event.getPortBasedOnConfiguration() + ": " + event.isHigh());
		if (event.isFromRFIDdevice()) {
			if (this.ignoreSensorInput)
				return;
			if (this.stackCheckSensor.isSensorFlickered(event)) {
				this.stackCheckLogger.debug("Sensor on port " + port + " flickered.");
				return;
			}
			if (event.getStartStopSensor() == UhfReaderConfiguration.READER_START_STOP_SENSOR && event.getSensorConfiguration() == UhfReaderConfiguration.SENSOR_CONFIG_OPTICAL_SENSOR
					&& port == 1) 
				processSensorStateEvent(event);
			
		} else {
			if (port == 1) 
				processSensorStateEvent(event);
		}
	}

	/**
	 * When the sensor goes high, a new read starts in inspection mode, once the current stack is
	 * checked, when nothing was scanned, when another station processed the stack, or for a
	 * non-optical sensor. After either edge, restart is visible in inspection mode and enabled
	 * only on a low edge.
	 */
	private void processSensorStateEvent(SensorStateEvent event) {
		if (event.isHigh()) {
			boolean existExceptions = this.exceptionsList != null && !this.exceptionsList.isEmpty() || this.rejectionReasonsTable.getTableModel().getRowCount() > 0;
			boolean existScannedItems =
					this.validatedList != null && !this.validatedList.isEmpty() || existExceptions;
			if (this.inspectionMode
					|| (!this.notYetChecked || !existScannedItems || this.stackAlreadyProcessed) 
						|| event.getSensorConfiguration() != UhfReaderConfiguration.SENSOR_CONFIG_OPTICAL_SENSOR) {
				actionSensorHigh();
			} else { 
				// the current stack has not been checked yet: ignore the new trigger
				return;
			}
		} else {
			actionSensorLow();
		}
		this.btnRestart.setVisible(this.inspectionMode);
		this.btnRestart.setEnabled(this.inspectionMode && !event.isHigh());
	}

	/**
	 * Starts a new stack: marks it unchecked, locks the buttons, clears the screen and outputs,
	 * starts reading on the service thread and records the rising-edge time later passed to the
	 * valve controller.
	 */
	private void actionSensorHigh() {
		this.notYetChecked = true;
		this.shouldShowPNSelection = false;
		enableButtons(false);
		clearScreen();
		switchOffAllOutputs();
		this.service.execute(() -> getController().startReading());
		this.systimeHigh = System.currentTimeMillis();
	}

	/**
	 * Stops reading asynchronously. A stack with valid rows that no other station processed is not
	 * finished here; processSensorLow runs later from the validation or purge handler once data is
	 * complete.
	 */
	private void actionSensorLow() {
		this.service.execute(() -> getController().stopReading());
		if (this.stackAlreadyProcessed && !this.inspectionMode) {
			// A stack processed elsewhere with both tables empty is sent on with no rejection
			// flags, a new batch record is created, and the screen clears after the grid refresh
			// delay.
			if (this.batchContentsTable.getTableModel().getRowCount() == 0
					&& this.rejectionReasonsTable.getTableModel().getRowCount() == 0) {
				try {
					this.conveyorBeltController.openValvesFromProduction(false, false, this.systimeHigh);
					MultiReadScanBatchManager.getInstance().createNewMultiReadScanBatchRecord(getDialogInfo());
					Thread.sleep(this.configuration.getGridRefreshRateMilliseconds());
					clearScreen();
					enableButtons(true);
				} catch (InterruptedException e) {
					ExceptionHandler.handle(e);
					Thread.currentThread().interrupt();
				}
			} else { //it contains items exceptions
				processSensorLow();
			}
			return;
		}
		// Only exceptions and no valid rows: no more validation will complete the check, so it is
		// finished now.
		if (this.batchContentsTable.getTableModel().getRowCount() == 0
				&& this.rejectionReasonsTable.getTableModel().getRowCount() > 0) {
			processSensorLow();
		}
		if (this.batchContentsTable.getTableModel().getRowCount() == 0
				&& this.rejectionReasonsTable.getTableModel().getRowCount() == 0) {
			enableButtons(true);
		}
	}

	/**
	 * Count of items in the main table plus exceptions without a product; for example, 10 grouped
	 * items and 2 unknown tags give 12. It is compared against the total scanned in
	 * stackCheckPanelEventOccurred.
	 */
	private int getSumOfValidated() {
		int count = (int) this.exceptionsList.stream().filter(i -> i.getProductID() <= 0).count();
		return ((MultiReadStackCheckGroupedContentsTable)this.batchContentsTable).getNoOfItemsInMainTable() + count;
	}

	/**
	 * Ends the check of the current stack. In pool mode it first notes a product change and
	 * whether a packing note must be chosen, then lets showErrorMessages decide on inspection
	 * mode, then processes the stack when no problem remains.
	 */
	protected void processSensorLow() {
		this.notYetChecked = false;
		boolean existExceptions = this.exceptionsList != null && !this.exceptionsList.isEmpty() || this.rejectionReasonsTable.getTableModel().getRowCount() > 0;
		boolean existScannedItems =
				this.validatedList != null && !this.validatedList.isEmpty() || existExceptions;
		// A packing note ID above 0 means a packing note is selected.
		if(((PackingNote) MultiReadFixedParametersManager.getInstance().getParams().get("packingNote")).getID() > 0) {
			// a packing note is selected: forget the last product
			lastProductID = -1;
		} else if (doesCurrentStackContainDifferentProduct()) {
			// get(0) is reached only with items, because doesCurrentStackContainDifferentProduct
			// returns false on an empty list.
			lastProductID = this.validatedList.get(0).getProductID();
			this.shouldShowPNSelection = this.packingNoteErrorCode != STACK_APPROVED
					|| this.validatedList.get(0).getCustomerID() <= 0;
		}
		// showErrorMessages may set inspectionMode, and the processing checks below depend on
		// that.
		showErrorMessages(existExceptions, existScannedItems);
		// With bundle creation allowed, the server processes the stack only with no rejection
		// reason, correct size and the UHF complete bundle module; without bundle creation, the
		// next branch always moves the stack on. The two branches never both run.
		if (!this.inspectionMode && existScannedItems && !this.hasRejectionReason && !this.sizeNotCorrect
				&& this.configuration.hasModuleUHFCompleteBundleOutscan() && this.configuration.canCreateBundles()) {
			closeValvesAndProcessStack();
		}
		if (!this.inspectionMode && existScannedItems && !this.configuration.canCreateBundles()) {
			closeValvesAndProcessStackCreateBundleNo();
		}
		this.btnRestart.setVisible(this.inspectionMode);
		this.btnRestart.setEnabled(this.inspectionMode);
		if(!this.inspectionMode)
			this.stackCheckScanButtonsPanel.refreshCurrentStackCheckModeAndValueWhenPrevNo();
	}

	/**
	 * True if any validated item differs from lastProductID; for example, last 7 and items [7, 9]
	 * give true. An empty list gives false.
	 */
	private boolean doesCurrentStackContainDifferentProduct() {
		for (MultiReadStackCheckStackContents multiReadStackCheckStackContents : this.validatedList) {
			if(multiReadStackCheckStackContents.getProductID() != lastProductID) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the stack on without server stack-check processing; the current rejection and size
	 * flags still go to the valve controller. The sleep keeps the result visible for the grid
	 * refresh interval before clearing.
	 */
	private void closeValvesAndProcessStackCreateBundleNo() {
		try {
			this.conveyorBeltController.openValvesFromProduction(this.hasRejectionReason, this.sizeNotCorrect, this.systimeHigh);
			printLabel(); //printLabel we call even for missingQty 
			MultiReadScanBatchManager.getInstance().createNewMultiReadScanBatchRecord(getDialogInfo());
			Thread.sleep(this.configuration.getGridRefreshRateMilliseconds());
			clearScreen();
			enableButtons(true);
		} catch (InterruptedException e) {
			ExceptionHandler.handle(e);
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * The first valve flag is true for exceptions, rejection reasons or any packing note problem,
	 * the second for wrong size. The missing/exceeding dialog appears only when configured and
	 * size is the sole problem. Packing note dialogs appear only when nothing else is wrong and no
	 * other station processed the stack, and error codes come before the pool-mode selection.
	 */
	private void showErrorMessages(boolean existExceptions, boolean existScannedItems) {
		// If the stack has exceptions, a rejection reason, a wrong size or PN errors,
		// switch to inspection mode, open the valves and ask the user what to do.
		if (!this.inspectionMode && (existExceptions || this.hasRejectionReason || this.sizeNotCorrect
				|| this.packingNoteErrorCode >= PACKINGNOTE_ERRORCODE_DIFFERENT_CUSTOMER || this.shouldShowPNSelection) && existScannedItems) {
			this.inspectionMode = true;
			this.conveyorBeltController.openValvesFromProduction(
					this.hasRejectionReason || existExceptions || this.packingNoteErrorCode >= PACKINGNOTE_ERRORCODE_DIFFERENT_CUSTOMER
					|| this.shouldShowPNSelection,
					this.sizeNotCorrect, this.systimeHigh);
			if (this.configuration.isAcceptRejectIncompleteStacks() && !this.stackAlreadyProcessed && !existExceptions 
					&& !this.hasRejectionReason && this.sizeNotCorrect) 
				showMissingOrExceedingQtyMessage();
			if (!this.hasRejectionReason && !this.sizeNotCorrect && !existExceptions && !stackAlreadyProcessed) {
				if (this.packingNoteErrorCode >= PACKINGNOTE_ERRORCODE_DIFFERENT_CUSTOMER) {
					showPNErrors();
				} else if (this.shouldShowPNSelection) {
					showOptionDialogDifferentProductScannedInPoolMode();
				}
			} 
		}
	}

	private void showMissingOrExceedingQtyMessage() {
		if (this.missingOrExceedingQty == MISSING_QTY) 
			acceptMissingOrExceedingQty(this.res.getString("msgIncompleteStack"));
		else if (this.missingOrExceedingQty == EXCEEDING_QTY) 
			acceptMissingOrExceedingQty(this.res.getString("msgExceedingStack"));
	}

	/**
	 * Sensor input is suspended while the modal box is open. Option 0 (Accept) clears the size
	 * flag and refreshes the display; inspection ends only if no packing note error remains,
	 * otherwise the accepted flag is set back to false.
	 */
	private void acceptMissingOrExceedingQty(String message) {
		this.ignoreSensorInput = true;
		int option = TSUtils.showMessageBoxForTS(message,
				this.res.getString("btnAccept"), this.res.getString("btnReject"), null,
				ACCEPT, REJECT, null, this);
		if (option == 0) {
			this.sizeNotCorrect = false;
			this.missingOrExceedingAccepted = true;
			updateDisplay();
			// If there are also other errors do not accept the number of qty
			if (this.packingNoteErrorCode == STACK_APPROVED)
				actionAcceptScan();
			else
				this.missingOrExceedingAccepted = false;
		}
		this.ignoreSensorInput = false;
	}

	/**
	 * Codes 4 and 7 share one dialog; any other code shows nothing.
	 */
	private void showPNErrors() {
		switch (this.packingNoteErrorCode) {
			case PACKINGNOTE_ERRORCODE_DIFFERENT_CUSTOMER:
			case PACKINGNOTE_ERRORCODE_CUSTOMER_RELATED_STACK_IN_POOL_MODE:
				showOptionDialogDifferentCustomerOrCustomerRelatedStackInPoolMode();
				break;
			case PACKINGNOTE_ERRORCODE_PRODUCT_NOT_ORDERED:
				showOptionDialogProductNotOnPN();
				break;
			case PACKINGNOTE_ERRORCODE_EXCEEDING_ORDERED_QTY:
				showOptionDialogNoItemsExceedsOrderedQty();
				break;
			case PACKINGNOTE_ERRORCODE_CUSTOMER_RELATED_STACK_NO_DELIVERY_NOTE:
				showWarningCustomerRelatedNoDeliveryNote();
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the valves and processes the stack, which includes printing the stack
	 * label and creating a new scan batch record. Waits for the grid refresh and
	 * clears all lists and displays.
	 */
	private void closeValvesAndProcessStack() {
		// On a server failure the screen is still cleared and buttons re-enabled so the next stack
		// can be scanned; the interrupt flag is restored on interruption.
		try {
			this.conveyorBeltController.openValvesFromProduction(this.hasRejectionReason, this.sizeNotCorrect,
					this.systimeHigh);
			processStack();
			Thread.sleep(this.configuration.getGridRefreshRateMilliseconds());
			clearScreen();
			enableButtons(true);
		} catch (InterruptedException e) {
			ExceptionHandler.handle(e);
			Thread.currentThread().interrupt();
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
			clearScreen();
			enableButtons(true);
		}
	}
	
	/**
	 * @return a combination of Packing Note ID and Product ID: 15:4
	 */
	private String getPackingNoteProductCombination() {
		return ((PackingNote) MultiReadFixedParametersManager.getInstance().getParams()
				.get("packingNote")).getID() + ":" + getStackProduct().getID();
	}

	/**
	 * Looks up the current packing note and stack product in the set filled by
	 * markCombinationAsAccepted.
	 */
	private boolean isCombinationAccepted() {
		return this.acceptedCombinations.contains(getPackingNoteProductCombination());
	}

	private void markCombinationAsAccepted() {
		this.acceptedCombinations.add(getPackingNoteProductCombination());
	}

	/**
	 * An already accepted combination is approved without asking. Option 0 accepts and remembers
	 * the combination, option 1 opens the selection by product for the stack's customer, and
	 * option 2 (reject) leaves inspection mode active for the restart button.
	 */
	private void showOptionDialogNoItemsExceedsOrderedQty() {
		this.ignoreSensorInput = true;
		if (isCombinationAccepted()) {
			actionAcceptScan();
			this.ignoreSensorInput = false;
			return;
		}
		int selectedOption = TSUtils.showMessageBoxForTS(this.res.getString("msgItemsExceedsOrderedQty"),
				this.res.getString("btnAccept"), this.res.getString(BTN_SWITCH_CUSTOMER),
				this.res.getString(BTN_REJECT_STACK), ACCEPT, SWITCHCUSTOMER, REJECT, this);
		if (selectedOption == 0) {
			actionAcceptScan();
			markCombinationAsAccepted();
		}
		if (selectedOption == 1) {
			openPackingNoteSelectionDlg(SELECTION_PRODUCT, getStackCustomerId(), "",
					getStackProduct().getID(), getSizeDefinition());
		}
		this.ignoreSensorInput = false;
	}

	/**
	 * The message names the stack's customer; option 0 opens the selection by customer, and reject
	 * leaves inspection mode active.
	 */
	private void showOptionDialogDifferentCustomerOrCustomerRelatedStackInPoolMode() {
		this.ignoreSensorInput = true;
		String message = this.res.getString("msgOtherCustomerItem");
		MessageFormat mf = new MessageFormat(message);
		String otherCustomerName = getStackCustomerName(); 
		int selectedOption = TSUtils.showMessageBoxForTS(mf.format(new Object[] { otherCustomerName }),
				this.res.getString(BTN_SWITCH_CUSTOMER), this.res.getString(BTN_REJECT_STACK), null, SWITCHCUSTOMER,
				REJECT, null, this);
		if (selectedOption == 0)
			openPackingNoteSelectionDlg(SELECTION_CUSTOMER, getStackCustomerId(), otherCustomerName,
				getStackProduct().getID(), getSizeDefinition());
		this.ignoreSensorInput = false;
	}

	/**
	 * Pool mode with a new product opens the selection by product directly, with no customer (-1).
	 */
	private void showOptionDialogDifferentProductScannedInPoolMode() {
		this.ignoreSensorInput = true;
		openPackingNoteSelectionDlg(SELECTION_PRODUCT, -1, "", getStackProduct().getID(), getSizeDefinition());
		this.ignoreSensorInput = false;
	}

	/**
	 * Ends inspection mode and hides restart; the valves are not changed here.
	 */
	private void actionAcceptScan() {
		this.inspectionMode = false;
		this.btnRestart.setVisible(false);
	}

	/**
	 * The message names the stack's product; option 0 opens the selection by product for the
	 * stack's customer.
	 */
	private void showOptionDialogProductNotOnPN() {
		this.ignoreSensorInput = true;
		String message = this.res.getString("msgProductNotOnPN");
		MessageFormat mf = new MessageFormat(message);
		Product otherProduct = getStackProduct();
		long sizeDefinitionId = getSizeDefinition();
		int selectedOption = TSUtils.showMessageBoxForTS(mf.format(new Object[] { otherProduct.getDescription() }),
				this.res.getString(BTN_SWITCH_CUSTOMER), this.res.getString(BTN_REJECT_STACK), null, SWITCHCUSTOMER,
				REJECT, null, this);
		if (selectedOption == 0)
			openPackingNoteSelectionDlg(SELECTION_PRODUCT, getStackCustomerId(), "", otherProduct.getID(),
					sizeDefinitionId);
		this.ignoreSensorInput = false;
	}

	/**
	 * Like the other stack getters below, this reads the first validated item, so validatedList
	 * must not be empty.
	 */
	private long getSizeDefinition() {
		return this.validatedList.get(0).getSizeDefinitionID();
	}

	/**
	 * Builds a Product carrying only the first item's ID and description.
	 */
	private Product getStackProduct() {
		final Product p = new Product(this.validatedList.get(0).getProductID());
		p.setDescription(this.validatedList.get(0).getProductDescription());
		return p;
	}

	/**
	 * After the dialog, the accepted combinations are dropped and the label updated. If a packing
	 * note or pool was chosen, the server rechecks the batch with the first item's piece count and
	 * current packing note, giving a new error code. Approval ends inspection; any other code
	 * reopens the matching dialog, which repeats until approval or rejection. Exceptions are only
	 * logged.
	 */
	private void openPackingNoteSelectionDlg(final int selection, long customerId, String otherCustomerName,
			long productId, long sizeId) {
		try {
			final PackingNoteSelectionTSDialog pnSelectionDlg = new PackingNoteSelectionTSDialog(getDialogInfo(),
					(StackCheckContentDetailsPanel) getBatchContentsDetailsPanel());
			pnSelectionDlg.setSelectionCriteriaForGrid(selection, customerId, otherCustomerName, productId, sizeId);
			pnSelectionDlg.setVisible(true);
			this.acceptedCombinations = new HashSet<>();
			((StackCheckContentDetailsPanel) this.batchContentsDetailsPanel).setPoolOrPNLabel(
					pnSelectionDlg.getSelectedPackingNote(), pnSelectionDlg.isPoolPressed());
			if (pnSelectionDlg.getSelectedPackingNote() != null || pnSelectionDlg.isPoolPressed()) {
				this.packingNoteErrorCode = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
						.doStackCheckAfterPackingNoteError(MultiReadScanBatchManager.getInstance().get().getID(),
								this.validatedList.get(0).getNoPieces(), getPackingNoteID());
			}
			pnSelectionDlg.actionDestroy();

			if (this.packingNoteErrorCode == STACK_APPROVED)
				actionAcceptScan();
			else
				showPNErrors();
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
	}

	/**
	 * Requires a "packingNote" parameter to be present, otherwise the cast result is null and
	 * getID fails.
	 */
	private long getPackingNoteID() {
		return ((PackingNote) MultiReadFixedParametersManager.getInstance().getParams()
				.get("packingNote")).getID();
	}

	private String getStackCustomerName() {
		return this.validatedList.get(0).getCustomerName();
	}

	private long getStackCustomerId() {
		return this.validatedList.get(0).getCustomerID();
	}

	/**
	 * Does nothing in inspection mode, so valves set for a problem stack stay as they are; the
	 * null check covers calls before initializeMultiReadController creates the controller.
	 */
	private void switchOffAllOutputs() {
		if (this.inspectionMode) {
			return;
		}
		if (this.conveyorBeltController != null) {
			this.conveyorBeltController.switchOffAllValves();
		}
	}

	/**
	 * Resets tables, lists, info panels and the controller's barcode set, and gives the purge task
	 * a null list. purgeTask must already exist.
	 */
	public void clearScreen() {
		clearTables();
		this.validatedList = new ArrayList<>();
		this.exceptionsList = new ArrayList<>();
		getMultiReadInfoPanel().clearPanel();
		getProcessScanInfoPanel().clearPanel();
		((StackCheckContentDetailsPanel) this.batchContentsDetailsPanel).clearScreen();
		this.purgeTask.setContentList(null);
		getController().clearBarcodeSet();
	}

	@Override
	public void antennaStatusChanged(AntennaStateEvent antennaStatus) {
		this.multiReadInfoPanel.antennaStatusChanged(antennaStatus.getAntennaStatus());
	}

	/**
	 * Does nothing unless label printing is configured; otherwise it fetches a new label from the
	 * server, shows it and prints its last four characters.
	 */
	public void printLabel() {
		if (this.configuration.usesPrintStackLabel()) {
			displayGeneratedStackLabel();
			StackLabelPrinting.printLabel(getTruncatedStackLabel(this.stackLabel));
		}
	}

	private void displayGeneratedStackLabel() {
		generateNewLabel(ABSSettings.getWorkstationSettings());
		this.lblUseLabel.setText(this.res.getString("lblUseLabel") + ": " + getTruncatedStackLabel(this.stackLabel));
	}

	/**
	 * Reuses the workstation's current batch number when set; otherwise a new label is fetched.
	 * The label is shown only with printing configured.
	 */
	public void displayInitialStackLabel() {
		if (this.configuration.usesPrintStackLabel()) {
			this.stackLabel = "";
			final Workstation workStation = ABSSettings.getWorkstationSettings();
			if (workStation.getCurrentBatchNo() != null) {
				this.stackLabel = workStation.getCurrentBatchNo();
			} else {
				generateNewLabel(workStation);
			}
			this.lblUseLabel.setText(this.res.getString("lblUseLabel") + ": " + getTruncatedStackLabel(this.stackLabel));
		}
	}

	/**
	 * The new label is stored on the workstation so displayInitialStackLabel reuses it later. On a
	 * server error a dialog is shown and stackLabel keeps its previous value.
	 */
	private void generateNewLabel(Workstation workStation) {
		try {
			this.stackLabel = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNewStackLabel();
			workStation.setCurrentBatchNo(this.stackLabel);
		} catch (ServerArchipelException ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage(), this);
		}
	}

	/**
	 * Labels of four characters or fewer are returned unchanged.
	 */
	private String getTruncatedStackLabel(String text) {
		return text.length() > STACK_LABEL_LENGTH
				? text.substring(text.length() - STACK_LABEL_LENGTH, text.length())
				: text;
	}

	/**
	 * Registers this panel for re-scan and sensor events, switches output 3 off, then builds the
	 * conveyor controller and the task executors that the event handlers use.
	 */
	@Override
	public void initializeMultiReadController(final int screen, final boolean startReading) {
		super.initializeMultiReadController(screen, startReading);
		getController().getContainer().addMultiReadScanAgainListener(this);
		getController().addDeviceSensorStateListenersToAllDevices(this);
		getController().setOutput(List.of(Integer.valueOf(3)), false);
		this.conveyorBeltController = new StackCheckConveyorBeltController(getController().getDevices());
		startTaskExecutors();
	}

	/**
	 * Both tables are created here, which is why initRejectionReasonTable does nothing.
	 */
	@Override
	protected void initBatchContentTable() {
		this.batchContentsTable = new MultiReadStackCheckGroupedContentsTable(getDialogInfo());
		this.rejectionReasonsTable = new MultiReadStackCheckExceptionsTable(getDialogInfo());
		this.centerPanel.add(createSplitPaneForCenterContent(), BorderLayout.CENTER);
	}

	/**
	 * Unregisters listeners before stopping the service, waiting up to 1000 for it, and only then
	 * runs the parent shutdown.
	 */
	@Override
	public void shutdown() {
		this.stackCheckSensor.shutdownExecutor();
		getBatchContentsDetailsPanel().removeContentDetailPanelListener(this);
		this.purgeTask.removeStackCheckPanelListener(this);
		ABSSystemUtils.shutdownAndAwaitTerminationExecutorService(this.service, 1000);
		super.shutdown();
	}

	@Override
	protected void initRejectionReasonTable() {
		//DO NOTHING
	}

	/**
	 * Handles purge task updates. If the event reports neither missing nor exceeding quantity,
	 * missingOrExceedingQty keeps its previous value. For example, 12 tags scanned against a
	 * validated sum of 12, with reading off and the stack unchecked, finishes the check.
	 */
	@Override
	public void stackCheckPanelEventOccurred(StackCheckPanelEvent event) {
		if ("update_screen".equals(event.getEventCode())) {
			this.hasRejectionReason = event.hasRejectionReason();
			this.sizeNotCorrect = event.isSizeNotCorrect();
			if (event.isMissingQty())
				this.missingOrExceedingQty = MISSING_QTY;
			else if (event.isExceedingQty())
				this.missingOrExceedingQty = EXCEEDING_QTY;
			this.missingOrExceedingAccepted = false;
			updateDisplay();
			// reading has stopped and every scanned tag is accounted for: finish the check
			if(getController().getReadingStatus() == MultiReadDevice.ReadingStatus.OFF 
				&& getMultiReadInfoPanel().getTotalScanned() <= getSumOfValidated() && this.notYetChecked) { 				
				processSensorLow();
			}
		}
	}

	@Override
	protected boolean isSensorControlled() {
		return true;
	}

	/**
	 * Server processing with the batch ID, the first item's piece count and the result code; a
	 * server failure propagates before printing and before a new batch record is made.
	 */
	private void processStack() throws ServerArchipelException {
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).doStackCheckProcessing(MultiReadScanBatchManager
				.getInstance().get().getID(), this.validatedList.get(0).getNoPieces(), getResult());
		printLabel();
		MultiReadScanBatchManager.getInstance().createNewMultiReadScanBatchRecord(getDialogInfo());
	}

	/**
	 * Stack mode 1 gives a rejection unless bundles may be created without a stack size check; any
	 * other mode approves. The "stackmode" parameter must be a non-null Integer.
	 */
	private int getResult() {
		int currentStackCheckMode = (Integer) MultiReadFixedParametersManager.getInstance().getParams().get("stackmode");
		if (currentStackCheckMode == 1 
				&& !this.configuration.isCreateBundlesNoStackSizeCheck())
			return STACK_REJECTED;
		return STACK_APPROVED;
	}

	/**
	 * Lets the details panel suspend and resume sensor handling around its own dialogs.
	 */
	@Override
	public void contentDetailsPanelEventOccurred(ContentDetailsPanelEvent event) {
		if (IGNORE_SENSOR_INPUT.equals(event.getEventCode())) {
			this.ignoreSensorInput = true;
		}
		if (START_SENSOR_INPUT.equals(event.getEventCode())) {
			this.ignoreSensorInput = false;
		}
	}

	/**
	 * Locks or unlocks the stack size buttons and the packing note selection button together.
	 */
	private void enableButtons(boolean enable) {
		this.stackCheckScanButtonsPanel.enableAllStackSizeButtons(enable);
		((StackCheckContentDetailsPanel) this.batchContentsDetailsPanel).enableBtnSelectPackingNote(enable);
	}

	/**
	 * Shows an error naming the stack's customer with only a reject option; inspection mode stays
	 * active for the restart button.
	 */
	private void showWarningCustomerRelatedNoDeliveryNote() {
		this.ignoreSensorInput = true;
		String message = this.res.getString("msgCustomerRelatedNoDeliveryNote");
		MessageFormat mf = new MessageFormat(message);
		String otherCustomerName = getStackCustomerName();
		TSUtils.showErrorMessageForTSLarge(this.getComponent(0),
				mf.format(new Object[] { otherCustomerName }), this.res.getString(BTN_REJECT_STACK),
				REJECT);
		this.ignoreSensorInput = false;
	}
}
