/*
 * Runs a touch-screen container shipping scan: the user scans a container, scans one or more
 * packing notes into it, captures or types a weight, and then processes the container on the
 * server, with optional delivery and consignment note printing. The scan fields and the weight
 * fields report back through stateChanged, which sends each event source to its own handler. Those
 * handlers fill the redisplay fields and the packing note table, and move focus and COM port
 * listening between the container and packing note fields. Settings and module flags are read once
 * in initialize and decide which steps processing runs. jbInit and createToolBar use components
 * and flags that initialize creates, so initialize has to run first.
 */
package obvatia.ts.containerscan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.dto.delivery.DTOContainerWeightInfo;
import obvatia.dto.delivery.DTOTSRouteExtraInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.TSPrintConsignmentNote;
import obvatia.ts.TSSettings;
import obvatia.ts.UI.JFlagsDialogUI;
import obvatia.ts.counting.DialogSelectDate;
import obvatia.ts.fields.DateRedisplayTS;
import obvatia.ts.pwb.EmployeeDialog;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

public class ScreenContainerScan extends ScreenEntityFieldsTS {

	/**
	 * Supplies every label, button text and message on this screen, and is loaded once for the
	 * class.
	 */
	private static ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");

	private ButtonTS btnProcess;
	private ButtonTS btnStopAndExit;
	private ButtonTS btnCaptureWeight;
	private ButtonTS btnDetails;
	private ButtonTS btnRemove;
	private ButtonTS noteUp;
	private ButtonTS noteDown;

	private JABSFaddingLabel previousScan1Label;
	private JABSFaddingLabel previousScan2Label;
	private JABSFaddingLabel dummyLabel;
	private JABSFaddingLabel dummyLabel2;
	private JABSFaddingLabel lblPackingNotesTable;

	private PackingNoteIDCodeTS packingNoteIDCode;
	private ContainerIDCodeTS containerIDCode;
	private JLabel lblCartID;
	private JLabel lblCartType;
	private JLabel lblCustomer;
	private JLabel lblDepartment;
	private JLabel lblDeliveryDate;
	private JLabel lblCalculatedWeight;
	private JLabel lblRealWeight;
	private JLabel packingNoteLabel;
	private JLabel lblWeightUnit;
	private JLabel lblTareWeight;
	private JLabel lblGrossWeight;

	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtDepartment;
	private JABSRedisplayField txtCartType;
	private JABSRealRedisplayField txtCalculatedWeight;
	private JABSRealRedisplayField txtTareWeight;

	/**
	 * Real weight field. When the user presses Enter in it, the gross weight is derived as real
	 * weight plus tare.
	 */
	private transient JABSRealRedisplayFieldEditable tsWeight;
	/**
	 * Gross weight entity field, fed by an attached weighing scale or by manual entry. It also
	 * receives the container's tare through setTareWeight.
	 */
	private transient ContainerWeightTS tsGrossWeight;
	private DateRedisplayTS tsDeliveryDate;
	/**
	 * Entity field built around tsWeight by wrapperForTsWeight, so that a real weight set through
	 * it raises stateChanged.
	 */
	private EntityFileldTS tsWeightEntityField;

	private ActionDetails actionDetails;
	private ActionCaptureWeight actionCaptureWeight;
	private ActionProcess actionProcess;
	private ActionStop actionStop;
	private ActionMoveUp actionMoveNoteUp;
	private ActionMoveDown actionMoveNoteDown;
	private ActionRemovePackingNote actionRemovePackingNote;

	/**
	 * Holds the packing notes scanned into the current container. Its selection state decides
	 * whether most toolbar buttons are enabled.
	 */
	private PakingNoteTable packingNotesTable;

	/**
	 * Delivery date used for processing. After a cancelled date dialog it is null, which stops
	 * processing. It also serves as the start date for consignment note generation.
	 */
	private Date selectedDate;
	/**
	 * Holds the EMPIDRECORDEDATPROCESSDN setting. Above 0, processing may require an employee
	 * dialog first.
	 */
	private int empIDRecordedAtProcessDN;

	private ButtonTS btnConsNote;

	/**
	 * Route chosen in the date and route dialog. When no route was chosen it is null, and
	 * consignment printing is then passed -1.
	 */
	private DTOTSRouteExtraInfo selectedRoute;
	/**
	 * Holds the CONTAINERSHIPPINGCONFIRM setting. With the linen module, its confirm value makes
	 * processing open the date and route dialog.
	 */
	private int ssContainerShippingConfirm;
	/**
	 * Holds the CONFIRMPRINTCONSNOTE setting. With the linen module, only its print value allows
	 * the consignment note print question.
	 */
	private int ssConfirmPrintConsignmentNote;
	private boolean hasPackingAssistant;
	private boolean hasPackingAssistantAndroid;
	private boolean hasLinenModule;
	private boolean hasTLA;
	private boolean hasExchangeCartAssistant;
	/**
	 * Both dialogs are kept in fields so that destroyDateAndRouteSelectionDlg can release them on
	 * the next processing run or on close.
	 */
	private SelectDateAndRouteScreen dateAndRouteSelection;
	private CustomerRouteSelectionForConsNoteTSDialog generateConsNoteDlg;

	
	public ScreenContainerScan(DTODialogInfo dialogInfo, MainApplicationSimpleHeaderTS parentTS) {
		super(dialogInfo);
		setTSParent(parentTS);
	}

	
	@Override
	protected void initialize() {
		// Sets the decimals for manual weight entry. The real and tare fields use it, so derived
		// gross and real weights are rounded to this many places.
		int decimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
		empIDRecordedAtProcessDN = ProxyAppServer.getInstance().getIntegerSettingValue("EMPIDRECORDEDATPROCESSDN");
		ssContainerShippingConfirm = ProxyAppServer.getInstance().getIntegerSettingValue("CONTAINERSHIPPINGCONFIRM");
		ssConfirmPrintConsignmentNote = ProxyAppServer.getInstance().getIntegerSettingValue("CONFIRMPRINTCONSNOTE");
		// These module flags decide whether notes already scanned for a container are reloaded,
		// whether the consignment note button is shown, and which prompts processing shows.
		hasPackingAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGASSISTANT);
		hasPackingAssistantAndroid = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGASSISTANTANDROID);
		hasLinenModule = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
		hasTLA = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
		hasExchangeCartAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.EXCHANGECARTASSISTANT);
		
		tsWeight = new JABSRealRedisplayFieldEditable(10, decimals);
		tsWeight.setPreferredSize(TSSettings.TEXT_FIELD_SIZE_SHORT);
		tsWeight.setFont(TSSettings.TEXT_FIELD_FONT);
		tsWeight.setMinimumSize(TSSettings.TEXT_FIELD_SIZE_SHORT);
		tsWeight.setEnabled(true);
		tsWeight.setEditable(true);
		tsWeight.setHorizontalAlignment(JTextField.LEFT);
		// Pressing Enter here turns a typed real weight into a gross weight by adding the tare.
		tsWeight.addActionListener( e -> actionCalculateGrossWeight());
		tsWeightEntityField = wrapperForTsWeight();

		tsGrossWeight = new ContainerWeightTS(getDialogInfo());
		tsGrossWeight.getTextField().setPreferredSize(TSSettings.TEXT_FIELD_SIZE_SHORT);
		tsGrossWeight.getTextField().setMinimumSize(TSSettings.TEXT_FIELD_SIZE_SHORT);
		tsGrossWeight.getTextField().setFont(TSSettings.TEXT_FIELD_FONT);
		tsGrossWeight.setParent(this);
		// When the gross weight text field gains focus, it becomes the screen's focused entity
		// field.
		addFocus(tsGrossWeight);
		
		dummyLabel = new JABSFaddingLabel();
		dummyLabel.setText("     ");

		dummyLabel2 = new JABSFaddingLabel();
		dummyLabel2.setText("     ");

		lblCartID = new JLabel();
		lblCartID.setText(res.getString("screen.cartid"));
		lblCartID.setFont(TSSettings.BUTTON_DIGIT_FONT);

		// Overriding actionsBeforeScan clears the table, customer, weights and cart type before
		// each container scan is handled, so notes from the previous container do not carry over.
		containerIDCode = new ContainerIDCodeTS(getDialogInfo(), 1, new String[] {"BAR", "CHP", "MAT", "PRN"}) {
			@Override
			public void actionsBeforeScan() {
				ScreenContainerScan.this.resetFields();
			}
		};
		containerIDCode.setParent(this);
		
		previousScan1Label = new JABSFaddingLabel();
		previousScan1Label.setText(res.getString("screen.previousscan"));

		lblCartType = new JLabel();
		lblCartType.setText(res.getString("screen.carttype"));
		lblCartType.setFont(TSSettings.BUTTON_FONT);
		txtCartType = new JABSRedisplayField();
		txtCartType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		packingNoteLabel = new JLabel();
		packingNoteLabel.setText(res.getString("screen.packingNote"));
		packingNoteLabel.setFont(TSSettings.BUTTON_DIGIT_FONT);
		
		
		packingNoteIDCode = new PackingNoteIDCodeTS(getDialogInfo(), new String[] {"BAR", "CHP", "MAT",	"PRN"});
		packingNoteIDCode.setParent(this);
		// Both scan fields write to the container field's message area, which jbInit places once
		// at the bottom of the screen.
		packingNoteIDCode.setMessageArea(containerIDCode.getMessageArea());

		previousScan2Label = new JABSFaddingLabel();
		previousScan2Label.setText(res.getString("screen.previousscan"));

		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("screen.lblcustomer"));
		lblCustomer.setFont(TSSettings.BUTTON_FONT);
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

		lblDeliveryDate = new JLabel();
		lblDeliveryDate.setText(res.getString("screen.lbldeliverydate"));
		lblDeliveryDate.setFont(TSSettings.TEXT_FIELD_FONT);
		
		lblDepartment = new JLabel();
		lblDepartment.setText(res.getString("screen.lbldepartment"));
		lblDepartment.setFont(TSSettings.BUTTON_FONT);
		txtDepartment = new JABSRedisplayField();
		txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

		lblPackingNotesTable = new JABSFaddingLabel();
		lblPackingNotesTable.setText(res.getString("screen.lblpacknotes"));

		lblCalculatedWeight = new JLabel();
		lblCalculatedWeight.setText(res.getString("screen.lblCalculatedW") + " ");
		lblCalculatedWeight.setFont(TSSettings.TEXT_FIELD_FONT);
		txtCalculatedWeight = new JABSRealRedisplayField(10, 2);
		txtCalculatedWeight.setPreferredSize(TSSettings.TEXT_FIELD_SIZE_SHORT);
		txtCalculatedWeight.setFont(TSSettings.TEXT_FIELD_FONT);
		txtCalculatedWeight.setEditable(false);
		txtCalculatedWeight.setBackground(Color.WHITE);

		lblRealWeight = new JLabel();
		lblRealWeight.setText(res.getString("screen.lblRealWeight") + " ");
		lblRealWeight.setFont(TSSettings.TEXT_FIELD_FONT);

		lblTareWeight = new JLabel();
		lblTareWeight.setText(res.getString("screen.lblTareWeight") + " ");
		lblTareWeight.setFont(TSSettings.TEXT_FIELD_FONT);

		lblGrossWeight = new JLabel();
		lblGrossWeight.setText(res.getString("screen.lblGrossWeight") + " ");
		lblGrossWeight.setFont(TSSettings.TEXT_FIELD_FONT);

		txtTareWeight = new JABSRealRedisplayField(10, decimals);
		txtTareWeight.setPreferredSize(TSSettings.TEXT_FIELD_SIZE_SHORT);
		txtTareWeight.setFont(TSSettings.TEXT_FIELD_FONT);
		txtTareWeight.setMinimumSize(TSSettings.TEXT_FIELD_SIZE_SHORT);
		txtTareWeight.setEnabled(false);

		tsDeliveryDate =  new DateRedisplayTS();
		tsDeliveryDate.setPreferredSize(TSSettings.MIN_TEXT_FIELD_SIZE_2);
		tsDeliveryDate.setFont(TSSettings.BUTTON_FONT);

		noteUp = new ButtonTS();
		noteDown = new ButtonTS();
		noteUp.setPreferredSize(new Dimension(40, 40));
		noteDown.setPreferredSize(new Dimension(40, 40));
		
		actionMoveNoteUp = new ActionMoveUp(getDialogInfo(), "");
		actionMoveNoteDown = new ActionMoveDown(getDialogInfo(), "");
		noteUp.setAction(actionMoveNoteUp);
		noteDown.setAction(actionMoveNoteDown);
		// The move buttons start disabled. updateButtons enables each one only when a row is
		// selected and the table allows moving in that direction.
		noteUp.setEnabled(false);
		noteDown.setEnabled(false);

		String weightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
		lblWeightUnit = new JLabel();
		lblWeightUnit.setFont(TSSettings.TEXT_FIELD_FONT);
		lblWeightUnit.setText(" " + weightUnit);
		lblWeightUnit.setVisible(true);		
		
		addEntityField(containerIDCode);
		addEntityField(packingNoteIDCode);
		addEntityField(tsGrossWeight);
		addEntityField(tsWeightEntityField);
		
		packingNotesTable = new PakingNoteTable(getDialogInfo(), this);
		// The table is handed the calculated weight field, which getTotalCalculatedWeight and
		// getContainerWeightInfo later read.
		packingNotesTable.setTxtCalculatedWeight(txtCalculatedWeight);
	}
	

	@Override
	protected void jbInit(){	
		panelKeypad = new JPanel();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
				
		int rowIndex = 1;
		// displayWithLabel returns the row index to continue from. The cart type label and value
		// below are placed at rowIndex - 2 and rowIndex - 1 in column 4, on the rows the container
		// field has just used.
		rowIndex = containerIDCode.displayWithLabel(rowIndex, 1, 3, 2, gridBagPanel, lblCartID);

		JPanel panelType = new JPanel(new FlowLayout());
		panelType.add(lblCartType);
		panelType.add(txtCartType);
		gridBagPanel.addComponent(lblCartType, rowIndex - 2, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0.0, 0.0, new Insets(11, 0, 0, 0));
		gridBagPanel.addComponent(txtCartType, rowIndex - 1, 4, 1, 1);
		gridBagPanel.addFilledComponent(previousScan1Label, rowIndex++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		
		rowIndex = packingNoteIDCode.displayWithLabel(rowIndex, 1, 4, 2, gridBagPanel, packingNoteLabel);

		gridBagPanel.addFilledComponent(previousScan2Label, rowIndex++, 1, 4, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(lblCustomer, rowIndex, 1, 1, 1);
		gridBagPanel.addComponent(txtCustomer, rowIndex, 2, 1, 1);
		gridBagPanel.addAnchoredComponent(lblDeliveryDate, rowIndex, 3, 1, 1, GridBagConstraints.EAST);
		gridBagPanel.addComponent(tsDeliveryDate, rowIndex++, 4, 1, 1);
		
		gridBagPanel.addComponent(lblDepartment, rowIndex, 1, 1, 1);
		gridBagPanel.addComponent(txtDepartment, rowIndex, 2, 2, 1);
		
		// The down and up buttons sit side by side at the east end of the department row.
		JPanel panel = new JPanel(new GridLayout(1, 2, 5, 0));
		panel.add(noteDown);
		panel.add(noteUp);
		gridBagPanel.addAnchoredComponent(panel, rowIndex++, 4, 1, 1, GridBagConstraints.EAST);

		gridBagPanel.addFilledComponent(lblPackingNotesTable, rowIndex++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		packingNotesTable.setPreferredSize(new Dimension(850, 180));
		gridBagPanel.addComponent(packingNotesTable, rowIndex++, 1, 4, 1);
		
		gridBagPanel.addFilledComponent(dummyLabel, rowIndex++, 1, 4, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(lblCalculatedWeight, rowIndex, 1, 1, 1);
		Box calculatedWeightBox = Box.createHorizontalBox();
		calculatedWeightBox.add(txtCalculatedWeight);
		calculatedWeightBox.add(lblWeightUnit);
		gridBagPanel.addComponent(calculatedWeightBox, rowIndex, 2, 1, 1);
		
		gridBagPanel.addComponent(lblRealWeight, rowIndex, 3, 1, 1);
		Box boxReal = Box.createHorizontalBox();
		boxReal.add(tsWeight);
		// A Swing component has only one parent, so each add moves lblWeightUnit; it ends up in
		// grossWeightUnitBox only.
		boxReal.add(lblWeightUnit);
		gridBagPanel.addComponent(boxReal, rowIndex, 4, 1, 1);

		rowIndex++;
		gridBagPanel.addComponent(lblTareWeight, rowIndex, 1, 1, 1);
		Box tareWeightBox = Box.createHorizontalBox();
		tareWeightBox.add(txtTareWeight);
		tareWeightBox.add(lblWeightUnit);
		gridBagPanel.addComponent(tareWeightBox, rowIndex, 2, 1, 1);
		
		gridBagPanel.addComponent(lblGrossWeight, rowIndex, 3, 1, 1);
		
		// display returns the row index to continue from, and the unit label box then goes in
		// column 2 of that row.
		rowIndex = tsGrossWeight.display(rowIndex, 4, gridBagPanel);
		Box grossWeightUnitBox = Box.createHorizontalBox();
		grossWeightUnitBox.add(lblWeightUnit);
		gridBagPanel.addComponent(grossWeightUnitBox, rowIndex, 2, 1, 1);

		rowIndex++;
		// The shared message area spans five columns and four rows and, with weights of 1.0, takes
		// all extra space.
		gridBagPanel.addComponent(containerIDCode.getMessageArea(), rowIndex, 1, 5, 4, GridBagConstraints.NORTH, GridBagConstraints.BOTH, 1.0, 1.0, new Insets(0, 0, 0, 0));

		// The keypad sits in column 5, from row 1 across 16 rows, to the right of all other rows.
		gridBagPanel.addAnchoredComponent(panelKeypad, 1, 5, 1, 16, GridBagConstraints.NORTHEAST);

		add(gridBagPanel, BorderLayout.CENTER);
	}

	
	@Override
	protected Box createToolBar() {
		// Each action's constructor binds a key and an icon: F2 opens details, F7 captures weight,
		// F10 processes, F11 generates consignment notes, Escape stops and F8 deletes a note.
		actionDetails = new ActionDetails(getDialogInfo(), res.getString("button.details"));
		actionCaptureWeight = new ActionCaptureWeight(getDialogInfo(), res.getString("button.captureweight"));
		// The process caption depends on the workstation print-and-processing value (see
		// getLabel).
		actionProcess = new ActionProcess(getDialogInfo(), getLabel());
		actionStop = new ActionStop(getDialogInfo(), res.getString("button.stop"));
		actionRemovePackingNote = new ActionRemovePackingNote(getDialogInfo(), res.getString("button.delete"));
		ActionGenerateConsNote actionGenerateConsNote = new ActionGenerateConsNote(getDialogInfo(), res.getString("button.generateconsnote"));

		Box toolBarPanel = Box.createHorizontalBox();

		btnProcess = new ButtonTS();
		btnProcess.setAction(actionProcess);

		// btnConsNote is created only when isConsNoteBtnVisible is true, and the same check guards
		// adding it to the panel below.
		if (isConsNoteBtnVisible()) {
			btnConsNote = new ButtonTS();
			btnConsNote.setAction(actionGenerateConsNote);
		}

		btnStopAndExit = new ButtonTS();
		btnStopAndExit.setAction(actionStop);
		
		btnCaptureWeight = new ButtonTS();
		btnCaptureWeight.setAction(actionCaptureWeight);
		

		btnDetails = new ButtonTS();
		btnDetails.setAction(actionDetails);
		// Details and delete stay disabled until updateButtons sees a selected packing note row.
		btnDetails.setEnabled(false);

		btnRemove = new ButtonTS();
		btnRemove.setAction(actionRemovePackingNote);
		btnRemove.setEnabled(false);

		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1, 4, 4, 1));
		panel.add(btnDetails);
		panel.add(btnRemove);
		panel.add(btnCaptureWeight);
		panel.add(btnProcess);

		if (isConsNoteBtnVisible()) {
			panel.add(btnConsNote);
		}

		toolBarPanel.add(panel);
		toolBarPanel.add(Box.createHorizontalGlue());
		toolBarPanel.add(btnStopAndExit);

		return toolBarPanel;
	}


	/**
	 * Chooses the process button caption from the workstation value. Values 5 or 6 give the
	 * finish-packing text, 7 gives the print text, and any other value gives the process text.
	 */
	private static String getLabel() {
		if(onlyPacking()) {
			return res.getString("button.finishPacking");
		} else if (onlyPrint()) {
			return res.getString("button.print");
		} else {
			return res.getString("button.process");
		}
	}


	/**
	 * The generate consignment note button is shown only without the truck load assistant module
	 * and when the workstation's delivery note print and processing setting is not 3.
	 */
	private boolean isConsNoteBtnVisible() {
		return !hasTLA && ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() != 3;
	}


	@Override
	public void setInitialMode() {
		// Sets the start state: the container field is empty, focused and listening on its COM
		// ports, and the packing note field is empty, unfocused and closed, so a device reading
		// lands in the container field.
		packingNoteIDCode.clear();
		containerIDCode.clear();
		packingNoteIDCode.setFocused(false);
		packingNoteIDCode.closeComPorts();
		setFocusedField(containerIDCode);
		containerIDCode.setFocused(true);
		containerIDCode.openComPorts();

		// Shows both fields' COM device panels side by side in the parent's COM area.
		JPanel comPanel = new JPanel(new GridLayout(1,2));
		comPanel.setOpaque(false);
		comPanel.add(containerIDCode.getCOMDevicesPanel());
		comPanel.add(packingNoteIDCode.getCOMDevicesPanel());
		getTSParent().setCOMPanel(comPanel);

		// Capture weight is enabled only when a weighing scale is attached. Process stays off
		// until a weight and a packing note are present.
		btnCaptureWeight.setEnabled(tsGrossWeight.isWeighingScaleAttached());
		btnProcess.setEnabled(false);
	}


	@Override
	public void stateChanged(ChangeEvent e) {
		// Sends each event by its source. A container scan or packing note scan goes to its
		// handler. A captured gross weight is handled and then gives real = gross - tare. A change
		// from the real weight wrapper gives gross = real + tare.
		if (e.getSource() == containerIDCode) {
			actionContainerScanned(containerIDCode.getContainerScanInfo());
		} else if (e.getSource() == packingNoteIDCode) {
			actionPackingNoteScanned(packingNoteIDCode.getPackingNote());
		} else if(e.getSource() == tsGrossWeight) {
			actionWeightCaptured();
			actionCalculateRealWeight();
		} else if (e.getSource() == tsWeightEntityField.getTextField()) {
			actionCalculateGrossWeight();
		}
	}


	private void actionContainerScanned(ContainerScanInfo scanInfo) {
		// A cleared container scan resets the cart type, the label and the tare, then stops here.
		if (containerIDCode.getContainerScanInfo() == null) {
			txtCartType.setText("");
			previousScan1Label.setText(res.getString("screen.previousscan"));
			tsGrossWeight.setTareWeight(0);
			return;
		}

		txtCartType.setText(scanInfo.getContainerTypeCode() + " | " + scanInfo.getContainerTypeDescr());
		// Once the container is known, focus and COM ports move to the packing note field for the
		// first note.
		packingNoteIDCode.setFocused(true);
		packingNoteIDCode.openComPorts();
		setFocusedField(packingNoteIDCode);
		previousScan1Label.setText(res.getString("screen.previousscan") + "    " + scanInfo.getContainerIDCode());
		// The tare is set on the gross weight field and shown in txtTareWeight, formatted by the
		// default locale's NumberFormat. Any real weight left from before is cleared.
		tsGrossWeight.setTareWeight(containerIDCode.getContainerScanInfo().getTareWeight());
		tsWeight.setText("");
		txtTareWeight.setText("" + NumberFormat.getInstance(Locale.getDefault()).format(scanInfo.getTareWeight()));
		
		showPackingNotesLinkedToScannedContainer(scanInfo);
	}


	/**
	 * Shows the packing notes already scanned for the cart, only with the Linen, Packing Assistant,
	 * Packing Assistant Android or Exchange Cart Assistant module.
	 */
	private void showPackingNotesLinkedToScannedContainer(ContainerScanInfo scanInfo) {
		if (!hasLinenModule && !hasPackingAssistant && !hasPackingAssistantAndroid && !hasExchangeCartAssistant) {
			return;
		}
		List<PackingNote> packingNotes = null;
		try {
			// Gets the notes the server already holds for this container. If the call fails, the
			// error is reported and the list stays null, so nothing is reloaded.
			packingNotes = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getScannedPackingNoteForContainer(scanInfo.getContainerID());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		if (packingNotes != null && !packingNotes.isEmpty()) {
			for (PackingNote pn : packingNotes) {
				try {
						// Each note number is fed in through setText, as if it had been scanned. A
						// note that fails is only logged, and the loop moves on to the next one.
						packingNoteIDCode.setText(String.valueOf(pn.getNoteNumber()));
				} catch (Exception ex) {
					ExceptionHandler.handleWithLogOnly(ex, "");
				}
			}
			// Once notes have been reloaded, the container field stops listening on its COM ports.
			containerIDCode.closeComPorts();
		}
	}

	
	private void actionPackingNoteScanned(PackingNote pn) {
		// A scanned note fills in customer, department and delivery date and is added to the
		// table. The container field is then disabled and its ports closed, so the container
		// cannot change while notes are attached.
		if (pn != null) {
			txtCustomer.setText(pn.getCustomer().getNumber() + " | " + pn.getCustomer().getName());
			tsDeliveryDate.setDate(pn.getDeliveryDate());
			txtDepartment.setText(pn.getDepartment().getNumber() + " | " + pn.getDepartment().getDescription());
			packingNotesTable.addPackingNote(pn);
			previousScan2Label.setText(res.getString("screen.previousscan") + "     " +  pn.getNoteNumber());
			
			containerIDCode.setEnabled(false);
			containerIDCode.closeComPorts();
				
			if (tsGrossWeight.isWeighingScaleAttached()) {
				btnCaptureWeight.setEnabled(true);
			}
			
			// Focus and ports stay on the packing note field, ready for the next note.
			packingNoteIDCode.setFocused(true);
			packingNoteIDCode.getTextField().requestFocus();;
			packingNoteIDCode.openComPorts();
			
			// Customer instructions are checked on every scanned note, so the same instructions
			// dialog can appear again for each note of that customer.
			showInstructions(pn.getCustomer().getID());

		} else {
			txtCustomer.setText("");
			tsDeliveryDate.setDate(null);
			txtDepartment.setText("");
			previousScan2Label.setText(res.getString("screen.previousscan"));
			
			// The container field is enabled again only when the table has no selected row.
			if (!packingNotesTable.hasSelectedRow()) {
				containerIDCode.setEnabled(true);
				containerIDCode.openComPorts();
			}
			
			if (!tsGrossWeight.isWeighingScaleAttached()) {
				btnCaptureWeight.setEnabled(false);
			}
		}
	}


	private void actionWeightCaptured() {
		// Process is enabled when gross weight is above 0, a table row is selected and the
		// workstation value is 1, 2, 5, 6 or 7.
		btnProcess.setEnabled(tsGrossWeight.getGrossWeight() > 0 
			&& packingNotesTable.hasSelectedRow() 
			&& (canProcessDN() || onlyPacking() || onlyPrint()));

		// After a manually entered weight, focus returns to the packing note field and the
		// deviation is recalculated.
		if (!tsGrossWeight.isWeighingScaleAttached()) {
			packingNoteIDCode.setFocused(true);
			setFocusedField(packingNoteIDCode);
			updateDeviation();
		}

		// A weight that came with a barcode scan processes the container at once, but only for
		// values 1, 2, 5 or 6. With 7, the user has to press Process.
		if (tsGrossWeight.getGrossWeight() > 0 && packingNotesTable.hasSelectedRow() && packingNoteIDCode.isBarcodeWeightScanned()
				&& (canProcessDN() || onlyPacking())) {
			actionProcessContainer();
		}
	}


	/**
	 * Calculates Real Weight
	 */
	private void actionCalculateRealWeight() {
		// Both texts are parsed using the real weight field's decimals, and the difference is
		// rounded to those decimals. For example, with 2 decimals, gross 125.50 minus tare 20.25
		// gives 105.25.
		tsWeight.setText(String.valueOf(ABSNumberUtils.round(ABSNumberUtils.getDoubleValueByDecimalSeparator(tsGrossWeight.getText(), tsWeight.getFractionDigits()) - ABSNumberUtils.getDoubleValueByDecimalSeparator(txtTareWeight.getText(), tsWeight.getFractionDigits()), tsWeight.getFractionDigits())));
		packingNoteIDCode.getMessageArea().setText(null);
	}
	
	/**
	 * Calculates Gross Weight
	 */
	private void actionCalculateGrossWeight() {
		try {
			// Real weight plus tare, rounded to the same decimals: for example, 105.25 + 20.25
			// gives 125.5. A parse error is only logged, and the gross weight text is then left
			// unchanged.
			tsGrossWeight.setText(String.valueOf(ABSNumberUtils.round(ABSNumberUtils.getDoubleValueByDecimalSeparator(tsWeight.getText(), tsWeight.getFractionDigits()) + ABSNumberUtils.getDoubleValueByDecimalSeparator(txtTareWeight.getText(), tsWeight.getFractionDigits()), tsWeight.getFractionDigits())));
		} catch(Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
	}
	

	@Override
	public void close() {
		// Stops both scan fields' COM ports and releases any date/route or consignment note dialog
		// that is still held.
		containerIDCode.closeComPorts();
		packingNoteIDCode.closeComPorts();
		destroyDateAndRouteSelectionDlg();
	}

	
	public ContainerScanInfo getContainerScanInfo() {
		// Checks for null because containerIDCode is only created in initialize.
		return (containerIDCode != null)? containerIDCode.getContainerScanInfo() : null;
	}


	public long getCustomerOfPackingNotes() {
		return packingNotesTable.getPackingNoteCustomerID();
	}


	public boolean isPackingNoteAlreadyScanned(String note) {
		return packingNotesTable.containsNote(note);
	}


	public void updateButtons() {
		// Recomputes every toolbar and move button from the table selection. Here Process needs
		// gross weight above 0, a selected row and a workstation value of 1, 2, 5 or 6.
		boolean isPackingNoteSelected = packingNotesTable.hasSelectedRow();
		btnRemove.setEnabled(isPackingNoteSelected);
		btnDetails.setEnabled(isPackingNoteSelected);
		noteUp.setEnabled(isPackingNoteSelected && packingNotesTable.canNavigateUpDown(true));
		noteDown.setEnabled(isPackingNoteSelected && packingNotesTable.canNavigateUpDown(false));
		btnCaptureWeight.setEnabled(tsGrossWeight.isWeighingScaleAttached());
		btnProcess.setEnabled(tsGrossWeight.getGrossWeight() > 0 && isPackingNoteSelected && (canProcessDN() || onlyPacking()));
	}


	public void putFocusBackOnPackingNote() {
		// Returns focus and COM ports to the packing note field, for example after a note has been
		// removed.
		packingNoteIDCode.setFocused(true);
		setFocusedField(packingNoteIDCode);
		packingNoteIDCode.openComPorts();
	}


	public void updateDeviation() {
		tsGrossWeight.calculateDeviation();
	}


	public double getTotalCalculatedWeight() {
		// Reads the value shown in the calculated weight field rather than recalculating it from
		// the notes.
		return txtCalculatedWeight.getValue();
	}


	private void actionProcessContainer() {
		try {
			ArrayList<Long> noteIds = packingNotesTable.getListWithpackingNoteIds();
			// Processing stops with an error if the server returns any product codes for the lines
			// of the table's notes.
			List<String> productCodes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).existsWeighingCategoryForPackingNoteLines(noteIds);
			if (productCodes != null && !productCodes.isEmpty()) {
				// Builds a singular or plural message around a comma-separated list of codes. For
				// example, codes A and B give products1 text, then "A, B", then products2 text.
				StringBuilder message = new StringBuilder("");
				if(productCodes.size() == 1) {
					message.append(res.getString("error.weighingCategory.product1") + " ");
				} else {
					message.append(res.getString("error.weighingCategory.products1") + " ");
				}
				for(int i = 0; i < productCodes.size(); i++) {
					message.append(productCodes.get(i));
					if(i < productCodes.size() - 1) {
						message.append(", ");
					}
				}
				if(productCodes.size() == 1) {
					message.append(" " + res.getString("error.weighingCategory.product2"));
				} else {
					message.append(" " + res.getString("error.weighingCategory.products2"));
				}
				OptionPaneTS.showMessageDialog(getParent(), message.toString(), res.getString("error"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// A gross weight below the tare would give a negative real weight, so it is rejected.
			if (tsGrossWeight.getGrossWeight() < txtTareWeight.getValue()) {
				OptionPaneTS.showMessageDialog(getParent(), res.getString("msgGrossWeightBiggerThanTare"),  res.getString("error"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// -1 means no weight override. When the deviation must be confirmed,
			// verifyWeightDeviation returns a user ID, or Long.MIN_VALUE, which stops processing.
			long weightOverrideSystemUserID = -1;
			if(tsGrossWeight.shouldBeConfirmedByUser()) {
				weightOverrideSystemUserID = tsGrossWeight.verifyWeightDeviation();
				if(weightOverrideSystemUserID == Long.MIN_VALUE) {
					return;
				}
			}
			// Sets selectedDate and possibly selectedRoute. A null date stops processing before
			// anything is sent to the server.
			selectDeliveryDateAndRoute();

			if (selectedDate == null) {
				return;
			}

			long employeeID = -1;
			// An employee number is requested only when the setting is above 0 and the workstation
			// requires it. An ID of 0 or less stops processing, and the dialog is disposed on both
			// paths.
			if (empIDRecordedAtProcessDN > 0 && ABSSettings.getWorkstationSettings().isDelNoteReqEmployeeNumber()) {
				EmployeeDialog dlg = new EmployeeDialog(getDialogInfo(), (Frame) getTSParent());
				dlg.setVisible(true);
				employeeID = dlg.getEmployeeID();
				if (employeeID <= 0) {
					dlg.dispose();
					return;
				}

				dlg.dispose();
			}
			// Runs before the server call, which receives the table's packing notes afterwards.
			checkPrintConsNote();
			//we need the result list to see if there are any customized consignment note to be printed
			List<ConsignmentNote> consNoteList = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processContainerForContainerShippingScan(containerIDCode.getContainerScanInfo(), packingNotesTable.getPackingNotes(), 
							ABSDateUtils.fromDateToLong(selectedDate), employeeID, selectedRoute, getContainerWeightInfo(weightOverrideSystemUserID));
			// Prints the delivery notes after processing. A print error is only logged, so it does
			// not stop the steps that follow.
			printPN();
			// The server returns the consignment notes it created. They are printed here only for
			// workstation value 1, passing the route ID (or -1) and the customer of the table's
			// notes.
			if(consNoteList != null && !consNoteList.isEmpty() && ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1) {
				TSPrintConsignmentNote.print(getDialogInfo(), consNoteList, selectedRoute == null ? -1 : selectedRoute.getID(), packingNotesTable.getPackingNoteCustomer().getID(), true, selectedDate);
			}

			// Resets the screen for the next container only once every step has succeeded. An
			// earlier error shows a dialog and leaves the scanned data in place.
			updateScreenAfterProcessing();
		} catch (Throwable th) {
			ExceptionHandler.handleWithDialog(th, th.getMessage());
		}

	}


	/**
	 * Asks whether consignment notes should be printed for the notes the server reports as
	 * complete, then flags those notes. It runs only for workstation values 1, 2, 5 or 6 and when
	 * the customer's consignment note level is above 0. With the truck load assistant module, no
	 * question is asked.
	 */
	private void checkPrintConsNote() throws ServerArchipelException {
		//without the linen module, or with it when CONFIRMPRINTCONSNOTE is 1
		if ((!hasLinenModule || ssConfirmPrintConsignmentNote == SystemSettingValues.SS_CONFIRMPRINTCONSNOTE_PRINT) && 
				(canProcessDN() || onlyPacking()) && packingNotesTable.getPackingNoteCustomer().getConsignmentNoteLevel() > 0) {
			ArrayList<PackingNote> packingNotesToProcess = (ArrayList<PackingNote>) packingNotesTable.getPackingNotes();
			List<PackingNote> pnCompletedList = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).checkConsignmentNotesForPrinting(packingNotesToProcess);
			if (!pnCompletedList.isEmpty() && !hasTLA) {
				//ask whether the consignment notes of the completed packing notes should be printed
				int answer = OptionPaneTS.showOptionsDialog(getParent(), res.getString("msgPrintConsNote"), res.getString("msgWarning"),
																											JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
				if (answer == JOptionPane.YES_OPTION) {
					for(PackingNote pnCompleted : pnCompletedList) {
						// Matches by ID, so a table note is flagged even if the server returned a
						// different object for it.
						packingNotesToProcess.stream().filter(p -> p.getID() == pnCompleted.getID()).forEach(p -> p.setPrintConsignmentNote(true));
					}
				}
			}
		}
	}


	/**
	 * Accepts workstation values 1 and 2. Together with onlyPacking (5, 6) and onlyPrint (7),
	 * these checks decide when Process is allowed and how its button is labelled.
	 */
	private static boolean canProcessDN() {
		return ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1 
				|| ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 2;
	}
	
	
	private static boolean onlyPacking() {
		return ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 5 
				|| ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 6;
	}

	
	private static boolean onlyPrint() {
		return ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 7;
	}


	private DTOContainerWeightInfo getContainerWeightInfo(long weightOverrideSystemUserID) {
		// Packages the real and calculated weights, the override user (-1 when there is none) and
		// the manual-entry decimals, read again from settings, for the server call.
		DTOContainerWeightInfo containerWeightInfo = new DTOContainerWeightInfo();
		containerWeightInfo.setRealWeight(tsGrossWeight.getRealWeight());
		containerWeightInfo.setCalculatedWeight(txtCalculatedWeight.getValue());
		containerWeightInfo.setWeightOverrideSystemUserID(weightOverrideSystemUserID);
		containerWeightInfo.setWeightDecimals(ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT"));
		return containerWeightInfo;
	}


	private void printPN() {
		try {
			// The plant's language code is passed to the delivery note printer.
			String languageCode = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getCode();

			// Delivery notes are printed only for workstation values 1, 6 and 7, using the table's
			// note numbers.
			if (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1 
					|| ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 6 
					|| ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 7) {

				AbstractNotePrinterForContainerShip deliveryNotePrinter = new DeliveryNotePrinterForContainerShip(getDialogInfo(), languageCode);
				deliveryNotePrinter.printReportNote(packingNotesTable.getListWithpackingNoteNumbers());
			} 

		} catch (Throwable th) {
			ExceptionHandler.handleWithLogOnly(th, th.getMessage());
		} 
	}


	private void selectDeliveryDateAndRoute() throws Exception {
		// Starts from the latest delivery date among the table's notes.
		selectedDate = packingNotesTable.getMaxDeliveryDate();
		// With the linen module and the confirm setting, a new date and route dialog opens with a
		// date no earlier than today. For example, notes due yesterday start at today, while notes
		// due next week keep that date. The route is taken only when a date was returned.
		if (hasLinenModule &&  ssContainerShippingConfirm == SystemSettingValues.SS_CONTAINERSHIPPINGCONFIRM_CONFIRM) {
			destroyDateAndRouteSelectionDlg();
			dateAndRouteSelection = new SelectDateAndRouteScreen(getDialogInfo(), (Frame)getTSParent());
			selectedDate = ABSDateUtils.getMaxDate(selectedDate, Date.valueOf(LocalDate.now()));
			dateAndRouteSelection.setCustomer(getCustomerWithCustomerDeliverySchemes());
			dateAndRouteSelection.setCurrentDeliveryDate(selectedDate);
			dateAndRouteSelection.setVisible(true);
			setSelectedDate(dateAndRouteSelection.getSelectedDate());
			if(selectedDate != null) {
				setSelectedRoute(dateAndRouteSelection.getSelectedRoute());
			}
		} else if (packingNotesTable.differentDeliveryDates()) {
			Customer cust = packingNotesTable.getPackingNoteCustomer();
			// Loads the customer's delivery schemes onto the customer before it is handed to the
			// dialog.
			List schemes = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerDeliverySchemes(cust.getID());
			cust.setAllDeliverySchemes(schemes);

			DialogSelectDate selectDate = new DialogSelectDate(getDialogInfo(), (Frame) getTSParent(), cust, null, null, 1) {
				@Override
				protected void okAction() {
					ScreenContainerScan.this.setSelectedDate(getCurrentDeliveryDate());
					setVisible(false);
					dispose();
				}

				@Override
				protected void cancelAction() {
					ScreenContainerScan.this.setSelectedDate(null);
					dispose();
				}
			};

			selectDate.setCurrentDeliveryDate(selectedDate);
			selectDate.setVisible(true);
		}

	}


	/**
	 * Uses the same scheme loading as the date-dialog branch of selectDeliveryDateAndRoute, here
	 * for the date and route dialog.
	 */
	private Customer getCustomerWithCustomerDeliverySchemes() throws ServerArchipelException {
		Customer cust = packingNotesTable.getPackingNoteCustomer();
		List schemes = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerDeliverySchemes(cust.getID());
		cust.setAllDeliverySchemes(schemes);
		return cust;
	}


	private void destroyDateAndRouteSelectionDlg() {
		// Each dialog is destroyed, disposed and set to null, so a repeated call does nothing.
		if(dateAndRouteSelection != null) {
			dateAndRouteSelection.actionDestroy();
			dateAndRouteSelection.dispose();
			dateAndRouteSelection = null;
		}
		if(generateConsNoteDlg != null) {
			generateConsNoteDlg.actionDestroy();
			generateConsNoteDlg.dispose();
			generateConsNoteDlg = null;
		}
	}


	private void updateScreenAfterProcessing() {
		// Restores the start state. The table and fields are cleared, the packing note field is
		// emptied with its ports closed, and the container field is enabled, focused and
		// listening.
		btnProcess.setEnabled(false);
		resetFields();
		packingNoteIDCode.clear();
		packingNoteIDCode.closeComPorts();
		containerIDCode.setEnabled(true);
		containerIDCode.setFocused(true);
		setFocusedField(containerIDCode);
		containerIDCode.openComPorts();
		btnCaptureWeight.setEnabled(tsGrossWeight.isWeighingScaleAttached());
	}
	

	private void resetFields() {
		// Clears everything tied to the current notes; it runs before each container scan and
		// after processing. Unlike updateAfterContainerCleared, it leaves the container scan info
		// untouched.
		packingNotesTable.clearTable();
		txtCustomer.setText("");
		txtDepartment.setText("");
		tsDeliveryDate.setDate(null);
		tsGrossWeight.clearField();
		tsGrossWeight.setTareWeight(0);
		tsWeight.clearField();
		txtCalculatedWeight.setValue(0);
		txtCartType.setText("");
		previousScan2Label.setText(res.getString("screen.previousscan"));
		txtTareWeight.clearField();
	}


	public void updateAfterPackingNoteTableCleared() {
		// Clears the note-related fields and recalculates the deviation once the table is empty.
		// The container and its weights are kept.
		txtCustomer.setText("");
		tsDeliveryDate.setDate(null);
		txtDepartment.setText("");
		updateDeviation();
	}

	
	private void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}


	private void actionCaptureWeight() {
		// With a scale, the gross weight field starts sending events and the scale is sent its
		// init string. Without one, focus moves to the gross weight field for manual entry.
		if (tsGrossWeight.isWeighingScaleAttached()) {
			tsGrossWeight.startSendingEvents();
			tsGrossWeight.sendInitStringWScale();
		} else {
			setFocusedField(tsGrossWeight);
			tsGrossWeight.setFocused(true);
			tsGrossWeight.getTextField().requestFocus();
		}
	}


	public void processAfterBARCODEWEIGHT () {
			// Does the same as pressing capture weight.
			actionCaptureWeight();
	}


	//============	ACTIONS ================
	
	private class ActionDetails extends ActionTS {

		ActionDetails(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_F2, "/obvatia/ts/icons/Find.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				// Disables remove, capture and process before opening the details of the selected
				// row. This action does not enable them again.
				disableButtons();
				packingNoteIDCode.getMessageArea().setText(null);
				packingNotesTable.openDialogFromSelectedRow();
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, "Error " + ex.getMessage());
			}
		}

		private void disableButtons() {
			btnRemove.setEnabled(false);
			btnCaptureWeight.setEnabled(false);
			btnProcess.setEnabled(false);
		}
	}
	
	
	private class ActionCaptureWeight extends ActionTS {
		ActionCaptureWeight(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_F7, "/obvatia/ts/icons/container.gif");
		}

		@Override
		public void actionPerformed (ActionEvent e){
			packingNoteIDCode.getMessageArea().setText(null);
			actionCaptureWeight();
		}
	}

	
	private class ActionProcess extends ActionTS {

		ActionProcess(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_F10, "/obvatia/ts/icons/Process.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			actionProcessContainer();
		}
	}
	
	
	private class ActionGenerateConsNote extends ActionTS {

		ActionGenerateConsNote(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_F11, "/obvatia/ts/icons/printreport.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			packingNoteIDCode.getMessageArea().setText(null);
			actionGenerateConsNote();
		}

		private void actionGenerateConsNote() {
			// The user is warned only when the table holds notes. The question depends on whether
			// the customer's consignment note level is above 0, and No cancels.
			if (!packingNotesTable.getListWithpackingNoteIds().isEmpty()) {
				String question = packingNotesTable.getPackingNoteCustomer().getConsignmentNoteLevel() > 0 
								? res.getString("msgPackingNoteNotProcessed") 
								: res.getString("msgCustomerNotReceiveConsignmentNotes");
				int answer = OptionPaneTS.showOptionsDialog(ScreenContainerScan.this.getParent(), question, res.getString("msgWarning"),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
				if (answer == JOptionPane.NO_OPTION) return;
			}

			// The new dialog replaces whatever generateConsNoteDlg held before. It starts from the
			// last processing date and route, and when no date exists, today is stored in
			// selectedDate.
			generateConsNoteDlg = new CustomerRouteSelectionForConsNoteTSDialog(getDialogInfo(), (Frame) ScreenContainerScan.this.getTSParent());
			if (selectedDate == null) {
				selectedDate = Date.valueOf(LocalDate.now());
			}
			generateConsNoteDlg.setLastDeliveryDateAndRoute(selectedDate, selectedRoute);
			generateConsNoteDlg.setVisible(true);
		}
	}
	

	private class ActionStop extends ActionTS {
		ActionStop(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_ESCAPE, "/obvatia/ts/icons/Cancel.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Confirmation is asked only while a row is selected. Then ports and dialogs are
			// closed, the table is destroyed and the parent is shut down, in that order.
			if (packingNotesTable.hasSelectedRow()) {
				int option = JOptionPane.showConfirmDialog(ScreenContainerScan.this, res.getString("endProcessQuestion"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
				if (option == JOptionPane.NO_OPTION) {
					return;
				}
			}
			ScreenContainerScan.this.close();
			packingNotesTable.destroy(); 
			ScreenContainerScan.this.getTSParent().shutDown();
		}
	}
	
	
	private class ActionMoveUp extends ActionTS {

		ActionMoveUp(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_PAGE_UP, "/obvatia/ts/icons/MoveUp.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			packingNoteIDCode.getMessageArea().setText(null);
			packingNotesTable.navigateUpDown(true);
		}
	}	


	private class ActionMoveDown extends ActionTS {

		ActionMoveDown(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_PAGE_DOWN, "/obvatia/ts/icons/MoveDown.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			packingNoteIDCode.getMessageArea().setText(null);
			packingNotesTable.navigateUpDown(false);
		}
	}
	
	
	//Delete Packing Note
	protected class ActionRemovePackingNote extends ActionTS {

		ActionRemovePackingNote(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_F8, "/obvatia/ts/icons/Delete.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// After the selected note is removed, an empty table prompts whether to keep the
			// container. No clears the container and weights and frees the container field and its
			// ports. Yes keeps the container but clears the note details. Both paths refresh the
			// buttons, but only the Yes path and the non-empty case return focus to the packing
			// note field.
			packingNotesTable.removePackingNote();

			packingNoteIDCode.getMessageArea().setText(null);
			if (packingNotesTable.isEmpty()) {
				if (JOptionPane.showConfirmDialog(ScreenContainerScan.this, res.getString("msgNoPackingNoteLeftKeepContainer"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {

					updateAfterContainerCleared();
					containerIDCode.setEnabled(true);
					containerIDCode.openComPorts();
					updateAfterPackingNoteTableCleared();
					updateButtons();
					return;
				}
				ScreenContainerScan.this.updateAfterPackingNoteTableCleared();
				updateButtons();
			}
			ScreenContainerScan.this.putFocusBackOnPackingNote();
		}
	}
	

	/**
	 * Real weight field whose setEnabled always passes true, so any call that disables it still
	 * leaves it enabled.
	 */
	private class JABSRealRedisplayFieldEditable extends JABSRealTextField {
		private static final long serialVersionUID = 1L;
		
		public JABSRealRedisplayFieldEditable (int digits, int deci) {
			super(digits, deci);
		}
		
		@Override
		public void setEnabled(boolean enabled) {
			super.setEnabled(true);
		}
	}	
	

	private void showInstructions(long customerID){
		// Fetches instructions for the ContainerShippingScan screen and looks them up by customer
		// ID. If the fetch fails, the error is reported and nothing is shown. The dialog opens
		// only when that customer has at least one instruction.
		HashMap<Long, ArrayList<String>> hmUserInstructions = null;
		try  {
			hmUserInstructions = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getInstructionsPerScreen(null, "ContainerShippingScan");
			
		} catch(Exception e) {
			ExceptionHandler.handle(e);
		}
		if(hmUserInstructions != null) {
			ArrayList userInstructions = hmUserInstructions.get(customerID);
			if(userInstructions != null && !userInstructions.isEmpty()){
				JFlagsDialogUI flagsDialog = new JFlagsDialogUI(getDialogInfo(), (Frame)  getTSParent(), "", new ArrayList<>(), null, hmUserInstructions.get(customerID));
				flagsDialog.setVisible(true);
			}
		}
	}


	public void setSelectedRoute(DTOTSRouteExtraInfo selectedRoute) {
		this.selectedRoute = selectedRoute;
	}


	public void updateAfterContainerCleared() {
		// Drops the scanned container and every weight, then refocuses the container field.
		// Enabling that field and opening its ports is left to the caller.
		setFocusedField(containerIDCode);
		containerIDCode.setFocused(true);
		containerIDCode.setContainerScanInfo(null);
		txtCartType.setText("");
		tsGrossWeight.clearField();
		tsGrossWeight.setTareWeight(0);
		tsWeight.clearField();
		txtCalculatedWeight.clearField();
		txtTareWeight.clearField();
	}


	private void addFocus(EntityFileldTS field) {
		// When the field's text component gains focus, it becomes the focused entity field. Losing
		// focus does nothing.
		field.getTextField().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				field.getTextField().requestFocus();
				setFocusedField(field);
			}
			
			@Override
			public void focusLost(FocusEvent e) {
			}
		});		
	}
	
	
	/**
	 * Wraps tsWeight in an entity field. setText copies non-empty text into tsWeight and raises a
	 * change event on the wrapper's parent, with the wrapper's text field as source, which
	 * stateChanged turns into a gross weight. For example, "105.25" with tare 20.25 gives 125.5.
	 * Null or empty text is ignored, setFocused does nothing, and focus on tsWeight marks the
	 * wrapper as the focused field.
	 */
	private EntityFileldTS wrapperForTsWeight() {
		
		EntityFileldTS field = new EntityFileldTS(getDialogInfo()) {

			@Override
			public void setText(String s) {
				if(s != null && !s.isEmpty()) {
					tsWeight.setText(s);
					parent.stateChanged(new ChangeEvent(getTextField()));
				}
			}

			@Override
			public void setFocused(boolean b) {
				
			}
			
		};
		tsWeight.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				field.setFocused(true);
				field.getTextField().requestFocus();
				setFocusedField(field);
			}
			
			@Override
			public void focusLost(FocusEvent e) {
				field.setFocused(false);
			}
		});
		
		return field;
	}

}
