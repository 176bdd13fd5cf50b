/*
 * Edits one ReasonCode record in a Swing form. initialize and jbInit build the controls and tabs,
 * and addListeners wires the rules that link one field to another. mapObjectToScreen and
 * mapScreenToObject copy values between the record and the controls, while validateObject, load,
 * store, create and remove go to the garment manager through ProxyAppServer. Which controls exist
 * is decided once in initialize from license-module flags and system settings, above all
 * settlementActive, which adds a billing-adjustment tab; controls left out stay null, so every
 * later use repeats the same guard. Item listeners keep the selected radio indices in
 * triggerSelected, levelSelected and billingTriggerSelected, and two preventReEnter flags stop
 * listener chains while many boxes are cleared at once.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.garment.ExtStockTransType;
import obvatia.bl.garment.OrderPriority;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ReasonLinkToRagReason;
import obvatia.bl.garment.StockroomsPerReasonCode;
import obvatia.bl.scan.RagReason;
import obvatia.forms.scan.RagReasonComboBox;
import obvatia.models.garment.ReasoncodeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JReasonCode extends JABSPresentationObject {
	/**
	 * Resource key for the trigger labels of both inventory layouts and for the billing-trigger
	 * label.
	 */
	private static final String TRIGGERS = "Triggers";
	/**
	 * Bundle "ReasonCode_Res", loaded first in initialize; every label, message and
	 * billing-trigger text comes from it, so nothing may read res before initialize has run.
	 */
	private transient ABSResourceBundle res;
	private JLabel lblCode;
	private JABSStringTextField txtCode;
	private JLabel lblDescription;
	private JABSDescriptionField txtDescription;
	private JLabel lblReasonGroup;
	private JABSStringTextField txtReasonGroup;
	private JLabel lblSortAddress;
	private JABSStringTextField txtSortAddress;

	/**
	 * Splits the form into two designs. When true, the billing tab, level and billing-trigger
	 * controls exist and cbReasonForInventoryAdj is visible. When false, those billing controls
	 * stay null and the inventory box is hidden and pre-ticked.
	 */
	@SystemSettingValue(settingCode = "SETTLEMENTACTIVE")
	private boolean settlementActive;

	/**
	 * Tabs built in jbInit, in this order: the first tab, billing when settlement is active,
	 * foreign descriptions when more than one language is configured, external stock, dialogs and
	 * stockrooms.
	 */
	protected JTabbedPane tab;
	/**
	 * mapObjectToScreen fills this grid; mapScreenToObject writes it back before adding the main
	 * description.
	 */
	protected JABSDescriptionsGrid descriptionsGrid;

	// Inventory Adjustment Reason
	private JABSFaddingLabel titleInventory;
	private JLabel lblSelectable;
	/**
	 * Master switch for the inventory part. ChangeListenerInventory clears and disables the
	 * inventory controls when it is unticked, and InventoryCheckboxEnabler ticks it again when a
	 * scope or charge box changes.
	 */
	private JABSCheckBox cbReasonForInventoryAdj;
	/**
	 * True only while ChangeListenerInventory clears the inventory controls. During that time
	 * InventoryCheckboxEnabler does not re-tick cbReasonForInventoryAdj and RBItemListenerTriggers
	 * returns at once, so the clearing does not undo itself.
	 */
	private boolean preventReEnterFromInventoryCombo;
	private JABSCheckBox cbLinenReason;
	private JABSCheckBox cbGarmentReason;

	private JABSCheckBox cbInternetSelectable;
	private JABSCheckBox cbOrPAckReason;
	private JABSCheckBox cbForResidentialServices;

	private JABSFaddingLabel lblTriggersF;

	private JLabel lblTriggers;
	/**
	 * Inventory trigger buttons indexed by trigger number; the saved inventory trigger is the
	 * index of the selected button. The layouts here use index 11, so
	 * ReasoncodeTableModel.getTriggerLength must be at least 12, and no layout in this class
	 * places index 7 or 8.
	 */
	private JABSRadioButton[] rbTriggers;

	/**
	 * Extra member of the trigger group that is never placed in a panel; selecting it deselects
	 * every visible trigger, which is how the inventory section is cleared.
	 */
	private JABSRadioButton rbTriggerDummy;
	private JLabel lblGarmOrdering;
	private JLabel lblSettlement;
	private JLabel lblForSpecialOrder;
	/**
	 * Index of the selected trigger as kept by RBItemListenerTriggers, or -1 after clearing.
	 * mapScreenToObject saves it only while cbReasonForInventoryAdj is ticked and saves 0
	 * otherwise.
	 */
	private int triggerSelected;

	private JABSFaddingLabel lblInvoiceCategory;
	/**
	 * Invoice-category buttons, laid out and read only for BNL without settlement; in every other
	 * case mapObjectToScreen shows value 0.
	 */
	private ABSRBBtnGroup rbInvoiceCategory;

	private JLabel lblReasonFor;
	private JABSFaddingLabel lblReasonForF;

	private JABSCheckBox cbFirstIssue;
	private JABSCheckBox cbAllowPrepCharges;
	private JABSCheckBox cbProcessLostItems;
	private JABSCheckBox cbPhaseInOutProducts;
	private JABSCheckBox cbCorrectDeliveryHistory;
	private JABSCheckBox cbStockReplenishment;
	private JABSFaddingLabel titleBilling;
	private JABSCheckBox cbReasonForBillingAdj;
	/**
	 * True only inside actionUncheckReasonForBillingAdjustment. The level listener and
	 * BillingCheckboxEnabler check it, so resetting the level and invoice boxes does not tick
	 * cbReasonForBillingAdj again.
	 */
	private boolean preventReEnterFromBillingCheckbox;
	private JLabel lblLevel;

	/**
	 * Level buttons, created only with settlement active and always as an array of three. Index 2
	 * exists only with AUSCUSTOM and stays null otherwise, so each use of rbLevel[2] sits behind
	 * hasAUSCUSTOM.
	 */
	private JABSRadioButton[] rbLevel;
	private JABSRadioButton rbLevelDummy;
	/**
	 * 0 when rbLevel[0] is selected, 1 for any other level, and -1 after the billing part is
	 * cleared. mapScreenToObject turns 0 into invoice adjustment 1 and any other value into 2.
	 */
	private int levelSelected;
	private JLabel lblBillingTriggers;
	private JABSRadioButton[] rbBillingTriggers;
	private JABSRadioButton rbBillingTriggerDummy;
	/**
	 * Index of the selected billing trigger, 0 to 4, or -1; saved as the cancel-invoice value when
	 * level 0 is chosen.
	 */
	private int billingTriggerSelected;
	private JABSCheckBox cbAffectsCurrentInvoice;
	private JABSCheckBox cbAffectsNextInvoice;
	private JABSCheckBox cbExportToHandHeld;
	private JABSCheckBox cbChargeResidualValue;
	private JABSCheckBox cbChargeRestockingFee;
	private JABSCheckBox cbCustomerUndelivered;
	private JABSCheckBox cbNoScanDelivery;

	private JABSCheckBox cbServiceTruck;
	private JABSCheckBox cbExcludeExcessCharge;

	@LicenseModuleAvailable(module = ABSModules.VARIABLESERVICES)
	private boolean hasVARIABLESERVICES;

	/**
	 * Set in initialize when setting PROCESSLOSSINSETTLEMENT is above 0 or WEEKSLOSSGRACEPERIOD is
	 * non-zero. It decides whether cbProcessLostItems is laid out and whether its enabled state
	 * follows cbGarmentReason.
	 */
	private boolean isVisibleProcessListItems;
	@LicenseModuleAvailable(module = ABSModules.BATCHJOB)
	private boolean useBatchJob;

	/**
	 * True when the server's database code equals CustomerCode.BNL, ignoring case; stays false if
	 * that lookup throws.
	 */
	private boolean isCustomerBNL;

	/**
	 * Not bound by an annotation: initialize sets it when ROUTEASSISTANT or ROUTEASSISTANTANDROID
	 * is licensed. Together with hasRouteAssistantEU it decides whether cbAdjustLoss and
	 * cbAdjustReturned exist.
	 */
	private boolean hasROUTEASSISTANTmodule;
	@LicenseModuleAvailable(module = ABSModules.ROUTEASSISTANTEU)
	private boolean hasRouteAssistantEU;
	@LicenseModuleAvailable(module = ABSModules.POSPLIT)
	private boolean hasPOSPLIT;
	@LicenseModuleAvailable(module = ABSModules.CORRECTIONDELIVERYHISTORY)
	private boolean hasCorrectionDeliveryHistory;
	@LicenseModuleAvailable(module = ABSModules.ROUTEASSISTANTANDROID)
	private boolean hasRouteAssistantAndroid;
	@SystemSettingValue(settingCode = "RAALLOWNOSCANDELIVERY")
	private boolean raAllowNoScanDelivery;
	private JABSCheckBox cbSampleIssue;

	private JABSCheckBox cbRegisterPhysical;

	private JABSFaddingLabel lblExtStock;

	/**
	 * Created only with HTSSTOCKTRANSACTIONS licensed and settlement inactive, which is the same
	 * condition as cbRegisterPhysical's visibility. The code reaches it only behind that
	 * visibility check or that condition.
	 */
	ExtStockTransTypeComboBox cmbExtStockTransType;
	private JLabel lblExtStockTransType;

	@LicenseModuleAvailable(module = ABSModules.SAMPLE)
	private boolean hasSAMPLEmodule;
	@LicenseModuleAvailable(module = ABSModules.HTSSTOCKTRANSACTIONS)
	private boolean hasHTSSTOCKTRANSACTIONSmodule;

	private JABSCheckBox cbDriverSales;
	@SystemSettingValue(settingCode = "DRIVERSALES")
	private boolean isDriverSales;

	@LicenseModuleAvailable(module = ABSModules.ORS)
	private boolean hasModuleORS;
	@LicenseModuleAvailable(module = ABSModules.SCRUTINY)
	private boolean hasScrutiny;
	@LicenseModuleAvailable(module = ABSModules.CENTRALSTOCK)
	private boolean hasCentralStock;

	private JABSFaddingLabel lblStockroom;
	private JABSCheckBox cbDefaultReasonForLabeling;
	private JABSCheckBox cbDefaultReasonUndoReceivePO;
	private JABSCheckBox cbDefaultReceiveSDOPush;
	private JABSCheckBox cbChargeModification;

	/**
	 * Dialog links of the reason code. The table is always created, filled from the record in
	 * mapObjectToScreen and saved with the record ID at the end of store.
	 */
	private DialogsPerReasonCodeTable dialogsTable;
	/**
	 * Stockrooms per business unit; created only with CENTRALSTOCK and loaded from the server by
	 * reason-code ID.
	 */
	private ReasoncodeStockPerBUTable stockTable;

	@LicenseModuleAvailable(module = ABSModules.FIXEDDELIVERYADJUSTCIRC)
	private boolean hasFIXEDDELIVERYADJUSTCIRC;
	@LicenseModuleAvailable(module = ABSModules.STOCKINVENTORYSCAN)
	private boolean hasStockInventoryScan;
	private JABSCheckBox cbFixedDeliveryAdjustCirc;
	private JABSCheckBox cbStockInventoryTransaction;
	/**
	 * Reason code that the server reports as holding the fixed-delivery circulation adjustment.
	 * load caches it, and checkFixedDeliveryReasonCode fetches it in mode 1 and uses it to keep
	 * that flag on a single code.
	 */
	private ReasonCode fixedDeliveryRC;

	@LicenseModuleAvailable(module = ABSModules.PWBBASIS)
	boolean hasPWBBASIS;

	private JABSCheckBox cbMainOrder;
	private JABSCheckBox cbExcludeScrutinyCheck;
	@LicenseModuleAvailable(module = ABSModules.BKLINTERNETMAINORDERS)
	private boolean hasBKLINTERMAINORDERS;
	/**
	 * The main-order box is laid out, loaded and saved only when this equals 1 and
	 * BKLINTERNETMAINORDERS is licensed.
	 */
	@SystemSettingValue(settingCode = "ACTIVATEMAINORDER")
	private int ssACTIVATEMAINORDER;

	private JABSCheckBox cbChargeEmblem;

	private JABSFaddingLabel lblMiscellaneous;
	private JLabel lblPurchaseOrderPriority;
	protected OrderPriorityComboBox cmbPurchaseOrderPriority;
	private JABSCheckBox cbCancelORPackDelNote;

	private JABSCheckBox cbPLPCSupplierForExternalOrder;
	@LicenseModuleAvailable(module = ABSModules.AUSCUSTOM)
	private boolean hasAUSCUSTOM;
	@LicenseModuleAvailable(module = ABSModules.PHASEINOUTPLPC)
	private boolean hasPhaseInOutPLPC;
	@LicenseModuleAvailable(module = ABSModules.ADVANCEDPURCHASING)
	private boolean hasAdvancedPurchasing;
	@LicenseModuleAvailable(module = ABSModules.PRODUCTCONVERSIONWIZARD)
	private boolean hasProductConversionWizard;
	private JABSCheckBox cbAdjustLoss;
	private JABSCheckBox cbAdjustReturned;
	private JABSCheckBox cbMoveClientAdjustRent;
	@LicenseModuleAvailable(module = ABSModules.PWBRENT)
	private boolean usePwbRent;
	private JABSCheckBox cbMultiReadRewash;
	private JABSCheckBox cbServiceExceptionFOC;
	@LicenseModuleAvailable(module = ABSModules.ONEOFFSPECIALSIZECHARGE)
	private boolean hasOneOffSpecialSizeCharge;
	private JABSCheckBox cbSpecialSizeCharge;
	private JABSCheckBox cbBypassInsuranceOnRA;
	@LicenseModuleAvailable(module = ABSModules.ROUTEASSISTANTBILLDAMAGE)
	private boolean hasROUTEASSISTANTBILLDAMAGE;
	@LicenseModuleAvailable(module = ABSModules.ROUTEASSISTANTCONTRACT)
	private boolean hasROUTEASSISTANTCONTRACT;
	@LicenseModuleAvailable(module = ABSModules.UNFCUSTOM)
	private boolean hasUNFCUSTOM;
	@LicenseModuleAvailable(module = ABSModules.MERCHANDISEBUYOUTCHARGE)
	private boolean hasMerchandiseBuyoutCharge;
	private JABSCheckBox cbChargeMBYO;
	@LicenseModuleAvailable(module = ABSModules.GARMENTEXCHANGECHARGE)
	private boolean hasGarmentExchangeCharge;
	private JABSCheckBox cbChargeExchangeCharge;
	private JABSCheckBox cbCreditReason;
	/**
	 * Property name the property-change listeners react to. Every other property change, such as
	 * the "enabled" change that setEnabled fires, is ignored, so the enabling code inside those
	 * listeners does not trigger them again.
	 */
	private static final String SELECTED_ITEM = "selectedItem";
	private RagReasonComboBox cmbRagReason;
	private JLabel lblRagReason;

	@LicenseModuleAvailable(module = ABSModules.CLEANROOM)
	private boolean hasCLEANROOM;
	@LicenseModuleAvailable(module = ABSModules.CLEANROOMBATCHES)
	private boolean hasCLEANROOMBATCHES;
	@LicenseModuleAvailable(module = ABSModules.LINEN)
	private boolean hasLINEN;
	private JABSCheckBox cbAutoIssue;

	/**
	 * Non-null reason checkboxes collected at the end of initialize. updateReasonFlags clears and
	 * locks all of them except cbAutoIssue while auto issue is ticked; boxes not created under the
	 * current flags are left out by the null filter.
	 */
	private List<JABSCheckBox> reasonFlags;

	/**
	 * Number of billing trigger buttons; getBillingTriggers has a label for each index from 0 to 4
	 * and throws for any other.
	 */
	private static final int BILLINGTRIGGERSLENGTH = 5;

	/**
	 * constructor
	 */
	public JReasonCode(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The empty ReasonCode becomes the current object before listeners are wired. addListeners
		// dereferences controls created by initialize, so initialize must already have run when
		// addListeners is called.
		setCurrentObject(new ReasonCode());
		addListeners();
	}

	/**
	 * Wires the rules that link fields. Several registrations repeat the guards from initialize
	 * because the controls involved exist only under those flags. One InventoryCheckboxEnabler and
	 * one item listener per radio group are shared by all their sources; they tell the sources
	 * apart by evt.getSource or by rescanning the group.
	 */
	protected void addListeners() {
		InventoryCheckboxEnabler inventoryCheckboxEnabler = new InventoryCheckboxEnabler();
		cbReasonForInventoryAdj.addPropertyChangeListener(new ChangeListenerInventory());
		cbLinenReason.addPropertyChangeListener(inventoryCheckboxEnabler);
		cbGarmentReason.addPropertyChangeListener(inventoryCheckboxEnabler);

		cbInternetSelectable.addPropertyChangeListener(inventoryCheckboxEnabler);

		RBItemListenerTriggers rbItemListenerTriggers = new RBItemListenerTriggers();
		for (int i = 0; i < ReasoncodeTableModel.getTriggerLength(); i++) {
			/* Triggers 7 and 8 get no listener */
			if (i != 7 && i != 8)
				rbTriggers[i].addItemListener(rbItemListenerTriggers);
		}
		// The dummy has the listener too. While ChangeListenerInventory clears the section, the
		// listener returns early, which is why that code sets triggerSelected to -1 itself.
		rbTriggerDummy.addItemListener(rbItemListenerTriggers);

		cbFirstIssue.addPropertyChangeListener(inventoryCheckboxEnabler);
		cbAllowPrepCharges.addPropertyChangeListener(inventoryCheckboxEnabler);

		cbChargeResidualValue.addPropertyChangeListener(inventoryCheckboxEnabler);
		cbChargeRestockingFee.addPropertyChangeListener(inventoryCheckboxEnabler);

		// Billing listeners are registered only with settlement active because every billing
		// control is null otherwise. ChangeListenerInventory is attached to both section boxes, so
		// it handles a toggle of either one.
		if (settlementActive) {

			cbReasonForBillingAdj.addPropertyChangeListener(new ChangeListenerInventory());
			RBItemListenerLevel rbItemListenerLevel = new RBItemListenerLevel();
			// rbLevel[2] is registered only with AUSCUSTOM since it is null otherwise. The dummy
			// is registered as well, but RBItemListenerLevel returns early when
			// actionUncheckReasonForBillingAdjustment selects it.
			rbLevel[0].addItemListener(rbItemListenerLevel);
			rbLevel[1].addItemListener(rbItemListenerLevel);
			if (hasAUSCUSTOM) {
				rbLevel[2].addItemListener(rbItemListenerLevel);
			}
			rbLevelDummy.addItemListener(rbItemListenerLevel);
			RBItemListenerBillingTriggers rbItemListenerBillingTriggers = new RBItemListenerBillingTriggers();
			for (int i = 0; i < BILLINGTRIGGERSLENGTH; i++) {
				rbBillingTriggers[i].addItemListener(rbItemListenerBillingTriggers);
			}

			rbBillingTriggerDummy.addItemListener(rbItemListenerBillingTriggers);
			BillingCheckboxEnabler billingCheckboxEnabler = new BillingCheckboxEnabler();
			cbAffectsCurrentInvoice.addPropertyChangeListener(billingCheckboxEnabler);
			cbAffectsNextInvoice.addPropertyChangeListener(billingCheckboxEnabler);

			// Ticking adjust-loss or adjust-returned also ticks cbReasonForBillingAdj; both boxes
			// exist only with one of the route-assistant modules.
			if (this.hasROUTEASSISTANTmodule || this.hasRouteAssistantEU) {
				cbAdjustLoss.addPropertyChangeListener(billingCheckboxEnabler);
				cbAdjustReturned.addPropertyChangeListener(billingCheckboxEnabler);
			}
		}
		// isVisible reflects the flag set in initialize (FIXEDDELIVERYADJUSTCIRC licensed,
		// settlement inactive), not whether the form is showing.
		if (this.cbFixedDeliveryAdjustCirc.isVisible()) {
			this.cbFixedDeliveryAdjustCirc.addActionListener(e -> {
				// Ticking is undone when another reason code already holds the fixed-delivery
				// adjustment; checkFixedDeliveryReasonCode shows the message.
				if (!checkFixedDeliveryReasonCode()) {
					cbFixedDeliveryAdjustCirc.setSelected(false);
				}
			});
			this.cbSampleIssue.addActionListener(e -> {
				// Fixed-delivery adjustment can be used only with trigger 1 or 2 selected and
				// sample issue ticked. When it becomes disabled it is also unticked, which is the
				// same rule RBItemListenerTriggers applies when the trigger changes.
				cbFixedDeliveryAdjustCirc
						.setEnabled((this.rbTriggers[1].isSelected() || this.rbTriggers[2].isSelected())
								&& this.cbSampleIssue.isSelected());
				if (!cbFixedDeliveryAdjustCirc.isEnabled()) {
					cbFixedDeliveryAdjustCirc.setSelected(false);
				}
			});
		}
		if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
			cbExportToHandHeld.addActionListener(e -> {
				// Reapplies the billing-page enable rules because adjust-loss and adjust-returned
				// are enabled only while export to handheld is ticked; unticking export also
				// clears both.
				enableSecondPage(cbReasonForBillingAdj != null && cbReasonForBillingAdj.isSelected());
				if (!cbExportToHandHeld.isSelected()) {
					cbAdjustLoss.setSelected(false);
					cbAdjustReturned.setSelected(false);
				}
			});
		}

		if (hasLINEN) {
			// Auto issue exists only with LINEN, so its listener is registered only then.
			this.cbAutoIssue.addActionListener(e -> actionAutoIssue());
		}
	}

	/**
	 * Ticked: trigger 0 is forced, the billing part is cleared and disabled, linen and garment are
	 * forced on and locked, and pack and residential are forced off and locked. Unticked: those
	 * scope boxes are cleared and follow canEnable again. In both cases the triggers, the billing
	 * box and every other reason flag follow, so auto issue is never combined with another flag.
	 */
	private void actionAutoIssue() {
		if (!hasLINEN) {
			return;
		}
		if (cbAutoIssue.isSelected()) {
			// Selecting trigger 0 fires RBItemListenerTriggers, which sets triggerSelected to 0
			// and updates the boxes that depend on the trigger.
			rbTriggers[0].setSelected(true);
			if (settlementActive) {
				// Resets level, billing trigger and the invoice boxes before the billing tab is
				// disabled.
				cbReasonForBillingAdj.setSelected(false);
				actionUncheckReasonForBillingAdjustment();
				enableSecondPage(false);
			}
			cbLinenReason.setSelected(true);
			cbLinenReason.setEnabled(false);
			cbGarmentReason.setSelected(true);
			cbGarmentReason.setEnabled(false);
			if (hasModuleORS || hasCLEANROOM || hasCLEANROOMBATCHES) {
				cbOrPAckReason.setSelected(false);
				cbOrPAckReason.setEnabled(false);
			}
			if (hasPWBBASIS) {
				cbForResidentialServices.setSelected(false);
				cbForResidentialServices.setEnabled(false);
			}
		} else {
			cbLinenReason.setSelected(false);
			cbLinenReason.setEnabled(canEnable());
			cbGarmentReason.setSelected(false);
			cbGarmentReason.setEnabled(canEnable());
			if (hasModuleORS || hasCLEANROOM || hasCLEANROOMBATCHES) {
				cbOrPAckReason.setSelected(false);
				cbOrPAckReason.setEnabled(canEnable());
			}
			if (hasPWBBASIS) {
				cbForResidentialServices.setSelected(false);
				cbForResidentialServices.setEnabled(canEnable());
			}
		}
		// Triggers stay disabled while auto issue is ticked, so the trigger 0 forced above cannot
		// be changed.
		for (JABSRadioButton rbTrigger : rbTriggers) {
			rbTrigger.setEnabled(canEnable() && !cbAutoIssue.isSelected());
		}
		if (settlementActive) {
			cbReasonForBillingAdj.setEnabled(canEnable() && !cbAutoIssue.isSelected());
		}
		updateReasonFlags();
	}

	/**
	 * Skips cbAutoIssue itself, which is also in reasonFlags; otherwise ticking auto issue would
	 * clear and disable its own box. Example: with auto issue ticked, cbFirstIssue becomes
	 * unticked and disabled. Unticking auto issue re-enables cbFirstIssue as canEnable allows but
	 * leaves it unticked.
	 */
	private void updateReasonFlags() {
		for (JABSCheckBox flag : reasonFlags) {
			if (!cbAutoIssue.equals(flag)) {
				if (cbAutoIssue.isSelected()) flag.setSelected(false);
				flag.setEnabled(canEnable() && !cbAutoIssue.isSelected());
			}
		}
	}

	/**
	 * Copies a ReasonCode into the controls, then sets their enabled states. Values are set before
	 * the enable passes (enableFirstPage, enableSecondPage, actionAutoIssue, enableCmbReason)
	 * because those passes read the selections. Radio setSelected calls fire the item listeners,
	 * so triggerSelected, levelSelected and billingTriggerSelected end up matching the record.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ReasonCode rc = (ReasonCode) po;

		// In mode 1 the invoice category is reset to 0 on the record itself before it is shown.
		if (getMode() == 1) rc.setInvoiceCategory(0);

		txtCode.setText(rc.getCode());
		txtDescription.setDescriptionObject(rc.getDescription(ABSSettings.getCurrentLanguage()));

		boolean pageActive1 = false;
		// pageActive1 comes out true when any of the four scope flags is set or the record has no
		// ID yet (ID 0 or below). Example: an ID-0 record with no scope flags opens with the
		// inventory part ticked; a stored record with ID 5 and no flags opens with it unticked.
		boolean pageActiveCondition = rc.isGarmentReason() || rc.isLinenReason() ||
				rc.isPackReason() || rc.isResidentialReason();

		if (hasAUSCUSTOM && pageActiveCondition) {
			pageActive1 = true;
		} else {
			pageActive1 = pageActiveCondition || (rc.getID() <= 0L);
		}

		setSelectedPage(pageActive1);
		cbReasonForInventoryAdj.setSelected(pageActive1);

		cbLinenReason.setSelected(rc.isLinenReason());
		cbGarmentReason.setSelected(rc.isGarmentReason());
		cbInternetSelectable.setSelected(rc.isInternetSelectable());
		if (hasModuleORS || hasCLEANROOM || hasCLEANROOMBATCHES) cbOrPAckReason.setSelected(rc.isPackReason());
		if (hasModuleORS) cbCancelORPackDelNote.setSelected(rc.isCancelORPackDelNote());
		if (hasPWBBASIS) cbForResidentialServices.setSelected(rc.isResidentialReason());
		try {
			// An inventory trigger outside the array bounds, such as 99 or -1, throws and is only
			// logged, and trigger 0 is shown instead. Saving afterwards stores 0 unless another
			// trigger is picked.
			rbTriggers[rc.getInventoryTrigger()].setSelected(true);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
			rbTriggers[0].setSelected(true);
		}
		cbFirstIssue.setSelected(rc.isFirstIssue());
		cbAllowPrepCharges.setSelected(rc.isAllowPrepCharges());

		cbChargeResidualValue.setSelected(rc.isChargeResidualValue());
		cbChargeRestockingFee.setSelected(rc.isChargeRestockingFee());

		cbDefaultReasonForLabeling.setSelected(rc.isDefaultReasonForLabeling());
		// A code that already holds default-for-labeling gets a locked box outside mode 4.
		// Otherwise the box follows canEnable, except at access level 1, where its enabled state
		// is left as it was.
		if (rc.isDefaultReasonForLabeling() && getMode() != 4)
			cbDefaultReasonForLabeling.setEnabled(false);
		else if (super.getAccessLevel() != 1)
			cbDefaultReasonForLabeling.setEnabled(canEnable());

		cbDefaultReasonUndoReceivePO.setSelected(rc.isDefaultReasonUndoReceivePO());
		// Undo-receive-PO and SDO push follow one rule: once the record holds the flag, the box
		// can be changed only in modes 1 and 4. A record without the flag can tick it whenever
		// canEnable allows.
		cbDefaultReasonUndoReceivePO.setEnabled(
				canEnable() && (!rc.isDefaultReasonUndoReceivePO() || getMode() == 1
						|| getMode() == 4));

		cbDefaultReceiveSDOPush.setSelected(rc.isDefaultReceiveSDOPush());
		cbDefaultReceiveSDOPush.setEnabled(
				canEnable() && (!rc.isDefaultReceiveSDOPush() || getMode() == 1
						|| getMode() == 4));
		cbPhaseInOutProducts.setSelected(rc.isPhaseInOutProducts());
		cbCorrectDeliveryHistory.setSelected(rc.isCorrectDeliveryHistory());
		cbStockReplenishment.setSelected(rc.isStockReplenishmentReason());
		cbMoveClientAdjustRent.setSelected(rc.isMoveClientAdjustRent());
		// Move-client-adjust-rent is tied to linen; enableCbMoveClientAdjustRent disables and
		// unticks it when the loaded record is not a linen reason.
		enableCbMoveClientAdjustRent(rc.isLinenReason());
		cbProcessLostItems.setSelected(rc.isProcessLostItems());
		cbMultiReadRewash.setSelected(rc.isMultiReadRewash());
		cbMultiReadRewash.setEnabled(canEnable() && (rc.isGarmentReason() || rc.isLinenReason()));
		if (hasOneOffSpecialSizeCharge && settlementActive) {
			cbSpecialSizeCharge.setSelected(rc.isSpecialSizeCharge());
		}

		if (isVisibleProcessListItems) cbProcessLostItems.setEnabled(canEnable() && cbGarmentReason.isSelected());
		// Any non-zero invoice adjustment means the billing part is in use.
		boolean pageActive2 = rc.getInvoiceAdjustment() != 0;
		if (settlementActive) cbReasonForBillingAdj.setSelected(pageActive2);
		if (settlementActive && pageActive2) {
			// Adjustment 1 selects level 0 and, when the stored cancel-invoice value is below 5,
			// the billing trigger with that index. Adjustment 2 selects level 1 and loads the
			// invoice-line boxes, and any other value falls back to level 0. Example: adjustment 1
			// with cancel invoice 3 selects rbBillingTriggers[3].
			switch (rc.getInvoiceAdjustment()) {
				case 1:
					rbLevel[0].setSelected(true);
					if (rc.getCancelInvoice() < BILLINGTRIGGERSLENGTH) rbBillingTriggers[rc.getCancelInvoice()].setSelected(true);
					break;
				case 2:
					rbLevel[1].setSelected(true);
					cbAffectsCurrentInvoice.setSelected(rc.isAffectCurrentInvoice());
					cbAffectsNextInvoice.setSelected(rc.isAffectNextInvoice());
					if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
						cbAdjustLoss.setSelected(rc.isAdjustLoss());
						cbAdjustReturned.setSelected(rc.isAdjustReturned());
					}
					break;
				default:
					if (cbReasonForBillingAdj.isSelected()) rbLevel[0].setSelected(true);
					break;
			}
			//if crediting exists, then reuse rbLevel[2]
			if (hasAUSCUSTOM && rc.isReasonForCrediting()) {
				rbLevel[2].setSelected(true);
			}
		}

		cbExportToHandHeld.setSelected(rc.isExportToHandHeld());
		// The invoice category is used only for BNL without settlement and can be edited only
		// while charge-residual-value is ticked; elsewhere 0 is shown.
		if (isCustomerBNL && !settlementActive) {
			rbInvoiceCategory.setEnabled(canEnable() && cbChargeResidualValue.isSelected());
			rbInvoiceCategory.setSelectedValue(rc.getInvoiceCategory());
		} else {
			rbInvoiceCategory.setSelectedValue(0);
		}

		ArrayList<DescriptionObject> foreignDesc;
		// The cast assumes the descriptions come back as an ArrayList.
		foreignDesc = (ArrayList<DescriptionObject>)rc.getForeignDescriptions(ABSSettings.getCurrentLanguage());
			descriptionsGrid.setAllDescriptions(foreignDesc);

		if ((hasROUTEASSISTANTmodule || hasRouteAssistantEU) && !settlementActive) {
			cbCustomerUndelivered.setSelected(rc.isCustomerUndelivered());
		}

		if (hasRouteAssistantAndroid && !settlementActive && raAllowNoScanDelivery) {
			cbNoScanDelivery.setSelected(rc.isNoScanDelivery());
		}

		// Runs after both section boxes are set from pageActive1 and pageActive2 because the
		// enable passes read those states.
		enableFirstPage(pageActive1);
		enableSecondPage(pageActive2);
		if (cbSampleIssue.isVisible()) {
			cbSampleIssue.setSelected(rc.isSampleIssue());
		}

		if (cbRegisterPhysical.isVisible()) {
			cbRegisterPhysical.setSelected(rc.isRegPhysicalStockTrans());
			cmbExtStockTransType.setSelectedItem(rc.getExtStockTransType());
		}
		txtReasonGroup.setText(rc.getReasonGroup());
		txtSortAddress.setText(rc.getSortAddress());
		if (cbDriverSales.isVisible()) {
			cbDriverSales.setSelected((rc.isDriverSales()));
		}

		if (this.cbServiceTruck.isVisible()) {
			cbServiceTruck.setEnabled(canEnable() && cbReasonForInventoryAdj.isSelected());
			cbServiceTruck.setSelected(rc.isServiceTruck());
			}

        if (cbExcludeExcessCharge.isVisible()) {
            cbExcludeExcessCharge.setSelected((rc.isExcludeExcessCharge()));
        }

		if (cbFixedDeliveryAdjustCirc.isVisible()) {
			// The record's fixed-delivery flag is shown only in modes 2 and 3; in any other mode
			// the box starts unticked. It can be edited only when the record's trigger is not 3
			// and the record is a sample issue.
			cbFixedDeliveryAdjustCirc
					.setSelected(getMode() == 2 ||
							getMode() == 3 ? rc.isAdjustCircFromFixedDelivery() : Boolean.FALSE);
			cbFixedDeliveryAdjustCirc.setEnabled(canEnable()
					&& rc.getInventoryTrigger() != 3
					&& rc.isSampleIssue());
		}

		if (hasCentralStock) {
			stockTable.clearTable();
			ArrayList<StockroomsPerReasonCode> stockrooms = null;
			try {
				// Stockrooms are read from the server on every display. On failure the table stays
				// empty and the error goes to ExceptionHandler.
				stockrooms = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).loadAllWithBU(rc.getID());
				stockTable.populate(stockrooms);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
		if (hasBKLINTERMAINORDERS && ssACTIVATEMAINORDER == 1) {
			cbMainOrder.setSelected(rc.isReasonForMainOrder());
			// Main order can be edited only for internet-selectable codes, matching the action
			// listener on cbInternetSelectable.
			cbMainOrder.setEnabled(canEnable() && rc.isInternetSelectable());
		}

		dialogsTable.clearTable();
		dialogsTable.populate(rc);

		if (hasStockInventoryScan) {
			cbStockInventoryTransaction.setSelected(rc.isStockInventoryTransaction());
		}

		if (hasScrutiny && !settlementActive) {
			cbExcludeScrutinyCheck.setSelected(rc.isExcludeScrutinyCheck());
		}

		cbChargeEmblem.setSelected(rc.isChargeEmblem());

		if (hasPOSPLIT || hasAdvancedPurchasing) {
			// The priority combo is cleared first. Mode 1 refreshes it and selects the default
			// priority, and mode 2 refreshes it. Outside mode 1 the record's priority is selected
			// through an OrderPriority built from its ID alone, and the background colour then
			// follows the selection.
			cmbPurchaseOrderPriority.setSelectedItem(null);

			if (getMode() == 1) {
				cmbPurchaseOrderPriority.refreshForOrderType(OrderPriority.OrderType.PURCHASEORDER, true);
				cmbPurchaseOrderPriority.selectDefaultPriority(OrderPriority.OrderType.PURCHASEORDER);
			}

			if (getMode() == 2) cmbPurchaseOrderPriority.refreshForOrderType(OrderPriority.OrderType.PURCHASEORDER, false);

			if (rc.getPurchaseOrderPriority() != null && getMode() != 1) {
				OrderPriority op = new OrderPriority(rc.getPurchaseOrderPriority().getID());
				cmbPurchaseOrderPriority.setSelectedItem(op);
			}
			if (cmbPurchaseOrderPriority != null && cmbPurchaseOrderPriority.getSelectedItem() != null) {
				cmbPurchaseOrderPriority.setBackGroundColor(ABSStringUtils.getColorFromHexaValue(
						((OrderPriority)cmbPurchaseOrderPriority.getSelectedItem()).getPriorityColor()));
			}
		}

		if (settlementActive) {
			if (hasAUSCUSTOM) {
				cbPLPCSupplierForExternalOrder.setSelected(rc.isReasonForAPO());
				cbCreditReason.setSelected(rc.isReasonForCrediting());
			}

			if (hasROUTEASSISTANTBILLDAMAGE) {
				cbBypassInsuranceOnRA.setSelected(rc.isBypassInsuranceOnRA());
			}
		}

		if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
			cbAdjustLoss.setSelected(rc.isAdjustLoss());
			cbAdjustReturned.setSelected(rc.isAdjustReturned());
		}

		if (hasMerchandiseBuyoutCharge) {
			cbChargeMBYO.setSelected(rc.isChargeMBYO());
		}

		if (hasGarmentExchangeCharge) {
			cbChargeExchangeCharge.setSelected(rc.isChargeExchangeCharge());
		}
		if (hasVARIABLESERVICES) {
			cbChargeModification.setSelected(rc.isChargeModification());
			cbChargeModification.setEnabled(canEnable() && cbGarmentReason.isSelected());
		}

		if (hasAUSCUSTOM) {

			// The linked rag reason is looked up by ID among the combo's entries; with no link, no
			// entries or no match, the selection is cleared.
			List<RagReason> ragReasons = cmbRagReason.getDataArray();

			RagReason selectedRagReason = null;
			if (rc.getReasonLinkToRagReason() != null && ragReasons != null && !ragReasons.isEmpty()) {
				selectedRagReason = ragReasons.stream()
						.filter(e -> e.getID() == rc.getReasonLinkToRagReason().getRagReasonID())
						.findAny()
						.orElse(null);
			}

			cmbRagReason.setSelectedItem(selectedRagReason);
		}

		if (hasLINEN) {
			// Auto issue can be edited only for garment or linen reasons, and a stored
			// service-exception FOC stays locked outside mode 4. actionAutoIssue then applies the
			// auto-issue locks to the loaded values.
			cbAutoIssue.setSelected(rc.isAutoIssue());
			cbAutoIssue.setEnabled(canEnable() && (rc.isGarmentReason() || rc.isLinenReason()));
			cbServiceExceptionFOC.setSelected(rc.isServiceExceptionFOC());
			cbServiceExceptionFOC.setEnabled(canEnable() && (!rc.isServiceExceptionFOC() || getMode() == 4));
			actionAutoIssue();
		} else if (getMode() == 4) cbServiceExceptionFOC.setSelected(false);

		// Runs last because it reads the garment box and trigger 6 as set above.
		enableCmbReason();
	}

	/**
	 * Enables the rag reason combobox only when the garment reason and trigger 6
	 * are selected; otherwise its selection is cleared.
	 */
	public void enableCmbReason() {
		if (hasAUSCUSTOM) {
			// Example: garment ticked with trigger 5 selected disables the combo and clears its
			// selection.
			boolean enableRagReason = cbGarmentReason.isSelected() && rbTriggers[6].isSelected();
			cmbRagReason.setEnabled(canEnable() && enableRagReason);
			if (!enableRagReason) {
				cmbRagReason.setSelectedItem(null);
			}
		}
	}

	/**
	 * @param po PersistentObject
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		// Copies the controls into the ReasonCode. A box that exists only under a flag is read
		// only under that flag or behind a null or visibility check. For hidden sample-issue,
		// physical-stock, driver-sales, service-truck and excess-charge boxes, the field is reset
		// to false.
		ReasonCode rc = (ReasonCode) po;

		// Mode 1 fills the record's defaults first, so fields this method does not write keep
		// those defaults.
		if (getMode() == 1) rc.fillDefaultValues();

		rc.setLinenReason(cbLinenReason.isSelected());
		rc.setGarmentReason(cbGarmentReason.isSelected());
		rc.setInternetSelectable(cbInternetSelectable.isSelected());
		if (hasModuleORS || hasCLEANROOM || hasCLEANROOMBATCHES) rc.setPackReason(cbOrPAckReason.isSelected());
		if (hasPWBBASIS) rc.setResidentialReason(cbForResidentialServices.isSelected());

		rc.setFirstIssue(cbFirstIssue.isSelected());
		rc.setAllowPrepCharges(cbAllowPrepCharges.isSelected());
		rc.setChargeResidualValue(cbChargeResidualValue.isSelected());
		rc.setChargeRestockingFee(cbChargeRestockingFee.isSelected());

		// Example: with trigger 6 selected and inventory ticked, 6 is saved; with inventory
		// unticked, 0 is saved whatever trigger is selected.
		rc.setInventoryTrigger(cbReasonForInventoryAdj.isSelected() ? triggerSelected : 0);

		// Adjustment starts at 0 and is set only with settlement active and the billing box
		// ticked. Level 0 gives 1 plus the billing trigger as the cancel-invoice value; any other
		// level, rbLevel[2] included, gives 2 with the invoice-line boxes.
		rc.setInvoiceAdjustment(0);
		if (settlementActive && cbReasonForBillingAdj.isSelected()) {
			if (levelSelected == 0) {
				rc.setInvoiceAdjustment(1);
				rc.setCancelInvoice(billingTriggerSelected);
			} else {
				rc.setInvoiceAdjustment(2);
				rc.setAffectCurrentInvoice(cbAffectsCurrentInvoice.isSelected());
				rc.setAffectNextInvoice(cbAffectsNextInvoice.isSelected());
				if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
					rc.setAdjustLoss(cbAdjustLoss.isSelected());
					rc.setAdjustReturned(cbAdjustReturned.isSelected());
				}
			}
		}

		rc.setExportToHandHeld(cbExportToHandHeld.isSelected());
		rc.setCode(txtCode.getText());
		rc.setAllDescriptions(descriptionsGrid.getAllDescriptions());
		// The main description is added after the grid's descriptions have been written.
		rc.addDescription(txtDescription.getDescriptionObject());
		rc.setDefaultReasonForLabeling(cbDefaultReasonForLabeling.isSelected());
		rc.setDefaultReasonUndoReceivePO(cbDefaultReasonUndoReceivePO.isSelected());
		rc.setDefaultReceiveSDOPush(cbDefaultReceiveSDOPush.isSelected());
		rc.setProcessLostItems(cbProcessLostItems.isSelected());

		if (isCustomerBNL && !settlementActive) rc.setInvoiceCategory(rbInvoiceCategory.getSelectedValue());

		// cbCustomerUndelivered exists only without settlement and with a route-assistant module,
		// hence the null check.
		if (cbCustomerUndelivered != null)
			rc.setCustomerUndelivered(cbCustomerUndelivered.isSelected());
		if (hasRouteAssistantAndroid && !settlementActive && raAllowNoScanDelivery)
			rc.setNoScanDelivery(cbNoScanDelivery.isSelected());

		if (cbSampleIssue.isVisible()) {
			rc.setSampleIssue(cbSampleIssue.isSelected());
		} else {
			rc.setSampleIssue(false);
		}
		if (cbRegisterPhysical.isVisible()) {
			rc.setRegPhysicalStockTrans(cbRegisterPhysical.isSelected());
			rc.setExtStockTransType((ExtStockTransType) cmbExtStockTransType.getSelectedItem());
		} else {
			rc.setRegPhysicalStockTrans(false);
			rc.setExtStockTransType(null);
		}
		rc.setReasonGroup(txtReasonGroup.getText());
		rc.setSortAddress(txtSortAddress.getText());
		if (cbDriverSales.isVisible()) {
			rc.setDriverSales(cbDriverSales.isSelected());
		} else {
			rc.setDriverSales(false);
		}
		if (cbServiceTruck.isVisible()) {
			rc.setServiceTruck(cbServiceTruck.isSelected());
		} else {
			rc.setServiceTruck(false);
		}
        if (cbExcludeExcessCharge.isVisible()) {
            rc.setExcludeExcessCharge(cbExcludeExcessCharge.isSelected());
        } else {
            rc.setExcludeExcessCharge(false);
        }

		if (hasCentralStock) {
			// The cast assumes the stock table's data array is an ArrayList of
			// StockroomsPerReasonCode.
			rc.setStockRoomsPerReasonCode((ArrayList<StockroomsPerReasonCode>) stockTable.getTableModel()
					.getDataArray());
		}

		if (cbFixedDeliveryAdjustCirc.isVisible()) {
			rc.setAdjustCircFromFixedDelivery(cbFixedDeliveryAdjustCirc.isSelected());
		}
		if (hasStockInventoryScan) {
			rc.setStockInventoryTransaction(cbStockInventoryTransaction.isSelected());
		}
		// Without the scrutiny box the flag is reset only in modes 1 and 4; in other modes the
		// stored value stays.
		if (hasScrutiny && !settlementActive) {
			rc.setExcludeScrutinyCheck(cbExcludeScrutinyCheck.isSelected());
		} else if (getMode() == 1 || getMode() == 4) {
			rc.setExcludeScrutinyCheck(false);
		}
		if (hasBKLINTERMAINORDERS && ssACTIVATEMAINORDER == 1) rc.setReasonForMainOrder(cbMainOrder.isSelected());

		rc.setCancelORPackDelNote(cbCancelORPackDelNote.isSelected());
		rc.setPhaseInOutProducts(cbPhaseInOutProducts.isSelected());
		rc.setCorrectDeliveryHistory(cbCorrectDeliveryHistory.isSelected());
		rc.setStockReplenishmentReason(cbStockReplenishment.isSelected());
		rc.setMoveClientAdjustRent(cbMoveClientAdjustRent.isSelected());
		rc.setMultiReadRewash(cbMultiReadRewash.isSelected());
		if (hasOneOffSpecialSizeCharge && settlementActive) {
			rc.setSpecialSizeCharge(cbSpecialSizeCharge.isSelected());
		}

		rc.setChargeEmblem(cbChargeEmblem.isSelected());
		// Only the ID of the selected priority is copied, into a new OrderPriority.
		if ((hasPOSPLIT || hasAdvancedPurchasing) && cmbPurchaseOrderPriority.getSelectedItem() != null) {
			OrderPriority op = new OrderPriority();
			op.setID(((OrderPriority) cmbPurchaseOrderPriority.getSelectedItem()).getID());
			rc.setPurchaseOrderPriority(op);
		}

		if (settlementActive) {
			if (hasAUSCUSTOM) {
				rc.setReasonForAPO(cbPLPCSupplierForExternalOrder.isSelected());
				rc.setReasonForCrediting(cbCreditReason.isSelected());
			}

			if (hasROUTEASSISTANTBILLDAMAGE) {
				rc.setBypassInsuranceOnRA(cbBypassInsuranceOnRA.isSelected());
			}
		}

		if (hasMerchandiseBuyoutCharge) {
			rc.setChargeMBYO(cbChargeMBYO.isSelected());
		}

		if (hasGarmentExchangeCharge) {
			rc.setChargeExchangeCharge(cbChargeExchangeCharge.isSelected());
		}

		// Without VARIABLESERVICES charge-modification is always saved as true; with it, the box
		// decides. setupForChargeModification also ticks the box whenever garment is unticked.
		rc.setChargeModification(!hasVARIABLESERVICES || cbChargeModification.isSelected());

		if (hasAUSCUSTOM) {
			// Clearing the combo removes the link. Otherwise an existing link is reused, or a new
			// one is created for this record's ID, and the rag reason ID is set on it.
			RagReason ragReason = (RagReason) cmbRagReason.getSelectedItem();
			if (ragReason == null) {
				rc.setReasonLinkToRagReason(null);
			} else {
				if (rc.getReasonLinkToRagReason() == null) {
					rc.setReasonLinkToRagReason(new ReasonLinkToRagReason(rc.getID()));
				}
				rc.getReasonLinkToRagReason().setRagReasonID(ragReason.getID());
			}
		}
		// && short-circuits before cbAutoIssue is touched, which is null without LINEN; without
		// that module both flags are saved as false.
		rc.setServiceExceptionFOC(hasLINEN && cbServiceExceptionFOC.isSelected());
		rc.setAutoIssue(hasLINEN && cbAutoIssue.isSelected());
	}

	/**
	 * @return boolean
	 */
	@Override
	protected boolean validateObject() {

		// Checks run in a fixed order and stop at the first failure, each showing its message:
		// priority filled, base checks, inventory scope, billing level, at least one section
		// ticked, phase in/out, stock replenishment, service-exception FOC, and a single
		// auto-issue code. The priority combo exists only with POSPLIT or ADVANCEDPURCHASING, so
		// without them this first check is skipped. validateForStockReplenishment and
		// validateForServiceExceptionFOC read getCurrentObject rather than the controls.
		if (this.cmbPurchaseOrderPriority != null &&
				this.cmbPurchaseOrderPriority.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this,
					res.getString("lblPurchaseOrderPriority") + " " +
							res.getString("msgshould_be_filled"),
					res.getString("Error"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (!super.validateObject()) return false;

		// Inventory ticked with neither linen nor garment needs another scope. Without ORS, a
		// PWBBASIS code needs the residential box and any other code fails. With ORS, residential
		// or pack must be ticked.
		if (cbReasonForInventoryAdj.isSelected() && !cbLinenReason.isSelected() && !cbGarmentReason.isSelected()) {
			if (!hasModuleORS) {
				if (!hasPWBBASIS) {
					JOptionPane.showMessageDialog(this, res.getString("Reason_code_cannot_be"),
							res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				} else if (!cbForResidentialServices.isSelected()) {
					JOptionPane.showMessageDialog(this, res.getString("Reason_code_cannot_be_pwbBasis"),
							res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} else {
				if (!hasModuleORS && !hasCLEANROOM && !hasCLEANROOMBATCHES) {
					if (!cbOrPAckReason.isSelected()) {
						JOptionPane.showMessageDialog(this, res.getString("Reason_code_cannot_be_ors"),
								res.getString("Error"), JOptionPane.ERROR_MESSAGE);
						return false;
					}
				} else {
					if (!cbForResidentialServices.isSelected() && !cbOrPAckReason.isSelected()) {
						JOptionPane.showMessageDialog(this, res.getString("Reason_code_cannot_be_ors_pwbBasis"),
								res.getString("Error"), JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
		}
		// When both sections are ticked, the billing level must be rbLevel[1]; enableInvoiceHeader
		// disables level 0 in that state.
		if (cbReasonForInventoryAdj.isSelected() && settlementActive && cbReasonForBillingAdj.isSelected() &&
				rbLevel != null && rbLevel[1] != null && !rbLevel[1].isSelected()) {
			JOptionPane.showMessageDialog(this, res.getString("Reason_code_cannot_be1"), res.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// A ticked billing section needs a level: 0 or 1, or with AUSCUSTOM the credit box as a
		// third choice.
		if (settlementActive && cbReasonForBillingAdj.isSelected()) {
			if (!hasAUSCUSTOM && rbLevel != null && !rbLevel[0].isSelected() && !rbLevel[1].isSelected()) {
				JOptionPane.showMessageDialog(this, res.getString("Reason_code_cannot_be2"), res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			} 
			if (hasAUSCUSTOM && rbLevel != null && !rbLevel[0].isSelected() && !rbLevel[1].isSelected() && !cbCreditReason.isSelected()) {
				JOptionPane.showMessageDialog(this, res.getString("Reason_code_cannot_be2"), res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		// && binds tighter than ||. Without settlement the inventory box must be ticked; with
		// settlement at least one of the two section boxes must be ticked.
		if (!settlementActive && !cbReasonForInventoryAdj.isSelected() || settlementActive &&
				!cbReasonForInventoryAdj.isSelected() && !cbReasonForBillingAdj.isSelected()) {
			JOptionPane.showMessageDialog(this, res.getString("Reason_code_cannot_be3"), res.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Check for Phase In/Out Products
		if (hasPhaseInOutPLPC && cbPhaseInOutProducts.isSelected()) {
			// Trigger 1 or 2 must be selected
			if (!rbTriggers[1].isSelected() && !rbTriggers[2].isSelected()) {
				String msg = res.getString("msgReasonCodePhaseInMustUpdateRQA") +
						"\n" + res.getString("msgPleaseSelect");
				JOptionPane.showMessageDialog(this,
						msg, res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// Phase in/out also needs both linen and pack ticked; either one alone fails.
			if (!cbLinenReason.isSelected() || !cbOrPAckReason.isSelected()) {
				JOptionPane.showMessageDialog(this,
						res.getString("msgReasonCodePhaseInMustBeAppliedLinenORS"),
						res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		boolean validationOK = true;
		// Stock-replenishment rules apply only with ADVANCEDPURCHASING.
		if (hasAdvancedPurchasing) {
			validationOK = validateForStockReplenishment();
			if (!validationOK) return false;
		}

		// A service-exception FOC code returns the result of its own rule set here, so the
		// auto-issue check below is not reached for it.
		if (hasLINEN && cbServiceExceptionFOC.isSelected()) return validateForServiceExceptionFOC();

		// Only one auto-issue code may exist; the server is asked whether any code other than this
		// ID has it.
		if (hasLINEN && cbAutoIssue.isSelected() && alreadyExistsAutoIssueReasonCode()) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgAutoIssueReasonCodeAlreadyExists"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * If the server call throws, the error is shown through ExceptionHandler and false is
	 * returned, so validation then passes.
	 */
	private boolean alreadyExistsAutoIssueReasonCode() {
		try {
			return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
					.existsOtherAutoIssueReasonCode(getObject().getID());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return false;
		}
	}

	/**
	 * A stock-replenishment code may not be internet selectable, exported to handheld, or carry an
	 * inventory trigger, invoice adjustment or invoice category. It also may not set any other
	 * listed action flag or a non-zero residual insurance charge. The first rule that fails shows
	 * its message and returns false, and a code without the replenishment flag passes every rule.
	 */
	private boolean validateForStockReplenishment() {
		ReasonCode rc = (ReasonCode) getCurrentObject();
		if (rc.isStockReplenishmentReason() && rc.isInternetSelectable()) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgStockReplenishmentWeb"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (rc.isStockReplenishmentReason() && rc.isExportToHandHeld()) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgStockReplenishmentExportHandHeld"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (rc.isStockReplenishmentReason() && rc.getInventoryTrigger() != 0) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgStockReplenishmentInventoryTrigger"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (rc.isStockReplenishmentReason() && rc.getInvoiceAdjustment() != 0) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgStockReplenishmentInvoiceAdjustment"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (rc.isStockReplenishmentReason() && rc.getInvoiceCategory() != 0) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgStockReplenishmentInvoiceCategory"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// This point is reached only with adjustment 0, so the value is true exactly when the code
		// is a replenishment reason and any listed flag is set; for example, replenishment plus
		// first issue fails.
		boolean checkStockReplenishment =
				rc.isStockReplenishmentReason() && rc.getInvoiceAdjustment() == 0 &&
						(rc.isPhaseInOutProducts() || rc.isAllowPrepCharges() || rc.isFirstIssue() ||
								rc.isChargeResidualValue() || rc.isChargeRestockingFee() || rc.isReasonMakeCOGUniqueItem() ||
								rc.isProcessLostItems() || rc.isCustomerUndelivered() || rc.isSampleIssue() ||
								rc.isRegPhysicalStockTrans() || rc.isDriverSales() || rc.isCalculateRentOnStock() ||
								rc.isServiceTruck() || rc.isPackReason() || rc.isDefaultReasonForLabeling() ||
								rc.isDefaultReasonUndoReceivePO() || rc.isDefaultReceiveSDOPush() ||
								rc.isExcludeExcessCharge() || rc.isAdjustCircFromFixedDelivery() ||
								rc.isStockInventoryTransaction() || rc.isResidentialReason() ||
								rc.isReasonForMainOrder() || rc.isExcludeScrutinyCheck() || rc.isChargeEmblem() || rc.isCancelORPackDelNote()
								|| rc.isReasonForAPO() || rc.getChargeResidualInsurance() != 0 ||
								rc.isMoveClientAdjustRent() || rc.isMultiReadRewash() || rc.isSpecialSizeCharge() ||
								rc.isChargeMBYO() || rc.isChargeExchangeCharge() || rc.isServiceExceptionFOC());
		if (checkStockReplenishment) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgStockReplenishmentOtherAction"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Mirrors the replenishment rules and is called only when the FOC box is ticked. Here
	 * merchandise buyout counts only when that module is licensed, and the replenishment flag is
	 * itself forbidden.
	 */
	private boolean validateForServiceExceptionFOC() {
		ReasonCode rc = (ReasonCode) getCurrentObject();
		if (rc.isInternetSelectable()) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgServiceExceptionFOCSelectableWEB"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (rc.isExportToHandHeld()) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgServiceExceptionFOCExportHandheld"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (rc.getInventoryTrigger() != 0) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgServiceExceptionFOCSpecialOrders"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (rc.getInvoiceAdjustment() != 0) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgServiceExceptionFOCBillingAdjustment"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (rc.getInvoiceCategory() != 0) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgServiceExceptionFOCSpecificInvoiceCategory"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		boolean checkServiceExceptionFOC =
				rc.getInvoiceAdjustment() == 0 &&
						(rc.isPhaseInOutProducts() || rc.isAllowPrepCharges() || rc.isFirstIssue() ||
								rc.isChargeResidualValue() || rc.isChargeRestockingFee() || rc.isReasonMakeCOGUniqueItem() ||
								rc.isProcessLostItems() || rc.isCustomerUndelivered() || rc.isSampleIssue() ||
								rc.isRegPhysicalStockTrans() || rc.isDriverSales() || rc.isServiceTruck() ||
								rc.isPackReason() || rc.isDefaultReasonForLabeling() || rc.isDefaultReasonUndoReceivePO() ||
								rc.isDefaultReceiveSDOPush() || rc.isExcludeExcessCharge() ||
								rc.isAdjustCircFromFixedDelivery() || rc.isStockInventoryTransaction() ||
								rc.isResidentialReason() || rc.isReasonForMainOrder() || rc.isExcludeScrutinyCheck() ||
								rc.isChargeEmblem() || rc.isCancelORPackDelNote() || rc.isReasonForAPO() ||
								rc.getChargeResidualInsurance() != 0 ||
								rc.isMoveClientAdjustRent() || rc.isMultiReadRewash() || rc.isSpecialSizeCharge() ||
								(hasMerchandiseBuyoutCharge && rc.isChargeMBYO()) || rc.isChargeExchangeCharge() ||
								rc.isStockReplenishmentReason());
		if (checkServiceExceptionFOC) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgServiceExceptionFOCOtherAction"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * @param id long
	 * @return PersistentObject
	 * @throws Exception
	 */
	@Override
	public PersistentObject load(long id) throws Exception {
		// Loads the record by ID. With FIXEDDELIVERYADJUSTCIRC licensed, it also refreshes the
		// cached fixed-delivery holder on each load.
		PersistentObject po =
				ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id,
						ReasonCode.class);
		if (hasFIXEDDELIVERYADJUSTCIRC) {
			fixedDeliveryRC =
					ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getFixedDeliveryAdjustCircRC();
		}
		return po;
	}

	/**
	 * @throws Exception
	 */
	@Override
	public void store() throws Exception {
		// When adjust-loss or adjust-returned is ticked, updateReasonsAdjustLossToN or
		// updateReasonsAdjustReturnedToN is called first, and only then does genericUpdate write
		// this code's own flags. Dialog links are saved last with the record's ID, and any
		// exception reaches the caller.
		ReasonCode rc = (ReasonCode) getCurrentObject();
		if ((this.hasROUTEASSISTANTmodule || this.hasRouteAssistantEU)) {
			if (this.cbAdjustLoss.isSelected()) {
				ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateReasonsAdjustLossToN();
			}
			if (this.cbAdjustReturned.isSelected()) {
				ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateReasonsAdjustReturnedToN();
			}
		}
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(rc);
		dialogsTable.actionSave(rc.getID());
	}

	/**
	 * @throws Exception
	 */
	@Override
	public void create() throws Exception {
		// genericCreate returns the new ID, which is stored on the current object.
		PersistentObject po = getCurrentObject();
		po.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(po));
	}

	/**
	 * @throws Exception
	 */
	@Override
	public void remove() throws Exception {
		// Deletes by the current object's ID and the ReasonCode class.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(),
				ReasonCode.class);
	}

	/**
	 * Creates every control and reads the module and setting flags that decide which optional
	 * controls exist; a control not created here stays null for the life of the form. It runs from
	 * jbInit before any layout is built, and reasonFlags is collected at the very end so that it
	 * sees every control.
	 */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("ReasonCode_Res");

		// ROUTEASSISTANTANDROID counts as the route-assistant module here.
		hasROUTEASSISTANTmodule = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT) ||
				ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);

		// Together with settlement, this setting decides whether the service-truck box is visible.
		boolean recordPassiveTruckStock = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDPASSIVETRUCKSTOCK");

		lblCode = new JLabel();
		lblCode.setText(res.getString("lblCode_Text"));
		txtCode = new JABSStringTextField();
		// The code is required, upper-cased and limited to 6 characters.
		txtCode.setNotNull(true);
		txtCode.setUppercase(true);
		txtCode.setNoOfChars(6);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblCode.setLabelFor(txtCode);

		cbExportToHandHeld = new JABSCheckBox();
		cbExportToHandHeld.setText(res.getString("cbExportToHandHeld"));
		cbExportToHandHeld.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Export to handheld is visible only with a route-assistant module.
		cbExportToHandHeld.setVisible(hasROUTEASSISTANTmodule || hasRouteAssistantEU);

		lblDescription = new JLabel();
		lblDescription.setText(res.getString("lblDescription_Text"));
		txtDescription = new JABSDescriptionField();
		txtDescription.setNoOfChars(30);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDescription.setLabelFor(txtDescription);

		lblReasonGroup = new JLabel();
		lblReasonGroup.setText(res.getString("lblReasonGroup_Text"));
		txtReasonGroup = new JABSDescriptionField();
		txtReasonGroup.setNotNull(false);
		txtReasonGroup.setNoOfChars(20);
		txtReasonGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblReasonGroup.setLabelFor(txtReasonGroup);

		lblSortAddress = new JLabel();
		lblSortAddress.setText(res.getString("lblSortAddress_Text"));
		txtSortAddress = new JABSDescriptionField();
		txtSortAddress.setNotNull(false);
		txtSortAddress.setNoOfChars(6);
		txtSortAddress.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		lblSortAddress.setLabelFor(txtSortAddress);

		// Both settings are read from the server each time the form is built.
		isVisibleProcessListItems = ((ProxyAppServer.getInstance().getIntegerSettingValue("PROCESSLOSSINSETTLEMENT") > 0) ||
				(ProxyAppServer.getInstance().getIntegerSettingValue("WEEKSLOSSGRACEPERIOD") != 0));

		isCustomerBNL = false;
		try {
			isCustomerBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(
					ProxyAppServer.getInstance().getDatabaseCode());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		tab = new JTabbedPane();
		/* Inventory Adjustments tab */
		titleInventory = new JABSFaddingLabel();
		titleInventory.setText(res.getString("Inventory_Adjustment"));
		lblSelectable = new JLabel();
		lblSelectable.setText(res.getString("lblSelectable_Text"));

		cbReasonForInventoryAdj = new JABSCheckBox();
		cbReasonForInventoryAdj.setText(res.getString("Reason_for_Inventory"));
		cbReasonForInventoryAdj.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		cbLinenReason = new JABSCheckBox();
		cbLinenReason.setText(res.getString("cbLinenReason_Text"));
		cbLinenReason.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		cbGarmentReason = new JABSCheckBox();
		cbGarmentReason.setText(res.getString("cbGarmentReason_Text"));
		cbGarmentReason.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		cbInternetSelectable = new JABSCheckBox();
		cbInternetSelectable.setText(res.getString("cbWebSelectable"));
		cbInternetSelectable.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// With main orders active, unticking internet-selectable also unticks main order, and this
		// listener enables main order exactly when internet-selectable is ticked.
		cbInternetSelectable.addActionListener(e -> {
			if (hasBKLINTERMAINORDERS && ssACTIVATEMAINORDER == 1) {
				if (!cbInternetSelectable.isSelected()) {
					cbMainOrder.setSelected(false);
				}
				cbMainOrder.setEnabled(cbInternetSelectable.isSelected());
			}
		});

		cbOrPAckReason = new JABSCheckBox();
		// With CLEANROOM or CLEANROOMBATCHES, the cleanroom label replaces the ORS label when both
		// apply.
		if (hasModuleORS) cbOrPAckReason.setText(res.getString("cbOrPackReason_Text"));
		if (hasCLEANROOM || hasCLEANROOMBATCHES) {
			cbOrPAckReason.setText(res.getString("cbOrPackCleanroomReason"));
		}
		cbOrPAckReason.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		// Cancel-pack-delivery-note follows the pack box: it is enabled while pack is ticked and
		// disabled and cleared otherwise. Phase in/out is then evaluated again.
		cbOrPAckReason.addActionListener(ev -> {
			if (cbOrPAckReason.isSelected()) {
				cbCancelORPackDelNote.setEnabled(true);
			} else {
				cbCancelORPackDelNote.setEnabled(false);
				cbCancelORPackDelNote.setSelected(false);
			}
			enableAndSelectCbPhaseInOutProducts();
		});
		cbForResidentialServices = new JABSCheckBox();
		cbForResidentialServices.setText(res.getString("cbForResidential"));
		cbForResidentialServices.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblTriggers = new JLabel();
		lblTriggers.setText(res.getString(TRIGGERS));
		// A plain label for the settlement layout and a fading label for the other layout, both
		// showing the trigger text.
		lblTriggersF = new JABSFaddingLabel();
		lblTriggersF.setText(res.getString(TRIGGERS));
		// Labels come from ReasoncodeTableModel. All buttons and the dummy share one ButtonGroup,
		// so at most one trigger is selected.
		rbTriggers = new JABSRadioButton[ReasoncodeTableModel.getTriggerLength()];
		ButtonGroup buttonGroupTriggers = new ButtonGroup();
		for (int i = 0; i < ReasoncodeTableModel.getTriggerLength(); i++) {
			rbTriggers[i] = new JABSRadioButton();
			rbTriggers[i].setText(ReasoncodeTableModel.getTrigger(i));
			buttonGroupTriggers.add(rbTriggers[i]);
		}
		rbTriggerDummy = new JABSRadioButton();
		buttonGroupTriggers.add(rbTriggerDummy);

		lblGarmOrdering = new JLabel();
		lblGarmOrdering.setText(res.getString("lblGarmOrdering"));
		lblSettlement = new JLabel();
		lblSettlement.setText(res.getString("lblSettlement"));
		lblForSpecialOrder = new JLabel();
		lblForSpecialOrder.setText(res.getString("lblForSpecialOrder"));
		lblInvoiceCategory = new JABSFaddingLabel();
		lblInvoiceCategory.setText(res.getString("lblInvoiceCategory"));
		// The BNL invoice-category group comes from the table model; the layouts place its buttons
		// by index 0 to 3.
		rbInvoiceCategory = ReasoncodeTableModel.createInvoiceCategoryRBGroupModel().createABSRBBtnGroup();

		lblReasonFor = new JLabel();
		lblReasonFor.setText(res.getString("lblReasonFor_Text"));
		lblReasonForF = new JABSFaddingLabel();
		lblReasonForF.setText(res.getString("lblReasonFor_Text"));

		cbFirstIssue = new JABSCheckBox();
		cbFirstIssue.setText(res.getString("cbFirstIssue_Text"));
		cbFirstIssue.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		cbAllowPrepCharges = new JABSCheckBox();
		cbAllowPrepCharges.setText(res.getString("cbAllowPrepCharges_Text"));
		cbAllowPrepCharges.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		cbChargeResidualValue = new JABSCheckBox();
		// The label key depends on settlement.
		cbChargeResidualValue.setText(res.getString(settlementActive ? "cbChargeResidualValue3" : "cbChargeResidualValue2"));
		cbChargeResidualValue.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		cbChargeRestockingFee = new JABSCheckBox();
		cbChargeRestockingFee.setText(res.getString("cbChargeRestFee"));
		cbChargeRestockingFee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		cbDefaultReasonForLabeling = new JABSCheckBox();
		cbDefaultReasonForLabeling.setText(res.getString("cbDefaultReasonForLabeling"));

		cbDefaultReasonUndoReceivePO = new JABSCheckBox();
		cbDefaultReasonUndoReceivePO.setText(res.getString("cbDefaultForUndo"));

		cbDefaultReceiveSDOPush = new JABSCheckBox();
		cbDefaultReceiveSDOPush.setText(res.getString("cbDefaultForPush"));

		cbProcessLostItems = new JABSCheckBox();
		cbProcessLostItems.setText(res.getString("cbProcessLostItems"));

		// Created only without settlement and with a route-assistant module, so mapScreenToObject
		// null-checks it.
		if (!settlementActive && (hasROUTEASSISTANTmodule || hasRouteAssistantEU)) {
			cbCustomerUndelivered = new JABSCheckBox();
			cbCustomerUndelivered.setText(res.getString("cbCustomerUndelivered"));
		}

		if (hasRouteAssistantAndroid && !settlementActive && raAllowNoScanDelivery) {
			cbNoScanDelivery = new JABSCheckBox();
			cbNoScanDelivery.setText(res.getString("cbNoScanDelivery"));
		}

		cbServiceTruck = new JABSCheckBox();
		cbServiceTruck.setText(res.getString("cbServiceTruck"));
		// Visible only with RECORDPASSIVETRUCKSTOCK on and settlement inactive. mapObjectToScreen
		// and mapScreenToObject use this visibility to decide whether to read the flag or reset
		// it.
		cbServiceTruck.setVisible(recordPassiveTruckStock && !settlementActive);
		cbServiceTruck.setEnabled(true);

        boolean hasBM2Excess = ProxyAppServer.getInstance().hasModule(ABSModules.BM2EXCESS);
        cbExcludeExcessCharge = new JABSCheckBox();
        cbExcludeExcessCharge.setText(res.getString("cbExcludeExcessCharge"));
        // Visible only with BM2EXCESS licensed and settlement inactive.
        cbExcludeExcessCharge.setVisible(hasBM2Excess && !settlementActive);
        cbExcludeExcessCharge.setEnabled(canEnable());

		cbFixedDeliveryAdjustCirc = new JABSCheckBox();
		cbFixedDeliveryAdjustCirc.setText(res.getString("cbFixedDeliveryAdjustCirc"));
		// Visible only with FIXEDDELIVERYADJUSTCIRC licensed and settlement inactive; addListeners
		// wires it only then.
		cbFixedDeliveryAdjustCirc.setVisible(hasFIXEDDELIVERYADJUSTCIRC && !settlementActive);
		cbFixedDeliveryAdjustCirc.setEnabled(canEnable());

		// Created only with STOCKINVENTORYSCAN, so its box is null otherwise.
		if (hasStockInventoryScan) {
			cbStockInventoryTransaction = new JABSCheckBox();
			cbStockInventoryTransaction.setText(res.getString("cbStockInventoryTransaction"));
			cbStockInventoryTransaction.setVisible(hasStockInventoryScan);
			cbStockInventoryTransaction.setEnabled(canEnable());
		}

		descriptionsGrid = new JABSDescriptionsGrid(getDialogInfo());
		// Billing controls exist only with settlement active.
		if (settlementActive) {
			/* Billing tab */
			titleBilling = new JABSFaddingLabel();
			titleBilling.setText(res.getString("Billing_Adjustment"));
			cbReasonForBillingAdj = new JABSCheckBox();
			cbReasonForBillingAdj.setText(res.getString("Reason_for_Billing"));
			cbReasonForBillingAdj.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

			lblLevel = new JLabel();
			lblLevel.setText(res.getString("Level"));

			ButtonGroup buttonGroupLevel = new ButtonGroup();
			// The array always has three slots, even without AUSCUSTOM, leaving index 2 null.
			// enableSecondPage relies on length - 1 being 2 to cover indices 0 and 1.
			rbLevel = new JABSRadioButton[3];
			rbLevel[0] = new JABSRadioButton();
			rbLevel[0].setText(res.getString("Invoice_Header_Unable"));
			buttonGroupLevel.add(rbLevel[0]);
			rbLevel[1] = new JABSRadioButton();
			rbLevel[1].setText(res.getString("Invoice_Line_Billing"));
			buttonGroupLevel.add(rbLevel[1]);
			if (hasAUSCUSTOM) {
				rbLevel[2] = new JABSRadioButton();
				rbLevel[2].setText(res.getString("Invoice_Header"));
				buttonGroupLevel.add(rbLevel[2]);
			}
			// Dummy members of the level and billing-trigger groups, never laid out;
			// actionUncheckReasonForBillingAdjustment selects them to clear both groups.
			rbLevelDummy = new JABSRadioButton();
			buttonGroupLevel.add(rbLevelDummy);
			lblBillingTriggers = new JLabel();
			lblBillingTriggers.setText(res.getString(TRIGGERS));
			ButtonGroup buttonGroupBillingTriggers = new ButtonGroup();
			rbBillingTriggers = new JABSRadioButton[BILLINGTRIGGERSLENGTH];
			// Labels come from getBillingTriggers, which accepts only 0 to 4.
			for (int i = 0; i < BILLINGTRIGGERSLENGTH; i++) {
				rbBillingTriggers[i] = new JABSRadioButton();
				rbBillingTriggers[i].setText(getBillingTriggers(i));
				buttonGroupBillingTriggers.add(rbBillingTriggers[i]);
			}
			rbBillingTriggerDummy = new JABSRadioButton();
			buttonGroupBillingTriggers.add(rbBillingTriggerDummy);
			cbAffectsCurrentInvoice = new JABSCheckBox();
			cbAffectsCurrentInvoice.setText(res.getString("Affects_Current"));
			cbAffectsCurrentInvoice.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			cbAffectsNextInvoice = new JABSCheckBox();
			cbAffectsNextInvoice.setText(res.getString("Affects_Next_Invoices"));
			cbAffectsNextInvoice.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

			if (hasAUSCUSTOM) {
				cbPLPCSupplierForExternalOrder = new JABSCheckBox();
				cbPLPCSupplierForExternalOrder.setText(res.getString("cbPLPCSupplierForExternalOrder"));

				cbCreditReason = new JABSCheckBox();
				// Credit reason starts disabled; only rbLevel[2] enables it, in
				// RBItemListenerLevel and enableSecondPage.
				cbCreditReason.setEnabled(false);
				cbCreditReason.setText(res.getString("creditReason_Text"));
				cbCreditReason.setName("creditReason");
			}
			preventReEnterFromBillingCheckbox = false;
			preventReEnterFromInventoryCombo = false;
		}
		// Without settlement the inventory box is hidden and pre-ticked.
		cbReasonForInventoryAdj.setVisible(settlementActive);
		if (!settlementActive) cbReasonForInventoryAdj.setSelected(true);

		cbMainOrder = new JABSCheckBox();
		cbMainOrder.setText(res.getString("cbMainOrder"));

		if (hasScrutiny && !settlementActive) {
			cbExcludeScrutinyCheck = new JABSCheckBox();
			cbExcludeScrutinyCheck.setText(res.getString("cbExcludeScrutinyCheck"));
		}

		lblExtStock = new JABSFaddingLabel();
		lblExtStock.setText(res.getString("External_Stock_Adjustment"));
		cbSampleIssue = new JABSCheckBox();
		cbSampleIssue.setText(res.getString("cbSampleIssue"));
		cbSampleIssue.setVisible(!settlementActive);

		cbRegisterPhysical = new JABSCheckBox();
		cbRegisterPhysical.setText(res.getString("cbRegisterPhysical"));
		cbRegisterPhysical.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The same condition builds the transaction-type combo below.
		cbRegisterPhysical.setVisible(hasHTSSTOCKTRANSACTIONSmodule && !settlementActive);

		if (hasHTSSTOCKTRANSACTIONSmodule && !settlementActive) {
			lblExtStockTransType = new JLabel();
			lblExtStockTransType.setText(res.getString("Reason_for_Transaction"));

			cmbExtStockTransType = ExtStockTransTypeComboBox.createComboBox(super.getDialogInfo());
			lblExtStockTransType.setLabelFor(cmbExtStockTransType);
			cmbExtStockTransType.setNotNull(false);
			cmbExtStockTransType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		}
		cbDriverSales = new JABSCheckBox();
		cbDriverSales.setText(res.getString("cbDriverSales"));
		// Visible for DRIVERSALES without settlement, or with settlement when
		// ROUTEASSISTANTCONTRACT is licensed.
		cbDriverSales.setVisible(isDriverSales && !settlementActive ||
				settlementActive && hasROUTEASSISTANTCONTRACT);

		if (hasCentralStock) {
			lblStockroom = new JABSFaddingLabel();
			lblStockroom.setText(res.getString("lblStockroom_Text"));
			stockTable = new ReasoncodeStockPerBUTable(this);
		}
		dialogsTable = new DialogsPerReasonCodeTable(this);

		cbChargeEmblem = new JABSCheckBox();
		cbChargeEmblem.setText(res.getString("cbChargeEmblem"));

		cbCancelORPackDelNote = new JABSCheckBox();
		cbCancelORPackDelNote.setText(res.getString("cbCancelORPackDelNote"));

		cbPhaseInOutProducts = new JABSCheckBox();
		cbPhaseInOutProducts.setText(res.getString("cbPhaseInOutProducts"));
		// Any click, ticking or unticking, selects trigger 1 and ticks linen and pack, which is
		// the combination validateObject requires for phase in/out.
		cbPhaseInOutProducts.addActionListener(e -> {
			rbTriggers[1].setSelected(true);
			cbLinenReason.setSelected(true);
			cbOrPAckReason.setSelected(true);
		});

		cbCorrectDeliveryHistory = new JABSCheckBox();
		cbCorrectDeliveryHistory.setText(res.getString("cbCorrectDeliveryHistory"));
		// Acts only on unticking, with CORRECTIONDELIVERYHISTORY licensed and settlement inactive.
		// Each dialog row is an ArrayList, and the first row whose element 6 is "CorrectionTicket"
		// and whose element 3 is not true triggers a warning. The box stays unticked in either
		// case.
		cbCorrectDeliveryHistory.addActionListener(e -> {
			if (!hasCorrectionDeliveryHistory || settlementActive || cbCorrectDeliveryHistory.isSelected()) return;
			ArrayList line = null;
			for (int r = 0; r < dialogsTable.getTableModel().getRowCount(); r++) {
				line = (ArrayList) dialogsTable.getTableModel().getObjectAt(r);
				if ("CorrectionTicket".equals(line.get(6)) && !Boolean.parseBoolean(line.get(3).toString())) {
					JOptionPane.showMessageDialog(cbCorrectDeliveryHistory,
							res.getString("msgCorrectionTicketDlg"),
							res.getString("Warning"),
							JOptionPane.WARNING_MESSAGE);
					return;
				}
			}
		});

		cbStockReplenishment = new JABSCheckBox();
		cbStockReplenishment.setText(res.getString("lblStockReplenishment"));
		cbStockReplenishment.addActionListener(e -> {
			// Validate when trying to set
			if (cbStockReplenishment.isSelected()) {
				// Shows the replenishment messages for the current object's values as soon as the
				// box is ticked; the box itself stays ticked.
				validateForStockReplenishment();
			}
		});

		cbMoveClientAdjustRent = new JABSCheckBox();
		cbMoveClientAdjustRent.setText(res.getString("lblMoveClientAdjustRent"));

		cbMultiReadRewash = new JABSCheckBox();
		cbMultiReadRewash.setText(res.getString("lblMultiReadRewash"));

		cbServiceExceptionFOC = new JABSCheckBox();
		cbServiceExceptionFOC.setText(res.getString("lblServiceExceptionFOC"));

		cbSpecialSizeCharge = new JABSCheckBox();
		cbSpecialSizeCharge.setText(res.getString("lblSpecialSizeCharge"));
		cbSpecialSizeCharge.setName("cbSpecialSizeCharge");

		lblMiscellaneous = new JABSFaddingLabel();
		lblMiscellaneous.setText(res.getString("lblMiscellaneous"));
		if (hasPOSPLIT || hasAdvancedPurchasing) {
			lblPurchaseOrderPriority = new JLabel();
			lblPurchaseOrderPriority.setText(res.getString("lblPurchaseOrderPriority"));
			cmbPurchaseOrderPriority = OrderPriorityComboBox.createComboBoxEmptyCombobox(super.getDialogInfo());
			cmbPurchaseOrderPriority.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
			// Filled for purchase orders at once and required. The action listener recolours the
			// combo and warns when an inactive priority is picked, but keeps the pick.
			cmbPurchaseOrderPriority.refreshForOrderType(OrderPriority.OrderType.PURCHASEORDER, true);
			cmbPurchaseOrderPriority.setNotNull(true);
			cmbPurchaseOrderPriority.addActionListener(e -> {
				setPriorityBgColor();
				if (cmbPurchaseOrderPriority.getSelectedItem() != null &&
						!((OrderPriority)cmbPurchaseOrderPriority.getSelectedItem()).isActive()) {
					JOptionPane.showMessageDialog(cmbPurchaseOrderPriority,
							res.getString("lbPriorityCode") + " " +
									((OrderPriority)cmbPurchaseOrderPriority.getSelectedItem()).getCode() + " " +
									res.getString("msgNotActive"), res.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
				}
			});
			lblPurchaseOrderPriority.setLabelFor(cmbPurchaseOrderPriority);
		}
		if (settlementActive && hasROUTEASSISTANTBILLDAMAGE) {
			cbBypassInsuranceOnRA = new JABSCheckBox();
			cbBypassInsuranceOnRA.setText(res.getString("lblBypassInsuranceOnRA"));
			cbBypassInsuranceOnRA.setName("bypassInsuranceOnRA");
		}

		if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
			cbAdjustLoss = new JABSCheckBox();
			cbAdjustLoss.setText(res.getString("cbAdjustLoss"));
			cbAdjustReturned = new JABSCheckBox();
			cbAdjustReturned.setText(res.getString("cbAdjustReturned"));
		}

		if (hasMerchandiseBuyoutCharge) {
			cbChargeMBYO = new JABSCheckBox(res.getString("cbChargeMBYO"));
			cbChargeMBYO.setName("cbChargeMBYO");
		}

		if (hasGarmentExchangeCharge) {
			cbChargeExchangeCharge = new JABSCheckBox(res.getString("cbChargeExchangeCharge"));
			cbChargeExchangeCharge.setName("cbChargeExchangeCharge");
		}
		if (hasVARIABLESERVICES) {
			cbChargeModification = new JABSCheckBox();
			cbChargeModification.setText(res.getString("cbChargeModification"));
		}
		if (hasAUSCUSTOM) {
			lblRagReason = new JLabel();
			lblRagReason.setText(res.getString("lblRagReason_Text"));

			// Rag reason combo for the AUSCUSTOM layout, governed by enableCmbReason.
			cmbRagReason = RagReasonComboBox.createComboBox(getDialogInfo(), true, "ReasonCode");
			cmbRagReason.setPreferredSize(new Dimension(150, 19));
		}

		if (hasLINEN) {
			cbAutoIssue = new JABSCheckBox();
			cbAutoIssue.setText(res.getString("cbAutoIssue"));
		}

		// Null entries, from controls not created under the current flags, are filtered out;
		// toList gives an unmodifiable list.
		reasonFlags = Stream.of(cbFirstIssue, cbAllowPrepCharges, cbChargeResidualValue,
								cbChargeRestockingFee, cbChargeModification, cbProcessLostItems,
								cbCustomerUndelivered, cbNoScanDelivery, cbSampleIssue, cbDriverSales,
								cbServiceTruck, cbDefaultReasonForLabeling, cbDefaultReasonUndoReceivePO,
								cbDefaultReceiveSDOPush, cbExcludeExcessCharge, cbFixedDeliveryAdjustCirc, cbStockInventoryTransaction, cbInternetSelectable,
								cbMainOrder, cbExcludeScrutinyCheck, cbChargeEmblem, cbCancelORPackDelNote,
								cbPhaseInOutProducts, cbPLPCSupplierForExternalOrder, cbCorrectDeliveryHistory, cbStockReplenishment,
								cbMoveClientAdjustRent, cbMultiReadRewash, cbSpecialSizeCharge, cbBypassInsuranceOnRA,
								cbChargeMBYO, cbAutoIssue, cbChargeExchangeCharge, cbServiceExceptionFOC
				).filter(Objects::nonNull)
				.toList();
	}

	/**
	 * Colours the combo from the selected priority's hexadecimal colour; with nothing selected,
	 * the colour is left as it was.
	 */
	protected void setPriorityBgColor() {
		if (cmbPurchaseOrderPriority.getSelectedItem() != null)
			cmbPurchaseOrderPriority.setBackGroundColor(ABSStringUtils.getColorFromHexaValue(
					((OrderPriority)cmbPurchaseOrderPriority.getSelectedItem()).getPriorityColor()));
	}

	/**
	 * @return ABSGridBagPanel
	 */
	protected ABSGridBagPanel jbInitInventoryAdjustmentReasonTab() {
		// Lays out the first tab in one of two designs. Without settlement, rows are counted with
		// idx, and the reason section uses up to three columns that each restart at startIDX.
		// maxIDX keeps the deepest row, so the miscellaneous section starts below the tallest
		// column. With settlement, fixed rows hold the header and triggers, and the reason columns
		// start at row 15.
		ABSGridBagPanel inventoryAdjustmentPanel = new ABSGridBagPanel(getDialogInfo(), new Insets(2, 2, 2, 2));

		int idx = 1;

		// For BNL, the invoice-category title and buttons go in column 4 beside the scope boxes.
		if (!settlementActive) {
			if (isCustomerBNL) {
				inventoryAdjustmentPanel.addFilledComponent(lblExtStock,
						idx, 1, 3, 1, GridBagConstraints.HORIZONTAL);
				inventoryAdjustmentPanel.addFilledComponent(lblInvoiceCategory,
						idx, 4, 1, 1, GridBagConstraints.HORIZONTAL);
			} else {
				inventoryAdjustmentPanel.addFilledComponent(titleInventory,
						idx, 1, 5, 1, GridBagConstraints.HORIZONTAL);
			}
			idx++;
			// In this design the box is invisible but still added.
			inventoryAdjustmentPanel.addComponent(cbReasonForInventoryAdj, idx, 2);

			if (isCustomerBNL) {
				inventoryAdjustmentPanel.addComponent(rbInvoiceCategory.getRBButton(0), idx, 4);
			}

			idx++;

			if (isCustomerBNL) {
				inventoryAdjustmentPanel.addComponent(rbInvoiceCategory.getRBButton(1), idx, 4);
			}

			inventoryAdjustmentPanel.addComponent(cbLinenReason, idx, 2);
			if (hasModuleORS || hasCLEANROOM || hasCLEANROOMBATCHES) {
				inventoryAdjustmentPanel.addComponent(cbOrPAckReason, idx, 3);
			}
			if (isCustomerBNL) {
				inventoryAdjustmentPanel.addComponent(rbInvoiceCategory.getRBButton(2), idx, 4);
			}
			idx++;
			inventoryAdjustmentPanel.addComponent(lblSelectable, idx, 1);
			inventoryAdjustmentPanel.addComponent(cbGarmentReason, idx, 2);
			if (hasPWBBASIS) inventoryAdjustmentPanel.addComponent(cbForResidentialServices, idx, 3);
			if (isCustomerBNL) {
				inventoryAdjustmentPanel.addComponent(rbInvoiceCategory.getRBButton(3), idx, 4);
			}
			idx++;
			inventoryAdjustmentPanel.addComponent(cbInternetSelectable, idx, 2);

			idx++;
			inventoryAdjustmentPanel.addFilledComponent(lblTriggersF, idx, 1, 5, 1, GridBagConstraints.HORIZONTAL);
			idx++;
			// Trigger 0 spans three columns on its own row; 5, 6 and 9 form one column, and 1, 2,
			// 3 and 11 form the other.
			inventoryAdjustmentPanel.addComponent(rbTriggers[0], idx, 2, 3, 1);
			idx++;
			inventoryAdjustmentPanel.addComponent(lblGarmOrdering, idx, 1);
			inventoryAdjustmentPanel.addComponent(rbTriggers[5], idx, 2);
			inventoryAdjustmentPanel.addComponent(lblForSpecialOrder, idx, 3);
			inventoryAdjustmentPanel.addComponent(rbTriggers[1], idx, 4);

			idx++;
			inventoryAdjustmentPanel.addComponent(rbTriggers[6], idx, 2);
			inventoryAdjustmentPanel.addComponent(rbTriggers[2], idx, 4);

			idx++;
			inventoryAdjustmentPanel.addComponent(rbTriggers[9], idx, 2);
			inventoryAdjustmentPanel.addComponent(rbTriggers[3], idx, 4);

			idx++;
			inventoryAdjustmentPanel.addComponent(rbTriggers[11], idx, 4);

			idx++;

			inventoryAdjustmentPanel.addFilledComponent(lblReasonForF, idx, 1, 5, 1, GridBagConstraints.HORIZONTAL);

			idx++;
			// The reason section begins at row 13 in this design. Column 2 always holds at least
			// seven boxes, so it ends at row 20 or later.
			int startIDX = idx;
			int maxIDX = idx;

			inventoryAdjustmentPanel.addComponent(cbFirstIssue, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbAllowPrepCharges, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbChargeResidualValue, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbChargeRestockingFee, idx++, 2);

			if (hasVARIABLESERVICES)
				inventoryAdjustmentPanel.addComponent(cbChargeModification, idx++, 2);

			inventoryAdjustmentPanel.addComponent(cbDefaultReasonForLabeling, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbDefaultReasonUndoReceivePO, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbDefaultReceiveSDOPush, idx++, 2);
			if (hasBKLINTERMAINORDERS && ssACTIVATEMAINORDER == 1) {
				inventoryAdjustmentPanel.addComponent(cbMainOrder, idx++, 2);
			}
			if (hasModuleORS)
				inventoryAdjustmentPanel.addComponent(cbCancelORPackDelNote, idx++, 2);

			// maxIDX keeps the deepest column so far before idx goes back to startIDX for the next
			// column.
			if (maxIDX < idx) maxIDX = idx;
			idx = startIDX;

			if (isVisibleProcessListItems) inventoryAdjustmentPanel.addComponent(cbProcessLostItems, idx++, 3);
			if (hasROUTEASSISTANTmodule || hasRouteAssistantEU)
				inventoryAdjustmentPanel.addComponent(cbCustomerUndelivered, idx++, 3);
			if (hasRouteAssistantAndroid && !settlementActive && raAllowNoScanDelivery)
				inventoryAdjustmentPanel.addComponent(cbNoScanDelivery, idx++, 3);
			inventoryAdjustmentPanel.addComponent(cbSampleIssue, idx++, 3);
			// Driver sales is placed here only for DRIVERSALES, matching its visibility without
			// settlement.
			if (isDriverSales) inventoryAdjustmentPanel.addComponent(cbDriverSales, idx++, 3);
			if (this.cbServiceTruck.isVisible()) {
				inventoryAdjustmentPanel.addComponent(cbServiceTruck, idx++, 3);
			}
            if (this.cbExcludeExcessCharge.isVisible()) {
                inventoryAdjustmentPanel.addComponent(cbExcludeExcessCharge, idx++, 3);
            }
			if (this.cbFixedDeliveryAdjustCirc.isVisible()) {
				inventoryAdjustmentPanel.addComponent(cbFixedDeliveryAdjustCirc, idx++, 3);
			}
			if (hasStockInventoryScan) {
				inventoryAdjustmentPanel.addComponent(cbStockInventoryTransaction, idx++, 3);
			}
			if (hasScrutiny) {
				inventoryAdjustmentPanel.addComponent(cbExcludeScrutinyCheck, idx++, 3);
			}

			inventoryAdjustmentPanel.addComponent(cbChargeEmblem, idx++, 3);

			if (maxIDX < idx) maxIDX = idx;
			idx = startIDX;

			if (hasPhaseInOutPLPC || hasProductConversionWizard)
				inventoryAdjustmentPanel.addComponent(cbPhaseInOutProducts, idx++, 4);

			if (hasCorrectionDeliveryHistory)
				inventoryAdjustmentPanel.addComponent(cbCorrectDeliveryHistory, idx++, 4);
			if (hasAdvancedPurchasing) inventoryAdjustmentPanel.addComponent(cbStockReplenishment, idx++, 4);
			if (usePwbRent) inventoryAdjustmentPanel.addComponent(cbMoveClientAdjustRent, idx++, 4);
			inventoryAdjustmentPanel.addComponent(cbMultiReadRewash, idx++, 4);

			if (hasMerchandiseBuyoutCharge) inventoryAdjustmentPanel.addComponent(cbChargeMBYO, idx++, 4);

			if (hasLINEN) {
				inventoryAdjustmentPanel.addComponent(cbServiceExceptionFOC, idx++, 4);
				inventoryAdjustmentPanel.addComponent(cbAutoIssue, idx++, 4);
			}

			if (maxIDX < idx) maxIDX = idx;
			// Miscellaneous starts below the tallest of the three columns.
			idx = maxIDX;

			if (hasPOSPLIT || hasAdvancedPurchasing) {
				inventoryAdjustmentPanel.addFilledComponent(lblMiscellaneous, idx++, 1, 6, 1,
						GridBagConstraints.HORIZONTAL);
				inventoryAdjustmentPanel.addComponent(lblPurchaseOrderPriority, idx, 1);
				inventoryAdjustmentPanel.addComponent(cmbPurchaseOrderPriority, idx, 2, 5, 3);
			}

		} else {
			// Fixed positions: title on row 1, section box on row 2, scope boxes on rows 3 and 4,
			// and triggers from row 6 to 12 in two columns under the garment-ordering and
			// settlement labels.
			inventoryAdjustmentPanel.addFilledComponent(titleInventory, 1, 1, 4, 1,
					GridBagConstraints.HORIZONTAL);
			inventoryAdjustmentPanel.addComponent(cbReasonForInventoryAdj, 2, 2);
			inventoryAdjustmentPanel.addComponent(lblSelectable, 3, 1);
			inventoryAdjustmentPanel.addComponent(cbLinenReason, 3, 2);

			inventoryAdjustmentPanel.addComponent(cbGarmentReason, 4, 2);

			if (hasModuleORS || hasCLEANROOM || hasCLEANROOMBATCHES) {
				inventoryAdjustmentPanel.addComponent(cbOrPAckReason, 3, 3);
			}

			if (hasPWBBASIS) inventoryAdjustmentPanel.addComponent(cbForResidentialServices, 4, 3);

			// Trigger section
			inventoryAdjustmentPanel.addComponent(lblTriggers, 6, 1);
			inventoryAdjustmentPanel.addComponent(rbTriggers[0], 6, 2);
			inventoryAdjustmentPanel.addComponent(lblGarmOrdering, 7, 2);
			inventoryAdjustmentPanel.addComponent(lblSettlement, 7, 3);
			inventoryAdjustmentPanel.addComponent(rbTriggers[5], 8, 2);
			inventoryAdjustmentPanel.addComponent(rbTriggers[1], 8, 3);
			inventoryAdjustmentPanel.addComponent(rbTriggers[6], 9, 2);
			inventoryAdjustmentPanel.addComponent(rbTriggers[2], 9, 3);
			inventoryAdjustmentPanel.addComponent(rbTriggers[9], 10, 2);
			inventoryAdjustmentPanel.addComponent(rbTriggers[3], 10, 3);
			inventoryAdjustmentPanel.addComponent(rbTriggers[10], 11, 3);
			inventoryAdjustmentPanel.addComponent(rbTriggers[4], 12, 3);

			// Reason columns start at row 15, where lblReasonFor shares the first row with
			// cbFirstIssue.
			idx = 15;
			int startIDX = idx;
			int maxIDX = idx;

			// Reason section first column
			inventoryAdjustmentPanel.addComponent(lblReasonFor, idx, 1);
			inventoryAdjustmentPanel.addComponent(cbFirstIssue, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbAllowPrepCharges, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbDefaultReasonForLabeling, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbDefaultReasonUndoReceivePO, idx++, 2);
			inventoryAdjustmentPanel.addComponent(cbDefaultReceiveSDOPush, idx++, 2);
			if (hasStockInventoryScan) inventoryAdjustmentPanel.addComponent(cbStockInventoryTransaction, idx++, 2);
			if (hasAUSCUSTOM)
				inventoryAdjustmentPanel.addComponent(cbPLPCSupplierForExternalOrder, idx++, 2);

			if (idx > maxIDX) maxIDX = idx;
			idx = startIDX;

			// Reason section second column
			inventoryAdjustmentPanel.addComponent(cbChargeResidualValue, idx++, 3, 3, 1);
			inventoryAdjustmentPanel.addComponent(cbChargeRestockingFee, idx++, 3);
			if (hasVARIABLESERVICES)
				inventoryAdjustmentPanel.addComponent(cbChargeModification, idx++, 3);

			if (isVisibleProcessListItems) inventoryAdjustmentPanel.addComponent(cbProcessLostItems, idx++, 3);

			inventoryAdjustmentPanel.addComponent(cbInternetSelectable, idx++, 3);
			if (hasBKLINTERMAINORDERS && ssACTIVATEMAINORDER == 1)
				inventoryAdjustmentPanel.addComponent(cbMainOrder, idx++, 3);
			inventoryAdjustmentPanel.addComponent(cbChargeEmblem, idx++, 3);
			if (hasModuleORS) inventoryAdjustmentPanel.addComponent(cbCancelORPackDelNote, idx++, 3);
			if (hasPhaseInOutPLPC || hasProductConversionWizard)
				inventoryAdjustmentPanel.addComponent(cbPhaseInOutProducts, idx++, 3);

			if (idx > maxIDX) maxIDX = idx;
			idx = startIDX;

			// Reason section third column
			if (hasAdvancedPurchasing)
				inventoryAdjustmentPanel.addComponent(cbStockReplenishment, idx++, 4);
			if (usePwbRent)
				inventoryAdjustmentPanel.addComponent(cbMoveClientAdjustRent, idx++, 4);
			inventoryAdjustmentPanel.addComponent(cbMultiReadRewash, idx++, 4);
			if (hasOneOffSpecialSizeCharge)
				inventoryAdjustmentPanel.addComponent(cbSpecialSizeCharge, idx++, 4);
			if (hasROUTEASSISTANTBILLDAMAGE)
				inventoryAdjustmentPanel.addComponent(cbBypassInsuranceOnRA, idx++, 4);
			if (hasROUTEASSISTANTCONTRACT)
				inventoryAdjustmentPanel.addComponent(cbDriverSales, idx++, 4);
			if (hasMerchandiseBuyoutCharge)
				inventoryAdjustmentPanel.addComponent(cbChargeMBYO, idx++, 4);
			if (hasGarmentExchangeCharge)
				inventoryAdjustmentPanel.addComponent(cbChargeExchangeCharge, idx++, 4);

			if (hasLINEN) {
				inventoryAdjustmentPanel.addComponent(cbServiceExceptionFOC, idx++, 4);
				inventoryAdjustmentPanel.addComponent(cbAutoIssue, idx++, 4);
			}

			if (idx > maxIDX) maxIDX = idx;
			idx = maxIDX;

			if (hasPOSPLIT || hasAdvancedPurchasing) {
				inventoryAdjustmentPanel.addFilledComponent(lblMiscellaneous, idx++, 1, 6, 1,
						GridBagConstraints.HORIZONTAL);
				inventoryAdjustmentPanel.addComponent(lblPurchaseOrderPriority, idx++, 1);
				inventoryAdjustmentPanel.addComponent(cmbPurchaseOrderPriority, idx, 2, 5, 1);
			}

			if (hasAUSCUSTOM) {
				// One blank row separates the rag reason label from the rows above, and the combo
				// goes on the row after the label.
				idx += 1;
				inventoryAdjustmentPanel.addComponent(lblRagReason, idx++, 1);
				inventoryAdjustmentPanel.addFilledComponent(cmbRagReason, idx, 1, 3, 1, GridBagConstraints.HORIZONTAL);
			}
		}
		return inventoryAdjustmentPanel;
	}

	/**
	 * Calls initialize first, then builds the header: code, export, description, reason group, and
	 * the sort address only with SORTINGSYSTEM. The tabs follow, and the tab pane goes on row 4
	 * spanning five columns.
	 */
	@Override
	protected void jbInit() {
		initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo(), new Insets(2, 2, 2, 2));

		gridBagPanel.addComponent(lblCode, 1, 1);
		gridBagPanel.addComponent(txtCode, 1, 2);
		gridBagPanel.addComponent(cbExportToHandHeld, 1, 3);
		gridBagPanel.addComponent(lblDescription, 2, 1);
		gridBagPanel.addComponent(txtDescription, 2, 2, 3, 1);
		gridBagPanel.addComponent(lblReasonGroup, 1, 4);
		gridBagPanel.addComponent(txtReasonGroup, 1, 5);

		boolean hasSortingSystem = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSYSTEM);
		if (hasSortingSystem) {
			gridBagPanel.addComponent(lblSortAddress, 2, 4);
			gridBagPanel.addComponent(txtSortAddress, 2, 5);
		}

		ABSGridBagPanel inventoryAdjustmentPanel = jbInitInventoryAdjustmentReasonTab();
		ABSGridBagPanel billingAdjustmentPanel = null;

		int idx = 1;

		// Billing tab: level 0 with its billing triggers beneath it, then level 1 with its invoice
		// boxes, then with AUSCUSTOM level 2 with the credit box.
		if (settlementActive) {
			billingAdjustmentPanel = new ABSGridBagPanel(getDialogInfo());
			billingAdjustmentPanel.addFilledComponent(titleBilling, idx++, 1, 4, 1,
					GridBagConstraints.HORIZONTAL);
			billingAdjustmentPanel.addComponent(cbReasonForBillingAdj, idx++, 2, 3, 1);
			billingAdjustmentPanel.addComponent(lblLevel, idx, 1);
			billingAdjustmentPanel.addComponent(rbLevel[0], idx++, 2, 3, 1);
			billingAdjustmentPanel.addComponent(lblBillingTriggers, idx, 2, 1, 1);

			for (int i = 0; i < rbBillingTriggers.length; i++) {
				// The billing trigger labelled from billingTriggers_Inv5 is placed only with
				// UNFCUSTOM; idx still advances by the full array length afterwards.
				if (isManualReassignmentOption(rbBillingTriggers[i])) {
					if (hasUNFCUSTOM)
						billingAdjustmentPanel.addComponent(rbBillingTriggers[i], idx + i, 3, 2, 1);
				} else {
					billingAdjustmentPanel.addComponent(rbBillingTriggers[i], idx + i, 3, 2, 1);
				}
			}

			idx += rbBillingTriggers.length;

			billingAdjustmentPanel.addComponent(rbLevel[1], idx++, 2, 3, 1);
			billingAdjustmentPanel.addComponent(cbAffectsCurrentInvoice, idx++, 3, 2, 1);
			billingAdjustmentPanel.addComponent(cbAffectsNextInvoice, idx++, 3, 2, 1);
			if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
				billingAdjustmentPanel.addComponent(cbAdjustLoss, idx++, 3, 2, 1);
				billingAdjustmentPanel.addComponent(cbAdjustReturned, idx++, 3, 2, 1);
			}
			
			if (hasAUSCUSTOM)  {
				billingAdjustmentPanel.addComponent(rbLevel[2], idx++, 2, 3, 1);
				billingAdjustmentPanel.addComponent(cbCreditReason, idx, 3, 2, 1);
			}

		}

		JPanel panelForPage1 = new JPanel(new BorderLayout());
		panelForPage1.add(inventoryAdjustmentPanel, BorderLayout.NORTH);
		tab.addTab(settlementActive ? res.getString("Inventory_Adjustment") : res.getString("General"),
				panelForPage1);
		if (settlementActive) {
			JPanel panelForPage2 = new JPanel(new BorderLayout());
			panelForPage2.add(billingAdjustmentPanel, BorderLayout.NORTH);
			tab.addTab(res.getString("Billing_Adjustment"), panelForPage2);
		}
		// Foreign descriptions get a tab only when more than one language is configured.
		if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
			tab.add(res.getString("Foreign_Descriptions"), descriptionsGrid);
		}

		addComponentsForGridBagPanel3();
		tab.addTab(res.getString("Dialogs"), dialogsTable);

		ABSGridBagPanel stockRoomsPanel = null;
		if (hasCentralStock) {
			stockRoomsPanel = new ABSGridBagPanel(getDialogInfo());
			stockRoomsPanel.addFilledComponent(lblStockroom, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);
			JPanel panelForPage4 = new JPanel(new BorderLayout());
			// The stock table fills the centre, with its title panel above it.
			panelForPage4.add(stockTable);
			panelForPage4.add(stockRoomsPanel, BorderLayout.NORTH);
			tab.addTab(res.getString("StockRoomsPerBU"), panelForPage4);
		}

		gridBagPanel.addFilledComponent(tab, 4, 1, 5, 4, GridBagConstraints.BOTH);

		this.setLayout(new BorderLayout());
		this.add(gridBagPanel, BorderLayout.CENTER);

	}

	/**
	 * Adds the external-stock tab only without settlement and with HTSSTOCKTRANSACTIONS, the only
	 * case in which its label and combo were created. The combo's locations are refreshed while it
	 * is laid out.
	 */
	public void addComponentsForGridBagPanel3() {
		ABSGridBagPanel externalStockPanel = null;

		if (!settlementActive && hasHTSSTOCKTRANSACTIONSmodule) {
			externalStockPanel = new ABSGridBagPanel(getDialogInfo(), new Insets(0, 2, 0, 2));
			externalStockPanel.addFilledComponent(lblExtStock, 1, 1, 3, 1,
					GridBagConstraints.HORIZONTAL);
			externalStockPanel.addComponent(lblExtStockTransType, 2, 2);
			externalStockPanel.addComponent(cmbExtStockTransType, 2, 3);
			cmbExtStockTransType.refreshLocations();
			externalStockPanel.addComponent(cbRegisterPhysical, 3, 2);

			JPanel panelForPage3 = new JPanel(new BorderLayout());
			panelForPage3.add(externalStockPanel, BorderLayout.NORTH);
			tab.addTab(res.getString("External_Stock_Adjustment"), panelForPage3);
		}
	}

	/**
	 * Recognises the button by its text; only index 4, labelled from billingTriggers_Inv5 by
	 * getBillingTriggers, matches.
	 */
	private boolean isManualReassignmentOption(JABSRadioButton rb) {
		return rb.getText().equals(res.getString("billingTriggers_Inv5"));
	}

	/**
	 * Shared by the trigger buttons and the dummy. On a selection it records the first selected
	 * index, skipping 7 and 8, or -1 if only the dummy is selected. On every event it then updates
	 * the boxes that depend on triggers 1, 2 and 6, and the rag-reason combo.
	 */
	private class RBItemListenerTriggers implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent ie) {
			if (ie.getStateChange() == ItemEvent.SELECTED) {
				// This return leaves the whole method, so nothing else here runs while the
				// inventory part is being cleared.
				if (preventReEnterFromInventoryCombo) return;
				triggerSelected = -1;
				for (int i = 0; i < rbTriggers.length; i++) {
					if (i != 8 &&
							i != 7 && rbTriggers[i].isSelected()) {
						triggerSelected = i;
						break;
					}
				}
			}
			// Runs for deselection events as well as selections.
			if (cbFixedDeliveryAdjustCirc.isVisible()) {
				cbFixedDeliveryAdjustCirc
						.setEnabled((rbTriggers[1].isSelected() || rbTriggers[2].isSelected())
								&& cbSampleIssue.isSelected());
				if (!cbFixedDeliveryAdjustCirc.isEnabled()) {
					cbFixedDeliveryAdjustCirc.setSelected(false);
				}
			}
			if (hasMerchandiseBuyoutCharge) {
				cbChargeMBYO.setEnabled(rbTriggers[6].isSelected());
				// With trigger 6 off the buyout charge is disabled and cleared, like the
				// exchange charge below.
				if (!cbChargeMBYO.isEnabled()) cbChargeMBYO.setSelected(false);
			}
			if (hasGarmentExchangeCharge) {
				cbChargeExchangeCharge.setEnabled(rbTriggers[6].isSelected());
				if (!cbChargeExchangeCharge.isEnabled()) cbChargeExchangeCharge.setSelected(false);
			}
			enableCmbReason();
		}
	}

	/**
	 * Shared by the scope boxes, internet-selectable, first issue, prep charges, residual value
	 * and restocking fee. A change to garment or linen updates the boxes tied to them, and
	 * residual value drives the BNL invoice category. Any selection change also ticks
	 * cbReasonForInventoryAdj unless clearing is in progress.
	 */
	private class InventoryCheckboxEnabler implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (!SELECTED_ITEM.equals(evt.getPropertyName())) return;
			if (evt.getSource() == cbGarmentReason) {
				if (isVisibleProcessListItems)
					cbProcessLostItems.setEnabled(cbGarmentReason.isSelected());
				enableDisableMultiReadRewash();
				setupForChargeModification();
				enableAutoIssue();
			}
			if (evt.getSource() == cbChargeResidualValue && isCustomerBNL && !settlementActive) {
				rbInvoiceCategory.setEnabled(cbChargeResidualValue.isSelected());
				// Disabling the category also resets it to 0.
				if (!rbInvoiceCategory.isEnabled()) rbInvoiceCategory.setSelectedValue(0);
			}
			// Any selection change, ticking or unticking, ticks the inventory box again; during
			// ChangeListenerInventory's clearing the flag prevents it.
			if (!preventReEnterFromInventoryCombo) cbReasonForInventoryAdj.setSelected(true);
			if (evt.getSource() == cbLinenReason) {
				enableAndSelectCbPhaseInOutProducts();
				enableCbMoveClientAdjustRent(cbLinenReason.isSelected());
				enableDisableMultiReadRewash();
				enableAutoIssue();
			}
			enableCmbReason();
		}

		/**
		 * Auto issue needs garment or linen; losing both disables and unticks it.
		 */
		private void enableAutoIssue() {
			if (!hasLINEN) {
				return;
			}
			boolean enable = canEnable() && (cbGarmentReason.isSelected() || cbLinenReason.isSelected());
			cbAutoIssue.setEnabled(enable);
			if (!enable) {
				cbAutoIssue.setSelected(false);
			}
		}
	}

	/**
	 * Ticking or unticking an invoice or adjust box ticks cbReasonForBillingAdj, except during
	 * actionUncheckReasonForBillingAdjustment.
	 */
	private class BillingCheckboxEnabler implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {

			if (!SELECTED_ITEM.equals(evt.getPropertyName()))
				return;

			if (preventReEnterFromBillingCheckbox) return;
			cbReasonForBillingAdj.setSelected(true);
		}
	}

	/**
	 * Records the first selected billing trigger, or -1 when only the dummy is selected;
	 * deselection events are ignored.
	 */
	private class RBItemListenerBillingTriggers implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent ie) {
			if (ie.getStateChange() == ItemEvent.SELECTED) {
				billingTriggerSelected = -1;
				for (int i = 0; i < rbBillingTriggers.length; i++) {
					if (rbBillingTriggers[i].isSelected()) {
						billingTriggerSelected = i;
						break;
					}
				}
			}
		}
	}

	/**
	 * Runs on selection and deselection alike. It ticks the billing box and sets levelSelected to
	 * 0 for rbLevel[0] or 1 otherwise. Billing triggers are enabled only for level 0, invoice
	 * boxes only for other levels, and the credit box only with rbLevel[2]. Example: choosing
	 * rbLevel[1] gives levelSelected 1, disabled triggers and enabled invoice boxes.
	 */
	private class RBItemListenerLevel implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent ie) {
			if (preventReEnterFromBillingCheckbox) return;
			cbReasonForBillingAdj.setSelected(true);
			boolean level = rbLevel[0].isSelected();
			levelSelected = (level ? 0 : 1);
			for (int i = 0; i < rbBillingTriggers.length; i++) {
				rbBillingTriggers[i].setEnabled(level);
			}
			lblBillingTriggers.setEnabled(level);
			cbAffectsCurrentInvoice.setEnabled(!level);
			cbAffectsNextInvoice.setEnabled(!level);

			if (cbCreditReason != null)
				cbCreditReason.setEnabled(false);

			if (hasAUSCUSTOM && !rbLevel[2].isSelected() && cbCreditReason != null)
				cbCreditReason.setSelected(false);

			if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
				// The adjust boxes also need export to handheld.
				cbAdjustLoss.setEnabled(!level && cbExportToHandHeld.isSelected());
				cbAdjustReturned.setEnabled(!level && cbExportToHandHeld.isSelected());
			}

			// rbLevel[2] overrides the invoice boxes set above: they are disabled and only the
			// credit box can be edited.
			if (hasAUSCUSTOM && rbLevel[2].isSelected() && cbCreditReason != null) {
				cbAffectsCurrentInvoice.setEnabled(false);
				cbAffectsNextInvoice.setEnabled(false);
				cbCreditReason.setEnabled(canEnable());
			}
		}
	}

	/**
	 * Without settlement the inventory part is forced on and its box locked. With settlement, when
	 * firstPageSelected is false and no level is chosen, level 0 is selected. When level 0 is
	 * chosen or firstPageSelected is true, and the triggers are enabled with none of 0 to 3
	 * selected, billing trigger 0 is selected.
	 */
	void setSelectedPage(boolean firstPageSelected) {
		if (!settlementActive) {
			firstPageSelected = true;
			cbReasonForInventoryAdj.setEnabled(false);
		}

		if (settlementActive && !firstPageSelected && !rbLevel[0].isSelected() && !rbLevel[1].isSelected()) {
			rbLevel[0].setSelected(true);
		}
		if (settlementActive && (rbLevel[0].isSelected() || firstPageSelected) && rbBillingTriggers[0].isEnabled() &&
				!rbBillingTriggers[0].isSelected() && !rbBillingTriggers[1].isSelected() && !rbBillingTriggers[2].isSelected() &&
				!rbBillingTriggers[3].isSelected()) {
			rbBillingTriggers[0].setSelected(true);
		}
	}

	/**
	 * Registered on both section boxes. Unticking the inventory box clears every inventory control
	 * under preventReEnterFromInventoryCombo, selects the dummy trigger and disables the first
	 * page. Unticking the billing box clears the billing part. Afterwards both pages and the
	 * invoice-header level are enabled or disabled from the two boxes.
	 */
	private class ChangeListenerInventory implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {

			if (!SELECTED_ITEM.equals(evt.getPropertyName()))
				return;

			// Passing true fills in billing trigger 0 whenever the triggers are enabled and none
			// of 0 to 3 is selected.
			setSelectedPage(true);
			if (evt.getSource() == cbReasonForInventoryAdj) {
				if (cbReasonForInventoryAdj.isSelected()) {
					cbDriverSales.setEnabled(canEnable());
					cbServiceTruck.setEnabled(canEnable());
				} else {
					// Set before the boxes are cleared so InventoryCheckboxEnabler does not
					// re-tick the inventory box and RBItemListenerTriggers returns early; it is
					// reset right after the first page is disabled.
					preventReEnterFromInventoryCombo = true;
					cbLinenReason.setSelected(false);
					cbGarmentReason.setSelected(false);
					cbInternetSelectable.setSelected(false);
					if (hasModuleORS || hasCLEANROOM || hasCLEANROOMBATCHES) cbOrPAckReason.setSelected(false);
					if (hasModuleORS) {
						cbCancelORPackDelNote.setEnabled(false);
						cbCancelORPackDelNote.setSelected(false);
					}
					if (hasPWBBASIS) cbForResidentialServices.setSelected(false);
					if (hasLINEN) cbAutoIssue.setSelected(false);

					rbTriggerDummy.setSelected(true);
					triggerSelected = -1;
					cbFirstIssue.setSelected(false);
					cbAllowPrepCharges.setSelected(false);

					cbChargeResidualValue.setSelected(false);
					cbChargeRestockingFee.setSelected(false);

					if (hasROUTEASSISTANTBILLDAMAGE) {
						cbBypassInsuranceOnRA.setSelected(false);
					}

					enableFirstPage(false);
					preventReEnterFromInventoryCombo = false;
					cbSampleIssue.setEnabled(canEnable());
					cbDriverSales.setEnabled(false);
					cbServiceTruck.setSelected(false);
					cbServiceTruck.setEnabled(false);
				}
			}
			enableFirstPage(cbReasonForInventoryAdj.isSelected());

			if (settlementActive) {
				// With both sections ticked, enableInvoiceHeader turns off level 0 and its
				// triggers.
				enableInvoiceHeader(!cbReasonForInventoryAdj.isSelected() ||
						!cbReasonForBillingAdj.isSelected());

				if (hasAUSCUSTOM && cbReasonForInventoryAdj.isSelected() && cbReasonForBillingAdj.isSelected() && rbLevel[2].isSelected())
					rbLevel[2].setSelected(false);
			}

			if (evt.getSource() == cbReasonForBillingAdj && !cbReasonForBillingAdj.isSelected())
				actionUncheckReasonForBillingAdjustment();

			enableSecondPage(cbReasonForBillingAdj != null && cbReasonForBillingAdj.isSelected());
		}
	}

	/**
	 * Resets the billing part under preventReEnterFromBillingCheckbox. The dummies clear the level
	 * and trigger groups, the tracked indices go to -1, and the invoice, adjust and credit boxes
	 * are unticked; without the flag, the level and box listeners would tick cbReasonForBillingAdj
	 * again.
	 */
	private void actionUncheckReasonForBillingAdjustment() {
		preventReEnterFromBillingCheckbox = true;
		levelSelected = -1;
		rbLevelDummy.setSelected(true);
		rbBillingTriggerDummy.setSelected(true);
		billingTriggerSelected = -1;
		cbAffectsCurrentInvoice.setSelected(false);
		cbAffectsNextInvoice.setSelected(false);
		if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
			cbAdjustLoss.setSelected(false);
			cbAdjustReturned.setSelected(false);
		}

		if (!cbReasonForBillingAdj.isSelected() && cbCreditReason != null)
			cbCreditReason.setSelected(false);

		preventReEnterFromBillingCheckbox = false;
	}

	/**
	 * Enables or disables the inventory controls, always combined with canEnable.
	 * Cancel-pack-delivery-note, auto issue and phase in/out are enabled only when a matching
	 * scope box is also ticked, and charge modification follows garment.
	 */
	private void enableFirstPage(boolean enable) {
		enable = enable && canEnable();
		int i = 0;
		titleInventory.setEnabled(enable);
		lblSelectable.setEnabled(enable);
		cbLinenReason.setEnabled(enable);
		cbGarmentReason.setEnabled(enable);
		cbInternetSelectable.setEnabled(enable);
		if (hasModuleORS || hasCLEANROOM || hasCLEANROOMBATCHES) cbOrPAckReason.setEnabled(enable);
		// Uses canEnable rather than enable, so a ticked cancel-note box stays editable even when
		// the page is disabled.
		if (hasModuleORS) cbCancelORPackDelNote
				.setEnabled(canEnable() && (cbCancelORPackDelNote.isSelected() || cbOrPAckReason.isSelected()));
		if (hasPWBBASIS) cbForResidentialServices.setEnabled(enable);

		if (hasLINEN)
			cbAutoIssue.setEnabled(canEnable() && enable &&
					(cbLinenReason.isSelected() || cbGarmentReason.isSelected()));
		lblTriggers.setEnabled(enable);

		for (i = 0; i < rbTriggers.length; i++) {
			rbTriggers[i].setEnabled(enable);
		}
		lblReasonFor.setEnabled(enable);
		cbFirstIssue.setEnabled(enable);
		cbAllowPrepCharges.setEnabled(enable);
		cbChargeResidualValue.setEnabled(enable);
		cbChargeRestockingFee.setEnabled(enable);
		if (settlementActive) {
			if (hasAUSCUSTOM)
				cbPLPCSupplierForExternalOrder.setEnabled(enable);
			if (hasROUTEASSISTANTBILLDAMAGE)
				cbBypassInsuranceOnRA.setEnabled(enable);
		}

		if (hasProductConversionWizard) {
			// With PRODUCTCONVERSIONWIZARD garment also qualifies; with PHASEINOUTPLPC alone, only
			// pack or linen do.
			cbPhaseInOutProducts.setEnabled(enable &&
					(cbOrPAckReason.isSelected() || cbLinenReason.isSelected() || cbGarmentReason.isSelected()));
		} else if (hasPhaseInOutPLPC) {
			cbPhaseInOutProducts.setEnabled(enable && (cbOrPAckReason.isSelected() || cbLinenReason.isSelected()));
		}
		setupForChargeModification();
	}

	/**
	 * Enables the billing controls, and returns at once without settlement because they are null
	 * then. The level buttons follow the argument, the billing triggers are handled by
	 * enableInvoiceHeader, and the invoice boxes also need rbLevel[1]. The credit box is enabled
	 * only for rbLevel[2] while the inventory box is unticked.
	 */
	private void enableSecondPage(boolean enable) {

		enable = enable && canEnable();

		if (!settlementActive) return;

		int i = 0;

		titleBilling.setEnabled(enable);
		lblLevel.setEnabled(enable);

	// length - 1 is 2, so this covers rbLevel[0] and rbLevel[1]; index 2 is handled below, and
	// only when it exists.
	for (i = 0; i < rbLevel.length - 1; i++) {
			rbLevel[i].setEnabled(enable);
		}

		if (hasAUSCUSTOM) rbLevel[2].setEnabled(enable);

		enableInvoiceHeader(enable);

		boolean enableInvoiceLine = rbLevel[1].isSelected();
		
		if (!enable) {
			enableInvoiceLine = false;
		}
		
		if (cbCreditReason != null)
			cbCreditReason.setEnabled(false);

		cbAffectsCurrentInvoice.setEnabled(enableInvoiceLine);
		cbAffectsNextInvoice.setEnabled(enableInvoiceLine);

		if (hasROUTEASSISTANTmodule || hasRouteAssistantEU) {
			cbAdjustLoss.setEnabled(enableInvoiceLine && cbExportToHandHeld.isSelected());
			cbAdjustReturned.setEnabled(enableInvoiceLine && cbExportToHandHeld.isSelected());
		}

		if (hasAUSCUSTOM && rbLevel[2].isSelected() && cbCreditReason != null && !cbReasonForInventoryAdj.isSelected()) {
			cbCreditReason.setEnabled(canEnable());
			cbAffectsCurrentInvoice.setEnabled(false);
			cbAffectsNextInvoice.setEnabled(false);
		}
	}

	/**
	 * Billing triggers are enabled only when the argument is true, rbLevel[0] is selected and the
	 * two sections are not both ticked. With both ticked, level 0 is disabled too. With AUSCUSTOM,
	 * rbLevel[0] is then selected while level 2 and the credit box are disabled and cleared.
	 */
	private void enableInvoiceHeader(boolean enable) {
		int i = 0;
		boolean enableInvoiceHeader = rbLevel[0].isSelected();

		if (cbReasonForInventoryAdj.isSelected() && cbReasonForBillingAdj.isSelected()) {
			enableInvoiceHeader = false;
			rbLevel[0].setEnabled(false);
			if (hasAUSCUSTOM) {
				rbLevel[2].setEnabled(false);
				// enableInvoiceHeader is false at this point, so rbLevel[0] is selected.
				rbLevel[0].setSelected(!enableInvoiceHeader);
				cbCreditReason.setEnabled(false);
				cbCreditReason.setSelected(false);
			}
		}

		if (!enable) enableInvoiceHeader = false;

		lblBillingTriggers.setEnabled(enableInvoiceHeader);

		for (i = 0; i < rbBillingTriggers.length; i++) {
			rbBillingTriggers[i].setEnabled(enableInvoiceHeader);
		}
	}

	/**
	 * Maps indices 0 to 4 to resource keys, where index 4 uses billingTriggers_Inv5, the key
	 * isManualReassignmentOption matches. Any other index throws a RuntimeException with an empty
	 * message.
	 */
	private String getBillingTriggers(int i) {
		String string;
		switch (i) {
			case 0:
				string = res.getString("billingTriggers_None");
				break;
			case 1:
				string = res.getString("billingTriggers_Inv1");
				break;
			case 2:
				string = res.getString("billingTriggers_Inv2");
				break;
			case 3:
				string = res.getString("billingTriggers_Inv3");
				break;
			case 4:
				string = res.getString("billingTriggers_Inv5");
				break;
			default:
				throw new RuntimeException("");
		}
		return string;
	}
	
	/**
	 * Builds a panel with fixed rows: scope boxes on rows 2 to 5, the BNL invoice category in
	 * column 4, triggers from row 6 and the reason boxes from row 11. In the reason part, column 4
	 * starts with restocking fee on row 12, and the optional boxes continue from row 13.
	 */
	protected ABSGridBagPanel jbInitExternalStockAdjustmentReason() {
		ABSGridBagPanel externalStockAdjustmentPanel = new ABSGridBagPanel(getDialogInfo(), new Insets(0, 2, 0, 2));
		externalStockAdjustmentPanel.addComponent(cbReasonForInventoryAdj, 2, 2);
		externalStockAdjustmentPanel.addComponent(lblSelectable, 3, 1);
		externalStockAdjustmentPanel.addComponent(cbLinenReason, 3, 2);
		externalStockAdjustmentPanel.addComponent(cbGarmentReason, 4, 2);
		externalStockAdjustmentPanel.addComponent(cbInternetSelectable, 5, 2);

		if (isCustomerBNL) {
			externalStockAdjustmentPanel.addFilledComponent(lblInvoiceCategory, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL);
			externalStockAdjustmentPanel.addComponent(rbInvoiceCategory.getRBButton(0), 2, 4);
			externalStockAdjustmentPanel.addComponent(rbInvoiceCategory.getRBButton(1), 3, 4);
			externalStockAdjustmentPanel.addComponent(rbInvoiceCategory.getRBButton(2), 4, 4);
			externalStockAdjustmentPanel.addComponent(rbInvoiceCategory.getRBButton(3), 5, 4);
		}
		externalStockAdjustmentPanel.addFilledComponent(lblTriggersF, 6, 1, 4, 1, GridBagConstraints.HORIZONTAL);

		externalStockAdjustmentPanel.addComponent(rbTriggers[0], 7, 2, 3, 1);
		externalStockAdjustmentPanel.addComponent(lblGarmOrdering, 8, 1);
		externalStockAdjustmentPanel.addComponent(rbTriggers[5], 8, 2);
		externalStockAdjustmentPanel.addComponent(lblForSpecialOrder, 8, 3);
		externalStockAdjustmentPanel.addComponent(rbTriggers[1], 8, 4);
		externalStockAdjustmentPanel.addComponent(rbTriggers[6], 9, 2);
		externalStockAdjustmentPanel.addComponent(rbTriggers[2], 9, 4);
		externalStockAdjustmentPanel.addComponent(rbTriggers[9], 10, 2);
		externalStockAdjustmentPanel.addComponent(rbTriggers[3], 10, 4);

		externalStockAdjustmentPanel.addFilledComponent(lblReasonForF, 11, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		externalStockAdjustmentPanel.addComponent(cbFirstIssue, 12, 2);
		externalStockAdjustmentPanel.addComponent(cbAllowPrepCharges, 13, 2);
		externalStockAdjustmentPanel.addComponent(cbChargeResidualValue, 14, 2, 2, 1);
		externalStockAdjustmentPanel.addComponent(cbChargeRestockingFee, 12, 4);

		// Counter for the optional column-4 boxes; sample issue takes the next free row without
		// advancing it.
		int line = 13;
		if (isVisibleProcessListItems) externalStockAdjustmentPanel.addComponent(cbProcessLostItems, line++, 4);

		if (hasROUTEASSISTANTmodule || hasRouteAssistantEU)
			externalStockAdjustmentPanel.addComponent(cbCustomerUndelivered, line++, 4);
		if (hasRouteAssistantAndroid && !settlementActive && raAllowNoScanDelivery)
			externalStockAdjustmentPanel.addComponent(cbNoScanDelivery, line++, 4);
		if (hasSAMPLEmodule)
			externalStockAdjustmentPanel.addComponent(cbSampleIssue, line, 4);

		return externalStockAdjustmentPanel;
	}

	/**
	 * In mode 1 the holder is fetched once if not cached; a failed fetch is logged and leaves it
	 * null, which lets the check pass. The check fails only when a holder exists, the box is
	 * ticked and the holder's ID differs from this record's, and the message names the holder's
	 * code.
	 */
	private boolean checkFixedDeliveryReasonCode() {
		ReasonCode rc = (ReasonCode) getCurrentObject();
		if (getMode() == 1 && fixedDeliveryRC == null) {
			try {
				fixedDeliveryRC =
						ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getFixedDeliveryAdjustCircRC();
			} catch (Exception ex) {
				final String failed_to_get_fixRC = "Failed to get fixed delivery adjust circ rc";
				ExceptionHandler.handleWithLogOnly(ex, failed_to_get_fixRC);
				fixedDeliveryRC = null;
			}
		}

		if (fixedDeliveryRC != null && cbFixedDeliveryAdjustCirc.isSelected() &&
				fixedDeliveryRC.getID() != rc.getID()) {
			JOptionPane.showMessageDialog(this,
					res.getString("Reason_code_fixedDelivery1") + " " +
							fixedDeliveryRC.getCode() + " " + res.getString("Reason_code_fixedDelivery2"),
					res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Picks the rule by licensed module; PRODUCTCONVERSIONWIZARD takes precedence over
	 * PHASEINOUTPLPC.
	 */
	private void enableAndSelectCbPhaseInOutProducts() {
		if (!hasPhaseInOutPLPC && !hasProductConversionWizard) return;

		if (hasProductConversionWizard) enableAndSelectCbPhaseInOutProductsForPCW();
		else if (hasPhaseInOutPLPC) enableAndSelectCbPhaseInOutProductsForPhase();
	}

	/**
	 * Phase in/out can be edited with linen or pack ticked; with neither, it is disabled and
	 * unticked.
	 */
	private void enableAndSelectCbPhaseInOutProductsForPhase() {
		if (cbLinenReason.isSelected() || cbOrPAckReason.isSelected()) {
			cbPhaseInOutProducts.setEnabled(canEnable());
		} else {
			if (!cbLinenReason.isSelected() && !cbOrPAckReason.isSelected()) {
				cbPhaseInOutProducts.setEnabled(false);
				cbPhaseInOutProducts.setSelected(false);
			}
		}
	}

	/**
	 * Same rule as for PHASEINOUTPLPC, with garment also qualifying.
	 */
	private void enableAndSelectCbPhaseInOutProductsForPCW() {
		if (cbLinenReason.isSelected() || cbOrPAckReason.isSelected() || cbGarmentReason.isSelected()) {
			cbPhaseInOutProducts.setEnabled(canEnable());
		} else {
			if (!cbLinenReason.isSelected() && !cbOrPAckReason.isSelected() && !cbGarmentReason.isSelected()) {
				cbPhaseInOutProducts.setEnabled(false);
				cbPhaseInOutProducts.setSelected(false);
			}
		}
	}

	/**
	 * Combines the argument with canEnable; disabling also unticks the box.
	 */
	private void enableCbMoveClientAdjustRent(boolean enable) {
		enable = enable && canEnable();

		cbMoveClientAdjustRent.setEnabled(enable);
		if(!enable) {
			cbMoveClientAdjustRent.setSelected(false);
		}
	}

	/**
	 * Multi-read rewash needs garment or linen; losing both disables and unticks it.
	 */
	private void enableDisableMultiReadRewash() {
		boolean enable = canEnable() && (cbGarmentReason.isSelected() || cbLinenReason.isSelected());
		cbMultiReadRewash.setEnabled(enable);
		if(!enable) {
			cbMultiReadRewash.setSelected(false);
		}
	}

	/**
	 * Without garment, charge modification is ticked and locked; with garment it can be edited as
	 * canEnable allows. mapScreenToObject likewise saves true without VARIABLESERVICES.
	 */
	private void setupForChargeModification() {
		if (!hasVARIABLESERVICES) return;
		cbChargeModification.setEnabled(canEnable() && cbGarmentReason.isSelected());
		if (!cbGarmentReason.isSelected()) {
			cbChargeModification.setSelected(true);
		}
	}
}
