/*
 * Edits a general price list of one fixed price type: a header of code, description, currency and
 * usage sits above tabs for the list's prices and for the contracts that use it, and the list is
 * loaded, created, updated and deleted through the contract manager. The constructor runs in a
 * fixed order. initialize creates the fields, initializeContractsTab creates the contracts grid,
 * and layoutForm picks a prices grid for the type (unless initialize already made one) and places
 * everything. Only then is an empty list of the type set as current. Changes in the prices grid
 * reach the list through productsTableChanged, which copies the grid's rows into it.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.customer.Currency;
import obvatia.bl.price.GeneralPriceList;
import obvatia.models.customer.ContractsByPriceListTableModel;
import obvatia.models.customer.GeneralBudgetProtectionPriceTableModel;
import obvatia.models.customer.GeneralInsurancePriceTableModel;
import obvatia.models.customer.GeneralPSPriceTableModel;
import obvatia.models.customer.GeneralRepairPriceTableModel;
import obvatia.models.customer.GeneralSpecialChargePriceTableModel;
import obvatia.models.customer.GeneralWashPriceTableModel;
import obvatia.models.customer.GeneralWeightPriceTableModel;
import obvatia.models.customer.containerbilling.GeneralContainerPriceTableModel;
import obvatia.models.customer.serviceevent.GeneralServiceEventPriceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * A general price list of one price type: code, description, currency and usage, with its prices
 * (the products tab, a grid of the type) and the contracts that use it. The form is built once its
 * price type is known, after the panel itself.
 */
public class JGenericPriceList extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
	/**
	 * Price type code fixed at construction; it chooses the prices grid and is written into the
	 * list on every save.
	 */
	protected final int priceType;
	/**
	 * A subclass may fill productsTable in initialize; layoutForm creates it only while it is
	 * still null.
	 */
	protected JABSTablePanel productsTable;
	protected JABSTablePanel contractsTable;
	/**
	 * Title of the products tab, set in initialize so that a subclass can replace it before
	 * layout.
	 */
	protected String productsTabTitle;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private CurrencyComboBox cmbCurrency;
	private ABSRBBtnGroup rbUsage;

	/** Use of a price list: 0 general, 1 for contracts. */
	public static class UsageRBBtnGroup extends ABSRBBtnGroupModel {
		public UsageRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
			configureABSRBBtnGroup(false, res.getString("optUsageGeneral"), res.getString("optUsageContract"));
		}
	}

	public JGenericPriceList(DTODialogInfo dialogInfo, int priceType) {
		super(dialogInfo);
		this.priceType = priceType;
		// These overridable calls run from the constructor, so a subclass's overrides run before
		// that subclass's own field initializers.
		initialize();
		initializeContractsTab();
		layoutForm();
		listenToFields(this);
		GeneralPriceList priceList = new GeneralPriceList();
		// The empty list starts with this form's price type.
		priceList.setPriceType(priceType);
		setCurrentObject(priceList);
	}

	/** Creates the fields (a subclass may create its products grid here). */
	protected void initialize() {
		productsTabTitle = res.getString("tabProducts");
		txtCode = new JABSStringTextField();
		txtCode.setNoOfChars(10);
		txtCode.setUppercase(true);
		// The code is kept uppercase and required, and it is locked in modify mode.
		txtCode.setNotNull(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		txtDescription = new JABSStringTextField();
		txtDescription.setNoOfChars(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbCurrency = CurrencyComboBox.createComboBox(getDialogInfo());
		cmbCurrency.setNotNull(true);
		cmbCurrency.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		rbUsage = new UsageRBBtnGroup().createABSRBBtnGroup();
	}

	/** The grid of the prices of the list, with the model of its price type. */
	protected JABSTablePanel getTableForPriceType() {
		// Type 2 gets its own rent grid. Type 9 gets the budget protection model when that module
		// is present and the insurance model otherwise. Types 13 to 15 share the container model,
		// and an unlisted type such as 3 falls back to the PS model.
		return switch (priceType) {
			case 2 -> new GeneralRentPriceTable(this);
			case 1 -> GeneralPricesTable.create(this, priceType, new GeneralWashPriceTableModel());
			case 5 -> GeneralPricesTable.create(this, priceType, new GeneralWeightPriceTableModel());
			case 6 -> GeneralPricesTable.create(this, priceType, new GeneralRepairPriceTableModel());
			case 9 -> GeneralPricesTable.create(this, priceType, ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION)
					? new GeneralBudgetProtectionPriceTableModel() : new GeneralInsurancePriceTableModel());
			case 10, 12 -> GeneralPricesTable.create(this, priceType, new GeneralSpecialChargePriceTableModel());
			case 13, 14, 15 -> GeneralPricesTable.create(this, priceType, new GeneralContainerPriceTableModel());
			case 16 -> GeneralPricesTable.create(this, priceType, new GeneralServiceEventPriceTableModel());
			default -> GeneralPricesTable.create(this, priceType, new GeneralPSPriceTableModel());
		};
	}

	/** The grid of the contracts that use the list. */
	protected void initializeContractsTab() {
		contractsTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.PRINT, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ContractsByPriceListTableModel();
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				PersistentObject priceList = JGenericPriceList.this.getCurrentObject();
				// An unsaved list (ID 0 or less), or no list, gives null, so no contracts are
				// listed. Otherwise an AND condition on the list's ID is added to the given
				// criteria object itself, or to new criteria when none are given.
				if (priceList == null || priceList.getID() <= 0) {
					return null;
				}
				SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
				criteria.addCondition("generalpricelist_id", SelectionCriteria.EQUAL, priceList.getID(), SelectionCriteria.AND);
				return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, ContractPriceList.class);
			}
		};
		contractsTable.setTitle(res.getString("tabContracts"));
	}

	private void layoutForm() {
		if (productsTable == null) {
			productsTable = getTableForPriceType();
		}
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("lblCode_Text")), 1, 1);
		header.addComponent(txtCode, 1, 2);
		header.addComponent(new JLabel(res.getString("lblDescription_Text")), 2, 1);
		header.addComponent(txtDescription, 2, 2);
		header.addComponent(new JLabel(res.getString("lblCurrency_Text")), 3, 1);
		header.addComponent(cmbCurrency, 3, 2);
		header.addComponent(new JLabel(res.getString("lblUsage")), 4, 1);
		// Usage buttons 0 and 1 sit on rows 4 and 5 under one label.
		header.addComponent(rbUsage.getRBButton(0), 4, 2);
		header.addComponent(rbUsage.getRBButton(1), 5, 2);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(productsTabTitle, productsTable);
		// A null contracts grid leaves out the contracts tab.
		if (contractsTable != null) {
			tabs.addTab(res.getString("tabContracts"), contractsTable);
		}
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	/** Whether the list belongs to a contract. */
	public boolean isFromContract() {
		return getCurrentObject() instanceof GeneralPriceList gpl && gpl.getContractPriceList() != null;
	}

	/** The prices changed: the grid's prices are kept in the list and saved with it (a stored list's too). */
	public void productsTableChanged() {
		if (getCurrentObject() instanceof GeneralPriceList gpl) {
			// The grid's rows are copied into a new list, and the form is marked changed so that
			// the list is saved with its prices.
			gpl.setPriceLines(new ArrayList<>(productsTable.getTableModel().getDataArray()));
			setSomethingChanged(true);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		GeneralPriceList gpl = (GeneralPriceList) po;
		txtCode.setText(gpl.getCode());
		// The code can be entered only while creating.
		txtCode.setEnabled(canEnable() && !isModifyMode());
		txtDescription.setText(gpl.getDescription());
		cmbCurrency.setSelectedItem(gpl.getCurrency());
		rbUsage.setSelectedValue(gpl.getUsage());
		// The prices grid runs its last selection again, and the contracts grid repopulates
		// through getCollection, which filters on this list.
		productsTable.populateLastSelectionCriteria();
		if (contractsTable != null) {
			contractsTable.populate();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		GeneralPriceList gpl = (GeneralPriceList) po;
		// The type is written on every save, so a stored list carries this form's type.
		gpl.setPriceType(priceType);
		gpl.setCode(txtCode.getText());
		gpl.setDescription(txtDescription.getText());
		gpl.setCurrency((Currency) cmbCurrency.getObjectSelected());
		gpl.setUsage(rbUsage.getSelectedValue());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, GeneralPriceList.class);
	}

	@Override
	public void create() throws Exception {
		// The server's new ID is written back into the current list.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		// The list is deleted by the current object's ID.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), GeneralPriceList.class);
	}
}
