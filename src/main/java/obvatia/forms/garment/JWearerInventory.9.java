package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.Season;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInvPrice;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryModification;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductModificationGroup;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class JWearerInventory extends JABSPresentationObject 
{
	private ProductComboBox cmbProduct;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private FinishingMethodComboBox cmbFinishingMethod;
	private SeasonComboBox cmbSeason;
	private JLabel lblSeason;
	private ModificationComboBox[] cmbModification;
	private JABSRedisplayField[] txtModificationGroup;
	private EmblemTemplateComboBox cmbEmblem;
	private JABSSpinField spMaxInventory;
	private JABSSpinField spChangesPerWeek;
	private JABSSpinField spMaxFreeCharge;
	private JABSPriceField txtPrice;
	private WearerEmployment wearerEmployment;

	private boolean allowTotalPrice = false;
	@SystemSettingValue(settingCode = "WEARERINVENTPRICE")
	private boolean wearerInvPrice;

	// variables for wizard
	private boolean isWizard = false;
	private long productID = -1;
	private long templateID = -1;
	private long wearerFunctionID = -1;
	private java.sql.Date currentDate = new java.sql.Date(System
			.currentTimeMillis());
	private boolean firstTime = false;
	private int maxInventoryFromWI = 1;
	private int maxFreeOfCharge = 0;

	WearerInventory wearerInventory;
	private JABSSpinField sfCredit;
	JTabbedPane tabbedPanel;
	int settingChangesWeekRelatedToMax;
	boolean isSettingChangesWeekRelatedToMaxFixed;
	// context var that prevent the change in Max and CWPW when one is change by
	// the other
	private boolean recalculateMaxInventory = true;

	private int allowEmblem = 0;
	private int allowSeasonWearerFunction;
	private int allowFMWearerFunction;
	private long fmID = -1;
	private int fmChangeMode = 0; // 0 if drop down else if label = 1
	private long seasonID = -1;
	private int seasonChangeMode = 0; // 0 if drop down else if label = 1

	private boolean hasModuleAMMCUSTOM;

	@LicenseModuleAvailable(module = ABSModules.CONTRACTMANAGEMENT)
	private boolean hasContractManagement;
	private List<StandardInventory> standardInventoryList;
	@SystemSettingValue(settingCode = "WEARERINVPRICEFROMPLPC")
	private boolean hasWEARERINVPRICEFROMPLPC;
	private int oldChangesPerWeek;

	@LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
	private boolean hasWEARERINVENTORYCONTROL;

	/**
	 * Shows the code of the group whose 1-based sequence number matches the 0-based field index;
	 * if no group matches, the field stays empty.
	 */
	private void populateTxtModificationGroupCmb(
			List<ProductModificationGroup> prodMG, int i) {
		txtModificationGroup[i].setText(null);
		if (prodMG == null || prodMG.isEmpty()) {
			return;
		}
		// sequence numbers are 1-based, the field index is 0-based
		for (int k = 0; k < prodMG.size(); k++) {
			ProductModificationGroup pmg = (ProductModificationGroup) prodMG
					.get(k);
			if (pmg.getSequenceNumber() - 1 == i) {
				txtModificationGroup[i].setText(pmg.getCode());
				return;
			}
		}

	}

	private void clearModificationGroupCmb(int i) {
		cmbModification[i].setNeedsColoring(false);
		cmbModification[i].backgroundColorForTextEditor();
		cmbModification[i].removeAllItems();
	}

	private void enableDisableModificationCmb(int i) {
		if (cmbModification[i].getModel().getSize() == 0) {
			cmbModification[i].setEnabled(false);
		} else {
			// A combo with items is only editable at access level 0.
			cmbModification[i].setEnabled(getAccessLevel() == 0);
		}
	}

	/**
	 * Applies defaults from the first standard inventory entry for this product; nothing changes
	 * when the product is null or there is no match.
	 */
	protected void calculateStandardDelivery(Product product) {

		if (product == null || standardInventoryList == null
				|| standardInventoryList.isEmpty())
			return;
		List<StandardInventory> stdL = standardInventoryList.stream()
				.filter(std -> std.getProduct().getID() == product.getID())
				.collect(Collectors.toList());
		if (stdL == null || stdL.isEmpty())
			return;

		StandardInventory standardInventory = stdL.get(0);
		setDefaults(standardInventory.getProduct().getID(),
				standardInventory.getEmblemTemplate() == null ? -1
						: standardInventory.getEmblemTemplate().getID(),
				standardInventory.getPutInUse(), standardInventory
						.getChangesPerWeek(), standardInventory
						.getDispenseCredit(), standardInventory
						.getActualPrice(), standardInventory
						.getDefaultPrices(),
				standardInventory.getFinishingMethod() != null ? standardInventory
						.getFinishingMethod().getID() : -1, -1,
				standardInventory.getSeason() != null ? standardInventory
						.getSeason().getID() : -1, -1, standardInventoryList);
		mapDefaultStandardDeliveryAttributes();
	}

	/**
	 * Works only in mode 1. A size or finishing method with code "*" is sent as -1, so that
	 * criterion is not used in the emblem lookup.
	 */
	private void updateEmblem() {
		if (getMode() != 1)
			return;
		Product product = (Product) cmbProduct.getSelectedItem();
		SizeDefinition sizeDefinition = (SizeDefinition) cmbSizeDefinition
				.getSelectedItem();
		FinishingMethod finishingMethod = (FinishingMethod) cmbFinishingMethod
				.getSelectedItem();

		EmblemTemplate emblemTemplate = null;

		long sizeDefinitionID = -1;
		if (sizeDefinition != null
				&& "*".compareTo(sizeDefinition.getCode()) != 0)
			sizeDefinitionID = sizeDefinition.getID();

		long finishingMethodID = -1;
		if (finishingMethod != null
				&& "*".compareTo(finishingMethod.getCode()) != 0)
			finishingMethodID = finishingMethod.getID();

		try {
			emblemTemplate = ProxyAppServer.getInstance().getGarmentMgr(
					getDialogInfo())
					.getEmblemTemplateFromWearerFunctionOrPLPC(
							getCustomer().getID(), product.getID(),
							wearerFunctionID, sizeDefinitionID,
							finishingMethodID);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		// In the wizard, a preset template is kept instead of being cleared.
		if (!isWizard || templateID <= 0)
			cmbEmblem.refreshExtraObjectAndSelect(null);
		// then manage values
		if (allowEmblem == 1 || allowEmblem == 2) {
			ArrayList<EmblemTemplate> emblemTemplateList = new ArrayList<>();
			if (emblemTemplate != null)
				emblemTemplateList.add(emblemTemplate);

			((ABSPOTableModel) cmbEmblem.getModel())
					.setDataArray(emblemTemplateList);
		}
		// With allowEmblem 2 the list is filled but nothing is preselected; otherwise the lookup
		// result is selected if one was found.
		if (allowEmblem == 2) {
			cmbEmblem.setSelectedItem(null);
		} else {
			cmbEmblem.setSelectedItem(emblemTemplate == null ? cmbEmblem
					.getSelectedItem() : emblemTemplate);
		}

		emblemSelectionChanged();
	}

	private void finishingMethodSelected() {

		Product product = (Product) cmbProduct.getSelectedItem();
		SizeDefinition sizeDefinition = (SizeDefinition) cmbSizeDefinition
				.getSelectedItem();
		FinishingMethod finishingMethod = (FinishingMethod) cmbFinishingMethod
				.getSelectedItem();
		if (getCustomer() != null && (product != null && sizeDefinition != null)
				&& finishingMethod != null) {
			cmbSeason
					.refresh(getCustomer().getID(), product.getID(),
							sizeDefinition.getID(), finishingMethod.getID());
			// The saved season is selected first; if the refreshed list has exactly one entry,
			// that entry wins.
			cmbSeason.setSelectedItem(wearerInventory.getSeason());
			if (cmbSeason.getItemCount() > 0) {
				if (cmbSeason.getItemCount() == 1)
					cmbSeason.setSelectedIndex(0);
				cmbSeason.setVisible(true);
				lblSeason.setVisible(true);
			} else {
				cmbSeason.setVisible(false);
				lblSeason.setVisible(false);
			}
		} else {
			cmbSeason.removeAllItems();
			cmbSeason.setVisible(false);
			lblSeason.setVisible(false);
		}

		if (getCustomer() != null && product != null) {
			updateEmblem();
		}

		cmbEmblem.setEnabled(hasFullAccess());
		emblemSelectionChanged();

		displayFMForWizard();

		displaySeasonForWizard();

		checkProductListPerCustomer();

		if (hasContractManagement)
			quantityControl();

		if (finishingMethod != null
				&& finishingMethod.getID() > 0 
				&& hasWEARERINVPRICEFROMPLPC)
			createWearerInventoryPrice(spChangesPerWeek.getIntValue());

		if (hasWEARERINVENTORYCONTROL)
			refreshWearerInventoryControls(product, sizeDefinition,
					finishingMethod);

	}

	/**
	 * In the wizard, the preset finishing method is locked only while the wizard's product is
	 * still selected and the change mode is 0 (drop down).
	 */
	protected void displayFMForWizard() {
		if (isWizard && allowFMWearerFunction != 0) {
			if (isProductFromWizard() && fmID > 0) {
				cmbFinishingMethod.setEnabled(fmChangeMode == 0);
				cmbFinishingMethod.setSelectedItem(new FinishingMethod(fmID));
			} else {
				cmbFinishingMethod.setEnabled(true);
			}
		}
	}

	protected void displaySeasonForWizard() {
		if (isWizard && allowSeasonWearerFunction != 0) {
			if (isProductFMFromWizard()) {
				cmbSeason.setEnabled(seasonChangeMode == 0);
				cmbSeason.setSelectedItem(new Season(seasonID));
			} else {
				cmbSeason.setEnabled(true);
			}
		}
	}

	private boolean isProductFromWizard() {
		if (wearerFunctionID > 0 && wearerEmployment != null
				&& wearerEmployment.getWearerFunction() != null
				&& cmbProduct.getSelectedItem() != null) {
			return (wearerFunctionID == wearerEmployment.getWearerFunction()
					.getID() && ((Product) cmbProduct.getSelectedItem()).getID() == productID);
		}
		return false;
	}

	private boolean isProductFMFromWizard() {
		if (wearerFunctionID > 0 && wearerEmployment != null
				&& wearerEmployment.getWearerFunction() != null
				&& cmbProduct.getSelectedItem() != null
				&& cmbFinishingMethod.getSelectedItem() != null) {
			return (wearerFunctionID == wearerEmployment.getWearerFunction()
					.getID()
					&& ((Product) cmbProduct.getSelectedItem()).getID() == productID && ((FinishingMethod) cmbFinishingMethod
						.getSelectedItem()).getID() == fmID);
		}
		return false;
	}

	/**
	 * Works only in mode 1, and keeps the weekly count in step with max inventory according to the
	 * week setting.
	 */
	private void maxInventoryChanged(int newValue, int oldValue) {
		if (getMode() != 1)
			return;
		int val = newValue;

		// With the AMMCUSTOM module, the weekly count is only overwritten when the fixed setting
		// is on or when max inventory grows.
		boolean whenInAddModeValueCanBeOverwritten = isSettingChangesWeekRelatedToMaxFixed
				|| (newValue > oldValue);
		if (spChangesPerWeek != null && settingChangesWeekRelatedToMax == 1
				&& // use the 2x+1 situation
				oldValue >= 0 &&
				(!hasModuleAMMCUSTOM || whenInAddModeValueCanBeOverwritten)) {
			// With setting 1 the max inventory is taken as 2x+1 of the changes per week, so
			// halving recovers the weekly count: a max of 7 gives 3, 6 gives 3, and 1 stays 1
			// rather than dropping to 0.
			val = (val != 1) ? val / 2 : 1;

			// Clearing this flag marks that the weekly count is being driven from max inventory;
			// the call below passes false so the max is not recalculated back from the weekly
			// count.
			recalculateMaxInventory = false;
			if (spChangesPerWeek.getMaxValue() < val)
				spChangesPerWeek.setIntValue(spChangesPerWeek.getMaxValue());
			else
				spChangesPerWeek.setIntValue(val);
			// This sets the halved value again after the cap check, so the value shown can exceed
			// the spinner maximum set just above.
			spChangesPerWeek.setIntValue(val);
			changesPerWeekChanged(val, oldChangesPerWeek, false);
		} else if (spChangesPerWeek != null &&
				settingChangesWeekRelatedToMax == 2
				&&// use the x2 situation
				oldValue >= 0 &&
				(!hasModuleAMMCUSTOM || whenInAddModeValueCanBeOverwritten)) {
			// With setting 2 the weekly count follows max inventory one to one, capped at the
			// spinner maximum.
			recalculateMaxInventory = false;
			if (spChangesPerWeek.getMaxValue() < val)
				spChangesPerWeek.setIntValue(spChangesPerWeek.getMaxValue());
			else
				spChangesPerWeek.setIntValue(val);
			changesPerWeekChanged(val, oldChangesPerWeek, false);
		}
	}

	private void changesPerWeekChanged(int newValueSPChangesPerWeek, int oldValue) {
		changesPerWeekChanged(newValueSPChangesPerWeek, oldValue, true);
	}

	private void changesPerWeekChanged(int newValueSPChangesPerWeek,
			int oldValue, boolean recalculateMaxInventory
	) {
		// A negative weekly count is treated as 0, and that 0 is also the value used for credit
		// and price.
		int newValueMaxInventory = (newValueSPChangesPerWeek > 0) ? newValueSPChangesPerWeek
				: 0;
		int changePerWeekForPrice = newValueMaxInventory;
		// The max is not rewritten when the caller disabled it, in mode 2, or when the old value
		// is negative.
		if (recalculateMaxInventory && spMaxInventory != null && oldValue >= 0
				&& settingChangesWeekRelatedToMax != 3 && getMode() != 2) {
			// Setting 1 rebuilds max inventory as 2x+1, for example 3 changes per week gives 7;
			// setting 2 copies the value as is, and setting 3 leaves max inventory alone.
			if (settingChangesWeekRelatedToMax == 1) {
				newValueMaxInventory = newValueMaxInventory * 2 + 1;
			}
			spMaxInventory.setIntValue(newValueMaxInventory);
		}

		// The credit field mirrors the weekly count only in mode 1 and only when the tabbed panel
		// has exactly three tabs.
		if (getMode() == 1
				&& tabbedPanel.getTabCount() == 3)
			sfCredit.setIntValue(changePerWeekForPrice);

		// On the first pass the price is not recreated, so loading defaults does not build a new
		// price row.
		if (firstTime)
			return;

		if (hasWEARERINVPRICEFROMPLPC)
			createWearerInventoryPrice(changePerWeekForPrice);

	}

	/**
	 * Builds the rent price from the customer product list for the current product, size and
	 * finishing method. It returns early unless the wearer inventory price setting is on, total
	 * price is off, this is not the wizard, and all three combos have a selection.
	 */
	private void createWearerInventoryPrice(int changePerWeekForPrice) {
		if (!wearerInvPrice || allowTotalPrice || isWizard
				|| cmbProduct.getSelectedItem() == null
				|| cmbSizeDefinition.getSelectedItem() == null
				|| cmbFinishingMethod.getSelectedItem() == null)
			return;
		WearerEmployment we = null;
		if (getMode() == 1)
			we = wearerEmployment;
		else
			we = (WearerEmployment) (((WearerInventory) currentObject)).getWearerEmployment();

		// An employment that has a wearer function gets no generated price here.
		if (we != null && we.getWearerFunction() != null) {
			return;
		}
		ProductListPerCustomer productListPerCustomer = null;
		try {
			productListPerCustomer = ProxyAppServer.getInstance()
					.getScanMgr(getDialogInfo())
					.getProductListPerCustomer(
							getCustomer().getID(),
							((Product) cmbProduct.getSelectedItem()).getID(),
							((SizeDefinition) cmbSizeDefinition
									.getSelectedItem()).getID(),
							((FinishingMethod) cmbFinishingMethod
									.getSelectedItem()).getID(),
							ABSDateUtils.fromDateToLong(currentDate));
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		GenericRentPrice genPrice = null;
		try {
			// A default price is looked up only when the product list entry exists and its BM1
			// rent CPW max is 0; otherwise genPrice stays null and the price field is cleared
			// below.
			if (productListPerCustomer != null
					&& productListPerCustomer.getBM1RentCPWMax() == 0)
				genPrice = ProxyAppServer.getInstance()
						.getContractMgr(getDialogInfo())
						.getDefaultWearerInventoryPrice(
								changePerWeekForPrice,
								getCustomer().getID(),
								((Product) cmbProduct.getSelectedItem())
										.getID(),
								((SizeDefinition) cmbSizeDefinition
										.getSelectedItem()).getID(),
								((FinishingMethod) cmbFinishingMethod
										.getSelectedItem()).getID(),
								ABSDateUtils.fromDateToLong(currentDate),
								(productListPerCustomer.getBillingMethod() == 1 && productListPerCustomer
										.isChangesPerWeek()), true);

			if (genPrice != null) {
				// New objects (mode 1, mode 4, or an ID of 0 or below) get two fresh 'I' rows: one
				// kept in the history list and one shown as the current price.
				if (getMode() == 1 ||
						getMode() == 4
						|| ((getMode() != 1) && currentObject
								.getID() <= 0))

				{

					ArrayList dp = new ArrayList();
					WearerInvPrice wip = new WearerInvPrice(-1);
					wip.setDbFlag('I');

					wip.setParentPriceObject(currentObject);
					wip.setPrice(genPrice.getPrice());
					wip.setStartDate(genPrice.getStartDate());
					wip.setSystemUserID(genPrice.getSystemUserID());
					wip.setTimestamp(genPrice.getTimestamp());
					dp.add(wip);
					WearerInvPrice wearerInventoryPrice = new WearerInvPrice();
					wearerInventoryPrice.setDbFlag('I');
					wearerInventoryPrice
							.setWearerInventory((WearerInventory) currentObject);
					wearerInventoryPrice.setID(-1);
					wearerInventoryPrice.setParentPriceObject(currentObject);

					wearerInventoryPrice.setPrice(genPrice.getPrice());
					wearerInventoryPrice
							.setStartDate(genPrice.getStartDate());
					wearerInventoryPrice.setSystemUserID(genPrice
							.getSystemUserID());
					wearerInventoryPrice.setTimestamp(genPrice.getTimestamp());

					txtPrice.refresh(wearerInventoryPrice, dp);

				} else if (getMode() == 2) {
					IPOPrice actualPrice = txtPrice.getActualPrice();
					List dp = txtPrice.getAllPrices();

					if (dp != null && dp.contains(actualPrice))
						dp.remove(actualPrice);

					if (actualPrice == null) {
						actualPrice = new WearerInvPrice();
						actualPrice
								.setParentPriceObject(currentObject);
						actualPrice.setDbFlag('I');
						actualPrice.setID(-1);
					} else
						actualPrice.setDbFlag('U');

					actualPrice.setPrice(genPrice.getPrice());
					actualPrice.setStartDate(genPrice.getStartDate());
					actualPrice.setSystemUserID(genPrice.getSystemUserID());
					actualPrice.setTimestamp(genPrice.getTimestamp());

					if (dp != null) {
						if (!dp.contains(actualPrice))
							dp.add(actualPrice);
					} else {
						dp = new ArrayList();
						dp.add(actualPrice);
					}

					txtPrice.refresh(actualPrice, dp);
				}
			} else {
				// no genPrice
				if ((getMode() == 2
						|| getMode() == 1 || getMode() == 4)
						|| (getMode() != 1 && currentObject
								.getID() <= 0))
					txtPrice.refresh(null, null);
			}

		} catch (ServerArchipelException ex) {
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
	}

	/**
	 * Builds up to three modifications, each numbered by its slot from 1 to 3. If loading the
	 * details fails, the entry is still added, only without code and descriptions.
	 */
	private ArrayList getModificationsList() {
		ArrayList modifs = new ArrayList();
		for (int i = 0; i < 3; i++) {
			if (cmbModification[i].getSelectedItem() != null) {
				WearerInventoryModification wm = new WearerInventoryModification(
						((Modification) cmbModification[i].getSelectedItem())
								.getID());
				Modification m = null;
				try {
					m = (Modification) ProxyAppServer.getInstance()
							.getProductMgr(getDialogInfo())
							.genericLoad(wm.getID(), Modification.class);
					wm.setAllDescriptions(m.getAllDescriptions());
					wm.setCode(m.getCode());
					wm.setDateInactive(m.getDateInactive());
				} catch (Exception ex) {
					ExceptionHandler
							.handleWithLogOnly(ex, ex.getMessage());
				}
				wm.setSequenceNumber((short) (i + 1));
				modifs.add(wm);
			}
		}
		return modifs;
	}

	/**
	 * Work orders are checked only when the entered max inventory or max free charge falls below
	 * the values taken from the wearer inventory.
	 */
	private boolean hasOutstandingWO() {
		if (maxInventoryFromWI <= spMaxInventory.getIntValue()
				&& maxFreeOfCharge <= spMaxFreeCharge.getIntValue()) {
			return false;
		}
		List<WorkOrderLine> workOrdersLines = null;
		try {
			workOrdersLines = ProxyAppServer
					.getInstance()
					.getGarmentMgr(getDialogInfo())
					.getWorkOrderLinesAmounts(wearerEmployment.getID());
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
		boolean inv = (maxInventoryFromWI > spMaxInventory.getIntValue());
		boolean free = (maxFreeOfCharge > spMaxFreeCharge.getIntValue());
		return cheksForOutstandingWO(workOrdersLines, free, inv);
	}

}
