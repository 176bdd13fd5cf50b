package obvatia.dto.customer;

import java.io.Serializable;

/**
 * A customer in a touch screen selection, with the time since its last scan.
 */
public class DTOCustomerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private long number;
    private String city;
    /**
     * These fields hold the scan age in parts, but getScanInfoTime formats its arguments, not
     * these fields.
     */
    private int days;
    private int hours;
    private int min;
    private String searchName;

    public String getName() {
        return name;
    }

    public long getNumber() {
        return number;
    }

    public String getCity() {
        return city;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMin() {
        return min;
    }

    public String getSearchName() {
        return searchName;
    }

    /** Time since the scan as text, for example "2d 3h 15m", "3h 15m" or "15m". */
    public String getScanInfoTime(int days, int hours, int minutes) {
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("d ");
        }
        // Hours show whenever days do, even at 0: (2, 0, 5) gives "2d 0h 5m".
        if (days > 0 || hours > 0) {
            text.append(hours).append("h ");
        }
        // Minutes always show, so (0, 0, 0) gives "0m".
        return text.append(minutes).append('m').toString();
    }
}
