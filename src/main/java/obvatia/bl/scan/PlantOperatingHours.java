package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;

import java.sql.Time;

/** The operating hours of a plant on a day. */
public class PlantOperatingHours extends PersistentObject {

    private Day day;
    /**
     * This class requires neither that startTime come before endTime nor that either be non-null.
     */
    private Time endTime;
    private Time startTime;

    public Day getDay() {
        return day;
    }

    public Time getEndTime() {
        return endTime;
    }

    public Time getStartTime() {
        return startTime;
    }
}
