/*
 * Defines one sort key for a customer and a plant: which field to sort on, the key's position in a
 * sequence, ascending or descending order, and a stack change flag. It implements IPOSequence, and
 * SortingDefinitionRS extends it without adding any members.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.Plant;

/** How items are sorted on a sorting system. */
public class SortingDefinition extends PersistentObject implements IPOSequence {

    private char dbFlag;
    /**
     * An int code; this class does not map it to any field.
     */
    private int sortfield;
    /**
     * A short, so it cannot hold values above 32767.
     */
    private short sequenceNumber;
    /**
     * Like stackChange, it has no setter and reads false on a new instance.
     */
    private boolean sortDescending;
    private boolean stackChange;
    private Customer customer;
    private Plant plant;

    /**
     * Passes -1 as the id to SortingDefinition(long).
     */
    public SortingDefinition() {
        this(-1);
    }

    public SortingDefinition(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getSortfield() {
        return sortfield;
    }

    public void setSortfield(int sortfield) {
        this.sortfield = sortfield;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isSortDescending() {
        return sortDescending;
    }

    public boolean isStackChange() {
        return stackChange;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }
}
