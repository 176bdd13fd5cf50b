/*
 * Records one item taken out as rag: its owner (customer and distribution point link), what it was
 * (product link, size link, finishing method), the status and stay it had before, the rag reason
 * and when it happened. Fields hold linked objects rather than codes; only customer, finishing
 * method and primary ID can be changed through this class.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Stay;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;

import java.sql.Timestamp;

/** An item taken out of circulation as rag. */
public class RaggedItem extends PersistentObject {

    private Customer customer;
    private DistributionPointLink distributionPointLink;
    private FinishingMethod finishingMethod;
    /**
     * The status and stay captured alongside the rag; the class keeps no other status for the
     * item.
     */
    private Status prevStatus;
    private Stay prevStay;
    private ProductLink productLink;
    private SizeDefinitionLink sizeDefinitionLink;
    /**
     * A plain string id, settable; RaggedItem holds no UniqueItem reference, so this string is its
     * only link to the item.
     */
    private String primaryID;
    private RagReason ragReason;
    /**
     * A Timestamp, so the time of day is kept; no setter here.
     */
    private Timestamp ragTimestamp;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public DistributionPointLink getDistributionPointLink() {
        return distributionPointLink;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public Status getPrevStatus() {
        return prevStatus;
    }

    public Stay getPrevStay() {
        return prevStay;
    }

    public ProductLink getProductLink() {
        return productLink;
    }

    public SizeDefinitionLink getSizeDefinitionLink() {
        return sizeDefinitionLink;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public RagReason getRagReason() {
        return ragReason;
    }

    public Timestamp getRagTimestamp() {
        return ragTimestamp;
    }
}
