package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.PhaseOutWearerInventory;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInvPrice;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryModification;
import obvatia.bl.garment.WearerInventoryMovement;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.garment.DTOMarkedForReplacement;
import obvatia.exceptions.NoDataFoundException;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Detail form for one wearer inventory. It keeps the values it last mapped (product, size,
 * finishing method, inactive date, quantities) so later change handlers can tell a real user edit
 * from the initial load.
 */
public class JWearerInventory extends JABSPresentationObject {

    private transient ABSResourceBundle res;

    private JABSRedisplayField txtCustomer;
    private JABSRedisplayField txtWearer;
    private JABSRedisplayField txtEmployment;
    private ProductComboBox cmbProduct;
    private SizeDefinitionComboBox cmbSizeDefinition;
    private FinishingMethodComboBox cmbFinishingMethod;
    private SeasonComboBox cmbSeason;
    private JLabel lblSeason;
    private JABSCheckBox cbSpecialGrade;
    private QualityGradeComboBox cmbQualityGrade;
    private ModificationComboBox[] cmbModification;
    private JABSRedisplayField[] txtModificationGroup;
    private EmblemTemplateComboBox cmbEmblem;
    private JABSSpinField spMaxInventory;
    private JABSRedisplayField txtFreeOfChargeQty;
    private JABSRedisplayField txtCircInventory;
    private JABSSpinField spChangesPerWeek;
    private JABSSpinField spMaxFreeCharge;

    private JLabel lblPrice;
    private JABSPriceField txtPrice;
    private JABSDateField dfDateActive;
    private JABSDateField dfDateInactive;
    private JABSRedisplayField txtSwingSuitStatus;
    private JLabel lblSwingSuitStatus;
    private JABSRedisplayField txtQtyReturnedDecrease;
    private JABSDateField dfTempRSStartDate;
    private JABSDateField dfTempRSEndDate;
    private Customer customer;
    private WearerEmployment wearerEmployment;
    private boolean allowTotalPrice = false;
    @SystemSettingValue(settingCode = "WEARERINVENTPRICE")
    private boolean wearerInvPrice;
    private boolean fromAllInventories = false;
    private boolean isWizard = false;
    private long productID = -1L;
    private long templateID = -1;
    private long wearerFunctionID = -1L;
    private int putInUse = 0;
    private int changesPerWeek = 0;
    private Date currentDate = new Date(System.currentTimeMillis());
    private boolean firstTime = false;
    private Product prevProduct = new Product(-1);
    private long prevSizeID = -1L;
    private long prevFinishingMethodID = -1L;
    private Date prevDateInactive = null;
    private int maxInventoryFromWI = 1;
    private int maxFreeOfCharge = 0;
    private static String SWINGSUITSTATUS0 = null;
    private static String SWINGSUITSTATUS1 = null;
    private static String SWINGSUITSTATUS2 = null;
    WearerInventory wearerInventory;

    private Date wearerDateActive = null;
    private Date wearerDateInactive = null;
    private JABSStringTextField txtRemark;
    private JABSSpinField sfCredit;
    private ABSRBBtnGroup rbUsedAs;
    JTabbedPane tabbedPanel;
    JPanel phaseInProductPanel;
    boolean dummyForPool;
    int dispenseCredit;
    ProductListPerCustomer plpc;
    JABSRedisplayField txtQtyMarkedForReplacement;
    JABSRedisplayField txtQtyFlagged;
    JABSRedisplayField txtReplacementWo;
    JABSRedisplayDate txtReplacementDate;
    JPanel lossChargePanel;
    boolean settingZeroChangesPerWeek;
    private WearerInventoryMovementsTable movementsTable;
    boolean tabChanged = false;
    private boolean refreshProduct = true;
    private int allowEmblem = 0;
    private long curProdIDForSizeRefresh = -1L;
    private boolean refreshsizes = false;

    private Customer previousCustomer;
    private boolean temporaryRentDatesChanged = false;

    private int settingWearerInventoryPhasedOut;
    @LicenseModuleAvailable(module = ABSModules.CONTRACTMANAGEMENT)
    private boolean hasContractManagement;
    @SystemSettingValue(settingCode = "WEARERINVPRICEFROMPLPC")
    private boolean hasWEARERINVPRICEFROMPLPC;
    private int oldChangesPerWeek;
    private WearerInventoryMovement prevWearerInventoryMovement;
    @SystemSettingValue(settingCode = "USEWEARERFUNCTIONSUBTYPE")
    private boolean ssUseWearerFunctionSubtype;
    @LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
    private boolean hasWEARERINVENTORYCONTROL;

    /**
     * These wearer inventory control values are reset at the start of every mapping and filled
     * again only when the WEARERINVENTORYCONTROL module is licensed.
     */
    private ArrayList<double[]> wicPlpcProductSizeFmControlMaxCircPercIds;
    private int wicOriginalMaxInventory;
    private double wicControlCircInventoryPerc;
    private long wicPlpcExtraInfoControlMaxInventory;

    /**
     * Maps the given wearer inventory onto the screen controls.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {

        // A read-only dialog forces access level 1. Every later enable/disable decision in this
        // method checks that level, so it has to be set first.
        setAccessLevel(getDialogInfo().isReadOnly() ? 1 : getAccessLevel());

        if (getParentFrame() != null) {
            getParentFrame().pack();
        }

        // The control info, circulation percentage and movement rows from the previously shown
        // inventory are cleared before anything else. A null object would otherwise leave stale
        // data on screen.
        wicPlpcProductSizeFmControlMaxCircPercIds = null;
        wicControlCircInventoryPerc = 0;
        movementsTable.getTableModel().setDataArray(null);

        curProdIDForSizeRefresh = -1;
        wearerInventory = (WearerInventory) po;

        plpc = null;
        // This runs before the null check, so the reset/max display is also updated when no
        // inventory is given.
        setupShowResetRefMax(wearerInventory);

        if (wearerInventory == null) {
            return;
        }

        // remember the current quantities to detect later changes
        prevWearerInventoryMovement = new WearerInventoryMovement();
        // In modes 1 and 4 the snapshot stays empty, so every quantity there counts as changed.
        // Only other modes start from the stored circulation, max inventory and changes per week.
        if (getMode() != 4 && getMode() != 1) {
            prevWearerInventoryMovement.setCircInventory(wearerInventory.getCircInventory());
            prevWearerInventoryMovement.setMaxInventory(wearerInventory.getMaxInventory());
            prevWearerInventoryMovement.setChangesPerWeek(wearerInventory.getChangesPerWeek());
        }

        cmbProduct.setSelectedItem(null);

        prevProduct = new Product(-1);
        prevSizeID = -1;
        prevFinishingMethodID = -1;
        prevDateInactive = null;

        // firstTime stays true while the fields are filled from the object. Both exits of this
        // method set it back to false.
        firstTime = true;
        for (int i = 0; i < 3; i++) {
            cmbModification[i].setNeedsColoring(false);
        }

        sfCredit.setEnabled(getAccessLevel() == 0);
        // The price field is shown only when the WEARERINVENTPRICE setting is on and the customer
        // does not use a total price. allowTotalPrice is still the value from the previous
        // customer at this point, because it is reassigned further down.
        txtPrice.setVisible(wearerInvPrice && !allowTotalPrice);
        lblPrice.setVisible(wearerInvPrice && !allowTotalPrice);

        if (getCustomer() == null) {
            txtCustomer.setText("");
            txtSwingSuitStatus.setVisible(false);
            lblSwingSuitStatus.setVisible(false);
        } else {
            txtCustomer.setText(String.valueOf(getCustomer().getNumber()),
                    getCustomer().getName(),
                    getCustomer().isDisplayInactive());

            // When the customer is unchanged, the existing product list is refreshed. A different
            // customer first resets the combo so no products of the old customer remain. In both
            // cases phased-out products are included only when the setting is 0.
            if (previousCustomer != null && previousCustomer.getID() == getCustomer().getID()) {
                cmbProduct.refreshMerchandiseGarments(getCustomer().getID(), settingWearerInventoryPhasedOut == 0);
            } else {
                cmbProduct.resetCustomerForRefresh();
                // the minimal variant is enough here, the combo does not need the extra product info
                cmbProduct.refreshMerchandiseGarmentsPerCustomerMinimalInfo(getCustomer().getID(),
                        settingWearerInventoryPhasedOut == 0);
            }

            if (hasWEARERINVENTORYCONTROL) {
                wicOriginalMaxInventory = 0;
                wicPlpcExtraInfoControlMaxInventory = 0;
                if (cmbProduct != null) {
                    getWearerInventoryControlInfo();
                }
            }
            allowTotalPrice = getCustomer().isAllowWearerTotalPrice();

            if (getCustomer().isSwingSuitDelivery()) {
                txtSwingSuitStatus.setVisible(true);
                lblSwingSuitStatus.setVisible(true);
            } else {
                txtSwingSuitStatus.setVisible(false);
                lblSwingSuitStatus.setVisible(false);
            }
            // previousCustomer is taken from the customer field, not from getCustomer(). The check
            // above therefore only matches when both refer to the same customer.
            previousCustomer = customer;
        }

        Product product = (Product) cmbProduct.getSelectedItem();
        // With allowEmblem 0, emblems are loaded per customer, optionally narrowed by wearer
        // function subtype. With 1 or 2 they depend on the selected product. The last branch
        // covers a customer without a selected product.
        if (allowEmblem == 0) {
            if (getCustomer() != null) {
                if (ssUseWearerFunctionSubtype && wearerFunctionID > 0) {
                    // this will make sure the Emblems are dispayed also when cmbProduct is null
                    cmbEmblem.refreshForFunctionRelated(getCustomer().getID(), wearerFunctionID);
                } else if (ssUseWearerFunctionSubtype && wearerFunctionID <= 0) {
                    cmbEmblem.refreshForNonFunctionRelated(getCustomer().getID());
                } else {
                    cmbEmblem.refresh(getCustomer().getID());
                }
            }
        } else if ((allowEmblem == 1 || allowEmblem == 2) && product != null && getCustomer() != null) {
            updateEmblem();
        } else if (getCustomer() != null && getCustomer().getID() > 0 && product == null) {
            cmbEmblem.refresh(getCustomer().getID()); // no product selected yet
        }
        cmbEmblem.setEnabled(hasFullAccess());
        if (wearerEmployment == null) {
            txtWearer.setText("");
            txtEmployment.setText("");
        } else {
            txtEmployment.setText(String.valueOf(wearerEmployment.getSequenceNumber()));
            if (wearerEmployment.getWearer() == null) {
                txtWearer.setText("");
            } else {
                // A failure while reading the wearer is shown as an error dialog and the wearer
                // field is left as it was. Mapping continues.
                try {
                    txtWearer.setText(String.valueOf(wearerEmployment.getWearer().getWearerNumber()),
                            wearerEmployment.getWearer().getFullName(),
                            wearerEmployment.getWearer().isDisplayInactive());
                } catch (Exception e1) {
                    JOptionPane.showMessageDialog(this,
                            res.getString("Enter_first_the"),
                            res.getString("Error1"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }

        }

        cmbSeason.setVisible(false);
        lblSeason.setVisible(false);
        // Pool-dummy status comes from the parent wearer form when one exists, and otherwise from
        // the employment's wearer. If neither is available, the previous value is kept.
        if (getParentPresObj() != null) {
            dummyForPool = ((JWearer) getParentPresObj()).hasDummyForPool();
        } else if (wearerEmployment != null && wearerEmployment.getWearer() != null) {
            dummyForPool =  wearerEmployment.getWearer().isDummyForPool();
        }
        spChangesPerWeek.setEnabled(canEnableSpChangesPerWeek());
        spMaxInventory.setEnabled(canEnableField());
        spMaxFreeCharge.setEnabled(canEnableField());

        // -1 is passed as the product ID when the inventory has no product.
        displayAndRefreshWearerInvoiceCateg(wearerInventory.getWearerInvoiceCategory(), 
                wearerInventory.getProduct() != null ? wearerInventory.getProduct().getID() : -1L);

        // start with no tab, so a hidden Garment Dispenser tab cannot cause an invalid index
        // (see also displayGarmentDispenserTab(int referencedSelIndex))
        int selIndex = -1;
        selIndex = tabbedPanel.getSelectedIndex();

        // Outside the wizard, a new inventory always starts without a product. The wizard may
        // preselect productID below.
        if (getMode() == 1 && !isWizard) {
            cmbProduct.setSelectedItem(null);
        }

        emptyLossChargeInfoDisplay();

        // Mode 1 fills defaults for a new record and returns early. None of the loading, price or
        // tab handling further down runs for it.
        if (getMode() == 1) {
            if (isWizard || cmbProduct.getSelectedItem() == null) {
                curProdIDForSizeRefresh = -1;
                // the sizes are refreshed anyway, the product may already be set
                // when the form is opened from a detail screen
                cmbSizeDefinition.removeAllItems();
                cmbFinishingMethod.removeAllItems();
                cmbFinishingMethod.setEnabled(true);
            }

            if (fromAllInventories) {
                setRedisplayFields(getCustomer(), wearerEmployment);
            }
            if (cmbProduct.getSelectedItem() == null) {
                for (int i = 0; i < 3; i++) {
                    cmbModification[i].setSelectedItem(null);
                    cmbModification[i].setEnabled(false);
                    txtModificationGroup[i].setText(null);
                }
            }

            // The previous product and size are cleared before selecting, so productSelected sees
            // a change and reloads sizes, finishing methods and modifications for the wizard's
            // product.
            if (isWizard && productID > 0) {
                prevProduct = new Product(-1);
                prevSizeID = -1;
                refreshsizes = true;
                setRefreshProduct(true);
                cmbProduct.setSelectedItem(new Product(productID));
                productSelected();
                setSomethingChanged(true);
            }

            cbSpecialGrade.setSelected(false);
            cmbQualityGrade.setSelectedItem(null);
            cmbQualityGrade.setEnabled(false);

            // In the wizard with allowEmblem 1, the emblem list is replaced by just the loaded
            // template, or left empty if loading failed. Failures are only logged.
            if (isWizard && templateID > 0) {
                EmblemTemplate et = null;
                try {
                    et = (EmblemTemplate) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(templateID, EmblemTemplate.class);
                } catch (Exception ex) {
                    ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                }
                if (allowEmblem == 1) {
                    ArrayList ar = new ArrayList();
                    if (et != null) {
                        ar.add(et);
                    }
                    ((ABSPOTableModel) cmbEmblem.getModel()).setDataArray(ar);
                }
                cmbEmblem.refreshExtraObjectAndSelect(et);
            } else {
                cmbEmblem.refreshExtraObjectAndSelect(null);
            }
            // The emblem combo is enabled only when it has something to choose from, whatever the
            // access level set earlier.
            cmbEmblem.setEnabled(cmbEmblem.getModel().getSize() > 0);
            emblemSelectionChanged();

            wearerInventory.fillDefaultValues();

            // The wizard starts max inventory at its put-in-use quantity and changes per week at
            // its own value. Otherwise both default to 1.
            if (isWizard) {
                spMaxInventory.setIntValue(putInUse);
            } else {
                spMaxInventory.setIntValue(1);
            }
            spMaxFreeCharge.setIntValue(0);
            txtFreeOfChargeQty.setText("0");
            txtCircInventory.setText("0");
            if (isWizard) {
                spChangesPerWeek.setIntValue(changesPerWeek);
            } else {
                spChangesPerWeek.setIntValue(1);
            }

            // enables or disables the dependent fields based on the max inventory value
            maxInventoryChanged(spMaxInventory.getIntValue(), -1);
            // maxInventoryChanged can adjust the spinner, for example when putInUse is 0. The
            // wizard quantity is restored so it is still recorded.
            if (isWizard && spMaxInventory.getIntValue() != putInUse) {
                //still want to keep account of put in use even if inventory is 0
                spMaxInventory.setIntValue(putInUse);
            }

            // The active date is the wearer's start date only when that date lies after today.
            // Otherwise it is today, so a new line never starts in the past.
            if (wearerDateActive != null && ABSDateUtils.compareSQLDates(wearerDateActive, currentDate) > 0) {
                dfDateActive.setDate(wearerDateActive);
            } else {
                dfDateActive.setDate(currentDate);
            }
            if (wearerDateInactive != null) {
                dfDateInactive.setDate(wearerDateInactive);
            } else {
                dfDateInactive.setDate(null);
            }

            txtSwingSuitStatus.setText(SWINGSUITSTATUS0);
            txtPrice.setCustomer(getCustomer());
            dfTempRSEndDate.setDate(null);
            dfTempRSStartDate.setDate(null);
            if (isWizard) {
                displayPriceForWizard();
            } else {
                txtPrice.refresh(wearerInventory.getActualPrice(), wearerInventory.getDefaultPrices());
            }
            firstTime = false;
            txtRemark.setText("");
            if (isWizard) {
                sfCredit.setIntValue(dispenseCredit);
            } else {
                sfCredit.setIntValue(0);
            }
            cmbProduct.getEditor().getEditorComponent().requestFocus();
            // Kept so a later change of changes per week can be compared with the value the form
            // opened with.
            oldChangesPerWeek = spChangesPerWeek.getIntValue();

            emptyReplacementInfoDisplay();

            tabChanged = false;
            rbUsedAs.setSelectedValue(dummyForPool ? 1 : 0);
            // The current selection is passed in so the Garment Dispenser tab can be shown or
            // hidden without leaving an out-of-range index. A negative result falls back to the
            // first tab.
            selIndex = displayGarmentDispenserTab(selIndex);
            if (selIndex < 0) {
                // ensure that the first tab will be selected
                tabbedPanel.setSelectedIndex(0);
            }
            return;
        }

        // Mode 4 starts from an existing inventory: returned quantity is reset to 0 and swing suit
        // status 2 drops back to 1. Further below, the prices are flagged as new inserts.
        if (getMode() == 4) {
            emptyReplacementInfoDisplay();

            wearerInventory.setReturnedQty(0);
            if (wearerInventory.getSwingSuitStatus() == 2) {
                wearerInventory.setSwingSuitStatus((short) 1);
            }

        }
        // A positive ID marks a stored row with flag 'X'. Anything else is flagged 'I' for insert.
        if (wearerInventory.getID() > 0) {
            wearerInventory.setDbFlag('X');
        } else {
            wearerInventory.setDbFlag('I');
        }

        if (wearerInventory.getProduct() != null) {
            long oldPrevProductID = prevProduct.getID();
            // selects the product of the wearer inventory, adding it to the list if missing
            cmbProduct.refreshExtraObjectAndSelect(wearerInventory.getProduct());
            // If no previous product was known, it is reset to -1 so productSelected treats the
            // selection as new. Outside mode 4 it is then set to the loaded product.
            if (oldPrevProductID == -1) {
                prevProduct = new Product(-1);
            }
            refreshProduct = true;
            productSelected();
            if (getMode() != 4) {
                prevProduct = wearerInventory.getProduct();
            }
        }
        if (wearerInventory.getSizeDefinition() != null) {
            // This assumes a size is only ever stored together with a product, because the product
            // ID is read without a null check.
            refreshSizeCombo(wearerInventory.getProduct().getID());
            SizeDefinition sizeDefinition = wearerInventory.getSizeDefinition();
            cmbSizeDefinition.refreshExtraObjectAndSelect(sizeDefinition);
            if (getMode() != 4) {
                prevSizeID = wearerInventory.getSizeDefinition().getID();
            }
        }
        if (wearerInventory.getFinishingMethod() != null) {
            // Finishing methods are reloaded for customer, product and size, with -1 when no size
            // is set, before the stored method is selected.
            cmbFinishingMethod.refreshAndCheckFmIsValid(getCustomer().getID(), wearerInventory.getProduct().getID(),
                    wearerInventory.getSizeDefinition() != null ? wearerInventory.getSizeDefinition().getID() : -1);

            cmbFinishingMethod.refreshExtraObjectAndSelect(wearerInventory.getFinishingMethod());
            finishingMethodSelected();
            if (getMode() != 4) {
                prevFinishingMethodID = wearerInventory.getFinishingMethod().getID();
            }
        }
        cmbSeason.setSelectedItem(wearerInventory.getSeason());
        if (wearerInventory.getSpecialGrade() != null) {
            cbSpecialGrade.setSelected(true);
            cmbQualityGrade.setSelectedItem(wearerInventory.getSpecialGrade());
            cmbQualityGrade.setEnabled(getAccessLevel() != 1);
        } else {
            cbSpecialGrade.setSelected(false);
            cmbQualityGrade.setSelectedItem(null);
            cmbQualityGrade.setEnabled(false);
        }

        for (int i = 0; i < 3; i++) {
            // Modification slots are numbered 1 to 3, while the combo array is indexed 0 to 2.
            WearerInventoryModification wm = wearerInventory.getModification((short) (i + 1));
            cmbModification[i].setSelectedItem(wm);
        }

        if (wearerInventory.getEmblemTemplate() != null) {
            cmbEmblem.refreshExtraObjectAndSelect(wearerInventory.getEmblemTemplate());
        } else {
            cmbEmblem.refreshExtraObjectAndSelect(null);
        }
        emblemSelectionChanged();
        if (wearerInventory != null) {

            spMaxInventory.setIntValue(wearerInventory.getMaxInventory());
            maxInventoryFromWI = wearerInventory.getMaxInventory();
            txtFreeOfChargeQty.setText(String.valueOf(wearerInventory.getFreeOfChargeQty()));
            txtCircInventory.setText(String.valueOf(wearerInventory.getCircInventory()));
            spChangesPerWeek.setIntValue(wearerInventory.getChangesPerWeek());
            spMaxFreeCharge.setIntValue(wearerInventory.getMaxFreeOfCharge());
            maxFreeOfCharge = wearerInventory.getMaxFreeOfCharge();

            // maxInventoryChanged may rewrite the spinner value. The stored max inventory is put
            // back so the loaded record is shown unchanged.
            maxInventoryChanged(spMaxInventory.getIntValue(), -1);
            // the value may have been changed by maxInventoryChanged, so it is set again
            if (spMaxInventory.getIntValue() != wearerInventory.getMaxInventory()) {
                spMaxInventory.setIntValue(wearerInventory.getMaxInventory());
            }
            dfDateActive.setDate(wearerInventory.getDateActive());
            dfDateInactive.setDate(wearerInventory.getDateInActive());
            prevDateInactive = wearerInventory.getDateInActive();
            // Any swing suit status other than 0 or 1 shows the third text.
            if (wearerInventory.getSwingSuitStatus() == 0) {
                txtSwingSuitStatus.setText(SWINGSUITSTATUS0);
            } else if (wearerInventory.getSwingSuitStatus() == 1) {
                txtSwingSuitStatus.setText(SWINGSUITSTATUS1);
            } else {
                txtSwingSuitStatus.setText(SWINGSUITSTATUS2);
            }

            txtQtyReturnedDecrease.setText(String.valueOf(wearerInventory.getQtyToBeReturnedDecreaseMax()));

            dfTempRSStartDate.setDate(wearerInventory.getTemporaryRentStopStartDate());
            dfTempRSEndDate.setDate(wearerInventory.getTemporaryRentStopEndDate());
            // The customer's product list can override values that were just filled in, such as
            // max inventory, so it has to run after them.
            checkProductListPerCustomer(); // can change values for fields on the screen like maxInv
            txtRemark.setText(wearerInventory.getRemark());
            sfCredit.setIntValue(wearerInventory.getDispenseCredit());

            // A pool dummy wearer always uses value 1. Once a personalized garment has circulation
            // above 0, the choice is locked.
            if (dummyForPool) {
                rbUsedAs.setSelectedValue(1);
            } else {
                rbUsedAs.setSelectedValue(wearerInventory.isPersonalizedGarment() ? 0 : 1);
            }
            if (wearerInventory.getCircInventory() > 0 && wearerInventory.isPersonalizedGarment()) {
                rbUsedAs.setEnabled(false);
            } else {
                rbUsedAs.setEnabled(getAccessLevel() != 1);
            }
        }
        txtPrice.setCustomer(getCustomer());
        if (getMode() == 2) {
            currentObject = wearerInventory;
        }
        if (wearerInventory.getID() > 0) {

            // Garment rent specification 6 skips refreshing prices here. Instead, the actual price
            // is bound directly further down.
            if (getCustomer().getGarmentRentSpecification() != 6) {
                if (getMode() == 2 && hasWEARERINVPRICEFROMPLPC) {
                    createWearerInventoryPrice(spChangesPerWeek.getIntValue());
                } else {
                    txtPrice.refresh();
                }
            }
        } else {
            txtPrice.setParentPO(wearerInventory);
            if (wearerInventory != null) {
                txtPrice.refresh(wearerInventory.getActualPrice(), wearerInventory.getDefaultPrices());
            }
        }
        // keep only the prices that belong to this wearer inventory
        List pra = txtPrice.getAllPrices();
        if (pra != null && !pra.isEmpty()) {
            Iterator it = pra.iterator();
            while (it.hasNext()) {
                WearerInvPrice wip = (WearerInvPrice) it.next();
                if (wip.getWearerInventory() != null && wip.getWearerInventory().getID() != wearerInventory.getID()) {
                    it.remove();
                }
            }
            txtPrice.setAllPrices(pra);
        }
        if (getAccessLevel() == 1) {
            for (int i = 0; i < 3; i++) {
                cmbModification[i].setEnabled(false);
            }
            txtPrice.setEnabled(false);
            cmbQualityGrade.setEnabled(false);
            cbSpecialGrade.setEnabled(false);
        }

        // In mode 4, every price is flagged 'I' so it is stored as new. If the object holds no
        // default prices, they are fetched from the server first. A failed fetch is only logged.
        if (getMode() == 4) {
            List pr = wearerInventory.getDefaultPrices();
            if (pr != null && !pr.isEmpty()) {
                WearerInvPrice wip = null;
                Iterator it = pr.iterator();
                while (it.hasNext()) {
                    wip = (WearerInvPrice) it.next();
                    wip.setDbFlag('I');
                }
            } else {

                try {
                    List pri = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllPrices(wearerInventory.getID(), txtPrice.getPriceType());

                    if (pri != null && !pri.isEmpty()) {
                        WearerInvPrice wipi = null;
                        Iterator iti = pri.iterator();
                        while (iti.hasNext()) {
                            wipi = (WearerInvPrice) iti.next();
                            wipi.setDbFlag('I');
                        }
                        wearerInventory.setDefaultPrices(pri);
                        txtPrice.setAllPrices(pri);
                    }
                } catch (Exception ex) {
                    ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                }
            }
        }

        if (getCustomer() != null && getCustomer().getGarmentRentSpecification() == 6) {
            txtPrice.setPersistentObject(wearerInventory.getActualPrice());
        }
        txtPrice.setEnabled(canEnableTxtPrice());
        // Replacement counts are loaded only for stored records outside modes 1 and 4. A work
        // order number of -1 is shown as "<Multiple>".
        if (getMode() != 1 && getMode() != 4 && wearerInventory.getID() > 0) {
            // counts the garments of this wearer inventory marked for replacement
            DTOMarkedForReplacement counts = null;
            try {
                counts = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).countGarmentsMarkedForReplacement(wearerInventory.getID());
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
            if (counts != null) {
                txtQtyMarkedForReplacement.setText("" + counts.getMarked().longValue());
                txtQtyFlagged.setText("" + counts.getFlagged().longValue());
                if (wearerInventory.getWorkOrder() != null && wearerInventory.getWorkOrder().getWorkOrderNumber() > 0) {
                    txtReplacementWo.setText("" + wearerInventory.getWorkOrder().getWorkOrderNumber());
                    txtReplacementDate.setDate(wearerInventory.getWorkOrder().getEntryDate());
                } else if (wearerInventory.getWorkOrder() != null && wearerInventory.getWorkOrder().getWorkOrderNumber() == -1) {
                    txtReplacementWo.setText("<Multiple>");
                    txtReplacementDate.setDate(null);
                } else {
                    txtReplacementWo.setText("");
                    txtReplacementDate.setDate(null);
                }
            } else {
                txtReplacementWo.setText("");
                txtQtyMarkedForReplacement.setText("");
                txtQtyFlagged.setText("");
            }
            // Unless zero changes per week is allowed by the setting, a stored value of 0 locks
            // the spinner.
            if (!settingZeroChangesPerWeek && spChangesPerWeek.getIntValue() == 0) {
                spChangesPerWeek.setEnabled(false);
            }
        } else {
            txtQtyMarkedForReplacement.setText("");
            txtQtyFlagged.setText("");
            txtReplacementWo.setText("");
            txtReplacementDate.setText("");
        }

        selIndex = displayGarmentDispenserTab(selIndex);

        if (displayLossCharges()) {
            // The Loss Charges tab goes at index 4 when a Garment Dispenser tab exists, and at 3
            // otherwise.
            tabbedPanel.insertTab(
                    res.getString("tabLossCharges"),
                    null,
                    lossChargePanel,
                    null,
                    existsTabTitle(res.getString("tabGarmentDispenser"))? 4 : 3);
            displayLossChargeInfo(wearerInventory);
        } else {
            if (existsTabTitle(res.getString("tabLossCharges"))) {
                tabbedPanel.removeTabAt(getTabNoForTitle(res.getString("tabLossCharges")));
            }
        }

        // if wearer inventory was phased out or it's a newly generated product based on
        // a phase out wearer inventory (phase in new product), the phase out information
        // will be displayed
        PhaseOutWearerInventory phaseoutwearerinventory = null;
        // NoDataFoundException here means the inventory has no phase-out record. It is not an
        // error, so the Phase In tab is then removed.
        if (wearerInventory.getID() > -1) {
            try {
                phaseoutwearerinventory = ProxyAppServer.getInstance().getGarmentMgr(
                        getDialogInfo()).loadPhaseOutWearerInventory(wearerInventory.getID());
            } catch (NoDataFoundException ex) {
            // ignore this exception, cause it means that the wearerInventory has not been replaced
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            }
        }
        if (phaseoutwearerinventory != null) {
            tabbedPanel.addTab(res.getString("tabPhaseInProduct"), phaseInProductPanel);
        } else if (existsTabTitle(res.getString("tabPhaseInProduct"))) {
            int idxTabPhaseInProduct = getTabNoForTitle(res.getString("tabPhaseInProduct"));
            // Index 0 is never removed, so the first tab always remains.
            if (idxTabPhaseInProduct > 0) {
                tabbedPanel.removeTabAt(idxTabPhaseInProduct);
            }
        }
        displayPhaseOutWearerInventory(phaseoutwearerinventory);
        firstTime = false;
        oldChangesPerWeek = spChangesPerWeek.getIntValue();
        // The earlier tab is restored only if it still exists after tabs were added or removed.
        // Otherwise the first tab is selected.
        if (selIndex > -1 && tabbedPanel.getTabCount() > selIndex) {
            tabbedPanel.setSelectedIndex(selIndex);
        } else {
            // ensure that the first tab will be selected
            tabbedPanel.setSelectedIndex(0);
        }
        temporaryRentDatesChanged = false;

        // Quantity control runs only when the contract management module is licensed.
        if (hasContractManagement) {
            quantityControl();
        }
        // Movements are not loaded in mode 4.
        if (getMode() != 4) {
            movementsTable.populate();
        }

        if (hasWEARERINVENTORYCONTROL && getCustomer() != null && getCustomer().getCustomerExtraInfo() != null && wearerInventory != null) {
            boolean changesMaxInvControl = isEligibleForCheckInventoryControl(getCustomer().getCustomerExtraInfo().getWearerInventoryControl(),
                    wearerInventory.getWicPlpcExtraInfoControlMaxInventory(),
                    wearerInventory.getWicPlpcExtraInfoControlCircInventoryPerc());
            // The original max inventory is remembered only when the inventory falls under
            // inventory control. The control fields are filled in either case.
            if (changesMaxInvControl) {
                wicOriginalMaxInventory = wearerInventory.getMaxInventory();
            }
            fillWearerInventoryControlsFields(getCustomer().getCustomerExtraInfo().getWearerInventoryControl(),
                    wearerInventory.getWicPlpcExtraInfoControlMaxInventory(),
                    wearerInventory.getWicPlpcExtraInfoControlCircInventoryPerc(), wearerInventory.getMaxInventory());
        }
    }
}
