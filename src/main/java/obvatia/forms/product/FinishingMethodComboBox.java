/*
 * Fills a Swing combo box with finishing methods, each refresh variant fetching a different
 * server-side list through ProxyAppServer managers and handing it to a shared
 * POCodeMLDescriptionTableModel. Several variants remember the customer, product, date, size or
 * active flag they last loaded and return early when called again with the same arguments, so
 * repeated UI events do not re-query the server. Those remembered values live in instance fields
 * shared across variants, so one variant's load can make another variant reload or skip. On any
 * exception the error goes to ExceptionHandler and the model is emptied, leaving the combo blank
 * rather than stale.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.dto.TwoNumbersDTO;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Combo box listing finishing methods.
 */
public class FinishingMethodComboBox extends JABSComboBox {

    /** model che verra' usato per il combo */
    private POCodeMLDescriptionTableModel model;
    /**
     * Last customer loaded; -1 means nothing cached, and refreshAndCheckFmIsValid stores it
     * negated so its cache stays apart from the plain customer refresh.
     */
    private long customerID = -1;//optimisation
    /**
     * Last product loaded; -1 means nothing cached, while 0 is stored after a product-less call
     * has cleared the list.
     */
    private long productID = -1;//optimisation
    /**
     * Delivery date of the last refresh(customer, product, onlyFromContract, date) load, compared
     * by day on the next call of that variant.
     */
    private Date date = null;
    /**
     * Customer product list entry consulted only by the highlighting rule of
     * createComboBoxWithHightlightUnavailable.
     */
    private ProductListPerCustomer parentPlpc;

    /**
     * Holds customer, product and size of the last refreshCheckSize load as ID, Number and
     * Number2; starting at -1 guarantees the first call never matches.
     */
    private TwoNumbersDTO prevCheckSizeDTO = new TwoNumbersDTO(-1, -1, -1, "");

    /** Active flag of the last refresh(long, int) load; -1 when another load replaced it. */
    private int lastActiveYN = -1;

    /**
     * Tags passed to setLastRefresh and isOptimisedRefreshFor, so the product-only cache is only
     * trusted after a product-only load and the customer-product cache only after a
     * customer-product load.
     */
    public static final int REFRESH_PROD = 1;
    public static final int REFRESH_CUST_PROD = 2;

    /**
     * costruttore
     */
    FinishingMethodComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel model) {
        // The model is kept here as well as in the superclass because every refresh writes to it
        // directly.
        super(dialogInfo, model);
        this.model = model;
    }

    public static FinishingMethodComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, false);
    }

    public static FinishingMethodComboBox createComboBox(DTODialogInfo dialogInfo, final boolean displayInactiveHighlighted) {
        // Each combo gets its own model instance, so two combos never share rows.
        POCodeMLDescriptionTableModel myModel = new POCodeMLDescriptionTableModel(true);
        if (displayInactiveHighlighted) {
            return new FinishingMethodComboBox(dialogInfo, myModel) {
                @Override
                protected boolean shouldAppearHightlighted(Object obj) {
                    if (!(obj instanceof FinishingMethod)) {
                        return false;
                    }
                    // Highlights an item that is inactive or whose product finishing method link
                    // is not defined; that flag is set for the star item in refresh(prodID, true,
                    // ...).
                    return !((FinishingMethod) obj).isActive() || !((FinishingMethod) obj).isProductFinishingMethodDefined();
                }
            };
        } else {
            return new FinishingMethodComboBox(dialogInfo, myModel);
        }
    }

    public static FinishingMethodComboBox createComboBoxWithHightlightUnavailable(DTODialogInfo dialogInfo) {
        POCodeMLDescriptionTableModel myModel = new POCodeMLDescriptionTableModel(true);
        FinishingMethodComboBox combo = new FinishingMethodComboBox(dialogInfo, myModel) {
            @Override
            protected boolean shouldAppearHightlighted(Object obj) {
                if (!(obj instanceof FinishingMethod)) {
                    return false;
                }
                // Highlights every finishing method when no parent product list entry is set or
                // that entry is not active today, and otherwise only inactive ones.
                return !((FinishingMethod) obj).isActive() || getParentPlpc() == null || !getParentPlpc().isActive(new java.sql.Date(System.currentTimeMillis()));
            }
        };
        // Called after construction so the anonymous subclass's rule is in place before the
        // superclass starts highlighting.
        combo.setHighlightUnavailableObject(true, false);
        return combo;
    }

    /**
     * refresh the combo content
     */
    public void refresh(long customerID, long productID) {
        // Defaults: contract methods only, special charges included, converted entries kept,
        // product fallback allowed.
        refresh(customerID, productID, true);
    }

    public void refresh(long customerID, long productID, boolean onlyFromContract) {
        refresh(customerID, productID, onlyFromContract, true);
    }

    public void refresh(long customerID, long productID, boolean onlyFromContract, boolean loadSpecialCharge) {//in this case the Finishing method code is taken into the Product List per Customer
        refresh(customerID, productID, onlyFromContract, loadSpecialCharge, false);

    }

    public void refresh(long customerID, long productID, boolean onlyFromContract, boolean loadSpecialCharge, boolean excludeConvertedPlpc) {//in this case the Finishing method code is taken into the Product List per Customer
        refresh(customerID, productID, onlyFromContract, loadSpecialCharge, excludeConvertedPlpc, true);
    }

    /**
     * Only this overload and refresh(prodID, addStar, loadSpecialCharge) reset lastActiveYN, so a
     * later refresh(product, activeYN) call cannot reuse an active-filtered list they replaced.
     */
    public void refresh(long customerID, long productID, boolean onlyFromContract, boolean loadSpecialCharge, boolean excludeConvertedPlpc, boolean loadAllFMsWhenNoPlpcFMsFound) {//in this case the Finishing method code is taken into the Product List per Customer

        // Skips only when the last load was also a customer-product load and both IDs match; after
        // a product-only load of the same product it still reloads.
        if (isOptimisedRefreshFor(REFRESH_CUST_PROD)) {//optimisation
            if (this.productID == productID && this.customerID == customerID) {
                return;//for optimisation we don't need to reload the combo...the data is already loaded
            }
        }
        this.productID = productID;
        this.customerID = customerID;
        lastActiveYN = -1;
        List dataArray = null;
        try {
            // Contract finishing methods are looked up for today, not a delivery date.
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductContractFinishingMethods(customerID, productID, ABSDateUtils.fromDateToLong(new java.sql.Date(System.currentTimeMillis())), loadSpecialCharge, excludeConvertedPlpc);
            // Falls back to the product's own finishing methods only when contract data is empty,
            // onlyFromContract is false and the fallback flag is set; with the defaults of
            // refresh(customer, product) the list stays empty.
            if (!onlyFromContract && (dataArray == null || dataArray.isEmpty()) && loadAllFMsWhenNoPlpcFMsFound) {
                if (loadSpecialCharge) {
                    dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllFinishingMethodsForProduct(productID);
                } else {
                    dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllFinishingMethodsForProductWithoutSpecialCharge(productID);
                }
            }
            model.setDataArray(dataArray);
            setLastRefresh(REFRESH_CUST_PROD);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Loads from the customer price list for a distribution point, department and size; it stores
     * the IDs but never checks them, so it always queries the server.
     */
    public void refresh(long customerID, long productID, long distribPointID, long departmentID,
            java.sql.Date deliveryDate, long sizeDefinitionID) {
        List dataArray = null;
        this.productID = productID;
        this.customerID = customerID;

        try {
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getFinishingMethodsFromCPL(customerID, productID, distribPointID, departmentID, ABSDateUtils.fromDateToLong(deliveryDate), sizeDefinitionID);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refreshForContract(long contractID, long productID) {
        List<FinishingMethod> data = null;
        try {
            data = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAvailableFinishingMethodsForContractProduct(contractID, productID);
            model.setDataArray(data);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * refresh the combo content
     */
    public void refreshCheckSize(long customerID, long productID, long sizeID, boolean checkClean, java.sql.Date deliveryDate) {
        List dataArray = null;
        try {

            if (prevCheckSizeDTO == null) {
                prevCheckSizeDTO = new TwoNumbersDTO(-1, -1, -1, "");
            }

            // Skips the reload only when caching is on, the customer, product and size match the
            // previous call, and something is selected; an empty selection forces a fresh query.
            if (optimiseCombo && prevCheckSizeDTO.getID() == customerID && prevCheckSizeDTO.getNumber() == productID && prevCheckSizeDTO.getNumber2() == sizeID) {
                if (getSelectedItem() != null) {
                    return;
                }
            }
            // The key is updated before the server call, so a failed query still leaves this
            // triple cached.
            prevCheckSizeDTO.setID(customerID);
            prevCheckSizeDTO.setNumber(productID);
            prevCheckSizeDTO.setNumber2(sizeID);

            this.customerID = customerID;
            this.productID = productID;
            dataArray = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getPLPCFinishingMethods(customerID, productID, sizeID, checkClean, ABSDateUtils.fromDateToLong(deliveryDate));
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refreshAndCheckFmIsValid(long customerID, long productID, long sizeID) {
        // the customer id is stored negated so this cache does not match the plain customer refresh
        if (optimiseCombo) {
            // Compares against the negated customer, e.g. customer 42 is stored as -42, so a later
            // refresh(42, product) sees 42 != -42 and reloads.
            if (this.productID == productID && this.customerID == -customerID) {
                return;
            }
        }
        this.productID = productID;
        this.customerID = -customerID;
        List<FinishingMethod> dataArray = null;
        try {
            // The server call receives the real, non-negated customer ID.
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductContractFinishingMethodsAndCheckDefined(customerID, productID, sizeID);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refresh(long customerID, long productID, boolean onlyFromContract, java.sql.Date date) {
        if (optimiseCombo) {
            // Both dates must be non-null to reuse the list; a null date on either side always
            // reloads.
            if (this.productID == productID && this.customerID == customerID && this.date != null && date != null) {//optimisation
                if (ABSDateUtils.compareSQLDates(this.date, date) == 0) {
                    return;//for optimisation we don't need to reload the combo...the data is already loaded
                }
            }
        }
        this.productID = productID;
        this.customerID = customerID;
        this.date = date;
        List dataArray = null;
        try {
            // Always includes special charges and keeps converted entries, unlike the flag-driven
            // overloads.
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductContractFinishingMethods(customerID, productID, ABSDateUtils.fromDateToLong(date), true, false);
            // Here the product fallback has no extra flag: any empty contract list with
            // onlyFromContract false loads all product methods.
            if (!onlyFromContract && (dataArray == null || dataArray.isEmpty())) {
                dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllFinishingMethodsForProduct(productID);
            }

            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refresh(long productID) {
        refresh(productID, false);
    }

    public void refresh(long prodID, boolean addStar) {
        refresh(prodID, addStar, true);
    }

    public void refresh(long prodID, boolean addStar, boolean loadSpecialCharge) {
        List dataArray = null;

        // Product 0 means no product: the list is cleared and 0 stored, so a second call with 0
        // also clears without touching the server.
        if (prodID == 0) {
            model.removeAllRows();
            productID = prodID;
            return;
        }

        if (isOptimisedRefreshFor(REFRESH_PROD)) {//optimisation
            // Reuses the list only when the previous load was a product-only load of the same
            // product.
            if (productID == prodID) {
                return;//for optimisation we don't need to reload the combo...the data is already loaded
            }
        }
        productID = prodID;
        lastActiveYN = -1;
        try {
            if (loadSpecialCharge) {
                dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllFinishingMethodsForProduct(productID);
            } else {
                dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllFinishingMethodsForProductWithoutSpecialCharge(productID);
            }
            model.setDataArray(dataArray);

            if (addStar) {
                // The star entry is appended after the product list, flagged with whether this
                // product really has it defined, which the highlighting rule of
                // createComboBox(dialogInfo, true) reads.
                FinishingMethod fm = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getFinishingMethodStar();
                if (fm != null) {
                    fm.setProductFinishingMethodDefined(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).existsProductFinishingMethod(productID, fm.getID()));
                    model.addObject(fm);
                }
            }
            // Resets the editor to white because backgroundColorForTextEditor() is overridden to
            // do nothing.
            comboBoxEditor.getEditorComponent().setBackground(ABSStringUtils.getColorFromHexaValue("FFFFFF"));
            setLastRefresh(REFRESH_PROD);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * refresh the combo content with all finishing methods
     */
    public void refresh() {
        List<FinishingMethod> dataArray = null;
        try {
            // Loads every finishing method without any product or customer filter and updates no
            // cached ID.
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(null, FinishingMethod.class);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    @Override
    public void removeAllItems() {
        super.removeAllItems();
        // Clearing the cached IDs forces the next cached refresh to query again even for the same
        // customer and product; date, size key and active flag are not reset.
        customerID = -1;//this is needed to clear the "optimisation" variables previously set
        productID = -1;
    }

    public void refresh(long product_ID, long sizeDefinition_ID, long client_ID) {
        List<FinishingMethod> dataArray = null;
        try {
            // Filters by product, size definition and client, and is never skipped by the cache.
            dataArray = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllFinishingMethods(product_ID, sizeDefinition_ID, client_ID);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * activeYN 0 keeps only active methods and 1 only inactive ones; any other value yields an
     * empty list.
     */
    public void refresh(long product_ID, int activeYN) {
        if (product_ID == 0) {
            model.removeAllRows();
            productID = product_ID;
            return;
        }

        if (optimiseCombo) {
            // Skips only when both the product and the active flag match the last successful call
            // of this variant.
            if (productID == product_ID && lastActiveYN == activeYN) {
                return;//for optimisation we don't need to reload the combo...the data is already loaded
            }
        }
        productID = product_ID;
        try {
            List dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllFinishingMethodsForProduct(productID);
            Iterator itData = dataArray.iterator();
            ArrayList dataArrayFM = new ArrayList<>();
            ProductFinishingMethod pfm;
            while (itData.hasNext()) {
                // Every element must be a ProductFinishingMethod; a different type throws, is
                // handled below, and empties the list.
                pfm = (ProductFinishingMethod) itData.next();
                if ((pfm.isActive() && activeYN == 0) //Active and Active requested
                        || (!pfm.isActive() && activeYN == 1)) //Inactive and Inactive requested
                {
                    dataArrayFM.add(pfm);
                }
            }
            model.setDataArray(dataArrayFM);
            // Set only after the filtered list is in the model, so a failed load never reports a
            // flag as cached.
            lastActiveYN = activeYN;

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refreshForClientDeliveryNote(long customerID, long clientID, long productID, long sizeID) {
        List<FinishingMethod> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllFinishingMethods(productID, sizeID, clientID);
            // When no client-specific methods exist, the finishing method from the customer
            // product list for this size is tried next.
            if (dataArray == null || dataArray.isEmpty()) {
                long finMethID = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getPLPCFinishingMethod(customerID, productID, sizeID);
                // A positive ID means one was found; the list is emptied and that single method is
                // shown through refreshExtraObject.
                if (finMethID > 0) {
                    FinishingMethod fm = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(finMethID, FinishingMethod.class);
                    model.setDataArray(null);
                    refreshExtraObject(fm);
                } else {
                    // Otherwise falls back to the product's active finishing methods, which the
                    // active-flag cache may skip if already loaded.
                    refresh(productID, 0);
                }
            } else {
                model.setDataArray(dataArray);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refreshForCogWashPrices(long productID, long sizeDefinitionID) {
        List<FinishingMethod> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllFinMethodsWithCOGPrice(productID, sizeDefinitionID);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            // Unlike the other variants, failures here are reported to the user through a dialog
            // with a fixed message.
            ExceptionHandler.handleWithDialog(ex, "Failed to get finishing methods having COG price defined!");
            model.removeAllRows();
        }
    }

    public void refreshForExistingPriceLists(long productID, long filterForPriceListPerCustomer_CustomerID, long filterForPriceListPerCustomer_SizeDefID) {
        List<FinishingMethod> dataArray = null;

        // Same product 0 rule as refresh(prodID): the list is cleared and 0 is stored.
        if (productID == 0) {
            model.removeAllRows();
            this.productID = productID;
            return;
        }
        this.productID = productID;
        try {
            // Lists product finishing methods without special charges, filtered by the given
            // customer and size definition.
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductFinMethWithoutSpChInPriceListPerCustomer(productID, filterForPriceListPerCustomer_CustomerID, filterForPriceListPerCustomer_SizeDefID);
            model.setDataArray(dataArray);
            comboBoxEditor.getEditorComponent().setBackground(ABSStringUtils.getColorFromHexaValue("FFFFFF"));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refreshForExistingPriceLists(long masterAccountID, long productID, long filterForPriceListPerCustomer_CustomerID, long filterForPriceListPerCustomer_SizeDefID) {
        List dataArray = null;

        // Product 0 clears the list; for other products this variant leaves the cached product
        // untouched.
        if (productID == 0) {
            model.removeAllRows();
            this.productID = productID;
            return;
        }
        try {
            // Loads contract finishing methods present in the customer price list, scoped by
            // master account, customer and size definition.
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductContractFinMethInPriceListPerCustomer(masterAccountID, productID, filterForPriceListPerCustomer_CustomerID, filterForPriceListPerCustomer_SizeDefID);

            model.setDataArray(dataArray);

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public ProductListPerCustomer getParentPlpc() {
        return parentPlpc;
    }

    public void setParentPlpc(ProductListPerCustomer parentPlpc) {
        this.parentPlpc = parentPlpc;
    }

    public void refreshForResidentialRent(final long customerID, final long productID,
            final long sizeID, final java.sql.Date deliveryDate) {
        try {
            List<FinishingMethod> dataArray = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).loadResidentialRentFinMethodsForProductAndSize(customerID, ABSDateUtils.fromDateToLong(deliveryDate),
                    productID, sizeID);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    @Override
    protected void backgroundColorForTextEditor() {}

    public void backgroundColorForTextEditor(String color) {
        // Takes a hexadecimal colour string, as in the white "FFFFFF" used by the product
        // refreshes.
        comboBoxEditor.getEditorComponent().setBackground(ABSStringUtils.getColorFromHexaValue(color));
    }

    public void setDataArray(List<PersistentObjectDesc> list) {
        // Replaces the rows directly without updating any cached ID, so a later cached refresh may
        // still skip.
        model.setDataArray(list);
    }

    public void refreshForClientFilter(long customerID, long productID, long clientID) {
        try {
            // Passes null as the third criterion, so only customer, product and client narrow the
            // list.
            List dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getFinishingMethodsPerProductForClientFilter(customerID, productID, null, clientID);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refreshCommonFinishingMethodsForMultipleProductsExcludingAlreadyFMs(Set<Long> productIDs, Set<Long> finishingMethodIDs) {
        List<FinishingMethod> dataArray = null;
        try {
            // Keeps finishing methods common to every given product and drops those whose IDs are
            // already in the second set.
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getCommonFinishingMethodsForMultipleProductsExcludingAlreadyFMs(productIDs, finishingMethodIDs);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refreshForRentBM1CPWMax(long customerID, long productID, long sizeID) {
        List<FinishingMethod> dataArray = null;
        try {
            // Lists finishing methods for the customer, product and size that the server finds
            // without a rent maximum, as its name suggests.
            dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getFinishingMethodsWithNoRentBM1CPWMax(customerID, productID, sizeID);
            model.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
    
    public void refreshForBandWashPrice(long generalPriceListID, long productID, long sizeID){
        List<FinishingMethod> data = null;
        try{
            // Loads the methods for one general price list, product and size from the revenue
            // price band manager; no cached ID is touched.
            data = ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).getFinishingMethodsForGeneralPriceList(generalPriceListID, productID, sizeID);
            model.setDataArray(data);
        }catch(Exception e){
            ExceptionHandler.handle(e);
            model.removeAllRows();
        }
    }
}
