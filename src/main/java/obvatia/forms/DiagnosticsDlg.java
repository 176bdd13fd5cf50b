/*
 * Builds a singleton Swing dialog that lets the user choose which diagnostics to collect, start
 * and stop collection, and email the resulting archive. Checkbox states are read from the
 * ClientDiagnostics singleton when the dialog opens and written back before every start and stop.
 * enableButtons is the central switch: while diagnostics run, the option checkboxes, Start and
 * Email are disabled, and Stop is enabled. A successful start arms a background timer that calls
 * the Stop handler on the event thread once the configured run time passes. Report server options
 * depend on a live connection, which each check probes.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.TransactionDebugParameters;
import obvatia.diagnostics.ClientDiagnostics;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSFileChooserButton;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for enabling/disabling diagnostics.
 */
public class DiagnosticsDlg extends JABSDialog {
	/**
	 * Shared dialog returned by getInstance; destroyInstance clears it so the next getInstance
	 * builds a fresh dialog.
	 */
	private static DiagnosticsDlg instance = null;
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Diagnostics_Res");
	private JPanel panelCenter = new JPanel();
	private JABSOKButton btnStart = new JABSOKButton();
	private JABSCancelButton btnCancel = new JABSCancelButton();
	private JButton btnStop = new JButton();
	/**
	 * Created in jbInit rather than here, so it is null until jbInit runs; constructor steps that
	 * touch it must follow jbInit.
	 */
	private JABSButton btnEmail;
	private JABSButton btnAdvanced = new JABSButton();
	private JABSCheckBox cbServerHeap;
	private JABSCheckBox cbClientCalls;
	private JABSCheckBox cbClientHeap;
	private JABSCheckBox cbServerThread;
	private JABSCheckBox cbLogMethodExecutionTime;
	private JABSCheckBox cbLogDatabaseDebugging;
	private JABSCheckBox cbClientThread;
	private JABSCheckBox cbTransactionLog;
	private JABSCheckBox cbScansLogging;
	private JABSCheckBox cbMovie;
	private JABSCheckBox cbExportSystemSettings;
	private JABSCheckBox cbReportServerLog;
	private JABSCheckBox cbReportServerHeap;
	private JABSCheckBox cbExportWorkstationSettings;
	/**
	 * Built lazily on the first Advanced click and then reused, so its state survives between
	 * openings.
	 */
	private AdvancedDiagnosticsDlg advancedDlg;
	/**
	 * Shared with the advanced dialog and passed to ClientDiagnostics.start; its run time also
	 * sets the timeout length and the movie warning.
	 */
	private TransactionDebugParameters tdp;
	private JABSStringTextField txtLocation;
	private ABSFileChooserButton btnChooseLocation;
	/**
	 * Reloaded on every show; null when the load fails, which keeps Email disabled through
	 * shouldEnable.
	 */
	private EmailSetting emailSettings;
	/**
	 * Holds the most recently started timer thread; timer callbacks compare themselves against it
	 * to decide whether they may still stop diagnostics.
	 */
	private transient Thread timeoutThread;

	/**
	 * Constructs the dialog form.
	 *
	 * @param dialogInfo BL info
	 * @param parent     parent frame
	 */
	public DiagnosticsDlg(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent);

		// Window events are enabled before the components are built, and the rest of setup follows
		// in a fixed order.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// jbInit creates the checkboxes and btnEmail, so selectCheckBoxes and enableButtons
			// must run after it or they would hit null fields.
			jbInit();
			pack();
			selectCheckBoxes();
			enableButtons();
			// Forced off after enableButtons because the location field is still empty at this
			// point.
			btnEmail.setEnabled(false);
			// Starts with no archive location and with the field and chooser disabled until a stop
			// produces a file.
			mapLocation(null, false);
		} catch (Exception e) {
			// Failures are only logged, so the dialog can still be returned partly built.
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
	}

	/**
	 * Retrieves the diagnostics dialog.
	 *
	 * @param dialogInfo BL info
	 * @param parent     parent frame
	 * @return the instance of the diagnostics dialog
	 */
	public static DiagnosticsDlg getInstance(DTODialogInfo dialogInfo, Frame parent) {
		// The dialogInfo and parent arguments are used only when the dialog is first built; later
		// calls ignore them and return the existing dialog.
		if (instance == null) {
			instance = new DiagnosticsDlg(dialogInfo, parent);
		}
		return instance;
	}

	/**
	 * Destroys the diagnostics dialog instance.
	 */
	public static void destroyInstance() {
		instance = null;
	}

	/**
	 * Shows/hides the dialog.
	 *
	 * @param visible if dialog should be visible
	 */
	@Override
	public void setVisible(boolean visible) {
		// Server state is refreshed only on show, so hiding the dialog makes no server calls.
		if (visible) {
			refreshComponents();
		}
		super.setVisible(visible);
	}

	/**
	 * Refreshes dialog components and their state.
	 */
	private void refreshComponents() {
		// If loading the profile fails, user stays null and the Advanced button keeps its previous
		// visibility.
		SysUserProfile user = null;
		try {
			user = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
				.genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		if (btnAdvanced != null && user != null) {
			// The Advanced button is visible only when the loaded profile's name equals that exact
			// literal.
			btnAdvanced.setVisible("ABSADM".equals(user.getName()));
		}
		// Cleared first so that a failed load below leaves no stale settings enabling Email.
		emailSettings = null;
		try {
			// Email settings are looked up for the current plant and document type 35, the same
			// value the Email handler sends with.
			emailSettings = ProxyAppServer.getInstance().getEmailMgr(getDialogInfo())
				.getEmailSettingsForPlantAndDocType(ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
					35);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		btnEmail.setEnabled(shouldEnable());
		if (!isReportServerClusterConnected()) {
			cbReportServerLog.setToolTipText(res.getString("errReportServerNotConnected"));
		} else {
			cbReportServerLog.setToolTipText("");
		}
		// Each call to isReportServerClusterConnected probes the server again, so this result can
		// differ from the check just above.
		boolean isRptServerClusterConnected = isReportServerClusterConnected();
		cbReportServerLog.setEnabled(!ClientDiagnostics.getInstance().isStarted() && isRptServerClusterConnected);
		cbReportServerLog.setSelected(ClientDiagnostics.getInstance().isReportServerLog() && isRptServerClusterConnected);
		// The heap option follows the log checkbox as it was just set, so this line must stay
		// after the log selection.
		cbReportServerHeap.setEnabled(!ClientDiagnostics.getInstance().isStarted() && cbReportServerLog.isSelected());
		cbReportServerHeap
			.setSelected(ClientDiagnostics.getInstance().isReportServerHeap() && isRptServerClusterConnected);
	}

	/**
	 * Should email be enabled.
	 *
	 * @return true if txtLocation has value and emailSettings are loaded
	 */
	private boolean shouldEnable() {
		// Email needs all three: a built field, a non-empty location, and loaded email settings.
		return txtLocation != null && txtLocation.isFilled() && emailSettings != null;
	}

	/**
	 * Creates the GUI layout.
	 */
	private void jbInit() {
		setTitle(res.getString("titleDiagnostics"));
		setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));
		setResizable(false);
		panelCenter.setLayout(new BorderLayout());
		// Options
		ABSGridBagPanel gridBagPanelGroup = new ABSGridBagPanel(getDialogInfo());

		JABSFaddingLabel lblOptions = new JABSFaddingLabel(res.getString("lblOptions"),
			UIManager.getFont("ABSTitleLabel.font"));

		JABSFaddingLabel titleApplicationServer = new JABSFaddingLabel();
		titleApplicationServer.setText(res.getString("lblApplicationServer"));

		JABSFaddingLabel titleReportServer = new JABSFaddingLabel();
		titleReportServer.setText(res.getString("lblReportServer"));

		JABSFaddingLabel titleClient = new JABSFaddingLabel();
		titleClient.setText(res.getString("lblClient"));

		JABSFaddingLabel titleMiscellanea = new JABSFaddingLabel();
		titleMiscellanea.setText(res.getString("lblMiscellanea"));

		cbServerHeap = new JABSCheckBox(res.getString("cbServerHeap"));
		cbClientCalls = new JABSCheckBox(res.getString("cbClientCalls"));
		cbClientHeap = new JABSCheckBox(res.getString("cbClientHeap"));
		cbServerThread = new JABSCheckBox(res.getString("cbServerThread"));
		cbClientThread = new JABSCheckBox(res.getString("cbClientThread"));
		cbTransactionLog = new JABSCheckBox(res.getString("cbTranscationsLog"));
		// Toggling the transaction log switches the Advanced button on or off, because advanced
		// parameters only matter for that log.
		cbTransactionLog.addActionListener(e -> btnAdvanced.setEnabled(cbTransactionLog.isSelected()));
		cbLogMethodExecutionTime = new JABSCheckBox(res.getString("cbLogMethodExecutionTime"));
		cbLogDatabaseDebugging = new JABSCheckBox(res.getString("cbLogDatabaseDebugging"));
		cbScansLogging = new JABSCheckBox(res.getString("cbScansLogging"));
		cbMovie = new JABSCheckBox(res.getString("cbMovie"));
		cbExportSystemSettings = new JABSCheckBox(res.getString("cbExportSystemSettings"));
		cbExportWorkstationSettings = new JABSCheckBox(res.getString("cbExportWorkstationSettings"));
		cbReportServerLog = new JABSCheckBox(res.getString("cbReportServerLog"));
		cbReportServerHeap = new JABSCheckBox(res.getString("cbReportServerHeap"));
		if (!isReportServerClusterConnected()) {
			String rptServerNotConnectedMsg = res.getString("errReportServerNotConnected");
			cbReportServerLog.setToolTipText(rptServerNotConnectedMsg);
			cbReportServerHeap.setToolTipText(rptServerNotConnectedMsg);
		} else {
			cbReportServerLog.setToolTipText("");
			cbReportServerHeap.setToolTipText("");
		}
		// Heap logging on the report server is only available together with the log; clearing the
		// log also clears heap, so heap is never left selected on its own.
		cbReportServerLog.addItemListener(e -> {
			cbReportServerHeap.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
			if (e.getStateChange() == ItemEvent.DESELECTED) {
				cbReportServerHeap.setSelected(false);
			}
		});

		btnAdvanced.setText(res.getString("btnAdvanced"));
		btnAdvanced.setPreferredSize(new Dimension(80, 25));
		btnAdvanced.setMargin(new Insets(0, 0, 0, 0));
		tdp = new TransactionDebugParameters();
		// The advanced dialog is centred over this one. For example, a 400x600 frame at (100,50)
		// and a 200x300 dialog give (400-200)/2+100 = 200 and (600-300)/2+50 = 200, so the dialog
		// opens at (200,200).
		btnAdvanced.addActionListener(e -> {
			if (advancedDlg == null) {
				advancedDlg = new AdvancedDiagnosticsDlg(getDialogInfo(), null, tdp);
			}
			Dimension dlgSize = advancedDlg.getPreferredSize();
			Dimension frmSize = getSize();
			Point loc = getLocation();
			advancedDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
				(frmSize.height - dlgSize.height) / 2 + loc.y);
			advancedDlg.setVisible(true);
		});

		JLabel lblLocation = new JLabel(res.getString("lblLocation"));
		lblLocation.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		txtLocation = new JABSStringTextField();
		txtLocation.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		// Every property change reaches enableBtnEmail, which reacts only to "text" changes from
		// this field.
		txtLocation.addPropertyChangeListener(this::enableBtnEmail);
		lblLocation.setLabelFor(txtLocation);
		txtLocation.setText("");

		// The chooser is specialised so that choosing a file renames the existing archive and the
		// Email button state follows the new path.
		btnChooseLocation = new ABSFileChooserButton() {
			@Override
			protected void retrieveSelectedFile() {
				// The file named in the location field is renamed to the file picked in the
				// chooser; a failed rename is reported through ExceptionHandler, and the field
				// text is left unchanged here.
				if (txtLocation.getText() != null) {
					file = new File(txtLocation.getText());
					if (getFd() != null && getFd().getSelectedFile() != null) {
						boolean renameFile = file.renameTo(getFd().getSelectedFile());
						if (!renameFile) {
							ExceptionHandler.handle(new Exception(res.getString("errRename")));
						}
					}
				}
			}

			@Override
			public void putSelectedFile() {
				super.putSelectedFile();
				// Runs after the chooser writes its path, so Email is re-evaluated against the new
				// location.
				btnEmail.setEnabled(shouldEnable());
			}
		};
		btnChooseLocation.setSyncronizeTextField(txtLocation);
		btnChooseLocation.setFileShouldExist(true);
		btnChooseLocation.setVisible(true);
		btnChooseLocation.setPreferredSize(new Dimension(20, 20));
		btnChooseLocation.setRetrievePath(true);
		btnChooseLocation.setTitle(res.getString("pbDirChoose_Title"));

		// Row counter for the options grid, starting at row 2. Each component takes the next row,
		// and the location panel takes the final row without advancing it.
		int line = 2;
		gridBagPanelGroup.addFilledComponent(titleApplicationServer, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelGroup.addFilledComponent(cbServerHeap, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelGroup.addComponent(cbServerThread, line++, 1);
		gridBagPanelGroup.addComponent(cbTransactionLog, line++, 1);
		gridBagPanelGroup.addComponent(cbLogMethodExecutionTime, line++, 1);
		gridBagPanelGroup.addComponent(cbLogDatabaseDebugging, line++, 1);
		// The Advanced button sits in column 2, spanning two columns, beside the server
		// checkboxes.
		gridBagPanelGroup.addComponent(btnAdvanced, line++, 2, 2, 1);
		gridBagPanelGroup.addFilledComponent(titleReportServer, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelGroup.addComponent(cbReportServerLog, line++, 1);
		gridBagPanelGroup.addComponent(cbReportServerHeap, line++, 1);
		gridBagPanelGroup.addFilledComponent(titleClient, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelGroup.addComponent(cbExportWorkstationSettings, line++, 1);
		gridBagPanelGroup.addComponent(cbClientCalls, line++, 1);
		gridBagPanelGroup.addComponent(cbClientHeap, line++, 1);
		gridBagPanelGroup.addComponent(cbClientThread, line++, 1);
		gridBagPanelGroup.addComponent(cbMovie, line++, 1);
		gridBagPanelGroup.addFilledComponent(titleMiscellanea, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanelGroup.addComponent(cbScansLogging, line++, 1);
		gridBagPanelGroup.addComponent(cbExportSystemSettings, line++, 1);

		JPanel panel = new JPanel(new GridBagLayout());
		panel.add(lblLocation);
		panel.add(txtLocation);
		panel.add(btnChooseLocation);
		gridBagPanelGroup.addComponent(panel, line, 1);

		gridBagPanelGroup.setBorder(new EmptyBorder(5, 10, 0, 0));

		// Buttons
		btnStart.setText(res.getString("btnStart"));
		btnStart.setPreferredSize(new Dimension(80, 40));
		btnStart.setHorizontalAlignment(SwingConstants.CENTER);
		btnStart.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/next.gif"));
		btnStart.setMargin(new Insets(0, 0, 0, 0));
		btnStart.addActionListener(e -> btnStartActionPerformed());

		btnStop.setText(res.getString("btnStop"));
		btnStop.setPreferredSize(new Dimension(80, 40));
		btnStop.setHorizontalAlignment(SwingConstants.CENTER);
		btnStop.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
		btnStop.setMargin(new Insets(0, 0, 0, 0));
		btnStop.addActionListener(e -> btnStopActionPerformed());

		btnEmail = new JABSButton();
		btnEmail.setPreferredSize(new Dimension(80, 40));
		btnEmail.setMargin(new Insets(0, 0, 0, 0));
		btnEmail.setText(res.getString("btnEmail"));
		btnEmail.setHorizontalAlignment(SwingConstants.CENTER);
		btnEmail.setToolTipText(res.getString("btnEmail"));
		btnEmail.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/emailinvoice.gif"));
		btnEmail.addActionListener(e -> btnEmailActionPerformed());

		btnCancel.setPreferredSize(new Dimension(80, 40));
		btnCancel.setHorizontalAlignment(SwingConstants.CENTER);
		btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
		btnCancel.setMargin(new Insets(0, 0, 0, 0));
		btnCancel.addActionListener(e -> btnCancelActionPerformed());

		JPanel freePanel = new JPanel();
		freePanel.setPreferredSize(new Dimension(30, 30));

		// Buttons share row 1 in columns 1 to 5; the empty 30x30 panel in column 4 spaces Cancel
		// away from the others.
		ABSGridBagPanel gridBagPanelButtons = new ABSGridBagPanel(getDialogInfo(), new Insets(0, 10, 0, 0));
		gridBagPanelButtons.addComponent(btnStart, 1, 1);
		gridBagPanelButtons.addComponent(btnStop, 1, 2);
		gridBagPanelButtons.addComponent(btnEmail, 1, 3);
		gridBagPanelButtons.addComponent(freePanel, 1, 4);
		gridBagPanelButtons.addComponent(btnCancel, 1, 5);
		gridBagPanelButtons.setBorder(new EmptyBorder(10, 0, 10, 10));

		panelCenter.add(lblOptions, BorderLayout.NORTH);
		panelCenter.add(gridBagPanelGroup, BorderLayout.CENTER);
		panelCenter.add(gridBagPanelButtons, BorderLayout.SOUTH);

		getContentPane().add(panelCenter, null);
	}

	/**
	 * Enables send email button if PropertyName is "text".
	 *
	 * @param e property change event
	 */
	private void enableBtnEmail(PropertyChangeEvent e) {
		// The source check ignores property changes that come from any component other than the
		// location field.
		if ("text".equals(e.getPropertyName()) && e.getSource().equals(txtLocation)) {
			btnEmail.setEnabled(shouldEnable());
		}
	}

	/**
	 * Event handler for sending diagnostics through email.
	 */
	private void btnEmailActionPerformed() {
		// The single archive path is sent as a one-element list, whichever route is taken.
		String location = txtLocation.getText();
		try {
			// When the message agent is configured for document type 35, the diagnostic message is
			// filled through it; otherwise the email is sent directly for the current plant.
			if (ProxyAppServer.getInstance().getMessageMgr(getDialogInfo())
				.useMessageAgent(35, -1L)) {
				ProxyAppServer.getInstance().getMessageMgr(getDialogInfo())
					.fillMessageDetailsForDiagnostic(Collections.singletonList(location));
			} else {
				ProxyAppServer.getInstance().getEmailMgr(getDialogInfo()).sendEmail(
					ABSSettings.getCurrentBusinessUnit().getPlant(), Collections.singletonList(location),
					35);
			}
		} catch (ServerArchipelException e) {
			// Server failures are passed to the exception handler, and nothing is sent.
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Selects the checkboxes.
	 */
	private void selectCheckBoxes() {
		cbServerHeap.setSelected(ClientDiagnostics.getInstance().isServerHeapStart());
		cbClientHeap.setSelected(ClientDiagnostics.getInstance().isClientHeapStart());
		cbServerThread.setSelected(ClientDiagnostics.getInstance().isServerThreadStart());
		cbLogMethodExecutionTime.setSelected(ClientDiagnostics.getInstance().isLogMethodExecutionTime());
		cbLogDatabaseDebugging.setSelected(ClientDiagnostics.getInstance().isLogDatabaseDebugging());
		cbClientThread.setSelected(ClientDiagnostics.getInstance().isClientThreadStart());
		cbTransactionLog.setSelected(ClientDiagnostics.getInstance().isTransactionLogStart());
		cbScansLogging.setSelected(ClientDiagnostics.getInstance().isScansLogStart());
		cbMovie.setSelected(ClientDiagnostics.getInstance().isMovieStart());
		cbExportSystemSettings.setSelected(ClientDiagnostics.getInstance().isExportSystemSettings());
		cbExportWorkstationSettings.setSelected(ClientDiagnostics.getInstance().isExportWorkstationSettings());
		// Report server log is shown as selected only if it was on before and the server currently
		// answers.
		cbReportServerLog
			.setSelected(ClientDiagnostics.getInstance().isReportServerLog() && isReportServerClusterConnected());
		// Heap is checked against the log checkbox just set above, which keeps heap off whenever
		// the log is off.
		cbReportServerHeap
			.setSelected(ClientDiagnostics.getInstance().isReportServerHeap() && cbReportServerLog.isSelected());
		cbClientCalls.setSelected(ClientDiagnostics.getInstance().isClientCalls());
	}

	/**
	 * Sets the state of dialog components based on current status of diagnostics
	 * service.
	 */
	private void enableButtons() {
		// Read once, so every control below reflects the same running state.
		boolean diagnosticsStarted = ClientDiagnostics.getInstance().isStarted();
		btnStart.setEnabled(!diagnosticsStarted);
		btnStop.setEnabled(diagnosticsStarted);
		// Email is usable only while stopped and when shouldEnable holds.
		btnEmail.setEnabled(!diagnosticsStarted && shouldEnable());
		cbServerHeap.setEnabled(!diagnosticsStarted);
		cbClientHeap.setEnabled(!diagnosticsStarted);
		cbServerThread.setEnabled(!diagnosticsStarted);
		cbLogMethodExecutionTime.setEnabled(!diagnosticsStarted);
		cbLogDatabaseDebugging.setEnabled(!diagnosticsStarted);
		cbClientThread.setEnabled(!diagnosticsStarted);
		cbTransactionLog.setEnabled(!diagnosticsStarted);
		btnAdvanced.setEnabled(!diagnosticsStarted);
		cbScansLogging.setEnabled(!diagnosticsStarted);
		cbMovie.setEnabled(!diagnosticsStarted);
		cbExportSystemSettings.setEnabled(!diagnosticsStarted);
		cbExportWorkstationSettings.setEnabled(!diagnosticsStarted);
		cbReportServerLog.setEnabled(!diagnosticsStarted && isReportServerClusterConnected());
		// Uses the current log selection rather than the connection, relying on the log being
		// selected only when connected.
		cbReportServerHeap.setEnabled(!diagnosticsStarted && cbReportServerLog.isSelected());
		cbClientCalls.setEnabled(!diagnosticsStarted);
		// While running, the Cancel button is relabelled from the "btnHide" resource, since
		// diagnostics keep going after the dialog closes.
		if (diagnosticsStarted) {
			btnCancel.setText(res.getString("btnHide"));
		} else {
			try {

				SysUserProfile currentUser = ProxyAppServer.getInstance()
					.getApplicationAccessMgr(getDialogInfo())
					.genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
				// When stopped, server heap and thread options are further limited by the user's
				// server-maintenance permission, overriding the blanket enable above.
				cbServerHeap.setEnabled(currentUser.isMayDebugAndMaintainServer());
				cbServerThread.setEnabled(currentUser.isMayDebugAndMaintainServer());
			} catch (Exception e) {
				// If the profile cannot be loaded, the server options keep the enable state set
				// earlier in this method.
				ExceptionHandler.handleWithLogOnly(e, "Exception, cannot retrieve currentUser: " + e.getMessage());
			}
			btnCancel.setText(res.getString("btnCancel"));
			// diagnosticsStarted is always false in this branch, so the location field and chooser
			// are enabled here.
			txtLocation.setEnabled(!diagnosticsStarted);
			btnChooseLocation.setEnabled(!diagnosticsStarted);
		}
		// Binds Control+F10 on the transaction log checkbox to reveal the Advanced button, but
		// only while that checkbox is selected.
		Action showAdvancedBtn = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (cbTransactionLog.isSelected()) {
					btnAdvanced.setVisible(true);
				}
			}
		};
		// Each call puts the same key into the input and action maps, replacing the previous
		// binding instead of adding another.
		cbTransactionLog.getInputMap().put(KeyStroke.getKeyStroke("control F10"), "showAdvancedBtn");
		cbTransactionLog.getActionMap().put("showAdvancedBtn", showAdvancedBtn);

	}

	/**
	 * Event handler for starting diagnostics.
	 */
	private void btnStartActionPerformed() {
		// Without the movie option, collection starts directly; with it, the user must confirm. If
		// the run time exceeds 15, for example 20, the exceeded-time note is appended to the
		// question.
		if (!cbMovie.isSelected() || cbMovie.isSelected() && JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,
			res.getString("msgMovieOptionSelected") + (tdp.getTimeToRun() > 15 ? (" " + res.getString("msgRecTimeExceeded")) : ""),
			res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
			// User choice was yes
			setDiagnosticsSettings();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try {
				ClientDiagnostics.getInstance().start(ABSSettings.getWorkstationSettings(),
					ProxyAppServer.getInstance().getUserName(), tdp);
				// Refreshes the controls into the running state only after start succeeds.
				enableButtons();
				// Clears any earlier archive path and locks the location controls while
				// collecting.
				mapLocation(null, false);
				// The timer is armed only after a successful start, so a failed start never
				// schedules an automatic stop.
				timeout();
				setCursor(Cursor.getDefaultCursor());
			} catch (Exception e) {
				ExceptionHandler.handleWithDialog(e, e.getMessage());
			}
		}
	}

	/**
	 * Event handler for stopping diagnostics.
	 */
	private void btnStopActionPerformed() {
		try {
			// Disabled at once to block a second click while stopping runs.
			btnStop.setEnabled(false);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Settings are written again before stop, so ClientDiagnostics sees the current
			// checkbox state.
			setDiagnosticsSettings();
			ClientDiagnostics.getInstance().stop();
			enableButtons();
			setCursor(Cursor.getDefaultCursor());
			// The produced archive name fills the location field, and the field and chooser become
			// editable.
			String file = ClientDiagnostics.getInstance().getAvailableFileZipName();
			mapLocation(file, true);
			String message = res.getString("msgDiagnosticsAvailable") + "<"
				+ ClientDiagnostics.getInstance().getAvailableFileZipName() + ">.\n" + res.getString("msgMakeAvailable");
			JOptionPane.showMessageDialog(this, message, res.getString("msgMessage"), JOptionPane.PLAIN_MESSAGE);
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
		} finally {
			// Runs even after a failure. Because it follows mapLocation, this call sees the filled
			// location and can enable Email.
			enableButtons();
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Map location of diagnostics file to txtLocation and chooser button.
	 * 
	 * @param file   the diagnostics file name
	 * @param enable components enabled
	 */
	private void mapLocation(String file, boolean enable) {
		// A null file empties the field; the chooser's dialog reference is reset and its start
		// location set to the same file.
		txtLocation.setText(file);
		txtLocation.setEnabled(enable);
		btnChooseLocation.setEnabled(enable);
		btnChooseLocation.setFd(null);
		btnChooseLocation.setStartedLocation(file);
	}

	/**
	 * Cancel action - hides and disposes the dialog.
	 */
	private void btnCancelActionPerformed() {
		// Hides and disposes the dialog, but the static instance still refers to it, so
		// getInstance returns this dialog again.
		setVisible(false);
		dispose();
	}

	/**
	 * Set data from form to ClientDiagnostics object.
	 */
	private void setDiagnosticsSettings() {
		// Copies every option from the form into the ClientDiagnostics singleton, one setter per
		// checkbox; called before both start and stop.
		ClientDiagnostics.getInstance().setServerHeapStart(cbServerHeap.isSelected());
		ClientDiagnostics.getInstance().setClientHeapStart(cbClientHeap.isSelected());
		ClientDiagnostics.getInstance().setServerThreadStart(cbServerThread.isSelected());
		ClientDiagnostics.getInstance().setLogMethodExecutionTime(cbLogMethodExecutionTime.isSelected());
		ClientDiagnostics.getInstance().setLogDatabaseDebugging(cbLogDatabaseDebugging.isSelected());
		ClientDiagnostics.getInstance().setClientThreadStart(cbClientThread.isSelected());
		ClientDiagnostics.getInstance().setTransactionLogStart(cbTransactionLog.isSelected());
		ClientDiagnostics.getInstance().setScansLogStart(cbScansLogging.isSelected());
		ClientDiagnostics.getInstance().setMovieStart(cbMovie.isSelected());
		ClientDiagnostics.getInstance().setExportSystemSettings(cbExportSystemSettings.isSelected());
		ClientDiagnostics.getInstance().setExportWorkstationSettings(cbExportWorkstationSettings.isSelected());
		ClientDiagnostics.getInstance().setReportServerLog(cbReportServerLog.isSelected());
		ClientDiagnostics.getInstance().setReportServerHeapStart(cbReportServerHeap.isSelected());
		ClientDiagnostics.getInstance().setClientCalls(cbClientCalls.isSelected());
	}

	/**
	 * Stops diagnostics automatically once the configured run time (in minutes) has passed.
	 */
	private void timeout() {
		// Waits on a plain background thread and hands the stop to the event dispatch thread. The
		// isStarted check skips the stop if the user already stopped diagnostics by hand before
		// the time ran out, and the thread check skips it if a newer run has started since.
		Thread thread = new Thread(() -> {
			try {
				// The delay is minutes times 60 times 1000. For example, a run time of 10 gives
				// 600,000 ms, with the final factor long.
				Thread.sleep(60 * tdp.getTimeToRun() * 1000L);
				// The running thread is captured so the queued task can compare it with the field
				// on the event thread.
				Thread self = Thread.currentThread();
				SwingUtilities.invokeLater(() -> {
					if (timeoutThread == self && ClientDiagnostics.getInstance().isStarted()) {
						btnStopActionPerformed();
					}
				});
			} catch (InterruptedException e) {
				// An interrupted wait is logged, the interrupt flag is restored, and no stop is
				// attempted.
				ExceptionHandler.handleWithLogOnly(e, "Encountered InterruptedException");
				Thread.currentThread().interrupt();
			}
		});

		// A later timeout call overwrites this field, so an earlier sleeping thread still wakes
		// but its callback no longer matches and does nothing.
		timeoutThread = thread;
		thread.start();
	}

	/**
	 * Test if Report Server cluster is connected.
	 * 
	 * @return true if Report Server cluster is connected, false otherwise
	 */
	private boolean isReportServerClusterConnected() {
		try {
			// Every call attempts a connection. Only ServerArchipelException counts as
			// disconnected; any other exception propagates to the caller.
			PrintingEngineManager.getInstance().connectReportServer(false);
		} catch (ServerArchipelException sae) {
			return false;
		}
		return true;
	}
}
