/*
 * Describes a sort tub at a workstation with its sorting rule, item count, status, tub number and
 * weight. Only the status has a setter, so every other value is filled in outside this class.
 */
package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

/** A tub items are sorted into at a workstation. */
public class SortTub extends PersistentObject {

    private SortingRule sortingRule;
    private Workstation workstation;
    private int numberOfItems;
    /**
     * Status is a bare int with no range check, and setStatus stores whatever it is given.
     */
    private int status;
    private int tubNumber;
    private double weight;

    public SortingRule getSortingRule() {
        return sortingRule;
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTubNumber() {
        return tubNumber;
    }

    public double getWeight() {
        return weight;
    }
}
