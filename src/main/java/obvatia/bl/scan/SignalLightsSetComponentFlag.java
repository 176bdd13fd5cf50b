/*
 * Pairs a Flag with a dbFlag char for one component; dbFlag can be changed, while the Flag is only
 * read through its getter.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Flag;

/** A flag that lights a signal lights set component. */
public class SignalLightsSetComponentFlag extends PersistentObject implements IPOChild {

    private char dbFlag;
    private Flag flag;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Flag getFlag() {
        return flag;
    }
}
