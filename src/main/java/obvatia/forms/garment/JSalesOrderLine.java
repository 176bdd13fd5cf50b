/*
 * Implements the entry form for one sales order line, building on JWorkOrderLineSales and adding
 * debtor display, instructions, emblems, credit quantities and optional sales wearers. Data flows
 * in through load, which fetches the line and its emblem names from the server, then
 * mapObjectToScreen, which fills the widgets, and back out through mapScreenToObject, create and
 * store. The parent work order's origin decides the path. Origin 6 handles normal sales and defers
 * much to the superclass. Every other origin fills the product, size, finishing method and quality
 * grade combos step by step from the lines of the credited work order (creditWo). Listener code
 * and the cascade methods read the shared fields wo, origin, creditWo and product, so
 * mapObjectToScreen must run before them.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.SalesWearer;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.bl.garment.WorkOrderLineEmblemName;
import obvatia.bl.garment.WorkOrderLineModification;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The fields wo, origin and creditWo are set while the line is mapped to the screen. The combo
 * listeners installed in initialize read them later.
 */
public class JSalesOrderLine extends JWorkOrderLineSales {

	private static final long serialVersionUID = 1L;
	JLabel lblDebtor;
	private JABSRedisplayField txtDebtor;
	JLabel lblSalesRep1;
	JLabel lblSalesRep2;
	JLabel lblToBeCreditedQty;
	JLabel lblReturnedQty;
	JABSSpinField sfToBeCreditedQty;
	JABSSpinField sfReturnedQty;
	ABSGridBagPanel panelGeneral;
	protected JTabbedPane tabbedPane;
	private JABSTextArea txtInstructions;
	protected JABSFaddingLabel titleProductDetails;
	protected JABSFaddingLabel titleQuantities;
	protected JABSFaddingLabel titlePricing;
	protected JABSFaddingLabel titleSalesRepresentatives;

	private JABSFaddingLabel salesWearerGroup;
	private JLabel lblSalesWearerCmb;
	SalesWearerComboBox cmbSalesWearer;
	private JABSButton btnSameSalesWearer;
	private JABSButton btnAddSalesWearer;

	/**
	 * Holds the wearer the line had when it was mapped. validateObject compares the current wearer
	 * against it in mode 2 to detect a wearer change.
	 */
	private SalesWearer initialSalesWearer;

	/**
	 * Holds the parent work order, taken from getParentObject in mapObjectToScreen.
	 * isSalesWearerVisible dereferences it, so it must be set before that method runs.
	 */
	WorkOrder wo;
	/**
	 * Holds the copy of wo.getOrigin(). Value 6 selects the sales path. Any other value selects
	 * the credit-note path, and the size and finishing listeners test specifically for 7. The
	 * field stays 0 until mapObjectToScreenForOrderLineTab runs.
	 */
	int origin;
	/**
	 * Holds the work order being credited. Its lines are the only source for the credit-note
	 * combos and for the lowest-price lookup. populateProductComboBoxForCreditNotes reloads it
	 * from the server by ID.
	 */
	WorkOrder creditWo;
	/**
	 * The dialog is created on first use in openSalesWearerDialog and reused afterwards, with its
	 * current wearer and parent reset on every open.
	 */
	private SalesWearerDialog salesWearerDialog;

	/**
	 * Both values come from the DEFPRODSELSALESORDER setting in jbInit. A value of 1 makes new
	 * lines start on product type 1. The "used as default" flag decides whether the product type
	 * stays enabled outside mode 2.
	 */
	int settingDefProdSelSalesOrder;
	boolean settingDefProdSelSalesOrderIsUsedAsDefault;

	/**
	 * When this value is anything other than 1, the requested quantity of a sales line also stays
	 * editable in statuses 15, 20 and 25.
	 */
	@SystemSettingValue(settingCode = "SALESNOTERESERVATION")
	private int ssSalesNoteReservation;

	/**
	 * A value of 1 makes validateObject warn about attached emblems that have a zero sales price.
	 */
	@SystemSettingValue(settingCode = "EMBLEMSONSALESNOTE")
	private int ssEmblemsOnSalesNote;

	/**
	 * Every sales wearer widget is created only when this flag is true. Otherwise those fields
	 * stay null, which is why each use is guarded by this flag or by isSalesWearerVisible.
	 */
	@LicenseModuleAvailable(module = ABSModules.TRADESALESWEARER)
	private boolean hasTradeSalesWearer;

	public JSalesOrderLine(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setPreferredSize(new Dimension(760, 420));
	}

	/**
	 * Called first from jbInit. It creates the widgets this form adds, relabels inherited ones,
	 * and replaces the action listeners on the size and finishing combos.
	 */
	@Override
	protected void initialize() {
		super.initialize();

		setStratedFromSalesOrder(true);

		lblDebtor = new JLabel();
		lblDebtor.setText(res.getString("lblDebtor_Text"));

		txtDebtor = new JABSRedisplayField();
		txtDebtor.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDebtor.setLabelFor(txtDebtor);

		lblToBeCreditedQty = new JLabel();
		lblToBeCreditedQty.setText(res.getString("lblToBeCreditedQty_Text"));

		sfToBeCreditedQty = new JABSSpinField();
		// The lower bound of 1 keeps a credit quantity from being zero or negative through the
		// spinner.
		sfToBeCreditedQty.setMinMaxValues(1, 999999);
		lblToBeCreditedQty.setLabelFor(sfToBeCreditedQty);
		sfToBeCreditedQty.addChangeListener(new QuantityChangeListenerForCreditNotes());

		lblReturnedQty = new JLabel();
		lblReturnedQty.setText(res.getString("lblReturnedQty_Text"));

		sfReturnedQty = new JABSSpinField();
		lblReturnedQty.setLabelFor(sfReturnedQty);

		lblNet.setText(res.getString("lblNetSalesPrice_Text"));

		// The sales representative title is created only under this flag. jbInit adds it to the
		// layout under the same flag, so it stays null otherwise.
		if (zipSalesEmployee) {
			lblSalesEmpl1.setText(res.getString("lblSalesRep1_Text"));
			lblSalesEmpl2.setText(res.getString("lblSalesRep2_Text"));

			titleSalesRepresentatives = new JABSFaddingLabel();
			titleSalesRepresentatives.setText(res.getString("titleSalesRepresentatives"));
		}

		if (hasTradeSalesWearer) {
			createTradeSalesWearerComponents();
		}

		titleProductDetails = new JABSFaddingLabel();
		titleProductDetails.setText(res.getString("titleProductDetails"));

		titleQuantities = new JABSFaddingLabel();
		titleQuantities.setText(res.getString("titleQuantities"));

		titlePricing = new JABSFaddingLabel();
		titlePricing.setText(res.getString("titlePricing"));

		txtInstructions = new JABSTextArea(50, 50);
		txtInstructions.setNoOfChars(300);
		txtInstructions.setNotNull(false);
		txtInstructions.setEnabled(true);
		txtInstructions.setPreferredSize(new Dimension(275, 80));

		// Removes every listener registered on the size combo before this point. Only the handler
		// below then reacts to a size change, which fixes the order: credit finishing list, stock,
		// price, then product list.
		Stream.of(cmbSizeDefinition.getActionListeners()).forEach(cmbSizeDefinition::removeActionListener);

		// For credit lines the finishing method list is refilled first, so
		// calculateDefaultSalesPrice reads the finishing selection that matches the new size.
		cmbSizeDefinition.addActionListener(e -> {
			if (origin == 7) {
				sizeSelectedForCreditNotes();
			}
			if (getMode() == 1) {
				calculateAvailableStock();
			}
			calculateDefaultSalesPrice();
			actionProductListPerCustomer();
		});

		// Same replacement for the finishing combo. For credit lines the quality grade list is
		// rebuilt before the price is recalculated from the grade.
		Stream.of(cmbFinishingMethod.getActionListeners()).forEach(cmbFinishingMethod::removeActionListener);

		cmbFinishingMethod.addActionListener(e -> {
			if (origin == 7) {
				finishingMethodSelectedForCreditNotes();
			}
			calculateDefaultSalesPrice();
			actionProductListPerCustomer();
		});

		// The discount is a percentage limited to 0 to 100 with two decimals, which is what
		// updateNetSalesPrice expects.
		txtDiscount.setPositive(true);
		txtDiscount.setFractionDigits(2);
		txtDiscount.setMinValue(0.0);
		txtDiscount.setMaxValue(100.0);
	}

	private void createTradeSalesWearerComponents() {
		this.salesWearerGroup = new JABSFaddingLabel();
		this.salesWearerGroup.setText(res.getString("salesWearerGroup_Text"));

		this.lblSalesWearerCmb = new JLabel();
		this.lblSalesWearerCmb.setText(res.getString("lblSalesWearerCmb_Text"));

		// The combo is mandatory when created. mapObjectToSalesWearerFromScreen later turns that
		// off whenever the work order has no sales wearers.
		this.cmbSalesWearer = SalesWearerComboBox.createComboBox(getDialogInfo());
		this.cmbSalesWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.cmbSalesWearer.setNotNull(true);

		// A property change listener fires for many properties. setEmblemNameFromSalesWearer
		// filters for the "selectedItem" change.
		this.cmbSalesWearer.addPropertyChangeListener(e -> setEmblemNameFromSalesWearer(e));

		this.lblSalesWearerCmb.setLabelFor(this.cmbSalesWearer);

		this.btnSameSalesWearer = new JABSButton();
		this.btnSameSalesWearer.setText(res.getString("btnSameSalesWearer_Text"));
		this.btnSameSalesWearer.addActionListener(e -> actionSameSalesWearer());

		this.btnAddSalesWearer = new JABSButton();
		this.btnAddSalesWearer.setText(res.getString("btnAddSalesWearer_Text"));
		this.btnAddSalesWearer.addActionListener(e -> openSalesWearerDialog());
	}

	/**
	 * Reacts only to a real selection. The form is marked changed even if the chosen wearer has no
	 * emblem name, and only a non-empty name is pushed to the line's emblems.
	 */
	private void setEmblemNameFromSalesWearer(PropertyChangeEvent e) {
		if (!"selectedItem".equals(e.getPropertyName()) || cmbSalesWearer.getSelectedItem() == null) {
			return;
		}

		setSomethingChanged(true);
		String swEmblemName = ((SalesWearer) cmbSalesWearer.getSelectedItem()).getEmblemName();
		if (ABSStringUtils.isEmpty(swEmblemName)) {
			return;
		}
		for (Object emblem : this.line.getAllEmblems()) {
			WorkOrderLineEmblem wolEmblem = (WorkOrderLineEmblem) emblem;
			setEmblemNameBySalesWearer(swEmblemName, wolEmblem);
		}
	}

	/**
	 * Writes the wearer's name only into emblems whose template line has emblem type 2. It creates
	 * the names list if it is null and only ever edits the first name entry. Example: an emblem
	 * with no names gets a new entry carrying the emblem's ID and flag 'I'. An existing first
	 * entry with ID 42 gets flag 'U' and its text overwritten. An entry with ID 0 or below stays
	 * 'I'.
	 */
	private static void setEmblemNameBySalesWearer(String swEmblemName, WorkOrderLineEmblem wolEmblem) {
		if (ABSStringUtils.isEmpty(swEmblemName)) {
			return;
		}

		boolean isEmblemNameVisible = (wolEmblem.getEmblemTemplateLine() != null)
				&& (wolEmblem.getEmblemTemplateLine().getEmblemType() == 2);
		if (!isEmblemNameVisible) {
			return;
		}

		List<WorkOrderLineEmblemName> emblemNames = wolEmblem.getEmblemNames();
		if (emblemNames == null) {
			emblemNames = new ArrayList<>();
			wolEmblem.setEmblemNames(emblemNames);
		}
		WorkOrderLineEmblemName emblemName = null;

		if (ABSCollectionsUtils.isEmpty(emblemNames)) {
			emblemName = new WorkOrderLineEmblemName();
			emblemName.setWorkOrderLineEmblemId(wolEmblem.getID());
			emblemName.setDbFlag('I');
			emblemNames.add(emblemName);

		} else {
			emblemName = emblemNames.get(0);
			emblemName.setDbFlag(emblemName.getID() <= 0 ? 'I' : 'U');
		}
		emblemName.setEmblemName(swEmblemName);
	}

	/**
	 * Reselects the wearer remembered by the parent JSalesOrder and does nothing when there is
	 * none. The button is only shown in mode 1 when such a wearer exists.
	 */
	private void actionSameSalesWearer() {
		JSalesOrder woPresObj = (JSalesOrder) getParentPresObj();
		SalesWearer formerSalesWearer = woPresObj.getPreviousSalesWearer();
		if (formerSalesWearer != null) {
			cmbSalesWearer.setSelectedItem(formerSalesWearer);
		}
	}

	/**
	 * Opens the dialog for a new SalesWearer preset with the current customer. The dialog is built
	 * once, with the parent table model and this form. Any exception is reported in an error
	 * dialog, and the finally block always restores the normal cursor. The return value is the
	 * dialog field, which is still null if construction failed.
	 */
	private Object openSalesWearerDialog() {
		SalesWearer sw = new SalesWearer();
		sw.setCustomer(this.customer);

		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (salesWearerDialog == null) {
				JSalesOrder woPresObj = (JSalesOrder) getParentPresObj();
				salesWearerDialog = new SalesWearerDialog(getDialogInfo(), getAccessLevel(),
						((JDataEntryDialog) getParentDataEntryForm()).getTablePanel().getTableModel(), woPresObj,
						this);
			}
			salesWearerDialog.setCurrentSalesWearer(sw);
			salesWearerDialog.setParentObject(getParentObject());
			salesWearerDialog.setAccessLevel(getAccessLevel());
			salesWearerDialog.actionOpen(1,
					((JDataEntryDialog) getParentDataEntryForm()).getTablePanel(), getParentPresObj());

		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());

		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
		return salesWearerDialog;
	}

	/**
	 * Calls initialize first because every widget placed below is created there. Inside this
	 * method the local int named line is a grid row counter that shadows the WorkOrderLine field
	 * of the same name.
	 */
	@Override
	protected void jbInit() {

		initialize();
		// Both settings are read here, before mapObjectToScreen runs, because the new-line product
		// type choice depends on them.
		settingDefProdSelSalesOrderIsUsedAsDefault = ProxyAppServer.getInstance()
				.isSettingUsedAsDefault("DEFPRODSELSALESORDER");
		settingDefProdSelSalesOrder = ProxyAppServer.getInstance().getIntegerSettingValue("DEFPRODSELSALESORDER");

		panelGeneral = new ABSGridBagPanel(this.getDialogInfo());
		panelGeneral.addComponent(lblCustomer, 1, 1);
		panelGeneral.addComponent(getTxtCustomer(), 1, 2, 5, 1);
		panelGeneral.addComponent(lblDebtor, 2, 1);
		panelGeneral.addComponent(txtDebtor, 2, 2, 5, 1);

		tabbedPane = new JTabbedPane();

		// tab order line
		JPanel orderLinePanel = new JPanel();
		orderLinePanel.setLayout(new BorderLayout());
		ABSGridBagPanel gridBagPanelOrderLine = new ABSGridBagPanel(this.getDialogInfo());

		int line = 0;
		// The wearer rows take the first two grid rows only when the license module is present.
		// Otherwise the product details start at row 1.
		if (hasTradeSalesWearer) {
			gridBagPanelOrderLine.addFilledComponent(salesWearerGroup, ++line, 1, 10, 1, GridBagConstraints.HORIZONTAL);
			gridBagPanelOrderLine.addComponent(lblSalesWearerCmb, ++line, 1);
			gridBagPanelOrderLine.addFilledComponent(cmbSalesWearer, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
			gridBagPanelOrderLine.addComponent(btnSameSalesWearer, line, 7);
			gridBagPanelOrderLine.addComponent(btnAddSalesWearer, line, 8);
		}

		gridBagPanelOrderLine.addFilledComponent(titleProductDetails, ++line, 1, 10, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addComponent(lblSelectProduct, ++line, 1);
		gridBagPanelOrderLine.addComponent(rbProductType.getRBButton(1), line, 2, 5, 1);
		gridBagPanelOrderLine.addComponent(rbProductType.getRBButton(2), line, 7, 2, 1);
		// second line
		gridBagPanelOrderLine.addComponent(lblProduct, ++line, 1);
		// cmbProduct and srfProduct share this grid cell. mapScreenToObject reads the combo when
		// the product type is 1 and the search field otherwise.
		gridBagPanelOrderLine.addFilledComponent(cmbProduct, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addFilledComponent(srfProduct, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addComponent(lblModification, line, 7, 1, 1);
		// third line
		gridBagPanelOrderLine.addComponent(lblSizeDefinition, ++line, 1);
		gridBagPanelOrderLine.addFilledComponent(cmbSizeDefinition, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addFilledComponent(cmbModification[0], line, 7, 4, 1, GridBagConstraints.HORIZONTAL);
		// fourth line
		gridBagPanelOrderLine.addComponent(lblFinishingMethod, ++line, 1);
		gridBagPanelOrderLine.addFilledComponent(cmbFinishingMethod, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addFilledComponent(cmbModification[1], line, 7, 4, 1, GridBagConstraints.HORIZONTAL);
		// fifth line
		gridBagPanelOrderLine.addComponent(lblQualityGrade, ++line, 1);
		gridBagPanelOrderLine.addFilledComponent(cmbQualityGrade, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addFilledComponent(cmbModification[2], line, 7, 4, 1, GridBagConstraints.HORIZONTAL);
		// sixth line
		gridBagPanelOrderLine.addComponent(lblReasonCode, ++line, 1);
		gridBagPanelOrderLine.addFilledComponent(cmbReasonCode, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addComponent(cbCodeUniquely, line, 7, 2, 1);

		// Quantities
		gridBagPanelOrderLine.addFilledComponent(titleQuantities, ++line, 1, 10, 1, GridBagConstraints.HORIZONTAL);
		// The requested and to-be-credited quantities share cells, as do issued and returned.
		// setVisibleForSales shows one member of each pair.
		gridBagPanelOrderLine.addComponent(lblRequestedQty, ++line, 1);
		gridBagPanelOrderLine.addComponent(lblToBeCreditedQty, line, 1);
		gridBagPanelOrderLine.addComponent(lblIssuedQty, line, 2);
		gridBagPanelOrderLine.addComponent(lblReturnedQty, line, 2);
		gridBagPanelOrderLine.addComponent(lblCancelledQty, line, 3);
		gridBagPanelOrderLine.addComponent(lblOutstandingQty, line, 4);
		gridBagPanelOrderLine.addComponent(lblAvailableOnStockQty, line, 5);
		gridBagPanelOrderLine.addComponent(lblFullfillmentDate, line, 7, 1, 1);
		// second line
		gridBagPanelOrderLine.addComponent(sfRequestedQty, ++line, 1);
		gridBagPanelOrderLine.addComponent(sfToBeCreditedQty, line, 1);
		gridBagPanelOrderLine.addComponent(txtIssuedQty, line, 2);
		gridBagPanelOrderLine.addComponent(sfReturnedQty, line, 2);
		gridBagPanelOrderLine.addComponent(txtCancelledQty, line, 3);
		gridBagPanelOrderLine.addComponent(txtOutstandingQty, line, 4);
		gridBagPanelOrderLine.addComponent(txtAvailableOnStockQty, line, 5);
		gridBagPanelOrderLine.addComponent(btnShowReservations, line, 9, 5, 1);
		// The post-increment advances the counter once more, so the pricing title lands two rows
		// below the quantities and the row in between gets no component.
		gridBagPanelOrderLine.addComponent(dfFullfillmentDate, line++, 7, 1, 1);

		// Pricing
		gridBagPanelOrderLine.addFilledComponent(titlePricing, ++line, 1, 10, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addComponent(lblSalesPrice, ++line, 1);
		gridBagPanelOrderLine.addComponent(txtSalesPrice, line, 2);
		gridBagPanelOrderLine.addFilledComponent(txtCurrency, line, 3, 1, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addComponent(lblDiscount, line, 4);
		gridBagPanelOrderLine.addComponent(txtDiscount, line, 5);
		gridBagPanelOrderLine.addComponent(lblDiscount2, line, 6);
		gridBagPanelOrderLine.addFilledComponent(lblNet, line, 7, 1, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addFilledComponent(txtNet, line, 8, 1, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanelOrderLine.addFilledComponent(txtCurrency2, line, 9, 1, 1, GridBagConstraints.HORIZONTAL);

		// Sales Representatives
		if (zipSalesEmployee) {
			gridBagPanelOrderLine.addFilledComponent(titleSalesRepresentatives, ++line, 1, 10, 1, GridBagConstraints.HORIZONTAL);
			// first line
			gridBagPanelOrderLine.addComponent(lblSalesEmpl1, ++line, 1);
			gridBagPanelOrderLine.addFilledComponent(srfSalesEmployee1, line, 2, 4, 1, GridBagConstraints.HORIZONTAL);
			// second line
			gridBagPanelOrderLine.addComponent(lblSalesEmpl2, ++line, 1);
			gridBagPanelOrderLine.addFilledComponent(srfSalesEmployee2, line, 2, 4, 1, GridBagConstraints.HORIZONTAL);
		}

		orderLinePanel.add(gridBagPanelOrderLine, BorderLayout.NORTH);

		JPanel panelNord = new JPanel(new BorderLayout());
		panelNord.add(this.lblInstructions);

		JScrollPane scrollPane = new JScrollPane(txtInstructions);
		scrollPane.setPreferredSize(new Dimension(275, 80));

		JPanel instructionsPanel = new JPanel(new BorderLayout());
		instructionsPanel.add(panelNord, BorderLayout.NORTH);
		instructionsPanel.add(scrollPane, BorderLayout.CENTER);

		this.tabbedPane.add(res.getString("titleOrderLine"), orderLinePanel);
		this.tabbedPane.add(res.getString("titleInstructions"), instructionsPanel);
		// The emblems table is the superclass component, placed directly as the third tab.
		this.tabbedPane.add(res.getString("titleEmblems"), emblemsTable);

		JPanel panel1 = new JPanel(new BorderLayout());
		panel1.add(panelGeneral, BorderLayout.WEST);

		this.setLayout(new BorderLayout());
		this.add(panel1, BorderLayout.NORTH);
		this.add(tabbedPane, BorderLayout.CENTER);

	}

	/**
	 * Duplicate mode resets the line ID to -1 so the copy is treated as a new line. If there is no
	 * parent work order the method returns before any field is filled. Otherwise the customer,
	 * debtor and wearer are filled first, then the three tabs, then computeEDDandISD.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		this.line = (WorkOrderLine) po;
		if (isDuplicateMode()) {
			this.line.setID(-1L);
		}

		wo = (WorkOrder) getParentObject();
		if (wo == null)
			return;

		computeCurrency(wo);

		creditWo = wo.getCreditWorkOrder();

		customer = wo.getCustomer();
		if (customer != null) {
			getTxtCustomer().setText(String.valueOf(customer.getNumber()), customer.getName());

			debtor = wo.getDebtor();
			if (debtor != null) {
				txtDebtor.setText(String.valueOf(debtor.getNumber()), debtor.getName());
			} else {
				txtDebtor.setText("");
			}

			// The combo is refreshed for this customer before selecting by ID, so the line's
			// wearer is in the list. initialSalesWearer is recorded even when it is null.
			if (isSalesWearerVisible()) {
				cmbSalesWearer.refresh(customer.getID());
				SalesWearer salesWearer = this.line.getSalesWearer();
				if (salesWearer != null) {
					cmbSalesWearer.setSelectedItemByID(salesWearer.getID());
				}
				initialSalesWearer = salesWearer;
			}
		} else {
			getTxtCustomer().setText("");
			if (isSalesWearerVisible()) {
				// With no customer the wearer list is refreshed with ID -1.
				cmbSalesWearer.refresh(-1L);
			}
		}
		mapObjectToScreenForOrderLineTab();
		mapObjectToScreenForInstructionsTab();
		mapObjectToScreenForEmblemsTab();

		computeEDDandISD(wo);

	}

	/**
	 * True only when the license module is present and the work order has sales wearers. wo must
	 * be non-null.
	 */
	private boolean isSalesWearerVisible() {
		return hasTradeSalesWearer && wo.isSalesWearers();
	}

	/**
	 * Fills the order line tab. Because the product, size and finishing setters fire listeners
	 * that read origin and creditWo, origin is assigned first.
	 */
	protected void mapObjectToScreenForOrderLineTab() {

		this.origin = wo.getOrigin();

		// A value of 0 lets the quantity fields be enabled. A value of 1 also calls
		// disableFieldsForSalesNote at the end of this method.
		int isEnableForSalesMode = ((WorkOrderLinesTable) ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel())
				.isEnableForSalesMode();
		boolean isEnabledForSales = false;
		if (isEnableForSalesMode == 0)
			isEnabledForSales = true;

		// sales wearer - visibility part
		mapObjectToSalesWearerFromScreen();

		// product type
		if (getMode() == 1) {
			// set here (new line) to reset any previous selections made and - or depended on product type values
			line.setProduct(null);

			// A new line takes its reason code from the work order, and the reason code combo is
			// disabled further down.
			line.setReasonCode(wo.getReasonCode());

			// set product type for new line
			rbProductType.setSelectedValue(
					(settingDefProdSelSalesOrder != 1 && origin != 7) ? 2 : 1);
		}

		// Existing sales lines restore the type from isFromPLPC. Lines of any other origin always
		// show type 1.
		if (getMode() == 2 || getMode() == 3 || getMode() == 4) {
			if (origin == 6) {
				rbProductType.setSelectedValue(line.isFromPLPC() ? 1 : 2);
			} else {
				rbProductType.setSelectedValue(1);
			}
		}

		if (origin == 7) {
			// credit lines: the product type cannot be changed
			rbProductType.setEnabled(false);
		}

		actionSelectProductType();

		// For type 1 the product list is rebuilt first, which returns at once for origin 6, so the
		// stored product can be selected.
		if (rbProductType.getSelectedValue() == 1) {
			populateProductComboBoxForCreditNotes();
			cmbProduct.setSelectedItem(line.getProduct());

		} else {
			srfProduct.setPersistentObject(line.getProduct());
		}

		// Runs the cascade in order: product, size list, size, finishing list, finishing, grade.
		// Each list must be refilled before its selection is set. The explicit credit-note calls
		// refill the lists even where the combo listener, which tests origin 7 only, does not.
		productSelected();

		cmbSizeDefinition.setSelectedItem(line.getSizeDefinition());
		sizeSelectedForCreditNotes();
		cmbFinishingMethod.setSelectedItem(line.getFinishingMethod());
		finishingMethodSelectedForCreditNotes();
		cmbQualityGrade.setSelectedItem(line.getRequestedGrade());

		cmbReasonCode.setSelectedItem(line.getReasonCode());
		cmbReasonCode.setEnabled(false);

		// disable modifications for driver sales
		if (wo.isDriverSales()) {
			for (int i = 0; i < 3; i++) {
				cmbModification[i].setEnabled(false);
			}
		}

		// All three combos are cleared before applying the stored modifications. A modification
		// with sequence number n goes to cmbModification[n-1], so sequence numbers must be 1 to 3.
		// Example: sequence 2 selects in cmbModification[1].
		for (int i = 0; i < 3; i++) {
			cmbModification[i].setSelectedItem(null);
		}
		List<WorkOrderLineModification> modifications = line.getAllWorkOrderLineModification();
		if (modifications != null) {
			Iterator<WorkOrderLineModification> it = modifications.iterator();
			WorkOrderLineModification mod;
			while (it.hasNext()) {
				mod = it.next();
				cmbModification[mod.getSequenceNumber() - 1].setSelectedItem(mod);
			}
		}

		// Code uniquely is forced off and locked when sales wearers are shown.
		cbCodeUniquely.setSelected(line.isCodeUniquely() && !isSalesWearerVisible());
		cbCodeUniquely.setEnabled(cbCodeUniquely.isEnabled() && !isSalesWearerVisible());

		// New and mode 4 lines start with 0 issued, 0 cancelled and outstanding equal to the
		// ordered quantity. For existing sales lines the outstanding quantity is ordered minus
		// filled minus cancelled. Example: 10 - 4 - 1 = 5.
		if (getMode() == 1 || getMode() == 4) {
			txtIssuedQty.setText(String.valueOf(0));
			txtCancelledQty.setIntValue(0);
			txtOutstandingQty.setText(String.valueOf(line.getQuantityOrdered()));

		} else {
			txtCancelledQty.setIntValue(line.getQuantityCancelled());
			if (origin == 6) {
				txtIssuedQty.setText(String.valueOf(line.getQuantityFilled()));
				txtOutstandingQty.setText(
						String.valueOf(line.getQuantityOrdered() - line.getQuantityFilled() - line.getQuantityCancelled()));
			}
		}

		// Details
		dfFullfillmentDate.setDate(line.getCompletionDate());
		dfFullfillmentDate.setEnabled(false); // this field is not to be edited
		txtSalesPrice.setValue(line.getSalesPrice());
		// The price can be edited only with the price change setting, access level 0, and work
		// order status 05 or 10.
		txtSalesPrice.setEnabled(settingAllowPriceChange && getAccessLevel() == 0
				&& (wo.getStatus().getCode().equals("05")
						|| wo.getStatus().getCode().equals("10")));
		txtDiscount.setValue(line.getDiscount());
		// The discount can be edited for new lines or status 10, and only once there is a positive
		// price.
		txtDiscount.setEditable(
				(getMode() == 1 || wo.getStatus().getCode().equals("10"))
						&& txtSalesPrice.getValue() > 0);

		// sales employees
		if (zipSalesEmployee) {
			// A line without employee 1 passes -2L as the allowed employee number before the
			// stored employee is set.
			srfSalesEmployee1.setEmployeeNumberAllowed(
					(line.getSalesEmployee1() == null) ? -2L : line.getSalesEmployee1().getEmployeeNumber());
			srfSalesEmployee1.setPersistentObject(line.getSalesEmployee1());

			if (getMode() == 1 || getMode() == 4) {
				// if found set sales employee 1 from wol criteria per customer
				try {
					// In modes 1 and 4 the server suggests the employee. With trade, customer type
					// 1 and a debtor on the work order, the debtor ID is used; otherwise the
					// customer ID. Any exception, including one from a missing product, size or
					// finishing method, is swallowed and the stored employee stays.
					srfSalesEmployee1.setPersistentObject(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
							.findSalesEmployee(-1L,
									(hasTrade && customer != null && customer.getCustomerType() == 1
											&& wo.getDebtor() != null) ? wo.getDebtor().getID() : wo.getCustomer().getID(),
									line.getProduct().getID(),
									line.getSizeDefinition().getID(), line.getFinishingMethod().getID(), 1));
				} catch (Exception ex) {
					// do nothing - sales employee cannot be found
				}
			}

			srfSalesEmployee2.setEmployeeNumberAllowed(
					(line.getSalesEmployee2() == null) ? -2L : line.getSalesEmployee2().getEmployeeNumber());
			srfSalesEmployee2.setPersistentObject(line.getSalesEmployee2());

			if (getMode() == 1 || getMode() == 4) {
				// if found set sales employee 2 from wol criteria per customer
				try {
					srfSalesEmployee2.setPersistentObject(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
							.findSalesEmployee(-1L,
									(hasTrade && customer != null && customer.getCustomerType() == 1
											&& wo.getDebtor() != null) ? wo.getDebtor().getID() : wo.getCustomer().getID(),
									line.getProduct().getID(),
									line.getSizeDefinition().getID(), line.getFinishingMethod().getID(), 2));
				} catch (Exception ex) {
					// do nothing - sales employee cannot be found
				}
			}
		}

		// Management
		if (origin == 6) {

			// Sales lines (origin 6) show requested, issued and stock quantities instead of credit
			// quantities.
			setVisibleForSales(true);

			sfRequestedQty.setIntValue(line.getQuantityOrdered());
			// Requested quantity rules: not mode 3, access level 0, quantity fields enabled, and
			// status 05 or 10. When the reservation setting is not 1, statuses 15, 20 and 25 are
			// allowed too.
			sfRequestedQty.setEnabled(
					getMode() != 3 && getAccessLevel() == 0
							&& isEnabledForSales
							&& (wo.getStatus().getCode().equals("05")
									|| wo.getStatus().getCode().equals("10")
									|| (ssSalesNoteReservation != 1) && (wo.getStatus().getCode().equals("20")
											|| wo.getStatus().getCode().equals("25")
											|| wo.getStatus().getCode().equals("15"))));

			if (wo.getStatus().getCode().equals("30")
					|| wo.getStatus().getCode().equals("40")) {
				txtCancelledQty.setEnabled(sfRequestedQty.isEnabled());
			}
			// When the quantity is locked, the emblems table drops to access level 1.
			if (!sfRequestedQty.isEnabled()) {
				emblemsTable.setAccessLevel(1);
			}

			if (getMode() != 1) {
				// availability of stock
				calculateAvailableStock();
			}

			// The reservations button is shown only when delivering from value 2. It is enabled
			// only for products that record passive stock, and never for new lines or status 05.
			btnShowReservations.setVisible(wo.getDeliverFrom() == 2L);
			btnShowReservations.setEnabled(line.getProduct() != null && line.getProduct().isRecordPassiveStock());

			if (getMode() == 1) {
				btnShowReservations.setEnabled(false);
			}

			if (wo.getStatus().getCode().equals("05")) {
				btnShowReservations.setEnabled(false);
			}
			if (getMode() == 1) {
				txtDiscount.setValue(0.0);
			}

			// In mode 2 the product type is locked. Otherwise it follows whether
			// DEFPRODSELSALESORDER is used as the default.
			if (getMode() == 2) {
				rbProductType.setEnabled(false);
			} else {
				rbProductType.setEnabled(settingDefProdSelSalesOrderIsUsedAsDefault);
			}

			// Modifications stay editable only on a new line of a work order in status 05.
			if (getMode() != 1 || !wo.getStatus().getCode().equals("05")) {
				for (int i = 0; i < 3; i++) {
					cmbModification[i].setEnabled(false);
				}
			}

		} else {

			setVisibleForSales(false);

			for (int i = 0; i < 3; i++) {
				cmbModification[i].setEnabled(false);
			}

			// Credit lines edit only the to-be-credited quantity, under the same access,
			// sales-mode and status 05 or 10 rules. Returned and cancelled quantities are
			// read-only.
			sfToBeCreditedQty.setIntValue(line.getQuantityToBeCredited());
			sfToBeCreditedQty
					.setEnabled(getMode() != 3
							&& getAccessLevel() == 0
							&& isEnabledForSales && (wo.getStatus().getCode().equals("05")
									|| wo.getStatus().getCode().equals("10")));

			sfReturnedQty.setEnabled(false);
			sfReturnedQty.setIntValue(line.getQuantityReturned());

			txtCancelledQty.setEnabled(false); // always

			// Outstanding for a credit is to-be-credited minus returned. Example: 8 - 3 = 5.
			txtOutstandingQty
					.setText(String.valueOf(line.getQuantityToBeCredited() - line.getQuantityReturned()));

			btnShowReservations.setVisible(false);
		}

		// tab order line enablings
		if (getMode() == 2) {
			srfProduct.setEnabled(false);
			cmbProduct.setEnabled(false);
			cmbSizeDefinition.setEnabled(false);
			cmbFinishingMethod.setEnabled(false);
			cmbQualityGrade.setEnabled(false);

		} else {
			srfProduct.setEnabled(getAccessLevel() == 0);
			cmbProduct.setEnabled(getAccessLevel() == 0);
			cmbSizeDefinition.setEnabled(getAccessLevel() == 0);
			cmbFinishingMethod.setEnabled(getAccessLevel() == 0);
			cmbQualityGrade.setEnabled(cmbFinishingMethod.isEnabled());

			if (wo.isDriverSales()) {
				rbProductType.setEnabled(false);
			}
		}

		if (isEnableForSalesMode == 1) {
			disableFieldsForSalesNote();
		}
		// set price color label
		if (line.getSalesPriceOrigin() == 0) {
			txtSalesPrice.setBackground(Color.WHITE);
			// set but not from PriceGroup Line or from ProductPriceGroup
		} else if (line.getManualPriceChange() == 1) {
			txtSalesPrice.setBackground(Color.CYAN);
			txtSalesPrice.setForeground(Color.BLACK);
		} else if (line.getSalesPriceOrigin() == 2) {
			txtSalesPrice.setBackground(Color.BLUE);
			txtSalesPrice.setForeground(Color.WHITE);
		} else if (line.getSalesPriceOrigin() == 1) {
			txtSalesPrice.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
			txtSalesPrice.setForeground(Color.WHITE);

		} else if (product != null && cmbSizeDefinition.getSelectedItem() != null
				&& cmbFinishingMethod.getSelectedItem() != null) {
			calculateDefaultSalesPrice();
		}

	}

	/**
	 * Shows the wearer widgets only when the work order has sales wearers. The combo is mandatory
	 * only while visible, so a hidden combo imposes no requirement.
	 */
	private void mapObjectToSalesWearerFromScreen() {
		if (!hasTradeSalesWearer)
			return;

		boolean salesWearersVisible = wo.isSalesWearers();
		SalesWearer formerSalesWearer = ((JSalesOrder) getParentPresObj()).getPreviousSalesWearer();
		salesWearerGroup.setVisible(salesWearersVisible);
		lblSalesWearerCmb.setVisible(salesWearersVisible);
		cmbSalesWearer.setVisible(salesWearersVisible);
		cmbSalesWearer.setNotNull(salesWearersVisible);
		btnSameSalesWearer.setVisible(salesWearersVisible && getMode() == 1 && formerSalesWearer != null);
		btnAddSalesWearer.setVisible(salesWearersVisible);

	}

	protected void mapObjectToScreenForInstructionsTab() {

		txtInstructions.setText(line.getInstructions());
	}

	/**
	 * For add and duplicate modes every emblem is reattached to this line, gets ID -1 and flag
	 * 'I', and its names are flagged 'I'. This makes them insert as new rows instead of updating
	 * the source line's rows. The table is then repopulated from the line.
	 */
	protected void mapObjectToScreenForEmblemsTab() {

		if (isAddMode() || isDuplicateMode()) {
			emblemsTable.setParentObject(line);
			for (Object emblem : this.line.getAllEmblems()) {
				WorkOrderLineEmblem wolEmblem = (WorkOrderLineEmblem) emblem;
				wolEmblem.setID(-1L);
				wolEmblem.setDbFlag('I');
				List<WorkOrderLineEmblemName> emblemNames = wolEmblem.getEmblemNames();
				if (ABSCollectionsUtils.isNotEmpty(emblemNames)) {
					for (WorkOrderLineEmblemName emblemName : emblemNames) {
						emblemName.setDbFlag('I');
					}
				}

			}
		}
		emblemsTable.populate(line.getAllEmblems());
	}

	/**
	 * Writes the widgets into the given line. The parameter shadows the line field. Its work order
	 * is a new WorkOrder built from the parent's ID plus only the listed attributes and the
	 * origin, not the parent object itself.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {

		WorkOrderLine line = (WorkOrderLine) po;

		WorkOrder workOrder = (WorkOrder) getParentObject();
		line.setWorkOrder(new WorkOrder(workOrder.getID()));
		line.getWorkOrder().setDeliverFrom(workOrder.getDeliverFrom());
		line.getWorkOrder().setStatus(workOrder.getStatus());
		line.getWorkOrder().setCustomerOwned(workOrder.isCustomerOwned());
		line.getWorkOrder().setCustomer(workOrder.getCustomer());
		line.getWorkOrder().setDebtor(workOrder.getDebtor());
		line.getWorkOrder().setBillToCustomerRelated(workOrder.isBillToCustomerRelated());
		line.getWorkOrder().setProcessingStockRoom(workOrder.getProcessingStockRoom());

		if (rbProductType.getSelectedValue() == 1) {
			line.setProduct((Product) cmbProduct.getSelectedItem());
		} else {
			line.setProduct(srfProduct.getSelectedProduct());
		}
		// fromPLPC is true exactly when product type 1 is chosen, which is what
		// mapObjectToScreenForOrderLineTab reads back for origin 6.
		line.setFromPLPC(rbProductType.getSelectedValue() == 1);

		line.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
		line.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
		line.setReasonCode((ReasonCode) cmbReasonCode.getSelectedItem());
		line.setRequestedGrade((QualityGrade) cmbQualityGrade.getSelectedItem());
		line.setCodeUniquely(cbCodeUniquely.isSelected());
		line.setSalesPrice(txtSalesPrice.getValue());
		line.setQuantityOrdered(sfRequestedQty.getIntValue());
		// When restoreQtyCancelled is set, the cancelled quantity captured in load is written back
		// instead of the field value.
		line.setQuantityCancelled(restoreQtyCancelled ? prevCancelled : txtCancelledQty.getIntValue());
		// Both the sales and the credit quantity fields are copied whatever the origin, so the
		// hidden pair carries whatever value it holds.
		line.setQuantityToBeCredited(sfToBeCreditedQty.getIntValue());
		line.setQuantityReturned(sfReturnedQty.getIntValue());
		line.setCompletionDate(dfFullfillmentDate.getSQLDate());
		line.setInstructions(txtInstructions.getText());
		line.setAllWorkOrderLineModification(getModificationsList());

		// The template is overwritten only when one is selected. The emblem rows are always taken
		// from the table model.
		if (emblemsTable != null && emblemsTable.getSelectedEmblemTemplate() != null) {
			line.setEmblemTemplate(emblemsTable.getSelectedEmblemTemplate());
		}
		if (emblemsTable != null) {
			line.setAllEmblems(emblemsTable.getTableModel().getDataArray());
		}

		if (srfSalesEmployee1 != null) {
			line.setSalesEmployee1(srfSalesEmployee1.getSelectedEmployee());
		}

		if (srfSalesEmployee2 != null) {
			line.setSalesEmployee2(srfSalesEmployee2.getSelectedEmployee());
		}

		if (getMode() == 1) {
			line.setDbFlag('I');
		}

		line.setDiscount(txtDiscount.getValue());
		line.getWorkOrder().setOrigin(workOrder.getOrigin());

		// salesPriceOrigin from the price calculation is stored only for new lines. Existing lines
		// keep their stored origin.
		if (getMode() == 1) {
			line.setSalesPriceOrigin(salesPriceOrigin);
		}
		// The wearer is written only while wearers are visible, so a hidden combo never clears an
		// existing wearer.
		if (this.isSalesWearerVisible()) {
			line.setSalesWearer((SalesWearer) this.cmbSalesWearer.getSelectedItem());
		}
	}

	/**
	 * Used only for credit lines. It reloads creditWo from the server; on failure it reports the
	 * error and continues with the previously held object. A product is skipped only when it
	 * equals the product of the line just before it. Example: products A, A, B, A give the list A,
	 * B, A.
	 */
	public void populateProductComboBoxForCreditNotes() {
		if (origin == 6) {
			return;
		}

		try {
			creditWo = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
					.getWorkOrder(creditWo.getID());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		List lines = creditWo.getAllWorkOrderLines();
		ArrayList products = new ArrayList();
		long prevProductID = -1;
		WorkOrderLine wol;
		if (lines != null) {
			Iterator it = lines.iterator();
			while (it.hasNext()) {
				wol = (WorkOrderLine) it.next();
				if (prevProductID != wol.getProduct().getID()) {
					products.add(wol.getProduct());
				}
				prevProductID = wol.getProduct().getID();
			}
		}

		((ABSPOTableModel) cmbProduct.getModel()).setDataArray(products);

		// Size and finishing lists are emptied so they are rebuilt only after a product is chosen.
		cmbSizeDefinition.removeAllItems();
		cmbFinishingMethod.removeAllItems();

	}

	/**
	 * Sales lines use the superclass logic, and code uniquely is locked when wearers are shown.
	 * Credit lines set the shared product field from the combo, then list each size that a
	 * credited line with that product ID uses, without repeats by equals. A null product empties
	 * both lists.
	 */
	@Override
	protected void productSelected() {
		if (origin == 6) {
			super.productSelected();
			if (isSalesWearerVisible()) {
				this.cbCodeUniquely.setEnabled(false);
			}

		} else {
			product = (Product) cmbProduct.getSelectedItem();
			if (product == null) {
				cmbSizeDefinition.removeAllItems();
				cmbFinishingMethod.removeAllItems();
				return;
			}

			// sizes
			List lines = creditWo.getAllWorkOrderLines();
			ArrayList sizes = new ArrayList();
			WorkOrderLine wol;
			if (lines != null) {
				Iterator it = lines.iterator();
				while (it.hasNext()) {
					wol = (WorkOrderLine) it.next();
					if (wol.getProduct().getID() == product.getID()) {
						if (!sizes.contains(wol.getSizeDefinition())) {
							sizes.add(wol.getSizeDefinition());
						}
					}
				}
			}

			((ABSPOTableModel) cmbSizeDefinition.getModel()).setDataArray(sizes);

		}
	}

	/**
	 * Uses the product field set by productSelected. It lists each distinct finishing method of
	 * credited lines matching that product and the selected size. No size empties the finishing
	 * list.
	 */
	private void sizeSelectedForCreditNotes() {
		if (origin == 6) {
			return;
		}

		SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
		if (size == null) {
			cmbFinishingMethod.removeAllItems();
			return;
		}

		// finishing method
		List lines = creditWo.getAllWorkOrderLines();
		ArrayList finish = new ArrayList();
		WorkOrderLine wol;
		if (lines != null) {
			Iterator it = lines.iterator();
			while (it.hasNext()) {
				wol = (WorkOrderLine) it.next();
				if (wol.getProduct().getID() == product.getID() && wol.getSizeDefinition().getID() == size.getID()) {
					if (!finish.contains(wol.getFinishingMethod())) {
						finish.add(wol.getFinishingMethod());
					}
				}
			}
		}

		((ABSPOTableModel) cmbFinishingMethod.getModel()).setDataArray(finish);

	}

	/**
	 * Lists each distinct requested grade of credited lines matching the product, size and
	 * finishing method. No finishing method empties the grade list.
	 */
	private void finishingMethodSelectedForCreditNotes() {
		if (origin == 6) {
			return;
		}

		FinishingMethod fin = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
		if (fin == null) {
			cmbQualityGrade.removeAllItems();
			return;
		}

		SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();

		// quality grades
		ArrayList grades = new ArrayList();
		List lines = creditWo.getAllWorkOrderLines();
		WorkOrderLine wol;
		if (lines != null) {
			Iterator it = lines.iterator();
			while (it.hasNext()) {
				wol = (WorkOrderLine) it.next();
				if (wol.getProduct().getID() == product.getID() && wol.getSizeDefinition().getID() == size.getID()
						&& wol.getFinishingMethod().getID() == fin.getID()) {
					if (!grades.contains(wol.getRequestedGrade())) {
						grades.add(wol.getRequestedGrade());
					}
				}
			}
		}

		((ABSPOTableModel) cmbQualityGrade.getModel()).setDataArray(grades);

	}

	/**
	 * Sales lines without wearers defer to the superclass; with wearers only the size combo colour
	 * is updated.
	 */
	@Override
	protected void actionProductListPerCustomer() {
		if (origin == 6) {
			if (this.isSalesWearerVisible()) {
				this.updateCmbSizeDefinitionColor();
			} else {
				super.actionProductListPerCustomer();
			}

		} else {

			// For credit lines, the credited lines matching all four selections decide code
			// uniquely. More than one match unticks it and leaves it enabled. Exactly one copies
			// that line's flag and disables the box. No match leaves the box unchanged.
			FinishingMethod finishingMethod = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
			if (finishingMethod == null) {
				cmbQualityGrade.removeAllItems();
				return;
			}

			SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
			QualityGrade grade = (QualityGrade) cmbQualityGrade.getSelectedItem();

			if (product == null || size == null || grade == null) {
				return;
			}
			// Wearers and code uniquely exclude each other, so the checkbox is not derived here.
			if (isSalesWearerVisible()) {
				/* Don't select code uniquely if has sales wearers */
				return;
			}
			// codeUniquely
			ArrayList uniquelyCodedLines = new ArrayList();
			List lines = creditWo.getAllWorkOrderLines();
			WorkOrderLine wol;
			if (lines != null) {
				Iterator it = lines.iterator();
				while (it.hasNext()) {
					wol = (WorkOrderLine) it.next();
					if (wol.getProduct().getID() == product.getID() && wol.getSizeDefinition().getID() == size.getID()
							&& wol.getFinishingMethod().getID() == finishingMethod.getID()
							&& wol.getRequestedGrade().getID() == grade.getID()) {
						uniquelyCodedLines.add(wol);
					}
				}

				if (uniquelyCodedLines != null) {
					Iterator it1 = uniquelyCodedLines.iterator();
					WorkOrderLine woUnique;
					if (uniquelyCodedLines.size() > 1) {
						cbCodeUniquely.setSelected(false);
					} else {
						while (it1.hasNext()) {
							woUnique = (WorkOrderLine) it1.next();
							cbCodeUniquely.setSelected(woUnique.isCodeUniquely());
							cbCodeUniquely.setEnabled(false);
						}
					}
				}

			}

		}
	}

	/**
	 * Keeps outstanding equal to to-be-credited minus the line's returned quantity while the
	 * spinner moves. Example: 6 - 2 = 4.
	 */
	private class QuantityChangeListenerForCreditNotes implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent e) {
			if (e.getSource() == sfToBeCreditedQty) {
				JABSSpinField spinField = (JABSSpinField) e.getSource();
				txtOutstandingQty.setText(String.valueOf(spinField.getIntValue() - line.getQuantityReturned()));
			}
		}
	}

	/**
	 * Does nothing until product, size and finishing are chosen. Sales lines take the superclass
	 * price. When it is positive, the colour comes from the freshly computed salesPriceOrigin for
	 * modes 1 and 4 and from the stored origin otherwise: 2 blue, 1 green, any other value cyan.
	 */
	@Override
	protected void calculateDefaultSalesPrice() {
		if (product == null || cmbSizeDefinition.getSelectedItem() == null
				|| cmbFinishingMethod.getSelectedItem() == null) {
			return;
		}

		if (origin == 6) {
			super.calculateDefaultSalesPrice();
			// set price label color
			if (txtSalesPrice.getValue() > 0) {
				int priority = 0;
				if (getMode() == 1 || getMode() == 4) {
					priority = salesPriceOrigin;
				} else {
					priority = line.getSalesPriceOrigin();
				}

				if (priority == 2) {
					txtSalesPrice.setBackground(Color.BLUE);
					txtSalesPrice.setForeground(Color.WHITE);
				} else if (priority == 1) {
					txtSalesPrice.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
					txtSalesPrice.setForeground(Color.WHITE);
				} else {
					txtSalesPrice.setBackground(Color.CYAN);
					txtSalesPrice.setForeground(Color.BLACK);
				}
			}
		} else {

			// use the lowest price of the matching lines of the credited work order
			txtSalesPrice.setValue(0.00);
			txtDiscount.setValue(0.0);

			if (product == null || cmbSizeDefinition.getSelectedItem() == null
					|| cmbFinishingMethod.getSelectedItem() == null || cmbQualityGrade.getSelectedItem() == null) {
				return;
			}

			List lines = creditWo.getAllWorkOrderLines();
			WorkOrderLine wol;
			SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
			FinishingMethod fin = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
			QualityGrade grade = (QualityGrade) cmbQualityGrade.getSelectedItem();

			// the lowest
			double price = 0;
			double discount = 0;
			if (lines != null) {
				Iterator it = lines.iterator();

				while (it.hasNext()) {
					wol = (WorkOrderLine) it.next();
					if (wol.getProduct().getID() == product.getID() && wol.getSizeDefinition().getID() == size.getID()
							&& wol.getFinishingMethod().getID() == fin.getID()
							&& wol.getRequestedGrade().getID() == grade.getID()) {
						// The first match is taken even at price 0, and a 0 is replaced by the
						// next match. After that only a lower positive price wins, bringing its
						// discount and origin along. Example: matches priced 12.50, 0, 9.90 end at
						// 9.90. salesPriceOrigin is left unchanged when nothing matches.
						if (price == 0) {
							price = (wol.getSalesPrice());
							discount = wol.getDiscount();
							salesPriceOrigin = wol.getSalesPriceOrigin();
						}
						if (price > 0 && wol.getSalesPrice() > 0 && wol.getSalesPrice() < price) {
							price = wol.getSalesPrice();
							discount = wol.getDiscount();
							salesPriceOrigin = wol.getSalesPriceOrigin();
						}
					}
				}
			}
			txtSalesPrice.setValue(price);
			txtDiscount.setValue(discount);

			// set price color label
			if (salesPriceOrigin == 2) {
				txtSalesPrice.setBackground(Color.BLUE);
				txtSalesPrice.setForeground(Color.WHITE);
			} else if (salesPriceOrigin == 1) {
				txtSalesPrice.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
				txtSalesPrice.setForeground(Color.WHITE);
			}

			// sales employees
			if (zipSalesEmployee) {

				// defaults
				srfSalesEmployee1.setEmployeeNumberAllowed(
						(line.getSalesEmployee1() == null) ? -2L : line.getSalesEmployee1().getEmployeeNumber());
				srfSalesEmployee1.setPersistentObject(line.getSalesEmployee1());
				srfSalesEmployee2.setEmployeeNumberAllowed(
						(line.getSalesEmployee2() == null) ? -2L : line.getSalesEmployee2().getEmployeeNumber());
				srfSalesEmployee2.setPersistentObject(line.getSalesEmployee2());

				if (getMode() == 1 || getMode() == 4) {
					// if found set the sales employees from the credited work order lines
					try {
						if (customer != null && creditWo != null && product != null && size != null && fin != null
								&& grade != null) {
							Employee emp = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
									.findSalesEmployeeForCredit(creditWo.getID(), product.getID(), size.getID(),
											fin.getID(), grade.getID(), 1);
							srfSalesEmployee1.setPersistentObject(emp);
							emp = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
									.findSalesEmployeeForCredit(creditWo.getID(), product.getID(), size.getID(),
											fin.getID(), grade.getID(), 2);
							srfSalesEmployee2.setPersistentObject(emp);
						}
					} catch (Exception ex) {
						// do nothing - sales employee cannot be found
					}
				}
			}
		}

		return;
	}

	/**
	 * True only with trade enabled, a customer of type 1, and a debtor on that customer. The
	 * result tells the server how to load the line.
	 */
	private boolean shouldConsiderDebtor(WorkOrder workorder) {
		if (!hasTrade || workorder == null || workorder.getCustomer() == null)
			return false;

		return (workorder.getCustomer().getCustomerType() == 1
				&& workorder.getCustomer().getDebtor() != null);
	}

	/**
	 * Loads the line, attaches the full parent work order, and fetches the emblem names for all
	 * distinct emblem IDs in one call. An emblem without names gets an empty list. computeIfAbsent
	 * also stores that list in the map. prevOutstanding is nonzero only when a reservation exists,
	 * as ordered minus filled minus cancelled.
	 */
	@Override
	public PersistentObject load(long id) throws Exception {
		WorkOrder workOrder = (WorkOrder) getParentObject();
		WorkOrderLine po = (WorkOrderLine) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
				.getWorkOrderLine(id, shouldConsiderDebtor(workOrder));
		po.setWorkOrder(workOrder);

		List<Long> wolEmblemIdList = po.getAllEmblems().stream().map(e -> e.getID()).distinct()
				.collect(Collectors.toList());
		Map<Long, List<WorkOrderLineEmblemName>> workOrderLineEmblemNameMap = ProxyAppServer.getInstance()
				.getGarmentMgr(getDialogInfo()).getWorkOrderLineEmblemNames(wolEmblemIdList);

		for (Object emblem : po.getAllEmblems()) {
			WorkOrderLineEmblem wolEmblem = (WorkOrderLineEmblem) emblem;
			wolEmblem.setEmblemNames(workOrderLineEmblemNameMap.computeIfAbsent(wolEmblem.getID(), k -> new ArrayList<>()));
		}

		prevQuantity = po.getQuantityOrdered();
		prevCancelled = po.getQuantityCancelled();
		prevOutstanding = 0;
		boolean existsWorkOrderlineReservation = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
				.existsWorkOrderlineReservation(po.getID());
		if (existsWorkOrderlineReservation) {
			prevOutstanding = po.getQuantityOrdered() - po.getQuantityFilled() - po.getQuantityCancelled();
		}
		restoreQtyCancelled = false;

		return po;
	}

	/**
	 * Sends the edited line to the server and clears restoreQtyCancelled so the next edit starts
	 * without the restore.
	 */
	@Override
	public void store() throws Exception {

		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWorkOrderLine((WorkOrderLine) getCurrentObject());
		restoreQtyCancelled = false;
	}

	/**
	 * The parent form decides whether the expected delivery date on the work order is updated too.
	 * Element 0 of the server's result is the new line ID. An optional second element carries the
	 * user ID and timestamp, which are copied onto the parent work order in memory.
	 */
	@Override
	public void create() throws Exception {
		PersistentObject po = getCurrentObject();

		boolean shouldUpdateEDDOnWO = ((JWorkOrder) getParentPresObj()).shouldUpdateEDDOnWO();

		updateEmblemInfoBeforeCreate(po);

		ArrayList result = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addWorkOrderLine(po,
				shouldUpdateEDDOnWO);
		po.setID((Long) result.get(0));
		if (result.size() == 2) {
			POUpdateInfo info = (POUpdateInfo) result.get(1);
			if (info != null) {
				getParentObject().setSystemUserID(info.getSystemUserID());
				getParentObject().setTimestamp(info.getTimestamp());
			}
		}

	}

	/**
	 * Only lines with a sales wearer are touched. Each emblem's requested quantity is set to the
	 * ordered quantity, and the wearer's emblem name is applied under the type 2 rule.
	 */
	private static void updateEmblemInfoBeforeCreate(PersistentObject po) {
		WorkOrderLine workOrderLine = (WorkOrderLine) po;
		if (workOrderLine.getSalesWearer() == null) {
			return;
		}
		String swEmblemName = workOrderLine.getSalesWearer().getEmblemName();
		List<WorkOrderLineEmblem> emblems = workOrderLine.getAllEmblems();
		emblems.forEach(e -> {
			e.setQtyRequested(workOrderLine.getQuantityOrdered());
			setEmblemNameBySalesWearer(swEmblemName, e);
		});
	}

	@Override
	public void remove() throws Exception {

	}

	/**
	 * The superclass checks run first. In mode 2 a changed wearer is refused when
	 * JWorkOrder.isModelContainsSameProduct finds the same product among the table's lines. The
	 * emblem price check only shows one message per zero-priced emblem and does not stop the save.
	 */
	@Override
	protected boolean validateObject() {
		boolean ret = super.validateObject();
		if (!ret) {
			return false;
		}
		WorkOrderLine wol = (WorkOrderLine) this.getObject();

		if ((getMode() == 2) && !Objects.equals(wol.getSalesWearer(), initialSalesWearer)
				&& (((JDataEntryDialog) this.getParentDataEntryForm()).getTableModel() != null)) {
			if (JWorkOrder.isModelContainsSameProduct(
					((JDataEntryDialog) getParentDataEntryForm()).getTableModel().getDataArray(), wol)) {
				JOptionPane.showMessageDialog(this, res.getString("msgSameWearerProdSizeSalesNote"),
						res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		if (this.ssEmblemsOnSalesNote == 1) {
			validateWOLEmblemPrice();
		}
		return true;
	}

	private void validateWOLEmblemPrice() {
		List<WorkOrderLineEmblem> list = emblemsTable.getTableModel().getDataArray();
		for (WorkOrderLineEmblem workOrderLineEmblem : list) {
			if (workOrderLineEmblem.getSalesPrice() == 0) {
				JOptionPane.showMessageDialog(this, res.getString("msgAttachedEmblemTemplateMissingPrice"));
			}
		}
	}

	/**
	 * Switches each pair of fields that share grid cells in jbInit between the sales view and the
	 * credit view.
	 */
	protected void setVisibleForSales(boolean visibleForSales) {
		lblToBeCreditedQty.setVisible(!visibleForSales);
		sfToBeCreditedQty.setVisible(!visibleForSales);
		lblReturnedQty.setVisible(!visibleForSales);
		sfReturnedQty.setVisible(!visibleForSales);
		lblRequestedQty.setVisible(visibleForSales);
		sfRequestedQty.setVisible(visibleForSales);
		lblIssuedQty.setVisible(visibleForSales);
		txtIssuedQty.setVisible(visibleForSales);
		lblAvailableOnStockQty.setVisible(visibleForSales);
		txtAvailableOnStockQty.setVisible(visibleForSales);
	}

	/**
	 * Net = price × (100 − discount) / 100, rounded to the currency's decimals when a currency is
	 * known. Example: 40.00 at 12.5 gives 35.00.
	 */
	@Override
	protected void updateNetSalesPrice() {
		double netVal = txtSalesPrice.getValue() * (100 - txtDiscount.getValue()) / 100;
		if (currency != null) {
			netVal = ABSNumberUtils.round(netVal, currency.getDecimals());
		}
		txtNet.setValue(netVal);
	}

	/**
	 * Re-applies the discount editability rule from the mapping step. A price of zero or less with
	 * a product in the search field and a size turns the field red. The search field is checked,
	 * not the product combo.
	 */
	@Override
	protected void actionAfterUpdateNetSalesPrice() {
		txtDiscount.setEditable((getMode() == 1
				|| ((WorkOrder) getParentObject()).getStatus().getCode().equals("10"))
				&& txtSalesPrice.getValue() > 0);

		if (txtSalesPrice.getValue() <= 0 && srfProduct.getSelectedProduct() != null
				&& cmbSizeDefinition.getSelectedItem() != null) {
			txtSalesPrice.setBackground(Color.RED);
			txtSalesPrice.setForeground(Color.WHITE);

		} else {

			// set price color label
			if (line.getManualPriceChange() == 1) {
				// Without a manual change and with origin 0, the colours are left as they are.
				txtSalesPrice.setBackground(Color.CYAN);
				txtSalesPrice.setForeground(Color.BLACK);
			} else if (line.getSalesPriceOrigin() == 2) {
				txtSalesPrice.setBackground(Color.BLUE);
				txtSalesPrice.setForeground(Color.WHITE);
			} else if (line.getSalesPriceOrigin() == 1) {
				txtSalesPrice.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
				txtSalesPrice.setForeground(Color.WHITE);
			}
		}
	}

	/**
	 * Clears the price before the superclass switches type, so a price from the other product type
	 * does not linger. The colour then follows the stored origin: 0 white, 2 blue, 1 green, any
	 * other value cyan. The manual change flag is not consulted here.
	 */
	@Override
	protected void actionSelectProductType() {
		// clear the sales price of the previously selected product type
		txtSalesPrice.clearField();

		super.actionSelectProductType();

		// set color per sales price origin
		if (line.getSalesPriceOrigin() == 0) {
			txtSalesPrice.setBackground(Color.WHITE);
		} else if (line.getSalesPriceOrigin() == 2) {
			txtSalesPrice.setBackground(Color.BLUE);
			txtSalesPrice.setForeground(Color.WHITE);
		} else if (line.getSalesPriceOrigin() == 1) {
			txtSalesPrice.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
			txtSalesPrice.setForeground(Color.WHITE);
		} else {
			txtSalesPrice.setBackground(Color.CYAN);
			txtSalesPrice.setForeground(Color.BLACK);
		}
	}

	/**
	 * Returns null when the sales wearer module is not licensed, because the combo is then never
	 * created.
	 */
	public SalesWearerComboBox getCmbSalesWearer() {
		return cmbSalesWearer;
	}
}
