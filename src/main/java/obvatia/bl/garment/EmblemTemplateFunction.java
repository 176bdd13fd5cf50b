/*
 * Ties one wearer function to an emblem template as a child record with a flag character; the
 * function has a getter only, and the flag has a getter and a setter.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A wearer function an emblem template applies to. */
public class EmblemTemplateFunction extends PersistentObject implements IPOChild {

    private char dbFlag;
    private WearerFunction wearerFunction;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public WearerFunction getWearerFunction() {
        return wearerFunction;
    }
}
