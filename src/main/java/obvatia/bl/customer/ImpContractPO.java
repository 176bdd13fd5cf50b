/*
 * Holds one imported contract purchase order line as a persistent record: the customer and wearer
 * it belongs to, the product, size and finishing method ordered, the quantity, price and value,
 * the validity dates, and the outcome of processing it (status, warn level, message and processing
 * timestamp). The class offers getters only, so no method here changes a field after construction.
 * Both constructors end in PersistentObject's id constructor.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.message.Message;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * An imported contract purchase order line and its processing status.
 */
public class ImpContractPO extends PersistentObject {

    /**
     * Processing status as a plain int; it stays 0, Java's default, until assigned.
     */
    private int status;
    private long customerNumber;
    private int wearerNumber;
    private String businessUnitCode;
    private String closeAction;
    private String contractCode;
    private String customerLegacyCode;
    private Date expirationDate;
    private String finishingMethodCode;
    private int lineNumber;
    private String lineType;
    private double maxPercentage;
    /**
     * Message tied to the processing result; null until assigned.
     */
    private Message message;
    private String poNumber;
    private double price;
    /**
     * Moment the line was processed; null until assigned.
     */
    private Timestamp processingTimestmap;
    private String productCode;
    private int quantity;
    private String sizeCode;
    private Date startDate;
    private double value;
    /**
     * Int level kept beside status; 0 until assigned.
     */
    private int warnLevel;
    private boolean manualPO;

    /**
     * Delegates with -1 as the id, so both constructors share one path into the superclass.
     */
    public ImpContractPO() {
        this(-1);
    }

    public ImpContractPO(long id) {
        super(id);
    }

    public int getStatus() {
        return status;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public int getWearerNumber() {
        return wearerNumber;
    }

    public String getBusinessUnitCode() {
        return businessUnitCode;
    }

    public String getCloseAction() {
        return closeAction;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getCustomerLegacyCode() {
        return customerLegacyCode;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getFinishingMethodCode() {
        return finishingMethodCode;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getLineType() {
        return lineType;
    }

    public double getMaxPercentage() {
        return maxPercentage;
    }

    public Message getMessage() {
        return message;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public double getPrice() {
        return price;
    }

    public Timestamp getProcessingTimestmap() {
        return processingTimestmap;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    public double getValue() {
        return value;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public boolean isManualPO() {
        return manualPO;
    }
}
