/*
 * Holds the quantity to pick at one location, the quantity picked and the original picked
 * quantity; only the picked quantity can be changed.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The location a pick list line is picked from. */
public class PickListLineLocation extends PersistentObject {

    private int qtyToPick;
    private int qtyPicked;
    private int qtyPickedOriginal;

    public int getQtyToPick() {
        return qtyToPick;
    }

    public int getQtyPicked() {
        return qtyPicked;
    }

    /**
     * Leaves qtyPickedOriginal as it was, so after this call the two picked values can differ.
     */
    public void setQtyPicked(int qtyPicked) {
        this.qtyPicked = qtyPicked;
    }

    public int getQtyPickedOriginal() {
        return qtyPickedOriginal;
    }
}
