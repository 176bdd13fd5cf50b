/*
 * Pairs a container type with an int maximal theoretical weight for one customer, as a child
 * record carrying a one-character database flag. Every field except the customer has a getter and
 * a setter; the customer can only be set.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.ContainerType;

/** A container type that a customer may use, with its maximal theoretical weight. */
public class CustomerContainerType extends PersistentObject implements IPOChild {

    private ContainerType containerType;
    private int maxTheoreticalWeight;
    private Customer customer;
    private char dbFlag;

    public CustomerContainerType() {
        this(-1);
    }

    public CustomerContainerType(long id) {
        super(id);
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public int getMaxTheoreticalWeight() {
        return maxTheoreticalWeight;
    }

    public void setMaxTheoreticalWeight(int maxTheoreticalWeight) {
        this.maxTheoreticalWeight = maxTheoreticalWeight;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
