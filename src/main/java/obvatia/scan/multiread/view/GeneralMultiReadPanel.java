package obvatia.scan.multiread.view;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.comm.MultiReadScanEvent;
import obvatia.forms.scan.MultiReadBatchContentsTable;
import obvatia.forms.scan.MultiReadDirectIssuePoolBatchContentsTable;
import obvatia.forms.scan.MultiReadFlagScanBatchContentsTable;
import obvatia.forms.scan.MultiReadInscanBatchContentsTable;
import obvatia.forms.scan.MultiReadOutscanPoolScanAndCountBatchContentsTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JScanButton;
import obvatia.scan.multiread.MultiReadController;
import obvatia.scan.multiread.MultiReadScanBatchManager;
import obvatia.scan.multiread.devices.AntennaStatus;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.events.DeviceConnectionStatusEvent;
import obvatia.scan.multiread.events.MultiReadValidationEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.listeners.MultiReadScanListener;
import obvatia.scan.multiread.listeners.MultiReadValidationListener;
import obvatia.scan.multiread.view.contentdetailspanels.ContentDetailsPanel;
import obvatia.scan.multiread.view.contentdetailspanels.InscanContentDetailsPanel;
import obvatia.scan.multiread.view.contentdetailspanels.StackCheckContentDetailsPanel;
import obvatia.scan.multiread.view.events.GeneralMultiReadPanelActionEvent;
import obvatia.scan.multiread.view.infopanel.GenericMultiReadInfoPanel;
import obvatia.scan.multiread.view.infopanel.MultiReadInfoPanel;
import obvatia.scan.multiread.view.infopanel.MultiReadStackCheckInfoPanel;
import obvatia.scan.multiread.view.listeners.GeneralMultiReadPanelActionListener;
import obvatia.scan.multiread.view.processinfopanel.GenericProcessScanInfoPanel;
import obvatia.scan.multiread.view.processinfopanel.ProcessScanInfoPanel;
import obvatia.scan.multiread.view.processinfopanel.ProcessScanInfoStackCheckPanel;
import obvatia.scan.multiread.view.table.IMultiReadBatchContentsTable;
import obvatia.scan.multiread.view.table.TableDimensionsFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A multi-read screen: the read contents of the current batch in the centre (with the screen's
 * content details above), the reader's state and the validation progress on the east, the buttons
 * below. Its controller runs the workstation's readers; each read is counted, and each validated
 * sub-batch refreshes the tables. Screens: MultiReadScanBatch.SCREEN_*.
 */
public abstract class GeneralMultiReadPanel extends JPanel implements MultiReadScanListener, MultiReadValidationListener {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	protected final int screenType;
	protected AntennaStatus antennaStatus = AntennaStatus.IDLE;
	protected JPanel centerPanel = new JPanel(new BorderLayout());
	protected JPanel eastPanel = new JPanel(new BorderLayout());
	protected JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
	protected transient IMultiReadBatchContentsTable batchContentsTable;
	protected transient IMultiReadBatchContentsTable rejectionReasonsTable;
	protected transient ContentDetailsPanel batchContentsDetailsPanel;
	protected GenericMultiReadInfoPanel multiReadInfoPanel;
	protected GenericProcessScanInfoPanel processScanInfoPanel;
	private final JPanel addressDevicePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
	private final transient List<GeneralMultiReadPanelActionListener> panelActionListeners = new CopyOnWriteArrayList<>();
	private transient MultiReadController controller;
	private int validatedCount;

	protected GeneralMultiReadPanel(DTODialogInfo dialogInfo, int screenType) {
		super(new BorderLayout());
		this.dialogInfo = dialogInfo;
		this.screenType = screenType;
		// Runs from this constructor, before a subclass's own field initializers. An override sees
		// its fields still at their defaults, and those initializers can later overwrite what it
		// set.
		loadConfigurations();
		boolean stackCheck = screenType == MultiReadScanBatch.SCREEN_STACK_CHECK;
		// The stack check has its own info and progress panels; every other screen gets the
		// general ones.
		multiReadInfoPanel = stackCheck ? new MultiReadStackCheckInfoPanel(dialogInfo) : new MultiReadInfoPanel(dialogInfo);
		processScanInfoPanel = stackCheck ? new ProcessScanInfoStackCheckPanel(dialogInfo) : new ProcessScanInfoPanel(dialogInfo);
		// Only the stack check and inscan screens have a content details panel; on the others it
		// stays null.
		if (stackCheck) {
			batchContentsDetailsPanel = new StackCheckContentDetailsPanel(dialogInfo);
		} else if (screenType == MultiReadScanBatch.SCREEN_INSCAN) {
			batchContentsDetailsPanel = new InscanContentDetailsPanel(dialogInfo, screenType);
		}
		// The instanceof check is also false for null, so screens without details add nothing.
		if (batchContentsDetailsPanel instanceof Component details) {
			centerPanel.add(details, BorderLayout.NORTH);
		}
		// These overridable hooks also run from the constructor, with the same limit as
		// loadConfigurations.
		initBatchContentTable();
		initRejectionReasonTable();
		eastPanel.add(multiReadInfoPanel, BorderLayout.NORTH);
		eastPanel.add(processScanInfoPanel, BorderLayout.CENTER);
		addressDevicePanel.setOpaque(false);
		add(centerPanel, BorderLayout.CENTER);
		add(eastPanel, BorderLayout.EAST);
		add(southPanel, BorderLayout.SOUTH);
	}

	/** Hook for the screen's settings, read before the panel is built. */
	protected void loadConfigurations() {
		// a screen without settings of its own
	}

	/** The table of the read contents that fits the screen. */
	protected void initBatchContentTable() {
		// Screens not listed fall back to the inscan table.
		switch (screenType) {
			case MultiReadScanBatch.SCREEN_OUTSCAN_POOL, MultiReadScanBatch.SCREEN_OUTSCAN_POOL_SORT_BATCH ->
				batchContentsTable = new MultiReadOutscanPoolScanAndCountBatchContentsTable(dialogInfo, null);
			case MultiReadScanBatch.SCREEN_DIRECT_ISSUE_POOL_GARMENTS, MultiReadScanBatch.SCREEN_RECEIVE_ITEMS_FROM_PURCHASE_ORDER,
					MultiReadScanBatch.SCREEN_ISSUE_POOL_ITEMS_FROM_STOCK, MultiReadScanBatch.SCREEN_ISSUE_STOCK_DELIVERY,
					MultiReadScanBatch.SCREEN_RECEIVE_ITEMS_IN_STOCK ->
				batchContentsTable = new MultiReadDirectIssuePoolBatchContentsTable(dialogInfo, null);
			case MultiReadScanBatch.SCREEN_FLAG_SCAN -> batchContentsTable = new MultiReadFlagScanBatchContentsTable(dialogInfo, null);
			default -> batchContentsTable = new MultiReadInscanBatchContentsTable(dialogInfo, null);
		}
		// The table must be a Component, or this cast throws.
		centerPanel.add((Component) batchContentsTable, BorderLayout.CENTER);
	}

	/** Hook for a table of the refused reads; the screens here show refusals in their contents table. */
	protected void initRejectionReasonTable() {
		// no separate table by default
	}

	/** Starts the readers for the screen (the screen number the server validates for). */
	public void initializeMultiReadController(int screen) {
		initializeMultiReadController(screen, false);
	}

	/** Starts the readers; startReading also starts a pass at once. */
	public void initializeMultiReadController(int screen, boolean startReading) {
		// Replaces any earlier controller, so shutdown() closes only the latest one.
		controller = new MultiReadController(dialogInfo, screen, this, isSensorControlled());
		addressDevicePanel.removeAll();
		for (MultiReadDevice device : controller.getDevices()) {
			// Sensor states are shown only on sensor-controlled screens.
			DeviceAddressScanPanel devicePanel = new DeviceAddressScanPanel(dialogInfo, device.getDeviceInfo(), isSensorControlled());
			device.addDeviceConnectionListener(devicePanel);
			device.addSensorStateListener(devicePanel);
			// Pushes the current state once, so the label is not blank until the first change.
			devicePanel.connectionStatusChanged(new DeviceConnectionStatusEvent(device.getReaderConnectionStatus()));
			addressDevicePanel.add(devicePanel);
		}
		if (startReading) {
			controller.startReading();
		}
	}

	/** True when the devices' sensors start and stop the reading; the reads are then processed as validated. */
	protected abstract boolean isSensorControlled();

	public MultiReadController getController() {
		return controller;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public AntennaStatus getAntennaStatus() {
		return antennaStatus;
	}

	public GenericMultiReadInfoPanel getMultiReadInfoPanel() {
		return multiReadInfoPanel;
	}

	public GenericProcessScanInfoPanel getProcessScanInfoPanel() {
		return processScanInfoPanel;
	}

	public ContentDetailsPanel getBatchContentsDetailsPanel() {
		return batchContentsDetailsPanel;
	}

	public IMultiReadBatchContentsTable getBatchContentsTable() {
		return batchContentsTable;
	}

	/** The devices of the screen with their connection state. */
	public JPanel getAddressDevicePanel() {
		return addressDevicePanel;
	}

	/** Adds the screen's own buttons (e.g. close) after the panel's buttons. */
	public void addAdditionalButtons(List<JScanButton> buttons) {
		for (JScanButton button : buttons) {
			enlargeButton(button);
			southPanel.add(button);
		}
	}

	protected void enlargeButton(JScanButton button) {
		button.setFont(TableDimensionsFactory.getTableDimensions().getDefaultFont().deriveFont(java.awt.Font.BOLD));
		// A fixed 220 x 70 size, kept by the FlowLayout.
		button.setPreferredSize(new Dimension(220, 70));
	}

	public void addPanelActionListener(GeneralMultiReadPanelActionListener listener) {
		panelActionListeners.add(listener);
	}

	protected void notifyPanelActionListeners(GeneralMultiReadPanelActionEvent event) {
		panelActionListeners.forEach(l -> l.generalPanelActionPerformed(event));
	}

	/** A new code was read: it is counted. */
	@Override
	public void multiReadScanPerformed(MultiReadScanEvent event) {
		// Reads arrive on reader threads, so only the label update is handed to the event thread.
		multiReadInfoPanel.doForEachScan();
		SwingUtilities.invokeLater(() -> multiReadInfoPanel.setNewValueToTheScannedTagsValueLabel(multiReadInfoPanel.getTotalScanned()));
	}

	/** The antenna's progress changed: the info panel shows it. */
	public void antennaStatusChanged(AntennaStateEvent event) {
		antennaStatus = event.getAntennaStatus();
		multiReadInfoPanel.antennaStatusChanged(antennaStatus);
	}

	/** A sub-batch was validated: the tables are reloaded and the progress shown. */
	@Override
	public void multiReadBatchValidationFinished(MultiReadValidationEvent event) {
		// All work runs in one event-thread task, so validatedCount and the tables are touched on
		// that thread.
		SwingUtilities.invokeLater(() -> {
			batchContentsTable.populate();
			if (rejectionReasonsTable != null) {
				rejectionReasonsTable.populate();
			}
			// An event without scan events counts as zero.
			validatedCount += event.getScanEvents() == null ? 0 : event.getScanEvents().size();
			// The divisor is at least 1 so that no division by zero happens before the first read.
			// For example, 45 validated of 60 read gives 75%. The cap at 100 covers validations
			// that outrun the read count.
			int read = Math.max(1, multiReadInfoPanel.getTotalScanned());
			int percentage = Math.min(100, validatedCount * 100 / read);
			// A MultiReadBatchContentsTable gives its approved count; any other table gives its
			// number of rows.
			long approved = batchContentsTable instanceof MultiReadBatchContentsTable table ? table.getNoOfApprovedItems()
					: batchContentsTable.getTableModel().getRowCount();
			processScanInfoPanel.setPercentageValue(percentage);
			processScanInfoPanel.setApprovedValue(approved);
			// Rejected is validated minus approved, never below 0. For example, 50 validated and
			// 47 approved give 3.
			processScanInfoPanel.setRejectedValue(Math.max(0, validatedCount - approved));
			// The hook gets copies, so the tables can change while it holds them.
			doAfterEachValidation(event, new ArrayList<>(batchContentsTable.getTableModel().getDataArray()),
					rejectionReasonsTable == null ? Collections.emptyList() : new ArrayList<>(rejectionReasonsTable.getTableModel().getDataArray()));
			refreshMultireadPanel(percentage);
		});
	}

	/** Hook after each validation with the contents and refusals shown. */
	protected void doAfterEachValidation(MultiReadValidationEvent event, Collection<?> batchContentList, Collection<?> rejectList) {
		// the tables show the result
	}

	/** Hook with the validation progress in percent. */
	protected void refreshMultireadPanel(int percentage) {
		// the process panel shows the progress
	}

	public void clearTables() {
		// Resets the progress with the tables so the percentage restarts from 0. The read count of
		// the info panel is not reset here.
		validatedCount = 0;
		batchContentsTable.clearTable();
		if (rejectionReasonsTable != null) {
			rejectionReasonsTable.clearTable();
		}
	}

	/**
	 * After a pass: with the complete bundle module the server completes the bundles of the batch
	 * (outscan or receive), then runs the up phase of the batch.
	 */
	protected void doCompleteBundleAndUpPhaseProcessing() {
		MultiReadScanBatch batch = MultiReadScanBatchManager.getInstance().get();
		// Without a current batch there is nothing to complete.
		if (batch == null) {
			return;
		}
		try {
			if (ProxyAppServer.getInstance().hasModule(ABSModules.UHFCOMPLETEBUNDLEOUTSCAN)) {
				// Receiving screens complete receive bundles; every other screen completes outscan
				// bundles.
				if (screenType == MultiReadScanBatch.SCREEN_INSCAN || screenType == MultiReadScanBatch.SCREEN_RECEIVE_FROM_LAUNDRY
						|| screenType == MultiReadScanBatch.SCREEN_OUTSCAN_AT_CUSTOMER) {
					ProxyAppServer.getInstance().getScanMgr(dialogInfo).doCompleteBundleReceiveScan(batch.getID());
				} else {
					ProxyAppServer.getInstance().getScanMgr(dialogInfo).doCompleteBundleOutscan(batch.getID());
				}
			}
			// The up phase runs with or without the module, and always after the bundle
			// completion.
			ProxyAppServer.getInstance().getScanMgr(dialogInfo).doUpPhaseProcessing(batch.getID());
		} catch (Exception e) {
			ExceptionHandlerFactory.getFactory().handle(e);
		}
	}

	/** Closes the readers. */
	public void shutdown() {
		// Before the readers are started there is no controller to close.
		if (controller != null) {
			controller.shutdown();
		}
	}
}
