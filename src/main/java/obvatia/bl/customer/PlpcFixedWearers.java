package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class PlpcFixedWearers extends PersistentObject {

    private Date endDate;
    private Date startDate;
    private CostCenter costCenter;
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

    public Date getStartDate() {
        return startDate;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public int getNrOfChanges() {
        return nrOfChanges;
    }

    public int getNrOfWearers() {
        return nrOfWearers;
    }
}
