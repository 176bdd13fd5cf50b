/*
 * Swing form for one line of a sales note, whose WorkOrder is the form's parent object. jbInit
 * calls initialize, which builds the fields and reads the TRADE module and the ZIPSALESEMPLOYEE
 * and ALLOWPRICECHANGE settings; jbInit then lays out three tabs. mapObjectToScreen restores the
 * line in order: product type, then product (which refills sizes, finishing methods and
 * modifications), then the rest; it then enables fields by mode, access level and order status. A
 * change of product, size or finishing method recomputes available stock, the default sales price
 * and the product list settings, and a price or discount change recomputes the net price. The
 * nested EmblemsTable is also used by JWorkOrderLine.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Debtor;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.bl.garment.WorkOrderLineModification;
import obvatia.bl.price.CustomerSalesPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.JABSDialog;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.garment.WorkOrderLineEmblemTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Line of a sales note: the product (from the customer's product list, 1, or any product, 2),
 * size, finishing method, grade, modifications and emblems that are sold, the quantities
 * (requested, issued, cancelled, outstanding and available on stock), the sales price with its
 * discount and the sales representatives.
 */
public class JWorkOrderLineSales extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Product types of rbProductType. */
	protected static final int PRODUCT_FROM_CUSTOMER_LIST = 1;
	/**
	 * getSelectedProduct, mapObjectToScreen and mapScreenToObject branch on these two values to
	 * choose between cmbProduct and srfProduct.
	 */
	protected static final int PRODUCT_ALL = 2;

	protected transient ABSResourceBundle res;
	/** The line shown. */
	protected transient WorkOrderLine line;
	/** The product chosen. */
	protected transient Product product;
	/**
	 * Customer and debtor of the parent order, set in mapObjectToScreen. Under the TRADE module,
	 * the debtor replaces the customer for price lookups when the customer's type is 1.
	 */
	protected transient Customer customer;
	protected transient Debtor debtor;
	/** The currency of the sales prices. */
	protected transient Currency currency;
	/** Where the default sales price came from (its priority: 1 price group line, 2 product price group). */
	protected int salesPriceOrigin;
	/** Whether the cancelled quantity read at loading is saved back instead of the field. */
	protected boolean restoreQtyCancelled;
	/**
	 * Set from the server's figures in load. prevCancelled is what mapScreenToObject writes back
	 * while restoreQtyCancelled is set. prevOutstanding is ordered minus filled minus cancelled,
	 * e.g. 10 - 4 - 1 = 5, and is not floored at 0.
	 */
	protected int prevCancelled;
	protected int prevOutstanding;
	protected int prevQuantity;
	/**
	 * Whether the TRADE module is present; read once in initialize and used only for the price
	 * lookup.
	 */
	protected boolean hasTrade;
	/** Whether the sales representatives of the line are shown (ZIPSALESEMPLOYEE setting). */
	protected boolean zipSalesEmployee;
	/** Whether the sales price may be changed (ALLOWPRICECHANGE setting). */
	protected boolean settingAllowPriceChange;
	/**
	 * Set through setStratedFromSalesOrder; while true, mapObjectToScreen keeps the reason code
	 * disabled.
	 */
	private boolean startedFromSalesOrder;

	protected JLabel lblCustomer;
	protected JLabel lblSelectProduct;
	protected JLabel lblProduct;
	protected JLabel lblModification;
	protected JLabel lblSizeDefinition;
	protected JLabel lblFinishingMethod;
	protected JLabel lblQualityGrade;
	protected JLabel lblReasonCode;
	protected JLabel lblRequestedQty;
	protected JLabel lblIssuedQty;
	protected JLabel lblCancelledQty;
	protected JLabel lblOutstandingQty;
	protected JLabel lblAvailableOnStockQty;
	protected JLabel lblFullfillmentDate;
	protected JLabel lblSalesPrice;
	protected JLabel lblDiscount;
	protected JLabel lblDiscount2;
	protected JLabel lblNet;
	protected JLabel lblSalesEmpl1;
	protected JLabel lblSalesEmpl2;
	protected JLabel lblInstructions;

	private JABSRedisplayField txtCustomer;
	protected ABSRBBtnGroup rbProductType;
	protected ProductComboBox cmbProduct;
	protected JABSProductSearchField srfProduct;
	protected SizeDefinitionComboBox cmbSizeDefinition;
	protected FinishingMethodComboBox cmbFinishingMethod;
	protected QualityGradeComboBox cmbQualityGrade;
	protected ReasonCodeComboBox cmbReasonCode;
	protected JABSCheckBox cbCodeUniquely;
	protected ModificationComboBox[] cmbModification;
	protected JABSSpinField sfRequestedQty;
	protected JABSRedisplayField txtIssuedQty;
	protected JABSSpinField txtCancelledQty;
	protected JABSRedisplayField txtOutstandingQty;
	protected JABSRedisplayField txtAvailableOnStockQty;
	protected JABSButton btnShowReservations;
	protected JABSDateField dfFullfillmentDate;
	protected JABSRealTextField txtSalesPrice;
	protected JABSRedisplayField txtCurrency;
	protected JABSRealTextField txtDiscount;
	protected JABSRealTextField txtNet;
	protected JABSRedisplayField txtCurrency2;
	protected SalesEmployeeSearchField srfSalesEmployee1;
	protected SalesEmployeeSearchField srfSalesEmployee2;
	protected JABSTextArea txtLineInstructions;
	protected EmblemsTable emblemsTable;

	public JWorkOrderLineSales(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new WorkOrderLine());
	}

	/**
	 * Search field of the sales representatives of a line: only active employees, and the one
	 * already on the line (setEmployeeNumberAllowed) even when no longer active.
	 */
	public static class SalesEmployeeSearchField extends JABSEmployeeSearchField {

		private static final long serialVersionUID = 1L;
		/**
		 * The default of -2 keeps the field limited to active employees.
		 */
		private long employeeNumberAllowed = -2L;

		public SalesEmployeeSearchField(DTODialogInfo dialogInfo) {
			super(dialogInfo, "WorkOrder");
			setFilterForActiveOnly(true);
		}

		/** The number of the employee that may be shown although not active (-2: none). */
		public void setEmployeeNumberAllowed(long employeeNumber) {
			this.employeeNumberAllowed = employeeNumber;
			// With a number, the active-only filter is switched off and replaced by the
			// activeOrEmployeeNumber condition added in createSelectionCriteriaFromFilters;
			// passing -2 restores the plain active filter.
			setFilterForActiveOnly(employeeNumber == -2L);
		}

		public long getEmployeeNumberAllowed() {
			return employeeNumberAllowed;
		}

		@Override
		public SelectionCriteria createSelectionCriteriaFromFilters() {
			SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
			// The condition is ANDed onto whatever the base filters produce.
			if (employeeNumberAllowed != -2L) {
				sc.addCondition("activeOrEmployeeNumber", SelectionCriteria.EQUAL, employeeNumberAllowed, SelectionCriteria.AND);
			}
			return sc;
		}
	}

	/**
	 * The emblems of a work order line; choosing an emblem template adds the emblems of its lines.
	 * The emblems are saved with the line (flagged), an emblem opens in the emblem form.
	 */
	public static class EmblemsTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;
		private EmblemTemplateComboBox cmbEmblemTemplate;
		private transient EmblemTemplate selectedEmblemTemplate;

		public EmblemsTable(JABSPresentationObject parent) {
			super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE);
			setParentPresentationObject(parent);
			// Deleting a row only flags it through actionsBeforeDelete; mapScreenToObject hands
			// the table's data array to the line.
			setDelFromDatabase(false);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new WorkOrderLineEmblemTableModel();
		}

		@Override
		protected void createHeaderPanel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
			cmbEmblemTemplate = EmblemTemplateComboBox.createComboBox(getDialogInfo());
			cmbEmblemTemplate.setNotNull(false);
			cmbEmblemTemplate.addActionListener(e -> emblemTemplateSelected());
			headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			headerPanel.add(new JLabel(res.getString("lblEmblemTemplate")));
			headerPanel.add(cmbEmblemTemplate);
		}

		/** Offers the emblem templates of a customer. */
		public void refreshEmblemTemplates(long customerID) {
			cmbEmblemTemplate.refresh(customerID);
			// Re-selects the remembered template after the list is refilled. Because it equals
			// selectedEmblemTemplate, emblemTemplateSelected adds no emblems for it.
			cmbEmblemTemplate.setSelectedItem(selectedEmblemTemplate);
		}

		/** Shows the emblems of a line. */
		public void populate(List emblems) {
			// A null list is shown as an empty table.
			tableModel.populate(emblems == null ? new ArrayList<>() : emblems);
			displayCounter();
			refreshToolbar();
		}

		/** The emblem template chosen for the line (null: none). */
		public EmblemTemplate getSelectedEmblemTemplate() {
			return selectedEmblemTemplate;
		}

		/** The emblems of the template's lines are added to the line (quantity per garment times ordered). */
		private void emblemTemplateSelected() {
			EmblemTemplate template = (EmblemTemplate) cmbEmblemTemplate.getSelectedItem();
			// Clearing the combo, or picking the same template again, only records the choice;
			// nothing is added or removed.
			if (template == null || template.equals(selectedEmblemTemplate)) {
				selectedEmblemTemplate = template;
				return;
			}
			selectedEmblemTemplate = template;
			WorkOrderLine line = (WorkOrderLine) getParentObject();
			// The quantity base is the requested spin value when the parent form is a
			// JWorkOrderLineSales (or a subclass); otherwise it is the line's ordered quantity, or
			// 1 without a line. It is at least 1 in every case.
			int ordered = getParentPresentationObject() instanceof JWorkOrderLineSales form ? Math.max(1, form.sfRequestedQty.getIntValue())
					: line == null ? 1 : Math.max(1, line.getQuantityOrdered());
			try {
				SelectionCriteria sc = new SelectionCriteria();
				sc.addCondition("emblemTemplate_id", SelectionCriteria.EQUAL, template.getID(), SelectionCriteria.AND);
				List<EmblemTemplateLine> templateLines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllEmblemTemplateLines(sc);
				for (EmblemTemplateLine templateLine : templateLines) {
					WorkOrderLineEmblem emblem = new WorkOrderLineEmblem();
					// Each new emblem has ID -1 and flag 'I', so actionsBeforeDelete leaves its
					// flag alone if it is removed before saving.
					emblem.setID(-1L);
					emblem.setDbFlag('I');
					emblem.setEmblemTemplateLine(templateLine);
					emblem.setProduct(templateLine.getProduct());
					emblem.setSizeDefinition(templateLine.getSizeDefinition());
					emblem.setPlacement(templateLine.getPlacement());
					emblem.setAttachmentBy(templateLine.getAttachmentBy());
					emblem.setStyleCode(templateLine.getStyleCode());
					// 5 garments with 2 per garment request 10 emblems; a template line with 0 per
					// garment counts as 1, giving 5.
					emblem.setQtyRequested(ordered * Math.max(1, templateLine.getQtyPerGarment()));
					emblem.setWorkOrderLine(line);
					// Emblems from an earlier template stay in the table; each new template adds
					// its lines to them.
					tableModel.addObject(emblem);
				}
				notifyChange();
				displayCounter();
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

		@Override
		protected boolean actionsBeforeDelete(Object object) throws Exception {
			// Only emblems with a stored ID are flagged 'D'; unsaved ones simply leave the table.
			// Returning true lets the delete proceed.
			if (object instanceof WorkOrderLineEmblem emblem && emblem.getID() > 0) {
				emblem.setDbFlag('D');
			}
			return true;
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			// Rows open in a JWorkOrderLineEmblem form bound to this table's model and using the
			// table's access level.
			JDataEntryDialog<WorkOrderLineEmblem> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
				private static final long serialVersionUID = 1L;

				@Override
				protected JABSPresentationObjectGeneric createPresentationObject() {
					return new JWorkOrderLineEmblem(getDialogInfo());
				}
			};
			dialog.setTitleForm(ABSResourceBundle.getBundle("WorkOrder_Res").getString("titleEmblems"));
			return dialog;
		}
	}

	protected void initialize() {
		res = ABSResourceBundle.getBundle("WorkOrder_Res");
		// The module and both settings are read once, when the form is built.
		hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
		zipSalesEmployee = ProxyAppServer.getInstance().getIntegerSettingValue("ZIPSALESEMPLOYEE") == 1;
		settingAllowPriceChange = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWPRICECHANGE") == 1;

		lblCustomer = new JLabel(res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		lblSelectProduct = new JLabel(res.getString("lblSelectProduct"));
		ABSRBBtnGroupModel productTypes = new ABSRBBtnGroupModel();
		productTypes.configureABSRBBtnGroup(res.getString("rbProductListCustomer"), res.getString("rbAllProducts"));
		rbProductType = productTypes.createABSRBBtnGroup();
		// Starts on the customer's product list; mapObjectToScreen then sets the type from the
		// line.
		rbProductType.setSelectedValue(PRODUCT_FROM_CUSTOMER_LIST);
		rbProductType.addActionListener(e -> actionSelectProductType());

		lblProduct = new JLabel(res.getString("lblProduct"));
		cmbProduct = ProductComboBox.createComboBox(getDialogInfo());
		cmbProduct.addActionListener(e -> productSelected());
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setFilterForActive(true);
		// Both product inputs lead to productSelected, and getSelectedProduct reads whichever one
		// the radio group points to.
		srfProduct.addActionListener(e -> productSelected());
		lblProduct.setLabelFor(cmbProduct);

		lblModification = new JLabel(res.getString("lblModification_Code"));
		cmbModification = new ModificationComboBox[3];
		for (int i = 0; i < 3; i++) {
			cmbModification[i] = ModificationComboBox.createComboBox(getDialogInfo());
			cmbModification[i].setNotNull(false);
		}

		lblSizeDefinition = new JLabel(res.getString("lblSize_Text"));
		cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		// A size change refreshes, in order, the stock figure, the default price (new lines only)
		// and the product list settings.
		cmbSizeDefinition.addActionListener(e -> {
			calculateAvailableStock();
			calculateDefaultSalesPrice();
			actionProductListPerCustomer();
		});
		lblFinishingMethod = new JLabel(res.getString("lblFin_Method"));
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod.addActionListener(e -> {
			calculateDefaultSalesPrice();
			actionProductListPerCustomer();
		});
		lblQualityGrade = new JLabel(res.getString("lblGrade"));
		cmbQualityGrade = QualityGradeComboBox.createComboBox(getDialogInfo());
		cmbQualityGrade.refresh();
		lblReasonCode = new JLabel(res.getString("lblReasonCode_Text"));
		cmbReasonCode = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), "WorkOrder");
		cbCodeUniquely = new JABSCheckBox(res.getString("lblCode_uniquely"));

		lblRequestedQty = new JLabel(res.getString("lblQtyRequested_Text"));
		sfRequestedQty = new JABSSpinField();
		sfRequestedQty.setMinMaxValues(1, 999999);
		sfRequestedQty.addChangeListener(e -> updateOutstandingQty());
		lblIssuedQty = new JLabel(res.getString("lblIssuedQuantity_Text"));
		txtIssuedQty = new JABSRedisplayField();
		lblCancelledQty = new JLabel(res.getString("lblCancelledQuantity_Text"));
		txtCancelledQty = new JABSSpinField();
		txtCancelledQty.setMinMaxValues(0, 999999);
		txtCancelledQty.setEnabled(false);
		txtCancelledQty.addChangeListener(e -> updateOutstandingQty());
		lblOutstandingQty = new JLabel(res.getString("lblOutStandingQuantity_Text"));
		txtOutstandingQty = new JABSRedisplayField();
		lblAvailableOnStockQty = new JLabel(res.getString("lblAvailableQuantity_Text"));
		txtAvailableOnStockQty = new JABSRedisplayField();
		btnShowReservations = new JABSButton(res.getString("btnShowReservations"));
		btnShowReservations.addActionListener(e -> actionShowReservations());
		lblFullfillmentDate = new JLabel(res.getString("lblFullfillment_Date"));
		dfFullfillmentDate = new JABSDateField();
		dfFullfillmentDate.setNotNull(false);

		lblSalesPrice = new JLabel(res.getString("lblSalesPrice_Text"));
		txtSalesPrice = new JABSRealTextField(12, 2);
		txtSalesPrice.setPositive(true);
		// Every change of the price value recomputes the net price and whether a discount may be
		// entered; a discount change only recomputes the net price.
		txtSalesPrice.addPropertyChangeListener("value", e -> {
			updateNetSalesPrice();
			actionAfterUpdateNetSalesPrice();
		});
		txtCurrency = new JABSRedisplayField();
		lblDiscount = new JLabel(res.getString("lblDiscount"));
		txtDiscount = new JABSRealTextField(6, 2);
		txtDiscount.addPropertyChangeListener("value", e -> updateNetSalesPrice());
		lblDiscount2 = new JLabel("%");
		lblNet = new JLabel(res.getString("lblNetSalesPrice_Text"));
		txtNet = new JABSRealTextField(12, 2);
		// The net price is computed, not typed.
		txtNet.setEditable(false);
		txtCurrency2 = new JABSRedisplayField();

		lblSalesEmpl1 = new JLabel(res.getString("lblSalesRep1_Text"));
		srfSalesEmployee1 = new SalesEmployeeSearchField(getDialogInfo());
		srfSalesEmployee1.setNotNull(false);
		lblSalesEmpl2 = new JLabel(res.getString("lblSalesRep2_Text"));
		srfSalesEmployee2 = new SalesEmployeeSearchField(getDialogInfo());
		srfSalesEmployee2.setNotNull(false);

		lblInstructions = new JLabel(res.getString("lblInstructions"));
		emblemsTable = new EmblemsTable(this);
	}

	@Override
	protected void jbInit() {
		// initialize must run first, because the layout below places the components it creates.
		initialize();
		txtLineInstructions = new JABSTextArea(5, 50);
		txtLineInstructions.setNoOfChars(300);
		txtLineInstructions.setNotNull(false);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 0;
		panel.addComponent(lblCustomer, ++row, 1);
		panel.addFilledComponent(txtCustomer, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblSelectProduct, ++row, 1);
		panel.addComponent(rbProductType, row, 2, 5, 1);
		panel.addComponent(lblProduct, ++row, 1);
		panel.addFilledComponent(cmbProduct, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		// Product combo and search field share one cell; actionSelectProductType keeps exactly one
		// of them visible.
		panel.addFilledComponent(srfProduct, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblModification, row, 7);
		panel.addComponent(lblSizeDefinition, ++row, 1);
		panel.addFilledComponent(cmbSizeDefinition, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(cmbModification[0], row, 7, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblFinishingMethod, ++row, 1);
		panel.addFilledComponent(cmbFinishingMethod, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(cmbModification[1], row, 7, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblQualityGrade, ++row, 1);
		panel.addFilledComponent(cmbQualityGrade, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(cmbModification[2], row, 7, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblReasonCode, ++row, 1);
		panel.addFilledComponent(cmbReasonCode, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(cbCodeUniquely, row, 7, 2, 1);
		panel.addComponent(lblRequestedQty, ++row, 1);
		panel.addComponent(lblIssuedQty, row, 2);
		panel.addComponent(lblCancelledQty, row, 3);
		panel.addComponent(lblOutstandingQty, row, 4);
		panel.addComponent(lblAvailableOnStockQty, row, 5);
		panel.addComponent(lblFullfillmentDate, row, 7);
		panel.addComponent(sfRequestedQty, ++row, 1);
		panel.addComponent(txtIssuedQty, row, 2);
		panel.addComponent(txtCancelledQty, row, 3);
		panel.addComponent(txtOutstandingQty, row, 4);
		panel.addComponent(txtAvailableOnStockQty, row, 5);
		panel.addComponent(btnShowReservations, row, 6);
		panel.addComponent(dfFullfillmentDate, row, 7);
		panel.addComponent(lblSalesPrice, ++row, 1);
		panel.addComponent(txtSalesPrice, row, 2);
		panel.addComponent(txtCurrency, row, 3);
		panel.addComponent(lblDiscount, row, 4);
		panel.addComponent(txtDiscount, row, 5);
		panel.addComponent(lblDiscount2, row, 6);
		panel.addComponent(lblNet, row, 7);
		panel.addComponent(txtNet, row, 8);
		panel.addComponent(txtCurrency2, row, 9);
		panel.addComponent(lblSalesEmpl1, ++row, 1);
		panel.addFilledComponent(srfSalesEmployee1, row, 2, 4, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblSalesEmpl2, ++row, 1);
		panel.addFilledComponent(srfSalesEmployee2, row, 2, 4, 1, GridBagConstraints.HORIZONTAL);
		// The sales representative rows stay hidden unless ZIPSALESEMPLOYEE is 1.
		lblSalesEmpl1.setVisible(zipSalesEmployee);
		srfSalesEmployee1.setVisible(zipSalesEmployee);
		lblSalesEmpl2.setVisible(zipSalesEmployee);
		srfSalesEmployee2.setVisible(zipSalesEmployee);

		JPanel instructionsPanel = new JPanel(new BorderLayout());
		instructionsPanel.add(lblInstructions, BorderLayout.NORTH);
		instructionsPanel.add(new JScrollPane(txtLineInstructions), BorderLayout.CENTER);

		JTabbedPane tabs = new JTabbedPane();
		JPanel linePanel = new JPanel(new BorderLayout());
		linePanel.add(panel, BorderLayout.NORTH);
		tabs.addTab(res.getString("titleOrderLine"), linePanel);
		tabs.addTab(res.getString("titleInstructions"), instructionsPanel);
		tabs.addTab(res.getString("titleEmblems"), emblemsTable);
		setLayout(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
	}

	// showing and taking over the line

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		line = (WorkOrderLine) po;
		if (isDuplicateMode()) {
			line.setID(-1L);
		}
		WorkOrder wo = (WorkOrder) getParentObject();
		if (wo == null) {
			return;
		}
		// The currency is set first so that the prices below are shown with its decimals.
		computeCurrency(wo);
		customer = wo.getCustomer();
		debtor = wo.getDebtor();
		getTxtCustomer().setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		if (getMode() == 1) {
			line.setReasonCode(wo.getReasonCode());
		}
		// A line without a product, or one whose product came from the customer's list, opens on
		// the list; any other product opens on the search field. actionSelectProductType then
		// clears product, sizes and finishing methods before the line's product is put back.
		rbProductType.setSelectedValue(line.getProduct() == null || line.isFromPLPC() ? PRODUCT_FROM_CUSTOMER_LIST : PRODUCT_ALL);
		actionSelectProductType();
		if (rbProductType.getSelectedValue() == PRODUCT_FROM_CUSTOMER_LIST) {
			cmbProduct.setSelectedItem(line.getProduct());
		} else {
			srfProduct.setPersistentObject(line.getProduct());
		}
		// Called explicitly so that the sizes, finishing methods and modifications of this product
		// are loaded before their selections are restored.
		productSelected();
		cmbSizeDefinition.setSelectedItem(line.getSizeDefinition());
		cmbFinishingMethod.setSelectedItem(line.getFinishingMethod());
		cmbQualityGrade.setSelectedItem(line.getRequestedGrade());
		cmbReasonCode.setSelectedItem(line.getReasonCode());
		// on the sales order screen every line has the reason of the order
		cmbReasonCode.setEnabled(!startedFromSalesOrder && getMode() == 1 && getAccessLevel() == 0);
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
		cbCodeUniquely.setSelected(line.isCodeUniquely());
		sfRequestedQty.setIntValue(Math.max(1, line.getQuantityOrdered()));
		txtIssuedQty.setText(String.valueOf(line.getQuantityFilled()));
		txtCancelledQty.setIntValue(line.getQuantityCancelled());
		updateOutstandingQty();
		dfFullfillmentDate.setDate(line.getCompletionDate());
		// The fulfilment date is disabled here; computeEDDandISD may still fill it for a new line.
		dfFullfillmentDate.setEnabled(false);
		// Set after product and size are restored, so the line's own price and origin replace any
		// default that calculateDefaultSalesPrice put in meanwhile. The price is editable only
		// with ALLOWPRICECHANGE set to 1 and access level 0.
		txtSalesPrice.setValue(line.getSalesPrice());
		txtSalesPrice.setEnabled(settingAllowPriceChange && getAccessLevel() == 0);
		txtDiscount.setValue(line.getDiscount());
		salesPriceOrigin = line.getSalesPriceOrigin();
		updateNetSalesPrice();
		txtLineInstructions.setText(line.getInstructions());
		emblemsTable.setParentObject(line);
		if (customer != null) {
			emblemsTable.refreshEmblemTemplates(customer.getID());
		}
		emblemsTable.populate(line.getAllEmblems());
		// A representative already on the line is allowed even if no longer active, so it can
		// still be shown; without one (-2), only active employees are offered.
		if (zipSalesEmployee) {
			srfSalesEmployee1.setEmployeeNumberAllowed(line.getSalesEmployee1() == null ? -2L : line.getSalesEmployee1().getEmployeeNumber());
			srfSalesEmployee1.setPersistentObject(line.getSalesEmployee1());
			srfSalesEmployee2.setEmployeeNumberAllowed(line.getSalesEmployee2() == null ? -2L : line.getSalesEmployee2().getEmployeeNumber());
			srfSalesEmployee2.setPersistentObject(line.getSalesEmployee2());
		}
		// The reservation button appears only on orders with deliverFrom 2, and is enabled only
		// outside mode 1 on a line that has a product.
		btnShowReservations.setVisible(wo.getDeliverFrom() == 2L);
		btnShowReservations.setEnabled(getMode() != 1 && line.getProduct() != null);
		boolean newLine = getMode() == 1 || getMode() == 4;
		cmbProduct.setEnabled(newLine && getAccessLevel() == 0);
		srfProduct.setEnabled(newLine && getAccessLevel() == 0);
		cmbSizeDefinition.setEnabled(newLine && getAccessLevel() == 0);
		cmbFinishingMethod.setEnabled(newLine && getAccessLevel() == 0);
		rbProductType.setEnabled(newLine && getAccessLevel() == 0);
		// New lines get their stock figure through the product and size listeners; existing lines
		// get it here.
		if (!newLine) {
			calculateAvailableStock();
		}
		computeEDDandISD(wo);
		// Any status other than 05 or 10 makes the line read-only; an order without a status stays
		// editable.
		if (wo.getStatus() != null && !"05".equals(wo.getStatus().getCode()) && !"10".equals(wo.getStatus().getCode())) {
			disableFieldsForSalesNote();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		WorkOrderLine wol = (WorkOrderLine) po;
		WorkOrder wo = (WorkOrder) getParentObject();
		wol.setWorkOrder(wo);
		wol.setProduct(getSelectedProduct());
		// fromPLPC records which product input was used, so the line reopens on the same one.
		wol.setFromPLPC(rbProductType.getSelectedValue() == PRODUCT_FROM_CUSTOMER_LIST);
		wol.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
		wol.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
		wol.setRequestedGrade((QualityGrade) cmbQualityGrade.getSelectedItem());
		wol.setReasonCode((ReasonCode) cmbReasonCode.getSelectedItem());
		wol.setCodeUniquely(cbCodeUniquely.isSelected());
		wol.setQuantityOrdered(sfRequestedQty.getIntValue());
		wol.setQuantityCancelled(restoreQtyCancelled ? prevCancelled : txtCancelledQty.getIntValue());
		// Unlike JWorkOrderLine, this form writes the fulfilment date back, including a date
		// filled in by computeEDDandISD.
		wol.setCompletionDate(dfFullfillmentDate.getSQLDate());
		wol.setSalesPrice(txtSalesPrice.getValue());
		wol.setDiscount(txtDiscount.getValue());
		wol.setInstructions(txtLineInstructions.getText());
		wol.setAllWorkOrderLineModification(getModificationsList());
		if (emblemsTable.getSelectedEmblemTemplate() != null) {
			wol.setEmblemTemplate(emblemsTable.getSelectedEmblemTemplate());
		}
		wol.setAllEmblems(emblemsTable.getTableModel().getDataArray());
		if (zipSalesEmployee) {
			wol.setSalesEmployee1(srfSalesEmployee1.getSelectedEmployee());
			wol.setSalesEmployee2(srfSalesEmployee2.getSelectedEmployee());
		}
		// The price origin is set on the object only in mode 1, together with the 'I' flag.
		if (getMode() == 1) {
			wol.setDbFlag('I');
			wol.setSalesPriceOrigin(salesPriceOrigin);
		}
	}

	/** The product chosen, from the customer's list or from all products. */
	protected Product getSelectedProduct() {
		// The radio group decides which input counts; the hidden one is ignored even if it still
		// holds a product.
		return rbProductType.getSelectedValue() == PRODUCT_FROM_CUSTOMER_LIST ? (Product) cmbProduct.getSelectedItem() : srfProduct.getSelectedProduct();
	}

	/** The modifications chosen, numbered 1 to 3 by their combo box. */
	protected List<WorkOrderLineModification> getModificationsList() {
		List<WorkOrderLineModification> list = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			Object selected = cmbModification[i].getSelectedItem();
			// An existing line modification is only renumbered by its slot; a plain Modification
			// is copied into a new one. Empty slots are skipped, so sequence numbers can have
			// gaps.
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

	// reactions

	/** Shows the product combo (customer list) or the product search field (all products). */
	protected void actionSelectProductType() {
		boolean fromList = rbProductType.getSelectedValue() == PRODUCT_FROM_CUSTOMER_LIST;
		cmbProduct.setVisible(fromList);
		srfProduct.setVisible(!fromList);
		// The list is refilled only when the customer is known; switching to all products leaves
		// the combo hidden as it was.
		if (fromList && customer != null) {
			cmbProduct.refreshMerchandiseGarmentsAndNonGarments(customer.getID(), false, false, 1);
		}
		// Clearing product, sizes and finishing methods keeps price and stock from being computed
		// for a product of the other input.
		product = null;
		cmbSizeDefinition.removeAllItems();
		cmbFinishingMethod.removeAllItems();
	}

	/** The product was chosen: its sizes, finishing methods and modifications can be chosen. */
	protected void productSelected() {
		product = getSelectedProduct();
		if (product == null) {
			cmbSizeDefinition.removeAllItems();
			cmbFinishingMethod.removeAllItems();
			return;
		}
		// Customer-specific sizes and finishing methods apply only to a list product with a known
		// customer.
		boolean fromList = rbProductType.getSelectedValue() == PRODUCT_FROM_CUSTOMER_LIST && customer != null;
		if (fromList) {
			cmbSizeDefinition.refresh(customer.getID(), product.getID());
			cmbFinishingMethod.refresh(customer.getID(), product.getID());
		} else {
			cmbSizeDefinition.refreshWithoutStar(product.getID());
			cmbFinishingMethod.refresh(product.getID());
		}
		for (int i = 0; i < 3; i++) {
			cmbModification[i].refreshForWorkOrderLine(product.getID(), i + 1);
		}
		// Reservations become available after any product choice outside mode 1.
		btnShowReservations.setEnabled(getMode() != 1);
		calculateAvailableStock();
		calculateDefaultSalesPrice();
	}

	/** The settings of the customer's product list for the product: whether it is coded uniquely. */
	protected void actionProductListPerCustomer() {
		if (rbProductType.getSelectedValue() == PRODUCT_FROM_CUSTOMER_LIST) {
			ProductListPerCustomer plpc = cmbProduct.getParentPlpc();
			// The code-uniquely default comes from the product list entry only for a new line
			// (mode 1 or 4), so a stored choice is not overwritten.
			if (plpc != null && (getMode() == 1 || getMode() == 4)) {
				cbCodeUniquely.setSelected(plpc.isCodeUniquely());
			}
		}
		updateCmbSizeDefinitionColor();
	}

	/** Colours the sizes of standard length of the customer's product list. */
	protected void updateCmbSizeDefinitionColor() {
		// Runs after every size or finishing method change, whatever the product type.
		cmbSizeDefinition.setParentPlpc(cmbProduct.getParentPlpc());
		cmbSizeDefinition.setColoredStandardLength();
		cmbSizeDefinition.repaint();
	}

	/** The default sales price of the product and size for the customer (or its debtor). */
	protected void calculateDefaultSalesPrice() {
		SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
		// Only new lines (mode 1 or 4) with both product and size get a default price; stored
		// lines keep theirs.
		if (product == null || size == null || (getMode() != 1 && getMode() != 4)) {
			return;
		}
		CustomerSalesPrice search = new CustomerSalesPrice();
		// With the TRADE module, a known debtor and a customer of type 1, prices are looked up
		// under the debtor's ID. Otherwise the customer's ID is used, or -1 without a customer.
		long customerID = hasTrade && debtor != null && customer != null && customer.getCustomerType() == 1 ? debtor.getID()
				: customer == null ? -1L : customer.getID();
		search.setCustomerID(customerID);
		search.setProduct(product);
		search.setSizeDefinition(size);
		try {
			List<GenericPrice> prices = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).findAllSalesPrices(search);
			GenericPrice found = null;
			if (prices != null) {
				for (GenericPrice price : prices) {
					// The highest priority wins, and the first of equal priorities is kept:
					// priorities 1 and 2 give the price of 2, and salesPriceOrigin becomes 2.
					if (found == null || price.getPriority() > found.getPriority()) {
						found = price;
					}
				}
			}
			// With no price found, the line is priced 0 with origin 0, which also makes the
			// discount field read-only.
			salesPriceOrigin = found == null ? 0 : found.getPriority();
			txtSalesPrice.setValue(found == null ? 0.0 : found.getPrice());
			updateNetSalesPrice();
			actionAfterUpdateNetSalesPrice();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The quantity of the product and size available in the processing stock room. */
	protected void calculateAvailableStock() {
		WorkOrder wo = (WorkOrder) getParentObject();
		SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
		// Unlike JWorkOrderLine, there is no stock room override: only the order's processing
		// stock room is used, and the figure is blank when it is missing.
		if (product == null || size == null || wo == null || wo.getProcessingStockRoom() == null) {
			txtAvailableOnStockQty.setText("");
			return;
		}
		try {
			long available = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAvailableStock(wo.getProcessingStockRoom().getID(), true,
					size.getID(), product.getID(), 0, false, false, false, -1L, true);
			txtAvailableOnStockQty.setText(String.valueOf(available));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The currency of the sales prices: the customer's; prices are shown with its decimals. */
	protected void computeCurrency(WorkOrder wo) {
		Customer cust = wo == null ? null : wo.getCustomer();
		currency = cust == null ? null : cust.getCurrency();
		String code = currency == null ? "" : currency.getCode();
		txtCurrency.setText(code);
		txtCurrency2.setText(code);
		// Without a currency, the codes are blank and the fraction digits stay as they were.
		if (currency != null) {
			txtSalesPrice.setFractionDigits(currency.getDecimals());
			txtNet.setFractionDigits(currency.getDecimals());
		}
	}

	/**
	 * The expected fulfilment date of a new line: the expected completion date of the work order,
	 * or its needed date.
	 */
	protected void computeEDDandISD(WorkOrder wo) {
		// Only a new line (mode 1 or 4) without a completion date gets one; a date already on the
		// line is kept.
		if (line == null || wo == null || line.getCompletionDate() != null || (getMode() != 1 && getMode() != 4)) {
			return;
		}
		// The order's expected completion date wins, and its needed date is the fallback; both may
		// be null.
		Date expected = wo.getExpectedCompleteDate() != null ? wo.getExpectedCompleteDate() : wo.getNeededDate();
		dfFullfillmentDate.setDate(expected);
	}

	/** The sales note is processed: the line may no longer be changed. */
	protected void disableFieldsForSalesNote() {
		rbProductType.setEnabled(false);
		cmbProduct.setEnabled(false);
		srfProduct.setEnabled(false);
		cmbSizeDefinition.setEnabled(false);
		cmbFinishingMethod.setEnabled(false);
		cmbQualityGrade.setEnabled(false);
		cbCodeUniquely.setEnabled(false);
		for (int i = 0; i < 3; i++) {
			cmbModification[i].setEnabled(false);
		}
		sfRequestedQty.setEnabled(false);
		txtCancelledQty.setEnabled(false);
		txtSalesPrice.setEnabled(false);
		txtDiscount.setEditable(false);
		srfSalesEmployee1.setEnabled(false);
		srfSalesEmployee2.setEnabled(false);
		// Emblems drop to access level 1, as in JWorkOrderLine for a read-only line.
		emblemsTable.setAccessLevel(1);
	}

	private void updateOutstandingQty() {
		int issued = 0;
		try {
			// Issued is read back from its display field, and blank or non-numeric text counts as
			// 0. With 10 requested, " 4" issued and 3 cancelled, outstanding shows 3.
			issued = txtIssuedQty.getText() == null || txtIssuedQty.getText().isEmpty() ? 0 : Integer.parseInt(txtIssuedQty.getText().trim());
		} catch (NumberFormatException ex) {
			issued = 0;
		}
		txtOutstandingQty.setText(String.valueOf(Math.max(0, sfRequestedQty.getIntValue() - issued - txtCancelledQty.getIntValue())));
	}

	/** The net price: the sales price less the discount percentage, in the currency's decimals. */
	protected void updateNetSalesPrice() {
		// 20.00 with a 15 % discount gives 20.00 * 85 / 100 = 17.00, rounded to the currency's
		// decimals when a currency is known.
		double net = txtSalesPrice.getValue() * (100 - txtDiscount.getValue()) / 100;
		if (currency != null) {
			net = ABSNumberUtils.round(net, currency.getDecimals());
		}
		txtNet.setValue(net);
	}

	/** The discount may be given only on a priced line. */
	protected void actionAfterUpdateNetSalesPrice() {
		// The discount is editable only outside mode 3 and on a price above 0.
		txtDiscount.setEditable(getMode() != 3 && txtSalesPrice.getValue() > 0);
	}

	/** Shows the stock of the line's product reserved per grade in the processing stock room. */
	private void actionShowReservations() {
		WorkOrder wo = (WorkOrder) getParentObject();
		if (wo == null || product == null || wo.getProcessingStockRoom() == null) {
			return;
		}
		try {
			List<StockReservationPerGrade> reservations = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
					.getMixedStockReservationsPerGrade(wo.getID(), wo.getProcessingStockRoom().getID(), product.getID(), true, false, -1L, 0, -1L, true, 0L);
			DefaultTableModel model = new DefaultTableModel(new Object[] {res.getString("lblGrade"), res.getString("lblQuantity"),
					res.getString("lblQtyReserved_Text"), res.getString("lblQuantityAvailable")}, 0) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			// Reserved is the sum of unique and non-unique reservations, so 3 + 2 is shown as 5; a
			// row without a grade shows a blank grade.
			for (StockReservationPerGrade r : reservations) {
				model.addRow(new Object[] {r.getQualityGrade() == null ? "" : r.getQualityGrade().getCode(), r.getQtyOnStock(),
						r.getQtyUniqueReserved() + r.getQtyNonUniqueReserved(), r.getQtyAvailableOnStock()});
			}
			// The dialog is owned by the frame that contains this form.
			Frame owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
			JABSDialog dialog = new JABSDialog(getDialogInfo(), owner, res.getString("btnShowReservations"), true);
			JScrollPane scroll = new JScrollPane(new JTable(model));
			scroll.setPreferredSize(new Dimension(500, 200));
			dialog.getContentPane().add(scroll, BorderLayout.CENTER);
			dialog.pack();
			dialog.centerDialog();
			dialog.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	// checks and saving

	@Override
	protected boolean validateObject() {
		String missing = null;
		// The checks run in the same order as in JWorkOrderLine, with the product taken from
		// whichever input is active.
		if (getSelectedProduct() == null) {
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
		WorkOrderLine wol = (WorkOrderLine) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrderLine(id);
		wol.setWorkOrder((WorkOrder) getParentObject());
		// The loaded quantities are kept for later saves, and any pending restore of the cancelled
		// quantity is dropped.
		prevQuantity = wol.getQuantityOrdered();
		prevCancelled = wol.getQuantityCancelled();
		prevOutstanding = wol.getQuantityOrdered() - wol.getQuantityFilled() - wol.getQuantityCancelled();
		restoreQtyCancelled = false;
		return wol;
	}

	@Override
	public void create() throws Exception {
		PersistentObject po = getCurrentObject();
		boolean updateEDD = getParentPresObj() instanceof JWorkOrder jwo && jwo.shouldUpdateEDDOnWO();
		ArrayList result = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addWorkOrderLine(po, updateEDD);
		// The first element of the server's result is taken as the new line's ID.
		po.setID((Long) result.get(0));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWorkOrderLine((WorkOrderLine) getCurrentObject());
		// Only after a successful update is the cancelled quantity again taken from the field; if
		// the update throws, the flag stays as it was.
		restoreQtyCancelled = false;
	}

	@Override
	public void remove() throws Exception {
		// updateEDD is true only when the parent form is a JWorkOrder whose shouldUpdateEDDOnWO
		// returns true.
		boolean updateEDD = getParentPresObj() instanceof JWorkOrder jwo && jwo.shouldUpdateEDDOnWO();
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteWorkOrderLine(getCurrentObject().getID(), updateEDD);
	}

	// for other forms

	/** The field that shows the customer of the line. */
	public JABSRedisplayField getTxtCustomer() {
		return txtCustomer;
	}

	/** The distribution point of the work order, as number and name. */
	public String getDistribPoint() {
		WorkOrder wo = (WorkOrder) getParentObject();
		if (wo == null || wo.getDistributionPoint() == null) {
			return "";
		}
		// Number and name are joined by a space, e.g. "12 North"; the result is empty without an
		// order or distribution point.
		return wo.getDistributionPoint().getNumber() + " " + wo.getDistributionPoint().getName();
	}

	/** Whether the line is edited from the sales order screen. */
	public void setStratedFromSalesOrder(boolean startedFromSalesOrder) {
		// Read in mapObjectToScreen to lock the reason code, so it must be set before a line is
		// shown.
		this.startedFromSalesOrder = startedFromSalesOrder;
	}

}
