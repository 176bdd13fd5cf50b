package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.ContainerType;

public class CustomerContainerType extends PersistentObject {

    private ContainerType containerType;
    private int maxTheoreticalWeight;

    public CustomerContainerType() {
        this(-1);
    }

    public CustomerContainerType(long id) {
        super(id);
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public int getMaxTheoreticalWeight() {
        return maxTheoreticalWeight;
    }
}
