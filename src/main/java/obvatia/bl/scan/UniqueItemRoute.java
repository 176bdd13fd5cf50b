/*
 * Holds an item's planned out date and route, its last in route and its last out date, all
 * read-only through getters.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

import java.sql.Date;

/** The planned and last routes of an item. */
public class UniqueItemRoute extends PersistentObject {

    private Date plannedOutDate;
    private Route plannedOutRoute;
    private Route lastInRoute;
    private Date lastOutDate;

    /**
     * Passes -1 to the long constructor, so both constructors end in PersistentObject(long), and a
     * route built without arguments carries the id -1.
     */
    public UniqueItemRoute() {
        this(-1);
    }

    public UniqueItemRoute(long id) {
        super(id);
    }

    public Date getPlannedOutDate() {
        return plannedOutDate;
    }

    public Route getPlannedOutRoute() {
        return plannedOutRoute;
    }

    public Route getLastInRoute() {
        return lastInRoute;
    }

    public Date getLastOutDate() {
        return lastOutDate;
    }
}
