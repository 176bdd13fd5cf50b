package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/** One out-of-circulation row of the history tables. */
public class OutOfCirculationHistoryDTO extends PersistentObject implements IOutOfCirculationHistory {

    private double residualValue;
    private double amount;
    private int chargeType;
    private String costCenterCode;
    private String costCenterDesc;
    private long creationSystemUserId;
    private Timestamp creationTimestamp;
    private String custName;
    private long custNo;
    private long distributionPointNumber;
    private Date endDateFullRent;
    private double enteredPercentage;
    private String invoiceBUCode;
    private String invoiceBUDesc;
    private String locationCode;
    private int origin;
    private Timestamp outOfCircDate;
    private String primaryID;
    private String prodCode;
    private String prodDesc;
    private int quantity;
    private String ragReasonCode;
    private String ragReasonDesc;
    private String reasonCode;
    private String reasonCodeDesc;
    private String rowcode;
    private String sizeCode;
    private String sizeDesc;
    private int status;
    private double theoreticalPercentage;
    private double toBeChargePercentage;
    private String wearerName;
    private long wearerNo;
    private boolean minimumAmountCharged;
    private long invoiceHeaderID;
    private char dbFlag;

    public double getResidualValue() {
        return residualValue;
    }

    public void setResidualValue(double residualValue) {
        this.residualValue = residualValue;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public void setCostCenterCode(String costCenterCode) {
        this.costCenterCode = costCenterCode;
    }

    public String getCostCenterDesc() {
        return costCenterDesc;
    }

    public void setCostCenterDesc(String costCenterDesc) {
        this.costCenterDesc = costCenterDesc;
    }

    public long getCreationSystemUserId() {
        return creationSystemUserId;
    }

    public void setCreationSystemUserId(long creationSystemUserId) {
        this.creationSystemUserId = creationSystemUserId;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public long getCustNo() {
        return custNo;
    }

    public void setCustNo(long custNo) {
        this.custNo = custNo;
    }

    public long getDistributionPointNumber() {
        return distributionPointNumber;
    }

    public void setDistributionPointNumber(long distributionPointNumber) {
        this.distributionPointNumber = distributionPointNumber;
    }

    public Date getEndDateFullRent() {
        return endDateFullRent;
    }

    public void setEndDateFullRent(Date endDateFullRent) {
        this.endDateFullRent = endDateFullRent;
    }

    public double getEnteredPercentage() {
        return enteredPercentage;
    }

    public void setEnteredPercentage(double enteredPercentage) {
        this.enteredPercentage = enteredPercentage;
    }

    public String getInvoiceBUCode() {
        return invoiceBUCode;
    }

    public void setInvoiceBUCode(String invoiceBUCode) {
        this.invoiceBUCode = invoiceBUCode;
    }

    public String getInvoiceBUDesc() {
        return invoiceBUDesc;
    }

    public void setInvoiceBUDesc(String invoiceBUDesc) {
        this.invoiceBUDesc = invoiceBUDesc;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public Timestamp getOutOfCircDate() {
        return outOfCircDate;
    }

    public void setOutOfCircDate(Timestamp outOfCircDate) {
        this.outOfCircDate = outOfCircDate;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRagReasonCode() {
        return ragReasonCode;
    }

    public void setRagReasonCode(String ragReasonCode) {
        this.ragReasonCode = ragReasonCode;
    }

    public String getRagReasonDesc() {
        return ragReasonDesc;
    }

    public void setRagReasonDesc(String ragReasonDesc) {
        this.ragReasonDesc = ragReasonDesc;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonCodeDesc() {
        return reasonCodeDesc;
    }

    public void setReasonCodeDesc(String reasonCodeDesc) {
        this.reasonCodeDesc = reasonCodeDesc;
    }

    public String getRowcode() {
        return rowcode;
    }

    public void setRowcode(String rowcode) {
        this.rowcode = rowcode;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTheoreticalPercentage() {
        return theoreticalPercentage;
    }

    public void setTheoreticalPercentage(double theoreticalPercentage) {
        this.theoreticalPercentage = theoreticalPercentage;
    }

    public double getToBeChargePercentage() {
        return toBeChargePercentage;
    }

    public void setToBeChargePercentage(double toBeChargePercentage) {
        this.toBeChargePercentage = toBeChargePercentage;
    }

    public String getWearerName() {
        return wearerName;
    }

    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }

    public long getWearerNo() {
        return wearerNo;
    }

    public void setWearerNo(long wearerNo) {
        this.wearerNo = wearerNo;
    }

    public boolean isMinimumAmountCharged() {
        return minimumAmountCharged;
    }

    public void setMinimumAmountCharged(boolean minimumAmountCharged) {
        this.minimumAmountCharged = minimumAmountCharged;
    }

    public long getInvoiceHeaderID() {
        return invoiceHeaderID;
    }

    public void setInvoiceHeaderID(long invoiceHeaderID) {
        this.invoiceHeaderID = invoiceHeaderID;
    }

    public char getDBFlag() {
        return dbFlag;
    }

    public void setDBFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
