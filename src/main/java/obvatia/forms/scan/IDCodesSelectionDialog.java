package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.comm.MultiReadScanEvent;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Dialog asking for one ID code: scanned (option 1) or, when one of the configurations generates codes,
 * generated (option 2). Subclasses build their fields in initializeMainPanel and afterInitializeMainPanel
 * and do the work with the code in processForIDCode.
 */
public abstract class IDCodesSelectionDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Values of the scan-or-generate option group; any value other than GENERATE counts as
	 * scanning.
	 */
	protected static final int SCAN = 1;
	protected static final int GENERATE = 2;

	private transient ABSResourceBundle resIDCodes;
	protected transient ABSProcessListener processListener;
	protected transient List<UniqueIdConfiguration> configurations;
	protected transient LabelPrinter labelPrinter;
	/** The configuration that generates codes; null when codes can only be scanned. */
	protected transient UniqueIdConfiguration genConfig;
	/**
	 * Set from the option group when it changes, and set again by actionOk, which also requires
	 * genConfig.
	 */
	protected boolean isGenerate;
	protected boolean isPrinterDefinedPerWorkStation;
	/** The package type of the configurations (UniqueIdConfiguration.PACK_...). */
	protected int packageType = UniqueIdConfiguration.PACK_GARMENT;
	private boolean showProgressDlg = true;

	protected ABSGridBagPanel mainPanel;
	protected JLabel lblScanIDCode;
	protected JIDCodeFieldNew txtIDCode;
	protected ABSRBBtnGroup rbScanOrGenerate;
	protected JABSCheckBox cbPrintNewCodeLabel;

	protected IDCodesSelectionDialog(DTODialogInfo dialogInfo, Frame owner, ABSProcessListener processListener,
			List<UniqueIdConfiguration> configurations, LabelPrinter labelPrinter) {
		this(dialogInfo, owner, processListener, configurations, labelPrinter, true);
	}

	protected IDCodesSelectionDialog(DTODialogInfo dialogInfo, Frame owner, ABSProcessListener processListener,
			List<UniqueIdConfiguration> configurations, LabelPrinter labelPrinter, boolean modal) {
		super(dialogInfo, owner, modal);
		init(processListener, configurations, labelPrinter);
	}

	protected IDCodesSelectionDialog(DTODialogInfo dialogInfo, Dialog owner, ABSProcessListener processListener,
			List<UniqueIdConfiguration> configurations, LabelPrinter labelPrinter, boolean modal) {
		super(dialogInfo, owner, modal);
		init(processListener, configurations, labelPrinter);
	}

	/**
	 * Overrides of initializeMainPanel run from here, before the subclass's own field initialisers
	 * and constructor body.
	 */
	private void init(ABSProcessListener processListener, List<UniqueIdConfiguration> configurations, LabelPrinter labelPrinter) {
		this.processListener = processListener;
		this.configurations = configurations;
		this.labelPrinter = labelPrinter;
		if (configurations != null) {
			// The first generating configuration is used; null configurations leave genConfig
			// null, so only scanning is possible.
			genConfig = configurations.stream().filter(UniqueIdConfiguration::isGenerateIDCodes).findFirst().orElse(null);
		}
		try {
			// A given label printer skips the server call; if the call fails, the flag stays
			// false.
			isPrinterDefinedPerWorkStation = labelPrinter != null || ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo())
					.isAnyPrinterDefinedPerWorkStation(ABSSettings.getWorkstationSettings().getID());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Closing the window goes through actionCancel, so the reader is stopped before dispose.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				actionCancel();
			}
		});
		// A failure building the fields is reported and the dialog is still created.
		try {
			initializeMainPanel();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Whether a progress dialog (shown by the process listener) accompanies the work with the code. */
	public void setShowProgressDlg(boolean showProgressDlg) {
		this.showProgressDlg = showProgressDlg;
	}

	/** Creates the ID code field, the scan or generate options, the print label check box and the buttons. */
	public void initializeMainPanel() throws Exception {
		resIDCodes = ABSResourceBundle.getBundle("IDCodesSelectionDialog_Res");
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		lblScanIDCode = new JLabel(resIDCodes.getString("lblScanIDCode"));
		// Passes the negation of isOpenComportsOnCurrentForm, which is false with the default.
		txtIDCode = new JIDCodeFieldNew(getDialogInfo(), !isOpenComportsOnCurrentForm());
		if (configurations != null) {
			txtIDCode.setUniqueIdConfigurations(configurations);
		}
		// A completed scan confirms the dialog like OK.
		txtIDCode.setScanConsumer(this::actionIDCodeScanned);
		lblScanIDCode.setLabelFor(txtIDCode);
		ABSRBBtnGroupModel scanOrGenerate = new ABSRBBtnGroupModel();
		scanOrGenerate.configureABSRBBtnGroup(resIDCodes.getString("rbScan"), resIDCodes.getString("rbGenerate"));
		rbScanOrGenerate = scanOrGenerate.createABSRBBtnGroup();
		rbScanOrGenerate.setSelectedValue(SCAN);
		rbScanOrGenerate.addActionListener(e -> actionAfterPressingRBScanOrGenerate());
		cbPrintNewCodeLabel = new JABSCheckBox(resIDCodes.getString("cbPrintNewCodeLabel"));

		JABSButton btnOk = new JABSButton(resIDCodes.getString("btnOK"));
		// The dialog stays open when actionOk returns false.
		btnOk.addActionListener(e -> {
			if (actionOk()) {
				closeDialog();
			}
		});
		JABSButton btnCancel = new JABSButton(resIDCodes.getString("btnCancel"));
		btnCancel.addActionListener(e -> actionCancel());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getRootPane().setDefaultButton(btnOk);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** Lays out the fields of the subclass; called when the dialog is shown. */
	protected void afterInitializeMainPanel() {
		mainPanel.addComponent(lblScanIDCode, 1, 1);
		mainPanel.addFilledComponent(txtIDCode, 1, 2);
		getContentPane().add(mainPanel, BorderLayout.CENTER);
	}

	/** Shows the current object in the fields; called when the dialog is shown. */
	protected void fillFields() {
		// the base dialog shows no object
	}

	/** Lays out and shows the dialog, reading ID codes while scanning is chosen. */
	public void showDialog() {
		// The fields are laid out and filled at each show, after the constructor built them.
		afterInitializeMainPanel();
		fillFields();
		// Without a generating configuration the option is forced back to scanning.
		if (genConfig == null) {
			rbScanOrGenerate.setSelectedValue(SCAN);
		}
		// Applies the chosen option to the field and the reader before the dialog appears.
		actionAfterPressingRBScanOrGenerate();
		pack();
		setLocationRelativeTo(getOwner());
		// For a modal dialog this returns only after the dialog is closed.
		setVisible(true);
	}

	/** Scanning enables the ID code field and its reader; generating disables both. */
	protected void actionAfterPressingRBScanOrGenerate() {
		// Any value other than GENERATE counts as scanning.
		boolean scan = rbScanOrGenerate.getSelectedValue() != GENERATE;
		isGenerate = !scan;
		txtIDCode.setEnabled(scan);
		if (scan) {
			// Reading starts only when this form owns the scanner connection.
			if (isOpenComportsOnCurrentForm()) {
				txtIDCode.startReading();
			}
			txtIDCode.requestFocus();
		} else {
			// Generating clears any typed code and stops the reader.
			txtIDCode.setText("");
			stopReading();
		}
	}

	/** Whether the dialog connects its ID code field to the scanner when scanning is chosen (otherwise the field reads from its creation). */
	public boolean isOpenComportsOnCurrentForm() {
		return true;
	}

	public void stopReading() {
		txtIDCode.stopReading();
	}

	private void actionIDCodeScanned(ScanEvent se) {
		// A failed scan shows its error and leaves the dialog open.
		if (!se.isScanOk()) {
			JOptionPane.showMessageDialog(this, se.getErrorMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (actionOk()) {
			closeDialog();
		}
	}

	/** A scanned code must be filled in and fit one of the configurations. */
	protected boolean isIDCodeValid(String idCode) {
		// Blank or whitespace-only codes are rejected before the configuration check.
		if (idCode == null || idCode.trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, resIDCodes.getString("msgIDCodeMandatory"), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		MultiReadScanEvent event = txtIDCode.getScanEventForBarcode(idCode.trim());
		if (!event.isValid()) {
			// Falls back to the generic message when the event gives none.
			JOptionPane.showMessageDialog(this, event.getMessage() != null ? event.getMessage() : resIDCodes.getString("msgInvalidIDCode"),
					getTitle(), JOptionPane.ERROR_MESSAGE);
		}
		return event.isValid();
	}

	/** Checks a scanned code and does the work with it (or with a generated code); false keeps the dialog open. */
	public boolean actionOk() {
		// A GENERATE choice without genConfig is handled as a scan and validated.
		isGenerate = genConfig != null && rbScanOrGenerate.getSelectedValue() == GENERATE;
		if (!isGenerate && !isIDCodeValid(txtIDCode.getText())) {
			return false;
		}
		// The progress dialog needs a listener and must not be turned off by setShowProgressDlg.
		boolean progress = showProgressDlg && processListener != null;
		if (progress) {
			processListener.processStarted();
		}
		try {
			processForIDCode(isGenerate ? null : txtIDCode.getText().trim());
		} finally {
			if (progress) {
				processListener.processFinished();
			}
		}
		return true;
	}

	public void actionCancel() {
		closeDialog();
	}

	private void closeDialog() {
		// Every close path, whether OK, scan, Cancel or the window button, stops the reader before
		// dispose.
		stopReading();
		dispose();
	}

	/** Does the work of the dialog with the scanned code (null when a code is to be generated). */
	protected abstract void processForIDCode(String idCode);
}
