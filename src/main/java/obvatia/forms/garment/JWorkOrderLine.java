/*
 * Swing form for one line of a garment work order, whose WorkOrder is the form's parent object.
 * jbInit builds the fields and three tabs: line, instructions and emblems. mapObjectToScreen fills
 * the product choices from the order's wearer or distribution point, restores the line's
 * selections and enables fields by mode and access level; mapScreenToObject writes the choices
 * back. Choosing a product refills sizes, finishing methods and modifications, and a product or
 * size change recomputes the stock shown. A change to the requested or cancelled quantity
 * recomputes the outstanding one. setPoolLines is read while mapping, so it must be called before
 * a line is shown.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.garment.WorkOrderLineModification;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Line of a garment work order: a product of the wearer (or, on a pool order, of the
 * distribution point) in a size, finishing method and grade, with its modifications and emblems,
 * the quantities requested, issued, cancelled and outstanding, and the quantity available in
 * the processing stock room.
 */
public class JWorkOrderLine extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private transient WorkOrderLine line;
	private transient Product product;
	/**
	 * Set through setPoolLines; when true, the distribution point replaces the wearer, products
	 * and sizes are not limited to the wearer's employment, and coding uniquely is shown off.
	 */
	private boolean poolLines;
	/**
	 * Stays -1 until setStockRoomID gives a positive ID; for any value of 0 or below,
	 * calculateAvailableStock uses the order's processing stock room instead.
	 */
	private long stockRoomID = -1L;

	/** The customer and the wearer (or distribution point) of the work order. */
	JABSRedisplayField txtCustomer;
	JABSRedisplayField txtWearer;
	private JLabel lblWearer;
	private ProductComboBox cmbProduct;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private FinishingMethodComboBox cmbFinishingMethod;
	private QualityGradeComboBox cmbQualityGrade;
	private ReasonCodeComboBox cmbReasonCode;
	private JABSCheckBox cbCodeUniquely;
	private ModificationComboBox[] cmbModification;
	private JABSSpinField sfRequestedQty;
	private JABSRedisplayField txtIssuedQty;
	private JABSSpinField sfCancelledQty;
	private JABSRedisplayField txtOutstandingQty;
	private JABSRedisplayField txtAvailableOnStockQty;
	private JABSDateField dfFullfillmentDate;
	private JABSTextArea txtInstructions;
	private JWorkOrderLineSales.EmblemsTable emblemsTable;

	public JWorkOrderLine(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// An empty WorkOrderLine is the current object until a real one is set.
		setCurrentObject(new WorkOrderLine());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("WorkOrder_Res");
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtWearer = new JABSRedisplayField();
		txtWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblWearer = new JLabel(res.getString("lblWearer_Text"));
		cmbProduct = ProductComboBox.createComboBox(getDialogInfo());
		cmbProduct.addActionListener(e -> productSelected());
		cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSizeDefinition.addActionListener(e -> calculateAvailableStock());
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbQualityGrade = QualityGradeComboBox.createComboBox(getDialogInfo());
		// Grades do not depend on the product, so they are loaded once here; the other combos are
		// filled only once the line or product is known.
		cmbQualityGrade.refresh();
		cmbReasonCode = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), "WorkOrder");
		cbCodeUniquely = new JABSCheckBox(res.getString("lblCode_uniquely"));
		// Three modification slots; slot index i holds the modification with sequence number i +
		// 1, both when shown and when saved.
		cmbModification = new ModificationComboBox[3];
		for (int i = 0; i < 3; i++) {
			cmbModification[i] = ModificationComboBox.createComboBox(getDialogInfo());
			cmbModification[i].setNotNull(false);
		}
		sfRequestedQty = new JABSSpinField();
		// From 1 to 999999 garments; mapObjectToScreen raises a stored 0 to 1 to stay within this
		// range.
		sfRequestedQty.setMinMaxValues(1, 999999);
		sfRequestedQty.addChangeListener(e -> updateOutstandingQty());
		txtIssuedQty = new JABSRedisplayField();
		sfCancelledQty = new JABSSpinField();
		sfCancelledQty.setMinMaxValues(0, 999999);
		sfCancelledQty.addChangeListener(e -> updateOutstandingQty());
		txtOutstandingQty = new JABSRedisplayField();
		txtAvailableOnStockQty = new JABSRedisplayField();
		dfFullfillmentDate = new JABSDateField();
		dfFullfillmentDate.setNotNull(false);
		// The fulfilment date is only displayed: it stays disabled, and mapScreenToObject does not
		// read it.
		dfFullfillmentDate.setEnabled(false);
		txtInstructions = new JABSTextArea(5, 50);
		txtInstructions.setNoOfChars(300);
		txtInstructions.setNotNull(false);
		// The sales form's emblem table is reused here. Because this form is not a
		// JWorkOrderLineSales, a template chosen in it multiplies its quantities by the line's
		// stored ordered quantity.
		emblemsTable = new JWorkOrderLineSales.EmblemsTable(this);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 0;
		panel.addComponent(new JLabel(res.getString("lblCustomer_Text")), ++row, 1);
		panel.addFilledComponent(txtCustomer, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblWearer, ++row, 1);
		panel.addFilledComponent(txtWearer, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(new JLabel(res.getString("lblProduct")), ++row, 1);
		panel.addFilledComponent(cmbProduct, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(new JLabel(res.getString("lblModification_Code")), row, 7);
		panel.addComponent(new JLabel(res.getString("lblSize_Text")), ++row, 1);
		panel.addFilledComponent(cmbSizeDefinition, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(cmbModification[0], row, 7, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(new JLabel(res.getString("lblFin_Method")), ++row, 1);
		panel.addFilledComponent(cmbFinishingMethod, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(cmbModification[1], row, 7, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(new JLabel(res.getString("lblGrade")), ++row, 1);
		panel.addFilledComponent(cmbQualityGrade, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(cmbModification[2], row, 7, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(new JLabel(res.getString("lblReasonCode_Text")), ++row, 1);
		panel.addFilledComponent(cmbReasonCode, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(cbCodeUniquely, row, 7, 2, 1);
		panel.addComponent(new JLabel(res.getString("lblQtyRequested_Text")), ++row, 1);
		panel.addComponent(new JLabel(res.getString("lblIssuedQuantity_Text")), row, 2);
		panel.addComponent(new JLabel(res.getString("lblCancelledQuantity_Text")), row, 3);
		panel.addComponent(new JLabel(res.getString("lblOutStandingQuantity_Text")), row, 4);
		panel.addComponent(new JLabel(res.getString("lblAvailableQuantity_Text")), row, 5);
		panel.addComponent(new JLabel(res.getString("lblFullfillment_Date")), row, 7);
		// Each quantity sits under its label in the row above, column by column.
		panel.addComponent(sfRequestedQty, ++row, 1);
		panel.addComponent(txtIssuedQty, row, 2);
		panel.addComponent(sfCancelledQty, row, 3);
		panel.addComponent(txtOutstandingQty, row, 4);
		panel.addComponent(txtAvailableOnStockQty, row, 5);
		panel.addComponent(dfFullfillmentDate, row, 7);

		JPanel instructionsPanel = new JPanel(new BorderLayout());
		instructionsPanel.add(new JLabel(res.getString("lblInstructions")), BorderLayout.NORTH);
		instructionsPanel.add(new JScrollPane(txtInstructions), BorderLayout.CENTER);
		JPanel linePanel = new JPanel(new BorderLayout());
		linePanel.add(panel, BorderLayout.NORTH);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleOrderLine"), linePanel);
		tabs.addTab(res.getString("titleInstructions"), instructionsPanel);
		tabs.addTab(res.getString("titleEmblems"), emblemsTable);
		setLayout(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		line = (WorkOrderLine) po;
		// A duplicated line gets ID -1 before it is shown, so it no longer carries the copied
		// line's ID.
		if (isDuplicateMode()) {
			line.setID(-1L);
		}
		WorkOrder wo = (WorkOrder) getParentObject();
		// Without a parent work order nothing can be filled in, and the fields keep what they
		// showed before.
		if (wo == null) {
			return;
		}
		Customer customer = wo.getCustomer();
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		WearerEmployment we = wo.getWearerEmployment();
		// A wearer is shown only on a non-pool order whose employment has a wearer. Otherwise the
		// label switches to distribution point, and the field is blank when the order has none.
		if (we != null && we.getWearer() != null && !poolLines) {
			lblWearer.setText(res.getString("lblWearer_Text"));
			txtWearer.setText(String.valueOf(we.getWearer().getWearerNumber()), we.getWearer().getFullName());
		} else {
			lblWearer.setText(res.getString("lblDistributionPoint"));
			txtWearer.setText(wo.getDistributionPoint() == null ? "" : String.valueOf(wo.getDistributionPoint().getNumber()),
					wo.getDistributionPoint() == null ? "" : wo.getDistributionPoint().getName());
		}
		// The product list must be refilled before the line's product is selected; otherwise the
		// selection would find no matching item.
		refreshProducts(wo);
		if (getMode() == 1) {
			// Only in mode 1 does the line take the order's reason code, and this happens before
			// the reason combo is set from the line.
			line.setReasonCode(wo.getReasonCode());
		}
		cmbProduct.setSelectedItem(line.getProduct());
		// Called explicitly so that the size, finishing and modification combos are refilled for
		// this product before their own selections are restored.
		productSelected();
		cmbSizeDefinition.setSelectedItem(line.getSizeDefinition());
		cmbFinishingMethod.setSelectedItem(line.getFinishingMethod());
		cmbQualityGrade.setSelectedItem(line.getRequestedGrade());
		cmbReasonCode.setSelectedItem(line.getReasonCode());
		// All three slots are cleared first, so a slot the line does not name shows nothing. A
		// stored modification with sequence 2 goes to slot index 1, and a sequence outside 1 to 3
		// is ignored.
		for (int i = 0; i < 3; i++) {
			cmbModification[i].setSelectedItem(null);
		}
		if (line.getAllWorkOrderLineModification() != null) {
			for (WorkOrderLineModification mod : line.getAllWorkOrderLineModification()) {
				int slot = mod.getSequenceNumber() - 1;
				if (slot >= 0 && slot < 3) {
					cmbModification[slot].setSelectedItem(mod);
				}
			}
		}
		// Coding uniquely is never shown as selected on pool lines, even when the stored line has
		// it set.
		cbCodeUniquely.setSelected(line.isCodeUniquely() && !poolLines);
		sfRequestedQty.setIntValue(Math.max(1, line.getQuantityOrdered()));
		txtIssuedQty.setText(String.valueOf(line.getQuantityFilled()));
		sfCancelledQty.setIntValue(line.getQuantityCancelled());
		// Runs after both spin fields are set; for 10 requested, 4 issued and 3 cancelled it shows
		// 3.
		updateOutstandingQty();
		dfFullfillmentDate.setDate(line.getCompletionDate());
		txtInstructions.setText(line.getInstructions());
		// The table gets the line as its parent before templates and emblems are loaded, since
		// emblems created from a template point to that line.
		emblemsTable.setParentObject(line);
		if (customer != null) {
			emblemsTable.refreshEmblemTemplates(customer.getID());
		}
		emblemsTable.populate(line.getAllEmblems());
		// Modes 1 and 4 count as a new line, and only then may product, size, finishing method,
		// reason and modifications change. Mode 3, or any access level other than 0, makes every
		// field read-only.
		boolean newLine = getMode() == 1 || getMode() == 4;
		boolean editable = getAccessLevel() == 0 && getMode() != 3;
		cmbProduct.setEnabled(newLine && editable);
		cmbSizeDefinition.setEnabled(newLine && editable);
		cmbFinishingMethod.setEnabled(newLine && editable);
		cmbQualityGrade.setEnabled(editable);
		cmbReasonCode.setEnabled(newLine && editable);
		cbCodeUniquely.setEnabled(editable && !poolLines);
		for (int i = 0; i < 3; i++) {
			cmbModification[i].setEnabled(newLine && editable);
		}
		// The requested quantity stays editable only while nothing has been issued; the cancelled
		// quantity is editable only on a line that is not new.
		sfRequestedQty.setEnabled(editable && line.getQuantityFilled() == 0);
		sfCancelledQty.setEnabled(editable && !newLine);
		emblemsTable.setAccessLevel(editable ? 0 : 1);
		// Computed last, once product and size have been restored.
		calculateAvailableStock();
	}

	/** The products that may be ordered: of the wearer, or on a pool order of the distribution point. */
	private void refreshProducts(WorkOrder wo) {
		Customer customer = wo.getCustomer();
		// Products come from the wearer on a non-pool order with an employment. Failing that, they
		// are the customer's garments and non-garments for the distribution point (-1 when there
		// is none). Failing that, they are all active products.
		if (!poolLines && wo.getWearerEmployment() != null) {
			cmbProduct.refreshForWorkOrderNonPool(wo.getWearerEmployment());
		} else if (customer != null) {
			cmbProduct.refreshGarmentsAndNonGarmentsForWorkOrder(customer.getID(),
					wo.getDistributionPoint() == null ? -1L : wo.getDistributionPoint().getID(), 0);
		} else {
			cmbProduct.refreshForAllActive();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		WorkOrderLine wol = (WorkOrderLine) po;
		wol.setWorkOrder((WorkOrder) getParentObject());
		wol.setProduct((Product) cmbProduct.getSelectedItem());
		wol.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
		wol.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
		wol.setRequestedGrade((QualityGrade) cmbQualityGrade.getSelectedItem());
		wol.setReasonCode((ReasonCode) cmbReasonCode.getSelectedItem());
		wol.setCodeUniquely(cbCodeUniquely.isSelected());
		wol.setQuantityOrdered(sfRequestedQty.getIntValue());
		wol.setQuantityCancelled(sfCancelledQty.getIntValue());
		wol.setInstructions(txtInstructions.getText());
		wol.setAllWorkOrderLineModification(getModificationsList());
		// A template is stored only when one was chosen; otherwise the line keeps the template it
		// had. The emblems are taken from the table as they stand.
		if (emblemsTable.getSelectedEmblemTemplate() != null) {
			wol.setEmblemTemplate(emblemsTable.getSelectedEmblemTemplate());
		}
		wol.setAllEmblems(emblemsTable.getTableModel().getDataArray());
		// A line saved in mode 1 is flagged 'I', as new emblems are.
		if (getMode() == 1) {
			wol.setDbFlag('I');
		}
	}

	private List<WorkOrderLineModification> getModificationsList() {
		List<WorkOrderLineModification> list = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			Object selected = cmbModification[i].getSelectedItem();
			// An existing line modification is reused and only renumbered by its slot. A plain
			// Modification is copied into a new line modification with its ID, code and
			// descriptions. Empty slots are skipped, so choices in slots 1 and 3 give sequence
			// numbers 1 and 3, with no 2.
			if (selected instanceof WorkOrderLineModification wolm) {
				wolm.setSequenceNumber((short) (i + 1));
				list.add(wolm);
			} else if (selected instanceof Modification modification) {
				WorkOrderLineModification wolm = new WorkOrderLineModification();
				wolm.setID(modification.getID());
				wolm.setCode(modification.getCode());
				wolm.setAllDescriptions(modification.getAllDescriptions());
				wolm.setSequenceNumber((short) (i + 1));
				list.add(wolm);
			}
		}
		return list;
	}

	/** The product was chosen: its sizes (of the wearer), finishing methods and modifications. */
	private void productSelected() {
		product = (Product) cmbProduct.getSelectedItem();
		// With no product, the size and finishing lists are emptied; modifications and the stock
		// figure are left as they were.
		if (product == null) {
			cmbSizeDefinition.removeAllItems();
			cmbFinishingMethod.removeAllItems();
			return;
		}
		WorkOrder wo = (WorkOrder) getParentObject();
		WearerEmployment we = getWearerEmployment();
		// Sizes are limited to the wearer's employment only on a non-pool order with an
		// employment; otherwise the product's sizes come from refreshWithoutStar.
		if (we != null && !poolLines) {
			cmbSizeDefinition.refreshForWearerEmployment(product.getID(), we);
		} else {
			cmbSizeDefinition.refreshWithoutStar(product.getID());
		}
		// Finishing methods are customer-specific whenever the order has a customer.
		if (wo != null && wo.getCustomer() != null) {
			cmbFinishingMethod.refresh(wo.getCustomer().getID(), product.getID());
		} else {
			cmbFinishingMethod.refresh(product.getID());
		}
		for (int i = 0; i < 3; i++) {
			// Each slot is filled for its own number, 1 to 3.
			cmbModification[i].refreshForWorkOrderLine(product.getID(), i + 1);
		}
		calculateAvailableStock();
	}

	/** The quantity of the product and size available in the stock room of the lines. */
	private void calculateAvailableStock() {
		SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
		WorkOrder wo = (WorkOrder) getParentObject();
		// A positive stockRoomID wins; otherwise the order's processing stock room is used, else
		// -1. For example, stockRoomID -1 with processing stock room 12 gives 12.
		long stockRoom = stockRoomID > 0 ? stockRoomID : wo != null && wo.getProcessingStockRoom() != null ? wo.getProcessingStockRoom().getID() : -1L;
		// The figure is blank, not 0, whenever product, size or stock room is missing.
		if (product == null || size == null || stockRoom <= 0) {
			txtAvailableOnStockQty.setText("");
			return;
		}
		try {
			long available = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAvailableStock(stockRoom, true, size.getID(),
					product.getID(), 0, false, false, false, -1L, true);
			txtAvailableOnStockQty.setText(String.valueOf(available));
		} catch (Exception ex) {
			// A failing server call goes to ExceptionHandler, and the previous figure stays shown.
			ExceptionHandler.handle(ex);
		}
	}

	private void updateOutstandingQty() {
		// Issued comes from the loaded line, and is 0 before any line is shown. The result is
		// floored at 0, so 5 requested, 4 issued and 3 cancelled shows 0, not -2.
		int issued = line == null ? 0 : line.getQuantityFilled();
		txtOutstandingQty.setText(String.valueOf(Math.max(0, sfRequestedQty.getIntValue() - issued - sfCancelledQty.getIntValue())));
	}

	@Override
	protected boolean validateObject() {
		// Only the first missing field is reported, checked in the order product, size, finishing
		// method, grade; reason code and modifications are optional.
		String missing = null;
		if (cmbProduct.getSelectedItem() == null) {
			missing = res.getString("lblProduct");
		} else if (cmbSizeDefinition.getSelectedItem() == null) {
			missing = res.getString("lblSize_Text");
		} else if (cmbFinishingMethod.getSelectedItem() == null) {
			missing = res.getString("lblFin_Method");
		} else if (cmbQualityGrade.getSelectedItem() == null) {
			missing = res.getString("lblGrade");
		}
		if (missing != null) {
			JOptionPane.showMessageDialog(this, missing + " " + res.getString("shouldFill"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// The fetched line gets the form's parent work order, which mapObjectToScreen and
		// calculateAvailableStock read from the form.
		WorkOrderLine wol = (WorkOrderLine) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrderLine(id);
		wol.setWorkOrder((WorkOrder) getParentObject());
		return wol;
	}

	@Override
	public void create() throws Exception {
		PersistentObject po = getCurrentObject();
		// updateEDD is true only when the parent form is a JWorkOrder whose shouldUpdateEDDOnWO
		// returns true.
		boolean updateEDD = getParentPresObj() instanceof JWorkOrder jwo && jwo.shouldUpdateEDDOnWO();
		ArrayList result = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addWorkOrderLine(po, updateEDD);
		// The first element of the server's result is taken as the new line's ID.
		po.setID((Long) result.get(0));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWorkOrderLine((WorkOrderLine) getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		boolean updateEDD = getParentPresObj() instanceof JWorkOrder jwo && jwo.shouldUpdateEDDOnWO();
		// The same updateEDD rule as in create applies when a line is deleted.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteWorkOrderLine(getCurrentObject().getID(), updateEDD);
	}

	/** The wearer employment of the work order (null on a pool order). */
	public WearerEmployment getWearerEmployment() {
		WorkOrder wo = (WorkOrder) getParentObject();
		return wo == null ? null : wo.getWearerEmployment();
	}

	/** Whether the lines are of a pool order (products of the distribution point, not of a wearer). */
	public void setPoolLines(boolean poolLines) {
		// Read in mapObjectToScreen, refreshProducts and productSelected, so it must be set before
		// a line is shown.
		this.poolLines = poolLines;
	}

	/** The stock room whose available stock is shown (-1: the processing stock room of the order). */
	public void setStockRoomID(long stockRoomID) {
		this.stockRoomID = stockRoomID;
	}
}
