/*
 * Describes a garment dispenser by code, description and number, linked to the DeliveryPoint it
 * stands at.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryPoint;

/** A garment dispenser at a customer's delivery point. */
public class GarmentDispenser extends PersistentObject {

    private String code;
    /**
     * Readable only; this class has no setter for the delivery point.
     */
    private DeliveryPoint deliveryPoint;
    private String description;
    /**
     * A numeric number kept separate from the text code above.
     */
    private long dispenserNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDispenserNumber() {
        return dispenserNumber;
    }
}
