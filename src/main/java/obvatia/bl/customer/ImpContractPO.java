package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;
import obvatia.bl.delivery.Status;
import obvatia.bl.message.Message;

public class ImpContractPO extends PersistentObject {

    private Status status;
    private Object customerNumber;
    private Object wearerNumber;
    private String businessUnitCode;
    private Object closeAction;
    private String contractCode;
    private String customerLegacyCode;
    private Date expirationDate;
    private String finishingMethodCode;
    private Object lineNumber;
    private Object lineType;
    private Object maxPercentage;
    private Message message;
    private Object poNumber;
    private Object price;
    private Object processingTimestmap;
    private String productCode;
    private Object quantity;
    private String sizeCode;
    private Date startDate;
    private Object value;
    private Object warnLevel;
    private boolean manualPO;

    public ImpContractPO() {
        this(-1);
    }

    public ImpContractPO(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Status getStatus() {
        return status;
    }

    public Object getCustomerNumber() {
        return customerNumber;
    }

    public Object getWearerNumber() {
        return wearerNumber;
    }

    public String getBusinessUnitCode() {
        return businessUnitCode;
    }

    public Object getCloseAction() {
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

    public Object getLineNumber() {
        return lineNumber;
    }

    public Object getLineType() {
        return lineType;
    }

    public Object getMaxPercentage() {
        return maxPercentage;
    }

    public Message getMessage() {
        return message;
    }

    public Object getPoNumber() {
        return poNumber;
    }

    public Object getPrice() {
        return price;
    }

    public Object getProcessingTimestmap() {
        return processingTimestmap;
    }

    public String getProductCode() {
        return productCode;
    }

    public Object getQuantity() {
        return quantity;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Object getValue() {
        return value;
    }

    public Object getWarnLevel() {
        return warnLevel;
    }

    public boolean isManualPO() {
        return manualPO;
    }
}
