package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * Patient days of one distribution point for a year, one value per period: a month or a week, so
 * at most 53 periods. The update flags mark the periods edited since loading.
 */
public class PatientDays extends PersistentObject implements IPOChild {

    /**
     * 53 covers a week-based year, which can have 53 weeks. Monthly data uses only indexes 0 to
     * 11.
     */
    private static final int MAX_PERIODS = 53;

    private DistributionPoint distributionPoint;
    private char dbFlag = 'X';
    private int[] patientDays;
    private boolean[] updateFlags;

    public PatientDays() {
        this(-1);
    }

    public PatientDays(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        // Replaces both arrays, so a repeat call drops all values and update flags.
        patientDays = new int[MAX_PERIODS];
        updateFlags = new boolean[MAX_PERIODS];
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

    /** period: 0-based index of the month or week */
    public int getPatientDay(int period) {
        // An index outside 0 to 52 throws ArrayIndexOutOfBoundsException, here and in both
        // setters.
        return patientDays[period];
    }

    /**
     * Does not mark the period as updated; setUpdateFlag does that separately.
     */
    public void setPatientDay(int period, int value) {
        patientDays[period] = value;
    }

    public void setUpdateFlag(int period, boolean updated) {
        updateFlags[period] = updated;
    }
}
