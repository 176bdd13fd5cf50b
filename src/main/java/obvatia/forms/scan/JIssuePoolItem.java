/*
 * Builds a work order issue screen: a header with the work order search, status, customer and a
 * stock type radio group, the lines still to issue, a detail panel and an ID code panel. Choosing
 * a work order in the search field reloads it from the server and passes it on through
 * setCurrentObject. The mapObjectToScreen override stores it as crtWorkOrder, derives whether it
 * is active and hands its lines to the table. Selecting a line fills the details, and each code
 * from the ID code panel goes to issueItem. issueItem sends the code with the selected line to the
 * scan manager, warns about failed results and refreshes the lines. Subclasses add detail rows
 * through jbInitDetails, gridBagPanel and lineNo.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.scan.MultiReadDirectIssuePoolBatchContents;
import obvatia.dto.multiread.MultiReadDTO;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.JABSWorkOrderSearchField;
import obvatia.forms.garment.QualityGradeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Issue of pool items for a work order: the work order and its customer, the lines still to issue and
 * the details of the selected line (product, reason, end of rent, grade to issue). The ID code of each
 * issued item is scanned (or generated) in the ID code panel and issued on the selected line. From
 * stock, the user chooses non-unique or unique stock.
 */
public class JIssuePoolItem extends JABSPresentationObject implements ListSelectionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Values of the stock type radio group; unique stock is selected when the group is created.
	 */
	protected static final int NON_UNIQUE_STOCK_OPTION = 1;
	protected static final int UNIQUE_STOCK_OPTION = 2;

	protected transient ABSResourceBundle res;
	protected transient DataEntryFormIC parentForm;
	/**
	 * Stays 0 until setIssueType is called; issueItem passes it to the scan manager.
	 */
	private int issueType;
	protected transient WorkOrder crtWorkOrder;
	/**
	 * False only for a status with code "30"; a work order without a status counts as active.
	 */
	protected boolean isWorderActive;
	protected boolean newLineSelected;

	protected JABSWorkOrderSearchField srfWorkOrder;
	private JABSCustomerSearchField srfCustomer;
	protected JABSRedisplayField txtStatus;
	protected ABSRBBtnGroup rbUniqueOrNOTStock;
	protected WorkOrderLinesToIssueTable linesTable;
	protected ABSGridBagPanel gridBagPanel;
	/**
	 * The next free row of gridBagPanel; jbInitDetails advances it, so rows added before calling
	 * it come first.
	 */
	protected int lineNo;
	protected JABSFaddingLabel titleDetails;
	protected JLabel lblProductSize;
	protected JABSRedisplayField txtProduct;
	protected JABSRedisplayField txtSizeDefinition;
	protected JLabel txtOutScanDelivery;
	protected JLabel lblReasonCode;
	protected JABSRedisplayField txtReasonCode;
	protected JLabel lblEndDateRent;
	protected JABSDateField dfEndDateRent;
	protected JLabel txtItemWillBeSold;
	protected JLabel lblQualityGrade;
	protected QualityGradeComboBox cmbQualityGrade;
	protected AssignIDCodesPanel idCodesPanel;

	public JIssuePoolItem(DTODialogInfo dialogInfo) {
		this(dialogInfo, null);
	}

	public JIssuePoolItem(DTODialogInfo dialogInfo, DataEntryFormIC parent) {
		super(dialogInfo, parent);
		parentForm = parent;
	}

	/** The kind of issue (scan type) the items are issued with. */
	public void setIssueType(int issueType) {
		this.issueType = issueType;
	}

	protected int getIssueType() {
		return issueType;
	}

	/** Whether the ID code panel is shown from the start (else the screen shows it only for the lines that need it). */
	protected boolean usesIdCodesPanel() {
		// Also consulted in setEnabledBottomPanel, so an override changes visibility on every work
		// order load too.
		return true;
	}

	/** Creates the fields. */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("IssuePoolItem_Res");
		ABSResourceBundle resIssue = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");
		srfWorkOrder = new JABSWorkOrderSearchField(getDialogInfo());
		srfWorkOrder.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Runs on each action of the search field, including clearing it.
		srfWorkOrder.addActionListener(e -> loadWorkOrder());
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		// Read-only; it is filled from the loaded work order.
		srfCustomer.setEnabled(false);
		txtStatus = new JABSRedisplayField();
		rbUniqueOrNOTStock = createStockTypeGroup();
		// Outside the from-stock form the group is hidden, but its value stays unique, so
		// issueItem still asks for unique stock and the ID code panel can show.
		rbUniqueOrNOTStock.setVisible(getParentDataEntryForm() instanceof IssuePoolGarmentsFromStockForm);
		// The group fires this property on every button action.
		rbUniqueOrNOTStock.addPropertyChangeListener(StockTypeGroup.SELECTED_VALUE, e -> actionAfterSelectingFromStockType());
		linesTable = new WorkOrderLinesToIssueTable(getDialogInfo(), this);
		// Line selection changes reach valueChanged.
		linesTable.getTable().getSelectionModel().addListSelectionListener(this);

		titleDetails = new JABSFaddingLabel();
		titleDetails.setText(resIssue.getString("lblIssue"));
		lblProductSize = new JLabel(resIssue.getString("colProd") + " / " + resIssue.getString("colSize"));
		txtProduct = new JABSRedisplayField();
		txtSizeDefinition = new JABSRedisplayField();
		txtOutScanDelivery = new JLabel();
		lblReasonCode = new JLabel(ABSResourceBundle.getBundle("ReturnToStock_Res").getString("Reason_Code"));
		txtReasonCode = new JABSRedisplayField();
		lblEndDateRent = new JLabel(res.getString("lblEndDateRent"));
		dfEndDateRent = new JABSDateField();
		txtItemWillBeSold = new JLabel(res.getString("lblItemWillBeSold"));
		txtItemWillBeSold.setVisible(false);
		lblQualityGrade = new JLabel(resIssue.getString("lblQualityGrade_Text"));
		cmbQualityGrade = QualityGradeComboBox.createComboBox(getDialogInfo());
		// issueItem is the callback for each code; the configurations are fetched only once, here.
		idCodesPanel = new AssignIDCodesPanel(getDialogInfo(), getUniqueIdConfigurations(), this::issueItem);
		// The first visibility comes from the hook alone, before any work order is loaded.
		idCodesPanel.setVisibleInnerComponents(usesIdCodesPanel());
	}

	private ABSRBBtnGroup createStockTypeGroup() {
		JABSRadioButton[] buttons = {new JABSRadioButton(res.getString("rbNonUniqueStock")), new JABSRadioButton(res.getString("rbUniqueStock"))};
		StockTypeGroup group = new StockTypeGroup(new int[] {NON_UNIQUE_STOCK_OPTION, UNIQUE_STOCK_OPTION}, buttons);
		group.setSelectedValue(UNIQUE_STOCK_OPTION);
		return group;
	}

	@Override
	protected void jbInit() {
		// Components must exist before the layout below places them.
		initialize();
		ABSResourceBundle resIssue = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(resIssue.getString("lblWorkOrder_Text")), 1, 1);
		header.addComponent(srfWorkOrder, 1, 2);
		header.addComponent(new JLabel(resIssue.getString("lblStatus_Text")), 1, 3);
		header.addComponent(txtStatus, 1, 4);
		header.addComponent(new JLabel(resIssue.getString("lblCustomer_Text")), 2, 1);
		header.addComponent(srfCustomer, 2, 2, 3, 1);
		header.addComponent(rbUniqueOrNOTStock, 3, 2, 3, 1);

		gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// Reset before jbInitDetails so the detail rows start at the top of gridBagPanel.
		lineNo = 1;
		jbInitDetails();
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(gridBagPanel, BorderLayout.CENTER);
		// The ID code panel sits below the line details.
		bottomPanel.add(idCodesPanel, BorderLayout.SOUTH);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(linesTable, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);
	}

	/** Lays out the details of the selected line in gridBagPanel, from row lineNo on. */
	protected void jbInitDetails() {
		// The base details use four rows: title, product with size and to-do, reason with end of
		// rent and sale notice, and grade; lineNo ends four rows further on.
		gridBagPanel.addFilledComponent(titleDetails, lineNo++, 1, 9, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblProductSize, lineNo, 1);
		gridBagPanel.addFilledComponent(txtProduct, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addFilledComponent(txtSizeDefinition, lineNo, 5, 2, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(txtOutScanDelivery, lineNo++, 7, 3, 1);
		gridBagPanel.addComponent(lblReasonCode, lineNo, 1);
		gridBagPanel.addFilledComponent(txtReasonCode, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblEndDateRent, lineNo, 6);
		gridBagPanel.addFilledComponent(dfEndDateRent, lineNo, 7, 1, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(txtItemWillBeSold, lineNo++, 8, 2, 1);
		gridBagPanel.addComponent(lblQualityGrade, lineNo, 1);
		gridBagPanel.addFilledComponent(cmbQualityGrade, lineNo++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
	}

	private List<UniqueIdConfiguration> getUniqueIdConfigurations() {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("packageType", SelectionCriteria.EQUAL, UniqueIdConfiguration.PACK_GARMENT, SelectionCriteria.AND);
		sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		try {
			return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	public WorkOrderLinesToIssueTable getWorkOrderTablePanel() {
		return linesTable;
	}

	public AssignIDCodesPanel getAssignIDCodesPanel() {
		return idCodesPanel;
	}

	public JABSCustomerSearchField getSrfCustomer() {
		return srfCustomer;
	}

	private void loadWorkOrder() {
		PersistentObject po = srfWorkOrder.getPersistentObject();
		try {
			// The work order is fetched again by ID rather than used as the search field returned
			// it; on a failure the error is handled and the screen keeps its previous work order.
			setCurrentObject(po == null ? null : ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrder(po.getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Clearing the search field resets the current work order, the lines and the details here.
		if (po == null) {
			crtWorkOrder = null;
			linesTable.getTableModel().removeAllRows();
			clearDetails();
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		crtWorkOrder = (WorkOrder) po;
		srfWorkOrder.setPersistentObject(crtWorkOrder);
		srfCustomer.setPersistentObject(crtWorkOrder.getCustomer());
		txtStatus.setText(crtWorkOrder.getStatus() == null ? ""
				: crtWorkOrder.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		// The active flag then decides whether grade, end of rent and the ID code panel can be
		// used.
		isWorderActive = crtWorkOrder.getStatus() == null || !"30".equals(crtWorkOrder.getStatus().getCode());
		setEnabledBottomPanel(isWorderActive);
		linesTable.setWorkOrderID(crtWorkOrder.getID());
		linesTable.checkSelections(crtWorkOrder.getAllWorkOrderLines());
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Events fired while the selection is still changing are ignored, so the details are
		// mapped once per change.
		if (!e.getValueIsAdjusting()) {
			selectOneRow();
		}
	}

	/** Shows the details of the selected line. */
	protected void selectOneRow() {
		// No selected line yields null, which clears the details.
		WorkOrderLine wol = (WorkOrderLine) linesTable.getSelectedObject();
		newLineSelected = true;
		if (wol != null) {
			mapObjectToScreenDetails(wol);
		} else {
			clearDetails();
		}
	}

	/** Shows a line: product, size, reason, the grade to issue (the requested one) and whether the item is sold. */
	protected void mapObjectToScreenDetails(WorkOrderLine wol) {
		txtProduct.setText(wol.getProduct() == null ? "" : wol.getProduct().getCode(), wol.getProduct() == null ? "" : wol.getProduct().getDescription());
		txtSizeDefinition.setText(wol.getSizeDefinition() == null ? "" : wol.getSizeDefinition().getCode());
		txtReasonCode.setText(wol.getReasonCode() == null ? "" : wol.getReasonCode().getCode());
		// Shows the quantity still to issue, for example 3 followed by the "To_Do" text.
		txtOutScanDelivery.setText(wol.getQuantityTODO() + " " + res.getString("To_Do"));
		// Starts at the grade requested on the line.
		cmbQualityGrade.setSelectedItem(wol.getRequestedGrade());
		// The sale notice shows when either the work order or the line's reason code is marked for
		// driver sales.
		txtItemWillBeSold.setVisible((crtWorkOrder != null && crtWorkOrder.isDriverSales())
				|| (wol.getReasonCode() != null && wol.getReasonCode().isDriverSales()));
	}

	public void clearDetails() {
		txtProduct.setText("");
		txtSizeDefinition.setText("");
		txtReasonCode.setText("");
		txtOutScanDelivery.setText("");
		txtItemWillBeSold.setVisible(false);
		cmbQualityGrade.clearField();
	}

	/** Enables issuing (details and ID code panel); off for a completed work order. */
	public void setEnabledBottomPanel(boolean enabled) {
		cmbQualityGrade.setEnabled(enabled);
		dfEndDateRent.setEnabled(enabled);
		// All three must hold: an active work order, the hook and unique stock; with non-unique
		// stock the panel stays hidden even for an active order.
		idCodesPanel.setVisibleInnerComponents(enabled && usesIdCodesPanel()
				&& rbUniqueOrNOTStock.getSelectedValue() == UNIQUE_STOCK_OPTION);
	}

	/** From stock: ID codes are scanned for unique stock only. */
	protected void actionAfterSelectingFromStockType() {
		// Unique stock on an active work order shows the panel; otherwise it is hidden.
		idCodesPanel.setVisibleInnerComponents(rbUniqueOrNOTStock.getSelectedValue() == UNIQUE_STOCK_OPTION && isWorderActive);
	}

	/** Issues the item with this ID code (null: a generated code) on the selected line and shows what is left to do. */
	private void issueItem(String idCode) {
		WorkOrderLine wol = (WorkOrderLine) linesTable.getSelectedObject();
		// Without a loaded work order or a selected line the code is dropped without a message.
		if (crtWorkOrder == null || wol == null) {
			return;
		}
		List<String> idCodes = new ArrayList<>();
		Set<String> readCodes = new HashSet<>();
		// With a null code both collections stay empty and the request carries no code.
		if (idCode != null) {
			idCodes.add(idCode);
			readCodes.add(idCode);
		}
		try {
			// The from-stock flag is true only inside IssuePoolGarmentsFromStockForm and the
			// unique flag follows the radio group; a missing plant department is sent as -1. A
			// work order without a customer or a line without a product throws here and reaches
			// ExceptionHandler.
			List<MultiReadDirectIssuePoolBatchContents> results = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processIDCodes(
					crtWorkOrder.getCustomer().getID(), wol.getProduct().getID(), -1, -1, wol.getID(),
					ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
					ABSSettings.getCurrentPlantDepartment() == null ? -1 : ABSSettings.getCurrentPlantDepartment().getID(), -1, -1, null, -1,
					getParentDataEntryForm() instanceof IssuePoolGarmentsFromStockForm, false, false, idCodes,
					rbUniqueOrNOTStock.getSelectedValue() == UNIQUE_STOCK_OPTION, true, false, false, wol.getPurchaseOrderLine(), getIssueType(),
					new MultiReadDTO(null, readCodes));
			// Each failed result gets its own warning dialog; successful ones show nothing.
			for (MultiReadDirectIssuePoolBatchContents result : results) {
				if (!result.isValidatedOK()) {
					JOptionPane.showMessageDialog(this, result.getErrorMessage(), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Runs after success and failure alike, so the lines always show the current state.
		linesTable.checkSelections();
	}

	/** The radio group of the stock type; tells its listeners when the selection changes. */
	private static class StockTypeGroup extends ABSRBBtnGroup {

		private static final long serialVersionUID = 1L;
		static final String SELECTED_VALUE = "selectedValue";

		StockTypeGroup(int[] optionValues, JABSRadioButton[] buttons) {
			super(optionValues, buttons);
			// The old value is always 0 and the option values are 1 and 2, so the event fires on
			// every click, also when the same button is clicked again.
			addActionListener(e -> firePropertyChange(SELECTED_VALUE, 0, getSelectedValue()));
		}
	}
}
