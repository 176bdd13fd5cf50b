package obvatia.bl.customer.containerbilling;

import obvatia.bl.price.GenericPrice;
import obvatia.bl.delivery.ContainerType;

public class GeneralContainerPrice extends GenericPrice {

    private ContainerType containerType;

    public GeneralContainerPrice() {
        this(-1);
    }

    public GeneralContainerPrice(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
    }

    public ContainerType getContainerType() {
        return containerType;
    }
}
