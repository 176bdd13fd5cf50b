package obvatia.forms.product;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.ors.ProductORPack;
import obvatia.bl.product.BundleProduct;
import obvatia.bl.product.Product;
import obvatia.dto.product.DTOProductSearchCriteria;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Swing combo box of products that refills one shared table model from several server lookups.
 * Each refresh method fetches a list for its own filter (customer, business unit, location, group
 * and so on) and replaces the model rows. A server failure is passed to ExceptionHandler and
 * usually leaves the rows empty. Several methods store the last IDs they used, so a repeated call
 * with the same IDs can return without a new server call.
 */
public class ProductComboBox extends JABSComboBox {

    /**
     * Same model instance handed to the superclass, kept here so every refresh can replace its
     * rows directly.
     */
    private POCodeMLDescriptionTableModel model;
    /**
     * The value -1 means no business unit has been stored yet; the refresh overloads compare their
     * argument with this field to decide whether to skip the fetch.
     */
    private long businessUnitID = -1;
    /**
     * Last customer ID used by a refresh, or -1 when none was stored or after a reset; many
     * refresh methods and the minimal-info garment refreshes compare against it.
     */
    private long customerID = -1;
    /**
     * Only the refresh overload that takes an invoice business unit reads and writes this field,
     * as part of its skip check.
     */
    private long invoiceBusinessUnitID = -1;
    /**
     * Read and written only by refresh(long productGroupID), which skips the fetch when the group
     * is unchanged.
     */
    private long productGroupID = -1;
    /**
     * Last stock room location loaded by refreshForStockRoomLocation, with -1 meaning none.
     */
    private long prevLocationID = -1;
    /**
     * Parent product list per customer, read only by the highlight rule of
     * createComboBoxWithHightlightUnavailable.
     */
    private ProductListPerCustomer parentPlpc;

    public static final int REFRESH_BU_CUST = 1; //override refresh if selected
                                                     //bu and cust remain the same as
                                                        //in previous refresh


    ProductComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel model) {
        super(dialogInfo, model);
        
        // The code length for auto-fill comes from the server-side integer setting
        // PRODUCTCODELENGTH, read once when the combo is built.
        int productCodeLength = ProxyAppServer.getInstance().getIntegerSettingValue("PRODUCTCODELENGTH");
        super.setCodeLenghtForAutoFill(productCodeLength);
        
        this.model = model;
        // Each combo starts with no parent product list; callers set one later when the highlight
        // rule needs it.
        setParentPlpc(null);
    }

    /**
     * Builds a combo that applies no special highlighting.
     */
    public static ProductComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, false);
    }

    /**
     * Passing true returns an anonymous subclass that highlights inactive products; false returns
     * a plain combo. Both cases use a fresh model created with true.
     */
    public static ProductComboBox createComboBox(DTODialogInfo dialogInfo, boolean displayInactiveHighlighted) {
        POCodeMLDescriptionTableModel myModel =  new POCodeMLDescriptionTableModel(true);
        if (displayInactiveHighlighted) {
            return new ProductComboBox(dialogInfo, myModel) {
                @Override
                protected boolean shouldAppearHightlighted(Object obj) {
                    // Rows that are not Product instances, such as other persistent objects, are
                    // never highlighted.
                    if (!(obj instanceof Product)) {
                        return false;
                    }
                    return !((Product) obj).isActive();
                }
            };
        }
        return new ProductComboBox(dialogInfo, myModel);

    }

    /**
     * Despite its name, this factory highlights products whose isProductDefined() is false, not
     * products that are inactive.
     */
    public static ProductComboBox createComboBoxWithHightlightInactive(DTODialogInfo dialogInfo) {
        POCodeMLDescriptionTableModel myModel =  new POCodeMLDescriptionTableModel(true);
        ProductComboBox combo =   new ProductComboBox(dialogInfo, myModel) {
                                        @Override
                                        protected boolean shouldAppearHightlighted(Object obj) {
                                            if (!(obj instanceof Product)) {
                                                return false;
                                            }
                                            return !((Product) obj).isProductDefined();
                                        }
                                    };
        // Turns on the inherited unavailable-object highlighting, so the overridden rule below is
        // consulted.
        combo.setHighlightUnavailableObject(true, false);
        return combo;
    }

    /**
     * Highlights a product if any of three conditions holds: the product is inactive, no parent
     * product list is set, or the parent list is inactive today.
     */
    public static ProductComboBox createComboBoxWithHightlightUnavailable(DTODialogInfo dialogInfo) {
        POCodeMLDescriptionTableModel myModel =  new POCodeMLDescriptionTableModel(true);
        ProductComboBox combo =   new ProductComboBox(dialogInfo, myModel) {
                                        @Override
                                        protected boolean shouldAppearHightlighted(Object obj) {
                                            if (!(obj instanceof Product)) {
                                                return false;
                                            }
                                            // The rule is evaluated on each call with the current
                                            // time, so a parent list whose validity ends during
                                            // the session starts showing its products highlighted
                                            // without a refresh. With a null parent, every Product
                                            // row is highlighted.
                                            return !((Product) obj).isActive() || (getParentPlpc() == null)
                                                               || !getParentPlpc().isActive(new Date(System.currentTimeMillis()));
                                        }
                                    };
        combo.setHighlightUnavailableObject(true, false);
        return  combo;
    }

    /**
     * Shorthand that loads only active products (all is false), without the invoice business unit
     * check and with no merchandise type filter.
     */
    public void refresh(long businessUnitID, long customerID) {
        refresh(businessUnitID, customerID, false, null);
    }

    /**
     * Replaces the rows with a caller-supplied list and bypasses every stored ID, so the next
     * optimised refresh can still skip when its IDs match the stored ones.
     */
    public void setDataArray(List<PersistentObjectDesc> dataArray) {
        model.setDataArray(dataArray);
    }

    /**
     * Builds AND-joined server filter conditions. Worked example: with (true, 10, -1, 0, true,
     * false) the result holds filterForInternalCalc, processingBusinessUnitID = 10 and
     * checkInvoiceBU. It has no internal business unit condition because -1 means none, and no
     * invoice business unit condition because 0 is not greater than 0.
     */
    public static SelectionCriteria createSelectionCriteriaFilters(boolean filterForInternalCalc, long processingBuID,
                                                                   long internalBuID, long invoiceBuID, boolean checkInvoiceBU,
                                                                   boolean checkCleanCount) {
        SelectionCriteria sc = new SelectionCriteria();

        // The business unit conditions are added only under filterForInternalCalc; checkInvoiceBU
        // on its own adds nothing.
        if(filterForInternalCalc) {
            sc.addCondition("filterForInternalCalc", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
            if (processingBuID != -1) {
                sc.addCondition("processingBusinessUnitID", SelectionCriteria.EQUAL, processingBuID, SelectionCriteria.AND);
            }
            if (internalBuID != -1) {
                sc.addCondition("internalBusinessUnitID", SelectionCriteria.EQUAL, internalBuID, SelectionCriteria.AND);
            }
            if (checkInvoiceBU) {
                sc.addCondition("checkInvoiceBU", SelectionCriteria.EQUAL, checkInvoiceBU, SelectionCriteria.AND);
                if (invoiceBuID > 0) {
                    sc.addCondition("invoiceBusinessUnitID", SelectionCriteria.EQUAL, invoiceBuID, SelectionCriteria.AND);
                }
            }
        }
        // The clean count condition does not depend on the internal calculation flag.
        if (checkCleanCount) {
            sc.addCondition("checkCleanCount", SelectionCriteria.EQUAL, checkCleanCount, SelectionCriteria.AND);
        }

        return sc;
    }

    /** Map is build per customer entered and allowed type of merch. */
    Map<String, List<Product>> mapProductsPerTypeOfMerchandise = new HashMap();

    /**
     * Caches active PLPC products for one customer, grouped under the key
     * "customerID_typeOfMerchandise", so refreshFastForProducts can refill the combo without a
     * server call. Calling this again for the customer already cached returns at once; any other
     * customer replaces the whole cache.
     */
    public void buildMapProductsPerTypeOfMerchandise(long customerID) {

        List<Product> productPerType;
        // Only merchandise types 1 to 5 are fetched, so refreshFastForProducts finds nothing for
        // any other type.
        List<Integer> allowedMerchandizeTypes = new ArrayList<Integer>();
        allowedMerchandizeTypes.add(1);
        allowedMerchandizeTypes.add(2);
        allowedMerchandizeTypes.add(3);
        allowedMerchandizeTypes.add(4);
        allowedMerchandizeTypes.add(5);

        String key = null;

        // An empty map always rebuilds. If the server returns no products for a customer, the map
        // stays empty and the next call fetches again.
        if (mapProductsPerTypeOfMerchandise != null && !mapProductsPerTypeOfMerchandise.isEmpty()) {
            // is map is built based on key = customerID_typeOfMeschandise for current Customer
            String firstKey = (String) mapProductsPerTypeOfMerchandise.keySet().toArray()[0];//e.g. 9267_7 where 9267
            //is customerID. If there is built map for customerID send show products that much customerID
            if (Long.parseLong(firstKey.substring(0, firstKey.indexOf('_'))) == customerID) {
                return;
            } else {
                // Clearing before the rebuild keeps keys of a single customer in the map, which is
                // why the check above can look at the first key alone.
                mapProductsPerTypeOfMerchandise.clear();
            }
        }

        // On a server error getPLPCActiveProducts returns an empty list, so the map ends up empty
        // rather than partly filled.
        productPerType = getPLPCActiveProducts(customerID, allowedMerchandizeTypes);
        for (Product product : productPerType) {
            // Worked example: customer 42 with a product of type 3 gives the key "42_3".
            key = customerID + "_" + product.getTypeOfMerchandise();
            if (mapProductsPerTypeOfMerchandise.get(key) == null) {
                mapProductsPerTypeOfMerchandise.put(key, new ArrayList<Product>());
            }
            // A product the server lists twice is stored only once per key, judged by Product
            // equality.
            if (!mapProductsPerTypeOfMerchandise.get(key).contains(product)) {
                mapProductsPerTypeOfMerchandise.get(key).add(product);
            }
        }
    }
    /**
     * Refills the rows from the cache built by buildMapProductsPerTypeOfMerchandise, with no
     * server call. For another customer, or before the cache is built, no key matches and the
     * combo becomes empty.
     */
    public void refreshFastForProducts(long customerID, List<Integer> allowedMerchandiseTypes) {
        List<Product> currentList = new ArrayList<Product>();
        // Rows are grouped in the order of allowedMerchandiseTypes. A type that appears twice in
        // that list adds its products twice.
        for (Integer typeOfMerch : allowedMerchandiseTypes) {
            for (Map.Entry<String, List<Product>> entry : mapProductsPerTypeOfMerchandise.entrySet()) {
                // The keys are digits and an underscore, so the case-insensitive comparison acts
                // as a plain equality check of the rebuilt key.
                if (entry.getKey().equalsIgnoreCase(customerID + "_" + typeOfMerch)) {
                    currentList.addAll(entry.getValue());
                }
            }
        }
        model.setDataArray(currentList);
    }
    /**
     * Uses no delivery date and no extra criteria.
     */
    public void refreshForPLPCActiveProducts(long customerID,List<Integer> allowedMerchandiseTypes){
        refreshForPLPCActiveProducts(customerID, allowedMerchandiseTypes,null, null);
    }

    /**
     * Loads active PLPC products straight from the server, without touching the cache or the
     * stored IDs; a failure clears the rows.
     */
    public void refreshForPLPCActiveProducts(long customerID, List<Integer> allowedMerchandiseTypes, Date deliveryDate, SelectionCriteria sc) {
        try {
            // The delivery date is converted to the long form the server call takes; the
            // null-argument overload relies on fromDateToLong accepting null.
            List<Product> productList =  ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getActivePLPCProducts(customerID,
                                                                                                                            allowedMerchandiseTypes,
                                                                                                                            ABSDateUtils.fromDateToLong(deliveryDate), sc);
             model.setDataArray(productList);
        } catch(ServerArchipelException e) {
            model.removeAllRows();
            ExceptionHandler.handle(e);
        }

    }

    /**
     * Server fetch used only to build the cache. Errors are handled here and turn into an empty
     * list instead of being rethrown.
     */
    private List<Product> getPLPCActiveProducts(long customerID, List<Integer> allowedMerchandiseTypes) {
        try {
            return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getActivePLPCProducts(customerID,
                                                                                                    allowedMerchandiseTypes,
                                                                                                    ABSDateUtils.fromDateToLong(null), null);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        return Collections.emptyList();

    }

    /**
     * Stores both IDs but never sets the last-refresh marker and never skips, so it always
     * fetches.
     */
    public void refreshAllPLPCIncludingInactive(long businessUnitID, long customerID, Boolean all) {
        this.businessUnitID = businessUnitID;
        this.customerID = customerID;

        try {

            // The all flag is passed through unchanged here, while the refresh overloads pass
            // !all.
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerCustomer(customerID, businessUnitID, all, null, null));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Defaults to not an OR pack and not from DV.
     */
    public void refreshAllProductListPerDistributionPoint(long customerID, long distributionPointID, long departmentID, Date deliveryDate, boolean onlySER) {
        refreshAllProductListPerDistributionPoint(customerID, distributionPointID, departmentID, deliveryDate, onlySER, false, false);
    }
    
    /**
     * Updates only the stored customer ID, not the business unit.
     */
    public void refreshAllProductListPerDistributionPoint(long customerID, long distributionPointID, long departmentID, Date deliveryDate, boolean onlySER, boolean isORPack, boolean isFromDV) {
        this.customerID = customerID;

        try {

            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerDistributionPoint(customerID, distributionPointID, departmentID, ABSDateUtils.fromDateToLong(deliveryDate), onlySER, isORPack, isFromDV));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }    

    /**
     * Defaults checkInvoiceBU to false.
     */
    public void refresh(long businessUnitID, long customerID, boolean all, List<Integer> allowedTypesOfMerchandise) {
        refresh(businessUnitID, customerID, all, false, allowedTypesOfMerchandise);
    }

    /**
     * The IDs are stored before the fetch, so they change even when the fetch fails. Only a
     * successful fetch records REFRESH_BU_CUST as the last refresh.
     */
    public void refresh(long businessUnitID, long customerID, boolean all, boolean checkInvoiceBU, List<Integer> allowedTypesOfMerchandise) {

        // Skips the server call when optimisation is active for REFRESH_BU_CUST and both IDs match
        // the stored ones. Other arguments, such as all or the type list, are not compared, so
        // changing only them keeps the current rows.
        if(isOptimisedRefreshFor(REFRESH_BU_CUST) && this.businessUnitID == businessUnitID && this.customerID == customerID) {
            return;
        }

        this.businessUnitID = businessUnitID;
        this.customerID = customerID;

        try {
            // The server receives the inverse of all, and this overload passes businessUnitID
            // before customerID.
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerCustomer(businessUnitID, customerID, !all, checkInvoiceBU, allowedTypesOfMerchandise));
            setLastRefresh(REFRESH_BU_CUST);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Same skip-and-store pattern as above, with an extra activeProducts flag.
     */
    public void refresh(long businessUnitID, long customerID, boolean all, List<Integer> allowedTypesOfMerchandise,
            boolean activeProducts) {

        // As in the other overloads, all and activeProducts play no part in the skip decision.
        if (isOptimisedRefreshFor(REFRESH_BU_CUST) && this.businessUnitID == businessUnitID && this.customerID == customerID) {
            return;
        }

        this.businessUnitID = businessUnitID;
        this.customerID = customerID;

        try {
            // This overload passes customerID before businessUnitID, again with the inverse of
            // all.
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerCustomer(customerID, businessUnitID, !all, allowedTypesOfMerchandise, activeProducts));
            setLastRefresh(REFRESH_BU_CUST);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Adds the ORS call flag and the processing and internal business unit IDs to the fetch. None
     * of them is part of the skip check.
     */
    public void refresh(long businessUnitID, long customerID, boolean all, List<Integer> allowedTypesOfMerchandise,
            boolean activeProducts, boolean isCalledFromORS, long processingBuID, long internlBuID) {

        if (isOptimisedRefreshFor(REFRESH_BU_CUST) && this.businessUnitID == businessUnitID && this.customerID == customerID) {
            return;
        }

        this.businessUnitID = businessUnitID;
        this.customerID = customerID;

        try {
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerCustomer(customerID, businessUnitID, !all, allowedTypesOfMerchandise, activeProducts, isCalledFromORS, processingBuID, internlBuID));
            setLastRefresh(REFRESH_BU_CUST);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
    /**
     * This overload never skips and never records REFRESH_BU_CUST, so it fetches on every call
     * even when the IDs are unchanged.
     */
    public void refresh(long businessUnitID, long customerID, boolean all,List<Integer> allowedTypesOfMerchandise, String uniquePoolProducts) {
    
        
        this.businessUnitID = businessUnitID;
        this.customerID = customerID;
       

        try {
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerCustomer(customerID, businessUnitID, !all, allowedTypesOfMerchandise, uniquePoolProducts));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
    
    /**
     * The business unit argument sent to the server is fixed at -1, and the stored businessUnitID
     * is left as it is.
     */
    public void refreshForStock(final long customerID) {
        this.customerID = customerID;
        try {
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerCustomerForStock(-1, customerID, true));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Stores only the customer ID and fetches on every call.
     */
    public void refreshProductForRENTBM1CPWMAX(final long customerID) {
        this.customerID = customerID;
        try {
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductsWithNoRentBM1CPWMax(customerID));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public void refresh(long businessUnitID, long invoiceBusinessUnitID, long customerID, boolean checkCleanCount, Date deliveryDate) {

        // With optimised refresh on, a call with the same business unit, invoice business unit and
        // customer keeps the current rows, whatever checkCleanCount or deliveryDate now are.
        if (isOptimisedRefreshFor(REFRESH_BU_CUST) && this.businessUnitID == businessUnitID && this.customerID == customerID
                && this.invoiceBusinessUnitID == invoiceBusinessUnitID) {
            return;
        }

        this.businessUnitID = businessUnitID;
        this.customerID = customerID;
        this.invoiceBusinessUnitID = invoiceBusinessUnitID;

        try {
            // A null delivery date is converted here in the same way as in the other date-based
            // calls.
            long deliveryDateL = ABSDateUtils.fromDateToLong(deliveryDate);

            // The active-only argument is fixed at true for this lookup.
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerCustomer(businessUnitID, invoiceBusinessUnitID,
                                customerID, true, checkCleanCount, deliveryDateL));
            // Records the refresh only after the rows were set, so the optimised check can skip
            // the next matching call.
            setLastRefresh(REFRESH_BU_CUST);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Skips whenever the group matches the last one, with no optimisation flag involved. The
     * stored group is set before the fetch and no method resets it, so after a failed load the
     * same group is not fetched again by this method.
     */
    public void refresh(long productGroupID) {
        if (this.productGroupID == productGroupID) {
            return;
        }
        this.productGroupID = productGroupID;
        SelectionCriteria sc = new SelectionCriteria();
        // The three AND-joined conditions select active, non-model products of the group.
        sc.addCondition("productGroup", SelectionCriteria.EQUAL, productGroupID, SelectionCriteria.AND);
        sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        sc.addCondition("model", SelectionCriteria.EQUAL, "N", SelectionCriteria.AND);
        // The business unit comes from the current application settings, not from the stored
        // businessUnitID, so a change of current business unit alone does not trigger a reload
        // here.
        long buID = ABSSettings.getCurrentBusinessUnit().getID();

        try {
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsOrModels(sc, buID));

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
    
    /**
     * Clearing to -1 makes the next customer-keyed skip check fail for a real customer ID, which
     * forces a fetch. The business unit ID is left unchanged.
     */
    public void resetCustomerForRefresh() {
        customerID = -1;
    }    

    /**
     * Includes converted PLPC entries (excludeConvertedPlpc is false).
     */
    public void refreshMerchandiseGarments(long customerID) {
        refreshMerchandiseGarments(customerID,false);
    }

    /**
     * The rows are cleared first. Because data starts as an empty list, a server failure leaves an
     * empty combo rather than passing null.
     */
    public void refreshMerchandiseGarments(final long customerID, boolean excludeConvertedPlpc) {
        List<Product> data = new ArrayList<Product>();
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getMerchandiseGarmentsPerCustomerMinimalInfo(customerID, excludeConvertedPlpc);
            
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }

    /**
     * Here data starts as null, so on a server failure null is what reaches setDataArray.
     */
    public void refreshMerchandiseGarments(final long customerID, int billingMethod, boolean excludeConvertedPlpc) {
        List<Product> data = null;
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getMerchandiseGarmentsPerCustomer(customerID, billingMethod, excludeConvertedPlpc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }
    
    /**
     * The stored customer ID is read and written only when optimiseCombo is on. With it off, every
     * call fetches and the stored ID stays as it was.
     */
    public void refreshMerchandiseGarmentsPerCustomerMinimalInfo(final long customerID) {
        
        if(optimiseCombo) { // if customerID same as last do not refresh
            if(this.customerID == customerID) {
                return;
            }
            // The ID is stored before the fetch, so a failed load is not retried for the same
            // customer while optimisation stays on.
            this.customerID = customerID;
        }
        
        List<Product> data = new ArrayList<Product>();
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getMerchandiseGarmentsPerCustomerMinimalInfo(customerID, false);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }
    /**
     * Same as the overload above, but the skip check ignores excludeConvertedPlpc: a second call
     * for the same customer with a different flag keeps the old rows.
     */
    public void refreshMerchandiseGarmentsPerCustomerMinimalInfo(final long customerID, boolean excludeConvertedPlpc) {
        
        if(optimiseCombo) { // if customerID same as last do not refresh
            if(this.customerID == customerID) {
                return;
            }
            this.customerID = customerID;
        }
        
        List<Product> data = new ArrayList<Product>();
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getMerchandiseGarmentsPerCustomerMinimalInfo(customerID, excludeConvertedPlpc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }

    /**
     * On a server error the catch returns, but the finally block still runs and sets data, which
     * is still null at that point. Stored IDs are not touched.
     */
    public void refreshMerchandiseGarmentsForContract(long contractID){
      List<Product> data = null;
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAvailableMerchandiseGarmentsForContract(contractID);
        } catch (Exception ex) {
          ExceptionHandler.handle(ex);
          return;
        } finally{
          model.setDataArray(data);
        }
    }
    
    /**
     * Follows the same optimiseCombo customer check as the minimal-info refresh, and data is null
     * on failure.
     */
    public void refreshMerchandiseGarmentsPerCustomerForReplacement(final long customerID){
        
        if(optimiseCombo) { // if customerID same as last do not refresh
            if(this.customerID == customerID) {
                return;
            }
            this.customerID = customerID;
        }
        
        List<Product> data = null;
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getMerchandiseGarmentsPerCustomerForReplacement(customerID);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);        
    }
    
    /**
     * Builds the rows locally, with no server call, from the products of the wearer inventories in
     * first-seen order.
     */
    public void refreshForWorkOrderNonPool(final WearerEmployment wearerEmployment){
        ArrayList data = null;
        model.removeAllRows();
        List inventories = wearerEmployment.getWearerInventories();
        // With a null or empty inventory list, data stays null and that null is passed to the
        // model.
        if(inventories!=null && !inventories.isEmpty()){
            Iterator it = inventories.iterator();
            while(it.hasNext()){
                WearerInventory wi = (WearerInventory)it.next();
                if(data==null){
                    data = new ArrayList();
                }
                // Each product is added once, judged by equals, even when several inventories hold
                // it. Worked example: inventories with products A, B, A give rows A, B.
                if(!data.contains(wi.getProduct())){
                    data.add(wi.getProduct());
                }
            }
        }
        model.setDataArray(data);
    }
    
    /**
     * The argument order differs from the signature: poolItem is passed before codeUniquely, and a
     * fixed false is added before filterForSalesOnly.
     */
    public void refreshMerchandiseGarmentsAndNonGarments(long customerID, boolean codeUniquely,
                                                         boolean poolItem, int filterForSalesOnly) {

        List<Product> data = null;
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getGarmentsAndNonGarmentsPerCustomer(customerID, poolItem, codeUniquely, false, filterForSalesOnly);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }

    /**
     * Uses the same argument order as the garment-and-non-garment lookup, without garments.
     */
    public void refreshMerchandiseNonGarments(long customerID, boolean codeUniquely,
                                              boolean poolItem, int filterForSalesOnly) {

        List<Product> data = null;
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getNonGarmentsPerCustomer(customerID, poolItem, codeUniquely, false, filterForSalesOnly);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }
    
    /**
     * Loads bundle products through the scan manager with 0, true and null as its fixed further
     * arguments; the rows are BundleProduct objects.
     */
    public void refreshBundleProducts(final long customerID) {
        List<BundleProduct> data = null;
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllBundleProducts(customerID, 0, true, null);
            
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }
    
    

    /**
     * Stores the customer ID, but no method compares it for this lookup, so every call fetches.
     */
    public void refreshForUniqueResidentialItem( final long customerID) {
        this.customerID = customerID;
        try {
            model.setDataArray(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllProductsPerCustomerForResidentialItems(customerID));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
    /**
     * Keyed by client rather than customer, and leaves every stored ID unchanged.
     */
    public void refreshPerClientForUniqueResidentialItem( final long clientID) {
        try {
            model.setDataArray(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllProductsPerClientForResidentialItems(clientID));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
    /**
     * Sends false and true as the pool-item and code-uniquely flags, with the business units,
     * distribution point and date already in long form.
     */
    public void refreshCleanCount(long customerID, long processingBusinessUnitId,
                                  long internalBusinessUnitId, long distrPointId, long lDate) {
        List<Product> data = null;
        model.removeAllRows();
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getGarmentsAndNonGarmentsPerCustomer(customerID, false, true, processingBusinessUnitId,
                                                                                                                     internalBusinessUnitId, distrPointId, lDate);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }
  
    /**
     * Clears the rows first; a server failure leaves data null and passes it on.
     */
    public void refreshGarmentsAndNonGarmentsForWorkOrder(long customerID, long distributionPointID, int filterForSalesOnly){       
        List<Product>data = null;
        model.removeAllRows();
        try {
         data =ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getGarmentsAndNonGarmentsForWorkOrder(customerID, distributionPointID, filterForSalesOnly);            
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);   
    }

    public void refreshNonGarmentsForWorkOrder(long customerID, long distributionPointID, int filterForSalesOnly){       
        List<Product>data = null;
        model.removeAllRows();
        try {
         data =ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getNonGarmentsForWorkOrder(customerID, distributionPointID, filterForSalesOnly);            
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);   
    }

    /**
     * Unlike the refresh overloads, the location is stored even when optimiseCombo is off, and it
     * is stored before the fetch, so a failed location is skipped on a later call while
     * optimisation is on.
     */
    public void refreshForStockRoomLocation(long locationID) {

        if(optimiseCombo && prevLocationID == locationID) {
            return;
        }
        prevLocationID = locationID;

        model.removeAllRows();
        List<Product> a = null;
        try {
            a = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllStockRoomProducts(locationID);
            model.setDataArray(a);

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }

    }

    /**
     * Selects products by pack type through the minimal-info lookup and never skips.
     */
    public void refreshForPackType(long packType) {
        model.removeAllRows();
        List<Product> a = null;
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("packType", SelectionCriteria.EQUAL, packType, SelectionCriteria.AND);
        try {
            a = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsMinimalInfo(sc);
            model.setDataArray(a);

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }

    }
    /**
     * The rows are set only inside the try block, so a failure leaves them cleared.
     */
    public void refreshForActiveStockLocations(long customerID){
        model.removeAllRows();
        List<Product> data = null;
        try {
            data =ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductsForActiveStockLocations(customerID);
            model.setDataArray(data);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }


    }
    /**
     * Loads ProductORPack rows from the ORS manager. No filter and no stored ID are involved.
     */
    public void refreshForOrPacks(){    
        model.removeAllRows();
        List<ProductORPack> a = null;
        try {
            a = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getAllORProductsMinimalInfo();
            model.setDataArray(a);

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }

    }
    /**
     * Despite its name, the only condition is recordPassiveStock = "Y".
     */
    public void refreshForAllActive(){    
        model.removeAllRows();
        try {          
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("recordPassiveStock", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            
            List<Product> c= ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsMinimalInfo(sc);
            // Copies the result into a new raw ArrayList before handing it to the model.
            ArrayList a1 = new ArrayList(Arrays.asList(c.toArray()));
            model.setDataArray(a1);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }

    }

    /**
     * Neither the group nor the customer is stored, so this lookup never skips and does not affect
     * the group check of refresh(long).
     */
    public void refreshProductGroupPLPC(long productGroupID, long customerID) {

        try {
            List<Product> a = null;
            a = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerProductGroupAndActivePLPC(productGroupID, customerID);
            model.setDataArray(a);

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

    /**
     * Removes every row whose ID matches, working on the list the model returns, then sets that
     * list back so the model takes the change. Each row must be a Product, since every element is
     * cast.
     */
    public void removeThisProd(long productID) {

        List listProd = model.getDataArray();
        // A model with no data array is left as it is.
        if( listProd == null) {
            return;
        }
        Iterator it = listProd.iterator();
        while(it.hasNext()) {
            Product prod = (Product) it.next();
            if(prod.getID() == productID) {
                it.remove();
            }
        }
        model.setDataArray(listProd);
    }

    /**
     * For a customer ID of 0 or below no server call is made and null is passed to the model.
     * Worked example: customerID -1 gives no call and data null.
     */
    public void refreshForCustomerSelection(long customerID, int customerSelection, Date startDate, int productCategory) {
        List<Product> data = null;
        if(customerID > 0) {
            try {
                data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).refreshProductsForConversion(customerID, customerSelection,
                                                                                                                 ABSDateUtils.fromDateToLong(startDate), productCategory);
            }  catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
        model.setDataArray(data);
    }

    /**
     * A null activeDate is converted the same way as in the other date-based lookups, and a
     * failure passes null to the model.
     */
    public void refreshResidentialRentProducts(long customerID, Date activeDate) {
        List<Product> data =null;
        try {
            data = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).loadResidentialRentProducts(customerID, ABSDateUtils.fromDateToLong(activeDate));
        }  catch (Exception e) {
           ExceptionHandler.handle(e);
        }
        model.setDataArray(data);
    }

    /**
     * Appends one object to the current rows without a refresh, so the next refresh replaces it.
     */
    public void insertItem(Object item) {
        model.addObject(item);
    }

    /**
     * The caller supplies the whole filter; this method adds no conditions and stores no IDs.
     */
    public void refreshForAllProducts(SelectionCriteria sc) {

        List<Product> a = null;
        try {
            a = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsForTouchScreenSearch(sc);
            model.setDataArray(a);

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Copies the result into a new ArrayList. A null result throws inside the stream call, is
     * caught, and clears the rows.
     */
    public void refreshProductForProdSizeAggSupplProduct(long aggSupplierProductID) {

        List<Product> a = null;
        try {
            a = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsForProdSizeAggSupplProduct(aggSupplierProductID);
            model.setDataArray(a.stream().collect(Collectors.toCollection(ArrayList<Product>::new)));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
     /**
      * Returns what the model returns, so callers and removeThisProd work on the same list.
      */
     public List getDataArray() {
       return model.getDataArray();
   } 
     /**
      * Follows the same copy pattern as the product lookup above.
      */
     public void refreshProductForProdSizeAggSupplModel(long supplierModelID) {
        List<Product> a = null;
        try {
            a = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsForProdSizeAggSupplModel(supplierModelID);
            model.setDataArray(a.stream().collect(Collectors.toCollection(ArrayList<Product>::new)));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
     /**
      * Same pattern, keyed by the aggregated supplier product size.
      */
     public void refreshProductForProdSizeAggSupplProductSize(long aggSupplierProductSizeID) {

        List<Product> a = null;
        try {
            a = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsForProdSizeAggSupplProductSize(aggSupplierProductSizeID);
            model.setDataArray(a.stream().collect(Collectors.toCollection(ArrayList<Product>::new)));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }
     /**
      * Despite its getter-style name, this method returns nothing and replaces the rows for
      * cabinet service content.
      */
     public void getAllProductContentForCabinetService(long customerID) {
        List<Product> a = null;
        try {
            a = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductContentForCabinetService(customerID);
            model.setDataArray(a.stream().collect(Collectors.toCollection(ArrayList<Product>::new)));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Applies the same skip rule as the ID-based refresh overloads, using the business unit and
     * customer from the criteria object. Its other fields are not compared.
     */
    public void refresh(DTOProductSearchCriteria dtoProductSearchCriteria) {
        if (isOptimisedRefreshFor(REFRESH_BU_CUST) && businessUnitID == dtoProductSearchCriteria.getBusinessUnitID() 
                && customerID == dtoProductSearchCriteria.getCustomerID()) {
            return;
        }
        businessUnitID = dtoProductSearchCriteria.getBusinessUnitID();
        customerID = dtoProductSearchCriteria.getCustomerID();

        try {
            model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerCustomer(dtoProductSearchCriteria));
            setLastRefresh(REFRESH_BU_CUST);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Forces the next BU-and-customer keyed refresh to fetch. The invoice business unit, product
     * group and location IDs are left unchanged.
     */
    public void resetCustomerAndBU() {
        customerID = -1;
        businessUnitID = -1 ;
    }
    
    /**
     * Loads through the revenue price band manager for one general price list, with no skip check.
     */
    public void refreshForBandWashPrice(long generalPriceListId){
        try {
           model.setDataArray(ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).getProductsForGeneralPriceList(generalPriceListId));
        } catch (Exception e) {
           ExceptionHandler.handle(e);
           model.removeAllRows();
        }
        
    }

}
