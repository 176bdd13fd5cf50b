package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.WearerInventory;

/** One wearer inventory line of a delivery lot with the quantities to deliver and scanned. */
public class DeliveryLoadDetail extends PersistentObject {

    private WearerInventory wearerInventory;
    private int personalizedAvailableQty;
    private int scannedPersonalized;
    private int scannedPool;
    private int sortPosition;
    private int toDeliveryQty;
    private DeliveryLoad deliveryLoad;
    private String sortString;
    private int toDo;

    public WearerInventory getWearerInventory() {
        return wearerInventory;
    }

    public void setWearerInventory(WearerInventory wearerInventory) {
        this.wearerInventory = wearerInventory;
    }

    public int getPersonalizedAvailableQty() {
        return personalizedAvailableQty;
    }

    public void setPersonalizedAvailableQty(int personalizedAvailableQty) {
        this.personalizedAvailableQty = personalizedAvailableQty;
    }

    public int getScannedPersonalized() {
        return scannedPersonalized;
    }

    public void setScannedPersonalized(int scannedPersonalized) {
        this.scannedPersonalized = scannedPersonalized;
    }

    public int getScannedPool() {
        return scannedPool;
    }

    public void setScannedPool(int scannedPool) {
        this.scannedPool = scannedPool;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    public int getToDeliveryQty() {
        return toDeliveryQty;
    }

    public void setToDeliveryQty(int toDeliveryQty) {
        this.toDeliveryQty = toDeliveryQty;
    }

    public DeliveryLoad getDeliveryLoad() {
        return deliveryLoad;
    }

    public void setDeliveryLoad(DeliveryLoad deliveryLoad) {
        this.deliveryLoad = deliveryLoad;
    }

    public String getSortString() {
        return sortString;
    }

    public void setSortString(String sortString) {
        this.sortString = sortString;
    }

    public int getToDo() {
        return toDo;
    }

    public void setToDo(int toDo) {
        this.toDo = toDo;
    }
}
