/*
 * Swing form for editing a contract product's additional-billing record and, under a license, its
 * wearer inventory control (WIC) child. The constructor attaches a fresh record, `jbInit` builds
 * the widgets through `initialize` and lays them out, and `load` fetches the record plus the
 * matching billing row from the server. `mapObjectToScreen` fills the widgets and then re-derives
 * enabled states through the `action*` handlers; `mapScreenToObject` writes them back.
 * `componentValueChanged` reacts to values published by the billing screen and caches the billing
 * method that saving relies on. `load` must run before `validateObject`, which sets the
 * inventory-exceeded flag that `store` sends to the server.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.contract.ContractAttribute;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractProductAddBilling;
import obvatia.bl.contract.ContractProductBilling;
import obvatia.bl.contract.ContractProductWIC;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.ResidualValueScheme;
import obvatia.bl.customer.SeasonType;
import obvatia.bl.product.Product;
import obvatia.dto.contract.DTOContractForContractProduct;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.TreeDialog;
import obvatia.forms.customer.ResidualValueSchemeComboBox;
import obvatia.forms.customer.SeasonTypeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSGridBagPanelCompliancy;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ComponentValueChangedEvent;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JABSProductCompliancyLabel;
import obvatia.swing.JABSRealTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class JContractProductAdditionalBilling extends JABSPresentationObjectForCompliancy<ContractProductAddBilling> {

  /**
   * Floor for the circulating-inventory percentage. Ticking the circulating checkbox raises a
   * smaller value to this floor, a loaded value at or above it ticks the checkbox, and validation
   * rejects an enabled field below it. For example, a stored 80.0 loads with the checkbox
   * unticked.
   */
  private static final double MIN_VALUE_CIRC_INV_CONTROL = 100.0;

  private transient ABSResourceBundle res;

  /**
   * Supplies the read-only contract, owner, product, size and date widgets that `jbInit` places in
   * the header grid; they are filled from the parent contract product on every
   * `mapObjectToScreen`.
   */
  private transient ContractProductPanel contractProductPanel;
  private JABSFaddingLabel flAdditionalBillingSettings;
  private JABSCheckBox cbSeasonRelated;
  private SeasonTypeComboBox cmbSeasonType;
  private ABSRBBtnGroup btnGroupChargeRent;
  private JABSCheckBox cbShowFOCInv;
  private JABSCheckBox cbChargeResValueNewOnly;
  private JABSCheckBox cbChargeWashInactiveSeason;
  private ResidualValueSchemeComboBox cmbResidualValueScheme;
  private JABSFaddingLabel flInventoryControl;
  private JABSCheckBox cbSystematicReplacement;
  private ABSRBBtnGroup btnGroupSystematicReplacement;
  private JABSRealTextField txtPercOfSoilCount;
  private JABSRealTextField txtPercOfCircInv;
  private JABSRealTextField txtPercOfBilledQty;
  private JABSCheckBox cbDeliverSystematicRepl;
  private JABSOptionsComboBox cmbChargeEvery;
  private JABSCheckBox cbChargeAdditionalRent;
  /**
   * Last positive billing method read from the billing screen, starting at 0.
   * `retrieveBillingMethodFromBillingScreen` never overwrites it with null or 0. It decides the
   * systematic-replacement method on save and is sent to the duplicate-billing check in
   * `validateObject`.
   */
  private int billingMethod;
  private JABSProductCompliancyLabel compliancyLabelAdditionalBilling;
  private CompliancyDelegate compliancyDelegate;
  /**
   * One-entry compliancy list for the billing group, rebuilt by `calculateCompliancy` and handed
   * to `compliancyDelegate` in `mapObjectToScreen`.
   */
  private List<ContractCompliancy> contractCompliancyList = null;
  /**
   * Billing row loaded in `load` under the same ID as the additional-billing record, then attached
   * to the billing compliancy label as its product group.
   */
  private ContractProductBilling contractProductBilling;
  private JABSFaddingLabel flWICWearerInvControl;
  private JABSCheckBox cbMaximumInventoryControl;
  private JABSCheckBox cbCirculatingInventoryControl;
  private JABSNumberTextField txtMaximumInventoryControl;
  private JABSRealTextField txtCirculatingInventoryControl;
  private JABSLabel lblMaximumInventoryControl;
  private JABSLabel lblCirculatingInventoryControl;

  /**
   * Maximum-inventory value as it was at load time. `hasControlMaxInventoryChanged` compares the
   * field against it, so the exceeding-inventory server check runs only when the user has entered
   * a new positive maximum.
   */
  private long prevControlMaxInventory;
  private JABSProductCompliancyLabel compliancyLabelWearerInventoryControl;

  private transient CompliancyDelegate compliancyDelegateWIC;

  /**
   * One-entry compliancy list for the WIC group, rebuilt by `calculateCompliancyWIC` on each
   * screen mapping.
   */
  private List<ContractCompliancy> contractCompliancyListWIC;
  /**
   * ID of the size definition returned by `getSizeDefinitionStar`, fetched once at construction.
   * The exceeding-inventory check runs only for contract products whose size definition has this
   * ID.
   */
  private long sizeStarID;
  /**
   * Reset to false in `load`, set by `validateWearerInventoryControls`, and passed to the server
   * in `store`. It is therefore meaningful only when validation runs between the two.
   */
  private boolean existsInventoryExceedingControlMax;

  /*System Settings*/
  @SystemSettingValue(settingCode = "PLPCRESETRVONREISSUE")
  private int ssPlpcResetRvOnReissue;

  /**
   * When this setting is on, `cbShowFOCInv` is never created and stays null, so each use of it
   * sits behind a `!ssSettlementActive` guard. Together with `hasRAS`, it also decides whether the
   * billed-quantity field and its radio option exist.
   */
  @SystemSettingValue(settingCode = "SETTLEMENTACTIVE")
  private boolean ssSettlementActive;

  /*Module Licenses*/
  @LicenseModuleAvailable(module = ABSModules.RAS)
  private boolean hasRAS;

  /**
   * `cbChargeAdditionalRent` exists only when this license flag is true, so every reference to it
   * checks the flag first.
   */
  @LicenseModuleAvailable(module = ABSModules.SRCRENT)
  private boolean hasSRCRent;

  /**
   * With this license on, products whose unique item service has type 1 get the season and
   * systematic-replacement checkboxes disabled (see `isComponentEnabledForUIServiceModule`).
   */
  @LicenseModuleAvailable(module = ABSModules.UNIQUEITEMSERVICE)
  private boolean hasUNIQUEITEMSERVICE;

  /**
   * Gates whether the billing screen's BM6 residual value scheme is copied into the scheme combo
   * in `componentValueChanged`.
   */
  @LicenseModuleAvailable(module = ABSModules.BILLINGMETHOD6)
  private boolean hasBillingMethod6;

  /**
   * Read right after `super` returns, so it must already be set by then. When false, no WIC child
   * is attached, the size star ID is not fetched and none of the WIC widgets are created.
   */
  @LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
  private boolean hasWearerInventoryControl;

  /**
   * Starts with an empty record so the form has an object before `load`. With the WIC license, it
   * attaches an empty WIC child and fetches the size star ID used later in validation.
   */
  public JContractProductAdditionalBilling(DTODialogInfo dialogInfo) {
    super(dialogInfo);
    setCurrentObject(new ContractProductAddBilling());
    if (hasWearerInventoryControl) {
      getObject().setContractProductWIC(new ContractProductWIC());
      loadSizeStar();
    }
  }

  /**
   * Same setup as the single-argument constructor, also passing the parent data entry form to
   * `super`.
   */
  public JContractProductAdditionalBilling(DTODialogInfo dialogInfo, DataEntryFormIC dataEntryFormIC) {
    super(dialogInfo, dataEntryFormIC);
    setCurrentObject(new ContractProductAddBilling());
    if (hasWearerInventoryControl) {
      getObject().setContractProductWIC(new ContractProductWIC());
      loadSizeStar();
    }
  }

  /**
   * Loads the resource bundle only if it is still missing, because `initialize` and the label code
   * below read strings from it. The components must exist before the grid placement that follows.
   */
  @Override
  protected void jbInit() {
    if (res == null) {
      res = ABSResourceBundle.getBundle("ContractComponents_Res");
    }
    initialize();
    ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
    // Row counter for the header grid. The call that places the last cell of a row uses `index++`
    // so the next row starts below it; the header's last row ends without an increment because the
    // counter is reset for the outer grid.
    int index = 1;
    ABSGridBagPanel contractProductInfoPanel = new ABSGridBagPanel(getDialogInfo());
    /*Contract Product Panel*/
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
    /* end: Contract Product Panel */

    /* Billing Panel*/
    index = 1;
    // The header grid is nested as one cell spanning five columns, so its own row numbers do not
    // affect the outer grid, whose counter restarts at row 1.
    gridBagPanel.addComponent(contractProductInfoPanel, index++, 1, 5, 1);

    gridBagPanel.addFilledComponent(flAdditionalBillingSettings, index++, 1, 5, 1, GridBagConstraints.HORIZONTAL);
    gridBagPanel.addComponent(cbSeasonRelated, index, 1, 1, 1);
    gridBagPanel.addComponent(cmbSeasonType, index, 2, 1, 1);

    // The season row consumes its row number either way. When settlement is active, the FOC
    // checkbox does not exist, and the `else` increment keeps the following rows at the same
    // positions.
    if (!ssSettlementActive) {
      gridBagPanel.addComponent(cbShowFOCInv, index++, 3, 1, 1);
    } else {
      index++;
    }
    // Marks the label as belonging to the button group so it is announced with the rent options.
    JLabel lblChargeRent = new JLabel(res.getString("lblChargeRent"));
    lblChargeRent.setLabelFor(btnGroupChargeRent);
    gridBagPanel.addComponent(lblChargeRent, index, 1, 1, 1);

    // Rent option 1 shares a row with the new-only residual-value checkbox, and option 2 gets the
    // next row alone. Option 0 is the blank "none" entry and is not placed.
    gridBagPanel.addFilledComponent(btnGroupChargeRent.getRBButton(1), index, 2, 1, 1, GridBagConstraints.HORIZONTAL);
    gridBagPanel.addComponent(cbChargeResValueNewOnly, index++, 3, 1, 1);
    gridBagPanel.addFilledComponent(btnGroupChargeRent.getRBButton(2), index++, 2, 1, 1, GridBagConstraints.HORIZONTAL);
    gridBagPanel.addComponent(cbChargeWashInactiveSeason, index++, 2, 1, 1);
    JLabel lblResidualValueScheme = new JLabel(res.getString("lblResidualValueScheme"));
    lblResidualValueScheme.setLabelFor(cmbResidualValueScheme);
    gridBagPanel.addComponent(lblResidualValueScheme, index, 1, 1, 1);
    gridBagPanel.addComponent(cmbResidualValueScheme, index++, 2, 1, 1);
    /*Inventory Control*/
    gridBagPanel.addFilledComponent(flInventoryControl, index++, 1, 5, 1, GridBagConstraints.HORIZONTAL);
    gridBagPanel.addComponent(cbSystematicReplacement, index, 1, 1, 1);
    // Each placed replacement option sits in column 2 with its percentage field and a literal "%"
    // in column 3, wrapped in a left-aligned flow panel so the sign stays next to the field.
    gridBagPanel.addFilledComponent(btnGroupSystematicReplacement.getRBButton(1), index, 2, 1, 1, GridBagConstraints.HORIZONTAL);
    JPanel percOfSoilCountPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    percOfSoilCountPanel.add(txtPercOfSoilCount);
    percOfSoilCountPanel.add(new JLabel("%"));
    gridBagPanel.addComponent(percOfSoilCountPanel, index++, 3, 1, 1);
    gridBagPanel.addFilledComponent(btnGroupSystematicReplacement.getRBButton(2), index, 2, 1, 1, GridBagConstraints.HORIZONTAL);
    JPanel percOfCircInvPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    percOfCircInvPanel.add(txtPercOfCircInv);
    percOfCircInvPanel.add(new JLabel("%"));
    gridBagPanel.addComponent(percOfCircInvPanel, index++, 3, 1, 1);
    // Option 4 and the billed-quantity field are placed only under the same condition that creates
    // `txtPercOfBilledQty` in `initialize`.
    if (hasRAS && ssSettlementActive) {
      gridBagPanel.addFilledComponent(btnGroupSystematicReplacement.getRBButton(4), index, 2, 1, 1, GridBagConstraints.HORIZONTAL);
      JPanel percOfBilledQtyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      percOfBilledQtyPanel.add(txtPercOfBilledQty);
      percOfBilledQtyPanel.add(new JLabel("%"));
      gridBagPanel.addComponent(percOfBilledQtyPanel, index++, 3, 1, 1);
    }
    // `cmbChargeEvery` sits in its own small grid so its label stays next to it inside the single
    // column-2 cell.
    gridBagPanel.addComponent(cbDeliverSystematicRepl, index++, 2, 1, 1);
    ABSGridBagPanel chargeEveryPanel = new ABSGridBagPanel(getDialogInfo());
    JLabel lblChargeEvery = new JLabel(res.getString("lblChargeEvery"));
    lblChargeEvery.setLabelFor(cmbChargeEvery);
    chargeEveryPanel.addComponent(lblChargeEvery, 1, 1, 1, 1);
    chargeEveryPanel.addComponent(cmbChargeEvery, 1, 2, 1, 1);
    gridBagPanel.addComponent(chargeEveryPanel, index++, 2, 1, 1);
    // The additional-rent checkbox takes the current row without advancing the counter; the WIC
    // block advances it first.
    if (hasSRCRent) {
      gridBagPanel.addComponent(cbChargeAdditionalRent, index, 2, 1, 1);
    }
    /*Wearer Inventory Controls*/
    if (hasWearerInventoryControl) {
      // Moves below the row that may hold the additional-rent checkbox. Without this, the
      // five-column WIC heading would overlap that checkbox's cell.
      index++;
      initMiscellaneousPanelWIControl(index, gridBagPanel);
    }

    // Anchoring the grid to the north keeps it at its preferred height at the top instead of
    // stretching vertically.
    setLayout(new BorderLayout());
    add(gridBagPanel, BorderLayout.NORTH);
  }

  /**
   * Lays out the WIC heading, then two rows of checkbox, input and explanatory label. It returns
   * the next free row, though `jbInit` does not use the result.
   */
  private int initMiscellaneousPanelWIControl(int idx, ABSGridBagPanel panelMiscellaneous) {
    panelMiscellaneous.addFilledComponent(flWICWearerInvControl, idx++, 1, 5, 1, GridBagConstraints.HORIZONTAL);
    panelMiscellaneous.addComponent(cbMaximumInventoryControl, idx, 1);
    panelMiscellaneous.addComponent(txtMaximumInventoryControl, idx, 2);
    panelMiscellaneous.addFilledComponent(lblMaximumInventoryControl, idx++, 3, 2, 1, GridBagConstraints.HORIZONTAL);
    panelMiscellaneous.addComponent(cbCirculatingInventoryControl, idx, 1);

    // The circulating percentage field and its "%" sign share a nested grid so both fit in column
    // 2.
    ABSGridBagPanel percPanel = new ABSGridBagPanel(getDialogInfo());
    percPanel.addComponent(txtCirculatingInventoryControl, 1, 1);
    percPanel.addComponent(new JLabel("%"), 1, 2);
    panelMiscellaneous.addComponent(percPanel, idx, 2);

    panelMiscellaneous.addFilledComponent(lblCirculatingInventoryControl, idx++, 3, 2, 1, GridBagConstraints.HORIZONTAL);
    return idx;
  }

  /**
   * Creates every widget `jbInit` places, following the same conditions: the FOC checkbox exists
   * only without settlement, the billed-quantity field only with RAS and settlement, additional
   * rent only with the SRC rent license, and the WIC area only with its license.
   */
  private void initialize() {
    contractProductPanel = new ContractProductPanel();
    /*Billing Settings*/
    flAdditionalBillingSettings = new JABSFaddingLabel(res.getString("flAdditionalBillingSettings"), UIManager.getFont("FaddingLabel.font"));
    cbSeasonRelated = new JABSCheckBox();
    cbSeasonRelated.setText(res.getString("cbSeasonRelated"));
    // Toggling the season checkbox runs `actionSeasonRelated`, which cascades into
    // `actionSeasonType`.
    cbSeasonRelated.addActionListener(ev -> actionSeasonRelated());

    cmbSeasonType = SeasonTypeComboBox.createComboBox(getDialogInfo(), true);
    cmbSeasonType.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
    // The season type starts optional; `actionSeasonRelated` makes it required only while the
    // season checkbox is ticked.
    cmbSeasonType.setNotNull(false);
    cmbSeasonType.addActionListener(ev -> actionSeasonType());
    // Values 1 and 2 of this group become the record's seasonal rent; value 0 means no rent option
    // is chosen.
    btnGroupChargeRent = new ChargeRentRBGroup().createABSRBBtnGroup();
    if (!ssSettlementActive) {
      cbShowFOCInv = new JABSCheckBox();
      cbShowFOCInv.setText(res.getString("cbShowFOCInv"));
    }
    cbChargeResValueNewOnly = new JABSCheckBox();
    cbChargeResValueNewOnly.setText(res.getString("cbChargeResValueNewOnly"));
    cbChargeWashInactiveSeason = new JABSCheckBox();
    cbChargeWashInactiveSeason.setText(res.getString("cbChargeWashInactiveSeason"));
    cmbResidualValueScheme = ResidualValueSchemeComboBox.createComboBox(getDialogInfo());
    cmbResidualValueScheme.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
    cmbResidualValueScheme.setName("cmbResidualValueScheme");
    // Marked required, and `validateObject` additionally blocks saving with a warning while no
    // scheme is selected.
    cmbResidualValueScheme.setNotNull(true);

    flInventoryControl = new JABSFaddingLabel(res.getString("flInventoryControl"), UIManager.getFont("FaddingLabel.font"));
    cbSystematicReplacement = new JABSCheckBox();
    cbSystematicReplacement.setText(res.getString("cbSystematicReplacement"));
    cbSystematicReplacement.addActionListener(ev -> actionSystematicReplacement());
    btnGroupSystematicReplacement = new SystematicReplacementRBGroup().createABSRBBtnGroup();
    // Any property change whose source is the replacement group reruns `setSystematicReplacement`.
    // The enabled fields therefore follow the selected option even when the value is set in code.
    MyPropertyChangeListener rbGroupListener = new MyPropertyChangeListener();
    btnGroupSystematicReplacement.addPropertyChangeListener(rbGroupListener);
    txtPercOfSoilCount = new JABSRealTextField();
    // Six characters with two fixed fraction digits, bounded from 0 to 100, for example "12.50".
    txtPercOfSoilCount.setNoOfChars(6);
    txtPercOfSoilCount.setFractionDigits(2);
    txtPercOfSoilCount.useFixedFractionDigits(true);
    txtPercOfSoilCount.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtPercOfSoilCount.setMaxValue(100);
    txtPercOfSoilCount.setMinValue(0);
    txtPercOfCircInv = new JABSRealTextField();
    txtPercOfCircInv.setNoOfChars(6);
    txtPercOfCircInv.setFractionDigits(2);
    txtPercOfCircInv.useFixedFractionDigits(true);
    txtPercOfCircInv.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtPercOfCircInv.setMaxValue(100);
    txtPercOfCircInv.setMinValue(0);
    // Created only under the same RAS and settlement condition used in `jbInit`,
    // `mapObjectToScreen` and `mapScreenToObject`, which all guard their access to this field.
    if (hasRAS && ssSettlementActive) {
      txtPercOfBilledQty = new JABSRealTextField();
      txtPercOfBilledQty.setNoOfChars(6);
      txtPercOfBilledQty.setFractionDigits(2);
      txtPercOfBilledQty.useFixedFractionDigits(true);
      txtPercOfBilledQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
      txtPercOfBilledQty.setMinValue(0);
      txtPercOfBilledQty.setMaxValue(100);

    }
    cbDeliverSystematicRepl = new JABSCheckBox();
    cbDeliverSystematicRepl.setText(res.getString("cbDeliverSystematicRepl"));
    cbDeliverSystematicRepl.addActionListener(ev -> actionDeliverSystematicReplacement());
    // Builds the charge-frequency combo from a model with three options. Its selected option
    // becomes the record's SRC frequency.
    cmbChargeEvery = new SrcFrequencyComboBoxModel().createComboBox(getDialogInfo());
    cmbChargeEvery.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
    if (hasSRCRent) {
      cbChargeAdditionalRent = new JABSCheckBox();
      cbChargeAdditionalRent.setText(res.getString("cbChargeAdditionalRent"));
    }
    /*Init Compliancy*/
    compliancyLabelAdditionalBilling = new JABSProductCompliancyLabel(getDialogInfo());
    compliancyLabelAdditionalBilling.setOpaque(true);
    compliancyLabelAdditionalBilling.setBackground(ABSStyleProperties.freshBlue);
    compliancyLabelAdditionalBilling.setName("compliancyLabelAdditionalBilling");
    ABSGridBagPanelCompliancy billingGroup = new ABSGridBagPanelCompliancy(getDialogInfo(), IContractFields.FIELDS.BILLING_GROUP.getName());
    billingGroup.setLabelText(res.getString("lblBilling"));
    compliancyLabelAdditionalBilling.setCompliancyLabelFor(billingGroup);
    flAdditionalBillingSettings.getWestPanel().add(compliancyLabelAdditionalBilling);

    /*Wearer Inventory Control*/
    if (hasWearerInventoryControl) {
      initializeWearerInventoryControlsArea();
    }
  }

  /**
   * Builds the WIC section. The maximum field takes positive whole numbers of up to five
   * characters, and the circulating field takes positive values with two fixed decimals.
   */
  private void initializeWearerInventoryControlsArea() {
    flWICWearerInvControl = new JABSFaddingLabel(res.getString("lblWearerInventoryControl"), UIManager.getFont("FaddingLabel.font"));
    cbMaximumInventoryControl = new JABSCheckBox(res.getString("cbMaximumInventoryControl"));
    cbMaximumInventoryControl.setName("cbMaximumInventoryControl");
    cbCirculatingInventoryControl = new JABSCheckBox(res.getString("cbCirculatingInventoryControl"));
    cbCirculatingInventoryControl.setName("cbCirculatingInventoryControl");
    txtMaximumInventoryControl = new JABSNumberTextField();
    txtMaximumInventoryControl.setName("txtMaximumInventoryControl");
    txtMaximumInventoryControl.setPositive(true);
    txtMaximumInventoryControl.setNoOfChars(5);
    txtMaximumInventoryControl.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
    txtCirculatingInventoryControl = new JABSRealTextField();
    txtCirculatingInventoryControl.setNoOfChars(6);
    txtCirculatingInventoryControl.setFractionDigits(2);
    txtCirculatingInventoryControl.useFixedFractionDigits(true);
    txtCirculatingInventoryControl.setPositive(true);
    txtCirculatingInventoryControl.setName("txtCirculatingInventoryControl");
    txtCirculatingInventoryControl.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
    compliancyLabelWearerInventoryControl = new JABSProductCompliancyLabel(getDialogInfo());
    compliancyLabelWearerInventoryControl.setOpaque(true);
    compliancyLabelWearerInventoryControl.setBackground(ABSStyleProperties.freshBlue);
    compliancyLabelWearerInventoryControl.setName("compliancyLabelWearerInventoryControl");
    ABSGridBagPanelCompliancy wearerInventoryControlGroup = new ABSGridBagPanelCompliancy(getDialogInfo(), IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName());
    wearerInventoryControlGroup.setLabelText(res.getString("lblWearerInventoryControl"));
    compliancyLabelWearerInventoryControl.setCompliancyLabelFor(wearerInventoryControlGroup);
    // Links the WIC label back to this form as its parent compliancy object, in addition to the
    // group panel it describes.
    compliancyLabelWearerInventoryControl.setParentPresentationObjectForCompliancy(this);
    flWICWearerInvControl.getWestPanel().add(compliancyLabelWearerInventoryControl);
    lblMaximumInventoryControl = new JABSLabel(res.getString("lblControlMaximumInventory"));
    lblCirculatingInventoryControl = new JABSLabel(res.getString("lblControlCircInventoryAllowed"));
    // Item listeners react to selection changes of the two checkboxes, so each change re-enables
    // or resets its input field.
    cbMaximumInventoryControl.addItemListener(ev -> actionMaxInventoryControl());
    cbCirculatingInventoryControl.addItemListener(ev -> actionCircInventoryControl());
  }

  /**
   * Enables the season type only while the season checkbox is ticked and the form is accessible,
   * and requires it only while ticked. Unticking clears the selection, and the rent and wash
   * options are then re-derived from the result.
   */
  private void actionSeasonRelated() {
    boolean enabled = isAccessible();
    cmbSeasonType.setEnabled(enabled && cbSeasonRelated.isSelected());
    cmbSeasonType.setNotNull(cbSeasonRelated.isSelected());
    if (!cbSeasonRelated.isSelected()) {
      cmbSeasonType.setSelectedNullItem();
    }
    actionSeasonType();
  }

  /**
   * The rent options need a season type and a garment product; the wash-in-inactive-season option
   * needs only a season type. Whenever the wash checkbox ends up disabled (no season type, or form
   * read-only), the rent choice resets to 0 and the wash box is unticked.
   */
  private void actionSeasonType() {
    boolean enabled = isAccessible();
    btnGroupChargeRent.setEnabled(enabled && cmbSeasonType.getSelectedItem() != null && isProductGarment());
    cbChargeWashInactiveSeason.setEnabled(enabled && cmbSeasonType.getSelectedItem() != null);
    if (!cbChargeWashInactiveSeason.isEnabled()) {
      btnGroupChargeRent.setSelectedValue(0);
      cbChargeWashInactiveSeason.setSelected(false);
    }
  }

  /*Inventory Control*/
  private void actionSystematicReplacement() {
    // The replacement checkbox is enabled only for linen products that pass the
    // unique-item-service check. Option 1 and its soil-count field are blocked when the contract's
    // data says soil count is off, and otherwise follow the checkbox. With no contract data, they
    // follow the checkbox as well.
    boolean enabled = isAccessible();
    ContractProduct contractProduct = (ContractProduct) getParentObject();
    cbSystematicReplacement.setEnabled(enabled && isProductLinen() && isComponentEnabledForUIServiceModule(contractProduct.getProduct()));
    btnGroupSystematicReplacement.setEnabled(enabled && cbSystematicReplacement.isSelected());
    if (contractProduct != null && contractProduct.getDtoContractForContractProduct() != null) {
      if (!contractProduct.getDtoContractForContractProduct().isSoilCount()) {
        btnGroupSystematicReplacement.getRBButton(1).setEnabled(false);
        txtPercOfSoilCount.setEnabled(false);
      } else {
        btnGroupSystematicReplacement.getRBButton(1).setEnabled(enabled && cbSystematicReplacement.isSelected());
        txtPercOfSoilCount.setEnabled(enabled && cbSystematicReplacement.isSelected());

      }
    } else {
      btnGroupSystematicReplacement.getRBButton(1).setEnabled(enabled && cbSystematicReplacement.isSelected());
      txtPercOfSoilCount.setEnabled(enabled && cbSystematicReplacement.isSelected());
    }
    // Unticking resets the group to option 0. `setSystematicReplacement` then zeroes and disables
    // the percentage fields and clears the charge frequency.
    if (!cbSystematicReplacement.isSelected()) {
      btnGroupSystematicReplacement.setSelectedValue(0);
    }
    setSystematicReplacement();
  }

  /**
   * Charging additional rent makes sense only when a replacement option is chosen and delivery of
   * the replacement quantity is ticked. Both conditions plus accessibility must hold.
   */
  private void actionDeliverSystematicReplacement() {
    if (!hasSRCRent) {
      return;
    }
    boolean enabled = isAccessible();
    cbChargeAdditionalRent.setEnabled(enabled && btnGroupSystematicReplacement.getSelectedValue() != 0 && cbDeliverSystematicRepl.isSelected());
  }

  /**
   * Ticking enables the maximum field if the form is accessible. Unticking disables it and zeroes
   * it, so a saved 0 later reloads as unticked.
   */
  private void actionMaxInventoryControl() {
    if (!hasWearerInventoryControl) {
      return;
    }

    if (cbMaximumInventoryControl.isSelected()) {
      txtMaximumInventoryControl.setEnabled(isAccessible());
    } else {
      txtMaximumInventoryControl.setEnabled(false);
      txtMaximumInventoryControl.setValue(0L);
    }
  }

  /**
   * Ticking raises a value below the floor to 100, so the field never starts below the value
   * validation accepts; a value already at or above 100 is kept. Unticking disables the field and
   * zeroes it.
   */
  private void actionCircInventoryControl() {
    if (!hasWearerInventoryControl) {
      return;
    }

    if (cbCirculatingInventoryControl.isSelected()) {
      txtCirculatingInventoryControl.setEnabled(isAccessible());
      if (txtCirculatingInventoryControl.getValue() < MIN_VALUE_CIRC_INV_CONTROL) {
        txtCirculatingInventoryControl.setValue(MIN_VALUE_CIRC_INV_CONTROL);
      }
    } else {
      txtCirculatingInventoryControl.setEnabled(false);
      txtCirculatingInventoryControl.setValue(0.0);
    }
  }

  @Override
  protected void mapObjectToScreen(ContractProductAddBilling cpab) {
    // Maps nothing for a missing record, a missing parent, or a parent with a negative ID.
    ContractProduct contractProduct = (ContractProduct) getParentObject();
    if (cpab == null || contractProduct == null || contractProduct.getID() < 0) {
      return;
    }

    boolean enabled = isAccessible();
    contractProductPanel.mapObjectToPanel(contractProduct);
    cbSeasonRelated.setEnabled(enabled && isComponentEnabledForUIServiceModule(contractProduct.getProduct()));
    // In mode 1, stored season and rent values are ignored: the season is unticked and rent reset
    // to 0. In other modes, a stored season type ticks the checkbox and selects that type.
    if (getMode() != 1) {
      cbSeasonRelated.setSelected(cpab.getSeasonType() != null);
      if (cbSeasonRelated.isSelected()) {
        cmbSeasonType.refreshExtraObjectAndSelect(cpab.getSeasonType());
      } else {
        cmbSeasonType.setSelectedNullItem();
      }
    } else {
      cbSeasonRelated.setSelected(false);
      cmbSeasonType.setSelectedNullItem();
    }
    // Runs the season cascade before the rent and wash values are assigned below. Its reset of
    // those two would otherwise overwrite the loaded values.
    actionSeasonRelated();
    cmbSeasonType.setEnabled(enabled && cbSeasonRelated.isSelected());
    if (getMode() != 1) {
      btnGroupChargeRent.setSelectedValue(cpab.getSeasonalRent());
    } else {
      btnGroupChargeRent.setSelectedValue(0);
    }
    if (!ssSettlementActive) {
      if (isProductGarment()) {
        cbShowFOCInv.setSelected(cpab.isShowFOCRentOnInvoice());
        cbShowFOCInv.setVisible(true);
      } else {
        cbShowFOCInv.setVisible(false);
      }
    }
    // The record stores the new-only residual-value choice as an int, where 1 means ticked and any
    // other value unticked.
    cbChargeResValueNewOnly.setSelected(cpab.getResetRVUponReissue() == 1 ? true : false);
    setCbChargeResValueNewOnlyVisible();
    cbChargeWashInactiveSeason.setSelected(cpab.isChargeWashInactiveSeason());
    cmbResidualValueScheme.setSelectedItem(cpab.getResidualValueScheme());
    // The checkbox and option are set before `actionSystematicReplacement` because it derives the
    // enabled fields from them. It also zeroes the percentages through `setSystematicReplacement`,
    // so the stored percentages are assigned only afterwards.
    cbSystematicReplacement.setSelected(cpab.getSrcMethod() != 0);
    btnGroupSystematicReplacement.setSelectedValue(cpab.getSrcMethod());
    cbDeliverSystematicRepl.setSelected(cpab.isDeliverReplacementQty());
    actionSystematicReplacement();
    txtPercOfSoilCount.setValue(cpab.getSrcPercentageSoilCount());
    txtPercOfCircInv.setValue(cpab.getSrcPercentageInventory());
    if (hasRAS && ssSettlementActive) {
      txtPercOfBilledQty.setValue(cpab.getSrcPercentageBilledQty());
    }
    // The stored SRC frequency selects the matching option of the charge-frequency combo.
    cmbChargeEvery.setSelectedOption(cpab.getSrcFrequency());
    if (hasSRCRent) {
      cbChargeAdditionalRent.setSelected(cpab.getSrcChargeRent() == 1);
    }
    /* Init Compliancy*/
    initCompliancyDelegates(contractProduct);
    calculateCompliancy(contractProduct, cpab);
    compliancyDelegate.setContractCompliancyList(contractCompliancyList);
    setCompliancyDelegate(compliancyDelegate);
    compliancyLabelAdditionalBilling.refreshCompliancy();
    compliancyLabelAdditionalBilling.setContractProductGroup(contractProductBilling);
    compliancyLabelAdditionalBilling.setMode(compliancyDelegate.getMode());

    // WIC values are mapped only for garment products on contracts with wearer inventory control
    // set to 1. The enable step below still runs for every product under the license and disables
    // and clears the WIC checkboxes where controls do not apply.
    if (shouldUseWearerInventoryControls(contractProduct)) {
      mapObjectToScreenWearerInventoryControl(cpab.getContractProductWIC(), contractProduct);
    }
    if (hasWearerInventoryControl) {
      cpab.setProduct(contractProduct.getProduct());
      enableWearerInventoryControls(contractProduct);
    }
  }

  @Override
  protected void mapScreenToObject(ContractProductAddBilling cpab) {
    if (cpab == null) {
      return;
    }
    ContractProduct contractProduct = (ContractProduct) getParentObject();
    // Requires a parent contract product; its contract is copied onto the record before the widget
    // values.
    cpab.setContract(contractProduct.getContract());
    // An unticked season leaves the combo on its null item, which clears the record's season type.
    cpab.setSeasonType((SeasonType) cmbSeasonType.getSelectedItem());
    cpab.setSeasonalRent(btnGroupChargeRent.getSelectedValue());
    if (!ssSettlementActive) {
      cpab.setShowFOCRentOnInvoice(cbShowFOCInv.isSelected());
    }
    cpab.setResetRVUponReissue(cbChargeResValueNewOnly.isSelected() ? 1 : 0);
    cpab.setChargeWashInactiveSeason(cbChargeWashInactiveSeason.isSelected());
    cpab.setResidualValueScheme((ResidualValueScheme) cmbResidualValueScheme.getSelectedItem());
    // The replacement method depends on the billing method fetched from the billing screen, so it
    // is set through this helper rather than read straight from the group.
    setSrcMethodBasedOnBillingMethod(cpab, contractProduct);
    // The percentages come from `double` field values and are narrowed to `float` for the record.
    cpab.setSrcPercentageSoilCount((float) txtPercOfSoilCount.getValue());
    cpab.setSrcPercentageInventory((float) txtPercOfCircInv.getValue());
    if (hasRAS && ssSettlementActive) {
      cpab.setSrcPercentageBilledQty((float) txtPercOfBilledQty.getValue());
    }
    cpab.setDeliverReplacementQty(cbDeliverSystematicRepl.isSelected());
    cpab.setSrcFrequency(cmbChargeEvery.getSelectedOption());
    if (hasSRCRent) {
      cpab.setSrcChargeRent(cbChargeAdditionalRent.isSelected() ? 1 : 0);
    }
    // The billing compliancy rule is taken from the label only when the inherited delegate has
    // been set, which happens in `mapObjectToScreen`.
    if (delegate != null) {
      cpab.setCompliancyRule(compliancyLabelAdditionalBilling.getCompliancyRule(IContractFields.FIELDS.BILLING_GROUP.getName()));
    }
    // The WIC child is written only when wearer inventory control applies. If the object has no
    // child, a new one is attached to cpab before it is filled.
    if (shouldUseWearerInventoryControls(contractProduct)) {
      if (cpab.getContractProductWIC() == null) {
        cpab.setContractProductWIC(new ContractProductWIC(contractProduct.getID()));
      }
      mapScreenToObjectWearerInventoryControl(cpab.getContractProductWIC(), contractProduct);
    }
  }

  /**
   * Copies the maximum as an int and the circulating percentage unchanged into the given WIC
   * child. The compliancy rule is copied only after a WIC delegate has been built by a screen
   * mapping.
   */
  private void mapScreenToObjectWearerInventoryControl(ContractProductWIC contractProductWIC, ContractProduct cp) {
    if (contractProductWIC == null) {
      contractProductWIC = new ContractProductWIC(cp.getID());
    }
    contractProductWIC.setControlMaxInventory((int) txtMaximumInventoryControl.getValue());
    contractProductWIC.setControlCircInventoryPerc(txtCirculatingInventoryControl.getValue());
    if (compliancyDelegateWIC != null) {
      contractProductWIC.setCompliancyRule(compliancyLabelWearerInventoryControl.getCompliancyRule(IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName()));
    }
  }

  /**
   * Values are written before the checkboxes are set, so a checkbox change fired here acts on the
   * loaded numbers. A maximum above 0 ticks the maximum box, and a percentage at or above 100
   * ticks the circulating box. The WIC delegate must already exist, because its mode is read here.
   */
  private void mapObjectToScreenWearerInventoryControl(ContractProductWIC contractProductWIC, ContractProduct cp) {
    txtMaximumInventoryControl.setValue(contractProductWIC.getControlMaxInventory());
    txtCirculatingInventoryControl.setValue(contractProductWIC.getControlCircInventoryPerc());
    cbMaximumInventoryControl.setSelected(contractProductWIC.getControlMaxInventory() > 0);
    cbCirculatingInventoryControl.setSelected(contractProductWIC.getControlCircInventoryPerc() >= MIN_VALUE_CIRC_INV_CONTROL);
    /* Init Compliancy*/
    compliancyLabelWearerInventoryControl.refreshCompliancy();
    compliancyLabelWearerInventoryControl.setContractProductGroup(contractProductWIC);
    compliancyLabelWearerInventoryControl.setMode(compliancyDelegateWIC.getMode());
    calculateCompliancyWIC(cp, contractProductWIC);
    compliancyDelegateWIC.setContractCompliancyList(contractCompliancyListWIC);
    compliancyLabelWearerInventoryControl.setDelegate(compliancyDelegateWIC);
    // Records the WIC label with its current compliancy in the inherited label registry.
    registeredLabels.put(compliancyLabelWearerInventoryControl, compliancyLabelWearerInventoryControl.getCompliancy());
  }

  /**
   * Example: with billing method 6, a product whose auto-replacement is 2.5 gets method 4 and one
   * with 0 gets method 0, regardless of the checkbox. With any other cached method, including 0, a
   * ticked checkbox on option 2 gives 2 and an unticked one gives 0.
   */
  private void setSrcMethodBasedOnBillingMethod(ContractProductAddBilling cpab, ContractProduct cp) {
    retrieveBillingMethodFromBillingScreen();
    if (billingMethod > 0) {
      if (billingMethod != 6) {
        cpab.setSrcMethod(cbSystematicReplacement.isSelected() ? btnGroupSystematicReplacement.getSelectedValue() : 0);

      } else {
        cpab.setSrcMethod(cp != null && cp.getProduct() != null && cp.getProduct().getAutoReplacement() > 0.0 ? 4 : 0);
      }
    } else {
      cpab.setSrcMethod(cbSystematicReplacement.isSelected() ? btnGroupSystematicReplacement.getSelectedValue() : 0);
    }
  }

  /**
   * True only when the parent contract product has a product whose merchandise type is 2. A
   * missing parent or product yields false.
   */
  private boolean isProductGarment() {
    ContractProduct contractProduct = (ContractProduct) getParentObject();
    return contractProduct != null && contractProduct.getProduct() != null
            && contractProduct.getProduct().getTypeOfMerchandise() == 2;
  }

  /**
   * True only when the parent contract product has a product whose merchandise type is 1. A
   * missing parent or product yields false.
   */
  private boolean isProductLinen() {
    ContractProduct contractProduct = (ContractProduct) getParentObject();
    return contractProduct != null && contractProduct.getProduct() != null
            && contractProduct.getProduct().getTypeOfMerchandise() == 1;
  }

  /**
   * Reacts to values the billing screen publishes under component names. Each value is first
   * recorded as the related value for the affected widget. A temporary event stops after recording
   * and returns from the whole method, so later blocks in the same call do not run.
   */
  @Override
  public void componentValueChanged(ComponentValueChangedEvent evt) {
    if ("ContractProductBilling.BillingMethod".equals(evt.getComponentName()) && evt.getNewValue() != null) {
      if (!ssSettlementActive) {
        setInitialValue(cbShowFOCInv, "ContractProductBilling.BillingMethod", evt.getNewValue());
      }
      setInitialValue(cbChargeResValueNewOnly, "ContractProductBilling.BillingMethod", evt.getNewValue());
      if (evt.isTemporary()) {
        return;
      }
      // For a final billing-method change, the FOC availability and the new-only checkbox
      // visibility are re-evaluated and the billing method is cached for save and validation.
      setCbShowFOCInvEnabled();
      setCbChargeResValueNewOnlyVisible();
      retrieveBillingMethodFromBillingScreen();
    }
    if (!ssSettlementActive) {
      if ("ContractProductBilling.InventoryBillingType".equals(evt.getComponentName()) && evt.getNewValue() != null) {
        setInitialValue(cbShowFOCInv, "ContractProductBilling.InventoryBillingType", evt.getNewValue());
        if (evt.isTemporary()) {
          return;
        }
        setCbShowFOCInvEnabled();
      }
      if ("ContractProductBilling.PriceUsage".equals(evt.getComponentName()) && evt.getNewValue() != null) {
        setInitialValue(cbShowFOCInv, "ContractProductBilling.PriceUsage", evt.getNewValue());
        if (evt.isTemporary()) {
          return;
        }
        setCbShowFOCInvEnabled();
      }
    }
    // Under the BM6 license, a new BM6 residual scheme from the billing screen is recorded and,
    // for final events, applied through `setResidualValue`.
    if (hasBillingMethod6
            && "ContractProductBilling.ResidualValueSchemeBM6".equals(evt.getComponentName())
            && evt.getNewValue() != null) {
      setInitialValue(cmbResidualValueScheme, "ContractProductBilling.ResidualValueSchemeBM6", evt.getNewValue());
      if (evt.isTemporary()) {
        return;
      }
      setResidualValue();
    }
  }

  /**
   * Only a positive related value replaces the cached billing method. Null or 0 keeps the last
   * known value, which starts at 0.
   */
  private void retrieveBillingMethodFromBillingScreen() {
    Integer billMethod = (Integer) this.getRelatedValueForComponent(cbChargeResValueNewOnly, "ContractProductBilling.BillingMethod");
    if (billMethod != null && billMethod > 0) {
      billingMethod = billMethod;
    }
  }

  /**
   * Applies the billing screen's BM6 scheme to the combo only while the related billing method is
   * exactly 6. Otherwise the user's choice stays.
   */
  private void setResidualValue() {
    Integer billMethod = (Integer) this.getRelatedValueForComponent(cbChargeResValueNewOnly, "ContractProductBilling.BillingMethod");
    if (billMethod != null && billMethod > 0 && ((int) billMethod) == 6) {
      cmbResidualValueScheme.setSelectedItem(this.getRelatedValueForComponent(cmbResidualValueScheme, "ContractProductBilling.ResidualValueSchemeBM6"));
    }
  }

  /**
   * Example: billing method 3, inventory billing 1 and price usage 2 enable the box. Price usage
   * 3, or any missing value, disables it and unticks it, so a hidden choice is not saved.
   */
  private void setCbShowFOCInvEnabled() {
    if (ssSettlementActive) {
      return;
    }
    boolean enabled = isAccessible();
    Integer billMethod = (Integer) this.getRelatedValueForComponent(cbShowFOCInv, "ContractProductBilling.BillingMethod");
    Integer inventoryBilling = (Integer) this.getRelatedValueForComponent(cbShowFOCInv, "ContractProductBilling.InventoryBillingType");
    Integer priceUsage = (Integer) this.getRelatedValueForComponent(cbShowFOCInv, "ContractProductBilling.PriceUsage");
    cbShowFOCInv.setEnabled(enabled && billMethod != null && ((int) billMethod == 3)
            && inventoryBilling != null && ((int) inventoryBilling == 1) && priceUsage != null && ((int) priceUsage != 3));

    if (!cbShowFOCInv.isEnabled()) {
      cbShowFOCInv.setSelected(false);
    }
  }

  /**
   * Visible only when the system setting equals 1, the billing method is known and not 5, and the
   * product is a garment. A null billing method hides it.
   */
  private void setCbChargeResValueNewOnlyVisible() {
    Integer billMethod = (Integer) this.getRelatedValueForComponent(cbChargeResValueNewOnly, "ContractProductBilling.BillingMethod");
    cbChargeResValueNewOnly.setVisible(ssPlpcResetRvOnReissue == 1 && billMethod != null && (int) billMethod != 5 && isProductGarment());
  }

  /**
   * Every option zeroes all percentage fields, so switching options discards typed percentages.
   * Only the field belonging to the chosen option is enabled: option 1 soil count, option 2
   * circulating inventory, option 4 billed quantity. Option 3 enables none of them.
   */
  private void setSystematicReplacement() {
    boolean enabled = isAccessible();
    switch (btnGroupSystematicReplacement.getSelectedValue()) {
      case 0: {
        txtPercOfSoilCount.setEnabled(false);
        txtPercOfSoilCount.setValue(0.0);
        txtPercOfCircInv.setEnabled(false);
        txtPercOfCircInv.setValue(0.0);
        if (hasRAS && ssSettlementActive) {
          txtPercOfBilledQty.setEnabled(false);
          txtPercOfBilledQty.setValue(0.0);
        }
        // With no option chosen, everything is disabled. The charge frequency is cleared only when
        // the replacement checkbox is unticked as well.
        cbDeliverSystematicRepl.setEnabled(false);
        cmbChargeEvery.setEnabled(false);
        if (hasSRCRent) {
          cbChargeAdditionalRent.setEnabled(false);
        }
        if (!cbSystematicReplacement.isSelected()) {
          cmbChargeEvery.setSelectedNullItem();
        }
        break;
      }
      case 1: {
        txtPercOfSoilCount.setEnabled(enabled);
        txtPercOfSoilCount.setValue(0.0);
        txtPercOfCircInv.setEnabled(false);
        txtPercOfCircInv.setValue(0.0);
        if (hasRAS && ssSettlementActive) {
          txtPercOfBilledQty.setEnabled(false);
          txtPercOfBilledQty.setValue(0.0);
        }
        cbDeliverSystematicRepl.setEnabled(enabled);
        // Soil-count replacement has no charge frequency, so the combo is disabled and emptied.
        // This keeps the frequency check in `validateObject` from firing.
        cmbChargeEvery.setEnabled(false);
        cmbChargeEvery.setSelectedItem(null);
        if (hasSRCRent) {
          cbChargeAdditionalRent.setEnabled(enabled && cbDeliverSystematicRepl.isSelected());
        }
        break;
      }
      case 2: {
        txtPercOfSoilCount.setEnabled(false);
        txtPercOfSoilCount.setValue(0.0);
        txtPercOfCircInv.setEnabled(enabled);
        txtPercOfCircInv.setValue(0.0);
        if (hasRAS && ssSettlementActive) {

          txtPercOfBilledQty.setEnabled(false);
          txtPercOfBilledQty.setValue(0.0);
        }
        cbDeliverSystematicRepl.setEnabled(enabled);
        // Circulating-inventory replacement needs a frequency, and validation demands one while
        // the combo is enabled.
        cmbChargeEvery.setEnabled(enabled);
        if (hasSRCRent) {
          cbChargeAdditionalRent.setEnabled(enabled && cbDeliverSystematicRepl.isSelected());
        }
        break;
      }
      case 3: {
        txtPercOfSoilCount.setEnabled(false);
        txtPercOfSoilCount.setValue(0.0);
        txtPercOfCircInv.setEnabled(false);
        txtPercOfCircInv.setValue(0.0);
        if (hasRAS && ssSettlementActive) {
          txtPercOfBilledQty.setEnabled(false);
          txtPercOfBilledQty.setValue(0.0);
        }
        cbDeliverSystematicRepl.setEnabled(enabled);
        cmbChargeEvery.setEnabled(enabled);
        if (hasSRCRent) {
          cbChargeAdditionalRent.setEnabled(enabled && cbDeliverSystematicRepl.isSelected());
        }
        break;
      }
      case 4: {
        txtPercOfSoilCount.setEnabled(false);
        txtPercOfSoilCount.setValue(0.0);
        txtPercOfCircInv.setEnabled(false);
        txtPercOfCircInv.setValue(0.0);
        if (hasRAS && ssSettlementActive) {
          txtPercOfBilledQty.setEnabled(enabled);
          txtPercOfBilledQty.setValue(0.0);
        }
        // Billed-quantity replacement disables the delivery checkbox, but the additional-rent
        // option still follows that checkbox's current state.
        cbDeliverSystematicRepl.setEnabled(false);
        cmbChargeEvery.setEnabled(true);
        if (hasSRCRent) {
          cbChargeAdditionalRent.setEnabled(enabled && cbDeliverSystematicRepl.isSelected());
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Most enable decisions in this form are combined with this result, so a read-only form leaves
   * those controls disabled.
   */
  private boolean isAccessible() {
    // access level 1 and mode 3 leave the form read-only
    return getAccessLevel() != 1
            && getMode() != 3;
  }

  /**
   * Radio model for the rent options. Label index 0 is empty and stands for "none", so values 1
   * and 2 match the two buttons `jbInit` places.
   */
  public static class ChargeRentRBGroup extends ABSRBBtnGroupModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");

    public ChargeRentRBGroup() {
      super.configureABSRBBtnGroup(false, new String[]{
        "",
        res.getString("rbChargeRentActiveSeasonOnly"),
        res.getString("rbChargeRentActiveAndInactiveSeason")
      });
    }
  }

  /**
   * Radio model whose values 0 to 4 are stored as the SRC method: 0 none, 1 soil count, 2
   * circulating inventory, 3 fixed quantity, 4 billed quantity.
   */
  public static class SystematicReplacementRBGroup extends ABSRBBtnGroupModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");

    public SystematicReplacementRBGroup() {
      super.configureABSRBBtnGroup(false, new String[]{
        "",
        res.getString("rbPercentageSoilCount"),
        res.getString("rbPercentageCircInv"),
        res.getString("rbFixedQuantity"),
        res.getString("rbPercentageBilledQty")
      });
    }
  }

  /**
   * Option model behind the charge-frequency combo, with three entries built from resource
   * strings.
   */
  public static class SrcFrequencyComboBoxModel extends ABSRBBtnGroupModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");

    public SrcFrequencyComboBoxModel() {
      super.configureABSRBBtnGroup(new String[]{
        res.getString("rbEveryDelivery"),
        res.getString("rbEveryWeekFirstDelivery"),
        res.getString("rbEveryWeekLastDelivery")
      });
    }
  }

  /**
   * Routes property changes of the replacement group to `setSystematicReplacement`. Events from
   * other sources are ignored.
   */
  private class MyPropertyChangeListener implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getSource() == btnGroupSystematicReplacement) {
        setSystematicReplacement();
      }
    }
  }

  /**
   * Always builds the billing delegate, and builds the WIC delegate only under the license. The
   * WIC mapping code reads that delegate, so it must not run without it.
   */
  protected void initCompliancyDelegates(ContractProduct cp) {
    compliancyDelegate = new CompliancyDelegate();
    initCompliancyDelegate(cp, compliancyDelegate);
    if (hasWearerInventoryControl) {
      compliancyDelegateWIC = new CompliancyDelegate();
      initCompliancyDelegate(cp, compliancyDelegateWIC);
    }
  }

  /**
   * Gives the delegate the parent's contract and this form's current access level and mode, which
   * the compliancy labels later read back.
   */
  protected void initCompliancyDelegate(ContractProduct cp, CompliancyDelegate compliancyDelegate) {
    compliancyDelegate.setContract(cp.getContract());
    compliancyDelegate.setAccessLevel(getAccessLevel());
    compliancyDelegate.setMode(getMode());
  }

  /**
   * Builds one compliancy entry from the contract and the record's rule, with the first contract
   * attribute whose internal name matches the billing group. A failed attribute lookup is
   * reported, but the entry is still added. Customer compliancy data is then fetched by the
   * record's ID; a failure there is reported and leaves the delegate's data unset.
   */
  protected void calculateCompliancy(ContractProduct cp, ContractProductAddBilling po) {
    try {
      contractCompliancyList = new ArrayList<ContractCompliancy>(1);
      ContractCompliancy cc = new ContractCompliancy();
      cc.setContract(cp.getContract());
      cc.setCompliancyRule(po.getCompliancyRule());
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("internalName",
                      SelectionCriteria.LIKE,
                      IContractFields.FIELDS.BILLING_GROUP.getName(),
                      SelectionCriteria.AND);

      try {
        List<ContractAttribute> caList = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, ContractAttribute.class);
        if (!caList.isEmpty()) {
          cc.setContractAttribute(caList.get(0));
        }
      } catch (ServerArchipelException e) {
        ExceptionHandler.handle(e);
      }
      contractCompliancyList.add(cc);
      List<DTOCustomerContractCompliancy> customersList = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerAddBillingCompliancyForContractProduct(po.getID());
      compliancyDelegate.setData(customersList);
    } catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Same steps for the WIC group. The customer data is fetched by the contract product's ID rather
   * than by the record's ID.
   */
  protected void calculateCompliancyWIC(ContractProduct cp, ContractProductWIC cpWIC) {
    try {
      contractCompliancyListWIC = new ArrayList<>();
      ContractCompliancy cc = new ContractCompliancy();
      cc.setContract(cp.getContract());
      cc.setCompliancyRule(cpWIC.getCompliancyRule());
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("internalName",
                      SelectionCriteria.LIKE,
                      IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName(),
                      SelectionCriteria.AND);

      try {
        List<ContractAttribute> caList = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, ContractAttribute.class);
        if (!caList.isEmpty()) {
          cc.setContractAttribute(caList.get(0));
        }
      } catch (ServerArchipelException e) {
        ExceptionHandler.handle(e);
      }
      contractCompliancyListWIC.add(cc);
      List<DTOCustomerContractCompliancy> customersList
              = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerWearerInventoryControlCompliancyForContractProduct(cp.getID());
      compliancyDelegateWIC.setData(customersList);
    } catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Example: loaded maximum 10, entered 12 gives true; entered 10 or 0 gives false.
   */
  private boolean hasControlMaxInventoryChanged() {
    return txtMaximumInventoryControl.getValue() > 0 && prevControlMaxInventory != txtMaximumInventoryControl.getValue();
  }

  /**
   * False only when the unique-item-service license is on and the product's unique item service
   * has type 1. A null product or null service counts as enabled.
   */
  private boolean isComponentEnabledForUIServiceModule(Product prod) {
    return !hasUNIQUEITEMSERVICE
            || prod == null
            || prod.getUniqueItemService() == null
            || prod.getUniqueItemService().getType() != 1;
  }

  /**
   * ID -1 returns a new record without contacting the server. Server errors are only logged: a
   * failed record load returns the new record built with the requested ID, and a failed billing
   * load leaves the previous billing row in place.
   */
  @Override
  public ContractProductAddBilling load(long oID, boolean logNoDataFound) throws Exception {
    ContractProductAddBilling contractProductAddBilling;
    contractProductAddBilling = new ContractProductAddBilling(oID);
    if (oID == -1) {
      return contractProductAddBilling;
    }
    try {
      contractProductAddBilling = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).loadContractProductAddBilling(oID, logNoDataFound);
      this.contractProductBilling = ProxyAppServer.getInstance()
              .getApplicationAccessMgr(getDialogInfo()).genericLoad(oID, ContractProductBilling.class, logNoDataFound);

    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, "");
    }
    // Captures the loaded maximum for change detection, using 0 when there is no WIC child, and
    // clears the exceeding flag from any earlier validation.
    if (hasWearerInventoryControl) {
      prevControlMaxInventory = contractProductAddBilling != null && contractProductAddBilling.getContractProductWIC() != null
              ? contractProductAddBilling.getContractProductWIC().getControlMaxInventory() : 0;
      existsInventoryExceedingControlMax = false;
    }
    return contractProductAddBilling;
  }

  @Override
  public void store() throws Exception {
    // Sends the current record together with the flag set during validation. Calling this without
    // validation sends the value left by the last `load` or validation.
    ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractProductAddBilling(getCurrentObject(), existsInventoryExceedingControlMax);
  }

  /**
   * Checks run in order, and the first failure stops with a message: residual scheme present, a
   * frequency chosen when replacement is on and the combo is enabled, and a replacement option
   * chosen when the checkbox is ticked. The duplicate-billing check and the WIC checks follow.
   */
  @Override
  protected boolean validateObject() {
    if (!super.validateObject()) {
      return false;
    }
    if (cmbResidualValueScheme.getSelectedItem() == null) {
      JOptionPane.showMessageDialog(this, res.getString("msgNoContractProductBillingDefined"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
      return false;
    }

    if (cbSystematicReplacement.isSelected() && cmbChargeEvery.isEnabled() && cmbChargeEvery.getSelectedItem() == null) {
      JOptionPane.showMessageDialog(this, res.getString("msgChargeMustBeFilled"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (cbSystematicReplacement.isSelected() && btnGroupSystematicReplacement.getSelectedValue() == 0) {
      JOptionPane.showMessageDialog(this, res.getString("msgbtnGroupSystematicReplacementShouldBeChecked"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    ContractProduct cp = (ContractProduct) getParentObject();
    try {
      // If the server reports another billing for this contract product and the user does not
      // confirm, the contract product is deleted, the surrounding tree dialog is closed and saving
      // stops. A server error here is reported and validation continues.
      if (ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).existsAnotherProductContractBilling(cp, this.billingMethod)) {
        if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, res.getString("mgsCannotSaveAnotherContractProduct"), res.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION)) {
          ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(cp.getID(), ContractProduct.class);
          ((TreeDialog) this.getParentDataEntryForm()).justClose();
          return false;
        }
      }
    } catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
    }

    // Without the WIC license, passing the earlier checks is enough.
    return !hasWearerInventoryControl || validateWearerInventoryControls(cp);
  }

  /**
   * Skips all checks when WIC does not apply. An enabled maximum must be above 0 and an enabled
   * circulating percentage at least 100. The exceeding-inventory check only shows an information
   * message; validation still succeeds, and the stored flag is sent with `store`.
   */
  private boolean validateWearerInventoryControls(ContractProduct contractProduct) {
    if (!shouldUseWearerInventoryControls(contractProduct)) {
      return true;
    }
    if (txtMaximumInventoryControl.isEnabled()
            && txtMaximumInventoryControl.getValue() <= 0) {
      JOptionPane.showMessageDialog(this, res.getString("msgMaximumInventoryControlPositive"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (txtCirculatingInventoryControl.isEnabled()
            && txtCirculatingInventoryControl.getValue() < MIN_VALUE_CIRC_INV_CONTROL) {
      JOptionPane.showMessageDialog(this, res.getString("msgCirculatingInventoryControlPositive"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // The server is asked only when a new positive maximum was entered and the contract product
    // uses the size star definition. The query uses the contract, product and finishing method IDs
    // with the new maximum.
    if (hasControlMaxInventoryChanged()
            && contractProduct.getSizeDefinition() != null
            && contractProduct.getSizeDefinition().getID() == sizeStarID) {
      existsInventoryExceedingControlMax = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
              .hasContractInventoryExceedingControlMax(contractProduct.getContract().getID(),
                                                       contractProduct.getProduct().getID(),
                                                       contractProduct.getFinishingMethod().getID(),
                                                       (int) txtMaximumInventoryControl.getValue());
      if (existsInventoryExceedingControlMax) {
        JOptionPane.showMessageDialog(this, res.getString("msgWearerInvControlWarning") + "\n"
                + res.getString("msgWearerInvControlWarning2"), res.getString("msgWarning"), JOptionPane.INFORMATION_MESSAGE);
      }
    }
    return true;
  }

  /**
   * WIC applies only with the license, a garment product and contract data whose wearer inventory
   * control equals 1. A missing DTO yields false.
   */
  private boolean shouldUseWearerInventoryControls(ContractProduct contractProduct) {
    if (hasWearerInventoryControl && isProductGarment()) {
      DTOContractForContractProduct dto = contractProduct.getDtoContractForContractProduct();
      return dto != null && dto.getWearerInventoryControl() == 1;
    } else {
      return false;
    }
  }

  /**
   * Where WIC does not apply, both checkboxes are unticked. The two action handlers are then
   * called directly, so the input fields are disabled and zeroed even if no item event fired.
   */
  private void enableWearerInventoryControls(ContractProduct contractProduct) {
    if (!hasWearerInventoryControl) {
      return;
    }
    boolean enable = shouldUseWearerInventoryControls(contractProduct);
    cbMaximumInventoryControl.setEnabled(isAccessible() && enable);
    cbCirculatingInventoryControl.setEnabled(isAccessible() && enable);
    compliancyLabelWearerInventoryControl.setEnabled(enable);
    if (!enable) {
      cbMaximumInventoryControl.setSelected(false);
      cbCirculatingInventoryControl.setSelected(false);
    }
    actionMaxInventoryControl();
    actionCircInventoryControl();
  }

  /**
   * Runs from the constructor. A failure is reported through the exception handler and leaves
   * `sizeStarID` unchanged.
   */
  private void loadSizeStar() {
    try {
      sizeStarID = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getSizeDefinitionStar().getID();
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }
}
