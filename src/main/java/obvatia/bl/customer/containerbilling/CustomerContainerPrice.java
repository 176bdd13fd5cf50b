/*
 * A GenericPrice tied to one customer's container billing setting. That setting can only be read
 * here, through getContainerBillperCustomer.
 */
package obvatia.bl.customer.containerbilling;

import obvatia.bl.price.GenericPrice;

public class CustomerContainerPrice extends GenericPrice {

    private ContainerBillPerCustomer containerBillperCustomer;

    public CustomerContainerPrice() {
        this(-1);
    }

    public CustomerContainerPrice(long id) {
        super(id);
    }

    public ContainerBillPerCustomer getContainerBillperCustomer() {
        return containerBillperCustomer;
    }
}
