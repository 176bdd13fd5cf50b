package obvatia.dto.customer;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

public class DTOUniqueItemClientPool implements Serializable {

    private Object finishingMethod;
    private Object lastDeliveryNoteNumber;
    private Object product;
    private Object size;
    private Object status;
    private Object stay;
    private Date lastDeliveryDate;
    private long systemUserID;
    private Timestamp timestamp;
    private long uiPrimaryID;

    private static final long serialVersionUID = 1L;

    public Object getFinishingMethod() {
        return finishingMethod;
    }

    public Object getLastDeliveryNoteNumber() {
        return lastDeliveryNoteNumber;
    }

    public Object getProduct() {
        return product;
    }

    public Object getSize() {
        return size;
    }

    public Object getStatus() {
        return status;
    }

    public Object getStay() {
        return stay;
    }

    public Date getLastDeliveryDate() {
        return lastDeliveryDate;
    }

    public long getSystemUserID() {
        return systemUserID;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public long getUiPrimaryID() {
        return uiPrimaryID;
    }
}
