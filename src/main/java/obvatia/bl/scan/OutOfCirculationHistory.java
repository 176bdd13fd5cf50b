package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSResourceBundle;

/** An item taken out of circulation. */
public class OutOfCirculationHistory extends PersistentObject {

    /** How an item came out of circulation. */
    public static final int ORIGIN_MANUAL = 0;
    /**
     * The origins are plain ints. A new one needs its own case in getOriginAsString or it shows as
     * an empty string.
     */
    public static final int ORIGIN_SCAN = 1;
    public static final int ORIGIN_AUTOMATIC = 2;

    /** The text of an origin in the caller's bundle, or an empty string for an unknown origin. */
    public static String getOriginAsString(int origin, ABSResourceBundle res) {
        // res is used only for the three known origins.
        return switch (origin) {
            case ORIGIN_MANUAL -> res.getString("originManual");
            case ORIGIN_SCAN -> res.getString("originScan");
            case ORIGIN_AUTOMATIC -> res.getString("originAutomatic");
            default -> "";
        };
    }
}
