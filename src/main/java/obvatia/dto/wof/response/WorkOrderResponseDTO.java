package obvatia.dto.wof.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Work order bean.
 *
 */
public class WorkOrderResponseDTO extends WOFBasicResponseDTO {

    /**
     * Work order ID
     */
    private long workOrderID;

    /**
     * Work order type
     */
    private int workOrderType;

    /**
     * Customer name
     */
    private String customerName;

    /**
     * Wearer name
     */
    private String wearerName;

    /**
     * Work order lines
     */
    private List<WorkOrderLineWOFDTO> workOrderLineList;

    /**
     * Work order remark
     */
    private String workOrderRemark;

    /**
     * Customer and general user instructions
     */
    private String customerAndGeneralUserInstructions;

    /**
     * Depot code
     */
    private String depotCode;

    /**
     * Route number
     */
    private long routeNumber;

    /**
     * Stop number
     */
    private long stopNumber;

    /**
     * Expected delivery date
     */
    private long expectedDeliveryDate;

    /**
     * Automatic Customer and general user instructions
     */
    private String automaticCustomerAndGeneralUserInstructions;

    /**
     * Allow phase delivery
     */
    private boolean allowPhaseDelivery;


    /**
     * The line list is created here, so a new response always starts with an empty, mutable list
     * of lines.
     */
    public WorkOrderResponseDTO() {
        workOrderLineList = new ArrayList<>();
        // Fill default values
        fillDefaults();
    }

    /**
     * Fill defaults
     */
    private void fillDefaults() {
        // -1 marks a route or stop number that has not been set, which keeps it apart from a real
        // number 0. The depot code starts as an empty string and not as null.
        routeNumber = -1;
        stopNumber = -1;
        depotCode = "";
    }

    /**
     * @return the customerName
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * @param customerName the customerName to set
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * @return the wearerName
     */
    public String getWearerName() {
        return wearerName;
    }

    /**
     * @param wearerName the wearerName to set
     */
    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }

    /**
     * @return the workOrderLineList
     */
    public List<WorkOrderLineWOFDTO> getWorkOrderLineList() {
        // This returns the live list, so lines added by a caller become part of this response.
        return workOrderLineList;
    }

    /**
     * @param workOrderLinesList the workOrderLineList to set
     */
    public void setWorkOrderLineList(List<WorkOrderLineWOFDTO> workOrderLinesList) {
        // The given list is stored without a copy. Later changes to it by the caller are seen
        // here, and null is accepted.
        this.workOrderLineList = workOrderLinesList;
    }

    /**
     * @return the workOrderRemark
     */
    public String getWorkOrderRemark() {
        return workOrderRemark;
    }

    /**
     * @param workOrderRemark the workOrderRemark to set
     */
    public void setWorkOrderRemark(String workOrderRemark) {
        this.workOrderRemark = workOrderRemark;
    }

    /**
     * @return the workOrderID
     */
    public long getWorkOrderID() {
        return workOrderID;
    }

    /**
     * @param workOrderID the workOrderID to set
     */
    public void setWorkOrderID(long workOrderID) {
        this.workOrderID = workOrderID;
    }

    /**
     * @return the workOrderType
     */
    public int getWorkOrderType() {
        return workOrderType;
    }

    /**
     * @param workOrderType the workOrderType to set
     */
    public void setWorkOrderType(int workOrderType) {
        this.workOrderType = workOrderType;
    }

    /**
     * @return the depotCode
     */
    public String getDepotCode() {
        return depotCode;
    }

    /**
     * @param depotCode the depotCode to set
     */
    public void setDepotCode(String depotCode) {
        this.depotCode = depotCode;
    }

    /**
     * @return the routeNumber
     */
    public long getRouteNumber() {
        return routeNumber;
    }

    /**
     * @param routeNumber the routeNumber to set
     */
    public void setRouteNumber(long routeNumber) {
        this.routeNumber = routeNumber;
    }

    /**
     * @return the stopNumber
     */
    public long getStopNumber() {
        return stopNumber;
    }

    /**
     * @param stopNumber the stopNumber to set
     */
    public void setStopNumber(long stopNumber) {
        this.stopNumber = stopNumber;
    }

    /**
     * @return the expectedDeliveryDate
     */
    public long getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    /**
     * @param expectedDeliveryDate the expectedDeliveryDate to set
     */
    public void setExpectedDeliveryDate(long expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    /**
     * @return the customerAndGeneralUserInstructions
     */
    public String getCustomerAndGeneralUserInstructions() {
        return customerAndGeneralUserInstructions;
    }

    /**
     * @param customerAndGeneralUserInstructions the customerAndGeneralUserInstructions to set
     */
    public void setCustomerAndGeneralUserInstructions(String customerAndGeneralUserInstructions) {
        this.customerAndGeneralUserInstructions = customerAndGeneralUserInstructions;
    }

    public String getAutomaticCustomerAndGeneralUserInstructions() {
        return automaticCustomerAndGeneralUserInstructions;
    }

    public void setAutomaticCustomerAndGeneralUserInstructions(String automaticCustomerAndGeneralUserInstructions) {
        this.automaticCustomerAndGeneralUserInstructions = automaticCustomerAndGeneralUserInstructions;
    }

    /**
     * @return the allowPhaseDelivery
     */
    public boolean isAllowPhaseDelivery() {
        return allowPhaseDelivery;
    }

    /**
     * @param allowPhaseDelivery the allowPhaseDelivery to set
     */
    public void setAllowPhaseDelivery(boolean allowPhaseDelivery) {
        this.allowPhaseDelivery = allowPhaseDelivery;
    }

}
