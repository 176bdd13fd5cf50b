package obvatia.dto.wof.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Work order line
 *
 */
public class WorkOrderLineWOFDTO implements Serializable {

    /**
     * Work order line key
     */
    private long workOrderLineID;

    /**
     * Product description.
     */
    private String productDescription;

    /**
     * Product code.
     */
    private String productCode;

    /**
     * Size definition code.
     */
    private String sizeDefinitionCode;

    /**
     * Finishing method description.
     */
    private String finishingMethodDescription;

    /**
     * Issue as
     */
    private int issueAs;

    /**
     * The work order line instruction, if present.
     */
    private String workOrderLineInstruction;

    /**
     * Prewash
     */
    private int prewash;

    /**
     * List containing the expected set of work order fulfillment beans for the work order.
     */
    private List<WorkOrderFulfillmentDTO> workOrderFulfillmentList;

    /**
     * Requested modifications
     */
    private List<WorkOrderFulfillmentModificationDTO> requestedModificationList;

    /**
     * Requested emblems
     */
    private List<WorkOrderFulfillmentEmblemDTO> requestedEmblemList;

    /**
     * The assigned label layout.
     */
    private WorkOrderFulfillmentLabelLayoutDTO workOrderFulfillmentLabelLayout;


    /**
     * The lists are filled at construction, so a new line never hands out null lists unless a
     * setter later stores null.
     */
    public WorkOrderLineWOFDTO(long workOrderLineID) {
        this.workOrderLineID = workOrderLineID;
        // Fill defaults
        fillDefaults();
    }

    /**
     * Fill defaults (empty lists)
     */
    private void fillDefaults() {
        // Each instance gets its own mutable lists. The getters return these same lists, so
        // callers add entries to them directly.
        workOrderFulfillmentList = new ArrayList<>();
        requestedModificationList = new ArrayList<>();
        requestedEmblemList = new ArrayList<>();
    }

    /**
     * @return the workOrderLineID
     */
    public long getWorkOrderLineID() {
        return workOrderLineID;
    }

    /**
     * @param workOrderLineID the workOrderLineID to set
     */
    public void setWorkOrderLineID(long workOrderLineID) {
        this.workOrderLineID = workOrderLineID;
    }

    /**
     * @return the productDescription
     */
    public String getProductDescription() {
        return productDescription;
    }

    /**
     * @param productDescription the productDescription to set
     */
    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * @return the productCode
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * @param productCode the productCode to set
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * @return the sizeDefinitionCode
     */
    public String getSizeDefinitionCode() {
        return sizeDefinitionCode;
    }

    /**
     * @param sizeDefinitionCode the sizeDefinitionCode to set
     */
    public void setSizeDefinitionCode(String sizeDefinitionCode) {
        this.sizeDefinitionCode = sizeDefinitionCode;
    }

    /**
     * @return the finishingMethodDescription
     */
    public String getFinishingMethodDescription() {
        return finishingMethodDescription;
    }

    /**
     * @param finishingMethodDescription the finishingMethodDescription to set
     */
    public void setFinishingMethodDescription(String finishingMethodDescription) {
        this.finishingMethodDescription = finishingMethodDescription;
    }

    /**
     * @return the issueAs
     */
    public int getIssueAs() {
        return issueAs;
    }

    /**
     * @param issueAs the issueAs to set
     */
    public void setIssueAs(int issueAs) {
        this.issueAs = issueAs;
    }

    /**
     * @return the workOrderLineInstruction
     */
    public String getWorkOrderLineInstruction() {
        return workOrderLineInstruction;
    }

    /**
     * @param workOrderLineInstruction the workOrderLineInstruction to set
     */
    public void setWorkOrderLineInstruction(String workOrderLineInstruction) {
        this.workOrderLineInstruction = workOrderLineInstruction;
    }

    /**
     * @return the workOrderFulfillmentList
     */
    public List<WorkOrderFulfillmentDTO> getWorkOrderFulfillmentList() {
        // This returns the live list and not a copy, so changes made by the caller show up in this
        // DTO.
        return workOrderFulfillmentList;
    }

    /**
     * @param workOrderFulfillmentList the workOrderFulfillmentList to set
     */
    public void setWorkOrderFulfillmentList(List<WorkOrderFulfillmentDTO> workOrderFulfillmentList) {
        // The given list is stored as it is. Passing null puts back the null state that the
        // constructor avoids.
        this.workOrderFulfillmentList = workOrderFulfillmentList;
    }

    /**
     * @return the requestedEmblemList
     */
    public List<WorkOrderFulfillmentEmblemDTO> getRequestedEmblemList() {
        return requestedEmblemList;
    }

    /**
     * @param requestedEmblemList the requestedEmblemList to set
     */
    public void setRequestedEmblemList(List<WorkOrderFulfillmentEmblemDTO> requestedEmblemList) {
        this.requestedEmblemList = requestedEmblemList;
    }

    /**
     * @return the workOrderFulfillmentLabelLayout
     */
    public WorkOrderFulfillmentLabelLayoutDTO getWorkOrderFulfillmentLabelLayout() {
        return workOrderFulfillmentLabelLayout;
    }

    /**
     * @param workOrderFulfillmentLabelLayout the workOrderFulfillmentLabelLayout to set
     */
    public void setWorkOrderFulfillmentLabelLayout(WorkOrderFulfillmentLabelLayoutDTO workOrderFulfillmentLabelLayout) {
        this.workOrderFulfillmentLabelLayout = workOrderFulfillmentLabelLayout;
    }

    /**
     * @return the prewash
     */
    public int getPrewash() {
        return prewash;
    }

    /**
     * @param prewash the prewash to set
     */
    public void setPrewash(int prewash) {
        this.prewash = prewash;
    }

    /**
     * @return the requestedModificationList
     */
    public List<WorkOrderFulfillmentModificationDTO> getRequestedModificationList() {
        return requestedModificationList;
    }

    /**
     * @param requestedModificationList the requestedModificationList to set
     */
    public void setRequestedModificationList(List<WorkOrderFulfillmentModificationDTO> requestedModificationList) {
        this.requestedModificationList = requestedModificationList;
    }

}
