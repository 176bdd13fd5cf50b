package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.product.WashingProcess;

import java.sql.Date;

/** A released sort tub. */
public class SortTubReleased extends PersistentObject {

    private CleanroomBatch cleanroomBatch;
    private WashingProcess washingProcess;
    private SortingRule sortingRule;
    private Workstation workstation;
    private int numberOfItems;
    private Date releaseDate;
    private int tubNumber;
    private double weight;

    public CleanroomBatch getCleanroomBatch() {
        return cleanroomBatch;
    }

    public void setCleanroomBatch(CleanroomBatch cleanroomBatch) {
        this.cleanroomBatch = cleanroomBatch;
    }

    public WashingProcess getWashingProcess() {
        return washingProcess;
    }

    public void setWashingProcess(WashingProcess washingProcess) {
        this.washingProcess = washingProcess;
    }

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

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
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
