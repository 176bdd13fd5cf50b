package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.Season;
import obvatia.bl.garment.DefaultWearerInvPrice;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInvPrice;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryMovement;
import obvatia.bl.garment.WearerInvoiceCategory;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JWearerInventory extends JABSPresentationObject {
    private transient ABSResourceBundle res;
    private ProductComboBox cmbProduct;
    private SizeDefinitionComboBox cmbSizeDefinition;
    private FinishingMethodComboBox cmbFinishingMethod;
    private SeasonComboBox cmbSeason;
    private JABSCheckBox cbSpecialGrade;
    private QualityGradeComboBox cmbQualityGrade;
    private EmblemTemplateComboBox cmbEmblem;
    private JABSSpinField spMaxInventory;
    private JABSRedisplayField txtFreeOfChargeQty;
    private JABSRedisplayField txtCircInventory;
    private JABSSpinField spChangesPerWeek;
    private JABSSpinField spMaxFreeCharge;
    private JABSPriceField txtPrice;
    private JABSDateField dfDateActive;
    private JABSDateField dfDateInactive;
    private JABSDateField dfTempRSStartDate;
    private JABSDateField dfTempRSEndDate;

    private WearerEmployment wearerEmployment;
    private boolean allowTotalPrice = false;
    @SystemSettingValue(settingCode = "WEARERINVENTPRICE")
    private boolean wearerInvPrice;

    private long wearerFunctionID = -1;
    private transient IPOPrice price = null;
    private transient List defaultPrices = null;
    private Date currentDate = new Date(System.currentTimeMillis());
    int prevMaxInv;
    int prevChangesPerWeek;
    int prevMaxFreeOfCharge;
    WearerInventory wearerInventory;

    private boolean isLoad = false;
    private JABSStringTextField txtRemark;
    private WearerInvoiceCategoryComboBox cmbInvoiceCategory;
    private JABSSpinField sfCredit;
    private ABSRBBtnGroup rbUsedAs;
    boolean dummyForPool;
    Date prevTempStartDate;
    Date prevTempEndDate;
    ProductListPerCustomer plpc;
    int settingChangesWeekRelatedToMax;

    boolean isSettingChangesWeekRelatedToMaxFixed;

    private boolean spChangesPerWeekChange = false;
    private boolean spMaxInventoryChange = false;
    private boolean chargeReplacedProduct;
    private boolean temporaryRentDatesChanged = false;

    @LicenseModuleAvailable(module = ABSModules.MERCHANDISEBUYOUTCHARGE)
    private boolean hasMerchandiseBuyoutCharge;

    @SystemSettingValue(settingCode = "MAKECIRC=MAXONCHANGEMAX")
    private int makeCircEqualToMaxOnChangeMax;
    @SystemSettingValue(settingCode = "WEARERINVPRICEFROMPLPC")
    private boolean hasWEARERINVPRICEFROMPLPC;

    private boolean maxInvIncreased = false;
    private boolean cancelWorkOrders = false;
    private boolean areThereAnyItemsWithoutFlags;
    private int noOfItemsWithReplacementFlagForWOIssued;
    private int noOfItemsWithDecreaseFlag;

    private WearerInventoryMovement prevWearerInventoryMovement;

    @SystemSettingValue(settingCode = "USEWEARERFUNCTIONSUBTYPE")
    private boolean ssUseWearerFunctionSubtype;
    private boolean wearerFunctionAlreadySet;

    private boolean canEnableTxtPrice() {
        // Price entry is closed when prices come from the product list per customer or the rent
        // specification is 6.
        return !hasWEARERINVPRICEFROMPLPC && canEnableField() && (getCustomer() == null || getCustomer().getGarmentRentSpecification() != 6);
    }

    private boolean canEnableField() {
        // The fields are disabled in mode 3 and at access level 1.
        return getMode() != 3 && getAccessLevel() != 1;
    }

    private boolean canEnableSpChangesPerWeek() {
        boolean canEnable = canEnableField();
        // if changes/week is added to or fully related to max and the customer setting is fixed,
        // changes/week keeps its fixed value
        if ((settingChangesWeekRelatedToMax == 1 ||
                settingChangesWeekRelatedToMax == 2) && isSettingChangesWeekRelatedToMaxFixed)
            canEnable = false;
        return canEnable;
    }

    protected void displayPriceForWizard() {
        // Default wearer prices are copied into new price rows with ID -1 and flag 'I', bound to
        // this inventory. Rent specification 6 clears all prices, because that specification does
        // not use prices.
        if (defaultPrices != null && !defaultPrices.isEmpty() && getCustomer().getGarmentRentSpecification() != 6) {
            Iterator it = defaultPrices.iterator();
            ArrayList dp = new ArrayList();
            WearerInvPrice wip;
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj instanceof DefaultWearerInvPrice) {
                    DefaultWearerInvPrice dwip = (DefaultWearerInvPrice) obj;
                    wip = new WearerInvPrice(-1L);
                    wip.setDbFlag('I');
                    wip.setParentPriceObject(wearerInventory);
                    wip.setPrice(dwip.getPrice());
                    wip.setStartDate(dwip.getStartDate());
                    wip.setSystemUserID(dwip.getSystemUserID());
                    wip.setTimestamp(dwip.getTimestamp());
                    dp.add(wip);
                }
            }
            defaultPrices = dp;
        }
        if (getCustomer().getGarmentRentSpecification() == 6) {
            price = null;
            defaultPrices = null;
        }
        if (wearerInvPrice && !allowTotalPrice) {
            txtPrice.refresh(price, defaultPrices);
        }
    }

    /**
     * map the screen object to the current object being worked on
     *
     * @param po the object to be mapped to
     */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
        WearerInventory wearerInv = (WearerInventory) po;
        wearerInv.setWearerEmployment(wearerEmployment);
        if (cmbInvoiceCategory != null && cmbInvoiceCategory.isVisible()) {
            wearerInv.setWearerInvoiceCategory((WearerInvoiceCategory) cmbInvoiceCategory.getSelectedItem());
        } else wearerInv.setWearerInvoiceCategory(null);
        if (getMode() == 1) {
            wearerInv.setDbFlag('I');
        }
        // The 'X' flag overrides the 'I' set just above whenever the employment already exists.
        if (wearerEmployment != null && wearerEmployment.getID() > 0) {
            wearerInv.setDbFlag('X');
        }
        if (cmbProduct.getSelectedItem() != null) {
            wearerInv.setProduct((Product) cmbProduct.getSelectedItem());
            wearerInv.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
            wearerInv.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
        }
        wearerInv.setSeason((Season) cmbSeason.getSelectedItem());
        if (cbSpecialGrade.isSelected()) {
            wearerInv.setSpecialGrade((QualityGrade) cmbQualityGrade.getSelectedItem());
            cmbQualityGrade.setEnabled(getAccessLevel() != 1);
        } else {
            wearerInv.setSpecialGrade(null);
            cmbQualityGrade.setEnabled(false);
        }
        // list to protocol
        wearerInv.setAllModifications(getModificationsList());
        wearerInv.setEmblemTemplate((EmblemTemplate) cmbEmblem.getSelectedItem());
        wearerInv.setMaxInventory(spMaxInventory.getIntValue());

        if (maxInvIncreased)
            wearerInv.setMaxInventoryIncreased(true);

        wearerInv.setChangesPerWeek(spChangesPerWeek.getIntValue());
        if (spChangesPerWeekChange)
            wearerInv.setOldChangesPerWeek(prevChangesPerWeek);
        // The redisplay fields must hold integer text, or parseInt throws NumberFormatException.
        wearerInv.setFreeOfChargeQty(Integer.parseInt(txtFreeOfChargeQty.getText()));
        wearerInv.setMaxFreeOfCharge(spMaxFreeCharge.getIntValue());
        wearerInv.setCircInventory(Integer.parseInt(txtCircInventory.getText()));
        wearerInv.setDefaultPrices(txtPrice.getAllPrices());
        // For rent specification 6 the actual price is left unchanged in mode 2.
        if (getCustomer() == null || getCustomer().getGarmentRentSpecification() != 6 || getMode() != 2) {
            wearerInv.setActualPrice(txtPrice.getPersistentObject());
        }
        wearerInv.setDateActive(dfDateActive.getSQLDate());
        wearerInv.setDateInActive(dfDateInactive.getSQLDate());
        wearerInv.setRemark(txtRemark.getText());
        wearerInv.setDispenseCredit(sfCredit.getIntValue());
        // When the dispenser tab is present, value 0 of the used-as group means the garment is
        // personalized.
        wearerInv.setPersonalizedGarment(existsTabTitle(res.getString("tabGarmentDispenser")) ?
                rbUsedAs.getSelectedValue() == 0 : !dummyForPool);
        if (getMode() == 1 && wearerEmployment.getGarmentDispenser() != null && dummyForPool) {
            // if garment dispenser is chosen, we need to set credit as we need only 1
            wearerInv.setDispenseCredit(1);
            wearerInv.setPersonalizedGarment(false);
        }
        if (getMode() == 2)
            if (chargeReplacedProduct && (spMaxInventoryChange || spChangesPerWeekChange))
                wearerInv.setReplStillToBeCharged(null);
        // if we make any changes, then we must recalculate temporary rent plan
        if (temporaryRentDatesChanged)
            wearerInv.setRentStopDeactivatedByItemID(-1L);
        Date tempRSStartDate = dfTempRSStartDate.getSQLDate();
        Date tempRSEndDate = dfTempRSEndDate.getSQLDate();
        // Billing method 5 stores no end date. An open end after a start date becomes the maximum
        // date, so the rent stop has no end.
        if (plpc != null && plpc.getBillingMethod() == 5)
            tempRSEndDate = null;
        else if (tempRSStartDate != null && tempRSEndDate == null)
            tempRSEndDate = ABSDateUtils.getABSMaxDate();
        else if (tempRSStartDate == null && tempRSEndDate == null)
            tempRSEndDate = null;
        wearerInv.setTemporaryRentStopStartDate(tempRSStartDate);
        wearerInv.setTemporaryRentStopEndDate(tempRSEndDate);
        //if new changes per week or max inventory exists set modification date for these fields
        if (wearerInv.getChangesPerWeek() != prevWearerInventoryMovement.getChangesPerWeek() || wearerInv.getMaxInventory() != prevWearerInventoryMovement.getMaxInventory()) {
            wearerInv.setMovement(getUpdatedWearerInventoryMovement(wearerInv));
        }
    }

    private WearerInventoryMovement getUpdatedWearerInventoryMovement(WearerInventory wearerInventory) {
        WearerInventoryMovement movement = new WearerInventoryMovement();
        movement.setWearerInventoryID(wearerInventory.getID());
        movement.setChangesPerWeek(wearerInventory.getChangesPerWeek());
        movement.setPrevChangesPerWeek(prevWearerInventoryMovement.getChangesPerWeek());
        movement.setCircInventory(wearerInventory.getCircInventory());
        movement.setPrevCircInventory(prevWearerInventoryMovement.getCircInventory());
        movement.setMaxInventory(wearerInventory.getMaxInventory());
        movement.setPrevMaxInventory(prevWearerInventoryMovement.getMaxInventory());
        return movement;
    }

    /**
     * loads current object from server.
     *
     * @param oID the object id to load
     */
    @Override
    public PersistentObject load(long oID) throws Exception {
        if (oID > 0) {
            WearerInventory wi = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWearerInventoryAndEmployment(oID);
            WearerEmployment we = wi.getWearerEmployment();
            // A function already set by the caller is never overwritten. Without a subtype the
            // function ID is reset to -1.
            if (!wearerFunctionAlreadySet && ssUseWearerFunctionSubtype && we.getWearerFunctionSubtype() != null)
                wearerFunctionID = we.getWearerFunctionSubtype().getWearerFunction().getID();
            else if (!wearerFunctionAlreadySet && ssUseWearerFunctionSubtype)
                wearerFunctionID = -1;
            // isLoad is true unless the table panel's class name contains InventoryTable after its
            // first character. It is set back to false once the redisplay fields are filled.
            isLoad = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel().getClass().getName().indexOf("InventoryTable") <= 0;
            if (getParentPresObj() != null && ((JWearer) getParentPresObj()).getSelectedGarmentDispenser() == null)
                we.setGarmentDispenser(null);
            setRedisplayFields(getCustomer(), we);
            isLoad = false;
            // The previous values are taken from the loaded object, so the checks at store time
            // can compare old against new.
            prevMaxInv = wi.getMaxInventory();
            prevChangesPerWeek = wi.getChangesPerWeek();
            prevMaxFreeOfCharge = wi.getMaxFreeOfCharge();
            prevTempStartDate = wi.getTemporaryRentStopStartDate();
            prevTempEndDate = wi.getTemporaryRentStopEndDate();
            return wi;
        } else {
            isLoad = false;
            return getCurrentObject();
        }
    }

    /**
     * stores the current object to server.
     */
    @Override
    public void store() throws Exception {
        WearerInventory wi = (WearerInventory) getCurrentObject();
        // An inactive date that is empty or at the maximum date means the inventory stays active,
        // so any loss charge is cleared.
        if ((wi.getDateInActive() == null || ABSDateUtils.isABSMaxDate(wi.getDateInActive()))) {
            wi.setLossChargeDate(null);
            wi.setLossChargeInvoiceLine(null);
        }
        updateNoChargeLoss(wi);
        // Only an inventory line that already exists under an existing employment goes through the
        // return and flag handling. Any other line is stored as a new insert.
        if (wearerEmployment.getID() > 0 && wi.getID() > 0) {
            setQtyToBeReturnedDecrease(wi);
            // When the max rises and there is no temporary max, or it is at least the new max, the
            // old max is kept as the temporary max.
            if (prevMaxInv < wi.getMaxInventory() && (wi.getTemporaryMaxInventory() == 0 || wi.getTemporaryMaxInventory() >= wi.getMaxInventory()))
                wi.setTemporaryMaxInventory(prevMaxInv);
            wi.setRemove(0);
            wi.setContinueUpdate(true);
            loadProductListPerCustomer();
            // End date must be after today in order to display dialogs
            if (plpc != null && plpc.isCodeUniquely() && (wi.getDateInActive() == null || ABSDateUtils.compareSQLDates(wi.getDateInActive(), currentDate) > 0)) {
                // with MAXONCHANGEMAX activated, circulating inventory follows the max inventory,
                // so the old max value is used for calculating the difference
                int circulatingInventory = makeCircEqualToMaxOnChangeMax == 0 ? wi.getCircInventory() : prevMaxInv;
                // A positive difference means more items circulate than the new max allows.
                // Example: circulating 10, new max 7 gives 3 items to return; a new max of 12
                // gives -2, and nothing is returned.
                int difference = circulatingInventory - wi.getMaxInventory();
                // This works the same way for the free-of-charge quantity: 5 free items against a
                // max of 3 free gives 2 to return.
                int differenceFree = wi.getFreeOfChargeQty() - wi.getMaxFreeOfCharge();
                if (difference <= 0 && differenceFree <= 0) {
                    // nothing to be returned, existing decrease flags can be removed
                    wi.setQtyToBeReturnedDecreaseMax(-difference);
                    wi.setSelectFlagReturn(0);
                    removeFlagUniqueItem(wi, difference <= 0, differenceFree <= 0);
                } else {
                    int noOfItemsWithDecreaseAndReplacementFlag = noOfItemsWithReplacementFlagForWOIssued + noOfItemsWithDecreaseFlag;
                    int noOfItemsWithDecreaseAndReplacementFlagFree = 0;
                    try {
                        noOfItemsWithDecreaseAndReplacementFlagFree = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                                .getNoOfItemsWithDecreaseAndReplacementFlag(wi.getID(), true);
                    } catch (Exception ex) {
                        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                    }
                    int wiSelectFlagReturn = wi.getSelectFlagReturn();
                    boolean conditionNotFree = difference > 0 && areThereAnyItemsWithoutFlags;
                    // Free items are flagged only while the max free-of-charge quantity still
                    // covers the items already flagged on the free side.
                    boolean conditionFree = differenceFree > 0 && wi.getMaxFreeOfCharge() >= noOfItemsWithDecreaseAndReplacementFlagFree;
                    if (conditionNotFree || conditionFree) {
                        // (1) first
                        if (conditionNotFree) {
                            // With MAXONCHANGEMAX active, circulation follows the max, so the full
                            // difference is used and existing flags are not subtracted.
                            wi.setQtyToBeReturnedDecreaseMax(makeCircEqualToMaxOnChangeMax == 0 ? difference - noOfItemsWithDecreaseAndReplacementFlag : difference);
                        }
                        if (conditionFree) {
                            wi.setQtyToBeReturnedDecreaseFree(differenceFree - noOfItemsWithDecreaseAndReplacementFlagFree);
                        }
                        // A select flag return value below 1 means no choice has been made yet, so
                        // the user is asked. The value 1 stops the flags from being attached, and
                        // 2 attaches no new flag.
                        if (wiSelectFlagReturn < 1) {
                            // If Max Inventory and Free Of Charge Qty becomes 0, than don't display dialog
                            if (wi.getMaxInventory() <= 0 && wi.getMaxFreeOfCharge() <= 0) {
                                wi.setSelectFlagReturn(2); // 2 = do not attach a new flag
                            } else {
                                useFlagReturnItemsDlg(wi, false);
                            }
                        }
                        // A dialog can clear continueUpdate or set the select flag return to 1. In
                        // either case no flags are attached.
                        if (wi.isContinueUpdate() && wi.getSelectFlagReturn() != 1) {
                            attachFlag(wi, conditionNotFree);
                            attacheFlagFree(wi, conditionFree);
                        }
                        // check if something changed
                        if (isSomethingChanged())
                            wi.setContinueUpdate(true);
                    }
                    // (2) second
                    if (makeCircEqualToMaxOnChangeMax == 0) {
                        // The existing flags already match the difference exactly, so no further
                        // items need to be returned.
                        if (difference == noOfItemsWithDecreaseAndReplacementFlag) {
                            wi.setQtyToBeReturnedDecreaseMax(0);
                        }
                        if (differenceFree == noOfItemsWithDecreaseAndReplacementFlagFree) {
                            wi.setQtyToBeReturnedDecreaseFree(0);
                        }
                        // More items are flagged than the new difference requires. Example: 5
                        // flagged with a difference of 2 means 3 flags must be removed.
                        if (difference > 0 && difference < noOfItemsWithDecreaseAndReplacementFlag || differenceFree > 0 && differenceFree < noOfItemsWithDecreaseAndReplacementFlagFree) {
                            if (difference > 0 && difference < noOfItemsWithDecreaseAndReplacementFlag)
                                wi.setQtyToBeReturnedDecreaseMax(noOfItemsWithDecreaseAndReplacementFlag - difference);
                            if (differenceFree > 0 && differenceFree < noOfItemsWithDecreaseAndReplacementFlagFree)
                                wi.setQtyToBeReturnedDecreaseFree(noOfItemsWithDecreaseAndReplacementFlagFree - differenceFree);
                            if (wiSelectFlagReturn < 1) {
                                useFlagReturnItemsDlg(wi, true);
                            }
                            if (wi.isContinueUpdate() && wi.getSelectFlagReturn() != 1) {
                                removeFlagUniqueItem(wi, difference > 0 && difference < noOfItemsWithDecreaseAndReplacementFlag, differenceFree > 0 && differenceFree < noOfItemsWithDecreaseAndReplacementFlagFree);
                            }
                            // check if something changed
                            if (isSomethingChanged())
                                wi.setContinueUpdate(true);
                        }
                        // When nothing needs returning any more but flags still exist, all of
                        // those flags are removed.
                        removeFlagUniqueItem(wi, difference <= 0 && noOfItemsWithDecreaseAndReplacementFlag > 0, differenceFree <= 0 && noOfItemsWithDecreaseAndReplacementFlagFree > 0);
                    }
                }
            }
            // The server update runs only if no dialog cancelled it. The non-unique item flag
            // calls below still run either way.
            if (wi.isContinueUpdate())
                ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWearerInventory(wi, cancelWorkOrders);
            // For products not coded uniquely, a lowered max attaches decrease flags to the number
            // of items it dropped by. Example: max going from 8 to 6 flags 2 items.
            if (plpc != null && !plpc.isCodeUniquely() && prevMaxInv - wi.getMaxInventory() > 0) {
                ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachDecreaseFlagNonUniqueItem(wi.getID(), prevMaxInv - wi.getMaxInventory(), plpc);
            }
            // A negative value means the max was raised. The non-unique decrease flags are then
            // updated by the amount of the increase.
            int nrOfItemsToBeUpdated = prevMaxInv - wi.getMaxInventory();
            if (plpc != null && nrOfItemsToBeUpdated < 0) {
                ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateNonUniqueItemDecreaseFlag(wi.getID(), -nrOfItemsToBeUpdated);
            }
        }
        else wi.setDbFlag('I');
    }

    private void updateNoChargeLoss(WearerInventory wi) {
        if (wi.isReactivate() && !hasMerchandiseBuyoutCharge) {
            try {
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateNoChargeLoss(wi.getID());
            } catch (Exception e) {
                ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            }
        }
    }
}
