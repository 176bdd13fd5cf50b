/*
 * Fills a combo box of stock-room locations from the stock-room manager on the application server.
 * Each refresh method first empties the shared StockRoomLocationComboModel. It then builds
 * selection criteria, or passes its arguments straight to one server query, and puts the returned
 * list into the model. A failed query goes to ExceptionHandler, so the combo stays empty instead
 * of showing the previous rows. Instances are built through createComboBox, which pairs a new view
 * with its own model.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.models.garment.StockRoomLocationComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public class StockRoomLocationComboBox extends JABSComboBox {
    /**
     * Package-private field holding the same model object given to the superclass, so rows set
     * here are the rows the combo shows.
     */
    StockRoomLocationComboModel model;
    //--------------------------------------------------------------------------
    /**
     * Package-private constructor, it is called from this class's static
     * method createComboBox
     */
    StockRoomLocationComboBox(DTODialogInfo dialogInfo, StockRoomLocationComboModel model) {
        super(dialogInfo, model);
        this.model = model;
    }
    //--------------------------------------------------------------------------
    /**
     * This method creates a combobox for this specific business object and 
     * ensures that a connection is made between the view-component and the 
     * correct combodata-model
     */
    public static StockRoomLocationComboBox createComboBox(DTODialogInfo dialogInfo) {
        // Each call creates a fresh model, so two combos never share rows.
        StockRoomLocationComboModel cbModel = new StockRoomLocationComboModel();
        return new StockRoomLocationComboBox(dialogInfo, cbModel);
    }
    //--------------------------------------------------------------------------
    public void refreshLocations(long stockRoomID, long locationTypeID) {
        // Cleared before the query, so a failure leaves no stale locations from another stock
        // room.
        model.removeAllRows();
        try {
            try {
                SelectionCriteria sc = new SelectionCriteria();
                // Both conditions are joined with AND: only locations of this stock room that have
                // this location type are requested.
                sc.addCondition("stockRoom",      SelectionCriteria.EQUAL, stockRoomID, SelectionCriteria.AND);
                sc.addCondition("locationType",   SelectionCriteria.EQUAL, locationTypeID, SelectionCriteria.AND);

                List allStockRoomLocations = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllStockRoomLocationLocations(sc);
                model.setDataArray(allStockRoomLocations);
            }
            catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
        finally {
        }
    }
    //--------------------------------------------------------------------------
    protected void refreshLocations(long stockRoomID) {
        model.removeAllRows();
        try {
            try {
                SelectionCriteria sc = new SelectionCriteria();
                // Same query as the two-id overload but without the location-type condition, so
                // locations of every type in the stock room are requested.
                sc.addCondition("stockRoom",      SelectionCriteria.EQUAL, stockRoomID, SelectionCriteria.AND);

                List allStockRoomLocations = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllStockRoomLocationLocations(sc);
                model.setDataArray(allStockRoomLocations);
            }
            catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
        finally {
        }
    }
    //--------------------------------------------------------------------------
    public void refreshLocations(SelectionCriteria sc) {
        model.removeAllRows();
        try {
            try {
                // The caller's criteria go unchanged to the same query the id-based overloads use.
                List allStockRoomLocations = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllStockRoomLocationLocations(sc);
                model.setDataArray(allStockRoomLocations);
            }
            catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
        finally {
        }
    }
    //---------------------------------------------------------------------------
    public void refreshLocationsForMoveStockWithinStockRoom(long stockroomID, long locationTypeID, 
                                                            String area, boolean overflowLocations , 
                                                            long exceptingStockRoomLocationID,
                                                            ArrayList productIDs,
                                                            boolean stockCustomerRelated,
                                                            boolean stockCustomerOwned,
                                                            long    relatedCustomerID,
                                                            long    selectedSizeID) {
        model.removeAllRows();
        
        try {
            // All ten arguments go straight to the server query in their declared order. Filtering
            // by area, overflow, the excepted location, products, customer relation and size is
            // done by that call, not in this class.
            List allStockRoomLocations = ProxyAppServer.getInstance().getStockRoomMgr(
                getDialogInfo()).getAllStockRoomLocationsForMoveStockWithinStockRoom(
                stockroomID,locationTypeID, area, overflowLocations, 
                exceptingStockRoomLocationID, productIDs, 
                stockCustomerRelated,
                stockCustomerOwned,
                relatedCustomerID,selectedSizeID);
                model.setDataArray(allStockRoomLocations);
            }
            catch (Exception e) {
                ExceptionHandler.handle(e);
            }
    }
    //---------------------------------------------------------------------------
    protected void refreshLocationswithSPL(SelectionCriteria sc) {
        model.removeAllRows();
        try {
            try {
                // Uses the WithSPL variant of the location query with the caller's criteria; the
                // model is cleared first as in the other overloads.
                List allStockRoomLocations = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllStockRoomLocationWithSPL(sc);
                model.setDataArray(allStockRoomLocations);
            }
            catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
        finally {
        }
    }
    //--------------------------------------------------------------------------
    public void refreshTruckLocations(long stockroomID, long truckID) {
        model.removeAllRows();
        try {
            try {
                // Locations for one truck in one stock room, fetched by the two ids without any
                // criteria.
                List allStockRoomLocations = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getStockRoomLocationTruck(stockroomID,truckID);
                model.setDataArray(allStockRoomLocations);
            }
            catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
        finally {
        }
    }

}
