/*
 * Describes one unique item of a client pool: its product, size, finishing method, status and
 * stay, plus the number and date of its last delivery note and the user and timestamp of the
 * record. Every field is read-only through this class.
 */
package obvatia.dto.customer;

import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Stay;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * A unique item of a client's pool with its last delivery.
 */
public class DTOUniqueItemClientPool implements Serializable {

    private static final long serialVersionUID = 1L;

    private FinishingMethod finishingMethod;
    /**
     * A long, 0 on a new instance; this class reserves no value for an item that has no delivery
     * yet.
     */
    private long lastDeliveryNoteNumber;
    private Product product;
    private SizeDefinition size;
    private Status status;
    private Stay stay;
    /**
     * A java.sql.Date, which by contract carries a day without a time, whereas timestamp below is
     * a java.sql.Timestamp that keeps the time of day.
     */
    private Date lastDeliveryDate;
    private long systemUserID;
    private Timestamp timestamp;
    private long uiPrimaryID;

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public long getLastDeliveryNoteNumber() {
        return lastDeliveryNoteNumber;
    }

    public Product getProduct() {
        return product;
    }

    public SizeDefinition getSize() {
        return size;
    }

    public Status getStatus() {
        return status;
    }

    public Stay getStay() {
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
