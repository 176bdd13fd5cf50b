package obvatia.bl.customer;

import obvatia.bl.price.GenericPrice;

/**
 * Customer specific cost report price of a product list line (price type
 * IPriceListTypes.CUSTOMER_COSTREPORT_PRICE).
 */
public class CustomerCostReportPrice extends GenericPrice {

    /**
     * Delegates with id -1; all price state and behaviour come from GenericPrice.
     */
    public CustomerCostReportPrice() {
        this(-1);
    }

    public CustomerCostReportPrice(long id) {
        super(id);
    }
}
