package obvatia.ts.weighing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.comm.PortManager;
import obvatia.comm.WeighingScale;
import obvatia.comm.WeighingScaleEvent;
import obvatia.comm.WeighingScaleListener;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.ButtonTS;
import obvatia.ts.LabelWarningTS;
import obvatia.ts.MainApplicationTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenTableTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Weighing ticket application, for soil tickets (default) or clean tickets (argument -CLEAN).
 * Screen 1 chooses or creates a ticket, screen 2 holds its lines; the arrows in the header move
 * between them. Weights come from the workstation's weighing scale (or are typed), scanned
 * containers from its scanners; both are passed to the shown screen like keypad input.
 * Command line: the ABSTSApplication arguments, plus -CLEAN and -CSV &lt;folder&gt; (where the
 * server writes the CSV export of the ticket lines).
 */
public class TSAppWeighingTicket extends MainApplicationTS implements WeighingScaleListener {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = LogManager.getLogger();
	private static final int SCREEN_TICKET_INFO = 1;
	private static final int SCREEN_TICKET_LINES = 2;

	/**
	 * -1 means not yet known. openWeighingScale sets it from the scale; otherwise the first
	 * getNumberOfDecimals reads the setting.
	 */
	private static int numberOfDecimals = -1;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSWeighing_Res");
	private final boolean soilTicket;
	private final String csvExportFolder;
	private final boolean containerRecording;
	private final boolean soilToDeliveryNoteModule;
	private final SoilWeighingTicketTable linesScreen;
	private LabelWarningTS lblTransfer;
	private transient WeighingScale weighingScale;
	private transient JIDCodeFieldNew containerScanField;

	public TSAppWeighingTicket(DTODialogInfo dialogInfo, boolean soilTicket, String csvExportFolder) {
		super(dialogInfo);
		this.soilTicket = soilTicket;
		this.csvExportFolder = csvExportFolder;
		// Both server values are read once, when the application is built.
		containerRecording = ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE");
		soilToDeliveryNoteModule = ProxyAppServer.getInstance().hasModule(ABSModules.SOILTODELIVERYNOTE);
		setTitle(res.getString(soilTicket ? "titleSoilWeighing" : "titleCleanWeighing"));
		addScreen(new SoilTicketInfoScreen(getDialogInfo()), SCREEN_TICKET_INFO);
		// The lines screen must exist before openWeighingScale, which tells it whether a scale is
		// attached.
		linesScreen = new SoilWeighingTicketTable(getDialogInfo());
		addScreen(linesScreen, SCREEN_TICKET_LINES);
		openWeighingScale();
		// Container scanning needs both the setting and the workstation's permission. Otherwise
		// containerScanField stays null and the COM port methods do nothing.
		if (containerRecording && ABSSettings.getWorkstationSettings().isAllowScanContainers()) {
			containerScanField = new JIDCodeFieldNew(getDialogInfo(), false);
			containerScanField.setScanConsumer(this::containerScanned);
			openComPorts();
		}
	}

	/** Adds the transfer warning and the arrows between the ticket and its lines to the header. */
	@Override
	protected void createHeaderPanel() {
		super.createHeaderPanel();
		lblTransfer = new LabelWarningTS(ABSResourceBundle.getBundle("TSWeighing_Res").getString("lblTransfer"));
		ButtonTS btnPrevious = new ButtonTS("/obvatia/ts/icons/MoveLeft.gif");
		btnPrevious.addActionListener(e -> previousScreen());
		ButtonTS btnNext = new ButtonTS("/obvatia/ts/icons/MoveRight.gif");
		btnNext.addActionListener(e -> nextScreen());
		JPanel navigation = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		navigation.setOpaque(false);
		navigation.add(lblTransfer);
		navigation.add(btnPrevious);
		navigation.add(btnNext);
		headerPanel.add(navigation, BorderLayout.SOUTH);
	}

	/** From the ticket to its lines: a new or changed ticket is stored first. */
	private void nextScreen() {
		// Only the ticket screen leads to the lines.
		if (!(getCurrentScreen() instanceof SoilTicketInfoScreen infoScreen)) {
			return;
		}
		try {
			// On failure the ticket screen stays shown.
			infoScreen.changeScreenTo(SCREEN_TICKET_LINES);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			return;
		}
		// Only a stored ticket (ID above 0) has lines to show; otherwise the ticket screen stays.
		if (getDataObject() instanceof WeighingTicket ticket && ticket.getID() > 0) {
			showScreen(SCREEN_TICKET_LINES, getMode());
		}
	}

	/** From the lines back to the ticket choice, unless the current line cannot be left. */
	private void previousScreen() {
		if (getCurrentScreen() instanceof ScreenTableTS table && table.canChangeScreen()) {
			setCurrentScreen();
		}
	}

	public static void main(String[] args) {
		boolean soil = true;
		String csvFolder = null;
		// Options are case-insensitive and args may be null. -CSV takes the next argument as the
		// folder and skips it; a trailing -CSV with no folder is ignored.
		for (int i = 0; args != null && i < args.length; i++) {
			if ("-CLEAN".equalsIgnoreCase(args[i])) {
				soil = false;
			} else if ("-CSV".equalsIgnoreCase(args[i]) && i + 1 < args.length) {
				csvFolder = args[++i];
			}
		}
		try {
			initialize(args);
			TSAppWeighingTicket application = new TSAppWeighingTicket(null, soil, csvFolder);
			application.complete();
			application.showScreen(SCREEN_TICKET_INFO);
		} catch (Exception ex) {
			logger.error("", ex);
			ExceptionHandler.handleWithDialog(ex, "Application cannot be started.");
			ABSTSApplication.shutDown();
			// A failed start shuts down first, then exits with code 0.
			System.exit(0);
		}
	}

	/** Decimals of the weights: the weighing scale's, otherwise the WEIGHTDECIMALSMANUALINPUT setting. */
	public static int getNumberOfDecimals() {
		// A value set by the scale is kept; the setting is read at most once after that.
		if (numberOfDecimals < 0) {
			numberOfDecimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
		}
		return numberOfDecimals;
	}

	/**
	 * The report of the ticket (soil or clean layout) in the language, its ticket number passed
	 * through a report run; reprint marks it as a copy.
	 */
	public static ReportEngineNew prepareReportEngine(DTODialogInfo dialogInfo, WeighingTicket ticket, boolean reprint, boolean soil,
			Language language) throws Exception {
		ReportEngineNew ren = new ReportEngineNew(soil ? "SoilWeighingTicket.rpt" : "CleanWeighingTicket.rpt");
		// The ticket number, with the current business unit's ID in the ninth number slot, goes to
		// the report through a report run.
		ReportParam param = new ReportParam(ticket.getTicketNumber());
		param.setNumber9Value(ABSSettings.getCurrentBusinessUnit().getID());
		List<ReportParam> parameters = new ArrayList<>(List.of(param));
		ren.setParameter("{?REPRINT}", String.valueOf(reprint));
		ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", String.valueOf(false));
		// Without a language, the current business unit's plant language is used.
		Language reportLanguage = language != null ? language : ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
		ren.setParameter("{?PARAM_LANGUAGECODE}", reportLanguage.getCode());
		ren.setParameter("{?PARAM_REPORT_RUN_ID}",
				String.valueOf(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters)));
		return ren;
	}

	/** Prints the current ticket in its customer's language; reprint marks it as a copy. */
	public void printReport(boolean reprint) throws Exception {
		// The data object must be a WeighingTicket.
		WeighingTicket ticket = (WeighingTicket) getDataObject();
		// A ticket without a customer is printed in the plant's language.
		Language language = ticket.getCustomer() == null ? null
				: ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(ticket.getCustomer().getID());
		ReportEngineNew ren = prepareReportEngine(getDialogInfo(), ticket, reprint, soilTicket, language);
		PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, "WeighingTicket", true, 0,
				ABSSettings.getWorkstationSettings());
	}

	public boolean isSoilTicket() {
		return soilTicket;
	}

	/** Folder in which the server writes the CSV export of the ticket lines (null: none). */
	public String getCSVExportFolder() {
		return csvExportFolder;
	}

	public boolean hasContainerRecording() {
		return containerRecording;
	}

	public boolean hasSoilToDeliveryNoteModule() {
		return soilToDeliveryNoteModule;
	}

	/** Shows in the header whether the current ticket is a transfer ticket. */
	public void setInfoHeaderToTransfer(boolean transfer) {
		lblTransfer.setLightOn(transfer);
	}

	/** Opens the workstation's weighing scale; without one the weights are typed. */
	public void openWeighingScale() {
		try {
			// The scale and its listener are set up once; later calls only reopen the port.
			if (weighingScale == null) {
				weighingScale = new PortManager(getDialogInfo()).searchWeighingScale(ABSSettings.getWorkstationSettings());
				weighingScale.addWeighingScaleListener(this);
			}
			weighingScale.openPortWeighing();
			// No weights arrive until startSendingEvents asks for one.
			weighingScale.stopSendingEvents();
			// The scale's decimals replace the setting's.
			numberOfDecimals = weighingScale.getSerialDevice().getWeightdecimals();
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "No weighing scale");
			// Any exception above ends here, and the lines screen is then told that no scale is
			// attached.
			weighingScale = null;
		}
		linesScreen.setWeighingScaleAttached(weighingScale != null);
	}

	/** Lets the scale send the next weight. */
	public void startSendingEvents() {
		if (weighingScale != null) {
			weighingScale.startSendingEvents();
		}
	}

	/** Asks the scale for a weight. */
	public void sendInitStringWScale() {
		if (weighingScale != null) {
			weighingScale.init();
		}
	}

	/** Starts reading the container scanners again. */
	public void openComPorts() {
		if (containerScanField != null) {
			containerScanField.startReading();
			setCOMPanel(containerScanField.getCOMDevicesPanel());
		}
	}

	/** Stops reading the container scanners, and with closeWeighingScale also closes the scale. */
	public void closeComPorts(boolean closeWeighingScale) {
		if (containerScanField != null) {
			containerScanField.stopReading();
			removeCOMPanel(containerScanField.getCOMDevicesPanel());
		}
		if (closeWeighingScale && weighingScale != null) {
			weighingScale.stopSendingEvents();
			weighingScale.close();
		}
	}

	/** A scanned container goes to the shown screen like a typed code. */
	private void containerScanned(ScanEvent event) {
		if (!event.isScanOk()) {
			OptionPaneTS.showMessageDialog(this, event.getErrorMessage(), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
		} else if (getCurrentScreen() != null) {
			getCurrentScreen().keypadTextEntered(event.getIDCode());
		}
		// Cleared after every scan, whether it was read or not.
		containerScanField.setText("");
	}

	/** One weight per request: it goes to the shown screen as "weight sequence-number". */
	@Override
	public void receiveWeight(WeighingScaleEvent event) {
		// Weights that arrive while events are stopped are dropped.
		if (weighingScale == null || !weighingScale.hasEventsAllowed()) {
			return;
		}
		// Stopped at once so each request gives one weight; the next one needs startSendingEvents
		// again.
		weighingScale.stopSendingEvents();
		try {
			// Default-locale format. With 2 decimals and a point separator, 1234.5 with sequence 7
			// becomes "1234.50 7"; grouping is off, so there is no thousands separator.
			NumberFormat format = NumberFormat.getInstance();
			format.setGroupingUsed(false);
			format.setMinimumFractionDigits(getNumberOfDecimals());
			format.setMaximumFractionDigits(getNumberOfDecimals());
			String sequence = event.getSequenceNumber();
			if (getCurrentScreen() != null) {
				getCurrentScreen().keypadTextEntered(format.format(event.getWeight()) + (sequence == null ? "" : " " + sequence));
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	@Override
	public void receiveMessage(WeighingScaleEvent event) {
		// the weight arrives through receiveWeight
	}

	@Override
	public void shutDown() {
		// The ports and the scale are closed before the scan field and the base application shut
		// down.
		closeComPorts(true);
		if (containerScanField != null) {
			containerScanField.shutdown();
		}
		super.shutDown();
	}
}
