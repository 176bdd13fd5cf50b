/*
 * A GenericPrice for a container type in general, not tied to a customer. The type is exposed only
 * through a getter.
 */
package obvatia.bl.customer.containerbilling;

import obvatia.bl.delivery.ContainerType;
import obvatia.bl.price.GenericPrice;

public class GeneralContainerPrice extends GenericPrice {

    private ContainerType containerType;

    public GeneralContainerPrice() {
        this(-1);
    }

    public GeneralContainerPrice(long id) {
        super(id);
    }

    public ContainerType getContainerType() {
        return containerType;
    }
}
