package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.product.DTOPhaseOutWearerInventory;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.scan.FlagReturnItemsDlg;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import java.awt.event.ItemEvent;
import java.sql.Date;
import java.util.List;

/**
 * Allows the user to view or edit a <code>{@link obvatia.bl.garment.WearerInventory}</code>.
 * @see <code>{@link obvatia.bl.garment.WearerInventory}</code>
 */
public class JWearerInventory extends JABSPresentationObject {    
    
    /** Product combo box. */
    private ProductComboBox cmbProduct;
    /** <code>{@link obvatia.bl.product.SizeDefinition}</code> combo box, refreshed per product. */
    private SizeDefinitionComboBox cmbSizeDefinition;
    private FinishingMethodComboBox cmbFinishingMethod;
    private Customer customer;
    private WearerEmployment wearerEmployment;
    /** Whether the customer allows a wearer total price. */
    private boolean allowTotalPrice = false;
    /** Set when the customer is given directly rather than through the redisplay fields. */
    private boolean fromAllInventories = false;
    /** Wear form is in wizard mode? */
    private boolean isWizard = false;
    /** Default product */
    private long productID = -1;
    /** Default product template */
    private long templateID = -1;
    /** Default wearer function */
    private long wearerFunctionID = -1;
    /** Default put in use */
    private int putInUse = 0;
    /** Default changes per week */
    private int changesPerWeek = 0;
    /** Default price */
    private transient IPOPrice price = null;
    /** Default prices */
    private transient List defaultPrices = null;
    
    /** Current date helper member */
    private Date currentDate = new Date(System.currentTimeMillis());

    /** We store the previous product here to use it if the user enters an invalid product */
    private Product prevProduct = new Product((long) -1);
    
    /** We store the value of earlier max inventory to calculate Qty to be returned on decrease in max */
    int prevMaxInv;
    /** We store the value of earlier FOC inventory to calculate Qty to be returned on decrease in max Free of charge*/
    int prevMaxFreeOfCharge;
    
    private boolean isLoad = false;
    
    /** Wearer active date */
    private Date wearerDateActive = null;
    /** Wearer inactive date */
    private Date wearerDateInactive = null;
    
    @LicenseModuleAvailable(module=ABSModules.UNFCUSTOM)
    private boolean hasUNFCUSTOM;    

    /**Current Dispense Credit value*/
    int dispenseCredit;
    
    /**Product list per customer used when flagging items*/
    ProductListPerCustomer plpc;
    
    /**Set when the tab has been changed*/
    boolean tabChanged = false;

    /** Product for which the sizes in the size combo box were last refreshed */
    private long curProdIDForSizeRefresh = -1;
    
    /**Dialog used to flag items to return*/
    FlagReturnItemsDlg flagReturnItemsDlg;

    private long prevCustomer = -1;
    private boolean refreshsizes = false;  
    
    protected DTOPhaseOutWearerInventory dtoPhaseOutWearerInventory;
    
    private int allowFMWearerFunction;
    private int settingWearerInventoryPhasedOut;
	
	private long fmID = -1;
	/** The finishing method change mode. */
	private int fmChangeMode = 0;
	/** The season ID. */
	private long seasonID = -1;
	/** The season change mode. */
	private int seasonChangeMode = 0;
    /** The default standard inventories. */
    private List<StandardInventory> standardInventoryList;

    @SystemSettingValue(settingCode = "MAKECIRC=MAXONCHANGEMAX")
    private int makeCircEqualToMaxOnChangeMax;

    /** Whether the wearer function has been set through setWearerFunction. */
    private boolean wearerFunctionAlreadySet;

    @LicenseModuleAvailable(module=ABSModules.WEARERINVENTORYCONTROL)
    private boolean hasWEARERINVENTORYCONTROL;
	
	
	/**
	 * Uses info from {@link #curProdIDForSizeRefresh} to set the SizeDefinitionComboBox
	 * @param prodID
	 */
	private void refreshSizeCombo(long prodID) {
		//If the product combo has changed  OR
		//If the customer has changed
		if (curProdIDForSizeRefresh != prodID || refreshsizes) {

			//Memorize if a popup is opened
			boolean popUp = cmbSizeDefinition.isPopupVisible();

			//Set current product
			curProdIDForSizeRefresh = prodID;

			//Hide the popup of the size combo
			if (popUp) cmbSizeDefinition.hidePopup();

			boolean addMode = (getMode() == 1 || getMode() == 6); 
			boolean modifyMode = (getMode() == 2);

            // Sizes are restricted to the default finishing method only in wizard mode, when that
            // mode is allowed, the wearer function and product are the defaults, a finishing
            // method is set and its change mode is 1.
            if ( isWizard &&
                allowFMWearerFunction != 0 &&
                wearerEmployment.getWearerFunction() != null &&
                cmbProduct.getSelectedItem() != null &&
				wearerFunctionID == wearerEmployment.getWearerFunction().getID() && 
				fmID > 0 &&
				((Product) cmbProduct.getSelectedItem()).getID() == productID &&
				fmChangeMode == 1) { 
			
				cmbSizeDefinition.refreshFinishedSizes(getCustomer().getID(), prodID, 0, (addMode || modifyMode), fmID);
			} else {
				cmbSizeDefinition.refreshFinishedSizes(getCustomer().getID(), prodID, settingWearerInventoryPhasedOut == 0);
			}
			//We show the popup again, if it was showing
			if (popUp) cmbSizeDefinition.showPopup();

			// Cleared after use so a customer change triggers just one refresh.
			refreshsizes = false;
		}
	}
	
    /** Processes an <code>ItemEvent</code>. */
	private void actionProductChanged(ItemEvent ev) {
		/*Do not process a deselected event*/
		if (ev.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}
		
		// In modify mode, re-selecting the product already stored on the object (and equal to
		// prevProduct) only refreshes sizes and skips conversion and productSelected.
		if (getMode() == 2) {
            Product product = (Product) cmbProduct.getSelectedItem();
            
            if (product != null) {
            	displayAndRefreshWearerInvoiceCateg(((WearerInventory)currentObject).getWearerInvoiceCategory(), product.getID());
                Product curProd = ((WearerInventory)currentObject).getProduct();
                if (curProd != null && product.getID() == curProd.getID() && product.getID() == prevProduct.getID()) {
                    //same product: only refresh the sizes
                    refreshSizeCombo(product.getID());
                    sizeSelected();
                    return;
                } // else
                //    product has been changed...
                //    fall through to execute the code below...
            }
        }

		//If needed then check conversion of inventory
		try {
			if ((cmbProduct.getSelectedItem() != null)) {
				// Conversion is checked when the product really changed from a known previous one,
				// or on the first selection in add mode.
				if(((prevProduct.getID() != -1) && (prevProduct.getID() != ((Product)cmbProduct.getSelectedItem()).getID())) || ((prevProduct.getID() == -1) && (getMode() == 1))) {
                    long custID = getCustomer().getID();
                    long prodID = ((Product)cmbProduct.getSelectedItem()).getID();

                    // The third argument is true only outside add mode with no previous product.
                    int checkResult = checkProductConversion(custID, prodID, !((getMode() == 1) || (prevProduct.getID() != -1)));
                    // Result 1 in add mode clears the previous product and both dependent combos;
                    // in other modes it changes the access level. Results 2 and 3 put back the
                    // previous product and stop, so the sizes stay bound to it.
                    switch (checkResult) {
                        case 1:
                            if (getMode() == 1) {
                                prevProduct = new Product((long) -1);
                                curProdIDForSizeRefresh = -1;
                                cmbSizeDefinition.removeAllItems();
                                cmbFinishingMethod.removeAllItems();
                            } else {
                                setAccessLevel(1);
                            }
                            break;
                        case 2:
                        case 3:
                            // Re-selecting the previous product fires this handler again; it then
                            // matches prevProduct and skips the conversion check.
                            cmbProduct.setSelectedItem(prevProduct);
                            return;
                        default:
                            break;
                    }
                }
			}
		} catch (Exception ex) {
			// A failed conversion check is only logged; processing continues with the newly
			// selected product.
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
		
		//In add mode, skip the product selection once after a tab change
		if(getMode() == 1 && tabChanged) {
			//We reset the value. In the next call of this method the tabChanged flag will be false so that we pass this condition.
			tabChanged = false;
			return;
		}
		productSelected();
	}

    private void setQtyToBeReturnedDecrease(WearerInventory wi){
        // Fires only when max has just been lowered below the circulating quantity. With the
        // MAKECIRC setting at 0 the excess over the new max is returned, e.g. circ 8, max 10 -> 6
        // gives 2; otherwise the drop in max itself is returned, giving 4.
        if ((prevMaxInv > wi.getMaxInventory()) && (wi.getMaxInventory() < wi.getCircInventory()) ){
            if (makeCircEqualToMaxOnChangeMax==0)
                wi.setQtyToBeReturnedDecreaseMax(wi.getCircInventory() - wi.getMaxInventory());
	    	else wi.setQtyToBeReturnedDecreaseMax(prevMaxInv - wi.getMaxInventory());
        } 
        // On a later raise of max while a return is still pending, the pending quantity is
        // recomputed from the new max and clamped at zero, so raising max back far enough cancels
        // the return.
        if (prevMaxInv < wi.getMaxInventory() && wi.getQtyToBeReturnedDecreaseMax() > 0){
	    	if (makeCircEqualToMaxOnChangeMax==0)
                wi.setQtyToBeReturnedDecreaseMax(wi.getCircInventory() - wi.getMaxInventory()); 
	        else wi.setQtyToBeReturnedDecreaseMax(wi.getMaxInventory() - prevMaxInv);
            if ( wi.getQtyToBeReturnedDecreaseMax() < 0)
                wi.setQtyToBeReturnedDecreaseMax(0); //never negative
        }
        // Same rule for the free-of-charge limit, always using the excess over the new limit, e.g.
        // FOC qty 5, limit 6 -> 3 gives 2.
        if ((prevMaxFreeOfCharge > wi.getMaxFreeOfCharge()) 
                && (wi.getMaxFreeOfCharge() < wi.getFreeOfChargeQty()) ){
            wi.setQtyToBeReturnedDecreaseFree(wi.getFreeOfChargeQty() - wi.getMaxFreeOfCharge());
        } 
        if (prevMaxFreeOfCharge < wi.getMaxFreeOfCharge() && wi.getQtyToBeReturnedDecreaseFree() > 0){
            // Computed as limit minus qty, the reverse of the decrease case, so it is positive
            // only while the limit still exceeds the quantity in use; a negative value is clamped
            // to zero below.
            wi.setQtyToBeReturnedDecreaseFree(wi.getMaxFreeOfCharge() - wi.getFreeOfChargeQty()); 
            if ( wi.getQtyToBeReturnedDecreaseFree() < 0)
                wi.setQtyToBeReturnedDecreaseFree(0); //never negative
        }
    }

    
    /**
     * Loaded once and cached; needs product, size and finishing method selected, as each is
     * dereferenced. A failure is logged and plpc stays null, so the next call retries.
     */
    private void loadProductListPerCustomer() {
        if (plpc == null) {
            try {
                plpc = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getProductListPerCustomer(getCustomer().getID(), ((Product)cmbProduct.getSelectedItem()).getID(), ((SizeDefinition)cmbSizeDefinition.getSelectedItem()).getID(), ((FinishingMethod)cmbFinishingMethod.getSelectedItem()).getID(), ABSDateUtils.fromDateToLong(currentDate));
            } catch (Exception e) {
                ExceptionHandler.handleWithLogOnly(e, "");
            }

        }

    }
 
    private boolean existsActiveProductListPerCustomer(WearerInventory wearerInventory) {
        
        // Returns false when any of product, size or finishing method is missing, or when the
        // server call fails.
        if (wearerInventory != null && wearerInventory.getProduct() != null &&
            wearerInventory.getSizeDefinition() != null && wearerInventory.getFinishingMethod() != null) {
           
            try {
                return (ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                             .existActivePLPC(getCustomer().getID(), 
                                                wearerInventory.getProduct().getID(), 
                                                wearerInventory.getSizeDefinition().getID(), 
                                                wearerInventory.getFinishingMethod().getID()));
            } catch (Exception e) {
                ExceptionHandler.handleWithLogOnly(e, "");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Does nothing unless condition is true. Oldest/newest flagging is used only with the
     * UNFCUSTOM module and the inventory flag; otherwise unique items are flagged and any quantity
     * the server leaves over is flagged on non-unique items.
     */
    private void attachFlag(WearerInventory wi,boolean condition) throws ServerArchipelException {
        if (condition){
    		if(hasUNFCUSTOM && wi.hasFlagReturnOldestOrNewestItems())
        		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachReturnFlagOldestNewestItems(wi, false, plpc);
    		else {
        		int qtyToBeReturned = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachOrRemoveFlagUniqueItem(wi, false, false, null, plpc, hasWEARERINVENTORYCONTROL);
        		wi.setQtyToBeReturnedDecreaseMax(qtyToBeReturned);
                 if (wi.getQtyToBeReturnedDecreaseMax() > 0) { 
                     ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachDecreaseFlagNonUniqueItem(wi.getID(), wi.getQtyToBeReturnedDecreaseMax(), plpc);
                 }
    		}                  			
            
            // The pending return quantity is reset after flagging so it is not applied twice.
            wi.setQtyToBeReturnedDecreaseMax(0);
        }
    }
    
    
    /**
     * Free-of-charge counterpart of attachFlag, passing true for the free flag.
     */
    private void attacheFlagFree(WearerInventory wi,boolean conditionFree) throws ServerArchipelException {
        if (conditionFree){
        	if(hasUNFCUSTOM && wi.hasFlagReturnOldestOrNewestItems())
        		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachReturnFlagOldestNewestItems(wi, true, plpc);
        	else {
        		int qtyToBeReturned = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachOrRemoveFlagUniqueItem(wi, false, true, null, plpc, hasWEARERINVENTORYCONTROL);
        		wi.setQtyToBeReturnedDecreaseFree(qtyToBeReturned);
                if (wi.getQtyToBeReturnedDecreaseFree() > 0) { 
                    ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachDecreaseFlagNonUniqueItem(wi.getID(), wi.getQtyToBeReturnedDecreaseFree(), plpc);
                }
        	}
     		
            wi.setQtyToBeReturnedDecreaseFree(0);
        }
    }

    /**
     * Removes unique-item flags for the normal and free quantities independently and zeroes each
     * pending quantity.
     */
    private void removeFlagUniqueItem(WearerInventory wi,boolean conditionNotFree,boolean conditionFree) throws ServerArchipelException {
        if (conditionNotFree) {
        	ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachOrRemoveFlagUniqueItem(wi, true, false, null, plpc, hasWEARERINVENTORYCONTROL);
            wi.setQtyToBeReturnedDecreaseMax(0);
        }
        if (conditionFree) {
        	ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachOrRemoveFlagUniqueItem(wi, true, true, null, plpc, hasWEARERINVENTORYCONTROL);
             wi.setQtyToBeReturnedDecreaseFree(0);
         }
    }
    
    
    /**
     * @param wi WearerInventory object to reset to its original value when not saved.
     * @param hasFlagReturnOldestNewestItems Value returned by the dialog's hasRemoveFlag().
     */
    private void useFlagReturnItemsDlg(WearerInventory wi, boolean hasFlagReturnOldestNewestItems) {
    	
    	//first check if flagReturnItemsDlg already exists
    	if (flagReturnItemsDlg != null) flagReturnItemsDlg = null;
    	
        flagReturnItemsDlg = new FlagReturnItemsDlg(this.getDialogInfo(), getParentFrame(), wi) {
        	
            @Override
            public boolean hasRemoveFlag() {
            	return hasFlagReturnOldestNewestItems;
            }
            
            @Override
            protected boolean hasMBYO() {
            	return JWearerInventory.this.checkMBYO();
            }
            
        };

        // The dialog is told whether either limit differs from the values held before editing.
        flagReturnItemsDlg.setMaxInventoryChanged(prevMaxInv != wi.getMaxInventory() || prevMaxFreeOfCharge != wi.getMaxFreeOfCharge());
    	flagReturnItemsDlg.setVisible(true);
    	//Restore the previous max values when the change was not saved
    	if (flagReturnItemsDlg.isMaxInventoryChanged() && !flagReturnItemsDlg.isSaveMaxInventory() && !wi.isContinueUpdate()) {
    		if (prevMaxInv != wi.getMaxInventory()) wi.setMaxInventory(prevMaxInv);
    		if (prevMaxFreeOfCharge != wi.getMaxFreeOfCharge()) wi.setMaxFreeOfCharge(prevMaxFreeOfCharge);
    		setCurrentObject(wi);
        }	
    }
    
    /** Creates the database entry of the current object. */
    @Override
    public void create() throws Exception {
        WearerInventory wi = (WearerInventory)getCurrentObject();

        // No inactive date (or the max date): clear the loss charge date
        if ((wi.getDateInActive() == null)
          || (ABSDateUtils.isABSMaxDate(wi.getDateInActive()))) {
            wi.setLossChargeDate(null);
        }
        
        //Without a saved wearer employment, the inventory is only marked for insertion
        if (wearerEmployment.getID() > 0) { 
        	
        	//Processing of phased out wearer inventories and product conversion
        	long id = -1;
        	// With phase-out data the server adds the inventory together with the product
        	// conversion.
        	if (dtoPhaseOutWearerInventory != null) {  
	        	id = ProxyAppServer.getInstance().getGarmentMgr(
					getDialogInfo()).addWearerInventoryWithProductConversion(wi,dtoPhaseOutWearerInventory);
        	} else {
        		id = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addWearerInventory(wi);
        	}
	                             
            //Finally, set the id of the wearer inventory so that the parent form can add the record properly
            getCurrentObject().setID(id);
                        
        } else {
            //Finally, set the status to new so the parent form can be updated correctly.
            ((WearerInventory)getCurrentObject()).setDbFlag('I');
        }
    }
    
    /** Removes the database entry of the current object. */
    @Override
    public void remove() throws Exception{
		//Does nothing
    }

    /**
     * Sets the wizard mode
     * @param wizard
     */
    public void setWizard(boolean wizard) {
        this.isWizard = wizard;
    }

    /**
     * Provides the default values to the form.
     * 
     * @param productID Default product. 
     * @param templateID Default product template. 
     * @param inUse Default put in use.
     * @param changes The changes per week.
     * @param dispenseCredit The dispense credit.
     * @param list The default prices.
     */
    public void setDefaults(long productID, long templateID, 
            int inUse, int changes, int dispenseCredit, IPOPrice price, List list,
            long fmID, int fmChangeMode, long seasonID, int seasonChangeMode,
            List<StandardInventory> standardInventoryList) {
        this.productID = productID;
        this.templateID = templateID;
        this.putInUse = inUse;
        this.changesPerWeek = changes;
        this.dispenseCredit = dispenseCredit;
        this.price = price;
        this.defaultPrices = list;
        
        this.fmID = fmID;
        this.fmChangeMode = fmChangeMode;
        this.seasonID = seasonID;
        this.seasonChangeMode = seasonChangeMode;
        
        this.standardInventoryList = standardInventoryList;
        
        // New defaults force the product list to be refreshed.
        setRefreshProduct(true);
    }
    
    /*
     * Sets the customer of the wearer inventory form.
     * @param cust the customer of the wearer inventory form
     */
    public void setCustomer(Customer cust) {
        customer = cust;
        // setRedisplayFields calls this and then clears the flag, so it stays true only for a
        // direct call.
        fromAllInventories = true;
        if (cust != null) {
            allowTotalPrice = customer.isAllowWearerTotalPrice();
        }
    }
    
    /*
     * Sets the redisplay fields of the form (the customer and the wearer employment).
     * @param cust the customer of the wearer inventory form
     * @param we the wearer employment of the wearer inventory form
     */
    public void setRedisplayFields(Customer cust, WearerEmployment we) {
        this.setCustomer(cust);
        wearerEmployment = we;
        fromAllInventories = false;        
        
        if (cust != null) {
            allowTotalPrice = getCustomer().isAllowWearerTotalPrice();
        }
       
        // Wearer dates are taken only while not loading and with an employment given; a missing
        // wearer gives null dates.
        if (!isLoad && we != null) {
            wearerDateActive = (we.getWearer() == null || we.getWearer() == null) ? null : we.getWearer().getDateActive();
            wearerDateInactive = (we.getWearer() == null || we.getWearer() == null) ? null : we.getWearer().getDateInactive();
        }
        
                
        // A different customer id requests a size refresh on the next product check.
        if (getCustomer() != null && prevCustomer != getCustomer().getID()) {
        	prevCustomer = getCustomer().getID();
        	refreshsizes = true;
        }
        
    }
    
    /**
     * Sets the default wearer function
     * 
     * @param weareFunctionID
     *            the wearer function ID
     */
    public void setWearerFunction(long weareFunctionID) {
    	this.wearerFunctionID = weareFunctionID;
    	// Records that the default function came from this call.
    	wearerFunctionAlreadySet = true;
    }

}
