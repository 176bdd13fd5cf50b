/*
 * Carries one flat out-of-circulation row: the item's customer, wearer, product, size, cost center
 * and invoicing business unit as numbers, codes and names, with the reason codes, origin, charge
 * status, percentages, amounts and dates. Unlike RaggedItem, it holds no linked objects, only
 * copied values. Seven fields can be changed here: residual value, amount, distribution point
 * number, primary ID, status, the to-be-charged percentage and the dbFlag; the rest are read-only
 * through this class.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/** One out-of-circulation row of the history tables. */
public class OutOfCirculationHistoryDTO extends PersistentObject implements IOutOfCirculationHistory {

    private double residualValue;
    /**
     * amount and residualValue are set independently; setting either recomputes neither the other
     * nor the percentages.
     */
    private double amount;
    private int chargeType;
    private String costCenterCode;
    private String costCenterDesc;
    private long creationSystemUserId;
    /**
     * creationTimestamp and outOfCircDate are java.sql.Timestamp and keep the time of day, while
     * endDateFullRent is a java.sql.Date.
     */
    private Timestamp creationTimestamp;
    private String custName;
    private long custNo;
    private long distributionPointNumber;
    private Date endDateFullRent;
    /**
     * Three percentages are held side by side, theoretical, entered and to be charged; only the
     * last has a setter, and none is derived from another.
     */
    private double enteredPercentage;
    private String invoiceBUCode;
    private String invoiceBUDesc;
    private String locationCode;
    /**
     * OutOfCirculationHistory.getOriginAsString turns this code into text: 0 manual, 1 scan, 2
     * automatic, and any other value an empty string.
     */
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
    /**
     * No setter here; it reads 0, the long default, until assigned.
     */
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

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public String getCostCenterDesc() {
        return costCenterDesc;
    }

    public long getCreationSystemUserId() {
        return creationSystemUserId;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public String getCustName() {
        return custName;
    }

    public long getCustNo() {
        return custNo;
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

    public double getEnteredPercentage() {
        return enteredPercentage;
    }

    public String getInvoiceBUCode() {
        return invoiceBUCode;
    }

    public String getInvoiceBUDesc() {
        return invoiceBUDesc;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public int getOrigin() {
        return origin;
    }

    public Timestamp getOutOfCircDate() {
        return outOfCircDate;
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

    public String getProdDesc() {
        return prodDesc;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRagReasonCode() {
        return ragReasonCode;
    }

    public String getRagReasonDesc() {
        return ragReasonDesc;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonCodeDesc() {
        return reasonCodeDesc;
    }

    public String getRowcode() {
        return rowcode;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDesc() {
        return sizeDesc;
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

    public double getToBeChargePercentage() {
        return toBeChargePercentage;
    }

    public void setToBeChargePercentage(double toBeChargePercentage) {
        this.toBeChargePercentage = toBeChargePercentage;
    }

    public String getWearerName() {
        return wearerName;
    }

    public long getWearerNo() {
        return wearerNo;
    }

    public boolean isMinimumAmountCharged() {
        return minimumAmountCharged;
    }

    public long getInvoiceHeaderID() {
        return invoiceHeaderID;
    }

    public char getDBFlag() {
        return dbFlag;
    }

    public void setDBFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
