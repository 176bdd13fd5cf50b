/*
 * Flattens a sort tub into strings and numbers for its detail screen: the sorting rule
 * description, the workstation code and description, the tub number and the status. Only the
 * status can be set.
 */
package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;

/** A sort tub as its detail screen shows it. */
public class SortTubDetailsDTO extends PersistentObject {

    private String sortingRuleDescription;
    private int status;
    /**
     * This is a long here, while SortTub keeps its tub number as an int.
     */
    private long tubNumber;
    private String workstationCode;
    private String workstationDescription;

    public String getSortingRuleDescription() {
        return sortingRuleDescription;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTubNumber() {
        return tubNumber;
    }

    public String getWorkstationCode() {
        return workstationCode;
    }

    public String getWorkstationDescription() {
        return workstationDescription;
    }
}
