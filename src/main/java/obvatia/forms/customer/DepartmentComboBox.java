/*
 * Fills a combo box with departments fetched from the application server through several query
 * variants. customerID, onlyActive and firstTime act as a cache key. Some refresh variants skip
 * the server call when that key is unchanged, while the plant-department, internal-calculation and
 * work-order variants always reload and leave the key alone. Every variant writes its result into
 * depTableModel in a finally block, so a failed call still sets the model, to null. removeAllItems
 * resets the key so the next cached refresh reloads.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.models.customer.DepartmentComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class DepartmentComboBox extends JABSComboBox {

    private DepartmentComboModel depTableModel;
    /**
     * -1 means no customer loaded yet, so a first refresh(long) call with -1 returns without
     * loading.
     */
    private long customerID=-1;
    private boolean onlyActive=false;
    /**
     * Stays true until a variant that compares onlyActive has run, so that variant always loads on
     * its first call even when customerID and onlyActive match the initial values.
     */
    private boolean firstTime=true;



    private DepartmentComboBox(DTODialogInfo dialogInfo, DepartmentComboModel depTableModel) {
        super(dialogInfo,depTableModel);
        this.depTableModel = depTableModel;
    }

    public static DepartmentComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, false);
    }

    /**
     * With highlightInactive set, an anonymous subclass highlights Department rows that are not
     * active; any other object is not highlighted.
     */
    public static DepartmentComboBox createComboBox(DTODialogInfo dialogInfo, boolean highlightInactive) {
        if(highlightInactive){
            return new DepartmentComboBox(dialogInfo, new DepartmentComboModel()){
                @Override
                protected boolean shouldAppearHightlighted(Object obj){
                    if(!(obj instanceof Department)) return false;
                    Department dep = (Department)obj;
                    return !dep.isActive();
                }
            };
        }
        else
            return new DepartmentComboBox(dialogInfo, new DepartmentComboModel());
    }

    /**
     * Reloads only when customerID differs from the stored one. The id is stored before the call,
     * so a failed load is not retried for the same id. An id of 0 or less skips the server and
     * puts null into the model.
     */
    public void refresh(long customerID) {
        if(this.customerID==customerID) return;
        this.customerID=customerID;
        List<Department> departments=null;
        try {
        	if (customerID > 0) {
        		departments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDepartmentsPerCustomer(customerID, false);
        	}
        }
        catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }
        finally {
            // Runs even after the catch returns, so an exception leaves the model holding null.
            depTableModel.setDataArray(departments);
        }
    }

    public void refresh(long customerID,boolean onlyActive) {
        refreshConsiderAllocationMethod(customerID,onlyActive,false);
    }

    public void refreshConsiderAllocationMethod(long customerID,boolean onlyActive,boolean considerAllocationMethod) {
        refreshConsiderAllocationMethodAndDeliveryDays(customerID,onlyActive,considerAllocationMethod,false);
    }

    /**
     * Skips the reload only when customer and onlyActive match the last call and a load has
     * already happened. Unlike the four-argument overload, it passes 0 instead of -1 and loads
     * delivery days only when loadDelDays is set.
     */
    public void refreshConsiderAllocationMethodAndDeliveryDays(long customerID,boolean onlyActive,boolean considerAllocationMethod, boolean loadDelDays) {
        if(this.customerID==customerID && this.onlyActive==onlyActive && !firstTime) return;
        this.customerID=customerID;
        this.onlyActive=onlyActive;
        firstTime=false;
        List<Department> departments=null;
        try{
        	if (customerID > 0) {
        		departments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getInfoCollectionConsiderAllocationMethod(customerID,onlyActive,0,considerAllocationMethod,false, loadDelDays);
        	}
        }
        catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }
        finally {
            depTableModel.setDataArray(departments);
        }
    }

    /**
     * Compares only customerID and leaves onlyActive and firstTime unchanged; it also calls the
     * server for any id, including 0 or less.
     */
    public void refreshConsiderAllocationMethod(long customerID,boolean onlyActive,boolean considerAllocationMethod,boolean checkPWB) {
        if (this.customerID==customerID) return;
        this.customerID=customerID;
        List<Department> departments=null;
        try {
            departments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getInfoCollectionConsiderAllocationMethod(customerID,onlyActive,-1,considerAllocationMethod,checkPWB, true);
        }
        catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }
        finally {
            depTableModel.setDataArray(departments);
        }
    }

    public void refresh(long customerID,boolean onlyActive,long plantDepartmentID) {
        List<Department> departments=null;
        try {
            departments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDepartmentsPerCustomer(customerID,onlyActive,plantDepartmentID);
        }
        catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }
        finally {
            depTableModel.setDataArray(departments);
        }
    }

    public void refreshForPlantDep(long customerID,boolean onlyActive,long plantDepartmentID) {
        List<Department> departments=null;
        try {
            departments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDepartmentsPerCustomerPerPlantDep(customerID,onlyActive,plantDepartmentID);
        }
        catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }
        finally {
            depTableModel.setDataArray(departments);
        }
    }

    /**
     * Same skip rule as refreshConsiderAllocationMethodAndDeliveryDays, but with no check that
     * customerID is above 0 before calling the server.
     */
    public void refreshDepartments(long customerID,boolean onlyActive) {
        if(this.customerID==customerID && this.onlyActive==onlyActive && !firstTime) return;
        this.customerID=customerID;
        this.onlyActive=onlyActive;
        firstTime=false;
        List<Department> departments=null;
        try {
            departments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDepartmentsPerCustomer(customerID,onlyActive);
        }
        catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }
        finally {
            depTableModel.setDataArray(departments);
        }
    }

    public void refreshForInternalCalcAndBatchJob(long customerID) {
        List<Department> departments=null;
        try {
            departments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getDepartmentsForInternalCalcAndBatchJob(customerID);
        }
        catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }
        finally {
            depTableModel.setDataArray(departments);
        }
    }

    /**
     * Clears the cache key along with the items, so the next cached refresh reloads even for the
     * same customer.
     */
    @Override
    public void removeAllItems() {
        super.removeAllItems();
        customerID=-1;
        onlyActive=false;
        firstTime=true;
    }

    /**
     * Sets the cache key without loading, so a following refresh(long) with this id returns
     * without fetching.
     */
    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public DepartmentComboModel getDepTableModel() {
        return depTableModel;
    }

    public void refreshForDepartmentsLinkedToWorkOrder(SelectionCriteria sc) {
        List<Department> departments=null;
        try {
            departments = ProxyAppServer.getInstance().getIssueWorkOrdersInBatchMgr(getDialogInfo()).getDepartmentsLinkedToWorkOrders(sc);
        }
        catch(Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }
        finally {
            depTableModel.setDataArray(departments);
        }
    }
}
