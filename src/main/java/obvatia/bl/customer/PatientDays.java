package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PatientDays extends PersistentObject {

    private DistributionPoint distributionPoint;
    private char dbFlag;

    public PatientDays() {
        this(-1);
    }

    public PatientDays(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
