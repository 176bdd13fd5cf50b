/*
 * A GenericServiceEventPrice that adds nothing; its constructors only pass the ID on.
 */
package obvatia.bl.customer.serviceevent;

public class CustomerServiceEventPrice extends GenericServiceEventPrice {

    public CustomerServiceEventPrice() {
        this(-1);
    }

    public CustomerServiceEventPrice(long id) {
        super(id);
    }
}
