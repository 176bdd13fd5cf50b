package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

/** A tub items are sorted into at a workstation. */
public class SortTub extends PersistentObject {

    private SortingRule sortingRule;
    private Workstation workstation;
    private int numberOfItems;
    private int status;
    private int tubNumber;
    private double weight;

    public SortingRule getSortingRule() {
        return sortingRule;
    }

    public void setSortingRule(SortingRule sortingRule) {
        this.sortingRule = sortingRule;
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public void setWorkstation(Workstation workstation) {
        this.workstation = workstation;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    public void setNumberOfItems(int numberOfItems) {
        this.numberOfItems = numberOfItems;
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

    public void setTubNumber(int tubNumber) {
        this.tubNumber = tubNumber;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
