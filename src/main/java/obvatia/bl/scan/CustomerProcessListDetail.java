package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.RouteStop;

import java.util.ArrayList;

/** A customer's line of a process list, with its batch job content. */
public class CustomerProcessListDetail extends PersistentObject {

    private BatchJobContent batchJobContent;
    private CustomerProcessList customerProcessList;
    private int newBatches;
    private String otherWS;
    private ArrayList<RouteStop> routeStops;
    private boolean userInstruction;

    public BatchJobContent getBatchJobContent() {
        return batchJobContent;
    }

    public void setBatchJobContent(BatchJobContent batchJobContent) {
        this.batchJobContent = batchJobContent;
    }

    public CustomerProcessList getCustomerProcessList() {
        return customerProcessList;
    }

    public void setCustomerProcessList(CustomerProcessList customerProcessList) {
        this.customerProcessList = customerProcessList;
    }

    public int getNewBatches() {
        return newBatches;
    }

    public void setNewBatches(int newBatches) {
        this.newBatches = newBatches;
    }

    public String getOtherWS() {
        return otherWS;
    }

    public void setOtherWS(String otherWS) {
        this.otherWS = otherWS;
    }

    public ArrayList<RouteStop> getRouteStops() {
        return routeStops;
    }

    public void setRouteStops(ArrayList<RouteStop> routeStops) {
        this.routeStops = routeStops;
    }

    public boolean isUserInstruction() {
        return userInstruction;
    }

    public void setUserInstruction(boolean userInstruction) {
        this.userInstruction = userInstruction;
    }
}
