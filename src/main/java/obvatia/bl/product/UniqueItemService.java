package obvatia.bl.product;

import obvatia.bl.PersistentObject;

/** The unique item service setting of a product; type 0 is none. */
public class UniqueItemService extends PersistentObject {

    /**
     * A new instance has type 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
