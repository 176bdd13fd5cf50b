/*
 * Runs one cart at a time through three steps driven by stateChanged. The container scan shows the
 * owner and passes the owner customer to the weighing category field. Choosing a category moves
 * the focus to the weight and starts the scale if one is attached, and a weight from the scale or
 * the keypad registers the weighing on the server. The line returned by the server is added to the
 * ticket table, then resetScan clears every field and reopens the scanner's ports for the next
 * cart. The table reports its selection changes through stateChanged, which keeps the Process and
 * Select all buttons in step.
 */
package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.fields.WeighingCategoryTS;
import obvatia.ts.fields.WeightTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * Continuous soil weighing (screen 1 of TSAppContinuousSoilWeighing): each scanned soil cart is
 * weighed (scale or keypad) under a weighing category of its customer and becomes a line of that
 * customer's open soil weighing ticket. The selected tickets are processed together.
 */
public class ScreenContinuousWeighingScan extends ScreenEntityFieldsTS {

	private static final long serialVersionUID = 1L;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContinuousSoilWeighing_Res");

	private ContainerIDCodeTS containerIDCode;
	private WeighingCategoryTS tsWeighingCategory;
	private WeightTS tsWeight;
	private JLabel lblCustomer;
	private WeighingTicketForContainerTable ticketsTable;
	private ButtonTS btnProcess;
	private ButtonTS btnSelectAll;

	public ScreenContinuousWeighingScan(DTODialogInfo dialogInfo, TSAppContinuousSoilWeighing parentTS) {
		super(dialogInfo);
		setTSParent(parentTS);
	}

	@Override
	protected void initialize() {
		// Scans arrive as in-scans from the listed serial device types.
		containerIDCode = new ContainerIDCodeTS(getDialogInfo(), ContainerIDCodeTS.SCANFIELD_TYPE_INSCAN,
				new String[] {"BAR", "CHP", "MAT", "PRN"});
		tsWeighingCategory = new WeighingCategoryTS(getDialogInfo(), true);
		tsWeight = new WeightTS(getDialogInfo(), true);
		lblCustomer = new JLabel(" ");
		addEntityField(containerIDCode);
		addEntityField(tsWeighingCategory);
		addEntityField(tsWeight);
		ticketsTable = new WeighingTicketForContainerTable(getDialogInfo(), this);
	}

	@Override
	protected void jbInit() {
		panelKeypad = new JPanel();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// The customer label takes the row that displayWithLabel returns, and each later display
		// result plus one gives the next free row.
		int row = containerIDCode.displayWithLabel(1, 1, 3, 2, gridBagPanel, new JLabel(res.getString("lblContainer")));
		gridBagPanel.addFilledComponent(lblCustomer, row++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		row = tsWeighingCategory.display(row, gridBagPanel) + 1;
		row = tsWeight.display(row, gridBagPanel, 1) + 1;
		gridBagPanel.addComponent(containerIDCode.getMessageArea(), row++, 1, 3, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
				1.0, 0.3, new Insets(0, 0, 0, 0));
		ticketsTable.setPreferredSize(new Dimension(780, 220));
		gridBagPanel.addComponent(ticketsTable, row, 1, 3, 1);
		// The keypad panel sits to the right of all fields, starting at row 1 and spanning 10
		// rows.
		gridBagPanel.addAnchoredComponent(panelKeypad, 1, 4, 1, 10, GridBagConstraints.NORTHEAST);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
	}

	@Override
	protected Box createToolBar() {
		btnProcess = new ButtonTS();
		// F10 triggers processing, F5 selects every row and Escape stops the application.
		btnProcess.setAction(new ActionTS(getDialogInfo(), res.getString("button.process"), KeyEvent.VK_F10, "/obvatia/ts/icons/Process.gif") {
			@Override
			public void actionPerformed(ActionEvent e) {
				processSelectedTickets();
			}
		});
		btnSelectAll = new ButtonTS();
		btnSelectAll.setAction(new ActionTS(getDialogInfo(), res.getString("button.selectAll"), KeyEvent.VK_F5, "/obvatia/ts/icons/Ok.gif") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Select all does nothing on an empty table.
				if (ticketsTable.getNumberOfRowsInGrid() > 0) {
					ticketsTable.selectAll();
				}
			}
		});
		ButtonTS btnQuit = new ButtonTS();
		btnQuit.setAction(new ActionTS(getDialogInfo(), res.getString("button.stop"), KeyEvent.VK_ESCAPE, "/obvatia/ts/icons/Cancel.gif") {
			@Override
			public void actionPerformed(ActionEvent e) {
				shutDownApplication();
			}
		});
		JPanel panel = new JPanel(new GridLayout(1, 3, 4, 1));
		panel.add(btnSelectAll);
		panel.add(btnProcess);
		Box toolBar = Box.createHorizontalBox();
		toolBar.add(panel);
		toolBar.add(Box.createHorizontalGlue());
		toolBar.add(btnQuit);
		return toolBar;
	}

	@Override
	public void setInitialMode() {
		resetScan();
		// The scan field's COM devices panel is handed to the parent application for display.
		JPanel comPanel = new JPanel(new GridLayout(1, 1));
		comPanel.setOpaque(false);
		comPanel.add(containerIDCode.getCOMDevicesPanel());
		getTSParent().setCOMPanel(comPanel);
		updateButtons();
	}

	/** Ready for the next cart: the container field has the focus and its ports are open. */
	private void resetScan() {
		containerIDCode.clear();
		containerIDCode.setContainerScanInfo(null);
		tsWeight.clearField();
		// The scale stops sending, so no reading can arrive before the next cart and its category
		// are chosen.
		tsWeight.stopSendingEvents();
		tsWeighingCategory.setDataObject(null);
		lblCustomer.setText(" ");
		containerIDCode.setFocused(true);
		setFocusedField(containerIDCode);
		// The ports closed in containerScanned are opened again only here.
		containerIDCode.openComPorts();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == containerIDCode) {
			containerScanned(containerIDCode.getContainerScanInfo());
		} else if (e.getSource() == tsWeighingCategory) {
			askWeight();
		} else if (e.getSource() == tsWeight) {
			registerWeighing();
		} else if (e.getSource() == ticketsTable) {
			updateButtons();
		}
	}

	private void containerScanned(ContainerScanInfo scanInfo) {
		if (scanInfo == null) {
			return;
		}
		lblCustomer.setText(scanInfo.getContainerTypeCode() + " | " + scanInfo.getContainerTypeDescr() + "   "
				+ scanInfo.getOwnerCustomerNumber() + " | " + scanInfo.getOwnerCustomerName());
		// The scanner ports close once a cart is scanned, so no further scan can replace the cart
		// while it is being weighed.
		containerIDCode.closeComPorts();
		tsWeighingCategory.setCustomerID(scanInfo.getOwnerCustomer_ID());
		tsWeighingCategory.setFocused(true);
		setFocusedField(tsWeighingCategory);
	}

	/** The weight comes from the scale when there is one, otherwise it is typed. */
	private void askWeight() {
		// Without a chosen category the focus stays where it is.
		if (tsWeighingCategory.getDataObject() == null) {
			return;
		}
		tsWeight.setFocused(true);
		setFocusedField(tsWeight);
		// With no scale attached, the weight field only takes the focus and waits for keypad
		// input.
		if (tsWeight.isWeighingScaleAttached()) {
			tsWeight.startSendingEvents();
			tsWeight.sendInitStringWScale();
		}
	}

	@Override
	public void keypadTextEntered(String keypadText) {
		super.keypadTextEntered(keypadText);
		// Only a typed weight above zero registers; an entry of 0 leaves the weight field waiting.
		if (tsWeight.isFocused() && tsWeight.getGrossWeight() > 0) {
			registerWeighing();
		}
	}

	/** Adds the weighed cart as a line of its customer's soil weighing ticket. */
	private void registerWeighing() {
		ContainerScanInfo scanInfo = containerIDCode.getContainerScanInfo();
		WeighingCategory category = (WeighingCategory) tsWeighingCategory.getDataObject();
		// All three values are needed; if one is missing, the method returns without changing any
		// field.
		if (scanInfo == null || category == null || tsWeight.getGrossWeight() <= 0) {
			return;
		}
		// Example: a gross weight of 80 with a tare of 95 is refused; only the weight is cleared,
		// so the container and category stay and the cart can be weighed again.
		if (tsWeight.getGrossWeight() < scanInfo.getTareWeight()) {
			OptionPaneTS.showMessageDialog(this, res.getString("msgGrossWeightBelowTare"), res.getString("error"), JOptionPane.ERROR_MESSAGE);
			tsWeight.clearField();
			return;
		}
		WeighingTicketLine line = new WeighingTicketLine();
		// The container is referenced by id only, and the tare is copied from the scan info, so
		// the line keeps the tare known at scan time.
		line.setContainer(new Container(scanInfo.getContainerID()));
		line.setWeighingCategory(category);
		line.setGrossWeight(tsWeight.getGrossWeight());
		line.setTareWeight(scanInfo.getTareWeight());
		line.setWeighingSequenceNr(tsWeight.getSequenceNr());
		line.setWeighingTimestamp(tsWeight.getWeightTimestamp());
		line.setWeightDecimals(tsWeight.getWeightDecimals());
		try {
			// The server updates the container and returns the created line, and that returned
			// line is what the table shows.
			ticketsTable.addNewLine(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateContainerAndCreateWeighingTicketLine(line));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		// The next cart starts even when the server call failed, so that cart has to be scanned
		// and weighed again.
		resetScan();
		updateButtons();
	}

	/** Processes the tickets of the selected lines and removes their lines. */
	private void processSelectedTickets() {
		List<WeighingTicketLine> lines = ticketsTable.getSelectedWeighingTicketLines();
		if (lines == null) {
			return;
		}
		// Several lines can share a ticket; the LinkedHashMap keeps one entry per ticket id in
		// first-seen order, so lines of tickets 7, 7 and 9 give the ids 7 and 9.
		Map<Long, WeighingTicket> tickets = new LinkedHashMap<>();
		for (WeighingTicketLine line : lines) {
			tickets.putIfAbsent(line.getWeighingTicket().getID(), line.getWeighingTicket());
		}
		long[] ids = tickets.keySet().stream().mapToLong(Long::longValue).toArray();
		try {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processMultipleWeighingTickets(ids);
			// Lines are removed only when the server call returned without an exception; on
			// failure the table stays as it was.
			ticketsTable.removeProcessedTickets(new ArrayList<>(tickets.values()));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		updateButtons();
	}

	public void updateButtons() {
		if (btnProcess == null) {
			return; // called by the table before the tool bar exists
		}
		// Process needs a selected row, and Select all needs at least one row.
		btnProcess.setEnabled(ticketsTable.hasSelectedRow());
		btnSelectAll.setEnabled(ticketsTable.getNumberOfRowsInGrid() > 0);
	}

	/** Closes the application, after confirmation when tickets are still unprocessed. */
	public void shutDownApplication() {
		// With rows left, the user must answer Yes to quit; any other answer keeps the screen
		// open.
		if (ticketsTable.getNumberOfRowsInGrid() > 0 && OptionPaneTS.showConfirmDialog(this, res.getString("msgUnprocessedTickets"),
				res.getString("error"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		// The scale and the scanner ports are released before the parent shuts down.
		tsWeight.stopSendingEvents();
		containerIDCode.closeComPorts();
		getTSParent().shutDown();
	}
}
