/*
 * A GenericPrice with an int type that has only a getter. The subclasses above build on it.
 */
package obvatia.bl.customer.serviceevent;

import obvatia.bl.price.GenericPrice;

public class GenericServiceEventPrice extends GenericPrice {

    private int type;

    public GenericServiceEventPrice() {
        this(-1);
    }

    public GenericServiceEventPrice(long id) {
        super(id);
    }

    public int getType() {
        return type;
    }
}
