/*
 * Fills a stock-room combo box from the application server. Each refresh method asks the
 * stock-room manager for a list of StockRoom objects and hands that list to the shared
 * StockRoomComboModel. The customer-based merge first gets the customer's business units from the
 * billing manager. The lists are selected by business unit, user group, customer, plant, supplier
 * or caller criteria. When optimisation is switched on, three refresh methods remember the
 * arguments of their last load in the prev* fields and skip the server call when the same
 * arguments come again. The other refresh methods set those markers back to -2, so the next cached
 * call reloads.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.BusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.garment.StockRoomComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockRoomComboBox extends JABSComboBox {
    /**
     * Model handed to the JABSComboBox superclass in the constructor; every load writes its list
     * here and getDataArray reads it back.
     */
    private StockRoomComboModel cmbModel;
    /**
     * Synthetic <All> entry built by refreshCurrentBU when addAll is true; null until then, and it
     * keeps its last value when a later call passes false.
     */
    private StockRoom allStockRoom;
    //--------------------------------------------------------------------------
    /**
     * Connects the combobox with the given StockRoomComboModel; normally created via createComboBox
     */
    public StockRoomComboBox(DTODialogInfo dialogInfo, StockRoomComboModel cmbModel) {
        super(dialogInfo, cmbModel);
        this.cmbModel = cmbModel;
    }
    //--------------------------------------------------------------------------
    /**
     * create a StockRoomComboBox with a StockRoomComboModel as his combomodel, this ensures that
     * data and viewcomponent are connected
     */
    public static StockRoomComboBox createComboBox(DTODialogInfo dialogInfo) {
        // Each call builds a fresh model, so two combos created here never share rows.
        StockRoomComboModel cmbModel = new StockRoomComboModel();
        return new StockRoomComboBox(dialogInfo, cmbModel);
    }
    //--------------------------------------------------------------------------
    public void refresh(SelectionCriteria sc) {
        // cache
        if (optimizedCombo) {
            // Clears the cached arguments so the next optimised serviced, managed or
            // internal-customer load goes to the server instead of trusting this generic result.
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        try {
            // The caller's criteria go unchanged to genericGetAll; the model is not cleared first,
            // so a failed call leaves the old rows showing.
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).genericGetAll(sc, StockRoom.class);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    /**
     * optimizes the combo for repeated refresh, default is not optimized
     */
    public void setOptimizedCombo(boolean optimized) {
        // When true, refreshServicedByBU, refreshManagedByBU with an excluded id and
        // refreshForManagedBUInternalCust return early if their arguments match the previous load.
        optimizedCombo = optimized;
    }
    //---------------------------------------------------------------------------
    private boolean optimizedCombo = false;
    /**
     * Cache markers; -2 means nothing cached and never equals the -1 a null business unit maps to.
     * prevBu1Id, prevManagedBU, prevServiceEmblems and prevExcludedID describe the last
     * business-unit load; prevBu2Id, prevCustId and prevInternalCust describe the last
     * internal-customer load.
     */
    private long prevBu1Id = -2;
    private long prevExcludedID = -2;
    private boolean prevServiceEmblems;
    private long prevCustId = -2;
    private long prevBu2Id = -2;
    private boolean prevInternalCust;
    private boolean prevManagedBU;

    /**
     * Serviced stock rooms of one business unit, without emblems and without excluding any stock
     * room.
     */
    public void refreshServicedByBU(BusinessUnit bu) {
        refreshServicedByBU(bu, false);
    }

    /**
     * Gets the business units that process the customer from the billing manager, then merges
     * their stock rooms. The customer must not be null, since its ID is read first. A
     * ServerArchipelException from this lookup reaches the caller instead of ExceptionHandler.
     */
    protected void refreshServicedByBUs(Customer customer) throws ServerArchipelException { 
              
        List<BusinessUnit> businessUnits = ProxyAppServer.getInstance().getBillingMgr(
                getDialogInfo()).getAllProcessingBUForCustomer(customer.getID());               
        refreshServicedByBUs(businessUnits, customer);
    }
    
    
    /**
     * Merges the serviced stock rooms of several business units into one list in first-seen order,
     * then appends the customer's ordering stock room if it has one. The combo's own model serves
     * as scratch space, and the final setDataArray also resets the cache markers.
     */
    public void refreshServicedByBUs(List<BusinessUnit> bu, Customer customer) {
        // Initialize
        List<StockRoom> stockrooms = new ArrayList<>();               
        
        // Fill combo with All Stockrooms for the selected Businessunits
        bu.stream().forEach((businessUnit) -> {
            // Each unit's rows are loaded into the model and read straight back through
            // getDataArray, so every pass overwrites the previous unit's rows.
            refreshServicedByBU(businessUnit, false);
            List<StockRoom> stockroomsPerBusinessUnit = this.getDataArray();
            
            stockroomsPerBusinessUnit.stream().forEach((stockroom) -> {
                // contains uses StockRoom equality, so a stock room serviced by two units is kept
                // once; units giving [A, B] and [B, C] merge to [A, B, C].
                if (!stockrooms.contains(stockroom)) {
                    stockrooms.add(stockroom);
                }
            });
        });
        
        // Add Stockroom for Customer if it is not yet present in the list.
        if (customer != null && customer.getOrderingStockRoom() != null) {            
            StockRoom customerOrderingStockroom = customer.getOrderingStockRoom();    
            // The ordering stock room is added only if no business unit already supplied it, and
            // it always goes at the end.
            if (!stockrooms.contains(customerOrderingStockroom)) {
                stockrooms.add(customerOrderingStockroom);
            }         
        }
        
        // Fill combo with collected Stockrooms
        this.setDataArray(stockrooms);
    }
    
    
    /**
     * Work-order variant: no emblems, no exclusion, and fromWorkOrder passed as true to the server
     * query.
     */
    public void refreshServicedByBUFromWO(BusinessUnit bu) {
        refreshServicedByBU(bu, false, -1, true);
    }

    public void refreshServicedByBU(BusinessUnit bu, boolean serviceEmblems) {
        refreshServicedByBU(bu, serviceEmblems, -1);
    }

    /**
     * An excludedID of -1 means nothing is excluded.
     */
    public void refreshServicedByBU(BusinessUnit bu, boolean serviceEmblems, long excludedID) {
        refreshServicedByBU(bu, serviceEmblems, excludedID, false);
    }

    public void refreshServicedByBU(BusinessUnit bu, boolean serviceEmblems, long excludedID, boolean fromWorkOrder) {
        if (optimizedCombo) {
            long buId = bu != null ? bu.getID() : -1;
            // Skips the load only when the business unit id (null counts as -1), serviceEmblems
            // and excludedID all match and the last load was a serviced one. Otherwise it stores
            // the new key and sets prevCustId to -2, so the internal-customer cache reloads next
            // time.
            if (prevBu1Id == buId && !prevManagedBU && prevServiceEmblems == serviceEmblems && prevExcludedID == excludedID)
                return;
            prevBu1Id = buId;
            prevManagedBU = false;
            prevServiceEmblems = serviceEmblems;
            prevExcludedID = excludedID;
            prevCustId = -2;
        }
        // Rows are cleared before the server call, so a failure leaves the combo empty instead of
        // showing another unit's stock rooms.
        cmbModel.removeAllRows();
        try {
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsServicedByBUForCombo(bu, serviceEmblems, fromWorkOrder);
                
            if (excludedID != -1) {
                Iterator it = dataArray.iterator();
                int i = 0;
                while (it.hasNext()) {
                    // Only the first stock room with a matching id is removed; ids [5, 7, 9] with
                    // excludedID 7 remove index 1 and leave [5, 9].
                    StockRoom obj = (StockRoom)it.next();
                    if (obj.getID() == excludedID) {
                        // The list is changed through remove(i), not the iterator, and the break
                        // right after it means the iterator is never advanced over the changed
                        // list.
                        dataArray.remove(i);
                        break;
                    }
                    i++;
                }
            }
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void refreshManagedByBU(BusinessUnit bu, long excludedID) {
        // cache
        if (optimizedCombo) {
            long buId = bu != null ? bu.getID() : -1;
            // This cache compares only the business unit id and the managed flag. Setting
            // prevManagedBU to true also makes the next serviced load reload, because that check
            // requires the flag to be false.
            if (prevBu1Id == buId && prevManagedBU)
                return;
            prevBu1Id = buId;
            prevManagedBU = true;
            prevCustId = -2;
        }
        cmbModel.removeAllRows();
        try {
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsManagedByBU(bu);
                
            // Same single-match exclusion as in refreshServicedByBU.
            if (excludedID != -1) {
                Iterator it = dataArray.iterator();
                int i = 0;
                while (it.hasNext()) {
                    StockRoom obj = (StockRoom)it.next();
                    if (obj.getID() == excludedID) {
                        dataArray.remove(i);
                        break;
                    }
                    i++;
                }
            }
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void refreshCurrentBU() {
        // Stock rooms managed by the current business unit, with no supplier filter.
        refreshCheckServicingBU(false);
    }

    public void refreshCurrentBUAndSupplier(long supplierID) {
        refreshCheckServicingBU(false, supplierID);
    }

    public void refreshCurrentBUForRag() {
        // Uses the servicing-BU check instead of the managed-by condition.
        refreshCheckServicingBU(true);
    }

    public void refreshCheckServicingBU(boolean checkServicingBU) {
        refreshCheckServicingBU(checkServicingBU, -1);
    }

    public void refreshCheckServicingBU(boolean checkServicingBU, long supplierId) {
        // cache
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // The servicing check is sent with an empty value. Otherwise the filter uses the id of
            // the current business unit from ABSSettings.
            if (checkServicingBU)
                sc.addCondition("checkServicingBU",         SelectionCriteria.EQUAL, "", SelectionCriteria.AND);
            else
                sc.addCondition("managedByBU",              SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
            // A zero or negative supplier id, such as the -1 default, adds no supplier condition.
            if (supplierId > 0)
                sc.addCondition("checkSupplier",            SelectionCriteria.EQUAL, supplierId, SelectionCriteria.AND);
            // Ordering by priority is requested on every call, whichever filter was chosen above.
            sc.addCondition("orderByPrio",              SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
                
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).genericGetAll(sc, StockRoom.class);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void refreshTOM(int typeOfMerchandise, long plantID) {
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        try {
            // Stock rooms for a type of merchandise and a plant, fetched by those two values
            // without criteria.
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsTOM(typeOfMerchandise, plantID);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void refreshForManagedBU(long buID) {
        // cache
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Single condition: the id of the business unit that manages the stock room.
            sc.addCondition("managedBU", SelectionCriteria.EQUAL, buID, SelectionCriteria.AND);
                
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).genericGetAll(sc, StockRoom.class);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void refreshForManagedBUInternalCust(long custID, long buID, boolean internalCust) {
        // cache
        if (optimizedCombo) {
            // Cached on business unit, customer and the internal flag together. Setting prevBu1Id
            // to -2 makes the next business-unit load go to the server.
            if (prevBu2Id == buID && prevCustId == custID && prevInternalCust == internalCust)
                return;
            prevBu2Id = buID;
            prevCustId = custID;
            prevInternalCust = internalCust;
            prevBu1Id = -2;
        }
        try {
            SelectionCriteria sc = new SelectionCriteria();
            
            sc.addCondition("managedBU",          SelectionCriteria.EQUAL, buID, SelectionCriteria.AND);
            // An internal customer adds two conditions that use custID; for any other customer
            // only the managed-BU filter is sent and custID is ignored.
            if (internalCust) {
                sc.addCondition("internalCustomer",   SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                sc.addCondition("notLinkedToIntCust", SelectionCriteria.EQUAL, custID, SelectionCriteria.AND);
                }
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).genericGetAll(sc, StockRoom.class);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    
    //--------------------------------------------------------------------------
    public void refreshManagedBuForUserGroup(long userGroupID) {
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // The user group id is sent under the filterOnBU condition name.
            sc.addCondition("filterOnBU",   SelectionCriteria.EQUAL, userGroupID, SelectionCriteria.AND);
                
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).genericGetAll(sc, StockRoom.class);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //------------------------------------------------------------------------
    public void refreshForServiceOneBU(BusinessUnit bu) {
        // cache
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
            }
        cmbModel.removeAllRows();
        try {
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsServiceOneBUForCombo(bu);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //------------------------------------------------------------------------
    public void refreshServicedByUserGroup(long userID) {
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        cmbModel.removeAllRows();
        try {
            // Same server query as the two-argument overload, with null in place of the business
            // unit.
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsServicedByUserGroupForCombo(userID, null);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void refreshServicedByUserGroup(long userID, BusinessUnit bu) {
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        cmbModel.removeAllRows();
        try {
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsServicedByUserGroupForCombo(userID, bu);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void refreshServicedByUserGroupAndStockroom(long userID, long stockroomID) {
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
            }
        cmbModel.removeAllRows();
        try {
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsServicedByUserGroupAndStockroomForCombo(userID, stockroomID);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void refreshServicedByOrManagedByBU(long userID, BusinessUnit bu) {
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        cmbModel.removeAllRows();
        try {
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsServicedByOrManagedByBU(userID, bu);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    
    //--------------------------------------------------------------------------
    public List getDataArray() {
        // Returns the model's current list; refreshServicedByBUs reads it right after each
        // per-unit load.
        return cmbModel.getDataArray();
    }
    //--------------------------------------------------------------------------
    public void setDataArray(List dataArray) {
        // A list put in directly no longer matches any cached arguments, so both cache keys are
        // reset.
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
            }
        cmbModel.removeAllRows();
        cmbModel.setDataArray(dataArray);
    }
    //--------------------------------------------------------------------------
    public StockRoom getAllStockRoom() {
        return allStockRoom;
    }
    //--------------------------------------------------------------------------
    public void refreshCurrentBU(boolean addAll) {
        // Delegates with the managed-by filter, not the servicing check.
        refreshCurrentBU(addAll, false);
    }
    //--------------------------------------------------------------------------
    public void refreshCurrentBU(boolean addAll, boolean checkServicingBU) {
        // cache
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        try {
            // Loads into the model first, so the list read back below is the one just fetched; a
            // failed load is handled inside refreshCheckServicingBU.
            refreshCheckServicingBU(checkServicingBU);
             
            List dataArray = cmbModel.getDataArray();
            Iterator it = dataArray.iterator();
            // The <All> id is one above the highest real id: ids 3, 12 and 8 give 13, and an empty
            // list gives 1.
            long idMax = 0;
            while (it.hasNext()) {
                StockRoom obj = (StockRoom)it.next();
                idMax = Math.max(idMax, obj.getID());
            }
             
            // the <All> entry gets an id above every real stockroom id
            if (addAll) {
                idMax += 1;
                StockRoom sr = new StockRoom(idMax);
                sr.setCode("<All>");
                // Stored so callers can recognise the synthetic entry through getAllStockRoom.
                allStockRoom = sr;
                dataArray.add(sr);
                }
            // The same list, now ending with the <All> entry, is handed back to the model.
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public StockRoom getStockRoomsHighestPriority() {
        try {
            // A BusinessUnit carrying only the current unit's id is passed to the priority query.
            BusinessUnit bu = new BusinessUnit(ABSSettings.getCurrentBusinessUnit().getID());
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
                                                         .getAllStockRoomsByPriorities(null, bu, true);
            if (dataArray.isEmpty()) {
                return null;                
            }
            // Returns the first element of the list; null comes back for an empty list or for a
            // failed call.
            return (StockRoom)dataArray.get(0);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return null;
        }
    }
    //------------------------------------------------------------------------------
    public void refreshForLinkedToPlantAndUser(String fromPlant, String toPlant, long userID) {
        // cache
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        cmbModel.removeAllRows();
        try {
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsLinkedToPlantAndUserForCombo(fromPlant, toPlant, userID);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //------------------------------------------------------------------------------
    public void refreshServicedByBUForCustomerProduct(long customerID, long productID) {
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        try {
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsServicedByBUForCustomerProduct(customerID, productID);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    //--------------------------------------------------------------------------
    public void setSelectedOrAddItem(Object anObject) {
        // Makes sure a list exists, so the contains check below cannot fail on null.
        if (cmbModel.getDataArray() == null) {
            cmbModel.setDataArray(new ArrayList());
        }
         
        // An item not yet in the list replaces the whole list with a one-element list rather than
        // being appended, so the combo then offers only that item. A null item changes no rows,
        // and the cache markers are not touched here.
        if (anObject != null && !cmbModel.getDataArray().contains(anObject)) {
            ArrayList list = new ArrayList();
            list.add(anObject);
            cmbModel.setDataArray(list);
        }
        setSelectedItem(anObject);
    }
    //--------------------------------------------------------------------------
    public void refreshManagedByBU(BusinessUnit bu) {
        if (optimizedCombo) {
            prevBu1Id = -2;
            prevBu2Id = -2;
        }
        try {
            // Overload with no exclusion and no cache check: it always reloads and does not clear
            // the rows before the call.
            List dataArray = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomsManagedByBU(bu);
            cmbModel.setDataArray(dataArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
} // end of class
