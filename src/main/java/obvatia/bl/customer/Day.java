package obvatia.bl.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.delivery.RouteStop;

import java.util.List;

/**
 * A day of the week, numbered 1 (Monday) to 7 (Sunday), with a description and a short code per
 * language. Days sort by their number.
 */
public class Day extends PersistentObjectDesc implements Comparable<Day> {

    private byte dayNumber;
    private List<RouteStop> routeStops;
    private List<DescriptionObject> allCodes;

    public Day() {
        this(-1);
    }

    public Day(long id) {
        super(id);
    }

    public byte getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(byte dayNumber) {
        this.dayNumber = dayNumber;
    }

    public List<RouteStop> getRouteStops() {
        return routeStops;
    }

    /** The short code of the day in the given language, or null when it has none. */
    public DescriptionObject getCode(Language language) {
        // A day with no code list, or a null language, yields null rather than throwing.
        if (allCodes == null || language == null) {
            return null;
        }
        for (DescriptionObject code : allCodes) {
            // Calling equals on the given language tolerates codes whose language is null. The
            // first matching code wins.
            if (language.equals(code.getLanguage())) {
                return code;
            }
        }
        return null;
    }

    @Override
    public int compareTo(Day other) {
        // Only dayNumber counts, so days with equal numbers compare as equal. A null other throws
        // NullPointerException.
        return Byte.compare(dayNumber, other.dayNumber);
    }
}
