package obvatia.bl.customer;

/**
 * The customer that is invoiced for the deliveries of one or more customers; it carries the
 * customer's own data and billing info.
 */
public class Debtor extends Customer {

    public Debtor() {
        this(-1);
    }

    /**
     * Declares nothing beyond these constructors; all state comes from Customer.
     */
    public Debtor(long id) {
        super(id);
    }
}
