/*
 * Pairs a transaction type and a plant with two int limits for scan cleanup: a week bound and a
 * minimum number of scans left. Only the plant can be set here.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/** How long the scans of a transaction type are kept. */
public class CleanUpScanConfiguration extends PersistentObject {

    private TransactionType transactionType;
    /**
     * Neither limit is range-checked, and both start at 0.
     */
    private int cleanScansUpToWeek;
    private int minNoScansRemaining;
    private Plant plant;

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public int getCleanScansUpToWeek() {
        return cleanScansUpToWeek;
    }

    public int getMinNoScansRemaining() {
        return minNoScansRemaining;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }
}
