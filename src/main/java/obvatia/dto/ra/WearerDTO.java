/*
 * Holds one wearer record: identifiers, names, locker and bank codes, active dates and flag, plus
 * the wearer's inventory items and work orders. Jackson maps every field to and from a short
 * @JsonProperty key, so JSON names never follow the Java names. The public no-argument constructor
 * and the setters let Jackson build an empty instance first and then fill it. Each accessor only
 * reads or writes one field.
 */
package obvatia.dto.ra;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WearerDTO implements Serializable {

    /**
     * Identifier fields are primitive longs, so a key missing from incoming JSON leaves them at 0.
     */
    @JsonProperty("CU")
    private long customerID;
    
    @JsonProperty("WI")
    private long wearerID;
    
    @JsonProperty("WE")
    private long wearerEmploymentID;
    
    @JsonProperty("WN")
    private long wearerNumber;
    
    @JsonProperty("FN")
    private String fullName;
    
    /**
     * The key FI maps to firstName here but to a different field in RSContractProdDTO, so keys are
     * only unique within one class.
     */
    @JsonProperty("FI")
    private String firstName;
    
    @JsonProperty("EN")
    private String emblemName;
    
    @JsonProperty("AD")
    private String adminNumber;

    @JsonProperty("GEN")
    private String gender;

    @JsonProperty("DP")
    private long departmentID;

    @JsonProperty("FU")
    private long functionID;

    @JsonProperty("LI")
    private long lockerID;

    @JsonProperty("BA")
    private String bankCode;

    @JsonProperty("LO")
    private String lockerCode;
    
    /**
     * Both dates are plain longs that stay 0 when absent; this class neither converts nor compares
     * them.
     */
    @JsonProperty("DA")
    private long dateActive;

    @JsonProperty("DI")
    private long dateInactive;

    @JsonProperty("RE")
    private String remark;

    /**
     * Defaults to false, so a record deserialized without AC reads as inactive.
     */
    @JsonProperty("AC")
    private boolean activeYN;

    /**
     * Both lists start empty, so getters return an empty list until a setter replaces it.
     */
    @JsonProperty("WIL")
    private List<WearerInventoryDTO> wearerInventoriesList = new ArrayList<WearerInventoryDTO>();
    
    @JsonProperty("WOL")
    private List<WorkOrderDTO> workOrderList = new ArrayList<>();
    
    /**
     * Jackson uses this no-argument constructor before calling the setters, so removing it while
     * keeping no other usable constructor stops deserialization.
     */
    public WearerDTO() {

    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }
    public long getCustomerID() {
        return this.customerID;
    }

    public void setWearerID(long wearerID) {
        this.wearerID = wearerID;
    }

    public long getWearerID() {
        return this.wearerID;
    }

    public void setWearerEmploymentID(long wearerEmploymentID) {
        this.wearerEmploymentID = wearerEmploymentID;
    }

    public long getWearerEmploymentID() {
        return this.wearerEmploymentID;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public long getWearerNumber() {
        return this.wearerNumber;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setEmblemName(String emblemName) {
        this.emblemName = emblemName;
    }

    public String getEmblemName() {
        return this.emblemName;
    }

    public void setAdminNumber(String adminNumber) {
        this.adminNumber = adminNumber;
    }

    public String getAdminNumber() {
        return this.adminNumber;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDepartmentID(long departmentID) {
        this.departmentID = departmentID;
    }

    public long getDepartmentID() {
        return this.departmentID;
    }

    public void setFunctionID(long functionID) {
        this.functionID = functionID;
    }

    public long getFunctionID() {
        return this.functionID;
    }

    public void setLockerID(long lockerID) {
        this.lockerID = lockerID;
    }

    public long getLockerID() {
        return this.lockerID;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return this.bankCode;
    }

    public void setLockerCode(String lockerCode) {
        this.lockerCode = lockerCode;
    }

    public String getLockerCode() {
        return this.lockerCode;
    }

    public void setDateActive(long dateActive) {
        this.dateActive = dateActive;
    }

    public long getDateActive() {
        return this.dateActive;
    }

    public void setDateInactive(long dateInactive) {
        this.dateInactive = dateInactive;
    }

    public long getDateInactive() {
        return this.dateInactive;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setActiveYN(boolean activeYN) {
        this.activeYN = activeYN;
    }

    public boolean isActiveYN() {
        return this.activeYN;
    }

    /**
     * Keeps the caller's list reference rather than copying it; passing null makes the getter
     * return null.
     */
    public void setWearerInventoriesList(List<WearerInventoryDTO> wearerInventories) {
        this.wearerInventoriesList = wearerInventories;
    }
    
    /**
     * Returns the live list, so changes made by the caller show up in this object.
     */
    public List<WearerInventoryDTO> getWearerInventoriesList() {
        return this.wearerInventoriesList;
    }

	public List<WorkOrderDTO> getWorkOrderList() {
		return workOrderList;
	}

	/**
	 * Same as the inventory setter: stores the reference as given, null included.
	 */
	public void setWorkOrderList(List<WorkOrderDTO> workOrderList) {
		this.workOrderList = workOrderList;
	}


}
