package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.util.List;
import obvatia.bl.delivery.RouteStop;

public class Day extends PersistentObject {

    private byte dayNumber;
    private List<RouteStop> routeStops;

    public Day() {
        this(-1);
    }

    public Day(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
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
}
