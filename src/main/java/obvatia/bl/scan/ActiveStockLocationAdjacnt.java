/*
 * Links a location to one neighbouring active stock location, with an int distance factor and a
 * dbFlag char, all kept as plain fields.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** An active stock location next to another one, with their distance. */
public class ActiveStockLocationAdjacnt extends PersistentObject implements IPOChild {

    private char dbFlag;
    private ActiveStockLocation adjActiveStockLocation;
    private int distanceFactor;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public ActiveStockLocation getAdjActiveStockLocation() {
        return adjActiveStockLocation;
    }

    /**
     * The distance factor starts at 0 and has no setter here.
     */
    public int getDistanceFactor() {
        return distanceFactor;
    }
}
