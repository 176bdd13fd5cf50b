package obvatia.bl.garment;

import java.awt.Color;
import obvatia.bl.PersistentObject;

public class EmbroideryColor extends PersistentObject {

    private Color color;
    private short sequenceNumber;

    public EmbroideryColor() {
        this(-1);
    }

    public EmbroideryColor(long id) {
        super(id);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
