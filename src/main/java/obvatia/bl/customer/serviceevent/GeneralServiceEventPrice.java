/*
 * Declares its own private type field, so getType here returns this class's field and not the
 * parent's.
 */
package obvatia.bl.customer.serviceevent;

public class GeneralServiceEventPrice extends GenericServiceEventPrice {

    private int type;

    public GeneralServiceEventPrice() {
        this(-1);
    }

    public GeneralServiceEventPrice(long id) {
        super(id);
    }

    public int getType() {
        return type;
    }
}
