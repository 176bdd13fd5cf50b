package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerInvPrice;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryModification;
import obvatia.bl.garment.WearerInvoiceCategory;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductModificationGroup;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.scan.DTOItemWithFlag;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.lang.reflect.Method;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JWearerInventory extends JABSPresentationObject {

    private transient ABSResourceBundle res;
    //Controls
    private ProductComboBox cmbProduct;
    private SizeDefinitionComboBox cmbSizeDefinition;
    private FinishingMethodComboBox cmbFinishingMethod;
    private ModificationComboBox[] cmbModification;
    private EmblemTemplateComboBox cmbEmblem;
    private JABSSpinField spMaxInventory;
    private JABSPriceField txtPrice;
    private JABSDateField dfDateInactive;

    private long wearerFunctionID = -1;
    private Product prevProduct = new Product(-1);
    private int maxInventoryFromWI = 1;
    int prevMaxInv;
    WearerInventory wearerInventory;
    private WearerInvoiceCategoryComboBox cmbInvoiceCategory;
    @LicenseModuleAvailable(module = ABSModules.WEARERINVOICECATEGORY)
    private boolean hasWEARERINVOICECATEGORY;
    private boolean refreshProduct = true;
    private int allowEmblem = 0;
    private boolean setICChanged = false;
    /**
     * Indicates whether Wearerinventory is phased out or not
     */
    private int settingWearerInventoryPhasedOut;
    @SystemSettingValue(settingCode = "MAKECIRC=MAXONCHANGEMAX")
    private int makeCircEqualToMaxOnChangeMax;
    private boolean areThereAnyItemsWithoutFlags;
    private int noOfItemsWithReplacementFlagForWOIssued;
    private int noOfItemsWithDecreaseFlag;

    /**
     * A quit inventory is one whose inactive date is anything but the maximum date.
     */
    private boolean hasQuitInventory() {
        return !ABSDateUtils.isABSMaxDate(dfDateInactive.getSQLDate());
    }

    private boolean validateDecreaseOfMaxInventory() {
        try {
            int maxInventoryFromSpinner = spMaxInventory.getIntValue();
            // Only mode 2 with a lower max than the one loaded from the wearer inventory is
            // checked; every other case is accepted.
            if (getMode() == 2 && maxInventoryFromSpinner < maxInventoryFromWI) {
                // With the MAKECIRC setting off, a partial replacement with another wearer
                // inventory blocks the decrease before the flag counts are fetched.
                if (makeCircEqualToMaxOnChangeMax == 0 && !checkIfThereIsAPartialReplacementWithAnotherWI()) {
                    return false;
                }

                Map<DTOItemWithFlag.ItemFlagType, Integer> noOfItemsWithFlags = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNoOfItemsWithFlags(wearerInventory.getID());
                // The map values are unboxed into int fields, so the server result must hold an
                // entry for each of these three flag types.
                noOfItemsWithReplacementFlagForWOIssued = noOfItemsWithFlags.get(DTOItemWithFlag.ItemFlagType.REPLACEMENT_FOR_WO_ISSUED);
                noOfItemsWithDecreaseFlag = noOfItemsWithFlags.get(DTOItemWithFlag.ItemFlagType.DECREASE);
                int noOfItemsWithReplacementFlag = noOfItemsWithFlags.get(DTOItemWithFlag.ItemFlagType.REPLACEMENT);
                // With the MAKECIRC setting off, the decrease is measured from the current
                // circulating inventory; with it on, from the previous maximum.
                int totalQtyToDecreaseFrom = makeCircEqualToMaxOnChangeMax == 0 ? wearerInventory.getCircInventory(): prevMaxInv;

                // Items already flagged for replacement for an issued work order or for decrease
                // are subtracted, because they already count toward the drop. Example: base 10,
                // new max 6, 1 replacement-for-WO, 1 decrease gives 10 - 6 - 1 - 1 = 2 items to
                // return.
                int noOfItemsToReturn = totalQtyToDecreaseFrom - maxInventoryFromSpinner - noOfItemsWithReplacementFlagForWOIssued - noOfItemsWithDecreaseFlag;
                // Items carrying a replacement or decrease flag cannot be picked again. Example:
                // base 10 with 3 replacement and 1 decrease flags leaves 6 available.
                int noOfAvailableItems = totalQtyToDecreaseFrom - (noOfItemsWithReplacementFlag + noOfItemsWithDecreaseFlag);
                // The decrease is refused when more items must be returned than are free, or when
                // none are free at all; a new max not below the base always passes.
                if  (maxInventoryFromSpinner < totalQtyToDecreaseFrom && (noOfItemsToReturn > noOfAvailableItems || noOfAvailableItems == 0)) {
                    JOptionPane.showMessageDialog(this,
                        MessageFormat.format(res.getString("msgDecreaseOfMaxInvNotAllowedAsNotEnoughItemsAvailable"), noOfItemsToReturn, noOfAvailableItems),
                        res.getString("Error1"),
                        JOptionPane.ERROR_MESSAGE);
                    areThereAnyItemsWithoutFlags = false;
                    return false;
                } else {
                    areThereAnyItemsWithoutFlags = true;
                    return true;
                }
            } else {
            return true;
            }
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            return false;
        }
    }

    /**
     * Returns true when no check applies or no partial replacement exists; the same mode, max and
     * setting conditions as the caller are tested again so this also holds when called alone.
     */
    private boolean checkIfThereIsAPartialReplacementWithAnotherWI() {
        if (getMode() == 2 && spMaxInventory.getIntValue() < maxInventoryFromWI &&
                makeCircEqualToMaxOnChangeMax ==
                        0) {
            try {
                boolean existsPartialReplacementWithAnotherWI = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                        .checkIfThereIsAPartialReplacementWithAnotherWI(wearerInventory.getID(),
                                wearerInventory.getProduct().getID(), wearerInventory.getSizeDefinition().getID(),
                                wearerInventory.getFinishingMethod().getID(), wearerInventory.getCircInventory());
                if (!existsPartialReplacementWithAnotherWI) {
                    return true;
                } else {
                    JOptionPane.showMessageDialog(this,
                            res.getString("msgThereIsAPartialReplacementWithAnotherWI"),
                            res.getString("Error1"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                return false;
            }
        }
        return true;
    }


    private EmblemTemplate getEmblemTemplateFromPLPC(long customerID, long productID,
			long sizeDefinitionID) {
		try {
			return ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
					.getEmblemTemplate(customerID, productID, sizeDefinitionID);
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
			return null;
		}
	}

    /**
     * Check if Product, Size Definition, Finishing Method, Emblem Template, Special Grade, modifications,
     * quantities, dates or other compared fields values have been changed for inactive Wearer Inventory.
     */
    private boolean hasChangedOnFieldsForInactivePlpc(
    		WearerInventory wearerInventory, WearerInventory newWearerinventory) {
    	return !equalsByObjectId(wearerInventory.getProduct(), newWearerinventory.getProduct())
                 || !equalsByObjectId(wearerInventory.getSizeDefinition(), newWearerinventory.getSizeDefinition())
                 || !equalsByObjectId(wearerInventory.getFinishingMethod(), newWearerinventory.getFinishingMethod())
                 || !equalsByObjectId(wearerInventory.getEmblemTemplate(), newWearerinventory.getEmblemTemplate())
                 || !equalsByObjectId(wearerInventory.getSpecialGrade(), newWearerinventory.getSpecialGrade())
                 || !equalsByArrayList(wearerInventory.getAllModifications(), newWearerinventory.getAllModifications())
    			 || wearerInventory.getFreeOfChargeQty() != newWearerinventory.getFreeOfChargeQty()
    			 || wearerInventory.getCircInventory() != newWearerinventory.getCircInventory()
    			 || wearerInventory.getChangesPerWeek() != newWearerinventory.getChangesPerWeek()
    			 || wearerInventory.getMaxFreeOfCharge() != newWearerinventory.getMaxFreeOfCharge()
    			 || ABSDateUtils.compareSQLDates(wearerInventory.getDateActive(), newWearerinventory.getDateActive()) != 0
    			 || ABSDateUtils.compareSQLDates(wearerInventory.getTemporaryRentStopStartDate(), newWearerinventory.getTemporaryRentStopStartDate()) != 0
    			 || ABSDateUtils.compareSQLDates(wearerInventory.getTemporaryRentStopEndDate(), newWearerinventory.getTemporaryRentStopEndDate()) != 0
    			 || wearerInventory.getDispenseCredit() != newWearerinventory.getDispenseCredit()
    			 || wearerInventory.isPersonalizedGarment() != newWearerinventory.isPersonalizedGarment();
    }

	/**
     * @return equals only the first Object. If the sequence of the modification is changed this is
     * an issue.
     */
    private boolean equalsByArrayList(ArrayList<Object> array1, ArrayList<Object> array2) {
    	if(array1 == null && array2 == null) {
    		return true;
    	} else if (array1 == null || array2 == null) {
    		return false;
    	}

    	// Two empty lists are equal; this also keeps get(0) below from being reached on an empty
    	// list, since sizes must match to get there.
    	if (array1.isEmpty() && array2.isEmpty()) {
    		return true;
    	}

    	int arrayList1size = array1.size();
        int arrayList2size = array2.size();

        if(arrayList1size != arrayList2size) {
        	return false;
        }

        // Only the first element is compared, so two same-size lists that differ after index 0, or
        // hold the same items in another order, count as equal here.
        return equalsByObjectId(array1.get(0),array2.get(0));
    }

    private boolean equalsByObjectId(Object obj1, Object obj2) {
    	 if(obj1 == null && obj2 == null) {
    		 return true;
    	 } else if (obj1 == null) {
    		 return false;
    	 } else if(obj2 == null ) {
    		 return false;
    	 }

    	 try {
    	 		Method obj1GetIDmethod = obj1.getClass().getMethod("getID", new Class[0]);
                Long obj1Id = (Long) obj1GetIDmethod.invoke(obj1, (Object[]) null);

    	 		obj2.getClass().getMethod("getID", new Class[0]);
                // The getID method found on obj1's class is invoked on obj2 as well; the lookup on
                // obj2's class only makes a missing getID throw, and if obj2 is of a different
                // class than obj1 the invoke throws, which is logged and yields false.
                Long obj2Id = (Long) obj1GetIDmethod.invoke(obj2, (Object[]) null);

                if(obj1Id.longValue() == obj2Id.longValue()) {
                	return true;
                } else {
                	return false;
                }

    		} catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                return false;
    		}

    }

    /**
     * metoda na zmenu finishing methodu
     */
    public boolean changeFinishingMethod(Component parent, long wearerEmplID, long wearerInvID, long productID, long oldSizeDefinitionID, long sizeDefinitionID, long oldFinishingMethodID, long newFinisingMethodID, int circInventory, int freeOfChargeQty, boolean existWO) {
        ABSResourceBundle resWearer = ABSResourceBundle.getBundle("Wearer_Res");
        String message = "";
        if (oldSizeDefinitionID != sizeDefinitionID) {
            message += " " + resWearer.getString("msgChangeSize1") + "\n";
        }
        if (oldFinishingMethodID != newFinisingMethodID) {
            if (existWO) {
                message += resWearer.getString("msgChangeFinishingMethod1");
            } else {
                message += resWearer.getString("msgChangeFinishingMethod2");
            }
        }

        ABSGridBagPanel panelFlag = new ABSGridBagPanel(getDialogInfo());
        JLabel lblReasonCode = new JLabel();
        lblReasonCode.setText(resWearer.getString("lblReasonCode_Text"));
        ReasonCodeComboBox cmbReasonCode = ReasonCodeComboBox.createComboBoxGarmentReason(getDialogInfo(), "Wearer");
        cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        JCheckBox cbPutFlag = new JCheckBox(resWearer.getString("cbPutFlag"));
        FlagComboBox cmbFlag = FlagComboBox.createComboBox(getDialogInfo());
        cmbFlag.refresh(1, "Wearer", true);
        cmbFlag.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbFlag.setEnabled(false);
        cbPutFlag.addItemListener((ie) -> {
            // Unticking the box also clears the chosen flag so a stale flag is not sent.
            cmbFlag.setEnabled(ie.getStateChange() == ItemEvent.SELECTED);
            if (ie.getStateChange() == ItemEvent.DESELECTED) {
                cmbFlag.setSelectedItem(null);
            }
        });

        panelFlag.addComponent(lblReasonCode, 1, 1);
        panelFlag.addComponent(cmbReasonCode, 1, 2);
        panelFlag.addComponent(cbPutFlag, 2, 1);
        panelFlag.addComponent(cmbFlag, 2, 2);

        int option = JOptionPane.showConfirmDialog(parent, new Object[]{message, panelFlag}, resWearer.getString("msgConfirmation"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (option == JOptionPane.YES_OPTION) {
        	// The dialog keeps being shown until a reason code is chosen and, if the flag box is
        	// ticked, a flag is filled; cancelling at any round returns false with nothing saved.
        	while ((cbPutFlag.isSelected() && !cmbFlag.isFilled()) || cmbReasonCode.getSelectedItem() == null) {
                option = JOptionPane.showConfirmDialog(parent, new Object[]{message, panelFlag}, resWearer.getString("msgConfirmation"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (option != JOptionPane.YES_OPTION) {
                	return false;
                }
            }
            try {
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // The UI update flag is passed only when circulating plus free-of-charge quantity
                // is above zero.
                boolean bUpdUI = (circInventory + freeOfChargeQty) > 0 ? true : false;
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                        updateFinishingMethodForWearerInv(wearerEmplID, wearerInvID, productID, oldSizeDefinitionID, sizeDefinitionID, oldFinishingMethodID, newFinisingMethodID,
                                cbPutFlag.isSelected() ? ((Flag) cmbFlag.getSelectedItem()).getID() : -1, ((ReasonCode) cmbReasonCode.getSelectedItem()).getID(), bUpdUI);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            } catch (Exception ex) {
                // A server failure is shown to the user but the method still returns true, as the
                // user confirmed the change.
                ExceptionHandler.handleWithDialog(ex, resWearer.getString("Unique_items_not"));
            }

            return true;
        }
        return false;
    }


    /**
     * Checks whether the modification is still active on the current date.
     */
    private boolean isModificationActive(WearerInventoryModification wm) {
        Date currentDateIsModificationActive = new Date(System.currentTimeMillis());

        // A modification stays active through its inactive date itself; only a current date after
        // it makes it inactive.
        return ABSDateUtils.compareSQLDates(currentDateIsModificationActive, wm.getDateInactive()) != 1;
    }

    /**
     * Refreshes the components that depend on the selected product.
     */
    private void productSelected() {

        // When refresh is turned off and the same product is still selected in a list with more
        // than one entry, dependent combos are left as they are.
        if (!refreshProduct && cmbProduct.getSelectedItem() != null && cmbProduct.getModel().getSize() > 1
                && ((Product) cmbProduct.getSelectedItem()).getID() == prevProduct.getID()) {
            return;
        }

        Product product = (Product) cmbProduct.getSelectedItem();

        // Reselecting the product already handled does nothing, so user choices in dependent
        // combos are not reset.
        if (product != null && product.getID() == prevProduct.getID()) {
            return;
        }

        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        calculateStandardDelivery(product);

        if (product != null && getCustomer().getID() > 0) { // je vybraty produkt a zakaznik

            refreshSizeCombo(product.getID());

            // zvyraznim standardnu velkost
            if (cmbSizeDefinition.getSelectedItem() != null && ((SizeDefinition) cmbSizeDefinition.getSelectedItem()).isStandardLength()) {
                cmbSizeDefinition.getEditor().getEditorComponent().setBackground(ABSStyleProperties.NEW_GREEN_COLOR.brighter());
            }

            cmbFinishingMethod.refresh(getCustomer().getID(), product.getID(), true, true, settingWearerInventoryPhasedOut == 0);
            long id = wearerFunctionID;
            EmblemTemplate et = null;
            try {
                et = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getDefaultEmblemTemplate(getCustomer().getID(), product.getID(), id);
            } catch (Exception e) {
                ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            }

            // With emblems allowed the emblem list is reduced to the default template only, or
            // emptied if there is none.
            if (allowEmblem == 1) {
                ArrayList ar = new ArrayList();
                if (et != null) {
                    ar.add(et);
                }
                ((ABSPOTableModel) cmbEmblem.getModel()).setDataArray(ar);
            }
            cmbEmblem.setEnabled(hasFullAccess());
            // Without a default template the current emblem selection is kept.
            cmbEmblem.setSelectedItem(et != null ? et : cmbEmblem.getSelectedItem());
            emblemSelectionChanged();

            if (hasWEARERINVOICECATEGORY) { // to jest len v pripade ze je objekt Wearer Invoice Category dostupny
                cmbInvoiceCategory.refresh(getCustomer().getID(), product.getID());
                boolean existsWInvCategForProduct = ((ABSPOTableModel) cmbInvoiceCategory.getModel()).getDataArray().size() != 0;
                if (wearerInventory.getWearerInvoiceCategory() != null) { //ak uz je na zaznamne vybrana WearerInvoiceCategory
                    //setnem rovnaku, ak to nie je mozne pridam ju do comboboxu a selectnem ho
                    WearerInvoiceCategory curWearerInvoiceCategory = wearerInventory.getWearerInvoiceCategory();
                    try {
                        if(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                            .existsWearerInvoiceCategory(getCustomer().getID(), product.getID(), curWearerInvoiceCategory.getCode())){
                            cmbInvoiceCategory.setSelectedItem(curWearerInvoiceCategory);
                        } else{
                            // A category no longer offered for this customer and product is added
                            // as an extra entry so the saved value still shows.
                            cmbInvoiceCategory.refreshExtraObjectAndSelect(curWearerInvoiceCategory);
                        }
                    } catch (Exception e) {
                        ExceptionHandler.handleWithLogOnly(e, e.getMessage());
                    }
                } else if(existsWInvCategForProduct){
                    // A product that has invoice categories but a record without one marks the
                    // form changed and moves focus there so a category is picked.
                    setICChanged = true;
                    setSomethingChanged(true);
                    cmbInvoiceCategory.requestFocus();
                }
            }

        } else { //mazanie produktu -> zavisle comboboxy zmazat
            cmbSizeDefinition.removeAllItems();
            cmbFinishingMethod.removeAllItems(); //mazanie sizedef a finishign methodu

            // Modes 1 and 6 are treated as add modes, where the emblem list is not reloaded on
            // clearing the product.
            boolean addMode = getMode() == 1 || getMode() == 6;

            if(!addMode) {
                if (getCustomer().getID() > 0){
                    cmbEmblem.refresh(getCustomer().getID());
                } else {
                    ((ABSPOTableModel) cmbEmblem.getModel()).setDataArray(null);
                }
                emblemSelectionChanged();
            }
        }


        //grupy modifikacii
        if (product != null) {
            populateModificationGroupComboBoxes(product);
            // The default rent price is only filled for rent specification 6, a visible price
            // field and mode 1; -999 from the server means no price, which clears the price field.
            if (getCustomer().getGarmentRentSpecification() == 6 && txtPrice.isVisible() && getMode() == 1) {
                try {
                double rentProductPricePerCustomer = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getRentProductPricePerCustomer(getCustomer().getID(), ((Product) cmbProduct.getSelectedItem()).getID());
                if (rentProductPricePerCustomer != -999) {
                    WearerInvPrice defPrice = new WearerInvPrice();
                    defPrice.setDbFlag('X');
                    defPrice.setPrice(rentProductPricePerCustomer);
                    defPrice.setStartDate(new Date(System.currentTimeMillis()));
                    defPrice.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
                    defPrice.setWearerInventory((WearerInventory) currentObject);
                    txtPrice.setPersistentObject(defPrice);
                    ArrayList prices = new ArrayList();
                    prices.add(defPrice);
                    txtPrice.setAllPrices(prices);
                } else {
                    txtPrice.setPersistentObject(null);
                    txtPrice.setAllPrices(null);
                }
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            }
            }

        }
        sizeSelected();
        if (getParentFrame() != null) {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        // The previous product is only updated for a non-null selection, so clearing the product
        // and reselecting the same one still refreshes.
        if(cmbProduct.getSelectedItem() != null){
            prevProduct = (Product) cmbProduct.getSelectedItem();
        }
    }

    private void populateModificationGroupComboBoxes(Product product) {
        List<ProductModificationGroup> prodMG = null;
        try {
            prodMG = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllModificationGroupsForProduct(product.getID(), true);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }

        // Exactly three modification combos are filled, matched to group sequence numbers 1 to 3;
        // a failed group lookup leaves prodMG null and stream() then throws.
        for (int i = 0; i < 3; i++) {
            clearModificationGroupCmb(i);
            populateTxtModificationGroupCmb(prodMG, i);
            int seqNumber = i + 1;
            ProductModificationGroup currentPmg = prodMG.stream().filter(pmg -> pmg.getSequenceNumber()==seqNumber).findAny().orElse(null);
            if(currentPmg != null){
                ((POCodeMLDescriptionTableModel) cmbModification[i].getModel()).setDataArray(currentPmg.getModifications());
            }
            // In mode 1 any preselected modification is cleared before the saved one, if any, is
            // applied.
            if(getMode() == 1){
                cmbModification[i].setSelectedItem(null);
            }
            WearerInventoryModification wm = null;
            // The saved modification is only shown when the record's product matches the selected
            // one, so switching products does not carry old modifications over.
            if (wearerInventory.getProduct() != null && wearerInventory.getProduct().getID() == ((Product) cmbProduct.getSelectedItem()).getID()) {
                wm = wearerInventory.getModification((short) (i + 1));
            }

            if (wm != null) {
                cmbModification[i].setSelectedItem(wm);
                wm.setActive(isModificationActive(wm));
                if (!wm.isActive())
                    cmbModification[i].getEditor().getEditorComponent().setBackground(ABSStyleProperties.INACTIVE_COLOR);
                cmbModification[i].setNeedsColoring(!wm.isActive());
            }
            cmbModification[i].backgroundColorForTextEditor();
            cmbModification[i].setColoredStandard();
            enableDisableModificationCmb(i);
        }
    }

}
