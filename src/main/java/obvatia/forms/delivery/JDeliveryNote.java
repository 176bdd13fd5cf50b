package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Flag;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.scan.UniqueBundle;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.dto.delivery.DTOPackingNoteAssembler;
import obvatia.forms.billing.GenerateDirectInvoicesFromDeliveryNoteThread;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JConfirmFlagPane;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

/**
 * A packing or delivery note in two screens. The first screen holds the header (number, customer,
 * department, distribution point, delivery date, references) with the weighings, the customer's
 * containers and the outstanding delivery variations; the second screen holds the product lines,
 * which are counted by hand or by scanning items, bundles and OR packs onto the note (also through
 * the boxes dialog). A bin note of a bulk note shows only the second screen, with a weighing
 * category for its weighings.
 */
public class JDeliveryNote extends JABSPresentationObject implements ABSProcessListener {

	private static final long serialVersionUID = 1L;
	/** Origin of a delivery note made by hand. */
	private static final int ORIGIN_MANUAL = 2;

	private transient ABSResourceBundle res;
	private transient ABSResourceBundle resNotes;
	private JABSPackingNoteSearchField srfNumber;
	JABSCustomerSearchField srfCustomer;
	private DepartmentComboBox cmbDepartment;
	DistributionPointComboBox cmbDistributionPoint;
	private JABSDateField dfDeliveryDate;
	private JABSRedisplayField txtRoute;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtInvoice;
	private JABSStringTextField txtReference;
	private JABSStringTextField txtParcelTraceCode;
	private JABSStringTextField txtRemark;
	private JABSCheckBox cbSigned;
	PackingNoteContainerTable weightsTable;
	private CompletnessContainerTable containersTable;
	private DeliveryNoteOutstandingVariationsTable variationsTable;
	DeliveryNoteLinesTable deliveryNoteLinesTable;
	JIDCodeFieldNew idCodeField;
	/** Scans containers onto the note; null when containers are not recorded. */
	JIDCodeFieldNew txtContainer;
	private WeighingCategoryComboBox cmbWeighingCategory;
	private JPanel weighingCategoryPanel;
	JABSButton btnNextScreen;
	JABSButton btnPrevScreen;
	private JABSButton btnBoxes;
	private JABSButton btnProcess;
	private JABSButton btnPoolScan;
	private JPanel screens;
	private boolean firstScreenVisible;
	private boolean containerRecording;
	private boolean recordWeight;
	private boolean calledFromGrid;
	private boolean generateNoteNumber;
	private boolean poolScanActive;
	private boolean binDeliveryNote;
	/** ID the server gave the note when it was created. */
	long createdObjectID;
	private transient UniqueItemScanInfo uniqueItemScanInfo;
	private transient PackingNoteLine currentPackingNoteLine;
	/** The current line as it was before a scan, put back when processing the scan fails. */
	private transient PackingNoteLine savedPackingNoteLine;
	/** Outstanding delivery variations chosen while the note was not stored yet. */
	private transient List<Object> delVarAdded;
	private boolean loadedSigned;
	/** The note is being shown: the header's selection listeners leave the note alone. */
	private boolean mapping;
	private String loadedParcelTraceCode;

	public JDeliveryNote(DTODialogInfo dialogInfo) {
		super(dialogInfo, 3);
		// the new note that Add makes one like
		setCurrentObject(new PackingNote());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("DeliveryNote_Res");
		resNotes = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
		// All three conditions must hold: the KNT module, the server setting and the workstation
		// setting.
		containerRecording = ProxyAppServer.getInstance().hasModule(ABSModules.KNT)
				&& ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE")
				&& ABSSettings.getWorkstationSettings().isAllowScanContainers();
		recordWeight = ABSSettings.getWorkstationSettings().isDelNoteRecordWeight();
		delVarAdded = new ArrayList<>();

		srfNumber = new JABSPackingNoteSearchField(getDialogInfo());
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.setNotNull(true);
		srfCustomer.addActionListener(e -> actionCustomerSelected());
		cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
		cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDepartment.setNotNull(true);
		cmbDepartment.addActionListener(e -> actionDepartmentSelected());
		cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
		cmbDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDistributionPoint.setNotNull(true);
		cmbDistributionPoint.addActionListener(e -> actionDistributionPointSelected());
		dfDeliveryDate = new JABSDateField();
		dfDeliveryDate.setNotNull(true);
		txtRoute = redisplay();
		txtStatus = redisplay();
		txtInvoice = redisplay();
		txtReference = new JABSStringTextField(30);
		txtParcelTraceCode = new JABSStringTextField(50);
		txtRemark = new JABSStringTextField();
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbSigned = new JABSCheckBox(resNotes.getString("col_signed"));

		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		addRow(header, 1, 1, resNotes.getString("Notenumber"), srfNumber);
		addRow(header, 2, 1, resNotes.getString("Customer"), srfCustomer);
		addRow(header, 3, 1, resNotes.getString("Department"), cmbDepartment);
		addRow(header, 4, 1, resNotes.getString("Distribution_Point"), cmbDistributionPoint);
		addRow(header, 5, 1, resNotes.getString("Delivery_date"), dfDeliveryDate);
		addRow(header, 6, 1, resNotes.getString("Remark"), txtRemark);
		addRow(header, 1, 3, resNotes.getString("Status"), txtStatus);
		addRow(header, 2, 3, resNotes.getString("Route"), txtRoute);
		addRow(header, 3, 3, resNotes.getString("Reference_Number"), txtReference);
		addRow(header, 4, 3, resNotes.getString("lblParcelNumber"), txtParcelTraceCode);
		addRow(header, 5, 3, resNotes.getString("Invoicenr"), txtInvoice);
		header.addComponent(cbSigned, 6, 4);

		weightsTable = new PackingNoteContainerTable(this, containerRecording, recordWeight);
		containersTable = new CompletnessContainerTable(this);
		variationsTable = new DeliveryNoteOutstandingVariationsTable(this);
		JTabbedPane firstTabs = new JTabbedPane();
		firstTabs.addTab(res.getString("Weighing"), weightsTable);
		if (containerRecording) {
			firstTabs.addTab(res.getString("Completeness_Check"), containersTable);
		}
		firstTabs.addTab(res.getString("titleOutstanding"), variationsTable);
		JPanel firstScreen = new JPanel(new BorderLayout());
		firstScreen.add(firstTabs, BorderLayout.CENTER);

		createGrid();
		idCodeField = new JIDCodeFieldNew(getDialogInfo(), false);
		idCodeField.setColumns(20);
		idCodeField.setScanConsumer(se -> {
			if (se.isScanOk()) {
				actionItemScanned(se.getIDCode());
			} else {
				showScanError(se.getErrorMessage());
			}
		});
		if (containerRecording) {
			txtContainer = new JIDCodeFieldNew(getDialogInfo(), false);
			txtContainer.setColumns(20);
			txtContainer.setShouldValidateOnlyContainers();
			txtContainer.setScanConsumer(se -> {
				if (se.isScanOk()) {
					actionContainerScanned(se.getIDCode());
				} else {
					showScanError(se.getErrorMessage());
				}
			});
		}
		cmbWeighingCategory = WeighingCategoryComboBox.createEmptyComboBox(getDialogInfo());
		cmbWeighingCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		btnBoxes = new JABSButton(false);
		btnBoxes.setText(res.getString("btnBoxes"));
		btnBoxes.addActionListener(e -> actionBoxes());
		btnPoolScan = new JABSButton(false);
		btnPoolScan.setText(res.getString("btnPoolScan"));
		btnPoolScan.addActionListener(e -> actionPoolScan());
		// The pool scan button shows only when the workstation's outscan pool items setting is not
		// 0.
		btnPoolScan.setVisible(ABSSettings.getWorkstationSettings().getOutscanPoolItems() != 0);
		JPanel scanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		scanPanel.add(new JLabel(res.getString("lblIDCode")));
		scanPanel.add(idCodeField);
		if (txtContainer != null) {
			scanPanel.add(new JLabel(res.getString("Container_ID")));
			scanPanel.add(txtContainer);
		}
		scanPanel.add(btnPoolScan);
		scanPanel.add(btnBoxes);
		weighingCategoryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		weighingCategoryPanel.add(new JLabel(res.getString("Weight_Category")));
		weighingCategoryPanel.add(cmbWeighingCategory);
		weighingCategoryPanel.setVisible(false);
		JPanel secondNorth = new JPanel(new BorderLayout());
		secondNorth.add(scanPanel, BorderLayout.NORTH);
		secondNorth.add(weighingCategoryPanel, BorderLayout.SOUTH);
		JPanel secondScreen = new JPanel(new BorderLayout());
		secondScreen.add(secondNorth, BorderLayout.NORTH);
		secondScreen.add(deliveryNoteLinesTable, BorderLayout.CENTER);

		screens = new JPanel(new CardLayout());
		screens.add(firstScreen, "first");
		screens.add(secondScreen, "second");
		firstScreenVisible = true;
		btnNextScreen = new JABSButton(false);
		btnNextScreen.setText(res.getString("btnNextScreen"));
		btnNextScreen.addActionListener(e -> actionGoToNextScreen());
		btnPrevScreen = new JABSButton(false);
		btnPrevScreen.setText(res.getString("btnPreviousScreen"));
		btnPrevScreen.addActionListener(e -> actionGoToPreviousScreen());
		btnPrevScreen.setVisible(false);
		btnProcess = new JABSButton(false);
		btnProcess.setText(resNotes.getString("btnProcessDeliveryNote_Text"));
		btnProcess.addActionListener(e -> actionProcess());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnProcess);
		buttons.add(btnPrevScreen);
		buttons.add(btnNextScreen);

		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(screens, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	private static JABSRedisplayField redisplay() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private static void addRow(ABSGridBagPanel panel, int row, int col, String text, Component field) {
		JLabel label = new JLabel(text);
		label.setLabelFor(field);
		panel.addComponent(label, row, col);
		panel.addComponent(field, row, col + 1);
	}

	/** Creates the grid of the product lines (deliveryNoteLinesTable). */
	public void createGrid() {
		deliveryNoteLinesTable = new DeliveryNoteLinesTable(getDialogInfo(), this, false);
	}

	public JABSPackingNoteSearchField getSrfNumber() {
		return srfNumber;
	}

	public DeliveryNoteLinesTable getDeliveryNoteLinesTable() {
		return deliveryNoteLinesTable;
	}

	private PackingNote getNote() {
		return (PackingNote) getCurrentObject();
	}

	/** True when the note is printed (status 30) or cancelled (40): it is only shown. */
	boolean isNotePrinted() {
		PackingNote pn = getNote();
		// A note without a status counts as open.
		return pn != null && pn.getStatus() != null
				&& (Status.PRINTED.equals(pn.getStatus().getCode()) || Status.CANCELLED.equals(pn.getStatus().getCode()));
	}

	// header selections

	private void actionCustomerSelected() {
		if (mapping) {
			return;
		}
		Customer customer = srfCustomer.getSelectedCustomer();
		cmbDepartment.refresh(customer == null ? 0 : customer.getID(), true);
		// A department or distribution point that is the only choice is selected automatically.
		if (cmbDepartment.getItemCount() == 1) {
			cmbDepartment.setSelectedIndex(0);
		}
		cmbWeighingCategory.refresh(customer == null ? 0 : customer.getID(), true, true);
		containersTable.populate(customer == null ? 0 : customer.getID());
		// The distribution points are refreshed even when no department got selected, so a cleared
		// customer also empties them.
		actionDepartmentSelected();
	}

	private void actionDepartmentSelected() {
		if (mapping) {
			return;
		}
		Department department = (Department) cmbDepartment.getSelectedItem();
		cmbDistributionPoint.refresh(department == null ? 0 : department.getID(), true);
		if (cmbDistributionPoint.getItemCount() == 1) {
			cmbDistributionPoint.setSelectedIndex(0);
		}
	}

	/** The note's distribution point changed: the note takes the header values, the grids follow. */
	public void actionDistributionPointSelected() {
		if (mapping) {
			return;
		}
		PackingNote pn = getNote();
		// In mode 3 the note keeps its values; the weights toolbar is refreshed in every mode.
		if (pn != null && getMode() != 3) {
			pn.setCustomer(srfCustomer.getSelectedCustomer());
			pn.setDepartment((Department) cmbDepartment.getSelectedItem());
			pn.setDistributionPoint((DistributionPoint) cmbDistributionPoint.getSelectedItem());
			pn.setDeliveryDate(dfDeliveryDate.getSQLDate());
			variationsTable.setPackingNote(pn);
			variationsTable.populate(new SelectionCriteria());
		}
		weightsTable.refreshToolbar();
	}

	// screens

	public boolean isFirstScreenVisible() {
		return firstScreenVisible;
	}

	public void actionGoToNextScreen() {
		((CardLayout) screens.getLayout()).show(screens, "second");
		firstScreenVisible = false;
		btnNextScreen.setVisible(false);
		btnPrevScreen.setVisible(true);
		setFocusFieldsForBulk();
	}

	public void actionGoToPreviousScreen() {
		((CardLayout) screens.getLayout()).show(screens, "first");
		firstScreenVisible = true;
		btnNextScreen.setVisible(true);
		btnPrevScreen.setVisible(false);
	}

	/** A bin note of a bulk note: its second screen also chooses the weighing category of its weighings. */
	public void changeSecondScreenForBinDeliveryNote() {
		binDeliveryNote = true;
		weighingCategoryPanel.setVisible(true);
	}

	/** Chooses the customer's first weighing category when none is chosen. */
	public void selectByDefaultWeighingCategory() {
		if (cmbWeighingCategory.getSelectedItem() == null && cmbWeighingCategory.getItemCount() > 0) {
			cmbWeighingCategory.setSelectedIndex(0);
		}
	}

	/** Focus goes to the scan field when items are scanned onto notes, else to the lines. */
	public void setFocusFieldsForBulk() {
		if (poolScanActive || ABSSettings.getWorkstationSettings().getOutscanPoolItems() != 0) {
			idCodeField.requestFocusInWindow();
		} else {
			deliveryNoteLinesTable.getTable().requestFocusInWindow();
		}
	}

	/** While a note is only shown, its number looks another up and its screens, processing and scanning stay usable. */
	@Override
	public void enableKeyFields() {
		// A form opened from a grid keeps its number fixed.
		srfNumber.setEnabled(!calledFromGrid);
		btnNextScreen.setEnabled(true);
		btnPrevScreen.setEnabled(true);
		enableDisableButtons(getNote());
	}

	public void setCalledFromGrid(boolean calledFromGrid) {
		this.calledFromGrid = calledFromGrid;
		srfNumber.setEnabled(!calledFromGrid);
	}

	/** The server gives the note its number when it is created. */
	public void setGenerateNoteNumber(boolean generateNoteNumber) {
		this.generateNoteNumber = generateNoteNumber;
	}

	// devices

	public void openComports() throws Exception {
		// The item reader runs only while items are scanned onto notes; the container reader runs
		// whenever it exists.
		if (poolScanActive || ABSSettings.getWorkstationSettings().getOutscanPoolItems() != 0) {
			idCodeField.startReading();
		}
		if (txtContainer != null) {
			txtContainer.startReading();
		}
	}

	public void closeComports() {
		idCodeField.stopReading();
		if (txtContainer != null) {
			txtContainer.stopReading();
		}
	}

	/** The note is left: its devices are closed and the workstation no longer holds it. */
	public void actionsBeforeDestroyDN() {
		closeComports();
		PackingNote pn = getNote();
		// Only a stored note is released at the workstation. A failure is only logged, so leaving
		// the note is never blocked.
		if (pn != null && pn.getID() > 0) {
			try {
				ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateInProcessAtWorkstation(
						ABSSettings.getWorkstationSettings().getID(), pn.getID(), false);
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, "in process at workstation");
			}
		}
	}

	@Override
	public void actionDestroy() {
		// Readers are closed and the note released before the fields are shut down.
		actionsBeforeDestroyDN();
		idCodeField.shutdown();
		if (txtContainer != null) {
			txtContainer.shutdown();
		}
		super.actionDestroy();
	}

	// showing and saving

	@Override
	public void fillDefaultValues() {
		PackingNote pn = getNote();
		if (pn == null) {
			return;
		}
		pn.setOrigin(ORIGIN_MANUAL);
		pn.setDeliveryDate(new Date(System.currentTimeMillis()));
		pn.setProcessBU(ABSSettings.getCurrentBusinessUnit());
		try {
			pn.setStatus((Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("PN", Status.PACKING_NOTE));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Variations chosen for an earlier new note are dropped, so they do not go onto this one.
		delVarAdded.clear();
		setCurrentObject(pn);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// The flag stays set while showNote fills the header. The refresh and setSelectedItem
		// calls fire the selection listeners, and those must not copy half-filled header values
		// onto the note. The finally block clears the flag even when showing fails.
		mapping = true;
		try {
			showNote((PackingNote) po);
		} finally {
			mapping = false;
		}
	}

	private void showNote(PackingNote pn) {
		// A note that is not stored shows an empty number.
		srfNumber.setPersistentObject(pn.getID() > 0 ? pn : null);
		srfCustomer.setPersistentObject(pn.getCustomer());
		long customerID = pn.getCustomer() == null ? 0 : pn.getCustomer().getID();
		cmbDepartment.refresh(customerID, true);
		cmbDepartment.setSelectedItem(pn.getDepartment());
		cmbDistributionPoint.refresh(pn.getDepartment() == null ? 0 : pn.getDepartment().getID(), true);
		cmbDistributionPoint.setSelectedItem(pn.getDistributionPoint());
		cmbWeighingCategory.refresh(customerID, true, true);
		dfDeliveryDate.setDate(pn.getDeliveryDate());
		txtRoute.setText(pn.getRoute() == null ? "" : String.valueOf(pn.getRoute().getRouteNumber()),
				pn.getRoute() == null ? "" : pn.getRoute().getDescription());
		showStatus(pn);
		txtInvoice.setText(pn.getInvoiceHeaderShortCut() == null ? "" : String.valueOf(pn.getInvoiceHeaderShortCut().getInvoiceNumber()));
		txtReference.setText(pn.getReferenceNumber());
		txtParcelTraceCode.setText(pn.getParcelTraceCode());
		loadedParcelTraceCode = pn.getParcelTraceCode();
		txtRemark.setText(pn.getPnRemark());
		cbSigned.setSelected(pn.isEmailMayBeSent());
		loadedSigned = cbSigned.isSelected();
		weightsTable.setParentObject(pn);
		List<PackingNoteContainer> weighings = pn.getAllPNContainers();
		// A stored note shows the server's weighings, and the note takes the same list so that
		// mapScreenToObject works from it. If loading fails, the note's own list is shown instead.
		if (pn.getID() > 0) {
			try {
				weighings = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoadAll(pn.getID(), PackingNoteContainer.class);
				pn.setAllPNContainers(weighings);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		weightsTable.getTableModel().populate(weighings);
		containersTable.populate(customerID);
		variationsTable.setPackingNote(pn);
		variationsTable.populate(new SelectionCriteria());
		populateDeliveryNoteLinesTable();
		// Only a stored note drops pending variations. For a new note they stay until create adds
		// them.
		if (pn.getID() > 0) {
			delVarAdded.clear();
		}
		// The scan state is reset so that a scan selected on the previous note cannot be booked on
		// this one.
		uniqueItemScanInfo = null;
		currentPackingNoteLine = null;
		enableDisableButtons(pn);
	}

	private void showStatus(PackingNote pn) {
		Status status = pn.getStatus();
		txtStatus.setText(status == null ? "" : status.getCode(), status == null
				|| status.getDescription(ABSSettings.getCurrentLanguage()) == null ? ""
						: status.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
	}

	/** Loads the product lines of the note shown. */
	public void populateDeliveryNoteLinesTable() {
		deliveryNoteLinesTable.setParentObject(getNote());
		deliveryNoteLinesTable.populate(new SelectionCriteria());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		PackingNote pn = (PackingNote) po;
		pn.setCustomer(srfCustomer.getSelectedCustomer());
		pn.setDepartment((Department) cmbDepartment.getSelectedItem());
		pn.setDistributionPoint((DistributionPoint) cmbDistributionPoint.getSelectedItem());
		pn.setDeliveryDate(dfDeliveryDate.getSQLDate());
		pn.setReferenceNumber(txtReference.getText());
		pn.setParcelTraceCode(txtParcelTraceCode.getText());
		pn.setPnRemark(txtRemark.getText());
		pn.setEmailMayBeSent(cbSigned.isSelected());
		// A typed number is used only for a note that is not stored yet and that the server does
		// not number. For example, " 1234 " becomes 1234, while text that is not a number becomes
		// 0.
		if (!generateNoteNumber && pn.getID() <= 0 && srfNumber.getDisplayedCode() != null) {
			try {
				pn.setNoteNumber(Long.parseLong(srfNumber.getDisplayedCode().trim()));
			} catch (NumberFormatException ex) {
				// no number typed: the server numbers the note
				pn.setNoteNumber(0);
			}
		}
		// Only weighings without a weighing category take the chosen one; categories already set
		// are kept.
		if (binDeliveryNote && cmbWeighingCategory.getSelectedItem() != null) {
			for (Object row : weightsTable.getTableModel().getDataArray()) {
				PackingNoteContainer pnc = (PackingNoteContainer) row;
				if (pnc.getWeighingCategory() == null) {
					pnc.setWeighingCategory((WeighingCategory) cmbWeighingCategory.getSelectedItem());
				}
			}
		}
		// The note takes a copy of the grid's list, so later grid edits do not change the saved
		// list.
		pn.setAllPNContainers(new ArrayList<>(weightsTable.getTableModel().getDataArray()));
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(id, true, false, false);
	}

	@Override
	public void create() throws Exception {
		PackingNote pn = getNote();
		// A number of 0 makes the server number the note.
		if (generateNoteNumber) {
			pn.setNoteNumber(0);
		}
		createdObjectID = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addPackingNote(pn);
		// The ID is set before anything else, because load and addStoredDelVars both need it.
		pn.setID(createdObjectID);
		// the number the server gave the note is shown and kept when the note is saved again
		pn.setNoteNumber(((PackingNote) load(createdObjectID)).getNoteNumber());
		srfNumber.setPersistentObject(pn);
		// Without this, a later create or save would zero the number again.
		generateNoteNumber = false;
		// Variations chosen before the note existed are added only now that it has an ID.
		addStoredDelVars(pn);
	}

	@Override
	public void store() throws Exception {
		PackingNote pn = getNote();
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updatePackingNote(pn, false);
		addStoredDelVars(pn);
		// The baselines move to the saved values, so hasSignedAction and isParcelChangedAction
		// report no change until the user edits again.
		loadedSigned = cbSigned.isSelected();
		loadedParcelTraceCode = txtParcelTraceCode.getText();
	}

	/** Cancels the note. */
	@Override
	public void remove() throws Exception {
		PackingNote pn = getNote();
		List<DTOPackingNote> notes = new ArrayList<>();
		notes.add(DTOPackingNoteAssembler.createDTOPackingNote(pn, ABSSettings.getCurrentLanguage().getID()));
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).cancelPackingNotes(null, notes, false, null);
	}

	/** The signed flag was changed (saved even when the note is only shown). */
	public boolean hasSignedAction() {
		return getNote() != null && cbSigned.isSelected() != loadedSigned;
	}

	/** The parcel trace code was changed (saved even when the note is only shown). */
	public boolean isParcelChangedAction() {
		// A null text and an empty text count as equal, so a note without a trace code is not seen
		// as changed.
		String parcel = txtParcelTraceCode.getText() == null ? "" : txtParcelTraceCode.getText();
		return getNote() != null && !parcel.equals(loadedParcelTraceCode == null ? "" : loadedParcelTraceCode);
	}

	/** True when saving the note must tell its form that data changed elsewhere (lines saved directly). */
	public boolean isExternalDataChanged() {
		return false;
	}

	/** The origin of the note shown. */
	public int getPNOriginFromTable() {
		PackingNote pn = getNote();
		return pn == null ? 0 : pn.getOrigin();
	}

	/**
	 * An open note (status 10) gets the in-progress status (20) once something is recorded on it.
	 */
	public void updatePackingNoteStatusInProgress() {
		PackingNote pn = getNote();
		// Only a stored note with status 10 moves on; any other status is left alone.
		if (pn == null || pn.getID() <= 0 || pn.getStatus() == null || !Status.PACKING_NOTE.equals(pn.getStatus().getCode())) {
			return;
		}
		try {
			// The server changes the status first; the note then takes the matching status object
			// for display.
			pn.updateSystemUserAndTimestampFromPOUpdateInfo(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
					.updatePackingNoteStatusAndRetrieveUpdateInfo(pn.getID(), Status.IN_PROGRESS));
			pn.setStatus((Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("PN", Status.IN_PROGRESS));
			showStatus(pn);
			if (isExternalDataChanged()) {
				setExternalDataChanged(true);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * The workstation setting "delivery note history" keeps older notes from being changed: 1 any
	 * note before today, 2 any note more than a week old.
	 */
	public boolean isWorkstationNotAllowAddModifyWeigths(java.util.Date deliveryDate) {
		if (deliveryDate == null) {
			return false;
		}
		Date today = new Date(System.currentTimeMillis());
		Date date = new Date(deliveryDate.getTime());
		int setting = ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult();
		// The && binds before the ||. With setting 2, a note dated exactly seven days ago may
		// still be changed, but one dated eight days ago may not. Other setting values never
		// block, and neither does a null date.
		return setting == 1 && ABSDateUtils.compareSQLDates(date, today) < 0
				|| setting == 2 && ABSDateUtils.compareSQLDates(date, ABSDateUtils.getDatePlusDays(today, -7)) < 0;
	}

	/** Adds these outstanding delivery variations to the note (once it is stored). */
	public void storeDelVarAdded(ArrayList variations) {
		// A stored note gets the variations at once. A new note keeps them and is marked changed,
		// so that saving it runs create, which adds them.
		if (variations == null || variations.isEmpty()) {
			return;
		}
		delVarAdded.addAll(variations);
		PackingNote pn = getNote();
		if (pn != null && pn.getID() > 0) {
			addStoredDelVars(pn);
			populateDeliveryNoteLinesTable();
		} else {
			setSomethingChanged(true);
		}
	}

	private void addStoredDelVars(PackingNote pn) {
		if (delVarAdded.isEmpty()) {
			return;
		}
		try {
			long employeeID = pn.getEmployee() == null ? 0 : pn.getEmployee().getID();
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addDeliveryVariationsToExistingPackingNote(null,
					new ArrayList<>(delVarAdded), pn.getID(), employeeID);
			delVarAdded.clear();
			updatePackingNoteStatusInProgress();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** An open note without product lines nor weighings may be cancelled when it is left. */
	public boolean checkNoteEmptyForExit() {
		PackingNote pn = getNote();
		// Only a stored note that is neither printed nor cancelled, with both grids empty, counts
		// as empty.
		return pn != null && pn.getID() > 0 && !isNotePrinted() && deliveryNoteLinesTable.getTableModel().getRowCount() == 0
				&& weightsTable.getTableModel().getRowCount() == 0;
	}

	/** Buttons and grids follow the note's status, the mode and the access level. */
	public void enableDisableButtons(PackingNote pn) {
		// Editing lines, scans and boxes needs a stored note that is neither printed nor
		// cancelled, plus full access.
		boolean open = pn != null && pn.getID() > 0 && !isNotePrinted();
		boolean edit = open && hasFullAccess();
		// Processing is also off in mode 1.
		btnProcess.setEnabled(edit && getMode() != 1);
		btnBoxes.setEnabled(edit);
		btnPoolScan.setEnabled(edit);
		idCodeField.setEditable(edit);
		if (txtContainer != null) {
			txtContainer.setEditable(edit);
		}
		// The signed flag depends only on the note being stored and on access, not on its status,
		// so it can be changed on a printed note too.
		cbSigned.setEnabled(pn != null && pn.getID() > 0 && hasFullAccess());
		// The parcel trace code can be edited even before the note is stored and whatever its
		// status.
		txtParcelTraceCode.setEnabled(pn != null && hasFullAccess());
		// lines are added and changed while a stored open note is added or changed
		deliveryNoteLinesTable.setMode(edit && getMode() != 3 ? 2 : 3);
		weightsTable.refreshToolbar();
	}

	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		// setMode can run before jbInit has made the fields; in that case only the mode is set.
		if (srfCustomer != null) {
			boolean edit = mode != 3 && hasFullAccess();
			srfNumber.setEnabled(mode == 3 && !calledFromGrid);
			// The customer and department can be chosen only in mode 1; the distribution point
			// stays changeable later.
			srfCustomer.setEnabled(edit && mode == 1);
			cmbDepartment.setEnabled(edit && mode == 1);
			cmbDistributionPoint.setEnabled(edit);
			dfDeliveryDate.setEnabled(edit);
			txtReference.setEnabled(edit);
			txtRemark.setEnabled(edit);
			enableDisableButtons(getNote());
		}
	}

	// weighings

	/**
	 * With weight recording, a note is processed only with weighings, or when the user confirms it
	 * goes without.
	 */
	public static boolean checkWeights(DTODialogInfo dialogInfo, PackingNote pn, boolean recordWeight, Component parent) {
		if (!recordWeight || pn == null) {
			return true;
		}
		ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
		try {
			List<PackingNoteContainer> weighings = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericLoadAll(pn.getID(),
					PackingNoteContainer.class);
			// An empty list asks the user for confirmation. A load failure shows the error and
			// blocks processing.
			if (weighings != null && !weighings.isEmpty()) {
				return true;
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		return JOptionPane.showConfirmDialog(parent, res.getString("msgNoWeightsRecorded") + " " + pn.getNoteNumber(),
				res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
	}

	/** A container scanned in the container field is recorded as a weighing of the note. */
	private void actionContainerScanned(String idCode) {
		PackingNote pn = getNote();
		// With no distribution point chosen, the scan is ignored and the field keeps its text.
		if (pn == null || cmbDistributionPoint.getSelectedItem() == null) {
			return;
		}
		// The weights table is switched to empty-container scanning before the scan is handed to
		// it.
		if (!weightsTable.scanEmptyContainer) {
			weightsTable.actionScanEmptyContainer();
		}
		weightsTable.scanPerformed(new ScanEvent(idCode, true, null));
		txtContainer.setText("");
	}

	// processing and printing

	/** Processes the note (it becomes a delivery note), prints it and, for direct invoicing, invoices it. */
	private void actionProcess() {
		PackingNote pn = getNote();
		if (pn == null || pn.getID() <= 0) {
			return;
		}
		// Unsaved changes are saved first. If the save fails, nothing is processed.
		if (isSomethingChanged() && getParentDataEntryForm() != null && !getParentDataEntryForm().actionSave()) {
			return;
		}
		if (!checkWeights(getDialogInfo(), pn, recordWeight, this)) {
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processDeliveryNote(pn,
					ABSSettings.getCurrentBusinessUnit().getPlant(), false, true);
			// The note is reloaded so that the status the processing gave it is shown.
			pn = (PackingNote) load(pn.getID());
			setCurrentObject(pn);
			Customer customer = pn.getCustomer();
			// The print language is the customer's when its language translates descriptions, and
			// otherwise the plant's.
			boolean filterOnLanguage = customer != null && customer.getLanguage() != null && customer.getLanguage().isTranslateDescription();
			String languageCode = filterOnLanguage ? customer.getLanguage().getCode()
					: ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getCode();
			printReport(pn, languageCode, filterOnLanguage, null, true, "DeliveryNote", null);
			if (customer != null && customer.isDirectInvDeliveries()) {
				List<PackingNote> notes = new ArrayList<>();
				notes.add(pn);
				// Invoicing runs on its own thread with this form as listener, so processStarted
				// and processFinished frame it.
				new GenerateDirectInvoicesFromDeliveryNoteThread(getDialogInfo(), this, getParentFrame(), notes, false,
						new Date(System.currentTimeMillis()), "DeliveryNote", customer.getDebtor() == null ? 0 : customer.getDebtor().getID())
								.start();
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/** Prints the note (when asked), its linked notes and its consignment notes. */
	public void printReport(PackingNote pn, String languageCode, boolean filterOnLanguage, List<ConsignmentNote> consNotes,
			boolean print, String dialogName, List<PackingNote> linkedNotes) {
		try {
			PrintDeliveryNoteReport report = new PrintDeliveryNoteReport(getDialogInfo(), dialogName, -1);
			if (print && pn != null) {
				report.printDeliveryNote(new ReportEngineNew(null), pn, false, false);
			}
			if (linkedNotes != null && !linkedNotes.isEmpty()) {
				report.printDeliveryNotes(new ReportEngineNew(null), linkedNotes, false);
			}
			PrintDeliveryNoteThread.printConsignmentNoteReport(getDialogInfo(),
					filterOnLanguage ? languageCode : ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getCode(), consNotes);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The direct invoices made for the note: the first is shown with it. */
	public void setInvoiceHeaderShortCut(List<InvoiceHeader> invoices) {
		PackingNote pn = getNote();
		if (pn == null || invoices == null || invoices.isEmpty()) {
			return;
		}
		// Only the first invoice is kept and shown.
		pn.setInvoiceHeaderShortCut(invoices.get(0));
		txtInvoice.setText(String.valueOf(invoices.get(0).getInvoiceNumber()));
	}

	@Override
	public void processStarted() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/** The direct invoicing is done: the note is shown again with its invoice status. */
	@Override
	public void processFinished() {
		setCursor(Cursor.getDefaultCursor());
		PackingNote pn = getNote();
		if (pn != null && pn.getID() > 0) {
			try {
				// The invoice set by setInvoiceHeaderShortCut is kept when the reloaded note does
				// not carry one yet.
				InvoiceHeader invoice = pn.getInvoiceHeaderShortCut();
				pn = (PackingNote) load(pn.getID());
				if (pn.getInvoiceHeaderShortCut() == null) {
					pn.setInvoiceHeaderShortCut(invoice);
				}
				setCurrentObject(pn);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
	}

	// scanning onto the note

	private void showScanError(String message) {
		JOptionPane.showMessageDialog(this, message, res.getString("Error"), JOptionPane.ERROR_MESSAGE);
	}

	/** Opens the boxes of the note, where items are scanned into numbered boxes. */
	private void actionBoxes() {
		PackingNote pn = getNote();
		if (pn == null || pn.getID() <= 0) {
			return;
		}
		Frame frame = getParentFrame();
		new DeliveryNoteBoxDialog(frame, pn, this).setVisible(true);
		deliveryNoteLinesTable.actionRefreshGrid();
	}

	/** Starts or stops scanning pool items onto the note. */
	private void actionPoolScan() {
		poolScanActive = !poolScanActive;
		// Each press switches between scanning and stopping, and the button text follows.
		btnPoolScan.setText(res.getString(poolScanActive ? "btnStopScan" : "btnPoolScan"));
		if (poolScanActive) {
			idCodeField.startReading();
			idCodeField.requestFocusInWindow();
		} else {
			idCodeField.stopReading();
		}
	}

	/** Ends the scanning of pool items onto a bin note (its dialog goes to another note or closes). */
	public void actionOutScanPoolForBulk() {
		if (poolScanActive) {
			poolScanActive = false;
			btnPoolScan.setText(res.getString("btnPoolScan"));
			idCodeField.stopReading();
			deliveryNoteLinesTable.actionRefreshGrid();
		}
	}

	/** An item scanned in the scan field of the lines screen. */
	private void actionItemScanned(String idCode) {
		JTextPane messages = new JTextPane();
		UniqueItemScanInfo uisi;
		try {
			uisi = validateUniqueItem(idCode, messages, getParentFrame(), null, null);
		} catch (Exception ex) {
			showScanError(ex.getMessage());
			return;
		}
		// A null result with an empty message closes the scan without any dialog.
		if (uisi == null) {
			if (!messages.getText().isEmpty()) {
				showScanError(messages.getText());
			}
			return;
		}
		// The flag is attached before booking so that it goes to the server with the item.
		attachMaxXXWashesFlag(uisi);
		try {
			// The line's delivered amount goes up by one here, before the server books the scan.
			// If the server call fails, restorePNLAndUpdateTable sets it back to the copy taken
			// when the line was selected.
			boolean statusChanged = updatePackingNoteLineBeforeProcessing();
			// The line's ID is taken before booking because the server may return a different line
			// ID. For a line the server has not stored yet this ID is 0, and then the grid row is
			// found by the returned ID alone. validateUniqueItem always leaves a current line when
			// it returns an item, so this is never null here.
			long prevID = currentPackingNoteLine.getID();
			long id = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processOutScanOnDeliveryNoteBoxLabels(uisi.getId(),
					new ArrayList<>(), true, getNote().getCustomer().getID(), currentPackingNoteLine, statusChanged, getNote().getID(), true, 0);
			updateDeliveryNoteTableAfterProcessingScan(null, statusChanged, prevID, id);
			deliveryNoteLinesTable.updateOriginalPNLines();
		} catch (Exception ex) {
			restorePNLAndUpdateTable();
			ExceptionHandler.handle(ex);
		} finally {
			// The scan field is emptied whether the scan was booked or not.
			idCodeField.setText("");
		}
	}

	/**
	 * Checks a scanned item for this note; null (with the reason in the message area) when it
	 * cannot go on the note.
	 */
	public UniqueItemScanInfo validateUniqueItem(String idCode, JTextPane messageArea, Frame frame, JABSRedisplayField txtToDo,
			DeliveryNoteBoxDialog boxDialog) throws Exception {
		UniqueItemScanInfo uisi = validateScan(idCode, messageArea, txtToDo);
		if (uisi == null) {
			return null;
		}
		List<Boolean> checks = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).validateDeliveryNote(uisi,
				srfCustomer.getSelectedCustomer(), getNote(), true);
		// Any single failed check rejects the item.
		if (checks != null && checks.contains(Boolean.FALSE)) {
			messageArea.setText(res.getString("msgItemNotForNote") + " " + idCode);
			return null;
		}
		return uisi;
	}

	/** Checks a scanned OR pack for this note; null (with the reason shown) when it cannot go on it. */
	public UniqueItemScanInfo validateORPack(String idCode, JTextPane messageArea, JABSRedisplayField txtToDo,
			DeliveryNoteBoxDialog boxDialog) throws Exception {
		return validateScan(idCode, messageArea, txtToDo);
	}

	private UniqueItemScanInfo validateScan(String idCode, JTextPane messageArea, JABSRedisplayField txtToDo) throws Exception {
		PackingNote pn = getNote();
		if (pn == null) {
			return null;
		}
		// A note without route control passes 0.
		int routeControlID = pn.getRouteControl() == null ? 0 : (int) pn.getRouteControl().getID();
		UniqueItemScanInfo uisi = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).validateDeliveryNote_UniqueItem(idCode,
				srfCustomer.getSelectedCustomer(), pn, routeControlID);
		// An item that comes back with a non-empty error message is rejected as well.
		if (uisi == null || uisi.getErrorMessage() != null && !uisi.getErrorMessage().isEmpty()) {
			messageArea.setText(uisi == null ? res.getString("msgItemNotForNote") + " " + idCode : uisi.getErrorMessage());
			return null;
		}
		setUniqueItemScanInfo(uisi);
		showToDo(txtToDo);
		return uisi;
	}

	/** Checks a scanned bundle: its product and size must be a line of the note. */
	public boolean validateUniqueBundle(UniqueBundle bundle, JABSRedisplayField txtToDo, DeliveryNoteBoxDialog boxDialog) {
		if (bundle == null || bundle.getProduct() == null) {
			return false;
		}
		// A bundle without a size definition passes 0, so it is booked on the first line of its
		// product whatever that line's size.
		PackingNoteLine line = findLine(bundle.getProduct().getID(), bundle.getSizeDefinition() == null ? 0 : bundle.getSizeDefinition().getID());
		if (line == null) {
			JOptionPane.showMessageDialog(boxDialog != null ? boxDialog : this, res.getString("msgBundleNotOnNote") + " " + bundle.getPrimaryID(),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		selectLine(line);
		showToDo(txtToDo);
		return true;
	}

	/** The scanned item: the note's line of its product and size becomes the current line. */
	public void setUniqueItemScanInfo(UniqueItemScanInfo uisi) {
		uniqueItemScanInfo = uisi;
		if (uisi == null) {
			return;
		}
		PackingNoteLine line = findLine(uisi.getProductID(), uisi.getSizeID());
		// The line is not added to the grid. Its 'I' flag and zero delivered amount go to the
		// server with the scan, and the grid picks the line up afterwards by the ID the server
		// returns.
		if (line == null) {
			// the server adds a line for a product that is not on the note yet
			line = new PackingNoteLine();
			line.setPackingNote(getNote());
			line.setDbFlag('I');
			line.setDeliveredAmount(0);
		}
		selectLine(line);
	}

	private PackingNoteLine findLine(long productID, long sizeID) {
		for (Object row : deliveryNoteLinesTable.getTableModel().getDataArray()) {
			PackingNoteLine line = (PackingNoteLine) row;
			// The first line with the product wins. A size ID of 0 or less matches any size, while
			// a positive size ID never matches a line without a size.
			if (line.getProduct() != null && line.getProduct().getID() == productID
					&& (sizeID <= 0 || line.getSizeDefinition() != null && line.getSizeDefinition().getID() == sizeID)) {
				return line;
			}
		}
		return null;
	}

	private void selectLine(PackingNoteLine line) {
		currentPackingNoteLine = line;
		// This copy is the value restorePNLAndUpdateTable goes back to. It is taken at selection,
		// so it holds the amounts from before updatePackingNoteLineBeforeProcessing adds one.
		savedPackingNoteLine = (PackingNoteLine) line.makeCopy();
	}

	private void showToDo(JABSRedisplayField txtToDo) {
		if (txtToDo != null && currentPackingNoteLine != null) {
			// The to-do amount is the amount to deliver minus the amount delivered, with no
			// delivered amount counting as 0. For example, 10 to deliver and 7 delivered shows 3,
			// and over-delivery shows a negative number.
			int delivered = currentPackingNoteLine.getDeliveredAmount() == null ? 0 : currentPackingNoteLine.getDeliveredAmount();
			txtToDo.setText(String.valueOf(currentPackingNoteLine.getToBeDeliveredAmount() - delivered));
		}
	}

	public PackingNoteLine getCurrentPackingNoteLine() {
		return currentPackingNoteLine;
	}

	/** The size of the item last scanned. */
	public String getSizeDescription() {
		// The scanned item's size comes first, then the current line's size, and otherwise an
		// empty text.
		if (uniqueItemScanInfo != null && uniqueItemScanInfo.getSizeDescription() != null) {
			return uniqueItemScanInfo.getSizeDescription();
		}
		return currentPackingNoteLine == null || currentPackingNoteLine.getSizeDefinition() == null ? ""
				: currentPackingNoteLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) == null ? ""
						: currentPackingNoteLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
	}

	/** An item that has reached its product's maximum number of washes gets a flag the user sees. */
	public void attachMaxXXWashesFlag(UniqueItemScanInfo uisi) {
		PackingNoteLine line = currentPackingNoteLine;
		// A maximum of 0 or less means there is no limit. With a maximum of 50, an item with 50
		// washes is flagged and one with 49 is not.
		if (uisi == null || line == null || line.getProduct() == null || line.getProduct().getMaxWashes() <= 0
				|| uisi.getWashes() < line.getProduct().getMaxWashes()) {
			return;
		}
		// A new list is built so that the flag is added to a copy of the item's flags.
		List<UniqueItemFlag> flags = uisi.getFlags() == null ? new ArrayList<>() : new ArrayList<>(uisi.getFlags());
		flags.add(new UniqueItemFlag(new Flag(0, "MAXWASHES"), new Date(System.currentTimeMillis()),
				res.getString("msgMaxWashes") + " " + line.getProduct().getMaxWashes()));
		uisi.setFlags(flags);
	}

	/**
	 * Before a scan is booked: an open note goes in progress; true when its status changed (the
	 * server is told).
	 */
	public boolean updatePackingNoteLineBeforeProcessing() {
		PackingNote pn = getNote();
		// The status is checked before updatePackingNoteStatusInProgress changes it, so the server
		// is told about the change only for the scan that moved the note off status 10.
		boolean statusChanged = pn != null && pn.getStatus() != null && Status.PACKING_NOTE.equals(pn.getStatus().getCode());
		if (statusChanged) {
			updatePackingNoteStatusInProgress();
		}
		if (currentPackingNoteLine != null) {
			int delivered = currentPackingNoteLine.getDeliveredAmount() == null ? 0 : currentPackingNoteLine.getDeliveredAmount();
			currentPackingNoteLine.setDeliveredAmount(delivered + 1);
		}
		return statusChanged;
	}

	/** A scan was booked on the line with this ID: the grid shows the line as the server has it. */
	public void updateDeliveryNoteTableAfterProcessingScan(JConfirmFlagPane flagPane, boolean statusChanged, long prevID, long lineID) {
		// A single scanned item counts as a quantity of 1.
		updateDeliveryNoteTableAfterProcessingScan(flagPane, statusChanged, prevID, lineID, 1);
	}

	/** A bundle of this quantity was booked on the line with this ID. */
	public void updateDeliveryNoteTableAfterProcessingScan(JConfirmFlagPane flagPane, boolean statusChanged, long prevID, long lineID,
			long quantity) {
		try {
			PackingNoteLine line = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNoteLineFromDeliveryNoteDialog(lineID);
			List data = deliveryNoteLinesTable.getTableModel().getDataArray();
			int row = -1;
			for (int i = 0; i < data.size(); i++) {
				long id = ((PackingNoteLine) data.get(i)).getID();
				// A row matches the line the server returned, or the line that was current before
				// the scan (only when that one had a stored ID). This way a line the server
				// replaced still takes the same grid row.
				if (id == lineID || prevID > 0 && id == prevID) {
					row = i;
					break;
				}
			}
			if (row >= 0) {
				deliveryNoteLinesTable.getTableModel().updateObject(row, line);
			} else {
				deliveryNoteLinesTable.getTableModel().addObject(line);
			}
			// The server's line becomes the current line and the new baseline for a later restore.
			selectLine(line);
			if (statusChanged) {
				showStatus(getNote());
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Processing a scan failed: the current line gets back its values from before the scan. */
	public void restorePNLAndUpdateTable() {
		if (currentPackingNoteLine == null || savedPackingNoteLine == null) {
			return;
		}
		currentPackingNoteLine.setDeliveredAmount(savedPackingNoteLine.getDeliveredAmount());
		currentPackingNoteLine.setScannedQty(savedPackingNoteLine.getScannedQty());
		currentPackingNoteLine.setScannedBundles(savedPackingNoteLine.getScannedBundles());
		// A line the server never stored is not in the grid (the index is -1), so only its fields
		// are reset. Only the delivered amount, the scanned quantity and the scanned bundles are
		// restored.
		int row = deliveryNoteLinesTable.getTableModel().getIndexOf(currentPackingNoteLine);
		if (row >= 0) {
			deliveryNoteLinesTable.getTableModel().updateObject(row, currentPackingNoteLine);
		}
	}
}
