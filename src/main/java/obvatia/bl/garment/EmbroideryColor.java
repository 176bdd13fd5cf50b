/*
 * Pairs a product color with a short sequence number.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A color available for embroidery. */
public class EmbroideryColor extends PersistentObject {

    /**
     * Named with its full package, so the Color used here resolves without an import in this file.
     */
    private obvatia.bl.product.Color color;
    private short sequenceNumber;

    public obvatia.bl.product.Color getColor() {
        return color;
    }

    public void setColor(obvatia.bl.product.Color color) {
        this.color = color;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
