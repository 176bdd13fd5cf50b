/*
 * Combo box of distribution points whose list is loaded from server lookups by department,
 * delivery point, customer, cleanroom batch, or customer with department. Each refresh passes the
 * fetched list, or null when no lookup was made or it failed, to the shared model through
 * setDataArray in a finally block. Failures are reported through ExceptionHandler. The last
 * department and delivery point IDs are cached, so repeating a refresh with the same ID skips the
 * lookup; refresh(DistributionPoint) resets both caches and removeAllItems resets the department
 * one.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.models.customer.DistributionPointComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Class for ComboBox for Distribution point
 *
 */
public class DistributionPointComboBox extends JABSComboBox {
    /**
     * Kept with its concrete type so every refresh can call setDataArray on it.
     */
    protected DistributionPointComboModel model;
    /**
     * -1 means no department list is loaded; refresh compares against this before querying.
     */
    private long departmentID = -1;
    private long deliveryPointID = -1;

    DistributionPointComboBox(DTODialogInfo dialogInfo, DistributionPointComboModel model) {
        super(dialogInfo, model);
        this.model = model;
    }

    /*
    methods createComboBox create special ComboBox according
    to input parameter.
    */
    public static DistributionPointComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, false);
    }

    /**
     * With highlightInactive, an anonymous subclass highlights inactive DistributionPoint entries;
     * any other object is never highlighted.
     */
    public static DistributionPointComboBox createComboBox(DTODialogInfo dialogInfo, boolean highlightInactive) {
        if (highlightInactive)
            return new DistributionPointComboBox(dialogInfo, new DistributionPointComboModel()) {
                @Override
                protected boolean shouldAppearHightlighted(Object obj) {
                    if(!(obj instanceof DistributionPoint dip))
                        return false;
                    return !dip.isActive();
                }
            };
        else
            return new DistributionPointComboBox(dialogInfo, new DistributionPointComboModel());
    }

    /**
     * The overloads chain to the four-argument refresh, defaulting onlyActive and loadExtraInfo to
     * true and fromSalesOrder to false.
     */
    public void refresh(long departmentID) {
        refresh(departmentID, true);
    }

    public void refresh(long departmentID, boolean onlyActive) {
        refresh(departmentID, onlyActive, true);
    }

    public void refresh(long departmentID, boolean onlyActive, boolean loadExtraInfo) {
        refresh(departmentID, onlyActive, loadExtraInfo, false);
    }

    public void refresh(long departmentID, boolean onlyActive, boolean loadExtraInfo, boolean fromSalesOrder) {
        // A repeat request returns without a server call and keeps the current list; for example,
        // refresh(5) twice fetches only once.
        if(this.departmentID == departmentID)
            return;
        // Stored before the lookup, so after a failure the same ID is not retried until the cache
        // is reset.
        this.departmentID = departmentID;
        List<DistributionPoint> dPoints = null;
        try {
            // A department ID of 0 or less makes no lookup, and the model then receives null.
            if(departmentID > 0)
                dPoints = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDistributionPointsPerDepartment(departmentID, onlyActive, loadExtraInfo, fromSalesOrder);
        } catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            // Runs even after the catch returns, so a failed lookup hands null to the model.
            model.setDataArray(dPoints);
        }
    }

    /** Lists only the given distribution point (none for null). */
    public void refresh(DistributionPoint distributionPoint) {
        // Both caches are reset so the next refresh by department or delivery point queries again,
        // even for a previously used ID.
        departmentID = -1;
        deliveryPointID = -1;
        model.setDataArray(distributionPoint == null ? null : new ArrayList<>(List.of(distributionPoint)));
    }

    public void refreshDeliveryPoint(long deliveryPointID) {
        // Same caching as the department refresh, with IDs of 0 or less giving the model null.
        if(this.deliveryPointID == deliveryPointID)
            return;
        this.deliveryPointID = deliveryPointID;
        List<DistributionPoint> dPoints=null;
        try{
            if(deliveryPointID > 0)
                dPoints = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDistributionPointsForDeliveryPoint(deliveryPointID);
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
            return;
        }
        finally{
            model.setDataArray(dPoints);
        }
    }

    /**
     * Not cached, so every call with a positive customer ID queries the server.
     */
    public void refreshForCustomer(long customerID) {
        List<DistributionPoint> dPoints = null;
        try {
            if(customerID > 0) {
                dPoints = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDistributionPointsForCustomer(customerID);
            }
        } catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            model.setDataArray(dPoints);
        }
    }

    /**
     * Queries on every call with no ID check and leaves the department cache unchanged.
     */
    public void refresh(long customerNumber, long departmentNumber) {
        List<DistributionPoint> dPoints=null;
        try{
            dPoints = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllLinkDistributionPointsPerDepartment(customerNumber,departmentNumber);
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
            return;
        }
        finally{
            model.setDataArray(dPoints);
        }

    }

    /**
     * Resets only the department cache, so the delivery point cache still suppresses a repeat
     * refreshDeliveryPoint.
     */
    public void removeAllItems() {
        super.removeAllItems();
        departmentID = -1;
    }

    public void refresh(List data) {
        model.setDataArray(data);
    }

    /**
     * Sets the cache directly; setting the ID that is about to be refreshed suppresses that
     * lookup.
     */
    public void setDepartmentID(long departmentID) {
        this.departmentID = departmentID;
    }

    public DistributionPointComboModel getDistributionPointModel() {
        return model;
    }

    /**
     * Copies the result into an ArrayList; if the lookup throws, the model receives null.
     */
    public void refreshForCleanroomBatch(long batchID) {
        ArrayList<DistributionPoint> distributionPoints = null;
        try {
            List<DistributionPoint> distributionPointsList = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getDistributionPointsForBatch(batchID);
            distributionPoints = distributionPointsList
                    .stream()
                    .collect(Collectors.toCollection(ArrayList::new));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            model.setDataArray(distributionPoints);
        }
    }

    /**
     * Starts as an empty list, so on failure the model receives an empty list rather than null.
     */
    public void refreshForUniquePoolItems(long customerId, long departmentId) {
        List dPoints= new ArrayList();
        try{
            dPoints= ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getDistributionPointsForCustomerAndDepartment(customerId,departmentId);
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
            return;
        }
        finally{
            model.setDataArray(dPoints);
        }
    }

    /**
     * Passes both numbers to the two-argument getAllDistributionPointsPerDepartment, with no
     * filters and no caching.
     */
    public void refreshForReport(long customerNumber, long departmentNumber) {
        List<DistributionPoint> dPoints = null;
        try {
            dPoints = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDistributionPointsPerDepartment(customerNumber, departmentNumber);
        } catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally{
            model.setDataArray(dPoints);
        }
    }
}
