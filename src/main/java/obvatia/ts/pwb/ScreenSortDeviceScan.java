/*
 * Scans items into the sorting device and lists the workstation's sort sessions. The constructor
 * finds the command port of this workstation, opens it and stores it in the static field. Each
 * scan from idCodeField reaches scanPerformed. There the server gives the item's location, the
 * device messages for the load action are filled with that location and handed to the port with
 * their delay, and the session table is reloaded. setInitialMode shows the scanner's COM panel and
 * starts reading, and close undoes both. Quit also shuts down the scanner and the port before
 * ending the application.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.DTOSortDeviceInfo;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.pwb.LTXSortSession;
import obvatia.bl.pwb.LTXSortingDeviceMessage;
import obvatia.comm.PortManager;
import obvatia.comm.SortDeviceCommandPort;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.ts.ActionTS;
import obvatia.ts.ScreenTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TableTS;
import obvatia.ts.pwb.model.SortSessionTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Main screen (12) of the sort device scan: the open sort sessions of the workstation's sorting
 * station, and the scan field. A scanned item gets its location in the sorting device, and the
 * device is told (through the command port shared by the sort device screens) to open it.
 */
public class ScreenSortDeviceScan extends ScreenTS {

	private static final long serialVersionUID = 1L;
	/** Device message action sent for the location of a scanned item. */
	private static final int ACTION_LOAD_LOCATION = 1;

	/** Port of the sorting device, shared by the screens and dialogs of the application. */
	public static SortDeviceCommandPort sortDeviceCommandPort;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
	private final JIDCodeFieldNew idCodeField;
	private final JTextPane txtMessage = new JTextPane();
	private final SortSessionTableModel sessionsModel = new SortSessionTableModel();
	private final TableTS sessionsTable;

	public ScreenSortDeviceScan(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleTSSortDeviceScan"));
		try {
			// A failure here is shown in a dialog and the screen is still built, so the port field
			// can be left unset or unopened.
			sortDeviceCommandPort = new PortManager(dialogInfo).searchSortDeviceCommandPort(ABSSettings.getWorkstationSettings());
			sortDeviceCommandPort.openPortAndStartThread();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		idCodeField = new JIDCodeFieldNew(dialogInfo);
		// Every scan from the field is passed to scanPerformed.
		idCodeField.setScanConsumer(this::scanPerformed);
		txtMessage.setEditable(false);
		txtMessage.setFont(ABSScanSettings.MESSAGE_FONT);
		txtMessage.setPreferredSize(new Dimension(600, 90));
		TableColumnModel columns = new DefaultTableColumnModel();
		// There are five session columns, with widths in pixels for model columns 0 to 4.
		int[] widths = {120, 300, 110, 110, 110};
		for (int i = 0; i < widths.length; i++) {
			columns.addColumn(new TableColumn(i, widths[i]));
		}
		sessionsTable = new TableTS(sessionsModel, columns);
		sessionsTable.setFont(TSSettings.TABLE_FONT);

		JPanel scanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		scanPanel.add(new JLabel(res.getString("lblIDCode")));
		scanPanel.add(idCodeField);
		setLayout(new BorderLayout(5, 5));
		add(scanPanel, BorderLayout.NORTH);
		add(new JScrollPane(sessionsTable), BorderLayout.CENTER);
		add(txtMessage, BorderLayout.SOUTH);
	}

	/** Reloads the sort sessions of the workstation. */
	public void refreshTable() {
		SelectionCriteria sc = new SelectionCriteria();
		// Only sessions whose workstation_id equals this workstation's id are loaded.
		sc.addCondition("workstation_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getWorkstationSettings().getID()),
				SelectionCriteria.AND);
		try {
			List<LTXSortSession> sessions = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, LTXSortSession.class);
			// A null result shows an empty table.
			sessionsModel.setDataArray(sessions == null ? new ArrayList<>() : sessions);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
	}

	@Override
	public void setInitialMode() {
		// The sessions are reloaded first; then the scanner's COM panel is shown and reading
		// starts.
		refreshTable();
		getTSParent().setCOMPanel(idCodeField.getCOMDevicesPanel());
		idCodeField.startReading();
	}

	@Override
	public void close() {
		// Reading stops before the panel is removed. The command port stays open, because only
		// Quit closes it.
		idCodeField.stopReading();
		getTSParent().removeCOMPanel(idCodeField.getCOMDevicesPanel());
	}

	/** Asks the server where the scanned item goes and has the device open that location. */
	private void scanPerformed(ScanEvent event) {
		// On a failed read the scanner's error is shown and the field is cleared; nothing goes to
		// the server or the device.
		if (!event.isScanOk()) {
			showMessage(false, event.getErrorMessage());
			return;
		}
		try {
			IPWBMgr pwbMgr = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo());
			long workstationId = ABSSettings.getWorkstationSettings().getID();
			DTOSortDeviceInfo location = pwbMgr.processURIforSortDeviceScan(event.getIDCode(), workstationId);
			// Only the commands for ACTION_LOAD_LOCATION are fetched, and a null list sends
			// nothing.
			List<LTXSortingDeviceMessage> messages = pwbMgr.getCommandsForDevice(workstationId, 0, List.of(ACTION_LOAD_LOCATION));
			for (LTXSortingDeviceMessage message : messages == null ? List.<LTXSortingDeviceMessage>of() : messages) {
				// Each message is filled with the location's row, position, customer, client,
				// department and room plus the scanned code, and is handed to the port with that
				// message's own delay time.
				sortDeviceCommandPort.addLocationToBeSent(new SortDeviceCommandPort.Command(message.fillMessage(location.getRowCode(),
						location.getPositionCode(), location.getCustomerNumber(), location.getCustomerName(), location.getClientNumber(),
						location.getClientSearchName(), location.getDepartmentNumber(), location.getRoom(), event.getIDCode(), 0),
						message.getDelayTime()));
			}
			// The row and position are shown even when no device command was found.
			showMessage(true, res.getString("titleRowPosition") + " " + location.getRowCode() + " / " + location.getPositionCode());
			refreshTable();
		} catch (Exception ex) {
			// The error goes only to the log, and the operator sees it in the message area, where
			// the field is cleared for the next scan.
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
			showMessage(false, ex.getMessage());
		}
	}

	private void showMessage(boolean ok, String message) {
		// Whether the result is ok or not, the ID field is emptied so that the next scan starts on
		// a blank field.
		txtMessage.setBackground(ok ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		txtMessage.setText(message);
		idCodeField.setText("");
	}

	private LTXSortSession getSelectedSession() {
		int row = sessionsTable.getSelectedRow();
		// Returns null with no selection (-1). The view row is turned into a model row, so the
		// right session is found when the table view is reordered.
		return row < 0 ? null : (LTXSortSession) sessionsModel.getObjectAt(sessionsTable.convertViewRowToModelRow(row));
	}

	@Override
	public Action getActionOption(int optionNumber) {
		switch (optionNumber) {
		case 1:
			return new ActionTS(getDialogInfo(), res.getString("btnNewSession"), KeyEvent.VK_F2, "/obvatia/ts/icons/newbatch.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					getTSParent().showScreen(PWBSettings.SCREEN_SORT_DEVICE_SCAN_NEW_SESSION);
				}
			};
		case 2:
			return new ActionTS(getDialogInfo(), res.getString("btnInfo"), KeyEvent.VK_F3, "/obvatia/ts/icons/Find.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					getTSParent().showScreen(PWBSettings.SCREEN_SORT_DEVICE_INFO);
				}
			};
		case 3:
			return new ActionTS(getDialogInfo(), res.getString("titleOffLoad"), KeyEvent.VK_F10, "/obvatia/ts/icons/Process.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					LTXSortSession session = getSelectedSession();
					// Nothing opens without a selected session; after the dialog the session table
					// is reloaded.
					if (session != null) {
						new DialogOffLoadSession(getDialogInfo(), (Frame) getTSParent()).showDialog(session);
						refreshTable();
					}
				}
			};
		case 6:
			return new ActionTS(getDialogInfo(), 2) {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Stops reading, shuts the scanner down, closes the port if one was found, and
					// then ends the application.
					close();
					idCodeField.shutdown();
					if (sortDeviceCommandPort != null) {
						sortDeviceCommandPort.close();
					}
					getTSParent().shutDown();
				}
			};
		default:
			return null;
		}
	}
}
