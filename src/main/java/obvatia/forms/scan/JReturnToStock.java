/*
 * Panel that takes one unique item at a time back to stock or to rag. An item arrives through
 * setUniqueItemFromMaintainUnique, directly or via prepareReturnToStockForUniqueItem. That method
 * loads the item's details from the scan manager, checks its status, sets the customer and makes
 * the item the current object; mapObjectToScreen then shows its product, status, proposed grade,
 * default reason and wearer. actionProcess wraps the item in a single DTO and sends it to the
 * batch rag or batch return call. It then clears the panel and either hides the checkpoint dialog
 * or readies the ID field. enableFields runs after each change of action or item and keeps the
 * stock-room fields and the rag reason on opposite sides.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.scan.RagReason;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.forms.JABSDialog;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.JABSWearerEmploymentSearchField;
import obvatia.forms.garment.QualityGradeComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.garment.StockRoomComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Takes a scanned unique item out of circulation: back to stock (in a stock room, at a row location,
 * with a grade and reason) or ragged (with a rag reason). The customer and wearer the items come from
 * are chosen on the address tab. Opened from the checkpoint scan, it handles the one item given and
 * closes its dialog when done.
 */
public class JReturnToStock extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Selected values of the action radio group; enableFields and actionProcess compare the
	 * selection against RAG.
	 */
	private static final int RETURN_TO_STOCK = 1;
	private static final int RAG = 2;
	private transient ABSResourceBundle res;
	/**
	 * Either parent may be null. parentForm supplies the unique item view and the default reason
	 * codes, and parentDialog is hidden after processing when a scan parent is also set.
	 */
	private final transient ReturnToStockForm parentForm;
	private final JABSDialog parentDialog;
	/**
	 * Set by the checkpoint scan; together with parentDialog it decides whether processing closes
	 * the dialog.
	 */
	private transient CheckPointScanForm scanParentPanel;
	/**
	 * Holds a copy of the flags given to setAllScanFlags; it is never null and clearAllFields
	 * resets it to empty.
	 */
	private transient List<Flag> scanFlags = new ArrayList<>();

	JTabbedPane tabbedPanel;
	JPanel northPanel;
	JIDCodeFieldNew txtPrimaryID;
	JABSCustomerSearchField srfCustomer;
	JABSWearerEmploymentSearchField srfWearer;
	/** The wearer employment of the previous item; -1 before the first. */
	long prevWI = -1;
	ABSRBBtnGroup btnReturnToStock;
	QualityGradeComboBox cmbStockGrade;
	JABSStringTextField txtRow;
	/** Chooses the row location; not shown: the row is typed. */
	JABSButton btnRowLocation;
	private JABSRedisplayField txtItem;
	private JABSRedisplayField txtStatus;
	private JLabel lblFlags;
	private StockRoomComboBox cmbStockRoom;
	private ReasonCodeComboBox cmbReasonCode;
	private RagReasonComboBox cmbRagReason;
	private JABSButton btnProcess;

	/** parentForm: the return to stock screen; parentDialog: the dialog of the checkpoint scan (one of both). */
	public JReturnToStock(DTODialogInfo dialogInfo, ReturnToStockForm parentForm, JABSDialog parentDialog) {
		super(dialogInfo, parentForm);
		this.parentForm = parentForm;
		this.parentDialog = parentDialog;
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		txtPrimaryID = new JIDCodeFieldNew(getDialogInfo(), false);
		// the devices panel that the form shows in its title; reading starts when the form opens its ports
		txtPrimaryID.initialize();
		txtItem = new JABSRedisplayField();
		txtItem.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtStatus = new JABSRedisplayField();
		lblFlags = new JLabel();
		ABSRBBtnGroupModel actions = new ABSRBBtnGroupModel();
		actions.configureABSRBBtnGroup(res.getString("titleReturnToStock"), res.getString("titleRagItems"));
		btnReturnToStock = actions.createABSRBBtnGroup();
		// Return to stock is the starting choice; selectRagAndEnableRagOption switches to rag.
		btnReturnToStock.setSelectedValue(RETURN_TO_STOCK);
		// Each change of action re-enables the fields that belong to it.
		btnReturnToStock.addActionListener(e -> enableFields());
		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		// The stock rooms are filtered by the helper's criteria, the same ones the batch screen
		// uses.
		cmbStockRoom.refresh(ReturnToStockHelper.getSelectionCriteriaForStockRoomCombo());
		txtRow = new JABSStringTextField();
		// Typed rows are upper-cased, and findRowLocation compares them exactly (case-sensitive)
		// with the location's row code.
		txtRow.setUppercase(true);
		cmbStockGrade = QualityGradeComboBox.createComboBox(getDialogInfo());
		cmbReasonCode = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), "ReturnToStock");
		cmbRagReason = RagReasonComboBox.createComboBox(getDialogInfo(), true, "ReturnToStock");
		btnProcess = new JABSButton(res.getString("btnProcess"));
		btnProcess.setFont(ABSScanSettings.IDCODE_FONT);
		btnProcess.addActionListener(e -> actionProcess());

		northPanel = new JPanel(new BorderLayout());
		northPanel.add(new JLabel(res.getString("lblPrimaryID_Text")), BorderLayout.WEST);
		northPanel.add(txtPrimaryID, BorderLayout.CENTER);
		ABSGridBagPanel scanPanel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		scanPanel.addComponent(new JLabel(res.getString("lblProduct")), row, 1);
		scanPanel.addComponent(txtItem, row, 2);
		// Each row++ after the last component of a grid row moves the following components down
		// one row.
		scanPanel.addComponent(txtStatus, row++, 3);
		scanPanel.addComponent(lblFlags, row++, 2, 2, 1);
		scanPanel.addComponent(btnReturnToStock, row++, 2, 2, 1);
		scanPanel.addComponent(new JLabel(res.getString("colDefaultStockroom")), row, 1);
		scanPanel.addComponent(cmbStockRoom, row++, 2);
		scanPanel.addComponent(new JLabel(res.getString("colStockroomRow")), row, 1);
		scanPanel.addComponent(txtRow, row++, 2);
		scanPanel.addComponent(new JLabel(res.getString("colReturnGrade")), row, 1);
		scanPanel.addComponent(cmbStockGrade, row++, 2);
		scanPanel.addComponent(new JLabel(res.getString("Reason_Code")), row, 1);
		scanPanel.addComponent(cmbReasonCode, row++, 2);
		scanPanel.addComponent(new JLabel(res.getString("lblRagReason_Text")), row, 1);
		scanPanel.addComponent(cmbRagReason, row++, 2);
		scanPanel.addComponent(btnProcess, row, 3);
		JPanel scanTab = new JPanel(new BorderLayout());
		scanTab.add(northPanel, BorderLayout.NORTH);
		scanTab.add(scanPanel, BorderLayout.CENTER);

		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.addActionListener(e -> customerSelected());
		srfWearer = new JABSWearerEmploymentSearchField(getDialogInfo());
		srfWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel addressTab = new ABSGridBagPanel(getDialogInfo());
		addressTab.addComponent(new JLabel(res.getString("lblCustomer")), 1, 1);
		addressTab.addComponent(srfCustomer, 1, 2);
		addressTab.addComponent(new JLabel(res.getString("colWearer")), 2, 1);
		addressTab.addComponent(srfWearer, 2, 2);

		tabbedPanel = new JTabbedPane();
		tabbedPanel.addTab(res.getString("titleScannedIdCodes"), scanTab);
		tabbedPanel.addTab(res.getString("lblCustomer"), addressTab);
		setLayout(new BorderLayout());
		add(tabbedPanel, BorderLayout.CENTER);
		// Sets the initial state: with no item yet, Process is disabled.
		enableFields();
	}

	private void enableFields() {
		// The reason code stays enabled in both modes; only stock room, row and grade belong to
		// return, and only the rag reason belongs to rag.
		boolean rag = btnReturnToStock.getSelectedValue() == RAG;
		cmbStockRoom.setEnabled(!rag);
		txtRow.setEnabled(!rag);
		cmbStockGrade.setEnabled(!rag);
		cmbRagReason.setEnabled(rag);
		btnProcess.setEnabled(getCurrentObject() != null);
	}

	public void openComPorts() {
		txtPrimaryID.startReading();
	}

	public void closeCOMPorts() {
		txtPrimaryID.stopReading();
	}

	/** Ready for the next scan. */
	public void resetIDCodeFieldStatus() {
		txtPrimaryID.setEditable(true);
		txtPrimaryID.setText("");
		txtPrimaryID.requestFocus();
	}

	/** Shows the customer the item comes from. */
	public void setCustomerField(Customer customer) {
		srfCustomer.setPersistentObject(customer);
		// Refilters the wearer search for the customer just set, just as a manual choice of
		// customer does.
		customerSelected();
	}

	/** The wearers offered are those of the chosen customer. */
	public void customerSelected() {
		srfWearer.setCustomerToFilterFor(srfCustomer.getSelectedCustomer());
	}

	/** The flags confirmed at the scan (none: null), shown with the item. */
	public void setAllScanFlags(List<? extends Flag> flags) {
		// A null list becomes empty, and the copy keeps later changes to the caller's list out of
		// this panel. The label joins the codes, for example "A, B".
		scanFlags = flags == null ? new ArrayList<>() : new ArrayList<>(flags);
		lblFlags.setText(scanFlags.stream().map(Flag::getCode).collect(Collectors.joining(", ")));
	}

	public void setScanParentPanel(CheckPointScanForm scanParentPanel) {
		this.scanParentPanel = scanParentPanel;
	}

	/** Ragging is what the checkpoint scan asks for. */
	public void selectRagAndEnableRagOption() {
		btnReturnToStock.setOptionEnabled(RAG, true);
		btnReturnToStock.setSelectedValue(RAG);
		// Refreshes the fields for rag mode and the Process button.
		enableFields();
	}

	/** Loads the item (chosen among its duplicates by its primary ID) for its return; false when it can't be returned. */
	public boolean setUniqueItemFromMaintainUnique(UniqueItem uniqueItem, String primaryID) {
		try {
			// The server picks the item by its ID and primary ID and returns its full details.
			UniqueItem ui = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
					.getUniqueItemDetailsForReturnToStock(uniqueItem.getID(), primaryID);
			// If the lookup or this status check throws, the handler reports it and false is
			// returned, and the current item stays unchanged.
			ReturnToStockHelper.statusValidation(ui, ABSSettings.getCurrentLanguage());
			// The customer is set before the item, so the wearer search is already filtered for
			// that customer when the item is shown.
			setCustomerField(ui.getCustomer());
			setCurrentObject(ui);
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}

	/** The item of the screen's unique item view is to be returned: its ID code is taken as scanned. */
	public void prepareReturnToStockForUniqueItem() {
		// Does nothing without a parent form, without a unique item view, or when that view shows
		// no unique item.
		if (parentForm != null && parentForm.getJUniqueItem() != null && parentForm.getJUniqueItem().getCurrentObject() instanceof UniqueItem ui) {
			setUniqueItemFromMaintainUnique(ui, ui.getPrimaryID());
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		UniqueItem ui = (UniqueItem) po;
		txtPrimaryID.setText(ui.getPrimaryID());
		txtItem.setText(ui.getProduct() == null ? "" : ui.getProduct().getCode(), ui.getProduct() == null ? "" : ui.getProduct().getDescription());
		txtStatus.setText(ui.getStatus() == null ? "" : ui.getStatus().getCode());
		// The grade proposed by the helper is used; when it gives none, the item's current fixed
		// grade is shown.
		QualityGrade grade = ReturnToStockHelper.determineReturnGrade(ui, null, false);
		cmbStockGrade.setSelectedItem(grade != null ? grade : ui.getUniqueItemFixedInfo().getQualityGrade());
		if (parentForm != null) {
			// A default reason comes from the item's flags only on the return to stock screen;
			// otherwise, or when none is found, the reason combo keeps its previous choice.
			ReasonCode reasonCode = parentForm.getDefaultReasonCodeFromFlags(new ArrayList<>(ui.getAllUniqueItemFlags()));
			if (reasonCode != null) {
				cmbReasonCode.setSelectedItem(reasonCode);
			}
		}
		// The wearer field is set only when the employment differs from the previous item's, so a
		// wearer chosen by hand stays while items of the same wearer follow. For example, two
		// items of employment 7: the first sets the field and prevWI = 7, and the second skips.
		// Pool items leave the field untouched.
		if (ui instanceof UniqueItemNonPool nonPool && nonPool.getWearerEmployment() != null && nonPool.getWearerEmployment().getID() != prevWI) {
			srfWearer.setPersistentObject(nonPool.getWearerEmployment());
			prevWI = nonPool.getWearerEmployment().getID();
		}
		enableFields();
	}

	@Override
	public void clearAllFields() {
		super.clearAllFields();
		txtItem.setText("");
		txtStatus.setText("");
		lblFlags.setText("");
		// Flags belong to one item, so the stored list is reset together with the label.
		scanFlags = new ArrayList<>();
		enableFields();
	}

	/** Returns the item to stock (or rags it) with what was chosen. */
	private void actionProcess() {
		UniqueItem ui = (UniqueItem) getCurrentObject();
		// Both an item and a reason code are needed in either mode; a missing item also shows the
		// reason-code message.
		if (ui == null || cmbReasonCode.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgReasonCodeMandatory"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		boolean rag = btnReturnToStock.getSelectedValue() == RAG;
		try {
			DTOUniqueItemReturnToStock dto = new DTOUniqueItemReturnToStock();
			dto.setUniqueItem(ui);
			// The return action is 1 for both rag and return.
			dto.setReturnAction(1);
			dto.setReturnedQG((QualityGrade) cmbStockGrade.getSelectedItem());
			// The chosen grade and reason are written on the item's fixed info, so they travel to
			// the server with the item in the DTO.
			ui.getUniqueItemFixedInfo().setQualityGrade(dto.getReturnedQG());
			ui.getUniqueItemFixedInfo().setReasonCode((ReasonCode) cmbReasonCode.getSelectedItem());
			// A one-item list, because both server calls take batches.
			List<DTOUniqueItemReturnToStock> items = new ArrayList<>();
			items.add(dto);
			if (rag) {
				// The rag reason is required only in rag mode.
				if (cmbRagReason.getSelectedItem() == null) {
					JOptionPane.showMessageDialog(this, res.getString("msgRagReasonMandatory"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).ragUniqueItemInBatch(items, (RagReason) cmbRagReason.getSelectedItem());
			} else {
				// Stock room and row location are sent only for a return; a selection that is not
				// a StockRoom sends null.
				dto.setDefaultStockRoom(cmbStockRoom.getSelectedItem() instanceof StockRoom stockRoom ? stockRoom : null);
				dto.setStandardLocation(findRowLocation(dto.getDefaultStockRoom()));
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).returnToStockUniqueItemInBatch(items);
			}
			// Only after success is the item dropped and the panel cleared; a failure leaves
			// everything in place so the user can try again.
			setCurrentObject(null);
			clearAllFields();
			// When called from the checkpoint scan (scan parent and dialog both set), the dialog
			// is hidden; otherwise the ID field is made ready for the next scan.
			if (scanParentPanel != null && parentDialog != null) {
				parentDialog.setVisible(false);
			} else {
				resetIDCodeFieldStatus();
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The location of the typed row in the stock room; null when no row is typed. */
	private StockRoomLocation findRowLocation(StockRoom stockRoom) throws Exception {
		// Null text counts as an empty row.
		String rowCode = txtRow.getText() == null ? "" : txtRow.getText().trim();
		if (rowCode.isEmpty() || stockRoom == null) {
			return null;
		}
		SelectionCriteria sc = new SelectionCriteria();
		// The server query filters on the stock room ID and the row code.
		sc.addCondition("stockRoom", SelectionCriteria.EQUAL, stockRoom.getID(), SelectionCriteria.AND);
		sc.addCondition("rowCode", SelectionCriteria.EQUAL, rowCode, SelectionCriteria.AND);
		for (StockRoomLocation location : ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericGetAll(sc, StockRoomLocation.class)) {
			// A location is taken only when its row code equals the typed one exactly, and its
			// stock room is set before it goes into the DTO. For example, typing A1 in stock room
			// 3 gives the first location of room 3 with row code A1, or null when there is none.
			if (rowCode.equals(location.getRowCode())) {
				location.setStockRoom(stockRoom);
				return location;
			}
		}
		return null;
	}
}
