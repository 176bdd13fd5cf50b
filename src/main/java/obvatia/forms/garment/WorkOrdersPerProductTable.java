/*
 * Shows the work order lines for a product as a filterable grid in the work order status control
 * screen, with a header of filters and a bottom panel of action buttons. Header check boxes and
 * fields are combined with the date panel, the parent's header criteria and stored criteria into a
 * SelectionCriteria. populate() sends it to the garment manager only when it differs from the last
 * loaded one. Each table row is rebuilt into a lightweight WorkOrder that the bottom buttons and
 * the edit dialog act on. The dialog is recreated when the selected row switches between sales
 * order and work order layout.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.DTOWorkOrdersPerProduct;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.delivery.DTOReasonCode;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.wostatuscontrolcomponents.StatusColorCellRenderer;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCCancelledButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCDateSelectionPanel;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCEmblemPickListButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCGarmentPicklistButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCIssueButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCOptimizedPickListButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCPickOrderButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCProductsPerStockroomButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCShowPurchaseOrdersButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCWorkOrderButton;
import obvatia.forms.garment.wostatuscontrolcomponents.WOSCWorkOrderDialog;
import obvatia.forms.garment.wostatuscontrolcomponents.WorkOrderStatusControlUtils;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Grid panel that also listens to its own row selection, so that every selection change
 * re-evaluates the toolbar and bottom buttons.
 */
public class WorkOrdersPerProductTable extends JABSTablePanel implements ListSelectionListener, IWorkOrderIssuerParentTable {

	/**
	 * Bundle for this tab's texts; loaded lazily in createHeaderPanel, or in jbInit if still null
	 * there.
	 */
	private transient ABSResourceBundle res;	
	/**
	 * Bundle shared with the parent status control screen, used for the customer label, the linked
	 * PO label and the bottom panel headings.
	 */
	private transient ABSResourceBundle resWOSC;
	/**
	 * Radio group whose selected value is SELECTION_GARMENT_OR_SALES or SELECTION_POOL; it changes
	 * the allowed product types and whether the customer filter can be used.
	 */
	private ABSRBBtnGroup rbWorkOrderType;
	private JABSCheckBox cbProduct;
	private JABSCheckBox cbCustomer;
	private JABSCheckBox cbReference;
	private JABSCheckBox cbShowOnlyNotCompleted;
	
	/**
	 * Each search field or text field below is enabled only while its matching check box is
	 * ticked, except the linked PO field, which is always editable.
	 */
	private JABSProductSearchField srfProduct;
	private JABSCustomerSearchField srfCustomer;
	private WOSCDateSelectionPanel dateSelectionPanel;
	private JABSNumberTextField txtWoPO;
	private JABSTextField txtReference;
	
	/**
	 * Created only when the PRINTPICKORDER module is present, so it may stay null.
	 */
	private WOSCPickOrderButton btnPickOrder;
	/**
	 * Created only when the ADVANCEDPICKING module is present, so it may stay null.
	 */
	private WOSCOptimizedPickListButton btnOptimizedPickList;
	private WOSCWorkOrderButton btnWorkOrder;
	private WOSCCancelledButton btnCancelled;
	private WOSCShowPurchaseOrdersButton btnShowPO;
	private WOSCIssueButton btnIssue;
	private WOSCGarmentPicklistButton btnGarmentPicklist;
	private WOSCEmblemPickListButton btnEmblemPicklist;
	private AvailabilityWorkOrderLinesButton btnDetermineAvailability;
	/**
	 * Created in jbInit and shared with the issue button; closeComports and actionDestroy call it
	 * without a null check, so they rely on jbInit having run.
	 */
	private transient WorkOrderIssuer workOrderIssuer;
	/**
	 * True when the current edit dialog was built for a sales order layout;
	 * openDialogFromExistingRow compares it with the next row to decide whether the dialog must be
	 * rebuilt.
	 */
	private boolean openSalesOrder;
    /**
     * Set only through setRetrieveDataOption; used by isValid and the availability button, while
     * the other buttons read the parent's option instead.
     */
    private byte	retrieveDataOption= 0;
	private WOSCProductsPerStockroomButton btnProductsPerStockroom;
	
	
	/** selection garments or sales types of workorders */
	public final static short SELECTION_GARMENT_OR_SALES= 0;
	/** selection pool types of workorders */
	public final static short SELECTION_POOL= 1;
	
	/**
	 * Condition key under which the selected radio value is sent to the server.
	 */
	private final static String WORKORDER_TYPE = "workOrderType";
	
	private JWorkOrderStatusControl parentPresentationObject;
	/**
	 * Criteria of the last load; used both to skip identical reloads and as the basis for forced
	 * refreshes and for dropping a single filter.
	 */
	private SelectionCriteria previousSelectionCriteria;
	private boolean hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
    /**
     * Server setting read once per panel; the value 2 enables the business unit restriction on the
     * modify button in refreshButtons.
     */
    private int workOrderAccessRights = ProxyAppServer.getInstance().getIntegerSettingValue("WORKORDERACCESSRIGHTS");
    private transient WorkOrderStatusControlUtils workOrderStatusControlUtils = new WorkOrderStatusControlUtils(getDialogInfo());
	
	/**
	 * Stores the parent in both this field and the superclass before configure(), because later
	 * steps such as the header criteria and retrieve option are read through
	 * parentPresentationObject.
	 */
	public WorkOrdersPerProductTable(JWorkOrderStatusControl parentPresentationObject) {
        super(parentPresentationObject.getDialogInfo(), true, 114, false, true, false, true);
        
        this.parentPresentationObject= parentPresentationObject;
        setParentPresentationObject(parentPresentationObject);
        
        configure();
    }
	
	/**
	 * Wires selection and focus handling and sets the title; it uses res, so the header panel must
	 * already have loaded the bundles.
	 */
	protected void configure() {
		table.getSelectionModel().addListSelectionListener(this);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Regaining focus calls populate(), which reloads only when the criteria differ from the
		// last load, so repeated focus changes are cheap.
		table.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				populate();
			}
		});

		setTitle(res.getString("titleWorkOrdersPerProduct"));
		setTitleVisible(false);
	}
	

	@Override
	protected void createHeaderPanel() {
		// Both bundles are loaded together the first time the header is built; later calls reuse
		// them.
		if (res == null && resWOSC == null) {
			res = ABSResourceBundle.getBundle("WorkOrdersPerProduct_Res");
			resWOSC = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		}

		initializeHeaderPanelFields();
		
		// Builds a single grid bag panel: row 1 holds the date panel, row 2 the type radio
		// buttons, then one row each for product, customer and reference.
		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo(), new Insets(2, 0, 2, 0));
		int row = 1;
		
		/** date panel */
		JLabel lblWoPO = new JLabel();
		lblWoPO.setText(resWOSC.getString("woLinkedPo"));
		// The linked PO label and field are appended inside the date selection panel so they sit
		// on its line instead of taking their own grid row.
		dateSelectionPanel.add(lblWoPO);
		dateSelectionPanel.add(txtWoPO);
		
		gridBagPanel.addComponent(dateSelectionPanel, row++, 1, 7, 1);
		
		int col = 1;
		// Select: Radiobutton Garment and Sales 
		JABSLabel lblSelect = new JABSLabel(res.getString("lblSelect"));
		gridBagPanel.addComponent(lblSelect, row, col++, new Insets(0,5,0,10));
		gridBagPanel.addComponent(rbWorkOrderType.getRBButton(0), row, col++);
		gridBagPanel.addComponent(rbWorkOrderType.getRBButton(1), row++, col, new Insets(0, 2, 0, 20));
		
		// Product: Picklist
		col = 2;
		// Check box and label share one cell; the left inset of 22 pushes the label past the check
		// box so both appear side by side.
		gridBagPanel.addComponent(cbProduct, row, col);
		JABSLabel lblProduct = new JABSLabel(res.getString("lblProduct"));
		gridBagPanel.addComponent(lblProduct, row, col++, new Insets(0,22,0,5));
		gridBagPanel.addFilledComponent(srfProduct, row++, col, 1, 1, GridBagConstraints.HORIZONTAL);
		
		// Customer:	
		col = 2;
		gridBagPanel.addComponent(cbCustomer, row, col);
		JABSLabel lblCustomer = new JABSLabel(resWOSC.getString("lblCustomer"));
		gridBagPanel.addComponent(lblCustomer, row, col++, new Insets(0,22,0,5));
		gridBagPanel.addFilledComponent(srfCustomer, row++, col, 1, 1, GridBagConstraints.HORIZONTAL);
		
		// Reference 
		col = 2;
		gridBagPanel.addComponent(cbReference, row, col);
		JABSLabel lblReference = new JABSLabel(res.getString("lblReference"));
		gridBagPanel.addComponent(lblReference, row, col++, new Insets(0,22,0,5));
		gridBagPanel.addComponent(txtReference, row, col, 0, 1);
		
		/** checkbox to select only not completed work orders */
		gridBagPanel.addComponent(cbShowOnlyNotCompleted, row, col, new Insets(0,145,0,0));
		JABSLabel lblShowOnlyNotCompleted = new JABSLabel(res.getString("lblShowOnlyNotCompleted"));
		gridBagPanel.addComponent(lblShowOnlyNotCompleted, row, col, new Insets(0,170,0,5));
		
		headerPanel.add(gridBagPanel);
	}
	

	/**
	 * Creates every header control before createHeaderPanel lays them out and attaches the
	 * listeners that drive filtering.
	 */
	protected void initializeHeaderPanelFields() {
		/** wo linked po */
		dateSelectionPanel = new WOSCDateSelectionPanel(getDialogInfo());
		txtWoPO = new JABSNumberTextField(16);
		txtWoPO.setSize(10, 3);
		txtWoPO.setEnabled(true);
		txtWoPO.setEditable(true);
		// Pressing Enter in the PO field triggers a populate with the new number.
		txtWoPO.addActionListener((e) -> populate());
		
		/** type of workorder: garment or pool */
		rbWorkOrderType = new WorkOrderTypeBtnGroup().createABSRBBtnGroup();
		rbWorkOrderType.setName("rbSelectWorkOrderType");
		// Starts on garment or sales work orders; refreshProductSearchField runs only when the
		// user changes the selection.
		rbWorkOrderType.setSelectedValue(SELECTION_GARMENT_OR_SALES);
		rbWorkOrderType.addActionListener((l) -> refreshProductSearchField());
		
		/** product */
		cbProduct = new JABSCheckBox();
		cbProduct.setName("cbProduct");
		cbProduct.addActionListener((l) -> refreshProductSelections());
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setName("srfProduct");
		srfProduct.setPreferredSize(ABSGridBagPanel.LONG_6_FIELD);
		// Type 'B' together with setAlwaysTypeBoth keeps the product search on both types
		// regardless of later changes.
		srfProduct.setType('B'); // Type Both
		srfProduct.setAlwaysTypeBoth(true);
		
		/** customer */
		cbCustomer = new JABSCheckBox();
		cbCustomer.setName("cbCustomer");
		cbCustomer.addActionListener((l) -> refreshCustomerSelections());
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setName("srfCustomer");
		// Customer and reference inputs start disabled; their check box listeners enable them.
		srfCustomer.setEnabled(false);
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_6_FIELD);
		
		/** reference */
		cbReference = new JABSCheckBox();
		cbReference.setName("cbReference");
		cbReference.addActionListener((l) -> refreshReferenceSelection());
		txtReference = new JABSTextField(16);
		txtReference.setPreferredSize(new Dimension (150, 19));
		txtReference.setEnabled(false);
		txtReference.addActionListener((e) -> populate());
		
		cbShowOnlyNotCompleted = new JABSCheckBox();
		cbShowOnlyNotCompleted.setName("cbShowOnlyNotCompleted");
	}
	
	/**
	 * Pick order and optimized pick list buttons depend on licensed modules, so the list holds one
	 * to three buttons; the stockroom button is always added.
	 */
	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		ArrayList<JABSButton> specialButtonList = new ArrayList<JABSButton>();
		
		if (ProxyAppServer.getInstance().hasModule(ABSModules.PRINTPICKORDER)) {
			btnPickOrder = new WOSCPickOrderButton(this);
			specialButtonList.add(btnPickOrder);
		}
		
		if(ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPICKING)){
			btnOptimizedPickList = new WOSCOptimizedPickListButton(this);
			specialButtonList.add(btnOptimizedPickList);
		}
		
		btnProductsPerStockroom = new WOSCProductsPerStockroomButton(this);
		specialButtonList.add(btnProductsPerStockroom);
		
		return specialButtonList;
	}

	/**
	 * Refreshes the toolbar and the buttons of the bottom panel.
	 */
	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		
		refreshButtons();
	}

	/**
	 * Ticking the product box enables and requires the search field and empties the grid until a
	 * product is chosen. Unticking it clears the field, removes the product condition from the
	 * last criteria and reloads directly. This keeps previousSelectionCriteria in step, so the
	 * next populate() compares against criteria without a product.
	 */
	private void refreshProductSelections() {
		srfProduct.setEnabled(cbProduct.isSelected());
		srfProduct.setNotNull(cbProduct.isSelected());
		if (cbProduct.isSelected()) {
			refreshProductSearchField();
			srfProduct.requestFocus();
			clearTable();
		} else {
			srfProduct.clearField();
			if (previousSelectionCriteria != null) {                    	
				previousSelectionCriteria.removeCondition(previousSelectionCriteria.getConditionForField("product"));
				populate(previousSelectionCriteria);
			}
		}
	}
	
	/**
	 * Same pattern as the product filter, for the customer condition; ticking also applies the
	 * business unit filter to the customer search.
	 */
	private void refreshCustomerSelections() {
		srfCustomer.setEnabled(cbCustomer.isSelected());
		srfCustomer.setNotNull(cbCustomer.isSelected());
		if (cbCustomer.isSelected()) {
			srfCustomer.requestFocus();
			filterForBU();
			clearTable();
		} else {
			srfCustomer.clearField();
			if (previousSelectionCriteria != null) {                    	
				previousSelectionCriteria.removeCondition(previousSelectionCriteria.getConditionForField("customer"));
				populate(previousSelectionCriteria);
			}
		}
	}
	
	/**
	 * Same pattern as the product filter, for the referenceNumber condition.
	 */
	private void refreshReferenceSelection() {
		txtReference.setEnabled(cbReference.isSelected());
		txtReference.setNotNull(cbReference.isSelected());
		if (cbReference.isSelected()) {
			txtReference.requestFocus();
			clearTable();
		} else {
			txtReference.clearField();
			if (previousSelectionCriteria != null) {                    	
				previousSelectionCriteria.removeCondition(previousSelectionCriteria.getConditionForField("referenceNumber"));
				populate(previousSelectionCriteria);
			}
		}
	}
	
	/**
	 * Garment or sales selection allows merchandise types 2 and 3 and unlocks the customer filter.
	 * Pool selection allows types 1 and 2 and unticks, disables and clears the customer filter, so
	 * no customer condition can reach the criteria.
	 */
	private void refreshProductSearchField() {

		if (rbWorkOrderType.getSelectedValue() == SELECTION_GARMENT_OR_SALES) {
			srfProduct.setAllowedTypesOfMerchandize(2, 3);
			cbCustomer.setEnabled(true);
		} else {
			srfProduct.setAllowedTypesOfMerchandize(1, 2);
			cbCustomer.setSelected(false);
			cbCustomer.setEnabled(false);
			srfCustomer.setEnabled(false);
			srfCustomer.clearField();
		}
		
	}

	/**
	 * Builds the edit dialog for the currently selected row; its presentation object depends on
	 * that row's work order origin.
	 */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {

		WorkOrder currentWorkOrder = getCurrentWorkOrderFromRow(table.getSelectedRow());
		
		return new WOSCWorkOrderDialog(getDialogInfo(), getAccessLevel(), tableModel, 8, currentWorkOrder, parentPresentationObject.getRetrieveDataOption()) {
			/**
			 * Creates a sales order presentation object for work orders of
			 * origin 6 or 7 when trade is available, otherwise a work order
			 * presentation object.
			 * 
			 * @return JABSPresentationObject
			 */
			@Override
			protected JABSPresentationObject createPresentationObject() {
				// Re-reads the trade module each time the presentation object is built rather than
				// relying on the value read at construction.
				hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);

				// Example: with trade available, a row of origin 6 opens a JSalesOrder, while
				// origin 5 or no current work order opens a JWorkOrder.
				if (hasTrade && currentWorkOrder != null
						&& (currentWorkOrder.getOrigin() == 6 
							|| currentWorkOrder.getOrigin() == 7)) 
				{
					return new JSalesOrder(getDialogInfo(), startedFrom);
				} else {
					return new JWorkOrder(getDialogInfo(), startedFrom, workOrderStatusControlTabNo);
				}
			}
			
			@Override
			public synchronized boolean actionClose() {
				// The row is captured before closing so the same row can be reselected afterwards
				// and the bottom buttons recalculated for it.
				int row = table.getSelectedRow();
				boolean b = super.actionClose();
				table.setRowSelectionInterval(row, row);
				WorkOrdersPerProductTable.this.refreshButtons();
				return b;
			}
		};
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WorkOrdersPerProductTableModel(this);
	}
	
	/**
	 * Eight columns on model indexes 0 to 7, the second one wider at 200 pixels than the others at
	 * 80 or 100.
	 */
	@Override
    protected TableColumnModel initTableColumnModel() { 
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 80));
        tcm.addColumn(new TableColumn(3, 80));
        tcm.addColumn(new TableColumn(4, 80));
        tcm.addColumn(new TableColumn(5, 80));
        tcm.addColumn(new TableColumn(6, 80));
        tcm.addColumn(new TableColumn(7, 80));
        return tcm;
    }
	
	@Override
	protected void configureTable() {
		// Colors by status and availability
		table.setCellRenderer(13, new StatusColorCellRenderer(getDialogInfo())); 
		table.setCellRenderer(41, new AvailabilityColorCellRenderer());
	}
	
	@Override
	public void populate() {
		
		// With the product box ticked but no product chosen, the grid is emptied instead of
		// loading every product.
		if (!isProductSelectionValid()) {
			clearTable();
			return;
		}
		
		SelectionCriteria selectionCriteria = encapsulateIndexes(getSelectionCriteria());
		
		// Only retrieve data when the selection criteria changed
		if (!SelectionCriteria.compareSelectionCriteria(selectionCriteria, previousSelectionCriteria)
				//when visible columns changed, populate is needed
				|| (previousSelectionCriteria != null && !selectionCriteria.getVisibleColumns().equals(previousSelectionCriteria.getVisibleColumns()))) {
			previousSelectionCriteria = selectionCriteria;
			populate(selectionCriteria);
		}
	}

	/**
	 * None of the conditions added in getSelectionCriteria is statusCode, so data loads only when
	 * the date panel, the parent header or the stored criteria supply it; a null argument also
	 * just clears the grid.
	 */
	@Override
	public void populate(SelectionCriteria sc) {
		// Only load data when the status code condition is present,
		// otherwise show the grid empty
		if (sc != null && sc.getConditionForField("statusCode")!= null) {
			super.populate(sc);
		} else {
			clearTable();
		}
	}
	
	
	// Check product selection 
	private boolean isProductSelectionValid() {
		// Example: box unticked gives true; box ticked with an empty field gives false; box ticked
		// with a product chosen gives true.
		return !cbProduct.isSelected() || (cbProduct.isSelected() && srfProduct.isFilled());
	}
	

	@Override
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).dynamicGetCollectionForWOSC(conditions);
	}
	
	/**
	 * Starts from the date panel criteria and ANDs each filter that has a value. It then appends
	 * the parent's header criteria and finally the criteria stored in the database, if any.
	 */
	private SelectionCriteria getSelectionCriteria() {

		// datesel panel
		SelectionCriteria sc = dateSelectionPanel.buildSelectionCriteria(false);

		sc.addCondition(WORKORDER_TYPE, SelectionCriteria.EQUAL, rbWorkOrderType.getSelectedValue(), SelectionCriteria.AND);

		if (srfProduct.getSelectedProduct() != null) {
			sc.addCondition("product", SelectionCriteria.EQUAL, srfProduct.getSelectedProduct().getID(), SelectionCriteria.AND);
		}

		// A PO number of zero or less adds no condition, so zero means no PO filter.
		if (txtWoPO.getValue() > 0) {
			sc.addCondition("PONumber", SelectionCriteria.EQUAL, txtWoPO.getValue(), SelectionCriteria.AND);
		}

		if (srfCustomer.getSelectedCustomer() != null) {
			sc.addCondition("customer", SelectionCriteria.EQUAL, srfCustomer.getSelectedCustomer().getID(), SelectionCriteria.AND);
		}

		if (txtReference.isFilled()) {
			sc.addCondition("referenceNumber", SelectionCriteria.EQUAL, txtReference.getText(), SelectionCriteria.AND);
		}

		// Ticking "show only not completed" sends the key "showOnlyCompleted" with value true; the
		// server side interprets that key.
		if (cbShowOnlyNotCompleted.isSelected()) {
			sc.addCondition("showOnlyCompleted", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
		}

		// Add the selection criteria of the header
		sc = sc.concatWithSC(parentPresentationObject.buildSelectionCriteriaFromHeader());
		
		//Get the selection criteria from db 
		if (getSelectionCriteriaFromDB() != null) {
			sc = sc.concatWithSC(getSelectionCriteriaFromDB());
		}

		return sc;
	}
	
	/**
	 * Only acts after a first load; after restoring the stored criteria, the populate() call
	 * reloads because the visible columns now differ from the last load.
	 */
	@Override
	public void actionsAfterShowColumns() {
		if (previousSelectionCriteria != null) {
			restoreLastSelectionCriteriaFromDB();
			populate();
		}
	}
	
	/**
	 * Bypasses the change check in populate() and reloads with the last criteria; if nothing was
	 * loaded yet, that is null and the grid is simply cleared.
	 */
	@Override
	public void actionRefreshGrid() {
		if (isProductSelectionValid() && actionsBeforeRefresh()) {
			// Force populate
			populate(previousSelectionCriteria);
			actionsAfterRefresh();
		}
	}

	/**
	 * Intentionally empty, so a delete request from the base panel removes nothing on the server.
	 */
	@Override
	public void deleteRecord(long id) throws Exception {
		// Nothing
	}

	/**
	 * Creation of the ABSRBBtnGroup for the type of workorder: garment & sales
	 * or pool
	 */
	private class WorkOrderTypeBtnGroup extends ABSRBBtnGroupModel {

		public WorkOrderTypeBtnGroup() {
			configureABSRBBtnGroup(false,
					new String[] { 
							res.getString("rbWOTypeOptionGarmentsSales"),
							res.getString("rbWOTypeOptionPool") 
					}
			);
		}
	}

	/**
	 * Every selection change goes through refreshToolbar, which also recalculates the bottom panel
	 * buttons.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		refreshToolbar();
	}

	/**
	 * Builds the bottom panel after the base layout: one row of headings, then the print, status,
	 * ordering and assigning buttons beneath them.
	 */
	@Override
	protected void jbInit() {
		super.jbInit();
		
		if (res == null){
			res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		}
		
		// Each bottom button overrides getCurrentWorkOrder so that it works on WorkOrder objects
		// rebuilt from this table's rows instead of the parent's own rows.
		btnWorkOrder = new WOSCWorkOrderButton(this) {
			@Override
			protected WorkOrder getCurrentWorkOrder(int selectedRow) {
				return WorkOrdersPerProductTable.this.getCurrentWorkOrderFromRow(selectedRow);
			}
		};

		btnCancelled = new WOSCCancelledButton(this) {
			@Override
			protected WorkOrder getCurrentWorkOrder(int selectedRow) {
				return WorkOrdersPerProductTable.this.getCurrentWorkOrderFromRow(selectedRow);
			}
		};
		
		btnShowPO = new WOSCShowPurchaseOrdersButton(this) {
			@Override
			protected WorkOrder getCurrentWorkOrder(int selectedRow) {
				return WorkOrdersPerProductTable.this.getCurrentWorkOrderFromRow(selectedRow);
			}
		};
		
		workOrderIssuer = new WorkOrderIssuer(getDialogInfo(), this, this);
		btnIssue = new WOSCIssueButton(this, workOrderIssuer) {
			@Override
			protected WorkOrder getCurrentWorkOrder(int selectedRow) {
				return WorkOrdersPerProductTable.this.getCurrentWorkOrderFromRow(selectedRow);
			}
		};
		
		btnGarmentPicklist = new WOSCGarmentPicklistButton(this, false, false, false, 8) {
			@Override
			protected WorkOrder getCurrentWorkOrder(int selectedRow) {
				return WorkOrdersPerProductTable.this.getCurrentWorkOrderFromRow(selectedRow);
			}
		};
		btnGarmentPicklist.setTextOnPickList();
		
		btnEmblemPicklist = new WOSCEmblemPickListButton(this) {
			@Override
			protected WorkOrder getCurrentWorkOrder(int selectedRow) {
				return WorkOrdersPerProductTable.this.getCurrentWorkOrderFromRow(selectedRow);
			}
		};
		
		btnDetermineAvailability = new AvailabilityWorkOrderLinesButton(this);

		ABSGridBagPanel southPanel = new ABSGridBagPanel(getDialogInfo());
		JABSFaddingLabel titlePrint = new JABSFaddingLabel();
		titlePrint.setText(resWOSC.getString("btnPrint"));
		JABSFaddingLabel titleChangestatus = new JABSFaddingLabel();
		titleChangestatus.setText(resWOSC.getString("Change_status"));
		JABSFaddingLabel titleOrdering = new JABSFaddingLabel();
		titleOrdering.setText(resWOSC.getString("Ordering"));
		JABSFaddingLabel titleAssigning = new JABSFaddingLabel();
		titleAssigning.setText(resWOSC.getString("Assigning"));

		int row = 1;
		southPanel.addComponent(titlePrint, row, 1, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.4, 0.2);
		southPanel.addComponent(titleChangestatus, row, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.4, 0.2);
		southPanel.addComponent(titleOrdering, row, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.4, 0.2);
		southPanel.addComponent(titleAssigning, row++, 5, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.4, 0.2);

		southPanel.addComponent(btnWorkOrder, row, 1, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
		southPanel.addComponent(btnCancelled, row, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
		southPanel.addComponent(btnShowPO, row, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
		southPanel.addComponent(btnIssue, row++, 5, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);

		southPanel.addComponent(btnGarmentPicklist, row, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
		southPanel.addComponent(btnEmblemPicklist, row, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
		southPanel.addComponent(btnDetermineAvailability, row, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);

		
		add(southPanel, BorderLayout.SOUTH);
	}
	
	
	/**
	 * Loading the stored criteria is handled as a forced refresh of the grid.
	 */
	@Override
	public void populateLastSelectionCriteriaFromDB() {
		actionRefreshGrid();
	}
	
	/**
	 * Leaves the toolbar special buttons and the stockroom button untouched; only the bottom panel
	 * buttons are disabled.
	 */
	@Override
	public void disableButtons() {
		btnWorkOrder.setEnabled(false);
		btnCancelled.setEnabled(false);
		btnShowPO.setEnabled(false);
		btnIssue.setEnabled(false);
		btnGarmentPicklist.setEnabled(false);
		btnEmblemPicklist.setEnabled(false);
		btnDetermineAvailability.setEnabled(false);
	}

	/** enables or disables buttons on the bottom panel of the "Workorders of Product" tab */
	@Override
	public void refreshButtons() {
		
		// Skipped until jbInit has created the bottom buttons and the parent is set, because
		// selection events can arrive earlier.
		if(btnWorkOrder != null && parentPresentationObject != null) {
			
			if (btnPickOrder != null) {
				btnPickOrder.refreshButton();
			}
			if (btnOptimizedPickList != null) {
				btnOptimizedPickList.refreshButton();
			}
			btnWorkOrder.refreshButton();
			btnCancelled.refreshButton(parentPresentationObject.getRetrieveDataOption(), 8);
			btnShowPO.refreshButton();
			btnIssue.refreshButton(parentPresentationObject.getRetrieveDataOption(), 8, (optionRetrieveDataOption, woList) -> WOSCIssueButton.calculateEnable(getDialogInfo(), optionRetrieveDataOption, woList));
			btnGarmentPicklist.refreshButton(parentPresentationObject.getRetrieveDataOption(), 8, rbWorkOrderType.getSelectedValue());
			btnEmblemPicklist.refreshButton(parentPresentationObject.getRetrieveDataOption(), 8, WOSCEmblemPickListButton::calculateEnable);
			DTOWorkOrdersPerProduct currentWO = (DTOWorkOrdersPerProduct) getTableModel().getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
			// Modification is only restricted for work orders processed by a stockroom managed by another business unit
			btnModify.setEnabled(getAccessLevel() == 0
					&& currentWO != null
					&& (workOrderAccessRights != 2
					|| parentPresentationObject.getRetrieveDataOption() != JWorkOrderStatusControl.RETRIEVE_CURRENT_BU
					|| currentWO.getProcessingStockroom() == null
					|| currentWO.getProcessingStockroom().getManagedByBUId() <= 0L
					|| currentWO.getProcessingStockroom().getManagedByBUId() == ABSSettings.getCurrentBusinessUnit().getID()));
			// Uses this panel's own retrieveDataOption field, unlike the calls above, which pass
			// the parent's option.
			btnDetermineAvailability.refreshButton(getWorkOrderType(), retrieveDataOption);
			// The stockroom view works on a single row, so it is enabled only when exactly one row
			// is selected.
			btnProductsPerStockroom.setEnabled(table.getSelectedRowCount() == 1);
		}
	}

	/**
	 * Only work orders with a customer but no distribution point go through the utility check,
	 * using this panel's retrieve option; all others pass.
	 */
	public boolean isValid(WorkOrder wo) {
		if (wo.getCustomer() != null && wo.getDistributionPoint() == null) {
			return workOrderStatusControlUtils.check(wo, this, retrieveDataOption);
		}
		return true;
	}

	/**
	 * The purchase order button's dialog is closed only if the button exists; the issuer is always
	 * asked to close its comports.
	 */
	@Override
	public void closeComports() {
		if (btnShowPO != null) {
			btnShowPO.disposeDialog();
		}

		workOrderIssuer.closeComports();
	}
	
	/**
	 * Tears down the issuer, the date panel and every button, null-checking the optional ones,
	 * before the base class destroys the panel itself.
	 */
	@Override
	public boolean actionDestroy(boolean poolJPO) {
		workOrderIssuer.actionDestroy();
		if (dateSelectionPanel != null) {
			dateSelectionPanel.actionDestroy();
		}
		if(btnShowPO != null){
			btnShowPO.actionDestroy();
		}
		if(btnOptimizedPickList != null){
			btnOptimizedPickList.actionDestroy();
		}
		if(btnPickOrder != null){
			btnPickOrder.actionDestroy();
		}
		if(btnWorkOrder != null){
			btnWorkOrder.actionDestroy();
		}
		if(btnCancelled != null){
			btnCancelled.actionDestroy();
		}
		if(btnIssue != null){
			btnIssue.actionDestroy();
		}
		if(btnGarmentPicklist != null){
			btnGarmentPicklist.actionDestroy();
		}
		if(btnEmblemPicklist != null){
			btnEmblemPicklist.actionDestroy();
		}
		if(btnDetermineAvailability != null){
			btnDetermineAvailability.actionDestroy();
		}
		if(btnProductsPerStockroom != null){
			btnProductsPerStockroom.actionDestroy();
		}
		return super.actionDestroy(poolJPO);
	}
	
	/**
	 * Rebuilds a WorkOrder from the selected row's DTO without a server call, copying only the
	 * fields the buttons and dialog use. The view row is converted to a model row first, so
	 * sorting does not pick the wrong DTO.
	 */
	public WorkOrder getCurrentWorkOrderFromRow (int selectedRow) {
		DTOWorkOrdersPerProduct dtoWorkOrdersPerProduct = (DTOWorkOrdersPerProduct) tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRow));
		
		WorkOrder workOrder = new WorkOrder(dtoWorkOrdersPerProduct.getID());
		workOrder.setOrigin(dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkorderOrigin());
		workOrder.setWorkOrderNumber(dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkorderNumber());
		workOrder.setStatus(new Status(dtoWorkOrdersPerProduct.getStatus().getID()));
		workOrder.getStatus().setCode(dtoWorkOrdersPerProduct.getStatus().getCode());
		workOrder.setDTOStatus(dtoWorkOrdersPerProduct.getStatus());
		// The stockroom is copied with its picking registration flags; a managing business unit is
		// attached only when its id is above zero.
		if (dtoWorkOrdersPerProduct.getProcessingStockroom() != null) {
			workOrder.setProcessingStockRoom(new StockRoom(dtoWorkOrdersPerProduct.getProcessingStockroom().getID()));
			if (dtoWorkOrdersPerProduct.getProcessingStockroom().getManagedByBUId() > 0L) {
				workOrder.getProcessingStockRoom().setManagedByBU(new BusinessUnit(dtoWorkOrdersPerProduct.getProcessingStockroom().getManagedByBUId()));
			}
			workOrder.getProcessingStockRoom().setRegisterPickingForWorkorder(dtoWorkOrdersPerProduct.getProcessingStockroom().isRegisterPickingForWorkorder());
			workOrder.getProcessingStockRoom().setRegisterPickingForSalesNote(dtoWorkOrdersPerProduct.getProcessingStockroom().isRegisterPickingForSalesNote());
			workOrder.getProcessingStockRoom().setRegisterPickingForGeneralPool(dtoWorkOrdersPerProduct.getProcessingStockroom().isRegisterPickingForGeneralPool());
			workOrder.getProcessingStockRoom().setRegisterPickingForCustomerPool(dtoWorkOrdersPerProduct.getProcessingStockroom().isRegisterPickingForCustomerPool());
			workOrder.getProcessingStockRoom().setRegisterPickingForStockDeliver(dtoWorkOrdersPerProduct.getProcessingStockroom().isRegisterPickingForStockDeliver());
		}
		workOrder.setDriverSales(dtoWorkOrdersPerProduct.getDtoWorkOrder().isDriverSales());
		workOrder.setOrdered(dtoWorkOrdersPerProduct.getDtoWorkOrder().isWorkOrderOrdered());
		workOrder.setExistPurchaseOrder(dtoWorkOrdersPerProduct.getDtoWorkOrder().isExistsPurchaseOrder());
		workOrder.setTimestamp(dtoWorkOrdersPerProduct.getTimestamp());
		workOrder.setWorkOrderPicked(dtoWorkOrdersPerProduct.getDtoWorkOrder().isWorkOrderPicked());
		// A reason code is attached only for ids above zero, with an empty description and the
		// inventory trigger taken from the DTO.
		if(dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkOrderReasonCodeId() > 0L) { //set reason code if set in DTO 
			workOrder.setDTOReasonCode(new DTOReasonCode(dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkOrderReasonCodeId(), "", dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkOrderReasonCodeInventoryTrigger(), null));
		}
		workOrder.setDeliverFrom(dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkOrderDeliverFrom());
		workOrder.setBlocked(dtoWorkOrdersPerProduct.getDtoWorkOrder().isWorkOrderBlocked());
		workOrder.setSubType(dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkOrderSubType());
		workOrder.setPickListPrinted(dtoWorkOrdersPerProduct.getDtoWorkOrder().isWorkOrderPickListPrinted());
		workOrder.setAllowPhasedDelivery(dtoWorkOrdersPerProduct.getDtoWorkOrder().isWorkorderAllowPhaseDelivery());
		workOrder.setAddedToItemPickingPool(dtoWorkOrdersPerProduct.getAddedToItemPickingPool());
		workOrder.setEmblemPickListPrinted(dtoWorkOrdersPerProduct.isEmblemPicklistPrinted());
		workOrder.setWorkOrderLineNotLastAndOnlyOneID(dtoWorkOrdersPerProduct.getWorkOrderLineId());
		
		return workOrder;
	}
	
    @Override
    protected void openDialogFromExistingRow(int mode) throws Exception {
        int row = table.getSelectedRow();
        // No selected row means there is nothing to open.
        if (row < 0) {
            return;
        }
        WorkOrder wo = getCurrentWorkOrderFromRow(row);
        boolean isWorkOrderProcessByOtherWorkStation = JSalesOrder.isWorkOrderProcessByOtherWorkStation(getDialogInfo(), wo);
        
        // Recreate the dialog when switching between sales order and work order layout
        if ((hasTrade && !openSalesOrder && wo != null && (wo.getOrigin() == 6 || wo.getOrigin() == 7))
        	|| (openSalesOrder && (wo == null || (wo.getOrigin() != 6 && wo.getOrigin() != 7)))) { 
            if (dataEntryDialog != null) {
                dataEntryDialog.actionDestroy();
            }
            dataEntryDialog = null;
            openSalesOrder = (wo != null && (wo.getOrigin() == 6 || wo.getOrigin() == 7));
        }
        
        // Rows rejected by the access rights and retrieve option check do not open, and the
        // selection is not restored.
        if (!new WorkOrderStatusControlUtils(getDialogInfo()).acceptWO(wo, workOrderAccessRights, parentPresentationObject.getRetrieveDataOption())) {
            return;
        }
        if (isValid(wo)) {
        	// When another workstation is processing the work order, the dialog opens in mode 3
        	// instead of the requested mode.
        	if (isWorkOrderProcessByOtherWorkStation) {
        		super.openDialogFromExistingRow(3);
        	} else {
        		super.openDialogFromExistingRow(mode);
        	}
        }
        // Reselects the row, since opening the dialog may change the table selection.
        table.setRowSelectionInterval(row, row);
    }

	private void filterForBU() {
	    // The customer search is limited to the processed or default business unit only when the
	    // parent's setting equals 1; otherwise it is left unchanged.
	    if (parentPresentationObject.getWoscBuFilterOnCustomer() == 1) {
	        srfCustomer.setFilterForProcessedOrDefaultBU(true);
	    }
	}
	
	/**
	 * @return the type of work order selected
	 */
	public int getWorkOrderType() {
		return rbWorkOrderType.getSelectedValue();
	}
	
	/**
	 * Sets the option "All" of the date selection panel visible in case
	 * <code>visible</code> is <code>true</code>
	 * 
	 * @param visible
	 *            boolean to indicate if the option "All" should be visible
	 */
	public void setOptionDateAllVisible(boolean visible) {
		dateSelectionPanel.setOptionAllVisible(visible);
	}
	
    /**
     * Stores the option used by isValid and by the availability button's refresh.
     */
    public void setRetrieveDataOption(byte retrieveDataOption) {
        this.retrieveDataOption = retrieveDataOption;

    }
}
