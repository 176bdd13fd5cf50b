/*
 * Provides the Swing form panel that edits a contract product's ordering and logistics settings,
 * held as a ContractProductOrderDelivery. jbInit loads the resource bundle, has initialize create
 * and wire every widget, then lays them out in grid bag rows. mapObjectToScreen takes the parent
 * ContractProduct, fetches a contract-level auto-soil percentage and compliancy data from the
 * application server, fills the widgets and applies the enable, visible and forced-value rules.
 * mapScreenToObject writes widget state back. Item listeners and componentValueChanged re-run
 * those rules when the user or the billing panel changes a value. The rules share contractProduct,
 * previousAllowReturnToStock, billMethodForBm6 and autoSoilPercentageMiscComp, and most helpers
 * dereference contractProduct, so mapping has to happen before they run.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.contract.ContractAttribute;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractProductOrderDelivery;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.dto.contract.DTOContractForContractProduct;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.ProductListPerCustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSGridBagPanelCompliancy;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ChangeAwareComponent;
import obvatia.swing.ComponentValueChangedEvent;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSCompliancyCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JABSProductCompliancyLabel;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRealTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Form for the ordering and delivery part of a contract product; the edited object type is
 * ContractProductOrderDelivery and the compliancy handling comes from the generic base class.
 */
public class JContractProductOrdering extends JABSPresentationObjectForCompliancy<ContractProductOrderDelivery>{
	
	/**
	 * Component names used by the ChangeAwareComponent annotations below; componentValueChanged
	 * compares incoming event names against COMP_NAME_ALLOWRETURNTOSTOCK.
	 */
	public final static String COMP_NAME_SOILCOUNTMETHOD = "ContractProductOrdering.SoilCountMethod";
	public final static String COMP_NAME_ALLOWRETURNTOSTOCK = "ContractProductOrdering.AllowReturnToStock";


	/**
	 * Transient and loaded lazily in jbInit, because initialize and QuantityControlRBBtnGroup read
	 * their texts from it.
	 */
	private transient ABSResourceBundle res;
	/**
	 * Supplies the read-only contract, owner, product, size and date fields shown in the header
	 * block; filled by mapObjectToPanel during mapping.
	 */
	private transient ContractProductPanel contractProductPanel;
	private JABSFaddingLabel flOrdering;
	private JABSFaddingLabel flLogistics;
	private JLabel lblOrderMethod;
	private JABSCheckBox cbOrderViaWeb;
	private ButtonGroup btnGroupDelayedFixed;
	private JABSRadioButton rbDelayedEvenExchange;
	private JABSOptionsComboBox cmbReturnMerchandise;
	private JABSRadioButton rbFixedDeliveryScheme;
	private JABSCheckBox cbStraightEvenExchange;
	private JABSCheckBox cbDeeDeliveryFrequency;
	private JLabel lblInclude;
	private JLabel lblReturn;
	private JABSCheckBox cbSoilCounted;
	@ChangeAwareComponent(componentName = COMP_NAME_SOILCOUNTMETHOD)
	private JABSOptionsComboBox cmbSoilCountMethod;
	private JLabel lblAllowReturnToStock;
	@ChangeAwareComponent(componentName = COMP_NAME_ALLOWRETURNTOSTOCK)
	private JABSOptionsComboBox cmbAllowReturnToStock;
	private JLabel lblRaggedItemAction;
	private JABSOptionsComboBox cmbRaggedItemAction;
	private JABSCompliancyCheckBox cbCleanCounted;
	private JABSCompliancyCheckBox cbOnSiteInventoryCount;
	private JABSCompliancyCheckBox cbCodeUniquely;
	private JABSCompliancyCheckBox cbAutomaticSales;
	private JABSCompliancyCheckBox cbCustomerRelated;
	private JABSCompliancyCheckBox cbAutoReplAfterLifeTime;
	protected JABSCheckBox cbAutoSoil;
	protected JABSRealTextField dfAutoSoilPercentage;
	private JABSCheckBox cbQuantityControl;
	private ABSRBBtnGroup btnGroupQuantityControl;
	private transient MyItemListener myItemListener;
	private JABSProductCompliancyLabel compliancyLabelLogistic;
	private CompliancyDelegate compliancyDelegate;

	/**
	 * Rebuilt by every calculateCompliancy call with a single entry for the logistics group, then
	 * handed to the compliancy delegate.
	 */
	private List<ContractCompliancy> contractCompliancyList = null;
	/**
	 * Holds 999 until mode 1 mapping replaces it with the contract-level logistics compliancy rule
	 * fetched from the server.
	 */
	private int commonProductCompliancy = 999;

	/**
	 * Set at the start of mapObjectToScreen from the parent object; actionCheckForGarmentLoss,
	 * isAutoSoilVisible, setEnabledFields and
	 * setOptionVisibleForCmbAllowReturnToStockToNoChargeMBYO dereference it, so they need a
	 * completed mapping first.
	 */
	private ContractProduct contractProduct;
	/**
	 * Last accepted allow-return-to-stock option, used to tell whether option 4 is being entered
	 * or left and as the value to revert to when a change is refused.
	 */
	private int previousAllowReturnToStock;

	/**
	 * License flag: when false, actionCheckForGarmentLoss skips all server checks and option 4 of
	 * the allow-return-to-stock combo stays hidden.
	 */
	@LicenseModuleAvailable(module = ABSModules.MERCHANDISEBUYOUTCHARGE)
	private boolean hasMERCHANDISEBUYOUTCHARGE;

	@LicenseModuleAvailable(module = ABSModules.UNIQUEITEMSERVICE)
	private boolean hasUNIQUEITEMSERVICE;

	/**
	 * License flag that gates setScreenForBM6 and the billing-method check in isRaggedItemVisible.
	 */
	@LicenseModuleAvailable(module = ABSModules.BILLINGMETHOD6)
	private boolean hasBillingMethod6;
	/**
	 * Billing method cached by the last setScreenForBM6 run, 0 when none is known;
	 * isRaggedItemVisible reads it later.
	 */
	private int billMethodForBm6;

	/**
	 * System setting; auto-soil widgets are shown only when it is greater than 0 and the product
	 * is flagged for auto soil.
	 */
	@SystemSettingValue(settingCode = "AUTOSOIL")
	private int ssAUTOSOIL;

	/**
	 * System setting; the straight even exchange checkbox is shown only when this is 0.
	 */
	@SystemSettingValue(settingCode = "STRAIGHTEVENEXCHANGE")
	private int ssSTRAIGHTEVENEXCHANGE;

	/**
	 * Contract-level default auto-soil percentage fetched in mapObjectToScreen and pre-filled when
	 * the user ticks auto soil; if the fetch fails it keeps its previous value, 0.0 at first.
	 */
	private double autoSoilPercentageMiscComp;
	
	/**
	 * Seeds the form with a fresh ContractProductOrderDelivery as the current object before
	 * anything is mapped.
	 */
	public JContractProductOrdering(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractProductOrderDelivery());
	}

	/**
	 * Same as the other constructor, but also passes the data entry form on to the base class.
	 */
	public JContractProductOrdering(DTODialogInfo dialogInfo, DataEntryFormIC dataEntryFormIC) {
		super(dialogInfo,dataEntryFormIC);
		setCurrentObject(new ContractProductOrderDelivery());
	}
	
	/**
	 * Builds the panel: the bundle must exist before initialize, and initialize must create every
	 * component before the layout code below references them.
	 */
	protected void jbInit() {

		if (res == null) {
			res = ABSResourceBundle.getBundle("ContractComponents_Res");
		}	
		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// Row counter; index++ on the last component of a row moves the next components to the
		// following row.
		int index = 1;
		/* ----------- Components on a gridbag panel ----------------*/
		//ContractProduct specific fields...
		ABSGridBagPanel contractProductInfoPanel = new ABSGridBagPanel(getDialogInfo());
		// Header block rows: contract and owner, then product and start date, then size, finishing
		// method and end date, all placed in one nested panel spanning five columns.
		contractProductInfoPanel.addComponent(contractProductPanel.lblContract, index, 1, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.txtContract, index, 2, 2, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.lblOwner, index, 4, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.txtOwner, index++, 5, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.lblProduct, index, 1, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.txtProduct, index, 2, 2, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.lblStartDate, index, 4, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.dfStartDate, index++, 5, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.lblSizeFinishingMethod, index, 1, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.txtSize, index, 2, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.txtFinishingMethod, index, 3, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.lblEndDate, index, 4, 1, 1);
		contractProductInfoPanel.addComponent(contractProductPanel.dfEndDate, index, 5, 1, 1);
		gridBagPanel.addComponent(contractProductInfoPanel, 1, 1, 5, 1);
		// The ordering panel is a separate nested grid, so its row count starts over at 1.
		index = 1;
		ABSGridBagPanel orderingPanel = new ABSGridBagPanel(getDialogInfo());
		orderingPanel.addComponent(lblOrderMethod, index, 1);
		orderingPanel.addFilledComponent(rbDelayedEvenExchange, index++, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		orderingPanel.addComponent(lblReturn, index, 3, 1, 1);
		orderingPanel.addComponent(cmbReturnMerchandise, index++, 4, 2, 1);
		orderingPanel.addComponent(lblInclude, index, 3, 1, 1);
		orderingPanel.addComponent(cbDeeDeliveryFrequency, index++, 4, 2, 1);
		orderingPanel.addFilledComponent(rbFixedDeliveryScheme, index++, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		orderingPanel.addFilledComponent(cbStraightEvenExchange, index++, 3, 3, 1, GridBagConstraints.HORIZONTAL);

		// Order-via-web sits alone on its row; the quantity control checkbox and its locked and
		// unlocked radio buttons share the next row.
		orderingPanel.addComponent(cbOrderViaWeb, index++, 2);
		orderingPanel.addComponent(cbQuantityControl, index, 1, 2, 1);
		orderingPanel.addComponent(btnGroupQuantityControl.getRBButton(QuantityControlRBBtnGroup.LOCKED), index, 3, 2, 1, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL);
		orderingPanel.addComponent(btnGroupQuantityControl.getRBButton(QuantityControlRBBtnGroup.UNLOCKED), index, 5, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
		// Outer grid: header in row 1, ordering heading in row 2, ordering panel in row 3.
		gridBagPanel.addFilledComponent(flOrdering, 2, 1, 5, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(orderingPanel, 3, 1, 5, 1);

		// Logistics section starts at outer row 4 with its heading, then the soil count,
		// auto-soil, ragged item and compliancy checkbox rows.
		index = 4;
		gridBagPanel.addFilledComponent(flLogistics, index++, 1, 4, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(cbSoilCounted, index, 1);
		gridBagPanel.addComponent(cmbSoilCountMethod, index, 2);
		gridBagPanel.addComponent(lblAllowReturnToStock, index, 3);
		gridBagPanel.addComponent(cmbAllowReturnToStock, index++, 4);

		gridBagPanel.addComponent(cbAutoSoil, index, 1, 1, 1);
		gridBagPanel.addComponent(dfAutoSoilPercentage, index, 2, 1, 1);
		gridBagPanel.addComponent(lblRaggedItemAction, index, 3);
		gridBagPanel.addComponent(cmbRaggedItemAction, index++, 4);		
		
		gridBagPanel.addComponent(cbCleanCounted, index++, 1);
		gridBagPanel.addComponent(cbOnSiteInventoryCount, index++, 1);
		gridBagPanel.addComponent(cbCodeUniquely, index++, 1);
		gridBagPanel.addComponent(cbAutomaticSales, index++, 1);
		gridBagPanel.addComponent(cbCustomerRelated, index++, 1);
		gridBagPanel.addFilledComponent(cbAutoReplAfterLifeTime, index, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		
		// Putting the grid at NORTH of a BorderLayout keeps it at its preferred height at the top
		// of the form.
		this.setLayout(new BorderLayout());
		this.add(gridBagPanel, BorderLayout.NORTH);
	}

	/**
	 * Creates every widget, sets texts and names from the bundle and registers the listeners that
	 * keep dependent widgets consistent; res must be loaded before this runs.
	 */
	private void initialize() {
		contractProductPanel = new ContractProductPanel();
		flOrdering = new JABSFaddingLabel(res.getString("treeOrdering"), UIManager.getFont("FaddingLabel.font"));
		lblOrderMethod = new JLabel(res.getString("lblOrderMethod"));
		rbDelayedEvenExchange = new JABSRadioButton();
		rbDelayedEvenExchange.setText(res.getString("rbDelayedEvenExchange"));
		rbDelayedEvenExchange.setName(res.getString("rbDelayedEvenExchange"));
		rbDelayedEvenExchange.addItemListener(myItemListener);

		rbFixedDeliveryScheme = new JABSRadioButton();
		rbFixedDeliveryScheme.setText(res.getString("rbFixedDeliveryScheme"));
		rbFixedDeliveryScheme.setName(res.getString("rbFixedDeliveryScheme"));
		rbFixedDeliveryScheme.addItemListener(myItemListener);

		// Makes delayed even exchange and fixed delivery scheme mutually exclusive;
		// mapScreenToObject derives delayedEvenExchange from which one is selected.
		btnGroupDelayedFixed = new ButtonGroup();
		btnGroupDelayedFixed.add(rbDelayedEvenExchange);
		btnGroupDelayedFixed.add(rbFixedDeliveryScheme);

		cbStraightEvenExchange = new JABSCheckBox();
		cbStraightEvenExchange.setText(res.getString("cbStraightEvenExchange"));
		cbStraightEvenExchange.setName(res.getString("cbStraightEvenExchange"));

		cbOrderViaWeb = new JABSCheckBox();
		cbOrderViaWeb.setText(res.getString("cbOrderViaWeb"));
		cbOrderViaWeb.setName(res.getString("cbOrderViaWeb"));
		// Ticking or unticking quantity control enables or clears the locked/unlocked radio group
		// through this listener.
		QuantityControlItemListener myQuantityControlItemListener = new QuantityControlItemListener();
		cbQuantityControl = new JABSCheckBox();
		cbQuantityControl.setText(res.getString("cbQuantityControl"));
		cbQuantityControl.addItemListener(myQuantityControlItemListener);
		cbQuantityControl.setName(res.getString("cbQuantityControl"));
		// Builds the radio group from the LOCKED and UNLOCKED values, so the stored quantity
		// control is 2 or 1, and 0 when unticked.
		btnGroupQuantityControl = (new QuantityControlRBBtnGroup()).createABSRBBtnGroup();
		btnGroupQuantityControl.getRBButton(QuantityControlRBBtnGroup.LOCKED).setName(res.getString("rbQuantityControlLocked"));
		btnGroupQuantityControl.getRBButton(QuantityControlRBBtnGroup.UNLOCKED).setName(res.getString("rbQuantityControlUnlocked"));

		lblReturn = new JLabel();
		lblReturn.setText(res.getString("lblReturn"));

		// The selected option of this combo is what gets stored as delayedEvenExchange while the
		// delayed radio is chosen.
		cmbReturnMerchandise = ProductListPerCustomerTableModel.createReturnMerchandiseRBGroupModel(true).createComboBox(getDialogInfo());
		lblReturn.setLabelFor(cmbReturnMerchandise);
		cmbReturnMerchandise.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		lblInclude = new JLabel();
		lblInclude.setText(res.getString("lblInclude"));

		cbDeeDeliveryFrequency = new JABSCheckBox();
		cbDeeDeliveryFrequency.setText(res.getString("cbDeeDeliveryFrequency"));
		cbDeeDeliveryFrequency.setName(res.getString("cbDeeDeliveryFrequency"));
		flLogistics = new JABSFaddingLabel(res.getString("treeLogistics"), UIManager.getFont("FaddingLabel.font"));

		cbSoilCounted = new JABSCheckBox();
		cbSoilCounted.setText(res.getString("cbSoilCounted"));
		cbSoilCounted.setName(res.getString("cbSoilCounted"));

		// Changing the soil count method resets auto soil through actionChangeSoilCountMethod.
		cmbSoilCountMethod = ProductListPerCustomerTableModel.createSoilCountedRBGroupModel().createComboBox(getDialogInfo());
		cmbSoilCountMethod.getAccessibleContext().setAccessibleName(res.getString("cmbSoilCountMethod"));
		cmbSoilCountMethod.addActionListener(ev -> actionChangeSoilCountMethod());

		lblAllowReturnToStock = new JLabel(res.getString("lblAllowReturnToStock"));

		// Allow return to stock is required, starts with no selection, and keeps option 3 hidden;
		// mapping later decides the visibility of options 1 and 4.
		cmbAllowReturnToStock = ProductListPerCustomerTableModel.createAllowReturnToStockRBGroup().createComboBox(getDialogInfo());
		cmbAllowReturnToStock.setNotNull(true);
		cmbAllowReturnToStock.setSelectedItem(null);
		cmbAllowReturnToStock.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbAllowReturnToStock.setOptionVisible(3, false);
		// Every action on this combo runs the license-dependent insurance and buyout checks, which
		// may revert the selection.
		cmbAllowReturnToStock.addActionListener(ev -> actionCheckForGarmentLoss());
		lblAllowReturnToStock.setLabelFor(cmbAllowReturnToStock);

		lblRaggedItemAction = new JLabel(res.getString("lblRaggedItemAction"));
		cmbRaggedItemAction = ProductListPerCustomerTableModel.createRaggedItemActionsRBGroup().createComboBox(getDialogInfo());
		cmbRaggedItemAction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		cbCleanCounted = new JABSCompliancyCheckBox("cbCleanCounted");
		cbCleanCounted.setText(res.getString("cbCleanCounted"));
		cbCleanCounted.setName(res.getString("cbCleanCounted"));

		cbOnSiteInventoryCount = new JABSCompliancyCheckBox("cbOnSiteInventoryCount");
		cbOnSiteInventoryCount.setText(res.getString("cbOnSiteInventoryCount"));
		cbOnSiteInventoryCount.setName(res.getString("cbOnSiteInventoryCount"));

		cbCodeUniquely = new JABSCompliancyCheckBox("cbCodeUniquely");
		cbCodeUniquely.setText(res.getString("cbCodeUniquely"));
		cbCodeUniquely.setName(res.getString("cbCodeUniquely"));

		cbAutomaticSales = new JABSCompliancyCheckBox("cbAutomaticSales");
		cbAutomaticSales.setText(res.getString("cbAutomaticSales"));
		cbAutomaticSales.setName(res.getString("cbAutomaticSales"));

		cbCustomerRelated = new JABSCompliancyCheckBox("cbCustomerRelated");
		cbCustomerRelated.setText(res.getString("cbCustomerRelated"));
		cbCustomerRelated.setName(res.getString("cbCustomerRelated"));

		cbAutoReplAfterLifeTime = new JABSCompliancyCheckBox("cbAutoReplAfterLifeTime");
		cbAutoReplAfterLifeTime.setText(res.getString("cbAutoReplAfterLifeTime"));
		cbAutoReplAfterLifeTime.setName(res.getString("cbAutoReplAfterLifeTime"));

		// The same listener drives the delayed/fixed radio pair and the return merchandise combo;
		// see MyItemListener for what each source changes.
		myItemListener = new MyItemListener();
		rbDelayedEvenExchange.addItemListener(myItemListener);
		rbFixedDeliveryScheme.addItemListener(myItemListener);
		cmbReturnMerchandise.addItemListener(myItemListener);

		// ENTER in the return merchandise editor moves focus to the delayed even exchange option
		cmbReturnMerchandise.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					rbDelayedEvenExchange.requestFocus();
				}
			}
		});
		// One listener for soil counted and straight even exchange; it branches on the event
		// source.
		MyCBListener cbListener = new MyCBListener();
		cbStraightEvenExchange.addItemListener(cbListener);
		cbSoilCounted.addItemListener(cbListener);
		// Compliancy label for the logistics group; it is added to the west side of the ordering
		// heading at the end of this method and refreshed during mapping.
		compliancyLabelLogistic = new JABSProductCompliancyLabel(getDialogInfo());
		compliancyLabelLogistic.setOpaque(true);
		compliancyLabelLogistic.setBackground(ABSStyleProperties.freshBlue);
		compliancyLabelLogistic.setName("compliancyLabelLogistic");
		ABSGridBagPanelCompliancy logisticGroup = new ABSGridBagPanelCompliancy(getDialogInfo(),IContractFields.FIELDS.LOGISTICS_GROUP.getName());
		logisticGroup.setLabelText(res.getString("lblLogistics"));

		compliancyLabelLogistic.setCompliancyLabelFor(logisticGroup);

		cbAutoSoil = new JABSCheckBox();
		cbAutoSoil.setText(res.getString("lblAutoSoil"));
		cbAutoSoil.addActionListener(ev -> actionChangeAutoSoil());

		// Auto-soil percentage field: at most 5 characters, one fixed fraction digit, limited to
		// the range 0.0 to 100.0.
		dfAutoSoilPercentage = new JABSRealTextField();
		dfAutoSoilPercentage.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
		dfAutoSoilPercentage.setName("dfAutoSoilPercentage");
		dfAutoSoilPercentage.setNoOfChars(5);
		dfAutoSoilPercentage.setFractionDigits(1);
		dfAutoSoilPercentage.useFixedFractionDigits(true);
		dfAutoSoilPercentage.setMaxValue(100.0);
		dfAutoSoilPercentage.setMinValue(0.0);
		dfAutoSoilPercentage.setDisabledTextColor(Color.gray);
		flOrdering.getWestPanel().add(compliancyLabelLogistic);
	}

	/**
	 * Option model for the quantity control radio pair; the values 2 and 1 are what
	 * calculateQuantityControl returns and what mapping passes back to setSelectedValue. The
	 * constructor reads res, so the bundle must be loaded first.
	 */
	private class QuantityControlRBBtnGroup extends ABSRBBtnGroupModel {
		//Button values
		final static int LOCKED = 2;
		final static int UNLOCKED = 1;


		QuantityControlRBBtnGroup() {
			optionValues = new int[2];
			optionText = new String[2];

			optionValues[0] = LOCKED;
			optionText[0] = res.getString("rbQuantityControlLocked");

			optionValues[1] = UNLOCKED;
			optionText[1] = res.getString("rbQuantityControlUnlocked");
		}
	}

	/**
	 * Any change of soil count method unticks auto soil, recomputes whether it may be ticked (only
	 * method 1 qualifies), and clears the percentage; e.g. switching from method 1 to 2 leaves the
	 * box unticked and disabled with 0.0. Does nothing before an object is present.
	 */
	private void actionChangeSoilCountMethod() {
		ContractProductOrderDelivery cpod = getObject();
		if (cpod == null) {
			return;
		}
		cbAutoSoil.setSelected(false);
		cbAutoSoil.setEnabled(enableAutoSoil(cpod));
		actionChangeAutoSoil();
	}

	/**
	 * Ticked copies the contract default into the field and enables it, unticked writes 0.0 and
	 * disables it; e.g. with a contract default of 12.5, ticking shows 12.5.
	 */
	private void actionChangeAutoSoil() {
		dfAutoSoilPercentage.setValue(cbAutoSoil.isSelected() ? autoSoilPercentageMiscComp : 0.0);
		dfAutoSoilPercentage.setEnabled(cbAutoSoil.isSelected());
	}

	/**
	 * Guards changes of allow return to stock when the buyout-charge license is present. Entering
	 * option 4 is refused, with a warning and a revert to the previous option, if the server
	 * reports active garment loss or garment maintenance insurance for the contract product.
	 * Leaving option 4 asks for confirmation when a buyout percentage exists and reverts on
	 * anything but yes. Accepted changes update previousAllowReturnToStock.
	 */
	private void actionCheckForGarmentLoss() {
		if (hasMERCHANDISEBUYOUTCHARGE) {
			if (cmbAllowReturnToStock.getSelectedOption() == 4 && previousAllowReturnToStock != 4) {
				boolean garmentLossForContractProduct = false;
				// A server failure is reported and the flag stays false, so the change is then
				// accepted.
				try {
					garmentLossForContractProduct = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).hasGarmentLossForContractProduct(contractProduct.getID());
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
				if (garmentLossForContractProduct) {
					JOptionPane.showMessageDialog(getComponent(0), res.getString("msgGarmentLossInsuranceIsActive"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
					cmbAllowReturnToStock.setSelectedOption(previousAllowReturnToStock);
					return;
				} else {
					boolean garmentMaintenanceForContractProduct = false;
					try {
						garmentMaintenanceForContractProduct = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).hasGarmentMaintenanceForContractProduct(contractProduct.getID());
					} catch (Exception e) {
						ExceptionHandler.handle(e);
					}
					if (garmentMaintenanceForContractProduct) {
						JOptionPane.showMessageDialog(getComponent(0), res.getString("msgGarmentMaintenanceInsuranceIsActive"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
						cmbAllowReturnToStock.setSelectedOption(previousAllowReturnToStock);
						return;
					}
				}
			} else {
				// If a revert re-triggers this method, the selection equals the previous value, so
				// neither branch applies and only the same value is stored again.
				if ((previousAllowReturnToStock == 4) && (cmbAllowReturnToStock.getSelectedOption() != 4)) {
					boolean mbyoForContractProduct = false;
					try {
						mbyoForContractProduct = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).hasMBYOForContractProduct(contractProduct.getID());
					} catch (Exception e) {
						ExceptionHandler.handle(e);
					}
					if (mbyoForContractProduct) {
						int answer = JOptionPane.showConfirmDialog(getComponent(0), res.getString("msgConfirmDeleteMBYOPercentage") + "\n" + res.getString("msgAreYouSure"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
						// OK_OPTION and YES_OPTION share the value 0 in JOptionPane, so only a yes
						// answer keeps the change.
						if (answer != JOptionPane.OK_OPTION) {
							cmbAllowReturnToStock.setSelectedOption(previousAllowReturnToStock);
							return;
						}
					}
				}
			}
		}
		// Reached only for accepted changes or without the license; refused changes return before
		// this line.
		previousAllowReturnToStock = cmbAllowReturnToStock.getSelectedOption();
	}

	/**
	 * Loads the form from cpod and its parent contract product; nothing is mapped when either is
	 * missing or the parent has a negative ID. Existing objects get every widget set from stored
	 * values; mode 1 starts from cleared radios. Both paths end with the enablement rules and the
	 * compliancy setup.
	 */
	protected void mapObjectToScreen(ContractProductOrderDelivery cpod) {
		contractProduct = (ContractProduct) getParentObject();
		if (cpod == null || contractProduct == null || contractProduct.getID() < 0) {
			return;
		}
		
		try {
			// Fetches the contract's default auto-soil percentage as a BigDecimal; on failure the
			// error is reported and the old value stays in use.
			autoSoilPercentageMiscComp = ((BigDecimal)ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getObjectByCode("CONTRACTCOMPONENTMISC",
					"AUTOSOILPERCENTAGE",1,new String[] {"CONTRACT_ID"},new Object[] {contractProduct.getContract().getID()})).doubleValue(); 
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		
		contractProductPanel.mapObjectToPanel(contractProduct);
		// Mode 1 is handled as a new object in the else branch.
		if (getMode() != 1) {
			// A delayedEvenExchange above 0 selects the delayed radio and doubles as the return
			// merchandise option; 0 selects fixed delivery. E.g. 2 gives delayed with option 2, 0
			// gives fixed with no return option.
			rbDelayedEvenExchange.setSelected(cpod.getDelayedEvenExchange() > 0);
			rbFixedDeliveryScheme.setSelected(cpod.getDelayedEvenExchange() == 0);
			cmbReturnMerchandise.setSelectedOption(cpod.getDelayedEvenExchange());
			cbDeeDeliveryFrequency.setSelected(cpod.getDeeDeliveryFrequency() > 0);
			cbStraightEvenExchange.setVisible(ssSTRAIGHTEVENEXCHANGE == 0);
			cbStraightEvenExchange.setSelected(cpod.isStraightEvenExchange());
			// Quantity control is disabled for contracts in category 4; a stored non-zero value
			// ticks it and selects the matching radio, 2 locked or 1 unlocked.
			cbQuantityControl.setEnabled((contractProduct.getContract().getCategory() != 4));
			cbQuantityControl.setSelected(cpod.getQuantityControl() != 0);
			if (cbQuantityControl.isSelected()) {
				btnGroupQuantityControl.setSelectedValue(cpod.getQuantityControl());
			}

			cbOrderViaWeb.setSelected(cpod.isOrderViaWeb());
			cbCodeUniquely.setSelected(cpod.isCodeUniquely());
			cbCleanCounted.setSelected(cpod.isCleanCount());
			cbSoilCounted.setSelected(cpod.getSoilCountMethod() > 0);
			cmbSoilCountMethod.setSelectedOption(cpod.getSoilCountMethod());
			cbAutomaticSales.setSelected(cpod.isAutomaticSales());
			cbOnSiteInventoryCount.setSelected(cpod.isOnsiteInventoryCount());
			cbCustomerRelated.setSelected(cpod.isCustomerRelated());
			cbAutoReplAfterLifeTime.setSelected(cpod.isAutoReplAfterLifeTime());
			// The previous value is stored before the combo is set, so if the combo fires its
			// action the garment-loss check sees no change and calls no server or dialog.
			previousAllowReturnToStock = cpod.getAllowReturnToStock();
			cmbAllowReturnToStock.setSelectedOption(cpod.getAllowReturnToStock());
			setOptionVisibleForCmbAllowReturnToStockToNoChargeMBYO();
			cmbRaggedItemAction.setSelectedOption(cpod.getRaggedItemAction());
			
			cbAutoSoil.setVisible(isAutoSoilVisible());
			// Auto soil counts as ticked when the stored percentage is above 0; the field then
			// shows that stored value rather than the contract default.
			cbAutoSoil.setSelected(cpod.getAutoSoilPercentage()>0); 
			cbAutoSoil.setEnabled(enableAutoSoil(cpod));
			dfAutoSoilPercentage.setVisible(isAutoSoilVisible());
			dfAutoSoilPercentage.setValue(cbAutoSoil.isSelected() ? cpod.getAutoSoilPercentage() : 0.0);
			dfAutoSoilPercentage.setEnabled(cbAutoSoil.isEnabled() && cbAutoSoil.isSelected());
			
		} else { //new object...
			btnGroupDelayedFixed.clearSelection();
			// For products with type of merchandise 3, automatic sales is forced on and locked in
			// a new object.
			if (contractProduct.getProduct() != null && contractProduct.getProduct().getTypeOfMerchandise() == 3) {
				cbAutomaticSales.setSelected(true);
				cbAutomaticSales.setEnabled(false);
			}
		}
		// Option 1 of allow return to stock is offered only when the size definition code is "*";
		// setEnabledFields pairs this with clean count, which needs a code other than "*".
		cmbAllowReturnToStock.setOptionVisible(1, contractProduct.getSizeDefinition() != null && contractProduct.getSizeDefinition().getCode().equals("*"));
		// Product and size are copied onto cpod because setEnabledFields reads them from cpod, not
		// from the parent.
		cpod.setProduct(contractProduct.getProduct());
		cpod.setSizeDefinition(contractProduct.getSizeDefinition());
		setEnabledFields(cpod);
		
		// Order matters: the delegate must exist before calculateCompliancy gives it customer
		// data, and the list filled there is handed to it before the delegate is installed and the
		// label refreshed.
		initCompliancyDelegate(contractProduct);
		calculateCompliancy(contractProduct, cpod);
		compliancyDelegate.setContractCompliancyList(contractCompliancyList);
		setCompliancyDelegate(compliancyDelegate);
		compliancyLabelLogistic.refreshCompliancy();
		compliancyLabelLogistic.setContractProductGroup(cpod);		
		compliancyLabelLogistic.setMode(compliancyDelegate.getMode());
		
		// Billing method 6 from the billing panel hides code uniquely and automatic sales;
		// non-Integer values leave their visibility as it is.
		Object billingMethod = getRelatedValueForComponent(cbCodeUniquely, "ContractProductBilling.BillingMethod"); 
		if(billingMethod instanceof Integer ){
			cbCodeUniquely.setVisible(!(((Integer)billingMethod)==6));
			cbAutomaticSales.setVisible(!(((Integer)billingMethod)==6));
		}
	}
	
	/**
	 * Inverse of mapObjectToScreen: the ID comes from the parent, the delayed radio stores the
	 * return option and fixed delivery stores 0, and unticked checkboxes or empty combos store 0
	 * or false.
	 */
	protected void mapScreenToObject(ContractProductOrderDelivery cpod) {
		if (cpod == null) {
			return;
		}
		cpod.setID(getParentObject().getID());
		if (rbDelayedEvenExchange.isSelected()) {
			cpod.setDelayedEvenExchange(cmbReturnMerchandise.getSelectedOption());
		} else {
			cpod.setDelayedEvenExchange(0);
		}
		cpod.setDeeDeliveryFrequency(cbDeeDeliveryFrequency.isSelected() ? 1 : 0);
		cpod.setStraightEvenExchange(cbStraightEvenExchange.isSelected());
		cpod.setQuantityControl(calculateQuantityControl());
		cpod.setOrderViaWeb(cbOrderViaWeb.isSelected());
		cpod.setCodeUniquely(cbCodeUniquely.isSelected());
		cpod.setCleanCount(cbCleanCounted.isSelected());
		if (cmbSoilCountMethod.getSelectedItem() != null) {
			cpod.setSoilCountMethod(cmbSoilCountMethod.getSelectedOption());
		} else {
			cpod.setSoilCountMethod(0);
		}
		cpod.setAutomaticSales(cbAutomaticSales.isSelected());
		cpod.setOnsiteInventoryCount(cbOnSiteInventoryCount.isSelected());
		cpod.setCustomerRelated(cbCustomerRelated.isSelected());
		cpod.setAutoReplAfterLifeTime(cbAutoReplAfterLifeTime.isSelected());
		cpod.setAllowReturnToStock(cmbAllowReturnToStock.getSelectedOption());

		// An unticked auto soil always stores 0.0, whatever the field shows.
		cpod.setAutoSoilPercentage(!cbAutoSoil.isSelected() ? 0.0 : dfAutoSoilPercentage.getValue());
		
		// A hidden ragged item combo leaves the object's existing value untouched.
		if(cmbRaggedItemAction.isVisible()){
			cpod.setRaggedItemAction(cmbRaggedItemAction.getSelectedOption());
		}
		
		// The logistics compliancy rule is written only when the base class has a compliancy
		// delegate installed.
		if (delegate != null) {
			cpod.setCompliancyRule(compliancyLabelLogistic.getCompliancyRule(IContractFields.FIELDS.LOGISTICS_GROUP.getName()));
		}
	}

	/**
	 * Keeps soil count and straight even exchange dependents in line; widgets are only enabled for
	 * access level 0 outside mode 3.
	 */
	private class MyCBListener implements ItemListener {
		public void itemStateChanged(ItemEvent ie) {
			boolean enabled = (getAccessLevel() == 0) && (getMode() != 3);
			if (ie.getSource() == cbSoilCounted) {
				cmbSoilCountMethod.setEnabled(enabled && cbSoilCounted.isSelected());
				// Ticking soil counted defaults the method to 1 and makes it required while
				// editable; unticking clears it and drops the requirement. On-site inventory and
				// auto soil then follow the new state.
				if (cbSoilCounted.isSelected()) {
					cmbSoilCountMethod.setSelectedOption(1);
					if (cmbSoilCountMethod.isEnabled()) {
						cmbSoilCountMethod.setNotNull(true);
					}
				} else {
					if (!(cmbSoilCountMethod.isEnabled())) {
						cmbSoilCountMethod.setNotNull(false);
					}
					cmbSoilCountMethod.setSelectedItem(null);
				}
				setCbOnSiteInventoryCountEnabledAndSelected();
				actionChangeSoilCountMethod();
			}
			if (ie.getSource() == cbStraightEvenExchange) {
				// Options 2 and 3 of the soil count method are switched so exactly one of them is
				// visible: 2 with straight even exchange ticked, 3 without.
				cmbSoilCountMethod.setOptionVisible(2, cbStraightEvenExchange.isSelected());
				cmbSoilCountMethod.setOptionVisible(3, !cbStraightEvenExchange.isSelected());
			}
		}
	}

	/**
	 * Called for both check and uncheck events; the same checkbox state test picks the branch.
	 */
	private class QuantityControlItemListener implements ItemListener {
		//enables and disables the quantity control buttons with the "cbQuantityControl" selected state
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == cbQuantityControl) {
				if (cbQuantityControl.isSelected()) {
					// Ticking enables the group and preselects UNLOCKED (value 1); unticking
					// disables it and clears the selection, and calculateQuantityControl then
					// returns 0 anyway.
					btnGroupQuantityControl.setEnabled(true);
					btnGroupQuantityControl.getRBButton(QuantityControlRBBtnGroup.UNLOCKED).setSelected(true);
				} else if (!cbQuantityControl.isSelected()) {
					btnGroupQuantityControl.setEnabled(false);
					btnGroupQuantityControl.setSelectedValueNone();
				}
			}
		}
	}

	/**
	 * The branches do not test the ItemEvent state, so they run for both selection and deselection
	 * of a radio button.
	 */
	private class MyItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent ie) {
			boolean enabled = (getAccessLevel() == 0) && (getMode() != 3);
			// Delayed even exchange: the return combo becomes editable and required when allowed,
			// and straight even exchange is unticked and disabled because it only applies to fixed
			// delivery.
			if (ie.getSource() == rbDelayedEvenExchange) {
				cmbReturnMerchandise.setEnabled(enabled);
				cmbReturnMerchandise.setNotNull(enabled);
				cbStraightEvenExchange.setEnabled(false);
				cbStraightEvenExchange.setSelected(false);
			}
			// Fixed delivery: the return option and dee delivery frequency are cleared and locked,
			// and straight even exchange becomes available when editing is allowed.
			if (ie.getSource() == rbFixedDeliveryScheme) {
				cmbReturnMerchandise.setEnabled(false);
				cmbReturnMerchandise.setNotNull(false);
				cmbReturnMerchandise.setSelectedItem(null);
				cbDeeDeliveryFrequency.setSelected(false);
				cbDeeDeliveryFrequency.setEnabled(false);
				cbStraightEvenExchange.setEnabled(enabled);

			}
			// Dee delivery frequency is enabled only when editing is allowed and
			// ProductListPerCustomer accepts the chosen return option; otherwise it is unticked as
			// well as disabled.
			if (ie.getSource() == cmbReturnMerchandise) {
				boolean b = enabled ? ProductListPerCustomer.isReturnMerchandiseForDeeDeliveryScheme(cmbReturnMerchandise.getSelectedOption()) : false;
				if (!b) {
					cbDeeDeliveryFrequency.setSelected(false);
				}
				cbDeeDeliveryFrequency.setEnabled(b);
			}
		}
	}
	
	/**
	 * Receives value changes from related components by name. setInitialValue records the new
	 * value for each dependent widget first; temporary events stop there, final ones also re-run
	 * the dependent rules. The allow-return-to-stock value is published in the synchronizing area
	 * under this class.
	 */
	public void componentValueChanged(ComponentValueChangedEvent evt) {

		if("ContractProductBilling.BillingMethod".equals(evt.getComponentName()) && evt.getNewValue()!=null ){
			setInitialValue(rbFixedDeliveryScheme, "ContractProductBilling.BillingMethod", evt.getNewValue());
			setInitialValue(cbCodeUniquely, "ContractProductBilling.BillingMethod", evt.getNewValue());
			setInitialValue(cbAutomaticSales, "ContractProductBilling.BillingMethod", evt.getNewValue());
			setInitialValue(cmbAllowReturnToStock, "ContractProductBilling.BillingMethod", evt.getNewValue());
			setInitialValue(rbDelayedEvenExchange, "ContractProductBilling.BillingMethod", evt.getNewValue());
			
			if(evt.isTemporary()) return;
			
			setRbFixedDelSchemeEnabled();
			setCbCodeUniquelyEnabledAndSelected();
			setCbAutomaticSalesEnabled(true);
			setCbCustomerRelatedEnabled();
			setOptionVisibleForCmbAllowReturnToStockToNoChargeMBYO();
			setEnabledDeeAndSoilCount();
			setScreenForBM6();
				
		}
		if("ContractProductBilling.ChargeWashOnlyForCOG".equals(evt.getComponentName()) && evt.getNewValue()!=null ){
			setInitialValue(cbAutomaticSales, "ContractProductBilling.ChargeWashOnlyForCOG", evt.getNewValue());
			setInitialValue(cmbAllowReturnToStock, "ContractProductBilling.ChargeWashOnlyForCOG", evt.getNewValue());
			setInitialValue(rbDelayedEvenExchange, "ContractProductBilling.ChargeWashOnlyForCOG", evt.getNewValue());
			
			if(evt.isTemporary()) return;
			
			setCbAutomaticSalesEnabled(true);
			setOptionVisibleForCmbAllowReturnToStockToNoChargeMBYO();		
		}
		
		if("ContractProductBilling.ChangesPerWeek".equals(evt.getComponentName()) && evt.getNewValue()!=null ){
			setInitialValue(rbFixedDeliveryScheme, "ContractProductBilling.ChangesPerWeek", evt.getNewValue());
			
			if(evt.isTemporary()) return;
			setRbFixedDelSchemeEnabled();			
		}
		
		if(COMP_NAME_ALLOWRETURNTOSTOCK.equals(evt.getComponentName()) && evt.getNewValue()!=null ){
			getComponentValueSynchronizingArea().put(this.getClass(), evt.getNewValue());			
		}

		
	}
	
	/**
	 * Applies the billing method 6 layout when that license is present and an object is loaded.
	 * Method 6 forces soil counted with method 1, drops straight even exchange and hides most
	 * ordering and logistics widgets; any other method restores soil count from the object and
	 * shows them again. Method 6 also clears and hides code uniquely and automatic sales.
	 */
	private void setScreenForBM6(){
		if (hasBillingMethod6 && getObject() != null) {
			Integer billMethod = (Integer) getRelatedValueForComponent(cbAutomaticSales, "ContractProductBilling.BillingMethod");
			// Cached for isRaggedItemVisible; a missing billing method becomes 0.
			billMethodForBm6 = billMethod != null ? billMethod : 0;
			
			if (billMethodForBm6 > 0 && billMethodForBm6 == 6) {
				cbSoilCounted.setSelected(Boolean.TRUE);
				cmbSoilCountMethod.setSelectedOption(1);
				cbStraightEvenExchange.setSelected(Boolean.FALSE);
				setComponentsVisibleOrHiddenForBM6(Boolean.FALSE);
			} else {
				if (getObject().getSoilCountMethod() > 0) {
					cbSoilCounted.setSelected(getObject().getSoilCountMethod() > 0);
					cmbSoilCountMethod.setSelectedOption(getObject().getSoilCountMethod());
				} else {
					cbSoilCounted.setSelected(Boolean.FALSE);
					cmbSoilCountMethod.setSelectedItem(null);
				}
				setComponentsVisibleOrHiddenForBM6(Boolean.TRUE);
			}
			if (billMethodForBm6 == 6) {
				cbCodeUniquely.setSelected(false);
				cbAutomaticSales.setSelected(false);
				cbCodeUniquely.setVisible(false);
				cbAutomaticSales.setVisible(false);
				// Marks the form changed because the two checkboxes may just have been unticked.
				setOnlySomethingChanged(true);
			}
			lblRaggedItemAction.setVisible(isRaggedItemVisible(isLinenOrGarment(getObject())));
			cmbRaggedItemAction.setVisible(isRaggedItemVisible(isLinenOrGarment(getObject())));
		}
	}

	/**
	 * Shows or hides the widgets that billing method 6 does not use; straight even exchange stays
	 * subject to its system setting even when shown.
	 */
	private void setComponentsVisibleOrHiddenForBM6(boolean status){
		rbDelayedEvenExchange.setVisible(status);
		cbStraightEvenExchange.setVisible(ssSTRAIGHTEVENEXCHANGE == 0 && status);
		lblReturn.setVisible(status);
		cmbReturnMerchandise.setVisible(status);
		lblInclude.setVisible(status);
		cbDeeDeliveryFrequency.setVisible(status);
		cbQuantityControl.setVisible(status);
		btnGroupQuantityControl.getRBButton(QuantityControlRBBtnGroup.LOCKED).setVisible(status);
		btnGroupQuantityControl.getRBButton(QuantityControlRBBtnGroup.UNLOCKED).setVisible(status);
		cbSoilCounted.setVisible(status);
		cmbSoilCountMethod.setVisible(status);
		cbAutoSoil.setVisible(status);
		dfAutoSoilPercentage.setVisible(status);
		lblAllowReturnToStock.setVisible(status);
		cmbAllowReturnToStock.setVisible(status);
		cbCleanCounted.setVisible(status);
		cbOnSiteInventoryCount.setVisible(status);
		cbAutoReplAfterLifeTime.setVisible(status);
	}
		
	/**
	 * Option 4 is visible only with the buyout-charge license, a contract with buyout charge set,
	 * and product type 1 or 2. It is hidden again when billing method is 4 and
	 * charge-wash-only-for-COG is 3 or 4; e.g. billing 4 with 3 hides it even when licensed. That
	 * second rule applies only when both related values are Integers.
	 */
	private void setOptionVisibleForCmbAllowReturnToStockToNoChargeMBYO() {
		cmbAllowReturnToStock.setOptionVisible(4, hasMERCHANDISEBUYOUTCHARGE && contractProduct.getDtoContractForContractProduct() != null && contractProduct.getDtoContractForContractProduct().isMerchandiseBuyoutCharge()
				&& (contractProduct.getProduct().getTypeOfMerchandise() == 1 || contractProduct.getProduct().getTypeOfMerchandise() == 2) );
		Object billingMethod = getRelatedValueForComponent(cmbAllowReturnToStock, "ContractProductBilling.BillingMethod");
		Object chargeWasheOnlyCog = getRelatedValueForComponent(cbAutomaticSales, "ContractProductBilling.ChargeWashOnlyForCOG");
		if (billingMethod instanceof Integer && chargeWasheOnlyCog instanceof Integer) {
			boolean isOptionNotVisibleBillMethod4ForCogOrSales = ((Integer) billingMethod == 4 && (((Integer) chargeWasheOnlyCog == 3) || ((Integer) chargeWasheOnlyCog == 4)));
			boolean isCurrentOptionVisible = cmbAllowReturnToStock.isOptionVisible(4);
			cmbAllowReturnToStock.setOptionVisible(4, isCurrentOptionVisible && !isOptionNotVisibleBillMethod4ForCogOrSales);
		}
	}
	
	/**
	 * Customer related can be edited when accessible, the contract's customer-related value is
	 * above 0 and billing method is not 5. Billing method 5 forces it ticked unless the product's
	 * pack type is 2, marking the form changed only when it was unticked before.
	 */
	private void setCbCustomerRelatedEnabled() {
		Integer billMethod = (Integer) getRelatedValueForComponent(cbAutomaticSales, "ContractProductBilling.BillingMethod");
		boolean isBillMethodLease = (billMethod != null) && (billMethod == 5);
		ContractProduct cp = (ContractProduct) getParentObject();
		DTOContractForContractProduct dto = cp != null ? cp.getDtoContractForContractProduct() : null;
		boolean isCustomerRelated = dto != null && dto.getCustomerRelated() > 0;
		boolean isORPack = (cp != null) && (cp.getProduct() != null) && (cp.getProduct().getPackType() == 2);
		cbCustomerRelated.setEnabled(isAccessible() && isCustomerRelated && !isBillMethodLease);
		boolean prevSelected = cbCustomerRelated.isSelected();
		if (isBillMethodLease && !isORPack) {
			cbCustomerRelated.setSelected(true);
			if (!prevSelected) {
				setSomethingChanged(true);
			}
		}
	}

	/**
	 * Automatic sales is locked when billing method is 4 and charge-wash-only-for-COG is 4, and is
	 * forced ticked only when resetValue is true. The changed flag compares the prior tick state
	 * with that condition; e.g. an unticked box under 4 and 4 sets it, as does a ticked box when
	 * the condition does not hold.
	 */
	private void setCbAutomaticSalesEnabled(boolean resetValue) {
		DTOContractForContractProduct dto = getParentObject() != null ? ((ContractProduct) getParentObject()).getDtoContractForContractProduct() : null;
		boolean isAllowAutomaticSales = dto != null && dto.isAllowAutomaticSales();
		Integer billMethod = (Integer) getRelatedValueForComponent(cbAutomaticSales, "ContractProductBilling.BillingMethod");
		Integer chargeWasheOnlyCog = (Integer) getRelatedValueForComponent(cbAutomaticSales, "ContractProductBilling.ChargeWashOnlyForCOG");
		boolean alwaysSelected = billMethod != null && billMethod == 4 && chargeWasheOnlyCog != null && chargeWasheOnlyCog == 4;
		cbAutomaticSales.setEnabled(isAccessible() && isAllowAutomaticSales && !alwaysSelected && isComponentEnabledForUIServiceModule((ContractProduct) getParentObject()));
		boolean prevSelected = cbAutomaticSales.isSelected();
		if (alwaysSelected && resetValue) {
			cbAutomaticSales.setSelected(true);
		}
		if (prevSelected != alwaysSelected) {
			setSomethingChanged(true);
		}
	}

	/**
	 * Code uniquely is editable only for accessible product types 1 or 2 not restricted by the
	 * unique item service rule, and is forced when billing method is 5 or pack type is 2.
	 * Unique-item-service type 1 products are also ticked. This method only ever ticks the box,
	 * never unticks it.
	 */
	private void setCbCodeUniquelyEnabledAndSelected() {
		ContractProduct cp = (ContractProduct) getParentObject();
		boolean isORPack = (cp != null) && (cp.getProduct() != null) && (cp.getProduct().getPackType() == 2);
		boolean isLinenOrGarment = (cp != null) && (cp.getProduct() != null) && (cp.getProduct().getTypeOfMerchandise() == 1 || cp.getProduct().getTypeOfMerchandise() == 2);
		boolean enabled = isAccessible() && isLinenOrGarment && isComponentEnabledForUIServiceModule(cp);
		Integer billMethod = (Integer) getRelatedValueForComponent(rbFixedDeliveryScheme, "ContractProductBilling.BillingMethod");
		boolean alwaysSelected = (billMethod != null && billMethod == 5) || isORPack;
		cbCodeUniquely.setEnabled(enabled && !alwaysSelected);
		boolean prevSelected = cbCodeUniquely.isSelected();
		if (alwaysSelected || isUniqueItemServiceProductType(cp)) {
			cbCodeUniquely.setSelected(true);
			if (!prevSelected) {
				setSomethingChanged(true);
			}
		}
	}

	/**
	 * Fixed delivery is disabled only when billing method is 1 and changes per week is true, or
	 * when not accessible. Changes per week true switches to delayed exchange, using the object's
	 * return option when above 0 and option 1 otherwise; e.g. a stored 0 becomes option 1.
	 */
	private void setRbFixedDelSchemeEnabled() {
		Integer billMethod = (Integer) getRelatedValueForComponent(rbFixedDeliveryScheme, "ContractProductBilling.BillingMethod");
		Boolean chgPerWeek = (Boolean) getRelatedValueForComponent(rbFixedDeliveryScheme, "ContractProductBilling.ChangesPerWeek");
		rbFixedDeliveryScheme.setEnabled(isAccessible() && ((billMethod == null) || (billMethod != 1) || (chgPerWeek == null) || (!chgPerWeek)));
		if (Boolean.TRUE.equals(chgPerWeek)) {
			rbDelayedEvenExchange.setSelected(true);
			cbStraightEvenExchange.setSelected(false);
			ContractProductOrderDelivery contractProductOrderDelivery = getObject();
			cmbReturnMerchandise.setSelectedOption(contractProductOrderDelivery != null && contractProductOrderDelivery.getDelayedEvenExchange() > 0? contractProductOrderDelivery.getDelayedEvenExchange() : 1);
			setOnlySomethingChanged(true);
		}
	}

	/**
	 * On-site inventory count requires soil counted as well as an accessible type 1 or 2 product,
	 * and is unticked whenever soil counted is not selected.
	 */
	private void setCbOnSiteInventoryCountEnabledAndSelected() {
		ContractProduct cp = (ContractProduct) getParentObject();
		boolean isLinenOrGarment = ((cp != null) && (cp.getProduct() != null) && (cp.getProduct().getTypeOfMerchandise() == 1 || cp.getProduct().getTypeOfMerchandise() == 2));
		cbOnSiteInventoryCount.setEnabled(isAccessible() && isLinenOrGarment && cbSoilCounted.isSelected() && isComponentEnabledForUIServiceModule(cp));
		if (!(cbSoilCounted.isSelected())) {
			cbOnSiteInventoryCount.setSelected(false);
		}
	}

	/**
	 * Recomputes enablement for the whole form from access rights, the unique item service rule,
	 * the current radio and checkbox states and cpod's product, size and stored values. It needs
	 * contractProduct set, as it reads the contract category. setEnabledDeeAndSoilCount runs first
	 * so radio selections it forces are seen by the lines below.
	 */
	public void setEnabledFields(ContractProductOrderDelivery cpod) {
		boolean enabled = isAccessible() && isComponentEnabledForUIServiceModule((ContractProduct) getParentObject());
		boolean isLinenOrGarment =  isLinenOrGarment(cpod);
		setEnabledDeeAndSoilCount();
		cmbReturnMerchandise.setEnabled(enabled && rbDelayedEvenExchange.isSelected());
		cmbReturnMerchandise.setNotNull(cmbReturnMerchandise.isEnabled());
		cbStraightEvenExchange.setEnabled(enabled && rbFixedDeliveryScheme.isSelected());
		cbQuantityControl.setEnabled(enabled && (contractProduct.getContract().getCategory() != 4));
		btnGroupQuantityControl.setEnabled(enabled && cbQuantityControl.isSelected());
		cbOrderViaWeb.setVisible(cpod.getProduct() != null && cpod.getProduct().getTypeOfMerchandise() == 2);
		// Reads the stored delayedEvenExchange rather than the combo; only stored values 1, 2, 4
		// and 8 allow dee delivery frequency.
		cbDeeDeliveryFrequency.setEnabled(enabled && (cpod.getDelayedEvenExchange() == 1 || 
				cpod.getDelayedEvenExchange() == 2 || 
				cpod.getDelayedEvenExchange() == 4 || 
				cpod.getDelayedEvenExchange() == 8));
		cmbSoilCountMethod.setEnabled(enabled && cbSoilCounted.isSelected() && isComponentEnabledForUIServiceModule(cpod));
		cmbSoilCountMethod.setNotNull(cmbSoilCountMethod.isEnabled());

		boolean normalSize = cpod.getSizeDefinition() != null && !"*".equals(cpod.getSizeDefinition().getCode());
		cbCleanCounted.setEnabled(enabled && normalSize);
		setCbCodeUniquelyEnabledAndSelected();
		setCbCustomerRelatedEnabled();
		setCbOnSiteInventoryCountEnabledAndSelected();
		lblRaggedItemAction.setVisible(isRaggedItemVisible(isLinenOrGarment));
		cmbRaggedItemAction.setVisible(isRaggedItemVisible(isLinenOrGarment));
		// resetValue false keeps automatic sales from being force-ticked during plain enablement.
		setCbAutomaticSalesEnabled(false);
		cbAutoReplAfterLifeTime.setEnabled(enabled);
	}
	
	/**
	 * Requires the system setting above 0 and a product flagged for auto soil; reads
	 * contractProduct, so it needs a mapped parent.
	 */
	private boolean isAutoSoilVisible() {
		return ssAUTOSOIL>0 && contractProduct.getProduct()!=null && contractProduct.getProduct().isAutoSoil();
	}
	
	/**
	 * With the billing method 6 license and a known billing method, method 6 hides ragged item
	 * handling regardless of the argument; e.g. method 6 yields false, method 4 yields the
	 * argument.
	 */
	private boolean isRaggedItemVisible(boolean enabled) {
		if (hasBillingMethod6 && billMethodForBm6 > 0) {
			return (billMethodForBm6 != 6 && enabled);
		} else {
			return enabled;
		}
	}
	
	/**
	 * Delayed exchange and soil counted need product type 1 or 2, or type 3 under the billing
	 * method 4 sales-only rule; soil counted also needs the contract's soil count flag. Products
	 * restricted by the unique item service rule are forced to delayed exchange with a return
	 * option from the stored delivery, or 1, and no straight exchange or soil count.
	 */
	private void setEnabledDeeAndSoilCount() {
		ContractProduct cp = (ContractProduct) getParentObject();
		DTOContractForContractProduct dto = cp != null ? cp.getDtoContractForContractProduct() : null;
		boolean enabled = isAccessible() && isComponentEnabledForUIServiceModule((ContractProduct) getParentObject());

		rbDelayedEvenExchange.setEnabled(enabled && (isLinenOrGarment(cp)||isDisposableAndSalesOnly(cp)) && isComponentEnabledForUIServiceModule((ContractProduct) getParentObject()));
		rbFixedDeliveryScheme.setEnabled(enabled && isComponentEnabledForUIServiceModule((ContractProduct) getParentObject()));
		cbSoilCounted.setEnabled(enabled && (isLinenOrGarment(cp)||isDisposableAndSalesOnly(cp)) && dto != null && dto.isSoilCount() && isComponentEnabledForUIServiceModule(cp));
		if (!isComponentEnabledForUIServiceModule((ContractProduct) getParentObject())) {
			rbDelayedEvenExchange.setSelected(true);
			rbFixedDeliveryScheme.setSelected(false);
			cmbReturnMerchandise.setEnabled(isAccessible());
			cmbReturnMerchandise.setNotNull(isAccessible());
			cmbReturnMerchandise.setSelectedOption(cp != null && cp.getContractProductOrderDelivery() != null && cp.getContractProductOrderDelivery().getDelayedEvenExchange() > 0? cp.getContractProductOrderDelivery().getDelayedEvenExchange() : 1);
			cbStraightEvenExchange.setEnabled(false);
			cbStraightEvenExchange.setSelected(false);
			cbSoilCounted.setSelected(false);
			cmbSoilCountMethod.setSelectedOption(0);
		}		
	}
	
	private boolean isLinenOrGarment(ContractProduct cp){
		return cp != null && cp.getProduct() != null && (cp.getProduct().getTypeOfMerchandise() == 1 || cp.getProduct().getTypeOfMerchandise() == 2);
	}
	
	/**
	 * Type of merchandise 3 that also meets isBM4AndSalesOnly.
	 */
	private boolean isDisposableAndSalesOnly(ContractProduct cp){
		return cp != null && cp.getProduct() != null && cp.getProduct().getTypeOfMerchandise() == 3 && isBM4AndSalesOnly();
	}
	
	/**
	 * True only when both related billing values are present, billing method is 4 and
	 * charge-wash-only-for-COG is 4.
	 */
	private boolean isBM4AndSalesOnly(){
		Integer billMethod = (Integer) getRelatedValueForComponent(rbDelayedEvenExchange, "ContractProductBilling.BillingMethod");
		Integer typeOfProduct = (Integer) getRelatedValueForComponent(rbDelayedEvenExchange, "ContractProductBilling.ChargeWashOnlyForCOG");
		return ( billMethod != null && billMethod == 4 && typeOfProduct != null && typeOfProduct == 4 );
	}
	
	/**
	 * True when the unique item service license is absent or the product is not of unique item
	 * service type 1.
	 */
	private boolean isComponentEnabledForUIServiceModule(ContractProduct contractProd) {
		return !hasUNIQUEITEMSERVICE || !isUniqueItemServiceProductType(contractProd);
	}

	private boolean isUniqueItemServiceProductType(ContractProduct contractProd) {
		return contractProd != null && contractProd.getProduct() != null && contractProd.getProduct().getUniqueItemService() != null && contractProd.getProduct().getUniqueItemService().getType() == 1;
	}

	/**
	 * A new delegate is created on every mapping, taking the current contract, access level and
	 * mode.
	 */
	protected void initCompliancyDelegate(ContractProduct cp) {
		compliancyDelegate = new CompliancyDelegate();
		compliancyDelegate.setContract(cp.getContract());
		compliancyDelegate.setAccessLevel(getAccessLevel());
		compliancyDelegate.setMode(getMode());
	}

	/**
	 * Builds the one-entry compliancy list for the logistics group. Mode 1 fetches the
	 * contract-level rule, other modes use the rule stored on po. The first ContractAttribute
	 * whose internal name matches the logistics group is attached, then the customer logistics
	 * compliancy for po's ID is handed to the delegate. Server errors are reported; a failure in
	 * the inner calls leaves that part unset, and an outer failure skips the customer data.
	 */
	protected void calculateCompliancy(ContractProduct cp, ContractProductOrderDelivery po) {
		try {
			contractCompliancyList = new ArrayList<ContractCompliancy>(1);
			ContractCompliancy cc = new ContractCompliancy();

			cc.setContract(cp.getContract());
			if (getMode() == 1) {
				try {
					commonProductCompliancy = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getContractCompliancyForContractAttributeName(cp.getContract().getID(), IContractFields.FIELDS.LOGISTICS_GROUP.getName());
				} catch (ServerArchipelException e) {
					ExceptionHandler.handle(e);
				}
				cc.setCompliancyRule(commonProductCompliancy);
			} else {
				cc.setCompliancyRule(po.getCompliancyRule());
			}
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("internalName", SelectionCriteria.LIKE, IContractFields.FIELDS.LOGISTICS_GROUP.getName(), SelectionCriteria.AND);
			try {
				List<ContractAttribute> caList = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, ContractAttribute.class);
				if (!caList.isEmpty())
					cc.setContractAttribute(caList.get(0));
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
			contractCompliancyList.add(cc);
			List<DTOCustomerContractCompliancy> customersList = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerLogisticsCompliancyForContractProduct(po.getID());
			compliancyDelegate.setData(customersList);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}

	}

	/**
	 * Returns 0 when quantity control is unticked, otherwise the selected radio value, 2 for
	 * locked or 1 for unlocked.
	 */
	private int calculateQuantityControl() {
		int quantityControl = 0;
		if (cbQuantityControl.isSelected()) {
			quantityControl = btnGroupQuantityControl.getSelectedValue();
		}
		return quantityControl;
	}
	
	/**
	 * Auto soil may be ticked only when accessible, the product is not type of merchandise 2 and
	 * soil count method 1 is selected.
	 */
	protected boolean enableAutoSoil (ContractProductOrderDelivery cpod) {
		return isAccessible() && contractProduct!=null && contractProduct.getProduct()!=null 
				&& contractProduct.getProduct().getTypeOfMerchandise()!=2
				&& cmbSoilCountMethod!=null && cmbSoilCountMethod.getSelectedOption()==1;
	}
	
	/**
	 * Editable means full access and not in inquiry mode; most enable rules in this form start
	 * from this.
	 */
	protected boolean isAccessible() {
		return hasFullAccess() && !isInquiryMode();
	}
	
	/**
	 * A ticked auto soil with 0 percent only shows a warning; validation still passes, and only a
	 * failing base validation returns false.
	 */
	protected boolean validateObject() {
		if (!super.validateObject()){
			return false;
		}
		double autoSoilPercentage = dfAutoSoilPercentage.getValue();
		if (cbAutoSoil.isSelected() && autoSoilPercentage == 0) {
			JOptionPane.showMessageDialog(null,res.getString("msgAutoSoilPercentageCheckNotValid") ,res.getString("msgWarning"),JOptionPane.WARNING_MESSAGE);
		}
		return true;
	}
	
}
