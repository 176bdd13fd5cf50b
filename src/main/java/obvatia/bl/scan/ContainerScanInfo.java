package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** What the server knows of a scanned container: its type, owner, stay and last scans. */
public class ContainerScanInfo extends PersistentObject {

    private long containerID;
    private long stayID;
    private String containerIDCode;
    private long ownerCustomer_ID;
    private int stayNr;
    private String containerTypeCode;
    private String containerTypeDescr;
    private long ownerBU_ID;
    private String stayDescription;
    private double tareWeight;
    private boolean usedByOtherBU;
    private Date lastInscanDate;
    private Date lastOutscanDate;
    private String ownerCustomerName;
    private long ownerCustomerNumber;

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public long getStayID() {
        return stayID;
    }

    public void setStayID(long stayID) {
        this.stayID = stayID;
    }

    public String getContainerIDCode() {
        return containerIDCode;
    }

    public void setContainerIDCode(String containerIDCode) {
        this.containerIDCode = containerIDCode;
    }

    public long getOwnerCustomer_ID() {
        return ownerCustomer_ID;
    }

    public void setOwnerCustomer_ID(long ownerCustomer_ID) {
        this.ownerCustomer_ID = ownerCustomer_ID;
    }

    public int getStayNr() {
        return stayNr;
    }

    public void setStayNr(int stayNr) {
        this.stayNr = stayNr;
    }

    public String getContainerTypeCode() {
        return containerTypeCode;
    }

    public void setContainerTypeCode(String containerTypeCode) {
        this.containerTypeCode = containerTypeCode;
    }

    public String getContainerTypeDescr() {
        return containerTypeDescr;
    }

    public void setContainerTypeDescr(String containerTypeDescr) {
        this.containerTypeDescr = containerTypeDescr;
    }

    public long getOwnerBU_ID() {
        return ownerBU_ID;
    }

    public void setOwnerBU_ID(long ownerBU_ID) {
        this.ownerBU_ID = ownerBU_ID;
    }

    public String getStayDescription() {
        return stayDescription;
    }

    public void setStayDescription(String stayDescription) {
        this.stayDescription = stayDescription;
    }

    public double getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(double tareWeight) {
        this.tareWeight = tareWeight;
    }

    public boolean isUsedByOtherBU() {
        return usedByOtherBU;
    }

    public void setUsedByOtherBU(boolean usedByOtherBU) {
        this.usedByOtherBU = usedByOtherBU;
    }

    public Date getLastInscanDate() {
        return lastInscanDate;
    }

    public void setLastInscanDate(Date lastInscanDate) {
        this.lastInscanDate = lastInscanDate;
    }

    public Date getLastOutscanDate() {
        return lastOutscanDate;
    }

    public void setLastOutscanDate(Date lastOutscanDate) {
        this.lastOutscanDate = lastOutscanDate;
    }

    public String getOwnerCustomerName() {
        return ownerCustomerName;
    }

    public void setOwnerCustomerName(String ownerCustomerName) {
        this.ownerCustomerName = ownerCustomerName;
    }

    public long getOwnerCustomerNumber() {
        return ownerCustomerNumber;
    }

    public void setOwnerCustomerNumber(long ownerCustomerNumber) {
        this.ownerCustomerNumber = ownerCustomerNumber;
    }
}
