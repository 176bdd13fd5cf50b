/*
 * Holds one wearer inventory line of a delivery load. It has the available and to-deliver
 * quantities, personalized and pool scan counts, a sort position and sort string, and a to-do
 * count. Every field has only a getter, so this class never changes its values.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.WearerInventory;

/** One wearer inventory line of a delivery lot with the quantities to deliver and scanned. */
public class DeliveryLoadDetail extends PersistentObject {

    private WearerInventory wearerInventory;
    private int personalizedAvailableQty;
    private int scannedPersonalized;
    private int scannedPool;
    /**
     * The sort position and sortString are separate fields, and this class does not derive one
     * from the other.
     */
    private int sortPosition;
    private int toDeliveryQty;
    private DeliveryLoad deliveryLoad;
    private String sortString;
    private int toDo;

    public WearerInventory getWearerInventory() {
        return wearerInventory;
    }

    public int getPersonalizedAvailableQty() {
        return personalizedAvailableQty;
    }

    public int getScannedPersonalized() {
        return scannedPersonalized;
    }

    public int getScannedPool() {
        return scannedPool;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    public int getToDeliveryQty() {
        return toDeliveryQty;
    }

    public DeliveryLoad getDeliveryLoad() {
        return deliveryLoad;
    }

    public String getSortString() {
        return sortString;
    }

    public int getToDo() {
        return toDo;
    }
}
