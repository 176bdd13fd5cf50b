/*
 * Records, for a cost center over a start and end date, a number of wearers and a number of
 * changes. Every field can be read and written through plain getters and setters, with no checks
 * between them.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class PlpcFixedWearers extends PersistentObject {

    /**
     * Dates use java.sql.Date, the JDBC type for SQL DATE values.
     */
    private Date endDate;
    private Date startDate;
    private CostCenter costCenter;
    /**
     * Both counts are ints and start at 0.
     */
    private int nrOfChanges;
    private int nrOfWearers;

    public PlpcFixedWearers() {
        this(-1);
    }

    public PlpcFixedWearers(long id) {
        super(id);
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(CostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public int getNrOfChanges() {
        return nrOfChanges;
    }

    public void setNrOfChanges(int nrOfChanges) {
        this.nrOfChanges = nrOfChanges;
    }

    public int getNrOfWearers() {
        return nrOfWearers;
    }

    public void setNrOfWearers(int nrOfWearers) {
        this.nrOfWearers = nrOfWearers;
    }
}
