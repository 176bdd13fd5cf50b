/*
 * Describes a sort tub after its release. It holds references to its cleanroom batch, washing
 * process, sorting rule and workstation, next to its item count, weight, tub number and release
 * date. Every field is read-only in this class, which has no setters at all.
 */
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
    /**
     * java.sql.Date is a date-only SQL type, and this field stays null until it is filled in.
     */
    private Date releaseDate;
    private int tubNumber;
    private double weight;

    public CleanroomBatch getCleanroomBatch() {
        return cleanroomBatch;
    }

    public WashingProcess getWashingProcess() {
        return washingProcess;
    }

    public SortingRule getSortingRule() {
        return sortingRule;
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public int getTubNumber() {
        return tubNumber;
    }

    public double getWeight() {
        return weight;
    }
}
