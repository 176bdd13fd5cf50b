/*
 * A delivery scheme with a code, a frequency in weeks, a week offset and a default flag. The id
 * constructor applies fillDefaultValues, and the four-argument constructor then overwrites the
 * code, frequency and offset.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/**
 * A delivery scheme: deliveries every frequency weeks, in the weeks whose offset from the reference
 * week matches offsetWeek.
 */
public class DeliveryScheme extends PersistentObjectDesc implements IPOCodeMLDescription {

    private int frequency;
    private int offsetWeek;
    private boolean defaultFlag;
    private String code;

    public DeliveryScheme() {
        this(-1);
    }

    public DeliveryScheme(long id) {
        super(id);
        fillDefaultValues();
    }

    /**
     * Runs this(id) first so that the defaults are set before the given code, frequency and offset
     * replace them.
     */
    public DeliveryScheme(long id, String code, int frequency, int offsetWeek) {
        this(id);
        this.code = code;
        this.frequency = frequency;
        this.offsetWeek = offsetWeek;
    }

    @Override
    public void fillDefaultValues() {
        // Parent defaults are applied first. Frequency 1 and offset 0 then make a new scheme
        // deliver every week.
        super.fillDefaultValues();
        frequency = 1;
        offsetWeek = 0;
        // No setter exists for this flag, so it stays false unless it is filled outside this
        // class.
        defaultFlag = false;
        code = null;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getOffsetWeek() {
        return offsetWeek;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setOffsetWeek(int offsetWeek) {
        this.offsetWeek = offsetWeek;
    }
}
