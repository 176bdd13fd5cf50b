/*
 * A filter panel over two tabs of delivery scans not yet on a note. jbInit builds the filters,
 * shows the two business unit filters only when the INTERNALCALC module is present, and wires the
 * Load button and tab changes to refresh, which reloads whichever tab is shown.
 * AllDeliveryScanTable is given this panel, and the products tab gets getSelections as a supplier.
 * addFilterConditions turns the filter values into conditions, with the plant taken from the
 * current business unit each time it is called.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.plant.PlantDepartmentComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Garment delivery notes from the delivery scans not yet on a note: filters on plant department,
 * processing and internal business unit, which plant the scans are shown by and whether future or
 * undated scans count; a tab with the delivery scans (from which the notes are generated) and one with
 * their products.
 */
public class JGarmentDeliveryNote extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Shows the scans by the current plant. */
	public static final int SHOW_BY_CURRENT_PLANT = 1;
	/** Shows the scans by their processing plant department. */
	public static final int SHOW_BY_PROCESSING = 2;
	/** Shows the scans by their internal plant department. */
	public static final int SHOW_BY_INTERNAL = 3;
	/**
	 * Given to the products tab's JDeliveryScan as its tabNo, which chooses the set of products
	 * shown.
	 */
	private static final int TAB_PRODUCTS = 2;

	/**
	 * Read once in jbInit; it decides both whether the business unit filters are laid out and
	 * whether their getters return anything.
	 */
	private boolean internalCalc;
	private BusinessUnitComboBox cmbBusinessUnitProcessing;
	private BusinessUnitComboBox cmbBusinessUnitInternal;
	private PlantDepartmentComboBox cmbPlantDepartment;
	private ABSRBBtnGroup rbShowByPlant;
	private JABSCheckBox cbIncludeFuture;
	private JABSCheckBox cbIncludeNoDate;
	private JABSCheckBox cbUseDeliveryCalendar;
	private JTabbedPane tabs;
	private AllDeliveryScanTable deliveryScanTable;
	private JDeliveryScan productsPanel;

	public JGarmentDeliveryNote(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentDeliveryNote_Res");
		internalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
		long plantId = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		cmbBusinessUnitProcessing = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbBusinessUnitInternal = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbPlantDepartment = PlantDepartmentComboBox.createComboBox(getDialogInfo());
		// The plant department list is loaded for the plant of the current business unit.
		cmbPlantDepartment.refresh(plantId, true);
		ABSRBBtnGroupModel showBy = new ABSRBBtnGroupModel();
		// The labels are given in the order of the SHOW_BY constants 1, 2 and 3, and the default
		// below selects value 1, the current plant view.
		showBy.configureABSRBBtnGroup(res.getString("rbShowCurrentPlant"), res.getString("rbShowProcessing"), res.getString("rbShowInternal"));
		rbShowByPlant = showBy.createABSRBBtnGroup();
		rbShowByPlant.setSelectedValue(SHOW_BY_CURRENT_PLANT);
		cbIncludeFuture = new JABSCheckBox(res.getString("cbIncludeFuture"));
		cbIncludeNoDate = new JABSCheckBox(res.getString("cbIncludeNoDate"));
		cbUseDeliveryCalendar = new JABSCheckBox(res.getString("cbUseDeliveryCalendar"));
		// Use of the delivery calendar starts selected; the future and undated boxes are left as
		// created.
		cbUseDeliveryCalendar.setSelected(true);
		JABSButton btnLoad = new JABSButton(res.getString("btnLoad"));
		btnLoad.addActionListener(e -> refresh());

		ABSGridBagPanel filters = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		// Without the module the two business unit rows are skipped and the later rows move up,
		// because row counts on from 1.
		if (internalCalc) {
			filters.addComponent(new JLabel(res.getString("lblBusinessUnitProcessing")), row, 1);
			filters.addComponent(cmbBusinessUnitProcessing, row++, 2);
			filters.addComponent(new JLabel(res.getString("lblBusinessUnitInternal")), row, 1);
			filters.addComponent(cmbBusinessUnitInternal, row++, 2);
		}
		filters.addComponent(new JLabel(res.getString("lblPlantDepartment")), row, 1);
		filters.addComponent(cmbPlantDepartment, row++, 2);
		// The radio group spans three columns under the department filter.
		filters.addComponent(rbShowByPlant, row++, 2, 3, 1);
		filters.addComponent(cbIncludeFuture, row, 2);
		filters.addComponent(cbIncludeNoDate, row, 3);
		filters.addComponent(cbUseDeliveryCalendar, row, 4);
		filters.addComponent(btnLoad, row, 5);

		deliveryScanTable = new AllDeliveryScanTable(this);
		// The supplier calls getSelections on each get, so the products tab reads the filters as
		// they are when it loads, not as they were at construction.
		productsPanel = new JDeliveryScan(getDialogInfo(), TAB_PRODUCTS, this::getSelections);
		tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleDeliveryScan"), deliveryScanTable);
		tabs.addTab(res.getString("lblProduct_Code"), productsPanel);
		// Switching tabs reloads the newly shown tab with the current filters.
		tabs.addChangeListener(e -> refresh());
		setLayout(new BorderLayout());
		add(filters, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	/** Reloads the shown tab with the filters. */
	public void refresh() {
		// Index 0 is the delivery scan tab; any other index means the products tab.
		if (tabs.getSelectedIndex() == 0) {
			deliveryScanTable.clearPrevSelectionCriteria();
			deliveryScanTable.populate();
		} else {
			productsPanel.refresh();
		}
	}

	/** Which plant the scans are shown by: SHOW_BY_CURRENT_PLANT, SHOW_BY_PROCESSING or SHOW_BY_INTERNAL. */
	public int getShowByPlantType() {
		return rbShowByPlant.getSelectedValue();
	}

	public long getPlantDepartmentId() {
		// -1 when nothing or something other than a PlantDepartment is selected;
		// addFilterConditions adds department conditions only for IDs above 0.
		return cmbPlantDepartment.getSelectedItem() instanceof PlantDepartment pd ? pd.getID() : -1;
	}

	public BusinessUnit getBusinessUnitProcessing() {
		// Null without the INTERNALCALC module whatever the hidden combo box holds, so no business
		// unit condition is added then.
		return internalCalc && cmbBusinessUnitProcessing.getSelectedItem() instanceof BusinessUnit bu ? bu : null;
	}

	public BusinessUnit getBusinessUnitInternal() {
		return internalCalc && cmbBusinessUnitInternal.getSelectedItem() instanceof BusinessUnit bu ? bu : null;
	}

	public boolean hasInternalCalc() {
		return internalCalc;
	}

	/** Whether the delivery date of the notes is chosen in the customer's delivery calendar. */
	public boolean isUseDeliveryCalendar() {
		return cbUseDeliveryCalendar.isSelected();
	}

	/** The filters as the conditions of the delivery scans. */
	public SelectionCriteria getSelections() {
		SelectionCriteria sc = new SelectionCriteria();
		addFilterConditions(sc);
		return sc;
	}

	/** Adds the filters to a selection. */
	public void addFilterConditions(SelectionCriteria sc) {
		// Read on each call, so a change of current business unit changes the plant condition of
		// the next load.
		long plantId = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		if (getBusinessUnitProcessing() != null) {
			sc.addCondition("BDN_PROCESSING_BUSINESSUNIT_ID", SelectionCriteria.EQUAL, getBusinessUnitProcessing().getID(), SelectionCriteria.AND);
		}
		if (getBusinessUnitInternal() != null) {
			sc.addCondition("BDN_INTERNAL_BUSINESSUNIT_ID", SelectionCriteria.EQUAL, getBusinessUnitInternal().getID(), SelectionCriteria.AND);
		}
		// With the internal view the scans must have the current plant as internal plant; with the
		// current plant or processing view, as processing plant.
		if (getShowByPlantType() == SHOW_BY_INTERNAL) {
			sc.addCondition("BDN_INTERNAL_PLANT_ID", SelectionCriteria.EQUAL, plantId, SelectionCriteria.AND);
		} else {
			sc.addCondition("BDN_PROCESSING_PLANT_ID", SelectionCriteria.EQUAL, plantId, SelectionCriteria.AND);
		}
		if (getPlantDepartmentId() > 0) {
			sc.addCondition("BDN_PLANT_DEPARTMENT_ID", SelectionCriteria.EQUAL, getPlantDepartmentId(), SelectionCriteria.AND);
			// The flag is true for the current plant and processing views and false for the
			// internal view.
			sc.addCondition("BDN_PLANT_DEPARTMENT_SELECTION_PROCESSING", SelectionCriteria.EQUAL, getShowByPlantType() != SHOW_BY_INTERNAL, SelectionCriteria.AND);
		}
		// These three conditions are added on every call, even when false. Example: with the
		// default filters and no business units or department chosen, the criteria get four
		// conditions: the processing plant, show current plant true, and include future and
		// include no date as the boxes stand.
		sc.addCondition("BDN_SHOW_CURRENT_PLANT", SelectionCriteria.EQUAL, getShowByPlantType() == SHOW_BY_CURRENT_PLANT, SelectionCriteria.AND);
		sc.addCondition("BDN_INCLUDE_FUTURE", SelectionCriteria.EQUAL, cbIncludeFuture.isSelected(), SelectionCriteria.AND);
		sc.addCondition("BDN_INCLUDE_NODATE", SelectionCriteria.EQUAL, cbIncludeNoDate.isSelected(), SelectionCriteria.AND);
	}
}
